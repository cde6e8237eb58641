package com.fenrorio.sdkui.api.contract;

/**
 * The add-money screen's call: the wallet balance.
 */
public interface AddMoneyModel {

    void loadWalletBalance();
}
