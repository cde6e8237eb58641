/*
 * Lists payment card brands, each paired with a card-number prefix pattern and a minimum and
 * maximum number length, plus debit and credit categories.
 */
package in.dortarix.godel.core;

import java.io.Serializable;

public class CardTypes implements Serializable {
    public enum CardBrand {
        MAESTRO("^(5018|5020|5038|6304|6759|676[1-3]|6220).*", 12, 19),
        VISA("^4.*", 13, 16),
        MASTERCARD("^5[1-5].*", 16, 16),
        DINERSCLUB("^(36|38|30[0-5]).*", 14, 14),
        JCB("^35.*", 16, 16),
        DISCOVER("^(6011|65|64[4-9]|622[1-9]).*", 16, 16),
        AMEX("^3[47].*", 15, 15),
        /**
         * Fallback brand: its pattern matches any number and its range spans 1 to 100 digits.
         */
        UNKNOWN(".*", 1, 100);

        CardBrand(String pattern, int minLength, int maxLength) {
        }
    }

    public enum CardCategory {
        DEBIT_CARD, CREDIT_CARD
    }
}
