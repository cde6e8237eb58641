package com.galtatia.viewmodels;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.galtatia.Box8Application;
import com.galtatia.models.feedback.Feedback;
import com.galtatia.models.order.RunningOrders;
import com.galtatia.repositories.TransactionalDetailsRepository;
import com.galtatia.viewmodels.abs.AbsViewModel;

/**
 * The splash screen's view of the transactional details: the latest order (for the feedback
 * prompt) and the running orders.
 */
public class SplashActivityViewModel extends AbsViewModel {

    private final MediatorLiveData<Feedback> feedbackMeLD;
    private final MediatorLiveData<RunningOrders> runningOrdersMeLD;

    public SplashActivityViewModel(Application application) {
        super(application);
        TransactionalDetailsRepository detailsRepository = TransactionalDetailsRepository.getInstance(Box8Application.getInstance());
        feedbackMeLD = new MediatorLiveData<>();
        runningOrdersMeLD = new MediatorLiveData<>();
        feedbackMeLD.addSource(detailsRepository.getFeedbackLiveData(), feedbackMeLD::setValue);
        runningOrdersMeLD.addSource(detailsRepository.getRunningOrdersLiveData(), runningOrdersMeLD::setValue);
    }

    public LiveData<Feedback> getFeedbackLiveData() {
        return feedbackMeLD;
    }

    public LiveData<RunningOrders> getRunningOrdersLiveData() {
        return runningOrdersMeLD;
    }

    public void removeAllObservers(LifecycleOwner owner) {
        feedbackMeLD.removeObservers(owner);
        runningOrdersMeLD.removeObservers(owner);
    }
}
