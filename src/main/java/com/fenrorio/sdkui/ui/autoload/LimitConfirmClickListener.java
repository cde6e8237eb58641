/*
 * Handles the confirm button of the limit dialog built by AutoLoadUpdateFragment.showLimitDialog.
 * A click dismisses the dialog and, 400 ms later on the main looper, runs DelayedConfirmRunnable.
 */
package com.fenrorio.sdkui.ui.autoload;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.belretia.sdk.classes.Amount;

class LimitConfirmClickListener implements View.OnClickListener {

    final AutoLoadUpdateFragment fragment;

    final boolean isUpperLimit;

    final Dialog dialog;

    final Amount threshold;

    final Amount load;

    LimitConfirmClickListener(AutoLoadUpdateFragment fragment, Dialog dialog, boolean isUpperLimit, Amount threshold, Amount loadAmount) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.load = loadAmount;
        this.threshold = threshold;
        this.isUpperLimit = isUpperLimit;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        final Handler handler = new Handler(Looper.getMainLooper());
        // The runnable reads fragment, isUpperLimit, threshold and load from this listener, all
        // fixed at construction.
        handler.postDelayed(new DelayedConfirmRunnable(LimitConfirmClickListener.this), 400);
    }
}
