/*
 * Holds the payment module's shared constants: payment-option codes, brand ids and names, string
 * keys, user messages and the endpoint URLs. Most endpoints are built during static initialisation
 * by appending a path to the base URL taken once from GaltatiaClient. The card-gateway bases come
 * from the galtatia.gateway_url system property or fixed defaults. Java runs static initialisers
 * in source order, so a field built from another field must stay below it. Several endpoints are
 * printf-style templates whose %s slots must be filled in, and getPaytmMID picks a PAYTM_MID_*
 * value by brand id.
 */
package com.galtatia.ponchopayments.utils;

import com.galtatia.ponchopayments.GaltatiaClient;

import java.util.ArrayList;
import java.util.List;

public class PaymentConstants {
    /**
     * Payment-option codes are plain strings with no shared format: case and separators vary
     * (card, NETBANK, PAYL101, PhonePe::Wallet), so any comparison against them must use the exact
     * text.
     */
    public static final String CARD_PAYMENT = "card";
    public static final String CASH_PAYMENT = "cash";
    public static final String NETBANKING_PAYMENT = "NETBANK";
    public static final String LAZYPAY_SDK_PAYLATER_CODE = "PAYL102";
    public static final String EPAYLATER_CODE = "PAYL103";
    public static final String SIMPL_PAYLATER_CODE = "PAYL101";
    public static final String PAYTM_POSTPAID_PAYLATER_CODE = "PAYL105";
    public static final String PAYTM_POSTPAID_V2 = "PAYL107";
    public static final String SIMPL_UNIPAY_CODE = "PAYL106";
    public static final String LAZYPAY_S2S_PAYLATER_CODE = "PAYL104";
    public static final String MOBIKWIK_WALLET_CODE = "WAL102";
    public static final String CITRUS_WALLET_CODE = "WAL103";
    public static final String PHONEPE_WALLET_CODE = "PhonePe::Wallet";
    public static final String OLA_POSTPAID_WALLET_CODE = "Ola::PostPaid";
    public static final String PAYTM_WALLET_CODE = "WAL101";
    public static final String FREECHARGE_WALLET_CODE = "WAL104";
    public static final String OLA_WALLET_CODE = "WAL105";
    public static final String PAYU_WALLET_CODE = "payumoney";
    public static final String AMAZON_WALLET_CODE = "WAL106";
    public static final String AIRTEL_WALLET_CODE = "WAL107";
    public static final String PAYPAL_ECBT_WALLET_CODE = "PAYPAL";
    public static final String PAYPAL_LP_WALLET_CODE = "PAYPAL_LP";
    public static final String PAYPAL_RT_WALLET_CODE = "PAYPAL_RT";
    public static final String PAYTM_UPI_CODE = "UPI102";
    public static final String PHONEPE_UPI_CODE = "UPI101";
    public static final String AXIS_UPI_CODE = "UPI103";
    public static final String ICICI_UPI_CODE = "ICICI_UPI";
    public static final String GOOGLE_PAY_UPI_CODE = "GPAY";
    public static final String GENERIC_UPI_CODE = "GENERIC_UPI_CODE";
    public static final String SODEXO_PAYMENT = "SODEXO";
    public static final String CREDPAY_CODE = "Credpay";

    /**
     * Brand ids serve as the case labels in getPaytmMID; as compile-time constants they can, and
     * each must stay distinct, because duplicate case labels do not compile.
     */
    public static final int BRAND_ID_BOX8 = 1;
    public static final int BRAND_ID_MOJO_PIZZA = 13;
    public static final int BRAND_ID_ITMINAN = 14;
    public static final int BRAND_ID_MEALFUL_WRAPS = 15;
    public static final int BRAND_ID_EATCLUB = 19;

    public static final String PAYMENT_OPTION_ID = "payment_option_id";

    public static final String UNLINKED_BALANCE = "-999";
    public static boolean buildProdEndpoint;

    /**
     * GaltatiaClient.getBaseURL() is called once, at class load. Every endpoint built below keeps
     * the value it returned then.
     */
    public static final String ENDPOINT_BASE_URL = GaltatiaClient.getBaseURL();
    /**
     * Each path is appended with no separator, so the base must end in a slash for a well-formed
     * URL; a base ending in api/ yields api/order/checkout.
     */
    public static String ENDPOINT_POST_CUSTOMER_CHECKOUT = ENDPOINT_BASE_URL + "order/checkout";
    public static String ENDPOINT_GET_VALIDATE_ORDER = ENDPOINT_BASE_URL + "order/validate";
    public static String ENDPOINT_MOBIKIWIK_CREATE = ENDPOINT_BASE_URL + "v2/mobikwik/create";
    public static String ENDPOINT_GET_PHONEPE_ACCOUNT_DETAILS = ENDPOINT_BASE_URL + "v3/phone_pe/user_profile";

    public static String ENDPOINT_GET_BILL_GENERATOR = ENDPOINT_BASE_URL + "bill_generator";
    public static String ENDPOINT_GET_PAYTM_BILL_GENERATOR = ENDPOINT_BASE_URL + "paytm_pg/card_payment";
    public static String ENDPOINT_GET_PAYTM_BILL_GENERATOR_NB = ENDPOINT_BASE_URL + "paytm_pg/netbanking_payment";
    public static String ENDPOINT_GET_PAYTM_BILL_GENERATOR_UPI = ENDPOINT_BASE_URL + "paytm_pg/upi_payment";
    public static String ENDPOINT_PAYTM_UPI_CHECK_STATUS = ENDPOINT_BASE_URL + "paytm_pg/check_status_upi";
    /**
     * These four come from private getters, and their order matters. Static fields initialise top
     * to bottom, and getPayTmCardTokenURL and getPayTmExpressPaymentURL read
     * ENDPOINT_GET_PAYTM_BASE_URL. Moved above this line, they would read null and build
     * nulloltp/HANDLER_INTERNAL/CARD_TOKEN_GENERATOR.
     */
    public static String ENDPOINT_GET_PAYTM_BASE_URL = getPayTmBaseUrl();
    public static String ENDPOINT_GET_PAYTM_ADD_MONEY_BASE_URL = getPayTmAddMoneyBaseUrl();
    public static String ENDPOINT_GET_PAYTM_FETCH_CARD_TOKEN = getPayTmCardTokenURL();
    public static String ENDPOINT_GET_PAYTM_EXPRESS_PAYMENT = getPayTmExpressPaymentURL();
    public static String ENDPOINT_GET_FREECHARGE_PAYMENT = getFreechargePaymentURL();
    public static String ENDPOINT_GET_PAYTM_CHECKSUM_FOR_DELETE_SAVED_CARD = ENDPOINT_BASE_URL + "paytm_pg/delete_card";
    /**
     * Template with one %s slot, which takes the customer id in the custId query parameter.
     */
    public static String ENDPOINT_SAVED_CARD_CHECKSUM = ENDPOINT_BASE_URL + "paytm_pg/saved_cards_checksum?custId=%s";
    /**
     * Built on the saved-card base, not on ENDPOINT_GET_PAYTM_BASE_URL. With the property unset,
     * the two hosts differ (securegw versus secure); with it set, both point at the same server.
     * The three %s slots take, in order, the values named by the custId, mId and checkSum path
     * segments.
     */
    public static String ENDPOINT_GET_PAYTM_FETCH_SAVED_CARD = getPaytmSavedCardBaseURL() + "savedcardservice/savedcardOpenAPIService/get/savedcard/custId/mId/checkSum/%s/%s/%s";
    /**
     * Concatenated from the value ENDPOINT_GET_PAYTM_BASE_URL held at class load; assigning that
     * non-final field later does not change this string, and the same holds for every derived
     * endpoint here.
     */
    public static String ENDPOINT_GET_PAYTM_DELETE_CARD = ENDPOINT_GET_PAYTM_BASE_URL + "oltp/HANDLER_INTERNAL/DELETE_SAVED_CARD";

    /**
     * Returns the value captured at class load rather than asking GaltatiaClient again, so this
     * getter always agrees with every endpoint built from it.
     */
    public static String getBaseURL() {
        return ENDPOINT_BASE_URL;
    }

    private static String getCredPayPackage() {
        return "com.dreamplug.androidapp";
    }

    private static String getPhonePePackage() {
        return "com.phonepe.app";
    }

    private static String PAYTM_MID_BOX8 = "<PAYTM_MID_BOX8>";
    private static String PAYTM_MID_MOJO = "<PAYTM_MID_MOJO>";
    private static String PAYTM_MID_MEALFUL = "<PAYTM_MID_MEALFUL>";
    private static String PAYTM_MID_ITMINAAN = "<PAYTM_MID_ITMINAAN>";
    private static String PAYTM_MID_EATCLUB = "<PAYTM_MID_EATCLUB>";

    /**
     * Returns the PAYTM_MID_* value for a brand id. Any id without a case falls back to the Box8
     * value, so an unlisted id such as 2 returns PAYTM_MID_BOX8 instead of failing. Callers that
     * need to detect an unknown brand must check the id themselves.
     */
    public static String getPaytmMID(int brandId) {
        switch (brandId) {
            case BRAND_ID_BOX8:
                return PAYTM_MID_BOX8;
            case BRAND_ID_MEALFUL_WRAPS:
                return PAYTM_MID_MEALFUL;
            case BRAND_ID_ITMINAN:
                return PAYTM_MID_ITMINAAN;
            case BRAND_ID_MOJO_PIZZA:
                return PAYTM_MID_MOJO;
            case BRAND_ID_EATCLUB:
                return PAYTM_MID_EATCLUB;
            default:
                return PAYTM_MID_BOX8;
        }
    }

    /**
     * Lower-case brand names; nothing in this class links them to the BRAND_ID_* numbers, so code
     * that needs both must pair them itself.
     */
    public static final String BRAND_NAME_BOX8 = "box8";
    public static final String BRAND_NAME_MEALFUL_WRAPS = "mealfulwraps";
    public static final String BRAND_NAME_ITMINAAN = "itminaanbiryani";
    public static final String BRAND_NAME_MOJO_PIZZA = "mojopizza";
    public static final String BRAND_NAME_EATCLUB = "eatclub";

    /**
     * PAYTM_PG_WEBSITE_DEBUG is one value shared by all brands, while each brand has its own
     * release value. Itminaan, Mealful and EatClub share the same release string, so only Box8 and
     * Mojo differ.
     */
    public static final String PAYTM_PG_WEBSITE_DEBUG = "APPSTAGING";
    public static final String PAYTM_PG_WEBSITE_RELEASE_ITMINAAN = "WEBPROD";
    public static final String PAYTM_PG_WEBSITE_RELEASE_MEALFUL = "WEBPROD";
    public static final String PAYTM_PG_WEBSITE_RELEASE_MOJO = "PonHosWAP";
    public static final String PAYTM_PG_WEBSITE_RELEASE_BOX8 = "ponchowap";
    public static final String PAYTM_PG_WEBSITE_RELEASE_EATCLUB = "WEBPROD";

    public static final String PAYTM_APP_INVOKE = "PAYTM_APPINVOKE";

    /**
     * Declared after ENDPOINT_GET_PAYTM_ADD_MONEY_BASE_URL, so the base is already set when this
     * concatenation runs; the %s takes the order id in the orderid query parameter.
     */
    public static String ENDPOINT_GET_PAYTM_ADD_MONEY = ENDPOINT_GET_PAYTM_ADD_MONEY_BASE_URL + "theia/processTransaction?orderid=%s";

    public static String ENDPOINT_GET_OLA_BILL_GENERATOR = ENDPOINT_BASE_URL + "/v2/ola";
    public static String ENDPOINT_GET_PAYU_BILL_GENERATOR = ENDPOINT_BASE_URL + "payu";
    public static String ENDPOINT_GET_FREECHARGE_BILL_GENERATOR = ENDPOINT_BASE_URL + "freecharge";
    public static String ENDPOINT_GET_SIMPL_BILL_GENERATOR = ENDPOINT_BASE_URL + "simpl";
    public static String ENDPOINT_GET_SIMPL_ORDER_UPDATE = ENDPOINT_BASE_URL + "simpl/update";
    public static String ENDPOINT_GET_PHONEPE_BILL_GENERATOR = ENDPOINT_BASE_URL + "v3/phone_pe";
    public static String ENDPOINT_POST_EPAYLATER_BILL_GENERATOR = ENDPOINT_BASE_URL + "epaylater";

    /**
     * Absolute addresses, independent of ENDPOINT_BASE_URL; nothing in this class chooses between
     * production and staging.
     */
    public static String ENDPOINT_OLA_PRODUCTION = "https://om.olacabs.com/";
    public static String ENDPOINT_OLA_STAGING = "http://sandbox.olamoney.in/";

    public static final String OLA_RESPONSE = "ola_response";
    public static final String PAYMENT_AXIS_UPI_RESPONSE = "payment_axis_upi_response";
    public static final String BUNDLE_FREECHARGE_OTP_VALIDATION = "BUNDLE_FREECHARGE_OTP_VALIDATION";

    public static final List<String> FACEBOOK_PERMISSIONS =
            new ArrayList<String>() {
                {
                    // Double-brace initialisation creates an anonymous ArrayList subclass. The
                    // field is final but the list itself stays mutable, so an add or remove
                    // anywhere is seen by every reader of this constant.
                    add("email");
                    add("public_profile");
                }
            };


    public static final String WEB_PAYMENT_RESPONSE = "web_payment_response";
    public static final String EPAYLATER_RESPONSE = "epaylater_response";
    public static final String PAYMENT_PAYTM_UPI_RESPONSE = "payment_paytm_upi_response";
    public static final String PAYMENT_LAZYPAY_S2S_RESPONSE = "payment_lazypay_s2s_response";
    /**
     * The key text differs from the constant name, so search for google_pay_data, not the name,
     * when tracing where this value is written or read.
     */
    public static final String PAYMENT_GOOGLE_PAY_UPI_COLLECT_RESPONSE = "google_pay_data";

    public static final String PREF_PHONEPE_WALLET_BALANCE = "PREF_PHONEPE_WALLET_BALANCE";
    public static final String PREF_AMAZON_WALLET_BALANCE = "PREF_AMAZON_WALLET_BALANCE";
    public static final String PREF_AIRTEL_WALLET_BALANCE = "PREF_AIRTEL_WALLET_BALANCE";
    public static final String PREF_USER_FREECHARGE_WALLET_LINKED = "PREF_USER_FREECHARGE_WALLET_LINKED";
    public static final String WALLET_NOT_LINKED = "Wallet not linked";
    public static final String WARNING_UNEXPECTED = "Oops! That is unexpected";
    public static final String WARNING_SOMETHING_WRONG = "Something went wrong";

    /**
     * Filled by the private package getters during static initialisation; being final, they keep
     * that value for the life of the class.
     */
    public static final String CREDPAY_PACKAGE = getCredPayPackage();
    public static final String PHONEPE_PACKAGE = getPhonePePackage();

    /**
     * Called only from the initialiser of ENDPOINT_GET_PAYTM_BASE_URL, so the property is read
     * once at class load; setting it afterwards leaves the stored endpoints unchanged.
     */
    private static String getPayTmBaseUrl() {
        // The system property points the card gateway calls at another server (a local one in runs and tests).
        return System.getProperty("galtatia.gateway_url", "https://secure.paytm.in/");
    }

    private static String getPayTmAddMoneyBaseUrl() {
        return "https://securegw.paytm.in/";
    }

    /**
     * Reads ENDPOINT_GET_PAYTM_BASE_URL as it stands at the moment of the call, which is why its
     * field initialiser sits below that base.
     */
    private static String getPayTmCardTokenURL() {
        return ENDPOINT_GET_PAYTM_BASE_URL + "oltp/HANDLER_INTERNAL/CARD_TOKEN_GENERATOR";
    }

    private static String getFreechargePaymentURL(){
        return "https://checkout.freecharge.in/api/v1/co/pay/init";
    }

    /**
     * Builds a template on the card-gateway base whose %s takes the order id in the orderid query
     * parameter.
     */
    private static String getPayTmExpressPaymentURL(){
        return ENDPOINT_GET_PAYTM_BASE_URL + "oltp-web/processTransaction?orderid=%s";
    }

    /**
     * Reads the same property as getPayTmBaseUrl but has a different default, so an override moves
     * both hosts together, while without one each keeps its own fallback.
     */
    private static String getPaytmSavedCardBaseURL(){
        return System.getProperty("galtatia.gateway_url", "https://securegw.paytm.in/");
    }

    /**
     * Reads the current value of ENDPOINT_GET_PAYTM_BASE_URL on each call instead of caching a
     * string.
     */
    private static String getPayTmSavedCardURL(){
        return ENDPOINT_GET_PAYTM_BASE_URL + "oltp/HANDLER_INTERNAL/SAVE_CARD_INFO";
    }

    public static String PAYPAL_PAYMENT_ELIGIBILITY = "";

    /**
     * Paytm Wallet Payment
     */
    public static String PAYTM_WALLET_LINK_GENERATE_OTP = ENDPOINT_BASE_URL + "v2/wallet_linking/paytm/generate_otp";
    public static String PAYTM_WALLET_LINK_VALIDATE_OTP = ENDPOINT_BASE_URL + "v2/wallet_linking/paytm/validate_otp";
    public static String PAYTM_WALLET_ADD_MONEY_BALANCE = ENDPOINT_BASE_URL + "v2/wallet_linking/paytm/add_money";
    public static String PAYTM_WALLET_UNLINK = ENDPOINT_BASE_URL + "v2/wallet_linking/paytm/unlink";
    public static String PAYTM_GET_INSTRUMENTS = ENDPOINT_BASE_URL + "v2/wallet_linking/paytm/get_instruments";
    public static String PAYTM_WALLET_ONE_TAP_PAYMENT = ENDPOINT_BASE_URL + "v2/wallet_linking/paytm/wallet_checkout";

    /**
     * LazyPay Linking URLs
     */
    public static String LAZYPAY_REQUEST_OTP = ENDPOINT_BASE_URL + "wallet_linking/lazypay/link_account";
    public static String LAZYPAY_VALIDATE_OTP = ENDPOINT_BASE_URL + "wallet_linking/lazypay/validate_otp";
    public static String LAZYPAY_AUTO_DEBIT = ENDPOINT_BASE_URL + "wallet_linking/lazypay/withdraw";
    public static String LAZYPAY_ELIGIBILTY = ENDPOINT_BASE_URL + "wallet_linking/lazypay/eligible";

    /**
     * PayPal Wallet Payment
     */
    public static String PAYPAL_GET_ACCESS_TOKEN = ENDPOINT_BASE_URL + "paypal/get_access_token";
    public static String PAYPAL_CONFIRM_ORDER = ENDPOINT_BASE_URL + "paypal/confirm_order";
    public static String PAYPAL_ELIGIBILITY_AUTO_PAY = ENDPOINT_BASE_URL + "paypal_automatic_payment/is_eligible_for_auto_pay";
    public static String PAYPAL_AUTOMATIC_CONFIRM_ORDER = ENDPOINT_BASE_URL + "paypal_automatic_payment/confirm_order";
    public static String PAYPAL_LINK_ACCOUNT = ENDPOINT_BASE_URL + "paypal_automatic_payment/link_account";
    public static String PAYPAL_UNLINK_ACCOUNT = ENDPOINT_BASE_URL + "paypal_automatic_payment/unlink_account";
    public static String PAYPAL_CHECK_STATUS = ENDPOINT_BASE_URL + "paypal_automatic_payment/status";

    public static String AXIS_GENERATE_INTENT = ENDPOINT_BASE_URL + "axis/generate_intent";
    public static String AXIS_VALIDATE_VPA = ENDPOINT_BASE_URL + "axis/pre_validate_VPA";
    public static String AXIS_GENERATE_TOKEN = ENDPOINT_BASE_URL + "axis/generate_token";
    public static String AXIS_CHECK_STATUS = ENDPOINT_BASE_URL + "axis/check_status";

    public static String FREECHARGE_CHECK_LINKING = ENDPOINT_BASE_URL + "v2/freecharge/check_linking";
    public static String FREECHARGE_GENERATE_OTP = ENDPOINT_BASE_URL + "v2/freecharge/generate_otp";
    public static String FREECHARGE_VALIDATE_OTP = ENDPOINT_BASE_URL + "v2/freecharge/verify_otp";
    public static String FREECHARGE_CHECK_WALLET_BALANCE = ENDPOINT_BASE_URL + "v2/freecharge/check_wallet_balance";
    public static String FREECHARGE_UNLINK_ACCESS_TOKEN = ENDPOINT_BASE_URL + "v2/freecharge/delink_account";
    public static String FREECHARGE_CREATE = ENDPOINT_BASE_URL + "v2/freecharge/create";
    public static String FREECHARGE_DEBIT_WALLET_BALANCE = ENDPOINT_BASE_URL + "v2/freecharge/debit_wallet";

    public static String GOOGLE_PAY_INITIATE_COLLECT = ENDPOINT_BASE_URL + "gpay/initiate_collect";
    public static String GOOGLE_PAY_INITIATE_INTENT = ENDPOINT_BASE_URL + "gpay/initiate_intent";
    public static String GOOGLE_PAY_CHECK_STATUS = ENDPOINT_BASE_URL + "gpay/check_status";

    /**
     * SodexoPay
     */
    public static String SODEXO_CREATE_TRANSACTION = ENDPOINT_BASE_URL + "sodexo/create_transaction";
    public static String SODEXO_SAVED_CARD = ENDPOINT_BASE_URL + "sodexo/get_saved_cards";
    /**
     * Unlike the fields, this builds its URL on every call. sourceId is appended exactly as given,
     * so the caller must pass a value that is already valid in a query string. A null argument
     * yields the text sourceId=null.
     */
    public static String SODEXO_REMOVE_SAVED_CARD(String sourceId){
        return ENDPOINT_BASE_URL + "sodexo/remove_saved_card?sourceId="+sourceId;
    }

    /**
     * Amazon Pay
     */
    public static String ENDPOINT_AMAZON_PAY_AUTHENTICATION = ENDPOINT_BASE_URL + "v2/amazon_pay/link";
    public static String ENDPOINT_AMAZON_PAY_WALLET_BALANCE = ENDPOINT_BASE_URL + "v2/amazon_pay/balance";
    public static String ENDPOINT_AMAZON_PAY_UNLINK = ENDPOINT_BASE_URL + "v2/amazon_pay/unlink";
    public static String ENDPOINT_AMAZON_PAY_DEBIT = ENDPOINT_BASE_URL + "v2/amazon_pay/debit";
    /**
     * Two %s path slots, filled in the order they appear.
     */
    public static String ENDPOINT_AMAZON_PAY_VALIDATE = ENDPOINT_BASE_URL + "v2/amazon_pay/validate/%s/%s";

    /**
     * AirtelMoney
     */
    public static String AIRTEL_CHECK_LINKING = ENDPOINT_BASE_URL + "airtel/client/check_linking";
    public static String AIRTEL_LINK_ACCOUNT = ENDPOINT_BASE_URL + "airtel/client/link_account";
    public static String AIRTEL_GENERATE_OTP = ENDPOINT_BASE_URL + "airtel/client/generate_otp";
    public static String AIRTEL_VALIDATE_OTP = ENDPOINT_BASE_URL + "airtel/client/validate_otp";
    public static String AIRTEL_UNLINK = ENDPOINT_BASE_URL + "airtel/client/unlink_account";
    public static String AIRTEL_DIRECT_DEBIT = ENDPOINT_BASE_URL + "airtel/client/direct_debit";
    public static String AIRTEL_FETCH_BALANCE = ENDPOINT_BASE_URL + "airtel/client/get_balance";

    /**
     * Simpl BNPL
     */
    public static boolean IS_SIMPL_ELIGIBLE = false;

    /**
     * UNIPAY
     */

    public static final String ENDPOINT_UNIPAY_ACCOUNTS = ENDPOINT_BASE_URL + "payment_accounts/client";
    /**
     * This endpoint and the accounts endpoint above it are final, unlike most endpoints in this
     * class, so neither can be reassigned at run time.
     */
    public static final String ENDPOINT_UNIPAY_PAYMENT = ENDPOINT_BASE_URL + "payment/client";

}
