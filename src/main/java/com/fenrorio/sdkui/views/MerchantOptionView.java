/*
 * View contract notified when a merchant payment option is selected.
 */
package com.fenrorio.sdkui.views;

import com.belretia.sdk.payment.MerchantPaymentOption;

public interface MerchantOptionView extends BaseView {

    void onMerchantOptionSelected(MerchantPaymentOption option);

}
