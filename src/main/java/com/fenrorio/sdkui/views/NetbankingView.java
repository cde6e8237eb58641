/*
 * View contract for net banking. It lists banks or an empty state, tracks selection by index or by
 * option, and shows messages, progress, loading and a payment distribution. It also reports
 * transaction success or failure, with distinct errors for the bank, fetch, validation, payment,
 * refund and reset steps.
 */
package com.fenrorio.sdkui.views;

import com.belretia.sdk.PaymentDistribution;
import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.payment.NetbankingOption;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.response.CitrusError;

import java.util.List;

public interface NetbankingView extends BaseView {

    void onBankError(CitrusError error);

    void setLoading(Boolean value);

    void onFetchError(CitrusError error);

    void showBanks(List<PaymentOption> list);

    void showMessage(String message);

    void setEnabled(boolean value);

    void onValidationError(CitrusError error);

    void onPaymentError(CitrusError error);

    void selectBank(int index);

    void showProgress();

    void onTransactionSuccess(TransactionResponse response);

    void hideProgress();

    void onRefundError(CitrusError error);

    void showEmpty();

    void onTransactionFailure(TransactionResponse response);

    void onRetry();

    void onBankSelected(NetbankingOption option);

    void onResetError(CitrusError error);

    void showDistribution(PaymentDistribution distribution);

}
