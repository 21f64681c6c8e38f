/*
 * Supplies a FragmentPagerAdapter with a fixed list of page fragments and takes each page's title
 * from the tab model at the same position, so the two lists must share the same order and tabArray
 * must be at least as long as fragmentList.
 */
package com.veldato.maiduidui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.veldato.maiduidui.http.model.ListTabResultModel;

import java.util.List;

public class FragmentMainFirstTabAdapter extends FragmentPagerAdapter {

    private List<ListTabResultModel> tabArray;
    private List<Fragment> fragmentList;

    public FragmentMainFirstTabAdapter(FragmentManager fm, List<ListTabResultModel> tabs, List<Fragment> list) {
        super(fm);

        tabArray = tabs;
        fragmentList = list;
    }

    @Override
    public int getCount() {
        return fragmentList != null ? fragmentList.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList != null ? fragmentList.get(position) : null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // 设置 tab 标题
        return tabArray.get(position).getTitle();
    }

}
