/*
 * Lists payment options in a RecyclerView, supports search filtering and returns the option the
 * user picks. Rows are bound from filterList, which starts as the list passed in and is replaced
 * by each filter result, so positions in binding and clicks index filterList, not paymentOptions.
 * A tap serializes the option to JSON and stores it under "PREF_SELECT_BANK_LIST" in app settings,
 * then sets RESULT_OK and goes back. The caller therefore reads the choice from settings, not from
 * a result Intent. Each row's icon is loaded from a URL through the Drawee pipeline or taken from
 * a bundled drawable chosen by option code.
 */
package com.galtatia.payment

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.fr.settings.AppSettings
import com.google.gson.Gson
import com.galtatia.R
import com.galtatia.models.payment.PaymentOption
import com.galtatia.util.CustomTextView

/**
 * The context has to be an Activity, because a row click casts it to Activity to set the result
 * and go back.
 */
class AllBankOptionAdapter(
    private val context: Context,
    private val paymentOptions: ArrayList<PaymentOption>
) : RecyclerView.Adapter<AllBankOptionAdapter.ViewHolder>(), Filterable {
    /**
     * This is the list currently shown. The init block points it at paymentOptions, so before any
     * search both names refer to the same list.
     */
    private var filterList: ArrayList<PaymentOption> = ArrayList()

    init {
        this.filterList = paymentOptions
    }

    override fun getItemCount(): Int {
        return filterList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position indexes the filtered list, which keeps rows in step with getItemCount.
        val item = filterList[position]
        setImage(holder, item)
        holder.bank_name.text = item.label
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.list_item_netbanking_option, parent, false)
        return ViewHolder(view)
    }

    /**
     * The holder is an inner class so that onClick can read the adapter's current filterList and
     * its context.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val image_bank: ImageView = itemView.findViewById(R.id.image_bank)
        /**
         * Each row has two image views, and setImage makes exactly one of them visible.
         */
        val image_bank_view: SimpleDraweeView = itemView.findViewById(R.id.image_bank_view)
        val bank_name: TextView = itemView.findViewById<CustomTextView>(R.id.bank_name)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // The position is read at click time, so it matches the list as filtered at that
            // moment.
            val pos = bindingAdapterPosition
            val item = filterList[pos]
            // The option is stored as a JSON string, so a reader has to deserialize it back into
            // PaymentOption.
            AppSettings.setValue(
                context, "PREF_SELECT_BANK_LIST",
                Gson().toJson(item)
            )
            (context as Activity).setResult(Activity.RESULT_OK)
            (context as Activity).onBackPressed()
        }
    }

    /**
     * Images whose string starts with "http" load remotely. Anything else falls back to the fixed
     * code-to-drawable lookup below.
     */
    private fun setImage(holder: ViewHolder, data: PaymentOption) {
        if (data.image.startsWith("http")) {
            holder.image_bank_view.visibility = View.VISIBLE
            holder.image_bank.visibility = View.GONE
            val request: ImageRequest
            val controller: DraweeController
            var builder: ImageRequestBuilder
            builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(data.image))
            builder.setProgressiveRenderingEnabled(true)
            builder.setProgressiveRenderingEnabled(true)
            request = builder.build()
            var controllerBuilder: PipelineDraweeControllerBuilder
            controllerBuilder = Fresco.newDraweeControllerBuilder()
            controllerBuilder.setImageRequest(request)
            // Passing the holder's old controller lets the pipeline reuse it when a recycled row
            // shows a different image.
            controllerBuilder.setOldController(holder.image_bank_view.controller)
            controller = controllerBuilder.build()
            holder.image_bank_view.controller = controller
        } else {
            holder.image_bank_view.visibility = View.GONE
            holder.image_bank.visibility = View.VISIBLE
            // Zero means no code matched. In that case setImageResource is skipped and the
            // ImageView keeps its current drawable.
            var imageIcon = 0
            // Codes are compared ignoring case, so "netbank101" selects the same drawable as
            // "NETBANK101".
            if (data.code.equals("NETBANK101", ignoreCase = true)) {
                imageIcon = R.drawable.sbi
            } else if (data.code.equals("NETBANK102", ignoreCase = true)) {
                imageIcon = R.drawable.hdfc
            } else if (data.code.equals("NETBANK103", ignoreCase = true)) {
                imageIcon = R.drawable.icici
            } else if (data.code.equals("NETBANK104", ignoreCase = true)) {
                imageIcon = R.drawable.canara
            } else if (data.code.equals("NETBANK105", ignoreCase = true)) {
                imageIcon = R.drawable.axis
            } else if (data.code.equals("NETBANK106", ignoreCase = true)) {
                imageIcon = R.drawable.kotak
            } else if (data.code.equals("NETBANK132", ignoreCase = true)) {
                imageIcon = R.drawable.city
            } else if (data.code.equals("CID019", ignoreCase = true)) {
                imageIcon = R.drawable.ic_boi
            }
            if (imageIcon != 0) {
                holder.image_bank.setImageResource(imageIcon)
            }
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * An option matches when its name or label contains the query, ignoring case. For
             * example, the query "bank" matches a label containing "Bank" or "BANK".
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val charString = constraint.toString()
                val filteredList: ArrayList<PaymentOption>
                // An empty query returns the full list passed to the constructor instead of
                // building a copy.
                filteredList = if (charString.isEmpty()) {
                    paymentOptions
                } else {
                    val filterList: MutableList<PaymentOption> = ArrayList()
                    for (item in paymentOptions) {
                        if (item.name.contains(charString, ignoreCase = true) || item.label.contains(
                                charString, ignoreCase = true
                            )
                        ) {
                            filterList.add(item)
                        }
                    }
                    filterList as ArrayList<PaymentOption>
                }
                val filterResults = FilterResults()
                filterResults.values = filteredList
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Replaces the shown list with the filter result and redraws every row, because
                // the change is not tracked item by item.
                filterList = results?.values as ArrayList<PaymentOption>
                notifyDataSetChanged()
            }
        }
    }
}
