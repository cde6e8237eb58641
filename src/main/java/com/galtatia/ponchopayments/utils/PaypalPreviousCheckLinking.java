package com.galtatia.ponchopayments.utils;

import com.galtatia.models.meta.Meta;

/**
 * The last PayPal check_linking answer, kept as JSON in PaymentConstants.PAYPAL_PAYMENT_ELIGIBILITY.
 */
public class PaypalPreviousCheckLinking {
    private Boolean auto_pay_eligible;
    private Boolean profile_linked;
    private String paypal_email;
    private Meta meta;

    public void setAuto_pay_eligible(Boolean auto_pay_eligible) {
        this.auto_pay_eligible = auto_pay_eligible;
    }

    public void setProfile_linked(Boolean profile_linked) {
        this.profile_linked = profile_linked;
    }

    public void setPaypal_email(String paypal_email) {
        this.paypal_email = paypal_email;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
