/*
 * Contract for a payment option screen. It switches loading on and off, shows a list of options or
 * an empty state, and reports load, save and general errors. It also receives the option a user
 * picks, with separate calls for the cash and load-money payment types and for completed payments.
 */
package com.fenrorio.sdkui.view.contract;

import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.payment.PaymentType;
import com.belretia.sdk.response.CitrusError;

import java.util.List;

public interface PaymentOptionView {

    void setLoading(boolean isLoading);

    void showEmptyState();

    void showPaymentOptions(List<PaymentOption> optionList);

    void showLoadError(CitrusError error);

    void showSaveError(CitrusError error);

    void hideLoader();

    void showError(CitrusError error);

    void onPaymentSuccess(TransactionResponse transactionResponse);

    void showPaymentOption(PaymentOption paymentOption);

    void onWalletPaymentDone(TransactionResponse transactionResponse);

    void onCitrusCashSelected(PaymentType.CitrusCash citrusCash);

    void onLoadMoneySelected(PaymentType.LoadMoney loadMoney);

    void onOptionSelected(PaymentOption selectedOption);
}
