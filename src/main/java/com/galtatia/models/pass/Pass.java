/*
 * Holds one pass: price, discounted price, validity, orders left, expiry text, display data and
 * two flags. It is Parcelable: writeToParcel and the private Parcel constructor write and read the
 * same eleven values in the same order, and CREATOR rebuilds instances from a parcel. The
 * remaining getters and setters give plain field access for code that builds or reads a pass
 * directly.
 */
package com.galtatia.models.pass;

import android.os.Parcel;
import android.os.Parcelable;

public class Pass implements Parcelable {
    private int id;
    /**
     * Explicitly starts at 0, the same value Java gives a float field by default.
     */
    private float price = 0;
    private float discounted_price;
    private int product_id;
    private int validity;
    private int orders_left;
    private String expiry;
    private String label;
    private String image_url;
    private String description;
    private String subcategory;
    private boolean isPassApplied;
    /**
     * Boxed, so it is null on objects built with the no-arg constructor until set; unboxing the
     * result of getExpired() then throws NullPointerException.
     */
    private Boolean expired;

    public String getDescription() {
        return description;
    }

    public float getDiscounted_price() {
        return discounted_price;
    }

    public Boolean getExpired() {
        return expired;
    }

    public String getExpiry() {
        return expiry;
    }

    public int getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getLabel() {
        return label;
    }

    public int getOrders_left() {
        return orders_left;
    }

    public float getPrice() {
        return price;
    }

    public int getProduct_id() {
        return product_id;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public int getValidity() {
        return validity;
    }

    public boolean isPassApplied() {
        return isPassApplied;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscounted_price(float discounted_price) {
        this.discounted_price = discounted_price;
    }

    public void setExpired(Boolean expired) {
        this.expired = expired;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOrders_left(int orders_left) {
        this.orders_left = orders_left;
    }

    public void setPassApplied(boolean passApplied) {
        isPassApplied = passApplied;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }

    public Pass() {
    }

    /**
     * Reads values in the order writeToParcel writes them; changing one side without the other
     * misaligns every later read.
     */
    private Pass(Parcel in) {
        id = in.readInt();
        price = in.readFloat();
        discounted_price = in.readFloat();
        product_id = in.readInt();
        validity = in.readInt();
        orders_left = in.readInt();
        expiry = in.readString();
        label = in.readString();
        image_url = in.readString();
        // A nonzero byte reads as true, matching the 1 or 0 written on the other side.
        isPassApplied = in.readByte() != 0;
        // Always yields a non-null Boolean, so a pass rebuilt from a parcel reports false where
        // the sender had null.
        expired = in.readByte() != 0;
    }

    public static final Creator<Pass> CREATOR = new Creator<Pass>() {
        @Override
        public Pass createFromParcel(Parcel in) {
            return new Pass(in);
        }

        @Override
        public Pass[] newArray(int size) {
            return new Pass[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * flags is not used; every value goes out as a primitive, a string or a byte-encoded boolean,
     * in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeFloat(price);
        dest.writeFloat(discounted_price);
        dest.writeInt(product_id);
        dest.writeInt(validity);
        dest.writeInt(orders_left);
        dest.writeString(expiry);
        dest.writeString(label);
        dest.writeString(image_url);
        dest.writeByte((byte) (isPassApplied ? 1 : 0));
        // an unset expired flag is written as false
        dest.writeByte((byte) (expired != null && expired ? 1 : 0));
    }
}
