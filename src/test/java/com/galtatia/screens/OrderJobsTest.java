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

/** Orders: track a running order, history (a running order's row offers no rating), details, reorder, cancel a running order, feedback with a rating. */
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
        waitForText(track, "placed");
        backend.advanceClock(60_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        waitForText(track, "prepared");
        backend.advanceClock(2 * 60_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        waitForText(track, "delivered");
        tap(track, R.id.button_delivered);
        idle(1000);
        assertEquals("yes", api(token, "GET", "orders/summary/" + tracking, null, null).getAsJsonArray("orders").get(0).getAsJsonObject()
                .getAsJsonObject("delivery_confirmation").get("response").getAsString());
    }

    /** Starts the app and opens the orders from the account tab; returns Main. */
    private Activity ordersFromTheAccount() throws Exception {
        Activity main = startApp();
        tap(main.findViewById(R.id.nav_graph_account));
        idle(500);
        tap(main, R.id.button_orders);
        return main;
    }

    @Test
    public void historyDetailsAndReorder() throws Exception {
        token = signedIn(this, "9811100002");
        String tracking = orderOnServer(token);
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
        waitForText(detail, "Chicken Tikka Bowl");
        tap(detail, R.id.button_reorder);
        assertEquals(CartActivity.class.getName(), next(detail).getComponent().getClassName());
        assertEquals(2, api(token, "GET", "cart", null, null).getAsJsonObject("cart").get("no_of_items").getAsInt());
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
        ((RatingBar) feedback.findViewById(R.id.rating_food)).setRating(4);
        type(feedback, R.id.edit_remark, "Hot and fresh");
        tap(feedback, R.id.button_submit);
        for (int i = 0; i < 50 && !feedback.isFinishing(); i++) idle(100);
        assertTrue(feedback.isFinishing());
        assertEquals(4, api(token, "GET", "orders?page=1&brand_id=15", null, null).getAsJsonArray("orders").get(0).getAsJsonObject()
                .get("food_rating_feedback").getAsInt());
    }
}
