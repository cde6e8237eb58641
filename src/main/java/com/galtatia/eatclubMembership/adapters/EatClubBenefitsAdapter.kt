/*
 * Lists membership benefits in one of two layouts, chosen by the tag. The bottom-sheet tag gives a
 * compact row with a heading and a fixed check icon. Any other tag gives a row with a heading,
 * body text and a remote icon. onCreateViewHolder picks the holder type from the tag, and
 * onBindViewHolder fills whichever holder it gets by checking its type. Both rely on the tag,
 * which stays fixed for the adapter's life.
 */
package com.galtatia.eatclubMembership.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.galtatia.R
import com.galtatia.eatclubMembership.BrandingInfo
import com.galtatia.util.CustomTextView

internal class EatClubBenefitsAdapter(
    private val tag: String,
    private val benefitsList: List<BrandingInfo>
) :
    RecyclerView.Adapter<ViewHolder>() {
    override fun getItemCount(): Int {
        return benefitsList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // One adapter only ever makes one holder kind, so only one branch runs for it.
        if (holder is EatClubBenefitViewHolder) {
            holder.heading.text = benefitsList[position].heading
            holder.description.text = benefitsList[position].body
            holder.icon.setImageURI(benefitsList[position].icon)
        } else if (holder is EatClubBottomSheetBenefitViewHolder) {
            holder.heading.text = benefitsList[position].heading
            // The bottom-sheet row ignores the benefit's body and icon.
            holder.icon.setImageResource(R.drawable.black_check_circle)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // The match is exact and case-sensitive; any other string falls through to the full
        // layout.
        if (tag == "EatclubBottomSheetFragment") {
            val view: View =
                inflater.inflate(R.layout.layout_eatclub_bottom_sheet_benefits, parent, false)
            return EatClubBottomSheetBenefitViewHolder(view)
        } else {
            val view: View = inflater.inflate(R.layout.layout_eatclub_benefit, parent, false)
            return EatClubBenefitViewHolder(view)
        }

    }



    class EatClubBottomSheetBenefitViewHolder(itemView: View) : ViewHolder(itemView) {
        val heading = itemView.findViewById<CustomTextView>(R.id.heading)
        val icon = itemView.findViewById<ImageView>(R.id.icon)
    }


    class EatClubBenefitViewHolder(itemView: View) : ViewHolder(itemView) {
        val heading = itemView.findViewById<TextView>(R.id.heading)
        val description = itemView.findViewById<TextView>(R.id.description)
        val icon = itemView.findViewById<SimpleDraweeView>(R.id.icon)
    }
}
