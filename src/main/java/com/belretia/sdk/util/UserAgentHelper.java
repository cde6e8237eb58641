package com.belretia.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Builds the User-Agent the SDK sends: app package and version, then the device's Android
 * version and model.
 */
public class UserAgentHelper {

    private static UserAgentHelper instance;

    private final String userAgent;

    private UserAgentHelper(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
            // Our own package is always installed.
        }
        userAgent = context.getPackageName() + "/" + version + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    public static synchronized UserAgentHelper getInstance(Context context) {
        if (instance == null) {
            instance = new UserAgentHelper(context);
        }
        return instance;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
