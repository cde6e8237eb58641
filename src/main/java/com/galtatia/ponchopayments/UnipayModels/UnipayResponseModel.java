package com.galtatia.ponchopayments.UnipayModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtatia.models.meta.Meta;
import com.google.gson.Gson;

/**
 * Unipay reply. A meta object means an error; otherwise success, linked and eligible carry the
 * outcome and data the gateway details. It travels between screens as its JSON.
 */
public class UnipayResponseModel implements Parcelable {
    private Meta meta;
    private Boolean success;
    private Boolean linked;
    private Boolean eligible;
    private String message;
    private String status;
    private String merchant_order_id;
    private UnipayDataResponse data;

    public Meta getMeta() {
        return meta;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Boolean getLinked() {
        return linked;
    }

    public Boolean getEligible() {
        return eligible;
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

    public String getMerchant_order_id() {
        return merchant_order_id;
    }

    public UnipayDataResponse getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<UnipayResponseModel> CREATOR = new Creator<UnipayResponseModel>() {
        @Override
        public UnipayResponseModel createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), UnipayResponseModel.class);
        }

        @Override
        public UnipayResponseModel[] newArray(int size) {
            return new UnipayResponseModel[size];
        }
    };
}
