/*
 * Represents one notification as mutable fields that can be sent through a Parcel and ordered by
 * time. writeToParcel and the protected Parcel constructor form a pair that must stay in step
 * field for field, and CREATOR is the entry point Android uses to rebuild an instance. compareTo
 * orders instances by their time value, newest first.
 */
package com.galtatia.models.box8Notification;

import android.os.Parcel;
import android.os.Parcelable;

public class Box8Notification implements Parcelable, Comparable<Box8Notification> {
    private String code, message, image, collapse_key;
    private boolean persistent;
    /**
     * Only category_id, photo_url and tracking_id start as empty strings; every other String field
     * here and above starts null.
     */
    private String type, category_code, title, name, category_id = "", photo_url = "", tracking_id = "", couponcode;
    /**
     * time drives the ordering in compareTo; neither it nor duration has a unit enforced by this
     * class.
     */
    private long time, duration;
    private int brand_id;

    public Box8Notification() {
    }


    public int getBrand_id() {
        return brand_id;
    }

    public String getCategory_code() {
        return category_code;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCode() {
        return code;
    }

    public String getCollapse_key() {
        return collapse_key;
    }

    public String getCouponcode() {
        return couponcode;
    }

    public long getDuration() {
        return duration;
    }

    public String getImage() {
        return image;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getTracking_id() {
        return tracking_id;
    }

    public String getType() {
        return type;
    }

    public boolean isPersistent() {
        return persistent;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCollapse_key(String collapse_key) {
        this.collapse_key = collapse_key;
    }

    public void setCouponcode(String couponcode) {
        this.couponcode = couponcode;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTracking_id(String tracking_id) {
        this.tracking_id = tracking_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Twelve strings are written first, in this order, then time, duration, brand_id and the
        // persistent flag; the constructor below reads them back in exactly this sequence, so
        // adding a field means changing both places at the same position.
        dest.writeString(this.code);
        dest.writeString(this.message);
        dest.writeString(this.image);
        dest.writeString(this.collapse_key);
        dest.writeString(this.type);
        dest.writeString(this.category_code);
        dest.writeString(this.title);
        dest.writeString(this.name);
        dest.writeString(this.category_id);
        dest.writeString(this.photo_url);
        dest.writeString(this.tracking_id);
        dest.writeString(this.couponcode);
        dest.writeLong(this.time);
        dest.writeLong(this.duration);
        dest.writeInt(this.brand_id);
        // The boolean travels as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.persistent ? (byte) 1 : (byte) 0);
    }

    protected Box8Notification(Parcel in) {
        this.code = in.readString();
        this.message = in.readString();
        this.image = in.readString();
        this.collapse_key = in.readString();
        this.type = in.readString();
        this.category_code = in.readString();
        this.title = in.readString();
        this.name = in.readString();
        // readString returns whatever was written, so a null set through a setter comes back null,
        // replacing the empty-string default.
        this.category_id = in.readString();
        this.photo_url = in.readString();
        this.tracking_id = in.readString();
        this.couponcode = in.readString();
        this.time = in.readLong();
        this.duration = in.readLong();
        this.brand_id = in.readInt();
        // Any non-zero byte is read as true, matching the 1 written for true.
        this.persistent = in.readByte() != 0;
    }

    public static final Creator<Box8Notification> CREATOR = new Creator<Box8Notification>() {
        @Override
        public Box8Notification createFromParcel(Parcel source) {
            return new Box8Notification(source);
        }

        @Override
        public Box8Notification[] newArray(int size) {
            return new Box8Notification[size];
        }
    };

    @Override
    public int compareTo(Box8Notification another) {
        // Compares with > and < rather than subtracting, so the long difference is never cast to
        // int and cannot overflow. Example: this.time 200 and another.time 100 gives -1, so this
        // sorts first and a sorted list runs from largest time to smallest. A null argument throws
        // NullPointerException.
        if (another.getTime() > this.getTime()) return 1;
        if (another.getTime() < this.getTime()) return -1;
        return 0;
    }
}
