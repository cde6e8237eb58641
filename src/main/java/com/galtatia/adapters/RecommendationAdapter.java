/*
 * Shows recommended products, each with an image, veg marker, name, price and an add button that
 * turns into a quantity stepper. The first product's brand fixes the card layout for the whole
 * adapter when it is constructed. Taps go through increment and decrement, which store the tapped
 * holder in tempviewholder and report to RecommendationListener. onProductIncrementDecrement then
 * steps the count in that stored holder, so it must follow such a tap. Bind shows a pass price in
 * place of the regular price when SharedPrefs holds a pass id and the product lists a matching
 * subscription price.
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
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.fr.settings.SharedPrefs;
import com.galtatia.R;
import com.galtatia.cart.CartViewModel;
import com.galtatia.models.outlet.SubscriptionPrices;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.models.outletStructured.SProductSize;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Util;

import java.util.Collections;
import java.util.List;

public class RecommendationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = LogUtils.makeLogTag(RecommendationAdapter.class.getSimpleName());
    private List<SProduct> products;
    private Context context;
    private RecommendationListener listener;
    /**
     * Holder of the row last tapped; onProductIncrementDecrement rewrites its count text and
     * buttons.
     */
    private ItemViewHolder tempviewholder;
    private CartViewModel cartViewModel;
    /**
     * Computed once in the constructor, so later changes to the list do not switch the layout.
     */
    private boolean isLayoutSquare;

    public RecommendationAdapter(Context context, List<SProduct> products, CartViewModel cartViewModel, RecommendationListener listener) {
        this.context = context;
        this.products = products;
        this.listener = listener;
        this.cartViewModel = cartViewModel;
        this.isLayoutSquare = isLayoutSquare(products);
    }

    // Only the first product's brand decides the layout
    private boolean isLayoutSquare(List<SProduct> products) {
        // The loop returns on its first pass. An empty list falls through to false, which picks
        // the non-square layout.
        for (SProduct product : products) {
            if (product.getBrand_id() == PaymentConstants.BRAND_ID_MEALFUL_WRAPS)
                return true;
            else
                return false;

        }
        return false;
    }

    public void decrement(ItemViewHolder viewHolder, final int i) {
        // Count parsed from the row's text. Unreadable text leaves 0, which leads to the remove
        // path.
        int shownCount = 0;
        try {
            shownCount = Integer.parseInt(viewHolder.text_nos.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        tempviewholder = viewHolder;
        LogUtils.debug(TAG, "Decrement : " + shownCount);

        List<SProduct> cartItems = cartViewModel.getCartItemsLiveData().getValue();
        // When several cart entries are equal to this product, the row cannot tell which one to
        // reduce, so only a message is shown.
        if (cartItems != null && Collections.frequency(cartItems, products.get(i)) > 1) {
            Toast.makeText(context, "Go to cart to remove this product", Toast.LENGTH_SHORT).show();
        } else {
            // Unlike increment, the listener gets the list's own product, not the cart copy. At 1
            // or 0 shown, the quantity is zeroed and the minus button disabled before the remove
            // request. The button stays disabled until the row is bound again with a quantity
            // above 0.
            if (shownCount > 1) {
                listener.onProductDecrement(products.get(i), i);
            } else {
                products.get(i).setQuantity(0);
                tempviewholder = viewHolder;
                tempviewholder.button_decrement.setEnabled(false);
                listener.onProductRemoveRequest(products.get(i), i);
            }

        }
    }

    @Override
    public int getItemCount() {
        if (products != null)
            return products.size();
        return 0;
    }

    /**
     * Called from click handlers set in bind, which pass the holder's layout position at the time
     * of the click rather than the position it was bound at.
     */
    public void increment(ItemViewHolder viewHolder, final int i) {
        tempviewholder = viewHolder;
        SProduct product = products.get(i);
        List<SProduct> cartItems = cartViewModel.getCartItemsLiveData().getValue();
        // Hands the listener the cart's equal entry when there is one, so the listener sees the
        // cart quantity. No subscription limit is checked here.
        if (cartItems != null) {
            int indexCart = cartItems.indexOf(product);
            if (indexCart != -1)
                product = cartItems.get(indexCart);
        }
        listener.onProductIncrement(product, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {
            SProduct sProduct = products.get(position);

            String strImage = sProduct.getImage();

            // A null image is treated as empty. Only strings containing http are loaded; any other
            // value shows the dummy image.
            if (strImage == null) {
                strImage = "";
            }
            if (strImage.contains("http")) {
                ((ItemViewHolder) holder).image_product.setVisibility(View.VISIBLE);
                // Progressive rendering lets a partly loaded image appear while it loads. Passing
                // the old controller lets Fresco reuse it for the recycled view.
                ImageRequestBuilder p = ImageRequestBuilder.newBuilderWithSource(Uri.parse(strImage));
                p.setProgressiveRenderingEnabled(true);
                p.setProgressiveRenderingEnabled(true);
                ImageRequest isRequest = p.build();

                com.facebook.drawee.controller.AbstractDraweeControllerBuilder isBuilder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
                isBuilder.setImageRequest(isRequest);
                isBuilder.setOldController(((ItemViewHolder) holder).image_product.getController());

                com.facebook.drawee.controller.AbstractDraweeController isController = ((PipelineDraweeControllerBuilder) isBuilder).build();

                ((ItemViewHolder) holder).image_product.setController(isController);

                ((ItemViewHolder) holder).image_dummy.setVisibility(View.GONE);
            } else {
                ((ItemViewHolder) holder).image_dummy.setVisibility(View.VISIBLE);
            }

            if (sProduct.isVeg()) {
                ((ItemViewHolder) holder).image_veg.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).image_nonveg.setVisibility(View.GONE);
            } else {
                ((ItemViewHolder) holder).image_nonveg.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).image_veg.setVisibility(View.GONE);
            }

            ((ItemViewHolder) holder).text_name.setText("");
            ((ItemViewHolder) holder).text_price.setText("");

            // The minus button is enabled only for quantities above 0, and at 0 the add button
            // replaces the stepper.
            if (sProduct.getQuantity() > 0) {
                ((ItemViewHolder) holder).button_decrement.setEnabled(true);
            } else {
                ((ItemViewHolder) holder).button_decrement.setEnabled(false);
            }
            if (sProduct.getQuantity() == 0) {

                ((ItemViewHolder) holder).text_add_button.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).linear_buttons.setVisibility(View.GONE);
            } else {
                ((ItemViewHolder) holder).text_add_button.setVisibility(View.GONE);
                ((ItemViewHolder) holder).linear_buttons.setVisibility(View.VISIBLE);
            }
            if (sProduct.getQuantity() < 10) {
                (((ItemViewHolder) holder).text_nos).setText("" + sProduct.getQuantity());
            } else {
                (((ItemViewHolder) holder).text_nos).setText("" + sProduct.getQuantity());
            }

            ((ItemViewHolder) holder).text_name.setText(sProduct.getLabel().trim());

            boolean hasPass = false;
            String passPrice = "";

            // With no stored value the default 0 applies, and any id of 0 or less counts as no
            // pass in the cart.
            int passId = SharedPrefs.getPassId(context, "PREF_PASS_IN_CART_ID", 0);

            // Walks every size, and any size with subscription prices sets hasPass. When a pass id
            // is present, the inner loop takes the price whose product id matches and cuts it to
            // an int, so 49.9 shows as 49. The break leaves only the inner loop, so a match in a
            // later size overwrites the earlier one.
            for (SProductSize sProductSize : sProduct.getProductSizes()) {

                if (sProductSize.getPrices() != null && sProductSize.getPrices().getSubscription_prices() != null && sProductSize.getPrices().getSubscription_prices().size() > 0) {
                    LogUtils.verbose(TAG, "has Pass");
                    hasPass = true;
                    if (passId <= 0) {
                        break;
                    }
                    for (SubscriptionPrices subscriptionPrices : sProductSize.getPrices().getSubscription_prices()) {
                        if (subscriptionPrices.getProduct_id() == (passId)) {
                            passPrice = (int) subscriptionPrices.getPrice() + "";
                            break;
                        }
                    }
                }
            }

            // The first size's regular price is shown unless a pass price was found, so a pass id
            // of 0 always shows the regular price. With no sizes, the price text stays empty from
            // the reset above.
            if (sProduct.getProductSizes().size() > 0) {
                if (!hasPass || passId <= 0 || passPrice.isEmpty())
                    ((ItemViewHolder) holder).text_price.setText(sProduct.getProductSizes().get(0).getPrice() + "");
                else
                    ((ItemViewHolder) holder).text_price.setText(passPrice);
            }


            (((ItemViewHolder) holder).text_add_button).setOnClickListener(view -> increment((ItemViewHolder) holder, holder.getLayoutPosition()));
            (((ItemViewHolder) holder).button_increment).setOnClickListener(view -> increment((ItemViewHolder) holder, holder.getLayoutPosition()));
            (((ItemViewHolder) holder).button_decrement).setOnClickListener(view -> decrement((ItemViewHolder) holder, holder.getLayoutPosition()));


        }

    }


    /**
     * An inner, non-static class, because its constructor uses the adapter's context to set fonts.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image_product;
        ImageView image_veg;
        ImageView image_nonveg, image_dummy;
        FrameLayout button_increment;
        FrameLayout button_decrement;
        Group linear_buttons;
        TextView text_nos;
        TextView text_name;
        TextView text_price;
        TextView text_add_button;
        RelativeLayout linear_selector;

        public ItemViewHolder(View itemView) {
            super(itemView);

            image_product = Util.genericView(itemView, R.id.image_product);
            image_veg = Util.genericView(itemView, R.id.image_veg);
            image_nonveg = Util.genericView(itemView, R.id.image_nonveg);
            image_dummy = Util.genericView(itemView, com.galtatia.mealfulwraps.R.id.image_dummy);
            button_increment = Util.genericView(itemView, R.id.button_increment);
            button_decrement = Util.genericView(itemView, R.id.button_decrement);
            linear_buttons = Util.genericView(itemView, R.id.l1_buttons);
            text_nos = Util.genericView(itemView, R.id.text_nos);
            text_name = Util.genericView(itemView, R.id.text_name);
            text_price = Util.genericView(itemView, R.id.text_price);
            text_add_button = Util.genericView(itemView, R.id.text_add_button);
            linear_selector = Util.genericView(itemView, com.galtatia.mealfulwraps.R.id.linear_selector);

            // Clips the card container to its outline on every card, in both layouts.
            linear_selector.setClipToOutline(true);

            FontUtils.setCustomFont(context, text_name, "Regular");
            FontUtils.setCustomFont(context, text_price, "Regular");


            Util.setTouchDeligate(button_decrement, itemView, 20, 20, 20, 20);
            Util.setTouchDeligate(button_increment, itemView, 20, 20, 20, 20);

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView;

        // viewType is ignored; every row uses the one layout chosen by isLayoutSquare.
        if (isLayoutSquare) {
            contentView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_recommended_square, parent, false);
        } else {
            contentView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_recommended_square_layout, parent, false);
        }

        // The button area is fixed at 68dp converted to pixels in either layout, so both layouts
        // need a relative_buttons view.
        View v = contentView.findViewById(R.id.relative_buttons);
        v.getLayoutParams().width = Util.dp2px(context, 68);


        return new ItemViewHolder(contentView);
    }

    /**
     * Steps the count in tempviewholder and writes it to the product at position. For example,
     * text 9 with isIncrement true gives 10 and quantity 10. Text 1 with false gives 0, makes the
     * stepper INVISIBLE and shows the add button. Nothing happens before any row has been tapped.
     */
    public void onProductIncrementDecrement(boolean isIncrement, int position) {
        LogUtils.verbose(TAG, " is increment " + isIncrement);
        if (tempviewholder != null) {
            LogUtils.verbose(TAG, "temp holder present");
            int i = 0;
            try {
                // The stepper is shown before parsing. If the text cannot be parsed, the add
                // button comes back and the count starts from 0.
                tempviewholder.text_add_button.setVisibility(View.GONE);
                tempviewholder.linear_buttons.setVisibility(View.VISIBLE);
                i = Integer.parseInt(tempviewholder.text_nos.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
                tempviewholder.text_add_button.setVisibility(View.VISIBLE);
                tempviewholder.linear_buttons.setVisibility(View.GONE);
            }
            if (isIncrement)
                i++;
            else
                i--;

            LogUtils.verbose(TAG, " Nos " + i);

            products.get(position).setQuantity(i);
            // Counts below 10 are written here and counts of 10 or more in the else branch below,
            // so each new count reaches text_nos.
            if (i < 10) {
                tempviewholder.text_nos.setText("" + i);
            }

            if (i == 0) {
                tempviewholder.linear_buttons.setVisibility(View.INVISIBLE);
                tempviewholder.text_add_button.setVisibility(View.VISIBLE);
            } else {
                tempviewholder.text_nos.setText("" + i);
            }


        }
    }

    /**
     * Receives the row taps: a remove request when the shown count is 1 or less, a decrement above
     * that, and every increment, carrying the cart copy when the cart has one.
     */
    public interface RecommendationListener {
        void onProductRemoveRequest(final SProduct sProduct, int position);

        void onProductIncrement(SProduct sProduct, int position);

        void onProductDecrement(SProduct sProduct, int position);
    }

}
