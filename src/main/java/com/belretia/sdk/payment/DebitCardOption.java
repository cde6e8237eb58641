package com.belretia.sdk.payment;

import android.os.Parcel;

import com.belretia.sdk.classes.Month;
import com.belretia.sdk.classes.Year;

/**
 * A debit card.
 */
public class DebitCardOption extends CardOption {

    public DebitCardOption(String cardHolderName, String cardNumber, String cardCVV, Month month, Year year) {
        super(cardHolderName, cardNumber, cardCVV, month, year);
    }

    protected DebitCardOption(Parcel in) {
        super(in);
    }

    @Override
    public String getCardType() {
        return CardType.DEBIT.getCardType();
    }

    public static final Creator<DebitCardOption> CREATOR = new Creator<DebitCardOption>() {
        @Override
        public DebitCardOption createFromParcel(Parcel in) {
            return new DebitCardOption(in);
        }

        @Override
        public DebitCardOption[] newArray(int size) {
            return new DebitCardOption[size];
        }
    };
}
