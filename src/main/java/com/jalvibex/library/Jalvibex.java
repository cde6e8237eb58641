package com.jalvibex.library;

import java.util.HashMap;
import java.util.Map;

/**
 * The screen-capture library's facade: tags the recorded session with the user's email and named
 * attributes, for as long as the app runs.
 */
public final class Jalvibex {

    private static final Map<String, String> attributes = new HashMap<>();
    private static String email;

    private Jalvibex() {
    }

    public static synchronized void setAttribute(String name, Object value) {
        attributes.put(name, String.valueOf(value));
    }

    public static synchronized void clearAllAttributes() {
        attributes.clear();
    }

    /**
     * null removes the email.
     */
    public static synchronized void setEmail(String userEmail) {
        email = userEmail;
    }
}
