/*
 * Exposes the available and purchased pass lists from a pass repository singleton, each through
 * its own mediator. The repository's unauthorized and internet-availability events are relayed
 * into mediators inherited from the base class. loadPasses starts a fetch for a service id and the
 * results reach observers through these sources, while resetPassData clears the repository's data.
 */
package com.galtatia.viewmodels;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.galtatia.models.pass.Pass;
import com.galtatia.repositories.PassRepository;
import com.galtatia.viewmodels.abs.AbsViewModelWithFaq;

import java.util.ArrayList;

public class PassFragmentViewModel extends AbsViewModelWithFaq {
    private final PassRepository passRepo;
    private final MediatorLiveData<ArrayList<Pass>> availablePassListMeLD;
    private final MediatorLiveData<ArrayList<Pass>> purchasedPassListMeLD;

    public PassFragmentViewModel(Application application) {
        super(application);
        passRepo = PassRepository.getInstance(application.getApplicationContext());
        availablePassListMeLD = new MediatorLiveData<>();
        purchasedPassListMeLD = new MediatorLiveData<>();
        availablePassListMeLD.addSource(passRepo.getAvailablePassMuLD(), passList -> availablePassListMeLD.setValue(passList));
        // When exactly one pass is purchased, that same list is also published as the available
        // list, replacing whatever the available source last emitted.
        purchasedPassListMeLD.addSource(passRepo.getPurchasedPassMutableLiveData(), passList -> {
            if (passList.size() == 1)
                availablePassListMeLD.setValue(passList);
            purchasedPassListMeLD.setValue(passList);
        });
        authorizedMeLD.addSource(passRepo.getUnauthorizedSingleLiveEvent(), authorized -> authorizedMeLD.setValue(authorized));
        internetAccessMeLD.addSource(passRepo.getInternetAvailabilitySLE(), available -> internetAccessMeLD.setValue(available));
    }

    public LiveData<ArrayList<Pass>> getAvailablePassLiveData() {
        return availablePassListMeLD;
    }

    public LiveData<ArrayList<Pass>> getPurchasedPassLiveData() {
        return purchasedPassListMeLD;
    }

    public void loadPasses(int service_id) {
        passRepo.getPasses(service_id);
    }

    public void resetPassData() {
        passRepo.clearPassData();
    }
}
