/*
 * Binds a list of pass products to cards sized to three quarters of the screen width, each with
 * image, label, description, price and a buy, remove, purchased or applied button. The cart's pass
 * id comes from shared preferences when the adapter is built, and it is read again after a remove
 * click. The purchased state comes from the stored purchased-pass list on every bind. Button and
 * info taps go to the PassModelListener, which does the actual buy or remove. The Context used
 * while binding is captured in onCreateViewHolder, so a holder must be created before any bind
 * runs.
 */
package com.galtatia.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.fr.settings.SharedPrefs;
import com.galtatia.R;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.models.outletStructured.SProductSize;
import com.galtatia.models.pass.Pass;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.OutletUtils;
import com.galtatia.util.Util;

import java.util.List;

import static android.graphics.Paint.STRIKE_THRU_TEXT_FLAG;

public class PassModelRecyclerAdapter extends RecyclerView.Adapter<PassModelRecyclerAdapter.ViewHolder> {

    private static final String TAG = LogUtils.makeLogTag(PassModelRecyclerAdapter.class);

    /**
     * Set from the parent in onCreateViewHolder and read by onBindViewHolder and the ViewHolder
     * constructor, so it is null until the first holder is created.
     */
    private Context context;
    private List<SProduct> passProduct;
    private PassModelListener listener;

    /**
     * Card width in pixels, computed in onAttachedToRecyclerView and applied to each new item
     * view; it stays 0 until the adapter is attached.
     */
    private int itemWidth;
    /**
     * Outlet reloaded on each holder creation; it decides whether the pass button is hidden.
     */
    private SOutlet sOutlet;
    private String product_label;

    /**
     * Fraction of the screen width one card takes; the same fraction is passed to the image height
     * helper.
     */
    private float width = 0.75f;
    /**
     * Product id of the pass in the cart, 0 when none is stored; a matching product gets the
     * remove label.
     */
    int passId=0;

    /**
     * The listener must be a Context (its activity), which is used to read the pass in the cart.
     * That id is read only here, so a cart change made elsewhere shows after a new adapter is
     * built.
     */
    public PassModelRecyclerAdapter(List<SProduct> passProduct, PassModelListener listener,String product_label) {
        this.passProduct = passProduct;
        this.listener = listener;
        this.product_label = product_label;
        // The cast throws ClassCastException unless the listener is also a Context.
        this.passId = SharedPrefs.getPassId((Context) listener, "PREF_PASS_IN_CART_ID", 0);

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if(passProduct==null){
            return 0;
        }
        return passProduct.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast needs the RecyclerView's context to be an Activity. Example: a 1080-pixel-wide
        // display gives Math.round(1080 * 0.75) = 810 pixels per card.
        Activity activity = (Activity) recyclerView.getContext();
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        itemWidth = Math.round(size.x * width);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final SProduct product = passProduct.get(position);
        // Only image strings containing "http" are loaded. Otherwise the view's image is cleared.
        if(product.getImage().contains("http")){
            holder.image_pass_item.setVisibility(View.VISIBLE);
            final ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(product.getImage()))
                    .setProgressiveRenderingEnabled(true).setProgressiveRenderingEnabled(true).build();
            final DraweeController controller = Fresco
                    .newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setOldController(holder.image_pass_item.getController())
                    .build();
            holder.image_pass_item.setController(controller);
        } else {
            // Clearing the controller keeps a recycled view from showing the previous product's
            // image.
            holder.image_pass_item.setController(null);
        }

        // Height is set again on every bind from the helper, with the same width fraction as the
        // card.
        holder.image_pass_item.getLayoutParams().height = Util.getImageLayoutHeight(1.5f, 200,width);
        holder.text_pass_label.setText(product.getLabel());

        // Only the first entry of the stored purchased-pass list is checked, so a product counts
        // as purchased only when its id equals that entry's product id.
        boolean isPurchased=false;
        List<Pass> passList = SharedPrefs.getPurchasedPassList(context, "PREF_PURCHASED_PASS",null);
        if(passList!=null && passList.size() > 0) {
            if(passList.get(0).getProduct_id()==product.getId())
                isPurchased = true;
        }

        if (product.getSubcategory() != null) {
            holder.text_sub_category.setText(product.getSubcategory());
        }

        // Purchased cards are grey and disabled. They read applied only when the product is also
        // the cart pass and isCurrentPassApplicable() is true, and purchased otherwise.
        if(isPurchased){
            if(product.getId()==passId && product.isCurrentPassApplicable()){
                holder.layout_pass_button.setText(context.getString(R.string.button_applied_pass));
            }else {
                holder.layout_pass_button.setText(context.getString(R.string.button_purchased_pass));
            }
            holder.layout_pass_button.setBackgroundResource(R.drawable.background_grey_thick);
            holder.layout_pass_button.setTextColor(context.getResources().getColor(R.color.grey8));
            holder.layout_pass_button.setEnabled(false);
        }else{
            // Enabled state, background and colour are set again because a recycled holder may
            // still have the grey, disabled look of a purchased product.
            holder.layout_pass_button.setEnabled(true);
            holder.layout_pass_button.setBackgroundResource(R.drawable.button_apply);
            holder.layout_pass_button.setTextColor(context.getResources().getColor(R.color.button_add_normal));
            if(passId>0 && passId==product.getId()){
                holder.layout_pass_button.setText(context.getString(R.string.button_remove_pass));
            }else{
                holder.layout_pass_button.setText(context.getString(R.string.button_buy_now));
            }
        }
        // A pass that does not apply shows a message formatted with the label given to the
        // constructor; with a null description the text is left unchanged.
        if(!product.isCurrentPassApplicable()){
            holder.text_pass_description.setText(context.getString(R.string.msg_pass_not_applicable,product_label));
        }else if(product.getDescription() != null) {
            holder.text_pass_description.setText(product.getDescription());
        }
        // Each size writes to the same two views, so the last size in the list decides what is
        // shown. Example: marked price 500 and price 400 show both, with 500 struck through; a
        // marked price of 0 hides the struck price.
        for (SProductSize pSize : product.getProductSizes()) {
            if (pSize.getMarked_price() > 0 && pSize.getPrice()<pSize.getMarked_price()) {
                String strMarketPrice = context.getString(R.string.rupee) + " " + pSize.getMarked_price();
                holder.text_price_strike.setVisibility(View.VISIBLE);
                holder.text_price_strike.setText(strMarketPrice);
                holder.text_price_strike.setPaintFlags(holder.text_price_strike.getPaintFlags() | STRIKE_THRU_TEXT_FLAG);
            }else{
                holder.text_price_strike.setVisibility(View.GONE);
            }

            if (pSize.getPrice() > 0) {
                String strPrice = context.getString(R.string.rupee) + " " + pSize.getPrice();
                holder.text_price.setVisibility(View.VISIBLE);
                holder.text_price.setText(strPrice);
            }else{
                holder.text_price.setVisibility(View.GONE);
            }
        }
        // The action is chosen from the button's current text: any text other than the buy-now
        // string counts as remove. After a remove the cart id is read again from preferences, so
        // the listener must have stored the new id before it returns. Every row is then refreshed
        // because the old cart card could be at any position. A buy only notifies the listener.
        holder.layout_pass_button.setOnClickListener(v -> {
            if (!holder.layout_pass_button.getText().equals(context.getString(R.string.button_buy_now))) {
                listener.onPassRemove(product);
                passId = SharedPrefs.getPassId(context, "PREF_PASS_IN_CART_ID", 0);
                for(int i=0;i<passProduct.size();i++){
                    notifyItemChanged(i);
                }
            } else {
                listener.onPassBuy(product);
            }
        });
        // When the helper says so for the saved outlet, the button is hidden entirely.
        if(!OutletUtils.shouldShowCartIcon(sOutlet)){
            holder.layout_pass_button.setVisibility(View.GONE);
        }

        holder.image_info.setOnClickListener(v -> listener.onInfoClick());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for later binds and for the ViewHolder constructor, which runs right after.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_pass_offer, parent, false);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the width is fixed to itemWidth and the
        // height follows the content.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, -2));
        sOutlet = Util.getSavedOutlet(context);
        return new ViewHolder(itemView);
    }

    /**
     * Looks up the card's views once and sets their fonts with the adapter's context field, which
     * onCreateViewHolder sets before this runs.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView image_pass_item;
        TextView text_pass_label;
        TextView text_pass_description;
        Button layout_pass_button;
        ImageView image_info;
        TextView text_sub_category,text_price, text_price_strike;

        public ViewHolder(View itemView) {
            super(itemView);
            image_pass_item = (SimpleDraweeView) Util.genericView(itemView, R.id.image_pass_item);
            layout_pass_button = (Button) Util.genericView(itemView, R.id.layout_pass_button);
            text_pass_label = (TextView) Util.genericView(itemView, R.id.text_pass_label);
            text_pass_description = (TextView) Util.genericView(itemView, R.id.text_pass_description);
            text_sub_category = (TextView) Util.genericView(itemView, R.id.text_sub_category);
            image_info = (ImageView) Util.genericView(itemView, R.id.image_info);
            text_price=(TextView)Util.genericView(itemView,R.id.text_price);
            text_price_strike = (TextView)Util.genericView(itemView,R.id.text_price_strike);
            FontUtils.setCustomFont(context, text_pass_label, "Bold");
            FontUtils.setCustomFont(context, text_pass_description, "Italic");
            FontUtils.setCustomFont(context, text_sub_category, "Bold");
            FontUtils.setCustomFont(context, text_price, "Regular");
            FontUtils.setCustomFont(context, text_price_strike, "Regular");
        }
    }

    /**
     * Implemented by the activity that also serves as the Context in the constructor; the adapter
     * only reports which product was tapped.
     */
    public interface PassModelListener {
        void onPassBuy(SProduct product);

        void onPassRemove(SProduct product);

        void onInfoClick();
    }
}
