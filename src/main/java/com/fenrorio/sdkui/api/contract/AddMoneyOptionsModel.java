package com.fenrorio.sdkui.api.contract;

import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.payment.PaymentType;

/**
 * The load-money options screen's calls: the wallet, checking an option, loading and paying.
 */
public interface AddMoneyOptionsModel {

    void loadWalletDetails();

    void validatePaymentOption(PaymentOption paymentOption);

    void processCitrusCash(PaymentType.CitrusCash citrusCash);

    void submitLoadMoney(PaymentType.LoadMoney loadMoney);
}
