/*
 * Describes one menu category of an outlet and lets it pass between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order and the private Parcel constructor
 * reads them back in exactly that order, with each boolean as one byte. The two must change
 * together whenever a field is added, moved or removed, or every later field is read into the
 * wrong slot. CREATOR is what the platform calls to rebuild single instances and arrays from a
 * Parcel.
 */
package com.galtatia.models.outlet;

import android.os.Parcel;
import android.os.Parcelable;

public class Category implements Parcelable {

    private int id;
    private int outletId;
    private String name;
    private String code;
    private boolean active;
    private String description;
    /**
     * Defaults to an empty string for new instances, but an instance rebuilt from a Parcel gets
     * null here if null was written.
     */
    private String image = "";
    private String label;
    private String layout_location;
    private String path = "";
    private String shape;
    private int brand_id;
    private boolean is_subscribable;

    /**
     * Defaults to true, so a Category built with the no-argument constructor counts as saleable
     * until set otherwise.
     */
    private boolean saleable = true;

    public int getBrand_id() {
        return brand_id;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLabel() {
        return label;
    }

    public String getLayout_location() {
        return layout_location;
    }

    public String getName() {
        return name;
    }

    public int getOutletId() {
        return outletId;
    }

    public String getPath() {
        return path;
    }

    public String getShape() {
        return shape;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isIs_subscribable() {
        return is_subscribable;
    }

    public boolean isSaleable() {
        return saleable;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_subscribable(boolean is_subscribable) {
        this.is_subscribable = is_subscribable;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLayout_location(String layout_location) {
        this.layout_location = layout_location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOutletId(int outletId) {
        this.outletId = outletId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSaleable(boolean saleable) {
        this.saleable = saleable;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }


    /**
     * Must be public, static and named CREATOR for the platform to find it; newArray only
     * allocates an array whose slots are all null.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(outletId);
        dest.writeString(name);
        dest.writeString(code);
        // Each boolean is written as one byte, 1 for true and 0 for false, and the reader treats
        // any non-zero byte as true.
        dest.writeByte((byte) (active ? 1 : 0));
        // saleable goes right after active rather than in declaration order, and the constructor
        // reads it from the same position.
        dest.writeByte((byte) (saleable ? 1 : 0));
        dest.writeString(description);
        dest.writeString(image);
        dest.writeString(label);
        dest.writeString(layout_location);
        dest.writeString(path);
        dest.writeString(shape);
        dest.writeInt(brand_id);
        dest.writeByte((byte) (is_subscribable ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Reads fields in the same sequence writeToParcel wrote them; reading an int where a string
     * was written would misalign every field after it.
     */
    private Category(Parcel in) {
        id = in.readInt();
        outletId = in.readInt();
        name = in.readString();
        code = in.readString();
        active = in.readByte() != 0;
        saleable = in.readByte() != 0;
        description = in.readString();
        image = in.readString();
        label = in.readString();
        layout_location = in.readString();
        path = in.readString();
        shape = in.readString();
        brand_id = in.readInt();
        is_subscribable = in.readByte() != 0;
    }


    /**
     * Leaves the field defaults in place: image and path empty, saleable true, and the rest zero,
     * false or null.
     */
    public Category() {
    }


}
