/*
 * The account tab screen of the bottom navigation. When its view is created it looks up the pass
 * views, starts observing the purchased-pass list from PassInfoViewModel and asks the view model
 * to fetch it again. Each result is turned into a summary line and saved to shared preferences.
 * Taps on the menu rows log an analytics click and then move through the navigation graph.
 * onResume fills the header from the stored customer JSON. The rate-us row opens a chain of two
 * dialogs that ends in a store rating or a feedback email.
 */
package com.galtatia.fragments

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.fr.settings.AppSettings
import com.fr.settings.SharedPrefs
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.galtatia.R
import com.galtatia.activities.MainActivity
import com.galtatia.dialogbox.RateUsDialog
import com.galtatia.dialogbox.RateUsFeedbackDialog
import com.galtatia.dialogbox.RateUsStarDialog
import com.galtatia.models.customer.Customer
import com.galtatia.passDetails.PassInfoViewModel
import com.galtatia.util.Constants
import com.galtatia.util.FontUtils
import com.galtatia.util.LogUtils
import com.galtatia.util.Navigator
import com.galtatia.util.Util
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Hilt entry point whose generated base class does the injection. The fragment is its own click
 * listener for every menu row, so all taps arrive in onClick and are told apart by view id.
 */
@AndroidEntryPoint
class BottomNavAccountFragment : Hilt_BottomNavAccountFragment(), View.OnClickListener {

    /**
     * Late-initialised pass views. They are assigned in onCreateView before attachPassObservers
     * runs, because the observer writes to them and would fail on an unassigned lateinit.
     */
    private lateinit var passBg: View
    private lateinit var passSection: ConstraintLayout
    private lateinit var textPassInfo: TextView

    /**
     * The view model is scoped to this fragment, so it outlives a recreated view. That is why
     * onCreateView can find a previous response already stored in it.
     */
    private val passInfoViewModel by viewModels<PassInfoViewModel>()
    /**
     * Screen label passed as the current screen in every click and screen-view analytics event
     * sent from here.
     */
    private val currentScreen = "Account Screen"
    /**
     * Holds the same constant that most click branches pass directly; only the login and orders
     * branches read it through this field.
     */
    private val previousScreen: String = Constants.PREVIOUS_SCREEN

    /**
     * Inflates without attaching, binds the pass views, observes first and fetches second. Every
     * view creation triggers a fetch, so the pass section reflects the server each time the tab is
     * shown anew.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_bottom_nav_account, container, false)

        passBg = rootView.findViewById(R.id.pass_bg)
        passSection = rootView.findViewById(R.id.pass_section)
        textPassInfo = rootView.findViewById(R.id.text_pass_details)
        attachPassObservers()

        // A non-null response means the view model survived a view teardown. In that case the
        // repository is reset before the same fetch runs; otherwise the fetch runs directly.
        if (passInfoViewModel.passResponseLiveData.value == null) {
            passInfoViewModel.fetchPassDetailsFromApi()
        } else {
            passInfoViewModel.resetPassRepo()
            passInfoViewModel.fetchPassDetailsFromApi()
        }
        attachClickListeners(rootView)
        return rootView
    }

    /**
     * Every row is wired to this fragment. The login row is looked up as a Button because onClick
     * later casts the clicked view to Button to read its text.
     */
    private fun attachClickListeners(rootView: View) {
        rootView.findViewById<Button>(R.id.button_login).setOnClickListener(this)
        rootView.findViewById<ConstraintLayout>(R.id.button_orders).setOnClickListener(this)
        rootView.findViewById<ConstraintLayout>(R.id.button_offers).setOnClickListener(this)
        rootView.findViewById<ConstraintLayout>(R.id.button_profile).setOnClickListener(this)
        rootView.findViewById<ConstraintLayout>(R.id.button_favourite).setOnClickListener(this)
        rootView.findViewById<ConstraintLayout>(R.id.button_notification).setOnClickListener(this)
        rootView.findViewById<ConstraintLayout>(R.id.button_help_support).setOnClickListener(this)
        rootView.findViewById<ConstraintLayout>(R.id.button_rateus).setOnClickListener(this)
        rootView.findViewById<ConstraintLayout>(R.id.button_terms).setOnClickListener(this)
    }

    /**
     * Observed with viewLifecycleOwner, so updates stop when the view is destroyed and a recreated
     * view registers anew. Only the first pass in the list drives the summary text and the stored
     * cart pass id.
     */
    private fun attachPassObservers() {
        passInfoViewModel.purchasedPassesLiveData.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                // The expiry is expected in year-month-day form. Parsing gives midnight of that
                // day in the default time zone.
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val date: Date = format.parse(it[0].expiry)
                val diff = date.time - Calendar.getInstance().time.time
                // 86,400,000 ms per day fits in an Int and the division truncates. For example, if
                // expiry is midnight two days ahead and it is now 18:00, the difference is 30 h,
                // 30/24 gives 1, and adding 1 gives 2 days. Any time earlier on the expiry day
                // itself gives 0+1 = 1.
                val days = diff / (1000 * 60 * 60 * 24) + 1
                val orders = it[0].orders_left

                val sb1 = StringBuilder()
                // Values below 10 are zero-padded to two digits. For example, 5 days becomes "05
                // Days" and 1 day becomes "01 Day"; only values above 1 take the plural.
                if (days < 10)
                    sb1.append("0")
                sb1.append(days)
                sb1.append(" Day")
                if (days > 1)
                    sb1.append("s")

                // The order count follows the same padding and plural rules. For example, 7
                // becomes "07 Orders", and 150 becomes "Unlimited Orders" because any count above
                // 100 is shown as Unlimited with no padding.
                val sb2 = StringBuilder()
                if (orders < 10)
                    sb2.append("0")
                sb2.append(if (orders > 100) "Unlimited" else orders)
                sb2.append(" Order")
                if (orders > 1)
                    sb2.append("s")

                // The result looks like "07 Orders | Valid for 05 Days".
                textPassInfo.text = "$sb2 | Valid for $sb1"

                passSection.visibility = View.VISIBLE
                setPassItemsVisibility(View.VISIBLE)
                setPassItemsUI()

                // adding purchased pass data to shared preferences
                SharedPrefs.setPurchasedPassList(context, "PREF_PURCHASED_PASS", it)
                // A stored cart pass id that is already positive is kept. Only a missing or
                // non-positive id, read with default 0, is replaced by the first purchased pass's
                // product id.
                if (SharedPrefs.getPassId(context, "PREF_PASS_IN_CART_ID", 0) <= 0) {
                    SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", it[0].product_id)
                }
            } else {
                // A null or empty list hides the pass area, stores an empty list and resets the
                // cart pass id to 0. The next non-empty result can then set the id again.
                setPassItemsVisibility(View.GONE)
                SharedPrefs.setPurchasedPassList(context, "PREF_PURCHASED_PASS", ArrayList<com.galtatia.models.pass.Pass>())
                SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", 0)
            }
        }
    }

    private fun setPassItemsUI() {}

    /**
     * Every row except rate-us follows one pattern. It logs a click event with the previous
     * screen, this screen, the row label and "(label) " plus the cell string, then navigates. A
     * null view is ignored, and ids not listed fall through without effect.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            // The button's own text is used as the analytics label. Login is started through
            // Navigator rather than through a navigation-graph action.
            R.id.button_login -> {
                v.context?.let {
                    Util.customClickEventsAnalytics(
                        FirebaseAnalytics.getInstance(it),
                        Constants.CUSTOM_CLICK_EVENT,
                        previousScreen,
                        currentScreen,
                        (v as Button).text.toString(),
                        "(${(v as Button).text}) " + getString(R.string.cell),
                        -1, WeakReference(it)
                    )
                }
                Navigator.loginActivityNoRedirection(context)
            }
            R.id.button_orders -> {
                v.context?.let {
                    Util.customClickEventsAnalytics(
                        FirebaseAnalytics.getInstance(it),
                        Constants.CUSTOM_CLICK_EVENT,
                        previousScreen,
                        currentScreen,
                        getString(R.string.manage_orders),
                        "(${getString(R.string.manage_orders)}) " + getString(R.string.cell),
                        -1, WeakReference(it)
                    )
                }
                // Each destination is reached by an action id from the graph. Such an action must
                // be defined from this fragment's destination or navigate throws.
                NavHostFragment.findNavController(this)
                    .navigate(R.id.action_bottomNavAccountFragment_to_orderFragment)
            }
            R.id.button_offers -> {
                v.context?.let {
                    Util.customClickEventsAnalytics(
                        FirebaseAnalytics.getInstance(it),
                        Constants.CUSTOM_CLICK_EVENT,
                        Constants.PREVIOUS_SCREEN,
                        currentScreen,
                        getString(R.string.offers_deals),
                        "(${getString(R.string.offers_deals)}) " + getString(R.string.cell),
                        -1, WeakReference(it)
                    )
                }
                NavHostFragment.findNavController(this)
                    .navigate(R.id.action_bottomNavAccountFragment_to_offersSectionFragment)
            }
            R.id.button_profile -> {
                v.context?.let {
                    Util.customClickEventsAnalytics(
                        FirebaseAnalytics.getInstance(it),
                        Constants.CUSTOM_CLICK_EVENT,
                        Constants.PREVIOUS_SCREEN,
                        currentScreen,
                        getString(R.string.profile),
                        "(${getString(R.string.profile)}) " + getString(R.string.cell),
                        -1, WeakReference(it)
                    )
                }
                NavHostFragment.findNavController(this)
                    .navigate(R.id.action_bottomNavAccountFragment_to_profileFragment)
            }
            R.id.button_favourite -> {
                v.context?.let {
                    Util.customClickEventsAnalytics(
                        FirebaseAnalytics.getInstance(it),
                        Constants.CUSTOM_CLICK_EVENT,
                        Constants.PREVIOUS_SCREEN,
                        currentScreen,
                        getString(R.string.favourites),
                        "(${getString(R.string.favourites)}) " + getString(R.string.cell),
                        -1, WeakReference(it)
                    )
                }
                NavHostFragment.findNavController(this)
                    .navigate(R.id.action_bottomNavAccountFragment_to_favouriteFragment)
            }
            R.id.button_notification -> {
                v.context?.let {
                    Util.customClickEventsAnalytics(
                        FirebaseAnalytics.getInstance(it),
                        Constants.CUSTOM_CLICK_EVENT,
                        Constants.PREVIOUS_SCREEN,
                        currentScreen,
                        getString(R.string.notification),
                        "(${getString(R.string.notification)}) " + getString(R.string.cell),
                        -1, WeakReference(it)
                    )
                }
                NavHostFragment.findNavController(this)
                    .navigate(R.id.action_bottomNavAccountFragment_to_notificationFragment)
            }
            R.id.button_help_support -> {
                v.context?.let {
                    Util.customClickEventsAnalytics(
                        FirebaseAnalytics.getInstance(it),
                        Constants.CUSTOM_CLICK_EVENT,
                        Constants.PREVIOUS_SCREEN,
                        currentScreen,
                        getString(R.string.help_support),
                        "(${getString(R.string.help_support)}) " + getString(R.string.cell),
                        -1, WeakReference(it)
                    )
                }
                NavHostFragment.findNavController(this)
                    .navigate(R.id.action_bottomNavAccountFragment_to_contactUsFragment)
            }
            // No analytics here; showRateUsDialog logs the click itself before building the
            // dialog.
            R.id.button_rateus -> {
                showRateUsDialog(v.context)
            }
            R.id.button_terms -> {
                v.context?.let {
                    Util.customClickEventsAnalytics(
                        FirebaseAnalytics.getInstance(it),
                        Constants.CUSTOM_CLICK_EVENT,
                        Constants.PREVIOUS_SCREEN,
                        currentScreen,
                        getString(R.string.terms_and_conditions),
                        "(${getString(R.string.terms_and_conditions)}) " + getString(R.string.cell),
                        -1, WeakReference(it)
                    )
                }
                NavHostFragment.findNavController(this)
                    .navigate(R.id.action_bottomNavAccountFragment_to_termsFragment)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs each time the screen returns to the foreground, so a login completed elsewhere updates
     * the header here. When the stored JSON parses to null the header is left as laid out and the
     * login button stays visible.
     */
    override fun onResume() {
        super.onResume()
        val customer = Gson().fromJson(
            AppSettings.getValue(activity, "PREF_USER_DATA", ""),
            Customer::class.java
        )
        if (null != customer) {
            view?.run {
                findViewById<Button>(R.id.button_login).visibility = View.GONE
                findViewById<TextView>(R.id.text_name).text = customer.name
                findViewById<TextView>(R.id.text_number_email).text =
                    customer.phone_no + " · " + customer.email
            }
        }
        (activity as? MainActivity)?.setBottomNavVisibility(true)
        // The profile row follows Util.isUserLoggedIn on every resume, independent of whether
        // customer JSON was found above.
        view?.findViewById<ConstraintLayout>(R.id.button_profile)?.visibility =
            if (Util.isUserLoggedIn(context)) View.VISIBLE else View.GONE
        // A screen-view event is sent on every resume, not only on first display.
        view?.context?.let {
            Util.behaviourAnalytics(
                FirebaseAnalytics.getInstance(it),
                Constants.CUSTOM_SCREEN_EVENT,
                Constants.PREVIOUS_SCREEN,
                currentScreen
            )
        }
    }

    /**
     * Toggles the background and the section together so they never disagree.
     */
    private fun setPassItemsVisibility(visibility: Int) {
        passBg.visibility = visibility
        passSection.visibility = visibility
    }

    /**
     * Upper-cases only the first character and leaves the rest untouched; for example, "abc z1"
     * becomes "Abc z1". An empty string is returned as is.
     */
    private fun capitalize(str: String): String {
        if (str.isEmpty()) {
            return ""
        }
        val first = str[0]
        return if (Character.isUpperCase(first)) {
            str
        } else {
            Character.toUpperCase(first).toString() + str.substring(1)
        }
    }

    /**
     * The check is case-sensitive. For example, with manufacturer "abc" and model "abc Z1" the
     * result is "Abc Z1", while model "Z1" gives "Abc Z1" by joining the two.
     */
    private fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model.startsWith(manufacturer)) {
            capitalize(model)
        } else capitalize(manufacturer) + " " + model
    }

    /**
     * Public because the feedback dialog calls it. It opens a mailto chooser whose body lists app
     * version, OS release and device name. For a logged-in user with stored data it also adds
     * name, email and mobile, and puts them in the subject. If gathering fails, the defaults are
     * sent anyway.
     */
    fun sendEmail() {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.fromParts("mailto", "feedback@company.example", null)
        }

        var subject = "[Android] Feedback"

        var version = ""

        try {
            // getPackageInfo can throw NameNotFoundException, and requireContext throws
            // IllegalStateException when detached. Both are caught below, leaving the body empty
            // and the plain subject.
            val pm: PackageManager? = context?.packageManager
            val packageInfo: PackageInfo? = pm?.getPackageInfo(requireContext().packageName, 0)
            version =
                ("App Version: "
                        + packageInfo?.versionName + "; "
                        + "Android Version: " + Build.VERSION.RELEASE + "; "
                        + "Device Name: " + getDeviceName())
                    .trim { it <= ' ' }
            // The user counts as logged in when the stored flag is anything other than "false",
            // compared ignoring case. An absent flag defaults to "false".
            if (!AppSettings.getValue(
                    context,
                    "PREF_IS_USER_LOGGED_IN",
                    "false"
                ).equals(
                    "false",
                    ignoreCase = true
                )
            ) {
                val user = Gson().fromJson(
                    AppSettings.getValue(context, "PREF_USER_DATA", ""),
                    Customer::class.java
                )
                // If the stored JSON parses to null, the version line and the default subject stay
                // unchanged.
                if (user != null) {
                    version = (version
                            + "; Name: " + user.name
                            + "; Email: " + user.email
                            + "; Mobile: " + user.phone_no).trim { it <= ' ' }
                    subject = "[Android] Feedback Email - " + user.email + " Mobile - " + user.phone_no
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, version)

        // With no attached context nothing is started, though the device name is still logged.
        context?.startActivity(Intent.createChooser(intent, "Send email..."))
        LogUtils.verbose("TAG", " Device name " + getDeviceName())
    }

    /**
     * Logs the rate-us click, then builds the first dialog. "Meh" (negative) leads to a feedback
     * dialog whose yes sends an email. "Loved It" (positive) leads to a star dialog whose yes
     * opens the store rating via Util.intentRateUs. Every choice is logged with its own label.
     */
    private fun showRateUsDialog(viewContext: Context) {
        Util.customClickEventsAnalytics(
            FirebaseAnalytics.getInstance(viewContext),
            Constants.CUSTOM_CLICK_EVENT,
            Constants.PREVIOUS_SCREEN,
            currentScreen,
            getString(R.string.button_rate_us),
            "(${getString(R.string.button_rate_us)}) " + getString(R.string.cell),
            -1, WeakReference(viewContext)
        )

        RateUsDialog.Builder()
            .setNegativeButtonImageColor(R.drawable.ic_dislike)
            .setPositiveButtonImageColor(R.drawable.ic_like)
            .setMessage(getString(R.string.rate_us_dialog_message))
            .setRateUsDailogInterface(object : RateUsDialog.RateUsDailogInterface {
                // Each callback checks context first, because the dialog may answer after the
                // fragment is detached. Analytics then goes through MainActivity's instance, which
                // is null under any other host.
                override fun onNegativeActionAlert() {
                    context?.let {
                        Util.customClickEventsAnalytics(
                            (activity as? MainActivity)?.firebaseAnalytics,
                            Constants.BUTTON_CLICK_EVENT,
                            Constants.PREVIOUS_SCREEN,
                            getString(R.string.button_rate_us),
                            "Meh",
                            getString(R.string.button_rate_us),
                            -1, WeakReference(it)
                        )
                    }
                    RateUsFeedbackDialog.Builder().setRateUsFeedabackDailogInterface(
                        object : RateUsFeedbackDialog.RateUsFeedabackDailogInterface {
                            override fun onPositiveActionAlert() {
                                context?.let {
                                    Util.customClickEventsAnalytics(
                                        (activity as? MainActivity)?.firebaseAnalytics,
                                        Constants.BUTTON_CLICK_EVENT,
                                        Constants.PREVIOUS_SCREEN,
                                        getString(R.string.button_rate_us),
                                        "Meh - Yep Sure",
                                        getString(R.string.button_rate_us),
                                        -1, WeakReference(it)
                                    )
                                }
                                sendEmail()
                            }

                            override fun onNegativeActionAlert() {
                                context?.let {
                                    Util.customClickEventsAnalytics(
                                        (activity as? MainActivity)?.firebaseAnalytics,
                                        Constants.BUTTON_CLICK_EVENT,
                                        Constants.PREVIOUS_SCREEN,
                                        getString(R.string.button_rate_us),
                                        "Meh - Nope",
                                        getString(R.string.button_rate_us),
                                        -1, WeakReference(it)
                                    )
                                }
                            }
                        }
                    ).setTitleTextFont("Bold")
                        .setMessageTextFont("Regular")
                        .setNegativeActionButtonFont("Regular")
                        .setPositiveActionButtonFont("Regular")
                        .buildDialog(context)
                }

                override fun onPositiveActionAlert() {
                    context?.let {
                        Util.customClickEventsAnalytics(
                            (activity as? MainActivity)?.firebaseAnalytics,
                            Constants.BUTTON_CLICK_EVENT,
                            Constants.PREVIOUS_SCREEN,
                            getString(R.string.button_rate_us),
                            "Loved It",
                            getString(R.string.button_rate_us),
                            -1, WeakReference(it)
                        )
                    }
                    // The star dialog converts font names with FontUtils.getFontPath, while the
                    // feedback and first dialogs receive the plain names.
                    RateUsStarDialog.Builder().setRateUsStarDialogInterface(
                        object : RateUsStarDialog.RateUsStarDialogInterface {
                            override fun onPositiveActionAlert() {
                                context?.let {
                                    Util.customClickEventsAnalytics(
                                        (activity as? MainActivity)?.firebaseAnalytics,
                                        Constants.BUTTON_CLICK_EVENT,
                                        Constants.PREVIOUS_SCREEN,
                                        getString(R.string.button_rate_us),
                                        "Loved It - Yep Sure",
                                        getString(R.string.button_rate_us),
                                        -1, WeakReference(it)
                                    )
                                }
                                Util.intentRateUs(activity)
                            }

                            override fun onNegativeActionAlert() {
                                context?.let {
                                    Util.customClickEventsAnalytics(
                                        (activity as? MainActivity)?.firebaseAnalytics,
                                        Constants.BUTTON_CLICK_EVENT,
                                        Constants.PREVIOUS_SCREEN,
                                        getString(R.string.button_rate_us),
                                        "Loved It - Nope",
                                        getString(R.string.button_rate_us),
                                        -1, WeakReference(it)
                                    )
                                }
                            }
                        }
                    ).setTitleTextFont(FontUtils.getFontPath("Bold"))
                        .setMessageTextFont(FontUtils.getFontPath("Regular"))
                        .setNegativeActionButtonFont(FontUtils.getFontPath("Regular"))
                        .setPositiveActionButtonFont(FontUtils.getFontPath("Regular"))
                        .buildDialog(context)
                }

            })
            .setMessage(resources.getString(R.string.rate_us_dialog_message))
            .setTitleTextFont("Bold")
            .setMessageTextFont("Regular")
            .setNegativeActionButtonFont("Regular")
            .setPositiveActionButtonFont("Regular")
            .buildDialog(context)
        // Sent right after the dialog is built, not when it closes, so the screen event is
        // recorded even if the user dismisses without choosing.
        Util.behaviourAnalytics(
            (activity as? MainActivity)?.firebaseAnalytics,
            Constants.CUSTOM_SCREEN_EVENT,
            Constants.PREVIOUS_SCREEN,
            getString(R.string.button_rate_us)
        )
    }
}
