/*
 * Describes one pass: an id, a description, a product and product size it refers to, a list of
 * product size ids, an expiry and an order count, plus dflt and trial flags. Getters and setters
 * read and store fields directly, with the int array shared by reference. writeToParcel and the
 * Parcel constructor move the fields in one fixed order, and CREATOR is how Outlet rebuilds its
 * passes list.
 */
package com.galtatia.models.outlet;

import android.os.Parcel;
import android.os.Parcelable;

public class Passes implements Parcelable {

    private int id;
    /**
     * Held separately from product_size_id; the code keeps both and never derives one from the
     * other.
     */
    private int[] product_size_ids;
    private String description;
    private int product_size_id;
    private int product_id;
    private int expiry;
    private int order_count;
    private boolean dflt;
    private boolean trial;

    public String getDescription() {
        return description;
    }

    public int getExpiry() {
        return expiry;
    }

    public int getId() {
        return id;
    }

    public int getOrder_count() {
        return order_count;
    }

    public int getProduct_id() {
        return product_id;
    }

    public int getProduct_size_id() {
        return product_size_id;
    }

    /**
     * Returns the array itself, so callers share it with this pass.
     */
    public int[] getProduct_size_ids() {
        return product_size_ids;
    }

    public boolean isDflt() {
        return dflt;
    }

    public boolean isTrial() {
        return trial;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDflt(boolean dflt) {
        this.dflt = dflt;
    }

    public void setExpiry(int expiry) {
        this.expiry = expiry;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setProduct_size_id(int product_size_id) {
        this.product_size_id = product_size_id;
    }

    public void setProduct_size_ids(int[] product_size_ids) {
        this.product_size_ids = product_size_ids;
    }

    public void setTrial(boolean trial) {
        this.trial = trial;
    }

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        // The order is id, size id array, description, size id, product id, expiry, order count,
        // then the two flags; the Parcel constructor reads the same order, and changing one side
        // alone shifts every later field.
        dest.writeInt(this.id);
        // A null array is written as length -1 and comes back as null from createIntArray.
        dest.writeIntArray(this.product_size_ids);
        dest.writeString(this.description);
        dest.writeInt(this.product_size_id);
        dest.writeInt(this.product_id);
        dest.writeInt(this.expiry);
        dest.writeInt(this.order_count);
        // Each flag is one byte, 1 or 0, read back as true for any nonzero value.
        dest.writeByte(this.dflt ? (byte) 1 : (byte) 0);
        dest.writeByte(this.trial ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in the order writeToParcel wrote.
     */
    protected Passes(Parcel in) {
        this.id = in.readInt();
        this.product_size_ids = in.createIntArray();
        this.description = in.readString();
        this.product_size_id = in.readInt();
        this.product_id = in.readInt();
        this.expiry = in.readInt();
        this.order_count = in.readInt();
        this.dflt = in.readByte() != 0;
        this.trial = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Passes> CREATOR = new Parcelable.Creator<Passes>() {
        @Override
        public Passes createFromParcel(Parcel source) {
            return new Passes(source);
        }

        @Override
        public Passes[] newArray(int size) {
            return new Passes[size];
        }
    };
}
