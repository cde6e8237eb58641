package com.fenrorio.sdkui.ui.autoload;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.belretia.sdk.payment.PaymentOption;

/**
 * Continue handler for the confirm dialog. It carries everything proceedWithCard needs.
 */
class ConfirmClickListener implements View.OnClickListener {
    final AutoLoadCardsListFragment fragment;
    final Dialog dialog;
    final PaymentOption option;
    final boolean deactivate;
    final String amountText;
    final boolean saveCard;

    ConfirmClickListener(AutoLoadCardsListFragment autoloadfragment, Dialog dialog1, PaymentOption creditcardoption, boolean flag, String s, boolean flag1) {
        fragment = autoloadfragment;
        dialog = dialog1;
        option = creditcardoption;
        deactivate = flag;
        amountText = s;
        saveCard = flag1;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first. The 400 ms delay on the main looper gives it time to
        // close before the fragment is replaced.
        dialog.dismiss();
        (new Handler(Looper.getMainLooper())).postDelayed(new DelayedProceedRunnable(this), 400L);
    }

}
