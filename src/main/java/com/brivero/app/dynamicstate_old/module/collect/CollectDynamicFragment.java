/*
 * Shows the user's collected dynamics as a list with pull-to-refresh turned off. The presenter
 * owns the adapter and loads the data. getViewType maps each item to a view type from its repost
 * id and type, and getViewHolder builds the matching holder. Tapping a row opens the detail screen
 * for a result, and an OK result makes the presenter reload the list from the start.
 */
package com.brivero.app.dynamicstate_old.module.collect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.list.BeamListFragment;
import com.jude.beam.expansion.list.ListConfig;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;
import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.domain.Config;
import com.brivero.app.dynamicstate_old.domain.entity.Dynamic;
import com.brivero.app.dynamicstate_old.module.follow.DynamicDetailActivity;
import com.brivero.app.dynamicstate_old.module.follow.NewDynamicActivity;
import com.brivero.app.dynamicstate_old.module.follow.viewholder.DynamicContentViewHolder;
import com.brivero.app.dynamicstate_old.module.follow.viewholder.PostLongViewHolder;
import com.brivero.app.dynamicstate_old.module.follow.viewholder.PostNormalViewHolder;
import com.brivero.app.dynamicstate_old.module.follow.viewholder.RepostViewHolder;

@RequiresPresenter(CollectDynamicPresenter.class)
public class CollectDynamicFragment extends BeamListFragment<CollectDynamicPresenter, Dynamic>
        implements RecyclerArrayAdapter.OnItemClickListener{

    /**
     * View type codes returned by getViewType. POST_LONG is 2, but the item type that selects it
     * is 1, so these codes are not the item types.
     */
    private static final int POST_LONG = 2;
    private static final int POST_NORMAL = 1;
    private static final int REPOST = 3;


    public static CollectDynamicFragment newInstance(){
        CollectDynamicFragment fragment = new CollectDynamicFragment();
        return fragment;
    }

    @Override
    public ListConfig getConfig() {
        // With pull-to-refresh off, reloads come only from the presenter and onActivityResult.
        // getEmptyView is called twice, so the error and empty states each get their own view and
        // their own click subscription.
        return super.getConfig()
                .setRefreshAble(false)
                .setContainerErrorView(getEmptyView())
                .setContainerEmptyView(getEmptyView());
    }

    private View getEmptyView(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_no_dynamic, null, false);
        // Each click on the write button in the placeholder starts the new-dynamic screen.
        RxView.clicks(view.findViewById(R.id.tag_write))
                .subscribe(aVoid -> startActivity(new Intent(getContext(), NewDynamicActivity.class)));
        return view;
    }

    @Override
    public BaseViewHolder<Dynamic> getViewHolder(ViewGroup parent, int viewType) {
        // View types 1, 2 and 3 get their own holder. Type 0, which getViewType returns for
        // unknown post types, gets the normal post holder.
        DynamicContentViewHolder viewHolder = null;
        if (viewType == POST_LONG) {
            viewHolder = new PostLongViewHolder(getPresenter().getAdapter(), parent);
        } else if (viewType == POST_NORMAL) {
            viewHolder = new PostNormalViewHolder(getPresenter().getAdapter(), parent);
        } else if (viewType == REPOST){
            viewHolder = new RepostViewHolder(getPresenter().getAdapter(), parent);
        } else {
            viewHolder = new PostNormalViewHolder(getPresenter().getAdapter(), parent);
        }
        return viewHolder;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Row taps go to onItemClick below. Rows are separated by a gray100 divider of 12dp,
        // converted to pixels by JUtils.dip2px.
        getPresenter().getAdapter().setOnItemClickListener(this);
        getListView().addItemDecoration(new DividerDecoration(getResources().getColor(R.color.gray100),
                JUtils.dip2px(12)));
    }

    @Override
    public int getViewType(int position) {
        // The repost check comes first, so an item with a non-zero pId is a repost whatever its
        // type. Otherwise item type 1 gives POST_LONG (2), type 2 gives POST_NORMAL (1), and any
        // other type gives 0. Example: type 1 with pId 0 gives 2 and a PostLongViewHolder, while
        // type 5 with pId 7 gives 3.
        Dynamic dynamic = getPresenter().getAdapter().getItem(position);

        int type = dynamic.getType();
        if (dynamic.getpId() != 0L){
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
    public void onItemClick(int position) {
        Intent intent = new Intent(getActivity(), DynamicDetailActivity.class);
        // putExtra takes the tapped item, so Dynamic must be Serializable or Parcelable for this
        // call to compile.
        Dynamic dynamic = getPresenter().getAdapter().getItem(position);
        // Started from this fragment, so the result comes back to its onActivityResult.
        intent.putExtra("dynamic", dynamic);
        startActivityForResult(
                intent,
                Config.Code_NeedRefresh);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is not checked, so an OK result from any screen this fragment starts
        // reloads the list. Other result codes leave the list as it is.
        if (resultCode == Activity.RESULT_OK){
            getPresenter().onRefresh();
        }
    }
}
