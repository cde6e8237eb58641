package com.belretia.sdk;

/**
 * OAuth grant types the SDK asks for.
 */
public enum GrantType {
    implicit
}
