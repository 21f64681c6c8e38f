/*
 * Shows a filterable, paged list of series. It inflates a view binding, hands the list, the app
 * bar filter and the state layout to the base class, and drives a SmartRefreshLayout. Its refresh
 * resets the controller page to 0, and its load-more asks autoLoadUtil whether another page may
 * load. A second filter drops down over a mask when the summary row is tapped. A choice in either
 * filter is mirrored into the other and rebuilds the summary label, then a refresh reloads with
 * the new selections. The binding exists only between getLayout and onDestroyView, so delayed work
 * checks _binding first.
 */
package com.veldato.maiduidui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.AnimUtils
import app.util5.DisplayUtils
import com.google.android.material.appbar.AppBarLayout
import com.veldato.maiduidui.databinding.FragmentEpisodeSelectBinding
import com.veldato.maiduidui.view.EpisodeSelectTopView
import com.veldato.maiduidui.view.StateLayout
import kotlin.math.abs
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 剧集筛选
 */
class EpisodeSelectFragment :
    BaseEpisodeSelectFragment() {

    companion object {
        @JvmStatic
        fun newInstance(type: Int): EpisodeSelectFragment {
            val fragment = EpisodeSelectFragment()
            val args = Bundle()
            // The type goes into the arguments bundle rather than a field, so the framework keeps
            // it when it recreates the fragment.
            args.putInt("VOD_TYPE", type)
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: FragmentEpisodeSelectBinding? = null
    /**
     * checkNotNull throws outside the view lifetime; the base-class getters below read _binding
     * directly and return null instead.
     */
    private val binding: FragmentEpisodeSelectBinding
        get() = checkNotNull(_binding)

    /**
     * A zero offset fully expands the app bar; if its behavior is not an AppBarLayout.Behavior
     * nothing happens.
     */
    private fun appbarToTop() {
        val behavior =
            (binding.appbar.layoutParams as CoordinatorLayout.LayoutParams).behavior
        if (behavior is AppBarLayout.Behavior) {
            behavior.setTopAndBottomOffset(0)
        }
    }

    override fun getRecyclerView(): RecyclerView? = _binding?.rvData


    override fun getEpisodeSelectView(): EpisodeSelectTopView? = _binding?.appbarEpisodeSelectView

    override fun getLayout(inflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = FragmentEpisodeSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getStateLayout(): StateLayout? = _binding?.stateLayout

    private fun showSelectView(isShow: Boolean, hasAnim: Boolean = true) {
        // Stops any running show or hide first, so an old animation cannot play over the new
        // state.
        binding.episodeSelectView.clearAnimation()
        if (isShow) {
            binding.vMask.visibility = View.VISIBLE
            binding.episodeSelectView.visibility = View.VISIBLE
            binding.episodeSelectView.startAnimation(
                AnimUtils.createShowAnimation(binding.appbarEpisodeSelectView.measuredHeight)
            )
        } else {
            binding.vMask.visibility = View.GONE
            binding.episodeSelectView.visibility = View.GONE
            // Views are set GONE before the hide animation; callers pass false after a selection
            // so the dropdown just disappears.
            if (hasAnim) {
                binding.episodeSelectView.startAnimation(
                    AnimUtils.createHideAnimation(binding.appbarEpisodeSelectView.measuredHeight)
                )
            }
        }

    }

    override fun initView() {
        super.initView()
        binding.clSelectInfo.setOnClickListener {
            showSelectView(true)
        }
        binding.vMask.setOnClickListener {
            showSelectView(false)
        }
        binding.episodeSelectView.setHorizontalScrollViewVisibility(false)
        binding.episodeSelectView.setPadding(
            DisplayUtils.dp2px(requireContext(), 10f),
            0,
            0,
            0
        )
        binding.smartRefreshLayout.setEnableRefresh(true)
        binding.smartRefreshLayout.setEnableLoadMore(true)
        // With content shorter than the screen, load-more stays off and only pull-to-refresh
        // works.
        binding.smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        binding.smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(false)
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Page 0 makes loadSelectedData fetch the first page again; autoRefresh(0)
                // elsewhere lands here.
                episodeSelectController?.page = 0
                loadSelectedData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // If not loading and more pages exist, load. If a load is already running, close
                // this footer at once. Otherwise show no more data. A null autoLoadUtil fails
                // canLoadMore() == true and reaches the last branch.
                if (autoLoadUtil?.isLoading != true && autoLoadUtil?.canLoadMore() == true) {
                    loadSelectedData()
                } else if (autoLoadUtil?.canLoadMore() == true) {
                    refreshLayout.finishLoadMore()
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                }

            }
        })
        // Offset 0 means fully expanded, so the summary hides. With totalScrollRange 300, offset
        // -300 shows it and -299 hides it, so it appears only when fully collapsed.
        binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (verticalOffset == 0) {
                binding.clSelectInfo.visibility = View.GONE
            } else {
                binding.clSelectInfo.visibility =
                    if (abs(verticalOffset) >= appBarLayout.totalScrollRange)
                        View.VISIBLE else View.GONE
            }
        })
        // Handles choices made in the dropdown filter and copies them into the app bar filter.
        binding.episodeSelectView.setDataChangeListener(object : EpisodeSelectTopView.DateChangeListener {
            override fun dateChange(selectedMap: MutableMap<Int, Int>?) {
                if (selectedMap == null) {
                    return
                }
                binding.selectInfo.text = episodeSelectController?.buildSelectionLabel(selectedMap)
                binding.appbarEpisodeSelectView.restoreSelections(selectedMap)
                binding.appbarEpisodeSelectView.restoreTabs()
                // Waits 200 ms before closing and reloading; the view may be destroyed by then, so
                // _binding is checked.
                binding.rvData.postDelayed(Runnable {
                    if (_binding == null) return@Runnable
                    showSelectView(false, false)
                    binding.rvData.scrollToPosition(0)
                    appbarToTop()
                    // Clearing before putAll drops keys the new map no longer has, instead of
                    // merging old and new selections.
                    episodeSelectController?.selectedIndexes?.clear()
                    episodeSelectController?.selectedIndexes?.putAll(selectedMap)
                    binding.smartRefreshLayout.autoRefresh(0)
                }, 200)
            }

            // Same flow as dateChange, plus scrolling the app bar filter's tabs back to
            // preSelectTabPos.
            override fun reSelectDate(selectedMap: MutableMap<Int, Int>?, preSelectTabPos: Int) {
                if (selectedMap == null) {
                    return
                }
                binding.selectInfo.text = episodeSelectController?.buildSelectionLabel(selectedMap)
                binding.appbarEpisodeSelectView.restoreSelections(selectedMap)
                binding.appbarEpisodeSelectView.restoreTabs()
                binding.appbarEpisodeSelectView.scrollTabToTop(preSelectTabPos)
                binding.rvData.postDelayed(Runnable {
                    if (_binding == null) return@Runnable
                    showSelectView(false, false)
                    binding.rvData.scrollToPosition(0)
                    appbarToTop()
                    episodeSelectController?.selectedIndexes?.clear()
                    episodeSelectController?.selectedIndexes?.putAll(selectedMap)
                    binding.smartRefreshLayout.autoRefresh(0)
                }, 200)
            }
        })
    }

    override fun finishLoadSelectData(isLoadMore: Boolean, videoCount: Int) {
        super.finishLoadSelectData(isLoadMore, videoCount)
        // Only the running action is finished. Load-more ends with no more data only when
        // autoLoadUtil exists and reports no further pages.
        if (binding.smartRefreshLayout.isLoading) {
            if (autoLoadUtil != null && !autoLoadUtil!!.canLoadMore()) {
                binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.smartRefreshLayout.finishLoadMore()
            }
        }
        if (binding.smartRefreshLayout.isRefreshing) {
            binding.smartRefreshLayout.finishRefresh()
        }
        // Refresh is re-enabled after every load, whichever branch ran.
        binding.smartRefreshLayout.setEnableRefresh(true)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the binding lets the view hierarchy be released and makes the _binding checks in
        // delayed work return early.
        _binding = null
    }

    override fun onClassIfyResult() {
        super.onClassIfyResult()
        // Once classify types arrive, the dropdown filter gets them too, and autoRefresh starts
        // the first load.
        binding.episodeSelectView.bindClassifyTypes(episodeSelectController?.types)
        binding.episodeSelectView.restoreTabs()
        binding.smartRefreshLayout.autoRefresh(0)
    }

    override fun onClassIfyResultFail(code: Int?, message: String?) {
        super.onClassIfyResultFail(code, message)
    }

    /**
     * Called by the base class after a delay, so the view may already be gone.
     */
    override fun reSelectDateDelayed() {
        if (_binding == null) return
        appbarToTop()
        binding.smartRefreshLayout.autoRefresh(0)
    }

    override fun dataChangeDelayed() {
        if (_binding == null) return
        appbarToTop()
        binding.smartRefreshLayout.autoRefresh(0)
    }

    /**
     * Mirrors a choice from the app bar filter into the dropdown and the summary label; a null map
     * changes neither.
     */
    override fun dateChange(selectedMap: Map<Int, Int>?) {
        super.dateChange(selectedMap)
        if (selectedMap != null) {
            binding.selectInfo.text = episodeSelectController?.buildSelectionLabel(selectedMap)
            binding.episodeSelectView.restoreSelections(selectedMap)
            binding.episodeSelectView.restoreTabs()
        }
    }

    /**
     * Also scrolls the dropdown's tabs to preSelectTabPos, matching the app bar filter.
     */
    override fun reSelectDate(selectedMap: Map<Int, Int>?, preSelectTabPos: Int) {
        super.reSelectDate(selectedMap, preSelectTabPos)
        if (selectedMap != null) {
            binding.selectInfo.text = episodeSelectController?.buildSelectionLabel(selectedMap)
            binding.episodeSelectView.restoreSelections(selectedMap)
            binding.episodeSelectView.restoreTabs()
            binding.episodeSelectView.scrollTabToTop(preSelectTabPos)
        }
    }

    /**
     * Category string this page reports to the base class for logging.
     */
    override fun getLogCategory(): String = "drama_classify_page"

}
