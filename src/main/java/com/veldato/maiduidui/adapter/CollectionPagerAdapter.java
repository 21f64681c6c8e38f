/*
 * Pages a fixed set of fragments under tab titles. The page count comes from the title array, so
 * the fragment list must hold at least as many entries. It records the fragment the pager marks as
 * primary, and its position, so callers can ask for the visible page; with
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only that page is resumed.
 */
package com.veldato.maiduidui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CollectionPagerAdapter extends FragmentPagerAdapter {

  private String[] tabArray;
  private List<Fragment> fragmentList;
  private Fragment currentFragment;
  private int currentPosition;

  public CollectionPagerAdapter(FragmentManager fm,
      String[] tabArray, List<Fragment> fragmentList) {
    super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    this.tabArray = tabArray;
    this.fragmentList = fragmentList;
  }

  @Override
  public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    super.setPrimaryItem(container, position, object);
    // Before the pager first sets a primary item, getCurrentFragment returns null and
    // getCurrentPosition returns 0.
    if (object instanceof Fragment) {
      currentFragment = ((Fragment) object);
      currentPosition = position;
    }
  }

  @Override
  public int getCount() {
    return tabArray != null ? tabArray.length : 0;
  }

  public Fragment getCurrentFragment() {
    return currentFragment;
  }

  public int getCurrentPosition() {
    return currentPosition;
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
