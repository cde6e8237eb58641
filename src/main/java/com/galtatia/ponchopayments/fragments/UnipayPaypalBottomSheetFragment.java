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
 * Unipay PayPal checkout: pays with the linked profile, or links it first.
 */
public class UnipayPaypalBottomSheetFragment extends BottomSheetDialogFragment {

    private UnipaySheetListener listener;
    private PaymentSheetView sheetView;

    public UnipayPaypalBottomSheetFragment() {
    }

    public UnipayPaypalBottomSheetFragment(String paymentOptionCode) {
        Bundle args = new Bundle();
        args.putString("payment_code", paymentOptionCode);
        setArguments(args);
    }

    public void setListener(UnipaySheetListener listener) {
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
        sheetView.action.setText(R.string.sheet_pay_button);
        sheetView.action.setOnClickListener(v -> {
            showProgress(true);
            listener.checkProfileLinkAndProceed();
        });
        listener.onSheetShown();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        listener.notifyError(false);
    }

    public interface UnipaySheetListener extends WalletActionInterface, WalletPaymentInterface {
    }
}
