/*
 * Pages over a list of BaseFragment instances through FragmentStatePagerAdapter, with page titles
 * taken from a parallel list of TabModel. setChange marks a single fragment. getItemPosition then
 * reports that fragment as POSITION_NONE, so notifyDataSetChanged makes the pager destroy it, and
 * destroyItem removes it from the fragment manager at once and clears the mark. removeFragment
 * removes every fragment held by the manager and drops the list, after which getCount returns
 * zero.
 */
package com.veldato.maiduidui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.TabModel;

import java.util.List;

import app.common.Logger;
import app.util5.NumberUtils2;
public class SysTabAdapter extends FragmentStatePagerAdapter {
    private BaseFragment mChangeFragment;
    private FragmentManager fragmentManager;

    public static String TAG = "SysTabAdapter";

    private List<TabModel> tabModels;
    private List<BaseFragment> fragmentList;

    public SysTabAdapter(FragmentManager fragmentManager, List<TabModel> tabModels, List<BaseFragment> fragmentList) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.tabModels = tabModels;
        this.fragmentList = fragmentList;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The check is by reference, so only the marked instance is removed and committed
        // synchronously before the superclass does its own cleanup.
        if (object == mChangeFragment) {
            try {
                fragmentManager
                        .beginTransaction()
                        .remove(mChangeFragment)
                        .commitNow();
                Logger.i(TAG, "fragmentManager remove");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The mark is cleared even if the removal throws, so later calls treat that
                // fragment like any other.
                mChangeFragment = null;
            }
        }
        try {
            // Exceptions from the superclass are printed and then swallowed.
            super.destroyItem(container, position, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        if (object == mChangeFragment) {
            // POSITION_NONE tells the pager that this page no longer exists where it was, which
            // leads to destroyItem and a fresh getItem.
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    public TabModel getTabModel(int index) {
        // Returns null whenever NumberUtils2.isValidIndex rejects the index.
        if (NumberUtils2.isValidIndex(index, getTabModels())) {
            return getTabModels().get(index);
        }
        return null;
    }

    public void removeFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Every fragment in the manager is removed, not only those from fragmentList.
        if (fragmentManager.getFragments() != null && fragmentManager.getFragments().size() > 0) {
            try {
                for (Fragment fragment : fragmentManager.getFragments()) {
                    transaction.remove(fragment);
                }
                transaction.commitNow();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mChangeFragment = null;
        if (fragmentList != null) {
            fragmentList.clear();
            // The caller's list object is emptied as well, because the field holds that same
            // reference; afterwards getCount returns 0 and getItem returns null.
            fragmentList = null;
        }
    }

    public void setChange(BaseFragment fragment) {
        mChangeFragment = fragment;
        // This makes the pager query getItemPosition, which reports the marked fragment as
        // POSITION_NONE.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragmentList != null ? fragmentList.size() : 0;
    }

    public List<BaseFragment> getFragmentList() {
        return fragmentList;
    }

    @Override
    public Fragment getItem(int i) {
        return fragmentList != null ? fragmentList.get(i) : null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // tabModels is indexed by page position without a null or range check, so it must be at
        // least as long as fragmentList.
        return tabModels.get(position).getTabName();
    }

    public  List<TabModel>  getTabModels() {
        return tabModels;
    }


}
