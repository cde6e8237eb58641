package com.galtatia.activities;

import android.os.Bundle;
import android.widget.Toast;

import com.galtatia.R;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.order.CustomerOrder;
import com.galtatia.models.payment.PaymentMethod;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Navigator;
import com.galtatia.util.PaymentMethodUtils;
import com.google.gson.Gson;
import com.phonepe.intent.sdk.api.PhonePe;
import com.phonepe.intent.sdk.api.PhonePeInitException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Pays online for a running cash order ("tracking_id"), from the orders list: the checkout's screen and
 * options for the order's amount due, paid as that cash order; once paid, the post-payment confirmation.
 */
@AndroidEntryPoint
public class OrderPostPaymentActivity extends Hilt_OrderPostPaymentActivity implements OkHttpTaskListener {

    private CustomerOrder order;
    private boolean phonePeHidden;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As the cart: a hidden answer (which may come after the order is shown) or an init failure drops UPI101.
        try {
            PhonePe.shouldShow(phonePeVisible -> {
                phonePeHidden = !phonePeVisible;
                if (order != null) runOnUiThread(this::initializeViews);
            });
        } catch (PhonePeInitException e) {
            e.printStackTrace();
            phonePeHidden = true;
        }
        ApiManager.getOrderConfirmation(this, getIntent().getStringExtra("tracking_id"));
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int requestCode, String url) {
        try {
            JSONObject json = new JSONObject(response);
            Meta meta = new Gson().fromJson(json.getJSONObject("meta").toString(), Meta.class);
            if (meta.isError()) {
                Toast.makeText(this, meta.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            order = new Gson().fromJson(json.getJSONArray("orders").getJSONObject(0).toString(), CustomerOrder.class);
            initializeViews();
        } catch (JSONException e) {
            Toast.makeText(this, getString(R.string.error_msg_generic), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
    }

    /** None before the order is here; cash never: its handler places the cart as a new order; UPI101 not when PhonePe is hidden. */
    @Override
    protected ArrayList<PaymentMethod> paymentMethods() {
        if (order == null) return new ArrayList<>();
        ArrayList<PaymentMethod> methods = PaymentMethodUtils.removePaymentOption("cash", super.paymentMethods());
        return phonePeHidden ? PaymentMethodUtils.removePaymentOption("UPI101", methods) : methods;
    }

    @Override
    protected String cashOrderId() {
        return order == null ? "" : String.valueOf(order.getId());
    }

    @Override
    protected String payableAmount() {
        return order == null ? "0" : String.valueOf(order.getTotal_due());
    }

    @Override
    protected void confirm(String paymentOptionCode) {
        Navigator.postPaymentConfirmedActivity(this, true, false);
    }
}
