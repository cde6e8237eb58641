/*
 * Holds named integer codes for request kinds, so callers can refer to one by name rather than by
 * a bare number. The class has only constants, with no state or methods.
 */
package com.galtatia.util;

public class RequestCodes {
    /**
     * The two HELP_ codes are a separate group, numbered apart from the START_ series below.
     */
    public static final int HELP_ORDER_QUERY = 7;
    public static final int HELP_PAST_ORDER_QUERY = 2;
    /**
     * START_ codes count up from 1, mostly one more than the code before, so a new entry can take
     * the next free number after the highest in the series.
     */
    public static final int START_PICK_LOCATION=1;
    public static final int START_PRODUCT_CUSTOMIZATION=2;
    public static final int START_LOGIN =3;
    public static final int START_FILTER =4;
    public static final int START_UPDATE_ADDRESS =5;
    public static final int START_PHONE_VERIFICATION =6;
    public static final int START_CARD_LIST =7;
    public static final int START_MOBIKWIK_WALLET_PAYMENT =8;
    public static final int START_OLA_MONEY_WALLET_PAYMENT =9;
    public static final int START_MAP =10;
    public static final int START_CORPORATE_LOCATION=11;
    public static final int START_BULK_FORM =12;
    public static final int START_ORDER_FEEDBACK =13;
    public static final int START_ACCOUNT_DETAILS =14;
    public static final int START_FORGOT_PASSWORD =15;
    public static final int START_PAYTM_EXPRESS_PAYMENT =16;
    public static final int START_LOCATE_FROM_MAP =17;
    public static final int START_EPAYLATER_PAYMENT =18;
    public static final int START_PAYTM_ADD_MONEY =19;
    public static final int START_PAYTM_ADD_MONEY_FOR_PAYMENT =20;
    /**
     * This value sits far outside the small numbers of the START_ series, so it cannot meet any of
     * them as the series grows toward it.
     */
    public static final int REQUEST_LOCATION_CHECK_SETTINGS = 3001;
    /**
     * The START_ numbering picks up again here at 21, straight after
     * START_PAYTM_ADD_MONEY_FOR_PAYMENT.
     */
    public static final int START_PAYTM_ADD_MONEY_AND_PAY = 21;
    public static final int START_MOBIKWIK_PAYMENT = 22;
    public static final int START_CATEGORY_NAVIGATOR = 23;
    public static final int START_SODEXO_PAYMENT = 24;
    public static final int START_AXIS_INTENT = 25;
    public final static int START_INTENT_RESPONSE = 26;
    public final static int START_PAYPAL_RESPONSE = 27;
    public final static int START_TRACK_ORDER_DETAILS = 28;
    public final static int START_LAZYPAY_FLOW = 29;
    public final static int START_FREECHARGE_FLOW = 30;
    public final static int LOAD_PAYMENT_DATA_REQUEST_CODE = 31;
    public final static int START_GOOGLE_PAY_COLLECT = 32;

    public final static int PICK_CONTACT = 33;
    public final static int PICK_CONTACT_PERMISSION_GRANTED = 34;
    public final static int START_PAYTM_INTENT = 35;
    public static final int START_GENERIC_UPI_INTENT = 36;
    public static final int START_PLACE_ACTIVITY = 37;
    public static final int START_FREECHARGE_LINK_FLOW = 38;
    public static final int START_AMAZON_SDK_LINK_API = 39;
    public static final int START_AMAZON_SDK_CHARGE_API = 40;
    /**
     * Numbering jumps from 40 to 42 here and then continues by one.
     */
    public static final int START_AIRTEL_REGISTRATION = 42;
    public static final int START_AIRTEL_ADD_MONEY_AND_PAY = 43;
    public static final int START_AIRTEL_LINK = 44;
    /**
     * This code uses the UNIPAY_ prefix but takes the next number in the same series as the START_
     * codes.
     */
    public final static int UNIPAY_START_PAYPAL_RESPONSE = 45;
}
