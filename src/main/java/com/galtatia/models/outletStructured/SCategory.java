/*
 * Describes one category record, including its own list of products, and moves it across a Parcel.
 * Serialization nests: writeToParcel emits the product list with writeTypedList, so each SProduct
 * writes itself, and the private Parcel constructor rebuilds that list through SProduct.CREATOR.
 * Reading must mirror the write order field by field, including the booleans encoded as bytes.
 */
package com.galtatia.models.outletStructured;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SCategory implements Parcelable {
    private int id;
    private String name;
    private String code;
    private String path;
    private boolean active;
    private boolean saleable;
    private String description;
    private String image;
    private String label;
    /**
     * Nested products; after a parcel round trip this is not null, because the Parcel constructor
     * allocates a list before filling it.
     */
    private List<SProduct> products;
    private int brand_id;
    private boolean is_subscribable;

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

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public List<SProduct> getProducts() {
        return products;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setProducts(List<SProduct> products) {
        this.products = products;
    }

    public void setSaleable(boolean saleable) {
        this.saleable = saleable;
    }

    public static final Creator<SCategory> CREATOR = new Creator<SCategory>() {
        @Override
        public SCategory createFromParcel(Parcel source) {
            return new SCategory(source);
        }

        @Override
        public SCategory[] newArray(int size) {
            return new SCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.path);
        // Each boolean goes out as one byte: true as 1, false as 0. On read, any non-zero byte
        // means true, so active=true writes 1 and reads back as true.
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeByte(this.saleable ? (byte) 1 : (byte) 0);
        dest.writeString(this.description);
        dest.writeString(this.image);
        dest.writeString(this.label);
        // Each element is flattened by its own writeToParcel; a null list writes only a marker,
        // and reading that marker leaves the freshly allocated list in the constructor below
        // empty.
        dest.writeTypedList(this.products);
        dest.writeInt(this.brand_id);
        // Written last, so a new field must be appended after this line and read after
        // is_subscribable below to keep both sides aligned.
        dest.writeByte((byte) (is_subscribable ? 1 : 0));
    }

    /**
     * Starts path, description and image as empty strings; name, code and label stay null until
     * set.
     */
    public SCategory() {
        path = "";
        description = "";
        image = "";
    }

    /**
     * Private, so outside code rebuilds a category from a Parcel only through CREATOR.
     */
    private SCategory(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.code = in.readString();
        this.path = in.readString();
        this.active = in.readByte() != 0;
        this.saleable = in.readByte() != 0;
        this.description = in.readString();
        this.image = in.readString();
        this.label = in.readString();
        // The list must exist before readTypedList, which fills a supplied list instead of
        // returning a new one.
        products = new ArrayList<>();
        in.readTypedList(products, SProduct.CREATOR);
        this.brand_id = in.readInt();
        this.is_subscribable = in.readByte() != 0;
    }
}
