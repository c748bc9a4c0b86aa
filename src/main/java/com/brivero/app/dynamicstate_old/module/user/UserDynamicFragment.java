/*
 * Shows one user's posts as a list whose data and adapter belong to UserDynamicPresenter, which
 * loads them using the same "userId" argument. newInstance stores the id, onCreateView copies it
 * into userProfileId before the superclass builds the view, and getViewType maps each item to one
 * of three layouts that getViewHolder then builds. Tapping an item opens its detail screen for a
 * result, and an OK result reloads the list through the presenter.
 */
package com.brivero.app.dynamicstate_old.module.user;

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
import com.brivero.app.XApplication;
import com.brivero.app.dynamicstate_old.domain.Config;
import com.brivero.app.dynamicstate_old.domain.entity.Dynamic;
import com.brivero.app.dynamicstate_old.module.follow.DynamicDetailActivity;
import com.brivero.app.dynamicstate_old.module.follow.NewDynamicActivity;
import com.brivero.app.dynamicstate_old.module.user.viewholder.DynamicContentViewHolder;
import com.brivero.app.dynamicstate_old.module.user.viewholder.PostLongViewHolder;
import com.brivero.app.dynamicstate_old.module.user.viewholder.PostNormalViewHolder;
import com.brivero.app.dynamicstate_old.module.user.viewholder.RepostViewHolder;

@RequiresPresenter(UserDynamicPresenter.class)
public class UserDynamicFragment
        extends BeamListFragment<UserDynamicPresenter, Dynamic>
        implements RecyclerArrayAdapter.OnItemClickListener {

    /**
     * View type codes returned by getViewType; 0 is left for item types it does not recognise.
     */
    private static final int POST_NORMAL = 1;
    private static final int POST_LONG = 2;
    private static final int REPOST = 3;
    /**
     * Id of the user whose posts are shown, read from the arguments; getEmptyView compares it with
     * the signed-in profile id.
     */
    long userProfileId;

    /**
     * The id is stored under "userId", the key both onCreateView and the presenter read, so the
     * fragment is meant to be created through this method.
     */
    public static UserDynamicFragment newInstance(long id) {
        Bundle args = new Bundle();
        args.putLong("userId", id);
        UserDynamicFragment fragment = new UserDynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() is only filled when the fragment came from newInstance; a fragment built
        // another way has no arguments to read here.
        userProfileId = getArguments().getLong("userId");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public ListConfig getConfig() {
        // Pull-to-refresh is off; the error and empty states each get their own copy of the
        // no-posts view, because getEmptyView inflates a new one on each call.
        return super.getConfig()
                .setRefreshAble(false)
                .setContainerErrorView(getEmptyView())
                .setContainerEmptyView(getEmptyView());
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // The three constants get their own holder. The 0 that getViewType gives for unknown item
        // types gets the normal post holder.
        DynamicContentViewHolder holder = null;
        if (viewType == POST_LONG)
            holder = new PostLongViewHolder(getPresenter().getAdapter(), parent);
        else if (viewType == POST_NORMAL)
            holder = new PostNormalViewHolder(getPresenter().getAdapter(), parent);
        else if (viewType == REPOST)
            holder = new RepostViewHolder(getPresenter().getAdapter(), parent);
        else
            holder = new PostNormalViewHolder(getPresenter().getAdapter(), parent);
        return holder;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getPresenter().getAdapter().setOnItemClickListener(this);
        // Draws a gray divider 12dp high between rows.
        getListView().addItemDecoration(new DividerDecoration(
                getResources().getColor(R.color.gray100),
                JUtils.dip2px(12))
        );
    }

    /**
     * The write button stays visible and opens NewDynamicActivity only when the list belongs to
     * the signed-in profile; for any other user it is hidden.
     */
    private View getEmptyView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_no_dynamic, null, false);
        if (userProfileId == XApplication.getInstance().getUserProfileId()) {
            RxView.clicks(view.findViewById(R.id.tag_write))
                    .subscribe(v -> startActivity(new Intent(getContext(), NewDynamicActivity.class)));
        } else {
            view.findViewById(R.id.tag_write).setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Type 1 maps to the long layout and type 2 to the normal layout, unless pId is nonzero, which
     * gives the repost layout. For example type 2 with pId 0 gives POST_NORMAL, type 2 with pId 57
     * gives REPOST, and type 5 gives 0.
     */
    @Override
    public int getViewType(int position) {
        Dynamic dynamic = getPresenter().getAdapter().getItem(position);
        int type = dynamic.getType();
        long pId = dynamic.getpId();
        if (type == 1) {
            return pId == 0 ? POST_LONG : REPOST;
        } else if (type == 2) {
            return pId == 0 ? POST_NORMAL : REPOST;
        }
        return 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onItemClick(int position) {
        // Request code 1001 is started from this fragment, so the result comes back to this
        // fragment's onActivityResult.
        Intent intent = new Intent(getActivity(), DynamicDetailActivity.class);
        Dynamic dynamic = getPresenter().getAdapter().getItem(position);
        // The whole Dynamic item goes to the detail screen under the key "dynamic".
        intent.putExtra("dynamic", dynamic);
        startActivityForResult(intent, Config.Code_NeedRefresh);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so an OK result from any activity this fragment started
        // calls onRefresh, which reloads from the start.
        if (resultCode == Activity.RESULT_OK)
            getPresenter().onRefresh();
    }
}
