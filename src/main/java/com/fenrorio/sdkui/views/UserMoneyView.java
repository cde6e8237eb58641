/*
 * View contract that receives a payment response, a CitrusUMResponse, cashout details and a
 * start-to-end range. It toggles progress and takes distinct errors for fetch, save, delete and
 * update.
 */
package com.fenrorio.sdkui.views;

import com.belretia.sdk.classes.CashoutInfo;
import com.belretia.sdk.classes.CitrusUMResponse;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.PaymentResponse;

public interface UserMoneyView extends BaseView {
    void onPaymentResponse(PaymentResponse response);

    void onUmResponse(CitrusUMResponse umResponse);

    void onFetchError(CitrusError error);

    void onSaveError(CitrusError error);

    void onDeleteError(CitrusError error);

    void showProgress();

    void onUpdateError(CitrusError error);

    void hideProgress();

    void showCashoutDetails(CashoutInfo info);

    void onRangeChanged(int start, int end);
}
