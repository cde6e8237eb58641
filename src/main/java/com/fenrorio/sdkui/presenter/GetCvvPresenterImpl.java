/*
 * Presenter for the CVV step of paying with a stored card. validateCvv checks the CVV length for
 * the card scheme and then network connectivity. processPayment sets the CVV and picks one flow by
 * fixed priority: payment summary, auto-load enable or disable, card selection, split payment,
 * otherwise plain load money. The flows build SDK payment objects and hand them to the
 * GetCvvModel, whose results come back through the SubscriptionView callbacks and are forwarded to
 * the CheckoutView. Auto-load threshold and amount are read from AutoLoadPreferences.
 */
package com.fenrorio.sdkui.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.classes.CitrusException;
import com.belretia.sdk.classes.Utils;
import com.belretia.sdk.payment.CardOption;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.payment.PaymentType;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.CitrusResponse;
import com.belretia.sdk.response.SubscriptionResponse;
import com.fenrorio.sdkui.R;
import com.fenrorio.sdkui.api.contract.GetCvvModel;
import com.fenrorio.sdkui.api.impl.GetCvvModelImpl;
import com.fenrorio.sdkui.view.contract.SubscriptionView;
import com.fenrorio.sdkui.ui.utils.AppLogger;
import com.fenrorio.sdkui.ui.utils.AutoLoadPreferences;
import com.fenrorio.sdkui.ui.utils.CitrusFlowManager;
import com.fenrorio.sdkui.views.CheckoutView;

public class GetCvvPresenterImpl implements SubscriptionView {

    private final CheckoutView view;
    private Context context;
    private GetCvvModel model;

    public GetCvvPresenterImpl(CheckoutView getCvvFragment, Context context) {
        this.view = getCvvFragment;
        this.context = context;
        model = new GetCvvModelImpl(this, CitrusClient.getInstance(context));
    }

    /**
     * The cast holds because validateCvv calls this only for CardOption instances. Flags are
     * tested in order and the first true one wins: with both isPaymentSummaryVisible and
     * isAutoloadEnabled true, only the summary is shown.
     */
    private void processPayment(Amount amount, String strCvv, PaymentOption paymentOption,
                                boolean isAutoloadEnabled, boolean isCardEnabled,
                                boolean shouldSplitOrder, boolean isPaymentSummaryVisible,
                                boolean isRecurringOrder, boolean shouldDisableAutoLoad) {
        CardOption cardOption = (CardOption) paymentOption;
        // The CVV is written into the caller's option object, so the option shown or submitted
        // later carries it.
        cardOption.setCardCVV(strCvv);
        view.hideLoading();
        if (isPaymentSummaryVisible) {
            view.showPaymentSummary(paymentOption, amount);

        } else if (isAutoloadEnabled) {
            // Within auto-load, shouldDisableAutoLoad decides between deactivating and enabling.
            if (shouldDisableAutoLoad) {
                disableAutoLoad(paymentOption, amount);
            } else {
                view.showProgressMessage(R.string.progress_msg_enabling_autoload);
                enableAutoLoad(paymentOption, amount);
            }
        } else if (isCardEnabled) {
            cardOption.setCardCVV(strCvv);
            view.onCardSelected(cardOption);
        } else if(shouldSplitOrder) {
            try {
                // isRecurringOrder is supplied for two constructor arguments. If construction
                // throws, the error is reported and no progress message is shown.
                PaymentType.SplitPayment splitPayment = new PaymentType.SplitPayment(amount, CitrusFlowManager.billGenerator, paymentOption, isRecurringOrder, isRecurringOrder);
                view.showProgressMessage(R.string.progress_msg_processing_payment);
                model.submitSplitPayment(splitPayment);
            } catch (CitrusException e) {
                AppLogger.getInstance().logException("CitrusException", e);
                view.showStatus(e.getMessage());
            }
        } else {
            // Reached when every flow flag is false.
            startLoadMoney(paymentOption, amount);
        }
    }

    /**
     * Forwards to onCheckoutError without hiding the loader, unlike the cancel and renew errors
     * below.
     */
    @Override
    public void showSubscriptionError(CitrusError error) {
        view.onCheckoutError(error);
    }

    @Override
    public void showCancelError(CitrusError error) {
        view.hideLoader();
        view.onNetworkError(error);
    }

    @Override
    public void showRenewError(CitrusError error) {
        view.hideLoader();
        view.onSubscriptionError(error);
    }

    @Override
    public void onSubscriptionPaid(TransactionResponse transactionResponse) {
        view.onSuccess(transactionResponse);
    }

    @Override
    public void showPaymentError(CitrusError error) {
        view.hideLoader();
        view.onWalletError(error);
    }

    /**
     * A renewed subscription is handed to the view's onFailure after the loader is hidden.
     */
    @Override
    public void onSubscriptionRenewed(TransactionResponse transactionResponse) {
        view.hideLoader();
        view.onFailure(transactionResponse);
    }

    @Override
    public void showSubscriptionPayment(SubscriptionResponse subscriptionResponse, PaymentOption paymentOption, Amount amount) {
        // Calls enableAutoLoad, which reads the stored threshold and auto-load amount, then resets
        // those preferences and the subscription id and marks auto-load off.
        view.onStatusCode(R.string.progress_msg_enabling_autoload);
        enableAutoLoad(paymentOption, amount);
        AutoLoadPreferences.getInstance().setThresholdAmount("");
        AutoLoadPreferences.getInstance().setAutoLoadAmount("");
        AutoLoadPreferences.getInstance().setSubscriptionId("");
        AutoLoadPreferences.getInstance().setAutoLoadEnabled(false);
    }

    /**
     * Builds a LoadMoney for the amount and option, plus threshold and auto-load Amounts from the
     * stored preference strings. A CitrusException from any of these is logged and the loader
     * hidden, and no message reaches the user.
     */
    private void enableAutoLoad(PaymentOption paymentOption, Amount amount) {
        try {
            PaymentType.LoadMoney loadMoney = new PaymentType.LoadMoney(amount, CitrusFlowManager.returnURL, paymentOption);
            AppLogger.getInstance().logDebug("Threashold Amount : " + AutoLoadPreferences.getInstance().getThresholdAmount());
            AppLogger.getInstance().logDebug("AutoLoad Amount : " + AutoLoadPreferences.getInstance().getAutoLoadAmount());
            Amount thresholdAmount = new Amount(AutoLoadPreferences.getInstance().getThresholdAmount());
            Amount autoLoadAmount = new Amount(AutoLoadPreferences.getInstance().getAutoLoadAmount());
            model.enableAutoLoad(loadMoney, thresholdAmount, autoLoadAmount);
        } catch (CitrusException e) {
            AppLogger.getInstance().logException("CitrusException", e);
            view.hideLoader();
        }
    }

    private void disableAutoLoad(PaymentOption paymentOption, Amount amount) {
        view.showProgressMessage(R.string.progrees_msg_deactivating_autoload);
        model.disableAutoLoad(paymentOption, amount);
    }

    /**
     * Both amounts must be non-null, else "Update values are null" is reported without hiding the
     * loader. The progress message appears only after the LoadMoney is built; a CitrusException
     * hides the loader and reports its message.
     */
    public void updateAutoLoad(PaymentOption paymentOption, Amount amount, Amount autoLoadamount, Amount thresholdAmount) {
        if(autoLoadamount != null && thresholdAmount != null) {
            try {
                PaymentType.LoadMoney loadMoney = new PaymentType.LoadMoney(amount, CitrusFlowManager.returnURL, paymentOption);
                AppLogger.getInstance().logDebug("Threashold Amount Update: " + thresholdAmount.getValueAsDouble());
                AppLogger.getInstance().logDebug("AutoLoad Amount Update: " + autoLoadamount.getValueAsDouble());
                view.showProgressMessage(R.string.progress_msg_updating_autoload_subscription);
                model.updateAutoLoad(loadMoney, autoLoadamount, thresholdAmount);
            } catch (CitrusException e) {
                AppLogger.getInstance().logException("CitrusException", e);
                view.hideLoader();
                view.onWalletError(new CitrusError(e.getMessage(), CitrusResponse.Status.FAILED));
            }
        } else {
            view.onWalletError(new CitrusError("Update values are null", CitrusResponse.Status.FAILED));
        }

    }

    /**
     * Non-card options are ignored silently. Non-AMEX cards need exactly 3 digits: "123" on a VISA
     * card proceeds, while "123" on AMEX gives "Invalid AMEX CVV". An empty CVV gives "Please
     * enter CVV" for either scheme. The flag parameters are ordered differently from
     * processPayment's, and each call passes them by name in processPayment's order.
     */
    public void validateCvv(PaymentOption paymentOption, String strCvv, boolean isPaymentSummaryVisible,
                            boolean isAutoloadEnabled, boolean isCardEnabled, boolean shouldSplitOrder,
                            boolean shouldDisableAutoLoad, boolean isRecurringOrder, Amount amount) {

        if (paymentOption instanceof CardOption) {
            CardOption cardOption = (CardOption) paymentOption;
            // AMEX cards use a 4 digit CVV, all other schemes a 3 digit one
            if (cardOption.getCardScheme() != CardOption.CardScheme.AMEX) {
                if (!TextUtils.isEmpty(strCvv)) {
                    if (strCvv.length() != 3) {
                        view.showStatus("Invalid CVV");
                    } else {
                        // Connectivity is checked only after the CVV passes; when offline the
                        // view's showLoading is called and no payment starts.
                        if (Utils.isNetworkConnected(context)) {
                            processPayment(amount, strCvv, paymentOption, isAutoloadEnabled, isCardEnabled, shouldSplitOrder, isPaymentSummaryVisible, isRecurringOrder, shouldDisableAutoLoad);
                        } else {
                            view.showLoading();
                        }
                    }
                } else {
                    view.showStatus("Please enter CVV");
                }
            } else {
                if (!TextUtils.isEmpty(strCvv)) {
                    if (strCvv.length() != 4) {
                        view.showStatus("Invalid AMEX CVV");
                    } else {
                        if (Utils.isNetworkConnected(context)) {
                            processPayment(amount, strCvv, paymentOption,
                                    isAutoloadEnabled, isCardEnabled, shouldSplitOrder, isPaymentSummaryVisible,
                                    isRecurringOrder, shouldDisableAutoLoad);
                        } else {
                            view.showLoading();
                        }
                    }
                } else {
                    view.showStatus("Please enter CVV");
                }
            }
        }
    }

    /**
     * Also the end point of startLoadMoney, so both paths reach the model the same way.
     */
    public void submitLoadMoney(PaymentType.LoadMoney loadMoney) {
        model.submitLoadMoney(loadMoney);
    }

    /**
     * A CitrusException here is logged as a warning and reported to the user.
     */
    private void startLoadMoney(PaymentOption paymentOption, Amount amount) {
        try {
            // Fails with CitrusException before anything is submitted if the load-money request
            // cannot be built.
            PaymentType.LoadMoney loadMoney = new PaymentType.LoadMoney(amount, CitrusFlowManager.returnURL, paymentOption);
            submitLoadMoney(loadMoney);
        } catch (CitrusException e) {
            AppLogger.getInstance().logWarn("IGetCvvPresenterImpl $  CitrusException" + e.getMessage());
            view.showStatus(e.getMessage());
        }
    }

    /**
     * Hides the loader before passing the subscription response to the view.
     */
    @Override
    public void showSubscriptions(SubscriptionResponse subscriptionResponse) {
        view.hideLoader();
        view.onSubscriptionSuccess(subscriptionResponse);
    }
}
