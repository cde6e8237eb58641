/*
 * Presenter that loads the net-banking bank list: it shows a progress message and asks the model
 * for the quick-pay or the regular list depending on the transaction type. Results either hide the
 * loader and pass the merchant payment options to the view, or hide the loader and only log the
 * error.
 */
package com.fenrorio.sdkui.presenter;

import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.payment.MerchantPaymentOption;
import com.belretia.sdk.response.CitrusError;
import com.fenrorio.sdkui.R;
import com.fenrorio.sdkui.api.contract.BankListModel;
import com.fenrorio.sdkui.api.impl.BankListModelImpl;
import com.fenrorio.sdkui.ui.utils.AppLogger;
import com.fenrorio.sdkui.views.MerchantOptionView;
import com.fenrorio.sdkui.view.contract.BankListPresenter;

public class BankListPresenterImpl implements BankListPresenter {
    private final MerchantOptionView view;
    private final BankListModel model;

    public BankListPresenterImpl(MerchantOptionView netBankingOptionsFragment, CitrusClient citrusClient) {
        this.view = netBankingOptionsFragment;
        this.model = new BankListModelImpl(this, citrusClient);
    }

    public void onPaymentOptionsLoaded(MerchantPaymentOption merchantPaymentOption) {
        view.hideLoader();
        AppLogger.getInstance().logDebug("IBankListPresenterImpl got payment Options");
        view.onMerchantOptionSelected(merchantPaymentOption);
    }

    /**
     * Only the exact string "trans_quick_pay" loads quick-pay banks; transactionType must be
     * non-null because equals is called on it.
     */
    @Override
    public void loadBankList(String transactionType) {
        view.showProgressMessage(R.string.progress_msg_getting_bank_list);
        if (transactionType.equals("trans_quick_pay")) {
            model.loadQuickPayBanks();
        } else {
            model.loadBanks();
        }
    }

    /**
     * The view gets no error callback; only the loader is hidden and the message logged.
     */
    public void onBankListError(CitrusError error) {
        view.hideLoader();
        AppLogger.getInstance().logDebug("IBankListPresenterImpl Got error " + error.getMessage());
    }
}
