package com.galtatia.models.outlet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Customization record carried between Android components as a Parcel. Field defaults apply only
 * to the no-arg constructor; an unparcelled copy takes every value from the stream.
 */
public class ProductCustomization implements Parcelable {
    private int id;
    private int sequence;
    private String name;
    private String code;
    private int price;
    /**
     * Kept as an int separate from price; nothing here ties the two together or checks which one
     * is larger.
     */
    private int marked_price;
    private boolean veg;
    private boolean sold_out = false;
    private int max_number;
    private int product_customization_type_id;
    private String description;
    private String label;
    private String image = "";
    private boolean dflt;
    /**
     * Nested Parcelable that may be null. writeParcelable records null, and readParcelable returns
     * it as null.
     */
    private Prices prices;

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

    public int getMarked_price() {
        return marked_price;
    }

    public int getMax_number() {
        return max_number;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public Prices getPrices(){return prices;}

    public int getProduct_customization_type_id() {
        return product_customization_type_id;
    }

    public int getSequence() {
        return sequence;
    }

    public boolean isDflt() {
        return dflt;
    }

    public boolean isSold_out() {
        return sold_out;
    }

    public boolean isVeg() {
        return veg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDflt(boolean dflt) {
        this.dflt = dflt;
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

    public void setMarked_price(int marked_price) {
        this.marked_price = marked_price;
    }

    public void setMax_number(int max_number) {
        this.max_number = max_number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPrices(Prices prices){this.prices=prices;}

    public void setProduct_customization_type_id(int product_customization_type_id) {
        this.product_customization_type_id = product_customization_type_id;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setSold_out(boolean sold_out) {
        this.sold_out = sold_out;
    }

    public void setVeg(boolean veg) {
        this.veg = veg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.sequence);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeInt(this.price);
        dest.writeInt(this.marked_price);
        dest.writeByte(this.veg ? (byte) 1 : (byte) 0);
        dest.writeByte(this.sold_out ? (byte) 1 : (byte) 0);
        dest.writeInt(this.max_number);
        dest.writeInt(this.product_customization_type_id);
        dest.writeString(this.description);
        dest.writeString(this.label);
        dest.writeString(this.image);
        dest.writeByte(this.dflt ? (byte) 1 : (byte) 0);
        // Written last with flags 0. The read side must stay last as well, and it supplies the
        // Prices class loader.
        dest.writeParcelable(this.prices,0);
    }

    public ProductCustomization() {
    }

    private ProductCustomization(Parcel in) {
        this.id = in.readInt();
        this.sequence = in.readInt();
        this.name = in.readString();
        this.code = in.readString();
        this.price = in.readInt();
        this.marked_price = in.readInt();
        this.veg = in.readByte() != 0;
        this.sold_out = in.readByte() != 0;
        this.max_number = in.readInt();
        this.product_customization_type_id = in.readInt();
        this.description = in.readString();
        this.label = in.readString();
        this.image = in.readString();
        this.dflt = in.readByte() != 0;
        // The explicit class loader lets the Parcel instantiate Prices. Without it, lookup falls
        // back to a loader that may not see app classes.
        this.prices = in.readParcelable(Prices.class.getClassLoader());
    }

    public static final Creator<ProductCustomization> CREATOR = new Creator<ProductCustomization>() {
        @Override
        public ProductCustomization createFromParcel(Parcel source) {
            return new ProductCustomization(source);
        }

        @Override
        public ProductCustomization[] newArray(int size) {
            return new ProductCustomization[size];
        }
    };
}
