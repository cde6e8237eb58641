package com.galtatia.models.outlet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Size record that holds product_id as a plain int and keeps no reference to a Product object.
 * Defaults apply only to the no-arg constructor.
 */
public class ProductSize implements Parcelable {
    private int id;
    private int product_id;
    private int sequence;
    private String name;
    private String code;
    private String image = "";
    private boolean active;
    private boolean dflt;
    private boolean sold_out = false;
    private boolean is_subscription_item = false;
    private int price;
    /**
     * The explicit zero is the same as the int default; only instances built with the no-arg
     * constructor rely on it.
     */
    private int marked_price = 0;
    private String serves;
    private String description;
    private String label;
    /**
     * This array is shared by reference through both the getter and the setter. A null array stays
     * null through a Parcel.
     */
    private int[] product_customization_type_ids;
    private Prices prices;
    private int expiry;
    private String menu_item_type;
    /**
     * The parcel format follows writeToParcel, not declaration order. In writeToParcel,
     * order_count is written before menu_item_type.
     */
    private int order_count;

    public int getExpiry() {
        return expiry;
    }

    public void setExpiry(int expiry) {
        this.expiry = expiry;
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

    public int getMarked_price() {
        return marked_price;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }
    public Prices getPrices(){
        return prices;
    }
    public int[] getProduct_customization_type_ids() {
        return product_customization_type_ids;
    }

    public int getProduct_id() {
        return product_id;
    }

    public int getSequence() {
        return sequence;
    }

    public String getServes() {
        return serves;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isDflt() {
        return dflt;
    }

    public boolean isSold_out() {
        return sold_out;
    }

    public void setActive(boolean active) {
        this.active = active;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(int price) {
        this.price = price;
    }
    public void setPrices(Prices prices){this.prices=prices;}
    public void setProduct_customization_type_ids(int[] product_customization_type_ids) {
        this.product_customization_type_ids = product_customization_type_ids;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setServes(String serves) {
        this.serves = serves;
    }

    public void setSold_out(boolean sold_out) {
        this.sold_out = sold_out;
    }

    public boolean is_subscription_item() {
        return is_subscription_item;
    }

    public void setIs_subscription_item(boolean is_subscription_item) {
        this.is_subscription_item = is_subscription_item;
    }

    public String getMenu_item_type() {
        return menu_item_type;
    }

    public void setMenu_item_type(String menu_item_type) {
        this.menu_item_type = menu_item_type;
    }

    public int getOrder_count() {
        return order_count;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.product_id);
        dest.writeInt(this.sequence);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.image);
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeByte(this.dflt ? (byte) 1 : (byte) 0);
        dest.writeByte(this.sold_out ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_subscription_item ? (byte) 1 : (byte) 0);
        dest.writeInt(this.price);
        dest.writeInt(this.marked_price);
        dest.writeString(this.serves);
        dest.writeString(this.description);
        dest.writeString(this.label);
        dest.writeIntArray(this.product_customization_type_ids);
        // The nested object is written with flags 0, and its read side passes the Prices class
        // loader so the framework can find the class.
        dest.writeParcelable(this.prices,0);
        // expiry and order_count come after the nested object. Appending new fields at the end of
        // both methods avoids shifting the earlier reads.
        dest.writeInt(this.expiry);
        dest.writeInt(this.order_count);
        dest.writeString(this.menu_item_type);
    }

    public ProductSize() {
    }

    private ProductSize(Parcel in) {
        this.id = in.readInt();
        this.product_id = in.readInt();
        this.sequence = in.readInt();
        this.name = in.readString();
        this.code = in.readString();
        this.image = in.readString();
        this.active = in.readByte() != 0;
        this.dflt = in.readByte() != 0;
        this.sold_out = in.readByte() != 0;
        // Any nonzero byte reads as true, matching the 1 or 0 written for each flag.
        this.is_subscription_item = in.readByte() != 0;
        this.price = in.readInt();
        this.marked_price = in.readInt();
        this.serves = in.readString();
        this.description = in.readString();
        this.label = in.readString();
        this.product_customization_type_ids = in.createIntArray();
        this.prices=in.readParcelable(Prices.class.getClassLoader());
        this.expiry = in.readInt();
        this.order_count = in.readInt();
        this.menu_item_type = in.readString();

    }

    public static final Parcelable.Creator<ProductSize> CREATOR = new Parcelable.Creator<ProductSize>() {
        @Override
        public ProductSize createFromParcel(Parcel source) {
            return new ProductSize(source);
        }

        @Override
        public ProductSize[] newArray(int size) {
            return new ProductSize[size];
        }
    };
}
