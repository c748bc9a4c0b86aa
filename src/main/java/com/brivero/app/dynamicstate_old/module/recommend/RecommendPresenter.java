/*
 * Loads recommended dynamics page by page for RecommendFragment, with lastTime as a cursor holding
 * the publish time of the last item received. onCreate runs the first refresh. Each load-more then
 * pages on from the cursor, and each non-empty response moves it forward.
 */
package com.brivero.app.dynamicstate_old.module.recommend;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.jude.beam.expansion.list.BeamListFragmentPresenter;
import com.brivero.app.dynamicstate_old.data.DynamicModel;
import com.brivero.app.dynamicstate_old.domain.entity.Dynamic;

public class RecommendPresenter extends BeamListFragmentPresenter<RecommendFragment, Dynamic> {

    /**
     * The cursor keeps its old value when a response is null, empty or fails, so the next
     * load-more repeats the same request.
     */
    long lastTime = 0;

    @Override
    protected void onCreate(@NonNull RecommendFragment view, Bundle savedState) {
        super.onCreate(view, savedState);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Page size 10; the last argument 1 marks a refresh and 2 below a load-more. A refresh
        // starts over from the newest page, so the cursor goes back to 0.
        lastTime = 0;
        DynamicModel.getInstance().recommentDynamics(10, lastTime, 1)
                .doOnNext(list -> {
                    if (list != null && list.size() > 0) {
                        // The last item's publishTime becomes the cursor. For example, a page
                        // ending at time 1700 makes the next load-more send 1700.
                        lastTime = list.get(list.size()-1).getPublishTime();
                    }
                })
                .doAfterTerminate(() -> getAdapter().notifyDataSetChanged())
                .unsafeSubscribe(getRefreshSubscriber());
    }

    @Override
    public void onLoadMore() {
        // lastTime is not reset here; it carries on from the previous page.
        DynamicModel.getInstance().recommentDynamics(10, lastTime, 2)
                .doOnNext(list -> {
                    if (list != null && list.size() > 0) {
                        lastTime = list.get(list.size()-1).getPublishTime();
                    }
                })
                .doAfterTerminate(() -> getAdapter().notifyDataSetChanged())
                .unsafeSubscribe(getMoreSubscriber());
    }
}
