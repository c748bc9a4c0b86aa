/*
 * Loads a user's followed users or fans from DynamicModel in pages of 10 and feeds them into the
 * Beam list adapter. The intent extras are read once in onCreate, and isFans then picks getFans or
 * getAttentionUser for every request. lastTime is shared by refresh and load-more: each non-empty
 * response stores the attention time of its last item, which the next onLoadMore sends as its
 * cursor.
 */
package com.brivero.app.dynamicstate_old.module.user;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.jude.beam.expansion.list.BeamListActivityPresenter;
import com.brivero.app.dynamicstate_old.data.DynamicModel;
import com.brivero.app.dynamicstate_old.domain.entity.AttentionUser;

import java.util.List;

public class AttentionListPresenter extends BeamListActivityPresenter<AttentionListActivity, AttentionUser> {
    /**
     * From the "userId" extra; -1 if the extra is absent.
     */
    long userId;
    /**
     * From the "isFans" extra, false by default; true lists fans, false lists followed users.
     */
    boolean isFans;
    /**
     * Paging cursor, holding the attention time of the last item received so far.
     */
    long lastTime;
    @Override
    protected void onCreate(@NonNull AttentionListActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        userId = getView().getIntent().getLongExtra("userId",-1);
        isFans = getView().getIntent().getBooleanExtra("isFans",false);
        // The first page is requested right away, before any pull-to-refresh.
        onRefresh();
    }

    @Override
    protected void onCreateView(@NonNull AttentionListActivity view) {
        super.onCreateView(view);
        // Followed-users mode keeps the layout's own title.
        if(isFans){
            getView().setTitle();
        }
    }

    @Override
    public void onRefresh() {
        if(isFans) {
            // Refresh always starts from cursor 0 and passes 1 as the last argument, where
            // load-more passes 2.
            DynamicModel.getInstance().getFans(userId,10,0,1)
                    .doOnNext(attentionUsers -> {
                        // A null or empty page leaves lastTime unchanged, so the next load-more
                        // repeats the old cursor.
                        if (attentionUsers != null && attentionUsers.size() > 0) {
                            lastTime = attentionUsers.get(attentionUsers.size() - 1).getAttentionTime();
                        }
                    })
                    .doAfterTerminate(()->getAdapter().notifyDataSetChanged())
                    .unsafeSubscribe(getRefreshSubscriber());
        }else{
            DynamicModel.getInstance().getAttentionUser(userId,10,0,1)
                    .doOnNext(attentionUsers -> {
                        if (attentionUsers != null && attentionUsers.size() > 0) {
                            lastTime = attentionUsers.get(attentionUsers.size() - 1).getAttentionTime();
                        }
                    })
                    .doAfterTerminate(()->getAdapter().notifyDataSetChanged())
                    .unsafeSubscribe(getRefreshSubscriber());
        }
    }

    @Override
    public void onLoadMore() {
        if(isFans) {
            // Continues from lastTime; if the previous page's last item had attention time 1500,
            // this calls getFans(userId, 10, 1500, 2).
            DynamicModel.getInstance().getFans(userId,10,lastTime,2)
                    .doOnNext(attentionUsers -> {
                        if (attentionUsers != null && attentionUsers.size() > 0) {
                            // Moves the cursor forward so the following load-more asks for the
                            // page after this one.
                            lastTime = attentionUsers.get(attentionUsers.size() - 1).getAttentionTime();
                        }
                    })
                    .doAfterTerminate(()->getAdapter().notifyDataSetChanged())
                    .unsafeSubscribe(getMoreSubscriber());
        }else{
            // Same paging as the fans branch, but over the users this user follows.
            DynamicModel.getInstance().getAttentionUser(userId,10,lastTime,2)
                    .doOnNext(attentionUsers -> {
                        if (attentionUsers != null && attentionUsers.size() > 0) {
                            lastTime = attentionUsers.get(attentionUsers.size() - 1).getAttentionTime();
                        }
                    })
                    .doAfterTerminate(()->getAdapter().notifyDataSetChanged())
                    .unsafeSubscribe(getMoreSubscriber());
        }
    }
}
