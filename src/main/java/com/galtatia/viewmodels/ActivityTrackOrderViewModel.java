/*
 * Supplies order-tracking screens with a single CCT banner and a list of scrolling announcements
 * from CctRepository. Each request method asks the repository. Each repository stream passes
 * through a handler that publishes either the response or null, so observers see null for any
 * unusable reply.
 */
package com.galtatia.viewmodels;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.galtatia.models.CctBanner;
import com.galtatia.models.ScrollingAnnouncementsList;
import com.galtatia.repositories.CctRepository;
import com.galtatia.viewmodels.abs.AbsViewModel;

public class ActivityTrackOrderViewModel extends AbsViewModel {
    private CctRepository cctRepository;
    private MediatorLiveData<CctBanner> cctBannerLiveData;
    private MediatorLiveData<ScrollingAnnouncementsList> cctBannerListLiveData;

    public ActivityTrackOrderViewModel(Application application) {
        super(application);
        cctRepository = CctRepository.getInstance(application);
        cctBannerLiveData = new MediatorLiveData<>();
        cctBannerLiveData.addSource(cctRepository.getCctBannerTrackingLiveData(), banner -> handleCctApiResponse(banner));
        cctBannerListLiveData = new MediatorLiveData<>();
        cctBannerListLiveData.addSource(cctRepository.getCctBannerTrackingListLiveData(),list->handleLiveTrackingBannerApiResponse(list));
    }

    /**
     * Publishes null for a missing banner, an error meta, any code other than 200, or a
     * non-positive id. For example, code 200 with id 0 still yields null. getMeta() is expected to
     * be non-null.
     */
    private void handleCctApiResponse(CctBanner banner) {
        if (banner == null) {
            cctBannerLiveData.setValue(null);
            return;
        }

        if (banner.getMeta().isError() || banner.getMeta().getCode() != 200 || banner.getId() <= 0) {
            cctBannerLiveData.setValue(null);
        } else {
            cctBannerLiveData.setValue(banner);
        }
    }


    /**
     * Applies the same filtering as the single banner, without the id check: only a non-error meta
     * with code 200 passes through.
     */
    private void handleLiveTrackingBannerApiResponse(ScrollingAnnouncementsList list){
        if (list == null) {
            cctBannerListLiveData.setValue(null);
            return;
        }

        if (list.getMeta().isError() || list.getMeta().getCode() !=200) {
            cctBannerListLiveData.setValue(null);
        } else {
            cctBannerListLiveData.setValue(list);
        }
    }

    public LiveData<ScrollingAnnouncementsList> getCctBannerListLiveData() {
        return cctBannerListLiveData;
    }

    public LiveData<CctBanner> getCctBannerLiveData() {
        return cctBannerLiveData;
    }

    /**
     * Forwards the coordinates as strings together with the fixed arguments 15 and 15.
     */
    public void getTrackingCctBanners(String lat, String lon) {
        cctRepository.getTrackingBanner(15, 15, lat, lon);
    }

    public void getTrackingCctBannersList(String lat, String lon) {
        cctRepository.getTrackingBannersList(15, 15, lat, lon);
    }
}
