package com.galtatia.models.outlet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Customization type record, parcelled field by field in the order shown in writeToParcel.
 */
public class ProductCustomizationType implements Parcelable {
    private int id;
    private int sequence;
    /**
     * Kept and returned by reference, so callers share the same array. A null array survives a
     * parcel round trip as null.
     */
    private int[] product_size_ids;
    private String name;
    private String code;
    private boolean active;
    private boolean intrinsic = false;
    private boolean show_images = false;
    private boolean pack_flag = false;
    /**
     * min and max are stored exactly as given; nothing here checks that min does not exceed max.
     */
    private int min;
    private int max;
    private String description;
    private String label;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public String getName() {
        return name;
    }

    public int[] getProduct_size_ids() {
        return product_size_ids;
    }

    public int getSequence() {
        return sequence;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isIntrinsic() {
        return intrinsic;
    }

    public boolean isPack_flag() {
        return pack_flag;
    }

    public boolean isShow_images() {
        return show_images;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setIntrinsic(boolean intrinsic) {
        this.intrinsic = intrinsic;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPack_flag(boolean pack_flag) {
        this.pack_flag = pack_flag;
    }

    public void setProduct_size_ids(int[] product_size_ids) {
        this.product_size_ids = product_size_ids;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setShow_images(boolean show_images) {
        this.show_images = show_images;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.sequence);
        dest.writeIntArray(this.product_size_ids);
        dest.writeString(this.name);
        dest.writeString(this.code);
        // Four flags, one byte each, are read back in the same order, with any nonzero byte
        // meaning true.
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeByte(this.intrinsic ? (byte) 1 : (byte) 0);
        dest.writeByte(this.show_images ? (byte) 1 : (byte) 0);
        dest.writeByte(this.pack_flag ? (byte) 1 : (byte) 0);
        dest.writeInt(this.min);
        dest.writeInt(this.max);
        dest.writeString(this.description);
        dest.writeString(this.label);
    }

    public ProductCustomizationType() {
    }

    private ProductCustomizationType(Parcel in) {
        this.id = in.readInt();
        this.sequence = in.readInt();
        this.product_size_ids = in.createIntArray();
        this.name = in.readString();
        this.code = in.readString();
        this.active = in.readByte() != 0;
        this.intrinsic = in.readByte() != 0;
        this.show_images = in.readByte() != 0;
        this.pack_flag = in.readByte() != 0;
        this.min = in.readInt();
        this.max = in.readInt();
        this.description = in.readString();
        this.label = in.readString();
    }

    /**
     * Must remain a public static final field named CREATOR for the framework to rebuild
     * instances.
     */
    public static final Creator<ProductCustomizationType> CREATOR = new Creator<ProductCustomizationType>() {
        @Override
        public ProductCustomizationType createFromParcel(Parcel source) {
            return new ProductCustomizationType(source);
        }

        @Override
        public ProductCustomizationType[] newArray(int size) {
            return new ProductCustomizationType[size];
        }
    };
}
