package com.galtatia.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galtatia.R;
import com.galtatia.util.Util;

import org.junit.Before;
import org.junit.Test;

/** Log in or sign up with phone and OTP, name and email; password login, reset and change. */
public class LoginJobsTest extends ScreensTest {

    /** androidx keeps the first app's view model factory in a static, which a fresh app process would not have. */
    @Before
    public void freshViewModelFactory() throws Exception {
        java.lang.reflect.Field first = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        first.setAccessible(true);
        first.set(null, null);
    }

    /** From the start, the account tab's Login opens the login screen. */
    private Activity loginScreen() throws Exception {
        Activity main = startApp();
        tap(main.findViewById(R.id.nav_graph_account));
        idle(300);
        tap(main, R.id.button_login);
        return launch(next(main));
    }

    @Test
    public void signUpWithPhoneAndOtp() throws Exception {
        Activity login = loginScreen();
        type(login, R.id.edit_phone_number, "9812345670");
        tap(login, R.id.button_continue);
        waitForView(login, R.id.edit_phone_name);
        type(login, R.id.edit_phone_name, "Asha Rao");
        type(login, R.id.edit_email, "asha@example.com");
        type(login, R.id.edit_password, "secret12");
        tap(login, R.id.button_continue);
        waitForView(login, R.id.edit_otp);
        type(login, R.id.edit_otp, "000000".equals(backend.lastOtp("9812345670")) ? "111111" : "000000");
        tap(login, R.id.button_submit);
        idle(1500);
        assertFalse("a wrong OTP logs in", Util.isUserLoggedIn(login));
        type(login, R.id.edit_otp, backend.lastOtp("9812345670"));
        tap(login, R.id.button_submit);
        idle(3000);
        assertTrue(Util.isUserLoggedIn(login));
        assertEquals("Asha Rao", Util.getCustomer(login).getName());
        assertTrue(login.isFinishing());
    }

    /** A device token the server no longer knows (401) is renewed, and the phone check goes on to the OTP with no error. */
    @Test
    public void phoneCheckWithATokenTheServerForgotGoesOnToTheOtp() throws Exception {
        customerOnServer("9812345674");
        Activity login = loginScreen();
        com.fr.settings.AppSettings.setValue(app, "PREF_USER_AUTH_TOKEN", "forgotten-token");
        type(login, R.id.edit_phone_number, "9812345674");
        tap(login, R.id.button_continue);
        waitForView(login, R.id.edit_otp);
        assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** A phone check, and then an OTP login, whose connection is reset are shown as failed: a message, and the progress hidden. */
    @Test
    public void requestsWhoseConnectionIsResetAreShownAsFailed() throws Exception {
        customerOnServer("9812345676");
        Activity login = loginScreen();
        Object accounts = com.galtatia.repositories.AccountsRepository.getInstance(null);
        java.lang.reflect.Field service = accounts.getClass().getDeclaredField("accountsService");
        service.setAccessible(true);
        Object working = service.get(accounts);
        try (java.net.ServerSocket resetting = resettingServer()) {
            Object failing = com.galtatia.networkinterface.RetrofitGenerator.create(
                    com.galtatia.networkinterface.AccountsService.class, "http://127.0.0.1:" + resetting.getLocalPort() + "/");
            service.set(accounts, failing);
            type(login, R.id.edit_phone_number, "9812345676");
            tap(login, R.id.button_continue);
            assertFailureShown(login);
            service.set(accounts, working);
            tap(login, R.id.button_continue);
            waitForView(login, R.id.edit_otp);
            service.set(accounts, failing);
            type(login, R.id.edit_otp, backend.lastOtp("9812345676"));
            tap(login, R.id.button_submit);
            assertFailureShown(login);
        }
    }

    /** A server on a free loopback port that resets each connection once the request arrives, as a dropped network does. */
    private static java.net.ServerSocket resettingServer() throws java.io.IOException {
        java.net.ServerSocket server = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress());
        Thread resetter = new Thread(() -> {
            while (true) {
                try (java.net.Socket socket = server.accept()) {
                    socket.getInputStream().read();
                    socket.setSoLinger(true, 0);
                } catch (java.io.IOException e) {
                    if (server.isClosed()) return;
                }
            }
        });
        resetter.setDaemon(true);
        resetter.start();
        return server;
    }

    private static void assertFailureShown(Activity login) throws InterruptedException {
        for (int i = 0; i < 50 && login.findViewById(R.id.relative_progress).isShown(); i++) idle(100);
        assertEquals("Oops! Something is beyond our control!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse("the progress stays shown", login.findViewById(R.id.relative_progress).isShown());
        org.robolectric.shadows.ShadowToast.reset();
    }

    /** A guest's favourite that the server refuses at login (a product gone from the menu) stays on the device. */
    @Test
    public void guestFavouritesTheServerRefusesAtLoginAreKept() throws Exception {
        customerOnServer("9812345675");
        String favourites = "[{\"id\":0,\"brand_id\":15,\"favourite_item_id\":999999,\"favourite_item_type\":\"Product\"}]";
        com.fr.settings.AppSettings.setValue(app, "PREF_IS_CLEAR_APP_DATA", "false");
        com.fr.settings.AppSettings.setValue(app, "PREF_USER_FAVOURITE_LIST", favourites);
        logIn(startApp(), "9812345675");
        idle(2000);
        assertEquals(favourites, com.fr.settings.AppSettings.getValue(app, "PREF_USER_FAVOURITE_LIST", ""));
    }

    /** From the start to the password screen of an existing customer (its OTP screen links there). */
    private Activity passwordScreen(String phone) throws Exception {
        customerOnServer(phone);
        Activity login = loginScreen();
        type(login, R.id.edit_phone_number, phone);
        tap(login, R.id.button_continue);
        waitForView(login, R.id.edit_otp);
        tap(login, R.id.text_navigation);
        waitForView(login, R.id.edit_password);
        return login;
    }

    private static void passwordLogIn(Activity login, String password) throws Exception {
        type(login, R.id.edit_password, password);
        tap(login, R.id.button_continue);
        for (int i = 0; i < 50 && !login.isFinishing(); i++) idle(100);
    }

    @Test
    public void logInWithPassword() throws Exception {
        Activity login = passwordScreen("9812345671");
        passwordLogIn(login, "wrong12");
        assertFalse("a wrong password logs in", Util.isUserLoggedIn(login));
        passwordLogIn(login, "secret12");
        assertTrue(Util.isUserLoggedIn(login));
        assertEquals("9812345671", Util.getCustomer(login).getPhone_no());
    }

    @Test
    public void resetForgottenPasswordWithTheSmsCode() throws Exception {
        Activity login = passwordScreen("9812345672");
        tap(login, R.id.text_forgot_password);
        Activity reset = launch(next(login));
        assertEquals("9812345672", ((android.widget.EditText) reset.findViewById(R.id.edit_email)).getText().toString());
        assertEquals("Submit", ((android.widget.TextView) reset.findViewById(R.id.text_save)).getText().toString());
        tap(reset, R.id.text_save);
        waitForView(reset, R.id.edit_verificationcode);
        type(reset, R.id.edit_verificationcode, backend.lastOtp("9812345672"));
        type(reset, R.id.edit_newpass, "fresh123");
        type(reset, R.id.edit_confirm, "fresh123");
        tap(reset, R.id.text_save);
        for (int i = 0; i < 50 && !reset.isFinishing(); i++) idle(100);
        assertTrue(texts(reset), reset.isFinishing());
        passwordLogIn(login, "secret12");
        assertFalse("the old password still logs in", Util.isUserLoggedIn(login));
        passwordLogIn(login, "fresh123");
        assertTrue(Util.isUserLoggedIn(login));
    }

    @Test
    public void changePasswordFromTheProfile() throws Exception {
        signedInCustomer("9812345673");
        Activity main = startApp();
        ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_graph_account);
        idle(1000);
        tap(main, R.id.button_profile);
        tap(waitForView(main, R.id.relative_password));
        Activity change = launch(next(main));
        type(change, R.id.edit_current_password, "secret12");
        type(change, R.id.edit_new_password, "better12");
        type(change, R.id.edit_confirm_password, "better12");
        tap(change, R.id.button_submit_bottom);
        for (int i = 0; i < 50 && !change.isFinishing(); i++) idle(100);
        assertTrue(texts(change), change.isFinishing());
        String token = api("", "GET", "device/register?platform=android&device_id=other", null, null).get("unsigned_auth_token").getAsString();
        assertEquals(200, api(token, "POST", "customers/sign_in", "application/json",
                "{\"phone_no\":\"9812345673\",\"password\":\"better12\"}").getAsJsonObject("meta").get("code").getAsInt());
    }
}
