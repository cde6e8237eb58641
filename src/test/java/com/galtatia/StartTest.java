package com.galtatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.galtatia.activities.MainActivity;
import com.galtatia.activities.SplashActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Opening the app: the launcher entry starts Splash, which gets a token and opens Main on the home tab; Splash and,
 * after Back, Main are destroyed as the system does.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensSplashThenMainOnHomeTab() throws Exception {
        AppHost.boot();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        Activity splash = AppHost.launch(launch);
        Intent next = AppHost.runUntilNextActivity(splash, 15_000);
        assertNotNull("Splash opened no screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        Activity main = AppHost.launch(next);
        AppHost.runUntilNextActivity(main, 2_000);
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        assertEquals(R.id.nav_graph_home, tabs.getSelectedItemId());
        assertTrue("Splash was not destroyed after opening Main", splash.isDestroyed());

        main.onBackPressed();
        AppHost.runUntilNextActivity(main, 1_000);
        assertTrue("Main was not destroyed after Back", main.isDestroyed());
    }
}
