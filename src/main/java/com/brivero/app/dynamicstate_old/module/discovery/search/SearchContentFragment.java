/*
 * Hosts a two-tab pager whose pages are a content search list and a user search list, with the tab
 * bar tied to the pager. onCreateView binds the views and then builds the adapter, which keeps
 * references to both page fragments as the pager creates or restores them. search() forwards one
 * query to both pages on staggered delays and relies on those references being set.
 */
package com.brivero.app.dynamicstate_old.module.discovery.search;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivero.app.R;

public class SearchContentFragment extends Fragment {
    private DynamicSearchFragment mDynamicSearchFragment;
    private UserSearchFragment mUserSearchFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_content, container, false);
        ButterKnife.bind(this, view);
        // setupView uses the bound tablayout and viewpager, so it has to run after
        // ButterKnife.bind.
        setupView();
        return view;
    }

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    PageAdapter mAdapter;

    private void setupView() {
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        mAdapter = new PageAdapter(getChildFragmentManager());
        viewpager.setAdapter(mAdapter);
        tablayout.setupWithViewPager(viewpager);
    }

    /**
     * Each new Handler posts to the looper of the calling thread, so this needs a thread with a
     * looper, normally the main thread. The content page searches 200 ms after the call and the
     * user page 400 ms after, so the two requests do not start together.
     */
    public void search(String text) {
        new Handler().postDelayed(() -> {
            mDynamicSearchFragment.search(text);
        }, 200);
        new Handler().postDelayed(() -> {
            mUserSearchFragment.search(text);
        }, 400);
    }

    private class PageAdapter extends FragmentStatePagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            // Position 0 is a DynamicSearchFragment and position 1 a UserSearchFragment, matching
            // getItem, so these casts hold.
            if (position == 0) {
                mDynamicSearchFragment = (DynamicSearchFragment) item;
            } else if (position == 1) {
                mUserSearchFragment = (UserSearchFragment) item;
            }
            return item;
        }



        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    // The created page is kept in a field so search() can reach it.
                    // Pages restored from saved state skip getItem, so instantiateItem also
                    // records them and the field then points at the current instance.
                    fragment = mDynamicSearchFragment = new DynamicSearchFragment();
                    break;
                case 1:
                    fragment = mUserSearchFragment = new UserSearchFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed at two pages; 0 and 1 are the only positions getItem and getPageTitle handle.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = null;
            switch (position) {
                case 0:
                    title = "内容";
                    break;
                case 1:
                    title = "用户";
                    break;
            }
            return title;
        }
    }

}
