package com.galtatia.viewModelFactories;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galtatia.viewmodels.FavouritesViewModel;

// Makes a FavouritesViewModel for one brand.
public class FavouriteViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Application application;
    private final int brandId;

    private FavouriteViewModelFactory(Application application, int brandId) {
        this.application = application;
        this.brandId = brandId;
    }

    public static FavouriteViewModelFactory getInstance(Application application, int brandId) {
        return new FavouriteViewModelFactory(application, brandId);
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(FavouritesViewModel.class)) {
            //noinspection unchecked
            return (T) new FavouritesViewModel(application, brandId);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
