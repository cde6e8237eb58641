// Stand-in for the card/wallet gateway's vault service. The gateway can't be reached from this build:
// every call is declined through ApiExecutor (nothing is charged).
package com.belretia.sdk.network;

import android.content.Context;

import com.belretia.sdk.Callback;
import com.belretia.sdk.Environment;

public class VaultService extends BaseClient {

    private static VaultService instance;

    private VaultService(Context context, Environment environment) {
        super(context, environment);
    }

    public static synchronized VaultService getInstance(Context context, Environment environment) {
        if (instance == null) {
            instance = new VaultService(context, environment);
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

    public void fetchData(String url, Callback<String> callback) {
        executor.decline(callback, "vault data");
    }}
