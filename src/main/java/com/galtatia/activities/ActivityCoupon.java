/*
 * Runs the coupon screen: it requests the coupon list and bank offers on creation, on retry and
 * after login, fills two lists from the reply, and lets the user type a code, tap a listed coupon
 * or pick a bank offer. Each chosen coupon goes through validateCoupon, and onTaskComplete then
 * reads the shared fields couponCode and payment_code, set by the same call that sent the request,
 * to decide what to report. Results reach other screens as local broadcasts, mostly with the
 * action ACTION_NOTIFY_COUPON, after which the screen closes. The address and payment method
 * arrive as intent extras and go with every validation request.
 */
package com.galtatia.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fr.settings.AppSettings;
import com.fr.view.widget.NoInternetView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtatia.R;
import com.galtatia.adapters.BankOfferAdapter;
import com.galtatia.adapters.CouponAdapter;
import com.galtatia.analytics.FirebaseAnalyticsEvents;
import com.galtatia.analytics.FunnelAnalytics;
import com.galtatia.cart.CartViewModel;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.OutletServiceCharge;
import com.galtatia.models.coupon.BankOffer;
import com.galtatia.models.coupon.Coupon;
import com.galtatia.models.customer.Address;
import com.galtatia.models.getCart.Cart;
import com.galtatia.models.getCart.GetCart;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.payment.PaymentMethod;
import com.galtatia.models.payment.PaymentOption;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.PaymentMethodUtils;
import com.galtatia.util.RequestCodes;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Acts as its own click listener, network callback and listener for both adapters, so every user
 * action and server reply lands in this one class.
 */
@AndroidEntryPoint
public class ActivityCoupon extends Hilt_ActivityCoupon implements View.OnClickListener, OkHttpTaskListener,
        CouponAdapter.CouponListener, BankOfferAdapter.BankOfferListener {

    /**
     * Keys for the extras of the broadcasts this screen sends; HANDLE_COUPON tells the receiver
     * whether a coupon outcome is being reported.
     */
    public static final String HANDLE_COUPON = "handle_coupon";
    public static final String COUPON_MESSAGE = "coupon_message";
    public static final String COUPON_CODE = "coupon_code";
    public static final String COUPON_DISCOUNT = "coupon_discount";
    public static final String IS_BANK = "is_bank";
    public static final String PAYMENT_CODE = "payment_code";
    /**
     * Keys of the extras read in onCreate; ADDRESS holds the address as Gson JSON text.
     */
    public static final String PAYMENT_METHOD = "payment_method";
    public static final String ADDRESS = "address";
    private final String TAG = LogUtils.makeLogTag(ActivityCoupon.class.getSimpleName());
    private LinearLayout button_back;
    private TextView text_title, text_apply, text_available, text_bank;
    private Toolbar toolbar;
    private EditText edit_coupon;
    private CouponAdapter couponAdapter;
    private RecyclerView recycle_coupons, recycle_banks;
    private BankOfferAdapter bankOfferAdapter;
    /**
     * Last parsed validation reply, kept in a field so the alert callback built in onTaskComplete
     * can read its message later.
     */
    private GetCart getCart;
    private Toast toast;
    /**
     * Payment method from the starting intent, passed unchanged to each validation request.
     */
    private String payment_method;
    /**
     * Code of the coupon last sent for validation; the response handler reports and broadcasts
     * this value rather than the text field.
     */
    private String couponCode;
    /**
     * Tracks whether Apply is already enabled, so the text watcher restyles it only when the field
     * goes from empty to non-empty.
     */
    private boolean isApplyClicakble = false;
    private CartViewModel cartViewModel;
    private Address selectedAddress;
    /**
     * Empty for a plain coupon, or the payment option code of a bank offer chosen with its coupon;
     * this decides the shape of the success broadcast.
     */
    private String payment_code = "";
    /**
     * Payment option id from the intent, 0 when absent, sent as text with each validation.
     */
    private int paymentOptionId;
    private RelativeLayout relative_progress;
    private NoInternetView noInternetView;
    private LinearLayout linear_available_coupon, linear_bank_offers;
    private View coupon_separator;
    /**
     * Payment methods loaded by defaultConfigurations and used to find a logo for each bank offer.
     */
    private ArrayList<PaymentMethod> paymentMethods;
    /**
     * Screen name passed as the previous screen to each analytics event here.
     */
    private String previousScreen = "New Cart Screen";

    /**
     * Finds the discount in the bill details: the first top-level charge of type Coupon or
     * Subscription is opened and the amount of its first sub-charge of either type is returned.
     * Only that first matching charge is searched; if it has no matching sub-charge, or no charge
     * matches, the result is 0. For example, a Coupon charge whose sub-charges are a Tax then a
     * Coupon of 50 gives 50.
     */
    private float getCouponAmount(Cart getCartData) {
        float discAmount = 0;
        for (OutletServiceCharge charges : getCartData.getBill_details()) {
            if (charges.getType().equals("Coupon") || charges.getType().equals("Subscription")) {
                for (OutletServiceCharge subCharges : charges.getSub_charges()) {
                    if (subCharges.getType().equals("Coupon") || subCharges.getType().equals("Subscription")) {
                        discAmount = subCharges.getAmount();
                        break;
                    }
                }
                break;
            }
        }
        return discAmount;
    }

    /**
     * Function used to handle Coupon Screen Analytics
     *
     * @param selectedCoupon Coupon Code
     * @param isSuccess      true|false based on coupon validation
     * @param couponDiscount Discount amount
     */
    private void logCouponValidationAnalytics(String selectedCoupon, boolean isSuccess, float couponDiscount) {
        // Passes a weak reference to this screen, so the analytics helper does not keep the
        // activity alive.
        new FunnelAnalytics().eventCouponValidationAnalytics(new WeakReference<>(this), FirebaseAnalytics.getInstance(this), isSuccess, selectedCoupon, couponDiscount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // ViewModel scoped to this activity; successful validation replies push the returned cart
        // into it.
        cartViewModel = new ViewModelProvider(this).get(CartViewModel.class);
        payment_method = getIntent().getStringExtra(PAYMENT_METHOD);
        // The address arrives as JSON text; Gson yields null when the extra is absent, and that
        // value is then passed to each validation call.
        selectedAddress = new Gson().fromJson(getIntent().getStringExtra(ADDRESS), Address.class);
        // Defaults to 0 when the extra is missing.
        paymentOptionId = getIntent().getIntExtra("payment_option_id", 0);
        // Views must be bound before defaultConfigurations and setEventForViews, both of which use
        // them.
        initializeViews();
        defaultConfigurations();
        setEventForViews();
        // On retry the title changed by noAvailableInternetConnection is restored, the offline
        // view is hidden and the coupon request is sent again.
        noInternetView = new NoInternetView(findViewById(R.id.layout_nonetwork), "true", new NoInternetView.INoInternetView() {
            @Override
            public void onRetryTapped() {
                text_title.setText(getString(R.string.title_coupon));
                noInternetView.setVisibility(false);
                defaultConfigurations();
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Fonts are applied here, after onCreate has bound the views.
        FontUtils.setCustomFont(this, text_available, "Bold");
        FontUtils.setCustomFont(this, text_bank, "Bold");
        FontUtils.setCustomFont(this, text_apply, "Bold");
    }

    /**
     * Initialize View object using Id, provided in XML file
     */
    @Override
    public void initializeViews() {
        super.initializeViews();
        setUpToolBar();
        // The back button and title live inside the toolbar, so setUpToolBar must run before these
        // lookups.
        button_back = Util.genericView(toolbar, R.id.button_back);
        text_title = Util.genericView(toolbar, com.galtatia.mealfulwraps.R.id.text_title);
        edit_coupon = Util.genericView(this, R.id.edit_coupon);
        text_apply = Util.genericView(this, R.id.text_apply);
        text_available = Util.genericView(this, R.id.text_available);
        text_bank = Util.genericView(this, R.id.text_bank);
        recycle_coupons = Util.genericView(this, R.id.recycle_coupons);
        recycle_banks = Util.genericView(this, R.id.recycle_banks);
        relative_progress = Util.genericView(this, R.id.relative_progress);
        linear_available_coupon = Util.genericView(this, R.id.linear_available_coupon);
        linear_bank_offers = Util.genericView(this, R.id.linear_bank_offers);
        coupon_separator = Util.genericView(this, R.id.coupon_separator);
    }

    /**
     * Setup default values of views and API interactions
     */
    @Override
    public void defaultConfigurations() {
        super.defaultConfigurations();
        // The spinner stays until onTaskComplete or noAvailableInternetConnection hides it.
        relative_progress.setVisibility(View.VISIBLE);
        // The reply is handled in onTaskComplete under ASYNC_GET_COUPONS.
        ApiManager.getCoupons(this);
        //Default title
        text_title.setText(getString(R.string.title_coupon));
        // Nested scrolling is turned off on both lists so they scroll together with the page
        // around them.
        recycle_banks.setNestedScrollingEnabled(false);
        recycle_coupons.setNestedScrollingEnabled(false);
        // Apply starts dimmed; the text watcher restores full opacity once a code is typed.
        text_apply.setAlpha(0.5f);
        // Read for the logo lookup done when the coupon reply is parsed; a null or empty list
        // leaves every offer without a logo entry.
        paymentMethods = PaymentMethodUtils.getPaymentMethods(this);
    }

    /**
     * Handle onClick events for required View object
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                onBackPressed();
                break;

            case R.id.text_apply:
                // A guest, with no stored customer and not logged in, is sent to login;
                // onActivityResult reloads the lists when login returns RESULT_OK.
                if (Util.getCustomer(view.getContext()) == null && !Util.isUserLoggedIn(view.getContext())) {
                    Intent intent = new Intent(view.getContext(), LoginActivity.class);
                    intent.putExtra("isforresult", true);
                    startActivityForResult(intent, RequestCodes.START_LOGIN);
                } else if (!edit_coupon.getText().toString().isEmpty()) {
                    // Apply stays unclickable until a validation reply or a no-internet callback
                    // enables it again, so repeated taps cannot send duplicate requests.
                    text_apply.setClickable(false);
                    validateCoupon(edit_coupon.getText().toString());
                    hideSoftInput(edit_coupon);
                    // Stored so the response handler can report and broadcast the code that was
                    // validated, as a plain coupon (no bank code left from an earlier offer).
                    couponCode = edit_coupon.getText().toString();
                    payment_code = "";
                    // Two analytics events are logged: a button click carrying the raw code, and a
                    // custom click whose label wraps the code between the apply and coupon
                    // strings.
                    Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN,
                            edit_coupon.getText().toString(), "Coupon", -1, new WeakReference<>(view.getContext()));
                    Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN,
                            getString(R.string.apply) +" (" + edit_coupon.getText().toString() + ") "+ getString(R.string.coupon), getString(R.string.apply_coupon_manually),
                            -1, new WeakReference<>(view.getContext()));
                } else {
                    Util.intentCreateToast(this, toast, "Please enter a coupon code", Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    /**
     * Setup onClickListener and other events for required View object
     */
    @Override
    public void setEventForViews() {
        super.setEventForViews();
        button_back.setOnClickListener(this);
        text_apply.setOnClickListener(this);
        // Apply starts disabled; afterTextChanged enables it on the first typed character and
        // disables it again when the field is cleared.
        text_apply.setClickable(false);
        edit_coupon.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (edit_coupon.getText().toString().isEmpty()) {
                    isApplyClicakble = false;
                    text_apply.setAlpha(0.5f);
                    text_apply.setClickable(false);
                } else if (!isApplyClicakble) {
                    isApplyClicakble = true;
                    text_apply.setAlpha(1);
                    text_apply.setClickable(true);
                }
            }
        });
    }

    /**
     * Used to hide soft keypad
     *
     * @param view view whose window holds the keypad
     */
    private void hideSoftInput(View view) {
        // Without a window token the view is not attached, so there is no keypad to hide and the
        // call is skipped.
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Setup Toolbar for this screen
     */
    private void setUpToolBar() {
        toolbar = Util.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        // The action bar exists here because setSupportActionBar was just called; its title is
        // hidden since the toolbar's own title view is used.
        getSupportActionBar().setElevation(8);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Function used to validate selected coupon
     *
     * @param couponCode provided coupon code
     */
    private void validateCoupon(String couponCode) {
        relative_progress.setVisibility(View.VISIBLE);
        // Outlet and menu ids come from stored settings, empty when not saved; the payment option
        // id is sent as text, so 0 becomes "0".
        String PREF_OUTLET_ID = AppSettings.getValue(this, "PREF_OUTLET_ID", "");
        String PREF_MENU_ID = AppSettings.getValue(this, "PREF_MENU_ID", "");
        // The reply is handled in onTaskComplete under ASYNC_VALIDATE_COUPON_CODE.
        ApiManager.postValidateCoupon(this, selectedAddress, PREF_MENU_ID, PREF_OUTLET_ID, payment_method, "" + paymentOptionId, couponCode);
    }

    /**
     * Called when task is finished successfully and response is parsed in given object
     *
     * @param okHttpTask   Task that has been completed
     * @param response     response in string format
     * @param requestCode  request code that identifies the request in which this method is called
     * @param url          URL of the request
     */
    @Override
    public void onTaskComplete(OkHttpTask okHttpTask, String response, int requestCode, String url) {
        // The spinner is hidden for every reply, including the token refresh case.
        relative_progress.setVisibility(View.GONE);
        switch (requestCode) {

            // access token expired: refresh it and retry the request
            case 498:
                // Refreshing the token and rebuilding the headers run on a new thread, then the
                // same task is restarted with those headers.
                new Thread(() -> {
                    Util.getRefreshAuthToken(this);
                    Map<String, String> headers = Util.getHeaders(this);

                    okHttpTask.restartTask(headers);
                }).start();
                break;

            // list of coupons and bank offers
            case ApiManager.ASYNC_GET_COUPONS:
                try {
                    // The reply must hold a meta object and coupons and bank_offers arrays; a
                    // missing key throws JSONException and shows the error toast.
                    JSONObject jsonObject = new JSONObject(response);
                    Meta getMeta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
                    if (getMeta != null && !getMeta.isError()) {
                        ArrayList<Coupon> coupons = new Gson().fromJson(jsonObject.getJSONArray("coupons").toString(), new TypeToken<List<Coupon>>() {
                        }.getType());
                        // A null or empty list hides the coupon section and its separator.
                        if (coupons != null && coupons.size() > 0) {
                            linear_available_coupon.setVisibility(View.VISIBLE);
                            coupon_separator.setVisibility(View.VISIBLE);
                            couponAdapter = new CouponAdapter(this, coupons, this);
                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
                            recycle_coupons.setLayoutManager(layoutManager);
                            recycle_coupons.setItemAnimator(new DefaultItemAnimator());
                            recycle_coupons.setAdapter(couponAdapter);
                        } else {
                            linear_available_coupon.setVisibility(View.GONE);
                            coupon_separator.setVisibility(View.GONE);
                        }

                        ArrayList<BankOffer> bankOffers = new Gson().fromJson(jsonObject.getJSONArray("bank_offers").toString(), new TypeToken<List<BankOffer>>() {
                        }.getType());
                        if (bankOffers != null && bankOffers.size() > 0) {
                            // logo of the matching payment option for each bank offer, empty if none matches
                            ArrayList<String> bankLogo = new ArrayList<>();
                            // Logos stay index-aligned with bankOffers: each offer adds exactly
                            // one entry, the image of the first payment option whose code matches
                            // ignoring case, or an empty string. If paymentMethods is null or
                            // empty the loop is skipped and bankLogo stays empty.
                            boolean isImageUrlUpdated = false;
                            if (paymentMethods != null && paymentMethods.size() > 0) {
                                for (BankOffer bankOffer : bankOffers) {
                                    // Reset per offer, so one offer's match does not carry over to
                                    // the next.
                                    isImageUrlUpdated = false;
                                    for (PaymentMethod paymentMethod : paymentMethods) {
                                        for (PaymentOption paymentOption : paymentMethod.getPayment_options()) {
                                            if (paymentOption.getCode().equalsIgnoreCase(bankOffer.getPayment_option_code())) {
                                                bankLogo.add(paymentOption.getImage());
                                                isImageUrlUpdated = true;
                                                break;
                                            }
                                        }
                                        // Stops scanning further methods once this one held a
                                        // match.
                                        if (isImageUrlUpdated)
                                            break;
                                    }

                                    if (!isImageUrlUpdated)
                                        bankLogo.add("");
                                }
                            }
                            linear_bank_offers.setVisibility(View.VISIBLE);
                            bankOfferAdapter = new BankOfferAdapter(this, bankOffers, bankLogo, this);
                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
                            recycle_banks.setLayoutManager(layoutManager);
                            recycle_banks.setItemAnimator(new DefaultItemAnimator());
                            recycle_banks.setAdapter(bankOfferAdapter);
                        } else {
                            linear_bank_offers.setVisibility(View.GONE);
                        }
                    } else {
                        // A meta error shows the server's message; a null meta shows a generic
                        // toast.
                        if (getMeta != null)
                            Util.intentCreateToast(this, toast, getMeta.getMessage(), Toast.LENGTH_SHORT);
                        else
                            Util.intentCreateToast(this, toast, "Oops. Something went wrong!", Toast.LENGTH_SHORT);
                    }
                } catch (JSONException e) {
                    Util.intentCreateToast(this, toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT);
                    e.printStackTrace();
                }
                break;

            // coupon validation
            case ApiManager.ASYNC_VALIDATE_COUPON_CODE:
                try {
                    // A parse failure is logged with the raw reply to Crashlytics and analytics;
                    // getCart is not reassigned in that case.
                    getCart = new Gson().fromJson(response, GetCart.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log("E/TAG :: Error in Validate coupon, JSON response || " + response);
                    FirebaseAnalyticsEvents.eventApplyCoupon(firebaseAnalytics, couponCode, "JSON exception", "0", "0", true);
                }
                // Four outcomes follow: meta without error, meta code 405, any other meta, or no
                // usable reply.
                if (getCart != null && getCart.getMeta() != null && !getCart.getMeta().isError()) {
                    Cart getCartData = getCart.getCart();
                    // Only a cart with items updates the ViewModel, broadcasts and closes the
                    // screen; the success analytics event below is logged in both cases.
                    if (getCartData.getItems().size() > 0) {
                        // The cart update, the broadcast and closing the screen all run on a new
                        // thread.
                        new Thread(() -> {
                            cartViewModel.updateCartProductsFromApi(getCartData);

                            Intent intent = new Intent("ACTION_NOTIFY_COUPON");
                            // payment_code is set by Apply or onApply (empty) or selectBankWithCoupon
                            // (bank code) when the request is sent. It decides whether the receiver gets
                            // a plain coupon with its discount or a bank selection with its
                            // payment code.
                            if (payment_code.isEmpty()) {
                                // The bank branch below differs only by sending IS_BANK and
                                // PAYMENT_CODE in place of COUPON_DISCOUNT, and by skipping the
                                // validation event.
                                intent.putExtra(HANDLE_COUPON, true);
                                intent.putExtra(COUPON_MESSAGE, getCart.getMeta().getMessage());
                                intent.putExtra(COUPON_CODE, couponCode);
                                intent.putExtra(COUPON_DISCOUNT, getCouponAmount(getCartData));
                                logCouponValidationAnalytics(couponCode, true, getCouponAmount(getCartData));
                            } else {
                                intent.putExtra(HANDLE_COUPON, true);
                                intent.putExtra(COUPON_MESSAGE, getCart.getMeta().getMessage());
                                intent.putExtra(COUPON_CODE, couponCode);
                                intent.putExtra(IS_BANK, true);
                                intent.putExtra(PAYMENT_CODE, payment_code);
                            }
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                            onBackPressed();
                        }).start();
                    }
                    FirebaseAnalyticsEvents.eventApplyCoupon(firebaseAnalytics, couponCode, "Success", String.valueOf(getCart.getCart().getDiscount()),
                            String.valueOf(getCart.getCart().getAllowed_cashback()), true);
                } else if (getCart != null && getCart.getMeta() != null && getCart.getMeta().getCode() == 405) {
                    Cart getCartData = getCart.getCart();
                    if (getCartData != null && getCartData.getItems() != null && getCartData.getItems().size() > 0) {
                        cartViewModel.updateCartProductsFromApi(getCartData);
                        Intent intent = new Intent("ACTION_NOTIFY_COUPON");
                        if (payment_code.isEmpty()) {
                            intent.putExtra(HANDLE_COUPON, true);
                            intent.putExtra(COUPON_MESSAGE, getCart.getMeta().getMessage());
                            intent.putExtra(COUPON_CODE, couponCode);
                            intent.putExtra(COUPON_DISCOUNT, getCouponAmount(getCartData));
                            logCouponValidationAnalytics(couponCode, true, getCouponAmount(getCartData));
                        } else {
                            intent.putExtra(HANDLE_COUPON, true);
                            intent.putExtra(COUPON_MESSAGE, getCart.getMeta().getMessage());
                            intent.putExtra(COUPON_CODE, couponCode);
                            intent.putExtra(IS_BANK, true);
                            intent.putExtra(PAYMENT_CODE, payment_code);
                        }
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        onBackPressed();
                        FirebaseAnalyticsEvents.eventApplyCoupon(firebaseAnalytics, couponCode, "Success", String.valueOf(getCart.getCart().getDiscount()),
                                String.valueOf(getCart.getCart().getAllowed_cashback()), true);
                    }
                } else if (getCart != null && getCart.getMeta() != null) {
                    // Any other meta reply is a rejected coupon: failure analytics, an alert with
                    // the server message, and a cleared field.
                    logCouponValidationAnalytics(couponCode, false, 0);
                    FirebaseAnalyticsEvents.eventApplyCoupon(firebaseAnalytics, couponCode, "Failure", "0", "0", true);
                    AlertDialogBox.Builder builder = new AlertDialogBox.Builder()
                            .setTitle(getCart.getMeta().getMessage())
                            .setTextPositiveAction(getString(R.string.ok_button))
                            .setAlertDialogSingleActionListener(() -> {
                                Intent intent = new Intent("ACTION_NOTIFY_COUPON");
                                intent.putExtra(HANDLE_COUPON, false);
                                intent.putExtra(COUPON_MESSAGE, getCart.getMeta().getMessage());
                                intent.putExtra(COUPON_CODE, "");
                                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                            })
                            .setTitleTextFont("Regular")
                            .setPositiveActionButtonFont("Bold");
                    // Building a dialog on an activity that is finishing can fail, so the dialog
                    // is skipped then.
                    if (!isFinishing())
                        builder.buildDialog(this);
                    edit_coupon.setText("");
                } else {
                    // With no parsed reply or no meta, the action ACTION_ADDRESS_FILTER is
                    // broadcast with empty values, the raw reply is logged, and couponCode and the
                    // field are cleared.
                    Intent intent = new Intent("ACTION_ADDRESS_FILTER");
                    intent.putExtra(HANDLE_COUPON, false);
                    intent.putExtra(COUPON_MESSAGE, "");
                    intent.putExtra(COUPON_CODE, "");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    FirebaseCrashlytics.getInstance().log("E/TAG :: Validate Coupon || " + response);
                    Util.intentCreateToast(this, toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT);
                    FirebaseAnalyticsEvents.eventApplyCoupon(firebaseAnalytics, couponCode, response, "0", "0", true);
                    couponCode = "";
                    edit_coupon.setText("");
                }
                // Re-enables Apply after every validation reply, undoing the disable done in
                // onClick.
                text_apply.setClickable(true);
                break;
        }
    }

    /**
     * Function invoked when internet connection is not available and request result with error code and message
     *
     * @param errorMessage Error message for no internet
     * @param requestCode  request code for which exception occurs
     */
    @Override
    public void noAvailableInternetConnection(String errorMessage, int requestCode) {
        // Hides the spinner, shows the offline view and re-enables Apply; the title set here is
        // restored by the retry callback.
        relative_progress.setVisibility(View.GONE);
        noInternetView.setVisibility(true);
        text_title.setText(getString(R.string.title_data_services));
        text_apply.setClickable(true);
    }

    /**
     * Called when an activity you launched exits, giving you the requestCode
     * you started it with, the resultCode it returned, and any additional
     * data from it.  The <var>resultCode</var> will be
     * {@link #RESULT_CANCELED} if the activity explicitly returned that,
     * didn't return any result, or crashed during its operation.
     * <p/>
     * <p>You will receive this call immediately before onResume() when your
     * activity is re-starting.
     * </p>
     *
     * @param requestCode The integer request code originally supplied to startActivityForResult(),
     *                    allowing you to identify who this result came from.
     * @param resultCode  The integer result code returned by the child activity through its setResult().
     * @param data        An Intent, which can return result data to the caller (various data can be
     *                    attached to Intent "extras").
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the login started by Apply reruns defaultConfigurations,
        // which reloads both lists.
        if (resultCode == RESULT_OK && requestCode == RequestCodes.START_LOGIN) {
            defaultConfigurations();
        }
    }


    @Override
    public void onApply(String couponCode) {
        // A listed coupon was tapped: its code becomes couponCode and payment_code is cleared, so
        // the reply is reported as a plain coupon.
        this.couponCode = couponCode;
        validateCoupon(couponCode);
        payment_code = "";
    }

    @Override
    public void onBackPressed() {
        // The keypad is hidden before finishing, and the reverse slide mirrors the transition set
        // in onCreate.
        hideSoftInput(edit_coupon);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onBankOfferApply(String paymentCode) {
        // A bank offer without a coupon skips validation entirely and only broadcasts its payment
        // code before closing.
        Intent intent = new Intent("ACTION_NOTIFY_COUPON");
        intent.putExtra(IS_BANK, true);
        intent.putExtra(PAYMENT_CODE, paymentCode);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a screen view each time the screen comes to the front.
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, previousScreen, getString(R.string.title_coupon));
    }

    @Override
    public void selectBankWithCoupon(String paymentCode, String couponCode) {
        // A bank offer with a coupon is validated like a coupon, but payment_code holds the bank
        // code, so the success broadcast marks it as a bank selection.
        this.couponCode = couponCode;
        validateCoupon(couponCode);
        payment_code = paymentCode;
    }
}
