package com.belretia.sdk.payment;

import java.util.ArrayList;
import java.util.List;

/**
 * What a merchant accepts: the card schemes for credit and debit cards and the net banking banks.
 */
public class MerchantPaymentOption {

    private final List<CardOption.CardScheme> creditCardSchemes;
    private final List<CardOption.CardScheme> debitCardSchemes;
    private final ArrayList<NetbankingOption> netbankingOptionList;

    public MerchantPaymentOption(List<CardOption.CardScheme> creditCardSchemes, List<CardOption.CardScheme> debitCardSchemes,
                                 ArrayList<NetbankingOption> netbankingOptionList) {
        this.creditCardSchemes = creditCardSchemes;
        this.debitCardSchemes = debitCardSchemes;
        this.netbankingOptionList = netbankingOptionList;
    }

    public List<CardOption.CardScheme> getCreditCardSchemes() {
        return creditCardSchemes;
    }

    public List<CardOption.CardScheme> getDebitCardSchemes() {
        return debitCardSchemes;
    }

    public ArrayList<NetbankingOption> getNetbankingOptionList() {
        return netbankingOptionList;
    }
}
