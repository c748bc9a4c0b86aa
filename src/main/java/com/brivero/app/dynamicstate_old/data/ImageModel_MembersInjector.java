/*
 * Fills an ImageModel's mServiceAPI and mOkHttpClient fields from two Dagger Providers, calling
 * get() on each provider for every injectMembers call. create is the static factory, and writing
 * the fields works because they are package-private and in the same package.
 */
package com.brivero.app.dynamicstate_old.data;

import com.brivero.app.dynamicstate_old.data.server.ServiceAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ImageModel_MembersInjector implements MembersInjector<ImageModel> {
    private final Provider<ServiceAPI> mServiceAPIProvider;
    private final Provider<OkHttpClient> mOkHttpClientProvider;

    public ImageModel_MembersInjector(Provider<ServiceAPI> mServiceAPIProvider,
                                      Provider<OkHttpClient> mOkHttpClientProvider) {
        // Java assertions are checked only when enabled, so otherwise a null provider passes here
        // and fails at injectMembers.
        assert mServiceAPIProvider != null;
        this.mServiceAPIProvider = mServiceAPIProvider;
        assert mOkHttpClientProvider != null;
        this.mOkHttpClientProvider = mOkHttpClientProvider;
    }

    public static MembersInjector<ImageModel> create(Provider<ServiceAPI> mServiceAPIProvider,
                                                     Provider<OkHttpClient> mOkHttpClientProvider) {
        return new ImageModel_MembersInjector(mServiceAPIProvider, mOkHttpClientProvider);
    }

    @Override
    public void injectMembers(ImageModel instance) {
        // A null target is rejected before either provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Whether get() returns a shared or a new instance depends on how each provider is scoped.
        instance.mServiceAPI = mServiceAPIProvider.get();
        instance.mOkHttpClient = mOkHttpClientProvider.get();
    }
}
