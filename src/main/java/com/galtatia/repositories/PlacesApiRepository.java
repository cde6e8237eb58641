/*
 * Sends place-autocomplete and place-lookup requests through a shared instance and publishes each
 * raw Retrofit response, successful or not, to its own LiveData for the caller to inspect. Both
 * calls add a Referer header to the V1 headers. Network failures publish nothing, so observers
 * keep the previous response.
 */
package com.galtatia.repositories;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.galtatia.networkinterface.PlacesApiService;
import com.galtatia.networkinterface.RetrofitGenerator;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlacesApiRepository extends AbsRepository {

    private static PlacesApiRepository placesApiRepository;

    private MutableLiveData<Response> autoCompleteLiveData;
    private MutableLiveData<Response> placeLiveData;
    private WeakReference<Context> wrContext;

    private PlacesApiService placesApiService;

    private PlacesApiRepository(WeakReference<Context> wrContext) {
        super(wrContext);
        this.wrContext = wrContext;
        autoCompleteLiveData = new MutableLiveData<>();
        placeLiveData = new MutableLiveData<>();
        placesApiService = RetrofitGenerator.create(PlacesApiService.class);
    }

    /**
     * Returns the single instance; only the weak context from the first call is kept.
     */
    public static PlacesApiRepository getInstance(WeakReference<Context> wrContext) {
        synchronized (PlacesApiRepository.class) {
            synchronized (PlacesApiRepository.class) {
                if (placesApiRepository == null) {
                    placesApiRepository = new PlacesApiRepository(wrContext);
                }
            }
            return placesApiRepository;
        }
    }

    public MutableLiveData<Response> getAutoCompleteLiveData() {
        return autoCompleteLiveData;
    }

    /**
     * Each response overwrites autoCompleteLiveData, so when several requests are in flight
     * observers see whichever arrives last, which may not match the newest input.
     */
    public void getAutoCompletePredictions(String inputText, String referer) {
        HashMap<String, String> headers = Util.getHeaders(wrContext.get(), "V1");
        headers.put("Referer", referer);

        placesApiService.getAutoCompletePredictions(headers, inputText
                , Util.getSpecificUtmParameter("utm_source")
                , Util.getSpecificUtmParameter("utm_medium")
                , Util.getSpecificUtmParameter("utm_campaign"), "android").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Publishes the whole Response, including error status codes whose body is null.
                autoCompleteLiveData.setValue(response);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    /**
     * Resolves a place id to its details, forwarding the session token unchanged with the id.
     */
    public void getLatLongFromPlaceId(String placeId, String sessionToken, String referer) {
        HashMap<String, String> headers = Util.getHeaders(wrContext.get(), "V1");
        headers.put("Referer", referer);

        placesApiService.getLatLongFromId(headers
                , placeId
                , sessionToken
                , Util.getSpecificUtmParameter("utm_source")
                , Util.getSpecificUtmParameter("utm_medium")
                , Util.getSpecificUtmParameter("utm_campaign"), "android").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                placeLiveData.setValue(response);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    public MutableLiveData<Response> getPlaceLiveData() {
        return placeLiveData;
    }
}
