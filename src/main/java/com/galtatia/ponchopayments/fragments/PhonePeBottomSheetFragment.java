/*
 * Shows a bottom sheet with the amount to pay and a PhonePe wallet balance, opened fully expanded.
 * configure must run before the view is created, because updateUi parses both configured strings
 * as floats and the click and dismiss handlers call the listener directly. When the configured
 * balance is below the amount, the pay button gets the wallet top-up label.
 */
package com.galtatia.ponchopayments.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.UiStyleConfig;

public class PhonePeBottomSheetFragment extends BottomSheetDialogFragment {

    private Button payButton;
    private TextView balanceText, amountText;
    private String amountToPay, walletBalance;
    private PhonePeSheetListener listener;

    private void updateUi() {
        // The comparison uses the balance passed to configure, before the stored value replaces it
        // below. For example, a configured balance of "50" and an amount of "120.5" switch the
        // label to the top-up text. A string that is not a number makes parseFloat throw
        // NumberFormatException.
        if (Float.parseFloat(walletBalance) < Float.parseFloat(amountToPay)) {
            payButton.setText(R.string.topup_phonepe_wallet);
        }
        payButton.setTextColor(getResources().getColor(UiStyleConfig.getColorHollow()));
        payButton.setBackground(getResources().getDrawable(UiStyleConfig.getBgHollow()));

        // The shown balance comes only from storage, falling back to "-999" when nothing is stored
        // under this key. The configured balance only takes part in the label choice above.
        walletBalance = CommonUtils.getValue(getActivity(), "PREF_PHONEPE_WALLET_BALANCE", "-999");
        balanceText.setText(getString(R.string.amount_to_be_paid, walletBalance));

        amountText.setText(getString(R.string.amount_to_be_paid, amountToPay));
    }

    private void initViews(View view) {
        payButton = view.findViewById(R.id.btn_pay_using_phonepe);
        amountText = view.findViewById(R.id.txt_amount_to_be_paid);
        balanceText = view.findViewById(R.id.txt_available_balance);

        payButton.setOnClickListener(this::onPayClicked);
    }

    /**
     * Runs on show so the sheet starts expanded and, with skipCollapsed, goes straight to hidden
     * when dragged down.
     */
    private static void expandBottomSheet(BottomSheetDialog d, DialogInterface dialog) {
        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void onPayClicked(View view) {
        listener.onPayWithPhonePe();
    }

    public void configure(PhonePeSheetListener listener, String amountToPay, String walletBalance) {
        this.listener = listener;
        this.walletBalance = walletBalance;
        this.amountToPay = amountToPay;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(d -> expandBottomSheet(dialog, d));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phonepe_bottom_sheet, container, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener is called after the framework dismiss has run.
        super.onDismiss(dialog);
        listener.onDismissed();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        updateUi();
    }

    /**
     * Implemented by the caller passed to configure. onPayWithPhonePe serves both the pay label
     * and the top-up label, since the click handler does not check which one is shown.
     */
    public interface PhonePeSheetListener {
        void onPayWithPhonePe();

        void onDismissed();
    }
}
