package com.galtatia.models.payment;

public class SimplBill {
    private String amount_in_paise;
    private String merchantTxnId;
    private String member_since;
    private CustomParameters customParameters;

    public String getAmount_in_paise() {
        return amount_in_paise;
    }

    public String getMerchantTxnId() {
        return merchantTxnId;
    }

    public String getMember_since() {
        return member_since;
    }

    public CustomParameters getCustomParameters() {
        return customParameters;
    }

    public static class CustomParameters {
        private String sessionId;
        private String addressId;
        private String outletServiceType;
        private String currencyRedeem;
        private String payment_method;
        private String orderTime;
        private String cash_order_id;

        public String getSessionId() {
            return sessionId;
        }

        public String getAddressId() {
            return addressId;
        }

        public String getOutletServiceType() {
            return outletServiceType;
        }

        public String getCurrencyRedeem() {
            return currencyRedeem;
        }

        public String getPayment_method() {
            return payment_method;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getCash_order_id() {
            return cash_order_id;
        }
    }
}
