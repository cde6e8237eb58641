package com.galtatia.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.galtatia.R;
import com.galtatia.cart.CartViewModel;
import com.galtatia.databinding.ActivityOrderDetailBinding;
import com.galtatia.models.customer.Address;
import com.galtatia.models.getCart.GetCart;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.order.CustomerOrder;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.ApiManager;
import com.fr.settings.AppSettings;
import com.galtatia.util.Navigator;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Details of one past order ("pastOrder", the order as JSON): items and bill, delivery address,
 * payment, and a reorder button that puts the same items in the cart.
 */
@AndroidEntryPoint
public class OrderDetailActivity extends Hilt_OrderDetailActivity implements OkHttpTaskListener, View.OnClickListener {

    private ActivityOrderDetailBinding binding;
    private CustomerOrder order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrderDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        order = new Gson().fromJson(getIntent().getStringExtra("pastOrder"), CustomerOrder.class);
        binding.toolBar.textTitle.setText(getString(R.string.title_order_details));
        binding.toolBar.buttonBack.setOnClickListener(this);
        binding.toolBar.textSave.setVisibility(View.GONE);
        binding.buttonReorder.setOnClickListener(this);
        binding.buttonInvite.setOnClickListener(this);
        showOrder();
    }

    private void showOrder() {
        binding.textTrackingId.setText(order.getTracking_id());
        binding.textDeliveryStatus.setText(order.getStatus() == null ? "" : order.getStatus().getStatus());
        binding.textDeliveryDate.setText(new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH)
                .format(new Date(order.getPlaced_at() * 1000L)));
        binding.orderDetailView.setCustomerOrderDetailsData(order);
        Address address = order.getCustomer_address();
        if (address != null) {
            binding.textAddressTag.setText(address.getAddress_type());
            binding.textAddressLine.setText(address.getAddress_line());
            binding.textAddressLandmark.setText(address.getFormatted_landmark());
        }
        binding.textPaymentMethod.setText(order.getPayment_option());
        binding.textAmountDue.setText("\u20B9" + order.getTotal_due());
        binding.layoutAmountToPay.setVisibility(order.getTotal_due() > 0 ? View.VISIBLE : View.GONE);
        binding.relativeCashback.setVisibility(order.getCashback_amount() > 0 ? View.VISIBLE : View.GONE);
        binding.textTotalCashback.setText("\u20B9" + order.getCashback_amount());
        binding.relativeRefund.setVisibility(order.getRefund() != null ? View.VISIBLE : View.GONE);
        binding.buttonReorder.setVisibility(order.isAllowed_to_repeat() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.button_back) {
            onBackPressed();
        } else if (id == R.id.button_reorder) {
            binding.progressCircular.setVisibility(View.VISIBLE);
            ApiManager.placeReorder(this, order.getId(), AppSettings.getValue(this, "PREF_OUTLET_ID", ""));
        } else if (id == R.id.button_invite) {
            Navigator.shareReferralCode(this);
        }
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int requestCode, String url) {
        binding.progressCircular.setVisibility(View.GONE);
        Meta meta;
        try {
            meta = new Gson().fromJson(new JSONObject(response).getJSONObject("meta").toString(), Meta.class);
        } catch (JSONException e) {
            Toast.makeText(this, getString(R.string.error_msg_generic), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, meta.getMessage(), Toast.LENGTH_SHORT).show();
        if (!meta.isError() && requestCode == ApiManager.ASYNC_REPEAT_ORDER) {
            // The server put the order's items in the cart; bring the local cart and its bill up to date.
            new ViewModelProvider(this).get(CartViewModel.class).updateCartProductsFromApi(new Gson().fromJson(response, GetCart.class).getCart());
            Navigator.activityCart(this);
            finish();
        }
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        binding.progressCircular.setVisibility(View.GONE);
        binding.layoutNonetwork.getRoot().setVisibility(View.VISIBLE);
    }
}
