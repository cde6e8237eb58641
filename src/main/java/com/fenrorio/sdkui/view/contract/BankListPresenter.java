package com.fenrorio.sdkui.view.contract;

import com.belretia.sdk.payment.MerchantPaymentOption;
import com.belretia.sdk.response.CitrusError;

/**
 * The bank list's presenter: loads the banks a payment may use and receives them.
 */
public interface BankListPresenter {

    void loadBankList(String transactionType);

    void onPaymentOptionsLoaded(MerchantPaymentOption merchantPaymentOption);

    void onBankListError(CitrusError error);
}
