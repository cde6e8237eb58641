package com.galtatia.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.galtatia.R;
import com.galtatia.databinding.ActivityLocateFromMapBinding;
import com.galtatia.databinding.LocateFromMapBottomSheetBinding;
import com.galtatia.models.customer.Address;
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
 * Fine-tunes the delivery location on the map after a search (or from "use my location"). The
 * pin's spot becomes the delivery location; a logged-in customer may also save it as an address.
 * Returns RESULT_OK to the location picker (request code 17).
 */
@AndroidEntryPoint
public class ActivityLocateFromMap extends Hilt_ActivityLocateFromMap implements OkHttpTaskListener, View.OnClickListener {

    private ActivityLocateFromMapBinding binding;
    private LocateFromMapBottomSheetBinding sheet;
    private double latitude, longitude;
    private String formattedAddress = "", locality = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLocateFromMapBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sheet = LocateFromMapBottomSheetBinding.inflate(getLayoutInflater(), binding.container, true);

        String[] stored = AddressUtil.getLatLng().split(",");
        latitude = getIntent().hasExtra("latitude") ? getIntent().getDoubleExtra("latitude", 0) : Double.parseDouble(stored[0]);
        longitude = getIntent().hasExtra("longitude") ? getIntent().getDoubleExtra("longitude", 0) : stored.length > 1 ? Double.parseDouble(stored[1]) : 0;
        if (getIntent().hasExtra("searched_address")) {
            formattedAddress = getIntent().getStringExtra("searched_address");
            sheet.textCurrentLocation.setText(formattedAddress);
        }
        boolean loggedIn = Util.isUserLoggedIn(this);
        sheet.linearAddAddressDetails.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        sheet.buttonCheckboxOther.setChecked(true);

        binding.buttonBack.setOnClickListener(this);
        sheet.buttonAdd.setOnClickListener(this);
        sheet.buttonSkipBottom.setOnClickListener(this);
        sheet.textSkip.setOnClickListener(this);

        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.relative_map, mapFragment).commitAllowingStateLoss();
        mapFragment.getMapAsync(map -> {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17));
            map.setOnCameraIdleListener(() -> {
                latitude = map.getCameraPosition().target.latitude;
                longitude = map.getCameraPosition().target.longitude;
                lookUp();
            });
        });
        lookUp();
    }

    private void lookUp() {
        sheet.horizontalLoading.setVisibility(View.VISIBLE);
        ApiManager.getAddressFromLatLng(this, latitude + "," + longitude);
    }

    /** Makes the pin's spot the delivery location. */
    private void setLocation() {
        Address location = new Address();
        location.setOnlyLocality(true);
        location.setLat(String.valueOf(latitude));
        location.setLon(String.valueOf(longitude));
        location.setAddress_line(formattedAddress);
        AddressUtil.setAddress(location);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.button_back) {
            onBackPressed();
        } else if (id == R.id.button_skip_bottom || id == R.id.text_skip) {
            setLocation();
        } else if (id == R.id.button_add) {
            String line = sheet.editAddress.getText().toString().trim();
            if (sheet.linearAddAddressDetails.getVisibility() == View.VISIBLE && !line.isEmpty()) {
                int type = sheet.buttonCheckboxHome.isChecked() ? 1 : sheet.buttonCheckboxWork.isChecked() ? 2 : 3;
                ApiManager.postCustomerAddress(this, sheet.editNearestLandmark.getText().toString().trim(), line, locality, type);
            } else {
                setLocation();
            }
        }
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int requestCode, String url) {
        sheet.horizontalLoading.setVisibility(View.GONE);
        binding.layoutNonetwork.getRoot().setVisibility(View.GONE);
        try {
            JSONObject json = new JSONObject(response);
            if (requestCode == ApiManager.ASYNC_GET_ADDRESS_FROM_MAP_API) {
                JSONArray results = json.optJSONArray("results");
                if (results != null && results.length() > 0) {
                    locality = results.getJSONObject(0).optString("name");
                    formattedAddress = results.getJSONObject(0).optString("formatted_address");
                    sheet.textCurrentLocation.setText(formattedAddress);
                }
            } else if (requestCode == ApiManager.ASYNC_POST_CUSTOMER_ADDRESS) {
                Meta meta = new Gson().fromJson(json.getJSONObject("meta").toString(), Meta.class);
                if (meta.isError()) {
                    Toast.makeText(this, meta.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    setLocation();
                }
            }
        } catch (JSONException e) {
            Toast.makeText(this, getString(R.string.error_msg_generic), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        sheet.horizontalLoading.setVisibility(View.GONE);
        binding.layoutNonetwork.getRoot().setVisibility(View.VISIBLE);
    }
}
