/*
 * Launch screen that waits for two things before moving on: a minimum time of about three seconds,
 * counted by WaitTask, and an auth token. isWaitComplete and isAuthTokenGot record each one, and
 * whichever finishes second calls navigateNextScreen. While it waits, it gathers where to go from
 * push-notification extras, Facebook app links, the intent's data URI, Firebase dynamic links and
 * app shortcuts. It also resets session preferences, starts background fetches of passes and
 * recommendations, and stores the last known location. navigateNextScreen picks one destination in
 * a fixed priority and finishes the splash.
 */
package com.galtatia.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProvider;

import com.fr.settings.AppSettings;
import com.fr.settings.SharedPrefs;
import com.fr.view.widget.NoInternetView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.gson.Gson;
import com.galtatia.Box8Application;
import com.galtatia.LocationClientV2;
import com.galtatia.R;
import com.galtatia.models.box8Notification.Box8Notification;
import com.galtatia.models.customer.Address;
import com.galtatia.models.customer.Customer;
import com.galtatia.passDetails.PassInfoViewModel;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.Constants;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.NotificationUtil;
import com.galtatia.util.OutletUtils;
import com.galtatia.util.Util;
import com.galtatia.viewmodels.SplashActivityViewModel;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Hilt_SplashActivity {

    /**
     * In milliseconds; WaitTask counts it off in 50 ms steps, which is 60 sleeps.
     */
    private static final int SPLASH_INTERVAL = 3 * 1000;
    private static final String TAG = LogUtils.makeLogTag(SplashActivity.class.getSimpleName());
    private WaitTask waitTask = null;
    /**
     * isWaitComplete is set only by WaitTask. isAuthTokenGot is set either in onCreate from a
     * stored token or in authTokenApiResponse.
     */
    boolean isWaitComplete, isActive = true, isAuthTokenGot;
    private Customer customer;
    private Box8Notification box8Notification = null;
    /**
     * An empty string means there is no Facebook link; navigateNextScreen checks for emptiness.
     */
    private String facebookDeepLink = "";
    /**
     * -1 means there is no route; handleDeepLinkUrls sets a positive route code, and any value
     * above 0 is forwarded to the main screen.
     */
    int firebaseDeepLink = -1;
    private String firebaseCategoryId;
    private String appShortcutValue = "";
    private PassInfoViewModel passInfoViewModel;
    private SplashActivityViewModel viewModel;
    private NoInternetView noInternetView;
    private LocationClientV2 locationClient;


    /**
     * Observers are removed before they are added, so calling this again from onRestart does not
     * register them twice.
     */
    private void attachObservers() {
        viewModel.removeAllObservers(this);
        viewModel.getFeedbackLiveData().observe(this, feedback -> Constants.latestOrder = feedback);
        passInfoViewModel.removeAllObservers(this);
        passInfoViewModel.getPurchasedPassesLiveData().observe(this, passesList -> {
            // A non-empty list is saved, and the pass in the cart defaults to its first entry; a
            // null or empty list clears both the list and the pass id.
            if(passesList != null && passesList.size() > 0){
                SharedPrefs.setPurchasedPassList(this, "PREF_PURCHASED_PASS", passesList);
                if (SharedPrefs.getPassId(this, "PREF_PASS_IN_CART_ID", 0) <= 0){
                    // no pass in cart yet: default to the first purchased pass
                    SharedPrefs.setPassId(this, "PREF_PASS_IN_CART_ID", passesList.get(0).getProduct_id());
                }
            } else {
                SharedPrefs.setPurchasedPassList(this, "PREF_PURCHASED_PASS", null);
                SharedPrefs.setPassId(this, "PREF_PASS_IN_CART_ID", 0);
            }
        });
        viewModel.getRunningOrdersLiveData().observe(this, runningOrders -> Constants.RUNNING_ORDER = runningOrders);
    }

    private void checkAddressWithinRange() {
        Thread thread = new Thread(() -> Util.selectAddressBasedOnLocation(SplashActivity.this));
        thread.start();
    }

    private void defaultConfiguration() {
        attachObservers();

        if (customer != null) {
            // Runs only for a cached customer, and a fresh fetch is made either way; when a
            // response is already held, the repo is reset first.
            if (passInfoViewModel.getPassResponseLiveData().getValue() == null) {
                passInfoViewModel.fetchPassDetailsFromApi();
            } else {
                passInfoViewModel.resetPassRepo();
                passInfoViewModel.fetchPassDetailsFromApi();
            }
        }

        Thread thread = new Thread(() -> {
            if (Util.isUserLoggedIn(SplashActivity.this)) {
                Util.fetchRecommendedData(SplashActivity.this);
            }
        });
        thread.start();

        Util.registerDevice(this);
        LogUtils.debug("GCM Id", AppSettings.getValue(this, "PREF_GCM_REGISTRATION_ID", ""));
        LogUtils.debug("TOKEN KEYHASH", Util.getKeyHash(this));

        resetValues();
        // The default of "true" means a first run, with no stored flag, wipes every preference
        // once, including the values resetValues just set, and then records "false".
        if (AppSettings.getValue(this, "PREF_IS_CLEAR_APP_DATA", "true").equals("true")) {
            AppSettings.clearAllPrefs(this);
            LogUtils.verbose(TAG, " App data is cleared");
            AppSettings.setValue(this, "PREF_IS_CLEAR_APP_DATA", "false");
        }

        // The UTM query from the intent's data URI goes into Constants.UTM_QUERY; a dynamic link
        // can overwrite it later.
        if (getIntent() != null) {
            setUtmParameters(getIntent().getData());
        }

        // When the intent carries a data URI, its full string is matched against the deep-link
        // patterns.
        if (getIntent() != null && getIntent().getData() != null) {
            if (getIntent().getExtras() != null && getIntent().getExtras().size() > 0 && getIntent().getDataString() != null && !getIntent().getExtras().keySet().contains("com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA")) {
                handleDeepLinkUrls(getIntent().getDataString());
            } else if (getIntent().getDataString() != null) {
                handleDeepLinkUrls(getIntent().getDataString());
            }
        }

        locationClient = ((Box8Application) getApplication()).getLocationClient();
        // The first location received is stored as a locality-only address. The client is then
        // detached and set to null, so onPause and onResume stop touching it.
        locationClient.getLastLocation().observe(this, location -> {
            if (location != null) {
                Address address = new Address();
                address.setLat(String.valueOf((location.getLatitude())));
                address.setLon(String.valueOf(location.getLongitude()));
                address.setOnlyLocality(true);
                AddressUtil.setAddress(address);
            }
            if (locationClient != null) {
                locationClient.detachFromLocationClient();
                locationClient.getLastLocation().removeObservers(SplashActivity.this);
                locationClient = null;
            }
        });


        // Cleared here and set true only when a dynamic link resolves. That callback can replace
        // the route code and UTM query taken from the intent.
        Constants.FIREBASE_OPEN = false;
        FirebaseAnalytics.getInstance(this);
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, pendingDynamicLinkData -> {
                    if (pendingDynamicLinkData != null) {
                        String deepLink = pendingDynamicLinkData.getLink().toString();
                        LogUtils.verbose(TAG, deepLink + "deepLink");
                        setUtmParameters(pendingDynamicLinkData.getLink());
                        handleDeepLinkUrls(deepLink);
                        Constants.FIREBASE_OPEN = true;
                    }
                })
                .addOnFailureListener(this, e -> {
                });
    }

    public static String getLastBitFromUrl(final String url) {
        return url.replaceFirst(".*/([^/?]+).*", "$1");
    }

    /**
     * The first pattern that matches wins, so the order of checks decides the route; for example,
     * the refer link is tested before the cart link.
     */
    private void handleDeepLinkUrls(final String data) {
        if (data.contains(getString(R.string.link_track_order))) {
            firebaseDeepLink = 1;
            LogUtils.verbose(TAG, firebaseDeepLink + " deeplink value");
        } else if (data.contains(getString(R.string.link_past_order))) {
            firebaseDeepLink = 2;
            LogUtils.verbose(TAG, firebaseDeepLink + " deeplink value");
        } else if (data.contains(getString(R.string.link_terms_1)) || data.contains(getString(R.string.link_terms_2)) || data.contains(getString(R.string.link_terms_3))) {
            firebaseDeepLink = 3;
        } else if (data.contains(getString(R.string.link_help_support))) {
            firebaseDeepLink = 4;
        } else if (data.contains(getString(R.string.link_category))) {
            firebaseDeepLink = 5;
        } else if (data.contains(getString(R.string.link_menu))) {
            // The category is the text after the last '='; "…?id=5" gives "5". With no '='
            // present, the whole string becomes the category id.
            final String[] parts = data.split("=");
            try {
                this.firebaseCategoryId = parts[parts.length - 1];
                firebaseDeepLink = 6;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (data.contains(getString(R.string.link_corporate))) {
            firebaseDeepLink = 7;
        }else if (data.contains(getString(R.string.link_refer))) {
            firebaseDeepLink = 10;
        }
        else if (data.contains(getString(R.string.link_cart))) {
            firebaseDeepLink = 8;
        } else if (data.contains(getString(R.string.link_path_menu))) {
            LogUtils.verbose(TAG, "deepLink 1 : " + data);
            // For this pattern the whole URL is kept as the category id.
            this.firebaseCategoryId = data;
            firebaseDeepLink = 6;
        } else if (data.contains(getString(R.string.link_deeplink_login))) {
            firebaseDeepLink = 9;
        } else if (data.contains(getString(R.string.link_deeplink_membership))) {
            firebaseDeepLink = 12;
        } else if (data.contains(getString(R.string.link_offers_and_deal))) {
            firebaseDeepLink = 13;
        }
    }

    /**
     * The customer id, when there is one, is set as the user id. Only deferred links are used:
     * their deeplink string becomes UTM_QUERY, or the passthrough JSON is rebuilt as
     * "utm_campaign=a&utm_medium=b&utm_source=c". If a field is missing, a JSONException leaves
     * UTM_QUERY as it was.
     */
    private void initialiseSingular() {
        com.singular.sdk.SingularConfig singularConfig = new com.singular.sdk.SingularConfig(getString(R.string.singular_app_key), getString(R.string.singular_app_secret));
        if (customer != null) singularConfig.withCustomUserId(customer.getId() + "");
        singularConfig.withSingularLink(getIntent(), singularLinkParams -> {
            if (singularLinkParams.isDeferred()) {
                LogUtils.verbose(TAG, singularLinkParams.getDeeplink());
                if (singularLinkParams.getDeeplink() != null && !singularLinkParams.getDeeplink().isEmpty()) {
                    Constants.UTM_QUERY = singularLinkParams.getDeeplink();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(singularLinkParams.getPassthrough());
                        Constants.UTM_QUERY = ("utm_campaign=" + jsonObject.getString("utm_campaign"))
                                .concat("&utm_medium=" + jsonObject.getString("utm_medium"))
                                .concat("&utm_source=" + jsonObject.getString("utm_source"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        com.singular.sdk.Singular.init(getApplicationContext(), singularConfig);
    }

    /**
     * Priority: notification, then Facebook link, then Firebase route (with its category when one
     * was found), then app shortcut, then the plain main screen. The splash then finishes so it is
     * not left on the back stack.
     */
    private void navigateNextScreen() {
        if (box8Notification != null) {
            Navigator.mainActivityWithExtra(this, box8Notification);
        } else if (!facebookDeepLink.equalsIgnoreCase("")) {
            Navigator.mainActivityWithFacebookDeepLink(this, facebookDeepLink);
        } else if (firebaseDeepLink > 0) {
            if (firebaseCategoryId != null && !firebaseCategoryId.isEmpty()) {
                Navigator.mainActivityWithFirebaseDeepLinkAndCategory(this, firebaseDeepLink, firebaseCategoryId);
            } else {
                Navigator.mainActivityWithFirebaseDeepLink(this, firebaseDeepLink);
            }
        } else if (!appShortcutValue.isEmpty()) {
            Navigator.mainActivityWithAppShortcut(this, appShortcutValue);
        } else {
            Navigator.mainActivity(this);
        }
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Only paths containing "category" or "product" with at least three slash-split parts give a
     * value. "/category/12" splits to "", "category", "12", which gives "12", while "/category"
     * gives "". Any exception returns "".
     */
    private String parseDeeplinkFromURI(Uri uri) {
        String result = "";
        try {
            if (uri.getPath() != null) {
                String uriPath = uri.getPath();
                LogUtils.debug("Facebook uriPath", uriPath);
                if (uriPath.contains("category")) {
                    if (uriPath.split("/").length > 2) {
                        result = getLastBitFromUrl(uriPath);
                    }
                } else if (uriPath.contains("product")) {
                    if (uriPath.split("/").length > 2) {
                        result = getLastBitFromUrl(uriPath);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Clears per-session values on every launch, so nothing from the previous run's outlet, order
     * or address carries over.
     */
    private void resetValues() {
        AppSettings.setValue(this, "PREF_SOUTLET", "");
        AppSettings.setValue(this, "PREF_TEMP_CARD", "");
        AppSettings.setValue(this, "PREF_ORDER_TRANSACTION_ID", "");
        AppSettings.setValue(this, "PREF_OPEN_DRAWER", "");
        AppSettings.setValue(this, "PREF_SHOW_OUTLET_OPEN_NOTIFICATION", "");
        AppSettings.setValue(this, "PREF_USER_ADDRESS", "");
        AppSettings.setValue(this, "PREF_OUTLET_SERVICE_DETAILS", "");
        OutletUtils.setShouldRefreshHome(false);
        NotificationUtil.removeOlderNotifications(this);
    }

    private void setUtmParameters(Uri data) {
        // A null URI keeps the current value; a URI without a query sets it to null.
        if (data != null) Constants.UTM_QUERY = data.getQuery();
    }

    /**
     * On success it navigates at once only if the timer has finished; otherwise WaitTask navigates
     * when it ends. A null error or "No Internet" shows the retry view, and other errors show
     * nothing.
     */
    @Override
    public void authTokenApiResponse(boolean success, String errorMessage) {
        LogUtils.verbose(TAG, " Got SessionID Response " + success);
        if (success) {
            isAuthTokenGot = true;
            if (isWaitComplete) {
                navigateNextScreen();
            }
        } else if (errorMessage == null || errorMessage.equals("No Internet")) {
            noInternetView.setVisibility(true);
        }
    }

    /**
     * Hides the retry view when a connection exists, then calls the parent with forceRefresh
     * false.
     */
    @Override
    public void fetchAuthToken(boolean forceRefresh) {
        if (Util.checkConnection(this)) {
            noInternetView.setVisibility(false);
        }
        super.fetchAuthToken(false);
    }

    @Override
    public void onBackPressed() {
        // Cancelling the AsyncTask stops onPostExecute from running, so no navigation happens
        // after the user leaves.
        waitTask.cancel(true);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher start into a task that already has activities finishes at once, bringing back
        // the existing screens instead of a second splash.
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        customer = Util.getCustomer(this);
        viewModel = new ViewModelProvider(this).get(SplashActivityViewModel.class);
        passInfoViewModel = new ViewModelProvider(this).get(PassInfoViewModel.class);

        // Retry hides the view and asks for the token again; the result arrives in
        // authTokenApiResponse.
        noInternetView = new NoInternetView(findViewById(R.id.layout_nonetwork), null, () -> {
            noInternetView.setVisibility(false);
            fetchAuthToken(false);
        });

        Constants.PREVIOUS_SCREEN = SplashActivity.class.getSimpleName();
        Constants.CURRENT_SCREEN = SplashActivity.class.getSimpleName();
        // A stored token counts as already obtained, so navigation then waits only for the timer.
        if (!AppSettings.getValue(this, "PREF_USER_AUTH_TOKEN", "").isEmpty())
            isAuthTokenGot = true;

        Uri deeplinkUri = bolts.AppLinks.getTargetUrlFromInboundIntent(this, getIntent());
        if (deeplinkUri != null) {
            LogUtils.debug("Facebook Data", deeplinkUri.toString());
            facebookDeepLink = parseDeeplinkFromURI(deeplinkUri);
        }

        // For an old app install, the stored GCM id is blanked.
        if(Util.isOldApp(this)) {
            AppSettings.setValue(this, "PREF_GCM_REGISTRATION_ID", "");
        }

        LogUtils.verbose(TAG, "App opened");
        defaultConfiguration();
        // The timer starts only after defaultConfiguration, so its time does not count toward the
        // three seconds.
        waitTask = new WaitTask();
        waitTask.execute();

        if (getIntent().hasExtra("notification")) {
            // A notification extra takes the highest priority in navigateNextScreen; it is also
            // logged as JSON and reported to analytics as a push interaction.
            box8Notification = getIntent().getExtras().getParcelable("notification");
            LogUtils.debug("notification splash", new Gson().toJson(box8Notification));
            Util.customClickEventsAnalytics(firebaseAnalytics,"push_interaction", "", "", box8Notification.getType(),"Push Notifications",-1,new WeakReference<Context>(SplashActivity.this));
        }

        if (getIntent().hasExtra("appShortcut"))
            appShortcutValue = getIntent().getExtras().getString("appShortcut");

        initialiseSingular();
        //initialising NewRelic
        initialiseNewRelic();
    }

    private void initialiseNewRelic() {
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Applies only while the first location has not arrived yet, because the observer sets the
        // client to null afterwards.
        if (locationClient != null) locationClient.detachFromLocationClient();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (locationClient != null) {
            locationClient.attachToLocationClient(this);
            locationClient.startLocationUpdates();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes only this view model's observers; onRestart calls attachObservers, which clears
        // and re-adds both sets.
        if (viewModel != null) viewModel.removeAllObservers(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (viewModel != null) attachObservers();
    }

    /**
     * Sleeps in 50 ms steps off the main thread; an interruption is logged and the loop carries
     * on. onPostExecute runs on the main thread, sets isWaitComplete and navigates if the token is
     * already there.
     */
    class WaitTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            for (int timeLapsed = 0; timeLapsed < SPLASH_INTERVAL; timeLapsed += 50) {
                try {
                    if (isActive) Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void feed) {
            super.onPostExecute(feed);
            isWaitComplete = true;
            if (isAuthTokenGot) navigateNextScreen();

        }
    }
}
