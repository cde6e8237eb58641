/*
 * Lists FAQ categories by name and, on a tap, opens the question list for that category. Each row
 * is inflated with the default font on its title. Binding sets the category name and puts a click
 * handler on the row's container that hands that category's FAQ list to Navigator.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.models.faq.FaqTypes;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Navigator;

import java.util.ArrayList;

public class FaqRecycleAdapter extends RecyclerView.Adapter<FaqRecycleAdapter.ViewHolder> {

    private ArrayList<FaqTypes> faqTypes;
    /**
     * Taken from the parent view when a row is created, and used later by the click handlers to
     * start navigation.
     */
    private Context context;

    public FaqRecycleAdapter(ArrayList<FaqTypes> pro) {
        super();
        this.faqTypes = pro;
    }

    @Override
    public FaqRecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_faq_category, parent, false);
        // The title id comes from the com.galtatia.mealfulwraps R class. The holder looks up the
        // same id, so both must stay in step.
        FontUtils.setDefaultFont(context, v.findViewById(com.galtatia.mealfulwraps.R.id.text_title));
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FaqRecycleAdapter.ViewHolder holder, int position) {
        String text = faqTypes.get(position).getName();
        holder.text_title.setText(text);
        // The handler looks the category up again by the position captured at bind time, rather
        // than holding the category object.
        holder.container.setOnClickListener(v -> {
            Navigator.faqQuesActivity(context, faqTypes.get(position).getFaqs());
        });
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the list passed to the constructor must be non-null.
        return faqTypes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_title;
        ConstraintLayout container;
        public ViewHolder(View itemView) {
            super(itemView);
            text_title = (TextView) itemView.findViewById(com.galtatia.mealfulwraps.R.id.text_title);
            container = itemView.findViewById(R.id.container);
        }
    }

}
