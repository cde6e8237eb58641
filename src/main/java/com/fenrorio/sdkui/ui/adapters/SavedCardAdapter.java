/*
 * Lists saved cards for choosing one. A tap anywhere on a row passes the PaymentOption at that
 * row's current position to OnCardSelectedListener. It uses the same row layout as the deletable
 * list, but hides the delete button and the auto-load section. The card-type image is set at once
 * from the option's own icon, then replaced by an asynchronously downloaded scheme icon. The
 * option is stored as the image's tag so that a download finishing after the holder was recycled
 * is dropped. Every list entry must be a CardOption.
 */
package com.fenrorio.sdkui.ui.adapters;

import android.app.Activity;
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

public class SavedCardAdapter extends RecyclerView.Adapter {
    /**
     * Supplies strings and resources, and its isFinishing state gates every icon callback.
     */
    private Activity activity;
    /**
     * Kept as passed, not copied; the row click listener reads it at click time.
     */
    private List<PaymentOption> paymentOptions;
    private OnCardSelectedListener listener;

    public SavedCardAdapter(Activity activity, List<PaymentOption> paymentOptions,
                            OnCardSelectedListener listener) {
        this.activity = activity;
        this.paymentOptions = paymentOptions;
        this.listener = listener;
    }

    public CardViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.saved_card_item_manage_cards, parent, false);
        return new CardViewHolder(view);
    }

    public void bindCardView(final CardViewHolder holder, int position) {
        // A PaymentOption that is not a CardOption throws ClassCastException here.
        final CardOption paymentOption = (CardOption) paymentOptions.get(position);
        holder.autoLoadLayout.setVisibility(View.GONE);

        holder.bankName.setText(activity.getString(R.string.default_bank_name));
        holder.tempCardName.setText(UiUtils.getCardDisplayName(paymentOption, activity));
        // Every row loads the same fixed bank id, so only activity liveness is checked before the
        // image is set.
        AssetDownloadManager.getInstance().loadBankIcon("CID000", new BitmapCallback() {
            @Override
            public void onFallbackBitmap(final Bitmap fallbackBitmap) {
                if (!activity.isFinishing()) {
                    BitmapDrawable icon = new BitmapDrawable(activity.getResources(), fallbackBitmap);
                    holder.bankLogo.setImageDrawable(icon);
                }
            }

            @Override
            public void onBitmapLoaded(final Bitmap originalBitmap) {
                if (!activity.isFinishing()) {
                    BitmapDrawable icon = new BitmapDrawable(activity.getResources(), originalBitmap);
                    holder.bankLogo.setImageDrawable(icon);
                }
            }
        });

        // The layout is shared with the deletable list, so the delete button is hidden here.
        holder.deleteButton.setVisibility(View.GONE);
        holder.cardNumber.setText(paymentOption.getCardNumber());

        final String cardNumber = paymentOption.getCardNumber();
        // This formatted text replaces the raw number set just above.
        holder.cardNumber.setText(UiUtils.formatCardNumber(cardNumber));
        // The option's own icon is shown at once, so a recycled row does not keep the previous
        // card's image while the download runs.
        holder.cardTypeImage.setImageDrawable(paymentOption.getOptionIcon(activity));
        // The tag is the option instance. The callbacks compare it with == and return without
        // changes once the holder has been rebound to another option.
        holder.cardTypeImage.setTag(paymentOption);
        AssetDownloadManager.getInstance()
                .loadCardIcon(AssetsHelper.getCard(paymentOption.getCardScheme().getIconName().toUpperCase()),
                        new BitmapCallback() {
                            @Override
                            public void onFallbackBitmap(final Bitmap fallbackBitmap) {
                                if (!activity.isFinishing() && holder.cardTypeImage.getTag() == paymentOption) {
                                    BitmapDrawable icon = new BitmapDrawable(activity.getResources(), fallbackBitmap);
                                    holder.cardTypeImage.setImageDrawable(icon);
                                }
                            }

                            @Override
                            public void onBitmapLoaded(final Bitmap originalBitmap) {
                                if (!activity.isFinishing() && holder.cardTypeImage.getTag() == paymentOption) {
                                    BitmapDrawable icon = new BitmapDrawable(activity.getResources(), originalBitmap);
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
        this.bindCardView((CardViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCardViewHolder(parent, viewType);
    }

    public interface OnCardSelectedListener {
        void onCardChosen(PaymentOption paymentOption);
    }

    class CardViewHolder extends RecyclerView.ViewHolder {
        ImageView bankLogo;
        TextView bankName;
        TextView tempCardName;
        TextView cardNumber;
        TextView cardExpiry;
        ImageView cardTypeImage;
        ImageView deleteButton;
        LinearLayout autoLoadLayout;

        CardViewHolder(View itemView) {
            super(itemView);
            // One listener is made per holder. It reads getAdapterPosition on each click, so a
            // recycled holder reports the card it currently shows.
            final View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    SavedCardAdapter.this.listener
                            .onCardChosen(paymentOptions.get(pos));
                }
            };
            bankLogo = itemView.findViewById(R.id.bank_logo);
            bankName = (TextView) itemView.findViewById(R.id.card_bank_name);
            tempCardName = (TextView) itemView.findViewById(R.id.temp_card_name);
            cardNumber = (TextView) itemView.findViewById(R.id.card_cardNumber);
            cardExpiry = (TextView) itemView.findViewById(R.id.card_cardExpiry);
            cardTypeImage = (ImageView) itemView.findViewById(R.id.card_cardType_image);
            deleteButton = (ImageView) itemView.findViewById(R.id.img_delete_Card);
            autoLoadLayout = (LinearLayout) itemView.findViewById(R.id.autoLoadSwitch_card_layout);
            // The whole row is the click target; no child view has its own listener.
            itemView.setOnClickListener(listener);
        }

    }
}
