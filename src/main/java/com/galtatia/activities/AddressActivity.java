/*
 * Lets the user pick a personal or corporate delivery address, sends that choice to the cart API,
 * and then steps through wallet balance fetches before opening the payment screen. onClick reads
 * the selection from whichever address fragment the tab state points to and calls
 * ApiManager.putCart; onTaskComplete rebuilds the local cart from the response and starts a chain
 * in which fetchBalance asks for one wallet at a time through a headless LinkFragment, and each
 * onWalletLinking callback moves on to the next. isPaymentOptionPresent records the matched option
 * and method, and createViewModelData reads them, so a match must come before every balance
 * request. onPostCreate also prunes the saved payment methods on a background thread.
 */
package com.galtatia.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.fr.settings.AppSettings;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.phonepe.intent.sdk.api.PhonePe;
import com.phonepe.intent.sdk.api.PhonePeInitException;
import com.galtatia.R;
import com.galtatia.cart.CartViewModel;
import com.galtatia.fragments.CorporateAddressFragment;
import com.galtatia.fragments.CustomerAddressFragment;
import com.galtatia.models.getCart.Cart;
import com.galtatia.models.getCart.GetCart;
import com.galtatia.models.pass.UpgradedPass;
import com.galtatia.models.payment.PaymentMethod;
import com.galtatia.models.payment.PaymentOption;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.viewModel.PaymentViewModel;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.OutletUtils;
import com.galtatia.util.PaymentMethodUtils;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/****
 * This activity is used for showing addresses of the user.
 ****/

public class AddressActivity extends Hilt_AddressActivity implements View.OnClickListener, OkHttpTaskListener, LinkWalletCallback {

    private Button button_back, button_add, button_done;
    public TextView text_title;
    private RelativeLayout relative_progress;
    /**
     * isCustomerSelected decides which fragment onClick reads the address from. isNavigationUsed
     * stops onPause from flagging the home screen for a refresh. isPickUp is only read here, by
     * the tab listener, to choose the personal-tab button label.
     */
    public boolean isCustomerSelected = true, isNavigationUsed = false, isPickUp;
    private CorporateAddressFragment corporateAddressFragment;
    private CustomerAddressFragment customerAddressFragment;
    private Toolbar toolbar;
    /**
     * Replaced on a background thread in onPostCreate. isPaymentOptionPresent reads it and
     * hidePaymentOptionForUpiApps prunes it, and both methods are synchronized on the activity.
     */
    private ArrayList<PaymentMethod> paymentMethods = new ArrayList<>();
    private String authToken = "", addressID = "";
    private TextView text_delivery_not_allowed;
    private MaterialCheckBox zeroContactCheckBox;
    private boolean isDeliveryServiceAllowed;
    private CartViewModel cartViewModel;
    private TabLayout tabLayout;
    public String previousScreen = Constants.PREVIOUS_SCREEN;
    /**
     * Set only by isPaymentOptionPresent when it finds a match. createViewModelData calls
     * currentPaymentMethod.getName(), so it must run after at least one successful match.
     */
    private PaymentOption currentPaymentOption;
    private PaymentMethod currentPaymentMethod;
    /**
     * Set when a cart update succeeds, and passed to fetchBalance again by onWalletLinking so the
     * chain can continue.
     */
    private List<String> walletCodes;
    private boolean isPostpaidEnabled = false , isHavingSufficientAmount = false;
    /**
     * A key present means that wallet's balance was already requested; true means its callback has
     * arrived. fetchBalance skips every key already present, so each code is requested at most
     * once per activity instance, because no entries are removed in this class.
     */
    private HashMap<String, Boolean> walletUpdates = new HashMap<>();
    private Toast toast;
    private PaymentViewModel paymentViewModel;

    /***
     * This method is used for setting up Toolbar.
     */
    private void setUpToolBar() {
        toolbar = Util.genericView(this, R.id.toolBar);
        // setSupportActionBar must run before the getSupportActionBar calls below, which style
        // this toolbar's bar. The built-in title is hidden because text_title inside the toolbar
        // shows it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(8);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /***
     * This method will setup the viewpager with corporate and customer fragment
     */

    private void setupViewPager(ViewPager viewPager) {
        // Insertion order fixes the tab positions: personal is always index 0, and corporate is
        // index 1 only when delivery is allowed. initializeViews and the tab listener rely on
        // these positions.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(customerAddressFragment, getString(R.string.title_personal_address));
        if (isDeliveryServiceAllowed)
            adapter.addFragment(corporateAddressFragment, getString(R.string.title_corporate_address));
        viewPager.setAdapter(adapter);
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        setUpToolBar();
        button_back = Util.genericView(toolbar, R.id.button_back);
        button_add = Util.genericView(toolbar, R.id.button_add);
        button_add.setVisibility(View.GONE);
        text_title = Util.genericView(toolbar, com.galtatia.mealfulwraps.R.id.text_title);
        zeroContactCheckBox = Util.genericView(this, R.id.zero_contact_checkbox);
        button_done = Util.genericView(this, R.id.button_done);
        relative_progress = Util.genericView(this, R.id.relative_progress);
        text_delivery_not_allowed = Util.genericView(this, R.id.text_delivery_not_allowed);
        // In a recreated activity the FragmentManager restores the old fragments.
        // FragmentPagerAdapter then finds them by tag rather than calling getItem, so the fields
        // must point at those restored instances, or onClick would read selections from fragments
        // that are not on screen.
        if (corporateAddressFragment == null || customerAddressFragment == null) {
            //need to initialize the fragment
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            for (int i = 0; i < fragmentList.size(); i++) {
                if (fragmentList.get(i) instanceof CorporateAddressFragment)
                    corporateAddressFragment = (CorporateAddressFragment) fragmentList.get(i);
                else if (fragmentList.get(i) instanceof CustomerAddressFragment)
                    customerAddressFragment = (CustomerAddressFragment) fragmentList.get(i);
            }
        }
        // The corporate fragment may stay null when delivery is not allowed. onClick only reads it
        // when isCustomerSelected is false, and that only happens through the corporate tab or the
        // branch below, both of which need delivery to be allowed.
        if (isDeliveryServiceAllowed && corporateAddressFragment == null)
            corporateAddressFragment = new CorporateAddressFragment();
        if (customerAddressFragment == null)
            customerAddressFragment = new CustomerAddressFragment();
        ViewPager viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        text_title.setText(getString(R.string.title_choose_address));
        // When corporate address is selected
        if (AddressUtil.isCorporateAddress() && isDeliveryServiceAllowed) {
            tabLayout.getTabAt(1).select();
            isCustomerSelected = false;
            Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen,
                    Constants.CURRENT_SCREEN, getString(R.string.title_corporate_address), getString(R.string.title_choose_address),
                    Constants.preorder_time != null ? getString(R.string.button_text_deliver_later) : getString(R.string.button_text_deliver_now), -1, new WeakReference<Context>(this));
        }
        // The listener is only needed when both tabs exist. Otherwise the tab strip is hidden and
        // the button label comes from the outlet's service type.
        if (isDeliveryServiceAllowed) {
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                    /** To change the button done text **/
                    if (tab.getText().toString().equalsIgnoreCase("corporate")) {
                        button_done.setText("DELIVER HERE");
                    } else {
                        if (isPickUp) {
                            button_done.setText("I'LL PICK UP");
                        } else {
                            button_done.setText("DELIVER HERE");
                        }
                    }

                    // Styling the selected tab title
                    SpannableStringBuilder selectedText = new SpannableStringBuilder(tab.getText());
                    // Building the spannable from tab.getText() keeps any spans the text already
                    // has and adds bold and the title color on top of them.
                    selectedText.setSpan(new StyleSpan(Typeface.BOLD), 0, tab.getText().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    selectedText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.address_title_color)), 0, tab.getText().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(selectedText);

                    // when customer address is selected
                    if (tab.getPosition() == 0) {
                        isCustomerSelected = true;
                        Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen,
                                Constants.CURRENT_SCREEN, getString(R.string.title_personal_address), getString(R.string.title_choose_address),
                                Constants.preorder_time != null ? getString(R.string.button_text_deliver_later) : getString(R.string.button_text_deliver_now), -1, new WeakReference<Context>(AddressActivity.this));
                    }
                    // when corporate address is selected
                    else {
                        isCustomerSelected = false;
                        Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen,
                                Constants.CURRENT_SCREEN, getString(R.string.title_corporate_address), getString(R.string.title_choose_address),
                                Constants.preorder_time != null ? getString(R.string.button_text_deliver_later) : getString(R.string.button_text_deliver_now), -1, new WeakReference<Context>(AddressActivity.this));
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    // Styling the unselected tab title
                    SpannableStringBuilder selectedText = new SpannableStringBuilder(String.valueOf(tab.getText()));
                    selectedText.setSpan(new StyleSpan(Typeface.NORMAL), 0, tab.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    selectedText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_tab_unselected)), 0, tab.getText().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(selectedText);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // Reapplies the selected styling without touching isCustomerSelected or the
                    // button label, because the selection has not changed.
                    SpannableStringBuilder selectedText = new SpannableStringBuilder(tab.getText());
                    selectedText.setSpan(new StyleSpan(Typeface.BOLD), 0, tab.getText().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    selectedText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.address_title_color)), 0, tab.getText().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(selectedText);
                }
            });
        } else {
            tabLayout.setVisibility(View.GONE);
            // If the outlet is neither take-away nor dine-in, the button keeps the label from the
            // layout.
            if (OutletUtils.isIsTakeAway())
                button_done.setText("Take Away");
            else if (OutletUtils.isIsDineIn())
                button_done.setText("Dine In");
        }
        // Registers a touch delegate for the back button on its root view, passing the helper's
        // four size arguments.
        Util.setTouchDeligate(button_back, button_back.getRootView(), 30, 50, 20, 10);
    }

    @Override
    public void noAvailableInternetConnection(String message, int nRequestId) {
        // Undoes the disabled state set by onClick so the user can tap again once connectivity
        // returns.
        relative_progress.setVisibility(View.GONE);
        button_done.setClickable(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super so that onPause, which runs after this, does not mark the home screen
        // for refresh. The slide-left transition mirrors the slide-right entry used in onCreate.
        isNavigationUsed = true;
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                AddressActivity.this.onBackPressed();
                break;
            /*  On click of 'deliver here' button */
            case R.id.button_done:
                // The button is disabled and progress shown before the request, so a second tap
                // cannot send another putCart. Every failure path below or in the callbacks turns
                // the button back on.
                button_done.setClickable(false);
                relative_progress.setVisibility(View.VISIBLE);
                ArrayList<HashMap<String, String>> addressInfo;
                String addressType;
                if (isCustomerSelected) {
                    addressType = getString(R.string.title_personal_address);
                    // A null result takes the else branch, which restores the button and hides the
                    // progress view without sending anything.
                    addressInfo = customerAddressFragment.sendSelectedAddressAPI();
                } else {
                    addressType = getString(R.string.title_corporate_address);
                    addressInfo = corporateAddressFragment.sendSelectedAddressAPI();
                }
                if (addressInfo != null) {
                    // Only the first map gets the zero-contact flag. An empty list is still sent
                    // to putCart, just without the flag.
                    if (addressInfo.size() > 0 && addressInfo.get(0) != null) {
                        // Adding key-value pair for zero contact delivery checkbox
                        addressInfo.get(0).put("zero_contact_delivery", zeroContactCheckBox.isChecked() ? "true" : "false");
                    }
                    // The response comes back through onTaskComplete under
                    // ApiManager.ASYNC_UPDATE_CART.
                    ApiManager.putCart(this, addressInfo);
                    Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen,
                            Constants.CURRENT_SCREEN, addressType, getString(R.string.button_deliver), Constants.preorder_time != null ?
                                    getString(R.string.button_text_deliver_later) : getString(R.string.button_text_deliver_now), -1, new WeakReference<Context>(v.getContext()));
                } else {
                    button_done.setClickable(true);
                    relative_progress.setVisibility(View.GONE);
                }
                break;

            case R.id.button_add:
                // The add button always goes to the personal fragment, whichever tab is showing.
                customerAddressFragment.addAddressActions(previousScreen, "Icon");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        cartViewModel = new ViewModelProvider(this).get(CartViewModel.class);
        // The observer ignores the items. Registering it keeps the LiveData observed for as long
        // as this activity is alive.
        cartViewModel.getCartItemsLiveData().observe(this, cartItems -> {
// Nothing to do here
        });

        // Order matters: isDeliveryServiceAllowed must be known before initializeViews builds the
        // fragments and tabs, paymentViewModel must exist before any balance fetch, and listeners
        // can only be attached once the views have been found.
        authToken = AppSettings.getValue(this, "PREF_USER_AUTH_TOKEN", "");
        isDeliveryServiceAllowed = OutletUtils.isIsDelivery();
        workWithViewModel();
        initializeViews();
        setEventForViews();
    }

    @Override
    protected void onPause() {
        // Leaving without back, login or payment navigation marks the home screen for refresh.
        // Each of those paths sets isNavigationUsed first.
        if (!isNavigationUsed)
            OutletUtils.setShouldRefreshHome(true);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Fonts are applied here because the views were found in onCreate, which has finished by
        // this point.
        FontUtils.setCustomFont(this, button_done, "Regular");
        FontUtils.setCustomFont(this, text_title, "Bold");
        FontUtils.setCustomFont(this, text_delivery_not_allowed, "Bold");
        FontUtils.setCustomFont(this, zeroContactCheckBox, "Italic");

        // A tab may be absent (e.g. the corporate tab when delivery is not allowed)
        try {
            // Customer Tab Text
            String customerTabText = String.valueOf(tabLayout.getTabAt(0).getText());
            SpannableStringBuilder customerTabTextSpannable = new SpannableStringBuilder(customerTabText);
            customerTabTextSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, customerTabText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            customerTabTextSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.address_title_color)), 0, customerTabText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tabLayout.getTabAt(0).setText(customerTabTextSpannable);

            // Corporate Tab Text
            String corporateTabText = String.valueOf(tabLayout.getTabAt(1).getText());
            SpannableStringBuilder corporateTabTextSpannable = new SpannableStringBuilder(corporateTabText);
            corporateTabTextSpannable.setSpan(new StyleSpan(Typeface.NORMAL), 0, corporateTabText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            corporateTabTextSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.address_title_color)), 0, corporateTabText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tabLayout.getTabAt(1).setText(corporateTabTextSpannable);
        } catch (NullPointerException ignored) {

        }
        // This may remove the UPI101 option from the saved list. It works on the stored copy
        // through removePaymentOption, not on the paymentMethods field.
        checkPhonePeInstalled();
        // Loading and pruning run off the main thread. The single balance fetch is posted back to
        // the UI thread because it commits a fragment transaction.
        new Thread(() -> {
            paymentMethods = PaymentMethodUtils.getPaymentMethods(AddressActivity.this);
            if (paymentMethods != null && paymentMethods.size() > 0) {
                String sodexo = "SODEXO";
                //In case the payment option is present
                if (isPaymentOptionPresent(sodexo)) {
                    runOnUiThread(() -> {
                        // Fetch balance for sodexo
                        fetchWalletBalance(sodexo);
                    });
                }
                hidePaymentOptionForUpiApps();
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, previousScreen,
                getString(R.string.title_choose_address));
        button_done.setClickable(true);
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int nRequestId, String requestUrl) {
        switch (nRequestId) {

            case 498:
                //Get Refresh Auth and call again depending on whichever is needed
                new Thread(() -> {
                    Util.getRefreshAuthToken(AddressActivity.this);
                    // restartTask runs only after the refresh call returns on this thread, so
                    // Util.getHeaders supplies headers that already hold the refreshed token.
                    task.restartTask(Util.getHeaders(AddressActivity.this));
                }).start();
                break;

            case ApiManager.ASYNC_UPDATE_CART:
                relative_progress.setVisibility(View.VISIBLE);
                // If parsing throws, the catch restores the button and hides the progress view,
                // and the null result then skips both branches below.
                GetCart getCartResponse = null;
                try {
                    Gson gson = new Gson();
                    getCartResponse = gson.fromJson(response, GetCart.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    button_done.setClickable(true);
                    FirebaseCrashlytics.getInstance().log("E/TAG :: Error in Validate coupon, JSON response || " + response);
                    relative_progress.setVisibility(View.GONE);
                }

                // On success the local cart is cleared first and then rebuilt from the server copy
                // on a background thread.
                if (getCartResponse != null && getCartResponse.getMeta() != null && !getCartResponse.getMeta().isError()) {
                    cartViewModel.clearCart();
                    Cart cartLocal = getCartResponse.getCart();
                    new Thread(() -> {
                        // Only a non-empty cart goes on to the wallet fetches and the payment
                        // screen. An empty one just returns the UI to its idle state.
                        if (cartLocal != null && cartLocal.getItems() != null && cartLocal.getItems().size() > 0) {
                            cartViewModel.updateCartProductsFromApi(cartLocal);
                            putCartActions(cartLocal.getUpgrade_subscription_savings(), cartLocal.getSubscription_message());
                            runOnUiThread(() -> {
                                if (Util.isUserLoggedIn(this) && cartLocal.isCart_updated()) {
                                    Toast.makeText(this, "Cart updated from another device", Toast.LENGTH_LONG).show();
                                    AppSettings.setValue(this, "PREF_SHOWMSG_CARTUPDATE", "false");
                                }
                                relative_progress.setVisibility(View.VISIBLE);
                                AppSettings.getValue(this, "PREF_USER_PAYTM_WALLET_LINKED", "-999");
                                // Starts the balance chain. fetchBalance requests the first wallet
                                // that is present, each onWalletLinking call requests the next
                                // one, and the payment screen opens once none are left.
                                walletCodes = getWalletCodes();
                                fetchBalance(walletCodes);
                            });
                        } else {
                            runOnUiThread(() -> {
                                relative_progress.setVisibility(View.GONE);
                                button_done.setClickable(true);
                            });
                        }
                    }).start();
                } else if (getCartResponse != null && getCartResponse.getMeta() != null) {
                    button_done.setClickable(true);
                    // Meta code 403 or 498 sends the user to login and closes this screen, with
                    // isNavigationUsed set so onPause skips the refresh flag.
                    if (getCartResponse.getMeta().getCode() == 403 || getCartResponse.getMeta().getCode() == 498) {
                        isNavigationUsed = true;
                        //Navigates user back to login screen
                        Navigator.loginActivity(AddressActivity.this);
                        relative_progress.setVisibility(View.GONE);
                        finish();
                    } else {
                        String message = getCartResponse.getMeta().getMessage();
                        relative_progress.setVisibility(View.GONE);
                        button_done.setClickable(true);
                        // An "unauthorized" message (any case) is not shown when the user is
                        // logged out. The button and progress view have already been reset.
                        if (!Util.isUserLoggedIn(AddressActivity.this) && message != null && message.equalsIgnoreCase("unauthorized"))
                            return;
                        runOnUiThread(() -> Toast.makeText(AddressActivity.this, message, Toast.LENGTH_LONG).show());
                    }
                }
                break;
        }
    }

    /** After the Wallet is linked updating the status accordingly **/
    @Override
    public void onWalletLinking(String paymentCode, LinkWalletResponse linkWalletResponse) {
        // Each wallet code stores the returned balance under its own preference key. The PAYPAL_RT
        // and PAYPAL_LP codes store nothing but still count as done. The saved-card code and any
        // unknown code return early, so they neither mark walletUpdates nor continue the chain.
        String balance = linkWalletResponse.getBalance();
        switch (paymentCode) {
            case "WAL101":
                CommonUtils.setValue(AddressActivity.this, "PREF_USER_PAYTM_WALLET_LINKED", balance);
                break;
            case "PhonePe::Wallet":
                CommonUtils.setValue(AddressActivity.this, "PREF_PHONEPE_WALLET_BALANCE", balance);
                break;
            case "WAL104":
                CommonUtils.setValue(AddressActivity.this, "PREF_USER_FREECHARGE_WALLET_LINKED", balance);
                break;
            case "WAL106":
                CommonUtils.setValue(AddressActivity.this, "PREF_AMAZON_WALLET_BALANCE", balance);
                break;
            case "WAL107":
                CommonUtils.setValue(AddressActivity.this, "PREF_AIRTEL_WALLET_BALANCE", balance);
                break;
            case "SODEXO":
                PaymentMethodUtils.getSodexoSavedCard(this, linkWalletResponse);
                return;
            case "PAYPAL_RT":
            case "PAYPAL_LP":
                break;
            default:
                return;
        }
        // Example: walletCodes is [A, B, C] and B is not among the payment options. The first
        // fetchBalance requests A. A's callback sets A to true, and fetchBalance skips A, passes
        // over B and requests C. C's callback finds nothing left and opens the payment screen.
        walletUpdates.put(paymentCode, true);
        fetchBalance(walletCodes);
    }


    /** This will create the PaymentRequest object and setting it so that we can use that value in future **/
    private synchronized void createViewModelData() {
        // Only the context, token, customer, address, outlet and the current payment option and
        // method carry real data here. The order fields are set to empty, false or null.
        PaymentRequest paymentRequest = PaymentRequest.builder()
                .setContext(this)
                .setAuthToken(authToken)
                .setCustomer(Util.getCustomer(this))
                .setAddress(AddressUtil.getAddress())
                .setOutlet(Util.getSavedOutlet(this))
                .setPaymentOption(currentPaymentOption)
                .setPaymentMethodName(currentPaymentMethod.getName())
                .setPaymentMethodCode(currentPaymentMethod.getCode())
                .setCart(null)
                .setPayableAmount("")
                .setCashOrderId("")
                .setCurrencyReedemed(false)
                .setSourceId("")
                .setCouponCode("")
                .setOrderTime("")
                .setOutletServiceType("")
                .setRemarks("")
                .setPreOrder(false)
                .setBrand("mealfulwraps")
                .setUnipayFlow(PaymentMethodUtils.followUnipayPaymentFlow(currentPaymentOption))
                .build();

        // Every call comes from fetchWalletBalance on the UI thread, where runOnUiThread runs the
        // block at once, so the request is set before the LinkFragment is added.
        this.runOnUiThread(() -> {
            //setting the view model data at once here
            paymentViewModel.setPaymentRequest(paymentRequest);
        });
    }

    /** Used for fetching the Wallet Balance one wallet at a time **/
    private void fetchBalance(List<String> asList) {
        // List order decides request order. The return after one request means only one
        // LinkFragment fetch is in flight at a time.
        for (String s : asList) {
            if (isPaymentOptionPresent(s)) {
                //If payment option is present and its balance was not requested yet
                if (walletUpdates.containsKey(s))
                    continue;
                walletUpdates.put(s, false);
                //going to fetch balance for the current wallet
                fetchWalletBalance(s);
                return;
            }
        }

        //All balance requests are done, we should make the done button clickable
        button_done.setClickable(true);
        isNavigationUsed = true;
        /** Navigate to payment page **/
        Navigator.paymentMethodNavigatorActivity(AddressActivity.this);
        relative_progress.setVisibility(View.GONE);
    }

    /** This is used to fetch balance of the wallet in background **/
    private void fetchWalletBalance(String code) {
        Bundle bundle = new Bundle();
        bundle.putString("wallet_code", code);
        bundle.putString("wallet_request", LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE.name());
        bundle.putString("sessionId", authToken);
        // This must come after isPaymentOptionPresent has matched the code, so the payment request
        // carries that wallet's option and method.
        createViewModelData();
        Fragment fragment = new LinkFragment();
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is added without a container, so it has no view. commitAllowingStateLoss
        // avoids an exception if this runs after state is saved, though the commit can then be
        // lost.
        transaction.add(fragment, "LinkFragment");
        transaction.commitAllowingStateLoss();
    }

    /** Returns the wallet codes whose balance should be fetched **/
    private List<String> getWalletCodes() {
        return PaymentMethodUtils.getWalletCodesForPresence();
    }

    private void removePaymentOption(String code) {
        // Works on the saved list, not on the in-memory paymentMethods field, and writes the
        // pruned result back.
        ArrayList<PaymentMethod> pMethods = PaymentMethodUtils.getPaymentMethods(this);
        pMethods = PaymentMethodUtils.removePaymentOption(code, pMethods);
        PaymentMethodUtils.savePaymentMethods(this, pMethods);
    }

    /***
     * This method will hide the payment options whose app is not
     * installed on the device and the payment methods left without options.
     */
    private synchronized void hidePaymentOptionForUpiApps() {
        // Options with a code like "<code>-<package name>" are removed if the package is not installed
        boolean isPaymentDataUpdated = false;
        // Removal goes through the iterators, which lets the loops delete entries safely while
        // walking the list.
        Iterator<PaymentMethod> iterator = paymentMethods.iterator();
        while (iterator.hasNext()) {
            PaymentMethod pmItem = iterator.next();
            Iterator<PaymentOption> paymentOptInner = pmItem.getPayment_options().iterator();
            while (paymentOptInner.hasNext()) {
                PaymentOption option = paymentOptInner.next();
                if (option.getCode().contains("-")) {
                    String packageName = option.getCode();
                    // Example: "UPI-com.example.pay" splits into ["UPI", "com.example.pay"], and
                    // the second part is checked as a package. Extra hyphens leave only the
                    // segment after the first one. A code like "X-" splits into one element, so
                    // the option is kept.
                    String[] splitStrings = packageName.split("-");
                    if (splitStrings.length > 1) {
                        packageName = splitStrings[1];
                        if (!Util.checkForPresentPackageName(AddressActivity.this, packageName)) {
                            paymentOptInner.remove();
                            isPaymentDataUpdated = true;
                        }
                    }
                }
            }
            // A method left with no options, or that had none to begin with, is dropped. The list
            // is saved only when something was removed.
            if (pmItem.getPayment_options().size() <= 0) {
                iterator.remove();
                isPaymentDataUpdated = true;
            }
        }
        if (isPaymentDataUpdated)
            PaymentMethodUtils.savePaymentMethods(AddressActivity.this, paymentMethods);
    }


    /** This will set the matching payment option to current selected payment option and payment method respectively **/
    private synchronized boolean isPaymentOptionPresent(String code) {
        // The first match in list order wins, and the comparison ignores case. A miss returns
        // false and leaves the previously recorded option and method as they were.
        for (PaymentMethod method : paymentMethods) {
            for (PaymentOption option : method.getPayment_options()) {
                if (option.getCode().equalsIgnoreCase(code)) {
                    currentPaymentMethod = method;
                    currentPaymentOption = option;
                    return true;
                }
            }
        }
        return false;
    }

    /***
     * This method checks for phonepe availability through SDK method
     */
    private void checkPhonePeInstalled() {
        try {
            // The option is removed both when the SDK reports the app is missing and when the SDK
            // is not initialised.
            PhonePe.shouldShow(isInstalled -> {
                if (!isInstalled)
                    removePaymentOption("UPI101");
            });
        } catch (PhonePeInitException e) {
            e.printStackTrace();
            removePaymentOption("UPI101");
        }
    }

    public void putCartActions(ArrayList<UpgradedPass> upgradedPassArrayList, String subscriptionMessage) {
        // The pass list is always stored, even when it is null.
        Constants.UPGRADED_PASS = upgradedPassArrayList;
        // When the pass list is null, a null or empty message shows no toast.
        if (upgradedPassArrayList == null && subscriptionMessage != null && !subscriptionMessage.isEmpty())
            Util.intentCreateToast(AddressActivity.this, toast, subscriptionMessage, Toast.LENGTH_SHORT);
    }


    /** All views are set listener here **/
    @Override
    public void setEventForViews() {
        // button_add stays hidden until showHideAddAddress(true) is called, but it gets its
        // listener now.
        button_back.setOnClickListener(this);
        button_done.setOnClickListener(this);
        button_add.setOnClickListener(this);

    }

    /***
     * This method is used to change the visibility of the delivery not allowed text view
     * @param flag -> To change the visibility of text view
     */
    public void setText_delivery_not_allowedVisibilty(boolean flag) {
        // Called from outside the activity, since the method is public and the view is private.
        if (flag) {
            text_delivery_not_allowed.setVisibility(View.VISIBLE);
        } else {
            text_delivery_not_allowed.setVisibility(View.GONE);
        }
    }

    /***
     * This method will show hide the Add button in the top
     * @param flag -> true to show the button, false to hide it
     */
    public void showHideAddAddress(boolean flag) {
        // Only the add button's visibility changes. Its listener set in setEventForViews is left
        // in place.
        if (flag)
            button_add.setVisibility(View.VISIBLE);
        else
            button_add.setVisibility(View.GONE);
    }

    /******************************/
    /*** This Class is used to show the corporate address and customer address separately***/
    /******************************/
    class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * The two lists are kept the same length by addFragment, so one position indexes both the
         * page and its title.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment with the page's tag is already
            // attached.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        void addFragment(Fragment fragment, String title) {
            // Both lists grow together here, so getItem and getPageTitle always agree on the same
            // position.
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    private void workWithViewModel() {
        // The view model is scoped to this activity, so ViewModelProvider returns the same
        // instance across configuration changes.
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
    }


}
