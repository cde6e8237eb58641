/*
 * Runs Amazon Pay account linking, unlinking, balance checks and wallet payment, picking the
 * legacy or the Unipay endpoints on each call with paymentRequest.isUnipayFlow(). launchLinkWallet
 * or startWalletPayment must run first, because they store the context, fragment, request and a
 * callback that the later steps read. Network replies come back through onTaskComplete by request
 * code. Browser results come back through handleLinkIntent for authorization and
 * handleSilentPayIntent for the charge. The bottom sheet calls onPayWithAmazon or onDismissed. A
 * payment starts with a link check: a linked account goes on to debit or add money, and an
 * unlinked one goes through linkAccount. codeVerifier, redirectUrl and merchantOrderId carry
 * values between these asynchronous steps.
 */
package com.galtatia.ponchopayments.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.galtatia.models.customer.Address;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.payment.AmazonPay.DebitResponse;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.PaymentFragment;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.UnipayModels.UnipayResponseModel;
import com.galtatia.ponchopayments.fragments.AmazonBottomSheetFragment;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.Status;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.FragmentErrorNotifier;
import com.galtatia.ponchopayments.utils.StatusEnum;
import com.galtatia.ponchopayments.utils.TagLogger;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AmazonWalletFlow extends BaseLinkWalletHandler implements AmazonBottomSheetFragment.AmazonSheetListener {


    /**
     * Null unless launchLinkWallet has run on this instance.
     */
    private LinkWalletCallback walletCallback;
    /**
     * Null unless startWalletPayment has run on this instance.
     */
    private PaymentCallback paymentCallback;
    /**
     * Created in linkAccount and read back when the authorization result reaches handleLinkIntent. A
     * second linkAccount before that result replaces it, so the exchange would then send a verifier
     * from a different attempt.
     */
    private String codeVerifier;
    /**
     * Set either from the debit reply (3403) or from a PENDING add-money status.
     * onPayWithAmazon does nothing while it is empty.
     */
    private String redirectUrl;
    /**
     * lastStatusCode and lastStatusMessage are shared scratch values that every legacy parser
     * overwrites.
     */
    private int lastStatusCode;
    private String lastStatusMessage;
    /**
     * Order id from the Unipay add-money reply, saved by handleUnipayStatus and sent back as
     * merchant_order_id by sendAddMoneyCallback once the charge page returns.
     */
    private String merchantOrderId;

    /**
     * Set by both entry points and read by nearly every handler below, so an entry point has to
     * run before any reply or intent is handled.
     */
    private PaymentRequest paymentRequest;
    private Fragment fragment;
    private Context context;


    @Override
    public void onDismissed() {
        // Passes the current payment option's code and both callback fields to
        // FragmentErrorNotifier; one of the two is null unless both entry points have run on this
        // instance.
        FragmentErrorNotifier.reportError(fragment, context, paymentRequest.getPaymentOption().getCode(), walletCallback, paymentCallback,false);
    }

    @Override
    public void launchLinkWallet(Context context, LinkWalletCallback walletCallback, String walletRequest, Fragment fragment, PaymentRequest paymentRequest) {
        // Only walletCallback is set here; paymentCallback keeps whatever it held, and init
        // receives null in its place.
        this.context = context;
        this.fragment = fragment;
        this.walletCallback = walletCallback;
        this.paymentRequest = paymentRequest;
        init(paymentRequest, walletCallback, null, context);
        // walletRequest is compared case-insensitively with the WALLET_REQUEST names, so
        // "wallet_link" also starts linking. Any other value leaves the instance initialised but
        // sends nothing.
        if (walletRequest.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_LINK.name())) {
            linkAccount();
        } else if (walletRequest.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_UNLINK.name())) {
            unlinkAccount();
        } else if (walletRequest.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE.name())) {
            fetchBalance();
        }
    }

    @Override
    public void unlinkAccount() {
        if (!paymentRequest.isUnipayFlow()) {
            PaymentApi.unlinkAmazonPay(this, paymentRequest.getAuthToken(), context);
        } else {
            // The Unipay unlink reply arrives as 4804, which handleUnipayResponse routes to
            // handleUnlinkUnipayResponse.
            PaymentApi.sendPreparedSignedRequest(context, this, paymentRequest.getAuthToken(), 4804, "sdk", "unlink", null);
        }
    }


    @Override
    public void fetchBalance() {
        if (!paymentRequest.isUnipayFlow()) {
            PaymentApi.fetchAmazonPayBalance(this, paymentRequest.getAuthToken(), context);
        } else {
            // 4800 is the Unipay link check. handleLinkCheckResponse turns its reply into a
            // balance report, an add-money request or a new linking attempt.
            PaymentApi.sendSignedRequest(context, this, paymentRequest.getAuthToken(), 4800, "sdk", "check_linking", null);
        }
    }

    @Override
    public void linkAccount() {
        // PKCE code verifier for the Amazon Pay linking flow
        String allowedCharacters = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-";
        SecureRandom random = new SecureRandom();

        // Start 0 and end 62 index into the character array with the end exclusive, and with both
        // flags false every drawn character is kept. Each of the 128 characters is therefore drawn
        // with SecureRandom from the first 62 entries, the digits and ASCII letters.
        codeVerifier = org.apache.commons.lang3.RandomStringUtils.random(128, 0, 62, false, false, allowedCharacters.toCharArray(), random);
        TagLogger.logDebug("codeVerifier", codeVerifier);
        // The challenge is derived from the verifier; when getCodeChallenge returns null, linking
        // stops here without opening the browser or calling either callback.
        String codeChallenge = CommonUtils.getCodeChallenge(codeVerifier);
        if (codeChallenge == null)
            return;
        androidx.browser.customtabs.CustomTabsIntent.Builder builder = new androidx.browser.customtabs.CustomTabsIntent.Builder();
        builder.setToolbarColor(Color.BLACK);
        androidx.browser.customtabs.CustomTabsIntent customTabsIntent = builder.build();
        // Builds the intent for Amazon Pay's authorization page, shown in the black-toolbar Custom
        // Tab configured above and carrying only the challenge, while the verifier stays in this
        // object.
        Intent linkIntent = amazonpay.silentpay.AmazonPay
                .getAuthorizationIntent(
                        context,
                        customTabsIntent,
                        codeChallenge);
        // The result reaches the fragment under request code 2003; handleLinkIntent is the method
        // here that reads an authorization result, and it must run on this same instance to find
        // codeVerifier.
        fragment.startActivityForResult(linkIntent, 2003);
    }

    @Override
    public void noAvailableInternetConnection(String id, int requestCode) {
        // The error channel follows the fragment type: a LinkFragment gets a LinkWalletResponse, a
        // PaymentFragment gets onError, and any other fragment gets nothing.
        if (fragment instanceof LinkFragment) {
            Status status = new Status(StatusEnum.INTERNET_ERROR_CODE.getCode(), context.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()));
            notifyWalletLinking(new LinkWalletResponse(status));
        } else if (fragment instanceof PaymentFragment) {
            onError(StatusEnum.INTERNET_ERROR_CODE.getCode(), context.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()));
        }

    }


    @Override
    public void onTaskComplete(OkHttpTask task, String response, int requestCode, String tag) {
        try {
            // Codes 3400 to 3404 are parsed here as legacy replies; any other code, including the
            // 4800 to 4804 codes this class sends, goes to handleUnipayResponse.
            switch (requestCode) {
                case 3400:
                    parseUnlinkResponse(response);
                    break;

                case 3401:
                    parseLinkBalanceResponse(response);
                    break;

                case 3402:
                    parseMetaResponse(response, context, walletCallback, paymentRequest.getPaymentOption().getCode());
                    break;

                case 3403:
                    // Debit reply: code 200 with an empty pay URL completes the payment with the
                    // merchant transaction id. Code 406 with a usable URL opens the balance sheet,
                    // so the user can finish through onPayWithAmazon with the URL now kept in
                    // redirectUrl. Other codes are not acted on here.
                    DebitResponse debitResponse = new Gson().fromJson(response, DebitResponse.class);
                    Meta meta3 = debitResponse.getMeta();
                    String orderId = debitResponse.getData().getMerchantTxnId();
                    redirectUrl = debitResponse.getPayUrl();
                    if (meta3 != null) {
                        if (meta3.getCode() == 200 && redirectUrl.isEmpty()) {
                            notifySuccess(orderId);
                        }
                        else if (meta3.getCode()== 406 && CommonUtils.isValidString(redirectUrl)){
                            openBalanceSheet();
                        }
                    } else {
                        onError(StatusEnum.GENERIC_ERROR_CODE.getCode(), context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()));
                    }
                    break;
                case 3404:
                    // getJSONObject and getString throw JSONException when meta, data, status or
                    // merchantTxnId is missing, and the catch below reports that as a parsing
                    // error.
                    JSONObject responseObject = new JSONObject(response);
                    Meta meta = new Gson().fromJson(responseObject.getJSONObject("meta").toString(), Meta.class);
                    String status = responseObject.getJSONObject("data").getString("status");
                    String ordertId = responseObject.getJSONObject("data").getString("merchantTxnId");
                    // Success needs both meta code 200 and data.status equal to "success" in any
                    // case. Otherwise the code and message are recorded in lastStatusCode and
                    // lastStatusMessage and reported as a payment error.
                    if (meta != null && meta.getCode() == 200 && status.equalsIgnoreCase("success")) {
                        notifySuccess(ordertId);
                    } else {
                        lastStatusCode = meta == null ? StatusEnum.GENERIC_ERROR_CODE.getCode() : meta.getCode();
                        lastStatusMessage = meta == null ? context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()) : meta.getMessage();
                        onError(lastStatusCode, lastStatusMessage);
                    }
                    break;


                default:
                    handleUnipayResponse(response, requestCode);
                    break;
            }
        } catch (JSONException e) {
            // The same fragment-based choice of channel as noAvailableInternetConnection, here for
            // unparseable JSON or missing keys.
            if (fragment instanceof LinkFragment) {
                Status status = new Status(StatusEnum.PARSING_ERROR_CODE.getCode(), context.getString(StatusEnum.PARSING_ERROR_CODE.getResourceId()));
                notifyWalletLinking(new LinkWalletResponse(status));
            } else if (fragment instanceof PaymentFragment) {
                onError(StatusEnum.PARSING_ERROR_CODE.getCode(), context.getString(StatusEnum.PARSING_ERROR_CODE.getResourceId()));
            }
        }

    }


    @Override
    public void startWalletPayment(PaymentCallback paymentCallback, Fragment fragment, Context context, PaymentRequest paymentRequest) {
        // Only paymentCallback is set here; walletCallback keeps its earlier value.
        this.paymentCallback = paymentCallback;
        this.fragment = fragment;
        this.context = context;
        this.paymentRequest = paymentRequest;
        init(paymentRequest, null, paymentCallback, context);
        // Both branches end in fetchBalance. Its link check decides whether to pay, top up or start
        // linking.
        if (!paymentRequest.isUnipayFlow()) {
            startLinkCheck();
        } else {
            startUnipayCheck();
        }
    }

    /**
     * Both payment starts call fetchBalance, which chooses the endpoint from isUnipayFlow itself,
     * so this method and startUnipayCheck behave the same.
     */
    public void startLinkCheck() {
        fetchBalance();

    }


    public void handleLinkIntent(android.content.Intent intent) {

        // An APayError in the intent is reported as a generic error before any authorization
        // status is read.
        if (amazonpay.silentpay.APayError.fromIntent(intent) == null) {

            amazonpay.silentpay.AuthorizationResponse authorizationResponse = amazonpay.silentpay.AuthorizationResponse.fromIntent(intent);
            // A missing response or DENIED reports code 900 with the Amazon Pay issue message; a
            // status that is neither DENIED nor GRANTED produces no callback.
            if (authorizationResponse == null || authorizationResponse.getStatus() == amazonpay.silentpay.AuthorizationResponse.Status.DENIED) {
                onError(900, context.getString(R.string.msg_amazon_pay_issue));

            } else if (authorizationResponse.getStatus() == amazonpay.silentpay.AuthorizationResponse.Status.GRANTED) {
                if (!paymentRequest.isUnipayFlow()) {
                    // The legacy exchange sends the granted response together with the saved
                    // codeVerifier and the auth token.
                    PaymentApi
                            .exchangeAmazonPayAuthCode(
                                    authorizationResponse,
                                    paymentRequest.getAuthToken(),
                                    codeVerifier,
                                    AmazonWalletFlow.this,
                                    context);
                } else {
                    // The Unipay link call must carry the same codeVerifier whose challenge opened
                    // the page in linkAccount. Its reply arrives as 4801.
                    Map<String, Object> request = new HashMap<>();
                    request.put("code", authorizationResponse.getAuthCode());
                    request.put("code_verifier", codeVerifier);
                    request.put("redirect_uri", authorizationResponse.getRedirectUri());
                    PaymentApi.sendPreparedRequest(context, this, paymentRequest.getAuthToken(), 4801, "sdk", "link", request);
                }
            }
        } else {

            onError(StatusEnum.GENERIC_ERROR_CODE.getCode(), context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()));
        }

    }

    public void handleUnipayResponse(String response, int responseCode) {
        UnipayResponseModel unipayResponseModel = parseResponse(response);

        // When parseResponse returns null nothing more happens here, and codes outside 4800 to
        // 4804 are ignored.
        if (unipayResponseModel != null) {
            switch (responseCode) {
                case 4800:
                    handleLinkCheckResponse(unipayResponseModel);
                    break;
                case 4801:
                    handleLinkResponse(unipayResponseModel);
                    break;
                case 4802:
                    handleMerchantOrderResponse(unipayResponseModel);
                    break;
                case 4803:
                    handleAddMoneyResponse(unipayResponseModel);
                    break;
                case 4804:
                    handleUnlinkUnipayResponse(unipayResponseModel);
                    break;
                default:
                    break;
            }
        }
    }


    private void handleUnlinkUnipayResponse(UnipayResponseModel unipayResponseModel) {
        // A missing success flag is a parsing error. When success is true, SUCCESS_CODE is
        // reported with the server message, or with the ACCOUNT_NOT_LINKED text when the message
        // is null or empty.
        if (unipayResponseModel.getSuccess() != null) {
            if (unipayResponseModel.getSuccess()) {
                String responseMessage;
                if (unipayResponseModel.getMessage() == null || unipayResponseModel.getMessage().isEmpty()) {
                    responseMessage = context.getString(StatusEnum.ACCOUNT_NOT_LINKED.getResourceId());
                } else {
                    responseMessage = unipayResponseModel.getMessage();
                }

                // Balance "-999" is the same no-balance value that parseLinkBalanceResponse uses
                // on failure and that showBalanceSheet uses as its default.
                notifyWalletLinking(new LinkWalletResponse(new Status(StatusEnum.SUCCESS_CODE.getCode(), responseMessage), "-999", true));
            } else {
                handleResponseErrorWithFlag(unipayResponseModel, unipayResponseModel.getMeta(), true);
            }
        } else {
            onStatusError(StatusEnum.PARSING_ERROR_CODE);
        }
    }

    private void handleAddMoneyResponse(UnipayResponseModel unipayResponseModel) {
        // A success reply must also carry a non-empty status, because handleUnipayStatus switches
        // on it and a switch on a null string throws NullPointerException.
        if (unipayResponseModel.getSuccess() != null) {
            if (unipayResponseModel.getSuccess()) {
                if (unipayResponseModel.getStatus() != null && !unipayResponseModel.getStatus().isEmpty()) {
                    handleUnipayStatus(unipayResponseModel);
                } else {
                    onStatusError(StatusEnum.PARSING_ERROR_CODE);
                }
            } else {
                handleResponseError(unipayResponseModel, unipayResponseModel.getMeta());
            }
        } else {
            onStatusError(StatusEnum.PARSING_ERROR_CODE);
        }
    }

    private void handleMerchantOrderResponse(UnipayResponseModel unipayResponseModel) {
        // Reply to add_money_callback (4802): the payment completes only when success is true and
        // merchant_order_id is non-empty, and that id is what notifySuccess receives.
        if (unipayResponseModel.getSuccess() != null) {
            if (unipayResponseModel.getSuccess()) {
                if (unipayResponseModel.getMerchant_order_id() != null && !unipayResponseModel.getMerchant_order_id().isEmpty()) {
                    notifySuccess(unipayResponseModel.getMerchant_order_id());
                } else {
                    onStatusError(StatusEnum.PARSING_ERROR_CODE);
                }
            } else {
                handleResponseError(unipayResponseModel, unipayResponseModel.getMeta());
            }
        } else {
            onStatusError(StatusEnum.PARSING_ERROR_CODE);
        }
    }

    private void handleLinkResponse(UnipayResponseModel unipayResponseModel) {
        if (unipayResponseModel.getSuccess() != null) {
            if (unipayResponseModel.getSuccess()) {
                // A successful link does not report by itself. fetchBalance sends the 4800 check
                // again, and handleLinkCheckResponse then reports the balance or goes on to add
                // money.
                fetchBalance();
            } else {
                handleResponseErrorWithFlag(unipayResponseModel, unipayResponseModel.getMeta(), true);
            }
        } else {
            onStatusError(StatusEnum.PARSING_ERROR_CODE);
        }
    }

    private void handleLinkCheckResponse(UnipayResponseModel unipayResponseModel) {
        // With a linked flag: true with a balance reports it on a LinkFragment, or stores it and
        // requests add money on a PaymentFragment. True without data or balance, or false on a
        // LinkFragment, is an error. False on a PaymentFragment starts linkAccount. Example on a
        // PaymentFragment: linked false leads to linkAccount, then handleLinkIntent sends 4801,
        // handleLinkResponse calls fetchBalance, and a linked reply with a balance reaches
        // requestAddMoney.
        if (unipayResponseModel.getLinked() != null) {
            if (unipayResponseModel.getLinked() && unipayResponseModel.getData() != null && unipayResponseModel.getData().getBalance() != null) {
                String balance = unipayResponseModel.getData().getBalance().toString();
                if (fragment instanceof LinkFragment) {
                    Status status = new Status(StatusEnum.SUCCESS_CODE.getCode(), context.getString(StatusEnum.SUCCESS_CODE.getResourceId()));
                    notifyWalletLinking(new LinkWalletResponse(status, balance, false));
                } else if (fragment instanceof PaymentFragment) {
                    // The balance is kept in preferences so showBalanceSheet can display it later
                    // without another request.
                    CommonUtils.setValue(context, "PREF_AMAZON_WALLET_BALANCE", balance);
                    requestAddMoney();
                }
            } else {
                if (unipayResponseModel.getLinked() || (fragment instanceof LinkFragment)) {
                    handleResponseErrorWithFlag(unipayResponseModel, unipayResponseModel.getMeta(), true);
                } else if (fragment instanceof PaymentFragment) {
                    linkAccount();
                }
            }
        } else {
            onStatusError(StatusEnum.PARSING_ERROR_CODE);
        }

    }

    private void requestAddMoney() {
        // The reply arrives as 4803 and goes to handleAddMoneyResponse.
        PaymentApi.sendUnsignedRequest(context, this, paymentRequest.getAuthToken(), 4803, "sdk", "add_money", null);
    }



    private void handleUnipayStatus(UnipayResponseModel addMoneyResponse) {
        // The status is matched case-sensitively against SUCCESS, PENDING and FAILED, and any
        // other value produces no callback. The caller has already ensured it is non-null and
        // non-empty.
        switch (addMoneyResponse.getStatus()) {
            case "SUCCESS":
                if (addMoneyResponse.getMerchant_order_id() != null && !addMoneyResponse.getMerchant_order_id().isEmpty()) {
                    merchantOrderId = addMoneyResponse.getMerchant_order_id();
                    notifySuccess(addMoneyResponse.getMerchant_order_id());
                } else {
                    onStatusError(StatusEnum.PARSING_ERROR_CODE);
                }
                break;
            case "PENDING":

                // PENDING needs both an order id and a charge URL. The pair is stored so
                // onPayWithAmazon can open the URL and sendAddMoneyCallback can quote the order
                // id.
                if (addMoneyResponse.getMerchant_order_id() != null && !addMoneyResponse.getMerchant_order_id().isEmpty()) {
                    if (addMoneyResponse.getData() != null && addMoneyResponse.getData().getUrl() != null && !addMoneyResponse.getData().getUrl().isEmpty()) {
                        merchantOrderId = addMoneyResponse.getMerchant_order_id();
                        redirectUrl = addMoneyResponse.getData().getUrl();
                        openBalanceSheet();
                    } else {
                        onStatusError(StatusEnum.PARSING_ERROR_CODE);
                    }

                } else {
                    onStatusError(StatusEnum.PARSING_ERROR_CODE);
                }
                break;
            case "FAILED":
                handleResponseError(addMoneyResponse, addMoneyResponse.getMeta());
                break;
        }
    }


    @Override
    public void onPayWithAmazon() {
        androidx.browser.customtabs.CustomTabsIntent.Builder builder = new androidx.browser.customtabs.CustomTabsIntent.Builder();
        builder.setToolbarColor(Color.BLACK);
        androidx.browser.customtabs.CustomTabsIntent customTabsIntent = builder.build();
        if (!CommonUtils.isValidString(redirectUrl))
            return;

        // The charge result reaches the fragment under request code 2004; handleSilentPayIntent is
        // the method here that reads a charge result.
        Intent debitIntent = amazonpay.silentpay.AmazonPay.getChargeIntent(context, customTabsIntent, redirectUrl);
        fragment.startActivityForResult(debitIntent, 2004);
    }

    public void handleSilentPayIntent(Intent intent) {
        // An APayError is a generic error; otherwise the charge response and its status decide the
        // outcome.
        if (amazonpay.silentpay.APayError.fromIntent(intent) == null) {

            amazonpay.silentpay.ProcessChargeResponse signature = amazonpay.silentpay.ProcessChargeResponse.fromIntent(intent);
            // A null signature, or a status that is null or "FAILURE", is reported as error
            // 900. Only "SUCCESS" goes on; any other value is ignored.
            if (signature == null || signature.getStatus() == null || (signature.getStatus().equalsIgnoreCase("FAILURE"))) {
                onError(900, context.getString(R.string.msg_amazon_pay_issue));
            } else if (signature.getStatus().equalsIgnoreCase("SUCCESS")) {
                handleSilentPayResult(signature);
            }
        } else {
            onError(StatusEnum.GENERIC_ERROR_CODE.getCode(), context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()));
        }

    }

    public void handleSilentPayResult(amazonpay.silentpay.ProcessChargeResponse signature) {
        // Legacy payments validate the signed charge result through a query string; Unipay
        // payments post it as add_money_callback under 4802.
        if (!paymentRequest.isUnipayFlow()) {
            sendSilentPayQuery(signature);
        } else {
            sendAddMoneyCallback(signature);
        }
    }


    private void sendSilentPayQuery(amazonpay.silentpay.ProcessChargeResponse signature) {
        // Every field goes through encodeQueryValue, so reserved characters are percent-encoded: a
        // reason code "A B&C" becomes "A%20B%26C", while an amount "10.00" is unchanged. The
        // leading '?' makes the string a ready query part.
        String body = "?sellerOrderId=" + encodeQueryValue(signature.getSellerOrderId());
        body += "&transactionId=" + encodeQueryValue(signature.getTransactionId());
        body += "&signature=" + encodeQueryValue(signature.getSignature());
        body += "&orderTotalAmount=" + encodeQueryValue(signature.getOrderTotalAmount());
        body += "&orderTotalCurrencyCode=" + encodeQueryValue(signature.getOrderTotalCurrencyCode());
        body += "&status=" + encodeQueryValue(signature.getStatus());
        body += "&transactionDate=" + encodeQueryValue(signature.getTransactionDate());
        body += "&reasonCode=" + encodeQueryValue(signature.getReasonCode());

        PaymentApi.fetchAmazonPayValidation(AmazonWalletFlow.this, paymentRequest.getAuthToken(), body, context);
    }

    private static String encodeQueryValue(Object value) {
        // String.valueOf turns a null field into the text "null" before encoding, so an absent
        // value is sent as that word rather than left out.
        return Uri.encode(String.valueOf(value));
    }


    private void sendAddMoneyCallback(amazonpay.silentpay.ProcessChargeResponse signature) {
        // These values go into the map as received, without the percent-encoding the legacy query
        // uses. The reply comes back under 4802 to handleMerchantOrderResponse.
        Map<String, Object> request = new HashMap<>();
        request.put("orderTotalCurrencyCode", signature.getOrderTotalCurrencyCode());
        request.put("customInformation", signature.getCustomInformation());
        request.put("orderTotalAmount", signature.getOrderTotalAmount());
        request.put("description", signature.getDescription());
        request.put("reasonCode", signature.getReasonCode());
        request.put("transactionDate", signature.getTransactionDate());
        request.put("sellerOrderId", signature.getSellerOrderId());
        request.put("status", signature.getStatus());
        request.put("signature", signature.getSignature());
        request.put("merchant_order_id", merchantOrderId);

        PaymentApi.sendPreparedEncodedRequest(context, this, paymentRequest.getAuthToken(), 4802, "sdk", "add_money_callback", request);

    }


    private void parseLinkBalanceResponse(String response) throws JSONException {
        // A missing meta, or a missing data.balance on a 200 reply, throws JSONException, which
        // onTaskComplete reports as a parsing error.
        JSONObject responseObject = new JSONObject(response);
        Meta meta = new Gson().fromJson(responseObject.getJSONObject("meta").toString(), Meta.class);
        String balance;
        if (meta != null && meta.getCode() == 200) {
            lastStatusCode = StatusEnum.SUCCESS_CODE.getCode();
            lastStatusMessage = context.getString(StatusEnum.SUCCESS_CODE.getResourceId());
            balance = responseObject.getJSONObject("data").getString("balance");
        } else {
            lastStatusCode = meta == null ? StatusEnum.GENERIC_ERROR_CODE.getCode() : meta.getCode();
            lastStatusMessage = meta == null ? context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()) : meta.getMessage();
            balance = "-999";
        }


        // A LinkFragment gets the status with the balance or "-999"; a PaymentFragment stores that
        // value as the wallet balance and then picks the next step.
        if (fragment instanceof LinkFragment) {
            Status status = new Status(lastStatusCode, lastStatusMessage);
            notifyWalletLinking(new LinkWalletResponse(status, balance, false));
        } else if (fragment instanceof PaymentFragment) {
            CommonUtils.setValue(context, "PREF_AMAZON_WALLET_BALANCE", balance);

            // After a 200 meta, lastStatusCode holds SUCCESS_CODE's code; after any other reply it
            // holds the server's code or GENERIC_ERROR_CODE's.
            if (lastStatusCode == 200) {
                requestPaymentWithWallet();
            } else {
                // A failed reply whose meta is not flagged as an error starts linkAccount; a null
                // meta or an error flag ends the payment with the recorded code and message.
                if (meta != null && !meta.isError()) {
                    linkAccount();
                } else {
                    onError(lastStatusCode, lastStatusMessage);
                }
            }

        }
    }


    private void parseUnlinkResponse(String response) throws JSONException {
        JSONObject responseObject = new JSONObject(response);
        Meta meta = new Gson().fromJson(responseObject.getJSONObject("meta").toString(), Meta.class);
        if (meta != null && meta.getCode() == 200) {
            // A successful unlink is followed by a balance fetch, so the outcome is reported by
            // parseLinkBalanceResponse and not from this reply.
            fetchBalance();
        } else {

            lastStatusCode = meta == null ? StatusEnum.GENERIC_ERROR_CODE.getCode() : meta.getCode();
            lastStatusMessage = meta == null ? context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()) : meta.getMessage();


            if (fragment instanceof LinkFragment) {
                Status status = new Status(lastStatusCode, lastStatusMessage);
                notifyWalletLinking(new LinkWalletResponse(status));

            } else if (fragment instanceof PaymentFragment) {
                onError(lastStatusCode, lastStatusMessage);
            }
        }
    }

    private void showBalanceSheet() {
        // Reads the balance stored by the link check, or "-999" when none was stored, and gives it
        // to the sheet with the payable amount. This object is the sheet's listener for
        // onPayWithAmazon and onDismissed.
        String prefValue = CommonUtils.getValue(context, "PREF_AMAZON_WALLET_BALANCE", "-999");
        AmazonBottomSheetFragment sheetFragment = new AmazonBottomSheetFragment();
        sheetFragment.configure(this, paymentRequest.getPayableAmount(), prefValue);
        androidx.fragment.app.FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
        transaction.add(sheetFragment, sheetFragment.getTag());
        // commitAllowingStateLoss lets the commit go ahead after the fragment's state has been
        // saved, where commit would throw IllegalStateException; the sheet may then be lost on
        // restore.
        transaction.commitAllowingStateLoss();
    }


    public void openBalanceSheet() {
        showBalanceSheet();
    }

    public void requestPaymentWithWallet() {

        // addressId stays empty unless the address exists with an id above zero; an id of 57
        // becomes "57".
        String addressId = "";
        Address userAddress = paymentRequest.getAddress();
        if (userAddress != null && userAddress.getId() > 0)
            addressId += userAddress.getId();

        // The payment option id and the currency-redeemed flag are sent as text, the flag as
        // "true" or "false".
        PaymentApi.debitAmazonPay(AmazonWalletFlow.this, paymentRequest.getAuthToken(), "wallet", String.valueOf(paymentRequest.getPaymentOption().getId()), addressId, String.valueOf(paymentRequest.isCurrencyReedemed()), paymentRequest.getRemarks(), paymentRequest.getOutletServiceType(), paymentRequest.getOrderTime(), paymentRequest.getCashOrderId(), context);

    }

    public void startUnipayCheck() {
        fetchBalance();

    }
}
