package com.fenrorio.sdkui.ui.utils;

import com.belretia.sdk.CitrusUser;

/**
 * The quick pay screen's configuration: which sections are turned off, and the payer's name and
 * address sent with a gateway payment. Only the wallet section may be turned off (by the flow's
 * caller); this app shares no name or address.
 */
public class PPConfig {

    private static final PPConfig instance = new PPConfig();

    private boolean disableWallet;

    private PPConfig() {
    }

    public static PPConfig getInstance() {
        return instance;
    }

    public boolean isDisableWallet() {
        return disableWallet;
    }

    public void setDisableWallet(boolean disableWallet) {
        this.disableWallet = disableWallet;
    }

    public boolean isDisableSavedCards() {
        return false;
    }

    public boolean isDisableNetBanking() {
        return false;
    }

    public String getFirstName() {
        return null;
    }

    public String getLastName() {
        return null;
    }

    public CitrusUser.Address getAddress() {
        return null;
    }
}
