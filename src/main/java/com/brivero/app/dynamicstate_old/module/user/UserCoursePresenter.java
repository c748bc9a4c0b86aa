/*
 * Loads a user's courses 10 at a time for UserCourseFragment. The first page loads when the view
 * is created, and later pages load on demand.
 */
package com.brivero.app.dynamicstate_old.module.user;

import android.support.annotation.NonNull;

import com.jude.beam.expansion.list.BeamListFragmentPresenter;
import com.brivero.app.dynamicstate_old.data.DynamicModel;
import com.brivero.app.dynamicstate_old.domain.entity.UserCourseWithOtherInfo;

public class UserCoursePresenter extends BeamListFragmentPresenter<UserCourseFragment, UserCourseWithOtherInfo> {

    long userId;

    @Override
    protected void onCreateView(@NonNull UserCourseFragment view) {
        super.onCreateView(view);
        // Reads the same "userId" key that UserCourseFragment.newInstance stores.
        userId = getView().getArguments().getLong("userId");
        onRefresh();
    }

    @Override
    public void onRefresh() {
        DynamicModel.getInstance().getCourseForUser(userId, 1, 10)
                .doAfterTerminate(() -> setCurPage(2))
                .unsafeSubscribe(getRefreshSubscriber());
    }

    @Override
    public void onLoadMore() {
        // A current page of 1 is bumped to 2, so page 1 is not fetched again. For example, if
        // curPage is still 1 after a refresh, this call requests page 2.
        DynamicModel.getInstance().getCourseForUser(userId, getCurPage() == 1 ? 2 : getCurPage(), 10)
                .unsafeSubscribe(getMoreSubscriber());
    }
}
