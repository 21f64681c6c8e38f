/*
 * Pages three episode-library tabs, each an EpisodeSelectNestChildFragment. Each fragment is
 * created lazily in getItem and cached in a fixed three-slot array. getTitles lists the tab titles
 * in the same position order. removeFragment removes every cached fragment from the
 * FragmentManager and empties the slots, so the next getItem builds fresh instances. The
 * isDisableSaveState flag can switch off the pager's saved state.
 */
package com.veldato.maiduidui.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.fragment.EpisodeSelectNestChildFragment;

import app.runtime.AppRuntime;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 选集片库adapter---正片、综艺、电影
 */
public final class SearchEpisodeLibraryAdapter extends FragmentStatePagerAdapter {
    private final boolean isDisableSaveState;

    private final @NotNull FragmentManager fm;
    private final @NotNull Fragment[] fragments;

    public SearchEpisodeLibraryAdapter(@NotNull FragmentManager fm, boolean isDisableSaveState) {
        super(fm);
        this.fm = fm;
        this.isDisableSaveState = isDisableSaveState;
        this.fragments = new Fragment[]{null, null, null};
    }

    private final Fragment getFragment(int position) {
        //根据position返回fragment
        switch (position) {
            // Tab positions do not map to the same argument values: position 0 passes 0, position
            // 1 passes 2, and position 2 passes 1. The titles for those positions are episode,
            // variety and movie.
            case 0: return EpisodeSelectNestChildFragment.Companion.newInstance(0);
            case 1: return EpisodeSelectNestChildFragment.Companion.newInstance(2);
            case 2: return EpisodeSelectNestChildFragment.Companion.newInstance(1);
            default: return EpisodeSelectNestChildFragment.Companion.newInstance(0);
        }
    }

    public int getCount() {
        return 3;
    }

    public @NotNull Fragment getItem(int position) {
        // Positions come from the pager and stay within 0..2 because getCount is 3. Any other
        // index would go past the array.
        if (this.fragments[position] == null) {
            this.fragments[position] = this.getFragment(position);
        }
        Fragment fragment = this.fragments[position];
        return fragment == null ? new Fragment() : fragment;
    }

    public final @NotNull String[] getTitles() {
        return new String[]{
                AppRuntime.getInstance().getContext().getString(R.string.episode),
                AppRuntime.getInstance().getContext().getString(R.string.variety),
                AppRuntime.getInstance().getContext().getString(R.string.movie)
        };
    }

    public final void removeFragment() {
        FragmentTransaction transaction = this.fm.beginTransaction();
        int index = 0;

        Fragment[] fs = this.fragments;
        Fragment[] items = fs;
        int length = fs.length;

        for (int i = 0; i < length; ++i) {
            Fragment fr = items[i];
            // The index advances together with i, so every slot is cleared in order, including
            // slots that were never filled.
            this.fragments[index++] = null;
            if (fr != null) {
                transaction.remove(fr);
            }
        }

        // Commits synchronously and is allowed after state has been saved, so the fragments are
        // gone before the method returns.
        transaction.commitNowAllowingStateLoss();
    }

    public @Nullable Parcelable saveState() {
        // When disabled, null is returned, so FragmentStatePagerAdapter keeps no saved fragment
        // states and the pages are rebuilt after restore.
        return this.isDisableSaveState ? null : super.saveState();
    }

    public final @NotNull Fragment[] getFragments() {
        // Returns the cache array itself, so writes through it change what getItem returns.
        return this.fragments;
    }
}
