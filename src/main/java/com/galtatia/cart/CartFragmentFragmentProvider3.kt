/*
 * Zero-argument function that returns the fragment it was built with on every call.
 */
package com.galtatia.cart

import androidx.fragment.app.Fragment

internal class CartFragmentFragmentProvider3(
    private val fragment: Fragment
) : Function0<Fragment> { public override operator fun invoke(): Fragment {
    return this.fragment
}
}
