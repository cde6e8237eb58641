package com.belretia.sdk.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.belretia.sdk.analytics.AnalyticsEvent;
import com.belretia.sdk.classes.AccessToken;
import com.belretia.sdk.login.magiclogin.MagicAccountManager;
import com.belretia.sdk.logger.CitrusLogger;
import com.google.gson.Gson;

/**
 * Keeps the signed-in account and its tokens in the SDK's preferences.
 */
public class BaseAccountManager {

    private static final String PREFS = "CITRUS_ACCOUNTS";
    private static final String KEY_ACCOUNT = "account";
    private static BaseAccountManager instance;

    protected final Context context;
    protected final SharedPreferences prefs;
    private final Gson gson = new Gson();

    protected BaseAccountManager(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The one manager of the app; it remembers accounts for password-less sign-in.
     */
    public static synchronized BaseAccountManager getManager(Context context) {
        if (instance == null) {
            instance = new MagicAccountManager(context);
        }
        return instance;
    }

    public void addAccount(CitrusAccount account) {
        prefs.edit().putString(KEY_ACCOUNT, gson.toJson(account)).apply();
    }

    protected CitrusAccount getAccount() {
        String json = prefs.getString(KEY_ACCOUNT, null);
        return json == null ? null : gson.fromJson(json, CitrusAccount.class);
    }

    /**
     * The current account's token of that scope, or null when nobody is signed in.
     */
    public AccessToken getToken(TokenType tokenType) {
        CitrusAccount account = getAccount();
        if (account == null) {
            return null;
        }
        return tokenType == TokenType.FULL_SCOPE_TOKEN ? account.getFullScopeToken() : account.getLimitedScopeToken();
    }

    public void signOut() {
        prefs.edit().remove(KEY_ACCOUNT).apply();
    }

    @SuppressLint("HardwareIds")
    public String getDeviceIdForMagicLogin() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * "|package|version", appended to the SDK version in events.
     */
    public String getAppInfo() {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
            // Our own package is always installed.
        }
        return "|" + context.getPackageName() + "|" + version;
    }

    public void recordAndSubmitEvent(AnalyticsEvent event) {
        CitrusLogger.d("event: " + event);
    }
}
