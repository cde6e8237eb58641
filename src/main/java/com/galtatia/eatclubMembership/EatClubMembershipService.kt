/*
 * Declares a Retrofit endpoint that fetches membership branding data using caller-supplied headers
 * and tracking query parameters, suspending until the parsed response arrives.
 */
package com.galtatia.eatclubMembership

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface EatClubMembershipService {

    @GET("memberships/branding")
    suspend fun getEatClubMembership(
        @HeaderMap headers: HashMap<String, String>,
        @Query("app_id") appId: Int,
        @Query("utm_source") utmSource: String,
        @Query("utm_medium") utmMedium: String,
        @Query("utm_campaign") utmCampaign: String,
        @Query("platform") platform: String
    ): EatClubMembershipResponse

}
