/*
 * Shows the default search page as one RecyclerView list made from view-model data: a rank block,
 * a banner block and a trailing timeline item. In onViewCreated, RankBuilder refills defaultLists
 * and notifies the adapter. The adapter observer then schedules a 50 ms delayed pass that reports
 * the rank tab and rank items now on screen through SearchReportHelper. The adapter listener can
 * also trigger the same rank report. Fragment visibility changes are passed to the visible
 * BaseHolders as page resume or pause.
 */
package com.veldato.maiduidui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.SearchKeys
import app.util5.NumberUtils2
import com.veldato.maiduidui.R
import com.veldato.maiduidui.adapter.SearchAdapter
import com.veldato.maiduidui.base.BaseFragment
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.databinding.FragmentSearchDefaultRankTabBinding
import com.veldato.maiduidui.http.model.TempSearchResultModel
import com.veldato.maiduidui.viewmodel.SearchDataViewModel
import contentlist.SearchReportHelper

class SearchDefaultRankFragment : BaseFragment() {
    /**
     * The binding root is itself the RecyclerView, since its adapter and layoutManager are used
     * directly; lazy keeps one inflated instance for the fragment's lifetime.
     */
    private val viewBinding by lazy {
        FragmentSearchDefaultRankTabBinding.inflate(layoutInflater)
    }

    /**
     * The same list instance is handed to SearchAdapter, so indexes here are treated as adapter
     * positions.
     */
    private val defaultLists: MutableList<TempSearchResultModel> = ArrayList()
    private var mSearchAdapter: SearchAdapter? = null
    private val mBuilder: RankBuilder = RankBuilder()
    private var dataViewModel: SearchDataViewModel? = null

    private val uiHandler = Handler(Looper.getMainLooper())
    /**
     * Kept in a field so removeCallbacks can cancel exactly the pending instance.
     */
    private val handleSearchInfoShowDotRunnable = Runnable {
        handleSearchInfoShowDot()
    }
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        // Each full data change cancels any pending pass and starts a new 50 ms delay, so several
        // quick notifications lead to a single report pass.
        override fun onChanged() {
            super.onChanged()
            uiHandler.removeCallbacks(handleSearchInfoShowDotRunnable)
            uiHandler.postDelayed(handleSearchInfoShowDotRunnable, 50)
        }
    }

    /**
     * Walks every visible position: with first=1 and last=3, i runs 0..2 and p is 1, 2, 3. Holders
     * that are not BaseHolder, or not attached, come back null and are skipped.
     */
    private fun handlePageShowHide(show: Boolean) {
        val layoutManager = viewBinding.root.layoutManager
        if (layoutManager !is LinearLayoutManager) {
            return
        }
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (defaultLists.isEmpty()) {
            return
        }
        // These finders return -1 when nothing is laid out, and that case stops the walk here.
        if (first < 0 || last < 0) {
            return
        }
        for (i in 0..last - first) {
            val p = first + i
            if (!NumberUtils2.isValidIndex(p, defaultLists)) {
                continue
            }
            val baseHolder = viewBinding.root.findViewHolderForAdapterPosition(p) as? BaseHolder
            baseHolder?.let {
                if (show) {
                    baseHolder.callPageResume()
                } else {
                    baseHolder.callPagePause()
                }
            }

        }
    }

    /**
     * Walks visible positions like handlePageShowHide, but stops at the first position past the
     * list. It assumes child index i matches position first+i, then reports the nested rank list
     * for type 266 items.
     */
    private fun handleSearchInfoShowDot() {
        val layoutManager = viewBinding.root.layoutManager
        if (layoutManager !is LinearLayoutManager) {
            return
        }
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (defaultLists.isEmpty()) {
            return
        }
        if (first < 0 || last < 0) {
            return
        }
        for (i in 0..last - first) {
            val p = first + i
            if (p >= defaultLists.size) {
                break
            }
            val model = defaultLists[p]
            SearchReportHelper.getInstance().tabId
            when (model.itemType) {
                // rank list item
                266 -> {
                    val view: View? = viewBinding.root.getChildAt(i)
                    if (view != null) {
                        val rankListView = view.findViewById<RecyclerView>(R.id.rvVodRank)
                        if (rankListView != null) {
                            handleSearchRankShowDot(rankListView, model)
                        }
                    }
                }
            }
        }
    }

    /**
     * Treats the nested list's first visible position as the current rank tab and reports it
     * 1-based, so position 0 is sent as "1". It then reports that tab's videos whose slot views
     * overlap the outer list vertically.
     */
    private fun handleSearchRankShowDot(view: RecyclerView, model: TempSearchResultModel) {
        val rankList = model.rankList
        if (rankList.isNullOrEmpty()) {
            return
        }
        val childCount = view.childCount
        if (childCount == 0) {
            return
        }
        val layoutManager = view.layoutManager
        if (layoutManager !is LinearLayoutManager) {
            return
        }
        val position = layoutManager.findFirstVisibleItemPosition()
        if (position < 0) {
            return
        }
        if (position >= rankList.size) {
            return
        }
        val bean = rankList.get(position)
        val firstChild = view.getChildAt(0)
        // Slot views inside the first child; the k-th video maps to vItem(k+1), so at most ten
        // videos can be reported.
        val ids = intArrayOf(
            R.id.vItem1, R.id.vItem2,
            R.id.vItem3, R.id.vItem4,
            R.id.vItem5, R.id.vItem6,
            R.id.vItem7, R.id.vItem8,
            R.id.vItem9, R.id.vItem10
        )
        if (bean != null) {
            SearchReportHelper.getInstance().reportRankTabShow(
                SearchKeys.searchPageName,
                bean.vodRankUuid,
                bean.name,
                (position + 1).toString()
            )
            val vodList = bean.vodList
            if (vodList.isEmpty()) {
                return
            }
            // report only the items that lie within the visible list area
            val screenLocation = IntArray(2)
            viewBinding.root.getLocationOnScreen(screenLocation)
            val screenTop = screenLocation[1]
            val screenBottom = screenTop + viewBinding.root.height
            // Incremented before use, so reports carry a 1-based index: the first video (p=0) is
            // sent as "1".
            var index = 0
            vodList.forEach { rankBean ->
                val p = index++
                var childView: View? = null
                if (p < 10) {
                    childView = firstChild?.findViewById(ids[p])
                }
                if (childView == null) {
                    // This return leaves handleSearchRankShowDot as a whole, because forEach is
                    // inline. A missing or hidden slot ends reporting for all later videos, and so
                    // does any video past the tenth.
                    return
                }
                if (childView.visibility != View.VISIBLE) {
                    return
                }
                childView.getLocationOnScreen(screenLocation)

                val top = screenLocation[1]
                // Reports any partial overlap. For example, with the list top at 200, height 800
                // and a child 100 tall, a child qualifies when its top is between 100 and 1000,
                // exclusive.
                if (top > (screenTop - childView.height) && top < screenBottom) {
                    SearchReportHelper.getInstance()
                        .reportRankVodShow(SearchKeys.searchPageName, rankBean, index.toString())
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        activity?.let {
            // Scoped to the hosting activity, and read here so that onViewCreated sees it; if
            // activity is null it stays null and the models get null data.
            dataViewModel = ViewModelProviders.of(it).get(SearchDataViewModel::class.java)
        }
        mSearchAdapter = SearchAdapter(
            activity,
            defaultLists,
            false,
            SearchKeys.searchPageName
        )
        // Registered before the first build, so the initial notifyDataSetChanged already triggers
        // a report pass.
        mSearchAdapter?.registerAdapterDataObserver(dataObserver)
        mSearchAdapter?.setOnRankShowDotListener { view, model ->
            handleSearchRankShowDot(view, model)
        }
        viewBinding.root.adapter = mSearchAdapter
        viewBinding.root.layoutManager = LinearLayoutManager(requireContext())
        return viewBinding.root
    }

    override fun onFragmentVisibleToUserChange(visible: Boolean, resumed: Boolean) {
        super.onFragmentVisibleToUserChange(visible, resumed)
        // Nothing happens when the page becomes invisible; while it is visible, resumed selects
        // resume or pause for each holder.
        if (visible) {
            handlePageShowHide(resumed)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        run {
            val rankModel = TempSearchResultModel()
            // Type 266 is the value handleSearchInfoShowDot checks to find the nested rank list.
            rankModel.itemType = 266
            rankModel.rankList = dataViewModel?.searchPageRank
            mBuilder.setRankModel(rankModel)
        }
        run {
            val rankModel = TempSearchResultModel()
            rankModel.itemType = 260
            rankModel.searchAdList = dataViewModel?.searchPageBanner
            mBuilder.setBanner(rankModel)
        }
        // Fills the list and notifies the adapter, which in turn schedules the delayed report
        // pass.
        mBuilder.build()
    }

    /**
     * Inner class, so it writes straight into the fragment's defaultLists and adapter; the order
     * is rank, then banner, then timeline.
     */
    inner class RankBuilder {
        var rankModel: TempSearchResultModel? = null
            private set
        var bannerModel: TempSearchResultModel? = null
            private set

        fun build() {
            // Clearing first means repeated builds replace the items instead of duplicating them.
            defaultLists.clear()
            if (rankModel != null) {
                defaultLists.add(rankModel!!)
            }
            if (bannerModel != null) {
                defaultLists.add(bannerModel!!)
            }
            // Added on every build, so the timeline item is always last and the list is never
            // empty after build.
            val timeLine = TempSearchResultModel()
            timeLine.itemType = 357
            defaultLists.add(timeLine)
            mSearchAdapter?.notifyDataSetChanged()
        }

        fun setBanner(banner: TempSearchResultModel) {
            bannerModel = banner
        }

        fun setRankModel(rankModel: TempSearchResultModel?) {
            this.rankModel = rankModel
        }
    }
}
