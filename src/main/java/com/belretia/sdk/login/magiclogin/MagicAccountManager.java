package com.belretia.sdk.login.magiclogin;

import android.content.Context;

import com.belretia.sdk.login.BaseAccountManager;
import com.belretia.sdk.login.CitrusAccount;
import com.google.gson.Gson;

/**
 * An account manager that also remembers each user's account by the user's id, so a device that
 * signed in before can sign in again without a password.
 */
public class MagicAccountManager extends BaseAccountManager {

    private static final String KEY_UUID_PREFIX = "uuid_";
    private final Gson gson = new Gson();

    public MagicAccountManager(Context context) {
        super(context);
    }

    /**
     * An account signed in for this device is also kept under its user id.
     */
    @Override
    public void addAccount(CitrusAccount account) {
        super.addAccount(account);
        if (account.getUuid() != null) {
            prefs.edit().putString(KEY_UUID_PREFIX + account.getUuid(), gson.toJson(account)).apply();
        }
    }

    public CitrusAccount getAccountWithUUID(String uuid) {
        String json = prefs.getString(KEY_UUID_PREFIX + uuid, null);
        return json == null ? null : gson.fromJson(json, CitrusAccount.class);
    }
}
