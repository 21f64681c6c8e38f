/*
 * Shows one collection module's video themes as a grid. The caller configures the fragment through
 * setData, setSkinProvider and setSkinUuid before its view is created. onViewCreated builds the
 * adapter and layout, attaches the view-model observers through initData, starts loading with
 * fetchData and sets up exposure logging. Every data path ends in refreshVodItems, which refills
 * the single vodItemModelList that both the adapter and the exposure callback read. Modules with
 * dataType 2 (practice topics) use a two-column grid, load through goldenPhrasesThemeParam and
 * skip the themed click and exposure records.
 */
package com.veldato.maiduidui.activity.fentaRaList.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.fentaRaList.adapter.CollectionVodListPageItemAdapter
import com.veldato.maiduidui.base.BaseFragment
import com.veldato.maiduidui.databinding.FragmentCollectionVodListPageBinding
import com.veldato.maiduidui.http.model.collectionVod.VodThemeListItemModel
import com.veldato.maiduidui.http.params.GoldenPhrasesThemeParam
import com.veldato.maiduidui.http.params.SpecialThemeParam
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData
import com.veldato.maiduidui.model.bean.CollectionVodModuleBean
import com.veldato.maiduidui.view.SpaceItemDecoration
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase
import com.veldato.maiduidui.viewmodel.StaggerViewModel
import com.wp.exposure.RecyclerViewExposureHelper
import exposure.ExposureCallback
import com.veldato.maiduidui.log.LogManager
import app.skin3.SkinProvider
import theme.ColorResolver
import app.util5.DisplayUtils

class CollectionVodListPageFragment : BaseFragment() {
    /**
     * The view model is scoped to this fragment and created lazily, on its first use in initData
     * or fetchData.
     */
    private val mStaggerViewModel: StaggerViewModel by lazy {
        ViewModelProviders.of(this).get(
            StaggerViewModel::class.java
        )
    }
    var isShowHot = false
    /**
     * This flag must be set before onViewCreated. When true, pull-to-refresh, the observers and
     * remote loading are enabled. When false, items come only from the module's vodThemeList.
     */
    var isNewData = false

    private var mSkinProvider: SkinProvider? = null

    private var _binding: FragmentCollectionVodListPageBinding? = null

    /**
     * This value is read only in onViewCreated. The value 2 picks the same vip mask background as
     * night mode.
     */
    private var mSkinUuid = 1
    /**
     * This is the module passed to setData. While it is null, fetchData does nothing and
     * isPracticeTopic returns false.
     */
    private var vodItemModel: CollectionVodModuleBean? = null
    /**
     * The adapter receives this one list instance at construction. refreshVodItems refills it in
     * place, so the adapter always sees the current items.
     */
    private val vodItemModelList = ArrayList<VodThemeListItemModel>()

    private lateinit var adapter: CollectionVodListPageItemAdapter

    private lateinit var gridLayoutManager: GridLayoutManager

    /**
     * This helper is created only for non-practice modules and is cleared in onDestroyView.
     */
    private var pageLog: RecyclerViewExposureHelper<in VodThemeListItemModel>? = null

    /**
     * This accessor is valid only between onCreateView and onDestroyView; outside that window the
     * non-null assertion throws.
     */
    private val binding get() = _binding!!

    /**
     * This holds the theme name from the last successful golden-phrases response. Logging falls
     * back to the module name while it is null.
     */
    private var goldenPhrasesThemeName: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentCollectionVodListPageBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both references are dropped with the view. setFragmentVisible and onThemeUpdate test
        // _binding for null so they stop acting after this point.
        pageLog = null
        _binding = null
    }

    override fun onThemeUpdate() {
        super.onThemeUpdate()

        val binding = this._binding ?: return // 关键：如果已经销毁，就直接返回
        // The adapter refresh is posted 100 ms later on the list view's queue rather than run
        // immediately.
        binding.rvFentaRaListView?.postDelayed({
            adapter.notifyDataSetChanged()
        },100)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is the default three-column manager; practice topics replace it with a two-column
        // one below.
        gridLayoutManager = GridLayoutManager(
            context, 3
        )
        // The skin provider is passed only once, here, so setSkinProvider must be called before
        // the view is created.
        adapter = CollectionVodListPageItemAdapter(vodItemModelList, mSkinProvider)
        adapter.isPracticeTopic = isPracticeTopic()
        adapter.moduleUuid = vodItemModel?.moduleUuid
        adapter.setOnItemClick(object : CollectionVodListPageItemAdapter.OnItemClickListener {
            override fun onItemClick(vodModelItem: VodThemeListItemModel, position: Int) {
                processLog(vodModelItem, position)
            }

        })

        // Each pull reruns fetchData. The indicator is stopped by the observers in initData, or
        // directly in fetchData when no request is made.
        if (isNewData) {
            binding.rvFentaRaListView.mode = PullToRefreshBase.Mode.PULL_FROM_START
            binding.rvFentaRaListView.setOnRefreshListener(object : PullToRefreshBase.OnRefreshListener<RecyclerView> {
                override fun onRefresh(refreshView: PullToRefreshBase<RecyclerView>?) {
                    fetchData()
                }
            })
        } else {
            binding.rvFentaRaListView.mode = PullToRefreshBase.Mode.DISABLED
        }

        val rv = binding.rvFentaRaListView.refreshableView
        rv.adapter = adapter
        // Practice topics get 2 columns and all other modules get 3.
        rv.layoutManager =
            if (isPracticeTopic()) GridLayoutManager(
                context,
                if (isPracticeTopic()) 2 else 3
            ) else gridLayoutManager

        // Spacing is 10 dp for the 2-column grid and 8 dp for the 3-column grid, converted to px.
        // The span count given to the decoration matches the one used by the layout manager.
        val space = if (isPracticeTopic()) 10 else 8
        rv.addItemDecoration(SpaceItemDecoration(DisplayUtils.dpToPx(context, space.toFloat()), if (isPracticeTopic()) 2 else 3))
        // Padding is 11 dp on the left and right, 14 dp on top and 0 at the bottom.
        binding.rvFentaRaListView.setPadding(
            DisplayUtils.dpToPx(context, 11F),
            DisplayUtils.dpToPx(context, 14F),
            DisplayUtils.dpToPx(context, 11F),
            0
        )

        if (ColorResolver.isNightMode(activity) || mSkinUuid == 2) {
            binding.imageScrollMaskBg.setBackgroundResource(R.drawable.shape_default_mask_06_01_vip_bg)
        } else {
            binding.imageScrollMaskBg.setBackgroundResource(R.drawable.shape_default_mask_06_01_bg)
        }
        // This listener hides or shows the top scroll mask on every scroll event.
        binding.rvFentaRaListView.refreshableView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager ?: return

                // GridLayoutManager is a LinearLayoutManager, so the grids here take the first
                // branch. For a staggered layout the smallest first position across spans is used;
                // any other manager falls back to 0.
                val firstVisibleItem = when (layoutManager) {
                    is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                    is StaggeredGridLayoutManager -> {
                        val positions = IntArray(layoutManager.spanCount)
                        layoutManager.findFirstVisibleItemPositions(positions)
                        positions.minOrNull() ?: 0
                    }
                    else -> 0
                }

                // If the first visible item has no laid-out view, the mask is left as it is.
                val firstItemView = layoutManager.findViewByPosition(firstVisibleItem) ?: return
                val offset = firstItemView.top

                // The top mask is hidden only while the list rests at its very top
                val t = offset
                // Example: item 0 with top = 0 stays at rest, so the mask is hidden. Item 0 with
                // top = -5, or a first visible item of 3, shows the mask.
                if (firstVisibleItem == 0 && t >= 0){
                    binding.imageScrollMaskBg.visibility=View.GONE
                }else{
                    binding.imageScrollMaskBg.visibility=View.VISIBLE
                }
            }
        })
        // The observers are attached before the first request parameter is set. Exposure tracking
        // is wired last, onto the fully configured list.
        initData()

        fetchData()
        processRecycleExposure()
    }

    /**
     * Example: with isNewData false, the module list is shown directly. A practice topic whose
     * vodThemeUuid is 0 shows only its embedded list. Any other module posts a SpecialThemeParam.
     */
    private fun fetchData() {
        vodItemModel?.let { vod ->
            if (!isNewData) {
                refreshVodItems(vod.vodThemeList)
            } else {
                val practiceTopic = isPracticeTopic()
                if (practiceTopic) {
                    // The embedded list is shown only while nothing is displayed yet, so a
                    // pull-to-refresh does not overwrite fetched items with it.
                    if (vodItemModelList.isEmpty() && vod.vodThemeList.isNotEmpty()) {
                        refreshVodItems(vod.vodThemeList)
                    }
                    // No request is made for a uuid of 0 or below, so no observer result will
                    // arrive and the refresh indicator is stopped here.
                    if (vod.vodThemeUuid <= 0) {
                        binding.rvFentaRaListView.onRefreshComplete()
                        return
                    }
                    // This fragment reads the response for this request from
                    // goldenPhrasesThemeData in initData.
                    mStaggerViewModel.goldenPhrasesThemeParam
                        .setValue(
                            GoldenPhrasesThemeParam(
                                vod.vodThemeUuid
                            )
                        )
                } else {
                    // Non-practice modules request by the theme uuid as a string; this fragment
                    // reads the response from themeData in initData.
                    mStaggerViewModel.themeParam
                        .setValue(
                            SpecialThemeParam(
                                vod.vodThemeUuid.toString() + ""
                            )
                        )
                }
            }
        }
    }

    private fun initData() {
        // Observers are attached only for fetched data. They are bound to viewLifecycleOwner, so
        // they stop when the view is destroyed.
        if (isNewData) {
            mStaggerViewModel.themeData.observe(viewLifecycleOwner) { listResource ->
                if (Status.LOADING != listResource.status) {
                    binding.rvFentaRaListView.onRefreshComplete()
                }
                if (Status.LOADING == listResource.status && binding.rvFentaRaListView.state !== PullToRefreshBase.State.RESET) {
                    binding.rvFentaRaListView.resetState()
                }
                when (listResource.status) {
                    Status.SUCCESS -> {
                        val data = listResource.data
                        if (data != null) {
                            val vodList = data.vodList
                            // A null or empty vodList leaves the current items on screen instead
                            // of clearing them.
                            if (vodList != null && vodList.isNotEmpty()) {
                                refreshVodItems(data.vodList)
                            }
                        }
                    }
                    // On error a toast shows the message and the list stays unchanged.
                    Status.ERROR -> Toast.makeText(
                        activity,
                        listResource.message,
                        Toast.LENGTH_SHORT
                    ).show()
                    else -> {
                    }
                }
            }
            mStaggerViewModel.goldenPhrasesThemeData.observe(viewLifecycleOwner) { listResource ->
                if (Status.LOADING != listResource.status) {
                    binding.rvFentaRaListView.onRefreshComplete()
                }
                if (Status.LOADING == listResource.status && binding.rvFentaRaListView.state !== PullToRefreshBase.State.RESET) {
                    binding.rvFentaRaListView.resetState()
                }
                when (listResource.status) {
                    Status.SUCCESS -> {
                        val themeInfo = listResource.data
                        if (themeInfo != null) {
                            // The name is kept even when the phrase list is empty, so later logs
                            // can still use it.
                            goldenPhrasesThemeName = themeInfo.name
                        }
                        val themeInfoForList = listResource.data
                        if (themeInfoForList != null) {
                            val goldenPhrasesList = themeInfoForList.goldenPhrasesList
                            if (goldenPhrasesList != null && goldenPhrasesList.isNotEmpty()) {
                                refreshVodItems(goldenPhrasesList)
                            }
                        }
                    }
                    Status.ERROR -> Toast.makeText(
                        activity,
                        listResource.message,
                        Toast.LENGTH_SHORT
                    ).show()
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * The payload carries the item name, its description truncated to 100, and data type 1 or 2.
     * Practice topics also add the golden phrase uuid, the theme name and the item title.
     */
    private fun buildVodThemeItemDetail(item: VodThemeListItemModel): LogDetailJsonData {

        val logDetail = LogFormatter.createLogDetail(context)
            .putObjV1("title_1", item.name)
            .putObjV1("title_2", LogFormatter.truncate(item.description, 100))
            .putIntV1("module_theater_data_type", getModuleTheaterDataType())

        if (isPracticeTopic()) {
            logDetail
                .putLongV1("golden_phrases_uuid", item.goldenPhrasesUuid)
                .putObjV1("golden_phrases_theme", getGoldenPhrasesThemeNameForLog())
                .putObjV1("golden_phrases_text", item.title)
        }

        return logDetail
    }

    /**
     * For non-practice modules, each click sends the same three payloads under "vod_click" and
     * "click". Every click also calls recordClick with a 1-based position; for example, pos 0 is
     * sent as 1.
     */
    private fun processLog(vodItemModel: VodThemeListItemModel, pos: Int) {
        val practiceTopic = isPracticeTopic()

        if (!practiceTopic) {
            val logValueTagDot = LogVodShowClickLabelData.createDef(context, vodItemModel.tagVodUuid)
                .setCardBhvType("2")
                .setPthiUuid(this.vodItemModel?.vodThemeUuid.toString())
            val logValue = LogFormatter.createLogValue(context)
                .setSeq(pos + 1)
                .setModuleId(this.vodItemModel?.moduleUuid)
            val logDetailJsonDot = buildVodThemeItemDetail(vodItemModel)

            LogManager.recordTyped2(
                "vod_theme_detail_page",
                "vod_click",
                logValueTagDot,
                logValue,
                logDetailJsonDot
            )
            LogManager.recordBaseLog(
                "vod_theme_detail_page",
                "click",
                logValueTagDot,
                logValue,
                logDetailJsonDot
            )
        }

        LogManager.INSTANCE.recordClick(context, "vod_theme_detail_page", pos + 1)
    }

    /**
     * Practice topics get no exposure helper; their list is only redrawn.
     */
    private fun processRecycleExposure() {
        val practiceTopic = isPracticeTopic()
        if (practiceTopic) {
            adapter.notifyDataSetChanged()
        } else {
            val rv = binding.rvFentaRaListView.refreshableView
            pageLog = RecyclerViewExposureHelper(
                rv,
                0,
                this,
                null,
                object : ExposureCallback<VodThemeListItemModel> {
                    override fun onExposure(itemModel: VodThemeListItemModel?, position: Int, isVisible: Boolean) {
                        // Positions outside the current list are ignored.
                        if (position >= 0 && position < vodItemModelList.size) {
                            // Each item is reported at most once per load, only while it is
                            // visible and the fragment is visible. refreshVodItems clears
                            // isUploadDot again, so reloaded items are reported anew.
                            if (!vodItemModelList[position].isUploadDot && isVisible && isFragmentVisible()) {
                                vodItemModel?.let {
                                    val logValueTagDot = LogVodShowClickLabelData
                                        .createDef(context, vodItemModelList[position].tagVodUuid)
                                        .setCardBhvType("2")
                                        .setPthiUuid(it.vodThemeUuid.toString())
                                    val logValue = LogFormatter.createLogValue(context)
                                        .setSeq(position + 1)
                                        .setModuleId(vodItemModel?.moduleUuid)
                                    val logDetailJsonDot = buildVodThemeItemDetail(vodItemModelList[position])

                                    LogManager.recordTyped2(
                                        "vod_theme_detail_page",
                                        "vod_show",
                                        logValueTagDot,
                                        logValue,
                                        logDetailJsonDot
                                    )
                                    LogManager.recordBaseLog(
                                        "vod_theme_detail_page",
                                        "exposure",
                                        logValueTagDot,
                                        logValue,
                                        logDetailJsonDot
                                    )
                                }

                                // The flag is set even when vodItemModel is null and nothing was
                                // sent, so that position is not checked again.
                                vodItemModelList[position].isUploadDot = true
                            }
                        }
                    }
                }
            )

            adapter.notifyDataSetChanged()
        }
    }

    private fun getModuleTheaterDataType(): Int {
        // This value is sent as module_theater_data_type in every detail payload.
        return if (isPracticeTopic()) 2 else 1
    }

    private fun getGoldenPhrasesThemeNameForLog(): String? {
        // The fetched theme name wins; the module's name is used until a golden-phrases response
        // has arrived.
        return goldenPhrasesThemeName ?: vodItemModel?.name
    }

    private fun isPracticeTopic(): Boolean {
        // A null module is never treated as a practice topic.
        return vodItemModel != null && vodItemModel?.dataType == 2

    }

    /**
     * This clears isUploadDot on the incoming items themselves, which are the caller's objects, so
     * exposure logging treats them as new. The list is cleared first so the new items replace the
     * old ones rather than being appended.
     */
    private fun refreshVodItems(vodList: List<VodThemeListItemModel>) {
        vodItemModelList.clear()
        for (item in vodList) {
            item.isUploadDot = false
        }
        vodItemModelList.addAll(vodList)
        adapter.notifyDataSetChanged()
    }

    /**
     * This must be called before onViewCreated, because the adapter's moduleUuid, the column count
     * and the logging mode are all read from this module there.
     */
    fun setData(data: CollectionVodModuleBean) {
        vodItemModel = data
    }

    fun setSkinProvider(iSkinProvider: SkinProvider) {
        mSkinProvider = iSkinProvider
    }

    fun setSkinUuid(skinUuid: Int) {
        mSkinUuid = skinUuid
    }

    /**
     * Visibility changes are forwarded to the exposure helper only while the view exists and the
     * helper was created.
     */
    override fun setFragmentVisible(visible: Boolean) {
        super.setFragmentVisible(visible)
        val pageLog = this.pageLog
        if (_binding != null && pageLog != null) {
            pageLog.o()
        }
    }

    companion object {
        /**
         * The factory takes no arguments; the data, skin provider and skin uuid are supplied
         * afterwards through their setters.
         */
        fun newInstance(): CollectionVodListPageFragment {
            return CollectionVodListPageFragment()
        }
    }
}
