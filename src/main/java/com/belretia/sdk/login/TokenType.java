package com.belretia.sdk.login;

/**
 * The scope of a stored token.
 */
public enum TokenType {
    LIMITED_SCOPE_TOKEN, FULL_SCOPE_TOKEN
}
