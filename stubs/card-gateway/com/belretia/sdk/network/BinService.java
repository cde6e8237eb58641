// Stand-in for the card/wallet gateway's card BIN lookup service. The gateway can't be reached from this build:
// every call is declined through ApiExecutor (nothing is charged).
package com.belretia.sdk.network;

import android.content.Context;

import com.belretia.sdk.Callback;
import com.belretia.sdk.Environment;
import com.belretia.sdk.classes.AccessToken;
import com.belretia.sdk.classes.BinServiceResponse;

public class BinService extends BaseClient {

    private static BinService instance;

    private BinService(Context context, Environment environment) {
        super(context, environment);
    }

    public static synchronized BinService getInstance(Context context, Environment environment) {
        if (instance == null) {
            instance = new BinService(context, environment);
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

    public void fetchBinDetails(String binId, Callback<BinServiceResponse> callback) {
        executor.decline(callback, "BIN lookup");
    }

    public void fetchBinDetailsWithToken(AccessToken accessToken, String binId, Callback<BinServiceResponse> callback) {
        executor.decline(callback, "BIN lookup");
    }}
