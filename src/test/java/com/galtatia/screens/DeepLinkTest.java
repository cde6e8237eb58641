package com.galtatia.screens;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.galtatia.R;
import com.galtatia.activities.SplashActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

/** A link to the app's site opens the app on the screen it names. */
public class DeepLinkTest extends ScreensTest {

    @Test
    public void termsLinkOpensTheTermsOnTheAccountTab() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + app.getString(R.string.deeplink_host) + "/terms"))
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.getPackageName());
        String opens = app.getPackageManager().resolveActivity(link, 0).activityInfo.name;
        assertEquals(SplashActivity.class.getName(), opens);
        Activity main = launch(next(launch(link.setClassName(app, opens))));
        waitForText(main, "Orders can be cancelled until they are prepared.");
        assertEquals(R.id.nav_graph_account, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());
    }
}
