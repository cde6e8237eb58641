package com.galtatia.util;

/**
 * Process-wide session values: the auth token sent as "Bearer" by the network calls and the
 * legacy session id.
 */
public class ApplicationVariables {
    public static String API_AUTH_TOKEN = "";
    public static String API_TOKEN = "";
}
