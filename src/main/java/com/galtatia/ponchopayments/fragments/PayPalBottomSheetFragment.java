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
import com.galtatia.ponchopayments.paymentInterface.WalletPaymentInterface;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Confirms a payment with the linked PayPal account. Arguments: "e-mail" and "payable".
 */
public class PayPalBottomSheetFragment extends BottomSheetDialogFragment {

    private PayPalSheetListener listener;

    public void setListener(PayPalSheetListener listener) {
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
        sheetView.message.setText(getString(R.string.sheet_pay_message,
                requireArguments().getString("payable"), requireArguments().getString("e-mail")));
        sheetView.action.setText(R.string.sheet_pay_button);
        sheetView.action.setOnClickListener(v -> {
            dismiss();
            listener.openPaymentFragment();
        });
        listener.onSheetShown();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        listener.notifyError(false);
    }

    public interface PayPalSheetListener extends WalletActionInterface, WalletPaymentInterface {
    }
}
