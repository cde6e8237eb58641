package com.galtatia.models.outlet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Menu item model passed between Android components as a Parcel. Field defaults apply only to
 * objects built with the no-arg constructor; a parcelled copy takes every value from the stream.
 */
public class Product implements Parcelable {
    private int id;
    private int category_id;
    private int sequence;
    private String name;
    private String code;
    private boolean veg;
    private boolean sold_out = false;
    private boolean upsell = false;
    private boolean is_mojo_pizza=false;
    private String description;
    /**
     * Starts as an empty string, but setImage and unparcelling can store null, so readers should
     * not assume a non-null value.
     */
    private String image = "";
    private String label;
    private String[] tag_list;
    private int price;
    private String subcategory_name;
    private boolean is_subscription_item = false;

    public int getCategory_id() {
        return category_id;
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

    public int getPrice() {
        return price;
    }

    public int getSequence() {
        return sequence;
    }

    public boolean isSold_out() {
        return sold_out;
    }

    public String getSubcategory() {
        return subcategory_name;
    }

    /**
     * Returns the stored array itself, so changes made by the caller show up in this product.
     */
    public String[] getTags() {
        return tag_list;
    }

    public boolean isUpsell() {
        return upsell;
    }

    public boolean isVeg() {
        return veg;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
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

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setSold_out(boolean sold_out) {
        this.sold_out = sold_out;
    }

    public void setSubcategory(String subcategory_name) {
        this.subcategory_name = subcategory_name;
    }

    public void setTags(String[] tag_list) {
        this.tag_list = tag_list;
    }

    public void setUpsell(boolean upsell) {
        this.upsell = upsell;
    }

    public void setVeg(boolean veg) {
        this.veg = veg;
    }

    public boolean is_mojo_pizza() {
        return is_mojo_pizza;
    }

    public void setIs_mojo_pizza(boolean is_mojo_pizza) {
        this.is_mojo_pizza = is_mojo_pizza;
    }

    public boolean is_subscription_item() {
        return is_subscription_item;
    }

    public void setIs_subscription_item(boolean is_subscription_item) {
        this.is_subscription_item = is_subscription_item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.category_id);
        dest.writeInt(this.sequence);
        dest.writeString(this.name);
        dest.writeString(this.code);
        // Each boolean travels as one byte, and the reader treats any nonzero byte as true.
        dest.writeByte(this.veg ? (byte) 1 : (byte) 0);
        dest.writeByte(this.sold_out ? (byte) 1 : (byte) 0);
        dest.writeByte(this.upsell ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_mojo_pizza ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_subscription_item ? (byte) 1 : (byte) 0);
        dest.writeString(this.description);
        dest.writeString(this.image);
        dest.writeString(this.label);
        // A null tag array is written as a null marker and read back as null, not as an empty
        // array.
        dest.writeStringArray(this.tag_list);
        dest.writeInt(this.price);
        dest.writeString(this.subcategory_name);
    }

    public Product() {
    }

    private Product(Parcel in) {
        this.id = in.readInt();
        this.category_id = in.readInt();
        this.sequence = in.readInt();
        this.name = in.readString();
        this.code = in.readString();
        this.veg = in.readByte() != 0;
        this.sold_out = in.readByte() != 0;
        this.upsell = in.readByte() != 0;
        this.is_mojo_pizza = in.readByte() != 0;
        this.is_subscription_item = in.readByte() != 0;
        this.description = in.readString();
        this.image = in.readString();
        this.label = in.readString();
        this.tag_list = in.createStringArray();
        this.price = in.readInt();
        this.subcategory_name = in.readString();
    }

    /**
     * Android finds this by reflection, so it must stay a public static final field named CREATOR.
     */
    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
