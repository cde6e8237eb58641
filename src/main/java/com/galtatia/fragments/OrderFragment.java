package com.galtatia.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galtatia.ProjectFragment;
import com.galtatia.R;
import com.galtatia.activities.MainActivity;
import com.galtatia.activities.OrderFeedbackActivity;
import com.galtatia.activities.OrderPostPaymentActivity;
import com.galtatia.adapters.OrderAdapter;
import com.galtatia.cart.CartViewModel;
import com.galtatia.databinding.FragmentOrdersBinding;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.getCart.GetCart;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.order.CustomerOrder;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.ApiManager;
import com.fr.settings.AppSettings;
import com.galtatia.util.Navigator;
import com.galtatia.util.Util;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The customer's orders, running ones first as the server sends them: track, cancel, rate,
 * reorder and open the details of each.
 */
public class OrderFragment extends ProjectFragment implements OkHttpTaskListener, OrderAdapter.OrderListener {

    private FragmentOrdersBinding binding;
    private final ArrayList<CustomerOrder> orders = new ArrayList<>();
    private OrderAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOrdersBinding.inflate(inflater, container, false);
        binding.toolBar.textTitle.setText(getString(R.string.manage_orders));
        binding.toolBar.buttonBack.setOnClickListener(v -> requireActivity().onBackPressed());
        binding.toolBar.layoutRefresh.setOnClickListener(v -> loadOrders());
        binding.swipeRefresh.setOnRefreshListener(this::loadOrders);
        binding.layoutNonetwork.taptoretryconnection.setOnClickListener(v -> loadOrders());
        binding.layoutOrdernow.setOnClickListener(v -> Navigator.mainActivity(requireActivity()));
        adapter = new OrderAdapter(requireContext(), orders, this);
        binding.recyclerOrders.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerOrders.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (requireActivity() instanceof MainActivity) {
            ((MainActivity) requireActivity()).setBottomNavVisibility(false);
        }
        loadOrders();
    }

    private void loadOrders() {
        if (!Util.isUserLoggedIn(requireContext())) {
            showOrders(new ArrayList<>());
            binding.swipeRefresh.setRefreshing(false);
            return;
        }
        binding.relativeProgress.setVisibility(View.VISIBLE);
        binding.layoutNonetwork.getRoot().setVisibility(View.GONE);
        ApiManager.getCustomerOrders(this, 15, 1);
    }

    private void showOrders(ArrayList<CustomerOrder> list) {
        orders.clear();
        orders.addAll(list);
        adapter.notifyDataSetChanged();
        binding.rlNoOrder.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
        binding.recyclerOrders.setVisibility(orders.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int requestCode, String url) {
        if (binding == null) return;
        binding.relativeProgress.setVisibility(View.GONE);
        binding.swipeRefresh.setRefreshing(false);
        Meta meta;
        JSONObject json;
        try {
            json = new JSONObject(response);
            meta = new Gson().fromJson(json.getJSONObject("meta").toString(), Meta.class);
        } catch (JSONException e) {
            Toast.makeText(getContext(), getString(R.string.error_msg_generic), Toast.LENGTH_SHORT).show();
            return;
        }
        if (meta.isError()) {
            Toast.makeText(getContext(), meta.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (requestCode) {
            case ApiManager.ASYNC_CUSTOMER_ORDERS:
                ArrayList<CustomerOrder> list = new Gson().fromJson(json.optJSONArray("orders") == null ? "[]"
                        : json.optJSONArray("orders").toString(), new TypeToken<ArrayList<CustomerOrder>>() {}.getType());
                showOrders(list);
                break;
            case ApiManager.ASYNC_CANCEL_ORDER:
                Toast.makeText(getContext(), meta.getMessage(), Toast.LENGTH_SHORT).show();
                loadOrders();
                break;
            case ApiManager.ASYNC_REPEAT_ORDER:
                // The server has put the order's items in the cart; bring the local cart and its bill up to date.
                new ViewModelProvider(requireActivity()).get(CartViewModel.class).updateCartProductsFromApi(new Gson().fromJson(response, GetCart.class).getCart());
                Toast.makeText(getContext(), meta.getMessage(), Toast.LENGTH_SHORT).show();
                Navigator.activityCart(getActivity());
                break;
        }
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        if (binding == null) return;
        binding.relativeProgress.setVisibility(View.GONE);
        binding.swipeRefresh.setRefreshing(false);
        binding.layoutNonetwork.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onTrackOrder(CustomerOrder order, int position) {
        Navigator.trackOrderActivity(requireContext(), order.getTracking_id(), false);
    }

    @Override
    public void onCancelOrder(String tracking_id, String available_balance) {
        new AlertDialogBox.Builder()
                .setTitle(getString(R.string.msg_cancel_order_confirm))
                .setTextPositiveAction(getString(R.string.button_yes))
                .setTextNegativeAction(getString(R.string.button_no))
                .setAlertDialogDoubleActionListener(new AlertDialogBox.AlertDialogDoubleActionListener() {
                    @Override
                    public void onPositiveActionAlert() {
                        binding.relativeProgress.setVisibility(View.VISIBLE);
                        ApiManager.cancelOrder(OrderFragment.this, tracking_id);
                    }

                    @Override
                    public void onNegativeActionAlert() {
                    }
                })
                .buildDialog(requireContext());
    }

    @Override
    public void onPostPayment(CustomerOrder order, boolean for_repeatOrder, int position) {
        if (for_repeatOrder) {
            onReorder(order);
        } else {
            // Paying online for a running cash order is the payment screens' job.
            Intent intent = new Intent(getActivity(), OrderPostPaymentActivity.class);
            intent.putExtra("tracking_id", order.getTracking_id());
            startActivity(intent);
        }
    }

    @Override
    public void onReorder(CustomerOrder order) {
        binding.relativeProgress.setVisibility(View.VISIBLE);
        ApiManager.placeReorder(this, order.getId(), AppSettings.getValue(requireContext(), "PREF_OUTLET_ID", ""));
    }

    @Override
    public void onRateOrder(String tracking_id, int position) {
        Intent intent = new Intent(getActivity(), OrderFeedbackActivity.class);
        intent.putExtra("give_feedback", tracking_id);
        startActivity(intent);
    }

    @Override
    public void onItemClick(CustomerOrder order, boolean is_from_completed, int position) {
        if (is_from_completed) {
            Navigator.pastOrderDetailsActivity(requireContext(), order);
        } else {
            Navigator.trackOrderActivity(requireContext(), order.getTracking_id(), false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
