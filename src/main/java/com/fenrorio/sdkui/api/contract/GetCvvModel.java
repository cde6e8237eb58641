package com.fenrorio.sdkui.api.contract;

import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.payment.PaymentType;

/**
 * The saved-card CVV screen's calls: load or split-pay with the card, and turn auto-load on,
 * change it, or switch it to another card.
 */
public interface GetCvvModel {

    void submitLoadMoney(PaymentType.LoadMoney loadMoney);

    void submitSplitPayment(PaymentType.SplitPayment splitPayment);

    void enableAutoLoad(PaymentType.LoadMoney loadMoney, Amount thresholdAmount, Amount autoLoadAmount);

    void updateAutoLoad(PaymentType.LoadMoney loadMoney, Amount autoLoadAmount, Amount thresholdAmount);

    void disableAutoLoad(PaymentOption paymentOption, Amount amount);
}
