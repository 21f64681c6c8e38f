/*
 * Renders a theater module card with a cover banner on top, a row of title tabs, and a content
 * area that shows either a horizontal or a vertical group of video items for the selected tab.
 * update() stores the module data and TheaterModuleModel, builds the tab titles, picks the layout
 * for tab 0, styles the action button and preloads every tab's focus image. A tab selection then
 * swaps the cover through a two-child ViewSwitcher and redraws the content through whichever
 * RenderView is current. The tab and item callbacks read moduleData, theaterModel, renderView and
 * log through safe calls, so they have little or nothing to work on until update() has stored a
 * model. Night mode and tagSkinUuid decide the round style, the default cover and the tab colors,
 * and the selected tab's dataType picks both the navigation target and the log call.
 */
package com.veldato.maiduidui.view.vodModule

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewSwitcher

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.CantoneseTalkVideoActivity
import com.veldato.maiduidui.activity.fentaRaList.FentaRaListAllActivity
import com.qmuiteam.qmui.layout.QMUIFrameLayout
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.http.model.TheaterModuleModel
import com.veldato.maiduidui.http.model.collectionVod.VodThemeListItemModel
import com.veldato.maiduidui.http.params.fentaRaListParam.FentaRaListActivityParam
import com.veldato.maiduidui.lib.ui.drawable.MddGradientBorderDrawable
import com.veldato.maiduidui.libs.repository.model.VideoContentModel
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage
import com.veldato.maiduidui.model.ModuleDataWrapper
import com.veldato.maiduidui.model.bean.CollectionVodModuleBean
import com.veldato.maiduidui.skin.SkinUtils
import com.veldato.maiduidui.view.collectionVod.CollectionVodAllActivity
import com.veldato.maiduidui.view.PlaceholderDrawable2

import app.util5.ClickThrottle
import app.util5.DisplayUtils
import app.util5.DrawableUtils
import app.util5.NumberUtils2
import app.util5.StringUtils2
import app.util5.ViewStyleUtils

import app.common.ImageMatrixHelper
import app.common.JumpRouter
import app.lifecycle.ScreenChangeListener
import app.module.log.ModuleLogReporter
import app.skin3.SkinAware
import app.skin3.TabBarBlock

import theme.ColorResolver

/**
 * @desc 剧场模块
 */
class TheaterModuleWithCoverView : FrameLayout, SkinAware, ScreenChangeListener {
    private var bannerSwitcher: ViewSwitcher? = null
    private var coverImageOne: ImageView? = null
    private var coverImageTwo: ImageView? = null
    private var topImageLayout: View? = null
    private var enterActionText: TextView? = null
    private var cardContentLayout: QMUIFrameLayout? = null
    private var tabLayout: SimpleTitleTabLayout? = null
    private var verticalGroup: VodMixtureModuleVerticalViewGroup? = null
    private var horizontalGroup: VodMixtureModuleHorizontalViewGroup? = null
    /**
     * Points at horizontalGroup or verticalGroup, whichever switchLayoutByType last chose. It
     * stays null until the first update(), so calls through it do nothing before then.
     */
    var renderView: RenderView? = null
    private var emptyCoverView: View? = null

    // 模块数据
    private var moduleData: ModuleDataWrapper? = null
    /**
     * The model behind every tab lookup. Tabs map to contentData by index, so tab i reads
     * contentData[i].
     */
    private var theaterModel: TheaterModuleModel? = null
    /**
     * Set from outside. switchLayoutByType copies it into the chosen group on each call, so a
     * reporter assigned after update() reaches the groups only at the next tab switch.
     */
    var log: ModuleLogReporter? = null

    // 设计稿封面图宽高比
    val aspectRatio: Float = 4.1807227f
    /**
     * Text color for the action button when the tab has no button color. It is also the fallback
     * when a configured color fails to parse.
     */
    val actionTextColor = Color.parseColor("#FF00A9FF")
    /**
     * getSkinUuid returns this value, and isVipSkin treats a value of 2 as the VIP skin. The
     * default of 1 therefore means non-VIP until it is changed.
     */
    var tagSkinUuid = 1

    /** 获取当前模块使用的默认封面资源，兼容 VIP 皮肤。 */
    private fun getDefCoverRes(): Int {
        // Uses the same condition as isRoundStyle, so the night cover and the round card style
        // always go together.
        val isVip = ColorResolver.isNightMode(context) || isVipSkin()
        return if (isVip) R.drawable.bg_top_theater_def_night else R.drawable.bg_top_theater_def
    }


    /**
     * Each constructor inflates the layout in its body. In Kotlin a secondary constructor body
     * runs after all property initializers, so the listener properties declared further down are
     * already non-null when initViews reads them.
     */
    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initViews()
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        initViews()
    }

    /**
     * 封面图类内加载
     */
    private fun loadCoverImage(tagImg: ImageView?, imgUrl: String?) {
        // A null target is ignored, which lets callers pass a possibly missing switcher child.
        if (tagImg == null) {
            return
        }

        // Shows the placeholder while loading, and the default cover for the current skin if
        // loading fails.
        val imgOption = ImageLoaderOption.create()
            .asBitmap()
            .withPlaceholder(PlaceholderDrawable2.createDefault(context))
            .withErrorRes(getDefCoverRes())
        // The loaded drawable goes through applyTagDrawable, which decides between a crop matrix
        // and CENTER_CROP.
        ImageLoaderHelper.getInstance().loadUrlCallback(context, imgUrl, imgOption) {
            applyTagDrawable(tagImg, it)
        }
    }

    private fun openGoldenPhrases(item: VodThemeListItemModel) {
        // A missing or non-positive uuid opens nothing. For example, 0 or -1 returns before
        // navigation.
        val uuid = item.goldenPhrasesUuid ?: return
        if (uuid <= 0) return
        CantoneseTalkVideoActivity.openVideoPage(uuid, moduleData?.uuid)
    }

    /**
     * Reports that the action entry was shown for a tab, using true where openMorePage passes
     * false on a click. Rank tabs (dataType 0) and theme tabs (1 or 2) use different report calls.
     * Any other type, or an unknown tab, reports nothing.
     */
    private fun openTabContent(position: Int) {
        val theaterContentByTabIndex = theaterModel?.getTheaterContentByTabIndex(position)
        val dataType = theaterContentByTabIndex?.dataType
        if (dataType != null && dataType == 0) {
            theaterModel?.contentData?.let { contentList ->
                if (!NumberUtils2.isValidIndex(position, contentList)) return
                val firstItem = contentList[position]
                log?.reportMoreRankEnter(
                    true,
                    firstItem,
                    moduleData
                )
            }
        } else if (dataType == 1 || dataType == 2) {
            theaterModel?.contentData?.let { contentList ->
                if (!NumberUtils2.isValidIndex(position, contentList)) return
                // Always true once isValidIndex has passed, so this is only a second guard before
                // indexing.
                if (contentList.isNotEmpty()) {
                    log?.reportThemeMoreTab(
                        true, contentList[position],
                        moduleData
                    )
                }
            }
        }
    }

    /**
     * Reports one tab event. Theme tabs (dataType 1 or 2) and rank tabs (0) go to separate log
     * calls. Other types and indexes with no content are skipped.
     */
    private fun reportTabLog(
        selected: Boolean,
        tabIndex: Int
    ) {
        theaterModel?.let {
            val theaterContentByTabIndex = it.getTheaterContentByTabIndex(tabIndex)
            if (theaterContentByTabIndex != null) {
                when (theaterContentByTabIndex.dataType) {
                    2, 1 -> {
                        log?.reportTheaterThemeTab(
                            selected,
                            tabIndex,
                            theaterContentByTabIndex,
                            moduleData
                        )
                    }

                    0 -> {
                        log?.reportRankTab(
                            selected,
                            tabIndex,
                            theaterContentByTabIndex,
                            moduleData
                        )
                    }
                }
            }
        }

    }

    private fun openMorePage() {
        // Clicks within 1000 ms of the previous allowed one under the key "toMorePage" are
        // dropped.
        if (ClickThrottle.isActionAllowed("toMorePage", 1000)) {
            // Both fall back to 0 when no module data or tab layout is present.
            val layoutPosition = moduleData?.moduleItemPosition ?: 0
            val selectPosition = tabLayout?.selectIndex ?: 0
            val theaterContentByTabIndex = theaterModel?.getTheaterContentByTabIndex(selectPosition)
            val dataType = theaterContentByTabIndex?.dataType
            // Rank tab: opens the rank list page with one param per content entry, covering every
            // tab and not only the selected one. selectPosition tells the page which entry to
            // start on.
            if (dataType != null && dataType == 0) {
                theaterModel?.contentData?.let { contentList ->
                    if (!NumberUtils2.isValidIndex(selectPosition, contentList)) return
                    val firstItem = contentList[selectPosition]
                    FentaRaListAllActivity.start(
                        context,
                        java.util.ArrayList<FentaRaListActivityParam>().apply {
                            // The index is used to read contentList[i], so the order of the params
                            // matches the tab order.
                            contentList.forEachIndexed { i, _ ->
                                val model = contentList[i]
                                add(
                                    FentaRaListActivityParam(
                                        model.moduleUuid ?: "",
                                        layoutPosition.toString(),
                                        model.dataUuid.toString(),
                                        // 仅在配置了展示焦点图时带上焦点图
                                        if (theaterModel?.isShowFocusImg == 1) model.focusImg ?: "" else "",
                                        model.name ?: ""
                                    )
                                )
                            }
                        },
                        tagSkinUuid,
                        selectPosition,
                        layoutPosition % 5,
                        true
                    )
                    log?.reportMoreRankEnter(
                        false,
                        firstItem,
                        moduleData
                    )
                }
            } else if (dataType == 1 || dataType == 2) {
                theaterModel?.contentData?.let { contentList ->
                    ArrayList<CollectionVodModuleBean>().apply {
                        contentList.forEachIndexed { i, bean ->
                            add(
                                CollectionVodModuleBean(
                                    bean.uuid,
                                    bean.moduleUuid ?: "",
                                    bean.seq,
                                    bean.name ?: "",
                                    if (bean.dataType == 2) {
                                        // Golden-phrase entries (dataType 2) carry their theme
                                        // uuid when one exists and fall back to dataUuid when it
                                        // is null.
                                        bean.goldenPhrasesThemeData?.uuid ?: bean.dataUuid
                                    } else {
                                        bean.dataUuid
                                    },
                                    // 仅在配置了展示焦点图时带上焦点图
                                    if (theaterModel?.isShowFocusImg == 1) bean.focusImg ?: "" else "",
                                    theaterModel?.getVodListByIndex(i) ?: ArrayList(),
                                    bean.dataType,
                                    layoutPosition,
                                    layoutPosition
                                )
                            )
                        }
                        // Inside apply, this is the ArrayList of beans just built, so the whole
                        // list is handed to the page.
                        CollectionVodAllActivity.startActivity(
                            context,
                            this,
                            skinUuid,
                            selectPosition,
                            layoutPosition % 5,
                            true
                        )
                        // The theme-tab click is reported only when the selected index is valid.
                        // The page has already been started at this point.
                        if (!NumberUtils2.isValidIndex(selectPosition, contentList)) return
                        if (contentList.isNotEmpty()) {
                            log?.reportThemeMoreTab(
                                false, contentList[selectPosition],
                                moduleData
                            )
                        }
                    }
                }
            }
        }

    }

    /**
     * 切换布局样式
     */

    private fun switchLayoutByType(selectPosition: Int) {
        // Chooses between the horizontal and vertical content group for a tab and points
        // renderView at it.
        val theaterContentByTabIndex = theaterModel?.getTheaterContentByTabIndex(selectPosition)
        val dataType = theaterContentByTabIndex?.dataType
        // The layout is horizontal for golden-phrase tabs or whenever styleType is not 1. For
        // example, styleType 1 with dataType 0 gives vertical, while styleType 1 with dataType 2
        // gives horizontal.
        val isHorizontal =
            dataType == 2 || !(theaterModel != null && theaterModel?.styleType == 1)
        if (isHorizontal) {
            renderView = horizontalGroup
            horizontalGroup?.visibility = VISIBLE
            verticalGroup?.visibility = GONE
            horizontalGroup?.log = log
            // The item log callback goes to whichever group is shown, so item exposures and clicks
            // come back to itemLogListener.
            horizontalGroup?.logCb = itemLogListener
        } else {
            renderView = verticalGroup
            horizontalGroup?.visibility = GONE
            verticalGroup?.let {
                it.visibility = VISIBLE
                it.log = log
                it.logCb = itemLogListener
            }
        }
    }

    override fun applySkin() {
        // The tab colors and card background change only when both the tab-bar skin block and the
        // page skin resolve. Otherwise the current look stays as it is.
        val tabBar = SkinUtils.findBlockSkinByView(this) as TabBarBlock?
        val skin = SkinUtils.getSkinByView(this)
        if (tabBar != null && skin != null) {
            tabLayout?.tabSelectTextColor = tabBar.tabSelectedTextColor
            tabLayout?.tabUnselectTextColor = tabBar.tabUnselectedTextColor
            // Redraws the tabs so the new selected and unselected colors take effect.
            tabLayout?.refreshTabs()
            SkinPage.Companion.setBackgroundColor(
                cardContentLayout,
                tabBar.theaterCardBgColor
            )
        }
    }

    override fun getSkinBlockUuid(): Int = 115 // 剧场模块对应皮肤区块uuid

    override fun getSkinUuid(): Int = tagSkinUuid

    /**
     * 按钮样式变化
     */
    private fun updateActionButton(selectIndex: Int) {
        // Shows the action text only when the model allows the more action for this tab, and hides
        // it otherwise.
        if (theaterModel?.canShowMoreAction(selectIndex) == true) {
            enterActionText?.visibility = VISIBLE
            val actionBtnColor = theaterModel?.getActionBtnColor(selectIndex)
            // With no configured color, the button gets the default gradient border: 1dp stroke,
            // 30dp corners, and the fixed text color.
            if (TextUtils.isEmpty(actionBtnColor)) {
                DrawableUtils.applyBackground(
                    enterActionText,
                    MddGradientBorderDrawable(
                        DisplayUtils.dpToPx(context, 1f).toFloat(),
                        DisplayUtils.dpToPx(context, 30f).toFloat(),
                        Color.parseColor("#7DCEFF"),
                        Color.parseColor("#00A9FF")
                    )
                )
                enterActionText?.setTextColor(actionTextColor)
            } else {
                // With a configured color, the fill is one of two fixed translucent colors, chosen
                // by isRoundStyle. The configured color, or actionTextColor if it cannot be
                // parsed, becomes both the border and the text color.
                val bgTransColor =
                    if (isRoundStyle()) Color.parseColor("#4C000000") else Color.parseColor("#4CFFFFFF")
                val gradientBorderStartColor = ViewStyleUtils.parseColorOrDefault(
                    actionBtnColor!!,
                    actionTextColor
                )
                DrawableUtils.applyBackground(
                    enterActionText,
                    DrawableUtils.strokedRadiiGradient(
                        context,
                        gradientBorderStartColor,
                        1f,
                        bgTransColor,
                        bgTransColor,
                        30,
                        GradientDrawable.Orientation.LEFT_RIGHT
                    )
                )
                enterActionText?.setTextColor(gradientBorderStartColor)
            }
            // A visible button also reports its exposure for this tab.
            openTabContent(selectIndex)
        } else {
            enterActionText?.visibility = GONE
        }
    }


    /**
     * Works on whichever view renderView currently is, so it must follow switchLayoutByType.
     */
    private fun setTopMargin(showTab: Boolean) {
        renderView?.let {
            // The gap is 0 when tabs are shown and 6dp otherwise. It is written only if the group
            // sits in a LinearLayout.
            val topMargin = if (showTab) 0f else 6f
            val px = DisplayUtils.dpToPx(context, topMargin).toInt()
            (it as ViewGroup).layoutParams?.let { lp ->
                if (lp is LinearLayout.LayoutParams) {
                    lp.topMargin = px
                }
            }
        }
    }

    private fun initViews() {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_mixture_vod_with_cover_list_view, this, true)
        // Views are looked up after inflation into this layout. Every later method reaches them
        // through these nullable fields.
        bannerSwitcher = findViewById(R.id.vs_top_vod_banner)
        topImageLayout = findViewById(R.id.layout_mixture_top_img)
        coverImageOne = findViewById(R.id.img_vod_mixture_top_cover_1)
        coverImageTwo = findViewById(R.id.img_vod_mixture_top_cover_2)
        emptyCoverView = findViewById(R.id.view_empty_cover)
        // Runs after bannerSwitcher is found, otherwise the fade animations would have no target.
        initAnimations()
        tabLayout = findViewById(R.id.tab_layout)
        tabLayout?.tabSelectListener = tabSelectListener
        tabLayout?.mddLogTabScrollListener = tabScrollListener
        verticalGroup = findViewById(R.id.layout_vod_vertical)
        horizontalGroup =
            findViewById(R.id.layout_vod_horizontal)
        verticalGroup?.vodClickListener = vodClickListener
        horizontalGroup?.vodClickListener = vodClickListener
        enterActionText = findViewById(R.id.text_banner_enter_action)
        cardContentLayout = findViewById(R.id.layout_card_content)
        // The click goes through the companion helper, which opens the more page and then records
        // the click.
        enterActionText?.setOnClickListener { onEnterActionClick(this, it) }
        // Needs topImageLayout and emptyCoverView to be looked up first.
        adjustCoverHeight()
    }

    /**
     * Routes an item tap by the selected tab's type. Golden-phrase tabs (2) open the phrase page,
     * and every other type plays the item's video.
     */
    private val vodClickListener = object : VodClickListener {
        override fun onItemClick(
            position: Int,
            item: VodThemeListItemModel
        ) {
            // With no tab layout, tab 0's type decides the target.
            val selectIndex = tabLayout?.selectIndex ?: 0
            val theaterContentByTabIndex = theaterModel?.getTheaterContentByTabIndex(selectIndex)
            if (theaterContentByTabIndex?.dataType == 2) { // 金句
                openGoldenPhrases(item)
            } else {
                JumpRouter.playVideoDefault(context, VideoContentModel().apply {
                    this.uuid = item.tagVodUuid
                    this.vodType = item.vodType
                })
            }
        }
    }

    /**
     * Does nothing if either argument is null, and keeps the previous state in that case.
     */
    fun update(moduleData: ModuleDataWrapper?, model: TheaterModuleModel?) {
        if (moduleData == null || model == null) return
        this.moduleData = moduleData
        theaterModel = model
        // The round style (night or VIP) gets a larger shadow elevation and full alpha. Other
        // styles use 5dp and an alpha of 0.2.
        if (isRoundStyle()) {
            cardContentLayout?.setRadiusAndShadow(
                DisplayUtils.dpToPx(context, 5f),
                DisplayUtils.dpToPx(context, 12f), 1f
            )
        } else {
            cardContentLayout?.setRadiusAndShadow(
                DisplayUtils.dpToPx(context, 5f),
                DisplayUtils.dpToPx(context, 5f), 0.2f
            )
        }
        val tabList = mutableListOf<String>()
        val contentList: List<TheaterModuleModel.TheaterContentBean> = model.contentData
            ?: return
        if (contentList.isEmpty()) return
        contentList.forEach {
            // Each tab title is cut by weight to a limit of 8, in the same order as contentData.
            val tabName = StringUtils2.truncateByWeight(it.name, 8, false)
            tabList.add(tabName)
        }
        tabLayout?.setVipStyle(isVipSkin())
        tabLayout?.setTitles(tabList, 0)
        // Switching the layout must come before setTopMargin and renderView.update, because both
        // act on the renderView chosen here.
        switchLayoutByType(0)
        updateActionButton(0)
        // The top margin goes to 0 only when more than one tab exists. A single tab gets 6dp.
        setTopMargin(tabList.size > 1)
        renderView?.update(theaterModel, 0, isVipSkin())
        val focusImg: String? = theaterModel?.getFocusImgUrl(0)
        // The first cover always starts in the first image view, with the second one hidden.
        coverImageOne?.visibility = VISIBLE
        coverImageTwo?.visibility = GONE
        if (TextUtils.isEmpty(focusImg)) {
            coverImageOne?.setImageResource(getDefCoverRes())
        } else {
            loadCoverImage(coverImageOne, focusImg)
        }
        // Preloads every tab's focus image, including tab 0, and skips tabs with no URL.
        for (index in 0 until tabList.size) {
            val focusImgPreload: String? = theaterModel?.getFocusImgUrl(index)
            if (!TextUtils.isEmpty(focusImgPreload)) {
                ImageLoaderHelper.getInstance()
                    .preloadFileWithOption(
                        context,
                        focusImgPreload,
                        ImageLoaderOption.create().fitCenter()
                    )
            }
        }

    }

    private val tabSelectListener: SimpleTitleTabLayout.TabSelectListener =
        object : SimpleTitleTabLayout.TabSelectListener {
            // Runs on every tab selection, in this order: button and exposure, cover swap, content
            // layout, redraw, then tab logs.
            override fun onTabIndexSelected(index: Int) {

                updateActionButton(index)
                val focusImg: String? = theaterModel?.getFocusImgUrl(index)
                if (TextUtils.isEmpty(focusImg)) {
                    // nextView is the switcher child not currently shown, so the new cover is
                    // prepared off screen.
                    val imageView = bannerSwitcher?.nextView
                    (imageView as ImageView).setImageResource(getDefCoverRes())
                } else {
                    val imageView = bannerSwitcher?.nextView
                    loadCoverImage(imageView as ImageView, focusImg)
                }
                // 切换图片区域
                if (index % 2 == 0) {
                    bannerSwitcher?.showPrevious()
                } else {
                    bannerSwitcher?.showNext()
                }
                // 切换内容区域
                switchLayoutByType(index)
                renderView?.update(theaterModel, index, isVipSkin())
                // The selected tab is reported twice, once with false and once with true.
                reportTabLog(false, index)
                reportTabLog(true, index)
            }
        }

    private val tabScrollListener = object : SimpleTitleTabLayout.ScrollListener {
        override fun onVisibleRangeChanged(start: Int, end: Int) {
            // A single tab produces no tab exposure logs.
            if ((tabLayout?.getTitleTabCount() ?: 0) <= 1) {
                return
            }
            // The range is inclusive. For example, start 2 and end 4 reports tabs 2, 3 and 4.
            for (i in start..end) {

                reportTabLog(true, i)
            }
        }
    }


    private val itemLogListener = object : VodLogListener {
        override fun onItemClicked(item: VodThemeListItemModel, index: Int) {
            // A click is logged first and then passed to the module-click report.
            report(false, item, index)
            handleItemClick(item)
        }

        override fun onItemExposed(item: VodThemeListItemModel, index: Int) {
            report(true, item, index)
        }

        // Reports one item against the selected tab. The position is sent 1-based, so index 0 goes
        // out as 1. Tabs of any type other than 0, 1 or 2 are not reported.
        private fun report(select: Boolean, item: VodThemeListItemModel, index: Int) {
            tabLayout?.let {
                val tabPosition = it.selectIndex
                theaterModel?.let { model ->
                    model.getTheaterContentByTabIndex(tabPosition)?.let { content ->
                        when (content.dataType) {
                            1, 2 -> {
                                log?.reportVodShowClick(
                                    select,
                                    item,
                                    tabPosition,
                                    index + 1,
                                    moduleData,
                                    content
                                )
                            }

                            0 -> {
                                log?.reportTheaterItem(
                                    select,
                                    item,
                                    tabPosition,
                                    index + 1,
                                    moduleData,
                                    content
                                )
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Sends the detailed module-click report for tabs of type 0, 1 or 2. With no tab layout, no
     * tab content or another type, it falls back to the generic module click.
     */
    private fun handleItemClick(item: VodThemeListItemModel) {
        val tabPosition = tabLayout?.selectIndex
        val focusTab = tabPosition?.let { theaterModel?.getTheaterContentByTabIndex(it) }
        if (focusTab == null) {
            log?.logModuleClick(moduleData)
            return
        }
        if (focusTab.dataType == 0 || focusTab.dataType == 1 || focusTab.dataType == 2) {
            log?.reportModuleClick(moduleData, focusTab, item)
        } else {
            log?.logModuleClick(moduleData)
        }

    }

    private fun initAnimations() {
        val fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_fade_in_250)
        bannerSwitcher?.inAnimation = fadeInAnimation
        val fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_fade_out_250)
        bannerSwitcher?.outAnimation = fadeOutAnimation
    }

    /**
     * 计算大图展示区域
     */
    private fun adjustCoverHeight() {
        // Returns without changes if the cover layout has no layout params yet.
        val params = topImageLayout?.layoutParams ?: return
        val screenWidth: Int = context.resources.displayMetrics.widthPixels
        val width: Int = (screenWidth - DisplayUtils.dpToPx(context, 28f))
        // The height follows the fixed cover ratio over the screen width less 28dp. For example, a
        // 1080px screen at density 3 gives (1080 - 84) / 4.1807227 ≈ 238px. The empty-cover view
        // is then 15dp shorter, 238 - 45 = 193px.
        val height = (width / aspectRatio).toInt()
        params.height = height
        topImageLayout?.layoutParams = params
        emptyCoverView?.layoutParams?.height = height - DisplayUtils.dpToPx(context, 15f).toInt()
    }

    /**
     * 夜间模式或 VIP 皮肤
     */
    private fun isRoundStyle() = ColorResolver.isNightMode(context) || isVipSkin()

    private fun isVipSkin() = getSkinUuid() == 2

    /**
     * 变化后在下一帧重新计算封面高度并刷新 Tab
     */
    override fun onScreenChanged(width: Int, height: Int) {
        // Square sizes are ignored and trigger no recalculation.
        if (width == height) return
        post {
            refreshTabLayout(this)
        }
    }

    companion object {
        /**
         * Recomputes the cover height from the current display width, then redraws the tabs.
         */
        private fun refreshTabLayout(host: TheaterModuleWithCoverView) {
            host.adjustCoverHeight()
            host.tabLayout?.refreshTabs()
        }

        /**
         * Shows the drawable, then applies the crop matrix computed for this view. When no matrix
         * is returned, it falls back to CENTER_CROP.
         */
        internal fun applyTagDrawable(tagImg: ImageView, drawable: Drawable?) {
            tagImg.setImageDrawable(drawable)
            val matrix = ImageMatrixHelper.computeCropMatrix(
                tagImg,
                drawable
            )
            if (matrix != null) {
                tagImg.scaleType = ImageView.ScaleType.MATRIX
                tagImg.imageMatrix = matrix
            } else {
                tagImg.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }

        @JvmStatic
        @SensorsDataInstrumented
        internal fun onEnterActionClick(host: TheaterModuleWithCoverView, it: View?) {
            host.openMorePage()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    // 内容区域渲染接口
    interface RenderView {
        /**
         * Redraws the content for tab index of the model. isVipStyle is passed from isVipSkin.
         */
        fun update(model: TheaterModuleModel?, index: Int, isVipStyle: Boolean)
    }

    interface VodClickListener {
        /**
         * Called by a content group when one of its items is tapped.
         */
        fun onItemClick(position: Int, item: VodThemeListItemModel)
    }

    interface VodLogListener {
        /**
         * Called by a content group on item clicks and exposures, with the item's 0-based index in
         * the group.
         */
        fun onItemClicked(item: VodThemeListItemModel, index: Int)
        fun onItemExposed(item: VodThemeListItemModel, index: Int)
    }
}
