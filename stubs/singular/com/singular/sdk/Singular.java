/*
 * Stand-in for the Singular attribution SDK (com.singular.sdk:singular_sdk is not served):
 * init keeps the config; there are no Singular links here, so the link handler is never called.
 * Events are kept in memory only, nothing is sent anywhere.
 */
package com.singular.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Singular {

    private static final List<List<Object>> events = new ArrayList<>();
    private static SingularConfig config;

    private Singular() {
    }

    public static synchronized boolean init(Context context, SingularConfig singularConfig) {
        config = singularConfig;
        return true;
    }

    public static synchronized boolean event(String name, Object... args) {
        List<Object> event = new ArrayList<>();
        event.add(name);
        event.addAll(Arrays.asList(args));
        events.add(event);
        return true;
    }
}
