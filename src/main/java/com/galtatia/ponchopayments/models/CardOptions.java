package com.galtatia.ponchopayments.models;

import com.galtatia.models.payment.PaymentMethodType;

/**
 * A PaymentRequest for a card: the saved or new card (PaymentMethodType) and its CVV. Built with
 * cardBuilder(), which asks for the CVV and the card first and then the PaymentRequest stages.
 */
public class CardOptions extends PaymentRequest {
    private String CVV;
    private PaymentMethodType paymentMethodType;

    public static ICVV cardBuilder() {
        return new CardBuilder();
    }

    public CardOptions(CardBuilder builder) {
        super(builder);
        this.CVV = builder.CVV;
        this.paymentMethodType = builder.paymentMethodType;
    }

    public String getCVV() {
        return CVV;
    }

    public PaymentMethodType getPaymentMethodType() {
        return paymentMethodType;
    }

    public interface ICVV {
        IPaymentMethodType setCVV(String CVV);
    }

    public interface IPaymentMethodType {
        IContext setPaymentMethodType(PaymentMethodType paymentMethodType);
    }

    public static class CardBuilder extends Builder implements ICVV, IPaymentMethodType {
        private String CVV;
        private PaymentMethodType paymentMethodType;

        @Override
        public IPaymentMethodType setCVV(String CVV) {
            this.CVV = CVV;
            return this;
        }

        @Override
        public IContext setPaymentMethodType(PaymentMethodType paymentMethodType) {
            this.paymentMethodType = paymentMethodType;
            return this;
        }

        @Override
        public CardOptions build() {
            return new CardOptions(this);
        }
    }
}
