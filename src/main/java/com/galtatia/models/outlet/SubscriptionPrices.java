package com.galtatia.models.outlet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable record holding a float price alongside int ids. Defaults apply only to the no-arg
 * constructor.
 */
public class SubscriptionPrices implements Parcelable{
    private int id;
    private int pass_id;
    private boolean active;
    /**
     * Unlike the int prices in Product and ProductSize, this one is a float, so comparing or
     * adding them needs an explicit conversion.
     */
    private float price;
    private int product_id;
    private String description;

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public int getPass_id() {
        return pass_id;
    }

    public float getPrice() {
        return price;
    }

    public int getProduct_id() {
        return product_id;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPass_id(int pass_id) {
        this.pass_id = pass_id;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.pass_id);
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.price);
        dest.writeInt(this.product_id);
        dest.writeString(this.description);
    }

    public SubscriptionPrices() {
    }

    private SubscriptionPrices(Parcel in) {
        this.id = in.readInt();
        this.pass_id = in.readInt();
        this.active = in.readByte() != 0;
        this.price = in.readFloat();
        this.product_id = in.readInt();
        this.description = in.readString();
    }

    /**
     * Must stay a public static final field named CREATOR so Android can recreate the object.
     */
    public static final Parcelable.Creator<SubscriptionPrices> CREATOR = new Parcelable.Creator<SubscriptionPrices>() {
        @Override
        public SubscriptionPrices createFromParcel(Parcel source) {
            return new SubscriptionPrices(source);
        }

        @Override
        public SubscriptionPrices[] newArray(int size) {
            return new SubscriptionPrices[size];
        }
    };
}
