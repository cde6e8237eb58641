package com.galtatia.models.outletStructured;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtatia.models.outlet.Prices;

/**
 * One customization choice of a product size, grouped under its SProductCustomizationType.
 * The parcel layout is the order of writes in writeToParcel.
 */
public class SProductCustomization implements Parcelable {

    private int id;
    private String name;
    private String code;
    private String label;
    private String description;
    private String image = "";
    private int price;
    private int marked_price;
    private int max_number;
    private int product_customization_type_id;
    private boolean dflt;
    private boolean veg;
    private boolean sold_out;
    private boolean isSelected;
    private Prices prices;

    public SProductCustomization() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getMarked_price() {
        return marked_price;
    }

    public void setMarked_price(int marked_price) {
        this.marked_price = marked_price;
    }

    public int getMax_number() {
        return max_number;
    }

    public void setMax_number(int max_number) {
        this.max_number = max_number;
    }

    public int getProduct_customization_type_id() {
        return product_customization_type_id;
    }

    public void setProduct_customization_type_id(int product_customization_type_id) {
        this.product_customization_type_id = product_customization_type_id;
    }

    public boolean isDflt() {
        return dflt;
    }

    public void setDflt(boolean dflt) {
        this.dflt = dflt;
    }

    public boolean isVeg() {
        return veg;
    }

    public void setVeg(boolean veg) {
        this.veg = veg;
    }

    public boolean isSold_out() {
        return sold_out;
    }

    public void setSold_out(boolean sold_out) {
        this.sold_out = sold_out;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        this.isSelected = selected;
    }

    public Prices getPrices() {
        return prices;
    }

    public void setPrices(Prices prices) {
        this.prices = prices;
    }

    private SProductCustomization(Parcel in) {
        id = in.readInt();
        name = in.readString();
        code = in.readString();
        label = in.readString();
        description = in.readString();
        image = in.readString();
        price = in.readInt();
        marked_price = in.readInt();
        max_number = in.readInt();
        product_customization_type_id = in.readInt();
        dflt = in.readByte() != 0;
        veg = in.readByte() != 0;
        sold_out = in.readByte() != 0;
        isSelected = in.readByte() != 0;
        prices = in.readParcelable(Prices.class.getClassLoader());
    }

    public static final Creator<SProductCustomization> CREATOR = new Creator<SProductCustomization>() {
        @Override
        public SProductCustomization createFromParcel(Parcel in) {
            return new SProductCustomization(in);
        }

        @Override
        public SProductCustomization[] newArray(int size) {
            return new SProductCustomization[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(label);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeInt(price);
        dest.writeInt(marked_price);
        dest.writeInt(max_number);
        dest.writeInt(product_customization_type_id);
        dest.writeByte((byte) (dflt ? 1 : 0));
        dest.writeByte((byte) (veg ? 1 : 0));
        dest.writeByte((byte) (sold_out ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeParcelable(prices, 0);
    }
}
