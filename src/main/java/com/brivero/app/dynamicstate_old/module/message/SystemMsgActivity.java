/*
 * Shows the system message list. onCreate inflates the layout, binds the clear button and list,
 * then connects the list to the presenter for pull-to-refresh and load-more. The presenter fills
 * and empties the list through getAdapter and stopRefresh, and each row reports deletes back to
 * it. Rows can slide sideways to reveal a delete button; ItemSlideHelper drives this through the
 * adapter's callback methods.
 */
package com.brivero.app.dynamicstate_old.module.message;

import android.content.Context;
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
import com.brivero.app.dynamicstate_old.widget.ItemSlideHelper;

@RequiresPresenter(SystemMsgPresenter.class)
public class SystemMsgActivity extends BeamBaseActivity<SystemMsgPresenter> {

    @BindView(R.id.recycler)
    EasyRecyclerView recyclerView;
    @BindView(R.id.clear)
    TextView clear;

    private SlideItemAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        // Binding must come after setContentView, because the lookups search the inflated layout.
        // It must also come before setupView, which uses recyclerView and clear.
        ButterKnife.bind(this);
        setupView();

    }

    private void setupView() {
        $(R.id.back_img).setOnClickListener(view -> finish());
        recyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.gray100), JUtils.dip2px(1)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is assigned inside the setAdapter call, so setMore, setNoMore and setError
        // below configure the same instance the list shows.
        recyclerView.setAdapter(adapter = new SlideItemAdapter(this));
        recyclerView.setEmptyView(R.layout.beam_view_list_con_empty);
        // The presenter is both the refresh listener and the load-more listener, so its onRefresh
        // and onLoadMore drive every load after the first.
        recyclerView.setRefreshListener(getPresenter());
        recyclerView.setErrorView(R.layout.beam_view_list_error);
        adapter.setMore(R.layout.beam_view_list_more, getPresenter());
        adapter.setNoMore(R.layout.list_no_more);
        adapter.setError(R.layout.beam_view_error);

        clear.setOnClickListener(v -> {
                    // Clearing is requested only when the list holds at least one message; with
                    // zero items a tap does nothing.
                    if (getAdapter().getCount() > 0) {
                        getPresenter().clearMsg();
                    }
                }
        );
    }

    public void stopRefresh() {
        recyclerView.setRefreshing(false);
    }

    public SlideItemAdapter getAdapter() {
        return adapter;
    }

    class SlideItemAdapter extends RecyclerArrayAdapter<PushMessage>
            implements ItemSlideHelper.Callback {
        private RecyclerView mRecyclerView;

        public SlideItemAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            // Each new row gets a delete listener that passes its adapter position and message id
            // to the presenter. The presenter removes the row once the server call succeeds.
            SystemMsgViewHolder viewHolder =  new SystemMsgViewHolder(parent);
            viewHolder.setOnDeleteListener(new SystemMsgViewHolder.OnDeleteListener() {
                @Override
                public void onDelete(int position, long mid) {
                    getPresenter().delMsg(position, mid);
                }
            });
            return viewHolder;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // The list is stored so the slide callbacks below can map touches to rows; a new touch
            // helper is added on every attach.
            mRecyclerView = recyclerView;
            mRecyclerView.addOnItemTouchListener(new ItemSlideHelper(
                    mRecyclerView.getContext(), this));
        }

        // Slide distance is the width of the second child (the delete button)
        @Override
        public int getHorizontalRange(RecyclerView.ViewHolder holder) {
            // Example: a LinearLayout row with exactly two children, whose second child declares a
            // width of 80 pixels, slides 80. Any other row shape returns 0. Only the declared
            // layout width is read, not the measured width.
            if (holder.itemView instanceof LinearLayout) {
                ViewGroup viewGroup = (ViewGroup) holder.itemView;
                if (viewGroup.getChildCount() == 2) {
                    return viewGroup.getChildAt(1).getLayoutParams().width;
                }
            }
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder getChildViewHolder(View childView) {
            return mRecyclerView.getChildViewHolder(childView);
        }

        @Override
        public View findTargetView(float x, float y) {
            // Returns the row under the touch point, or null when the point is not over any row.
            return mRecyclerView.findChildViewUnder(x, y);

        }
    }
}
