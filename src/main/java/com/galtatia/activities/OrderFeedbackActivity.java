package com.galtatia.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.databinding.LayoutFeedbackV2Binding;
import com.galtatia.models.feedback.Feedback;
import com.galtatia.models.getCart.Item;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.order.CustomerOrder;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Navigator;
import com.galtatia.util.Util;
import com.galtatia.viewmodels.OrderFeedbackActivityViewModel;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rates a delivered order: food and delivery stars, a remark, and whether everything arrived.
 * Opened for the latest order without feedback (push TR-005 or at start, result 13) and from
 * "Rate order" in the orders list; the tracking id comes as "give_feedback".
 */
public class OrderFeedbackActivity extends ProjectActivity implements OkHttpTaskListener, View.OnClickListener {

    private LayoutFeedbackV2Binding binding;
    private OrderFeedbackActivityViewModel viewModel;
    private String trackingId;
    private CustomerOrder order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutFeedbackV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(OrderFeedbackActivityViewModel.class);
        trackingId = getIntent().getStringExtra("give_feedback");
        binding.toolBar.textTitle.setText(getString(R.string.rate_order));
        binding.toolBar.buttonBack.setOnClickListener(this);
        binding.toolBar.buttonSchedule.setVisibility(View.GONE);
        binding.buttonSubmit.setOnClickListener(this);
        binding.buttonReceivedOrderYes.setOnClickListener(this);
        binding.buttonReceivedOrderNo.setOnClickListener(this);
        binding.textViewDetails.setOnClickListener(this);
        binding.buttonCall.setOnClickListener(this);
        ApiManager.fetchTrackOrderDetails(this, trackingId);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.button_back) {
            onBackPressed();
        } else if (id == R.id.button_submit) {
            if (binding.ratingFood.getRating() < 1) {
                Toast.makeText(this, getString(R.string.msg_rate_food_first), Toast.LENGTH_SHORT).show();
                return;
            }
            ApiManager.createOrderFeedback(this, trackingId, binding.ratingFood.getRating(), binding.ratingDelivery.getRating(),
                    binding.editRemark.getText().toString());
        } else if (id == R.id.button_received_order_yes || id == R.id.button_received_order_no) {
            ApiManager.itemsNotDelivered(this, trackingId, id == R.id.button_received_order_yes);
        } else if (id == R.id.text_view_details && order != null) {
            Navigator.orderDetailsFromFeedbackActivity(this, order);
        } else if (id == R.id.button_call) {
            Util.contactCallCentre(this);
        }
    }

    private void showOrder(CustomerOrder order) {
        this.order = order;
        StringBuilder items = new StringBuilder();
        if (order.getItems() != null) {
            for (Item item : order.getItems()) {
                if (items.length() > 0) items.append(", ");
                items.append(item.getQuantity()).append(" x ").append(item.getName());
            }
        }
        binding.textOrderItems.setText(items.toString());
        binding.textOrderPrice.setText("\u20B9" + order.getTotal_payable());
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int requestCode, String url) {
        Meta meta;
        JSONObject json;
        try {
            json = new JSONObject(response);
            meta = new Gson().fromJson(json.getJSONObject("meta").toString(), Meta.class);
        } catch (JSONException e) {
            Toast.makeText(this, getString(R.string.error_msg_generic), Toast.LENGTH_SHORT).show();
            return;
        }
        if (meta.isError()) {
            Toast.makeText(this, meta.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (requestCode) {
            case ApiManager.ASYNC_TRACK_ORDER_DETAILS:
                JSONArray trackers = json.optJSONArray("order_trackers");
                if (trackers != null && trackers.length() > 0) {
                    showOrder(new Gson().fromJson(trackers.optJSONObject(0).toString(), CustomerOrder.class));
                }
                break;
            case ApiManager.ASYNC_ORDER_DELIVERED:
                binding.layoutQuestionReceivedOrder.setVisibility(View.GONE);
                Toast.makeText(this, meta.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            case ApiManager.ASYNC_CREATE_ORDER_FEEDBACK:
                Feedback latest = Util.getCustomerFeedback(this);
                if (latest != null && trackingId != null && trackingId.equals(latest.getTracking_id())) {
                    latest.setFeedback_given(true);
                }
                viewModel.clearFeedbackLiveData();
                Toast.makeText(this, meta.getMessage(), Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        Toast.makeText(this, getString(R.string.msg_citrus_internet_error), Toast.LENGTH_SHORT).show();
    }
}
