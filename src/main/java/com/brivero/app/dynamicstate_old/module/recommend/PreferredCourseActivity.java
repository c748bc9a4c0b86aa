/*
 * Shows a vertically scrolling list of UserCourseWithOtherInfo items, and PreferredCoursePresenter
 * drives loading and refresh through the Beam list base classes. The activity supplies the layout,
 * the row view holder and the layout manager, and the presenter supplies the data.
 */
package com.brivero.app.dynamicstate_old.module.recommend;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.list.BeamListActivity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.domain.entity.UserCourseWithOtherInfo;
import com.brivero.app.dynamicstate_old.module.user.viewholder.PreferredCourseViewHolder;

@RequiresPresenter(PreferredCoursePresenter.class)
public class PreferredCourseActivity extends BeamListActivity<PreferredCoursePresenter, UserCourseWithOtherInfo> {
    private static final String TAG = "PreferredCourseActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout from getLayout must contain a view with id back, otherwise findViewById
        // returns null and this line throws.
        findViewById(R.id.back).setOnClickListener(v -> finish());

        getListView().setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public BaseViewHolder<UserCourseWithOtherInfo> getViewHolder(ViewGroup parent, int viewType) {
        return new PreferredCourseViewHolder(parent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_recomment_course;
    }

}
