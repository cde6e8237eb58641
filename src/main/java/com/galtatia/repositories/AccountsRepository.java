/*
 * Sends phone-status, OTP, sign-in and sign-up requests to the accounts service, and routes every
 * reply through one of two shared callbacks. Each callback posts a Meta, or null, to the single
 * LiveData returned by getResponseMutableLiveData. The sign-in callback also saves any customer
 * and auth tokens the reply carries. Both callbacks retry after HTTP 401, once a new token is
 * fetched, and after meta code 498, once the token is refreshed. A retry re-enqueues a clone of
 * the same call with the same callback. Because all requests share one LiveData, overlapping calls
 * deliver their results in arrival order, with nothing marking which request each result answers.
 */
package com.galtatia.repositories;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fr.settings.AppSettings;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkinterface.AccountsService;
import com.galtatia.networkinterface.RetrofitGenerator;
import com.galtatia.util.ApplicationVariables;
import com.galtatia.util.Constants;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountsRepository extends AbsRepository {

    private AccountsService accountsService;
    /**
     * Holds the same reference as the inherited wrContext, since the constructor stores one
     * argument in both.
     */
    private WeakReference<Context> mContext;
    /**
     * The single result channel for every request here; a later reply overwrites an earlier one.
     */
    private MutableLiveData<Meta> responseMutableLiveData;
    /**
     * Used where no tokens are expected. Every meta code except 498 is posted unchanged, so
     * observers must read the code themselves.
     */
    private Callback<JsonObject> metaCallback = new Callback<JsonObject>() {
        @Override
        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
            // The token fetch runs on a worker thread, off the callback thread. The call is cloned
            // because a Retrofit Call can be enqueued only once, and its reply is the result.
            if((response.code() == 401)){
                new Thread(() -> {
                    Util.getNewAuthToken(mContext.get(), null);
                    call.clone().enqueue(this);
                }).start();
                return;
            }

            JsonObject jsonObjectError = (JsonObject) response.body();
            // Retrofit leaves body() null for non-2xx replies, so an error status other than 401
            // falls to the else branch and posts null.
            if (jsonObjectError != null && jsonObjectError.has("meta")) {
                Gson gson = new Gson();
                Meta meta =  gson.fromJson(jsonObjectError.get("meta"), Meta.class);

                // On 498 nothing is posted from this reply; observers see only the result of the
                // refreshed retry.
                if(meta.getCode() == 498) {
                    new Thread(() -> {
                        Util.getRefreshAuthToken(mContext.get());
                        call.clone().enqueue(this);
                    }).start();
                } else {
                    responseMutableLiveData.setValue(meta);
                }
            } else {
                responseMutableLiveData.setValue(null);
            }
        }

        @Override
        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
            // Only failures whose message contains this text raise the connectivity event. Every
            // failure posts null, as a reply without meta does.
            if (t.getMessage() != null && t.getMessage().contains("no address associated")) {
                internetAvailabilitySLE.setValue(false);
            }
            responseMutableLiveData.setValue(null);
        }
    };

    /**
     * Same retry and failure rules as metaCallback, but on meta code 200 it saves the returned
     * tokens before posting.
     */
    private Callback<JsonObject> loggedInCallback = new Callback<JsonObject>() {
        @Override
        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
            if((response.code() == 401)){
                new Thread(() -> {
                    Util.getNewAuthToken(mContext.get(), null);
                    call.clone().enqueue(this);
                }).start();
                return;
            }

            JsonObject jsonObjectError = (JsonObject) response.body();

            if (jsonObjectError != null && jsonObjectError.has("meta")) {
                Gson gson = new Gson();
                Meta meta = gson.fromJson(jsonObjectError.get("meta"), Meta.class);

                if(meta.getCode() == 498){
                    new Thread(() -> {
                        Util.getRefreshAuthToken(mContext.get());
                        call.clone().enqueue(this);
                    }).start();

                } else if (meta.getCode() == 200) {

                    try {
                        if(jsonObjectError.has("customer_token")) {
                            // JsonElement.toString gives the JSON text, so a string value arrives
                            // with its quotes, e.g. "abc" is five characters before stripping.
                            String customerToken = jsonObjectError.get("customer_token").toString();
                            // drop the surrounding JSON quotes
                            customerToken = customerToken.substring(1, customerToken.length() - 1);

                            AppSettings.setValue(mContext.get(), "PREF_USER_CUSTOMER_TOKEN", customerToken);
                        }

                        // Gson returns null for an absent auth_token, so toString throws. The
                        // catch below swallows that, and this reply then posts nothing at all.
                        String authToken = jsonObjectError.get("auth_token").toString();
                        authToken = authToken.substring(1, authToken.length()-1);
                        // An empty token skips storage, but meta is still posted as a success.
                        if (!authToken.isEmpty()) {
                            // The same token and current time go under both the signed and
                            // unsigned keys, besides the in-memory copy.
                            ApplicationVariables.API_AUTH_TOKEN = authToken;
                            AppSettings.setValue(mContext.get(), "PREF_USER_SIGNED_AUTH_TOKEN", authToken);
                            AppSettings.setValue(mContext.get(), "PREF_SIGNED_AUTH_TOKEN_CREATED_AT", String.valueOf(System.currentTimeMillis()));
                            AppSettings.setValue(mContext.get(), "PREF_USER_AUTH_TOKEN", authToken);
                            AppSettings.setValue(mContext.get(), "PREF_UNSIGNED_AUTH_TOKEN_CREATED_AT", String.valueOf(System.currentTimeMillis()));
                        }
                        // Posted only after the settings writes, so an observer reacting to code
                        // 200 already finds the new tokens stored.
                        responseMutableLiveData.setValue(meta);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    responseMutableLiveData.setValue(meta);
                }
            } else {
                responseMutableLiveData.setValue(null);
            }
        }

        @Override
        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
            if (t.getMessage() != null && t.getMessage().contains("no address associated")) {
                internetAvailabilitySLE.setValue(false);
            }
            responseMutableLiveData.setValue(null);
        }
    };

    private static AccountsRepository accountsRepository;

    /**
     * Creates the instance on first use; the Context from that first call is kept in a static
     * field, and the arguments of later calls are ignored.
     */
    public static AccountsRepository getInstance(WeakReference<Context> mContext) {
        synchronized (AccountsRepository.class) {
            synchronized (AccountsRepository.class) {
                if (accountsRepository == null) {
                    accountsRepository = new AccountsRepository(mContext);
                }
            }
            return accountsRepository;
        }
    }

    private AccountsRepository(WeakReference<Context> context) {
        super(context);
        mContext = context;
        // Bound to the accounts base URL, unlike CustomerRepository and FaqRepository, which pass
        // none here.
        accountsService = RetrofitGenerator.create(AccountsService.class, Constants.ACCOUNTS_BASE_URL);
        responseMutableLiveData = new MutableLiveData<>();
    }

    /**
     * The reply goes through metaCallback, so the observer receives the Meta whatever its code.
     */
    public void checkPhoneStatus(String phoneNo) {
        HashMap<String, String> body = new HashMap<>();
        body.put("phone_no", phoneNo);
        // Like every request in this class, it sends Util's headers, the three stored UTM values
        // and the platform string "android".
        Call<JsonObject> checkPhoneStatus = accountsService.checkPhoneStatus(Util.getHeaders(mContext.get()), body, Util.getSpecificUtmParameter("utm_source"), Util.getSpecificUtmParameter("utm_medium"), Util.getSpecificUtmParameter("utm_campaign"), "android");
        checkPhoneStatus.enqueue(metaCallback);
    }

    /**
     * Uses the sign-in endpoint but metaCallback, so a success here saves no tokens. signInWithOTP
     * later sends the code through loggedInCallback.
     */
    public void generateOTP(String phoneNo) {
        HashMap<String, String> body = new HashMap<>();
        body.put("phone_no", phoneNo);
        body.put("initiate", "true");
        body.put("login_method", "otp");
        Call<JsonObject> generateOTP = accountsService.signIn(Util.getHeaders(mContext.get()), body, Util.getSpecificUtmParameter("utm_source"), Util.getSpecificUtmParameter("utm_medium"), Util.getSpecificUtmParameter("utm_campaign"), "android");
        generateOTP.enqueue(metaCallback);
    }

    public MutableLiveData<Meta> getResponseMutableLiveData() {
        return responseMutableLiveData;
    }

    /**
     * The body carries no phone number, only the method and the ID token.
     */
    public void googleLogin(String idToken) {
        HashMap<String, String> body = new HashMap<>();
        body.put("login_method", "google");
        body.put("id_token", idToken);
        Call<JsonObject> generateOTP = accountsService.signIn(Util.getHeaders(mContext.get()), body, Util.getSpecificUtmParameter("utm_source"), Util.getSpecificUtmParameter("utm_medium"), Util.getSpecificUtmParameter("utm_campaign"), "android");
        generateOTP.enqueue(loggedInCallback);
    }

    /**
     * Unlike the other sign-in calls, no login_method is put in the body.
     */
    public void passwordLogin(String phoneNo, String password) {
        HashMap<String, String> body = new HashMap<>();
        body.put("phone_no", phoneNo);
        body.put("password", password);
        Call<JsonObject> generateOTP = accountsService.signIn(Util.getHeaders(mContext.get()), body, Util.getSpecificUtmParameter("utm_source"), Util.getSpecificUtmParameter("utm_medium"), Util.getSpecificUtmParameter("utm_campaign"), "android");
        generateOTP.enqueue(loggedInCallback);
    }

    public void signInWithOTP(String phoneNo, String otp) {
        HashMap<String, String> body = new HashMap<>();
        body.put("phone_no", phoneNo);
        body.put("otp", otp);
        body.put("login_method", "otp");
        Call<JsonObject> generateOTP = accountsService.signIn(Util.getHeaders(mContext.get()), body, Util.getSpecificUtmParameter("utm_source"), Util.getSpecificUtmParameter("utm_medium"), Util.getSpecificUtmParameter("utm_campaign"), "android");
        generateOTP.enqueue(loggedInCallback);
    }

    /**
     * The caller supplies the whole body. The reply goes through metaCallback, so no tokens are
     * saved even on success.
     */
    public void signUp(HashMap<String, String> body) {
        Call<JsonObject> signUp = accountsService.signUp(Util.getHeaders(mContext.get()), body, Util.getSpecificUtmParameter("utm_source"), Util.getSpecificUtmParameter("utm_medium"), Util.getSpecificUtmParameter("utm_campaign"), "android");
        signUp.enqueue(metaCallback);
    }

    /**
     * Payload and signature are forwarded unchanged; tokens are saved through loggedInCallback.
     */
    public void truecallerLogin(String payload, String signature) {
        HashMap<String, String> body = new HashMap<>();
        body.put("payload", payload);
        body.put("signature", signature);
        body.put("login_method", "truecaller");
        Call<JsonObject> generateOTP = accountsService.signIn(Util.getHeaders(mContext.get()), body, Util.getSpecificUtmParameter("utm_source"), Util.getSpecificUtmParameter("utm_medium"), Util.getSpecificUtmParameter("utm_campaign"), "android");
        generateOTP.enqueue(loggedInCallback);
    }
}
