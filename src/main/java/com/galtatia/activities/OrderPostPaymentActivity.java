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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
    public void noAvailableInternetConnection(String url, int requestCode) {
        Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
    }

    /** None before the order is here; cash never: its handler places the cart as a new order. */
    @Override
    protected ArrayList<PaymentMethod> paymentMethods() {
        return order == null ? new ArrayList<>() : PaymentMethodUtils.removePaymentOption("cash", super.paymentMethods());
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
