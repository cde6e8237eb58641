/*
 * Retrofit endpoint for fetching outlet timings.
 */
package com.galtatia.outletTimings

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface OutletTimingsApiService {
    /**
     * Suspends, so call it from a coroutine; every argument except body goes into the query
     * string, and body is sent as the request body.
     */
    @POST("catalog/v1/outlets/outlet_timings")
    suspend fun getOutletTimings(
        @Query("app_id") appId: Int,
        @Query("lat") lat: String,
        @Query("lon") lon: String,
        @Query("utm_source") utmSource: String,
        @Query("utm_medium") utmMedium: String,
        @Query("utm_campaign") utmCampaign: String,
        @Query("platform") platform: String,
        @Body body: String
    ): OutletTimingsApiResponse
}
