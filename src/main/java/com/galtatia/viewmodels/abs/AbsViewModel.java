/*
 * Base view model that holds three boolean LiveData flags shared with subclasses: a progress
 * event, an authorization flag and an internet-access flag. Each flag starts as true. Subclasses
 * feed the two MediatorLiveData flags from repository sources through addSource, and the UI reads
 * them through the getters, which return them as plain LiveData.
 */
package com.galtatia.viewmodels.abs;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.galtatia.util.SingleLiveEvent;

public abstract class AbsViewModel extends AndroidViewModel {
    protected SingleLiveEvent<Boolean> progressSLE;
    protected MediatorLiveData<Boolean> authorizedMeLD;
    protected MediatorLiveData<Boolean> internetAccessMeLD;

    /**
     * LiveData.setValue must run on the main thread, so this view model has to be constructed
     * there.
     */
    public AbsViewModel(Application application) {
        super(application);
        progressSLE = new SingleLiveEvent<>();
        progressSLE.setValue(true);
        authorizedMeLD = new MediatorLiveData<>();
        authorizedMeLD.setValue(true);
        internetAccessMeLD = new MediatorLiveData<>();
        internetAccessMeLD.setValue(true);
    }

    public LiveData<Boolean> getAuthorizedLD() {
        return authorizedMeLD;
    }

    public LiveData<Boolean> getInternetAccessLD() {
        return internetAccessMeLD;
    }

    public SingleLiveEvent<Boolean> progress() {
        return progressSLE;
    }

    /**
     * Puts the authorized flag back to its starting value of true. A later value from a source
     * that a subclass added will overwrite it again.
     */
    public void resetAuthorizedMeLD() {
        authorizedMeLD.setValue(true);
    }

    public void showProgress(boolean showProgress) {
        progressSLE.setValue(showProgress);
    }
}
