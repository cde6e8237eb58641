package com.fenrorio.sdkui.api.contract;

import com.belretia.sdk.payment.CardOption;
import com.belretia.sdk.payment.CreditCardOption;
import com.belretia.sdk.payment.PaymentType;

/**
 * The add-card screen's calls: look up a card's BIN, save it, and pay with it.
 */
public interface AddCardModel {

    void saveCreditCard(CreditCardOption cardOption);

    void submitCreditCard(CreditCardOption cardOption, String transactionType, boolean saveCardOnly);

    void saveCard(CardOption cardOption);

    void saveLoadMoney(PaymentType.LoadMoney loadMoney);

    void savePgPayment(PaymentType.PGPayment pgPayment);

    void saveSplitPayment(PaymentType.SplitPayment splitPayment);
}
