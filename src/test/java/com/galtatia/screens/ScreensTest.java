package com.galtatia.screens;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatia.AppHost;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** What the screen tests share: the backend, starting the app as the launcher does, and finding and tapping views. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreensTest {
    protected backend.Backend backend;
    protected Application app;

    static {
        // Retrofit calls back on the main thread only on "Dalvik" (else on OkHttp's threads).
        System.setProperty("java.vm.name", "Dalvik");
    }

    /**
     * Each test is a fresh start of the app, but Robolectric keeps the app's classes (and their static
     * singletons, which hold the previous run's context) between tests: drop those singletons.
     */
    private static void dropSingletons() throws Exception {
        java.nio.file.Path classes = java.nio.file.Paths.get(ScreensTest.class.getResource("/com/galtatia/R.class").toURI())
                .getParent().getParent().getParent();
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(classes.resolve("com/galtatia"))) {
            for (java.nio.file.Path file : (Iterable<java.nio.file.Path>) files::iterator) {
                String name = classes.relativize(file).toString();
                if (!name.endsWith(".class") || name.contains("$") || name.contains("databinding")) continue;
                Class<?> type;
                try {
                    type = Class.forName(name.replace('/', '.').replace(".class", ""), false, ScreensTest.class.getClassLoader());
                } catch (Throwable notLoadable) {
                    continue;
                }
                if (android.app.Application.class.isAssignableFrom(type)) continue;
                for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (java.lang.reflect.Modifier.isStatic(mod) && !java.lang.reflect.Modifier.isFinal(mod)
                            && field.getType().isAssignableFrom(type) && field.getType() != Object.class) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
        }
    }

    @Before
    public void setUpApp() throws Exception {
        dropSingletons();
        AppHost.boot();
        backend = AppHost.backend();
        app = RuntimeEnvironment.getApplication();
    }

    /** Starts the app and opens the orders from the account tab; returns Main. */
    protected Activity ordersFromTheAccount() throws Exception {
        Activity main = startApp();
        tap(main.findViewById(com.galtatia.R.id.nav_graph_account));
        idle(500);
        tap(main, com.galtatia.R.id.button_orders);
        return main;
    }

    /**
     * Taps Main's cart tab once Home has copied the server's cart to the device, as a user sees Home first (the cart posts
     * the device's list once, when its view is created).
     */
    protected static void cartTab(Activity main) throws InterruptedException {
        idle(2000);
        tap(main.findViewById(com.galtatia.R.id.nav_graph_cart));
    }

    /** Starts the launcher activity and follows it to the activity it opens (Main). */
    protected Activity startApp() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = launch(intent);
        Intent next = next(splash);
        assertNotNull("splash opened nothing", next);
        return launch(next);
    }

    protected static Activity launch(Intent intent) throws Exception {
        return AppHost.launch(intent);
    }

    /** Runs the main looper until the activity starts another one (its intent) or 15 s of real time pass (null). */
    protected static Intent next(Activity activity) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; ) {
            idle(100);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) next = shadowOf(activity.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next;
        }
        return null;
    }

    /**
     * Lets the main looper and the replies of background requests run for the given time; an activity that finished
     * meanwhile is destroyed, as the system does.
     */
    protected static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            AppHost.destroyFinished();
            Thread.sleep(10);
        }
    }

    /** Waits up to 10 s of real time for a shown view with this text (contains) in the activity. */
    protected static TextView waitForText(Activity activity, String text) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            TextView view = findText(activity.getWindow().getDecorView(), text);
            if (view != null) return view;
            idle(100);
        }
        throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName() + ": " + texts(activity)
                + " (last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")");
    }

    protected static TextView findText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static String texts(Activity activity) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return String.join(" | ", texts);
    }

    private static void collect(View view, java.util.List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Taps the view with this id (see {@link #tap(View)}). */
    protected static void tap(Activity activity, int id) throws InterruptedException {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        tap(view);
    }

    /**
     * Taps the view as a user could: it must be shown and have a size (a screen just opened gets up to 2 s for its first
     * layout), and once the scroll views and lists that hold it are scrolled to it (for up to 2 s while it moves), part of it
     * must lie inside its window.
     */
    protected static void tap(View view) throws InterruptedException {
        for (int i = 0; i < 20 && view.isShown() && (view.getWidth() == 0 || view.getHeight() == 0); i++) idle(100);
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        org.junit.Assert.assertTrue(name + " is not shown", view.isShown());
        org.junit.Assert.assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        android.graphics.Rect visible = new android.graphics.Rect();
        // scrolled to again while the screen is still laid out anew (data arriving can move it back out)
        for (int i = 0; i < 20 && (i == 0 || !view.getGlobalVisibleRect(visible) || visible.isEmpty()); i++) {
            view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
            idle(i == 0 ? 50 : 100);
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        org.junit.Assert.assertTrue(name + " lies outside its window (at " + at[0] + "," + at[1] + ")",
                view.getGlobalVisibleRect(visible) && !visible.isEmpty());
        view.performClick();
        idle(200);
    }

    /** Drags the bottom sheet fully up, as a user does to see all of it; returns the sheet. */
    protected static View dragUp(View sheet) throws InterruptedException {
        com.google.android.material.bottomsheet.BottomSheetBehavior.from(sheet)
                .setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
        idle(500);
        return sheet;
    }

    /** Types into the EditText with this id, or the first EditText inside the view with this id. */
    protected static void type(Activity activity, int id, String text) throws InterruptedException {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        android.widget.EditText edit = view instanceof android.widget.EditText ? (android.widget.EditText) view : firstEditText(view);
        assertNotNull("no EditText in " + activity.getResources().getResourceEntryName(id), edit);
        edit.setText(text);
        idle(50);
    }

    private static android.widget.EditText firstEditText(View view) {
        if (view instanceof android.widget.EditText) return (android.widget.EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits up to 10 s for a shown view with this id. */
    protected static View waitForView(Activity activity, int id) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            View view = activity.findViewById(id);
            if (view != null && view.isShown()) return view;
            idle(100);
        }
        throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id) + " on "
                + activity.getClass().getSimpleName() + ": " + texts(activity));
    }

    /** Signs a customer up and in on the server (as another device would) and returns its token. */
    protected String customerOnServer(String phone) throws Exception {
        String token = api("", "GET", "device/register?platform=android&device_id=dev-" + phone, null, null)
                .get("unsigned_auth_token").getAsString();
        api(token, "POST", "customers/sign_up", "application/json",
                "{\"phone_no\":\"" + phone + "\",\"name\":\"Ravi\",\"email\":\"ravi@example.com\",\"password\":\"secret12\"}");
        return api(token, "POST", "customers/sign_in", "application/json", "{\"phone_no\":\"" + phone + "\",\"otp\":\""
                + backend.lastOtp(phone) + "\",\"login_method\":\"otp\"}").get("auth_token").getAsString();
    }

    /**
     * A returning customer: signed up on the server (with these addresses) and signed in on this device earlier, as the
     * app's settings keep it; returns the token.
     */
    protected String signedInCustomer(String phone, String... addresses) throws Exception {
        String token = customerOnServer(phone);
        for (String a : addresses) api(token, "POST", "customer/addresses", "application/x-www-form-urlencoded", a);
        String now = String.valueOf(System.currentTimeMillis());
        for (String key : new String[] {"PREF_USER_AUTH_TOKEN", "PREF_USER_SIGNED_AUTH_TOKEN"}) com.fr.settings.AppSettings.setValue(app, key, token);
        com.fr.settings.AppSettings.setValue(app, "PREF_SIGNED_AUTH_TOKEN_CREATED_AT", now);
        com.fr.settings.AppSettings.setValue(app, "PREF_UNSIGNED_AUTH_TOKEN_CREATED_AT", now);
        com.fr.settings.AppSettings.setValue(app, "PREF_IS_USER_LOGGED_IN", "true");
        com.fr.settings.AppSettings.setValue(app, "PREF_IS_CLEAR_APP_DATA", "false");
        com.fr.settings.AppSettings.setValue(app, "PREF_USER_DATA", api(token, "GET", "customer/profile", null, null).getAsJsonObject("customer").toString());
        return token;
    }

    /** Places a cash order for the customer on the server; returns its tracking id. */
    protected String orderOnServer(String token) throws Exception {
        String address = api(token, "POST", "customer/addresses", "application/x-www-form-urlencoded",
                "address_line=12+Main+Road&locality=Indiranagar&address_type=1").getAsJsonObject("address").get("id").getAsString();
        api(token, "POST", "cart?tip_amount=0", "application/x-www-form-urlencoded", "cart_items="
                + java.net.URLEncoder.encode("{\"items\":[{\"id\":\"36-163-1021-211\",\"quantity\":\"2\"}]}", "UTF-8"));
        api(token, "PUT", "cart", "application/x-www-form-urlencoded", "outlet_id=36&outlet_service_type=Delivery&address_id=" + address);
        return api(token, "POST", "order/checkout", "application/json", "{\"address_id\":\"" + address
                + "\",\"payment_mode\":\"Cash\",\"channel\":\"App\"}").getAsJsonObject("order").get("tracking_id").getAsString();
    }

    protected com.google.gson.JsonObject api(String token, String method, String path, String type, String body) throws Exception {
        java.net.http.HttpRequest.Builder request = java.net.http.HttpRequest.newBuilder(java.net.URI.create(backend.baseUrl() + path))
                .header("Authorization", "Bearer " + token)
                .method(method, body == null ? java.net.http.HttpRequest.BodyPublishers.noBody() : java.net.http.HttpRequest.BodyPublishers.ofString(body));
        if (type != null) request.header("Content-Type", type);
        String reply = java.net.http.HttpClient.newHttpClient().send(request.build(), java.net.http.HttpResponse.BodyHandlers.ofString()).body();
        return com.google.gson.JsonParser.parseString(reply).getAsJsonObject();
    }

    /** Logs in from the account tab with phone and OTP (an existing customer); returns to Main. */
    protected void logIn(Activity main, String phone) throws Exception {
        tap(main.findViewById(com.galtatia.R.id.nav_graph_account));
        idle(300);
        tap(main, com.galtatia.R.id.button_login);
        Activity login = launch(next(main));
        type(login, com.galtatia.R.id.edit_phone_number, phone);
        tap(login, com.galtatia.R.id.button_continue);
        waitForView(login, com.galtatia.R.id.edit_otp);
        type(login, com.galtatia.R.id.edit_otp, backend.lastOtp(phone));
        tap(login, com.galtatia.R.id.button_submit);
        for (int i = 0; i < 50 && !login.isFinishing(); i++) idle(100);
        org.junit.Assert.assertTrue("login did not finish: " + texts(login) + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), login.isFinishing());
    }
}
