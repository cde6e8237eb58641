package com.fenrorio.sdkui.api.contract;

/**
 * The bank list's calls: banks for a wallet load, or for a merchant payment (quick pay).
 */
public interface BankListModel {

    void loadBanks();

    void loadQuickPayBanks();
}
