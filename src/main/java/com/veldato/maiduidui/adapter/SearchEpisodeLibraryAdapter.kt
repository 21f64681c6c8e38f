package com.veldato.maiduidui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.veldato.maiduidui.R
import com.veldato.maiduidui.fragment.EpisodeSelectNestChildFragment
import app.runtime.AppRuntime

class SearchEpisodeLibraryAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

  /**
   * Sized from getCount(), which always returns 3, so it is valid during construction.
   */
  val fragments = arrayOfNulls<Fragment>(count)


  /**
   * Tab order follows titles: episode, variety, movie. Position 1 passes 2 and position 2 passes
   * 1.
   */
  private fun getFragment(position: Int): Fragment {
    return when (position) {
      1 -> EpisodeSelectNestChildFragment.newInstance(2)
      2 -> EpisodeSelectNestChildFragment.newInstance(1)
      else -> EpisodeSelectNestChildFragment.newInstance(0)
    }
  }

  override fun getItem(position: Int): Fragment {
    if (fragments[position] == null) {
      fragments[position] = getFragment(position)
    }
    // The slot was filled just above, so the empty Fragment is never reached.
    return fragments[position] ?: Fragment()
  }

  val titles: Array<String>
    get() = arrayOf(
        AppRuntime.getInstance().context.getString(R.string.episode),
        AppRuntime.getInstance().context.getString(R.string.variety),
        AppRuntime.getInstance().context.getString(R.string.movie)
    )

  override fun getCount(): Int {
    return 3
  }

}
