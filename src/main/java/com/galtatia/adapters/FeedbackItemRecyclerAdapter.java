/*
 * Renders a read-only list of cart items, showing name, price and quantity, with no click
 * handling. The adapter keeps the context passed in. Each ViewHolder uses that context to set
 * fonts once when it is built, so binding only has to set text.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.models.getCart.Item;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Util;

import java.util.List;

public class FeedbackItemRecyclerAdapter extends RecyclerView.Adapter<FeedbackItemRecyclerAdapter.ViewHolder> {

    List<Item> itemList;
    /**
     * Supplied by the constructor rather than by the parent view; the inner ViewHolder reads it,
     * which is why ViewHolder is a non-static inner class.
     */
    Context context;


    public FeedbackItemRecyclerAdapter(Context context, List<Item> lists) {
        this.itemList = lists;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_feedback_item, parent,
                false);
        return new FeedbackItemRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Item item = itemList.get(position);
        holder.text_item_name.setText(item.getName());
        // Cost is shown after a fixed symbol prefix with no number formatting, so the value
        // appears exactly as its string form.
        holder.text_item_price.setText("\u20B9" + item.getCost());
        // A quantity of 3, for example, becomes "x 3".
        holder.text_item_quantity.setText("x " + item.getQuantity());
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_item_name;
        TextView text_item_quantity;
        TextView text_item_price;


        public ViewHolder(View itemView) {
            super(itemView);

            text_item_name = Util.genericView(itemView, R.id.text_item_name);
            text_item_quantity = Util.genericView(itemView, R.id.text_item_quantity);
            text_item_price = Util.genericView(itemView, R.id.text_item_price);

            // The name is set bold and the other two regular; doing this here runs once per holder
            // instead of on every bind.
            FontUtils.setCustomFont(context, text_item_name, "Bold");
            FontUtils.setCustomFont(context, text_item_quantity, "Regular");
            FontUtils.setCustomFont(context, text_item_price, "Regular");
        }
    }

}
