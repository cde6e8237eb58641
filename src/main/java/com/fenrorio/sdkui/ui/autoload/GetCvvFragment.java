/*
 * Collects a card CVV through three or four single-digit input boxes, shows the saved card's
 * number, name, expiry, scheme icon and bank logo, and hands the entered value to
 * GetCvvPresenterImpl when the pay button is tapped. The fragment must be created through one of
 * its two factories: onAttach takes the host as PaymentView, onCreate reads the arguments, and
 * onCreateView builds the presenter, binds views and fills in the card, which in turn sets up the
 * boxes. The presenter reports back through the CheckoutView methods, which mostly just record
 * results and flags in fields. onResume then delivers those results to the host according to the
 * transaction type, or shows the auto-load success or failure dialog. Dialog buttons and cancels
 * return through the host's back stack after a 400 ms delay.
 */
package com.fenrorio.sdkui.ui.autoload;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.payment.CardOption;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.SubscriptionResponse;
import com.fenrorio.graphics.AssetDownloadManager;
import com.fenrorio.graphics.AssetsHelper;
import com.fenrorio.graphics.BitmapCallback;
import com.fenrorio.sdkui.R;
import com.fenrorio.sdkui.contracts.PaymentView;
import com.fenrorio.sdkui.presenter.GetCvvPresenterImpl;
import com.fenrorio.sdkui.ui.activities.BaseActivity;
import com.fenrorio.sdkui.ui.activities.CitrusUIActivity;
import com.fenrorio.sdkui.ui.utils.AppLogger;
import com.fenrorio.sdkui.ui.utils.AutoLoadPreferences;
import com.fenrorio.sdkui.ui.utils.MessageUtils;
import com.fenrorio.sdkui.ui.utils.OtpTextWatcher;
import com.fenrorio.sdkui.ui.utils.ResultModel;
import com.fenrorio.sdkui.ui.utils.UiUtils;
import com.fenrorio.sdkui.ui.widgets.CustomDrawableTextView;
import com.fenrorio.sdkui.ui.widgets.OtpEditText;
import com.fenrorio.sdkui.views.CheckoutView;

/**
 * Acts as the view for GetCvvPresenterImpl, as the listener for its own OtpTextWatcher instances,
 * and as the delete-key listener for its OtpEditText boxes.
 */
public class GetCvvFragment extends Fragment implements CheckoutView, OtpTextWatcher.OtpInputListener, OtpEditText.DeletePress {

    /**
     * Used as the prefix of the debug log lines written by the result callbacks.
     */
    private static String TAG = "GetCvvFragment";
    // Number of OTP (CVV) digits currently expected. Default is CVV = 3; will be 4 for AMEX when card is shown
    private int otpLength = 3;
    /**
     * Read from the "payment_option" argument and cast to CardOption in populateCardDetails, so it
     * must be a card option. It is also passed unchanged to validateCvv.
     */
    private PaymentOption paymentOption;
    // this listener will be implemented by the parent activity which
    // will act as controller for the given view.
    private PaymentView listener;

    // This is the presentation layer for the MVP.
    private GetCvvPresenterImpl presenter;

    // -------------------------------------------------------------------------------------------------
    // State / flags
    // -------------------------------------------------------------------------------------------------

    private boolean isAutoLoad;
    /**
     * For an auto-load instance none of these four arguments are written, so the flags read as
     * false and txnType reads as null.
     */
    private boolean useWallet;
    /**
     * Forwarded to validateCvv together with the other flags.
     */
    private boolean splitPay;
    /**
     * Forwarded to validateCvv.
     */
    private boolean pgPayment;
    /**
     * Selects which stored result onResume delivers. When it is null, onResume falls through to
     * the auto-load handling instead.
     */
    private String txnType;

    // Auto-load specific fields
    Amount autoLoadAmount;
    /**
     * Sent with autoLoadAmount to presenter.updateAutoLoad from showPaymentSummary.
     */
    Amount autoLoadThresholdAmount;
    /**
     * When true, either alone or with deactivateAutoLoadFirst, the update wording and dialogs are
     * chosen over the first-time setup ones.
     */
    private boolean autoLoadUpdate;
    /**
     * Chooses the update dialogs and, in the auto-load success and failure dialogs, the "10"
     * back-stack target instead of "9".
     */
    private boolean deactivateAutoLoadFirst;
    /**
     * Read in both flows and passed to validateCvv as the amount to load.
     */
    Amount loadAmount;
    /**
     * Set by onSubscriptionSuccess or onWalletError. While it is false,
     * handlePendingAutoLoadResult shows nothing.
     */
    private boolean autoLoadPending;
    /**
     * Done is checked before failed, so if both flags were set, only the success dialog would
     * appear.
     */
    private boolean autoLoadDone;
    /**
     * Cleared together with autoLoadPending once the failure dialog has been shown.
     */
    private boolean autoLoadFailed;

    // Results & lifecycle aware processing
    private ResultModel fundResult;
    /**
     * Filled by onFailure and onNetworkError. It is delivered in onResume only for
     * "trans_quick_pay".
     */
    private boolean fundResultReady;
    /**
     * Filled by onSuccess and onCheckoutError. It is delivered in onResume for "trans_add_money"
     * and, as the fallback, for "trans_add_money_n_pay".
     */
    private ResultModel walletResult;
    private boolean walletResultReady;

    /**
     * Read only by onResume for "trans_add_money_n_pay", where it takes priority over
     * walletResult.
     */
    private ResultModel pendingResult;
    private boolean pendingResultUsed;

    /**
     * Kept opposite to resumed by onPause and onResume. onSubscriptionSuccess shows its dialog at
     * once only when resumed is true and paused is false.
     */
    private boolean paused;
    private boolean resumed;

    // -------------------------------------------------------------------------------------------------
    // UI Component references
    // -------------------------------------------------------------------------------------------------

    private CustomDrawableTextView payButton;
    /**
     * The fourth box is hidden unless the card is AMEX. Boxes one to three always take part in
     * input and in getOtpValue.
     */
    OtpEditText otpBox1, otpBox2, otpBox3, otpBox4;
    private TextView otpErrorView;

    // Card/AutoLoad display related views
    TextView cardNumberView, cardExpiryView;
    ImageView cardTypeImage, deleteCardButton;
    private ImageView bankLogo;
    private TextView cardNameView;
    LinearLayout autoLoadSwitchLayout;
    private LinearLayout cvvBoxesLayout;

    /**
     * Time of the last accepted pay tap, on the SystemClock.elapsedRealtime scale. A tap within
     * 1000 ms of it is ignored.
     */
    private long lastClickTime = 0;

    /**
     * The framework recreates fragments through this no-argument constructor, which is why all
     * inputs travel in the arguments Bundle set by the factories.
     */
    public GetCvvFragment() {

    }

    // -------------------------------------------------------------------------------------------------
    // Factory helpers
    // -------------------------------------------------------------------------------------------------

    /**
     * Factory for AutoLoad flow. Allows providing existing autoload parameters for update / setup.
     */
    public static GetCvvFragment newAutoLoadInstance(PaymentOption paymentOption, Amount autoLoadAmount, Amount autoLoadThresholdAmount, Amount loadAmount, boolean deactivateAutoLoadFirst, boolean autoLoadUpdate, String loadBtnText) {

        // Arguments are kept in a Bundle so they survive recreation. The payment flags and txnType
        // are not written here, so onCreate reads them as false and null.
        GetCvvFragment fragment = new GetCvvFragment();
        Bundle args = new Bundle();
        args.putParcelable("payment_option", paymentOption);
        args.putParcelable("autoload_amount", autoLoadAmount);
        args.putParcelable("autoload_threshold_amount", autoLoadThresholdAmount);
        args.putBoolean("deactivate_autoload_first", deactivateAutoLoadFirst);
        args.putBoolean("autoload_update", autoLoadUpdate);
        args.putString("loadbtn_string", loadBtnText);
        args.putParcelable("load_amount", loadAmount);
        // Makes onCreate read the auto-load specific keys. Without it, those keys would be
        // ignored.
        args.putBoolean("arg_isautoload", true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory for payment / payment+tx result flows.
     */
    public static GetCvvFragment newPaymentInstance(PaymentOption paymentOption, Amount loadAmount, String loadBtnTxt, boolean useWallet, boolean splitPay, boolean pgPayment, String txnType) {

        // Writes no auto-load keys, so autoLoadAmount and autoLoadThresholdAmount stay null and
        // both auto-load flags stay false.
        GetCvvFragment fragment = new GetCvvFragment();
        Bundle args = new Bundle();
        args.putParcelable("payment_option", paymentOption);
        args.putParcelable("load_amount", loadAmount);
        args.putString("loadbtn_string", loadBtnTxt);
        // With this false, onCreate skips the auto-load keys, and onResume delivers results by
        // txnType rather than through handlePendingAutoLoadResult.
        args.putBoolean("arg_isautoload", false);
        args.putBoolean("arg_isusewallet", useWallet);
        args.putBoolean("arg_isSplitPay", splitPay);
        args.putBoolean("arg_isPgPayment", pgPayment);
        args.putString("arg_txn_type", txnType);
        fragment.setArguments(args);
        return fragment;
    }

    // -------------------------------------------------------------------------------------------------
    // UI helpers
    // -------------------------------------------------------------------------------------------------

    private void bindViews(View view) {

        // Each lookup must find its view in fragment_get_cvv_fragment_new. A missing id leaves the
        // field null, and the first use of it throws.
        payButton = view.findViewById(R.id.payButton);
        LinearLayout cvvContainer = view.findViewById(R.id.cvvContainer);
        cardNumberView = view.findViewById(R.id.card_cardNumber);
        cardNameView = view.findViewById(R.id.temp_card_name);
        cardExpiryView = view.findViewById(R.id.card_cardExpiry);
        cardTypeImage = view.findViewById(R.id.card_cardType_image);
        deleteCardButton = view.findViewById(R.id.img_delete_Card);
        bankLogo = view.findViewById(R.id.bank_logo);
        autoLoadSwitchLayout = view.findViewById(R.id.autoLoadSwitch_card_layout);
        otpErrorView = view.findViewById(R.id.otp_error);

        // Inflate boxes programmatically.
        cvvBoxesLayout = (LinearLayout) View.inflate(getActivity(), R.layout.cvv_boxes_layout, null);
        // The boxes are inflated with no parent, so layout params from the XML are not applied.
        // They are set here explicitly: full width and wrapped height.
        cvvBoxesLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Must run before populateCardDetails, because setupOtpBoxes finds the boxes inside
        // cvvBoxesLayout.
        cvvContainer.addView(cvvBoxesLayout);
    }

    private void setupPayButton() {

        // Debounces taps, checks connectivity, then asks the presenter to validate and submit the
        // CVV with every flow flag.
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with a last tap at 5000 ms, a tap at 5600 ms gives a difference of
                // 600, which is under 1000 and is dropped. A tap at 6100 ms gives 1100 and goes
                // through.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // Assumes the host activity extends BaseActivity. Any other host makes this cast
                // throw.
                boolean isConnected = ((BaseActivity) getActivity()).isNetworkAvailable(getActivity());

                if (isConnected) {
                    // The current box contents are read at tap time. Partly filled boxes yield a
                    // shorter string, and it is left to the presenter to judge that.
                    presenter.validateCvv(paymentOption, getOtpValue(), autoLoadUpdate, isAutoLoad, pgPayment, splitPay, deactivateAutoLoadFirst, useWallet, loadAmount);
                } else {
                    showNetworkError();
                }
            }
        });
    }

    /**
     * Sets up OTP input boxes and listeners based on required length (CVV or AMEX 4 digits).
     */
    private void setupOtpBoxes(LinearLayout layout, int digitCount) {

        // Stored so that getOtpValue knows whether to append the fourth box.
        otpLength = digitCount;
        otpBox1 = layout.findViewById(R.id.otpEdit_box1);
        otpBox2 = layout.findViewById(R.id.otpEdit_box2);
        otpBox3 = layout.findViewById(R.id.otpEdit_box3);
        otpBox4 = layout.findViewById(R.id.otpEdit_box4);
        // Every watcher receives the same digit count and this fragment as its input listener,
        // which lets onInputChanged clear the error text.
        otpBox1.addTextChangedListener(new OtpTextWatcher(otpBox1, getActivity(), digitCount, this));
        otpBox2.addTextChangedListener(new OtpTextWatcher(otpBox2, getActivity(), digitCount, this));
        otpBox3.addTextChangedListener(new OtpTextWatcher(otpBox3, getActivity(), digitCount, this));
        otpBox1.setDeletePressListener(this);
        otpBox2.setDeletePressListener(this);
        otpBox3.setDeletePressListener(this);

        // Four digits keep the fourth box active. For three, it is removed from layout and the
        // third box's IME action becomes Done, since it is the last box.
        if (digitCount == 4) {
            otpBox4.addTextChangedListener(new OtpTextWatcher(otpBox4, getActivity(), digitCount, this));
            otpBox4.setDeletePressListener(this);
        } else {
            otpBox4.setVisibility(View.GONE);
            otpBox3.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }

    // -------------------------------------------------------------------------------------------------
    // AutoLoad success / failure handling
    // -------------------------------------------------------------------------------------------------

    private void showAutoLoadUpdateSuccessDialog() {

        // Both cancelling and pressing the button lead, after 400 ms, to
        // popBackStackThrough("10").
        final Dialog autoLoadUpdateSuccessDialog = new Dialog(getActivity());
        autoLoadUpdateSuccessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final View autoLoadUpdateSuccessDialogLayout = View.inflate(getActivity(), R.layout.dialog_signle_button_layout, null);
        TextView autoLoadUpdateSuccessDialogTitle = autoLoadUpdateSuccessDialogLayout.findViewById(R.id.single_btn_dialog_header);
        TextView autoLoadUpdateSuccessDialogText = autoLoadUpdateSuccessDialogLayout.findViewById(R.id.single_btn_dialog_message);
        TextView autoLoadUpdateSuccessDialogOkButton = autoLoadUpdateSuccessDialogLayout.findViewById(R.id.single_btn_dialog_btn);

        autoLoadUpdateSuccessDialogTitle.setText(getString(R.string.label_auto_load_update_success_header));
        autoLoadUpdateSuccessDialogText.setText(getString(R.string.label_auto_load_update_success_desc));
        autoLoadUpdateSuccessDialogOkButton.setText(getString(R.string.btn_back_to_wallet));

        autoLoadUpdateSuccessDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // The handler is bound to the looper of the calling thread, which is the main
                // thread for dialog callbacks, so the pop runs there 400 ms later.
                Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.popBackStackThrough(String.valueOf(10));
                    }
                }, 400L);
            }
        });

        // Dismisses the dialog itself and then schedules the same delayed pop as the cancel path.
        autoLoadUpdateSuccessDialogOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoLoadUpdateSuccessDialog.dismiss();
                Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.popBackStackThrough(String.valueOf(10));
                    }
                }, 400L);
            }
        });
        // A transparent window background lets the rounded white background set on the layout
        // below show its corners.
        autoLoadUpdateSuccessDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Assigns the AlertDialogAnimation style to the dialog's window animations.
        autoLoadUpdateSuccessDialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;
        UiUtils.setRoundedBackgroundColor(UiUtils.getColor(getActivity(), R.color.citrus_white), autoLoadUpdateSuccessDialogLayout, getActivity());
        autoLoadUpdateSuccessDialog.setContentView(autoLoadUpdateSuccessDialogLayout);
        autoLoadUpdateSuccessDialog.show();
    }

    /**
     * Shows at most one result dialog for the recorded auto-load outcome. It is called from
     * onResume and, when the fragment is in the foreground, straight from onSubscriptionSuccess.
     */
    private void handlePendingAutoLoadResult() {

        // Nothing is pending, so there is nothing to show.
        if (!autoLoadPending) {
            return;
        }
        // On success, an update or a deactivate-first flow gets the update dialog, and a plain
        // setup gets the setup dialog. autoLoadPending is left as it is, so later calls show
        // nothing until a flag is set again.
        if (autoLoadDone) {
            if (autoLoadUpdate || deactivateAutoLoadFirst) {
                showAutoLoadUpdateSuccessDialog();
            } else {
                showAutoLoadSuccessDialog();
            }
            autoLoadDone = false;
            autoLoadFailed = false;
        } else {
            if (autoLoadFailed) {
                int failedStringId;
                int failedInfoId;
                // Picks the title and message pair. Setup failures use auto_load_setup_failed and
                // err_autoload_fail, while update or deactivate-first failures use the update
                // pair.
                if (!autoLoadUpdate && !deactivateAutoLoadFirst) {
                    failedStringId = R.string.auto_load_setup_failed;
                    failedInfoId = R.string.err_autoload_fail;
                } else {
                    failedStringId = R.string.auto_load_update_failed;
                    failedInfoId = R.string.err_autoload_update_fail;
                }

                // After this, both failure flags are cleared, so a later onResume does not show
                // the dialog again.
                showFailureDialog(failedStringId, failedInfoId);
                autoLoadFailed = false;
                autoLoadPending = false;
            }
        }
    }

    /**
     * Only the message text is set here, formatted with the auto-load value from
     * AutoLoadPreferences. The header and button keep their text from the layout.
     */
    private void showAutoLoadSuccessDialog() {

        final Dialog autoLoadSuccessDialog = new Dialog(getActivity());
        autoLoadSuccessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final View autoLoadSuccessDialogLayout = View.inflate(getActivity(), R.layout.dialog_signle_button_layout, null);
        TextView autoLoadSuccessDialogTitle = autoLoadSuccessDialogLayout.findViewById(R.id.single_btn_dialog_header);
        TextView autoLoadSuccessDialogText = autoLoadSuccessDialogLayout.findViewById(R.id.single_btn_dialog_message);
        TextView autoLoadSuccessDialogOkButton = autoLoadSuccessDialogLayout.findViewById(R.id.single_btn_dialog_btn);

        autoLoadSuccessDialogText.setText(String.format(getString(R.string.label_auto_load_success_desc), AutoLoadPreferences.getInstance().getFormattedAutoLoadValue()));
        autoLoadSuccessDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // deactivateAutoLoadFirst picks "10" as the back-stack target, and
                        // otherwise "9".
                        if (deactivateAutoLoadFirst) {
                            listener.popBackStackThrough(String.valueOf(10));
                        } else {
                            listener.popBackStackThrough(String.valueOf(9));
                        }
                    }
                }, 400L);
            }
        });

        // Same navigation as the cancel listener, after dismissing the dialog first.
        autoLoadSuccessDialogOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoLoadSuccessDialog.dismiss();
                Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (deactivateAutoLoadFirst) {
                            listener.popBackStackThrough(String.valueOf(10));
                        } else {
                            listener.popBackStackThrough(String.valueOf(9));
                        }
                    }
                }, 400L);
            }
        });
        // Same window styling as the other single-button dialogs.
        autoLoadSuccessDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        autoLoadSuccessDialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;
        UiUtils.setRoundedBackgroundColor(UiUtils.getColor(getActivity(), R.color.citrus_white), autoLoadSuccessDialogLayout, getActivity());
        autoLoadSuccessDialog.setContentView(autoLoadSuccessDialogLayout);
        autoLoadSuccessDialog.show();
    }

    // -------------------------------------------------------------------------------------------------
    // Card population & formatting
    // -------------------------------------------------------------------------------------------------

    private void populateCardDetails(PaymentOption paymentOption) {

        // A non-card PaymentOption makes this cast throw.
        CardOption cardData = (CardOption) paymentOption;
        // hide the auto-load switch layout and the delete button
        autoLoadSwitchLayout.setVisibility(View.GONE);
        deleteCardButton.setVisibility(View.GONE);
        cardNumberView.setText(cardData.getCardNumber());

        String cardNumber = cardData.getCardNumber();
        // The displayed number is the formatted one from UiUtils.formatCardNumber.
        cardNumberView.setText(UiUtils.formatCardNumber(cardNumber));
        cardNameView.setText(UiUtils.getCardDisplayName(cardData, getActivity()));
        // The icon is looked up by the upper-cased scheme icon name. Both callbacks may arrive
        // after the fragment has left its activity, so each one checks that the fragment is
        // attached and the activity is not finishing before touching the view.
        AssetDownloadManager.getInstance().loadCardSchemeIcon(AssetsHelper.getCard(cardData.getCardScheme().getIconName().toUpperCase()), new BitmapCallback() {
            @Override
            public void onFallbackBitmap(Bitmap bitmap) {
                if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
                    BitmapDrawable iconDrawable = new BitmapDrawable(getActivity().getResources(), bitmap);
                    cardTypeImage.setImageDrawable(iconDrawable);
                }
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
                    BitmapDrawable iconDrawable = new BitmapDrawable(getActivity().getResources(), bitmap);
                    cardTypeImage.setImageDrawable(iconDrawable);
                }
            }
        });

        // Loads the bank logo for the fixed identifier "CID000", with the same attachment guard in
        // both callbacks.
        AssetDownloadManager.getInstance().loadBankIcon("CID000", new BitmapCallback() {
            @Override
            public void onFallbackBitmap(Bitmap bitmap) {
                if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
                    BitmapDrawable iconDrawable = new BitmapDrawable(getActivity().getResources(), bitmap);
                    bankLogo.setImageDrawable(iconDrawable);
                }
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
                    BitmapDrawable iconDrawable = new BitmapDrawable(getActivity().getResources(), bitmap);
                    bankLogo.setImageDrawable(iconDrawable);
                }
            }
        });

        cardExpiryView.setText(cardData.getCardExpiry());
        // For example, an AMEX card gives 4 boxes, and any other scheme gives 3.
        int otpDigits = (cardData.getCardScheme() == CardOption.CardScheme.AMEX) ? 4 : 3;
        // Relies on bindViews having already added cvvBoxesLayout to the container.
        setupOtpBoxes(cvvBoxesLayout, otpDigits);
    }

    /**
     * Shared failure dialog that takes a title and a message string resource. Cancel and button
     * both return through "10" when the flow is an update or deactivate-first one, and through "9"
     * otherwise.
     */
    private void showFailureDialog(int stringResId, int descriptionId) {

        final Dialog autoDebitFailureDialog = new Dialog(getActivity());
        autoDebitFailureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final View autoDebitFailureDialogList = View.inflate(getActivity(), R.layout.dialog_signle_button_layout, null);
        TextView autoDebitDialogTitle = autoDebitFailureDialogList.findViewById(R.id.single_btn_dialog_header);
        TextView autoDebitFailureDialogText = autoDebitFailureDialogList.findViewById(R.id.single_btn_dialog_message);
        TextView autoDebitFailureDialogOkButton = autoDebitFailureDialogList.findViewById(R.id.single_btn_dialog_btn);

        autoDebitDialogTitle.setText(getString(stringResId));
        autoDebitFailureDialogText.setText(getString(descriptionId));

        // The navigation target is chosen when the runnable executes, 400 ms after the cancel, not
        // when the dialog is built.
        autoDebitFailureDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (deactivateAutoLoadFirst || autoLoadUpdate) {
                            listener.popBackStackThrough(String.valueOf(10));
                        } else {
                            listener.popBackStackThrough(String.valueOf(9));
                        }
                    }
                }, 400L);
            }
        });

        // Dismisses the dialog and then follows the same delayed navigation as the cancel
        // listener.
        autoDebitFailureDialogOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoDebitFailureDialog.dismiss();
                Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (deactivateAutoLoadFirst || autoLoadUpdate) {
                            listener.popBackStackThrough(String.valueOf(10));
                        } else {
                            listener.popBackStackThrough(String.valueOf(9));
                        }
                    }
                }, 400L);
            }
        });

        autoDebitFailureDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        autoDebitFailureDialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;
        // Rounds the layout's background in citrus_white. This pairs with the transparent window
        // background set just above.
        UiUtils.setRoundedBackgroundColor(UiUtils.getColor(getActivity(), R.color.citrus_white), autoDebitFailureDialogList, getActivity());
        autoDebitFailureDialog.setContentView(autoDebitFailureDialogList);
        autoDebitFailureDialog.show();
    }

    // -------------------------------------------------------------------------------------------------
    // Lifecycle & argument handling
    // -------------------------------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Without arguments every field keeps its default: null references, false flags and an
        // otpLength of 3.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle args = getArguments();
            paymentOption = args.getParcelable("payment_option");
            args.getString("loadbtn_string");
            loadAmount = args.getParcelable("load_amount");
            isAutoLoad = args.getBoolean("arg_isautoload");
            useWallet = args.getBoolean("arg_isusewallet");
            splitPay = args.getBoolean("arg_isSplitPay");
            pgPayment = args.getBoolean("arg_isPgPayment");
            txnType = args.getString("arg_txn_type");
            // The auto-load keys exist only in Bundles built by newAutoLoadInstance, so they are
            // read only when that flag is set.
            if (isAutoLoad) {
                autoLoadAmount = args.getParcelable("autoload_amount");
                autoLoadAmount = args.getParcelable("autoload_amount");
                autoLoadThresholdAmount = args.getParcelable("autoload_threshold_amount");
                deactivateAutoLoadFirst = args.getBoolean("deactivate_autoload_first");
                autoLoadUpdate = args.getBoolean("autoload_update");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The order matters: the presenter is created before the pay button can call it, and
        // bindViews runs before populateCardDetails, which needs the views it sets.
        View view = inflater.inflate(R.layout.fragment_get_cvv_fragment_new, container, false);
        presenter = new GetCvvPresenterImpl(this, getActivity());
        ((CitrusUIActivity) getActivity()).setFocusShiftEnabled(false);
        bindViews(view);
        setupPayButton();
        // This also decides between three and four boxes, so otpLength is correct before any
        // input.
        populateCardDetails(paymentOption);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement PaymentView. Otherwise attaching fails immediately with a
        // RuntimeException.
        if (context instanceof PaymentView) {
            listener = (PaymentView) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a detached fragment holds no reference to its activity.
        listener = null;
    }

    // Deleting in an empty box moves the focus to the previous box.
    @Override
    public void onEmptyDeletePress(String otpBoxId) {

        // Box ids "2", "3" and "4" move focus to the previous box with the cursor at its end. Any
        // other id, such as "1", does nothing. Focus shifting on the activity is enabled only for
        // the move and then disabled again.
        switch (otpBoxId) {
            case "2": {
                ((CitrusUIActivity) getActivity()).setFocusShiftEnabled(true);
                otpBox1.requestFocus();
                otpBox1.setSelection(otpBox1.getText().length());
                ((CitrusUIActivity) getActivity()).setFocusShiftEnabled(false);
                break;
            }
            case "3": {
                ((CitrusUIActivity) getActivity()).setFocusShiftEnabled(true);
                otpBox2.requestFocus();
                otpBox2.setSelection(otpBox2.getText().length());
                ((CitrusUIActivity) getActivity()).setFocusShiftEnabled(false);
                break;
            }
            case "4": {
                ((CitrusUIActivity) getActivity()).setFocusShiftEnabled(true);
                otpBox3.requestFocus();
                otpBox3.setSelection(otpBox3.getText().length());
                ((CitrusUIActivity) getActivity()).setFocusShiftEnabled(false);
                break;
            }
        }
    }

    @Override
    public void onNonEmptyDeletePress(String otpBoxId) {

        // Makes the same focus move as onEmptyDeletePress, but leaves focus shifting enabled on
        // the activity afterwards.
        switch (otpBoxId) {
            case "2": {
                ((CitrusUIActivity) getActivity()).setFocusShiftEnabled(true);
                otpBox1.requestFocus();
                otpBox1.setSelection(otpBox1.getText().length());
                break;
            }
            case "3": {
                ((CitrusUIActivity) getActivity()).setFocusShiftEnabled(true);
                otpBox2.requestFocus();
                otpBox2.setSelection(otpBox2.getText().length());
                break;
            }
            case "4": {
                ((CitrusUIActivity) getActivity()).setFocusShiftEnabled(true);
                otpBox3.requestFocus();
                otpBox3.setSelection(otpBox3.getText().length());
                break;
            }
        }
    }

    @Override
    public void onPause() {

        super.onPause();
        // Together with resumed, this tells onSubscriptionSuccess whether it may show its dialog
        // right away.
        paused = true;
        resumed = false;
    }

    @Override
    public void onResume() {

        super.onResume();
        resumed = true;
        paused = false;
        // Gives the first box focus and opens the keyboard. The null check covers a resume before
        // the view has been built.
        if (isAdded() && otpBox1 != null) {
            UiUtils.focusAndShowKeyboard(getActivity(), otpBox1);
        }

        // Each stored result is delivered once: its ready flag is cleared before showResult, so a
        // later resume does not deliver it again. "trans_quick_pay" passes true and false, while
        // both add-money types pass true and true. An unknown txnType delivers nothing.
        if (txnType != null) {
            switch (txnType) {
                case "trans_quick_pay":
                    if (fundResultReady && fundResult != null) {
                        fundResultReady = false;
                        listener.showResult(fundResult, true, false);
                    }
                    break;
                case "trans_add_money":
                    if (walletResultReady && walletResult != null) {
                        walletResultReady = false;
                        listener.showResult(walletResult, true, true);
                    }
                    break;
                case "trans_add_money_n_pay":
                    // For add money and pay, a pending result wins. Only when there is none does
                    // the wallet result go out.
                    if (pendingResultUsed && pendingResult != null) {
                        pendingResultUsed = false;
                        listener.showResult(pendingResult, true, true);
                    } else if (walletResultReady && walletResult != null) {
                        walletResultReady = false;
                        listener.showResult(walletResult, true, true);
                    }
                    break;
                default:
                    break;
            }
        } else if (isAutoLoad) {
            handlePendingAutoLoadResult();
        }
    }

    // -------------------------------------------------------------------------------------------------
    // AutoLoad update helpers
    // -------------------------------------------------------------------------------------------------

    @Override
    public void showPaymentSummary(PaymentOption paymentOption, Amount amount) {

        // Forwards the chosen option and amount to the presenter, together with the auto-load
        // amount and threshold read from the arguments.
        presenter.updateAutoLoad(paymentOption, amount, autoLoadAmount, autoLoadThresholdAmount);
    }

    // -------------------- Interface implementations --------------------

    // CheckoutView / View contract methods
    @Override
    public void showLoading() {

        if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
            MessageUtils.showErrorMessage(getActivity(), getActivity().getString(R.string.no_internet_connection), true);
        }
    }

    @Override
    public void hideLoading() {
        // Uses the first box's window token to hide the keyboard, so it needs the view to have
        // been created.
        UiUtils.hideSoftInput(getActivity(), otpBox1.getWindowToken());
    }

    @Override
    public void showNetworkError() {
        // Each callback below checks that the activity exists, is not finishing and that the
        // fragment is added, because presenter callbacks may arrive after the screen has gone.
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            MessageUtils.showMessage(getActivity(), getString(R.string.no_internet_connection), true);
        }
    }

    @Override
    public void showProgressMessage(int status) {

        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            // status is treated as a string resource id and shown through the host's status
            // message.
            listener.setStatusMessage(false, getString(status));
        }
    }

    @Override
    public void onStatusCode(int errorCode) {

        if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
            // errorCode is likewise resolved as a string resource id and shown as a toast through
            // the host.
            listener.showToast(getString(errorCode));
        }
    }

    @Override
    public void onSubscriptionSuccess(SubscriptionResponse response) {

        // A null response is ignored. Otherwise the subscription is saved and success is recorded.
        // If the fragment is in the foreground the dialog shows now, and if not, onResume shows it
        // later.
        if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
            if (response != null) {
                UiUtils.saveSubscription(response);
                autoLoadPending = true;
                autoLoadDone = true;
                if (resumed && !paused) {
                    handlePendingAutoLoadResult();
                    // Clears the flags after showing the dialog immediately, so onResume does not
                    // show it a second time.
                    autoLoadDone = false;
                    autoLoadPending = false;
                }
            }
        }
    }

    @Override
    public void onCardSelected(CardOption cardOption) {

        // Card selection is passed straight to the host.
        listener.showCardOption(cardOption);
    }

    @Override
    public void onSubscriptionError(CitrusError error) {

        if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
            // Shows a fixed deactivation-failure message. The error object is not examined.
            MessageUtils.showMessage(getActivity(), getActivity().getString(R.string.auto_load_deactivate_fail), false);
        }
    }

    @Override
    public void hideLoader() {

        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            // Asks the host to hide the keyboard.
            listener.hideKeyboard();
        }
    }

    // OTP input listener callback
    @Override
    public void onInputChanged() {

        // Any edit in a box hides a visible error text. INVISIBLE keeps its space, so the layout
        // does not shift.
        if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
            if (otpErrorView != null && otpErrorView.getVisibility() == View.VISIBLE) {
                otpErrorView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onWalletError(CitrusError error) {

        if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
            // Only records the failure. The failure dialog is shown by handlePendingAutoLoadResult
            // on the next onResume, not here.
            AppLogger.getInstance().logDebug("Citrus Error" + error.getMessage());
            autoLoadPending = true;
            autoLoadFailed = true;
        }
    }

    @Override
    public void onSuccess(TransactionResponse transactionResponse) {

        if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
            AppLogger.getInstance().logDebug(TAG + " Success wallet Load" + transactionResponse.getMessage());
            // The error half of the ResultModel is null. The result waits in walletResult until
            // onResume delivers it.
            walletResult = new ResultModel(null, transactionResponse);
            walletResultReady = true;
        }
    }

    @Override
    public void onFailure(TransactionResponse transactionResponse) {

        if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
            AppLogger.getInstance().logDebug(TAG + " Success wallet Load" + transactionResponse.getMessage());
            // Stored as the quick-pay result, delivered by onResume when txnType is
            // "trans_quick_pay".
            fundResult = new ResultModel(null, transactionResponse);
            fundResultReady = true;
        }
    }

    @Override
    public void onNetworkError(CitrusError error) {

        if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
            AppLogger.getInstance().logDebug(TAG + " Could not process " + error.getMessage());
            // Stored with the error and no transaction response, in the same slot as onFailure.
            fundResult = new ResultModel(error, null);
            fundResultReady = true;
        }
    }

    @Override
    public void onCheckoutError(CitrusError error) {

        if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
            AppLogger.getInstance().logDebug(TAG + " Could not process wallet Load" + error.getMessage());
            // Stored in the wallet slot with the error and no transaction response.
            walletResult = new ResultModel(error, null);
            walletResultReady = true;
        }
    }

    @Override
    public void showStatus(String  display) {

        if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
            // Shows the given text through MessageUtils.showErrorMessage with false as its last
            // argument.
            MessageUtils.showErrorMessage(getActivity(), display, false);
        }
    }

    /**
     * Retrieves current combined value from active OTP boxes.
     */
    public String getOtpValue() {

        // String.valueOf turns the first Editable into a String, so + then joins text rather than
        // objects. For example, boxes "1", "2", "3" give "123". Empty boxes add nothing, so two
        // filled boxes give a two-character string.
        if (otpLength == 4) {
            return String.valueOf(otpBox1.getText()) + otpBox2.getText() + otpBox3.getText() + otpBox4.getText();
        } else {
            return String.valueOf(otpBox1.getText()) + otpBox2.getText() + otpBox3.getText();
        }
    }
}
