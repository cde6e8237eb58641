/*
 * Sends account requests to the SDK and reports each asynchronous result to the CashoutView it was
 * built with. The four requests are sending an OTP, saving cashout details, fetching an access
 * token and paying out. Each public method starts one request and returns at once, and success or
 * failure later arrives as a call on the view. So the caller should keep a waiting state until the
 * view is called back. Token requests go through a separate API client chosen by the SDK client's
 * environment, while the other three go through the SDK client itself.
 */
package com.fenrorio.sdkui.api.impl;

import android.content.Context;

import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.classes.AccessToken;
import com.belretia.sdk.classes.CashoutInfo;
import com.belretia.sdk.classes.CitrusUMResponse;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.CitrusResponse;
import com.belretia.sdk.response.PaymentResponse;
import com.fenrorio.sdkui.api.contract.AccountApi;
import com.fenrorio.sdkui.network.PlugPlayApiClient;
import com.fenrorio.sdkui.view.contract.CashoutView;

public class AccountApiImpl implements AccountApi {

    /**
     * Receives every success and error callback from the four requests; it is fixed at
     * construction and shared by all of them.
     */
    private final CashoutView view;
    private final CitrusClient client;
    private PlugPlayApiClient config;

    public AccountApiImpl(CashoutView cashoutView, CitrusClient citrusClient, Context context) {
        this.view = cashoutView;
        this.client = citrusClient;
        // citrusClient must be non-null and set up before this constructor runs, because its
        // environment is read here to pick the API client that token requests use.
        this.config = PlugPlayApiClient.getInstance(context, client.getEnvironment());
    }

    @Override
    public void sendOtp(String number) {
        // The two fixed string arguments are the same on every call and only the number varies;
        // the response object reaches the view unchanged.
        client.sendOneTimePassword("SDK", "MOBILE", number, new Callback<CitrusUMResponse>() {
            @Override
            public void success(CitrusUMResponse data) {
                view.onOtpSent(data);
            }

            @Override
            public void error(CitrusError error) {
                view.showOtpError(error);
            }
        });
    }

    @Override
    public void saveCashoutInfo(final CashoutInfo cashoutInfo) {
        client.saveCashoutInfo(cashoutInfo, new Callback<CitrusResponse>() {
            @Override
            public void success(CitrusResponse data) {
                // Success hands no data to the view, so the view must already hold the details it
                // asked to save.
                view.onCashoutSaved();
            }

            @Override
            public void error(CitrusError error) {
                view.showCashoutError(error);
            }
        });
    }

    @Override
    public void generateAccessToken(String email, String userMobile, String otp, String clientId, String clientSecret) {
        // The argument order differs from this method's own: the OTP moves from third place to
        // last, after the client id and secret, so keep both lists in step when editing either.
        config.fetchAccessToken(email, userMobile, clientId, clientSecret, otp, new Callback<AccessToken>() {
            @Override
            public void success(AccessToken data) {
                view.onTokenReceived(data);
            }

            @Override
            public void error(CitrusError error) {
                view.showTokenError(error);
            }
        });
    }

    @Override
    public void cashout(CashoutInfo cashoutInfo) {
        client.cashout(cashoutInfo, new Callback<PaymentResponse>() {
            @Override
            public void success(PaymentResponse data) {
                view.onCashoutPaid(data);
            }

            @Override
            public void error(CitrusError error) {
                view.showOtpError(error);
            }
        });
    }
}
