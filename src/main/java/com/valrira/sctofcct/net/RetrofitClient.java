package com.valrira.sctofcct.net;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the APIService. The base URL is the system property "sctofcct.api.url"; without it, the
 * API stand-in on this machine (see README).
 */
public class RetrofitClient {
    public static final String BASE_URL_PROPERTY = "sctofcct.api.url";
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";
    private static APIService apiService;
    private static String apiServiceUrl;

    public static synchronized APIService getAPIService() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (apiService == null || !baseUrl.equals(apiServiceUrl)) {
            apiService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(APIService.class);
            apiServiceUrl = baseUrl;
        }
        return apiService;
    }
}
