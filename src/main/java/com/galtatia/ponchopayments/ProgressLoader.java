/*
 * Bottom-sheet dialog that shows the progress_loader layout and opens expanded at full height,
 * with the collapsed state skipped.
 */
package com.galtatia.ponchopayments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ProgressLoader extends BottomSheetDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.progress_loader, container, false);
    }

    // Used to expand the dialog with full height when shown
    private static void expandBottomSheet(final BottomSheetDialog d, DialogInterface dialogInterface) {
        // The sheet is found by design_bottom_sheet, the id BottomSheetDialog gives its container.
        // Skipping the collapsed state means a drag down hides the sheet instead of settling
        // collapsed.
        View bottomSheet = d.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setSkipCollapsed(true);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        // A MATCH_PARENT height lets the expanded sheet fill the whole window.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        bottomSheet.setLayoutParams(layoutParams);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }


    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog d = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Expand the dialog with full height
        d.setOnShowListener(dialogInterface -> expandBottomSheet(d, dialogInterface));
        return d;
    }

}
