package com.galtatia.models.payment.paypal;

// shipping address of a PayPal payment
public class PayPalPayment {
    private String recipientName;
    private String line1;
    private String city;
    private String state;
    private String postalCode;
    private String countryCode;

    public String getRecipientName() {
        return recipientName;
    }

    public String getLine1() {
        return line1;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
