/*
 * Builds the object graph that fills ServiceAPI and OkHttpClient fields on DynamicModel and
 * ImageModel objects. A Builder chooses the ServiceAPIModule, falling back to a new one when none
 * is given. The constructor then wires the providers in initialize, and each inject call passes
 * its target to the matching members injector. The client and API providers are wrapped in
 * DoubleCheck, so one component creates at most one of each and shares them between both
 * injectors.
 */
package com.brivero.app.dynamicstate_old.data.server;

import com.brivero.app.dynamicstate_old.data.DynamicModel;
import com.brivero.app.dynamicstate_old.data.DynamicModel_MembersInjector;
import com.brivero.app.dynamicstate_old.data.ImageModel;
import com.brivero.app.dynamicstate_old.data.ImageModel_MembersInjector;
import com.brivero.app.ui.task.LoginTask;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerServiceModelComponent implements ServiceModelComponent {
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  
  private Provider<ServiceAPI> provideServiceAPIProvider;
  
  private MembersInjector<DynamicModel> dynamicModelMembersInjector;
  
  private MembersInjector<ImageModel> imageModelMembersInjector;
  
  private DaggerServiceModelComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  public static Builder builder() {  
    return new Builder();
  }
  
  public static ServiceModelComponent create() {  
    return builder().build();
  }

  /**
   * The order is required: the client provider must exist before the API factory that takes it,
   * and both must exist before the injectors that read them.
   */
  private void initialize(final Builder builder) {  
    this.provideOkHttpClientProvider = DoubleCheck.provider(ServiceAPIModule_ProvideOkHttpClientFactory.create(builder.serviceAPIModule));
    this.provideServiceAPIProvider = DoubleCheck.provider(ServiceAPIModule_ProvideServiceAPIFactory.create(builder.serviceAPIModule, provideOkHttpClientProvider));
    // Both injectors receive the same cached providers, so a DynamicModel and an ImageModel
    // injected by one component get the same ServiceAPI instance.
    this.dynamicModelMembersInjector = DynamicModel_MembersInjector.create(provideServiceAPIProvider);
    this.imageModelMembersInjector = ImageModel_MembersInjector.create(provideServiceAPIProvider, provideOkHttpClientProvider);
  }

  @Override
  public void inject(DynamicModel dynamicModel) {
    dynamicModelMembersInjector.injectMembers(dynamicModel);
  }

  @Override
  public void inject(ImageModel imageModel) {
    imageModelMembersInjector.injectMembers(imageModel);
  }

  @Override
  public void inject(LoginTask loginTask) {
    // LoginTask has nothing to inject here, so this call leaves the object unchanged.
    MembersInjectors.<LoginTask>noOp().injectMembers(loginTask);
  }

  public static final class Builder {
    private ServiceAPIModule serviceAPIModule;
    
    private Builder() {
      
    }
    
    /**
     * A module that was never set is replaced with a default one, so calling builder().build() and
     * create() gives the same setup.
     */
    public ServiceModelComponent build() {
      if (serviceAPIModule == null) {
        this.serviceAPIModule = new ServiceAPIModule();
      }
      return new DaggerServiceModelComponent(this);
    }
    
    public Builder serviceAPIModule(ServiceAPIModule serviceAPIModule) {
      this.serviceAPIModule = Preconditions.checkNotNull(serviceAPIModule);
      return this;
    }
  }
}
