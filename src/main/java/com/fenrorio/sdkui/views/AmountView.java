/*
 * View contract to display an amount, set two labels, refresh and react to index changes.
 */
package com.fenrorio.sdkui.views;

import com.belretia.sdk.classes.Amount;

public interface AmountView extends BaseView {

    void updateLabels(String label1, String label2);

    void refresh();

    void onIndexChanged(int index);

    void displayAmount(Amount amount);

}
