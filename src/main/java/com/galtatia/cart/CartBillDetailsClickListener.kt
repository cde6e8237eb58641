/*
 * Click handler that cancels the dialog it was built with, whatever view was clicked.
 */
package com.galtatia.cart

import android.view.View
import androidx.appcompat.app.AlertDialog

internal class CartBillDetailsClickListener(
    private val alertDialog: AlertDialog
) : View.OnClickListener { public override fun onClick(p0: View?) { this.alertDialog.cancel()
}
}
