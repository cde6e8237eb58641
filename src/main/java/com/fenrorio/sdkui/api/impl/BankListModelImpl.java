package com.fenrorio.sdkui.api.impl;

import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.payment.MerchantPaymentOption;
import com.belretia.sdk.response.CitrusError;
import com.fenrorio.sdkui.api.contract.BankListModel;
import com.fenrorio.sdkui.view.contract.BankListPresenter;

/**
 * Fetches the banks a wallet load or a merchant payment may use.
 */
public class BankListModelImpl implements BankListModel {

    private final BankListPresenter presenter;
    private final CitrusClient client;

    public BankListModelImpl(BankListPresenter presenter, CitrusClient client) {
        this.presenter = presenter;
        this.client = client;
    }

    private final Callback<MerchantPaymentOption> callback = new Callback<MerchantPaymentOption>() {
        @Override
        public void success(MerchantPaymentOption merchantPaymentOption) {
            presenter.onPaymentOptionsLoaded(merchantPaymentOption);
        }

        @Override
        public void error(CitrusError error) {
            presenter.onBankListError(error);
        }
    };

    @Override
    public void loadBanks() {
        client.getLoadMoneyPaymentOptions(callback);
    }

    @Override
    public void loadQuickPayBanks() {
        client.getMerchantPaymentOptions(callback);
    }
}
