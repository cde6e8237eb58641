/*
 * Declares five Retrofit GET calls that fetch banner content for the home, category, video and
 * tracking screens. All five take the same nine query parameters: brand and app ids as ints,
 * coordinates and outlet_wise as strings, and then tracking and platform strings. The two list
 * paths return a ScrollingAnnouncementsList, and the other three return a single CctBanner. None
 * of them takes a header map, so RetrofitGenerator's interceptor forwards them unchanged and no
 * bearer token is added.
 */
package com.galtatia.networkinterface;

import com.galtatia.models.CctBanner;
import com.galtatia.models.ScrollingAnnouncementsList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CctService {
    /**
     * brand_id and app_id are primitive ints, so they are always sent, even as 0, while a null
     * String parameter is left out of the URL.
     */
    @GET("banners/landing_feature/list")
    Call<ScrollingAnnouncementsList> getHomeScreenBanners(@Query("brand_id") int brand_id,
                                                          @Query("app_id") int app_id,
                                                          @Query("lat") String lat,
                                                          @Query("lon") String lon,
                                                          @Query("outlet_wise") String outlet_wise,
                                                          @Query("utm_source") String utm_source,
                                                          @Query("utm_medium") String utm_medium,
                                                          @Query("utm_campaign") String utm_campaign,
                                                          @Query("platform") String platform);

    /**
     * Uses the same parameters as the home call but returns a single CctBanner instead of a list,
     * so the response JSON must match that class's shape.
     */
    @GET("banners/membership_category_strip")
    Call<CctBanner> getCategoryScreenStripBanner(@Query("brand_id") int brand_id,
                                                 @Query("app_id") int app_id,
                                                 @Query("lat") String lat,
                                                 @Query("lon") String lon,
                                                 @Query("outlet_wise") String outlet_wise,
                                                 @Query("utm_source") String utm_source,
                                                 @Query("utm_medium") String utm_medium,
                                                 @Query("utm_campaign") String utm_campaign,
                                                 @Query("platform") String platform);

    /**
     * Also decodes into CctBanner, so the video URL must come from that model's fields.
     */
    @GET("banners/pip")
    Call<CctBanner> getVideoPlatingUrl(@Query("brand_id") int brand_id,
                                       @Query("app_id") int app_id,
                                       @Query("lat") String lat,
                                       @Query("lon") String lon,
                                       @Query("outlet_wise") String outlet_wise,
                                       @Query("utm_source") String utm_source,
                                       @Query("utm_medium") String utm_medium,
                                       @Query("utm_campaign") String utm_campaign,
                                       @Query("platform") String platform);

    /**
     * Same query set as the other banner calls; only the path differs from the list variant below.
     */
    @GET("banners/live_tracking")
    Call<CctBanner> getTrackingScreenBanners(@Query("brand_id") int brand_id,
                                             @Query("app_id") int app_id,
                                             @Query("lat") String lat,
                                             @Query("lon") String lon,
                                             @Query("outlet_wise") String outlet_wise,
                                             @Query("utm_source") String utm_source,
                                             @Query("utm_medium") String utm_medium,
                                             @Query("utm_campaign") String utm_campaign,
                                             @Query("platform") String platform);

    /**
     * The list form of the live-tracking path, decoded into ScrollingAnnouncementsList instead of
     * a single CctBanner.
     */
    @GET("banners/live_tracking/list")
    Call<ScrollingAnnouncementsList> getTrackingScreenBannersList(@Query("brand_id") int brand_id,
                                                                  @Query("app_id") int app_id,
                                                                  @Query("lat") String lat,
                                                                  @Query("lon") String lon,
                                                                  @Query("outlet_wise") String outlet_wise,
                                                                  @Query("utm_source") String utm_source,
                                                                  @Query("utm_medium") String utm_medium,
                                                                  @Query("utm_campaign") String utm_campaign,
                                                                  @Query("platform") String platform);

}
