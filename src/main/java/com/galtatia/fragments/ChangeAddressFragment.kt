/*
 * A bottom sheet that lets the user pick a delivery address from a personal tab and, when the
 * outlet offers delivery, a corporate tab, each page being a child fragment in a ViewPager tied to
 * a TabLayout. The flow is onCreate (analytics), onCreateView (inflate, read the delivery flag),
 * then onViewCreated, which builds tabs and wires buttons. The tab listener keeps
 * isCustomerSelected current. The done button relies on that flag to ask the matching child
 * fragment for its address payload; a non-null result is tagged with the zero-contact choice,
 * logged, reported to selectedAddressListener, and the sheet is dismissed.
 */
package com.galtatia.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.fr.settings.AppSettings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.galtatia.R
import com.galtatia.analytics.FirebaseAnalyticsEvents
import com.galtatia.util.AddressUtil
import com.galtatia.util.Constants
import com.galtatia.util.FontUtils
import com.galtatia.util.OutletUtils
import com.galtatia.util.RequestCodes
import com.galtatia.util.Util

import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * The back, done and add buttons all route to this class's onClick, which tells them apart by view
 * id.
 */
class ChangeAddressFragment : BottomSheetDialogFragment(), View.OnClickListener {
    private lateinit var fragmentView: View
    private lateinit var toolbar: Toolbar
    private var buttonBack: Button? = null
    private var buttonAdd: Button? = null
    private var isHavingSufficientAmount = false
    private var isPostpaidEnabled = false
    /**
     * Set in onCreateView, so it is known before initializeViews runs from onViewCreated; it
     * decides whether the corporate tab exists and whether the tab listener is attached.
     */
    private var isDeliveryServiceAllowed = false
    @JvmField
    var isPickUp = false
    /**
     * Chooses which child fragment onClick asks for the address; it stays true unless delivery is
     * allowed and the corporate tab is preselected or chosen.
     */
    var isCustomerSelected = true

    private var tabLayout: TabLayout? = null
    private var authToken = ""
    private var relativeProgress: RelativeLayout? = null
    var textTitle: TextView? = null
    var buttonDone: Button? = null
    private var zeroContactCheckBox: MaterialCheckBox? = null
    private var addressID = ""
    private var customerAddressFragment: CustomerAddressFragment? = null
    private var corporateAddressFragment: CorporateAddressFragment? = null
    /**
     * Notified just before dismissal, both after a successful done press and after a successful
     * map result.
     */
    var selectedAddressListener: SelectAddressListener? = null
    private var textDeliveryNotAllowed: TextView? = null
    var firebaseAnalytics: FirebaseAnalytics? = null
    @JvmField
    var isNavigationUsed = false
    private var toast: Toast? = null
    /**
     * Passed as the source screen to every analytics call made here.
     */
    var previousScreen: String = Constants.PREVIOUS_SCREEN

    /**
     * Needs fragmentView from onCreateView; the toolbar must be set up first because the back, add
     * and title views are looked up inside it.
     */
    private fun initializeViews() {
        setUpToolBar()
        buttonBack = Util.genericView(toolbar, R.id.button_back) as Button?
        buttonBack?.visibility = View.GONE
        buttonAdd = Util.genericView(toolbar, R.id.button_add) as Button?
        buttonAdd?.visibility = View.GONE
        textTitle = Util.genericView(toolbar, com.galtatia.mealfulwraps.R.id.text_title) as TextView?
        zeroContactCheckBox = Util.genericView(fragmentView, R.id.zero_contact_checkbox) as MaterialCheckBox?
        buttonDone = Util.genericView(fragmentView, R.id.button_done) as Button?
        buttonDone?.visibility = View.GONE
        relativeProgress = Util.genericView(fragmentView, R.id.relative_progress) as RelativeLayout?
        textDeliveryNotAllowed = Util.genericView(fragmentView, R.id.text_delivery_not_allowed) as TextView?
        if (isDeliveryServiceAllowed && customerAddressFragment == null) {
            val allFragments = childFragmentManager.fragments
            for (fragment in allFragments) {
                if (fragment is CustomerAddressFragment)
                    customerAddressFragment = fragment
                if (fragment is CorporateAddressFragment)
                    corporateAddressFragment = fragment

            }
        }
        // In pick-up or dine-in mode only the personal fragment is created, so
        // corporateAddressFragment stays null.
        if (customerAddressFragment == null)
            customerAddressFragment = CustomerAddressFragment()
        if (isDeliveryServiceAllowed && corporateAddressFragment == null)
            corporateAddressFragment = CorporateAddressFragment()
        val viewPager: ViewPager = fragmentView.findViewById(R.id.viewpager)
        setupViewPager(viewPager)
        tabLayout = fragmentView.findViewById(R.id.tabs)
        tabLayout?.setupWithViewPager(viewPager)
        textTitle?.text = getString(R.string.title_choose_address)
        // Index 1 is the corporate page only when delivery is allowed, which is why that flag is
        // part of the condition.
        if (AddressUtil.isCorporateAddress() && isDeliveryServiceAllowed) {
            tabLayout?.getTabAt(1)?.select()
            isCustomerSelected = false
            Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN, getString(R.string.title_corporate_address), getString(R.string.title_choose_address), getString(if (Constants.preorder_time != null) R.string.button_text_deliver_later else R.string.button_text_deliver_now), -1, WeakReference(context))
        }
        if (isDeliveryServiceAllowed) {
            // The selected tab is restyled bold in the title colour and the unselected one in the
            // unselected colour; selection also updates the done label and isCustomerSelected.
            tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {
                    val contacts = SpannableStringBuilder(tab.text)
                    contacts.setSpan(StyleSpan(Typeface.BOLD), 0, tab.text!!.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    contacts.setSpan(ForegroundColorSpan(resources.getColor(R.color.address_title_color)), 0, tab.text!!.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    tab.text = contacts
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    // The match is on the visible tab text, not the position: a corporate title
                    // other than "corporate" falls to the else branch and may get the pick-up
                    // label.
                    if (tab.text.toString().equals("corporate", true)) {
                        buttonDone?.text = "DELIVER HERE"
                    } else {
                        if (isPickUp)
                            buttonDone?.text = "I'LL PICK UP"
                        else
                            buttonDone?.text = "DELIVER HERE"
                    }
                    val contacts = SpannableStringBuilder(tab.text)
                    contacts.setSpan(StyleSpan(Typeface.BOLD), 0, tab.text!!.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    contacts.setSpan(ForegroundColorSpan(resources.getColor(R.color.address_title_color)), 0, tab.text!!.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    tab.text = contacts
                    // Position 0 is the personal page because setupViewPager adds it first.
                    if (tab.position == 0) {
                        isCustomerSelected = true
                        val context = context
                        Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN, getString(R.string.title_personal_address), getString(R.string.title_choose_address), if (Constants.preorder_time != null) getString(R.string.button_text_deliver_later) else getString(R.string.button_text_deliver_now), -1, WeakReference(context))
                    } else {
                        isCustomerSelected = false
                        val context = context
                        Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN, getString(R.string.title_corporate_address), getString(R.string.title_choose_address), if (Constants.preorder_time != null) getString(R.string.button_text_deliver_later) else getString(R.string.button_text_deliver_now), -1, WeakReference(context))
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    // toString drops the old spans before the normal style is applied.
                    val contacts = SpannableStringBuilder(tab.text.toString())
                    contacts.setSpan(StyleSpan(Typeface.NORMAL), 0, tab.text!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    contacts.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_tab_unselected)), 0, tab.text!!.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    tab.text = contacts
                }
            })
        } else {
            tabLayout?.visibility = View.GONE
            if (OutletUtils.isIsTakeAway())
                buttonDone?.text = "Take Away"
            else if (OutletUtils.isIsDineIn())
                buttonDone?.text = "Dine In"
        }
        // Widens the back button's touch area inside its root view.
        Util.setTouchDeligate(buttonBack, if (buttonBack != null) buttonBack?.rootView else null, 30, 50, 20, 10)
    }

    companion object {
        @JvmField
        val TAG: String = ChangeAddressFragment::class.java.simpleName

        /**
         * Takes no arguments; callers configure the sheet through its public fields after creating
         * it.
         */
        fun newInstance(): ChangeAddressFragment {
            return ChangeAddressFragment()
        }
    }

    private fun setEventForViews() {
        buttonBack?.setOnClickListener(this)
        buttonDone?.setOnClickListener(this)
        buttonAdd?.setOnClickListener(this)
    }

    private fun setUpToolBar() {
        val toolbar: View = fragmentView.findViewById(R.id.toolBar)
        this.toolbar = toolbar as Toolbar
        (activity as? AppCompatActivity)?.setSupportActionBar(this.toolbar)
        (activity as? AppCompatActivity)?.supportActionBar?.setElevation(8f)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /**
     * Insertion order fixes the page positions: personal at 0, corporate at 1 when present.
     */
    private fun setupViewPager(viewPager: ViewPager) {
        val adapter = ViewPagerAdapter(childFragmentManager)
        if (customerAddressFragment != null)
            adapter.addFragment(customerAddressFragment!!, getString(R.string.title_personal_address))
        if (isDeliveryServiceAllowed && corporateAddressFragment != null)
            adapter.addFragment(corporateAddressFragment!!, getString(R.string.title_corporate_address))
        viewPager.adapter = adapter
    }

    /**
     * Goes through the same onClick path as a real tap, and does nothing if the button was never
     * found.
     */
    fun clickDeliverHere() {
        buttonDone?.performClick()
    }

    /**
     * Keeps two parallel lists that addFragment grows together, so getItem and getPageTitle share
     * an index. A null manager throws here. Only the visible page is moved to the resumed state.
     */
    class ViewPagerAdapter(manager: FragmentManager?) : FragmentPagerAdapter(manager!!, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()

        /**
         * Used by FragmentPagerAdapter only when no fragment is already attached for that
         * position.
         */
        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }
    }

    /**
     * Callback the host implements to learn that an address choice has been completed.
     */
    interface SelectAddressListener {
        fun onSelectAddress()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.button_back ->
                dismiss()

            R.id.button_done -> {
                if (isPickUp) {
                    view?.context?.let {
                        Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN, getString(R.string.pick_up_from_outlet), getString(R.string.take_away_option), -1, WeakReference(it))
                    }
                }
                // Disabling the button and showing progress blocks repeat taps while the child
                // builds its request; they are restored on a null result or in onResume.
                buttonDone?.isClickable = false
                relativeProgress?.visibility = View.VISIBLE
                val tabTitle: String
                // corporateAddressFragment is null only when delivery is not allowed, and in that
                // case isCustomerSelected never becomes false, so the corporate branch is not
                // taken.
                val arrayList = if (isCustomerSelected) {
                    tabTitle = getString(R.string.title_personal_address)
                    customerAddressFragment!!.sendSelectedAddressAPI()
                } else {
                    tabTitle = getString(R.string.title_corporate_address)
                    corporateAddressFragment!!.sendSelectedAddressAPI()
                }
                // A null result means the child produced no selection, so the sheet reopens for
                // input instead of dismissing.
                if (arrayList == null) {
                    buttonDone?.isClickable = true
                    relativeProgress?.visibility = View.GONE
                } else {
                    // Only the first entry gets the flag; an empty list skips tagging but still
                    // notifies the listener and dismisses the sheet.
                    if (arrayList.size > 0 && arrayList[0] != null) arrayList[0]!!["zero_contact_delivery"] = if (zeroContactCheckBox!!.isChecked) "true" else "false"
                    view?.context?.let {
                        Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN, tabTitle, getString(R.string.button_deliver), getString(if (Constants.preorder_time != null) R.string.button_text_deliver_later else R.string.button_text_deliver_now), -1, WeakReference(it))
                    }
                    selectedAddressListener?.onSelectAddress()
                    dismiss()
                }
            }
            // Always delegates to the personal fragment, with "Icon" as the source label,
            // whichever tab is showing.
            R.id.button_add -> {
                customerAddressFragment!!.addAddressActions(previousScreen, "Icon")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here so the analytics handle exists before any view callback logs events.
        firebaseAnalytics = FirebaseAnalyticsEvents.getInstance(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentView = inflater.inflate(R.layout.fragment_change_address, container, false)
        // Read with an empty string as the default when no token is stored.
        authToken = AppSettings.getValue(context, "PREF_USER_AUTH_TOKEN", "")
        // Read before onViewCreated so initializeViews and setupViewPager see the outlet's
        // delivery mode.
        isDeliveryServiceAllowed = OutletUtils.isIsDelivery()
        return fragmentView
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only START_MAP with RESULT_OK and non-null data counts as a finished selection;
        // any other result leaves the sheet open.
        if (requestCode == RequestCodes.START_MAP && resultCode == Activity.RESULT_OK && data != null) {
            selectedAddressListener?.onSelectAddress()
            dismiss()
        }
    }

    override fun onPause() {
        // Checked before super so the home-refresh flag is set whenever the sheet pauses without
        // navigation.
        if (!isNavigationUsed) OutletUtils.setShouldRefreshHome(true)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, previousScreen, getString(R.string.title_choose_address))
        // Re-enables done after returning to the sheet, undoing the lock set in onClick.
        buttonDone?.isClickable = true

    }

    /**
     * initializeViews must come first: setEventForViews and the font calls need the views it looks
     * up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeViews()
        setEventForViews()
        FontUtils.setCustomFont(context, buttonDone, "Regular")
        FontUtils.setCustomFont(context, textTitle, "Bold")
        FontUtils.setCustomFont(context, textDeliveryNotAllowed, "Bold")
        FontUtils.setCustomFont(context, zeroContactCheckBox, "Italic")
        // Gives the initial style: first tab bold, second normal. In single-tab mode getTabAt(1)
        // is null, so the NPE after the first tab is styled is caught and ignored, leaving only
        // that tab restyled.
        try {
            val firstTabText = tabLayout!!.getTabAt(0)!!.text.toString()
            val contactsBold = SpannableStringBuilder(firstTabText)
            contactsBold.setSpan(StyleSpan(Typeface.BOLD), 0, firstTabText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            contactsBold.setSpan(ForegroundColorSpan(resources.getColor(R.color.address_title_color)), 0, firstTabText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            tabLayout!!.getTabAt(0)!!.text = contactsBold
            val secondTabText = tabLayout!!.getTabAt(1)!!.text.toString()
            val contacts = SpannableStringBuilder(secondTabText)
            contacts.setSpan(StyleSpan(Typeface.NORMAL), 0, secondTabText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            contacts.setSpan(ForegroundColorSpan(resources.getColor(R.color.address_title_color)), 0, secondTabText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            tabLayout!!.getTabAt(1)!!.text = contacts
        } catch (ex: NullPointerException) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Public toggle for other code; it does nothing if called before initializeViews has found the
     * view.
     */
    fun setTextDeliveryNotAllowedVisibilty(visible: Boolean) {
        if (visible)
            textDeliveryNotAllowed?.visibility = View.VISIBLE
        else
            textDeliveryNotAllowed?.visibility = View.GONE
    }

    /**
     * Shows or hides the toolbar add button, which initializeViews hides by default; it does
     * nothing before the view is found.
     */
    fun showHideAddAddress(visible: Boolean) {
        if (visible)
            buttonAdd?.visibility = View.VISIBLE
        else
            buttonAdd?.visibility = View.GONE
    }
}
