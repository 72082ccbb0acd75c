/*
 * Serves a fixed list of fragments as ViewPager pages, with each tab title taken by the same index
 * from a parallel list.
 */
package com.garvinex.com.ruiyinews.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MainViewPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    /**
     * Both lists are stored as passed, replacing the empty initial lists; titles needs at least as
     * many entries as fragments, since the page count comes from fragments alone.
     */
    public MainViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentArrayList, ArrayList<String> tabList) {
        super(fm);
        this.fragments = fragmentArrayList;
        this.titles = tabList;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
