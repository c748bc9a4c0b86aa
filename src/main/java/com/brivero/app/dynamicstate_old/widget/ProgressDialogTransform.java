package com.brivero.app.dynamicstate_old.widget;

import com.jude.beam.expansion.BeamBaseActivity;

import rx.Observable;

/**
 * Shows the activity's progress dialog while the request runs.
 */
public class ProgressDialogTransform<T> implements Observable.Transformer<T, T> {
    private final BeamBaseActivity activity;
    private final String title;

    public ProgressDialogTransform(BeamBaseActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable
                .doOnSubscribe(() -> activity.getExpansion().showProgressDialog(title))
                .doAfterTerminate(() -> activity.getExpansion().dismissProgressDialog());
    }
}
