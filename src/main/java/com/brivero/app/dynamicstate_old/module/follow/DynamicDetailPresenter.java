/*
 * Loads one dynamic by id and shows it as a list screen, with a header built from the dynamic and
 * its likes. Its comments and forwards are listed below the header. Each refresh runs one chained
 * request and caches the dynamic, comments and forwards in fields. The list then shows whichever
 * cached list isCommentMode selects, so switching between them needs no new request.
 */
package com.brivero.app.dynamicstate_old.module.follow;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.jude.beam.expansion.list.BeamListActivityPresenter;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.utils.JUtils;
import com.brivero.app.dynamicstate_old.data.DynamicModel;
import com.brivero.app.dynamicstate_old.data.server.ErrorTransform;
import com.brivero.app.dynamicstate_old.domain.entity.Dynamic;
import com.brivero.app.dynamicstate_old.domain.entity.DynamicComment;
import com.brivero.app.dynamicstate_old.domain.entity.DynamicFoward;

import java.util.ArrayList;
import java.util.List;

public class DynamicDetailPresenter extends BeamListActivityPresenter<DynamicDetailActivity, Object> {

    /**
     * Set during onRefresh and read only when the header view is created, so the header always
     * uses the latest loaded dynamic.
     */
    Dynamic dynamic;
    public long getDynamicId() {
        return dynamicId;
    }

    long dynamicId;
    List<DynamicComment> mCommentList = new ArrayList<>();
    List<DynamicFoward> mFowardList = new ArrayList<>();


    /**
     * Selects which cached list showData renders; starting true means comments show first.
     */
    public boolean isCommentMode = true;

    @Override
    protected void onCreate(@NonNull DynamicDetailActivity view, Bundle savedState) {
        super.onCreate(view, savedState);

        // The id of a passed Dynamic takes precedence; otherwise the "id" long extra is used,
        // defaulting to 0 when absent.
        Dynamic data = (Dynamic) getView().getIntent().getSerializableExtra("dynamic");
        if (data != null) {
            dynamicId = data.getId();
        } else {
            dynamicId = getView().getIntent().getLongExtra("id", 0);
        }


        // Must run after dynamicId is set, since every request in the chain is keyed by it.
        onRefresh();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onRefresh() {
        // The steps run in order: detail, up to 10 likes, up to 100 comments, then up to 100
        // forwards. Each flatMap ignores the previous value and queries by dynamicId. showData
        // runs only after all four have emitted.
        DynamicModel.getInstance().getDynamicDetail(dynamicId)
                .doOnNext(item -> {
                    if (item == null) {
                        JUtils.Toast("此动态已被删除");
                        getView().finish();
                    }
                    dynamic = item;
                })
                .flatMap(dynamic -> DynamicModel.getInstance().getLikeListFirst(dynamicId, 10))
                .map(dynamics -> (dynamics == null) ? new ArrayList() : dynamics)
                .doOnNext(strings -> getAdapter().removeAllHeader())
                .doOnNext(list -> {
                    // The earlier removeAllHeader step means each refresh leaves a single header
                    // instead of stacking them.
                    getAdapter().addHeader(new RecyclerArrayAdapter.ItemView() {
                        @Override
                        public View onCreateView(ViewGroup parent) {

                            return ((DynamicDetailActivity) getView()).getHeader(parent, dynamic, list);
                        }

                        @Override
                        public void onBindView(View headerView) {
                        }
                    });
                })
                .flatMap(dynamics ->
                        DynamicModel.getInstance().getDynamicCommentFirst(dynamicId, 100))
                .doOnNext(comments -> {
                    mCommentList = comments;
                })
                .flatMap(dynamicComments -> DynamicModel.getInstance().getDynamicFowardFirst(dynamicId, 100))
                .doOnNext(fowards -> mFowardList = fowards)
                .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                .subscribe(list -> {
                    showData();
                });
    }

    public void showData() {
        // Clearing first keeps rows from piling up across refreshes and mode switches.
        getAdapter().clear();
        if (isCommentMode) {
            getAdapter().addAll(mCommentList);
        } else {
            getAdapter().addAll(mFowardList);
        }
    }

    /**
     * Redraws from the cached comments without a network call.
     */
    public void showComment() {
        isCommentMode = true;
        showData();
    }

    /**
     * Redraws from the cached forwards without a network call.
     */
    public void showFoward() {
        isCommentMode = false;
        showData();
    }
}
