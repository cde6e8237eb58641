/*
 * Handles request code 1008 by reading the "response" extra and taking the transaction reference
 * from it. It then builds a PaymentStatusDialog from the context, that reference, the
 * UpiIntentFlow launcher, the raw response and the request. A null intent is reported as error 900
 * with the option label.
 */
package com.galtatia.ponchopayments.b;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.dialogs.PaymentStatusDialog;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.paymentInterface.WalletPaymentLauncher;
import com.galtatia.ponchopayments.utils.SubstringExtractor;
import com.galtatia.ponchopayments.wallet.UpiIntentFlow;

import java.lang.ref.WeakReference;

class UpiHandler extends BasePaymentHandler {
    private Context context;

    public UpiHandler(Fragment fragment, WalletPaymentLauncher listener,
            PaymentRequest request, PaymentCallback paymentCallback,
            LinkWalletCallback linkWalletCallback) {
        super(fragment, listener, request, paymentCallback, linkWalletCallback);
        context = fragment.getContext();
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        // Only request code 1008 is handled; other codes do nothing.
        switch (requestCode) {
            case 1008:
                handleUpiResult(data);
            default:
                break;
        }
    }

    private void handleUpiResult(Intent data) {
        if (data == null) {
            onError(900, context.getString(
                    R.string.text_payment_option_selection_error,
                    paymentRequest.getPaymentOption().getLabel()));
            return;
        }
        String response = data.getStringExtra("response");
        String txnRef = extractTxnRef(response);
        // The launcher must be a UpiIntentFlow, or the cast throws ClassCastException. The context
        // goes in wrapped in a new weak reference, and the dialog object is not kept by this
        // handler.
        new PaymentStatusDialog(
                new WeakReference<Context>(context),
                txnRef,
                (UpiIntentFlow) listener,
                180,
                PaymentStatusDialog.GatewayType.AXIS,
                response,
                paymentRequest
        );
    }

    /**
     * The reference is looked up between the "txnRef=" and "&" markers in the raw response string.
     */
    private String extractTxnRef(String response) {
        return SubstringExtractor.substringBetween(response, "txnRef=", "&");
    }
}
