/*
 * Callbacks a card payment screen receives: BIN lookup results together with the card they were
 * for, option and expiry date selection, errors from the BIN, card and save steps, and payment
 * success, failure and refund outcomes.
 */
package com.fenrorio.sdkui.views;

import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.classes.BinServiceResponse;
import com.belretia.sdk.payment.CardOption;
import com.belretia.sdk.response.CitrusError;

public interface CardPaymentView extends BaseView {

    void showBinInfo(BinServiceResponse response, CardOption mCardOption);

    void onOptionSelected(int index);

    void onBinError(CitrusError error);

    void onCardError(CitrusError error);

    void onSaveError(CitrusError error);

    void onPaymentSuccess(TransactionResponse response);

    void onPaymentFailure(TransactionResponse response);

    void onCardOptionSelected(CardOption option);

    void onDateSelected(int year, int month);

    void onCardFailure(CitrusError error, boolean b);

    void onRefund(TransactionResponse response);
}
