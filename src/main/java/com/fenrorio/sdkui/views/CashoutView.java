/*
 * View contract for cashout. It shows the user, their payment options and cashout info, toggles a
 * loading state, and takes separate errors for cashout, balance, withdrawal and load failures.
 */
package com.fenrorio.sdkui.views;

import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.classes.CashoutInfo;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.response.CitrusError;

import java.util.List;

public interface CashoutView extends BaseView {

    void onCashoutError(CitrusError error);

    void showUser(CitrusUser user);

    void showPaymentOptions(List<PaymentOption> options);

    void setLoading(boolean value);

    void onBalanceError(CitrusError error);

    void onWithdrawError(CitrusError error);

    void onLoadError(CitrusError error);

    void showCashoutInfo(CashoutInfo info);
}
