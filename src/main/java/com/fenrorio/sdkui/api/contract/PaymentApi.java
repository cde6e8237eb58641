package com.fenrorio.sdkui.api.contract;

import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.login.CitrusLoginApi;
import com.belretia.sdk.payment.NetbankingOption;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.payment.PaymentType;

/**
 * Quick pay's calls: the wallet, sign-in, the split over balances, checking a bank and paying.
 */
public interface PaymentApi {

    void fetchWallet();

    void loginForResult(CitrusLoginApi citrusLoginApi);

    void fetchPaymentDistribution(Amount amount);

    void validateNetbanking(NetbankingOption netbankingOption);

    void paySplit(PaymentType.SplitPayment payment);

    void loginWithStatus(CitrusLoginApi citrusLoginApi);

    void payWithDetails(Amount amount, String merchantTxnId, PaymentOption selectedPaymentOption,
                        boolean enableDefaultPayMode, boolean enableWalletPayMode);
}
