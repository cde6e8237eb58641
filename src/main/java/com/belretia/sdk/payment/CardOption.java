package com.belretia.sdk.payment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.belretia.library.R;
import com.belretia.sdk.classes.Month;
import com.belretia.sdk.classes.Year;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A debit or credit card: holder, number, CVV and expiry. A saved card carries a token instead of
 * its full number.
 */
public abstract class CardOption extends PaymentOption {

    public enum CardType {
        DEBIT("debit"), CREDIT("credit");

        private final String cardType;

        CardType(String cardType) {
            this.cardType = cardType;
        }

        public String getCardType() {
            return cardType;
        }
    }

    /**
     * Card networks, told apart by the leading digits of the number.
     */
    public enum CardScheme {
        VISA("VISA", "visa", 16, "4"),
        MASTER_CARD("MASTER_CARD", "mcrd", 16, "5[1-5]|2(2[2-9]|[3-6]|7[01]|720)"),
        MAESTRO("MAESTRO", "mtro", 19, "50|5[6-8]|6304|6759|676[1-3]|67"),
        AMEX("AMEX", "amex", 15, "3[47]"),
        DINERS("DINERS", "diner", 14, "30[0-5]|36|3[89]"),
        DISCOVER("DISCOVER", "discover", 16, "6011|64[4-9]|65"),
        JCB("JCB", "jcb", 16, "35(2[89]|[3-8])"),
        RUPAY("RPAY", "rpay", 16, "508|60|652[12]|8[12]"),
        UNKNOWN(null, "default", 19, null);

        private static final CardScheme[] DETECTION_ORDER = {AMEX, DINERS, JCB, RUPAY, DISCOVER, MASTER_CARD, MAESTRO, VISA};

        private final String name;
        private final String iconName;
        private final int maxDigits;
        private final String prefixPattern;

        CardScheme(String name, String iconName, int maxDigits, String prefixPattern) {
            this.name = name;
            this.iconName = iconName;
            this.maxDigits = maxDigits;
            this.prefixPattern = prefixPattern;
        }

        public String getName() {
            return name;
        }

        public String getIconName() {
            return iconName;
        }

        /**
         * The scheme whose prefix the number starts with; UNKNOWN for a blank or unmatched number.
         * RuPay's 6521/6522 win over Discover's 65, and Discover's 6011 over RuPay's 60.
         */
        public static CardScheme getCardSchemeUsingNumber(String cardNumber) {
            if (TextUtils.isEmpty(cardNumber)) {
                return UNKNOWN;
            }
            String digits = cardNumber.replaceAll("[^0-9]", "");
            if (digits.startsWith("6011")) {
                return DISCOVER;
            }
            for (CardScheme scheme : DETECTION_ORDER) {
                if (digits.matches("^(" + scheme.prefixPattern + ").*")) {
                    return scheme;
                }
            }
            return UNKNOWN;
        }

        /**
         * The longest input for the scheme with a space after every four digits, e.g. 19 for a
         * 16-digit card.
         */
        public static int getFilterLength(CardScheme scheme) {
            return scheme.maxDigits + (scheme.maxDigits - 1) / 4;
        }
    }

    protected String cardHolderName;
    protected String cardNumber;
    protected String cardCVV;
    protected String cardExpiryMonth;
    protected String cardExpiryYear;

    protected CardOption(String cardHolderName, String cardNumber, String cardCVV, Month month, Year year) {
        super(cardHolderName, "");
        this.cardHolderName = cardHolderName;
        this.cardNumber = cardNumber == null ? "" : cardNumber.replaceAll("\\s", "");
        this.cardCVV = cardCVV;
        this.cardExpiryMonth = month != null ? month.toString() : null;
        this.cardExpiryYear = year != null ? year.toString() : null;
    }

    protected CardOption(Parcel in) {
        super(in);
        cardHolderName = in.readString();
        cardNumber = in.readString();
        cardCVV = in.readString();
        cardExpiryMonth = in.readString();
        cardExpiryYear = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(cardHolderName);
        dest.writeString(cardNumber);
        dest.writeString(cardCVV);
        dest.writeString(cardExpiryMonth);
        dest.writeString(cardExpiryYear);
    }

    public abstract String getCardType();

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardCVV() {
        return cardCVV;
    }

    public void setCardCVV(String cardCVV) {
        this.cardCVV = cardCVV;
    }

    public String getCardExpiryMonth() {
        return cardExpiryMonth;
    }

    public String getCardExpiryYear() {
        return cardExpiryYear;
    }

    /**
     * "MM/YY", or null when month or year is missing.
     */
    public String getCardExpiry() {
        if (cardExpiryMonth == null || cardExpiryYear == null) {
            return null;
        }
        return cardExpiryMonth + "/" + cardExpiryYear.substring(cardExpiryYear.length() - 2);
    }

    public CardScheme getCardScheme() {
        return CardScheme.getCardSchemeUsingNumber(cardNumber);
    }

    public Drawable getOptionIcon(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.default_card);
    }

    public boolean validateForSaveCard() {
        return getCardValidityFailureReasonsForSaveCard().isEmpty();
    }

    /**
     * What stops the card from being saved, one reason per line; empty when nothing does. A card
     * is saved without its CVV, so the CVV is not checked.
     */
    public String getCardValidityFailureReasonsForSaveCard() {
        List<String> reasons = new ArrayList<>();
        if (TextUtils.isEmpty(cardNumber) || !cardNumber.matches("\\d{12,19}") || !isLuhnValid(cardNumber)) {
            reasons.add("Invalid card number.");
        }
        if (getCardScheme() != CardScheme.MAESTRO && (cardExpiryMonth == null || cardExpiryYear == null)) {
            reasons.add("Invalid expiry date.");
        } else if (cardExpiryMonth != null && cardExpiryYear != null && hasExpired()) {
            reasons.add("Card has expired.");
        }
        return TextUtils.join("\n", reasons);
    }

    private boolean hasExpired() {
        Calendar now = Calendar.getInstance();
        int year = Integer.parseInt(cardExpiryYear);
        int month = Integer.parseInt(cardExpiryMonth);
        return year < now.get(Calendar.YEAR) || (year == now.get(Calendar.YEAR) && month < now.get(Calendar.MONTH) + 1);
    }

    private static boolean isLuhnValid(String number) {
        int sum = 0;
        boolean doubled = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int d = number.charAt(i) - '0';
            if (doubled) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
