/*
 * Loads, pages, deletes and clears push messages for the message activity, and pushes the results
 * into its adapter. Paging is keyed by time rather than page number: lastTime holds the send time
 * of the last message received. Load-more sends the current lastTime with mode 2 for 10 more
 * items. Every load passes through ErrorTransform with the toast handler before reaching its
 * subscriber. The first load runs from onCreate, and a successful clear reloads through onRefresh.
 */
package com.brivero.app.dynamicstate_old.module.message;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;

import com.jude.beam.expansion.BeamBasePresenter;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.utils.JUtils;
import com.brivero.app.dynamicstate_old.data.DynamicModel;
import com.brivero.app.dynamicstate_old.data.server.ErrorTransform;
import com.brivero.app.dynamicstate_old.domain.entity.PushMessage;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class DynamicMsgPresenter extends BeamBasePresenter<DynamicMsgActivity> implements
        SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * Counts loaded pages: refresh sets it to 1 and each load-more adds one.
     */
    int page;
    /**
     * Send time of the last message in the most recent non-empty result; an empty result leaves it
     * unchanged.
     */
    long lastTime = 0;

    @Override
    protected void onCreate(@NonNull DynamicMsgActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Refresh resets lastTime to 0 and sends it with mode 1 and a page size of 10, so it
        // loads from the start like the first load.
        lastTime = 0;
        DynamicModel.getInstance().getMsgList(lastTime, 1, 10)
                .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                .doOnNext((list) -> {
                    // Only a non-empty list moves the cursor; for example, a page whose last
                    // message was sent at 5000 sets lastTime to 5000 for the next load-more.
                    if (list != null && list.size() > 0)
                        lastTime = list.get(list.size() - 1).getSendTime();
                })// 设置时间轴
                .subscribe(new Subscriber<List<PushMessage>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed refresh ends the spinner and shows the error view without
                        // clearing the adapter.
                        getView().stopRefresh();
                        getView().recyclerView.showError();
                    }

                    @Override
                    public void onNext(List<PushMessage> userProfiles) {
                        // A null result counts as empty, so a refresh still removes the old rows.
                        if (userProfiles == null) {
                            userProfiles = new ArrayList<>();
                        }
                        page = 1;
                        // Clearing and then adding replaces the whole list with the first page.
                        getView().getAdapter().clear();
                        getView().getAdapter().addAll(userProfiles);
                    }
                });
    }

    @Override
    public void onLoadMore() {
        DynamicModel.getInstance().getMsgList(lastTime, 2, 10)
                .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                .doOnNext((list) -> {
                    if (list != null && list.size() > 0)
                        lastTime = list.get(list.size() - 1).getSendTime();
                })// 设置时间轴
                .subscribe(new Subscriber<List<PushMessage>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // With no rows, the error view takes over the list; otherwise only the
                        // load-more footer is paused and the loaded rows stay.
                        if (getView().getAdapter().getCount() == 0) {
                            getView().recyclerView.showError();
                        } else {
                            getView().getAdapter().pauseMore();
                        }
                    }

                    @Override
                    public void onNext(List<PushMessage> userProfiles) {
                        if (userProfiles == null) {
                            userProfiles = new ArrayList<>();
                        }
                        // Load-more appends, so rows from earlier pages stay in the adapter.
                        page++;
                        getView().getAdapter().addAll(userProfiles);
                    }
                });
    }

    /**
     * 删除消息
     */
    public void delMsg(int position, long mid) {
        DynamicModel.getInstance()
                .delMsg(mid)
                .subscribe((status) -> {
                    // A failed delete leaves the row in place.
                    JUtils.Toast("删除成功");
                    // Removal uses the position the view holder passed in when delete was tapped.
                    getView().getAdapter().remove(position);
                }, (e) -> JUtils.Toast("删除失败"));
    }

    public void clearMsg(){
        DynamicModel.getInstance()
                .clearUserMsg()
                .subscribe((status) -> {
                    JUtils.Toast("清除成功");
                    // After the server clears the messages, a refresh reloads the list from the
                    // start instead of clearing the adapter locally.
                    onRefresh();
                }, (e) -> JUtils.Toast("清除失败"));
    }
}
