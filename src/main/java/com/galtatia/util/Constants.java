package com.galtatia.util;

import com.galtatia.models.feedback.Feedback;
import com.galtatia.models.order.RunningOrders;
import com.galtatia.models.pass.UpgradedPass;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Server endpoints and app-wide shared values. Every endpoint is built from one base URL, read at
 * class load from the system property "galtatia.base_url" (it must end in '/').
 */
public class Constants {

    public static final String BASE_URL = System.getProperty("galtatia.base_url", "https://cart.vendor.example/");

    public static final String ENDPOINT_BASE_URL = BASE_URL;
    public static final String ACCOUNTS_BASE_URL = BASE_URL;
    public static final String ENDPOINT_CATALOG_BASE_URL = BASE_URL;
    public static final String ENDPOINT_CART_BASE_URL = BASE_URL;

    public static String GET_ACCOUNTS_ENDPOINT() {
        return ACCOUNTS_BASE_URL;
    }

    // catalog and outlets
    public static String ENDPOINT_GET_CATALOG(String latLng, int versionCode) {
        return BASE_URL + "catalog/home?latlng=" + latLng + "&version=" + versionCode;
    }

    public static String ENDPOINT_GET_NEAR_BY_OUTLET(String latLng, String brandId, int versionCode) {
        return BASE_URL + "catalog/outlet?latlng=" + latLng + "&brand_id=" + brandId + "&version=" + versionCode;
    }

    public static String ENDPOINT_GET_NEAR_BY_OUTLET(String latLng, int versionCode) {
        return BASE_URL + "catalog/outlet?latlng=" + latLng + "&version=" + versionCode;
    }

    public static String getEndpointProductSpecificCatalog(int versionCode) {
        return BASE_URL + "catalog/products?version=" + versionCode;
    }

    public static String ENDPOINT_CHECK_OUTLET_AREA(double lat, double lon, String outletId) {
        return BASE_URL + "catalog/check_area?lat=" + lat + "&lon=" + lon + "&outlet_id=" + outletId;
    }

    // cart, coupons, passes
    public static final String ENDPOINT_GET_CART = BASE_URL + "cart";
    public static final String ENDPOINT_ADD_TO_CART = BASE_URL + "cart";
    public static final String ENDPOINT_GET_COUPONS = BASE_URL + "cart/coupons";
    public static final String ENDPOINT_POST_VALIDATE_COUPON = BASE_URL + "cart/coupon";
    public static final String ENDPOINT_REMOVE_COUPON = BASE_URL + "cart/coupon";
    public static final String ENDPOINT_ADD_PASS = BASE_URL + "cart/pass";

    // orders
    public static String ENDPOINT_ORDER_SUMMARY(String transactionId) {
        return BASE_URL + "orders/summary/" + transactionId;
    }

    public static String ENDPOINT_TRACK_ORDER_DETAILS(String orderId) {
        return BASE_URL + "orders/" + orderId + "/track";
    }

    public static String ENDPOINT_CANCEL_ORDER(String orderId) {
        return BASE_URL + "orders/" + orderId + "/cancel";
    }

    public static String ENDPOINT_REPEAT_ORDER(int orderId) {
        return BASE_URL + "orders/" + orderId + "/repeat";
    }

    public static String ENDPOINT_ORDER_FEEDBACK(String orderId) {
        return BASE_URL + "orders/" + orderId + "/feedback";
    }

    public static String ENDPOINT_CUSTOMER_ORDER(int page, String brandId) {
        return BASE_URL + "orders?page=" + page + "&brand_id=" + brandId;
    }

    /** Takes one %s, the order id. */
    public static final String ENDPOINT_IS_ITEMS_DELIVERED = BASE_URL + "orders/%s/delivered";

    // customer
    public static String ENDPOINT_GET_TRANSACTIONAL_DETAILS(int versionCode) {
        return BASE_URL + "customer/summary?version=" + versionCode;
    }

    public static final String ENDPOINT_GET_CUSTOMER_DETAILS = BASE_URL + "customer/profile";
    public static final String ENDPOINT_EDIT_PROFILE = BASE_URL + "customer/profile";
    public static final String ENDPOINT_CHANGE_PASSWORD = BASE_URL + "customer/password";
    public static final String ENDPOINT_FORGOT_PASSWORD = BASE_URL + "customer/password_reset";
    public static final String ENDPOINT_LOGOUT = BASE_URL + "customer/logout";
    public static final String ENDPOINT_CUSTOMER_DEVICE = BASE_URL + "customer/device";
    public static final String ENDPOINT_GET_RECOMMENDED_LIST = BASE_URL + "customer/recommended";
    public static final String ENDPOINT_GET_REFER_AND_EARN_DATA = BASE_URL + "customer/referral";
    public static final String ENDPOINT_GET_LINKED_WALLETS = BASE_URL + "customer/wallets";
    public static final String ENDPOINT_PASS_SAVINGS = BASE_URL + "customer/pass_savings";

    public static String ENDPOINT_GET_USER_PROMOTION_SUBSCRIBE(boolean email, boolean sms, boolean push) {
        return BASE_URL + "customer/promotions?email=" + email + "&sms=" + sms + "&push=" + push;
    }

    public static String ENDPOINT_PATCH_VEG_NONVEG(boolean isVeg) {
        return BASE_URL + "customer/food_pref?veg=" + isVeg;
    }

    public static String ENDPOINT_GET_BOX8_MONEY_TRANSACTIONS(String brandId) {
        return BASE_URL + "customer/credits?brand_id=" + brandId;
    }

    // addresses
    public static String ENDPOINT_GET_CUSTOMER_ADDRESS(String outletId) {
        return BASE_URL + "customer/addresses?outlet_id=" + outletId;
    }

    public static final String ENDPOINT_POST_CUSTOMER_ADDRESS = BASE_URL + "customer/addresses";

    public static String ENDPOINT_PUT_CUSTOMER_ADDRESS(String id) {
        return BASE_URL + "customer/addresses/" + id;
    }

    public static String ENDPOINT_DELETE_CUSTOMER_ADDRESS(String id) {
        return BASE_URL + "customer/addresses/" + id;
    }

    public static String ENDPOINT_GET_NEW_CORPORATE_LIST(String latLng, String outletServiceCode) {
        return BASE_URL + "corporates?latlng=" + latLng + "&outlet_service_type=" + outletServiceCode;
    }

    public static String ENDPOINT_GET_CORPORATE_ADDRESS(int corporateId, String outletServiceCode) {
        return BASE_URL + "corporates/" + corporateId + "/addresses?outlet_service_type=" + outletServiceCode;
    }

    public static final String ENDPOINT_CORPORATE_ADD_ADDRESS = BASE_URL + "corporates/addresses";
    public static final String ENDPOINT_CORPORATE_IMAGE_ID = BASE_URL + "corporates/image";

    // geocoding
    public static String GET_PLACES_FROM_LATLONG(String latLng) {
        return BASE_URL + "geo/reverse?latlng=" + latLng;
    }

    public static String GET_LAT_LNG_FROM_PLACE(String place) {
        return BASE_URL + "geo/lookup?q=" + place;
    }

    // content
    public static String ENDPOINT_TERMS_CONDITIONS() {
        return BASE_URL + "content/terms";
    }

    public static final String ENDPOINT_GET_FAQ = BASE_URL + "faq?brand_id=15";

    public static String ENDPOINT_GET_FAQ_ACTIVE_ORDERS(int orderId) {
        return BASE_URL + "faq?brand_id=15&order_id=" + orderId;
    }

    public static final String ENDPOINT_BULK_ORDER = BASE_URL + "bulk_orders";
    public static final String ENDPOINT_BULK_ORDER_IMAGE_ID = BASE_URL + "bulk_orders/image";

    public static String ENDPOINT_GALTATIA_CHAT() {
        return BASE_URL + "support/chat?src=app";
    }

    public static String ENDPOINT_POST_FAVOURITES() {
        return BASE_URL + "favourites/records";
    }

    public static final String BOX8_GOOGLE_FORM = BASE_URL + "content/feedback_form";

    // saved cards
    public static final String SODEXO_SAVED_CARD = BASE_URL + "sodexo/get_saved_cards";
    /** The three %s are custId, mId and checkSum. */
    public static final String ENDPOINT_GET_PAYTM_FETCH_SAVED_CARD = BASE_URL + "savedcardservice/savedcardOpenAPIService/get/savedcard/custId/mId/checkSum/%s/%s/%s";

    // analytics event names
    public static final String BUTTON_CLICK_EVENT = "button_click";
    public static final String CUSTOM_CLICK_EVENT = "custom_click";
    public static final String CUSTOM_SCREEN_EVENT = "custom_screen";
    public static final String CUSTOM_IMAGE = "image";
    public static final String CUSTOM_BANNER_IMAGE = "banner_image";
    public static final String CUSTOM_FAVOURITE = "favourite";
    public static final String CUSTOM_MODAL_OPEN = "modal_open";
    public static final String CUSTOM_PRODUCT_IMAGE = "product_image";

    // shared app state
    public static String UTM_QUERY = "";
    public static String CURRENT_SCREEN = "";
    public static String PREVIOUS_SCREEN = "";
    public static RunningOrders RUNNING_ORDER;
    public static Feedback latestOrder;
    public static Calendar preorder_time;
    public static ArrayList<UpgradedPass> UPGRADED_PASS;
    public static int SCREEN_WIDTH_OF_WINDOW;
    public static int FAQ_PASS_ID = 5;
    /** In metres. */
    public static final double THRESHOLD_DISTANCE_FOR_ADDRESSES = 500;
    public static boolean FIREBASE_OPEN;
    public static boolean OUTLET_DATA_REFRESHED;
    public static boolean OUTLET_DATA_MENU_REFRESHED;
    public static boolean SHOULD_REFRESH_HOME;
    public static boolean SHOULD_REDIRECT_HOME;
    public static boolean SHOULD_REDIRECT_HOME_FROM_PLA = true;
}
