/*
 * Binds a list of bank offers into RecyclerView rows. Each row shows the description and the
 * discount text only when they are non-empty, and takes the bank logo from either a remote image
 * URL or a local drawable picked by payment code. Offers that are not applicable are dimmed.
 * Clicking an applicable offer's details area sends its payment option code to the listener. The
 * images list is read at the same position as bankOffers. onCreateViewHolder swaps in the parent's
 * context before building each holder, and the holder's constructor uses that context for fonts.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.galtatia.R;
import com.galtatia.models.coupon.BankOffer;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Util;

import java.util.ArrayList;

/**
 * Adapter class for bank offers page.
 */
public class BankOfferAdapter extends RecyclerView.Adapter<BankOfferAdapter.ViewHolder> {

    private ArrayList<BankOffer> bankOffers;
    /**
     * Read at the same index as bankOffers, so it needs at least as many entries; getItemCount
     * counts only bankOffers.
     */
    private ArrayList<String> images;
    /**
     * Replaced in onCreateViewHolder with the RecyclerView's context, which the inner ViewHolder
     * then reads when it sets fonts.
     */
    private Context context;

    private BankOfferListener listener;

    /**
     * Bank offer adapter constructor.
     * @param context Activity context.
     * @param bankOffers Bank offers list.
     * @param images Bank images
     * @param listener Listener for bank offer apply click.
     */
    public BankOfferAdapter(Context context, ArrayList<BankOffer> bankOffers, ArrayList<String> images, BankOfferListener listener) {
        this.context = context;
        this.bankOffers = bankOffers;
        this.images = images;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null offers list gives an empty list instead of an exception.
        return bankOffers != null ? bankOffers.size() : 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        BankOffer offer = bankOffers.get(position);

        // Both branches set visibility because rows are recycled; a row reused from an offer with
        // a description must hide the view again when the new offer has none.
        if (offer.getDescription() != null && !offer.getDescription().isEmpty()) {
            holder.text_desc.setVisibility(View.VISIBLE);
            holder.text_desc.setText(offer.getDescription());
        }
        else {
            holder.text_desc.setVisibility(View.GONE);
        }

        if (offer.getDiscount_text() != null && !offer.getDiscount_text().isEmpty()) {
            holder.text_discount_value.setVisibility(View.VISIBLE);
            holder.text_discount_value.setText(offer.getDiscount_text());
        }
        else {
            holder.text_discount_value.setVisibility(View.GONE);
        }

        //If images.get(position) is a regular URL display the image using SimpleDraweeView
        if(images.get(position).contains("http")) {
            holder.image_bank_view.setVisibility(View.VISIBLE);
            holder.image_bank.setVisibility(View.GONE);

            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(images.get(position))).setProgressiveRenderingEnabled(true).setProgressiveRenderingEnabled(true).build();
            AbstractDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            controller.setImageRequest(imageRequest);
            ((PipelineDraweeControllerBuilder) controller).setOldController(holder.image_bank_view.getController());
            // Passing the holder's previous controller lets Fresco reuse it when a recycled row is
            // bound again.
            AbstractDraweeController mController = ((PipelineDraweeControllerBuilder) controller).build();
            holder.image_bank_view.setController(mController);
        }
        else {
            holder.image_bank_view.setVisibility(View.GONE);
            holder.image_bank.setVisibility(View.VISIBLE);
            // Cleared first so a recycled row does not keep another bank's logo when no code or no
            // drawable is found.
            holder.image_bank.setImageDrawable(null);
            if(offer.getPayment_option_code() != null && !offer.getPayment_option_code().isEmpty()){
                int image = Util.getDrawableImageByPaymentCode(offer.getPayment_option_code());
                // A result of 0 is treated as no drawable, and the image stays empty.
                if(image != 0) {
                    holder.image_bank.setImageResource(image);
                }
            }
        }

        // Cleared before each bind so a row recycled from an applicable offer does not keep its
        // click handler when it shows a non-applicable one.
        holder.linear_details.setOnClickListener(null);
        if (offer.isIs_applicable()) {
            holder.linear_details.setAlpha(1f);
            if(offer.getPayment_option_code() != null) {
                holder.linear_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the position when the click happens, not the bind-time position,
                        // so the code belongs to the offer the row shows at that moment.
                        listener.onBankOfferApply(bankOffers.get(holder.getLayoutPosition()).getPayment_option_code());
                    }
                });
            }
        } else {
            // No listener is set on this branch, so a dimmed offer does nothing when clicked.
            holder.linear_details.setAlpha(0.6f);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View mView = LayoutInflater.from(context).inflate(R.layout.list_item_bank_offer, viewGroup, false);
        return new ViewHolder(mView);
    }

    /**
     * Non-static so the constructor can reach the adapter's context field for fonts.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView text_apply;
        private TextView text_coupon_code;
        private TextView text_desc;
        private TextView text_discount_value;
        private LinearLayout linear_details;
        private ImageView image_bank;
        private SimpleDraweeView image_bank_view;

        /**
         * View holder constructor.
         * @param view item view.
         */
        public ViewHolder(View view) {
            super(view);

            text_apply = Util.genericView(view, R.id.text_apply);
            text_coupon_code = Util.genericView(view, R.id.text_coupon_code);
            text_desc = Util.genericView(view, R.id.text_desc);
            text_discount_value = Util.genericView(view, R.id.text_discount_value);
            linear_details = Util.genericView(view, R.id.linear_details);
            image_bank =  Util.genericView(view, com.galtatia.mealfulwraps.R.id.image_bank);
            image_bank_view =  Util.genericView(view, com.galtatia.mealfulwraps.R.id.image_bank_view);

            // Fonts are set once when the holder is created, not on each bind.
            FontUtils.setCustomFont(context, text_apply, "Bold");
            FontUtils.setCustomFont(context, text_coupon_code, "Bold");
            FontUtils.setCustomFont(context, text_desc, "Regular");
            FontUtils.setCustomFont(context, text_discount_value, "Bold");
        }
    }

    public interface BankOfferListener {

        /**
         * Offer apply callback method.
         * @param code Bank code.
         */
        void onBankOfferApply(String code);
    }
}
