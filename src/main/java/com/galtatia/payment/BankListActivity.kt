/*
 * Shows a searchable list of payment options received through the "payment_option" Intent extra.
 * onCreate reads that list, sets up the toolbar and binds an AllBankOptionAdapter to the
 * RecyclerView. Every change to the search text goes to the adapter's filter. Selection is handled
 * inside the adapter, which sets the result and calls onBackPressed here. The toolbar button takes
 * the same path, so each exit through onBackPressed hides the keyboard and plays the slide-down
 * transition.
 */
package com.galtatia.payment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.ProjectActivity
import com.galtatia.R
import com.galtatia.models.payment.PaymentOption
import com.galtatia.util.Constants
import com.galtatia.util.Util

class BankListActivity : ProjectActivity(), View.OnClickListener, SearchView.OnQueryTextListener {
    private lateinit var paymentOptionsList: ArrayList<PaymentOption>
    private lateinit var toolbar: Toolbar
    private lateinit var button_back: LinearLayout
    private lateinit var text_title: TextView
    private lateinit var list_view: RecyclerView
    private lateinit var button_back_icon: ImageView
    private lateinit var search_bank: SearchView
    private lateinit var adapter: AllBankOptionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_list)
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
        // The !! makes the Activity crash here if it is started without the extra. The extra has
        // to be a Parcelable ArrayList of PaymentOption.
        paymentOptionsList = intent.getParcelableArrayListExtra<PaymentOption>("payment_option")!!
        setUpToolBar()
        list_view = Util.genericView(this, R.id.list_view) as RecyclerView
        search_bank = Util.genericView(this, R.id.search_bank) as SearchView
        Util.behaviourAnalytics(
            firebaseAnalytics,
            Constants.CUSTOM_SCREEN_EVENT,
            Constants.PREVIOUS_SCREEN,
            getString(R.string.title_all_bank_list)
        )
        // This Activity is passed as the adapter's context, and the adapter later casts it to
        // Activity to return the selection.
        adapter = AllBankOptionAdapter(this, paymentOptionsList)
        list_view.adapter = adapter
        list_view.layoutManager = LinearLayoutManager(this)
        list_view.itemAnimator = DefaultItemAnimator()
        search_bank.setOnQueryTextListener(this)
    }


    @SuppressLint("RestrictedApi")
    private fun setUpToolBar() {
        toolbar = Util.genericView(this, R.id.toolBar) as Toolbar
        setSupportActionBar(toolbar)
        // After setSupportActionBar, supportActionBar is non-null, so these !! calls depend on the
        // call above.
        supportActionBar!!.setElevation(0f)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        button_back = Util.genericView(toolbar, R.id.button_back) as LinearLayout
        text_title = Util.genericView(toolbar, com.galtatia.mealfulwraps.R.id.text_title) as TextView
        button_back_icon = Util.genericView(toolbar, R.id.button_back_icon) as ImageView
        text_title.text = "Select Bank"
        button_back_icon.setBackgroundResource(R.drawable.ic_close_white)
        Util.setTouchDeligate(button_back, button_back.rootView, 30, 50, 20, 10)
        button_back.setOnClickListener(this)
    }

    private fun hideSoftInput(v: View?) {
        // Without a window token there is no attached window to hide the keyboard from, so the
        // method returns early.
        if (v == null || v.windowToken == null) {
            return
        } else {
            val inputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }

    }

    override fun onBackPressed() {
        // super finishes the Activity first. The keyboard is then hidden for the focused view, and
        // the slide-down transition replaces the default exit animation.
        super.onBackPressed()
        hideSoftInput(this.currentFocus)
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down)
    }

    /**
     * Only button_back registers this listener, so every click here means closing the list.
     */
    override fun onClick(view: View) {
        onBackPressed()
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false leaves submit to the default handling, since filtering already runs on
        // every text change.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Filtering runs asynchronously, and the adapter updates the list when publishResults
        // arrives.
        adapter.filter.filter(newText)
        return false
    }
}
