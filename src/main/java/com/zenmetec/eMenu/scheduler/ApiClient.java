package com.zenmetec.eMenu.scheduler;

import com.zenmetec.eMenu.EmenuApp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the scheduler's calls to the local server. MasterDataServices passes full
 * URLs, so the base URL only has to be a valid one.
 */
public class ApiClient {

    private static OkHttpClient okHttpClient;

    /**
     * A new Retrofit is built on each call, so a changed local URL is used from the next call on.
     * The trailing "/" is needed because Retrofit rejects a base URL that does not end in one.
     */
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(EmenuApp.getLocalURL() + "/")
                .client(getOkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static OkHttpClient getOkHttpClient() {
        // The client and its timeout are made on the first call only; every later call reuses
        // them.
        if (okHttpClient == null) {
            int timeout = EmenuApp.getTimeOutHTTPConnection();
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(timeout, TimeUnit.SECONDS)
                    .readTimeout(timeout, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }
}
