/*
 * Loads the signed-in customer's details, using the customer token that AccountsRepository's
 * sign-in callback saves in settings. On meta code 200 it saves the customer JSON and logged-in
 * flags, keeps the id in memory and sets taskDone to true. Any other non-error code sets taskDone
 * to false. setTaskDoneValue lets callers reset the flag between uses.
 */
package com.galtatia.repositories;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fr.settings.AppSettings;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkinterface.CustomerService;
import com.galtatia.networkinterface.RetrofitGenerator;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerRepository extends AbsRepository {

    private WeakReference<Context> mContext;
    private CustomerService customerService;
    private MutableLiveData<Boolean> taskDoneMutableLiveData;
    /**
     * Set only by a successful getCustomerDetails, and kept as JSON text.
     */
    private String customerId;

    private static CustomerRepository customerRepo;

    /**
     * The first caller's Context is kept for the process's lifetime; later arguments are ignored.
     */
    public static CustomerRepository getInstance(WeakReference<Context> mContext) {
        synchronized (CustomerRepository.class) {
            synchronized (CustomerRepository.class) {
                if (customerRepo == null) {
                    customerRepo = new CustomerRepository(mContext);
                }
            }
            return customerRepo;
        }
    }

    private CustomerRepository(WeakReference<Context> mContext) {
        super(mContext);
        this.mContext = mContext;
        taskDoneMutableLiveData = new MutableLiveData<>();
        customerService = RetrofitGenerator.create(CustomerService.class);
    }

    public void getCustomerDetails() {
        // Defaults to an empty string when no token is stored, and the request is sent anyway.
        String customerToken = AppSettings.getValue(mContext.get(), "PREF_USER_CUSTOMER_TOKEN", "");
        HashMap<String, String> param = new HashMap<>();
        param.put("customer_token", customerToken);
        Call<JsonObject> getCustomerDetail = customerService.getCustomerDetails(Util.getHeaders(mContext.get()), param, Util.getSpecificUtmParameter("utm_source"), Util.getSpecificUtmParameter("utm_medium"), Util.getSpecificUtmParameter("utm_campaign"), "android");

        getCustomerDetail.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Without a return, the code below also runs for the 401 reply. Its body is null,
                // so it posts nothing, and only the retry's result reaches observers.
                if((response.code() == 401)){
                    new Thread(() -> {
                        Util.getNewAuthToken(mContext.get(), null);
                        call.clone().enqueue(this);
                    }).start();
                }

                JsonObject jsonObjectError = response.body();
                try {
                    if (jsonObjectError != null) {
                        Gson gson = new Gson();
                        Meta meta = gson.fromJson(jsonObjectError.get("meta"), Meta.class);
                        // A missing meta, or one marked as an error, posts nothing, so taskDone
                        // keeps its old value.
                        if (meta != null && !meta.isError()) {
                            if (meta.getCode() == 200) {
                                // Stored as JSON text: a numeric id 42 becomes "42", while a
                                // string id would keep its quotes.
                                customerId = jsonObjectError.get("customer").getAsJsonObject().get("id").toString();

                                String customerData = jsonObjectError.get("customer").toString();
                                AppSettings.setValue(mContext.get(), "PREF_USER_DATA", customerData);
                                AppSettings.setValue(mContext.get(), "PREF_USER_LOGIN_MODE", "manual");
                                AppSettings.setValue(mContext.get(), "PREF_IS_USER_LOGGED_IN", "true");
                                taskDoneMutableLiveData.setValue(true);
                            } else {
                                taskDoneMutableLiveData.setValue(false);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any parse error, such as a missing customer object, is only logged, and
                    // taskDone stays unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // taskDone is not updated on failure; only the connectivity event may fire.
                if (t.getMessage() != null && t.getMessage().contains("no address associated")) {
                    internetAvailabilitySLE.setValue(false);
                }
            }
        });
    }

    /**
     * Null until a getCustomerDetails reply with code 200 has arrived.
     */
    public String getCustomerId() {
        return customerId;
    }

    public MutableLiveData<Boolean> getTaskDone() {
        return taskDoneMutableLiveData;
    }

    public void setTaskDoneValue(boolean value) {
        taskDoneMutableLiveData.setValue(value);
    }
}
