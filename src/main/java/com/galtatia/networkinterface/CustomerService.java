/*
 * Declares one Retrofit POST that sends a header map and a string-map body to fetch customer
 * details as an untyped JsonObject.
 */
package com.galtatia.networkinterface;

import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CustomerService {

    /**
     * The caller must add an Authorization header for the interceptor to substitute the current
     * bearer token.
     */
    @POST("v3/customer/customer_details")
    Call<JsonObject> getCustomerDetails(@HeaderMap HashMap<String, String> headers,
                                        @Body HashMap<String, String> requestBody,
                                        @Query("utm_source") String utmSource,
                                        @Query("utm_medium") String utmMedium,
                                        @Query("utm_campaign") String utmCampaign,
                                        @Query("platform") String platform);
}
