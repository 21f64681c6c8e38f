/*
 * Feeds a pager either a rank tab followed by a library tab or, when hasRankTab is false, a single
 * library tab, caching each fragment after it is first created.
 */
package com.veldato.maiduidui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.veldato.maiduidui.fragment.SearchDefaultLibFragment
import com.veldato.maiduidui.fragment.SearchDefaultRankFragment

class SearchEpisodeRankAndLibAdapter(fm: FragmentManager, val hasRankTab: Boolean) :
    FragmentStatePagerAdapter(fm) {

  /**
   * Always two slots, though only slot 0 is used when there is no rank tab.
   */
  val fragments = arrayOfNulls<Fragment>(2)


  private fun getFragment(position: Int): Fragment {
    // Without the rank tab every position yields a library fragment; getCount limits the pager to
    // position 0.
    if (!hasRankTab) {
      return SearchDefaultLibFragment()
    }
    return when (position) {
      1 -> SearchDefaultLibFragment()
      else -> SearchDefaultRankFragment()
    }
  }

  override fun getItem(position: Int): Fragment {
    if (fragments[position] == null) {
      fragments[position] = getFragment(position)
    }
    return fragments[position] ?: Fragment()
  }

  override fun getCount(): Int {
    return if (hasRankTab) 2 else 1
  }

}
