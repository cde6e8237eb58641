/*
 * Shows a bottom sheet with the amount to pay and an Amazon wallet balance, opened fully expanded.
 * configure stores the listener and both strings. onViewCreated then binds the views and fills
 * them through updateUi, which prefers a stored balance over the configured one. Clicks on the pay
 * button and dismissal of the sheet are passed on to the listener.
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

/**
 * Bottom sheet showing the amount to pay and the stored Amazon wallet balance. configure should be
 * called before it is shown; the pay click and dismiss skip the listener when none is set.
 */
public class AmazonBottomSheetFragment extends BottomSheetDialogFragment {

    private Button payButton;
    private TextView balanceText, amountText;
    private String amountToPay, walletBalance;
    private AmazonSheetListener listener;

    /**
     * Applies the hollow button style from UiStyleConfig and writes both texts through the same
     * format resource, so the balance is shown in the same format as the amount to pay.
     */
    private void updateUi() {
        payButton.setTextColor(getResources().getColor(UiStyleConfig.getColorHollow()));
        payButton.setBackground(getResources().getDrawable(UiStyleConfig.getBgHollow()));

        // The stored value replaces the balance given to configure. It keeps the configured balance
        // when nothing has been stored under this key.
        walletBalance = CommonUtils.getValue(getActivity(), "PREF_AMAZON_WALLET_BALANCE", walletBalance);
        balanceText.setText(getString(R.string.amount_to_be_paid, walletBalance));

        amountText.setText(getString(R.string.amount_to_be_paid, amountToPay));
    }

    /**
     * Must run before updateUi, which writes to the three views looked up here.
     */
    private void initViews(View view) {
        payButton = view.findViewById(R.id.btn_pay_using_amazonpay);
        amountText = view.findViewById(R.id.txt_amount_to_be_paid);
        balanceText = view.findViewById(R.id.txt_available_balance);

        payButton.setOnClickListener(this::onPayClicked);
    }

    /**
     * Runs from the show listener, when the sheet view can be found in the dialog. With
     * skipCollapsed set, dragging the expanded sheet down hides it instead of stopping at a
     * collapsed height.
     */
    private static void expandBottomSheet(BottomSheetDialog d, DialogInterface dialog) {
        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void onPayClicked(View view) {
        if (listener != null) {
            listener.onPayWithAmazon();
        }
    }

    /**
     * Only stores the values. updateUi is called only from onViewCreated, so a call made after the
     * view exists leaves the texts unchanged until the view is created again.
     */
    public void configure(AmazonSheetListener listener, String amountToPay, String walletBalance) {
        this.listener = listener;
        this.walletBalance = walletBalance;
        this.amountToPay = amountToPay;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Expanding is put off until the dialog is shown, when its sheet view is in place.
        dialog.setOnShowListener(d -> expandBottomSheet(dialog, d));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_amazon_bottom_sheet, container, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs after the framework dismiss, and is skipped if configure was never called.
        if (listener != null) {
            listener.onDismissed();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        updateUi();
    }

    /**
     * Implemented by the caller passed to configure. onPayWithAmazon runs on each pay click and
     * onDismissed after each dismiss.
     */
    public interface AmazonSheetListener {
        void onPayWithAmazon();

        void onDismissed();
    }
}
