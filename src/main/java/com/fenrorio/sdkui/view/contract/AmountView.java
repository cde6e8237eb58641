/*
 * Callbacks for an amount step: acceptance, a failure, and the amount given either as an Amount or
 * as currency, country and total.
 */
package com.fenrorio.sdkui.view.contract;

import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.response.CitrusError;

public interface AmountView {

    void onAmountAccepted();

    void showAmountDetails(String currency, String country, double total);

    void showAmountError(CitrusError error);

    void showAmount(Amount amount);

}
