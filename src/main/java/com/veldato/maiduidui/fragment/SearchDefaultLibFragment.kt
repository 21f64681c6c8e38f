/*
 * Hosts a tabbed ViewPager whose setup waits until the fragment is first both created and shown to
 * the user. The view binding is inflated lazily and its root is returned from onCreateView. The
 * pager adapter, tab titles and tab styling are attached once, inside the visibility callback.
 * Selecting a tab moves the pager through onTabSelectListener.
 */
package com.veldato.maiduidui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.veldato.maiduidui.R
import com.veldato.maiduidui.adapter.SearchEpisodeLibraryAdapter
import com.veldato.maiduidui.base.BaseFragment
import com.veldato.maiduidui.common.view.tablayout.MySlidingTabLayout
import com.veldato.maiduidui.databinding.FragmentSearchDefaultLibTabBinding
import com.veldato.maiduidui.common.view.tablayout.MySlidingTabLayout.OnTabSelectListener

/*搜索-专辑库*/
class SearchDefaultLibFragment : BaseFragment() {
    /**
     * Set on the first visible callback, so the pager and tabs are set up only once even as
     * visibility changes back and forth.
     */
    private var isLoaded: Boolean = false

    private var onTabSelectListener: OnTabSelectListener = object : OnTabSelectListener {
        override fun onTabReselect(view: MySlidingTabLayout, position: Int) {}

        // Jumps without animation, so the selected tab and the shown page stay in step.
        override fun onTabSelect(view: MySlidingTabLayout, position: Int) {
            viewBinding.viewpager.setCurrentItem(position, false)
        }
    }

    /**
     * Lazy, so onCreateView and the visibility callback share one inflated binding, and a later
     * onCreateView call returns the same root.
     */
    private val viewBinding by lazy {
        FragmentSearchDefaultLibTabBinding.inflate(layoutInflater)
    }
    private var mSearchEpisodeLibraryAdapter: SearchEpisodeLibraryAdapter? = null

    override fun onFragmentVisibleToUserChange(
        isViewVisible: Boolean,
        isVisibleToUser: Boolean
    ) {
        super.onFragmentVisibleToUserChange(isViewVisible, isVisibleToUser)
        if (isViewVisible && isVisibleToUser && !isLoaded) {
            isLoaded = true
            viewBinding.run {
                // Keeps up to three pages on each side of the current one alive.
                viewpager.offscreenPageLimit = 3
                mSearchEpisodeLibraryAdapter = SearchEpisodeLibraryAdapter(childFragmentManager)
                viewpager.adapter = mSearchEpisodeLibraryAdapter
                val titles: Array<String>? = mSearchEpisodeLibraryAdapter?.titles
                tabLayout.setIsCenterSlide(false)
                tabLayout.setIsScrollToVisible(true)

                // The tab titles come from the adapter that was just attached to the pager.
                tabLayout.setViewPager(titles)
                tabLayout.setOnTabSelectListener(onTabSelectListener)
                tabLayout.setUnderlineColor(R.color.like_color)
                /*部分样式染色*/
                tabLayout.setLinearGradient(intArrayOf(
                    ContextCompat.getColor(requireContext(), R.color.def_p1_g2_start),
                    ContextCompat.getColor(requireContext(), R.color.def_p1_g2_end)))
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Until the visibility callback has run, the pager in this root has no adapter or pages.
        return viewBinding.getRoot()
    }
}
