/*
 * Shows a list of Dynamic posts and picks a row layout for each item. getViewType sorts each
 * adapter item into a repost, long post or normal post code, and getViewHolder maps that code to a
 * holder, falling back to the normal holder. When the list is empty or fails, a placeholder offers
 * a jump to discovery through EventBus or a create-post screen. A RESULT_OK return from any
 * activity started here makes the presenter reload the list.
 */
package com.brivero.app.dynamicstate_old.module.follow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.list.BeamListFragment;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.dynamicstate_old.domain.Config;
import com.brivero.app.dynamicstate_old.domain.MessageEvent;
import com.brivero.app.dynamicstate_old.domain.entity.Dynamic;
import com.brivero.app.dynamicstate_old.module.follow.viewholder.DynamicContentViewHolder;
import com.brivero.app.dynamicstate_old.module.follow.viewholder.PostLongViewHolder;
import com.brivero.app.dynamicstate_old.module.follow.viewholder.PostNormalViewHolder;
import com.brivero.app.dynamicstate_old.module.follow.viewholder.RepostViewHolder;
import com.brivero.app.newui.PreLoginActivity;

import org.greenrobot.eventbus.EventBus;

@RequiresPresenter(FollowPresenter.class)
public class FollowFragment extends BeamListFragment<FollowPresenter, Dynamic> {

    XApplication app;
    int clickPos;
    /**
     * View type codes returned by getViewType; 0 means the item could not be classified.
     */
    private final static int POST_NORMAL = 1;
    private final static int POST_LONG = 2;

    private final static int REPOST = 3;

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Unknown codes fall back to the normal post holder, including the 0 that getViewType
        // returns on error.
        DynamicContentViewHolder vh;
        if (viewType == POST_LONG) {
            vh = new PostLongViewHolder(getPresenter().getAdapter(), parent);
        } else if (viewType == POST_NORMAL) {
            vh = new PostNormalViewHolder(getPresenter().getAdapter(), parent);
        } else if (viewType == REPOST) {
            vh = new RepostViewHolder(getPresenter().getAdapter(), parent);
        } else {
            vh = new PostNormalViewHolder(getPresenter().getAdapter(), parent);
        }

        return vh;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setListener();
        return view;
    }

    private void setListener() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        app = (XApplication) getActivity().getApplication();
        try {
            // The empty and error states each get their own placeholder, because getEmptyView
            // inflates a new view on every call.
            getListView().setEmptyView(getEmptyView());
            getListView().setErrorView(getEmptyView());
            // The divider uses the gray100 color and a 12dp value converted to pixels by
            // JUtils.dip2px.
            getListView().addItemDecoration(new DividerDecoration(
                    getResources().getColor(R.color.gray100),
                    JUtils.dip2px(12)));
        } catch (Exception e) {
        }
    }

    @Override
    public int getViewType(int position) {
        try {
            Dynamic dynamic = getPresenter().getAdapter().getItem(position);
            int type = dynamic.getType();

            // A non-zero pId marks a repost and is checked before type, so an item with type 1 and
            // pId 5 renders as REPOST, not POST_LONG.
            if (dynamic.getpId() != 0) {
                return REPOST;
            }
            if (type == 1) {
                return POST_LONG;
            }
            if (type == 2) {
                return POST_NORMAL;
            }
        } catch (Exception e) {
            Log.i("FollowFragment", "getViewType" + e);
        }
        // Reached for types other than 1 and 2, or when reading the item throws; for example, type
        // 3 with pId 0 returns 0 and gets a normal post holder.
        return 0;
    }

    //从Activity中返回的数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts, so a RESULT_OK from the create-post screen started with
        // Config.Code_NeedRefresh reloads the list.
        if (resultCode == Activity.RESULT_OK) {
            try {
                getPresenter().onRefresh();
            } catch (Exception e) {
                Log.i("FollowFragment", "onActivityResult" + e);
            }
        }
    }

    /**
     * Each call builds a new layout and wires its own click subscriptions on it.
     */
    View getEmptyView() {
        View viewEmpty = LayoutInflater.from(getContext()).inflate(R.layout.discover_view_empty, null, false);
        RxView.clicks(viewEmpty.findViewById(R.id.tag_go_discover)).subscribe(aVoid -> {
            // This fragment does not navigate itself; the move to discovery is left to whichever
            // EventBus subscriber handles the "goToDiscover" event.
            EventBus.getDefault().post(new MessageEvent("goToDiscover"));
        });
        RxView.clicks(viewEmpty.findViewById(R.id.tag_create_dynamic)).subscribe(aVoid -> {
            // Logged-in users open the post editor for a result, so a successful post refreshes
            // this list; other users are sent to the pre-login screen instead.
            if (XApplication.getInstance().isLogin()) {
                startActivityForResult(new Intent(getContext(), NewDynamicActivity.class), Config.Code_NeedRefresh);
            } else {
                startActivity(new Intent(getContext(), PreLoginActivity.class));
            }
        });
        return viewEmpty;
    }
}
