/*
 * Base for bill-fetching request handlers: it checks a reply's "meta" object before Gson parses
 * its "bill" object into a type the caller chooses, and it starts activities for a result from a
 * host fragment. parseBillAs goes through extractBill, so a failed meta check surfaces as
 * PaymentMetaException, not as a parsed bill.
 */
package com.galtatia.ponchopayments.unipay;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.PaymentMetaException;
import com.galtatia.ponchopayments.internal.BaseRequestHandler;
import com.galtatia.ponchopayments.paymentInterface.WalletPaymentLauncher;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseBillFetcher extends BaseRequestHandler implements WalletPaymentLauncher, OkHttpTaskListener {

    public <T> T parseBillAs(Class<T> billType, String response) throws JSONException, PaymentMetaException {
        return new Gson().fromJson(extractBill(response), billType);
    }

    public void launchForResult(Intent intent, Fragment host, int requestCode) {
        host.startActivityForResult(intent, requestCode);
    }

    public String extractBill(String response) throws JSONException, PaymentMetaException {
        JSONObject jsonObject = new JSONObject(response);
        Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
        // Only code 200 passes; for example code 401 throws PaymentMetaException carrying that
        // meta. A missing "meta" or "bill" key throws JSONException instead.
        if (meta != null && meta.getCode() == 200) {
            return jsonObject.getJSONObject("bill").toString();
        } else {
            throw new PaymentMetaException(meta);
        }
    }


}
