package com.fenrorio.sdkui.contracts;

import androidx.fragment.app.Fragment;

import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.classes.CashoutInfo;
import com.belretia.sdk.payment.CardOption;
import com.belretia.sdk.payment.PaymentOption;
import com.fenrorio.sdkui.ui.utils.ResultModel;

/**
 * Implemented by the screen hosting the payment flow. openFragment keeps the current fragment
 * beneath the new one, while replaceFragment swaps out the top one. setStatusMessage and
 * showToast are two distinct ways to surface text, so pick the one that matches the message.
 */
public interface PaymentView {

    /**
     * Show the given payment option
     * @param option resolved PaymentOption
     */
    void showPaymentOption(PaymentOption option);

    /**
     * Show result fragment
     * @param result success/failure page content
     * @param isSuccess payment status
     * @param saveCard flag denoting whether to save card
     */
    void showResult(ResultModel result, boolean isSuccess, boolean saveCard);

    /**
     * Open a fragment on stack
     * @param cardFragment fragment to be added
     * @param screenId screen id, which picks the title and names the back-stack entry
     */
    void openFragment(Fragment cardFragment, int screenId);

    /**
     * Replace top fragment with card fragment
     * @param cardFragment fragment to be added
     * @param screenId screen id, which picks the title and names the back-stack entry
     */
    void replaceFragment(Fragment cardFragment, int screenId);

    /**
     * Set dynamic status message
     * @param status error flag
     * @param statusMessage message to be displayed
     */
    void setStatusMessage(boolean status, String statusMessage);

    /**
     * Pop the fragment back stack down to and including the entry of a screen
     * @param screenId screen id written as decimal text
     */
    void popBackStackThrough(String screenId);

    /**
     * Show a toast message
     * @param message toast content
     */
    void showToast(String message);

    /**
     * Select a payment option based on position
     * @param option selected payment option
     * @param position position of click event
     */
    void selectPaymentOption(PaymentOption option, int position);

    /**
     * Return the last entered text
     * @return entered text
     */
    String getEnteredText();

    /**
     * Hide the keyboard
     */
    void hideKeyboard();

    /**
     * Show user's SDK balance
     * @param cashoutInfo amount to be shown
     */
    void showCashoutInfo(CashoutInfo cashoutInfo);

    /**
     * Action to be performed on selection of a particular payment option
     * @param option selected payment option
     */
    void onOptionChosen(PaymentOption option);

    /**
     * Show loading progress
     */
    void showProgress();

    /**
     * Show the amount to be charged on screen
     * @param amount invoice amount
     */
    void showAmount(Amount amount);

    /**
     * Show a particular card option
     * @param cardOption user entered card info
     */
    void showCardOption(CardOption cardOption);
}
