/*
 * Collects a card number, expiry date and CVV, then either saves the card or pays with it through
 * quick pay, add money or split pay. As digits are typed, a watcher groups them in blocks of four,
 * detects the card scheme and sends the partial details to the presenter, which also receives the
 * full submission. Replies come back through the overridden view callbacks. They flip the card and
 * bank logos, show field errors, or build the payment for the presenter. Results that arrive while
 * the fragment is paused are kept in flag and ResultModel pairs and handed to the host in
 * onResume. The host activity must implement PaymentView.
 */
package com.fenrorio.sdkui.ui.autoload;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.belretia.sdk.BankCID;
import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.classes.BinServiceResponse;
import com.belretia.sdk.classes.CitrusException;
import com.belretia.sdk.payment.CardOption;
import com.belretia.sdk.payment.CardOption.CardScheme;
import com.belretia.sdk.payment.CreditCardOption;
import com.belretia.sdk.payment.PaymentType;
import com.belretia.sdk.response.CitrusError;
import com.belretia.widgets.ExpiryDate;
import com.fenrorio.graphics.AssetDownloadManager;
import com.fenrorio.graphics.AssetsHelper;
import com.fenrorio.graphics.BitmapCallback;
import com.fenrorio.sdkui.R;
import com.fenrorio.sdkui.contracts.CardInputView;
import com.fenrorio.sdkui.contracts.PaymentView;
import com.fenrorio.sdkui.presenter.AddCardPresenterImpl;
import com.fenrorio.sdkui.ui.activities.BaseActivity;
import com.fenrorio.sdkui.ui.activities.CitrusUIActivity;
import com.fenrorio.sdkui.ui.utils.AppLogger;
import com.fenrorio.sdkui.ui.utils.CitrusFlowManager;
import com.fenrorio.sdkui.ui.utils.MessageUtils;
import com.fenrorio.sdkui.ui.utils.PPConfig;
import com.fenrorio.sdkui.ui.utils.ResultModel;
import com.fenrorio.sdkui.ui.utils.UiUtils;
import com.fenrorio.sdkui.ui.widgets.CustomDrawableTextView;
import com.fenrorio.sdkui.ui.widgets.FlipImageView;
import com.fenrorio.sdkui.views.CardPaymentView;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCardFragment extends Fragment implements OnClickListener, CardPaymentView, CardInputView {

    /**
     * Removed from the lowercased issuing-bank code in showBinInfo before the name is looked up as
     * a BankCID.
     */
    private static String[] bankSuffixes = {"LTD", "ltd", "Ltd"};
    private PaymentView callbacks;
    private AddCardPresenterImpl paymentPresenter;
    private EditText cardNumberField;
    private ExpiryDate expiryField;
    private EditText cvvField;
    /**
     * onCreate overwrites this whenever arguments exist, and getString yields null for a missing
     * key; onResume checks for null before switching on it.
     */
    private String transactionType = "trans_quick_pay";
    /**
     * Starting length limit for the formatted field, spaces included: "1234 5678 9012 3456" is 19
     * characters. setInputFilters later replaces it with a scheme-specific limit.
     */
    int maxCardLength = 19;
    private ImageView infoIcon;
    private FlipImageView cardTypeImage;
    /**
     * Times of the last accepted taps, from SystemClock.elapsedRealtime, used by onClick for a
     * one-second debounce per control.
     */
    private long lastPayClickTime = 0;
    private long lastInfoClickTime = 0;
    /**
     * currentScheme is the scheme now shown and is set to UNKNOWN when detection fails.
     * previousScheme keeps the last known scheme, so a switch to a different known scheme clears
     * the CVV and expiry fields.
     */
    private CardScheme currentScheme, previousScheme;
    /**
     * Placeholder logos. The flip methods compare against them with equals to decide between
     * flipping back to the placeholder and flipping to a new logo.
     */
    private BitmapDrawable defaultCardDrawable, bankDrawable;
    /**
     * Set when a flip to a scheme logo is posted, and reset only in the UNKNOWN branch of
     * setCardScheme.
     */
    private boolean cardFlipPending;
    /**
     * Set when a flip back to the default card logo is posted, and reset each time a new known
     * scheme is set.
     */
    private boolean defaultCardFlipPending;
    /**
     * Set when a flip back to the placeholder bank logo is posted, and reset when showBinInfo
     * finds a bank.
     */
    private boolean bankFlipPending;
    private TextView bankNameText;
    private FlipImageView bankLogoImage;
    /**
     * Set when a flip to a real bank logo is posted, and reset in onInputComplete.
     */
    private boolean bankFlipPosted;
    /**
     * paused and resumed are set together in onPause and onResume. The error callbacks test paused
     * && !resumed to decide between storing a result and showing it now.
     */
    private boolean paused;
    /**
     * Each result field pairs with a ready flag; onResume delivers a result only when both are
     * set, then clears the flag.
     */
    private ResultModel  addCardResult;
    private boolean addCardResultReady;
    private boolean resumed;
    private TextView cardNumberError;
    private TextView expiryError;
    private TextView cvvError;
    private ResultModel walletLoadResult;
    private boolean walletLoadResultReady;
    private boolean saveCardOnly;
    private boolean manageCard;
    /**
     * Stops sendCardDetails from sending again on every keystroke. clearRequestInFlight resets it,
     * and it is called from onInputComplete and onCardFailure.
     */
    private boolean requestInFlight;
    private boolean splitPay;
    private String amount;
    private boolean useCitrusWallet;
    private ResultModel quickPayResult;
    private boolean quickPayResultReady;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys match the ones newInstance writes.
        if (getArguments() != null) {
            transactionType = getArguments().getString("transaction_type");
            manageCard = getArguments().getBoolean("is_manage_card");
            amount = getArguments().getString("add_money_amount");
            saveCardOnly = getArguments().getBoolean("save_card_only");
            splitPay = getArguments().getBoolean("is_split_pay");
            useCitrusWallet = getArguments().getBoolean("is_use_citrus_wallet");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_add_card_fragment_new, container, false);
        // Resize mode lets the layout shrink above the soft keyboard, so the fields and button
        // stay reachable.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        TextView quickPayBalance = (TextView) v.findViewById(R.id.quick_pay_balance);
        LinearLayout quickpayLayout = (LinearLayout) v.findViewById(R.id.quick_pay_balance_layout);

        // Must run before the branch below, because it assigns expiryField and the other views.
        bindViews(v);
        if (saveCardOnly) {
            quickpayLayout.setVisibility(View.GONE);
            // With the CVV field hidden in save-only mode, the expiry field is the last input, so
            // its action key becomes Done.
            expiryField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else {
            quickpayLayout.setVisibility(View.VISIBLE);
            // Outside save-only mode, amount must parse as a double; a null or non-numeric value
            // throws here. The quick-pay label is used for "trans_quick_pay", and the add-money
            // label for any other type.
            quickPayBalance.setText(transactionType.equals("trans_quick_pay") ? getString(R.string.quick_pay_amount, UiUtils.formatAmount(Double.valueOf(amount))) : getString(R.string.quick_add_amount, UiUtils.formatAmount(Double.valueOf(amount))));
        }
        // Initialise the Presenter
        paymentPresenter = new AddCardPresenterImpl(this, getActivity());

        // Both callbacks store the result in defaultCardDrawable, which the flip logic later
        // compares against. The attached-and-not-finishing guard skips late callbacks after the
        // screen has gone.
        AssetDownloadManager.getInstance().loadCardLogo("DEFAULT", new BitmapCallback() {

            @Override
            public void onFallbackBitmap(Bitmap d) {
                if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
                    defaultCardDrawable = new BitmapDrawable(getActivity().getResources(), d);
                    cardTypeImage.setDrawable(defaultCardDrawable);
                }
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
                    defaultCardDrawable = new BitmapDrawable(getActivity().getResources(), bitmap);
                    cardTypeImage.setDrawable(defaultCardDrawable);
                }
            }

        });

        loadPlaceholderBankLogo();

        return v;
    }

    private void bindViews(View v) {
        cardNumberField = (EditText) v.findViewById(R.id.add_card_cardNumber);
        // Length limit for the whole formatted text; the CardNumberWatcher narrows it once a
        // scheme is known.
        cardNumberField.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxCardLength)
        });
        // The fragment itself is the CardInputView, so the watcher's scheme, filter and completion
        // calls come back to the methods below.
        cardNumberField.addTextChangedListener(new CardNumberWatcher(this));

        infoIcon = (ImageView) v.findViewById(R.id.img_info_about_card);
        infoIcon.setOnClickListener(this);
        infoIcon.setColorFilter(UiUtils.getPrimaryColor(getActivity()));

        bankNameText = (TextView) v.findViewById(R.id.add_card_bankname);
        bankLogoImage = (FlipImageView) v.findViewById(R.id.add_bank_logo);

        expiryField = (ExpiryDate) v.findViewById(R.id.add_card_cardExpiry);

        expiryField.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An expiry error stays visible until the field holds some text again.
                if (!TextUtils.isEmpty(s) && expiryError.getVisibility() == View.VISIBLE) {
                    expiryError.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        cvvField = (EditText) v.findViewById(R.id.add_card_cardCvv);

        cvvField.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && cvvError.getVisibility() == View.VISIBLE) {
                    cvvError.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        cvvField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Done on the CVV keyboard submits just as the pay button does, without the pay
                // button's one-second debounce.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Payment
                    UiUtils.hideSoftInput(getActivity(), cvvField.getWindowToken());
                    submitPayment();

                    return true;
                }

                return false;
            }
        });

        cardTypeImage = (FlipImageView) v.findViewById(R.id.add_card_cardType_image);


        CustomDrawableTextView quickPayButton = (CustomDrawableTextView) v.findViewById(R.id.btn_pay_quick_pay);

        cardNumberError = (TextView) v.findViewById(R.id.tv_error_card_number);
        expiryError = (TextView) v.findViewById(R.id.tv_error_expiry_date);
        cvvError = (TextView) v.findViewById(R.id.tv_error_cvv);

        int buttonText;
        // In save-only mode the CVV is hidden, and submitPayment then sends an empty CVV.
        if (saveCardOnly) {
            cvvField.setVisibility(View.GONE);
            buttonText = R.string.text_add_card;
        } else {
            buttonText = R.string.quick_pay_amount_now;
        }
        quickPayButton.setText(getString(buttonText));
        quickPayButton.setOnClickListener(this);
        // The logo views only flip when the flip methods call them, never on a tap.
        cardTypeImage.setClickable(false);
        bankLogoImage.setClickable(false);
    }

    /**
     * Packs the flow options under the keys onCreate reads, so the values survive the fragment
     * being recreated.
     */
    public static AddCardFragment newInstance(String transactionType, String amount, boolean saveCardOnly, boolean manageCard, boolean splitPay, boolean useCitrusWallet) {
        AddCardFragment fragment = new AddCardFragment();
        Bundle b = new Bundle();
        b.putBoolean("is_manage_card", manageCard);
        b.putString("transaction_type", transactionType);
        b.putString("add_money_amount", amount);
        b.putBoolean("save_card_only", saveCardOnly);
        b.putBoolean("is_split_pay", splitPay);
        b.putBoolean("is_use_citrus_wallet", useCitrusWallet);

        fragment.setArguments(b);

        return fragment;
    }

    private void loadPlaceholderBankLogo() {
        // The cached placeholder is reused when it exists; otherwise the CID000 logo is loaded,
        // and either callback caches it in bankDrawable.
        if (bankDrawable != null) {
            bankLogoImage.setDrawable(bankDrawable);
        } else {
            AssetDownloadManager.getInstance().loadBankLogo("CID000", new BitmapCallback() {

                @Override
                public void onFallbackBitmap(Bitmap b) {
                    if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
                        bankDrawable = new BitmapDrawable(getActivity().getResources(), b);
                        bankLogoImage.setDrawable(bankDrawable);
                    }
                }

                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
                        bankDrawable = new BitmapDrawable(getActivity().getResources(), bitmap);
                        bankLogoImage.setDrawable(bankDrawable);
                    }
                }
            });
        }

    }

    /**
     * Removes every non-digit, for example "4111 11a1" becomes "411111".
     */
    private String digitsOnly(CharSequence s) {
        return s.toString().replaceAll("[^0-9]", "");
    }

    private class CardNumberWatcher implements TextWatcher {
        /**
         * Accepts up to four bare digits, or space-separated blocks of four. Text that does not
         * match is rebuilt by afterTextChanged.
         */
        final Pattern cardNumberPattern = Pattern.compile("([0-9]{0,4})|([0-9]{4} )+|([0-9]{4} [0-9]{0,4})+");
        /**
         * Receives the scheme, filter and completion calls; here it is the fragment.
         */
        CardInputView listener;

        CardNumberWatcher(CardInputView listener) {
            this.listener = listener;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // s.length() counts spaces. Typing "1234" then "5" gives "12345" (length 5), which
            // resets the bank info before afterTextChanged regroups it to "1234 5". Lengths 6 and
            // 7 set the scheme and length limit, and 8 or more sends the card details.
            listener.onCardNumberChanged(s, start, count);
            // Scheme detection works on bare digits, so spaces are stripped first.
            String num = s.toString().contains(" ") ? s.toString().replace(" ", "") : s.toString();
            try {
                CardScheme card = CardScheme.getCardSchemeUsingNumber(num);
                int textWatcherLength = CardScheme.getFilterLength(card);
                if (s.length() == 5) {
                    listener.onInputComplete();
                } else {
                    if (s.length() >= 8) {
                        listener.clearInput();
                    } else if (s.length() >= 6) {
                        listener.setCardScheme(card, s.length());
                        // Replaces the initial 19-character limit with the scheme's own length.
                        listener.setInputFilters(new InputFilter[]{new InputFilter.LengthFilter(textWatcherLength)});
                    }
                }
                cardNumberField.setError(null);
            } catch (Exception e) {
                // Any failure in detection or the callbacks only clears the field's compound
                // drawables; the text is left unchanged.
                cardNumberField.setCompoundDrawablesWithIntrinsicBounds(null,
                        null, null, null);

            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Re-group the digits in blocks of four when the input doesn't match the expected format
            if (s.length() > 0 && !cardNumberPattern.matcher(s).matches()) {
                String input = s.toString();
                String numbersOnly = digitsOnly(input);
                String code = formatCardNumber(numbersOnly);
                // The watcher is removed during setText so the rewrite does not fire it again and
                // loop. Because of this, onTextChanged does not see the regrouped text.
                cardNumberField.removeTextChangedListener(this);
                cardNumberField.setText(code);
                // Keeps the cursor at the end of the regrouped text.
                cardNumberField.setSelection(code.length());
                cardNumberField.addTextChangedListener(this);
            } else if (s.length() == 0) {
                // An emptied field resets the bank name and logo, as in onInputComplete.
                listener.onInputComplete();
            }

        }

    }

    /**
     * Sets a 500 ms ease-in-out flip that rotates only around the Y axis.
     */
    private void configureCardFlip() {
        cardTypeImage.setInterpolator(new AccelerateDecelerateInterpolator());
        cardTypeImage.setDuration(500);
        cardTypeImage.setAnimated(true);
        cardTypeImage.setRotationYEnabled(true);
        cardTypeImage.setRotationXEnabled(false);
        cardTypeImage.setRotationZEnabled(false);
    }

    private void configureBankFlip() {
        bankLogoImage.setInterpolator(new AccelerateDecelerateInterpolator());
        bankLogoImage.setDuration(500);
        bankLogoImage.setAnimated(true);
        bankLogoImage.setRotationYEnabled(true);
        bankLogoImage.setRotationXEnabled(false);
        bankLogoImage.setRotationZEnabled(false);
    }

    private void flipCardImage(final Drawable drawable) {
        // A drawable equal to the default card logo means the field has gone back to an unknown
        // scheme, so the image flips back. Any other drawable is set as the back face first and
        // then flipped. Both flips are posted 100 ms later, and the pending flags allow one post
        // per direction until they are reset.
        if (!drawable.equals(defaultCardDrawable)) {
            if (!cardFlipPending) {
                cardFlipPending = true;
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        cardTypeImage.setFlippedDrawable(drawable);
                        cardTypeImage.toggleFlip();
                        configureCardFlip();
                    }
                }, 100);
            }
        } else {
            if (!defaultCardFlipPending) {
                defaultCardFlipPending = true;
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        cardTypeImage.toggleFlip();
                        configureCardFlip();
                    }
                }, 100);
            }
        }
    }

    private void flipBankLogo(final Drawable drawable) {
        // Same scheme as flipCardImage, but for the bank logo: bankFlipPosted gates flips to a
        // real bank logo, and bankFlipPending gates flips back to the placeholder.
        if (!drawable.equals(bankDrawable)) {
            if (!bankFlipPosted) {
                bankFlipPosted = true;
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        bankLogoImage.setFlippedDrawable(drawable);
                        bankLogoImage.toggleFlip();
                        configureBankFlip();
                    }
                }, 100);
            }
        } else {
            if (!bankFlipPending) {
                bankFlipPending = true;
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        bankLogoImage.toggleFlip();
                        configureBankFlip();
                    }
                }, 100);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement PaymentView; any other context fails at once with a
            // ClassCastException naming it.
            callbacks = (PaymentView) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement FragmentCallbacks");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once detached, callbacks is null; the methods that use it first check getActivity() and
        // isAdded().
        callbacks = null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_pay_quick_pay) {
            // A second tap within 1000 ms is ignored: with taps at 0 ms and 600 ms, only the first
            // submits. The stored time moves only on accepted taps.
            if (SystemClock.elapsedRealtime() - lastPayClickTime < 1000) {
                return;
            }
            lastPayClickTime = SystemClock.elapsedRealtime();
            UiUtils.hideKeyboard(getActivity());
            submitPayment();
        } else if (id == R.id.img_info_about_card) {
            if (SystemClock.elapsedRealtime() - lastInfoClickTime < 1000) {
                return;
            }
            lastInfoClickTime = SystemClock.elapsedRealtime();
            showCardInfoDialog();
        }
    }

    private void submitPayment() {

        // The activity must be a BaseActivity. Without a network connection, only the no-internet
        // message is shown.
        if(((BaseActivity)getActivity()).isNetworkAvailable(getActivity())){
            // Spaces from the grouping are removed, so "4111 1111 1111 1111" is sent as 16 digits.
            String cardNumber = cardNumberField.getText().toString().trim().replace(" ",
                    "");
            paymentPresenter.addCreditCard(cardNumber, expiryField.getMonth(),
                    expiryField.getYear(),
                    saveCardOnly ? "" : cvvField.getText().toString().trim(), transactionType, saveCardOnly);
        }else{
            showNetworkError();
        }

    }

    private void showCardInfoDialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View dialogLayout = View.inflate(getActivity(), R.layout.dialog_signle_button_layout, null);
        TextView headerText = (TextView) dialogLayout.findViewById(R.id.single_btn_dialog_header);
        TextView messageText = (TextView) dialogLayout.findViewById(R.id.single_btn_dialog_message);
        TextView button = (TextView) dialogLayout.findViewById(R.id.single_btn_dialog_btn);
        headerText.setVisibility(View.GONE);
        messageText.setText(getString(R.string.msg_maestro_card_input_detail));
        button.setText(getString(R.string.btn_ok));
        button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // A transparent window background lets the rounded background set on the layout show at
        // its edges.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;
        UiUtils.setRoundedBackgroundColor(UiUtils.getColor(getActivity(), R.color.citrus_white), dialogLayout, getActivity());
        dialog.setContentView(dialogLayout);
        dialog.show();
    }

    @Override
    public void setCardScheme(CardScheme type, int position) {
        // Runs only while the fragment is attached to a live activity, because a late bitmap or
        // presenter callback could arrive after that.
        if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
            AppLogger.getInstance().logDebug("CardScheme " + type.getIconName());
            if (type != CardScheme.UNKNOWN) {
                if (type != currentScheme) {
                    // previousScheme is null on the first detection, so nothing is cleared then.
                    // Going VISA, then UNKNOWN, then VISA clears nothing and reloads the logo.
                    // Going VISA, then UNKNOWN, then AMEX clears the CVV and expiry.
                    if (previousScheme != null) {
                        if (previousScheme != type) {
                            cvvField.setText("");
                            expiryField.setText("");
                        }
                    }
                    previousScheme = type;
                    currentScheme = type;
                    // Allows a later return to the default logo to post its flip again.
                    defaultCardFlipPending = false;
                    // AMEX limits the CVV to 4 characters. MAESTRO shows the info icon and keeps
                    // whatever CVV limit was last set. Every other known scheme limits it to 3.
                    if (type == CardScheme.AMEX) {
                        infoIcon.setVisibility(View.GONE);
                        cvvField.setFilters(new InputFilter[]{
                                new InputFilter.LengthFilter(4)
                        });
                    } else if (type == CardScheme.MAESTRO) {
                        infoIcon.setVisibility(View.VISIBLE);
                    } else {
                        infoIcon.setVisibility(View.GONE);
                        cvvField.setFilters(new InputFilter[]{
                                new InputFilter.LengthFilter(3)
                        });
                    }
                    // The logo name is the scheme's icon name in upper case, mapped through
                    // AssetsHelper. The fallback bitmap and the loaded bitmap both lead to a flip.
                    AssetDownloadManager.getInstance().loadCardLogo(AssetsHelper.getCard(type.getIconName().toUpperCase()), new BitmapCallback() {

                        @Override
                        public void onFallbackBitmap(Bitmap b) {
                            if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
                                final BitmapDrawable drawable = new BitmapDrawable(getActivity().getResources(), b);
                                flipCardImage(drawable);
                            }
                        }

                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {
                            if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
                                final BitmapDrawable drawable = new BitmapDrawable(getActivity().getResources(), bitmap);
                                flipCardImage(drawable);
                            }
                        }
                    });

                }
            } else {
                // Flips back only when the default logo is not already showing. cardFlipPending is
                // reset first so a later scheme can post its flip again.
                if (!cardTypeImage.getDrawable().equals(defaultCardDrawable)) {
                    cardFlipPending = false;
                    infoIcon.setVisibility(View.GONE);
                    flipCardImage(defaultCardDrawable);
                }

                currentScheme = CardScheme.UNKNOWN;
            }
        }
    }

    @Override
    public void setInputFilters(InputFilter[] filterArray) {
        // A missing field or a null filter array leaves the current filters as they are.
        if (cardNumberField != null) {
            if (filterArray != null) {
                cardNumberField.setFilters(filterArray);
            }
        }
    }

    @Override
    public void onCardNumberChanged(CharSequence text, int start, int count) {
        // Hides the card-number error once the field holds text again.
        if (!TextUtils.isEmpty(text) && cardNumberError.getVisibility() == View.VISIBLE) {
            cardNumberError.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void clearInput() {

        // Sends the current card details for saving; the watcher calls this when the text reaches
        // 8 characters.
        sendCardDetails();

    }


    public void sendCardDetails() {
        // Only one request goes out until requestInFlight is cleared. The card number is sent
        // without spaces, with an empty first argument, and with the expiry split into month and
        // year by ExpiryDate.
        if (!requestInFlight) {
            CreditCardOption creditCardOption = new CreditCardOption("", cardNumberField.getText().toString().trim().replace(" ",
                    ""), cvvField.getText().toString().trim(), expiryField.getMonth(), expiryField.getYear());
            requestInFlight = true;
            paymentPresenter.saveCreditCard(creditCardOption);
        }
    }

    @Override
    public void onInputComplete() {
        // Reset the bank name and logo to their defaults
        bankNameText.setText(getString(R.string.default_bank_name));
        // Flips back only if a bank logo other than the placeholder is showing, resetting
        // bankFlipPosted so the next bank logo can flip again.
        if (!bankLogoImage.getDrawable().equals(bankDrawable)) {
            bankFlipPosted = false;
            flipBankLogo(bankDrawable);
        }
        // Lets the next edit that reaches 8 characters send the details again.
        clearRequestInFlight();
    }

    @Override
    public void onOptionSelected(int msg) {
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            String message = getString(msg);
            // Shows the string resource as a toast through the host.
            callbacks.showToast(message);
        }
    }

    @Override
    public void showBinInfo(BinServiceResponse response, CardOption cardOption) {
        AppLogger.getInstance().logDebug("Bin Service Response :" + response.toString());
        try {
            // Parses the response's toString output as JSON after removing the
            // "BinServiceResponse" prefix, so this depends on that output's format; a parse
            // failure is only logged.
            String responseString = response.toString();
            responseString = responseString.replace("BinServiceResponse", "");
            JSONObject object = new JSONObject(responseString);
            String bankName = object.getString("issuingBankCode");
            bankName = bankName.toLowerCase();
            // Example: an issuing-bank code of "Abc Bank Ltd" is lowercased to "abc bank ltd",
            // loses "ltd", and is trimmed to "abc bank" before the lookup.
            for (String suffix : bankSuffixes) {
                if (bankName.contains(suffix)) {
                    bankName = bankName.replace(suffix, "");
                }
            }
            final BankCID bankCID = BankCID.getCIDByName(bankName.trim());
            // An unrecognised bank leaves the current name and logo unchanged.
            if (bankCID != null) {
                bankNameText.setText(bankCID.getName());
                // Allows a later reset to post its flip back to the placeholder.
                bankFlipPending = false;
                AssetDownloadManager.getInstance().loadBankLogo(bankCID.getCID(), new BitmapCallback() {

                    @Override
                    public void onFallbackBitmap(Bitmap b) {
                        if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
                            final BitmapDrawable drawable = new BitmapDrawable(getActivity().getResources(), b);
                            flipBankLogo(drawable);
                        }
                    }

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
                            final BitmapDrawable drawable = new BitmapDrawable(getActivity().getResources(), bitmap);
                            flipBankLogo(drawable);
                        }
                    }
                });

            }
        } catch (JSONException e) {
            AppLogger.getInstance().logException("JsonException", e);
        }
    }

    @Override
    public void onBinError(CitrusError error) {
        if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
            // While paused and not yet resumed, the error is stored as addCardResult for onResume,
            // which shows it only in quick-pay flows. paused is cleared so that only the first
            // such error is stored.
            if (paused && !resumed) {
                paused = false;
                AppLogger.getInstance().logDebug("AddCardFragment $ Could not process " + error.getMessage());
                addCardResult = new ResultModel(error, null);
                addCardResultReady = true;
            } else {
                showError(error);
            }
        }
    }

    @Override
    public void onCardOptionSelected(CardOption cardOption) {
        if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
            // Save-only mode hands the card to the host and confirms with a dialog. Otherwise
            // split pay takes precedence, then quick pay or add money is chosen by
            // transactionType. Any other type does nothing. Each payment needs amount to be a
            // valid Amount.
            if (saveCardOnly) {
                hideLoader();
                callbacks.showCardOption(cardOption);
                showWithdrawSuccessDialog();
            } else {
                if (splitPay) {
                    PaymentType.SplitPayment splitPayment = null;
                    try {
                        // useCitrusWallet is passed for both wallet flags.
                        splitPayment = new PaymentType.SplitPayment(new Amount(amount),
                                CitrusFlowManager.billGenerator,
                                cardOption,
                                useCitrusWallet,
                                useCitrusWallet);
                        onOptionSelected(R.string.progress_msg_processing_payment);
                        paymentPresenter.saveSplitPayment(splitPayment);
                    } catch (CitrusException e) {
                        hideLoader();
                        AppLogger.getInstance().logException("CitrusException", e);
                    }
                } else {
                    if (transactionType.equals("trans_quick_pay")) {
                        // Quick pay needs the host to be a CitrusUIActivity, because that is where
                        // the token and customer id come from. The name and address come from
                        // PPConfig.
                        CitrusUser citrusUser = new CitrusUser(((CitrusUIActivity) getActivity()).getToken(),
                                ((CitrusUIActivity) getActivity()).getCustomerId(),
                                PPConfig.getInstance().getFirstName(),
                                PPConfig.getInstance().getLastName(),
                                PPConfig.getInstance().getAddress());
                        try {
                            onOptionSelected(R.string.progrees_msg_processing_payment);
                            PaymentType.PGPayment pgPayment = new PaymentType.PGPayment(new Amount(amount),
                                    CitrusFlowManager.billGenerator, cardOption, citrusUser);
                            paymentPresenter.savePgPayment(pgPayment);
                        } catch (CitrusException e) {
                            AppLogger.getInstance().logException("CitrusException", e);
                            hideLoader();
                        }
                    } else if (transactionType.equals("trans_add_money")) {
                        try {
                            // The loader is hidden before the payment is built, so on a
                            // CitrusException only a warning is logged.
                            hideLoader();
                            PaymentType.LoadMoney loadMoney = new PaymentType.LoadMoney(new Amount(amount),
                                    CitrusFlowManager.returnURL,
                                    cardOption);
                            paymentPresenter.saveLoadMoney(loadMoney);
                        } catch (CitrusException e) {
                            AppLogger.getInstance().logWarn("AddCardFragment $ CitrusException" + e.getMessage());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onSaveError(CitrusError error) {
        if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
            // Like onBinError, but a paused-time error is kept as quickPayResult.
            if (paused && !resumed) {
                paused = false;
                quickPayResult = new ResultModel(error, null);
                quickPayResultReady = true;
            } else {
                showError(error);
            }
        }
    }

    @Override
    public void onDateSelected(int msg, int stage) {
        // Stage codes pick the field: 1 and 5 mark the card number, 3 and 4 the expiry, and 6 the
        // CVV. The message is shown under that field, which then takes focus. Any other stage,
        // such as 2, shows nothing.
        switch (stage) {
            case 1:
            case 5:
                String message = getString(msg);
                cardNumberError.setVisibility(View.VISIBLE);
                cardNumberError.setText(message);
                cardNumberField.requestFocus();
                break;
            case 3:
            case 4:
                String message2 = getString(msg);
                expiryError.setVisibility(View.VISIBLE);
                expiryError.setText(message2);
                expiryField.requestFocus();
                break;

            case 6:
                String message5 = getString(msg);
                cvvError.setVisibility(View.VISIBLE);
                cvvError.setText(message5);
                cvvField.requestFocus();
                break;

            default:
                break;
        }
    }

    @Override
    public void showNetworkError() {
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            MessageUtils.showMessage(getActivity(), getString(R.string.no_internet_connection), true);

        }
    }

    @Override
    public void showProgressMessage(int msg) {
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            String message = getString(msg);
            // The message goes to the host's status area with a false flag.
            callbacks.setStatusMessage(false, message);
        }
    }

    public void clearRequestInFlight() {
        requestInFlight = false;
    }

    @Override
    public void hideLoader() {
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            // This only asks the host to hide the keyboard.
            callbacks.hideKeyboard();
        }
    }

    @Override
    public void onPaymentSuccess(TransactionResponse transactionResponse) {
        // The result is stored, not shown, even when the fragment is in the foreground. The next
        // onResume hands it to the host in quick-pay flows.
        if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
            AppLogger.getInstance().logDebug("AddCardFragment $ Success wallet Load" + transactionResponse.getMessage());
            addCardResult = new ResultModel(null, transactionResponse);
            addCardResultReady = true;
        }
    }

    @Override
    public void onPaymentFailure(TransactionResponse transactionResponse) {
        if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
            AppLogger.getInstance().logDebug("AddCardFragment $ Success wallet Load" + transactionResponse.getMessage());
            // Stored as walletLoadResult, which onResume delivers only for "trans_add_money".
            walletLoadResult = new ResultModel(null, transactionResponse);
            walletLoadResultReady = true;
        }
    }

    @Override
    public void onRefund(TransactionResponse transactionRespone) {
        if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
            // Stored as quickPayResult; in quick-pay flows onResume delivers it only when no
            // addCardResult is waiting.
            quickPayResult = new ResultModel(null, transactionRespone);
            quickPayResultReady = true;
        }
    }

    @Override
    public void onCardError(CitrusError error) {
        if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
            // While paused, the error becomes walletLoadResult for the add-money branch of
            // onResume; otherwise it is shown now.
            if (paused && !resumed) {
                paused = false;
                AppLogger.getInstance().logDebug("AddCardFragment $ Could not process wallet Load" + error.getMessage());
                walletLoadResult = new ResultModel(error, null);
                walletLoadResultReady = true;
            } else {
                showError(error);
            }
        }
    }

    @Override
    public void onCardFailure(CitrusError error, boolean manage) {
        if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
            // The message is shown only when manage is true, but the in-flight flag is always
            // cleared so a later edit can resend.
            if (manage) {
                MessageUtils.showMessage(getActivity(), error.getMessage(), true);
            }
            AppLogger.getInstance().logDebug(error.getMessage());
            clearRequestInFlight();
        }
    }

    public void showError(CitrusError error) {
        // Matching is on lowercase substrings. "Invalid CVV entered" becomes the CVV field error
        // with stage 6, while an unmatched message becomes a general message. A null error or null
        // message shows nothing.
        if (error != null && error.getMessage() != null) {
            String errorMessage = error.getMessage();
            if (errorMessage.toLowerCase().contains("invalid card number")) {
                onDateSelected(R.string.err_invalid_card, 1);
            } else if (errorMessage.toLowerCase().contains("invalid expiry date")) {
                onDateSelected(R.string.err_invalid_expiry_date, 4);
            } else if (errorMessage.toLowerCase().contains("invalid cvv")) {
                onDateSelected(R.string.err_invalid_cvv, 6);
            } else {
                MessageUtils.showMessage(getActivity(), error.getMessage(), true);
            }
        }

    }

    private void showWithdrawSuccessDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogLayout;
        dialogLayout = View.inflate(getActivity(), R.layout.dialog_withdraw_success, null);
        // The layout's views must be of these types, because the casts fail otherwise.
        TextView ok = (CustomDrawableTextView) dialogLayout.findViewById(R.id.btn_ok_withdraw_success);
        TextView message = (AppCompatTextView) dialogLayout.findViewById(R.id.msg_withdraw_success);
        TextView successText = (TextView) dialogLayout.findViewById(R.id.withdraw_success_header);
        ImageView mIcon = (ImageView) dialogLayout.findViewById(R.id.img_success_icon);
        mIcon.setColorFilter(UiUtils.getPrimaryColor(getActivity()));
        successText.setText(getString(R.string.add_card_success_header));
        message.setText(getString(R.string.add_card_suucess_msg));

        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // OK waits 400 ms, then either pops back through screen 7 for manage-card flows or
                // goes back.
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (manageCard) {
                            callbacks.popBackStackThrough(String.valueOf(7));
                        } else if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }
                }, 400);

            }
        });

        // Cancelling with Back or an outside tap takes the same delayed route as OK, so both ways
        // out leave the screen alike.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (manageCard) {
                            callbacks.popBackStackThrough(String.valueOf(7));
                        } else if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }
                }, 400);

            }
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;
        UiUtils.setRoundedBackgroundColor(UiUtils.getColor(getActivity(), R.color.citrus_white), dialogLayout, getActivity());
        dialog.setContentView(dialogLayout);
        dialog.show();
    }

    /**
     * Adds a space after every fourth digit, then drops one trailing space. "123456789" becomes
     * "1234 5678 9", and "12345678" becomes "1234 5678 " and then "1234 5678".
     */
    private String formatCardNumber(CharSequence text) {
        String paddedText = "";
        String finalCardNumber = "";
        int padding_index = 0;
        for (int i = 0; i < text.length(); i++) {
            padding_index++;
            paddedText += text.charAt(i);
            if (padding_index == 4) {
                padding_index = 0;
                paddedText += " ";
            }
        }
        try {
            // For empty input, paddedText is empty and charAt(-1) throws, so the catch returns an
            // empty string.
            if ((paddedText.charAt(paddedText.length() - 1) == ' ')) {
                finalCardNumber = paddedText.substring(0, paddedText.length() - 1);
            } else {
                finalCardNumber = paddedText;
            }
        } catch (Exception e) {
            finalCardNumber = "";
        }
        return finalCardNumber;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        resumed = true;
        // Deliver results that arrived while the fragment was paused
        if (transactionType != null) {
            // In quick pay, a stored addCardResult takes precedence. Only one result is delivered
            // per resume, and the other stays ready for the next one.
            switch (transactionType) {
                case "trans_quick_pay":
                    if (addCardResultReady && addCardResult != null) {
                        addCardResultReady = false;
                        callbacks.showResult(addCardResult, true, false);
                    } else if (quickPayResultReady && quickPayResult != null) {
                        quickPayResultReady = false;
                        callbacks.showResult(quickPayResult, true, false);
                    }
                    break;
                case "trans_add_money":
                    if (walletLoadResultReady && walletLoadResult != null) {
                        walletLoadResultReady = false;
                        callbacks.showResult(walletLoadResult, true, true);
                    }
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // From now until onResume, the error callbacks store their results instead of showing
        // them.
        paused = true;
        resumed = false;
    }
}
