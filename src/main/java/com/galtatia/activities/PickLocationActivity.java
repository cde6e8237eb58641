/*
 * Lets the user choose a location from a "Use my location" row, saved customer addresses or recent
 * searches, or by typing a query. The query goes to Places autocomplete through the view model
 * after a one-second pause. A chosen prediction is turned into coordinates through getPlaceById
 * and the place observer; locality-level places narrow the search bounds for a second search,
 * while other places are saved to recent searches and open the map screen. Saved customer
 * addresses and geocoded text go through an outlet-area check when the cart holds items; otherwise
 * they are accepted at once. The outcome is handed back through result_code and resultintent,
 * which onBackPressed passes to setResult, while the temporary* fields, templat/templong,
 * placeId/placeAddress and the boolean flags carry one selection across these asynchronous
 * callbacks.
 */
package com.galtatia.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fr.settings.AppSettings;
import com.fr.settings.SharedPrefs;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.Gson;
import com.galtatia.R;
import com.galtatia.adapters.PickLocationRecycleAdapter;
import com.galtatia.cart.CartViewModel;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.customer.Address;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.pass.Pass;
import com.galtatia.models.placesApi.PlacesApiAutoCompletePrediction;
import com.galtatia.models.placesApi.PlacesApiGeometry;
import com.galtatia.models.placesApi.PlacesApiLatLong;
import com.galtatia.models.placesApi.PlacesApiPlace;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.RequestCodes;
import com.galtatia.util.Util;
import com.galtatia.viewmodels.PickLocationActivityViewModel;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for clicks, search text edits, network task results, adapter row taps
 * and Play services connection failures, so every callback below runs on this instance and shares
 * its fields.
 */
public class PickLocationActivity extends Hilt_PickLocationActivity implements View.OnClickListener, TextWatcher, OkHttpTaskListener, PickLocationRecycleAdapter.PickLocationRecycleAdapterEventListener, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Southwest corner first and northeast corner second, as LatLngBounds expects. The field is
     * static and is reassigned by setLocationBoundForIndia and handleLatLong, so its current value
     * is shared by every instance of this screen.
     */
    private static LatLngBounds SEARCH_LIMIT_BOUNDS = new LatLngBounds(
            new LatLng(8.5, 71.0), new LatLng(37, 98));

    private static final String TAG = LogUtils.makeLogTag(PickLocationActivity.class.getSimpleName());
    /**
     * Request code matched in onRequestPermissionsResult; the same value is passed to
     * Util.requestLocationPermission when asking.
     */
    private static final int PERMISSION_REQUEST_LOCATION = 2001;

    // Vaiables
    private JSONArray currentLocation;
    /**
     * Locality text of the selection in progress; saveLocality stores it as "description", and the
     * outlet-check response returns it as the "locality" extra.
     */
    private String temporaryLocation = "";
    private String temporaryLocationName = "";
    /**
     * Place ID of the selection in progress; handleLocationSave uses it to drop an older
     * recent-search entry with the same ID.
     */
    private String temporaryLocationPlaceId = "";
    private Toast toast;
    /**
     * Customer address picked from the saved list, applied with AddressUtil.setAddress once the
     * outlet check allows it.
     */
    private Address tempAddress;
    private List<Address> customer_addresses;
    /**
     * True when the saved rows came from the customer's addresses, which are matched by "id" on
     * tap; false when they came from recent searches, which are resolved by "place_id".
     */
    private boolean isUserAddressSentToAdapter;
    /**
     * Set true just before an outlet check for a saved customer address and back to false when
     * that check answers or fails, so the response knows whether to apply tempAddress or store a
     * recent search.
     */
    private boolean isUserAddressSelected;
    private String placeName;
    private String searchedAddress;
    private JSONObject locationObject;
    /**
     * Set true by the cart observer in onCreate once the cart has any item, and never set back to
     * false in this class; while true, selections go through the outlet-area check instead of
     * being accepted at once.
     */
    private boolean isForUpdateLocWIthCart;

    // Views
    private RelativeLayout progress_spinner;
    private TextView txtsublocality, text_view_remaining;
    private EditText edit_search;
    private Button button_clearSub;
    private LinearLayout button_clear, linear_notes, linear_no_results, linear_sublocality;
    public RecyclerView recyclerView;
    private ImageView imgBack;

    private PickLocationRecycleAdapter locationSearchedRecycleAdapter;

    // Object
    Handler handler = new Handler();
    /**
     * Result data for setResult; stays null unless a flow builds it before closing.
     */
    private Intent resultintent;
    private int result_code = Activity.RESULT_CANCELED;
    /**
     * Used only in noAvailableInternetConnection, where it is logged the same way as the geocode
     * request.
     */
    private static final int ASYNC_GET_LAT_LNG_FROM_PLACE = 1002;
    long delay = 1000; // milliseconds after user stops typing
    /**
     * Time of the last edit with three or more characters, read by inputFinishChecker to decide
     * whether typing has paused.
     */
    long lastTextEdit = 0;
    private CartViewModel cartViewModel;


    private PickLocationActivityViewModel viewModel;
    private PlacesClient placesClient;
    private String placeId, placeAddress;

    /**
     * Screen name passed as the previous screen to every analytics call here.
     */
    private String previousScreen = Constants.PREVIOUS_SCREEN;

    /**
     * Builds the fixed rows shown above the saved entries, hides the progress, no-results and
     * notes views, and draws the list. It runs from onCreate and again when the sublocality clear
     * button is pressed, so currentLocation is rebuilt from an empty array each time.
     */
    @Override
    public void defaultConfigurations() {
        super.defaultConfigurations();

        checkFocusSearchText();

        Customer customer = Util.getCustomer(this);
        if (customer != null) {
            customer_addresses = customer.getCustomer_addresses();
        }

        currentLocation = new JSONArray();
        AddressUtil.getLatLng();
        // The "Use my location" row and its header row are added only when AddressUtil has a
        // stored position string; otherwise currentLocation stays empty and the list shows just
        // the saved entries.
        if (!AddressUtil.getLatLng().isEmpty() ){
            locationObject = new JSONObject();
            try {
                // This description is the text onSavedLocationClicked compares, ignoring case, to
                // recognise the current-location row.
                locationObject.put("description", "Use my location");
                locationObject.put("latLng", AddressUtil.getLatLng());
                currentLocation.put(locationObject);
                locationObject = new JSONObject();
                // The header row carries only a description, with neither "type" nor "types"; if
                // such a row reaches onSavedLocationClicked, reading "types" throws a
                // JSONException that is caught and printed.
                if (customer == null) {
                    locationObject.put("description", "Recent Searches");
                } else {
                    locationObject.put("description", "Saved Addresses");
                }
                currentLocation.put(locationObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        progress_spinner.setVisibility(View.GONE);
        linear_no_results.setVisibility(View.GONE);
        linear_notes.setVisibility(View.GONE);

        drawSavedLocationList();
    }

    /**
     * Shows the keyboard when the launching intent has "focused" set to true, and hides it when
     * the intent has no extras at all; extras without that flag leave the keyboard unchanged.
     */
    private void checkFocusSearchText() {
        Bundle extras = getIntent().getExtras();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (extras != null) {
            if (extras.containsKey("focused") && extras.getBoolean("focused")) {
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(edit_search, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        } else {
            hideSoftInput(edit_search);
        }
    }

    /**
     * Looks up every view this screen uses, sets the default hint and hides the sublocality row.
     * It is rerun by the sublocality clear button, which is how that hint and hidden row are
     * restored.
     */
    @Override
    public void initializeViews() {
        super.initializeViews();
        button_clear = Util.genericView(this, R.id.button_clear);
        edit_search = Util.genericView(this, R.id.edit_search);
        progress_spinner = Util.genericView(this, R.id.relative_progress);
        recyclerView = Util.genericView(this, R.id.list_views);
        linear_notes = Util.genericView(this, R.id.linear_notes);
        linear_no_results = Util.genericView(this, R.id.linear_no_results);
        linear_sublocality = Util.genericView(this, R.id.layout_sublocality);
        txtsublocality = Util.genericView(this, R.id.txtsublocality);
        text_view_remaining = Util.genericView(this, R.id.text_view_remaining);
        button_clearSub = Util.genericView(this, R.id.button_clear1);
        imgBack = Util.genericView(this, R.id.imgBack);

        edit_search.setHint(R.string.enter_location_hint);
        linear_sublocality.setVisibility(View.GONE);
    }

    /**
     * Dispatches network replies by request code. Code 498 refreshes the auth token and replays
     * the same task with new headers. The outlet check either accepts the selection or asks
     * whether to rebuild the cart, and the geocode reply feeds its first result's coordinates into
     * checkOutletArea.
     */
    @Override
    public void onTaskComplete(OkHttpTask task, String response, int requestCode, String url) {
        // The spinner is hidden for every request, including the token-refresh retry.
        progress_spinner.setVisibility(View.GONE);
        switch (requestCode) {
            case 498:

                // The refresh and replay run on a new thread, off the main thread; the replayed
                // task reports back to this method with its own request code.
                new Thread(() -> {
                    Util.getRefreshAuthToken(PickLocationActivity.this);
                    task.restartTask(Util.getHeaders(PickLocationActivity.this));
                }).start();
                break;
            case ApiManager.ASYNC_CHECK_OUTLET_AREA:

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
                    // No error in meta means the location is accepted as it is.
                    if (!meta.isError()) {

                        // A typed or recent-search selection is added to recent searches, while a
                        // saved customer address is made the current address instead.
                        if (!isUserAddressSelected) {
                            saveLocality();
                        } else if (tempAddress != null) {
                            AddressUtil.setAddress(tempAddress);
                        }

                        resultintent = new Intent();

                        // The "locality" extra is filled only when the text has a comma after its
                        // first character: "Park Road, City" is passed on, while "City" or ",
                        // City" become an empty string.
                        resultintent.putExtra("locality", !temporaryLocation.isEmpty() && temporaryLocation.indexOf(",") > 0 ? temporaryLocation : "");
                        resultintent.putExtra("should_refresh", "false");
                        result_code = Activity.RESULT_OK;
                        onBackPressed();


                    } else {

                        // An error in meta leads to a dialog. Cancelling closes the screen with
                        // whatever result is already set; proceeding switches the location and
                        // empties the cart.
                        AlertDialogBox.Builder builder = new AlertDialogBox.Builder()
                                .setTitle(getString(R.string.msg_rebuild_cart))
                                .setTextNegativeAction(getString(R.string.button_text_cancel))
                                .setTextPositiveAction(getString(R.string.button_proceed))
                                .setAlertDialogDoubleActionListener(new AlertDialogBox.AlertDialogDoubleActionListener() {
                                    @Override
                                    public void onNegativeActionAlert() {
                                        onBackPressed();
                                    }

                                    @Override
                                    public void onPositiveActionAlert() {
                                        try {
                                            saveLocality();

                                            if (tempAddress != null) {
                                                AddressUtil.setAddress(tempAddress);
                                            }

                                            // The pass in cart is set to the first purchased
                                            // pass's product ID, or to 0 when no purchased pass is
                                            // stored.
                                            List<Pass> passList = SharedPrefs.getPurchasedPassList(PickLocationActivity.this, "PREF_PURCHASED_PASS", null);
                                            if (passList != null && passList.size() > 0) {
                                                SharedPrefs.setPassId(PickLocationActivity.this, "PREF_PASS_IN_CART_ID", passList.get(0).getProduct_id());
                                            } else {
                                                SharedPrefs.setPassId(PickLocationActivity.this, "PREF_PASS_IN_CART_ID", 0);
                                            }

                                            // Clears the stored "PREF_SOUTLET" value and turns
                                            // "PREF_SHOWMSG_CARTUPDATE" off before the cart is
                                            // emptied.
                                            AppSettings.setValue(PickLocationActivity.this, "PREF_SOUTLET", "");
                                            AppSettings.setValue(PickLocationActivity.this, "PREF_SHOWMSG_CARTUPDATE", "false");

                                            cartViewModel.clearCart();

                                            // When the cart-update flow started this check, the
                                            // screen returns RESULT_OK. Otherwise the main
                                            // activity is opened after 300 ms with its stack
                                            // cleared, and this screen finishes without calling
                                            // setResult.
                                            if (isForUpdateLocWIthCart) {
                                                result_code = Activity.RESULT_OK;
                                                onBackPressed();
                                                return;
                                            }

                                            final Handler handler = new Handler();
                                            handler.postDelayed(() ->
                                                            Navigator.opeMainActivityAndClearAllStackedActivity(PickLocationActivity.this, "homefragment"),
                                                    300);

                                            finish();

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).setTitleTextFont("Regular")
                                .setNegativeActionButtonFont("Bold")
                                .setPositiveActionButtonFont("Bold");
                        // The dialog is skipped if the activity is already finishing, so no window
                        // is attached to a closing activity.
                        if (!isFinishing()) {
                            builder.buildDialog(this);
                        }

                    }

                    // Reset as soon as the reply is handled; the dialog callbacks run later and do
                    // not read this flag.
                    isUserAddressSelected = false;


                } catch (JSONException e) {
                    isUserAddressSelected = false;
                    e.printStackTrace();
                    Util.intentCreateToast(PickLocationActivity.this, toast, "Oops. Something went wrong!", Toast.LENGTH_SHORT);
                }
                break;
            case ApiManager.ASYNC_GET_LAT_LNG_FROM_MAP_API:

                try {
                    JSONObject result = new JSONObject(response);
                    // Status is compared ignoring case. With "zero_results" the results array is
                    // empty, so getJSONObject(0) throws, the exception is printed and nothing else
                    // happens.
                    if (result.getString("status").equalsIgnoreCase("ok") || result.getString("status").equalsIgnoreCase("zero_results")) {
                        try {

                            Double lati = result.getJSONArray("results").getJSONObject(0).getJSONObject("geometry").getJSONObject("location").getDouble("lat");
                            Double longi = result.getJSONArray("results").getJSONObject(0).getJSONObject("geometry").getJSONObject("location").getDouble("lng");

                            // Longitude goes first to match the parameter order of
                            // checkOutletArea.
                            checkOutletArea(String.valueOf(longi), String.valueOf(lati));
                        } catch (Exception s) {
                            s.printStackTrace();

                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        progress_spinner.setVisibility(View.GONE);
        switch (requestCode) {
            case ApiManager.ASYNC_CHECK_OUTLET_AREA:
                isUserAddressSelected = false;
                LogUtils.verbose(TAG, message);
                break;
            case ASYNC_GET_LAT_LNG_FROM_PLACE:
            case ApiManager.ASYNC_GET_LAT_LNG_FROM_MAP_API:
                LogUtils.verbose(TAG, message);
                break;
            default:
                break;
        }
    }

    @Override
    public void setEventForViews() {
        super.setEventForViews();
        button_clear.setOnClickListener(this);
        button_clearSub.setOnClickListener(this);
        edit_search.setOnFocusChangeListener((v, hasFocus) -> {
            Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN, getString(R.string.search_text_area), getString(R.string.search_bar), -1, new WeakReference<Context>(v.getContext()));
            if (hasFocus) {
                button_clear.setVisibility(View.VISIBLE);
            }
        });
        edit_search.addTextChangedListener(this);
        imgBack.setOnClickListener(this);
    }

    /**
     * The imgBack case calls the framework's onBackPressed directly, so this class's override,
     * with its setResult and slide transition, does not run for it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                onBackPressed();
                break;
            case R.id.imgBack:
                Util.customClickEventsAnalytics(
                        firebaseAnalytics,
                        Constants.BUTTON_CLICK_EVENT,
                        previousScreen,
                        Constants.CURRENT_SCREEN,
                        getString(R.string.cancel),
                        getString(R.string.cancel_button),
                        -1,
                        new WeakReference<Context>(v.getContext()));
                super.onBackPressed();
                break;
            case R.id.button_clear:
                // Wide bounds are restored first. Then empty text with no sublocality row closes
                // the screen, a visible sublocality row only has its text cleared, and otherwise
                // the text is cleared and the saved list redrawn.
                setLocationBoundForIndia();
                if (edit_search.getText().toString().equals("") && findViewById(R.id.layout_sublocality).getVisibility() == View.GONE) {
                    onBackPressed();
                } else if (findViewById(R.id.layout_sublocality).getVisibility() == View.VISIBLE) {
                    edit_search.setText("");
                } else {
                    edit_search.setText("");
                    drawSavedLocationList();
                }
                break;
            case R.id.button_clear1:
                // Resets the bounds and reruns the same three setup steps as onCreate, which hides
                // the sublocality row, restores the default hint, rebuilds currentLocation and
                // redraws the list.
                setLocationBoundForIndia();
                initializeViews();
                defaultConfigurations();
                setEventForViews();
                break;
            default:
                break;
        }
    }

    /**
     * Under three characters it shows how many more letters are needed and clears the search
     * results; from three characters on it schedules inputFinishChecker one second later. Example:
     * "ab" shows "Enter 1 more letter", "a" shows "Enter 2 more letters", and an empty box hides
     * the hint.
     */
    @Override
    public void afterTextChanged(Editable s) {
        LogUtils.debug(TAG, "Editable : " + s.toString());
        if (s.toString().length() <= 2) {
            text_view_remaining.setText("Enter " + (3 - s.toString().length()) + " more letter" + (3 - s.toString().length() == 1 ? "" : "s"));
        }
        if (!Util.textIsEmpty(String.valueOf(s)) && s.toString().length() > 2) {
            lastTextEdit = System.currentTimeMillis();
            handler.postDelayed(inputFinishChecker, delay);
            text_view_remaining.setVisibility(View.GONE);
        } else {
            if (Util.textIsEmpty(String.valueOf(s))) {
                text_view_remaining.setVisibility(View.GONE);
            } else {
                text_view_remaining.setVisibility(View.VISIBLE);
            }
            viewModel.clearSearchResults();
        }
    }

    /**
     * Runs before afterTextChanged on every edit and cancels any pending checker, so after rapid
     * typing only the last edit's checker can fire. Clearing the box redraws the saved list and
     * hides the no-results view.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        handler.removeCallbacks(inputFinishChecker);

        if (Util.textIsEmpty(s.toString())) {
            progress_spinner.setVisibility(View.GONE);
            drawSavedLocationList();
            linear_no_results.setVisibility(View.GONE);
        } else if (linear_notes.getVisibility() == View.VISIBLE) {
            linear_notes.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Builds the rows for the adapter: currentLocation first, then either up to five saved
     * customer addresses for a logged-in user or the stored recent searches for a logged-out one.
     * A new adapter is created on every call.
     */
    private void drawSavedLocationList() {
        int count = 0;
        int position = 0;
        int home = -1;
        int work = -1;
        JSONArray listArray = new JSONArray();
        JSONArray array = new JSONArray();
        try {
            if (Util.isUserLoggedIn(PickLocationActivity.this)) {
                if (customer_addresses != null && customer_addresses.size() > 0) {
                    // Sorted by distance, nearest first.
                    Collections.sort(customer_addresses, (lhs, rhs) -> Double.compare(lhs.getDistance_from_current(), rhs.getDistance_from_current()));

                    // home and work keep the last matching index, so with two "home" addresses
                    // only the later one in sorted order is placed first.
                    for (int i = 0; i < customer_addresses.size(); i++) {
                        if (customer_addresses.get(i).getAddress_type() != null) {
                            if (customer_addresses.get(i).getAddress_type().equalsIgnoreCase("home")) {
                                home = i;
                            } else if (customer_addresses.get(i).getAddress_type().equalsIgnoreCase("work")) {
                                work = i;
                            }
                        }
                    }

                    // Home, then work, lead the list; each counts toward the limit of five even
                    // when createJsonAddress returns null.
                    if (home > -1) {
                        JSONObject jsonObject = createJsonAddress(customer_addresses.get(home));
                        if (jsonObject != null) {
                            array.put(jsonObject);
                        }

                        count++;
                    }

                    if (work > -1) {
                        JSONObject jsonObject = createJsonAddress(customer_addresses.get(work));
                        if (jsonObject != null) {
                            array.put(jsonObject);
                        }

                        count++;
                    }

                    // Fills the remaining slots with other addresses that have an address line, a
                    // locality and both coordinates, skipping the home and work indices. Example:
                    // seven addresses with home at 2 and work at 4 start at count 2; complete
                    // addresses at positions 0, 1 and 3 bring count to 5, and position 4 hits the
                    // break.
                    for (Address address : customer_addresses) {
                        if (count < 5 && position != home && position != work) {

                            if (address != null
                                    && address.getAddress_line() != null
                                    && address.getFormatted_locality() != null
                                    && address.getLat() != null
                                    && address.getLon() != null
                            ) {
                                JSONObject jsonObject = createJsonAddress(address);
                                if (jsonObject != null) {
                                    array.put(jsonObject);
                                }
                                count++;
                            }

                        } else if (count >= 5) {
                            break;
                        }
                        position++;
                    }

                    listArray = Util.concatJSONArray(currentLocation, array);
                    isUserAddressSentToAdapter = true;
                } else {
                    listArray = currentLocation;
                }


            } else {
                // Logged-out users see recent searches stored as a JSON array string; an empty
                // preference gives no recent rows.
                String locations = AppSettings.getValue(PickLocationActivity.this, "PREF_SEARCHED_SELECTED_LOCATION", "");
                JSONArray recentLocationsArray = new JSONArray();
                if (!locations.equalsIgnoreCase("")) {
                    recentLocationsArray = new JSONArray(locations);
                }
                listArray = Util.concatJSONArray(currentLocation, recentLocationsArray);
                isUserAddressSentToAdapter = false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        locationSearchedRecycleAdapter = new PickLocationRecycleAdapter(PickLocationActivity.this, listArray, PickLocationActivity.this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(PickLocationActivity.this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(locationSearchedRecycleAdapter);
        locationSearchedRecycleAdapter.notifyDataSetChanged();
    }

    /**
     * Turns a customer address into the row shape used for saved entries. "type" is "Saved", so
     * onSavedLocationClicked resolves it by "id", and "addressType" defaults to "other". Returns
     * null if a JSONException occurs.
     */
    private JSONObject createJsonAddress(Address address) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", address.getId());
            jsonObject.put("name", address.getAddress_line());
            jsonObject.put("description", address.getFormatted_locality());
            jsonObject.put("type", "Saved");
            jsonObject.put("latlng", address.getLat() + "," + address.getLon());
            if (address.getAddress_type() != null) {
                jsonObject.put("addressType", address.getAddress_type());
            } else {
                jsonObject.put("addressType", "other");
            }
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Handles the return from the map screen. When Util.shouldRedirectHomeFromPla() is true the
     * screen closes with RESULT_OK and an empty intent; otherwise that flag is set to true and the
     * screen stays open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCodes.START_LOCATE_FROM_MAP) {
            if (Util.shouldRedirectHomeFromPla()) {
                result_code = Activity.RESULT_OK;
                resultintent = new Intent();
                onBackPressed();
            } else {
                Util.setShouldRedirectHomeFromPla(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Paths that close through this method hand result_code and resultintent on, so those fields
     * must be set before it is called.
     */
    @Override
    public void onBackPressed() {
        // result_code stays RESULT_CANCELED unless a flow sets RESULT_OK. resultintent may
        // still be null.
        setResult(result_code, resultintent);
        finish();
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    /**
     * Fonts are applied here, after onCreate has looked up the views.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        FontUtils.setCustomFont(this, edit_search, "Regular");
        FontUtils.setCustomFont(this, txtsublocality, "Regular");
        FontUtils.setCustomFont(this, text_view_remaining, "Lightitalic");
    }

    /**
     * On grant the map screen opens with the second argument true, as the current-location row
     * does. A denial with no rationale left is treated as final: the settings dialog is shown and
     * "PREF_USER_PERMISSION_LOCATION" becomes "true", which onSavedLocationClicked reads before
     * asking again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_LOCATION) {

            // Check if the only required permission has been granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Navigator.locateFromMapActivity(this, true);
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (!PickLocationActivity.this.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    noPermissionDialogShow();
                    AppSettings.setValue(this, "PREF_USER_PERMISSION_LOCATION", "true");
                }
            }
        }
    }

    /**
     * The dialog's positive action opens the system app-details settings screen for the package
     * named in the URI; if starting it fails, a toast is shown.
     */
    private void noPermissionDialogShow() {
        new AlertDialogBox.Builder()
                .setTitle(getString(R.string.msg_permission_location))
                .setTextNegativeAction(getString(R.string.button_text_cancel))
                .setTextPositiveAction(getString(R.string.msg_app_info))
                .setAlertDialogSingleActionListener(() -> {
                    try {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.parse("package:com.galtatia.mealfulwraps");
                        intent.setData(uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        Util.intentCreateToast(this, toast, "Oops. Something went wrong!", Toast.LENGTH_SHORT);
                    }
                })
                .setTitleTextFont("Regular")
                .setNegativeActionButtonFont("Bold")
                .setPositiveActionButtonFont("Bold")
                .buildDialog(this);
    }

    /**
     * Adapter callback for the map option; opens the map screen with the one-argument form, unlike
     * the current-location row.
     */
    @Override
    public void onLocateMapClicked() {
        Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN, getString(R.string.map_movement), getString(R.string.search_bar), -1, new WeakReference<Context>(this));
        Navigator.locateFromMapActivity(this);
    }

    /**
     * Shows the spinner and starts a geocode request; the reply arrives in onTaskComplete under
     * ApiManager.ASYNC_GET_LAT_LNG_FROM_MAP_API.
     */
    private void getLatLngFromMapApi(String locationString) {
        progress_spinner.setVisibility(View.VISIBLE);
        ApiManager.getLatLngFromMapApi(this, locationString);
    }

    /**
     * Restores the default bounds and pushes them to the view model, undoing the narrowed bounds
     * that handleLatLong sets after a locality is chosen.
     */
    private void setLocationBoundForIndia() {
        SEARCH_LIMIT_BOUNDS = new LatLngBounds(
                new LatLng(8.5, 71.0), new LatLng(37, 98));
        viewModel.setNewBounds(SEARCH_LIMIT_BOUNDS);
    }

    /**
     * Logs the error code and shows it in a toast.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        LogUtils.error(TAG, "onConnectionFailed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
        Toast.makeText(this, "Could not connect to Google API Client: Error " + connectionResult.getErrorCode(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a recent-search entry from explicit values, joining the coordinates as "lat,lng"; for
     * example 12.5 and 77.25 give "12.5,77.25".
     */
    private void saveLocality(String name, String locality, String locationPlaceId, double lat, double lng) {
        JSONObject locationJsonObject = new JSONObject();
        try {
            locationJsonObject.put("description", locality);
            locationJsonObject.put("name", name);
            locationJsonObject.put("place_id", locationPlaceId);
            locationJsonObject.put("type", "saved");
            locationJsonObject.put("latlng", lat + "," + lng);
            handleLocationSave(locationJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same entry shape as the other overload, built from the temporary* fields and
     * templat/templong; a JSONException is passed to the caller instead of being caught.
     */
    private void saveLocality() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("description", temporaryLocation);
        jsonObject.put("name", temporaryLocationName);
        jsonObject.put("place_id", temporaryLocationPlaceId);
        jsonObject.put("type", "saved");
        jsonObject.put("latlng", templat + "," + templong);

        handleLocationSave(jsonObject);
    }

    /**
     * Coordinates, as strings, of the selection in progress; set by insideOutletForCustomerAddress
     * and read by saveLocality.
     */
    String templat, templong;

    /**
     * Keeps recent searches newest first: the new entry, then at most the first two stored entries
     * whose place_id differs. Example: stored [A, B, C] with new D gives [D, A, B]; stored [A, B,
     * C] with a new A gives [A, B].
     */
    private void handleLocationSave(JSONObject jsonObject) {
        JSONArray tempArray = new JSONArray();
        String locations = AppSettings.getValue(PickLocationActivity.this, "PREF_SEARCHED_SELECTED_LOCATION", "");
        if (!locations.isEmpty()) {
            JSONArray itemLocations;
            try {
                itemLocations = new JSONArray(locations);
                tempArray.put(jsonObject);
                if (itemLocations.length() > 0) {
                    int limitJsonArray = Math.min(itemLocations.length(), 2);

                    for (int i = 0; i < limitJsonArray; i++) {
                        if (!itemLocations.getJSONObject(i).getString("place_id").equalsIgnoreCase(jsonObject.getString("place_id"))) {
                            tempArray.put(itemLocations.getJSONObject(i));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            tempArray.put(jsonObject);
        }
        AppSettings.setValue(PickLocationActivity.this, "PREF_SEARCHED_SELECTED_LOCATION", tempArray.toString());
    }

    /**
     * In the cart-update flow the coordinates go to the outlet-area API with the stored outlet ID,
     * and the answer comes back in onTaskComplete. Otherwise the temporary selection is saved to
     * recent searches and the screen closes at once with RESULT_OK.
     */
    private void checkOutletArea(String lon, String lat) {

        if (isForUpdateLocWIthCart) {
            progress_spinner.setVisibility(View.VISIBLE);
            String outletID = AppSettings.getValue(PickLocationActivity.this, "PREF_OUTLET_ID", "");
            ApiManager.checkOutletArea(this, Double.parseDouble(lon), Double.parseDouble(lat), outletID);
        } else {

            try {
                saveLocality();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            result_code = Activity.RESULT_OK;
            onBackPressed();
        }
    }

    /**
     * Returns without hiding when the view is null or has no window token yet, since hiding needs
     * that token.
     */
    private void hideSoftInput(View view) {
        if (view == null || view.getWindowToken() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Copies the address text and coordinates into the temporary fields before branching, so both
     * the geocode path and the outlet-check path can save them later.
     */
    private void insideOutletForCustomerAddress(Address address, String latitude, String longitude) {
        temporaryLocation = address.getFormatted_locality() != null ? address.getFormatted_locality() : "";
        temporaryLocationName = address.getAddress_line() != null ? address.getAddress_line() : "";
        templat = latitude;
        templong = longitude;
        // A null lat or lon, or the exact strings "0.0", mean a missing position. The address is
        // then looked up by its URL-encoded locality text instead.
        if (latitude == null || longitude == null || (latitude.equalsIgnoreCase("0.0") && longitude.equalsIgnoreCase("0.0"))) {
            try {
                getLatLngFromMapApi(URLEncoder.encode(temporaryLocation, "UTF-8"));
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        } else {
            // In the cart-update flow the outlet is checked first, and isUserAddressSelected tells
            // the reply to apply tempAddress. With an empty cart the address is applied and
            // returned directly.
            if (isForUpdateLocWIthCart) {
                isUserAddressSelected = true;
                progress_spinner.setVisibility(View.VISIBLE);
                String outletID = AppSettings.getValue(PickLocationActivity.this, "PREF_OUTLET_ID", "");
                ApiManager.checkOutletArea(this, Double.parseDouble(longitude), Double.parseDouble(latitude), outletID);
            } else {

                result_code = Activity.RESULT_OK;

                AddressUtil.setAddress(address);
                onBackPressed();
            }
        }
    }

    /**
     * Marks the selection as a locality if any place type is neighborhood, first-level sublocality
     * or locality, compared ignoring case. A locality switches the screen to a "Where in ..."
     * search inside it; other types show the spinner and record the place ID. Both paths then
     * fetch place details, which end up in handleLatLong.
     */
    @Override
    public void onLocationSearchedClicked(PlacesApiAutoCompletePrediction autoCompletePrediction) {

        for (String type : autoCompletePrediction.getPlaceTypes()) {
            if (type.equalsIgnoreCase("NEIGHBORHOOD") || type.equalsIgnoreCase("SUBLOCALITY_LEVEL_1") || type.equalsIgnoreCase("LOCALITY")) {
                viewModel.isLocality = true;
                break;
            }
        }

        placeName = autoCompletePrediction.getPrimaryText();

        if (viewModel.isLocality) {
            String sublocality = autoCompletePrediction.getPrimaryText();
            linear_sublocality.setVisibility(View.VISIBLE);
            txtsublocality.setText(sublocality);
            edit_search.setText("");
            edit_search.setHint("Where in " + sublocality);
        } else {
            temporaryLocationPlaceId = autoCompletePrediction.getPlaceId();
            progress_spinner.setVisibility(View.VISIBLE);
        }

        // Kept in a field so handleLatLong can use it as the recent-search description.
        searchedAddress = autoCompletePrediction.getFullText();

        getPlaceById(autoCompletePrediction.getPlaceId(), searchedAddress);
    }

    /**
     * Three kinds of rows arrive here: the current-location row, rows with a "type" (saved
     * customer addresses or recent searches), and rows with a "types" array, which are handled as
     * localities.
     */
    @Override
    public void onSavedLocationClicked(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("description").equalsIgnoreCase("use my location")) {
                Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN, getString(R.string.use_current_location), getString(R.string.current_location_cell), -1, new WeakReference<Context>(this));

                // Permission is requested only when neither fine nor coarse location is granted.
                // On Android 6 and later with no recorded final denial, the system prompt is
                // shown; otherwise the settings dialog appears unless a rationale can still be
                // shown, in which case the prompt is used again.
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && AppSettings.getValue(this, "PREF_USER_PERMISSION_LOCATION", "").equalsIgnoreCase("")) {
                        Util.requestLocationPermission(this, PERMISSION_REQUEST_LOCATION);
                    } else {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                            noPermissionDialogShow();
                        } else {
                            Util.requestLocationPermission(this, PERMISSION_REQUEST_LOCATION);
                        }
                    }
                } else {
                    Navigator.locateFromMapActivity(this, true);
                }
            } else {
                Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN, getString(R.string.saved_address), getString(R.string.saved_address_cell), -1, new WeakReference<Context>(this));

                if (jsonObject.has("type")) {
                    if (jsonObject.getString("type").equalsIgnoreCase("saved")) {

                        // Saved customer rows are matched by numeric "id"; recent searches are
                        // resolved again through their place ID.
                        if (isUserAddressSentToAdapter) {
                            // The loop does not stop at the first match, so every address with
                            // that ID is processed.
                            for (Address address : customer_addresses) {
                                if (address.getId() == jsonObject.getInt("id")) {
                                    tempAddress = address;
                                    insideOutletForCustomerAddress(address, address.getLat(), address.getLon());
                                }
                            }
                        } else {
                            LogUtils.debug(TAG, "Saved Location : " + jsonObject.toString());
                            temporaryLocation = jsonObject.getString("description");
                            temporaryLocationName = jsonObject.getString("name");
                            temporaryLocationPlaceId = jsonObject.getString("place_id");

                            progress_spinner.setVisibility(View.VISIBLE);
                            getPlaceById(temporaryLocationPlaceId, temporaryLocation);

                        }
                    }
                } else {
                    // Rows without "type" use the first entry of "types". For a locality-level
                    // type the text before the first comma becomes the sublocality; for example,
                    // "Park Road, City" gives "Park Road".
                    JSONArray getTypes = jsonObject.getJSONArray("types");

                    String locationType = getTypes.getString(0);
                    LogUtils.verbose(TAG, " Type is " + locationType);

                    if (locationType != null) {
                        if (locationType.equals("sublocality_level_1") || locationType.equals("locality") || locationType.equals("neighborhood")) {
                            // show sublocal ui
                            linear_sublocality.setVisibility(View.VISIBLE);
                            String sublocality = "";
                            if (!jsonObject.getString("description").isEmpty()) {
                                if (jsonObject.getString("description").indexOf(",") > 0) {
                                    sublocality = jsonObject.getString("description").substring(0, jsonObject.getString("description").indexOf(","));
                                } else {
                                    sublocality = jsonObject.getString("description");
                                }
                            }

                            txtsublocality.setText(sublocality);
                            edit_search.setText("");
                            edit_search.setHint("Where in " + sublocality);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * Stores the ID and address in fields because the place observer delivers only the place;
     * handlePlaceFromApiResponse reads them back.
     */
    private void getPlaceById(String placeId, String placeAddress) {
        this.placeId = placeId;
        this.placeAddress = placeAddress;
        viewModel.getPlaceById(placeId);
    }

    /**
     * Runs one second after an edit with three or more characters. It searches when more than 500
     * ms have passed since lastTextEdit; for example, an edit at t=0 and a run at about t=1000
     * passes.
     */
    private Runnable inputFinishChecker = new Runnable() {
        @Override
        public void run() {
            String searchorAddress = edit_search.getText().toString();
            if (System.currentTimeMillis() > (lastTextEdit + delay - 500)) {
                progress_spinner.setVisibility(View.VISIBLE);
                viewModel.updatePlacesAutoComplete(placesClient, searchorAddress);
            }
        }
    };

    /**
     * Locality places narrow the search bounds around the point, using 2000.0 in
     * AddressUtil.generateNewLatLngBounds, and redraw the list for a second search. Other places
     * reset the bounds, open the map screen with the coordinates and searched text, and are added
     * to recent searches unless their place ID is already stored.
     */
    private void handleLatLong(PlacesApiPlace place, String  newPlaceId, String searchedAddress) {
        double latitude = place.getLatLong().getLatitude();
        double longitude = place.getLatLong().getLongitude();

        if (viewModel.isLocality) {
            SEARCH_LIMIT_BOUNDS = AddressUtil.generateNewLatLngBounds(latitude, longitude, 2000.0);
            viewModel.setNewBounds(SEARCH_LIMIT_BOUNDS);
            drawSavedLocationList();
            viewModel.isLocality = false;
        } else {
            setLocationBoundForIndia();
            Intent intent = new Intent(this, ActivityLocateFromMap.class);
            intent.putExtra("latitude", latitude);
            intent.putExtra("longitude", longitude);
            intent.putExtra("searched_address", searchedAddress);

            // temporaryLocation takes the place's formatted address here.
            temporaryLocation = place.getAddress();

            try {
                String locations = AppSettings.getValue(PickLocationActivity.this, "PREF_SEARCHED_SELECTED_LOCATION", "");
                JSONArray itemLocations;
                boolean isAlreadyPresent = false;
                if (!locations.isEmpty()) {
                    itemLocations = new JSONArray(locations);
                    for (int i = 0; i < itemLocations.length(); i++) {
                        if (itemLocations.getJSONObject(i).getString("place_id").equalsIgnoreCase(newPlaceId)) {
                            isAlreadyPresent = true;
                            break;
                        }
                    }
                }
                if (!isAlreadyPresent) {
                    // The name falls back to the prediction's primary text when the place has no
                    // name; the description comes from the searchedAddress field, not the
                    // parameter.
                    saveLocality(place.getName() != null && !place.getName().equalsIgnoreCase("") ? place.getName() : placeName, this.searchedAddress != null ? this.searchedAddress : "", newPlaceId, latitude, longitude);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The map screen's answer returns through onActivityResult.
            startActivityForResult(intent, RequestCodes.START_LOCATE_FROM_MAP);
        }
    }


    /**
     * A non-null place from the view model is used directly, and the session token is cleared
     * afterwards.
     */
    private void handlePlaceFromApiResponse(PlacesApiPlace place) {

        if (place != null) {
            try {
                handleLatLong(place, placeId, placeAddress);
                progress_spinner.setVisibility(View.GONE);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            viewModel.clearPlacesApiToken();
        } else {
            // A null place means the view model had no result, so the place is fetched with the
            // autocomplete session token. Only ID, DISPLAY_NAME, FORMATTED_ADDRESS and LOCATION
            // are requested.
            List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.DISPLAY_NAME, Place.Field.FORMATTED_ADDRESS, Place.Field.LOCATION);
            final FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, placeFields)
                    .setSessionToken(viewModel.getAutocompleteSessionToken())
                    .build();
            // On success the token is cleared, but handleLatLong runs only when the place has a
            // location.
            placesClient.fetchPlace(request).addOnSuccessListener((response) -> {
                Place googlePlace = response.getPlace();
                PlacesApiPlace placesApiPlace = new PlacesApiPlace();
                if (googlePlace.getLocation() != null) {
                    PlacesApiLatLong placesApiLatLong = new PlacesApiLatLong();
                    placesApiLatLong.setLatitude(googlePlace.getLocation().latitude);
                    placesApiLatLong.setLongitude(googlePlace.getLocation().longitude);
                    PlacesApiGeometry geometry = new PlacesApiGeometry();
                    geometry.setLatLong(placesApiLatLong);
                    placesApiPlace.setPlaceId(googlePlace.getId());
                    placesApiPlace.setName(googlePlace.getDisplayName());
                    placesApiPlace.setAddress(googlePlace.getFormattedAddress());
                    placesApiPlace.setGeometry(geometry);
                    handleLatLong(placesApiPlace, placeId, placeAddress);
                    progress_spinner.setVisibility(View.GONE);
                }
                viewModel.clearPlacesApiToken();
            }).addOnFailureListener((exception) -> {
                // Only ApiException failures are logged and hide the spinner.
                if (exception instanceof ApiException) {
                    LogUtils.error(TAG, "Place not found: " + exception.getMessage());
                    if (progress_spinner != null) {
                        progress_spinner.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Predictions refresh the adapter rows and hide the spinner every time; place results, which
     * may be null, go to handlePlaceFromApiResponse.
     */
    private void attachObservers() {
        viewModel.getAutoCompletePredictionLiveData()
                .observe(this, predictions -> {
                    if (predictions != null && locationSearchedRecycleAdapter != null) {
                        locationSearchedRecycleAdapter.updateAutoCompleteData(predictions);
                    }
                    progress_spinner.setVisibility(View.GONE);
                });

        viewModel.getPlaceLiveData()
                .observe(this, place -> {
                    handlePlaceFromApiResponse(place);
                });
    }

    /**
     * The Places client and both view models are created before the views are set up, because the
     * text watcher and button handlers use viewModel. attachObservers runs last, after
     * defaultConfigurations has created the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_location);
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
        placesClient = Places.createClient(this);
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, "Pick Location");
        viewModel = new ViewModelProvider(this).get(PickLocationActivityViewModel.class);
        cartViewModel = new ViewModelProvider(this).get(CartViewModel.class);
        // Once the cart reports any item, later selections go through the outlet check.
        cartViewModel.getCartItemsLiveData().observe(this, cart -> {
            if (cart.size() > 0) {
                isForUpdateLocWIthCart = true;
            }
        });
        initializeViews();
        defaultConfigurations();
        setEventForViews();
        attachObservers();
    }
}
