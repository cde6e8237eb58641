/*
 * A single shared entry point routes an app's payment, wallet, subscription and user calls to
 * service objects that init creates for one Environment. Most protected calls first get a stored
 * token through fetchLimitedScopeToken or fetchFullScopeToken. fetchToken reads the token from the
 * account manager, and ensureValidToken either passes it on or refreshes it through the user
 * service. The service then gets the token, and its result goes to the caller's callback.
 * notifyError and notifySuccess skip null callbacks, so internal calls such as fetchUser(null) and
 * signOut(null) can run with no listener. Call getInstance first, then init, before any service
 * call or checkEnvironmentChange; destroy clears the services until init runs again.
 */
package com.belretia.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belretia.sdk.classes.AccessToken;
import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.classes.BinServiceResponse;
import com.belretia.sdk.classes.CashoutInfo;
import com.belretia.sdk.classes.CitrusPrepaidBill;
import com.belretia.sdk.classes.CitrusUMResponse;
import com.belretia.sdk.classes.LinkUserExtendedResponse;
import com.belretia.sdk.classes.StructResponse;
import com.belretia.sdk.classes.UpdateSubscriptionRequest;
import com.belretia.sdk.dynamicPricing.DynamicPricingRequestType;
import com.belretia.sdk.dynamicPricing.DynamicPricingResponse;
import com.belretia.sdk.logger.CitrusLogger;
import com.belretia.sdk.login.BaseAccountManager;
import com.belretia.sdk.login.CitrusAccount;
import com.belretia.sdk.login.LoginClient;
import com.belretia.sdk.login.TokenType;
import com.belretia.sdk.network.BillService;
import com.belretia.sdk.network.BinService;
import com.belretia.sdk.network.PaymentService;
import com.belretia.sdk.network.PricingService;
import com.belretia.sdk.network.TokenUtils;
import com.belretia.sdk.network.TransactionService;
import com.belretia.sdk.network.UserService;
import com.belretia.sdk.network.VaultService;
import com.belretia.sdk.network.WalletService;
import com.belretia.sdk.network.request.ApiExecutor;
import com.belretia.sdk.network.request.ApiRequest;
import com.belretia.sdk.payment.CardOption;
import com.belretia.sdk.payment.MerchantPaymentOption;
import com.belretia.sdk.payment.PaymentBill;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.payment.PaymentType;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.CitrusResponse;
import com.belretia.sdk.response.PaymentResponse;
import com.belretia.sdk.response.SubscriptionResponse;
import com.belretia.sdk.transaction.TransactionPayload;
import com.belretia.sdk.transaction.WalletResult;

import java.util.List;

public class CitrusFacade {

    private static final String TAG = "e";
    /**
     * Volatile so that a thread which sees a non-null value in the unlocked check of getInstance
     * also sees the fully constructed object.
     */
    private static volatile CitrusFacade instance;

    /**
     * Name of the private preferences file that checkEnvironmentChange uses to remember the last
     * environment under the key "environment".
     */
    private final String prefsName = "APPS_PREFS";

    /**
     * Starts as NONE, is replaced by init, and is set to null by destroy; checkEnvironmentChange
     * compares it with the stored name.
     */
    private Environment environment = Environment.NONE;
    private Context context = null;

    private LoginClient loginManager;
    private BinService binService;
    private BillService billService;
    private PricingService pricingService;
    private TransactionService transactionService;
    /**
     * These three service fields have package visibility, so other classes in this package can
     * reach them; the other services are private.
     */
    PaymentService paymentService;
    WalletService walletService;
    UserService userService;
    private VaultService vaultService;

    /**
     * Stays null until init runs.
     */
    private SharedPreferences prefs = null;
    private ApiExecutor apiExecutor;

    /**
     * Set once in the constructor and kept across destroy; it holds the signed-in account and its
     * tokens for every token lookup.
     */
    private BaseAccountManager accountManager = null;

    /**
     * Only the context from the first getInstance call is kept, because later calls return the
     * existing instance.
     */
    private CitrusFacade(Context context) {
        this.context = context;
        this.accountManager = BaseAccountManager.getManager(context);
    }

    /**
     * Double-checked locking: the unlocked null test avoids taking the class lock once the
     * instance exists, and the second test inside the lock stops two threads from each building
     * one. The context argument matters only on the first call.
     */
    public static CitrusFacade getInstance(Context context) {
        if (instance == null) {
            synchronized (CitrusFacade.class) {
                if (instance == null)
                    instance = new CitrusFacade(context);
            }
        }

        return instance;
    }

    // Intentionally empty.
    void emptyHook(String first, String second, String third) {
    }

    // Always returns an empty string.
    String emptyValue(String first, String second) {
        return "";
    }

    /**
     * Stores the user that comes back with wallet results, so a later getUser can return it; this
     * needs init to have set userService.
     */
    private void cacheUser(CitrusUser citrusUser) {
        this.userService.saveUser(citrusUser);
    }

    /**
     * Both notify helpers do nothing when the callback is null, so internal calls can pass null.
     */
    private <T> void notifyError(Callback<T> callback, CitrusError error) {
        if (callback != null) callback.error(error);
    }

    private <T> void notifySuccess(Callback<T> callback, T success) {
        if (callback != null) callback.success(success);
    }

    /**
     * Reads the stored token for the requested type and passes it to ensureValidToken. With no
     * stored token the caller gets the "Have you Signed In?" error. An expired token leads to a
     * refresh, and the refresh result goes straight to the given callback.
     */
    private synchronized void fetchToken(TokenType tokenType, Callback<AccessToken> callback) {
        AccessToken accessToken = this.accountManager.getToken(tokenType);
        ensureValidToken(accessToken, callback);
    }

    /**
     * Shared by signInWithPassword and signInWithOtp; the second argument is the password or the
     * one-time code, depending on signInType. The account is stored only when the service returns
     * one that carries a full-scope token.
     */
    private synchronized void signIn(String email, String password, SignInType signInType, final Callback<CitrusResponse> callback) {
        this.userService.signIn(email, password, signInType, new Callback<CitrusAccount>() {
            @Override
            public void success(CitrusAccount citrusAccount) {
                // A sign-in that returns no account, or an account without a full-scope token,
                // counts as a failure, and nothing is added to the account manager.
                if (citrusAccount == null || citrusAccount.getFullScopeToken() == null) {
                    CitrusError citrusError = new CitrusError("Unable to Sign In the User.", CitrusResponse.Status.FAILED);
                    notifyError(callback, citrusError);
                    return;
                }
                accountManager.addAccount(citrusAccount);
                CitrusResponse citrusResponse = new CitrusResponse("User Signed In Successfully.", CitrusResponse.Status.SUCCESSFUL);
                CitrusResponse cachedCitrusResponse = citrusResponse;
                notifySuccess(callback, cachedCitrusResponse);
            }

            @Override
            public void error(CitrusError error) {
                notifyError(callback, error);
            }
        });
    }

    /**
     * Picks how to look up card details. With no saved token it sends the first six digits of the
     * card number to binService; with a token it asks paymentService instead. Any service failure
     * is replaced by one fixed message, so the caller never sees the service's own error.
     */
    private void lookupBinDetails(CardOption cardOption, final Callback<BinServiceResponse> callback) {
        String binId = "";
        String token = "";

        CitrusError citrusError = null;
        if (cardOption != null) {
            String cardNo = cardOption.getCardNumber();
            if (TextUtils.isEmpty(cardOption.getToken())) {
                // The number must be longer than six characters. For example, "4111111111111111"
                // gives the BIN "411111", but a six-character number gives "" and ends in the
                // error below.
                binId = cardNo.length() > 6 ? cardNo.substring(0, 6) : "";
            } else {
                token = cardOption.getToken();
            }

            Callback<BinServiceResponse> binServiceResponseCallback = new Callback<BinServiceResponse>() {
                @Override
                public void success(BinServiceResponse binServiceResponse) {
                    notifySuccess(callback, binServiceResponse);
                }

                @Override
                public void error(CitrusError error) {
                    // The service's error is dropped and replaced with a generic message.
                    CitrusError citrusError = new CitrusError("Unable to get BIN Details", CitrusResponse.Status.FAILED);
                    notifyError(callback, citrusError);
                }
            };

            if (!TextUtils.isEmpty(binId)) {
                binService.fetchBinDetails(binId, binServiceResponseCallback);
                return;
            } else if (!TextUtils.isEmpty(token)) {
                paymentService.fetchBinDetailsForToken(token, binServiceResponseCallback);
                return;
            } else {
                citrusError = new CitrusError("Unable to get BIN Details", CitrusResponse.Status.FAILED);
            }
        } else {
            citrusError = new CitrusError("Unable to get BIN Details", CitrusResponse.Status.FAILED);
        }

        // Reached only when no lookup started: a null option, or a number too short with no token.
        notifyError(callback, citrusError);
    }

    /**
     * Only the LoadMoney subtype selects the load-money options. Every other type, and null too
     * (instanceof is false for null), selects the merchant options. Both are read from
     * paymentService with no network call here.
     */
    public synchronized MerchantPaymentOption getMerchantPaymentOption(PaymentType paymentType) {
        return paymentType instanceof PaymentType.LoadMoney ? paymentService.getLoadMoneyPaymentOption() : paymentService.getMerchantPaymentOption();
    }

    /**
     * Needs init first, because prefs is only set there. When nothing is stored yet, the stored
     * value counts as NONE. So the first run with any other environment also signs out and then
     * records the new name. A mismatch ends the session before the new name is written.
     */
    void checkEnvironmentChange() {
        Environment storedEnvironment = Environment.NONE;
        if (prefs.contains("environment")) {
            // Environment.valueOf throws IllegalArgumentException if the stored text is not the
            // name of an Environment constant.
            storedEnvironment = Environment.valueOf(prefs.getString("environment", "NONE"));
        }

        if (storedEnvironment == environment) {
            CitrusLogger.d("saveSDKEnvironment(): PREVIOUS AND CURRENT ENVIRONMENT IS SAME: " + storedEnvironment);
        } else {
            CitrusLogger.d("saveSDKEnvironment(): ENVIRONMMENT MISMATCH, earlier = %s, new = %s, user Logging out", storedEnvironment, environment);
            // Passing null means nobody is told the result of the sign-out. It uses paymentService
            // and userService, so init must have run.
            signOut(null);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("environment", environment.name());
            // apply writes to disk in the background, but the new value can be read from prefs at
            // once.
            editor.apply();
        }
    }

    /**
     * Passes the caller's callback straight through. Refresh errors and the missing-token error
     * reach the caller unchanged, unlike fetchFullScopeToken, which rewrites them.
     */
    public void fetchLimitedScopeToken(Callback<AccessToken> callback) {
        fetchToken(TokenType.LIMITED_SCOPE_TOKEN, callback);
    }

    /**
     * Needs a full-scope token. The caller's callback goes directly to transactionService, so the
     * subscription result and its errors come from there.
     */
    public void subscribe(final SubscriptionRequest request, final Callback<SubscriptionResponse> callback) {
        fetchFullScopeToken(new Callback<AccessToken>() {
            @Override
            public void success(AccessToken accessToken) {
                transactionService.createSubscription(accessToken, request, callback);
            }

            @Override
            public void error(CitrusError error) {
                notifyError(callback, error);
            }
        });
    }

    /**
     * Handles three cases. A present, unexpired token is returned as is. An expired token is
     * exchanged through userService with its refresh token, and the refreshed result goes to the
     * callback. A null token ends in a "not signed in" error.
     */
    public synchronized void ensureValidToken(AccessToken accessToken, Callback<AccessToken> callback) {
        if (accessToken != null) {
            if (accessToken.hasExpired()) {
                userService.refreshToken(accessToken.getRefreshToken(), callback);
            } else {
                notifySuccess(callback, accessToken);
            }
        } else {
            CitrusError citrusError = new CitrusError("Have you Signed In? Token not found!!!", CitrusResponse.Status.FAILED);
            callback.error(citrusError);
        }
    }

    /**
     * Gets a full-scope token and then asks transactionService for a prepaid bill. Both the bill
     * and any error are relayed to the caller through the null-tolerant helpers.
     */
    public synchronized void createPrepaidBill(final Amount amount, final String orderId, final Callback<CitrusPrepaidBill> callback) {
        fetchFullScopeToken(new Callback<AccessToken>() {
            @Override
            public void success(AccessToken accessToken) {
                transactionService.fetchPrepaidBill(accessToken, amount, orderId, new Callback<CitrusPrepaidBill>() {
                    @Override
                    public void success(CitrusPrepaidBill citrusBill) {
                        notifySuccess(callback, citrusBill);
                    }

                    @Override
                    public void error(CitrusError error) {
                        notifyError(callback, error);
                    }
                });
            }

            @Override
            public void error(CitrusError error) {
                notifyError(callback, error);
            }
        });
    }

    /**
     * Checks the amount before any network call. A null amount or blank value fails first; then
     * the numeric value must be above zero. For example, "0.00" parses to 0 and fails with
     * "greater than 0" without fetching a token. Only a positive amount leads to the full-scope
     * token and the transactionService call.
     */
    public synchronized void loadMoney(final Amount amount, final String callbackUrl, final String txnId, final Callback<PaymentResponse> callback) {
        if (amount == null || TextUtils.isEmpty(amount.getValue())) {
            notifyError(callback, new CitrusError("Amount should be not null or blank.", CitrusResponse.Status.FAILED));
            return;
        }

        if (amount.getValueAsDouble() > 0) {
            fetchFullScopeToken(new Callback<AccessToken>() {
                @Override
                public void success(AccessToken accessToken) {
                    transactionService.loadMoney(accessToken, amount, callbackUrl, txnId, callback);
                }

                @Override
                public void error(CitrusError error) {
                    notifyError(callback, error);
                }
            });
        } else {
            notifyError(callback, new CitrusError("Amount should be greater than 0", CitrusResponse.Status.FAILED));
        }
    }

    /**
     * Runs cashoutInfo.validate() first, then the same amount checks as loadMoney, in the same
     * order. Only a valid info with a positive amount reaches the token fetch and the
     * transactionService call.
     */
    public synchronized void cashout(final CashoutInfo cashoutInfo, final Callback<PaymentResponse> callback) {
        if (cashoutInfo == null || !cashoutInfo.validate()) {
            notifyError(callback, new CitrusError("Please make sure amount, accountNo, accountHolderName and ifscCode are not null or empty.", CitrusResponse.Status.FAILED));
            return;
        }
        Amount amount = cashoutInfo.getAmount();
        if (amount == null || TextUtils.isEmpty(amount.getValue())) {
            notifyError(callback, new CitrusError("Amount should be not null or blank.", CitrusResponse.Status.FAILED));
            return;
        }

        if (amount.getValueAsDouble() > 0) {
            fetchFullScopeToken(new Callback<AccessToken>() {
                @Override
                public void success(AccessToken accessToken) {
                    transactionService.cashout(accessToken, cashoutInfo, callback);
                }

                @Override
                public void error(CitrusError error) {
                    notifyError(callback, error);
                }
            });
        } else {
            notifyError(callback, new CitrusError("Amount should be greater than 0", CitrusResponse.Status.FAILED));
        }
    }

    /**
     * Unlike signIn, this stores whatever account the link call returns, without checking for a
     * full-scope token.
     */
    public void linkAccount(LinkUserExtendedResponse extendedResponse, String password, final Callback<CitrusResponse> callback) {
        userService.linkAccount(extendedResponse, password, new Callback<CitrusAccount>() {
            @Override
            public void success(CitrusAccount citrusAccount) {
                accountManager.addAccount(citrusAccount);
                CitrusResponse citrusResponse = new CitrusResponse("User Signed In Successfully.", CitrusResponse.Status.SUCCESSFUL);
                CitrusResponse cachedCitrusResponse = citrusResponse;
                notifySuccess(callback, cachedCitrusResponse);
            }

            @Override
            public void error(CitrusError error) {
                notifyError(callback, error);
            }
        });
    }

    /**
     * Needs a full-scope token and forwards to transactionService.updateSubscription;
     * changeSubscription has the same shape but calls changeSubscription on the service.
     */
    public void updateSubscription(final UpdateSubscriptionRequest subscriptionRequest, final Callback<SubscriptionResponse> callback) {
        fetchFullScopeToken(new Callback<AccessToken>() {
            @Override
            public void success(AccessToken accessToken) {
                transactionService.updateSubscription(accessToken, subscriptionRequest, callback);
            }

            @Override

            public void error(CitrusError error) {
                notifyError(callback, error);
            }
        });
    }

    /**
     * No token is fetched here; the request type and bill go straight to pricingService.
     */
    public synchronized void getDynamicPricing(DynamicPricingRequestType requestType, PaymentBill bill, Callback<DynamicPricingResponse> callback) {
        pricingService.fetchPricing(requestType, bill, callback);
    }

    /**
     * Hands billService to pricingService together with the bill URL, so the pricing call can work
     * from a URL rather than a PaymentBill.
     */
    public synchronized void getDynamicPricingForBill(DynamicPricingRequestType requestType, String billUrl, Callback<DynamicPricingResponse> callback) {
        pricingService.fetchPricingForBill(billService, requestType, billUrl, callback);
    }

    public synchronized void getCardBinDetails(CardOption paymentOption, Callback<BinServiceResponse> callback) {
        lookupBinDetails(paymentOption, callback);
    }

    /**
     * Card options are checked locally first, and the failure reasons from the card become the
     * error message. Other PaymentOption kinds skip that check. A null option fails at once, and a
     * valid one is saved with a limited-scope token.
     */
    public synchronized void saveCard(final PaymentOption paymentOption, final Callback<CitrusResponse> callback) {

        if (paymentOption != null) {

            if (paymentOption instanceof CardOption && !((CardOption) paymentOption).validateForSaveCard()) {
                CitrusError citrusError = new CitrusError(((CardOption) paymentOption).getCardValidityFailureReasonsForSaveCard(), CitrusResponse.Status.FAILED);
                notifyError(callback, citrusError);
                return;
            }

            fetchLimitedScopeToken(new Callback<AccessToken>() {
                @Override
                public void success(AccessToken accessToken) {
                    paymentService.savePaymentOption(accessToken, paymentOption, callback);
                }

                @Override
                public void error(CitrusError error) {
                    notifyError(callback, error);
                }
            });

        } else {
            CitrusError citrusError = new CitrusError("PaymentOption is null.", CitrusResponse.Status.FAILED);
            notifyError(callback, citrusError);
        }
    }

    /**
     * Gets a limited-scope token and then reads the value at the given URL through userService.
     */
    public synchronized void fetchUserValue(final String url, final Callback<String> callback) {
        fetchLimitedScopeToken(new Callback<AccessToken>() {
            @Override
            public void success(AccessToken accessToken) {
                userService.fetchValue(accessToken, url, callback);
            }

            @Override
            public void error(CitrusError error) {
                notifyError(callback, error);
            }
        });
    }

    /**
     * Forwards directly to billService without any token.
     */
    public synchronized void createPaymentBill(String url, Amount amount, String email, Callback<PaymentBill> callback) {
        billService.fetchBill(url, amount, email, callback);
    }

    /**
     * Despite its name, this starts the link-user flow on userService, and its response type is
     * LinkUserExtendedResponse. No account is stored here; linkAccount or signInWithLinkedUser
     * does that later.
     */
    public synchronized void signInUser(String email, String password, Callback<LinkUserExtendedResponse> callback) {
        userService.linkUser(email, password, callback);
    }

    /**
     * Forwards the type, track id and one-time code to userService without any token.
     */
    public synchronized void processUserManagement(String type, String trackId, String otp, Callback<CitrusUMResponse> callback) {
        userService.processUserRequest(type, trackId, otp, callback);
    }

    /**
     * Stores the returned account and reports success at once. The user refresh started by
     * fetchUser(null) runs on its own, and no one is told its result.
     */
    public void signInWithLinkedUser(String linkedEmail, String userType, String otp, LinkUserExtendedResponse extendedResponse, final Callback<CitrusResponse> callback) {
        userService.signInLinkedUser(linkedEmail, userType, otp, extendedResponse, new Callback<CitrusAccount>() {
            @Override
            public void success(CitrusAccount citrusAccount) {
                accountManager.addAccount(citrusAccount);
                // Reloads the user profile for the new account.
                fetchUser(null);
                CitrusResponse citrusResponse = new CitrusResponse("User Signed In Successfully.", CitrusResponse.Status.SUCCESSFUL);
                CitrusResponse cachedCitrusResponse = citrusResponse;
                notifySuccess(callback, cachedCitrusResponse);
            }

            @Override
            public void error(CitrusError error) {
                notifyError(callback, error);
            }
        });
    }

    /**
     * Must run before any service call. It resets the token holder with the new credentials, binds
     * every service field to the instance for the given environment, and opens the preferences. It
     * does not call checkEnvironmentChange; a caller that wants the stored-environment check runs
     * that afterwards.
     */
    public synchronized void init(String signupId, String signupSecret, String signinId, String signinSecret, String vanity, Environment environment) {
        // The reset comes before getInstance, so the credentials below go to the instance obtained
        // after it.
        TokenUtils.deleteInstance();
        TokenUtils.getInstance(context).init(signupId, signupSecret, signinId, signinSecret, vanity);
        loginManager = LoginClient.getInstance(context, environment);
        paymentService = PaymentService.getInstance(context, environment);
        vaultService = VaultService.getInstance(context, environment);
        walletService = WalletService.getInstance(context, environment);
        userService = UserService.getInstance(context, environment);
        binService = BinService.getInstance(context, environment);
        billService = BillService.getInstance(context, environment);
        pricingService = PricingService.getInstance(context, environment);
        transactionService = TransactionService.getInstance(context, environment);
        apiExecutor = ApiExecutor.getInstance(context);
        prefs = context.getSharedPreferences(prefsName,
                Context.MODE_PRIVATE);
        // Assigned last; checkEnvironmentChange compares this value with the stored name.
        this.environment = environment;
    }

    // Intentionally empty.
    public void onReset() {
    }

    /**
     * Returns the stored full-scope token as it is, with no expiry check or refresh; the result
     * may be null when nobody is signed in.
     */
    public AccessToken getFullScopeToken() {
        return this.accountManager.getToken(TokenType.FULL_SCOPE_TOKEN);
    }

    /**
     * Any failure, whether the token is missing or the refresh failed, is replaced by the same
     * "login with full scope" error. The full-scope methods below all reach the caller through
     * this message when no usable token exists.
     */
    public void fetchFullScopeToken(final Callback<AccessToken> callback) {
        fetchToken(TokenType.FULL_SCOPE_TOKEN, new Callback<AccessToken>() {
            @Override
            public void success(AccessToken token) {
                notifySuccess(callback, token);
            }

            @Override
            public void error(CitrusError error) {
                CitrusError citrusError = new CitrusError("Please login with full scope to use this feature.", CitrusResponse.Status.FAILED);
                notifyError(callback, citrusError);
            }
        });
    }

    /**
     * Forwards the given token to userService without checking or refreshing it.
     */
    public void fetchCustomerToken(AccessToken accessToken, Callback<String> callback) {
        userService.fetchCustomerToken(accessToken, callback);
    }

    /**
     * Unlike cashout, this runs no local check on cashoutInfo; it only needs a full-scope token
     * before saving the info.
     */
    public synchronized void requestCashout(final CashoutInfo cashoutInfo, final Callback<CitrusResponse> callback) {
        fetchFullScopeToken(new Callback<AccessToken>() {
            @Override
            public void success(AccessToken accessToken) {
                transactionService.saveCashoutInfo(accessToken, cashoutInfo, callback);
            }

            @Override
            public void error(CitrusError error) {
                notifyError(callback, error);
            }
        });
    }

    /**
     * Same token handling as updateSubscription, but it calls changeSubscription on
     * transactionService.
     */
    public void changeSubscription(final UpdateSubscriptionRequest subscriptionRequest, final Callback<SubscriptionResponse> callback) {
        fetchFullScopeToken(new Callback<AccessToken>() {
            @Override
            public void success(AccessToken accessToken) {
                transactionService.changeSubscription(accessToken, subscriptionRequest, callback);
            }

            @Override
            public void error(CitrusError error) {
                notifyError(callback, error);
            }
        });
    }

    /**
     * Unlike lookupBinDetails, this accepts only a raw card number. It first gets a token from
     * userService.fetchAccessToken and then calls fetchBinDetailsWithToken. Errors from the token
     * fetch reach the caller unchanged, while a failed BIN lookup is replaced by the generic
     * message. A card with a saved token is rejected.
     */
    public void fetchBinDetails(CardOption paymentOption, final Callback<BinServiceResponse> callback) {
        String binId = "";
        String token = "";

        CitrusError citrusError = null;
        if (paymentOption != null) {
            String cardNo = paymentOption.getCardNumber();
            if (TextUtils.isEmpty(paymentOption.getToken())) {
                // For example, "5500000000000004" yields the BIN "550000"; a number of six
                // characters or fewer yields "" and falls through to the error.
                binId = cardNo.length() > 6 ? cardNo.substring(0, 6) : "";
            } else {
                token = paymentOption.getToken();
            }

            final Callback<BinServiceResponse> binServiceResponseCallback = new Callback<BinServiceResponse>() {
                @Override
                public void success(BinServiceResponse binServiceResponse) {
                    notifySuccess(callback, binServiceResponse);
                }

                @Override
                public void error(CitrusError error) {
                    CitrusError citrusError = new CitrusError("Unable to get BIN Details", CitrusResponse.Status.FAILED);
                    notifyError(callback, citrusError);
                }
            };

            if (!TextUtils.isEmpty(binId)) {
                // binId is reassigned above, so it is not effectively final; the anonymous class
                // needs this final copy to capture it.
                final String finalBinId = binId;
                userService.fetchAccessToken(new Callback<AccessToken>() {
                    @Override
                    public void success(AccessToken accessToken) {
                        binService.fetchBinDetailsWithToken(accessToken, finalBinId, binServiceResponseCallback);
                    }

                    @Override
                    public void error(CitrusError error) {
                        notifyError(callback, error);
                    }
                });
                return;
            } else if (!TextUtils.isEmpty(token)) {
                // Saved (tokenised) options are refused here instead of being sent through
                // paymentService as in lookupBinDetails.
                citrusError = new CitrusError("This API does not support saved payment options.", CitrusResponse.Status.FAILED);
            } else {
                citrusError = new CitrusError("Unable to get BIN Details", CitrusResponse.Status.FAILED);
            }
        } else {
            citrusError = new CitrusError("Unable to get BIN Details", CitrusResponse.Status.FAILED);
        }

        notifyError(callback, citrusError);
    }

    /**
     * Gets a limited-scope token and asks paymentService for the details of the given option.
     */
    public synchronized void fetchPaymentOptionDetails(final PaymentOption option, final Callback<PaymentOptionResponse> callback) {
        fetchLimitedScopeToken(new Callback<AccessToken>() {
            @Override
            public void success(AccessToken accessToken) {
                paymentService.fetchPaymentOptionDetails(accessToken, option, callback);
            }

            @Override
            public void error(CitrusError error) {
                notifyError(callback, error);
            }
        });
    }

    /**
     * After a successful update it starts fetchUser(null) to reload the user, then gives the
     * caller the value the service returned, without waiting for that reload.
     */
    public synchronized void updateUserField(final String value, final Callback<String> callback) {
        fetchFullScopeToken(new Callback<AccessToken>() {
            @Override
            public void success(AccessToken accessToken) {
                userService.updateField(accessToken, value, new Callback<String>() {
                    @Override
                    public void success(String v) {
                        fetchUser(null);
                        notifySuccess(callback, v);
                    }

                    @Override
                    public void error(CitrusError error) {
                        notifyError(callback, error);
                    }
                });
            }

            @Override
            public void error(CitrusError error) {
                notifyError(callback, error);
            }
        });
    }

    @Deprecated
    public synchronized void signInWithPassword(String email, String password, Callback<CitrusResponse> callback) {
        // The password is the second argument of signIn, and SignInType.password selects the
        // password flow.
        signIn(email, password, SignInType.password, callback);
    }

    /**
     * Several success paths call this with null to refresh the user after a change. Token errors
     * are then dropped by notifyError, and the null is also passed on to userService.fetchUser.
     */
    public synchronized void fetchUser(final Callback<CitrusUser> callback) {
        fetchLimitedScopeToken(new Callback<AccessToken>() {
            @Override
            public void success(AccessToken token) {
                userService.fetchUser(token, callback);
            }

            @Override
            public void error(CitrusError error) {
                notifyError(callback, error);
            }
        });
    }

    /**
     * Gets a limited-scope token and asks paymentService to delete the given option.
     */
    public synchronized void deletePaymentOption(final PaymentOption paymentOption, final Callback<CitrusResponse> callback) {
        fetchLimitedScopeToken(new Callback<AccessToken>() {
            @Override
            public void success(AccessToken accessToken) {
                paymentService.deletePaymentOption(accessToken, paymentOption, callback);
            }

            @Override
            public void error(CitrusError error) {
                notifyError(callback, error);
            }
        });
    }

    public synchronized void sendUserRequest(String requestType, Callback<CitrusUMResponse> callback) {
        // Forwards straight to userService without any token.
        userService.sendRequest(requestType, callback);
    }

    public synchronized void signInWithOtp(String email, String otp, Callback<CitrusResponse> callback) {
        // The one-time code takes the password slot of signIn, and SignInType.onetimepass selects
        // the code flow.
        signIn(email, otp, SignInType.onetimepass, callback);
    }

    /**
     * Returns whatever user userService holds, for example the one stored by cacheUser, with no
     * network call.
     */
    public CitrusUser getUser() {
        return userService.getUser();
    }

    /**
     * Clears local state first: account tokens, then the saved and merchant payment options. Only
     * after that does it ask userService to sign out, so the local clearing happens whatever that
     * call reports. A false result and a service error both become "Failed to logout."
     */
    public synchronized void signOut(final Callback<CitrusResponse> callback) {
        accountManager.signOut();
        paymentService.clearSavedOptions();
        paymentService.clearMerchantOptions();
        this.userService.signOut(new Callback<Boolean>() {
            @Override
            public void success(Boolean aBoolean) {
                // The service can answer with false instead of an error; that is treated as a
                // failure too.
                if (!aBoolean) {
                    CitrusError citrusError = new CitrusError("Failed to logout.", CitrusResponse.Status.FAILED);
                    notifyError(callback, citrusError);
                    return;
                }

                CitrusResponse citrusResponse = new CitrusResponse("User Logged Out Successfully.", CitrusResponse.Status.SUCCESSFUL);
                CitrusResponse cachedCitrusResponse = citrusResponse;
                notifySuccess(callback, cachedCitrusResponse);
            }

            @Override
            public void error(CitrusError error) {
                CitrusError citrusError = new CitrusError("Failed to logout.", CitrusResponse.Status.FAILED);
                notifyError(callback, citrusError);
            }
        });
    }

    /**
     * Gets a limited-scope token and asks paymentService to update the given option.
     */
    public synchronized void updatePaymentOption(final PaymentOption option, final Callback<CitrusResponse> callback) {
        fetchLimitedScopeToken(new Callback<AccessToken>() {
            @Override
            public void success(AccessToken accessToken) {
                paymentService.updatePaymentOption(accessToken, option, callback);
            }

            @Override
            public void error(CitrusError error) {
                notifyError(callback, error);
            }
        });
    }

    /**
     * No token is fetched. paymentService builds the request, and the apiExecutor set by init runs
     * it; both need init to have run.
     */
    public synchronized void executeCustomApi(String url, Callback<StructResponse> callback) {
        ApiRequest request = this.paymentService.buildCustomRequest(url);
        this.apiExecutor.executeCustomObjectApi(paymentService, request, callback);
    }

    public synchronized void updateUserInfo(final String type, final String value, final Callback<CitrusUMResponse> callback) {
        fetchLimitedScopeToken(new Callback<AccessToken>() {
            @Override
            public void success(AccessToken accessToken) {
                userService.updateUserInfo(accessToken, type, value, callback);
            }

            @Override
            public void error(CitrusError error) {
                notifyError(callback, error);
            }
        });
    }

    /**
     * Uses ApiExecutor.getInstance rather than the apiExecutor field, so this call does not depend
     * on init having set that field.
     */
    public void cancelAllRequests() {
        ApiExecutor.getInstance(context).cancelAllApiRequests();
    }

    /**
     * Only a limited-scope token is needed to read the wallet balance from transactionService.
     */
    public synchronized void getWalletBalance(final Callback<Amount> callback) {
        fetchLimitedScopeToken(new Callback<AccessToken>() {
            @Override
            public void success(AccessToken accessToken) {
                transactionService.fetchBalance(accessToken, callback);
            }

            @Override
            public void error(CitrusError error) {
                notifyError(callback, error);
            }
        });
    }

    /**
     * Forwards the URL to vaultService without any token.
     */
    public synchronized void fetchVaultData(String url, Callback<String> callback) {
        vaultService.fetchData(url, callback);
    }

    /**
     * Needs a full-scope token, while fetchWalletBalance below reads a transaction by URL with no
     * token at all.
     */
    public synchronized void fetchWalletDetails(final String txnId, final Callback<TransactionPayload> callback) {
        fetchFullScopeToken(new Callback<AccessToken>() {
            @Override
            public void success(AccessToken accessToken) {
                walletService.fetchTransactionWithToken(accessToken, txnId, callback);
            }

            @Override
            public void error(CitrusError error) {
                notifyError(callback, error);
            }
        });
    }

    /**
     * After this, every service and environment is null. Any service call, or
     * checkEnvironmentChange, needs init to run again first. accountManager, prefs and
     * apiExecutor are left as they are.
     */
    public void destroy() {
        // All services are destroyed first and only then set to null, so each destroy call reaches
        // the instance that init set.
        paymentService.destroy();
        vaultService.destroy();
        walletService.destroy();
        userService.destroy();
        binService.destroy();
        billService.destroy();
        pricingService.destroy();
        transactionService.destroy();
        loginManager.destroy();

        paymentService = null;
        vaultService = null;
        walletService = null;
        userService = null;
        binService = null;
        billService = null;
        pricingService = null;
        transactionService = null;
        loginManager = null;
        // Once environment is null, it no longer equals any stored name. The next
        // checkEnvironmentChange after init compares against the value that init sets.
        environment = null;
    }

    /**
     * Needs a full-scope token. After a successful reset it reloads the user with fetchUser(null)
     * before passing the service response to the caller.
     */
    public synchronized void resetUserCredentials(final String oldCredential, final String newCredential, final Callback<CitrusUMResponse> callback) {
        fetchFullScopeToken(new Callback<AccessToken>() {
            @Override
            public void success(AccessToken accessToken) {
                userService.resetCredentials(accessToken, oldCredential, newCredential, new Callback<CitrusUMResponse>() {
                    @Override
                    public void success(CitrusUMResponse v) {
                        fetchUser(null);
                        notifySuccess(callback, v);
                    }

                    @Override
                    public void error(CitrusError error) {
                        notifyError(callback, error);
                    }
                });
            }

            @Override
            public void error(CitrusError error) {
                notifyError(callback, error);
            }
        });
    }

    /**
     * Needs a full-scope token and then reads the saved cashout info from transactionService.
     */
    public synchronized void getCashoutInfo(final Callback<CashoutInfo> callback) {
        fetchFullScopeToken(new Callback<AccessToken>() {
            @Override
            public void success(AccessToken accessToken) {
                transactionService.fetchCashoutInfo(accessToken, callback);
            }

            @Override
            public void error(CitrusError error) {
                notifyError(callback, error);
            }
        });
    }

    /**
     * Forwards the URL to walletService without fetching any token.
     */
    public synchronized void fetchWalletBalance(String url, Callback<TransactionPayload> callback) {
        walletService.fetchTransaction(url, callback);
    }

    /**
     * Both option getters go straight to paymentService without a token; getMerchantPaymentOption
     * reads the values that these fetches keep.
     */
    public synchronized void getMerchantPaymentOptions(Callback<MerchantPaymentOption> callback) {
        paymentService.fetchMerchantPaymentOptions(callback);
    }

    public synchronized void getLoadMoneyPaymentOptions(Callback<MerchantPaymentOption> callback) {
        paymentService.fetchLoadMoneyPaymentOptions(callback);
    }

    /**
     * Needs a full-scope token and then looks up the subscription for the given request id.
     */
    public void getSubscription(final String requestId, final Callback<SubscriptionResponse> callback) {
        fetchFullScopeToken(new Callback<AccessToken>() {
            @Override
            public void success(AccessToken accessToken) {
                transactionService.fetchSubscription(accessToken, requestId, callback);
            }

            @Override

            public void error(CitrusError error) {
                notifyError(callback, error);
            }
        });
    }

    /**
     * Checks for a limited-scope token and then fetches the merchant options. Whether that fetch
     * succeeds or fails, it goes on to getWalletPaymentOptions, so the caller gets the wallet's
     * list and a merchant failure never reaches it. The token is looked up again inside
     * getWalletPaymentOptions.
     */
    public synchronized void getPaymentOptions(final Callback<List<PaymentOption>> callback) {
        fetchLimitedScopeToken(new Callback<AccessToken>() {
            @Override
            public void success(AccessToken accessToken) {
                paymentService.fetchMerchantPaymentOptions(new Callback<MerchantPaymentOption>() {
                    @Override
                    public void success(MerchantPaymentOption merchantPaymentOption) {
                        getWalletPaymentOptions(callback);
                    }

                    @Override
                    public void error(CitrusError error) {
                        getWalletPaymentOptions(callback);
                    }
                });
            }

            @Override
            public void error(CitrusError error) {
                notifyError(callback, error);
            }
        });
    }

    /**
     * Sends a fixed Amount of "1" with the token to walletService. A null result becomes an
     * "Unable to fetch wallet" error. Otherwise the user in the result is cached and its payment
     * options go to the caller.
     */
    public synchronized void getWalletPaymentOptions(final Callback<List<PaymentOption>> callback) {
        fetchLimitedScopeToken(new Callback<AccessToken>() {
            @Override
            public void success(AccessToken accessToken) {
                Amount amount = new Amount("1");
                walletService.fetchWallet(amount, accessToken, new Callback<WalletResult>() {
                    @Override
                    public void success(WalletResult walletResult) {

                        if (walletResult == null) {
                            notifyError(callback, new CitrusError("Unable to fetch wallet", CitrusResponse.Status.FAILED));
                        } else {
                            // The user is cached before the callback runs, so getUser called from
                            // inside the callback already returns this user.
                            cacheUser(walletResult.getUser());
                            notifySuccess(callback, walletResult.getPaymentOptions());
                        }
                    }

                    @Override
                    public void error(CitrusError error) {
                        notifyError(callback, error);
                    }
                });
            }

            @Override
            public void error(CitrusError error) {
                notifyError(callback, error);
            }
        });
    }

    /**
     * Needs a full-scope token and then asks transactionService for the subscription status.
     */
    public void getSubscriptionStatus(final Callback<SubscriptionResponse> callback) {
        fetchFullScopeToken(new Callback<AccessToken>() {
            @Override
            public void success(AccessToken accessToken) {
                transactionService.fetchSubscriptionStatus(accessToken, callback);
            }

            @Override
            public void error(CitrusError error) {
                notifyError(callback, error);
            }
        });
    }

    /**
     * Unlike fetchLimitedScopeToken and fetchFullScopeToken, this does not read the account
     * manager; userService supplies the token, the same way fetchBinDetails gets one.
     */
    public synchronized void fetchAccessToken(Callback<AccessToken> callback) {
        userService.fetchAccessToken(callback);
    }

}
