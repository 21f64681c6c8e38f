/*
 * Hosts a home-page tab that shows a pager of episode-library category pages under a sliding tab
 * strip, inside a pull-to-refresh layout and a consecutive scroller. onCreateView only inflates
 * the binding, and tryToLoadData builds the pager, tabs and refresh wiring once the fragment is
 * both visible and has a view. isDataInited guards that build. Pull-to-refresh resets every
 * category page, and if the pager is away from the initial tab it first switches there and lets
 * the page-change listener run the reset. Destroying the view or recycling the tab view drops the
 * adapter and clears the flag, so the next visible pass rebuilds everything.
 */
package com.veldato.maiduidui.fragment

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import ad.reward.TabChangeListener
import app.event.ModeEvent
import com.veldato.maiduidui.R
import com.veldato.maiduidui.adapter.SearchEpisodeLibraryAdapter
import com.veldato.maiduidui.base.BaseInnerTabFragment
import com.veldato.maiduidui.common.view.consecutivescroller.ConsecutiveScrollerLayout
import com.veldato.maiduidui.common.view.tablayout.MySlidingTabLayout
import com.veldato.maiduidui.databinding.FragmentHomeEpisodeLibraryBinding
import com.veldato.maiduidui.view.refresh.MddRefreshHeader
import com.veldato.maiduidui.viewmodel.MainHomeViewModel
import com.veldato.maiduidui.common.view.tablayout.MySlidingTabLayout.OnTabSelectListener
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import org.greenrobot.eventbus.EventBus

class FragmentHomeEpisodeLibrary : BaseInnerTabFragment(), TabChangeListener {

    private val mainHomeViewModel by viewModels<MainHomeViewModel>()

    private var viewBinding: FragmentHomeEpisodeLibraryBinding? = null

    /**
     * Set once initView has run for the current view, and cleared in onDestroyView and
     * onChangeTabViewRecycled so that initView can run again.
     */
    private var isDataInited = false
    /**
     * 是否等待切回初始页去刷新
     */
    private var isWaitSwitchToFirstPageToRefresh = false

    /**
     * Starting tab index, read from the "VOD_TYPE" argument (0 when it is absent); a refresh
     * always returns to this tab and ends its animation there.
     */
    private var initTab = 0

    /**
     * Kept so that a rebuilt view removes the previous listener before it adds a new one.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    /** 搜索详情分类fragment适配器 */
    private var mEpisodeSelectAdapter: SearchEpisodeLibraryAdapter? = null

    /**
     * 副标题切换监听
     */
    private val onTabSelectListener = object : OnTabSelectListener {
        override fun onTabSelect(view: MySlidingTabLayout, position: Int) {
            // Jumps without animation; the tab strip drives the pager, not the other way round.
            viewBinding?.viewpager?.setCurrentItem(position, false)
        }

        override fun onTabReselect(view: MySlidingTabLayout, position: Int) {

        }
    }

    private fun initView(c: FragmentHomeEpisodeLibraryBinding) {
        // Makes initView a no-op while an adapter exists; onDestroyView and
        // onChangeTabViewRecycled null it so a rebuild can happen.
        if (mEpisodeSelectAdapter != null) return

        c.viewpager.offscreenPageLimit = 3

        if (null == mEpisodeSelectAdapter) {
            // Uses the child fragment manager, so the category pages follow this fragment's
            // lifecycle.
            mEpisodeSelectAdapter = SearchEpisodeLibraryAdapter(childFragmentManager, true)
        }
        c.viewpager.adapter = mEpisodeSelectAdapter
        pageChangeListener?.let { c.viewpager.removeOnPageChangeListener(it) }
        pageChangeListener = object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Only a refresh started away from initTab sets this flag. For example, with
                // initTab 0 on tab 2, pulling sets the flag and selects 0, then onPageSelected(0)
                // clears it and runs the deferred reset.
                if (isWaitSwitchToFirstPageToRefresh) {
                    isWaitSwitchToFirstPageToRefresh = false
                    resetAllClassify()
                }
            }
        }.also { c.viewpager.addOnPageChangeListener(it) }
        val courseAdapter = mEpisodeSelectAdapter
        val tabs = courseAdapter?.titles

        c.tabLayout.setIsCenterSlide(false)
        c.tabLayout.setIsScrollToVisible(true)
        c.tabLayout.setViewPager(tabs)
        c.tabLayout.setOnTabSelectListener(onTabSelectListener)
        //胶囊底部
        c.tabLayout.setUnderlineColor(R.color.like_color)
        //set Gradient
        c.tabLayout.setLinearGradient(
            intArrayOf(
                ContextCompat.getColor(requireContext(), R.color.def_p1_g2_start),
                ContextCompat.getColor(requireContext(), R.color.def_p1_g2_end)
            )
        )
        c.vRefreshLayout.setOverScrollMode(View.OVER_SCROLL_NEVER)

        // Applies the inherited isRefreshHeaderLightStyle flag to the header in this binding.
        changeRefreshHeaderStyle(isRefreshHeaderLightStyle)

        c.vRefreshLayout.setOnRefreshListener {
            onRefresh()
        }

        c.vRefreshLayout.setOnMultiListener(object : SimpleMultiListener() {
            override fun onHeaderMoving(
                header: RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                extendHeight: Int
            ) {
                // Publishes the header's pull offset in pixels to the view model, and shows the
                // header (hidden further down) on its first movement.
                mainHomeViewModel.xTranslationY.value = offset.toFloat()
                if (c.vRefreshHeader.visibility != View.VISIBLE) {
                    c.vRefreshHeader.visibility = View.VISIBLE
                }
            }

        })

        c.vRefreshHeader.visibility = View.GONE
        c.vRefreshHeader.setOnTouchPullZoomListener(onTouchPullZoomListener)

        // Only the bottom padding changes, to the inherited bottomSpaceHeight; the other sides
        // keep their current values.
        c.nestedScrollview.setPadding(
            c.nestedScrollview.paddingLeft,
            c.nestedScrollview.paddingTop,
            c.nestedScrollview.paddingRight,
            bottomSpaceHeight
        )
        c.nestedScrollview.setOnVerticalScrollChangeListener(onScrollChangeListener)

        // A missing arguments bundle and a missing key both give 0.
        initTab = arguments?.getInt("VOD_TYPE", 0)
            ?: 0
        // Tab 0 is already selected by default, so only positive indices move the strip and the
        // pager.
        if (initTab > 0) {
            c.tabLayout.currentTab = initTab
            c.viewpager.setCurrentItem(initTab, false)
        }
    }

    private fun onRefresh() {
        viewBinding?.run {
            // On the initial tab the reset runs at once; otherwise it waits for the page change
            // that the switch below causes.
            if (viewpager.currentItem == initTab) {
                resetAllClassify()
            } else {
                isWaitSwitchToFirstPageToRefresh = true
                tabLayout.currentTab = initTab
                viewpager.setCurrentItem(initTab, false)
            }
        }
    }

    private fun resetAllClassify() {
        val adapter = mEpisodeSelectAdapter ?: return
        val c = viewBinding ?: return
        // Only pages of type BaseEpisodeSelectFragment are reset, and index counts only those
        // pages, so it lines up with initTab only while every page is of that type.
        adapter.fragments.filterIsInstance<BaseEpisodeSelectFragment>().forEachIndexed { index, f ->
            if (index == initTab) {
                // Only the initial tab's page gets a callback, and that callback ends the
                // pull-to-refresh animation once the page has reset its data.
                f.resetClassifyData {
                    c.vRefreshLayout.finishRefresh()
                }
            } else {
                f.resetClassifyData()
            }
        }
    }

    private fun tryToLoadData() {
        // Runs at most once per view. It needs visibility (from setFragmentVisible), a binding
        // (from onCreateView) and an unset flag, and it is called from both paths because either
        // can come first.
        if (isFragmentVisible() && viewBinding != null && !isDataInited) {
            isDataInited = true
            viewBinding?.run {
                initView(this)
            }
        }
    }

    /**
     * Passes pull-zoom offsets to the inherited mOnTouchPullZoomListener, if one is set.
     */
    private val onTouchPullZoomListener = MddRefreshHeader.PullZoomListener { offset ->
        mOnTouchPullZoomListener?.onPullZoom(offset)
    }

    private var onScrollChangeListener =
        ConsecutiveScrollerLayout.OnVerticalScrollChangeListener { nestedScrollView, scrollY, oldScrollY, scrollState ->
            onScrollChange(nestedScrollView, 0, scrollY, 0, oldScrollY)
            // Scroll states 0 and 1 are posted as a ModeEvent carrying the same value; any other
            // state posts nothing.
            when (scrollState) {
                0 -> {
                    EventBus.getDefault().post(ModeEvent(0))
                }
                1 -> {
                    EventBus.getDefault().post(ModeEvent(1))
                }
            }
        }

    override fun changeRefreshHeaderStyle(enable: Boolean) {
        super.changeRefreshHeaderStyle(enable)
        // true means the light style, so the header's dark theme is turned off.
        if (enable) {
            viewBinding?.run {
                vRefreshHeader.disableDarkTheme()
            }
        } else {
            viewBinding?.run {
                vRefreshHeader.enableDarkTheme()
            }
        }
    }

    override fun onChangeTabViewRecycled() {
        super.onChangeTabViewRecycled()
        // If there is no adapter there is nothing to tear down, and isDataInited is left
        // unchanged.
        val adapter = mEpisodeSelectAdapter ?: return
        isDataInited = false
        adapter.removeFragment()
        mEpisodeSelectAdapter = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentHomeEpisodeLibraryBinding.inflate(inflater, container, false)
        viewBinding = binding
        tryToLoadData()
        return binding.root
    }

    override fun onDestroyView() {
        isDataInited = false
        mEpisodeSelectAdapter?.removeFragment()
        mEpisodeSelectAdapter = null
        viewBinding = null
        super.onDestroyView()
    }

    override fun onTabChange(doFirstSelect: Boolean, childTabIndex: Int, newSelectIndex: Int, selectIndex: Int) {
        super.onTabChange(doFirstSelect, childTabIndex, newSelectIndex, selectIndex)
        // Defers the visibility update until the main looper is idle; returning false removes the
        // handler after one run. The fragment counts as visible only when doFirstSelect is set and
        // newSelectIndex equals selectIndex.
        Looper.myQueue().addIdleHandler {
            setFragmentVisible(doFirstSelect && newSelectIndex == selectIndex)
            false
        }
    }

    override fun scrollToTop() {
        viewBinding?.nestedScrollview?.scrollTo(0, 0)
        // autoRefresh fires the refresh listener, which leads to onRefresh and the same reset path
        // as a manual pull.
        viewBinding?.vRefreshLayout?.autoRefresh()
    }

    override fun setFragmentVisible(visible: Boolean) {
        super.setFragmentVisible(visible)
        // Becoming visible may be the event that starts the lazy initialization.
        tryToLoadData()
    }

    override fun getFloatViewStub(): ViewStub? {
        return viewBinding?.viewStubBrowseMission
    }

    override fun getPullToRefreshBase(): View? {
        // Returns the fragment's root view, or null when no view exists.
        return view
    }

    override fun isSupportTabNestedScroll(): Boolean {
        return true
    }

}
