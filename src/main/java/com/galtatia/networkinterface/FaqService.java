/*
 * Declares two Retrofit GET calls on the same faq path that return a FaqRequest model, one for a
 * whole brand and one narrowed by category.
 */
package com.galtatia.networkinterface;

import com.galtatia.models.faq.FaqRequest;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface FaqService {

    /**
     * Sends no category_id, so the server gets only brand and tracking parameters.
     */
    @GET("faq")
    Call<FaqRequest> getFaq(@HeaderMap HashMap<String, String> header,
                            @Query("brand_id") int brandId,
                            @Query("utm_source") String utmSource,
                            @Query("utm_medium") String utmMedium,
                            @Query("utm_campaign") String utmCampaign,
                            @Query("platform") String platform);

    /**
     * Same path as getFaq plus an int category_id, which is always sent, even as 0.
     */
    @GET("faq")
    Call<FaqRequest> getFaqWithCategory(@HeaderMap HashMap<String, String> header,
                                        @Query("category_id") int categoryId,
                                        @Query("brand_id") int brandId,
                                        @Query("utm_source") String utmSource,
                                        @Query("utm_medium") String utmMedium,
                                        @Query("utm_campaign") String utmCampaign,
                                        @Query("platform") String platform);

}
