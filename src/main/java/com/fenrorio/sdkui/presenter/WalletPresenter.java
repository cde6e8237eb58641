/*
 * Connects a CashoutView to a ProfileApi. The fetch methods forward straight to a ProfileApiImpl
 * built with this presenter as its ProfileView callback. Each callback sends one result or error
 * to a single CashoutView method, and none of them handles a loader. Besides the two references it
 * keeps no state.
 */
package com.fenrorio.sdkui.presenter;

import android.content.Context;

import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.classes.CashoutInfo;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.SubscriptionResponse;
import com.fenrorio.sdkui.api.contract.ProfileApi;
import com.fenrorio.sdkui.api.impl.ProfileApiImpl;
import com.fenrorio.sdkui.view.contract.ProfileView;
import com.fenrorio.sdkui.ui.utils.UiUtils;
import com.fenrorio.sdkui.views.CashoutView;

import java.util.List;

public class WalletPresenter implements ProfileView {

    private ProfileApi profileApi;
    private CashoutView view;

    public WalletPresenter(CashoutView view, Context context) {
        this.view = view;
        // The callback target is this presenter, so profile, wallet, cashout and subscription
        // results arrive in the ProfileView methods below.
        this.profileApi = new ProfileApiImpl(this, CitrusClient.getInstance(context));
    }

    public void fetchUser() {
        profileApi.fetchProfile();
    }

    @Override
    public void showProfile(CitrusUser user) {
        view.showUser(user);
    }

    @Override
    public void showProfileError(CitrusError error) {
        view.onCashoutError(error);
    }

    @Override
    public void showWallet(List<PaymentOption> options) {
        view.showPaymentOptions(options);
    }

    @Override
    public void showSubscriptionError(CitrusError error) {
        view.onBalanceError(error);
    }

    @Override
    public void showWalletError(CitrusError error) {
        view.onWithdrawError(error);
    }

    @Override
    public void showCashoutError(CitrusError error) {
        view.onLoadError(error);
    }

    @Override
    public void showCashoutInfo(CashoutInfo info) {
        view.showCashoutInfo(info);
    }

    @Override
    public void showSubscriptionsList(SubscriptionResponse subscriptionResponse) {
        // The response is stored through UiUtils before the view is told anything. The view then
        // gets setLoading(true) for a non-null response and false for null.
        UiUtils.saveSubscription(subscriptionResponse);
        view.setLoading(subscriptionResponse != null);
    }

    public void fetchCashoutInfo() {
        // Like the other fetch methods, it only triggers the ProfileApi request; results reach the
        // view through the callbacks above.
        profileApi.fetchCashoutInfo();
    }

    public void fetchSubscription() {
        profileApi.fetchSubscriptions();
    }

    public void fetchWallet() {
        profileApi.fetchWallet();
    }
}
