package com.galtatia.viewmodels;

import android.app.Application;

import com.galtatia.viewmodels.abs.AbsViewModelWithFaq;

// The help screen's FAQ categories.
public class ContactUsFragmentViewModel extends AbsViewModelWithFaq {

    public ContactUsFragmentViewModel(Application application) {
        super(application);
    }
}
