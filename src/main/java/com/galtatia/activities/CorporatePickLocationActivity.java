package com.galtatia.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.databinding.ActivityCorporatePickLocationBinding;
import com.galtatia.databinding.ListItemCorporateBinding;
import com.galtatia.databinding.ListItemCorporateNestedBinding;
import com.galtatia.models.corporate.Corporate;
import com.galtatia.models.customer.Address;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Navigator;
import com.galtatia.util.Util;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Office ordering (deep link "corporate", request code 11): find the company, pick one of its
 * delivery points, which becomes the delivery location; or add a new point to the company.
 */
public class CorporatePickLocationActivity extends ProjectActivity implements OkHttpTaskListener {

    private ActivityCorporatePickLocationBinding binding;
    private final List<Corporate> corporates = new ArrayList<>();
    private final List<Corporate> shown = new ArrayList<>();
    private final List<Address> addresses = new ArrayList<>();
    private Corporate selectedCorporate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCorporatePickLocationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolBar.buttonBack.setOnClickListener(v -> onBackPressed());
        binding.toolBar.buttonClear.setOnClickListener(v -> binding.toolBar.editSearch.setText(""));
        binding.toolBar.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                shown.clear();
                for (Corporate corporate : corporates) {
                    if (corporate.getName() != null && corporate.getName().toLowerCase().contains(s.toString().trim().toLowerCase())) {
                        shown.add(corporate);
                    }
                }
                binding.recycleCorporate.setVisibility(View.VISIBLE);
                binding.recycleCorporate.getAdapter().notifyDataSetChanged();
            }
        });
        binding.recycleCorporate.setLayoutManager(new LinearLayoutManager(this));
        binding.recycleCorporate.setAdapter(new CorporateAdapter());
        binding.nestedRecycleView.setLayoutManager(new LinearLayoutManager(this));
        binding.nestedRecycleView.setAdapter(new AddressAdapter());
        View.OnClickListener addAddress = v -> {
            if (!Util.isUserLoggedIn(this)) {
                Navigator.loginActivityForResult(this, true, selectedCorporate.getId());
            } else {
                Navigator.mapAddressActivity(this, "ADD_FROM_CORPORATE", selectedCorporate);
            }
        };
        binding.textAddAddress.setOnClickListener(addAddress);
        binding.imageAdd.setOnClickListener(addAddress);
        binding.groupAddAddress.setVisibility(View.GONE);
        ApiManager.getCorporateList(this, AddressUtil.getLatLng(), AddressUtil.getOutletServiceCode());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A point added meanwhile shows up in the list.
        if (selectedCorporate != null) {
            ApiManager.getCorporateAddressList(this, selectedCorporate.getId(), AddressUtil.getOutletServiceCode());
        }
    }

    private void selectCorporate(Corporate corporate) {
        selectedCorporate = corporate;
        binding.toolBar.editSearch.setText(corporate.getName());
        binding.recycleCorporate.setVisibility(View.GONE);
        binding.groupCorporateStartPage.setVisibility(View.GONE);
        binding.groupAddAddress.setVisibility(View.VISIBLE);
        ApiManager.getCorporateAddressList(this, corporate.getId(), AddressUtil.getOutletServiceCode());
    }

    private void selectAddress(Address address) {
        address.setSelectedCorporate(selectedCorporate);
        AddressUtil.setAddress(address);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int requestCode, String url) {
        try {
            JSONObject json = new JSONObject(response);
            if (requestCode == ApiManager.ASYNC_GET_CORPORATE_LIST) {
                corporates.clear();
                corporates.addAll(new Gson().fromJson(json.optJSONArray("corporates") == null ? "[]" : json.optJSONArray("corporates").toString(),
                        new TypeToken<List<Corporate>>() {}.getType()));
                shown.clear();
                shown.addAll(corporates);
                binding.textMsg.setVisibility(corporates.isEmpty() ? View.VISIBLE : View.GONE);
                binding.recycleCorporate.getAdapter().notifyDataSetChanged();
            } else if (requestCode == ApiManager.ASYNC_GET_CORPORATE_ADDRESS_LIST) {
                addresses.clear();
                addresses.addAll(new Gson().fromJson(json.optJSONArray("addresses") == null ? "[]" : json.optJSONArray("addresses").toString(),
                        new TypeToken<List<Address>>() {}.getType()));
                binding.nestedRecycleView.getAdapter().notifyDataSetChanged();
            }
        } catch (JSONException e) {
            binding.textMsg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        binding.layoutNonetwork.getRoot().setVisibility(View.VISIBLE);
    }

    private class CorporateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(ListItemCorporateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Corporate corporate = shown.get(position);
            ((TextView) holder.itemView.findViewById(R.id.text_corporate_name)).setText(corporate.getName());
            holder.itemView.setOnClickListener(v -> selectCorporate(corporate));
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    }

    private class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(ListItemCorporateNestedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Address address = addresses.get(position);
            ((TextView) holder.itemView.findViewById(R.id.text_corporate_address)).setText(address.getAddress_line());
            holder.itemView.setOnClickListener(v -> selectAddress(address));
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }
    }
}
