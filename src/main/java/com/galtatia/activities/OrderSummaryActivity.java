package com.galtatia.activities;

import android.os.Bundle;
import android.widget.Toast;

import com.fr.settings.AppSettings;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.databinding.ActivityOrderSummaryBinding;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.ordercheckout.Order;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Util;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Summary of the order just placed (the saved transaction id): its bill, address and, for a
 * pre-order, the date and time chosen ("pre_order_date", "pre_order_time").
 */
public class OrderSummaryActivity extends ProjectActivity implements OkHttpTaskListener {

    private ActivityOrderSummaryBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrderSummaryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initializeViews();
        ApiManager.getOrderConfirmation(this, AppSettings.getValue(this, "PREF_ORDER_TRANSACTION_ID", ""));
    }

    @Override
    public void initializeViews() {
        binding.toolBar.textTitle.setText(getString(R.string.title_order_confirmation));
        binding.toolBar.buttonBack.setOnClickListener(v -> onBackPressed());
        binding.textDate.setText(getIntent().getStringExtra("pre_order_date"));
        binding.textTimeForDelivery.setText(getIntent().getStringExtra("pre_order_time"));
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int requestCode, String url) {
        if (requestCode == 498) {
            new Thread(() -> {
                Util.getRefreshAuthToken(this);
                task.restartTask(Util.getHeaders(this));
            }).start();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
            if (meta != null && !meta.isError()) {
                Order order = new Gson().fromJson(jsonObject.getJSONArray("orders").getJSONObject(0).toString(), Order.class);
                binding.orderDetailView.setOrderDetailsData(order);
                if (order.getCustomer_address() != null) {
                    binding.textAddressLocality.setText(order.getCustomer_address().getFormatted_locality());
                }
            } else {
                Toast.makeText(this, "Unable to load order details.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable to load order details.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
    }
}
