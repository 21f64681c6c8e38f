/*
 * Shows a vertical module with a header (title, subtitle and an hh:mm:ss countdown drawn from
 * digit images) and up to four goods cells in three arrangements, cycling goods through the given
 * lists. setData stores the header and lists, resets the indices, hides every panel, binds the
 * first goods and starts a one-second tick loop. Each tick refreshes or hides the countdown. When
 * a list holds more goods than its arrangement shows, every fifth tick moves the cells on to the
 * next goods, wrapping around the list and preloading upcoming images once per URL. Page
 * pause/resume and window attach/detach stop and restart the loop, and bound goods are reported to
 * eventListener as exposures, and as clicks when tapped.
 */
package com.veldato.maiduidui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.annotation.StyleRes

import app.util5.ClickThrottle
import app.common.ColorUtil
import app.lifecycle.PageLifecycleListener

import com.veldato.maiduidui.R
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.model.bean.GoodsItemBean

/**
 * 商品列表模块视图：标题、倒计时以及商品轮播
 */
class GoodsListModuleItemView : LinearLayout, View.OnClickListener, PageLifecycleListener {

    companion object {
        private val TAG: String = GoodsListModuleItemView::class.java.simpleName

        /**
         * Public read-only access to the private TAG, which is the class's simple name.
         */
        val tag: String
            get() = TAG
        private const val REFRESH_INTERVAL_MS: Long = 1000 // 刷新间隔

        /**
         * With the 1000 ms interval, goods change about every 5 seconds, counted only on ticks
         * where rotation is possible.
         */
        private const val TICKS_PER_REFRESH = 5 // 每5秒(5次tick)刷新一次商品

        /**
         * 3 days is 259200 seconds, so the shown hours stay below 72 and always fit the two hour
         * digit images.
         */
        private const val COUNT_DOWN_MAX_SECONDS = 3 * 24 * 60 * 60 // 最大倒计时秒数，超过此值隐藏倒计时图标

        /**
         * TYPE_LONG and TYPE_SHORT equal the literals 0 and 1 that the when branches below match
         * on, so layoutType can be set with either the constants or the raw numbers.
         */
        const val TYPE_LONG: Int = 0 // 一行一个商品

        const val TYPE_SHORT: Int = 1 // 2*2商品

        const val TYPE_MIXED :Int = 2 // 一行两个商品+一行一个商品

    }

    /**
     * Lazy lookups only work after initViews has inflated the layout into this view; the !! throws
     * if the layout has no view with that id.
     */
    private val tvTitle by lazy { findViewById<TextView>(R.id.tvTitle)!! }
    private val llCountDown by lazy { findViewById<LinearLayout>(R.id.llCountDown)!! }
    private val ivHour1 by lazy { findViewById<ImageView>(R.id.ivHour1)!! }
    private val ivHour2 by lazy { findViewById<ImageView>(R.id.ivHour2)!! }
    private val ivMinute1 by lazy { findViewById<ImageView>(R.id.ivMinute1)!! }
    private val ivMinute2 by lazy { findViewById<ImageView>(R.id.ivMinute2)!! }
    private val ivSecond1 by lazy { findViewById<ImageView>(R.id.ivSecond1)!! }
    private val ivSecond2 by lazy { findViewById<ImageView>(R.id.ivSecond2)!! }
    private val tvSubtitle by lazy { findViewById<TextView>(R.id.tvSubtitle)!! }
    
    // 图片轮播 (2x2 版本)
    private val llFirstShortPanel by lazy { findViewById<LinearLayout>(R.id.llFirstShortPanel)!! }
    private val vFirstShortLeftGoods by lazy { findViewById<GoodsSwitchView>(R.id.vFirstShortLeftGoods)!! }
    private val vFirstShortRightGoods by lazy { findViewById<GoodsSwitchView>(R.id.vFirstShortRightGoods)!! }
    
    private val llSecondShortPanel by lazy { findViewById<LinearLayout>(R.id.llSecondShortPanel)!! }
    private val vSecondShortLeftGoods by lazy { findViewById<GoodsSwitchView>(R.id.vSecondShortLeftGoods)!! }
    private val vSecondShortRightGoods by lazy { findViewById<GoodsSwitchView>(R.id.vSecondShortRightGoods)!! }

    // long 版本
    private val flFirstLongPanel by lazy { findViewById<FrameLayout>(R.id.flFirstLongPanel)!! }
    private val vFirstLongGoods by lazy { findViewById<GoodsSwitchView>(R.id.vFirstLongGoods)!! }
    
    private val flSecondLongPanel by lazy { findViewById<FrameLayout>(R.id.flSecondLongPanel)!! }
    private val vSecondLongGoods by lazy { findViewById<GoodsSwitchView>(R.id.vSecondLongGoods)!! }

    /**
     * Gets click and exposure callbacks for bound goods; when it is null, both are dropped.
     */
    var eventListener: GoodsEventListener? = null

    // 当前布局类型
    private var layoutType = 0 // 0: 2l, 1: 4s
    /**
     * Replaced on each setData; the show methods take indices modulo these sizes, so they must be
     * non-empty wherever goods are bound.
     */
    private var shortGoodsList: List<GoodsItemBean> = listOf()
    private var longGoodsList: List<GoodsItemBean> = listOf()
    /**
     * Next position to bind in each list; each bind stores index + 1 here, so it can equal the
     * list size until the next modulo.
     */
    private var shortIndex = 0
    private var longIndex = 0
    /**
     * Reset to 0 in bindHeader, so a new setData restarts the 5-tick cycle.
     */
    private var countDownTicks = 0 // 计时器滴答计数，每5次刷新一次商品
    private var countDownEnabled = false
    /**
     * Zero or negative turns the countdown off, the same as countDownEnabled being false.
     */
    private var countDownEndTime: Long = 0 // 毫秒时间戳
    private var subscriptEnabled = false // 是否启用角标
    /**
     * Checked only by setData; onPageResume clears it before rescheduling.
     */
    private var pagePaused = false // 页面是否处于暂停状态

    // 已展示过的图片URL集合
    private val shownUrls = mutableSetOf<String>()

    /**
     * A single stored Runnable lets removeCallbacks in cancelTick find and remove the pending
     * post.
     */
    private val tickRunnable: Runnable = Runnable { this.tick() }

    interface GoodsEventListener {
        fun onGoodsClicked(goods: GoodsItemBean)
        fun onGoodsExposed(goods: GoodsItemBean)
    }

    // --- 周期更新逻辑 ---

    private fun tick() {
        // 倒计时每秒更新
        if (isCountDownActive()) {
            // Runs every tick while active, so the digits change once a second.
            updateCountDown()
        } else {
            // Hides the countdown once it leaves the active range, e.g. after the end time passes.
            llCountDown.visibility = GONE
        }

        // 每5秒(5次tick)刷新一次商品
        if (hasMoreGoods()) {
            // Only advances while a list overflows, so lists that fit on screen never rotate.
            countDownTicks++
            if (countDownTicks == TICKS_PER_REFRESH) {
                countDownTicks = 0
                // Passes true so rows that fit on screen in the mixed layout are skipped and only
                // the cells that rotate are rebound.
                showGoods(true)
            }
        }

        // 继续调度下一次tick
        scheduleTick()
    }

    private fun cancelTick() {
        // Safe to call with nothing posted; used before every post so only one tick is pending.
        removeCallbacks(tickRunnable)
    }

    private fun scheduleTick() {
        // When neither the countdown nor rotation needs it, nothing is posted and the tick loop
        // ends. `setData` restarts ticking only while attached and not paused; otherwise ticking
        // starts again through `onPageResume` or `onViewAttachedToWindow`.
        if (!needsTick()) return
        // Removing first keeps repeated calls from setData, onPageResume or attach from stacking
        // several ticks.
        cancelTick()
        postDelayed(tickRunnable, REFRESH_INTERVAL_MS)
    }

    private fun isCountDownActive(): Boolean {
        if (!countDownEnabled || countDownEndTime <= 0) return false
        // Integer division truncates, e.g. 2500 ms left gives 2 seconds and 900 ms gives 0.
        val diffSec = (countDownEndTime - System.currentTimeMillis()) / 1000
        // Active for 0 up to 259199 seconds; a negative value (end time passed) or 3 days and more
        // is inactive.
        return diffSec in 0..<COUNT_DOWN_MAX_SECONDS
    }

    private fun hasMoreGoods(): Boolean {
        return when (layoutType) {
            // Layout 0 shows two long panels, so with exactly two goods nothing rotates.
            0 -> longGoodsList.size > 2 // 长版本显示2个长面板
            1 -> shortGoodsList.size > 4 // 短版本显示4个
            // Mixed rotates if either row overflows: more than 2 short goods for the top row, or
            // more than 1 long good for the single long panel.
            TYPE_MIXED -> shortGoodsList.size > 2 || longGoodsList.size > 1 // 混合版本检查两个列表
            else -> false
        }
    }

    private fun needsTick(): Boolean {
        // When both are false, scheduleTick posts nothing and the loop stops.
        return isCountDownActive() || hasMoreGoods()
    }

    // --- 构造器 ---

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    @RequiresApi(21)
    constructor(
        context: Context, attrs: AttributeSet?,
        @AttrRes defStyleAttr: Int, @StyleRes defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initViews()
    }

    private fun initViews() {
        // Inflates with attachToRoot true, so the children are added to this LinearLayout before
        // the click listeners below force the lazy lookups.
        LayoutInflater.from(context).inflate(R.layout.layout_goods_list_module_item_view, this, true)

        vFirstShortLeftGoods.setOnClickListener(this)
        vFirstShortRightGoods.setOnClickListener(this)
        vSecondShortLeftGoods.setOnClickListener(this)
        vSecondShortRightGoods.setOnClickListener(this)
        vFirstLongGoods.setOnClickListener(this)
        vSecondLongGoods.setOnClickListener(this)
        // set orientation
        setOrientation(VERTICAL)
    }

    override fun onClick(v: View?) {
        if (!ClickThrottle.isFastClickAllowed()) {
            return
        }
        // The goods come from the tag that bindGoods sets; views never bound are ignored.
        val goods = v?.getTag(R.id.tag_data_1) as? GoodsItemBean ?: return
        eventListener?.onGoodsClicked(goods)
    }

    // --- 公开API ---

    fun setData(
        title: String,
        titleColor: String,
        subtitle: String,
        subtitleColor: String,
        countDownShow: Boolean,
        countDownEndTime: Long,
        type: Int,
        shortGoodsList: List<GoodsItemBean>,
        longGoodsList: List<GoodsItemBean>,
        subscripShow: Boolean
    ) {
        // 保存角标启用状态
        subscriptEnabled = subscripShow
        // 停止所有计时
        cancelTick()

        // 清空已展示URL集合
        shownUrls.clear()

        // 绑定头部信息
        bindHeader(title, titleColor, subtitle, subtitleColor, countDownShow, countDownEndTime)

        // 重置状态
        resetState(type, shortGoodsList, longGoodsList)

        // 更新初始倒计时并显示商品
        updateCountDown()
        // By this point the old tick is cancelled, shownUrls is empty, the header and countdown
        // fields are set and all panels are hidden, so this first bind runs without animation
        // against fresh indices.
        showGoods()
        // Without this check, a detached or paused view would keep posting ticks; in those cases
        // ticking waits for onViewAttachedToWindow or onPageResume.
        if (isAttachedToWindow && !pagePaused) scheduleTick()
    }

    // --- 私有方法 ---

    private fun bindHeader(
        title: String,
        titleColor: String,
        subtitle: String,
        subtitleColor: String,
        countDownShow: Boolean,
        countDownEndTime: Long
    ) {
        tvTitle.text = title
        tvTitle.setTextColor(ColorUtil.getColorOrDefault(titleColor, R.color.white))

        // 重置倒计时字段
        countDownTicks = 0
        // Written before setData calls updateCountDown, which reads these fields.
        this.countDownEnabled = countDownShow
        this.countDownEndTime = countDownEndTime

        tvSubtitle.text = subtitle
        tvSubtitle.setTextColor(ColorUtil.getColorOrDefault(subtitleColor, R.color.white))
    }

    private fun resetState(type: Int, short: List<GoodsItemBean>, long: List<GoodsItemBean>) {
        // The indices go back to 0, so the first bind shows the first items of each list.
        layoutType = type
        shortGoodsList = short
        longGoodsList = long
        shortIndex = 0
        longIndex = 0

        // 隐藏所有图片面板
        llFirstShortPanel.visibility = GONE
        // Every panel starts hidden; the show methods reveal only those they fill, so for example
        // the second long panel stays hidden in the mixed layout.
        llSecondShortPanel.visibility = GONE
        flFirstLongPanel.visibility = GONE
        flSecondLongPanel.visibility = GONE
    }

    /**
     * Types other than 0, 1 and TYPE_MIXED match no branch and show nothing.
     */
    fun showGoods(useAnimation: Boolean = false) {
        when (layoutType) {
            0 -> {
                // 显示最多2个长面板
                this.showAllLongPanels(useAnimation)
            }

            1 -> {
                // 显示2x2的短面板
                this.showShortPanel(useAnimation)
            }

            TYPE_MIXED -> {
                showMixedPanels(useAnimation)
            }
        }
    }

    private fun showMixedPanels(useAnimation: Boolean) {
        // Guard repeated from showGoods, so calling it from another place cannot mix arrangements.
        if (layoutType != TYPE_MIXED) return
        
        // 1. 显示上方的短面板 (最多2个)
        showShortPanels(useAnimation)
        
        // 2. 显示下方的长面板 (1)
        showLongPanel(useAnimation)
    }

    private fun showAllLongPanels(useAnimation: Boolean) {
        if (layoutType != 0) return
        // An empty list leaves both long panels hidden and avoids a modulo by zero in
        // bindLongGoods.
        if (longGoodsList.isEmpty()) return

        // 显示最多2个长面板
        val panelCount = if (longGoodsList.size >= 2) 2 else longGoodsList.size

        // Each call to bindLongGoods advances longIndex, so the second panel gets the item after
        // the first.
        if (panelCount >= 1) {
            flFirstLongPanel.visibility = VISIBLE
            bindLongGoods(vFirstLongGoods, useAnimation)
        }
        if (panelCount == 2) {
            flSecondLongPanel.visibility = VISIBLE
            bindLongGoods(vSecondLongGoods, useAnimation)
        }

        // 预加载其余长面板的图片
        if (longGoodsList.size > 2) {
            // Example with 3 long goods on first display: the panels bind indices 0 and 1,
            // longIndex is 2, and the preload covers indices 2 and 0, where index 0 is skipped
            // because its URL is already in shownUrls.
            val startPreloadIndex = longIndex
            preloadImages(2, startPreloadIndex, longGoodsList)
        }
    }

    private fun showShortPanel(useAnimation: Boolean) {
        if (layoutType != 1) return
        if (shortGoodsList.isEmpty()) return

        // Fills at most the four cells of the 2x2 grid.
        val count = if (shortGoodsList.size >= 4) 4 else shortGoodsList.size

        // First Short Panel (Row 1)
        if (count >= 1) {
            llFirstShortPanel.visibility = VISIBLE
            vFirstShortLeftGoods.visibility = VISIBLE
            bindShortGoods(vFirstShortLeftGoods, useAnimation)
        }
        if (count >= 2) {
            vFirstShortRightGoods.visibility = VISIBLE
            bindShortGoods(vFirstShortRightGoods, useAnimation)
        } else {
            // INVISIBLE keeps the empty cell's space, so a single item keeps half the row width.
            vFirstShortRightGoods.visibility = INVISIBLE
        }

        // Second Short Panel (Row 2)
        if (count >= 3) {
            llSecondShortPanel.visibility = VISIBLE
            vSecondShortLeftGoods.visibility = VISIBLE
            bindShortGoods(vSecondShortLeftGoods, useAnimation)
        } else {
            // The row collapses when there are at most 2 goods, so no empty second row takes
            // space.
            llSecondShortPanel.visibility = GONE
            vSecondShortLeftGoods.visibility = INVISIBLE
        }

        if (count == 4) {
            vSecondShortRightGoods.visibility = VISIBLE
            bindShortGoods(vSecondShortRightGoods, useAnimation)
        } else {
            vSecondShortRightGoods.visibility = INVISIBLE
        }

        // 预加载更多短商品（仅当短版有溢出时）
        if (shortGoodsList.size > 4) {
            val startPreloadIndex = shortIndex
            // Preloads the next four goods, the ones the next rotation binds in order.
            preloadImages(4, startPreloadIndex, shortGoodsList)
        }
    }

    /**
     * Top row of the mixed layout, with at most two short cells.
     */
    private fun showShortPanels(useAnimation: Boolean) {
        if (shortGoodsList.isEmpty()) return
        // 如果使用动画但列表不超过2个，滚动没有意义，直接return
        if (useAnimation && shortGoodsList.size <= 2) return

        // Example with 5 short goods: indices 0 and 1 bind first, then 2 and 3, then 4 and 0,
        // wrapping by the modulo in bindShortGoods.
        val count = if (shortGoodsList.size >= 2) 2 else shortGoodsList.size
        if (count >= 1) {
            llFirstShortPanel.visibility = VISIBLE
            vFirstShortLeftGoods.visibility = VISIBLE
            bindShortGoods(vFirstShortLeftGoods, useAnimation)
        }
        if (count >= 2) {
            vFirstShortRightGoods.visibility = VISIBLE
            bindShortGoods(vFirstShortRightGoods, useAnimation)
        } else {
            vFirstShortRightGoods.visibility = INVISIBLE
        }

        if (shortGoodsList.size > 2) {
            // Only two goods are preloaded because this row rotates two at a time.
            preloadImages(2, shortIndex, shortGoodsList)
        }
    }

    /**
     * Bottom row of the mixed layout: one long cell in flFirstLongPanel.
     */
    private fun showLongPanel(useAnimation: Boolean) {
        // 如果使用动画但列表不足2个，滚动没有意义，直接return
        if (useAnimation && longGoodsList.size <= 1) return
        // Also covers the first non-animated bind, so an empty list leaves the panel hidden from
        // resetState.
        if (longGoodsList.isEmpty()) return

        // 混合模式下只显示一个长条
        if (longGoodsList.isNotEmpty()) {
            flFirstLongPanel.visibility = VISIBLE
            bindLongGoods(vFirstLongGoods, useAnimation)
        } else {
            flFirstLongPanel.visibility = INVISIBLE
        }

        // 预加载下一个长商品图片
        if (longGoodsList.size > 1) {
            // Preloads the single long item that the next rotation binds.
            val startPreloadIndex = longIndex
            preloadImages(1, startPreloadIndex, longGoodsList)
        }
    }

    // --- 辅助方法 ---

    private fun bindLongGoods(view: GoodsSwitchView, useAnimation: Boolean) {
        view.setShortMode(false)
        // The modulo keeps the index in range after the list wraps, e.g. with 3 goods a stored
        // longIndex of 3 binds index 0 and stores 1.
        val index = longIndex % longGoodsList.size
        longIndex = index + 1
        bindGoods(view, longGoodsList[index], useAnimation)
    }

    private fun bindShortGoods(view: GoodsSwitchView, useAnimation: Boolean) {
        view.setShortMode(true)
        // Same wraparound as bindLongGoods, but over the short list and shortIndex.
        val index = shortIndex % shortGoodsList.size
        shortIndex = index + 1
        bindGoods(view, shortGoodsList[index], useAnimation)
    }

    private fun bindGoods(view: GoodsSwitchView, goods: GoodsItemBean, useAnimation: Boolean) {
        // The onClick handler reads this tag back, so a tap reports the goods bound most recently.
        view.setTag(R.id.tag_data_1, goods)
        // 传入 subscriptEnabled 参数
        view.showGoods(goods.goodsUrl, goods.subscriptUrl, goods.goodsDesc, useAnimation, subscriptEnabled)
        // 记录商品图片已展示
        val url = goods.goodsUrl
        // Marks the image as seen so preloadImages does not load it again until setData clears the
        // set.
        shownUrls.add(url)
        // 上报商品曝光
        eventListener?.onGoodsExposed(goods)
    }

    /**
     * 预加载图片：从startIndex开始，向后预加载count个商品的图片
     * 如果图片已展示过（出现在shownUrls集合中），则跳过预加载
     */
    private fun preloadImages(count: Int, startIndex: Int, goodsList: List<GoodsItemBean>) {
        // Indices wrap around the list, e.g. startIndex 4, count 2 and size 5 visit 4 then 0.
        // Callers only call this when the list has more items than are shown, so the size is never
        // zero here.
        for (i in 0..<count) {
            val index = (startIndex + i) % goodsList.size
            val goods = goodsList[index]
            val url = goods.goodsUrl
            // 检查URL是否有效且未展示过
            if (url.isNotEmpty() && !shownUrls.contains(url)) {
                // 预加载图片
                ImageLoaderHelper.getInstance().preloadFileWithDefaults(context, url)
                // 记录为已展示
                shownUrls.add(url)
            }
        }
    }

    /**
     * Reads countDownEnabled and countDownEndTime set by bindHeader, and is called once from
     * setData and then every tick while the countdown is active.
     */
    fun updateCountDown() {
        if (!countDownEnabled || countDownEndTime <= 0) {
            llCountDown.visibility = GONE
            return
        }

        // 计算剩余秒数
        val remainingSeconds: Long = (countDownEndTime - System.currentTimeMillis()) / 1000

        // Stricter than isCountDownActive: at 0 seconds left the row is hidden here even though
        // the tick treats the countdown as active.
        if (!(remainingSeconds >= 1 && remainingSeconds < COUNT_DOWN_MAX_SECONDS)) {
            llCountDown.visibility = GONE
            return
        }

        llCountDown.visibility = VISIBLE

        // Example: 3725 s gives 1 h, 2 min, 5 s, shown as the digits 0 1 : 0 2 : 0 5.
        val seconds: Int = (remainingSeconds % 60).toInt()
        val minutes: Int = ((remainingSeconds / 60) % 60).toInt()
        val hours: Int = (remainingSeconds / 3600).toInt()

        // 更新小时
        getDigitDrawable(hours / 10).takeIf { it != -1 }?.let { ivHour1.setImageResource(it) }
        // A value outside 0 to 9 maps to -1, and the image is left unchanged.
        getDigitDrawable(hours % 10).takeIf { it != -1 }?.let { ivHour2.setImageResource(it) }

        // 更新分钟
        getDigitDrawable(minutes / 10).takeIf { it != -1 }?.let { ivMinute1.setImageResource(it) }
        getDigitDrawable(minutes % 10).takeIf { it != -1 }?.let { ivMinute2.setImageResource(it) }

        // 更新秒
        getDigitDrawable(seconds / 10).takeIf { it != -1 }?.let { ivSecond1.setImageResource(it) }
        getDigitDrawable(seconds % 10).takeIf { it != -1 }?.let { ivSecond2.setImageResource(it) }
    }

    /**
     * Maps a digit from 0 to 9 to its countdown image and returns -1 for any other value, so
     * callers can skip the update.
     */
    @DrawableRes
    private fun getDigitDrawable(digit: Int): Int = when (digit) {
        0 -> R.drawable.ic_count_down_num_0
        1 -> R.drawable.ic_count_down_num_1
        2 -> R.drawable.ic_count_down_num_2
        3 -> R.drawable.ic_count_down_num_3
        4 -> R.drawable.ic_count_down_num_4
        5 -> R.drawable.ic_count_down_num_5
        6 -> R.drawable.ic_count_down_num_6
        7 -> R.drawable.ic_count_down_num_7
        8 -> R.drawable.ic_count_down_num_8
        9 -> R.drawable.ic_count_down_num_9
        else -> -1
    }

    //生命周期托管
    override fun onPagePause() {
        // Setting the flag stops setData from restarting the tick while the page is paused.
        pagePaused = true
        cancelTick()
    }

    override fun onPageResume() {
        pagePaused = false
        // Restarts the loop only if needsTick holds; this does not check whether the view is
        // attached.
        scheduleTick()
    }

    override fun onViewAttachedToWindow() {
        // Resumes ticking after reattach; unlike setData, this does not check pagePaused.
        scheduleTick()
    }

    override fun onViewDetachedFromWindow() {
        // Stops the pending tick, leaving the current state in place for a later reattach.
        cancelTick()
    }
}
