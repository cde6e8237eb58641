/*
 * Base class shared by the payment handlers. It keeps the hosting fragment and the launcher
 * object, and passes the request, both callbacks and the fragment's context to
 * BaseRequestHandler.init, which supplies the onError, notifySuccess and contextRef members that
 * subclasses use.
 */
package com.galtatia.ponchopayments.b;

import androidx.fragment.app.Fragment;

import com.galtatia.ponchopayments.internal.BaseRequestHandler;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.paymentInterface.WalletPaymentLauncher;

abstract class BasePaymentHandler extends BaseRequestHandler implements ActivityResultHandler {
    Fragment fragment;

    WalletPaymentLauncher listener;

    BasePaymentHandler(Fragment fragment, WalletPaymentLauncher listener,
            PaymentRequest request, PaymentCallback paymentCallback,
            LinkWalletCallback linkWalletCallback) {
        this.fragment = fragment;
        this.listener = listener;
        // init runs inside this constructor, so subclass constructors already see the callbacks
        // and context in place; the fragment must be non-null.
        init(request, linkWalletCallback, paymentCallback, fragment.getContext());
    }
}
