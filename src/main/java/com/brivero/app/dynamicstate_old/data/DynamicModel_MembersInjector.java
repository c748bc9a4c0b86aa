/*
 * Implements Dagger's MembersInjector for DynamicModel: it holds a ServiceAPI Provider and writes
 * provider.get() into the model's package-private mServiceAPI field.
 */
package com.brivero.app.dynamicstate_old.data;

import com.brivero.app.dynamicstate_old.data.server.ServiceAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DynamicModel_MembersInjector implements MembersInjector<DynamicModel> {
    private final Provider<ServiceAPI> mServiceAPIProvider;

    public DynamicModel_MembersInjector(Provider<ServiceAPI> mServiceAPIProvider) {
        assert mServiceAPIProvider != null;
        this.mServiceAPIProvider = mServiceAPIProvider;
    }

    public static MembersInjector<DynamicModel> create(Provider<ServiceAPI> mServiceAPIProvider) {
        return new DynamicModel_MembersInjector(mServiceAPIProvider);
    }

    @Override
    public void injectMembers(DynamicModel instance) {
        // A null instance is rejected before the provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mServiceAPI = mServiceAPIProvider.get();
    }

    /**
     * Static variant with no null check; a null instance throws on the field write.
     */
    public static void injectMServiceAPI(DynamicModel instance, Provider<ServiceAPI> mServiceAPIProvider) {
        instance.mServiceAPI = mServiceAPIProvider.get();
    }
}
