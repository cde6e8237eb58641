// Stand-in for the card/wallet gateway's transaction service (wallet loads, cashouts, subscriptions). The gateway can't be reached from this build:
// every call is declined through ApiExecutor (nothing is charged).
package com.belretia.sdk.network;

import android.content.Context;

import com.belretia.sdk.Callback;
import com.belretia.sdk.Environment;
import com.belretia.sdk.SubscriptionRequest;
import com.belretia.sdk.classes.AccessToken;
import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.classes.CashoutInfo;
import com.belretia.sdk.classes.CitrusPrepaidBill;
import com.belretia.sdk.classes.UpdateSubscriptionRequest;
import com.belretia.sdk.response.CitrusResponse;
import com.belretia.sdk.response.PaymentResponse;
import com.belretia.sdk.response.SubscriptionResponse;

public class TransactionService extends BaseClient {

    private static TransactionService instance;

    private TransactionService(Context context, Environment environment) {
        super(context, environment);
    }

    public static synchronized TransactionService getInstance(Context context, Environment environment) {
        if (instance == null) {
            instance = new TransactionService(context, environment);
        }
        return instance;
    }

    @Override
    public String getBaseUrl() {
        return environment.getBaseUrl();
    }

    @Override
    public void destroy() {
        super.destroy();
        instance = null;
    }

    public void createSubscription(AccessToken accessToken, SubscriptionRequest request, Callback<SubscriptionResponse> callback) {
        executor.decline(callback, "auto-load subscription");
    }

    public void fetchPrepaidBill(AccessToken accessToken, Amount amount, String orderId, Callback<CitrusPrepaidBill> callback) {
        executor.decline(callback, "prepaid bill");
    }

    public void loadMoney(AccessToken accessToken, Amount amount, String callbackUrl, String txnId, Callback<PaymentResponse> callback) {
        executor.decline(callback, "load money");
    }

    public void cashout(AccessToken accessToken, CashoutInfo cashoutInfo, Callback<PaymentResponse> callback) {
        executor.decline(callback, "cashout");
    }

    public void updateSubscription(AccessToken accessToken, UpdateSubscriptionRequest request, Callback<SubscriptionResponse> callback) {
        executor.decline(callback, "auto-load update");
    }

    public void saveCashoutInfo(AccessToken accessToken, CashoutInfo cashoutInfo, Callback<CitrusResponse> callback) {
        executor.decline(callback, "cashout account");
    }

    public void changeSubscription(AccessToken accessToken, UpdateSubscriptionRequest request, Callback<SubscriptionResponse> callback) {
        executor.decline(callback, "auto-load change");
    }

    public void fetchBalance(AccessToken accessToken, Callback<Amount> callback) {
        executor.decline(callback, "wallet balance");
    }

    public void fetchCashoutInfo(AccessToken accessToken, Callback<CashoutInfo> callback) {
        executor.decline(callback, "cashout account");
    }

    public void fetchSubscription(AccessToken accessToken, String requestId, Callback<SubscriptionResponse> callback) {
        executor.decline(callback, "auto-load subscription");
    }

    public void fetchSubscriptionStatus(AccessToken accessToken, Callback<SubscriptionResponse> callback) {
        executor.decline(callback, "auto-load subscription");
    }}
