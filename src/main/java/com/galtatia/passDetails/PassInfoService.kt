/*
 * Declares the Retrofit call for pass info: the caller supplies the full URL and the headers, and
 * each other argument becomes a query parameter. The suspend call returns the parsed body or
 * throws on failure.
 */
package com.galtatia.passDetails

import com.galtatia.models.pass.PassInfoResponse
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query
import retrofit2.http.Url

interface PassInfoService {

    @GET
    suspend fun getPassDetails(
        @Url url: String,
        @HeaderMap headers: HashMap<String, String>,
        @Query("app_id") appId: Int,
        @Query("outlet_id") outletId: Int,
        @Query("utm_source") utmSource: String,
        @Query("utm_medium") utmMedium: String,
        @Query("utm_campaign") utmCampaign: String,
        @Query("platform") platform: String
    ): PassInfoResponse


}
