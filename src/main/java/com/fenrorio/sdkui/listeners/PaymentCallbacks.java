/*
 * Callback contract extending BaseView that separates payment errors from load errors, and adds
 * success, retry and cancel notifications.
 */
package com.fenrorio.sdkui.listeners;

import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.response.CitrusError;
import com.fenrorio.sdkui.views.BaseView;

public interface PaymentCallbacks extends BaseView {

    void onPaymentError(CitrusError error);

    void onLoadError(CitrusError error);

    void onTransactionSuccess(TransactionResponse response);

    void onRetry();

    void onCancel();

}
