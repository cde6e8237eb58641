/*
 * Keeps app-wide settings as text values in one private SharedPreferences file, read and written
 * through getValue and setValue and wiped as a whole by clearAllPrefs. The public constants are
 * the key strings callers pass in; every value goes in and out as a String, so callers convert
 * numbers, flags or JSON themselves. Each call looks the file up again from the given Context, so
 * any Context of the app reaches the same stored data.
 */
package com.fr.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSettings
{
    /**
     * Name of the preference file every method here opens; changing it points reads at a different
     * file, so values saved under the old name would no longer be found.
     */
    private static final String APP_SHARED_PREFERENCE_NAME = "com.galtatia.mealfulwraps.sharedpreference";
    /**
     * The key constants from here down are only names; the methods below accept any key string, so
     * a key not listed here is stored and read the same way.
     */
    public static final String PREF_USER_AUTH_TOKEN = "PREF_USER_AUTH_TOKEN";

    public static final String PREF_APP_REVIEW_LAST_YEAR = "PREF_APP_REVIEW_LAST_YEAR";
    public static final String PREF_APP_REVIEW_LAST_MONTH = "PREF_APP_REVIEW_LAST_MONTH";
    public static final String PREF_APP_REVIEW_YEAR_COUNTER = "PREF_APP_REVIEW_YEAR_COUNTER";
    public static final String PREF_APP_REVIEW_MONTH_COUNTER = "PREF_APP_REVIEW_MONTH_COUNTER";
    public static final String PREF_ISDEFAULT_LOC = "PREF_ISDEFAULT_LOC";

    public static final String PREF_USER_CUSTOMER_TOKEN = "PREF_USER_CUSTOMER_TOKEN";

    public static final String PREF_USER_SIGNED_AUTH_TOKEN = "PREF_USER_SIGNED_AUTH_TOKEN";
    public static final String PREF_SIGNED_AUTH_TOKEN_CREATED_AT = "PREF_SIGNED_AUTH_TOKEN_CREATED_AT";
    public static final String PREF_UNSIGNED_AUTH_TOKEN_CREATED_AT = "PREF_UNSIGNED_AUTH_TOKEN_CREATED_AT";

    public static final String PREF_IS_USER_LOGGED_IN = "PREF_IS_USER_LOGGED_IN";

    public static final String PREF_USER_DATA = "PREF_USER_DATA";

    public static final String PREF_USER_ADDRESS = "PREF_USER_ADDRESS";

    public static final String PREF_LAST_SYNC_TIME = "PREF_LAST_SYNC_TIME";

    public static final String PREF_CART_LIST = "PREF_CART_LIST";

    public static final String PREF_NOTIFICATION_LIST = "PREF_NOTIFICATION_LIST";

    public static final String PREF_RUNNING_ORDER = "PREF_RUNNING_ORDER";

    public static final String PREF_OUTLET_ID = "PREF_OUTLET_ID";

    public static final String PREF_PASS_SHOWN_IN_PAYMENT = "PREF_PASS_SHOWN_IN_PAYMENT";

    public static final String PREF_USER_LOGIN_MODE = "PREF_USER_LOGIN_MODE";

    public static final String PREF_ASK_RATE_APP = "PREF_ASK_RATE_APP";

    public static final String PREF_APP_VERSION = "PREF_APP_VERSION";

    public static final String PREF_MINIMUM_DELIVERY_AMOUNT = "PREF_MINIMUM_DELIVERY_AMOUNT";

    public static final String PREF_GCM_REGISTRATION_ID = "PREF_GCM_REGISTRATION_ID";
    public static final String PREF_GCM_REGISTRATION_STATUS = "PREF_GCM_REGISTRATION_STATUS";

    public static final String PREF_SOUTLET = "PREF_SOUTLET";

    public static final String PREF_OUTLET_SERVICE_DETAILS = "PREF_OUTLET_SERVICE_DETAILS";

    public static final String PREF_MAX_TOTAL_QUANTITY = "PREF_MAX_TOTAL_QUANTITY";

    public static final String PREF_MAX_ITEM_QUANTITY = "PREF_MAX_ITEM_QUANTITY";

    public static final String PREF_CART_UPDATED_LOCALLY = "PREF_CART_UPDATED_LOCALLY";

    public static final String PREF_CART_PAYABLES = "PREF_CART_PAYABLES";

    public static final String PREF_IS_USER_BINDED_WITH_CITRUS = "PREF_IS_USER_BINDED_WITH_CITRUS";

    public static final String PREF_USER_FAVOURITE_LIST = "PREF_USER_FAVOURITE_LIST";

    public static final String PREF_FILTER_ACTIVE_TAG = "PREF_FILTER_ACTIVE_TAG";

    public static final String PREF_PAYMENT_METHODS = "PREF_PAYMENT_METHODS";

    public static final String PREF_OPENS_AT = "PREF_OPENS_AT";

    public static final String PREF_DG_MESSAGE = "PREF_DG_MESSAGE";

    /**
     * The stored key string is "MULTI_BRAND_ORDER_ALLOWED", without the PREF_ prefix the other
     * values carry, so data saved under this constant is found only through it or that exact
     * string.
     */
    public static final String PREF_MULTI_BRAND_ORDER_ALLOWED = "MULTI_BRAND_ORDER_ALLOWED";

    public static final String PREF_CITRUS_CARDS = "PREF_CITRUS_CARDS";

    public static final String PREF_SHOWMSG_CARTUPDATE="PREF_SHOWMSG_CARTUPDATE";

    public static final String PREF_USER_FREECHARGE_WALLET_LINKED = "PREF_USER_FREECHARGE_WALLET_LINKED";

    public static final String PREF_SHOW_OUTLET_OPEN_NOTIFICATION = "PREF_SHOW_OUTLET_OPEN_NOTIFICATION";

    public static final String PREF_ADVERTISEMENT_IMAGE_URL = "PREF_ADVERTISEMENT_IMAGE_URL";

    public static final String PREF_ORDER_SUMMARY_CART = "PREF_ORDER_SUMMARY_CART";

    public static final String PREF_TEMP_CARD = "PREF_TEMP_CARD";

    public static final String PREF_ORDER_SUMMARY_PAYABLE = "PREF_ORDER_SUMMARY_PAYABLE";

    public static final String PREF_SHOW_BIRTHDAY_CONFETTI = "PREF_SHOW_BIRTHDAY_CONFETTI";

    public static final String PREF_INSTALL_REFERRER = "PREF_INSTALL_REFERRER";

    public static final String PREF_VIDEO_PLATING_COUNTER = "PREF_VIDEO_PLATING_COUNTER";

    public static final String PREF_VIDEO_PLATING_URL = "PREF_VIDEO_PLATING_URL";

    public static final String PREF_USER_PERMISSION_LOCATION = "PREF_USER_PERMISSION_LOCATION";

    public static final String PREF_PAYTM_INDUSTRY_TYPE = "PREF_PAYTM_INDUSTRY_TYPE";

    public static final String PREF_USER_PAYTM_WALLET_LINKED = "PREF_USER_PAYTM_WALLET_LINKED";

    public static final String PREF_USER_PAYTM_POSTPAID_ENABLED = "PREF_USER_PAYTM_POSTPAID_ENABLED";

    public static final String PREF_USER_PAYTM_POSTPAID_BALANCE = "PREF_USER_PAYTM_POSTPAID_BALANCE";

    public static final String PREF_SHOW_PAYMENT_TUTORIAL = "PREF_SHOW_PAYMENT_TUTORIAL";

    public static final String PREF_OPEN_DRAWER="PREF_OPEN_DRAWER";
    public static final String PREF_SHOW_DELIVERY_NOTIFICATION="PREF_SHOW_DELIVERY_NOTIFICATION";

    /**
     * Overwritten with a fresh lookup at the start of getValue and setValue before it is used, so
     * those methods do not depend on what an earlier call left here.
     */
    private static SharedPreferences prefs = null;

    public static final String PREF_SELECT_BANK_LIST = "PREF_SELECT_BANK_LIST";

    public static final String PREF_SEARCHED_SELECTED_LOCATION = "PREF_SEARCHED_SELECTED_LOCATION";

    public static final String PREF_PAYPAL_PAYMENT = "PREF_PAYPAL_PAYMENT";

    public static final String PREF_ORDER_TRANSACTION_ID = "PREF_ORDER_TRANSACTION_ID";

    public static final String PREF_RECCOMENDATION_LIST = "PREF_RECCOMENDATION_LIST";

    public static final String PREF_AMAZON_WALLET_BALANCE = "PREF_AMAZON_WALLET_BALANCE";

    public static final String PREF_AIRTEL_WALLET_BALANCE = "PREF_AIRTEL_WALLET_BALANCE";

    public static final String PREF_PHONEPE_WALLET_BALANCE = "PREF_PHONEPE_WALLET_BALANCE";

    public static final String PREF_MENU_ID = "PREF_MENU_ID";

    public static final String PREF_SODEXO_SAVED_CARD = "PREF_SODEXO_SAVED_CARD";

    public static final String PREF_LINKED_WALLETS = "PREF_LINKED_WALLETS";

    public static final String PREF_SHOW_TUTORIAL = "PREF_SHOW_TUTORIAL";

    public static final String PREF_IS_CLEAR_APP_DATA = "PREF_IS_CLEAR_APP_DATA";

    public static void clearAllPrefs(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // clear() followed by commit() removes every key in this file, tokens and cart data
        // included, and writes the change to disk before returning; the boolean result of commit
        // is ignored, so a failed write goes unreported.
        sharedPreferences.edit().clear().commit();
    }
    /**
     * Returns the stored string, or defValue when the key is absent; if the key holds a value that
     * is not a String, getString throws ClassCastException. For example, with nothing saved,
     * getValue(ctx, PREF_OUTLET_ID, "0") returns "0".
     */
    public static String getValue(Context context, String key, String defValue) {
        prefs = context.getSharedPreferences(APP_SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return prefs.getString(key, defValue);
    }

    /**
     * Writes one key through an editor and commits it; passing a null value removes the key
     * instead of storing null, so a later getValue returns its default.
     */
    public static void setValue(Context context, String key, String value) {
        prefs = context.getSharedPreferences(APP_SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit blocks the calling thread until the write finishes and its result is discarded; a
        // getValue made after this returns the new value.
        editor.commit();
    }

}
