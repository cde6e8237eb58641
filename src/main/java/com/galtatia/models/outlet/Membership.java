/*
 * Describes one membership option, with its display text, images, layout names and a list of brand
 * tags, and lets it pass between Android components as a Parcelable. writeToParcel writes the
 * fields in a fixed order and the private Parcel constructor reads them back in the same order,
 * booleans as single bytes and the tag list through the string-list calls. The two sequences must
 * be edited together, since any mismatch shifts every later field. No field has a default, so an
 * instance from the no-argument constructor holds zeros, false and nulls until its setters run.
 */
package com.galtatia.models.outlet;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Membership implements Parcelable {

    private int id;
    private String name;
    private String label;
    private String tagline;
    private boolean active;
    private String code;
    private int sequence;
    private String image;
    private String iconImage;
    /**
     * Stays null until set, and can come back null from a Parcel when null was written.
     */
    private List<String> brand_tag_list;
    private String brand_tagline;
    private String category_layout;
    private String product_card_layout;

    /**
     * Returns the stored list itself, so a caller modifying it changes this membership.
     */
    public List<String> getBrand_tag_list() {
        return brand_tag_list;
    }

    public String getBrand_tagline() {
        return brand_tagline;
    }

    public String getCategory_layout() {
        return category_layout;
    }

    public String getCode() {
        return code;
    }

    public String getIconImage() {
        return iconImage;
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

    public String getProduct_card_layout() {
        return product_card_layout;
    }

    public int getSequence() {
        return sequence;
    }

    public String getTagline() {
        return tagline;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Stores the caller's list reference without copying it.
     */
    public void setBrand_tag_list(List<String> brand_tag_list) {
        this.brand_tag_list = brand_tag_list;
    }

    public void setBrand_tagline(String brand_tagline) {
        this.brand_tagline = brand_tagline;
    }

    public void setCategory_layout(String category_layout) {
        this.category_layout = category_layout;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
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

    public void setProduct_card_layout(String product_card_layout) {
        this.product_card_layout = product_card_layout;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(label);
        dest.writeString(tagline);
        // Writes true as 1 and false as 0; the constructor treats any non-zero byte as true.
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeString(code);
        dest.writeInt(sequence);
        dest.writeString(image);
        dest.writeString(iconImage);
        // Writes the list length followed by each string; a null list is written as a marker that
        // reads back as null.
        dest.writeStringList(brand_tag_list);
        dest.writeString(brand_tagline);
        dest.writeString(category_layout);
        dest.writeString(product_card_layout);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Membership() {
    }

    /**
     * Must be public, static and named CREATOR for the platform to rebuild instances; newArray
     * returns an array of nulls.
     */
    public static final Creator<Membership> CREATOR = new Creator<Membership>() {
        @Override
        public Membership createFromParcel(Parcel in) {
            return new Membership(in);
        }

        @Override
        public Membership[] newArray(int size) {
            return new Membership[size];
        }
    };

    /**
     * Must mirror writeToParcel field for field: int, three strings, byte, string, int, two
     * strings, list, then three strings.
     */
    private Membership(Parcel in) {
        id = in.readInt();
        name = in.readString();
        label = in.readString();
        tagline = in.readString();
        active = in.readByte() != 0;
        code = in.readString();
        sequence = in.readInt();
        image = in.readString();
        iconImage = in.readString();
        // Builds a new ArrayList from the Parcel, so the restored object does not share a list
        // with the one that was written.
        brand_tag_list = in.createStringArrayList();
        brand_tagline = in.readString();
        category_layout = in.readString();
        product_card_layout = in.readString();
    }


}
