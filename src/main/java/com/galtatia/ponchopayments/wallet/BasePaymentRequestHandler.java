/*
 * Base for wallet payment handlers that sends a payment through PaymentApi.postPaymentToUrl,
 * unpacking the PaymentRequest's token, address, redemption flag, option id, order time, cash
 * order id and outlet service type.
 */
package com.galtatia.ponchopayments.wallet;

import android.content.Context;

import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.internal.BaseRequestHandler;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.WalletPaymentLauncher;

public abstract class BasePaymentRequestHandler extends BaseRequestHandler implements WalletPaymentLauncher, OkHttpTaskListener {
    public void sendWalletRequest(PaymentRequest paymentRequest, String postfix, OkHttpTaskListener okHttpTaskListener, Context context) {
        // paymentRequest and its payment option must be non-null, since both are dereferenced
        // here; postfix, listener and context go straight through.
        PaymentApi.postPaymentToUrl(okHttpTaskListener, paymentRequest.getAuthToken(), paymentRequest.getAddress(), paymentRequest.isCurrencyReedemed(), "" + paymentRequest.getPaymentOption().getId(), paymentRequest.getOrderTime(), paymentRequest.getCashOrderId(), paymentRequest.getOutletServiceType(), postfix, context);
    }
}
