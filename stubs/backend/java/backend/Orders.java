package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.Auth.CUSTOMER;
import static backend.Backend.Auth.DEVICE;
import static backend.Backend.Auth.NONE;
import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Backend.with;

/**
 * Stands in for the backend's order service and the payment server's checkout: cash-on-delivery
 * checkout turns the cart into an order (online payment routes answer declined), order summary,
 * live status moving placed (or preordered) -> prepared -> dispatched -> delivered one step per
 * minute of the server clock, tracking, history, cancel, repeat, feedback, delivery confirmation,
 * the customer's transactional summary, recommendations and the credits history.
 */
class Orders {

    static final long STEP = 60_000;
    /** The answer of every online payment call: the gateways, wallets, UPI and pay-later services are not available here. */
    static final String PAYMENT_DECLINED = "Online payment is not available; please choose cash on delivery";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] STEPS = {"placed", "prepared", "dispatched", "delivered"};

    static final class Order {
        int id, customerId, outletId, creditsUsed;
        String transactionId, trackingId, serviceType, remark;
        long placedAt, orderTime, cancelledAt, confirmedAt;
        JsonObject address, bill;
        Double foodRating;
        Boolean deliveryConfirmed;
    }

    private final Backend backend;
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final Map<Integer, List<JsonObject>> creditHistory = new LinkedHashMap<>();
    private int nextId = 5001;

    Orders(Backend backend) {
        this.backend = backend;
    }

    int placedOrders(int customerId) {
        int n = 0;
        for (Order o : orders.values()) if (o.customerId == customerId && o.cancelledAt == 0) n++;
        return n;
    }

    private String time(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), Catalog.ZONE).format(TIME);
    }

    /** The status at this moment and when it began. */
    Object[] status(Order o) {
        long now = backend.now();
        if (o.cancelledAt > 0) return new Object[]{"cancelled", o.cancelledAt};
        long start = o.placedAt;
        if (o.orderTime > 0) {
            start = Math.max(o.placedAt, o.orderTime - 2 * STEP);
            if (now < start) return new Object[]{"preordered", o.placedAt};
        }
        int step = (int) Math.min(STEPS.length - 1, (now - start) / STEP);
        return new Object[]{STEPS[step], start + step * STEP};
    }

    private String statusMessage(Order o, String status) {
        boolean takeAway = o.serviceType.equalsIgnoreCase("Take away");
        switch (status) {
            case "preordered": return "Scheduled for " + time(o.orderTime);
            case "placed": return "We have received your order";
            case "prepared": return "Your food is ready";
            case "dispatched": return takeAway ? "Ready for pickup" : "Your order is on the way";
            case "delivered": return takeAway ? "Picked up" : "Delivered. Enjoy your meal!";
            default: return "Your order was cancelled";
        }
    }

    private Order find(Backend.Req req, String key) {
        for (Order o : orders.values()) {
            if (o.customerId == req.session.customerId
                    && (String.valueOf(o.id).equals(key) || key.equals(o.transactionId) || key.equals(o.trackingId))) return o;
        }
        return null;
    }

    /** The order in the shape the order models read; history adds the PastOrder fields. */
    private JsonObject json(Order o, boolean tracker, boolean history) {
        JsonObject j = new JsonObject();
        for (String k : new String[]{"gross_total", "net_total", "discount", "discount_code", "discount_applied", "no_of_items",
                "round_off", "total_payable", "total_payable_with_credit", "total_payable_without_discount", "applicable_credit",
                "cashback_amount", "subscription_saving", "total_saving", "total_saving_amount", "bill_details", "outlet_service_charges"}) {
            j.add(k, o.bill.get(k).deepCopy());
        }
        Object[] status = status(o);
        j.addProperty("id", o.id);
        j.addProperty("tracking_id", o.trackingId);
        j.addProperty("transaction_id", o.transactionId);
        j.addProperty("encrypted_tracking_id", o.trackingId);
        j.addProperty("order_time", o.orderTime > 0 ? time(o.orderTime) : "");
        j.addProperty("placed_at", o.placedAt / 1000);
        j.addProperty("created_at", (int) (o.placedAt / 1000));
        j.addProperty("order_service_type", o.serviceType);
        j.addProperty("prebooked", o.orderTime > 0);
        j.addProperty("currency_redeem", o.creditsUsed);
        j.addProperty("remark", o.remark);
        boolean cancellable = status[0].equals("placed") || status[0].equals("preordered");
        // A cash order can be paid online once it can no longer be cancelled, until it is delivered.
        j.addProperty("pay_on_delivery", !cancellable && !status[0].equals("delivered") && !status[0].equals("cancelled"));
        j.addProperty("payment_option", "Cash");
        j.addProperty("is_order_cancellable", cancellable);
        j.addProperty("time_to_cancel", Math.max(0, (o.placedAt + STEP - backend.now()) / 1000f));
        j.addProperty("total_due", o.bill.get("total_payable").getAsInt() - o.creditsUsed);
        if (o.address != null) j.add("customer_address", o.address.deepCopy());
        if (o.deliveryConfirmed != null) {
            JsonObject dc = new JsonObject();
            dc.addProperty("marked_at", o.confirmedAt / 1000);
            dc.addProperty("response", o.deliveryConfirmed ? "yes" : "no");
            j.add("delivery_confirmation", dc);
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : o.bill.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            if (item.has("product_id")) {
                Catalog.Product p = backend.catalog.product(item.get("product_id").getAsInt());
                item.addProperty("veg", p.veg);
            }
            // An order line as the order screens read it: item_cost the size's own price, cost that times the quantity,
            // each customization's item_cost its price for one (the screens add them on top); the cart's line has both in.
            JsonArray customizations = item.getAsJsonArray("customizations");
            if (customizations != null && customizations.size() > 0) {
                int size = item.get("item_cost").getAsInt();
                for (JsonElement c : customizations) {
                    c.getAsJsonObject().addProperty("item_cost", c.getAsJsonObject().get("unit_cost").getAsInt());
                    size -= c.getAsJsonObject().get("unit_cost").getAsInt();
                }
                item.addProperty("item_cost", size);
                item.addProperty("cost", size * item.get("quantity").getAsInt());
            }
            items.add(item);
        }
        j.add("items", items);
        if (history) {
            JsonObject hs = new JsonObject();
            hs.addProperty("status", (String) status[0]);
            hs.addProperty("updated_at", String.valueOf((Long) status[1] / 1000));
            j.add("status", hs);
            if (status[0].equals("delivered")) j.addProperty("delivery_time", (Long) status[1] / 1000);
            if (o.foodRating != null) j.addProperty("food_rating_feedback", o.foodRating.intValue());
            j.addProperty("running_order", !status[0].equals("delivered") && !status[0].equals("cancelled"));
            j.addProperty("allowed_to_repeat", true);
            j.addProperty("feedback_received", o.foodRating != null);
        } else {
            JsonObject s = new JsonObject();
            s.addProperty("status", (String) status[0]);
            s.addProperty("message", statusMessage(o, (String) status[0]));
            s.addProperty("updated_at", String.valueOf((Long) status[1] / 1000));
            j.add("status", s);
        }
        if (tracker) j.add("allowed_payment_methods", new JsonArray());
        return j;
    }

    // ---------------------------------------------------------------- checkout

    private JsonObject checkout(Backend.Req req) {
        String mode = req.param("payment_mode", "Cash");
        if (!mode.equalsIgnoreCase("Cash")) return fail(402, "Payment declined");
        Accounts.Customer c = backend.accounts.customer(req);
        Carts.Cart cart = backend.carts.cart(req);
        Carts.Bill bill = backend.carts.price(cart, c, "cash");
        if (bill.items.isEmpty()) return fail(422, "Your cart is empty");
        if (bill.hasUnavailable) return fail(422, "Some items in your cart are no longer available");
        if (bill.json.has("message")) return fail(422, bill.json.get("message").getAsString());
        Catalog.Outlet outlet = backend.catalog.outlet(cart.outletId);
        if (req.param("outlet_service_type") != null) cart.serviceType = req.param("outlet_service_type");
        boolean delivery = !cart.serviceType.equalsIgnoreCase("Take away");
        boolean onlyPass = bill.passInCart && bill.items.size() == 1;
        if (!onlyPass && bill.subtotal < outlet.minimumOrder) return fail(422, "Minimum order value is " + outlet.minimumOrder);
        if (cart.orderTime == 0 && !backend.catalog.open(outlet)) return fail(422, "The outlet is closed now; schedule your order for later");
        if (cart.orderTime > 0 && cart.orderTime < backend.now()) return fail(422, "The scheduled time has passed");
        JsonObject address = null;
        int addressId = req.intParam("address_id", cart.addressId);
        if (delivery && !onlyPass) {
            address = backend.accounts.address(c, addressId);
            if (address == null) return fail(422, "Choose a delivery address");
            if (!outlet.serves(address.get("lat").getAsDouble(), address.get("lon").getAsDouble())) {
                return fail(422, "This address is outside the delivery area");
            }
        }
        Order o = new Order();
        o.id = nextId++;
        o.customerId = c.id;
        o.outletId = outlet.id;
        o.transactionId = "TXN" + o.id + Long.toString(backend.now() % 100000, 36).toUpperCase();
        o.trackingId = "TRK" + o.id;
        o.serviceType = cart.serviceType;
        o.remark = req.param("remark", "");
        o.placedAt = backend.now();
        o.orderTime = cart.orderTime;
        o.address = address;
        o.bill = bill.json;
        if ("true".equalsIgnoreCase(req.param("currencyRedeem"))) {
            o.creditsUsed = bill.credit;
            c.credits -= bill.credit;
            creditHistory(c.id, -bill.credit, "Used on order " + o.trackingId);
        }
        Accounts.PassHolding active = c.activePass(backend.now());
        if (active != null) {
            active.ordersLeft--;
            active.moneySaved += bill.savings;
        }
        if (bill.passBought != null) {
            Accounts.PassHolding h = new Accounts.PassHolding();
            h.passId = bill.passBought.get("id").getAsInt();
            h.expiresAt = backend.now() + bill.passBought.get("validity").getAsInt() * Accounts.DAY;
            h.ordersLeft = bill.passBought.get("order_count").getAsInt();
            c.passes.add(h);
        }
        orders.put(o.id, o);
        backend.carts.clear(req);
        return with(ok("Order placed"), "order", json(o, false, false));
    }

    /** The last online payment of a placed cash order: the order's id and the amount due that it would charge. */
    int[] lastCashOrderPayment;

    /**
     * An online payment call: declined. One that pays a placed cash order names it by cash_order_id (a field, or in
     * the payload), and must name one of the customer's own orders.
     */
    JsonObject declined(Backend.Req req) {
        JsonObject payload = req.body.has("payload") && req.body.get("payload").isJsonObject() ? req.body.getAsJsonObject("payload") : req.body;
        String id = payload.has("cash_order_id") ? payload.get("cash_order_id").getAsString() : req.param("cash_order_id", "");
        if (id.isEmpty()) return fail(402, PAYMENT_DECLINED);
        Order o = find(req, id);
        if (o == null) return fail(404, "Order not found");
        lastCashOrderPayment = new int[]{o.id, json(o, false, false).get("total_due").getAsInt()};
        return fail(402, "Online payment is not available; the order stays cash on delivery");
    }

    private void creditHistory(int customerId, int amount, String reason) {
        JsonObject h = new JsonObject();
        List<JsonObject> list = creditHistory.computeIfAbsent(customerId, k -> new ArrayList<>());
        h.addProperty("id", list.size() + 1);
        h.addProperty("amount", Math.abs(amount));
        h.addProperty("transaction_type", amount < 0 ? "debit" : "credit");
        h.addProperty("reason", reason);
        h.addProperty("remark", "");
        h.addProperty("created_at", time(backend.now()));
        list.add(0, h);
    }

    private JsonObject summary(Backend.Req req) {
        Accounts.Customer c = backend.accounts.customer(req);
        JsonObject details = new JsonObject();
        Order running = null, latest = null;
        int runningCount = 0;
        for (Order o : orders.values()) {
            if (c == null || o.customerId != c.id) continue;
            String s = (String) status(o)[0];
            if (!s.equals("delivered") && !s.equals("cancelled")) {
                runningCount++;
                running = o;
            }
            if (s.equals("delivered")) latest = o;
        }
        if (running != null) {
            JsonObject r = new JsonObject();
            r.addProperty("multiple", runningCount > 1);
            r.add("order", json(running, true, false));
            details.add("running_orders", r);
        }
        if (latest != null) {
            JsonObject l = new JsonObject();
            l.addProperty("tracking_id", latest.trackingId);
            l.addProperty("feedback_given", latest.foodRating != null);
            details.add("latest_order", l);
        }
        JsonArray passes = new JsonArray();
        if (c != null) {
            for (Accounts.PassHolding h : c.passes) {
                if (h.expiresAt <= backend.now()) continue;
                JsonObject p = backend.catalog.pass(h.passId).deepCopy();
                p.addProperty("orders_left", h.ordersLeft);
                p.addProperty("expiry", time(h.expiresAt));
                p.addProperty("expired", false);
                passes.add(p);
            }
        }
        details.add("subscription", passes);
        int placed = c == null ? 0 : placedOrders(c.id);
        details.addProperty("new_customer", placed == 0);
        long last = 0;
        for (Order o : orders.values()) if (c != null && o.customerId == c.id) last = Math.max(last, o.placedAt);
        details.addProperty("last_order_number_of_days", last == 0 ? 0 : (int) ((backend.now() - last) / Accounts.DAY));
        details.addProperty("eatclub_trial_expired", c != null && !c.passes.isEmpty() && passes.size() == 0);
        return with(ok(), "transactional_details", details);
    }

    private JsonObject recommended(Backend.Req req) {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (Catalog.Product p : new ArrayList<>(productsInCatalog())) counts.put(p.id, 0);
        for (Order o : orders.values()) {
            if (req.session.customerId != 0 && o.customerId != req.session.customerId) continue;
            for (JsonElement e : o.bill.getAsJsonArray("items")) {
                JsonObject i = e.getAsJsonObject();
                if (i.has("product_id") && !i.get("pass").getAsBoolean()) counts.merge(i.get("product_id").getAsInt(), i.get("quantity").getAsInt(), Integer::sum);
            }
        }
        List<Integer> ids = new ArrayList<>(counts.keySet());
        ids.removeIf(id -> backend.catalog.product(id).subscription);
        ids.sort((a, b) -> counts.get(b) - counts.get(a));
        JsonObject reply = with(ok(), "product_ids", ids);
        Map<Integer, List<Integer>> byBrand = new LinkedHashMap<>();
        for (int id : ids) byBrand.computeIfAbsent(backend.catalog.product(id).brandId, k -> new ArrayList<>()).add(id);
        byBrand.forEach((brand, list) -> reply.add(String.valueOf(brand), Backend.toJson(list)));
        return reply;
    }

    private List<Catalog.Product> productsInCatalog() {
        List<Catalog.Product> list = new ArrayList<>();
        for (Map.Entry<String, JsonElement> m : backend.catalog.data.getAsJsonObject("menus").entrySet()) {
            for (JsonElement e : m.getValue().getAsJsonObject().getAsJsonArray("products")) {
                list.add(backend.catalog.product(e.getAsJsonObject().get("id").getAsInt()));
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- routes

    void routes() {
        backend.route("POST", "order/checkout", CUSTOMER, this::checkout);
        backend.route("GET", "orders/summary/([^/]+)", CUSTOMER, req -> {
            Order o = find(req, req.group(1));
            if (o == null) return fail(404, "Order not found");
            JsonArray list = new JsonArray();
            list.add(json(o, false, false));
            return with(ok(), "orders", list);
        });
        backend.route("GET", "orders/([^/]+)/track", CUSTOMER, req -> {
            Order o = find(req, req.group(1));
            if (o == null) return fail(404, "Order not found");
            JsonArray list = new JsonArray();
            list.add(json(o, true, false));
            return with(ok(), "order_trackers", list);
        });
        backend.route("GET", "orders", CUSTOMER, req -> {
            List<Order> mine = new ArrayList<>();
            for (Order o : orders.values()) if (o.customerId == req.session.customerId) mine.add(0, o);
            int page = Math.max(1, req.intParam("page", 1)), size = 10;
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) list.add(json(mine.get(i), false, true));
            return with(ok(), "orders", list);
        });
        backend.route("PUT", "orders/([^/]+)/cancel", CUSTOMER, req -> {
            Order o = find(req, req.group(1));
            if (o == null) return fail(404, "Order not found");
            String s = (String) status(o)[0];
            if (!s.equals("placed") && !s.equals("preordered")) return fail(422, "This order can no longer be cancelled");
            o.cancelledAt = backend.now();
            if (o.creditsUsed > 0) {
                backend.accounts.customerById(o.customerId).credits += o.creditsUsed;
                creditHistory(o.customerId, o.creditsUsed, "Refund for cancelled order " + o.trackingId);
            }
            return ok("Order cancelled");
        });
        backend.route("POST", "orders/(\\d+)/repeat", CUSTOMER, req -> {
            Order o = find(req, req.group(1));
            if (o == null) return fail(404, "Order not found");
            Carts.Cart cart = backend.carts.cart(req);
            cart.lines.clear();
            cart.coupon = null;
            cart.outletId = o.outletId;
            for (JsonElement e : o.bill.getAsJsonArray("items")) {
                JsonObject i = e.getAsJsonObject();
                if (!i.get("type").getAsString().equals("MenuItem") || i.get("pass").getAsBoolean()) continue;
                Carts.Line line = new Carts.Line();
                line.id = i.get("id").getAsString();
                line.quantity = i.get("quantity").getAsInt();
                cart.lines.add(line);
            }
            return backend.carts.reply(req, 200, "Your previous order is in the cart");
        });
        backend.route("POST", "orders/([^/]+)/feedback", CUSTOMER, req -> {
            Order o = find(req, req.group(1));
            if (o == null) return fail(404, "Order not found");
            if (!status(o)[0].equals("delivered")) return fail(422, "Feedback can be given once the order is delivered");
            if (o.foodRating != null) return fail(422, "Feedback was already given for this order");
            double rating = Double.parseDouble(req.param("food_rating", "0"));
            if (rating < 1 || rating > 5) return fail(422, "Rate the food from 1 to 5");
            o.foodRating = rating;
            return ok("Thanks for your feedback");
        });
        backend.route("POST", "orders/([^/]+)/delivered", CUSTOMER, req -> {
            Order o = find(req, req.group(1));
            if (o == null) return fail(404, "Order not found");
            String answer = req.param("confirmation", "");
            o.deliveryConfirmed = answer.equalsIgnoreCase("yes") || answer.equalsIgnoreCase("true");
            o.confirmedAt = backend.now();
            return ok(o.deliveryConfirmed ? "Thanks for confirming" : "Sorry! Our team will call you about the missing items");
        });
        backend.route("GET", "customer/summary", NONE, this::summary);   // asked at start, before the device has a token
        backend.route("GET", "customer/recommended", DEVICE, this::recommended);
        backend.route("GET", "customer/credits", CUSTOMER, req -> with(ok(), "histories",
                new ArrayList<Object>(creditHistory.getOrDefault(req.session.customerId, new ArrayList<>()))));
        backend.route("GET", "customer/wallets", CUSTOMER, req -> with(ok(), "linked_accounts", new JsonArray()));
        // online payment: the gateways, wallets, UPI and pay-later services are not available here
        backend.route("(GET|POST|PUT|DELETE)", "(payment|payment_accounts)/client|order/validate|bill_generator|v2/ola|simpl(/.*)?|epaylater"
                + "|paytm_pg/.*|v2/mobikwik/.*|v3/phone_pe(/.*)?|v2/wallet_linking/.*|wallet_linking/.*|paypal(_automatic_payment)?/.*"
                + "|axis/.*|v2/freecharge/.*|gpay/.*|sodexo/.*|v2/amazon_pay/.*|airtel/client/.*|savedcardservice/.*", DEVICE,
                this::declined);
    }
}
