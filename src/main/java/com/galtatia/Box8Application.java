package com.galtatia;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.libraries.places.api.Places;
import com.galtatia.ponchopayments.GaltatiaClient;

import java.util.HashMap;

/**
 * The application: Hilt's root, and the holder of the process-wide location client, analytics
 * tracker and video-banner play counts.
 */
public class Box8Application extends Hilt_Box8Application {

    /** How many more times each video banner (by URL) may start playing by itself. */
    public static HashMap<String, Integer> videoPlatingCounter = new HashMap<>();

    private static Box8Application instance;

    private Tracker googleAnalyticsTracker;

    public static Box8Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Java-heap memory chunks and the Java transcoder: no native image code is needed.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .build());
        // the pick-location screens create their Places clients from this
        Places.initializeWithNewPlacesApiEnabled(this, getString(R.string.google_api_key));
        // the payments module's SDKs (card SDK, Simpl, PhonePe, UPI SDK)
        GaltatiaClient.initializeSDK(this);
    }

    public LocationClientV2 getLocationClient() {
        return LocationClientV2.getInstance(this);
    }

    public synchronized Tracker getGoogleAnalyticsTracker() {
        if (googleAnalyticsTracker == null) {
            googleAnalyticsTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId));
        }
        return googleAnalyticsTracker;
    }
}
