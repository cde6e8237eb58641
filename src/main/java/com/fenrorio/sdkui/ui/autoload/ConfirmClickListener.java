/*
 * Handles the confirm dialog's Continue button by holding the values chosen there. When clicked,
 * it dismisses the dialog and posts a DelayedProceedRunnable to the main looper. That runnable
 * passes the values to proceedWithCard 400 ms later.
 */
package com.fenrorio.sdkui.ui.autoload;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.belretia.sdk.payment.PaymentOption;

class ConfirmClickListener implements View.OnClickListener {
    /**
     * Package-private so DelayedProceedRunnable can read every field directly.
     */
    final AutoLoadCardsListFragment fragment;
    final Dialog dialog;
    final PaymentOption option;
    final boolean deactivate;
    final String amountText;
    final boolean saveCard;

    ConfirmClickListener(AutoLoadCardsListFragment fragment, Dialog dialog, PaymentOption option, boolean deactivate, String amountText, boolean saveCard) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.option = option;
        this.deactivate = deactivate;
        this.amountText = amountText;
        this.saveCard = saveCard;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        (new Handler(Looper.getMainLooper())).postDelayed(new DelayedProceedRunnable(this), 400L);
    }

}
