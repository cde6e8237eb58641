/*
 * Lists saved cards with a visible delete button. A tap on that button reports the row's current
 * adapter position to OnCardDeleteListener; the adapter does not remove the row itself. Each row
 * shows a default bank name and one fixed bank icon, the card's display name, its formatted number
 * and its expiry. The card-scheme icon loads asynchronously, and its key is kept on the holder so
 * that a late result for a recycled holder is discarded. Every list entry must be a CardOption,
 * and the context must be an Activity.
 */
package com.fenrorio.sdkui.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belretia.sdk.payment.CardOption;
import com.belretia.sdk.payment.PaymentOption;
import com.fenrorio.graphics.AssetDownloadManager;
import com.fenrorio.graphics.AssetsHelper;
import com.fenrorio.graphics.BitmapCallback;
import com.fenrorio.sdkui.R;
import com.fenrorio.sdkui.ui.utils.UiUtils;

import java.util.List;

public class DeletableCardAdapter extends RecyclerView.Adapter {
    /**
     * The icon callbacks cast this to Activity to check isFinishing before touching views.
     */
    private Context context;
    /**
     * Kept as passed, not copied; getItemCount reflects the caller's later changes once the
     * adapter is notified.
     */
    private List<PaymentOption> paymentOptions;
    private final OnCardDeleteListener listener;


    public DeletableCardAdapter(Context context, List<PaymentOption> paymentOptions, OnCardDeleteListener listener) {
        this.context = context;
        this.paymentOptions = paymentOptions;
        this.listener = listener;
    }



    public DeletableCardViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.saved_card_item_manage_cards, parent, false);
        return new DeletableCardViewHolder(view);
    }



    public void bindCardView(final DeletableCardViewHolder holder, int position) {
        // A PaymentOption that is not a CardOption throws ClassCastException here.
        CardOption paymentOption = (CardOption) paymentOptions.get(position);
        // The shared card layout has an auto-load section, which this list always hides.
        holder.autoLoadLayout.setVisibility(View.GONE);

        holder.bankName.setText(context.getString(R.string.default_bank_name));
        holder.tempCardName.setText(UiUtils.getCardDisplayName(paymentOption, context));
        // Every row asks for the same fixed bank id, so the callbacks only check that the activity
        // is still alive, not which card the holder now shows.
        AssetDownloadManager.getInstance().loadBankIcon("CID000", new BitmapCallback() {
            @Override
            public void onFallbackBitmap(final Bitmap fallbackBitmap) {
                if (!((Activity)context).isFinishing()) {
                    BitmapDrawable icon = new BitmapDrawable(context.getResources(), fallbackBitmap);
                    holder.bankLogo.setImageDrawable(icon);
                }
            }

            @Override
            public void onBitmapLoaded(final Bitmap originalBitmap) {
                if (!((Activity)context).isFinishing()) {
                    BitmapDrawable icon = new BitmapDrawable(context.getResources(), originalBitmap);
                    holder.bankLogo.setImageDrawable(icon);
                }
            }
        });

        holder.deleteButton.setVisibility(View.VISIBLE);



        holder.cardNumber.setText(paymentOption.getCardNumber());
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind, so it follows later
                // moves of the row.
                listener.onCardDelete(holder.getAdapterPosition());
            }
        });

        final String cardNumber = paymentOption.getCardNumber();
        // This formatted text replaces the raw number set a few lines above.
        holder.cardNumber.setText(UiUtils.formatCardNumber(cardNumber));
        // The upper-cased scheme icon name is both the lookup key and the guard value stored on
        // the holder.
        final String cardIconKey = paymentOption.getCardScheme().getIconName().toUpperCase();
        holder.cardIconKey = cardIconKey;
        AssetDownloadManager.getInstance()
                .loadCardIcon(AssetsHelper.getCard(cardIconKey),
                        new BitmapCallback() {
                            @Override
                            public void onFallbackBitmap(final Bitmap fallbackBitmap) {
                                // The key check drops icons that arrive after the holder was
                                // rebound to a card of another scheme. Two cards of the same
                                // scheme share a key, so either icon is correct for them.
                                if (!((Activity)context).isFinishing() && cardIconKey.equals(holder.cardIconKey)) {
                                    BitmapDrawable icon = new BitmapDrawable(context.getResources(), fallbackBitmap);
                                    holder.cardTypeImage.setImageDrawable(icon);
                                }
                            }

                            @Override
                            public void onBitmapLoaded(final Bitmap originalBitmap) {
                                if (!((Activity)context).isFinishing() && cardIconKey.equals(holder.cardIconKey)) {
                                    BitmapDrawable icon = new BitmapDrawable(context.getResources(), originalBitmap);
                                    holder.cardTypeImage.setImageDrawable(icon);
                                }
                            }
                        });
        holder.cardExpiry.setText(paymentOption.getCardExpiry());
    }



    @Override
    public int getItemCount() {
        // One row per entry, with no extra rows.
        return paymentOptions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindCardView((DeletableCardViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCardViewHolder(parent, viewType);
    }

    /**
     * The row itself has no click listener; only the delete button reacts.
     */
    class DeletableCardViewHolder extends RecyclerView.ViewHolder {
        ImageView bankLogo;
        TextView bankName;
        private final TextView tempCardName;
        TextView cardNumber;
        TextView cardExpiry;
        ImageView cardTypeImage;
        String cardIconKey;
        ImageView deleteButton;
        LinearLayout autoLoadLayout;
        DeletableCardViewHolder(View itemView) {
            super(itemView);
            bankName = (TextView) itemView.findViewById(R.id.card_bank_name);
            tempCardName = (TextView) itemView.findViewById(R.id.temp_card_name);
            bankLogo = itemView.findViewById(R.id.bank_logo);
            cardNumber = (TextView) itemView.findViewById(R.id.card_cardNumber);
            cardExpiry = (TextView) itemView.findViewById(R.id.card_cardExpiry);
            cardTypeImage = (ImageView) itemView.findViewById(R.id.card_cardType_image);
            deleteButton = (ImageView) itemView.findViewById(R.id.img_delete_Card);
            autoLoadLayout = (LinearLayout) itemView.findViewById(R.id.autoLoadSwitch_card_layout);

        }

    }

    public interface OnCardDeleteListener {
        /**
         * Receives only the position; the caller finds the card in its own list.
         */
        void onCardDelete(int position);
    }
}
