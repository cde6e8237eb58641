/*
 * Shows the customer's saved addresses in two lists, those inside the outlet's delivery area and
 * those outside it, and lets the user pick, add or delete one during checkout. On attach it finds
 * the ChangeAddressFragment placed under the cart fragment and drives that fragment's title, done
 * button and add-address visibility. onCreateView binds the views and builds the inside list,
 * seeded with a takeaway or dine-in entry when one applies, and requests addresses when delivery
 * is offered. onTaskComplete parses the reply, moves home and work to the front, splits the
 * addresses by in_delivery_area and draws both lists. sendSelectedAddressAPI then turns the chosen
 * address into request parameters, or opens the map editor for an address that has no type.
 */
package com.galtatia.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fr.settings.AppSettings;
import com.fr.view.widget.NoInternetView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtatia.ProjectFragment;
import com.galtatia.R;
import com.galtatia.activities.CartActivity;
import com.galtatia.activities.MainActivity;
import com.galtatia.activities.MapAddressActivity;
import com.galtatia.adapters.AddressInsideOutsideRecycleAdapter;
import com.galtatia.cart.CartFragment;
import com.galtatia.models.customer.Address;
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
import com.galtatia.util.RecyclerItemTouchHelper;
import com.galtatia.util.RequestCodes;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerAddressFragment extends ProjectFragment implements OkHttpTaskListener,
  View.OnClickListener, AddressInsideOutsideRecycleAdapter.AddressInteractionListener, RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {
  private static final String TAG = LogUtils.makeLogTag(CustomerAddressFragment.class.getSimpleName());
  private RelativeLayout relative_view_add_address,relative_address_outside,relative_address_inside;
  private View view_address_separartor;
  private View view;
  private RecyclerView recycler_outside;
  private RecyclerView recycler_inside;
  private RelativeLayout relative_progress;
  private LinearLayout layout_addaddress;
  private TextView text_add, text_title_address_outside, text_title_address_inside;
  private AddressInsideOutsideRecycleAdapter insideRecyclerAdapter;
  private AddressInsideOutsideRecycleAdapter outsideRecyclerAdapter;
  private List<Address> addressesOutside;
  private List<Address> addresssInside;
  private Address selectedAddress = null;
  /**
   * Id of the address stored in AddressUtil, copied in initializeViews. 0 means none, and
   * drawCustomerAddressList then picks the first entry that is not the default delivery entry.
   */
  private int preSelectedId = 0;
  /**
   * Id of the address last sent for deletion or last opened in the map editor.
   */
  private int addressID;
  public Toast toast;
  private boolean deliveryFlag;
  private NoInternetView noInternetView;
  private Toolbar toolbar;
  /**
   * Parent ChangeAddressFragment found in onAttach. Many methods call it directly, so this
   * fragment relies on being attached under a CartFragment that holds a ChangeAddressFragment.
   */
  private ChangeAddressFragment addressActivity;
  private FirebaseAnalytics firebaseAnalytics;
  /**
   * Set by sortHomeWork when a home or work address exists. Sent as the is_home and is_work extras
   * to MapAddressActivity.
   */
  private boolean isHome = false, isWork = false;
  /**
   * Replaced in onAttach by the parent's previous screen and used only for analytics events.
   */
  public String previousScreen = Constants.PREVIOUS_SCREEN;
  /**
   * Registered in onAttach and unregistered in onDestroy. It finishes the host activity only when
   * the broadcast's "address" extra equals, ignoring case, the payment-method navigator message.
   */
  private BroadcastReceiver AddressReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      LogUtils.verbose(TAG, "in broadcast");
      if (getActivity() == null) {
        return;
      }
      if (intent.getStringExtra("address") != null && intent.getStringExtra("address").equalsIgnoreCase(getString(R.string.msg_payment_method_navigator_activity))) {
        if (getActivity() != null) {
          getActivity().finish();
        }
      }
    }
  };

  // Add takeaway address in Address List
  private void addTakeAwayAddress() {
    // The entry gets id 0, so sendSelectedAddressAPI leaves out address_id for it. It is always
    // flagged as inside the delivery area, so it goes in the inside list.
    if (OutletUtils.isIsTakeAway() || OutletUtils.isIsDineIn()) {
      Address address = new Address();
      address.setId(0);
      address.setAddress_line(OutletUtils.getDefaultDeliveryText());
      if (AddressUtil.getAddress() != null) {
        address.setLat(AddressUtil.getAddress().getLat());
        address.setLon(AddressUtil.getAddress().getLon());
      }
      // The locality comes from the takeaway/dine-in id when a default delivery text exists.
      // Otherwise a fixed sentence is used, and takeaway wins when both modes are on.
      if (OutletUtils.getDefaultDeliveryText() != null && !OutletUtils.getDefaultDeliveryText().isEmpty()) {
        address.setFormatted_locality(OutletUtils.getTakeDineId());
      } else {
        if (OutletUtils.isIsTakeAway()) {
          address.setFormatted_locality("I will pick it up from Outlet");
        } else {
          address.setFormatted_locality("I will dine at Outlet");
        }
      }
      address.setIn_delivery_area(true);
      addresssInside.add(address);
    }

  }

  /**
   * deliveryFlag must be read before manageAddress, which branches on it. The progress view shown
   * here is hidden again in onTaskComplete or noAvailableInternetConnection.
   */
  private void defaultConfiguration() {
    recycler_inside.setLayoutManager(new LinearLayoutManager(getActivity()));
    recycler_inside.setItemAnimator(new DefaultItemAnimator());

    recycler_outside.setLayoutManager(new LinearLayoutManager(getActivity()));
    recycler_outside.setItemAnimator(new DefaultItemAnimator());

    deliveryFlag = OutletUtils.isIsDelivery();
    relative_progress.setVisibility(View.VISIBLE);
    recycler_inside.setNestedScrollingEnabled(false);
    recycler_outside.setNestedScrollingEnabled(false);
    manageAddress();
  }

  /**
   * With preSelectedId 42, the first inside address with id 42 is selected, and if none matches
   * nothing is. With 0, the first address whose address_line is non-null and differs, ignoring
   * case, from the default delivery text is selected, which passes over the takeaway entry.
   */
  private void drawCustomerAddressList() {
    if (preSelectedId != 0) {
      for (Address address : addresssInside) {
        if (address.getId() == preSelectedId) {
          address.setIsSelected(true);
          break;
        }
      }
    } else {
      for (Address address : addresssInside) {
        if (getActivity() != null) {
          if (address.getAddress_line() != null && !address.getAddress_line().equalsIgnoreCase(OutletUtils.getDefaultDeliveryText())) {
            address.setIsSelected(true);
            break;
          }

        }
      }
    }
    hideSkeletonScreen();
    // Each section is hidden when its list is empty. An empty outside list also hides the
    // separator even when the inside section is visible.
    if (addresssInside.size() > 0) {
      insideRecyclerAdapter = new AddressInsideOutsideRecycleAdapter(addresssInside, this, true);
      recycler_inside.setAdapter(insideRecyclerAdapter);
      relative_address_inside.setVisibility(View.VISIBLE);
      view_address_separartor.setVisibility(View.VISIBLE);
    } else {
      relative_address_inside.setVisibility(View.GONE);
      view_address_separartor.setVisibility(View.GONE);
    }
    if (addressesOutside.size() > 0) {
      relative_address_outside.setVisibility(View.VISIBLE);
      outsideRecyclerAdapter = new AddressInsideOutsideRecycleAdapter(addressesOutside, this, false);
      recycler_outside.setAdapter(outsideRecyclerAdapter);
    } else {
      relative_address_outside.setVisibility(View.GONE);
      view_address_separartor.setVisibility(View.GONE);
    }

  }

  /**
   * Resets both lists on every call, so a retry does not duplicate entries. The takeaway entry is
   * added only when no preorder time is set. Without delivery it hides the add-address and outside
   * sections and has the parent show its delivery-not-allowed text.
   */
  private void manageAddress() {
    String textInside = "choose within " + OutletUtils.getOutletName(null);
    String textOutside = "choose beyond " + OutletUtils.getOutletName(null);
    text_title_address_inside.setText(textInside);
    text_title_address_outside.setText(textOutside);
    addresssInside = new ArrayList<>();
    addressesOutside = new ArrayList<>();
    if (Constants.preorder_time == null) {
      addTakeAwayAddress();
    }
    if (deliveryFlag) {
      if (addressActivity != null) {
        addressActivity.showHideAddAddress(true);
        // Sends the stored outlet id, or an empty string if none is stored. The reply arrives in
        // onTaskComplete under ASYNC_GET_CUSTOMER_ADDRESS, and nothing is requested when the
        // parent was not found.
        ApiManager.getCustomerAddress(this, AppSettings.getValue(getActivity(), "PREF_OUTLET_ID", ""));
      }
    } else {
      relative_view_add_address.setVisibility(View.GONE);
      relative_address_outside.setVisibility(View.GONE);
      view_address_separartor.setVisibility(View.GONE);
      addressActivity.showHideAddAddress(false);
      addressActivity.setTextDeliveryNotAllowedVisibilty(true);
    }
  }

  private void setEventForViews() {
    layout_addaddress.setOnClickListener(this);
  }

  // Puts the home address first and the work address second, keeping the order of the rest
  private ArrayList<Address> sortHomeWork(ArrayList<Address> addresses) {
    ArrayList<Address> addressList = new ArrayList<>();
    // For types [work, other, home], homeIndex is 2 and workIndex is 0, so the result is [home,
    // work, other]. Types match ignoring case, and if two addresses are "home", only the later one
    // moves to the front while the other keeps its place.
    int i = 0, homeIndex = -1, workIndex = -1;
    for (Address a1 : addresses) {
      if (a1.getAddress_type() != null && a1.getAddress_type().equalsIgnoreCase("home")) {
        homeIndex = i;
      } else if (a1.getAddress_type() != null && a1.getAddress_type().equalsIgnoreCase("work")) {
        workIndex = i;
      }
      i++;
    }
    if (homeIndex != -1) {
      isHome = true;
      addressList.add(addresses.get(homeIndex));
    }

    if (workIndex != -1) {
      isWork = true;
      addressList.add(addresses.get(workIndex));
    }
    i = 0;
    for (Address a1 : addresses) {
      if (i != homeIndex && i != workIndex) {
        addressList.add(a1);
      }
      i++;
    }

    return addressList;
  }

  /**
   * Opens the map screen to add an address when a stored lat/lng other than "0,0" exists or either
   * location permission is granted. Otherwise it shows a toast, finishes the activity and, 300 ms
   * later, opens MainActivity on the home fragment with the back stack cleared. The analytics
   * click is logged in both cases while a context is available.
   */
  public void addAddressActions(String previousScreen, String btnType) {
    if (getActivity() != null) {
      Boolean isPermissionAllow = false;
      String latLng = AddressUtil.getLatLng();
      if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
        isPermissionAllow = true;
      }
      if ((!latLng.isEmpty() && !latLng.equalsIgnoreCase("0,0")) || isPermissionAllow) {
        Intent intent = new Intent(getActivity(), MapAddressActivity.class);
        intent.putExtra("map_entry", "ADD_FROM_CART");
        intent.putExtra("is_home", isHome);
        intent.putExtra("is_work", isWork);
        // The result for START_MAP reaches the enclosing fragment through onActivityResult.
        startActivityForResult(intent, RequestCodes.START_MAP);
      } else {
        Util.intentCreateToast(getActivity(), toast, "Please Enter Your Location First", Toast.LENGTH_SHORT);
        // Captured before finish() so the delayed runnable still has the activity after this
        // fragment may have detached.
        final FragmentActivity activity = getActivity();
        new Handler().postDelayed(
          new Runnable() {
            @Override
            public void run() {
              Navigator.opeMainActivityAndClearAllStackedActivity(activity, "homefragment");
            }
          }, 300);
        getActivity().finish();
      }
      if (getContext() != null) {
        Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT,
          previousScreen, Constants.CURRENT_SCREEN, btnType, getString(R.string.title_add_address), -1, new WeakReference<>(getContext()));
      }
    }
  }

  // Initialize all Views
  public void initializeViews() {
    recycler_outside = Util.genericView(view, R.id.recycler_outside);
    recycler_inside = Util.genericView(view, R.id.recycler_inside);
    relative_progress = Util.genericView(view, R.id.relative_progress);
    layout_addaddress = Util.genericView(view, R.id.layout_addaddress);
    text_add = Util.genericView(view, R.id.text_add);
    text_title_address_outside = Util.genericView(view, R.id.text_title_address_outside);
    text_title_address_inside = Util.genericView(view, R.id.text_title_address_inside);
    relative_view_add_address = Util.genericView(view, R.id.relative_view_add_address);
    relative_address_outside = Util.genericView(view, R.id.relative_address_outside);
    relative_address_inside = Util.genericView(view, R.id.relative_address_inside);
    view_address_separartor = Util.genericView(view, R.id.view_address_separartor);
    // The skeleton placeholder fills the progress container until hideSkeletonScreen is called.
    showSkeletonScreen(R.layout.skeleton_cart_address, relative_progress);
    noInternetView = new NoInternetView(view.findViewById(R.id.layout_nonetwork), "true",
      new NoInternetView.INoInternetView() {
        @Override
        public void onRetryTapped() {
          // Retrying repeats the setup order of onCreateView, which resets the lists and fires the
          // address request again.
          noInternetView.setVisibility(false);
          initializeViews();
          defaultConfiguration();
          setEventForViews();
        }
      });
    // Only a full, non-corporate stored address is preselected. A locality-only or corporate
    // address leaves preSelectedId at 0.
    if (AddressUtil.getAddress() != null && !AddressUtil.getAddress().isOnlyLocality() && !AddressUtil.isCorporateAddress()) {
      preSelectedId = AddressUtil.getAddress().getId();
    }
  }

  @Override
  public void noAvailableInternetConnection(String message, int requestCode) {
    relative_progress.setVisibility(View.GONE);
    hideSkeletonScreen();
    noInternetView.setVisibility(true);
    if (getActivity() != null) {
      addressActivity.getTextTitle().setText(getString(R.string.title_data_services));
    }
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
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Nothing is handled in this fragment. Every result, including START_MAP, goes unchanged to
    // the parent.
    addressActivity.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onAddressChoosed(Address address) {
    selectedAddress = address;

    if (selectedAddress.getAddress_line().contains("pick up")) {
      addressActivity.getButtonDone().setText("I'LL PICK UP");
      addressActivity.isPickUp = true;
    } else {
      addressActivity.getButtonDone().setText("DELIVER HERE");
      addressActivity.isPickUp = false;
    }
    addressActivity.clickDeliverHere();

    LogUtils.verbose(TAG, " Address Selected " + address.getId());

  }

  @Override
  public void onAddressDeleted(Address address) {
    // The progress view stays up until onTaskComplete handles ASYNC_DELETE_CUSTOMER_ADDRESS.
    relative_progress.setVisibility(View.VISIBLE);
    ApiManager.deleteCustomerAddress(this, address.getId());
    addressID = address.getId();
  }

  @SuppressLint("WrongConstant")
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    // Find ChangeAddress Activity Objects: here context will be different for cart activity and main activity
    if (context instanceof MainActivity) {
      for (Fragment bottomNavFragment : ((MainActivity) context).getSupportFragmentManager().getFragments()) {
        if (bottomNavFragment instanceof NavHostFragment) {
          for (Fragment cartNavFragment : bottomNavFragment.getChildFragmentManager().getFragments()) {
            if (cartNavFragment instanceof CartFragment) {
              for (Fragment addressFragment : cartNavFragment.getChildFragmentManager().getFragments()) {
                if (addressFragment instanceof ChangeAddressFragment) {
                  addressActivity = (ChangeAddressFragment) addressFragment;
                  previousScreen = addressActivity.getPreviousScreen();
                }
              }
            }
          }
        }
      }
    } else if (context instanceof CartActivity) {
      for (Fragment cartNavFragment : ((CartActivity) context).getSupportFragmentManager().getFragments()) {
        if (cartNavFragment instanceof CartFragment) {
          for (Fragment addressFragment : cartNavFragment.getChildFragmentManager().getFragments()) {
            if (addressFragment instanceof ChangeAddressFragment) {
              addressActivity = (ChangeAddressFragment) addressFragment;
              previousScreen = addressActivity.getPreviousScreen();
            }
          }
        }
      }
    }
    // Local broadcast manager to get back data
    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(AddressReceiver, new IntentFilter("ACTION_ADDRESS_FILTER"));

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.layout_addaddress:
        Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT,
          previousScreen, Constants.CURRENT_SCREEN, getString(R.string.add_address_from_checkout),
          getString(R.string.add_address_button), -1,
          new WeakReference<>(v.getContext()));
        addressActivity.isNavigationUsed = true;
        if (getActivity() != null) {
          addAddressActions(previousScreen, "Label");
        }
        break;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.fragment_customer_choose_address, container, false);
    initializeViews();
    defaultConfiguration();
    setEventForViews();
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(AddressReceiver);
  }

  @Override
  protected void onPostCreateView(View view) {
    super.onPostCreateView(view);
    FontUtils.setCustomFont(getActivity(), text_add, "Bold");
    FontUtils.setCustomFont(getActivity(), text_title_address_outside, "Bold");
    FontUtils.setCustomFont(getActivity(), text_title_address_inside, "Bold");
  }

  @Override
  public void onTaskComplete(final OkHttpTask okHttpTask, String responseData, int requestCode, String url) {
    relative_progress.setVisibility(View.GONE);
    if (getActivity() == null) {
      return;
    }
    switch (requestCode) {
      case ApiManager.ASYNC_GET_CUSTOMER_ADDRESS:
        relative_progress.setVisibility(View.GONE);
        hideSkeletonScreen();
        try {
          JSONObject jsonObject = new JSONObject(responseData);
          JSONObject metaObject = jsonObject.getJSONObject("meta");
          Meta meta = new Gson().fromJson(metaObject.toString(), Meta.class);
          if (getActivity() == null) {
            return;
          }
          // Fetched addresses are appended after the takeaway entry. For a reply [other(in),
          // home(out), work(in)], sorting gives [home, work, other], and the lists become inside
          // [takeaway, work, other] and outside [home]. drawCustomerAddressList runs even when no
          // addresses come back, so the takeaway entry still shows.
          if (meta != null && !meta.isError()) {
            String addressDetails = "";
            if (jsonObject.getJSONArray("customer_addresses") != null && jsonObject.getJSONArray("customer_addresses").length() > 0) {
              addressDetails = jsonObject.getJSONArray("customer_addresses").toString();
            }
            if (!addressDetails.isEmpty()) {
              List<Address> addresses;
              Type listOfAddress = new TypeToken<List<Address>>() {
              }.getType();
              addresses = new Gson().fromJson(addressDetails, listOfAddress);
              addresses = sortHomeWork((ArrayList<Address>) addresses);
              for (Address address : addresses) {
                if (address.isIn_delivery_area()) {
                  addresssInside.add(address);
                } else {
                  addressesOutside.add(address);
                }
              }
            }
            drawCustomerAddressList();
          } else {
            if (meta != null) {
              // 403 and 498 go straight to login and finish this activity. 405 shows the server
              // message first. Other error codes only show the message, and a missing meta shows a
              // generic toast.
              if (meta.getCode() == 403 || meta.getCode() == 498) {
                Navigator.loginActivity(getActivity());
                getActivity().finish();
              } else if (meta.getCode() == 405) {
                Util.intentCreateToast(getActivity(), toast, meta.getMessage(), Toast.LENGTH_SHORT);
                Navigator.loginActivity(getActivity());
                getActivity().finish();
              } else {
                Util.intentCreateToast(getActivity(), toast, meta.getMessage(), Toast.LENGTH_SHORT);
              }
            } else {
              Util.intentCreateToast(getActivity(), toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT);
            }
          }
        } catch (JSONException e) {
          e.printStackTrace();
          Util.intentCreateToast(getActivity(), toast, "Oops. Something went wrong!", Toast.LENGTH_SHORT);
        }
        break;
      case ApiManager.ASYNC_DELETE_CUSTOMER_ADDRESS:
        relative_progress.setVisibility(View.GONE);
        break;
      case 498:
        // Refresh the auth token and retry the request
        new Thread(() -> {
          // Both calls run in order on the new thread, so the task restarts with headers built
          // after the refresh.
          Util.getRefreshAuthToken(getActivity());
          okHttpTask.restartTask(Util.getHeaders(getActivity()));
        }).start();
        break;
    }
  }

  /**
   * With no address_type and a line that is neither the pick-up nor the dine-in message, it opens
   * the map editor in EDIT_FROM_CART mode and returns null. Otherwise, given a selection, it saves
   * the address with its service code to AddressUtil and returns one map with outlet_id and
   * outlet_service_type. address_id is added only when id > 0, and order_time in seconds when a
   * preorder is set, e.g. 90500 ms gives "90". With no selection it shows a toast and returns
   * null.
   */
  public ArrayList<HashMap<String, String>> sendSelectedAddressAPI() {

    if (selectedAddress != null && selectedAddress.getAddress_type() == null && !selectedAddress.getAddress_line().equalsIgnoreCase(getString(R.string.msg_i_will_pick_up)) && !selectedAddress.getAddress_line().equalsIgnoreCase(getString(R.string.msg_i_will_dine_in))) {
      addressID = selectedAddress.getId();
      Intent intent = new Intent(getActivity(), MapAddressActivity.class);
      intent.putExtra("address", selectedAddress);
      intent.putExtra("map_entry", "EDIT_FROM_CART");
      intent.putExtra("is_home", isHome);
      intent.putExtra("is_work", isWork);
      startActivityForResult(intent, RequestCodes.START_MAP);
    } else {
      if (selectedAddress != null) {
        ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
        String outlet_id = AppSettings.getValue(getActivity(), "PREF_OUTLET_ID", "");
        String service_type = getString(R.string.msg_delivery);
        // Service type is chosen by the address line, ignoring case: pick-up text gives take away,
        // dine-in text gives dine in, and anything else stays delivery.
        if (selectedAddress.getAddress_line().equalsIgnoreCase(getString(R.string.msg_i_will_pick_up))) {
          service_type = getString(R.string.msg_take_away);
        } else if (selectedAddress.getAddress_line().equalsIgnoreCase(getString(R.string.msg_i_will_dine_in))) {
          service_type = getString(R.string.msg_dine_in);
        }
        selectedAddress.setOutletServiceCode(service_type);
        AddressUtil.setAddress(selectedAddress);
        HashMap<String, String> selectedAddHashMap = new HashMap<String, String>();
        selectedAddHashMap.put("outlet_id", outlet_id);
        selectedAddHashMap.put("outlet_service_type", service_type);
        if (selectedAddress != null && selectedAddress.getId() > 0) {
          selectedAddHashMap.put("address_id", "" + selectedAddress.getId());
        }
        if (Constants.preorder_time != null) {
          selectedAddHashMap.put("order_time", "" + Constants.preorder_time.getTimeInMillis() / 1000);
        }
        arrayList.add(selectedAddHashMap);
        return arrayList;
      } else {
        Util.intentCreateToast(getActivity(), toast, "Please select a delivery address", Toast.LENGTH_SHORT);
        return null;
      }
    }
    return null;
  }

  @Override
  public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {

  }
}
