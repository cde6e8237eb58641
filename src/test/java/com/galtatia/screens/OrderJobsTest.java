package com.galtatia.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fr.settings.AppSettings;
import com.galtatia.R;
import com.galtatia.activities.ActivityTrackOrder;
import com.galtatia.activities.CartActivity;
import com.galtatia.activities.OrderFeedbackActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Orders: track a running order, history (a running order's row offers no rating), details, reorder (from details and from the list), cancel a running order, feedback with a rating. */
public class OrderJobsTest extends ScreensTest {

    private String token;

    /** A returning customer: signed in on the server, with what the app keeps of that stored before the start; returns the token. */
    static String signedIn(ScreensTest test, String phone) throws Exception {
        String token = test.signedInCustomer(phone);
        AppSettings.setValue(test.app, "PREF_GCM_REGISTRATION_ID", "fcm-" + phone);
        return token;
    }

    @Test
    public void trackRunningOrderAsItsStatusMoves() throws Exception {
        token = signedIn(this, "9811100001");
        String tracking = orderOnServer(token);
        Activity main = startApp();
        idle(3000);
        tap(main, R.id.relative_active_order);
        Activity track = launch(next(main));
        assertEquals(ActivityTrackOrder.class, track.getClass());
        waitForText(track, "Order Placed");
        backend.advanceClock(60_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        waitForText(track, "Order Prepared");
        backend.advanceClock(2 * 60_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        waitForText(track, "Order Delivered");
        tap(track, R.id.button_delivered);
        idle(1000);
        assertEquals("yes", api(token, "GET", "orders/summary/" + tracking, null, null).getAsJsonArray("orders").get(0).getAsJsonObject()
                .getAsJsonObject("delivery_confirmation").get("response").getAsString());
    }

    @Test
    public void historyDetailsAndReorder() throws Exception {
        token = signedIn(this, "9811100002");
        String address = api(token, "POST", "customer/addresses", "application/x-www-form-urlencoded",
                "address_line=12+Main+Road&locality=Indiranagar&address_type=1").getAsJsonObject("address").get("id").getAsString();
        api(token, "POST", "cart", "application/x-www-form-urlencoded", "cart_items=" + java.net.URLEncoder.encode(   // 2 x bowl with raita, 1 x plain
                "{\"items\":[{\"id\":\"36-163-1011-211\",\"quantity\":\"2\"},{\"id\":\"36-163-1051\",\"quantity\":\"1\"}]}", "UTF-8"));
        api(token, "PUT", "cart", "application/x-www-form-urlencoded", "outlet_id=36&outlet_service_type=Delivery&address_id=" + address);
        String tracking = api(token, "POST", "order/checkout", "application/json", "{\"address_id\":\"" + address
                + "\",\"payment_mode\":\"Cash\"}").getAsJsonObject("order").get("tracking_id").getAsString();
        backend.advanceClock(4 * 60_000);
        api(token, "POST", "orders/" + tracking + "/feedback", "application/x-www-form-urlencoded", "food_rating=5");
        String running = orderOnServer(token);
        Activity main = ordersFromTheAccount();
        waitForText(main, "Delivered on");
        waitForText(main, "# " + running);
        android.view.View past = ((RecyclerView) main.findViewById(R.id.recycler_orders)).getChildAt(1);
        assertTrue(past.findViewById(R.id.linear_rate_value).isShown());                 // its rating
        assertFalse(texts(main), texts(main).contains("Rate your order"));     // the running order's row has nothing to rate yet
        tap(past.findViewById(R.id.relative_order_detail));
        Activity detail = launch(next(main));
        assertEquals(tracking, ((TextView) detail.findViewById(R.id.text_tracking_id)).getText().toString());
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.text_save).getVisibility());   // no action that does nothing
        // each line as the server priced it (catalog.json: bowl 219 + raita 30, twice; Gulab Jamun 79), adding up to the item total
        android.view.View bowl = (android.view.View) waitForText(detail, "Paneer Butter Masala Bowl").getParent();
        assertEquals("\u20B9498", ((TextView) bowl.findViewById(R.id.text_price)).getText().toString());
        assertEquals("Extra Raita", ((TextView) bowl.findViewById(R.id.text_item_customizations)).getText().toString());
        assertEquals("\u20B979", ((TextView) ((android.view.View) waitForText(detail, "Gulab Jamun").getParent()).findViewById(R.id.text_price)).getText().toString());
        android.view.ViewGroup rows = detail.findViewById(R.id.linear_items_list);
        int sum = 0;
        for (int i = 0; i < rows.getChildCount(); i++) if (rows.getChildAt(i).findViewById(R.id.text_price) != null) sum += (Integer) rows.getChildAt(i).findViewById(R.id.text_price).getTag();
        assertEquals("\u20B9" + sum, ((TextView) detail.findViewById(R.id.text_sub_total)).getText().toString());
        assertEquals(577, sum);
        // a bill line reads its name at the start and its amount at the end of one row
        android.view.View line = (android.view.View) waitForText(detail, "CGST").getParent();
        TextView name = line.findViewById(R.id.text_charge_type), amount = line.findViewById(R.id.text_charge_value);
        int[] l = new int[2], n = new int[2], a = new int[2];
        line.getLocationOnScreen(l);
        name.getLocationOnScreen(n);
        amount.getLocationOnScreen(a);
        assertTrue("bill line on one row", amount.getText().length() > 0 && n[1] + name.getBaseline() == a[1] + amount.getBaseline()
                && n[0] == l[0] + line.getPaddingLeft() && n[0] + name.getWidth() <= a[0] && a[0] + amount.getWidth() == l[0] + line.getWidth() - line.getPaddingRight());
        AppSettings.setValue(app, "PREF_CART_UPDATED_LOCALLY", "true");   // as any edit of the cart on the device leaves it
        tap(detail, R.id.button_reorder);
        Activity cart = launch(next(detail));
        assertEquals(CartActivity.class, cart.getClass());
        JsonObject server = api(token, "GET", "cart", null, null).getAsJsonObject("cart");
        assertEquals(3, server.get("no_of_items").getAsInt());
        CartMenuJobsTest.assertPayable(cart, server.get("total_payable").getAsInt());   // the cart opened with the server's bill
    }

    /** The row's Reorder in the orders list opens the cart with the server's bill, also after an edit of the cart on the device. */
    @Test
    public void reorderFromTheOrdersList() throws Exception {
        token = signedIn(this, "9811100005");
        String tracking = orderOnServer(token);
        backend.advanceClock(4 * 60_000);
        api(token, "POST", "orders/" + tracking + "/feedback", "application/x-www-form-urlencoded", "food_rating=5");
        Activity main = ordersFromTheAccount();
        waitForText(main, "Delivered on");
        AppSettings.setValue(app, "PREF_CART_UPDATED_LOCALLY", "true");
        tap(((RecyclerView) main.findViewById(R.id.recycler_orders)).getChildAt(0).findViewById(R.id.text_reorder));
        Activity cart = launch(next(main));
        assertEquals(CartActivity.class, cart.getClass());
        CartMenuJobsTest.assertPayable(cart, api(token, "GET", "cart", null, null).getAsJsonObject("cart").get("total_payable").getAsInt());
    }

    @Test
    public void cancelARunningOrderOnceTheDialogIsAnsweredYes() throws Exception {
        token = signedIn(this, "9811100004");
        String tracking = orderOnServer(token);
        Activity main = ordersFromTheAccount();
        waitForText(main, "# " + tracking);
        TextView cancel = ((RecyclerView) main.findViewById(R.id.recycler_orders)).getChildAt(0).findViewById(R.id.text_cancel_order);
        assertEquals(app.getString(R.string.button_text_cancel), cancel.getText().toString());
        tap(cancel);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        TextView question = dialog.findViewById(R.id.text_title), no = dialog.findViewById(R.id.text_cancel), yes = dialog.findViewById(R.id.text_ok);
        assertEquals(app.getString(R.string.msg_cancel_order_confirm), question.getText().toString());
        assertEquals("No", no.getText().toString());
        assertEquals("Yes", yes.getText().toString());
        int[] q = new int[2], n = new int[2], y = new int[2];
        question.getLocationOnScreen(q);
        no.getLocationOnScreen(n);
        yes.getLocationOnScreen(y);
        assertTrue("question above the buttons", question.getHeight() > 0 && q[1] + question.getHeight() <= n[1] && q[1] + question.getHeight() <= y[1]);
        assertTrue("No and Yes side by side", n[1] == y[1] && n[0] + no.getWidth() <= y[0]);
        tap(yes);
        assertFalse(dialog.isShowing());
        String status = "";
        for (int i = 0; i < 50 && !status.equals("cancelled"); i++) {
            idle(100);
            status = api(token, "GET", "orders/summary/" + tracking, null, null).getAsJsonArray("orders").get(0).getAsJsonObject()
                    .getAsJsonObject("status").get("status").getAsString();
        }
        assertEquals("cancelled", status);
    }

    @Test
    public void feedbackWithARatingForTheLastOrder() throws Exception {
        token = signedIn(this, "9811100003");
        orderOnServer(token);
        backend.advanceClock(4 * 60_000);
        Activity main = startApp();
        Activity feedback = launch(next(main));
        assertEquals(OrderFeedbackActivity.class, feedback.getClass());
        waitForText(feedback, "Chicken Tikka Bowl");
        assertEquals(android.view.View.GONE, feedback.findViewById(R.id.button_schedule).getVisibility());
        ((RatingBar) feedback.findViewById(R.id.rating_food)).setRating(4);
        type(feedback, R.id.edit_remark, "Hot and fresh");
        tap(feedback, R.id.button_submit);
        for (int i = 0; i < 50 && !feedback.isFinishing(); i++) idle(100);
        assertTrue(feedback.isFinishing());
        assertEquals(4, api(token, "GET", "orders?page=1&brand_id=15", null, null).getAsJsonArray("orders").get(0).getAsJsonObject()
                .get("food_rating_feedback").getAsInt());
    }
}
