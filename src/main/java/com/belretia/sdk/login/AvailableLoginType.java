package com.belretia.sdk.login;

/**
 * The ways the gateway lets a found user sign in.
 */
public enum AvailableLoginType {
    LOGIN_WITH_PASSWORD, LOGIN_WITH_MOTP, LOGIN_WITH_MOTP_OR_PASSWORD, LOGIN_WITH_EOTP_OR_PASSWORD
}
