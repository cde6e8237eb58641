/*
 * Shows recent search terms as RecyclerView rows, capped at maxItemCount, and passes the tapped
 * term to the listener. The caller's list is read directly, so changes to it appear only after the
 * adapter is notified.
 */
package com.galtatia.categoryAndMenu.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R

class RecentSearchListAdapter(
    private val searchTermList: MutableList<String>,
    private val maxItemCount: Int,
    private val listener: SearchItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Uses the smaller of the list size and maxItemCount; with 7 terms and a cap of 5, only the
     * first 5 rows are shown.
     */
    override fun getItemCount(): Int = when (searchTermList.size < maxItemCount) {
        true -> searchTermList.size
        false -> maxItemCount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RecentSearchItemViewHolder).apply {
            textSearchTerm.text = searchTermList[position]
            // The term is looked up in the list when the click happens, using the position
            // captured at bind time.
            searchItemView.setOnClickListener { listener.onSearchItemClicked(searchTermList[position]) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RecentSearchItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.menu_recent_search_item, parent, false)
        )

    private class RecentSearchItemViewHolder(val searchItemView: View) :
        RecyclerView.ViewHolder(searchItemView) {
        val textSearchTerm: TextView = searchItemView.findViewById(R.id.text_search_term)
    }

    interface SearchItemClickListener {
        fun onSearchItemClicked(selectedName: String)
    }
}
