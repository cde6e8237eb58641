/*
 * Fetches one outlet by id from the server and hands it back in two ways: through the caller's
 * GetOutletDataCallback and through a LiveData that all users of the single shared instance
 * observe. getOutletData starts the request through ApiManager.getNearbyOutlet, and the listener
 * passes the response text to handleOutletData. handleOutletData reads the text into a
 * NearbyOutletRequest with Gson and reshapes its outlet with ParseOutletData, using the device
 * DPI. It then posts the outlet to the LiveData and sends it to the callback as JSON. A lost
 * connection, an absent outlet or malformed JSON each end in onDataNotAvailable instead.
 */
package com.galtatia.data.remote;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.galtatia.data.LocalDataSource;
import com.galtatia.data.OutletData;
import com.galtatia.models.NearbyOutletRequest;
import com.galtatia.models.outlet.Outlet;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.parser.ParseOutletData;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteOutletDataSource implements LocalDataSource {

    /**
     * Created lazily on the first getInstance call; because it owns the LiveData, every caller of
     * getInstance reads the same outlet stream.
     */
    private static RemoteOutletDataSource INSTANCE;

    /**
     * The declared return type is the LocalDataSource interface, so a caller must cast to this
     * class to reach getOutletDataUpdatedFromServer.
     */
    public static LocalDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RemoteOutletDataSource();
        }
        return INSTANCE;
    }

    private MutableLiveData<Outlet> sOutletMutableLiveData = new MutableLiveData<>();

    @Override
    public void getOutletData(WeakReference<Context> wkReference, String outletId, GetOutletDataCallback callback) {
        sOutletApiCall(wkReference, outletId, callback);
    }

    @Override
    public void updateOutletData(OutletData outletData) {
    }

    private void sOutletApiCall(WeakReference<Context> wkReference, String outletId, GetOutletDataCallback callback) {
        // The Context is read from the weak reference only when the request starts, and it may
        // already be null if the Context has been collected.
        ApiManager.getNearbyOutlet(new OkHttpTaskListener() {
            @Override
            public void onTaskComplete(OkHttpTask okHttpTask, String response, int requestCode, String url) {
                handleOutletData(wkReference, response, callback);
            }

            @Override
            public void noAvailableInternetConnection(String message, int requestType) {
                callback.onDataNotAvailable();
            }
        }, outletId, wkReference.get());
    }

    private void handleOutletData(WeakReference<Context> wkReference, String response, GetOutletDataCallback callback) {
        try {
            // Building a JSONObject first makes malformed text throw JSONException, which reports
            // no data; Gson then reads the re-serialized text.
            JSONObject responseJson = new JSONObject(response);
            NearbyOutletRequest nearbyOutletRequest = new Gson().fromJson(responseJson.toString(), NearbyOutletRequest.class);

            if (nearbyOutletRequest.getOutlet() != null) {
                nearbyOutletRequest.setOutlet(ParseOutletData.getOutletFromOutletV2(nearbyOutletRequest.getOutlet(),
                        Util.getDeviceDPI(wkReference.get()), false));

                // postValue may be called off the main thread, and observers receive the value
                // later, while the callback on the next line runs at once with the same outlet as
                // JSON.
                sOutletMutableLiveData.postValue(nearbyOutletRequest.getOutlet());

                callback.onOutletDataLoaded(new Gson().toJson(nearbyOutletRequest.getOutlet()));
            } else {
                callback.onDataNotAvailable();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onDataNotAvailable();
        }
    }

    public MutableLiveData<Outlet> getOutletDataUpdatedFromServer() {
        return sOutletMutableLiveData;
    }
}
