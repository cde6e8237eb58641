// Stand-in for the Amazon Pay SilentPay SDK's ProcessChargeResponse (not served here). No charge is
// ever processed: every result reads as FAILURE.
package amazonpay.silentpay;

import android.content.Intent;

public class ProcessChargeResponse {
    private String customInformation;
    private String description;
    private String orderTotalAmount;
    private String orderTotalCurrencyCode;
    private String reasonCode;
    private String sellerOrderId;
    private String signature;
    private String transactionDate;
    private String transactionId;

    public static ProcessChargeResponse fromIntent(Intent intent) {
        return new ProcessChargeResponse();
    }

    public String getCustomInformation() {
        return customInformation;
    }

    public String getDescription() {
        return description;
    }

    public String getOrderTotalAmount() {
        return orderTotalAmount;
    }

    public String getOrderTotalCurrencyCode() {
        return orderTotalCurrencyCode;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public String getSellerOrderId() {
        return sellerOrderId;
    }

    public String getSignature() {
        return signature;
    }

    public String getStatus() {
        return "FAILURE";
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
