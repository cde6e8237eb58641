/*
 * Pairs a one-time code string with a list of payment code strings; the list is stored and
 * returned by reference, never copied.
 */
package com.galtatia.models;

import java.util.List;

public class PaymentCodeOtp {
    private String otp;
    private List<String> payment_code;

    public String getOtp() {
        return otp;
    }

    public List<String> getPayment_code() {
        return payment_code;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPayment_code(List<String> payment_code) {
        this.payment_code = payment_code;
    }
}
