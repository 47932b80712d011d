/*
 * Central builder of the HTTP stack: an OkHttp client with 15-second connect, read and write
 * timeouts and a token interceptor. Retrofit wraps it with Gson conversion and RxJava2 call
 * adapters, and the result is held in static fields shared by all callers.
 */
package com.jalvivan.video.http;

import com.jalvivan.video.MyApplication;
import com.jalvivan.video.utils.MySharedPreferences;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit of the course server. The base URL is the system property "course.server.url"
 * (default http://127.0.0.1:8765/), read on each getInstance(); Retrofit is rebuilt when it
 * changes. Every request carries the "token" preference as header "token".
 */
public class RetrofitUtils {

    public static final String BASE_URL_PROPERTY = "course.server.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8765/";

    private static Retrofit retrofit;
    private static String currentBaseUrl;

    /**
     * Synchronized so two threads cannot both rebuild and overwrite the static fields.
     */
    public static synchronized Retrofit getInstance() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        // Retrofit needs a base URL ending in '/'. Normalizing first also makes a value with and
        // without the slash compare equal, so there is no needless rebuild.
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        // Rebuilds on first use or when the URL differs; Retrofit objects handed out earlier keep
        // the old URL.
        if (retrofit == null || !baseUrl.equals(currentBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new TokenInterceptor())
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            currentBaseUrl = baseUrl;
        }
        return retrofit;
    }

    /**
     * Adds header "token" from the "Shared" preferences when one is stored.
     */
    private static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            MyApplication application = MyApplication.getInstance();
            // Before MyApplication.onCreate there is no instance, and requests go out without a
            // token.
            if (application != null) {
                // Read on every request and not cached, so a token saved after log-in applies at
                // once; an empty token leaves the request unchanged.
                String token = (String) new MySharedPreferences(application, "Shared").getValue("token", "");
                if (token != null && token.length() > 0) {
                    request = request.newBuilder().header("token", token).build();
                }
            }
            return chain.proceed(request);
        }
    }
}
