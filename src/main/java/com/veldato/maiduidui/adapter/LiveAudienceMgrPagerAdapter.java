/*
 * Feeds a ViewPager with fragments and tab titles from two parallel collections matched by
 * position: a title array and a fragment list.
 */
package com.veldato.maiduidui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class LiveAudienceMgrPagerAdapter extends FragmentPagerAdapter {

    private String[] tabArray;
    private List<Fragment> fragmentList;

    public LiveAudienceMgrPagerAdapter(FragmentManager fm,
                                       String[] tabArray,
                                       List<Fragment> fragmentList) {
        super(fm);

        this.tabArray = tabArray;
        this.fragmentList = fragmentList;
    }

    @Override
    public int getCount() {
        // The page count comes from the title array, so fragmentList needs at least as many
        // entries as tabArray; a null array yields zero pages.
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
