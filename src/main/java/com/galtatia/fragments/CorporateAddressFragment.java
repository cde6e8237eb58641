package com.galtatia.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.ProjectFragment;
import com.galtatia.R;
import com.galtatia.databinding.FragmentCorporateBinding;
import com.galtatia.databinding.ListItemCorporateBinding;
import com.galtatia.databinding.ListItemCorporateSelectAddressBinding;
import com.galtatia.models.corporate.Corporate;
import com.galtatia.models.customer.Address;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.ApiManager;
import com.fr.settings.AppSettings;
import com.galtatia.util.Constants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The office ("corporate") tab of the address choosers: find the company near the delivery
 * location, then pick one of its delivery points. sendSelectedAddressAPI gives the cart request
 * fields for the chosen point, like the personal tab does.
 */
public class CorporateAddressFragment extends ProjectFragment implements OkHttpTaskListener {

    private FragmentCorporateBinding binding;
    private final List<Corporate> corporates = new ArrayList<>();
    private final List<Corporate> shownCorporates = new ArrayList<>();
    private final List<Address> addresses = new ArrayList<>();
    private Corporate selectedCorporate;
    private Address selectedAddress;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCorporateBinding.inflate(inflater, container, false);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recycleView.setAdapter(new CorporateAdapter());
        binding.recyclerInside.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerInside.setAdapter(new AddressAdapter());
        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        binding.buttonClear.setOnClickListener(v -> {
            binding.editSearch.setText("");
            selectedCorporate = null;
            selectedAddress = null;
            binding.linearAddress.setVisibility(View.GONE);
            binding.linearSelectCompany.setVisibility(View.VISIBLE);
        });
        ApiManager.getCorporateList(this, AddressUtil.getLatLng(), AddressUtil.getOutletServiceCode());
        return binding.getRoot();
    }

    private void filter(String query) {
        shownCorporates.clear();
        for (Corporate corporate : corporates) {
            if (corporate.getName() != null && corporate.getName().toLowerCase().contains(query.trim().toLowerCase())) {
                shownCorporates.add(corporate);
            }
        }
        binding.recycleView.getAdapter().notifyDataSetChanged();
    }

    private void selectCorporate(Corporate corporate) {
        selectedCorporate = corporate;
        selectedAddress = null;
        binding.editSearch.setText(corporate.getName());
        binding.linearSelectCompany.setVisibility(View.GONE);
        ApiManager.getCorporateAddressList(this, corporate.getId(), AddressUtil.getOutletServiceCode());
    }

    /** The cart request fields for the chosen delivery point, or null (with a message) when none is chosen. */
    public ArrayList<HashMap<String, String>> sendSelectedAddressAPI() {
        if (selectedAddress == null) {
            Toast.makeText(getActivity(), "Please select a delivery address", Toast.LENGTH_SHORT).show();
            return null;
        }
        selectedAddress.setSelectedCorporate(selectedCorporate);
        selectedAddress.setOutletServiceCode(getString(R.string.msg_delivery));
        AddressUtil.setAddress(selectedAddress);
        HashMap<String, String> fields = new HashMap<>();
        fields.put("outlet_id", AppSettings.getValue(getActivity(), "PREF_OUTLET_ID", ""));
        fields.put("outlet_service_type", getString(R.string.msg_delivery));
        fields.put("address_id", "" + selectedAddress.getId());
        if (Constants.preorder_time != null) {
            fields.put("order_time", "" + Constants.preorder_time.getTimeInMillis() / 1000);
        }
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        list.add(fields);
        return list;
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int requestCode, String url) {
        if (binding == null) return;
        try {
            JSONObject json = new JSONObject(response);
            if (requestCode == ApiManager.ASYNC_GET_CORPORATE_LIST) {
                corporates.clear();
                corporates.addAll(new Gson().fromJson(json.optJSONArray("corporates") == null ? "[]" : json.optJSONArray("corporates").toString(),
                        new TypeToken<List<Corporate>>() {}.getType()));
                binding.linearCorporateMessage.setVisibility(corporates.isEmpty() ? View.VISIBLE : View.GONE);
                filter(binding.editSearch.getText().toString());
            } else if (requestCode == ApiManager.ASYNC_GET_CORPORATE_ADDRESS_LIST) {
                addresses.clear();
                addresses.addAll(new Gson().fromJson(json.optJSONArray("addresses") == null ? "[]" : json.optJSONArray("addresses").toString(),
                        new TypeToken<List<Address>>() {}.getType()));
                binding.linearAddress.setVisibility(View.VISIBLE);
                binding.recyclerInside.getAdapter().notifyDataSetChanged();
            }
        } catch (JSONException e) {
            binding.linearCorporateMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        if (binding != null) binding.layoutNonetwork.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private class CorporateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ListItemCorporateBinding item = ListItemCorporateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new RecyclerView.ViewHolder(item.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Corporate corporate = shownCorporates.get(position);
            ((TextView) holder.itemView.findViewById(R.id.text_corporate_name)).setText(corporate.getName());
            holder.itemView.setOnClickListener(v -> selectCorporate(corporate));
        }

        @Override
        public int getItemCount() {
            return shownCorporates.size();
        }
    }

    private class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ListItemCorporateSelectAddressBinding item = ListItemCorporateSelectAddressBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new RecyclerView.ViewHolder(item.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Address address = addresses.get(position);
            ((TextView) holder.itemView.findViewById(R.id.text_corporate_address)).setText(address.getAddress_line());
            holder.itemView.findViewById(R.id.button_checkbox).setSelected(address == selectedAddress);
            holder.itemView.setOnClickListener(v -> {
                selectedAddress = address;
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }
    }
}
