package backend;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;

import static backend.Client.code;
import static org.junit.Assert.assertEquals;

public class CartTest {
    private final Client c = new Client();

    @After
    public void stop() {
        c.backend.stop();
    }

    private static double bill(JsonObject cart, String name) {
        for (com.google.gson.JsonElement e : cart.getAsJsonArray("bill_details")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) return e.getAsJsonObject().get("amount").getAsDouble();
        }
        throw new AssertionError("no bill line " + name);
    }

    @Test
    public void pricesSizesCustomizationsChargesAndTaxes() throws Exception {
        c.signIn("9100000001");
        // bowl with raita and papad x2, wrap with chipotle, and a raita the wrap can't take
        JsonObject r = c.cart("36-163-1011-211-212", "2", "36-163-1031-222", "1", "36-163-1031-211", "1");
        JsonObject cart = r.getAsJsonObject("cart");
        assertEquals(201, code(r));
        assertEquals("36-163-1031-211", cart.getAsJsonObject("cart_change_error").getAsJsonArray("unavailable_items")
                .get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(528, cart.getAsJsonArray("items").get(0).getAsJsonObject().get("cost").getAsInt());
        assertEquals(687, cart.get("gross_total").getAsInt());
        assertEquals(0, bill(cart, "Delivery Charges"), 0.001);      // free above 499
        assertEquals(15, bill(cart, "Packing Charges"), 0.001);
        assertEquals(35.1, bill(cart, "Tips and Taxes"), 0.001);     // 5% of 687 + 15
        assertEquals(737, cart.get("total_payable").getAsInt());

        cart = c.cart("36-163-1051", "1").getAsJsonObject("cart");
        assertEquals(30, bill(cart, "Delivery Charges"), 0.001);
        assertEquals(129, cart.get("total_payable").getAsInt());    // 79 + 30 + 15 + 4.7
    }

    @Test
    public void couponsFollowTheirRules() throws Exception {
        c.signIn("9100000002");
        c.cart("36-163-1051", "1");
        assertEquals(422, code(c.form("POST", "cart/coupon", "code=WELCOME50&payment_option_id=1")));   // below minimum
        assertEquals(404, code(c.form("POST", "cart/coupon", "code=NOSUCH&payment_option_id=1")));
        c.cart("36-163-1011-211-212", "2", "36-163-1031-222", "1");
        JsonObject bowls = c.form("POST", "cart/coupon", "code=BOWL20&payment_option_id=1").getAsJsonObject("cart");
        assertEquals(-80, bowls.get("discount").getAsDouble(), 0.001);   // 20% of the bowls only (105.6), capped at 80
        assertEquals(422, code(c.form("POST", "cart/coupon", "code=CARD10&payment_option_id=1")));     // needs card
        JsonObject card = c.form("POST", "cart/coupon", "code=CARD10&payment_option_id=2").getAsJsonObject("cart");
        assertEquals(-60, card.get("discount").getAsDouble(), 0.001);
        JsonObject removed = c.call("DELETE", "cart/coupon?outlet_service_type=Delivery", null, null).getAsJsonObject("cart");
        assertEquals(0, removed.get("discount").getAsDouble(), 0.001);

        // a first-order coupon is refused once the customer has ordered
        int address = c.address("Koramangala");
        c.form("PUT", "cart", "outlet_id=36&outlet_service_type=Delivery&address_id=" + address);
        assertEquals(200, code(c.form("POST", "order/checkout", "address_id=" + address + "&payment_mode=Cash&channel=App")));
        c.cart("36-163-1011-211-212", "2");
        assertEquals(422, code(c.form("POST", "cart/coupon", "code=WELCOME50&payment_option_id=1")));
    }

    @Test
    public void passInCartMakesDeliveryAndPackingFree() throws Exception {
        c.signIn("9100000003");
        JsonObject cart = c.cart("36-163-1051", "1").getAsJsonObject("cart");
        assertEquals(1, cart.getAsJsonArray("upgrade_subscription_savings").size());
        cart = c.form("POST", "cart/pass", "pass_id=36-163-9011&outlet_service_type=Delivery").getAsJsonObject("cart");
        assertEquals(0, bill(cart, "Delivery Charges"), 0.001);
        assertEquals(0, bill(cart, "Packing Charges"), 0.001);
        assertEquals(128, cart.get("gross_total").getAsInt());       // 79 + the pass at 49
    }
}
