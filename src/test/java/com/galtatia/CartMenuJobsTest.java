package com.galtatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fr.settings.AppSettings;
import com.galtatia.activities.CartActivity;
import com.galtatia.categoryAndMenu.CategoryNavigatorActivity;
import com.galtatia.models.outlet.Outlet;
import com.galtatia.parser.ParseOutletData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Menu and cart jobs, from a guest whose location (Koramangala outlet 36) the app has already stored. */
@RunWith(RobolectricTestRunner.class)
public class CartMenuJobsTest {
    private final HttpClient http = HttpClient.newHttpClient();
    private String token;

    private JsonObject call(String method, String path, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(AppHost.backend().baseUrl() + path))
                .header("Authorization", "Bearer " + token).header("Content-Type", "application/x-www-form-urlencoded")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        return JsonParser.parseString(http.send(b.build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }

    @Before
    public void guestWithLocation() throws Exception {
        AppHost.boot();
        token = call("GET", "device/register?platform=android&device_id=menu-" + System.nanoTime(), null).get("unsigned_auth_token").getAsString();
        JsonObject outlet = call("GET", "catalog/outlet?latlng=12.9352,77.6245&version=1", null).getAsJsonObject("outlet");
        android.content.Context app = RuntimeEnvironment.getApplication();
        AppSettings.setValue(app, "PREF_USER_AUTH_TOKEN", token);
        AppSettings.setValue(app, "PREF_OUTLET_ID", "36");
        AppSettings.setValue(app, "PREF_SOUTLET", new Gson().toJson(ParseOutletData.parseData(
                ParseOutletData.getOutletFromOutletV2(new Gson().fromJson(outlet, Outlet.class), "xhdpi", false))));
    }

    private static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        AppHost.collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** Home's category tile opens the brand's menu: the category tabs and the products of the first category. */
    @Test
    public void browseMenuByCategory() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryNavigatorActivity.class)
                .putExtra("isForPrimaryBrand", true).putExtra("categoryId", 0);
        Activity menu = AppHost.launch(intent);
        idle(3000);
        List<String> shown = texts(menu);
        assertTrue(shown.toString(), shown.contains("Rice Bowls") && shown.contains("Wraps") && shown.contains("Desserts"));
        assertTrue(shown.toString(), shown.contains("Paneer Butter Masala Bowl") && shown.contains("₹219"));
    }

    /** The cart shows the server's lines; a rider tip adds 20 to the server's total payable and taking it off removes it. */
    @Test
    public void editCartTip() throws Exception {
        call("POST", "cart?tip_amount=0", "cart_items=" + URLEncoder.encode("{\"items\":[{\"id\":\"36-163-1011\",\"quantity\":\"2\"}]}", "UTF-8"));
        Activity cart = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
        idle(4000);
        assertTrue(texts(cart).toString(), texts(cart).contains("Cart (2 Items)"));
        View screen = ((androidx.fragment.app.FragmentActivity) cart).getSupportFragmentManager().getFragments().get(0).requireView();
        TextView payable = screen.findViewById(R.id.text_total_payable);
        screen.findViewById(R.id.tip_amount_20).performClick();
        idle(3000);
        int withTip = Integer.parseInt(payable.getText().toString().replaceAll("\\D", ""));
        screen.findViewById(R.id.tip_amount_20).performClick();
        idle(3000);
        assertEquals(withTip - 20, Integer.parseInt(payable.getText().toString().replaceAll("\\D", "")));
    }
}
