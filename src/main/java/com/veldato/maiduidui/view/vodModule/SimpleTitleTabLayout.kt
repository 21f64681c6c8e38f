package com.veldato.maiduidui.view.vodModule

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage

import app.util5.DisplayUtils
import app.common.ListUtils

import kotlin.math.abs

// 默认 TabLayout
class SimpleTitleTabLayout : TabLayout {
    private lateinit var viewPager: ViewPager2
    private var mediator: TabLayoutMediator? = null
    private var adapter: TitleAdapter? = null
    var tabSelectListener: TabSelectListener? = null
    var mddLogTabScrollListener: ScrollListener? = null
    private val paddingStartFieldName = "tabPaddingStart"
    private val paddingEndFieldName = "tabPaddingEnd"

    private var vipStyle: Boolean = false
    var tabSelectTextColor = R.color.biz_module_tab_selected_text_color
    var tabUnselectTextColor = R.color.biz_module_tab_unselected_text_color
    private var titles: MutableList<String> = ArrayList()
    private val tabViews = mutableMapOf<Int, CustomTabView>()

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    interface TabSelectListener {
        fun onTabIndexSelected(index: Int)
    }

    interface ScrollListener {
        //首个可见index 最后可见index
        fun onVisibleRangeChanged(firstIndex: Int, lastIndex: Int)
    }

    /**
     * 获取整个 Tab 的数量，包含不可见的
     */
    private fun getAllTabCount(): Int {
        val tabViewGroup = getSlidingTabIndicator() ?: return 0
        return tabViewGroup.childCount
    }

    private fun getSlidingTabIndicator(): ViewGroup? {
        if (childCount != 1) return null   // TabLayout 内部的 SlidingTabIndicator 是其唯一的子 View
        if (getChildAt(0) !is ViewGroup) return null
        return getChildAt(0) as ViewGroup
    }

    override fun computeScroll() {
        super.computeScroll()
        if (mddLogTabScrollListener == null) return
        updateVisibleRange(false)
    }

    //tab index 的可见范围，起始和结束的值都是 indexInclude的
    private var firstVisibleIndex = -1
    private var lastVisibleIndex = -1
    private val visibleRect = Rect()
    private val visibleThreshold = 0.6f

    fun updateVisibleRange(force: Boolean) {
        val allTabCount = getAllTabCount()
        if (allTabCount <= 0) return
        var tempFirstIndex = -1
        var tempLastIndex = -1

        for (i in 0 until allTabCount) {
            // A missing or zero-width tab, one not yet laid out, abandons the pass and keeps the
            // old range.
            val tabView = getTabView(i) ?: return
            val tabWidth = tabView.width
            if (tabWidth <= 0) return
            // 获取在“可见区域”中的可见矩形
            var visible = tabView.getLocalVisibleRect(visibleRect)
            // Forcing ignores getLocalVisibleRect's result but still applies the 60% width test,
            // and the loop stops at the first tab that fails it, so a forced range always starts
            // at index 0 or is empty.
            if (force) visible = true
            if (visible) {
                visible = abs(visibleRect.right - visibleRect.left) * 1.0f / tabWidth >= visibleThreshold
            }
            if (force && !visible) break    // force 时，只要没有可见，直接中断

            if (visible && tempFirstIndex == -1) tempFirstIndex = i
            if (visible && i > tempLastIndex) tempLastIndex = i
        }
        // An empty range is never reported; the stored indices stay as they were.
        if (tempFirstIndex == -1 || tempLastIndex == -1) return // tab 不可见
        if (tempFirstIndex == firstVisibleIndex && tempLastIndex == lastVisibleIndex) return

        firstVisibleIndex = tempFirstIndex
        lastVisibleIndex = tempLastIndex
        mddLogTabScrollListener?.onVisibleRangeChanged(firstVisibleIndex, lastVisibleIndex)
    }

    /**
     * 拿到当前存在的 tabView，注意有些不可见，所以不等于 adapter 的长度
     */
    fun getTabView(index: Int): View? {
        val tabCount = getAllTabCount()
        if (tabCount <= 0) return null
        if (index >= tabCount) return null
        return getSlidingTabIndicator()?.getChildAt(index)
    }

    fun createTabView(tab: Tab, i: Int): View {
        val tabView: CustomTabView
        // Views are cached per position and reused when the mediator rebuilds tabs, so a position
        // always gets the same CustomTabView.
        if (tabViews[i] == null) {
            tabView = CustomTabView(context, this)
            tabViews[i] = tabView
        } else {
            tabView = tabViews[i]!!
        }
        var title: String? = null
        if (ListUtils.isValidIndex(i, titles)) {
            title = titles[i]
        }
        // Out-of-range positions keep whatever title the cached view already had.
        if (title != null) {
            tabView.titleView.text = title
        }
        tabView.updateIndicator(vipStyle)
        tabView.setEdgePadding(tabMode == MODE_SCROLLABLE)
        // Every new or reused view starts unselected; the selected look is applied by
        // tabSelectedHandler.
        tabView.applyUnselectedStyle()
        tabView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        return tabView
    }

    class CustomTabView(
        context: Context,
        val tabLayout: SimpleTitleTabLayout
    ) : LinearLayout(context) {
        val titleView: TextView
        val indicatorView: ImageView

        init {
            DisplayUtils.dpToPx(context, 0f).let {
                setPadding(it, 0, it, 0)
            }
            orientation = VERTICAL

            // 创建标题文本
            titleView = TextView(context).apply {
                minHeight = DisplayUtils.dpToPx(context, 22f)
                maxLines = 1
                maxEms = 6
                textSize = 14f
                gravity = Gravity.CENTER
                ellipsize = TextUtils.TruncateAt.END
                id = R.id.tv_top_vod_tab_item
            }
            val textParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
            addView(titleView, textParams)

            // 创建指示器
            indicatorView = AppCompatImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                visibility = GONE
                id = R.id.iv_indicator
                setImageResource(R.drawable.jump_indicator_shape)
            }
            val indicatorParams = LayoutParams(
                DisplayUtils.dpToPx(context, 14f),
                DisplayUtils.dpToPx(context, 3f)
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
            addView(indicatorView, indicatorParams)
        }

        fun updateIndicator(isVerStyle: Boolean) {
            if (isVerStyle) indicatorView.setImageResource(R.drawable.jump_indicator_shape_yellow)
            else indicatorView.setImageResource(R.drawable.jump_indicator_shape)
        }

        fun setEdgePadding(isScroll: Boolean) {
            // Scrollable mode gives 16dp on each side; fixed mode gives none.
            val hPadding = if (isScroll) 16f else 0f
            DisplayUtils.dpToPx(context, hPadding).let {
                setPadding(it, 0, it, 0)
            }
        }

        fun applySelectedStyle() {
            SkinPage.fromView(titleView)?.apply {
                applyTextColor(
                    titleView,
                    tabLayout.tabSelectTextColor
                )
            }
            // Set directly as well, so the color applies even when no skin page is found for the
            // view.
            titleView.setTextColor(
                ContextCompat.getColor(
                    context, tabLayout.tabSelectTextColor
                )
            )
            titleView.apply {
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                textSize = 14f
            }
            indicatorView.visibility = View.VISIBLE
        }

        fun applyUnselectedStyle() {
            SkinPage.fromView(titleView)?.apply {
                applyTextColor(
                    titleView,
                    tabLayout.tabUnselectTextColor
                )
            }
            titleView.setTextColor(
                ContextCompat.getColor(
                    context, tabLayout.tabUnselectTextColor
                )
            )
            titleView.apply {
                textSize = 14f
                typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                // Clears any shader left on the paint, since a shader would override the text
                // color.
                paint.shader = null
                invalidate()
            }
            // INVISIBLE rather than GONE keeps the 3dp indicator slot, so the title does not shift
            // when the selection changes.
            indicatorView.visibility = View.INVISIBLE
        }
    }

    private var currentIndex = -1

    private val tabSelectedHandler = object : OnTabSelectedListener {
        override fun onTabSelected(tab: Tab?) {
            if (tab == null) return
            val customView = tab.customView
            if (customView is CustomTabView) {
                customView.applySelectedStyle()
            }
        }

        override fun onTabUnselected(tab: Tab?) {
            if (tab == null) return
            val customView = tab.customView
            if (customView is CustomTabView) {
                customView.applyUnselectedStyle()
            }
        }

        override fun onTabReselected(tab: Tab?) {
        }
    }

    private fun setTabPaddingEnd(paddingEnd: Int) {
        setReflectField(paddingEnd, paddingEndFieldName)
    }

    private fun setTabPaddingStart(paddingStart: Int) {
        setReflectField(paddingStart, paddingStartFieldName)
    }

    private fun setReflectField(param: Int, fieldName: String) {
        try {
            // getDeclaredField throws for an unknown name; any reflection failure is swallowed and
            // TabLayout keeps its own tab padding.
            val field = TabLayout::class.java.getDeclaredField(fieldName)
            if (field == null) {
                return
            }
            field.setAccessible(true)
            field.set(this, param)
        } catch (ignored: java.lang.Exception) {
        }
    }

    private fun init() {
        setTabPaddingStart(0)
        setTabPaddingEnd(0)
        setPadding(0, 0, 0, 0)
        // This pager is never added to the view hierarchy here; it only supplies the page count
        // and current item to the mediator.
        viewPager = ViewPager2(context)
        // The built-in indicator and ripple are switched off; each CustomTabView shows its own
        // indicator instead.
        setSelectedTabIndicator(null)
        setTabRippleColor(null)
        adapter = TitleAdapter(titles)
        viewPager.adapter = adapter
        mediator = TabLayoutMediator(
            this, viewPager
        ) { tab, position ->
            if (tab.customView == null) {
                tab.customView = createTabView(tab, position)
            }
        }
        this.tabMode = MODE_SCROLLABLE
        attachMediator()
        addOnTabSelectedListener(tabSelectedHandler)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Drops repeat notifications for the page that is already current.
                if (currentIndex == position) {
                    return
                }
                currentIndex = position
                tabSelectListener?.onTabIndexSelected(position)
            }
        })
    }

    fun attachMediator() {
        mediator?.attach()
    }

    fun detachMediator() {
        mediator?.detach()
    }

    fun refreshTabs() {
        val position = viewPager.currentItem
        val curTitles: MutableList<String> = ArrayList()
        // setTitles clears this.titles before copying from its argument, so passing the field
        // itself would empty it; copy first.
        curTitles.addAll(titles)
        setTitles(curTitles, position)
    }

    fun setTitles(titles: List<String>?, position: Int) {
        // Cleared so the first pass on the new titles reports its range even if the indices equal
        // the old ones.
        firstVisibleIndex = -1
        lastVisibleIndex = -1
        detachMediator()
        this.titles.clear()
        if (titles != null) {
            this.titles.addAll(titles)
        }
        // With fewer than two titles the bar is hidden and the mediator stays detached until a
        // later call brings more titles.
        if (this.titles.size <= 1) {
            visibility = View.GONE
            return
        }
        // Set before setCurrentItem so that any onPageSelected it triggers matches currentIndex
        // and does not call tabSelectListener.
        currentIndex = position
        viewPager.setCurrentItem(position, false)
        visibility = View.VISIBLE
        this.tabMode = MODE_SCROLLABLE
        attachMediator()
        // Posted so it runs after layout has given the tabs their widths; the forced pass reports
        // the initial range without waiting for a scroll.
        post {
            scrollTo(0, 0)
            updateVisibleRange(true)
        }
    }

    val selectIndex: Int
        get() = viewPager.currentItem

    fun getTitleTabCount(): Int {
        return titles.size
    }

    fun isVipStyle(): Boolean {
        return vipStyle
    }

    /**
     * Read only in createTabView, so existing tabs pick it up when their views are next built.
     */
    fun setVipStyle(vipStyle: Boolean) {
        this.vipStyle = vipStyle
    }

    class TitleAdapter(list: List<String>) : BaseAdapter<String>(list) {
        override fun convert(helper: BaseHolder, item: String?) {
        }
    }
}
