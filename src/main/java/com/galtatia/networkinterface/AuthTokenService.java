/*
 * Declares Retrofit GET calls that register a device for a new auth token and that refresh an
 * existing token, both returning a raw JsonObject.
 */
package com.galtatia.networkinterface;

import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface AuthTokenService {

    /**
     * The path already carries platform=android, so a non-null platform argument adds a second
     * platform parameter to the URL; brandId is an int and is always sent.
     */
    @GET("device/register?platform=android")
    Call<JsonObject> getNewAuthToken(
            @HeaderMap HashMap<String, String> header,
            @Query("device_id") String deviceID,
            @Query("brand_id") int brandId,
            @Query("device_token") String dt,
            @Query("utm_source") String utmSource,
            @Query("utm_medium") String utmMedium,
            @Query("utm_campaign") String utmCampaign,
            @Query("platform") String platform);

    /**
     * Carries no body; all input travels in headers and query parameters.
     */
    @GET("get_refresh_token")
    Call<JsonObject> refreshAuthToken(@HeaderMap HashMap<String, String> header,
                                      @Query("utm_source") String utmSource,
                                      @Query("utm_medium") String utmMedium,
                                      @Query("utm_campaign") String utmCampaign,
                                      @Query("platform") String platform);
}
