/*
 * Exposes pass lists from PassRepository and forwards its unauthorized events into the inherited
 * authorizedMeLD. Each list getter attaches its repository source when called, and getPasses
 * triggers the repository load for one category.
 */
package com.galtatia.viewmodels;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.galtatia.models.pass.Pass;
import com.galtatia.repositories.PassRepository;
import com.galtatia.viewmodels.abs.AbsViewModelWithFaq;

import java.util.ArrayList;

public class ActivityPassViewModel extends AbsViewModelWithFaq {

    private PassRepository passRepo;
    private MediatorLiveData<ArrayList<Pass>> availablePassMeLD, purchasedPassMeLD;

    public ActivityPassViewModel(Application application) {
        super(application);
        passRepo = PassRepository.getInstance(application.getApplicationContext());
        availablePassMeLD = new MediatorLiveData<>();
        purchasedPassMeLD = new MediatorLiveData<>();
        authorizedMeLD.addSource(passRepo.getUnauthorizedSingleLiveEvent(), b -> authorizedMeLD.setValue(b));
    }

    /**
     * Returns a mediator that mirrors the repository's list of available passes. It starts
     * receiving only after this getter has attached the source.
     */
    public LiveData<ArrayList<Pass>> getAvailablePassLiveData() {
        availablePassMeLD.addSource(passRepo.getAvailablePassMuLD(), list -> availablePassMeLD.setValue(list));
        return availablePassMeLD;
    }

    public void getPasses(int pass_category_id) {
        passRepo.getPasses(pass_category_id);
    }

    /**
     * Follows the same pattern as the available list, for purchased passes.
     */
    public LiveData<ArrayList<Pass>> getPurchasedPassLD(){
        purchasedPassMeLD.addSource(passRepo.getPurchasedPassMutableLiveData(), list -> purchasedPassMeLD.setValue(list));
        return purchasedPassMeLD;
    }
}
