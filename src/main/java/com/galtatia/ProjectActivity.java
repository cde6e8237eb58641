/*
 * Base activity that sets up analytics, remote config and deferred deep-link fetching in onCreate.
 * In onStart it checks the stored auth token and, if expired, fetches a new one; SplashActivity
 * fetches without the header flag and every other screen with it. The result comes back through
 * authTokenApiResponse, which subclasses override. isLocationDialogBeingDisplayed is shared with
 * LocationClientV2 and cleared here when the settings dialog returns or the activity is destroyed.
 * In onStop, if Constants.FIREBASE_OPEN is set and the app is no longer in the foreground, the
 * whole task is finished.
 */
package com.galtatia;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.fr.service.GetAuthTokenTask;
import com.fr.settings.AppSettings;
import com.fr.settings.SharedPrefs;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.galtatia.activities.SplashActivity;
import com.galtatia.analytics.FacebookAnalytics;
import com.galtatia.analytics.FirebaseAnalyticsEvents;
import com.galtatia.util.Constants;
import com.galtatia.util.LogUtils;
import com.galtatia.util.RequestCodes;
import com.galtatia.util.Util;
import com.galtatia.views.skeletonview.ISkeletonView;
import com.galtatia.views.skeletonview.SkeletonViewUtil;

import java.util.Calendar;
import java.util.List;

public abstract class ProjectActivity extends AppCompatActivity implements ISkeletonView {

    private static final String TAG = ProjectActivity.class.getSimpleName();

    public AppEventsLogger appEventsLogger;//fb
    public long startTime, endTime; //start time, end time for session tracking
    private SkeletonViewUtil skeletonViewUtil;
    public FirebaseRemoteConfig mFirebaseRemoteConfig; //firebase app remote config

    /**
     * Static, so one value covers every activity in the process; LocationClientV2 sets it when it
     * opens the settings dialog.
     */
    public static boolean isLocationDialogBeingDisplayed = false;
    public FirebaseAnalytics firebaseAnalytics;
    public Tracker gaTracker;
    //firebase
    private long REMOTE_CONFIG_MIN_FETCH_INTERVAL_IN_SEC = 3600;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Intentionally does not call super, so no instance state is saved.
    }

    /**
     * Empty hooks for subclasses to override; nothing in this class calls them.
     */
    public void initializeViews() {

    }

    public void setEventForViews() {

    }

    public void defaultConfigurations() {

    }

    /**
     * Empties the stored session values but stamps both token-created times with the current time.
     * The wallet-linked flag is set to "-999", and the pass-in-cart ID and purchased passes are
     * reset.
     */
    private void clearLoginTokens() {
        AppSettings.setValue(this, "PREF_USER_AUTH_TOKEN", "");
        AppSettings.setValue(this, "PREF_USER_SIGNED_AUTH_TOKEN", "");
        AppSettings.setValue(this, "PREF_USER_CUSTOMER_TOKEN", "");
        AppSettings.setValue(this, "PREF_IS_USER_LOGGED_IN", "");
        AppSettings.setValue(this, "PREF_CITRUS_CARDS", "");
        AppSettings.setValue(this, "PREF_TEMP_CARD", "");
        AppSettings.setValue(this, "PREF_USER_DATA", "");
        AppSettings.setValue(this, "PREF_LINKED_WALLETS", "");
        AppSettings.setValue(this, "PREF_CART_UPDATED_LOCALLY", "");
        AppSettings.setValue(this, "PREF_UNSIGNED_AUTH_TOKEN_CREATED_AT", String.valueOf(System.currentTimeMillis()));
        AppSettings.setValue(this, "PREF_SIGNED_AUTH_TOKEN_CREATED_AT", String.valueOf(System.currentTimeMillis()));
        AppSettings.setValue(this, "PREF_USER_PAYTM_WALLET_LINKED", "-999");
        AppSettings.setValue(this, "PREF_RECCOMENDATION_LIST", "");
        AppSettings.setValue(this, "PREF_GCM_REGISTRATION_ID", "");

        Util.deRegisterCustomerDevice();

        SharedPrefs.setPassId(this, "PREF_PASS_IN_CART_ID", 0);
        SharedPrefs.setPurchasedPassList(this, "PREF_PURCHASED_PASS", null);
    }

    /**
     * Fetches Facebook deferred app-link data; the completion handler ignores what comes back.
     */
    private void facebookDefferedDeepLinking() {
        AppLinkData.fetchDeferredAppLinkData(this, new AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                // The fetched data is not used.
            }
        });
    }

    /**
     * Starts as true and turns false only if a process at foreground importance lists this
     * package. An exception, including one from a null process list, leaves it true.
     */
    private boolean isAppIsInBackground(Context context) {
        boolean isInBackground = true;
        ActivityManager am = null;
        try {
            am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : processInfo.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            isInBackground = false;
                            LogUtils.verbose(TAG, "KITKAT");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isInBackground;
    }

    /**
     * Runs GetAuthTokenTask and hands its result to authTokenApiResponse through the method
     * reference.
     */
    public void fetchAuthToken(boolean header) {
        new GetAuthTokenTask(this, header, this::authTokenApiResponse).execute();
    }

    /**
     * Reads only the seconds field of the elapsed time, so the result runs 0–59. Example: 75,000
     * ms elapsed gives "15".
     */
    public String getEndTime() {
        endTime = System.currentTimeMillis() - startTime;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(endTime);
        return String.valueOf(calendar.get(Calendar.SECOND));
    }

    /**
     * Hide the view containing skeleton UI.
     */
    @Override
    public void hideSkeletonScreen() {
        if (skeletonViewUtil != null) {
            skeletonViewUtil.remove();
        } else {
            LogUtils.error(TAG, "No skeleton screen initialized.");
        }
    }

    /**
     * Returns true when a new token should be fetched. The signed token, used for logged-in users,
     * lasts 10 days; the unsigned one lasts 1 day, both counted from the stored created-at time.
     */
    public boolean isAuthTokenExpired() {
        if (Util.isUserLoggedIn(this)) {
            if (!AppSettings.getValue(this, "PREF_USER_SIGNED_AUTH_TOKEN", "").isEmpty()) {
                long current = System.currentTimeMillis();
                String initial = AppSettings.getValue(this, "PREF_SIGNED_AUTH_TOKEN_CREATED_AT", "");
                try {
                    // 8.64E08 ms = 864,000,000 ms = 10 days. Example: created at 1,000 ms, it
                    // counts as expired once the current time passes 864,001,000.
                    if (current > (Long.parseLong(initial) + 8.64E08)) {
                        LogUtils.verbose(TAG, " Auth Token is expired");
                        AppSettings.setValue(this, "PREF_USER_SIGNED_AUTH_TOKEN", "");
                        return true;
                    } else {
                        return false;
                    }
                } catch (NumberFormatException e) {
                    // A missing or unparsable created-at time counts as expired.
                    return true;
                }
            } else {
                // Logged in but with no signed token: every preference is wiped and the device
                // deregistered.
                AppSettings.clearAllPrefs(this);
                Util.deRegisterCustomerDevice();
                return true;
            }
        } else {
            if (!AppSettings.getValue(this, "PREF_USER_AUTH_TOKEN", "").isEmpty()) {
                long current = System.currentTimeMillis();
                String initial = AppSettings.getValue(this, "PREF_UNSIGNED_AUTH_TOKEN_CREATED_AT", "");
                try {
                    // 8.64E07 ms = 86,400,000 ms = 1 day.
                    if (current > (Long.parseLong(initial) + 8.64E07)) {
                        LogUtils.verbose(TAG, " Unsigned Auth-Token expired");
                        AppSettings.setValue(this, "PREF_USER_AUTH_TOKEN", "");
                        return true;
                    } else {
                        return false;
                    }
                } catch (NumberFormatException e) {
                    return true;
                }
            } else {
                // No unsigned token either, so the session values are reset before a fresh token
                // is requested.
                clearLoginTokens();
                return true;
            }
        }
    }

    /**
     * Callback for fetchAuthToken; empty here, for subclasses to override.
     */
    public void authTokenApiResponse(boolean status, String authtoken) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both OK and CANCELED close the dialog, so either lets LocationClientV2 show it again.
        if (requestCode == RequestCodes.REQUEST_LOCATION_CHECK_SETTINGS && (resultCode == RESULT_OK || resultCode == RESULT_CANCELED)) {
            ProjectActivity.isLocationDialogBeingDisplayed = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the application object is a Box8Application.
        gaTracker = ((Box8Application) this.getApplication()).getGoogleAnalyticsTracker();
        appEventsLogger = FacebookAnalytics.getInstance(this);
        startTime = System.currentTimeMillis();
        firebaseAnalytics = FirebaseAnalyticsEvents.getInstance(this);
        remoteConfigSettings();
        facebookDefferedDeepLinking();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared on destroy so that a dialog left open by a dead activity does not block later
        // prompts.
        ProjectActivity.isLocationDialogBeingDisplayed = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.verbose(TAG, " On Start Project Activity");
        LogUtils.verbose(TAG, "FirebaseOpen" + Constants.FIREBASE_OPEN);
        // SplashActivity fetches without the header flag; every other subclass passes true.
        if (isAuthTokenExpired()) {
            if (this instanceof SplashActivity)
                fetchAuthToken(false);
            else
                fetchAuthToken(true);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only when FIREBASE_OPEN is set: leaving the foreground finishes this activity and the
        // others below it in the task.
        if (Constants.FIREBASE_OPEN) {
            LogUtils.verbose(TAG, "FirebaseOpen");
            if (isAppIsInBackground(this)) {
                LogUtils.verbose(TAG, "App close");
                this.setResult(RESULT_CANCELED);
                this.finishAffinity();
            }
        }
    }

    /**
     * Show the skeleton screen to inform the user that the data is being loaded.
     */
    @Override
    public void showSkeletonScreen(int resId, View view) {
        // A null target view is ignored and no skeleton helper is created.
        if (view == null) {
            return;
        }

        // Created once with this activity and kept, since hideSkeletonScreen removes the skeleton
        // without discarding the helper.
        if (skeletonViewUtil == null) {
            skeletonViewUtil = SkeletonViewUtil.of(this);
        }
        skeletonViewUtil.show(resId, view);
    }

    /**
     * Allows a fetch at most once an hour. Defaults come from R.xml.remote_config_defaults, and
     * fetched values take effect only after a successful fetch is activated.
     */
    private void remoteConfigSettings() {
        // Get Remote Config instance.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(REMOTE_CONFIG_MIN_FETCH_INTERVAL_IN_SEC)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(remoteConfigSettings);

        // Set default Remote Config parameter values.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        mFirebaseRemoteConfig.fetch().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                mFirebaseRemoteConfig.activate();
            }
        });
    }

}
