/*
 * Routes log calls to Android's Log and to Analytics. The debug, debug-message and trace calls are
 * empty and print nothing. Exceptions, errors and info messages also reach Analytics, while
 * printError and logJsError write only to Log. logJsError prints nothing until init sets
 * appDebuggable, because that flag starts false.
 */
package in.dortarix.godel.util;

import android.content.Context;
import android.util.Log;

import in.dortarix.godel.R;
import in.dortarix.godel.analytics.Analytics;
import in.dortarix.godel.analytics.AnalyticsEvent;
import in.dortarix.godel.analytics.ExceptionLog;

public class Logger {

    public static boolean appDebuggable;
    private static boolean godelDebuggable;

    public static void init(final Context context) {
        // Boolean.valueOf gives true only for the text "true" in any letter case, so any other
        // value of godel_debuggable leaves the flag false.
        godelDebuggable = Boolean.valueOf(context.getString(R.string.godel_debuggable));
        appDebuggable = GodelSession.getInstance().isDebuggable(context);
        if (godelDebuggable) {
            // logDebugMessage is empty, so these lines produce no output even when both flags are
            // true.
            logDebugMessage("DortarixLogger", "App Debbugable - " + appDebuggable);
            logDebugMessage("DortarixLogger", "Godel Debbugable - " + godelDebuggable);
        }
    }

    public static void logDebugMessage(final String tag, final String message) {
        // Debug output is not emitted in this build
    }

    public static void logInfoDetailed(final String tag, final String message, final String details) {
        logDebug(tag, message);
        AnalyticsEvent event = new AnalyticsEvent();
        event.setCategory(AnalyticsEvent.EventSource.GODEL);
        event.setAction(AnalyticsEvent.EventAction.INFO);
        event.setLabel(message);
        event.setValue(details);
        Analytics.getInstance().trackEvent(event);
    }

    /**
     * Each call writes the message and the throwable's stack trace to Log.e, and also sends
     * Analytics an ExceptionLog with the same message and throwable.
     */
    public static void logException(final String tag, final String message, final Throwable throwable) {
        Log.e(tag, message, throwable);
        ExceptionLog exceptionLog = new ExceptionLog();
        exceptionLog.setDescription(message);
        exceptionLog.setThrowable(throwable);
        Analytics.getInstance().trackException(exceptionLog);
    }

    public static boolean isGodelDebuggable() {
        return godelDebuggable;
    }

    public static void logDebug(final String tag, final String message) {
        // Debug output is not emitted in this build
    }

    public static void printError(final String tag, final String message) {
            Log.e(tag, message);
    }

    public static void logTrace(final String tag, final String message) {
        // Trace output is not emitted in this build
    }

    public static void logJsError(final String tag, final String message) {
        if (appDebuggable) {
            Log.e(tag, "Js Error: " + message);
        }
    }

    /**
     * The message becomes the event label and no value is set. logInfoDetailed sends the same
     * event with details as its value.
     */
    public static void logInfo(final String tag, final String message) {
        logDebug(tag, message);
        AnalyticsEvent event = new AnalyticsEvent();
        event.setCategory(AnalyticsEvent.EventSource.GODEL);
        event.setAction(AnalyticsEvent.EventAction.INFO);
        event.setLabel(message);
        Analytics.getInstance().trackEvent(event);
    }

    public static void logError(final String tag, final String message) {
        Log.e(tag, message);
        AnalyticsEvent event = new AnalyticsEvent();
        event.setCategory(AnalyticsEvent.EventSource.GODEL);
        event.setAction(AnalyticsEvent.EventAction.ERROR);
        event.setLabel(message);
        Analytics.getInstance().trackEvent(event);
    }
}
