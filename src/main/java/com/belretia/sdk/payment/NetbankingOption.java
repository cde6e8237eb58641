package com.belretia.sdk.payment;

import android.os.Parcel;

/**
 * Net banking through one bank, named by its bank code (CID).
 */
public class NetbankingOption extends PaymentOption {

    private final String bankName;
    private final String bankCID;

    public NetbankingOption(String bankName, String bankCID) {
        super(bankName, "");
        this.bankName = bankName;
        this.bankCID = bankCID;
    }

    protected NetbankingOption(Parcel in) {
        super(in);
        bankName = in.readString();
        bankCID = in.readString();
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCID() {
        return bankCID;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(bankName);
        dest.writeString(bankCID);
    }

    public static final Creator<NetbankingOption> CREATOR = new Creator<NetbankingOption>() {
        @Override
        public NetbankingOption createFromParcel(Parcel in) {
            return new NetbankingOption(in);
        }

        @Override
        public NetbankingOption[] newArray(int size) {
            return new NetbankingOption[size];
        }
    };
}
