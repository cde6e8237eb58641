/*
 * Empty abstract base joining BaseRequestHandler with the WalletPaymentLauncher and
 * OkHttpTaskListener contracts; it adds no members.
 */
package com.galtatia.ponchopayments.wallet;

import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.internal.BaseRequestHandler;
import com.galtatia.ponchopayments.paymentInterface.WalletPaymentLauncher;

public abstract class BaseWalletFragmentHandler extends BaseRequestHandler implements WalletPaymentLauncher, OkHttpTaskListener {
}
