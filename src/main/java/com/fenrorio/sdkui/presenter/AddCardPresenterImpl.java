/*
 * Presenter that connects a card-entry view to a card model and the SDK client. addCreditCard
 * checks that a card number was typed, wraps it in a CreditCardOption and hands it to the model,
 * which reports back through the CardOptionView callbacks here. When BIN details arrive in
 * showBinDetails, the card is rebuilt as a debit or credit option from the reported card type. It
 * is then checked against merchant or load-money payment options fetched from the client, and
 * either passed straight to the view or saved through the model. Each callback forwards to a view
 * method, several of them after hiding the loader.
 */
package com.fenrorio.sdkui.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.classes.BinServiceResponse;
import com.belretia.sdk.classes.Month;
import com.belretia.sdk.classes.Year;
import com.belretia.sdk.payment.CardOption;
import com.belretia.sdk.payment.CreditCardOption;
import com.belretia.sdk.payment.DebitCardOption;
import com.belretia.sdk.payment.MerchantPaymentOption;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.payment.PaymentType;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.CitrusResponse;
import com.fenrorio.sdkui.R;
import com.fenrorio.sdkui.api.contract.AddCardModel;
import com.fenrorio.sdkui.api.impl.AddCardModelImpl;
import com.fenrorio.sdkui.view.contract.CardOptionView;
import com.fenrorio.sdkui.ui.utils.AppLogger;
import com.fenrorio.sdkui.views.CardPaymentView;

/**
 * Presenter class to provide bridge between user flow for adding a new card to server
 * and {@link CardPaymentView} used for adding card
 */
public class AddCardPresenterImpl implements CardOptionView {
    /**
     * Receives every result and error this presenter produces; the presenter keeps no other UI
     * state.
     */
    private CardPaymentView view;
    private final Context context;
    /**
     * Built in the constructor with this presenter as its callback target, so model results arrive
     * in the overridden methods below.
     */
    private AddCardModel model;
    private CitrusClient citrusClient;


    public AddCardPresenterImpl(CardPaymentView cardPaymentView, Context context) {
        this.view = cardPaymentView;
        this.context = context;
        // The same client reference is given to the model on the next line, so presenter and model
        // work against one client.
        citrusClient = CitrusClient.getInstance(context);
        model = new AddCardModelImpl(this, citrusClient);
    }

    /**
     * Both callbacks in showBinDetails pass isNetBanking as forceSave, so a true flag takes the
     * saving branch even when one-tap payment is supported.
     */
    private void saveCard(CardOption cardOption, boolean forceSave) {
        AppLogger.getInstance().logDebug("IAddCardPresenterImpl saving card");
        // With one-tap payment the card is used directly unless saving is forced
        if (citrusClient.isOneTapPaymentSupported() && !forceSave){
            view.onCardOptionSelected(cardOption);
        } else {
            view.onOptionSelected(R.string.text_saving_card);
            model.saveCard(cardOption);
        }
    }

    /**
     * The third argument is passed as null; a false result makes showBinDetails report the option
     * as unsupported instead of saving the card.
     */
    private boolean isPaymentOptionValid(PaymentOption cardOption, MerchantPaymentOption merchantPaymentOption) {
        return citrusClient.validatePaymentOptions(cardOption, merchantPaymentOption, null);
    }

    /**
     * Only emptiness is checked: null or "" shows err_enter_card_number through onDateSelected
     * with code 1, and addCreditCard then does nothing else; length and format are not checked
     * here.
     */
    private boolean isCardNumberValid(String cardNumber) {
        if (TextUtils.isEmpty(cardNumber)) {
            view.onDateSelected(R.string.err_enter_card_number, 1);
            return false;
        }
        return true;
    }

    /**
     * Save errors hide the loader and go to onSaveError, while BIN lookup errors below go to
     * onBinError.
     */
    @Override
    public void showError(CitrusError error) {
        view.hideLoader();
        view.onSaveError(error);
    }

    @Override
    public void showLoadError(CitrusError error) {
        view.hideLoader();
        view.onBinError(error);
    }

    /**
     * Forwards straight to onCardError without calling hideLoader.
     */
    @Override
    public void showSaveError(CitrusError error) {
        view.onCardError(error);
    }

    /**
     * Both payment callbacks hide the loader first; this one hands the response to onRefund,
     * onCardPaymentDone hands it to onPaymentSuccess.
     */
    @Override
    public void onCardPaymentSuccess(TransactionResponse response) {
        view.hideLoader();
        view.onRefund(response);
    }

    @Override
    public void onCardPaymentDone(TransactionResponse response) {
        view.hideLoader();
        view.onPaymentSuccess(response);
    }

    /**
     * These four save methods delegate directly to the model, with no validation or progress
     * message.
     */
    public void saveCreditCard(CreditCardOption cardOption) {
        model.saveCreditCard(cardOption);
    }

    public void saveLoadMoney(PaymentType.LoadMoney loadMoney) {
        model.saveLoadMoney(loadMoney);
    }

    public void savePgPayment(PaymentType.PGPayment pgPayment) {
        model.savePgPayment(pgPayment);
    }

    public void saveSplitPayment(PaymentType.SplitPayment splitPayment) {
        model.saveSplitPayment(splitPayment);
    }

    /**
     * CVV, month and year are passed on unchecked; only the card number is validated before the
     * progress message is shown and the model is called.
     */
    public void addCreditCard(String cardNumber, Month selectedMonth, Year selectedYear, String CVV, String nameOnCard, boolean savePayment) {
        if (isCardNumberValid(cardNumber)){
            AppLogger.getInstance().logDebug("IAddCardPresenterImpl selected month" + selectedMonth);
            AppLogger.getInstance().logDebug("IAddCardPresenterImpl selected year" + selectedYear);
            // The holder name in the option is left empty; nameOnCard and savePayment travel
            // separately to submitCreditCard.
            CreditCardOption creditCardOption = new CreditCardOption("", cardNumber, CVV, selectedMonth, selectedYear);
            view.showProgressMessage(R.string.progrees_msg_processing);
            model.submitCreditCard(creditCardOption, nameOnCard, savePayment);
        }
    }

    /**
     * isNetworkError is passed through unchanged so the view can tell network failures from
     * others.
     */
    @Override
    public void showErrorState(CitrusError error, boolean isNetworkError) {
        view.hideLoader();
        view.onCardFailure(error, isNetworkError);
    }

    @Override
    public void onTransactionUpdated(TransactionResponse response) {
        view.onPaymentFailure(response);
    }

    /**
     * Failure outcomes: a null response gives msg_bin_service_failed, a missing scheme or card
     * type gives err_invalid_card with code 5, and a type matching neither debit nor credit gives
     * msg_payment_optn_empty. transaction must be non-null because equals is called on it.
     */
    @Override
    public void showBinDetails(BinServiceResponse binServiceResponse, CardOption cardOption, String transaction, boolean isNetBanking) {
        if (null != binServiceResponse) {
            if (null == binServiceResponse.getCardScheme() || TextUtils.isEmpty(binServiceResponse.getCardType())) {
                view.hideLoader();
                view.onDateSelected(R.string.err_invalid_card, 5);
                return;
            }
            CardOption checkedCardOption = null;
            // The debit test runs first, so a type mentioning both is treated as debit. contains
            // is case-sensitive: "Debit Card" and "debit" both match, the latter via
            // equalsIgnoreCase, but "DEBIT CARD" matches neither test here nor the credit test and
            // ends in msg_payment_optn_empty.
            if (binServiceResponse.getCardType().contains("Debit") || binServiceResponse.getCardType().equalsIgnoreCase("Debit")) {
                AppLogger.getInstance().logDebug("IAddCardPresenterImpl","Debit card Selected");
                // Holder name, number and CVV are copied from the incoming option; the expiry
                // strings are turned back into Month and Year values.
                checkedCardOption = new DebitCardOption(cardOption.getCardHolderName(), cardOption.getCardNumber(), cardOption.getCardCVV(), Month.getMonth(cardOption.getCardExpiryMonth()), Year.getYear(cardOption.getCardExpiryYear()));
            } else if (binServiceResponse.getCardType().contains("Credit") || binServiceResponse.getCardType().equalsIgnoreCase("Credit")) {
                AppLogger.getInstance().logDebug("IAddCardPresenterImpl Credit card Selected");
                checkedCardOption = new CreditCardOption(cardOption.getCardHolderName(), cardOption.getCardNumber(), cardOption.getCardCVV(), Month.getMonth(cardOption.getCardExpiryMonth()), Year.getYear(cardOption.getCardExpiryYear()));
            }
            if (checkedCardOption != null) {
                // A rebuilt option whose scheme is still null is rejected as an invalid card
                // below.
                if (null != checkedCardOption.getCardScheme()) {
                    // A one-element array lets the anonymous callbacks store the fetched options,
                    // since locals they capture must be effectively final.
                    final MerchantPaymentOption[] merchantPaymentOptions = {null};
                    final CardOption finalCardOption = checkedCardOption;
                    // Only the exact string "trans_quick_pay" selects merchant payment options;
                    // any other value validates against load-money options.
                    if (transaction.equals("trans_quick_pay")) {
                        citrusClient.getMerchantPaymentOptions(new Callback<MerchantPaymentOption>(){

                            @Override
                            public void success(MerchantPaymentOption merchantPaymentOption) {
                                merchantPaymentOptions[0] = merchantPaymentOption;
                                // A valid option is used or saved through saveCard; an invalid one
                                // hides the loader and reports msg_payment_optn_not_supported with
                                // the network flag set to true.
                                if(isPaymentOptionValid(finalCardOption, merchantPaymentOptions[0])) {
                                    saveCard(finalCardOption, isNetBanking);
                                } else {
                                    view.hideLoader();
                                    view.onCardFailure(new CitrusError(context.getString(R.string.msg_payment_optn_not_supported), CitrusResponse.Status.FAILED), true);
                                }
                            }

                            // If the options cannot be fetched, the card goes to saveCard without
                            // the payment-option validation.
                            @Override
                            public void error(CitrusError error) {
                                saveCard(finalCardOption, isNetBanking);
                            }
                        });
                    } else {
                        // Same validate-then-save flow as the quick-pay branch, but against
                        // load-money options.
                        citrusClient.getLoadMoneyPaymentOptions(new Callback<MerchantPaymentOption>(){

                            @Override
                            public void success(MerchantPaymentOption paymentOption) {
                                merchantPaymentOptions[0] = paymentOption;
                                if(isPaymentOptionValid(finalCardOption, merchantPaymentOptions[0])) {
                                    saveCard(finalCardOption, isNetBanking);
                                } else {
                                    view.hideLoader();
                                    view.onCardFailure(new CitrusError(context.getString(R.string.msg_payment_optn_not_supported), CitrusResponse.Status.FAILED), true);
                                }
                            }

                            @Override
                            public void error(CitrusError error) {
                            saveCard(finalCardOption, isNetBanking);
                            }
                        });
                    }

                } else {
                    // As in the other failure paths in this method, the loader is hidden first.
                    view.hideLoader();
                    view.onDateSelected(R.string.err_invalid_card, 5);
                }
            } else {
                // Reached when the card type names neither debit nor credit.
                view.hideLoader();
                view.onCardFailure(new CitrusError(context.getString(R.string.msg_payment_optn_empty), CitrusResponse.Status.FAILED), true);
            }
        } else {
            // Reached when the BIN service gave no response at all.
            view.hideLoader();
            view.onCardFailure(new CitrusError(context.getString(R.string.msg_bin_service_failed), CitrusResponse.Status.FAILED), true);
        }
    }

    /**
     * Displays BIN information only; it neither validates nor saves the card.
     */
    @Override
    public void showCardDetails(BinServiceResponse binServiceResponse, CardOption cardOption) {
        view.showBinInfo(binServiceResponse, cardOption);
    }

    /**
     * Passes the same card option the save was made with on to the view.
     */
    @Override
    public void onCardSaved(CitrusResponse citrusResponse, CardOption cardOption) {
        AppLogger.getInstance().logDebug("IAddCardPresenterImpl Saved card");
        view.onCardOptionSelected(cardOption);
    }

    /**
     * A failed save is only logged; the view still gets onCardOptionSelected with the card, so the
     * flow continues exactly as after a successful save.
     */
    @Override
    public void onCardError(CitrusError citrusError, CardOption cardOption) {
        AppLogger.getInstance().logDebug("IAddCardPresenterImpl could not save Card " + citrusError.getMessage());
        AppLogger.getInstance().logDebug("IAddCardPresenterImpl could not save Card " + citrusError.getStatusCode());
        view.onCardOptionSelected(cardOption);
    }
}
