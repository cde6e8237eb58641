/*
 * Shows an order confirmation screen that waits for the server to confirm the stored transaction
 * and then hands off to order tracking. On the first onResume it schedules one confirmation
 * request 3000 ms later. onTaskComplete retries a 498 response after refreshing the auth token; on
 * a response carrying meta, it swaps the looping Lottie segment for a one-shot success or failure
 * segment. When that segment ends, the animator listener navigates onward and finishes the
 * activity. A success is also stored as the running order and, outside post-payment flows,
 * reported to several analytics services on a background thread.
 */
package com.galtatia.activities;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.fr.settings.AppSettings;
import com.fr.view.widget.NoInternetView;
import com.google.gson.Gson;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.analytics.BranchAnalyticsEvents;
import com.galtatia.analytics.CleverTapAnalyticsEvents;
import com.galtatia.analytics.FabricAnalytics;
import com.galtatia.analytics.FacebookAnalytics;
import com.galtatia.analytics.FirebaseAnalyticsEvents;
import com.galtatia.analytics.SingularAnalyticsEvents;
import com.galtatia.models.OutletServiceCharge;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.getCart.Customization;
import com.galtatia.models.getCart.Item;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.order.OrderStatus;
import com.galtatia.models.order.RunningOrders;
import com.galtatia.models.order.TrackOrder;
import com.galtatia.models.ordercheckout.Order;
import com.galtatia.models.outlet.Product;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.models.outletStructured.SProductSize;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Constants;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class OrderConfirmedActivity extends ProjectActivity implements View.OnClickListener, OkHttpTaskListener {

    private static final String TAG = LogUtils.makeLogTag(OrderConfirmedActivity.class);
    public static final String CASH_PAYMENT = "cash_payment";
    private LinearLayout button_back;
    private LinearLayout button_schedule;
    private LinearLayout button_receipt;
    private TextView text_title;
    private TextView text_order_status;
    public Toast toast;
    /**
     * Set by any completed task; from then on onResume only rebinds listeners and never schedules
     * another request.
     */
    private boolean isOrderPlaced = false;
    /**
     * Set once a response with meta has been shown, so later onResume calls stop re-running
     * initializeViews.
     */
    private boolean isResponseHandled = false;
    /**
     * Never reset, so runHandler posts the delayed request at most once per activity instance.
     */
    private boolean isRequestScheduled = false;
    /**
     * Assigned by a background thread started in onCreate, so it may still be null when
     * defaultConfigurations or the analytics runnable reads it; both handle null.
     */
    private SOutlet outlet;
    private Customer customer;
    private Toolbar toolbar;
    private NoInternetView noInternetView;
    private ArrayList<Integer> recommendation_list;
    /**
     * Recreated in every initializeViews call and used by runHandler to post the delayed request.
     */
    Handler mHandler;
    private boolean isPostPayment;
    private LottieAnimationView animationView;
    private String transactionId;
    /**
     * Orders from a successful confirmation; null until then. The animation-end listener reads it
     * to choose where to go.
     */
    private List<Order> orders;
    private boolean isFromPastOrder;
    private String previousScreen = Constants.PREVIOUS_SCREEN;

    /**
     * Builds a minimal running-order record from a confirmed order and publishes it through the
     * static Constants.RUNNING_ORDER. An empty order time means an immediate order ("placed"); any
     * other value marks it "preordered".
     */
    private void createRunningOrdersFromOrder(Order order) {
        RunningOrders runningOrders = new RunningOrders();
        TrackOrder trackOrder = new TrackOrder();
        trackOrder.setTracking_id(order.getTracking_id());
        trackOrder.setOrder_time(order.getOrder_time());
        trackOrder.setOrder_service_type("");
        OrderStatus orderStatus = new OrderStatus();
        if (order.getOrder_time().equalsIgnoreCase(""))
            orderStatus.setStatus("placed");
        else
            orderStatus.setStatus("preordered");
        trackOrder.setStatus(orderStatus);
        // Overwrites the empty service type set above with the code from the current address.
        trackOrder.setOrder_service_type(AddressUtil.getAddress().getOutletServiceCode());
        runningOrders.setOrder(trackOrder);
        Constants.RUNNING_ORDER = runningOrders;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirmed);
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
        // post_payment decides whether analytics are sent and where back navigation leads;
        // is_from_past_order decides where the animation end navigates.
        isPostPayment = getIntent().getBooleanExtra("post_payment", false);
        isFromPastOrder = getIntent().getBooleanExtra("is_from_past_order", false);
        initializeViews();
        this.transactionId = AppSettings.getValue(this, "PREF_ORDER_TRANSACTION_ID", "");
        // The offline view's retry restores the title, rebuilds the views and requests the
        // confirmation immediately, skipping runHandler's delay.
        noInternetView = new NoInternetView(findViewById(R.id.layout_nonetwork), "true", () -> {
                    text_title.setText(getString(R.string.title_order_confirmation));
                    noInternetView.setVisibility(false);
                    initializeViews();
                    getOrderConfirmation(transactionId);
                }
        );
        // The saved outlet is read off the main thread, so it may not be assigned yet when
        // onResume runs defaultConfigurations.
        new Thread(() -> outlet = Util.getSavedOutlet(OrderConfirmedActivity.this)).start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed request so it does not fire after destruction, then clears the
        // stored transaction id.
        mHandler.removeCallbacksAndMessages(null);
        AppSettings.setValue(this, "PREF_ORDER_TRANSACTION_ID", "");
    }

    private void getOrderConfirmation(String transaction_id) {
        ApiManager.getOrderConfirmation(OrderConfirmedActivity.this, transaction_id);
    }

    private void setUpToolBar() {
        toolbar = Util.genericView(OrderConfirmedActivity.this, R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(8);
        getSupportActionBar().setDisplayShowTitleEnabled(Boolean.FALSE);
    }

    @Override
    public void defaultConfigurations() {
        super.defaultConfigurations();
        button_schedule.setVisibility(View.INVISIBLE);
        // With no outlet yet, recommendations are not fetched and the list falls back to empty.
        if (outlet != null) {
            recommendation_list = Util.getRecommendedProducts(new WeakReference<Context>(OrderConfirmedActivity.this), String.valueOf(outlet.getBrand_id()));
        }
        if (recommendation_list == null)
            recommendation_list = new ArrayList<>();
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        setUpToolBar();
        this.button_back = Util.genericView(toolbar, R.id.button_back);
        text_title = Util.genericView(toolbar, com.galtatia.mealfulwraps.R.id.text_title);
        this.button_receipt = Util.genericView(toolbar, R.id.button_receipt);
        this.button_schedule = Util.genericView(toolbar, R.id.button_schedule);
        text_title.setText(getString(R.string.title_order_confirmation));
        text_order_status = Util.genericView(OrderConfirmedActivity.this, R.id.text_order_status);
        text_order_status.setText("Awaiting Order Status...");
        // Enlarges the back button's touch area, using its root view as the delegate host.
        Util.setTouchDeligate(button_back, button_back.getRootView(), 30, 50, 20, 10);
        mHandler = new Handler();
        animationView = Util.genericView(this, R.id.layout_anim);
        animationView.setAnimation("order_confirm_anim.json");
        // initializeViews runs more than once (onResume, offline retry), so earlier listeners are
        // removed first; otherwise each run would navigate again when the animation ends.
        animationView.removeAllAnimatorListeners();

        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Exactly one confirmed order opens its tracking screen directly. Several orders,
                // no parsed orders, or a past-order flow open the main screen with "trackorder"
                // and log a click event. The activity finishes in every case.
                if (!isFromPastOrder) {
                    if (orders != null && orders.size() == 1)
                        Navigator.trackOrderActivity(OrderConfirmedActivity.this, orders.get(0).getTracking_id(), true);
                    else {
                        Navigator.opeMainActivityAndClearAllStackedActivity(OrderConfirmedActivity.this, "trackorder");
                        Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN, "Track Order", "Track Order Button", -1, new WeakReference<Context>(OrderConfirmedActivity.this));
                    }
                } else {
                    Navigator.opeMainActivityAndClearAllStackedActivity(OrderConfirmedActivity.this, "trackorder");
                    Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN, "Track Order", "Track Order Button", -1, new WeakReference<Context>(OrderConfirmedActivity.this));
                }
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // Frames 0–61 repeat indefinitely (count -1) as the waiting state until a response
        // replaces them with a segment played once, whose end drives navigation.
        animationView.setMinAndMaxFrame(0, 61);
        animationView.setRepeatCount(-1);
        animationView.playAnimation();

        // May be null when no customer JSON is stored; the analytics runnable checks for a null
        // customer.
        customer = new Gson().fromJson(AppSettings.getValue(OrderConfirmedActivity.this, "PREF_USER_DATA",""), Customer.class);

        StyleSpan italicSpan = new StyleSpan(Typeface.ITALIC);
        SpannableStringBuilder str = new SpannableStringBuilder("CANCEL");
        str.setSpan(italicSpan, 0, 6,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

    }

    @Override
    public void setEventForViews() {
        super.setEventForViews();
        button_back.setOnClickListener(this);
        button_receipt.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // super handles the press first. The main screen is then opened with "trackorder" after a
        // post-payment flow and with no target otherwise.
        super.onBackPressed();
        if (isPostPayment)
            Navigator.opeMainActivityAndClearAllStackedActivity(OrderConfirmedActivity.this, "trackorder");
        else
            Navigator.opeMainActivityAndClearAllStackedActivity(OrderConfirmedActivity.this, null);
        LogUtils.verbose(TAG, "onBackPressed");

        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    /**
     * Invoked when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.button_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After any response, views are rebuilt only while nothing has been handled (e.g. a 498
        // retry still pending or a parse failure), and listeners are rebound. Before the first
        // response, it configures, binds and schedules the delayed request.
        if (isOrderPlaced) {
            if (!isResponseHandled)
                initializeViews();
            setEventForViews();
        } else {
            defaultConfigurations();
            setEventForViews();
            runHandler();
        }
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, previousScreen, getString(R.string.title_order_confirmation));
    }

    public void runHandler() {
        // The confirmation request waits 3000 ms and is posted only once.
        if (isRequestScheduled)
            return;
        isRequestScheduled = true;
        mHandler.postDelayed(
                () -> getOrderConfirmation(transactionId)
                , 3000);

    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        try {
            // Shows the offline view and swaps the title; the retry callback set in onCreate
            // restores both.
            noInternetView.setVisibility(true);
            text_title.setText(getString(R.string.title_data_services));
            switch (requestCode) {
                case ApiManager.ASYNC_ORDER_CONFIRM:
                    LogUtils.verbose(TAG, message);
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            Util.intentCreateToast(OrderConfirmedActivity.this, toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int requestCode, String url) {
        // Set for every response, the 498 retry included, so a later onResume does not schedule
        // another request; it rebuilds the views only until a confirmation has been handled.
        isOrderPlaced = true;
        switch (requestCode) {
            case 498:
                // Auth token expired: refresh it and retry the request with new headers
                new Thread(() -> {
                    Util.getRefreshAuthToken(OrderConfirmedActivity.this);
                    task.restartTask(Util.getHeaders(OrderConfirmedActivity.this));
                }).start();
                break;
            case ApiManager.ASYNC_ORDER_CONFIRM:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
                    // Meta without error is success, and meta with an error is a rejected order. A
                    // missing meta object throws in getJSONObject and lands in the catch, so the
                    // final else covers only Gson returning null.
                    if (meta != null && !meta.isError()) {
                        animationView.cancelAnimation();
                        // Frames 61–111 play once as the success segment; their end triggers the
                        // listener's navigation.
                        animationView.setMinAndMaxFrame(61, 111);
                        animationView.setRepeatCount(0);
                        animationView.playAnimation();
                        text_order_status.setText("Order Confirmed");
                        isResponseHandled = true;
                        // The orders array is parsed after the success UI has started. A malformed
                        // array therefore shows the error toast while the animation still ends and
                        // navigates with orders left null.
                        orders = Arrays.asList(new Gson().fromJson(jsonObject.getJSONArray("orders").toString(), Order[].class));
                        // Only a single order becomes the running order, matching the listener,
                        // which opens direct tracking only for exactly one order.
                        if (orders.size() == 1)
                            createRunningOrdersFromOrder(orders.get(0));
                        // Purchase analytics go out only outside post-payment flows; a
                        // post-payment flow hides the receipt button instead.
                        if (!isPostPayment)
                            sendPurchaseDataToFirebase(orders);
                        else
                            button_receipt.setVisibility(View.GONE);
                        break;
                    } else if (meta != null) {
                        animationView.cancelAnimation();
                        // Frames 165–208 play once as the failure segment; its end leads to the
                        // same listener, which opens the main screen because orders stays null.
                        animationView.setMinAndMaxFrame(165, 208);
                        animationView.setRepeatCount(0);
                        animationView.playAnimation();
                        text_order_status.setText(R.string.msg_order_not_placed);
                        isResponseHandled = true;
                        break;
                    } else {
                        Util.intentCreateToast(OrderConfirmedActivity.this, toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Util.intentCreateToast(OrderConfirmedActivity.this, toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    /**
     * Reports each confirmed order to the analytics services on a new thread. Any exception is
     * printed and stops reporting for the remaining orders; this includes the division by zero
     * that an item with quantity 0 causes.
     */
    private void sendPurchaseDataToFirebase(List<Order> orders) {

        Runnable runnable = () -> {
            try {
                // The outlet loaded in onCreate may be missing or lack its product-size map, so it
                // is reloaded from storage.
                if (outlet == null || outlet.getProductSizeMap() == null)
                    outlet = Util.getSavedOutlet(OrderConfirmedActivity.this);
                for (Order order : orders) {
                    Product[] products = new Product[order.getItems().size()];
                    int quantityCount = 0;
                    boolean is_subscription = false;
                    String brand_name = getString(R.string.app_name);
                    ArrayList<Bundle> items = new ArrayList<Bundle>();
                    double service_charges = 0.0;

                    // Sums every outlet service charge on the order; e.g. charges of 20 and 15
                    // give 35.0.
                    for (OutletServiceCharge outletServiceCharge : order.getOutlet_service_charges()) {
                        service_charges += outletServiceCharge.getAmount();
                    }

                    int index = 0;
                    for (Item item : order.getItems()) {

                        if (outlet == null) {
                            outlet = Util.getSavedOutlet(OrderConfirmedActivity.this);
                        }

                        // The item's pricable id is looked up in the outlet's size map. A missing
                        // entry leaves is_subscription unchanged, and once true it stays true for
                        // the rest of the order.
                        SProductSize orderProductSize = outlet.getProductSizeMap().get(item.getPricable_id());

                        if (orderProductSize != null && !is_subscription) {
                            is_subscription = orderProductSize.is_subscription_item();
                        }

                        int sum_price = item.getCost();
                        // When the cost is just the base item cost, add the customizations' cost per unit
                        if (sum_price / item.getQuantity() == item.getItem_cost()) {
                            int total_price = item.getItem_cost();
                            if (item.getCustomizations() != null && item.getCustomizations().size() > 0) {
                                for (Customization customization : item.getCustomizations()) {
                                    // Each customization cost is truncated to int before it is
                                    // added, so 9.99 contributes 9.
                                    total_price += (int) customization.getItem_cost();

                                }
                            }
                            sum_price = total_price * item.getQuantity();
                        }
                        Bundle param = new Bundle();
                        param.putString("item_name", item.getName());
                        param.putLong("achievement_id", item.getPricable_id());
                        param.putString("item_id", String.valueOf(item.getPricable_id()));
                        param.putString("quantity", String.valueOf(item.getQuantity()));
                        // price holds the line total for all units of the item, not the unit
                        // price.
                        param.putDouble("price", sum_price);
                        param.putString("item_brand", getString(R.string.app_name) + " | " + item.getBrand_name());
                        items.add(param);
                        Product product = new Product();
                        product.setName(item.getName());
                        product.setId(item.getPricable_id());
                        product.setPrice(sum_price);
                        products[index++] = product;
                        quantityCount += item.getQuantity();
                        // Starting from the app name, brand_name ends as the last item's brand,
                        // compared without case; e.g. items from brand P then brand Q report Q.
                        if (!brand_name.equalsIgnoreCase(item.getBrand_name()))
                            brand_name = item.getBrand_name();
                    }
                    // index equals the number of items processed and is passed as the item count
                    // to each service.
                    FirebaseAnalyticsEvents.eventPurchased(firebaseAnalytics, index, order.getTotal_payable(), String.valueOf(order.getTracking_id()), service_charges, order.getDiscount_code(), items, brand_name);
                    BranchAnalyticsEvents branchAnalyticsEvents = new BranchAnalyticsEvents();
                    branchAnalyticsEvents.eventPurchased(OrderConfirmedActivity.this, index, order.getTotal_payable(), String.valueOf(order.getTracking_id()), service_charges, order.getDiscount_code(), items);
                    SingularAnalyticsEvents singularAnalyticsEvents = new SingularAnalyticsEvents();
                    singularAnalyticsEvents.eventPurchased(order.getTotal_payable(), index, String.valueOf(order.getTracking_id()), items, brand_name, service_charges, order.getDiscount_code());

                    CleverTapAnalyticsEvents cleverTapAnalyticsEvents = new CleverTapAnalyticsEvents();
                    cleverTapAnalyticsEvents.eventPurchased(new WeakReference<Context>(OrderConfirmedActivity.this), order.getTotal_payable(), index, String.valueOf(order.getTracking_id()), items, brand_name, service_charges, order.getDiscount_code());
                    // A missing customer or referral code triggers the user-acquisition events as
                    // well.
                    if (customer == null || (customer.getReferral_code() == null)) {
                        FirebaseAnalyticsEvents.eventUserAcquisition(firebaseAnalytics, order.getTotal_payable(), String.valueOf(order.getTracking_id()), service_charges, order.getDiscount_code(), items);
                        branchAnalyticsEvents.eventUserAcquisition(OrderConfirmedActivity.this, order.getTotal_payable(), String.valueOf(order.getTracking_id()), service_charges, order.getDiscount_code(), items);
                        singularAnalyticsEvents.eventUserAcquisition(order.getTotal_payable(), index, String.valueOf(order.getTracking_id()), items, order.getDiscount_code(), service_charges);
                        cleverTapAnalyticsEvents.eventUserAcquisition(new WeakReference<Context>(OrderConfirmedActivity.this), order.getTotal_payable(), index, String.valueOf(order.getTracking_id()), items, brand_name, service_charges, order.getDiscount_code());
                    }
                    // Pass events are sent when at least one item's size is marked as a
                    // subscription item.
                    if (is_subscription) {
                        FirebaseAnalyticsEvents.eventPurchased8Pass(firebaseAnalytics, order.getTotal_payable(), String.valueOf(order.getTracking_id()), service_charges, order.getDiscount_code(), items, index, brand_name);
                        branchAnalyticsEvents.eventPurchasedPass(OrderConfirmedActivity.this, order.getTotal_payable(), String.valueOf(order.getTracking_id()), service_charges, order.getDiscount_code(), items);
                        singularAnalyticsEvents.eventPurchasedPass(order.getTotal_payable(), index, String.valueOf(order.getTracking_id()), items, brand_name, service_charges, order.getDiscount_code());
                        cleverTapAnalyticsEvents.eventPurchasedPass(new WeakReference<Context>(OrderConfirmedActivity.this), order.getTotal_payable(), index, String.valueOf(order.getTracking_id()), items, brand_name, service_charges, order.getDiscount_code());
                    }
                    FabricAnalytics.eventTransactionSuccess(products);
                    //to send logevent to fb
                    String[] transaction = new String[order.getItems().size()];
                    for (int i = 0; i < order.getItems().size(); i++)
                        transaction[i] = String.valueOf(products[i].getId());
                    FacebookAnalytics.eventCheckout(OrderConfirmedActivity.this, appEventsLogger, quantityCount, String.valueOf(order.getTotal_payable()), "", order.getCurrency_redeem() > 0, transaction, order.getDiscount_code());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        Thread thread = new Thread(runnable);
        thread.start();
    }
}
