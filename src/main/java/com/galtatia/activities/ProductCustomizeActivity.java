/*
 * Shows one product in a bottom sheet where the user picks a size and its customizations, sees a
 * running price, and adds that variant to the cart. onCreate reads the parcelable product and
 * either resets its selections to defaults (fresh entry) or keeps them (opened from the cart). It
 * then calls initializeViews, defaultConfigurations (which calls setData to build the shared
 * CustomisationGroup list and the adapter), setEventForViews and attachCartObservers, in that
 * order, because each step uses views or view models set up by the one before. The adapter reports
 * size changes and option toggles back through the handler callbacks; these rewrite the selection
 * flags on the product and rebuild cust_prizelist through changePrice. Add to cart checks each
 * customization type's min/max count, merges the product with a matching cart line, removes the
 * old variant when editing, and the cart observer closes the screen once the cart view model
 * reports change index 1.
 */
package com.galtatia.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.fr.httpCertificate.HttpCertificatePinning;
import com.fr.settings.AppSettings;
import com.fr.settings.SharedPrefs;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.galtatia.R;
import com.galtatia.adapters.CustomisationAdapter;
import com.galtatia.analytics.BranchAnalyticsEvents;
import com.galtatia.analytics.CleverTapAnalyticsEvents;
import com.galtatia.analytics.FabricAnalytics;
import com.galtatia.analytics.FacebookAnalytics;
import com.galtatia.analytics.FirebaseAnalyticsEvents;
import com.galtatia.analytics.SingularAnalyticsEvents;
import com.galtatia.cart.CartViewModel;
import com.galtatia.categoryAndMenu.CategoryNavigatorActivity;
import com.galtatia.models.Customisation.CustomisationData;
import com.galtatia.models.Customisation.CustomisationGroup;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.favourite.ContactFavourites;
import com.galtatia.models.favourite.RecordFavourite;
import com.galtatia.models.favourite.ValueFavourite;
import com.galtatia.models.outlet.SubscriptionPrices;
import com.galtatia.models.outletStructured.SCategory;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.models.outletStructured.SProductCustomization;
import com.galtatia.models.outletStructured.SProductCustomizationType;
import com.galtatia.models.outletStructured.SProductSize;
import com.galtatia.util.Constants;
import com.galtatia.util.LogUtils;
import com.galtatia.util.OutletUtils;
import com.galtatia.util.Util;
import com.galtatia.viewModelFactories.FavouriteViewModelFactory;
import com.galtatia.viewmodels.FavouritesViewModel;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/*
 Called when user want to choose customized product category and assigns cart after checks for valid customization
 */
public class ProductCustomizeActivity extends Hilt_ProductCustomizeActivity implements View.OnClickListener, CustomisationAdapter.CustomisationActionsHandler {

    /**
     * Intent extra key under which the caller passes the SProduct parcelable; onCreate reads it
     * and every later step dereferences the result, so the extra must be present.
     */
    public static final String PRODUCT = "product";
    private static final String TAG = LogUtils.makeLogTag(ProductCustomizeActivity.class.getSimpleName());

    private RecyclerView customisations;
    private ConstraintLayout bottomSheet;
    private ConstraintLayout collapsingHeader;
    private SimpleDraweeView productImage;
    private TextView productLabel;
    private ImageView vegNonVegMark;
    private ImageView favouriteButton;
    private ImageView backButton;
    private TextView totalPrice;
    private FrameLayout incrementButton;
    private FrameLayout decrementButton;
    private TextView textProductCount;
    private Button buttonAddToCart;
    private CartViewModel cartViewModel;
    private FavouritesViewModel favouritesViewModel;
    private CustomisationAdapter adapter;
    private SProduct product;
    /**
     * Map from customization id to selected state, as last handed over by the adapter in
     * handleTouchEvent. It stays null until the first toggle, and calculatePrice lets its entries
     * override the customizations' own isSelected flags.
     */
    private HashMap<Integer, Boolean> changeList;
    /**
     * Holds -1 until the first setPriceText, then the total for the current quantity. It is read
     * for the analytics parameters in setData and for the favourite event in handleCart.
     */
    private int productPrice = -1;
    private String currentScreen = "Product Customization Screen";
    public String previousScreen = Constants.PREVIOUS_SCREEN;
    /**
     * Set by onBackPressed so that onPause can tell a back navigation from the app simply being
     * left.
     */
    private boolean isNavigationUsed = false;
    /**
     * True when any size of the product has customization type ids; only then are per-size
     * customization groups drawn.
     */
    private boolean isProductCustomization = false;
    private SOutlet outlet;
    /**
     * Empty on a fresh entry, and the product's comparable ids when the product was opened from
     * the cart. handleCart compares it with the new ids to decide on merging and on deleting the
     * old variant.
     */
    private String oldComparableIds;
    /**
     * True when the product was opened from the cart for editing; this changes initial selection,
     * the close behaviour in the observer, and whether the old variant is deleted.
     */
    private boolean isFromCart = false;
    private boolean isUserLogin;
    private Customer customer;
    private AppEventsLogger appEventsLogger;
    /**
     * Pass id stored in preferences; when greater than 0, a subscription price whose product id
     * equals it replaces the normal price of sizes and customizations.
     */
    private int passId = 0;
    /**
     * Unit price parts for the current selection: the selected size's price followed by one entry
     * per selected customization. setPriceText sums them, and only changePrice clears the list
     * before refilling it.
     */
    private final ArrayList<Integer> cust_prizelist = new ArrayList<>();
    /**
     * Shared by reference with CustomisationAdapter and rebuilt in place by the draw methods.
     * drawProductCustomization clears it, so a size group must be added after that call to
     * survive.
     */
    private final ArrayList<CustomisationGroup> customisationGroupList = new ArrayList<>();

    /**
     * Closes the screen once the cart view model reports changed item index 1. A screen opened
     * from the menu broadcasts list and cart refreshes so the caller shows the new quantity; one
     * opened from the cart or an Upsell screen instead returns RESULT_OK to its caller.
     */
    private void attachCartObservers() {

        cartViewModel.getCartItemsLiveData().observe(
                ProductCustomizeActivity.this, result -> {
                    if (cartViewModel.getChangedItemIndex() == 1) {
                        // The null check on the extras guards the screenName lookup; "Upsell" is
                        // matched case-insensitively, and a missing screenName defaults to an
                        // empty string.
                        if (!isFromCart &&
                                (getIntent().getExtras() == null || !getIntent().getExtras().getString("screenName", "").equalsIgnoreCase("Upsell"))) {
                            // Changing adapter list on status change. So, that product can get changed and quantity can be updated.
                            LocalBroadcastManager.getInstance(ProductCustomizeActivity.this).sendBroadcast(
                                    new Intent("action_refresh_adapter"));

                            LocalBroadcastManager.getInstance(ProductCustomizeActivity.this).sendBroadcast(
                                    new Intent("ACTION_NOTIFY_CART"));
                        } else {
                            setResult(RESULT_OK);
                        }

                        // Resetting the index to -1 before leaving keeps a later emission of the
                        // same LiveData from running onBackPressed a second time.
                        cartViewModel.setChangedItemIndex(-1);
                        onBackPressed();
                    }
                });
    }

    /**
     * Appends to cust_prizelist the unit price of the first selected size and then of each
     * selected customization of that size. It never clears the list, so recalculation must go
     * through changePrice; if no size is selected nothing is added.
     */
    private void calculatePrice() {
        for (SProductSize size : product.getProductSizes()) {
            if (size.isSelected()) {

                // Subscription pricing for a size applies only when a pass is in the cart and the
                // size is not itself a subscription item. Example: size price 300 and a
                // subscription entry for pass id 7 priced 249.9 gives 249 in the list, because the
                // cast truncates.
                if (!size.is_subscription_item() && passId > 0) {
                    if (size.getPrices() != null) {
                        if (size.getPrices().getSubscription_prices() != null && size.getPrices().getSubscription_prices().size() > 0) {
                            boolean is_added = false;
                            for (SubscriptionPrices prices : size.getPrices().getSubscription_prices()) {
                                if (prices.getProduct_id() == passId) {
                                    cust_prizelist.add((int) prices.getPrice());
                                    is_added = true;
                                    break;
                                }
                            }
                            // No subscription entry matched the pass id, so the size falls back to
                            // its list price.
                            if (!is_added) {
                                cust_prizelist.add(size.getPrice());
                            }
                        } else {
                            cust_prizelist.add(size.getPrice());
                        }
                    } else {
                        cust_prizelist.add(size.getPrice());
                    }
                } else {
                    cust_prizelist.add(size.getPrice());
                }
                List<SProductCustomizationType> productCustomizationTypes = size.getProductCustomizationTypes();
                int n1 = productCustomizationTypes.size();
                for (int i1 = 0; i1 < n1; i1++) {
                    SProductCustomizationType customizationType = productCustomizationTypes.get(i1);
                    List<SProductCustomization> productCustomizations = customizationType.getProductCustomizations();
                    int n2 = productCustomizations.size();
                    for (int i2 = 0; i2 < n2; i2++) {
                        SProductCustomization customization = productCustomizations.get(i2);
                        // An entry in changeList wins over the stored flag: true marks the
                        // customization selected and prices it, false deselects it and skips
                        // pricing via continue. Customizations absent from the map keep their
                        // current flag and are priced only if already selected.
                        if (customization.isSelected() || (changeList != null && changeList.containsKey(customization.getId()))) {
                            if (changeList != null && changeList.containsKey(customization.getId())) {
                                Boolean isSelected = changeList.get(customization.getId());
                                if (isSelected != null && isSelected) {
                                    customization.setIsSelected(true);
                                } else {
                                    customization.setIsSelected(false);
                                    continue;
                                }
                            }

                            // Unlike sizes, customizations take a subscription price whenever
                            // passId is positive, with no subscription-item check.
                            if (passId > 0) {
                                if (customization.getPrices() != null) {
                                    if (customization.getPrices().getSubscription_prices() != null && customization.getPrices().getSubscription_prices().size() > 0) {
                                        boolean is_added = false;
                                        for (SubscriptionPrices prices : customization.getPrices().getSubscription_prices()) {
                                            if (prices.getProduct_id() == passId) {
                                                cust_prizelist.add((int) prices.getPrice());
                                                is_added = true;
                                                break;
                                            }
                                        }
                                        if (!is_added) {
                                            cust_prizelist.add(customization.getPrice());
                                        }
                                    } else {
                                        cust_prizelist.add(customization.getPrice());
                                    }
                                } else {
                                    cust_prizelist.add(customization.getPrice());
                                }
                            } else {
                                cust_prizelist.add(customization.getPrice());
                            }
                        }
                    }
                }
                // Only the first selected size contributes; the loop stops after pricing it and
                // its options.
                break;
            }
        }
    }

    /**
     * Called after every size, option or initial change: it clears the old parts so they are not
     * added twice, recomputes them and redraws both price labels.
     */
    public void changePrice() {
        cust_prizelist.clear();
        calculatePrice();
        setPriceText();
    }

    @Override
    public void decrement(int quantity) {
        // Values below 1 are ignored, so this path never lowers the quantity under 1. Example:
        // quantity 1 gives a request of 0, which is dropped and the price stays the same.
        if (quantity >= 1) {
            product.setQuantity(quantity);
            setPriceText();
        }
    }

    @Override
    public void defaultConfigurations() {
        super.defaultConfigurations();
        // The small header only appears once the list scrolls past its first item; see the scroll
        // listener in setData.
        collapsingHeader.setVisibility(View.GONE);
        BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(bottomSheet);

        sheetBehavior.setHideable(false);
        // The peek height is the screen height minus the height computed for the product image
        // (ratio with width 230), so the collapsed sheet begins just below the image; the expanded
        // height leaves 65dp at the top.
        sheetBehavior.setPeekHeight(getScreenHeight() - Util.getImageLayoutHeight(getHeightWidthRatio(product.getImage()), 230));
        bottomSheet.getLayoutParams().height = getScreenHeight() - Util.dp2px(this, 65);
        // setData runs last because it needs the views from initializeViews and the favourites
        // view model created earlier in onCreate.
        setData();
    }

    @Override
    public void handleCustomisationSizeChange(int size) {

        // The size argument is a size id. Every size is set deselected except the matching one, so
        // an unknown id leaves all sizes deselected and skips the redraw below.
        SProductSize productSize = null;
        for (SProductSize ps : product.getProductSizes()) {
            if (ps.getId() == size) {
                ps.setIsSelected(true);
                productSize = ps;
            } else {
                ps.setIsSelected(false);
            }
        }

        if (productSize != null) {

            // The group at index 0 has its item selection synced to the new id, and is then
            // re-added after the list is rebuilt.
            CustomisationGroup group = customisationGroupList.get(0);

            for (CustomisationData data : group.getDataList()) {

                data.setSelected(data.getId() == size);
            }

            // Clearing here matters when the product has no customizations, because
            // drawProductCustomization, which also clears, is then skipped.
            customisationGroupList.clear();
            if (isProductCustomization)
                drawProductCustomization(productSize);

            customisationGroupList.add(group);
            adapter.setCustomisationGroupList(customisationGroupList);
            // The whole list was replaced, so a full refresh is used rather than item-level
            // notifications.
            adapter.notifyDataSetChanged();
            changePrice();
        }
    }

    @Override
    public void handleTouchEvent(HashMap<Integer, Boolean> integerBooleanHashMap) {
        // The adapter passes its complete toggle map, which replaces the previous one; changePrice
        // then applies it through calculatePrice.
        changeList = integerBooleanHashMap;
        changePrice();
    }


    @Override
    public void increment(int quantity) {

        // Both limits default to 5. Each is parsed from the same setting key, so a missing or
        // non-numeric value makes parseInt throw before either is overwritten, leaving both at 5.
        int maxItemQuantity = 5;
        int maxOrderQuantity = 5;

        try {
            maxItemQuantity = Integer.parseInt(AppSettings.getValue(this, "PREF_MAX_ITEM_QUANTITY", ""));
            maxOrderQuantity = Integer.parseInt(AppSettings.getValue(this, "PREF_MAX_ITEM_QUANTITY", ""));
        } catch (NumberFormatException e) {
            maxOrderQuantity = 5;
        }

        // Example: limit 5 and a requested quantity of 6 shows the toast and returns with the
        // product quantity unchanged.
        if (maxItemQuantity < quantity) {
            Toast.makeText(ProductCustomizeActivity.this, "Too many items for a single order. Please call or email for party order discounts", Toast.LENGTH_SHORT).show();
            return;
        }

        // max order quantity check
        // get the list of SProduct which are already added, so total order has to be calculated
        int otherItem = 0;
        // The order limit counts every other line already in the cart, not just this product.
        List<SProduct> productList = cartViewModel.getCartItemsLiveData().getValue();
        if (productList != null) {
            for (SProduct product : productList) {
                // The loop variable shadows the field, hence this.product. Lines with the same
                // comparable ids are the variant being edited and are excluded so they are not
                // counted twice; lines with null ids are skipped.
                if (product.getComparableIds() != null && !product.getComparableIds().equals(this.product.getComparableIds())) {
                    otherItem += product.getQuantity();
                }
            }
        }

        // Example: other lines with 2 and 1 items, limit 5 and requested quantity 3 gives 6 > 5,
        // so the change is rejected.
        if (maxOrderQuantity < (otherItem + quantity)) {
            Toast.makeText(ProductCustomizeActivity.this, "Too many items for a single order. Please call or email for party order discounts", Toast.LENGTH_SHORT).show();
            return;
        }

        product.setQuantity(quantity);
        setPriceText();
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        bottomSheet = Util.genericView(this, R.id.customisation_bottom_sheet);
        collapsingHeader = Util.genericView(this, R.id.collapsing_header);
        vegNonVegMark = Util.genericView(this, R.id.veg_mark_header);
        productImage = Util.genericView(this, R.id.product_image);
        productLabel = Util.genericView(this, R.id.item_name_header);
        totalPrice = Util.genericView(this, R.id.item_price_header);
        customisations = Util.genericView(this, R.id.customisations);
        incrementButton = Util.genericView(this, R.id.button_increment);
        decrementButton = Util.genericView(this, R.id.button_decrement);
        textProductCount = Util.genericView(this, R.id.text_nos);
        textProductCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // The counter starts at 1 even though a freshly reset product has quantity 0; 0 is treated
        // as one unit everywhere it is shown or added.
        textProductCount.setText("1");
        buttonAddToCart = Util.genericView(this, R.id.button_add_to_cart);
        backButton = Util.genericView(this, R.id.image_back);
        favouriteButton = Util.genericView(this, R.id.button_favourite);
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity and onPause runs afterwards, so the flag set here is already
        // visible there; the transition animates a slide back to the right.
        super.onBackPressed();
        isNavigationUsed = true;
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_add_to_cart:
                customClickAnalytics(view);
                handleCart();
                break;

            case R.id.button_increment:
                Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, previousScreen, currentScreen, getString(R.string.increment_button), "", -1, new WeakReference<Context>(view.getContext()));
                // Quantity 0 after a reset is treated as 1, so the first tap asks for 2. The label
                // then shows whatever quantity increment accepted.
                increment(Math.max(product.getQuantity(), 1) + 1);
                textProductCount.setText(String.valueOf(Math.max(product.getQuantity(), 1)));
                break;

            case R.id.button_decrement:
                Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, previousScreen, currentScreen, getString(R.string.decrement_button), "", -1, new WeakReference<Context>(view.getContext()));
                // Example: quantity 2 asks for 1, which is accepted; quantity 1 or 0 asks for 0 or
                // -1, which decrement ignores.
                decrement(product.getQuantity() - 1);
                textProductCount.setText(String.valueOf(Math.max(product.getQuantity(), 1)));
                break;
            case R.id.image_back:
                customClickAnalytics(view);
                onBackPressed();

                break;
            case R.id.button_favourite:
                customClickAnalytics(view);
                // customClickAnalytics above runs before the flag flips, so its
                // fav_mark/fav_unmark label reflects the state before this tap.
                if (product.is_favourite()) {
                    FabricAnalytics.eventUnMarkFavourite(product.getLabel(), product.getId());
                    updateFavourite(false);
                    product.setIs_favourite(false);
                } else {
                    FabricAnalytics.eventMarkFavourite(product.getLabel(), product.getId());
                    updateFavourite(true);
                    product.setIs_favourite(true);
                }
                break;
        }
    }

    /**
     * Height/width ratio used for showing the product image.
     */
    private float getHeightWidthRatio(String showImageLayout) {
        // Every path returns 1.5: the default is 1.5 and both matched layout names set the same
        // value, so the image string has no effect on the result.
        float heightWidthRatio = 1.5f;
        if (showImageLayout == null) {
            return heightWidthRatio;
        }
        // The image string is split on "/", so each path segment is compared with the layout
        // names.
        String[] layouts = showImageLayout.split("/");
        for (String layout : layouts) {
            switch (layout) {
                case "rectangle-image-layout":
                case "rectangle-19x10":
                    heightWidthRatio = 1.5f;
                    break;
            }
        }

        return heightWidthRatio;
    }

    /*
     *   this is activity life cycle method call when activity created,
     *   here we defined the location of initializing views, setting event for view
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_customize);

        Window window = getWindow();
        // Clearing translucency and drawing system bar backgrounds with a transparent color,
        // together with the fullscreen layout flags, lets the product image extend under the
        // status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        product = getIntent().getParcelableExtra(PRODUCT);
        // Read once here; later pass changes are not seen until the screen is created again.
        passId = SharedPrefs.getPassId(this, "PREF_PASS_IN_CART_ID", 0);
        appEventsLogger = AppEventsLogger.newLogger(this);
        isUserLogin = Util.isUserLoggedIn(this);
        customer = Util.getCustomer(this);

        isFromCart = false;
        // isFromCart stays false unless the extra is present.
        if (getIntent().hasExtra("isFromCart")) {
            isFromCart = getIntent().getBooleanExtra("isFromCart", true);
        }

        // A fresh entry resets quantity, comparable ids and selections to defaults. An edit keeps
        // the saved selections, records the old ids for handleCart, and prefills cust_prizelist,
        // which setData's changePrice later clears and refills.
        if (!isFromCart) {
            resetProduct();
            oldComparableIds = "";
        } else {
            oldComparableIds = product.getComparableIds();
            calculatePrice();
        }

        // Both view models must exist before defaultConfigurations, because setData observes the
        // favourites view model and the cart observer uses the cart one.
        cartViewModel = new ViewModelProvider(this).get(CartViewModel.class);
        favouritesViewModel = new ViewModelProvider(
                this,
                FavouriteViewModelFactory.getInstance(getApplication(), product.getBrand_id()))
                .get(FavouritesViewModel.class);

        initializeViews();
        defaultConfigurations();
        setEventForViews();
        attachCartObservers();
        OutletUtils.setShouldRedirectHome(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving without the back action (for example by switching apps) marks the home screen
        // for a refresh.
        if (!isNavigationUsed) {
            OutletUtils.setShouldRefreshHome(true);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a screen-view event on every resume.
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.title_customize));
    }

    private void setData() {
        ViewGroup.LayoutParams params = productImage.getLayoutParams();
        int maxWidth = 230;
        // Uses the same ratio and 230 width as the sheet peek height, so the sheet edge lines up
        // with the bottom of the image.
        params.height = Util.getImageLayoutHeight(getHeightWidthRatio(product.getImage()), maxWidth);


        // The outlet is loaded off the main thread. It may still be null when pushDataToGoogle
        // reads it, in which case the category id is used instead of the category name.
        new Thread(() -> {
            outlet = Util.getSavedOutlet(ProductCustomizeActivity.this);
        }).start();



        // Only image strings containing "http" are loaded, with progressive rendering; getImage()
        // must be non-null because contains is called on it.
        if (product.getImage().contains("http")) {
            ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(product.getImage()));
            requestBuilder.setProgressiveRenderingEnabled(true);
            requestBuilder.setProgressiveRenderingEnabled(true);
            ImageRequest request = requestBuilder.build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(productImage.getController())
                    .build();
            productImage.setController(controller);
        }

        productLabel.setText(product.getLabel());

        if (product.isVeg())
            vegNonVegMark.setImageResource(R.drawable.ic_veg1);
        else
            vegNonVegMark.setImageResource(R.drawable.ic_nonveg1);

        // Keeps is_favourite and the heart icon in sync with the view model's map, keyed by
        // product id; a null map counts as not favourite.
        favouritesViewModel.getFavourites().observe(this, favouritesHashMap -> {
            if (favouritesHashMap != null && favouritesHashMap.containsKey(product.getId())) {
                product.setIs_favourite(true);
                favouriteButton.setImageResource(R.drawable.ic_favourite_marked);
            } else {
                product.setIs_favourite(false);
                favouriteButton.setImageResource(R.drawable.ic_favourite);
            }
        });


        // Every size is checked, so a single size with customization type ids is enough to draw
        // customization groups.
        for (int i = 0; i < product.getProductSizes().size(); i++) {
            if (product.getProductSizes().get(i).getProduct_customization_type_ids().length != 0) {
                isProductCustomization = true;
            }
        }
        boolean isServesVisible = false;
        // Several sizes get a "Serves" radio group, which itself draws the selected size's
        // customizations; a single size shows its customizations directly and the serves text is
        // hidden. At least one size must exist for get(0).
        if (product.getProductSizes().size() > 1) {
            drawProductSizeCustomization();
            isServesVisible = true;
        } else {
            drawProductCustomization(product.getProductSizes().get(0));
            isServesVisible = false;
        }
        // Runs after drawing because the draw methods select sizes and intrinsic options, which
        // change the price; productPrice is then ready for the analytics parameters.
        changePrice();
        HashMap<String, String> productCustomizationAnalyticsParams = new HashMap<>();
        productCustomizationAnalyticsParams.put("name", product.getLabel());
        productCustomizationAnalyticsParams.put("quantity", String.valueOf(product.getQuantity()));
        productCustomizationAnalyticsParams.put("description", product.getDescription());
        productCustomizationAnalyticsParams.put("price", String.valueOf(productPrice));

        if (product.getSubcategory() != null && !product.getSubcategory().isEmpty()) {
            productCustomizationAnalyticsParams.put("category", product.getSubcategory().toUpperCase());
        }
        if (product.isVeg()) {
            productCustomizationAnalyticsParams.put("veg", "true");
        } else {
            productCustomizationAnalyticsParams.put("veg", "false");
        }

        // The adapter keeps the same list object that the handler callbacks rebuild, and reaches
        // this activity through a weak reference as its CustomisationActionsHandler.
        adapter = new CustomisationAdapter(customisationGroupList,
                isServesVisible,
                productCustomizationAnalyticsParams,
                new WeakReference<>(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        customisations.setLayoutManager(layoutManager);
        customisations.setAdapter(adapter);
        customisations.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int position = ((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).findFirstVisibleItemPosition();
                // The header appears once the first visible row is past position 0 and hides again
                // at the top.
                if (position > 0) {
                    collapsingHeader.setVisibility(View.VISIBLE);
                } else {
                    collapsingHeader.setVisibility(View.GONE);
                }
            }
        });
    }

    /* Registers the click listeners of the views */
    @Override
    public void setEventForViews() {
        super.setEventForViews();
        incrementButton.setOnClickListener(this);
        decrementButton.setOnClickListener(this);
        buttonAddToCart.setOnClickListener(this);
        backButton.setOnClickListener(this);
        favouriteButton.setOnClickListener(this);
    }

    private void setPriceText() {
        // Sums the unit parts and multiplies by quantity, with 0 treated as one unit. Example:
        // parts 250, 40 and 30 at quantity 2 give 640, shown as "₹640  |  Add Items" on the button
        // and "₹640" in the header.
        productPrice = 0;
        int productQuantity = product.getQuantity();
        for (int price : cust_prizelist) {
            productPrice += price;
        }
        if (productQuantity != 0) {
            productPrice *= productQuantity;
        }
        buttonAddToCart.setText(String.format(Locale.getDefault(), "₹%d  |  Add Items", productPrice));
        totalPrice.setText(String.format(Locale.getDefault(), "₹%d", productPrice));
    }

    private void customClickAnalytics(View view) {
        // Each tapped view sends its own analytics events; add to cart and back send two events
        // each.
        switch (view.getId()) {
            case R.id.button_add_to_cart:

                Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen, currentScreen, getString(R.string.add_items_button), "", -1, new WeakReference<Context>(view.getContext()));

                Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN, product.getLabel(), "Bottom Button Add to cart", -1, new WeakReference<Context>(view.getContext()));

                break;

            case R.id.text_save:

                Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN, product.getLabel(), "Top Bar Add to cart", -1, new WeakReference<Context>(view.getContext()));


                break;
            case R.id.image_back:


                Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, previousScreen, currentScreen, getString(R.string.cross_button), getString(R.string.product_customization_header), -1, new WeakReference<Context>(view.getContext()));

                Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN, product.getLabel(), getString(R.string.button_text_cancel), -1, new WeakReference<Context>(view.getContext()));
                break;
            case R.id.button_favourite:

                // is_favourite is read before onClick flips it, so "fav_unmark" means the product
                // was a favourite at the time of the tap.
                Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_FAVOURITE, previousScreen, Constants.CURRENT_SCREEN, product.getLabel(),
                        Constants.CUSTOM_IMAGE, product.is_favourite() ? "fav_unmark" : "fav_mark", -1, new WeakReference<Context>(view.getContext()));

                break;
        }
    }

    private void resetProduct() {
        // Quantity 0 stands for "one unit, not yet chosen" and the empty comparable ids mark a
        // variant not yet added.
        product.setQuantity(0);
        product.setComparableIds("");
        for (SProductSize size : product.getProductSizes()) {

            // The "true" extras flag lets drawProductSizeCustomization preselect a default size on
            // a fresh entry.
            size.setExtras("true");
            size.setIsSelected(false);
            for (SProductCustomizationType customizationType : size.getProductCustomizationTypes()) {

                // Radio mode means exactly one option must be chosen (min = max = 1).
                boolean radioMode = customizationType.getMax() == 1 && customizationType.getMin() == 1;
                boolean select = false;
                for (SProductCustomization productCustomization : customizationType.getProductCustomizations()) {

                    // select ends true if any option is both default and available; each option's
                    // own flag is set to exactly that condition.
                    if (select || productCustomization.isDflt() && !productCustomization.isSold_out()) {
                        select = true;
                    } else {
                        select = false;
                    }
                    productCustomization.setIsSelected(productCustomization.isDflt() && !productCustomization.isSold_out());
                }

                // A radio type with no available default gets its first available option selected.
                // Example: three non-default options with the first sold out selects the second.
                if (radioMode && !select) {
                    for (SProductCustomization p : customizationType.getProductCustomizations()) {
                        if (!p.isSold_out()) {
                            p.setIsSelected(true);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs the favourites view model's add/remove step each time the screen stops, after any
        // toggles made here through setFavValue.
        favouritesViewModel.performAddRemoveApiTransactions();
    }

    private void drawProductCustomization(SProductSize size) {

        List<SProductCustomizationType> productCustomizationTypes = size.getProductCustomizationTypes();
        int typesCount = productCustomizationTypes.size();

        // The shared list is emptied first, so after this call it holds only this size's groups;
        // callers add the size group afterwards.
        customisationGroupList.clear();
        size.setIsSelected(true);


        for (int i = 0; i < typesCount; i++) {

            SProductCustomizationType customizationType = productCustomizationTypes.get(i);
            CustomisationGroup customisationGroup = new CustomisationGroup();

            customisationGroup.setGroupLabel(customizationType.getLabel());
            customisationGroup.setGroupDescription(customizationType.getDescription());
            // Group kind: an image strip when the type shows images, otherwise a radio group when
            // exactly one option is required, else check boxes.
            if (customizationType.isShow_images()) {
                customisationGroup.setScrollView(true);
            } else {
                if (customizationType.getMax() == 1 && customizationType.getMin() == 1) {
                    customisationGroup.setRadio(true);
                } else {
                    customisationGroup.setCheckBox(true);
                }
            }

            ArrayList<CustomisationData> dataList = new ArrayList<>();
            List<SProductCustomization> productCustomizations = customizationType.getProductCustomizations();
            int customizationCount = productCustomizations.size();

            // not adding customisations that are sold out
            for (int j = 0; j < customizationCount; j++) {

                SProductCustomization customization = productCustomizations.get(j);
                // Sold-out options are left out of the displayed data but stay in the model, so
                // their flags still count in validation.
                if (!customization.isSold_out()) {
                    CustomisationData data = new CustomisationData();
                    data.setLabel(customization.getLabel());
                    data.setId(customization.getId());
                    data.setVeg(customization.isVeg());
                    data.setDescription(customization.getDescription());

                    String prize = "";
                    String markedPrize = "";
                    // With a pass, the option shows the subscription price for the pass id, and
                    // its marked price comes from the prices object or from the fallback below.
                    if (passId>0){
                        if (customization.getPrices() != null) {
                            if (customization.getPrices().getSubscription_prices() != null && customization.getPrices().getSubscription_prices().size() > 0) {
                                for (SubscriptionPrices prices : customization.getPrices().getSubscription_prices()) {
                                    if (prices.getProduct_id() == passId) {
                                        prize = String.valueOf((int) prices.getPrice());
                                        if (customization.getPrices().getMarked_price() != 0) {
                                            markedPrize = String.valueOf(customization.getPrices().getMarked_price());
                                        }
                                        break;
                                    }

                                }
                                // Without a marked price from the prices object, the option's own
                                // marked price is used when positive and different from the price,
                                // else the plain price. This only shows when a subscription price
                                // was found.
                                if (markedPrize.isEmpty()) {
                                    if (customization.getMarked_price() != customization.getPrice() && customization.getMarked_price() > 0) {
                                        markedPrize = String.valueOf(customization.getMarked_price());
                                    } else {
                                        markedPrize = String.valueOf(customization.getPrice());
                                    }
                                }
                            }
                        }


                    }
                    if (!prize.isEmpty()) {
                        data.setPrice(prize);
                        data.setMarkedPrice(getString(R.string.rupee) + " " + markedPrize);
                    } else {
                        // Without a subscription price, free options show no price, and a marked
                        // price appears only when positive and different. Example: price 40 and
                        // marked 50 shows "40" and the rupee string followed by " 50".
                        if (customization.getPrice() > 0) {
                            data.setPrice(String.valueOf(customization.getPrice()));
                            if (customization.getMarked_price() != customization.getPrice() && customization.getMarked_price() > 0) {
                                data.setMarkedPrice(getString(R.string.rupee) + " " + customization.getMarked_price());
                            }
                        }
                    }
                    if (customization.getImage().contains("http")) {
                        data.setImageUrl(customization.getImage());
                    }
                    LogUtils.verbose(TAG, "CustomizeGrid.getView = CustomizationId - " + customization.getId() + "Selected - " + customization.isSelected() + " Default " + customization.isDflt());
                    data.setSelected(customization.isSelected());
                    dataList.add(data);

                }
            }

            customisationGroup.setDataList(dataList);
            // A type is compulsory when flagged intrinsic or when min = max = its option count.
            // Example: min 2, max 2 with two options selects both in the model and marks the group
            // intrinsic; all other types are not intrinsic.
            if (!customizationType.isIntrinsic() && !(customizationType.getMin() == customizationType.getMax() && customizationType.getMax() == customizationType.getProductCustomizations().size())) {
                customisationGroup.setIntrinsic(false);
            } else {
                List<SProductCustomization> productCustomizationList = customizationType.getProductCustomizations();
                for (SProductCustomization productCustomization : productCustomizationList) {
                    productCustomization.setIsSelected(true);
                }
                customisationGroup.setIntrinsic(true);
            }
            // Types whose options are all sold out produce no group.
            if (customisationGroup.getDataList() != null && customisationGroup.getDataList().size() > 0)
                customisationGroupList.add(customisationGroup);
        }

    }


    private void drawProductSizeCustomization() {
        List<SProductSize> productSizes = product.getProductSizes();
        int count = productSizes.size();
        CustomisationGroup customisationGroup = new CustomisationGroup();
        customisationGroup.setRadio(true);
        customisationGroup.setGroupLabel("Serves");
        customisationGroup.setGroupDescription("(select a size)");
        ArrayList<CustomisationData> dataList = new ArrayList<>();

        boolean isDefaultSet = false;


        // isDefaultSet becomes true if any size is flagged default.
        for (int k = 0; k < count; k++) {
            if (!isDefaultSet) {
                isDefaultSet = product.getProductSizes().get(k).isDflt();
            }
        }

        for (int k = 0; k < count; k++) {
            // When a default size is sold out, the first available size is also flagged default;
            // isDefaultSet is true here because a default size was just found. The sold-out size
            // keeps its flag but is skipped below.
            if (product.getProductSizes().get(k).isDflt() && product.getProductSizes().get(k).isSold_out()) {
                for (int l = 0; l < count; l++) {
                    if (isDefaultSet && !product.getProductSizes().get(l).isSold_out()) {
                        productSizes.get(l).setDflt(true);
                        break;
                    }
                }
                break;
            }
        }

        boolean isAnyServeSelected = false;
        for (int j = 0; j < count; j++) {
            SProductSize productSize = product.getProductSizes().get(j);
            // Sold-out sizes are not offered at all.
            if (!productSize.isSold_out()) {
                CustomisationData data = new CustomisationData();
                data.setLabel(productSize.getLabel() == null ? "" : productSize.getLabel());
                data.setTextServes(productSize.getServes());
                data.setId(productSize.getId());
                String prize = "";
                String markedPrize = "";
                // Sizes take a subscription price only when a pass is in the cart and the size is
                // not itself a subscription item; marked prices here have no space after the rupee
                // string.
                if (!productSize.is_subscription_item() && passId > 0) {
                    if (productSize.getPrices() != null) {
                        if (productSize.getPrices().getSubscription_prices() != null && productSize.getPrices().getSubscription_prices().size() > 0) {
                            for (SubscriptionPrices prices : productSize.getPrices().getSubscription_prices()) {
                                if (prices.getProduct_id() == passId) {
                                    prize = String.valueOf((int) prices.getPrice());
                                    if (productSize.getPrices().getMarked_price() != 0) {
                                        markedPrize = String.valueOf(productSize.getPrices().getMarked_price());
                                    }
                                    break;
                                }

                            }
                            if (markedPrize.isEmpty()) {
                                if (productSize.getMarked_price() != productSize.getPrice() && productSize.getMarked_price() > 0) {
                                    markedPrize = String.valueOf(productSize.getMarked_price());
                                } else {
                                    markedPrize = String.valueOf(productSize.getPrice());
                                }
                            }
                        }
                    }
                }
                if (!prize.isEmpty()) {
                    data.setPrice(prize);
                    data.setMarkedPrice(getString(R.string.rupee) + markedPrize);
                } else {
                    data.setPrice(String.valueOf(productSize.getPrice()));
                    if (productSize.getMarked_price() != productSize.getPrice() && productSize.getMarked_price() > 0) {
                        data.setMarkedPrice(getString(R.string.rupee) + productSize.getMarked_price());
                    }
                }

                if (productSize.getImage().contains("http")) {
                    data.setImageUrl(productSize.getImage());
                }

                // Fresh entry: an already selected size wins; otherwise an available default
                // carrying the "true" extras flag; with no default at all, only the first
                // available size is selected. Each selection redraws that size's customizations
                // and the price.
                if (!isFromCart) {
                    if (productSize.isSelected()) {
                        data.setSelected(true);

                        if (isProductCustomization) {
                            // Each call clears the shared list, so the groups of the last size
                            // drawn are the ones shown, and the size group is appended after them
                            // at the end.
                            drawProductCustomization(productSize);
                        }
                        changePrice();
                    } else {
                        if (!productSize.isSold_out()) {
                            if (productSize.isDflt() && productSize.getExtras().equals("true")) {
                                data.setSelected(true);

                                productSize.setIsSelected(true);
                                if (isProductCustomization) {
                                    drawProductCustomization(productSize);
                                }
                                changePrice();
                            } else if (!isDefaultSet) {
                                if (!isAnyServeSelected) {
                                    data.setSelected(true);

                                    productSize.setIsSelected(true);
                                    if (isProductCustomization) {
                                        drawProductCustomization(productSize);
                                    }
                                    changePrice();
                                    isAnyServeSelected = true;
                                } else {
                                    data.setSelected(false);
                                }

                            } else {
                                data.setSelected(false);
                            }
                        }
                    }
                } else {
                    // Editing from the cart only restores the saved size and never applies
                    // defaults.
                    if (productSize.isSelected()) {
                        data.setSelected(true);

                        if (isProductCustomization) {
                            drawProductCustomization(productSize);
                        }
                        changePrice();
                    } else
                        data.setSelected(false);
                }
                dataList.add(data);
            }
        }

        customisationGroup.setDataList(dataList);
        customisationGroupList.add(customisationGroup);
    }


    /**
     * Full display height in pixels from the default display's metrics; used for the sheet
     * heights.
     */
    private int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics.heightPixels;
    }


    private void handleCart() {

        // Disabled first so a second tap cannot add twice. It is re-enabled only when validation
        // fails; on success the cart observer closes the screen.
        buttonAddToCart.setClickable(false);

        if (validateProductCustomizations()) {
            Util.setComparableID(product);
            // Quantity 0 from a reset means one unit, so at least one item is added.
            if (product.getQuantity() == 0) {
                product.setQuantity(1);
            }
            if (product.is_favourite()) {
                FabricAnalytics.eventAddProductInFavourite(product.getLabel(), String.valueOf(product.getId()), String.valueOf(productPrice));
            }

            // When the variant's ids changed, an existing cart line with the same product id and
            // ids is merged. Example: 2 already in the cart plus 1 chosen here sets quantity 3.
            // The add-to-cart analytics are sent only in this branch.
            if (oldComparableIds != null && !oldComparableIds.equals(product.getComparableIds())) {
                // check if there is already product with new comparable ids in the cart
                boolean isProductFound = false;
                SProduct foundProduct = null;
                List<SProduct> productList = cartViewModel.getCartItemsLiveData().getValue();
                if (productList != null) {
                    for (SProduct prod : productList) {
                        // Both product id and comparable ids must match; cart lines are assumed to
                        // have non-null comparable ids.
                        if (prod.getId() == product.getId() && prod.getComparableIds().equals(product.getComparableIds())) {
                            LogUtils.verbose(TAG, " Product found");
                            isProductFound = true;
                            foundProduct = prod;
                            break;
                        }
                    }
                }
                if (isProductFound) {
                    int quantity = foundProduct.getQuantity();
                    // we are adding on top of customisation changes
                    product.setQuantity(quantity + product.getQuantity());
                }
                pushDataToGoogle(product);
            }

            // delete old product variant customisation
            if (isFromCart && oldComparableIds != null) {
                cartViewModel.deleteProductVariant(oldComparableIds, 0);
            }

            // add new product customisation
            cartViewModel.updateProduct(product, 1);
            // The flag is stored for another screen to read after returning.
            AppSettings.setValue(this, "PREF_SHOWMSG_CARTUPDATE", "true");
        } else {
            buttonAddToCart.setClickable(true);
        }
    }

    private void pushDataToGoogle(SProduct product) {
        // Runs off the main thread; any exception, including missing intent extras or an
        // unparseable price, is caught and printed, so no event is sent and the screen is
        // unaffected.
        new Thread(() -> {
            try {
                String screenName = Objects.requireNonNull(getIntent().getExtras()).getString("screenName");
                String eventCategory = getIntent().getExtras().getString("eventCategory");

                String size = "";
                // Defaults to the product price and category id, then uses the selected size's
                // list price (not a subscription price) and the outlet's category name when they
                // are found.
                String price = String.valueOf(product.getPrice());
                int sizeId = 0;

                String catName = String.valueOf(product.getCategory_id());

                for (int i = 0; i<product.getProductSizes().size(); i++) {
                    if (product.getProductSizes().get(i).isSelected()) {
                        size = product.getProductSizes().get(i).getLabel();
                        price =  String.valueOf(product.getProductSizes().get(i).getPrice());
                        sizeId =  product.getProductSizes().get(i).getId();
                        break;
                    }
                }
                if (outlet != null) {
                    if (outlet.getCategories() != null) {
                        for (SCategory sCategory : outlet.getCategories()) {
                            if (sCategory.getId() == product.getCategory_id()) {
                                catName = sCategory.getName();
                                break;
                            }
                        }
                    }
                }

                FirebaseAnalyticsEvents.eventAddedToCart(firebaseAnalytics,String.valueOf(product.getQuantity()),product.getLabel(),price,catName,String.valueOf(product.getId()),size,screenName,eventCategory,"Add");

                FabricAnalytics.eventAddProduct(product.getLabel(),String.valueOf(product.getId()),price,catName);

                // This event always reports a quantity of 1 and uses the size id as its content
                // id.
                FacebookAnalytics.eventAddedToCart(appEventsLogger, String.valueOf(sizeId), catName, 1, price, product.getLabel());

                new BranchAnalyticsEvents().eventAddedToCart(this, String.valueOf(product.getId()), product.getLabel(), size, catName, Double.parseDouble(price), (double) product.getQuantity(), screenName, eventCategory);

                new SingularAnalyticsEvents().eventAddedToCart(String.valueOf(product.getId()), product.getLabel(), size, catName, Double.parseDouble(price), product.getQuantity(),product.getBrand_name(), screenName);

                new CleverTapAnalyticsEvents().eventAddedToCart(new WeakReference<>(this), String.valueOf(product.getId()), product.getLabel(), size, catName, Double.parseDouble(price), (double) product.getQuantity(), screenName,product.getBrand_name());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();

    }

    private void updateFavourite(boolean isFavourite) {
        // The static flag is cleared on both branches, and the view model's map is updated
        // immediately so the observer in setData refreshes the icon.
        CategoryNavigatorActivity.isFavouriteStored = false;
        favouritesViewModel.setFavValue(product.getId(), isFavourite);
        // Only logged-in users post to the server; the post runs on a new thread and needs
        // customer to be non-null.
        if (isUserLogin) {
            new Thread(() -> {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                RecordFavourite record = new RecordFavourite();
                ArrayList<ValueFavourite> values = new ArrayList<>();
                ContactFavourites contactPost = new ContactFavourites();
                contactPost.setIs_favourite(isFavourite);
                contactPost.setCustomer_id(customer.getId());
                try {
                    // Timestamp in local time as yyyy-MM-dd HH:mm:ss; the fallback builds a
                    // similar string from Calendar, without zero padding and with seconds fixed at
                    // 00.
                    contactPost.setTimestamp(simpleDateFormat.format(new Date()));
                } catch (Exception e) {
                    e.printStackTrace();
                    Calendar calendar = Calendar.getInstance();
                    contactPost.setTimestamp(calendar.get(Calendar.YEAR) +
                            "-" +
                            (calendar.get(Calendar.MONTH) + 1) +
                            "-" +
                            calendar.get(Calendar.DATE)
                            + " " +
                            calendar.get(Calendar.HOUR_OF_DAY) +
                            ":" +
                            calendar.get(Calendar.MINUTE) +
                            ":00");
                }
                contactPost.setProduct_id(product.getId());
                ValueFavourite vp = new ValueFavourite();
                vp.setValue(contactPost);
                values.add(vp);
                values.get(0).setValue(contactPost);
                record.setRecords(values);
                // The record carries a single ValueFavourite with this product's state and is
                // serialized with Gson as the request body.
                String postData = new Gson().toJson(record, RecordFavourite.class);
                LogUtils.verbose(TAG, postData);

                final boolean testPost = false;
                String responseData = new HttpCertificatePinning(this,
                        Constants.ENDPOINT_POST_FAVOURITES(),
                        postData,
                        testPost).execute();
                // Only a response of "200" is logged; any other response has no effect on the
                // local state already changed above.
                if (responseData.equalsIgnoreCase("200")) {
                    LogUtils.verbose(TAG, "Favourite updated" + product.getId());
                }

            }).start();
        } else {
            CategoryNavigatorActivity.isFavouriteStored = false;
        }

        // Broadcast on both branches so listing screens redraw their favourite marks.
        LocalBroadcastManager.getInstance(this).sendBroadcast(
                new Intent("action_refresh_adapter"));
    }


    // Checks for required customizations
    private boolean validateProductCustomizations() {
        // Uses the first selected size; if none is selected the user is asked to pick a size.
        SProductSize size = null;
        for (SProductSize s : product.getProductSizes()) {
            LogUtils.verbose(TAG, " size is " + s.getLabel());
            if (s.isSelected()) {
                LogUtils.verbose(TAG, " Selected Size " + s.getId());
                size = s;
                break;
            }
        }

        String msg = "";
        if (size != null) {
            // Checks for validation of customizations in selected size
            for (SProductCustomizationType pct : size.getProductCustomizationTypes()) {
                // Counts every selected option of the type, including sold-out ones that are not
                // shown.
                int count = 0;
                // Counts no of selected product customizations in particular customization type
                for (SProductCustomization pc : pct.getProductCustomizations()) {
                    if (pc.isSelected()) {
                        count++;
                        LogUtils.verbose(TAG, " Selected Customization " + pc.getId());
                    }
                }
                // Show message when user selects less or more than min and max value of customization
                if (count < pct.getMin() || count > pct.getMax()) {
                    if (count >= pct.getMax()) {
                        msg = "Select less item for " + pct.getLabel();
                    } else if (count <= pct.getMin()) {
                        msg = "Select an item for " + pct.getLabel();
                    }
                    break;
                }
            }
        } else {
            msg = "Select an item size";
        }

        // An empty message means every check passed; otherwise the message is shown as a toast and
        // adding is blocked.
        if (!msg.isEmpty()) {
            Toast toast = new Toast(this);
            Util.intentCreateToast(this, toast, msg, Toast.LENGTH_SHORT);
            return false;
        }

        return true;
    }
}
