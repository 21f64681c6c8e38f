/*
 * Feeds a ViewPager from a fixed fragment list, taking each tab title from the array slot with the
 * same index as its fragment.
 */
package com.veldato.maiduidui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class NobleRankInfoAdapter extends FragmentPagerAdapter {
    private String[] tabArray;
    private List<Fragment> fragmentList;

    public NobleRankInfoAdapter(FragmentManager fm, String[] tabArray, List<Fragment> fragmentList) {
        super(fm);
        this.tabArray = tabArray;
        this.fragmentList = fragmentList;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so getItem's null branch is not reached through the
        // pager.
        return fragmentList != null ? fragmentList.size() : 0;
    }

    @Override
    public Fragment getItem(int i) {
        return fragmentList != null ? fragmentList.get(i) : null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title array must be at least as long as the fragment list, or this lookup throws; a
        // null array gives empty titles.
        return tabArray != null ? tabArray[position] : "";
    }
}
