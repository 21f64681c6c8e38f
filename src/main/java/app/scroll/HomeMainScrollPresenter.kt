/*
 * Links a vertical collapse of the home header to nested scrolling: the tab view's scrollY, kept
 * between 0 and extraHeight, is the single state from which the pager, top layout, filter bar, tab
 * background and change area are moved by the same delta. Nested pre-scroll events feed
 * consumeScroll, which takes up only what fits in that range and hands the rest back to the
 * scrolling child. When a touch-driven scroll ends between the two limits, a delayed task settles
 * to the nearer end through the Scroller, and computeScroll replays each animation step through
 * consumeScroll. scheduleSnap and resetScroll return everything to 0.
 */
package app.scroll

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import app.util5.DisplayUtils
import com.veldato.maiduidui.R
import com.veldato.maiduidui.view.HomeMainScrollRelativeLayout
import com.veldato.maiduidui.view.NoScrollViewPager2
import com.veldato.maiduidui.view.home.HomeCutBottomConstraintLayout
import com.veldato.maiduidui.view.home.HomeCutBottomLinearLayout
import com.veldato.maiduidui.view.home.HomeCutBottomRelativeLayout

/***
 * 主页主内容区域的滚动实现
 */
class HomeMainScrollPresenter(context: Context, mainScrollLayout: HomeMainScrollRelativeLayout): HomeScrollBehavior(context, mainScrollLayout) {

    private val className = HomeMainScrollPresenter::class.java.simpleName

    /**
     * 随滚动平移的切换区域
     */
    private var changeAreaLayout: View? = null

    /**
     * 随滚动收起的Tab区域
     */
    private var rlTab: View? = null

    /**
     * 顶部布局
     */
    private var topLayout: HomeCutBottomRelativeLayout? = null

    /**
     * 筛选栏
     */
    private var filterLayout: HomeCutBottomLinearLayout? = null

    /**
     * 标签栏
     */
    private var tabsView: View? = null

    /**
     * 列表容器
     */
    private var pager: NoScrollViewPager2? = null

    /**
     * tab整体背景
     */
    private var tabBgLayout: HomeCutBottomConstraintLayout? = null

    /**
     * 锚点View
     */
    private var anchorView: View? = null

    /**
     * 透明度变更比率
     */
    private var alphaRatio = 1f

    /**
     * 是否在滚动
     */
    private var settling = false
    /**
     * 是否触摸中
     */
    private var touching = false

    /**
     * Last Int read from the top layout's tag_data tag by readTagData; stays -1 until one has been
     * read.
     */
    private var savedTagData = -1

    /**
     * 上一次获取到的锚点高度
     */
    private var lastViewHeight = -1

    /**
     * 回弹动画时长
     */
    private val scrollDuration = 300

    /**
     * 可滚动收起的高度
     */
    var extraHeight: Int = DisplayUtils.dp2px(context, 40f)
        private set

    override fun initViews() {
        // The hard casts throw if an id resolves to no view or to a view of another type.
        tabBgLayout = cachedFindViewById(R.id.cl_tab_bg_1) as HomeCutBottomConstraintLayout
        tabBgLayout?.isOpen = true
        tabsView = cachedFindViewById(R.id.tabs)
        rlTab = cachedFindViewById(R.id.rl_tab)
        pager = cachedFindViewById(R.id.pager) as NoScrollViewPager2
        filterLayout = cachedFindViewById(R.id.view_filter) as HomeCutBottomLinearLayout
        filterLayout?.isOpen = true
        topLayout = cachedFindViewById(R.id.cl_top) as HomeCutBottomRelativeLayout
        topLayout?.openCut = true
        anchorView = cachedFindViewById(R.id.v_anchor)
        anchorView?.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            onAnchorLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }
    }

    /**
     * 锚点高度变更，重新计算Tab整体布局
     */
    private fun onAnchorLayoutChanged(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Only a real height change updates the margin; setting layout params requests a new
        // layout, so repeating it on every layout pass would keep requesting more.
        if (this.lastViewHeight != view.height){
            lastViewHeight = view.height
            setContentTopMargin(lastViewHeight, 0)
        }
    }

    /**
     * 滚动辅助
     */
    override fun computeScroll() {
        val tab = rlTab ?: return
        // consumeScroll gets the gap between the animated position and the tab's current scrollY,
        // so every linked view moves by the same step as the tab; posting another animation frame
        // keeps computeScroll running until the Scroller finishes.
        if (scroller.computeScrollOffset()){
            consumeScroll(scroller.currY - tab.scrollY)
            ViewCompat.postInvalidateOnAnimation(mainScrollLayout)
        }
    }

    override fun onTouchEvent(event: MotionEvent?) {
        if (!active) return
        // A null event counts as a down. Only the four plain actions change touching.
        when(event?.action ?: MotionEvent.ACTION_DOWN){
            MotionEvent.ACTION_DOWN -> {
                touching = true
            }
            MotionEvent.ACTION_MOVE -> {
                touching = true
            }
            MotionEvent.ACTION_CANCEL -> {
                touching = false
            }
            MotionEvent.ACTION_UP -> {
                touching = false
            }
        }
    }

    /**
     * 页面初始处理
     */
    override fun onAttachedAccident(changeAreaLayout: View) {
        super.onAttachedAccident(changeAreaLayout)
        this.changeAreaLayout = changeAreaLayout
        // Matches the change area to the current collapse, e.g. scrollY 30 gives translationY -30,
        // the offset consumeScroll would have applied.
        this.changeAreaLayout?.translationY = -(rlTab?.scrollY ?: 0).toFloat()
    }

    override fun isFullyExpanded(): Boolean {
        // True once the tab has taken all extraHeight; with no tab view both this and
        // isFullyCollapsed return false.
        return (rlTab?.scrollY ?: return false) >= extraHeight
    }

    override fun isFullyCollapsed(): Boolean {
        return (rlTab?.scrollY ?: return false) == 0
    }

    override fun measureHeaderSpec(widthSpec: Int, heightSpec: Int): IntArray {
        return if (active){
            val widthSize = View.MeasureSpec.getSize(widthSpec)
            // The height is enlarged by exactly extraHeight in EXACTLY mode, e.g. 800 + 110 px
            // gives 910 when extraHeight is 110 px.
            val heightSize = View.MeasureSpec.getSize(heightSpec) + extraHeight
            intArrayOf(widthSpec, View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.EXACTLY))
        } else {
            intArrayOf(widthSpec, heightSpec)
        }
    }

    override fun onNestedPreScroll(target: View, dxConsumed: Int, dyConsumed: Int, consumed: IntArray, type: Int) {
        if (active) {
            // Reporting the taken amount in consumed[1] leaves only the remainder for the child to
            // scroll.
            consumed[1] = consumeScroll(dyConsumed)
        }
        scheduleSettle()
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        scheduleSettle()
    }

    override fun onNestedScrollWithOffsets(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        scheduleSettle()
    }

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int, type: Int): Boolean {
        readTagData()
        if (active) {
            // Only touch scrolls arm settling, so a fling is not snapped by settleScroll.
            if (type == ViewCompat.TYPE_TOUCH) {
                settling = true
            }
            // Pending snaps and a running animation are cancelled so they cannot fight the new
            // gesture.
            mainScrollLayout.removeCallbacks(snapToTopTask)
            mainScrollLayout.removeCallbacks(snapBackTask)
            scroller.abortAnimation()
        }
        return active
    }

    override fun onStopNestedScroll(target: View, type: Int) = scheduleSettle()

    /**
     * Kept as fields so the same Runnable instances can be removed before they are posted again.
     */
    private val snapBackTask = Runnable { settleScroll(mainScrollLayout) }
    private val snapToTopTask = Runnable { scrollToTop(mainScrollLayout) }
    private fun settleScroll(view: HomeMainScrollRelativeLayout) {
        if (!settling) return
        val tab = rlTab ?: return
        // Nothing to settle at either limit; settling stays set in that case.
        if (tab.scrollY == 0 || tab.scrollY == extraHeight) return
        settling = false
        touching = false
        scroller.abortAnimation()
        when {
            // Out-of-range values jump straight to 0 instead of animating.
            tab.scrollY < 0 || tab.scrollY > extraHeight -> {
                tab.scrollTo(0, 0)
            }
            // Chooses the nearer limit: with extraHeight 110, scrollY 50 animates -50 to 0 and
            // scrollY 60 animates +50 to 110, each over scrollDuration ms.
            tab.scrollY < extraHeight / 2 -> {
                // 恢复到初始状态
                scroller.startScroll(tab.scrollX, tab.scrollY, 0, 0 - tab.scrollY, scrollDuration)
                ViewCompat.postInvalidateOnAnimation(view)
            }
            else -> {
                // 扩展到已全部展开状态
                scroller.startScroll(tab.scrollX, tab.scrollY, 0, extraHeight - tab.scrollY, scrollDuration)
                ViewCompat.postInvalidateOnAnimation(view)
            }
        }
    }
    private fun scrollToTop(view: HomeMainScrollRelativeLayout) {
        val tab = rlTab ?: return
        if (tab.scrollY == 0) return
        settling = false
        touching = false
        scroller.abortAnimation()
        // Unlike settleScroll, this ignores settling and always heads for 0.
        scroller.startScroll(tab.scrollX, tab.scrollY, 0, 0 - tab.scrollY, scrollDuration)
        ViewCompat.postInvalidateOnAnimation(view)
    }

    @Suppress("unused")
    fun setAlphaRatio(alphaRatio: Float) {
    }

    /**
     * 恢复到初始状态
     */
    override fun resetScroll(withPost: Boolean) {
        scroller.abortAnimation()
        val runnable = Runnable {
            resetState()
        }
        // With withPost the reset runs on a later main-thread message, after work already queued
        // on mainScrollLayout.
        if (withPost) mainScrollLayout.post(runnable) else runnable.run()
    }

    /**
     * 读取顶部布局上保存的标签数据
     */
    private fun readTagData(){
        if (topLayout != null) {
            val tag = topLayout!!.getTag(R.id.tag_data)
            // A missing or non-Int tag leaves the previous value.
            if (tag is Int) {
                savedTagData = tag
            }
        }
    }

    /**
     * 恢复到初始状态
     */
    private fun resetState() {
        touching = false
        settling = false
        alphaRatio = 1f
        // Every offset built up by consumeScroll is cleared together so the views agree again at
        // scrollY 0.
        pager?.translationY = 0f
        changeAreaLayout?.translationY = 0f
        rlTab?.scrollY = 0
        topLayout?.resetCutOffset()
        filterLayout?.resetScroll()
        tabBgLayout?.reset()
        mainScrollLayout.scrollTo(0, 0)
        mainScrollLayout.scrollProcessCb?.reset()
    }

    /**
     * 修正滚动值，防止超出可滚动范围
     */
    private fun clampScrollDelta(dy: Int): Int {
        val tab = rlTab ?: return 0
        // Trims dy so scrollY stays within 0..extraHeight; with extraHeight 110 and scrollY 100,
        // dy 30 becomes 10, and with scrollY 20, dy -30 becomes -20.
        return if (dy > 0) {
            if (tab.scrollY + dy > extraHeight) {
                extraHeight - tab.scrollY
            } else dy
        } else {
            if (tab.scrollY + dy < 0) {
                -tab.scrollY
            } else dy
        }
    }

    /**
     * 滚动消费(滚动触摸内容)
     * @return 已消费的滚动值
     */
    private fun consumeScroll(dy: Int): Int {
        val tab = rlTab ?: return 0
        // Both branches apply the same delta to all linked views; the pager is translated up by it
        // so the list follows the collapsing header. A dy of 0 takes the second branch and moves
        // nothing.
        return when {
            dy > 0 -> { // 往上滚
                if (tab.scrollY < extraHeight) {
                    clampScrollDelta(dy).also { delta ->
                        tab.scrollBy(0, delta)
                        pager?.apply {
                            translationY -= delta
                        }
                        topLayout?.addCutOffset(delta)
                        shiftChangeArea(delta)
                        filterLayout?.changeScrollBy(delta)
                        tabBgLayout?.changeCutBottomHeightBy(delta)
                    }
                } else 0
            }
            else -> { // 往下滚
                // Downward scroll is taken only while some collapse remains to undo.
                if (tab.scrollY != 0 && tab.scrollY > 0) {
                    clampScrollDelta(dy).also { delta ->
                        tab.scrollBy(0, delta)
                        pager?.apply {
                            translationY -= delta
                        }
                        topLayout?.addCutOffset(delta)
                        shiftChangeArea(delta)
                        filterLayout?.changeScrollBy(delta)
                        tabBgLayout?.changeCutBottomHeightBy(delta)
                    }
                } else 0
            }
        }
    }

    /**
     * @param height 预留高度
     * @param topMargin 除却预留高度之外的内容的顶部距离，一般为0
     */
    internal fun setContentTopMargin(height: Int, topMargin: Int){
        // Returns without change if the tab view is missing or its parent is not a RelativeLayout.
        val tab = rlTab ?: return
        val lp = tab.layoutParams as? RelativeLayout.LayoutParams ?: return
        // With the BELOW rule removed, the tab's position comes from the margin alone: anchor
        // height plus topMargin.
        lp.removeRule(RelativeLayout.BELOW)
        lp.topMargin = topMargin + height
        tab.layoutParams = lp
    }

    /**
     * 平移切换区域
     * @param dy 触摸滚动值
     */
    private fun shiftChangeArea(dy: Int) {
        val view = changeAreaLayout ?: return
        view.translationY -= dy
    }

    internal fun scheduleSettle() {
        val tab = rlTab ?: return
        if (!active) return
        // Waits for the finger to lift and the header to sit off 0; removing before posting means
        // only the last of a burst of scroll callbacks runs settleScroll, 50 ms after it.
        if (settling && !touching && tab.scrollY != 0){
            tab.handler.apply {
                removeCallbacks(snapBackTask)
                postDelayed(snapBackTask, 50L)
            }
        }
    }

    override fun scheduleSnap() {
        val tab = rlTab ?: return
        // Cancels any pending settle so only the scroll to 0 runs, 300 ms later.
        if (tab.scrollY != 0){
            tab.removeCallbacks(snapBackTask)
            tab.removeCallbacks(snapToTopTask)
            tab.postDelayed(snapToTopTask, 300L)
        }
    }
}
