/*
 * Loads the discovery feed into a list fragment, keeping the publish time of the last item
 * received as a cursor for the next page. onCreate starts the first refresh. onRefresh resets the
 * cursor and asks DynamicModel with mode 1; onLoadMore sends the current cursor with mode 2. Both
 * move the cursor forward on each non-empty page and notify the adapter once the stream ends.
 */
package com.brivero.app.dynamicstate_old.module.discovery;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.jude.beam.expansion.list.BeamListFragmentPresenter;
import com.brivero.app.dynamicstate_old.data.DynamicModel;
import com.brivero.app.dynamicstate_old.data.server.ErrorTransform;
import com.brivero.app.dynamicstate_old.domain.entity.Dynamic;

import java.util.List;

public class DiscoverPresenter extends BeamListFragmentPresenter<DiscoverFragment, Dynamic> {

    /**
     * Cursor shared by refresh and load-more: the publish time of the last item in the most recent
     * non-empty page, or 0 before any page has arrived.
     */
    long lastTime = 0;

    @Override
    protected void onCreate(@NonNull DiscoverFragment view, Bundle savedState) {
        super.onCreate(view, savedState);
        // Loads the first page as soon as the presenter is created, so the list fills without a
        // pull.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // A refresh starts over from the newest page, so the cursor goes back to 0.
        lastTime = 0;
        DynamicModel
                .getInstance()
                .discoverDynamics(getView().getActivity(), 10, lastTime, 1)
                .doOnNext((List<Dynamic> dynamicList) -> {
                    // A null or empty page leaves the cursor unchanged, so the next load-more asks
                    // from the same point again. For example, a page whose last item has publish
                    // time 1500 sets lastTime to 1500.
                    if(dynamicList != null && dynamicList.size() > 0){
                        lastTime = dynamicList.get(dynamicList.size()-1).getPublishTime();
                    }
                })
                .doAfterTerminate(() -> getAdapter().notifyDataSetChanged())
                .unsafeSubscribe(getRefreshSubscriber());
    }

    @Override
    public void onLoadMore(){
        DynamicModel
                .getInstance()
                .discoverDynamics(getView().getActivity(), 10, lastTime, 2)
                .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                .doOnNext((List<Dynamic> dynamicList) -> {
                    if(dynamicList != null && dynamicList.size() > 0){
                        lastTime = dynamicList.get(dynamicList.size()-1).getPublishTime();
                    }
                })
                .doAfterTerminate(() -> getAdapter().notifyDataSetChanged())
                .unsafeSubscribe(getMoreSubscriber());
    }
}
