/*
 * Builds and caches one Retrofit instance for the API. Its OkHttp client logs traffic to Logcat
 * under the RAW_RESPONSE tag and decodes JSON bodies with Gson. getApiClient creates the instance
 * on first use and returns that same instance afterward.
 */
package com.raltevia.ptcl.smarteye.webservice.helpers;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetroAPIClient {

    private static final int NO_HEADER = 0;

    private static Retrofit retrofitApi;
    private static Retrofit retrofitIdentity;


    private static HttpLoggingInterceptor loggingInterceptor() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {

            @Override
            public void log(String message) {
                Log.d("RAW_RESPONSE", message);
            }
        });
        // BASIC passes only the request and response lines to the logger, not headers or bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return interceptor;
    }

    public static Retrofit getApiClient() {
        if (retrofitApi != null)
            return retrofitApi;
        // The base URL comes from the smarteye.api.url system property, with the built-in address
        // used when that property is unset; Retrofit rejects a base URL that does not end in a
        // slash.
        retrofitApi = getClient(System.getProperty("smarteye.api.url", "http://203.0.113.1/zm/"), NO_HEADER);
        return retrofitApi;
    }

    private static Retrofit getClient(String baseURL, final int headerType) {

        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

        // A server that does not accept the connection within 5 seconds, or stalls a read or write
        // for 15, fails the call with a timeout.
        builder.connectTimeout(5L, TimeUnit.SECONDS);
        builder.readTimeout(15L, TimeUnit.SECONDS);
        builder.writeTimeout(15L, TimeUnit.SECONDS);

        builder.addInterceptor(RetroAPIClient.loggingInterceptor());

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseURL)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }
}
