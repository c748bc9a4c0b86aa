// Stand-in for the Jude Beam library: makes the lifecycle delegate of each Beam activity.
package com.jude.beam.bijection;

public interface ActivityLifeCycleDelegateProvider {
    ActivityLifeCycleDelegate createActivityLifeCycleDelegate(BeamAppCompatActivity activity);
}
