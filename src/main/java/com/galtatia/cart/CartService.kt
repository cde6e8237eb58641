/*
 * Retrofit interface for the cart endpoints, where every call is a suspend function that takes a
 * full URL and header map from the caller and returns the cart as GetCart. All five calls carry
 * the same optional utm_source, utm_medium, utm_campaign and platform query parameters, and
 * Retrofit leaves a parameter out of the URL when its value is null.
 */
package com.galtatia.cart

import com.galtatia.models.getCart.GetCart
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface CartService {
    /**
     * outlet_id is the only query parameter here that the caller must supply.
     */
    @GET
    suspend fun getCart(
        @Url url: String,@HeaderMap headers: HashMap<String, String>, @Query("outlet_id") outletId: String,
        @Query("utm_source")utm_source:String?,
        @Query("utm_medium")utm_medium:String?,
        @Query("utm_campaign")utm_campaign:String?,
        @Query("platform")platform:String?
    ): GetCart

    @PUT
    suspend fun putCart(
        @Url url: String,@HeaderMap headers: HashMap<String, String>, @Body body: HashMap<String, String>,
        @Query("utm_source")utm_source:String?,
        @Query("utm_medium")utm_medium:String?,
        @Query("utm_campaign")utm_campaign:String?,
        @Query("platform")platform:String?
    ): GetCart

    /**
     * The tip amount travels as the tip_amount query parameter, while the body map carries the
     * other posted fields.
     */
    @POST
    suspend fun postCart(
        @Url url: String,@HeaderMap headers: HashMap<String, String>, @Query("tip_amount") tipAmount: String, @Body body: HashMap<String, String>,
        @Query("utm_source")utm_source:String?,
        @Query("utm_medium")utm_medium:String?,
        @Query("utm_campaign")utm_campaign:String?,
        @Query("platform")platform:String?
    ): GetCart

    @POST
    suspend fun addTip(
        @Url url: String,@HeaderMap headers: HashMap<String, String>, @Body body: HashMap<String, String>,
        @Query("utm_source")utm_source:String?,
        @Query("utm_medium")utm_medium:String?,
        @Query("utm_campaign")utm_campaign:String?,
        @Query("platform")platform:String?
    ): GetCart

    /**
     * Sends no body, so only the URL, headers and query parameters tell the server what to remove.
     */
    @DELETE
    suspend fun removeTip(
        @Url url: String,@HeaderMap headers: HashMap<String, String>,
        @Query("utm_source")utm_source:String?,
        @Query("utm_medium")utm_medium:String?,
        @Query("utm_campaign")utm_campaign:String?,
        @Query("platform")platform:String?
    ): GetCart
}
