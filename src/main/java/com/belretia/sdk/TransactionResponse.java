package com.belretia.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.belretia.sdk.classes.Amount;

/**
 * The gateway's answer to a payment: its status, message, transaction id and amount.
 */
public class TransactionResponse implements Parcelable {

    public enum TransactionStatus {
        SUCCESSFUL, FAILED, CANCELLED, PG_REJECTED, UNKNOWN;

        /**
         * Reads the gateway's status text: "SUCCESS"/"SUCCESSFUL", "FAIL"/"FAILED",
         * "CANCELED"/"CANCELLED", "PG_REJECTED"; anything else is UNKNOWN.
         */
        public static TransactionStatus getTransactionStatus(String status) {
            if (status == null) {
                return UNKNOWN;
            }
            switch (status.trim().toUpperCase(java.util.Locale.ENGLISH)) {
                case "SUCCESS":
                case "SUCCESSFUL":
                    return SUCCESSFUL;
                case "FAIL":
                case "FAILED":
                    return FAILED;
                case "CANCELED":
                case "CANCELLED":
                    return CANCELLED;
                case "PG_REJECTED":
                    return PG_REJECTED;
                default:
                    return UNKNOWN;
            }
        }
    }

    private final TransactionStatus transactionStatus;
    private final String message;
    private final String transactionId;
    private final Amount amount;

    public TransactionResponse(TransactionStatus transactionStatus, String message, String transactionId, Amount amount) {
        this.transactionStatus = transactionStatus;
        this.message = message;
        this.transactionId = transactionId;
        this.amount = amount;
    }

    protected TransactionResponse(Parcel in) {
        transactionStatus = TransactionStatus.valueOf(in.readString());
        message = in.readString();
        transactionId = in.readString();
        amount = in.readParcelable(Amount.class.getClassLoader());
    }

    public TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }

    /** This answer as JSON (the payments module reads it before the status). */
    public String getJsonResponse() {
        return new com.google.gson.Gson().toJson(this);
    }

    public String getMessage() {
        return message;
    }

    public String getTransactionId() {
        return transactionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transactionStatus.name());
        dest.writeString(message);
        dest.writeString(transactionId);
        dest.writeParcelable(amount, flags);
    }

    public static final Creator<TransactionResponse> CREATOR = new Creator<TransactionResponse>() {
        @Override
        public TransactionResponse createFromParcel(Parcel in) {
            return new TransactionResponse(in);
        }

        @Override
        public TransactionResponse[] newArray(int size) {
            return new TransactionResponse[size];
        }
    };
}
