/*
 * Handles activity results for the WAL107 payment code, but only when the hosting fragment is a
 * PaymentFragment; results under a LinkFragment are accepted and dropped. Request code 2006
 * carries a JSON string under "airtelData". A code of 200 starts AirtelPaymentAddMoneyAndPay with
 * the customer's phone number under request code 2005. Any other code, a null intent or unparsable
 * JSON is reported through onError. The later 2005 result is handed straight back to the
 * PaymentFragment.
 */
package com.galtatia.ponchopayments.b;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.PaymentFragment;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.activity.AirtelPaymentAddMoneyAndPay;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.paymentInterface.WalletPaymentLauncher;
import com.galtatia.ponchopayments.utils.StatusEnum;

import org.json.JSONException;
import org.json.JSONObject;

class AirtelWalletHandler extends BasePaymentHandler {
    /**
     * Taken from the fragment once, at construction, and used for every string resource lookup
     * below.
     */
    private Context context;

    AirtelWalletHandler(Fragment fragment, WalletPaymentLauncher airtelWallet,
            PaymentRequest paymentRequest, PaymentCallback paymentCallback,
            LinkWalletCallback linkWalletCallback) {
        super(fragment, airtelWallet, paymentRequest, paymentCallback, linkWalletCallback);
        context = fragment.getContext();
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        // What happens depends on the fragment's runtime type, so any other Fragment subclass gets
        // no handling at all.
        if (fragment instanceof PaymentFragment) {
            handleResult(requestCode, data);
        } else if (fragment instanceof LinkFragment) {
            onLinkFragmentResult(requestCode, data);
        }
    }

    private void onLinkFragmentResult(int requestCode, Intent data) {
        // nothing to do for the link flow
    }

    /**
     * Only request codes 2005 and 2006 are acted on, and any other code is ignored without a
     * callback.
     */
    private void handleResult(int requestCode, Intent data) {
        switch (requestCode) {
            case 2005:
                handleAirtelResult(data);
                break;
            case 2006:
                parseAirtelResponse(data);
                break;
            default:
                break;

        }
    }

    private void handleAirtelResult(Intent data) {
        ((PaymentFragment) fragment).handleAirtelAddMoneyAndPayResult(data);
    }

    private void parseAirtelResponse(Intent airtelIntent) {

        if (airtelIntent == null) {
            // Reports error code 900 with the option-selection message, formatted with the literal
            // label passed here.
            onError(900, context.getResources().getString(
                    R.string.text_payment_option_selection_error,
                    "Airtel"));
            return;
        }

        String response = airtelIntent.getStringExtra("airtelData");

        try {
            // A malformed string or a missing "code" key throws JSONException, which the catch
            // below reports as a parsing error.
            JSONObject jsonObject = new JSONObject(response);
            Integer statusCode = jsonObject.getInt("code");
            if (statusCode != null && statusCode == 200) {
                launchAirtelAddMoney(airtelIntent);
            } else {
                // For {"code":401,"message":"Denied"} this reports onError(401, "Denied"), while a
                // missing "message" key throws and becomes a parsing error instead.
                int errorCode = statusCode != null ? statusCode : StatusEnum.GENERIC_ERROR_CODE
                        .getCode();
                String errorMsg = statusCode != null ? jsonObject.getString("message")
                        : context.getResources().getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
                onError(errorCode, errorMsg);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onError(StatusEnum.PARSING_ERROR_CODE.getCode(),
                    context.getResources().getString(StatusEnum.PARSING_ERROR_CODE.getResourceId()));
        }

    }

    private void launchAirtelAddMoney(Intent airtelIntent) {
        Intent intent = new Intent(context, AirtelPaymentAddMoneyAndPay.class);

        Bundle params = new Bundle();
        // The phone number is read from the original request's customer, so getCustomer() must
        // return a customer here.
        params.putString("airtelMobileNumber", paymentRequest.getCustomer().getPhone_no());
        intent.putExtras(params);
        // Android delivers the outcome to this fragment's onActivityResult with request code 2005,
        // which handleResult routes to the PaymentFragment.
        fragment.startActivityForResult(intent, 2005);
    }
}
