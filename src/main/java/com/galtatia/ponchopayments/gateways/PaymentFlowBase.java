/*
 * Joins base request handling, the wallet payment launcher contract and the OkHttp task listener
 * into one abstract base for gateway flows.
 */
package com.galtatia.ponchopayments.gateways;

import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.internal.BaseRequestHandler;
import com.galtatia.ponchopayments.paymentInterface.WalletPaymentLauncher;

public abstract  class PaymentFlowBase extends BaseRequestHandler implements WalletPaymentLauncher, OkHttpTaskListener {

}
