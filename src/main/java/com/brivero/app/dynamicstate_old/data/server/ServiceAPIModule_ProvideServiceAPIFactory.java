/*
 * Supplies a ServiceAPI by asking the module to build one from the client returned by the injected
 * OkHttpClient provider. The component wraps this factory in DoubleCheck, so get runs only once
 * for each component.
 */
package com.brivero.app.dynamicstate_old.data.server;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ServiceAPIModule_ProvideServiceAPIFactory implements Factory<ServiceAPI> {
  private final ServiceAPIModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;
  
  public ServiceAPIModule_ProvideServiceAPIFactory(ServiceAPIModule module, Provider<OkHttpClient> okHttpClientProvider) {  
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ServiceAPI get() {  
    // A null result from the module fails at once with this message, instead of being injected
    // into a model.
    return Preconditions.checkNotNull(
        module.provideServiceAPI(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<ServiceAPI> create(ServiceAPIModule module, Provider<OkHttpClient> okHttpClientProvider) {  
    return new ServiceAPIModule_ProvideServiceAPIFactory(module, okHttpClientProvider);
  }
}
