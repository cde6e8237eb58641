/*
 * Shows the signed-in customer's saved addresses and lets them add, edit or delete one. onCreate
 * calls initializeViews, which shows a skeleton and asks ApiManager for the addresses of the
 * outlet stored in preferences. The reply arrives in onTaskComplete, is parsed with Gson into the
 * shared addresses list, and is drawn by drawCustomerAddressList, which puts home first, then
 * work. Adding and editing open the map screen, and its result comes back through
 * onActivityResult. Deleting calls the API and keeps the target id in addressID until the reply
 * arrives. Every redraw recomputes isHome and isWork, which are then passed to the map screen.
 */
package com.galtatia.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fr.settings.AppSettings;
import com.fr.view.widget.NoInternetView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.adapters.CustomerChooseAddressRecycleAdapter1;
import com.galtatia.models.customer.Address;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.OutletUtils;
import com.galtatia.util.RequestCodes;
import com.galtatia.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerChooseAddressListActivity extends ProjectActivity implements View.OnClickListener, OkHttpTaskListener {

    private final static String TAG = LogUtils.makeLogTag(CustomerChooseAddressListActivity.class.getSimpleName());
    /**
     * Public so it can be handed to Util.intentCreateToast on every message shown here.
     */
    public Toast toast;
    private RecyclerView list_views;
    private Toolbar toolbar;
    private Button button_back, button_add;
    private LinearLayout layout_addaddress;
    private RelativeLayout relative_progress;
    private NoInternetView noInternetView;
    /**
     * The one list shared by the adapter, onActivityResult and onTaskComplete;
     * drawCustomerAddressList reorders it in place.
     */
    private List<Address> addresses;
    /**
     * Id of the address last edited or deleted. The delete reply and the non-map result branch of
     * onActivityResult use it to find which entry to drop.
     */
    private int addressID;
    private CustomerChooseAddressRecycleAdapter1 customerChooseAddressRecycleAdapter1;
    private TextView text_title;
    /**
     * Passed to each new adapter and reset to null after a successful delete.
     */
    private Address selectedAddress = null;
    /**
     * True when the list holds an address typed "home" (case-insensitive). The map screen receives
     * it so it knows that type is already taken.
     */
    private boolean isHome = false;
    /**
     * Same as isHome, but for an address typed "work".
     */
    private boolean isWork = false;
    private LinearLayout linear_add_address;
    private TextView text_add_address_title;

    /**
     * Rebuilds the adapter on each call, so call it after any change to addresses. The add-address
     * prompt is hidden first and shown again only if the list turns out to be empty.
     */
    private void drawCustomerAddressList() {
        layout_addaddress.setVisibility(View.GONE);
        button_add.setVisibility(View.GONE);

        // Reorder so that the home address comes first, then work, then the rest
        List<Address> mAddresses = new ArrayList<>();
        // Index of the last "home" entry found, or -1; if several entries are typed home, only the
        // last is moved to the front.
        int homeIndex = -1;
        int workIndex = -1;
        int index = 0;

        // Scans once to find the home and work positions; the flags set here are set again just
        // below from the indices.
        for (Address address : addresses) {
            if (address.getAddress_type() != null && address.getAddress_type().equalsIgnoreCase("home")) {
                isHome = true;
                homeIndex = index;
            } else if (address.getAddress_type() != null && address.getAddress_type().equalsIgnoreCase("work")) {
                isWork = true;
                workIndex = index;
            }
            index++;
        }
        // Example: [A(other), B(work), C(home)] gives homeIndex 2 and workIndex 1, so mAddresses
        // starts as [C, B].
        if (homeIndex != -1) {
            isHome = true;
            Address address = this.addresses.get(homeIndex);
            mAddresses.add(address);
        } else {
            isHome = false;
        }
        if (workIndex != -1) {
            isWork = true;
            Address address = this.addresses.get(workIndex);
            mAddresses.add(address);
        } else {
            isWork = false;
        }

        // Adds every entry not already taken as home or work, keeping its order; in the example
        // this appends A, giving [C, B, A].
        index = 0;
        for (Address address : addresses) {
            if (index != homeIndex && index != workIndex && index != -1) {
                mAddresses.add(address);
            }
            index++;
        }

        // mAddresses holds each entry exactly once, so its size equals the list's and set()
        // overwrites the list in place as a pure reorder.
        for (int i = 0; i < mAddresses.size(); i++) {
            addresses.set(i, mAddresses.get(i));
        }

        customerChooseAddressRecycleAdapter1 = new CustomerChooseAddressRecycleAdapter1(addresses, selectedAddress);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(CustomerChooseAddressListActivity.this);
        list_views.setLayoutManager(layoutManager);
        list_views.setItemAnimator(new DefaultItemAnimator());
        list_views.setAdapter(customerChooseAddressRecycleAdapter1);
        customerChooseAddressRecycleAdapter1.notifyDataSetChanged();
        LogUtils.verbose(TAG, " Address size " + addresses.size());

        // An empty list swaps the title to the add-address wording and shows the add layout, which
        // the first lines of this method hid.
        if (addresses.size() == 0) {
            layout_addaddress.setVisibility(View.VISIBLE);
            text_title.setText(getString(R.string.title_add_address));
            button_add.setVisibility(View.GONE);
        } else {
            layout_addaddress.setVisibility(View.GONE);
            text_title.setText(R.string.title_address_list);
        }
    }

    /**
     * Uses the layout toolbar as the action bar with its built-in title hidden, because text_title
     * inside the toolbar shows the title.
     */
    private void setUpToolBar() {
        toolbar = Util.genericView(CustomerChooseAddressListActivity.this, R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(8f);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Also runs as the no-internet retry, so it resets addresses to a new empty list and repeats
     * the fetch from scratch.
     */
    @Override
    public void initializeViews() {
        super.initializeViews();
        setUpToolBar();
        button_back = Util.genericView(toolbar, R.id.button_back);
        button_add = Util.genericView(toolbar, R.id.button_add);
        button_add.setVisibility(View.GONE);
        text_title = Util.genericView(toolbar, com.galtatia.mealfulwraps.R.id.text_title);

        list_views = Util.genericView(this, R.id.list_views);
        relative_progress = Util.genericView(this, R.id.relative_progress);
        text_add_address_title = Util.genericView(this, R.id.text_add_address_title);

        layout_addaddress = Util.genericView(this, R.id.layout_addaddress);
        linear_add_address = Util.genericView(this, R.id.linear_add_address);
        // The skeleton and the progress layout stay visible until onTaskComplete or
        // noAvailableInternetConnection hides them.
        showSkeletonScreen(R.layout.skeleton_profile_address, relative_progress);
        text_title.setText(getString(R.string.title_address_list));
        relative_progress.setVisibility(View.VISIBLE);
        layout_addaddress.setVisibility(View.GONE);
        button_add.setVisibility(View.GONE);
        addresses = new ArrayList<>();
        Util.setTouchDeligate(button_back, button_back.getRootView(), 30, 50, 20, 10);
        // Starts the fetch; the reply is handled in onTaskComplete under
        // ASYNC_GET_CUSTOMER_ADDRESS.
        ApiManager.getCustomerAddress(CustomerChooseAddressListActivity.this, AppSettings.getValue(CustomerChooseAddressListActivity.this, "PREF_OUTLET_ID", ""));
        // The retry callback hides the offline view and then re-runs setup and listener wiring, in
        // that order, because the listeners need the views looked up by initializeViews.
        noInternetView = new NoInternetView(findViewById(R.id.layout_nonetwork), "true", () -> {
            noInternetView.setVisibility(false);
            initializeViews();
            setEventForViews();
        });

    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        hideSkeletonScreen();
        relative_progress.setVisibility(View.GONE);
        noInternetView.setVisibility(true);
        button_add.setVisibility(View.GONE);
        text_title.setText(getString(R.string.title_data_services));
        switch (requestCode) {
            case ApiManager.ASYNC_GET_CUSTOMER_ADDRESS:
                LogUtils.verbose(TAG, message);
                break;
            case ApiManager.ASYNC_DELETE_CUSTOMER_ADDRESS:
                LogUtils.verbose(TAG, message);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RequestCodes.START_MAP:
                    // A returned address whose id matches an existing entry replaces it at the
                    // same position; otherwise it is appended. The redraw then moves home and work
                    // to the top.
                    if (data != null && data.hasExtra("address")) {
                        Address address = data.getParcelableExtra("address");
                        boolean isFound = false;
                        for (int i = 0; i < addresses.size(); i++) {
                            if (addresses.get(i).getId() == address.getId()) {
                                addresses.remove(i);
                                addresses.add(i, address);
                                isFound = true;
                                break;
                            }
                        }
                        if (!isFound) {
                            addresses.add(address);
                        }
                        drawCustomerAddressList();
                    }
                    break;
                // Handles every other request code. When isNewAddress is false, the entry with
                // addressID (the one being edited) is dropped first. Then all selections are
                // cleared and the confirmed address is put at index 0. The redraw may still move a
                // home or work entry ahead of it.
                default:
                    // Adding new confirmed address
                    Address mConfirmedAddress = data.getParcelableExtra("address");
                    boolean isNewAddress = data.getBooleanExtra("isNewAddress", false);
                    if (!isNewAddress) {
                        for (int i = 0; i < addresses.size(); i++) {
                            if (addresses.get(i).getId() == addressID) {
                                addresses.remove(i);
                                break;
                            }
                        }
                    }
                    for (int i = 0; i < addresses.size(); i++) {
                        addresses.get(i).setIsSelected(false);
                    }
                    addresses.add(0, mConfirmedAddress);
                    drawCustomerAddressList();
                    break;
            }
        }
    }

    /**
     * Shows the progress layout and sends the delete request. addressID is read when the reply
     * reaches onTaskComplete to decide which entry to remove.
     */
    public void onAddressDeleted(Address address) {
        relative_progress.setVisibility(View.VISIBLE);
        ApiManager.deleteCustomerAddress(CustomerChooseAddressListActivity.this, address.getId());
        addressID = address.getId();
    }

    /**
     * Remembers the id so the edit result can replace the old entry, then opens the map screen in
     * edit mode with the current home and work flags.
     */
    public void onAddressEdited(Address address) {
        addressID = address.getId();
        Navigator.mapAddressActivity(CustomerChooseAddressListActivity.this, "EDIT_FROM_PROFILE", address, isHome, isWork);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide animations run in the opposite direction to the ones in onCreate, so the
        // screen leaves the way it came in.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View view) {
        // The add button, the empty-state layout and the add row all start the same add flow.
        switch (view.getId()) {
            case R.id.button_add:
            case R.id.layout_addaddress:
            case R.id.linear_add_address:
                Boolean isLocationPermissionGranted = false;
                // A location counts as known unless the stored lat,lng string is empty or equals
                // "0,0".
                String mAddressLatLong = AddressUtil.getLatLng();
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    isLocationPermissionGranted = true;
                }
                // Goes on to the map screen if a location is known or either location permission
                // is granted. When neither holds, it shows a toast, finishes this screen and,
                // after 300 ms, opens the main screen on its home tab with the back stack cleared.
                if (!(!mAddressLatLong.isEmpty() && !mAddressLatLong.equalsIgnoreCase("0,0")) && !isLocationPermissionGranted) {
                    Util.intentCreateToast(CustomerChooseAddressListActivity.this, toast, "Please Enter Your Location First", Toast.LENGTH_SHORT);
                    new Handler().postDelayed(() -> {
                        Navigator.opeMainActivityAndClearAllStackedActivity(CustomerChooseAddressListActivity.this, "homefragment");
                    }, 300);
                    finish();
                } else {
                    Navigator.mapAddressActivity(CustomerChooseAddressListActivity.this, "ADD_FROM_PROFILE", null, isHome, isWork);
                }
                break;
            case R.id.button_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initializeViews, because that method looks up every
        // view by id.
        setContentView(R.layout.activity_customer_choose_addres_list);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        initializeViews();
        setEventForViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The font is applied to the add-address title here and again in onResume, using the view
        // looked up during initializeViews.
        FontUtils.setCustomFont(this, text_add_address_title, "Bold");
    }

    @Override
    protected void onResume() {
        super.onResume();
        FontUtils.setCustomFont(this, findViewById(R.id.text_add_address_title), "Bold");
        // Logs a screen-view analytics event each time the screen comes to the foreground.
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.title_address_list));
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int requestCode, String url) {
        // The progress layout is hidden first for every request code, the token refresh included.
        relative_progress.setVisibility(View.GONE);
        switch (requestCode) {
            // Request code 498: refreshes the auth token and re-sends the same task with new
            // headers. Both run on a background thread because the refresh call is made
            // synchronously.
            case 498:
                new Thread(() -> {
                    Util.getRefreshAuthToken(CustomerChooseAddressListActivity.this);
                    task.restartTask(Util.getHeaders(CustomerChooseAddressListActivity.this));
                }).start();
                break;
            case ApiManager.ASYNC_GET_CUSTOMER_ADDRESS:
                hideSkeletonScreen();
                relative_progress.setVisibility(View.GONE);
                // A missing meta or customer_addresses key makes getJSONObject/getJSONArray throw,
                // which ends in the generic toast below.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
                    if (meta != null && !meta.isError()) {
                        String addressList = "";
                        // An empty array leaves addressList empty, which leads to the add-address
                        // state instead of a redraw.
                        if (jsonObject.getJSONArray("customer_addresses") != null && jsonObject.getJSONArray("customer_addresses").length() > 0) {
                            addressList = jsonObject.getJSONArray("customer_addresses").toString();
                        }

                        boolean isTakeAway = OutletUtils.isIsTakeAway();
                        boolean isDineIn = OutletUtils.isIsDineIn();
                        if (!addressList.isEmpty()) {
                            List<Address> addresses = new Gson().fromJson(addressList, new TypeToken<List<Address>>() {
                            }.getType());

                            LogUtils.verbose(TAG, "Address " + new Gson().toJson(addresses));

                            // For take-away or dine-in outlets, the fetched addresses are appended
                            // to the existing list. Otherwise the field is replaced by the fetched
                            // list.
                            if (isTakeAway || isDineIn) {
                                for (Address mAddress : addresses) {
                                    this.addresses.add(mAddress);
                                }
                            } else {
                                this.addresses = addresses;
                            }
                            drawCustomerAddressList();
                        } else {
                            layout_addaddress.setVisibility(View.VISIBLE);
                            text_title.setText(getString(R.string.title_add_address));
                            button_add.setVisibility(View.GONE);
                        }
                    } else {
                        if (meta != null) {
                            // Meta codes 403 and 498 go to login and close this screen. Code 405
                            // does the same but shows the server message first. Any other code
                            // only shows the message.
                            if (meta.getCode() == 403 || meta.getCode() == 498) {
                                Navigator.loginActivity(CustomerChooseAddressListActivity.this);
                                finish();
                            } else if (meta.getCode() == 405) {
                                Util.intentCreateToast(CustomerChooseAddressListActivity.this, toast, meta.getMessage(), Toast.LENGTH_SHORT);
                                Navigator.loginActivity(CustomerChooseAddressListActivity.this);
                                finish();
                            } else {
                                Util.intentCreateToast(CustomerChooseAddressListActivity.this, toast, meta.getMessage(), Toast.LENGTH_SHORT);
                            }
                        } else {
                            Util.intentCreateToast(CustomerChooseAddressListActivity.this, toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Util.intentCreateToast(CustomerChooseAddressListActivity.this, toast, "Oops. Something went wrong!", Toast.LENGTH_SHORT);
                }
                break;
            case ApiManager.ASYNC_DELETE_CUSTOMER_ADDRESS:
                relative_progress.setVisibility(View.GONE);

                // If parsing fails, meta stays null, so after the first toast the null-meta branch
                // below runs as well.
                Meta meta = null;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Util.intentCreateToast(CustomerChooseAddressListActivity.this, toast, "Oops. Something went wrong!", Toast.LENGTH_SHORT);
                }
                if (meta != null && !meta.isError()) {
                    Address mSaveAddress = null;
                    // Finds the deleted entry by addressID and clears the home or work flag it
                    // held, so the map screen lets that type be reused.
                    for (Address mAddress : addresses) {
                        if (mAddress.getId() == addressID) {
                            mSaveAddress = mAddress;
                            if (mAddress.getAddress_type() != null) {
                                if (mAddress.getAddress_type().equalsIgnoreCase("home")) {
                                    isHome = false;
                                } else if (mAddress.getAddress_type().equalsIgnoreCase("work")) {
                                    isWork = false;
                                }
                            }
                            break;
                        }
                    }
                    // remove() does nothing when no entry matched, because mSaveAddress then stays
                    // null.
                    addresses.remove(mSaveAddress);
                    // A copy is taken so the background thread reads a snapshot, not the list the
                    // UI thread keeps changing.
                    final List<Address> mRemainingAddresses = new ArrayList<>(addresses);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Customer mCustomer = Util.getCustomer(CustomerChooseAddressListActivity.this);
                            Address currentAddress = AddressUtil.getAddress();
                            // If the deleted address was the full address currently selected
                            // app-wide, it is replaced by a locality-only address. That address
                            // keeps the lat/lon and uses the formatted locality as its address
                            // line.
                            if (currentAddress != null && !currentAddress.isOnlyLocality()) {
                                if (addressID == currentAddress.getId()) {
                                    LogUtils.verbose(TAG, "User selected address deleted.");
                                    Address mLocalityAddress = new Address();
                                    mLocalityAddress.setOnlyLocality(true);
                                    mLocalityAddress.setLat(AddressUtil.getAddress().getLat());
                                    mLocalityAddress.setLon(AddressUtil.getAddress().getLon());
                                    mLocalityAddress.setAddress_line(AddressUtil.getAddress().getFormatted_locality());
                                    AddressUtil.setAddress(mLocalityAddress);
                                }
                            }
                            // Rewrites the cached customer JSON under PREF_USER_DATA, so stored
                            // data no longer lists the deleted address.
                            if (mCustomer != null) {
                                mCustomer.setCustomer_addresses(mRemainingAddresses);
                                AppSettings.setValue(CustomerChooseAddressListActivity.this, "PREF_USER_DATA", new Gson().toJson(mCustomer));
                            }
                        }
                    }).start();
                    selectedAddress = null;
                    drawCustomerAddressList();
                } else {
                    if (meta != null) {
                        // Unlike the fetch reply, 403 and 498 here open login without finishing
                        // this screen. There is no separate 405 case.
                        if (meta.getCode() == 403 || meta.getCode() == 498) {
                            Navigator.loginActivity(CustomerChooseAddressListActivity.this);
                        } else {
                            Util.intentCreateToast(CustomerChooseAddressListActivity.this, toast, meta.getMessage(), Toast.LENGTH_SHORT);
                        }
                    } else {
                        Util.intentCreateToast(CustomerChooseAddressListActivity.this, toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT);
                    }
                }
                break;
        }
    }

    @Override
    public void setEventForViews() {
        super.setEventForViews();
        button_back.setOnClickListener(this);
        linear_add_address.setOnClickListener(this);
        layout_addaddress.setOnClickListener(this);
    }
}
