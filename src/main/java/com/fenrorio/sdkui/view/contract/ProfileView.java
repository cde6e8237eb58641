/*
 * ProfileApiImpl calls one success method and one error method for each data source: profile,
 * wallet, subscriptions and cashout details. Each pair is independent, so results can arrive for
 * any subset in any order.
 */
package com.fenrorio.sdkui.view.contract;

import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.classes.CashoutInfo;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.SubscriptionResponse;

import java.util.List;

public interface ProfileView {

    void showProfileError(CitrusError error);

    void showProfile(CitrusUser citrusUser);

    void showWallet(List<PaymentOption> paymentOptionList);

    void showSubscriptionError(CitrusError error);

    void showWalletError(CitrusError error);

    void showCashoutError(CitrusError error);

    void showCashoutInfo(CashoutInfo cashoutInfo);

    void showSubscriptionsList(SubscriptionResponse subscriptions);

}
