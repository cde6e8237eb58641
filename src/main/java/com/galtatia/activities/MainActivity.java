/*
 * Hosts the main screen: a bottom navigation bar over five navigation graphs, a cart badge, and a
 * floating video story overlay. During onCreate it registers the device, reads the launching
 * intent's extras, wires the view models and observers, and binds the logged-in customer to the
 * payments client. Most routing sets shouldNavigateForIntent and then selects a bottom tab; the
 * NavController observer reads that key once the account graph is current, navigates inside it and
 * clears it. Network replies reach onTaskComplete and screen results reach onActivityResult, each
 * dispatched by request code. The overlay switches between a small draggable mode and full screen
 * by saving and restoring a ConstraintSet.
 */
package com.galtatia.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.logger.CitrusLogger;
import com.belretia.sdk.payment.MerchantPaymentOption;
import com.belretia.sdk.response.CitrusError;
import com.fr.settings.AppSettings;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.galtatia.Box8Application;
import com.galtatia.FCMMessagingService;
import com.galtatia.R;
import com.galtatia.analytics.FabricAnalytics;
import com.galtatia.cart.CartFragment;
import com.galtatia.cart.CartViewModel;
import com.galtatia.fragments.HomeFragment;
import com.galtatia.fragments.OrderFragment;
import com.galtatia.fragments.ShareReferralCodeFragment;
import com.galtatia.models.box8Notification.Box8Notification;
import com.galtatia.models.customer.Address;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.feedback.Feedback;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.models.outletStructured.SProductSize;
import com.galtatia.models.payment.PaymentMethodType;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.GaltatiaClient;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.paymentInterface.ClientCallback;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Constants;
import com.galtatia.util.Java2KtForNavExtension;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.OutletUtils;
import com.galtatia.util.PaymentMethodUtils;
import com.galtatia.util.RequestCodes;
import com.galtatia.util.Util;
import com.galtatia.videostory.screen.PageViewOperator;
import com.galtatia.videostory.screen.StoryDisplayFragment;
import com.galtatia.viewmodels.MainActivityViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is itself the listener for payment option lookups, HTTP tasks, the payments client,
 * story paging and story fragment control, and wallet linking, so those results arrive as methods
 * of this class.
 */
public class MainActivity extends Hilt_MainActivity implements Callback<MerchantPaymentOption>, OkHttpTaskListener, ClientCallback, PageViewOperator, StoryDisplayFragment.StoryDisplayFragmentControl, LinkWalletCallback {

    /**
     * Tag given to every fragment that replaceContentFragment puts into frame_content.
     */
    public static final String DRAWER_ITEM_FRAGMENT_TAG = "DRAWER_ITEM_FRAGMENT_TAG";
    /**
     * Intent extra key that handleExtras reads the deep link's category code from.
     */
    public static final String FIREBASE_CATEGORY_CODE = "FIREBASE_CATEGORY_CODE";
    private static final String TAG = LogUtils.makeLogTag(MainActivity.class.getSimpleName());
    /**
     * -1 means no deep link. manageDeepLink resets it to -1 after handling codes 7, 10, 12 and 13,
     * but leaves codes 1, 2, 3, 4 and 9 in place.
     */
    public int firebaseDeepLink = -1;
    public String firebaseCategoryCode;
    /**
     * Written by the background thread started in onCreate, so it reads false until
     * PaymentMethodUtils.isCitrusEnabled returns.
     */
    public boolean isCitrusMerchant = false;
    /**
     * Set to true just before the order feedback screen is started, either for a notification or
     * after device registration.
     */
    public boolean showFeedback = false;
    private Customer customer;
    /**
     * Notification parcel from the launching intent. defaultConfigurations routes on its code, and
     * replaceContentFragment passes it to fragments as arguments. It is set back to null once
     * handled so it isn't acted on twice.
     */
    private Box8Notification box8Notification = null;
    private String facebookDeepLink = "";
    /**
     * Code of a notification that matched no known case in defaultConfigurations.
     * replaceContentFragment compares against it to decide when to clear box8Notification.
     */
    private String notificationDefault = "";
    private String appShortcutValue = "";
    private boolean refreshOutletData = false;
    /**
     * Last fragment placed by replaceContentFragment. onActivityResult and showAddressOnHome use
     * it to reach HomeFragment before searching the nav host fragments.
     */
    private Fragment currentFragment;
    private BottomNavigationView bottomNavigationView;
    /**
     * Created in setupBottomNavigation, which must run before attachCartObservers so the count
     * observer finds it.
     */
    private BadgeDrawable cartBadge;
    /**
     * One-shot navigation request such as "terms" or "manage_orders", consumed by the
     * NavController observer when the account graph becomes current. An empty string means nothing
     * is pending.
     */
    private String shouldNavigateForIntent = "";
    private MainActivityViewModel viewModel;
    private CartViewModel cartViewModel;

    /**
     * Container for StoryDisplayFragment. It is removed from rootLayout when there is no banner,
     * on devices below Android N, or when the story is dismissed.
     */
    private FragmentContainerView videoStoryView;
    private ConstraintLayout rootLayout;
    // height and width of windows
    private int windowheight, windowwidth;
    // vars for X & Y delta
    private int xRightDelta, xLeftDelta, yTopDelta, yBottomDelta;

    /**
     * Snapshot of the small-mode layout taken in fullScreen. pipScreen restores it, so fullScreen
     * must run before pipScreen.
     */
    private ConstraintSet pipModeConstraintSet;
    private ConstraintLayout.LayoutParams pipModeLayoutParams;
    private float pipModeX, pipModeY;
    /**
     * Auth token read from settings in onCreate and passed to the payments client binding.
     */
    private String sessionId;

    /**
     * Receives the local "ACTION_UPDATE_ACTIVE_ORDER" broadcast. It is registered in onCreate and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver UpdateActiveOrderBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent with no extras is ignored entirely.
            if (intent.getExtras() != null) {
                // The "cancelled" flag is checked first and wins over any status keys. A status
                // update needs both notification_code and tracking_id; any other extras fall
                // through to a full refresh.
                if (intent.hasExtra("cancelled")) {
                    viewModel.clearRunningOrders();
                } else if ((intent.getExtras().containsKey("notification_code"))
                        && (intent.getExtras().containsKey("tracking_id"))) {
                    String notificationCode = intent.getExtras().getString("notification_code");
                    String orderTrackingId = intent.getExtras().getString("tracking_id");
                    viewModel.updateOrderStatus(notificationCode, orderTrackingId);
                } else {
                    viewModel.refreshRunningOrders();
                }
            }
        }
    };

    /**
     * Called from onCreate after setupBottomNavigation. setDragEvent and the banner observer
     * depend on both views found here.
     */
    @Override
    public void initializeViews() {
        videoStoryView = findViewById(R.id.frame_video_story);
        rootLayout = findViewById(R.id.main_activity_constraint_layout);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Slide-in animation for entering this screen.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);//to animate screen
        // Limits the payment SDK's logging to errors.
        CitrusClient.getInstance(this).setLogLevel(CitrusLogger.LogLevel.ERROR);
        // May be null. bindUserWithGaltatiaClient rebuilds the customer from stored user JSON when
        // the user is logged in.
        customer = Util.getCustomer(this);
        sessionId = AppSettings.getValue(this, "PREF_USER_AUTH_TOKEN", "");

        // Both view models are scoped to this activity, so they survive configuration changes.
        viewModel = new ViewModelProvider(this).get(MainActivityViewModel.class);
        cartViewModel = new ViewModelProvider(this).get(CartViewModel.class);

        registerCustomerDevice(this);
        // Fills the notification, deep link and shortcut fields that defaultConfigurations reads a
        // few steps later.
        handleExtras();

        // Clears the shared static preorder time each time this screen is created.
        Constants.preorder_time = null;

        // Must come before defaultConfigurations and attachCartObservers, which use
        // bottomNavigationView and cartBadge.
        setupBottomNavigation();

        initializeViews();

        defaultConfigurations();

        // The first time a banner URL is seen, it is entered in the application-wide
        // videoPlatingCounter map with 2, and the URL and count are persisted. A nonzero count for
        // the URL sets up the story; a count of 0 hides the overlay. A null banner removes the
        // container altogether.
        viewModel.getVideoPlatingUrlLiveData().observe(this, banners -> {
            if (banners != null) {
                if (!Box8Application.videoPlatingCounter.containsKey(banners.getBanner_url())) {
                    Box8Application.videoPlatingCounter.put(banners.getBanner_url(), 2);
                    AppSettings.setValue(MainActivity.this, "PREF_VIDEO_PLATING_URL", banners.getBanner_url());
                    AppSettings.setValue(MainActivity.this, "PREF_VIDEO_PLATING_COUNTER", "2");
                }
                if (Box8Application.videoPlatingCounter.get(banners.getBanner_url()) != 0) {
                    setUpVideoStory(banners.getBanner_url());
                } else {
                    shouldShowVideoPlating(false);
                }
            } else {
                rootLayout.removeView(videoStoryView);
            }
        });

        // The banner is fetched only on Android N and above; on older devices the container is
        // dropped from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewModel.getVideoPlatingUrl();
        } else {
            rootLayout.removeView(videoStoryView);
        }

        // Runs after initializeViews because it attaches the touch listener to videoStoryView.
        setDragEvent();

        // The payment method check runs off the main thread so it doesn't block onCreate.
        new Thread(() -> {
            isCitrusMerchant = PaymentMethodUtils.isCitrusEnabled(MainActivity.this);
        }).start();

        LocalBroadcastManager.getInstance(this).registerReceiver(UpdateActiveOrderBroadcast, new IntentFilter("ACTION_UPDATE_ACTIVE_ORDER"));

        attachCartObservers();
        // Runs last, after the customer and sessionId fields are set.
        bindUserWithGaltatiaClient();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(UpdateActiveOrderBroadcast);
    }

    /**
     * Sets the client's static UTM query and UI resources on every call. It then binds only when a
     * user is logged in, using the brand constant, the customer, the stored payment methods and
     * the session token, with this activity passed in two listener positions.
     */
    private void bindUserWithGaltatiaClient() {
        GaltatiaClient.setUtmQuery(Constants.UTM_QUERY);
        GaltatiaClient.setUIValues(R.color.text_button_apply_active, R.color.button_add_normal,
                R.drawable.button_apply_active, R.drawable.button_apply,
                R.color.app_progress_loader_color, R.drawable.ic_circular_loader_icon,
                "@drawable/ic_no_network_bg","@drawable/ic_right_arrow",
                "@drawable/ic_new_back");
        if (Util.isUserLoggedIn(MainActivity.this)) {
            // Falls back to parsing the stored user data with Gson when no customer was cached in
            // onCreate.
            if (customer == null)
                customer = new Gson().fromJson(Util.getUserData(MainActivity.this).toString(), Customer.class);
            new GaltatiaClient()
                    .clientBinding(PaymentConstants.BRAND_ID_MEALFUL_WRAPS,
                            customer,
                            PaymentMethodUtils.getPaymentMethods(MainActivity.this),
                            MainActivity.this,
                            sessionId, MainActivity.this);
        }

    }

    /**
     * The items observer has an empty body; it only keeps an active observer on the items
     * LiveData, which getFreeItemsCount reads through getValue(). The count observer recomputes
     * the badge from the current item list each time the count changes.
     */
    private void attachCartObservers() {
        // initialize cart list
        cartViewModel.getCartItemsLiveData().observe(this, cartItems -> {
        });
        // initialise cart count and attach observer
        cartViewModel.getCartItemCount().observe(this, integer -> {
            // This holds the cart count minus the products that have an "fi"
            // size. Example: a count of 3 with two such products gives 1, which takes the first
            // branch. Any result of 0 or less takes the else branch.
            Integer countWithoutFreeItems = integer - getFreeItemsCount();
            if (countWithoutFreeItems > 0) {
                cartBadge.setVisible(true);
                cartBadge.setNumber(countWithoutFreeItems);
            } else {
                cartBadge.setVisible(false);
                // clearNumber drops the old number so it doesn't reappear the next time the badge
                // is shown.
                cartBadge.clearNumber();
            }
        });
    }

    /**
     * Counts products, not sizes: the inner break stops at a product's first "fi" size, and the
     * comparison ignores case. Example: A has sizes fi and fi, B has a regular size, and C has FI,
     * giving 2. A null item list gives 0.
     */
    public int getFreeItemsCount() {
        List<SProduct> cartItems = cartViewModel.getCartItemsLiveData().getValue();
        int count = 0;
        if (cartItems != null) {
            for (SProduct sProduct : cartItems) {
                for (SProductSize productSize : sProduct.getProductSizes()) {
                    if (productSize.getMenu_item_type() != null && productSize.getMenu_item_type().equalsIgnoreCase("fi")) {
                        count++;
                        break;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Only the first key found is used, in this order: notification, facebookDeepLink,
     * firebaseDeepLink, appShortcut.
     */
    private void handleExtras() {
        if (getIntent().hasExtra("notification")) {
            box8Notification = getIntent().getExtras().getParcelable("notification");
            LogUtils.debug(TAG, "notification main : " + new Gson().toJson(box8Notification));
        } else if (getIntent().hasExtra("facebookDeepLink")) {
            facebookDeepLink = getIntent().getExtras().getString("facebookDeepLink");
            LogUtils.debug(TAG, "facebookDeepLink main : " + facebookDeepLink);
        } else if (getIntent().hasExtra("firebaseDeepLink")) {
            // The value is read under the R.string.intent_firebase_deeplink key and defaults to -1
            // when that key is absent.
            firebaseDeepLink = getIntent().getIntExtra(getString(R.string.intent_firebase_deeplink), -1);
            firebaseCategoryCode = getIntent().getStringExtra(FIREBASE_CATEGORY_CODE);
            LogUtils.verbose(TAG, firebaseCategoryCode + " hello firebase id");
        } else if (getIntent().hasExtra("appShortcut")) {
            appShortcutValue = getIntent().getExtras().getString("appShortcut");
        }
    }

    @SuppressLint("WrongThread")
    public void registerCustomerDevice(Context context) {
        try {
            String pref_gcm_reg_id = AppSettings.getValue(context, "PREF_GCM_REGISTRATION_ID", "");
            if (pref_gcm_reg_id.isEmpty()) {
                pref_gcm_reg_id = FCMMessagingService.FCM_TOKEN;
                AppSettings.setValue(this, "PREF_GCM_REGISTRATION_ID", pref_gcm_reg_id);
                AppSettings.setValue(this, "PREF_GCM_REGISTRATION_STATUS", "true");
            }
            ApiManager.putCustomerDevice(this, pref_gcm_reg_id, Util.uniqueDeviceID(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Payment option lookups are only logged as JSON, on success and on error alike.
     */
    @Override
    public void success(final MerchantPaymentOption merchantPaymentOption) {
        LogUtils.debug(TAG, "getPaymentOptions succ : " + new Gson().toJson(merchantPaymentOption));
    }

    @Override
    public void error(CitrusError error) {
        LogUtils.debug(TAG, "getPaymentOptions error : " + new Gson().toJson(error));
    }

    /**
     * Saved-card payment method types from the payments client are stored through
     * PaymentMethodUtils.
     */
    @Override
    public void getSavedCardPaymentMethods(List<PaymentMethodType> paymentMethodTypes) {
        PaymentMethodUtils.saveCitrusPaymentMethodTypes(this, paymentMethodTypes);
    }

    /**
     * Codes 3, 4, 9 and 11 open a page inside the account tab. Code 12 selects the pass tab with
     * an empty key, so no nested navigation follows. Any other code does nothing.
     */
    public void handleAccountDeepLinks(int deepLinkCode) {
        if (deepLinkCode == 3) {
            setViewOnAccountsDeepLink("terms",
                    R.id.nav_graph_account);
        } else if (deepLinkCode == 4) {
            setViewOnAccountsDeepLink("contactUs",
                    R.id.nav_graph_account);
        } else if (deepLinkCode == 9) {
            setViewOnAccountsDeepLink("profile",
                    R.id.nav_graph_account);
        } else if (deepLinkCode == 11) {
            setViewOnAccountsDeepLink("favourites",
                    R.id.nav_graph_account);
        } else if (deepLinkCode == 12) {
            setViewOnAccountsDeepLink("",
                    R.id.nav_graph_pass);
        }
    }

    /**
     * The key is set before the tab is selected, because the NavController observer reads it once
     * the account graph is current.
     */
    private void setViewOnAccountsDeepLink(String deepLinkPages, int id) {
        shouldNavigateForIntent = deepLinkPages;
        bottomNavigationView.setSelectedItemId(
                id);
    }

    private void setupBottomNavigation() {
        bottomNavigationView = findViewById(R.id.bottom_navigation);
        // A null tint list keeps the menu icons' own colours.
        bottomNavigationView.setItemIconTintList(null);
        cartBadge = bottomNavigationView.getOrCreateBadge(R.id.nav_graph_cart);
        cartBadge.setBackgroundColor(getResources().getColor(R.color.sliding_drawer_selected));
        // The order of these graph IDs is the list handed to the navigation helper together with
        // frame_content as the host container.
        List<Integer> navGraphIds = new ArrayList<>();
        navGraphIds.add(R.navigation.nav_graph_home);
        navGraphIds.add(R.navigation.nav_graph_pass);
        navGraphIds.add(R.navigation.nav_graph_cart);
        navGraphIds.add(R.navigation.nav_graph_refer_earn);
        navGraphIds.add(R.navigation.nav_graph_account);
        LiveData<NavController> controller = Java2KtForNavExtension.getLiveDataFromNavigationExtension(bottomNavigationView, navGraphIds, getSupportFragmentManager(), R.id.frame_content, getIntent());
        // Runs for every NavController the helper emits. It logs analytics, recolours the tab
        // labels, plays the video overlay only on the home graph, and performs any pending account
        // navigation.
        controller.observe(MainActivity.this, navController -> {
            firebaseClickEvents(navController);
            setBottomNavigationTextAndItemColour(navController);
            shouldShowVideoPlating(navController.getGraph().getId() == R.id.nav_graph_home);
            // An unknown pending key matches no case, so nothing is navigated, but it is still
            // cleared below.
            if(navController.getGraph().getId() == R.id.nav_graph_account && !shouldNavigateForIntent.isEmpty()) {
                switch (shouldNavigateForIntent) {
                    case "terms":
                        navController.navigate(
                                R.id.action_bottomNavAccountFragment_to_termsFragment);
                        break;
                    case "contactUs":
                        navController.navigate(
                                R.id.action_bottomNavAccountFragment_to_contactUsFragment);
                        break;
                    case "profile":
                        navController.navigate(
                                R.id.action_bottomNavAccountFragment_to_profileFragment);
                        break;
                    case "favourites":
                        navController.navigate(
                                R.id.action_bottomNavAccountFragment_to_favouriteFragment);
                        break;
                    case "manage_orders":
                        navController.navigate(
                                R.id.action_bottomNavAccountFragment_to_orderFragment);
                        break;
                    case "notification":
                        navController.navigate(
                                R.id.action_bottomNavAccountFragment_to_notificationFragment);
                        break;
                }
                // Clearing the key stops the same page from opening again when the account
                // controller is emitted later.
                shouldNavigateForIntent = "";
            }
        });
    }

    /**
     * Doesn't change the selected tab. It places a new OrderFragment straight into frame_content;
     * an empty Intent has no extras, so no arguments are passed unless replaceContentFragment adds
     * notification or deep link ones.
     */
    public void redirectToOrdersTab() {
        Intent intent = new Intent();
        replaceFragment(new OrderFragment(), intent);
    }

    public void redirectToHomeTab() {
        bottomNavigationView.setSelectedItemId(R.id.nav_graph_home);
    }

    /**
     * Index 0 of states (minus state_checked) is the unchecked state and pairs with grey; index 1
     * is the checked state. Checked labels are black on the pass graph and use the app's selected
     * colour on every other graph.
     */
    private void setBottomNavigationTextAndItemColour(NavController navController) {
        final int[][] states = new int[][]{
                new int[]{- android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked},
        };

        final int[] colors = new int[]{
                Color.parseColor("#94969F"),
                Color.parseColor("#000000")
        };

        final int[] colorsDefault = new int[]{
                Color.parseColor("#94969F"),
                getResources().getColor(R.color.sliding_drawer_selected)
        };
        ColorStateList colorStateListBlack = new ColorStateList(states, colors);
        ColorStateList colorStateListDefault = new ColorStateList(states, colorsDefault);

        if(navController.getGraph().getId() == R.id.nav_graph_pass){
            bottomNavigationView.setItemTextColor(colorStateListBlack);
        } else {
            bottomNavigationView.setItemTextColor(colorStateListDefault);
        }
    }

    /**
     * ACTION_DOWN records the offset between the view and the finger, and ACTION_MOVE keeps that
     * offset. Down and move events are consumed; every other action returns false.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setDragEvent() {
        final DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int screenHeight = dm.heightPixels;
        final int screenWidth = dm.widthPixels;

        videoStoryView.setOnTouchListener((view, event) -> {
            ConstraintLayout.LayoutParams lParams = (ConstraintLayout.LayoutParams) videoStoryView.getLayoutParams();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float newX = event.getRawX() + dX;
                    float newY = event.getRawY() + dY;
                    // A move is dropped if it would touch or pass any screen edge. Example: with a
                    // 1080 px wide screen and a 300 px wide view, only 0 < newX < 780 is accepted,
                    // and the view stays put otherwise.
                    if (newX <= 0 || newX >= screenWidth - view.getWidth() || newY <= 0 || newY >= screenHeight - view.getHeight())
                        break;
                    view.setX(newX);
                    view.setY(newY);
                    changeConstraintOfPipMode(screenWidth, screenHeight, newX, newY);

                    break;
                default:
                    return false;
            }
            return true;
        });
    }

    /**
     * Skips setup once the container has been removed from the layout. replace keeps at most one
     * story fragment under its tag, and commitAllowingStateLoss avoids an exception if state was
     * already saved.
     */
    private void setUpVideoStory(String url) {

        if (findViewById(R.id.frame_video_story) != null) {
            Fragment fragment = StoryDisplayFragment.newInstance(url);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_video_story, fragment, StoryDisplayFragment.TAG);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Offset from the finger's raw position to the view's position at touch down, so the view
     * keeps its place under the finger while it is dragged.
     */
    private float dX;
    private float dY;

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so deep link extras from an intent stored by onNewIntent are
        // handled the next time the screen starts.
        manageDeepLink();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.verbose(TAG, " Extra " + getIntent().getStringExtra("extra"));
        // Each "extra" value is removed once acted on so a later restart doesn't repeat it;
        // unrecognised values are left in the intent. "homefragment" also blanks the stored
        // PREF_DG_MESSAGE.
        if (getIntent().hasExtra("extra")) {
            if (getIntent().getStringExtra("extra").equals("trackorder")) {
                getIntent().removeExtra("extra");
                shouldNavigateForIntent = "manage_orders";
                bottomNavigationView.setSelectedItemId(R.id.nav_graph_account);
            } else if (getIntent().getStringExtra("extra").equals("homefragment")) {
                AppSettings.setValue(this, "PREF_DG_MESSAGE", "");
                getIntent().removeExtra("extra");
                bottomNavigationView.setSelectedItemId(R.id.nav_graph_home);
            }
        }
    }

    /**
     * A notification takes precedence over an app shortcut. Listed tracking codes open the orders
     * page in the account tab and clear the notification. TR-005 opens order feedback and keeps
     * the notification. PR-002 opens notifications only when persistent. PR-001, PR-003 and
     * unknown codes are left for replaceContentFragment to pass on and clear.
     */
    @Override
    public void defaultConfigurations() {
        super.defaultConfigurations();
        if (box8Notification != null) {
            LogUtils.verbose(TAG, " message code " + box8Notification.getCode());
            switch (box8Notification.getCode()) {
                case "TR-001":
                    shouldNavigateForIntent = "manage_orders";
                    bottomNavigationView.setSelectedItemId(R.id.nav_graph_account);
                    box8Notification = null;
                    break;
                case "TR-002":
                    shouldNavigateForIntent = "manage_orders";
                    bottomNavigationView.setSelectedItemId(R.id.nav_graph_account);
                    box8Notification = null;
                    break;
                case "TR-003":
                    shouldNavigateForIntent = "manage_orders";
                    bottomNavigationView.setSelectedItemId(R.id.nav_graph_account);
                    box8Notification = null;
                    break;
                case "TR-004":
                    shouldNavigateForIntent = "manage_orders";
                    bottomNavigationView.setSelectedItemId(R.id.nav_graph_account);
                    box8Notification = null;
                    break;
                case "TR-006":
                    shouldNavigateForIntent = "manage_orders";
                    bottomNavigationView.setSelectedItemId(R.id.nav_graph_account);
                    box8Notification = null;
                    break;
                case "TR-005":
                    Intent intent = new Intent(MainActivity.this, OrderFeedbackActivity.class);
                    intent.putExtra("RECENT_ORDER", true);
                    intent.putExtra("give_feedback", box8Notification.getTracking_id());
                    showFeedback = true;
                    startActivityForResult(intent, RequestCodes.START_ORDER_FEEDBACK);
                    break;
                case "PR-002":
                    LogUtils.verbose(TAG, " is persistent " + box8Notification.isPersistent());
                    if (box8Notification.isPersistent()) {
                        shouldNavigateForIntent = "notification";
                        bottomNavigationView.setSelectedItemId(
                                R.id.nav_graph_account);
                    }
                    break;
                case "PR-001":
                case "PR-003":
                    break;
                default:
                    // Records the code so replaceContentFragment can recognise this notification
                    // and clear it after passing it on.
                    notificationDefault = box8Notification.getCode();
                    break;
            }

        } else if (!appShortcutValue.isEmpty()) {
            // Unknown shortcut values do nothing. "share" puts the referral screen straight into
            // frame_content with isFromBottomNav set to false.
            switch (appShortcutValue) {
                case "trackorder":
                    FabricAnalytics.eventAppShortcuts("App Shortcut: Track Order");
                    shouldNavigateForIntent = "manage_orders";
                    bottomNavigationView.setSelectedItemId(R.id.nav_graph_account);
                    break;
                case "favourites":
                    FabricAnalytics.eventAppShortcuts("App Shortcut: Favourites");
                    shouldNavigateForIntent = "favourites";
                    bottomNavigationView.setSelectedItemId(R.id.nav_graph_account);
                    break;
                case "share":
                    FabricAnalytics.eventAppShortcuts("App Shortcut: Share and Earn");
                    Intent intent = new Intent();
                    intent.putExtra("isFromBottomNav", false);
                    replaceFragment(new ShareReferralCodeFragment(), intent);
                    break;
            }
        }

    }

    /**
     * Only an Intent contributes arguments, taken from its extras; any other object is ignored.
     * replaceContentFragment may overwrite these arguments.
     */
    private void replaceFragment(Fragment fragment, Object objectData) {
        if (objectData instanceof Intent) {
            Intent intent = (Intent) objectData;
            fragment.setArguments(intent.getExtras());
        }
        replaceContentFragment(fragment);
    }

    /**
     * Sends one click event naming the screen and the tapped tab for each of the five graphs. It
     * runs on every controller the observer receives, including tab changes made from code.
     */
    private void firebaseClickEvents(NavController navController) {
        if(navController.getGraph().getId() == R.id.nav_graph_account) {
            Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT,
                    Constants.PREVIOUS_SCREEN,
                    getString(R.string.account),
                    getString(R.string.account),
                    getString(R.string.bottom_nav_bar), -1, new WeakReference<>(this));
        } else if(navController.getGraph().getId() == R.id.nav_graph_pass) {
            Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT,
                    Constants.PREVIOUS_SCREEN,
                    getString(R.string.title_branding_screen),
                    getString(R.string.eatclub_button),
                    getString(R.string.bottom_nav_bar), -1, new WeakReference<>(this));
        } else if(navController.getGraph().getId() == R.id.nav_graph_home) {
            Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT,
                    Constants.PREVIOUS_SCREEN,
                    getString(R.string.title_landing_screen),
                    getString(R.string.home_button),
                    getString(R.string.bottom_nav_bar), -1, new WeakReference<>(this));
        } else if(navController.getGraph().getId() == R.id.nav_graph_cart) {
            Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT,
                    Constants.PREVIOUS_SCREEN,
                    getString(R.string.title_cart_screen),
                    getString(R.string.cart_button),
                    getString(R.string.bottom_nav_bar), -1, new WeakReference<>(this));
        } else if(navController.getGraph().getId() == R.id.nav_graph_refer_earn) {
            Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT,
                    Constants.PREVIOUS_SCREEN,
                    getString(R.string.title_nav_refer_earn),
                    getString(R.string.free_food),
                    getString(R.string.bottom_nav_bar), -1, new WeakReference<>(this));
        }
    }

    /**
     * Codes 1 and 2 both open the orders page. Codes 3, 4 and 9 open account pages through the
     * pending key. Codes 7, 10 and 13 start other screens through Navigator, and 12 selects the
     * pass tab; these four reset firebaseDeepLink to -1.
     */
    private void manageDeepLink() {
        if (getIntent().hasExtra(getString(R.string.intent_firebase_deeplink))) {
            firebaseDeepLink = getIntent().getIntExtra(
                    getString(R.string.intent_firebase_deeplink), -1);
            if (firebaseDeepLink == 1 ||
                    firebaseDeepLink == 2) {
                shouldNavigateForIntent = "manage_orders";
                bottomNavigationView.setSelectedItemId(R.id.nav_graph_account);
            } else if (firebaseDeepLink == 3) {
                shouldNavigateForIntent = "terms";
                bottomNavigationView.setSelectedItemId(R.id.nav_graph_account);
            } else if (firebaseDeepLink == 4) {
                shouldNavigateForIntent = "contactUs";
                bottomNavigationView.setSelectedItemId(R.id.nav_graph_account);
            } else if (firebaseDeepLink == 9) {
                shouldNavigateForIntent = "profile";
                bottomNavigationView.setSelectedItemId(R.id.nav_graph_account);
            } else if (firebaseDeepLink == 7) {
                Navigator.activityCorporatePickLocation(this);
                firebaseDeepLink = -1;
            } else if (firebaseDeepLink == 10) {
                Navigator.shareReferralCode(this);
                firebaseDeepLink = -1;
            } else if (firebaseDeepLink == 12) {
                bottomNavigationView.setSelectedItemId(R.id.nav_graph_pass);
                firebaseDeepLink = -1;
            } else if (firebaseDeepLink == 13) {
                Navigator.offerActivity(this);
                firebaseDeepLink = -1;
            }
            getIntent().removeExtra("firebaseDeepLink");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.verbose(TAG, "onNewIntent");
        // Stores the new intent so onStart and onRestart read its extras. handleExtras is not run
        // again, so the notification and shortcut fields keep their values from creation.
        setIntent(intent);
    }

    /**
     * A pending notification takes precedence over the facebook deep link, and either one replaces
     * any arguments set earlier. The notification is cleared after codes PR-001, PR-002, PR-003 or
     * the recorded default code, so the next replacement doesn't get it again. facebookDeepLink is
     * only ever set in handleExtras, so it is passed on every replacement.
     */
    public void replaceContentFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        currentFragment = fragment;
        if (box8Notification != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("notification", box8Notification);
            fragment.setArguments(bundle);
            if (box8Notification.getCode().equals("PR-001")
                    || box8Notification.getCode().equals("PR-003")
                    || box8Notification.getCode().equals("PR-002")
                    || box8Notification.getCode().equalsIgnoreCase(notificationDefault))
                box8Notification = null;
        } else {
            if (!facebookDeepLink.equalsIgnoreCase("")) {
                Bundle bundle = new Bundle();
                bundle.putString("facebookDeepLink", facebookDeepLink);
                fragment.setArguments(bundle);
            }
        }
        // Uses the same frame_content container as the navigation helper, under
        // DRAWER_ITEM_FRAGMENT_TAG.
        transaction.replace(R.id.frame_content, fragment, DRAWER_ITEM_FRAGMENT_TAG);
        transaction.commitAllowingStateLoss();
    }

    public boolean getRefreshOutletData() {
        return refreshOutletData;
    }

    public void setRefreshOutletData(boolean refreshOutletData) {
        this.refreshOutletData = refreshOutletData;
    }

    public void setBottomNavVisibility(boolean isVisible) {
        // GONE also frees the bar's layout space, unlike INVISIBLE.
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        bottomNavigationView.setVisibility(visibility);
    }

    /**
     * Geocodes off the main thread, then continues on the UI thread. A non-empty address is shown
     * on Home right away; otherwise the map API is called, and onTaskComplete handles its reply
     * under ASYNC_GET_ADDRESS_FROM_MAP_API.
     */
    public void fetchAddressFromLatlong() {
        new Thread(() -> {
            String address = AddressUtil.getAndSaveAddressFromLatLng(MainActivity.this);
            runOnUiThread(() -> {
                if (address != null && !address.isEmpty()) {
                    showAddressOnHome();
                } else {
                    getAddressFromMapByLatLngApi(AddressUtil.getLatLng());
                }
            });
        }).start();
    }

    private void getAddressFromMapByLatLngApi(String latlng) {
        ApiManager.getAddressFromLatLng(this, latlng);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the stored outlet is cleared unless should_refresh is "false" (case
        // ignored); either way Home is flagged to refresh. Other result codes do nothing.
        if (requestCode == RequestCodes.START_PICK_LOCATION) {
            if (resultCode == RESULT_CANCELED) {
                LogUtils.info(TAG, "operation cancelled");
            } else if (resultCode == RESULT_OK) {
                if (data != null && data.getExtras() != null && data.getExtras().getString("should_refresh") != null
                        && data.getExtras().getString("should_refresh").equalsIgnoreCase("false")) {
                    // Do Nothing
                } else {
                    AppSettings.setValue(this, "PREF_SOUTLET", "");
                }
                OutletUtils.setShouldRefreshHome(true);
            }
        } else if (resultCode != RESULT_OK && requestCode == RequestCodes.START_LOGIN) {
            bottomNavigationView.setSelectedItemId(R.id.nav_graph_home);
        } else if (resultCode == RESULT_OK && requestCode == RequestCodes.START_LOGIN) {
            LogUtils.verbose(TAG, " Replacing fragment : " + data.getIntExtra("tabid", 0));
            // A missing tabid reads as 0 and falls to default. Order and profile both open the
            // account tab without a pending key, so the account root is shown.
            switch (data.getIntExtra("tabid", 0)) {
                case R.id.button_share:
                    bottomNavigationView.setSelectedItemId(R.id.nav_graph_refer_earn);
                    break;
                case R.id.button_order:
                case R.id.button_profile:
                    bottomNavigationView.setSelectedItemId(R.id.nav_graph_account);
                    break;
                case R.id.button_pass:
                    bottomNavigationView.setSelectedItemId(R.id.nav_graph_pass);
                    break;
                default:
                    break;
            }
        } else if (requestCode == RequestCodes.START_CORPORATE_LOCATION && resultCode == RESULT_OK) {
            bottomNavigationView.setSelectedItemId(R.id.nav_graph_home);
        } else if (requestCode == RequestCodes.REQUEST_LOCATION_CHECK_SETTINGS) {
            // Prefers currentFragment when it is HomeFragment and otherwise searches the nav
            // hosts. Either path does nothing when the view is null. Result codes other than OK or
            // CANCELED are ignored.
            if (currentFragment != null && currentFragment instanceof HomeFragment) {
                if (currentFragment.getView() == null) {
                    return;
                }
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        ((HomeFragment) currentFragment).onEnableLocationClicked(true);
                        ((HomeFragment) currentFragment).setLocationDialogState(false);
                        break;
                    case Activity.RESULT_CANCELED:
                        ((HomeFragment) currentFragment).onEnableLocationClicked(false);
                        ((HomeFragment) currentFragment).setLocationDialogState(false);
                        break;
                    default:
                        break;
                }
            } else {
                HomeFragment homeFragment = (HomeFragment) getHomeFragment();
                if (homeFragment == null) {
                    return;
                }
                if (homeFragment.getView() != null) {
                    switch (resultCode) {
                        case Activity.RESULT_OK:
                            homeFragment.onEnableLocationClicked(true);
                            homeFragment.setLocationDialogState(false);
                            break;
                        case Activity.RESULT_CANCELED:
                            homeFragment.onEnableLocationClicked(false);
                            homeFragment.setLocationDialogState(false);
                            break;
                        default:
                            break;
                    }
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == RequestCodes.START_PRODUCT_CUSTOMIZATION) {
            int currentBottomNavItemId = Navigation.findNavController(MainActivity.this,
                    R.id.frame_content).getGraph().getId();
            // Only while the cart graph is current. The break ends the inner loop only, so each
            // host fragment's children are still searched.
            if (currentBottomNavItemId == R.id.nav_graph_cart) {
                for (Fragment hostFragment : getSupportFragmentManager().getFragments()) {
                    List<Fragment> list = hostFragment.getChildFragmentManager().getFragments();
                    for (Fragment navFragment : list) {
                        if (navFragment instanceof CartFragment) {
                            ((CartFragment) navFragment).updateCart();
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // On the referral graph, an expanded share sheet is collapsed instead of going back. If no
        // ShareReferralCodeFragment is found among the hosts' children, the press does nothing. A
        // full-screen story is removed; otherwise the default back runs.
        StoryDisplayFragment storyDisplayFragment = (StoryDisplayFragment) getSupportFragmentManager().findFragmentByTag(StoryDisplayFragment.TAG);
        try {
            if (Navigation.findNavController(this, R.id.frame_content).getGraph().getId() == R.id.nav_graph_refer_earn) {
                for (Fragment hostFragment : getSupportFragmentManager().getFragments()) {
                    for (Fragment navFragment : hostFragment.getChildFragmentManager().getFragments()) {
                        if (navFragment instanceof ShareReferralCodeFragment) {
                            // collapse the share sheet instead of leaving the screen
                            if (((ShareReferralCodeFragment) navFragment).isBottomSheetExpanded()) {
                                ((ShareReferralCodeFragment) navFragment).collapseShareAndReferView();
                                continue;
                            }
                            super.onBackPressed();
                        }
                    }
                }
            } else if (storyDisplayFragment != null) {
                if (storyDisplayFragment.getMode() == StoryDisplayFragment.VideoMode.FULLSCREEN) {
                    removeStoryDisplayFragment();
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } catch (IllegalStateException e) {
            if (!isFinishing() && !isDestroyed()) {
                super.onBackPressed();
            }
        } catch (Exception e) {
            if (storyDisplayFragment != null) {
                if (storyDisplayFragment.getMode() == StoryDisplayFragment.VideoMode.FULLSCREEN) {
                    removeStoryDisplayFragment();
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    /** Home's location bar takes the stored address; Home is found through the nav host when it isn't currentFragment. */
    private void showAddressOnHome() {
        // Nothing happens if no HomeFragment is found or its view is gone.
        Fragment home = currentFragment instanceof HomeFragment ? currentFragment : getHomeFragment();
        if (home != null && home.getView() != null) {
            ((HomeFragment) home).setCurrentAddressAsTitle();
        }
    }

    /**
     * Searches two levels deep: the children of each top-level fragment. It returns the first
     * HomeFragment found, or null.
     */
    private Fragment getHomeFragment() {
        List<Fragment> currentFrags = getSupportFragmentManager().getFragments();
        for (Fragment fragment : currentFrags) {
            //get the child fragment list of  BottomNavHostFragment( this is the parent )
            List<Fragment> fragmentList = fragment.getChildFragmentManager().getFragments();
            for (Fragment navFragment : fragmentList) {
                if (navFragment instanceof HomeFragment) {
                    return navFragment;
                }
            }
        }
        //actually, this nested transverse should not be done like this.
        return null;
    }

    /**
     * Only hides the container; shouldShowVideoPlating pauses the player separately.
     */
    private void pauseVideoPlating() {
        videoStoryView.setVisibility(View.GONE);
    }

    /**
     * A fragment under StoryDisplayFragment.TAG must exist, or requireNonNull throws. commit must
     * run before state is saved. Removing the container also makes setUpVideoStory skip later,
     * since findViewById no longer finds it.
     */
    private void removeStoryDisplayFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(Objects.requireNonNull(fragmentManager.findFragmentByTag(StoryDisplayFragment.TAG)));
        fragmentTransaction.commit();
        rootLayout.removeView(videoStoryView);
    }

    private void showVideoPlating() {
        videoStoryView.setVisibility(View.VISIBLE);

    }

    private void changeConstraintOfPipMode(int screenWidth, int screenHeight, float x, float y) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootLayout);
    }

    /**
     * Saves the current layout params and constraints for pipScreen. It then stretches the
     * container to all four sides of rootLayout, animated over 500 ms with deceleration.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void fullScreen() {
        pipModeLayoutParams = (ConstraintLayout.LayoutParams) videoStoryView.getLayoutParams();
        pipModeConstraintSet = new ConstraintSet();
        pipModeConstraintSet.clone(rootLayout);
        ConstraintSet constraintSet = new ConstraintSet();
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        videoStoryView.setLayoutParams(lp);
        constraintSet.connect(R.id.frame_video_story, ConstraintSet.START, rootLayout.getId(), ConstraintSet.START);
        constraintSet.connect(R.id.frame_video_story, ConstraintSet.END, rootLayout.getId(), ConstraintSet.END);
        constraintSet.connect(R.id.frame_video_story, ConstraintSet.TOP, rootLayout.getId(), ConstraintSet.TOP);
        constraintSet.connect(R.id.frame_video_story, ConstraintSet.BOTTOM, rootLayout.getId(), ConstraintSet.BOTTOM);
        ChangeBounds changeBounds = new ChangeBounds();
        changeBounds.setInterpolator(new DecelerateInterpolator(1.0f));
        changeBounds.setDuration(500);
        TransitionManager.beginDelayedTransition(rootLayout, changeBounds);
        constraintSet.applyTo(rootLayout);
    }

    /**
     * Restores the params and constraint set saved by fullScreen with the same 500 ms animation;
     * fullScreen must have run first.
     */
    @Override
    public void pipScreen() {
        float dpi = getResources().getDisplayMetrics().density;
        findViewById(R.id.frame_video_story).setLayoutParams(pipModeLayoutParams);
        ChangeBounds changeBounds = new ChangeBounds();
        changeBounds.setInterpolator(new DecelerateInterpolator(1.0f));
        changeBounds.setDuration(500);
        TransitionManager.beginDelayedTransition(rootLayout, changeBounds);
        pipModeConstraintSet.applyTo(rootLayout);
    }

    @Override
    public void destroy() {
        // A request from the story fragment to close removes both the fragment and its container.
        removeStoryDisplayFragment();
    }

    /**
     * Both page callbacks have empty bodies, so the story's next and back page requests change
     * nothing here.
     */
    @Override
    public void nextPageView() {
    }

    @Override
    public void backPageView() {
    }

    /**
     * Showing needs the persisted counter (default "2") to parse as an integer that isn't 0, and
     * the story fragment to exist. Example: "2" with a fragment shows and plays, while "0" or
     * "abc" leaves things unchanged. Hiding always hides the container and pauses the player when
     * the fragment exists.
     */
    public synchronized void shouldShowVideoPlating(boolean showVideoPlating) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(StoryDisplayFragment.TAG);
        if (showVideoPlating) {
            String counterValue = AppSettings.getValue(this, "PREF_VIDEO_PLATING_COUNTER", "2");
            if (Util.isStringAnInteger(counterValue)
                    && Integer.parseInt(counterValue) != 0
                    && fragment != null) {
                showVideoPlating();
                ((StoryDisplayFragment) fragment).setPlayExoPlayer(true);
            }
        } else {
            pauseVideoPlating();
            if (fragment != null) {
                ((StoryDisplayFragment) fragment).setPlayExoPlayer(false);
            }
        }
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        // Only the device registration request is logged; other request codes are ignored here.
        if (requestCode == ApiManager.ASYNC_REGISTER_DEVICE) {
            LogUtils.verbose(TAG, message);
        }
    }

    @Override
    public void onTaskComplete(OkHttpTask okHttpTask, String response, int requestCode, String url) {
        // Unparseable JSON leaves meta null, and the raw response is then logged to Crashlytics.
        // On success, pending feedback opens only when no notification is waiting. After that, a
        // notification with a non-empty tracking ID is cleared, so replaceContentFragment won't
        // pass it on.
        if (requestCode == ApiManager.ASYNC_REGISTER_DEVICE) {
            Meta meta;
            try {
                JSONObject jsonObject = new JSONObject(response);
                LogUtils.verbose(TAG, " Device register : " + jsonObject.toString());
                meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(),
                        Meta.class);
            } catch (JSONException e) {
                LogUtils.verbose(TAG, "  Exception in Device register : ", e);
                meta = null;
            }
            if (meta != null) {
                if (!meta.isError()) {
                    Feedback feedback = Util.getCustomerFeedback(MainActivity.this);
                    if (feedback != null) {
                        if (!feedback.isFeedback_given()) {
                            if (box8Notification == null) {
                                Intent intent = new Intent(MainActivity.this, OrderFeedbackActivity.class);
                                intent.putExtra("RECENT_ORDER", true);
                                intent.putExtra("give_feedback", feedback.getTracking_id());
                                showFeedback = true;
                                startActivityForResult(intent, RequestCodes.START_ORDER_FEEDBACK);
                            }
                        }
                    }
                    if (box8Notification != null) {
                        if (box8Notification.getTracking_id().length() > 0) {
                            box8Notification = null;
                        }
                    }
                } else {
                    // A meta error logs the server message instead of opening anything.
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("E/TAG :: Error in getting feedback, Response: " + meta.getMessage());
                }
            } else {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("E/TAG :: Error in getting feedback, Response: " + response);
            }
        } else if(requestCode == 3307){
            try {
                JSONObject jsonObject = new JSONObject(response);
                Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
                if(meta != null && meta.getCode() == 200){
                    Util.getSavedCardDetailsInPayTm(this, Util.getCustomer(this), jsonObject.getString("checksum"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == ApiManager.ASYNC_GET_ADDRESS_FROM_MAP_API) {
            LogUtils.debug(TAG, "Favourite list received");
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Status "ok" or "zero_results", case ignored. With zero_results the results array
                // is empty, so getJSONObject(0) throws and the inner catch skips the update.
                if (jsonObject.getString("status").equalsIgnoreCase("ok") || jsonObject.getString("status").equalsIgnoreCase("zero_results")) {
                    try {
                        JSONArray responseAddressArray = jsonObject.getJSONArray("results");
                        String formattedAddress = responseAddressArray.getJSONObject(0).getString("formatted_address");
                        Address address = AddressUtil.getAddress();
                        // The new address keeps the stored address's latitude and longitude and is
                        // marked as locality only; with no stored address nothing changes.
                        if(address != null) {
                            Address presentaddress = new Address();
                            presentaddress.setOnlyLocality(true);
                            presentaddress.setLat(address.getLat());
                            presentaddress.setLon(address.getLon());
                            presentaddress.setAddress_line(formattedAddress);
                            AddressUtil.setAddress(presentaddress);
                            showAddressOnHome();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        } else if(requestCode == 498) {
            new Thread(() -> {
                Util.getRefreshAuthToken(MainActivity.this);
                okHttpTask.restartTask(Util.getHeaders(MainActivity.this));
            }).start();
        }
    }

    @Override
    public void onWalletLinking(String paymentCode, LinkWalletResponse linkWalletResponse) {
        // Wallet linking results go to CartFragment only while the cart graph is current;
        // otherwise they are dropped. The break ends only the inner loop, so each host fragment is
        // still searched.
        int currentBottomNavItemId = Navigation.findNavController(MainActivity.this,
                R.id.frame_content).getGraph().getId();
        if (currentBottomNavItemId == R.id.nav_graph_cart) {
            for (Fragment hostFragment : getSupportFragmentManager().getFragments()) {
                List<Fragment> list = hostFragment.getChildFragmentManager().getFragments();
                for (Fragment navFragment : list) {
                    if (navFragment instanceof CartFragment) {
                        ((CartFragment) navFragment).onWalletLinking(paymentCode, linkWalletResponse);
                        break;
                    }
                }
            }
        }
    }
}
