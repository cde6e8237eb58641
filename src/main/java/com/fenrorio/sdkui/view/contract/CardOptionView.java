package com.fenrorio.sdkui.view.contract;

import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.classes.BinServiceResponse;
import com.belretia.sdk.payment.CardOption;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.CitrusResponse;

/**
 * Results of card actions. onCardError, onCardSaved and showBinDetails also return the card
 * involved, so the view can match each result to that card.
 */
public interface CardOptionView {

    void onTransactionUpdated(TransactionResponse response);

    void showSaveError(CitrusError error);

    void showCardDetails(BinServiceResponse response, CardOption cardOption);

    void showLoadError(CitrusError error);

    void onCardError(CitrusError error, CardOption selectedCard);

    void showError(CitrusError error);

    void onCardSaved(CitrusResponse data, CardOption selectedCard);

    void showBinDetails(BinServiceResponse binServiceResponse, CardOption selectedCard, String cardBin, boolean resolutionRequired);

    void onCardPaymentSuccess(TransactionResponse transactionResponse);

    void onCardPaymentDone(TransactionResponse response);

    void showErrorState(CitrusError error, boolean isRetryRequired);
}
