/*
 * Zero-argument function that asks the owner producer for an owner every time it runs and returns
 * that owner's ViewModelStore.
 */
package com.galtatia.cart

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class CartFragmentStoreProvider2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStore> { public override operator fun invoke(): ViewModelStore {
    return this.ownerProducer().getViewModelStore()
}
}
