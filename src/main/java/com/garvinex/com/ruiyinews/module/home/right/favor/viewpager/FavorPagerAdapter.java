/*
 * Supplies a pager with a fixed list of BaseFragment pages and takes each tab title from the
 * page's own getTitle(). FragmentPagerAdapter calls getItem only when it creates a page's
 * fragment, and it returns the instance already held in the list.
 */
package com.garvinex.com.ruiyinews.module.home.right.favor.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garvinex.com.ruiyinews.app.BaseFragment;

import java.util.List;

public class FavorPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;

    public FavorPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so getItem and getPageTitle, which index the list
        // directly, are not reached in that case.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        BaseFragment fragment = fragments.get(position);
        return fragment.getTitle();
    }
}
