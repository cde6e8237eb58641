/*
 * Shows an existing auto-load setup inside a host activity that implements PaymentView: the limits
 * form, the card used for auto-load and an on/off switch. newInstance stores the arguments and
 * onCreate reads them back. onCreateView binds the views, finds the auto-load card in the payment
 * options, takes it out of the list offered for changing cards, and fills the card panel. Saving
 * limits compares the entered amounts with the stored maximum load and minimum threshold, then
 * shows either a message or a confirm dialog; the dialog's listener later calls
 * navigateToLoadMoney or updateSubscription. Turning the switch off asks for confirmation and
 * deactivates the subscription through CitrusClient, and the async callbacks check that the
 * fragment is still attached before touching views.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.payment.CardOption;
import com.belretia.sdk.payment.CreditCardOption;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.SubscriptionResponse;
import com.fenrorio.graphics.AssetDownloadManager;
import com.fenrorio.graphics.AssetsHelper;
import com.fenrorio.graphics.BitmapCallback;
import com.fenrorio.sdkui.R;
import com.fenrorio.sdkui.contracts.PaymentView;
import com.fenrorio.sdkui.ui.activities.BaseActivity;
import com.fenrorio.sdkui.ui.utils.AppLogger;
import com.fenrorio.sdkui.ui.utils.AutoLoadPreferences;
import com.fenrorio.sdkui.ui.utils.MessageUtils;
import com.fenrorio.sdkui.ui.utils.UiUtils;
import com.fenrorio.sdkui.ui.widgets.CustomDrawableTextView;
import com.fenrorio.sdkui.ui.widgets.PrefixEditText;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the edit/save limits button and the change-card button in onClick; the switch
 * and the dialog buttons use listeners of their own.
 */
public class AutoLoadUpdateFragment extends Fragment implements View.OnClickListener {

    // ==========================================================================================
    // Private Fields
    //===========================================================================================

    private PaymentView callbacks;

    /**
     * Set from getActivity() in onAttach; enableEditing reads its colors through it.
     */
    private Context context;

    private CustomDrawableTextView editLimitsButton;

    /**
     * Both amount fields stay disabled until enableEditing turns them on; saveLimits reads their
     * text.
     */
    private PrefixEditText loadAmountEdit;

    private PrefixEditText thresholdAmountEdit;

    /**
     * Limit strings from the arguments, which bindViews writes into the two edit fields.
     */
    private String initialLoadAmount;

    private String initialThreshold;

    /**
     * False until the first press of the edit button; once enableEditing sets it, each later press
     * calls saveLimits, and only onCreateView sets it back to false.
     */
    private boolean editing;

    /**
     * JSON string from the arguments; showStoredCard reads its "card" and "expiry" keys when no
     * auto-load card is found in paymentOptions.
     */
    private String cardResponseJson;

    /**
     * Last auto-load card found by findSelectedCardIndex; navigateToLoadMoney passes it on to
     * GetCvvFragment.
     */
    private CreditCardOption selectedCard;

    private TextView changeCardButton;

    /**
     * Set only in the first branch of saveLimits, where an amount goes above its bound, and read
     * later by navigateToLoadMoney.
     */
    private Amount loadAmount;

    private Amount thresholdAmount;

    /**
     * onCreate replaces this with the list from the arguments, which may be null;
     * removeSelectedCard takes the auto-load card out, so the change-card list only offers the
     * rest.
     */
    ArrayList<PaymentOption> paymentOptions = new ArrayList<>();

    private TextView bankNameText;
    private TextView cardNumberText;
    private TextView cardNameText;
    private TextView cardExpiryText;
    ImageView cardTypeImage;
    ImageView deleteCardButton;
    LinearLayout cardLayout;
    private SwitchCompat autoLoadSwitch;
    private ImageView bankLogoImage;

    // ==========================================================================================
    // Private Constants
    //===========================================================================================

    private static String KEY_RESPONSE = "args_autoload_response";

    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static String KEY_PAYMENT_OPTIONS = "args_autoload_payment_option_list";

    private static String KEY_LOAD_AMOUNT = "args_autoload_load_amt";

    private static String KEY_THRESHOLD_AMOUNT = "args_autoload_threshold_amt";

    // ==========================================================================================
    // Constructors
    //===========================================================================================

    public static Fragment newInstance(ArrayList<PaymentOption> paymentOptions, String loadAmount, String threshold, String cardResponseJson) {
        // The framework keeps fragment arguments across recreation, so onCreate can read all four
        // values back with the same keys.
        Fragment fragment = new AutoLoadUpdateFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(KEY_PAYMENT_OPTIONS, paymentOptions);
        args.putString(KEY_LOAD_AMOUNT, loadAmount);
        args.putString(KEY_THRESHOLD_AMOUNT, threshold);
        args.putString(KEY_RESPONSE, cardResponseJson);
        fragment.setArguments(args);
        return fragment;
    }

    // ==========================================================================================
    // Init
    //===========================================================================================

    int selectedCardIndex = -1;

    /**
     * Must run before the other view methods, since they use the fields set here; it also copies
     * the initial limits into the edit fields.
     */
    private void bindViews(View view) {
        editLimitsButton = (CustomDrawableTextView) view.findViewById(R.id.btn_edt_autoload_limits);
        editLimitsButton.setOnClickListener(this);
        thresholdAmountEdit = (PrefixEditText) view.findViewById(R.id.edt_auto_load_threshold_amount);
        loadAmountEdit = (PrefixEditText) view.findViewById(R.id.edt_auto_load_load_amount);
        changeCardButton = (TextView) view.findViewById(R.id.btn_change_card_auto_load);
        changeCardButton.setOnClickListener(this);
        loadAmountEdit.setText(initialLoadAmount);
        thresholdAmountEdit.setText(initialThreshold);

        bankNameText = (TextView) view.findViewById(R.id.card_bank_name);
        cardNumberText = (TextView) view.findViewById(R.id.card_cardNumber);
        cardNameText = (TextView) view.findViewById(R.id.temp_card_name);
        cardExpiryText = (TextView) view.findViewById(R.id.card_cardExpiry);
        cardTypeImage   = (ImageView) view.findViewById(R.id.card_cardType_image);
        deleteCardButton = (ImageView) view.findViewById(R.id.img_delete_Card);
        cardLayout = (LinearLayout) view.findViewById(R.id.autoLoadSwitch_card_layout);
        autoLoadSwitch = (SwitchCompat) view.findViewById(R.id.autoLoadSwitch_cardView);
        bankLogoImage = (ImageView) view.findViewById(R.id.bank_logo);
    }

    // ==========================================================================================
    // Methods
    //===========================================================================================

    private void showStoredCard(String cardResponseJson) {
        // If the JSON is bad or a key is missing, JSONException is logged; views set before the
        // failing read keep their new text and the rest stay as they were. On this path the card
        // type image is hidden, unlike in showSelectedCard.
        try {
            JSONObject object = new JSONObject(cardResponseJson);
            cardNumberText.setText(object.getString("card"));
            cardExpiryText.setText(object.getString("expiry"));
            cardNameText.setText(UiUtils.getCardNameFromNumber(object.getString("card"), getActivity()));
            cardTypeImage.setVisibility(View.GONE);
        } catch (JSONException e) {
            AppLogger.getInstance().logException("JsonException", e);
        }
    }

    /**
     * findSelectedCardIndex also sets selectedCard, and the match is removed from paymentOptions
     * by index. If no options remain, the change-card button is hidden. With a null or empty list
     * nothing changes and selectedCardIndex keeps its earlier value.
     */
    private void removeSelectedCard() {
        if (paymentOptions != null && paymentOptions.size() > 0) {
            selectedCardIndex = findSelectedCardIndex();
            if (selectedCardIndex != -1) {
                paymentOptions.remove(selectedCardIndex);
            }
            if (paymentOptions.size() <= 0) {
                changeCardButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Package-private so DelayedConfirmRunnable can call it; shows a status message, then asks
     * CitrusClient to update the subscription with the new threshold and load amount.
     */
    final void updateSubscription(final Amount threshold, final Amount loadAmount) {
        callbacks.setStatusMessage(false, getActivity().getString(R.string.progress_msg_updating_autoload_subscription));
        CitrusClient.getInstance(this.getActivity()).updateSubScriptiontoLoweValue(threshold, loadAmount, new Callback<SubscriptionResponse>() {
            @Override
            public void success(SubscriptionResponse subscriptionResponse) {
                // The response can arrive after the fragment has left its activity; returning here
                // avoids a null activity and the callbacks cleared in onDetach.
                if (getActivity() == null || !isAdded() || getActivity().isFinishing())
                    return;
                callbacks.hideKeyboard();
                // Stores the returned subscription through UiUtils before the success dialog is
                // shown.
                UiUtils.saveSubscription(subscriptionResponse);
                showUpdateSuccessDialog();
            }

            @Override
            public void error(CitrusError error) {
                if (getActivity() == null || !isAdded() || getActivity().isFinishing())
                    return;
                callbacks.hideKeyboard();
                MessageUtils.showFormattedMessage(getActivity(), error.getMessage());
            }
        });
    }

    /**
     * Fills the card panel from a saved card with its display name, formatted number and expiry.
     * The option icon is set at once and replaced when the scheme image loads.
     */
    private void showSelectedCard(CreditCardOption card) {
        final String cardToken = card.getCardNumber();
        cardNameText.setText(UiUtils.getCardDisplayName(card, getActivity()));
        cardNumberText.setText(UiUtils.formatCardNumber(cardToken));
        cardTypeImage.setImageDrawable(card.getOptionIcon(getActivity()));
        // The scheme's icon name is upper-cased to look up the card asset; the fallback and the
        // loaded bitmap are drawn the same way, each only while the fragment is attached.
        AssetDownloadManager.getInstance().loadCardImage(AssetsHelper.getCard(card.getCardScheme().getIconName().toUpperCase()), new BitmapCallback() {
            @Override
            public void onFallbackBitmap(Bitmap bitmap) {
                if (getActivity() == null || !isAdded() || getActivity().isFinishing())
                    return;
                BitmapDrawable d = new BitmapDrawable(getActivity().getResources(), bitmap);
                cardTypeImage.setImageDrawable(d);
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                if (getActivity() == null || !isAdded() || getActivity().isFinishing())
                    return;
                BitmapDrawable d = new BitmapDrawable(getActivity().getResources(), bitmap);
                cardTypeImage.setImageDrawable(d);
            }
        });
        cardExpiryText.setText(card.getCardExpiry());
    }

    /**
     * Uses an OnClickListener, not a checked-change listener, so only user taps reach it; the
     * setChecked(true) calls elsewhere restore the switch without coming back here. Only a tap
     * that turns the switch off is handled; turning it on does nothing.
     */
    private void setupSwitchListener() {
        autoLoadSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = ((SwitchCompat) v).isChecked();
                if (!isChecked) {
                    if (((BaseActivity) getActivity()).isNetworkAvailable(getActivity())) {
                        showDeactivateDialog();
                    } else {
                        // Nothing was sent, so the switch goes straight back on.
                        MessageUtils.showMessage(getActivity(), getString(R.string.no_internet_connection), true);
                        autoLoadSwitch.setChecked(true);
                    }
                }
            }
        });
    }

    /**
     * By the time this runs, the tap has already unchecked the switch. Cancel, back and a failed
     * request all check it again; only a successful deactivation leaves it off.
     */
    private void showDeactivateDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View content = View.inflate(getActivity(), R.layout.dialog_dual_button_layout, null);
        TextView positiveButton = (TextView) content.findViewById(R.id.dual_btn_dialog_btn_positive);
        TextView negativeButton = (TextView) content.findViewById(R.id.dual_btn_dialog_btn_negative);
        TextView messageView = (TextView) content.findViewById(R.id.dual_btn_dialog_message);

        positiveButton.setText(getString(R.string.btn_continue));
        negativeButton.setText(getString(R.string.btn_cancel));
        messageView.setText(getString(R.string.auto_load_deactivate));

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // The request is sent 400 ms after the dismiss, on the main looper.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callbacks.setStatusMessage(false, getActivity().getString(R.string.progrees_msg_deactivating_autoload));
                        CitrusClient.getInstance(getActivity()).deActivateSubscription(new Callback<SubscriptionResponse>() {
                            @Override
                            public void success(SubscriptionResponse subsctiptionResponse) {
                                if (getActivity() == null || !isAdded() || getActivity().isFinishing())
                                    return;
                                callbacks.hideKeyboard();
                                // Clears the stored auto-load card details and flag so the rest of
                                // the UI reads auto-load as off.
                                AutoLoadPreferences.getInstance().setCardNumber("");
                                AutoLoadPreferences.getInstance().setCardExpiry("");
                                AutoLoadPreferences.getInstance().setCardBank("");
                                AutoLoadPreferences.getInstance().setAutoLoadEnabled(false);
                                showDeactivatedDialog();
                            }

                            @Override
                            public void error(CitrusError error) {
                                if (getActivity() == null || !isAdded() || getActivity().isFinishing())
                                    return;
                                callbacks.hideKeyboard();
                                MessageUtils.showMessage(getActivity(), getString(R.string.auto_load_deactivate_fail), false);
                                // The subscription is still active after a failure, so the switch
                                // is restored.
                                autoLoadSwitch.setChecked(true);
                            }
                        });
                    }
                }, 400);
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                autoLoadSwitch.setChecked(true);
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                autoLoadSwitch.setChecked(true);
            }
        });
        // The window is made transparent so only the rounded white background set on the content
        // shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;
        UiUtils.setRoundedBackgroundColor(UiUtils.getColor(getActivity(), R.color.citrus_white), content, getActivity());
        dialog.setContentView(content);
        dialog.show();
    }

    /**
     * Sets up the card panel before any card details are known: panel visible, switch on, default
     * bank name, delete button hidden. The bank logo loads asynchronously for a fixed id, and both
     * callbacks draw the bitmap only while attached.
     */
    private void showDefaultCard() {
        cardLayout.setVisibility(View.VISIBLE);
        autoLoadSwitch.setChecked(true);
        bankNameText.setText(getString(R.string.default_bank_name));
        deleteCardButton.setVisibility(View.GONE);

        AssetDownloadManager.getInstance().loadBankLogo("CID000",new BitmapCallback() {
            @Override
            public void onFallbackBitmap(Bitmap bitmap) {
                if (getActivity() == null || !isAdded() || getActivity().isFinishing())
                    return;
                BitmapDrawable d = new BitmapDrawable(getActivity().getResources(), bitmap);
                bankLogoImage.setImageDrawable(d);
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                if (getActivity() == null || !isAdded() || getActivity().isFinishing())
                    return;
                BitmapDrawable d = new BitmapDrawable(getActivity().getResources(), bitmap);
                bankLogoImage.setImageDrawable(d);
            }
        });
    }

    /**
     * Shown after a successful deactivation; leaving it by the button or by cancel goes back one
     * screen 400 ms later.
     */
    private void showDeactivatedDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View content = View.inflate(getActivity(), R.layout.dialog_signle_button_layout, null);
        TextView titleView = (TextView) content.findViewById(R.id.single_btn_dialog_header);
        TextView messageView = (TextView) content.findViewById(R.id.single_btn_dialog_message);
        TextView buttonView = (TextView) content.findViewById(R.id.single_btn_dialog_btn);

        titleView.setVisibility(View.GONE);
        messageView.setText(getString(R.string.msg_deactivate_autoload));
        buttonView.setText(getString(R.string.btn_back_to_wallet));

        // dismiss() from the button does not fire this cancel listener, so each way out posts only
        // one onBackPressed.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Dialog listeners run on the UI thread, so Looper.myLooper() is the main looper
                // here; the activity is checked again because it may be gone after the delay.
                final Handler handler = new Handler(Looper.myLooper());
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

        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                final Handler handler = new Handler(Looper.myLooper());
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
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;
        UiUtils.setRoundedBackgroundColor(UiUtils.getColor(getActivity(), R.color.citrus_white), content, getActivity());
        dialog.setContentView(content);
        dialog.show();
    }

    /**
     * Follows the same flow as showDeactivatedDialog, but shows the update-success header and text
     * instead of hiding the title.
     */
    private void showUpdateSuccessDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View content = View.inflate(getActivity(), R.layout.dialog_signle_button_layout, null);
        TextView titleView = (TextView) content.findViewById(R.id.single_btn_dialog_header);
        TextView messageView = (TextView) content.findViewById(R.id.single_btn_dialog_message);
        TextView buttonView = (TextView) content.findViewById(R.id.single_btn_dialog_btn);

        titleView.setText(getString(R.string.label_auto_load_update_success_header));
        messageView.setText(getString(R.string.label_auto_load_update_success_desc));
        buttonView.setText(getString(R.string.btn_back_to_wallet));

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                final Handler handler = new Handler(Looper.myLooper());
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

        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                final Handler handler = new Handler(Looper.myLooper());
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
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;
        UiUtils.setRoundedBackgroundColor(UiUtils.getColor(getActivity(), R.color.citrus_white), content, getActivity());
        dialog.setContentView(content);
        dialog.show();
    }

    /**
     * isUpperLimit and both amounts go to LimitConfirmClickListener, which picks navigateToLoadMoney or
     * updateSubscription. Cancel only closes the dialog, keeping the entered values in place.
     */
    private void showLimitDialog(String message, final boolean isUpperLimit, final Amount threshold, final Amount loadAmount) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View content = View.inflate(getActivity(), R.layout.dialog_dual_button_layout, null);
        TextView positiveButton = (TextView) content.findViewById(R.id.dual_btn_dialog_btn_positive);
        TextView negativeButton = (TextView) content.findViewById(R.id.dual_btn_dialog_btn_negative);
        TextView messageView = (TextView) content.findViewById(R.id.dual_btn_dialog_message);

        positiveButton.setText(getString(R.string.btn_continue));
        negativeButton.setText(getString(R.string.btn_cancel));
        messageView.setText(message);

        // The listener holds this fragment and both amounts so it can act after the dialog is
        // gone.
        positiveButton.setOnClickListener(new LimitConfirmClickListener(this, dialog, isUpperLimit, threshold, loadAmount));

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;
        UiUtils.setRoundedBackgroundColor(UiUtils.getColor(getActivity(), R.color.citrus_white), content, getActivity());
        dialog.setContentView(content);
        dialog.show();
    }

    /**
     * Package-private so DelayedConfirmRunnable can call it. The title is built from the fixed
     * amount "3" using the pattern #.##. After 400 ms it creates GetCvvFragment with selectedCard
     * and the loadAmount and thresholdAmount fields from saveLimits, and shows it through
     * callbacks with code 11.
     */
    final void navigateToLoadMoney() {
        final Amount autoLoadAmount = new Amount("3");
        final String fragmentTitle = String.format(getString(R.string.load_amount_string), autoLoadAmount.getValueAsFormattedDouble("#.##"));

        final Handler navigationHandler = new Handler(Looper.myLooper());
        navigationHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Fragment fragment = GetCvvFragment.newAutoLoadInstance(selectedCard, loadAmount, thresholdAmount, autoLoadAmount, false, true, fragmentTitle);
                callbacks.replaceFragment(fragment, 11);
            }
        }, 400);
    }

    // ==========================================================================================
    // Overrides
    //===========================================================================================

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // context is taken from getActivity(), not from the argument.
        this.context = getActivity();
        try {
            // A host that does not implement PaymentView fails here, with a ClassCastException
            // naming the activity, rather than on first use.
            callbacks = (PaymentView) activity;
        } catch (ClassCastException cce) {
            throw new ClassCastException(activity.toString() + " must implement FragmentCallbacks");
        }
    }

    @Override
    public void onClick(View v) {
        // The first press of the edit button enables editing and each later press saves. Both
        // buttons need a network connection and otherwise show a message instead.
        int id = v.getId();
        if (id == R.id.btn_edt_autoload_limits) {
            if (((BaseActivity)getActivity()).isNetworkAvailable(getActivity())) {
                if (!editing) {
                     enableEditing();
                } else {
                    saveLimits();
                }
            } else {
                MessageUtils.showMessage(getActivity(), getString(R.string.no_internet_connection), true);
            }
        } else if (id == R.id.btn_change_card_auto_load) {
            if (((BaseActivity)getActivity()).isNetworkAvailable(getActivity())) {
                // Opens the card list with paymentOptions, which no longer holds the current
                // auto-load card, and replaces this fragment using code 9.
                Fragment fragment = AutoLoadCardsListFragment.newInstance(paymentOptions, true);
                callbacks.replaceFragment(fragment, 9);
            } else {
                MessageUtils.showMessage(getActivity(), getString(R.string.no_internet_connection), true);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the fields keep their defaults: null strings and an empty list.
        if(getArguments() != null) {
            this.initialLoadAmount = getArguments().getString(KEY_LOAD_AMOUNT);
            this.initialThreshold = getArguments().getString(KEY_THRESHOLD_AMOUNT);
            this.cardResponseJson = getArguments().getString(KEY_RESPONSE);
            // getParcelableArrayList returns null when the key is missing, and removeSelectedCard
            // allows for that.
            this.paymentOptions   = getArguments().getParcelableArrayList(KEY_PAYMENT_OPTIONS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auto_load_update, container, false);
        // Reset so that a recreated view starts in read mode with the initial limits.
        editing = false;
        bindViews(view);
        // The order matters: the default panel comes first, then removeSelectedCard sets
        // selectedCardIndex and selectedCard, which the check below reads. If the view is created
        // again for the same instance, the card was already removed from paymentOptions, so the
        // search finds nothing and the stored JSON is shown instead.
        showDefaultCard();
        removeSelectedCard();
        if (selectedCardIndex != -1 && selectedCard != null) {
            showSelectedCard(selectedCard);
        } else {
            showStoredCard(cardResponseJson);
        }
        setupSwitchListener();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped together with the host; the async callbacks check attachment before using it.
        callbacks = null;
    }

    //===========================================================================================
    // Other Services
    //===========================================================================================
    private void enableEditing() {
        // Gives the edit button its save label and enables both amount fields, with the dark label
        // color for prefix and text.
        editLimitsButton.setText(getString(R.string.btn_save_cahnges));
        editing = true;
        loadAmountEdit.setEnabled(true);
        loadAmountEdit.setPrefixTextColor(ContextCompat.getColor(context, R.color.citrus_color_withdraw_label_dark));
        loadAmountEdit.setTextColor(ContextCompat.getColor(context, R.color.citrus_color_withdraw_label_dark));
        thresholdAmountEdit.setEnabled(true);
        thresholdAmountEdit.setPrefixTextColor(ContextCompat.getColor(context, R.color.citrus_color_withdraw_label_dark));
        thresholdAmountEdit.setTextColor(ContextCompat.getColor(context, R.color.citrus_color_withdraw_label_dark));
    }

    // Remembers the last card in the list that is used for auto-load and returns its index.
    private int findSelectedCardIndex() {
        // With no match it returns -1. Each entry must be a CardOption, and a matching one a
        // CreditCardOption, or the casts throw.
        selectedCardIndex = -1;
        for (int i = 0; i < paymentOptions.size(); i++) {
            PaymentOption cardOption = paymentOptions.get(i);
            if (UiUtils.isAutoLoadCard((CardOption) cardOption)) {
                this.selectedCard = (CreditCardOption) cardOption;
                selectedCardIndex = i;
            }
        }
        return selectedCardIndex;
    }


    /**
     * Validates the entered limits and compares them with the stored maximum load amount and
     * minimum threshold. The outcome is a message, the upper-limit dialog or the lower-limit
     * dialog; no request is sent until a dialog is confirmed.
     */
    public void saveLimits() {
        final String loadAmountStr = loadAmountEdit.getText().toString();
        final String thresholdAmountStr =thresholdAmountEdit.getText().toString();
        final Amount loadAmount = new Amount(loadAmountStr);
        final Amount thresholdAmount = new Amount(thresholdAmountStr);
        // Both bounds are read from AutoLoadPreferences on every call, so they follow the latest
        // stored values.
        final Amount maxLoadAmount = new Amount(AutoLoadPreferences.getInstance().getMaxLoadAmount());
        final Amount minThresholdAmount = new Amount(AutoLoadPreferences.getInstance().getMinThresholdAmount());

        // Stops here when UiUtils rejects the pair.
        boolean validForm = UiUtils.validateAutoload(getActivity(), loadAmount, thresholdAmount);
        if (!validForm)
            return;

        // Taken when either amount goes above its bound. Example with maximum 100 and minimum 50:
        // load 150 and threshold 60 open the upper dialog; load 150 and threshold 40 give the
        // low-threshold error; load 80 and threshold 60 give the low-load error.
        if (loadAmount.compareTo(maxLoadAmount) > 0 || thresholdAmount.compareTo(minThresholdAmount) > 0) {
            // Kept in fields because navigateToLoadMoney reads them after the dialog.
            this.loadAmount = loadAmount;
            this.thresholdAmount = thresholdAmount;

            if (thresholdAmount.compareTo(minThresholdAmount) < 0) {
                MessageUtils.showMessage(getActivity(), getActivity().getString(R.string.ERROR_AUTO_LOAD_LOW_THRESHOLD_AMOUNT), true);
                return;
            }

            // Hides the keyboard and shows the dialog 400 ms later; confirming it leads to
            // navigateToLoadMoney.
            if (loadAmount.compareTo(maxLoadAmount) >= 0) {
                UiUtils.hideSoftInput(getActivity(), loadAmountEdit.getWindowToken());
                Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String msg = String.format(getString(R.string.label_autoload_limit_upper), "3");
                        showLimitDialog(msg, true, thresholdAmount, loadAmount);
                    }
                }, 400);
                return;
            }

            MessageUtils.showMessage(getActivity(), getActivity().getString(R.string.ERROR_AUTO_LOAD_LOW_LOAD_AMOUNT), true);
        } else if (loadAmount.compareTo(maxLoadAmount) < 0 || thresholdAmount.compareTo(minThresholdAmount) < 0) {
            // Reached when neither amount is above its bound and at least one is below, for
            // example load 80 and threshold 50 with the bounds above. The message uses the raw
            // typed strings, and confirming calls updateSubscription.
            UiUtils.hideSoftInput(getActivity(), loadAmountEdit.getWindowToken());
            Handler handler = new Handler(Looper.myLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String msg = String.format(getString(R.string.label_autoload_limit_lower), loadAmountStr, thresholdAmountStr);
                    showLimitDialog(msg, false, thresholdAmount, loadAmount);
                }
            }, 400);
        } else if (loadAmount.compareTo(maxLoadAmount) == 0 && thresholdAmount.compareTo(minThresholdAmount) == 0) {
            // Both amounts equal their bounds, so only a saved message is shown and no request is
            // made.
            UiUtils.hideSoftInput(getActivity(), loadAmountEdit.getWindowToken());
            MessageUtils.showFormattedMessage(getActivity(), getActivity().getString(R.string.msg_autoload_values_saved_successfully));
        }
    }
}
