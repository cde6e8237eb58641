/*
 * Sits between a PaymentCallbacks screen and a PaymentFlowController, working in both directions.
 * Start requests from the screen go to the controller. The controller reports outcomes back
 * through the PaymentFlowView methods this class implements, and the presenter turns each one into
 * a screen callback. The controller is built with this presenter as its view, so the two stay
 * paired for the presenter's life.
 */
package com.fenrorio.sdkui.presenter.impl;

import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.login.CitrusLoginApi;
import com.belretia.sdk.payment.PaymentType;
import com.belretia.sdk.response.CitrusError;
import com.fenrorio.sdkui.api.base.PaymentFlowHandler;
import com.fenrorio.sdkui.api.baseimpl.PaymentFlowController;
import com.fenrorio.sdkui.listeners.PaymentCallbacks;
import com.fenrorio.sdkui.view.base.PaymentFlowView;

public class PaymentFlowPresenter implements PaymentFlowView {

    private PaymentCallbacks view;
    private PaymentFlowHandler flowHandler;

    public PaymentFlowPresenter(PaymentCallbacks view, CitrusClient client) {
        this.view = view;
        this.flowHandler = new PaymentFlowController(this, client);
    }

    @Override
    public void onLoginSuccess() {
        // A successful login hides the loader and then calls onCancel on the screen; no payment is
        // started here.
        view.hideLoader();
        view.onCancel();
    }

    @Override
    public void showError(CitrusError error) {
        view.onPaymentError(error);
    }

    @Override
    public void onLoginCancelled() {
        // A cancelled login is reported to the screen as onRetry, and the loader is left as it is.
        view.onRetry();
    }

    @Override
    public void onLoginError(CitrusError error) {
        view.hideLoader();
        view.onLoadError(error);
    }

    @Override
    public void startLogin(CitrusLoginApi loginApi) {
        flowHandler.startLogin(loginApi);
    }

    @Override
    public void onPaymentSuccess(TransactionResponse response) {
        view.onTransactionSuccess(response);
    }

    @Override
    public void startPgPayment(PaymentType.PGPayment pgPayment) {
        flowHandler.startPgPayment(pgPayment);
    }
}
