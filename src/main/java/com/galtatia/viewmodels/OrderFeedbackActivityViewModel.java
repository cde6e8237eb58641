/*
 * Gives the order feedback screen access to the shared transactional-details repository; its one
 * action asks that repository to clear its feedback LiveData.
 */
package com.galtatia.viewmodels;

import android.app.Application;

import com.galtatia.Box8Application;
import com.galtatia.repositories.TransactionalDetailsRepository;
import com.galtatia.viewmodels.abs.AbsViewModel;

public class OrderFeedbackActivityViewModel extends AbsViewModel {
    private TransactionalDetailsRepository transactionalDetailsRepository;

    public OrderFeedbackActivityViewModel(Application application) {
        super(application);
        transactionalDetailsRepository = TransactionalDetailsRepository.getInstance(Box8Application.getInstance());
    }

    public void clearFeedbackLiveData() {
        transactionalDetailsRepository.clearFeedbackLiveData();
    }
}
