package com.galtatia.ponchopayments.wallet;

import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.internal.BaseRequestHandler;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletFlow;
import com.galtatia.ponchopayments.paymentInterface.PaymentLauncher;
import com.galtatia.ponchopayments.paymentInterface.WalletPaymentLauncher;

/**
 * Joins the request-handler, link, wallet-launcher, eligibility-launcher and network-listener
 * contracts of the PayPal handlers without adding members.
 */
public abstract class PaymentHandlerBase extends BaseRequestHandler implements LinkWalletFlow, WalletPaymentLauncher, PaymentLauncher, OkHttpTaskListener {
}
