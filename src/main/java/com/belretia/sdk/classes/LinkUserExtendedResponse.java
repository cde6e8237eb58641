package com.belretia.sdk.classes;

/**
 * The gateway's answer to linking a user: how the user is to be signed in.
 */
public class LinkUserExtendedResponse {
}
