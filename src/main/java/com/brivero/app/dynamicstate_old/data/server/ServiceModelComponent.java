/*
 * Declares the injection targets built from ServiceAPIModule. @Singleton scope allows cached
 * client and API bindings for each component instance.
 */
package com.brivero.app.dynamicstate_old.data.server;

import com.brivero.app.dynamicstate_old.data.DynamicModel;
import com.brivero.app.dynamicstate_old.data.ImageModel;
import com.brivero.app.ui.task.LoginTask;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ServiceAPIModule.class})
public interface ServiceModelComponent {

    void inject(DynamicModel dynamicModel);
    void inject(ImageModel imageModel);
    void inject(LoginTask loginTask);

}
