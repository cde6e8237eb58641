/*
 * Shows the signed-in customer's profile screen. On view creation it binds the views, wires click
 * handlers, and either sends a logged-out user to login or shows a skeleton while ApiManager
 * fetches customer details with this fragment as listener. onTaskComplete handles each result by
 * request code. A details response is stored under PREF_USER_DATA and read back by setCustomerData
 * to fill the food-preference switch and the Jalvibex attributes. A logout response wipes stored
 * session values and resets address, pass and cart state before opening login. The fields view,
 * customer and relative_progress are shared by these paths, so initializeViews must run before
 * setEventForViews and defaultConfiguration.
 */
package com.galtatia.fragments;

import android.app.Activity;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.jalvibex.library.Jalvibex;
import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.CitrusResponse;
import com.fr.settings.AppSettings;
import com.fr.settings.SharedPrefs;
import com.fr.view.widget.NoInternetView;
import com.google.gson.Gson;
import com.galtatia.ProjectFragment;
import com.galtatia.R;
import com.galtatia.activities.MainActivity;
import com.galtatia.analytics.FirebaseAnalyticsEvents;
import com.galtatia.cart.CartViewModel;
import com.galtatia.models.customer.Address;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.passDetails.PassInfoViewModel;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.ApiManager;
import com.galtatia.util.ApplicationVariables;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.Util;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every profile row and as the OkHttpTaskListener for each
 * ApiManager call made with this, so network results come back through onTaskComplete or
 * noAvailableInternetConnection.
 */
public class ProfileFragment extends ProjectFragment implements View.OnClickListener, OkHttpTaskListener {

    private static final String TAG = LogUtils.makeLogTag(ProfileFragment.class);
    /**
     * Root of the inflated fragment_profile layout; initializeViews looks up every non-toolbar
     * child from it, so it must be set before that call.
     */
    private View view;
    private Button button_signout;
    private RelativeLayout relative_cardlist;
    private RelativeLayout relative_referral;
    private RelativeLayout relative_personalinfo;
    private RelativeLayout relative_password;
    private RelativeLayout relative_addresslist;
    private RelativeLayout relative_profile;
    private RelativeLayout relative_box8money;
    private RelativeLayout relative_subscribe;
    private TextView text_personalinfo;
    private TextView text_referral_friend;
    private TextView text_food_preference;
    private TextView text_cardlist;
    private TextView text_addresslist;
    private TextView text_password;
    private TextView text_subscribe;
    private SwitchCompat switch_food_pref;
    /**
     * Parsed from PREF_USER_DATA in setCustomerData; it stays null until details arrive or when
     * the stored JSON is empty, and each use below checks it for null first.
     */
    private Customer customer;
    private LinearLayout button_menu;
    private Toolbar toolbar;
    private TextView text_title;
    private CartViewModel cartViewModel;
    private RelativeLayout relative_progress;
    private Toast toast;
    /**
     * Set in onAttach by a cast, so the host activity must be a MainActivity; the Navigator calls
     * in onClick pass it directly.
     */
    private MainActivity mainActivity;
    /**
     * Created at the end of onCreateView; its retry callback hides it and reruns the same three
     * setup steps.
     */
    private NoInternetView noInternetView;
    // Set while the switch is changed from code, so the listener does not send a request
    private boolean isVegCheckedManual = false;

    /**
     * Clears every Jalvibex attribute and the email. It then adds back only "session-id", read from
     * the stored auth token.
     */
    private void clearJalvibexData() {
        Jalvibex.clearAllAttributes();
        Jalvibex.setEmail(null);
        setJalvibexData(true);
    }

    /**
     * The logged-out branch leaves this screen and opens login for a result keyed by
     * R.id.button_profile. The logged-in branch hides the profile content behind a skeleton and
     * starts the details fetch, whose reply arrives in onTaskComplete as
     * ASYNC_GET_CUSTOMER_DETAILS.
     */
    private void defaultConfiguration() {
        text_title.setText(getString(R.string.title_my_profile));
        relative_progress.setVisibility(View.GONE);
        if (!Util.isUserLoggedIn(getActivity())) {
            requireActivity().onBackPressed();
            Navigator.loginActivityForResult(getActivity(), R.id.button_profile);
        } else {
            // Stays hidden until setCustomerData makes it visible after a successful details
            // response.
            relative_profile.setVisibility(View.GONE);
            showSkeletonScreen(R.layout.skeleton_profile, relative_progress);
            relative_progress.setVisibility(View.VISIBLE);
            ApiManager.getCustomerDetails(this);

            // A view holds one checked-change listener, so when the retry path calls this method
            // again the new listener replaces the old one rather than adding a second.
            switch_food_pref.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (!isVegCheckedManual) {
                    FirebaseAnalyticsEvents.eventFoodPreferenceSelected(((MainActivity) getActivity()).firebaseAnalytics, isChecked);
                    relative_progress.setVisibility(View.VISIBLE);
                    // ApiManager.setFoodPref returns the response string directly, so it runs on a
                    // new thread, and every view change goes back through runOnUiThread.
                    new Thread(() -> {
                        try {
                            // An empty string is the default when no token is stored.
                            String AUTH_TOKEN = AppSettings.getValue(getActivity(), "PREF_USER_AUTH_TOKEN", "");
                            String stringResponse = ApiManager.setFoodPref(getContext(), isChecked, AUTH_TOKEN);
                            JSONObject jsonObject = new JSONObject(stringResponse);
                            // A missing "meta" key throws JSONException, which the catch below
                            // turns into the same revert as a server error.
                            final Meta meta = new Gson().fromJson(jsonObject.getString("meta"), Meta.class);
                            // Skips the UI update when the fragment has no activity by the time
                            // the response arrives.
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() -> {
                                    relative_progress.setVisibility(View.GONE);
                                    hideSkeletonScreen();
                                    // A null meta, an error flag or a null customer all count as
                                    // failure and the switch is set back to !isChecked. For
                                    // example, turning the switch on gives isChecked true; an
                                    // error reply shows the server message and sets it back to
                                    // false.
                                    if (meta == null || meta.isError() || customer == null) {
                                        if (meta != null) {
                                            Util.intentCreateToast(getActivity(), toast, meta.getMessage(), Toast.LENGTH_SHORT);
                                            // The flag is raised only around setChecked, so the
                                            // listener ignores this revert and sends no second
                                            // request.
                                            isVegCheckedManual = true;
                                            switch_food_pref.setChecked(!isChecked);
                                            isVegCheckedManual = false;
                                        } else {
                                            Util.intentCreateToast(getActivity(), toast, "Oops. Something went wrong!", Toast.LENGTH_SHORT);
                                            isVegCheckedManual = true;
                                            switch_food_pref.setChecked(!isChecked);
                                            isVegCheckedManual = false;
                                        }
                                    } else {
                                        // Stores the switch state as the string "true" or "false"
                                        // and saves the whole customer JSON, which setCustomerData
                                        // reads back to restore the switch.
                                        customer.setIs_veg(switch_food_pref.isChecked() + "");
                                        AppSettings.setValue(getActivity(), "PREF_USER_DATA", new Gson().toJson(customer));
                                        Util.intentCreateToast(getActivity(), toast, meta.getMessage(), Toast.LENGTH_SHORT);
                                    }
                                });
                            }
                            LogUtils.verbose(TAG, "veg okhttp response: " + stringResponse);
                        } catch (IOException | JSONException e) {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() -> {
                                    relative_progress.setVisibility(View.GONE);
                                    hideSkeletonScreen();
                                    Util.intentCreateToast(getActivity(), toast, "Oops. Something went wrong!", Toast.LENGTH_SHORT);
                                    isVegCheckedManual = true;
                                    switch_food_pref.setChecked(!isChecked);
                                    isVegCheckedManual = false;
                                });
                            }
                            e.printStackTrace();
                        }
                    }).start();
                }
            });
        }
    }

    /**
     * The toolbar is set up first because the title and back button are found from its root view;
     * all other views come from this.view.
     */
    private void initializeViews() {
        setUpToolBar();
        text_title = Util.genericView(toolbar.getRootView(), R.id.text_title);
        button_menu = Util.genericView(toolbar.getRootView(), R.id.button_back);
        button_signout = Util.genericView(view, R.id.button_signout);
        relative_addresslist = Util.genericView(view, R.id.relative_address_list);
        relative_progress = Util.genericView(view, R.id.relative_progress);
        relative_cardlist = Util.genericView(view, R.id.relative_card_list);
        relative_personalinfo = Util.genericView(view, R.id.relative_personal_info);
        relative_profile = Util.genericView(view, R.id.relative_profile);
        relative_referral = Util.genericView(view, R.id.relative_referral);
        relative_password = Util.genericView(view, R.id.relative_password);
        relative_box8money = Util.genericView(view, R.id.relative_box8money);
        relative_subscribe = Util.genericView(view, R.id.relative_subscribe);
        text_personalinfo = Util.genericView(view, R.id.text_personal_info);
        text_cardlist = Util.genericView(view, R.id.text_card_list);
        text_food_preference = Util.genericView(view, R.id.text_food_preference);
        text_referral_friend = Util.genericView(view, R.id.text_referral_friend);
        text_addresslist = Util.genericView(view, R.id.text_address_list);
        text_password = Util.genericView(view, R.id.text_password);
        switch_food_pref = Util.genericView(view, R.id.switch_food_pref);
        text_subscribe = Util.genericView(view, R.id.text_subscribe);
    }

    /**
     * When attached, session-id is set from the stored auth token. Only with clearCurrent false
     * and a loaded customer are email, Name, Id, Phone and Email also set, so clearJalvibexData
     * passes true to leave those out.
     */
    private void setJalvibexData(boolean clearCurrent) {
        if (getActivity() != null) {
            com.jalvibex.library.Jalvibex.setAttribute("session-id", AppSettings.getValue(getActivity(), "PREF_USER_AUTH_TOKEN", ""));
        }
        if (!clearCurrent) {
            if (customer != null) {
                com.jalvibex.library.Jalvibex.setEmail(customer.getEmail());
                com.jalvibex.library.Jalvibex.setAttribute("Name", customer.getName());
                com.jalvibex.library.Jalvibex.setAttribute("Id", customer.getId());
                com.jalvibex.library.Jalvibex.setAttribute("Phone", customer.getPhone_no());
                com.jalvibex.library.Jalvibex.setAttribute("Email", customer.getEmail());
            }
        }
    }

    /**
     * Gson gives null for an empty stored string, so a missing PREF_USER_DATA returns early and
     * leaves the profile hidden.
     */
    private void setCustomerData() {
        customer = new Gson().fromJson(AppSettings.getValue(getActivity(), "PREF_USER_DATA", ""), Customer.class);
        if (customer == null)
            return;
        // Only turns the switch on, compared without case, so "TRUE" checks it; any other value,
        // or null, leaves the switch as it is rather than unchecking it.
        if (customer.getIs_veg() != null && customer.getIs_veg().equalsIgnoreCase("true")) {
            isVegCheckedManual = true;
            switch_food_pref.setChecked(true);
            isVegCheckedManual = false;
        }
        relative_profile.setVisibility(View.VISIBLE);
        // Runs after customer is set, so the full set of attributes is written.
        setJalvibexData(false);
    }

    /**
     * Every row shares this fragment as listener; onClick tells them apart by view id.
     */
    private void setEventForViews() {
        button_menu.setOnClickListener(this);
        relative_addresslist.setOnClickListener(this);
        button_signout.setOnClickListener(this);
        relative_cardlist.setOnClickListener(this);
        relative_personalinfo.setOnClickListener(this);
        relative_referral.setOnClickListener(this);
        relative_box8money.setOnClickListener(this);
        relative_password.setOnClickListener(this);
        relative_subscribe.setOnClickListener(this);
    }

    /**
     * If getActivity or getSupportActionBar returns null the NullPointerException is swallowed and
     * the remaining setup steps are skipped, while the toolbar lookup on the first line has
     * already run.
     */
    private void setUpToolBar() {
        try {
            toolbar = Util.genericView(view, R.id.toolBar);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(8);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        } catch (NullPointerException ignore) {
        }
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        // Returns early when detached, since getString and the views need an attached fragment.
        if (getActivity() == null || !isAdded())
            return;
        relative_progress.setVisibility(View.GONE);
        hideSkeletonScreen();
        // The title changes to the data-services text while the no-network view is shown; the
        // retry path restores it through defaultConfiguration.
        noInternetView.setVisibility(true);
        text_title.setText(getString(R.string.title_data_services));
        switch (requestCode) {
            case ApiManager.ASYNC_GET_CUSTOMER_DETAILS:
            case ApiManager.ASYNC_LOGOUT:
                // For the details and logout requests the message is only logged; other request
                // codes get no extra handling.
                LogUtils.verbose(TAG, message);
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the host for Navigator calls that take a MainActivity.
        mainActivity = (MainActivity) activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                requireActivity().onBackPressed();
                break;
            case R.id.relative_address_list:
                Navigator.customerChooseAddressListActivity(mainActivity, true);
                break;
            case R.id.button_signout:
                // ShortcutManager and dynamic shortcuts exist only from API level 25 (N_MR1), so
                // older devices skip this step.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    getActivity().getSystemService(ShortcutManager.class).removeAllDynamicShortcuts();
                }
                relative_progress.setVisibility(View.VISIBLE);
                // Falls back to empty strings when customer or its email or phone is null, so the
                // event always gets two non-null values.
                FirebaseAnalyticsEvents.eventSignOut(((MainActivity) getActivity()).firebaseAnalytics, customer != null && customer.getEmail() != null ? customer.getEmail() : "", customer != null && customer.getPhone_no() != null ? customer.getPhone_no() : "");
                // Progress stays visible until onTaskComplete receives ASYNC_LOGOUT and hides it.
                ApiManager.logoutCustomer(this);
                break;
            case R.id.relative_card_list:
                Navigator.paymenetInfoActivity(getActivity());
                break;
            case R.id.relative_personal_info:
                Navigator.personalinfoactivty(getActivity());
                break;
            case R.id.relative_referral:
                // Guards the referral share against a detached fragment.
                if (getActivity() != null) {
                    Navigator.shareReferralCode(getActivity());
                }
                break;
            case R.id.relative_box8money:
                Navigator.activityBox8MoneyTerms(mainActivity);
                break;
            case R.id.relative_password:
                Navigator.changePasswordActivity(mainActivity);
                break;
            case R.id.relative_subscribe:
                Navigator.subscribePromotionActivity(mainActivity);
                break;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the fragment framework attaches the returned
        // view.
        view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Scoped to the activity, so the clearCart call after logout empties the same cart other
        // screens observe.
        cartViewModel = new ViewModelProvider(requireActivity()).get(CartViewModel.class);
        initializeViews();
        ((MainActivity)requireActivity()).setBottomNavVisibility(false);
        setEventForViews();
        defaultConfiguration();
        // The retry lambda repeats initializeViews, setEventForViews and defaultConfiguration, so
        // lookups and listeners are rebound to the same view.
        noInternetView = new NoInternetView((LinearLayout) view.findViewById(R.id.layout_nonetwork), "true", () -> {
            noInternetView.setVisibility(false);
            initializeViews();
            setEventForViews();
            defaultConfiguration();
        });
        return view;
    }

    @Override
    protected void onPostCreateView(View view) {
        super.onPostCreateView(view);
        // Applies the "Regular" custom font to the sign-out button and the row labels bound by
        // initializeViews.
        FontUtils.setCustomFont(getActivity(), button_signout, "Regular");
        FontUtils.setCustomFont(getActivity(), text_subscribe, "Regular");
        FontUtils.setCustomFont(getActivity(), text_personalinfo, "Regular");
        FontUtils.setCustomFont(getActivity(), text_food_preference, "Regular");
        FontUtils.setCustomFont(getActivity(), text_referral_friend, "Regular");
        FontUtils.setCustomFont(getActivity(), text_addresslist, "Regular");
        FontUtils.setCustomFont(getActivity(), text_password, "Regular");
        FontUtils.setCustomFont(getActivity(), text_cardlist, "Regular");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen event each time the fragment resumes, not only on creation.
        Util.behaviourAnalytics(((MainActivity) getActivity()).firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.title_my_profile));
    }

    @Override
    public void onTaskComplete(final OkHttpTask asyncTask, String result, final int requestCode, String url) {
        // Progress and skeleton are hidden for every request code before branching, including the
        // token-refresh case below.
        relative_progress.setVisibility(View.GONE);
        hideSkeletonScreen();
        switch (requestCode) {
            case ApiManager.ASYNC_GET_CUSTOMER_DETAILS:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Unlike the food-preference path, meta is read as a JSON object here and then
                    // converted to a string for Gson.
                    final Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
                    if (meta == null || meta.isError()) {
                        if (meta != null) {
                            // Codes 403, 498 and 405 open login and move the main activity to its
                            // home tab; any other error code only shows the server message.
                            if (meta.getCode() == 403 || meta.getCode() == 498 || meta.getCode() == 405) {
                                Navigator.loginActivityForResult(getActivity(), R.id.button_profile);
                                mainActivity.redirectToHomeTab();
                            } else {
                                Util.intentCreateToast(getActivity(), toast, meta.getMessage(), Toast.LENGTH_SHORT);
                            }
                        } else {
                            Util.intentCreateToast(getActivity(), toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT);
                        }
                        return;
                    }
                    if (getActivity() != null) {
                        // Stores the raw customer object as JSON, then setCustomerData parses it
                        // back into the customer field and updates the views.
                        AppSettings.setValue(getActivity(), "PREF_USER_DATA", jsonObject.getJSONObject("customer").toString());
                        setCustomerData();
                    }
                } catch (JSONException je) {
                    je.printStackTrace();
                    Util.intentCreateToast(getActivity(), toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT);
                }
                break;
            case ApiManager.ASYNC_LOGOUT:
                // Defaults used when parsing fails: meta stays null, so after the parse-error
                // toast the null-meta branch below shows the generic message as well.
                String unsignedAuthToken = "";
                Meta meta = null;
                try {
                    JSONObject jobj = new JSONObject(result);
                    meta = new Gson().fromJson(jobj.getJSONObject("meta").toString(), Meta.class);
                    // Read after meta, so a reply with meta but no token throws here and keeps the
                    // meta already parsed.
                    unsignedAuthToken = jobj.getString("unsigned_auth_token");
                } catch (JSONException e) {
                    e.printStackTrace();
                    Util.intentCreateToast(getActivity(), toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT);
                }
                if (meta == null || meta.isError()) {
                    if (meta != null) {
                        Util.intentCreateToast(getActivity(), toast, meta.getMessage(), Toast.LENGTH_SHORT);
                    } else {
                        Util.intentCreateToast(getActivity(), toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT);
                    }
                } else {
                    LogUtils.verbose(TAG, " Unsigned Auth Token received");
                    // The unsigned token replaces both the in-memory and the stored auth token, so
                    // requests after logout carry it.
                    ApplicationVariables.API_AUTH_TOKEN = unsignedAuthToken;

                    AppSettings.setValue(getActivity(), "PREF_USER_AUTH_TOKEN", unsignedAuthToken);
                    // Each per-user value is blanked by writing an empty string rather than being
                    // removed.
                    AppSettings.setValue(getActivity(), "PREF_USER_SIGNED_AUTH_TOKEN", "");
                    AppSettings.setValue(getActivity(), "PREF_USER_CUSTOMER_TOKEN", "");
                    AppSettings.setValue(getActivity(), "PREF_IS_USER_LOGGED_IN", "");
                    AppSettings.setValue(getActivity(), "PREF_CITRUS_CARDS", "");
                    AppSettings.setValue(getActivity(), "PREF_TEMP_CARD", "");
                    AppSettings.setValue(getActivity(), "PREF_USER_DATA", "");

                    AppSettings.setValue(getActivity(), "PREF_LINKED_WALLETS", "");
                    AppSettings.setValue(getActivity(), "PREF_CART_UPDATED_LOCALLY", "");
                    // Both token creation times are set to the current time in milliseconds.
                    AppSettings.setValue(getActivity(), "PREF_UNSIGNED_AUTH_TOKEN_CREATED_AT", "" + System.currentTimeMillis());
                    AppSettings.setValue(getActivity(), "PREF_SIGNED_AUTH_TOKEN_CREATED_AT", "" + System.currentTimeMillis());
                    // Written through CommonUtils with the value "-999" instead of an empty
                    // string.
                    CommonUtils.setValue(getActivity(), "PREF_USER_PAYTM_WALLET_LINKED", "-999");
                    AppSettings.setValue(getActivity(), "PREF_RECCOMENDATION_LIST", "");
                    AppSettings.setValue(getActivity(), "PREF_GCM_REGISTRATION_ID", "");

                    Util.deRegisterCustomerDevice();

                    // Clears the purchased pass list, the pass-in-cart id and the pass view model
                    // held by the activity.
                    SharedPrefs.setPurchasedPassList(getActivity(), "PREF_PURCHASED_PASS", null);
                    SharedPrefs.setPassId(getActivity(), "PREF_PASS_IN_CART_ID", 0);
                    new ViewModelProvider(requireActivity()).get(PassInfoViewModel.class).resetPassRepo();

                    // Replaces a full address with one holding only its coordinates and formatted
                    // locality, marked locality-only, so the location is kept without the street
                    // line; an address already locality-only is left alone.
                    if (AddressUtil.getAddress() != null) {
                        if (!AddressUtil.getAddress().isOnlyLocality()) {
                            Address onlyLocality = new Address();
                            onlyLocality.setLat(AddressUtil.getAddress().getLat());
                            onlyLocality.setLon(AddressUtil.getAddress().getLon());
                            onlyLocality.setAddress_line(AddressUtil.getAddress().getFormatted_locality());
                            onlyLocality.setFormatted_locality(AddressUtil.getAddress().getFormatted_locality());
                            onlyLocality.setOnlyLocality(true);
                            AddressUtil.setAddress(onlyLocality);
                        }
                    }

                    // Leaves the profile screen, then opens login keyed by R.id.button_profile, as
                    // in defaultConfiguration.
                    requireActivity().onBackPressed();
                    Navigator.loginActivityForResult(getActivity(), R.id.button_profile);
                    cartViewModel.clearCart();
                    // Signs out of the CitrusClient with empty callbacks, so its outcome is not
                    // checked.
                    CitrusClient.getInstance(getActivity()).signOut(new Callback<CitrusResponse>() {
                        @Override
                        public void success(CitrusResponse citrusResponse) {
                        }

                        @Override
                        public void error(CitrusError error) {
                        }
                    });
                }
                // Runs after both successful and failed logout; session-id is re-added from
                // whatever token is stored, the new unsigned one after success.
                clearJalvibexData();
                break;
            case 498:
                // Token expired: refresh it and retry the request with new headers
                new Thread(() -> {
                    // The refresh completes before restartTask, so the headers built by
                    // Util.getHeaders reflect the refreshed token.
                    Util.getRefreshAuthToken(getActivity());
                    asyncTask.restartTask(Util.getHeaders(getActivity()));
                }).start();
                break;

        }
    }
}
