/*
 * Runs on the main thread after the confirm delay and hands the stored values to proceedWithCard.
 */
package com.fenrorio.sdkui.ui.autoload;

import com.belretia.sdk.payment.CreditCardOption;

class DelayedProceedRunnable implements Runnable {
    final ConfirmClickListener listener;

    DelayedProceedRunnable(ConfirmClickListener clickListener) {
        listener = clickListener;
    }

    @Override
    public void run() {
        // The option must be a CreditCardOption, or this cast throws.
        listener.fragment.proceedWithCard((CreditCardOption)listener.option, listener.deactivate, listener.amountText, listener.saveCard);

    }
}
