/*
 * Declares one Retrofit GET that fetches an outlet's valid passes and decodes them into a
 * PassResponse.
 */
package com.galtatia.networkinterface;

import com.galtatia.models.pass.PassResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface PassService {

    /**
     * outlet_id is an int and is always sent; a null resolutionType is left out of the URL.
     */
    @GET("customer/valid_passes")
    Call<PassResponse> getPass(@HeaderMap HashMap<String, String> header,
                               @Query("outlet_id") int outletId,
                               @Query("resolution_type") String resolutionType,
                               @Query("utm_source") String utmSource,
                               @Query("utm_medium") String utmMedium,
                               @Query("utm_campaign") String utmCampaign,
                               @Query("platform") String platform);
}
