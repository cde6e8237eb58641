/*
 * Keeps one app-wide client that streams fused location fixes into LiveData and checks whether the
 * device's location settings meet a high-accuracy request. getInstance builds the client with a
 * background HandlerThread; startLocationUpdates sends fixes to that thread, and each fix is
 * posted to the main thread before it reaches lastLocation. startSettingUpdates asks the settings
 * API about the same request. Its result either goes into the isResolutionRequired and
 * isSettingChangeUnavailable LiveData, or opens the system enable-location dialog on the attached
 * ProjectActivity. Whether that dialog is showing is tracked in ProjectActivity's static flag,
 * which the activity resets.
 */
package com.galtatia;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.galtatia.util.RequestCodes;

public class LocationClientV2 {

    /**
     * Used both for the update request and for the settings check, so the settings are tested
     * against the same request: 5 s interval, 1 s fastest, high accuracy.
     */
    private static final LocationRequest REQUEST = LocationRequest.create()
            .setInterval(5000)
            .setFastestInterval(1000)
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile LocationClientV2 mLocationClient = null;

    private Context mContext;
    /**
     * Only set to a real Activity by attachToLocationClient; the resolution dialog needs it to
     * start.
     */
    private Context activityContext; //used when asking the user to enable location from settings
    private FusedLocationProviderClient mFusedLocationProviderClient;
    private SettingsClient mSettingsClient;
    //to carry updates
    private MutableLiveData<Location> lastLocation;
    /**
     * Becomes false when the settings check passes and true when it fails without a prompt being
     * requested.
     */
    private MutableLiveData<Boolean> isResolutionRequired;
    /**
     * Only ever posted true, on SETTINGS_CHANGE_UNAVAILABLE; nothing here sets it back to false.
     */
    private MutableLiveData<Boolean> isSettingChangeUnavailable;

    //background thread
    private HandlerThread handlerThread;
    /**
     * Looper of the background thread; the fused provider delivers mLocationCallback on it.
     */
    private Looper locationClientLooper;
    /**
     * Bound to the main looper, so that fixes arriving on the background thread can use setValue,
     * which LiveData allows only on the main thread.
     */
    private Handler handler;


    //location callbacks
    private final LocationCallback mLocationCallback = new LocationCallback() {
        // Each availability change re-runs the settings check without a prompt, so observers of
        // getResolutionRequired learn when location is turned off mid-stream.
        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);
            //checking location availability
            LocationClientV2.this.startSettingUpdates(false);
        }

        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            // The most recent fix in the batch; a null one is dropped and leaves lastLocation
            // unchanged.
            final Location location = locationResult.getLastLocation();
            if (location != null) {
                //post the location
                LocationClientV2.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        lastLocation.setValue(location);
                    }
                });
            }
        }
    };

    /**
     * Not called by getInstance, and it sets no clients; the guard refuses to run once the
     * singleton exists.
     */
    private LocationClientV2() {
        //guards against a second instance being created outside getInstance()
        if (mLocationClient != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    /**
     * The context given on the first getInstance call is kept for the life of the process;
     * contexts passed later are ignored.
     */
    private LocationClientV2(Context context) {
        //guards against a second instance being created outside getInstance()
        if (mLocationClient != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }

        mContext = context;
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mContext);
        mSettingsClient = LocationServices.getSettingsClient(mContext);

        lastLocation = new MutableLiveData<>();
        isResolutionRequired = new MutableLiveData<>();
        isSettingChangeUnavailable = new MutableLiveData<>();

        //initializing the background thread movement object
        handlerThread = new HandlerThread("loc_client_handler_thread");
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        handlerThread.start();
        locationClientLooper = handlerThread.getLooper();
        handler = new Handler(Looper.getMainLooper());
    }

    private LocationSettingsRequest buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(REQUEST);
        builder.setAlwaysShow(true); // For showing the dialog
        return builder.build();
    }

    /**
     * Double-checked locking: the unlocked test skips synchronization once the instance exists,
     * and the locked test stops two racing threads from each building one.
     */
    public static LocationClientV2 getInstance(Context context) {
        if (mLocationClient == null) {
            synchronized (LocationClientV2.class) {
                if (mLocationClient == null) {
                    mLocationClient = new LocationClientV2(context);
                }
            }
        }
        return mLocationClient;
    }

    /**
     * A non-Activity context is ignored and leaves the previously attached activity in place.
     */
    public void attachToLocationClient(Context activityContext) { //attaching to location client for
        //asking the user to enable location from settings
        if (activityContext instanceof Activity)
            this.activityContext = activityContext;
    }

    /**
     * Call when the activity goes away, so a later failed check cannot start a dialog on it.
     */
    public void detachFromLocationClient() {
        this.activityContext = null;
    }

    //getters

    public LiveData<Boolean> getIsSettingChangeUnavailable() {
        return isSettingChangeUnavailable;
    }

    public LiveData<Location> getLastLocation() {
        return lastLocation;
    }

    public LiveData<Boolean> getResolutionRequired() {
        return isResolutionRequired;
    }

    /**
     * Covers an instance made by the no-argument constructor, where the client is never set.
     */
    public void removeLocationUpdates() {
        if (mFusedLocationProviderClient == null) {
            return;
        }
        mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
    }

    /**
     * Fixes arrive on the background looper and are forwarded to lastLocation through the
     * main-thread handler.
     */
    public void startLocationUpdates() {
        ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION);
        mFusedLocationProviderClient.requestLocationUpdates(REQUEST, mLocationCallback, locationClientLooper);
    }

    /**
     * With requestResolution true, a resolvable failure opens the enable-location dialog. With
     * false, failures are only reported through the LiveData. Listeners run asynchronously after
     * this method returns.
     */
    public void startSettingUpdates(final boolean requestResolution) {
        synchronized (this) {
            mSettingsClient.checkLocationSettings(buildLocationSettingsRequest()).
                    addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                        @Override
                        public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                            //everything is fine, setting is enabled
                            LocationClientV2.this.isResolutionRequired.postValue(false);
                        }
                    }).
                    addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // Assumes every failure from the settings API is an ApiException
                            // carrying a status code.
                            int status = ((ApiException) e).getStatusCode();
                            switch (status) {
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    if (requestResolution) {
                                        // The dialog is started only from a ProjectActivity,
                                        // because that class owns the shared flag that stops
                                        // duplicate dialogs.
                                        if (activityContext != null && activityContext instanceof ProjectActivity) {
                                            ResolvableApiException rae = (ResolvableApiException) e;
                                            // While a dialog is already up, a second resolution is
                                            // not started.
                                            if (!ProjectActivity.isLocationDialogBeingDisplayed) {
                                                try {
                                                    // Show the dialog by calling startResolutionForResult(), and check the result in onActivityResult().
                                                    rae.startResolutionForResult((Activity) activityContext, RequestCodes.REQUEST_LOCATION_CHECK_SETTINGS);
                                                } catch (IntentSender.SendIntentException sie) {
                                                    sie.printStackTrace();
                                                }
                                            }
                                            // ProjectActivity clears this again in
                                            // onActivityResult for the settings request code, and
                                            // in onDestroy.
                                            ProjectActivity.isLocationDialogBeingDisplayed = true;
                                        }
                                    } else {
                                        // No prompt was requested, so the failure is only reported
                                        // to observers.
                                        LocationClientV2.this.isResolutionRequired.postValue(true);
                                    }
                                    break;
                                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                    // Location settings are inadequate, and cannot be fixed here. Dialog not created.
                                    //will keep track but we won't be giving the prompt to the user again
                                    LocationClientV2.this.isSettingChangeUnavailable.postValue(true);
                                    break;
                                // Other failure codes are reported only when no prompt was
                                // requested; with requestResolution true nothing is posted.
                                default:
                                    if (!requestResolution) {
                                        LocationClientV2.this.isResolutionRequired.postValue(true);
                                    }
                                    break;
                            }
                        }
                    });
        }
    }
}
