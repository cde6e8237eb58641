/*
 * Shows short user messages as either a Snackbar on the activity's root content view or a Toast. A
 * null activity or an empty message is dropped quietly. The shortMessage flag picks Snackbar over
 * Toast. showMessage uses the long length and showErrorMessage uses the short one.
 */
package com.fenrorio.sdkui.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import java.text.MessageFormat;

public class MessageUtils {

    /**
     * Posts to the UI thread, so callers on background threads can show a toast.
     */
    private static void showToast(Activity activity, final String message, final int duration) {
        if (activity == null) {
            return;
        }

        if (TextUtils.isEmpty(message)) {
            return;
        }

        // The toast is built with the application context rather than with the activity itself.
        final Context appContext = activity.getApplication();

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, message, duration).show();
            }
        });
    }

    public static void showMessage(Activity activity, String message, boolean shortMessage) {
        if (activity == null || message == null || TextUtils.isEmpty(message)) {
            return;
        }

        if (shortMessage) {
            // android.R.id.content is the root view of the activity's layout, so the Snackbar
            // anchors to the whole screen.
            Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
        } else {
            showToast(activity, message, Toast.LENGTH_LONG);
        }
    }

    /**
     * MessageFormat fills placeholders such as {0}: "Paid {0}" with 50 gives "Paid 50". An empty
     * result is then dropped by showToast.
     */
    public static void showFormattedMessage(Activity activity, String message, Object... formatArguments) {
        showToast(activity, MessageFormat.format(message, formatArguments), Toast.LENGTH_LONG);
    }

    public static void showErrorMessage(Activity activity, String message, boolean shortMessage) {
        if (activity == null || message == null || TextUtils.isEmpty(message)) {
            return;
        }

        if (shortMessage) {
            Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
        } else {
            showToast(activity, message, Toast.LENGTH_SHORT);
        }
    }

}
