/*
 * Shows several ranking lists as swipeable ViewPager2 pages under a tab strip, with either a
 * banner header or a tinted title bar above them. start() puts the list items in a static
 * companion list and the options in Intent extras, and onCreate's initData takes them both.
 * initData chooses the header, builds one fragment per item and wires up the adapter, the tab
 * mediator and the listeners. When the page changes, the callback updates fragment visibility,
 * sends page and tab logs and swaps the banner. uuidLogList is shared by the logging methods so
 * that each exposure is sent only once.
 */
package com.veldato.maiduidui.activity.fentaRaList

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.fentaRaList.adapter.FentaRaListPageAdapter
import com.veldato.maiduidui.activity.fentaRaList.fragment.FentaRaListPageFragment
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.common.view.RatioImageView
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.databinding.ActivityFentaRaListAllBinding
import com.veldato.maiduidui.databinding.TabViewFentaRaDarkBinding
import com.veldato.maiduidui.http.params.fentaRaListParam.FentaRaListActivityParam
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.skin.Skin
import com.veldato.maiduidui.skin.SkinUtils
import com.veldato.maiduidui.view.PlaceholderDrawable2
import com.veldato.maiduidui.view.vodModule.MddLogTabLayout

import com.veldato.maiduidui.log.LogManager
import app.common.ImageMatrixHelper
import app.skin3.SkinBlock
import app.skin3.SkinProvider
import theme.ColorResolver
import app.util5.DisplayUtils
import app.common.ListUtils
import app.util5.ViewStyleUtils
import drameza.FentaRaSkinConfig

/**
 * 全部榜单页面
 */
class FentaRaListAllActivity : BaseActivity(), SkinProvider {

    /**
     * Assigned in onCreate before initData runs, so every later method can read it.
     */
    private lateinit var binding: ActivityFentaRaListAllBinding
    /**
     * Holds a copy of the static list. An index here means the same item in dataList, the
     * ViewPager2 pages and the tabs.
     */
    private val datas = ArrayList<FentaRaListActivityParam>()
    /**
     * Holds one fragment per entry of datas, in the same order, built near the end of initData.
     */
    private val dataList = ArrayList<FentaRaListPageFragment>()
    /**
     * Assigned only when initData gets past its empty check. viewPagerChangeCallback reads it to
     * build fragment tags.
     */
    lateinit var adapter: FentaRaListPageAdapter
    /**
     * Read from the Intent and reset to 0 when it is out of range. For example, 5 with three lists
     * becomes 0.
     */
    var selectedPosition = 0
    /**
     * Lateinit and read by getTabView, the tab listeners and setDefaultTextViewShaderStyles, so
     * none of them may run before initData sets it.
     */
    lateinit var fentaRaSkinConfig: FentaRaSkinConfig
    /**
     * Set only when the no-banner header is inflated, and stays null in the banner layout.
     */
    private var topbarTitleTextview: TextView? = null
    /**
     * Set only in the banner layout. While it is null, onPageSelected skips the banner swap.
     */
    private var vsFentaRaBanner: ViewSwitcher? = null

    /**
     * Replaced in initData by the Intent extra, which defaults to 0 when missing.
     */
    var skinUuid: Int = 1

    // 始终取榜单皮肤块（111）
    override fun <T : SkinBlock?> findBlockSkin(blockId: Int): T? =
        SkinUtils.findBlockSkin(skinUuid, 111)

    /**
     * Looks up the whole skin for the current skinUuid, so the value read in initData changes what
     * is returned here.
     */
    override fun getSkin(): Skin? = SkinUtils.getSkin(skinUuid)
    override fun isSupportedSkin(): Boolean = true

    /**
     * Banner 图占位图：非暗黑模式且非皮肤 2 时用浅色占位图，否则用深色占位图。
     */
    private fun getDefCoverRes(): PlaceholderDrawable2? =
        if (!ColorResolver.isDarkMode(context) && skinUuid != 2) {
            PlaceholderDrawable2.createDark(context, false)
        } else {
            PlaceholderDrawable2.createDark(context, true)
        }

    /**
     * Holds five header backgrounds that pair by index with titleColor. fentaRaBgIndex is checked
     * only against bgList, so both lists must keep the same length.
     */
    private val bgList = listOf(
        R.mipmap.icon_rank_more_h1,
        R.mipmap.icon_rank_more_h2,
        R.mipmap.icon_rank_more_h3,
        R.mipmap.icon_rank_more_h4,
        R.mipmap.icon_rank_more_h5
    )

    /**
     * Holds hex strings passed to Color.parseColor. They tint the back icon, both title icons and
     * the title text in the no-banner header.
     */
    private val titleColor = listOf(
        "#978CE4",
        "#EA6186",
        "#6CA7E7",
        "#C88A65",
        "#39B87C"
    )

    /**
     * Stores keys of logs already sent: "rank_list_page_show_<position>" for pages and "_tab_..."
     * for tab exposures. Nothing removes entries, so each key is logged at most once per Activity
     * instance.
     */
    private val uuidLogList = ArrayList<String>()

    /**
     * initData must run before logPageShow, because it clamps selectedPosition. With no data,
     * logPageShow finds the index invalid and returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFentaRaListAllBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        logPageShow(selectedPosition)
    }

    /**
     * 构造 Tab 视图，选中态由 tabSelectedListener 控制。
     */
    private fun getTabView(beans: List<FentaRaListActivityParam>, i: Int): View {
        // The view is inflated with attachToParent set to true on binding.root, and its root is
        // then returned as the tab's custom view.
        val inflate = LayoutInflater.from(context)
        val itemFentaRaTabDefBinding =
            TabViewFentaRaDarkBinding.inflate(inflate, binding.root, true)
        // Shortens the name to about six characters; see handleText. For example, "ABCDEFGH"
        // becomes "ABCDE...".
        itemFentaRaTabDefBinding.tvFentaRaTabItem.text = handleText(beans[i].name, 6)
        // Every tab starts in the unselected look. tabSelectedListener later switches the chosen
        // tab to the selected color.
        SkinPage.setTextColor(itemFentaRaTabDefBinding.tvFentaRaTabItem, fentaRaSkinConfig.itemTabViewTvDefaultColorValue)
        SkinPage.setImageRes(itemFentaRaTabDefBinding.ivIndicator, fentaRaSkinConfig.itemTabViewBg1Value)
        itemFentaRaTabDefBinding.clFentaRaTabBg.background = null
        return itemFentaRaTabDefBinding.root
    }

    /**
     * Runs in this order: take the static list, read the extras, resolve the skin config, build
     * one of the two headers, create the fragments, then set up the tabs, adapter, current page,
     * page callback and mediator.
     */
    private fun initData() {
        // When the static list is empty, no views, fragments or adapter are set up, and lateinit
        // adapter and fentaRaSkinConfig stay uninitialised.
        if (mFentaRaModuleBeans.isEmpty()) return
        // Copies the list and then clears the static one. If onCreate runs again without a fresh
        // start(), it finds the list empty and builds nothing.
        datas.clear()
        datas.addAll(mFentaRaModuleBeans)
        mFentaRaModuleBeans.clear()
        skinUuid = intent.getIntExtra(TOP_VOD_PARAM_SKIN, 0)

        // The extra is 1-based. For example, 3 becomes index 2, which is icon_rank_more_h3 with
        // "#6CA7E7". A missing extra gives -1 and 6 gives 5; both fall back to 0.
        val defaultCoverIndex = intent.getIntExtra(TOP_VOD_DEFAULT_BG_INDEX, 0) - 1
        val fentaRaBgIndex = if (defaultCoverIndex in bgList.indices) defaultCoverIndex else 0

        selectedPosition = intent.getIntExtra(TOP_VOD_SELECT_POSTION, 0)
        if (selectedPosition !in datas.indices) selectedPosition = 0
        val isNewData = intent.getBooleanExtra(TOP_VOD_IS_NEW_DATA, false)
        // Starting lastIndex at the first page means a later onPageSelected for that same page is
        // not logged as a tab click.
        viewPagerChangeCallback.lastIndex = selectedPosition
        // Reads skin block 111 for this skin, and uses a default FentaRaSkinConfig when the block
        // is missing.
        fentaRaSkinConfig = SkinUtils.findBlockSkin<FentaRaSkinConfig>(
            skinUuid,
            111
        ) ?: FentaRaSkinConfig()

        SkinPage.setBackgroundColor(binding.clFentaRaContentBg, fentaRaSkinConfig.itemBackgroundColorValue)

        // The banner header is used when at least one entry has a non-empty focusImg.
        if (isShowTopBannerLayout()) {
            // Only one of the two header layouts is inflated, so views from the other stay absent.
            val rootView = binding.topLayoutWithBanner.inflate()
            rootView.findViewById<ImageView>(R.id.back_imageview).setOnClickListener {
                finish()
            }
            // Preloads every entry's focus image as a bitmap so that later banner swaps can load
            // faster.
            datas.forEach {
                ImageLoaderHelper.getInstance().preloadUrlWithOption(
                    context,
                    it.focusImg,
                    ImageLoaderOption.Companion.asBitmap().fitCenter()
                )
            }
            // Loads the first banner into iv_top_vod_banner1 for the selected entry. Later images
            // go into the switcher's hidden child.
            loadBannerImage(
                rootView.findViewById<RatioImageView>(R.id.iv_top_vod_banner1),
                datas[selectedPosition].focusImg
            )
            // Sets 250 ms fade animations, which ViewSwitcher plays on each showNext or
            // showPrevious.
            vsFentaRaBanner = rootView.findViewById<ViewSwitcher?>(R.id.vs_top_vod_banner).apply {
                this?.setInAnimation(this@FentaRaListAllActivity, R.anim.anim_fade_in_250)
                this?.setOutAnimation(this@FentaRaListAllActivity, R.anim.anim_fade_out_250)
            }

            // With several lists, the tab strip and its background show, and the view bound as
            // tabLayout sits 139dp down. With one list both are hidden and that view sits 163dp
            // down.
            if (datas.size > 1) {
                // 有 Banner 多 Tab 模式
                val layoutParams = binding.tabLayout.layoutParams
                (layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.topMargin = DisplayUtils.dpToPx(this, 139f)
                }
                binding.tabLayout.layoutParams = layoutParams

                binding.slidingTabLayout.visibility = View.VISIBLE
                binding.vTabViewBg.visibility = View.VISIBLE
                // Sets the background resource directly and also registers it with the skin page,
                // so later skin changes can reapply it.
                binding.vTabViewBg.setBackgroundResource(fentaRaSkinConfig.itemTabTopBgValue)
                SkinPage.fromContext(this)?.applyBackgroundSkin(binding.vTabViewBg, fentaRaSkinConfig.itemTabTopBgValue)
                val bgLayoutParams = binding.vTabViewBg.layoutParams
                (bgLayoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.topMargin = DisplayUtils.dpToPx(this, 139f)
                }
                binding.vTabViewBg.layoutParams = bgLayoutParams
            } else {
                binding.slidingTabLayout.visibility = View.GONE
                binding.vTabViewBg.visibility = View.GONE

                // Banner 单 Tab 模式
                val layoutParams = binding.tabLayout.layoutParams
                (layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.topMargin = DisplayUtils.dpToPx(this, 163f)
                }
                binding.tabLayout.layoutParams = layoutParams
            }
        } else {
            // In the no-banner header, the status-bar spacer gets the status bar height and the
            // background comes from bgList at fentaRaBgIndex.
            val rootView = binding.topLayoutWithoutBanner.inflate()
            val titleBgImageView = rootView.findViewById<AppCompatImageView>(R.id.title_bg_imageview)
            val statusBarView = rootView.findViewById<View>(R.id.status_bar_view)
            statusBarView.layoutParams?.height = statusBarHeight
            titleBgImageView.setImageResource(bgList[fentaRaBgIndex])

            val topbarBackImageView = rootView.findViewById<ImageView>(R.id.topbar_back_imageview)
            // Each icon is wrapped with DrawableCompat and tinted with the same titleColor entry
            // as the title text.
            val backIcon = ContextCompat.getDrawable(context, R.drawable.icon_back_black)
            backIcon?.let {
                val wrappedDrawable = DrawableCompat.wrap(backIcon)
                DrawableCompat.setTint(wrappedDrawable, Color.parseColor(titleColor[fentaRaBgIndex]))
                topbarBackImageView.setImageDrawable(wrappedDrawable)
            }
            topbarBackImageView.setOnClickListener {
                finish()
            }
            val titleLeftImageView = rootView.findViewById<ImageView>(R.id.img_title_left)
            val titleLeftIcon = ContextCompat.getDrawable(context, R.drawable.ic_ranklist_title_left)
            titleLeftIcon?.let {
                val wrappedDrawable = DrawableCompat.wrap(titleLeftIcon)
                DrawableCompat.setTint(wrappedDrawable, Color.parseColor(titleColor[fentaRaBgIndex]))
                titleLeftImageView.setImageDrawable(wrappedDrawable)
            }
            val titleRightImageView = rootView.findViewById<ImageView>(R.id.img_title_right)
            val titleRightIcon = ContextCompat.getDrawable(context, R.drawable.ic_ranklist_title_right)
            titleRightIcon?.let {
                val wrappedDrawable = DrawableCompat.wrap(titleRightIcon)
                DrawableCompat.setTint(wrappedDrawable, Color.parseColor(titleColor[fentaRaBgIndex]))
                titleRightImageView.setImageDrawable(wrappedDrawable)
            }
            topbarTitleTextview = rootView.findViewById<TextView?>(R.id.topbar_title_textview)?.apply {
                // Shows "全部榜单" when there are several lists, or else the single list's name, or an
                // empty string when that name is null.
                this.text = if (datas.size > 1) "全部榜单" else datas[selectedPosition].name ?: ""
            }
            topbarTitleTextview?.setTextColor(Color.parseColor(titleColor[fentaRaBgIndex]))

            // tabLayout 放到状态栏 + 标题栏 50dp 之下
            val layoutParams = binding.tabLayout.layoutParams
            (layoutParams as? ConstraintLayout.LayoutParams)?.let {
                // For example, a 24px status bar plus 50dp at density 3 gives 24 + 150 = 174px.
                it.topMargin = statusBarHeight + DisplayUtils.dpToPx(this, 50f)
            }
            binding.tabLayout.layoutParams = layoutParams

            // The tab strip appears only for two or more lists. The tab background strip is always
            // hidden in this header.
            if (datas.size > 1) {
                binding.slidingTabLayout.visibility = View.VISIBLE
            } else {
                binding.slidingTabLayout.visibility = View.GONE
            }
            binding.vTabViewBg.visibility = View.GONE
        }

        // Each fragment gets its entry, the skin id and this Activity as skin provider, whose
        // findBlockSkin always returns block 111.
        datas.forEach {
            FentaRaListPageFragment.create().also { fragment ->
                fragment.isNewData = isNewData
                fragment.setData(it)
                fragment.setSkinUuid(skinUuid)
                fragment.setSkinProvider(this)
                dataList.add(fragment)
            }
        }

        // The listener reports which tabs are visible, and those tabs get exposure logs.
        binding.slidingTabLayout.mddLogTabScrollListener = tagScrollLogCb
        binding.slidingTabLayout.apply {
            tabGravity = TabLayout.GRAVITY_FILL
            // For example, five lists make the tabs scrollable, while four or fewer share the
            // width as fixed tabs.
            tabMode = if (datas.size > 4) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED
            addOnTabSelectedListener(tabSelectedListener)
        }
        adapter = FentaRaListPageAdapter(this, dataList, this)
        binding.vpFentaRaContents.adapter = adapter
        // Marks the starting fragment visible before the page callback is registered, because the
        // callback has not yet run for it.
        if (ListUtils.isValidIndex(selectedPosition, dataList)) {
            dataList[selectedPosition].setFragmentVisible(true)
        }
        // Passing false jumps straight to the page with no smooth scroll.
        binding.vpFentaRaContents.setCurrentItem(selectedPosition, false)
        binding.vpFentaRaContents.registerOnPageChangeCallback(viewPagerChangeCallback)
        // TabLayoutMediator needs the adapter set before attach, so this must stay after it. The
        // lambda builds the custom view for each tab.
        TabLayoutMediator(binding.slidingTabLayout, binding.vpFentaRaContents) { tab, position ->
            tab.customView = getTabView(datas, position)
        }.attach()
    }

    /**
     * The empty check keeps any() from running on an empty list, although any() would return false
     * there anyway.
     */
    private fun isShowTopBannerLayout(): Boolean {
        if (datas.isEmpty()) return false
        return datas.any { it.focusImg.isNotEmpty() }
    }

    /**
     * A null view does nothing and an empty URL shows the theme placeholder. Otherwise the image
     * loads asynchronously behind a default placeholder.
     */
    private fun loadBannerImage(bannerImage: ImageView?, focusImg: String?) {
        if (bannerImage == null) return
        bannerImage.scaleType = ImageView.ScaleType.CENTER_CROP
        if (focusImg.isNullOrEmpty()) {
            bannerImage.setImageDrawable(getDefCoverRes())
        } else {
            ImageLoaderHelper.getInstance().loadUrlCallback(
                context,
                focusImg,
                ImageLoaderOption.Companion.asBitmap()
                    .withPlaceholder(PlaceholderDrawable2.createDefault(context))
            ) {
                bannerImage.setImageDrawable(it)
                // When computeCropMatrix gives a matrix, it is applied in MATRIX mode. When it
                // gives null, the image falls back to center crop.
                val matrix = ImageMatrixHelper.computeCropMatrix(bannerImage, it)
                if (matrix != null) {
                    bannerImage.scaleType = ImageView.ScaleType.MATRIX
                    bannerImage.imageMatrix = matrix
                } else {
                    bannerImage.scaleType = ImageView.ScaleType.CENTER_CROP
                }
            }
        }
    }

    /**
     * Logs once per position. For example, swiping from page 0 to 2 and back to 0 logs 0 and 2
     * only once each.
     */
    private fun logPageShow(position: Int) {
        if (!ListUtils.isValidIndex(position, datas)) return
        val logSign = "rank_list_page_show_$position"
        if (uuidLogList.contains(logSign)) return
        uuidLogList.add(logSign)
        val fentaRaListActivityParam = datas[position] ?: return
        // The event carries the list's vodRankUuid with "-1" as the last argument.
        LogManager.logEvent(
            MddApplication.getApp(),
            "rank_list_page",
            "rank_list_page_show",
            fentaRaListActivityParam.vodRankUuid,
            "-1"
        )
    }

    /**
     * Exposures are deduplicated by a key made from position, moduleUuid and vodRankUuid, while
     * clicks are never deduplicated. Each event goes out twice: as a typed event and as a base
     * "exposure" or "click" log.
     */
    private fun tabShowOrClickLog(isShow: Boolean, position: Int) {
        if (!ListUtils.isValidIndex(position, datas)) return
        val fentaRaListActivityParam = datas[position] ?: return
        if (isShow) {
            val uuid = String.format(
                "_tab_%s_%s_%s",
                position,
                fentaRaListActivityParam.moduleUuid,
                fentaRaListActivityParam.vodRankUuid
            )
            if (uuidLogList.contains(uuid)) return
            uuidLogList.add(uuid)
        }
        val i = 1
        val logTitleJsonData = LogFormatter.createLogLabel(this, i)
            .putParam0("rank_list_tab_id", fentaRaListActivityParam.vodRankUuid.toString())
            .setSecondActionTypeToV2(11)
            .setCardBhvTypeToV2("1")
        // Seq is 1-based, so position 0 reports seq 1.
        val logValueJsonData = LogFormatter.createLogValue(this)
            .setSeq(position + 1)
            .setModuleId(fentaRaListActivityParam.moduleUuid)
            .setModuleSeq(fentaRaListActivityParam.moduleSeq)
        val logDetailJsonData = LogFormatter.createLogDetail(this)
            .putObjV1("rank_list_tab_name", fentaRaListActivityParam.name)
        if (isShow) {
            // 曝光日志
            LogManager.recordTyped2(
                "rank_list_page",
                "rank_list_tab_show",
                logTitleJsonData,
                logValueJsonData,
                logDetailJsonData
            )
            LogManager.recordBaseLog("rank_list_page", "exposure", logTitleJsonData, logValueJsonData, logDetailJsonData)
        } else {
            // 点击日志
            LogManager.recordTyped2(
                "rank_list_page",
                "rank_list_tab_click",
                logTitleJsonData,
                logValueJsonData,
                logDetailJsonData
            )
            LogManager.recordBaseLog("rank_list_page", "click", logTitleJsonData, logValueJsonData, logDetailJsonData)
        }
    }

    /**
     * TabLayout 可见范围日志监听器。
     */
    private val tagScrollLogCb = object : MddLogTabLayout.ScrollListener {
        override fun onVisibleRangeChanged(first: Int, last: Int) {
            // A single list hides the tab strip, so it sends no tab exposures. The range
            // first..last is inclusive, and an index outside datas is dropped inside
            // tabShowOrClickLog.
            if (datas.size <= 1) return
            for (i in first..last) {
                // 可见 Tab 上报曝光日志
                tabShowOrClickLog(true, i)
            }
        }
    }

    /**
     * lastIndex starts at -1 and is replaced in initData with the starting page.
     */
    private val viewPagerChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        var lastIndex = -1
        // Any page change, whether by swipe or by a tab tap, comes through here. It logs the page,
        // updates fragment visibility, logs a click and swaps the banner.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            logPageShow(position)
            dataList.forEachIndexed { index, fragment ->
                val findFragment = supportFragmentManager.findFragmentByTag("f" + adapter.getItemId(index))
                if (findFragment != null && findFragment is FentaRaListPageFragment) {
                    findFragment.setFragmentVisible(index == position)
                }
                dataList[index].setFragmentVisible(index == position)
            }
            // 切换 tab 时上报点击日志
            if (lastIndex != position) {
                // Sent only when the page actually changed, so a repeat callback for the same
                // position adds no click.
                tabShowOrClickLog(false, position)
            }
            lastIndex = position

            // ViewSwitcher holds at most two children, so either showNext or showPrevious brings
            // nextView, the hidden child just loaded, into view. That child must be a
            // RatioImageView for the cast to work.
            vsFentaRaBanner?.apply {
                loadBannerImage(nextView as RatioImageView, datas[position].focusImg)
                if (position % 2 == 0) this.showPrevious() else this.showNext()
            }
        }
    }

    /**
     * TabLayout 选中/取消选中监听。
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        // The selected tab gets the select color, bold 16sp text and a visible indicator.
        override fun onTabSelected(tab: TabLayout.Tab) {
            val tvFunction = tab.customView?.findViewById<TextView>(R.id.tv_top_vod_tab_item)
            val indicator = tab.customView?.findViewById<ImageView>(R.id.iv_indicator)
            tvFunction?.apply {
                SkinPage.setTextColor(this, fentaRaSkinConfig.itemTabViewTvSelectColorValue)
                setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }
            indicator?.visibility = View.VISIBLE
        }

        // Reverses the selected style, and also removes any gradient shader that
        // setDefaultTextViewShaderStyles may have set.
        override fun onTabUnselected(tab: TabLayout.Tab) {
            val tvFunction = tab.customView?.findViewById<TextView>(R.id.tv_top_vod_tab_item)
            val indicator = tab.customView?.findViewById<ImageView>(R.id.iv_indicator)
            tvFunction?.apply {
                SkinPage.setTextColor(this, fentaRaSkinConfig.itemTabViewTvDefaultColorValue)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                // 清除文字渐变 Shader
                paint.shader = null
                invalidate()
            }
            indicator?.visibility = View.GONE
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }

    /**
     * Counts UTF-16 chars, and text of i chars or fewer is returned unchanged. Normally it keeps
     * i-1 chars plus "...". If char i+1 is non-ASCII it keeps i chars, so "ABCDEF中文" with i=6
     * becomes "ABCDEF...".
     */
    fun handleText(content: String, i: Int): String {
        if (TextUtils.isEmpty(content)) return content
        var counterOfDoom = 0
        var gotIt = 0
        content.toCharArray().forEachIndexed { index, c ->
            if (i == ++counterOfDoom || (c.code >= 128 && i + 1 == counterOfDoom)) {
                gotIt = index
            }
        }
        if (counterOfDoom <= i) return content
        return content.substring(0, gotIt) + "..."
    }

    /** 设置文字渐变色。 */
    fun setDefaultTextViewShaderStyles(view: TextView?) {
        // Uses the config's color array as the text gradient, so fentaRaSkinConfig must already be
        // set.
        ViewStyleUtils.setTextGradientColors(view, fentaRaSkinConfig.itemTitleTextColorArrayValue.toIntArray())
    }

    /**
     * The list items travel through this static list rather than the Intent. Only the scalar
     * options go in as extras.
     */
    companion object {
        const val TOP_VOD_PARAM_SKIN = "TOP_VOD_PARAM_SKIN"
        const val TOP_VOD_SELECT_POSTION = "TOP_VOD_SELECT_POSTION"
        const val TOP_VOD_DEFAULT_BG_INDEX = "TOP_VOD_DEFAULT_BG_INDEX"
        const val TOP_VOD_IS_NEW_DATA = "TOP_VOD_IS_NEW_DATA"
        private val mFentaRaModuleBeans = ArrayList<FentaRaListActivityParam>()

        /**
         * Returns the live static list itself, so changes to the result change what the next
         * initData reads.
         */
        fun getModuleBeans() = mFentaRaModuleBeans

        /**
         * Replaces the static list's contents before starting the Activity. defaultBgIndex is
         * 1-based, as read in initData.
         */
        fun start(
            context: Context,
            fentaRaModuleBeans: List<FentaRaListActivityParam>,
            skinUuid: Int,
            selectPosition: Int,
            defaultBgIndex: Int,
            isNewData: Boolean = false
        ) {
            val intent = Intent(context, FentaRaListAllActivity::class.java)
            mFentaRaModuleBeans.apply {
                clear()
                addAll(fentaRaModuleBeans)
            }
            intent.putExtra(TOP_VOD_PARAM_SKIN, skinUuid)
            intent.putExtra(TOP_VOD_SELECT_POSTION, selectPosition)
            intent.putExtra(TOP_VOD_DEFAULT_BG_INDEX, defaultBgIndex)
            intent.putExtra(TOP_VOD_IS_NEW_DATA, isNewData)
            context.startActivity(intent)
        }
    }
}
