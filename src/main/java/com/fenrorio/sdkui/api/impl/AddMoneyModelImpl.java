package com.fenrorio.sdkui.api.impl;

import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.response.CitrusError;
import com.fenrorio.sdkui.api.contract.AddMoneyModel;
import com.fenrorio.sdkui.presenter.contract.AmountPresenter;

/**
 * Fetches the wallet balance for the add-money screen.
 */
public class AddMoneyModelImpl implements AddMoneyModel {

    private final AmountPresenter presenter;
    private final CitrusClient client;

    public AddMoneyModelImpl(AmountPresenter presenter, CitrusClient client) {
        this.presenter = presenter;
        this.client = client;
    }

    @Override
    public void loadWalletBalance() {
        client.getBalance(new Callback<Amount>() {
            @Override
            public void success(Amount amount) {
                presenter.showAmount(amount);
            }

            @Override
            public void error(CitrusError error) {
                presenter.showAmountError(error);
            }
        });
    }
}
