/*
 * Carries out a confirmed limit choice: an upper-limit dialog opens the load-money flow; otherwise
 * the listener's threshold and load go to updateSubscription.
 */
package com.fenrorio.sdkui.ui.autoload;

class DelayedConfirmRunnable implements Runnable {

    final LimitConfirmClickListener listener;

    DelayedConfirmRunnable (LimitConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if(this.listener.isUpperLimit) {
            this.listener.fragment.navigateToLoadMoney();
        } else {
            this.listener.fragment.updateSubscription(this.listener.threshold, this.listener.load);
        }
    }
}
