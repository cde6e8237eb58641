/*
 * Base fragment that sets up Google Analytics and Facebook loggers, records a start time in
 * onCreate and turns on the options menu. It shows and hides a skeleton loading view through a
 * helper that is created on demand and dropped after each hide.
 */
package com.galtatia;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.Tracker;
import com.galtatia.analytics.FacebookAnalytics;
import com.galtatia.util.LogUtils;
import com.galtatia.views.skeletonview.ISkeletonView;
import com.galtatia.views.skeletonview.SkeletonViewUtil;

import java.util.Calendar;

public class ProjectFragment extends Fragment implements ISkeletonView {

    // region properties
    private static final String TAG = ProjectFragment.class.getSimpleName();
    private SkeletonViewUtil skeletonViewUtil;
    public AppEventsLogger appEventsLogger; //this one is facebook obviously
    public long startTime, endTime; //for tracking session time
    public Tracker gaTracker;   // Google Analytics tracker


    // endregion properties

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the fragment attached to a host whose application is a Box8Application, since
        // getActivity is used directly.
        gaTracker = ((Box8Application) getActivity().getApplication()).getGoogleAnalyticsTracker();
        appEventsLogger = FacebookAnalytics.getInstance(getActivity());
        startTime = System.currentTimeMillis();
        setHasOptionsMenu(true);
    }

    /**
     * Hide the view containing skeleton UI.
     */
    @Override
    public void hideSkeletonScreen() {
        if (skeletonViewUtil != null) {
            skeletonViewUtil.remove();
            // Dropped after removal, so the next showSkeletonScreen creates a fresh helper.
            skeletonViewUtil = null;
        } else {
            LogUtils.error(TAG, "No skeleton screen initialized.");
        }
    }

    protected void onPostCreateView(View view) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Reads only the seconds field of the elapsed time, so the result runs 0–59. Example: 75,000
     * ms gives "15".
     */
    public String getEndTime() {
        endTime = System.currentTimeMillis() - startTime;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(endTime);
        return String.valueOf(calendar.get(Calendar.SECOND));
    }

    /**
     * Show the skeleton screen to inform the user that the data is being loaded.
     */
    @Override
    public void showSkeletonScreen(int resId, View view) {
        if (view == null) {
            return;
        }

        if (skeletonViewUtil == null) {
            // Built from the application instance, not the host activity.
            skeletonViewUtil = SkeletonViewUtil.of(Box8Application.getInstance());
        }
        skeletonViewUtil.show(resId, view);
    }
}
