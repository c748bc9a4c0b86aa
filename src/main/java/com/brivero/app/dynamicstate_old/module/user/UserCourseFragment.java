/*
 * Shows the courses of one user profile as a list that cannot be pulled to refresh. The presenter
 * loads the pages, and tapping a row opens the course detail screen. When the list is empty or
 * fails to load, a placeholder is shown. On the user's own profile the placeholder's tag is greyed
 * out or links to WriteIntroduceActivity; on anyone else's profile the tag is hidden.
 */
package com.brivero.app.dynamicstate_old.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.list.BeamListFragment;
import com.jude.beam.expansion.list.ListConfig;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.tagview.TAGView;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.dynamicstate_old.domain.entity.UserCourseWithOtherInfo;
import com.brivero.app.dynamicstate_old.module.user.viewholder.PreferredCourseViewHolder;
import com.brivero.app.ui.CourseDetailActivity;

@RequiresPresenter(UserCoursePresenter.class)
public class UserCourseFragment extends BeamListFragment<UserCoursePresenter, UserCourseWithOtherInfo> {
    /**
     * Compared by getEmptyView with the application's profile id; it holds 0 until onCreateView
     * reads it.
     */
    long userProfileId;
    String introduce, data;

    /**
     * The argument keys must match those read in onCreate, in onCreateView and by
     * UserCoursePresenter ("userId").
     */
    public static UserCourseFragment newInstance(long userId, String introduce, String data) {
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        args.putString("introduce", introduce);
        args.putString("data", data);
        UserCourseFragment fragment = new UserCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        introduce = getArguments().getString("introduce");
        data = getArguments().getString("data");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        userProfileId = getArguments().getLong("userId");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The clicked item's id is passed on as "courseId".
        getPresenter().getAdapter().setOnItemClickListener(position -> {
            Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
            intent.putExtra("courseId", getPresenter().getAdapter().getItem(position).getId());
            startActivity(intent);
        });
    }

    @Override
    public BaseViewHolder<UserCourseWithOtherInfo> getViewHolder(ViewGroup parent, int viewType) {
        return new PreferredCourseViewHolder(parent);
    }

    private View getEmptyView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_no_course, null, false);
        // Only on the user's own profile can the tag react. A non-empty introduce greys it out
        // with no click action; an empty one makes it open WriteIntroduceActivity with the stored
        // data.
        if (userProfileId == XApplication.getInstance().getUserProfileId()) {
            if (!TextUtils.isEmpty(introduce)) {
                ((TAGView) view.findViewById(R.id.tag_apply)).setBackgroundColor(getResources().getColor(R.color.gray200));
            } else {
                RxView.clicks(view.findViewById(R.id.tag_apply)).subscribe((a) -> {
                    Intent intent = new Intent(getActivity(), WriteIntroduceActivity.class);
                    intent.putExtra("data", data);
                    startActivity(intent);
                });
            }
        } else {
            // On another user's profile the tag is hidden.
            view.findViewById(R.id.tag_apply).setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public ListConfig getConfig() {
        // getEmptyView is called twice, so each call inflates its own view: one for the empty
        // container and one for the error container, since a single view can have only one parent.
        return super.getConfig()
                .setRefreshAble(false)
                .setContainerEmptyView(getEmptyView())
                .setContainerErrorView(getEmptyView());
    }
}
