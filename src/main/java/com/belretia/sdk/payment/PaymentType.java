package com.belretia.sdk.payment;

import android.text.TextUtils;

import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.classes.CitrusException;

/**
 * What a payment is for: an amount, the URL that bills it (or takes the user back after a load)
 * and, where one is needed, the payment option that pays it.
 */
public abstract class PaymentType {

    protected final Amount amount;
    protected final String url;
    protected final PaymentOption paymentOption;

    /**
     * Rejects a missing or non-positive amount and a blank URL.
     */
    protected PaymentType(Amount amount, String url, PaymentOption paymentOption) throws CitrusException {
        if (amount == null || amount.getValueAsDouble() <= 0) {
            throw new CitrusException("Amount should be greater than 0");
        }
        if (TextUtils.isEmpty(url)) {
            throw new CitrusException("URL should not be null or blank.");
        }
        this.amount = amount;
        this.url = url;
        this.paymentOption = paymentOption;
    }

    /**
     * Loads money into the wallet with a payment option; url is where the gateway returns.
     */
    public static class LoadMoney extends PaymentType {
        public LoadMoney(Amount amount, String returnUrl, PaymentOption paymentOption) throws CitrusException {
            super(amount, returnUrl, paymentOption);
            if (paymentOption == null) {
                throw new CitrusException("PaymentOption should not be null.");
            }
        }
    }

    /**
     * Pays a merchant bill with a card or net banking through the gateway.
     */
    public static class PGPayment extends PaymentType {
        private final CitrusUser user;

        public PGPayment(Amount amount, String billUrl, PaymentOption paymentOption, CitrusUser user) throws CitrusException {
            super(amount, billUrl, paymentOption);
            if (paymentOption == null) {
                throw new CitrusException("PaymentOption should not be null.");
            }
            this.user = user;
        }
    }

    /**
     * Pays a merchant bill from the wallet balances first, the rest from the payment option.
     */
    public static class SplitPayment extends PaymentType {
        private final boolean useCitrusCash;
        private final boolean useMVC;

        public SplitPayment(Amount amount, String billUrl, PaymentOption paymentOption, boolean useCitrusCash, boolean useMVC) throws CitrusException {
            super(amount, billUrl, paymentOption);
            this.useCitrusCash = useCitrusCash;
            this.useMVC = useMVC;
        }
    }

    /**
     * Pays a merchant bill from the wallet's cash balance alone.
     */
    public static class CitrusCash extends PaymentType {
        public CitrusCash(Amount amount, String billUrl) throws CitrusException {
            super(amount, billUrl, null);
        }
    }
}
