/*
 * Describes one element attached to a Faq by four strings: type, label, action and action type. It
 * parcels them so that Faq can carry its elements through writeTypedList and readTypedList.
 */
package com.galtatia.models.faq;

import android.os.Parcel;
import android.os.Parcelable;

public class UiElement implements Parcelable {
    private String ui_element_type;
    private String label;
    private String action;
    private String action_type;

    /**
     * Reads the four strings in the order writeToParcel writes them. Adding a field means adding
     * it at the same position in both methods, or every later string is read into the wrong field.
     */
    protected UiElement(Parcel in) {
        ui_element_type = in.readString();
        label = in.readString();
        action = in.readString();
        action_type = in.readString();
    }

    public String getAction() {
        return action;
    }

    public String getAction_type() {
        return action_type;
    }

    public String getLabel() {
        return label;
    }

    public String getUi_element_type() {
        return ui_element_type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setUi_element_type(String ui_element_type) {
        this.ui_element_type = ui_element_type;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ui_element_type);
        dest.writeString(label);
        dest.writeString(action);
        dest.writeString(action_type);
    }

    @SuppressWarnings("unused")
    public static final Creator<UiElement> CREATOR = new Creator<UiElement>() {
        @Override
        public UiElement createFromParcel(Parcel in) {
            return new UiElement(in);
        }

        @Override
        public UiElement[] newArray(int size) {
            return new UiElement[size];
        }
    };
}
