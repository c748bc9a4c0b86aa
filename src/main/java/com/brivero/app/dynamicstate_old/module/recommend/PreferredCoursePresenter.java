/*
 * Loads the recommended-course list once when the presenter is created and again on each refresh,
 * and passes the results to the base class's refresh subscriber.
 */
package com.brivero.app.dynamicstate_old.module.recommend;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.brivero.app.dynamicstate_old.domain.entity.UserCourseWithOtherInfo;
import com.jude.beam.expansion.list.BeamListActivityPresenter;
import com.brivero.app.dynamicstate_old.data.DynamicModel;

public class PreferredCoursePresenter extends BeamListActivityPresenter<PreferredCourseActivity, UserCourseWithOtherInfo> {
    @Override
    protected void onCreate(@NonNull PreferredCourseActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The arguments are constants, so every refresh repeats the same request and replaces the
        // list through the refresh subscriber.
        DynamicModel.getInstance()
                .getRecommentCourse(0, 10, 0.0, 0.0)
                .unsafeSubscribe(getRefreshSubscriber());
    }
}
