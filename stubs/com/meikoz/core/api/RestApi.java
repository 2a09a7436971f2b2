package com.meikoz.core.api;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stand-in for meikoz core's RestApi: builds Retrofit services on the {@code BASE_URL} field of
 * the service interface, with Gson conversion; {@link #bug(boolean)} turns request logging on.
 */
public class RestApi {

    private static RestApi instance;
    private boolean debug;

    public static synchronized RestApi getInstance() {
        if (instance == null) {
            instance = new RestApi();
        }
        return instance;
    }

    public void bug(boolean debug) {
        this.debug = debug;
    }

    public <T> T create(Class<T> service) {
        String baseUrl;
        try {
            baseUrl = (String) service.getField("BASE_URL").get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(service.getName() + " has no BASE_URL field", e);
        }
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (debug) {
            client.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Response response = chain.proceed(chain.request());
                    Log.d("RestApi", chain.request().method() + " " + chain.request().url() + " -> " + response.code());
                    return response;
                }
            });
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
