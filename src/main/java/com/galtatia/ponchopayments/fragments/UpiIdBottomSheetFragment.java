package com.galtatia.ponchopayments.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * UPI id entry: the customer types the UPI id that the payment request goes to. The sheet is the
 * listener of the UPI id requests (PaymentApi takes their context from a fragment) and hands each
 * reply to the flow that showed it.
 */
public class UpiIdBottomSheetFragment extends BottomSheetDialogFragment implements OkHttpTaskListener {

    private UpiIdListener listener;

    public void setListener(UpiIdListener listener) {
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
        sheetView.title.setText(R.string.sheet_upi_title);
        sheetView.message.setText(R.string.sheet_upi_message);
        sheetView.entry.setVisibility(View.VISIBLE);
        sheetView.entry.setHint(R.string.sheet_upi_hint);
        sheetView.action.setText(R.string.sheet_pay_button);
        sheetView.action.setOnClickListener(v -> {
            sheetView.showProgress(true);
            listener.onUpiIdEntered(sheetView.entry.getText().toString().trim());
        });
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        listener.onUpiIdCancelled();
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String body, int requestCode, String extra) {
        listener.onTaskComplete(task, body, requestCode, extra);
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        listener.noAvailableInternetConnection(message, requestCode);
    }

    public interface UpiIdListener extends OkHttpTaskListener {
        void onUpiIdEntered(String upiId);

        void onUpiIdCancelled();
    }
}
