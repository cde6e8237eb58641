package com.galtatia.models.outletStructured;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtatia.models.getCart.UnAvailableItems;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu product with its sizes, as built by ParseOutletData and kept in the cart (stored as JSON
 * through Gson, so field names are the stored keys). The parcel layout is the order of writes in
 * writeToParcel; the cart-only fields (remark, unavailable items) are not parcelled.
 */
public class SProduct implements Parcelable {

    private int id;
    private int category_id;
    private int menu_id;
    private int outlet_id;
    private int brand_id;
    private String brand_name;
    private String name;
    private String code;
    private String label;
    private String description;
    private String image = "";
    private String subcategory;
    private String[] tags;
    private boolean veg;
    private boolean dflt;
    private boolean open;
    private boolean active;
    private boolean preorder_available;
    private boolean sold_out;
    private boolean upsell;
    private boolean is_mojo_pizza;
    private boolean is_subscription_item;
    private boolean dfltProduct;
    private boolean trial;
    private boolean is_favourite;
    private int quantity;
    private String comparableIds;
    private List<SProductSize> productSizes;
    private int price;
    private float value;
    private String item_type;
    // sort key of the cart list
    private String productType;
    private boolean currentPassApplicable;
    private String remark;
    private UnAvailableItems unavailable_items;

    public SProduct() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getMenu_id() {
        return menu_id;
    }

    public void setMenu_id(int menu_id) {
        this.menu_id = menu_id;
    }

    public int getOutlet_id() {
        return outlet_id;
    }

    public void setOutlet_id(int outlet_id) {
        this.outlet_id = outlet_id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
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

    public String getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public boolean isVeg() {
        return veg;
    }

    public void setVeg(boolean veg) {
        this.veg = veg;
    }

    public boolean isDflt() {
        return dflt;
    }

    public void setDflt(boolean dflt) {
        this.dflt = dflt;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isPreorder_available() {
        return preorder_available;
    }

    public void setPreorder_available(boolean preorder_available) {
        this.preorder_available = preorder_available;
    }

    public boolean isSold_out() {
        return sold_out;
    }

    public void setSold_out(boolean sold_out) {
        this.sold_out = sold_out;
    }

    public boolean isUpsell() {
        return upsell;
    }

    public void setUpsell(boolean upsell) {
        this.upsell = upsell;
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

    public boolean isDfltProduct() {
        return dfltProduct;
    }

    public void setDfltProduct(boolean dfltProduct) {
        this.dfltProduct = dfltProduct;
    }

    public boolean isTrial() {
        return trial;
    }

    public void setTrial(boolean trial) {
        this.trial = trial;
    }

    public boolean is_favourite() {
        return is_favourite;
    }

    public void setIs_favourite(boolean is_favourite) {
        this.is_favourite = is_favourite;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getComparableIds() {
        return comparableIds;
    }

    public void setComparableIds(String comparableIds) {
        this.comparableIds = comparableIds;
    }

    public List<SProductSize> getProductSizes() {
        return productSizes;
    }

    public void setProductSizes(List<SProductSize> productSizes) {
        this.productSizes = productSizes;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    // rating shown on the product card
    public float getValue() {
        return value;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public boolean isCurrentPassApplicable() {
        return currentPassApplicable;
    }

    public void setCurrentPassApplicable(boolean currentPassApplicable) {
        this.currentPassApplicable = currentPassApplicable;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public UnAvailableItems getUnavailable_items() {
        return unavailable_items;
    }

    public void setUnavailable_items(UnAvailableItems unavailable_items) {
        this.unavailable_items = unavailable_items;
    }

    private SProduct(Parcel in) {
        id = in.readInt();
        category_id = in.readInt();
        menu_id = in.readInt();
        outlet_id = in.readInt();
        brand_id = in.readInt();
        brand_name = in.readString();
        name = in.readString();
        code = in.readString();
        label = in.readString();
        description = in.readString();
        image = in.readString();
        subcategory = in.readString();
        tags = in.createStringArray();
        veg = in.readByte() != 0;
        dflt = in.readByte() != 0;
        open = in.readByte() != 0;
        active = in.readByte() != 0;
        preorder_available = in.readByte() != 0;
        sold_out = in.readByte() != 0;
        upsell = in.readByte() != 0;
        is_mojo_pizza = in.readByte() != 0;
        is_subscription_item = in.readByte() != 0;
        dfltProduct = in.readByte() != 0;
        trial = in.readByte() != 0;
        is_favourite = in.readByte() != 0;
        quantity = in.readInt();
        comparableIds = in.readString();
        price = in.readInt();
        value = in.readFloat();
        item_type = in.readString();
        currentPassApplicable = in.readByte() != 0;
        productSizes = new ArrayList<>();
        in.readTypedList(productSizes, SProductSize.CREATOR);
    }

    public static final Creator<SProduct> CREATOR = new Creator<SProduct>() {
        @Override
        public SProduct createFromParcel(Parcel in) {
            return new SProduct(in);
        }

        @Override
        public SProduct[] newArray(int size) {
            return new SProduct[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(category_id);
        dest.writeInt(menu_id);
        dest.writeInt(outlet_id);
        dest.writeInt(brand_id);
        dest.writeString(brand_name);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(label);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeString(subcategory);
        dest.writeStringArray(tags);
        dest.writeByte((byte) (veg ? 1 : 0));
        dest.writeByte((byte) (dflt ? 1 : 0));
        dest.writeByte((byte) (open ? 1 : 0));
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (preorder_available ? 1 : 0));
        dest.writeByte((byte) (sold_out ? 1 : 0));
        dest.writeByte((byte) (upsell ? 1 : 0));
        dest.writeByte((byte) (is_mojo_pizza ? 1 : 0));
        dest.writeByte((byte) (is_subscription_item ? 1 : 0));
        dest.writeByte((byte) (dfltProduct ? 1 : 0));
        dest.writeByte((byte) (trial ? 1 : 0));
        dest.writeByte((byte) (is_favourite ? 1 : 0));
        dest.writeInt(quantity);
        dest.writeString(comparableIds);
        dest.writeInt(price);
        dest.writeFloat(value);
        dest.writeString(item_type);
        dest.writeByte((byte) (currentPassApplicable ? 1 : 0));
        dest.writeTypedList(productSizes);
    }
}
