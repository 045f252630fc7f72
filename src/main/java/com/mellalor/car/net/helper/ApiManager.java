/*
 * Holds the single Retrofit instance that the app's API interfaces are created from. The private
 * constructor builds an OkHttp client with a 15 s connect and a 30 s read timeout and two
 * interceptors, then a Retrofit on that client with Gson for bodies and RxJava 2 adapters so calls
 * can return Observables. getInstance builds it on first use, and createApi makes an
 * implementation of any interface.
 */
package com.mellalor.car.net.helper;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.mellalor.car.utils.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit on Constant.BASE_URL for the whole app: every request carries the token through
 * CustomerInterceptor and follows a redirect through RedirectInterceptor.
 */
public class ApiManager {
    private static ApiManager sInstance;
    private final Retrofit mRetrofit;

    private ApiManager() {
        // Interceptors run in the order they are added, so CustomerInterceptor sees each request
        // before RedirectInterceptor.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new CustomerInterceptor())
                .addInterceptor(new RedirectInterceptor())
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * The method is synchronized, so two first callers cannot build two clients.
     */
    public static synchronized ApiManager getInstance() {
        if (sInstance == null) {
            sInstance = new ApiManager();
        }
        return sInstance;
    }

    public <T> T createApi(Class<T> service) {
        return mRetrofit.create(service);
    }
}
