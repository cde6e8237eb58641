package com.galtatia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.databinding.ActivityMapBinding;
import com.galtatia.models.customer.Address;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Navigator;
import com.galtatia.util.RequestCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks the spot of an address on the map (request code 10), then hands over to the address form
 * (CustomerUpdateAddressActivity) and passes its saved address back.
 */
public class ActivityMap extends ProjectActivity implements OkHttpTaskListener, View.OnClickListener {

    private ActivityMapBinding binding;
    private Address address;
    private double latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMapBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        address = getIntent().getParcelableExtra("address");
        Double lat = (Double) getIntent().getSerializableExtra("latitude");
        Double lon = (Double) getIntent().getSerializableExtra("longitude");
        String[] stored = AddressUtil.getLatLng().split(",");
        latitude = lat != null ? lat : Double.parseDouble(stored[0]);
        longitude = lon != null ? lon : stored.length > 1 ? Double.parseDouble(stored[1]) : 0;

        binding.toolBar.textTitle.setText(getString(R.string.title_select_location));
        binding.toolBar.buttonBack.setOnClickListener(this);
        binding.buttonPick.setOnClickListener(this);

        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.relativeLayout, mapFragment).commitAllowingStateLoss();
        mapFragment.getMapAsync(map -> {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17));
            map.setOnCameraIdleListener(() -> {
                latitude = map.getCameraPosition().target.latitude;
                longitude = map.getCameraPosition().target.longitude;
                ApiManager.getAddressFromLatLng(this, latitude + "," + longitude);
            });
        });
        ApiManager.getAddressFromLatLng(this, latitude + "," + longitude);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.button_back) {
            onBackPressed();
        } else if (id == R.id.button_pick) {
            Navigator.customerUpdateAddressActivity(this, address, getIntent().getBooleanExtra("isFromProfile", false),
                    false, false, getIntent().getBooleanExtra("isEdit", false), latitude, longitude);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCodes.START_UPDATE_ADDRESS && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int requestCode, String url) {
        binding.layoutNonetwork.getRoot().setVisibility(View.GONE);
        try {
            JSONArray results = new JSONObject(response).optJSONArray("results");
            if (results != null && results.length() > 0) {
                binding.editSearch.setText(results.getJSONObject(0).optString("formatted_address"));
            }
        } catch (JSONException e) {
            binding.editSearch.setText("");
        }
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        binding.layoutNonetwork.getRoot().setVisibility(View.VISIBLE);
    }
}
