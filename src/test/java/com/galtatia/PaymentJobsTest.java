package com.galtatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fr.settings.AppSettings;
import com.galtatia.activities.ActivityPaymentInfo;
import com.galtatia.payment.PaymentInfoActivity;
import com.galtatia.activities.ActivitySavedCards;
import com.galtatia.activities.ActivityTrackOrder;
import com.galtatia.activities.LinkedWalletActivity;
import com.galtatia.activities.OrderConfirmedActivity;
import com.galtatia.models.payment.PaymentMethod;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.PaymentMethodUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.List;

/**
 * The payment jobs, each from the screen where the user starts it, against backend.Backend: the
 * signed-in customer, address, cart and payment options are set up on the server and in the app's
 * settings the way sign-in and the cart leave them.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    private static final String OPTIONS = "[{\"id\":1,\"name\":\"Cash\",\"code\":\"COD\",\"payment_options\":[{\"id\":1,\"code\":\"cash\",\"name\":\"Cash\",\"label\":\"Cash\",\"gateway\":\"none\"}]},"
            + "{\"id\":3,\"name\":\"UPI\",\"code\":\"UPI\",\"payment_options\":[{\"id\":3,\"code\":\"UPI101\",\"name\":\"UPI\",\"label\":\"UPI\",\"gateway\":\"phonepe\"}]},"
            + "{\"id\":4,\"name\":\"Wallet\",\"code\":\"WALLET\",\"payment_options\":[{\"id\":4,\"code\":\"WAL101\",\"name\":\"Wallet\",\"label\":\"Wallet\",\"gateway\":\"wallet\"}]},"
            + "{\"id\":2,\"name\":\"Card\",\"code\":\"CARD\",\"payment_options\":[{\"id\":2,\"code\":\"card\",\"name\":\"Card\",\"label\":\"Card\",\"gateway\":\"card\"}]},"
            + "{\"id\":5,\"name\":\"PayPal\",\"code\":\"PAYPAL\",\"payment_options\":[{\"id\":5,\"code\":\"PAYPAL_RT\",\"name\":\"PayPal\",\"label\":\"PayPal\",\"gateway\":\"paypal\"}]}]";

    private final HttpClient http = HttpClient.newHttpClient();
    private String token;

    private JsonObject call(String method, String path, String contentType, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(AppHost.backend().baseUrl() + path))
                .header("Authorization", token == null ? "" : token)
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (contentType != null) b.header("Content-Type", contentType);
        return JsonParser.parseString(http.send(b.build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }

    /** Signs a customer in, gives them an address and a cart, and stores what the app keeps of that. */
    @Before
    public void signedInWithCart() throws Exception {
        AppHost.boot();
        String phone = String.format("98%08d", System.nanoTime() % 100000000L);
        token = call("GET", "device/register?platform=android&device_id=pay-" + phone, null, null).get("unsigned_auth_token").getAsString();
        call("POST", "customers/sign_up", "application/json", "{\"phone_no\":\"" + phone + "\",\"name\":\"Asha\",\"email\":\"a@example.com\",\"password\":\"secret1\"}");
        JsonObject in = call("POST", "customers/sign_in", "application/json", "{\"phone_no\":\"" + phone + "\",\"otp\":\"" + AppHost.backend().lastOtp(phone) + "\",\"login_method\":\"otp\"}");
        token = in.get("auth_token").getAsString();
        JsonObject customer = call("POST", "v3/customer/customer_details", "application/x-www-form-urlencoded", "customer_token=" + in.get("customer_token").getAsString()).getAsJsonObject("customer");
        JsonObject address = call("POST", "customer/addresses", "application/x-www-form-urlencoded", "address_line=12+Main+Road&locality=Indiranagar&address_type=1").getAsJsonObject("address");
        call("POST", "cart?tip_amount=0", "application/x-www-form-urlencoded", "cart_items=" + java.net.URLEncoder.encode("{\"items\":[{\"id\":\"36-163-1021-211\",\"quantity\":\"2\"}]}", "UTF-8"));
        JsonObject cart = call("PUT", "cart", "application/x-www-form-urlencoded", "outlet_id=36&outlet_service_type=Delivery&address_id=" + address.get("id").getAsInt()).getAsJsonObject("cart");

        android.content.Context app = RuntimeEnvironment.getApplication();
        AppSettings.setValue(app, "PREF_USER_AUTH_TOKEN", token);
        AppSettings.setValue(app, "PREF_USER_SIGNED_AUTH_TOKEN", token);
        AppSettings.setValue(app, "PREF_SIGNED_AUTH_TOKEN_CREATED_AT", String.valueOf(System.currentTimeMillis()));
        AppSettings.setValue(app, "PREF_IS_USER_LOGGED_IN", "true");
        AppSettings.setValue(app, "PREF_USER_DATA", customer.toString());
        AppSettings.setValue(app, "PREF_CART_PAYABLES", cart.toString());
        AddressUtil.setAddress(new Gson().fromJson(address, com.galtatia.models.customer.Address.class));
        List<PaymentMethod> methods = new Gson().fromJson(OPTIONS, new TypeToken<List<PaymentMethod>>() {}.getType());
        PaymentMethodUtils.savePaymentMethods(app, methods);
    }

    private static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static Activity open(Class<? extends Activity> screen, Intent intent) throws Exception {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        return AppHost.launch(intent);
    }

    /** Picks the option with this label in the checkout list and pays with it. */
    private static void payWith(Activity checkout, String label) throws InterruptedException {
        RecyclerView list = checkout.findViewById(R.id.payment_methods);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (label.equals(((TextView) row.findViewById(R.id.payment_option)).getText().toString())) {
                row.performClick();
            }
        }
        checkout.findViewById(R.id.text_pay).performClick();
        idle(3000);
    }

    @Test
    public void cashOrderIsPlacedThenConfirmedAndTracked() throws Exception {
        Activity checkout = open(PaymentInfoActivity.class, new Intent().putExtra("isCreditsSelected", false));
        payWith(checkout, "Cash");
        Intent next = shadowOf(checkout).getNextStartedActivity();
        assertEquals(OrderConfirmedActivity.class.getName(), next.getComponent().getClassName());
        String transactionId = AppSettings.getValue(checkout, "PREF_ORDER_TRANSACTION_ID", "");
        assertEquals(200, call("GET", "orders/summary/" + transactionId, null, null).getAsJsonObject("meta").get("code").getAsInt());

        Activity confirmed = AppHost.launch(next);
        Intent tracking = AppHost.runUntilNextActivity(confirmed, 15_000);
        assertNotNull("the confirmation opened no tracking", tracking);
        assertEquals(ActivityTrackOrder.class.getName(), tracking.getComponent().getClassName());
    }

    @Test
    public void onlinePaymentIsDeclinedAndNoOrderIsPlaced() throws Exception {
        Activity checkout = open(PaymentInfoActivity.class, new Intent());
        payWith(checkout, "UPI");
        assertEquals(null, shadowOf(checkout).getNextStartedActivity());
        TextView shown = checkout.findViewById(R.id.text_type);
        assertTrue(shown.getText().toString(), shown.getText().toString().contains("not available"));
        assertEquals(0, call("GET", "orders", null, null).getAsJsonArray("orders").size());
    }

    @Test
    public void walletLinkingIsRefusedAndShown() throws Exception {
        Activity wallets = open(LinkedWalletActivity.class, new Intent());
        idle(2000);
        TextView link = wallets.findViewById(R.id.text_link_paytm);
        assertEquals(wallets.getString(R.string.wallet_link), link.getText().toString());
        link.performClick();
        idle(2000);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("not available"));
        assertEquals(wallets.getString(R.string.wallet_link), link.getText().toString());
    }

    @Test
    public void paypalLinkFromPaymentInfoIsRefused() throws Exception {
        Activity paymentInfo = open(ActivityPaymentInfo.class, new Intent());
        idle(2000);
        paymentInfo.findViewById(R.id.text_link_paypal).performClick();
        idle(2000);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("not available"));
    }

    @Test
    public void savedCardsAreFetchedAndShown() throws Exception {
        Activity cards = open(ActivitySavedCards.class, new Intent().putExtra("isFromProfile", true));
        idle(3000);
        RecyclerView list = cards.findViewById(R.id.list_cards1);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("not available"));
        assertEquals(View.VISIBLE, cards.findViewById(R.id.no_saved_card_header).getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
