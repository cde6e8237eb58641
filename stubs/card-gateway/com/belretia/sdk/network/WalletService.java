// Stand-in for the card/wallet gateway's wallet service. The gateway can't be reached from this build:
// every call is declined through ApiExecutor (nothing is charged).
package com.belretia.sdk.network;

import android.content.Context;

import com.belretia.sdk.Callback;
import com.belretia.sdk.Environment;
import com.belretia.sdk.classes.AccessToken;
import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.transaction.TransactionPayload;
import com.belretia.sdk.transaction.WalletResult;

public class WalletService extends BaseClient {

    private static WalletService instance;

    private WalletService(Context context, Environment environment) {
        super(context, environment);
    }

    public static synchronized WalletService getInstance(Context context, Environment environment) {
        if (instance == null) {
            instance = new WalletService(context, environment);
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

    public void fetchTransactionWithToken(AccessToken accessToken, String txnId, Callback<TransactionPayload> callback) {
        executor.decline(callback, "wallet transaction");
    }

    public void fetchTransaction(String url, Callback<TransactionPayload> callback) {
        executor.decline(callback, "wallet transaction");
    }

    public void fetchWallet(Amount amount, AccessToken accessToken, Callback<WalletResult> callback) {
        executor.decline(callback, "wallet");
    }}
