/*
 * Pages a list fragment of Dynamic items ten at a time, using the publish time of the last item
 * received as the cursor for the next page. Creating the view triggers one refresh, and load-more
 * continues from the stored cursor. Each result goes to the base presenter's refresh or more
 * subscriber, and the adapter is notified once the stream ends.
 */
package com.brivero.app.dynamicstate_old.module.follow;

import android.support.annotation.NonNull;
import android.util.Log;

import com.jude.beam.expansion.list.BeamListFragmentPresenter;
import com.brivero.app.dynamicstate_old.data.DynamicModel;
import com.brivero.app.dynamicstate_old.domain.entity.Dynamic;

import java.util.List;

public class FollowPresenter extends BeamListFragmentPresenter<FollowFragment, Dynamic> {
    /**
     * Cursor shared by refresh and load-more; 0 means no page has been loaded yet.
     */
    long lastTime = 0;

    @Override
    protected void onCreateView(@NonNull FollowFragment view) {
        super.onCreateView(view);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        try {
            // Page size 10; the third argument is 1 for refresh and 2 for load-more. Refresh
            // starts over from the newest page, so the cursor goes back to 0.
            lastTime = 0;
            DynamicModel.getInstance().getDynamics(10, lastTime, 1)
                    .doOnNext(dynamics -> {
                        if (dynamics != null && dynamics.size() > 0) {
                            // A null or empty page leaves the cursor unchanged, so the next
                            // load-more asks again from the same point.
                            lastTime = dynamics.get(dynamics.size() - 1).getPublishTime();
                        }
                    })
                    .doAfterTerminate(() -> getView().stopRefresh())
                    .doAfterTerminate(() -> getAdapter().notifyDataSetChanged())
                    .unsafeSubscribe(getRefreshSubscriber());
        } catch (Exception e) {
            // Stream errors reach the subscriber's onError; this catch only sees exceptions thrown
            // while the chain is built or subscribed.
            Log.i("reclerviuewbug", "Exception" + e);
        }
    }

    @Override
    public void onLoadMore() {
        try {
            DynamicModel.getInstance().getDynamics(10, lastTime, 2)
                    .doOnNext(dynamics -> {
                        if (dynamics != null && dynamics.size() > 0) {
                            lastTime = dynamics.get(dynamics.size() - 1).getPublishTime();
                        }
                    })
                    .doAfterTerminate(() -> getAdapter().notifyDataSetChanged())
                    .unsafeSubscribe(getMoreSubscriber());
        } catch (Exception e) {
            Log.i("reclerviuewbug", "Exception" + e);
        }
    }

}
