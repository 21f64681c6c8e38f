/*
 * Pager adapter that gives one search-result fragment per SearchTabModel, built by
 * SearchResultFragmentFactory from the tab's type, with the tab's name as the page title.
 */
package com.veldato.maiduidui.adapter;

import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.veldato.maiduidui.http.model.SearchTabModel;

import java.util.List;

import app.config.handler.SearchResultFragmentFactory;

public class SearchTabAdapter extends FragmentStatePagerAdapter {

    public static final String TAG = "SearchTabAdapter";

    private List<SearchTabModel> datas;

    public SearchTabAdapter(FragmentManager fm, List<SearchTabModel> datas) {
        super(fm);
        this.datas = datas;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns an empty title when the list is null or empty; otherwise it returns the name of
        // the tab at that position.
        return datas != null && datas.size() > 0 ? datas.get(position).getName() : "";

    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Creates a fresh fragment from the tab type each time the pager asks for this position.
        return SearchResultFragmentFactory.create(datas.get(position).getType());
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        // Returning null gives the pager no saved state from this adapter, so fragment states are
        // not restored from it.
        return null;
    }
}
