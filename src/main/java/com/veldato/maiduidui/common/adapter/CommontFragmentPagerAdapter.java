/*
 * Pages a list of fragments, with optional titles, through BaseFragmentPagerAdapter. setChange
 * marks one fragment to be dropped: getItemPosition then reports it as gone, and destroyItem
 * removes it from the FragmentManager and clears the mark. fm and the mark are the state shared
 * across these calls.
 */
package com.veldato.maiduidui.common.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class CommontFragmentPagerAdapter extends BaseFragmentPagerAdapter {

    public FragmentManager fm;

    private List<Fragment> mFragment;

    private List<String> mTitleList;

    private Fragment mChangeFragment;

    public void addFragmentList(List<Fragment> fragmentList) {
        // Passing a different list empties the old one before replacing it, and that also empties
        // it for any other code holding it. Passing the same list skips the clear, so the list is
        // not wiped.
        if (this.mFragment != fragmentList) {
            this.mFragment.clear();
        }
        this.mFragment = fragmentList;
        notifyDataSetChanged();
    }


    public CommontFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.fm = fm;
        this.mFragment = list;
    }

    public CommontFragmentPagerAdapter(FragmentManager fm, List<Fragment> list, List<String> titile) {
        super(fm);
        this.fm = fm;
        this.mFragment = list;
        this.mTitleList = titile;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragment.get(position);
    }

    @Override
    public int getCount() {
        return mFragment.size();
    }

    /**
     * With a title list, it must be at least as long as the fragment list. Without one, every page
     * gets an empty title.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        if (mTitleList != null) {
            return mTitleList.get(position);
        }
        return "";
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // commitNow removes the marked fragment at once. The finally block clears the mark even if
        // removal throws, so the fragment is not reported as gone again.
        if (object == mChangeFragment) {
            try {
                fm.beginTransaction().remove(mChangeFragment).commitNow();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mChangeFragment = null;
            }

        }
        try {
            super.destroyItem(container, position, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * POSITION_NONE tells the pager that this item is gone, so it destroys it and asks getItem for
     * the fragment at that position.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        if (object == mChangeFragment) {
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    /**
     * notifyDataSetChanged makes the pager call getItemPosition, which starts the removal
     * described above.
     */
    public void setChange(Fragment fragment) {
        mChangeFragment = fragment;
        notifyDataSetChanged();
    }
}
