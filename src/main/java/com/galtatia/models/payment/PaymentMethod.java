package com.galtatia.models.payment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A payment method of the outlet (cards, wallets, cash...). The server sends payment_option_ids;
 * ParseOutletData fills payment_options from them. The parcel layout is the order of writes in
 * writeToParcel.
 */
public class PaymentMethod implements Parcelable {

    private int id;
    private String name;
    private String label;
    private int sequence;
    private String code;
    private int[] payment_option_ids;
    private List<PaymentOption> payment_options;

    public PaymentMethod() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int[] getPayment_option_ids() {
        return payment_option_ids;
    }

    public List<PaymentOption> getPayment_options() {
        return payment_options;
    }

    public void setPayment_options(List<PaymentOption> payment_options) {
        this.payment_options = payment_options;
    }

    private PaymentMethod(Parcel in) {
        id = in.readInt();
        name = in.readString();
        label = in.readString();
        sequence = in.readInt();
        code = in.readString();
        payment_option_ids = in.createIntArray();
        payment_options = new ArrayList<>();
        in.readTypedList(payment_options, PaymentOption.CREATOR);
    }

    public static final Creator<PaymentMethod> CREATOR = new Creator<PaymentMethod>() {
        @Override
        public PaymentMethod createFromParcel(Parcel in) {
            return new PaymentMethod(in);
        }

        @Override
        public PaymentMethod[] newArray(int size) {
            return new PaymentMethod[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(label);
        dest.writeInt(sequence);
        dest.writeString(code);
        dest.writeIntArray(payment_option_ids);
        dest.writeTypedList(payment_options);
    }
}
