/*
 * View contract that shows a list of payment options, enables or disables one by index, and
 * reports errors.
 */
package com.fenrorio.sdkui.views;

import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.response.CitrusError;

import java.util.List;

public interface PaymentOptionListView extends BaseView {

    void onError(CitrusError error);

    void showOptions(List<PaymentOption> options);

    void setOptionEnabled(int index, boolean enabled);
}
