// Stand-in for the Jude Beam library: one lazily made instance per model class, set up with the app context.
package com.jude.beam.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public abstract class AbsModel {
    private static final Map<Class<?>, AbsModel> INSTANCES = new HashMap<>();

    public static synchronized <T extends AbsModel> T getInstance(Class<T> clazz) {
        AbsModel model = INSTANCES.get(clazz);
        if (model == null) {
            try {
                model = clazz.newInstance();
            } catch (Exception e) {
                throw new RuntimeException("Cannot create " + clazz.getName(), e);
            }
            model.onAppCreate(applicationContext());
            INSTANCES.put(clazz, model);
        }
        return clazz.cast(model);
    }

    protected void onAppCreate(Context context) {}

    private static Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
