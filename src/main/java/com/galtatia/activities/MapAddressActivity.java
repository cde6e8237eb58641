package com.galtatia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.fr.settings.AppSettings;
import com.galtatia.R;
import com.galtatia.databinding.ActivityMapAddressBinding;
import com.galtatia.databinding.BottomSheetMapAddressBinding;
import com.galtatia.models.corporate.Corporate;
import com.galtatia.models.customer.Address;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Util;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Adds or edits a delivery address: the map picks the spot (its centre is reverse-geocoded to a
 * locality), the sheet below takes the house / flat, a landmark and the type. "map_entry" tells
 * where it was opened from (ADD_/EDIT_ FROM_CART or FROM_PROFILE); the saved address goes back as
 * the "address" extra with request code 10. With a "corporate" extra the address is added under
 * that office. Home and work can each be saved once ("is_home", "is_work" say they exist).
 */
@AndroidEntryPoint
public class MapAddressActivity extends Hilt_MapAddressActivity implements OkHttpTaskListener, View.OnClickListener {

    private static final int TYPE_HOME = 1, TYPE_WORK = 2, TYPE_OTHER = 3;

    private ActivityMapAddressBinding binding;
    private BottomSheetMapAddressBinding sheet;
    private Address address;
    private Corporate corporate;
    private String locality = "";
    private String pinLatLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMapAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sheet = BottomSheetMapAddressBinding.inflate(getLayoutInflater(), binding.container, true);

        address = getIntent().getParcelableExtra("address");
        corporate = getIntent().getParcelableExtra("corporate");
        boolean homeTaken = getIntent().getBooleanExtra("is_home", false);
        boolean workTaken = getIntent().getBooleanExtra("is_work", false);

        sheet.linearCorporate.setVisibility(corporate != null ? View.VISIBLE : View.GONE);
        sheet.buttonCheckboxHome.setEnabled(!homeTaken);
        sheet.buttonCheckboxWork.setEnabled(!workTaken);
        sheet.buttonCheckboxOther.setChecked(true);
        if (address != null) {
            sheet.editAddress.setText(address.getAddress_line());
            sheet.editNearestLandmark.setText(address.getFormatted_landmark());
            locality = address.getFormatted_locality() == null ? "" : address.getFormatted_locality();
            sheet.textCurrentLocation.setText(locality);
            if ("home".equalsIgnoreCase(address.getAddress_type())) sheet.buttonCheckboxHome.setChecked(true);
            if ("work".equalsIgnoreCase(address.getAddress_type())) sheet.buttonCheckboxWork.setChecked(true);
        }

        binding.buttonBack.setOnClickListener(this);
        sheet.buttonAdd.setOnClickListener(this);
        binding.layoutNonetwork.taptoretryconnection.setOnClickListener(this);

        String latLng = address != null && address.getLat() != null
                ? address.getLat() + "," + address.getLon() : corporate != null ? corporate.getLat() + "," + corporate.getLon() : AddressUtil.getLatLng();
        pinLatLng = latLng;
        setUpMap(latLng);
        ApiManager.getAddressFromLatLng(this, latLng);
    }

    /** The map moves the pin; each time it stops, its centre is looked up again. */
    private void setUpMap(String latLng) {
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.relative_map, mapFragment).commitAllowingStateLoss();
        mapFragment.getMapAsync(map -> {
            String[] parts = latLng.split(",");
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1])), 17));
            map.setOnCameraIdleListener(() -> {
                LatLng centre = map.getCameraPosition().target;
                pinLatLng = centre.latitude + "," + centre.longitude;
                ApiManager.getAddressFromLatLng(this, pinLatLng);
            });
        });
    }

    private int selectedType() {
        if (sheet.buttonCheckboxHome.isChecked()) return TYPE_HOME;
        if (sheet.buttonCheckboxWork.isChecked()) return TYPE_WORK;
        return TYPE_OTHER;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.button_back) {
            onBackPressed();
        } else if (id == R.id.taptoretryconnection) {
            binding.layoutNonetwork.getRoot().setVisibility(View.GONE);
            ApiManager.getAddressFromLatLng(this, pinLatLng);
        } else if (id == R.id.button_add) {
            String line = sheet.editAddress.getText().toString().trim();
            if (line.isEmpty()) {
                sheet.editAddress.setError(getString(R.string.msg_enter_address));
                return;
            }
            String landmark = sheet.editNearestLandmark.getText().toString().trim();
            if (corporate != null) {
                ApiManager.corporateAddAddress(this, corporate.getId(), line, locality, landmark, selectedType());
            } else if (address != null && address.getId() > 0) {
                ApiManager.putCustomerAddress(this, address.getId(), landmark, line, locality, selectedType());
            } else {
                ApiManager.postCustomerAddress(this, landmark, line, locality, selectedType());
            }
        }
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int requestCode, String url) {
        try {
            JSONObject json = new JSONObject(response);
            if (requestCode == ApiManager.ASYNC_GET_ADDRESS_FROM_MAP_API) {
                JSONArray results = json.optJSONArray("results");
                if (results != null && results.length() > 0) {
                    locality = results.getJSONObject(0).optString("name");
                    sheet.textCurrentLocation.setText(results.getJSONObject(0).optString("formatted_address"));
                }
                return;
            }
            Meta meta = new Gson().fromJson(json.getJSONObject("meta").toString(), Meta.class);
            if (meta.isError()) {
                Toast.makeText(this, meta.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            Address saved = json.has("address") ? new Gson().fromJson(json.getJSONObject("address").toString(), Address.class) : null;
            if (saved != null && String.valueOf(getIntent().getStringExtra("map_entry")).endsWith("FROM_CART")) {
                // the cart reads the chosen address from AddressUtil and the stored customer
                AddressUtil.setAddress(saved);
                Customer customer = Util.getCustomer(this);
                if (customer != null && customer.getCustomer_addresses() != null) {
                    customer.getCustomer_addresses().removeIf(a -> a.getId() == saved.getId());
                    customer.getCustomer_addresses().add(saved);
                    AppSettings.setValue(this, "PREF_USER_DATA", new Gson().toJson(customer));
                }
            }
            Intent data = new Intent();
            data.putExtra("address", saved);
            setResult(RESULT_OK, data);
            finish();
        } catch (JSONException e) {
            Toast.makeText(this, getString(R.string.error_msg_generic), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        binding.layoutNonetwork.getRoot().setVisibility(View.VISIBLE);
    }
}
