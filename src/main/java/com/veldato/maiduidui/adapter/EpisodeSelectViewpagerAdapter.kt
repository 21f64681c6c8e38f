/*
 * Feeds a fixed list of fragments and matching tab titles to a ViewPager and tracks the primary
 * page, which is the only fragment resumed.
 */
package com.veldato.maiduidui.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class EpisodeSelectViewpagerAdapter(
    fragmentManage: FragmentManager,
    val fragmentList: ArrayList<Fragment>,
    val tabArray: Array<String>
) : FragmentPagerAdapter(
    fragmentManage, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {

    var currentFragment: Fragment? = null
        private set
    var currentPosition = 0
        private set

    /**
     * Runs each time the pager sets a primary page; until the first call, currentFragment is null
     * and currentPosition is 0.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        if (`object` is Fragment) {
            currentFragment = `object`
            currentPosition = position
        }
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getItem(i: Int): Fragment {
        return fragmentList[i]
    }

    /**
     * tabArray needs an entry for every fragment position, or this index throws.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return tabArray[position] ?: ""
    }
}
