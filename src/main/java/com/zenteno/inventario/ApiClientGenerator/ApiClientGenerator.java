package com.zenteno.inventario.ApiClientGenerator;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services for one base address. With a token every request carries
 * "Authorization: Bearer token". Callbacks arrive on the main looper, so they may touch views.
 */
public class ApiClientGenerator {
    private final Retrofit retrofit;

    public ApiClientGenerator(String baseUrl) {
        this(baseUrl, null);
    }

    public ApiClientGenerator(String baseUrl, String token) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (token != null) {
            // header() replaces any Authorization value already on the request, so the token
            // overrides one a service method set itself.
            client.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("Authorization", "Bearer " + token).build()));
        }
        // Retrofit posts every callback to this handler, so tests must idle the main looper before
        // a response is handled (see Escenario.esperar).
        Handler mainThread = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainThread::post)
                .build();
    }

    public <S> S createService(Class<S> serviceClass) {
        return retrofit.create(serviceClass);
    }
}
