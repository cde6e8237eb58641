package com.fenrorio.sdkui.api.contract;

/**
 * Loads the wallet screen's data: profile, auto-load subscription, wallet and cashout account.
 */
public interface ProfileApi {

    void fetchProfile();

    void fetchSubscriptions();

    void fetchWallet();

    void fetchCashoutInfo();
}
