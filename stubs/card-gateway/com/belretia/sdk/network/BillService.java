// Stand-in for the card/wallet gateway's merchant bill service. The gateway can't be reached from this build:
// every call is declined through ApiExecutor (nothing is charged).
package com.belretia.sdk.network;

import android.content.Context;

import com.belretia.sdk.Callback;
import com.belretia.sdk.Environment;
import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.payment.PaymentBill;

public class BillService extends BaseClient {

    private static BillService instance;

    private BillService(Context context, Environment environment) {
        super(context, environment);
    }

    public static synchronized BillService getInstance(Context context, Environment environment) {
        if (instance == null) {
            instance = new BillService(context, environment);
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

    public void fetchBill(String url, Amount amount, String email, Callback<PaymentBill> callback) {
        executor.decline(callback, "bill");
    }}
