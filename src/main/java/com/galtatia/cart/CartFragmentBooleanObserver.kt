/*
 * Single shared observer of Boolean values whose handler ignores every change it receives.
 */
package com.galtatia.cart

import androidx.lifecycle.Observer

internal object CartFragmentBooleanObserver : Observer<Boolean> { public override fun onChanged(t: Boolean?) {
}
}
