/*
 * Callback for the local data source: the outlet JSON is mapped by Gson to an Outlet, passed
 * through ParseOutletData.parseData, and the result replaces the cart fragment's outlet.
 */
package com.galtatia.cart

import com.google.gson.Gson
import com.galtatia.data.LocalDataSource
import com.galtatia.models.outlet.Outlet
import com.galtatia.parser.ParseOutletData

public class CartFragmentOutletCallback(
    private val fragment: CartFragment
) : LocalDataSource.GetOutletDataCallback {
    public override fun onOutletDataLoaded(json: String) {
        fragment.outlet = ParseOutletData.parseData(Gson().fromJson<Outlet>(json, Outlet::class.java))
    }

    public override fun onDataNotAvailable() {
        TODO("Not yet implemented")
    }
}
