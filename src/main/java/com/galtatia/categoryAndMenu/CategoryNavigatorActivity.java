/*
 * Hosts a brand's menu screen. The outlet catalogue comes from an intent extra, from a saved
 * outlet, or from the catalogue view model. A menu, category, search or membership fragment is
 * then placed in one container, and the toolbar and filter bar are adjusted to suit whichever
 * fragment is on top. Cart LiveData from CartViewModel drives the continue-to-cart bar and a
 * free-sampling engine, which on each cart price change adds the free products the cart has
 * earned, removes those it no longer earns, and shows a strip with the amount still missing or a
 * congratulation dialog. Chosen food-filter tags are kept as a comma-separated string in the
 * PREF_FILTER_ACTIVE_TAG setting, shared by the veg toggle, the filter window and MenuFragment.
 * Views must be bound by init() before any outlet loading path runs, because those paths and the
 * cart observer write into them.
 */
package com.galtatia.categoryAndMenu;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fr.async.AsyncTask;
import com.fr.settings.AppSettings;
import com.fr.settings.SharedPrefs;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.galtatia.R;
import com.galtatia.ViewModelFactory;
import com.galtatia.adapters.MenuListAdapter;
import com.galtatia.adapters.PassModelRecyclerAdapter;
import com.galtatia.adapters.RecommendationAdapter;
import com.galtatia.analytics.BranchAnalyticsEvents;
import com.galtatia.analytics.CleverTapAnalyticsEvents;
import com.galtatia.analytics.FabricAnalytics;
import com.galtatia.analytics.FacebookAnalytics;
import com.galtatia.analytics.FirebaseAnalyticsEvents;
import com.galtatia.analytics.GoogleAnalytics;
import com.galtatia.analytics.SingularAnalyticsEvents;
import com.galtatia.cart.CartViewModel;
import com.galtatia.categoryAndMenu.search.MenuSearchFragment;
import com.galtatia.data.LocalDataSource;
import com.galtatia.eatclubMembership.EatClubMembershipFragment;
import com.galtatia.models.FilterTag;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.outlet.Membership;
import com.galtatia.models.outlet.SamplingDetails;
import com.galtatia.models.outlet.SamplingItem;
import com.galtatia.models.outlet.SubscriptionPrices;
import com.galtatia.models.outletStructured.SCategory;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.models.outletStructured.SProductCustomization;
import com.galtatia.models.outletStructured.SProductCustomizationType;
import com.galtatia.models.outletStructured.SProductSize;
import com.galtatia.models.pass.Pass;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.passviewpager.DiscreteScrollView;
import com.galtatia.passviewpager.transform.Pivot;
import com.galtatia.passviewpager.transform.ScaleTransformer;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.util.CollapseAnimation;
import com.galtatia.util.Constants;
import com.galtatia.util.CustomTextView;
import com.galtatia.util.ExpandAnimation;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.OutletUtils;
import com.galtatia.util.Util;
import com.galtatia.viewModelFactories.FavouriteViewModelFactory;
import com.galtatia.viewmodels.AccountsViewModel;
import com.galtatia.viewmodels.CategoryDataViewModel;
import com.galtatia.viewmodels.FavouritesViewModel;
import com.galtatia.views.MaxHeightRecyclerView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Click handling, network task callbacks, recommendation and pass carousel callbacks, and menu
 * list navigation are all implemented here. The adapters and tasks call straight back into this
 * activity, which owns the cart, filter and sampling state they change.
 */
public class CategoryNavigatorActivity extends Hilt_CategoryNavigatorActivity implements View.OnClickListener, OkHttpTaskListener, RecommendationAdapter.RecommendationListener, PassModelRecyclerAdapter.PassModelListener, MenuListAdapter.MenuNavigation {
    public static final String RECOMMENDATION_ANALYTICS_TITLE = "Recommendation";
    public static final String OUTLET = "outlet";
    public static final String BRAND_ID = "brandId";
    public static final String CATEGORY_ID = "categoryId";
    public static boolean isFavouriteStored = true;
    private static final String TAG = LogUtils.makeLogTag(CategoryNavigatorActivity.class);
    /**
     * Request code compared in noAvailableInternetConnection; when the failed request used it, the
     * message is only logged.
     */
    private static final int ASYNC_CREATE_CART = 1001;
    /*Views*/
    private Toolbar toolbar;
    private TextView text_title;
    private LinearLayout button_back;
    private RelativeLayout relative_cart;
    private ImageView image_toolbar_fav;
    private LinearLayout continue_cart;
    private LinearLayout button_checkout;
    private DiscreteScrollView itemPicker;
    private RelativeLayout relative_pass_view;
    private TextView text_feedback_title;
    private RelativeLayout relative_progress;
    private TextView text_item_count;
    private TextView text_cart_price;
    private LinearLayout linear_cart_pass_layout;
    private TextView text_cart_pass_name;
    private Toast toast;
    private FavouritesViewModel favViewModel;
    private TextView text_type_of_food;
    private ChipGroup chipGroup_filters;
    private ChipGroup chipGroup_veg_nonVeg;
    Button button_apply;
    private TextView text_veg_filter;
    private LinearLayout layout_filter_veg;
    private LinearLayout layout_search;
    private ConstraintLayout layoutFreebieStrip;
    private CustomTextView textFreebieStrip;
    private ConstraintLayout layoutMenuFilter;
    private FrameLayout menuWindow;
    private TextView menuButton;
    private ImageView menuIcon;
    private View menuWindowBg;
    private MaxHeightRecyclerView menuList;
    private FrameLayout filterWindow;
    private TextView filterButton;
    private ImageView filterIcon;
    private View filterWindowBg;
    private TextView clearFilter;
    Button button_cancel_filter;

    /**
     * Receives the FilterTag paired with each checked chip whenever updateFoodFilters runs, looked
     * up by the chip's index in filterTags.
     */
    private final ArrayList<FilterTag> checkedTags = new ArrayList<>();
    /**
     * Chips are created from filterTags in the same order, so index i of chips matches index i of
     * filterTags. updateFoodFilters depends on that pairing to map a checked chip back to its tag.
     * The same Chip objects are moved between the two chip groups rather than rebuilt.
     */
    private final ArrayList<Chip> chips = new ArrayList<>();

    private ArrayList<FilterTag> filterTags;
    private RelativeLayout relative_recommendation;
    /**
     * Height the recommendation panel had when collapse() last ran, used as the target of
     * expand(). It stays 0 until a collapse has happened.
     */
    private int height = 0;
    private final String ACTION_ADD = "Add";
    private List<SProduct> recommendedProducts;
    private RecommendationAdapter recommendationAdapter;
    public String previousScreen = Constants.PREVIOUS_SCREEN;
    /**
     * True while the recommendation panel is shown. Cleared at the end of the collapse animation
     * and set at the end of the expand animation.
     */
    private boolean isRecommendedVisible = true;
    private String categoryLayout;
    private String productCardLayout;
    private boolean isAnimating = false;
    private MenuListAdapter menuListAdapter;
    /**
     * Keeps a second outlet refresh thread from starting while one is running. It is set before
     * the thread starts and afterwards takes the value OutletUtils.updateOutletData returns.
     */
    private boolean checkUpdateOutletData = false;
    /**
     * Mirrors whether "Veg" is among the active tags. It is flipped by the veg toggle and
     * recomputed from the checked chips in updateFoodFilters.
     */
    private boolean vegFilterApplied = false;
    /**
     * Read from the "isForPrimaryBrand" extra. When true the outlet is loaded from the saved
     * outlet and the skeleton screen is skipped; when false it is fetched through the catalogue
     * view model.
     */
    private boolean isForPrimaryBrand = false;
    private CategoryDataViewModel catalogViewModel;
    private SOutlet outlet;
    private int categoryId;
    private String brandName;
    private int brandId;
    /**
     * Cart total after subtracting the marked price of free items. It is the value compared with
     * sampling minimum cart amounts and shown in the continue-to-cart bar.
     */
    private int cartPrice = 0;
    private Fragment fragment;
    private Bundle args;
    private boolean isUserLogin;
    private CartViewModel cartViewModel;
    private AccountsViewModel accountsViewModel;
    /**
     * Sampling items added to the cart during the current strip evaluation, keyed by product id.
     * The map is cleared at the start of each setBottomFreebieSamplingStrip pass, filled by
     * onSamplingAdded, trimmed by onRemoveSampling, and read by setupDataForSamplingPopup to build
     * the dialog.
     */
    private HashMap<Integer, SamplingItem> appliedSamplingProductMap = new HashMap<>();

    /**
     * Registered for ACTION_NOTIFY_CART in onCreate and unregistered in onDestroy.
     */
    private final BroadcastReceiver NotifyCartRecommendationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Reacts to ACTION_AUTO_REFRESH by refreshing the current outlet on a background thread
     * through OutletUtils.updateOutletData.
     */
    private final BroadcastReceiver OutletRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!checkUpdateOutletData) {
                checkUpdateOutletData = true;
                // The refresh runs off the main thread. When the thread ends, its result is
                // written back into the guard flag, so a true result keeps later broadcasts from
                // starting another refresh.
                new Thread(() -> checkUpdateOutletData = OutletUtils.updateOutletData(CategoryNavigatorActivity.this, outlet)).start();
            }
        }
    };

    /**
     * The view model is scoped to the given activity, so every caller passing the same activity
     * shares one CategoryDataViewModel. The factory comes from the ViewModelFactory singleton,
     * built with the application.
     */
    public static CategoryDataViewModel obtainViewModel(FragmentActivity activity) {
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        return new ViewModelProvider(activity, factory).get(CategoryDataViewModel.class);
    }

    /**
     * Because super is not called, no view or fragment state goes into outState, and a recreated
     * activity rebuilds its screen through init().
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // saving instance state is intentionally disabled
    }

    /**
     * The fragment factory is installed before super.onCreate because the fragment manager may
     * recreate fragments during that call, and those must be built through the custom factory.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setting custom factory
        getSupportFragmentManager().setFragmentFactory(new CategoryFragmentFactory(outlet, categoryLayout));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_navigator1);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Favourites are keyed by the brand id extra, with 15 used when the extra is missing. The
        // observer switches the toolbar icon between empty and filled whenever the favourite count
        // changes. The null check covers a delivery before initializeViews has bound the icon.
        favViewModel = new ViewModelProvider(this, FavouriteViewModelFactory.getInstance(getApplication(), getIntent().getIntExtra(BRAND_ID, 15))).get(FavouritesViewModel.class);
        favViewModel.getFavourites().observe(this, products -> {
            if (image_toolbar_fav != null) {
                if (favViewModel.getFavCount() == 0)
                    image_toolbar_fav.setImageResource(R.drawable.ic_favourite_empty);
                else
                    image_toolbar_fav.setImageResource(R.drawable.ic_favourite_non_empty);
            }

        });
        cartViewModel = new ViewModelProvider(this).get(CartViewModel.class);
        catalogViewModel = obtainViewModel(CategoryNavigatorActivity.this);
        accountsViewModel = new ViewModelProvider(this).get(AccountsViewModel.class);
        // Both local receivers registered in this method are unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(NotifyCartRecommendationReceiver, new IntentFilter("ACTION_NOTIFY_CART"));
        // Active filter tags are reset to an empty string on every creation, so tags chosen on an
        // earlier visit to this screen do not carry over.
        AppSettings.setValue(CategoryNavigatorActivity.this, "PREF_FILTER_ACTIVE_TAG", "");
        // init() must run before calculateFavourite and attachCartObservers, because both use
        // views that init() binds, and the cart price observer also reads the outlet.
        init();
        calculateFavourite();
        attachCartObservers();
        LocalBroadcastManager.getInstance(this).registerReceiver(OutletRefreshReceiver, new IntentFilter("ACTION_AUTO_REFRESH"));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Fonts are applied here, after onCreate has bound the views through init().
        super.onPostCreate(savedInstanceState);
        FontUtils.setCustomFont(this, text_feedback_title, "Bold");
        FontUtils.setCustomFont(this, text_veg_filter, "Bold");
        FontUtils.setCustomFont(this, text_item_count, "Regular");
        FontUtils.setCustomFont(this, text_cart_price, "Regular");
        FontUtils.setCustomFont(this, text_cart_pass_name, "Bold");
    }

    /**
     * Returns true when the cart is empty or not yet loaded. Otherwise it returns false as soon as
     * any cart product has a different brand id; for example, a cart with brands 3 and 7 gives
     * false for brand 3.
     */
    private boolean isSamplingItemofSameBrand(int productBrandId) {
        List<SProduct> cartItemsList = cartViewModel.getCartItemsLiveData().getValue();
        if (cartItemsList != null && cartItemsList.size() > 0) {
            for (SProduct cartSProduct : cartItemsList) {
                if (cartSProduct.getBrand_id() != productBrandId)
                    return false;
            }
        }
        return true;
    }

    /**
     * The price observer is the one that updates the screen. It recomputes the visible item count
     * and net price, re-evaluates free sampling items, and refreshes the continue-to-cart bar.
     */
    private void attachCartObservers() {
        cartViewModel.getCartItemsLiveData().observe(this, prodList -> {
        });
        cartViewModel.getCartItemCount().observe(this, count -> {
        });
        cartViewModel.getCartPrice().observe(this, cartPrice -> {
            int cartItemCount = 0;
            // Free items are excluded from the count. For example, 5 cart items of which 1 is free
            // display "4 Items". A count of 0 or less leaves the previous text unchanged.
            if (cartViewModel.getCartItemCount().getValue() != null)
                cartItemCount = cartViewModel.getCartItemCount().getValue() - getFreeItemsCount();
            if (cartItemCount == 1)
                text_item_count.setText(String.format(Locale.getDefault(), "%d Item", cartItemCount));
            else if (cartItemCount > 1)
                text_item_count.setText(String.format(Locale.getDefault(), "%d Items", cartItemCount));
            // The net price subtracts the marked price of free items. For example, 350 minus 50
            // gives 300, and that value is stored and passed on to the sampling and cart bar
            // updates.
            this.cartPrice = cartPrice - getFreeItemsPrice();
            setBottomFreebieSamplingStrip(this.cartPrice);
            updateValuesInContinueCart(this.cartPrice, cartItemCount);
        });
        accountsViewModel.getIsNewCustomerLiveData().observe(this, isNewCustomer -> {
        });
        accountsViewModel.getLastOrderDaysLiveData().observe(this, lastOrderDays -> {
        });
    }

    /**
     * Handles one minimum-cart-value tier. When the net cart price reaches the tier, each item
     * that passes checkConditionsForSamplingItem, exists in the outlet's sampling map, is not
     * already in the cart, and matches the brand of every cart item is added for free. When the
     * price is below the tier, the tier's strip is shown instead.
     */
    private void addRemoveSamplingItems(int cartprice, List<SamplingItem> samplingItemList, int min_cart_amount) {
        if (cartprice >= min_cart_amount) {
            for (SamplingItem samplingItem : samplingItemList) {
                if (checkConditionsForSamplingItem(samplingItem)) {
                    SProduct sProduct = outlet.getSamplingProductMap().get(samplingItem.getProduct_id());
                    if (sProduct != null) {
                        // null => not added in cart
                        if (lookupByProductId(samplingItem.getProduct_id()) == null && isSamplingItemofSameBrand(sProduct.getBrand_id()))
                            onSamplingAdded(sProduct, samplingItem);
                    }
                }
            }
        } else {
            // showBottomStrip also takes any of this tier's sampling products back out of the
            // cart, because they are no longer earned.
            showBottomStrip(cartprice, samplingItemList, min_cart_amount);
        }
    }

    /**
     * Scans the current cart list and returns the first product with the given id. It returns null
     * when the id is absent or the cart LiveData has no value yet.
     */
    private SProduct lookupByProductId(int productId) {
        List<SProduct> prodList = cartViewModel.getCartItemsLiveData().getValue();
        if (prodList != null) {
            for (SProduct product : prodList) {
                if (product.getId() == productId)
                    return product;
            }
        }
        return null;
    }

    /**
     * Builds the congratulation dialog from the sampling items added in this evaluation pass.
     * Items that were already in the cart are not in the map, so they do not trigger the dialog
     * again.
     */
    private void setupDataForSamplingPopup() {
        SamplingDetails samplingDetails = outlet.getSampling_details();
        List<String> sampleLabelList = new ArrayList<>();
        int poppup_total_saving = 0;
        List<String> imagesList = new ArrayList<>();
        for (Map.Entry<Integer, SamplingItem> entry : appliedSamplingProductMap.entrySet()) {
            SProduct samplingProduct = outlet.getSamplingProductMap().get(entry.getValue().getProduct_id());
            if (samplingProduct != null) {
                imagesList.add(samplingProduct.getImage());
                sampleLabelList.add(entry.getValue().getLabel());
                // Each product's saving is the marked price of its first size with a positive
                // marked price. For example, two products at 40 and 60 give a total saving of 100.
                for (SProductSize productSizes : samplingProduct.getProductSizes()) {
                    if (productSizes.getPrices().getMarked_price() > 0) {
                        poppup_total_saving += productSizes.getPrices().getMarked_price();
                        break;
                    }
                }
            }
        }
        // The strip is hidden and the dialog shown only when at least one sampling item was newly
        // added.
        if (appliedSamplingProductMap.size() > 0) {
            layoutFreebieStrip.setVisibility(View.GONE);
            showSamplingPopup(samplingDetails.getPopup_header(), samplingDetails.getPopup_body(), samplingDetails.getPopup_footer()
                    , poppup_total_saving, sampleLabelList, imagesList);
        }
    }

    // show popup
    private void showSamplingPopup(String popupHeader, String popupBody, String popupFooter, int total_price, List<String> samplingProducts, List<String> imageUrlList) {
        // Fills the congratulation layout with header, body, footer and product images, then shows
        // it as an AlertDialog. The body replaces {{combination_of_labels}} with the product
        // labels, and the footer replaces {{xxx}} with the total saving.
        LayoutInflater inflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup viewGroup = null;
        // Inflate the Layout
        View viewDailog = inflater.inflate(R.layout.layout_freebie_congratulations, viewGroup);
        TextView text_sampling_header = Util.genericView(viewDailog, R.id.sampling_header);
        TextView text_sampling_body = Util.genericView(viewDailog, R.id.sampling_body);
        TextView text_sampling_total_saving = Util.genericView(viewDailog, R.id.sampling_total_saving_text);
        LinearLayout layout_sampling_images = Util.genericView(viewDailog, R.id.sampling_images_layout);
        LottieAnimationView animation_sampling = Util.genericView(viewDailog, R.id.sampling_animation);
        animation_sampling.playAnimation();

        if (layout_sampling_images.getChildCount() > 0)
            layout_sampling_images.removeAllViews();
        // image list 1, show that image single
        if (imageUrlList.size() == 1) {
            // A single image is shown on its own, without the count badge.
            View imageView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sampling_popup_image_layout, null);
            ImageView image_sampling = Util.genericView(imageView, R.id.sampling_image);
            TextView text_image_number = Util.genericView(imageView, R.id.text_image_number);
            text_image_number.setVisibility(View.GONE);
            RequestCreator mPicasso = Picasso.get().load(imageUrlList.get(0));
            mPicasso.placeholder(R.drawable.dummy_product_image);
            mPicasso.into(image_sampling);
            layout_sampling_images.addView(imageView);
        } else {
            // With several images, each one after the first gets a negative left margin of 80 so
            // that the images overlap. At most three images are added.
            for (int i = 0; i < imageUrlList.size(); i++) {
                View imageView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sampling_popup_image_layout, null);
                ImageView image_sampling = Util.genericView(imageView, R.id.sampling_image);
                TextView text_image_number = Util.genericView(imageView, R.id.text_image_number);
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(-80, 0, 0, 0);
                if (i > 0)
                    imageView.setLayoutParams(params);
                RequestCreator mPicasso = Picasso.get().load(imageUrlList.get(i));
                mPicasso.placeholder(R.drawable.dummy_product_image);
                mPicasso.into(image_sampling);
                // The third image carries a "+n" badge for the images not shown. For example, 5
                // images give "+" plus (5 - 1 - 2), which is "+2", and the loop stops there.
                if (i == 2 && imageUrlList.size() > 3) {
                    text_image_number.setText("+" + (imageUrlList.size() - 1 - i));
                    text_image_number.setVisibility(View.VISIBLE);
                    image_sampling.setForeground(getResources().getDrawable(R.drawable.sampling_foreground));
                    layout_sampling_images.addView(imageView);
                    break; // break from for loop
                } else {
                    if (imageView.getParent() != null)
                        ((ViewGroup) imageView.getParent()).removeView(imageView);
                    text_image_number.setVisibility(View.GONE);
                    layout_sampling_images.addView(imageView);
                }
            }
        }
        text_sampling_header.setText(popupHeader);
        // When the label list is empty, the body text is not set, and the layout's own text stays
        // in place.
        if (samplingProducts.size() > 1) {
            if (popupBody.contains("{{"))
                popupBody = popupBody.replace("{{combination_of_labels}}", generateCommaSeparatedListOfProducts(samplingProducts));
            text_sampling_body.setText(popupBody);
        } else if (samplingProducts.size() == 1) {
            if (popupBody.contains("{{"))
                popupBody = popupBody.replace("{{combination_of_labels}}", samplingProducts.get(0));
            text_sampling_body.setText(popupBody);
        }
        if (popupFooter.contains("{{"))
            popupFooter = popupFooter.replace("{{xxx}}", String.valueOf(total_price));
        text_sampling_total_saving.setText(popupFooter);
        // The dialog is skipped when the activity is finishing, since its window may already be
        // gone.
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(CategoryNavigatorActivity.this);
            AlertDialog dialog = builder.create();
            // Set the layout for the dialog
            dialog.setView(viewDailog);
            dialog.show();
            // The footer is looked up after the dialog is shown and dismisses the dialog when
            // tapped.
            View sampling_footer = Util.genericView(viewDailog, R.id.sampling_footer);
            sampling_footer.setOnClickListener(v -> {
                if (dialog.isShowing())
                    dialog.dismiss();
            });
        }
    }

    /**
     * Joins labels with commas and uses " and " before the last one. For example, ["A","B","C"]
     * gives "A, B and C" and ["A","B"] gives "A and B". A list of one label or none gives an empty
     * string, which is why callers handle the single-label case themselves.
     */
    private String generateCommaSeparatedListOfProducts(List<String> samplingProducts) {
        StringBuilder items = new StringBuilder();
        if (samplingProducts.size() > 1) {
            for (int i = 0; i < samplingProducts.size() - 1; i++) {
                if (i == samplingProducts.size() - 2) {
                    items.append(samplingProducts.get(i));
                    items.append(" and ");
                } else {
                    items.append(samplingProducts.get(i));
                    items.append(", ");
                }
            }
            items.append(samplingProducts.get(samplingProducts.size() - 1));
        }
        return items.toString();
    }

    /**
     * Decides whether a sampling item's customer conditions hold. Missing LiveData values count as
     * not a new customer and 0 days since the last order.
     */
    private boolean checkConditionsForBottomStrip(SamplingItem samplingItem) {
        boolean isNewCustomer = false;
        if (accountsViewModel.getIsNewCustomerLiveData().getValue() != null)
            isNewCustomer = accountsViewModel.getIsNewCustomerLiveData().getValue();

        int lastOrderDays = 0;
        if (accountsViewModel.getLastOrderDaysLiveData().getValue() != null)
            lastOrderDays = accountsViewModel.getLastOrderDaysLiveData().getValue();

        boolean result = false;
        //not sold out
        boolean notSoldOut = !isSamplingSoldOut(samplingItem.getProduct_id());
        // With "AND", each condition applies only when the item sets it. new_customer requires a
        // new customer, a positive last_order_days requires at least that many days since the last
        // order, and sign_in requires a login. Any item must also be in stock and present in the
        // outlet's sampling map.
        if (samplingItem.getOperator().equals("AND")) {
            boolean first = !samplingItem.isNew_customer() || isNewCustomer;
            boolean second = samplingItem.getLast_order_days() <= 0 || lastOrderDays >= samplingItem.getLast_order_days();
            boolean third = !samplingItem.isSign_in() || Util.isUserLoggedIn(this);
            result = first && second && third && notSoldOut && doesSamplingItemExist(samplingItem.getProduct_id());
        } else {
            // With any other operator, at least one of the new-customer and last-order conditions
            // must be set and met. For example, an item with new_customer false and
            // last_order_days 0 never passes. The sign-in, stock and existence rules apply as with
            // "AND".
            boolean first = samplingItem.isNew_customer() && isNewCustomer;
            boolean second = samplingItem.getLast_order_days() > 0 && lastOrderDays >= samplingItem.getLast_order_days();
            boolean third = !samplingItem.isSign_in() || Util.isUserLoggedIn(this);
            result = (first || second) && third && notSoldOut && doesSamplingItemExist(samplingItem.getProduct_id());
        }
        return result;
    }

    private Boolean checkConditionsForSamplingItem(SamplingItem samplingItem) {
        // cart_has_item is a string holding a product size id. Empty or "0" means no cart
        // requirement, so the flag starts true. Otherwise it becomes true only when a cart product
        // has a size with that id. Integer.parseInt throws NumberFormatException on non-numeric
        // text.
        boolean cart_has_item = samplingItem.getCart_has_item().isEmpty() || Integer.parseInt(samplingItem.getCart_has_item()) == 0;
        if (!cart_has_item) {
            //cart item
            List<SProduct> prodList = cartViewModel.getCartItemsLiveData().getValue();
            if (prodList != null) {
                for (SProduct product : prodList) {
                    for (SProductSize size : product.getProductSizes()) {
                        if (size.getId() == Integer.parseInt(samplingItem.getCart_has_item())) {
                            cart_has_item = true;
                            break;
                        }
                    }
                }
            }

        }
        // "AND" requires both the cart condition and the customer conditions. Any other operator
        // accepts either one, so an item with no cart requirement passes at once.
        if (samplingItem.getOperator().equals("AND"))
            return cart_has_item && checkConditionsForBottomStrip(samplingItem);
        else
            return cart_has_item || checkConditionsForBottomStrip(samplingItem);
    }

    /**
     * Runs when the net cart price is below a tier's minimum. It removes that tier's sampling
     * products from the cart and fills the freebie strip. {{xxx}} becomes the amount still
     * missing; for example, a minimum of 499 with a cart of 420 shows 79.
     */
    private void showBottomStrip(int cartprice, List<SamplingItem> samplingItemList, int min_cart_amount) {
        // A tier with several items removes any of them found in the cart. It then collects the
        // items that still pass the customer conditions, so the strip can list them.
        if (samplingItemList.size() > 1) {
            List<String> list_labels = new ArrayList<>();
            List<SamplingItem> list_all_labels = new ArrayList<>();
            for (SamplingItem samplingItem : samplingItemList) {
                if (lookupByProductId(samplingItem.getProduct_id()) != null)
                    onRemoveSampling(Objects.requireNonNull(lookupByProductId(samplingItem.getProduct_id())), samplingItem);
                if (checkConditionsForBottomStrip(samplingItem)) {
                    list_labels.add(samplingItem.getLabel());
                    list_all_labels.add(samplingItem);
                }
            }
            // check if label count is more than one. otherwise simply display the single item text
            if (list_labels.size() > 1) {
                // With two or more eligible items, the outlet's multi-item text is used, and
                // {{product_labels}} becomes a joined list such as "Chips and Juice".
                String multi_item_strip_text = outlet.getSampling_details().getMulti_item_strip_text();
                if (multi_item_strip_text.contains("{{xxx}}")) {
                    int differenceRequired_to_freebies = min_cart_amount - cartprice;
                    multi_item_strip_text = multi_item_strip_text.replace("{{xxx}}", String.valueOf(differenceRequired_to_freebies));
                }
                // replace '{{product_labels}}' with list of labels separated by , and the last one joined with "and"
                if (multi_item_strip_text.contains("{{product_labels}}")) {
                    String labels = generateCommaSeparatedListOfProducts(list_labels);
                    multi_item_strip_text = multi_item_strip_text.replace("{{product_labels}}", labels);
                }
                textFreebieStrip.setText(multi_item_strip_text);
                layoutFreebieStrip.setVisibility(View.VISIBLE);

            } else if (list_labels.size() == 1) {
                // With exactly one eligible item, that item's own strip text is used. With none,
                // the strip stays hidden.
                String text = list_all_labels.get(0).getStrip_text();
                if (text.contains("{{xxx}}")) {
                    int differenceRequired_to_freebies = min_cart_amount - cartprice;
                    text = text.replace("{{xxx}}", String.valueOf(differenceRequired_to_freebies));
                }
                textFreebieStrip.setText(text);
                layoutFreebieStrip.setVisibility(View.VISIBLE);
            }
        } else {
            // A tier with one item deletes it by comparable id straight through the cart view
            // model. The strip is then shown only if the item still passes the customer
            // conditions.
            SProduct samplingProduct = lookupByProductId(samplingItemList.get(0).getProduct_id());
            if (samplingProduct != null)
                cartViewModel.deleteProductVariant(samplingProduct.getComparableIds(), -1);
            if (checkConditionsForBottomStrip(samplingItemList.get(0))) {
                String text = samplingItemList.get(0).getStrip_text();
                if (text.contains("{{")) {
                    int differenceRequired_to_freebies = min_cart_amount - cartprice;
                    text = text.replace("{{xxx}}", String.valueOf(differenceRequired_to_freebies));
                }
                textFreebieStrip.setText(text);
                layoutFreebieStrip.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Re-evaluates free sampling for the given net cart price. Work is done only when the outlet
     * has sampling products and sampling items. Each pass starts from an empty applied map and a
     * hidden strip, and the steps below show the strip or the dialog again as needed.
     */
    private void setBottomFreebieSamplingStrip(Integer price) {
        if (outlet != null && outlet.getSamplingProductMap() != null && outlet.getSamplingProductMap().size() > 0) {
            if (outlet.getSampling_details() != null && outlet.getSampling_details().getItems() != null && outlet.getSampling_details().getItems().size() > 0) {
                appliedSamplingProductMap.clear();
                // initially hide
                layoutFreebieStrip.setVisibility(View.GONE);
                SortedMap<Integer, List<SamplingItem>> sampleDataMapSortedByMOV = setSamplingMapSortedByMov();
                // previousMoq is 0 before the first tier, so the comparison below is skipped for
                // the lowest tier.
                int previousMoq = 0;
                boolean lower_price_present = false;
                // Tiers are visited from lowest to highest minimum. Trace with tiers 199, 399 and
                // 599 and a price of 250. Tier 199 is met, so its items are added. Tier 399 is not
                // met, so its strip shows 149. At tier 599 the price is below the previous tier
                // 399, so the flag is set and tier 599 and every tier above it are skipped. The
                // strip therefore describes the nearest tier not yet reached.
                for (Map.Entry<Integer, List<SamplingItem>> entry : sampleDataMapSortedByMOV.entrySet()) {
                    int current_moq = entry.getKey();
                    if (previousMoq != 0) {//don't evaluate till second loop comes
                        if (price < previousMoq && previousMoq < current_moq)
                            lower_price_present = true;
                    }
                    if (!lower_price_present)
                        addRemoveSamplingItems(price, sampleDataMapSortedByMOV.get(current_moq), current_moq);
                    previousMoq = current_moq;
                }
                // A second sweep over all sampling items removes any whose minimum exceeds the
                // price. This also catches items that were left out of the tier map because they
                // fail the customer conditions.
                for (SamplingItem samplingItem : outlet.getSampling_details().getItems()) {
                    if (price < samplingItem.getMin_cart_amount()) {
                        SProduct samplingProduct = lookupByProductId(samplingItem.getProduct_id());
                        if (samplingProduct != null)
                            onRemoveSampling(samplingProduct, samplingItem);
                    }
                }
                // The dialog is built last, after all additions and removals of this pass are
                // recorded in the applied map.
                setupDataForSamplingPopup();
            }
        }
    }

    //MOV - minimum order value
    private SortedMap<Integer, List<SamplingItem>> setSamplingMapSortedByMov() {
        // Groups the sampling items that pass the customer conditions by their minimum cart
        // amount. The TreeMap keeps the keys in ascending order, which the tier loop depends on.
        SortedMap<Integer, List<SamplingItem>> sampleDataMapSortedByMOV = new TreeMap<>();
        for (SamplingItem sampling_item : outlet.getSampling_details().getItems()) {
            if (checkConditionsForBottomStrip(sampling_item)) {
                if (sampleDataMapSortedByMOV.containsKey(sampling_item.getMin_cart_amount())) {
                    List<SamplingItem> samplingItemList = sampleDataMapSortedByMOV.get(sampling_item.getMin_cart_amount());
                    samplingItemList.add(sampling_item);
                    sampleDataMapSortedByMOV.put(sampling_item.getMin_cart_amount(), samplingItemList);
                } else {
                    sampleDataMapSortedByMOV.put(sampling_item.getMin_cart_amount(), new ArrayList<>(Arrays.asList(sampling_item)));
                }
            }
        }
        return sampleDataMapSortedByMOV;
    }


    /**
     * Sets the favourite icon once from the current count. The favourites observer in onCreate
     * keeps it in sync afterwards.
     */
    private void calculateFavourite() {
        LogUtils.verbose(TAG, "Favourite: " + favViewModel.getFavCount());
        if (favViewModel.getFavCount() == 0)
            image_toolbar_fav.setImageResource(R.drawable.ic_favourite_empty);
        else {
            image_toolbar_fav.setImageResource(R.drawable.ic_favourite_non_empty);
        }
    }

    /**
     * Re-runs init(), which re-reads the extras, rebinds the views and reloads the outlet. It then
     * collapses the recommendation panel when filter tags are active, or expands it for a
     * logged-in user when no category was requested.
     */
    @Override
    public void defaultConfigurations() {
        init();
        if (!AppSettings.getValue(CategoryNavigatorActivity.this, "PREF_FILTER_ACTIVE_TAG", "").equalsIgnoreCase("")) {
            if (isRecommendedVisible)
                collapse();
        } else {
            if (isUserLogin && categoryId == 0) //expand recommendation view only when no category was requested
                expand();
        }
    }

    private void init() {
        // A missing brand id extra falls back to 15, and a missing category id falls back to 0.
        brandId = getIntent().getIntExtra(BRAND_ID, 15);
        isForPrimaryBrand = getIntent().getBooleanExtra("isForPrimaryBrand", false);
        categoryId = getIntent().getIntExtra(CATEGORY_ID, 0);
        // args carries the category id to the fragments. initializeCategoryData may add the outlet
        // to it later.
        args = new Bundle();
        args.putInt(CATEGORY_ID, categoryId);
        initializeViews();
        setEventForViews();
        // Views are bound and their listeners attached before this point, because the calls below
        // read those fields.
        if (!isForPrimaryBrand)
            showSkeletonScreen(R.layout.skeleton_home_fragment, findViewById(R.id.relative_container));
        relative_cart.setVisibility(View.GONE);
        menuWindow.setVisibility(View.GONE);
        closeFilterWindow();
        isUserLogin = Util.isUserLoggedIn(this);
        // An outlet passed as a parcelable extra is used directly. Without one, or when it
        // unparcels to null, GetOutletDetails loads it asynchronously.
        if (getIntent().hasExtra(OUTLET)) {
            outlet = Objects.requireNonNull(getIntent().getExtras()).getParcelable(OUTLET);
            if (outlet != null) {
                initializeCategoryData(args);
                setBottomFreebieSamplingStrip(cartPrice);
            } else
                new GetOutletDetails().execute(args);
        } else {
            new GetOutletDetails().execute(args);
        }
    }

    /**
     * Clears the skeleton and progress views so that the screen does not stay in a loading state
     * after a failed request.
     */
    @Override
    public void noAvailableInternetConnection(String message, int requestFor) {
        hideSkeletonScreen();
        relative_progress.setVisibility(View.GONE);
        if (requestFor == ASYNC_CREATE_CART)
            LogUtils.verbose(TAG, message);
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    public void setAnimating(boolean animating) {
        isAnimating = animating;
    }

    public boolean isRecommendedVisible() {
        return isRecommendedVisible;
    }

    public void setRecommendedVisible(boolean recommendedVisible) {
        isRecommendedVisible = recommendedVisible;
    }

    public void setRelative_recommendation(RelativeLayout relative_recommendation) {
        this.relative_recommendation = relative_recommendation;
    }

    public void setRecommendedProducts(List<SProduct> recommendedProducts) {
        this.recommendedProducts = recommendedProducts;
    }

    public void setRecommendationAdapter(RecommendationAdapter recommendationAdapter) {
        this.recommendationAdapter = recommendationAdapter;
    }

    /**
     * Saves the panel's current height for expand(), then animates the height to 0 over 300 ms
     * with a linear interpolator. When the animation ends, the panel is marked hidden and
     * isAnimating is cleared.
     */
    private void collapse() {
        if (relative_recommendation != null) {
            height = relative_recommendation.getHeight();
            LogUtils.verbose(TAG, "height  collapse" + height);
            CollapseAnimation collapseAnimation = new CollapseAnimation(relative_recommendation,
                    relative_recommendation.getHeight(), 0);
            collapseAnimation.setDuration(300);
            collapseAnimation.setInterpolator(new LinearInterpolator());
            collapseAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isRecommendedVisible = false;
                    isAnimating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            relative_recommendation.startAnimation(collapseAnimation);
        }
    }

    /**
     * Animates from the current height back to the height saved by collapse(), so before any
     * collapse the target is 0. When the animation ends, the panel is marked visible, isAnimating
     * is cleared 500 ms later, and the recommendation cards are rebound.
     */
    private void expand() {
        if (relative_recommendation != null) {
            LogUtils.verbose(TAG, "height" + " expand" + height);
            ExpandAnimation collapseAnimation = new ExpandAnimation(relative_recommendation,
                    relative_recommendation.getHeight(), height);
            collapseAnimation.setDuration(300);
            collapseAnimation.setInterpolator(new LinearInterpolator());
            collapseAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isRecommendedVisible = true;
                    new Handler().postDelayed(() -> isAnimating = false, 500);
                    if (recommendationAdapter != null)
                        recommendationAdapter.notifyDataSetChanged();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            relative_recommendation.startAnimation(collapseAnimation);
        }
    }

    public void hideRecommendation() {
        collapse();
    }

    public void showRecommendation() {
        expand();
    }

    @Override
    public void initializeViews() {
        //title
        setUpToolBar();
        // The title view is looked up inside the toolbar, so setUpToolBar must run first to assign
        // the toolbar.
        text_title = Util.genericView(toolbar, com.galtatia.mealfulwraps.R.id.text_title);
        button_back = Util.genericView(toolbar, R.id.button_back);
        relative_cart = Util.genericView(toolbar, R.id.relative_cart);
        image_toolbar_fav = Util.genericView(toolbar, R.id.image_toolbar_favourite);
        continue_cart = Util.genericView(this, R.id.continue_to_cart);
        button_checkout = Util.genericView(this, R.id.btn_checkout);
        itemPicker = Util.genericView(this, R.id.item_picker);
        relative_pass_view = Util.genericView(this, R.id.relative_pass_view);
        text_feedback_title = Util.genericView(this, R.id.text_feedback_title);
        relative_progress = Util.genericView(this, R.id.relative_progress);
        text_item_count = Util.genericView(this, R.id.text_item_count);
        text_cart_price = Util.genericView(this, R.id.text_cart_price);
        linear_cart_pass_layout = Util.genericView(this, R.id.linear_cart_pass_layout);
        text_cart_pass_name = Util.genericView(this, R.id.text_cart_pass_name);
        text_type_of_food = Util.genericView(this, R.id.text_type_of_food);
        // Widens the back button's touch area through Util.setTouchDeligate, using the given
        // padding values around the button.
        Util.setTouchDeligate(button_back, button_back.getRootView(), 30, 50, 20, 10);
        // The favourite icon starts empty until the favourites data has been read.
        image_toolbar_fav.setImageResource(R.drawable.ic_favourite_empty);
        layoutFreebieStrip = Util.genericView(this, R.id.layout_bottom_freebie_strip);
        textFreebieStrip = Util.genericView(layoutFreebieStrip, R.id.text_sampling_bottom_strip);

        chipGroup_filters = Util.genericView(this, R.id.chip_group_deactivated_tags);
        chipGroup_veg_nonVeg = Util.genericView(this, R.id.chipgroup_veg_nonveg);
        button_apply = Util.genericView(this, R.id.button_apply_filters);
        text_veg_filter = Util.genericView(this, R.id.button_veg_filter);
        layout_filter_veg = Util.genericView(this, R.id.layout_filter_veg);
        layout_search = Util.genericView(this, R.id.layout_search);
        layoutMenuFilter = Util.genericView(this, R.id.layout_menu_filter);
        menuWindow = Util.genericView(this, R.id.layout_menu_window);
        menuButton = Util.genericView(layoutMenuFilter, R.id.menu_label);
        menuIcon = Util.genericView(layoutMenuFilter, R.id.menu_image);
        menuWindowBg = Util.genericView(this, R.id.menu_bg);
        menuList = Util.genericView(menuWindow, R.id.menu_list_recycler_view);
        filterWindow = Util.genericView(this, R.id.layout_filter_window);
        filterButton = Util.genericView(layoutMenuFilter, R.id.filter_label);
        filterIcon = Util.genericView(layoutMenuFilter, R.id.filter_image);
        filterWindowBg = Util.genericView(filterWindow, R.id.filter_bg);
        button_cancel_filter = Util.genericView(this, R.id.button_cancel_filter);
        clearFilter = Util.genericView(this, R.id.clear_filters);
    }

    /**
     * Every listed view reports to onClick, which dispatches on the view id.
     */
    @Override
    public void setEventForViews() {
        button_back.setOnClickListener(this);
        layout_filter_veg.setOnClickListener(this);
        layout_search.setOnClickListener(this);
        button_apply.setOnClickListener(this);
        image_toolbar_fav.setOnClickListener(this);
        button_checkout.setOnClickListener(this);
        relative_pass_view.setOnClickListener(this);

        menuButton.setOnClickListener(this);
        menuIcon.setOnClickListener(this);
        menuWindowBg.setOnClickListener(this);
        filterIcon.setOnClickListener(this);
        filterWindowBg.setOnClickListener(this);
        clearFilter.setOnClickListener(this);
        button_cancel_filter.setOnClickListener(this);
    }

    private void setUpToolBar() {
        toolbar = Util.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        // requireNonNull throws when no support action bar was set, which would mean the toolbar
        // was not installed.
        Objects.requireNonNull(getSupportActionBar()).setElevation(8.0F);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Fills the screen once an outlet is available. It shows the category skeleton, places a
     * MenuFragment for the requested category, builds the filter tags, moves sold-out products
     * below the available ones, and creates the side menu list.
     */
    public void initializeCategoryData(Bundle args) {
        // setup fragment and list for the recycler view
        if (isForPrimaryBrand || !"square-image-layout".equals(productCardLayout))
            args.putParcelable(OUTLET, outlet);
        // The outlet is put into args unless the product card layout is "square-image-layout" for
        // a non-primary brand. The arguments are then stored for inflateFragmentContainer.
        this.args = args;
        relative_progress.setVisibility(View.GONE);
        // The progress view is hidden before this check, so a null outlet still leaves a screen
        // without a spinner.
        if (outlet == null)
            return;
        showSkeletonScreen(R.layout.skeleton_category_navigator, findViewById(R.id.relative_container));
        inflateFragmentContainer(new MenuFragment(outlet, args.getInt(CATEGORY_ID)));
        setFilterTagsList();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // Boolean.compare puts false before true, so available products come first.
        // Collections.sort is stable, so products keep their order within each group; for example,
        // [A sold out, B, C sold out, D] becomes [B, D, A, C].
        if (outlet.getCategories() != null) {
            for (SCategory category : outlet.getCategories()) {
                if (category.getProducts() != null)
                    Collections.sort(category.getProducts(), (o1, o2) -> Boolean.compare(o1.isSold_out(), o2.isSold_out()));
            }
        }
        // The menu list adapter is created only once. Later calls reuse it and only scroll to the
        // selected row.
        if (menuListAdapter == null) {
            menuListAdapter = new MenuListAdapter(outlet, categoryId, new WeakReference<>(this));
            menuList.setLayoutManager(linearLayoutManager);
            menuList.setAdapter(menuListAdapter);
        }
        menuList.scrollToPosition(menuListAdapter.getSelectedId());
        relative_progress.setVisibility(View.GONE);
    }

    /**
     * A null label clears the title. A label that equals the current title, ignoring case, is not
     * set again.
     */
    public void updateToolBarTitle(String labelTitle) {
        if (labelTitle == null)
            text_title.setText("");
        else {
            if (!labelTitle.equalsIgnoreCase(text_title.getText().toString()))
                text_title.setText(labelTitle);
        }
    }

    @Override
    public void onProductRemoveRequest(SProduct product, int position) {
        //remove product analytics
        GoogleAnalytics.eventCustomAddRemove(
                gaTracker,
                RECOMMENDATION_ANALYTICS_TITLE,
                "REMOVE-" + position,
                product.getLabel(),
                product.getProductSizes() != null && product.getProductSizes().size() > 0 ?
                        product.getProductSizes().get(0).getPrice() : 0);
        // The product is deleted from the cart by id. The toast text is read from
        // recommendedProducts at the same position, so that position must index the recommendation
        // list.
        cartViewModel.deleteProductById(product, -1);
        Toast.makeText(CategoryNavigatorActivity.this, recommendedProducts.get(position).getLabel() + " is removed", Toast.LENGTH_SHORT).show();

        recommendationAdapter.onProductIncrementDecrement(false, position);
        // Sets the PREF_SHOWMSG_CARTUPDATE setting to "true" after a cart change from this screen.
        // Every recommendation and pass cart change in this class writes it.
        AppSettings.setValue(CategoryNavigatorActivity.this, "PREF_SHOWMSG_CARTUPDATE", "true");
        fireBaseAnalytics(product, false, position);
    }


    /**
     * Reports a recommendation cart add or removal to Firebase and the other analytics wrappers.
     * Events are sent only while the product quantity is 0. onProductAdded calls it before raising
     * the quantity and onProductDecrement calls it after lowering it, so on those paths only the
     * first add and the removal of the last unit are reported.
     */
    private void fireBaseAnalytics(SProduct product, boolean initial, int position) {
        try {
            if (product.getQuantity() == 0) {
                String itemPrice = product.getPrice() + "";
                String itemVariant = "";
                int itemVarientId = 0;
                // The price starts as the product price and is replaced by the selected size's
                // price, label and id when a size is selected.
                for (int i = 0; i < product.getProductSizes().size(); i++) {
                    if (product.getProductSizes().get(i).isSelected()) {
                        itemVariant = product.getProductSizes().get(i).getLabel();
                        itemPrice = product.getProductSizes().get(i).getPrice() + "";
                        itemVarientId = product.getProductSizes().get(i).getId();
                        break;
                    }
                }
                // The category name is looked up by the product's category id in the outlet, and
                // stays empty when nothing matches.
                String itemCategory = "";
                if (outlet != null && outlet.getCategories() != null) {
                    for (int i = 0; i < outlet.getCategories().size(); i++) {
                        if (outlet.getCategories().get(i).getId() == product.getCategory_id()) {
                            itemCategory = outlet.getCategories().get(i).getName();
                            break;
                        }
                    }
                }
                if (initial) {
                    FirebaseAnalyticsEvents.eventAddedToCart(firebaseAnalytics, "1"
                            , product.getLabel()
                            , itemPrice
                            , itemCategory
                            , "" + product.getId()
                            , itemVariant
                            , "Recommendations"
                            , "Recommendation",
                            ACTION_ADD);

                    FabricAnalytics.eventAddProduct(product.getLabel(), "" + product.getId(), itemPrice, itemCategory);

                    FacebookAnalytics.eventAddedToCart(appEventsLogger,
                            "" + itemVarientId,
                            itemCategory,
                            1,
                            itemPrice,
                            product.getLabel());
                    //branch io
                    BranchAnalyticsEvents branchAnalyticsEvents = new BranchAnalyticsEvents();
                    branchAnalyticsEvents.eventAddedToCart(this, String.valueOf(product.getId()),
                            product.getLabel(),
                            itemVariant,
                            itemCategory,
                            Double.parseDouble(itemPrice),
                            (double) product.getQuantity(),
                            "Recommendations",
                            "Recommendation");

                    //singular
                    SingularAnalyticsEvents singularAnalyticsEvents = new SingularAnalyticsEvents();
                    singularAnalyticsEvents.eventAddedToCart(String.valueOf(product.getId()),
                            product.getLabel(),
                            itemVariant,
                            itemCategory,
                            Double.parseDouble(itemPrice),
                            (double) product.getQuantity(),
                            product.getBrand_name(),
                            "Recommendations");

                    // cleverTap
                    CleverTapAnalyticsEvents cleverTapAnalyticsEvents = new CleverTapAnalyticsEvents();
                    cleverTapAnalyticsEvents.eventAddedToCart(new WeakReference<>(this),
                            String.valueOf(product.getId()),
                            product.getLabel(),
                            itemVariant,
                            itemCategory,
                            Double.parseDouble(itemPrice),
                            (double) product.getQuantity(),
                            "Recommendations",
                            product.getBrand_name());
                } else {
                    // The removal branch reads quantity and label from recommendedProducts at the
                    // given position, so it needs a valid recommendation index.
                    FirebaseAnalyticsEvents.eventRemovedFromCart(firebaseAnalytics
                            , String.valueOf(recommendedProducts.get(position).getQuantity())
                            , recommendedProducts.get(position).getLabel()
                            , itemPrice
                            , itemCategory
                            , "" + product.getId()
                            , itemVariant
                            , "Recommendations"
                            , "Recommendation",
                            "Remove");

                    //branch io
                    BranchAnalyticsEvents branchAnalyticsEvents = new BranchAnalyticsEvents();
                    branchAnalyticsEvents.eventRemovedFromCart(this, String.valueOf(product.getId()),
                            product.getLabel(),
                            itemVariant,
                            itemCategory,
                            Double.parseDouble(itemPrice),
                            (double) product.getQuantity(),
                            "Recommendations",
                            "Recommendation");

                    //singular
                    SingularAnalyticsEvents singularAnalyticsEvents = new SingularAnalyticsEvents();
                    singularAnalyticsEvents.eventRemovedFromCart(String.valueOf(product.getId()),
                            product.getLabel(),
                            itemVariant,
                            itemCategory,
                            Double.parseDouble(itemPrice),
                            (double) product.getQuantity(),
                            product.getBrand_name(),
                            "Recommendations");

                    // cleverTap
                    CleverTapAnalyticsEvents cleverTapAnalyticsEvents = new CleverTapAnalyticsEvents();
                    cleverTapAnalyticsEvents.eventRemovedFromCart(new WeakReference<>(this),
                            String.valueOf(product.getId()),
                            product.getLabel(),
                            itemVariant,
                            itemCategory,
                            Double.parseDouble(itemPrice),
                            (double) product.getQuantity(),
                            "Recommendations",
                            product.getBrand_name());
                }
            }
        } catch (Exception e) {
            // Any failure, such as Double.parseDouble on a malformed price or a bad index, is
            // printed and swallowed, so analytics never stops the cart change.
            e.printStackTrace();
        }
    }

    @Override
    public void onProductIncrement(SProduct recommendedProduct, int position) {
        // Util.checkAllowedQuantity decides from the product quantity and the current cart whether
        // one more unit is allowed. When it says no, nothing is added or reported.
        boolean value = Util.checkAllowedQuantity(recommendedProduct.getQuantity(), this, cartViewModel.getCartItemsLiveData().getValue());
        if (!value)
            return;
        AppSettings.setValue(CategoryNavigatorActivity.this, "PREF_SHOWMSG_CARTUPDATE", "true");
        //add product analytics
        GoogleAnalytics.eventCustomAddRemove(
                gaTracker,
                RECOMMENDATION_ANALYTICS_TITLE,
                "ADD-" + position,
                recommendedProduct.getLabel(),
                recommendedProduct.getProductSizes() != null && recommendedProduct.getProductSizes().size() > 0 ?
                        recommendedProduct.getProductSizes().get(0).getPrice() : 0);
        onProductAdded(recommendedProduct, position);
    }

    @Override
    public void onProductDecrement(SProduct recommendedProduct, int position) {
        // A product with no units in the cart is ignored, so the quantity never drops below 0.
        if (recommendedProduct.getQuantity() <= 0)
            return;
        //remove product analytics
        GoogleAnalytics.eventCustomAddRemove(
                gaTracker,
                RECOMMENDATION_ANALYTICS_TITLE,
                "REMOVE-" + position,
                recommendedProduct.getLabel(),
                recommendedProduct.getProductSizes() != null && recommendedProduct.getProductSizes().size() > 0 ?
                        recommendedProduct.getProductSizes().get(0).getPrice() : 0);
        // The quantity is lowered before updateProduct so that the cart receives the new count.
        recommendedProduct.setQuantity(recommendedProduct.getQuantity() - 1);
        cartViewModel.updateProduct(recommendedProduct, -1);
        recommendationAdapter.onProductIncrementDecrement(false, position);
        AppSettings.setValue(CategoryNavigatorActivity.this, "PREF_SHOWMSG_CARTUPDATE", "true");
        fireBaseAnalytics(recommendedProduct, false, position);
    }

    public void onProductAdded(SProduct clickedProduct, int position) {
        // A product with more than one size, or a single size that has customization types and
        // passes Util.hasProductIntrinsic, opens the customization screen instead of being added
        // here.
        if ((clickedProduct.getProductSizes() != null && clickedProduct.getProductSizes().size() > 1)
                || (clickedProduct.getProductSizes() != null && clickedProduct.getProductSizes().size() == 1
                && clickedProduct.getProductSizes().get(0).getProductCustomizationTypes() != null
                && clickedProduct.getProductSizes().get(0).getProductCustomizationTypes().size() > 0
                && Util.hasProductIntrinsic(clickedProduct.getProductSizes().get(0))
        )) {
            // product needs customisation before it is added
            Navigator.activityProductCustomize(this, clickedProduct,
                    false, "Recommendation", "Recommendation");
        } else if (clickedProduct.getProductSizes() == null) {
            // A product without a size list cannot be put in the cart, so only an error toast is
            // shown.
            Toast.makeText(this, "Oops! Something is beyond our control!", Toast.LENGTH_LONG).show();
        } else {
            // On the direct-add path, when the first size fails Util.hasProductIntrinsic and has
            // customization types, every customization of each intrinsic type is preselected.
            if (!Util.hasProductIntrinsic(clickedProduct.getProductSizes().get(0)) && clickedProduct.getProductSizes().get(0).getProductCustomizationTypes() != null)
                for (SProductCustomizationType productCustomizationType : clickedProduct.getProductSizes().get(0).getProductCustomizationTypes())
                    if (productCustomizationType.isIntrinsic()) {
                        for (SProductCustomization productCustomization : productCustomizationType.getProductCustomizations()) {
                            productCustomization.setIsSelected(true);
                        }
                    }
            clickedProduct.getProductSizes().get(0).setIsSelected(true);
            Util.setComparableID(clickedProduct);
            // Analytics runs before the quantity increase, so a first add is reported while the
            // quantity is still 0.
            fireBaseAnalytics(clickedProduct, true, position);
            clickedProduct.setQuantity(clickedProduct.getQuantity() + 1);
            cartViewModel.updateProduct(clickedProduct, -1);
            recommendationAdapter.onProductIncrementDecrement(true, position);
            recommendationAdapter.notifyItemChanged(position);
            AppSettings.setValue(CategoryNavigatorActivity.this, "PREF_SHOWMSG_CARTUPDATE", "true");
        }
    }

    /**
     * Hides the pass carousel, then opens the pass screen for logged-in users or the pass FAQ
     * screen otherwise.
     */
    @Override
    public void onInfoClick() {
        relative_pass_view.setVisibility(View.GONE);
        if (isUserLogin)
            Navigator.passActivity(this);
        else
            Navigator.faqQuesActivity(this, Constants.FAQ_PASS_ID);
    }

    @Override
    public void onPassBuy(SProduct sProduct) {
        //clear previous pass
        // get pass in cart
        int passProductId = SharedPrefs.getPassId(this, "PREF_PASS_IN_CART_ID", 0);
        // Only one pass is kept in the cart at a time. The pass id stored in settings is removed
        // from the cart when the outlet's product map knows it.
        if (passProductId > 0) {
            if (outlet != null && outlet.getProductMap() != null && outlet.getProductMap().get(passProductId) != null)
                cartViewModel.deleteProductById(Objects.requireNonNull(outlet.getProductMap().get(passProductId)), -1);
        }
        // The new pass id is stored before the size check below.
        SharedPrefs.setPassId(this, "PREF_PASS_IN_CART_ID", sProduct.getId());

        // The first size is selected, the quantity is set to 1 and the cart is updated. The
        // "action_refresh_adapter" broadcast then lets other screens redraw.
        if (sProduct.getProductSizes().size() > 0) {
            if (sProduct.getProductSizes().size() > 0)
                sProduct.getProductSizes().get(0).setIsSelected(true);
            Util.setComparableID(sProduct);
            sProduct.setQuantity(1);
            cartViewModel.updateProduct(sProduct, -1);
            AppSettings.setValue(CategoryNavigatorActivity.this, "PREF_SHOWMSG_CARTUPDATE", "true");
            fireBaseAnalytics(sProduct, true, -1);
            relative_pass_view.setVisibility(View.GONE);
            LocalBroadcastManager.getInstance(CategoryNavigatorActivity.this).sendBroadcast(new Intent("action_refresh_adapter"));
        } else
            Util.intentCreateToast(this, toast, "Oops! Something is beyond our control!", Toast.LENGTH_LONG);
    }

    @Override
    public void onPassRemove(SProduct sProduct) {
        cartViewModel.deleteProductVariant(sProduct.getComparableIds(), -1);
        // After removal, the stored pass id falls back to the first purchased pass's product id,
        // or to 0 when no pass was purchased.
        List<Pass> purchasedPass = SharedPrefs.getPurchasedPassList(this, "PREF_PURCHASED_PASS", null);
        if (purchasedPass != null && purchasedPass.size() > 0)
            SharedPrefs.setPassId(this, "PREF_PASS_IN_CART_ID", purchasedPass.get(0).getProduct_id());
        else
            SharedPrefs.setPassId(this, "PREF_PASS_IN_CART_ID", 0);
        Util.intentCreateToast(this, toast, getString(R.string.msg_pass_removed, sProduct.getLabel()), Toast.LENGTH_SHORT);
        sProduct.setQuantity(0);
    }

    /**
     * Shows the pass carousel for a product. A pass is marked applicable when any size of the
     * product lists it among its subscription prices, and that price's description is copied onto
     * the pass. For example, a product whose size lists passes 11 and 12 marks those two and
     * clears the flag on all others.
     */
    public void loadAdapter(SProduct sProduct) {
        LogUtils.verbose(TAG, "onlOad adapter");
        if (sProduct != null) {
            // The flags are first reset on every pass, so marks from a product shown earlier do
            // not remain.
            List<SProduct> passProductList = new ArrayList<>(outlet.getPassProductMap().values());
            for (SProduct passProduct : passProductList) {
                passProduct.setCurrentPassApplicable(false);
            }
            for (SProductSize sProductSize : sProduct.getProductSizes()) {
                if (sProductSize.getPrices() != null)
                    for (SubscriptionPrices subscriptionPrice : sProductSize.getPrices().getSubscription_prices()) {
                        for (SProduct passProduct : passProductList) {
                            if (passProduct.getId() == subscriptionPrice.getProduct_id()) {
                                passProduct.setCurrentPassApplicable(true);
                                passProduct.setDescription(subscriptionPrice.getDescription());
                            }
                        }
                    }
            }

            if (passProductList.size() > 0) {
                relative_pass_view.setVisibility(View.VISIBLE);
                PassModelRecyclerAdapter mAdapter = new PassModelRecyclerAdapter(passProductList, CategoryNavigatorActivity.this, sProduct.getLabel());
                itemPicker.setAdapter(mAdapter);
                // The off-screen item count equals the number of passes, so every pass card stays
                // laid out. Cards scale between 0.8 and 1.0 around their centre as they move.
                itemPicker.setOffscreenItems(passProductList.size());
                itemPicker.scrollToPosition(0);
                itemPicker.setItemTransformer(new ScaleTransformer.Builder()
                        .setMaxScale(1.0f)
                        .setMinScale(0.8f)
                        .setPivotX(Pivot.X.CENTER)
                        .setPivotY(Pivot.Y.CENTER)
                        .build());
            }
        }
    }

    @Override
    public void onTaskComplete(OkHttpTask okHttpTask, String response, int requestCode, String url) {
        switch (requestCode) {
            // For request code 498, the auth token is refreshed on a background thread and the
            // same task is restarted with fresh headers.
            case 498:
                new Thread(() -> {
                    Util.getRefreshAuthToken(this);
                    okHttpTask.restartTask(Util.getHeaders(this));
                }).start();
                break;
            // For request code 2207, the response's meta object is parsed with Gson. When meta
            // reports no error, the nested balance under data is stored as text in the wallet
            // setting; otherwise "-999" is stored. Parse failures are printed and ignored. Other
            // request codes are not handled.
            case 2207:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    LogUtils.verbose(TAG, response);
                    Gson gson = new Gson();
                    Meta meta = gson.fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
                    if (meta != null && !meta.isError()) {
                        double walletBalance = jsonObject.getJSONObject("data").getJSONObject("WAL101").getDouble("balance");
                        LogUtils.verbose(TAG, "paytm balance:" + walletBalance);
                        CommonUtils.setValue(CategoryNavigatorActivity.this, "PREF_USER_PAYTM_WALLET_LINKED", String.valueOf(walletBalance));
                    } else {
                        CommonUtils.setValue(CategoryNavigatorActivity.this, "PREF_USER_PAYTM_WALLET_LINKED", "-999");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request code 4 re-runs the full setup through
        // defaultConfigurations.
        if (requestCode == 4 && resultCode == RESULT_OK)
            defaultConfigurations();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A filter window left open when the user moved to another screen is closed on return.
        closeFilterWindow();
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.title_menu));
    }

    /**
     * Shows the continue-to-cart bar only when both values are present, the outlet allows the cart
     * icon, the cart has items and the location is not the default one. When the net price is
     * below the minimum delivery charge, the shortfall is shown after the rupee string; for
     * example, a minimum of 150 and a price of 120 show 30.
     */
    public void updateValuesInContinueCart(Integer totalPrice, Integer totalQuantity) {
        if (totalPrice != null && totalQuantity != null) {
            if (OutletUtils.shouldShowCartIcon(outlet)) {
                if (totalQuantity > 0 && !Util.isDefaultLoc(this)) {
                    continue_cart.setVisibility(View.VISIBLE);
                    text_cart_price.setText(String.format(Locale.getDefault(), "%d", totalPrice));
                    // The minimum delivery charge is a string in the outlet, so Integer.parseInt
                    // throws NumberFormatException if it is not numeric.
                    int minimum_delivery_charge = Integer.parseInt(outlet.getDelivery_charges().getMinimum_delivery_charge());
                    if (totalPrice < minimum_delivery_charge) {
                        String price = this.getString(R.string.rupee).concat(String.valueOf(minimum_delivery_charge - totalPrice));
                        text_cart_pass_name.setText(price);
                        linear_cart_pass_layout.setVisibility(View.VISIBLE);
                    } else
                        linear_cart_pass_layout.setVisibility(View.GONE);
                } else
                    continue_cart.setVisibility(View.GONE);
            } else
                continue_cart.setVisibility(View.GONE);
        }
    }

    private Chip getChip(String text) {
        Chip chip = new Chip(this);
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        //custom background color
        if (text.equalsIgnoreCase("Veg")) {
            // "Veg" and "non-veg" chips (ignoring case) get white text on a solid colour. Other
            // tags get an outlined white chip.
            chip.setTextColor(getResources().getColor(R.color.white));
            chip.setChipBackgroundColorResource(R.color.google_green);
        } else if (text.equalsIgnoreCase("non-veg")) {
            chip.setTextColor(getResources().getColor(R.color.white));
            chip.setChipBackgroundColorResource(R.color.red_error);
        } else {
            //custom border and background color
            chip.setChipStrokeWidth(2);
            chip.setChipStrokeColorResource(R.color.filter_chip_color);
            chip.setChipBackgroundColorResource(R.color.app_white);
            chip.setTextColor(getResources().getColor(R.color.filter_chip_text_inactive));
        }
        //custom text
        chip.setCheckable(true);
        // Checkable chips can hold a checked state, which updateFoodFilters later reads.
        chip.setClickable(true);
        chip.setText(text);
        FontUtils.setCustomFont(this, chip, "Regular");
        return chip;
    }

    /**
     * Attaches a listener to every chip that restyles it when checked. Veg and non-veg chips swap
     * their background colour, and other chips switch stroke and text colour. Chips whose text
     * exactly matches a stored tag, case included, are then checked.
     */
    private void generateCheckChangedListeners(ArrayList<Chip> chips) {
        for (Chip chip : chips) {
            // Each call replaces any earlier listener on a chip, since a chip holds one
            // checked-change listener.
            chip.setOnCheckedChangeListener((compoundButton, b) -> {
                if (String.valueOf(chip.getText()).equalsIgnoreCase("veg") || String.valueOf(chip.getText()).equalsIgnoreCase("non-veg")) {
                    if (String.valueOf(chip.getText()).equalsIgnoreCase("veg")) {
                        if (b)
                            chip.setChipBackgroundColorResource(R.color.filter_veg_check_chip_color);
                        else
                            chip.setChipBackgroundColorResource(R.color.google_green);
                    } else if (String.valueOf(chip.getText()).equalsIgnoreCase("non-veg")) {
                        if (b)
                            chip.setChipBackgroundColorResource(R.color.filter_non_veg_check_chip_color);
                        else
                            chip.setChipBackgroundColorResource(R.color.red_error);
                    }
                } else {
                    chip.setChipBackgroundColorResource(R.color.app_white);
                    chip.setChipStrokeWidth(2);
                    if (b) {
                        chip.setChipStrokeColorResource(R.color.sliding_drawer_selected);
                        chip.setTextColor(getResources().getColor(R.color.sliding_drawer_selected));
                    } else {
                        chip.setChipStrokeColorResource(R.color.filter_chip_color);
                        chip.setTextColor(getResources().getColor(R.color.filter_chip_text_inactive));
                    }
                }
            });
        }
        // Setting a chip checked fires the listener attached just above, so restored chips also
        // get the checked style.
        String activeTags = AppSettings.getValue(this, "PREF_FILTER_ACTIVE_TAG", "");
        if (!activeTags.isEmpty()) {
            String[] tags = activeTags.split(",");
            for (int i = 0; i < chips.size(); i++) {
                Chip holder = chips.get(i);
                for (String tag : tags) {
                    if (String.valueOf(holder.getText()).equals(tag)) {
                        holder.setChecked(true);
                    }
                }
            }
        }
    }

    private void setVegNoVegFilterVisibility() {
        /*veg & nonveg*/
        if (chipGroup_veg_nonVeg.getChildCount() == 0) {
            // The food-type heading and its group are hidden when there is no veg or non-veg chip.
            text_type_of_food.setVisibility(View.GONE);
            chipGroup_veg_nonVeg.setVisibility(View.GONE);
        } else {
            text_type_of_food.setVisibility(View.VISIBLE);
            chipGroup_veg_nonVeg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Re-syncs the chips with the stored tags each time the filter window opens. Every chip is
     * unchecked, then checked again if its text matches a stored tag exactly, so choices not yet
     * applied are discarded.
     */
    private void selectCheckedFilters() {
        String activeTags = AppSettings.getValue(this, "PREF_FILTER_ACTIVE_TAG", "");
        // Both groups are emptied first because the same Chip objects are added again below, and a
        // view can have only one parent at a time.
        chipGroup_filters.removeAllViews();
        chipGroup_veg_nonVeg.removeAllViews();
        String[] tags = activeTags.split(",");


        for (Chip chip : chips)
            chip.setChecked(false);
        /*iterating generated chips*/
        for (Chip chip : chips) {
            /*Sync Selected filter */
            for (String tag : tags)
                if (String.valueOf(chip.getText()).equals(tag))
                    chip.setChecked(true);
            /*Populated Filter layers programmatically*/
            if (String.valueOf(chip.getText()).equalsIgnoreCase("veg") || String.valueOf(chip.getText()).equalsIgnoreCase("non-veg"))
                chipGroup_veg_nonVeg.addView(chip);
            else
                chipGroup_filters.addView(chip);
        }

        setVegNoVegFilterVisibility();
    }

    /**
     * Rebuilds chips from filterTags, placing "veg" and "non-veg" (ignoring case) in the food-type
     * group and all other tags in the general group.
     */
    private void generateChipsFromFilterTags() {
        chips.clear();
        chipGroup_filters.removeAllViews();
        chipGroup_veg_nonVeg.removeAllViews();

        if (filterTags != null)
            for (int i = 0; i < filterTags.size(); i++) {
                FilterTag filterTag = filterTags.get(i);
                Chip chip = getChip(filterTag.getName());
                chips.add(chip);
                if (filterTag.getName().equalsIgnoreCase("veg") || filterTag.getName().equalsIgnoreCase("non-veg"))
                    chipGroup_veg_nonVeg.addView(chip);
                else
                    chipGroup_filters.addView(chip);
                generateCheckChangedListeners(chips);
            }

        setVegNoVegFilterVisibility();

    }

    /**
     * Hides the filter window only when it is visible.
     */
    private void closeFilterWindow() {
        if (filterWindow.getVisibility() == View.VISIBLE) {
            filterWindow.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the adapter lets the menu list release the adapter, which holds the outlet.
        // Both local receivers are unregistered so that no broadcast reaches the destroyed
        // activity.
        menuList.setAdapter(null);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(NotifyCartRecommendationReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(OutletRefreshReceiver);
    }

    /**
     * Collects one FilterTag per distinct product tag. Duplicates are compared in lower case and
     * the first spelling is kept; for example, "Veg", "veg" and "Spicy" give Veg and Spicy. The
     * order follows the iteration of the outlet's product map.
     */
    private void setFilterTagsList() {
        filterTags = new ArrayList<>();
        Set<String> hashTagsSet = new HashSet<>();
        FilterTag filterTag;
        try {
            for (SProduct sProduct : outlet.getProductMap().values()) {
                for (String tag : sProduct.getTags()) {
                    filterTag = new FilterTag();
                    filterTag.setName(tag);
                    filterTag.setType("deactive");
                    if (hashTagsSet.add(tag.toLowerCase())) {
                        filterTags.add(filterTag);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing product map or tag list, shows a toast, logs the
            // outlet to Crashlytics and leaves the screen through onBackPressed.
            Util.intentCreateToast(this, toast, "Oops. Something went wrong!", Toast.LENGTH_SHORT);
            FirebaseCrashlytics.getInstance().log("E/TAG :: Outlet object, " + outlet + " " + TAG);
            onBackPressed();
        }
    }

    /**
     * Swaps the given fragment into the container and records it as the current fragment. Nothing
     * happens without an outlet.
     */
    private void inflateFragmentContainer(Fragment localFragment) {
        try {
            if (outlet != null) {
                fragment = localFragment;
                // For a CategoryFragment, the toolbar and bars are adjusted before the
                // transaction, because the fragment list does not contain the new fragment yet.
                if (localFragment instanceof CategoryFragment)
                    setUpActivityOnFragmentChange(localFragment);

                FragmentTransaction tx = getSupportFragmentManager().beginTransaction();

                // Arguments are attached under the same layout rule used in
                // initializeCategoryData, so both places agree on when the outlet travels in args.
                if (isForPrimaryBrand || !"square-image-layout".equals(productCardLayout))
                    localFragment.setArguments(args);
                tx.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right);
                tx.replace(R.id.fragment_tabs, localFragment);
                // The first fragment is not added to the back stack, so pressing back from it
                // finishes the activity. Later fragments are added so that back returns to the
                // previous one.
                if (getSupportFragmentManager().getFragments().size() != 0) {
                    tx.addToBackStack(null);
                }
                tx.commit();
                // The skeleton is hidden 64 ms after the commit, once the transaction has had a
                // chance to run.
                new Handler().postDelayed(this::hideSkeletonScreen, 64);
            }
        } catch (Exception e) {
            // Exceptions from the transaction are logged to Crashlytics and swallowed.
            FirebaseCrashlytics.getInstance().log("E/TAG :: Pressed home button at this screen : || " + e.getMessage());
        }
    }

    /**
     * Adjusts the toolbar, title, search and filter bars, and the continue-to-cart bar to the
     * fragment on top. A null argument means the last fragment in the manager's list is used, and
     * it becomes the current fragment.
     */
    public void setUpActivityOnFragmentChange(Fragment localFragment) {
        if (getSupportFragmentManager().getFragments().size() > 0) {
            if (localFragment == null) {
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                localFragment = fragments.get(fragments.size() - 1);
                fragment = localFragment;
            }
            // A category fragment shows the brand title and hides the filters. The menu fragment
            // shows the "Menu" title with search and filters. Search and membership fragments hide
            // the toolbar, the filter bar and the cart bar.
            if (localFragment instanceof CategoryFragment) {
                toolbar.setVisibility(View.VISIBLE);
                updateToolBarTitle(brandName);
                layout_filter_veg.setVisibility(View.GONE);
                layoutMenuFilter.setVisibility(View.GONE);
                continue_cart.setVisibility(View.GONE);
            } else if (localFragment instanceof MenuFragment) {
                toolbar.setVisibility(View.VISIBLE);
                updateToolBarTitle("Menu");
                layout_search.setVisibility(View.VISIBLE);
                layout_filter_veg.setVisibility(View.VISIBLE);
                layoutMenuFilter.setVisibility(View.VISIBLE);
            } else if (localFragment instanceof MenuSearchFragment) {
                toolbar.setVisibility(View.GONE);
                layoutMenuFilter.setVisibility(View.GONE);
                continue_cart.setVisibility(View.GONE);
            } else if (localFragment instanceof EatClubMembershipFragment) {
                toolbar.setVisibility(View.GONE);
                layoutMenuFilter.setVisibility(View.GONE);
                continue_cart.setVisibility(View.GONE);
            }

        } else {
            // With no fragments at all, the brand title is shown and the filter and cart bars are
            // hidden.
            updateToolBarTitle(brandName);
            layout_filter_veg.setVisibility(View.GONE);
            layoutMenuFilter.setVisibility(View.GONE);
            continue_cart.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN, getString(R.string.back_button), getString(R.string.top_navigation_bar), -1, new WeakReference<>(this));
        // An open filter window is closed first, so back does not leave the screen while filters
        // are being edited.
        if (filterWindow.getVisibility() == View.VISIBLE)
            filterWindow.setVisibility(View.GONE);
        else {
            // The default back action pops the fragment back stack or finishes the activity. The
            // bars are then matched to the fragment now on top.
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            setUpActivityOnFragmentChange(null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Analytics for the cart checkout are sent before the cart screen opens.
            case R.id.btn_checkout:
                pushAnalyticsData();
                Navigator.activityCart(this);
                break;
            case R.id.relative_pass_view:
                relative_pass_view.setVisibility(View.GONE);
                break;
            // Clear unchecks every chip and then applies filters. If the stored tags were not
            // already empty, this stores an empty tag string and clears the menu filters.
            case R.id.clear_filters:
                Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN, getString(R.string.clear_all), getString(R.string.clear_all_button), -1, new WeakReference<>(this));
                for (Chip chip : chips)
                    chip.setChecked(false);
                updateFoodFilters();
                break;
            case R.id.button_apply_filters:
                updateFoodFilters();
                break;

            case R.id.button_back:
                this.onBackPressed();
                break;

            // The cancel button logs its own analytics event and falls through to the background
            // case, so it also closes the window.
            case R.id.button_cancel_filter:
                Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN, getString(R.string.cancel_filters), getString(R.string.cancel_filters_button), -1, new WeakReference<>(this));
            case R.id.filter_bg:
                closeFilterWindow();
                break;

            // Opening the filter window builds the chips when either group is empty, then restores
            // the checked state from the stored tags.
            case R.id.filter_image:
            case R.id.filter_label:
                Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN, getString(R.string.filter), getString(R.string.filter_button), -1, new WeakReference<>(this));
                filterWindow.setVisibility(View.VISIBLE);
                if (chipGroup_veg_nonVeg.getChildCount() == 0 || chipGroup_filters.getChildCount() == 0)
                    generateChipsFromFilterTags();
                selectCheckedFilters();
                break;

            // Returns RESULT_OK with a "tabid" extra pointing at the favourites button and
            // finishes, handing the favourites view back to the caller.
            case R.id.image_toolbar_favourite:
                Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN, getString(R.string.favourites), getString(R.string.favourites_button), -1, new WeakReference<>(this));
                Intent intent = new Intent();
                intent.putExtra("tabid", R.id.button_favourite);
                setResult(RESULT_OK, intent);
                if (!isFinishing()) finish();
                break;
            case R.id.layout_filter_veg:
                if (vegFilterApplied) {
                    layout_filter_veg.setBackground(ContextCompat.getDrawable(this, R.drawable.green_circle_filter_non_filled));
                    text_veg_filter.setTextColor(ContextCompat.getColor(this, R.color.home_fragment_icon_tint_disabled));
                    // Turning veg off: a list of exactly "veg" becomes empty; otherwise a leading
                    // "Veg," or ",Veg" is removed.
                    String value = AppSettings.getValue(this, "PREF_FILTER_ACTIVE_TAG", "");
                    if (value.startsWith("Veg,"))
                        value = value.substring("Veg,".length());
                    else if (!value.equalsIgnoreCase("veg"))
                        value = value.replace(",Veg", "");
                    else
                        value = "";
                    AppSettings.setValue(this, "PREF_FILTER_ACTIVE_TAG", value);
                } else {
                    layout_filter_veg.setBackground(ContextCompat.getDrawable(this, R.drawable.green_circle_filter));
                    text_veg_filter.setTextColor(ContextCompat.getColor(this, R.color.white));
                    String value = AppSettings.getValue(this, "PREF_FILTER_ACTIVE_TAG", "");
                    // Turning veg on first drops any Non-Veg tag and then adds Veg. For example,
                    // "Non-Veg,Spicy" becomes "Spicy" and is stored as "Spicy,Veg", while an empty
                    // value is stored as "Veg".
                    if (value.equalsIgnoreCase("non-veg"))
                        value = "";
                    else if (value.startsWith("Non-Veg,"))
                        value = value.substring("Non-Veg,".length());
                    else
                        value = value.replace(",Non-Veg", "");
                    if (value.equalsIgnoreCase(""))
                        AppSettings.setValue(this, "PREF_FILTER_ACTIVE_TAG", "Veg");
                    else
                        AppSettings.setValue(this, "PREF_FILTER_ACTIVE_TAG", value + ",Veg");
                }
                // The menu fragment receives only ["Veg"] or an empty list here, so other stored
                // tags are not passed to it by this toggle.
                vegFilterApplied = !vegFilterApplied;
                if (fragment instanceof MenuFragment)
                    ((MenuFragment) fragment).applyFilters(vegFilterApplied ? Collections.singletonList("Veg") : Collections.emptyList());
                break;
            // Search opens a MenuSearchFragment for the same outlet in the shared container.
            case R.id.layout_search:
                inflateFragmentContainer(new MenuSearchFragment(outlet));
                break;
            // The menu window is closed again by its background or by picking a category in
            // navigateToCategory.
            case R.id.menu_image:
            case R.id.menu_label:
                Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN, getString(R.string.menu_button), getString(R.string.primary_menu), -1, new WeakReference<>(this));
                menuWindow.setVisibility(View.VISIBLE);
                break;
            case R.id.menu_bg:
                menuWindow.setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }

    private void updateFoodFilters() {
        Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN, getString(R.string.apply_all_filters), getString(R.string.apply_all_filters_button), -1, new WeakReference<>(this));
        String updatedHashTags = "";
        boolean isVegSelected = false;
        StringBuilder tags = new StringBuilder();
        // Checked chip texts are joined with commas in chip order. For example, checked "Spicy"
        // and "Veg" chips give "Spicy,Veg".
        for (int i = 0; i < chips.size(); i++) {
            Chip chip = chips.get(i);
            if (chip.isChecked()) {
                // filterTags.get(i) gives the tag of the same index because chips and filterTags
                // are built in the same order.
                checkedTags.add(filterTags.get(i));
                if (tags.toString().equalsIgnoreCase(""))
                    tags = new StringBuilder(String.valueOf(chip.getText()));
                else
                    tags.append(",").append(chip.getText());
                if (chip.getText().toString().equalsIgnoreCase("veg"))
                    isVegSelected = true;
            }
        }
        updatedHashTags = tags.toString();
        // The veg toggle's look and vegFilterApplied follow whether a "veg" chip is checked, so
        // the toggle and the window agree.
        if (isVegSelected) {
            layout_filter_veg.setBackground(ContextCompat.getDrawable(this, R.drawable.green_circle_filter));
            text_veg_filter.setTextColor(ContextCompat.getColor(this, R.color.white));
            vegFilterApplied = true;
        } else {
            layout_filter_veg.setBackground(ContextCompat.getDrawable(this, R.drawable.green_circle_filter_non_filled));
            text_veg_filter.setTextColor(ContextCompat.getColor(this, R.color.home_fragment_icon_tint_disabled));
            vegFilterApplied = false;
        }
        String activeTags = AppSettings.getValue(this, "PREF_FILTER_ACTIVE_TAG", "");
        // Work happens only when the new tag string differs from the stored one, ignoring case.
        // Only then are the tags saved and reported, passed to the menu fragment as a list, and
        // the window closed. An unchanged choice leaves the window open.
        if (!updatedHashTags.equalsIgnoreCase(activeTags)) {
            AppSettings.setValue(this, "PREF_FILTER_ACTIVE_TAG", updatedHashTags);
            HashMap<String, String> params = new HashMap<>();
            params.put("screen_name", Constants.CURRENT_SCREEN);
            params.put("object_name", "Food-Filter");
            params.put("object_type", "Filter");
            params.put("tags", updatedHashTags);
            // update food filters Analytics here
            FirebaseAnalyticsEvents.eventToTrackUserBehaviour(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, params);
            if (fragment instanceof MenuFragment)
                ((MenuFragment) fragment).applyFilters(updatedHashTags.equalsIgnoreCase("") ? Collections.emptyList() : Arrays.asList(updatedHashTags.split(",")));
            closeFilterWindow();
        }
    }

    /**
     * Counts cart products that have a size with menu item type "fi", compared ignoring case. Each
     * product counts once, however many such sizes or units it has.
     */
    public int getFreeItemsCount() {
        int freeItemsCount = 0;
        List<SProduct> prodList = cartViewModel.getCartItemsLiveData().getValue();
        if (prodList != null) {
            for (SProduct product : prodList) {
                for (SProductSize size : product.getProductSizes()) {
                    if (size.getMenu_item_type() != null && size.getMenu_item_type().equalsIgnoreCase("fi")) {
                        freeItemsCount++;
                        break;
                    }
                }
            }
        }
        return freeItemsCount;
    }

    public int getFreeItemsPrice() {
        int freeItemsPrice = 0;
        List<SProduct> prodList = cartViewModel.getCartItemsLiveData().getValue();
        if (prodList != null) {
            for (SProduct product : prodList) {
                for (SProductSize size : product.getProductSizes()) {
                    if (size.getMenu_item_type() != null && size.getMenu_item_type().equalsIgnoreCase("fi")) {
                        // Adds the marked price of the first "fi" size of each product. It is not
                        // multiplied by quantity; for example, two free products marked 30 and 20
                        // give 50.
                        freeItemsPrice += size.getMarked_price();
                        break;
                    }
                }
            }
        }
        return freeItemsPrice;
    }

    /**
     * Returns true only when the product id is a key of the outlet's sampling map and its product
     * is sold out. Unknown ids give false.
     */
    private boolean isSamplingSoldOut(int productId) {
        boolean product_is_soldout = false;
        for (Map.Entry<Integer, SProduct> entry : outlet.getSamplingProductMap().entrySet()) {
            int samplingProductId = entry.getKey();
            if (samplingProductId == productId) {
                SProduct product = outlet.getSamplingProductMap().get(samplingProductId);
                if (product != null && product.isSold_out()) {
                    product_is_soldout = true;
                    break;
                }
            }
        }
        return product_is_soldout;
    }

    /**
     * Returns true when the id is a key of the outlet's sampling product map.
     */
    private Boolean doesSamplingItemExist(int productId) {
        for (Map.Entry<Integer, SProduct> entry : outlet.getSamplingProductMap().entrySet()) {
            int samplingProductId = entry.getKey();
            if (samplingProductId == productId)
                return true;
        }
        return false;
    }

    public void onSamplingAdded(SProduct clickedProduct, SamplingItem samplingItem) {
        if (clickedProduct.getProductSizes() != null) {
            // As on the direct-add path for recommendations, intrinsic customizations are
            // preselected and the first size is selected before the comparable id is computed.
            if (!Util.hasProductIntrinsic(clickedProduct.getProductSizes().get(0)) && clickedProduct.getProductSizes().get(0).getProductCustomizationTypes() != null)
                for (SProductCustomizationType productCustomizationType : clickedProduct.getProductSizes().get(0).getProductCustomizationTypes())
                    if (productCustomizationType.isIntrinsic()) {
                        for (SProductCustomization productCustomization : productCustomizationType.getProductCustomizations()) {
                            productCustomization.setIsSelected(true);
                        }
                    }
            clickedProduct.getProductSizes().get(0).setIsSelected(true);
        }
        Util.setComparableID(clickedProduct);
        // The item type comes from the sampling item, and the quantity is fixed at 1 for a free
        // sample.
        clickedProduct.setItem_type(samplingItem.getItem_type());
        clickedProduct.setQuantity(1);
        // Recording the item here is what later makes setupDataForSamplingPopup include it in the
        // dialog.
        appliedSamplingProductMap.put(samplingItem.getProduct_id(), samplingItem);
        cartViewModel.updateProduct(clickedProduct, -1);
    }

    /**
     * Deletes the sampling product by comparable id and forgets it in the applied map.
     */
    public void onRemoveSampling(SProduct sProduct, SamplingItem samplingItem) {
        cartViewModel.deleteProductVariant(sProduct.getComparableIds(), -1);
        appliedSamplingProductMap.remove(samplingItem.getProduct_id());
    }

    /**
     * Moves the menu fragment to the chosen group and closes the menu window. Nothing moves when
     * another fragment is on top.
     */
    @Override
    public void navigateToCategory(int groupPosition, int selectedPosition) {
        Fragment navigatedFragment = fragment;
        if (navigatedFragment instanceof MenuFragment)
            ((MenuFragment) navigatedFragment).setCurrentItem(groupPosition);
        menuWindow.setVisibility(View.GONE);
    }

    public void notifyMenuListRecyclerView(int updatePosition) {
        // Both the previous and the new selected rows are rebound so that the highlight moves from
        // one row to the other.
        int lastSeenId = menuListAdapter.getSelectedId();
        menuListAdapter.setSelectedId(updatePosition);
        menuListAdapter.notifyItemChanged(updatePosition);
        menuListAdapter.notifyItemChanged(lastSeenId);
        menuList.scrollToPosition(updatePosition);
    }

    public void notifyRecommendation(int productId, int quantity) {
        if (recommendedProducts != null) {
            // The position counter also advances over null entries, so it stays equal to the
            // adapter index of the matching product.
            int position = 0;
            for (SProduct recommendedProduct : recommendedProducts) {
                if (recommendedProduct != null && recommendedProduct.getId() == productId) {
                    recommendedProduct.setQuantity(quantity);
                    if (recommendationAdapter != null)
                        recommendationAdapter.notifyItemChanged(position);
                    break;
                }
                position++;
            }
        }
    }

    /**
     * Sends checkout-start analytics with one bundle per cart item. Missing count or price values
     * are reported as 0, and any failure is ignored.
     */
    private void pushAnalyticsData() {
        try {
            List<SProduct> itemInfoList = cartViewModel.getCartItemsLiveData().getValue();
            Integer cartItemCount = cartViewModel.getCartItemCount().getValue();
            Integer cartPrice = cartViewModel.getCartPrice().getValue();
            ArrayList<Bundle> items = new ArrayList<>();
            Bundle item;
            // The brand starts as the app name and is replaced by each item's brand that differs
            // ignoring case. It therefore ends as the last cart item's brand, or as the app name
            // for an empty cart.
            String currentBaseBrand = getString(R.string.app_name);
            if (itemInfoList != null)
                for (SProduct itemInfo : itemInfoList) {
                    item = new Bundle();
                    item.putString("item_name", itemInfo.getLabel());
                    item.putString("item_category", itemInfo.getCategory_id() + "");
                    item.putString("achievement_id", itemInfo.getComparableIds());
                    item.putString("item_id", itemInfo.getId() + "");
                    item.putString("quantity", itemInfo.getQuantity() + "");
                    item.putString("item_brand", getString(R.string.app_name) + " | " + itemInfo.getBrand_name());
                    items.add(item);
                    if (!currentBaseBrand.equalsIgnoreCase(itemInfo.getBrand_name()))
                        currentBaseBrand = itemInfo.getBrand_name();
                }

            FirebaseAnalyticsEvents.eventInitiateCartCheckout(firebaseAnalytics
                    , cartItemCount == null ? 0 : cartItemCount
                    , cartPrice == null ? 0 : cartPrice
                    , items
                    , getString(R.string.title_cart_screen), currentBaseBrand);
            //singular
            SingularAnalyticsEvents singularAnalyticsEvents = new SingularAnalyticsEvents();
            singularAnalyticsEvents.eventInitiateCheckout(
                    "cart",
                    cartItemCount == null ? 0 : cartItemCount,
                    cartPrice == null ? 0 : (double) cartPrice,
                    items,
                    currentBaseBrand, "",
                    0,
                    0);

            // cleverTap
            CleverTapAnalyticsEvents cleverTapAnalyticsEvents = new CleverTapAnalyticsEvents();
            cleverTapAnalyticsEvents.eventInitiateCheckout(new WeakReference<>(this),
                    "cart",
                    cartItemCount == null ? 0 : cartItemCount,
                    cartPrice == null ? 0 : (double) cartPrice,
                    items,
                    currentBaseBrand, "",
                    0,
                    0);
        } catch (Exception e) {
            // analytics failures are ignored
        }
    }

    /**
     * Loads the outlet off the main thread, then fills the screen. For a primary brand it reads
     * the saved outlet; otherwise it asks the catalogue view model for outlet JSON by brand id.
     */
    private class GetOutletDetails extends AsyncTask<Bundle, Void, Bundle> {
        @Override
        protected Bundle doInBackground(Bundle... bundles) {
            if (isForPrimaryBrand)
                outlet = Util.getSavedOutlet(CategoryNavigatorActivity.this);
            // The strip update is posted to the UI thread because it touches views, while this
            // method runs in the background.
            runOnUiThread(() -> {
                setBottomFreebieSamplingStrip(cartPrice);
            });
            return bundles[0];
        }

        @Override
        protected void onPostExecute(Bundle bundle) {
            super.onPostExecute(bundle);
            // Non-primary brands fetch outlet data through the view model. UI work inside the
            // callback is posted with runOnUiThread, so the callback can arrive on any thread.
            if (!isForPrimaryBrand)
                catalogViewModel.getOutletData(String.valueOf(brandId), new LocalDataSource.GetOutletDataCallback() {
                    @Override
                    public void onOutletDataLoaded(String outletData) {
                        // The outlet is replaced with the parsed JSON before the strip, the title
                        // and the fragments use it.
                        outlet = new Gson().fromJson(outletData, SOutlet.class);
                        runOnUiThread(() -> {
                            setBottomFreebieSamplingStrip(cartPrice);
                        });
                        // MembershipBrand
                        Membership membership = outlet.getMembership();
                        // When the membership has neither layout, both are set to empty strings.
                        // Without a label the method stops there, and no fragment is shown.
                        if (membership.getCategory_layout() == null && membership.getProduct_card_layout() == null) {
                            membership.setCategory_layout("");
                            membership.setProduct_card_layout("");
                            if (membership.getLabel() == null)
                                return;
                        }

                        // Brand name and layouts are copied for the toolbar title and for fragment
                        // creation.
                        brandName = membership.getLabel();
                        categoryLayout = membership.getCategory_layout();
                        productCardLayout = membership.getProduct_card_layout();
                        // An existing CategoryFragment receives the new outlet in place. Only when
                        // none exists is a new one inflated, so a refresh does not stack
                        // duplicates.
                        runOnUiThread(() -> {
                            boolean exists = false;
                            List<Fragment> forms = getSupportFragmentManager().getFragments();
                            for (Fragment form : forms) {
                                if (form != null) {
                                    if (form instanceof CategoryFragment) {
                                        ((CategoryFragment) form).updateDataAndView(outlet);
                                        exists = true;
                                    }
                                }
                            }
                            if (!exists) {
                                inflateFragmentContainer(new CategoryFragment(outlet, categoryLayout));
                            }
                        });
                    }

                    @Override
                    public void onDataNotAvailable() {

                    }
                });
            else {
                // Primary brands already have the outlet from the background step, so the screen
                // is filled directly with the passed arguments.
                initializeCategoryData(bundle);
            }
        }
    }
}
