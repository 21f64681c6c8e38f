/*
 * Shows a horizontal strip of episodes for a video detail page, with a drag area at the end of the
 * strip that holds either an in-list ad or a promotion entry. Optional multi-episode tabs can
 * replace the strip with a resource list. The caller sets the public properties (content model,
 * page style, promotion config, activity, listeners), calls setupEpisodesLayout, then calls
 * bindEpisodes for each detail result. bindEpisodes refills the shared episodes list, keeps or
 * rebuilds the adapter, scrolls, styles the titles and picks ad or promotion. After a post, it
 * binds the tabs from the activity's vod data. The flags endDragActive, coverStyle and
 * adapterRefreshPending carry state between these calls and the drag, tab and resource callbacks.
 */
package com.veldato.maiduidui.view.vod

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback2.EpisodeListAdViewController
import app.callback2.PlayerControlListener
import app.util5.ViewStyleUtils
import app.navigation.MddRouter
import app.util5.DisplayUtils
import app.util5.StringUtils2
import app.util5.SvgaImageCache
import theme.ColorResolver
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.VideoPlayActivity
import com.veldato.maiduidui.adapter.BaseVideoDetailEpisodesAdapter
import com.veldato.maiduidui.adapter.VideoDetailEpisodesAdapter
import com.veldato.maiduidui.adapter.VideoDetailEpisodesHorizontalAdapter
import com.veldato.maiduidui.adapter.VideoPlayDetailAdapter
import com.veldato.maiduidui.adapter.MultiEpisodeTabResourceAdapter
import com.veldato.maiduidui.libs.repository.model.MultiEpisodeTabResourceModel
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel
import com.veldato.maiduidui.libs.repository.model.VideoContentModel
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage
import com.veldato.maiduidui.log.VideoPlayActivityLog
import com.veldato.maiduidui.model.VideoPlayDetailInfo
import com.veldato.maiduidui.model.bean.PromotionEpisodeNumConfigBean
import com.veldato.maiduidui.model.bean.VodPageStyleBean
import com.veldato.maiduidui.videoplayer.bean.MultiEpisodeTabItem
import com.veldato.maiduidui.videoplayer.listener.IEpisodeListInnerAdViewHost
import com.veldato.maiduidui.videoplayer.view.MultiEpisodeTabViewGroup
import com.veldato.maiduidui.videoplayer.view.VodScrollEndDragLayout
import com.veldato.maiduidui.videoplayer.view.VodScrollEndMeasureLayout
import com.veldato.maiduidui.view.PromotionEpisodeNumView

/**
 * Serves as the host for the episode-list inner ad. The ad controller attaches to this view, puts
 * its content into getAdLayout and switches it on or off through setAdVisible.
 */
class VodDetailSelectEpisodesView : FrameLayout, IEpisodeListInnerAdViewHost {
    
    /**
     * Every constructor inflates the same layout into this view. The lazy child lookups below
     * therefore find their views on first access.
     */
    constructor(context: Context) : super(context) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateLayout(context)
    }

    private val toAllEpisodesView: TextView  by lazy{ findViewById(R.id.to_all_episodes_view)}
    private val tvEpisodeInfo: TextView  by lazy { findViewById(R.id.tvEpisodeInfo)}
    private val episodesView: RecyclerView  by lazy{ findViewById(R.id.episodes_recyclerview)}
    private val endDragView: VodScrollEndDragLayout  by lazy{ findViewById(R.id.vod_list_end_drag_view)}
    private val promotionEpisodeNumView: PromotionEpisodeNumView  by lazy{ findViewById(R.id.end_draw_layout)} // 剧集拖拽到底view
    private val layoutSelectEpisodeEndView: VodScrollEndMeasureLayout  by lazy{ findViewById(R.id.layout_select_episode_end_view)} // 剧集拖拽到底view
    private val endEpisodeInnerAdLayout: LinearLayout  by lazy{ findViewById(R.id.end_episode_inner_ad_layout)}
    private val textEpisodesListTitle: TextView  by lazy{ findViewById(R.id.text_episodes_list_title)}
    private val episodeTitleLayout: View  by lazy{ findViewById(R.id.episode_title_layout)}
    private val toAllEpisodesIcon: ImageView  by lazy{ findViewById(R.id.to_all_episodes_icon)}
    /**
     * The tab click listener is registered on first access. bindEpisodes touches this view on
     * every bind, so clicks always reach onTabClicked.
     */
    private val multiEpisodeTabView: VodMultiEpisodeTabViewGroup  by lazy{
            val tabView: VodMultiEpisodeTabViewGroup = findViewById<VodMultiEpisodeTabViewGroup>(R.id.multi_episode_tab_view)
            tabView.setOnTabItemClickListener { item, position -> onTabClicked(item, position) }
            tabView
        }

    private val multiEpisodeListView: VodDetailMultiEpisodeBaseResourceListView by lazy{ findViewById(R.id.multi_episode_recyclerview)}
    /** item间隔 */
    private val episodeDecoration: EpisodeItemDecoration = EpisodeItemDecoration(getContext())
    /**
     * True only after showEpisodeInnerAd has run for the current bind. While true, end-view
     * visibility goes to the ad controller instead of the promotion exposure log. bindEpisodes
     * resets it.
     */
    private var endDragActive = false
    /**
     * This one list instance is handed to both adapter types. bindEpisodes clears and refills it
     * in place, so an existing adapter sees the new data after notifyDataSetChanged.
     */
    private val episodes: ArrayList<VideoEpisode> = ArrayList<VideoEpisode>()
    var episodeListInnerAdViewProvider: EpisodeListAdViewController? = null

    private val recycledViewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * The vodUuid from the previous bind, or empty if there was none. It is only compared to
     * decide whether the adapter type may need rebuilding.
     */
    private var lastVodUuid: String = ""
    /**
     * The first bind that finds a playing episode does not jump the strip to it. Later binds do.
     */
    private var firstScroll: Boolean = true
    /**
     * The resource last scrolled to in the multi-episode list. It lets scrollToSelectedResource
     * animate only between neighbours, and scrollToPlayingEpisode clears it.
     */
    private var lastResourceUuid: String? = null
    var tagActivity: VideoPlayActivity? = null
    /**
     * Set when a resource is played from a non-main tab. It is consumed when the main tab is
     * clicked again, which triggers one refresh of the strip.
     */
    private var adapterRefreshPending = false
    private var adapter: BaseVideoDetailEpisodesAdapter? = null
    /**
     * Guards ensureMultiEpisodeListeners so it installs its callbacks once. bindEpisodes also uses
     * it to know whether the resource list already has a page style to update.
     */
    private var multiEpisodeInited = false
    /**
     * Records which adapter type createEpisodesAdapter built. It also blocks the promotion entry
     * and selects the ad type reported to the ad controller.
     */
    private var coverStyle = false

    var videoContentModel: VideoContentModel? = null
    var vodPageStyleBean: VodPageStyleBean? = null
    var activityLog: VideoPlayActivityLog? = null
    var promotionEpisodeNumConfigItemBean: PromotionEpisodeNumConfigBean.ItemBean? = null
    var onEpisodeItemClickListener: BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener? = null
    var listener: VideoPlayDetailAdapter.VideoPlayDetailListener? = null

    private val promotionClickListener: OnClickListener = OnClickListener {
        openPromotionRoute()
    }

    /**
     * The "all" entry does no navigation of its own; it only calls onBack on the detail listener.
     */
    @SensorsDataInstrumented
    private fun onToAllEpisodesClicked(v: View) {
        listener?.onBack()
    }
    /**
     * While the inner ad is active, visibility changes refresh the ad or detach it. Otherwise, if
     * the promotion entry is shown, only the change to visible is logged as exposure.
     */
    private val endDragCallback: VodScrollEndDragLayout.DragCallback = object : VodScrollEndDragLayout.DragCallback {
        override fun onEndViewVisibilityChanged(visible: Boolean) {
            if (endDragActive) {
                notifyEpisodeAdVisibility(visible)
            } else if (promotionEpisodeNumView.visibility == VISIBLE) {
                reportPromotionExposure(visible)
            }
        }
    }

    private fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.item_vod_detail_select_episodes, this)
    }

    /**
     * Sets the strip to a horizontal layout. Nested scrolling is enabled only with a promotion
     * config or an attached ad. The decoration is removed before it is added so the call can
     * repeat without doubling the first-item inset. The pool limit applies only to view type 0.
     */
    fun setupEpisodesLayout(videoData: ServiceInfoModel? = null) {
        val horizontalLayoutManager = LinearLayoutManager(context)
        horizontalLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        episodesView.layoutManager = horizontalLayoutManager
        episodesView.isNestedScrollingEnabled = shouldEnableNestedScroll()
        episodesView.removeItemDecoration(episodeDecoration)
        episodesView.addItemDecoration(episodeDecoration)
        //设置RecyclerView的ViewHolder的最大缓存数量为1000
        recycledViewPool.setMaxRecycledViews(0, 1000)
        episodesView.setRecycledViewPool(recycledViewPool)
    }

    /**
     * Runs posted from bindEpisodes and checks the attachment again when it runs. If the ad is no
     * longer attached, only the ad container is hidden. Otherwise the promotion entry is hidden,
     * dragging is opened and the ad is attached. Nested scrolling is then recomputed, because it
     * depends on the attachment. endDragActive is set last, so drag callbacks route to the ad from
     * then on.
     */
    private fun showEpisodeInnerAd() {
        if (!hasEpisodeInnerAd()) {
            endEpisodeInnerAdLayout.visibility = GONE
            return
        }
        promotionEpisodeNumView.visibility = GONE
        endDragView.setOpenDrag(true)
        episodeListInnerAdViewProvider?.attach(this)

        episodesView.isNestedScrollingEnabled = shouldEnableNestedScroll()
        endDragView.refresh()

        endDragActive = true
    }

    /**
     * A promotion config alone is enough to return true, even in cover style where the promotion
     * entry stays hidden. Without a config, the result is true only if an ad controller exists and
     * reports this host as attached.
     */
    private fun shouldEnableNestedScroll(): Boolean {
        return if (promotionEpisodeNumConfigItemBean != null) {
            true
        } else {
            episodeListInnerAdViewProvider != null && episodeListInnerAdViewProvider!!.isAttached(this)
        }
    }

    /**
     * When a content model is set and hideSactionFlag is 0, the whole view is hidden and the
     * method returns before any episode is read. With topNewNum 0, only the total-count string is
     * shown. Otherwise the update string, a space and the total string are joined.
     */
    fun bindEpisodes(videoPlayDetail: VideoPlayDetailInfo?) {
        toAllEpisodesView.setText(R.string.all)
        videoContentModel?.let {
            if (it.hideSactionFlag == 0) {
                ViewStyleUtils.setVisible(this, false)
                return
            }
            if(!TextUtils.isEmpty(it.getFreeDesc())){
                toAllEpisodesView.setText(StringUtils2.ellipsizeByWidth(it.getFreeDesc(),14,false))
            }
            val episodeActiveStr = StringBuilder()
            if (it.topNewNum != 0) {
                episodeActiveStr.append(context.getString(R.string.episode_status_update_to, it.topNewNum.toString()))
                episodeActiveStr.append(" ")
            }
            episodeActiveStr.append( context.getString(R.string.episode_status_total, it.totalNum.toString()))
            tvEpisodeInfo.text = episodeActiveStr.toString()
        }
        val videoEpisodes = videoPlayDetail?.videoEpisodes
        // A null or empty episode list hides the view and leaves the previous adapter, tabs and
        // drag state untouched.
        if (videoEpisodes != null && videoEpisodes.size > 0) {
            ViewStyleUtils.setVisible(this, true)
            endDragView.setDragCallBack(endDragCallback) // 等待视频信息返回了，再显示到底拖动入口
            endDragView.setOnInterceptTouchType(0)

            episodes.clear()
            episodes.addAll(videoEpisodes)
            // recyclerView做缓存
            if (adapter == null) {
                adapter = createEpisodesAdapter(context,episodes)
                episodesView.adapter = adapter
            }else if(!TextUtils.equals(lastVodUuid,videoContentModel?.vodUuid)){
                if (coverStyle != isCoverStyle(context, episodes)) {
                    adapter = createEpisodesAdapter(context,episodes)
                    episodesView.adapter = adapter
                }
            }
            // Restores the held adapter if the RecyclerView currently has none.
            if (episodesView.getAdapter() == null) {
                episodesView.setAdapter(adapter)
            }
            adapter?.configVodPageStyle(vodPageStyleBean)
            //更新分集信息
            if ( multiEpisodeInited) {
                multiEpisodeListView.setPageStyle(vodPageStyleBean)
            }
            multiEpisodeTabView.setPageStyle(vodPageStyleBean)
            adapter?.notifyDataSetChanged()
            // If no tab is selected, or the main tab is, the strip scrolls to the playing episode.
            // Otherwise the multi-episode list scrolls to the selected resource.
            val selectedTab = multiEpisodeTabView.getSelectedItem()
            if (selectedTab == null || selectedTab.isMainEpisode) {
                scrollToPlayingEpisode()
            } else {
                scrollToSelectedResource()
            }

            toAllEpisodesView.setOnClickListener { v ->
                onToAllEpisodesClicked(v)
            }
            applyTitleStyles()
            // The ad path is posted, so it runs after this bind returns. The promotion path runs
            // at once and also hides the ad container.
            endDragActive = false
            if (hasEpisodeInnerAd()) {
                post { this.showEpisodeInnerAd() }
            } else {
                updatePromotionView()
            }
            lastVodUuid = if(videoContentModel?.vodUuid != null) videoContentModel!!.vodUuid else ""
            // Tabs are bound on a later loop pass, after the strip and drag view have been
            // updated.
            endDragView.post{
                bindMultiEpisodeTabs()
            }
        } else {
            ViewStyleUtils.setVisible(this, false)
        }
    }

    /**
     * 更新推广入口
     */
    private fun updatePromotionView() {
        // The promotion entry needs a config and a non-cover style. Its width is set from its
        // measured text, and only if layout params already exist. Both branches hide the ad
        // container, re-measure the end area and recompute nested scrolling, because the
        // visibility of the entry changes the scrollable length.
        if (promotionEpisodeNumConfigItemBean != null && !coverStyle) {
            promotionEpisodeNumView.visibility = VISIBLE
            promotionEpisodeNumView.setOnClickListener(promotionClickListener)
            promotionEpisodeNumView.setData(promotionEpisodeNumConfigItemBean!!)
            val width = promotionEpisodeNumView.measureWidthByText()
            promotionEpisodeNumView.layoutParams?.also {
                it.width = width.toInt()
            }

            endDragView.setOpenDrag(true)
            endDragView.refresh()
            endDragView.wantToShowLog()
        } else {
            promotionEpisodeNumView.visibility = GONE
            endDragView.setOpenDrag(false)
            endDragView.refresh()
            endDragView.reset()
        }
        endEpisodeInnerAdLayout.visibility = GONE
        // 重新测量剧集区域至末尾的可滑动距离
        layoutSelectEpisodeEndView.wrapContentSize()
        // 重新更新嵌套滑动标识
        episodesView.isNestedScrollingEnabled = shouldEnableNestedScroll()
    }

    /**
     * Reads the tabs from the activity's vod data. A missing activity, missing data or an empty
     * tab list hides the multi-episode views. A stored tab id is kept only if it matches a
     * non-main tab at an index above 0; otherwise it is reset to 0. Example: with tabs [main, id
     * 7, id 9], stored id 9 selects index 2, and stored id 5 gives -1, so the id is reset.
     */
    private fun bindMultiEpisodeTabs() {
        val vodData = tagActivity?.getVodData()
        val tabs = vodData?.getMultiEpisodeTabs()
        if (vodData == null || tabs.isNullOrEmpty()) {
            hideMultiEpisodeViews()
            return
        }
        ensureMultiEpisodeListeners()
        val items = MultiEpisodeTabViewGroup.createTabItems(context, tabs)
        multiEpisodeTabView.setTabs(items)
        val currentTabId = vodData.getMultiTabId()
        if (currentTabId != 0L) {
            val index = items.indexOfFirst { !it.isMainEpisode && it.tabId == currentTabId }
            if (index > 0) {
                multiEpisodeTabView.setSelectedPosition(index)
            } else {
                vodData.setMultiTabId(0L)
            }
        }
        multiEpisodeTabView.visibility = VISIBLE
        updateMultiEpisodeVisibility()
    }

    /**
     * A non-main tab hides the drag area and shows the resource list with the current resources.
     * Otherwise the list is hidden. The drag view is shown and reset only if it was hidden, so
     * repeated calls keep its drag state.
     */
    private fun updateMultiEpisodeVisibility() {
        val selectedTab = multiEpisodeTabView.getSelectedItem()
        if (selectedTab != null && !selectedTab.isMainEpisode) {
            endDragView.visibility = GONE
            multiEpisodeListView.visibility = VISIBLE
            multiEpisodeListView.setResources(tagActivity?.getVodData()?.getMultiTabResources())
        } else {
            multiEpisodeListView.visibility = GONE
            if (endDragView.visibility != VISIBLE) {
                endDragView.visibility = VISIBLE
                endDragView.reset()
            }
        }
    }

    /**
     * getMode reports the controller's resource load state, or 0 when the activity or controller
     * is missing. The provider's onDestroy asks the controller to select the current tab id again,
     * with false as its flag.
     */
    private fun ensureMultiEpisodeListeners() {
        if (multiEpisodeInited) {
            return
        }
        multiEpisodeInited = true
        multiEpisodeListView.onResourceItemClickListener = { resource -> onResourceClicked(resource) }
        multiEpisodeListView.setOnResourceShowListener { models, tabId, count ->
            showResourceList(models, tabId, count)
        }
        multiEpisodeListView.selectionProvider = MultiEpisodeTabResourceAdapter.SelectionProvider { resource ->
            isResourceSelected(resource)
        }
        multiEpisodeListView.setResourceProvider(object : PlayerControlListener{
            override fun getMode(): Int {
                val viewController = tagActivity?.getVideoPlayController()
                return viewController?.getMultiEpisodeTabController()?.getResourceLoadState()?:0
            }

            override fun onDestroy() {
                val vodData = tagActivity?.getVodData()?:return
                val viewController = tagActivity?.getVideoPlayController()
                viewController?.getMultiEpisodeTabController()?.selectTab(false, vodData.getMultiTabId())
            }

        })
        multiEpisodeListView.setPageStyle(vodPageStyleBean)
    }

    /**
     * A resource counts as selected when its uuid equals the short vod uuid stored for the current
     * tab id. A null resource or a null uuid is never selected.
     */
    private fun isResourceSelected(resource: MultiEpisodeTabResourceModel?): Boolean {
        val vodData = tagActivity?.getVodData()
        val targetUuid = resource?.uuid
        return targetUuid != null && vodData?.getShortVodUuid(vodData.getMultiTabId()) == targetUuid
    }

    /**
     * Clicking the resource that is already selected does nothing. Otherwise the method marks a
     * pending strip refresh, asks the controller to play the resource, refreshes the resource list
     * and rebinds only the playing episode's row. An index of -1 skips that rebind.
     */
    private fun onResourceClicked(resource: MultiEpisodeTabResourceModel?) {
        val vodData = tagActivity?.getVodData()?:return
        if (vodData.isSelectedResource(resource)) {
            return
        }
        adapterRefreshPending = true
        val viewController = tagActivity?.getVideoPlayController()
        viewController?.getMultiEpisodeTabController()?.playResource(0, vodData.getMultiTabId(), resource)
        multiEpisodeListView.notifyAdapterChanged()
        val playingIndex = vodData.indexOfEpisode(vodData.getCurrentEpisode())
        if (playingIndex >= 0) {
            adapter?.notifyItemChanged(playingIndex)
        }
    }

    /**
     * Forwards the shown resources, the tab id and the event flag to the controller. The first
     * argument is 0, as in playResource.
     */
    private fun showResourceList(resources: List<MultiEpisodeTabResourceModel>, sourceId: Int, eventFlag: Int) {
        val viewController = tagActivity?.getVideoPlayController()
        viewController?.getMultiEpisodeTabController()?.reportResourceList(0, resources, sourceId, eventFlag)
    }

    /**
     * Also drops the loaded resources, so a later tab bind starts from an empty list.
     */
    private fun hideMultiEpisodeViews() {
        multiEpisodeTabView.visibility = GONE
        multiEpisodeListView.visibility = GONE
        multiEpisodeListView.clearResources()
        if (endDragView.visibility != VISIBLE) {
            endDragView.visibility = VISIBLE
            endDragView.reset()
        }
    }

    /**
     * Selection and visibility are updated before the controller is called, so the UI switches
     * right away. The main tab, or a tab with id 0, clears the controller's selection and
     * refreshes the strip once if a resource was played meanwhile. Other tabs request a selection
     * only when the tab differs from the stored one or has no loaded resources.
     */
    private fun onTabClicked(item: MultiEpisodeTabItem, position: Int) {
        val vodData = tagActivity?.getVodData()
        val viewController = tagActivity?.getVideoPlayController()
        multiEpisodeTabView.setSelectedPosition(position)
        updateMultiEpisodeVisibility()
        if (item.isMainEpisode || item.tabId == 0L) {
            viewController?.getMultiEpisodeTabController()?.clearSelectedTab(true)
            if (adapterRefreshPending) {
                adapterRefreshPending = false
                post { this.notifyAdapterChanged() }
            }
            return
        }
        if (vodData == null || vodData.getMultiTabId() != item.tabId || vodData.getMultiTabResources().isEmpty()) {
            viewController?.getMultiEpisodeTabController()?.selectTab(true, item.tabId)
        }
    }

    fun notifyAdapterChanged() {
        // 多分集tab切回主集Tab，刷新一次剧集列表
        adapter?.notifyDataSetChanged()
    }

    /**
     * coverStyle is recomputed only when a content model is set; otherwise the previous value is
     * kept. The non-cover branch requires videoContentModel to be non-null. Both branches use the
     * shared episodes list and also assign the adapter field.
     */
    private fun createEpisodesAdapter(context: Context, episodes: List<VideoEpisode>): BaseVideoDetailEpisodesAdapter {
        videoContentModel?.also {
            coverStyle = VideoEpisode.isUseCoverStyle(it.vodType.toInt(), episodes)
        }
        adapter = if (coverStyle) {
            VideoDetailEpisodesHorizontalAdapter(context, this.episodes)
        } else {
            VideoDetailEpisodesAdapter(context, this.episodes, videoContentModel!!.vodType.toInt())
        }
        adapter?.apply{
            setOnEpisodeItemClickListener(this@VodDetailSelectEpisodesView.onEpisodeItemClickListener)
        }
        return adapter!!
    }

    /**
     * 动态监听剧集的透出
     */
    private fun notifyEpisodeAdVisibility(visible: Boolean) {
        if (visible) {
            episodeListInnerAdViewProvider?.refresh(this)
        } else {
            episodeListInnerAdViewProvider?.detach(this)
        }
    }

    /**
     * Computes the cover style without changing the coverStyle field, so bindEpisodes can compare
     * the two. A null vodType becomes -1.
     */
    private fun isCoverStyle(context: Context, episodes: List<VideoEpisode>): Boolean {
        return VideoEpisode.isUseCoverStyle(videoContentModel?.vodType?:-1, episodes)
    }

    /**
     * Returns false when no ad controller is set.
     */
    private fun hasEpisodeInnerAd(): Boolean {
        return episodeListInnerAdViewProvider?.isAttached(this)?: false
    }

    /**
     * For lists over 50 items, a target above 15 is first jumped to 10 items before it, then
     * scrolled smoothly after 100 ms. Example: 80 items, target 40 → jump to 30, then smooth
     * scroll to 40. Shorter lists scroll smoothly at once, and nothing happens without an adapter.
     */
    fun scrollToEpisode(position: Int) {
        val adapter = episodesView.adapter
        if (adapter != null) {
            val scrollEpisodesOrAds = Runnable { smoothScrollToEpisode(position) }
            if (adapter.itemCount > 50) {
                if (position > 15) {
                    episodesView.scrollToPosition(position - 10)
                }
                postDelayed(scrollEpisodesOrAds, 100)
            } else {
                scrollEpisodesOrAds.run()
            }
        }
    }

    /**
     * Clears lastResourceUuid so the next resource-list scroll jumps instead of animating. If no
     * episode is playing, the method returns and leaves firstScroll unchanged. The drag view is
     * reset only when nested scrolling is on.
     */
    fun scrollToPlayingEpisode() {
        lastResourceUuid = null
        // 遍历episodes，找到选中集数并设置
        var selectedPosition = -1
        for (i in episodes.indices) {
            val model = episodes[i]
            if (model != null && model.isPlaying()) {
                selectedPosition = i
                break
            }
        }
        if (selectedPosition < 0) {
            return
        }
        if (!firstScroll) {
            episodesView.scrollToPosition(selectedPosition)
        }
        firstScroll = false
        if (shouldEnableNestedScroll()) {
            endDragView.reset()
        }
    }

    /**
     * The ad controller calls this to show or hide the ad container. The end area is re-measured
     * so the drag distance matches.
     */
    override fun setAdVisible(visible: Boolean) {
        endEpisodeInnerAdLayout.visibility = (if (visible) VISIBLE else GONE)
        // 重新测量剧集区域至末尾的可滑动距离
        layoutSelectEpisodeEndView.wrapContentSize()
    }

    fun smoothScrollToEpisode(position: Int) {
        episodesView.smoothScrollToPosition(position)
    }

    /**
     * Returns early if there is no vod data, no selected uuid or no matching index, and then
     * lastResourceUuid is left unchanged. The scroll animates only when the previous resource is a
     * direct neighbour. Example: previous 3, current 4 → smooth; previous 3, current 7 → jump.
     */
    private fun scrollToSelectedResource() {
        val vodData = tagActivity?.getVodData()?:return
        val selectedUuid = vodData.getShortVodUuid(vodData.getMultiTabId())?:return
        val resources = vodData.getMultiTabResources()!!
        var currentIndex = -1
        for ((index, resource) in resources.withIndex()) {
            if (resource?.uuid == selectedUuid) {
                currentIndex = index
                break
            }
        }
        if (currentIndex < 0) {
            return
        }
        var lastIndex = -1
        for ((index, resource) in resources.withIndex()) {
            if (resource?.uuid != null && resource.uuid == lastResourceUuid) {
                lastIndex = index
                break
            }
        }
        if (lastIndex >= 0 && kotlin.math.abs(currentIndex - lastIndex) == 1) {
            multiEpisodeListView.smoothScrollListToPosition(currentIndex)
        } else {
            multiEpisodeListView.scrollListToPosition(currentIndex)
        }
        lastResourceUuid = selectedUuid
    }

    /**
     * Int.MAX_VALUE marks that no page-style colour is configured. A configured colour is
     * registered with the skin page under id 0; otherwise the colour resource is used and
     * registered under its id.
     */
    private fun applyTextColor(view: TextView?, alphaRatio: Float, @ColorRes colorId: Int) {
        val titleColor = getConfigTitleColorOr(alphaRatio, Int.MAX_VALUE)
        if (titleColor != Int.MAX_VALUE) {
            view?.setTextColor(titleColor)
            SkinPage.fromView(view)?.applyTextColorSkin(view, 0)
        } else {
            view?.setTextColor(ColorResolver.getColor(context, colorId))
            SkinPage.fromView(view)?.applyTextColorSkin(view, colorId)
        }
    }

    /**
     * The title keeps full alpha, and the info text and "all" entry use 0.6. The icon step runs
     * after the "all" text colour has been set.
     */
    private fun applyTitleStyles() {
                applyTextColor(textEpisodesListTitle, 1f, R.color.biz_vod_episodes_list_title_color)
                applyTextColor(tvEpisodeInfo, 0.6f, R.color.biz_vod_sub_title_color)
                applyTextColor(toAllEpisodesView, 0.6f, R.color.biz_vod_more_action_color)
                SvgaImageCache.tintDrawableWithTextColor(toAllEpisodesView, toAllEpisodesIcon)
    }

    /**
     * Always passes Int.MAX_VALUE to the bean as the "no colour" marker and maps it to the
     * caller's default.
     */
    private fun getConfigTitleColorOr(alphaRatio: Float, defaultValue: Int): Int {
        val titleColor = VodPageStyleBean.getConfigTitleColor(alphaRatio, vodPageStyleBean, Int.MAX_VALUE)
        return if (titleColor != Int.MAX_VALUE) {
            titleColor
        } else defaultValue
    }

    override fun getAdLayout(): ViewGroup {
        return endEpisodeInnerAdLayout
    }

    /**
     * Returns the MATCH_PARENT constant, not a pixel width.
     */
    override fun getHostWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * This is 0 until the strip has been measured.
     */
    override fun getHostHeight(): Int {
        return episodesView.measuredHeight
    }

    override fun getAdType(): IEpisodeListInnerAdViewHost.EpisodeListAdType {
        return if(coverStyle)IEpisodeListInnerAdViewHost.EpisodeListAdType.APP_TAB_COVER_LIST else IEpisodeListInnerAdViewHost.EpisodeListAdType.APP_TAB_NORMAL_LIST
    }


    /**
     * Requires an activity log, vod data and a promotion with a non-empty routeUrl. It then
     * navigates, logs the click with the current episode and pauses the player.
     */
    private fun openPromotionRoute() {
        if (activityLog == null || context == null) {
            return
        }
        val vodData = tagActivity?.getVodData()?:return
        val promotion = promotionEpisodeNumConfigItemBean ?: return
        val routeUrl = promotion.routeUrl
        if (routeUrl == null || TextUtils.isEmpty(routeUrl)) {
            return
        }
        MddRouter.getInstance().createRequest(routeUrl).navigate()
        activityLog?.reportLastSactionEnterClick(false, vodData, routeUrl, vodData.getCurrentEpisode())
        tagActivity?.getVideoView()?.pausePlayer()
    }

    /**
     * Logs exposure only when the view turns visible, a config exists and the route URL is
     * non-empty.
     */
    private fun reportPromotionExposure(visible: Boolean) {
        if (!visible) {
            return
        }
        val promotion = promotionEpisodeNumConfigItemBean ?: return
        val vodData = tagActivity?.getVodData()?:return
        val sactionUrl = promotion.routeUrl
        if (!TextUtils.isEmpty(sactionUrl)) {
            activityLog?.reportLastSactionEnterShow(vodData, sactionUrl, vodData.getCurrentEpisode())
        }
    }

    /**
     * Only the item at adapter position 0 gets a 15 dp left inset. Every other item gets 0, and
     * the other sides keep the values set by super.
     */
    private class EpisodeItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            val pos = parent.getChildAdapterPosition(view)
            if (pos == 0) {
                outRect.left = DisplayUtils.dpToPx(context, 15f)
            } else {
                outRect.left = 0
            }

        }
    }
}
