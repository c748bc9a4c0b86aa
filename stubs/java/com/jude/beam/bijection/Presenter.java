// Stand-in for the Jude Beam library: a presenter bound to one view (activity or fragment).
package com.jude.beam.bijection;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

public class Presenter<V> {
    private V view;

    public V getView() {
        return view;
    }

    /** Called by the view while it is created; binds it and runs onCreate. */
    public void create(V view, Bundle savedState) {
        this.view = view;
        onCreate(view, savedState);
    }

    /** Called by the view once its content exists. */
    public void createView(V view) {
        onCreateView(view);
    }

    /** Called by the view with every activity result. */
    public void result(int requestCode, int resultCode, Intent data) {
        onResult(requestCode, resultCode, data);
    }

    protected void onCreate(@NonNull V view, Bundle savedState) {}

    protected void onCreateView(@NonNull V view) {}

    protected void onResult(int requestCode, int resultCode, Intent data) {}
}
