/*
 * Links a menu entry to a priced item by id and type, with a sold-out flag and a nested Prices
 * object, and parcels all of it for Android. The SerializedName annotations make Gson map the JSON
 * keys pid, ptype and item_type onto fields with longer names, so renaming those fields leaves the
 * JSON keys unchanged. writeToParcel and the protected constructor must keep the same five-field
 * order.
 */
package com.galtatia.models.outlet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MenuItem implements Parcelable {

    @SerializedName("pid")
    private int pricable_id;

    @SerializedName("ptype")
    private String pricable_type;

    private boolean sold_out;

    /**
     * Must be Parcelable for writeParcelable to accept it, and may be null.
     */
    private Prices prices;

    @SerializedName("item_type")
    private String menu_item_type;

    public String getMenu_item_type() {
        return menu_item_type;
    }

    public int getPricable_id() {
        return pricable_id;
    }

    public String getPricable_type() {
        return pricable_type;
    }

    public Prices getPrices() {
        return prices;
    }

    public boolean isSold_out() {
        return sold_out;
    }

    public void setMenu_item_type(String menu_item_type) {
        this.menu_item_type = menu_item_type;
    }

    public void setPricable_id(int pricable_id) {
        this.pricable_id = pricable_id;
    }

    public void setPricable_type(String pricable_type) {
        this.pricable_type = pricable_type;
    }

    public void setPrices(Prices prices) {
        this.prices = prices;
    }

    public void setSold_out(boolean sold_out) {
        this.sold_out = sold_out;
    }

    public static final Creator<MenuItem> CREATOR = new Creator<MenuItem>() {
        @Override
        public MenuItem createFromParcel(Parcel in) {
            return new MenuItem(in);
        }

        @Override
        public MenuItem[] newArray(int size) {
            return new MenuItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pricable_id);
        dest.writeString(pricable_type);
        dest.writeByte((byte) (sold_out ? 1 : 0));
        // Writes the Prices class name followed by its data, so the reader can pick the matching
        // CREATOR; a null prices reads back as null.
        dest.writeParcelable(prices, flags);
        dest.writeString(menu_item_type);
    }

    protected MenuItem(Parcel in) {
        pricable_id = in.readInt();
        pricable_type = in.readString();
        sold_out = in.readByte() != 0;
        // Passes the Prices class loader so the platform can locate that class when rebuilding the
        // nested object.
        prices = in.readParcelable(Prices.class.getClassLoader());
        menu_item_type = in.readString();
    }
}
