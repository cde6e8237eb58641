/*
 * Shows a list of upsell products as square cards with name, price, veg or non-veg marker, image
 * and quantity controls, and forwards every tap to an UpsellListener by row position. The adapter
 * never changes quantities itself: the listener's owner is expected to update the shared product
 * list and refresh the adapter, since each bind and each click reads quantity straight from that
 * list. The price shown is the first size's price, except that when a pass id is stored in shared
 * preferences and the size is not a subscription item, a matching per-pass price replaces it.
 * Images load through Fresco when the product has an http address, otherwise a placeholder view is
 * shown.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.fr.settings.SharedPrefs;
import com.galtatia.R;
import com.galtatia.models.outlet.SubscriptionPrices;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.models.outletStructured.SProductSize;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Util;

import java.util.List;

public class UpsellAdapter extends RecyclerView.Adapter<UpsellAdapter.ItemViewHolder> {

    private static final String TAG = LogUtils.makeLogTag(UpsellAdapter.class);

    /**
     * Used for the dp conversion, the pass id lookup and the custom fonts set in each view holder.
     */
    private Context context;
    /**
     * Held by reference, not copied, so quantity changes the caller makes in this list are seen at
     * the next bind and at click time.
     */
    private List<SProduct> listOfUpSaleProduct;

    private UpsellListener listener;

    /**
     * The list must be non-null here, because size() is called on it at once.
     */
    public UpsellAdapter(Context context, List<SProduct> listOfUpSaleProduct, UpsellListener listener) {
        this.context = context;
        this.listOfUpSaleProduct = listOfUpSaleProduct;
        this.listener = listener;
        LogUtils.verbose(TAG, "list size: " + listOfUpSaleProduct.size());
        LogUtils.verbose(TAG, "this list size: " + listOfUpSaleProduct.size());
    }

    @Override
    public UpsellAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_recommended_square, parent, false);

        // Fixes the button area's width to the value Util.dp2px returns for 68, set once per
        // created view rather than on every bind.
        itemView.findViewById(R.id.relative_buttons).getLayoutParams().width = Util.dp2px(context, 68);

        return new UpsellAdapter.ItemViewHolder(itemView);
    }

    /**
     * Each callback gets the adapter position of the tapped row; the implementer changes that
     * product's quantity and notifies the adapter.
     */
    public interface UpsellListener {
        void onUpsellProductAdded(int position);
        void onUpsellProductIncrement(int position);
        void onUpsellProductDecrement(int position);
    }

    @Override
    public void onBindViewHolder(final UpsellAdapter.ItemViewHolder holder, int position) {
        SProduct aProduct = listOfUpSaleProduct.get(position);
        LogUtils.verbose(TAG, "on bind position: " + position);
        // Read on every bind with 0 as the default, so any stored id above 0 turns on the pass
        // price lookup below.
        int passId = SharedPrefs.getPassId(context, "PREF_PASS_IN_CART_ID", 0);

        if (aProduct != null) {

            String name = aProduct.getLabel();

            holder.text_name.setText((name != null) ? name : "");

            // Only the first size is ever priced; a product with no sizes shows "0".
            if (aProduct.getProductSizes().size() > 0) {
                // The regular price is turned into text as is, while a pass price below is cast to
                // int first.
                String price = aProduct.getProductSizes().get(0).getPrice() + "";
                SProductSize p = aProduct.getProductSizes().get(0);
                // With a pass in the cart, show the pass price of the product when one exists
                if (!p.is_subscription_item() && passId > 0) {
                    boolean passPriceShown = false;
                    if (p.getPrices() != null && p.getPrices().getSubscription_prices() != null && p.getPrices().getSubscription_prices().size() > 0) {
                        // The first entry whose product id equals the pass id wins; the int cast
                        // truncates, so a pass price of 149.75 shows as "149".
                        for (SubscriptionPrices pr : p.getPrices().getSubscription_prices()) {
                            if (pr.getProduct_id() == passId) {
                                holder.text_price.setText(String.valueOf((int) pr.getPrice()));
                                passPriceShown = true;
                                break;
                            }
                        }
                    }
                    // No entry matched the pass id, so the regular first-size price is shown.
                    if (!passPriceShown) {
                        holder.text_price.setText(price);
                    }
                } else {
                    holder.text_price.setText(price);
                }

            } else {
                holder.text_price.setText("0");
            }

            // At quantity 0 the decrement button is disabled, so it cannot ask for a quantity
            // below zero.
            if (aProduct.getQuantity() > 0) {
                holder.button_decrement.setEnabled(true);
            } else {
                holder.button_decrement.setEnabled(false);

            }

            // Quantity 0 shows the add label in place of the stepper; INVISIBLE rather than GONE
            // keeps both occupying their space so the card layout does not shift.
            if (aProduct.getQuantity() == 0) {
                holder.linear_buttons.setVisibility(View.INVISIBLE);
                holder.text_add_button.setVisibility(View.VISIBLE);
            } else {
                holder.linear_buttons.setVisibility(View.VISIBLE);
                holder.text_add_button.setVisibility(View.INVISIBLE);
            }

            holder.text_nos.setText(aProduct.getQuantity()+"");

            if(aProduct.isVeg()){
                holder.image_veg.setVisibility(View.VISIBLE);
                holder.image_nonveg.setVisibility(View.GONE);
            }
            else{
                holder.image_veg.setVisibility(View.GONE);
                holder.image_nonveg.setVisibility(View.VISIBLE);
            }

            String image = aProduct.getImage();

            image = (image != null) ? image : "";

            // Any image string containing "http" is loaded; a null image was turned into an empty
            // string above, so it falls to the placeholder branch.
            if (image.contains("http")) {

                holder.image_product.setVisibility(View.VISIBLE);
                holder.image_dummy.setVisibility(View.GONE);
                ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(image));
                imageRequestBuilder.setProgressiveRenderingEnabled(true);
                imageRequestBuilder.setProgressiveRenderingEnabled(true);
                ImageRequest imageRequest = imageRequestBuilder.build();
                AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
                controllerBuilder
                        .setImageRequest(imageRequest).setOldController(holder.image_product.getController());
                AbstractDraweeController controller = controllerBuilder.build();

                holder.image_product.setController(controller);

            } else {
                holder.image_product.setVisibility(View.GONE);
                holder.image_dummy.setVisibility(View.VISIBLE);

            }

            // Listeners are set again on each bind and read the layout position at click time, so
            // a row that has moved reports its current position; the live quantity picks add
            // versus increment.
            holder.text_add_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (listOfUpSaleProduct.get(holder.getLayoutPosition()).getQuantity() == 0) {
                        listener.onUpsellProductAdded(holder.getLayoutPosition());
                    } else {
                        listener.onUpsellProductIncrement(holder.getLayoutPosition());
                    }

                }
            });

            holder.button_increment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (listOfUpSaleProduct.get(holder.getLayoutPosition()).getQuantity() == 0) {
                        listener.onUpsellProductAdded(holder.getLayoutPosition());
                    } else {
                        listener.onUpsellProductIncrement(holder.getLayoutPosition());
                    }

                }
            });

            // Forwarded without a quantity check; the disabled state set during bind keeps it from
            // firing at zero.
            holder.button_decrement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onUpsellProductDecrement(holder.getLayoutPosition());
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of throwing.
        if (listOfUpSaleProduct == null) {
            return 0;
        }
        return listOfUpSaleProduct.size();
    }

    /**
     * Non-static inner class so its constructor can use the adapter's context for fonts.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {


        private SimpleDraweeView image_product;

        private ImageView image_dummy;

        private TextView text_name,text_price,text_nos,text_add_button;

        private ImageView image_veg,image_nonveg;

        private RelativeLayout linear_selector;

        /**
         * A constraint Group, so setting its visibility shows or hides every view it references
         * together.
         */
        private Group linear_buttons;

        private FrameLayout button_increment, button_decrement;

        public ItemViewHolder(View view) {

            super(view);

            this.image_product = Util.genericView(view, R.id.image_product);

            this.image_dummy = Util.genericView(view, com.galtatia.mealfulwraps.R.id.image_dummy);

            this.text_name = Util.genericView(view, R.id.text_name);

            this.text_price = Util.genericView(view, R.id.text_price);

            this.image_veg = Util.genericView(view, R.id.image_veg);
            this.image_nonveg = Util.genericView(view, R.id.image_nonveg);

            this.text_nos = Util.genericView(view,R.id.text_nos);
            this.button_increment = Util.genericView(view, R.id.button_increment);
            this.button_decrement = Util.genericView(view, R.id.button_decrement);
            this.text_add_button = Util.genericView(view, R.id.text_add_button);
            this.linear_buttons = Util.genericView(view,R.id.l1_buttons);

            linear_selector = Util.genericView(view, com.galtatia.mealfulwraps.R.id.linear_selector);
            // Clips the card's children to the selector's outline so corners follow its background
            // shape.
            linear_selector.setClipToOutline(true);


            FontUtils.setCustomFont(context,text_name,"Regular");
            FontUtils.setCustomFont(context,text_price,"Regular");
        }
    }

}
