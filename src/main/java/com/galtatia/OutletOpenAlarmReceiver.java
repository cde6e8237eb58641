/*
 * Alarm receiver that posts an "outlet open" notification once, when its preference flag is
 * "true", and then clears the flag. It uses the same channel-ID scheme as the delivery receiver.
 * Every alarm, flagged or not, ends with a local ACTION_AUTO_REFRESH broadcast.
 */
package com.galtatia;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fr.settings.AppSettings;
import com.galtatia.activities.SplashActivity;
import com.galtatia.util.LogUtils;

public class OutletOpenAlarmReceiver extends BroadcastReceiver {

    private static final String TAG = LogUtils.makeLogTag(OutletOpenAlarmReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {

        // Fixed ID, so repeated alarms replace the same notification rather than stacking; it
        // differs from the delivery receiver's ID 17.
        int notificationId = 1;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, SplashActivity.class), 0);
        // Any value other than exactly "true" skips the notification but still sends the refresh
        // broadcast.
        if (AppSettings.getValue(context, "PREF_SHOW_OUTLET_OPEN_NOTIFICATION", "").equals("true")) {
            String notification_channel_id =
                    "com.galtatia.mealfulwraps."
                            + context.getString(R.string.notification_transactional_channel_name).toLowerCase();
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, notification_channel_id);
            builder
                    .setSmallIcon(R.drawable.icon)
                    .setColor(context.getResources().getColor(R.color.splash_bg_color))
                    .setContentTitle(context.getString(R.string.outlet_open_title_msg))
                    .setContentText(context.getString(R.string.outlet_open_notif_msg))
                    .setContentIntent(pendingIntent)
                    .setPriority(1)
                    .setAutoCancel(true);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels exist only from Android O; on older versions the builder's channel ID is
            // not used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = context.getString(R.string.notification_transactional_channel_name);
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(notification_channel_id, name, importance);
                if (notificationManager != null)
                    notificationManager.createNotificationChannel(mChannel);
            }

            if (notificationManager != null)
                notificationManager.notify(notificationId, builder.build());
            // One-shot: reset to "" so the next alarm does not notify unless the flag is set
            // again.
            AppSettings.setValue(context, "PREF_SHOW_OUTLET_OPEN_NOTIFICATION", "");
        }
        // Sent whether or not a notification was shown.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_AUTO_REFRESH"));
    }
}
