/*
 * Adapter that shows the banners from a ScrollingAnnouncementsList, one view per banner with a
 * fixed width of itemWidth. Each item loads its image into a SimpleDraweeView from a URI built
 * from deviceDPI and the banner id. Taps are passed to AnnouncementClickListener, but only when
 * the tapped banner has an action type, URL and title.
 */
package com.galtatia.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.galtatia.R
import com.galtatia.models.ScrollingAnnouncementsList

class ScrollingAnnouncementsAdapter(
    internal val apiResponse : ScrollingAnnouncementsList,
    private val deviceDPI : String,
    private val itemWidth : Int,
    internal val clickListener : AnnouncementClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ScrollingAnnouncementViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView){
        val image: SimpleDraweeView = itemView.findViewById<SimpleDraweeView>(R.id.drawee_view)
        val layout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.scrolling_announcement_view)

        init {
            layout.setOnClickListener {
                // The banner is looked up by adapterPosition at tap time, so the current item is
                // used even after the holder is recycled.
                if(apiResponse.banners[adapterPosition].action_type != null &&
                    apiResponse.banners[adapterPosition].action_url != null &&
                    apiResponse.banners[adapterPosition].action_title != null) {
                    clickListener.onAnnouncementClicked(
                        apiResponse.banners[adapterPosition].action_type!!,
                        apiResponse.banners[adapterPosition].action_url!!,
                        apiResponse.banners[adapterPosition].action_title!!,
                        absoluteAdapterPosition
                    )
                }
            }
        }
    }

    /**
     * The callback always receives non-null strings, because null fields are filtered out before
     * it is called.
     */
    interface AnnouncementClickListener{
        fun onAnnouncementClicked(actionType : String, actionUrl : String,
                                  actionTitle : String, position : Int)
    }

    override fun getItemCount(): Int {
        // An empty banners list shows no items.
        return apiResponse.banners.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myHolder = holder as ScrollingAnnouncementViewHolder
        val myLayout = myHolder.layout
        myHolder.image.setImageURI("https://assets.example/horizontal-rectangle/"
                + deviceDPI + "/banner/" + apiResponse.banners[position].id
        )
        // Fresh LayoutParams are made on every bind, so a recycled holder never keeps the start
        // margin it got at position 0.
        myLayout.layoutParams =
            LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The cast holds because LinearLayout.LayoutParams extends MarginLayoutParams.
        val myMarginLayoutParams:ViewGroup.MarginLayoutParams = myLayout.layoutParams as ViewGroup.MarginLayoutParams
        // Only the first item gets a start margin, and every item gets an end margin of 20 pixels,
        // so the spacing between banners is never doubled.
        if(position == 0) {
            myMarginLayoutParams.marginStart = 20
        }
        myMarginLayoutParams.marginEnd = 20

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is inflated against the parent without being attached, because RecyclerView
        // adds it itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cct_banner, parent, false)
        return ScrollingAnnouncementViewHolder(view)
    }

}
