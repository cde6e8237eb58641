package backend;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;

import static backend.Client.code;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OrdersTest {
    private final Client c = new Client();

    @After
    public void stop() {
        c.backend.stop();
    }

    private String status(String transactionId) throws Exception {
        return c.get("orders/summary/" + transactionId).getAsJsonArray("orders").get(0).getAsJsonObject()
                .getAsJsonObject("status").get("status").getAsString();
    }

    private String placeOrder() throws Exception {
        int address = c.address("Indiranagar");
        c.cart("36-163-1021-211", "2");
        c.form("PUT", "cart", "outlet_id=36&outlet_service_type=Delivery&address_id=" + address);
        JsonObject r = c.json("POST", "order/checkout", "{\"address_id\":\"" + address + "\",\"payment_mode\":\"Cash\",\"channel\":\"App\"}");
        assertEquals(200, code(r));
        return r.getAsJsonObject("order").get("transaction_id").getAsString();
    }

    @Test
    public void statusMovesFromPlacedToDeliveredAndFeedbackFollows() throws Exception {
        c.signIn("9200000001");
        String txn = placeOrder();
        assertTrue(c.get("cart").getAsJsonObject("cart").getAsJsonArray("items").size() == 0);
        String id = c.get("orders/summary/" + txn).getAsJsonArray("orders").get(0).getAsJsonObject().get("id").getAsString();
        assertEquals("placed", status(txn));
        c.backend.advanceClock(Orders.STEP);
        assertEquals("prepared", status(txn));
        assertEquals(422, code(c.form("PUT", "orders/" + id + "/cancel", "status=cancelled")));
        assertEquals(422, code(c.form("POST", "orders/" + id + "/feedback", "food_rating=4.0&channel=Android")));
        c.backend.advanceClock(Orders.STEP);
        assertEquals("dispatched", c.get("customer/summary?version=1").getAsJsonObject("transactional_details")
                .getAsJsonObject("running_orders").getAsJsonObject("order").getAsJsonObject("status").get("status").getAsString());
        c.backend.advanceClock(Orders.STEP);
        JsonObject details = c.get("customer/summary?version=1").getAsJsonObject("transactional_details");
        assertFalse(details.has("running_orders"));
        assertFalse(details.getAsJsonObject("latest_order").get("feedback_given").getAsBoolean());
        assertEquals(200, code(c.form("POST", "orders/" + id + "/feedback", "food_rating=4.0&channel=Android")));
        c.form("POST", "orders/" + id + "/delivered", "confirmation=no");
        assertEquals("no", c.get("orders/summary/" + txn).getAsJsonArray("orders").get(0).getAsJsonObject()
                .getAsJsonObject("delivery_confirmation").get("response").getAsString());
        assertEquals(422, code(c.form("POST", "orders/" + id + "/feedback", "food_rating=5.0&channel=Android")));
        assertTrue(c.get("customer/summary?version=1").getAsJsonObject("transactional_details")
                .getAsJsonObject("latest_order").get("feedback_given").getAsBoolean());
        JsonObject again = c.form("POST", "orders/" + id + "/repeat", "outlet_id=36").getAsJsonObject("cart");
        assertEquals(2, again.get("no_of_items").getAsInt());
    }

    @Test
    public void placedOrderCanBeCancelledAndCheckoutNeedsCashAndAnAddress() throws Exception {
        c.signIn("9200000002");
        c.cart("36-163-1021", "1");
        assertEquals(422, code(c.form("POST", "order/checkout", "payment_mode=Cash")));          // no address
        assertEquals(402, code(c.form("POST", "order/checkout", "payment_mode=Card")));
        String txn = placeOrder();
        String id = c.get("orders/summary/" + txn).getAsJsonArray("orders").get(0).getAsJsonObject().get("id").getAsString();
        assertEquals(200, code(c.form("PUT", "orders/" + id + "/cancel", "status=cancelled")));
        assertEquals("cancelled", status(txn));
        assertEquals("cancelled", c.get("orders?page=1&brand_id=15").getAsJsonArray("orders").get(0).getAsJsonObject()
                .getAsJsonObject("status").get("status").getAsString());
    }
}
