package com.fenrorio.sdkui.contracts;

import android.text.InputFilter;

import com.belretia.sdk.payment.CardOption;

/**
 * Card entry contract; comparing the two lengths passed on each change tells an insertion from a
 * deletion.
 */
public interface CardInputView {

    /**
     * Action to be taken during text change
     * @param chars data to be added
     * @param prevLength old editText content length
     * @param currentLength new editText content length
     */
    void onTextChanged2(CharSequence chars, int prevLength, int currentLength);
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
