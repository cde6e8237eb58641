/*
 * Declares Retrofit POST calls for customer sign-in, phone-status checks and sign-up, built
 * through RetrofitGenerator.create. Each call sends a caller-supplied header map and a
 * string-to-string body map, and appends the same four tracking and platform query parameters.
 * Responses come back as an untyped Gson JsonObject, which the caller must read field by field.
 */
package com.galtatia.networkinterface;

import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AccountsService {
    /**
     * If the header map holds an Authorization entry and no Fav-data entry, RetrofitGenerator's
     * interceptor replaces that value with the current bearer token.
     */
    @POST("customers/sign_in")
    Call<JsonObject> signIn(@HeaderMap HashMap<String, String> header,
                            @Body HashMap<String, String> signup_request,
                            @Query("utm_source") String utmSource,
                            @Query("utm_medium") String utmMedium,
                            @Query("utm_campaign") String utmCampaign,
                            @Query("platform") String platform);

    /**
     * Same header, body and query shape as sign-in; only the path differs.
     */
    @POST("customers/check_phone_status")
    Call<JsonObject> checkPhoneStatus(@HeaderMap HashMap<String, String> header,
                                      @Body HashMap<String, String> signup_request,
                                      @Query("utm_source") String utmSource,
                                      @Query("utm_medium") String utmMedium,
                                      @Query("utm_campaign") String utmCampaign,
                                      @Query("platform") String platform);

    /**
     * Retrofit drops any query parameter whose String value is null.
     */
    @POST("customers/sign_up")
    Call<JsonObject> signUp(@HeaderMap HashMap<String, String> header,
                            @Body HashMap<String, String> signup_request,
                            @Query("utm_source") String utmSource,
                            @Query("utm_medium") String utmMedium,
                            @Query("utm_campaign") String utmCampaign,
                            @Query("platform") String platform);
}
