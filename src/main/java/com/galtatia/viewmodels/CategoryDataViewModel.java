/*
 * Loads outlet data through an injected LocalRepository and hands it to callers either raw or
 * parsed. getLocalOutletData only relays the repository callback. getOutletData also parses the
 * JSON text with Gson into an SOutlet and posts it to one shared LiveData, which the no-argument
 * getOutletData returns as well.
 */
package com.galtatia.viewmodels;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.google.gson.Gson;
import com.galtatia.data.LocalDataSource;
import com.galtatia.data.LocalRepository;
import com.galtatia.data.OutletData;
import com.galtatia.models.outletStructured.SOutlet;

import java.lang.ref.WeakReference;

public class CategoryDataViewModel extends AndroidViewModel {

    private final LocalRepository mTasksRepository;

    private MediatorLiveData<SOutlet> sOutletMediatorLiveData = new MediatorLiveData<>();
    /**
     * Holds the application context weakly, and is passed to each repository call.
     */
    private final WeakReference<Context> wrContext;

    public CategoryDataViewModel(Application application, LocalRepository tasksRepository) {
        super(application);

        wrContext = new WeakReference<>(application.getApplicationContext());

        mTasksRepository = tasksRepository;
    }


    public void getLocalOutletData(String outletId, LocalDataSource.GetOutletDataCallback callback) {
        // onDataNotAvailable is passed on to the caller's callback when no data
        // exists.
        mTasksRepository.getLocalOutletData(wrContext, outletId, new LocalDataSource.GetOutletDataCallback() {
            @Override
            public void onOutletDataLoaded(String data) {
                callback.onOutletDataLoaded(data);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Returns the same LiveData instance on every call. postValue lets the repository call back
     * from any thread. When no data exists, nothing is posted and the caller's callback is not
     * invoked.
     */
    public LiveData<SOutlet> getOutletData(String outletId, LocalDataSource.GetOutletDataCallback callback) {

        mTasksRepository.getOutletData(wrContext, outletId, new LocalDataSource.GetOutletDataCallback() {
            @Override
            public void onOutletDataLoaded(String data) {
                sOutletMediatorLiveData.postValue(new Gson().fromJson(data, SOutlet.class));
                callback.onOutletDataLoaded(data);
            }

            @Override
            public void onDataNotAvailable() {

            }
        });

        return sOutletMediatorLiveData;
    }

    /**
     * Hands the updated outlet record straight to the repository; the LiveData is not refreshed
     * here.
     */
    public void updateOutletData(OutletData outletData) {
        mTasksRepository.updateOutletData(outletData);
    }


    public LiveData<SOutlet> getOutletData() {
        return sOutletMediatorLiveData;
    }



}
