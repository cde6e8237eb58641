/*
 * Receives Firebase Cloud Messaging pushes and token refreshes, and turns each push into a system
 * notification, an analytics event, a local broadcast or changes to the shared running-order
 * state. Pushes that CleverTap recognises are handed to CleverTap. Messages carrying mp_message
 * are only logged to analytics. All others are mapped field by field into a Box8Notification and
 * routed by code in notifyMe to the transactional or promotional builders, the active-order
 * broadcast or a session reset. The transactional path also advances the global
 * Constants.RUNNING_ORDER, and the Yes and No buttons on the delivered prompt reach the nested
 * IntentService, which dismisses that prompt and posts the answer.
 */
package com.galtatia;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.clevertap.android.sdk.CleverTapAPI;
import com.fr.async.AsyncTaskListener;
import com.fr.settings.AppSettings;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.galtatia.activities.SplashActivity;
import com.galtatia.models.box8Notification.Box8Notification;
import com.galtatia.models.order.OrderStatus;
import com.galtatia.models.order.RunningOrders;
import com.galtatia.util.Constants;
import com.galtatia.util.LogUtils;
import com.galtatia.util.NotificationUtil;
import com.galtatia.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs as the app's Firebase messaging service and also acts as an AsyncTaskListener, so it can
 * receive the result of the session-token request started after a DR-001 push.
 */
public class FCMMessagingService extends FirebaseMessagingService implements AsyncTaskListener {

    private static final String TAG = FCMMessagingService.class.getSimpleName();
    /**
     * Holds the most recent registration token for the whole process. It stays empty until
     * onNewToken runs in this process, so readers must allow for an empty value.
     */
    public static String FCM_TOKEN = "";
    /**
     * Request code that onTaskComplete and noAvailableInternetConnection compare against, so they
     * only react to the session-token request.
     */
    private static final int ASYNC_GET_SESSION_ID = 1001;
    /**
     * Intent action for the Yes button on the TR-004 notification. NotificationActionIntentService
     * matches on it to send confirmation=true.
     */
    public static final String ACTION_ANSWER_YES = "action_1";
    /**
     * Intent action for the No button, matched in the nested service to send confirmation=false.
     */
    public static final String ACTION_ANSWER_NO = "action_2";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        FCM_TOKEN = token;

        // Logged-in users are skipped here. Only guests get a device registration on each token
        // change.
        if (!Util.isUserLoggedIn(FCMMessagingService.this))
            Util.registerCustomerDevice(FCMMessagingService.this);

        CleverTapAPI pushNotificationInstance = CleverTapAPI.getDefaultInstance(FCMMessagingService.this);
        // getDefaultInstance can return null, for example when CleverTap is not configured, and
        // then the push id is simply not sent.
        if (pushNotificationInstance != null)
            pushNotificationInstance.pushFcmRegistrationId(token, true);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        try {
            if (remoteMessage.getData().size() > 0) {
                // Check if message contains a data payload.
                final Bundle extras = new Bundle();
                for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                    extras.putString(entry.getKey(), entry.getValue());
                }
                // A CleverTap push is rendered entirely by CleverTap, and the early return keeps
                // it from also being processed as an app notification below.
                if (CleverTapAPI.getNotificationInfo(extras).fromCleverTap) {
                    CleverTapAPI.createNotification(getApplicationContext(), extras);
                    return;
                }
                LogUtils.debug("Push Message : ", "Not from CleverTap");
            }
            // An mp_message payload only produces an analytics event. No system notification is
            // built and nothing is persisted in this branch.
            if (remoteMessage.getData().containsKey("mp_message")) {
                Box8Notification notification = new Box8Notification();
                notification.setMessage(remoteMessage.getData().get("mp_message"));
                notification.setTitle(remoteMessage.getData().get("mp_title"));
                // The time is set from the local clock in milliseconds, because this payload
                // carries no time field.
                notification.setTime(System.currentTimeMillis());

                // The analytics name falls back to the title when the name is null or empty. For
                // example, name "" with title "Sale" logs "Sale".
                String name = notification.getName() != null && !notification.getName().isEmpty() ? notification.getName() : notification.getTitle();
                fabricNotificationEvent(name, notification.getType(), notification.getCode());

            } else {
                Box8Notification notification = getNotificationFromRemoteMessage(remoteMessage);
                LogUtils.debug("Message Received : ", "" + new Gson().toJson(notification));
                String name = notification.getName() != null && !notification.getName().isEmpty() ? notification.getName() : notification.getTitle();
                fabricNotificationEvent(name, notification.getType(), notification.getCode());
                // notifyMe runs before the persistence check, so any exception thrown while
                // building or routing the notification also skips writeNotification.
                try {
                    notifyMe(notification);
                    LogUtils.verbose(TAG, " Message Persistent " + notification.isPersistent());
                    // Only payloads whose persistent field parsed as true are stored through
                    // NotificationUtil; all others are shown but not saved.
                    if (notification.isPersistent()) {
                        NotificationUtil.writeNotification(notification, FCMMessagingService.this);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the known data keys into a new Box8Notification and ignores unknown keys. Iteration
     * order does not matter because each key sets its own field. A key that is missing leaves that
     * field at its default.
     */
    private Box8Notification getNotificationFromRemoteMessage(RemoteMessage message) {
        Box8Notification notification = new Box8Notification();
        Map<String, String> data = message.getData();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            switch (entry.getKey()) {
                case "category_code":
                    notification.setCategory_code(entry.getValue());
                    break;
                case "message":
                    notification.setMessage(entry.getValue());
                    break;
                case "code":
                    notification.setCode(entry.getValue());
                    break;
                case "persistent":
                    // parseBoolean yields true only for "true", ignoring case. Any other text,
                    // such as "1" or "yes", gives false.
                    notification.setPersistent(Boolean.parseBoolean(entry.getValue()));
                    break;
                case "time":
                    // Long.parseLong throws NumberFormatException on non-numeric text. That
                    // exception escapes to the outer catch in onMessageReceived, and the whole
                    // push is dropped.
                    notification.setTime(Long.parseLong(entry.getValue()));
                    break;
                case "collapse_key":
                    notification.setCollapse_key(entry.getValue());
                    break;
                case "duration":
                    // Parsed with the same rule as time, so a non-numeric duration also drops the
                    // push.
                    notification.setDuration(Long.parseLong(entry.getValue()));
                    break;
                case "couponcode":
                    notification.setCouponcode(entry.getValue());
                    break;
                case "image":
                    notification.setImage(entry.getValue());
                    break;
                case "tracking_id":
                    notification.setTracking_id(entry.getValue());
                    break;
                case "title":
                    notification.setTitle(entry.getValue());
                    break;
                case "photo_url":
                    notification.setPhoto_url(entry.getValue());
                    break;
                case "category_id":
                    notification.setCategory_id(entry.getValue());
                    break;
                case "name":
                    notification.setName(entry.getValue());
                    break;
                case "type":
                    notification.setType(entry.getValue());
                    break;
                case "brand_id":
                    // Integer.parseInt fails the same way for text such as "" or a value beyond
                    // the int range.
                    notification.setBrand_id(Integer.parseInt(entry.getValue()));
                    break;
            }
        }
        return notification;
    }

    /**
     * Logs one "campaign_details" analytics event. The name, type and code are stored as content,
     * content_type and campaign, and null values are put into the Bundle as they are.
     */
    private void fabricNotificationEvent(String name, String type, String code) {
        Bundle params = new Bundle();
        params.putString("content", name);
        params.putString("content_type", type);
        params.putString("campaign", code);
        FirebaseAnalytics.getInstance(FCMMessagingService.this).logEvent("campaign_details", params);
    }

    /**
     * Routes by notification code. TR-001, TR-003, TR-004 and TR-005 show a transactional
     * notification and broadcast. TR-002 and TR-0013 only broadcast. TR-011 shows a promotional
     * notification and broadcasts a cancellation. UP-001 does nothing. DR-001 resets the session.
     * Every other code is shown as promotional.
     */
    private void notifyMe(Box8Notification notification) {
        switch (notification.getCode()) {
            case "TR-001":
            case "TR-003":
            case "TR-004":
            case "TR-005":
                transactional(notification);
                notifyActiveOrder(notification);
                break;
            case "UP-001":
                break;
            case "DR-001":
                LogUtils.verbose(TAG, " Clearing session ID");
                // Both login keys are blanked before clearAllPrefs wipes the rest of the stored
                // settings.
                AppSettings.setValue(FCMMessagingService.this, "PREF_USER_AUTH_TOKEN", "");
                AppSettings.setValue(FCMMessagingService.this, "PREF_IS_USER_LOGGED_IN", "");
                AppSettings.clearAllPrefs(FCMMessagingService.this);
                // getSessionId runs on a new thread, so the token request does not block the
                // thread that delivered the message.
                new Thread(this::getSessionId).start();
                break;
            case "TR-002":
            case "TR-0013":
                notifyActiveOrder(notification);
                break;
            case "TR-011":
                promotional(notification);
                notifyActiveOrder(notification);
                break;
            default:
                promotional(notification);
                break;
        }
    }

    /**
     * Tells in-process listeners, through LocalBroadcastManager, to refresh the active order.
     * Receivers in other processes never see this broadcast.
     */
    private void notifyActiveOrder(Box8Notification notification) {
        Intent intent = new Intent("ACTION_UPDATE_ACTIVE_ORDER");
        // A TR-011 broadcast carries only cancelled=true. Every other code carries its code and
        // tracking id, and tracking_id may be null when the payload had none.
        if (notification.getCode().equalsIgnoreCase("TR-011"))
            intent.putExtra("cancelled", true);
        else {
            intent.putExtra("notification_code", notification.getCode());
            intent.putExtra("tracking_id", notification.getTracking_id());
        }
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Builds and posts a high-priority order notification. The running-order state is updated
     * before the notification is built.
     */
    private void transactional(Box8Notification notification) {
        LogUtils.verbose(TAG, " When " + notification.getTime());
        String message = notification.getMessage();
        String title = notification.getTitle();
        String pictureUrl = notification.getPhoto_url();
        Bitmap bitmap;

        // An empty photo_url skips the download. A download that returns null also ends up in the
        // text style below, so an image failure still shows the message.
        if (pictureUrl.equalsIgnoreCase(""))
            bitmap = null;
        else {
            bitmap = AirBopImageDownloader.downloadBitmap(pictureUrl);
        }

        // Runs before the notification is built so the shared order status already reflects this
        // push when the user opens the app.
        activeOrderActions(notification);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), getChannelId(notification.getCode()));
        builder.setTicker(" : " + message);
        builder.setContentTitle(title);
        builder.setContentText(message);
        // The payload time is treated as seconds and scaled to milliseconds, so a time of 1500
        // becomes 1500000.
        builder.setWhen(notification.getTime() * 1000);
        builder.setSmallIcon(R.drawable.icon);
        builder.setColor(getResources().getColor(R.color.splash_bg_color));
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_app_launcher));
        int notificationId;

        // TR-004 uses the fixed id 17 and stays on screen after a tap, because the nested service
        // cancels id 17 once Yes or No is pressed. Other transactional codes share id 1, so each
        // one replaces the one before.
        if (notification.getCode().equalsIgnoreCase("TR-004")) {
            notificationId = 17;
            builder.setAutoCancel(false);
        } else {
            notificationId = 1;
            builder.setAutoCancel(true);
        }
        builder.setDefaults(Notification.DEFAULT_SOUND
                | Notification.DEFAULT_VIBRATE
                | Notification.DEFAULT_LIGHTS);

        builder.setPriority(NotificationCompat.PRIORITY_MAX);

        // A null bitmap gets BigTextStyle so the full message can be expanded. Otherwise the
        // downloaded image is shown with BigPictureStyle.
        if (bitmap == null) {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(message);
            builder.setStyle(bigTextStyle);
        } else {
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(bitmap);
            builder.setStyle(bigPictureStyle);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(getChannelId(notification.getCode()));
        }

        Intent notificationIntent = new Intent(FCMMessagingService.this, SplashActivity.class);
        notificationIntent.putExtra("notification", notification);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(SplashActivity.class);
        stackBuilder.addNextIntent(notificationIntent);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, and its extras are
        // replaced each time. A tap on an older notification therefore opens SplashActivity with
        // the most recent notification extra.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                FCMMessagingService.this,
                0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        if (notification.getCode().equalsIgnoreCase("TR-004")) {
            // The tracking id is placed in the intent type. The type is part of intent equality,
            // so prompts for different orders get distinct PendingIntents, and the service reads
            // the id back with getType.
            Intent yesIntent = new Intent(FCMMessagingService.this, NotificationActionIntentService.class)
                    .setAction(ACTION_ANSWER_YES)
                    .setType(notification.getTracking_id());


            Intent noIntent = new Intent(FCMMessagingService.this, NotificationActionIntentService.class)
                    .setAction(ACTION_ANSWER_NO)
                    .setType(notification.getTracking_id());

            // Request codes 0 and 1 keep the Yes and No PendingIntents separate.
            // FLAG_CANCEL_CURRENT discards any earlier one for the same intent before creating the
            // new one.
            PendingIntent yesPendingIntent = PendingIntent.getService(FCMMessagingService.this, 0,
                    yesIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            PendingIntent noPendingIntent = PendingIntent.getService(FCMMessagingService.this, 1,
                    noIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            builder.addAction(R.drawable.ic_clear_black,
                    "No", noPendingIntent);

            builder.addAction(R.drawable.ic_done_black,
                    "Yes", yesPendingIntent);
        }
        builder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // On Android O and later, a notification posted to a channel that does not exist is not
        // shown, so the channel is registered here before notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannelTest = new NotificationChannel(getChannelId(notification.getCode()), getString(R.string.notification_transactional_channel_name), importance);
            CleverTapAPI.createNotificationChannel(getApplicationContext(), getChannelId(notification.getCode()),
                    getString(R.string.notification_transactional_channel_name), "This channel is to receive notification related to order status and app information", NotificationManager.IMPORTANCE_MAX, true);
            if (notificationManager != null)
                notificationManager.createNotificationChannel(notificationChannelTest);
        }
        if (notificationManager != null)
            notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Builds and posts a promotional notification under the fixed id 2, so each promotion replaces
     * the previous one. The two branches differ only in style: BigTextStyle when there is no
     * bitmap and BigPictureStyle when one was downloaded.
     */
    private void promotional(Box8Notification notification) {
        String message = notification.getMessage();
        String title = notification.getTitle();
        String pictureUrl = notification.getPhoto_url();
        Bitmap bitmap;

        // The same image rule as transactional applies. An empty URL or a null download result
        // selects the text branch.
        if (pictureUrl.equalsIgnoreCase(""))
            bitmap = null;
        else {
            bitmap = AirBopImageDownloader.downloadBitmap(pictureUrl);
        }

        if (bitmap == null) {


            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), getChannelId(notification.getCode()));
            builder.setTicker(" : " + message);
            builder.setContentTitle(title);
            builder.setContentText(message);
            // This uses the same seconds-to-milliseconds scaling as the transactional path.
            builder.setWhen(notification.getTime() * 1000);
            builder.setSmallIcon(R.drawable.icon);
            builder.setColor(getResources().getColor(R.color.splash_bg_color));
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_app_launcher));
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND
                    | Notification.DEFAULT_VIBRATE
                    | Notification.DEFAULT_LIGHTS);


            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(message);
            builder.setStyle(bigTextStyle);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId(getChannelId(notification.getCode()));
            }

            Intent notificationIntent = new Intent(FCMMessagingService.this, SplashActivity.class);
            notificationIntent.putExtra("notification", notification);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addParentStack(SplashActivity.class);
            stackBuilder.addNextIntent(notificationIntent);

            // This shares request code 0 with the transactional content intent, so whichever
            // notification was posted last decides the extra that every tap delivers.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    FCMMessagingService.this,
                    0,
                    notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
            );
            builder.setContentIntent(pendingIntent);

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Promotional channels are created at default importance, below the high
                // importance used for transactional ones.
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel notificationChannelTest = new NotificationChannel(getChannelId(notification.getCode()), getString(R.string.notification_promotional_channel_name), importance);
                CleverTapAPI.createNotificationChannel(getApplicationContext(), getChannelId(notification.getCode()),
                        getString(R.string.notification_promotional_channel_name), "This channel is to receive notification related to offers and campaigns", NotificationManager.IMPORTANCE_MAX, true);
                if (notificationManager != null)
                    notificationManager.createNotificationChannel(notificationChannelTest);
            }
            if (notificationManager != null)
                notificationManager.notify(2, builder.build());
        } else {


            // The image branch repeats the text branch's setup. Any change to the shared builder
            // settings has to be made in both.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), getChannelId(notification.getCode()));
            builder.setTicker(" : " + message);
            builder.setContentTitle(title);
            builder.setContentText(message);
            builder.setWhen(notification.getTime() * 1000);
            builder.setSmallIcon(R.drawable.icon);
            builder.setColor(getResources().getColor(R.color.splash_bg_color));
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_app_launcher));
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND
                    | Notification.DEFAULT_VIBRATE
                    | Notification.DEFAULT_LIGHTS);


            // bitmap is non-null here, because the null case took the branch above.
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(bitmap);
            builder.setStyle(bigPictureStyle);

            // This applies the same Android O channel rule as the text branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId(getChannelId(notification.getCode()));
            }

            Intent notificationIntent = new Intent(FCMMessagingService.this, SplashActivity.class);
            notificationIntent.putExtra("notification", notification);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addParentStack(SplashActivity.class);
            stackBuilder.addNextIntent(notificationIntent);

            PendingIntent pendingIntent = PendingIntent.getActivity(
                    FCMMessagingService.this,
                    0,
                    notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
            );
            builder.setContentIntent(pendingIntent);

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel notificationChannelTest = new NotificationChannel(getChannelId(notification.getCode()), getString(R.string.notification_promotional_channel_name), importance);
                CleverTapAPI.createNotificationChannel(getApplicationContext(), getChannelId(notification.getCode()),
                        getString(R.string.notification_promotional_channel_name), "This channel is to receive notification related to offers and campaigns", NotificationManager.IMPORTANCE_MAX, true);
                if (notificationManager != null)
                    notificationManager.createNotificationChannel(notificationChannelTest);
            }
            if (notificationManager != null)
                notificationManager.notify(2, builder.build());
        }
    }

    /**
     * Maps a code to a channel id. TR-001 to TR-005 give "com.example.app." plus the lower-cased
     * transactional channel name. Any other code, such as TR-011, gives the same prefix plus the
     * lower-cased app name. The value depends on string resources, so renaming them changes the
     * channel id.
     */
    private String getChannelId(String code) {
        switch (code) {
            case "TR-001":
            case "TR-002":
            case "TR-003":
            case "TR-004":
            case "TR-005":
                return "com.example.app." + getString(R.string.notification_transactional_channel_name).toLowerCase();
            default:
                return "com.example.app." + getString(R.string.app_name).toLowerCase();
        }
    }

    @Override
    public void onTaskComplete(String jsonResponse, int requestCode) {
        if (requestCode == ASYNC_GET_SESSION_ID) {
            try {
                JSONObject responseBody = new JSONObject(jsonResponse);
                if (responseBody.has("id")) {
                    AppSettings.setValue(this, "PREF_USER_AUTH_TOKEN", responseBody.getString("id"));
                    AppSettings.setValue(this, "PREF_USER_LOGIN_MODE", "temporary");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void noAvailableInternetConnection(String error, int requestCode) {
        if (requestCode == ASYNC_GET_SESSION_ID) {
            LogUtils.verbose(TAG, error);
        }
    }

    /**
     * Asks Util for a new auth token with a null second argument. It is called on a background
     * thread from the DR-001 branch.
     */
    public void getSessionId() {
        Util.getNewAuthToken(FCMMessagingService.this, null);
    }

    /**
     * Advances the shared Constants.RUNNING_ORDER when the push refers to that order. The tracking
     * id comes from the payload or, failing that, from the first bracketed text in the message.
     */
    private void activeOrderActions(Box8Notification notification) {
        int action;

        String trackingId = notification.getTracking_id();
        LogUtils.verbose(TAG, "active order tracking id: " + trackingId);
        RunningOrders order = Constants.RUNNING_ORDER;
        // Fallback when the payload has no tracking id. For "Order [AB12] dispatched", start is 6
        // and end is 11, so the id becomes "AB12".
        if (trackingId == null || trackingId.isEmpty()) {
            int start, end;
            String message = notification.getMessage();
            start = message.indexOf("[");
            end = message.indexOf("]", start + 1);
            // Both brackets must be found. Without "[" start is -1, and without a "]" after it end
            // is -1, and in either case trackingId stays empty.
            if (start > -1 && end > -1)
                trackingId = message.substring(start + 1, end);
        }
        // Returns early when there is no id, no running order, or an id that does not match the
        // stored order. The comparison ignores case, so "ab12" matches "AB12".
        if (trackingId == null || trackingId.isEmpty()
                || order == null || order.getOrder() == null || !order.getOrder().getTracking_id().equalsIgnoreCase(trackingId)) {
            return;
        }

        // Codes map to actions: TR-004 is 0 (delivered), TR-003 is 1 (dispatch) and TR-002 is 2
        // (prepared). Anything else, such as TR-001, is -1 and leaves the order unchanged.
        if (notification.getCode().equals("TR-002")) {
            action = 2;
        } else if (notification.getCode().equals("TR-003")) {
            action = 1;
        } else if (notification.getCode().equals("TR-004")) {
            action = 0;
        } else {
            action = -1;
        }

        switch (action) {
            case 0:
                // delivered
                if (!order.isMultiple()) {
                    // A single delivered order clears the global entirely. The break skips the
                    // status update that multi-order runs receive.
                    Constants.RUNNING_ORDER = null;
                    break;
                }

                OrderStatus orderStatus = new OrderStatus();
                orderStatus.setStatus("delivered");
                // Milliseconds divided by 1000 gives whole seconds, so 1700000000123 becomes
                // "1700000000".
                orderStatus.setUpdated_at(String.valueOf(System.currentTimeMillis() / 1000L));
                Constants.RUNNING_ORDER.getOrder().setStatus(orderStatus);

                break;
            case 1:
                LogUtils.verbose(TAG, "inside active order dispatch");
                OrderStatus orderStatus1 = new OrderStatus();
                orderStatus1.setStatus("dispatch");
                // This writes through the global rather than the local order. Both refer to the
                // same object, because the check above proved it non-null.
                Constants.RUNNING_ORDER.getOrder().setStatus(orderStatus1);
                break;
            case 2:
                OrderStatus orderStatus2 = new OrderStatus();
                orderStatus2.setStatus("prepared");
                Constants.RUNNING_ORDER.getOrder().setStatus(orderStatus2);
                break;
        }
    }

    /**
     * Handles the Yes and No buttons of the TR-004 notification. IntentService runs onHandleIntent
     * on a worker thread, one intent at a time, so the blocking HTTP call is allowed here.
     */
    public static class NotificationActionIntentService extends IntentService {

        public NotificationActionIntentService() {
            // The name passed to IntentService names its worker thread.
            super(NotificationActionIntentService.class.getSimpleName());
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            // Only the two answer actions are handled. Any other action does nothing and leaves
            // notification 17 in place.
            String action = intent.getAction();
            if (ACTION_ANSWER_YES.equals(action)) {
                NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(NotificationActionIntentService.this);
                // Dismisses the delivered prompt, which was posted with id 17 and with auto-cancel
                // off.
                notificationManagerCompat.cancel(17);
                HttpClient httpClient = new DefaultHttpClient();
                // The tracking id carried in the intent type fills the endpoint's format pattern.
                HttpPost post = new HttpPost(String.format(Constants.ENDPOINT_IS_ITEMS_DELIVERED, intent.getType()));
                try {
                    List<NameValuePair> formParams = new ArrayList<>();
                    formParams.add(new BasicNameValuePair("confirmation", "true"));

                    post.setEntity((new UrlEncodedFormEntity(formParams)));
                    // The bearer token is read from settings at tap time and is empty when none is
                    // stored.
                    post.setHeader("Authorization","Bearer "+AppSettings.getValue(NotificationActionIntentService.this, "PREF_USER_AUTH_TOKEN", ""));
                    HttpResponse response = httpClient.execute(post);
                    LogUtils.verbose(TAG, "Tracking Id :" + intent.getType());
                    // The response is only logged, and no other state depends on it.
                    LogUtils.verbose(TAG, "Response: " + response.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Shuts down the connection manager in finally, so its connections are
                    // released whether the request succeeds or throws.
                    httpClient.getConnectionManager().shutdown();
                }
            } else if (ACTION_ANSWER_NO.equals(action)) {
                NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(NotificationActionIntentService.this);
                // The No path matches the Yes path except for confirmation=false. The header is
                // set before the body here, which makes no difference to the request sent.
                notificationManagerCompat.cancel(17);
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost post = new HttpPost(String.format(Constants.ENDPOINT_IS_ITEMS_DELIVERED, intent.getType()));
                try {
                    List<NameValuePair> formParams = new ArrayList<>();
                    formParams.add(new BasicNameValuePair("confirmation", "false"));
                    post.setHeader("Authorization","Bearer "+AppSettings.getValue(NotificationActionIntentService.this, "PREF_USER_AUTH_TOKEN", ""));
                    post.setEntity((new UrlEncodedFormEntity(formParams)));
                    HttpResponse response = httpClient.execute(post);

                    LogUtils.verbose(TAG, "Tracking Id :" + intent.getType());
                    LogUtils.verbose(TAG, "Response: " + response.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // This releases the connections exactly as the Yes path does.
                    httpClient.getConnectionManager().shutdown();
                }
            }
        }
    }
}
