/*
 * Keeps one shared store of the user's favourite products grouped by brand id, published through
 * LiveData with a per-brand product count. At construction and on each refreshFavData call it
 * loads favourites from the favourites API for a logged-in user, or otherwise from a JSON list in
 * app settings on a background thread. For logged-in users, adds and removes go to the server with
 * blocking calls on a worker thread. For guests, saveToLocal merges them into the stored list, and
 * sendLocalFavouritesToApi uploads that list later. A separate catalog path first needs
 * getServiceableBrands to deliver brands and a template outlet for a location; getProductsById
 * then fills that template once per returned menu and publishes the parsed outlets.
 */
package com.galtatia.repositories;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fr.settings.AppSettings;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.galtatia.models.FavProductRequest;
import com.galtatia.models.FavouriteProduct;
import com.galtatia.models.FavouriteProductList;
import com.galtatia.models.Favourites;
import com.galtatia.models.ServiceableBrand;
import com.galtatia.models.ServiceableBrandsResponse;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.outlet.CartItemsMenu;
import com.galtatia.models.outlet.Membership;
import com.galtatia.models.outlet.Outlet;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.networkinterface.CatalogService;
import com.galtatia.networkinterface.FavouritesService;
import com.galtatia.networkinterface.RetrofitGenerator;
import com.galtatia.parser.ParseOutletData;
import com.galtatia.util.Constants;
import com.galtatia.util.Util;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavouritesRepository extends AbsRepository {

    /**
     * Held weakly; each use calls wrContext.get() at that moment for headers, settings and login
     * state.
     */
    private WeakReference<Context> wrContext;
    private FavouritesService favService;
    private CatalogService catalogService;

    /**
     * Parsed outlets built by getProductsById, one per menu in the catalog response, in response
     * order.
     */
    private MutableLiveData<List<SOutlet>> favProductsFromApi;
    /**
     * Current favourites keyed by brand id. API callbacks set it on the main thread, and the local
     * path posts it from worker threads.
     */
    private MutableLiveData<Favourites> favMutableLiveData;
    private MutableLiveData<List<ServiceableBrand>> serviceableBrandsLiveData;
    /**
     * Template outlet from the last serviceable-brands response; getProductsById overwrites its
     * brand, membership and menu fields for each menu and reuses this one object each time.
     */
    private Outlet outletFromServiceableBrands;
    /**
     * Maps brand id to its number of favourite products. Each load assigns a new map instead of
     * clearing this one, so a map already returned by getFavCount keeps its old counts.
     */
    private HashMap<Integer,Integer> favCount;

    private FavouritesRepository(WeakReference<Context> wrContext) {
        super(wrContext);
        this.wrContext = wrContext;
        favService = RetrofitGenerator.create(FavouritesService.class);
        catalogService = RetrofitGenerator.create(CatalogService.class, Constants.ENDPOINT_CATALOG_BASE_URL);
        favProductsFromApi = new MutableLiveData<>();
        favMutableLiveData = new MutableLiveData<>();
        serviceableBrandsLiveData = new MutableLiveData<>();
        favCount = new HashMap<>();
        // Starts the first load at once, so observers of favMutableLiveData receive a value soon
        // after getInstance without any further call.
        refreshFavData();
    }

    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static FavouritesRepository favRepository;

    /**
     * The fallback is captured before the request, so a failed or empty response republishes the
     * last known favourites, or an empty map on the first load.
     */
    private void getFavourites() {
        Favourites defaultFavourites = favMutableLiveData.getValue() == null
                ? new Favourites(new HashMap<>(), null) : favMutableLiveData.getValue();

        favService.getFavourites(Util.getHeaders(wrContext.get()),Util.getSpecificUtmParameter("utm_source")
                , Util.getSpecificUtmParameter("utm_medium")
                , Util.getSpecificUtmParameter("utm_campaign"), "android").enqueue(new Callback<Favourites>() {
            @Override
            public void onResponse(Call<Favourites> call, Response<Favourites> response) {
                // An unauthorized response leaves favourites and counts untouched and only fires
                // the authorization event.
                if (isUnauthorized(response)) {
                    authorizationSLE.setValue(true);
                } else {
                    // A missing body or favourites map leaves favCount as it was and republishes
                    // the fallback.
                    if (response.body() == null || response.body().getFavourites() == null) {
                        favMutableLiveData.setValue(defaultFavourites);
                    } else {
                        favCount = new HashMap<>();
                        // Counts are product-list sizes per brand; e.g. brand 3 with two products
                        // and brand 7 with one gives {3=2, 7=1}.
                        for (int brandId : response.body().getFavourites().keySet()) {
                            favCount.put(brandId, response.body().getFavourites().get(brandId).getProductList().size());
                        }
                        favMutableLiveData.setValue(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<Favourites> call, Throwable t) {
                // A host-resolution failure message is treated as no connectivity; every failure
                // still republishes the fallback, so observers always get a value.
                if (t.getMessage() != null
                        && t.getMessage().contains("no address associated")) {
                    internetAvailabilitySLE.setValue(false);
                }
                favMutableLiveData.setValue(defaultFavourites);
            }
        });
    }

    /**
     * Reads the guest list off the main thread; malformed JSON and a null parse result both become
     * an empty list, which publishes an empty favourites map.
     */
    private void getFromLocal() {
        new Thread(() -> {
            ArrayList<FavouriteProduct> localFavList;
            try {
                localFavList = new Gson().fromJson(AppSettings.getValue(wrContext.get(), "PREF_USER_FAVOURITE_LIST", "")
                        , new TypeToken<ArrayList<FavouriteProduct>>() {}.getType());
            } catch (JsonSyntaxException jse) {
                localFavList = new ArrayList<>();
            }
            if (localFavList == null) {
                localFavList = new ArrayList<>();
            }
            updateLiveDataWithLocalFavourites(localFavList);
        }).start();
    }

    /**
     * Returns the one shared instance, built with the first caller's context; later calls ignore
     * their context argument.
     */
    public static FavouritesRepository getInstance(Context context) {
        synchronized (FavouritesRepository.class) {
            synchronized (FavouritesRepository.class) {
                if (favRepository == null) {
                    favRepository = new FavouritesRepository(new WeakReference<>(context));
                }
            }
            return favRepository;
        }
    }

    /**
     * Groups a flat list by brand id in list order, rebuilds favCount from the groups and posts
     * the result. E.g. products p1, p2, p3 with brands 5, 2, 5 give {5=[p1,p3], 2=[p2]} and counts
     * {5=2, 2=1}.
     */
    private void updateLiveDataWithLocalFavourites(List<FavouriteProduct> localFavList) {
        Map<Integer, FavouriteProductList> favouritesMap = new HashMap<Integer, FavouriteProductList>();

        for (FavouriteProduct favProduct : localFavList) {
            if (favouritesMap.containsKey(favProduct.getBrand_id())) {
                favouritesMap.get(favProduct.getBrand_id()).getProductList().add(favProduct);
            } else {
                ArrayList<FavouriteProduct> dummyFav = new ArrayList<>();
                dummyFav.add(favProduct);
                FavouriteProductList favList = new FavouriteProductList(dummyFav);
                favouritesMap.put(favProduct.getBrand_id(), favList);
            }
        }
        favCount = new HashMap<>();
        for(Map.Entry<Integer, FavouriteProductList> e : favouritesMap.entrySet()){
            favCount.put(e.getKey(),e.getValue().getProductList().size());
        }
        // Uses postValue because both callers run this on background threads; the second field is
        // left null for local data.
        favMutableLiveData.postValue(new Favourites(favouritesMap, null));
    }

    /**
     * Sends additions, then removals, to the server on one worker thread using blocking calls,
     * then refreshes favourites if either request succeeded. Does nothing when both lists are
     * empty.
     */
    public void addRemoveFavourites(List<FavouriteProduct> listToAdd, List<Integer> listToRemove) {

        if (listToAdd.size() == 0 && listToRemove.size() == 0) return;

        new Thread(() -> {
            try {
                boolean addFavSucceeded = false;
                boolean deleteFavSucceeded = false;
                Meta addFavMeta = null;
                Meta deleteFavMeta = null;

                // Additions go under the key "favourites" and removals go as ids under
                // "favourite_ids"; a missing body leaves that meta null, which counts as not
                // succeeded.
                if (listToAdd.size() > 0) {
                    HashMap<String, List<FavouriteProduct>> requestMap = new HashMap<>();
                    requestMap.put("favourites", listToAdd);

                    Response addFavResponse = favService.addFavourite(Util.getHeaders(wrContext.get())
                            ,requestMap,Util.getSpecificUtmParameter("utm_source")
                            , Util.getSpecificUtmParameter("utm_medium")
                            , Util.getSpecificUtmParameter("utm_campaign"), "android").execute();
                    // The raw body is cast to JsonObject, and only its "meta" member is read.
                    JsonObject addFavResponseBody = (JsonObject) addFavResponse.body();
                    if (addFavResponseBody != null)
                        addFavMeta = new Gson().fromJson(addFavResponseBody.get("meta"), Meta.class);
                }
                /**
                 * ENDs
                 * Add to fav
                 */

                /**
                 * NEXT
                 * Delete from favs
                 */
                if (listToRemove.size() > 0) {
                    HashMap<String, List<Integer>> deleteRequestMap = new HashMap<>();
                    deleteRequestMap.put("favourite_ids", listToRemove);
                    Response deleteFavResponse = favService.deleteFavourite(Util.getHeaders(wrContext.get()), deleteRequestMap,Util.getSpecificUtmParameter("utm_source")
                            , Util.getSpecificUtmParameter("utm_medium")
                            , Util.getSpecificUtmParameter("utm_campaign"), "android").execute();
                    JsonObject deleteFavResponseBody = (JsonObject) deleteFavResponse.body();
                    if (deleteFavResponseBody != null)
                        deleteFavMeta = new Gson().fromJson(deleteFavResponseBody.get("meta"), Meta.class);
                }
                /**
                 * ENDs
                 * Delete from favs
                 */
                if (addFavMeta != null || deleteFavMeta != null) {
                    addFavSucceeded = (addFavMeta != null && addFavMeta.getCode() == 200);
                    deleteFavSucceeded = (deleteFavMeta != null && deleteFavMeta.getCode() == 200);
                    // Once the server has the additions, a guest's favourites sent at login are no
                    // longer kept on the device.
                    if (addFavSucceeded) {
                        AppSettings.setValue(wrContext.get(), "PREF_USER_FAVOURITE_LIST", "");
                    }
                    if (addFavSucceeded || deleteFavSucceeded) {
                        refreshFavData();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Returns the current map reference. Because each reload replaces the map, callers need to
     * call again after favourites change.
     */
    public HashMap<Integer,Integer> getFavCount(){
        return favCount;
    }

    public LiveData<Favourites> getFavMutableLiveData() {
        return favMutableLiveData;
    }

    public LiveData<List<SOutlet>> getFavProductsFromApi() {
        return favProductsFromApi;
    }

    /**
     * Requests catalog data for the given products at a location and turns each returned menu into
     * a parsed outlet by merging it into the template from getServiceableBrands; a null body or a
     * failure publishes nothing.
     */
    public void getProductsById(List<FavProductRequest> favProductRequestList,String lat,String lng) {
        HashMap<String,List<FavProductRequest>> params = new HashMap<>();
        params.put("products",favProductRequestList);
        catalogService.getProductsFromId(params,Util.getSpecificUtmParameter("utm_source")
                , Util.getSpecificUtmParameter("utm_medium")
                , Util.getSpecificUtmParameter("utm_campaign"), "android",lat,lng).enqueue(new Callback<CartItemsMenu>() {
            @Override
            public void onResponse(Call<CartItemsMenu> call, Response<CartItemsMenu> response) {
                if (response.body() != null) {
                    List<SOutlet> list = new ArrayList<>();
                    for (Outlet outlet : response.body().getMenus()) {
                        // Looks the menu's brand up among the serviceable brands and on a match
                        // sets a fresh membership built from it; with no match the template keeps
                        // whatever membership it already had.
                        for (ServiceableBrand brandsItem : serviceableBrandsLiveData.getValue()) {
                            if (brandsItem.getBrand_id() == outlet.getBrand_id()) {
                                Membership membership = new Membership();
                                membership.setId(brandsItem.getBrand_id());
                                membership.setName(brandsItem.getBrand_name());
                                membership.setLabel(brandsItem.getBrand_name());
                                membership.setProduct_card_layout(brandsItem.getProduct_card_layout());
                                membership.setCategory_layout("");
                                outletFromServiceableBrands.setMembership(membership);
                            }
                        }
                        // Copies the menu's brand, catalog and menu fields onto the shared
                        // template before converting and parsing it with the device DPI.
                        outletFromServiceableBrands.setBrand_id(outlet.getBrand_id());
                        outletFromServiceableBrands.setProduct_categories(outlet.getProduct_categories());
                        outletFromServiceableBrands.setProduct_customization_types(outlet.getProduct_customization_types());
                        outletFromServiceableBrands.setProduct_customizations(outlet.getProduct_customizations());
                        outletFromServiceableBrands.setProducts(outlet.getProducts());
                        outletFromServiceableBrands.setProduct_sizes(outlet.getProduct_sizes());
                        outletFromServiceableBrands.setMenu_items(outlet.getMenu_items());
                        outletFromServiceableBrands.setMenu_id(outlet.getMenu_id());

                        list.add(ParseOutletData.parseData(ParseOutletData.getOutletFromOutletV2(outletFromServiceableBrands,Util.getDeviceDPI(wrContext.get()),false)));
                    }
                    // setValue fits here because Retrofit delivers enqueue callbacks on the main
                    // thread on Android.
                    favProductsFromApi.setValue(list);
                }
            }

            @Override
            public void onFailure(Call<CartItemsMenu> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the brands serviceable at a location together with the template outlet; a null body or
     * a failure leaves both as they were.
     */
    public void getServiceableBrands(String lat,String lng) {
        catalogService.getServiceableBrands(lat,lng,Util.getSpecificUtmParameter("utm_source")
                , Util.getSpecificUtmParameter("utm_medium")
                , Util.getSpecificUtmParameter("utm_campaign"), "android").enqueue(new Callback<ServiceableBrandsResponse>() {
            @Override
            public void onResponse(Call<ServiceableBrandsResponse> call, Response<ServiceableBrandsResponse> response) {
                if (response.body() != null) {
                    // The outlet is stored before the brands are published, so an observer that
                    // reacts by calling getProductsById sees the matching template.
                    outletFromServiceableBrands = response.body().getOutlet();
                    serviceableBrandsLiveData.setValue(response.body().getMemberships());
                }
            }

            @Override
            public void onFailure(Call<ServiceableBrandsResponse> call, Throwable t) {

            }
        });
    }

    public LiveData<List<ServiceableBrand>> getServiceableBrandsLiveData() {
        return serviceableBrandsLiveData;
    }

    /**
     * Picks the source by login state at call time: the server for logged-in users, the stored
     * guest list otherwise.
     */
    public void refreshFavData() {
        if (Util.isUserLoggedIn(wrContext.get())) {
            getFavourites();
        } else {
            getFromLocal();
        }
    }

    /**
     * Merges guest changes into the stored list on a worker thread, applying removals first and
     * then additions. ArrayList.remove uses FavouriteProduct equality and drops one matching entry
     * per call, and additions are appended without checking existing entries.
     */
    public void saveToLocal(List<FavouriteProduct> listToAdd
            , List<FavouriteProduct> listToRemove) {

        if (listToAdd.size() > 0 || listToRemove.size() > 0) {
            new Thread(() -> {
                ArrayList<FavouriteProduct> localFavList = new Gson().fromJson(AppSettings.getValue(wrContext.get()
                        , "PREF_USER_FAVOURITE_LIST", "")
                        , new TypeToken<ArrayList<FavouriteProduct>>() {}.getType());
                if (localFavList == null) localFavList = new ArrayList<>();

                for (FavouriteProduct product : listToRemove) {
                    localFavList.remove(product);
                }

                localFavList.addAll(listToAdd);

                // Publishes the merged list, then saves it as JSON under the same key that
                // getFromLocal reads.
                updateLiveDataWithLocalFavourites(localFavList);
                AppSettings.setValue(wrContext.get(), "PREF_USER_FAVOURITE_LIST", new Gson().toJson(localFavList));

            }).start();
        }
    }

    /**
     * Runs on the calling thread. The stored list is cleared by addRemoveFavourites once the
     * server accepts it, and kept if the upload fails. A null or empty list does nothing.
     */
    public void sendLocalFavouritesToApi() {
        ArrayList<FavouriteProduct> localFavList;


        // Unlike getFromLocal, this parse does not catch JsonSyntaxException, so malformed stored
        // JSON propagates to the caller.
        localFavList = new Gson().fromJson(AppSettings.getValue(wrContext.get(), "PREF_USER_FAVOURITE_LIST", "")
                , new TypeToken<ArrayList<FavouriteProduct>>() {}.getType());

        if (localFavList != null && localFavList.size() > 0) {
            // No removals are sent; the upload runs on the thread that addRemoveFavourites starts.
            addRemoveFavourites(localFavList, new ArrayList<>());
        }

    }
}
