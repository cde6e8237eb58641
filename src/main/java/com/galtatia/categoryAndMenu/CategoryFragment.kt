/*
 * Builds an outlet's category page from an SOutlet: an optional membership header with a strip
 * banner, an auto-scrolling banner carousel with dot indicators, and the category tiles. The tiles
 * are laid out either as a three-column grid or as rows of tile layouts, chosen by categoryLayout.
 * onCreateView runs the header, banner and category steps once, and updateDataAndView swaps in a
 * new SOutlet and rebuilds only the banners and categories. viewCategories collects the tappable
 * slots as rows are inflated, so the 3-tile path can fill them with categories in the same order,
 * and lastSelectedIndicator tracks the single highlighted carousel dot. Tapping a category tells
 * the hosting CategoryNavigatorActivity which list position was chosen and logs analytics events.
 */
package com.galtatia.categoryAndMenu

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.firebase.analytics.FirebaseAnalytics
import com.galtatia.R
import com.galtatia.analytics.FunnelAnalytics
import com.galtatia.carouselrecyclerview.Adapters.CarouselRecyclerViewAdapter
import com.galtatia.carouselrecyclerview.CarouselRecyclerView
import com.galtatia.carouselrecyclerview.Listeners.CarouselScrollListener
import com.galtatia.models.CctBanner
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.util.Constants
import com.galtatia.util.FontUtils
import com.galtatia.util.Util
import com.galtatia.viewmodels.CategoryStripBannerViewModel

import java.lang.ref.WeakReference

/**
 * A categoryLayout equal to "grid-layout" selects the grid path, and any other string selects the
 * 3-tile path. sOutlet is public and mutable, so CategoryScrollListener can read it and
 * updateDataAndView can replace it.
 */
class CategoryFragment(var sOutlet: SOutlet?, private val categoryLayout: String) : Fragment(), CarouselScrollListener.BannerScrollListener, CarouselRecyclerViewAdapter.CarouselRecyclerViewClickHandler {

    /**
     * Holds the slots that receive categories, in assignment order. Each rebuild clears this list
     * together with the container's children, so slots are never registered twice.
     */
    private var viewCategories = ArrayList<View>()
    private lateinit var carouselIndicator : LinearLayout
    /**
     * The indicator dot currently marked as selected. It stays null until the first dot is
     * highlighted.
     */
    private var lastSelectedIndicator : ConstraintLayout? = null
    /**
     * Set only when the membership header is shown. Otherwise it stays null and no strip banner is
     * requested.
     */
    private var viewModel : CategoryStripBannerViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val mainCategoryView = inflater.inflate(R.layout.category_fragment, container, false)
        // Pull-to-refresh is switched off, but this layout is still handed to the carousel as its
        // view group in initializeBanners.
        mainCategoryView.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isEnabled = false
        handlePageHeader(mainCategoryView)
        initializeBanners(mainCategoryView)

        //setting categories data according to layout (grid layout or 3tile)
        if(categoryLayout=="grid-layout")
            inflateGridLayoutCategories(mainCategoryView)
        else
            inflate3tileCategories(mainCategoryView)

        return mainCategoryView
    }

    private fun handlePageHeader(mainCategoryView: View){
        val headerLayoutHolder = mainCategoryView.findViewById<ConstraintLayout>(R.id.category_header)
        // Only the "2-rect-tile-layout" membership layout shows the header. Any other value, or a
        // null outlet, hides it.
        when(sOutlet?.membership_layout){
            "2-rect-tile-layout" -> {
                // The view model is scoped to the activity, so other fragments of the same
                // activity get the same instance and its strip banner data.
                viewModel = ViewModelProvider(requireActivity()).get(CategoryStripBannerViewModel::class.java)
                sOutlet?.membership?.let { viewModel?.getStripBanners(it.id) }
                mainCategoryView.findViewById<TextView>(R.id.label).text = sOutlet?.membership?.label
                mainCategoryView.findViewById<TextView>(R.id.brand_tagLine).text = sOutlet?.membership?.brand_tagline
                val tagLine = sOutlet?.membership?.tagline
                // An empty or missing tagline hides both the code text and its offer icon, instead
                // of leaving a blank row.
                if(tagLine != null && tagLine.isNotEmpty()) {
                    mainCategoryView.findViewById<TextView>(R.id.text_code).text = tagLine
                }else{
                    mainCategoryView.findViewById<TextView>(R.id.text_code).visibility = View.GONE
                    mainCategoryView.findViewById<ImageView>(R.id.image_offer).visibility = View.GONE
                }
                mainCategoryView.findViewById<SimpleDraweeView>(R.id.brand_logo).setImageURI(sOutlet?.membership?.iconImage)
                val brandTagList = mainCategoryView.findViewById<ChipGroup>(R.id.brand_tag_list)
                sOutlet?.membership?.brand_tag_list?.forEach {
                    val chip = Chip(context)
                    chip.text = it
                    brandTagList.addView(chip)
                }
                // The observer is bound to the view's lifecycle, so it stops receiving updates
                // once this view is destroyed. A null banner hides the strip drawee.
                viewModel?.getStripBannerLiveData()?.observe(viewLifecycleOwner, { strip_banner ->
                    if(strip_banner != null){
                        val stripBannerDraweeView = mainCategoryView.findViewById<SimpleDraweeView>(R.id.category_strip_banner_drawee_view)
                        stripBannerDraweeView.visibility = View.VISIBLE
                        displayStripBanner(strip_banner, mainCategoryView.findViewById(R.id.category_strip_banner_drawee_view))
                    }else{
                        mainCategoryView.findViewById<SimpleDraweeView>(R.id.category_strip_banner_drawee_view).visibility = View.GONE
                    }
                })
            }
            else ->{
                headerLayoutHolder.visibility = View.GONE
            }
        }
    }

    private fun displayStripBanner(strip_banner: CctBanner, stripBannerDraweeView: SimpleDraweeView) {
        val deviceDPI = Util.getDeviceDPI(requireContext())
        // The URL is built from the device density bucket and the banner id, so each device loads
        // the variant for its screen density.
        val baseBannerURl = "https://assets.cdn.example/horizontal-rectangle/" + deviceDPI + "/banner/" + strip_banner.id
        stripBannerDraweeView.setImageURI(baseBannerURl)
    }

    private fun inflate3tileCategories(mainCategoryView: View){
        val categoryView = mainCategoryView.findViewById<LinearLayout>(R.id.categories_3tile)
        categoryView.visibility = View.VISIBLE

        // Clearing both the slot list and the container lets updateDataAndView rebuild the rows
        // without duplicating them.
        if(viewCategories.size > 0) {
            viewCategories.clear()
            categoryView.removeAllViews()
        }

        // Each entry of layouts is a row type. Type 5 inflates the two-slot row and contributes
        // slots 2 and 3. Any other type inflates the layout_6 row: a type above 4 contributes only
        // slot 1, while a type of 4 or below contributes slots 1, 2 and 3. For layouts [4, 5, 6],
        // the slot list grows to 3, then 5, then 6 entries.
        sOutlet?.layouts?.let {layouts->
            for (inflatedLayout in layouts) {
                val view: View
                if (inflatedLayout != 5) {
                    view = layoutInflater.inflate(R.layout.list_item_category_layout_6, null)

                    //setting all the dimensions of views
                    view.findViewById<RelativeLayout>(R.id.relative_selector_1).layoutParams.height = Util.getImageLayoutHeight(2f,150)
                    view.findViewById<RelativeLayout>(R.id.relative_selector_1).clipToOutline = true
                    if (inflatedLayout > 4) viewCategories.add(view.findViewById(R.id.relative_selector_1))
                } else {
                    view = layoutInflater.inflate(R.layout.list_item_category_layout_5, null)

                    view.findViewById<RelativeLayout>(R.id.relative_selector_2).layoutParams.height = Util.getImageLayoutHeight(2f,150)
                    view.findViewById<RelativeLayout>(R.id.relative_selector_3).layoutParams.height = Util.getImageLayoutHeight(2f,150)
                    view.findViewById<RelativeLayout>(R.id.relative_selector_2).clipToOutline = true
                    view.findViewById<RelativeLayout>(R.id.relative_selector_3).clipToOutline = true
                    viewCategories.add(view.findViewById(R.id.relative_selector_2))
                    viewCategories.add(view.findViewById(R.id.relative_selector_3))
                }

                // Rows of type 4 or below were inflated from layout_6 above, but they still expose
                // three slots, which are all clipped and registered here.
                if (inflatedLayout <= 4) {
                    view.findViewById<RelativeLayout>(R.id.relative_selector_1).clipToOutline = true
                    view.findViewById<RelativeLayout>(R.id.relative_selector_2).clipToOutline = true
                    view.findViewById<RelativeLayout>(R.id.relative_selector_3).clipToOutline = true
                    viewCategories.add( view.findViewById(R.id.relative_selector_1))
                    viewCategories.add( view.findViewById(R.id.relative_selector_2))
                    viewCategories.add( view.findViewById(R.id.relative_selector_3))
                }
                categoryView.addView(view)
            }
        }

        //Setting category data on inflated layouts
        set3tileCategoryData()
    }

    private fun inflateGridLayoutCategories(mainCategoryView: View){
        val screenWindowWidth = Constants.SCREEN_WIDTH_OF_WINDOW
        // Width of one grid cell: the window width, adjusted by two Util conversions, divided
        // among three columns.
        val componentWidth = (screenWindowWidth + Util.px2dp(requireActivity(),30) - Util.dp2px(requireActivity(),20)) / 3

        val categoryView = mainCategoryView.findViewById<GridLayout>(R.id.categories_gridLayout)
        categoryView.visibility = View.VISIBLE

        if(viewCategories.size > 0) {
            viewCategories.clear()
            categoryView.removeAllViews()
        }

        categoryView.columnCount = 3
        val inflatedCategories = sOutlet?.categories
        // The row count is the category count divided by three and rounded up, so 7 categories
        // give ceil(2.33) = 3 rows. A null category list gives 0 rows.
        categoryView.rowCount = Math.ceil((inflatedCategories?.size?.div(3.0f) ?: 0f).toDouble()).toInt()
        inflatedCategories?.let {categories->
            for ((index, category) in categories.withIndex()) {
                val view = layoutInflater.inflate(R.layout.circular_category_item, null)
                // Each cell is 1.3 times as tall as it is wide; for example, a 300 px cell becomes
                // 390 px tall.
                val layoutHeight = (componentWidth * 1.3).toInt()
                view.layoutParams = ConstraintLayout.LayoutParams(componentWidth,layoutHeight)
                val draweeView = view.findViewById<SimpleDraweeView>(R.id.image)
                // Progressive rendering lets the image appear while it downloads. Passing the old
                // controller lets Fresco reuse it instead of building a fresh one.
                val draweeBuilder = Fresco.newDraweeControllerBuilder()
                val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(category.image)).apply {
                    setProgressiveRenderingEnabled(true)
                }
                draweeBuilder.setImageRequest(request.build())
                draweeBuilder.setOldController(draweeView.controller)
                draweeView.controller = draweeBuilder.build()
                // The click passes the category's position in the list, not an id from the data,
                // under the key "categoryId". It then logs the tap with the category label.
                view.setOnClickListener {
                    val navigator = activity as CategoryNavigatorActivity
                    val bundle = Bundle()
                    bundle.putInt("categoryId", index)
                    navigator.initializeCategoryData(bundle)
                    mainCategoryView.context?.let { logAnalytics(it,category.label) }
                }
                viewCategories.add( view);
                categoryView.addView(view)
            }
        }
    }

    private fun initializeBanners(rootView: View){
        val inflatedBanners = sOutlet?.banners
        // With no banners, or an empty list, the carousel and indicator are left untouched and
        // carouselIndicator stays uninitialised. The scroll listener that reads carouselIndicator
        // is only registered further down.
        if( inflatedBanners == null || inflatedBanners.size <= 0 )
            return
        val carouselRecyclerView = rootView.findViewById<CarouselRecyclerView>(R.id.carousel_recycler_view)
        carouselIndicator = rootView.findViewById(R.id.carousel_indicator)
        carouselIndicator.visibility = View.VISIBLE
        carouselRecyclerView.visibility = View.VISIBLE
        carouselRecyclerView.layoutParams.height = Util.getImageLayoutHeight(2.089f,200)
        val bannerImageList: MutableList<String> = java.util.ArrayList()
        if (sOutlet?.banners != null) {
            sOutlet?.banners?.forEach {
                // Only banner images matching Android's web URL pattern go to the carousel, so the
                // dot count matches the images actually shown.
                if (Patterns.WEB_URL.matcher(it.image).matches()) {
                    bannerImageList.add(it.image)
                }
            }
        }
        addIndicatorViews(bannerImageList.size)

        // The carousel loops without end and advances every 4000 ms on its own, reporting each new
        // position to onBannerScrolled.
        val builder = CarouselRecyclerView.Builder(bannerImageList)
            .setIsInfinite(true)
            .setWidth(Constants.SCREEN_WIDTH_OF_WINDOW)
            .setChangeInterval(4000L)
            .setBannerScrollListener(this)
            .setAutoScroll(true)
            .setViewGroup(rootView.findViewById(R.id.swipe_refresh))

        carouselRecyclerView.config(builder)
    }

    private fun addIndicatorViews(length:Int) {
        // Old dots are removed first, so a rebuild from updateDataAndView does not stack new dots
        // onto old ones. The first dot is then highlighted.
        carouselIndicator.removeAllViews()
        for (i in 0 until length) {
            val view: View = layoutInflater.inflate(R.layout.carousel_indicator_item, null)
            carouselIndicator.addView(view)
        }
        if(carouselIndicator.childCount > 0){
            updateIndicators(carouselIndicator.getChildAt(0) as ConstraintLayout)
        }
    }

    /**
     * Logs a click on the carousel banner at the given position, but only when the fragment has a
     * view and an outlet.
     */
    override fun bannerClickedPosition(position: Int) {
        val context: Context? = view?.context
        context?.let {
            sOutlet?.let { it1 ->
                FunnelAnalytics().eventBannerClickAnalytics(WeakReference(it),
                    FirebaseAnalytics.getInstance(it),
                    it1.brand_name, position, "leaderboard banner",
                    "Brand category page"
                )
            }
        }
    }

    override fun onBannerScrolled(scollPosition: Int) {
        // In an infinite carousel the positions keep growing, so the remainder maps them back onto
        // the dots. For example, position 7 with 3 dots selects dot 1.
        val currentIndex: Int = scollPosition % carouselIndicator.childCount
        val view: View? = carouselIndicator.getChildAt(currentIndex)
        updateIndicators(view as? ConstraintLayout)
    }

    /**
     * Sends two events per category tap. The first is a custom click event through Util, with
     * position -1. The second is a category-to-menu funnel event carrying the outlet's default
     * flag and brand name, and it is skipped when there is no outlet.
     */
    internal fun logAnalytics(context: Context, label: String) {
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val customClickEvent = Constants.CUSTOM_CLICK_EVENT
        val firebaseEventLeaderboardClickTitle = context.getString(R.string.title_landing_screen)
        val firebaseEventCategoryTitle = context.getString(R.string.title_category)
        val firebaseEventCategoryImage = context.getString(R.string.category_image)

        Util.customClickEventsAnalytics(
            mFirebaseAnalytics,
            customClickEvent,
            firebaseEventLeaderboardClickTitle,
            firebaseEventCategoryTitle,
            label,
            firebaseEventCategoryImage,
            sOutlet?.brand_name,
            -1,
            WeakReference(context)
        )

        val funnelAnalytics = FunnelAnalytics()
        sOutlet?.let { it ->
            funnelAnalytics.eventCategoryTileToMenu(
                WeakReference(context),
                FirebaseAnalytics.getInstance(context),
                label,
                it.isDflt,
                it.brand_name, "", 0
            )
        }
    }

    /**
     * Pairs the i-th category with the i-th slot in viewCategories. Categories beyond the slot
     * count are dropped, and slots without a category keep whatever visibility they already had.
     */
    private fun set3tileCategoryData() {
        val inflatedCategories = sOutlet?.categories
        inflatedCategories?.let {categories->
            for ((viewIndex, category) in categories.withIndex()) {
                if (viewIndex >= viewCategories.size) {
                    break
                }

                val currView: View = viewCategories.get(viewIndex)
                currView.visibility = View.VISIBLE
                val relativeLayout = currView as RelativeLayout
                relativeLayout.tag = viewIndex
                // Within a slot, TextView children get the bold custom font, and SimpleDraweeView
                // children get the ripple, placeholder, image and click handling. Other child
                // types are left alone.
                for (i in 0 until relativeLayout.childCount) {
                    val linearLayout = relativeLayout.getChildAt(i)
                    if (linearLayout is TextView) {
                        FontUtils.setCustomFont(requireActivity(), linearLayout, "Bold")
                    } else if (linearLayout is SimpleDraweeView) {
                        val draweeView = linearLayout as SimpleDraweeView
                        val activity: Activity? = activity

                        //ripple
                        val hierarchy = GenericDraweeHierarchyBuilder(activity?.resources)
                        val mRipple: Drawable? = activity?.getDrawable(R.drawable.ripple)
                        hierarchy.setOverlay(mRipple)
                        draweeView.hierarchy = hierarchy.build()
                        (draweeView.hierarchy as GenericDraweeHierarchy).setPlaceholderImage(R.drawable.dummy_product_image);
                        linearLayout.setOnTouchListener { v, event ->
                            mRipple?.setHotspot(event.x, event.y)
                            false
                        }
                        val imageUrl = category.image
                        imageUrl?.let {
                            val imageRequest: ImageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(it)).setProgressiveRenderingEnabled(true).apply{
                                setProgressiveRenderingEnabled(true)
                            }.build()
                            val draweeBuilder = Fresco.newDraweeControllerBuilder()
                            draweeBuilder.setImageRequest(imageRequest)
                            draweeBuilder.setOldController(draweeView.controller)
                            draweeView.controller = draweeBuilder.build()
                        }

                        // Only saleable categories get a click handler; other categories show
                        // their image but do nothing when tapped. The list position is sent as
                        // "categoryId", matching the grid path.
                        if(category.isSaleable){
                            linearLayout.setOnClickListener {
                                val activity: CategoryNavigatorActivity? = getActivity() as? CategoryNavigatorActivity
                                activity?.let{
                                    val bundle = Bundle()
                                    bundle.putInt("categoryId", viewIndex)
                                    it.initializeCategoryData(bundle)
                                }
                                linearLayout.context?.let { logAnalytics(it,category.label) }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun updateIndicators(view:ConstraintLayout?) {
        // Hides the previous dot's selection mark before showing the new one, so at most one dot
        // is marked at a time. Passing null only clears the old mark.
        lastSelectedIndicator?.findViewById<View>(R.id.selected_indicator)?.visibility = View.INVISIBLE
        lastSelectedIndicator = view
        lastSelectedIndicator?.findViewById<View>(R.id.selected_indicator)?.visibility = View.VISIBLE
    }

    /**
     * Replaces the outlet and rebuilds the banners and categories on the current view. The
     * membership header is not rebuilt, and nothing happens before onCreateView has produced a
     * view.
     */
    fun updateDataAndView(outlet: SOutlet?){
        sOutlet=outlet;
        view?.rootView?.let {
            initializeBanners(it)
            if(categoryLayout=="grid-layout")
                inflateGridLayoutCategories(it)
            else
                inflate3tileCategories(it)
        }
    }
}
