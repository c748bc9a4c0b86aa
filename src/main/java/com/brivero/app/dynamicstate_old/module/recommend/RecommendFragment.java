/*
 * Shows recommended dynamics as a list whose header holds a banner carousel and two shortcut
 * entries, and turns taps on either into screen launches. RecommendPresenter owns the adapter and
 * the loading, while this fragment picks a row layout for each item and builds the header when the
 * adapter asks for it. Header views are bound into this fragment's fields only inside that header
 * callback, so mCourse, mTalent and banner stay null until the header is first created. The banner
 * is filled asynchronously from DynamicModel and hidden when no ads arrive.
 */
package com.brivero.app.dynamicstate_old.module.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.list.BeamListFragment;
import com.jude.beam.expansion.list.ListConfig;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.jude.utils.JUtils;
import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.data.DynamicModel;
import com.brivero.app.dynamicstate_old.data.ImageModel;
import com.brivero.app.dynamicstate_old.data.server.ErrorTransform;
import com.brivero.app.dynamicstate_old.domain.entity.AdvInfo;
import com.brivero.app.dynamicstate_old.domain.entity.Dynamic;
import com.brivero.app.dynamicstate_old.module.discovery.viewholder.DynamicContentViewHolder;
import com.brivero.app.dynamicstate_old.module.discovery.viewholder.PostLongViewHolder;
import com.brivero.app.dynamicstate_old.module.discovery.viewholder.PostNormalViewHolder;
import com.brivero.app.dynamicstate_old.module.discovery.viewholder.RepostViewHolder;
import com.brivero.app.ui.ActivityViewActivity;
import com.brivero.app.ui.CourseDetailActivity;
import com.brivero.app.ui.CourseListActivity;

import java.util.List;

@RequiresPresenter(RecommendPresenter.class)
public class RecommendFragment extends BeamListFragment<RecommendPresenter, Dynamic> implements View.OnClickListener {

    /**
     * These are set by ButterKnife.bind on the inflated header view, not on the fragment root.
     */
    @BindView(R.id.dynamic_recommend_course) LinearLayout mCourse;
    @BindView(R.id.dynamic_recommend_talent) LinearLayout mTalent;
    @BindView(R.id.banner) RollPagerView banner;

    /**
     * These view-type codes are returned by getViewType and matched in getViewHolder. They are
     * separate from Dynamic's own type values; for example, Dynamic type 1 maps to POST_LONG,
     * which is 2.
     */
    private static final int POST_NORMAL = 1;
    private static final int POST_LONG = 2;
    private static final int REPOST = 3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public ListConfig getConfig() {
        // This starts from the base configuration and turns off the list's empty-state container.
        return super.getConfig().setContainerEmptyAble(false);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        DynamicContentViewHolder holder = null;
        // viewType comes from getViewType below, which returns only these three codes.
        if (viewType == POST_LONG) {
            holder = new PostLongViewHolder(getPresenter().getAdapter(), parent);
        } else if (viewType == POST_NORMAL) {
            holder = new PostNormalViewHolder(getPresenter().getAdapter(), parent);
        } else if (viewType == REPOST) {
            holder = new RepostViewHolder(getPresenter().getAdapter(), parent);
        }
        return holder;
    }

    /**
     * A nonzero pId marks the item as a repost whatever its type; otherwise type 1 maps to the
     * long layout, and type 2 or anything else to the normal one.
     */
    @Override
    public int getViewType(int position) {
        Dynamic dynamic = getPresenter().getAdapter().getItem(position);
        int type = dynamic.getType();
        if (dynamic.getpId() != 0)                              // repost / post
            return REPOST;
        else
            return (type==1)?POST_LONG:POST_NORMAL;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A 12dp divider in gray100 separates the rows; dip2px converts 12dp to pixels for the
        // device density.
        getListView().addItemDecoration(new DividerDecoration(getResources().getColor(R.color.gray100),
                JUtils.dip2px(12)));
        // The adapter calls onCreateView when it first needs the header, and the fields bound
        // there are usable only from then on.
        getPresenter().getAdapter().addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.dynamic_recommend, parent, false);
                // This has to run before banner, mCourse and mTalent are used below, because it
                // assigns those fields from the header view.
                ButterKnife.bind(RecommendFragment.this, view);

                ViewGroup.LayoutParams lp = banner.getLayoutParams();
                // The banner height is 40% of the screen width, whatever the layout set. For
                // example, a screen 1080 px wide gives (int)(1080 * 0.4) = 432 px.
                lp.height = (int)(JUtils.getScreenWidth() * 0.4);
                banner.setLayoutParams(lp);

                // Both entries share the fragment as their listener, and onClick tells them apart
                // by view id.
                mCourse.setOnClickListener(RecommendFragment.this);
                mTalent.setOnClickListener(RecommendFragment.this);

                // The banner request starts here, after banner has been bound, because the
                // response writes to it.
                initBanner();
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }

    private void initBanner() {
        // Server errors pass through ErrorTransform with toast handling before the subscriber
        // receives the ad list.
        DynamicModel.getInstance().getBanner(5)
                .compose(new ErrorTransform<List<AdvInfo>>(ErrorTransform.ServerErrorHandler.TOAST))
                .subscribe(advInfos -> {
                    // A null or empty list hides the banner rather than leaving an empty pager.
                    if (advInfos != null && advInfos.size() > 0) {
                        banner.setAdapter(new StaticPagerAdapter() {
                            @Override
                            public int getCount() {
                                // The page count follows the list captured from this response.
                                return advInfos.size();
                            }

                            @Override
                            public View getView(ViewGroup container, int position) {
                                // Each page gets a new full-size, center-cropped ImageView. Glide
                                // loads into it the image that ImageModel resolves from the ad's
                                // imgPath.
                                ImageView view = new ImageView(container.getContext());
                                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                Glide.with(getActivity())
                                        .load(ImageModel.getXueDouImage(advInfos.get(position).getImgPath())).into(view);
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // position is captured from getView, so a tap on each page
                                        // reads that page's own ad.
                                        AdvInfo advInfo = advInfos.get(position);
                                        Intent intent = null;

                                        // Types 1 and 2 need a refId and open nothing without one.
                                        // Types 3 and 4 always build an intent. Any other type
                                        // leaves intent null, so the tap does nothing.
                                        switch (advInfo.getType()) {
                                            case 1:     // 活动
                                                Long activityId = advInfo.getRefId();
                                                if (activityId != null) {
                                                    intent = new Intent(getContext(), ActivityViewActivity.class);
                                                    intent.putExtra("activityId", activityId);
                                                }
                                                break;
                                            case 2:     // 课程
                                                Long courseId = advInfo.getRefId();
                                                if (courseId != null) {
                                                    intent = new Intent(getContext(), CourseDetailActivity.class);
                                                    intent.putExtra("courseId", courseId);
                                                }
                                                break;
                                            case 3:     // URL
                                                // URL ads and custom-content ads both open
                                                // ActivityViewActivity; they differ only in the
                                                // extra key, pageurl or pagecontent.
                                                intent = new Intent(getContext(), ActivityViewActivity.class);
                                                intent.putExtra("pageurl", advInfo.getPageUrl());
                                                break;
                                            case 4:     // 自定义
                                                intent = new Intent(getContext(), ActivityViewActivity.class);
                                                intent.putExtra("pagecontent", advInfo.getPageContent());
                                                break;
                                        }

                                        if (intent != null) {
                                            getActivity().startActivity(intent);
                                        }
                                    }
                                });
                                return view;
                            }
                        });
                    } else {
                        banner.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Only the two header entries use this listener, and any other id falls through with no
        // action.
        switch (view.getId()) {
            case R.id.dynamic_recommend_course:         // 推荐课程
                Intent courseIntent = new Intent(getActivity(), CourseListActivity.class);
                courseIntent.putExtra("mode", "recommend");
                startActivity(courseIntent);
                break;
            case R.id.dynamic_recommend_talent:         // 推荐达人
                Intent talentIntent = new Intent(getActivity(), PreferredTalentActivity.class);
                startActivity(talentIntent);
                break;
        }
    }
}
