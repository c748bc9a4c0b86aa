/*
 * Dagger factory for the module's OkHttpClient: get() calls provideOkHttpClient each time and
 * rejects a null result, keeping no instance of its own.
 */
package com.brivero.app.dynamicstate_old.data.server;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ServiceAPIModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ServiceAPIModule module;

  public ServiceAPIModule_ProvideOkHttpClientFactory(ServiceAPIModule module) {
    // The assert only runs with assertions enabled; otherwise a null module fails later, at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(ServiceAPIModule module) {
    return new ServiceAPIModule_ProvideOkHttpClientFactory(module);
  }
}
