/*
 * Holds one product size, with its price, flags, customization links and nested Prices, and passes
 * it between Android components as a Parcelable. writeToParcel and the private Parcel constructor
 * work as a pair: they write and read the same fields in the same order. Any field added, removed
 * or reordered in one must be changed the same way in the other. CREATOR is how Android rebuilds
 * instances from a parcel, while the public no-arg constructor and the setters serve code that
 * fills the object directly.
 */
package com.galtatia.models.outletStructured;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtatia.models.outlet.Prices;

import java.util.ArrayList;
import java.util.List;

public class SProductSize implements Parcelable {

    private int id;
    private int product_id;
    private String name;
    private String code;
    /**
     * Starts as an empty string, not null, for objects built with the no-arg constructor; a copy
     * rebuilt from a parcel takes whatever string was written, which may be null.
     */
    private String image = "";
    private boolean active;
    private boolean sold_out = false;
    private boolean dflt;
    private boolean isSelected = false;
    private int price;
    private int Marked_price = 0;
    private String serves;
    private String description;
    private String label;
    private boolean is_subscription_item = false;
    /**
     * Parceled with writeIntArray and createIntArray, so a null array comes back as null.
     */
    private int[] product_customization_type_ids;
    /**
     * Declared as List, but getProductCustomizationTypes casts it to ArrayList, so it must hold an
     * ArrayList or null.
     */
    private List<SProductCustomizationType> productCustomizationTypes;
    /**
     * Kept as a String, not a boolean, with the text "true" as its default; only the no-arg
     * constructor path keeps this default, because the Parcel constructor overwrites it.
     */
    private String extras = "true";
    private Prices prices;
    private String customizationIds;
    private int expiry;
    private int order_count;
    private String menu_item_type;

    public String getCode() {
        return code;
    }

    public String getCustomizationIds() {
        return customizationIds;
    }

    public String getDescription() {
        return description;
    }

    public int getExpiry() {
        return expiry;
    }

    public String getExtras() {
        return extras;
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
        return Marked_price;
    }

    public String getMenu_item_type() {
        return menu_item_type;
    }

    public String getName() {
        return name;
    }

    public int getOrder_count() {
        return order_count;
    }

    public int getPrice() {
        return price;
    }

    public Prices getPrices() {
        return prices;
    }

    /**
     * Returns null when unset. A list passed to the setter that is not an ArrayList makes this
     * cast throw ClassCastException, while lists rebuilt from a parcel are always ArrayList.
     */
    public ArrayList<SProductCustomizationType> getProductCustomizationTypes() {
        return (ArrayList<SProductCustomizationType>) productCustomizationTypes;
    }

    public int[] getProduct_customization_type_ids() {
        return product_customization_type_ids;
    }

    public int getProduct_id() {
        return product_id;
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

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isSold_out() {
        return sold_out;
    }

    public boolean is_subscription_item() {
        return is_subscription_item;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCustomizationIds(String customizationIds) {
        this.customizationIds = customizationIds;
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

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsSelected(boolean selected) {
        this.isSelected = selected;
    }

    public void setIs_subscription_item(boolean is_subscription_item) {
        this.is_subscription_item = is_subscription_item;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMarked_price(int marked_price) {
        Marked_price = marked_price;
    }

    public void setMenu_item_type(String menu_item_type) {
        this.menu_item_type = menu_item_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPrices(Prices prices) {
        this.prices = prices;
    }

    public void setProductCustomizationTypes(List<SProductCustomizationType> productCustomizationTypes) {
        this.productCustomizationTypes = productCustomizationTypes;
    }

    public void setProduct_customization_type_ids(int[] product_customization_type_ids) {
        this.product_customization_type_ids = product_customization_type_ids;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setServes(String serves) {
        this.serves = serves;
    }

    public void setSold_out(boolean sold_out) {
        this.sold_out = sold_out;
    }

    public SProductSize() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch shifts every later
     * read and yields wrong values or an exception. Field initializers such as image = "" run
     * first, then are overwritten here.
     */
    private SProductSize(Parcel in) {
        id = in.readInt();
        product_id = in.readInt();
        name = in.readString();
        code = in.readString();
        image = in.readString();
        // Each boolean arrives as one byte, and any nonzero value counts as true, matching the 1
        // or 0 that writeToParcel writes.
        active = in.readByte() != 0;
        sold_out = in.readByte() != 0;
        dflt = in.readByte() != 0;
        isSelected = in.readByte() != 0;
        is_subscription_item = in.readByte() != 0;
        price = in.readInt();
        Marked_price = in.readInt();
        serves = in.readString();
        description = in.readString();
        label = in.readString();
        product_customization_type_ids = in.createIntArray();
        // A fresh ArrayList is filled by readTypedList, which rebuilds each element through
        // SProductCustomizationType.CREATOR.
        productCustomizationTypes = new ArrayList<>();
        in.readTypedList(productCustomizationTypes, SProductCustomizationType.CREATOR);
        extras = in.readString();
        // Prices is rebuilt with its own class loader; a null written on the sending side comes
        // back as null.
        prices = in.readParcelable(Prices.class.getClassLoader());
        expiry = in.readInt();
        order_count = in.readInt();
        menu_item_type = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild one object and newArray to size arrays of this
     * type, for example when a list of sizes is unparceled.
     */
    public static final Creator<SProductSize> CREATOR = new Creator<SProductSize>() {
        @Override
        public SProductSize createFromParcel(Parcel in) {
            return new SProductSize(in);
        }

        @Override
        public SProductSize[] newArray(int size) {
            return new SProductSize[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor mirrors; flags is not used here,
     * and the nested Prices is written with flags 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(id);
        dest.writeInt(product_id);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(image);
        // Booleans are written as a single byte each, 1 for true and 0 for false.
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (sold_out ? 1 : 0));
        dest.writeByte((byte) (dflt ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (is_subscription_item ? 1 : 0));
        dest.writeInt(price);
        dest.writeInt(Marked_price);
        dest.writeString(serves);
        dest.writeString(description);
        dest.writeString(label);
        dest.writeIntArray(product_customization_type_ids);
        // Each element is written through its own writeToParcel without a class name, so the
        // reader must supply SProductCustomizationType.CREATOR.
        dest.writeTypedList(productCustomizationTypes);
        dest.writeString(extras);
        dest.writeParcelable(prices, 0);
        dest.writeInt(expiry);
        dest.writeInt(order_count);
        dest.writeString(menu_item_type);
    }
}
