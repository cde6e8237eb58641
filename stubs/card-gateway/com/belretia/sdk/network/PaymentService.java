// Stand-in for the card/wallet gateway's payment service (saved and merchant payment options, payments). The gateway can't be reached from this build:
// every call to it is declined through ApiExecutor (nothing is charged).
package com.belretia.sdk.network;

import android.content.Context;

import com.belretia.sdk.Callback;
import com.belretia.sdk.Environment;
import com.belretia.sdk.PaymentOptionResponse;
import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.classes.AccessToken;
import com.belretia.sdk.classes.BinServiceResponse;
import com.belretia.sdk.network.request.ApiRequest;
import com.belretia.sdk.payment.MerchantPaymentOption;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.payment.PaymentType;
import com.belretia.sdk.response.CitrusResponse;

public class PaymentService extends BaseClient {

    private static PaymentService instance;

    private MerchantPaymentOption merchantPaymentOption;
    private MerchantPaymentOption loadMoneyPaymentOption;

    private PaymentService(Context context, Environment environment) {
        super(context, environment);
    }

    public static synchronized PaymentService getInstance(Context context, Environment environment) {
        if (instance == null) {
            instance = new PaymentService(context, environment);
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

    /**
     * The merchant's options from the last successful fetch; null until then.
     */
    public MerchantPaymentOption getMerchantPaymentOption() {
        return merchantPaymentOption;
    }

    public MerchantPaymentOption getLoadMoneyPaymentOption() {
        return loadMoneyPaymentOption;
    }

    /**
     * Nothing to clear: the gateway never answered with saved options.
     */
    public void clearSavedOptions() {
    }

    public void clearMerchantOptions() {
        merchantPaymentOption = null;
        loadMoneyPaymentOption = null;
    }

    public ApiRequest buildCustomRequest(String url) {
        return new ApiRequest.Builder(url).build();
    }

    public void fetchBinDetailsForToken(String token, Callback<BinServiceResponse> callback) {
        executor.decline(callback, "BIN lookup");
    }

    public void savePaymentOption(AccessToken accessToken, PaymentOption paymentOption, Callback<CitrusResponse> callback) {
        executor.decline(callback, "save card");
    }

    public void fetchPaymentOptionDetails(AccessToken accessToken, PaymentOption option, Callback<PaymentOptionResponse> callback) {
        executor.decline(callback, "payment option details");
    }

    public void deletePaymentOption(AccessToken accessToken, PaymentOption paymentOption, Callback<CitrusResponse> callback) {
        executor.decline(callback, "delete card");
    }

    public void updatePaymentOption(AccessToken accessToken, PaymentOption option, Callback<CitrusResponse> callback) {
        executor.decline(callback, "update card");
    }

    public void fetchMerchantPaymentOptions(Callback<MerchantPaymentOption> callback) {
        executor.decline(callback, "merchant payment options");
    }

    public void fetchLoadMoneyPaymentOptions(Callback<MerchantPaymentOption> callback) {
        executor.decline(callback, "load money payment options");
    }

    public void pay(PaymentType paymentType, Callback<TransactionResponse> callback) {
        executor.decline(callback, "payment");
    }}
