/*
 * Pages over a fixed set of fragments through FragmentPagerAdapter, with one title string per
 * page.
 */
package com.veldato.maiduidui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * VP 适配器
 **/
public class TabViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;
    private String[] tabArray;

    public TabViewPagerAdapter(FragmentManager fm, String[] tabs, List<Fragment> fragments) {
        super(fm);
        this.tabArray = tabs;
        this.fragmentList = fragments;
    }

    @Override
    public int getCount() {
        // The page count comes from the title array, not the fragment list, so the fragment list
        // must hold at least as many entries.
        return tabArray != null ? tabArray.length : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList != null ? fragmentList.get(position) : null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabArray != null ? tabArray[position] : "";
    }
}
