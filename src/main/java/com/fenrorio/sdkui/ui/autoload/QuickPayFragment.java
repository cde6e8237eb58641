/*
 * Runs a one-screen checkout that pays a fixed amount from wallet balances, a saved card, a
 * net-banking bank, or a wallet share plus a card or bank. onCreateView applies the PPConfig
 * switches and asks QuickPayPresenter to validate and log in. The presenter answers through the
 * view callbacks, and showBanks passes the saved options to applyPaymentOptions, which splits the
 * amount across the two wallet balances and sets payableAmount. Taps on the pay button, the
 * section headers and the bank dialog then pick a payment path from walletEnabled, the wallet
 * checkbox and which section is expanded. Transaction results are held and shown on the next
 * onResume.
 */
package com.fenrorio.sdkui.ui.autoload;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belretia.sdk.BankCID;
import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.PaymentDistribution;
import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.login.AccessType;
import com.belretia.sdk.login.CitrusLoginApi;
import com.belretia.sdk.payment.CardOption;
import com.belretia.sdk.payment.CitrusCash;
import com.belretia.sdk.payment.MVCOption;
import com.belretia.sdk.payment.NetbankingOption;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.response.CitrusError;
import com.fenrorio.sdkui.R;
import com.fenrorio.sdkui.contracts.PaymentView;
import com.fenrorio.sdkui.views.NetbankingView;
import com.fenrorio.sdkui.presenter.QuickPayPresenter;
import com.fenrorio.sdkui.ui.activities.BaseActivity;
import com.fenrorio.sdkui.ui.activities.CitrusUIActivity;
import com.fenrorio.sdkui.ui.adapters.BankListAdapter;
import com.fenrorio.sdkui.ui.adapters.PagerContainer;
import com.fenrorio.sdkui.ui.adapters.SavedCardPagerAdapter;
import com.fenrorio.sdkui.ui.adapters.ScalePageTransformer;
import com.fenrorio.sdkui.ui.utils.AppLogger;
import com.fenrorio.sdkui.ui.utils.CitrusFlowManager;
import com.fenrorio.sdkui.ui.utils.MessageUtils;
import com.fenrorio.sdkui.ui.utils.PPConfig;
import com.fenrorio.sdkui.ui.utils.ResultModel;
import com.fenrorio.sdkui.ui.utils.UiUtils;
import com.fenrorio.sdkui.ui.widgets.AutoFitRecyclerView;
import com.fenrorio.sdkui.ui.widgets.CirclePageIndicator;
import com.fenrorio.sdkui.ui.widgets.CustomDrawableTextView;
import com.fenrorio.sdkui.ui.widgets.WrapContentHeightViewPager;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for QuickPayPresenter and as listener for bank rows, saved-card pages and the
 * bank-list dialog. The host activity must implement PaymentView and extend BaseActivity, and
 * bindViews also casts it to CitrusUIActivity.
 */
public class QuickPayFragment extends Fragment implements View.OnClickListener,
		NetbankingView, BankListAdapter.BankSelectionListener, SavedCardPagerAdapter.CardSelectionListener, BankListDialogFragment.BankListDialogCallback {

	/**
	 * Failure result from onTransactionFailure, held until onResume shows it. hasPendingResult
	 * gates it and is cleared before showing, so the result is shown once.
	 */
	private ResultModel pendingResult;
	/**
	 * Success result from onTransactionSuccess. onResume shows it only when no failure result is
	 * waiting.
	 */
	private ResultModel walletResult;
	/**
	 * Tag passed to each child screen opened from here: the add-card form, the CVV screen and the
	 * bank-list dialog.
	 */
	private static final String ANALYTICS = "trans_quick_pay";
	/**
	 * Part of payAmount left for a card or bank after the wallet share, shown in the section
	 * headers. For example, amount 100 with wallet 40 and no split gives 60.
	 */
	private double payableAmount;
	/**
	 * Arguments from newInstance. onCreateView replaces payAmount with its formatted form, and
	 * later code parses it with Double.valueOf wherever it compares amounts.
	 */
	private String email, mobile, payAmount;
	private QuickPayPresenter presenter;
	/**
	 * Pager position that was highlighted last. -1 means none, so onCardSelected has nothing to
	 * unhighlight.
	 */
	private int selectedPosition;
	private View rootView;
	/**
	 * Host activity seen as PaymentView, set in onAttach and cleared in onDetach.
	 */
	private PaymentView fragmentCallbacks;
	/**
	 * walletEnabled comes from setEnabled and useWallet follows the checkbox. hasWalletBalance
	 * means at least one wallet has a positive balance. noSavedCards is true for an empty card
	 * list or when pager page 0 is selected. bankSectionInitialized makes
	 * savedBanksExpander.initLayout run only once.
	 */
	private boolean hasPendingResult, useWallet, hasWalletBalance, hasWalletResult,
			walletEnabled, noSavedCards, bankSectionInitialized;


	LinearLayout savedBanksSection, walletBalanceLayout, savedCardSection;
	private CardView addNewCardItem;
	private TextView addNewCardText;
	private TextView creditDebitHeader, netBankingHeader;
	ImageView savedBankArrow, savedCardArrow;
	private LinearLayout savedCardContainer;
	private TextView savedCardHeader, savedBankHeader;
	private CirclePageIndicator pageIndicator;
	private Animation fadeInAnimation, fadeOutAnimation;

	/**
	 * Each flag is true only when that wallet option arrived with a strictly positive max balance.
	 * payFromWallet uses them when no PaymentDistribution is stored.
	 */
	private boolean citrusCashAvailable;
	private boolean mvcAvailable;
	/**
	 * Last value from showDistribution. onBankError clears it, and payFromWallet then falls back
	 * to the local availability flags.
	 */
	private PaymentDistribution paymentDistribution;
	/**
	 * Sum of the wallet shares when the amount is split. cashSplit is set only when the MVC share
	 * and the CitrusCash share are both used and together still fall short of payAmount.
	 */
	private double partialWalletAmount;
	private boolean cashSplit;
	/**
	 * Card options in the order the presenter returned them. Pager page n maps to element n-1.
	 */
	private List<PaymentOption> savedCardOptions;
	/**
	 * Card chosen in the pager. It is null for page 0 or before any card is selected.
	 */
	private PaymentOption selectedOption;
	private BankListAdapter bankAdapter;
	/**
	 * Bank tapped in the grid, which buildSelectedBankOption turns into a NetbankingOption.
	 */
	private BankCID selectedBank;

	private RelativeLayout merchantWalletLayout, walletBalanceHeader, cardViewHeader, netBankingHeaderLayout;
	private TextView merchantBalanceLabel, merchantBalance;
	private RelativeLayout citrusWalletLayout;
	private TextView citrusBalanceLabel, citrusBalance;
	/**
	 * Last accepted pay-button tap, in elapsedRealtime milliseconds, for the one-second debounce.
	 */
	private long lastTimeStampe;
	/**
	 * Last accepted view-more tap, for its 1.5 second debounce.
	 */
	private long lastViewMoreClickTime;

	/**
	 * Sum of both wallets' max balances. applyPaymentOptions adds to it, and only
	 * resetPaymentState sets it back to zero.
	 */
	double walletBalance = 0;
	private ExpandableRelativeLayout walletDetailsExpander;
	private TextView walletDetailsToggle;
	AppCompatCheckBox walletCheckbox;
	private CustomDrawableTextView quickPayButton;
	private WrapContentHeightViewPager savedCardPager;
	private ExpandableRelativeLayout merchantWalletExpander, savedBanksHeaderExpander;
	private ExpandableLinearLayout savedCardsExpander, savedBanksExpander;

	/**
	 * A selectedPosition of -1 means no card is highlighted yet. The split fields and the
	 * bank-layout flag also start cleared.
	 */
	public QuickPayFragment() {
		payableAmount = 0;
		selectedPosition = -1;
		partialWalletAmount = 0;
		cashSplit = false;
		bankSectionInitialized = false;
	}

	/**
	 * Called after a login attempt. Logs the flag, has the presenter fetch wallet details and
	 * clears the host's hasFlag. Does nothing once the fragment is no longer added.
	 */
	@Override
	public void setLoading(Boolean aBoolean) {
		if (!isAdded()) return;
		AppLogger.getInstance().logDebug("QuickPayFragment$ Link User success " + aBoolean);
		presenter.loadWalletDetails();
		((BaseActivity) getActivity()).hasFlag = false;
	}

	/**
	 * Shows a short toast saying email, mobile or amount is missing, then closes the host
	 * activity.
	 */
	@Override
	public void showProgress() {
		Toast.makeText(getActivity().getApplicationContext(), "Please Supply these feilds email, mobile, payAmount", Toast.LENGTH_SHORT).show();
		getActivity().finish();
	}

	/**
	 * Starts over. resetPaymentState clears the wallet total and closes the sections, then the
	 * verifying message shows and validation and login run again with the same arguments.
	 */
	@Override
	public void hideProgress() {
		resetPaymentState();
		showProgressMessage(R.string.progress_msg_verifying_user_details);
		presenter.validateAndLogin(email, mobile, payAmount);
	}

	/**
	 * Callbacks that begin with this guard return early when there is no live activity, so late
	 * presenter replies after leaving the screen touch no views.
	 */
	@Override
	public void showProgressMessage(int messageResId) {
		if ((getActivity() == null) || (!isAdded()) || (getActivity().isFinishing())) {
			return;
		}
		fragmentCallbacks.setStatusMessage(false, getString(messageResId));
	}

	/**
	 * Only hides the keyboard through the host; no other progress UI changes here.
	 */
	@Override
	public void hideLoader() {
		if ((getActivity() == null) || (!isAdded()) || (getActivity().isFinishing())) {
			return;
		}
		fragmentCallbacks.hideKeyboard();
	}

	@Override
	public void showMessage(String message) {
		MessageUtils.showErrorMessage(getActivity(), message, true);
	}

	/**
	 * After 200 ms, hides the keyboard and shows the operation-canceled message.
	 */
	@Override
	public void showEmpty() {
		if ((getActivity() == null) || (!isAdded()) || (getActivity().isFinishing())) {
			return;
		}
		new Handler(Looper.myLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				hideLoader();
				MessageUtils.showMessage(getActivity(), getString(R.string.error_msg_operation_canceled), true);
			}
		}, 200);
	}

	/**
	 * A null or empty list counts as a failure. The dialog it opens sends the user back once it is
	 * dismissed.
	 */
	@Override
	public void showBanks(List<PaymentOption> paymentOptions) {
		if ((getActivity() == null) || (!isAdded()) || (getActivity().isFinishing())) {
			return;
		}
		if (paymentOptions != null && paymentOptions.size() > 0) {
			applyPaymentOptions(paymentOptions);
		}
		else{
			hideLoader();
			showMessageDialog(getString(R.string.label_something_went_wrong));
		}
	}

	/**
	 * Shows a one-button message with no title. Whether the user taps OK or cancels, back is
	 * pressed on the host 400 ms later, leaving this screen. The activity is checked again inside
	 * the delay because the fragment may have detached in the meantime.
	 */
	private void showMessageDialog(String errorMsg) {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = View.inflate(getActivity(), R.layout.dialog_signle_button_layout, null);

		TextView headerText = (TextView) view.findViewById(R.id.single_btn_dialog_header);
		TextView message = (TextView) view.findViewById(R.id.single_btn_dialog_message);
		TextView singleBtnDialogBtn = (TextView) view.findViewById(R.id.single_btn_dialog_btn);

		headerText.setVisibility(View.GONE);
		message.setText(errorMsg);
		singleBtnDialogBtn.setText(getString(R.string.btn_ok));

		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				new Handler(Looper.myLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {
						if (getActivity() != null) {
							getActivity().onBackPressed();
						}
					}
				}, 400);
			}
		});
		singleBtnDialogBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				new Handler(Looper.myLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {
						if (getActivity() != null) {
							getActivity().onBackPressed();
						}
					}
				}, 400);
			}
		});

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;
		UiUtils.setRoundedBackgroundColor(UiUtils.getColor(getActivity(), R.color.citrus_white), view, getActivity());
		dialog.setContentView(view);
		dialog.show();
	}

	/**
	 * Only records the flag. applyPaymentOptions and the click handlers read it, so its value when
	 * the options arrive decides whether the wallet checkbox is active.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		if ((getActivity() == null) || (!isAdded()) || (getActivity().isFinishing())) {
			return;
		}

		walletEnabled = enabled;
	}

	/**
	 * Opens the bank-list dialog with this fragment as its target and passes the current state of
	 * the wallet checkbox.
	 */
	public void showBankPicker() {
		if ((getActivity() == null) || (!isAdded()) || (getActivity().isFinishing())) {
			return;
		}
		boolean wallet = walletCheckbox.isChecked();
		BankListDialogFragment fragment =
				BankListDialogFragment.newInstance(ANALYTICS, payAmount, wallet);
		fragment.setTargetFragment(this, 4889);
		fragment.show(getFragmentManager(), "DialogBankListFragment $ ");
	}

	/**
	 * Replaces this screen with the add-card form. Passes whether a wallet share can apply (a
	 * balance exists and the box is ticked) as well as the raw useWallet flag.
	 */
	@Override
	public void onAddNewCardClicked() {
		if ((getActivity() == null) || (!isAdded()) || (getActivity().isFinishing())) {
			return;
		}

		fragmentCallbacks.replaceFragment(AddCardFragment.newInstance(ANALYTICS, payAmount, false, false, isWalletPaymentReady(), useWallet), 1);
	}

	@Override
	public void onFetchError(CitrusError error) {
		handleError(error);
	}

	@Override
	public void onResetError(CitrusError error) {
		MessageUtils.showMessage(getActivity(), error.getMessage(), true);
	}

	@Override
	public void onValidationError(CitrusError error) {
		AppLogger.getInstance().logDebug("QuickPayFragment$ Could not process " + error.getMessage());

		MessageUtils.showMessage(getActivity(), error.getMessage(), true);
	}


	/**
	 * Shows the string resource as a toast through the host; no bank is selected here.
	 */
	@Override
	public void selectBank(int messageId) {
		if ((getActivity() == null) || (!isAdded()) || (getActivity().isFinishing())) {
			return;
		}
		fragmentCallbacks.showToast(getString(messageId));

	}

	@Override
	public void onRefundError(CitrusError error) {
		if ((getActivity() == null) || (!isAdded()) || (getActivity().isFinishing())) {
			return;
		}
		MessageUtils.showMessage(getActivity(), error.getMessage(), true);
	}

	/**
	 * Handles a link failure. Clears the host's hasFlag as setLoading does, then runs the shared
	 * error handling. Unlike most callbacks it checks only isAdded.
	 */
	@Override
	public void onPaymentError(CitrusError error) {
		if (!isAdded()) return;
		((BaseActivity) getActivity()).hasFlag = false;
		AppLogger.getInstance().logDebug("QuickPayFragment$ Link User failure " + error.getMessage());

		handleError(error);
	}

	/**
	 * Dims all three sections, which collapses open ones and makes their headers unclickable, then
	 * shows the message. A later applyPaymentOptions re-enables the card and bank sections.
	 */
	private void handleError(CitrusError error) {
		dimSavedCardSection();
		dimWalletSection();
		dimNetBankingSection();
		MessageUtils.showErrorMessage(getActivity(), error.getMessage(),true);
	}

	/**
	 * The dim and enable helpers change only alpha and clickability. Dimming also collapses an
	 * open section, while enabling leaves it closed.
	 */
	private void dimWalletSection() {
		setViewAlpha(walletBalanceHeader, 0.5f);
		walletBalanceHeader.setClickable(false);
		walletDetailsToggle.setClickable(false);
		walletCheckbox.setClickable(false);
	}

	private void dimNetBankingSection() {
		setViewAlpha(netBankingHeaderLayout, 0.5f);
		if (savedBanksExpander.isExpanded()) {
			savedBanksExpander.collapse();
		}
		netBankingHeaderLayout.setClickable(false);
		netBankingHeader.setClickable(false);
		savedBankArrow.setClickable(false);
	}

	private void dimSavedCardSection() {
		setViewAlpha(cardViewHeader, 0.5f);
		if(savedCardsExpander.isExpanded()) {
			savedCardsExpander.collapse();
		}
		cardViewHeader.setClickable(false);
		creditDebitHeader.setClickable(false);
		savedCardArrow.setClickable(false);
	}

	private void enableWalletSection() {
		setViewAlpha(walletBalanceHeader, 1.0f);
		walletBalanceHeader.setClickable(true);
		walletDetailsToggle.setClickable(true);
		walletCheckbox.setClickable(true);
	}

	/**
	 * The checkbox and the header stay clickable; only the details link stops responding.
	 */
	private void disableWalletToggle() {
		walletDetailsToggle.setClickable(false);
	}

	private void enableNetBankingSection() {
		setViewAlpha(netBankingHeaderLayout, 1.0f);
		netBankingHeaderLayout.setClickable(true);
		netBankingHeader.setClickable(true);
		savedBankArrow.setClickable(true);
	}

	private void enableSavedCardSection() {
		setViewAlpha(cardViewHeader, 1.0f);
		cardViewHeader.setClickable(true);
		creditDebitHeader.setClickable(true);
		savedCardArrow.setClickable(true);
	}

	private void setViewAlpha(View view, float alpha){
		view.setAlpha(alpha);
	}

	/**
	 * Stores the values under the keys onCreate reads back. The amount must be a numeric string,
	 * because onCreateView parses it.
	 */
	public static QuickPayFragment newInstance(String email, String mobile, String amount) {
		QuickPayFragment qpFragment = new QuickPayFragment();
		Bundle arguments = new Bundle();
		arguments.putString("email", email);
		arguments.putString("mobile", mobile);
		arguments.putString("payAmount", amount);
		qpFragment.setArguments(arguments);
		return qpFragment;
	}

	/**
	 * The fields are set only when arguments exist. onCreateView needs a numeric payAmount, so the
	 * fragment is meant to be built through newInstance.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			email = getArguments().getString("email");
			mobile = getArguments().getString("mobile");
			payAmount = getArguments().getString("payAmount");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_quick_pay, container, false);

		// Formats the amount text once, so every later Double.valueOf(payAmount) and new
		// Amount(payAmount) sees the formatted form.
		payAmount = UiUtils.formatAmount(Double.parseDouble(payAmount));

		// The presenter must exist before initializeSections, which starts the login through it.
		presenter = new QuickPayPresenter(getActivity(), this, CitrusClient.getInstance(getActivity()));

		hasWalletBalance = false;
		hasWalletResult = false;
		// Views are bound first because the next three calls use them. Saved cards stay hidden
		// until the options arrive.
		bindViews();
		hideSavedCards();
		setupViewPager();
		setupListeners();
		presenter.payAmount(new Amount(payAmount));
		//Set up initial view
		initializeSections();

		return rootView;
	}

	/**
	 * Applies the three PPConfig switches; a disabled section is hidden and made unclickable. With
	 * all three off there is nothing to pay with, so 300 ms later the one-button dialog leaves the
	 * screen. Otherwise the verify-and-login flow starts, and its replies end in showBanks or an
	 * error callback.
	 */
	private void initializeSections() {
		PPConfig ppConfig = PPConfig.getInstance();

		if (ppConfig.isDisableNetBanking()) {
			savedBanksSection.setVisibility(View.GONE);
			dimNetBankingSection();
		} else {
			savedBanksSection.setVisibility(View.VISIBLE);
			enableNetBankingSection();
		}

		if (ppConfig.isDisableWallet()) {
			walletBalanceLayout.setVisibility(View.GONE);
			dimWalletSection();
		} else {
			walletBalanceLayout.setVisibility(View.VISIBLE);
			enableWalletSection();
		}

		if (ppConfig.isDisableSavedCards()) {
			savedCardSection.setVisibility(View.GONE);
			dimSavedCardSection();
		} else {
			savedCardSection.setVisibility(View.VISIBLE);
			enableSavedCardSection();
		}

		if(ppConfig.isDisableWallet() && ppConfig.isDisableSavedCards() && ppConfig.isDisableNetBanking()){
			new Handler(Looper.myLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					showMessageDialog(getString(R.string.quickpay_msg_all_section_disabled));

				}
			}, 300);
		}else {
			showProgressMessage(R.string.progress_msg_verifying_user_details);
			presenter.validateAndLogin(email, mobile, payAmount);
		}
	}

	/**
	 * useWallet follows every checked change, including setChecked calls made from code. Labels
	 * refresh only through the click listener, which fires on a user tap, so code that changes the
	 * box itself must refresh the labels where they matter.
	 */
	private void setupListeners() {
		addNewCardText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ((getActivity() == null) || (!isAdded()) || (getActivity().isFinishing())) {
					return;
				}
				onAddNewCardClicked();
			}
		});
		walletDetailsToggle.setOnClickListener(this);
		cardViewHeader.setOnClickListener(this);
		netBankingHeaderLayout.setOnClickListener(this);
		quickPayButton.setOnClickListener(this);
		walletCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				useWallet = isChecked;
			}
		});
		walletCheckbox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isChecked = ((AppCompatCheckBox)v).isChecked();
				updatePaymentLabels(isChecked);
			}
		});
		walletBalanceHeader.setOnClickListener(this);
		savedCardPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			// Waits 200 ms for the page to settle. Then moves the highlight from the previous page
			// to the new one and records the position for the next change.
			@Override
			public void onPageSelected(final int position) {
				new Handler(Looper.myLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {
						onCardSelected(position, selectedPosition);
						selectedPosition = position;
					}
				},200);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * Keeps three pages alive on each side and lets neighbouring pages show through, using no
	 * clipping and a small negative margin. Setup failures are logged, not thrown.
	 */
	private void setupViewPager() {
		try {
			/*Initialises view pager*/
			savedCardPager.setOffscreenPageLimit(3);
			savedCardPager.setClipChildren(false);
			savedCardPager.setPageMargin(-5);
			savedCardPager.setPageTransformer(true, new ScalePageTransformer());

		} catch (Exception ex) {
			AppLogger.getInstance().logException("Exception", ex);
		}

	}

	/**
	 * State before the options arrive: the pager and indicator are gone, and the add-card item is
	 * invisible but still takes space.
	 */
	private void hideSavedCards() {
		savedCardContainer.setVisibility(View.GONE);
		addNewCardItem.setVisibility(View.INVISIBLE);
		pageIndicator.setVisibility(View.GONE);
	}

	/**
	 * Used when there are no saved cards. The pager and indicator stay invisible but keep their
	 * space, and only the add-card item shows.
	 */
	private void showSavedCards() {
		savedCardContainer.setVisibility(View.INVISIBLE);
		pageIndicator.setVisibility(View.INVISIBLE);
		addNewCardItem.setVisibility(View.VISIBLE);
	}


	/**
	 * A bank chosen as a NetbankingOption goes straight to the host as the chosen option.
	 */
	@Override
	public void onBankSelected(NetbankingOption netbankingOption) {
		if ((getActivity() == null) || (!isAdded()) || (getActivity().isFinishing())) {
			return;
		}
		fragmentCallbacks.onOptionChosen(netbankingOption);
	}

	/**
	 * Stored for payFromWallet, where its wallet flags take the place of the local ones.
	 */
	@Override
	public void showDistribution(PaymentDistribution distribution) {
		paymentDistribution = distribution;
	}

	@Override
	public void onBankError(CitrusError error) {
		paymentDistribution = null;
	}

	/**
	 * Handles a bank chosen with or without a wallet split. After 200 ms it picks the wallet share
	 * the same way the pay button does: partialWalletAmount for a split with a share, otherwise
	 * the whole walletBalance. A split goes through payWithBankAndWallet; otherwise it is plain
	 * net banking. When offline it shows the network message.
	 */
	@Override
	public void onBankSelected(final NetbankingOption option, final boolean split) {
		if((((BaseActivity)getActivity()).isNetworkAvailable(getActivity()))){
			new Handler(Looper.myLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					double partialPayAmount = 0;
					if(partialWalletAmount != 0 && cashSplit){
						partialPayAmount = partialWalletAmount;
					}else{
						partialPayAmount = walletBalance;
					}
					if(split) {
						Amount amount = new Amount(payAmount);
						payWithBankAndWallet(amount, option, partialPayAmount);
					}else{
						payWithNetbanking(option);
					}
				}
			},200);
		}else {
			showNetworkError();
		}
	}

	/**
	 * With a bank, the presenter pays the full amount with that bank, and useWallet is passed for
	 * both wallet flags. Without a bank, paying from the wallet alone needs a share strictly
	 * greater than payAmount; an equal share gets the message instead.
	 */
	private void payWithBankAndWallet(Amount amount, NetbankingOption option, double partialWalletAmount) {
		if(option!=null){
			presenter.payWithOption(amount, CitrusFlowManager.billGenerator,option,useWallet,useWallet);
		}else{
			if (partialWalletAmount != 0 && partialWalletAmount > Double.valueOf(payAmount)){
				presenter.payWithOption(amount, CitrusFlowManager.billGenerator,null,useWallet,useWallet);
			}else{
				MessageUtils.showErrorMessage(getActivity(),"Wallet Doesn't have sufficient balance to pay \n Please Select Bank first",false);
			}
		}
	}

	/**
	 * Page 0 stands for no saved card, so page n maps to savedCardOptions[n-1]; page 2, for
	 * example, selects the second card. Pages are found by a view tag equal to their position. A
	 * page that isn't built gets no highlight change, but the selection still updates.
	 */
	@Override
	public void onCardSelected(int selectedItemPosition, int lastSelectedItemPosition) {
		if ((getActivity() == null) || (!isAdded()) || (getActivity().isFinishing())) {
			return;
		}
		int cardPosition = selectedItemPosition - 1;
		if(savedCardPager!=null){
			if (lastSelectedItemPosition != -1) {
				RelativeLayout prevLayout = (RelativeLayout) savedCardPager.findViewWithTag(lastSelectedItemPosition);
				if (prevLayout != null) {
					prevLayout.findViewById(R.id.highlight_view_saved_card).setVisibility(View.INVISIBLE);
				}
			}

			RelativeLayout rLayout = (RelativeLayout) savedCardPager.findViewWithTag(selectedItemPosition);
			if(selectedItemPosition==0){
				selectedOption = null;
				noSavedCards = true;
			}else{
				selectedOption = savedCardOptions.get(cardPosition);
				noSavedCards = false;
			}
			if (rLayout != null) {
				rLayout.findViewById(R.id.highlight_view_saved_card).setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Turns the option list into screen state. It keeps the last option of each wallet kind and
	 * collects cards in order. It sets wallet labels and shares, re-enables cards and banks and
	 * fills the pager. After 150 ms it settles the wallet lock and payableAmount.
	 */
	private void applyPaymentOptions(List<PaymentOption> options) {
		savedCardOptions = new ArrayList<>();
		CitrusCash citrusCash = null;
		MVCOption mvcPaymentOption = null;
		for (PaymentOption option : options) {
			if (option instanceof CitrusCash) {
				citrusCash = (CitrusCash) option;
			} else if (option instanceof CardOption) {
				savedCardOptions.add(option);
			} else if (option instanceof MVCOption) {
				mvcPaymentOption = (MVCOption) option;
			}
		}
		mvcAvailable = false;
		citrusCashAvailable = false;


		// Each wallet adds its max balance into walletBalance. A wallet with no option has its row
		// hidden.
		if (citrusCash != null) {
			Amount maxCitrusBalance = citrusCash.getMaxBalance();
			citrusBalanceLabel.setText(getString(R.string.citrus_balance_inner_label, UiUtils.formatAmount(maxCitrusBalance.getValueAsDouble())));
			walletBalance += maxCitrusBalance.getValueAsDouble();
			citrusCashAvailable = Double.compare(maxCitrusBalance.getValueAsDouble(), 0.0) > 0;
		} else {
			processNoCitrusBalance();
		}

		if (mvcPaymentOption != null) {
			Amount maxMerchantBalance = mvcPaymentOption.getMaxBalance();
			merchantBalanceLabel.setText(getString(R.string.merchant_balance_inner_label, "MVC", UiUtils.formatAmount(maxMerchantBalance.getValueAsDouble())));
			walletBalance += maxMerchantBalance.getValueAsDouble();
			mvcAvailable = Double.compare(maxMerchantBalance.getValueAsDouble(), 0.0) > 0;
		} else {
			processNoMerchantBalance();
		}

		// The split runs only when an MVCOption exists. If the MVC balance is strictly below the
		// amount, its formatted balance is used as its share and CitrusCash covers the rest. If
		// the CitrusCash balance is also strictly below that rest, all of it is used and cashSplit
		// is set. Example: amount 100, MVC 30 and cash 50 give shares 30 and 50,
		// partialWalletAmount 80 and cashSplit true. With cash 90 instead, the cash row shows 70
		// and cashSplit stays false.
		if (citrusCashAvailable || mvcAvailable) {
			hasWalletBalance = true;
			partialWalletAmount = 0;
			cashSplit = false;
			double remainingBalance = 0.0;
			String txtMVC = balanceText(0);
			String txtCC = balanceText(0);
			double payAmountRef = Double.valueOf(payAmount);
			if (mvcPaymentOption != null) {
				double mvcBalance = mvcPaymentOption.getMaxBalance().getValueAsDouble();
				if (Double.compare(mvcBalance, payAmountRef) <= 0 && Double.compare(mvcBalance, payAmountRef) != 0) {

					double mvcShare = Double.valueOf(UiUtils.formatAmountFloor(mvcBalance));
					remainingBalance = payAmountRef - mvcShare;
					partialWalletAmount += mvcShare;
					cashSplit = false;
					txtMVC = balanceText(mvcShare);
					if (citrusCash != null) {
						double citrusBalance = citrusCash.getMaxBalance().getValueAsDouble();
						if (Double.compare(citrusBalance, remainingBalance) <= 0 && Double.compare(citrusBalance, remainingBalance) != 0){
							double citrusCashShare = Double.valueOf(UiUtils.formatAmountFloor(citrusBalance));
							partialWalletAmount += citrusCashShare;
							txtCC = balanceText(citrusCashShare);
							cashSplit = true;
						}else{
							txtCC = balanceText(remainingBalance);
						}
					}
				}else{
						// The MVC balance equals or exceeds the amount, so it covers everything
						// and the cash row shows zero.
						txtMVC = balanceText(payAmountRef);
						txtCC = balanceText(0);
				}
				AppLogger.getInstance().logDebug("TotalPayable Amount : "+ partialWalletAmount);
				merchantBalance.setText(txtMVC);
				citrusBalance.setText(txtCC);
			}else {
				merchantBalance.setText(txtMVC);
				citrusBalance.setText(txtCC);
			}
			showWalletBalance();
			int textColor;
			// When the wallet is enabled and holds any balance, the box starts ticked, and the
			// labels are refreshed here because setChecked does not fire the click listener.
			// Otherwise the box is unticked, disabled and greyed.
			if (walletEnabled) {
				walletCheckbox.setClickable(true);
				walletDetailsToggle.setClickable(true);
				walletCheckbox.setEnabled(true);
				if(walletBalance!=0){
					walletCheckbox.setChecked(true);
					updatePaymentLabels(true);
				}
				textColor = Color.BLACK;
			} else {
				walletCheckbox.setClickable(false);
				walletDetailsToggle.setClickable(false);
				walletCheckbox.setChecked(false);
				walletCheckbox.setEnabled(false);
				textColor = Color.DKGRAY;
			}
			walletCheckbox.setTextColor(textColor);
			citrusBalance.setTextColor(textColor);
			citrusBalanceLabel.setTextColor(textColor);
			merchantBalance.setTextColor(textColor);
			merchantBalanceLabel.setTextColor(textColor);
		} else {
			hasWalletBalance = false;
		}

		// Cards and banks become usable again, even after handleError dimmed them earlier.
		enableSavedCardSection();
		enableNetBankingSection();

		// With no cards, only the add-card item shows. Otherwise the pager starts on page 1, the
		// first saved card, since page 0 stands for none.
		if (savedCardOptions.size() == 0) {
			showSavedCards();
			noSavedCards = true;
		} else {
			SavedCardPagerAdapter pagerAdapter = new SavedCardPagerAdapter(getActivity(), savedCardOptions, this);
			savedCardPager.setAdapter(pagerAdapter);
			pageIndicator.setViewPager(savedCardPager);
			savedCardPager.setCurrentItem(1);
			pageIndicator.setVisibility(View.VISIBLE);
			savedCardContainer.setVisibility(View.VISIBLE);
			noSavedCards = false;
		}

		// The cards expander is measured on every call, but the banks expander only on the first.
		savedCardsExpander.initLayout();
		if (!bankSectionInitialized) {
			savedBanksExpander.initLayout();
			bankSectionInitialized = true;
		}

		// After 150 ms the expand listeners are attached and payableAmount is decided. For an
		// enabled wallet with a balance and a split, the rest after partialWalletAmount is payable
		// (100 minus 80 gives 20). Without a split, the rest after walletBalance is payable (100
		// minus 40 gives 60). When the wallet covers everything, the block returns with the
		// sections still closed. For a non-enabled wallet the full amount is payable, and the
		// wallet is locked if it is empty.
		new Handler(Looper.myLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				hideLoader();
				setupExpandListeners();
				if (walletEnabled) {
					if (Double.compare(walletBalance, 0.0) > 0) {
						setWalletLocked(false);
						if(PPConfig.getInstance().isDisableWallet()){
							dimWalletSection();
							expandSavedSections();
						}else {
							enableWalletSection();
						}
						if (cashSplit) {
							// A split with a zero share counts as no wallet: the box is unticked
							// and the full amount is payable.
							if (partialWalletAmount == 0) {
								payableAmount = Double.valueOf(payAmount);
								walletCheckbox.setChecked(false);
								updatePaymentLabels(false);
								hasWalletBalance=false;
								expandSavedSections();
							} else if (Double.compare(partialWalletAmount, Double.valueOf(payAmount)) < 0) {
								payableAmount = Double.valueOf(payAmount) - partialWalletAmount;
								expandSavedSections();
							}
						} else if (Double.compare(walletBalance, Double.valueOf(payAmount)) < 0) {
							payableAmount = Double.valueOf(payAmount) - walletBalance;
							expandSavedSections();
						}
						AppLogger.getInstance().logDebug("amount_diff : " + payableAmount);
						return;
					} else {
						disableWalletToggle();
						setWalletLocked(true);
					}
				} else {
					payableAmount = Double.valueOf(payAmount);
					if (Double.compare(walletBalance, 0.0) <= 0) {
						setWalletLocked(true);
					}
					disableWalletToggle();
				}
				expandSavedSections();
			}
		}, 150);
		// These lines run right away, before the delayed block above. So when config disables the
		// wallet, that block sees walletEnabled as false and takes its no-wallet branch.
		if(PPConfig.getInstance().isDisableWallet()){
			walletEnabled = false;
			useWallet=false;
		}
	}

	/**
	 * True only when some wallet has a positive balance and the box is ticked.
	 */
	public boolean isWalletPaymentReady() {
		return hasWalletBalance && useWallet;
	}

	private void processNoMerchantBalance() {
		merchantWalletLayout.setVisibility(View.GONE);
	}

	private void processNoCitrusBalance() {
		citrusWalletLayout.setVisibility(View.GONE);
	}

	/**
	 * The checkbox label shows the combined balance of both wallets, not the share applied.
	 */
	private void showWalletBalance() {
		walletBalanceHeader.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.citrus_white));
		walletCheckbox.setVisibility(View.VISIBLE);
		walletCheckbox.setText(getString(R.string.label_citrus_wallet_rs500, UiUtils.formatAmount(walletBalance)));
		walletDetailsToggle.setVisibility(View.VISIBLE);
	}

	/**
	 * Recomputes payableAmount and the header texts for the checkbox state. When ticked, a split
	 * shows the rest after partialWalletAmount, or the full amount for a zero share. A non-split
	 * wallet that falls short shows the rest after walletBalance, and one that covers everything
	 * gets plain labels. When unticked, the full amount applies, the share rows hide except for a
	 * zero-share split, and open wallet details collapse.
	 */
	private void updatePaymentLabels(boolean isChecked) {
		if (isChecked) {
			merchantBalance.setVisibility(View.VISIBLE);
			citrusBalance.setVisibility(View.VISIBLE);
			if (cashSplit) {
				if (partialWalletAmount == 0) {
					payableAmount = Double.valueOf(payAmount);
					updatePayableLabels(payableAmount, false);
				}else {
					payableAmount = Double.valueOf(payAmount) - partialWalletAmount;
					updatePayableLabels(payableAmount, true);
				}
			} else if (Double.compare(Double.valueOf(payAmount), walletBalance) > 0) {
				payableAmount = Double.valueOf(payAmount) - walletBalance;
				updatePayableLabels(payableAmount, true);
			}else{
				netBankingHeader.setText(getString(R.string.label_netBanking_header));
				creditDebitHeader.setText(getString(R.string.label_credit_debit_header));
				savedBankHeader.setText(getString(R.string.label_pay_using));
				savedCardHeader.setText(getString(R.string.label_pay_using));
			}
		} else {
			merchantBalance.setVisibility(cashSplit &&(Double.compare(partialWalletAmount,0) == 0) ? View.VISIBLE : View.GONE);
			citrusBalance.setVisibility(cashSplit &&(Double.compare(partialWalletAmount,0) == 0) ? View.VISIBLE : View.GONE);
			savedBankHeader.setText(getString(R.string.label_pay_using));
			savedCardHeader.setText(getString(R.string.label_pay_using));
			payableAmount = Double.valueOf(payAmount);
			if(savedCardsExpander.isExpanded()){
				netBankingHeader.setText(getString(R.string.label_netBanking_header));
				creditDebitHeader.setText(getString(R.string.label_credit_debit_rs,UiUtils.formatAmount(payableAmount)));
			}else if(savedBanksExpander.isExpanded()){
				creditDebitHeader.setText(getString(R.string.label_credit_debit_header));
				netBankingHeader.setText(getString(R.string.label_netBanking_rs,UiUtils.formatAmount(payableAmount)));
			}
			if(walletDetailsExpander.isExpanded()){
				walletDetailsExpander.toggle();
			}
		}
	}

	/**
	 * Puts the amount into the header of the open section, with cards taking priority over banks,
	 * and resets the other header. payBalance chooses the pay-balance wording for both
	 * saved-section headers.
	 */
	private void updatePayableLabels(double amount, boolean payBalance) {
		if(savedCardsExpander.isExpanded()){
			netBankingHeader.setText(getString(R.string.label_netBanking_header));
			creditDebitHeader.setText(getString(R.string.label_credit_debit_rs,UiUtils.formatAmount(amount)));
		}else if(savedBanksExpander.isExpanded()){
			creditDebitHeader.setText(getString(R.string.label_credit_debit_header));
			netBankingHeader.setText(getString(R.string.label_netBanking_rs,UiUtils.formatAmount(amount)));
		}
		if (payBalance) {
			savedBankHeader.setText(getString(R.string.label_pay_balance_using));
			savedCardHeader.setText(getString(R.string.label_pay_balance_using));
		} else {
			savedBankHeader.setText(getString(R.string.label_pay_using));
			savedCardHeader.setText(getString(R.string.label_pay_using));
		}
	}

	/**
	 * Builds a full-access login for the stored mobile and email, without the SDK's login dialog,
	 * and hands it to the presenter.
	 */
	public void startLogin(int requestCode) {
		AccessType accessType = AccessType.FULL;
		CitrusLoginApi citrusLoginApi = new CitrusLoginApi.Builder(getActivity())
				.mobile(mobile)
				.email(email)
				.accessType(accessType)
				.showLoginDialog(false)
				.build();
		presenter.loginUser(citrusLoginApi);
	}

	/**
	 * Share text used in both wallet rows.
	 */
	private String balanceText(double amount) {
		return getString(R.string.rs_balance, UiUtils.formatAmount(amount));
	}

	/**
	 * The host must implement PaymentView. A failed cast is rethrown with a message naming the
	 * activity.
	 */
	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		try {
			fragmentCallbacks = (PaymentView) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement FragmentCallbacks");
		}
	}

	/**
	 * Looks up the views, sets the fixed texts and puts the expanders in their starting states.
	 * The checkbox tint is light grey when disabled and the host's theme colour when enabled.
	 */
	private void bindViews() {

		walletBalanceLayout = (LinearLayout)rootView.findViewById(R.id.layout_wallet_view_user_balance);
		savedCardSection = (LinearLayout)rootView.findViewById(R.id.layout_wallet_view_saved_card);
		savedBanksSection = (LinearLayout)rootView.findViewById(R.id.layout_wallet_view_saved_banks);

		savedCardHeader = (TextView) rootView.findViewById(R.id.label_saved_card_header);
		savedBankHeader = (TextView) rootView.findViewById(R.id.label_saved_bank_header);
		TextView amountText = (TextView) rootView.findViewById(R.id.quick_pay_balance);
		quickPayButton = (CustomDrawableTextView) rootView.findViewById(R.id.btn_pay_quick_pay);

		amountText.setText(getString(R.string.quick_pay_amount, payAmount));

		quickPayButton.setText(getString(R.string.quick_pay_amount_now));

		savedBankArrow = (ImageView) rootView.findViewById(R.id.saved_bank_option_enable);
		savedBankArrow.setVisibility(View.INVISIBLE);
		savedBankArrow.setOnClickListener(this);

		savedCardArrow = (ImageView) rootView.findViewById(R.id.saved_card_option_enable);
		savedCardArrow.setVisibility(View.INVISIBLE);
		savedCardArrow.setOnClickListener(this);

		creditDebitHeader = (TextView) rootView.findViewById(R.id.header_credit_debit_section);
		creditDebitHeader.setOnClickListener(this);
		netBankingHeader = (TextView) rootView.findViewById(R.id.header_net_banking_section);
		netBankingHeader.setOnClickListener(this);

		// Both arrows share one checkmark drawable, tinted with the primary colour as both the
		// multiply and the add term.
		Drawable drawable = ContextCompat.getDrawable(getActivity(),R.drawable.ic_done_black_24dp);
		drawable.setColorFilter(new LightingColorFilter(UiUtils.getPrimaryColor(getActivity()),
				UiUtils.getPrimaryColor(getActivity())));

		savedCardArrow.setImageDrawable(drawable);
		savedBankArrow.setImageDrawable(drawable);
		fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fadein);
		fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fadeout);
		// Fill-after keeps each arrow in its animation's end state once the animation has run.
		fadeInAnimation.setFillAfter(true);
		fadeOutAnimation.setFillAfter(true);

		merchantWalletExpander = (ExpandableRelativeLayout) rootView.findViewById(R.id.expandableLayout2_header);
		savedBanksHeaderExpander = (ExpandableRelativeLayout) rootView.findViewById(R.id.expandableLayout3_header);
		// toggle flips whatever state the layout starts in, so the starting state of these three
		// expanders depends on the XML.
		merchantWalletExpander.toggle();
		savedBanksHeaderExpander.toggle();
		savedBanksExpander = (ExpandableLinearLayout) rootView.findViewById(R.id.expandableLayout3);
		savedBanksExpander.collapse();
		walletDetailsToggle = (TextView) rootView.findViewById(R.id.tv_show_wallet_details);
		walletDetailsExpander = (ExpandableRelativeLayout) rootView.findViewById(R.id.expandableLayout1);
		walletDetailsExpander.toggle();
		walletCheckbox = (AppCompatCheckBox) rootView.findViewById(R.id.checkbox_citrus_wallet);
		walletBalanceHeader = (RelativeLayout) rootView.findViewById(R.id.layout_wallet_view_user_balance_header);
		cardViewHeader = (RelativeLayout) rootView.findViewById(R.id.layout_cardView_header);
		netBankingHeaderLayout = (RelativeLayout) rootView.findViewById(R.id.layout_netBankView_header);

		savedCardsExpander = (ExpandableLinearLayout)rootView.findViewById(R.id.expandableLayout2);
		savedCardsExpander.collapse();
		savedCardContainer = (LinearLayout) rootView.findViewById(R.id.saved_card_layout);
		PagerContainer container = (PagerContainer) rootView.findViewById(R.id.container_pager_saved_card);
		container.setBackgroundColor(Color.WHITE);

		savedCardPager = (WrapContentHeightViewPager) rootView.findViewById(R.id.viewpager_saved_card);
		savedCardPager.setBackgroundColor(Color.WHITE);

		pageIndicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator_pager_saved_card);

		addNewCardItem = (CardView) rootView.findViewById(R.id.add_new_card_itemView);

		addNewCardText = (TextView) rootView.findViewById(R.id.add_new_card);

		merchantWalletLayout = (RelativeLayout) rootView.findViewById(R.id.user_merchant_wallet_layout);
		merchantBalanceLabel = (TextView) rootView.findViewById(R.id.merchant_balance_label);
		merchantBalance = (TextView) rootView.findViewById(R.id.merchant_balance);

		citrusWalletLayout = (RelativeLayout) rootView.findViewById(R.id.user_citrus_wallet_layout);
		citrusBalanceLabel = (TextView) rootView.findViewById(R.id.citrus_balance_label);
		citrusBalance = (TextView) rootView.findViewById(R.id.citrus_balance);

		ColorStateList colorStateList = new ColorStateList(
				new int[][]{
						new int[]{-android.R.attr.state_enabled}, //disabled
						new int[]{android.R.attr.state_enabled} //enabled
				},
				new int[]{
						Color.LTGRAY //disabled
						, ((CitrusUIActivity)getActivity()).getThemeColor() //enabled
				}
		);

		walletCheckbox.setSupportButtonTintList(colorStateList);

		// The grid shows a fixed list of seven banks, and a tap reaches onBankSelected(BankCID).
		AutoFitRecyclerView bankListRecyclerView = (AutoFitRecyclerView) rootView.findViewById(R.id.recycler_view);
		bankListRecyclerView.setHasFixedSize(true);
		ArrayList<BankCID> netbankingOptions = new ArrayList<>();
		netbankingOptions.add(BankCID.AXIS);
		netbankingOptions.add(BankCID.ICICI_BANK);
		netbankingOptions.add(BankCID.HDFC_BANK);
		netbankingOptions.add(BankCID.UNION_BANK_OF_INDIA);
		netbankingOptions.add(BankCID.KOTAK_MAHINDRA_BANK);
		netbankingOptions.add(BankCID.FEDERAL_BANK);
		netbankingOptions.add(BankCID.SBI_BANK);

		bankAdapter = new BankListAdapter(getActivity(), netbankingOptions, this);
		bankListRecyclerView.setAdapter(bankAdapter);


	}

	/**
	 * Opens the cards section. The banks section opens only when config disables saved cards. If
	 * both are disabled, nothing opens.
	 */
	private void expandSavedSections() {
		if(!PPConfig.getInstance().isDisableSavedCards()){
			merchantWalletExpander.expand();
			savedCardsExpander.expand();
		}else if(!PPConfig.getInstance().isDisableNetBanking()){
			savedBanksExpander.expand();
			savedBanksHeaderExpander.expand();
		}
	}

	/**
	 * Mirrors expandSavedSections, but toggles the header expanders, so it assumes they are open.
	 * Its callers reach it only while savedCardsExpander is expanded.
	 */
	private void collapseSavedSections() {
		if(!PPConfig.getInstance().isDisableSavedCards()){
			merchantWalletExpander.toggle();
			savedCardsExpander.collapse();
		}else if(!PPConfig.getInstance().isDisableNetBanking()){
			savedBanksExpander.collapse();
			savedBanksHeaderExpander.toggle();
		}
	}

	/**
	 * Toggles the banks header, so it assumes the banks section is open. Both callers check that
	 * first.
	 */
	private void collapseBankSections(){
		savedBanksExpander.collapse();
		savedBanksHeaderExpander.toggle();
	}

	/**
	 * Called only from the delayed block in applyPaymentOptions, so header text updates on open
	 * and close start once the options have loaded. The tag strings must match the ones checked in
	 * ExpandCollapseListener.
	 */
	private void setupExpandListeners() {

		walletDetailsExpander.setListener(new ExpandCollapseListener(walletDetailsToggle));
		savedCardsExpander.setListener(new ExpandCollapseListener(savedCardArrow,"saved_Cards"));
		savedBanksExpander.setListener(new ExpandCollapseListener(savedBankArrow,"saved_banks"));

	}

	/**
	 * Routes taps. The details link toggles the wallet details. The wallet header does the same,
	 * or starts the login flow when the wallet isn't enabled. Each card or bank header opens its
	 * own section and closes the other one. The pay button picks a payment path.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_show_wallet_details) {
			walletDetailsExpander.toggle();
		} else if (id == R.id.layout_wallet_view_user_balance_header) {
			if (walletEnabled) {
				walletDetailsExpander.toggle();
			} else {
				startLogin(12120);
			}
		} else if (id == R.id.layout_cardView_header || id == R.id.saved_card_option_enable
				|| id == R.id.header_credit_debit_section) {
			// Tapping a section header collapses the other open section and toggles its own.
			if(savedBanksExpander.isExpanded()){
				collapseBankSections();
			}
			if (savedCardsExpander.isExpanded()) {
				collapseSavedSections();
			} else {
				merchantWalletExpander.expand();
				savedCardsExpander.expand();
			}
		} else if (id == R.id.layout_netBankView_header || id == R.id.saved_bank_option_enable
				|| id == R.id.header_net_banking_section) {
			if(savedCardsExpander.isExpanded()){
				collapseSavedSections();
			}
			if (savedBanksExpander.isExpanded()) {
				collapseBankSections();
			} else {
				savedBanksExpander.expand();
				savedBanksHeaderExpander.expand();
			}
		} else if (id == R.id.btn_pay_quick_pay) {
			// Ignore repeated taps within one second
			long lastClickTime = SystemClock.elapsedRealtime();
			if (lastClickTime - lastTimeStampe < 1000) {
				return;
			} else {
				lastTimeStampe = lastClickTime;
			}
			// The wallet share is chosen as in onBankSelected. Example: amount 100 and
			// walletBalance 120 with no split gives 120, enough for payFromWallet. With 40 and the
			// cards section open, the card path pays the rest.
			if((((BaseActivity)getActivity()).isNetworkAvailable(getActivity()))){
				Amount amount = new Amount(payAmount);
				double partialPayAmount = 0;
				if(partialWalletAmount!=0 && cashSplit){
					partialPayAmount = partialWalletAmount;
				}else{
					partialPayAmount = walletBalance;
				}
				// When walletEnabled is false, the wallet is ignored and the open section pays the
				// whole amount.
				if(walletEnabled) {
					useWallet = walletCheckbox.isChecked();
					if (hasWalletBalance && useWallet) {
						// Wallet-only payment needs the wallet share to cover payAmount.
						// With a smaller share, the tap falls through to the card/bank
						// combination paths.
						if (partialPayAmount != 0 && partialPayAmount >= Double.valueOf(payAmount)){
							payFromWallet(amount, partialPayAmount);
						}else {
							// Cards take priority over banks. With neither section open,
							// payFromWallet reports the shortfall.
							if (savedCardsExpander.isExpanded()) {
								payWithCardOrWallet(amount, partialPayAmount);
							} else if (savedBanksExpander.isExpanded()) {
								payWithBankAndWallet(amount, buildSelectedBankOption(), partialPayAmount);
							} else {
								payFromWallet(amount, partialPayAmount);
							}
						}
					} else {
						if (savedCardsExpander.isExpanded()) {
							payWithSelectedOption(amount);
						} else if (savedBanksExpander.isExpanded()) {
							payWithNetbanking(buildSelectedBankOption());
						} else {
							MessageUtils.showErrorMessage(getActivity(), "Please Select the option to Pay", false);
						}
					}
				}else{
					if (savedCardsExpander.isExpanded()) {
						payWithSelectedOption(amount);
					}else if (savedBanksExpander.isExpanded()) {
						payWithNetbanking(buildSelectedBankOption());
					}else {
						MessageUtils.showErrorMessage(getActivity(), "Please Select the option to Pay", false);
					}
				}
			}else {
				showNetworkError();
			}
		}
	}

	/**
	 * Pays the full amount with the chosen card. One-tap cards and MAESTRO cards go straight to
	 * the host; other cards need the CVV screen first. With no card chosen, having no saved cards
	 * opens the add-card screen, and otherwise the user is asked to pick one.
	 */
	private void payWithSelectedOption(Amount amount) {
		if (selectedOption != null) {
			CardOption cardOption = (CardOption) selectedOption;
			boolean _isOneTapPayment = CitrusClient.getInstance(getActivity()).isOneTapPaymentEnabledForCard(cardOption);
			if (_isOneTapPayment || cardOption.getCardScheme() == CardOption.CardScheme.MAESTRO) {
				fragmentCallbacks.showCardOption(cardOption);
			} else {
				String merchantTitleAmount = String.format(getString(R.string.load_amount_string), amount.getValueAsFormattedDouble("#.##"));
				fragmentCallbacks.replaceFragment(GetCvvFragment.newPaymentInstance(
						selectedOption, amount, merchantTitleAmount, useWallet, false, true, ANALYTICS),
						11);
			}
		} else {
			if (noSavedCards || (savedCardOptions!=null && savedCardOptions.size()==0)) {
				onAddNewCardClicked();
			} else {
				MessageUtils.showErrorMessage(getActivity(), "Please Select card first", false);
			}
		}
	}

	/**
	 * Card plus wallet. One-tap and MAESTRO cards go to the presenter with the useWallet flags;
	 * other cards open the CVV screen. With page 0 or an empty list, the add-card screen opens.
	 * With no card chosen at all, paying from the wallet alone needs a share strictly greater than
	 * payAmount.
	 */
	private void payWithCardOrWallet(Amount amount, double partialWalletAmount) {
		if (selectedOption != null) {
			CardOption cardOption = (CardOption) selectedOption;
			boolean _isOneTapPayment = CitrusClient.getInstance(getActivity()).isOneTapPaymentEnabledForCard(cardOption);
			if (_isOneTapPayment || cardOption.getCardScheme() == CardOption.CardScheme.MAESTRO) {
				presenter.payWithOption(new Amount(payAmount), CitrusFlowManager.billGenerator,cardOption,useWallet,useWallet);
			} else {
				String merchantTitleAmount = String.format(getString(R.string.load_amount_string), amount.getValueAsFormattedDouble("#.##"));
				fragmentCallbacks.replaceFragment(GetCvvFragment.newPaymentInstance(
						selectedOption, amount, merchantTitleAmount, useWallet, true, false, ANALYTICS),
						11);
			}
		} else {
			if (noSavedCards) {
				onAddNewCardClicked();
			} else {
				if (partialWalletAmount != 0 && partialWalletAmount > Double.valueOf(payAmount)){
					presenter.payWithOption(new Amount(payAmount), CitrusFlowManager.billGenerator,null,useWallet,useWallet);
				}else{
					MessageUtils.showErrorMessage(getActivity(), "Wallet Doesn't have sufficient balance to pay", false);
				}
			}
		}
	}

	/**
	 * Uses the stored distribution's wallet flags when one exists, and otherwise the availability
	 * flags from applyPaymentOptions. A wallet disabled by config, or a share below payAmount,
	 * only shows a message.
	 */
	private void payFromWallet(Amount amount,double partialWalletAmount) {
		if (PPConfig.getInstance().isDisableWallet()) {
			MessageUtils.showErrorMessage(getActivity(), "Selected Section is Disable for Payment", false);
		} else {
			// Same rule as the pay button: the wallet share must cover payAmount.
			if (partialWalletAmount != 0 && partialWalletAmount >= Double.valueOf(payAmount)) {
				if(paymentDistribution!=null) {
					presenter.paySplit(amount, paymentDistribution.isCitrusCashAvailable(), paymentDistribution.isMVCAvailable());
				}else {
					presenter.paySplit(amount, citrusCashAvailable, mvcAvailable);
				}
			}else {
				MessageUtils.showErrorMessage(getActivity(), "Wallet Doesn't have sufficient balance to pay", false);
			}
		}
	}

	/**
	 * A null option means no bank was chosen. When it comes from buildSelectedBankOption, that
	 * method has already shown its own message.
	 */
	private void payWithNetbanking(NetbankingOption selectedOption){
		if(selectedOption == null){
			MessageUtils.showErrorMessage(getActivity(),"Please Select Bank first",false);
		}else{
			presenter.validateNetbankingOption(selectedOption);
		}
	}

	/**
	 * Builds a new option from the tapped bank's name and CID, or returns null when no bank was
	 * tapped.
	 */
	private NetbankingOption buildSelectedBankOption(){
		NetbankingOption option = null;
		if (selectedBank!=null) {
			option = new NetbankingOption(selectedBank.getName(), selectedBank.getCID());
		}else{
			MessageUtils.showErrorMessage(getActivity(),"Please Select bank first",false);
		}
		return option;
	}

	/**
	 * Shows results held by the transaction callbacks, failure first. Each flag is cleared before
	 * showing, so a result appears once.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (hasPendingResult && pendingResult != null) {
			hasPendingResult = false;
			fragmentCallbacks.showResult(pendingResult, false, false);
		} else if (hasWalletResult && walletResult != null) {
			hasWalletResult = false;
			fragmentCallbacks.showResult(walletResult, false, false);
		}
	}

	/**
	 * Only stores the result; it is shown on the next onResume. Unlike the failure path, it stores
	 * the result even when the fragment is detached.
	 */
	@Override
	public void onTransactionSuccess(TransactionResponse transactionResponse) {
		AppLogger.getInstance().logDebug("QuickPayFragment$ Success wallet payment" + transactionResponse.getMessage());
		walletResult = new ResultModel(null, transactionResponse);
		hasWalletResult = true;
	}

	@Override
	public void onTransactionFailure(TransactionResponse transactionResponse) {
		if ((getActivity() == null) || (!isAdded()) || (getActivity().isFinishing())) {
			return;
		}
		pendingResult = new ResultModel(null, transactionResponse);
		hasPendingResult = true;
	}

	@Override
	public void onRetry() {
		if ((getActivity() == null) || (!isAdded()) || (getActivity().isFinishing())) {
			return;
		}
		MessageUtils.showMessage(getActivity(), getString(R.string.msg_payment_optn_not_supported), true);
	}

	@Override
	public void showNetworkError() {
		if ((getActivity() == null) || (!isAdded()) || (getActivity().isFinishing())) {
			return;
		}
		hideLoader();
		MessageUtils.showMessage(getActivity(),getString(R.string.no_internet_connection),true);
	}

	/**
	 * Drops the host reference. Callbacks guarded by isAdded return before they reach it.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		fragmentCallbacks = null;
	}

	/**
	 * Keeps the section header texts in step with expand and collapse. It is built either with an
	 * arrow and a section tag (saved_Cards or saved_banks), or with the wallet details link, which
	 * only swaps its own text.
	 */
	class ExpandCollapseListener extends com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter{

		private ImageView arrowView;
		private TextView detailsText;
		private String secTag;

		ExpandCollapseListener(ImageView arrowView,String tag){
			this.arrowView = arrowView;
			this.secTag = tag;
		}

		ExpandCollapseListener(TextView detailsText){
			this.detailsText = detailsText;
		}

		@Override
		public void onPreOpen() {
			if(detailsText!=null) {
				detailsText.setText(getString(R.string.label_hide_details));
			}
			if(arrowView!=null) {
				arrowView.startAnimation(fadeInAnimation);
			}
			// Recomputes headers 200 ms after an arrowed section starts opening. With the wallet
			// disabled by config, plain pay-using labels are set and the full amount follows.
			// Nothing changes when nothing is left to pay. An unticked box shows payableAmount. A
			// non-split wallet clears the card amount only when it exceeds payAmount. A split with
			// a share shows payableAmount, and otherwise the full amount is shown.
			new Handler(Looper.myLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					if(secTag!=null){
						if(PPConfig.getInstance().isDisableWallet()) {
							savedBankHeader.setText(getString(R.string.label_pay_using));
							savedCardHeader.setText(getString(R.string.label_pay_using));
						} else {
							if (Double.compare(payableAmount,0)<=0){
								return;
							}
							if (!walletCheckbox.isChecked()) {
								updateCardPayableLabel();
								return;
							}
							if (!cashSplit) {
								if (Double.compare(walletBalance, Double.valueOf(payAmount)) > 0) {
									resetCreditDebitHeader();
								}
								return;
							}
							if (partialWalletAmount != 0) {
								updateCardPayableLabel();
								return;
							}
						}
						updateBankPayableLabel();

					}
				}
			},200);
		}

		@Override
		public void onPreClose() {
			if(detailsText!=null) {
				detailsText.setText(getString(R.string.label_view_details));
			}
			if(arrowView!=null) {
				arrowView.startAnimation(fadeOutAnimation);
			}
			// After 200 ms the closing section's header goes back to its plain label.
			new Handler(Looper.myLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					if(secTag!=null){
							if (secTag.equals("saved_Cards")) {
								creditDebitHeader.setText(getString(R.string.label_credit_debit_header));
							} else if (secTag.equals("saved_banks")){
								netBankingHeader.setText(getString(R.string.label_netBanking_header));
							}
					}
				}
			},200);
		}

		/**
		 * Shows the full amount in the header of this listener's section and resets the other
		 * header.
		 */
		private void updateBankPayableLabel() {
			if(secTag.equals("saved_Cards")) {
				netBankingHeader.setText(getString(R.string.label_netBanking_header));
				creditDebitHeader.setText(getString(R.string.label_credit_debit_rs, UiUtils.formatAmount(Double.parseDouble(payAmount))));
			}else if(secTag.equals("saved_banks")){
				creditDebitHeader.setText(getString(R.string.label_credit_debit_header));
				netBankingHeader.setText(getString(R.string.label_netBanking_rs, UiUtils.formatAmount(Double.parseDouble(payAmount))));
			}
		}

		/**
		 * Same as updateBankPayableLabel, but with payableAmount instead of the full amount.
		 */
		private void updateCardPayableLabel() {
			if(secTag.equals("saved_Cards")) {
				netBankingHeader.setText(getString(R.string.label_netBanking_header));
				creditDebitHeader.setText(getString(R.string.label_credit_debit_rs, UiUtils.formatAmount(payableAmount)));
			}else if(secTag.equals("saved_banks")){
				creditDebitHeader.setText(getString(R.string.label_credit_debit_header));
				netBankingHeader.setText(getString(R.string.label_netBanking_rs, UiUtils.formatAmount(payableAmount)));
			}
		}

		/**
		 * Either tag resets only the card header.
		 */
		private void resetCreditDebitHeader(){
			if(secTag.equals("saved_Cards") || secTag.equals("saved_banks")) {
				creditDebitHeader.setText(getString(R.string.label_credit_debit_header));
			}
		}

	}

	/**
	 * Locking collapses the details and unticks, disables and zero-labels the box. Unlocking ticks
	 * the box, which updates useWallet through the change listener but leaves the labels as they
	 * are.
	 */
	private void setWalletLocked(boolean locked) {
		if (locked) {
			if (walletDetailsExpander.isExpanded()) {
				walletDetailsExpander.toggle();
			}
			walletCheckbox.setChecked(false);
			walletCheckbox.setText(getString(R.string.label_citrus_wallet_rs500, "0"));
			walletCheckbox.setEnabled(false);
			walletCheckbox.setClickable(false);
			walletDetailsToggle.setClickable(false);
		} else {
			walletCheckbox.setChecked(true);
			walletCheckbox.setEnabled(true);
			walletCheckbox.setClickable(true);
			walletDetailsToggle.setClickable(true);
		}
	}

	/**
	 * Sets walletBalance to zero so the next applyPaymentOptions adds the balances from scratch.
	 * Unticks and disables the box and closes every section; the header expanders are toggled only
	 * when open.
	 */
	private void resetPaymentState() {
		walletBalance = 0;
		walletCheckbox.setChecked(false);
		walletCheckbox.setEnabled(false);
		if (savedCardsExpander.isExpanded()) {
			savedCardsExpander.collapse();
		}
		if (merchantWalletExpander.isExpanded()) {
			merchantWalletExpander.toggle();
		}
		if (savedBanksExpander.isExpanded()) {
			savedBanksExpander.collapse();
		}
		if (savedBanksHeaderExpander.isExpanded()) {
			savedBanksHeaderExpander.toggle();
		}
	}

	/**
	 * A grid tap only records the bank; payment waits for the pay button.
	 */
	@Override
	public void onBankSelected(BankCID bankCID) {
		this.selectedBank = bankCID;
	}

	/**
	 * Asks before leaving wallet payment. Proceed unticks the wallet, resets the labels to the
	 * full amount and opens the bank picker 400 ms later. Cancel only closes the dialog.
	 */
	private void showDualButtonDialog() {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		View view = View.inflate(getActivity(), R.layout.dialog_dual_button_layout, null);
		TextView positiveBtn = (TextView) view.findViewById(R.id.dual_btn_dialog_btn_positive);
		TextView negativeBtn = (TextView) view.findViewById(R.id.dual_btn_dialog_btn_negative);
		TextView message = (TextView) view.findViewById(R.id.dual_btn_dialog_message);

		positiveBtn.setText(getString(R.string.btn_proceed));
		negativeBtn.setText(getString(R.string.btn_cancel));
		message.setText(getString(R.string.msg_click_more_validation));

		positiveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						walletCheckbox.setChecked(false);
						updatePaymentLabels(false);
						showBankPicker();
					}
				}, 400);
			}
		});
		negativeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;
		UiUtils.setRoundedBackgroundColor(UiUtils.getColor(getActivity(), R.color.citrus_white), view, getActivity());
		dialog.setContentView(view);
		dialog.show();
	}

	/**
	 * While the wallet is in use and the bank header shows its plain label, the user first
	 * confirms dropping the wallet. Otherwise the picker opens directly. When offline, it shows
	 * the network message.
	 */
	@Override
	public void onViewMoreClicked() {
		// Ignore repeated taps within 1.5 seconds
		long lastClickTime = SystemClock.elapsedRealtime();
		if (lastClickTime - lastViewMoreClickTime < 1500) {
			return;
		} else {
			lastViewMoreClickTime = lastClickTime;
		}
		if((((BaseActivity)getActivity()).isNetworkAvailable(getActivity()))){
			if (useWallet && netBankingHeader.getText().equals(getActivity().getString(R.string.label_netBanking_header))) {
				showDualButtonDialog();
			} else {
				showBankPicker();
			}
		}else {
			showNetworkError();
		}
	}
}
