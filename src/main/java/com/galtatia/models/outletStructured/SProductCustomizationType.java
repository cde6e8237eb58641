package com.galtatia.models.outletStructured;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of customizations of a product size (min/max choices). The parcel layout is the order
 * of writes in writeToParcel.
 */
public class SProductCustomizationType implements Parcelable {

    private int id;
    private String name;
    private String code;
    private String label;
    private String description;
    private boolean active;
    private boolean intrinsic;
    private boolean pack_flag;
    private boolean show_images;
    private int min;
    private int max;
    private List<SProductCustomization> productCustomizations;

    public SProductCustomizationType() {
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

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isIntrinsic() {
        return intrinsic;
    }

    public void setIntrinsic(boolean intrinsic) {
        this.intrinsic = intrinsic;
    }

    public boolean isPack_flag() {
        return pack_flag;
    }

    public void setPack_flag(boolean pack_flag) {
        this.pack_flag = pack_flag;
    }

    public boolean isShow_images() {
        return show_images;
    }

    public void setShow_images(boolean show_images) {
        this.show_images = show_images;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public List<SProductCustomization> getProductCustomizations() {
        return productCustomizations;
    }

    public void setProductCustomizations(List<SProductCustomization> productCustomizations) {
        this.productCustomizations = productCustomizations;
    }

    private SProductCustomizationType(Parcel in) {
        id = in.readInt();
        name = in.readString();
        code = in.readString();
        label = in.readString();
        description = in.readString();
        active = in.readByte() != 0;
        intrinsic = in.readByte() != 0;
        pack_flag = in.readByte() != 0;
        show_images = in.readByte() != 0;
        min = in.readInt();
        max = in.readInt();
        productCustomizations = new ArrayList<>();
        in.readTypedList(productCustomizations, SProductCustomization.CREATOR);
    }

    public static final Creator<SProductCustomizationType> CREATOR = new Creator<SProductCustomizationType>() {
        @Override
        public SProductCustomizationType createFromParcel(Parcel in) {
            return new SProductCustomizationType(in);
        }

        @Override
        public SProductCustomizationType[] newArray(int size) {
            return new SProductCustomizationType[size];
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
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (intrinsic ? 1 : 0));
        dest.writeByte((byte) (pack_flag ? 1 : 0));
        dest.writeByte((byte) (show_images ? 1 : 0));
        dest.writeInt(min);
        dest.writeInt(max);
        dest.writeTypedList(productCustomizations);
    }
}
