package com.galtatia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.databinding.ActivityUpdateUserAddresBinding;
import com.galtatia.models.corporate.Corporate;
import com.galtatia.models.customer.Address;
import com.galtatia.models.customer.Landmark;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.ApiManager;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The address form after a spot was picked on the map (ActivityMap) or for an office: house /
 * flat, landmark and home / work. Creates or updates the address (an office one under its
 * corporate) and returns it as "address" (request code 5).
 */
public class CustomerUpdateAddressActivity extends ProjectActivity implements OkHttpTaskListener, View.OnClickListener {

    private ActivityUpdateUserAddresBinding binding;
    private Address address;
    private Corporate corporate;
    private int addressType = 3;
    private String locality = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUpdateUserAddresBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        address = intent.getParcelableExtra("address");
        corporate = intent.getParcelableExtra("corporate");
        binding.toolBar.textTitle.setText(getString(address == null ? R.string.title_add_address : R.string.title_edit_address));
        binding.linearHome.setVisibility(intent.getBooleanExtra("isHome", false) ? View.GONE : View.VISIBLE);
        binding.linearWork.setVisibility(intent.getBooleanExtra("isWork", false) ? View.GONE : View.VISIBLE);
        binding.rlCorporateName.setVisibility(corporate != null ? View.VISIBLE : View.GONE);

        if (address != null) {
            binding.editAddress.setText(address.getAddress_line());
            binding.editNearestLandmark.setText(address.getFormatted_landmark());
            locality = address.getFormatted_locality() == null ? "" : address.getFormatted_locality();
            binding.textCurrentLocation.setText(locality);
            addressType = "home".equalsIgnoreCase(address.getAddress_type()) ? 1 : "work".equalsIgnoreCase(address.getAddress_type()) ? 2 : 3;
            binding.buttonCheckboxHome.setSelected(addressType == 1);
            binding.buttonCheckboxWork.setSelected(addressType == 2);
        }
        Landmark landmark = new Gson().fromJson(intent.getStringExtra("landmark"), Landmark.class);
        if (landmark != null && landmark.getLine0() != null) {
            binding.editNearestLandmark.setText(landmark.getLine0());
        }
        if (intent.hasExtra("latitude")) {
            ApiManager.getAddressFromLatLng(this, intent.getDoubleExtra("latitude", 0) + "," + intent.getDoubleExtra("longitude", 0));
        }

        binding.toolBar.buttonBack.setOnClickListener(this);
        binding.buttonCheckboxHome.setOnClickListener(this);
        binding.buttonCheckboxWork.setOnClickListener(this);
        binding.buttonEditCurrentLocation.setOnClickListener(this);
        binding.buttonUpdate.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.button_back || id == R.id.button_edit_current_location) {
            onBackPressed();
        } else if (id == R.id.button_checkbox_home || id == R.id.button_checkbox_work) {
            int type = id == R.id.button_checkbox_home ? 1 : 2;
            addressType = addressType == type ? 3 : type;
            binding.buttonCheckboxHome.setSelected(addressType == 1);
            binding.buttonCheckboxWork.setSelected(addressType == 2);
        } else if (id == R.id.button_update) {
            String line = binding.editAddress.getText().toString().trim();
            if (line.isEmpty()) {
                binding.editAddress.setError(getString(R.string.msg_enter_address));
                return;
            }
            String landmark = binding.editNearestLandmark.getText().toString().trim();
            if (corporate != null) {
                ApiManager.corporateAddAddress(this, corporate.getId(), line, locality, landmark, addressType);
            } else if (address != null && address.getId() > 0) {
                ApiManager.putCustomerAddress(this, address.getId(), landmark, line, locality, addressType);
            } else {
                ApiManager.postCustomerAddress(this, landmark, line, locality, addressType);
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
                    binding.textCurrentLocation.setText(results.getJSONObject(0).optString("formatted_address"));
                }
                return;
            }
            Meta meta = new Gson().fromJson(json.getJSONObject("meta").toString(), Meta.class);
            Toast.makeText(this, meta.getMessage(), Toast.LENGTH_SHORT).show();
            if (!meta.isError()) {
                Intent data = new Intent();
                if (json.has("address")) {
                    data.putExtra("address", new Gson().fromJson(json.getJSONObject("address").toString(), Address.class));
                }
                setResult(RESULT_OK, data);
                finish();
            }
        } catch (JSONException e) {
            Toast.makeText(this, getString(R.string.error_msg_generic), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        Toast.makeText(this, getString(R.string.msg_citrus_internet_error), Toast.LENGTH_SHORT).show();
    }
}
