/*
 * Shows saved payment options in a vertical list for enabling autoload, and takes the user from
 * picking a card, through a confirm dialog, to the next screen. newInstance stores the list and a
 * flag in the fragment arguments, and onCreate reads them back. onCreateView inflates the layout,
 * then binds views, listeners, the layout manager and the adapter, in that order. Choosing a card
 * opens a two-button dialog whose Continue button leads, after a delay, to proceedWithCard.
 * proceedWithCard checks the network and asks the host activity, which is cast to PaymentView in
 * onAttach, to replace this fragment.
 */
package com.fenrorio.sdkui.ui.autoload;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.payment.CreditCardOption;
import com.belretia.sdk.payment.PaymentOption;
import com.fenrorio.graphics.AssetDownloadManager;
import com.fenrorio.graphics.BitmapCallback;
import com.fenrorio.sdkui.R;
import com.fenrorio.sdkui.contracts.PaymentView;
import com.fenrorio.sdkui.ui.activities.BaseActivity;
import com.fenrorio.sdkui.ui.adapters.SavedCardAdapter;
import com.fenrorio.sdkui.ui.utils.AmountLimits;
import com.fenrorio.sdkui.ui.utils.AppLogger;
import com.fenrorio.sdkui.ui.utils.MessageUtils;
import com.fenrorio.sdkui.ui.utils.UiUtils;
import com.fenrorio.sdkui.ui.widgets.CustomDrawableTextView;
import com.fenrorio.sdkui.ui.widgets.PopoverView;

import java.util.ArrayList;
import java.util.List;

public class AutoLoadCardsListFragment extends Fragment implements SavedCardAdapter.OnCardSelectedListener, PopoverView.PopoverViewDelegate {


    /**
     * Root view inflated in onCreateView; every findViewById here and the popover host go through
     * it, so it must be set before bindViews runs.
     */
    private RelativeLayout rootLayout;
    private RecyclerView cardRecyclerView;
    TextView eligibleCardsBanner;
    private LinearLayout promoBannerLayout;
    private ImageView promoBanner;

    /**
     * Host activity seen as PaymentView; set in onAttach and cleared in onDetach.
     */
    private PaymentView callbacks;
    /**
     * Read from the arguments in onCreate; stays null when no arguments were given, and then
     * showCardList sets no adapter.
     */
    private List<PaymentOption> cardList;
    private SavedCardAdapter cardAdapter;
    /**
     * Defaults to false when the arguments are missing; onCardChosen passes it on as the saveCard
     * argument.
     */
    private boolean deactivateFirst;
    /**
     * Both limits are reloaded from AmountLimits on every proceedWithCard call rather than kept
     * from creation.
     */
    Amount minimumAmount;
    Amount maximumAmount;

    /**
     * All four delegate callbacks are empty; the fragment registers as delegate only to meet the
     * PopoverView interface.
     */
    @Override
    public void popoverViewWillShow(final PopoverView view) {

    }

    @Override
    public void popoverViewDidShow(final PopoverView view) {

    }

    @Override
    public void popoverViewWillDismiss(final PopoverView view) {

    }

    @Override
    public void popoverViewDidDismiss(final PopoverView view) {

    }

    private void bindListeners() {
        eligibleCardsBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEligibleCardsPopover(v);
            }
        });
    }

    /**
     * Shows a fixed 310 by 195 dp popover anchored to the tapped view's frame inside rootLayout.
     * It fills in the text only after showing, by looking up views inside the popover.
     */
    private void showEligibleCardsPopover(View anchorView) {
        final PopoverView popover = new PopoverView(getActivity(), R.layout.dialog_alert_autoload_eligible_cards);
        popover.setContentSizeForViewInPopover(new Point(UiUtils.dpToPx(310, getActivity()), UiUtils.dpToPx(195, getActivity())));
        popover.setDelegate(this);
        popover.showPopoverFromRectInViewGroup(rootLayout, PopoverView.getFrameForView(anchorView), 1, true);

        // Builds "All " plus the bold card names plus the suffix; the bold span runs from 0 to the
        // inserted string's own length, so it covers only the names.
        SpannableStringBuilder message = new SpannableStringBuilder();
        message.append("All ");
        SpannableString cardNames = new SpannableString("Master/Visa Credit Cards");
        cardNames.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, cardNames.length(), 0);
        message.append(cardNames);
        message.append(" are eligible for Autoload");

        final CustomDrawableTextView btnOk = (CustomDrawableTextView) popover.findViewById(R.id.btn_ok_auto_load_popup);
        TextView eligibilityDesc = (TextView) popover.findViewById(R.id.label_auto_load_eligibility_desc);
        eligibilityDesc.setText(message);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popover.dissmissPopover(true);
            }
        });

    }

    private void setupRecyclerView() {
        // Vertical and not reversed, so the first option in cardList appears at the top.
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);;
        cardRecyclerView.setLayoutManager(llm);
    }

    /**
     * The argument keys here must match the ones onCreate reads, or the list and flag come back
     * null and false.
     */
    public static AutoLoadCardsListFragment newInstance(ArrayList<PaymentOption> cardList, boolean deactivateFirst) {
        AutoLoadCardsListFragment autoLoadCardsListFragment = new AutoLoadCardsListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("autoload_arraylist", cardList);
        args.putBoolean("autoload_deactivate_first", deactivateFirst);
        autoLoadCardsListFragment.setArguments(args);
        return autoLoadCardsListFragment;
    }

    private void bindViews() {
        cardRecyclerView = (RecyclerView) rootLayout.findViewById(R.id.autoLoad_card_list);
        eligibleCardsBanner = (TextView) rootLayout.findViewById(R.id.auto_load_eligible_cards_banner);
        promoBanner = (ImageView) rootLayout.findViewById(R.id.citrus_promo_banner);
        promoBannerLayout = (LinearLayout) rootLayout.findViewById(R.id.citrus_promo_banner_layout);
        // The underline covers characters 0 to 14 of the banner string, so that resource needs at
        // least 14 characters.
        final SpannableString bannerText = new SpannableString(getString(R.string.label_eligible_cards_banner_2));
        bannerText.setSpan(new UnderlineSpan(), 0, 14, 0);
        eligibleCardsBanner.setText(bannerText);
        // The asset arrives through a callback that may fire after the fragment has left its
        // activity, which is why both callbacks first check isAdded and the activity state.
        AssetDownloadManager.getInstance().loadAsset("footer_wallet_branding", new BitmapCallback() {

            @Override
            public void onFallbackBitmap(Bitmap bitmap) {
                if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Without the real bitmap the promo area is hidden entirely; only onBitmapLoaded
                // makes it visible.
                promoBannerLayout.setVisibility(View.GONE);
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                BitmapDrawable drawable = new BitmapDrawable(getActivity().getResources(), bitmap);
                promoBanner.setImageDrawable(drawable);
                promoBannerLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * fixedLoadAmount is parsed into an Amount. For "3", the "#.##" pattern formats it as 3 in the
     * title. The limits and the chosen values are passed to a GetCvvFragment that replaces this
     * one through callbacks.
     */
    final void proceedWithCard(CreditCardOption selectedOption, boolean deactivateFirst, String fixedLoadAmount, boolean saveCard) {
        // Assumes the host activity is a BaseActivity; without a network only a message is shown
        // and the screen stays.
        if (((BaseActivity)getActivity()).isNetworkAvailable(getActivity())) {
            Amount mAmount = new Amount(fixedLoadAmount);
            String title = String.format(getString(R.string.load_amount_string), mAmount.getValueAsFormattedDouble("#.##"));
            minimumAmount = new Amount(AmountLimits.getInstance().getMinimumAmount());
            maximumAmount = new Amount(AmountLimits.getInstance().getMaximumAmount());

            GetCvvFragment getCvvFragment = GetCvvFragment.newAutoLoadInstance(selectedOption, minimumAmount, maximumAmount, mAmount, saveCard, deactivateFirst, title);
            callbacks.replaceFragment(getCvvFragment, 11);
        } else {
            MessageUtils.showMessage(getActivity(), getString(R.string.no_internet_connection), true);
        }
    }

    private void showCardList() {
        AppLogger.getInstance().logDebug("AutoLoadCardsListFragment Show card list");
        // A null or empty list only logs and leaves the RecyclerView without an adapter.
        if (cardList != null && !cardList.isEmpty()) {
            cardAdapter = new SavedCardAdapter(getActivity(), cardList, this);
            cardRecyclerView.setAdapter(cardAdapter);
        } else {
            AppLogger.getInstance().logDebug("AutoLoadCardsListFragment List Empty");
        }
    }

    /**
     * Builds a custom titleless dialog. Cancel, whether by back or outside touch, and the negative
     * button both call notifyDataSetChanged so the card rows rebind. Continue is handled by
     * ConfirmClickListener with the same four values.
     */
    private void showConfirmDialog(final PaymentOption option, final boolean deactivate, final String amountText, final boolean saveCard) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final View dialogView = View.inflate(getActivity(), R.layout.dialog_dual_button_layout, null);

        final TextView positiveButton = (TextView) dialogView.findViewById(R.id.dual_btn_dialog_btn_positive);
        final TextView negativeButton = (TextView) dialogView.findViewById(R.id.dual_btn_dialog_btn_negative);
        final TextView dualBtnMessageView = (TextView) dialogView.findViewById(R.id.dual_btn_dialog_message);

        positiveButton.setText(getString(R.string.btn_continue));
        negativeButton.setText(getString(R.string.btn_cancel));
        // The same "3" that onCardChosen passes as the amount is written into the message text.
        String message = String.format(getString(R.string.label_normal_autoload_enable_msg), "3");
        dualBtnMessageView.setText(message);

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cardAdapter.notifyDataSetChanged();
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                cardAdapter.notifyDataSetChanged();
            }
        });
        positiveButton.setOnClickListener(new ConfirmClickListener(this, dialog, option, deactivate, amountText, saveCard));

        // A transparent window background lets the rounded white background set on dialogView show
        // as the dialog's shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;
        final int bgColor = UiUtils.getColor(getActivity(), R.color.citrus_white);
        UiUtils.setRoundedBackgroundColor(bgColor, dialogView, getActivity());
        dialog.setContentView(dialogView);

        dialog.show();

    }

    /**
     * Passes false as deactivate, the fixed amount "3", and the deactivateFirst field in the
     * saveCard position.
     */
    @Override
    public void onCardChosen(PaymentOption option) {
        showConfirmDialog(option, false, "3", deactivateFirst);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // A host that is not a PaymentView fails here at attach time, with a message naming the
        // activity.
        try {
            callbacks = (PaymentView) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement FragmentCallbacks");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cardList = getArguments().getParcelableArrayList("autoload_arraylist");
            deactivateFirst = getArguments().getBoolean("autoload_deactivate_first");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container; the fragment manager attaches the returned
        // view.
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_autoload_cardlist, container, false);
        bindViews();
        bindListeners();
        setupRecyclerView();
        showCardList();

        return rootLayout;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment holds no reference to the activity.
        callbacks = null;
    }
}
