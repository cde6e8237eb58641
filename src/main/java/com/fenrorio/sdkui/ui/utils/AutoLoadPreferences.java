package com.fenrorio.sdkui.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.DecimalFormat;

/**
 * The wallet UI's stored auto-load state (subscription, limits, card) and saved cashout account.
 * The host activity opens it with init before any screen uses it.
 */
public class AutoLoadPreferences {

    private static final String MIN_AMOUNT = "500";
    private static final String MAX_AMOUNT = "5000";
    private static AutoLoadPreferences instance;

    private final SharedPreferences prefs;

    private AutoLoadPreferences(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("citrus_autoload", Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new AutoLoadPreferences(context);
        }
    }

    public static AutoLoadPreferences getInstance() {
        return instance;
    }

    private void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getSubscription() {
        return prefs.getString("subscription", "");
    }

    public String getSubscriptionJson() {
        return getSubscription();
    }

    public void setSubscription(String json) {
        put("subscription", json);
    }

    public void setSubscribed(boolean subscribed) {
        prefs.edit().putBoolean("subscribed", subscribed).apply();
    }

    public void setSubscriptionId(String subscriptionId) {
        put("subscription_id", subscriptionId);
    }

    public void setAutoLoadEnabled(boolean enabled) {
        prefs.edit().putBoolean("auto_load_enabled", enabled).apply();
    }

    public String getAutoLoadAmount() {
        return prefs.getString("auto_load_amount", "");
    }

    public void setAutoLoadAmount(String amount) {
        put("auto_load_amount", amount);
    }

    public void setLoadAmount(String amount) {
        setAutoLoadAmount(amount);
    }

    /**
     * The auto-load amount as "#.##", e.g. "500" or "750.5"; "" when none is set.
     */
    public String getFormattedAutoLoadValue() {
        String amount = getAutoLoadAmount();
        return TextUtils.isEmpty(amount) ? "" : new DecimalFormat("#.##").format(Double.parseDouble(amount));
    }

    public String getThresholdAmount() {
        return prefs.getString("threshold_amount", "");
    }

    public void setThresholdAmount(String amount) {
        put("threshold_amount", amount);
    }

    public String getMinAmount() {
        return MIN_AMOUNT;
    }

    public String getMaxAmount() {
        return MAX_AMOUNT;
    }

    public String getMinThresholdAmount() {
        return MIN_AMOUNT;
    }

    public String getMaxLoadAmount() {
        return MAX_AMOUNT;
    }

    public void setCardNumber(String cardNumber) {
        put("card_number", cardNumber);
    }

    public void setCardExpiry(String cardExpiry) {
        put("card_expiry", cardExpiry);
    }

    public void setCardBank(String cardBank) {
        put("card_bank", cardBank);
    }

    public void saveCashoutInfo(String accountHolderName, String accountNo, String ifscCode) {
        prefs.edit().putString("cashout_holder", accountHolderName).putString("cashout_account", accountNo)
                .putString("cashout_ifsc", ifscCode).apply();
    }
}
