/*
 * Loads the parts of a user's profile screen through four independent SDK requests: profile
 * details, active subscriptions, wallet options and cashout details. Each request reports to its
 * own pair of success and error methods on the ProfileView. The requests share no state and can be
 * started in any order or all at once. Results arrive asynchronously in whatever order the SDK
 * completes them, so the view must not assume one part is present when another arrives.
 */
package com.fenrorio.sdkui.api.impl;

import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.classes.CashoutInfo;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.SubscriptionResponse;
import com.fenrorio.sdkui.api.contract.ProfileApi;
import com.fenrorio.sdkui.ui.utils.AppLogger;
import com.fenrorio.sdkui.view.contract.ProfileView;

import java.util.List;

public class ProfileApiImpl implements ProfileApi {

    private final CitrusClient client;
    private final ProfileView view;

    public ProfileApiImpl(ProfileView view, CitrusClient client) {
        this.client = client;
        this.view = view;
    }

    @Override
    public void fetchProfile() {
        client.getProfileInfo(new Callback<CitrusUser>() {
            @Override
            public void success(CitrusUser data) {
                view.showProfile(data);
            }

            @Override
            public void error(CitrusError error) {
                view.showProfileError(error);
            }
        });
    }

    @Override
    public void fetchSubscriptions() {
        // Logs a debug line before the request is sent; the outcome itself is not logged here.
        AppLogger.getInstance().logDebug("INit AUtoLoad Get Done");
        client.getActiveSubscriptions(new Callback<SubscriptionResponse>() {
            @Override
            public void success(SubscriptionResponse data) {
                view.showSubscriptionsList(data);
            }

            @Override
            public void error(CitrusError error) {
                view.showSubscriptionError(error);
            }
        });
    }

    /**
     * Makes the same SDK wallet call as PaymentApiImpl.fetchWallet, but reports to the
     * ProfileView's wallet methods.
     */
    @Override
    public void fetchWallet() {
        client.getWallet(new Callback<List<PaymentOption>>() {
            @Override
            public void success(List<PaymentOption> data) {
                view.showWallet(data);
            }

            @Override
            public void error(CitrusError error) {
                view.showWalletError(error);
            }
        });
    }

    @Override
    public void fetchCashoutInfo() {
        client.getCashoutInfo(new Callback<CashoutInfo>() {
            @Override
            public void success(CashoutInfo data) {
                view.showCashoutInfo(data);
            }

            @Override
            public void error(CitrusError error) {
                view.showCashoutError(error);
            }
        });
    }
}
