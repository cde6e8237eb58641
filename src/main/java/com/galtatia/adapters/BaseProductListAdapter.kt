/*
 * Binds a list of SProduct rows into product cards. Each card shows the name, description, a veg
 * or non-veg marker, an image loaded through Fresco, a favourite toggle, either an add button or a
 * quantity stepper, an availability label, and prices, including a pass price when a pass is
 * stored as being in the cart. Subclasses create the holders and supply clickView, increment and
 * decrement. onBindViewHolder wires those hooks to the card's controls, and the lambdas read the
 * holder's layout position only when tapped. Binding reads the pass id from SharedPrefs and the
 * opening text from AppSettings. The favourite toggle writes back into the shared products list.
 * checkForMultiBrandAndIncrement gives subclasses a path that asks whether to clear the cart when
 * the product's brand conflicts with what is already in it.
 */
package com.galtatia.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.fr.settings.AppSettings
import com.fr.settings.SharedPrefs
import com.galtatia.ProjectActivity
import com.galtatia.R
import com.galtatia.analytics.FabricAnalytics
import com.galtatia.cart.CartViewModel
import com.galtatia.dialogbox.AlertDialogBox
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.models.outletStructured.SProductSize
import com.galtatia.models.pass.Pass
import com.galtatia.util.Constants
import com.galtatia.util.FontUtils
import com.galtatia.util.Util
import java.lang.ref.WeakReference

/**
 * Base adapter over a fixed products list. Cart actions go through cartViewModel, and row events
 * go out through listener.
 */
@Suppress("LocalVariableName")
abstract class BaseProductListAdapter(val context: Context, val products: List<SProduct>, val cartViewModel: CartViewModel, val listener: ProductListListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Plays a shrink animation, then a grow animation on the same view. fillAfter keeps each one's
     * end state instead of snapping back.
     */
    private fun animate(view: View) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.scale_decrease)
        animation.fillAfter = true
        val animationEnlarge = AnimationUtils.loadAnimation(context, R.anim.scale_text_size)
        animationEnlarge.fillAfter = true
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            // Chains the second animation: the finished first one is cleared and the enlarge
            // animation is attached in its place.
            override fun onAnimationEnd(animation: Animation) {
                view.clearAnimation()
                view.animation = animationEnlarge
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })
        // Clearing first means a quick second tap replaces a running animation rather than
        // stacking on it.
        view.clearAnimation()
        view.animation = animation
    }

    /**
     * Picks the first size flagged default, else the first size; an empty productSizes list throws
     * IndexOutOfBoundsException, so onBindViewHolder calls this only for a product with sizes.
     */
    private fun getDefaultProductSize(sProduct: SProduct) : SProductSize {
        // Example: with sizes [A not default, B default] this returns B; with neither flagged it
        // returns A.
        for (item in sProduct.productSizes) {
            if(item.isDflt) {
                return item
            }
        }
        return sProduct.productSizes[0]
    }

    /**
     * Always logs the pass modal-open event, then logs a second purchaser event only when a
     * purchased pass list is stored.
     */
    private fun pushPassPurchaserAnalytics(activity: ProjectActivity) {
        Util.customClickEventsAnalytics(
                activity.firebaseAnalytics,
                Constants.CUSTOM_MODAL_OPEN,
                Constants.PREVIOUS_SCREEN,
                Constants.CURRENT_SCREEN,
                "8 Pass Modal",
                "Modal",
                -1,
                WeakReference<Context>(activity)
        )

        // With the null default, nothing stored means only the first event is sent. An empty
        // stored list behaves the same way.
        val passList: List<Pass>? = SharedPrefs.getPurchasedPassList(context, "PREF_PURCHASED_PASS", null)

        if(passList!=null && passList.size>0) {
            Util.customClickEventsAnalytics(
                    activity.firebaseAnalytics,
                    Constants.CUSTOM_MODAL_OPEN,
                    Constants.PREVIOUS_SCREEN,
                    Constants.CURRENT_SCREEN,
                    "8 Pass Purchasers",
                    "Purchasers",
                    -1,
                    WeakReference<Context>(activity)
            )
        }
    }

    /**
     * Lint is silenced because several texts below are built by string concatenation.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(rHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast requires every holder from the subclass's onCreateViewHolder to be a
        // ProductListObjectHolder; any other type throws ClassCastException here.
        val holder = rHolder as ProductListObjectHolder

        // The row is taken from the holder's layout position rather than the position argument.
        val pos = holder.layoutPosition
        val item = products[pos]

        val noImage = item.image
        val isOnlyNestedSwitch = item.is_subscription_item()
        // 0 is the default when no pass is stored, and every later pass check requires passId > 0.
        val passId = SharedPrefs.getPassId(context, "PREF_PASS_IN_CART_ID", 0)

        // Stores the row position in each control's plain tag. The holder's init stores the item
        // view under R.id.TAG_ID.
        holder.linearAdd.tag = holder.layoutPosition
        holder.buttonDecrement.tag = holder.layoutPosition
        holder.buttonIncrement.tag = holder.layoutPosition

        // Recycled holders keep the previous row's texts, so they are blanked before being
        // refilled.
        holder.textDescription.text = ""
        holder.textName.text = ""
        holder.textPrice.text = ""

        // Listeners are replaced on every bind. Each reads holder.layoutPosition at click time, so
        // it acts on the row as currently laid out.
        holder.buttonIncrement.setOnClickListener { increment(holder, holder.layoutPosition) }
        holder.buttonDecrement.setOnClickListener { decrement(holder, holder.layoutPosition) }
        holder.linearAdd.setOnClickListener { clickView(holder, holder.layoutPosition) }
        // Logs the tap with fav_mark or fav_unmark chosen from the state before the toggle, then
        // swaps the icon, flips the model flag, animates and notifies the listener.
        holder.imageFavourite.setOnClickListener {
            val activity: ProjectActivity? = context as? ProjectActivity
            if (activity != null) {
                Util.customClickEventsAnalytics(
                    activity.firebaseAnalytics,
                    Constants.CUSTOM_FAVOURITE,
                    Constants.PREVIOUS_SCREEN,
                    Constants.CURRENT_SCREEN,
                    products[holder.layoutPosition].label,
                    Constants.CUSTOM_IMAGE,
                    if (products[holder.layoutPosition].is_favourite()) "fav_unmark" else "fav_mark",
                    -1,
                    WeakReference<Context>(activity)
                )
            }
            if (products[holder.layoutPosition].is_favourite()) {
                setFavIcon(false, holder)
                FabricAnalytics.eventMarkFavourite(
                    products[holder.layoutPosition].label,
                    products[holder.layoutPosition].id
                )
            } else {
                setFavIcon(true, holder)
                FabricAnalytics.eventUnMarkFavourite(
                    products[holder.layoutPosition].label,
                    products[holder.layoutPosition].id
                )
            }

            // Writes the new state into the shared product so later rebinds of this row show it.
            products[holder.layoutPosition].setIs_favourite(!products[holder.layoutPosition].is_favourite())
            animate(holder.imageFavourite)
            // The listener gets bindingAdapterPosition and the product id along with the flag.
            listener.onFavouriteUpdated(
                holder.bindingAdapterPosition,
                products[holder.layoutPosition].id,
                !products[holder.layoutPosition].is_favourite()
            )
        }

        // Resets every piece of visibility state a recycled holder may carry: the add button and
        // stepper are hidden, the add button is set to alpha 0.9, and the images are hidden until
        // chosen below.
        holder.linearAdd.visibility = View.GONE
        holder.linearAdd.alpha = 0.9f
        holder.linearButtons.visibility = View.GONE
        holder.relativeButtons.visibility = View.VISIBLE
        holder.imageProduct.visibility = View.GONE
        holder.imageDummy?.visibility = View.GONE
        // The veg markers are nullable and reached through ?., so layouts without them are left
        // alone.
        holder.imageVeg?.visibility = if (item.isVeg) View.VISIBLE else View.GONE
        holder.imageNonVeg?.visibility = if (item.isVeg) View.GONE else View.VISIBLE

        // Subscription items never show a favourite heart, and their icon is not set.
        if (isOnlyNestedSwitch) {
            holder.imageFavourite.visibility = View.GONE
        } else {
            holder.imageFavourite.visibility = View.VISIBLE
        }

        if (!isOnlyNestedSwitch) {
            setFavIcon(item.is_favourite(), holder)
        }

        // Exactly one of stepper and add button becomes visible here. The availability blocks
        // further down may hide both again.
        if (item.quantity > 0) {
            holder.linearButtons.visibility = View.VISIBLE
        } else {
            holder.linearAdd.visibility = View.VISIBLE
        }

        // Both branches write the plain quantity, for example 3 gives "3" and 12 gives "12".
        if (item.quantity >= 10) {
            holder.textNos.text = item.quantity.toString()
        } else {
            holder.textNos.text = item.quantity.toString()
        }

        // A remote image is loaded only when the string contains "http". A null value or a name
        // such as "a.png" shows the dummy image instead.
        if (noImage != null && noImage.contains("http")) {

            holder.imageProduct.visibility = View.VISIBLE
            val uri = Uri.parse(noImage)
            val request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(true)
                .setProgressiveRenderingEnabled(true).build()

            // Passing the recycled view's old controller lets Fresco reuse it when the row is
            // rebound.
            val controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(holder.imageProduct.controller)
                .build()
            holder.imageProduct.controller = controller

            // A tap on the image only logs an analytics event. If the context is not a
            // ProjectActivity it returns without doing anything.
            holder.imageProduct.setOnClickListener {
                val activity: ProjectActivity = (context as? ProjectActivity) ?: return@setOnClickListener
                Util.customClickEventsAnalytics(
                    activity.firebaseAnalytics,
                    Constants.CUSTOM_CLICK_EVENT,
                    Constants.PREVIOUS_SCREEN,
                    Constants.CURRENT_SCREEN,
                    products[holder.layoutPosition].label,
                    Constants.CUSTOM_PRODUCT_IMAGE,
                    -1,
                    WeakReference<Context>(activity)
                )
            }

            // Turns off the click sound for the image view.
            if (holder.imageProduct.isSoundEffectsEnabled) {
                holder.imageProduct.isSoundEffectsEnabled = false
            }
        } else {
            // The placeholder path mirrors the image path: it shows the dummy, logs taps on it and
            // turns off its sound.
            holder.imageDummy?.visibility = View.VISIBLE
            holder.imageDummy?.setOnClickListener {
                val activity: ProjectActivity = (context as? ProjectActivity) ?: return@setOnClickListener
                Util.customClickEventsAnalytics(
                    activity.firebaseAnalytics,
                    Constants.CUSTOM_CLICK_EVENT,
                    Constants.PREVIOUS_SCREEN,
                    Constants.CURRENT_SCREEN,
                    products[holder.layoutPosition].label,
                    Constants.CUSTOM_PRODUCT_IMAGE,
                    -1,
                    WeakReference<Context>(activity)
                )
            }
            if (holder.imageDummy?.isSoundEffectsEnabled == true) {
                holder.imageDummy.isSoundEffectsEnabled = false
            }
        }

        // Restores the enabled add button and hides the label, because a recycled row may have
        // been disabled by the blocks below.
        holder.linearAdd.isEnabled = true
        holder.txtNoCater.visibility = View.GONE
        val opensAt = AppSettings.getValue(context, "PREF_OPENS_AT", "")
        // && binds tighter than ||, so a row is blocked when it is flagged default, or inactive,
        // or neither preorderable nor open, or closed while the stored opening text contains
        // "11:00 PM". Example: active, not default, preorderable, closed, text "Opens at 9:00 AM"
        // gives false, so the row stays orderable.
        if (item.isDflt || !item.isActive || !item.isPreorder_available && !item.isOpen || opensAt.contains("11:00 PM") && !item.isOpen) {
            holder.linearAdd.isEnabled = false
            holder.linearAdd.visibility = View.GONE
            holder.linearButtons.visibility = View.GONE
            holder.relativeButtons.visibility = View.INVISIBLE
            holder.txtNoCater.visibility = View.VISIBLE
            // Known values "closed", "sold out" and "coming soon", in any case, are replaced by
            // bold upper-case text. Any other non-empty value, such as an opening time, is shown
            // unchanged and unstyled.
            val opensAtValue = AppSettings.getValue(context, "PREF_OPENS_AT", "")
            if (opensAtValue.isNotEmpty()) {
                var spannableString = SpannableString(opensAtValue)
                if (opensAtValue.equals("closed", ignoreCase = true)) {
                    spannableString = SpannableString("CLOSED")
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        spannableString.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                } else if (opensAtValue.equals("sold out", ignoreCase = true)) {
                    spannableString = SpannableString("SOLD OUT")
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        spannableString.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                } else if (opensAtValue.equals("coming soon", ignoreCase = true)) {
                    spannableString = SpannableString("COMING SOON")
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        spannableString.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                holder.txtNoCater.text = spannableString
                // The faded alpha is applied only when there is label text to show.
                holder.linearAdd.alpha = 0.3f
            }
        }

        // An open but sold-out product gets the same blocked state with a bold SOLD OUT label,
        // applied after and over the previous block.
        if (item.isOpen && item.isSold_out) {
            holder.linearAdd.isEnabled = false
            holder.linearAdd.visibility = View.GONE
            holder.linearButtons.visibility = View.GONE
            holder.relativeButtons.visibility = View.INVISIBLE
            holder.txtNoCater.visibility = View.VISIBLE

            var spannableString = SpannableString("SOLD OUT")
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                spannableString.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            holder.txtNoCater.text = spannableString
            holder.linearAdd.alpha = 0.3f
        }

        holder.textDescription.text = item.description.trim()
        // Only a description that is exactly empty hides the view.
        if (item.description.equals("", ignoreCase = true)) {
            holder.textDescription.visibility = View.GONE
        } else {
            holder.textDescription.visibility = View.VISIBLE
        }
        holder.textName.text = item.label.trim()

        // product sizes; a product without sizes (the parser marks it sold out) gets a blank size,
        // whose null prices hide the pass button, and the price blocks below skip it
        val firstProductSize = if (item.productSizes.isNotEmpty()) getDefaultProductSize(item) else SProductSize()
        // price holds the pass price text, markedPriceLinetrough holds the struck-out text, and
        // the two flags record whether subscription prices exist and whether the cart's pass
        // matched one of them.
        var price = ""
        var markedPriceLinetrough = ""
        var isSubscriptionPrices = false
        var isSubscriptionHasPassPurcased = false

        val firstProductSizeSubscriptionPrices = firstProductSize.prices?.subscription_prices
        // Subscription pricing applies only when the chosen size has a non-empty
        // subscription_prices list.
        if(firstProductSize.prices != null && firstProductSizeSubscriptionPrices != null && firstProductSizeSubscriptionPrices.isNotEmpty()) {
            isSubscriptionPrices = true
            // Looks for the price whose product_id equals the pass in the cart. Example: passId 7
            // with an entry (product_id 7, price 49.9) gives "₹49", since toInt truncates.
            val sp = if(passId>0) {
                firstProductSizeSubscriptionPrices.firstOrNull { it.product_id == passId }
            } else {
                null
            }
            if(sp!=null){
                price = "\u20B9"+sp.price.toInt()

                // This marked price comes from the prices object, not the size. A value of 0
                // leaves the struck text empty so the size's own prices are used later.
                if(firstProductSize.prices?.marked_price != 0) {
                    markedPriceLinetrough = "\u20B9"+firstProductSize.prices?.marked_price
                }

                isSubscriptionHasPassPurcased = true
            }
        }

        // show pass button and linear separator
        if(isSubscriptionPrices) {
            // The pass row is shown when subscription prices exist and no pass price matched,
            // offering the first subscription price with the second text. It is hidden once the
            // cart's pass matched.
            holder.linearPass.visibility = View.VISIBLE
            holder.secondaryLayoutBottomSeparator?.visibility = View.VISIBLE

            if(isSubscriptionHasPassPurcased) {
                holder.linearPass.visibility = View.GONE
                holder.secondaryLayoutBottomSeparator?.visibility = View.INVISIBLE
                holder.textPassFirst.text = " " + context.getString(R.string.rupee) + firstProductSize.prices!!.subscription_prices!![0].price.toInt()
                holder.textPassSecond.visibility = View.GONE
            } else {
                holder.textPassFirst.text = " " + context.getString(R.string.rupee) + firstProductSize.prices!!.subscription_prices!![0].price.toInt()
                holder.textPassSecond.visibility = View.VISIBLE
            }

        } else {
            holder.linearPass.visibility = View.GONE
            holder.secondaryLayoutBottomSeparator?.visibility = View.INVISIBLE
        }

        // inflate prices
        if(item.productSizes.isNotEmpty()) {

            // The pass-price path needs subscription prices, a pass in the cart and a matched
            // price. Otherwise the size's regular price is shown.
            if(isSubscriptionPrices && passId>0 && price.isNotEmpty()) {

                // When the prices object gave no marked price, the struck text falls back to the
                // size. Example: price 120 and marked 150 gives "₹150"; marked 0 gives "₹120", so
                // the regular price appears struck next to the pass price.
                if(markedPriceLinetrough.isEmpty()) {
                    markedPriceLinetrough = if(firstProductSize.marked_price != firstProductSize.price && firstProductSize.marked_price>0){
                        "\u20B9"+firstProductSize.marked_price
                    } else {
                        "\u20B9"+firstProductSize.price
                    }
                }

                holder.imagePassLogo.visibility = View.VISIBLE
                holder.textPrice.text = price

            } else {

                // A zero price hides both price texts. The strike block below can still show the
                // marked price again when it is positive and differs.
                if(firstProductSize.price>0) {
                    holder.textPrice.visibility = View.VISIBLE
                    holder.textPrice.text = "\u20B9"+firstProductSize.price
                } else {
                    holder.textPrice.visibility = View.GONE
                    holder.textPriceStrike.visibility = View.GONE
                }

                holder.imagePassLogo.visibility = View.GONE
            }

        }

        // strike-through price
        if(item.productSizes.size>0) {
            // A struck text from the pass path wins. Otherwise the size's marked price is struck
            // when it is positive and differs from the price.
            if(markedPriceLinetrough.length>0) {
                holder.textPriceStrike.visibility = View.VISIBLE
                holder.textPriceStrike.text = markedPriceLinetrough
                // OR-ing the flag adds strike-through without dropping the TextView's other paint
                // flags.
                holder.textPriceStrike.paintFlags = holder.textPriceStrike.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                if(firstProductSize.marked_price != firstProductSize.price && firstProductSize.marked_price>0){
                    holder.textPriceStrike.visibility = View.VISIBLE
                    holder.textPriceStrike.text = "\u20B9"+firstProductSize.marked_price
                    holder.textPriceStrike.paintFlags = holder.textPriceStrike.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    holder.textPriceStrike.visibility = View.GONE
                }
            }
        }


        // click on pass button
        holder.linearPass.setOnClickListener {

            (context as? ProjectActivity)?.let { activity ->
                pushPassPurchaserAnalytics(activity)
            }

            // The product comes from the current layout position, while the position is the one
            // passed to this bind.
            listener.onPassClick(products[holder.layoutPosition], position)
        }
    }

    /**
     * Open so subclasses can change how the favourite state is drawn. It is called both on bind
     * and on each toggle.
     */
    open fun setFavIcon(isFav: Boolean, holder: ProductListObjectHolder) {
        if (isFav) {
            holder.imageFavourite.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_favourite_marked
                )
            )
        } else {
            holder.imageFavourite.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_favourite
                )
            )
        }
    }

    /**
     * Hooks for the add button, minus and plus controls. Each receives the holder and its layout
     * position at click time.
     */
    abstract fun clickView(holder: ProductListObjectHolder, position: Int)
    abstract fun decrement(holder: ProductListObjectHolder, position: Int)
    abstract fun increment(holder: ProductListObjectHolder, position: Int)

    /**
     * Looks up every card view once, when the holder is created. Fields cast to non-null types
     * must exist in each row layout used, because a null result fails the cast. The nullable
     * fields may be absent.
     */
    inner class ProductListObjectHolder(val contentView: View) : RecyclerView.ViewHolder(contentView) {
        val textName: TextView = Util.genericView(itemView, R.id.text_name) as TextView
        val textDescription: TextView = Util.genericView(itemView, R.id.text_description) as TextView
        val imageProduct: SimpleDraweeView = Util.genericView(itemView, R.id.image_product) as SimpleDraweeView
        val imageFavourite: ImageView = Util.genericView(itemView, R.id.image_favourite) as ImageView
        val textPrice: TextView = Util.genericView(itemView, R.id.text_price) as TextView
        val textPriceStrike: TextView = Util.genericView(itemView, R.id.text_price_strike) as TextView
        val txtNoCater: TextView = Util.genericView(itemView, R.id.textnotcater) as TextView
        val relativeButtons: ConstraintLayout = Util.genericView(itemView, R.id.relative_buttons) as ConstraintLayout
        val linearButtons: Group = Util.genericView(itemView, R.id.l1_buttons) as Group
        val linearAdd: TextView = Util.genericView(itemView, R.id.text_add_button) as TextView
        val buttonIncrement: FrameLayout = Util.genericView(itemView, R.id.button_increment) as FrameLayout
        val buttonDecrement: FrameLayout = Util.genericView(itemView, R.id.button_decrement) as FrameLayout
        var textNos: TextView = Util.genericView(itemView, R.id.text_nos) as TextView
        val linearPass: LinearLayout = Util.genericView(itemView, R.id.linear_pass) as LinearLayout
        val textPassFirst: TextView = Util.genericView(itemView, R.id.text_pass_first) as TextView
        val textPassSecond: TextView = Util.genericView(itemView, R.id.text_pass_second) as TextView
        val imagePassLogo: ImageView = Util.genericView(itemView, R.id.image_pass_logo) as ImageView
        val secondaryLayoutBottomSeparator: View? = Util.genericView(itemView, R.id.bottom_separator)
        val imageVeg: ImageView? = Util.genericView(itemView, R.id.image_veg) as ImageView?
        val imageNonVeg: ImageView? = Util.genericView(itemView, R.id.image_nonveg) as ImageView?
        val imageDummy: ImageView? = Util.genericView(itemView, com.galtatia.mealfulwraps.R.id.image_dummy) as ImageView?
        val linearSelector: LinearLayout? = Util.genericView(itemView, com.galtatia.mealfulwraps.R.id.linear_selector) as LinearLayout?
        val linearStar: LinearLayout? = Util.genericView(itemView, R.id.linear_star) as LinearLayout?
        val textSubcategory: TextView? = Util.genericView(itemView, R.id.text_subcategory) as TextView?
        val textStar: TextView? = Util.genericView(itemView, R.id.text_star) as TextView?

        init {
            // Registers the decrement and increment controls with the item view through
            // Util.setTouchDeligate, each with its own set of values.
            Util.setTouchDeligate(buttonDecrement, itemView, 100, 20, 20, 20)
            Util.setTouchDeligate(buttonIncrement, itemView, 20, 20, 20, 20)

            // Each control carries its row's item view under R.id.TAG_ID, next to the position
            // that binding stores in the plain tag.
            buttonDecrement.setTag(R.id.TAG_ID, itemView)
            buttonIncrement.setTag(R.id.TAG_ID, itemView)
            linearAdd.setTag(R.id.TAG_ID, itemView)

            // Fonts are applied once per holder here, not on every bind.
            FontUtils.setCustomFont(context, textName, "Bold")
            FontUtils.setCustomFont(context, linearAdd, "Bold")
            FontUtils.setCustomFont(context, textDescription, "Light")
            FontUtils.setCustomFont(context, textPriceStrike, "Light")
            FontUtils.setCustomFont(context, textNos, "Regular")
        }
    }

    /**
     * Subscription items skip the brand check and go straight to the listener.
     */
    protected fun checkForMultiBrandAndIncrement(sProduct: SProduct, position: Int) {
        if(sProduct.is_subscription_item()) {
            listener.onProductIncrement(sProduct, position)
        } else {
            // A non-empty brand name means the cart already holds items the check reports as
            // conflicting, so the user is asked first.
            val brandName = Util.checkForMultiBrandOrder(sProduct.brand_id, context, cartViewModel.cartItemsLiveData.value)
            if (brandName.isNotEmpty()) {
                val message: String =
                    "\nYour cart contains items from " + brandName + ". Would you like to reset your cart before proceeding with " + sProduct.brand_name + "?"
                AlertDialogBox.Builder().setTitle("Items in Cart").setMessage(message).setTextNegativeAction(context.getString(
                    R.string.button_no
                )).setTextPositiveAction(
                    context.getString(R.string.button_yes)
                ).setAlertDialogDoubleActionListener(object : AlertDialogBox.AlertDialogDoubleActionListener {
                    // Yes clears the cart through the view model and then performs the increment.
                    // No closes the dialog without changing anything.
                    override fun onPositiveActionAlert() {
                        cartViewModel.clearCart()
                        listener.onProductIncrement(sProduct, position)
                    }

                    override fun onNegativeActionAlert() {}
                }).setMessageTextFont(FontUtils.getFontPath("Regular")).setTitleTextFont(FontUtils.getFontPath("Bold"))
                    .setNegativeActionButtonFont(FontUtils.getFontPath("Bold")).setPositiveActionButtonFont(
                        FontUtils.getFontPath("Bold")).buildDialog(context)

            } else {
                // No conflicting brand: the increment is forwarded directly.
                listener.onProductIncrement(sProduct, position)
            }
        }
    }

    /**
     * Callbacks to the screen hosting the list. In this class the adapter calls onPassClick,
     * onProductIncrement and onFavouriteUpdated.
     */
    interface ProductListListener {
        fun onPassClick(product: SProduct, position: Int)
        fun onProductIncrement(product: SProduct, position: Int)
        fun onProductDecrement(product: SProduct, position: Int)
        fun onProductRemoveRequest(product: SProduct, position: Int)
        fun onFavouriteUpdated(position: Int, id: Int, isFavouriteMarked: Boolean)
    }
}
