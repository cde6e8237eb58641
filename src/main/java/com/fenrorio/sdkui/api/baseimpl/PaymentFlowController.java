package com.fenrorio.sdkui.api.baseimpl;

import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.login.CitrusLoginApi;
import com.belretia.sdk.payment.PaymentType;
import com.belretia.sdk.response.CitrusError;
import com.fenrorio.sdkui.api.base.PaymentFlowHandler;
import com.fenrorio.sdkui.view.base.PaymentFlowView;

/**
 * Signs the user in and pays through the gateway, reporting each outcome to the flow's view.
 */
public class PaymentFlowController implements PaymentFlowHandler {

    private final PaymentFlowView view;
    private final CitrusClient client;

    public PaymentFlowController(PaymentFlowView view, CitrusClient client) {
        this.view = view;
        this.client = client;
    }

    @Override
    public void startLogin(CitrusLoginApi loginApi) {
        loginApi.setListener(new CitrusLoginApi.CitrusLoginApiListener() {
            @Override
            public void onLoginSuccess() {
                view.onLoginSuccess();
            }

            @Override
            public void onLoginCancelled() {
                view.onLoginCancelled();
            }

            @Override
            public void onError(CitrusError error) {
                view.onLoginError(error);
            }
        });
        client.doLogin(loginApi);
    }

    @Override
    public void startPgPayment(PaymentType.PGPayment pgPayment) {
        client.simpliPay(pgPayment, new Callback<TransactionResponse>() {
            @Override
            public void success(TransactionResponse transactionResponse) {
                view.onPaymentSuccess(transactionResponse);
            }

            @Override
            public void error(CitrusError error) {
                view.showError(error);
            }
        });
    }
}
