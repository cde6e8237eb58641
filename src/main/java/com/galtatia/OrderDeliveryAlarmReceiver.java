/*
 * Alarm receiver that, when a one-shot preference flag is set, posts a delivery-feedback
 * notification with Yes and No actions. The actions go to
 * FCMMessagingService.NotificationActionIntentService and carry the order string received in the
 * alarm intent. The flag is cleared after posting, so a later alarm shows nothing until it is set
 * again. Every alarm, flagged or not, ends with a local ACTION_AUTO_REFRESH broadcast.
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

public class OrderDeliveryAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Fixed ID, so a newer delivery notification replaces one still on screen.
        int notificationId = 17;
        // Tapping the notification body opens SplashActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, SplashActivity.class), 0);
        // Shown only when the preference is exactly "true"; it is reset to "" further down.
        if (AppSettings.getValue(context, "PREF_SHOW_DELIVERY_NOTIFICATION", "").equals("true")) {
            // Built from the lower-cased transactional channel name, the same way as in
            // OutletOpenAlarmReceiver, so both receivers post to one channel.
            String notification_channel_id =
                    "com.galtatia.mealfulwraps."
                            + context.getString(R.string.notification_transactional_channel_name).toLowerCase();
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, notification_channel_id);
            builder
                    .setSmallIcon(R.drawable.icon)
                    .setColor(context.getResources().getColor(R.color.splash_bg_color))
                    .setContentTitle("Delivery Feedback")
                    .setContentText("Did you receive your order?")
                    .setContentIntent(pendingIntent)
                    .setPriority(1)
                    .setAutoCancel(true);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // The RECENT_ORDER extra goes into the intent type, and the action string separates
            // Yes from No.
            Intent yesIntent = new Intent(context, FCMMessagingService.NotificationActionIntentService.class).setAction("action_1").setType(intent.getStringExtra("RECENT_ORDER"));
            Intent noIntent = new Intent(context, FCMMessagingService.NotificationActionIntentService.class).setAction("action_2").setType(intent.getStringExtra("RECENT_ORDER"));

            // Distinct request codes, with FLAG_CANCEL_CURRENT, give each action its own
            // PendingIntent and replace any left from an earlier notification.
            int code = 0;
            PendingIntent yesPendingIntent = PendingIntent.getService(context, code, yesIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            code = 1;
            PendingIntent noPendingIntent = PendingIntent.getService(context, code, noIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            // Actions appear in the order added: "No" first, then "Yes".
            builder.addAction(
                    R.drawable.ic_clear_black,
                    "No",
                    noPendingIntent);
            builder.addAction(
                    R.drawable.ic_done_black,
                    "Yes",
                    yesPendingIntent);

            // Channels exist only from Android O. Creating one that already exists with the same
            // ID does not add a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = context.getString(R.string.notification_transactional_channel_name);
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(notification_channel_id, name, importance);
                if (notificationManager != null)
                    notificationManager.createNotificationChannel(mChannel);
            }

            if (notificationManager != null)
                notificationManager.notify(notificationId, builder.build());
            // Clears the flag so the feedback prompt is shown once per setting.
            AppSettings.setValue(context, "PREF_SHOW_DELIVERY_NOTIFICATION", "");
        }
        // Sent on every alarm, even when no notification is posted.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_AUTO_REFRESH"));
    }
}
