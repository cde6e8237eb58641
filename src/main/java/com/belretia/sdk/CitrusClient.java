package com.belretia.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belretia.sdk.classes.AccessToken;
import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.classes.BinServiceResponse;
import com.belretia.sdk.classes.CashoutInfo;
import com.belretia.sdk.classes.CitrusUMResponse;
import com.belretia.sdk.classes.UpdateSubscriptionRequest;
import com.belretia.sdk.logger.CitrusLogger;
import com.belretia.sdk.login.CitrusLoginApi;
import com.belretia.sdk.network.TokenUtils;
import com.belretia.sdk.payment.CardOption;
import com.belretia.sdk.payment.CitrusCash;
import com.belretia.sdk.payment.CreditCardOption;
import com.belretia.sdk.payment.MVCOption;
import com.belretia.sdk.payment.MerchantPaymentOption;
import com.belretia.sdk.payment.NetbankingOption;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.payment.PaymentType;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.CitrusResponse;
import com.belretia.sdk.response.PaymentResponse;
import com.belretia.sdk.response.SubscriptionResponse;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * The card SDK's client: sign-in, the user's wallet, payments, cashouts and auto-load. Until init
 * has set the credentials and an environment, every call answers "not initialized".
 */
public class CitrusClient {

    private static CitrusClient instance;

    private final Context context;
    private final CitrusFacade facade;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Environment environment = Environment.NONE;

    private CitrusClient(Context context) {
        this.context = context;
        this.facade = CitrusFacade.getInstance(context);
    }

    /**
     * The one client of the app, bound to the application context.
     */
    public static synchronized CitrusClient getInstance(Context context) {
        if (instance == null) {
            instance = new CitrusClient(context.getApplicationContext());
        }
        return instance;
    }

    public void init(String signupId, String signupSecret, String signinId, String signinSecret, String vanity, Environment environment) {
        facade.init(signupId, signupSecret, signinId, signinSecret, vanity, environment);
        this.environment = environment;
        facade.checkEnvironmentChange();
    }

    public void setLogLevel(CitrusLogger.LogLevel logLevel) {
        CitrusLogger.setLogLevel(logLevel);
    }

    public Environment getEnvironment() {
        return environment;
    }

    public String getSignupId() {
        return TokenUtils.getInstance(context).getSignupId();
    }

    public String getSignupSecret() {
        return TokenUtils.getInstance(context).getSignupSecret();
    }

    public String getSigninId() {
        return TokenUtils.getInstance(context).getSigninId();
    }

    public String getSigninSecret() {
        return TokenUtils.getInstance(context).getSigninSecret();
    }

    public String getVanity() {
        return TokenUtils.getInstance(context).getVanity();
    }

    /**
     * False, after telling the callback, when init has not run yet.
     */
    private boolean isReady(final Callback<?> callback) {
        if (environment != Environment.NONE) {
            return true;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.error(notInitialized());
            }
        });
        return false;
    }

    private static CitrusError notInitialized() {
        return new CitrusError("Card SDK is not initialized.", CitrusResponse.Status.FAILED);
    }

    public void doLogin(CitrusLoginApi loginApi) {
        if (environment == Environment.NONE) {
            loginApi.sendError(notInitialized());
        } else {
            loginApi.doLogin();
        }
    }

    /**
     * Answers true while a limited-scope token is held (refreshed if it had expired), else false.
     */
    public void isUserSignedIn(final Callback<Boolean> callback) {
        if (!isReady(callback)) return;
        facade.fetchLimitedScopeToken(new Callback<AccessToken>() {
            @Override
            public void success(AccessToken accessToken) {
                callback.success(true);
            }

            @Override
            public void error(CitrusError error) {
                callback.success(false);
            }
        });
    }

    public void signOut(Callback<CitrusResponse> callback) {
        if (isReady(callback)) facade.signOut(callback);
    }

    public void getWallet(Callback<List<PaymentOption>> callback) {
        if (isReady(callback)) facade.getWalletPaymentOptions(callback);
    }

    public void getProfileInfo(Callback<CitrusUser> callback) {
        if (isReady(callback)) facade.fetchUser(callback);
    }

    public void getBalance(Callback<Amount> callback) {
        if (isReady(callback)) facade.getWalletBalance(callback);
    }

    public void getMerchantPaymentOptions(Callback<MerchantPaymentOption> callback) {
        if (isReady(callback)) facade.getMerchantPaymentOptions(callback);
    }

    public void getLoadMoneyPaymentOptions(Callback<MerchantPaymentOption> callback) {
        if (isReady(callback)) facade.getLoadMoneyPaymentOptions(callback);
    }

    /**
     * Whether the merchant (or, for a wallet load, the load options) accepts the option: a card
     * by its scheme among the credit or debit schemes, net banking by its bank. With no options
     * to check against, any option is accepted.
     */
    public boolean validatePaymentOptions(PaymentOption option, MerchantPaymentOption merchantOption,
                                          MerchantPaymentOption loadMoneyOption) {
        if (merchantOption == null && loadMoneyOption == null) {
            return true;
        }
        return accepts(merchantOption, option) || accepts(loadMoneyOption, option);
    }

    private static boolean accepts(MerchantPaymentOption merchantOption, PaymentOption option) {
        if (merchantOption == null) {
            return false;
        }
        if (option instanceof CardOption) {
            List<CardOption.CardScheme> schemes = option instanceof CreditCardOption
                    ? merchantOption.getCreditCardSchemes() : merchantOption.getDebitCardSchemes();
            return schemes != null && schemes.contains(((CardOption) option).getCardScheme());
        }
        if (option instanceof NetbankingOption) {
            if (merchantOption.getNetbankingOptionList() == null) return false;
            for (NetbankingOption bank : merchantOption.getNetbankingOptionList()) {
                if (TextUtils.equals(bank.getBankCID(), ((NetbankingOption) option).getBankCID())) return true;
            }
            return false;
        }
        return true;
    }

    /**
     * A saved card may be paid without its CVV once the user signed in with full access.
     */
    public boolean isOneTapPaymentSupported() {
        return facade.getFullScopeToken() != null;
    }

    public boolean isOneTapPaymentEnabledForCard(CardOption cardOption) {
        return isOneTapPaymentSupported() && !TextUtils.isEmpty(cardOption.getToken());
    }

    /**
     * Pays through the gateway: a bill by card or net banking, a wallet load, or a split payment.
     */
    public void simpliPay(PaymentType paymentType, Callback<TransactionResponse> callback) {
        if (isReady(callback)) facade.paymentService.pay(paymentType, callback);
    }

    /**
     * Splits the amount over the wallet's cash balance, then its merchant (MVC) balance; what they
     * don't cover is left for another option.
     */
    public void getPaymentDistribution(final Amount amount, final Callback<PaymentDistribution> callback) {
        getWallet(new Callback<List<PaymentOption>>() {
            @Override
            public void success(List<PaymentOption> options) {
                double cash = 0;
                double mvc = 0;
                for (PaymentOption option : options) {
                    if (option instanceof CitrusCash) cash += ((CitrusCash) option).getMaxBalance().getValueAsDouble();
                    if (option instanceof MVCOption) mvc += ((MVCOption) option).getMaxBalance().getValueAsDouble();
                }
                BigDecimal total = BigDecimal.valueOf(amount.getValueAsDouble()).setScale(2, RoundingMode.HALF_UP);
                BigDecimal fromCash = BigDecimal.valueOf(cash).setScale(2, RoundingMode.HALF_UP).min(total);
                BigDecimal fromMvc = BigDecimal.valueOf(mvc).setScale(2, RoundingMode.HALF_UP).min(total.subtract(fromCash));
                callback.success(new PaymentDistribution(new Amount(fromCash.toPlainString(), amount.getCurrency()),
                        new Amount(fromMvc.toPlainString(), amount.getCurrency()),
                        new Amount(total.subtract(fromCash).subtract(fromMvc).toPlainString(), amount.getCurrency())));
            }

            @Override
            public void error(CitrusError error) {
                callback.error(error);
            }
        });
    }

    /**
     * Sends an OTP of the given type (e.g. "MOBILE") to the number, to verify it.
     */
    public void sendOneTimePassword(String source, String type, String number, Callback<CitrusUMResponse> callback) {
        CitrusLogger.d("OTP requested by %s", source);
        if (isReady(callback)) facade.updateUserInfo(type, number, callback);
    }

    public void getCashoutInfo(Callback<CashoutInfo> callback) {
        if (isReady(callback)) facade.getCashoutInfo(callback);
    }

    public void saveCashoutInfo(CashoutInfo cashoutInfo, Callback<CitrusResponse> callback) {
        if (isReady(callback)) facade.requestCashout(cashoutInfo, callback);
    }

    public void cashout(CashoutInfo cashoutInfo, Callback<PaymentResponse> callback) {
        if (isReady(callback)) facade.cashout(cashoutInfo, callback);
    }

    public void getBinDetails(CardOption cardOption, Callback<BinServiceResponse> callback) {
        if (isReady(callback)) facade.getCardBinDetails(cardOption, callback);
    }

    public void savePaymentOption(PaymentOption paymentOption, Callback<CitrusResponse> callback) {
        if (isReady(callback)) facade.saveCard(paymentOption, callback);
    }

    public void deletePaymentOption(PaymentOption paymentOption, Callback<CitrusResponse> callback) {
        if (isReady(callback)) facade.deletePaymentOption(paymentOption, callback);
    }

    /**
     * Turns on auto-load: below the threshold the wallet is loaded with the auto-load amount
     * from the load's payment option.
     */
    public void autoLoadWallet(PaymentType.LoadMoney loadMoney, Amount thresholdAmount, Amount autoLoadAmount,
                               Callback<SubscriptionResponse> callback) {
        if (isReady(callback)) facade.subscribe(new SubscriptionRequest(loadMoney, thresholdAmount, autoLoadAmount), callback);
    }

    public void updateAutoLoad(PaymentType.LoadMoney loadMoney, Amount thresholdAmount, Amount autoLoadAmount,
                               Callback<SubscriptionResponse> callback) {
        if (isReady(callback)) facade.updateSubscription(new UpdateSubscriptionRequest(loadMoney, thresholdAmount, autoLoadAmount, true), callback);
    }

    public void getActiveSubscriptions(Callback<SubscriptionResponse> callback) {
        if (isReady(callback)) facade.getSubscriptionStatus(callback);
    }

    public void updateSubScriptiontoLoweValue(Amount thresholdAmount, Amount loadAmount, Callback<SubscriptionResponse> callback) {
        if (isReady(callback)) facade.updateSubscription(new UpdateSubscriptionRequest(null, thresholdAmount, loadAmount, true), callback);
    }

    public void deActivateSubscription(Callback<SubscriptionResponse> callback) {
        if (isReady(callback)) facade.changeSubscription(new UpdateSubscriptionRequest(null, null, null, false), callback);
    }
}
