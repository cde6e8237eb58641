/*
 * Shows the add-money screen, where the user pays the amount passed in the arguments either with a
 * saved card, picked from a swiping pager, or through net banking, picked from a fixed grid of
 * banks. Clicks on the two section headers open one section and close the other. On proceed, the
 * open section decides what is built and handed to the presenter or to the host activity, which is
 * reached through the PaymentView cast in onAttach. The presenter reports results back through the
 * PaymentOptionsView callbacks, which only store them in fields. onResume later shows those
 * results, or for an add-money-and-pay flow goes on to pay from the wallet.
 */
package com.fenrorio.sdkui.ui.autoload;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belretia.sdk.BankCID;
import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.classes.CitrusException;
import com.belretia.sdk.payment.CardOption;
import com.belretia.sdk.payment.NetbankingOption;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.payment.PaymentType;
import com.belretia.sdk.response.CitrusError;
import com.fenrorio.sdkui.R;
import com.fenrorio.sdkui.contracts.PaymentView;
import com.fenrorio.sdkui.view.contract.PaymentOptionView;
import com.fenrorio.sdkui.presenter.AddMoneyOptionsPresenterImpl;
import com.fenrorio.sdkui.ui.activities.BaseActivity;
import com.fenrorio.sdkui.ui.adapters.BankListAdapter;
import com.fenrorio.sdkui.ui.adapters.SavedCardPagerAdapter;
import com.fenrorio.sdkui.ui.adapters.ScalePageTransformer;
import com.fenrorio.sdkui.ui.utils.AppLogger;
import com.fenrorio.sdkui.ui.utils.CitrusFlowManager;
import com.fenrorio.sdkui.ui.utils.MessageUtils;
import com.fenrorio.sdkui.ui.utils.ResultModel;
import com.fenrorio.sdkui.ui.utils.UiUtils;
import com.fenrorio.sdkui.ui.widgets.AutoFitRecyclerView;
import com.fenrorio.sdkui.ui.widgets.CirclePageIndicator;
import com.fenrorio.sdkui.ui.widgets.CustomDrawableTextView;
import com.fenrorio.sdkui.ui.widgets.WrapContentHeightViewPager;
import com.fenrorio.sdkui.views.PaymentOptionsView;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AddMoneyOptionsFragment extends Fragment implements View.OnClickListener, PaymentOptionsView,
        BankListAdapter.BankSelectionListener, SavedCardPagerAdapter.CardSelectionListener, BankListDialogFragment.BankListDialogCallback {

    /**
     * Timestamps from SystemClock.elapsedRealtime in milliseconds, used to debounce the proceed
     * button (1000 ms) and the view-more action (1500 ms); starting at 0 lets the first click
     * through.
     */
    private long lastProceedClick = 0l;
    private long lastHeaderClick = 0l;

    private View rootView;
    private String amountText;
    private RelativeLayout cardHeaderLayout,bankHeaderLayout;
    private PaymentOptionView presenter;
    private ExpandableRelativeLayout cardHeaderExpandable, bankHeaderExpandable;
    private ExpandableLinearLayout savedCardsExpandable, savedBanksExpandable;
    private TextView cardHeaderText, bankHeaderText;

    private LinearLayout savedCardsLayout, savedBanksLayout, savedCardContainer;
    ImageView savedBankCheck, savedCardCheck;
    private BankListAdapter bankAdapter;
    private WrapContentHeightViewPager savedCardPager;
    private CirclePageIndicator pageIndicator;
    /**
     * Holds only CardOption entries filtered in showSavedCards; pager page p maps to
     * savedCards.get(p - 1), because page 0 stands for having no saved card.
     */
    private ArrayList<PaymentOption> savedCards;
    private PaymentView callbacks;
    /**
     * True when the pager rests on page 0, so proceed opens the add-card screen instead of paying
     * with selectedCard, which is null then.
     */
    private boolean noCardSelected;
    private Animation fadeInAnimation, fadeOutAnimation;
    private PaymentOption selectedCard;
    private String transactionType;
    /**
     * Set only by onBankSelected(BankCID) from the bank grid; read on proceed by
     * selectedNetbankingOption.
     */
    private BankCID selectedBank;

    /**
     * Despite the names, these flags mean that a payment or wallet-load result, success or error,
     * is waiting in paymentResult or walletLoadResult; onResume clears a flag when it consumes the
     * result.
     */
    private boolean paymentSuccess;
    private boolean walletLoadSuccess;
    private ResultModel paymentResult;

    private ResultModel walletLoadResult;

    /**
     * The last pager page that was highlighted; -1 means none yet, so onCardSelected skips the
     * un-highlight step.
     */
    private int lastPage = -1;

    /**
     * Needs the views found in initViews, so it must run after it; otherwise the header layouts
     * and the pager are still null.
     */
    private void setupListeners() {
        cardHeaderLayout.setOnClickListener(this);
        bankHeaderLayout.setOnClickListener(this);

        savedCardPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(final int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // lastPage is updated only after onCardSelected has used it as the previous
                // position, so the old page's highlight can be found by its tag and cleared.
                Handler mHandler = new Handler(Looper.myLooper());//post event for UI change
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onCardSelected(position, lastPage);
                        lastPage = position;
                    }
                }, 100);
            }
        });
    }

    /**
     * The amount travels as a String and is later parsed by Amount and by Double.valueOf in
     * SectionToggleListener, so it should be a plain number such as "250.00".
     */
    public static AddMoneyOptionsFragment newInstance(String transaction_type, String addMoneyAmount) {
        AddMoneyOptionsFragment fragment = new AddMoneyOptionsFragment();
        Bundle args = new Bundle();
        args.putString("transaction_type", transaction_type);
        args.putString("add_money_amount", addMoneyAmount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads amountText for the button label, so onCreate must already have pulled it from the
     * arguments.
     */
    private void initViews() {
        TextView btn_proceed = (CustomDrawableTextView) rootView.findViewById(R.id.btn_proceed_add_money);
        btn_proceed.setOnClickListener(this);

        btn_proceed.setText(this.getString(R.string.add_amount , amountText));

        savedCardsLayout = (LinearLayout)rootView.findViewById(R.id.layout_wallet_view_saved_card);
        savedBanksLayout = (LinearLayout)rootView.findViewById(R.id.layout_wallet_view_saved_banks);
        savedBankCheck = (ImageView)rootView.findViewById(R.id.saved_bank_option_enable);
        savedBankCheck.setVisibility(View.INVISIBLE);
        savedBankCheck.setOnClickListener(this);
        savedCardCheck = (ImageView)rootView.findViewById(R.id.saved_card_option_enable);
        savedCardCheck.setVisibility(View.INVISIBLE);
        savedCardCheck.setOnClickListener(this);

        // The same tinted Drawable instance is set on both check icons, so they share one color
        // filter in the primary color.
        Drawable mDWallet = ContextCompat.getDrawable(getActivity(), R.drawable.ic_done_black_24dp);
        mDWallet.setColorFilter(new LightingColorFilter(UiUtils.getPrimaryColor(getActivity()), UiUtils.getPrimaryColor(getActivity())));
        savedCardCheck.setImageDrawable(mDWallet);
        savedBankCheck.setImageDrawable(mDWallet);

        // fillAfter keeps each check icon at the final alpha of its fade once the animation ends,
        // which is how a section's check stays shown or hidden.
        fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fadein);
        fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fadeout);
        fadeInAnimation.setFillAfter(true);
        fadeOutAnimation.setFillAfter(true);

        cardHeaderText = (TextView) rootView.findViewById(R.id.header_credit_debit_section);
        cardHeaderText.setOnClickListener(this);
        bankHeaderText = (TextView) rootView.findViewById(R.id.header_net_banking_section);
        bankHeaderText.setOnClickListener(this);
        cardHeaderExpandable = (ExpandableRelativeLayout) rootView.findViewById(R.id.expandableLayout2_header);
        bankHeaderExpandable = (ExpandableRelativeLayout) rootView.findViewById(R.id.expandableLayout3_header);

        TextView tv_saved_card = (TextView)rootView.findViewById(R.id.label_saved_card_header);
        tv_saved_card.setText(this.getString(R.string.label_add_money_using));
        TextView tv_saved_bank = (TextView)rootView.findViewById(R.id.label_saved_bank_header);
        tv_saved_bank.setText(this.getString(R.string.label_add_money_using));

        // Sets the starting state: both header expandables are toggled once and both option
        // sections start collapsed; the card section is opened later by showSavedCards.
        cardHeaderExpandable.toggle();
        bankHeaderExpandable.toggle();

        savedBanksExpandable = (ExpandableLinearLayout) rootView.findViewById(R.id.expandableLayout3);
        savedBanksExpandable.collapse();

        cardHeaderLayout = (RelativeLayout) rootView.findViewById(R.id.layout_cardView_header);
        bankHeaderLayout = (RelativeLayout) rootView.findViewById(R.id.layout_netBankView_header);

        savedCardsExpandable = (ExpandableLinearLayout) rootView.findViewById(R.id.expandableLayout2);
        savedCardsExpandable.collapse();

        savedCardContainer = (LinearLayout) rootView.findViewById(R.id.saved_card_layout);
        savedCardPager = (WrapContentHeightViewPager) rootView.findViewById(R.id.viewpager_saved_card);
        pageIndicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator_pager_saved_card);

        RecyclerView savedBanksRecycler = (AutoFitRecyclerView) rootView.findViewById(R.id.recycler_view);

        savedBanksRecycler.setHasFixedSize(true);

        // The bank grid is a fixed list of seven BankCID values; a tap on one reaches
        // onBankSelected(BankCID) through the adapter's listener.
        ArrayList<BankCID> availBanks = new ArrayList<>();
        availBanks.add(BankCID.AXIS);
        availBanks.add(BankCID.ICICI_BANK);
        availBanks.add(BankCID.HDFC_BANK);
        availBanks.add(BankCID.UNION_BANK_OF_INDIA);
        availBanks.add(BankCID.KOTAK_MAHINDRA_BANK);
        availBanks.add(BankCID.FEDERAL_BANK);
        availBanks.add(BankCID.SBI_BANK);

        bankAdapter = new BankListAdapter(getActivity(), availBanks,  this);
        savedBanksRecycler.setAdapter(bankAdapter);
    }

    /**
     * Keeps up to three pages on each side alive and uses a small negative margin with the scale
     * transformer so that neighbouring cards overlap and show at the edges; any setup exception is
     * logged rather than thrown.
     */
    private void setupPager() {
        try {
            savedCardPager.setOffscreenPageLimit(3);
            savedCardPager.setClipChildren(false);
            savedCardPager.setPageMargin(-5);
            savedCardPager.setPageTransformer(true, new ScalePageTransformer());
        } catch (Exception e) {
            AppLogger.getInstance().logException("InitSavedPagerListException", e);
        }
    }

    /**
     * The section keys must match, case included, the strings that SectionToggleListener compares
     * against, or its header text updates do nothing.
     */
    private void setupExpandListeners() {

        savedCardsExpandable
                .setListener(new SectionToggleListener(savedCardCheck, "saved_Cards"));

        savedBanksExpandable
                .setListener(new SectionToggleListener(savedBankCheck, "saved_banks"));

    }

    private void showEmptyOptionsMessage() {
        MessageUtils.showMessage(getActivity(), getString(R.string.msg_payment_optn_empty), true);
    }

    private void payWithCard(PaymentOption option) {
        presenter.onOptionSelected(option);
    }

    /**
     * Toggles rather than collapses: it flips the saved-card section and its header expandable
     * together, so the same call opens or closes the card section.
     */
    private void collapseCardsSection() {
        savedCardsExpandable.toggle();
        cardHeaderExpandable.toggle();
    }

    @Override
    public void showPaymentOptions(List<PaymentOption> paymentOptionList) {

        if (getActivity() == null || !isAdded() || getActivity().isFinishing()) {
            return;
        }

        if (paymentOptionList != null && paymentOptionList.size() > 0) {
            showSavedCards(paymentOptionList);
        } else {
            hideLoader();

            showEmptyOptionsMessage();
        }
    }

    /**
     * Keeps only card options, so any other option type in the list is never shown in the pager.
     */
    private void showSavedCards(List<PaymentOption> paymentOptionList) {

        savedCards = new ArrayList<>();
        for (PaymentOption paymentOption : paymentOptionList) {
            if (paymentOption instanceof CardOption) {
                savedCards.add(paymentOption);
            }
        }

        SavedCardPagerAdapter mAdapter = new SavedCardPagerAdapter(getActivity(), savedCards, this);
        savedCardPager.setAdapter(mAdapter);
        pageIndicator.setViewPager(savedCardPager);

        // With no saved cards the pager stays on page 0, the no-card page, and the dots are
        // hidden; otherwise page 1, the first saved card, becomes current.
        if (savedCards.size() == 0) {
            savedCardPager.setCurrentItem(0);
            pageIndicator.setVisibility(View.GONE);
        } else {
            savedCardPager.setCurrentItem(1);
            pageIndicator.setVisibility(View.VISIBLE);
        }

        savedCardContainer.setVisibility(View.VISIBLE);
        // initLayout is called after the container is made visible, so the expandables can measure
        // their content once it is shown.
        savedCardsExpandable.initLayout();
        savedBanksExpandable.initLayout();

        Handler mHandler = new Handler(Looper.myLooper());//post event for UI change
        // After 150 ms the loader is hidden and the toggle listeners are attached before
        // collapseCardsSection, so the card section opens through those listeners and their header
        // text and check-icon updates run.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoader();
                setupExpandListeners();
                collapseCardsSection();
            }
        }, 150);
    }

    private void collapseBanksSection() {
        savedBanksExpandable.toggle();
        bankHeaderExpandable.toggle();
    }

    /**
     * Header clicks keep at most one section open: the other section is collapsed if expanded,
     * then this section is toggled, so a second click on the same header closes it.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_netBankView_header
                || id == R.id.saved_bank_option_enable
                || id == R.id.header_net_banking_section) {
            if (savedCardsExpandable.isExpanded()) {
                collapseCardsSection();
            }
            collapseBanksSection();
        } else if (id == R.id.layout_cardView_header
                || id == R.id.saved_card_option_enable
                || id == R.id.header_credit_debit_section) {
            if (savedBanksExpandable.isExpanded()) {
                collapseBanksSection();
            }
            collapseCardsSection();
        } else if (id == R.id.btn_proceed_add_money) {
            // Clicks within 1000 ms of the previous accepted proceed click are ignored, which
            // stops double payments from a fast double tap.
            if (SystemClock.elapsedRealtime() - lastProceedClick < 1000l)
                return;

            lastProceedClick = SystemClock.elapsedRealtime();

            // The host activity must be a BaseActivity, or this cast throws.
            if (((BaseActivity) getActivity()).isNetworkAvailable(getActivity())) {
                Amount amount = new Amount(amountText);

                if (savedCardsExpandable.isExpanded()) {
                    if (selectedCard != null) {
                        // The cast holds because selectedCard always comes from savedCards, which
                        // holds only CardOption entries.
                        CardOption cardOption = (CardOption) selectedCard;

                        // Cards that allow one-tap payment, and Maestro cards, are paid at once;
                        // any other card first opens the CVV screen, titled with the amount
                        // formatted as "#.##".
                        if (CitrusClient.getInstance(getActivity()).isOneTapPaymentEnabledForCard(cardOption) || cardOption.getCardScheme() == CardOption.CardScheme.MAESTRO) {
                            payWithCard(cardOption);
                        } else {

                            String title = String.format(this.getString(R.string.load_amount_string), amount.getValueAsFormattedDouble("#.##"));
                            Fragment getCVVFragment = GetCvvFragment.newPaymentInstance(selectedCard, amount, title, false, false, false , "trans_add_money");
                            callbacks.replaceFragment(getCVVFragment, 11);
                        }
                    } else if (noCardSelected) {
                        // Page 0 of the pager, or having no saved cards at all, sends the user to
                        // the add-card screen instead of showing an error.
                        onAddNewCardClicked();
                    } else if (savedCards != null && savedCards.size() == 0) {
                        onAddNewCardClicked();
                    } else {

                        MessageUtils.showErrorMessage(getActivity(), "Please Select card first", false);
                    }
                } else if (savedBanksExpandable.isExpanded()) {
                    // With the bank section open, a bank must already have been tapped; a null
                    // option is stopped in payWithNetBanking.
                    NetbankingOption pOptn = selectedNetbankingOption();
                    payWithNetBanking(pOptn);

                } else {
                    MessageUtils.showErrorMessage(getActivity(), "Please Select the option to Pay", false);
                }
            } else {
                showNetworkError();
            }
        }
    }


    /**
     * Takes its amount from the host's entered text rather than amountText, and pays from wallet
     * cash; a CitrusException is only logged, so nothing further happens.
     */
    private void payWithWalletCash() {
        Amount amount = new Amount(callbacks.getEnteredText());
        try {
            PaymentType.CitrusCash citrusCash = new PaymentType.CitrusCash(amount, CitrusFlowManager.billGenerator);
            presenter.onCitrusCashSelected(citrusCash);
        } catch (CitrusException e) {
            AppLogger.getInstance().logWarn("AddMoneyOptionsFrag$" , "CitrusException" + e.getMessage());
        }
    }

    /**
     * Net banking goes through the same presenter entry point as cards; a null option only shows
     * an error.
     */
    private void payWithNetBanking(NetbankingOption pOptn) {
        if (pOptn != null) {
            payWithCard(pOptn);
        } else {
            MessageUtils.showErrorMessage(getActivity(), "Please Select Bank first", false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments amountText and transactionType stay null, and onResume then does
        // nothing.
        if (getArguments() != null) {
            amountText = getArguments().getString("add_money_amount");
            transactionType = getArguments().getString("transaction_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_add_money_options, container, false);

        // The presenter is created first, then the views; initViews has to come before setupPager
        // and setupListeners, which use the fields it fills.
        presenter = new AddMoneyOptionsPresenterImpl(this, CitrusClient.getInstance(getActivity()));
        initViews();
        setupPager();
        setupListeners();

        presenter.hideLoader();
        return rootView;
    }

    /**
     * Builds a NetbankingOption from the bank tapped in the grid, or returns null after showing an
     * error if none was tapped.
     */
    private NetbankingOption selectedNetbankingOption() {

        NetbankingOption optn = null;

        if (selectedBank != null) {
            optn = new NetbankingOption(selectedBank.getName(), selectedBank.getCID());
        } else {
            MessageUtils.showErrorMessage(getActivity(), "Please Select bank first", false);
        }
        return optn;
    }

    /**
     * The sign is taken from value's side: it returns 1 when value is larger than the amount, -1
     * when it is smaller, and 0 when they are equal; with amount 1.00 and value 0.5 the result is
     * -1.
     */
    public int compareAmount(Amount amount, double value) {
        if (value > (amount.getValueAsDouble())) {
            return 1;
        } else if (value < (amount.getValueAsDouble())) {
            return -1;
        }
        return 0;
    }

    /**
     * Values under 1.00 always get two decimals with a leading zero, so 0.5 becomes "0.50"; other
     * values use the given pattern, so with "#.##" 25.5 becomes "25.5" and 100 becomes "100".
     */
    public String formatAmount(double value, String format) {
        String result;
        String limiterForAddMoney = "1.00";

        if (compareAmount(new Amount(limiterForAddMoney), value) < 0) {
            DecimalFormat formatter;
            formatter = new DecimalFormat("0.00");
            result = formatter.format(value);
        } else {
            DecimalFormat formatter;
            formatter = new DecimalFormat(format);
            result = formatter.format(value);
        }
        return result;
    }

    @Override
    public void showMessage(String amount) {
        // Opens the bank list dialog with this fragment as its target under request code 37; this
        // fragment implements BankListDialogCallback, whose onBankSelected(NetbankingOption,
        // boolean) is below.
        BankListDialogFragment dialogFragment = BankListDialogFragment.newInstance(amount, amountText, false);
        dialogFragment.setTargetFragment(this, 37);
        dialogFragment.show(getFragmentManager(), "DialogBankListFragment $ ");
    }

    @Override
    public void showProgressMessage(int stringId) {
        // Skipped when detached or finishing, since getString and the host callbacks need an
        // attached fragment.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        callbacks.setStatusMessage(false, getString(stringId));
    }

    @Override
    public void showProgress() {

        if (getActivity() == null || !isAdded() || getActivity().isFinishing()) {
            return;
        }

        // Despite the name, this only shows the not-supported payment option message.
        MessageUtils.showMessage(getActivity(), getString(R.string.msg_payment_optn_not_supported), true);
    }

    @Override
    public void showNetworkError() {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }

        MessageUtils.showMessage(getActivity(), getString(R.string.no_internet_connection), true);
    }

    @Override
    public void onViewMoreClicked() {
        // Accepts at most one view-more action every 1500 ms.
        if (SystemClock.elapsedRealtime() - lastHeaderClick < 1500l)
            return;

        lastHeaderClick = SystemClock.elapsedRealtime();

        if (((BaseActivity) getActivity()).isNetworkAvailable(getActivity())) {
            presenter.setLoading(false);
        }else{
            showNetworkError();
        }
    }

    @Override
    public void hideLoader() {

        // Hiding the loader here means asking the host to hide the keyboard, and only while
        // attached.
        if (getActivity() != null && !getActivity().isFinishing() && isAdded())
            callbacks.hideKeyboard();
    }

    @Override
    public void onAddNewCardClicked() {
        //go to add money

        if (getActivity() == null || !isAdded() || getActivity().isFinishing()) {
            return;
        }
        // Replaces this screen with the add-card screen for the same amount, under request code 1.
        Fragment fragment = AddCardFragment.newInstance("trans_add_money", amountText, false, false, false , false);
        callbacks.replaceFragment(fragment, 1);
    }

    @Override
    public void onPaymentOptionSelected(PaymentOption pOptn) {

        // Wraps whatever option the presenter reports in a LoadMoney payment for amountText with
        // the return URL; a CitrusException is only logged.
        Amount amount = new Amount(amountText);
        try {
            PaymentType.LoadMoney loadMoney = new PaymentType.LoadMoney(amount, CitrusFlowManager.returnURL, pOptn);
            presenter.onLoadMoneySelected(loadMoney);
        } catch (CitrusException e) {
            AppLogger.getInstance().logWarn("AddMoneyOptionsFrag$ CitrusException" + e.getMessage());
        }
    }




    @Override
    public void onTransactionFailure(TransactionResponse transactionResponse) {

        // Like the three callbacks below, it only stores the result and raises a flag while
        // attached, so a result that arrives when detached is dropped; onResume decides what to
        // show.
        if(getActivity() != null && !getActivity().isFinishing() && isAdded()) {

            AppLogger.getInstance().logDebug("AddMoneyOptionsFrag$ Success wallet Load" + transactionResponse.getMessage());
            // The failure response is stored in the same slot as a wallet-load success, so
            // onResume treats both alike.
            walletLoadResult = new ResultModel(null , transactionResponse);
            walletLoadSuccess = true;
        }
    }

    @Override
    public void onTransactionSuccess(TransactionResponse transactionResponse) {
        if(getActivity() != null && !getActivity().isFinishing() && isAdded()) {

            AppLogger.getInstance().logDebug("AddMoneyOptionsFrag$ Success wallet payment" + transactionResponse.getMessage());
            paymentResult = new ResultModel(null , transactionResponse);
            paymentSuccess = true;
        }
    }

    @Override
    public void onOptionsError(CitrusError error) {
        if(getActivity() != null && !getActivity().isFinishing() && isAdded()) {

            AppLogger.getInstance().logDebug("AddMoneyOptionsFrag$ Could not process " + error.getMessage());
            // An options error is stored as the payment result with the success flag raised, so
            // onResume shows it like any other payment result.
            paymentResult = new ResultModel(error , null);
            paymentSuccess = true;
        }
    }

    @Override
    public void onWalletError(CitrusError error) {
        if(getActivity() != null && !getActivity().isFinishing() && isAdded()) {

            AppLogger.getInstance().logDebug("AddMoneyOptionsFrag$ Could not process wallet Load : " + error.getMessage());
            walletLoadResult = new ResultModel(error , null);
            walletLoadSuccess = true;
        }
    }


    /**
     * Consumes at most one pending result each time the fragment resumes, choosing by the
     * transaction type passed in the arguments.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (transactionType == null)
            return;

        if (transactionType.equals("trans_add_money")) {
            if(walletLoadSuccess) {
                if (walletLoadResult != null) {
                    walletLoadSuccess = false;
                    callbacks.showResult(walletLoadResult, true, true);
                }
            }

        } else if (transactionType.equals("trans_add_money_n_pay")) {
            // In the add-and-pay flow a pending payment result wins; otherwise a pending
            // wallet-load result is checked.
            if (paymentSuccess && paymentResult != null) {
                paymentSuccess = false;
                callbacks.showResult(paymentResult, true, true);
            } else if(walletLoadSuccess){

                if (walletLoadResult != null) {

                    walletLoadSuccess = false;
                    ResultModel walletResult = walletLoadResult;
                    // A stored response, whichever callback stored it, goes on to pay the entered
                    // amount from the wallet, while a stored error is shown to the user.
                    if (walletResult.getTransactionResponse() != null){
                        payWithWalletCash();
                    }else{
                        callbacks.showResult(walletLoadResult , true , true);
                    }
                }

            }
        }
    }


    @Override
    public void onCardSelected(int position, int lastPosition) {

        if (getActivity() == null || !isAdded() || getActivity().isFinishing()) {
            return;
        }

        // Page 0 is the no-card page, so page p maps to savedCards.get(p - 1); for example page 2
        // selects the second saved card, at index 1.
        int savedCardPosition = position - 1;

        if (savedCardPager != null) {

            if (lastPosition != -1) {
                // Pages are found by a tag equal to their position, so the highlight of the
                // previous page can be cleared even after the user has swiped away from it.
                RelativeLayout lastView = (RelativeLayout) savedCardPager.findViewWithTag(lastPosition);
                if (lastView != null) {
                    View highlight = lastView.findViewById(R.id.highlight_view_saved_card);
                    highlight.setVisibility(View.INVISIBLE);
                }
            }

            RelativeLayout currentView = (RelativeLayout) savedCardPager.findViewWithTag(position);

            if (position != 0) {
                // Needs savedCards to be set, which showSavedCards does before the pager has an
                // adapter and pages to select.
                selectedCard = savedCards.get(savedCardPosition);
                noCardSelected = false;
            } else {
                selectedCard = null;
                noCardSelected = true;
            }
            if (currentView != null) {
                View highlight = currentView.findViewById(R.id.highlight_view_saved_card);
                highlight.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBankSelected(NetbankingOption nbOption , boolean ifCashLoad) {

        // The extra boolean is not used here; with a network, payment starts 200 ms later, and
        // without one only the network error is shown.
        if (((BaseActivity) getActivity()).isNetworkAvailable(getActivity())) {

            Handler handler = new Handler(Looper.myLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    payWithNetBanking(nbOption);
                }
            }, 200);
        }else {
            showNetworkError();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement PaymentView; otherwise attaching fails with a
        // ClassCastException naming the context.
        try {
            callbacks = (PaymentView) context;

        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement FragmentCallbacks");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so the attached checks in the callbacks above are what keep them away
        // from the null host.
        callbacks = null;
    }


    @Override
    public void onBankSelected(BankCID cid) {
        // Only records the choice; payment starts when proceed is pressed with the bank section
        // open.
        selectedBank = cid;
    }

    /**
     * Listens to the open and close of one section: it fades that section's check icon and, 200 ms
     * later, rewrites the header labels based on sectionKey.
     */
    class SectionToggleListener extends com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter {
        private ImageView icon;
        private String sectionKey;

        SectionToggleListener(ImageView icon, String sectionKey) {
            this.icon = icon;
            this.sectionKey = sectionKey;
        }

        @Override
        public void onPreClose() {
            if (icon != null)
                icon.startAnimation(fadeOutAnimation);

            Handler mHandler = new Handler(Looper.myLooper());//post event for UI change
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (sectionKey != null) {
                        if (sectionKey.equals("saved_Cards")) {
                            cardHeaderText.setText(getString(R.string.label_credit_debit_header));
                        } else if (sectionKey.equals("saved_banks")) {
                            bankHeaderText.setText(getString(R.string.label_netBanking_header));
                        }
                    }
                }
            },200);
        }

        @Override
        public void onPreOpen() {
            if (icon != null)
                icon.startAnimation(fadeInAnimation);


            Handler mHandler = new Handler(Looper.myLooper());//post event for UI change
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (sectionKey != null) {
                        if (sectionKey.equals("saved_Cards")) {
                            bankHeaderText.setText(getString(R.string.label_netBanking_header));
                            cardHeaderText.setText(getString(R.string.label_credit_debit_rs , formatAmount(Double.valueOf(amountText) , "#.##")));
                        } else if (sectionKey.equals("saved_banks")) {
                            cardHeaderText.setText(getString(R.string.label_credit_debit_header));
                            bankHeaderText.setText(getString(R.string.label_netBanking_rs , formatAmount(Double.valueOf(amountText) , "#.##")));
                        }
                    }
                }
            },200);
        }
    }
}
