/*
 * Each call runs the owner producer and returns the ViewModelStore of the owner it yields,
 * deferring the owner lookup until use.
 */
package com.galtatia.cart

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class CartFragmentStoreProvider7(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStore> { public override operator fun invoke(): ViewModelStore {
    return this.ownerProducer().getViewModelStore()
}
}
