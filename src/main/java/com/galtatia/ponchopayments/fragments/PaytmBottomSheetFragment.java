package com.galtatia.ponchopayments.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtatia.ponchopayments.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Postpaid wallet one-tap sheet: shows the amount and the account's phone number, pays or links.
 * setPaymentDetails must be called before it is shown.
 */
public class PaytmBottomSheetFragment extends BottomSheetDialogFragment {

    private PaytmSheetCallback callback;
    private String amount;
    private String phoneNumber;

    public void setPaymentDetails(PaytmSheetCallback callback, String amount, String phoneNumber) {
        this.callback = callback;
        this.amount = amount;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.payments_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PaymentSheetView sheetView = new PaymentSheetView(view);
        sheetView.message.setText(getString(R.string.sheet_postpaid_message, amount, phoneNumber));
        sheetView.action.setText(R.string.sheet_pay_button);
        sheetView.action.setOnClickListener(v -> {
            sheetView.showProgress(true);
            callback.submitPaymentOption();
        });
        sheetView.title.setText(R.string.sheet_link_button);
        sheetView.title.setOnClickListener(v -> callback.linkPostpaidAccount());
    }

    public interface PaytmSheetCallback {
        void submitPaymentOption();

        void linkPostpaidAccount();
    }
}
