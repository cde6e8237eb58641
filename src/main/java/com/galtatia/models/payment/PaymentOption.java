package com.galtatia.models.payment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One way to pay inside a PaymentMethod (a wallet, a bank, cash...), from the outlet's
 * payment_options. The parcel layout is the order of writes in writeToParcel.
 */
public class PaymentOption implements Parcelable {

    private int id;
    private String code;
    private String name;
    private String label;
    private String description;
    private String image;
    private String gateway;
    private String balance;
    private boolean isChecked;

    public PaymentOption() {
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getBalance() {
        return balance;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    private PaymentOption(Parcel in) {
        id = in.readInt();
        code = in.readString();
        name = in.readString();
        label = in.readString();
        description = in.readString();
        image = in.readString();
        gateway = in.readString();
        balance = in.readString();
        isChecked = in.readByte() != 0;
    }

    public static final Creator<PaymentOption> CREATOR = new Creator<PaymentOption>() {
        @Override
        public PaymentOption createFromParcel(Parcel in) {
            return new PaymentOption(in);
        }

        @Override
        public PaymentOption[] newArray(int size) {
            return new PaymentOption[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(label);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeString(gateway);
        dest.writeString(balance);
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }
}
