/*
 * Builds the pages of a ViewPager of saved payment cards, with an extra first page for adding a
 * new card, so page n shows cards.get(n - 1). instantiateItem inflates and fills each page, loads
 * bank and card-scheme logos asynchronously through AssetDownloadManager, and wires clicks to the
 * CardSelectionListener. Tapping a card page records selectedPosition and previousPosition and
 * reports both. The highlight follows selectedPosition only when pages are re-created, which
 * getItemPosition forces on notifyDataSetChanged by returning POSITION_NONE. The context must be
 * an Activity, because every logo callback casts it to check isFinishing.
 */
package com.fenrorio.sdkui.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.belretia.sdk.payment.CardOption;
import com.belretia.sdk.payment.PaymentOption;
import com.fenrorio.graphics.AssetDownloadManager;
import com.fenrorio.graphics.AssetsHelper;
import com.fenrorio.graphics.BitmapCallback;
import com.fenrorio.sdkui.R;
import com.fenrorio.sdkui.ui.utils.UiUtils;
import com.fenrorio.sdkui.ui.widgets.CustomDrawableTextView;

import java.util.List;
import java.util.regex.Pattern;

public class SavedCardPagerAdapter extends PagerAdapter {
private final List<PaymentOption> cards;
    /**
     * Page count fixed at construction as the cards plus the add-new-card page; e.g. 3 cards give
     * 4 pages. Later changes to the cards list do not change it.
     */
    private final int count;
    LayoutInflater inflater;
    Context context;

    /**
     * Page 0 calls onAddNewCardClicked; card pages call onCardSelected with the new and the
     * previous page positions.
     */
    public interface CardSelectionListener {
        void onCardSelected(int position, int previousSelectedPosition);
        void onAddNewCardClicked();
    }
    /**
     * Page positions, not card indexes; -1 means no card has been tapped yet. Page 2 holds
     * cards.get(1).
     */
    private int selectedPosition = -1;
    private int previousPosition = -1;
    CardSelectionListener listener;
    private Context activityContext;
    public SavedCardPagerAdapter(Context context,  List<PaymentOption> cards,
                                 CardSelectionListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.activityContext = context;
        this.listener = listener;
        this.cards = cards;
        count = cards.size() + 1;
    }

    /**
     * instantiateItem adds each page view to the container and returns that view as its key, so
     * the key object is the view to remove.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    @Override
    public int getCount() {
        return count;
    }

    /**
     * The key returned by instantiateItem is the page view itself, so an identity comparison is
     * enough.
     */
    @Override
    public boolean isViewFromObject(final View view, final Object obj) {
        return view == obj;
    }

    /**
     * POSITION_NONE makes the ViewPager destroy and re-instantiate every page on
     * notifyDataSetChanged, which is how the highlight and card data get redrawn.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * using the view pager adapter to inflate the layout and set the requisite data to render to view
     */
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        final View item_view = inflater.inflate(R.layout.saved_card_item, container, false);
        RelativeLayout highlightLayout = (RelativeLayout) item_view.findViewById(R.id.saved_card_highlighter_layout);
        final LinearLayout add_new_card_layout = (LinearLayout) item_view.findViewById(R.id.layout_saved_item_add_new_card);
        final RelativeLayout inner_card_layout = (RelativeLayout) item_view.findViewById(R.id.saved_card_inner_layout);
        View highlightView = item_view.findViewById(R.id.highlight_view_saved_card);
        final TextView lastFourDigit = (TextView) item_view.findViewById(R.id.card_cardNumber);
        final TextView expiryDate = (TextView) item_view.findViewById(R.id.card_cardExpiry);
        final TextView bankName = (TextView) item_view.findViewById(R.id.card_bank_name);
        final ImageView bankLogo = (ImageView) item_view.findViewById(R.id.bank_logo);
        final TextView temp_card_name = (TextView) item_view.findViewById(R.id.temp_card_name);
        final TextView add_new_card = (CustomDrawableTextView) item_view.findViewById(R.id.add_new_card);
        final ImageView cardTypeLogo = (ImageView) item_view.findViewById(R.id.card_cardType_image);
        LinearLayout autoLoadLayout = (LinearLayout)item_view.findViewById(R.id.autoLoadSwitch_card_layout);
        highlightLayout.setTag(position);
        autoLoadLayout.setVisibility(View.GONE);

        // setBackground exists from API 16; older versions need setBackgroundDrawable. The rounded
        // outline uses the primary colour and is made visible below only for the selected card
        // page.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            highlightView.setBackground(UiUtils.createRoundedDrawable(activityContext, UiUtils.getPrimaryColor(activityContext), true, 1, 10, true));
        } else {
            highlightView.setBackgroundDrawable(UiUtils.createRoundedDrawable(activityContext, UiUtils.getPrimaryColor(activityContext), true, 1, 10, true));
        }

        // Page 0 is the add-new-card page: a tap on the whole page or on the add_new_card view
        // reports onAddNewCardClicked.
        if (position == 0) {

            item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddNewCardClicked();
                }
            });
            add_new_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddNewCardClicked();
                }
            });
            String bank = activityContext.getString(R.string.default_bank_name);
            bankName.setText(bank);
            // Requests the bank logo by a fixed id. Callbacks may arrive after the Activity has
            // started finishing, so each one sets the image only while it is not.
            AssetDownloadManager.getInstance().downloadBankLogo("CID000", new BitmapCallback() {
                @Override
                public void onFallbackBitmap(Bitmap fallbackBitmap) {
                    if (!((Activity) activityContext).isFinishing()) {
                        Drawable drawable = new BitmapDrawable(activityContext.getResources(), fallbackBitmap);
                        bankLogo.setImageDrawable(drawable);
                    }

                }

                @Override
                public void onBitmapLoaded(Bitmap selectedBitmap) {
                    if (!((Activity) activityContext).isFinishing()) {
                        Drawable drawable = new BitmapDrawable(activityContext.getResources(), selectedBitmap);
                        bankLogo.setImageDrawable(drawable);
                    }

                }
            });
            // When saved cards exist, the first card's number, logo and expiry are bound here too,
            // but inner_card_layout is set INVISIBLE below, so page 0 shows only the add-new-card
            // layout.
            if (cards.size() != 0) {
                CardOption cardOption = (CardOption) cards.get(position);
                lastFourDigit.setText(UiUtils.formatCardNumber(cardOption.getCardNumber()));

                cardTypeLogo.setImageDrawable(cardOption.getOptionIcon(context));
                AssetDownloadManager.getInstance().downloadCardLogo(AssetsHelper.getCard(cardOption.getCardScheme().getIconName().toUpperCase()), new BitmapCallback() {
                    @Override
                    public void onFallbackBitmap(Bitmap fallbackBitmap) {
                        if (!((Activity) context).isFinishing()) {
                            Drawable drawable = new BitmapDrawable(context.getResources(), fallbackBitmap);
                            cardTypeLogo.setImageDrawable(drawable);
                        }

                    }

                    @Override
                    public void onBitmapLoaded(Bitmap selectedBitmap) {
                        if (!((Activity) activityContext).isFinishing()) {
                            Drawable drawable = new BitmapDrawable(context.getResources(), selectedBitmap);
                            cardTypeLogo.setImageDrawable(drawable);
                        }

                    }
                });
                if(cardOption.getCardExpiry() != null) {
                    expiryDate.setText(cardOption.getCardExpiry());
                }


            }
            add_new_card_layout.setVisibility(View.VISIBLE);
            inner_card_layout.setVisibility(View.INVISIBLE);
        } else {

            // The highlight is decided only when the page is created; a later tap changes
            // selectedPosition, but the page keeps its look until it is re-instantiated.
            if (selectedPosition == position) {
                highlightView.setVisibility(View.VISIBLE);
            }


            item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old selection is saved before overwriting so the listener gets both
                    // positions; on the first tap previousPosition is -1.
                    previousPosition = selectedPosition;
                    selectedPosition = position ;
                     listener.onCardSelected(selectedPosition, previousPosition);
                }
            });

            String bank = activityContext.getString(R.string.default_bank_name);
            bankName.setText(bank);
            AssetDownloadManager.getInstance().downloadBankLogo("CID000", new BitmapCallback() {
                @Override
                public void onFallbackBitmap(Bitmap fallbackBitmap) {
                    if (!((Activity) activityContext).isFinishing()) {
                        Drawable drawable = new BitmapDrawable(activityContext.getResources(), fallbackBitmap);
                        bankLogo.setImageDrawable(drawable);
                    }

                }

                @Override
                public void onBitmapLoaded(Bitmap selectedBitmap) {
                    if (!((Activity) activityContext).isFinishing()) {
                        Drawable drawable = new BitmapDrawable(activityContext.getResources(), selectedBitmap);
                        bankLogo.setImageDrawable(drawable);
                    }

                }
            });
            // Shifted by one because page 0 is the add-new-card page.
            CardOption cardOption = (CardOption) cards.get(position - 1);
            temp_card_name.setText(UiUtils.getCardDisplayName(cardOption, activityContext));
            String cardNumber = cardOption.getCardNumber();
            // Masks the number only when its first 8 characters are all digits, replacing the
            // first 12 characters with the dummy_card_number_twelve string, so a 16-digit number
            // keeps its last 4 digits. A number whose first 8 characters include a non-digit is
            // shown unchanged. substring(0, 8) needs at least 8 characters, and the replacement
            // needs at least 12 once the digit check passes.
            Pattern pattern = Pattern.compile("\\d+");
            if (pattern.matcher(cardNumber.substring(0, 8)).matches()) {


                cardNumber = cardNumber.replace(cardNumber.substring(0, 12), activityContext.getString(R.string.dummy_card_number_twelve));

            }
            lastFourDigit.setText(UiUtils.formatCardNumber(cardNumber));

            cardTypeLogo.setImageDrawable(cardOption.getOptionIcon(context));
            // The scheme icon name is upper-cased and mapped through AssetsHelper.getCard before
            // the download; the local option icon set just above shows until a bitmap arrives.
            AssetDownloadManager.getInstance().downloadCardLogo(AssetsHelper.getCard(cardOption.getCardScheme().getIconName().toUpperCase()), new BitmapCallback() {
                @Override
                public void onFallbackBitmap(Bitmap fallbackBitmap) {
                    if (!((Activity) activityContext).isFinishing()) {
                        Drawable drawable = new BitmapDrawable(context.getResources(), fallbackBitmap);
                        cardTypeLogo.setImageDrawable(drawable);
                    }

                }

                @Override
                public void onBitmapLoaded(Bitmap selectedBitmap) {
                    if (!((Activity) activityContext).isFinishing()) {
                        Drawable drawable = new BitmapDrawable(context.getResources(), selectedBitmap);
                        cardTypeLogo.setImageDrawable(drawable);
                    }

                }
            });
            // A missing expiry hides the field with INVISIBLE, which keeps its layout space.
            if(cardOption.getCardExpiry() != null) {
                expiryDate.setText(cardOption.getCardExpiry());
            }else {
                expiryDate.setVisibility(View.INVISIBLE);
            }


            // Card pages show the inner card layout and hide the add-new-card one, the reverse of
            // page 0.
            add_new_card_layout.setVisibility(View.INVISIBLE);
            inner_card_layout.setVisibility(View.VISIBLE);
        }
        // PagerAdapter expects instantiateItem to add the page to the container before returning
        // its key.
        container.addView(item_view);
        return item_view;
    }
}
