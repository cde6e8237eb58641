/*
 * Runs the app's home screen inside MainActivity. It chooses between a no-network panel, a
 * location prompt and the outlet landing page, fetches the nearby outlet through ApiManager, and
 * renders the outlet's memberships, category tiles, banner carousel, status ribbons and cart
 * badge. initServices picks the state; when a location is known it calls getNearByOutlet, whose
 * reply reaches onTaskComplete, which parses and persists the outlet into sOutlet and shared
 * preferences before populateUI builds the page. State is shared through fields such as sOutlet,
 * customer and latLng, the static address in AddressUtil, static values in Constants, and
 * activity-scoped view models whose LiveData drives the badge, favourites icon, announcements and
 * active-order ribbon. onCreateView must run storeScreenWidth before initializeViews and
 * defaultConfiguration, and worker threads check mainActivity, which onDetach clears, before
 * posting UI work.
 */
package com.galtatia.fragments;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.fr.settings.AppSettings;
import com.fr.settings.SharedPrefs;
import com.fr.view.widget.BrandAdvertiseImage;
import com.google.android.gms.common.ConnectionResult;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.plattysoft.leonids.ParticleSystem;
import com.galtatia.Box8Application;
import com.galtatia.LocationClient;
import com.galtatia.LocationClientV2;
import com.galtatia.OutletOpenAlarmReceiver;
import com.galtatia.ProjectFragment;
import com.galtatia.R;
import com.galtatia.activities.ActivityTrackOrder;
import com.galtatia.activities.MainActivity;
import com.galtatia.activities.GaltatiaWebViewActivity;
import com.galtatia.activities.RedirectionToEatclub;
import com.galtatia.adapters.ScrollingAnnouncementsAdapter;
import com.galtatia.analytics.FabricAnalytics;
import com.galtatia.analytics.FirebaseAnalyticsEvents;
import com.galtatia.analytics.FunnelAnalytics;
import com.galtatia.analytics.GoogleAnalytics;
import com.galtatia.carouselrecyclerview.Adapters.CarouselRecyclerViewAdapter;
import com.galtatia.carouselrecyclerview.CarouselRecyclerView;
import com.galtatia.carouselrecyclerview.Listeners.CarouselScrollListener;
import com.galtatia.cart.CartViewModel;
import com.galtatia.data.OutletData;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.Favourites;
import com.galtatia.models.NearbyOutletRequest;
import com.galtatia.models.ScrollingAnnouncementsList;
import com.galtatia.models.box8Notification.Box8Notification;
import com.galtatia.models.customer.Address;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.outlet.Membership;
import com.galtatia.models.outlet.Outlet;
import com.galtatia.models.outlet.OutletTimings;
import com.galtatia.models.outletStructured.OutletServiceTypeDetail;
import com.galtatia.models.outletStructured.SBanner;
import com.galtatia.models.outletStructured.SCategory;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.models.outletStructured.SProductSize;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.parser.ParseOutletData;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.AnimationUtils;
import com.galtatia.util.ApiManager;
import com.galtatia.util.CartUtils;
import com.galtatia.util.CollapseAnimation;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LandingPageUtil;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.OutletUtils;
import com.galtatia.util.PaymentMethodUtils;
import com.galtatia.util.RequestCodes;
import com.galtatia.util.Util;
import com.galtatia.viewModelFactories.FavouriteViewModelFactory;
import com.galtatia.viewmodels.FavouritesViewModel;
import com.galtatia.viewmodels.MainActivityViewModel;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment registers itself as the callback for the outlet request, carousel clicks and
 * scrolls, the announcement strip and view clicks, so all of these land in methods of this class
 * and share its fields. The onClick switch dispatches by view id for every view given this
 * listener in initializeViews and setEventForViews.
 */
public class HomeFragment extends ProjectFragment implements View.OnClickListener,
        LocationClient.LocationClientListener,
        OkHttpTaskListener, CarouselRecyclerViewAdapter.CarouselRecyclerViewClickHandler, ScrollingAnnouncementsAdapter.AnnouncementClickListener, CarouselScrollListener.BannerScrollListener {
    public static final String MOJO_PIZZA_BRAND = "com.example.partnerbrand";
    private static final String TAG = HomeFragment.class.getSimpleName();

    /**
     * All three view models come from ViewModelProvider(requireActivity()), so they are scoped to
     * the host activity: their state outlives this fragment's view and is shared with anything
     * else that uses the same activity scope.
     */
    private FavouritesViewModel favViewModel;
    private CartViewModel cartViewModel;
    private MainActivityViewModel viewModel;

    /**
     * Set in onAttach and cleared in onDetach. Worker threads test it for null before posting UI
     * work, because they can finish after the fragment has been detached.
     */
    private MainActivity mainActivity;
    /**
     * Assigned from getActivity() in onCreateView and never cleared, so it is null only before the
     * first view is created.
     */
    private Context mContext;
    private View mView;
    private Toolbar toolbar;
    /**
     * Holds the parsed outlet reply only while onTaskComplete runs. At the end of that method it
     * is moved to tempNearByOutletRequest, which showAdvertisement reads once and then sets back
     * to null.
     */
    private NearbyOutletRequest nearbyOutletRequest;
    private NearbyOutletRequest tempNearByOutletRequest;
    /**
     * The current outlet model. It starts from the saved copy in defaultConfiguration, is replaced
     * by each successfully parsed reply in onTaskComplete, and can be reloaded from the saved copy
     * by the worker thread in onResume.
     */
    private SOutlet sOutlet;
    private Customer customer;
    private LocationClientV2 locationClient;
    private LayoutInflater layoutInflater;
    /**
     * All three are created in initializeViews. handler only carries the location timeout,
     * mHandler only the tutorial image loop, and imageBannerHandler only the delayed
     * advertisement, so clearing one of them never cancels work queued on the others.
     */
    private Handler handler, mHandler, imageBannerHandler;
    private Toast toast;
    /**
     * latLng is rebuilt in onStart as "lat,lon" from the saved address, or empty when there is no
     * address. Several checks treat the exact text "0.0,0.0" the same as having no location. The
     * deep link string is filled from the fragment arguments and consumed once by setCategoryData.
     */
    private String previousScreen =  Constants.PREVIOUS_SCREEN,latLng = "", facebookDeepLink = "";
    /**
     * Parcelable notification taken from the arguments in onCreateView. setCategoryData acts on
     * its code once and then sets it back to null.
     */
    private Box8Notification box8Notification = null;
    /**
     * isOutletLoaded gates loadOutletData, so the outlet is written to preferences only once until
     * a category click sets the flag true again. isBirthdayToday is set by checkForBirthday and
     * cleared by populateUI. isActiveOrderAnimating blocks scroll-driven ribbon animations for 500
     * ms after one starts.
     */
    private boolean tutorialVisible = false, isOutletLoaded = true, rerunInactiveOutlet = false, isBirthdayToday = false, isLocationDialogActive = false,isActiveOrderAnimating = false;
    /**
     * tutorialClicked counts the stages of the tutorial overlay and is advanced both by the timers
     * in showTutorial and by taps in onClick. logECLandingPageOpenCount makes ecLandingPageEvent
     * log only once per fragment instance.
     */
    private int tutorialClicked = 0, logECLandingPageOpenCount = 0;

    private NestedScrollView scrollView;

    private LinearLayout layout_nonetwork, layout_retryloc, layout_typeloc, layout_fetchingloc, linear_location;
    private LinearLayout relative_food_buttons, linear_non_veg, linear_veg;
    private LinearLayout layout_title_header;
    private ConstraintLayout layout_nolocation, layout_outlet_status;
    private TextView text_enter_manually, txtretrynetwork, txttypeloc, text_status,text_active_order_status, text_title_header, text_title, text_title_single_header,text_food_pref_msg;
    private RelativeLayout relative_food_pref;
    private ImageView imageView,image_active, image_close_rating, orderstatus_img, button_dismiss,image_toolbar_favourite;
    private Button button_checkbox_non_veg, button_checkbox_veg;
    private RelativeLayout relative_progress, relative_cart, relative_tutorial, relative_active_order, relative_progress_inner, relative_rating_bottom, relative_bottom_banner_container ,relative_details,relative_message_banner;
    private TextView text_total_items, text_progress,text_message_banner, subtext_message_banner;
    private SwipeRefreshLayout swipe_refresh;

    private ViewGroup memberships;
    /**
     * membershipViewsList holds the category slots of the row layouts, in the order categories are
     * assigned to them. categoryViewsList holds the tiles of the grid layout. Both are recreated
     * in defaultConfiguration and cleared before the matching layout is rebuilt.
     */
    private List<View> membershipViewsList, categoryViewsList;
    private Group group_location_not_found;
    /**
     * The banners actually shown in the carousel, after displayBannerImage drops those whose image
     * is not a web URL. Carousel positions index this list, so it must stay in step with the URL
     * list given to the carousel.
     */
    private List<SBanner> sBanners;
    private LinearLayout carouselIndicator;
    /**
     * The indicator dot currently marked as selected. updateIndicators hides its marker before
     * selecting the next dot.
     */
    private ConstraintLayout lastSelectedIndicator;

    private CarouselRecyclerView carouselRecyclerView;
    private RecyclerView scrollingAnnouncementView;
    /**
     * Kept as fields so the confetti started in checkForBirthday can be stopped from onClick or
     * cancelled from onPause. Each field can still be null if that balloon's delayed start has not
     * run yet.
     */
    private ParticleSystem particleSystem1, particleSystem2,particleSystem3, particleSystem4, particleSystem5;

    private Tooltip.TooltipView tooltip_address;


    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private final static int PERMISSION_LOCATION_REQUEST_CODE = 2001;

    /**
     * Forms a loop with animate(). animate moves imageView down 150 px over 2000 ms and posts this
     * runnable on mHandler 2100 ms later; the runnable lifts the view back up 150 px and calls
     * animate again. The loop runs until onClick removes this runnable from mHandler.
     */
    private Runnable pullToRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            imageView.setY(imageView.getY()-150);
            animate();
        }
    };

    /**
     * removeCallbacksAndMessages(null) drops everything pending on handler first, so repeated
     * calls replace the earlier delay instead of stacking another one. Hiding the not-found group
     * keeps it from covering the fetching state that initServices has just shown.
     */
    private void InitHandlerForLocTimeout(){
        Runnable runnable = () -> {
             };
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(runnable, 10000);
        group_location_not_found.setVisibility(View.GONE);
    }

    /**
     * Rebuilds one indicator dot per banner URL. The dots are inflated with a null parent, so
     * layout parameters on the item layout's root are not applied when they are added. If at least
     * one dot exists, the first is selected so the indicator matches the carousel's first page.
     */
    private void addIndicatorViews(int count) {
        carouselIndicator.removeAllViews();
        for (int i = 0; i < count; i++) {
            View view = layoutInflater.inflate(R.layout.carousel_indicator_item, null);
            carouselIndicator.addView(view);
        }

        //Select the first indicator
        if(carouselIndicator.getChildCount() >0){
            updateIndicators((ConstraintLayout) carouselIndicator.getChildAt(0));
        }
    }

    /**
     * The position is an index into sBanners. Analytics are logged before the click is handled, so
     * the event is recorded even when handleBannerClick returns early for a banner without a
     * complete action.
     */
    @Override
    public void bannerClickedPosition(int position) {
        logBannerAnalytics(position);
        handleBannerClick(position);
    }

    /**
     * Returns true when the title, ignoring spaces and case, reads "samplebrand" and there is no
     * usable location. For example, a title of "Sample Brand" with latLng "0.0,0.0" returns true.
     * drawCartLayout uses this, together with the data and location service titles, to keep the
     * cart badge hidden.
     */
    private boolean checkAddressTextTitle() {
        return text_title.getText().toString().replaceAll(" ","").equalsIgnoreCase("samplebrand") && (AddressUtil.getAddress() == null ||(latLng.equalsIgnoreCase("0.0,0.0")));
    }

    /**
     * Handles one location fix, observed with the activity as lifecycle owner. A null fix retries
     * through onEnableLocationClicked(true) after 3000 ms. A real fix becomes a locality-only
     * Address stored in AddressUtil, which lets initServices take the nearby-outlet branch.
     * Reverse geocoding runs on a worker thread and sets the title when it finishes, while
     * initServices is called at once without waiting. The observer then detaches the client,
     * removes its observers and nulls the field, so later fixes are not handled here.
     */
    private void attachLocationObserver() {
        locationClient.getLastLocation().observe(mainActivity, location -> {
            if (location == null) {
                new Handler().postDelayed(() -> onEnableLocationClicked(true), 3000);
                return;
            }

            // The coordinates are stored as strings. setOnlyLocality(true) marks the address as
            // having no saved-address details, which setCurrentAddressAsTitle and
            // defaultConfiguration check when choosing the header text.
            Address address = new Address();
            address.setLat(String.valueOf(location.getLatitude()));
            address.setLon(String.valueOf(location.getLongitude()));
            address.setOnlyLocality(true);
            AddressUtil.setAddress(address);
            // retrieve address details from lat-long
            new Thread(() -> {
                // The reverse lookup runs on this worker thread so the observer callback returns
                // at once. The title update is posted back with runOnUiThread because views may
                // only be changed on the main thread. Any exception here is printed and dropped.
                try {
                    LogUtils.verbose(TAG, "on loc changed in thread");
                    if (mainActivity != null) {
                        AddressUtil.getAndSaveAddressFromLatLng(mainActivity);
                        mainActivity.runOnUiThread(() -> {
                            setCurrentAddressAsTitle();
                        });
                        LogUtils.verbose(TAG, "on loc changed get save add");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
            // Called before the geocoding thread finishes; the address stored above is enough for
            // initServices to start the outlet request.
            initServices();

            // Detaching, removing the observers and then clearing the field means a later
            // getLocationClientV2Instance call fetches the client from the application again
            // instead of reusing this reference.
            if (locationClient != null) {
                locationClient.detachFromLocationClient();
            }
            locationClient.getLastLocation().removeObservers(mainActivity);
            locationClient = null;
        });
    }

    /**
     * Chooses which banners the carousel shows and plays the birthday confetti. The birthday is
     * split on "-", and its second and third parts are read as month and day. Campaign banners
     * come from Constants.UTM_QUERY. A parse error in either part is caught and only skips that
     * part. If it is the birthday, the birthday and campaign banners are shown; otherwise campaign
     * banners are shown if there are any, and failing that removeBanner(false, null) leaves only
     * the untyped banners.
     */
    private void checkForBirthday() {
        int showAnimation = 0;
        ArrayList<SBanner> birthdayBanners = new ArrayList<>();
        if (customer != null && customer.getCustomer_info()!=null && customer.getCustomer_info().getBirthday()!=null) {
            String birthday = customer.getCustomer_info().getBirthday();
            Calendar calendar = Calendar.getInstance();
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int year_cal = calendar.get(Calendar.YEAR);
            try {
                String[] result = birthday.split("-");
                int birthMonth = Integer.parseInt(result[1]);
                int birthDay = Integer.parseInt(result[2]);
                // Calendar.MONTH runs from 0, so a birth month of 7 matches when month is 6.
                if (birthMonth == month + 1 && day == birthDay) {
                    //setting up confetti
                    if(!isBirthdayToday  && !AppSettings.getValue(mainActivity,"PREF_SHOW_BIRTHDAY_CONFETTI","").equalsIgnoreCase(String.valueOf(year_cal))) {
                        showAnimation = 1;
                        AppSettings.setValue(mainActivity, "PREF_SHOW_BIRTHDAY_CONFETTI", String.valueOf(year_cal));
                        // relative_details hosts the particles. It is shown now and hidden again
                        // at 11000 ms; each of the five emitters starts between 1000 and 1800 ms
                        // and is given 8000 ms of emitting time.
                        relative_details.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(() -> {
                            Drawable drawable1 = mainActivity.getResources().getDrawable(R.drawable.balloon_red);
                            // Each balloon drawable is wrapped and mutated so it has its own
                            // drawable state, separate from other users of the same resource.
                            drawable1 = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable1);
                            drawable1.mutate();

                            ScaleDrawable scaleDrawable1 = new ScaleDrawable(drawable1, 0, 220.0f, 361.0f);
                            // Every system uses the same settings: up to 10 particles living 15000
                            // ms, a starting speed between 0 and 0.3, and a small acceleration.
                            // Only the start delays differ (1000, 1200, 1800, 1500 and 1500 ms),
                            // which staggers the balloons.
                            particleSystem1 = new ParticleSystem(mainActivity, 10, scaleDrawable1.getDrawable(), 15000)
                                    .setSpeedModuleAndAngleRange(0.0f, 0.3f, 0, 0)
                                    .setAccelerationModuleAndAndAngleRange(0.00005f, 0.00005f, 80, 90);
                            particleSystem1.emit(relative_details, 80, 1, 8000);
                        }, 1000);
                        new Handler().postDelayed(() -> {
                            Drawable drawable3 = mainActivity.getResources().getDrawable(R.drawable.green_balloon);
                            drawable3 = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable3);
                            drawable3.mutate();

                            ScaleDrawable scaleDrawable3 = new ScaleDrawable(drawable3, 0, 220.0f, 361.0f);
                            particleSystem2 = new ParticleSystem(mainActivity, 10, scaleDrawable3.getDrawable(), 15000)
                                    .setSpeedModuleAndAngleRange(0.0f, 0.3f, 0, 0)
                                    .setAccelerationModuleAndAndAngleRange(0.00005f, 0.00005f, 80, 90);
                            particleSystem2.emit(relative_details, 80, 1, 8000);
                        }, 1200);
                        new Handler().postDelayed(() -> {
                            Drawable drawable4 = mainActivity.getResources().getDrawable(R.drawable.blue_balloon);
                            drawable4 = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable4);
                            drawable4.mutate();

                            ScaleDrawable scaleDrawable4 = new ScaleDrawable(drawable4, 0, 220.0f, 361.0f);
                            particleSystem3 = new ParticleSystem(mainActivity, 10, scaleDrawable4.getDrawable(), 15000)
                                    .setSpeedModuleAndAngleRange(0.0f, 0.3f, 0, 0)
                                    .setAcceleration(0.00005f, 90);
                            particleSystem3.emit(relative_details, 80, 1, 8000);
                        }, 1800);
                        new Handler().postDelayed(() -> {
                            Drawable drawable5 = mainActivity.getResources().getDrawable(R.drawable.yellow_balloon);
                            drawable5 = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable5);
                            drawable5.mutate();

                            ScaleDrawable scaleDrawable5 = new ScaleDrawable(drawable5, 0, 220.0f, 361.0f);
                            particleSystem4 = new ParticleSystem(mainActivity, 10, scaleDrawable5.getDrawable(), 15000)
                                    .setSpeedModuleAndAngleRange(0.0f, 0.3f, 0, 0)
                                    .setAccelerationModuleAndAndAngleRange(0.00005f, 0.00005f, 80, 90);
                            particleSystem4.emit(relative_details, 80, 1, 8000);
                        }, 1500);

                        new Handler().postDelayed(() -> {
                            Drawable drawable6 = androidx.core.graphics.drawable.DrawableCompat.wrap(mainActivity.getResources().getDrawable(R.drawable.magneta_balloon));
                            particleSystem5 = new ParticleSystem(mainActivity, 10, drawable6, 15000)
                                    .setSpeedModuleAndAngleRange(0.0f, 0.3f, 0, 0)
                                    .setAccelerationModuleAndAndAngleRange(0.00005f, 0.00005f, 80, 90);
                            particleSystem5.emit(relative_details, 80, 1, 8000);
                        }, 1500);

                        new Handler().postDelayed(() -> {
                            relative_details.setVisibility(View.GONE);
                        }, 11000);
                    }
                    // Only the first banner typed "birthday" is taken, and a banner with no type
                    // is skipped rather than compared. If sOutlet or its banner list is null, the
                    // catch below handles the failure and isBirthdayToday is left unchanged.
                    List<SBanner> sBanners = sOutlet.getBanners();
                    //adding birthday banner into list
                    for (SBanner sBanner : sBanners) {
                        if (sBanner.getType() != null) {
                            if (sBanner.getType().equalsIgnoreCase("birthday")) {
                                birthdayBanners.add(sBanner);
                                break;
                            }
                        }
                    }
                    isBirthdayToday = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The query is split on "&" into name=value pairs, and both sides are URL-decoded. For the
        // utm_campaign pair, every banner whose type equals the value, ignoring case, is
        // collected; "utm_source=app&utm_campaign=summer" gives all banners typed "summer".
        // Decoding or null-field failures are reported to FabricAnalytics along with the raw
        // query.
        ArrayList<SBanner> utmBanners = new ArrayList<>();
        if (Constants.UTM_QUERY != null && !Constants.UTM_QUERY.isEmpty()) {
            LogUtils.verbose(TAG, "UTM QUERY: " + Constants.UTM_QUERY);
            try {

                String[] parameters = Constants.UTM_QUERY.split("&");
                for (String pair : parameters) {
                    int idx = pair.indexOf("=");

                    if (idx > -1 && idx < pair.length()) {
                        String nameString = URLDecoder.decode(pair.substring(0, idx), "UTF-8");

                        if (nameString.toLowerCase().equalsIgnoreCase("utm_campaign")) {

                            for (SBanner sBanner : sOutlet.getBanners()) {
                                String valueString = URLDecoder.decode(pair.substring(idx + 1), "UTF-8");
                                if (sBanner.getType() != null && sBanner.getType().toLowerCase().equalsIgnoreCase(valueString.toLowerCase())) {
                                    utmBanners.add(sBanner);
                                }
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                FabricAnalytics.eventCrashCatch(e.getMessage(), Constants.UTM_QUERY);
            }
        }

        // With the birthday flag set: if no animation played this time and there are no campaign
        // banners, removeBanner(true, ...) keeps the untyped banners plus the birthday banner.
        // Otherwise the birthday and campaign banners are shown, or every outlet banner if that
        // combined list is empty.
        if (isBirthdayToday) {

            if (utmBanners.size() > 0) {
                birthdayBanners.addAll(utmBanners);
            }

            if (showAnimation == 0 && utmBanners.size() == 0) {
                removeBanner(true, utmBanners);
            } else if (birthdayBanners.size() > 0) {
                carouselRecyclerView.setVisibility(View.VISIBLE);
                carouselIndicator.setVisibility(View.VISIBLE);
                displayBannerImage(birthdayBanners);
            } else {
                displayBannerImage(sOutlet.getBanners());
            }
        } else if (utmBanners.size() > 0) {
            displayBannerImage(utmBanners);
        } else {
            removeBanner(false, null);
        }
    }

    /**
     * Shrinks the food preference ribbon from its current height to 0 over 300 ms at constant
     * speed. sendRecommendation calls it 3000 ms after a preference is saved.
     */
    private void collapseRecommend() {
        Animation animation = new CollapseAnimation(relative_food_pref, relative_food_pref.getHeight(), 0);
        animation.setDuration(300);
        animation.setInterpolator(new LinearInterpolator());
        relative_food_pref.startAnimation(animation);
    }

    /**
     * Loads the saved outlet and customer and picks the first screen state. Without an address it
     * starts the location client. With one, the address-type header appears only for a logged-in
     * user with a full (not locality-only) address and a connection, and reads "Other" when the
     * type is missing. A saved outlet is rendered at once through populateUI; otherwise
     * initServices fetches one. This method reads views, so initializeViews must run first.
     */
    private void defaultConfiguration() {
        membershipViewsList = new ArrayList<>();
        categoryViewsList = new ArrayList<>();
        sOutlet = Util.getSavedOutlet(getActivity());
        customer = Util.getCustomer(getActivity());
        if (AddressUtil.getAddress() == null) {
            getLocationClientV2Instance();
        } else {
            if (Util.isUserLoggedIn(getActivity()) &&  !AddressUtil.getAddress().isOnlyLocality() && Util.checkConnection(getActivity())) {
                layout_title_header.setVisibility(View.VISIBLE);

                if (AddressUtil.getAddress().getAddress_type() != null) {
                    text_title_header.setText(AddressUtil.getAddress().getAddress_type());
                } else {
                    text_title_header.setText("Other");
                }
            } else {
                layout_title_header.setVisibility(View.GONE);
            }
        }

        if (sOutlet == null) {
            initServices();
        } else {
            populateUI();
        }

        carouselRecyclerView.getLayoutParams().height = Util.getImageLayoutHeight(2.089f, 200);
    }

    /**
     * Method to display all pics in the sBanners list
     *
     * @param sBanners list of sbanners
     */
    private void displayBannerImage(List<SBanner> sBanners) {
        // A null list leaves the carousel and dots as they are, and an empty list hides both.
        if(sBanners == null)
            return;

        if (sBanners.size() == 0) {
            carouselRecyclerView.setVisibility(View.GONE);
            carouselIndicator.setVisibility(View.GONE);
        } else {
            // Only banners whose image matches Patterns.WEB_URL are kept, in order, in both
            // this.sBanners and urlList, so carousel position i is banner i here. If none match,
            // the carousel is not reconfigured and its visibility is left unchanged.
            this.sBanners = new ArrayList<>();
            ArrayList<String> urlList = new ArrayList<>();
            for (SBanner sBanner : sBanners) {
                if (Patterns.WEB_URL.matcher(sBanner.getImage()).matches()) {
                    this.sBanners.add(sBanner);
                    urlList.add(sBanner.getImage());
                }
            }
            if (urlList.size() > 0) {
                addIndicatorViews(urlList.size());
                // The carousel loops endlessly and advances every 4000 ms. Its width comes from
                // Constants.SCREEN_WIDTH_OF_WINDOW, so storeScreenWidth must have run first.
                carouselRecyclerView.config(new CarouselRecyclerView.Builder(urlList)
                        .setIsInfinite(true)
                        .setWidth(Constants.SCREEN_WIDTH_OF_WINDOW)
                        .setChangeInterval(4000)
                        .setClickListener(this)
                        .setBannerScrollListener(this)
                        .setAutoScroll(true)
                        .setViewGroup(swipe_refresh));
            }
        }
    }

    /**
     * Observer for the announcement LiveData. Each item gets 80% of SCREEN_WIDTH_OF_WINDOW, for
     * example (int)(1020 * 0.8) = 816 px, and taps come back to onAnnouncementClicked.
     */
    private void displayCCT(ScrollingAnnouncementsList scrollingAnnouncementsList) {

        ScrollingAnnouncementsAdapter scrollingAnnouncementsAdapter = new ScrollingAnnouncementsAdapter(
                scrollingAnnouncementsList,
                Util.getDeviceDPI(requireContext()),
                (int)(Constants.SCREEN_WIDTH_OF_WINDOW * 0.8),
                this);
        scrollingAnnouncementView.setAdapter(scrollingAnnouncementsAdapter);
        scrollingAnnouncementView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows or hides the toolbar cart badge and favourites icon based on the cart contents. It is
     * driven by the cart LiveData and is also called directly from onResume and onTaskComplete.
     * requireActivity() throws IllegalStateException when the fragment is not attached; that is
     * caught and handled like a finishing activity.
     */
    private void drawCartLayout(List<SProduct> list) {
        try {
            if (requireActivity().isFinishing())
                return;
        } catch (IllegalStateException exception) {
            return;
        }

        // The outlet id saved by onTaskComplete. It is compared with the cart's comparable ids to
        // detect a cart built at another outlet.
        String currentOutletId = AppSettings.getValue(requireActivity(), "PREF_OUTLET_ID", "");

        int prdtCount = 0;
        LogUtils.verbose(TAG, "GET CART:" + list.size());
        if (list.size() > 0 && getActivity() != null && !Util.isDefaultLoc(getActivity())) {
            //if the cart belongs to another outlet then clear cart
            String comparableIds = list.get(0).getComparableIds();
            if(!comparableIds.isEmpty() && comparableIds.contains("-") && !comparableIds.split("-")[0].equals(currentOutletId)){
                cartViewModel.clearCart();
                return;
            }

            // Quantities count only for products whose size prices add up to more than 0. A
            // product with quantity 2 and sizes priced 100 and 50 adds 2; a product whose sizes
            // are all priced 0 adds nothing. A subscription item also has its id saved under
            // PREF_PASS_IN_CART_ID.
            for (SProduct cartProd : list) {
                int priceSum = 0;
                for (SProductSize size : cartProd.getProductSizes()) {
                    priceSum = priceSum + size.getPrice();
                }

                if (priceSum > 0) {
                    prdtCount = prdtCount + cartProd.getQuantity();
                }

                if(cartProd.is_subscription_item()){
                    SharedPrefs.setPassId(getActivity(), "PREF_PASS_IN_CART_ID", cartProd.getId());
                }
            }
            LogUtils.verbose(TAG, "Product count in cart" + prdtCount);

            // The badge is drawn only while the fragment tagged "DRAWER_ITEM_FRAGMENT_TAG" is a
            // HomeFragment. Otherwise the method returns before it reaches hideSkeletonScreen at
            // the end.
            if (getActivity() != null) {
                Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("DRAWER_ITEM_FRAGMENT_TAG");
                if (!(fragment instanceof HomeFragment)) {
                    return;
                }
            }

            LogUtils.verbose(TAG, "Product count in cart " + prdtCount);
            try {
                if (prdtCount > 0 && getActivity() != null && !Util.isDefaultLoc(getActivity())) {

                    if (mainActivity!=null) {
                        int finalCount = prdtCount;
                        // The badge shows with the count only when the toolbar shows none of the
                        // "samplebrand" no-location title, the data services title and the
                        // location services title. The favourites icon is hidden in both cases,
                        // and the count text is updated even when the badge stays hidden.
                        mainActivity.runOnUiThread(() -> {
                            if(mContext!=null){
                                if ((!(checkAddressTextTitle()))
                                        && (!text_title.getText().toString().equalsIgnoreCase(mContext.getString(R.string.title_data_services)))
                                        && (!text_title.getText().toString().equalsIgnoreCase(mContext.getString(R.string.title_location_services)))) {
                                    image_toolbar_favourite.setVisibility(View.GONE);
                                    relative_cart.setVisibility(View.VISIBLE);
                                } else {
                                    relative_cart.setVisibility(View.GONE);
                                    image_toolbar_favourite.setVisibility(View.GONE);
                                }
                                text_total_items.setText(String.valueOf(finalCount));
                            }
                        });
                    }
                } else {
                    // When no item has a price, the favourites icon takes the badge's place,
                    // except while the tutorial overlay is visible.
                    if (mainActivity!=null) {
                        mainActivity.runOnUiThread(() -> {
                                if ((!(checkAddressTextTitle()))
                                        && (!text_title.getText().toString().equalsIgnoreCase(mContext.getString(R.string.title_data_services)))
                                        && (!text_title.getText().toString().equalsIgnoreCase(mContext.getString(R.string.title_location_services)))
                                ) {
                                    relative_cart.setVisibility(View.GONE);
                                    if (relative_tutorial.getVisibility() == View.VISIBLE) {
                                        image_toolbar_favourite.setVisibility(View.GONE);
                                    } else {
                                        image_toolbar_favourite.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    relative_cart.setVisibility(View.GONE);
                                    image_toolbar_favourite.setVisibility(View.GONE);
                                }
                        });
                    }
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        } else {
            // For an empty cart or a default location, the same fragment check and the same
            // visibility rules apply as in the no-priced-items case above.
            if (getActivity() != null) {
                Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("DRAWER_ITEM_FRAGMENT_TAG");
                if (!(fragment instanceof HomeFragment))
                    return;
            }
            if (getActivity() != null) {
                try {
                    getActivity().runOnUiThread(() -> {
                            if ( (!checkAddressTextTitle()) &&
                                    (!text_title.getText().toString().equalsIgnoreCase(mContext.getString(R.string.title_data_services)))
                                    &&  (!text_title.getText().toString().equalsIgnoreCase(mContext.getString(R.string.title_location_services)))) {
                                relative_cart.setVisibility(View.GONE);
                                if(relative_tutorial.getVisibility() == View.VISIBLE){
                                    image_toolbar_favourite.setVisibility(View.GONE);
                                } else{
                                    image_toolbar_favourite.setVisibility(View.VISIBLE);
                                }
                            } else {
                                relative_cart.setVisibility(View.GONE);
                                image_toolbar_favourite.setVisibility(View.GONE);
                            }
                    });
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The skeleton is removed once the cart state has been drawn.
        if (mainActivity!=null) {
            mainActivity.runOnUiThread(() -> {
                hideSkeletonScreen();
            });
        }
    }

    /**
     * Logs the brand landing page event at most once per fragment instance. The counter is never
     * reset, so later outlet replies do not log the event again.
     */
    private void ecLandingPageEvent(boolean defaultOutlet) {
        if(getActivity() != null){
            if(logECLandingPageOpenCount == 0){
                logECLandingPageOpenCount++;
                FunnelAnalytics funnelAnalytics = new FunnelAnalytics();
                funnelAnalytics.eventOpenBrandCategoryPage(
                        new WeakReference<>(getContext()),
                        ((MainActivity) getActivity()).firebaseAnalytics,
                        defaultOutlet,
                        "samplebrand",
                        "landing_page");
            }
        }
    }

    /**
     * Returns the code of the first category whose path equals categoryPath, ignoring case, or ""
     * when there is no match or no outlet. openMenuFromUrl treats "" like any unmatched code and
     * opens position 0.
     */
    private String getCategoryCode(String categoryPath) {
        if (sOutlet != null && sOutlet.getCategories() != null) {
            for (SCategory sCategory : sOutlet.getCategories()) {
                if (sCategory.getPath().equalsIgnoreCase(categoryPath))
                    return sCategory.getCode();
            }
        }
        return "";
    }

    /**
     * Takes the location client from the application only when no client is held and no address is
     * set, then attaches the one-shot observer. If an address already exists nothing is created,
     * so locationClient can remain null after this call.
     */
    private void getLocationClientV2Instance() {
        if (locationClient == null) {
            if (AddressUtil.getAddress() == null) {
                locationClient = ((Box8Application) mainActivity.getApplication()).getLocationClient();
                attachLocationObserver();
            }
        }
    }

    /**
     * Starts an outlet refresh. It shows progress, asks the view models to reload announcements,
     * favourites and cart, then sends the nearby-outlet request with this fragment as listener, so
     * the result arrives in onTaskComplete or noAvailableInternetConnection.
     */
    private void getNearByOutlet() {
        relative_progress.setVisibility(View.VISIBLE);
        viewModel.getCctBanner();
        favViewModel.refreshFavData();
        cartViewModel.updateCart();
        ApiManager.getNearbyOutlet(this);
    }

    /**
     * Formats the opening time of the first outlet timing for the preorder ribbon. sob_time is
     * parsed as "yyyy-MM-dd HH:mm:ss" and shown in 12-hour form: 09:30:00 gives "9:30 AM" and
     * 18:00:00 gives "6 PM". Calendar.HOUR is 0 at midnight and at noon, and those cases return
     * just "12", without minutes or AM/PM. A parse failure or a null field returns "11 : 00 AM".
     */
    private String getOutletTiming() {


        String dayReturn = "11 : 00 AM";
        try {
            SimpleDateFormat sdf;
            Date dt;
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            dt = sdf.parse(sOutlet.getOutlet_timings().get(0).getSob_time());
            Calendar cal = Calendar.getInstance();
            cal.setTime(dt);
            int hour = cal.get(Calendar.HOUR);
            if(hour==0){
                dayReturn = "12";
            }else {
                dayReturn = hour + (cal.get(Calendar.MINUTE) != 0 ? ":" + String.format(Locale.US, "%02d", cal.get(Calendar.MINUTE)) + " " : " ") + (cal.get(Calendar.AM_PM) == 0 ? "AM" : "PM");
            }
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            dayReturn = "11 : 00 AM";
        }
        return dayReturn;
    }

    /**
     * Stores the window width minus Util.px2dp(activity, 30) in the static
     * Constants.SCREEN_WIDTH_OF_WINDOW. The carousel, the announcement items, the category grid
     * and the tooltip all read it. The value is 0 when the fragment has no activity.
     */
    private void storeScreenWidth() {
        if (getActivity() != null) {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            Constants.SCREEN_WIDTH_OF_WINDOW = displaymetrics.widthPixels - (Util.px2dp(getActivity(), 30));
        } else {
            Constants.SCREEN_WIDTH_OF_WINDOW = 0;
        }
    }

    /**
     * Ignores a banner that lacks an action type, a non-empty action URL or an action title;
     * otherwise the banner's own action runs first. Banners typed "hygiene_measure" or
     * "zero_contact" then also open a fixed link from the string resources in a custom tab.
     */
    private void handleBannerClick(int position) {
        SBanner sBanner = sBanners.get(position);
        if (sBanner.getAction_type() == null || sBanner.getAction_url() == null || sBanner.getAction_url().isEmpty() || sBanner.getAction_title() == null) {
            return;
        }
        manageBannerClick(sBanner.getAction_type(), sBanner.getAction_url(), sBanner.getAction_title());

        switch (sBanner.getType() != null ? sBanner.getType() : "") {
            case "hygiene_measure":
                //CCT
                openCct(getString(R.string.cct_link), getString(R.string.app_name));
                break;
            case "zero_contact":
                //CCT
                openCct(getString(R.string.cct_link_no_contact_delivery), getString(R.string.app_name));
                break;
        }
    }

    /**
     * Routes an in-app link by substring match against link fragments from the string resources.
     * They are checked in this order and the first match wins. The link already carries the
     * platform query added by manageBannerClick, and a link that matches none of the fragments
     * does nothing.
     */
    private void handleDeepLinks(String link) {
        if (link.contains(getString(R.string.link_path_menu))) {
            openMenuFromUrl(getCategoryCode(link), "Banner click");
        } else if (link.contains(getString(R.string.link_refer))) {
            if (getActivity() != null) {
                Navigator.shareReferralCode(getActivity());
            }
        } else if (link.contains(getString(R.string.link_track_order))) {
            mainActivity.redirectToOrdersTab();
        } else if (link.contains(getString(R.string.link_deeplink_favourite))) {
            mainActivity.handleAccountDeepLinks(11);
        } else if (link.contains(getString(R.string.link_help_support))) {
            mainActivity.handleAccountDeepLinks(4);
        } else if (link.contains(getString(R.string.link_terms_1)) || link.contains(getString(R.string.link_terms_2)) || link.contains(getString(R.string.link_terms_3))) {
            mainActivity.handleAccountDeepLinks(3);
        } else if (link.contains(getString(R.string.link_deeplink_login))) {
            mainActivity.handleAccountDeepLinks(9);
        } else if (link.contains(getString(R.string.link_deeplink_membership))) {
            mainActivity.handleAccountDeepLinks(12);
        } else if (link.contains(getString(R.string.link_offers_and_deal))) {
            Navigator.offerActivity(getActivity());
        }
    }

    /**
     * Picks the screen state from connectivity and location. It first resets to the single-line
     * header and hides the page. With no connection it shows the no-network panel and the data
     * services title. With no address, or a "0.0,0.0" location, it shows the location panel: it
     * stops there if location services are off, and otherwise requests permission and starts the
     * timeout. Otherwise it shows the skeleton and the address title, then fetches the outlet. A
     * missing activity is treated as connected.
     */
    private void initServices() {

        scrollView.setVisibility(View.INVISIBLE);
        relative_food_pref.setVisibility(View.GONE);
        if(mContext!=null){
            // The fallback literal is the same text that checkAddressTextTitle looks for.
            text_title.setText(mContext.getString(R.string.app_name));
        }else{
            text_title.setText("samplebrand");
        }



        layout_nonetwork.setVisibility(View.GONE);
        layout_nolocation.setVisibility(View.GONE);
        text_title_single_header.setVisibility(View.VISIBLE);
        text_title.setVisibility(View.GONE);
        layout_title_header.setVisibility(View.VISIBLE);

       if (getActivity() == null || Util.checkConnection(getActivity())) {
            if (AddressUtil.getAddress() == null || latLng.equalsIgnoreCase("0.0,0.0")) {
                layout_nolocation.setVisibility(View.VISIBLE);

                 text_title.setText(getString(R.string.title_location_services).toUpperCase());
                text_title_single_header.setText(getString(R.string.title_location_services).toUpperCase());
                layout_title_header.setVisibility(View.GONE);
                relative_cart.setVisibility(View.GONE);
                image_toolbar_favourite.setVisibility(View.GONE);

                group_location_not_found.setVisibility(View.VISIBLE);
                layout_title_header.setVisibility(View.GONE);
                // With location services off, only the not-found group stays visible, and neither
                // the permission request nor the timeout starts.
                if (!Util.checkLocationEnabled(getActivity())) {
                    layout_retryloc.setVisibility(View.GONE);
                    return;
                } else {
                    layout_fetchingloc.setVisibility(View.VISIBLE);
                }

                requestLocationPermission();
                layout_retryloc.setVisibility(View.GONE);
                InitHandlerForLocTimeout();
            } else {
                LogUtils.verbose(TAG, "calling nearby outlet");
                text_title_single_header.setVisibility(View.GONE);
                text_title.setVisibility(View.VISIBLE);
                showSkeletonScreen(R.layout.skeleton_home_fragment,relative_progress);
                setCurrentAddressAsTitle();
                getNearByOutlet();
            }
        } else {
            layout_nonetwork.setVisibility(View.VISIBLE);
            text_title.setText(getString(R.string.title_data_services).toUpperCase());
            text_title_single_header.setText(getString(R.string.title_data_services).toUpperCase());
            layout_title_header.setVisibility(View.GONE);
            relative_cart.setVisibility(View.GONE);
            image_toolbar_favourite.setVisibility(View.GONE);
            layout_title_header.setVisibility(View.GONE);
        }
    }

    /**
     * setUpToolBar must run first because the toolbar views it binds are used by the later setup
     * and by initServices. The refresh listener is installed only when no refresh is already in
     * progress. setScrollEventForList runs last because it needs scrollView to be bound.
     */
    private void initializeViews() {
        setUpToolBar();

        carouselRecyclerView = Util.genericView(mView, R.id.carousel_recycler_view);
        carouselIndicator = Util.genericView(mView, R.id.carousel_indicator);
        scrollingAnnouncementView = Util.genericView(mView, R.id.scrolling_announcements);

        ViewCompat.setNestedScrollingEnabled(carouselRecyclerView, false);
        text_active_order_status = Util.genericView(mView, R.id.text_active_order_sub_status);
        group_location_not_found = Util.genericView(mView, R.id.group_location_not_found);
        layout_outlet_status = Util.genericView(mView, R.id.layout_outlet_status);
        text_status = Util.genericView(mView, R.id.text_status);
        text_message_banner = Util.genericView(mView, R.id.text_message_banner);
        subtext_message_banner = Util.genericView(mView, R.id.subtext_message_banner);
        relative_active_order = Util.genericView(mView, R.id.relative_active_order);
        relative_progress = Util.genericView(mView, R.id.relative_progress);
        memberships = Util.genericView(mView, R.id.memberships);
        text_progress = Util.genericView(mView, R.id.text_progress);
        relative_rating_bottom = Util.genericView(mView, R.id.relative_rating_bottom);
        image_close_rating = Util.genericView(mView, R.id.image_close_rating);
        relative_tutorial = Util.genericView(mView, R.id.relative_tutorial);
        relative_progress_inner = Util.genericView(mView, R.id.relative_progress_inner);
        relative_bottom_banner_container = Util.genericView(mView, R.id.relative_bottom_banner_container);
        scrollView = Util.genericView(mView, R.id.scrollview1);
        layout_nonetwork = Util.genericView(mView, R.id.layout_nonetwork);
        layout_nolocation = Util.genericView(mView, R.id.layout_nolocation);
        layout_retryloc = Util.genericView(mView, R.id.layout_retryloc);
        layout_typeloc = Util.genericView(mView, R.id.layout_typelocation);
        layout_fetchingloc = Util.genericView(mView, R.id.fetchingloc);
        text_enter_manually = Util.genericView(mView, R.id.text_enter_manually);
        txtretrynetwork = Util.genericView(mView, R.id.taptoretryconnection);
        txttypeloc = Util.genericView(mView, R.id.typelocation);
        button_dismiss = Util.genericView(mView, R.id.button_dismiss);
        orderstatus_img = Util.genericView(mView, R.id.orderstatus_img);
        swipe_refresh = Util.genericView(mView, R.id.swipe_refresh);
        imageView = relative_tutorial.findViewById(R.id.imageView);
        image_active = Util.genericView(mView, R.id.image_active);
        linear_veg = Util.genericView(mView, R.id.linear_veg);
        linear_non_veg = Util.genericView(mView, R.id.linear_non_veg);
        relative_food_pref = Util.genericView(mView, R.id.relative_food_pref);
        relative_food_buttons = Util.genericView(mView, R.id.relative_food_buttons);
        button_checkbox_veg = Util.genericView(mView, R.id.button_checkbox_veg);
        button_checkbox_non_veg = Util.genericView(mView, R.id.button_checkbox_non_veg);
        text_food_pref_msg = Util.genericView(mView, R.id.text_food_pref_msg);
        relative_details = Util.genericView(mView,R.id.relative_details);
        relative_message_banner = Util.genericView(mView, R.id.relative_message_banner);

        relative_progress.setVisibility(View.GONE);
        layout_nonetwork.setVisibility(View.GONE);
        layout_nolocation.setVisibility(View.GONE);
        relative_tutorial.setVisibility(View.GONE);
        layout_nonetwork.setOnClickListener(this);
        layout_retryloc.setOnClickListener(this);
        layout_typeloc.setOnClickListener(this);
        image_close_rating.setOnClickListener(this);
        swipe_refresh.setColorSchemeResources(R.color.button_add_normal);
        if(!swipe_refresh.isRefreshing()){
            // A pull to refresh reloads running orders, collapses the status ribbon without
            // animation, hides the progress text, cancels any pending advertisement and runs
            // initServices again. onTaskComplete or noAvailableInternetConnection stops the
            // spinner.
            swipe_refresh.setOnRefreshListener(() -> {
                viewModel.refreshRunningOrders();
                AnimationUtils.collapseLayoutRibbon(relative_message_banner,0);
                text_progress.setVisibility(View.GONE);
                relative_progress_inner.setVisibility(View.GONE);
                if(imageBannerHandler!=null){
                    imageBannerHandler.removeCallbacksAndMessages(null);
                }
                initServices();
                setCurrentAddressAsTitle();
            });
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        scrollingAnnouncementView.setLayoutManager(linearLayoutManager);
        // Handler() without a Looper binds to the current thread's Looper, so these handlers are
        // created here on the main thread and their delayed tasks run there.
        handler = new Handler();
        mHandler = new Handler();
        imageBannerHandler = new Handler();

        setScrollEventForList();
    }

    /**
     * Writes the in-memory outlet as JSON under PREF_SOUTLET, the key onTaskComplete also writes,
     * at most once until isOutletLoaded is set true again. It runs on worker threads before a
     * category navigation when no saved outlet is found.
     */
    private void loadOutletData() {
        if (isOutletLoaded) {
            isOutletLoaded = false;
            Gson gson = new Gson();
            AppSettings.setValue(requireActivity(), "PREF_SOUTLET", gson.toJson(sOutlet));
        }
    }

    /**
     * Sends three analytics events for a carousel tap. An out-of-range position, or a null value
     * such as sOutlet, is reported to FabricAnalytics instead of crashing the tap.
     */
    private void logBannerAnalytics(int position) {
        try {
            SBanner sBanner = sBanners.get(position);
            Util.customClickEventsAnalytics(
                    ((MainActivity) requireActivity()).firebaseAnalytics,
                    Constants.CUSTOM_CLICK_EVENT,
                    previousScreen,
                    Constants.CURRENT_SCREEN,
                    sBanner.getName(),
                    Constants.CUSTOM_BANNER_IMAGE,
                    position,
                    new WeakReference<>(getActivity()));

            Util.customClickEventsAnalytics(
                    FirebaseAnalytics.getInstance(mContext),
                    Constants.CUSTOM_CLICK_EVENT,
                    previousScreen,
                    Constants.CURRENT_SCREEN,
                    getString(R.string.banner),
                    getString(R.string.leaderboard),
                    position,
                    new WeakReference<>(getActivity()));

            FunnelAnalytics funnelAnalytics = new FunnelAnalytics();
            funnelAnalytics.eventBannerClickAnalytics(new WeakReference<>(getActivity()), ((MainActivity) requireActivity()).firebaseAnalytics, sOutlet.getBrand_name(), position, "leaderboard banner", "Landing page");

        } catch (IndexOutOfBoundsException | NullPointerException e) {
            FabricAnalytics.eventCrashCatch(e.getMessage(), e.getLocalizedMessage());
        }
    }

    /**
     * Records which category tile led to the menu; isDefault is the outlet's default flag.
     */
    private void logCategoryToMenuAnalytics(String categoryName, boolean isDefault) {
        // Analytics to track category navigator pages
        if (getActivity() != null) {
            FunnelAnalytics funnelAnalytics = new FunnelAnalytics();
            funnelAnalytics.eventCategoryTileToMenu(
                    new WeakReference<>(getActivity()),
                    ((MainActivity) getActivity()).firebaseAnalytics,
                    categoryName, isDefault,
                    "samplebrand",
                    "",
                    0);
        }
    }

    /**
     * Announcement taps use the same routing as banners, through manageBannerClick. The funnel
     * event needs sOutlet and a MainActivity host, and any failure there is swallowed so the tap
     * still goes through.
     */
    @Override
    public void onAnnouncementClicked(String action_type, String action_url, String action_title, int position) {
        manageBannerClick(action_type,action_url,action_title);
        Util.customClickEventsAnalytics(
                FirebaseAnalytics.getInstance(mContext),
                Constants.CUSTOM_CLICK_EVENT,
                previousScreen,
                Constants.CURRENT_SCREEN,
                getString(R.string.banner),
                getString(R.string.hygiene),
                position,
                new WeakReference<>(mContext));
        try{
            FunnelAnalytics funnelAnalytics = new FunnelAnalytics();
            funnelAnalytics.eventBannerClickAnalytics(new WeakReference<>(getActivity()), ((MainActivity) requireActivity()).firebaseAnalytics,sOutlet.getBrand_name(),position, "strip banner","Landing page");
        }catch (Exception ignored){
        }
    }

    /**
     * An empty URL does nothing, and an empty title becomes the app name. The platform parameter
     * is added with "?" or "&" depending on whether a query exists: "page" becomes
     * "page?platform=Android" and "page?a=1" becomes "page?a=1&platform=Android". "deep_link" goes
     * to handleDeepLinks, "app_web_link" to the in-app web view, and anything else to a custom
     * tab. action_type and action_url must not be null.
     */
    private void manageBannerClick(String action_type, String action_url, String action_title) {
        if (action_url.isEmpty()) {
            return;
        }

        if(action_title.isEmpty()){
            action_title = getString(R.string.app_name);
        }

        String updateurl;
        if (Uri.parse(action_url).getQuery() == null) {
            updateurl = action_url + "?platform=Android";
        } else {
            updateurl = action_url + "&platform=Android";
        }
        switch (action_type) {
            case "deep_link" :
                handleDeepLinks(updateurl);
                break;

            case "app_web_link" :
                openGaltatiaWebView(updateurl, action_title);
                break;

            default: // web_link
                openCct(updateurl, action_title);
                break;
        }
    }

    /**
     * Setting isOutletLoaded lets the next loadOutletData call write again. The method logs the
     * tile tap with the category label, opens the category navigator at that position, and logs
     * the funnel event with the category name. categoryPosition must be a valid index into the
     * outlet's categories.
     */
    private void navigateToCategoryNavigator(int categoryPosition){
        isOutletLoaded = true;
        if (getActivity() != null) {
            Util.customClickEventsAnalytics(
                    ((MainActivity) getActivity()).firebaseAnalytics,
                    Constants.CUSTOM_CLICK_EVENT,
                    previousScreen,
                    Constants.CURRENT_SCREEN,
                    sOutlet.getCategories().get(categoryPosition).getLabel(),
                    getString(R.string.category_image),
                    -1,
                    new WeakReference<>(getActivity()));
        }
        Navigator.openCategoryNavigatorForPrimary(this,categoryPosition);
        logCategoryToMenuAnalytics(
                sOutlet.getCategories().get(categoryPosition).getName(),
                sOutlet.isDflt());
    }

    /**
     * Shown after a denial when shouldShowRequestPermissionRationale returns false. The positive
     * action opens the application details settings for the package in the URI; if that fails to
     * start, only a toast is shown.
     */
    private void noPermissionDialogShow () {

        new AlertDialogBox.Builder()
                .setTitle(getString(R.string.msg_permission_location))
                .setTextNegativeAction(getString(R.string.button_text_cancel))
                .setTextPositiveAction(getString(R.string.msg_app_info))
                .setAlertDialogSingleActionListener(() -> {
                    try {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:com.example.samplebrand"));
                        startActivity(intent);
                    } catch (Exception e) {
                        Util.intentCreateToast(mainActivity, toast, "Oops. Something went wrong!", Toast.LENGTH_SHORT);
                    }
                })
                .setTitleTextFont("Regular")
                .setNegativeActionButtonFont("Bold")
                .setPositiveActionButtonFont("Bold")
                .buildDialog(mainActivity);
    }

    /**
     * The custom tab intent is pinned to one browser package. If that package cannot handle it,
     * ActivityNotFoundException is caught and the same URL opens in the in-app web view instead.
     */
    private void openCct(String url, String title) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        CustomTabsIntent customTabsIntent = builder.build();
        try {
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(requireActivity(), Uri.parse(url));
        } catch (ActivityNotFoundException e) {
            openGaltatiaWebView(url, title);
        }
    }

    /**
     * Finds the position of the category whose code matches, ignoring case; with no match pos
     * stays 0 and the first category opens. When no outlet is saved yet, the outlet is written on
     * a worker thread and navigation happens back on the main thread, with progress shown in
     * between. type appears only in the crash log line. sOutlet must not be null.
     */
    private void openMenuFromUrl(String code, String type) {
        if(sOutlet.getCategories() == null){
            return;
        }
        int pos = 0;

        for (int i = 0; i < sOutlet.getCategories().size(); i++) {
            if (sOutlet.getCategories().get(i).getCode().equalsIgnoreCase(code)) {
                pos = i;
                break;
            }
        }
        // The copy exists because lambdas may only capture effectively final locals.
        int finalPos = pos;
        if(Util.getSavedOutlet(getActivity()) == null){
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("E/TAG :: Outlet object in " + type + " || null || " + TAG);
            relative_progress.setVisibility(View.VISIBLE);
            new Thread(() -> {
                loadOutletData();

                if(mainActivity != null){
                    mainActivity.runOnUiThread(() -> {
                        relative_progress.setVisibility(View.GONE);
                        isOutletLoaded = true;
                        if (getActivity() != null) {
                            Util.customClickEventsAnalytics(
                                    ((MainActivity) getActivity()).firebaseAnalytics,
                                    Constants.CUSTOM_CLICK_EVENT,
                                    previousScreen,
                                    Constants.CURRENT_SCREEN,
                                    sOutlet.getCategories().get(finalPos).getName(),
                                    getString(R.string.category_image),
                                    -1,
                                    new WeakReference<>(getActivity()));
                        }

                        Navigator.openCategoryNavigatorForPrimary(this,finalPos);
                        logCategoryToMenuAnalytics(sOutlet.getCategories().get(finalPos).getName(), sOutlet.isDflt());
                    });
                }
            }).start();
        }else {
            if (getActivity() != null) {
                Util.customClickEventsAnalytics(
                        ((MainActivity) getActivity()).firebaseAnalytics,
                        Constants.CUSTOM_CLICK_EVENT,
                        previousScreen,
                        Constants.CURRENT_SCREEN,
                        sOutlet.getCategories().get(pos).getName(),
                        getString(R.string.category_image),
                        -1,
                        new WeakReference<>(getActivity()));
            }
            Navigator.openCategoryNavigatorForPrimary(this,pos);
            logCategoryToMenuAnalytics(sOutlet.getCategories().get(pos).getName(), sOutlet.isDflt());
        }
    }

    /**
     * Opens the in-app web view, which loads the URL with a GET request and shows the given title.
     */
    private void openGaltatiaWebView(String url, String title) {
        Intent intent = new Intent(requireActivity(), GaltatiaWebViewActivity.class);
        intent.putExtra(GaltatiaWebViewActivity.LOAD_URL, url);
        intent.putExtra(GaltatiaWebViewActivity.TITLE, title);
        intent.putExtra(GaltatiaWebViewActivity.METHOD_TYPE, GaltatiaWebViewActivity.HTTP_METHOD_GET);
        startActivity(intent);
    }

    /**
     * Renders the landing page from sOutlet, memberships first and then categories. The delayed
     * advertisement is skipped while the tutorial or birthday flag is set, and because the
     * birthday flag is cleared here, the next populateUI can post it. Finally the page becomes
     * visible and the progress and skeleton are hidden.
     */
    private void populateUI() {
        LandingPageUtil.inflateMemberships(sOutlet, this, mView, membershipViewsList, memberships);
        setCategoryData();
        // The tutorial preference is only switched from "true" to "false" here; nothing in this
        // method shows the tutorial.
        if (AppSettings.getValue(requireActivity(), "PREF_SHOW_TUTORIAL", "true").equals("true")) {
            AppSettings.setValue(requireActivity(), "PREF_SHOW_TUTORIAL", "false");
        }

        if (!tutorialVisible && !isBirthdayToday) {
            // This runs 500 ms later, after onTaskComplete has stored its reply in
            // tempNearByOutletRequest, which happens just after it calls populateUI.
            imageBannerHandler.postDelayed(this::showAdvertisement, 500);
        }

        if (isBirthdayToday) {
            isBirthdayToday = false;
        }
        if (scrollView.getVisibility() != View.VISIBLE) {
            scrollView.setVisibility(View.VISIBLE);
        }


        if (relative_progress.getVisibility() == View.VISIBLE) {
            relative_progress.setVisibility(View.GONE);
        }
        hideSkeletonScreen();
        mainActivity.shouldShowVideoPlating(true);
    }

    /**
     * Builds the fallback banner list. Banners with no type or an empty type always stay, and a
     * "birthday" banner stays only when isBirthday is true; the campaign list is appended only if
     * something else was kept. With banners [plain A, birthday B, offer C], true gives [A, B] and
     * false gives [A]. A null outlet or banner list changes nothing.
     */
    private void removeBanner(boolean isBirthday, ArrayList<SBanner> utmList) {
        ArrayList<SBanner> sBanners = new ArrayList<>();
        LogUtils.verbose(TAG, "removing birthday banner");

        if (sOutlet != null && sOutlet.getBanners() != null) {
            for (SBanner sBanner : sOutlet.getBanners()) {
                if (sBanner.getType() != null && !sBanner.getType().isEmpty()) {
                    if (isBirthday && sBanner.getType().equalsIgnoreCase("birthday")) {
                        sBanners.add(sBanner);
                    }
                } else {
                    sBanners.add(sBanner);
                }
            }

            if (sBanners.size() > 0) {
                carouselRecyclerView.setVisibility(View.VISIBLE);
                carouselIndicator.setVisibility(View.VISIBLE);
                if (utmList != null && utmList.size() > 0) {
                    sBanners.addAll(utmList);
                }
                displayBannerImage(sBanners);
            } else {
                carouselRecyclerView.setVisibility(View.GONE);
                carouselIndicator.setVisibility(View.GONE);
            }
        }
    }

    //request the user permission for the location data.
    private void requestLocationPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;
       if (mainActivity != null && androidx.core.content.ContextCompat.checkSelfPermission(mainActivity, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_LOCATION_REQUEST_CODE);
        } else {
            try {
                //get location
                if (locationClient == null) {
                    //create new instance of application level object.
                    if (AddressUtil.getAddress() == null) {
                        getLocationClientV2Instance();
                    }
                 }
                locationClient.attachToLocationClient(mContext);
                locationClient.startLocationUpdates();
                locationClient.startSettingUpdates(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Scheduling a notification if outlet is closed and opens within the next 2 hours
     */
    private void scheduleOutletClosedNotification(List<OutletTimings> timings){
        // reminderTime is today, two hours before the opening hour, with minutes and seconds
        // cleared; cutoffTime is today at the exact opening time. Setting AM_PM to AM and then
        // HOUR relies on Calendar's lenient arithmetic, so an opening at 14:00:00 gives HOUR 12 in
        // AM, which is noon. For an 11:00:00 opening checked at 10:15, the reminder is 9:00, the
        // cutoff is 11:00, and an alarm is set for 11:00.
        try{
            Date outletOpeningTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(timings.get(0).getSob_time());

            Calendar reminderTime = Calendar.getInstance();
            reminderTime.set(Calendar.AM_PM, Calendar.AM);
            reminderTime.set(Calendar.HOUR, outletOpeningTime.getHours()-2);
            reminderTime.clear(Calendar.MINUTE);
            reminderTime.clear(Calendar.SECOND);
            reminderTime.clear(Calendar.MILLISECOND);
            Date reminderTimeDate = reminderTime.getTime();

            Calendar cutoffTime = Calendar.getInstance();
            cutoffTime.set(Calendar.AM_PM, Calendar.AM);
            cutoffTime.set(Calendar.HOUR, outletOpeningTime.getHours());
            cutoffTime.set(Calendar.MINUTE, outletOpeningTime.getMinutes());
            cutoffTime.set(Calendar.SECOND, outletOpeningTime.getSeconds());
            cutoffTime.clear(Calendar.MILLISECOND);
            Date cutoffTimeDate = cutoffTime.getTime();

            Date currentDate = Calendar.getInstance().getTime();
            if (currentDate.after(reminderTimeDate) && currentDate.before(cutoffTimeDate)){
                // The PendingIntent uses request code 1 with FLAG_UPDATE_CURRENT, so a later call
                // replaces the earlier alarm instead of adding a second one. RTC_WAKEUP fires at
                // wall-clock time even while the device sleeps.
                Intent alarmIntent = new Intent(getActivity(), OutletOpenAlarmReceiver.class);
                AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                alarmManager.set(AlarmManager.RTC_WAKEUP,
                        cutoffTimeDate.getTime(),PendingIntent.getBroadcast(getActivity(), 1, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT));
            }
        } catch (ParseException | IndexOutOfBoundsException | NullPointerException e){
            LogUtils.verbose(TAG,"Incomplete data from back end.");
            e.printStackTrace();
        }
    }

    /**
     * Saves the veg or non-veg choice on a worker thread using the stored auth token, then parses
     * the "meta" object. On the main thread the progress is hidden. A non-error meta updates the
     * cached customer and PREF_USER_DATA, hides the buttons, shows the server message and
     * collapses the ribbon 3000 ms later; an error meta shows its message. IO and JSON failures
     * only hide the progress.
     */
    private void sendRecommendation(boolean isVeg) {
        new Thread(() -> {
            try {
                String authToken = AppSettings.getValue(getActivity(), "PREF_USER_AUTH_TOKEN", "");
                String responseString = ApiManager.setFoodPref(getContext(), isVeg, authToken);
                JSONObject responseJSON = new JSONObject(responseString);
                Meta meta = new Gson().fromJson(responseJSON.getString("meta"), Meta.class);
                if (mainActivity != null) {
                    mainActivity.runOnUiThread(() -> {
                        relative_progress.setVisibility(View.GONE);
                        if (meta != null && !meta.isError()) {
                            customer.setIs_veg(String.valueOf(isVeg));
                            AppSettings.setValue(getActivity(), "PREF_USER_DATA", new Gson().toJson(customer));
                            relative_food_buttons.setVisibility(View.INVISIBLE);
                            text_food_pref_msg.setText(meta.getMessage() + "\nYou can change it anytime from profile section");
                            new Handler().postDelayed(this::collapseRecommend, 3000);
                        } else if (meta != null) {
                            Util.intentCreateToast(getActivity(), toast, meta.getMessage(), Toast.LENGTH_SHORT);
                        } else {
                            Util.intentCreateToast(getActivity(), toast, "Oops. Something went wrong!", Toast.LENGTH_SHORT);
                        }
                    });
                }
                LogUtils.verbose(TAG, "veg okhttp response: " + responseString);
            } catch (IOException | JSONException e) {
                if (mainActivity != null) {
                    mainActivity.runOnUiThread(() -> relative_progress.setVisibility(View.GONE));
                }
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * The heading is hidden and nothing is built when there are no categories or the membership
     * layout is "2-rect-tile-layout". The layout type comes from the membership with id 15 and
     * defaults to "3-tile-layout". More than one membership with a different layout type builds
     * the grid; otherwise the row layouts are built. Afterwards, a logged-in user with an empty
     * veg preference gets the preference ribbon expanded.
     */
    private void setCategoryData() {
        if (sOutlet == null || sOutlet.getCategories() == null || sOutlet.getCategories().size() == 0 || (sOutlet.getMembership_layout() != null && sOutlet.getMembership_layout().equals("2-rect-tile-layout"))) {
            mView.findViewById(R.id.category_text).setVisibility(View.GONE);
        } else {
            mView.findViewById(R.id.category_text).setVisibility(View.VISIBLE);
            String layoutType = "3-tile-layout";
            if (sOutlet.getMemberships() != null) {
                for (Membership membership : sOutlet.getMemberships()) {
                    if (membership.getId() == 15) {
                        layoutType = membership.getCategory_layout();
                        break;
                    }
                }
            }

            if (sOutlet.getMemberships() != null && sOutlet.getMemberships().size() > 1 && !layoutType.equalsIgnoreCase("3-tile-layout")) {
                GridLayout categories = (GridLayout) mView.findViewById(R.id.categories);
                if (categoryViewsList.size() > 0) {
                    categoryViewsList.clear();
                }
                categories.removeAllViews();
                categories.setColumnCount(3);
                // Rows are ceil(categories / 3) plus one, so 7 categories give 3 + 1 = 4 rows.
                categories.setRowCount((int) Math.ceil(sOutlet.getCategories().size() / 3.0f) + 1);
                // This adds back the margin storeScreenWidth took off and then subtracts dp2px(20).
                // On a 1080 px display where dp2px(20) is 60 that gives 1020, so each tile is 340
                // wide and 442 tall (1.3 × width).
                int actualLength = Constants.SCREEN_WIDTH_OF_WINDOW + Util.px2dp(requireActivity(), 30) - Util.dp2px(requireActivity(), 20);
                ViewGroup.LayoutParams layoutParams;
                for (int i = 0; i < sOutlet.getCategories().size(); i++) {
                    SCategory sCategory = sOutlet.getCategories().get(i);

                    ConstraintLayout constraintLayout = (ConstraintLayout) layoutInflater.inflate(R.layout.circular_category_item, null);
                    layoutParams = new ConstraintLayout.LayoutParams(actualLength / 3, (int) (1.3 * (actualLength / 3)));
                    constraintLayout.setLayoutParams(layoutParams);
                    SimpleDraweeView draweeView = (SimpleDraweeView) constraintLayout.findViewById(R.id.image);

                    String categoryDataUrl = sCategory.getImage();
                    if (categoryDataUrl != null) {
                        // Progressive rendering lets a progressive JPEG show in stages while it
                        // loads. Passing the old controller lets Fresco reuse it where it can.
                        com.facebook.imagepipeline.request.ImageRequestBuilder requestBuilder = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(Uri.parse(categoryDataUrl));
                        requestBuilder.setProgressiveRenderingEnabled(true);
                        ImageRequest imageRequest = requestBuilder.build();
                        com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder controllerBuilder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
                        controllerBuilder.setImageRequest(imageRequest);
                        controllerBuilder.setOldController(draweeView.getController());
                        draweeView.setController(controllerBuilder.build());
                    }
                    categories.addView(constraintLayout);
                    categoryViewsList.add(constraintLayout);

                    // Only saleable categories get a click listener; the others show their image
                    // but ignore taps.
                    if(sCategory.isSaleable()) {
                        final int categoryPosition = i;
                        constraintLayout.setOnClickListener(view -> {
                            // When no outlet has been saved yet, it is written on a worker thread
                            // first, and navigation continues on the main thread with the progress
                            // overlay shown in between.
                            if (Util.getSavedOutlet(getActivity()) == null) {
                                relative_progress.setVisibility(View.VISIBLE);
                                new Thread(() -> {
                                    loadOutletData();
                                    if (mainActivity != null) {
                                        mainActivity.runOnUiThread(() -> {
                                            relative_progress.setVisibility(View.GONE);
                                            navigateToCategoryNavigator(categoryPosition);
                                        });
                                    }
                                }).start();
                            } else {
                                navigateToCategoryNavigator(categoryPosition);
                            }
                        });
                    }
                }
            } else {

                if(sOutlet == null) return;

                // Row path: each entry of sOutlet.getLayouts() picks a row template. Codes 1 to 4
                // add three slots, code 5 adds two and code 6 adds one, in row order, and
                // categories fill the slots by index. For layouts [1, 5] there are 3 + 2 = 5
                // slots.
                LinearLayout categories = (LinearLayout) mView.findViewById(R.id.old_categories);
                categories.setVisibility(View.VISIBLE);
                if (membershipViewsList.size() > 0) {

                    try {
                        membershipViewsList.clear();
                        categories.removeAllViews();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                for (int i = 0; i < sOutlet.getLayouts().length; i++) {
                    View view = null;
                    if (sOutlet.getLayouts()[i] == 1) {
                        view = layoutInflater.inflate(R.layout.list_item_category_layout_1, null);
                        view.findViewById(R.id.layout_category_1).getLayoutParams().height = Util.getImageLayoutHeight(1.0f, 300);
                    } else if (sOutlet.getLayouts()[i] == 2) {
                        view = layoutInflater.inflate(R.layout.list_item_category_layout_2, null);
                        view.findViewById(R.id.layout_category_1).getLayoutParams().height = Util.getImageLayoutHeight(1.0f, 300);
                        view.findViewById(R.id.id1).setClipToOutline(true);
                    } else if (sOutlet.getLayouts()[i] == 3) {
                        view = layoutInflater.inflate(R.layout.list_item_category_layout_3, null);
                        view.findViewById(R.id.layout_category_1).getLayoutParams().height = Util.getImageLayoutHeight(1.0f, 300);
                        view.findViewById(R.id.id3).setClipToOutline(true);
                    } else if (sOutlet.getLayouts()[i] == 4) {
                        view = layoutInflater.inflate(R.layout.list_item_category_layout_4, null);
                        view.findViewById(R.id.layout_category_1).getLayoutParams().height = Util.getImageLayoutHeight(1.0f, 300);
                    } else if (sOutlet.getLayouts()[i] == 5) {
                        view = layoutInflater.inflate(R.layout.list_item_category_layout_5, null);
                        view.findViewById(R.id.relative_selector_2).getLayoutParams().height = Util.getImageLayoutHeight(2, 150);
                        view.findViewById(R.id.relative_selector_3).getLayoutParams().height = Util.getImageLayoutHeight(2, 150);
                        membershipViewsList.add(view.findViewById(R.id.relative_selector_2));
                        membershipViewsList.add(view.findViewById(R.id.relative_selector_3));
                        view.findViewById(R.id.relative_selector_2).setClipToOutline(true);
                        view.findViewById(R.id.relative_selector_3).setClipToOutline(true);
                    } else if (sOutlet.getLayouts()[i] == 6) {
                        view = layoutInflater.inflate(R.layout.list_item_category_layout_6, null);
                        view.findViewById(R.id.relative_selector_1).getLayoutParams().height = Util.getImageLayoutHeight(2, 150);
                        membershipViewsList.add(view.findViewById(R.id.relative_selector_1));
                        view.findViewById(R.id.relative_selector_1).setClipToOutline(true);
                    }

                    // Codes 1 to 4 all expose relative_selector_1 to 3, so their slots are added
                    // here once instead of in each branch.
                    if (sOutlet.getLayouts()[i] <= 4) {
                        membershipViewsList.add(view.findViewById(R.id.relative_selector_1));
                        membershipViewsList.add(view.findViewById(R.id.relative_selector_2));
                        membershipViewsList.add(view.findViewById(R.id.relative_selector_3));
                        view.findViewById(R.id.relative_selector_1).setClipToOutline(true);
                        view.findViewById(R.id.relative_selector_2).setClipToOutline(true);
                        view.findViewById(R.id.relative_selector_3).setClipToOutline(true);
                    }
                    categories.addView(view);
                }

                for (int i = 0; i < sOutlet.getCategories().size(); i++) {
                    SCategory sCategory = sOutlet.getCategories().get(i);
                    // With more categories than slots, this return leaves the whole method, so
                    // hideSkeletonScreen and the food preference ribbon below are skipped. For 7
                    // categories and 5 slots it returns at i = 5.
                    if (i >= membershipViewsList.size()) {
                        return;
                    }
                    membershipViewsList.get(i).setVisibility(View.VISIBLE);
                    RelativeLayout relativeLayout = (RelativeLayout) membershipViewsList.get(i);
                    // The tag stores the category index so the click listener can read it back
                    // from the view.
                    relativeLayout.setTag(i);

                    // TextView children get the category name in the bold font. SimpleDraweeView
                    // children get a ripple overlay and a placeholder from API 21, then the
                    // category image.
                    for (int z = 0; z < relativeLayout.getChildCount(); z++) {
                        if (relativeLayout.getChildAt(z) instanceof TextView) {
                            FontUtils.setCustomFont(getActivity(), relativeLayout.getChildAt(z), "Bold");
                            ((TextView) relativeLayout.getChildAt(z)).setText(sCategory.getName());
                        } else if (relativeLayout.getChildAt(z) instanceof SimpleDraweeView) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                com.facebook.drawee.generic.GenericDraweeHierarchyBuilder builder = new com.facebook.drawee.generic.GenericDraweeHierarchyBuilder(mContext.getResources());
                                Drawable drawable = mainActivity.getDrawable(R.drawable.ripple);
                                builder.setOverlay(drawable);
                                ((SimpleDraweeView) relativeLayout.getChildAt(z)).setHierarchy(builder.build());
                                ((SimpleDraweeView) relativeLayout.getChildAt(z)).getHierarchy().setPlaceholderImage(R.drawable.dummy_product_image);
                                // The touch listener only moves the ripple hotspot to the touch
                                // point and returns false, so the touch still reaches the click
                                // listener.
                                relativeLayout.getChildAt(z).setOnTouchListener((view, motionEvent) -> {
                                    if (drawable != null)
                                        drawable.setHotspot(motionEvent.getX(), motionEvent.getY());
                                    return false;
                                });
                            }

                            String categoryDataUrl = sCategory.getImage();
                            if (categoryDataUrl != null) {
                                com.facebook.imagepipeline.request.ImageRequestBuilder requestBuilder = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(Uri.parse(categoryDataUrl));
                                requestBuilder.setProgressiveRenderingEnabled(true);
                                requestBuilder.setProgressiveRenderingEnabled(true);
                                ImageRequest imageRequest = requestBuilder.build();
                                com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder controllerBuilder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
                                controllerBuilder.setImageRequest(imageRequest);
                                controllerBuilder.setOldController(((SimpleDraweeView) relativeLayout.getChildAt(z)).getController());
                                com.facebook.drawee.controller.AbstractDraweeController draweeController = controllerBuilder.build();
                                ((SimpleDraweeView) relativeLayout.getChildAt(z)).setController(draweeController);
                            }
                        }
                    }

                    // The pending notification and deep links are checked inside the loop but
                    // cleared after use, so each fires once, on the first category. Code "PR-001"
                    // opens the category named by the notification, and "PR-003" shares the
                    // referral code. A firebase category value is first converted from a path to a
                    // code when some category path matches it.
                    if (box8Notification != null) {
                        switch (box8Notification.getCode()) {
                            case "PR-001":
                                openMenuFromUrl(box8Notification.getCategory_code(), "Example Notification");
                                break;
                            case "PR-003":
                                if (getActivity() != null) {
                                    Navigator.shareReferralCode(getActivity());
                                }
                                break;
                        }
                        box8Notification = null;
                    } else if (mainActivity.firebaseCategoryCode != null && !mainActivity.firebaseCategoryCode.isEmpty()) {
                        LogUtils.verbose(TAG, "deepLink 2 : " + mainActivity.firebaseCategoryCode);
                        for (SCategory sCategory2 : sOutlet.getCategories()) {
                            if (sCategory2.getPath().equalsIgnoreCase(mainActivity.firebaseCategoryCode)) {
                                mainActivity.firebaseCategoryCode = sCategory2.getCode();
                                break;
                            }
                        }
                        LogUtils.verbose(TAG, "deepLink 3 : " + mainActivity.firebaseCategoryCode);
                        openMenuFromUrl(mainActivity.firebaseCategoryCode, "DeepLink");
                        mainActivity.firebaseCategoryCode = "";
                    }
                    if (!facebookDeepLink.equalsIgnoreCase("")) {
                        openMenuFromUrl(facebookDeepLink, "Facebook DeepLink");
                        facebookDeepLink = "";
                    }

                    // Non-saleable categories ignore taps. Subscribable categories open the
                    // account section through handleAccountDeepLinks(12) instead of the category
                    // navigator. Without a saved outlet, the outlet is written on a worker thread
                    // first, as for the grid tiles.
                    relativeLayout.setOnClickListener(view -> {
                        final int position = Integer.parseInt(view.getTag().toString());
                        LogUtils.debug("Saleable", sOutlet.getCategories().get(position).isSaleable()+" -- ");
                        if(!sOutlet.getCategories().get(position).isSaleable()){
                            return;
                        }
                        else if (Util.getSavedOutlet(getActivity()) == null) {
                            relative_progress.setVisibility(View.VISIBLE);
                            new Thread(() -> {
                                loadOutletData();
                                if (mainActivity != null) {
                                    mainActivity.runOnUiThread(() -> {
                                        relative_progress.setVisibility(View.GONE);
                                        isOutletLoaded = true;
                                        if (getActivity() != null) {
                                            Util.customClickEventsAnalytics(
                                                    ((MainActivity) getActivity()).firebaseAnalytics,
                                                    Constants.CUSTOM_CLICK_EVENT,
                                                    previousScreen,
                                                    Constants.CURRENT_SCREEN,
                                                    sOutlet.getCategories().get(position).getName(),
                                                    getString(R.string.category_image),
                                                    -1,
                                                    new WeakReference<>(getActivity()));
                                        }

                                        if (sCategory.isIs_subscribable()) {
                                            // navigate to pass fragment
                                            mainActivity.handleAccountDeepLinks(12);
                                        } else {
                                            Navigator.openCategoryNavigatorForPrimary(this, position);
                                            logCategoryToMenuAnalytics(sOutlet.getCategories().get(position).getName(), sOutlet.isDflt());
                                        }
                                    });
                                }
                            }).start();
                        } else {
                            isOutletLoaded = true;
                            if (getActivity() != null) {
                                Util.customClickEventsAnalytics(
                                        ((MainActivity) getActivity()).firebaseAnalytics,
                                        Constants.CUSTOM_CLICK_EVENT,
                                        previousScreen,
                                        Constants.CURRENT_SCREEN,
                                        sOutlet.getCategories().get(position).getName(),
                                        getString(R.string.category_image),
                                        -1,
                                        new WeakReference<>(getActivity()));
                            }

                            if (sCategory.isIs_subscribable()) {
                                // navigate to pass fragment
                                    if (mainActivity != null) {
                                        mainActivity.handleAccountDeepLinks(12);
                                    }
                            } else {
                                Navigator.openCategoryNavigatorForPrimary(this, position);
                                logCategoryToMenuAnalytics(sOutlet.getCategories().get(position).getName(), sOutlet.isDflt());
                            }
                        }
                    });
                }
                hideSkeletonScreen();
            }
            // The ribbon expands only for a logged-in user whose is_veg is an empty string; a set
            // value or null hides it.
            if (Util.isUserLoggedIn(mainActivity) && customer != null && customer.getIs_veg()!= null){
                if(customer.getIs_veg().isEmpty()) {
                    AnimationUtils.expandLayoutRibbon(relative_food_pref, relative_food_pref.getHeight(), 250);
                }else{
                    relative_food_pref.setVisibility(View.GONE);
                }
            } else {
                relative_food_pref.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Must run after initializeViews, because linear_location, relative_cart and
     * image_toolbar_favourite are bound by setUpToolBar inside it. Every view here is routed to
     * onClick.
     */
    private void setEventForViews() {
        button_dismiss.setOnClickListener(this);
        relative_cart.setOnClickListener(this);
        relative_tutorial.setOnClickListener(this);
        relative_active_order.setOnClickListener(this);
        linear_location.setOnClickListener(this);
        linear_veg.setOnClickListener(this);
        linear_non_veg.setOnClickListener(this);
        image_toolbar_favourite.setOnClickListener(this);
        relative_details.setOnClickListener(this);
    }

    /**
     * Observer for the favourites LiveData: a non-empty list shows the filled icon. favourites
     * must not be null.
     */
    private void setFavIcon(Favourites favourites) {
        if (image_toolbar_favourite != null){
            if(favourites.getFavourites().size() > 0){
                image_toolbar_favourite.setImageResource(R.drawable.ic_favourite_non_empty);
            } else{
                image_toolbar_favourite.setImageResource(R.drawable.ic_favourite_empty);
            }
        }
    }

    /**
     * Runs on every onResume, so the fonts set here override any typeface the views had before.
     */
    private void setFontStyles() {
        FontUtils.setCustomFont(getActivity(), text_total_items, "Bold");
        FontUtils.setCustomFont(getActivity(), text_enter_manually, "Regular");
        FontUtils.setCustomFont(getActivity(), txtretrynetwork, "Regular");
        FontUtils.setCustomFont(getActivity(), txttypeloc, "Regular");
        FontUtils.setCustomFont(getActivity(), text_status, "Bold");
        FontUtils.setCustomFont(getActivity(), text_active_order_status,"Light");
        FontUtils.setCustomFont(getActivity(), text_title_header, "Bold");
        FontUtils.setCustomFont(getActivity(), text_title, "Regular");
        FontUtils.setCustomFont(getActivity(), text_title_single_header, "Regular");
        FontUtils.setCustomFont(getActivity(), text_food_pref_msg, "Bold");
        FontUtils.setCustomFont(getActivity(), button_dismiss, "Bold");
        try {
            FontUtils.setCustomFont(mainActivity, layout_nolocation.findViewById(R.id.txt1), "Bold");
        }catch (Exception e){
            Toast.makeText(getContext(),"errr",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Chooses the bottom status ribbon. A default outlet shows the location message. An active
     * outlet that is open, or for which OutletUtils.isOutletOpenTimeWithinSobAndCob returns false,
     * shows the preorder message if it is closed with preorder available, the closed message if it
     * is closed without preorder, and nothing if it is open. Every other outlet gets the plain
     * closed ribbon from the overload.
     */
    private void setOutletStatusView(SOutlet sOutlet, String message) {
        if (sOutlet.isDflt()) {
            layout_outlet_status.setVisibility(View.VISIBLE);
            text_message_banner.setText(getString(R.string.location_status_msg));
            subtext_message_banner.setText(message);
            orderstatus_img.setImageResource(R.drawable.ic_location_outlet);
            button_dismiss.setImageResource(R.drawable.ic_close);
            AnimationUtils.expandLayoutRibbon(relative_message_banner, calculateMessageBannerHeight(), 150);
        } else if (sOutlet.isActive() && (sOutlet.isOpen() || !(OutletUtils.isOutletOpenTimeWithinSobAndCob(sOutlet.getOutlet_timings())))) {
            if (!sOutlet.isOpen() && sOutlet.isPreorder_available()) {
                String outletTiming = getOutletTiming();
                relative_message_banner.setVisibility(View.VISIBLE);
                layout_outlet_status.setVisibility(View.VISIBLE);
                text_message_banner.setText(getString(R.string.preorder_status_msg) + " " + outletTiming + "!");
                subtext_message_banner.setText(message);
                orderstatus_img.setImageResource(R.drawable.ic_preorder_outlet);
                button_dismiss.setImageResource(R.drawable.ic_close);
                AnimationUtils.expandLayoutRibbon(relative_message_banner, calculateMessageBannerHeight(), 150);
            }else if(!sOutlet.isOpen()){
                relative_message_banner.setVisibility(View.VISIBLE);
                layout_outlet_status.setVisibility(View.VISIBLE);
                text_message_banner.setText(getString(R.string.closed_status_msg));
                subtext_message_banner.setText(message);
                orderstatus_img.setImageResource(R.drawable.ic_closed_outlet);
                button_dismiss.setImageResource(R.drawable.ic_close);
                AnimationUtils.expandLayoutRibbon(relative_message_banner, calculateMessageBannerHeight(), 150);
            }
        } else {
            setOutletStatusView(message);
        }
    }

    /**
     * Sets the closed text, the message and the icons, then expands the ribbon to its measured
     * height over 150 ms.
     */
    private void setOutletStatusView(String message) {
        relative_message_banner.setVisibility(View.VISIBLE);
        layout_outlet_status.setVisibility(View.VISIBLE);
        text_message_banner.setText(getString(R.string.closed_status_msg));
        subtext_message_banner.setText(message);
        orderstatus_img.setImageResource(R.drawable.ic_closed_outlet);
        button_dismiss.setImageResource(R.drawable.ic_close);
        AnimationUtils.expandLayoutRibbon(relative_message_banner, calculateMessageBannerHeight(), 150);
    }

    /**
     * Works from API 23 only. While running orders exist and no ribbon animation is in progress,
     * scrolling up by more than 20 px expands the active-order ribbon and scrolling down by 20 px
     * or more collapses it; either one starts a 500 ms lockout. Scrolling from 400 to 370 gives dy
     * = -30, which expands the ribbon.
     */
    private void setScrollEventForList() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // check if device has support
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    synchronized (this){
                        if(!isActiveOrderAnimating && viewModel.getRunningOrders() != null){
                            final int dy = scrollY - oldScrollY;
                            if (dy < -20) {
                                AnimationUtils.expandLayoutRibbon(relative_active_order, calcActiverOrderBannerH(), 250);
                            } else if (dy >= 20) {
                                AnimationUtils.collapseLayoutRibbon(relative_active_order, 250);
                            }
                            if (Math.abs(dy) >= 20) {
                                isActiveOrderAnimating = true;
                                new Handler().postDelayed(() -> isActiveOrderAnimating = false, 500);
                            }
                        }
                    }
                }
            });
        }

    }

    /**
     * Measures the ribbon at the container's exact width with unbounded height, which gives its
     * natural height even while it is hidden. The container must already be laid out; otherwise
     * its width is 0.
     */
    private int calcActiverOrderBannerH() {
        relative_active_order.measure(View.MeasureSpec.makeMeasureSpec(relative_bottom_banner_container.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return relative_active_order.getMeasuredHeight();
    }

    /**
     * The same measurement for the status ribbon; the result is the target height of its expand
     * animation.
     */
    private int calculateMessageBannerHeight() {
        relative_message_banner.measure(View.MeasureSpec.makeMeasureSpec(relative_bottom_banner_container.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return relative_message_banner.getMeasuredHeight();
    }

    /**
     * Installs the toolbar as the activity's action bar without its built-in title; a null
     * activity or action bar is ignored. The header views are then looked up inside the toolbar,
     * and text_title uses the R class of the com.galtatia.mealfulwraps package.
     */
    private void setUpToolBar() {
        try {
            toolbar = Util.genericView(mView, R.id.toolBar);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(8.0f);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        } catch (NullPointerException e) {
            //ignored
        }
        layout_title_header = Util.genericView(toolbar, R.id.layout_title_header);
        linear_location = Util.genericView(toolbar, R.id.linear_location);
        text_title = Util.genericView(toolbar, com.galtatia.mealfulwraps.R.id.text_title);
        text_title_header = Util.genericView(toolbar, R.id.text_title_header);
        text_title_single_header = Util.genericView(toolbar, R.id.text_title_single_header);
        relative_cart = Util.genericView(toolbar, R.id.relative_cart);
        text_total_items = Util.genericView(toolbar, R.id.text_total_items);
        image_toolbar_favourite = Util.genericView(toolbar, R.id.image_toolbar_favourite);
    }

    /**
     * Shows the outlet's announcement image in a dialog once per image file name, unless the
     * activity's showFeedback flag is set. The name is the last path segment before any query, so
     * "img/promo_a.png?v=2" gives "promo_a.png", which is stored in PREF_ADVERTISEMENT_IMAGE_URL.
     * The saved reply is cleared afterwards in every case, so only the first populateUI after a
     * reply can show the image.
     */
    private void showAdvertisement() {
        if(mainActivity!=null && !mainActivity.showFeedback){
            if (tempNearByOutletRequest != null && tempNearByOutletRequest.getOutlet() != null && tempNearByOutletRequest.getOutlet().getAnnouncements() != null && tempNearByOutletRequest.getOutlet().getAnnouncements().getImage_url() != null && tempNearByOutletRequest.getOutlet().getAnnouncements().getWill_appear()) {
                String image_name_split[] = tempNearByOutletRequest.getOutlet().getAnnouncements().getImage_url().split("/");
                String image_name;
                image_name = image_name_split[image_name_split.length - 1].split("\\?")[0];
                if (getActivity() != null && !AppSettings.getValue(getActivity(), "PREF_ADVERTISEMENT_IMAGE_URL", "0").equalsIgnoreCase(image_name)) {
                    new BrandAdvertiseImage(getActivity(), tempNearByOutletRequest.getOutlet().getAnnouncements().getImage_url(), () -> {
                    }).show();
                    AppSettings.setValue(getActivity(), "PREF_ADVERTISEMENT_IMAGE_URL", image_name);
                }
            }
        }
        tempNearByOutletRequest = null;
    }

    /**
     * Shows the address tooltip under the location picker, at most two thirds of the screen width
     * (680 px when the width is 1020). tutorialClicked is set to 1 now; the tooltip appears after
     * 1000 ms; at 6000 ms stage 1 becomes 2 and the tooltip reference is dropped; at 11000 ms
     * stage 2 becomes 3 and the overlay hides. Taps in onClick advance the same counter, which
     * changes what each timer does. The tooltip closes on a touch inside it or after 5000 ms.
     */
    private void showTutorial() {
        int width = Constants.SCREEN_WIDTH_OF_WINDOW * 2 / 3;

        Tooltip.Builder builder = new Tooltip.Builder();
        builder.withStyleId(R.style.TooltipTutorial);
        builder.anchor(linear_location, Tooltip.Gravity.BOTTOM);
        Tooltip.ClosePolicy clickTiming = new Tooltip.ClosePolicy();
        clickTiming.insidePolicy(true, false);
        builder.closePolicy(clickTiming, 5000);
        builder.text(getString(R.string.tooltip_msg_select_address));
        builder.withArrow(true);
        builder.maxWidth(width);
        builder.build();

        tooltip_address = Tooltip.make(getActivity(), builder);
        tutorialClicked = 1;
        relative_tutorial.setVisibility(View.VISIBLE);
        tutorialVisible = true;
        new Handler().postDelayed(() -> {
            if (mainActivity != null) {
                mainActivity.runOnUiThread(() -> {
                    if (tooltip_address != null) {
                        tooltip_address.show();
                    }
                    relative_tutorial.setVisibility(View.VISIBLE);
                });
            }
        }, 1000);

        new Handler().postDelayed(() -> {
            if (tutorialClicked == 1) {
                tutorialClicked++;
                tooltip_address = null;
            }
        }, 6000);

        new Handler().postDelayed(() -> {
            if (tutorialClicked == 2) {
                tutorialClicked++;
                if (mainActivity != null) {
                    mainActivity.runOnUiThread(() -> {
                        relative_tutorial.setVisibility(View.GONE);
                    });
                }
            }
        }, 11000);
    }

    /**
     * Hides the marker on the previously selected dot and shows it on the new one; a null layout
     * only clears the old selection.
     */
    private void updateIndicators(ConstraintLayout constraintLayout) {
        if(lastSelectedIndicator != null) {
            lastSelectedIndicator.findViewById(R.id.selected_indicator).setVisibility(View.INVISIBLE);
        }
        lastSelectedIndicator = constraintLayout;
        if(constraintLayout != null) {
            constraintLayout.findViewById(R.id.selected_indicator).setVisibility(View.VISIBLE);
        }
    }
    /**
     * Ends the loading state when a request cannot be sent: the skeleton, progress and spinner are
     * cleared, and the favourites icon and header are hidden. Only the outlet request logs its
     * message.
     */
    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        if (getActivity() == null)
            return;
        hideSkeletonScreen();
        image_toolbar_favourite.setVisibility(View.GONE);
        layout_title_header.setVisibility(View.GONE);
        relative_progress.setVisibility(View.GONE);
        swipe_refresh.setRefreshing(false);
        if (requestCode == ApiManager.ASYNC_GET_OUTLET) {
            LogUtils.verbose(TAG, message);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // START_CATEGORY_NAVIGATOR with tab id button_favourite opens favourites. START_CORPORATE_LOCATION rebuilds the activity and
        // flags an outlet refresh for onResume.
        if(requestCode == RequestCodes.START_CATEGORY_NAVIGATOR && resultCode == Activity.RESULT_OK && data.getIntExtra("tabid", 0) == R.id.button_favourite){
            NavHostFragment.findNavController(this).navigate(R.id.action_homeFragment_to_favouriteFragment);
        }
        if(requestCode == RequestCodes.START_CORPORATE_LOCATION && resultCode == Activity.RESULT_OK){
            mainActivity.initializeViews();
            mainActivity.defaultConfigurations();
            mainActivity.setEventForViews();
            mainActivity.setRefreshOutletData(true);
        }
    }

    /**
     * The host must be a MainActivity; any other host makes the cast throw ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
    }

    /**
     * Selects dot (position + 1) modulo the dot count, so with 3 dots, position 2 selects dot 0.
     * With no dots the modulo divides by 0, and the ArithmeticException is ignored.
     */
    @Override
    public void onBannerScrolled(int position) {
        try {
            int currentPosition = (position + 1) % carouselIndicator.getChildCount();
            updateIndicators((ConstraintLayout) carouselIndicator.getChildAt(currentPosition));
        } catch (ArithmeticException e) {
            //ignored
        }
    }

    /**
     * Handles every click registered to this fragment, dispatched by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_toolbar_favourite:
                Util.customClickEventsAnalytics(
                        FirebaseAnalytics.getInstance(mContext),
                        Constants.CUSTOM_CLICK_EVENT,
                        previousScreen,
                        Constants.CURRENT_SCREEN,
                        getString(R.string.favourites),
                        getString(R.string.favourites_button),
                        -1,
                        new WeakReference<>(view.getContext()));
                NavHostFragment.findNavController(this).navigate(R.id.action_homeFragment_to_favouriteFragment);
                mainActivity.shouldShowVideoPlating(false);
                break;
            case R.id.button_dismiss:
                AnimationUtils.collapseLayoutRibbon(relative_message_banner, 150);
                break;
            // A tap on the confetti hides it and stops emission. stopEmitting lets particles
            // already in flight finish, whereas onPause uses cancel.
            case R.id.relative_details:
                relative_details.setVisibility(View.GONE);
                if(particleSystem1!=null)particleSystem1.stopEmitting();
                if(particleSystem2!=null)particleSystem2.stopEmitting();
                if(particleSystem3!=null)particleSystem3.stopEmitting();
                if(particleSystem4!=null)particleSystem4.stopEmitting();
                if(particleSystem5!=null)particleSystem5.stopEmitting();
                break;

            case R.id.image_close_rating:
                AnimationUtils.collapseLayoutRibbon(relative_rating_bottom, 150);
                break;
            case R.id.layout_nonetwork:
                // Retrying from the no-network panel clears the skeleton before initServices
                // decides the state again.
                hideSkeletonScreen();
                initServices();
                break;
            case R.id.layout_typelocation:
                onEnableLocationClicked(true);
                break;

            // Progress is shown before sendRecommendation so its worker thread can hide it when
            // the reply arrives.
            case R.id.linear_non_veg:
                relative_progress.setVisibility(View.VISIBLE);
                sendRecommendation(false);
                button_checkbox_non_veg.setSelected(true);
                FirebaseAnalyticsEvents.eventFoodPreferenceSelected(((MainActivity) getActivity()).firebaseAnalytics, false);
                break;
            case R.id.linear_veg:
                relative_progress.setVisibility(View.VISIBLE);
                sendRecommendation(true);
                button_checkbox_veg.setSelected(true);
                FirebaseAnalyticsEvents.eventFoodPreferenceSelected(((MainActivity) getActivity()).firebaseAnalytics, true);
                break;
            case R.id.relative_cart:
                Navigator.activityCart(getActivity());
                break;
            // A single running order opens tracking with its tracking id, several orders open the
            // orders tab, and no order shows the cancelled message.
            case R.id.relative_active_order:
                if(viewModel.getRunningOrders()!= null){
                    if(viewModel.getRunningOrders().isMultiple()) {
                        mainActivity.redirectToOrdersTab();
                    }
                    else{
                        Intent intent2 = new Intent(getActivity(), ActivityTrackOrder.class);
                        intent2.putExtra("active_order_tracking_id", viewModel.getRunningOrders().getOrder().getTracking_id());
                        startActivity(intent2);
                    }
                }else{
                    if (getActivity() != null) {
                        Util.intentCreateToast(getActivity(), toast, getString(R.string.msg_order_is_cancelled), Toast.LENGTH_SHORT);
                    }
                }
                break;
            case R.id.layout_retryloc:
                Navigator.activityPickLocation(requireActivity());
                break;
            case R.id.linear_location:
                Navigator.activityPickLocation(requireActivity());
                break;
            // A tap at stage 1 hides the tooltip, and a tap at stage 2 hides the overlay. Every
            // tap advances the stage and stops the image loop driven by pullToRefreshRunnable. At
            // stage 1, tooltip_address must not be null.
            case R.id.relative_tutorial:
                if (tutorialClicked == 1) {
                    tooltip_address.hide();
                    tooltip_address = null;
                } else if (tutorialClicked == 2) {
                    relative_tutorial.setVisibility(View.GONE);
                }
                tutorialClicked++;
                mHandler.removeCallbacks(pullToRefreshRunnable);
                break;
        }
    }

    /**
     * The order matters here. The view models are observed with the view lifecycle owner, so their
     * observers are removed along with the view. storeScreenWidth runs before initializeViews and
     * defaultConfiguration, which read the width. The arguments are read after
     * defaultConfiguration, so if a saved outlet was already rendered there, the notification or
     * deep link waits for the next setCategoryData call. A notification argument takes precedence
     * over the deep link argument.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_home, container, false);
        mContext = getActivity();
        getLocationClientV2Instance();
        viewModel = new ViewModelProvider(requireActivity()).get(MainActivityViewModel.class);
        viewModel.getCctLiveData().observe(getViewLifecycleOwner(),this::displayCCT);

        favViewModel = new ViewModelProvider(requireActivity(),
                FavouriteViewModelFactory.getInstance(requireActivity().getApplication(), 15)).get(FavouritesViewModel.class);
        favViewModel.getAllFavourites().observe(getViewLifecycleOwner(), this::setFavIcon);

        cartViewModel = new ViewModelProvider(requireActivity()).get(CartViewModel.class);
        // The cart badge is redrawn on every cart change, but only while the cart view model says
        // the icon should show; onResume and onTaskComplete set that flag from the outlet.
        cartViewModel.getCartItemsLiveData().observe(getViewLifecycleOwner(), products -> {
            if(cartViewModel.getShouldDisplayCartIcon()) {
                drawCartLayout(products);
            }
        });
        layoutInflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        storeScreenWidth();
        initializeViews();
        defaultConfiguration();
        setEventForViews();

        if (getArguments() != null) {
            if(getArguments().getParcelable("notification") != null) {
                box8Notification = getArguments().getParcelable("notification");
                LogUtils.debug("notification home", new Gson().toJson(box8Notification));
            }else if(getArguments().getString("facebookDeepLink") != null) {
                facebookDeepLink = getArguments().getString("facebookDeepLink");
                LogUtils.debug("facebookDeepLink home", getArguments().getString("facebookDeepLink"));
            }
        }

        // Called on every view creation; with the permission already held, it starts location
        // updates when a client is available.
        requestLocationPermission();
        onPostCreateView(mView);
        return mView;
    }

    /**
     * Detaches the location client if one is still held; attachLocationObserver already detaches
     * and clears it after a successful fix.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(locationClient != null) {
            locationClient.detachFromLocationClient();
        }
    }

    /**
     * Cleared so that worker threads finishing later skip their UI updates.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mainActivity = null;
    }

    /**
     * true requests location again and shows the fetching state; false shows the retry option. It
     * is also called by attachLocationObserver after a null fix and by the type-location panel.
     */
    public void onEnableLocationClicked(boolean enabled) {
        //check permission
        if (enabled) {
            isLocationDialogActive = true;
            requestLocationPermission();
            group_location_not_found.setVisibility(View.GONE);
            layout_fetchingloc.setVisibility(View.VISIBLE);
            layout_retryloc.setVisibility(View.GONE);
        } else {
            group_location_not_found.setVisibility(View.VISIBLE);
            layout_fetchingloc.setVisibility(View.GONE);
            layout_retryloc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty; this fragment handles location fixes through the LiveData observer in
     * attachLocationObserver.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    /**
     * Cancels the pending advertisement. When confetti is showing, it also cancels every particle
     * system and hides their container, so no particles remain when the page returns.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(imageBannerHandler!=null){
            imageBannerHandler.removeCallbacksAndMessages(null);
        }
        if(relative_details.getVisibility() == View.VISIBLE){
            if(particleSystem2!=null){
                particleSystem2.cancel();
            }
            if(particleSystem1!=null){
                particleSystem1.cancel();
            }
            if(particleSystem3!=null){
                particleSystem3.cancel();
            }
            if(particleSystem4!=null){
                particleSystem4.cancel();
            }
            if(particleSystem5!=null){
                particleSystem5.cancel();
            }
            relative_details.setVisibility(View.GONE);
        }
    }


    /**
     * Each cycle moves imageView 150 px down over 2000 ms and schedules the upward step 100 ms
     * after the animation ends.
     */
    public void animate() {
        ObjectAnimator.ofFloat(imageView, "y", imageView.getY(), imageView.getY()+150).setDuration(2000).start();
        mHandler.postDelayed(pullToRefreshRunnable,2100);
    }

    /**
     * Observer for the active-order ribbon. A delivered order clears the running order and
     * collapses the ribbon. Any other status expands the ribbon if it is hidden, hides the status
     * ribbon, and sets the texts and icon. Statuses other than preordered, placed, prepared and
     * dispatched keep the previous icon. A null value, or one without an order, collapses the
     * ribbon.
     */
    @Override
    protected void onPostCreateView(View mView) {
        super.onPostCreateView(mView);

        viewModel.getRunningOrdersLiveData().observe(getViewLifecycleOwner(), runningOrders -> {
            if (runningOrders != null && runningOrders.getOrder()!=null) {
                if(runningOrders.getOrder().getStatus().getStatus().equalsIgnoreCase("delivered")){
                    viewModel.clearRunningOrders();
                    AnimationUtils.collapseLayoutRibbon(relative_active_order, 256);
                }else{
                    if (relative_active_order.getVisibility() != View.VISIBLE) {
                        AnimationUtils.expandLayoutRibbon(relative_active_order, calcActiverOrderBannerH(), 400);
                        relative_message_banner.setVisibility(View.GONE);
                    }

                    String status_sub = runningOrders.getOrder().getStatus().getStatus().toLowerCase();
                    boolean isOrderTimeNull = runningOrders.getOrder().getOrder_time().equalsIgnoreCase("");
                    boolean isTakeaway = runningOrders.getOrder().getOrder_service_type().equalsIgnoreCase(getString(R.string.msg_take_away));

                    String statusSubtitleText = viewModel.getActiveOrderSubtitle(status_sub, isOrderTimeNull, isTakeaway,runningOrders.getOrder().getOrder_time());
                    String statusText = "Order " + Util.capWord(runningOrders.getOrder().getStatus().getStatus());
                    text_status.setText(statusText);
                    text_active_order_status.setText(statusSubtitleText);
                    switch (status_sub) {
                        case "preordered":
                        case "placed":
                            image_active.setImageResource(R.drawable.ic_active_order_placed);
                            break;
                        case "prepared":
                            image_active.setImageResource(R.drawable.ic_active_order_prepared);
                            break;
                        case "dispatched":
                            image_active.setImageResource(R.drawable.ic_active_order_dispatched);
                            break;
                    }
                }
            }else{
                AnimationUtils.collapseLayoutRibbon(relative_active_order, 250);
            }
        });
    }

    /**
     * When permission is granted and a client exists with no address, the client is detached and
     * getLocationClientV2Instance is called, which does nothing while the field is set, so the
     * same client is reattached and restarted. Without a client, one is fetched and started.
     * Failures are printed and ignored. After a denial, the settings dialog appears if
     * shouldShowRequestPermissionRationale is false, and the screen switches to the retry state.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_LOCATION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (locationClient != null && AddressUtil.getAddress() == null) {
                    try {
                        locationClient.detachFromLocationClient();
                        getLocationClientV2Instance();
                        locationClient.attachToLocationClient(mContext);
                        locationClient.startLocationUpdates();
                        locationClient.startSettingUpdates(true);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } else if (locationClient == null) {
                    try {
                        getLocationClientV2Instance();
                        locationClient.attachToLocationClient(mContext);
                        locationClient.startLocationUpdates();
                        locationClient.startSettingUpdates(true);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                //display loading UI
                isLocationDialogActive = true;
                group_location_not_found.setVisibility(View.GONE);
                layout_fetchingloc.setVisibility(View.VISIBLE);
                layout_retryloc.setVisibility(View.GONE);
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (mainActivity != null && (!shouldShowRequestPermissionRationale(permissions[0]))) {
                    noPermissionDialogShow();
                }
                layout_retryloc.setVisibility(View.VISIBLE);
                layout_fetchingloc.setVisibility(View.GONE);
                group_location_not_found.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Brings the page up to date on return. A pending home refresh runs initServices again.
     * Otherwise, if there is an outlet, a worker thread reloads it from storage when
     * Util.isCnaDataRefreshed() is true, then on the main thread repopulates the page and decides
     * whether the cart badge may show. After that come the favourites icon, banners and screen
     * analytics, initServices again if the activity asks for an outlet refresh, the address title,
     * and fonts.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) requireActivity()).setBottomNavVisibility(true);
        // A duration of 0 collapses the status ribbon at once; it reappears only when a new outlet
        // reply sets it again.
        AnimationUtils.collapseLayoutRibbon(relative_message_banner,0);

        if (OutletUtils.shouldRefreshData()) {
            if (!Constants.OUTLET_DATA_REFRESHED) {
                initServices();
                LogUtils.verbose("outlet refresh", "call refresh api");
                Constants.OUTLET_DATA_REFRESHED = false;
            }
            OutletUtils.setShouldRefreshHome(false);
        }  else if(sOutlet != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    synchronized (this) {
                        if(Util.isCnaDataRefreshed()) {
                            sOutlet = Util.getSavedOutlet(getContext());
                        }
                    }
                    if (mainActivity != null) {
                        mainActivity.runOnUiThread(() -> {
                            if(Util.isCnaDataRefreshed()) {
                                populateUI();
                                Util.setIsCnaDataRefreshed(false);
                            }
                            if(OutletUtils.shouldShowCartIcon(sOutlet)){
                                cartViewModel.setShouldDisplayCartIcon(true);
                                if(cartViewModel.getCartItemsLiveData().getValue() != null) {
                                    drawCartLayout(cartViewModel.getCartItemsLiveData().getValue());
                                }
                            } else {
                                cartViewModel.setShouldDisplayCartIcon(false);
                                if(relative_cart.getVisibility() != View.GONE) {
                                    relative_cart.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }
            }).start();
        }
        if(favViewModel.getFavCount()>0){
            image_toolbar_favourite.setImageResource(R.drawable.ic_favourite_non_empty);
        } else {
            image_toolbar_favourite.setImageResource(R.drawable.ic_favourite_empty);
        }

        // previousScreen is reset to Constants.PREVIOUS_SCREEN unless the current screen name
        // already equals it, ignoring case.
        if (!Constants.CURRENT_SCREEN.toLowerCase().equalsIgnoreCase(previousScreen)) {
            previousScreen = Constants.PREVIOUS_SCREEN;
        }

        // Banners are chosen again on each resume while an outlet exists, so campaign and birthday
        // banners follow the latest UTM query and date.
        if(sOutlet != null) {
            checkForBirthday();
        }

        // Offline is logged as the data services screen, a real location as the category screen,
        // and anything else as the location services screen.
        if (getActivity() != null && !Util.checkConnection(getActivity())) {
            Util.behaviourAnalytics(
                    ((MainActivity) getActivity()).firebaseAnalytics,
                    Constants.CUSTOM_SCREEN_EVENT,
                    previousScreen,
                    getString(R.string.title_data_services));
        } else if(getActivity() != null && !latLng.isEmpty() && !latLng.equalsIgnoreCase("0.0,0.0")) {
            Util.behaviourAnalytics(
                    ((MainActivity) getActivity()).firebaseAnalytics,
                    Constants.CUSTOM_SCREEN_EVENT,
                    previousScreen,
                    getString(R.string.title_category));
        } else if(getActivity() != null){ // if device can't get location automatically
            Util.behaviourAnalytics(
                    ((MainActivity) getActivity()).firebaseAnalytics,
                    Constants.CUSTOM_SCREEN_EVENT,
                    previousScreen,
                    getString(R.string.title_location_services));
        }

        // fetch outlet data when outlet will refresh after getting new location
        if(mainActivity.getRefreshOutletData() ){
            // Driven by the flag that onActivityResult sets after a corporate location change.
            initServices();
        }

        // The title is refreshed only when there is an address and the location is not "0.0,0.0".
        if(AddressUtil.getAddress() != null && !latLng.equalsIgnoreCase("0.0,0.0")) {
            setCurrentAddressAsTitle();
        }

        setFontStyles();
    }

    /**
     * Rebuilds latLng from the saved address: latitude "1.5" and longitude "2.5" give "1.5,2.5".
     * With no address it is empty, and initServices shows the location state.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (locationClient != null) {
            locationClient.attachToLocationClient(mContext);
        }

        latLng = (AddressUtil.getAddress() != null) ? AddressUtil.getAddress().getLat() + "," + AddressUtil.getAddress().getLon() : "";

        if (latLng.equalsIgnoreCase("")) {
            initServices();
        }
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String result, int requestCode, String url) {
        // The spinner is stopped before the attached check, so it does not keep spinning when a
        // reply arrives after the fragment is detached.
        swipe_refresh.setRefreshing(false);
        if (getActivity() == null)
            return;

        // Only the outlet reply (ASYNC_GET_OUTLET) is parsed. Status 498 refreshes the auth token off the main thread and
        // restarts the same task, and any other status is ignored.
        if(requestCode == ApiManager.ASYNC_GET_OUTLET) {
            try {
                // When the activity's firebaseDeepLink is 8, progress stays visible until the
                // later main-thread step opens the cart and resets the value to -1.
                if(mainActivity.firebaseDeepLink!=8)
                    relative_progress.setVisibility(View.GONE);
                JSONObject resultJSON = new JSONObject(result);
                nearbyOutletRequest = new Gson().fromJson(resultJSON.toString(), NearbyOutletRequest.class);
                int metaCode = nearbyOutletRequest.getMeta().getCode();

                // Code 308 starts the redirect activity and finishes every activity in the task,
                // so the outlet is never rendered.
                if (metaCode == 308){
                    //The outlet data will not be displayed. Instead the user will be redirected.
                    Intent i = new Intent(mContext, RedirectionToEatclub.class);
                    mContext.startActivity(i);
                    if(mainActivity != null){
                        mainActivity.finishAffinity();
                    }
                    return;
                }

                // A reply without an outlet records a failed app load. Code 601 shows an update
                // dialog: its cancel action exits the process, and its update action opens the
                // store listing, falling back to the web listing when no app handles the market
                // URI. Any other message except "no changes" is shown as a toast.
                if (nearbyOutletRequest.getOutlet() == null) {
                    hideSkeletonScreen();
                    GoogleAnalytics.eventAppLoaded(getActivity(), gaTracker, "Failure", getEndTime());
                    if (nearbyOutletRequest.getMeta().getCode() == 601) {
                        new AlertDialogBox.Builder()
                                .setTitle(nearbyOutletRequest.getMeta().getMessage())
                                .setTextNegativeAction(getString(R.string.button_text_cancel))
                                .setTextPositiveAction(getString(R.string.msg_update_now))
                                .setCancelable(Boolean.TRUE)
                                .setAlertDialogDoubleActionListener(new AlertDialogBox.AlertDialogDoubleActionListener() {
                                    @Override
                                    public void onNegativeActionAlert() {
                                        System.exit(-1);
                                    }

                                    @Override
                                    public void onPositiveActionAlert() {
                                        String appPackageName = "com.example.samplebrand";
                                        try {
                                            appPackageName = getActivity().getPackageName();
                                        } catch (NullPointerException e) {
                                            //ignored
                                        }
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                                        try {
                                            if (isAdded()) {
                                                startActivity(intent);
                                            } else {
                                                if (!mainActivity.isFinishing()) {
                                                    mainActivity.startActivity(intent);
                                                }
                                            }
                                        } catch (android.content.ActivityNotFoundException exception) {
                                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
                                            if (isAdded()) {
                                                startActivity(intent);
                                            } else {
                                                if (!mainActivity.isFinishing()) {
                                                    mainActivity.startActivity(intent);
                                                }
                                            }
                                        }
                                    }
                                })
                                .setTitleTextFont("Regular")
                                .setNegativeActionButtonFont("Bold")
                                .setPositiveActionButtonFont("Bold")
                                .buildDialog(getContext());
                    }else{
                        if (nearbyOutletRequest.getMeta() != null && !nearbyOutletRequest.getMeta().getMessage().equalsIgnoreCase("no changes")) {
                            Util.intentCreateToast(getActivity(), toast, nearbyOutletRequest.getMeta().getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                } else {
                    // The raw outlet is converted by ParseOutletData using the device DPI before
                    // anything else reads it. Code 301 stops here, so no parsing, saving or
                    // rendering follows.
                    AppSettings.setValue(getActivity(), "MULTI_BRAND_ORDER_ALLOWED", String.valueOf(nearbyOutletRequest.getOutlet().isMulti_brand_order_allowed()));
                    nearbyOutletRequest.setOutlet(ParseOutletData.getOutletFromOutletV2(nearbyOutletRequest.getOutlet(), Util.getDeviceDPI(getActivity()), true));
                    switch (metaCode) {
                        case 301:
                            break;
                        default:
                            // Code 602 shows a skippable update dialog, but unlike 601, processing
                            // continues and the outlet is still rendered.
                            if (nearbyOutletRequest.getMeta().getCode() == 602) {
                                new AlertDialogBox.Builder()
                                        .setTitle(nearbyOutletRequest.getMeta().getMessage())
                                        .setTextNegativeAction(getString(R.string.msg_skip))
                                        .setTextPositiveAction(getString(R.string.msg_update_now))
                                        .setCancelable(Boolean.TRUE)
                                        .setAlertDialogSingleActionListener(() -> {
                                            String appPackageName = "com.example.samplebrand";
                                            try {
                                                appPackageName = getActivity().getPackageName();
                                            } catch (NullPointerException e) {
                                                //ignored
                                            }
                                            try {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                            } catch (android.content.ActivityNotFoundException exception) {
                                                try {
                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                                                } catch (Exception exceptionInner) {
                                                    LogUtils.verbose(TAG, "Unable to open any app store");
                                                }
                                            }
                                        })
                                        .setTitleTextFont("Regular")
                                        .setNegativeActionButtonFont("Bold")
                                        .setPositiveActionButtonFont("Bold")
                                        .buildDialog(getContext());

                            }
                            //save min delivery amount
                            AppSettings.setValue(getActivity(),
                                    "PREF_MINIMUM_DELIVERY_AMOUNT",
                                    nearbyOutletRequest.getOutlet().getDelivery_charges().getMinimum_delivery_charge() !=null ? nearbyOutletRequest.getOutlet().getDelivery_charges().getMinimum_delivery_charge() : "0");

                            try {

                                // Parsing into sOutlet can throw on malformed data. The catch
                                // below hides the skeleton, logs the raw reply and returns, which
                                // leaves the previous tempNearByOutletRequest in place.
                                sOutlet = ParseOutletData.parseData(nearbyOutletRequest.getOutlet());
                                // Events for FA
                                ecLandingPageEvent(sOutlet.isDflt());
                                new OutletData(15,
                                        new Gson().toJson(nearbyOutletRequest.getOutlet(), new TypeToken<Outlet>() {
                                        }.getType()));

                                // Progress stays visible until the later main-thread step. The
                                // birthday banners are chosen before populateUI, except for code
                                // 602 replies.
                                relative_progress.setVisibility(View.VISIBLE);

                                if(nearbyOutletRequest.getMeta().getCode()!= 602){
                                    checkForBirthday();
                                }


                                // The outlet is saved on a worker thread. Then the cart badge flag
                                // is set from OutletUtils.shouldShowCartIcon, and the badge is
                                // redrawn or hidden on the main thread.
                                new Thread(() -> {

                                    AppSettings.setValue(getActivity(), "PREF_SOUTLET", new Gson().toJson(sOutlet));

                                    if (getActivity() == null) return;

                                    if(OutletUtils.shouldShowCartIcon(this.sOutlet)){
                                        cartViewModel.setShouldDisplayCartIcon(true);
                                        if(mainActivity != null) {
                                            mainActivity.runOnUiThread(() -> {
                                                if(cartViewModel.getCartItemsLiveData().getValue() != null) {
                                                    drawCartLayout(cartViewModel.getCartItemsLiveData().getValue());
                                                }
                                            });
                                        }
                                    } else {
                                        cartViewModel.setShouldDisplayCartIcon(false);
                                        if (mainActivity != null) {
                                            mainActivity.runOnUiThread(() -> {
                                                if(relative_cart.getVisibility() != View.GONE) {
                                                    relative_cart.setVisibility(View.GONE);
                                                }
                                                if(image_toolbar_favourite.getVisibility() != View.GONE) {
                                                    image_toolbar_favourite.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    }
                                }).start();
                            } catch (Exception e) {
                                hideSkeletonScreen();
                                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("E/TAG :: Error in outlet, API, JSON is || " + result);
                                return;
                            }

                                // PREF_ISDEFAULT_LOC is cleared here and set to the outlet code
                                // below when the outlet is a default one, so it never keeps a
                                // value from an earlier outlet. Outlet id, menu id, opening time,
                                // quantity limits and industry type are stored for other screens.
                                AppSettings.setValue(getActivity(), "PREF_ISDEFAULT_LOC", "");
                                // save outlet id and menu id
                                AppSettings.setValue(getActivity(), "PREF_OUTLET_ID", String.valueOf(sOutlet.getId()));
                                AppSettings.setValue(getActivity(), "PREF_MENU_ID", String.valueOf(sOutlet.getMenu_id()));
                                AppSettings.setValue(getActivity(), "PREF_OPENS_AT",nearbyOutletRequest.getOutlet().getOpens_at());

                                // save outlet id and menu id
                                AppSettings.setValue(getActivity(), "PREF_OUTLET_ID", String.valueOf(sOutlet.getId()));
                                AppSettings.setValue(getActivity(), "PREF_MENU_ID", String.valueOf(sOutlet.getMenu_id()));
                                AppSettings.setValue(getActivity(), "PREF_MAX_ITEM_QUANTITY", String.valueOf(nearbyOutletRequest.getOutlet().getMax_item_quantity()));
                                AppSettings.setValue(getActivity(), "PREF_MAX_TOTAL_QUANTITY", String.valueOf(nearbyOutletRequest.getOutlet().getMax_total_quantity()));
                                AppSettings.setValue(getActivity(),"PREF_PAYTM_INDUSTRY_TYPE",nearbyOutletRequest.getOutlet().getIndustry_type_id()!=null ? nearbyOutletRequest.getOutlet().getIndustry_type_id() : "");

                                // Each service type code is compared with the takeaway, dine-in
                                // and delivery strings. The default delivery text prefers pickup
                                // over dine-in, and a delivery-only outlet leaves it unset.
                                boolean isTakeawayAvailable = false, isDineInAvailable = false, isDeliveryAvailable = false;

                                for(int i = 0; i < nearbyOutletRequest.getOutlet().getOutlet_service_types().size(); i++){
                                    if(nearbyOutletRequest.getOutlet().getOutlet_service_types().get(i).getCode().equalsIgnoreCase(getString(R.string.msg_take_away))){
                                        isTakeawayAvailable = true;
                                    } else if(nearbyOutletRequest.getOutlet().getOutlet_service_types().get(i).getCode().equalsIgnoreCase(getString(R.string.msg_dine_in))){
                                        isDineInAvailable = true;
                                    } else if(nearbyOutletRequest.getOutlet().getOutlet_service_types().get(i).getCode().equalsIgnoreCase(getString(R.string.msg_delivery))){
                                        isDeliveryAvailable = true;
                                    }
                                }

                                OutletServiceTypeDetail outletServiceTypeDetail = new OutletServiceTypeDetail();

                                outletServiceTypeDetail.setTakeDineId("" + nearbyOutletRequest.getOutlet().getAddress_id());
                                outletServiceTypeDetail.setTakeAway(isTakeawayAvailable);
                                outletServiceTypeDetail.setDelivery(isDeliveryAvailable);
                                outletServiceTypeDetail.setDineIn(isDineInAvailable);

                                if(isTakeawayAvailable){
                                    outletServiceTypeDetail.setDefaultDeliveryText(getString(R.string.msg_i_will_pick_up));
                                } else if(isDineInAvailable){
                                    outletServiceTypeDetail.setDefaultDeliveryText(getString(R.string.msg_i_will_dine_in));
                                }

                                OutletUtils.setOutletServiceTypeDetail(outletServiceTypeDetail);

                            // A default outlet records its code. Unless the message is "all ok" or
                            // the birthday flag is set, it also shows the status ribbon and
                            // cancels any advertisement already pending. For other outlets,
                            // OutletUtils decides whether the status curtain shows; if not, the
                            // ribbon is hidden.
                            if (sOutlet.isDflt()) {
                                AppSettings.setValue(getActivity(), "PREF_ISDEFAULT_LOC", sOutlet.getCode());
                                if (!nearbyOutletRequest.getMeta().getMessage().equalsIgnoreCase("all ok") && !isBirthdayToday) {
                                    setOutletStatusView(sOutlet, nearbyOutletRequest.getMeta().getMessage());
                                    if (imageBannerHandler != null) {
                                        imageBannerHandler.removeCallbacksAndMessages(null);
                                    }
                                }
                            } else if(OutletUtils.shouldShowOutletStatusCurtain(nearbyOutletRequest, sOutlet)){
                                setOutletStatusView(sOutlet, nearbyOutletRequest.getMeta().getMessage());
                            } else {
                                relative_message_banner.setVisibility(View.GONE);
                            }
                            // An empty payment-method list clears PREF_PAYMENT_METHODS rather than
                            // keeping the methods of an earlier outlet.
                            if (nearbyOutletRequest.getOutlet().getPayment_methods().size() > 0) {
                                PaymentMethodUtils.savePaymentMethods(getActivity(),nearbyOutletRequest.getOutlet().getPayment_methods());
                            } else {
                                AppSettings.setValue(getActivity(), "PREF_PAYMENT_METHODS", "");
                            }

                            // For a closed non-default outlet, unless the code is 202, this sets
                            // the outlet-open notification flag and, when timings exist and
                            // rerunInactiveOutlet is false, tries to schedule the reminder.
                            if(nearbyOutletRequest.getMeta().getCode()!=202){
                                if (!sOutlet.isOpen() && (!sOutlet.isDflt())) {
                                    AppSettings.setValue(getActivity(), "PREF_SHOW_OUTLET_OPEN_NOTIFICATION", "true");
                                    if (!rerunInactiveOutlet && sOutlet.getOutlet_timings().size() > 0) {
                                        scheduleOutletClosedNotification(sOutlet.getOutlet_timings());
                                    }
                                }
                            }

                            // populateUI renders the new sOutlet. The delayed advertisement it
                            // posts reads tempNearByOutletRequest, which is assigned at the end of
                            // this method.
                            populateUI();

                            if (getActivity() != null) {
                                // This worker thread only posts back to the main thread. There the
                                // progress is hidden, and a firebaseDeepLink of 8 opens the cart
                                // when it has items and is then reset to -1.
                                new Thread(() -> {

                                    if (mainActivity != null) {
                                        mainActivity.runOnUiThread(() -> {
                                            relative_progress.setVisibility(View.GONE);
                                            if(mainActivity!=null && mainActivity.firebaseDeepLink==8) {
                                                if(CartUtils.getListOfItemsInCart() !=null && CartUtils.getListOfItemsInCart().size()>0){
                                                    Navigator.activityCart(getActivity());
                                                }
                                                mainActivity.firebaseDeepLink = -1;
                                            }
                                        });
                                    }
                                }).start();
                            }
                            GoogleAnalytics.eventAppLoaded(getActivity(), gaTracker, "Success", getEndTime());
                            // With a running order, its ribbon expands and the status ribbon is
                            // hidden.
                            if(viewModel.getRunningOrders() != null){
                                AnimationUtils.expandLayoutRibbon(relative_active_order, calcActiverOrderBannerH(), 250);
                                 relative_message_banner.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
                // Keeps the reply for showAdvertisement, which reads it and then clears it.
                tempNearByOutletRequest = nearbyOutletRequest;
                nearbyOutletRequest = null;
            } catch (JSONException e) {
                // A reply that is not valid JSON hides the skeleton and shows a generic toast.
                hideSkeletonScreen();
                e.printStackTrace();
                Util.intentCreateToast(getActivity(), toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT);
            }
        } else if (requestCode == 498) {
            // Util.getRefreshAuthToken runs first, so the headers passed to restartTask are read
            // after the token refresh.
            new Thread(() -> {
                Util.getRefreshAuthToken(getActivity());
                task.restartTask(Util.getHeaders(getActivity()));
            }).start();
        }
    }
    /**
     * Sets the toolbar header and title from the global address. A locality-only address shows
     * "DELIVER AT" and its address line. If the line is empty or "Cannot find address!", the old
     * title stays and, when online, the activity is asked to look up the address again. A full
     * address shows its type (or "DELIVER AT") and either the formatted locality, for takeaway and
     * dine-in service codes, or the address line. A null address changes nothing.
     */
    public void setCurrentAddressAsTitle(){
        Address address = AddressUtil.getAddress();
        String title = "";

        if (address != null &&  address.isOnlyLocality()){
            text_title_header.setText("Deliver at".toUpperCase());
            if (address.getAddress_line() != null) {
                title = address.getAddress_line();
            }
            if (!title.isEmpty() && !title.equalsIgnoreCase("Cannot find address!")) {
                layout_title_header.setVisibility(View.VISIBLE);
                text_title.setText(title);
            } else {
                if(Util.checkConnection(getActivity()))
                    mainActivity.fetchAddressFromLatlong();
            }
        }else  if (address != null){
            if(address.getAddress_type() != null && !address.getAddress_type().isEmpty()){
                text_title_header.setText(address.getAddress_type());
            }else {
                text_title_header.setText("Deliver at".toUpperCase());
            }
            layout_title_header.setVisibility(View.VISIBLE);
            if(address.getOutletServiceCode() != null && (address.getOutletServiceCode().equalsIgnoreCase(getString(R.string.msg_take_away)) || address.getOutletServiceCode().equalsIgnoreCase(getString(R.string.msg_dine_in)))) {
                title = address.getFormatted_locality() != null ? address.getFormatted_locality() : title;
            } else{
                title = address.getAddress_line();
            }
            text_title.setText(title);
        }
    }
    /**
     * Only stores the flag; onEnableLocationClicked and onRequestPermissionsResult also set it to
     * true.
     */
    public void setLocationDialogState(boolean b){
        isLocationDialogActive = b;
    }

    /**
     * These three connection callbacks have empty bodies; location results reach this fragment
     * through the LiveData observer in attachLocationObserver.
     */
    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connResult) {
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }
}
