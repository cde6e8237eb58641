package com.belretia.sdk.network;

import android.content.Context;
import android.text.TextUtils;

/**
 * The merchant's gateway credentials: the sign-up and sign-in client pairs and the vanity name.
 */
public class TokenUtils {

    private static TokenUtils instance;

    private String signupId;
    private String signupSecret;
    private String signinId;
    private String signinSecret;
    private String vanity;

    private TokenUtils() {
    }

    public static synchronized TokenUtils getInstance(Context context) {
        if (instance == null) {
            instance = new TokenUtils();
        }
        return instance;
    }

    public static synchronized void deleteInstance() {
        instance = null;
    }

    public void init(String signupId, String signupSecret, String signinId, String signinSecret, String vanity) {
        this.signupId = signupId;
        this.signupSecret = signupSecret;
        this.signinId = signinId;
        this.signinSecret = signinSecret;
        this.vanity = vanity;
    }

    /**
     * True once both client pairs are set.
     */
    public boolean hasCredentials() {
        return !TextUtils.isEmpty(signupId) && !TextUtils.isEmpty(signupSecret)
                && !TextUtils.isEmpty(signinId) && !TextUtils.isEmpty(signinSecret);
    }

    public String getSignupId() {
        return signupId;
    }

    public String getSignupSecret() {
        return signupSecret;
    }

    public String getSigninId() {
        return signinId;
    }

    public String getSigninSecret() {
        return signinSecret;
    }

    public String getVanity() {
        return vanity;
    }
}
