package com.galtatia.networkinterface;

import com.galtatia.models.FavouriteProduct;
import com.galtatia.models.Favourites;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FavouritesService {

    @GET("customer/favourites")
    Call<Favourites> getFavourites(@HeaderMap HashMap<String, String> header,
                                   @Query("utm_source") String utmSource,
                                   @Query("utm_medium") String utmMedium,
                                   @Query("utm_campaign") String utmCampaign,
                                   @Query("platform") String platform);

    // body {"favourites": [...]}
    @POST("customer/favourites")
    Call<JsonObject> addFavourite(@HeaderMap HashMap<String, String> header,
                                  @Body HashMap<String, List<FavouriteProduct>> favourites,
                                  @Query("utm_source") String utmSource,
                                  @Query("utm_medium") String utmMedium,
                                  @Query("utm_campaign") String utmCampaign,
                                  @Query("platform") String platform);

    // body {"favourite_ids": [...]}
    @HTTP(method = "DELETE", path = "customer/favourites", hasBody = true)
    Call<JsonObject> deleteFavourite(@HeaderMap HashMap<String, String> header,
                                     @Body HashMap<String, List<Integer>> favouriteIds,
                                     @Query("utm_source") String utmSource,
                                     @Query("utm_medium") String utmMedium,
                                     @Query("utm_campaign") String utmCampaign,
                                     @Query("platform") String platform);
}
