/*
 * Serves four pages, each a SupervisionFragemtn whose type equals its page position, and pushes
 * one course-setup list to all four. setData caches that list in lastSetups. instantiateItem uses
 * the cache to bring a fragment handed back by the FragmentManager up to date and to make it the
 * one that later setData calls reach.
 */
package com.brivero.app.newui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elvovo.edu.ucenter.models.course.CourseSetUpItem;
import com.brivero.app.newui.fragment.SupervisionFragemtn;

import android.view.ViewGroup;

import java.util.List;

/**
 * 学情管理viewpager适配器
 *
 */
public class MyVPAdapter extends FragmentPagerAdapter {
    // Fragment
    private SupervisionFragemtn sf1;//表现情况
    private SupervisionFragemtn sf2;// 今日作业
    private SupervisionFragemtn sf3;// 课程表
    private SupervisionFragemtn sf4;// 学习数据
    private List<CourseSetUpItem> lastSetups;

    final private int PAGER_COUNT = 4;

    public MyVPAdapter(FragmentManager fm) {
        super(fm);
        sf1 = new SupervisionFragemtn();
        sf2 = new SupervisionFragemtn();
        sf3 = new SupervisionFragemtn();
        sf4 = new SupervisionFragemtn();
        // Types 0 to 3 match positions 0 to 3, which instantiateItem relies on when it calls
        // setType(position).
        sf1.setType(0);
        sf2.setType(1);
        sf3.setType(2);
        sf4.setType(3);
    }
    public void setData(List<CourseSetUpItem> setups){
        // Cached so that a fragment swapped in by instantiateItem can be given the same list.
        lastSetups = setups;
        sf1.updataInfo(setups);
        sf2.updataInfo(setups);
        sf3.updataInfo(setups);
        sf4.updataInfo(setups);
    }
    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 3 return null. getCount keeps the pager from asking for them.
        Fragment fragment = null;

        switch (position) {
            case 0:
                fragment = sf1;
                break;
            case 1:
                fragment = sf2;
                break;
            case 2:
                fragment = sf3;
                break;
            case 3:
                fragment = sf4;
                break;
        }

        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SupervisionFragemtn fragment = (SupervisionFragemtn) super.instantiateItem(container, position);
        // super.instantiateItem calls getItem only when no fragment is already registered for this
        // position. Otherwise it returns the existing one, which is then a different object from
        // the field.
        if (fragment != getItem(position)) {
            // A fragment restored by the FragmentManager takes the place of the one built in the constructor.
            fragment.setType(position);
            if (lastSetups != null) {
                fragment.updataInfo(lastSetups);
            }
            switch (position) {
                case 0:
                    sf1 = fragment;
                    break;
                case 1:
                    sf2 = fragment;
                    break;
                case 2:
                    sf3 = fragment;
                    break;
                case 3:
                    sf4 = fragment;
                    break;
            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGER_COUNT;
    }

}
