/*
 * Presenter for choosing how to add money to the wallet: view actions go to an
 * AddMoneyOptionsModel behind a progress message where one is shown, and model callbacks are
 * routed to a PaymentOptionsView. The overridden callbacks map onto view methods by their
 * behaviour rather than their names.
 */
package com.fenrorio.sdkui.presenter;

import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.payment.PaymentType;
import com.belretia.sdk.response.CitrusError;
import com.fenrorio.sdkui.R;
import com.fenrorio.sdkui.api.contract.AddMoneyOptionsModel;
import com.fenrorio.sdkui.api.impl.AddMoneyOptionsModelImpl;
import com.fenrorio.sdkui.view.contract.PaymentOptionView;
import com.fenrorio.sdkui.ui.utils.AppLogger;
import com.fenrorio.sdkui.views.PaymentOptionsView;

import java.util.List;

public class AddMoneyOptionsPresenterImpl implements PaymentOptionView {
    private final PaymentOptionsView view;
    private final AddMoneyOptionsModel model;

    public AddMoneyOptionsPresenterImpl(PaymentOptionsView view, CitrusClient citrusClient){
        this.view = view;
        this.model = new AddMoneyOptionsModelImpl(this, citrusClient);
    }

    @Override
    public void showPaymentOption(PaymentOption paymentOption) {
        view.hideLoader();
        view.onPaymentOptionSelected(paymentOption);
    }

    /**
     * Starts work rather than hiding anything: shows the wallet-details progress message and asks
     * the model to load wallet details.
     */
    @Override
    public void hideLoader() {
        view.showProgressMessage(R.string.load_wallet_details);
        model.loadWalletDetails();
    }

    /**
     * The error is only logged and the loader hidden; the view receives no error object.
     */
    @Override
    public void showError(CitrusError error) {
        AppLogger.getInstance().logDebug("IAddMoneyOptionsModelImpl getWallet failure " + error.getMessage());
        view.hideLoader();
    }

    @Override
    public void showPaymentOptions(List<PaymentOption> paymentOptionList) {
        view.showPaymentOptions(paymentOptionList);
    }

    /**
     * Chooses the message key sent to the view: true gives "trans_add_money_n_pay", false gives
     * "trans_add_money".
     */
    @Override
    public void setLoading(boolean showProgress) {
        if (showProgress) {
            view.showMessage("trans_add_money_n_pay");
        } else {
            view.showMessage("trans_add_money");
        }
    }

    /**
     * Hides the loader and then calls the view's showProgress.
     */
    @Override
    public void showEmptyState() {
        view.hideLoader();
        view.showProgress();
    }

    @Override
    public void showLoadError(CitrusError error) {
        view.onOptionsError(error);
    }

    @Override
    public void showSaveError(CitrusError error) {
            view.onWalletError(error);
    }

    /**
     * Success goes to onTransactionSuccess, while onWalletPaymentDone below goes to
     * onTransactionFailure.
     */
    @Override
    public void onPaymentSuccess(TransactionResponse response) {
        view.onTransactionSuccess(response);
    }

    @Override
    public void onWalletPaymentDone(TransactionResponse response) {
        view.onTransactionFailure(response);
    }

    /**
     * A progress message is shown before validation; the two selection handlers below call the
     * model without one.
     */
    @Override
    public void onOptionSelected(PaymentOption paymentOption) {
        view.showProgressMessage(R.string.progress_msg_validating_payment_option);
        model.validatePaymentOption(paymentOption);
    }

    @Override
    public void onCitrusCashSelected(PaymentType.CitrusCash citrusCash) {
        model.processCitrusCash(citrusCash);
    }

    @Override
    public void onLoadMoneySelected(PaymentType.LoadMoney loadMoney) {
        model.submitLoadMoney(loadMoney);
    }
}
