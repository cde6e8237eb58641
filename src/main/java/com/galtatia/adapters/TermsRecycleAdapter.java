/*
 * Shows a list of terms, one text row per item, with each row's text taken from the item's
 * description.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.models.terms.Terms;
import com.galtatia.util.FontUtils;

import java.util.List;

public class TermsRecycleAdapter extends RecyclerView.Adapter<TermsRecycleAdapter.ViewHolder> {


    /**
     * Taken from the parent in onCreateViewHolder so the ViewHolder constructor, called right
     * after, can apply the font.
     */
    private Context context;
    private List<Terms> terms;

    public TermsRecycleAdapter(List<Terms> terms) {
        this.terms = terms;
    }

    @Override
    public int getItemCount() {

        // The list passed to the constructor must not be null.
        return terms.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        Terms item = terms.get(position);
        holder.text_title.setText(item.getDescription());
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_terms, parent, false);

        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView text_title;

        public ViewHolder(View view) {
            super(view);

            text_title = view.findViewById(com.galtatia.mealfulwraps.R.id.text_title);

            // Runs once per created row rather than on every bind, since the font does not change
            // between items.
            FontUtils.setCustomFont(context, text_title, "Regular");
        }
    }


}
