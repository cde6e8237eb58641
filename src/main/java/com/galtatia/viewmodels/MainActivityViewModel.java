/*
 * Supplies the main screen with home announcement banners, a video banner, the running order and a
 * trial-pass expiry flag. Each one is relayed from repository singletons through its own
 * MediatorLiveData. The banner sources pass through checking handlers before they are published,
 * while the running-order and trial-pass sources are passed on unchanged. Fetches are started
 * separately by getCctBanner, getVideoPlatingUrl and refreshRunningOrders, and their results reach
 * observers through these mediators. Order-status strings are also mapped to subtitles, and pushed
 * status codes are applied to the cached running order in place before it is published again.
 */
package com.galtatia.viewmodels;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.galtatia.Box8Application;
import com.galtatia.R;
import com.galtatia.models.CctBanner;
import com.galtatia.models.ScrollingAnnouncementsList;
import com.galtatia.models.customer.Address;
import com.galtatia.models.order.OrderStatus;
import com.galtatia.models.order.RunningOrders;
import com.galtatia.repositories.CctRepository;
import com.galtatia.repositories.TransactionalDetailsRepository;
import com.galtatia.util.AddressUtil;
import com.galtatia.viewmodels.abs.AbsViewModel;

public class MainActivityViewModel extends AbsViewModel {
    private CctRepository cctRepository;
    private TransactionalDetailsRepository detailsRepository;
    private MediatorLiveData<ScrollingAnnouncementsList> cctLiveData;
    private MediatorLiveData<CctBanner> videoPlatingUrlLiveData;
    private MediatorLiveData<RunningOrders> runningOrdersMediatorLiveData;
    private MediatorLiveData<Boolean> eatClubTrialPassLiveData;

    public MainActivityViewModel(Application application) {
        super(application);
        cctRepository = CctRepository.getInstance(Box8Application.getInstance());
        detailsRepository = TransactionalDetailsRepository.getInstance(Box8Application.getInstance());
        cctLiveData = new MediatorLiveData<>();
        videoPlatingUrlLiveData = new MediatorLiveData<>();
        runningOrdersMediatorLiveData = new MediatorLiveData<>();
        eatClubTrialPassLiveData = new MediatorLiveData<>();
        cctLiveData.addSource(cctRepository.getScrollingAnnouncementsLiveData(), scrollingAnnouncementsList -> handleCctBannerResponse(scrollingAnnouncementsList));
        videoPlatingUrlLiveData.addSource(cctRepository.getVideoPlatingUrlLiveData(), cctBanner -> handleVideoPlatingUrlResponse(cctBanner));
        runningOrdersMediatorLiveData.addSource(detailsRepository.getRunningOrdersLiveData(), runningOrders -> runningOrdersMediatorLiveData.setValue(runningOrders));
        eatClubTrialPassLiveData.addSource(detailsRepository.isEatClubTrialPassExpired(), aBoolean -> eatClubTrialPassLiveData.setValue(aBoolean));
    }

    /**
     * Publishes only a response that has no error, code 200 and at least one banner; anything else
     * leaves the last published value in place.
     */
    private void handleCctBannerResponse(ScrollingAnnouncementsList response) {
        if (response != null && !response.getMeta().isError()) {
            if (response.getMeta().getCode() == 200 && response.getBanners().size() > 0) {
                cctLiveData.setValue(response);
            }
        }
    }

    /**
     * Unlike the announcement handler, a rejected or null response clears the value to null, so
     * observers can hide the video banner. A valid response needs code 200, a positive id and a
     * non-empty banner URL.
     */
    private void handleVideoPlatingUrlResponse(CctBanner response) {
        if (response != null && !response.getMeta().isError()) {
            if (response.getMeta().getCode() == 200 && response.getId() > 0 && response.getBanner_url() != null && !response.getBanner_url().isEmpty()) {
                videoPlatingUrlLiveData.setValue(response);
                return;
            }
        }
        videoPlatingUrlLiveData.setValue(null);
    }

    public void clearRunningOrders() {
        detailsRepository.clearRunningOrders();
    }

    /**
     * Maps the status string to an id, then picks the text. For example, "prepared" with
     * isTransitDaily false gives "Your order is ready to be dispatched.", "placed" keeps
     * msgSpinning unless isTakeAway is set, and any unlisted status such as "delivered" gives an
     * empty string.
     */
    public String getActiveOrderSubtitle(String orderStatus, boolean isTakeAway, boolean isTransitDaily, String msgSpinning) {
        int orderStatusId = -1;
        String str = msgSpinning;
        switch (orderStatus) {
            case "preordered":
                orderStatusId = 0;
                break;
            case "placed":
                orderStatusId = 1;
                break;
            case "prepared":
                orderStatusId = 2;
                break;
            case "dispatched":
                orderStatusId = 3;
                break;
        }
        switch (orderStatusId) {
            case 0:
                // preordered keeps the given message
                break;
            case 1:
                if (isTakeAway)
                    str = "Your meal is being prepared.";
                break;
            case 2:
                str = isTransitDaily ? "Your order is ready." : "Your order is ready to be dispatched.";
                break;
            case 3:
                if (isTransitDaily) {
                    str = "Please collect your order from the store.";
                } else {
                    // Only this case reads a string resource, through the Application.
                    str = getApplication().getString(R.string.msg_delivery_dispatched);
                }
                break;
            default:
                str = "";
                break;
        }
        return str;
    }

    /**
     * Uses the saved address coordinates, or "0.0" for both when no address is saved. The result
     * arrives through getCctLiveData once handleCctBannerResponse accepts it.
     */
    public void getCctBanner() {
        Address address = AddressUtil.getAddress();
        String lat = "0.0";
        String lon = "0.0";
        if (address != null) {
            lat = address.getLat();
            lon = address.getLon();
        }
        // Both values of 15 are passed to the repository as given.
        cctRepository.getHomeBanner(15, 15, lat, lon);
    }

    public LiveData<ScrollingAnnouncementsList> getCctLiveData() {
        return cctLiveData;
    }

    /**
     * Returns the last published value, which is null until the repository has emitted.
     */
    public RunningOrders getRunningOrders() {
        return runningOrdersMediatorLiveData.getValue();
    }

    public LiveData<RunningOrders> getRunningOrdersLiveData() {
        return runningOrdersMediatorLiveData;
    }

    public void getVideoPlatingUrl() {
        Address address = AddressUtil.getAddress();
        String lat = "0.0";
        String lon = "0.0";
        if (address != null) {
            lat = address.getLat();
            lon = address.getLon();
        }
        cctRepository.getVideoPlatingUrl(15, 15, lat, lon);
    }

    public LiveData<CctBanner> getVideoPlatingUrlLiveData() {
        return videoPlatingUrlLiveData;
    }

    public LiveData<Boolean> isEatClubTrialPassExpired() {
        return eatClubTrialPassLiveData;
    }

    public void refreshRunningOrders() {
        detailsRepository.refreshTransactionalDetails();
    }

    /**
     * When nothing is cached yet, this only requests a refresh and returns, so the pushed status
     * is not applied. Otherwise the status is applied only to the order whose tracking id matches,
     * ignoring case.
     */
    public void updateOrderStatus(String statusCode, String orderTrackingId) {
        RunningOrders runningOrders = getRunningOrders();
        if (runningOrders == null) {
            synchronized (this) {
                refreshRunningOrders();
                return;
            }
        }
        if (runningOrders.getOrder().getTracking_id().equalsIgnoreCase(orderTrackingId)) {
            OrderStatus status = runningOrders.getOrder().getStatus();
            int orderStatusId = -1;
            // For example, "TR-0013" maps to 2 and sets "prepared". An unlisted code leaves the id
            // at -1, so the status stays as it was, but the order is still published again.
            switch (statusCode) {
                case "TR-009":
                    orderStatusId = 0;
                    break;
                case "TR-001":
                    orderStatusId = 1;
                    break;
                case "TR-0013":
                    orderStatusId = 2;
                    break;
                case "TR-003":
                    orderStatusId = 3;
                    break;
                case "TR-004":
                    orderStatusId = 4;
                    break;
            }
            switch (orderStatusId) {
                case 0:
                    status.setStatus("preordered");
                    break;
                case 1:
                    status.setStatus("placed");
                    break;
                case 2:
                    status.setStatus("prepared");
                    break;
                case 3:
                    status.setStatus("dispatched");
                    break;
                case 4:
                    status.setStatus("delivered");
                    break;
            }
            runningOrders.getOrder().setStatus(status);
            // The same object was changed in place, and setting it again is what notifies
            // observers.
            runningOrdersMediatorLiveData.setValue(runningOrders);
        }
    }

}
