/*
 * Loads system messages for SystemMsgActivity in batches of 10, using the send time of the last
 * message received as a cursor. onRefresh requests a batch from a zero cursor and replaces the
 * list, while onLoadMore requests from the stored cursor and appends. Both update lastTime in
 * doOnNext, before the subscriber adds the batch. Deleting one message removes its row on success;
 * clearing all messages triggers a full refresh.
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

public class SystemMsgPresenter extends BeamBasePresenter<SystemMsgActivity>
        implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    int page;
    long lastTime = 0;

    @Override
    protected void onCreate(@NonNull SystemMsgActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        // The first load starts as soon as the presenter is created, so the list fills without a
        // pull gesture.
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // The second argument is 2 here and 1 in onRefresh; both requests ask for 10 messages
        // starting from lastTime.
        DynamicModel.getInstance()
                .getSystemMsgs(lastTime, 2, 10)
                .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                .doOnNext(messages -> {
                    if (messages != null && messages.size() > 0) {
                        // Example: if the last message in a batch has send time 1500, lastTime
                        // becomes 1500 and the next onLoadMore starts there. An empty or null
                        // batch leaves the cursor unchanged.
                        lastTime = messages.get(messages.size() - 1).getSendTime();
                    }
                })
                .subscribe(new Subscriber<List<PushMessage>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If nothing is shown yet, the whole list switches to the error view.
                        // Otherwise only the load-more footer pauses and the loaded rows stay.
                        if (getView().getAdapter().getCount() == 0)
                            getView().recyclerView.showError();
                        else
                            getView().getAdapter().pauseMore();
                    }

                    @Override
                    public void onNext(List<PushMessage> messageList) {
                        // A null batch is treated as empty, so addAll never receives null.
                        if (messageList == null)
                            messageList = new ArrayList<>();
                        page++;
                        getView().getAdapter().addAll(messageList);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Refresh resets lastTime, so after earlier loads it starts again from zero rather than
        // from the current cursor.
        lastTime = 0;
        DynamicModel.getInstance()
                .getSystemMsgs(lastTime, 1, 10)
                .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                .doOnNext(messages -> {
                    if (messages != null && messages.size() > 0) {
                        lastTime = messages.get(messages.size() - 1).getSendTime();
                    }
                })
                .subscribe(new Subscriber<List<PushMessage>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A refresh error stops the spinner and shows the error view, however many
                        // rows are already loaded.
                        getView().stopRefresh();
                        getView().recyclerView.showError();
                    }

                    @Override
                    public void onNext(List<PushMessage> messageList) {
                        if (messageList == null)
                            messageList = new ArrayList<>();
                        page = 1;
                        // The adapter is cleared only when a batch arrives, so the old rows stay
                        // visible while the request is running.
                        getView().getAdapter().clear();
                        getView().getAdapter().addAll(messageList);
                    }
                });

    }

    /**
     * position is the adapter position read when the delete button was tapped. That row is removed
     * only after the server call succeeds; a failure is only printed.
     */
    public void delMsg(int position, long pid) {
        DynamicModel.getInstance()
                .delMsg(pid)
                .subscribe((message) -> {
                    JUtils.Toast("删除成功");
                    getView().getAdapter().remove(position);
                }, Throwable::printStackTrace);
    }


    public void clearMsg() {
        DynamicModel.getInstance()
                .clearSystemMsg()
                .subscribe(message -> {
                    JUtils.Toast("清除成功");
                    // After a successful clear, the list reloads from the server with a zero
                    // cursor rather than being emptied locally.
                    onRefresh();
                }, Throwable::printStackTrace);
    }
}
