/*
 * Shows brand logos from a list of image URLs, one item layout per logo, and passes taps to a
 * listener. Each bind first restores the holder's inflated layout params. When the count leaves
 * two logos in a last row of three, those two get fixed 96dp params with end and start gravity, so
 * the pair sits side by side toward the middle.
 */
package com.galtatia.eatclubMembership.adapters

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.galtatia.R
import com.galtatia.util.Util

internal class BrandsOnBoardAdapter(
    val urlList: List<String>,
    val brandsOnBoardClickListener: BrandsOnBoardClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return urlList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BrandIconViewHolder).apply {
            brandLogo.setImageURI(urlList[position])
            // The reset comes first because a recycled holder may still carry the 96dp params from
            // an earlier bind at another position.
            brandLogo.layoutParams = defaultLayoutParams

            // Example: 8 items gives leftOverCount 2 and totalSize 6. The check below then holds,
            // so positions 6 and 7 are adjusted. With 7 items the leftover is 1, and nothing
            // changes.
            val leftOverCount = getItemCount() % 3
            val totalSize = getItemCount() - leftOverCount

            // When the last row of three holds only two logos, push them towards the middle
            if ((getItemCount() - totalSize) % 3 == 2) {
                // The second-to-last logo moves to the end of its cell, toward the last one.
                if (position == getItemCount() - 2) {
                    val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                        Util.dp2px(brandLogo.context,96),
                        Util.dp2px(brandLogo.context,96)
                    )
                    layoutParams.gravity = Gravity.END
                    brandLogo.layoutParams = layoutParams
                } else if (position == getItemCount() - 1) {
                    val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                        Util.dp2px(brandLogo.context,96),
                        Util.dp2px(brandLogo.context,96)
                    )
                    // The last logo moves to the start of its cell, so the pair meets near the
                    // middle.
                    layoutParams.gravity = Gravity.START
                    brandLogo.layoutParams = layoutParams
                }

            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.brands_on_board_item, parent, false)

        val holder: BrandIconViewHolder = BrandIconViewHolder(view)


        return holder
    }


    /**
     * The holder keeps a reference to the params object the logo had when inflated, so each bind
     * can restore it.
     */
    inner class BrandIconViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val brandLogo: SimpleDraweeView = itemView.findViewById(R.id.brand_logo)
        val defaultLayoutParams: ViewGroup.LayoutParams = brandLogo.layoutParams
    }


    /**
     * The host implements this to receive the image URL of a tapped logo.
     */
    internal interface BrandsOnBoardClickListener {
        fun onBrandsOnBoardIconClicked(url: String)
    }
}
