package com.belretia.sdk.classes;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A withdrawal to a bank account: amount, account number, holder's name and IFSC code.
 */
public class CashoutInfo implements Parcelable {

    private final Amount amount;
    private final String accountNo;
    private final String accountHolderName;
    private final String ifscCode;

    public CashoutInfo(Amount amount, String accountNo, String accountHolderName, String ifscCode) {
        this.amount = amount;
        this.accountNo = accountNo;
        this.accountHolderName = accountHolderName;
        this.ifscCode = ifscCode;
    }

    protected CashoutInfo(Parcel in) {
        amount = in.readParcelable(Amount.class.getClassLoader());
        accountNo = in.readString();
        accountHolderName = in.readString();
        ifscCode = in.readString();
    }

    public Amount getAmount() {
        return amount;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    /**
     * True when amount, account number, holder name and IFSC code are all present.
     */
    public boolean validate() {
        return amount != null && !TextUtils.isEmpty(accountNo) && !TextUtils.isEmpty(accountHolderName)
                && !TextUtils.isEmpty(ifscCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(amount, flags);
        dest.writeString(accountNo);
        dest.writeString(accountHolderName);
        dest.writeString(ifscCode);
    }

    public static final Creator<CashoutInfo> CREATOR = new Creator<CashoutInfo>() {
        @Override
        public CashoutInfo createFromParcel(Parcel in) {
            return new CashoutInfo(in);
        }

        @Override
        public CashoutInfo[] newArray(int size) {
            return new CashoutInfo[size];
        }
    };
}
