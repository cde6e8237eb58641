/*
 * Declares Retrofit GET calls that go through the app's own server for place autocomplete and
 * reverse geocoding, each returning a raw JsonObject that the caller must parse.
 */
package com.galtatia.networkinterface;

import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface PlacesApiService {

    /**
     * The typed text goes in the input query parameter.
     */
    @GET("customer/get_autocomplete_query")
    Call<JsonObject> getAutoCompletePredictions(@HeaderMap HashMap<String, String> header,
                                                @Query("input") String input,
                                                @Query("utm_source") String utmSource,
                                                @Query("utm_medium") String utmMedium,
                                                @Query("utm_campaign") String utmCampaign,
                                                @Query("platform") String platform);

    /**
     * The filter_string argument is sent under the query name input, and place_id identifies the
     * chosen prediction.
     */
    @GET("customer/get_reverse_geocode")
    Call<JsonObject> getLatLongFromId(@HeaderMap HashMap<String, String> header,
                                      @Query("place_id") String place_id,
                                      @Query("input") String filter_string,
                                      @Query("utm_source") String utmSource,
                                      @Query("utm_medium") String utmMedium,
                                      @Query("utm_campaign") String utmCampaign,
                                      @Query("platform") String platform);

}
