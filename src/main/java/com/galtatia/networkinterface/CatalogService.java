/*
 * Declares Retrofit calls for product lookup and serviceable-brand lookup, which Gson maps
 * straight into typed model classes rather than a JsonObject. Neither call takes a header map, so
 * RetrofitGenerator's interceptor sees no Authorization or Fav-data header and forwards these
 * requests unchanged.
 */
package com.galtatia.networkinterface;

import com.galtatia.models.FavProductRequest;
import com.galtatia.models.ServiceableBrandsResponse;
import com.galtatia.models.outlet.CartItemsMenu;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CatalogService {

    /**
     * Gson serialises the body as a JSON object whose keys map to arrays of FavProductRequest. The
     * path fixes platform=android, and a non-null platform argument appends another platform
     * value. ver and app_id are sent as strings.
     */
    @POST("catalog/v2/outlets/products?platform=android")
    Call<CartItemsMenu> getProductsFromId(@Body HashMap<String, List<FavProductRequest>> fav_list,
                                               @Query("utm_source") String utmSource,
                                               @Query("utm_medium") String utmMedium,
                                               @Query("utm_campaign") String utmCampaign,
                                               @Query("platform") String platform,
                                               @Query("ver") String appVersion,
                                               @Query("app_id") String appId);

    /**
     * app_id is fixed in the path, and lat and lon travel as strings, so the caller chooses their
     * formatting.
     */
    @GET("catalog/v1/serviceable_brands?app_id=15")
    Call<ServiceableBrandsResponse> getServiceableBrands(@Query("lat") String lat,
                                                               @Query("lon") String lon,
                                                               @Query("utm_source") String utmSource,
                                                               @Query("utm_medium") String utmMedium,
                                                               @Query("utm_campaign") String utmCampaign,
                                                               @Query("platform") String platform);
}
