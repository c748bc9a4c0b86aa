/*
 * Loads one dynamic's detail page and lets its list switch between comments and forwards. onCreate
 * resolves the id and calls onRefresh. onRefresh chains four server requests in order (detail,
 * first likes, first comments, first forwards) and caches each result in a field as it arrives.
 * Only after the last request succeeds does it call showData, which fills the list body from the
 * cached lists according to isCommentMode; showComment and showFoward flip that flag before
 * re-rendering.
 */
package com.brivero.app.dynamicstate_old.module.follow;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.jude.beam.expansion.list.BeamListActivityPresenter;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.brivero.app.dynamicstate_old.data.DynamicModel;
import com.brivero.app.dynamicstate_old.data.server.ErrorTransform;
import com.brivero.app.dynamicstate_old.domain.entity.Dynamic;
import com.brivero.app.dynamicstate_old.domain.entity.DynamicComment;
import com.brivero.app.dynamicstate_old.domain.entity.DynamicFoward;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class DynamicLongPresenter extends BeamListActivityPresenter<DynamicLongActivity, Object> {

    /**
     * Set to 0 when the intent carries neither a "dynamic" object nor an "id" extra.
     */
    long dynamicId;
    Dynamic dynamic;
    List<DynamicComment> mCommentList = new ArrayList<>();
    List<DynamicFoward> mFowardList = new ArrayList<>();

    public boolean isCommentMode = true;

    public long getDynamicId() {
        return dynamicId;
    }

    @Override
    protected void onCreate(@NonNull DynamicLongActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        // A serialized Dynamic in the intent takes precedence, but only its id is kept; the full
        // object is fetched again in onRefresh.
        Dynamic temp = (Dynamic) getView().getIntent().getSerializableExtra("dynamic");
        if (temp != null) {
            dynamicId = temp.getId();
        } else {
            dynamicId = getView().getIntent().getLongExtra("id", 0);
        }
        onRefresh();
    }

    @Override
    public void onRefresh() {
        DynamicModel.getInstance().getDynamicDetail(dynamicId)
                .doOnNext(new Action1<Dynamic>() {
                    @Override
                    public void call(Dynamic dynamic1) {
                        dynamic = dynamic1;
                    }
                })
                .flatMap(dynamicDetail -> DynamicModel.getInstance().getLikeListFirst(dynamicId, 10))
                .map(likes -> likes == null ? new ArrayList() : likes)
                .doOnNext(likeList -> getAdapter().removeAllHeader())
                .doOnNext(likeList -> getAdapter().addHeader(new RecyclerArrayAdapter.ItemView() {
                    @Override
                    public View onCreateView(ViewGroup parent) {
                        // Reads the dynamic field when the header view is created, which by then
                        // holds the value stored by the detail step.
                        return getView().getHeader(parent, dynamic, likeList);
                    }

                    @Override
                    public void onBindView(View headerView) {
                    }
                }))
                .flatMap(likeList -> DynamicModel.getInstance().getDynamicCommentFirst(dynamicId, 100))
                .doOnNext(new Action1<List<DynamicComment>>() {
                    @Override
                    public void call(List<DynamicComment> dcl) {
                        mCommentList = dcl;
                    }
                })
                .flatMap(new Func1<List<DynamicComment>, Observable<List<DynamicFoward>>>() {
                    @Override
                    public Observable<List<DynamicFoward>> call(List<DynamicComment> me) {
                        return DynamicModel.getInstance().getDynamicFowardFirst(dynamicId, 100);
                    }
                })
                .doOnNext(new Action1<List<DynamicFoward>>() {
                    @Override
                    public void call(List<DynamicFoward> dcl) {
                        mFowardList = dcl;
                    }
                })
                .compose(new ErrorTransform<List<DynamicFoward>>(ErrorTransform.ServerErrorHandler.TOAST))
                .subscribe(new Action1<List<DynamicFoward>>() {
                    @Override public void call(List<DynamicFoward> meList) {
                        showData();
                    }
                });
    }

    /**
     * Adapter items are typed Object, so either the DynamicComment or the DynamicFoward list can
     * be added.
     */
    public void showData() {
        getAdapter().clear();
        if (isCommentMode) {
            getAdapter().addAll(mCommentList);
        } else {
            getAdapter().addAll(mFowardList);
        }
    }

    public void showComment() {
        isCommentMode = true;
        showData();
    }

    public void showFoward() {
        isCommentMode = false;
        showData();
    }
}
