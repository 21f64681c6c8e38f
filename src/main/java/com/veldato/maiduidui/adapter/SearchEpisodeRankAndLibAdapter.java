/*
 * Pages either a rank tab followed by a library tab, or the library tab alone, as chosen by
 * hasRankTab. Pages are created lazily in getItem and cached in a two-slot array.
 */
package com.veldato.maiduidui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.veldato.maiduidui.fragment.SearchDefaultLibFragment;
import com.veldato.maiduidui.fragment.SearchDefaultRankFragment;

import org.jetbrains.annotations.NotNull;

/**
 * 榜单与片库的adapter
 */
public final class SearchEpisodeRankAndLibAdapter extends FragmentStatePagerAdapter {
    private final boolean hasRankTab;
    private final @NotNull Fragment[] fragments;

    public SearchEpisodeRankAndLibAdapter(@NotNull FragmentManager fm, boolean hasRankTab) {
        super(fm);
        this.hasRankTab = hasRankTab;
        this.fragments = new Fragment[]{null, null};
    }

    private final Fragment getFragment(int position) {
        // Without the rank tab, every position gets a library fragment. getCount is then 1, so
        // only slot 0 is used.
        if (!hasRankTab) return new SearchDefaultLibFragment();

        switch (position) {
            case 0:
                return new SearchDefaultRankFragment();
            case 1:
                return new SearchDefaultLibFragment();
            default:
                return new SearchDefaultRankFragment();
        }
    }

    public int getCount() {
        // The count is 2 with the rank tab and 1 without it, which keeps getItem positions within
        // the two-slot cache.
        return hasRankTab ? 2 : 1;
    }

    public @NotNull Fragment getItem(int position) {
        if (this.fragments[position] == null) {
            this.fragments[position] = this.getFragment(position);
        }
        Fragment fragment = this.fragments[position];
        return fragment == null ? new Fragment() : fragment;
    }

    public final @NotNull Fragment[] getFragments() {
        // Hands out the live cache array, not a copy.
        return this.fragments;
    }

    public final boolean getHasRankTab() {
        return hasRankTab;
    }
}
