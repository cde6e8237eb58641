/*
 * Shows place suggestions for an address search. While no autocomplete results are held, it lists
 * the JSON entries passed in, such as saved addresses and a use-my-location row; once results
 * exist, it lists those instead. applyFilter sends the query to the Places client, the success
 * callback puts the predictions into a LiveData list, and an observer on that list refreshes the
 * whole adapter. getItemCount, onBindViewHolder and the click handler all pick their source the
 * same way, by whether that list is empty. Taps are reported through the listener interface with
 * either the JSON object or the prediction.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.content.res.ColorStateList;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.LocationBias;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.galtatia.R;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Util;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationSearchedRecycleAdapter extends RecyclerView.Adapter<LocationSearchedRecycleAdapter.ViewHolder> {

    /**
     * Implemented by the host to react to a tap; one of the two methods runs per tap, depending on
     * which list the row came from.
     */
    public interface LocationSearchedRecycleAdapterEventListener {
        void onSavedLocationClicked(JSONObject object);
        void onLocationSearchedClicked(AutocompletePrediction item);
    }

    private static final String TAG = LogUtils.makeLogTag(LocationSearchedRecycleAdapter.class);
    private static final SparseArray<Double> sPositionHeightRatios = new SparseArray<>();
    private LayoutInflater layoutInflater;

    private Context context;
    private LocationSearchedRecycleAdapterEventListener mListener;
    private Random mRandom;
    private JSONArray mData;
    /**
     * Holds the latest prediction list; it starts as an empty list, and an empty value means the
     * JSON entries are shown.
     */
    private MutableLiveData<ArrayList<AutocompletePrediction>> mResultList;

    private PlacesClient placesClient;
    /**
     * Created once in the constructor and reused for every request this adapter sends.
     */
    private AutocompleteSessionToken token;
    private LocationBias locationBias;
    /**
     * Counts the requests sent; each response compares its own number with this counter, so only
     * the newest query's results are used.
     */
    private int latestQuery;

    public LocationSearchedRecycleAdapter(Context context, PlacesClient placesClient, LatLngBounds bounds, JSONArray data, LocationSearchedRecycleAdapterEventListener listener) {
        this.context = context;
        mData = data;
        mListener = listener;
        mRandom = new Random();

        mResultList = new MutableLiveData<>();
        mResultList.setValue(new ArrayList<AutocompletePrediction>());

        token = AutocompleteSessionToken.newInstance();
        this.placesClient = placesClient;
        // Needs non-null bounds, since their corners are read directly.
        setNewBounds(bounds);

        try {
            layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private ArrayList<AutocompletePrediction> getAutocompletePredictions(CharSequence constraint) {
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setLocationBias(locationBias)
                .setCountries("in")
                .setSessionToken(token)
                .setQuery(String.valueOf(constraint))
                .build();

        final ArrayList<AutocompletePrediction> resultList = new ArrayList<AutocompletePrediction>();
        // If queries 1 and 2 are in flight and query 1 answers last, its value 1 no longer equals
        // latestQuery 2, so its results are dropped.
        final int query = ++latestQuery;

        placesClient.findAutocompletePredictions(request).
                addOnSuccessListener(response -> {
                    if (query != latestQuery) return;
                    resultList.addAll(response.getAutocompletePredictions());
                    // Replacing the value triggers the observer registered in applyFilter.
                    mResultList.setValue(resultList);
                }).
                addOnFailureListener(exception -> {
                    if (exception instanceof ApiException) {
                        ApiException apiException = (ApiException) exception;
                        LogUtils.error(TAG, "Place not found: " + apiException.getStatusCode());
                    }
                });

        // The list is still empty when returned; it is filled only later by the success callback.
        return resultList;
    }

    public void applyFilter(CharSequence charSequence) {
        getAutocompletePredictions(charSequence);

        // The cast needs the context to be a LifecycleOwner. onCreateViewHolder replaces the
        // context with the parent's, so the owner becomes whatever hosts the list. The observer
        // redraws all rows when the value changes.
        mResultList.observe((LifecycleOwner) context, list -> {
            if (mResultList.getValue() != null) {
                notifyDataSetChanged();
            }
        });
    }

    public AutocompletePrediction getItem(int position) {
        // Reads only the prediction list; while that list is empty, positions refer to the JSON
        // entries instead.
        return mResultList.getValue().get(position);
    }

    @Override
    public int getItemCount() {
        // An empty prediction list falls back to the JSON entries, so an empty response from the
        // server shows the saved list again.
        if (mResultList.getValue() == null) return 0;
        else if (mResultList.getValue().size() == 0) return mData.length();
        else return mResultList.getValue().size();
    }

    public void setNewBounds(LatLngBounds bounds) {
        locationBias = RectangularBounds.newInstance(bounds.southwest, bounds.northeast);
    }

    @Override
    public void onBindViewHolder(LocationSearchedRecycleAdapter.ViewHolder holder, int position) {
        // Holders are recycled, so the spacer is hidden first and then shown only for the first
        // row.
        holder.top_spacer.setVisibility(View.GONE);

        if(position == 0) {
            holder.top_spacer.setVisibility(View.VISIBLE);
        }

        if(mResultList.getValue().size() == 0) {
            try {
                JSONObject object = mData.getJSONObject(position);
                if (object != null) {
                    String description = object.getString("description");
                    // A row described as use my location, in any case, gets the GPS icon and no
                    // subtitle.
                    if(description.equalsIgnoreCase("use my location")) {
                        holder.image_icon.setImageResource(R.drawable.ic_gps_circle);
                        holder.text_title.setText(object.getString("description"));
                        holder.text_title.setTextColor(Color.parseColor("#6b6b6b"));
                        holder.text_subtitle.setVisibility(View.GONE);
                    } else {
                        // Rows with a type restore the colour and icon captured when the holder
                        // was built, undoing what a previous bind left behind; a saved type then
                        // swaps in the past-address icon. Rows without a type use the same colour
                        // and icon as prediction rows.
                        if(object.has("type")){
                            holder.text_title.setTextColor(holder.default_title_colors);
                            holder.image_icon.setImageDrawable(holder.default_icon);
                            if(object.getString("type").equalsIgnoreCase("saved")) {
                                holder.image_icon.setImageResource(R.drawable.pastaddress);
                            }
                        } else {
                            holder.text_title.setTextColor(Color.parseColor("#adadad"));
                            holder.image_icon.setImageResource(R.drawable.ic_other_addr);
                        }
                        holder.text_title.setText(object.getString("name"));
                        holder.text_subtitle.setText(object.getString("description"));
                        holder.text_subtitle.setVisibility(View.VISIBLE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try{
                AutocompletePrediction prediction = (AutocompletePrediction) getItem(position);
                // Primary and secondary text are turned into plain strings, dropping their span
                // formatting.
                String title = prediction.getPrimaryText(new StyleSpan(Typeface.NORMAL)).toString();
                String subtitle = prediction.getSecondaryText(new StyleSpan(Typeface.NORMAL)).toString();
                holder.text_title.setTextColor(Color.parseColor("#adadad"));
                holder.image_icon.setImageResource(R.drawable.ic_other_addr);
                holder.text_title.setText(title);
                holder.text_subtitle.setText(subtitle);
                holder.text_title.setVisibility(View.VISIBLE);
                holder.text_subtitle.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The tap branches on the same empty-list test as binding, and passes the entry at the
        // position bound here.
        holder.linear_selector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if(mResultList.getValue().size() == 0) {
                        mListener.onSavedLocationClicked(mData.getJSONObject(position));
                    } else {
                        mListener.onLocationSearchedClicked(mResultList.getValue().get(position));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // A row whose title is home, in any case, is hidden but still counted, so the other rows
        // keep their positions.
        if(holder.text_title.getText().toString().equalsIgnoreCase("home")){
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public LocationSearchedRecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_searched_location, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_title;
        TextView text_subtitle;
        LinearLayout linear_selector;
        ImageView image_icon;

        View top_spacer;
        /**
         * Captured from the freshly inflated layout, before any bind changes them, so typed JSON
         * rows can restore these defaults.
         */
        ColorStateList default_title_colors;
        Drawable default_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            text_title = Util.genericView(itemView, com.galtatia.mealfulwraps.R.id.text_title);
            text_subtitle = Util.genericView(itemView, R.id.text_subtitle);
            linear_selector = Util.genericView(itemView, com.galtatia.mealfulwraps.R.id.linear_selector);
            image_icon = Util.genericView(itemView, R.id.image_icon);
            top_spacer = Util.genericView(itemView, R.id.view_top_spacer);
            default_title_colors = text_title.getTextColors();
            default_icon = image_icon.getDrawable();
        }
    }
}
