package com.galtatia.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.databinding.ActivityTrackOrderBinding;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.order.TrackOrder;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Navigator;
import com.galtatia.util.Util;
import com.galtatia.viewmodels.ActivityTrackOrderViewModel;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Live status of one running order, by tracking id ("active_order_tracking_id"). The status is
 * fetched again every half minute and whenever a push about the order arrives. Once delivered,
 * the customer says whether everything arrived. The rider map needs Google's map view, which is
 * not shown here.
 */
public class ActivityTrackOrder extends ProjectActivity implements OkHttpTaskListener, View.OnClickListener {

    private static final long REFRESH_INTERVAL_MS = 30 * 1000;

    private ActivityTrackOrderBinding binding;
    private ActivityTrackOrderViewModel viewModel;
    private String trackingId;
    private boolean isFromConfirmation;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refreshTask = this::refresh;

    private final BroadcastReceiver activeOrderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTrackOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        trackingId = getIntent().getStringExtra("active_order_tracking_id");
        isFromConfirmation = getIntent().getBooleanExtra("is_from_confirmation", false);
        binding.buttonDelivered.setOnClickListener(this);
        binding.buttonNotDelivered.setOnClickListener(this);
        binding.relativeCross.setOnClickListener(this);
        binding.relativeMap.setVisibility(View.GONE);

        viewModel = new ViewModelProvider(this).get(ActivityTrackOrderViewModel.class);
        viewModel.getCctBannerLiveData().observe(this, banner -> {
            binding.relativeDeliveryNearby.setVisibility(banner == null ? View.GONE : View.VISIBLE);
            if (banner != null) binding.textDeliveryNearby.setText(banner.getAction_title());
        });
        String[] latLng = AddressUtil.getLatLng().split(",");
        viewModel.getTrackingCctBanners(latLng[0], latLng.length > 1 ? latLng[1] : "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(activeOrderReceiver, new IntentFilter("ACTION_UPDATE_ACTIVE_ORDER"));
        refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(activeOrderReceiver);
        handler.removeCallbacks(refreshTask);
    }

    private void refresh() {
        handler.removeCallbacks(refreshTask);
        binding.relativeProgress.setVisibility(View.VISIBLE);
        ApiManager.fetchTrackOrderDetails(this, trackingId);
    }

    private void showOrder(TrackOrder order) {
        binding.relativeTrackingNotPresent.setVisibility(View.GONE);
        String status = order.getStatus() == null ? "" : order.getStatus().getStatus();
        boolean cancelled = "cancelled".equalsIgnoreCase(status);
        boolean delivered = "delivered".equalsIgnoreCase(status);
        binding.orderCancelled.setVisibility(cancelled ? View.VISIBLE : View.GONE);
        binding.linearDeliveryDetails.setVisibility(cancelled ? View.GONE : View.VISIBLE);
        binding.textOrderReceived.setText(status.isEmpty() ? "" : "Order " + Util.capWord(status)); // as Home's running-order ribbon words it
        boolean preordered = order.isPrebooked() && "preordered".equalsIgnoreCase(status);
        binding.relativePreorder.setVisibility(preordered ? View.VISIBLE : View.GONE);
        binding.textPreorderTime.setText(order.getOrder_time());
        binding.relativeEta.setVisibility(order.getEta_order() > 0 && !delivered && !cancelled ? View.VISIBLE : View.GONE);
        binding.textEta.setText(order.getEta_order() + " mins");
        binding.buttonDelivered.setVisibility(delivered ? View.VISIBLE : View.GONE);
        binding.buttonNotDelivered.setVisibility(delivered ? View.VISIBLE : View.GONE);
        if (!delivered && !cancelled && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            handler.postDelayed(refreshTask, REFRESH_INTERVAL_MS);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.button_delivered || id == R.id.button_not_delivered) {
            ApiManager.itemsNotDelivered(this, trackingId, id == R.id.button_delivered);
        } else if (id == R.id.relative_cross) {
            onBackPressed();
        }
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int requestCode, String url) {
        binding.relativeProgress.setVisibility(View.GONE);
        Meta meta;
        JSONObject json;
        try {
            json = new JSONObject(response);
            meta = new Gson().fromJson(json.getJSONObject("meta").toString(), Meta.class);
        } catch (JSONException e) {
            binding.relativeTrackingNotPresent.setVisibility(View.VISIBLE);
            return;
        }
        if (requestCode == ApiManager.ASYNC_TRACK_ORDER_DETAILS) {
            JSONArray trackers = json.optJSONArray("order_trackers");
            if (meta.isError() || trackers == null || trackers.length() == 0) {
                binding.relativeTrackingNotPresent.setVisibility(View.VISIBLE);
            } else {
                showOrder(new Gson().fromJson(trackers.optJSONObject(0).toString(), TrackOrder.class));
            }
        } else if (requestCode == ApiManager.ASYNC_ORDER_DELIVERED) {
            binding.buttonDelivered.setVisibility(View.GONE);
            binding.buttonNotDelivered.setVisibility(View.GONE);
            Toast.makeText(this, meta.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        binding.relativeProgress.setVisibility(View.GONE);
        Toast.makeText(this, getString(R.string.msg_citrus_internet_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // Coming from the order confirmation there is no screen left behind this one.
        if (isFromConfirmation) {
            Navigator.mainActivity(this);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
