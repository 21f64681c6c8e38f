/*
 * Feeds a pager with fragments and tab titles from two parallel collections, where the tab array
 * alone sets the page count.
 */
package com.veldato.maiduidui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MessagePagerAdapter extends FragmentPagerAdapter {
    private String[] tabArray;
    private List<Fragment> fragmentList;
    public MessagePagerAdapter(FragmentManager fm, String[] tab, List<Fragment> fragmentList) {
        super(fm);
        this.tabArray = tab;
        this.fragmentList = fragmentList;
    }
    @Override
    public int getCount() {
        // fragmentList needs at least as many entries as tabArray, because getItem indexes it by
        // the same positions.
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
