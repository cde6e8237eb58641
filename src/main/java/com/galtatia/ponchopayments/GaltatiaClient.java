/*
 * Entry point of the payments module, driven by a set order of calls. initializeSDK starts the
 * bundled payment SDKs. clientBinding stores the customer, session and callback, then loads saved
 * cards by one of two paths: the Citrus login and wallet chain, or a checksum request whose reply
 * arrives in onTaskComplete. walletRequest hands wallet work to LinkFragment, while the link,
 * unlink and balance methods call a LinkWalletFlow picked by payment option code. The static base
 * URL and UTM query are shared by every instance.
 */
package com.galtatia.ponchopayments;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.login.AccessType;
import com.belretia.sdk.login.CitrusLoginApi;
import com.belretia.sdk.payment.CreditCardOption;
import com.belretia.sdk.payment.DebitCardOption;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.response.CitrusError;
import com.google.gson.Gson;
import com.phonepe.intent.sdk.api.PhonePe;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.payment.PaymentMethod;
import com.galtatia.models.payment.PaymentMethodType;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.paymentInterface.ClientCallback;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletFlow;
import com.galtatia.ponchopayments.utils.CitrusInitializer;
import com.galtatia.ponchopayments.utils.PaymentHelper;
import com.galtatia.ponchopayments.utils.UiStyleConfig;
import com.galtatia.ponchopayments.utils.FontManager;
import com.simpl.android.sdk.Simpl;

import external.sdk.core.client.setup.SdkClient;
import external.sdk.core.client.setup.SdkConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GaltatiaClient implements OkHttpTaskListener {

    /**
     * Shared across all instances; it starts empty and changes only through setUtmQuery.
     */
    private static String utmQuery = "";
    /**
     * Computed once, when the class loads, from getDefaultBaseURL; setBaseURL replaces it for
     * every later caller of getBaseURL.
     */
    private static String baseUrl = getDefaultBaseURL();
    /**
     * These fields are set together by clientBinding and read by the private binding and callback
     * methods below, so they stay null (brandId 0) until clientBinding has run.
     */
    private ClientCallback clientCallback;
    private CitrusClient citrusClient;
    private Customer customer;
    private Context context;
    private int brandId;
    private String sessionId;

    /**
     * Logs the customer into CitrusClient by phone and email without showing a dialog. On success
     * the listener chains to getCitrusWallet, which ends in parsePaymentOptions. Cancel and error
     * do nothing, so clientCallback hears nothing in those cases. The cast requires context to be
     * an Activity.
     */
    private void bindUserWithCitrus() {

        citrusClient = CitrusClient.getInstance(context);

        CitrusLoginApi citrusUser = new CitrusLoginApi.Builder((Activity) context)
                .mobile(customer.getPhone_no())
                .email(customer.getEmail())
                .showLoginDialog(false)
                .accessType(AccessType.LIMITED)
                .build();

        citrusClient.doLogin(citrusUser);

        citrusUser.setListener(new CitrusLoginApi.CitrusLoginApiListener() {

            @Override
            public void onLoginSuccess() {
                getCitrusWallet();
            }

            @Override
            public void onLoginCancelled() {
            }

            @Override
            public void onError(CitrusError citrusError) {
            }
        });
    }

    /**
     * Fetches the saved payment options for the logged-in user. Only success continues, passing
     * the list to parsePaymentOptions; an error is dropped.
     */
    private void getCitrusWallet() {

        citrusClient.getWallet(new Callback<List<PaymentOption>>() {
            @Override
            public void success(List<PaymentOption> paymentOptions) {
                parsePaymentOptions(paymentOptions);
            }

            @Override
            public void error(CitrusError citrusError) {
            }
        });
    }

    /**
     * Maps each saved option into a PaymentMethodType and sends the whole list to clientCallback
     * in one call, even when the list is empty. Debit and credit cards copy the same fields and
     * differ only in the type string. An option of any other class is still added, with no fields
     * set.
     */
    private void parsePaymentOptions(List<PaymentOption> paymentOptions) {

        List<PaymentMethodType> paymentMethodTypes = new ArrayList<>();

        for (PaymentOption paymentOption : paymentOptions) {

            PaymentMethodType methodType = new PaymentMethodType();

            if (paymentOption instanceof DebitCardOption) {

                DebitCardOption debitCardOption = (DebitCardOption) paymentOption;

                methodType.setBank("");
                methodType.setBankCID("");
                methodType.setCardExpiry(debitCardOption.getCardExpiry());
                methodType.setCardExpiryMonth(debitCardOption.getCardExpiryMonth());
                methodType.setCardExpiryYear(debitCardOption.getCardExpiryYear());
                methodType.setCardHolderName(debitCardOption.getCardHolderName());
                methodType.setCardNumber(debitCardOption.getCardNumber());

                // The scheme is optional: a null scheme leaves cardScheme unset rather than
                // calling name() on null.
                if (debitCardOption.getCardScheme() != null) {
                    methodType.setCardScheme(debitCardOption.getCardScheme().name());
                }

                methodType.setImpsRegisteredMobile("");
                methodType.setMmid("");
                methodType.setName(debitCardOption.getName());
                methodType.setPgHealth(debitCardOption.getPgHealth().name());
                methodType.setType("Debit");
                methodType.setToken(debitCardOption.getToken());

            } else if (paymentOption instanceof CreditCardOption) {

                CreditCardOption creditCardOption = (CreditCardOption) paymentOption;

                methodType.setBank("");
                methodType.setBankCID("");
                methodType.setCardExpiry(creditCardOption.getCardExpiry());
                methodType.setCardExpiryMonth(creditCardOption.getCardExpiryMonth());
                methodType.setCardExpiryYear(creditCardOption.getCardExpiryYear());
                methodType.setCardHolderName(creditCardOption.getCardHolderName());
                methodType.setCardNumber(creditCardOption.getCardNumber());

                if (creditCardOption.getCardScheme() != null) {
                    methodType.setCardScheme(creditCardOption.getCardScheme().name());
                }

                methodType.setImpsRegisteredMobile("");
                methodType.setMmid("");
                methodType.setName(creditCardOption.getName());
                methodType.setPgHealth(creditCardOption.getPgHealth().name());
                methodType.setType("Credit");
                methodType.setToken(creditCardOption.getToken());
            }

            paymentMethodTypes.add(methodType);
        }

        clientCallback.getSavedCardPaymentMethods(paymentMethodTypes);
    }

    /**
     * This path is taken when no Citrus card is present; it goes straight to the checksum request.
     */
    private void bindUserWithPayTm() {
        fetchSavedCardChecksum();
    }

    /**
     * Falls back to the numeric id when customer_id is null or empty, so customer_id "" with id 42
     * gives "42". This object is passed as the listener, so the reply comes back to
     * onTaskComplete.
     */
    private void fetchSavedCardChecksum() {

        String customerId = customer.getCustomer_id();

        if (customer.getCustomer_id() == null || customer.getCustomer_id().isEmpty()) {
            customerId = ("" + customer.getId());
        }

        PaymentApi.fetchSavedCardChecksum(this, customerId, sessionId,
                context);
    }

    /**
     * Handles only request code 3800, the checksum reply. The body must hold a meta object with
     * code 200 and a checksum string, which is then used to fetch saved cards through
     * PaymentHelper. A missing key or bad JSON throws JSONException, which is printed and dropped.
     * A non-200 meta also ends without any callback.
     */
    @Override
    public void onTaskComplete(OkHttpTask taskFragment, String responseBody, int requestCode, String url) {

        if (requestCode == 3800) {

            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                Meta metaData = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);

                if (metaData != null && metaData.getCode() == 200) {
                    String checksum = jsonObject.getString("checksum");
                    PaymentHelper.fetchSavedCards(customer, checksum, clientCallback, brandId);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A missing connection is ignored, so a checksum request that can't go out produces no
     * callback.
     */
    @Override
    public void noAvailableInternetConnection(String url, int requestCode) {
    }

    /**
     * Starts each bundled SDK with the given context, in this order; nothing is stored in this
     * class.
     */
    public static void initializeSDK(Context context) {

        CitrusInitializer.init(context);

        Simpl.init(context);

        PhonePe.init(context);

        SdkConfig upiConfig = new SdkConfig.Builder(context).build();
        SdkClient.getInstance().init(upiConfig);
    }

    /**
     * Reads the installed version of packageName. From API 28 (P) it returns the long version
     * code; below that, the int versionCode widened to long. Returns -1 when the package isn't
     * installed.
     */
    public static long getAppVersionCode(String packageName, Context context) {

        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    private static boolean shouldUseProdUrl() {
        return true;
    }

    public static String getUtmQuery() {
        return utmQuery;
    }

    public static void setUtmQuery(String utmQuery) {
        GaltatiaClient.utmQuery = utmQuery;
    }

    public static String getBaseURL() {
        return baseUrl;
    }

    public static void setBaseURL(String baseURL) {
        GaltatiaClient.baseUrl = baseURL;
    }

    /**
     * shouldUseProdUrl returns true, so the first branch is the one taken. There the system
     * property, when set, replaces the default.
     */
    private static String getDefaultBaseURL() {
        if (GaltatiaClient.shouldUseProdUrl()) {
            // The system property points the module at another server (a local one in runs and tests).
            return System.getProperty("galtatia.base_url", "https://cart.vendor.example/");
        } else {
            return "https://preprod.cart.vendor.example/";
        }
    }

    /**
     * Forwards each style value to UiStyleConfig in turn, with no checks here. The three fonts are
     * passed as names.
     */
    public static void setUIValues(int colorFilled,
                                   int colorHollow,
                                   int bgFilled,
                                   int bgHollow,
                                   int textColor,
                                   int loaderIcon,
                                   String titleFont,
                                   String subtitleFont,
                                   String buttonFont) {

        UiStyleConfig.setColorFilled(colorFilled);
        UiStyleConfig.setColorHollow(colorHollow);
        UiStyleConfig.setBgFilled(bgFilled);
        UiStyleConfig.setBgHollow(bgHollow);
        UiStyleConfig.setTextColor(textColor);
        UiStyleConfig.setLoaderIcon(loaderIcon);
        UiStyleConfig.setTitleFont(titleFont);
        UiStyleConfig.setSubtitleFont(subtitleFont);
        UiStyleConfig.setButtonFont(buttonFont);
    }


    /**
     * Must run before the other instance methods, since it fills the fields they read. The
     * FontManager instance isn't kept, so only the work its constructor does counts.
     * PaymentHelper.hasCitrusCard picks the saved-card path: with a Citrus card the login and
     * wallet chain runs, otherwise the checksum request.
     */
    public void clientBinding(int brandId, Customer customer, List<PaymentMethod> paymentMethods,
                              Context context, String sessionId, ClientCallback clientCallback) {

        this.clientCallback = clientCallback;
        this.customer = customer;
        this.context = context;
        this.sessionId = sessionId;
        this.brandId = brandId;
        new FontManager(brandId);

        if (!PaymentHelper.hasCitrusCard(paymentMethods)) {
            bindUserWithPayTm();
        } else {
            bindUserWithCitrus();
        }
    }

    /**
     * Adds a LinkFragment by tag, with no view, to run one wallet request. The sessionId, the enum
     * name and the option code go in as arguments that its onCreate reads back. sessionId comes
     * from clientBinding, so it is null if that hasn't run.
     */
    public void walletRequest(LinkFragment.WALLET_REQUEST walletRequest, String
            paymentOptionCode, @NonNull FragmentActivity activity) {
        LinkFragment linkFragment = new LinkFragment();
        Bundle argument = new Bundle();
        argument.putString("sessionId", sessionId);
        argument.putString("wallet_request", walletRequest.name());
        argument.putString("wallet_code", paymentOptionCode);
        linkFragment.setArguments(argument);
        activity.getSupportFragmentManager().beginTransaction().add(linkFragment, LinkFragment.LINK_FRAGMENT_TAG).commit();
    }

    /**
     * Each of these three methods builds a fresh LinkWalletFlow for the code and calls one action
     * on it directly, without going through LinkFragment.
     */
    public void linkAccount(String paymentOptionCode) {
        LinkWalletFlow walletFlow = PaymentOptionFactory.createPaymentOptionById(paymentOptionCode);
        walletFlow.linkAccount();
    }

    public void unlinkAccount(String paymentOptionCode) {
        LinkWalletFlow walletFlow = PaymentOptionFactory.createPaymentOptionById(paymentOptionCode);
        walletFlow.unlinkAccount();
    }

    public void checkLinking(String paymentOptionCode) {
        LinkWalletFlow walletFlow = PaymentOptionFactory.createPaymentOptionById(paymentOptionCode);
        walletFlow.fetchBalance();
    }
}
