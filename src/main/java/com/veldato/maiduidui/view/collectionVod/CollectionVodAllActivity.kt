/*
 * Shows a set of video topic groups as swipeable pages, one per topic, with a tab strip when there
 * is more than one group and a header that either cycles banner images or shows a tinted title
 * bar. The caller hands over the topics through a static list in the companion object plus intent
 * extras; onCreate inflates the binding and then initData moves that list into datas, picks the
 * skin block, builds the header, wires the tabs to the ViewPager2 and registers the page callback.
 * Page, tab-selection and tab-scroll events feed the logging methods, which share uuidLogList so
 * each exposure is recorded once per activity instance.
 */
package com.veldato.maiduidui.view.collectionVod

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.fentaRaList.adapter.CollectionVodListPageAdapter
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.common.view.RatioImageView
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.databinding.ActivityCollectionVodListAllBinding
import com.veldato.maiduidui.databinding.TabViewFentaRaDarkBinding
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.model.bean.CollectionVodModuleBean
import com.veldato.maiduidui.skin.Skin
import com.veldato.maiduidui.skin.SkinUtils
import com.veldato.maiduidui.view.PlaceholderDrawable2
import com.veldato.maiduidui.view.vodModule.MddLogTabLayout

import app.util5.DisplayUtils
import app.util5.NumberUtils2
import app.util5.ViewStyleUtils

import theme.ColorResolver

import com.veldato.maiduidui.log.LogManager

import app.skin3.SkinBlock
import app.skin3.SkinProvider

import app.common.ImageMatrixHelper

import drameza.CollectionDrameZaConfig

/**
 * 专题列表（总列表）
 * 多组专题时显示Tab标签，单组专题时隐藏Tab标签
 */
class CollectionVodAllActivity : BaseActivity(), SkinProvider {

    /**
     * The topics behind the pages and tabs; filled once by initData from the companion list, and
     * every position used by the callbacks and log methods indexes into it.
     */
    private val datas: MutableList<CollectionVodModuleBean> = mutableListOf()
    private var topbarTitleTextview: TextView? = null
    /**
     * Header backgrounds used when no topic has a banner; the index chosen in initData also
     * selects the matching entry of titleColor, so both lists must stay the same length.
     */
    private val bgList = listOf(
        R.mipmap.icon_rank_more_h1,
        R.mipmap.icon_rank_more_h2,
        R.mipmap.icon_rank_more_h3,
        R.mipmap.icon_rank_more_h4,
        R.mipmap.icon_rank_more_h5
    )
    private val titleColor = listOf(
        "#978CE4",
        "#EA6186",
        "#6CA7E7",
        "#C88A65",
        "#39B87C",
    )
    /**
     * Keys of exposures already logged; a key found here suppresses a repeat show log for this
     * activity instance.
     */
    private val uuidLogList = arrayListOf<String>()
    var adapter: CollectionVodListPageAdapter? = null

    // 皮肤UUID
    var skinUuid: Int = 0

    // 当前选中的专题index
    var selectedPosition: Int = 0

    private lateinit var binding: ActivityCollectionVodListAllBinding


    /**
     * Set in initData before any tab view or tab listener reads it; touching it earlier throws
     * because it is lateinit.
     */
    lateinit var collectionDrameZaConfig: CollectionDrameZaConfig

    // 顶部Banner切换
    private var vsFentaRaBanner: ViewSwitcher? = null
    /**
     * Logs a tab exposure for each index from first to last visible; skipped for one or no topic,
     * because the tab strip is hidden then.
     */
    private val tagScrollLogCb = object : MddLogTabLayout.ScrollListener {
        override fun onVisibleRangeChanged(firstVisibleIndex: Int, lastVisibleIndex: Int) {
            if (datas.size <= 1) return
            for (i in firstVisibleIndex..lastVisibleIndex) {
                tabShowOrClickLog(true, i)
            }
        }
    }
    /**
     * Drives the banner, the visible fragment and the page and tab-click logs whenever the pager
     * settles on a page.
     */
    private val viewPagerChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // initData sets this to the starting position so a selection of that same page is not
        // logged as a tab click.
        var lastIndex = -1
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            pageShowLog(position)
            // The topic's banner is loaded into the hidden child of the two-child switcher, and
            // then the switcher moves to that child with a fade.
            vsFentaRaBanner?.let { switcher ->
                loadBannerImage(switcher.nextView as RatioImageView, datas[position].moduleCollectionBanner)
                if (position % 2 == 0) switcher.showPrevious()
                else switcher.showNext()
            }
            if (lastIndex != position) {
                tabShowOrClickLog(false, position)
            }
            lastIndex = position
            // Runs on every selection, even when the same page is selected again, so the adapter
            // always knows the current page.
            adapter?.setFragmentVisible(position)
        }
    }

    /**
     * Dark placeholder when the system is in dark mode or the skin id is 2; used only for topics
     * without a banner URL.
     */
    private fun getDefCoverRes() = PlaceholderDrawable2.createDark(context, ColorResolver.isDarkMode(context) || skinUuid == 2)


    /**
     * Restyles the tab's custom view: selected tabs get the skin's selected colour, bold text and
     * a visible indicator; unselected ones return to the default colour and normal weight.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        @SensorsDataInstrumented
        override fun onTabSelected(tab: TabLayout.Tab) {
            val mTextView = tab.customView?.findViewById<TextView>(R.id.tv_top_vod_tab_item)
            val mIndicatorImage = tab.customView?.findViewById<ImageView>(R.id.iv_indicator)
            mTextView?.run {
                SkinPage.applyTextColor(this, collectionDrameZaConfig.itemTabViewTvSelectColorValue)
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
            mIndicatorImage?.visibility = View.VISIBLE

            SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            val mTextView = tab.customView?.findViewById<TextView>(R.id.tv_top_vod_tab_item)
            val mIndicatorImage = tab.customView?.findViewById<ImageView>(R.id.iv_indicator)
            mTextView?.run {
                SkinPage.applyTextColor(this, collectionDrameZaConfig.itemTabViewTvDefaultColorValue)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                // Clears any gradient shader on the text paint so the plain default colour shows,
                // and invalidate redraws it.
                paint.shader = null
                invalidate()
            }
            mIndicatorImage?.visibility = View.GONE
        }

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    /**
     * Builds the custom tab view for one topic: the name is cut to about six characters by
     * handleText, and the skin supplies the text colour and indicator image.
     */
    private fun getTabView(mDatas: List<CollectionVodModuleBean>, mPostion: Int): View {
        val mTabViewBinding = TabViewFentaRaDarkBinding.inflate(LayoutInflater.from(context), binding.root, true)
        mTabViewBinding.tvFentaRaTabItem.text = handleText(mDatas[mPostion].name, 6)
        SkinPage.applyTextColor(mTabViewBinding.tvFentaRaTabItem, collectionDrameZaConfig.itemTabViewTvDefaultColorValue)
        SkinPage.setImageRes(mTabViewBinding.ivIndicator, collectionDrameZaConfig.itemTabViewBg1Value)
        ViewCompat.setBackground(mTabViewBinding.clFentaRaTabBg, null);

        return mTabViewBinding.root
    }

    /**
     * Must run after binding is set. It takes the topics, reads the extras, clamps the indexes and
     * builds header, tabs and pager in that order.
     */
    private fun initData() {
        // The companion list is copied here and then emptied, so it holds data only between
        // startActivity and this call; if it is already empty, datas stays empty.
        datas.clear()
        datas.addAll(mCollectionVodModuleBeans)
        mCollectionVodModuleBeans.clear()
        skinUuid = intent.getIntExtra(COLLECTION_VOD_PARAM_SKIN, 0)
        selectedPosition = intent.getIntExtra(COLLECTION_VOD_SELECT_POSTION, 0)
        // The extra counts from 1, so 1 maps to index 0. Example: 3 gives index 2, the third
        // background and "#6CA7E7"; 0, or anything above 5, gives -1 or an out-of-range index and
        // falls back to 0.
        var defaultBgIndex = intent.getIntExtra(COLLECTION_VOD_DEFAULT_BG_INDEX, 0) - 1
        if (defaultBgIndex !in bgList.indices) defaultBgIndex = 0
        // An out-of-range position, including any position when datas is empty, falls back to 0.
        if (selectedPosition !in datas.indices) selectedPosition = 0
        viewPagerChangeCallback.lastIndex = selectedPosition
        val fentaRaIsNewData = intent.getBooleanExtra(TOP_VOD_IS_NEW_DATA, false)
        // Config comes from block 112 of the chosen skin. When the skin has none, a default
        // CollectionDrameZaConfig is used.
        collectionDrameZaConfig = SkinUtils.findBlockSkin<CollectionDrameZaConfig>(skinUuid, 112) ?: CollectionDrameZaConfig()
        SkinPage.setBackgroundColor(binding.clFentaRaContentBg, collectionDrameZaConfig.itemBackgroundColorValue)

        // The banner header is used when at least one topic has a banner URL; otherwise the
        // title-bar header is used.
        if (isShowTopBannerLayout()) {
            // 带Banner头部布局
            val topLayoutWithBanner = binding.topLayoutWithBanner.inflate()
            topLayoutWithBanner.findViewById<ImageView>(R.id.back_imageview)!!
                .setOnClickListener {
                    finish()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            // Every topic's banner is fetched ahead of time so page switches can show it without a
            // visible load.
            datas.forEach { data ->
                ImageLoaderHelper.getInstance().preloadFileWithOption(
                    context,
                    data.moduleCollectionBanner,
                    ImageLoaderOption.Companion.asBitmap()
                        .fitCenter()
                )
            }
            loadBannerImage(
                topLayoutWithBanner.findViewById<RatioImageView>(R.id.iv_top_vod_banner1),
                datas[selectedPosition].moduleCollectionBanner
            )
            vsFentaRaBanner = topLayoutWithBanner.findViewById(R.id.vs_top_vod_banner)
            vsFentaRaBanner?.inAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_fade_in_250)
            vsFentaRaBanner?.outAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_fade_out_250)


            // With several topics the tab strip and its skin background sit 139dp from the top;
            // with one topic both are hidden and the content starts at 163dp.
            if (datas.size > 1) {
                (binding.tabLayout.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = DisplayUtils.dpToPxCompat(this, 139f)
                // Assigning the params back to the view makes it lay out again with the changed
                // top margin.
                binding.tabLayout.layoutParams = binding.tabLayout.layoutParams
                binding.slidingTabLayout.visibility = View.VISIBLE

                binding.vTabViewBg.visibility = View.VISIBLE
                SkinPage.setBackgroundRes(binding.vTabViewBg, collectionDrameZaConfig.itemTabViewBg2Value)
                (binding.vTabViewBg.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = DisplayUtils.dpToPxCompat(this, 139f)
                binding.vTabViewBg.layoutParams = binding.vTabViewBg.layoutParams

            } else {
                // 如果是单组数据，不显示slidingTab和Tab的背景
                binding.slidingTabLayout.visibility = View.GONE
                binding.vTabViewBg.visibility = View.GONE
                (binding.tabLayout.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = DisplayUtils.dpToPxCompat(this, 163f)
                binding.tabLayout.layoutParams = binding.tabLayout.layoutParams
            }
        } else {
            val topLayoutWithoutBanner = binding.topLayoutWithoutBanner.inflate()
            val imgBg = topLayoutWithoutBanner.findViewById<AppCompatImageView>(R.id.title_bg_imageview)!!
            val statusBarView = topLayoutWithoutBanner.findViewById<View>(R.id.status_bar_view)!!
            // The header spacer takes the status bar's height so the title bar sits below it.
            statusBarView.layoutParams?.run {
                height = statusBarHeight
            }
            imgBg.setImageResource(bgList[defaultBgIndex])
            val imgBack = topLayoutWithoutBanner.findViewById<ImageView>(R.id.topbar_back_imageview)!!
            // Each icon is wrapped before tinting, so the tint is set on the wrapped copy, using
            // the colour paired with the chosen background.
            var drawable = ContextCompat.getDrawable(context, R.drawable.icon_back_black)
            drawable?.run {
                drawable = DrawableCompat.wrap(this)
                DrawableCompat.setTint(drawable!!, Color.parseColor(titleColor[defaultBgIndex]))
                imgBack.setImageDrawable(drawable)
            }
            imgBack.setOnClickListener {
                finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            val imgTitleLeft = topLayoutWithoutBanner.findViewById<ImageView>(R.id.img_title_left)!!
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_ranklist_title_left)
            drawable?.run {
                drawable = DrawableCompat.wrap(this)
                DrawableCompat.setTint(drawable!!, Color.parseColor(titleColor[defaultBgIndex]))
                imgTitleLeft.setImageDrawable(drawable)
            }
            val imgTitleRight = topLayoutWithoutBanner.findViewById<ImageView>(R.id.img_title_right)!!
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_ranklist_title_right)
            drawable?.run {
                drawable = DrawableCompat.wrap(this)
                DrawableCompat.setTint(drawable!!, Color.parseColor(titleColor[defaultBgIndex]))
                imgTitleRight.setImageDrawable(drawable)
            }
            topbarTitleTextview = topLayoutWithoutBanner.findViewById(R.id.topbar_title_textview)
            topbarTitleTextview?.run {
                // Several topics show a fixed all-topics title; a single topic shows its own name,
                // or an empty string if there is none.
                text = if (datas.size > 1) "全部专题" else datas.getOrNull(selectedPosition)?.name ?: ""
            }
            topbarTitleTextview?.setTextColor(Color.parseColor(titleColor[defaultBgIndex]))

            (binding.tabLayout.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = statusBarHeight + DisplayUtils.dpToPxCompat(this, 50f)
            binding.tabLayout.layoutParams = binding.tabLayout.layoutParams
            if (datas.size > 1) binding.slidingTabLayout.visibility = View.VISIBLE
            else binding.slidingTabLayout.visibility = View.GONE
            binding.vTabViewBg.visibility = View.GONE
        }

        binding.slidingTabLayout.mddLogTabScrollListener = tagScrollLogCb
        binding.slidingTabLayout.apply {
            tabGravity = TabLayout.GRAVITY_FILL
            // Up to four tabs fill the width; from five on the strip scrolls.
            if (datas.size > 4) tabMode = TabLayout.MODE_SCROLLABLE
            else tabMode = TabLayout.MODE_FIXED
            addOnTabSelectedListener(tabSelectedListener)
        }

        adapter = CollectionVodListPageAdapter(this, datas, fentaRaIsNewData, this, skinUuid)
        binding.vpFentaRaContents.let {
            it.adapter = adapter
            // The adapter is told the starting page before the pager jumps there without
            // animation.
            adapter?.setFragmentVisible(selectedPosition)
            it.setCurrentItem(selectedPosition, false)
            // The callback is added after the jump, and onCreate logs the starting page itself.
            it.registerOnPageChangeCallback(viewPagerChangeCallback)
        }
        // One tab per adapter page, each with the custom view from getTabView; attach must come
        // after the adapter is set.
        TabLayoutMediator(binding.slidingTabLayout, binding.vpFentaRaContents) { tab, position ->tab.customView = getTabView(datas, position) }.attach()
    }

    /**
     * Returns true as soon as any topic has a non-empty banner URL; an empty list gives false.
     */
    private fun isShowTopBannerLayout(): Boolean {
        if (datas.isEmpty()) return false
        datas.forEach { item ->
            if (item.moduleCollectionBanner.isNotEmpty()) {
                return true
            }
        }

        return false
    }

    /**
     * Sets the scale type before loading. An empty URL gets the skin-aware placeholder; otherwise
     * the loaded image may be shown through a crop matrix from ImageMatrixHelper, or with
     * CENTER_CROP when no matrix comes back.
     */
    private fun loadBannerImage(imageView: ImageView?, url: String?) {
        if (imageView == null) return
        // 优先使用CENTER_CROP
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // 设置占位图
        if (url.isNullOrEmpty()) {
            imageView.setImageDrawable(getDefCoverRes())
        } else {
            ImageLoaderHelper.getInstance().loadUrlCallback(
                context,
                url,
                ImageLoaderOption.Companion.asBitmap()
                    .withPlaceholder(PlaceholderDrawable2.createDefault(context))
            ) { drawable ->
                imageView.setImageDrawable(drawable)
                // 如果CENTER_CROP显示效果不满足需求，可以通过调整ScaleType + Matrix实现
                ImageMatrixHelper.computeCropMatrix(imageView, drawable)?.let { matrix ->
                    // 使用自定义矩阵
                    imageView.scaleType = ImageView.ScaleType.MATRIX
                    imageView.imageMatrix = matrix
                } ?: kotlin.run {
                    // 使用 CENTER_CROP 填充
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                }
            }
        }
    }

    /**
     * Logs a page view at most once per position; invalid positions are ignored.
     */
    private fun pageShowLog(position: Int) {
        if (!NumberUtils2.isValidIndex(position, datas)) {
            return
        }
        val mUniqueId = "vod_theme_page_show_$position"
        if (uuidLogList.contains(mUniqueId)) {
            return
        }
        uuidLogList.add(mUniqueId)
        val mBean = datas[position]
        LogManager.recordTyped2(
            "vod_theme_detail_page", "vod_theme_page_show",
            LogFormatter.createLogLabel(
                this, 1
            ).putParam0("tab_id", mBean.vodThemeUuid),
            LogFormatter.createLogValue(this),
            LogFormatter.createLogDetail(context)
        )
    }

    /**
     * With isShow true it logs a tab exposure, deduplicated by position, module id and theme id;
     * with false it logs a click every time. Either way it writes a typed event and a base event.
     */
    private fun tabShowOrClickLog(isShow: Boolean, position: Int) {
        if (!NumberUtils2.isValidIndex(position, datas)) {
            return
        }
        val mBean = datas[position]
        if (isShow) {
            val mUniqueId = String.format(
                "theater_theme_tab_%s_%s_%s",
                position,
                mBean.moduleUuid,
                mBean.vodThemeUuid
            )
            if (uuidLogList.contains(mUniqueId)) {
                return
            }
            uuidLogList.add(mUniqueId)
        }
        val logLabelJsonData = LogFormatter.createLogLabel(context, 4)
            .putParam0("pthi_uuid", "" + mBean.vodThemeUuid)
            .putParam1("advert_id", "-1")
            .putParam2("experimental_group_id", "-1")
            .putParam3("module_theater_data_type", mBean.dataType)
            .setSecondActionTypeToV2(4)
            .setCardBhvTypeToV2("1")
        val logValueJsonData = LogFormatter.createLogValue(context)
            .setSeq(position + 1)
            .setModuleId(mBean.moduleUuid)
        val logDetailJsonData = LogFormatter.createLogDetail(context)
        if (isShow) {
            LogManager.recordTyped2(
                "vod_theme_detail_page",
                "vod_theme_show",
                logLabelJsonData, logValueJsonData, logDetailJsonData
            )
            LogManager.recordBaseLog(
                "vod_theme_detail_page",
                "exposure",
                logLabelJsonData, logValueJsonData, logDetailJsonData
            )
        } else {
            LogManager.recordTyped2(
                "vod_theme_detail_page",
                "vod_theme_click",
                logLabelJsonData, logValueJsonData, logDetailJsonData
            )
            LogManager.recordBaseLog(
                "vod_theme_detail_page", "click",
                logLabelJsonData, logValueJsonData, logDetailJsonData
            )
        }
    }



    /**
     * 处理TAB标签内的文字为固定长度
     * @param content 文字本身
     * @param textLength 指定截取的长度
     */
    fun handleText(content: String, textLength: Int): String {
        if (TextUtils.isEmpty(content)) {
            return content
        }
        val byteContentChar = content.toCharArray()
        var length = byteContentChar.size
        var byteLength = 0
        var endInx = 0
        for (i in 0 until length) {
            val c = content[i]
            byteLength++
            if (textLength == byteLength || c.code >= 128 && textLength + 1 == byteLength) {
                endInx = i
            }
        }
        return if (byteLength <= textLength) {
            content
        } else content.substring(0, endInx) + "..."
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCollectionVodListAllBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initData comes before the first page log because that log reads datas and the clamped
        // selectedPosition.
        initData()
        pageShowLog(selectedPosition)
    }

    /**
     * Skin lookups use the id read from the intent, which is 0 until initData runs.
     */
    override fun getSkin(): Skin? = SkinUtils.getSkin(skinUuid)

    override fun <T : SkinBlock?> findBlockSkin(skinType: Int): T? {
        // The skinType argument is not used: block 111 of the current skin is looked up every
        // time.
        return SkinUtils.findBlockSkin(skinUuid, 111)
    }

    override fun isSupportedSkin(): Boolean = true

    override fun onThemeUpdate() {
        super.onThemeUpdate()
    }

    fun setDefaultTextViewShaderStyles(tv: TextView?) {
        // Sets a gradient from the skin config's colour array on the given text; needs
        // collectionDrameZaConfig to be set.
        ViewStyleUtils.setTextGradientColors(tv, collectionDrameZaConfig.itemTitleTextColorArrayValue.toIntArray())
    }


    /**
     * The extra keys are shared by startActivity and initData.
     */
    companion object {
        const val COLLECTION_VOD_PARAM_SKIN = "COLLECTION_VOD_PARAM_SKIN"
        const val COLLECTION_VOD_SELECT_POSTION = "COLLECTION_VOD_SELECT_POSTION"
        const val COLLECTION_VOD_DEFAULT_BG_INDEX = "COLLECTION_VOD_DEFAULT_BG_INDEX"
        const val TOP_VOD_IS_NEW_DATA = "TOP_VOD_IS_NEW_DATA"
        /**
         * Carries the topics from startActivity to initData, which copies and clears it; this is
         * held in the companion object rather than in the intent.
         */
        private val mCollectionVodModuleBeans = mutableListOf<CollectionVodModuleBean>()


        /**
         * @param collectionVodModuleBeans 专题集合
         * @param skinUuid 皮肤UUID
         * @param selectedPosition 当前选中的专题index
         * @param defaultBgIndex 默认背景index（头部无Banner时的背景图）
         */
        fun startActivity(
            context: Context,
            collectionVodModuleBeans: List<CollectionVodModuleBean>,
            skinUuid: Int,
            selectedPosition: Int,
            defaultBgIndex: Int,
            fentaRaIsNewData: Boolean = false
        ) {
            // Fills the shared list before starting, so the new activity finds the topics when
            // initData runs; defaultBgIndex is passed on unchanged and counts from 1.
            val intent = Intent(context, CollectionVodAllActivity::class.java)
            mCollectionVodModuleBeans.clear()
            mCollectionVodModuleBeans.addAll(collectionVodModuleBeans)
            intent.putExtra(COLLECTION_VOD_PARAM_SKIN, skinUuid)
            intent.putExtra(COLLECTION_VOD_SELECT_POSTION, selectedPosition)
            intent.putExtra(COLLECTION_VOD_DEFAULT_BG_INDEX, defaultBgIndex)
            intent.putExtra(TOP_VOD_IS_NEW_DATA, fentaRaIsNewData)
            context.startActivity(intent)
        }

        /**
         * Returns the shared list itself, not a copy, so changes made through it change what the
         * next initData reads.
         */
        fun getCollectionVodModuleBeans() = mCollectionVodModuleBeans
    }
}
