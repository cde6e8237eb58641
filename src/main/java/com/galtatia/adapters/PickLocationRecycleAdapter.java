/*
 * Shows a location-picker list in one of two modes, chosen by whether mResultList is empty: with
 * no search results it renders the JSON rows in mData as section headers, saved or recent address
 * items and a footer; once updateAutoCompleteData supplies predictions, it renders those instead.
 * getItemCount, getItemViewType, onBindViewHolder and the row click handlers each repeat the same
 * empty test, so all of them switch modes together after one call to updateAutoCompleteData. Item
 * taps report either the mData JSON object or the prediction to the listener, and footer taps ask
 * the listener to pick a place on the map.
 */
package com.galtatia.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.models.placesApi.PlacesApiAutoCompletePrediction;
import com.galtatia.util.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PickLocationRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Rows shown while there are no search results; each entry is read as a JSON object with
     * "description" and, for address rows, "name", "type" and "addressType".
     */
    private JSONArray mData;
    private PickLocationRecycleAdapterEventListener mListener;
    /**
     * Starts empty so the mData rows show first; replaced by reference in updateAutoCompleteData.
     */
    private ArrayList<PlacesApiAutoCompletePrediction> mResultList;
    private final static int TYPE_FOOTER = 1;
    private final static int TYPE_HEADER = 2;
    private final static int TYPE_ITEM = 0;

    public PickLocationRecycleAdapter(Context context, JSONArray mData, PickLocationRecycleAdapterEventListener mListener) {
        this.context = context;
        this.mData = mData;
        this.mListener = mListener;
        mResultList = new ArrayList<>();
    }

    public PlacesApiAutoCompletePrediction getItem(int position) {
        return mResultList.get(position);
    }

    @Override
    public int getItemCount() {
        // A null result list shows nothing, an empty one shows every mData entry, so mData must be
        // non-null whenever no results are set.
        if (mResultList == null) {
            return 0;
        } else {
            if (mResultList.size() == 0) {
                return mData.length();
            } else {
                return mResultList.size();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        try {
            if (mResultList == null || mResultList.size() == 0) {
                try {
                    // Only these two exact descriptions make a header; any exception here, such as
                    // a missing "description" key, is ignored and the checks below decide.
                    if (mData.getJSONObject(position).get("description").equals("Saved Addresses") || mData.getJSONObject(position).get("description").equals("Recent Searches")) {
                        return TYPE_HEADER;
                    }
                } catch (Exception ignored) {}
                // isNull is true both for a missing key and for a JSON null, so either makes the
                // entry the footer.
                if (mData.getJSONObject(position).isNull("description")) {
                    return TYPE_FOOTER;
                } else {
                    return TYPE_ITEM;
                }
            } else {
                // A null entry in the result list stands for the footer row in search mode.
                if (mResultList.get(position) == null) {
                    return TYPE_FOOTER;
                } else {
                    return TYPE_ITEM;
                }
            }
        } catch (JSONException e) {
            // Any failure to read mData at this position, such as an entry that is not a JSON
            // object, renders the footer.
            e.printStackTrace();
            return TYPE_FOOTER;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).top_spacer.setVisibility(View.GONE);
            // Uses the same empty test as getItemCount; the list can't be null here because a null
            // list gives zero rows and nothing is bound.
            if (mResultList.size() == 0) {
                try {
                    JSONObject mObject = mData.getJSONObject(position);
                    if (mObject != null) {
                        // The "use my location" row gets a fixed GPS icon and string and hides its
                        // subtitle; the else branch resets every visibility because holders are
                        // recycled between row kinds.
                        if (mObject.getString("description").equalsIgnoreCase("use my location")) {
                            ((ItemViewHolder) holder).image_icon.setImageResource(R.drawable.ic_gps_circle);
                            ((ItemViewHolder) holder).text_title.setText(R.string.use_current_location);
                            ((ItemViewHolder) holder).text_subtitle.setVisibility(View.GONE);
                            ((ItemViewHolder) holder).view_separator.setVisibility(View.GONE);
                            ((ItemViewHolder) holder).view_separator_top.setVisibility(View.VISIBLE);
                        } else {
                            ((ItemViewHolder) holder).view_separator.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).view_separator_top.setVisibility(View.GONE);
                            ((ItemViewHolder) holder).text_subtitle.setVisibility(View.VISIBLE);
                            // The title starts as "name" and is prefixed only for saved home or
                            // work addresses, so a saved home named "Flat 4" shows as "Home - Flat
                            // 4".
                            String description_title = mObject.getString("name");
                            // Only type "saved" picks an icon from addressType. When type is
                            // present with any other value, the generic address icon is used.
                            if (mObject.has("type")) {
                                if (mObject.getString("type").equalsIgnoreCase("saved")) {
                                    // A saved entry without addressType gets the past-address icon
                                    // rather than the generic one.
                                    if (mObject.has("addressType")) {
                                        if (mObject.getString("addressType").equalsIgnoreCase("home")) {
                                            ((ItemViewHolder) holder).image_icon.setImageResource(R.drawable.ic_home_new);
                                            description_title = "Home" + " - " + description_title;
                                        } else if (mObject.getString("addressType").equalsIgnoreCase("work")) {
                                            ((ItemViewHolder) holder).image_icon.setImageResource(R.drawable.ic_bag_new);
                                            description_title = "Work" + " - " + description_title;
                                        } else {
                                            ((ItemViewHolder) holder).image_icon.setImageResource(R.drawable.ic_other_addr);
                                        }
                                    } else {
                                        ((ItemViewHolder) holder).image_icon.setImageResource(R.drawable.pastaddress);
                                    }
                                } else {
                                    ((ItemViewHolder) holder).image_icon.setImageResource(R.drawable.ic_other_addr);
                                }
                            } else {
                                ((ItemViewHolder) holder).image_icon.setImageResource(R.drawable.ic_other_addr);
                            }
                            ((ItemViewHolder) holder).text_title.setText(description_title);
                            ((ItemViewHolder) holder).text_subtitle.setText(mObject.getString("description"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ((ItemViewHolder) holder).view_separator.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).view_separator_top.setVisibility(View.GONE);
                try {
                    // Search rows always show the generic icon and reshow both texts, since the
                    // holder may last have been a "use my location" row with its subtitle hidden.
                    PlacesApiAutoCompletePrediction autoCompletePlace = getItem(position);
                    String mainText = autoCompletePlace.getPrimaryText();
                    String subText = autoCompletePlace.getSecondaryText();
                    ((ItemViewHolder) holder).image_icon.setImageResource(R.drawable.ic_other_addr);
                    ((ItemViewHolder) holder).text_title.setText(mainText);
                    ((ItemViewHolder) holder).text_subtitle.setText(subText);
                    ((ItemViewHolder) holder).text_title.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).text_subtitle.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ((ItemViewHolder) holder).linear_selector.setOnClickListener(view -> {
                try {
                    // The listener reports whichever list the row came from, using the position
                    // captured when this row was bound.
                    if (mResultList.size() == 0) {
                        mListener.onSavedLocationClicked(mData.getJSONObject(position));
                    } else {
                        mListener.onLocationSearchedClicked(mResultList.get(position));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // A row whose shown title equals "home", ignoring case, is hidden but still takes a
            // position in the list.
            if (((ItemViewHolder) holder).text_title.getText().toString().equalsIgnoreCase("home")) {
                holder.itemView.setVisibility(View.GONE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }

        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).linear_footer.setOnClickListener(view -> mListener.onLocateMapClicked());
        } else if (holder instanceof HeaderViewHolder) {
            try {
                JSONObject mObject = mData.getJSONObject(position);
                if (mObject != null) {
                    // With two or fewer mData entries the header reads "NO " plus its description,
                    // for example "NO Recent Searches".
                    if (mData.length() <= 2) {
                        ((HeaderViewHolder) holder).text_title.setText(String.format("NO %s", mObject.getString("description")));
                    } else {
                        ((HeaderViewHolder) holder).text_title.setText(mObject.getString("description"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent each time a holder is created.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.list_item_searched_location, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.layout_footer_locate_from_map, parent, false);
            return new FooterViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = inflater.inflate(R.layout.layout_header_locate_from_map, parent, false);
            return new HeaderViewHolder(view);
        }
        return null;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView text_title, text_subtitle;
        LinearLayout linear_selector;
        ImageView image_icon;
        View view_separator;
        public View top_spacer;
        View view_separator_top;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // These two ids are read from com.galtatia.mealfulwraps.R, the others from com.galtatia.R.
            text_title = Util.genericView(itemView, com.galtatia.mealfulwraps.R.id.text_title);
            text_subtitle = Util.genericView(itemView, R.id.text_subtitle);
            linear_selector = Util.genericView(itemView, com.galtatia.mealfulwraps.R.id.linear_selector);
            image_icon = Util.genericView(itemView, R.id.image_icon);
            view_separator = Util.genericView(itemView, R.id.view_separator);
            top_spacer = Util.genericView(itemView, R.id.view_top_spacer);
            view_separator_top = Util.genericView(itemView, R.id.view_separator_top);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout linear_footer;

        @SuppressLint("WrongViewCast")
        public FooterViewHolder(View itemView) {
            super(itemView);
            linear_footer = itemView.findViewById(R.id.linear_footer);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView text_title;

        @SuppressLint("WrongViewCast")
        public HeaderViewHolder(View itemView) {
            super(itemView);
            text_title = itemView.findViewById(com.galtatia.mealfulwraps.R.id.text_title);
        }
    }

    /**
     * Holds the caller's list itself, not a copy, and redraws every row; an empty list switches
     * back to the mData rows and null shows no rows.
     */
    public void updateAutoCompleteData(ArrayList<PlacesApiAutoCompletePrediction> mResultList) {
        this.mResultList = mResultList;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves.
        return position;
    }

    /**
     * Listener
     */

    public interface PickLocationRecycleAdapterEventListener {
        /**
         * Called when the footer row is tapped.
         */
        void onLocateMapClicked();

        /**
         * Receives the mData object of a tapped saved or recent row.
         */
        void onSavedLocationClicked(JSONObject mObject);

        /**
         * Receives the prediction of a tapped search-result row.
         */
        void onLocationSearchedClicked(PlacesApiAutoCompletePrediction mObject);
    }
}
