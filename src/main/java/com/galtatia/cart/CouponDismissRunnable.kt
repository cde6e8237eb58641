/*
 * Runnable that closes the coupon dialog only while it is still showing and its activity is
 * present and not finishing.
 */
package com.galtatia.cart

import android.app.Activity
import androidx.appcompat.app.AlertDialog

internal class CouponDismissRunnable(
    private val fragment: CartFragment,
    private val alert: AlertDialog?
) : Runnable { public override fun run() {
    // A null alert counts as not showing, so nothing happens.
    if (alert?.isShowing() ?: false) {
        val context = fragment.context
        val activityContext = if ((context != null)) { fragment.getActivityContext(context) } else { null }
        // The fragment may already be detached when this runs
        if (activityContext != null && !(activityContext as Activity).isFinishing()) {
            alert?.dismiss()
        }
    }
}
}
