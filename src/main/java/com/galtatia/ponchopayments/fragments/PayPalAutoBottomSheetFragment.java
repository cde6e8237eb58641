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
 * Offers to link a PayPal account (with or without automatic payments) when none is linked yet.
 */
public class PayPalAutoBottomSheetFragment extends BottomSheetDialogFragment {

    private AutoSheetListener listener;
    private PaymentSheetView sheetView;

    public void setListener(AutoSheetListener listener) {
        this.listener = listener;
    }

    public void showProgress(boolean show) {
        if (sheetView != null) {
            sheetView.showProgress(show);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.payments_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sheetView = new PaymentSheetView(view);
        sheetView.title.setText(R.string.sheet_link_title);
        sheetView.message.setText(R.string.sheet_link_message);
        sheetView.autoPay.setVisibility(View.VISIBLE);
        sheetView.autoPay.setText(R.string.sheet_auto_pay);
        sheetView.autoPay.setOnCheckedChangeListener((button, checked) -> listener.onAutoPayChanged(checked));
        sheetView.action.setText(R.string.sheet_link_button);
        sheetView.action.setOnClickListener(v -> {
            showProgress(true);
            listener.onLinkAccount();
        });
        listener.onSheetShown();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        listener.notifyError(false);
    }

    public interface AutoSheetListener extends WalletActionInterface {
        void onAutoPayChanged(boolean autoPay);

        void onLinkAccount();
    }
}
