/*
 * Builds Retrofit instances for the API base URL that share one OkHttpClient, which has 90-second
 * timeouts, a logging interceptor and AuthInterceptor. createService uses a single cached Retrofit
 * with a lenient Gson converter and RxJava2 call adapters, so service methods can return
 * Observable or Single. createTypedService instead builds a new Retrofit on each call, whose Gson
 * has one extra type adapter registered. Both paths create the shared HTTP client the first time
 * they need it, so no setup call is needed first.
 */
package com.jalverix.doubleexposure.network.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalverix.doubleexposure.network.AuthInterceptor;

import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    static private Retrofit retrofit;
    static private Retrofit typedRetrofit;

    /**
     * Applies to connect, read and write alike, so each phase may take up to 90 seconds before it
     * fails.
     */
    static private int timeoutSeconds = 90;
    private static OkHttpClient httpClient;

    private static HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // At level NONE this interceptor logs nothing.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        return logging;
    }

    private static Retrofit getRetrofit() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient mode lets Gson accept loosely formed JSON instead of throwing on it.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();

        if (httpClient == null) {
            initHttpClient();
        }

        // The Gson built above only takes effect on the call that first creates the shared
        // instance; later calls return that instance unchanged.
        if(retrofit == null){
            retrofit =  new Retrofit.Builder()
                    .baseUrl("https://server.example/")
                    .client(httpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }

        return retrofit;
    }

    private static Retrofit getTypedRetrofit(Type type, Object obj) {
        if (httpClient == null) {
            initHttpClient();
        }
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        // Gson requires obj to be a TypeAdapter, JsonSerializer, JsonDeserializer or
        // InstanceCreator, and throws IllegalArgumentException otherwise.
        gsonBuilder.registerTypeAdapter(type, obj);
        Gson gson = gsonBuilder.create();


        // Each call builds a new instance and overwrites the stored one, so services created by
        // earlier calls keep their own converter.
        typedRetrofit = new Retrofit.Builder()
                .baseUrl("https://server.example/")
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return typedRetrofit;
    }

    private static void initHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS);

        // OkHttp runs application interceptors in the order they were added, so logging runs
        // before AuthInterceptor on each request.
        builder.addInterceptor(createLoggingInterceptor());
        builder.addInterceptor(new AuthInterceptor());
        httpClient = builder.build();
    }

    protected <T> T createService(Class<T> serviceClass) {
        return RetrofitClient.getRetrofit().create(serviceClass);
    }

    protected <T> T createTypedService(Class<T> serviceClass, Type type, Object object) {
        return RetrofitClient.getTypedRetrofit(type, object).create(serviceClass);
    }
}
