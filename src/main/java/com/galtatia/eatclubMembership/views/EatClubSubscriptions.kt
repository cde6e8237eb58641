/*
 * Shows subscription passes as a horizontally scrolling row of selectable cards, one card per
 * SProduct, and tracks which pass the user picked. setSubscriptionItems clears the view, puts a
 * single horizontal LinearLayout inside it, picks the best-value pass by monthly rate, then
 * inflates and binds each card through setUpSubscriptionItemView. The chosen pass is held in
 * selectedSubscription and in the cards' radio buttons; click handlers walk every card, check only
 * the tapped one and notify the RadioButtonClickListener. The listener and the analytics instance
 * are lateinit and are set only by setSubscriptionItems, so it must run before any card can be
 * tapped.
 */
package com.galtatia.eatclubMembership.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fr.settings.SharedPrefs
import com.google.firebase.analytics.FirebaseAnalytics
import com.galtatia.R
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.util.Constants
import com.galtatia.util.CustomTextView
import com.galtatia.util.Util
import java.lang.ref.WeakReference
import java.lang.Math.rint

class EatClubSubscriptions @JvmOverloads constructor(private val viewContext: Context, attributeSet: AttributeSet?=null): HorizontalScrollView(viewContext, attributeSet) {
    private lateinit var radioButtonClickListener: RadioButtonClickListener
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Click handlers use a card's position in the row as its index here, so the cards must be
     * added in list order.
     */
    private var subscriptionProductList: List<SProduct>? = null
    var selectedSubscription: SProduct? = null
    /**
     * Read once at construction; used only to turn the pass id stored for the cart into a product.
     */
    private var outlet: SOutlet? = Util.getSavedOutlet(viewContext)
    var isTrialPassBought: Boolean = false
    var acceptUserInput = true
    /**
     * Sent as the screen name in the pass-selection analytics event.
     */
    var currentScreen = "Eatclub Bottomsheet"

    fun setSubscriptionItems(subscriptionProductList: List<SProduct>,
                             isDisabled: Boolean = false,
                             isTrialPassBought: Boolean,
                             radioButtonClickListener: RadioButtonClickListener
    ){
        // Clearing first makes a repeated call replace the cards rather than add to them, and
        // HorizontalScrollView accepts only one direct child.
        removeAllViews()
        val linearLayout = LinearLayout(viewContext).apply { // Horizontal Scrollview can have only 1 layout so creating one
            orientation = LinearLayout.HORIZONTAL
        }
        addView(linearLayout)

        firebaseAnalytics = FirebaseAnalytics.getInstance(viewContext)

        this.subscriptionProductList = subscriptionProductList
        this.radioButtonClickListener = radioButtonClickListener

        // Divides the usable width by 2.5 so that about two and a half cards fit on screen; e.g. a
        // 1080 px window with 20dp = 60 px gives (1080 - 60) / 2.5 = 408 px per card. The same
        // params object is shared by every card.
        val params = ConstraintLayout.LayoutParams(
            ((Constants.SCREEN_WIDTH_OF_WINDOW - Util.dp2px(viewContext, 20)) / 2.5).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.marginEnd = 15



        // setting one-time setup for best value box and set the item with best value
        var perMonthBestValueRate = -1
        var perMonthBestValueDays = 0
        var idOfBestItem = 0
        for (item in subscriptionProductList){
            // Only the first size of each product is used; a product with an empty size list
            // throws here.
            val mSProductSize = item.productSizes[0]
            val mPerMonthRate : Int
            if (mSProductSize.price > 0 && mSProductSize.expiry > 0){ // ignoring free passes for calculating best pro rate
                // Converts days to whole months with rint, which rounds halves to even: 90 days
                // gives 3, 365 gives 12 and 45 gives 2. So 1200 over 90 days becomes 1200 / 3 =
                // 400 a month.
                val mPerMonthExpiry = rint(mSProductSize.expiry.toDouble() / 30).toInt()
                if (mPerMonthExpiry > 0){
                    mPerMonthRate = rint(mSProductSize.price.toDouble() / mPerMonthExpiry).toInt()
                }
                else {
                    // Passes under 15 days round to 0 months, so a daily rate times 30 is used
                    // instead; 100 for 7 days gives rint(14.29) = 14, then 420.
                    mPerMonthRate = 30 * rint(mSProductSize.price.toDouble() / mSProductSize.expiry).toInt()
                }
                if (perMonthBestValueRate == -1){
                    perMonthBestValueRate = mPerMonthRate
                    idOfBestItem = item.id
                    perMonthBestValueDays = mSProductSize.expiry
                }
                else{
                    // comparing amount required for one month
                    if (perMonthBestValueRate > mPerMonthRate) {
                        perMonthBestValueRate = mPerMonthRate
                        idOfBestItem = item.id
                        perMonthBestValueDays = mSProductSize.expiry
                    }
                    // if pro rate is same in that case comparing the validity of pass
                    else if (perMonthBestValueRate == mPerMonthRate){
                        if (perMonthBestValueDays > mSProductSize.expiry){
                            perMonthBestValueDays = mSProductSize.expiry
                            idOfBestItem = item.id
                        }
                    }
                }
            }
        }



        for ((i,item) in subscriptionProductList.withIndex()){
            // Inflated with no parent, so the layout params must be set explicitly below.
            val v = inflate(viewContext,R.layout.layout_eatclub_subscription_item,null)
            if (i == subscriptionProductList.size-1){
                params.marginEnd = 0
            }
            v.layoutParams = params
            setUpSubscriptionItemView(v,item,isDisabled,idOfBestItem,isTrialPassBought)
            linearLayout.addView(v)
        }
    }

    private fun setUpSubscriptionItemView(
        view: View,
        item: SProduct,
        isDisabled: Boolean,
        idOfBestItem: Int,
        isTrialPassBought: Boolean
    ) {
        var passText: String
        var price: String
        var validity: String
        item.productSizes[0].let {
            // A price of 0 is shown as FREE in the secondary colour. Otherwise the rupee-prefixed
            // price is shown in the dark text colour.
            price = "\u20B9" + it.price
            val mrp = "\u20B9" + it.marked_price
            if (it.price == 0) {
                view.findViewById<TextView>(R.id.text_pass_price).setTextColor(resources.getColor(R.color.brand_secondary_color_membership))
                price = "FREE"
            }
            else view.findViewById<TextView>(R.id.text_pass_price).setTextColor(resources.getColor(R.color.text_color_dark_membership))
            view.findViewById<TextView>(R.id.text_pass_price).text = price
            view.setBackgroundResource(R.drawable.background_grey_thick)
            // A trial label takes priority. A struck-through marked price is shown only when one
            // is set and differs from the price. INVISIBLE rather than GONE keeps the line's
            // space, so cards keep the same layout.
            view.findViewById<TextView>(R.id.text_pass_mark_price).run {
                if (item.isTrial) {
                    text = "Trial"
                    visibility = View.VISIBLE
                }
                else if (it.marked_price != 0 && it.price != it.marked_price) {
                    text = mrp
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    visibility = View.VISIBLE
                } else {
                    visibility = View.INVISIBLE
                }
            }
            if (it.expiry > 0) {
                val pasterExpiry: String
                val mPerMonthExpiry = rint(it.expiry.toDouble() / 30).toInt()
                pasterExpiry = if (mPerMonthExpiry > 1) "$mPerMonthExpiry Months" else "$mPerMonthExpiry Month"
                validity = pasterExpiry
                // Uses the same rounding as the best-value loop, so the monthly figure shown
                // matches the one that was compared; 1200 over 90 days shows 400/month.
                if (mPerMonthExpiry > 0) {
                    passText = "\u20B9" + rint(it.price.toDouble() / mPerMonthExpiry)
                        .toInt().toString() + "/month"
                } else {
                    passText = if (item.isTrial) "Trial" else "\u20B9" + (rint(it.price.toDouble() / it.expiry)
                        .toInt()*30).toString() + "/month"
                }
            }else {
                validity = "1 Day"
                passText = "Trial"
            }
            val button = view.findViewById<RadioButton>(R.id.radio_button)
            val boxPerMonthPrice = view.findViewById<TextView>(R.id.text_pass_per_month_price)
            val boxValidity = view.findViewById<TextView>(R.id.text_pass_validity)
            boxPerMonthPrice.text = passText
            val onlyOnEatclubAppBox = view.findViewById<RelativeLayout>(R.id.text_only_on_eatclub_app)
            val expiredText = view.findViewById<CustomTextView>(R.id.text_expired)
            // The rate and validity box is hidden on every card.
            view.findViewById<FrameLayout>(R.id.pass_rate_validity_box).visibility = View.INVISIBLE
            if (item.isTrial) {
                // A trial that was already bought is disabled and greyed out with the expired
                // label; otherwise the trial card shows the only-on-app badge instead.
                if (isTrialPassBought){
                    button.isEnabled = false
                    view.isEnabled = false
                    button.setCircleColor(R.color.white)
                    expiredText.visibility = View.VISIBLE
                    boxValidity.setTextColor(resources.getColor(R.color.color_expired_pass))
                    view.findViewById<TextView>(R.id.text_pass_mark_price).setTextColor(resources.getColor(R.color.color_expired_pass))
                    view.findViewById<TextView>(R.id.text_pass_price).setTextColor(resources.getColor(R.color.color_expired_pass))
                    view.setBackgroundResource(R.drawable.bg_expired_pass)
                }
                else{
                    onlyOnEatclubAppBox.visibility = View.VISIBLE
                }
            }
            boxValidity.text = validity
            // The badge appears only on the card whose id matched in the best-value loop.
            if (idOfBestItem == item.id){
                view.findViewById<FrameLayout>(R.id.pass_best_value_box).visibility = View.VISIBLE
            }
            else {
                view.findViewById<FrameLayout>(R.id.pass_best_value_box).visibility =
                    View.GONE
            }



            // The pass in the cart is stored as an id in shared preferences, with 0 as the
            // default. It is resolved through the saved outlet's product map and then compared
            // with this card's product using equality.
            val passIDInUserCart = SharedPrefs.getPassId(
                viewContext,
                "PREF_PASS_IN_CART_ID",
                0
            )
            val productInUserCart =
                outlet?.productMap?.get(passIDInUserCart)
            if (item == productInUserCart) {
                button.isChecked = true
            }



            if (!isDisabled) {
                // The default product is pre-checked only when no cart product was found, so a
                // pass already in the cart keeps priority.
                if (item.isDfltProduct && productInUserCart == null) {
                    view.findViewById<RadioButton>(R.id.radio_button).isChecked = true
                    selectedSubscription = item
                }
                view.findViewById<RadioButton>(R.id.radio_button)
                    .setOnClickListener {
                        selectedSubscription = null
                        for (i in 0 until (getChildAt(0) as LinearLayout).childCount) {
                            val mRadioButton =
                                (getChildAt(0) as LinearLayout).getChildAt(i)
                                    .findViewById<RadioButton>(R.id.radio_button)
                            if (it == mRadioButton) {
                                mRadioButton.isChecked = true
                                selectedSubscription = subscriptionProductList?.get(i)
                                radioButtonClickListener.onSelectingPass()
                                radioButtonClickListener.setSubscriptionItemBackground(getChildAt(0))
                            } else {
                                mRadioButton.isChecked = false
                                radioButtonClickListener.setSubscriptionItemBackground(getChildAt(0))
                            }
                        }
                    }
                // Works the same as the radio-button handler, but matches on the card's own radio
                // button and also logs an analytics click with the selected pass's name.
                view.setOnClickListener {
                    selectedSubscription = null
                    for (i in 0 until (getChildAt(0) as LinearLayout).childCount) {
                        val mRadioButton =
                            (getChildAt(0) as LinearLayout).getChildAt(i)
                                .findViewById<RadioButton>(R.id.radio_button)
                        if (it.findViewById<RadioButton>(R.id.radio_button) == mRadioButton) {
                            mRadioButton.isChecked = true
                            selectedSubscription = subscriptionProductList?.get(i)

                            Util.customClickEventsAnalytics(
                                firebaseAnalytics,
                                Constants.CUSTOM_CLICK_EVENT,
                                Constants.PREVIOUS_SCREEN,
                                currentScreen,
                                "( ${selectedSubscription?.name} )" + viewContext.getString(R.string.pass),
                                viewContext.getString(R.string.pass_selection_button_in_eatclub_bottomsheet),
                                -1,
                                WeakReference(it.context))

                            radioButtonClickListener.onSelectingPass()
                            radioButtonClickListener.setSubscriptionItemBackground(getChildAt(0))

                        } else {
                            mRadioButton.isChecked = false
                            radioButtonClickListener.setSubscriptionItemBackground(getChildAt(0))
                        }
                    }
                }
            } else {
                // Only the radio button is disabled, and no click listeners are attached, so
                // tapping a card does nothing.
                view.findViewById<RadioButton>(R.id.radio_button).isEnabled = false
            }
        }
    }

    /**
     * Unchecked buttons are tinted white and checked ones use the given colour, which is applied
     * as a colour int.
     */
    fun RadioButton.setCircleColor(color: Int) {
        buttonTintList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ), intArrayOf(Color.WHITE, color)
        )
    }

    /**
     * onSelectingPass fires after a card is chosen. setSubscriptionItemBackground receives the
     * row's LinearLayout after each card's checked state is updated.
     */
    interface RadioButtonClickListener {
        fun setSubscriptionItemBackground(view : View)
        fun onSelectingPass()
    }
}
