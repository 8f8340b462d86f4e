package com.torrolin.makeupproducts.Rest;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the makeup API. The base URL is the system property
 * "makeup.api.url" when it is set, so the client is built anew on each call.
 */
public class ApiClient {
    public static final String BASE_URL = "http://makeup-api.herokuapp.com/api/v1/";

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("makeup.api.url", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks change views, so they run on the main thread.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
