package com.galtatia.ponchopayments.wallet;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.PaymentFragment;
import com.galtatia.ponchopayments.dialogs.PaymentStatusDialog;
import com.galtatia.ponchopayments.fragments.UpiIdBottomSheetFragment;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UPI102: pays by UPI id. The customer types the id in UpiIdBottomSheetFragment; the payment
 * server checks it (axis/pre_validate_VPA, 2401), then sends the payment request to it
 * (axis/generate_token, 2402), whose approval PaymentStatusDialog waits for.
 */
public class UpiPaymentFlow extends BasePaymentRequestHandler implements UpiIdBottomSheetFragment.UpiIdListener, PaymentStatusDialog.ResultListener {

    private Fragment fragment;
    private Context context;
    private UpiIdBottomSheetFragment sheet;
    private String upiId;

    @Override
    public void startWalletPayment(PaymentCallback callback, Fragment fragment, Context context, PaymentRequest paymentRequest) {
        this.fragment = fragment;
        this.context = context;
        init(paymentRequest, null, callback, context);
        sheet = new UpiIdBottomSheetFragment();
        sheet.setListener(this);
        sheet.show(fragment.getChildFragmentManager(), sheet.getTag());
    }

    @Override
    public void onUpiIdEntered(String upiId) {
        this.upiId = upiId;
        PaymentApi.validateAxisVpa(sheet, paymentRequest.getAuthToken(), upiId);
    }

    @Override
    public void onUpiIdCancelled() {
        onStatusError(StatusEnum.PAYMENT_CANCEL_CODE);
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int requestCode, String url) {
        try {
            JSONObject json = new JSONObject(response);
            Meta meta = new Gson().fromJson(json.getJSONObject("meta").toString(), Meta.class);
            if (meta == null || meta.isError()) {
                sheet.dismiss();
                onError(meta == null ? StatusEnum.GENERIC_ERROR_CODE.getCode() : meta.getCode(),
                        meta == null ? context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()) : meta.getMessage());
            } else if (requestCode == 2401) {
                // The id is valid: the payment request goes to it.
                PaymentApi.generateAxisToken(sheet, paymentRequest.getAuthToken(), paymentRequest.getCashOrderId(),
                        String.valueOf(paymentRequest.getAddress().getId()), String.valueOf(paymentRequest.isCurrencyReedemed()),
                        String.valueOf(paymentRequest.getPaymentOption().getId()), paymentRequest.getOrderTime(),
                        paymentRequest.getOutletServiceType(), upiId);
            } else {
                sheet.dismiss();
                new PaymentStatusDialog(new WeakReference<>(context), json.getString("merchant_txn_id"), this,
                        json.getInt("time_to_live"), PaymentStatusDialog.GatewayType.AXIS, "", paymentRequest);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sheet.dismiss();
            onError(StatusEnum.PARSING_ERROR_CODE.getCode(), context.getString(StatusEnum.PARSING_ERROR_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel()));
        }
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        sheet.dismiss();
        onError(StatusEnum.INTERNET_ERROR_CODE.getCode(), context.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()));
    }

    @Override
    public void onPaymentComplete(String response) {
        Intent intent = new Intent();
        intent.putExtra("payment_axis_upi_response", response);
        ((PaymentFragment) fragment).onPaymentConfirmation(intent, "payment_axis_upi_response");
    }

    @Override
    public void onFinished(Boolean noResponse) {
        onStatusError(StatusEnum.PAYMENT_CANCEL_CODE);
    }
}
