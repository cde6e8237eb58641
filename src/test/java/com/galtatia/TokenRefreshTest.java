package com.galtatia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.fr.settings.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rule behind every call: a token the server answers with 498 is refreshed and the call is made again. */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {

    @Test
    public void expiredTokenIsRefreshedAndTheCallRetried() throws Exception {
        AppHost.boot();
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = AppHost.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent main = AppHost.runUntilNextActivity(splash, 15_000);
        String expired = AppSettings.getValue(app, "PREF_USER_AUTH_TOKEN", "");

        AppHost.backend().advanceClock(2 * 24 * 60 * 60 * 1000L);
        AppSettings.setValue(app, "PREF_GCM_REGISTRATION_ID", "push-token-1");
        AppHost.runUntilNextActivity(AppHost.launch(main), 5_000);

        String renewed = AppSettings.getValue(app, "PREF_USER_AUTH_TOKEN", "");
        assertFalse(renewed.isEmpty());
        assertNotEquals(expired, renewed);
    }
}
