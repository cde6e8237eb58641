package com.fenrorio.sdkui.api.contract;

import com.belretia.sdk.payment.PaymentOption;

/**
 * The saved-cards screen's calls: load the cards and delete one.
 */
public interface SavedCardsModel {

    void loadSavedCards();

    void deleteSavedCard(PaymentOption paymentOption, int position, boolean autoLoadCard);
}
