package com.galtatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fr.settings.AppSettings;
import com.galtatia.activities.BulkOrderFormActivity;
import com.galtatia.activities.FaqAnswerActivity;
import com.galtatia.activities.FaqQuestionActivity;
import com.galtatia.activities.LoginActivity;
import com.galtatia.activities.MainActivity;
import com.galtatia.activities.PersonalInfoActivity;
import com.galtatia.activities.ShareReferralCodeActivity;
import com.galtatia.models.box8Notification.Box8Notification;
import com.galtatia.screens.ScreensTest;
import com.galtatia.util.NotificationUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The account jobs, each from Main's account tab (or the screen the app's Navigator opens), against backend.Backend. */
public class AccountJobsTest extends ScreensTest {

    private String token;

    /** Signs a customer in on the backend and stores what the app keeps of that. */
    @Before
    public void signedIn() throws Exception {
        String phone = String.format("97%08d", System.nanoTime() % 100000000L);
        token = api(token, "GET", "device/register?platform=android&device_id=acct-" + phone, null, null).get("unsigned_auth_token").getAsString();
        api(token, "POST", "customers/sign_up", "application/json", "{\"phone_no\":\"" + phone + "\",\"name\":\"Asha\",\"email\":\"a@example.com\",\"password\":\"secret1\"}");
        JsonObject in = api(token, "POST", "customers/sign_in", "application/json", "{\"phone_no\":\"" + phone + "\",\"otp\":\"" + backend.lastOtp(phone) + "\",\"login_method\":\"otp\"}");
        token = in.get("auth_token").getAsString();
        JsonObject customer = api(token, "POST", "v3/customer/customer_details", "application/x-www-form-urlencoded", "customer_token=" + in.get("customer_token").getAsString()).getAsJsonObject("customer");
        String now = String.valueOf(System.currentTimeMillis());
        for (String key : new String[] {"PREF_USER_AUTH_TOKEN", "PREF_USER_SIGNED_AUTH_TOKEN"}) AppSettings.setValue(app, key, token);
        AppSettings.setValue(app, "PREF_SIGNED_AUTH_TOKEN_CREATED_AT", now);
        AppSettings.setValue(app, "PREF_UNSIGNED_AUTH_TOKEN_CREATED_AT", now);
        AppSettings.setValue(app, "PREF_USER_CUSTOMER_TOKEN", in.get("customer_token").getAsString());
        AppSettings.setValue(app, "PREF_IS_USER_LOGGED_IN", "true");
        AppSettings.setValue(app, "PREF_USER_DATA", customer.toString());
    }

    /** Opens Main, taps the account tab, then the account row with this id. */
    private static Activity accountRow(int row) throws Exception {
        Activity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        idle(1500);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_graph_account);
        idle(1500);
        tap(main.findViewById(row));
        idle(2500);
        return main;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    @Test
    public void profileEditsNameAndEmailThenSignsOut() throws Exception {
        Activity main = accountRow(R.id.button_profile);
        tap(main.findViewById(R.id.relative_personal_info));
        Intent intent = next(main);
        assertEquals(PersonalInfoActivity.class.getName(), intent.getComponent().getClassName());
        Activity info = launch(intent);
        assertEquals("Asha", ((EditText) info.findViewById(R.id.edit_name)).getText().toString());
        tap(info.findViewById(R.id.button_edit_name));
        ((EditText) info.findViewById(R.id.edit_name)).setText("Asha Rao");
        tap(info.findViewById(R.id.button_edit_email));
        ((EditText) info.findViewById(R.id.edit_email)).setText("asha@example.com");
        tap(info.findViewById(R.id.button_edit_birthday));
        android.app.DatePickerDialog birthday = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        birthday.updateDate(1994, 2, 7);
        tap(birthday.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        idle(300);
        TextView save = info.findViewById(R.id.text_save);
        assertEquals("Save", save.getText().toString());
        tap(save);
        idle(2500);
        JsonObject saved = api(token, "GET", "customer/profile", null, null).getAsJsonObject("customer");
        assertEquals("Asha Rao", saved.get("name").getAsString());
        assertEquals("1994-03-07", saved.getAsJsonObject("customer_info").get("birthday").getAsString());   // a first birthday
        assertEquals("asha@example.com", saved.get("email").getAsString());
        assertEquals(saved.get("referral_code").getAsString(), com.galtatia.util.Util.getCustomer(app).getReferral_code());   // the stored profile keeps what the form doesn't edit
        assertEquals("Asha Rao", ((EditText) info.findViewById(R.id.edit_name)).getText().toString());
        assertTrue(!info.findViewById(R.id.edit_name).isEnabled());

        tap(main.findViewById(R.id.button_signout));
        idle(2500);
        assertEquals("", AppSettings.getValue(app, "PREF_IS_USER_LOGGED_IN", "x"));
        assertEquals(401, api(token, "GET", "customer/profile", null, null).getAsJsonObject("meta").get("code").getAsInt());
        Intent login = next(main);
        assertNotNull("sign out opened no login", login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void promotionsOpenFromProfileAndSaveTheChoice() throws Exception {
        Activity main = accountRow(R.id.button_profile);
        tap(main.findViewById(R.id.relative_subscribe));
        Activity promotions = launch(next(main));
        assertTrue(texts(promotions), texts(promotions).contains("discount codes and more offers"));
        tap(promotions.findViewById(R.id.switch_push));
        tap(promotions.findViewById(R.id.switch_mail));
        tap(promotions.findViewById(R.id.button_save));
        idle(2500);
        assertTrue(promotions.isFinishing());
        JsonObject subscription = api(token, "GET", "customer/profile", null, null).getAsJsonObject("customer").getAsJsonObject("subscription");
        assertFalse(subscription.get("allow_push").getAsBoolean());
        assertFalse(subscription.get("allow_mail").getAsBoolean());
        assertTrue(subscription.get("allow_sms").getAsBoolean());
    }

    @Test
    public void faqCategoriesQuestionsAndAnswer() throws Exception {
        Activity main = accountRow(R.id.button_help_support);
        waitForText(main, "Foodpass");
        RecyclerView categories = main.findViewById(R.id.recycle_faq_category);
        assertEquals(2, categories.getAdapter().getItemCount());
        View orders = categories.getChildAt(0);
        assertEquals("Orders", ((TextView) orders.findViewById(com.galtatia.mealfulwraps.R.id.text_title)).getText().toString());
        tap(orders.findViewById(R.id.container));
        Intent intent = next(main);
        assertEquals(FaqQuestionActivity.class.getName(), intent.getComponent().getClassName());

        Activity questions = launch(intent);
        idle(1000);
        RecyclerView list = questions.findViewById(R.id.recycle_faq_questions);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("Where is my order?", ((TextView) first.findViewById(R.id.text_questions)).getText().toString());
        tap(first);
        intent = next(questions);
        assertEquals(FaqAnswerActivity.class.getName(), intent.getComponent().getClassName());

        Activity answer = launch(intent);
        assertEquals("Where is my order?", ((TextView) answer.findViewById(R.id.text_ques)).getText().toString());
        assertEquals("Open the order from the home screen to see its live status.", ((TextView) answer.findViewById(R.id.text_ans)).getText().toString());
    }

    @Test
    public void termsShowTheBackendsTerms() throws Exception {
        Activity main = accountRow(R.id.button_terms);
        waitForText(main, "Orders can be cancelled until they are prepared.");
        RecyclerView list = laidOut(main.findViewById(R.id.list_terms));
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(texts(main), texts(main).contains("Orders can be cancelled until they are prepared."));
    }

    @Test
    public void referralCodeIsShownAndShared() throws Exception {
        ComponentName mail = new ComponentName("com.google.android.gm", "com.google.android.gm.ComposeActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        ActivityInfo info = app.getPackageManager().getActivityInfo(mail, 0);
        info.taskAffinity = mail.getPackageName();
        shadowOf(app.getPackageManager()).addOrUpdateActivity(info);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addDataType("text/plain");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, send);

        Activity main = accountRow(R.id.button_profile);
        tap(main.findViewById(R.id.relative_referral));
        Intent intent = next(main);
        assertEquals(ShareReferralCodeActivity.class.getName(), intent.getComponent().getClassName());
        Activity share = launch(intent);
        idle(2500);
        String code = api(token, "GET", "customer/referral", null, null).getAsJsonObject("customer").get("referral_code").getAsString();
        assertEquals(code, ((TextView) share.findViewById(R.id.text_referral_code)).getText().toString());

        GridView apps = share.findViewById(R.id.gridview_share_items);
        for (int i = 0; i < apps.getChildCount(); i++) {
            View tile = apps.getChildAt(i).findViewById(com.galtatia.mealfulwraps.R.id.linear_selector);
            if (tile != null && "0".equals(String.valueOf(tile.getTag()))) tap(tile);
        }
        Intent sent = next(share);
        assertNotNull("no share intent", sent);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(code));
    }

    @Test
    public void dealsReferralShareKeepsAPercentInTheMessage() throws Exception {
        new OfferModule(new com.facebook.react.bridge.ReactApplicationContext(app))
                .whatsappRefer(android.net.Uri.encode("whatsapp://send?text=Use %s for 50% off & 30% back", ":/?="));
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no share intent", sent);
        String code = com.galtatia.util.Util.getCustomer(app).getReferral_code();
        assertEquals("Use " + code + " for 50% off & 30% back", sent.getData().getQueryParameter("text"));
    }

    @Test
    public void bulkOrderFormRefusesAnEmptyDate() throws Exception {
        Activity form = launch(new Intent(app, BulkOrderFormActivity.class));
        assertEquals("Asha", ((EditText) form.findViewById(R.id.edit_name)).getText().toString());
        tap(form.findViewById(R.id.button_submit));
        idle(1000);
        TextInputLayout date = form.findViewById(R.id.layout_edit_date);
        assertEquals(form.getString(R.string.msg_warning_bulk_form_date), String.valueOf(date.getError()));
        assertEquals(null, ((TextInputLayout) form.findViewById(R.id.layout_edit_name)).getError());
    }

    @Test
    public void notificationsInboxListsStoredPushes() throws Exception {
        Box8Notification push = new Box8Notification();
        push.setTitle("Lunch is on us");
        push.setMessage("50 off today");
        push.setCode("PR-001");
        push.setDuration(System.currentTimeMillis() / 1000 + 86400);
        NotificationUtil.writeNotification(push, app);
        Activity main = accountRow(R.id.button_notification);
        RecyclerView list = laidOut(main.findViewById(R.id.list_notifications));
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(main), texts(main).contains("Lunch is on us"));
    }
}
