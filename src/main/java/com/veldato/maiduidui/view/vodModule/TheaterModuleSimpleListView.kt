/*
 * Shows a strip of tab titles above a horizontal list of at most ten video items, with a draggable
 * end label that opens a page listing every tab's content. update() builds the titles from the
 * theater content, selects tab 0 and loads its list, and TabSelectCallback reloads the list when
 * another tab is picked. updateListContent() resets scroll and drag state at once, swaps the
 * adapter's shared list 10 ms later and then posts an exposure report. DragStateCallback changes
 * the end label text and opens the more page, while TouchRecyclerView decides whether the parent
 * may take horizontal swipes. Every log and navigation path branches on the selected tab's
 * dataType, where 0 takes one path, 1 and 2 take another and other values are mostly ignored.
 */
package com.veldato.maiduidui.view.vodModule

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.CantoneseTalkVideoActivity
import com.veldato.maiduidui.activity.VideoPlayActivity
import com.veldato.maiduidui.activity.fentaRaList.FentaRaListAllActivity
import com.veldato.maiduidui.adapter.VodMixtureModuleSimpleListAdapter
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.http.model.TheaterModuleModel
import com.veldato.maiduidui.http.model.collectionVod.VodThemeListItemModel
import com.veldato.maiduidui.http.params.fentaRaListParam.FentaRaListActivityParam
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage
import com.veldato.maiduidui.model.ModuleDataWrapper
import com.veldato.maiduidui.model.bean.CollectionVodModuleBean
import com.veldato.maiduidui.skin.SkinUtils
import com.veldato.maiduidui.view.VodModuleHorizontalDragLayoutView
import com.veldato.maiduidui.view.collectionVod.CollectionVodAllActivity
import com.veldato.maiduidui.viewmodel.RecycleViewPoolViewModel
import app.util5.ClickThrottle
import app.util5.DisplayUtils
import app.util5.NumberUtils2
import app.util5.StringUtils2
import app.module.log.ModuleLogReporter
import app.skin3.SkinAware
import app.skin3.TabTextBlock
import app.lifecycle.Recyclable
import app.lifecycle.ScreenChangeListener
import theme.ColorResolver

internal class TheaterModuleSimpleListView : FrameLayout, SkinAware, Recyclable, ScreenChangeListener {
    private var tag: String = TheaterModuleSimpleListView::class.java.simpleName
    private var tabLayout: SimpleTitleTabLayout? = null
    /**
     * Pixel height of the tab strip, 33dp converted in init; used both as the tab height and as
     * the list's top margin when there is more than one tab.
     */
    private var tabHeight = 0
    private var recyclerView: RecyclerView? = null
    private var dragLayout: VodModuleHorizontalDragLayoutView? = null
    private var dragEndText: AppCompatTextView? = null
    /**
     * The value 2 makes isVipSkin() true; it is also passed to the more pages as the skin id.
     */
    var tagSkinUuid: Int = 1
    private var linearLayoutManager: LinearLayoutManager? = null
    private var listAdapter: VodMixtureModuleSimpleListAdapter? = null
    /**
     * The adapter is built on this very list, so its content changes only through clear/addAll
     * followed by notifyDataSetChanged.
     */
    private val vodList: MutableList<VodThemeListItemModel> = ArrayList()
    private var moduleData: ModuleDataWrapper? = null
    private var theaterModel: TheaterModuleModel? = null
    private lateinit var defDragText:String
    private lateinit var endDragText:String
    /**
     * Each callback is created once per view and registered in init, so the tab layout, adapter
     * and drag layout all call back into this instance.
     */
    private val dragCallback: DragStateCallback = DragStateCallback()
    private val itemClickCallback: VodItemClickCallback = VodItemClickCallback()
    var log: ModuleLogReporter? = null
    /**
     * Kept as one instance so that repeated posts after each list swap all run the same exposure
     * report.
     */
    private val showLogRunnable = Runnable { reportRecyclerViewShowLog() }
    private val tabScrollCallback: TabScrollCallback = TabScrollCallback()
    private val tabSelectCallback: TabSelectCallback = TabSelectCallback()

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * The two drag strings must be read before dragEndText is built, because that view uses
     * defDragText as its first text.
     */
    private fun init(context: Context) {
        endDragText=context.getString(R.string.home_theater_def_drag_end_tips)
        defDragText=context.getString(R.string.home_theater_def_drag_more_tips)
        dragLayout = VodModuleHorizontalDragLayoutView(context)

        //tab
        tabLayout = LayoutInflater.from(context).inflate(R.layout.simple_title_tab_layout, null) as SimpleTitleTabLayout
        tabLayout?.run {
            tabSelectListener = tabSelectCallback
            mddLogTabScrollListener = tabScrollCallback
        }

        //列表
        recyclerView = TouchRecyclerView(context = context).apply { owner = this@TheaterModuleSimpleListView }
        linearLayoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        recyclerView?.run {
            overScrollMode = OVER_SCROLL_NEVER
            setHasFixedSize(true)
            layoutManager = linearLayoutManager
            // Only a BaseActivity context gets an activity-scoped pool keyed by the adapter's
            // class name, so other lists that use this adapter under the same activity reuse the
            // same item views.
            if (context is BaseActivity) {
                setRecycledViewPool(
                    ViewModelProviders.of(context).get(RecycleViewPoolViewModel::class.java).getViewPool(VodMixtureModuleSimpleListAdapter::class.java.simpleName))
            }
            //设置adapter
            listAdapter = VodMixtureModuleSimpleListAdapter(vodList)
            listAdapter?.vodItemClickListener = itemClickCallback
            adapter = listAdapter
        }

        //文字拖拽
        dragEndText = AppCompatTextView(context).apply {
            // One em wide, so the label wraps into a narrow vertical column beside the list.
            setEms(1)
            textSize = 12f
            gravity = Gravity.CENTER
            text = defDragText
            setOnClickListener {
                openMoreList()
            }
        }

        tabHeight = DisplayUtils.dpToPx(context, 33f)

        addView(tabLayout, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, tabHeight))

        dragLayout?.let {
            it.orientation = LinearLayout.HORIZONTAL
            it.addView(recyclerView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
            // The label keeps a 72:156 aspect ratio; for example, gW = 216 px gives a height of
            // 216 * 156 / 72 = 468 px. The multiplication runs before the integer division, so
            // little precision is lost.
            val gW = DisplayUtils.dpToPx(context, DEF_DRAG_END_GRAPHIC_WIDTH.toFloat())
            it.addView(dragEndText, FrameLayout.LayoutParams(gW, gW * DEF_DRAG_END_GRAPHIC_HEIGHT / DEF_DRAG_END_GRAPHIC_WIDTH))
            // Called after both children are added, so the drag layout can find the list and the
            // end label.
            it.findChildViewToDrag()
            it.setDragEndCallBack(dragCallback)
        }

        // Starts below the tabs; changeFlatMargin() later moves it to the top when there is only
        // one tab.
        addView(dragLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = tabHeight })
        // Fires on every scroll state change (dragging, settling, idle), so visible items are
        // reported again each time.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                reportRecyclerViewShowLog()
            }
        })
    }

    /**
     * Null or empty input leaves the current tabs and list as they are. On success, tab 0 is
     * always shown, whichever tab was selected before.
     */
    fun update(moduleData: ModuleDataWrapper?, theaterModel: TheaterModuleModel?) {
        if (null == moduleData || null == theaterModel || theaterModel.isEmpty()) return

        this.moduleData = moduleData
        this.theaterModel = theaterModel
        val tabs: MutableList<String> = java.util.ArrayList()
        val contentList = theaterModel.contentData
        if (contentList.isNullOrEmpty()) return

        //construct tabs
        for (contentBean in contentList) {
            // Names longer than a weight of 8 are shortened before they become tab titles.
            val tabName = StringUtils2.truncateByWeight(contentBean.name, TAB_TEXT_MAX_TEXT_WEIGHT, false)
            tabs.add(tabName)
        }


        // With a single tab the list moves up to the top edge of this view.
        changeFlatMargin(tabs.size > 1)
        tabLayout?.setVipStyle(isVipSkin())
        tabLayout?.setTitles(tabs, 0)

        //construct data
        val frontContentData = contentList[0] ?: return

        val frontItemVodList = theaterModel.getVodListByIndex(0)
        //set data type
        listAdapter?.dataType = frontContentData.dataType
        updateListContent(frontItemVodList)
    }

    /**
     * Assigning layoutParams back to itself is what makes the view lay out again with the changed
     * margin.
     */
    private fun changeFlatMargin(hasTab: Boolean) {
        dragLayout?.apply {
            if (layoutParams == null) return
            (layoutParams as FrameLayout.LayoutParams).topMargin = if (hasTab) tabHeight else 0
            layoutParams = layoutParams
        }
    }

    /**
     * Scroll and drag state are reset at once, while the data swap waits 10 ms on the list's
     * queue. Lists over MAX_ITEM_COUNT are cut, so 14 items show only the first 10; null gives an
     * empty list. The exposure report is posted after notifyDataSetChanged so that it runs once
     * the new items have been laid out.
     */
    private fun updateListContent(list: List<VodThemeListItemModel>?) {
        recyclerView?.stopScroll()
        dragLayout?.reset()
        listAdapter?.isVipSkin = isVipSkin()
        recyclerView?.scrollToPosition(0)
        recyclerView?.postDelayed({
            vodList.clear()
            if (null != list) {
                if (list.size <= MAX_ITEM_COUNT) vodList.addAll(list)
                else vodList.addAll(list.subList(0, MAX_ITEM_COUNT))
            }
            listAdapter?.notifyDataSetChanged()
            recyclerView?.post(showLogRunnable)
        }, 10)
        // At rest the drag end shows the default text; the drag callback shows the end text in state 1.
        dragEndText?.text = defDragText
    }

    /**
     * Drops the data references and empties the list; the log reporter and skin state stay as they
     * are.
     */
    override fun clearListener() {
        moduleData = null
        theaterModel = null
        vodList.clear()
        listAdapter?.notifyDataSetChanged()
    }

    override fun getSkinBlockUuid(): Int {
        return 114
    }

    override fun getSkinUuid(): Int {
        return tagSkinUuid
    }

    /**
     * The tab layout is laid out again on the next frame, and only when the screen value actually
     * changed.
     */
    override fun onScreenChanged(newScreen: Int, oldScreen: Int) {
        if (newScreen == oldScreen) return
        post { relayout() }
    }

    /**
     * Tab colours and the end label style change only when both the tab block skin and the view's
     * theme are found. The label uses its dark colour and background under the VIP skin or in dark
     * mode.
     */
    override fun applySkin() {

        //重置tab
        val tabBlock = SkinUtils.findBlockSkinByView(this) as TabTextBlock?
        val theme = SkinUtils.getSkinByView(this)
        if (tabBlock != null && theme != null) {
            tabLayout?.tabSelectTextColor = tabBlock.tabSelectedTextColor
            tabLayout?.tabUnselectTextColor = tabBlock.tabUnselectedTextColor
            tabLayout?.refreshTabs()

            dragEndText?.let {
                if (isVipSkin() || ColorResolver.isDarkMode(context)) {
                    SkinPage.setTextColorRes(it, R.color.biz_module_theater_drag_end_text_color_dark)
                    SkinPage.setBackgroundRes(it, R.drawable.bg_theater_drag_end_dark)
                } else {
                    SkinPage.setTextColorRes(it, R.color.biz_module_theater_drag_end_text_color)
                    SkinPage.setBackgroundRes(it, R.drawable.bg_theater_drag_end)
                }
            }
        }
    }

    private fun isVipSkin(): Boolean {
        return getSkinUuid() == 2
    }

    /**
     * Only the tab strip is asked to lay out again; the list and the drag layout are left alone.
     */
    private fun relayout() {
        //保证slimtabview重新布局
        tabLayout?.requestLayout()
    }

    /**
     * Reports every item the layout manager counts as visible, including ones only partly shown,
     * despite the variable names. For example, first 2 and last 5 give range 3, so indices 2 to 5
     * are reported as positions 3 to 6. The loop stops at the end of vodList.
     */
    private fun reportRecyclerViewShowLog() {
        if (vodList.size <= 0) return
        val layoutManager = linearLayoutManager ?: return
        val firstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastCompletelyVisibleItemPosition = linearLayoutManager?.findLastVisibleItemPosition() ?: -1
        if (firstCompletelyVisibleItemPosition < 0 || lastCompletelyVisibleItemPosition < 0) return
        val range = lastCompletelyVisibleItemPosition - firstCompletelyVisibleItemPosition
        if (range < 0) return
        for (i in 0..range) {
            val index = firstCompletelyVisibleItemPosition + i
            if (index >= vodList.size) break
            val data = vodList[index]
            // With no selected tab or no content for it, the item is skipped rather than ending
            // the loop.
            val tabIndex = tabLayout?.selectIndex ?: continue
            val contentData = theaterModel?.getTheaterContentByTabIndex(tabIndex) ?: continue
            when (contentData.dataType) {
                // dataType 0 goes to the theater item report, 1 and 2 go to the vod report, and
                // any other type is not reported.
                0 -> log?.reportTheaterItem(true, data, tabIndex, index + 1, moduleData, contentData)
                1, 2 -> log?.reportVodShowClick(true, data, tabIndex, index + 1, moduleData, contentData)
            }
        }

    }

    /**
     * Same routing as the exposure report, but with the click flag false and the adapter position
     * made 1-based.
     */
    private fun reportListItemClick(position: Int, data: VodThemeListItemModel) {
        val tabIndex = tabLayout?.selectIndex ?: return
        val contentData = theaterModel?.getTheaterContentByTabIndex(tabIndex) ?: return
        when (contentData.dataType) {
            0 -> log?.reportTheaterItem(false, data, tabIndex, position + 1, moduleData, contentData)
            1, 2 -> log?.reportVodShowClick(false, data, tabIndex, position + 1, moduleData, contentData)
        }
    }

    // Unknown or missing tab content is reported as a plain module click
    private fun reportModuleItemClick(data: VodThemeListItemModel) {
        // A missing tab layout, selected index or tab content all lead to the null branch below.
        val contentData = tabLayout?.selectIndex?.let { theaterModel?.getTheaterContentByTabIndex(it) }
        if (contentData == null) {
            log?.reportModuleClick(moduleData)
            return
        }
        when (contentData.dataType) {
            0, 1, 2 -> log?.reportModuleClick(moduleData, contentData, data)
            else -> log?.reportModuleClick(moduleData)
        }
    }

    /**
     * isReal is passed through unchanged; tab selection calls this with both false and true for
     * the same tab.
     */
    private fun reportDataTabShow(
        isReal: Boolean,
        tabIndex: Int
    ) {
        val contentData = theaterModel?.getTheaterContentByTabIndex(tabIndex) ?: return
        when (contentData.dataType) {
            0 -> log?.reportRankTab(isReal, tabIndex, contentData, moduleData)
            1, 2 -> log?.reportTheaterThemeTab(isReal, tabIndex, contentData, moduleData)
        }
    }


    /**
     * 打开tab对应的全部列表页  参数是总栏目的
     */
    private fun openMoreList() {
        // One throttle key covers both the label tap and the drag-open path, so only one more page
        // opens per second.
        if (!ClickThrottle.isActionAllowed("toMorePage", 1000)) return
        // Falls back to 0 when no module data is set; the more page gets this value modulo 5.
        val index = moduleData?.moduleItemPosition ?: 0
        val tabIndex = tabLayout?.selectIndex ?: 0
        // Chooses the page by the selected tab's dataType; a null or other type opens nothing.
        when (theaterModel?.getTheaterContentByTabIndex(tabIndex)?.dataType) {
            0 -> {
                val contentData = theaterModel?.contentData ?: return
                if (!NumberUtils2.isValidIndex(tabIndex, contentData)) return
                val list = mutableListOf<FentaRaListActivityParam>()
                // One parameter is built for every tab, not just the selected one, and a focus
                // image goes in only when isShowFocusImg is 1.
                for (content in contentData) list.add(
                    FentaRaListActivityParam(
                        content.moduleUuid ?: "",
                        index.toString(), //属于栏目下第几个模块
                        content.dataUuid.toString(), //总栏目的
                        if (theaterModel?.isShowFocusImg == 1) content.focusImg ?: "" else "",
                        content.name ?: ""
                    )
                )
                // The selected tab index is passed so the page can open on that tab.
                FentaRaListAllActivity.start(context, list, tagSkinUuid, tabIndex, index % 5, true)
                log?.reportMoreRankEnter(false, contentData[tabIndex], moduleData)
            }
            1, 2 -> { //1是大剧场/精选 2是粤语字词话
                val listType = ArrayList<CollectionVodModuleBean>()
                val contentData = theaterModel?.contentData ?: return
                for ((tempTabIndex, contentBean) in contentData.withIndex()) {
                    // Each tab's own vod list goes into its bean, with an empty list when there is
                    // none.
                    val list = theaterModel?.getVodListByIndex(tempTabIndex) ?: ArrayList()
                    // For dataType 2 the theme uuid is used when one is present; otherwise, and
                    // for other types, dataUuid is used.
                    val dataUuid = if (contentBean.dataType == 2) contentBean.goldenPhrasesThemeData?.uuid
                        ?: contentBean.dataUuid else contentBean.dataUuid //精选的总栏目的uuid使用精选主题的uuid
                    listType.add(
                        CollectionVodModuleBean(
                            contentBean.uuid,
                            contentBean.moduleUuid ?: "",
                            contentBean.seq,
                            contentBean.name ?: "",
                            dataUuid, //总栏目的
                            if (theaterModel?.isShowFocusImg == 1) contentBean.focusImg ?: "" else "",
                            list,
                            contentBean.dataType,
                            index,
                            index
                        )
                    )
                }
                // The page is started before the index check, so an invalid tab index still opens
                // it but skips the log below.
                CollectionVodAllActivity.startActivity(context, listType, getSkinUuid(), tabIndex, index % 5, true)
                if (!NumberUtils2.isValidIndex(tabIndex, contentData)) return
                if (contentData.isNotEmpty()) {
                    log?.reportThemeMoreTab(false, contentData[tabIndex], moduleData)
                }

            }
        }
    }

    /**
     * Nothing opens unless the item has a positive uuid.
     */
    private fun toGoldenPhrasesVideoPage(data: VodThemeListItemModel) {
        val uuid = data.goldenPhrasesUuid ?: return
        if (uuid<=0){
            return
        }
        CantoneseTalkVideoActivity.openVideoPage(uuid,moduleData?.uuid)
    }

    //拖拽End显示 itemView
    private fun reportTabShow() {
        // Sends the same log calls as openMoreList() for the selected tab, but with the show flag
        // true instead of false.
        val tabIndex = tabLayout?.selectIndex ?: 0

        when (theaterModel?.getTheaterContentByTabIndex(tabIndex)?.dataType) {
            0 -> {
                val contentData = theaterModel?.contentData ?: return
                if (!NumberUtils2.isValidIndex(tabIndex, contentData)) return
                log?.reportMoreRankEnter(true, contentData[tabIndex], moduleData)
            }
            1, 2 -> {
                val contentData = theaterModel?.contentData ?: return
                if (!NumberUtils2.isValidIndex(tabIndex, contentData)) return
                if (contentData.isNotEmpty()) {
                    log?.reportThemeMoreTab(true, contentData[tabIndex], moduleData)
                }
            }
        }
    }


    /**右侧拖拽处理************************************************************************************************************************************************************************************************************************************************************************************/
    private inner class DragStateCallback : VodModuleHorizontalDragLayoutView.DragEndCallBack {
        /**
         * -1 stands for closed. canReport allows one show report per drag until onDragClosed()
         * resets it.
         */
        private var dragState = -1
        private var canReport = true

        /**
         * Repeated calls with the same state are ignored. State 1 shows the end text and any other
         * state shows the default text.
         */
        override fun onDragProgress(state: Int) {
            if (dragState == state) return
            if (state == 1) {
                dragEndText?.text = endDragText
            } else {
                dragEndText?.text = defDragText
            }
            dragState = state
        }

        /**
         * Reaching the open position acts the same as tapping the label.
         */
        override fun onDragOpened() {
            openMoreList()
        }

        /**
         * Has no effect unless a drag state was recorded since the last close.
         */
        override fun onDragClosed() {
            if (dragState == -1) return
            dragState = -1
            dragEndText?.text = defDragText
            canReport = true
        }

        override fun onLogShowChanged(show: Boolean) {
            if (canReport && show) {
                reportTabShow()
                canReport = false
            }
        }

    }


    /**
     * True while the drag layout reports its end view as shown; TouchRecyclerView reads this when
     * a touch starts.
     */
    fun isTabScrollFinish(): Boolean {
        return dragLayout?.isEndViewShow() ?: false
    }


    /**
     * 列表点击处理
     * SimpleTitle+List有两种模式: 自定义vod模块(需要对视频统计)和精选瞬间(统计精选主题)
     */
    private inner class VodItemClickCallback : VodMixtureModuleSimpleListAdapter.VodItemClickListener {

        /**
         * Both logs run before navigation. A dataType 2 tab opens the uuid-based video page, and
         * any other or unknown tab opens VideoPlayActivity with tagVodUuid.
         */
        override fun onItemClick(
            index: Int,
            data: VodThemeListItemModel
        ) {
            //日志统计
            reportListItemClick(index, data)
            reportModuleItemClick(data)
            //点击处理
            val tabIndex = tabLayout?.selectIndex ?: 0
            val isGP = theaterModel?.getTheaterContentByTabIndex(tabIndex)?.let {
                it.dataType == 2 //是否为精选类型
            } ?: false
            if (isGP) {
                toGoldenPhrasesVideoPage(data)
            } else VideoPlayActivity.startIntent(context, data.tagVodUuid, 0, 0)
        }
    }

    private inner class TabScrollCallback : SimpleTitleTabLayout.ScrollListener {
        override fun onVisibleRangeChanged(
            firstCompletelyVisibleItemPosition: Int,
            lastCompletelyVisibleItemPosition: Int
        ) {
            // With one tab or none no tab exposure is sent; otherwise every index in the inclusive
            // range is reported.
            if ((tabLayout?.getTitleTabCount() ?: 0) <= 1) return
            for (i in firstCompletelyVisibleItemPosition..lastCompletelyVisibleItemPosition) {
                reportDataTabShow(true, i)
            }
        }
    }

    private inner class TabSelectCallback : SimpleTitleTabLayout.TabSelectListener {
        /**
         * Switches the adapter type and list to the picked tab, then sends both the false and true
         * tab reports for it.
         */
        override fun onTabIndexSelected(tabIndex: Int) {
            val contentData = theaterModel?.contentData?.let {
                it[tabIndex]
            } ?: return

            //set data type and list data
            listAdapter?.dataType = contentData.dataType
            updateListContent(theaterModel?.getVodListByIndex(tabIndex))
            reportDataTabShow(false, tabIndex)
            reportDataTabShow(true, tabIndex)
        }
    }

    /**
     * Decides once per gesture whether the parent may intercept: a drag that is mostly horizontal
     * and leftward keeps the touch in this list.
     */
    private class TouchRecyclerView : RecyclerView {

        var owner: TheaterModuleSimpleListView? = null
        private var touchSlop
                = 0
        private var tracking
                = false
        private var downX = 0f
        private var downY = 0f

        constructor(context: Context) : super(context) {
            touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        }

        /**
         * The first move past touchSlop decides the gesture. With a slop of 8, dX = -20 and dY = 5
         * make a leftward horizontal drag, so the parent is blocked. A mostly vertical move lets
         * the parent take over, and a rightward horizontal move changes nothing. ACTION_UP always
         * lets the parent intercept again.
         */
        override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
            event ?: return super.dispatchTouchEvent(event)
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    this.downX = event.x
                    this.downY = event.y
                    this.tracking = true
                }
                MotionEvent.ACTION_MOVE -> {
                    if (!this.tracking) return super.dispatchTouchEvent(event)
                    val dX = event.x - downX
                    val dY = event.y - downY
                    if (Math.abs(dX) < touchSlop && Math.abs(dY) < touchSlop) return super.dispatchTouchEvent(
                        event
                    )
                    this.tracking = false
                    if (Math.abs(dX) > Math.abs(dY)) {
                        if (dX < 0) parent.requestDisallowInterceptTouchEvent(true)
                    } else parent.requestDisallowInterceptTouchEvent(false)
                }
                MotionEvent.ACTION_UP -> this.parent.requestDisallowInterceptTouchEvent(false)
            }
            return super.dispatchTouchEvent(event)
        }

        /**
         * When the end view is already shown at touch down, the parent is blocked from the start,
         * so the drag stays with this list.
         */
        override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
            if (null != event && event.action == MotionEvent.ACTION_DOWN) {
                if (null != owner && owner?.isTabScrollFinish()!!) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            return super.onInterceptTouchEvent(event)
        }
    }

    companion object {
        /**
         * Upper bound on the items shown per tab.
         */
        private const val MAX_ITEM_COUNT = 10
        private const val TAB_TEXT_MAX_TEXT_WEIGHT = 8
        /**
         * This pair fixes only the end label's aspect ratio in init.
         */
        private const val DEF_DRAG_END_GRAPHIC_HEIGHT = 156
        private const val DEF_DRAG_END_GRAPHIC_WIDTH = 72
    }
}
