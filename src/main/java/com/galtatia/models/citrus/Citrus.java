package com.galtatia.models.citrus;

// card SDK credentials read from a JSON string
public class Citrus {
    private String signup_id;
    private String signup_secret;
    private String signin_id;
    private String signin_secret;
    private String vanity;

    public String getSignup_id() {
        return signup_id;
    }

    public String getSignup_secret() {
        return signup_secret;
    }

    public String getSignin_id() {
        return signin_id;
    }

    public String getSignin_secret() {
        return signin_secret;
    }

    public String getVanity() {
        return vanity;
    }
}
