/*
 * Pages through a supplied fragment list under two tab titles. The constructor replaces the
 * literal titles with the follow and hot string resources.
 */
package com.veldato.maiduidui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.veldato.maiduidui.R;

import app.util5.ResourceHelper;

import java.util.List;

/*
 * 第二个页面的tab
 */
public class MainSecondTabAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private String[] tabArray = new String[]{"关注", "热门"};

    public MainSecondTabAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;

        tabArray = new String[]{ResourceHelper.getString2(R.string.follow), ResourceHelper.getString2(R.string.post_top_info_hot)};
    }

    @Override
    public Fragment getItem(int position) {
        // A null list or an out-of-range position returns null instead of throwing.
        if (fragmentList != null && position >= 0 && position < fragmentList.size()) {
            return fragmentList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        // Unlike getItem, this reads the list size directly, so the list must be non-null.
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // tabArray holds two titles, so titles exist only for positions 0 and 1.
        return tabArray[position];
    }
}
