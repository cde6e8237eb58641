package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Backend.Auth.CUSTOMER;
import static backend.Backend.Auth.DEVICE;
import static backend.Backend.Auth.NONE;
import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Backend.with;

/**
 * Stands in for the backend's catalog and content services: outlets and menus from the data file
 * catalog.json, serviceability by distance from each outlet, opening hours and timings, banners,
 * the places/geocoding lookups over the data file's localities, FAQ, terms, passes and membership
 * information, referral data and bulk-order requests.
 */
class Catalog {

    static final ZoneId ZONE = ZoneId.systemDefault();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final class Outlet {
        int id, brandId, menuId, minimumOrder;
        double lat, lon, radiusKm;
        LocalTime opens, closes;
        JsonObject data;

        boolean serves(double lat, double lon) {
            return distanceKm(this.lat, this.lon, lat, lon) <= radiusKm;
        }
    }

    static final class Locality {
        String name, placeId, address;
        double lat, lon;
    }

    static final class Product {
        int id, brandId, categoryId;
        String name;
        boolean subscription, veg;
    }

    final JsonObject data;
    private final Backend backend;
    final Map<Integer, Outlet> outlets = new LinkedHashMap<>();
    private final List<Locality> localities = new ArrayList<>();
    private final Map<Integer, Product> products = new LinkedHashMap<>();
    /** Price (discounted) of each product size ("ps") and customization ("pc"), by menu. */
    private final Map<String, Integer> prices = new LinkedHashMap<>();
    private final Map<String, String> names = new LinkedHashMap<>();
    private final List<JsonObject> bulkOrders = new ArrayList<>();

    Catalog(Backend backend) {
        this.backend = backend;
        try (InputStream in = Catalog.class.getResourceAsStream("/catalog.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("catalog.json is missing from the class path", e);
        }
        for (JsonElement e : data.getAsJsonArray("outlets")) {
            JsonObject o = e.getAsJsonObject();
            Outlet outlet = new Outlet();
            outlet.id = o.get("id").getAsInt();
            outlet.brandId = o.get("brand_id").getAsInt();
            outlet.menuId = o.get("menu_id").getAsInt();
            outlet.minimumOrder = o.get("minimum_order").getAsInt();
            outlet.lat = o.get("lat").getAsDouble();
            outlet.lon = o.get("lon").getAsDouble();
            outlet.radiusKm = o.get("radius_km").getAsDouble();
            outlet.opens = LocalTime.parse(o.get("opens").getAsString());
            outlet.closes = LocalTime.parse(o.get("closes").getAsString());
            outlet.data = o;
            outlets.put(outlet.id, outlet);
        }
        for (JsonElement e : data.getAsJsonArray("localities")) {
            JsonObject o = e.getAsJsonObject();
            Locality l = new Locality();
            l.name = o.get("name").getAsString();
            l.placeId = o.get("place_id").getAsString();
            l.address = o.get("formatted_address").getAsString();
            l.lat = o.get("lat").getAsDouble();
            l.lon = o.get("lon").getAsDouble();
            localities.add(l);
        }
        for (Map.Entry<String, JsonElement> m : data.getAsJsonObject("menus").entrySet()) {
            JsonObject menu = m.getValue().getAsJsonObject();
            for (JsonElement e : menu.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                Product product = new Product();
                product.id = p.get("id").getAsInt();
                product.categoryId = p.get("category_id").getAsInt();
                product.name = p.get("label").getAsString();
                product.subscription = p.has("is_subscription_item") && p.get("is_subscription_item").getAsBoolean();
                product.veg = p.get("veg").getAsBoolean();
                for (Outlet o : outlets.values()) if (o.menuId == Integer.parseInt(m.getKey())) product.brandId = o.brandId;
                products.put(product.id, product);
            }
            for (JsonElement e : menu.getAsJsonArray("menu_items")) {
                JsonObject item = e.getAsJsonObject();
                prices.put(m.getKey() + ":" + item.get("ptype").getAsString() + ":" + item.get("pid").getAsInt(),
                        item.getAsJsonObject("prices").get("discounted_price").getAsInt());
            }
            for (JsonElement e : menu.getAsJsonArray("product_sizes")) {
                JsonObject s = e.getAsJsonObject();
                names.put(m.getKey() + ":ps:" + s.get("id").getAsInt(), s.get("product_id").getAsInt() + "|" + s.get("name").getAsString());
            }
            for (JsonElement e : menu.getAsJsonArray("product_customizations")) {
                JsonObject c = e.getAsJsonObject();
                names.put(m.getKey() + ":pc:" + c.get("id").getAsInt(), c.get("product_customization_type_id").getAsInt() + "|" + c.get("name").getAsString());
            }
        }
    }

    // ---------------------------------------------------------------- lookups

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    Outlet outlet(int id) {
        return outlets.get(id);
    }

    Product product(int id) {
        return products.get(id);
    }

    /** The nearest outlet (of the brand, when brandId > 0) that delivers to this point, or null. */
    Outlet serving(double lat, double lon, int brandId) {
        Outlet best = null;
        for (Outlet o : outlets.values()) {
            if ((brandId <= 0 || o.brandId == brandId) && o.serves(lat, lon)
                    && (best == null || distanceKm(lat, lon, o.lat, o.lon) < distanceKm(lat, lon, best.lat, best.lon))) {
                best = o;
            }
        }
        return best;
    }

    /** Price of a size ("ps") or customization ("pc") on a menu, or null when it isn't on it. */
    Integer price(int menuId, String type, int id) {
        return prices.get(menuId + ":" + type + ":" + id);
    }

    /** "productId|name" of a size, or "typeId|name" of a customization, or null. */
    String describe(int menuId, String type, int id) {
        return names.get(menuId + ":" + type + ":" + id);
    }

    Locality locality(String name) {
        for (Locality l : localities) if (l.name.equalsIgnoreCase(name.trim())) return l;
        return null;
    }

    JsonObject pass(int passId) {
        for (JsonElement e : data.getAsJsonArray("passes")) {
            if (e.getAsJsonObject().get("id").getAsInt() == passId) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject passBySize(int sizeId) {
        for (JsonElement e : data.getAsJsonArray("passes")) {
            if (e.getAsJsonObject().get("product_size_id").getAsInt() == sizeId) return e.getAsJsonObject();
        }
        return null;
    }

    boolean open(Outlet o) {
        LocalTime t = LocalDateTime.ofInstant(Instant.ofEpochMilli(backend.now()), ZONE).toLocalTime();
        return !t.isBefore(o.opens) && !t.isAfter(o.closes);
    }

    private JsonArray timings(Outlet o) {
        LocalDate today = LocalDateTime.ofInstant(Instant.ofEpochMilli(backend.now()), ZONE).toLocalDate();
        JsonArray list = new JsonArray();
        for (int day = 0; day < 2; day++) {
            JsonObject t = new JsonObject();
            t.addProperty("sob_time", today.plusDays(day).atTime(o.opens).format(TIME));
            t.addProperty("cob_time", today.plusDays(day).atTime(o.closes).format(TIME));
            list.add(t);
        }
        return list;
    }

    private JsonObject deliveryCharges(Outlet o) {
        JsonObject d = new JsonObject();
        d.addProperty("minimum_delivery_charge", o.minimumOrder);
        d.addProperty("preorder_minimum_delivery_charge", o.minimumOrder);
        return d;
    }

    private JsonObject brand(int brandId) {
        for (JsonElement e : data.getAsJsonArray("brands")) {
            if (e.getAsJsonObject().get("id").getAsInt() == brandId) return e.getAsJsonObject();
        }
        throw new IllegalStateException("brand " + brandId + " missing from catalog.json");
    }

    String brandName(int brandId) {
        return brand(brandId).get("name").getAsString();
    }

    private JsonObject membership(Outlet o) {
        JsonObject b = brand(o.brandId);
        JsonObject m = new JsonObject();
        m.addProperty("id", o.brandId);
        m.addProperty("name", b.get("name").getAsString());
        m.addProperty("label", b.get("label").getAsString());
        m.addProperty("code", b.get("code").getAsString());
        m.addProperty("tagline", b.get("tagline").getAsString());
        m.addProperty("active", true);
        m.addProperty("sequence", 1);
        m.addProperty("category_layout", b.get("category_layout").getAsString());
        m.addProperty("product_card_layout", b.get("product_card_layout").getAsString());
        m.addProperty("outlet_id", o.id);
        m.addProperty("menu_id", o.menuId);
        m.addProperty("brand_id", o.brandId);
        m.addProperty("brand_name", b.get("name").getAsString());
        return m;
    }

    /** The outlet in the shape the app's outlet parser reads, with its whole menu (or only some products). */
    JsonObject outletJson(Outlet o, Set<Integer> onlyProducts) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"id", "brand_id", "menu_id", "name", "code", "interval", "address_id", "dflt"}) out.add(k, o.data.get(k));
        out.addProperty("brand_name", brand(o.brandId).get("name").getAsString());
        out.addProperty("active", true);
        out.addProperty("open", open(o));
        out.addProperty("opens_at", o.opens.toString());
        out.addProperty("preorder_available", true);
        out.addProperty("max_item_quantity", 10);
        out.addProperty("max_total_quantity", 25);
        out.addProperty("industry_type_id", "Retail");
        out.addProperty("take_away", true);
        out.addProperty("multi_brand_order_allowed", false);
        out.addProperty("membership_layout", "default");
        out.add("delivery_charges", deliveryCharges(o));
        out.add("outlet_timings", timings(o));
        out.add("outlet_service_types", data.get("service_types").deepCopy());
        out.add("payment_methods", data.get("payment_methods").deepCopy());
        out.add("payment_options", data.get("payment_options").deepCopy());
        out.add("excluded_payment_methods", new JsonArray());
        out.add("excluded_payment_options", new JsonArray());
        out.add("passes", data.get("passes").deepCopy());
        JsonArray banners = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("banners")) banners.add(e.deepCopy());
        out.add("banners", banners);
        JsonArray memberships = new JsonArray();
        memberships.add(membership(o));
        out.add("memberships", memberships);
        out.add("membership", membership(o));
        JsonObject menu = data.getAsJsonObject("menus").getAsJsonObject(String.valueOf(o.menuId)).deepCopy();
        if (onlyProducts != null) {
            Set<Integer> categories = new HashSet<>(), sizes = new HashSet<>();
            removeIf(menu.getAsJsonArray("products"), p -> !onlyProducts.contains(p.getAsJsonObject().get("id").getAsInt()));
            menu.getAsJsonArray("products").forEach(p -> categories.add(p.getAsJsonObject().get("category_id").getAsInt()));
            removeIf(menu.getAsJsonArray("product_categories"), c -> !categories.contains(c.getAsJsonObject().get("id").getAsInt()));
            removeIf(menu.getAsJsonArray("product_sizes"), s -> !onlyProducts.contains(s.getAsJsonObject().get("product_id").getAsInt()));
            menu.getAsJsonArray("product_sizes").forEach(s -> sizes.add(s.getAsJsonObject().get("id").getAsInt()));
            removeIf(menu.getAsJsonArray("menu_items"), i -> i.getAsJsonObject().get("ptype").getAsString().equals("ps")
                    && !sizes.contains(i.getAsJsonObject().get("pid").getAsInt()));
        }
        for (Map.Entry<String, JsonElement> e : menu.entrySet()) out.add(e.getKey(), e.getValue());
        return out;
    }

    private static void removeIf(JsonArray array, java.util.function.Predicate<JsonElement> test) {
        for (java.util.Iterator<JsonElement> it = array.iterator(); it.hasNext(); ) if (test.test(it.next())) it.remove();
    }

    private static double[] latLng(String latLng) {
        String[] parts = latLng == null ? new String[0] : latLng.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The outlet answer for a location: the serving outlet, else the default one with a message. */
    private JsonObject outletFor(String latLngText, int brandId) {
        double[] at = latLng(latLngText);
        Outlet o = at == null ? null : serving(at[0], at[1], brandId);
        if (o == null) {
            Outlet dflt = outlets.get(data.get("default_outlet").getAsInt());
            JsonObject json = outletJson(dflt, null);
            json.addProperty("dflt", true);
            return with(ok(at == null ? "Please choose your location" : "Sorry, we don't deliver to this location yet"), "outlet", json);
        }
        if (o.data.has("moved_to_club")) return fail(308, "This kitchen now takes orders only in our club app");
        String message = open(o) ? "all ok" : "We are closed now, we open at " + o.opens;
        return with(Backend.meta(open(o) ? 200 : 201, false, message), "outlet", outletJson(o, null));
    }

    private static int brandOf(Backend.Req req) {
        return req.intParam("brand_id", 0);
    }

    // ---------------------------------------------------------------- content

    private JsonObject banner(String kind) {
        JsonArray all = data.getAsJsonArray("banners");
        int index = kind.equals("pip") ? 0 : 1;
        JsonObject reply = ok();
        if (all.size() > index) {
            for (Map.Entry<String, JsonElement> e : all.get(index).getAsJsonObject().entrySet()) reply.add(e.getKey(), e.getValue());
            reply.addProperty("banner_url", backend.baseUrl() + reply.get("banner_url").getAsString());   // a full URL on this server
        } else {
            reply.addProperty("id", 0);
        }
        return reply;
    }

    private JsonObject passJson(JsonObject pass, Accounts.PassHolding held) {
        JsonObject p = new JsonObject();
        for (String k : new String[]{"id", "product_id", "price", "discounted_price", "validity", "label", "description", "subcategory"}) p.add(k, pass.get(k));
        p.addProperty("image_url", "");
        p.addProperty("orders_left", held == null ? pass.get("order_count").getAsInt() : held.ordersLeft);
        p.addProperty("expiry", held == null ? "" : LocalDateTime.ofInstant(Instant.ofEpochMilli(held.expiresAt), ZONE).format(TIME));
        p.addProperty("expired", held != null && held.expiresAt <= backend.now());
        return p;
    }

    private JsonObject passes(Backend.Req req) {
        Accounts.Customer c = backend.accounts.customer(req);
        JsonArray all = new JsonArray(), purchased = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("passes")) all.add(passJson(e.getAsJsonObject(), null));
        if (c != null) for (Accounts.PassHolding h : c.passes) purchased.add(passJson(pass(h.passId), h));
        return with(with(ok(), "all_passes", all), "purchased_passes", purchased);
    }

    private JsonObject passDetails(Accounts.Customer c) {
        JsonObject d = new JsonObject();
        Accounts.PassHolding held = c == null ? null : c.activePass(backend.now());
        d.addProperty("stage", held == null ? (c != null && !c.passes.isEmpty() ? "expired" : "not_purchased") : "active");
        d.addProperty("stage_heading", held == null ? "Get free delivery with Foodpass" : "Your Foodpass is active");
        d.addProperty("orders_left", held == null ? 0 : held.ordersLeft);
        d.addProperty("days_left", held == null ? 0 : (int) ((held.expiresAt - backend.now() + Accounts.DAY - 1) / Accounts.DAY));
        d.addProperty("money_saved", held == null ? 0 : held.moneySaved);
        d.addProperty("pass_name", held == null ? "" : pass(held.passId).get("label").getAsString());
        return d;
    }

    private JsonObject membershipInfo(Backend.Req req) {
        JsonObject reply = passes(req);
        Accounts.Customer c = backend.accounts.customer(req);
        JsonArray brands = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("brands")) brands.add(e.deepCopy());
        reply.add("participating_brands", brands);
        reply.add("branding_text", data.get("branding_text").deepCopy());
        reply.add("customer_pass_details", passDetails(c));
        reply.addProperty("eatclub_trial_expired", c != null && !c.passes.isEmpty());
        return reply;
    }

    private JsonObject referral(Backend.Req req) {
        Accounts.Customer c = backend.accounts.customer(req);
        JsonArray components = new JsonArray();
        JsonObject header = new JsonObject(), share = new JsonObject(), props = new JsonObject(), shareProps = new JsonObject();
        header.addProperty("type", "header");
        header.addProperty("title", "Refer and earn");
        props.addProperty("text", "Invite friends: they get 50 off their first order and you get 50 credits.");
        header.add("props", props);
        String text = "Use my code " + c.referralCode + " to get 50 off your first order.";
        share.addProperty("type", "share");
        share.addProperty("title", "Your code " + c.referralCode);
        shareProps.addProperty("text", text);
        shareProps.addProperty("whatsapp", text);
        shareProps.addProperty("other", text);
        share.add("props", shareProps);
        components.add(header);
        components.add(share);
        JsonObject reply = with(ok(), "components", components);
        JsonObject customer = new JsonObject();
        customer.addProperty("referral_code", c.referralCode);
        return with(reply, "customer", customer);
    }

    private JsonObject bulkOrder(Backend.Req req) {
        for (String k : new String[]{"name", "phone_no", "email", "date_of_event", "no_of_people"}) {
            if (req.param(k, "").trim().isEmpty()) return fail(422, k.replace('_', ' ') + " can't be blank");
        }
        if (req.intParam("no_of_people", 0) < 10) return fail(422, "Bulk orders are for 10 people or more");
        JsonObject o = req.body.deepCopy();
        o.addProperty("id", bulkOrders.size() + 1);
        bulkOrders.add(o);
        return ok("Thanks! Our team will call you about your event.");
    }

    private JsonObject placesReply(Locality l) {
        JsonObject location = new JsonObject(), geometry = new JsonObject(), result = new JsonObject();
        location.addProperty("lat", l.lat);
        location.addProperty("lng", l.lon);
        geometry.add("location", location);
        result.addProperty("name", l.name);
        result.addProperty("formatted_address", l.address);
        result.addProperty("place_id", l.placeId);
        result.add("geometry", geometry);
        return result;
    }

    private static JsonObject geo(String status, JsonElement results, String key) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.add(key, results);
        return reply;
    }

    // ---------------------------------------------------------------- routes

    void routes() {
        backend.route("GET", "catalog/home", NONE, req -> outletFor(req.param("latlng"), 0));
        backend.route("GET", "catalog/outlet", NONE, req -> outletFor(req.param("latlng"), brandOf(req)));
        backend.route("GET", "catalog/check_area", DEVICE, req -> {
            Outlet o = outlets.get(req.intParam("outlet_id", 0));
            double lat = Double.parseDouble(req.param("lat", "0")), lon = Double.parseDouble(req.param("lon", "0"));
            return o != null && o.serves(lat, lon) ? ok("Same outlet serves this location")
                    : fail(409, "Your cart is from another outlet; it will be rebuilt for this location");
        });
        backend.route("POST", "catalog/products", NONE, req -> {
            Set<Integer> outletIds = new HashSet<>();
            if (req.body.has("items")) {
                for (JsonElement e : req.body.getAsJsonArray("items")) {
                    outletIds.add(Integer.parseInt(e.getAsJsonObject().get("id").getAsString().split("-")[0]));
                }
            }
            JsonArray menus = new JsonArray();
            for (int id : outletIds) if (outlets.containsKey(id)) menus.add(outletJson(outlets.get(id), null));
            return with(ok(), "menus", menus);
        });
        backend.route("POST", "catalog/v2/outlets/products", NONE, req -> {
            Map<Integer, Set<Integer>> byOutlet = new LinkedHashMap<>();
            if (req.body.has("products")) {
                for (JsonElement e : req.body.getAsJsonArray("products")) {
                    JsonObject p = e.getAsJsonObject();
                    byOutlet.computeIfAbsent(p.get("outlet_id").getAsInt(), k -> new HashSet<>()).add(p.get("id").getAsInt());
                }
            }
            JsonArray menus = new JsonArray();
            byOutlet.forEach((id, ids) -> {
                if (outlets.containsKey(id)) menus.add(outletJson(outlets.get(id), ids));
            });
            return with(ok(), "menus", menus);
        });
        backend.route("GET", "catalog/v1/serviceable_brands", NONE, req -> {
            double lat = Double.parseDouble(req.param("lat", "0")), lon = Double.parseDouble(req.param("lon", "0"));
            JsonArray memberships = new JsonArray();
            Outlet first = null;
            for (Outlet o : outlets.values()) {
                if (o.serves(lat, lon)) {
                    memberships.add(membership(o));
                    if (first == null) first = o;
                }
            }
            JsonObject reply = with(ok(), "memberships", memberships);
            return first == null ? reply : with(reply, "outlet", outletJson(first, null));
        });
        backend.route("POST", "catalog/v1/outlets/outlet_timings", NONE, req -> {
            double lat = Double.parseDouble(req.param("lat", "0")), lon = Double.parseDouble(req.param("lon", "0"));
            JsonArray menus = new JsonArray();
            if (req.body.has("menus")) {
                for (JsonElement e : req.body.getAsJsonArray("menus")) {
                    Outlet o = serving(lat, lon, e.getAsJsonObject().get("brand_id").getAsInt());
                    if (o == null) continue;
                    JsonObject m = new JsonObject();
                    m.addProperty("brand_id", o.brandId);
                    m.addProperty("outlet_id", o.id);
                    m.addProperty("outlet_name", o.data.get("name").getAsString());
                    m.add("interval", o.data.get("interval"));
                    m.add("outlet_timings", timings(o));
                    m.addProperty("preorder_available", true);
                    m.add("delivery_charges", deliveryCharges(o));
                    m.addProperty("active", true);
                    m.addProperty("open", open(o));
                    m.addProperty("dflt", false);
                    m.add("outlet_service_types", data.get("service_types").deepCopy());
                    menus.add(m);
                }
            }
            return with(ok(), "menus", menus);
        });
        backend.route("GET", "catalog/v1/banners/(landing_feature|live_tracking)/list", NONE, req -> {
            double lat = Double.parseDouble(req.param("lat", "0")), lon = Double.parseDouble(req.param("lon", "0"));
            JsonArray banners = new JsonArray();
            if (req.group(1).equals("live_tracking") || serving(lat, lon, 0) != null) {
                for (JsonElement e : data.getAsJsonArray("banners")) banners.add(e.deepCopy());
            }
            return with(ok(), "banners", banners);
        });
        backend.route("GET", "catalog/v1/banners/(pip|membership_category_strip|live_tracking)", NONE, req -> banner(req.group(1)));
        backend.route("GET", "geo/reverse", DEVICE, req -> {
            double[] at = latLng(req.param("latlng"));
            Locality best = null;
            for (Locality l : localities) {
                if (at != null && distanceKm(at[0], at[1], l.lat, l.lon) <= 5
                        && (best == null || distanceKm(at[0], at[1], l.lat, l.lon) < distanceKm(at[0], at[1], best.lat, best.lon))) best = l;
            }
            JsonArray results = new JsonArray();
            if (best != null) results.add(placesReply(best));
            return geo(best == null ? "ZERO_RESULTS" : "OK", results, "results");
        });
        backend.route("GET", "geo/lookup", DEVICE, req -> {
            JsonArray results = new JsonArray();
            for (Locality l : localities) {
                String q = req.param("q", "").trim().toLowerCase();
                if (!q.isEmpty() && (l.name.toLowerCase().contains(q) || l.placeId.equals(q))) results.add(placesReply(l));
            }
            return geo(results.size() == 0 ? "ZERO_RESULTS" : "OK", results, "results");
        });
        backend.route("GET", "customer/get_autocomplete_query", DEVICE, req -> {
            JsonArray predictions = new JsonArray();
            String q = req.param("input", "").trim().toLowerCase();
            for (Locality l : localities) {
                if (q.isEmpty() || !l.address.toLowerCase().contains(q)) continue;
                JsonObject p = new JsonObject(), format = new JsonObject();
                p.addProperty("description", l.address);
                p.addProperty("place_id", l.placeId);
                JsonArray types = new JsonArray();
                types.add("sublocality");
                p.add("types", types);
                format.addProperty("main_text", l.name);
                format.addProperty("secondary_text", l.address.substring(l.address.indexOf(',') + 1).trim());
                p.add("structured_formatting", format);
                predictions.add(p);
            }
            return geo(predictions.size() == 0 ? "ZERO_RESULTS" : "OK", predictions, "predictions");
        });
        backend.route("GET", "customer/get_reverse_geocode", DEVICE, req -> {
            for (Locality l : localities) {
                if (l.placeId.equals(req.param("place_id"))) return geo("OK", placesReply(l), "result");
            }
            return geo("NOT_FOUND", new JsonObject(), "result");
        });
        backend.route("GET", "faq", DEVICE, req -> {
            JsonArray types = new JsonArray();
            int category = req.intParam("category_id", 0);
            for (JsonElement e : data.getAsJsonArray("faq_types")) {
                if (category == 0 || e.getAsJsonObject().get("category_id").getAsInt() == category) types.add(e.deepCopy());
            }
            return with(ok(), "faq_types", types);
        });
        backend.route("GET", "content/terms", DEVICE, req -> with(ok(), "terms", data.get("terms").deepCopy()));
        backend.route("POST", "support/chat", NONE, req -> {
            JsonObject page = new JsonObject();
            page.addProperty("__html", "<html><body><h3>Support chat</h3><p>Topic: "
                    + req.param("details", "").replace("<", "&lt;") + "</p><p>An agent will join shortly.</p></body></html>");
            return page;
        });
        backend.route("POST", "bulk_orders", DEVICE, this::bulkOrder);
        backend.route("GET", "pass/get_pass_info", DEVICE, this::membershipInfo);
        backend.route("GET", "memberships/branding", DEVICE, this::membershipInfo);
        backend.route("GET", "customer/valid_passes", DEVICE, this::passes);
        backend.route("GET", "customer/pass_savings", CUSTOMER, req -> {
            JsonObject d = passDetails(backend.accounts.customer(req));
            JsonObject reply = ok();
            for (String k : new String[]{"money_saved", "pass_name", "days_left", "orders_left"}) reply.add(k, d.get(k));
            return reply;
        });
        backend.route("GET", "customer/referral", CUSTOMER, this::referral);
    }
}
