/*
 * Supplies three history tabs to a ViewPager: tab 0 shows goods history, and tabs 1 and 2 show
 * video history. Each fragment gets its page index in its arguments under "SC_FRAGMENT_INDEX".
 * setPrimaryItem records the fragment currently shown, so getCurrentFragment and getRecordCount
 * answer for the visible tab. They return null and 0 until the pager has set a primary item.
 */
package com.veldato.maiduidui.adapter

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseFragment
import com.veldato.maiduidui.fragment.HKViewingGoodsHistoryFragment
import com.veldato.maiduidui.fragment.HKViewingVideoHistoryFragment

class HKViewingHistoryTabAdapter(
    val context: Context,
    fm: FragmentManager
) : FragmentPagerAdapter(fm) {

    /**
     * Updated only in setPrimaryItem.
     */
    private var mCurrent: BaseFragment? = null

    fun getCurrentFragment(): BaseFragment? = mCurrent

    /**
     * Replaces the fragment's arguments with a new Bundle holding only the index.
     */
    private fun putPageIndex(fragmentIndex: Fragment, pageIndex: Int) {
        val data = Bundle()
        data.putInt("SC_FRAGMENT_INDEX", pageIndex)
        fragmentIndex.setArguments(data)
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment is already attached for the position,
     * so each page gets its index once.
     */
    override fun getItem(i: Int): Fragment {
        when (i) {
            0 -> return HKViewingGoodsHistoryFragment().apply { putPageIndex(this, 0) }
            1 -> return HKViewingVideoHistoryFragment().apply { putPageIndex(this, 1) }
            2 -> return HKViewingVideoHistoryFragment().apply { putPageIndex(this, 2) }
        }
        // Reached only for positions outside 0 to 2; with getCount at 3 the pager does not request
        // them, and this fragment gets no index.
        return HKViewingVideoHistoryFragment()
    }

    override fun getCount(): Int {
        return 3
    }

    override fun getPageTitle(i: Int): CharSequence? {
        return when (i) {
            0 -> context.getString(R.string.goods)
            1 -> context.getString(R.string.short_drama)
            2 -> context.getString(R.string.short_video)
            else -> super.getPageTitle(i)
        }
    }

    /**
     * Asks the current fragment by its concrete type; no current fragment, or any other type,
     * gives 0.
     */
    fun getRecordCount(): Int {
        if (mCurrent is HKViewingVideoHistoryFragment) {
            return (mCurrent as HKViewingVideoHistoryFragment).recordCount
        }
        if (mCurrent is HKViewingGoodsHistoryFragment) {
            return (mCurrent as HKViewingGoodsHistoryFragment).getRecordCount()
        }
        return 0
    }

    /**
     * The base call runs first, then a BaseFragment object becomes current; any other object
     * leaves the previous value in place.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        if (obj is BaseFragment) {
            mCurrent = obj as BaseFragment
        }
    }
}
