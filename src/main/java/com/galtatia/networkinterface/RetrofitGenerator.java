/*
 * Builds and caches the Retrofit instance that every service interface here is created from. A
 * static block builds one shared OkHttpClient that adds or strips headers and then builds a
 * Retrofit for the default base URL. Each create call compares the cached instance's base URL with
 * the one wanted and rebuilds it when they differ, so calls with different URLs keep replacing one
 * shared instance.
 */
package com.galtatia.networkinterface;

import com.galtatia.util.ApplicationVariables;
import com.galtatia.util.Constants;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitGenerator {

    private static String defaultBaseUrl = Constants.ENDPOINT_BASE_URL;

    private static OkHttpClient okHttpClient;

    private static Retrofit retrofit;
    static {
        // The token is read at request time, so a changed API_AUTH_TOKEN applies to later requests
        // without rebuilding the client.
        Interceptor interceptor = chain -> {
            // Only the presence of the headers matters; the caller's Authorization value is thrown
            // away and replaced by the bearer token.
            if (chain.request().headers().get("Authorization") != null && chain.request().headers().get("Fav-data") == null) {
                return  chain.proceed(chain.request().newBuilder()
                        .removeHeader("Authorization")
                        .addHeader("Authorization", "Bearer " + ApplicationVariables.API_AUTH_TOKEN).build());
            } else if (chain.request().headers().get("Fav-data") != null){
                // Fav-data acts only as a marker: it is removed, and any Authorization header the
                // caller gave is kept as is.
                return  chain.proceed(chain.request().newBuilder()
                        .removeHeader("Fav-data")
                        .build());
            }

            return chain.proceed(chain.request());
        };

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE logs nothing, so the interceptor stays in the chain without any output.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // Read and write timeouts of 2000 seconds are roughly 33 minutes.
        okHttpClient = new OkHttpClient.Builder()
                .readTimeout(2000, TimeUnit.SECONDS)
                .writeTimeout(2000, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(interceptor)
                .build();


        retrofit = initRetrofitWithBaseUrl(defaultBaseUrl);
    }


    public static <T> T create(final Class<T> service) {

        // The comparison ignores case; after create(service, otherUrl), this call rebuilds the
        // instance for the default URL.
        if (!retrofit.baseUrl().toString().equalsIgnoreCase(defaultBaseUrl)){
            retrofit = initRetrofitWithBaseUrl(defaultBaseUrl);
        }

        return retrofit.create(service);
    }

    private static Retrofit initRetrofitWithBaseUrl(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

    }

    /**
     * Any later call with a different URL, or create without a URL, rebuilds the shared instance
     * again.
     */
    public static <T> T create(final Class<T> service, String baseUrl) {

        if (!retrofit.baseUrl().toString().equalsIgnoreCase(baseUrl)){
            retrofit = initRetrofitWithBaseUrl(baseUrl);
        }

        return retrofit.create(service);
    }
}
