// Stand-in for the Jude Beam library: global settings shared by Beam activities.
package com.jude.beam;

import com.jude.beam.bijection.ActivityLifeCycleDelegateProvider;

public class Beam {
    private static ActivityLifeCycleDelegateProvider delegateProvider;

    public static void setActivityLifeCycleDelegateProvider(ActivityLifeCycleDelegateProvider provider) {
        delegateProvider = provider;
    }

    public static ActivityLifeCycleDelegateProvider getActivityLifeCycleDelegateProvider() {
        return delegateProvider;
    }
}
