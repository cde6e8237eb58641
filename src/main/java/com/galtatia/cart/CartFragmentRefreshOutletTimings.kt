package com.galtatia.cart

import com.galtatia.outletTimings.OutletTimingsRepository
import com.galtatia.util.AddressUtil
import java.lang.ref.WeakReference
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Refreshes the outlet timings, then resets the cart's delivery buttons on the main thread.
 *
 * */
internal suspend fun CartFragment.refreshOutletTimingsAndSetButtons() {
    try {

        val cartItemList = cartViewModel.getCartItemsLiveData().value
        // Picks the first item whose brand id isn't 15; an empty, null or all-15 cart falls back
        // to 15.
        var brandId = cartItemList?.firstOrNull { it.getBrand_id() != 15 }?.getBrand_id() ?: 15
        OutletTimingsRepository.refreshOutletTimings(
            AddressUtil.getAddress().getLat(),
            AddressUtil.getAddress().getLon(),
            brandId,
            WeakReference(context)
        )
    } catch (ex: Exception) {
        if (ex is UnknownHostException) {
            // Failures are ignored; the buttons are still refreshed below
        }
    }
    // The buttons, timer and observer are reset on the main thread even if the refresh above
    // threw.
    withContext(Dispatchers.Main) {
        resetDeliverNowLaterAndToolTipBooleanValues(cartViewModel.getCartItemsLiveData().value)
        cartViewModel.updateBrandsForTimer()
        attachOutletTimingObserver()
    }
}
