/*
 * Fetches users matching word from DynamicModel in pages of 20: page 1 on refresh and the
 * following page on load more.
 */
package com.brivero.app.dynamicstate_old.module.discovery.search;

import com.jude.beam.expansion.list.BeamListFragmentPresenter;
import com.brivero.app.dynamicstate_old.data.DynamicModel;
import com.brivero.app.dynamicstate_old.domain.entity.UserInfoVo;

public class UserSearchPresenter extends BeamListFragmentPresenter<UserSearchFragment, UserInfoVo> {
    String word;

    @Override
    public void onRefresh() {
        DynamicModel.getInstance().searchUser(word, 1, 20).unsafeSubscribe(getRefreshSubscriber());
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after getCurPage(), keeping the same word and page size.
        DynamicModel.getInstance().searchUser(word, getCurPage() + 1, 20).unsafeSubscribe(getMoreSubscriber());
    }
}
