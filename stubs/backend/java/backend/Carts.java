package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.Backend.Auth.DEVICE;
import static backend.Backend.fail;
import static backend.Backend.meta;
import static backend.Backend.with;

/**
 * Stands in for the backend's cart service: one cart per customer (or per guest device), priced
 * from the data file's menu (size price plus customization prices, times quantity), with the
 * bill lines the app shows: delivery and packing charges (free above a threshold or with a pass),
 * taxes, tip, coupon and bank-offer discounts validated against their rules, credits, and the
 * Foodpass upsell.
 */
class Carts {

    static final class Line {
        String id, remark = "";
        int quantity;
    }

    static final class Cart {
        final String session = UUID.randomUUID().toString();
        int outletId, addressId, tip;
        String serviceType = "Delivery", coupon;
        long orderTime;
        final List<Line> lines = new ArrayList<>();
    }

    /** A priced cart: the cart JSON the app reads plus the figures checkout needs. */
    static final class Bill {
        JsonObject json;
        double subtotal, discount, delivery, packing, taxes, total;
        int payable, credit, savings;
        boolean hasUnavailable, passInCart;
        JsonObject passBought;
        final List<JsonObject> items = new ArrayList<>();
    }

    private final Backend backend;
    private final Map<String, Cart> carts = new HashMap<>();

    Carts(Backend backend) {
        this.backend = backend;
    }

    Cart cart(Backend.Req req) {
        String key = req.session.customerId != 0 ? "c" + req.session.customerId : "d" + req.session.deviceId;
        return carts.computeIfAbsent(key, k -> new Cart());
    }

    void clear(Backend.Req req) {
        carts.remove(req.session.customerId != 0 ? "c" + req.session.customerId : "d" + req.session.deviceId);
    }

    private static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** "₹75" for a whole amount, "₹12.5" otherwise. */
    private static String rupees(double v) {
        return "\u20b9" + (money(v) == Math.rint(v) ? String.valueOf((long) Math.rint(v)) : String.valueOf(money(v)));
    }

    private static JsonObject charge(String name, String code, double amount, double gross, String type, String message) {
        JsonObject c = new JsonObject();
        c.addProperty("name", name);
        c.addProperty("code", code);
        c.addProperty("amount", money(amount));
        c.addProperty("amount_with_credit", money(amount));
        c.addProperty("gross_amount", money(gross));
        c.addProperty("type", type);
        c.addProperty("message", message);
        c.add("sub_charges", new JsonArray());
        return c;
    }

    // ---------------------------------------------------------------- coupons

    /** The coupon or bank offer with this code, or null. */
    JsonObject coupon(String code) {
        for (String list : new String[]{"coupons", "bank_offers"}) {
            for (JsonElement e : backend.catalog.data.getAsJsonArray(list)) {
                if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code.trim())) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Why the coupon can't apply to these items, or null when it can. */
    String couponProblem(JsonObject coupon, Bill bill, Accounts.Customer c, String paymentOption) {
        if (coupon.has("first_order_only") && coupon.get("first_order_only").getAsBoolean()
                && (c == null || backend.orders.placedOrders(c.id) > 0)) {
            return "This coupon is only for your first order";
        }
        if (coupon.has("payment_option_code") && !coupon.get("payment_option_code").getAsString().equalsIgnoreCase(paymentOption)) {
            return "This offer needs payment by " + coupon.get("payment_option_code").getAsString();
        }
        double base = couponBase(coupon, bill);
        if (base <= 0) return "No items in your cart qualify for this coupon";
        int min = coupon.get("min_order").getAsInt();
        if (bill.subtotal < min) return "Add items worth " + money(min - bill.subtotal) + " more to use this coupon";
        return null;
    }

    private double couponBase(JsonObject coupon, Bill bill) {
        double base = 0;
        for (JsonObject item : bill.items) {
            if (item.get("pass").getAsBoolean()) continue;
            if (!coupon.has("category_id") || item.get("category_id").getAsInt() == coupon.get("category_id").getAsInt()) {
                base += item.get("cost").getAsInt();
            }
        }
        return base;
    }

    double couponDiscount(JsonObject coupon, Bill bill) {
        double base = couponBase(coupon, bill);
        double value = coupon.get("value").getAsDouble();
        double d = coupon.get("type").getAsString().equals("percent") ? base * value / 100 : value;
        if (coupon.has("max_discount")) d = Math.min(d, coupon.get("max_discount").getAsDouble());
        return money(Math.min(d, base));
    }

    // ---------------------------------------------------------------- pricing

    Bill price(Cart cart, Accounts.Customer c, String paymentOption) {
        Bill bill = new Bill();
        Catalog catalog = backend.catalog;
        JsonObject charges = catalog.data.getAsJsonObject("charges");
        long now = backend.now();
        JsonArray items = new JsonArray(), unavailable = new JsonArray();
        int count = 0;
        for (Line line : new ArrayList<>(cart.lines)) {
            JsonObject item = priceLine(cart, line);
            if (item == null) {
                // reported once in cart_change_error, then dropped from the cart
                cart.lines.remove(line);
                bill.hasUnavailable = true;
                JsonObject u = new JsonObject();
                u.addProperty("id", line.id);
                unavailable.add(u);
                continue;
            }
            bill.subtotal += item.get("cost").getAsInt();
            count += line.quantity;
            if (item.get("pass").getAsBoolean()) {
                bill.passInCart = true;
                bill.passBought = catalog.passBySize(item.get("pricable_id").getAsInt());
            }
            bill.items.add(item);
            items.add(item);
        }
        Accounts.PassHolding pass = c == null ? null : c.activePass(now);
        boolean member = pass != null || bill.passInCart;
        boolean delivery = !cart.serviceType.equalsIgnoreCase("Take away");
        double deliveryGross = delivery ? charges.get("delivery").getAsDouble() : 0;
        double packingGross = charges.get("packing").getAsDouble();
        boolean freeAbove = bill.subtotal >= charges.get("free_delivery_above").getAsDouble();
        bill.delivery = member || freeAbove ? 0 : deliveryGross;
        bill.packing = member ? 0 : packingGross;
        if (cart.lines.isEmpty() || bill.items.isEmpty()) bill.delivery = bill.packing = 0;

        String couponMessage = null;
        if (cart.coupon != null) {
            JsonObject coupon = coupon(cart.coupon);
            String problem = coupon == null ? "Coupon no longer exists" : couponProblem(coupon, bill, c, paymentOption == null
                    ? (coupon.has("payment_option_code") ? coupon.get("payment_option_code").getAsString() : "") : paymentOption);
            if (problem != null) {
                couponMessage = "Coupon " + cart.coupon + " was removed: " + problem;
                cart.coupon = null;
            } else {
                bill.discount = couponDiscount(coupon, bill);
                JsonObject line = new JsonObject();
                line.addProperty("id", "coupon-" + cart.coupon);
                line.addProperty("type", "CouponCode");
                line.addProperty("name", "Coupon code " + cart.coupon);
                line.addProperty("cost", (int) -Math.round(bill.discount));
                line.addProperty("item_cost", 0);
                line.addProperty("quantity", 0);
                line.addProperty("brand_id", 0);
                line.addProperty("pricable_id", 0);
                line.add("customizations", new JsonArray());
                items.add(line);
            }
        }
        double taxable = bill.subtotal - bill.discount + bill.packing;
        JsonArray taxLines = new JsonArray();
        for (JsonElement e : charges.getAsJsonArray("taxes")) {
            JsonObject t = e.getAsJsonObject();
            double amount = money(taxable * t.get("rate").getAsDouble() / 100);
            bill.taxes += amount;
            taxLines.add(charge(t.get("name").getAsString(), t.get("code").getAsString(), amount, amount, "", ""));
        }
        bill.total = money(bill.subtotal - bill.discount + bill.delivery + bill.packing + bill.taxes + cart.tip);
        bill.payable = (int) Math.round(bill.total);
        bill.credit = c == null ? 0 : Math.min(c.credits, bill.payable / 10);
        double freeDelivery = deliveryGross - bill.delivery, freePacking = packingGross - bill.packing;
        bill.savings = (int) Math.round(freeDelivery + freePacking + bill.discount);

        JsonArray billDetails = new JsonArray(), serviceCharges = new JsonArray(), savings = new JsonArray();
        billDetails.add(charge("Item Total", "ITEMS", bill.subtotal, bill.subtotal, "", ""));
        String memberMessage = member ? "FREE for Foodpass members" : freeAbove && delivery ? "FREE above " + charges.get("free_delivery_above").getAsInt() : "";
        if (delivery) billDetails.add(charge("Delivery Charges", "Delivery Fee", bill.delivery, deliveryGross, "", memberMessage));
        billDetails.add(charge("Packing Charges", "LN101", bill.packing, packingGross, "", member ? memberMessage : ""));
        if (bill.discount > 0) {
            JsonObject discounts = charge("Discounts", "", -bill.discount, -bill.discount, "Coupon", "");
            discounts.getAsJsonArray("sub_charges").add(charge(cart.coupon, cart.coupon, -bill.discount, -bill.discount, "Coupon", ""));
            billDetails.add(discounts);
        }
        JsonObject credits = charge("Credits", "", 0, 0, "CREDIT", c == null ? "" : bill.credit + " credits can be used on this order");
        credits.addProperty("amount_with_credit", bill.credit);   // shown (as "-₹50") only with credits ticked
        billDetails.add(credits);
        JsonObject tipsAndTaxes = charge("Tips and Taxes", "", bill.taxes + cart.tip, bill.taxes + cart.tip, "", "");
        for (JsonElement t : taxLines) tipsAndTaxes.getAsJsonArray("sub_charges").add(t.deepCopy());
        if (cart.tip > 0) tipsAndTaxes.getAsJsonArray("sub_charges").add(charge("Tip", "TIP", cart.tip, cart.tip, "", "Thank you!"));
        billDetails.add(tipsAndTaxes);
        for (JsonElement t : taxLines) serviceCharges.add(t);
        serviceCharges.add(charge(bill.packing == 0 && member ? "Free Packaging with Foodpass" : "Packing Charges", "LN101", bill.packing, packingGross, "", ""));
        if (delivery) serviceCharges.add(charge(bill.delivery == 0 ? "Free Delivery" : "Delivery Charges", "Delivery Fee", bill.delivery, deliveryGross, "", ""));
        if (freeDelivery > 0) savings.add(charge("Free Delivery", "", freeDelivery, freeDelivery, "", ""));
        if (freePacking > 0) savings.add(charge("Free Packaging", "", freePacking, freePacking, "", ""));
        if (bill.discount > 0) savings.add(charge("Coupon Discount", "", bill.discount, bill.discount, "Coupon", ""));

        JsonArray upgrades = new JsonArray();
        if (!member && c != null && !bill.items.isEmpty()) {
            for (JsonElement e : catalog.data.getAsJsonArray("passes")) {
                JsonObject p = e.getAsJsonObject(), u = new JsonObject();
                int save = (int) Math.round(bill.delivery + bill.packing);
                if (save <= 0) continue;
                u.addProperty("id", p.get("id").getAsInt());
                u.addProperty("product_id", p.get("product_id").getAsInt());
                u.addProperty("product_size_id", p.get("product_size_id").getAsInt());
                u.addProperty("discount", save);
                u.addProperty("discount_text", "Save " + save + " on this order with " + p.get("label").getAsString());
                upgrades.add(u);
            }
        }
        JsonArray applied = new JsonArray();
        if (cart.coupon != null) {
            JsonObject a = new JsonObject();
            a.addProperty("code", cart.coupon);
            a.addProperty("description", coupon(cart.coupon).get("description").getAsString());
            a.addProperty("discount", bill.discount);
            a.addProperty("discount_text", "You saved " + rupees(bill.discount));
            a.addProperty("is_applicable", true);
            applied.add(a);
        }
        JsonObject changeError = new JsonObject();
        changeError.add("unavailable_items", unavailable);

        JsonObject json = new JsonObject();
        json.addProperty("id", cart.session);
        json.addProperty("cart_session", cart.session);
        json.add("items", items);
        json.addProperty("no_of_items", count);
        json.addProperty("gross_total", (int) Math.round(bill.subtotal));
        json.addProperty("net_total", money(bill.subtotal - bill.discount));
        json.addProperty("discount", bill.discount == 0 ? 0 : -bill.discount);
        json.addProperty("discount_code", cart.coupon == null ? "" : cart.coupon);
        json.addProperty("discount_applied", cart.coupon != null);
        json.addProperty("round_off", money(bill.payable - bill.total));
        json.addProperty("total_payable", bill.payable);
        json.addProperty("total_payable_with_credit", bill.payable - bill.credit);
        json.addProperty("total_payable_without_discount", (int) Math.round(bill.total + bill.discount));
        json.addProperty("applicable_credit", bill.credit);
        json.addProperty("allowed_cashback", bill.credit);
        json.addProperty("cashback_amount", 0);
        json.addProperty("subscription_saving", member ? money(freeDelivery + freePacking) : 0);
        json.addProperty("total_saving_amount", bill.savings);
        json.add("total_saving", savings);
        json.add("bill_details", billDetails);
        json.add("outlet_service_charges", serviceCharges);
        json.add("coupons", applied);
        json.add("upgrade_subscription_savings", upgrades);
        json.addProperty("subscription_message", member ? "Foodpass benefits applied" : "");
        json.addProperty("cart_updated", bill.hasUnavailable || couponMessage != null);
        json.add("cart_change_error", changeError);
        json.addProperty("currency_applicable_with_coupon", true);
        json.addProperty("outlet_service_type", cart.serviceType);
        json.addProperty("address_id", cart.addressId);
        JsonArray methods = new JsonArray();
        for (JsonElement e : catalog.data.getAsJsonArray("payment_methods")) methods.add(e.getAsJsonObject().get("name").getAsString());
        json.add("payment_methods", methods);
        if (couponMessage != null) json.addProperty("message", couponMessage);
        bill.json = json;
        return bill;
    }

    /** One priced cart line, or null when its id doesn't name something on the outlet's menu. */
    private JsonObject priceLine(Cart cart, Line line) {
        Catalog catalog = backend.catalog;
        String[] parts = line.id.split("-");
        try {
            if (parts.length < 3 || line.quantity <= 0) return null;
            int outletId = Integer.parseInt(parts[0]), menuId = Integer.parseInt(parts[1]), sizeId = Integer.parseInt(parts[2]);
            Catalog.Outlet outlet = catalog.outlet(outletId);
            if (outlet == null || outlet.menuId != menuId || outletId != cart.outletId) return null;
            Integer sizePrice = catalog.price(menuId, "ps", sizeId);
            if (sizePrice == null) return null;
            String[] size = catalog.describe(menuId, "ps", sizeId).split("\\|", 2);
            Catalog.Product product = catalog.product(Integer.parseInt(size[0]));
            List<Integer> allowedTypes = allowedTypes(menuId, sizeId);
            int unit = sizePrice;
            JsonArray customizations = new JsonArray();
            for (int i = 3; i < parts.length; i++) {
                int custId = Integer.parseInt(parts[i]);
                Integer custPrice = catalog.price(menuId, "pc", custId);
                if (custPrice == null) return null;
                String[] cust = catalog.describe(menuId, "pc", custId).split("\\|", 2);
                if (!allowedTypes.contains(Integer.parseInt(cust[0]))) return null;
                unit += custPrice;
                JsonObject cj = new JsonObject();
                cj.addProperty("id", custId);
                cj.addProperty("name", cust[1]);
                cj.addProperty("item_cost", custPrice * line.quantity);
                cj.addProperty("unit_cost", String.valueOf(custPrice));
                cj.addProperty("customization_price", String.valueOf(custPrice));
                cj.addProperty("quantity", 1);
                cj.addProperty("unavailable", "");
                customizations.add(cj);
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", line.id);
            item.addProperty("pricable_id", sizeId);
            item.addProperty("type", "MenuItem");
            item.addProperty("brand_id", outlet.brandId);
            item.addProperty("brand_name", catalog.brandName(outlet.brandId));
            item.addProperty("name", product.name + " [" + size[1] + "]");
            item.addProperty("quantity", line.quantity);
            item.addProperty("remark", line.remark);
            item.addProperty("item_cost", unit);
            item.addProperty("cost", unit * line.quantity);
            item.add("customizations", customizations);
            item.addProperty("unavailable", "false");
            item.addProperty("unavailability_type", "none");
            item.addProperty("category_id", product.categoryId);
            item.addProperty("product_id", product.id);
            item.addProperty("pass", product.subscription);
            return item;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private List<Integer> allowedTypes(int menuId, int sizeId) {
        List<Integer> types = new ArrayList<>();
        JsonObject menu = backend.catalog.data.getAsJsonObject("menus").getAsJsonObject(String.valueOf(menuId));
        for (JsonElement e : menu.getAsJsonArray("product_sizes")) {
            if (e.getAsJsonObject().get("id").getAsInt() == sizeId) {
                e.getAsJsonObject().getAsJsonArray("product_customization_type_ids").forEach(t -> types.add(t.getAsInt()));
            }
        }
        return types;
    }

    JsonObject reply(Backend.Req req, int code, String message) {
        Cart cart = cart(req);
        Bill bill = price(cart, backend.accounts.customer(req), null);
        if (bill.json.has("message") && code == 200) {
            code = 201;
            message = bill.json.get("message").getAsString();
        } else if (bill.hasUnavailable && code == 200) {
            code = 201;
            message = "Some items are no longer available and were left out";
        }
        return with(meta(code, false, message), "cart", bill.json);
    }

    // ---------------------------------------------------------------- routes

    private JsonObject postCart(Backend.Req req) {
        Cart cart = cart(req);
        JsonObject items;
        try {
            String text = req.param("cart_items");
            items = text == null ? req.body : JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail(422, "cart_items is not valid JSON");
        }
        cart.lines.clear();
        if (items.has("items")) {
            for (JsonElement e : items.getAsJsonArray("items")) {
                JsonObject i = e.getAsJsonObject();
                Line line = new Line();
                line.id = i.get("id").getAsString();
                line.quantity = (int) Double.parseDouble(i.get("quantity").getAsString());
                line.remark = i.has("remark") && !i.get("remark").isJsonNull() ? i.get("remark").getAsString() : "";
                if (line.quantity <= 0) continue;
                if (cart.lines.isEmpty()) cart.outletId = Integer.parseInt(line.id.split("-")[0]);
                cart.lines.add(line);
            }
        }
        if (req.param("tip_amount") != null) cart.tip = Math.max(0, req.intParam("tip_amount", 0));
        return reply(req, 200, "Cart updated");
    }

    private JsonObject putCart(Backend.Req req) {
        Cart cart = cart(req);
        if (req.param("outlet_id") != null && !req.param("outlet_id").isEmpty()) {
            int outletId = req.intParam("outlet_id", 0);
            if (backend.catalog.outlet(outletId) == null) return fail(404, "Unknown outlet");
            if (cart.lines.isEmpty()) cart.outletId = outletId;
        }
        if (req.param("outlet_service_type") != null) cart.serviceType = req.param("outlet_service_type");
        int addressId = req.intParam("address_id", 0);
        if (addressId > 0) {
            Accounts.Customer c = backend.accounts.customer(req);
            if (c == null) return fail(403, "Please login to choose an address");
            JsonObject a = backend.accounts.address(c, addressId);
            if (a == null) return fail(404, "Address not found");
            Catalog.Outlet outlet = backend.catalog.outlet(cart.outletId);
            if (outlet != null && !outlet.serves(a.get("lat").getAsDouble(), a.get("lon").getAsDouble())) {
                return fail(422, "This address is outside the delivery area of " + outlet.data.get("name").getAsString());
            }
            cart.addressId = addressId;
        }
        String orderTime = req.param("order_time");
        cart.orderTime = orderTime == null || orderTime.isEmpty() ? 0 : Long.parseLong(orderTime) * 1000;
        return reply(req, 200, "Cart updated");
    }

    private JsonObject applyCoupon(Backend.Req req) {
        Cart cart = cart(req);
        String code = req.param("code", "").trim();
        JsonObject coupon = coupon(code);
        if (coupon == null) return fail(404, "Invalid coupon code");
        Accounts.Customer c = backend.accounts.customer(req);
        Bill bill = price(cart, c, null);
        String option = optionCode(req.param("payment_option_id"));
        String problem = couponProblem(coupon, bill, c, option);
        if (problem != null) return fail(422, problem);
        cart.coupon = coupon.get("code").getAsString();
        return reply(req, 200, "Coupon " + cart.coupon + " applied");
    }

    private String optionCode(String optionId) {
        for (JsonElement e : backend.catalog.data.getAsJsonArray("payment_options")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(optionId)) return e.getAsJsonObject().get("code").getAsString();
        }
        return "";
    }

    private JsonObject couponList(Backend.Req req) {
        Accounts.Customer c = backend.accounts.customer(req);
        Bill bill = price(cart(req), c, null);
        JsonObject reply = Backend.ok();
        for (String list : new String[]{"coupons", "bank_offers"}) {
            JsonArray out = new JsonArray();
            for (JsonElement e : backend.catalog.data.getAsJsonArray(list)) {
                JsonObject coupon = e.getAsJsonObject(), o = new JsonObject();
                String option = coupon.has("payment_option_code") ? coupon.get("payment_option_code").getAsString() : "";
                String problem = couponProblem(coupon, bill, c, option);
                o.addProperty("code", coupon.get("code").getAsString());
                if (coupon.has("name")) o.addProperty("name", coupon.get("name").getAsString());
                o.addProperty("description", coupon.get("description").getAsString());
                o.addProperty("discount", problem == null ? couponDiscount(coupon, bill) : 0);
                o.addProperty("discount_text", problem == null ? "You save " + rupees(couponDiscount(coupon, bill)) : "");
                o.addProperty("extra_amount_text", problem == null ? "" : problem);
                o.addProperty("is_applicable", problem == null);
                o.addProperty("payment_option_code", option);
                out.add(o);
            }
            reply.add(list, out);
        }
        return reply;
    }

    private JsonObject addPass(Backend.Req req) {
        Cart cart = cart(req);
        Accounts.Customer c = backend.accounts.customer(req);
        if (c != null && c.activePass(backend.now()) != null) return fail(422, "You already have an active Foodpass");
        String passId = req.param("pass_id", "");
        String[] parts = passId.split("-");
        if (parts.length < 3 || backend.catalog.passBySize(Integer.parseInt(parts[2])) == null) return fail(404, "Unknown pass");
        cart.lines.removeIf(l -> {
            String[] p = l.id.split("-");
            return p.length >= 3 && backend.catalog.passBySize(Integer.parseInt(p[2])) != null;
        });
        if (cart.lines.isEmpty()) cart.outletId = Integer.parseInt(parts[0]);
        Line line = new Line();
        line.id = passId;
        line.quantity = 1;
        cart.lines.add(line);
        if (req.param("outlet_service_type") != null) cart.serviceType = req.param("outlet_service_type");
        return reply(req, 200, "Foodpass added to your cart");
    }

    void routes() {
        backend.route("GET", "cart", DEVICE, req -> {
            Cart cart = cart(req);
            if (cart.lines.isEmpty() && req.intParam("outlet_id", 0) > 0) cart.outletId = req.intParam("outlet_id", 0);
            return reply(req, 200, "All OK");
        });
        backend.route("POST", "cart", DEVICE, this::postCart);
        backend.route("PUT", "cart", DEVICE, this::putCart);
        backend.route("POST", "cart/tip", DEVICE, req -> {
            int tip = req.intParam("tip_amount", req.intParam("tip", req.intParam("amount", -1)));
            if (tip < 0) return fail(422, "Enter a tip amount");
            cart(req).tip = tip;
            return reply(req, 200, "Thanks for the tip!");
        });
        backend.route("DELETE", "cart/tip", DEVICE, req -> {
            cart(req).tip = 0;
            return reply(req, 200, "Tip removed");
        });
        backend.route("GET", "cart/coupons", DEVICE, this::couponList);
        backend.route("POST", "cart/coupon", DEVICE, this::applyCoupon);
        backend.route("DELETE", "cart/coupon", DEVICE, req -> {
            cart(req).coupon = null;
            if (req.param("outlet_service_type") != null) cart(req).serviceType = req.param("outlet_service_type");
            return reply(req, 200, "Coupon removed");
        });
        backend.route("POST", "cart/pass", DEVICE, this::addPass);
    }
}
