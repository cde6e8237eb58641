/*
 * Drives a wallet screen that shows the user's balance, a pager of saved cards, the auto-load
 * (subscription) panel and the saved withdrawal bank account, and routes taps to other fragments.
 * onCreateView binds views, shows loading placeholders and asks WalletPresenter for subscription,
 * wallet and cashout data. The presenter answers through the CashoutView callbacks such as
 * showPaymentOptions, setLoading and showCashoutInfo, which swap the placeholders for content. The
 * auto-load panel needs both the subscription state and the card list, which can arrive in either
 * order, so autoLoadStatePending and paymentOptionsLoaded hold whichever came first until
 * refreshAutoLoad can run. Navigation goes through the host activity cast to PaymentView in
 * onAttach, and most callbacks return early when the fragment is detached or its activity is
 * finishing.
 */
package com.fenrorio.sdkui.ui.autoload;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.belretia.sdk.BankCID;
import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.classes.CashoutInfo;
import com.belretia.sdk.payment.CardOption;
import com.belretia.sdk.payment.CitrusCash;
import com.belretia.sdk.payment.CreditCardOption;
import com.belretia.sdk.payment.NetbankingOption;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.SubscriptionResponse;
import com.fenrorio.graphics.AssetDownloadManager;
import com.fenrorio.graphics.BitmapCallback;
import com.fenrorio.sdkui.R;
import com.fenrorio.sdkui.contracts.PaymentView;
import com.fenrorio.sdkui.presenter.WalletPresenter;
import com.fenrorio.sdkui.ui.activities.BaseActivity;
import com.fenrorio.sdkui.ui.activities.CitrusUIActivity;
import com.fenrorio.sdkui.ui.adapters.SavedCardPagerAdapter;
import com.fenrorio.sdkui.ui.adapters.ScalePageTransformer;
import com.fenrorio.sdkui.ui.utils.AppLogger;
import com.fenrorio.sdkui.ui.utils.AutoLoadPreferences;
import com.fenrorio.sdkui.ui.utils.MessageUtils;
import com.fenrorio.sdkui.ui.utils.UiUtils;
import com.fenrorio.sdkui.ui.widgets.CirclePageIndicator;
import com.fenrorio.sdkui.ui.widgets.CustomDrawableTextView;
import com.fenrorio.sdkui.ui.widgets.RoundedBackgroundSpan;
import com.fenrorio.sdkui.ui.widgets.WrapContentHeightViewPager;
import com.fenrorio.sdkui.views.CashoutView;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Serves both as the presenter's view and as the listener the saved-card adapter calls back; the
 * view fields below are non-null only after bindViews has run in onCreateView.
 */
public class WalletViewFragment extends Fragment implements CashoutView, SavedCardPagerAdapter.CardSelectionListener {

    /**
     * Prepended to the debug log messages this fragment writes.
     */
    public static String logPrefix = "WalletViewFragment $ ";
    public View rootView;
    /**
     * Set in onAttach from getActivity(), so it holds the host activity rather than the context
     * argument itself.
     */
    public Context activity;
    /**
     * The host activity cast in onAttach and cleared in onDetach, so navigation through it works
     * only while the fragment is attached.
     */
    private PaymentView callback;

    WalletPresenter presenter;

    /**
     * Last subscription state received through setLoading; refreshAutoLoad reads it to choose
     * between the on and off panels.
     */
    private boolean autoLoadSubscribed;
    /**
     * True when setLoading ran before the card list was shown, so showPaymentOptions2 must still
     * call refreshAutoLoad once the cards are in place.
     */
    private boolean autoLoadStatePending;
    /**
     * Set once at least one saved card is shown; setLoading applies the auto-load state at once
     * only when this is true.
     */
    private boolean paymentOptionsLoaded;

    private SavedCardPagerAdapter cardAdapter;

    // Text views
    private TextView balanceText;
    private TextView autoLoadSetupLabel;
    private TextView autoLoadDescription;
    private TextView manageCardsButton;

    // Images
    private ImageView autoLoadImage;

    // Layouts
    private RelativeLayout addNewWithdrawBankLayout;
    private RelativeLayout setupAutoLoadLayout;
    private RelativeLayout setupAutoLoadLayoutInner;
    LinearLayout withdrawBankLayout;
    private CardView addNewCardView;
    LinearLayout savedCardLayout;

    // Progress bars
    private ProgressBar autoLoadSetupProgress;
    private ProgressBar balanceProgress;

    /**
     * Visa or Mastercard credit cards picked out of cardOptions by filterCreditCards; this subset
     * is what the auto-load screens receive.
     */
    private ArrayList<PaymentOption> creditCardOptions;
    private ProgressBar savedWithdrawBankProgress;
    LinearLayout savedWithdrawBank;
    private ProgressBar savedCardsProgress;
    private TextView bankAccountNumber;
    private TextView bankHolderName;
    private TextView bankImageName;
    private ImageView bankImageView;
    private TextView changeBankButton;
    private TextView addMoneyButton;
    private TextView savedBankOptionsLabel;
    private TextView withdrawExistingAccount;
    RelativeLayout savedCardTitle;
    private WrapContentHeightViewPager savedCardPager;
    private CirclePageIndicator cardPageIndicator;
    /**
     * Bank account last shown by displayCashoutInfo; null until then, and passed unchanged to the
     * withdraw screen.
     */
    private CashoutInfo cashoutInfo;

    private String transactionReference = "";

    CustomDrawableTextView addNewWithdrawBank;
    /**
     * Every card option from the latest payment option list, in the order given; the pager adapter
     * and removeCardOption index into it.
     */
    private List<PaymentOption> cardOptions;

    /**
     * Formatted balance from showBalance, handed to the withdraw screen; it stays null if no
     * balance has been shown yet.
     */
    private String balanceAmount;

    /**
     * Looks up every view the fragment updates and sets the starting balance state (text hidden,
     * spinner shown) until the payment options arrive. It must run before setListeners and before
     * any presenter callback, since both dereference these fields.
     */
    private void bindViews(View view) {
        balanceText = (TextView) view.findViewById(R.id.userBalance);
        balanceText.setVisibility(View.INVISIBLE);
        balanceProgress = (ProgressBar) view.findViewById(R.id.balance_progress);
        balanceProgress.setVisibility(View.VISIBLE);

        autoLoadImage = (ImageView) view.findViewById(R.id.img_proceed_auto_load);

        autoLoadDescription = (TextView) view.findViewById(R.id.label_autoLoad_desc);
        autoLoadSetupLabel = (TextView) view.findViewById(R.id.label_autoLoad_setup);
        setupAutoLoadLayout = (RelativeLayout) view.findViewById(R.id.setup_autoLoad_layout);
        autoLoadSetupProgress = (ProgressBar) view.findViewById(R.id.progress_auto_load_setup);
        setupAutoLoadLayoutInner = (RelativeLayout) view.findViewById(R.id.setup_auto_load_layout_inner);

        withdrawBankLayout = (LinearLayout) view.findViewById(R.id.withdraw_bank_layout);
        savedWithdrawBankProgress = (ProgressBar) view.findViewById(R.id.saved_withdraw_bank_progress);
        savedWithdrawBank = (LinearLayout) view.findViewById(R.id.saved_withdraw_bank);
        changeBankButton = (TextView) view.findViewById(R.id.withdraw_change_bank);
        bankAccountNumber = (TextView) view.findViewById(R.id.withdraw_bank_acctNo);
        bankHolderName = (TextView) view.findViewById(R.id.withdraw_bank_holderName);
        addNewWithdrawBank = (CustomDrawableTextView) view.findViewById(R.id.add_new_withdrawBank);
        addNewWithdrawBankLayout = (RelativeLayout) view.findViewById(R.id.add_new_withdrawBank_layout);
        bankImageName = (TextView) view.findViewById(R.id.withdraw_bank_image_name);
        savedBankOptionsLabel = (TextView) view.findViewById(R.id.savedBankOptions);
        withdrawExistingAccount = (TextView) view.findViewById(R.id.withdraw_money_with_existing_account);
        bankImageView = (ImageView) view.findViewById(R.id.withdraw_bank_image_view);


        savedCardsProgress = (ProgressBar) view.findViewById(R.id.saved_cards_progress);
        addNewCardView = (CardView) view.findViewById(R.id.add_new_card_itemView);
        savedCardLayout = (LinearLayout) view.findViewById(R.id.saved_card_layout);
        cardPageIndicator = (CirclePageIndicator) view.findViewById(R.id.indicator_pager_saved_card);
        savedCardPager = (WrapContentHeightViewPager) view.findViewById(R.id.viewpager_saved_card);
        savedCardTitle = (RelativeLayout) view.findViewById(R.id.savedCard_title);
        manageCardsButton = (TextView) view.findViewById(R.id.tvBtn_manage_cards);
        addMoneyButton = (TextView) view.findViewById(R.id.btn_proceed_add_money);

        TextView addNewCard = (TextView) view.findViewById(R.id.add_new_card);
        addNewCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click can arrive while the fragment is being removed, so it is ignored
                // unless the fragment is attached to a live activity.
                if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                onAddNewCardClicked();
            }
        });
    }


    /**
     * Shows a one-button dialog with the given message and no header; closing it either way leads
     * back out of this screen.
     */
    private void showErrorDialog(String errorTxtReplace) {
        final Dialog alertDialog = new Dialog(getActivity());
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View popupLayout = View.inflate(getActivity(), R.layout.dialog_signle_button_layout, null);
        TextView dialogHeader = (TextView) popupLayout.findViewById(R.id.single_btn_dialog_header);
        TextView dialogMessageText = (TextView) popupLayout.findViewById(R.id.single_btn_dialog_message);
        TextView dialogBtn = (TextView) popupLayout.findViewById(R.id.single_btn_dialog_btn);

        dialogHeader.setVisibility(View.GONE);

        dialogMessageText.setText(errorTxtReplace);
        dialogBtn.setText(getString(R.string.btn_ok));
        // dismiss() from the button does not fire this cancel listener, so the back press is
        // posted exactly once whether the user taps OK or cancels with back or an outside touch.
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // The back press runs 400 ms later on the current thread's looper, and only if the
                // fragment still has an activity by then.
                Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }
                }, 400);
            }
        });
        dialogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

                Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }
                }, 400);
            }
        });
        // A transparent window background lets the rounded background set on popupLayout below
        // show as the dialog's shape.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;
        UiUtils.setRoundedBackgroundColor(UiUtils.getColor(getActivity(), R.color.citrus_white), popupLayout, getActivity());
        alertDialog.setContentView(popupLayout);
        alertDialog.show();
    }

    public static WalletViewFragment newInstance() {
        return new WalletViewFragment();
    }

    /**
     * Swaps the auto-load panel contents for its spinner; showAutoLoadOn, showAutoLoadOff or
     * showAutoLoadDisabled later hide the spinner again.
     */
    private void showAutoLoadProgress() {
        setupAutoLoadLayoutInner.setVisibility(View.GONE);
        autoLoadSetupProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Wires the buttons; each navigation first checks the network through the host cast to
     * BaseActivity and shows the no-connection message instead when it is down.
     */
    private void setListeners() {
        manageCardsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!((BaseActivity) getActivity()).isNetworkAvailable(getActivity())) {
                    showNetworkError();
                } else {
                    callback.replaceFragment(CardListFragment.newInstance(), 7);
                }
            }
        });

        changeBankButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!((BaseActivity) getActivity()).isNetworkAvailable(getActivity())) {
                    showNetworkError();
                } else {
                    if (cashoutInfo != null) {
                        startWithdraw(cashoutInfo, true);
                    } else {
                        Toast.makeText(getActivity(), "Account details are empty", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // The auto-load panel stays unclickable until showPaymentOptions2 finds saved cards and
        // attaches onAutoLoadSetupClick.
        setupAutoLoadLayout.setOnClickListener(null);

        // No network check here because startWithdraw does its own; cashoutInfo may still be null
        // at this point and is passed along unchanged.
        addNewWithdrawBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startWithdraw(cashoutInfo, false);
            }
        });

        withdrawExistingAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startWithdraw(cashoutInfo, false);
            }
        });

        addMoneyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!((BaseActivity) getActivity()).isNetworkAvailable(getActivity())) {
                    showNetworkError();
                } else {
                    callback.replaceFragment(AddMoneyFragment.newInstance("trans_add_money", transactionReference), 4);
                }
            }
        });
    }

    /**
     * Keeps three pages alive on each side, lets children draw outside their page bounds, uses a
     * negative 5 px margin so neighbouring cards overlap slightly, and applies
     * ScalePageTransformer while scrolling. Any exception is printed and the pager keeps whatever
     * settings were applied before it.
     */
    private void setupPager() {
        try {
            savedCardPager.setOffscreenPageLimit(3);
            savedCardPager.setClipChildren(false);
            savedCardPager.setPageMargin(-5);
            savedCardPager.setPageTransformer(true, new ScalePageTransformer());

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Stores the formatted balance for later withdraw navigation and shows it through the
     * rs_balance string, which takes the amount as its single argument.
     */
    private void showBalance(Amount amount) {
        balanceAmount = UiUtils.formatAmount(amount.getValueAsDouble());
        String balanceTxt = getString(R.string.rs_balance, balanceAmount);
        balanceText.setText(balanceTxt);
    }

    /**
     * Initial card-section state with only the spinner showing; the card layout is GONE while the
     * add-card view is INVISIBLE and so still takes space.
     */
    private void showCardsLoading() {
        savedCardsProgress.setVisibility(View.VISIBLE);
        savedCardLayout.setVisibility(View.GONE);
        addNewCardView.setVisibility(View.INVISIBLE);
        cardPageIndicator.setVisibility(View.GONE);
        manageCardsButton.setVisibility(View.GONE);
    }

    /**
     * Shows the setup prompt for a user without a subscription and replaces the spinner with the
     * panel.
     */
    private void showAutoLoadOff() {
        if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        autoLoadSetupLabel.setText(getString(R.string.label_setup_autoload));
        autoLoadDescription.setText(getString(R.string.label_setup_auto_load_desc_off));
        autoLoadSetupProgress.setVisibility(View.GONE);
        setupAutoLoadLayoutInner.setVisibility(View.VISIBLE);
    }

    /**
     * Splits the options by type: the last CitrusCash option found supplies the balance, and every
     * CardOption goes into cardOptions. An empty card list leads to the no-card state; otherwise
     * the pager is rebuilt, the auto-load panel becomes clickable and any subscription state
     * received earlier is applied.
     */
    private void showPaymentOptions2(List<PaymentOption> options) {
        creditCardOptions = new ArrayList<PaymentOption>();
        cardOptions = new ArrayList<PaymentOption>();
        List<PaymentOption> netbankingOptions = new ArrayList<PaymentOption>();

        CitrusCash citrusCash = null;

        for (PaymentOption option : options) {
            if (option instanceof CitrusCash) {
                citrusCash = (CitrusCash) option;
            }
            if (option instanceof CardOption) {
                cardOptions.add(option);
                continue;
            }
            if (option instanceof NetbankingOption) {
                netbankingOptions.add(option);
                continue;
            }
        }

        balanceProgress.setVisibility(View.GONE);
        balanceText.setVisibility(View.VISIBLE);
        if (citrusCash != null) {
            showBalance(citrusCash.getMaxBalance());
        } else {
            // Without a CitrusCash entry the balance reads 0, and balanceAmount keeps its previous
            // value.
            balanceText.setText(String.format(getString(R.string.rs_balance),"0"));
        }

        if (cardOptions.size() == 0) {
            showNoCards();
        } else {
            // If there is no credit card, auto load not available
            if (filterCreditCards() == false) {
                hideAutoLoad();
            }

            // The adapter gets the full card list, debit cards included; only the auto-load
            // screens use the credit-only subset refilled by filterCreditCards above.
            cardAdapter = new SavedCardPagerAdapter(getActivity(), cardOptions, this);
            savedCardPager.setAdapter(cardAdapter);
            setupAutoLoadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAutoLoadSetupClick();
                }
            });
            cardPageIndicator.setViewPager(savedCardPager);
            // Starts on the second page (index 1) rather than the first.
            savedCardPager.setCurrentItem(1);

            savedCardsProgress.setVisibility(View.GONE);
            savedCardLayout.setVisibility(View.VISIBLE);

            cardPageIndicator.setVisibility(View.VISIBLE);
            manageCardsButton.setVisibility(View.VISIBLE);
            // Setting this before the pending check lets later setLoading calls refresh the panel
            // directly instead of waiting.
            paymentOptionsLoaded = true;

            // Applies a subscription state that setLoading recorded before the cards were ready;
            // refreshAutoLoad then clears the pending flag.
            if (autoLoadStatePending) {
                refreshAutoLoad();
            }
        }
    }

    /**
     * Shows the subscribed state from the subscription JSON and the min/max amounts stored in
     * AutoLoadPreferences. If parsing yields null, the subscription has no card, or any value
     * cannot be read or formatted, the check or the catch falls through to showAutoLoadDisabled.
     */
    private void showAutoLoadOn() {
        try {
            Gson gson = new Gson();

            // If subscription has no card, show auto load as disabled
            SubscriptionResponse subscriptionResponse = gson.fromJson(AutoLoadPreferences.getInstance().getSubscriptionJson(), SubscriptionResponse.class);
            if(subscriptionResponse.getCard() == null) {
                showAutoLoadDisabled();
                return;
            }

            // If subscription data is present, show the amounts
            SpannableString ss = new SpannableString(getString(R.string.label_setup_autoload_on));
            // Gives label characters 13 up to 15 (end exclusive) a rounded primary-colour
            // background with white text; those indices must lie within the
            // label_setup_autoload_on string, or setSpan throws and the catch shows the disabled
            // state.
            ss.setSpan(new RoundedBackgroundSpan(UiUtils.getPrimaryColor(getActivity()),
                            ContextCompat.getColor(getActivity(), R.color.citrus_white)),
                    13, 15, 0);
            autoLoadSetupLabel.setText(ss);

            // A pattern made only of # digits prints no fraction, no grouping, and rounds
            // half-even, so a stored 500.75 becomes 501 and 1000.0 becomes 1000; the two results
            // fill the placeholders of label_setup_autoload_desc_on.
            DecimalFormat df = new DecimalFormat("######");
            String minAmount = df.format(Double.valueOf(AutoLoadPreferences.getInstance().getMinAmount()).doubleValue());
            String maxAmount = df.format(Double.valueOf(AutoLoadPreferences.getInstance().getMaxAmount()).doubleValue());
            String infoText = String.format(getString(R.string.label_setup_autoload_desc_on), minAmount, maxAmount);
            autoLoadDescription.setText(infoText);
            autoLoadSetupProgress.setVisibility(View.GONE);
            setupAutoLoadLayoutInner.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            showAutoLoadDisabled();
        }
    }

    /**
     * Shows the saved bank account, resolves its bank name and logo from the first four IFSC
     * characters, and keeps the info for the change-bank button.
     */
    private void displayCashoutInfo(CashoutInfo info) {
        this.cashoutInfo = info;
        savedWithdrawBank.setVisibility(View.VISIBLE);
        savedBankOptionsLabel.setVisibility(View.VISIBLE);
        addNewWithdrawBankLayout.setVisibility(View.GONE);
        savedWithdrawBankProgress.setVisibility(View.GONE);

        this.bankAccountNumber.setText(info.getAccountNo());
        this.bankHolderName.setText(info.getAccountHolderName());

        try {
            // For an IFSC such as ABCD0001234 the key is ABCD, looked up in the host's config
            // JSON; the first entry of that array is the bank identifier used for both the name
            // and the logo.
            String ifscCode = info.getIfscCode().substring(0, 4);
            // getJSONArray throws JSONException when the key is absent, which lands in the catch
            // below and shows the generic bank label with the wallet icon.
            JSONArray jsonArray = ((BaseActivity) getActivity()).getConfigJson().getJSONArray(ifscCode);
            if (jsonArray != null) {
                String bankUrl = jsonArray.getString(0);
                BankCID temp = BankCID.getBankNameByCID(bankUrl);
                if (temp != null) {
                    bankImageName.setText(UiUtils.getBankCode(temp.getName()));
                }
                // The logo arrives asynchronously, possibly after the fragment is gone, so both
                // callbacks check attachment before touching bankImageView.
                AssetDownloadManager.getInstance().getBankLogo(bankUrl, new BitmapCallback() {
                    @Override
                    public void onFallbackBitmap(Bitmap bitmap) {
                        if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
                            BitmapDrawable ob = new BitmapDrawable(getActivity().getResources(),
                                    bitmap);
                            bankImageView.setImageDrawable(ob);
                        }
                    }

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
                            BitmapDrawable ob = new BitmapDrawable(getActivity().getResources(),
                                    bitmap);
                            bankImageView.setImageDrawable(ob);
                        }
                    }
                });
            } else {
                bankImageName.setText(getString(R.string.label_bank));
                bankImageView.setImageResource(R.drawable.ic_wallet_small);
            }
        } catch (JSONException e) {
            AppLogger.getInstance().logException("JsonException", e);
            bankImageName.setText(getString(R.string.label_bank));
            bankImageView.setImageResource(R.drawable.ic_wallet_small);
        }
    }

    /**
     * Shows the temporarily-disabled message and removes the click listener, so the panel cannot
     * open the auto-load screens until showPaymentOptions2 attaches it again.
     */
    private void showAutoLoadDisabled() {
        setupAutoLoadLayout.setOnClickListener(null);
        autoLoadSetupLabel.setText(getString(R.string.auto_load_temp_disble_header));
        autoLoadImage.setVisibility(View.INVISIBLE);
        autoLoadDescription.setText(getString(R.string.auto_load_temp_disable));
        autoLoadSetupProgress.setVisibility(View.GONE);
        setupAutoLoadLayoutInner.setVisibility(View.VISIBLE);
        return;
    }

    /**
     * Chooses the auto-load screen from stored state: with a saved subscription JSON it opens the
     * update screen with the formatted min and max amounts and that JSON, otherwise the card
     * picker for a new subscription. Both receive the credit-only list built by filterCreditCards.
     */
    private void onAutoLoadSetupClick() {
        if (!((BaseActivity) getActivity()).isNetworkAvailable(getActivity())) {
            showNetworkError();
        } else {
            if (!TextUtils.isEmpty(AutoLoadPreferences.getInstance().getSubscriptionJson())) {
                DecimalFormat df = new DecimalFormat("######");
                String minAmount = df.format(Double.valueOf(AutoLoadPreferences.getInstance().getMinAmount()).doubleValue());
                String maxAmount = df.format(Double.valueOf(AutoLoadPreferences.getInstance().getMaxAmount()).doubleValue());
                callback.openFragment(AutoLoadUpdateFragment.newInstance(creditCardOptions, minAmount, maxAmount,
                        AutoLoadPreferences.getInstance().getSubscriptionJson()), 10);
            } else {
                callback.openFragment(AutoLoadCardsListFragment.newInstance(creditCardOptions, false), 9);
            }
        }

    }

    /**
     * Persists holder name, account number and IFSC through AutoLoadPreferences each time account
     * details are shown.
     */
    private void saveBankDetails(CashoutInfo info) {
        AutoLoadPreferences.getInstance().saveCashoutInfo(info.getAccountHolderName(),
                info.getAccountNo(),
                info.getIfscCode());
    }

    /**
     * Empty withdraw state in which only the add-bank prompt is visible.
     */
    private void showWithdrawEmpty() {
        savedWithdrawBankProgress.setVisibility(View.GONE);
        addNewWithdrawBankLayout.setVisibility(View.VISIBLE);
        savedBankOptionsLabel.setVisibility(View.GONE);
        savedWithdrawBank.setVisibility(View.GONE);
    }

    /**
     * Rebuilds creditCardOptions from cardOptions, keeping only CreditCardOption entries whose
     * scheme is Visa or Mastercard, and reports whether any matched. Example: a Visa debit card
     * plus a Mastercard credit card yields a one-element list and true. Both lists must exist,
     * which showPaymentOptions2 ensures, and every element of cardOptions must be a CardOption for
     * the cast.
     */
    private boolean filterCreditCards() {
        creditCardOptions.clear();
        boolean isCCPresent = false;

        for (PaymentOption option : cardOptions) {
            CardOption cardOption = (CardOption) option;
            if ((cardOption.getCardScheme() == CardOption.CardScheme.VISA || cardOption.getCardScheme() == CardOption.CardScheme.MASTER_CARD)
                    && cardOption instanceof CreditCardOption) {
                creditCardOptions.add(option);
                isCCPresent = true;
            }
        }

        return isCCPresent;
    }

    /**
     * No-card state: shows the add-card view and hides the auto-load panel, since auto-load needs
     * a saved card.
     */
    private void showNoCards() {
        savedCardsProgress.setVisibility(View.GONE);
        savedCardLayout.setVisibility(View.GONE);
        manageCardsButton.setVisibility(View.GONE);
        cardPageIndicator.setVisibility(View.GONE);
        addNewCardView.setVisibility(View.VISIBLE);

        hideAutoLoad();
    }

    private void hideAutoLoad() {
        setupAutoLoadLayout.setVisibility(View.GONE);
    }

    /**
     * Applies the latest subscription state and clears the pending flag so showPaymentOptions2
     * does not apply it a second time.
     */
    private void refreshAutoLoad() {
        if (autoLoadSubscribed == true) {
            showAutoLoadOn();
        } else {
            showAutoLoadOff();
        }
        autoLoadStatePending = false;
    }

    /**
     * Loading state after a card option was chosen: INVISIBLE keeps the layout's size, and the
     * balance spinner comes back until showPaymentOptions2 hides it again.
     */
    private void showCardsLoadingAfterAdd() {
        addNewCardView.setVisibility(View.INVISIBLE);
        balanceProgress.setVisibility(View.VISIBLE);
        balanceText.setVisibility(View.INVISIBLE);
        savedCardsProgress.setVisibility(View.VISIBLE);
        savedCardLayout.setVisibility(View.INVISIBLE);
        cardPageIndicator.setVisibility(View.INVISIBLE);
        manageCardsButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Passes the user's email and mobile number to the host, which must be a CitrusUIActivity for
     * the cast to succeed.
     */
    @Override
    public void showUser(CitrusUser user) {
        if (getActivity() == null || !isAdded() || getActivity().isFinishing()) {
            return;
        }

        ((CitrusUIActivity) getActivity()).setUserDetails(user.getEmailId(), user.getMobileNo());
    }

    @Override
    public void onCashoutError(CitrusError cashoutError) {

    }

    /**
     * A null or empty list shows a zero balance and the no-card state directly; any other list
     * goes to showPaymentOptions2.
     */
    @Override
    public void showPaymentOptions(List<PaymentOption> options) {
        if (getActivity() == null || !isAdded() || getActivity().isFinishing()) {
            return;
        }

        if (options == null || options.size() <= 0) {
            balanceProgress.setVisibility(View.GONE);
            balanceText.setVisibility(View.VISIBLE);
            balanceText.setText(String.format(getString(R.string.rs_balance),"0"));
            showNoCards();
        } else {
            showPaymentOptions2(options);
        }
    }

    /**
     * The flag passed in is stored as the subscription state. If no cards are shown yet, only the
     * pending flag is set and showPaymentOptions2 applies the state later, at which point
     * refreshAutoLoad clears it.
     */
    @Override
    public void setLoading(boolean loading) {
        if (getActivity() == null || !isAdded() || getActivity().isFinishing()) {
            return;
        }

        autoLoadSubscribed = loading;
        autoLoadStatePending = true;

        if (paymentOptionsLoaded) {
            refreshAutoLoad();
        }
    }

    @Override
    public void onAddNewCardClicked() {
        if (getActivity() == null || !isAdded() || getActivity().isFinishing()) {
            return;
        }

        if (!((BaseActivity) getActivity()).isNetworkAvailable(getActivity())) {
            showNetworkError();
        } else {
            // Opens the add-card screen through the host, but only when the network is available.
            callback.replaceFragment((AddCardFragment.newInstance("trans_add_money", "", true, false, false, false)), 1);
        }
    }

    /**
     * errorCode is a string resource id, resolved here before it is sent to the host's status
     * message with false as the first argument.
     */
    @Override
    public void showProgressMessage(int errorCode) {
        if (getActivity() == null || !isAdded() || getActivity().isFinishing()) {
            return;
        }
        callback.setStatusMessage(false, getString(errorCode));
    }

    /**
     * A failed balance call falls back to the no-subscription prompt, which also clears the
     * spinner started by refreshData.
     */
    @Override
    public void onBalanceError(CitrusError balanceError) {
        if (getActivity() == null || !isAdded() || getActivity().isFinishing()) {
            return;
        }
        showAutoLoadOff();
    }

    /**
     * Shows the auto-load spinner and refetches the subscription; the spinner stays until one of
     * the auto-load show methods runs. presenter must already exist, so this needs onCreateView to
     * have run.
     */
    public void refreshData() {
        // Show progress
        showAutoLoadProgress();
        presenter.fetchSubscription();
    }

    /**
     * A withdraw error resets the card section to its no-card state and shows the error dialog,
     * whose closing backs out of this screen.
     */
    @Override
    public void onWithdrawError(CitrusError error) {
        if (getActivity() == null || !isAdded() || getActivity().isFinishing()) {
            return;
        }

        showNoCards();
        showErrorDialog(getString(R.string.label_something_went_wrong));
    }

    /**
     * Hands the account (possibly null) and the last formatted balance to the withdraw screen;
     * isChangeAccount is true only from the change-bank button.
     */
    public void startWithdraw(CashoutInfo cashoutInfo, boolean isChangeAccount) {
        if (!((BaseActivity) getActivity()).isNetworkAvailable(getActivity())) {
            showNetworkError();
        } else {
            callback.replaceFragment((WithdrawMoneyFragment.newInstance(cashoutInfo, balanceAmount, isChangeAccount)),
                    8);
        }
    }

    /**
     * Hides the saved account behind its spinner until showCashoutInfo, onCashoutInfoLoaded or
     * onLoadError replaces it.
     */
    public void showWithdrawLoading() {
        savedWithdrawBank.setVisibility(View.GONE);
        savedWithdrawBankProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        if (getActivity() == null || !isAdded() || getActivity().isFinishing()) {
            return;
        }
        callback.hideKeyboard();
    }

    @Override
    public void showNetworkError() {
        if (getActivity() == null || !isAdded() || getActivity().isFinishing()) {
            return;
        }
        MessageUtils.showMessage(getActivity(), getString(R.string.no_internet_connection), true);
    }

    @Override
    public void onCardSelected(int pagerItem, int positionOffsetPx) {

    }

    /**
     * The host must implement PaymentView; otherwise attaching fails with a ClassCastException
     * naming the context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        try {
            callback = (PaymentView) context;
        } catch (ClassCastException cce) {
            throw new ClassCastException(context.toString() + " must implement FragmentCallbacks");
        }
    }

    /**
     * Unlike showCashoutInfo, this skips the empty-account check and always persists and shows the
     * info.
     */
    public void onCashoutInfoLoaded(CashoutInfo info) {
        if (getActivity() == null || !isAdded() || getActivity().isFinishing()) {
            return;
        }
        saveBankDetails(info);
        displayCashoutInfo(info);
    }

    public void onBalanceUpdated(Amount amount) {
        if (amount != null) {
            showBalance(amount);
        }
    }

    /**
     * Drops the card at index from cardOptions and rebuilds the pager with a new adapter. With
     * exactly one card left the list is cleared whatever the index, which leads to the no-card
     * state. Otherwise the credit subset is refiltered and auto-load is hidden if no credit card
     * remains; index must be valid for cardOptions.
     */
    public void removeCardOption(PaymentOption cardOption, int index) {
        if (getActivity() == null || !isAdded() || getActivity().isFinishing()) {
            return;
        }

        if (cardOptions.size() == 1) {
            cardOptions.clear();
            showNoCards();
        } else {
            cardOptions.remove(index);
            if (!filterCreditCards()) {
                hideAutoLoad();
            }
            cardAdapter = new SavedCardPagerAdapter(getActivity(), cardOptions, this);
            savedCardPager.setAdapter(cardAdapter);
            cardPageIndicator.setViewPager(savedCardPager);
            savedCardPager.setCurrentItem(1);
        }

    }

    @Override
    public void onLoadError(CitrusError error) {
        if (getActivity() == null || !isAdded() || getActivity().isFinishing()) {
            return;
        }
        showWithdrawEmpty();
    }

    @Override
    public void showCashoutInfo(CashoutInfo info) {
        if (getActivity() == null || !isAdded() || getActivity().isFinishing()) {
            return;
        }
        // A null or empty account number counts as no saved account, so nothing is persisted.
        if (TextUtils.isEmpty(info.getAccountNo())) {
            showWithdrawEmpty();
        } else {
            saveBankDetails(info);
            displayCashoutInfo(info);
        }

    }

    /**
     * After a card option is chosen elsewhere, puts the balance and card sections back behind
     * loading placeholders and reloads the wallet.
     */
    public void onOptionSelected(PaymentOption selectedCardOption) {
        if (getActivity() == null || !isAdded() || getActivity().isFinishing()) {
            return;
        }

        showCardsLoadingAfterAdd();
        presenter.fetchWallet();
    }

    /**
     * Creates the presenter and resets the auto-load flags so a recreated view waits again for
     * both the card list and the subscription state. Views are bound before the pager and
     * listeners are set up, and placeholders are shown before the three fetches so their results
     * find views to update.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wallet, container, false);

        presenter = new WalletPresenter(this, getActivity());
        paymentOptionsLoaded = false;
        autoLoadStatePending = false;

        bindViews(rootView);
        setupPager();
        setListeners();

        // Show the loading screen for balance, cards and withdraw
        showCardsLoading();
        showWithdrawLoading();

        AppLogger.getInstance().logDebug(logPrefix + "INit Done");

        // Reload new wallet
        presenter.fetchSubscription();
        presenter.fetchWallet();
        presenter.fetchCashoutInfo();

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches user details on every resume, not only when the view is created.
        presenter.fetchUser();
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        // Shows a short toast each time the fragment's menu is made visible.
        if (visible) {
            Toast.makeText(getActivity(), "Visible", Toast.LENGTH_SHORT).show();
        }
    }
}
