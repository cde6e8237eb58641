package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;

import static backend.Client.code;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AddressesTest {
    private final Client c = new Client();

    @After
    public void stop() {
        c.backend.stop();
    }

    @Test
    public void addEditDeleteAndDeliveryArea() throws Exception {
        c.signIn("9300000001");
        int home = c.address("Koramangala");
        int far = c.address("Powai");
        assertEquals(422, code(c.form("POST", "customer/addresses", "address_line=1+Road&locality=Atlantis&address_type=2")));
        JsonArray list = c.get("customer/addresses?outlet_id=36").getAsJsonArray("customer_addresses");
        assertEquals(2, list.size());
        assertTrue(list.get(0).getAsJsonObject().get("in_delivery_area").getAsBoolean());
        assertFalse(list.get(1).getAsJsonObject().get("in_delivery_area").getAsBoolean());
        assertEquals("home", list.get(0).getAsJsonObject().get("address_type").getAsString());

        c.cart("36-163-1011", "1");
        assertEquals(422, code(c.form("PUT", "cart", "outlet_id=36&outlet_service_type=Delivery&address_id=" + far)));

        JsonObject edited = c.form("PUT", "customer/addresses/" + far, "address_line=4+Lake+Road&address_type=work&landmark=Park&locality=HSR+Layout");
        assertEquals("4 Lake Road", edited.getAsJsonObject("address").get("address_line").getAsString());
        assertEquals(200, code(c.form("PUT", "cart", "outlet_id=36&outlet_service_type=Delivery&address_id=" + far)));

        assertEquals(200, code(c.call("DELETE", "customer/addresses/" + home, null, null)));
        assertEquals(404, code(c.call("DELETE", "customer/addresses/" + home, null, null)));
        assertEquals(1, c.get("customer/addresses?outlet_id=36").getAsJsonArray("customer_addresses").size());
    }

    @Test
    public void officesNearbyTheirPointsAndAPointAddedForAll() throws Exception {
        c.signIn("9300000002");
        JsonArray near = c.get("corporates?latlng=12.9352,77.6245&outlet_service_type=DEL101").getAsJsonArray("corporates");
        assertEquals(1, near.size());
        assertEquals("Orion Tech Park", near.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(422, code(c.get("corporates?latlng=&outlet_service_type=DEL101")));
        assertEquals(404, code(c.form("POST", "corporates/addresses", "id=99&address_line=Gate+2&locality=Koramangala&address_type=2")));
        int point = c.form("POST", "corporates/addresses", "id=1&address_line=Tower+B+lobby&locality=Koramangala&address_type=2")
                .getAsJsonObject("address").get("id").getAsInt();
        assertEquals(404, code(c.call("DELETE", "customer/addresses/" + point, null, null)));
        assertEquals(2, c.get("corporates/1/addresses?outlet_service_type=DEL101").getAsJsonArray("addresses").size());

        c.signIn("9300000003");
        c.cart("36-163-1011", "1");
        assertEquals(200, code(c.form("PUT", "cart", "outlet_id=36&outlet_service_type=Delivery&address_id=" + point)));
    }
}
