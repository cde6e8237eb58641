/*
 * Lists passes in one of two modes fixed at construction. The shop mode shows label, description,
 * prices, validity in days and a buy or remove button. The purchased mode shows the image, an
 * expired or expiry line and the orders left. The cart pass id is read once from shared
 * preferences, and the constructor finds the row that holds it. A button click reports the
 * matching product to the PassProfileListener, updates the local cart id and redraws the old and
 * new cart rows, so their labels change without reading preferences again.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.fr.settings.SharedPrefs;
import com.galtatia.R;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.models.pass.Pass;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Util;

import java.util.ArrayList;

import static android.graphics.Paint.STRIKE_THRU_TEXT_FLAG;

public class PassProfileRecycleAdapter extends RecyclerView.Adapter<PassProfileRecycleAdapter.ViewHolder> {
    /**
     * Rows shown; its size is the item count.
     */
    private ArrayList<Pass> passes;
    /**
     * Parallel to passes: the entry at each position is the product reported when that row's
     * button is clicked.
     */
    private ArrayList<SProduct> products;
    private PassProfileListener listener;
    /**
     * Row index of the pass in the cart, or -1 when there is none; that row is redrawn when the
     * cart changes.
     */
    private int position_added_to_cart = -1;

    private Context context;

    /**
     * Fixed at construction; true switches every row to the purchased layout.
     */
    private boolean isPurchasedPass;
    /**
     * Product id of the pass in the cart, 0 for none.
     */
    int passId;

    /**
     * passes and products are parallel lists: the product at a position is the one passed back on
     * click, so products needs at least as many entries as passes. The listener must be a
     * Context (its activity), which reads the pass in the cart.
     */
    public PassProfileRecycleAdapter(ArrayList<Pass> passes, ArrayList<SProduct> products, PassProfileListener listener,boolean isPurchasedPass) {
        this.passId=0;
        this.passes = passes;
        this.products = products;
        this.listener = listener;
        this.isPurchasedPass = isPurchasedPass;
        // The cast requires the listener to also be a Context.
        passId = SharedPrefs.getPassId((Context) listener, "PREF_PASS_IN_CART_ID", 0);

        if (passId > 0) {
            //find position of the pass in cart
            int i = 0;
            for (Pass pass : passes) {
                if (pass.getProduct_id() == passId) {
                    position_added_to_cart = i;
                    break;
                }
                i++;
            }
        }
    }

    @Override
    public int getItemCount() {
        return passes != null ? passes.size() : 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Pass pass = passes.get(position);
        // Read at the same index as the pass, so a shorter products list throws
        // IndexOutOfBoundsException here.
        final SProduct product = products.get(position);

        if (pass.getImage_url().contains("http")) {
            holder.image_pass_item.setVisibility(View.VISIBLE);
            final ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(pass.getImage_url()))
                    .setProgressiveRenderingEnabled(true).setProgressiveRenderingEnabled(true).build();
            final DraweeController controller = Fresco
                    .newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setOldController(holder.image_pass_item.getController())
                    .build();
            holder.image_pass_item.setController(controller);
        }

        // The height is set on every bind because recycled holders keep their old layout params.
        holder.image_pass_item.getLayoutParams().height = Util.getImageLayoutHeight(1.5f, 200);
        if (!isPurchasedPass) {
            if (pass != null && pass.getDiscounted_price() > 0) {
                holder.layout_price_strike.setVisibility(View.VISIBLE);
                // Prices are cast to int, which drops any fraction, so 199.9 shows as 199. The
                // struck view carries the discounted price, and the plain price is shown without
                // the currency string.
                String strMarketPrice = context.getString(R.string.rupee) + " " + (int) pass.getDiscounted_price();
                holder.text_price_strike.setText(strMarketPrice);
                holder.text_price_strike.setPaintFlags(holder.text_price_strike.getPaintFlags() | STRIKE_THRU_TEXT_FLAG);
            }else{
                holder.layout_price_strike.setVisibility(View.GONE);
            }

            String strPrice = "" + (int) pass.getPrice();
            holder.text_price.setText(strPrice);
        }else{
            holder.layout_price_strike.setVisibility(View.GONE);
            holder.layout_price.setVisibility(View.GONE);
        }

        if (isPurchasedPass) {
            holder.layout_pass_button.setVisibility(View.GONE);
            holder.text_pass_label.setVisibility(View.GONE);
            holder.text_sub_category.setVisibility(View.GONE);
            holder.text_pass_description.setVisibility(View.GONE);
        } else {
            holder.text_pass_label.setText(pass.getLabel());
            holder.text_pass_description.setText(pass.getDescription());
            if (pass.getSubcategory() != null) {
                holder.text_sub_category.setText(pass.getSubcategory());
            }
            holder.layout_pass_button.setVisibility(View.VISIBLE);
        }

        // An expired flag takes priority over an expiry date; with neither, the validity text is
        // left unchanged.
        if (isPurchasedPass) {
            if(pass.getExpired()!=null && pass.getExpired()){
                holder.text_validity.setText("EXPIRED");
            }else if(pass.getExpiry()!=null && !pass.getExpiry().isEmpty()){
                holder.text_validity.setText("Expiry: " + pass.getExpiry());
            }
            holder.text_orders_left.setText("Orders left: " + pass.getOrders_left());

        } else {
            // Shop mode shows validity as a day count: 30 becomes "Validity: 30 days".
            holder.text_validity.setText("Validity: " + pass.getValidity() + " days");
            holder.text_orders_left.setVisibility(View.GONE);
        }

        if (isPurchasedPass) {
            holder.layout_pass_button.setVisibility(View.GONE);
        } else {
            // Only a cart id above 0 can match, so a product id of 0 never shows remove.
            if(passId>0 && passId==pass.getProduct_id()){
                holder.layout_pass_button.setText(context.getString(R.string.button_remove_pass));
            }else{
                holder.layout_pass_button.setText(context.getString(R.string.button_buy_now));
            }
        }

        holder.layout_pass_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label was set from passId at bind time, so the text tells which action
                // applies.
                if (!holder.layout_pass_button.getText().equals(context.getString(R.string.button_buy_now))) {
                        listener.onPassRemove(product);
                        // passId is updated here instead of being read again, so later binds in
                        // this adapter reflect the click.
                        passId = 0;
                } else {
                    listener.onPassBuy(product);
                    passId = pass.getProduct_id();
                }
                // Redraw the row that held the cart pass, then the tapped row, and record the
                // tapped row as the new cart position. Example: with the cart at row 1, tapping
                // buy on row 2 sets passId to row 2's product id. Rows 1 and 2 rebind as buy now
                // and remove, and the position becomes 2. After a remove the position points at
                // the tapped row, so the next click redraws that row again.
                if (position_added_to_cart >= 0 && position_added_to_cart < passes.size()) {
                    notifyItemChanged(position_added_to_cart);
                }
                notifyItemChanged(holder.getLayoutPosition());
                position_added_to_cart = holder.getLayoutPosition();
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for binds and for the ViewHolder constructor that follows.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.list_item_pass, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Finds every view once per holder and sets fonts with the adapter's context field, which
     * onCreateViewHolder sets first.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView image_pass_item;
        LinearLayout layout_price_strike, layout_price;
        Button layout_pass_button;
        TextView text_pass_label, text_pass_description, text_price, text_price_strike, text_validity, text_orders_left, text_sub_category;

        public ViewHolder(View itemView) {
            super(itemView);
            image_pass_item = (SimpleDraweeView) Util.genericView(itemView, R.id.image_pass_item);
            layout_pass_button = (Button) Util.genericView(itemView, R.id.layout_pass_button);
            text_pass_label = (TextView) Util.genericView(itemView, R.id.text_pass_label);
            text_pass_description = (TextView) Util.genericView(itemView, R.id.text_pass_description);
            layout_price_strike = (LinearLayout) Util.genericView(itemView, R.id.layout_price_strike);
            layout_price = (LinearLayout) Util.genericView(itemView, R.id.layout_price);
            text_price = (TextView) Util.genericView(itemView, R.id.text_price);
            text_price_strike = (TextView) Util.genericView(itemView, R.id.text_price_strike);
            text_validity = (TextView) Util.genericView(itemView, R.id.text_validity);
            text_orders_left = (TextView) Util.genericView(itemView, R.id.text_orders_left);
            text_sub_category = (TextView) Util.genericView(itemView, R.id.text_sub_category);

            FontUtils.setCustomFont(context, text_pass_label, "Regular");
            FontUtils.setCustomFont(context, text_pass_description, "Italic");
            FontUtils.setCustomFont(context, text_orders_left, "Regular");
            FontUtils.setCustomFont(context, text_sub_category, "Bold");
            FontUtils.setCustomFont(context, layout_pass_button, "Bold");
        }
    }

    /**
     * Implemented by the activity passed to the constructor; it receives the product at the tapped
     * position.
     */
    public interface PassProfileListener {
        void onPassBuy(SProduct product);

        void onPassRemove(SProduct product);
    }
}
