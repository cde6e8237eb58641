/*
 * Fetches the passes for a membership and splits them into passes still available and passes
 * already purchased, each published through its own LiveData from one shared instance. getPasses
 * drops from the full list every pass whose product id appears among the purchased ones, and
 * clearPassData resets both lists to empty.
 */
package com.galtatia.repositories;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.galtatia.models.pass.Pass;
import com.galtatia.models.pass.PassResponse;
import com.galtatia.networkinterface.PassService;
import com.galtatia.networkinterface.RetrofitGenerator;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PassRepository extends AbsRepository {
    private final PassService passService;

    private final MutableLiveData<ArrayList<Pass>> purchasedPassMuLD;
    private final MutableLiveData<ArrayList<Pass>> availablePassMuLD;
    private static PassRepository repository;

    private PassRepository(WeakReference<Context> wrContext) {
        super(wrContext);
        passService = RetrofitGenerator.create(PassService.class);
        purchasedPassMuLD = new MutableLiveData<>();
        availablePassMuLD = new MutableLiveData<>();
    }

    /**
     * Lazily creates the single instance from the first caller's context; later context arguments
     * are ignored.
     */
    public static PassRepository getInstance(Context context) {
        if (repository == null)
            repository = new PassRepository(new WeakReference<>(context));
        return repository;
    }

    /**
     * Publishes empty lists rather than null so observers can always treat the value as a list;
     * setValue requires the main thread.
     */
    public void clearPassData() {
        availablePassMuLD.setValue(new ArrayList<>(0));
        purchasedPassMuLD.setValue(new ArrayList<>(0));
    }

    public MutableLiveData<ArrayList<Pass>> getAvailablePassMuLD() {
        return availablePassMuLD;
    }

    public void getPasses(int membershipId) {
        passService.getPass(Util.getHeaders(getContext()), membershipId, Util.getDeviceDPI(getContext()),
                Util.getSpecificUtmParameter("utm_source"), Util.getSpecificUtmParameter("utm_medium"),
                Util.getSpecificUtmParameter("utm_campaign"), "android")
                .enqueue(new Callback<PassResponse>() {
                    @Override
                    public void onResponse(Call<PassResponse> call, Response<PassResponse> response) {
                        // An unauthorized response sets the authorization event to false and
                        // leaves both lists unchanged; any other response first sets it to true.
                        if (isUnauthorized(response)) {
                            authorizationSLE.setValue(false);
                            return;
                        }
                        authorizationSLE.setValue(true);
                        PassResponse passResponse = response.body();

                        // Without a full pass list nothing is published, not even the purchased
                        // passes.
                        if (passResponse != null && passResponse.getAll_passes() != null) {
                            ArrayList<Pass> availablePassList = new ArrayList<>(passResponse.getAll_passes());
                            Iterator<Pass> passIterator = availablePassList.iterator();

                            // Filters by product id; e.g. all passes with ids 1, 2, 3 and a
                            // purchased pass with id 2 leaves 1 and 3 available. Each pass is
                            // checked against the whole purchased list.
                            while (passIterator.hasNext()) {
                                Pass pass = passIterator.next();
                                for (Pass pass1 : passResponse.getPurchased_passes()) {
                                    if (pass.getProduct_id() == pass1.getProduct_id()) {
                                        passIterator.remove();
                                        break;
                                    }
                                }
                            }

                            availablePassMuLD.setValue(availablePassList);
                            purchasedPassMuLD.setValue(passResponse.getPurchased_passes());
                        }
                    }

                    @Override
                    public void onFailure(Call<PassResponse> call, Throwable t) {
                        // Only a host-resolution failure is reported, as no connectivity; other
                        // failures publish nothing.
                        if(t.getMessage() != null && t.getMessage().contains("no address associated")){
                            internetAvailabilitySLE.setValue(false);
                        }
                    }
                });
    }

    public MutableLiveData<ArrayList<Pass>> getPurchasedPassMutableLiveData() {
        return purchasedPassMuLD;
    }
}
