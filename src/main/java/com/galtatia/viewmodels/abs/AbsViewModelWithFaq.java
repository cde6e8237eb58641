/*
 * Adds FAQ loading on top of the base view model, using the singleton FaqRepository. The
 * repository's unauthorized and internet-availability events are forwarded into the inherited
 * flags, so observers of those flags also see FAQ failures.
 */
package com.galtatia.viewmodels.abs;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.galtatia.models.faq.FaqRequest;
import com.galtatia.repositories.FaqRepository;

public abstract class AbsViewModelWithFaq extends AbsViewModel {

    private FaqRepository faqRepo;
    private MediatorLiveData<FaqRequest> faqRequestMeLD;

    public AbsViewModelWithFaq(Application application) {
        super(application);
        faqRepo = FaqRepository.getInstance(application.getApplicationContext());
        authorizedMeLD.addSource(faqRepo.getUnauthorizedSingleLiveEvent(), this.authorizedMeLD::setValue);
        internetAccessMeLD.addSource(faqRepo.getInternetAvailabilitySLE(), this.internetAccessMeLD::setValue);
    }

    /**
     * The FAQ mediator is created on the first call only, so getFaqRequestLiveData returns null
     * until getFaq has run once. The null check also keeps the repository source from being
     * attached twice.
     */
    public void getFaq(int faqId) {
        if(faqRequestMeLD == null) {
            faqRequestMeLD = new MediatorLiveData<>();
            faqRequestMeLD.addSource(faqRepo.getFaqRequestMutableLiveData(), faqRequestMeLD::setValue);
        }
        // Nothing in this class sets progress back to false; whoever handles the FAQ result has to
        // do that.
        showProgress(true);
        faqRepo.getFaq(faqId);
    }

    public LiveData<FaqRequest> getFaqRequestLiveData() {
        return faqRequestMeLD;
    }

}
