package com.galtatia.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galtatia.R;
import com.galtatia.util.Util;

import org.junit.Test;

/** Log in or sign up with phone and OTP, name and email; password login, reset and change. */
public class LoginJobsTest extends ScreensTest {

    @Test
    public void signUpWithPhoneAndOtp() throws Exception {
        Activity main = startApp();
        main.findViewById(R.id.nav_graph_account).performClick();
        idle(300);
        tap(main, R.id.button_login);
        Activity login = launch(next(main));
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
}
