/*
 * Builds an offers menu screen with a toolbar and three tappable cells, and sends each tap either
 * to another activity or to a navigation destination. onCreateView inflates the layout and passes
 * it to initializeViews, which registers this fragment as the single click listener, so onClick
 * dispatches on view ID. Firebase analytics events are logged on two of the cell taps and on every
 * resume.
 */
package com.galtatia.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.galtatia.R
import com.galtatia.activities.MainActivity
import com.galtatia.util.Constants
import com.galtatia.util.Navigator
import com.galtatia.util.Util
import java.lang.ref.WeakReference

class OffersSectionFragment : Fragment(), View.OnClickListener {
    /**
     * Shown uppercased as the toolbar title and reported as the screen name in the resume
     * analytics event.
     */
    private val currentScreen: String = "Offers"
    private val previousScreen: String = Constants.PREVIOUS_SCREEN

    /**
     * Every cast to AppCompatActivity is a safe cast, so a host of another type leaves the toolbar
     * unset as the action bar instead of crashing.
     */
    private fun initializeViews(fragmentLayout: View) {
        val toolbar = fragmentLayout.findViewById<Toolbar>(R.id.toolBar)
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
        (activity as? AppCompatActivity)?.supportActionBar?.setElevation(8f)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowTitleEnabled(false)
        // Looked up from the toolbar's root view; the layout isn't attached yet, so that root is
        // the inflated fragment layout itself.
        toolbar.rootView.findViewById<TextView>(com.galtatia.mealfulwraps.R.id.text_title).isAllCaps = true
        toolbar.rootView.findViewById<TextView>(com.galtatia.mealfulwraps.R.id.text_title).text = currentScreen
        toolbar.rootView.findViewById<LinearLayout>(R.id.button_back).setOnClickListener(this)
        fragmentLayout.findViewById<ConstraintLayout>(R.id.button_deals)
            .setOnClickListener(this)
        fragmentLayout.findViewById<ConstraintLayout>(R.id.button_bulk_order)
            .setOnClickListener(this)
        fragmentLayout.findViewById<ConstraintLayout>(R.id.button_refer_earn)
            .setOnClickListener(this)
        // Login state is checked once per view creation, so the referral cell stays hidden until
        // the view is rebuilt, even if the user logs in meanwhile.
        if (!Util.isUserLoggedIn(context)) {
            fragmentLayout.findViewById<ConstraintLayout>(R.id.button_refer_earn).visibility = View.GONE
        }
    }

    /**
     * Hides the bottom navigation first, and only when the host is a MainActivity.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity as? MainActivity)?.setBottomNavVisibility(false)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        val fragmentLayout = inflater.inflate(R.layout.fragment_offers_section, container, false)
        initializeViews(fragmentLayout)
        return fragmentLayout
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.button_back -> activity?.onBackPressed()
            R.id.button_deals -> {
                // If the clicked view has no context, the analytics call is skipped, but the
                // navigation below still runs.
                v.context?.let {
                    Util.customClickEventsAnalytics(
                        FirebaseAnalytics.getInstance(it),
                        Constants.CUSTOM_CLICK_EVENT,
                        previousScreen,
                        Constants.CURRENT_SCREEN,
                        getString(R.string.deals),
                        "(" + getString(R.string.deals) + ") " + getString(R.string.cell),
                        -1,
                        WeakReference(it)
                    )
                }
                Navigator.offerActivity(activity)
            }
            R.id.button_bulk_order -> {
                v.context?.let {
                    Util.customClickEventsAnalytics(
                        FirebaseAnalytics.getInstance(it),
                        Constants.CUSTOM_CLICK_EVENT,
                        previousScreen,
                        Constants.CURRENT_SCREEN,
                        getString(R.string.button_bulk),
                        "(" + getString(R.string.button_bulk) + ") " + getString(R.string.cell),
                        -1,
                        WeakReference(it)
                    )
                }
                Navigator.bulkOrderActivity(activity)
            }
            // Only this cell stays inside the navigation graph; the deals and bulk cells open
            // separate activities through Navigator.
            R.id.button_refer_earn -> NavHostFragment.findNavController(this)
                .navigate(R.id.action_offersSectionFragment_to_shareReferralCodeFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the activities opened above, so each
        // return logs another screen event; skipped when the view is gone.
        view?.context?.let {
            Util.behaviourAnalytics(
                FirebaseAnalytics.getInstance(it),
                Constants.CUSTOM_SCREEN_EVENT,
                Constants.PREVIOUS_SCREEN,
                currentScreen
            )
        }
    }
}
