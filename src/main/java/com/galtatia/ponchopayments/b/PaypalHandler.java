/*
 * Routes activity results for the PAYPAL_RT and PAYPAL_LP codes according to the hosting fragment.
 * Under a PaymentFragment, every result goes to PayPalFlowHandler. Under a LinkFragment, only
 * request code 5004 is examined. The getters let PayPalFlowHandler reach the context, fragment,
 * callbacks and request when this object is handed to it.
 */
package com.galtatia.ponchopayments.b;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.PaymentFragment;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.Status;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.paymentInterface.WalletPaymentLauncher;
import com.galtatia.ponchopayments.utils.StatusEnum;
import com.galtatia.ponchopayments.utils.UnipayPaypalRedirectResponse;
import com.galtatia.ponchopayments.wallet.PayPalFlowHandler;

public class PaypalHandler extends BasePaymentHandler {
    /**
     * Taken from the fragment once, at construction, and used for the generic error string and by
     * getContext.
     */
    private Context context;

    PaypalHandler(Fragment fragment,
            WalletPaymentLauncher paypalFlowHandler,
            PaymentRequest paymentRequest,
            PaymentCallback paymentCallback,
            LinkWalletCallback linkWalletCallback) {
        super(fragment, paypalFlowHandler, paymentRequest, paymentCallback, linkWalletCallback);
        context = fragment.getContext();
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        // Any other fragment type gets no handling.
        if (fragment instanceof PaymentFragment) {
            ((PayPalFlowHandler) listener).onActivityResult(requestCode, data, this);
        } else if (fragment instanceof LinkFragment) {
            // Link results with any other request code are dropped.
            if (requestCode == 5004) {
                handlePaypalLinkResult(requestCode, data);
            }
        }
    }

    /**
     * An error field ends linking with a generic status. Otherwise the whole intent goes on to
     * PayPalFlowHandler. A null intent or response, bad JSON, or an exception thrown on from
     * PayPalFlowHandler all end in handleResponseError with nulls.
     */
    private void handlePaypalLinkResult(int requestCode, Intent data) {
        String response = data.getStringExtra("PAYPAL_RESPONSE");
        try {
            UnipayPaypalRedirectResponse unipayPaypalRedirectResponse = new Gson()
                    .fromJson(response, UnipayPaypalRedirectResponse.class);
            if (unipayPaypalRedirectResponse.getError() != null) {
                Status status = new Status(
                        StatusEnum.GENERIC_ERROR_CODE.getCode(),
                        context.getString(
                                StatusEnum.GENERIC_ERROR_CODE.getResourceId()));
                // The link callback receives a response built from the generic status alone.
                notifyWalletLinking(new LinkWalletResponse(status));
            } else {
                ((PayPalFlowHandler) listener).onActivityResult(requestCode, data, this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            handleResponseError(null, null);
            return;
        }
    }

    /**
     * Returns the context captured at construction, unlike PayLaterHandler and UpiCollectHandler,
     * which read the weak contextRef.
     */
    public Context getContext() {
        return context;
    }

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * This is null when the dispatcher was built with its PaymentCallback constructor, just as
     * getPaymentCallback is null under the LinkWalletCallback one.
     */
    public LinkWalletCallback getCallback() {
        return linkWalletCallback;
    }

    public PaymentCallback getPaymentCallback() {
        return paymentCallback;
    }

    public PaymentRequest getRequest() {
        return paymentRequest;
    }
}
