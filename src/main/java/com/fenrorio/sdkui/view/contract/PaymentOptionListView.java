/*
 * Contract for a list of payment options: it shows the list, a loading or content state and
 * errors, and reports clicks and per-item results by list position.
 */
package com.fenrorio.sdkui.view.contract;

import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.CitrusResponse;

import java.util.List;

public interface PaymentOptionListView {

    void showPaymentOptionList(List<PaymentOption> paymentOptionList);

    void showListError(CitrusError error);

    void showContent();

    void showProgress();

    void onOptionClicked(PaymentOption paymentOption, int position, boolean isLongClick);

    void onOptionResult(CitrusResponse citrusResponse, int position, boolean selectOnDone);
}
