/*
 * Fetches category strip banners from CctRepository for the current address and publishes only
 * valid banners. Requests go through getStripBanners. The repository's stream is filtered by
 * handleStripBannerApiResponse before it reaches observers.
 */
package com.galtatia.viewmodels;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.galtatia.models.CctBanner;
import com.galtatia.models.customer.Address;
import com.galtatia.repositories.CctRepository;
import com.galtatia.util.AddressUtil;
import com.galtatia.viewmodels.abs.AbsViewModel;

public class CategoryStripBannerViewModel extends AbsViewModel {
    private CctRepository cctRepository;
    private MediatorLiveData<CctBanner> stripBannerLiveData;

    public CategoryStripBannerViewModel(Application application) {
        super(application);
        cctRepository = CctRepository.getInstance(application);
        stripBannerLiveData = new MediatorLiveData<>();
        stripBannerLiveData.addSource(cctRepository.getCategoryStripBannerLiveData(), banner -> handleStripBannerApiResponse(banner));
    }

    /**
     * A null banner, an error meta, a code other than 200, or an id of zero or less all publish
     * null. Observers get null for any unusable reply.
     */
    private void handleStripBannerApiResponse(CctBanner banner) {
        if (banner == null) {
            stripBannerLiveData.setValue(null);
            return;
        }

        if (banner.getMeta().isError() || banner.getMeta().getCode() != 200 || banner.getId() <= 0) {
            stripBannerLiveData.setValue(null);
        } else {
            stripBannerLiveData.setValue(banner);
        }
    }

    public LiveData<CctBanner> getStripBannerLiveData() {
        return stripBannerLiveData;
    }

    /**
     * Falls back to the strings "0.0" when AddressUtil has no address; otherwise the saved
     * address's lat and lon are sent with the strip id.
     */
    public void getStripBanners(int stripId) {
        String lat = "0.0";
        String lon = "0.0";
        Address address = AddressUtil.getAddress();
        if (address != null) {
            lat = address.getLat();
            lon = address.getLon();
        }
        cctRepository.getCategoryStripBanner(stripId, 15, lat, lon);
    }
}
