/*
 * Loads the search history kept under one shared-preference key as a comma-separated string and
 * delivers it as the list's refresh result. It loads once when the view is created and again
 * whenever onRefresh is called.
 */
package com.brivero.app.dynamicstate_old.module.discovery.search;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.jude.beam.expansion.list.BeamListFragmentPresenter;
import com.jude.utils.JUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class SearchHistoryPresenter extends BeamListFragmentPresenter<SearchHistoryFragment, String> {

    @Override
    protected void onCreateView(@NonNull SearchHistoryFragment view) {
        super.onCreateView(view);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        rx.Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                String history = JUtils.getSharedPreference().getString("search_history", "");
                if(TextUtils.isEmpty(history)) {
                    subscriber.onNext(new ArrayList<>());
                } else {
                    // split drops trailing empty strings, so "a,b," yields [a, b]; the list from
                    // Arrays.asList is fixed-size.
                    subscriber.onNext(Arrays.asList(history.split(",")));
                }
            }
        }).unsafeSubscribe(getRefreshSubscriber());
    }
}
