package com.galtatia.ponchopayments.utils;

import android.util.Log;

public class TagLogger {
    public static String getTag(Class cls) {
        String tag =((Class) cls).getSimpleName();
        return truncateTag (tag);
    }
    /**
     * Tags over 23 characters are cut to their first 22, so a 30-character name becomes 22
     * characters.
     */
    public static String truncateTag(String tag) {
        if (tag.length () > 23) {
            return tag.substring (0, 22);
        } else {
            return tag;
        }
    }
    // Only checks the log level; the message is not written
    public static void logDebug(String tag, String s) {
        Log.isLoggable (tag,Log.DEBUG);
    }
    /**
     * Unlike the debug and verbose helpers, this always writes the message.
     */
    public static void logError(String tag, String s) {
        Log.e (tag, s);
    }
    // Only checks the log level; the message is not written
    public static void logVerbose(String tag, String s) {
        Log.isLoggable (tag,Log.VERBOSE);
    }
}
