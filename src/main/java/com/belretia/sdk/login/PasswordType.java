package com.belretia.sdk.login;

/**
 * What the user typed to sign in: the password, or an OTP sent to the mobile.
 */
public enum PasswordType {
    PASSWORD, MOTP
}
