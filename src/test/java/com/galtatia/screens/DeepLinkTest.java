package com.galtatia.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.galtatia.AppHost;
import com.galtatia.R;
import com.galtatia.activities.ShareReferralCodeActivity;
import com.galtatia.activities.SplashActivity;
import com.galtatia.categoryAndMenu.CategoryNavigatorActivity;
import com.galtatia.models.customer.Address;
import com.galtatia.util.AddressUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A link to the app's site opens the app on the screen it names. */
public class DeepLinkTest extends ScreensTest {

    /** Opens the link as the browser hands it over: Splash resolves it and opens Main. */
    private Intent openLink(String path) throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + app.getString(R.string.deeplink_host) + path))
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.getPackageName());
        String opens = app.getPackageManager().resolveActivity(link, 0).activityInfo.name;
        assertEquals(SplashActivity.class.getName(), opens);
        return next(launch(link.setClassName(app, opens)));
    }

    /** A returning customer, signed in and located in Koramangala (outlet 36). */
    private void returningCustomer() throws Exception {
        signedInCustomer(String.format("94%08d", System.nanoTime() % 100000000L));
        Address here = new Address();
        here.setLat("12.9352");
        here.setLon("77.6245");
        here.setOnlyLocality(true);
        AddressUtil.setAddress(here);
    }

    @Test
    public void termsLinkOpensTheTermsOnTheAccountTab() throws Exception {
        Activity main = launch(openLink("/terms"));
        waitForText(main, "Orders can be cancelled until they are prepared.");
        assertEquals(R.id.nav_graph_account, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());
    }

    /** The referral link opens the referral page once: coming back from it to Main opens nothing again. */
    @Test
    public void referLinkActsOnce() throws Exception {
        returningCustomer();
        Intent toMain = openLink("/refer");
        ActivityController<? extends Activity> main = AppHost.started(Robolectric.buildActivity(Class.forName(toMain.getComponent().getClassName()).asSubclass(Activity.class), toMain)).setup();
        assertEquals(ShareReferralCodeActivity.class.getName(), next(main.get()).getComponent().getClassName());
        main.pause().stop().restart().start().resume();
        idle(1000);
        for (Intent started; (started = shadowOf(main.get()).getNextStartedActivity()) != null; ) {
            assertNotEquals(ShareReferralCodeActivity.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
    }

    /** A menu link opens the menu at the category it names: its list shows Wraps, past the rice bowls. */
    @Test
    public void menuLinkOpensItsCategory() throws Exception {
        returningCustomer();
        Intent toMenu = next(launch(openLink("/menu?id=WRAPS")));
        assertEquals(CategoryNavigatorActivity.class.getName(), toMenu.getComponent().getClassName());
        Activity menu = launch(toMenu);
        waitForText(menu, "Veg Kathi Wrap");
        assertNull(texts(menu), findText(menu.findViewById(R.id.recycler_view), "Chicken Tikka Bowl"));
    }
}
