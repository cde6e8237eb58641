/*
 * Lists the user's saved cards, lets the user delete them, and opens the add-card screen.
 * onCreateView builds a presenter and calls showContent. The options come back through
 * showOptions, which keeps only the CardOption entries in cardList and binds them to a
 * DeletableCardAdapter. A delete tap from the adapter passes a network check and shows a
 * card-details dialog; 400 ms after Delete, auto-load cards get a second confirmation, and other
 * cards go straight to the presenter. setOptionEnabled then reports the card to the host and
 * removes its row, so cardList indexes are shared by the adapter, the dialogs and that callback.
 */
package com.fenrorio.sdkui.ui.autoload;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.payment.CardOption;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.response.CitrusError;
import com.fenrorio.graphics.AssetDownloadManager;
import com.fenrorio.graphics.AssetsHelper;
import com.fenrorio.graphics.BitmapCallback;
import com.fenrorio.sdkui.R;
import com.fenrorio.sdkui.contracts.PaymentView;
import com.fenrorio.sdkui.presenter.contract.SavedCardsPresenter;
import com.fenrorio.sdkui.presenter.SavedCardsPresenterImpl;
import com.fenrorio.sdkui.ui.activities.BaseActivity;
import com.fenrorio.sdkui.ui.adapters.DeletableCardAdapter;
import com.fenrorio.sdkui.ui.utils.AppLogger;
import com.fenrorio.sdkui.ui.utils.MessageUtils;
import com.fenrorio.sdkui.ui.utils.UiUtils;
import com.fenrorio.sdkui.ui.widgets.CustomDrawableTextView;
import com.fenrorio.sdkui.ui.widgets.ItemDividerDecoration;
import com.fenrorio.sdkui.views.PaymentOptionListView;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class CardListFragment extends Fragment implements PaymentOptionListView, DeletableCardAdapter.OnCardDeleteListener {

    private RecyclerView cardRecyclerView;
    /**
     * Host activity seen as PaymentView; it is set in onAttach and nulled in onDetach.
     */
    private PaymentView fragmentListener;
    /**
     * Kept as the anchor for the Snackbars shown in onError and showOptions.
     */
    private View rootView;
    private CustomDrawableTextView addCardButton;
    /**
     * Holds only CardOption entries. Its indexes are the positions the adapter reports, which are
     * carried through the dialogs and used again by setOptionEnabled.
     */
    private List<PaymentOption> cardList;
    private DeletableCardAdapter cardAdapter;
    /**
     * Package-private field read by the inner delete runnables once their delay has passed.
     */
    SavedCardsPresenter presenter;

    public CardListFragment() {
        // Required empty public constructor
    }


    private void setAddCardListener() {
        addCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host activity must be a BaseActivity, or this cast throws
                // ClassCastException.
                boolean isNetworkAvailable = ((BaseActivity) getActivity()).isNetworkAvailable(getActivity());
                if (isNetworkAvailable) {
                    Fragment addCard = AddCardFragment.newInstance("trans_add_money", "", true, true, false, false);
                    // Opening the add-card screen is handed to the host PaymentView.
                    fragmentListener.openFragment(addCard, 1);
                } else {
                    showNetworkError();
                }
            }
        });
    }

    public static CardListFragment newInstance() {
        CardListFragment fragment = new CardListFragment();

        return fragment;
    }

    private void setupRecyclerView() {
        // Vertical layout, not reversed.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        cardRecyclerView.setLayoutManager(manager);
    }

    private void showDeleteCardDialog(final PaymentOption selectedOption, final int selectedIndex) {
        // Shows one card's details with Cancel and Delete buttons; nothing is removed until the
        // delayed action behind Delete runs.
        final Dialog cardDialog = new Dialog(getActivity());
        cardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View deleteCardView = View.inflate(getActivity(), R.layout.dialog_saved_card_delete, null);
        TextView bankNameTextView = (TextView) deleteCardView.findViewById(R.id.card_bank_name);
        TextView cardNumberTextView = (TextView) deleteCardView.findViewById(R.id.card_cardNumber);
        TextView cardExpiryTextView = (TextView) deleteCardView.findViewById(R.id.card_cardExpiry);
        final ImageView cardImageView = (ImageView) deleteCardView.findViewById(R.id.card_cardType_image);
        ImageView dismissView = (ImageView) deleteCardView.findViewById(R.id.img_delete_Card);
        final ImageView bankLogo = (ImageView) deleteCardView.findViewById(R.id.bank_logo);
        LinearLayout autoLoadSwitchCardLayout = (LinearLayout) deleteCardView.findViewById(R.id.autoLoadSwitch_card_layout);
        TextView tempCardNameView = (TextView) deleteCardView.findViewById(R.id.temp_card_name);

        TextView cancelButton = (TextView) deleteCardView.findViewById(R.id.btn_cancel_saved_card);
        TextView deleteCardButton = (TextView) deleteCardView.findViewById(R.id.btn_delete_saved_card);

        final CardOption option = (CardOption) selectedOption;

        // The auto-load switch and the close icon are hidden, so Cancel and Delete are the only
        // buttons left.
        autoLoadSwitchCardLayout.setVisibility(View.GONE);

        // The bank name is always the default string, and the logo is loaded by a fixed id.
        bankNameTextView.setText(getString(R.string.default_bank_name));

        tempCardNameView.setText(UiUtils.getCardDisplayName(option, getActivity()));

        AssetDownloadManager.getInstance().loadBankLogo("CID000", new BitmapCallback() {
            @Override
            public void onFallbackBitmap(Bitmap bitmap) {
                // Bitmaps can arrive after the fragment has left the screen; the guard keeps
                // getActivity().getResources() from running on a detached fragment. Fallback and
                // loaded bitmaps are shown the same way.
                if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
                    Drawable contactImage = new BitmapDrawable(getActivity()
                            .getResources(), bitmap);
                    bankLogo.setImageDrawable(contactImage);
                }
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
                    Drawable contactImage = new BitmapDrawable(getActivity()
                            .getResources(), bitmap);
                    bankLogo.setImageDrawable(contactImage);
                }
            }
        });
        dismissView.setVisibility(View.INVISIBLE);
        cardNumberTextView.setText(UiUtils.formatCardNumber(option.getCardNumber()));
        // The card image key is the card scheme's icon name in upper case; a null scheme would
        // throw NullPointerException here.
        AssetDownloadManager.getInstance().loadCardImage(AssetsHelper.getCard(option.getCardScheme().getIconName().toUpperCase()), new BitmapCallback() {
            @Override
            public void onFallbackBitmap(Bitmap bitmap) {

                if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
                    Drawable contactImage = new BitmapDrawable(getActivity()
                            .getResources(), bitmap);
                    cardImageView.setImageDrawable(contactImage);
                }
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
                    Drawable contactImage = new BitmapDrawable(getActivity()
                            .getResources(), bitmap);
                    cardImageView.setImageDrawable(contactImage);
                }
            }
        });

        cardExpiryTextView.setText(option.getCardExpiry());
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardDialog.dismiss();
            }
        });

        // Carries the option and its cardList index into the delayed delete.
        deleteCardButton.setOnClickListener(new DeleteCardClickListener(cardDialog, selectedOption, selectedIndex));
        // The transparent window background lets the rounded white background set below show its
        // corners.
        cardDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cardDialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;
        UiUtils.setRoundedBackgroundColor(UiUtils.getColor(getActivity(), R.color.citrus_white), deleteCardView, getActivity());
        cardDialog.setContentView(deleteCardView);
        cardDialog.show();
    }

    /**
     * With a null or empty list nothing is bound and only a debug line is logged.
     */
    private void showCards() {

        AppLogger.getInstance().logDebug("CardListFragment$ Show card list");

        if (cardList != null && !cardList.isEmpty()) {

            cardAdapter = new DeletableCardAdapter(getActivity(), cardList, this);
            ItemDividerDecoration itemDecoration = new ItemDividerDecoration(getActivity());
            cardRecyclerView.addItemDecoration(itemDecoration);
            cardRecyclerView.setAdapter(cardAdapter);

        } else {
            AppLogger.getInstance().logDebug("CardListFragment$ List Empty");
        }
    }

    /**
     * Dismisses the details dialog and acts 400 ms later, so the dismissal finishes before a
     * second dialog opens or the presenter is called.
     */
    class DeleteCardClickListener implements View.OnClickListener {

        private final Dialog cardDialog;
        private final PaymentOption option;
        private final int index;

        DeleteCardClickListener(Dialog cardDialog, PaymentOption option, int index) {
            this.cardDialog = cardDialog;
            this.option = option;
            this.index = index;
        }

        @Override
        public void onClick(View view) {

            cardDialog.dismiss();
            // Click handlers run on the main thread, so myLooper here is the main looper.
            Handler handler = new Handler(Looper.myLooper());
            handler.postDelayed(new DeleteCardRunnable(), 400);

        }

        private class DeleteCardRunnable implements Runnable {

            @Override
            public void run() {

                // auto-load cards need an extra confirmation before they are removed
                if (UiUtils.isAutoLoadCard((CardOption) option)) {
                    showConfirmDeleteDialog(option, index);
                } else {
                    // Other cards go straight to the presenter with the flag false; the confirmed
                    // auto-load path in ConfirmDeleteRunnable passes true.
                    presenter.onOptionClicked(option, index, false);
                }
            }
        }
    }

    /**
     * Second confirmation, used only for auto-load cards. Delete dismisses and calls the presenter
     * 400 ms later, while Cancel only closes the dialog.
     */
    final void showConfirmDeleteDialog(final PaymentOption selectedOption,
                                       final int selectedIndex) {
        final Dialog confirmDeleteDialog = new Dialog(getActivity());
        confirmDeleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View deleteConfirmationView = View.inflate(getActivity(),
                R.layout.dialog_dual_button_layout, null);
        TextView btnYes = (TextView) deleteConfirmationView.findViewById(R.id.dual_btn_dialog_btn_positive);
        TextView btnNo = (TextView) deleteConfirmationView.findViewById(R.id.dual_btn_dialog_btn_negative);
        TextView noticeMessage = (TextView) deleteConfirmationView.findViewById(R.id.dual_btn_dialog_message);

        btnYes.setText(getString(R.string.btn_delete));
        btnNo.setText(getString(R.string.btn_cancel));
        noticeMessage.setText(getString(R.string.auto_load_delete_on_card_remove));

        btnYes.setOnClickListener(new ConfirmDeleteClickListener(confirmDeleteDialog, selectedOption, selectedIndex));
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDeleteDialog.dismiss();
            }
        });
        confirmDeleteDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        confirmDeleteDialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;
        UiUtils.setRoundedBackgroundColor(UiUtils.getColor(getActivity(), R.color.citrus_white), deleteConfirmationView, getActivity());

        confirmDeleteDialog.setContentView(deleteConfirmationView);
        confirmDeleteDialog.show();
    }

    private class ConfirmDeleteClickListener implements View.OnClickListener {

        private final Dialog confirmDeleteDialog;
        private final PaymentOption option;
        private final int index;

        ConfirmDeleteClickListener(Dialog confirmDeleteDialog, PaymentOption option, int index) {
            this.confirmDeleteDialog = confirmDeleteDialog;
            this.option = option;
            this.index = index;
        }

        @Override
        public void onClick(View view) {

            confirmDeleteDialog.dismiss();
            Handler handler = new Handler(Looper.getMainLooper());
            // The same 400 ms pause as in the first dialog before the presenter is called.
            handler.postDelayed(new ConfirmDeleteRunnable(), 400);

        }

        private class ConfirmDeleteRunnable implements Runnable {

            @Override
            public void run() {

                presenter.onOptionClicked(option, index, true);
            }
        }
    }

    /**
     * Called by the adapter with a row position, which must be a valid index into cardList. When
     * offline, the network message is shown instead of the dialog, and the isAdded check keeps a
     * dialog from opening on a detached fragment.
     */
    @Override
    public void onCardDelete(int position) {

        boolean isNetworkAvailable = ((BaseActivity) getActivity()).isNetworkAvailable(getActivity());
        if (isNetworkAvailable) {
            if (cardList != null && !cardList.isEmpty() && isAdded()) {
                showDeleteCardDialog(cardList.get(position), position);
            }
        } else {
            showNetworkError();
        }

    }

    /**
     * A load failure shows the same no-saved-cards message as an empty result.
     */
    @Override
    public void onError(CitrusError citrusError) {
        AppLogger.getInstance().logDebug("CardListFragment$ getWallet failure " + citrusError.getMessage());
        if (isAdded()) {
            Snackbar.make(rootView, getString(R.string.text_no_saved_cards), Snackbar.LENGTH_SHORT).show();
        }

    }

    @Override
    public void showOptions(List<PaymentOption> paymentOptions) {
        // Each call replaces the list with a new one, even when the fragment is not added; for
        // example, options [card, other, card] leave a two-card list.
        cardList = new ArrayList<>();
        AppLogger.getInstance().logDebug("CardListFragment$ getWallet success ");
        if (isAdded()) {
            for (PaymentOption option : paymentOptions) {

                AppLogger.getInstance().logDebug("CardListFragment$ payment Option " + option.toString());

                if (option instanceof CardOption) {
                    CardOption cardOption = (CardOption) option;

                    AppLogger.getInstance().logDebug("CardListFragment$ Card option added");
                    cardList.add(cardOption);
                }
            }

            if (!cardList.isEmpty()) {
                showCards();
            } else {
                Snackbar.make(rootView, getString(R.string.text_no_saved_cards), Snackbar.LENGTH_SHORT).show();
            }

        }

    }

    @Override
    public void showProgressMessage(int i) {
        // Presenter callbacks can arrive after the fragment has left; the guard skips getString
        // and the host listener in that case.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        fragmentListener.setStatusMessage(false, getString(i));
    }

    @Override
    public void setOptionEnabled(int position, boolean isAutoLoadCard) {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        // The card is read and reported to the host before remove, because remove shifts later
        // cards down one index; removing position 1 of [A, B, C] reports B and leaves [A, C].
        fragmentListener.selectPaymentOption(cardList.get(position), position);
        if (isAutoLoadCard) {
            // Auto-load cards also start the host's progress indicator.
            fragmentListener.showProgress();
        }
        cardList.remove(position);
        // Refreshes every row after the removal.
        cardAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoader() {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        fragmentListener.hideKeyboard();
    }

    @Override
    public void showNetworkError() {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        MessageUtils.showMessage(getActivity(), getString(R.string.no_internet_connection), true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that is not a PaymentView gets a ClassCastException with a clearer message.
            fragmentListener = (PaymentView) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_list, container, false);
        // A presenter is created per view; showContent starts loading, and the results are handled
        // in showOptions or onError.
        presenter = new SavedCardsPresenterImpl(this, CitrusClient.getInstance(getActivity()));
        cardRecyclerView = (RecyclerView) rootView.findViewById(R.id.manage_card_recycler_view);
        addCardButton = (CustomDrawableTextView) rootView.findViewById(R.id.btn_add_new_card);
        AppLogger.getInstance().logDebug("CardListFragment$ Getting card list");
        setupRecyclerView();
        setAddCardListener();
        presenter.showContent();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Released so the host is not referenced after detach; the guarded callbacks check isAdded
        // before they use it.
        fragmentListener = null;
    }

}
