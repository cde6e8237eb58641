/*
 * Fetches banner and announcement content from the catalog service. Each fetch method enqueues one
 * call and writes the reply body into its own LiveData, which a paired getter exposes. A non-2xx
 * reply writes a null body. A network failure writes nothing and only raises the connectivity
 * event when the message matches. Unlike AccountsRepository, there is no token retry or
 * authorization check here.
 */
package com.galtatia.repositories;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.galtatia.models.CctBanner;
import com.galtatia.models.ScrollingAnnouncementsList;
import com.galtatia.networkinterface.CctService;
import com.galtatia.networkinterface.RetrofitGenerator;
import com.galtatia.util.Constants;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CctRepository extends AbsRepository {

    private CctService cctService;
    private static CctRepository cctRepository;

    /**
     * Written by getHomeBanner and exposed read-only through getScrollingAnnouncementsLiveData.
     */
    private MutableLiveData<ScrollingAnnouncementsList> scrollingAnnouncementsLiveData;
    /**
     * Written by getTrackingBanner.
     */
    private MutableLiveData<CctBanner> cctBannerTrackingLiveData;
    /**
     * Written by getTrackingBannersList, which returns a list type where getTrackingBanner returns
     * a single banner.
     */
    private MutableLiveData<ScrollingAnnouncementsList> cctBannerTrackingListLiveData;
    /**
     * Written by getCategoryStripBanner.
     */
    private MutableLiveData<CctBanner> categoryStripBannerLiveData;
    /**
     * Written by getVideoPlatingUrl.
     */
    private MutableLiveData<CctBanner> videoPlatingUrlLiveData;

    private CctRepository(WeakReference<Context> wrContext) {
        super(wrContext);
        // Every service path resolves under catalog/v1/ of the catalog base URL, and no headers
        // are sent on these calls.
        cctService = RetrofitGenerator.create(CctService.class, Constants.ENDPOINT_CATALOG_BASE_URL + "catalog/v1/");
        scrollingAnnouncementsLiveData = new MutableLiveData<>();
        cctBannerTrackingLiveData = new MutableLiveData<>();
        cctBannerTrackingListLiveData = new MutableLiveData<>();
        categoryStripBannerLiveData = new MutableLiveData<>();
        videoPlatingUrlLiveData = new MutableLiveData<>();
    }

    /**
     * Creates the instance once and wraps the first caller's Context in a WeakReference; the
     * Context from later calls is ignored.
     */
    public static synchronized CctRepository getInstance(Context mContext) {
        synchronized (FavouritesRepository.class) {
            if (cctRepository == null) {
                cctRepository = new CctRepository(new WeakReference<>(mContext));
            }
        }
        return cctRepository;
    }

    /**
     * All five fetch methods pass their four arguments through unchanged, plus a fixed "true", the
     * UTM values and "android".
     */
    public void getCategoryStripBanner(int storeId, int size, String type, String tags) {
        Call<CctBanner> getCategoryStripBanners = cctService.getCategoryScreenStripBanner(storeId, size, type, tags, "true", Util.getSpecificUtmParameter("utm_source"), Util.getSpecificUtmParameter("utm_medium"), Util.getSpecificUtmParameter("utm_campaign"), "android");
        getCategoryStripBanners.enqueue(new Callback<CctBanner>() {
            @Override
            public void onResponse(@NonNull Call<CctBanner> call, @NonNull Response<CctBanner> response) {
                // Retrofit gives a null body for non-2xx replies, so observers must handle a null
                // banner.
                categoryStripBannerLiveData.setValue(response.body());
            }

            @Override
            public void onFailure(@NonNull Call<CctBanner> call, @NonNull Throwable t) {
                // Only failures with this message raise the event. The LiveData keeps its previous
                // value, whereas AccountsRepository posts null on any failure.
                if (t.getMessage() != null && t.getMessage().contains("no address associated")) {
                    internetAvailabilitySLE.setValue(false);
                }
            }
        });
    }

    /**
     * Returned as MutableLiveData, so the caller holds the same object this class writes to.
     */
    public MutableLiveData<CctBanner> getCategoryStripBannerLiveData() {
        return categoryStripBannerLiveData;
    }

    public MutableLiveData<ScrollingAnnouncementsList> getCctBannerTrackingListLiveData() {
        return cctBannerTrackingListLiveData;
    }

    public MutableLiveData<CctBanner> getCctBannerTrackingLiveData() {
        return cctBannerTrackingLiveData;
    }

    public void getHomeBanner(int storeId, int size, String type, String tags) {
        Call<ScrollingAnnouncementsList> getScrollingAnnouncements = cctService.getHomeScreenBanners(storeId, size, type, tags, "true", Util.getSpecificUtmParameter("utm_source"), Util.getSpecificUtmParameter("utm_medium"), Util.getSpecificUtmParameter("utm_campaign"), "android");
        getScrollingAnnouncements.enqueue(new Callback<ScrollingAnnouncementsList>() {
            @Override
            public void onResponse(@NonNull Call<ScrollingAnnouncementsList> call, @NonNull Response<ScrollingAnnouncementsList> response) {
                // As with the other fetches, an error status posts null and replaces any earlier
                // announcements.
                scrollingAnnouncementsLiveData.setValue(response.body());
            }

            @Override
            public void onFailure(@NonNull Call<ScrollingAnnouncementsList> call, @NonNull Throwable t) {
                if (t.getMessage() != null && t.getMessage().contains("no address associated")) {
                    internetAvailabilitySLE.setValue(false);
                }
            }
        });
    }

    /**
     * The only getter here that returns the read-only LiveData type.
     */
    public LiveData<ScrollingAnnouncementsList> getScrollingAnnouncementsLiveData() {
        return scrollingAnnouncementsLiveData;
    }

    public void getTrackingBanner(int storeId, int size, String type, String tags) {
        Call<CctBanner> getTrackingScreenBanner = cctService.getTrackingScreenBanners(storeId, size, type, tags, "true", Util.getSpecificUtmParameter("utm_source"), Util.getSpecificUtmParameter("utm_medium"), Util.getSpecificUtmParameter("utm_campaign"), "android");
        getTrackingScreenBanner.enqueue(new Callback<CctBanner>() {
            @Override
            public void onResponse(@NonNull Call<CctBanner> call, @NonNull Response<CctBanner> response) {
                // A null body from an error status replaces the previous tracking banner.
                cctBannerTrackingLiveData.setValue(response.body());
            }

            @Override
            public void onFailure(@NonNull Call<CctBanner> call, @NonNull Throwable t) {
                if (t.getMessage() != null && t.getMessage().contains("no address associated")) {
                    internetAvailabilitySLE.setValue(false);
                }
            }
        });
    }

    public void getTrackingBannersList(int storeId, int size, String type, String tags) {
        Call<ScrollingAnnouncementsList> getTrackingScreenBannerList = cctService.getTrackingScreenBannersList(storeId, size, type, tags, "true", Util.getSpecificUtmParameter("utm_source"), Util.getSpecificUtmParameter("utm_medium"), Util.getSpecificUtmParameter("utm_campaign"), "android");
        getTrackingScreenBannerList.enqueue(new Callback<ScrollingAnnouncementsList>() {
            @Override
            public void onResponse(@NonNull Call<ScrollingAnnouncementsList> call, @NonNull Response<ScrollingAnnouncementsList> response) {
                // Kept apart from cctBannerTrackingLiveData, so the single-banner and list fetches
                // never overwrite each other.
                cctBannerTrackingListLiveData.setValue(response.body());
            }

            @Override
            public void onFailure(@NonNull Call<ScrollingAnnouncementsList> call, @NonNull Throwable t) {
                if (t.getMessage() != null && t.getMessage().contains("no address associated")) {
                    internetAvailabilitySLE.setValue(false);
                }
            }
        });
    }
    
    /**
     * Uses the same banner type as the strip and tracking fetches, but writes into its own
     * LiveData.
     */
    public void getVideoPlatingUrl(int storeId, int size, String type, String tags) {
        Call<CctBanner> getCategoryStripBanners = cctService.getVideoPlatingUrl(storeId, size, type, tags, "true", Util.getSpecificUtmParameter("utm_source"), Util.getSpecificUtmParameter("utm_medium"), Util.getSpecificUtmParameter("utm_campaign"), "android");
        getCategoryStripBanners.enqueue(new Callback<CctBanner>() {
            @Override
            public void onResponse(@NonNull Call<CctBanner> call, @NonNull Response<CctBanner> response) {
                videoPlatingUrlLiveData.setValue(response.body());
            }

            @Override
            public void onFailure(@NonNull Call<CctBanner> call, @NonNull Throwable t) {
                // Same handling as the other fetches: the LiveData is left unchanged on failure.
                if (t.getMessage() != null && t.getMessage().contains("no address associated")) {
                    internetAvailabilitySLE.setValue(false);
                }
            }
        });
    }

    public MutableLiveData<CctBanner> getVideoPlatingUrlLiveData() {
        return videoPlatingUrlLiveData;
    }
}
