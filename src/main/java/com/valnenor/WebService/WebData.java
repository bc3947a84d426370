package com.valnenor.WebService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WebData {

    /**
     * The setting that holds the API server's base url. It defaults to the server on this machine
     * (stubs/ holds a replacement for it); a run or a test sets it to point elsewhere.
     */
    public static final String BASE_URL_SETTING = "valnenor.api.url";
    private static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    /**
     * Built on every call, so each screen uses the base url set at the time it is created.
     */
    public static Retrofit getRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_SETTING, DEFAULT_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
