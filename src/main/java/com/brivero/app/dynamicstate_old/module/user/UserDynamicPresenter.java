/*
 * Fetches a user's posts for UserDynamicFragment from DynamicModel, starting from the top on
 * refresh and continuing after lastTime on load-more.
 */
package com.brivero.app.dynamicstate_old.module.user;

import android.support.annotation.NonNull;

import com.jude.beam.expansion.list.BeamListFragmentPresenter;
import com.brivero.app.dynamicstate_old.data.DynamicModel;
import com.brivero.app.dynamicstate_old.domain.entity.Dynamic;

import java.util.List;

public class UserDynamicPresenter extends BeamListFragmentPresenter<UserDynamicFragment,Dynamic> {
    long userId;
    /**
     * Publish time of the last post received so far; passed to onLoadMore's request and left
     * unchanged by an empty or null result.
     */
    long lastTime;

    @Override
    protected void onCreateView(@NonNull UserDynamicFragment view) {
        super.onCreateView(view);
        userId = getView().getArguments().getLong("userId");
        // The first load starts as soon as the view exists, using the id from the same "userId"
        // argument newInstance set.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        DynamicModel.getInstance().getDynamicsForUser(userId, 10, 0,1).doOnNext( list -> {
            if(list!=null&&list.size()>0){
                lastTime = list.get(list.size()-1).getPublishTime();
            }
        }).doAfterTerminate(() -> getAdapter().notifyDataSetChanged()).unsafeSubscribe(getRefreshSubscriber());
    }

    @Override
    public void onLoadMore() {
        DynamicModel.getInstance().getDynamicsForUser(userId, 10, lastTime,2).doOnNext( list -> {
            if(list!=null&&list.size()>0){
                lastTime = list.get(list.size()-1).getPublishTime();
            }
        }).doAfterTerminate(() -> getAdapter().notifyDataSetChanged()).unsafeSubscribe(getMoreSubscriber());
    }
}
