package com.galtatia.viewmodels;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.galtatia.models.placesApi.PlacesApiAutoCompletePrediction;
import com.galtatia.models.placesApi.PlacesApiPlace;
import com.galtatia.repositories.PlacesApiRepository;
import com.galtatia.viewmodels.abs.AbsViewModel;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import retrofit2.Response;

/**
 * Location search of the pick-location screens. Predictions and place details come from the app's
 * server (PlacesApiRepository), which answers in the Places web format ({status, predictions} and
 * {status, result}). A place the server can't resolve is published as null; the screen then asks
 * the Places client with this session token.
 */
public class PickLocationActivityViewModel extends AbsViewModel {

    // set by the screen while the user narrows the search to a locality
    public boolean isLocality;

    private final PlacesApiRepository placesApiRepository;
    private final MediatorLiveData<ArrayList<PlacesApiAutoCompletePrediction>> autoCompletePredictionMeLD = new MediatorLiveData<>();
    private final MediatorLiveData<PlacesApiPlace> placeMeLD = new MediatorLiveData<>();
    private AutocompleteSessionToken autocompleteSessionToken;
    // the repository is shared: only replies to this screen's own requests are published
    private int predictionsAsked; // searches sent and not yet answered
    private boolean placeAsked;

    public PickLocationActivityViewModel(Application application) {
        super(application);
        placesApiRepository = PlacesApiRepository.getInstance(new WeakReference<>(application.getApplicationContext()));
        autoCompletePredictionMeLD.addSource(placesApiRepository.getAutoCompleteLiveData(), response -> {
            if (predictionsAsked > 0) autoCompletePredictionMeLD.setValue(readPredictions(response));
            predictionsAsked = Math.max(0, predictionsAsked - 1);
        });
        placeMeLD.addSource(placesApiRepository.getPlaceLiveData(), response -> {
            if (placeAsked) placeMeLD.setValue(readPlace(response));
            placeAsked = false;
        });
    }

    public LiveData<ArrayList<PlacesApiAutoCompletePrediction>> getAutoCompletePredictionLiveData() {
        return autoCompletePredictionMeLD;
    }

    public LiveData<PlacesApiPlace> getPlaceLiveData() {
        return placeMeLD;
    }

    // The server searches its own places; the Places client is the screen's, used for details.
    public void updatePlacesAutoComplete(PlacesClient placesClient, String query) {
        predictionsAsked++;
        placesApiRepository.getAutoCompletePredictions(query, getApplication().getPackageName());
    }

    public void getPlaceById(String placeId) {
        placeAsked = true;
        placesApiRepository.getLatLongFromPlaceId(placeId, getAutocompleteSessionToken().toString(), getApplication().getPackageName());
    }

    public void clearSearchResults() {
        predictionsAsked = 0;
        autoCompletePredictionMeLD.setValue(new ArrayList<>());
    }

    // The area the screen searches in. The server's place search takes no area, so nothing
    // here depends on it.
    public void setNewBounds(LatLngBounds bounds) {
    }

    public AutocompleteSessionToken getAutocompleteSessionToken() {
        if (autocompleteSessionToken == null) {
            autocompleteSessionToken = AutocompleteSessionToken.newInstance();
        }
        return autocompleteSessionToken;
    }

    // ends the search session; the next search starts a new one
    public void clearPlacesApiToken() {
        autocompleteSessionToken = null;
    }

    private static ArrayList<PlacesApiAutoCompletePrediction> readPredictions(Response response) {
        JsonObject body = response.isSuccessful() ? (JsonObject) response.body() : null;
        if (body == null || !body.has("predictions")) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(body.get("predictions"), new TypeToken<ArrayList<PlacesApiAutoCompletePrediction>>() {}.getType());
    }

    private static PlacesApiPlace readPlace(Response response) {
        JsonObject body = response.isSuccessful() ? (JsonObject) response.body() : null;
        if (body == null || !body.has("status") || !"OK".equals(body.get("status").getAsString())) {
            return null;
        }
        return new Gson().fromJson(body.get("result"), PlacesApiPlace.class);
    }
}
