/*
 * Loads FAQ entries, either across all categories or for one category, and posts the reply body to
 * a single LiveData. Before posting, the base class's status-header check runs; an unauthorized
 * reply raises authorizationSLE instead and leaves the LiveData unchanged.
 */
package com.galtatia.repositories;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galtatia.models.faq.FaqRequest;
import com.galtatia.networkinterface.FaqService;
import com.galtatia.networkinterface.RetrofitGenerator;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FaqRepository extends AbsRepository {

    private FaqService faqService;
    private MutableLiveData<FaqRequest> faqRequestMutableLiveData;

    private static FaqRepository repository;

    private FaqRepository(WeakReference<Context> wrContext) {
        super(wrContext);
        faqService = RetrofitGenerator.create(FaqService.class);
        faqRequestMutableLiveData = new MutableLiveData<>();
    }

    /**
     * Creates the instance once with a weak reference to the first caller's Context; later
     * arguments are ignored.
     */
    public static FaqRepository getInstance(Context mContext) {
        synchronized (FaqRepository.class) {
            synchronized (FaqRepository.class) {
                if (repository == null) {
                    repository = new FaqRepository(new WeakReference<>(mContext));
                }
            }
            return repository;
        }
    }

    public void getFaq(int id) {
        // An id of 0 picks the uncategorised call. Any other value, negative ones included, is
        // sent as the category id. Both calls pass the same fixed 15.
        Call<FaqRequest> call = id == 0 ?
                faqService.getFaq(Util.getHeaders(getContext()), 15, Util.getSpecificUtmParameter("utm_source"), Util.getSpecificUtmParameter("utm_medium"), Util.getSpecificUtmParameter("utm_campaign"), "android") :
                faqService.getFaqWithCategory(Util.getHeaders(getContext()), id, 15, Util.getSpecificUtmParameter("utm_source"), Util.getSpecificUtmParameter("utm_medium"), Util.getSpecificUtmParameter("utm_campaign"), "android");

        call.enqueue(new Callback<FaqRequest>() {
            @Override
            public void onResponse(@NonNull Call<FaqRequest> call, @NonNull Response<FaqRequest> response) {
                // Checked before reading the body, so observers of authorizationSLE, not the FAQ
                // LiveData, handle a rejected token.
                if (isUnauthorized(response)) {
                    authorizationSLE.setValue(true);
                    return;
                }
                // An error status without the matching header posts a null body, which observers
                // must handle.
                faqRequestMutableLiveData.setValue(response.body());
            }

            @Override
            public void onFailure(@NonNull Call<FaqRequest> call, @NonNull Throwable t) {
                // A failure leaves the FAQ LiveData at its previous value.
                if (t.getMessage() != null && t.getMessage().contains("no address associated")) {
                    internetAvailabilitySLE.setValue(false);
                }
            }
        });
    }

    public MutableLiveData<FaqRequest> getFaqRequestMutableLiveData() {
        return faqRequestMutableLiveData;
    }
}
