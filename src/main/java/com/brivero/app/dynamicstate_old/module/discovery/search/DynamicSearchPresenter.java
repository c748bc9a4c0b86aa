/*
 * Runs keyword searches for the search fragment, using the publish time of the last result as a
 * paging cursor. onRefresh restarts from 0 with mode 1, and onLoadMore continues from lastTime
 * with mode 2. Both send server errors to a toast.
 */
package com.brivero.app.dynamicstate_old.module.discovery.search;

import com.jude.beam.expansion.list.BeamListFragmentPresenter;
import com.brivero.app.dynamicstate_old.data.DynamicModel;
import com.brivero.app.dynamicstate_old.data.server.ErrorTransform;
import com.brivero.app.dynamicstate_old.domain.entity.Dynamic;

import java.util.List;

public class DynamicSearchPresenter extends BeamListFragmentPresenter<DynamicSearchFragment, Dynamic> {

    /**
     * Keyword set by the fragment's search() before it triggers a refresh; both queries read it.
     */
    String word;
    long lastTime = 0;

    @Override
    public void onRefresh() {
        // Resetting here means a new keyword starts from the first page instead of the previous
        // search's cursor.
        lastTime = 0;
        DynamicModel
                .getInstance()
                .searchDynamic(word, lastTime,1,10)
                .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                .doOnNext((List<Dynamic> dynamicList) -> {
                    // Empty or null pages keep the old cursor. Otherwise the last result's publish
                    // time becomes the starting point for onLoadMore.
                    if(dynamicList != null && dynamicList.size() > 0){
                        lastTime = dynamicList.get(dynamicList.size()-1).getPublishTime();
                    }
                })
                .doAfterTerminate(() -> getAdapter().notifyDataSetChanged())
                .unsafeSubscribe(getRefreshSubscriber());
    }

    @Override
    public void onLoadMore(){
        // Unlike onRefresh, this chain has no doAfterTerminate step that notifies the adapter.
        DynamicModel
                .getInstance()
                .searchDynamic(word, lastTime, 2, 10)
                .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                .doOnNext((List<Dynamic> dynamicList) -> {
                    if(dynamicList != null && dynamicList.size() > 0){
                        lastTime = dynamicList.get(dynamicList.size()-1).getPublishTime();
                    }
                })
                .unsafeSubscribe(getMoreSubscriber());
    }
}
