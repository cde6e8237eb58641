package com.galtatia.ponchopayments.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galtatia.ponchopayments.R;

/**
 * The views of payments_sheet, shared by the PayPal, postpaid and UPI id sheets.
 */
class PaymentSheetView {
    final TextView title;
    final TextView message;
    final EditText entry;
    final CheckBox autoPay;
    final ProgressBar progress;
    final Button action;

    PaymentSheetView(View view) {
        title = view.findViewById(R.id.text_sheet_title);
        message = view.findViewById(R.id.text_sheet_message);
        entry = view.findViewById(R.id.edit_sheet_entry);
        autoPay = view.findViewById(R.id.check_sheet_option);
        progress = view.findViewById(R.id.progress_sheet);
        action = view.findViewById(R.id.button_sheet_action);
    }

    void showProgress(boolean show) {
        progress.setVisibility(show ? View.VISIBLE : View.GONE);
        action.setEnabled(!show);
    }
}
