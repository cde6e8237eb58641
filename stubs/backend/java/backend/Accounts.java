package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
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
 * Stands in for the backend's accounts service and the SMS gateway: device registration and auth
 * tokens (guest tokens live 1 day, customer tokens 10 days; an expired token is answered with
 * meta 498 and is renewed by get_refresh_token), customers (phone check, sign up, OTP or password
 * sign in, profile, birthday, password change and reset, logout, opt-ins, food preference),
 * addresses, office (corporate) delivery points, favourites and push-device registration. OTPs
 * are made per request; the stand-in SMS gateway prints them and keeps the last one per phone for
 * lastOtp.
 */
class Accounts {

    static final long DAY = 24L * 60 * 60 * 1000;
    private static final long OTP_LIFETIME = 10 * 60 * 1000;
    private static final int OTP_ATTEMPTS = 3;
    private static final double CORPORATE_RADIUS_KM = 5;

    static final class Session {
        String token;
        String deviceId;
        int customerId;
        long expiresAt;
        boolean revoked;

        boolean expired(long now) {
            return revoked || now >= expiresAt;
        }
    }

    static final class Customer {
        int id;
        String name, email, phone, password, birthday, referralCode, customerToken;
        boolean verified, allowMail = true, allowSms = true, allowPush = true;
        /** null until the customer answers the food-preference question of the home */
        Boolean veg;
        int credits;
        final List<JsonObject> addresses = new ArrayList<>();
        final List<JsonObject> favourites = new ArrayList<>();
        final List<String> deviceTokens = new ArrayList<>();
        final List<PassHolding> passes = new ArrayList<>();

        /** The customer's pass that is still valid, or null. */
        PassHolding activePass(long now) {
            for (PassHolding p : passes) if (p.expiresAt > now && p.ordersLeft > 0) return p;
            return null;
        }
    }

    static final class PassHolding {
        int passId;
        long expiresAt;
        int ordersLeft;
        int moneySaved;
    }

    private static final class Otp {
        String code;
        long expiresAt;
        int attemptsLeft = OTP_ATTEMPTS;
    }

    private final Backend backend;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<Integer, Customer> customers = new LinkedHashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final Map<String, String> smsOutbox = new HashMap<>();
    private int nextCustomerId = 1001, nextAddressId = 501, nextFavouriteId = 1;
    /** The offices of catalog.json; their delivery points are shared by every customer. */
    private JsonArray corporates;

    Accounts(Backend backend) {
        this.backend = backend;
    }

    // ---------------------------------------------------------------- tokens

    private String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    private Session issue(String deviceId, int customerId) {
        Session s = new Session();
        s.token = newToken();
        s.deviceId = deviceId;
        s.customerId = customerId;
        s.expiresAt = backend.now() + (customerId == 0 ? DAY : 10 * DAY);
        sessions.put(s.token, s);
        return s;
    }

    private static String bare(String header) {
        if (header == null) return "";
        String t = header.trim();
        return t.regionMatches(true, 0, "Bearer ", 0, 7) ? t.substring(7).trim() : t;
    }

    Session sessionOrNull(String header) {
        return sessions.get(bare(header));
    }

    /** The session of a known token (expired ones included); an unknown token gets HTTP 401. */
    Session authenticate(String header) {
        Session s = sessionOrNull(header);
        if (s == null || s.revoked) throw new Backend.HttpError(401, fail(401, "Unauthorized"));
        return s;
    }

    Customer customer(Backend.Req req) {
        return req.session == null ? null : customers.get(req.session.customerId);
    }

    Customer customerById(int id) {
        return customers.get(id);
    }

    // ---------------------------------------------------------------- OTP and the SMS gateway

    private String sendOtp(String phone) {
        Otp otp = new Otp();
        otp.code = String.format("%06d", random.nextInt(1_000_000));
        otp.expiresAt = backend.now() + OTP_LIFETIME;
        otps.put(phone, otp);
        smsOutbox.put(phone, otp.code);
        System.out.println("[sms gateway] to " + phone + ": your verification code is " + otp.code);
        return otp.code;
    }

    /** Checks and uses up an OTP: null when it is right, else the reason. */
    private String checkOtp(String phone, String code) {
        Otp otp = otps.get(phone);
        if (otp == null || backend.now() > otp.expiresAt) return "The code has expired, please request a new one";
        if (code == null || !code.trim().equals(otp.code)) {
            if (--otp.attemptsLeft <= 0) otps.remove(phone);
            return "Incorrect code";
        }
        otps.remove(phone);
        return null;
    }

    synchronized String lastOtp(String phone) {
        return smsOutbox.get(phone);
    }

    // ---------------------------------------------------------------- customers

    private Customer byPhone(String phone) {
        for (Customer c : customers.values()) if (c.phone.equals(phone)) return c;
        return null;
    }

    private static boolean validPhone(String phone) {
        return phone != null && phone.matches("\\d{10}");
    }

    JsonObject customerJson(Customer c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("customer_id", String.valueOf(c.id));
        o.addProperty("name", c.name);
        o.addProperty("email", c.email);
        o.addProperty("phone_no", c.phone);
        o.addProperty("verified_phone", c.verified);
        o.addProperty("referral_code", c.referralCode);
        o.addProperty("is_veg", c.veg == null ? "" : String.valueOf(c.veg));
        JsonObject info = new JsonObject();
        info.addProperty("birthday", c.birthday);
        if (c.birthday != null) o.add("customer_info", info);   // the app reads a customer_info as a birthday already set
        JsonObject sub = new JsonObject();
        sub.addProperty("allow_mail", c.allowMail);
        sub.addProperty("allow_sms", c.allowSms);
        sub.addProperty("allow_push", c.allowPush);
        o.add("subscription", sub);
        o.add("customer_addresses", addressesJson(c, null));
        o.add("linked_wallets", new JsonArray());
        JsonObject currency = new JsonObject();
        currency.addProperty("balance", c.credits);
        o.add("currency", currency);
        return o;
    }

    private JsonObject signedIn(Customer c, Backend.Req req) {
        c.verified = true;
        if (c.customerToken == null) c.customerToken = newToken();
        Session s = issue(req.session.deviceId, c.id);
        JsonObject reply = with(ok("Signed in"), "auth_token", s.token);
        return with(reply, "customer_token", c.customerToken);
    }

    private JsonObject signIn(Backend.Req req) {
        String method = req.param("login_method", "");
        if (method.equals("google") || method.equals("truecaller")) {
            // the sign-in services are not available here: no account can be matched
            return fail(405, "No account is linked to this sign-in; please sign up");
        }
        String phone = req.param("phone_no");
        Customer c = byPhone(phone == null ? "" : phone);
        if ("true".equals(req.param("initiate"))) {
            if (!validPhone(phone)) return fail(422, "Enter a valid 10 digit phone number");
            if (c == null) return fail(404, "No account with this phone number");
            sendOtp(phone);
            return ok("OTP sent to " + phone);
        }
        if (c == null) return fail(404, "No account with this phone number");
        if (req.param("otp") != null) {
            String reason = checkOtp(phone, req.param("otp"));
            return reason == null ? signedIn(c, req) : fail(422, reason);
        }
        if (req.param("password") != null) {
            if (!c.verified) return fail(422, "Verify your phone number with the code first");
            return req.param("password").equals(c.password) ? signedIn(c, req) : fail(422, "Incorrect password");
        }
        return fail(422, "Missing otp or password");
    }

    private JsonObject signUp(Backend.Req req) {
        String phone = req.param("phone_no"), name = req.param("name", "").trim();
        String email = req.param("email", "").trim(), password = req.param("password", "");
        if (!validPhone(phone)) return fail(422, "Enter a valid 10 digit phone number");
        if (name.isEmpty()) return fail(422, "Name can't be blank");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail(422, "Enter a valid email");
        if (password.length() < 6) return fail(422, "Password must have at least 6 characters");
        Customer c = byPhone(phone);
        if (c != null && c.verified) return fail(422, "This phone number is already registered");
        if (c == null) {
            c = new Customer();
            c.id = nextCustomerId++;
            c.phone = phone;
            c.referralCode = name.replaceAll("[^A-Za-z]", "").toUpperCase() + c.id;
            c.credits = 50;
            customers.put(c.id, c);
        }
        c.name = name;
        c.email = email;
        c.password = password;
        sendOtp(phone);
        return ok("OTP sent to " + phone);
    }

    private JsonObject editProfile(Backend.Req req) {
        Customer c = customer(req);
        if (req.body.has("customer_info")) {
            String birthday = req.body.getAsJsonObject("customer_info").has("birthday")
                    && !req.body.getAsJsonObject("customer_info").get("birthday").isJsonNull()
                    ? req.body.getAsJsonObject("customer_info").get("birthday").getAsString() : null;
            if (c.birthday != null && !c.birthday.isEmpty() && !c.birthday.equals(birthday)) {
                return fail(422, "Birthday can be set only once");
            }
            c.birthday = birthday;
        }
        String name = req.param("name"), email = req.param("email"), phone = req.param("phone_no");
        if (name != null) {
            if (name.trim().isEmpty()) return fail(422, "Name can't be blank");
            c.name = name.trim();
        }
        if (email != null) {
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail(422, "Enter a valid email");
            c.email = email.trim();
        }
        if (phone != null && !phone.equals(c.phone)) {
            if (!validPhone(phone)) return fail(422, "Enter a valid 10 digit phone number");
            if (byPhone(phone) != null) return fail(422, "This phone number is already registered");
            c.phone = phone;
        }
        return with(ok("Profile updated"), "customer", customerJson(c));
    }

    private JsonObject changePassword(Backend.Req req) {
        Customer c = customer(req);
        if (!req.param("old_password", "").equals(c.password)) return fail(422, "Current password is incorrect");
        return setPassword(c, req);
    }

    private static JsonObject setPassword(Customer c, Backend.Req req) {
        String password = req.param("password", "");
        if (password.length() < 6) return fail(422, "Password must have at least 6 characters");
        if (!password.equals(req.param("password_confirmation"))) return fail(422, "Passwords don't match");
        c.password = password;
        return ok("Password changed");
    }

    private JsonObject resetPassword(Backend.Req req) {
        String phone = req.param("phone_no");
        Customer c = byPhone(phone == null ? "" : phone);
        if (c == null) return fail(404, "No account with this phone number");
        if (req.method.equals("POST")) {
            sendOtp(phone);
            return ok("Verification code sent to " + phone);
        }
        String reason = checkOtp(phone, req.param("token"));
        return reason == null ? setPassword(c, req) : fail(422, reason);
    }

    private JsonObject logout(Backend.Req req) {
        req.session.revoked = true;
        return with(ok("Logged out"), "unsigned_auth_token", issue(req.session.deviceId, 0).token);
    }

    // ---------------------------------------------------------------- addresses

    private static String addressType(String t) {
        if (t == null) return "other";
        switch (t.toLowerCase()) {
            case "1": case "home": return "home";
            case "2": case "work": return "work";
            default: return "other";
        }
    }

    JsonArray addressesJson(Customer c, Catalog.Outlet outlet) {
        JsonArray list = new JsonArray();
        for (JsonObject a : c.addresses) {
            JsonObject copy = a.deepCopy();
            double lat = Double.parseDouble(a.get("lat").getAsString()), lon = Double.parseDouble(a.get("lon").getAsString());
            copy.addProperty("in_delivery_area", outlet == null
                    ? backend.catalog.serving(lat, lon, 0) != null : outlet.serves(lat, lon));
            list.add(copy);
        }
        return list;
    }

    private static JsonObject ownAddress(Customer c, int id) {
        for (JsonObject a : c.addresses) if (a.get("id").getAsInt() == id) return a;
        return null;
    }

    /** One of the customer's addresses or an office delivery point: where an order can go. */
    JsonObject address(Customer c, int id) {
        JsonObject own = ownAddress(c, id);
        if (own != null) return own;
        for (com.google.gson.JsonElement e : corporates()) {
            for (com.google.gson.JsonElement a : e.getAsJsonObject().getAsJsonArray("addresses")) {
                if (a.getAsJsonObject().get("id").getAsInt() == id) return a.getAsJsonObject();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- offices (corporates)

    private JsonArray corporates() {
        if (corporates == null) corporates = backend.catalog.data.getAsJsonArray("corporates").deepCopy();
        return corporates;
    }

    private JsonObject corporate(int id) {
        for (com.google.gson.JsonElement e : corporates()) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    /** The offices within CORPORATE_RADIUS_KM of "lat,lon". */
    private JsonObject corporatesNear(Backend.Req req) {
        String[] at = req.param("latlng", "").split(",");
        double lat, lon;
        try {
            lat = Double.parseDouble(at[0]);
            lon = Double.parseDouble(at[1]);
        } catch (RuntimeException e) {
            return fail(422, "Choose your location first");
        }
        JsonArray near = new JsonArray();
        for (com.google.gson.JsonElement e : corporates()) {
            JsonObject c = e.getAsJsonObject();
            if (Catalog.distanceKm(lat, lon, c.get("lat").getAsDouble(), c.get("lon").getAsDouble()) > CORPORATE_RADIUS_KM) continue;
            JsonObject shown = new JsonObject();
            shown.addProperty("id", c.get("id").getAsInt());
            shown.addProperty("name", c.get("name").getAsString());
            shown.addProperty("lat", c.get("lat").getAsDouble());
            shown.addProperty("lon", c.get("lon").getAsDouble());
            near.add(shown);
        }
        return with(ok(), "corporates", near);
    }

    /** Adds a delivery point to an office; it lies at the office's position. */
    private JsonObject addCorporateAddress(Backend.Req req) {
        JsonObject c = corporate(req.intParam("id", 0));
        if (c == null) return fail(404, "Company not found");
        String line = req.param("address_line", "").trim();
        if (line.isEmpty()) return fail(422, "Address line can't be blank");
        JsonObject a = new JsonObject();
        a.addProperty("id", nextAddressId++);
        a.addProperty("address_line", line);
        a.addProperty("formatted_locality", req.param("locality", ""));
        a.addProperty("formatted_landmark", req.param("landmark", c.get("name").getAsString()));
        a.addProperty("address_type", "work");
        a.addProperty("lat", c.get("lat").getAsString());
        a.addProperty("lon", c.get("lon").getAsString());
        c.getAsJsonArray("addresses").add(a);
        return with(ok("Address added"), "address", a);
    }

    private JsonObject saveAddress(Backend.Req req, JsonObject address) {
        String line = req.param("address_line", address == null ? null : address.get("address_line").getAsString());
        if (line == null || line.trim().isEmpty()) return fail(422, "Address line can't be blank");
        String localityName = req.param("locality", address == null ? null : address.get("formatted_locality").getAsString());
        double[] at = null;
        if (req.param("lat") != null && req.param("lon") != null) {
            at = new double[]{Double.parseDouble(req.param("lat")), Double.parseDouble(req.param("lon"))};
        } else if (localityName != null) {
            Catalog.Locality l = backend.catalog.locality(localityName);
            if (l != null) at = new double[]{l.lat, l.lon};
        }
        if (at == null) return fail(422, "We couldn't find that locality");
        JsonObject a = address == null ? new JsonObject() : address;
        if (address == null) {
            a.addProperty("id", nextAddressId++);
            customer(req).addresses.add(a);
        }
        a.addProperty("address_line", line.trim());
        a.addProperty("formatted_locality", localityName);
        a.addProperty("formatted_landmark", req.param("landmark", a.has("formatted_landmark") ? a.get("formatted_landmark").getAsString() : ""));
        a.addProperty("address_type", addressType(req.param("address_type", a.has("address_type") ? a.get("address_type").getAsString() : null)));
        a.addProperty("lat", String.valueOf(at[0]));
        a.addProperty("lon", String.valueOf(at[1]));
        return with(ok(address == null ? "Address added" : "Address updated"), "address", a);
    }

    // ---------------------------------------------------------------- favourites

    private JsonObject favourites(Customer c) {
        JsonObject byBrand = new JsonObject();
        for (JsonObject f : c.favourites) {
            String brand = f.get("brand_id").getAsString();
            if (!byBrand.has(brand)) {
                JsonObject group = new JsonObject();
                group.add("Product", new JsonArray());
                byBrand.add(brand, group);
            }
            byBrand.getAsJsonObject(brand).getAsJsonArray("Product").add(f);
        }
        return with(ok(), "favourites", byBrand);
    }

    private JsonObject addFavourites(Backend.Req req) {
        Customer c = customer(req);
        if (!req.body.has("favourites")) return fail(422, "No favourites given");
        for (com.google.gson.JsonElement e : req.body.getAsJsonArray("favourites")) {
            JsonObject in = e.getAsJsonObject();
            int itemId = in.get("favourite_item_id").getAsInt();
            if (backend.catalog.product(itemId) == null) return fail(404, "Unknown product " + itemId);
            boolean present = false;
            for (JsonObject f : c.favourites) present |= f.get("favourite_item_id").getAsInt() == itemId;
            if (present) continue;
            JsonObject f = new JsonObject();
            f.addProperty("id", nextFavouriteId++);
            f.addProperty("brand_id", in.has("brand_id") ? in.get("brand_id").getAsInt() : backend.catalog.product(itemId).brandId);
            f.addProperty("favourite_item_id", itemId);
            f.addProperty("favourite_item_type", in.has("favourite_item_type") ? in.get("favourite_item_type").getAsString() : "Product");
            c.favourites.add(f);
        }
        return favourites(c);
    }

    private JsonObject deleteFavourites(Backend.Req req) {
        Customer c = customer(req);
        List<Integer> ids = new ArrayList<>();
        if (req.body.has("favourite_ids")) req.body.getAsJsonArray("favourite_ids").forEach(e -> ids.add(e.getAsInt()));
        c.favourites.removeIf(f -> ids.contains(f.get("id").getAsInt()) || ids.contains(f.get("favourite_item_id").getAsInt()));
        return favourites(c);
    }

    // ---------------------------------------------------------------- routes

    void routes() {
        backend.route("GET", "device/register", NONE, req -> {
            String deviceId = req.param("device_id", "");
            if (deviceId.isEmpty()) return fail(422, "device_id is required");
            return with(ok("Device registered"), "unsigned_auth_token", issue(deviceId, 0).token);
        });
        backend.route("GET", "get_refresh_token", NONE, req -> {
            Session old = req.session;
            if (old == null || old.revoked) throw new Backend.HttpError(401, fail(401, "Unauthorized"));
            old.revoked = true;
            Session s = issue(old.deviceId, old.customerId);
            return with(ok("Token refreshed"), s.customerId == 0 ? "unsigned_auth_token" : "auth_token", s.token);
        });
        backend.route("POST", "customers/check_phone_status", DEVICE, req -> {
            String phone = req.param("phone_no");
            if (!validPhone(phone)) return fail(422, "Enter a valid 10 digit phone number");
            Customer c = byPhone(phone);
            return c != null && c.verified ? meta(200, "Existing customer") : meta(202, "New customer, please sign up");
        });
        backend.route("POST", "customers/sign_in", DEVICE, this::signIn);
        backend.route("POST", "customers/sign_up", DEVICE, this::signUp);
        backend.route("POST", "v3/customer/customer_details", DEVICE, req -> {
            String token = req.param("customer_token", "");
            for (Customer c : customers.values()) {
                if (token.equals(c.customerToken) && c.id == req.session.customerId) {
                    return with(ok(), "customer", customerJson(c));
                }
            }
            return fail(403, "Invalid customer token");
        });
        backend.route("GET", "customer/profile", CUSTOMER, req -> with(ok(), "customer", customerJson(customer(req))));
        backend.route("PUT", "customer/profile", CUSTOMER, this::editProfile);
        backend.route("PUT", "customer/password", CUSTOMER, this::changePassword);
        backend.route("(POST|PUT)", "customer/password_reset", DEVICE, this::resetPassword);
        backend.route("POST", "customer/logout", CUSTOMER, this::logout);
        backend.route("PUT", "customer/device", DEVICE, req -> {
            String deviceToken = req.param("device_token", "");
            if (deviceToken.isEmpty()) return fail(422, "device_token is required");
            Customer c = customer(req);
            if (c != null && !c.deviceTokens.contains(deviceToken)) c.deviceTokens.add(deviceToken);
            return ok("Device registered");
        });
        backend.route("GET", "customer/promotions", CUSTOMER, req -> {
            Customer c = customer(req);
            c.allowMail = Boolean.parseBoolean(req.param("email"));
            c.allowSms = Boolean.parseBoolean(req.param("sms"));
            c.allowPush = Boolean.parseBoolean(req.param("push"));
            return ok("Preferences saved");
        });
        backend.route("PATCH", "customer/food_pref", CUSTOMER, req -> {
            customer(req).veg = Boolean.parseBoolean(req.param("veg"));
            return ok(customer(req).veg ? "You will see vegetarian dishes first" : "You will see all dishes");
        });
        backend.route("GET", "customer/addresses", CUSTOMER, req -> {
            Catalog.Outlet outlet = backend.catalog.outlet(req.intParam("outlet_id", 0));
            return with(ok(), "customer_addresses", addressesJson(customer(req), outlet));
        });
        backend.route("POST", "customer/addresses", CUSTOMER, req -> saveAddress(req, null));
        backend.route("PUT", "customer/addresses/(\\d+)", CUSTOMER, req -> {
            JsonObject a = ownAddress(customer(req), Integer.parseInt(req.group(1)));
            return a == null ? fail(404, "Address not found") : saveAddress(req, a);
        });
        backend.route("DELETE", "customer/addresses/(\\d+)", CUSTOMER, req -> {
            JsonObject a = ownAddress(customer(req), Integer.parseInt(req.group(1)));
            if (a == null) return fail(404, "Address not found");
            customer(req).addresses.remove(a);
            return ok("Address deleted");
        });
        backend.route("GET", "corporates", DEVICE, this::corporatesNear);
        backend.route("GET", "corporates/(\\d+)/addresses", DEVICE, req -> {
            JsonObject c = corporate(Integer.parseInt(req.group(1)));
            return c == null ? fail(404, "Company not found") : with(ok(), "addresses", c.getAsJsonArray("addresses").deepCopy());
        });
        backend.route("POST", "corporates/addresses", CUSTOMER, this::addCorporateAddress);
        backend.route("GET", "customer/favourites", CUSTOMER, req -> favourites(customer(req)));
        backend.route("POST", "customer/favourites", CUSTOMER, this::addFavourites);
        backend.route("DELETE", "customer/favourites", CUSTOMER, this::deleteFavourites);
        backend.route("POST", "favourites/records", NONE, req -> {
            // the favourite-record feed: each record {value{customer_id, product_id, is_favourite}}
            if (!req.body.has("records")) return fail(422, "No records");
            for (com.google.gson.JsonElement e : req.body.getAsJsonArray("records")) {
                JsonObject v = e.getAsJsonObject().getAsJsonObject("value");
                Customer c = customers.get(v.get("customer_id").getAsInt());
                int product = v.get("product_id").getAsInt();
                if (c == null || backend.catalog.product(product) == null) continue;
                c.favourites.removeIf(f -> f.get("favourite_item_id").getAsInt() == product);
                if (v.get("is_favourite").getAsBoolean()) {
                    JsonObject f = new JsonObject();
                    f.addProperty("id", nextFavouriteId++);
                    f.addProperty("brand_id", backend.catalog.product(product).brandId);
                    f.addProperty("favourite_item_id", product);
                    f.addProperty("favourite_item_type", "Product");
                    c.favourites.add(f);
                }
            }
            return ok();
        });
    }

    private static JsonObject meta(int code, String message) {
        return Backend.meta(code, false, message);
    }
}
