/*
 * Status values pairing a numeric code with an Android string resource id, read through getCode
 * and getResourceId. Codes run consecutively from 200 to 218, one per constant, so each is unique.
 * Resource ids are not unique: PAYMENT_FAILED_CODE and PARSING_ERROR_CODE share one message.
 */
package com.galtatia.ponchopayments.utils;

import com.galtatia.ponchopayments.R;

public enum StatusEnum {
    SUCCESS_CODE(200,R.string.success_code),
    GENERIC_ERROR_CODE (201,R.string.something_wrong),
    ACCOUNT_NOT_LINKED(202,R.string.account_not_linked),
    FETCH_PAYMENT_STATUS_ERROR_CODE(203,R.string.payment_status_not_confirmed),
    INTERNET_ERROR_CODE(204,R.string.no_internet),
    PAYMENT_CANCEL_CODE(205,R.string.just_few_steps_away),
    PAYMENT_FAILED_CODE(206,R.string.text_payment_option_selection_error),
    PARSING_ERROR_CODE(207,R.string.text_payment_option_selection_error),
    WALLET_UNLINKED(208,R.string.wallet_unlinked),
    AMOUNT_MISMATCH(209,R.string.amount_mismatch),
    INVALID_CVV(210,R.string.invalid_cvv),
    INVALID_PAYMENT_OPTION_CODE(211,R.string.invalid_payment_option_code),
    CHANGED_MIND(212,R.string.changed_mind),
    KEEP_LOADER(213,R.string.keep_loader),
    CARD_CHECKSUM_PAYTM_FAILURE(214, R.string.card_checksum_paytm_failure),
    DONT_KEEP_ACTIVITY_ENABLED(215, R.string.dont_keep_activity_toast),
    ACCOUNT_ELIGIBLE(216, R.string.account_eligible),
    ACCOUNT_NOT_ELIGIBLE(217, R.string.account_ineligible),
    UNIPAY_MISMATCH(218, R.string.unipay_mismatch) ;


    private final int code;
    private final int resourceId;

    /**
     * Enum constructors are implicitly private, so only the constants above exist; a new status
     * needs a new constant with an unused code.
     */
    StatusEnum(int code, int resourceId) {
        this.code = code;
        this.resourceId = resourceId;
    }

    public int getCode() {
        return code;
    }

    public int getResourceId() {
        return resourceId;
    }

}
