package com.galtatia.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fr.settings.AppSettings;
import com.galtatia.FCMMessagingService;
import com.galtatia.OrderDeliveryAlarmReceiver;
import com.galtatia.R;
import com.galtatia.activities.RedirectionToEatclub;
import com.galtatia.activities.SplashActivity;
import com.galtatia.categoryAndMenu.CategoryNavigatorActivity;
import com.galtatia.models.customer.Address;
import com.galtatia.util.AddressUtil;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

/** Rate the app, push messages, the outlet-open and delivery-feedback alarms, the forced redirect. */
public class NotifyJobsTest extends ScreensTest {

    /** Puts the device here, as the fused location provider (Play services, which don't run under Robolectric) would. */
    private static void deviceAt(String lat, String lon) {
        Address here = new Address();
        here.setLat(lat);
        here.setLon(lon);
        here.setOnlyLocality(true);
        AddressUtil.setAddress(here);
    }

    @After
    public void noLocation() {
        AddressUtil.setAddress(null);
    }

    @Test
    public void rateTheAppOpensTheStoreOrAFeedbackMail() throws Exception {
        Activity main = startApp();
        tap(main.findViewById(R.id.nav_graph_account));
        idle(500);
        tap(main, R.id.button_rateus);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_like));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_ok));
        assertEquals("market://details?id=com.galtatia", shadowOf(main).getNextStartedActivity().getDataString());
        tap(main, R.id.button_rateus);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_dislike));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_ok));
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("[Android] Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void pushAboutAnOrderIsShownAndItsTapOpensTheOrders() throws Exception {
        String tracking = orderOnServer(OrderJobsTest.signedIn(this, "9811200001"));
        startApp();
        Robolectric.setupService(FCMMessagingService.class).onMessageReceived(new RemoteMessage.Builder("app@fcm.example").setData(Map.of(
                "code", "TR-001", "type", "transactional", "title", "Order placed", "message", "We have received your order", "tracking_id", tracking)).build());
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("Order placed", shadowOf(shown).getContentTitle());
        Activity main = launch(next(launch(shadowOf(shown.contentIntent).getSavedIntent())));
        waitForText(main, "# " + tracking);
    }

    /** A promotional push names a category: its tap opens the app on Home, which opens the menu at that category. */
    @Test
    public void promotionalPushOpensTheMenuAtItsCategory() throws Exception {
        signedInCustomer("9811200003");
        deviceAt("12.9352", "77.6245");
        Robolectric.setupService(FCMMessagingService.class).onMessageReceived(new RemoteMessage.Builder("app@fcm.example").setData(Map.of(
                "code", "PR-001", "type", "promotional", "title", "Wraps are back", "message", "Try one today", "category_code", "WRAPS")).build());
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2);
        Intent toMenu = next(launch(next(launch(shadowOf(shown.contentIntent).getSavedIntent()))));
        assertEquals(CategoryNavigatorActivity.class.getName(), toMenu.getComponent().getClassName());
        assertEquals(1, toMenu.getIntExtra("categoryId", -1));
    }

    @Test
    public void deliveryFeedbackAlarmAsksWhetherTheOrderArrived() throws Exception {
        String token = OrderJobsTest.signedIn(this, "9811200002"), tracking = orderOnServer(token);
        backend.advanceClock(4 * 60_000);
        startApp();
        AppSettings.setValue(app, "PREF_SHOW_DELIVERY_NOTIFICATION", "true");
        app.sendBroadcast(new Intent(app, OrderDeliveryAlarmReceiver.class).putExtra("RECENT_ORDER", tracking));
        idle(200);
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(17);
        assertEquals("Did you receive your order?", shadowOf(shown).getContentText());
        assertEquals("Yes", shown.actions[1].title);
        Intent yes = shadowOf(shown.actions[1].actionIntent).getSavedIntent();
        assertEquals(FCMMessagingService.NotificationActionIntentService.class.getName(), yes.getComponent().getClassName());
        assertEquals(FCMMessagingService.ACTION_ANSWER_YES, yes.getAction());
        Robolectric.buildIntentService(FCMMessagingService.NotificationActionIntentService.class, yes).create().handleIntent();
        assertEquals("yes", api(token, "GET", "orders/" + tracking + "/track", null, null).getAsJsonArray("order_trackers").get(0).getAsJsonObject()
                .getAsJsonObject("delivery_confirmation").get("response").getAsString());
    }

    @Test
    public void closedOutletSetsAnAlarmThatTellsWhenItOpens() throws Exception {
        // Andheri Kitchen opens at 11:00: on the server it is 10:00, and the device is in a zone where it is 10:00 now
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.MINUTES), tenAm = now.toLocalDate().atTime(10, 0).atZone(ZoneOffset.UTC);
        backend.advanceClock(Duration.between(now, tenAm.isAfter(now) ? tenAm : tenAm.plusDays(1)).toMillis());
        long ahead = Math.floorMod(Duration.between(now, tenAm).toMillis() + 12 * 3_600_000L, 24 * 3_600_000L) - 12 * 3_600_000L;
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT" + ZoneOffset.ofTotalSeconds((int) (ahead / 1000)).getId()));
        try {
            deviceAt("19.1364", "72.8296");
            AppSettings.setValue(app, "PREF_IS_CLEAR_APP_DATA", "false");
            Activity main = startApp();
            waitForText(main, "DELIVER AT");
            waitForText(main, "We are closed now, we open at 11:00");
            ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
            ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
            Calendar opens = Calendar.getInstance();
            opens.setTimeInMillis(alarm.triggerAtTime);
            assertEquals(11, opens.get(Calendar.HOUR_OF_DAY));
            alarms.fireAlarm(alarm);
            idle(200);
            Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
            assertEquals("We are open", shadowOf(shown).getContentTitle());
            assertEquals(SplashActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void kitchenMovedToTheClubAppRedirectsThere() throws Exception {
        deviceAt("18.5590", "73.7868");
        AppSettings.setValue(app, "PREF_IS_CLEAR_APP_DATA", "false");
        Activity main = startApp();
        Activity redirect = launch(next(main));
        assertEquals(RedirectionToEatclub.class, redirect.getClass());
        assertTrue(main.isFinishing());
        tap(redirect, R.id.button_pass_eatclub_install);
        assertEquals("market://details?id=com.galtatia.club", shadowOf(redirect).getNextStartedActivity().getDataString());
    }
}
