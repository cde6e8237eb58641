/*
 * Backs a wallet screen and reports every outcome to one WalletView. It fetches wallet options and
 * a payment distribution, runs SDK login flows, checks a chosen netbanking option against the
 * merchant's options, and starts split payments. Every call returns before its result, which
 * arrives later through an SDK callback or through a login listener set just before login starts.
 * The two login entry points differ only in which view methods they call. The two payment entry
 * points differ in whether the caller supplies a ready split payment or this class builds one from
 * raw details.
 */
package com.fenrorio.sdkui.api.impl;

import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.PaymentDistribution;
import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.classes.CitrusException;
import com.belretia.sdk.login.CitrusLoginApi;
import com.belretia.sdk.payment.MerchantPaymentOption;
import com.belretia.sdk.payment.NetbankingOption;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.payment.PaymentType;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.CitrusResponse;
import com.fenrorio.sdkui.api.contract.PaymentApi;
import com.fenrorio.sdkui.ui.utils.AppLogger;
import com.fenrorio.sdkui.view.contract.WalletView;

import java.util.List;

public class PaymentApiImpl implements PaymentApi {

    private final CitrusClient client;
    private final WalletView view;

    public PaymentApiImpl(WalletView view, CitrusClient client) {
        this.client = client;
        this.view = view;
    }

    /**
     * Passes null as the third argument, so the check uses only the chosen option and the
     * merchant's accepted options.
     */
    private boolean isPaymentOptionValid(PaymentOption option, MerchantPaymentOption merchantOption) {
        return client.validatePaymentOptions(option, merchantOption, null);
    }

    @Override
    public void fetchWallet() {
        client.getWallet(new Callback<List<PaymentOption>>() {
            @Override
            public void success(List<PaymentOption> data) {
                view.showWalletOptions(data);
            }

            @Override
            public void error(CitrusError error) {
                view.showWalletError(error);
            }
        });
    }

    @Override
    public void loginForResult(CitrusLoginApi citrusLoginApi) {
        // The listener has to be set before doLogin starts the flow, because the flow reports its
        // outcome through it.
        citrusLoginApi.setListener(new CitrusLoginApi.CitrusLoginApiListener() {
            @Override
            public void onLoginSuccess() {
                view.onLoginResult(true);
            }

            @Override
            public void onLoginCancelled() {

            }

            @Override
            public void onError(CitrusError error) {
                view.showSimplPayError(error);
            }
        });

        client.doLogin(citrusLoginApi);
    }

    @Override
    public void fetchPaymentDistribution(Amount amount) {
        client.getPaymentDistribution(amount, new Callback<PaymentDistribution>() {
            @Override
            public void success(PaymentDistribution data) {
                view.showDistribution(data);
            }

            @Override
            public void error(CitrusError error) {
                view.showDistributionError(error);
            }
        });
    }

    @Override
    public void validateNetbanking(final NetbankingOption netbankingOption) {
        // A one-element array lets the anonymous callback store the fetched options, since a local
        // variable captured by an inner class must be effectively final.
        final MerchantPaymentOption[] merchantPaymentOption = {null};
        // Merchant options are fetched again on every call and not cached, so each check uses the
        // options returned at that moment.
        client.getMerchantPaymentOptions(new Callback<MerchantPaymentOption>() {
            @Override
            public void success(MerchantPaymentOption data) {
                merchantPaymentOption[0] = data;
                // If the fetched merchant options accept this bank option, it is passed on as
                // selected; otherwise the view receives onNoNetbanking.
                if (isPaymentOptionValid(netbankingOption, merchantPaymentOption[0])) {
                    view.onNetbankingSelected(netbankingOption);
                } else {
                    view.onNoNetbanking();
                }
            }

            @Override
            public void error(CitrusError error) {
                // Without merchant options the selection cannot be checked, so it is accepted as is
                view.onNetbankingSelected(netbankingOption);
            }
        });
    }

    /**
     * The caller supplies a ready split payment; success goes to onWalletPaymentSuccess and
     * failure to showLoginError, unlike payWithDetails, which uses onWalletPaymentDone and
     * showPayError.
     */
    @Override
    public void paySplit(PaymentType.SplitPayment payment) {
        client.simpliPay(payment,
                new Callback<TransactionResponse>() {
                    @Override
                    public void success(TransactionResponse data) {
                        view.onWalletPaymentSuccess(data);
                    }

                    @Override
                    public void error(CitrusError error) {
                        view.showLoginError(error);
                    }
                });
    }

    /**
     * Unlike loginForResult, each of the three login outcomes here has its own view method.
     */
    @Override
    public void loginWithStatus(CitrusLoginApi citrusLoginApi) {
        citrusLoginApi.setListener(new CitrusLoginApi.CitrusLoginApiListener() {
            @Override
            public void onLoginSuccess() {
                view.onLoginCompleted();
            }

            @Override
            public void onLoginCancelled() {
                view.onLoginCancelled();
            }

            @Override
            public void onError(CitrusError error) {
                view.showLoginFailure(error);
            }
        });

        client.doLogin(citrusLoginApi);
    }

    @Override
    public void payWithDetails(Amount amount, String merchantTxnId, PaymentOption selectedPaymentOption,
                               boolean enableDefaultPayMode, boolean enableWalletPayMode) {
        try {
            // The SplitPayment constructor can throw CitrusException; when it does, simpliPay is
            // never called and the catch block reports the failure instead.
            PaymentType.SplitPayment payment = new PaymentType.SplitPayment(amount,
                    merchantTxnId, selectedPaymentOption, enableDefaultPayMode, enableWalletPayMode);

            client.simpliPay(payment, new Callback<TransactionResponse>() {
                @Override
                public void success(TransactionResponse data) {
                    view.onWalletPaymentDone(data);
                }

                @Override
                public void error(CitrusError error) {
                    view.showPayError(error);
                }
            });
        } catch (CitrusException e) {
            AppLogger.getInstance().logException("CitrusException", e);
            // The exception itself is only logged; the view gets a fixed message with FAILED
            // status in place of the exception's details.
            view.showPayError(new CitrusError("Payment Type Exception", CitrusResponse.Status.FAILED));
        }
    }
}
