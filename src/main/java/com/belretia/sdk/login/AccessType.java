package com.belretia.sdk.login;

/**
 * How much of the wallet a sign-in may use.
 */
public enum AccessType {
    LIMITED, FULL
}
