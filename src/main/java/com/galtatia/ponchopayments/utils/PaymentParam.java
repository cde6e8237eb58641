/*
 * Seven constants naming URL, post-data, div and option-code payment parameters.
 */
package com.galtatia.ponchopayments.utils;

public enum PaymentParam {
    REDIRECT_URL,
    FAILURE_URL,
    SUCCESS_URL,
    POST_DATA,
    RETURN_URL,
    DIV_ID,
    PAYMENT_OPTION_CODE
}
