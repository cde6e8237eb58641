package com.fenrorio.sdkui.ui.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.CitrusResponse;

/**
 * The outcome of a wallet-UI payment handed back to the app: either the gateway's transaction
 * response or the error that stopped it.
 */
public class ResultModel implements Parcelable {

    private final CitrusError error;
    private final TransactionResponse transactionResponse;

    public ResultModel(CitrusError error, TransactionResponse transactionResponse) {
        this.error = error;
        this.transactionResponse = transactionResponse;
    }

    protected ResultModel(Parcel in) {
        String message = in.readString();
        int statusCode = in.readInt();
        if (message != null) {
            error = new CitrusError(message, CitrusResponse.Status.FAILED);
            error.setStatusCode(statusCode);
        } else {
            error = null;
        }
        transactionResponse = in.readParcelable(TransactionResponse.class.getClassLoader());
    }

    public CitrusError getError() {
        return error;
    }

    public TransactionResponse getTransactionResponse() {
        return transactionResponse;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(error != null ? error.getMessage() : null);
        dest.writeInt(error != null ? error.getStatusCode() : 0);
        dest.writeParcelable(transactionResponse, flags);
    }

    public static final Creator<ResultModel> CREATOR = new Creator<ResultModel>() {
        @Override
        public ResultModel createFromParcel(Parcel in) {
            return new ResultModel(in);
        }

        @Override
        public ResultModel[] newArray(int size) {
            return new ResultModel[size];
        }
    };
}
