package com.fenrorio.sdkui.contracts;

import android.text.InputFilter;

import com.belretia.sdk.payment.CardOption;

/**
 * Card entry contract; each change of the card number passes the text, where the change begins
 * and how many characters it put in (TextWatcher.onTextChanged's start and count).
 */
public interface CardInputView {

    /**
     * Action to be taken during text change
     * @param text card number field content
     * @param start where the changed characters begin
     * @param count number of characters that replaced the old ones
     */
    void onCardNumberChanged(CharSequence text, int start, int count);
    /**
     * Resets the card entry field.
     */
    void clearInput();

    /**
     * Execute the task on valid card entry
     */
    void onInputComplete();

    /**
     * Set card scheme on view
     * @param scheme card scheme
     * @param pos position
     */
    void setCardScheme(CardOption.CardScheme scheme, int pos);

    /**
     * Set input filters for card view
     * @param filters filters to apply
     */
    void setInputFilters(InputFilter [] filters);

}
