/*
 * Gives typed access to the heading text and the icon image of the
 * layout_eatclub_bottom_sheet_benefits layout, rooted in a ConstraintLayout. Both inflate
 * overloads end in bind, which must find both views or throw.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutEatclubBottomSheetBenefitsBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomTextView heading;

    /**
     * A plain ImageView here, unlike the icon in the benefit layout, which is a SimpleDraweeView;
     * each is found under R.id.icon in its own layout.
     */
    @NonNull
    public final ImageView icon;

    private LayoutEatclubBottomSheetBenefitsBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomTextView heading, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.heading = heading;
        this.icon = icon;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static LayoutEatclubBottomSheetBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEatclubBottomSheetBenefitsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only; attaching happens below, and a true attachToParent
        // with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_eatclub_bottom_sheet_benefits, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEatclubBottomSheetBenefitsBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so it names the first missing one.
        int id;
        missingId: {
            id = R.id.heading;
            CustomTextView heading = rootView.findViewById(id);
            if (heading == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            // Both lookups succeeded; the cast requires the root to be a ConstraintLayout.
            return new LayoutEatclubBottomSheetBenefitsBinding((ConstraintLayout) rootView, heading, icon);
        }
        // If heading is missing, icon is never looked up and the message names the heading
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
