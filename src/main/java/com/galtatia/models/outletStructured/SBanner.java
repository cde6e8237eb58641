/*
 * Carries one banner record (an int id and six strings) and lets Android pass it between
 * components inside a Parcel. writeToParcel and the Parcel constructor form a pair: the
 * constructor reads the fields back in exactly the order they were written, and CREATOR is the
 * hook the framework uses to reach that constructor.
 */
package com.galtatia.models.outletStructured;

import android.os.Parcel;
import android.os.Parcelable;

public class SBanner implements Parcelable {
    private int id;
    private String name;
    private String image;
    private String type;
    private String action_url;
    private String action_type;
    private String action_title;

    /**
     * Leaves every field at its Java default (0 or null), for code that fills the object through
     * setters.
     */
    public SBanner() {
    }

    public String getAction_title() {
        return action_title;
    }

    public String getAction_type() {
        return action_type;
    }

    public String getAction_url() {
        return action_url;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setAction_title(String action_title) {
        this.action_title = action_title;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public void setAction_url(String action_url) {
        this.action_url = action_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Required by Parcelable; newArray only allocates an array of the given size with every slot
     * null.
     */
    public static final Creator<SBanner> CREATOR = new Creator<SBanner>() {
        @Override
        public SBanner createFromParcel(Parcel source) {
            return new SBanner(source);
        }

        @Override
        public SBanner[] newArray(int size) {
            return new SBanner[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are among the written contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format; changing it here without the same change in
        // SBanner(Parcel) shifts and misreads every later field.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeString(this.type);
        dest.writeString(this.action_url);
        dest.writeString(this.action_type);
        dest.writeString(this.action_title);
    }

    /**
     * Reads in the same order writeToParcel wrote; readString gives back null wherever a null
     * string was written.
     */
    protected SBanner(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.image = in.readString();
        this.type = in.readString();
        this.action_url = in.readString();
        this.action_type = in.readString();
        this.action_title = in.readString();
    }
}
