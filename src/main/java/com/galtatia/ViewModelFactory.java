package com.galtatia;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galtatia.data.LocalRepository;
import com.galtatia.data.local.LocalDatabase;
import com.galtatia.data.local.LocalOutletDataSource;
import com.galtatia.data.remote.RemoteOutletDataSource;
import com.galtatia.data.util.AppExecutors;
import com.galtatia.viewmodels.CategoryDataViewModel;

/**
 * Makes the view models that need the outlet repository (network first, the Room database as the
 * local copy).
 */
public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private static volatile ViewModelFactory INSTANCE;

    private final Application application;
    private final LocalRepository repository;

    private ViewModelFactory(Application application, LocalRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    public static ViewModelFactory getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (ViewModelFactory.class) {
                if (INSTANCE == null) {
                    LocalRepository repository = LocalRepository.getInstance(RemoteOutletDataSource.getInstance(),
                            LocalOutletDataSource.getInstance(new AppExecutors(), LocalDatabase.getInstance(application).localDao()));
                    INSTANCE = new ViewModelFactory(application, repository);
                }
            }
        }
        return INSTANCE;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(CategoryDataViewModel.class)) {
            //noinspection unchecked
            return (T) new CategoryDataViewModel(application, repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
