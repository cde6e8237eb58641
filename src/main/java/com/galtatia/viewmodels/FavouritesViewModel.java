/*
 * Keeps one brand's favourite products as a map keyed by favourite item id. The map is built from
 * the shared favourites data held by a repository singleton, and the class records the user's
 * local toggles until they are sent. The constructor fills the map from the repository's current
 * value and rebuilds it whenever that value changes, which also clears any pending edits.
 * setFavValue changes the map in place, tracks additions and removals separately and adjusts a
 * per-brand count in the repository. performAddRemoveApiTransactions later sends those pending
 * edits to the server or to local storage, depending on login state.
 */
package com.galtatia.viewmodels;

import android.app.Application;
import android.content.pm.PackageInfo;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.galtatia.models.FavProductRequest;
import com.galtatia.models.FavouriteProduct;
import com.galtatia.models.FavouriteProductList;
import com.galtatia.models.Favourites;
import com.galtatia.models.ServiceableBrand;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.repositories.FavouritesRepository;
import com.galtatia.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavouritesViewModel extends AndroidViewModel {
    private FavouritesRepository favRepo;
    /**
     * Favourites toggled on in this session and not yet sent, keyed by favourite item id.
     */
    private HashMap<Integer, FavouriteProduct> productsAdded;
    /**
     * Stored favourites toggled off in this session, keyed by favourite item id. Each entry holds
     * the original product object so it can be restored or sent for deletion.
     */
    private HashMap<Integer, FavouriteProduct> productsRemoved;
    private MediatorLiveData<HashMap<Integer, FavouriteProduct>> favProductsLiveData;
    /**
     * Position the UI stores through setLastUpdatePosition; -1 until one is set.
     */
    private int lastUpdatePosition = -1;

    private int brandId;

    public FavouritesViewModel(Application application, int brandId) {
        super(application);
        this.brandId = brandId;
        favRepo = FavouritesRepository.getInstance(application.getApplicationContext());
        favProductsLiveData = new MediatorLiveData<>();
        // Fills the map at once from whatever the repository already holds, because the mediator
        // only passes on source changes while it has active observers.
        setLiveDataWithBrandWiseValue(favRepo.getFavMutableLiveData().getValue());
        favProductsLiveData.addSource(favRepo.getFavMutableLiveData(), favourites -> {
                    setLiveDataWithBrandWiseValue(favourites);
                }
        );
    }

    /**
     * Rebuilds the map for brandId only: a null value leaves the map unchanged, and a value
     * without this brand gives an empty map. Either way both pending maps are replaced by empty
     * ones, so unsent toggles are dropped whenever the repository emits.
     */
    private void setLiveDataWithBrandWiseValue(Favourites favourites) {
        if (favourites != null) {
            HashMap<Integer, FavouriteProduct> value = new HashMap<>();
            if (favourites.getFavourites().containsKey(brandId)) {
                for (FavouriteProduct favProduct : favourites.getFavourites().get(brandId).getProductList()) {
                    value.put(favProduct.getFavourite_item_id(), favProduct);
                }
            }
            favProductsLiveData.setValue(value);
        }
        productsAdded = new HashMap<>();
        productsRemoved = new HashMap<>();
    }


    /**
     * Changes the repository's shared count map in place. A decrement never goes below 0, so a
     * count of 3 becomes 2 and a count of 0 stays 0, while a first addition for the brand sets 1.
     * Nothing happens if the repository has no count map yet.
     */
    private void updateFavCount(boolean isAdded) {
        HashMap<Integer, Integer> favCount = favRepo.getFavCount();
        if (favCount != null) {
            if (favCount.containsKey(brandId)) {
                if (isAdded)
                    favCount.put(brandId, favCount.get(brandId) + 1);
                else {
                    int currentCount = favCount.get(brandId);
                    favCount.put(brandId, currentCount > 0 ? currentCount - 1 : 0);
                }
            } else {
                if (isAdded)
                    favCount.put(brandId, 1);
                else
                    favCount.put(brandId, 0);
            }
        }
    }

    public LiveData<Favourites> getAllFavourites() {
        return favRepo.getFavMutableLiveData();
    }

    public int getAppVersion() {
        try {
            PackageInfo pInfo = getApplication().getApplicationContext().getPackageManager().getPackageInfo(getApplication().getApplicationContext().getPackageName(), 0);
            return pInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;

    }

    public int getFavCount() {
        if (favRepo.getFavCount() != null && favRepo.getFavCount().containsKey(brandId))
            return favRepo.getFavCount().get(brandId);
        else
            return 0;
    }

    /**
     * Builds one request for each stored favourite of each given brand, skipping brands that have
     * no favourites, and passes the whole batch to the repository. The results arrive through
     * getFavProductsLiveData.
     */
    public void getFavProductsFromApi(List<ServiceableBrand> brandList) {
        if (brandList != null) {
            ArrayList<FavProductRequest> favProductRequestList = new ArrayList<>();
            Favourites favouritesData = favRepo.getFavMutableLiveData().getValue();
            Map<Integer, FavouriteProductList> favouritesMap = favouritesData.getFavourites();
            for (ServiceableBrand brand : brandList) {
                if (favouritesMap.containsKey(brand.getBrand_id())) {
                    for (FavouriteProduct product : favouritesMap.get(brand.getBrand_id()).getProductList()) {
                        // A brand with no name gets a fixed fallback name, chosen by whether its
                        // id is 15.
                        String brandName = brand.getBrand_name() == null ? (brand.getBrand_id() == 15) ? ("m".toUpperCase() + "ealfulwraps") : "Instafresh" : brand.getBrand_name();
                        FavProductRequest request = new FavProductRequest(product.getFavourite_item_id(), brand.getOutlet_id(), brand.getBrand_id(), brand.getMenu_id(), brandName);
                        favProductRequestList.add(request);
                    }
                }
            }
            // The app version code and the fixed value 15 are both sent as strings.
            favRepo.getProductsById(favProductRequestList, String.valueOf(getAppVersion()), String.valueOf(15));
        }

    }

    public LiveData<List<SOutlet>> getFavProductsLiveData() {
        return favRepo.getFavProductsFromApi();
    }

    public LiveData<HashMap<Integer, FavouriteProduct>> getFavourites() {
        return favProductsLiveData;
    }

    public int getLastUpdatePosition() {
        return lastUpdatePosition;
    }

    public LiveData<List<ServiceableBrand>> getServiceableBrands(String lat, String lon) {
        favRepo.getServiceableBrands(lat, lon);
        return favRepo.getServiceableBrandsLiveData();
    }

    public LiveData<List<ServiceableBrand>> getServiceableBrandsLiveData() {
        return favRepo.getServiceableBrandsLiveData();
    }

    /**
     * Logged-in users send the added products plus the getId values of the removed ones; otherwise
     * whole product objects are saved locally. The pending maps are not cleared here; they are
     * reset when the repository next emits.
     */
    public void performAddRemoveApiTransactions() {
        ArrayList<Integer> favItemIdsRR = new ArrayList<>();
        for (FavouriteProduct fav : productsRemoved.values()) {
            favItemIdsRR.add(fav.getId());
        }
        if (Util.isUserLoggedIn(getApplication())) {
            favRepo.addRemoveFavourites(new ArrayList<>(productsAdded.values()), favItemIdsRR);
        } else {
            favRepo.saveToLocal(new ArrayList<>(productsAdded.values()), new ArrayList<>(productsRemoved.values()));
        }
    }

    public void refreshFavData() {
        favRepo.refreshFavData();
    }

    public void sendLocalFavouritesToApi() {
        favRepo.sendLocalFavouritesToApi();
    }

    public void setFavValue(int favItemId, boolean isFav) {
        if (productsAdded == null)
            productsAdded = new HashMap<>();
        if (productsRemoved == null)
            productsRemoved = new HashMap<>();
        // Built with id -1 and a fixed name, and used only when the item is newly added.
        FavouriteProduct newProduct = new FavouriteProduct(-1, brandId, favItemId, "Product");
        if (isFav) {
            // Re-favouriting an item removed earlier in this session restores the original object
            // and cancels the removal, instead of queueing an addition.
            if (productsRemoved.containsKey(favItemId)) {
                favProductsLiveData.getValue().put(favItemId, productsRemoved.get(favItemId));
                productsRemoved.remove(favItemId);
            } else {
                productsAdded.put(favItemId, newProduct);
                favProductsLiveData.getValue().put(favItemId, newProduct);
            }
        } else {
            // Un-favouriting an item added in this session just cancels the addition; otherwise a
            // stored favourite is queued for removal.
            if (productsAdded.containsKey(favItemId)) {
                productsAdded.remove(favItemId);
            } else if (favProductsLiveData.getValue().containsKey(favItemId))
                productsRemoved.put(favItemId, favProductsLiveData.getValue().get(favItemId));
            favProductsLiveData.getValue().remove(favItemId);
        }
        // The shared count is adjusted on every call, whichever branch ran above.
        updateFavCount(isFav);
        //to notify observers;
        favProductsLiveData.setValue(favProductsLiveData.getValue());
    }

    public void setLastUpdatePosition(int lastUpdatePosition) {
        this.lastUpdatePosition = lastUpdatePosition;
    }

}
