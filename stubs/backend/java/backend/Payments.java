package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static backend.Backend.Auth.CUSTOMER;
import static backend.Backend.Auth.DEVICE;
import static backend.Backend.Auth.NONE;
import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Backend.with;

/**
 * Stands in for the payment server's saved-card checksum routes and for the card gateway's
 * saved-card service: the payment server signs a customer's own requests (HMAC of the request's
 * fields with the merchant key), and the gateway checks that checksum before it saves, lists or
 * deletes that customer's cards. A card is saved only here, at the gateway (as after a payment on
 * another device); no payment is ever made.
 */
class Payments {

    private final Backend backend;
    private final byte[] merchantKey = new byte[32];
    private final Map<String, List<JsonObject>> cards = new LinkedHashMap<>();
    private int nextCardId = 9001;

    Payments(Backend backend) {
        this.backend = backend;
        new SecureRandom().nextBytes(merchantKey);
    }

    private String checksum(String fields) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(merchantKey, "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(fields.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The payment server signs only for the signed-in customer. */
    private static boolean own(Backend.Req req, String custId) {
        return String.valueOf(req.session.customerId).equals(custId);
    }

    private static JsonObject gatewayFailure(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("STATUS", "FAILURE");
        o.addProperty("ErrorMsg", message);
        return o;
    }

    void routes() {
        backend.route("GET", "paytm_pg/saved_cards_checksum", CUSTOMER, req -> own(req, req.param("custId"))
                ? with(ok(), "checksum", checksum(req.param("custId"))) : fail(403, "Not your cards"));
        backend.route("POST", "paytm_pg/delete_card", CUSTOMER, req -> own(req, req.param("CUST_ID"))
                ? with(ok(), "checksum", checksum(req.param("CUST_ID") + "|" + req.param("id"))) : fail(403, "Not your card"));
        backend.route("POST", "oltp/HANDLER_INTERNAL/SAVE_CARD_INFO", NONE, req -> {
            String custId = req.param("CUST_ID", ""), number = req.param("CARD_NUMBER", "").replaceAll("\\D", "");
            if (!checksum(custId).equals(req.param("CHECKSUMHASH"))) return gatewayFailure("Checksum mismatch");
            if (number.length() < 12) return gatewayFailure("Invalid card number");
            JsonObject card = new JsonObject();
            card.addProperty("cardId", nextCardId++);
            card.addProperty("cardNumber", number.substring(0, 6) + "XXXXXX" + number.substring(number.length() - 4));
            card.addProperty("cardScheme", number.startsWith("4") ? "VISA" : number.startsWith("5") ? "MASTER" : number.startsWith("3") ? "AMEX" : "RUPAY");
            cards.computeIfAbsent(custId, k -> new ArrayList<>()).add(card);
            JsonObject o = new JsonObject();
            o.addProperty("STATUS", "SUCCESS");
            o.add("cardId", card.get("cardId"));
            return o;
        });
        // the gateway makes no card token for a payment: every card, new or saved, is declined
        backend.route("POST", "oltp/HANDLER_INTERNAL/CARD_TOKEN_GENERATOR", NONE, req -> gatewayFailure("Card declined: no payment can be made here"));
        // net banking's bill is declined, with the (empty) bill that the app reads before the meta
        backend.route("POST", "paytm_pg/netbanking_payment", DEVICE, req -> with(backend.orders.declined(req), "bill", new JsonObject()));
        backend.route("GET", "savedcardservice/savedcardOpenAPIService/get/savedcard/custId/mId/checkSum/([^/]+)/([^/]+)/([^/]+)", NONE, req -> {
            JsonObject o = new JsonObject();
            boolean valid = checksum(req.group(1)).equals(req.group(3));
            o.addProperty("httpCode", valid ? "200" : "401");
            if (!valid) o.addProperty("errorMessage", "Checksum mismatch");
            else o.add("response", Backend.toJson(cards.getOrDefault(req.group(1), new ArrayList<>())));
            return o;
        });
        backend.route("POST", "oltp/HANDLER_INTERNAL/DELETE_SAVED_CARD", NONE, req -> {
            JsonObject data = JsonParser.parseString(req.param("JsonData", "{}")).getAsJsonObject();
            String custId = data.has("custId") ? data.get("custId").getAsString() : "", cardId = data.has("cardId") ? data.get("cardId").getAsString() : "";
            if (!data.has("checksum") || !checksum(custId + "|" + cardId).equals(data.get("checksum").getAsString())) return gatewayFailure("Checksum mismatch");
            if (!cards.getOrDefault(custId, new ArrayList<>()).removeIf(c -> c.get("cardId").getAsString().equals(cardId))) return gatewayFailure("No such saved card");
            JsonObject o = new JsonObject();
            o.addProperty("STATUS", "SUCCESS");
            return o;
        });
        checkRoutes();
    }

    /**
     * The payment server's checks before a payment: PayPal's linking check (a customer here is neither
     * linked nor eligible, so the PayPal flow asks to link, which is refused) and the UPI id check (by
     * the id's form, name@handle). Every other online payment call is declined (Orders.declined).
     */
    private void checkRoutes() {
        backend.route("POST", "payment_accounts/client", DEVICE, req -> {
            JsonObject payload = req.body.has("payload") ? req.body.getAsJsonObject("payload") : new JsonObject();
            if (!"check_linking".equals(req.param("request_type")) || !optionCode(payload.has("payment_option_id")
                    ? payload.get("payment_option_id").getAsString() : "").startsWith("PAYPAL")) return backend.orders.declined(req);
            JsonObject o = new JsonObject();
            o.addProperty("linked", false);
            o.addProperty("eligible", false);
            o.addProperty("message", Orders.PAYMENT_DECLINED);
            o.add("data", new JsonObject());
            return o;
        });
        // linking PayPal is refused (the app reads the redirect and token keys before the meta)
        backend.route("POST", "paypal_automatic_payment/link_account", DEVICE, req -> with(with(backend.orders.declined(req), "redirect_url", ""), "ba_token_id", ""));
        backend.route("POST", "axis/pre_validate_VPA", DEVICE, req -> req.param("customerVpa", "").matches("[A-Za-z0-9._-]{2,256}@[A-Za-z]{2,64}")
                ? ok("Valid UPI ID") : fail(422, "Please enter a valid UPI ID"));
    }

    /** The code of the outlet's payment option with this id (catalog.json), or "". */
    private String optionCode(String id) {
        for (JsonElement e : backend.catalog.data.getAsJsonArray("payment_options")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject().get("code").getAsString();
        }
        return "";
    }
}
