/*
 * Builds Firebase Analytics payloads for cart, checkout, purchase, coupon, login and account
 * actions, and logs them through a FirebaseAnalytics instance the caller passes in. getInstance
 * enables collection and sets a user property before returning the instance, so callers are
 * expected to get their instance from it and then hand it to the static event methods. Most
 * methods build a fresh Bundle, fill fixed keys from the arguments (usually with currency fixed to
 * INR) and call logEvent once. No state is shared beyond the static key strings and brand name.
 * Several methods parse string arguments into numbers, so non-numeric input throws before anything
 * is logged.
 */
package com.galtatia.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galtatia.R;
import com.galtatia.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FirebaseAnalyticsEvents {
    /**
     * Built once at class load by upper-casing a one-letter string and appending a suffix. It is
     * sent as item_brand in both cart events, whatever brand the purchase and checkout methods
     * receive.
     */
    private static String brandName = "s".toUpperCase().concat("amplebrand");
    /**
     * Parameter keys for the caller's category name and action in the two cart events.
     */
    private static String customEventCategory = "customEventCategory";
    private static String customEventAction = "customEventAction";
    /**
     * Used for verbose logging only in the two cart methods.
     */
    private static String TAG = LogUtils.makeLogTag(FirebaseAnalyticsEvents.class.getSimpleName());


    /**
     * FirebaseAnalytics.getInstance returns the app-wide instance. Each call here therefore
     * re-applies the same settings: collection on, and the Food user property set to the app_name
     * string resource.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
        mFirebaseAnalytics.setUserProperty("Food", context.getString(R.string.app_name));
        return mFirebaseAnalytics;
    }

    /**
     * Logs add_to_cart. quantity and itemId must parse as long and itemPrice as double, otherwise
     * NumberFormatException is thrown and nothing is logged. itemPrice is written to price,
     * item_price and value unchanged, so value is not multiplied by quantity: quantity "2" with
     * itemPrice "150.0" logs value 150.0.
     */
    public static void eventAddedToCart(FirebaseAnalytics mFirebaseAnalytics, String quantity, String itemName, String itemPrice, String category, String itemId, String variant, String previousScreen, String categoryName, String action) {
        Bundle parcle = new Bundle();
        parcle.putString("currency", "INR");
        parcle.putLong("item_quantity", Long.parseLong(quantity));
        parcle.putString("item_name", itemName);
        parcle.putString("item_category", category);
        parcle.putLong("item_id", Long.parseLong(itemId));
        parcle.putDouble("price", Double.parseDouble(itemPrice));
        parcle.putDouble("item_price", Double.parseDouble(itemPrice));
        parcle.putDouble("value", Double.parseDouble(itemPrice));
        parcle.putString("item_variant", variant);
        parcle.putString("screen_name", previousScreen);
        parcle.putString("item_brand", brandName);
        parcle.putString(customEventCategory, categoryName);
        parcle.putString(customEventAction, action);
        LogUtils.verbose(TAG, "added: " + itemName);
        Bundle bundle = new Bundle();
        bundle.putBundle("items", parcle);
        // The item fields reach Firebase as top-level parameters of add_to_cart.
        mFirebaseAnalytics.logEvent("add_to_cart", parcle);
    }

    /**
     * Uses the same parsing rules and keys as eventAddedToCart and is logged as remove_from_cart.
     * customEventAction is set to the literal Remove.
     */
    public static void eventRemovedFromCart(FirebaseAnalytics mFirebaseAnalytics, String quantity, String itemName, String itemPrice, String category, String itemId, String variant, String previousScreen, String categoryName, String action) {
        Bundle parcle = new Bundle();
        parcle.putString("currency", "INR");
        parcle.putLong("item_quantity", Long.parseLong(quantity));
        parcle.putString("item_name", itemName);
        parcle.putString("item_category", category);
        parcle.putLong("item_id", Long.parseLong(itemId));
        parcle.putDouble("price", Double.parseDouble(itemPrice));
        parcle.putDouble("item_price", Double.parseDouble(itemPrice));
        parcle.putDouble("value", Double.parseDouble(itemPrice));
        parcle.putString("item_variant", variant);
        parcle.putString("screen_name", previousScreen);
        parcle.putString("item_brand", brandName);
        parcle.putString(customEventCategory, categoryName);
        parcle.putString(customEventAction, "Remove");
        LogUtils.verbose(TAG, "Removed: " + itemName);
        Bundle bundle = new Bundle();
        bundle.putBundle("items", parcle);
        mFirebaseAnalytics.logEvent("remove_from_cart", parcle);
    }


    /**
     * String-argument overload logged as checkout_progress. itemCount must parse as long and
     * amount as double, and amount is sent as both value and price. checkout_step is always 1.
     */
    public static void eventCheckout(FirebaseAnalytics mFirebaseAnalytics, String itemCount, String amount, String paymentMode, String isVirtualCurrency, String virtualCurrencyName, boolean isPayOnDelivery) {
        Bundle bundle = new Bundle();
        bundle.putString("currency", "INR");
        bundle.putLong("quantity", Long.valueOf(itemCount));
        bundle.putString("checkout_option", paymentMode);
        bundle.putInt("checkout_step", 1);
        bundle.putDouble("value", Double.valueOf(amount));
        bundle.putDouble("price", Double.valueOf(amount));
        // The comparison ignores case, so "TRUE" or "True" logs "1" and any other text, such as
        // "yes", logs "0". A null flag throws NullPointerException before logging.
        if (isVirtualCurrency.equalsIgnoreCase("true")) {
            bundle.putString("virtual_currency_name", "1");
        } else {
            bundle.putString("virtual_currency_name", "0");
        }
        // Sent as the string "true" or "false", unlike the add_payment_info overload, which stores
        // a real boolean under the same key.
        bundle.putString("pay_on_delivery", Boolean.toString(isPayOnDelivery));
        mFirebaseAnalytics.logEvent("checkout_progress", bundle);
    }


    /**
     * Logs purchase with the caller's item bundles under items. amount goes under both value and
     * price, and brand under both item_brand and brand. The int quantity is widened to long, and
     * screenName is always Order Confirmation.
     */
    public static void eventPurchased(FirebaseAnalytics mFirebaseAnalytics, int quantity, double amount, String transactionId, double tax, String coupon, ArrayList<Bundle> items, String brand) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("items", items);
        bundle.putString("transaction_id", transactionId);
        bundle.putDouble("value", amount);
        bundle.putDouble("price", amount);
        bundle.putString("coupon", coupon);
        bundle.putDouble("tax", tax);
        bundle.putString("currency", "INR");
        bundle.putLong("quantity", quantity);
        bundle.putString("item_brand", brand);
        bundle.putString("brand", brand);
        bundle.putString("screenName", "Order Confirmation");
        mFirebaseAnalytics.logEvent("purchase", bundle);
    }

    /**
     * Same shape as eventPurchased, logged as ecommerce_purchase_8pass, with no item_brand.
     */
    public static void eventPurchased8Pass(FirebaseAnalytics mFirebaseAnalytics, double amount, String transactionId, double tax, String couponCode, ArrayList<Bundle> items, int quantity, String brand) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("items", items);
        bundle.putString("transaction_id", transactionId);
        bundle.putDouble("value", amount);
        bundle.putDouble("price", amount);
        bundle.putString("coupon", couponCode);
        bundle.putDouble("tax", tax);
        bundle.putString("currency", "INR");
        bundle.putLong("quantity", quantity);
        bundle.putString("brand", brand);
        bundle.putString("screenName", "Order Confirmation");
        mFirebaseAnalytics.logEvent("ecommerce_purchase_8pass", bundle);
    }

    /**
     * Sets a user property instead of logging an event, so the preference is attached to the
     * user's later events rather than recorded once. false maps to non-veg.
     */
    public static void eventFoodPreferenceSelected(FirebaseAnalytics mFirebaseAnalytics, boolean isVeg) {
        if (isVeg) {
            mFirebaseAnalytics.setUserProperty("food_preference", "veg");
        } else {
            mFirebaseAnalytics.setUserProperty("food_preference", "non-veg");
        }
    }

    /**
     * Logs login with method and status passed through unchanged.
     */
    public static void eventLogin(FirebaseAnalytics mFirebaseAnalytics, String method, String status) {
        Bundle bundle = new Bundle();
        bundle.putString("method", method);
        bundle.putString("status", status);
        mFirebaseAnalytics.logEvent("login", bundle);
    }

    /**
     * Logs an event whose name is screenName and copies every map entry in as a string parameter.
     * An empty map logs the event with no parameters. A null key or value throws
     * NullPointerException in the loop before logEvent runs.
     */
    public static void eventToTrackUserBehaviour(FirebaseAnalytics mFirebaseAnalytics, String screenName, HashMap<String, String> fragmentName) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : fragmentName.entrySet()) {
            bundle.putString(entry.getKey().toString(), entry.getValue().toString());
        }
        mFirebaseAnalytics.logEvent(screenName, bundle);
    }


    /**
     * Logs dont_keep_activities with both flags stored as booleans and orderPaymentMode under
     * payment_option_code.
     */
    public static void eventDontKeepActivities(FirebaseAnalytics mFirebaseAnalytics, boolean isActivateDontKeepActivities, boolean systemSettingsAcivity, String orderPaymentMode, int orderId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("enabled", isActivateDontKeepActivities);
        bundle.putBoolean("system_settings_opened", systemSettingsAcivity);
        bundle.putInt("customer_id", orderId);
        bundle.putString("payment_option_code", orderPaymentMode);
        mFirebaseAnalytics.logEvent("dont_keep_activities", bundle);
    }

    /**
     * Logs under the same purchase event name as eventPurchased, so both feed one event. amount
     * and tax must parse as doubles, and shipping is always 0.0.
     */
    @Deprecated
    public static void eventEcommercePurchase(FirebaseAnalytics mFirebaseAnalytics, String coupon, String amount, String tax, String transactionId) {
        Bundle eventAnalyticsBundle = new Bundle();
        eventAnalyticsBundle.putString("currency", "INR");
        eventAnalyticsBundle.putString("coupon", coupon);
        eventAnalyticsBundle.putDouble("value", Double.valueOf(amount));
        eventAnalyticsBundle.putDouble("price", Double.valueOf(amount));
        eventAnalyticsBundle.putDouble("tax", Double.valueOf(tax));
        eventAnalyticsBundle.putDouble("shipping", 0.0);
        eventAnalyticsBundle.putString("transaction_id", transactionId);
        mFirebaseAnalytics.logEvent("purchase", eventAnalyticsBundle);
    }

    /**
     * Same payload as eventPurchased8Pass without quantity and brand, logged as user_acquisition.
     */
    public static void eventUserAcquisition(FirebaseAnalytics mFirebaseAnalytics, double amount, String transactionId, double tax, String couponCode, ArrayList<Bundle> items) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("items", items);
        bundle.putString("transaction_id", transactionId);
        bundle.putDouble("value", amount);
        bundle.putDouble("price", amount);
        bundle.putString("coupon", couponCode);
        bundle.putDouble("tax", tax);
        bundle.putString("currency", "INR");
        bundle.putString("screenName", "Order Confirmation");
        mFirebaseAnalytics.logEvent("user_acquisition", bundle);
    }

    public static void eventRegistration(FirebaseAnalytics mFirebaseAnalytics, String phoneNumber, String email) {
        Bundle bundle = new Bundle();
        bundle.putString("method", phoneNumber);
        bundle.putString("status", email);
        mFirebaseAnalytics.logEvent("sign_up", bundle);
    }

    /**
     * Logs order_cancel with the order id under transaction_id, the same key the purchase and
     * refund events use.
     */
    public static void eventOrderCancel(FirebaseAnalytics mFirebaseAnalytics, String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("transaction_id", orderId);
        mFirebaseAnalytics.logEvent("order_cancel", bundle);
    }

    /**
     * Logs refund for an order. amount must parse as a double, otherwise NumberFormatException is
     * thrown and nothing is logged.
     */
    public static void eventPurchaseRefund(FirebaseAnalytics mFirebaseAnalytics, String orderId, String amount) {
        Bundle bundle = new Bundle();
        bundle.putString("currency", "INR");
        bundle.putDouble("value", Double.valueOf(amount));
        bundle.putString("transaction_id", orderId);
        mFirebaseAnalytics.logEvent("refund", bundle);
    }

    /**
     * The int is logged as given. Its meaning is set by callers.
     */
    public static void eventOptForProvideSms(FirebaseAnalytics mFirebaseAnalytics, int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("sms_permission_status", status);
        mFirebaseAnalytics.logEvent("sms_permission", bundle);
    }

    /**
     * Logs notification_service. The code goes under the snake_case key response_code and the
     * message under the camelCase key responseMessage.
     */
    public static void eventNotificationService(FirebaseAnalytics mFirebaseAnalytics, String responseCode, String responseMassage) {
        Bundle bundle = new Bundle();
        bundle.putString("response_code", responseCode);
        bundle.putString("responseMessage", responseMassage);
        mFirebaseAnalytics.logEvent("notification_service", bundle);
    }

    /**
     * Logs sign_out with the email id and phone number as string parameters.
     */
    public static void eventSignOut(FirebaseAnalytics mFirebaseAnalytics, String emailId, String phoneNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("email_id", emailId);
        bundle.putString("phone_number", phoneNumber);
        mFirebaseAnalytics.logEvent("sign_out", bundle);
    }

    /**
     * Logs initiate_cart with the items under purchase_items rather than items. The int amount is
     * widened to double for price, amount and value: amount 250 logs 250.0 in all three.
     */
    public static void eventInitiateCartCheckout(FirebaseAnalytics mFirebaseAnalytics, int itemCount, int amount, ArrayList<Bundle> items, String screenName, String brand) {
        Bundle bundle = new Bundle();
        bundle.putString("currency", "INR");
        bundle.putLong("quantity", itemCount);
        bundle.putParcelableArrayList("purchase_items", items);
        bundle.putDouble("price", amount);
        bundle.putDouble("amount", amount);
        bundle.putDouble("value", amount);
        bundle.putString("screenName", screenName);
        bundle.putString("brand", brand);
        mFirebaseAnalytics.logEvent("initiate_cart", bundle);
    }

    /**
     * Logs begin_checkout. It has the same shape as eventInitiateCartCheckout, but the items go
     * under items, there is no amount key, and couponCode is added under coupon_code.
     */
    public static void eventInitiateCheckout(FirebaseAnalytics mFirebaseAnalytics, int itemCount, int amount, ArrayList<Bundle> items, String screenName, String brand, String couponCode) {
        Bundle bundle = new Bundle();
        bundle.putString("currency", "INR");
        bundle.putLong("quantity", itemCount);
        bundle.putParcelableArrayList("items", items);
        bundle.putDouble("price", amount);
        bundle.putDouble("value", amount);
        bundle.putString("screenName", screenName);
        bundle.putString("brand", brand);
        bundle.putString("coupon_code", couponCode);
        mFirebaseAnalytics.logEvent("begin_checkout", bundle);
    }

    /**
     * discount must be numeric. Exactly one of coupon_applied or coupon_removed is set, chosen by
     * applied, and it carries result. allowedCashback goes under box8MoneyUsed.
     */
    public static void eventApplyCoupon(FirebaseAnalytics mFirebaseAnalytics, String couponCode, String result, String discount, String allowedCashback, boolean applied) {
        Bundle bundle = new Bundle();
        bundle.putString("coupon", couponCode);
        bundle.putString("currency", "INR");
        bundle.putDouble("value", Double.valueOf(discount));
        // allowedCashback is logged as a string under this key.
        bundle.putString("box8MoneyUsed", allowedCashback);
        if (applied) {
            bundle.putString("coupon_applied", result);
        } else {
            bundle.putString("coupon_removed", result);
        }
        mFirebaseAnalytics.logEvent("present_offer", bundle);
    }

    /**
     * Overload logged as add_payment_info. The caller supplies checkout_step, paymentMode goes
     * under payment_type, amount under both value and amount, and quantity is stored as an int.
     */
    public static void eventCheckout(FirebaseAnalytics mFirebaseAnalytics, int itemCount, double amount, String paymentMode, double tax, boolean isVirtualCurrency, int virtualCurrencyValue, ArrayList<Bundle> items, boolean isPayOnDelivery, String coupon, long checkoutStep, String screenName, String brand) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("items", items);
        bundle.putLong("checkout_step", checkoutStep);
        bundle.putString("payment_type", paymentMode);
        bundle.putDouble("value", amount);
        bundle.putDouble("amount", amount);
        bundle.putString("currency", "INR");
        bundle.putString("coupon", coupon);
        bundle.putDouble("tax", tax);
        bundle.putString("screenName", screenName);
        bundle.putString("brand", brand);
        bundle.putInt("quantity", itemCount);
        bundle.putBoolean("virtual_currency_name", isVirtualCurrency);
        // The int value is widened to double, so 50 is logged as 50.0.
        bundle.putDouble("virtual_currency_value", virtualCurrencyValue);
        bundle.putBoolean("pay_on_delivery", isPayOnDelivery);
        mFirebaseAnalytics.logEvent("add_payment_info", bundle);
    }


}
