package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/** Sends requests to a started Backend the way the app does (form or JSON bodies, Bearer or raw token). */
class Client {
    final Backend backend = Backend.start(0);
    private final HttpClient http = HttpClient.newHttpClient();
    String token = "";
    int lastStatus;

    JsonObject call(String method, String path, String contentType, String body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(backend.baseUrl() + path))
                .header("Authorization", "Bearer " + token)
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (contentType != null) request.header("Content-Type", contentType);
        HttpResponse<String> response = http.send(request.build(), HttpResponse.BodyHandlers.ofString());
        lastStatus = response.statusCode();
        return JsonParser.parseString(response.body()).getAsJsonObject();
    }

    JsonObject get(String path) throws Exception {
        return call("GET", path, null, null);
    }

    JsonObject form(String method, String path, String body) throws Exception {
        return call(method, path, "application/x-www-form-urlencoded", body);
    }

    JsonObject json(String method, String path, String body) throws Exception {
        return call(method, path, "application/json", body);
    }

    static int code(JsonObject reply) {
        return reply.getAsJsonObject("meta").get("code").getAsInt();
    }

    /** Registers a device, signs up and signs in by OTP; leaves the customer token in use. */
    String signIn(String phone) throws Exception {
        token = get("device/register?platform=android&device_id=dev-" + phone).get("unsigned_auth_token").getAsString();
        json("POST", "customers/sign_up", "{\"phone_no\":\"" + phone + "\",\"name\":\"Asha\",\"email\":\"a@example.com\",\"password\":\"secret1\"}");
        JsonObject r = json("POST", "customers/sign_in", "{\"phone_no\":\"" + phone + "\",\"otp\":\"" + backend.lastOtp(phone) + "\",\"login_method\":\"otp\"}");
        token = r.get("auth_token").getAsString();
        return token;
    }

    /** Adds an address by locality and returns its id. */
    int address(String locality) throws Exception {
        return form("POST", "customer/addresses", "address_line=12+Main+Road&locality=" + locality + "&address_type=1")
                .getAsJsonObject("address").get("id").getAsInt();
    }

    /** Replaces the cart the way the app posts it: a form field holding the items JSON. */
    JsonObject cart(String... idAndQuantity) throws Exception {
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < idAndQuantity.length; i += 2) {
            if (items.length() > 0) items.append(',');
            items.append("{\"id\":\"").append(idAndQuantity[i]).append("\",\"quantity\":\"").append(idAndQuantity[i + 1]).append("\"}");
        }
        return form("POST", "cart?tip_amount=0", "cart_items=" + java.net.URLEncoder.encode("{\"items\":[" + items + "]}", "UTF-8"));
    }
}
