/*
 * Loads collected dynamics in pages for CollectDynamicFragment. It refreshes when the view is
 * created and loads more when the list asks for it. lastTime carries the publish time of the last
 * item loaded from one call to the next. Until a refresh returns items, lastTime stays 0.
 */
package com.brivero.app.dynamicstate_old.module.collect;

import android.support.annotation.NonNull;

import com.jude.beam.expansion.list.BeamListFragmentPresenter;
import com.brivero.app.dynamicstate_old.data.DynamicModel;
import com.brivero.app.dynamicstate_old.domain.entity.Dynamic;

import java.util.List;

public class CollectDynamicPresenter extends BeamListFragmentPresenter<CollectDynamicFragment, Dynamic> {

    long lastTime;
    long userId;

    @Override
    protected void onCreateView(@NonNull CollectDynamicFragment view) {
        super.onCreateView(view);
        // Loading starts as soon as the view exists, because the fragment's config turns
        // pull-to-refresh off.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        DynamicModel.getInstance()
                .getCollectDynamics(10, 0L, 1)
                .doOnNext(dynamics -> {
                    // A null or empty batch leaves lastTime unchanged, so the next load-more sends
                    // the same cursor again.
                    if (dynamics != null) {
                        if (dynamics.size() > 0) {
                            lastTime = dynamics.get(dynamics.size() - 1).getPublishTime();
                        }
                    }
                })
                .doAfterTerminate(() -> getAdapter().notifyDataSetChanged())
                .unsafeSubscribe(getRefreshSubscriber());
    }

    @Override
    public void onLoadMore() {
        DynamicModel.getInstance()
                .getCollectDynamics(10, lastTime, 2)
                .doOnNext(dynamics -> {
                    if (dynamics != null) {
                        if (dynamics.size() > 0) {
                            // This is the same cursor update as in onRefresh. The adapter is
                            // notified after the stream ends, whether it succeeded or failed.
                            lastTime = dynamics.get(dynamics.size() - 1).getPublishTime();
                        }
                    }
                })
                .doAfterTerminate(() -> getAdapter().notifyDataSetChanged())
                .unsafeSubscribe(getMoreSubscriber());
    }
}
