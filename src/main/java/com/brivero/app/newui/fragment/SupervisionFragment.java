/*
 * Shows a page with a title: the view is inflated from fragment_supervision, title_tv is bound to
 * the title field, and setTitle writes text into it once it is bound.
 */
package com.brivero.app.newui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brivero.app.R;
import com.brivero.app.newui.base.BaseUiFragment;

public class SupervisionFragment extends BaseUiFragment {


    @BindView(R.id.title_tv)
    TextView title;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View v = inflater.inflate(R.layout.fragment_supervision, container, false);
        return v;
    }

    public void setTitle(String text){
        // Before binding, or after the binding is cleared, title is null. The text is then only
        // logged, not kept for later.
        if (title == null){
            Log.e("setTitle: ",(title == null)+"" );
        }else title.setText(text);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
