/*
 * Wraps each backend call the app makes in a static helper that builds an OkHttpTask through its
 * builder, filling in context, URL, HTTP method, request code, headers and callback. Most async
 * helpers take an OkHttpTaskListener, derive a Context from it, and pack any form fields into a
 * list holding one string map. They hand that to executeAsync, and the response goes to that
 * listener tagged with one of the ASYNC_ request codes. Synchronous helpers take a Context, set
 * REQ_SYNC and a null callback, and return executeSync's string to the caller. Every URL passes
 * through Util.getUrlWithUtmParameters before use, and most header sets come from Util.getHeaders.
 */
package com.galtatia.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.galtatia.models.customer.Address;
import com.galtatia.models.customer.Customer;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.networkwrapper.RequestMethod;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

/**
 * All members are static and the class keeps no fields beyond constants, so the helpers need no
 * setup and no call order among themselves. Location and address data they send is read from
 * AddressUtil at the moment of the call.
 */
public class ApiManager {

    /**
     * Request codes passed to setRequestCode, so a listener that starts several calls can use the
     * code to tell the responses apart. A code does not always mean a single helper:
     * ASYNC_UPDATE_CART is set by both putCart and addPass, ASYNC_VALIDATE_COUPON_CODE by both
     * coupon validators, ASYNC_REGISTER_DEVICE by both device helpers, and ASYNC_GET_OUTLET by
     * both getNearbyOutlet overloads. A listener cannot separate those pairs by code alone.
     */
    public static final int ASYNC_REGISTER_DEVICE = 1008;
    public static final int ASYNC_GET_ADDRESS_FROM_MAP_API = 1009;

    public static final int ASYNC_GET_OUTLET = 1010;
    public static final int ASYNC_CHECK_OUTLET_AREA = 1011;
    public static final int ASYNC_POST_CUSTOMER_ADDRESS = 1012;
    public static final int ASYNC_GET_LAT_LNG_FROM_MAP_API = 1013;
    public static final int ASYNC_GET_CUSTOMER_DETAILS = 1014;
    public static final int ASYNC_LOGOUT = 1015;
    public static final int ASYNC_GET_REFER_AND_EARN_DATA = 1017;
    public static final int ASYNC_GET_TERMS = 1018;
    public static final int ASYNC_EDIT_PROFILE = 1019;
    public static final int ASYNC_UPDATE_PASSWORD = 1020;
    public static final int ASYNC_GET_COUPONS = 1021;
    public static final int ASYNC_VALIDATE_COUPON_CODE = 1022;
    public static final int ASYNC_REQUEST_CHANGE_PASSWORD = 1023;
    public static final int ASYNC_REQUEST_VERIFICATION_CODE = 1024;
    public static final int ASYNC_GET_FAQ = 1025;
    public static final int ASYNC_PROMOTION_SUBSCRIBE = 1027;
    public static final int ASYNC_ORDER_DELIVERED = 1028;
    public static final int ASYNC_TRACK_ORDER_DETAILS = 1029;

    public static final int ASYNC_UPDATE_CART = 1030;
    public static final int ASYNC_BOX8_MONEY = 1031;
    public static final int ASYNC_BULK_ORDER = 1032;
    public static final int ASYNC_CREATE_CART = 1033;
    public static final int ASYNC_GET_CORPORATE_LIST = 1034;
    public static final int ASYNC_GET_CORPORATE_ADDRESS_LIST = 1035;
    public static final int ASYNC_GET_CUSTOMER_ADDRESS = 1036;
    public static final int ASYNC_DELETE_CUSTOMER_ADDRESS = 1037;
    public static final int ASYNC_PUT_CUSTOMER_ADDRESS = 1038;
    public static final int ASYNC_CORPORATE_REGISTER = 1039;
    public static final int ASYNC_CORPORATE_ADD_ADDRESS = 1040;
    public static final int ASYNC_EDIT_BIRTHDAY = 1041;
    public static final int ASYNC_ORDER_CONFIRM = 1042;
    public static final int ASYNC_CANCEL_ORDER = 1043;
    public static final int ASYNC_REPEAT_ORDER = 1044;
    public static final int ASYNC_CREATE_ORDER_FEEDBACK = 1045;
    public static final int ASYNC_CUSTOMER_ORDERS = 1046;
    public static final int ASYNC_REMOVE_COUPON_CODE = 1047;
    public static final int ASYNC_CORPORATE_IMAGE_ID = 1048;
    public static final int ASYNC_BULK_ORDER_IMAGE_ID = 1049;
    public static final int ASYNC_GET_LINKED_WALLETS = 1050;
    public static final int ASYNC_GET_PASS_SAVINGS = 1051;


    /**
     * JSON field names for request bodies. Not every helper uses them: postCustomerAddress and
     * corporateAddAddress write some of the same keys as string literals, so renaming a key here
     * does not change those two methods.
     */
    private static final String NAME = "name";
    private static final String PHONE_NO = "phone_no";
    private static final String EMAIL = "email";
    private static final String DATE_OF_EVENT = "date_of_event";
    private static final String NO_OF_PEOPLE = "no_of_people";
    private static final String COMPANY_NAME = "company_name";
    private static final String VENUE = "venue";
    private static final String BRAND_ID = "brand_id";
    private static final String ID = "id";
    private static final String ADDRESS_ID = "address_id";
    private static final String ADDRESS_LINE = "address_line";
    private static final String LOCALITY = "locality";
    private static final String LANDMARK = "landmark";
    private static final String STATUS = "status";
    private static final String ADDRESS_TYPE = "address_type";
    private static final String DEVICE_TOKEN = "device_token";
    private static final String DEVICE_ID = "device_id";
    private static final String PLATFORM = "platform";
    /**
     * Both password helpers share the password and confirmation keys; only putPasswordChange sends
     * old_password, while putRequestPasswordChange sends a token instead.
     */
    private static final String OLD_PASSWORD = "old_password";
    private static final String PASSWORD = "password";
    private static final String PASSWORD_CONFIRMATION = "password_confirmation";
    private static final String MENU_ID = "menu_id";
    private static final String OUTLET_ID = "outlet_id";
    private static final String PAYMENT_METHOD_NAME = "payment_method_name";
    private static final String COUPON_CHANNEL_NAME = "coupon_channel_name";
    private static final String PAYMENT_OPTION_ID = "payment_option_id";
    /**
     * lat and lon are filled only by postValidateCoupon, and only when the address passed to it
     * has both coordinates.
     */
    private static final String LAT = "lat";
    private static final String LON = "lon";
    private static final String TOKEN = "token";
    private static final String VERIFIED_PHONE = "verified_phone";
    private static final String CODE = "code";
    /**
     * A value, not a key: cancelOrder sends it under STATUS.
     */
    private static final String ORDER_CANCELLED = "cancelled";
    private static final String CONFIRMATION = "confirmation";
    /**
     * Used both as a body key, in postValidateCoupon and addPass, and as a query parameter name in
     * the URL built by removeCoupon.
     */
    private static final String OUTLET_SERVICE_TYPE = "outlet_service_type";


    /**
     * Requests the catalog for the current location, tagged ASYNC_GET_OUTLET and sent with caching
     * enabled. The app's version code goes into the URL alongside AddressUtil.getLatLng(), which
     * is read at call time.
     */
    public static void getNearbyOutlet(OkHttpTaskListener listener) {

        // Resolve a Context from the listener: a Fragment gives its getContext(), which is null
        // when the fragment is not attached; an Activity is its own Context; anything else is cast
        // to Service. A listener that is none of these three throws ClassCastException here,
        // outside any try. Most async helpers below open with this same branch.
        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        // Stays 0 if the package lookup fails. Any exception is caught and logged, including the
        // NullPointerException from a null mContext, and the request still goes out with version
        // 0.
        int versionCode = 0;
        try {
            // getPackageInfo with flags 0 reads only basic package data; versionCode is the
            // integer version of the installed app.
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            // enableCache(true) is set only here and in the other getNearbyOutlet overload; every
            // other request is built without it.
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_GET_CATALOG(AddressUtil.getLatLng(), versionCode)))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_GET_OUTLET)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .enableCache(true)
                    .build()
                    .executeAsync("");
        } catch (IOException | NullPointerException e) {
            // NullPointerException is caught together with IOException, so a null met while
            // building the URL or headers is logged rather than propagated. The caller gets no
            // error back from this method.
            e.printStackTrace();
        }

    }

    /**
     * Posts a new customer address built from the given fields. landmark must not be null:
     * isEmpty() is called on it directly, and the NullPointerException that would follow is not
     * caught.
     */
    public static void postCustomerAddress(OkHttpTaskListener listener, String landmark, String addressLine,
                                           String locality, int addressType) {

        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        // Bodies go to executeAsync as a list holding one string map, the shape shared by every
        // form-style helper here. putCustomerBirthday is the one async helper that passes a JSON
        // string instead.
        ArrayList<HashMap<String, String>> body = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        // An empty landmark is left out of the body entirely rather than sent as an empty string.
        // putCustomerAddress treats landmark the other way and always sends it.
        if (!landmark.isEmpty()) {
            params.put("landmark", landmark);
        }
        params.put("address_line", addressLine);
        params.put("locality", locality);
        // Integer fields are sent as strings; for example, addressType 2 becomes "2".
        params.put("address_type", "" + addressType);
        body.add(params);

        // Only IOException is caught here, so a runtime error raised while building the request
        // propagates to the caller.
        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_POST_CUSTOMER_ADDRESS))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_POST_CUSTOMER_ADDRESS)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync(body);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends a caller-built cart body unchanged to the add-to-cart endpoint. JSONException is
     * declared, so callers must handle it, but only IOException is caught inside.
     */
    public static void postCart(OkHttpTaskListener listener, ArrayList<HashMap<String, String>> body)
            throws JSONException {

        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_ADD_TO_CART))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_CREATE_CART)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync(body);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates name, phone and email with a PUT to the edit-profile endpoint. verified_phone is
     * always sent as true, whatever phone number is passed.
     */
    public static void putProfileDetails(OkHttpTaskListener listener, String name, String phoneNo,
                                         String email) {

        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        // Keys come from the constants above, so the server receives name, phone_no, email and
        // verified_phone. Null arguments are stored as null map values because HashMap accepts
        // them.
        ArrayList<HashMap<String, String>> body = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put(NAME, name);
        params.put(PHONE_NO, phoneNo);
        params.put(EMAIL, email);
        params.put(VERIFIED_PHONE, "true");
        body.add(params);

        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_EDIT_PROFILE))
                    .setMethod(RequestMethod.PUT)
                    .setRequestCode(ASYNC_EDIT_PROFILE)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync(body);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the cart with a PUT of the caller's body to ENDPOINT_GET_CART, the same endpoint
     * getCart reads with a GET. The reply arrives under ASYNC_UPDATE_CART, which addPass also
     * uses.
     */
    public static void putCart(OkHttpTaskListener listener, ArrayList<HashMap<String, String>> body) {

        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_GET_CART))
                    .setMethod(RequestMethod.PUT)
                    .setRequestCode(ASYNC_UPDATE_CART)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync(body);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * Registers the device token and device id with a PUT. The body also always carries brand_id
     * 15 and platform android.
     */
    public static void putCustomerDevice(OkHttpTaskListener listener, String deviceToken, String deviceId) {

        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        // A fresh map is built on each call, so nothing from an earlier registration carries over.
        ArrayList<HashMap<String, String>> body = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put(DEVICE_TOKEN, deviceToken);
        params.put(DEVICE_ID, deviceId);
        params.put(BRAND_ID, String.valueOf(15));
        params.put(PLATFORM, "android");
        body.add(params);

        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_CUSTOMER_DEVICE))
                    .setMethod(RequestMethod.PUT)
                    .setRequestCode(ASYNC_REGISTER_DEVICE)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync(body);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Package-private form of putCustomerDevice for callers that have a Context but no listener.
     * It sends the same PUT body and request code but with a null callback, so no caller-side
     * listener receives the reply.
     */
    static void postCustomerDevice(Context context, String deviceToken, String deviceId) {

        ArrayList<HashMap<String, String>> body = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put(DEVICE_TOKEN, deviceToken);
        params.put(DEVICE_ID, deviceId);
        params.put(BRAND_ID, String.valueOf(15));
        params.put(PLATFORM, "android");
        body.add(params);

        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_CUSTOMER_DEVICE))
                    .setMethod(RequestMethod.PUT)
                    .setRequestCode(ASYNC_REGISTER_DEVICE)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(null)
                    .build()
                    .executeAsync(body);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes the signed-in customer's password. The old password, new password and confirmation
     * are sent exactly as given; this method does not compare the new password with its
     * confirmation.
     */
    public static void putPasswordChange(OkHttpTaskListener listener, String oldPassword, String password,
                                         String passwordConfirmation) {

        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        ArrayList<HashMap<String, String>> body = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put(OLD_PASSWORD, oldPassword);
        params.put(PASSWORD, password);
        params.put(PASSWORD_CONFIRMATION, passwordConfirmation);
        body.add(params);

        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_CHANGE_PASSWORD))
                    .setMethod(RequestMethod.PUT)
                    .setRequestCode(ASYNC_UPDATE_PASSWORD)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync(body);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the coupon validation body from the checkout state: menu, outlet, payment method and
     * option, the coupon code, the channel App, and the outlet service type from AddressUtil. The
     * address fields are added last, as traced below.
     */
    public static void postValidateCoupon(OkHttpTaskListener listener, Address address, String menuId, String outletId,
                                          String paymentMethodName, String paymentOptionId,
                                          String code) {

        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        ArrayList<HashMap<String, String>> body = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put(MENU_ID, menuId);
        params.put(OUTLET_ID, outletId);
        params.put(PAYMENT_METHOD_NAME, paymentMethodName);
        params.put(COUPON_CHANNEL_NAME, "App");
        params.put(CODE, code);
        params.put(PAYMENT_OPTION_ID, paymentOptionId);
        // The service type is read from AddressUtil at call time, not passed in, so it reflects
        // whatever address is current when validation runs.
        params.put(OUTLET_SERVICE_TYPE,AddressUtil.getOutletServiceCode());

        // When a corporate address is active, address_id is first taken from
        // AddressUtil.getAddress(), which must then be non-null.
        if(AddressUtil.isCorporateAddress()){
            params.put(ADDRESS_ID,""+AddressUtil.getAddress().getId());
        }

        // A passed address with both coordinates adds lat and lon and overwrites address_id,
        // because HashMap.put replaces the earlier value. For example, corporate address id 7 plus
        // a passed address id 12 with coordinates sends address_id 12. A passed address lacking
        // lat or lon leaves 7. With no corporate address and no usable passed address, no
        // address_id is sent.
        if (address != null && address.getLat() != null && address.getLon() != null) {
            params.put(LAT, "" + address.getLat());
            params.put(LON, "" + address.getLon());
            params.put(ADDRESS_ID,""+address.getId());

        }

        // The map is added only after every optional key is decided, so the body holds exactly one
        // map whichever branches ran.
        body.add(params);

        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_POST_VALIDATE_COUPON))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_VALIDATE_COUPON_CODE)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync(body);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets a new password for a phone number using a token, with a PUT to the forgot-password
     * endpoint. Headers come from the one-argument Util.getHeaders rather than the V1 form most
     * helpers use.
     */
    public static void putRequestPasswordChange(OkHttpTaskListener listener, String token, String password,
                                                String passwordConfirmation, String mobileNo) {

        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        // phone_no identifies the account; token, password and confirmation are passed through
        // unchanged.
        ArrayList<HashMap<String, String>> body = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put(TOKEN, token);
        params.put(PASSWORD, password);
        params.put(PASSWORD_CONFIRMATION, passwordConfirmation);
        params.put(PHONE_NO, mobileNo);
        body.add(params);


        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_FORGOT_PASSWORD))
                    .setMethod(RequestMethod.PUT)
                    .setRequestCode(ASYNC_REQUEST_CHANGE_PASSWORD)
                    .setHeader(Util.getHeaders(mContext))
                    .setCallback(listener)
                    .build()
                    .executeAsync(body);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * POSTs only the phone number to the same forgot-password endpoint that
     * putRequestPasswordChange PUTs to, with the same one-argument headers. The HTTP method and
     * body are what distinguish the two requests.
     */
    public static void postRequestVerificationCode(OkHttpTaskListener listener, String mobileNo) {

        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        ArrayList<HashMap<String, String>> body = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put(PHONE_NO, mobileNo);
        body.add(params);


        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_FORGOT_PASSWORD))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_REQUEST_VERIFICATION_CODE)
                    .setHeader(Util.getHeaders(mContext))
                    .setCallback(listener)
                    .build()
                    .executeAsync(body);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * Asks for places at a location given as one preformatted latlng string, passed unchanged into
     * GET_PLACES_FROM_LATLONG. Unlike most helpers it catches any Exception around the build, so
     * runtime errors there are logged as well.
     */
    public static void getAddressFromLatLng(OkHttpTaskListener listener, String latlng) {

        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.GET_PLACES_FROM_LATLONG(latlng)))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_GET_ADDRESS_FROM_MAP_API)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up coordinates for a place id. Like getAddressFromLatLng it catches every Exception,
     * and its result arrives under ASYNC_GET_LAT_LNG_FROM_MAP_API.
     */
    public static void getLatLngFromMapApi(OkHttpTaskListener listener, String placeId) {

        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.GET_LAT_LNG_FROM_PLACE(placeId)))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_GET_LAT_LNG_FROM_MAP_API)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the customer record with a GET. The empty string passed to executeAsync is the
     * no-body convention used by every GET and DELETE in this class.
     */
    public static void getCustomerDetails(OkHttpTaskListener listener) {

        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_GET_CUSTOMER_DETAILS))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_GET_CUSTOMER_DETAILS)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs out with a POST that carries no body and uses the one-argument headers, unlike the V1
     * headers of the other account helpers.
     */
    public static void logoutCustomer(OkHttpTaskListener listener) {

        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_LOGOUT))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_LOGOUT)
                    .setHeader(Util.getHeaders(mContext))
                    .setCallback(listener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Plain GET for refer-and-earn data, with no parameters of its own.
     */
    public static void getReferAndEarnData(OkHttpTaskListener listener) {

        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_GET_REFER_AND_EARN_DATA))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_GET_REFER_AND_EARN_DATA)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * ENDPOINT_TERMS_CONDITIONS is called as a method, so the URL is computed anew on each request
     * rather than read from a constant.
     */
    public static void getTermsAndConditions(OkHttpTaskListener listener) {

        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_TERMS_CONDITIONS()))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_GET_TERMS)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes an int order id and applies no range check. Any value other than 0, including a
     * negative one, is passed as is to ENDPOINT_GET_FAQ_ACTIVE_ORDERS.
     */
    public static void getFaq(OkHttpTaskListener listener, int orderId) {

        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        try {

            // a non-zero order id asks for the FAQ of that active order
            String endPoint = orderId == 0 ? Constants.ENDPOINT_GET_FAQ : Constants.ENDPOINT_GET_FAQ_ACTIVE_ORDERS(orderId);


            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(endPoint))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_GET_FAQ)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Lists coupons with a parameterless GET; the response is tagged ASYNC_GET_COUPONS.
     */
    public static void getCoupons(OkHttpTaskListener listener) {

        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_GET_COUPONS))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_GET_COUPONS)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Saves the email, SMS and push promotion choices through a GET whose URL carries the three
     * flags in that order, not through a body.
     */
    public static void userPromotionSubscribe(OkHttpTaskListener listener, boolean isSubscribeEmail, boolean isSubscribeSms,
                                              boolean isSubscribePush) {

        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_GET_USER_PROMOTION_SUBSCRIBE
                            (isSubscribeEmail, isSubscribeSms, isSubscribePush)))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_PROMOTION_SUBSCRIBE)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Short form that always sends confirmation no.
     */
    public static void itemsNotDelivered(OkHttpTaskListener listener, String orderId) {
        itemsNotDelivered(listener, orderId, false);
    }

    /**
     * Posts to the per-order delivered endpoint with confirmation yes when confirm is true and no
     * otherwise.
     */
    public static void itemsNotDelivered(OkHttpTaskListener listener, String orderId, boolean confirm) {
        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        ArrayList<HashMap<String, String>> body = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put(CONFIRMATION, confirm ? "yes" : "no");
        body.add(params);

        try {
            // ENDPOINT_IS_ITEMS_DELIVERED is used as a String.format pattern with orderId as its
            // only argument. It may hold at most one placeholder; a second one would throw
            // MissingFormatArgumentException, which is not caught here.
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(String.format(Constants.ENDPOINT_IS_ITEMS_DELIVERED, orderId)))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_ORDER_DELIVERED)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync(body);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Variant of postValidateCoupon for a body the caller has already built. It shares the
     * endpoint and request code, but it adds no AddressUtil values of its own.
     */
    public static void validateCoupon(OkHttpTaskListener listener, ArrayList<HashMap<String, String>> body) {

        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_POST_VALIDATE_COUPON))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_VALIDATE_COUPON_CODE)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync(body);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes one GET for an order's tracking details. Any repeated refresh has to come from the
     * caller calling again.
     */
    public static void fetchTrackOrderDetails(OkHttpTaskListener listener, String orderId) {

        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_TRACK_ORDER_DETAILS(orderId)))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_TRACK_ORDER_DETAILS)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * brandId is turned into a string with "" + brandId before it reaches the endpoint builder;
     * for example, 15 becomes "15".
     */
    public static void getBox8MoneyTransactions(OkHttpTaskListener listener, int brandId) {

        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_GET_BOX8_MONEY_TRANSACTIONS("" + brandId)))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_BOX8_MONEY)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a bulk order enquiry with the contact and event fields as plain strings. The date and
     * head count are neither parsed nor checked here.
     */
    public static void postBulkOrder(OkHttpTaskListener listener, String name, String phoneNum, String email,
                                     String date, String noOfPeople, String companyName,
                                     String venue) {

        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        // The seven caller fields plus brand_id make eight keys; null arguments become null values
        // in the map.
        ArrayList<HashMap<String, String>> body = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put(NAME, name);
        params.put(PHONE_NO, phoneNum);
        params.put(EMAIL, email);
        params.put(DATE_OF_EVENT, date);
        params.put(NO_OF_PEOPLE, noOfPeople);
        params.put(COMPANY_NAME, companyName);
        params.put(VENUE, venue);
        // brand_id is always 15, the same value the device helpers send.
        params.put(BRAND_ID, String.valueOf(15));
        body.add(params);

        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_BULK_ORDER))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_BULK_ORDER)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync(body);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Lists corporates near a location given as one latLng string, with the outlet service code
     * also placed in the URL.
     */
    public static void getCorporateList(OkHttpTaskListener listener, String latLng, String outletServiceCode) {

        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_GET_NEW_CORPORATE_LIST(latLng, outletServiceCode)))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_GET_CORPORATE_LIST)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the addresses of one corporate, identified by its int id, together with the outlet
     * service code.
     */
    public static void getCorporateAddressList(OkHttpTaskListener listener, int corporateId, String outletServiceCode) {

        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_GET_CORPORATE_ADDRESS(corporateId, outletServiceCode)))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_GET_CORPORATE_ADDRESS_LIST)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches saved addresses for the given customer id, which goes into the URL.
     */
    public static void getCustomerAddress(OkHttpTaskListener listener, String customerId) {

        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_GET_CUSTOMER_ADDRESS(customerId)))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_GET_CUSTOMER_ADDRESS)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes one saved address. The id is converted to a string and placed in the URL, and the
     * DELETE carries no body.
     */
    public static void deleteCustomerAddress(OkHttpTaskListener listener, int addressId) {

        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_DELETE_CUSTOMER_ADDRESS("" + addressId)))
                    .setMethod(RequestMethod.DELETE)
                    .setRequestCode(ASYNC_DELETE_CUSTOMER_ADDRESS)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Edits the saved address with the given id through a PUT. Unlike corporateAddAddress, the id
     * travels in the URL, not in the body.
     */
    public static void putCustomerAddress(OkHttpTaskListener listener, int id, String landmark, String addressLine,
                                          String locality, int addressType) {

        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        ArrayList<HashMap<String, String>> body = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put(ADDRESS_LINE, addressLine);
        params.put(ADDRESS_TYPE, "" + addressType);

        // Landmark is always put, so an empty landmark is sent as an empty string and a null one
        // as a null map value.
        params.put(LANDMARK, landmark);

        // An empty locality is left out. locality must not be null, because isEmpty() is called on
        // it without a guard.
        if (!locality.isEmpty())
            params.put(LOCALITY, locality);

        body.add(params);

        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_PUT_CUSTOMER_ADDRESS("" + id)))
                    .setMethod(RequestMethod.PUT)
                    .setRequestCode(ASYNC_PUT_CUSTOMER_ADDRESS)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync(body);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds an address under a corporate. The int id is sent in the body under id, alongside the
     * same address fields that postCustomerAddress sends.
     */
    public static void corporateAddAddress(OkHttpTaskListener listener, int id, String addressLine,
                                           String locality, String landmark, int addressType) {

        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        ArrayList<HashMap<String, String>> body = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        // landmark must not be null; an empty one is omitted, as in postCustomerAddress.
        if (!landmark.isEmpty()) {
            params.put(LANDMARK, landmark);
        }

        params.put("address_line", addressLine);
        params.put("locality", locality);
        params.put("id", "" + id);
        params.put("address_type", "" + addressType);

        body.add(params);

        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_CORPORATE_ADD_ADDRESS))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_CORPORATE_ADD_ADDRESS)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync(body);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the order summary for the given order id; the request code is ASYNC_ORDER_CONFIRM.
     */
    public static void getOrderConfirmation(OkHttpTaskListener listener, String orderId) {
        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_ORDER_SUMMARY(orderId)))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_ORDER_CONFIRM)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels an order by PUTting status cancelled to the order's cancel endpoint rather than
     * issuing a DELETE.
     */
    public static void cancelOrder(OkHttpTaskListener listener, String orderId) {
        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        ArrayList<HashMap<String, String>> body = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put(STATUS, ORDER_CANCELLED);
        body.add(params);

        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_CANCEL_ORDER(orderId)))
                    .setMethod(RequestMethod.PUT)
                    .setRequestCode(ASYNC_CANCEL_ORDER)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync(body);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeats a past order at the given outlet: the int order id goes into the URL and the outlet
     * id into the body.
     */
    public static void placeReorder(OkHttpTaskListener listener, int orderId, String outletId) {
        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        ArrayList<HashMap<String, String>> body = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put(OUTLET_ID, outletId);
        body.add(params);

        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_REPEAT_ORDER(orderId)))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_REPEAT_ORDER)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync(body);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the order's ratings together with the food feedback text, with each rating sent as a
     * decimal string.
     */
    public static void createOrderFeedback(OkHttpTaskListener listener, String orderId, float foodRating, float deliveryRating, String foodFeedback) {
        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        ArrayList<HashMap<String, String>> body = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        // String.valueOf on a float keeps the decimal part; for example, a rating of 4 arrives as
        // 4.0 and 3.5 as 3.5.
        params.put("food_rating", String.valueOf(foodRating));
        params.put("food_feedback", foodFeedback);
        params.put("experience_rating",String.valueOf(deliveryRating));
        // experience_feedback is always empty and channel is always Android. The deliveryRating
        // argument is what fills experience_rating.
        params.put("experience_feedback","");
        params.put("channel","Android");
        body.add(params);

        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_ORDER_FEEDBACK(orderId)))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_CREATE_ORDER_FEEDBACK)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync(body);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches one page of the customer's orders. pageNo and brandId both go into the URL, with
     * brandId turned into a string first.
     */
    public static void getCustomerOrders(OkHttpTaskListener listener,int brandId,int pageNo) {
        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_CUSTOMER_ORDER(pageNo,""+brandId)))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_CUSTOMER_ORDERS)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parameterless GET for the bulk-order image id.
     */
    public static void getBulkOrderImageId(OkHttpTaskListener listener) {

        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_BULK_ORDER_IMAGE_ID))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_BULK_ORDER_IMAGE_ID)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Parameterless GET for the corporate image id; it has the same shape as getBulkOrderImageId
     * apart from the endpoint and request code.
     */
    public static void getCorporateImageId(OkHttpTaskListener listener) {

        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_CORPORATE_IMAGE_ID))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_CORPORATE_IMAGE_ID)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Updates the profile by PUTting the whole Customer, serialized by Gson, to the edit-profile
     * endpoint. Every field Gson serializes goes out, not only the birthday. The headers are the
     * one-argument form.
     */
    public static void putCustomerBirthday(OkHttpTaskListener listener, Customer customer) {

        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }
        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_EDIT_PROFILE))
                    .setMethod(RequestMethod.PUT)
                    .setRequestCode(ASYNC_EDIT_BIRTHDAY)
                    .setHeader(Util.getHeaders(mContext))
                    .setCallback(listener)
                    .build()
                    .executeAsync(new Gson().toJson(customer));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches pass savings with V2 headers. It casts listener straight to Activity, so a Fragment
     * or Service listener throws ClassCastException. Unlike the other async helpers, it lets
     * IOException reach the caller.
     */
    public static void getPassSavings(OkHttpTaskListener listener) throws IOException {
        Context mContext = (Activity) listener;
        OkHttpTask.builder()
                .setContext(mContext)
                .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_PASS_SAVINGS))
                .setMethod(RequestMethod.GET)
                .setRequestCode(ASYNC_GET_PASS_SAVINGS)
                .setHeader(Util.getHeaders(mContext, "V2"))
                .setCallback(listener)
                .build()
                .executeAsync("");

    }

    /**
     * Overload for callers that pass the Context explicitly plus an outlet service code for the
     * nearby-outlet endpoint. The version lookup and headers use mContext, while the builder
     * itself receives a null context.
     */
    public static void getNearbyOutlet(OkHttpTaskListener listener, String outletServiceCode, Context mContext) {

        // As in the one-argument overload, a failed lookup or a null mContext leaves the version
        // at 0 and the request still proceeds.
        int versionCode = 0;
        try {
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // Shares request code ASYNC_GET_OUTLET and caching with the one-argument overload, so
            // the listener receives both responses under the same code.
            OkHttpTask.builder()
                    .setContext(null)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_GET_NEAR_BY_OUTLET(AddressUtil.getLatLng(),
                            outletServiceCode, versionCode)))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_GET_OUTLET)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .enableCache(true)
                    .build()
                    .executeAsync("");
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends lat, lng and the outlet service code in the URL to the outlet-area endpoint; the
     * coordinates are passed as doubles for the endpoint builder to format.
     */
    public static void checkOutletArea(OkHttpTaskListener listener, double lat,
                                       double lng, String outletServiceCode) {

        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }
        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_CHECK_OUTLET_AREA(lat, lng, outletServiceCode)))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_CHECK_OUTLET_AREA)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the cart for an outlet synchronously and returns executeSync's string. IOException
     * reaches the caller, and no listener is involved.
     */
    public static String getCart(Context context, String outletId) throws IOException {

        // The outlet id is appended without URL encoding; for example, outletId 42 gives
        // ENDPOINT_GET_CART?outlet_id=42. The string then goes through the UTM helper like every
        // other URL.
        String url = Constants.ENDPOINT_GET_CART + "?outlet_id=" + outletId;

        // Each sync helper pairs OkHttpTask.REQ_SYNC with a null callback and returns whatever
        // executeSync gives, so the result reaches the caller only through this return value.
        return OkHttpTask.builder()
                .setContext(context)
                .setUrl(Util.getUrlWithUtmParameters(url))
                .setMethod(RequestMethod.GET)
                .setRequestCode(OkHttpTask.REQ_SYNC)
                .setHeader(Util.getHeaders(context, "V1"))
                .setCallback(null)
                .build()
                .executeSync("");
    }

    /**
     * Package-private synchronous fetch of recommendations that sends its own headers built from
     * authKey instead of those from Util.getHeaders.
     */
    static String fetchRecommendationData(Context context, String authKey) throws IOException {

        // These two entries make up the whole header set: accept application/vnd.phpl.v2 and a
        // Bearer authorization. For example, authKey abc gives Bearer abc. setFoodPref and
        // getTransactionalDetails build the same pair.
        HashMap<String, String> headersMap = new HashMap<>();
        headersMap.put("accept", "application/vnd.phpl.v2");
        String authString = "Bearer " + authKey;
        headersMap.put("Authorization", authString);

        return OkHttpTask.builder()
                .setContext(context)
                .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_GET_RECOMMENDED_LIST))
                .setMethod(RequestMethod.GET)
                .setRequestCode(OkHttpTask.REQ_SYNC)
                .setHeader(headersMap)
                .setCallback(null)
                .build()
                .executeSync("");

    }

    /**
     * Sets the veg or non-veg preference through a PATCH whose flag lives in the URL. The body is
     * empty, and the caller gets the raw response string.
     */
    public static String setFoodPref(Context context, boolean isVeg, String authKey) throws IOException {

        HashMap<String, String> headersMap = new HashMap<>();
        headersMap.put("accept", "application/vnd.phpl.v2");
        String authString = "Bearer " + authKey;
        headersMap.put("Authorization", authString);

        return OkHttpTask.builder()
                .setContext(context)
                .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_PATCH_VEG_NONVEG(isVeg)))
                .setMethod(RequestMethod.PATCH)
                .setRequestCode(OkHttpTask.REQ_SYNC)
                .setHeader(headersMap)
                .setCallback(null)
                .build()
                .executeSync("");
    }

    /**
     * Package-private synchronous GET for saved cards from the saved-card endpoint, using V1
     * headers from Util.getHeaders.
     */
    static String getSodexoSavedCard(Context context) throws IOException {

        return OkHttpTask.builder()
                .setContext(context)
                .setUrl(Util.getUrlWithUtmParameters(Constants.SODEXO_SAVED_CARD))
                .setMethod(RequestMethod.GET)
                .setRequestCode(OkHttpTask.REQ_SYNC)
                .setHeader(Util.getHeaders(context, "V1"))
                .setCallback(null)
                .build()
                .executeSync("");
    }

    /**
     * Posts a caller-built JSON string to the version-specific catalog endpoint and returns the
     * response synchronously.
     */
    public static String getProductSpecificCatalog(Context context, String jsonBodyParams) throws IOException {

        // Uses the same fallback as getNearbyOutlet: a failed package lookup leaves the version
        // code at 0 and the request is still sent.
        int versionCode = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String endPoint = Constants.getEndpointProductSpecificCatalog(versionCode);
        // The headers here come from the one-argument Util.getHeaders, and the caller's string is
        // the entire body.
        return OkHttpTask.builder()
                .setContext(context)
                .setUrl(Util.getUrlWithUtmParameters(endPoint))
                .setMethod(RequestMethod.POST)
                .setRequestCode(OkHttpTask.REQ_SYNC)
                .setHeader(Util.getHeaders(context))
                .setCallback(null)
                .build()
                .executeSync(jsonBodyParams);
    }

    /**
     * Synchronous GET of an order's transactional details, sending the caller's token as Bearer
     * authorization instead of using Util.getHeaders.
     */
    public static String getTransactionalDetails(Context context, String token, int orderId) throws IOException {

        HashMap<String, String> headersMap = new HashMap<>();
        headersMap.put("accept", "application/vnd.phpl.v2");
        String authString = "Bearer " + token;
        headersMap.put("Authorization", authString);

        return OkHttpTask.builder()
                .setContext(context)
                .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_GET_TRANSACTIONAL_DETAILS(orderId)))
                .setMethod(RequestMethod.GET)
                .setRequestCode(OkHttpTask.REQ_SYNC)
                .setHeader(headersMap)
                .setCallback(null)
                .build()
                .executeSync("");

    }

    /**
     * Removes the applied coupon with a DELETE that carries the outlet service type as a query
     * parameter.
     */
    public static void removeCoupon(OkHttpTaskListener listener, String outletServiceCode) {

        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        try {
            // The query is concatenated by hand with no encoding; for example, code X gives
            // ENDPOINT_REMOVE_COUPON?outlet_service_type=X. The endpoint constant must therefore
            // not already contain a query string.
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_REMOVE_COUPON + "?" + OUTLET_SERVICE_TYPE + "=" + outletServiceCode))
                    .setMethod(RequestMethod.DELETE)
                    .setRequestCode(ASYNC_REMOVE_COUPON_CODE)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the customer's linked wallets with a parameterless GET.
     */
    public static void getLinkedWallets(OkHttpTaskListener listener) {

        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        try {
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_GET_LINKED_WALLETS))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_GET_LINKED_WALLETS)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts pass_id and outlet_service_type to the add-pass endpoint, using the usual one-map
     * body.
     */
    public static void addPass(OkHttpTaskListener listener,String passId,String outletServiceCode){
        Context mContext = null;
        if (listener instanceof Fragment) {
            mContext = ((Fragment) listener).getContext();
        } else if (listener instanceof android.app.Activity) {
            mContext = (Activity) listener;
        } else {
            mContext = (android.app.Service) listener;
        }

        ArrayList<HashMap<String, String>> body = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("pass_id",passId);
        params.put(OUTLET_SERVICE_TYPE,outletServiceCode);
        body.add(params);

        try {
            // The reply is tagged ASYNC_UPDATE_CART, the code putCart uses, so a listener that
            // handles both sees this reply under the same code as a cart update.
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_ADD_PASS))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_UPDATE_CART)
                    .setHeader(Util.getHeaders(mContext, "V1"))
                     .setCallback(listener)
                    .build()
                    .executeAsync(body);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
