/*
 * Dagger module that builds one OkHttpClient and hands it to the provider of the Retrofit
 * ServiceAPI, so every API call shares the same client, interceptors and lenient Gson; both are
 * @Singleton, built once per component.
 */
package com.brivero.app.dynamicstate_old.data.server;

import com.google.gson.GsonBuilder;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class ServiceAPIModule {

    /**
     * RestInterceptors is an application interceptor and sees each call once; HeaderInterceptors
     * is a network interceptor, so its headers are set on every request that actually goes out,
     * redirects included.
     */
    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        // RestInterceptors unwraps the server envelope before Gson reads the body.
        return new OkHttpClient.Builder()
                .addInterceptor(new RestInterceptors())
                .addNetworkInterceptor(new HeaderInterceptors())
                .build();
    }

    @Provides
    @Singleton
    ServiceAPI provideServiceAPI(OkHttpClient okHttpClient) {
        // Lenient: RestInterceptors writes {'data':..,'mainData':..} with single quotes and bare
        // string payloads.
        return new Retrofit.Builder()
                .baseUrl(ServiceAPI.BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ServiceAPI.class);
    }
}
