package com.galtatia.models.payment;

// A saved card (or other saved instrument) of the card SDK, kept locally by PaymentMethodUtils.
public class PaymentMethodType {
    private String bank;
    private String bankCID;
    private String cardExpiry;
    private String cardExpiryMonth;
    private String cardExpiryYear;
    private String cardHolderName;
    private String cardNumber;
    private String cardScheme;
    private String impsRegisteredMobile;
    private String mmid;
    private String name;
    private String pgHealth;
    private String type;
    private String token;
    private boolean checked;
    private boolean savedLocally;
    private boolean goingToSaveCard;

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBankCID(String bankCID) {
        this.bankCID = bankCID;
    }

    public void setCardExpiry(String cardExpiry) {
        this.cardExpiry = cardExpiry;
    }

    public String getCardExpiryMonth() {
        return cardExpiryMonth;
    }

    public void setCardExpiryMonth(String cardExpiryMonth) {
        this.cardExpiryMonth = cardExpiryMonth;
    }

    public String getCardExpiryYear() {
        return cardExpiryYear;
    }

    public void setCardExpiryYear(String cardExpiryYear) {
        this.cardExpiryYear = cardExpiryYear;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardScheme() {
        return cardScheme;
    }

    public void setCardScheme(String cardScheme) {
        this.cardScheme = cardScheme;
    }

    public void setImpsRegisteredMobile(String impsRegisteredMobile) {
        this.impsRegisteredMobile = impsRegisteredMobile;
    }

    public String getMmid() {
        return mmid;
    }

    public void setMmid(String mmid) {
        this.mmid = mmid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPgHealth(String pgHealth) {
        this.pgHealth = pgHealth;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSavedLocally() {
        return savedLocally;
    }

    public void setSavedLocally(boolean savedLocally) {
        this.savedLocally = savedLocally;
    }

    public boolean isGoingToSaveCard() {
        return goingToSaveCard;
    }

    public void setGoingToSaveCard(boolean goingToSaveCard) {
        this.goingToSaveCard = goingToSaveCard;
    }
}
