/*
 * Runnable that shows the popup view in a new alert dialog and schedules its dismissal 6000 ms
 * later.
 */
package com.galtatia.cart

import android.os.Handler
import android.view.View
import androidx.appcompat.app.AlertDialog

internal class CouponAnimationRunnable(
    private val fragment: CartFragment,
    private val popupView: View
) : Runnable { public override fun run() {
    val context = fragment.context
    // A detached fragment has no context, so no dialog is shown and alert stays null.
    val alert: AlertDialog? = if ((context != null)) { AlertDialog.Builder(context).create() } else { null }
    alert?.setView(popupView)
    alert?.show()
    Handler().postDelayed(
CouponDismissRunnable(fragment, alert), 6000L)
}
}
