/*
 * Shows search results as a list with three row layouts, chosen for each item from its parent id
 * and its type. search() stores the keyword on the presenter, shows the progress view and starts a
 * refresh. Pull-to-refresh is switched off, so new results arrive only through that call.
 * getViewType maps each item to one of the constants, and getViewHolder turns that constant into a
 * holder tied to the presenter's adapter.
 */
package com.brivero.app.dynamicstate_old.module.discovery.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.list.BeamListFragment;
import com.jude.beam.expansion.list.ListConfig;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;
import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.domain.entity.Dynamic;
import com.brivero.app.dynamicstate_old.module.discovery.viewholder.DynamicContentViewHolder;
import com.brivero.app.dynamicstate_old.module.discovery.viewholder.PostLongViewHolder;
import com.brivero.app.dynamicstate_old.module.discovery.viewholder.PostNormalViewHolder;
import com.brivero.app.dynamicstate_old.module.discovery.viewholder.RepostViewHolder;

@RequiresPresenter(DynamicSearchPresenter.class)
public class DynamicSearchFragment extends BeamListFragment<DynamicSearchPresenter, Dynamic> {
    /**
     * View type constants produced by getViewType and consumed by getViewHolder; getViewType also
     * returns 0 for items it cannot match.
     */
    private static final int POST_NORMAL = 1;
    private static final int POST_LONG = 2;
    private static final int REPOST = 3;

    /**
     * The keyword has to be set before onRefresh runs, because both presenter queries read it.
     */
    public void search(String key) {
        getPresenter().word = key;
        getListView().showProgress();
        getPresenter().onRefresh();
    }

    @Override
    public ListConfig getConfig() {
        return super.getConfig()
                .setRefreshAble(false);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int type) {
        // An item whose view type is 0 matches no case and gets the normal post holder.
        DynamicContentViewHolder viewHolder = null;
        switch (type) {
            case POST_LONG:
                viewHolder = new PostLongViewHolder(getPresenter().getAdapter(), parent);
                break;
            case POST_NORMAL:
            default:
                viewHolder = new PostNormalViewHolder(getPresenter().getAdapter(), parent);
                break;
            case REPOST:
                viewHolder = new RepostViewHolder(getPresenter().getAdapter(), parent);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adds dividers in the gray100 colour, passing 16 dp converted to pixels.
        getListView().addItemDecoration(new DividerDecoration(getResources().getColor(R.color.gray100), (int) JUtils.dip2px(16)));
    }

    @Override
    public int getViewType(int position) {
        // The item is read from the presenter's adapter, so the position must lie within its
        // current item count.
        Dynamic dynamic = getPresenter().getAdapter().getItem(position);
        int type = dynamic.getType();
        // The parent id is checked before the type. For example, pid 7 gives REPOST whatever the
        // type, pid 0 with type 1 gives POST_LONG, and pid 0 with type 5 gives 0.
        long pid = dynamic.getpId();
        // a non-zero parent id marks a repost; dynamic type 1 is a long post, type 2 a normal one
        return pid != 0 ? REPOST : type == 1
                ? POST_LONG : type == 2 ? POST_NORMAL : 0;
    }
}
