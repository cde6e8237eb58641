/*
 * Loads a combined transactional-details record with a blocking API call on a new thread and posts
 * each part to its own LiveData: running orders, subscription passes, the latest order for
 * feedback, a new-customer flag, days since the last order and a trial-expired flag. Loading
 * starts when the single instance is created and again on each refreshTransactionalDetails call.
 * The clear methods null out feedback and running orders between loads. The request uses an auth
 * token from app settings and the app's version code, both read through the application instance
 * rather than the repository's context.
 */
package com.galtatia.repositories;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fr.settings.AppSettings;
import com.google.gson.Gson;
import com.galtatia.Box8Application;
import com.galtatia.models.TransactionalDetails;
import com.galtatia.models.feedback.Feedback;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.order.RunningOrders;
import com.galtatia.models.pass.Pass;
import com.galtatia.util.ApiManager;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionalDetailsRepository extends AbsRepository {
    private MutableLiveData<Feedback> feedbackMutableLiveData;
    private MutableLiveData<RunningOrders> runningOrdersMutableLiveData;
    private MutableLiveData<List<Pass>> listPassMutableLiveData;
    private MutableLiveData<Boolean> isNewCustomerLiveData;
    private MutableLiveData<Integer> lastOrderDaysLiveData;
    private MutableLiveData<Boolean> eatClubTrialPassExpired;

    private static TransactionalDetailsRepository mRepository;

    /**
     * Creates the instance on the first call, which also starts the first load; later calls ignore
     * their context.
     */
    public static TransactionalDetailsRepository getInstance(Context context) {
        if (mRepository == null) {
            mRepository = new TransactionalDetailsRepository(new WeakReference<>(context));
        }

        return mRepository;
    }


    private TransactionalDetailsRepository(WeakReference<Context> wc) {
        super(wc);
        runningOrdersMutableLiveData = new MutableLiveData<>();
        feedbackMutableLiveData = new MutableLiveData<>();
        listPassMutableLiveData = new MutableLiveData<>();
        eatClubTrialPassExpired = new MutableLiveData<>();
        lastOrderDaysLiveData = new MutableLiveData<>();
        isNewCustomerLiveData = new MutableLiveData<>();

        // Because the fetch begins inside the constructor, the first getInstance call already
        // triggers a network request.
        executeTransactionalDetailsApi();
    }

    /**
     * Uses setValue, so it must be called on the main thread; observers receive null.
     */
    public void clearFeedbackLiveData() {
        feedbackMutableLiveData.setValue(null);
    }

    public void clearRunningOrders() {
        runningOrdersMutableLiveData.setValue(null);
    }

    public LiveData<Feedback> getFeedbackLiveData() {
        return feedbackMutableLiveData;
    }

    public LiveData<Boolean> getIsNewCustomerLiveData() {
        return isNewCustomerLiveData;
    }

    public LiveData<Integer> getLastOrderDaysLiveData() {
        return lastOrderDaysLiveData;
    }

    public LiveData<List<Pass>> getListPassLiveData() {

        return listPassMutableLiveData;
    }

    public MutableLiveData<RunningOrders> getRunningOrdersLiveData() {
        return runningOrdersMutableLiveData;
    }

    public LiveData<Boolean> isEatClubTrialPassExpired() {
        return eatClubTrialPassExpired;
    }

    /**
     * Each call runs on a fresh thread, so overlapping calls can post their results in either
     * order.
     */
    private void executeTransactionalDetailsApi() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PackageInfo pInfo = Box8Application.getInstance().getPackageManager().getPackageInfo(Box8Application.getInstance().getPackageName(), 0);
                    int version_code = pInfo.versionCode;
                    String authToken = AppSettings.getValue(Box8Application.getInstance().getApplicationContext(), "PREF_USER_AUTH_TOKEN", "");
                    String responseString = ApiManager.getTransactionalDetails(Box8Application.getInstance().getApplicationContext(), authToken, version_code);
                    JSONObject jsonObject = new JSONObject(responseString);
                    // A missing "meta" key throws JSONException, which is caught below; that
                    // leaves every LiveData except the trial flag unchanged.
                    Meta meta = new Gson().fromJson(jsonObject.getString("meta"), Meta.class);
                    TransactionalDetails transactionalDetails = new Gson().fromJson(jsonObject.optString("transactional_details"), TransactionalDetails.class);
                    // On success the five parts are posted as returned. An error meta posts null
                    // orders, passes and feedback, zero days and false flags. The trial flag is
                    // then set below in both cases.
                    if (meta != null && !meta.isError()) {

                        runningOrdersMutableLiveData.postValue(transactionalDetails.getRunning_orders());
                        listPassMutableLiveData.postValue(transactionalDetails.getSubscription());
                        feedbackMutableLiveData.postValue(transactionalDetails.getLatest_order());
                        isNewCustomerLiveData.postValue(transactionalDetails.getNew_customer());
                        lastOrderDaysLiveData.postValue(transactionalDetails.getLast_order_number_of_days());
                    } else {
                        runningOrdersMutableLiveData.postValue(null);
                        listPassMutableLiveData.postValue(null);
                        feedbackMutableLiveData.postValue(null);
                        eatClubTrialPassExpired.postValue(false);
                        lastOrderDaysLiveData.postValue(0);
                        isNewCustomerLiveData.postValue(false);
                    }
                    // Reads the trial flag directly from the JSON; a missing object or key posts
                    // false.
                    try {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("transactional_details");
                        Boolean eatClubTrialExpired = jsonObject1.getBoolean("eatclub_trial_expired");
                        eatClubTrialPassExpired.postValue(eatClubTrialExpired);
                    } catch (JSONException je) {
                        eatClubTrialPassExpired.postValue(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    eatClubTrialPassExpired.postValue(false);
                }
            }
        }).start();
    }

    /**
     * Public entry point for a reload; results arrive through the same LiveData objects.
     */
    public void refreshTransactionalDetails() {
        executeTransactionalDetailsApi();
    }


}
