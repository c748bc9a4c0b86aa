/*
 * Shows a discovery feed of dynamics with a banner header above the list. The presenter owns the
 * adapter and data. getViewType classifies each item by repost id and type, and getViewHolder
 * builds the matching holder from the discovery view holder package. The adapter inflates the
 * banner header and sizes it from the screen width. A request then either hides the banner or
 * gives it a pager adapter, and tapping a page opens an activity, course or page screen.
 */
package com.brivero.app.dynamicstate_old.module.discovery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

import java.util.List;

@RequiresPresenter(DiscoverPresenter.class)
public class DiscoverFragment extends BeamListFragment<DiscoverPresenter, Dynamic> {

    /**
     * These are the same view type codes as in the collect list. Item types 1 and 2 select
     * POST_LONG and POST_NORMAL, which is the reverse of these code values.
     */
    private static final int POST_LONG = 2;
    private static final int POST_NORMAL = 1;
    private static final int REPOST = 3;

    RollPagerView banner;

    @Override
    public ListConfig getConfig() {
        // Only the empty container setting is changed from the base config's defaults.
        return super.getConfig()
                .setContainerEmptyAble(false);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        DynamicContentViewHolder viewHolder;
        // View type 0, which getViewType returns for unknown item types, falls through to the
        // normal post holder.
        if (viewType == POST_LONG) {
            viewHolder = new PostLongViewHolder(getPresenter().getAdapter(), parent);
        } else if (viewType == POST_NORMAL) {
            viewHolder = new PostNormalViewHolder(getPresenter().getAdapter(), parent);
        } else if (viewType == REPOST) {
            viewHolder = new RepostViewHolder(getPresenter().getAdapter(), parent);
        } else {
            viewHolder = new PostNormalViewHolder(getPresenter().getAdapter(), parent);
        }
        return viewHolder;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // No item click listener is set on the adapter here. Rows get a 12dp gray100 divider.
        getListView().addItemDecoration(new DividerDecoration(
                getResources().getColor(R.color.gray100),
                JUtils.dip2px(12)));

        getPresenter().getAdapter().addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // Runs each time the adapter creates the header view. Each run inflates a new
                // header, points banner at it and requests banner data again. The height is 0.4 of
                // the screen width, so a 1080 px wide screen gives 432 px.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.header_dicover, parent, false);
                banner = (RollPagerView) view.findViewById(R.id.banner);
                ViewGroup.LayoutParams lp = banner.getLayoutParams();
                lp.height = (int) (0.4 * JUtils.getScreenWidth());
                banner.setLayoutParams(lp);
                // initBanner reads the banner field in its callback, so banner must be set before
                // this call.
                initBanner();
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }

    private void initBanner(){
        // Errors from the banner request go through ErrorTransform with the toast handler. The
        // advInfos list captured here backs every page and every click handler.
        DynamicModel.getInstance()
                .getBanner(4)
                .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                .subscribe(advInfos -> {
                    // A null or empty response hides only the banner. The header view itself stays
                    // in the list.
                    if (advInfos == null || advInfos.size() == 0){
                        banner.setVisibility(View.GONE);
                        return;
                    }

                    banner.setAdapter(new StaticPagerAdapter() {
                        @Override
                        public int getCount() {
                            return advInfos.size();
                        }

                        @Override
                        public View getView(ViewGroup container, int position) {
                            ImageView view = new ImageView(container.getContext());
                            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                            // The entry's image path passes through ImageModel before Glide loads
                            // it into the center-cropped view.
                            Glide.with(DiscoverFragment.this.getActivity())
                                    .load(ImageModel.getXueDouImage(advInfos.get(position).getImgPath()))
                                    .into(view);
                            return view;
                        }

                        @Override
                        public Object instantiateItem(ViewGroup container, int position) {
                            // A view is created for this page and added to the container, so each
                            // page has its own view whatever the child order in the container.
                            View v = getView(container, position);
                            container.addView(v);
                            onBind(v, position);
                            v.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The position captured when the page was created picks the
                                    // entry, so a tap opens the entry shown on that page.
                                    AdvInfo advInfo = advInfos.get(position);
                                    Intent intent = null;
                                    // Types 1 and 2 need a non-null refId, or no screen opens.
                                    // Type 3 passes the page URL and type 4 the page content to
                                    // ActivityViewActivity. Example: type 2 with refId 15 opens
                                    // CourseDetailActivity with courseId 15.
                                    switch (advInfo.getType()){
                                        case 1:
                                            Long activityId = advInfo.getRefId();
                                            if (activityId != null){
                                                intent = new Intent(getContext(), ActivityViewActivity.class);
                                                intent.putExtra("activityId", activityId);
                                            }
                                            break;
                                        case 2:
                                            Long courseId = advInfo.getRefId();
                                            if (courseId != null){
                                                intent = new Intent(getContext(), CourseDetailActivity.class);
                                                intent.putExtra("courseId", courseId);
                                            }
                                            break;
                                        case 3:
                                            intent = new Intent(getContext(), ActivityViewActivity.class);
                                            intent.putExtra("pageurl", advInfo.getPageUrl());
                                            break;
                                        case 4:
                                            intent = new Intent(getContext(), ActivityViewActivity.class);
                                            intent.putExtra("pagecontent", advInfo.getPageContent());
                                            break;
                                    }

                                    // The intent is null for an unknown type or a missing id, and
                                    // then the tap does nothing.
                                    if (intent != null)
                                        getActivity().startActivity(intent);
                                }
                            });
                            return v;
                        }
                    });
                });
    }

    @Override
    public int getViewType(int position) {
        // The repost check comes first, so a non-zero pId gives REPOST whatever the type. After
        // that, type 1 gives 2, type 2 gives 1 and any other type gives 0. Example: type 2 with
        // pId 0 gives POST_NORMAL.
        Dynamic dynamic = getPresenter().getAdapter().getItem(position);

        int type = dynamic.getType();
        if (dynamic.getpId() != 0L) {
            return REPOST;
        }

        if (type == 1) {
            return POST_LONG;
        } else if (type == 2) {
            return POST_NORMAL;
        }

        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode is ignored, so any OK result delivered to this fragment reloads the feed.
        // Banner taps use plain startActivity on the activity and send no result here.
        if (resultCode == Activity.RESULT_OK){
            getPresenter().onRefresh();
        }
    }

}
