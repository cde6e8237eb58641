/*
 * Maps a payment code string to the BasePaymentHandler subclass that reads its activity results.
 * Every handler it creates gets the same fragment, launcher, request and callbacks.
 */
package com.galtatia.ponchopayments.b;

import androidx.fragment.app.Fragment;

import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.paymentInterface.WalletPaymentLauncher;

class PaymentHandlerFactory {

    static BasePaymentHandler createHandler(String paymentCode,
            Fragment fragment,
            WalletPaymentLauncher listener,
            PaymentRequest request,
            PaymentCallback paymentCallback,
            LinkWalletCallback linkWalletCallback) {

        // A switch on a String throws NullPointerException for a null code, and matching is exact
        // and case-sensitive, so "upi101" finds no handler.
        switch (paymentCode) {
            // Both of these codes share one handler, which tells them apart only by the hosting
            // fragment type.
            case "PAYPAL_RT":
            case "PAYPAL_LP":
                return new PaypalHandler(fragment, listener, request, paymentCallback, linkWalletCallback);
            case "PAYL106":
                return new PayLaterHandler(fragment, listener, request, paymentCallback, linkWalletCallback);
            case "PAYL103":
                return new EpaylaterHandler(fragment, listener, request, paymentCallback, linkWalletCallback);
            case "UPI101":
                return new UpiCollectHandler(fragment, listener, request, paymentCallback, linkWalletCallback);
            case "WAL107":
                return new AirtelWalletHandler(fragment, listener, request, paymentCallback, linkWalletCallback);
            case "WAL102":
                return new MobikwikHandler(fragment, listener, request, paymentCallback, linkWalletCallback);
            case "GENERIC_UPI_CODE":
                return new UpiHandler(fragment, listener, request, paymentCallback, linkWalletCallback);
        }


        // Unknown codes return null; PaymentResultDispatcher checks for null and drops the result.
        return null;
    }
}
