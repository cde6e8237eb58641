package com.belretia.sdk.classes;

import com.belretia.sdk.payment.CardOption;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the gateway knows of a card from its first six digits: type, scheme, issuing bank and
 * country.
 */
public class BinServiceResponse {

    private final String cardType;
    private final CardOption.CardScheme cardScheme;
    private final String issuingBankCode;
    private final String country;

    public BinServiceResponse(String cardType, CardOption.CardScheme cardScheme, String issuingBankCode, String country) {
        this.cardType = cardType;
        this.cardScheme = cardScheme;
        this.issuingBankCode = issuingBankCode;
        this.country = country;
    }

    public String getCardType() {
        return cardType;
    }

    public CardOption.CardScheme getCardScheme() {
        return cardScheme;
    }

    /**
     * "BinServiceResponse" followed by the fields as a JSON object.
     */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("cardType", cardType);
            json.put("cardScheme", cardScheme != null ? cardScheme.name() : null);
            json.put("issuingBankCode", issuingBankCode);
            json.put("country", country);
        } catch (JSONException ignored) {
            // put fails only for non-finite numbers.
        }
        return "BinServiceResponse" + json;
    }
}
