package com.galtatia.viewmodels;

import android.app.Application;

import com.galtatia.viewmodels.abs.AbsViewModelWithFaq;

// The questions of one FAQ category.
public class FaqQuestionActivityViewModel extends AbsViewModelWithFaq {

    public FaqQuestionActivityViewModel(Application application) {
        super(application);
    }
}
