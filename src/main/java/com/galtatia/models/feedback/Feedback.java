/*
 * Tracks whether feedback was given for one tracking id and parcels both values. Unlike Faq and
 * UiElement, it also has a public no-arg constructor, so it can be created empty and filled
 * through setters.
 */
package com.galtatia.models.feedback;

import android.os.Parcel;
import android.os.Parcelable;

public class Feedback implements Parcelable {
    private String tracking_id;
    private boolean feedback_given;

    public String getTracking_id() {
        return tracking_id;
    }

    public boolean isFeedback_given() {
        return feedback_given;
    }

    public void setFeedback_given(boolean feedback_given) {
        this.feedback_given = feedback_given;
    }

    public void setTracking_id(String tracking_id) {
        this.tracking_id = tracking_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tracking_id);
        // The flag is written as one byte, 1 for true and 0 for false. The Parcel constructor
        // reads the tracking id first and then treats any non-zero byte as true.
        dest.writeByte(this.feedback_given ? (byte) 1 : (byte) 0);
    }

    private Feedback(Parcel in)
    {
        this.tracking_id = in.readString();
        this.feedback_given = in.readByte()!=0;
    }

    public Feedback()
    {

    }

    public static final Parcelable.Creator<Feedback> CREATOR = new Parcelable.Creator<Feedback>() {
        @Override
        public Feedback createFromParcel(Parcel source) {
            return new Feedback(source);
        }

        @Override
        public Feedback[] newArray(int size) {
            return new Feedback[size];
        }
    };
}
