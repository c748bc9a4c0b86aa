/*
 * Backs a four-page pager with four SupervisionFragment instances created up front. getItem
 * returns the one for each position after giving it a title.
 */
package com.brivero.app.newui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.brivero.app.newui.fragment.SupervisionFragment;

public class SupervisionFragmentAdapter extends FragmentPagerAdapter {
    // Fragment
    private SupervisionFragment sf1;
    private SupervisionFragment sf2;
    private SupervisionFragment sf3;
    private SupervisionFragment sf4;

    final private int PAGER_COUNT = 4;

    public SupervisionFragmentAdapter(FragmentManager fm) {
        super(fm);
        sf1 = new SupervisionFragment();
        sf2 = new SupervisionFragment();
        sf3 = new SupervisionFragment();
        sf4 = new SupervisionFragment();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        // Each call sets the fragment's title, sf1 to sf4, before returning it. Positions outside
        // 0 to 3 yield null, and getCount keeps the pager from requesting them.
        switch (position) {
            case 0:
                sf1.setTitle("sf1");
                fragment = sf1;
                break;
            case 1:
                sf2.setTitle("sf2");
                fragment = sf2;
                break;
            case 2:
                sf3.setTitle("sf3");
                fragment = sf3;
                break;
            case 3:
                sf4.setTitle("sf4");
                fragment = sf4;
                break;
        }

        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter calls getItem only when no fragment for this position is already in
        // the FragmentManager. A fragment found there is returned without a title being set, and
        // the field for that position is not updated.
        return super.instantiateItem(container, position);
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return PAGER_COUNT;
    }

}
