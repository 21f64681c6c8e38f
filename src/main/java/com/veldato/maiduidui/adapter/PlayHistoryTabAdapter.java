/*
 * Supplies six fixed history tabs to a ViewPager, building each page through
 * PlayHistoryFragmentFactory by position and labelling it from string resources. It also keeps the
 * child fragment the pager last made primary, so the owner can reach the visible page.
 */
package com.veldato.maiduidui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.fragment.PlayHistoryChildFragment;

import app.config.handler.PlayHistoryFragmentFactory;

public class PlayHistoryTabAdapter extends FragmentPagerAdapter {

    public static final String TAG = "PlayHistoryTabAdapter";

    /**
     * Null until the pager first calls setPrimaryItem with a PlayHistoryChildFragment; other
     * fragment types leave it unchanged.
     */
    private PlayHistoryChildFragment mCurrent;

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return MddApplication.app.getString(R.string.all);
            case 1:
                return MddApplication.app.getString(R.string.episode);
            case 2:
                return MddApplication.app.getString(R.string.variety);
            case 3:
                return MddApplication.app.getString(R.string.short_drama);
            case 4:
                return MddApplication.app.getString(R.string.video);
            case 5:
                return MddApplication.app.getString(R.string.movie);
        }
        // Positions outside 0 to 5 get an empty title.
        return "";
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The superclass call runs first, so the pager's own primary handling happens before the
        // reference is kept.
        super.setPrimaryItem(container, position, object);
        if (object instanceof PlayHistoryChildFragment) {
            this.mCurrent = (PlayHistoryChildFragment) object;
        }
    }

    public PlayHistoryTabAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Must stay in step with the six titles in getPageTitle.
        return 6;
    }

    public PlayHistoryChildFragment getCurrent() {
        return mCurrent;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return PlayHistoryFragmentFactory.create(position);
    }
}
