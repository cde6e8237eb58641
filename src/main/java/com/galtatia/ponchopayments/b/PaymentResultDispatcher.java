/*
 * Entry point for activity results of a payment or wallet-link flow. It builds the launcher object
 * for the payment code once, at construction. On each result, the result code decides the path:
 * RESULT_OK creates a fresh handler from PaymentHandlerFactory and passes on the request code and
 * intent. RESULT_CANCELED is ignored. RESULT_FIRST_USER with request code 2009 goes to the
 * GooglePayFlow error path. Only one of the two callbacks is set, depending on which public
 * constructor is used; the other stays null.
 */
package com.galtatia.ponchopayments.b;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.galtatia.ponchopayments.PaymentOptionFactory;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.paymentInterface.WalletPaymentLauncher;
import com.galtatia.ponchopayments.wallet.GooglePayFlow;

import java.lang.ref.WeakReference;

public class PaymentResultDispatcher {

    private String paymentCode;

    private Fragment fragment;

    /**
     * Created once from the payment code and reused for every result, so any state kept in it
     * survives across results.
     */
    private WalletPaymentLauncher handler;

    private PaymentRequest request;

    private LinkWalletCallback callback;

    private PaymentCallback paymentCallback;

    private PaymentResultDispatcher(String paymentCode,
            WeakReference<Fragment> fragmentWeakReference,
            PaymentRequest request) {
        this.paymentCode = paymentCode;
        handler = PaymentOptionFactory.createPaymentOption(paymentCode);
        // The referent is read once and held as a strong field for the dispatcher's lifetime; if
        // the reference is already cleared, the next line throws NullPointerException.
        fragment = fragmentWeakReference.get();
        this.request = request;
        fragment.getContext();
    }

    public PaymentResultDispatcher(String paymentCode,
            WeakReference<Fragment> fragmentWeakReference,
            PaymentRequest request,
            LinkWalletCallback callback) {
        this(paymentCode, fragmentWeakReference, request);
        this.callback = callback;
    }

    public PaymentResultDispatcher(String paymentCode,
            WeakReference<Fragment> fragmentWeakReference,
            PaymentRequest request,
            PaymentCallback paymentCallback) {
        this(paymentCode, fragmentWeakReference, request);
        this.paymentCallback = paymentCallback;
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                // A new handler is built for every successful result, so no handler state carries
                // over from one result to the next.
                ActivityResultHandler resultHandler = PaymentHandlerFactory
                        .createHandler(paymentCode,
                                fragment,
                                handler,
                                request,
                                paymentCallback,
                                callback);

                // Null means the payment code has no handler, and the result is dropped.
                if (resultHandler == null) {
                    return;
                }
                resultHandler.onActivityResult(requestCode, data);
                break;
            case Activity.RESULT_CANCELED:
                break;
            // RESULT_FIRST_USER is treated here as the error signal for the link flow.
            case Activity.RESULT_FIRST_USER:
                handleLinkResult(requestCode, data);
                break;
            default:
                break;
        }
    }

    private void handleLinkResult(int requestCode, Intent data) {
        switch (requestCode) {
            // The launcher must be a GooglePayFlow for the cast on the next line to succeed.
            case 2009:
                ((GooglePayFlow) handler).onGooglePayError(data);
                break;
            default:
                break;
        }
    }
}
