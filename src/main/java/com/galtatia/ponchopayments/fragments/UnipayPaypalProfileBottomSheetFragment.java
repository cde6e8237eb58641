package com.galtatia.ponchopayments.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.paymentInterface.WalletActionInterface;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Unipay PayPal profile linking from the account screens.
 */
public class UnipayPaypalProfileBottomSheetFragment extends BottomSheetDialogFragment {

    private UnipayProfileSheetListener listener;
    private boolean cancelled;

    public void setListener(UnipayProfileSheetListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.payments_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PaymentSheetView sheetView = new PaymentSheetView(view);
        sheetView.title.setText(R.string.sheet_link_title);
        sheetView.message.setText(R.string.sheet_link_message);
        sheetView.action.setText(R.string.sheet_link_button);
        sheetView.action.setOnClickListener(v -> {
            sheetView.showProgress(true);
            listener.onInitiateLinking();
        });
        listener.onSheetShown();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        cancelled = true;
        super.onCancel(dialog);
        listener.notifyError(false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!cancelled) {
            listener.onLinkingComplete();
        }
    }

    public interface UnipayProfileSheetListener extends WalletActionInterface {
        void onInitiateLinking();

        void onLinkingComplete();
    }
}
