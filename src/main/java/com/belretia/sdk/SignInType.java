package com.belretia.sdk;

/**
 * The credential of a direct sign-in.
 */
public enum SignInType {
    password, onetimepass
}
