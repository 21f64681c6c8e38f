/*
 * Feeds a ViewPager with gift tab fragments, taking each page title from its fragment's
 * getGiftTabName. The FragmentStatePagerAdapter base can destroy pages that are off screen and
 * save their state. A null list gives zero pages, and a null entry gives an empty title.
 */
package com.veldato.maiduidui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.veldato.maiduidui.fragment.LiveGiftTabFragment;

import java.util.List;

public class LiveGiftTabAdapter extends FragmentStatePagerAdapter {
    private List<LiveGiftTabFragment> giftTabFragmentList;
    public LiveGiftTabAdapter(FragmentManager fm, List<LiveGiftTabFragment> giftTabFragments) {
        super(fm);
        giftTabFragmentList = giftTabFragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        if(giftTabFragmentList==null) {
            return "";
        }
        // A null entry in the list yields an empty title rather than a call on null.
        if(giftTabFragmentList.get(position) == null){
            return "";
        }
        return giftTabFragmentList.get(position).getGiftTabName();
    }

    @Override
    public int getCount() {
        return (giftTabFragmentList != null) ? giftTabFragmentList.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return (giftTabFragmentList != null) ? giftTabFragmentList.get(position) : null;
    }

}
