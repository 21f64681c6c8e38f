/*
 * Drives a two-column staggered "waterfall" feed inside a host fragment: it sets up the
 * RecyclerView, requests pages through the fragment's view model, and appends each page's items
 * after deduplication, optional ad insertion, a one-time title row and a terminal no-more marker.
 * Data flows from requestItems through the observed LiveData into sourceObserver and then
 * appendItems, which extends the shared items list and notifies the adapter. The class also acts
 * as ad config provider and ad status callback for StaggeredAdAutoShowController, tells it which
 * positions are really on screen, and reports item exposures and clicks to WaterfallStreamLog.
 * initRecyclerView must run before bindModule, because layoutManager, adapter and the result
 * observer are only created there.
 */
package com.veldato.maiduidui.uicase

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import animation.AnimStateListener
import ad.shortvideo.pendant.InfoFlowAdConfig
import common.ContextUtils
import app.common.DebugLog2
import app.common.VideoScrollPlayer
import app.network.Resource
import app.util5.DisplayUtils
import app.util5.LegacySpUtil
import app.util5.NumberUtils2
import com.veldato.maiduidui.abtest.sensorgroup.AdSensorGroupManager
import com.veldato.maiduidui.adapter.WaterfallStreamAdapter
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.controller.ad.staggered.StaggeredAdAutoShowController
import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdUtil
import com.veldato.maiduidui.fragment.FragmentModule2
import com.veldato.maiduidui.http.model.WaterfallStreamItemModel
import com.veldato.maiduidui.http.params.GetSourceByWaterfallParam
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.log.WaterfallStreamLog
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.model.ModuleDataWrapper
import com.veldato.maiduidui.viewcontroller.InfoFlowAdLogController
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel

/**
 * 瀑布流用例类
 */
class WaterfallStreamModuleUiCase constructor(
    private val activity: BaseActivity?,
    private val hostFragment: FragmentModule2,
    vWaterfallStream: RecyclerView,
    vLoadMoreWaterfallStream: LinearLayout
) : InfoFlowAdLogController.AdConfigProvider ,
    StaggeredAdAutoShowController.AdStatusCallback {
    /**
     * External scroll player; scroll events from onScrolled3 are forwarded to it, and bindModule
     * hands it to the ad controller as its scroll handler.
     */
    var scrollListener: VideoScrollPlayer? = null
    var adapter: WaterfallStreamAdapter? = null
        private set
    /**
     * Stays null until initRecyclerView, so every method that needs visible positions returns
     * early before then.
     */
    private var layoutManager: StaggeredGridLayoutManager? = null
    /**
     * Set by appendItems on the first page when a title row is inserted; it changes which item
     * gets the top padding in defaultItemDecoration.
     */
    private var hasTitle: Boolean = false
    /**
     * Guards against duplicate page requests: loadMoreIfNeeded sets it, and sourceObserver clears
     * it once a request ends with any status other than LOADING.
     */
    private var loadingMore: Boolean = false
    /**
     * Offset sent as params.startRow; appendItems advances it by PAGE_SIZE after every delivered
     * page, and reset and bindModule set it back to 0.
     */
    private var startRow = 0
    private val recyclerView: RecyclerView = vWaterfallStream
    private val loadMoreView: LinearLayout = vLoadMoreWaterfallStream
    /**
     * Per-host page tag built from the fragment's hashCode, so two fragments each hosting this
     * feed pass different tags to their ad controllers.
     */
    private val tagPageId:String =  "module_staggered_" + hostFragment.hashCode()
    /**
     * When false, appendItems skips insertStaggeredAds and appends the deduplicated items
     * unchanged.
     */
    var dedupeAds:Boolean = true
    /**
     * Created on first use; this object is passed as both the config provider and the status
     * callback.
     */
    private val staggeredAdController by lazy { StaggeredAdAutoShowController(activity, tagPageId, recyclerView, this, this) }
    private val adViewModel by lazy {
        // Scoped to the activity's ViewModelStore, so the cached ad data it checks is shared
        // across fragments; it is null when no AppCompatActivity can be found, and
        // onAdStatusChanged then treats every ad as uncached.
        ContextUtils.findAppCompatActivity(activity)?.let {
            ViewModelProvider(it)[InfoFlowAdViewModel::class.java]
        }
    }
    /**
     * Backing list for the adapter: positions in it are the adapter positions used by the
     * decoration, exposure logging, ad status updates and findAdConfig.
     */
    val items: MutableList<WaterfallStreamItemModel> = ArrayList()
    private var hasMore: Boolean = true // 是否可以触发加载更多
    // 瀑布流内容去重（按 recommendData.itemId）
    private val seenItemIds = mutableSetOf<String>()
    // 瀑布流内容去重（按 vodInfoVo.uuid，跨数据源）
    private val seenVodUuids = mutableSetOf<String>()
    /**
     * Size of the previous delivered page after deduplication; starting at PAGE_SIZE means the
     * first page alone can never end paging.
     */
    private var lastItemCount = PAGE_SIZE // 每次返回的数量

    // 日志记录器，负责所有日志逻辑
    private val streamLog: WaterfallStreamLog by lazy { WaterfallStreamLog() }
    /**
     * Only SUCCESS appends data, but any finished state, error included, releases the loading flag
     * and hides the footer, so a failed request lets scrolling trigger another one.
     */
    private val sourceObserver = Observer<Resource<List<WaterfallStreamItemModel>>> {
        if (it.status === Status.SUCCESS) {
            it.data?.let { data -> appendItems(data) }
        }
        if (it.status !== Status.LOADING) {
            loadingMore = false
            loadMoreView.visibility = View.GONE
        }
    }
    private val defaultItemDecoration = object: RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Only items laid out by the staggered manager are adjusted; others keep their
            // offsets.
            val lp = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
            val topPadding = DisplayUtils.toRpx(parent.context, 16f)
            val topPadding0 = DisplayUtils.toRpx(parent.context, 8f)
            val leftPadding = DisplayUtils.toRpx(parent.context, 14f)
            val gap = DisplayUtils.toRpx(parent.context, 3.5f)
            outRect.top = 0
            val holder = parent.getChildViewHolder(view)
            if (holder != null) {
                if (hasTitle) {
                    // With a title present only the title row (style -10000) gets top padding;
                    // without one the first two positions, the top row of the two columns, get it
                    // instead.
                    if (holder.itemViewType == -10000) {
                        outRect.top = topPadding
                    }
                } else if(holder.absoluteAdapterPosition != -1 && holder.absoluteAdapterPosition < 2) {
                    outRect.top = topPadding
                }
            }
            outRect.bottom = topPadding0
            // Full-span rows get 14 on both sides; left-column items get 14 outside and 3.5
            // inside, right-column items the mirror, so the gap between columns is 7 and the outer
            // margins match the full-span rows.
            if (lp.isFullSpan) {
                outRect.left = leftPadding
                outRect.right = leftPadding
            } else {
                if (lp.spanIndex == 0) {

                    outRect.left = leftPadding
                    outRect.right = gap
                } else {
                    outRect.left = gap
                    outRect.right = leftPadding

                }
            }
        }
    }

    private val testItemDecoration = object : RecyclerView.ItemDecoration() {

        val paint: Paint = Paint()
        val textOffset = DisplayUtils.dpToPx(MddApplication.getApp(), 12f)

        init {
            paint.color = 0xFF00FF00.toInt()
            paint.textSize = 30f
            paint.isAntiAlias = true
        }
        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDrawOver(c, parent, state)
            val childCount: Int = parent.childCount
            for (i in 0 until childCount) {
                val childAt = parent.getChildAt(i)
                val vh = parent.getChildViewHolder(childAt)
                if (vh != null) {
                    when(vh.itemViewType){
                        -10001 ->{
                        }
                        -10002 ->{
                        }
                        -10000 ->{
                        }
                        else ->{

                            val data = items[vh.absoluteAdapterPosition]

                            val label = when(data.entrySourceType){
                                0 ->{
                                    "观看历史"
                                }
                                1 ->{
                                    "人工数据"
                                }
                                2 ->{
                                    "推荐"
                                }
                                3 ->{
                                    "端内投放"
                                }
                                else ->{
                                    "未知"
                                }
                            }

                            val x = childAt.left + textOffset
                            val y = childAt.top + textOffset
                            c.drawText(label, x.toFloat(), y.toFloat(), paint)
                        }
                    }
                }
            }
        }
    }

    /**
     * 瀑布流：数据加载完毕
     */
    private fun appendItems(newItems: List<WaterfallStreamItemModel>) {
        //更新已缓存的vod（防止不同数据源返回重复的vod）
        newItems.forEach {
            // First pass records the vod uuid of every non-recommendation item (entrySourceType
            // other than 2), including items of this same page, before the filter below runs.
            if (it.entrySourceType != 2
                && it.vodInfoVo?.uuid?.isNotEmpty() == true
                && !seenVodUuids.contains(it.vodInfoVo?.uuid)){
                seenVodUuids.add(it.vodInfoVo?.uuid!!)
            }
        }

        // 去重处理
        val incoming = newItems.filter { incoming ->
            when {
                // 推荐内容：依据 vodInfoVo.uuid 在前端进行一层去重，避免跨接口重复
                incoming.entrySourceType == 2
                        && (incoming.styleType == 0 || incoming.styleType == 1)
                        && incoming.vodInfoVo?.uuid?.isNotEmpty() == true
                        && seenVodUuids.contains(incoming.vodInfoVo?.uuid) -> false
                // 依据 recommendData.itemId 去重并记录
                else -> {
                    val itemId = incoming.recommendData?.itemId
                    // Items without an itemId are always kept; for others, Set.add returns false
                    // when the id was seen on an earlier page or earlier in this page, which drops
                    // the duplicate.
                    if (itemId.isNullOrEmpty()) true else seenItemIds.add(itemId)
                }
            }

        }
        // Page size for hasMore is taken after deduplication but before ads, the title or the
        // no-more marker are added.
        val count = incoming.size
        //添加广告
        val withAd = if (dedupeAds) staggeredAdController.insertStaggeredAds(incoming.toMutableList()).toMutableList() else incoming.toMutableList()

        // 插入瀑布流标题（仅首次且非隐藏标题时）
        var title = ""
        var tag = ""
        // The title row is only considered while the feed is still empty, so later pages never get
        // one.
        if (items.isEmpty()) {
            if (hostFragment.getStaggeredModuleDataWrapper()?.showTitle == 0) {
                hasTitle = false
                // With the recommendation switch off, closeRecommendTitle is preferred and the
                // plain title is the fallback when it is empty.
                if(LegacySpUtil.getBooleanOrDefault("RECOMMEND_CONTENT_SWITCH", true)){
                    title = hostFragment.getStaggeredModuleDataWrapper()?.title ?: ""
                }else{
                    title = hostFragment.getStaggeredModuleDataWrapper()?.closeRecommendTitle ?: ""
                    if(title.isEmpty()){
                        title = hostFragment.getStaggeredModuleDataWrapper()?.title ?: ""
                    }
                }
                tag = hostFragment.getStaggeredModuleDataWrapper()?.columnIcon ?: ""
                if (title.isNotEmpty()) {
                    val titleItem = WaterfallStreamItemModel(
                        -1L,
                        -10000,
                        title,
                        "",
                        "",
                        "",
                        -1,
                        null,
                        null,
                        null,
                        -1,
                        null,
                        tag,
                        null,
                        null,
                        0,
                        null,
                        null,
                        null,
                        ""
                    )
                    // Both branches put the title first; an empty list just uses add.
                    if (withAd.isEmpty()) {
                        withAd.add(titleItem)
                    } else {
                        withAd.add(0, titleItem)
                    }
                    hasTitle = true
                }
            }
        }

        //记录返回的数量 ，判断是否触发加载更多
        hasMore = (lastItemCount > MIN_ROWS || count > MIN_ROWS)
        lastItemCount = count

        // 添加【没有更多】标志
        if (!hasMore) {
            
            val noMoreDataItem = WaterfallStreamItemModel(
                -1L,
                -10005,
                "",
                "",
                "",
                "",
                -1,
                null,
                null,
                null,
                -1,
                null,
                "",
                null,
                "",
                -1,
                null,
                null,
                null,
                ""
            )
            withAd.add(noMoreDataItem)
        }

        // 分页+=
        startRow += PAGE_SIZE

        // 刷新数据
        val firstLoad = items.isEmpty()
        // Insertion starts at the old size and covers ads, title and marker too, so the adapter is
        // notified of exactly the rows appended to items.
        val startIndex = items.size
        val insertedCount = withAd.size
        items.addAll(withAd)
        adapter?.notifyItemRangeInserted(startIndex, insertedCount)

        if (firstLoad) {
            // 在第一次加载数据时，检测列表元素可见性
            recyclerView.postDelayed({
                this.reportVisibleItems()
                notifyAdVisibleRange() },500)
        }
    }


    /**
     * 判断 View 是否真实可见（全局可见区域宽高不为0）
     */
    fun isViewVisible(view: View?): Boolean {
        if (view == null) return false
        val rect = Rect()
        // getGlobalVisibleRect returns false when the view is fully clipped or not attached to a
        // shown window; the size checks also reject zero-area results.
        return view.getGlobalVisibleRect(rect) && rect.height() > 0 && rect.width() > 0
    }
    /**
     * 瀑布流：加载数据
     */
    fun requestItems(refresh: Boolean) {
        // A false argument restarts paging from offset 0; loadMoreIfNeeded passes true to keep the
        // current offset.
        if (!refresh) {
            // 重置分页
            startRow = 0
        }

        // 使用新接口（按瀑布流参数）：模块UUID + 分页
        val params = GetSourceByWaterfallParam()
        params.startRow = startRow
        params.rows = PAGE_SIZE
        params.moduleUuid = hostFragment.getStaggeredModuleDataWrapper()?.uuid ?: ""
        // 透传繁体开关
        params.isTransformHKText = AppInfoModel.isHKArea(activity)
        //传递 关闭推荐开关
        params.closeRecommendSwitch = if(!LegacySpUtil.getBooleanOrDefault(
                "RECOMMEND_CONTENT_SWITCH", true
            )) 1 else 0
        // The result is not returned here: it arrives through the LiveData observed in
        // initRecyclerView and then sourceObserver.
        hostFragment.getViewModel()?.getSourceByWaterfall(params)

        // 接口请求开始
        loadMoreView.visibility = View.VISIBLE
    }

    /**
     * 瀑布流：列表可视列表内容
     */
    fun reportVisibleItems() {
        if (!isViewVisible(recyclerView)){
            DebugLog2.printMessage("StaggeredAdAutoShowController","瀑布流列表不可见")
            return
        }

        // Iterates attached child views, not adapter positions, so only views currently laid out
        // can be logged.
        for (i in recyclerView.children) {
            // 容器可视
            if (isViewVisible(i)) {
                val holder = recyclerView.getChildViewHolder(i)
                if (holder is BaseHolder) {
                    // Holders that are not BaseHolder and rows of style -10001 or -10002 produce
                    // no exposure log.
                    if (holder.itemViewType == -10001 ||
                        holder.itemViewType == -10002
                    ) continue
                }else{
                    continue
                }
                // 列表可视
                val adapterPos = holder.absoluteAdapterPosition
                // A child can still hold a stale position, for example -1 during a change, which
                // would be out of range for items.
                if (adapterPos !in items.indices) continue
                val bean = items[adapterPos]

                streamLog.logItemExposure(adapterPos, bean)

            }
        }
    }

    /**
     * 瀑布流：所有Fragment切换可视状态
     */
    fun onFragmentVisible() {
        DebugLog2.printMessage("StaggeredAdAutoShowController", "onFragmentVisible tagPageId ${tagPageId}")
        // 取消任何已存在的延迟任务，并立即启动新的延迟任务
        handler.removeCallbacks(refreshAdsRunnable)
        handler.postDelayed(refreshAdsRunnable, 200) // 0.2秒后尝试刷新
    }

    /**
     * 瀑布流：列表滚动
     */
    fun onScrolled3(layoutChanged: Boolean, dx: Int, dy: Int, newState: Int) {
        if (scrollListener != null) {
            scrollListener!!.onScrolled(recyclerView, 0, dx-dy)
            // 转发滚动状态变化给外部监听器
            if (layoutChanged) {
                scrollListener!!.onScrollStateChanged(recyclerView, newState)
            }
        }
        // Load-more, ad loading and exposure logging run only when the caller flags a layout
        // change, not on every scroll delta.
        if (layoutChanged) {
            this.loadMoreIfNeeded()
            this.notifyAdVisibleRange()
            this.reportVisibleItems()
        }
    }

    /**
     * 瀑布流：可视区域内容通知给广告模块
     */
    fun notifyAdVisibleRange() {
        val layoutManager = this.layoutManager ?: return
        val range = this.getVisibleRange(layoutManager) ?: return
        // getVisibleRange only returns two-element arrays, so this gate passes whenever a real
        // visible range was found.
        if (range.size == 2) {
            AdSensorGroupManager.uploadSensorGroup("TYPE_HOME_STAGGERED_AD_GROUP_CONFIG", streamLog.category)
            // Passes the adapter's column width (0 before the adapter exists) and the really
            // visible first and last positions along with the full items list.
            staggeredAdController.loadStaggeredAds(adapter?.itemViewWidth?:0,range[0], range[1], items)
        }
    }

    fun reset() {
        handler.removeCallbacks(refreshAdsRunnable)
        // Ads are released while items still hold them; after the clear below the controller would
        // get an empty list.
        staggeredAdController.releaseStaggeredAds(items)
        startRow = 0
        seenItemIds.clear()
        seenVodUuids.clear()
        lastItemCount = PAGE_SIZE
        items.clear()
        // A full notify is needed because all rows were removed at once.
        adapter?.notifyDataSetChanged()
        streamLog.clearExposed()
        // Hidden here and shown again by bindModule.
        recyclerView.visibility = View.GONE
    }

    // 回到列表顶部
    fun scrollToTop() {
        // Scrolling needs a layout manager and at least one row; position 0 with offset 0 puts the
        // first row flush at the top.
        if (layoutManager != null && !items.isEmpty()) {
            layoutManager?.scrollToPositionWithOffset(0, 0)
        }
    }

    /**
     * 处理列表内容动画
     */
    fun toggleItemAnimations(resume: Boolean) {
        // 按可见范围恢复或暂停条目动画
        val manager = layoutManager
        if (manager == null || recyclerView.visibility != View.VISIBLE || items.isEmpty()) return
        val firstVisibleItemPositions = IntArray(manager.spanCount)
        val lastVisibleItemPositions = IntArray(manager.spanCount)
        manager.findFirstVisibleItemPositions(firstVisibleItemPositions)
        manager.findLastVisibleItemPositions(lastVisibleItemPositions)
        // With two spans the visible window is the smallest first position and the largest last
        // position across the columns.
        val firstVisibleItemPosition: Int = NumberUtils2.minOf(firstVisibleItemPositions)
        val lastVisibleItemPosition: Int = NumberUtils2.maxOf(lastVisibleItemPositions)
        // RecyclerView reports -1 for a column with no visible item; such windows, or inverted
        // ones, are skipped.
        if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0 || firstVisibleItemPosition > lastVisibleItemPosition) {
            return
        }
        for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
            if (!NumberUtils2.isValidIndex(i, items)) continue
            // A position whose holder is not attached gives null, which fails the BaseHolder check
            // and is skipped.
            val holder = recyclerView.findViewHolderForAdapterPosition(i)
            if (holder is BaseHolder) {
                val itemView = holder.itemView
                if (itemView is AnimStateListener) {
                    if (resume) {
                        itemView.onResumeAnim()
                    } else {
                        itemView.onPauseAnim()
                    }
                }
            }
        }
    }

    /**
     * 瀑布流：广告状态变化
     */
    override fun onAdStatusChanged(requestId: String, newStatus: Int) {
        when (newStatus) {
            // Status 2: checks every ad-styled row whose retryCount is 1 and, when it lies inside
            // the really visible range and the view model has cached data for its ids, promotes it
            // to 2 and rebinds its holder.
            2 -> {
                // 获取屏幕内广告
                val lm: StaggeredGridLayoutManager = layoutManager ?: return
                // 添加范围校验
                val visibleRange = getVisibleRange(lm)
                if (visibleRange == null || visibleRange.size != 2) return
                val first = visibleRange[0]
                val last = visibleRange[1]

                // 遍历当前可见区域内的广告
                for (i in items.indices) {
                    val item = items[i]
                    // Only rows of style -10001 or -10002 that carry a staggeredAdConfig with
                    // retryCount 1 are checked here.
                    if (!((item.styleType == -10001 ||
                                item.styleType == -10002) &&
                                item.staggeredAdConfig != null &&
                                item.staggeredAdConfig?.retryCount == 1)) continue

                    if (i in first..last) {
                        // 广告容器在可视区域内，可加载广告数据
                        val hasCache = adViewModel?.isExistCacheFlowAdData(
                            item.staggeredAdConfig?.toponAdPosId2,
                            item.staggeredAdConfig?.mddPlacementId2,
                            item.staggeredAdConfig?.sdRequestId2
                        ) ?: false

                        if (hasCache) {
                            //更新广告状态
                            items[i].staggeredAdConfig?.retryCount = 2
                            val holder = recyclerView.findViewHolderForAdapterPosition(i) as? BaseHolder
                            // Rows scrolled off screen keep the new retryCount in their model;
                            // only attached holders are rebound now.
                            holder?.let { adapter?.changeWaterfallStreamAdStatus(it, i, items[i]) }
                        }
                    }
                }
            }
            // Status 3 or 4: the status value itself is stored in retryCount of the first ad row
            // matching requestId, and the loop returns after it, so later rows with the same id
            // are not updated.
            3,
            4 -> {
                // 按 requestId 更新对应广告状态
                for (i in items.indices) {
                    val item = items[i]
                    if (item.styleType == -10002 ||
                        item.styleType == -10001
                    ) {
                        if (requestId == item.staggeredAdConfig?.sdRequestId2) {
                            // The model is updated even when no holder is attached, so the next
                            // bind picks up the new state.
                            item.staggeredAdConfig?.retryCount = newStatus
                            // 刷新单个item
                            val holder = recyclerView.findViewHolderForAdapterPosition(i) as? BaseHolder
                            if (holder != null) {
                                adapter?.changeWaterfallStreamAdStatus(holder, i, item)
                            }
                            return
                        }
                    }
                }
            }
        }
    }


    /**
     * 瀑布流：查询广告信息
     */
    override fun findAdConfig(requestId: String): InfoFlowAdConfig? {
        // Linear scan that returns the config of the first ad row whose sdRequestId2 matches, or
        // null when none does.
        for (item in items) {
            if ((item.styleType == -10002 ||
                        item.styleType == -10001) &&
                requestId == item.staggeredAdConfig?.sdRequestId2
            ) {
                return item.staggeredAdConfig
            }
        }
        return null
    }

    /**
     * 瀑布流：滑动加载下一页
     */
    fun loadMoreIfNeeded() {
        val lm: StaggeredGridLayoutManager = layoutManager ?: return
        if(!hasMore) return

        val lastVisiblePositions = IntArray(lm.spanCount)
        lm.findLastVisibleItemPositions(lastVisiblePositions)
        // Furthest laid-out position across both columns; -1 means nothing is laid out yet.
        val lastVisible: Int = NumberUtils2.maxOf(lastVisiblePositions)
        if(lastVisible == -1) return

        // Prefetch threshold: with 12 rows a request starts once the furthest visible position
        // reaches 7 (12 - 5), and loadingMore blocks a second request until this one ends.
        if (!loadingMore && lastVisible >= items.size - 5) {
            loadingMore = true
            requestItems(true)
        }
    }

    /**
     * 瀑布流：页面切换，页面回收卸载
     */
    fun release() {
        // reset runs first, so ads are released, paging and dedupe state cleared and the list
        // emptied before the adapter is detached.
        reset()
        adapter?.release()
        recyclerView.adapter = null
        adapter = null
        staggeredAdController.destroyStaggeredAds(items)
        // The adapter is detached from the RecyclerView before the ad controller is destroyed.
        staggeredAdController.onDestroy()
        scrollListener = null
    }

    /**
     * 瀑布流：在给定范围内查询真实可见的第一个item位置和最后一个item位置
     * @return IntArray [0]=第一个可见item位置，[1]=最后一个可见item位置
     */
    fun findVisibleRange(firstItemIndex:Int, lastItemIndex:Int): IntArray? {
        if (!isViewVisible(recyclerView)) {
            DebugLog2.printMessage("StaggeredAdAutoShowController","瀑布流列表不可见")
            return null
        }
        DebugLog2.printMessage("StaggeredAdAutoShowController","瀑布流列表计算的可见：$firstItemIndex..$lastItemIndex")
        // Both stay -1 until a laid-out, on-screen view is found.
        var firstVisiblePosition :Int = -1
        var lastVisiblePosition :Int = -1
        // Narrows an estimated range to views really on screen: for an estimate 3..9 where only
        // 4..8 are showing, the result is [4, 8]. Positions with no laid-out view give null, which
        // isViewVisible treats as not visible.
        for (i in firstItemIndex..lastItemIndex) {
            if (isViewVisible(layoutManager?.findViewByPosition(i))) {
                if (firstVisiblePosition == -1) firstVisiblePosition = i
                lastVisiblePosition = i
            }
        }

        // Null when no position in the range has a visible view.
        if ((firstVisiblePosition != -1) && (lastVisiblePosition != -1)) {
            return intArrayOf(firstVisiblePosition, lastVisiblePosition)
        }
        return null
    }

    /**
     * Builds the estimated range from the layout manager (smallest first, largest last across the
     * two columns) and refines it through findVisibleRange.
     */
    fun getVisibleRange(layoutManager: StaggeredGridLayoutManager): IntArray? {
        if (!isViewVisible(recyclerView)) {
            DebugLog2.printMessage("StaggeredAdAutoShowController","瀑布流列表不可见")
            return null
        }
        val firstVisibleItemPositions = IntArray(layoutManager.spanCount)
        val findLastVisibleItemPositions =  IntArray(layoutManager.spanCount)
        layoutManager.findLastVisibleItemPositions(findLastVisibleItemPositions)
        //最后可见的item的index
        val lastIndex = NumberUtils2.maxOf(findLastVisibleItemPositions)
        layoutManager.findFirstVisibleItemPositions(firstVisibleItemPositions)
        //第一可见的item的index
        val firstIndex = NumberUtils2.minOf(firstVisibleItemPositions) //注意：可能无法获取到第一可见index
        // Only a missing last position aborts; a -1 first position still goes on to
        // findVisibleRange.
        if (lastIndex == -1) return null
        return findVisibleRange(firstIndex, lastIndex)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshAdapter() {
        // Removing children and swapping the adapter with removal of existing views, then clearing
        // the pool, forces every row to be created again by the adapter rather than reused.
        recyclerView.removeAllViewsInLayout()
        adapter?.let { recyclerView.swapAdapter(it, true) }
        recyclerView.recycledViewPool.clear()
        adapter?.notifyDataSetChanged()
    }

    /**
     * 瀑布流：绑定模块数据
     */
    fun bindModule(data: ModuleDataWrapper?){
        // Binds only once per host: a wrapper already stored on the fragment, null data or an
        // empty item list returns without changing anything.
        if (hostFragment.getStaggeredModuleDataWrapper() != null) return
        if (data == null) return
        val items = data.waterfallStreamItemModels
        if (items.isNullOrEmpty()) return
        // The wrapper is stored first because appendItems reads title, showTitle and columnIcon
        // from it.
        hostFragment.setStaggeredModuleDataWrapper(data)
        //初始化广告SDK
        staggeredAdController.scrollHandler = scrollListener
        staggeredAdController.initAd()

        // 重置分页、去重缓存
        startRow = 0
        seenItemIds.clear()
        seenVodUuids.clear()
        lastItemCount = PAGE_SIZE
        recyclerView.visibility = View.VISIBLE

        staggeredAdController.sensorsType = data.moduleItemPosition
        staggeredAdController.sensorsId = data.uuid
        for (item in items){
            if(item.advertData == null) continue
            // Each item carrying advertData gets a request log id from AdUtil before it is
            // appended.
            item.advertData!!.requestId = AdUtil.getRequestLogId()
        }

        // Appended before streamLog.bind so that hasTitle passed to the log already reflects
        // whether a title row was inserted.
        appendItems(items)

        // 设置日志关联
        streamLog.bind(activity, hasTitle, data)
        adapter?.setAdapterLogOnClick { position, styleType, originData, sourceInfo, sourceType ->
            streamLog.logItemClick(position, styleType, originData, sourceInfo, sourceType)
        }

    }

    /**
     * 瀑布流：设置埋点参数
     */
    fun setTrackParams(category: String?, tabId3: String?, virtual: String?, actual: String?) {
        // Null parameters become empty strings, both for the logger and for the ad controller's
        // tab info.
        streamLog.category = category ?: ""
        streamLog.setTabId3(tabId3 ?: "")
        streamLog.setVirtualTabId2(virtual ?: "")
        streamLog.actualTabId = actual ?: ""
        staggeredAdController.setTabInfo(category ?: "", tabId3 ?: "",virtual ?: "",actual ?: "")
    }

    fun initRecyclerView() {
        // 瀑布流 observer
        hostFragment.getViewModel()?.getSourceByWaterfallResults()?.observe(hostFragment, sourceObserver)
        // Two vertical columns; this count matches the two-position top padding and the two-column
        // margins in the decoration.
        layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        recyclerView.layoutManager = layoutManager
        adapter = WaterfallStreamAdapter(items, activity)
        adapter?.skinProvider = hostFragment
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(defaultItemDecoration)
        // Kept hidden until bindModule receives data.
        recyclerView.visibility = View.GONE
    }

    companion object {
        const val TAG: String = "WaterfallStreamModuleUiCase"
        const val TOP_ROW_COUNT: Int = 2
        /**
         * PAGE_SIZE is the number of rows requested and the startRow step; MIN_ROWS is the page
         * size at or below which a page counts as short for hasMore.
         */
        const val PAGE_SIZE: Int = 10
        const val MIN_ROWS: Int = 4
    }

    /**  定时任务 */
    private val handler = Handler(Looper.getMainLooper())
    // 定义要执行的任务
    private val refreshAdsRunnable = Runnable { notifyAdVisibleRange() }
}
