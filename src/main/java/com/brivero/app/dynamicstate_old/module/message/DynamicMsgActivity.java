/*
 * Shows the user's push messages in a pull-to-refresh list with paging, swipe-to-reveal delete, a
 * clear-all button, and click-through to a profile or post. The activity only builds views and
 * forwards events. Its presenter fills, pages and trims the adapter through getAdapter, and ends
 * the spinner through stopRefresh. The inner adapter also serves as the callback of an
 * ItemSlideHelper touch listener. It tells the helper how far each row may slide and which row
 * sits under a touch.
 */
package com.brivero.app.dynamicstate_old.module.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;
import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.domain.entity.PushMessage;
import com.brivero.app.dynamicstate_old.module.follow.DynamicDetailActivity;
import com.brivero.app.dynamicstate_old.module.user.UserProfileActivity;
import com.brivero.app.dynamicstate_old.widget.ItemSlideHelper;

/**
 * 推送通知
 * <p/>
 */

@RequiresPresenter(DynamicMsgPresenter.class)
public class DynamicMsgActivity extends BeamBaseActivity<DynamicMsgPresenter> {
    @BindView(R.id.recycler)
    EasyRecyclerView recyclerView;
    private SlideItemAdapter adapter;
    @BindView(R.id.clear)
    TextView clear;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        // Binding must come before setupView, because setupView dereferences recyclerView and
        // clear.
        ButterKnife.bind(this);
        setupView();
    }

    private void setupView() {
        $(R.id.back_img).setOnClickListener(v -> finish());

        recyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.gray100), JUtils.dip2px(1)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new SlideItemAdapter(this));
        recyclerView.setEmptyView(R.layout.beam_view_list_con_empty);
        // The presenter is both the refresh listener here and the load-more listener below, so all
        // list loading is driven by it.
        recyclerView.setRefreshListener(getPresenter());
        recyclerView.setErrorView(R.layout.beam_view_list_error);
        // The adapter shows these more, no-more and error footers at the end of the list while
        // paging.
        adapter.setMore(R.layout.beam_view_list_more, getPresenter());
        adapter.setNoMore(R.layout.list_no_more);
        adapter.setError(R.layout.beam_view_error);

        // On an empty list the clear tap does nothing, so no server call is made when no rows are
        // shown.
        clear.setOnClickListener((v) -> {
            if (adapter.getCount() > 0) {
                getPresenter().clearMsg();
            }
        });
        // 点击进入
        adapter.setOnItemClickListener((position) -> {
            PushMessage message = adapter.getItem(position);
            // Messages whose module is 3 open the sender's profile by profile id; any other module
            // value opens the post detail by dynamic id.
            if (message.getModule() == 3) {
                Intent intent = new Intent(this, UserProfileActivity.class);
                intent.putExtra("user_profile_id", message.getSenderProfileId());
                startActivity(intent);
            }else {
                Intent intent = new Intent(this, DynamicDetailActivity.class);
                intent.putExtra("id", message.getDynamicId());
                startActivity(intent);
            }
        });
    }

    /**
     * The presenter calls this after a failed refresh to end the pull-to-refresh spinner.
     */
    public void stopRefresh() {
        recyclerView.setRefreshing(false);
    }

    public SlideItemAdapter getAdapter() {
        return adapter;
    }

    class SlideItemAdapter extends RecyclerArrayAdapter<PushMessage> implements ItemSlideHelper.Callback {
        /**
         * Set when the adapter attaches; the slide callbacks below read it, so they rely on the
         * adapter being attached first.
         */
        private RecyclerView mRecyclerView;

        public SlideItemAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            DynamicMsgViewHolder viewHolder = new DynamicMsgViewHolder(parent);
            // Each view holder reports a delete tap with its position and message id, and the
            // presenter deletes on the server before removing the row.
            viewHolder.setOnDeleteListener((position, mid) -> getPresenter().delMsg(position, mid));
            return viewHolder;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            mRecyclerView = recyclerView;
            // Each attach adds a slide helper, which asks this adapter for a row's slide range and
            // for the row under a touch.
            mRecyclerView.addOnItemTouchListener(new ItemSlideHelper(mRecyclerView.getContext(), this));
        }

        @Override
        public int getHorizontalRange(RecyclerView.ViewHolder holder) {
            // A row gets a range only if it is a LinearLayout with exactly two children; the range
            // is the second child's declared width. For example, a width of 160px gives a range of
            // 160, and other rows get 0. The second child therefore needs a fixed pixel width,
            // because match or wrap constants are negative.
            if (holder.itemView instanceof LinearLayout) {
                ViewGroup itemView = (ViewGroup) holder.itemView;
                if (itemView.getChildCount() == 2) {
                    return itemView.getChildAt(1).getLayoutParams().width;
                }
            }
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder getChildViewHolder(View childView) {
            // Maps a touched child view to its holder so the helper can ask getHorizontalRange
            // about it.
            return mRecyclerView.getChildViewHolder(childView);
        }

        @Override
        public View findTargetView(float x, float y) {
            // Coordinates are in the recycler's own space; returns the row view under that point,
            // if any.
            return mRecyclerView.findChildViewUnder(x, y);
        }
    }
}
