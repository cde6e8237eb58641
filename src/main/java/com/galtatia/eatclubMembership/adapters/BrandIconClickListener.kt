/*
 * Passes the URL of a tapped logo to the adapter's listener, using the holder's position as it
 * stands at click time.
 */
package com.galtatia.eatclubMembership.adapters

import android.view.View

internal class BrandIconClickListener(private val adapter: BrandsOnBoardAdapter, private val holder: BrandsOnBoardAdapter.BrandIconViewHolder) :
    View.OnClickListener {


    override fun onClick(view: View) {
        adapter.brandsOnBoardClickListener.onBrandsOnBoardIconClicked(adapter.urlList[holder.layoutPosition])
    }
}
