// Stand-in for the card/wallet gateway's dynamic pricing service. The gateway can't be reached from this build:
// every call is declined through ApiExecutor (nothing is charged).
package com.belretia.sdk.network;

import android.content.Context;

import com.belretia.sdk.Callback;
import com.belretia.sdk.Environment;
import com.belretia.sdk.dynamicPricing.DynamicPricingRequestType;
import com.belretia.sdk.dynamicPricing.DynamicPricingResponse;
import com.belretia.sdk.payment.PaymentBill;

public class PricingService extends BaseClient {

    private static PricingService instance;

    private PricingService(Context context, Environment environment) {
        super(context, environment);
    }

    public static synchronized PricingService getInstance(Context context, Environment environment) {
        if (instance == null) {
            instance = new PricingService(context, environment);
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

    public void fetchPricing(DynamicPricingRequestType requestType, PaymentBill bill, Callback<DynamicPricingResponse> callback) {
        executor.decline(callback, "dynamic pricing");
    }

    public void fetchPricingForBill(BillService billService, DynamicPricingRequestType requestType, String billUrl, Callback<DynamicPricingResponse> callback) {
        executor.decline(callback, "dynamic pricing");
    }}
