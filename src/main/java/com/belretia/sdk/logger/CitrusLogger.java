package com.belretia.sdk.logger;

import android.util.Log;

/**
 * The SDK's log: messages below the set level are dropped. Arguments fill %s placeholders.
 */
public final class CitrusLogger {

    public enum LogLevel {
        DEBUG, INFO, WARN, ERROR
    }

    private static final String TAG = "CitrusSDK";
    private static LogLevel logLevel = LogLevel.WARN;

    private CitrusLogger() {
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public static void d(String message, Object... args) {
        if (logLevel.compareTo(LogLevel.DEBUG) <= 0) Log.d(TAG, format(message, args));
    }

    public static void i(String message, Object... args) {
        if (logLevel.compareTo(LogLevel.INFO) <= 0) Log.i(TAG, format(message, args));
    }

    public static void w(String message, Object... args) {
        if (logLevel.compareTo(LogLevel.WARN) <= 0) Log.w(TAG, format(message, args));
    }

    public static void e(String message, Object... args) {
        Log.e(TAG, format(message, args));
    }

    private static String format(String message, Object... args) {
        return args.length == 0 ? String.valueOf(message) : String.format(message, args);
    }
}
