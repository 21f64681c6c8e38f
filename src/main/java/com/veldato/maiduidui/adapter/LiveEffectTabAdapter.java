/*
 * Feeds a ViewPager with fragments and their titles from two lists matched by position; the
 * fragment list alone decides the page count.
 */
package com.veldato.maiduidui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class LiveEffectTabAdapter extends FragmentPagerAdapter {
    public static final String TAG = "SearchTabAdapter";
    private List<Fragment> datas;
    private List<String> titles;

    public LiveEffectTabAdapter(FragmentManager fm, List<Fragment> mBaseFragmentArrayList, List<String> titles) {
        super(fm);
        this.datas = mBaseFragmentArrayList;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The empty check is on datas, not titles, so titles must hold an entry for every fragment
        // position.
        if(datas==null||datas.size()<=0){
            return "";
        }
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Fragment getItem(int position) {
        return datas.get(position);
    }
}
