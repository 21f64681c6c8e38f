/*
 * Pages episode-selection fragments in a ViewPager, where page i shows fragmentList[i] under the
 * title tabArray[i]. The adapter also remembers the fragment the pager last made primary, so
 * callers can reach the page now on screen.
 */
package com.veldato.maiduidui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @Title: EpisodeSelectViewpagerAdapter
 * @Description:选集viewpage的adapter
 */
public final class EpisodeSelectViewpagerAdapter extends FragmentPagerAdapter {
    @Nullable
    private Fragment currentFragment;
    /**
     * Starts at 0, and currentFragment starts at null, until the pager first calls setPrimaryItem.
     */
    private int currentPosition;

    @NotNull
    private final ArrayList<Fragment> fragmentList;
    @NotNull
    private final String[] tabArray;

    public EpisodeSelectViewpagerAdapter (@NotNull FragmentManager fragmentManage, @NotNull ArrayList<Fragment> fragmentList
            , @NotNull String[] tabArray) {
        // 1 is FragmentPagerAdapter's resume-only-current-fragment behavior: only the primary
        // page's fragment reaches the resumed state, and the others are held at started.
        super(fragmentManage, 1);
        this.fragmentList = fragmentList;
        this.tabArray = tabArray;
    }

    @Override
    public void setPrimaryItem(@NotNull ViewGroup container, int position, @NotNull Object any) {
        super.setPrimaryItem(container, position, any);
        // Updated on every call from the pager, so these two fields follow the page that is
        // currently primary.
        if (any instanceof Fragment) {
            this.currentFragment = (Fragment) any;
            this.currentPosition = position;
        }

    }

    @Override
    public int getCount() {
        // The count comes from fragmentList, so tabArray needs at least as many entries, or
        // getPageTitle goes out of bounds for the trailing pages.
        return this.fragmentList.size();
    }

    @Nullable
    public final Fragment getCurrentFragment() {
        return this.currentFragment;
    }

    public final int getCurrentPosition() {
        return this.currentPosition;
    }

    @NotNull
    public final ArrayList<Fragment> getFragmentList() {
        return this.fragmentList;
    }

    @Override
    @NotNull
    public Fragment getItem(int position) {
        return this.fragmentList.get(position);
    }

    @Override
    @NotNull
    public CharSequence getPageTitle(int position) {
        String title = this.tabArray[position];
        // A null entry in tabArray shows as an empty tab label.
        return title != null ? title : "";
    }

    @NotNull
    public final String[] getTabArray() {
        return this.tabArray;
    }

}
