package com.galtatia.models.meta;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The "meta" block of every server reply: code, error flag, message, and for some payment
 * replies a status.
 */
public class Meta implements Parcelable {
    private int code;
    private boolean error;
    private String message;
    private String status;

    public Meta() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeByte((byte) (error ? 1 : 0));
        dest.writeString(message);
        dest.writeString(status);
    }

    private Meta(Parcel in) {
        code = in.readInt();
        error = in.readByte() != 0;
        message = in.readString();
        status = in.readString();
    }

    public static final Parcelable.Creator<Meta> CREATOR = new Parcelable.Creator<Meta>() {
        @Override
        public Meta createFromParcel(Parcel source) {
            return new Meta(source);
        }

        @Override
        public Meta[] newArray(int size) {
            return new Meta[size];
        }
    };
}
