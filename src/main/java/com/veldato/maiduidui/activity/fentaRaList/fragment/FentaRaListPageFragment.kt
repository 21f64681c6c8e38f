/*
 * Shows one rank's list of VOD items in a pull-to-refresh RecyclerView and reports item clicks and
 * exposures to analytics. The host supplies the rank parameter and skin settings through the
 * setters before the view is built. onViewCreated then creates the adapter over the shared
 * vodItemModelList, registers observers on two view models, starts the first fetch and installs
 * the exposure helper. isNewData decides which view model serves the data. Each successful result
 * replaces the list's contents in place, and the click and exposure logging read items back from
 * that same list by index.
 */
package com.veldato.maiduidui.activity.fentaRaList.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.veldato.maiduidui.log.LogManager as AnalyticsLogManager
import exposure.ExposureCallback
import app.skin3.SkinProvider
import theme.ColorResolver
import app.util5.NumberUtils2

import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.fentaRaList.adapter.FentaRaListPageItemAdapter
import com.veldato.maiduidui.activity.fentaRaList.viewModel.FentaRaViewModel
import com.veldato.maiduidui.base.BaseFragment
import com.veldato.maiduidui.databinding.FragmentFentaRaListPageBinding
import com.veldato.maiduidui.http.params.RankVodListParam
import com.veldato.maiduidui.http.params.fentaRaListParam.FentaRaListActivityParam
import com.veldato.maiduidui.http.params.fentaRaListParam.FentaRaListParam
import com.veldato.maiduidui.libs.repository.model.VodItemModel
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.log.LogManager
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase
import com.veldato.maiduidui.viewmodel.StaggerViewModel
import com.wp.exposure.RecyclerViewExposureHelper

class FentaRaListPageFragment : BaseFragment() {

    /**
     * Takes no arguments, so the rank data and skin settings must be passed through setData,
     * setSkinProvider and setSkinUuid after construction.
     */
    companion object Factory {
        fun create(): FentaRaListPageFragment {
            return FentaRaListPageFragment()
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws, which is why setFragmentVisible checks this field directly.
     */
    private var _binding: FragmentFentaRaListPageBinding? = null
    /**
     * Assigned only in processRecycleExposure during onViewCreated and never cleared, so it can
     * outlive the view.
     */
    private var pageLog: RecyclerViewExposureHelper<in VodItemModel>? = null
    /**
     * When null, fetchData does nothing and the exposure callback skips logging; the click logging
     * still runs, with null module and rank values.
     */
    private var vodItemModelParam: FentaRaListActivityParam? = null
    /**
     * Read only in onViewCreated, where it is passed to the adapter and, when it equals 2, selects
     * the VIP mask background, so changing it later does not restyle an existing view.
     */
    private var mSkinUuid = 1
    var isShowHot = false
    /**
     * Chooses the data source: true sends a rank request through StaggerViewModel, false sends a
     * rank-and-module request through FentaRaViewModel.
     */
    var isNewData = false
    private lateinit var adapter: FentaRaListPageItemAdapter

    private lateinit var linearLayoutManager: LinearLayoutManager
    private var mSkinProvider: SkinProvider? = null

    /**
     * This same instance is handed to the adapter, so the observers mutate it in place and call
     * notifyDataSetChanged instead of creating a new adapter.
     */
    private var vodItemModelList: MutableList<VodItemModel> = ArrayList()

    /**
     * Scoped to this fragment through ViewModelProviders; it is created on first access, which is
     * in initData.
     */
    private val mStaggerViewModel by lazy {
        ViewModelProviders.of(this).get(StaggerViewModel::class.java)
    }

    private val mFentaRaViewModel by lazy {
        ViewModelProviders.of(this).get(FentaRaViewModel::class.java)
    }

    private val binding get() = _binding!!

    /**
     * 获取数据
     */
    private fun fetchData() {
        // Exactly one of the two parameter LiveData values is assigned per call, and both uuids
        // are converted to strings; a null vodItemModelParam makes pull-to-refresh a no-op.
        vodItemModelParam?.let {
            if (isNewData) {
                mStaggerViewModel.rankParam.value = RankVodListParam(it.vodRankUuid.toString())
            } else {
                mFentaRaViewModel.fentaRaListParam.value =
                    FentaRaListParam(
                        it.vodRankUuid.toString(),
                        it.moduleUuid.toString()
                    )
            }
        }

    }

    /**
     * 初始化数据监听
     */
    private fun initData() {
        // Any non-LOADING status ends the refresh animation. LOADING starts it only when the view
        // is not already refreshing, so a user pull, which is already in REFRESHING, is not
        // triggered a second time.
        mStaggerViewModel.rankData.observe(viewLifecycleOwner, { resource ->
            if (Status.LOADING !== resource.status) {
                binding.rvFentaRaListView.onRefreshComplete()
            }
            if ((Status.LOADING === resource.status) && (binding.rvFentaRaListView.state !== PullToRefreshBase.State.REFRESHING
                        && binding.rvFentaRaListView.state !== PullToRefreshBase.State.MANUAL_REFRESHING)
            ) {
                binding.rvFentaRaListView.setRefreshing()
            }
            if (Status.SUCCESS === resource.status) {
                resource.data?.let {
                    // A null or empty vodList leaves the previously shown items in place.
                    if (!it.vodList.isNullOrEmpty()) {
                        vodItemModelList.clear()
                        vodItemModelList.addAll(it.vodList)
                        adapter.notifyDataSetChanged()
                    }
                }
            } else if (Status.ERROR === resource.status) {
                // On error only a toast with the resource message is shown, and the current items
                // stay visible.
                Toast.makeText(activity, resource.message, Toast.LENGTH_SHORT).show()
            }
        })

        // Same status handling as the rank observer, except that here the resource data is the
        // item list itself.
        mFentaRaViewModel.fentaRaList.observe(viewLifecycleOwner, { resource ->
            if (Status.LOADING !== resource.status) {
                binding.rvFentaRaListView.onRefreshComplete()
            }
            if ((Status.LOADING === resource.status) && (binding.rvFentaRaListView.state !== PullToRefreshBase.State.REFRESHING
                        && binding.rvFentaRaListView.state !== PullToRefreshBase.State.MANUAL_REFRESHING)
            ) {
                binding.rvFentaRaListView.setRefreshing()
            }

            if (Status.SUCCESS === resource.status) {
                resource.data?.let {
                    if (it.isNotEmpty()) {
                        vodItemModelList.clear()
                        vodItemModelList.addAll(it)
                        adapter.notifyDataSetChanged()
                    }
                }
            } else if (Status.ERROR === resource.status) {
                Toast.makeText(activity, resource.message, Toast.LENGTH_SHORT).show()
            }

        })
    }

    /**
     * 排行榜标签点击
     */
    private fun logRankLickTabClickEvent(index:Int) {
        // The index is zero-based and the logged sequence is one-based, so tapping the first item
        // (index 0) reports "1".
        val rankDetailSeq = (index + 1).toString()
        // The positional fields carry the sequence third and the module uuid and module seq fourth
        // and fifth; every other field is "-1".
        val customParams = LogFormatter.joinStrings9Padded(
            "-1",
            "-1",
            rankDetailSeq,
            vodItemModelParam?.moduleUuid,
            vodItemModelParam?.moduleSeq,
            "-1",
            "-1",
            "-1",
            "-1"
        )

        AnalyticsLogManager.logEvent(
            context,
            "rank_list_page",
            "rank_list_tab_click",
            vodItemModelParam?.vodRankUuid.toString(),
            customParams
        )

        // The label carries the rank tab id, and the value carries the same one-based sequence
        // plus the module fields.
        val dotLabelBuilder =
            LogFormatter.createLogLabel(context, 1).setSecondActionTypeToV2(11)
                .putParam0("rank_list_tab_id", vodItemModelParam?.vodRankUuid.toString())
                .setCardBhvTypeToV2("1")

        val dotValueParam = LogFormatter.createLogValue(context)
            .setSeq(index + 1)
            .setModuleId(vodItemModelParam?.moduleUuid?.toString())
            .setModuleSeq(vodItemModelParam?.moduleSeq?.toString())

        AnalyticsLogManager.recordBaseLog(
            "rank_list_page",
            "click",
            dotLabelBuilder,
            dotValueParam,
            LogFormatter.createLogDetail(context)
        )
    }

    /**
     * 对点击行为进行数据上报
     */
    private fun processLog(vodModelItem: VodItemModel, index: Int) {
        // Called from the adapter's click listener. For index 2 the sequence is 3, and that number
        // is used in every record below. The title is read from vodItemModelList at the same
        // index, so the list must still hold the clicked item.
        val logDetailSeq = (index + 1)
        val param = LogFormatter.newLogJsonBuilder()
            .putText("rank_list_tab_id", vodItemModelParam?.vodRankUuid)
            .putText("rank_list_detail_seq", logDetailSeq.toString())
            .putText("rank_list_tab_name", vodItemModelParam?.name)
            .putText("title_1", vodItemModelList[index].name)
        // Only the first field, the item's uuid, carries data; the remaining six are "-1".
        val customParams = LogFormatter.joinStrings7(
            vodModelItem.uuid,
            "-1",
            "-1",
            "-1",
            "-1",
            "-1",
            "-1"
        )

        // Same layout as the tab-click detail, with the item's metaData added in the seventh
        // position.
        val osaDetail = LogFormatter.joinStrings9Padded(
            "-1",
            "-1",
            logDetailSeq.toString(),
            vodItemModelParam?.moduleUuid,
            vodItemModelParam?.moduleSeq,
            "-1",
            vodModelItem.metaData,
            "-1",
            "-1"
        )

        AnalyticsLogManager.logEventWithExtra(
            context,
            "rank_list_page",
            "vod_click",
            customParams,
            osaDetail,
            param.toString()
        )

        val dotLabelBuilder = LogVodShowClickLabelData.createDef(
            context,
            vodModelItem.uuid,
            vodModelItem.vodType
        )
            .setCardBhvType("2")
            .setRankListTabId(vodItemModelParam?.vodRankUuid.toString())
            .setRankListDetailSeq(logDetailSeq.toString())

        val dotValueParam = LogFormatter.createLogValue(context)
            .setSeq(logDetailSeq)
            .setModuleId(vodItemModelParam?.moduleUuid?.toString())
            .setModuleSeq(vodItemModelParam?.moduleSeq?.toString())
            .setRcmdId(vodModelItem.metaData)

        AnalyticsLogManager.recordBaseLog(
            "rank_list_page",
            "click",
            dotLabelBuilder,
            dotValueParam,
            LogFormatter.createLogDetail(context).append(param)
        )

        // Records the one-based click position for the page.
        LogManager.logPageClickSeq(context, "rank_list_page", logDetailSeq)

        // Each item click also emits a tab-click event carrying the same index.
        logRankLickTabClickEvent(index)
    }

    /**
     * 对滑动行为进行数据上报
     */
    private fun processRecycleExposure() {
        pageLog = RecyclerViewExposureHelper(
            binding.rvFentaRaListView.refreshableView as RecyclerView,
            0,
            this,
            null,
            object : ExposureCallback<VodItemModel> {
                override fun onExposure(
                    vodModelItem: VodItemModel?,
                    index: Int,
                    isExposure: Boolean
                ) {
                    // An item is reported only once: only when it is actually exposed, only while
                    // the fragment is visible, and only if its isUploadDot flag is still false.
                    // The flag lives on the item object itself.
                    if (!vodItemModelList[index].isUploadDot && isExposure && isFragmentVisible) {
                        vodItemModelParam?.let {
                            val logDetailSeq = (index + 1)
                            val param = LogFormatter.newLogJsonBuilder()
                                .putText("rank_list_tab_id", it.vodRankUuid.toString())
                                .putInt("rank_list_detail_seq", logDetailSeq)
                                .putText("rank_list_tab_name", it.name)
                                .putText("title_1", vodItemModelList[index].name)
                            val customParams = LogFormatter.joinStrings7(
                                vodItemModelList[index].uuid,
                                "-1",
                                "-1",
                                "-1",
                                "-1",
                                "-1",
                                "-1"
                            )
                            val osaDetail = LogFormatter.joinStrings9Padded(
                                "-1",
                                "-1",
                                logDetailSeq.toString(),
                                it.moduleUuid,
                                it.moduleSeq,
                                "-1",
                                vodItemModelList[index].metaData,
                                "-1",
                                "-1"
                            )

                            AnalyticsLogManager.logEventWithExtra(
                                context,
                                "rank_list_page",
                                "vod_show",
                                customParams,
                                osaDetail,
                                param.toString()
                            )

                            val dotLabelBuilder = LogVodShowClickLabelData.createDef(
                                context,
                                vodItemModelList[index].uuid,
                                vodItemModelList[index].vodType
                            )
                                .setCardBhvType("2")
                                .setRankListTabId(it.vodRankUuid.toString())
                                .setRankListDetailSeq(logDetailSeq)

                            // Unlike the click path, moduleSeq is parsed to an Int here, and -1 is
                            // used when parsing fails.
                            val dotValueParam = LogFormatter.createLogValue(context)
                                .setSeq(logDetailSeq)
                                .setModuleId(it.moduleUuid?.toString())
                                .setModuleSeq(
                                    NumberUtils2.parseIntOrDefault(
                                        it.moduleSeq,
                                        -1
                                    )
                                )
                                .setRcmdId(vodItemModelList[index].metaData)

                            AnalyticsLogManager.recordBaseLog(
                                "rank_list_page",
                                "exposure",
                                dotLabelBuilder,
                                dotValueParam,
                                LogFormatter.createLogDetail(context).append(param)
                            )

                            // Set only after both log calls, which marks this item object so later
                            // exposures of it are skipped.
                            vodItemModelList[index].isUploadDot = true
                        }
                    }
                }
            })

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root view
        // itself.
        _binding = FragmentFentaRaListPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy. The observers are bound to viewLifecycleOwner, so they stop
        // together with the view.
        _binding = null
    }

    override fun onThemeUpdate() {
        super.onThemeUpdate()
        // Requires onViewCreated to have run, because adapter is lateinit; it rebinds the visible
        // rows so they pick up the new theme.
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        linearLayoutManager =
            LinearLayoutManager(
                context,
            )
        adapter = FentaRaListPageItemAdapter(
            vodItemModelList,
            mSkinProvider,
            mSkinUuid,
            activity
        )
        // Clicks go to processLog with the adapter position, which must match the index in
        // vodItemModelList.
        adapter.onItemClick = object : FentaRaListPageItemAdapter.OnItemClickListener {
            override fun onItemClick(vodModelItem: VodItemModel, index: Int) {
                processLog(vodModelItem, index)
            }
        }

        binding.rvFentaRaListView.let {
            // Only pulling down from the top refreshes, and each refresh simply calls fetchData
            // again.
            it.mode = PullToRefreshBase.Mode.PULL_FROM_START
            it.setOnRefreshListener(object : PullToRefreshBase.OnRefreshListener<RecyclerView> {
                override fun onRefresh(refreshView: PullToRefreshBase<RecyclerView>?) {
                    fetchData()
                }
            })
            it.refreshableView.apply {
                layoutManager = linearLayoutManager
                adapter = this@FentaRaListPageFragment.adapter
            }
        }

        // The VIP mask is used either when ColorResolver reports VIP mode or when the skin id is
        // 2.
        if (ColorResolver.isVipMode(activity) || mSkinUuid == 2) {
            binding.imageScrollMaskBg.setBackgroundResource(R.drawable.shape_default_mask_06_01_vip_bg)
        } else {
            binding.imageScrollMaskBg.setBackgroundResource(R.drawable.shape_default_mask_06_01_bg)
        }

        (binding.rvFentaRaListView.refreshableView as RecyclerView).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            // The mask is hidden only when the list is scrolled fully to the top. For a staggered
            // grid the largest of the per-span first positions is used, so spans at [0, 1] give 1
            // and the mask stays visible.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager ?: return

                val firstVisiblePosition: Int = when (layoutManager) {
                    is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                    is StaggeredGridLayoutManager -> {
                        val into = IntArray(layoutManager.spanCount)
                        layoutManager.findFirstVisibleItemPositions(into)
                        into.maxOrNull() ?: 0
                    }
                    else -> 0
                }
                // Returns without changing the mask when the first visible position has no
                // laid-out view yet.
                val firstVisibleView: View =
                    layoutManager.findViewByPosition(firstVisiblePosition) ?: return
                val top: Int = firstVisibleView.top
                // A top of at least 0 means item 0 is not scrolled up at all; a partially scrolled
                // first item has a negative top and shows the mask.
                if (firstVisiblePosition == 0 && top >= 0) {
                    binding.imageScrollMaskBg.visibility = View.GONE
                } else {
                    binding.imageScrollMaskBg.visibility = View.VISIBLE
                }
            }
        })

        // Observers are registered before the first fetch so they receive its result, and the
        // exposure helper is created last, after the adapter is attached to the RecyclerView.
        initData()
        fetchData()
        processRecycleExposure()
    }

    override fun setFragmentVisible(isFragmentVisible: Boolean) {
        super.setFragmentVisible(isFragmentVisible)
        // Both checks are needed because pageLog is never cleared in onDestroyView, while _binding
        // is.
        if (_binding != null && pageLog != null) {
            pageLog?.o()
        }
    }


    /**
     * Must be called before the view is created for the initial fetch to run; a later call is only
     * used by the next pull-to-refresh and the next log calls.
     */
    fun setData(data: FentaRaListActivityParam) {
        this.vodItemModelParam = data
    }

    fun setSkinProvider(iSkinProvider: SkinProvider) {
        mSkinProvider = iSkinProvider
    }

    fun setSkinUuid(skinUuid: Int) {
        mSkinUuid = skinUuid
    }

}
