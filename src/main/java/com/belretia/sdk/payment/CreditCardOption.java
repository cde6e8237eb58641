package com.belretia.sdk.payment;

import android.os.Parcel;

import com.belretia.sdk.classes.Month;
import com.belretia.sdk.classes.Year;

/**
 * A credit card.
 */
public class CreditCardOption extends CardOption {

    public CreditCardOption(String cardHolderName, String cardNumber, String cardCVV, Month month, Year year) {
        super(cardHolderName, cardNumber, cardCVV, month, year);
    }

    protected CreditCardOption(Parcel in) {
        super(in);
    }

    @Override
    public String getCardType() {
        return CardType.CREDIT.getCardType();
    }

    public static final Creator<CreditCardOption> CREATOR = new Creator<CreditCardOption>() {
        @Override
        public CreditCardOption createFromParcel(Parcel in) {
            return new CreditCardOption(in);
        }

        @Override
        public CreditCardOption[] newArray(int size) {
            return new CreditCardOption[size];
        }
    };
}
