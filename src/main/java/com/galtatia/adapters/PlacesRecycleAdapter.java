/*
 * Lists place autocomplete predictions for a search screen, with no saved-address mode. The list
 * starts empty, so nothing shows until updateAutoCompleteData hands in predictions; a null entry
 * in that list becomes a footer row and every other entry an item row. Tapping an item passes its
 * prediction to the listener, and the footer is laid out but gets no click handler here.
 */
package com.galtatia.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.galtatia.R;
import com.galtatia.models.placesApi.PlacesApiAutoCompletePrediction;
import com.galtatia.util.Util;

import java.util.ArrayList;

public class PlacesRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private PlacesRecycleAdapterEventListener mListener;
    private ArrayList<PlacesApiAutoCompletePrediction> mResultList;
    private final static int TYPE_ITEM = 0, TYPE_FOOTER = 1;

    public PlacesRecycleAdapter(PlacesRecycleAdapterEventListener mListener, ArrayList<AutocompletePrediction> mSavedList) {
        this.mListener = mListener;
        // The list always starts empty; only updateAutoCompleteData fills it.
        mResultList = new ArrayList<>();
    }

    public PlacesApiAutoCompletePrediction getItem(int position) {
        return mResultList.get(position);
    }

    @Override
    public int getItemCount() {
        if (mResultList == null) {
            return 0;
        } else {
            return mResultList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With a null or empty list every position reports an item, though such a list also gives
        // a count of zero.
        if (mResultList != null && mResultList.size() != 0) {
            if (mResultList.get(position) == null) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).top_spacer.setVisibility(View.GONE);
            try {
                // Each item shows the generic address icon with the prediction's primary and
                // secondary text; an exception is printed and leaves the holder partly bound.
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
            ((ItemViewHolder) holder).linear_selector.setOnClickListener(view -> {
                try {
                    // Uses the position captured at bind time to look up the prediction when
                    // tapped.
                    mListener.onLocationSearchedClicked(mResultList.get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // A row whose shown title equals "home", ignoring case, is hidden but keeps its
            // position.
            if (((ItemViewHolder) holder).text_title.getText().toString().equalsIgnoreCase("home")) {
                holder.itemView.setVisibility(View.GONE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof FooterViewHolder) {
            // The footer needs no binding
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than TYPE_ITEM gets the footer layout.
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.list_item_searched_location, parent, false);
            return new ItemViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.layout_footer_locate_from_map, parent, false);
            return new FooterViewHolder(view);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout linear_footer;

        FooterViewHolder(View itemView) {
            super(itemView);
            linear_footer = itemView.findViewById(R.id.linear_footer);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView text_title, text_subtitle;
        LinearLayout linear_selector;
        ImageView image_icon;
        View top_spacer;

        ItemViewHolder(View itemView) {
            super(itemView);
            text_title = Util.genericView(itemView, com.galtatia.mealfulwraps.R.id.text_title);
            text_subtitle = Util.genericView(itemView, R.id.text_subtitle);
            linear_selector = Util.genericView(itemView, com.galtatia.mealfulwraps.R.id.linear_selector);
            image_icon = Util.genericView(itemView, R.id.image_icon);
            top_spacer = Util.genericView(itemView, R.id.view_top_spacer);
        }
    }

    public void updateAutoCompleteData(ArrayList<PlacesApiAutoCompletePrediction> mResultList) {
        // Keeps the caller's list by reference and redraws every row.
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

    public interface PlacesRecycleAdapterEventListener {
        void onLocationSearchedClicked(PlacesApiAutoCompletePrediction mObject);
    }
}
