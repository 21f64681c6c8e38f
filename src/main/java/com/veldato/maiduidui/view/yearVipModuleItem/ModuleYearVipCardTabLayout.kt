/*
 * Lays out ModuleYearVipTabItem views and animates them as a wheel that brings the item at a given
 * position to slot WORK_TABS_SIZE. The layout owns the tab list and its child views, while a
 * TabStyle (Rect or Circle) places the children and turns a per-item percent into visuals.
 * WheelTabAnimator, created by initAnimator, first shifts each item's tagViewIndex and builds
 * per-item target percents from ANIM_PERCENTS. It then drives a 0 to 1 ValueAnimator whose frames
 * are interpolated per item and handed back through updateChildPercent to the style. A normal end
 * commits the settled percents and indices to each item, while a cancel skips that commit.
 */
package com.veldato.maiduidui.view.yearVipModuleItem

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

import app.util5.DisplayUtils
import app.util5.NumberUtils2

import com.veldato.maiduidui.http.model.YearVipAnimCardModuleModel

import kotlin.math.abs
import kotlin.math.min

/**
 * 年卡权益模块的Tab转动动画View。
 * 1. 子View为[ModuleYearVipTabItem]，负责内容的显示，具体的动画由本类完成。
 * 2. 动画逻辑依赖于[WheelTabAnimator]。
 * 3. 布局和样式由[TabStyle]的实现完成。
 */
class ModuleYearVipCardTabLayout : ViewGroup {
    private val tag = ModuleYearVipCardTabLayout::class.java.simpleName

    // 用来存放TabItem
    private val tabItems = ArrayList<ModuleYearVipTabItem>()

    /**
     * Returns the backing list itself, typed as a read-only List, so it reflects later adds and
     * clearTabs rather than a snapshot.
     */
    val allTabItem: List<ModuleYearVipTabItem> get() = tabItems

    val tabCount: Int
        get() = tabItems.size

    /**
     * Null until initAnimator. While null, scrollTo returns 0, isAnimating is false, and cancel
     * and rotate calls do nothing.
     */
    private var animator: WheelTabAnimator? = null
    /**
     * Starts as Rect, which matches the Rect height addTabItem gives each new item. toggleStyle,
     * toRectStyle and toCircleStyle replace it.
     */
    private var style: TabStyle? = ModuleYearVipRectStyle(this)
    /**
     * True from scrollTo's start until that run ends or is cancelled. rotateByFive and
     * rotateByThree do not set it.
     */
    var scrollBySelf: Boolean = false  // 是否由自身发起的滚动

    /**
     * Read each time an animator callback fires, so it may be assigned before or after
     * initAnimator.
     */
    var animCb : WheelTabAnimator.WheelAnimationListener? = null
    var attachBanner: Boolean = false   // 是否关联banner


    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)


    /**
     * Adds the specified view with the specified layout parameters to this view group.
     * 任何添加到这里的的View 都是[ModuleYearVipTabItem]
     */
    fun addTabItem(tabItem: ModuleYearVipTabItem) {
        tabItems.add(tabItem)
        // New items get the Rect height even when the Circle style is active. toCircleStyle sets
        // the Circle height only on items already in the list.
        val height = DisplayUtils.dpToPx(context, RECT_HEIGHT_DP)
        addView(tabItem, MarginLayoutParams(LayoutParams.WRAP_CONTENT, height))
    }



    /**
     * 转换为Circle样式，并更新各TabItem及自身的高度。
     */
    fun toCircleStyle() {
        // Reads and rewrites this view's own layoutParams, so the view must already have them,
        // normally by being added to a parent. Items get 72dp and the layout itself gets
        // CIRCLE_HEIGHT_DP.
        style = ModuleYearVipCircleStyle(this)
        tabItems.forEach {
            val layoutParams = it.layoutParams
            layoutParams.height = DisplayUtils.dpToPx(context, 72f)
            it.layoutParams = layoutParams
        }
        val parentParams = layoutParams
        parentParams.height = DisplayUtils.dpToPx(context, CIRCLE_HEIGHT_DP)
        layoutParams = parentParams
        requestLayout()
    }

    /**
     * 转化为Rect的样式，并更新各TabItem及自身的高度。
     */
    fun toRectStyle() {
        // Same steps as toCircleStyle, except that items and the layout both take RECT_HEIGHT_DP.
        style = ModuleYearVipRectStyle(this)
        tabItems.forEach {
            val layoutParams = it.layoutParams
            layoutParams.height = DisplayUtils.dpToPx(context, RECT_HEIGHT_DP)
            it.layoutParams = layoutParams
        }

        val parentParams = layoutParams
        parentParams.height = DisplayUtils.dpToPx(context, RECT_HEIGHT_DP)
        layoutParams = parentParams
        requestLayout()
    }


    /**
     * 清除所有添加的View
     */
    fun clearTabs() {
        // Empties both the list and the view tree. A run still in progress then finds an empty
        // list and applies nothing per frame.
        tabItems.clear()
        removeAllViews()
    }

    /**
     * 滚动到某个Item，[quick]参数当前不生效
     * @return 滚动的偏移量
     */
    fun scrollTo(index: Int, quick: Boolean = false): Int {
        // index is counted against WORK_TABS_SIZE: scrollTo(6) shifts every tag by 4 - 6 = -2 and
        // returns -2, while scrollTo(4) returns 0 and starts no run. quick is not passed on, so
        // the animator always gets false.
        scrollBySelf = true
        // This returns 0 when initAnimator has not been called yet. scrollBySelf is reset by the
        // animator's end or cancel callback, or here when no animation is running.
        val offset = animator?.scrollToIndex(index, false) ?: 0
        // Clears the flag when no run is active afterwards: no animator, index equal to
        // WORK_TABS_SIZE, or no items. If a run was already going, that run's end or cancel
        // callback clears it instead.
        if (!isAnimating()) scrollBySelf = false
        return offset
    }

    /**
     * 根据preViewIndex查找对应的Tab。
     */
    fun findTabByPreViewIndex(preViewIndex: Int): ModuleYearVipTabItem? {
        // Returns the first item whose preViewIndex matches. In this class preViewIndex changes
        // only in commitAnimation, so during a run items are still found by their pre-run
        // position.
        for (item in tabItems) {
            if (item.preViewIndex == preViewIndex) {
                return item
            }
        }
        return null
    }

    /**
     * 按索引获取ModuleYearVipTabItem，越界时返回null。
     */
    fun getTabItemAt(index: Int): ModuleYearVipTabItem? {
        return if (NumberUtils2.isValidIndex(index, tabItems)) {
            tabItems[index]
        } else null
    }

    /**
     * 初始化动画
     */
    fun initAnimator(duration: Long, quickDuration: Long) {
        // A second call is ignored, including its durations, and the first animator and listener
        // are kept.
        if (animator != null) return
        animator = WheelTabAnimator(this)
        animator?.setDurations(duration, quickDuration)
        // Wraps animCb so that scrollBySelf is already cleared when outside listeners hear of an
        // end or cancel.
        animator?.setOnWheelAnimationListener(object : WheelTabAnimator.WheelAnimationListener {
            override fun onAnimationStart(fromIndex: Int, toIndex: Int) {
                animCb?.onAnimationStart(fromIndex,toIndex)
            }

            override fun onAnimationEnd(index: Int) {
                scrollBySelf = false
                animCb?.onAnimationEnd(index)
            }


            override fun onAnimationCancel(index: Int) {
                scrollBySelf = false
                animCb?.onAnimationCancel(index)
            }
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The layout takes exactly the spec sizes whatever the mode, so an AT_MOST spec yields its
        // maximum.
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        val parentHeight = MeasureSpec.getSize(heightMeasureSpec)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Children get UNSPECIFIED specs, so wrap_content widths are not capped by this view,
            // while the fixed heights set by addTabItem and the style methods still come through
            // exactly. measureChildWithMargins relies on the MarginLayoutParams that addTabItem
            // supplies.
            val widthSpec = MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.UNSPECIFIED)
            val heightSpec = MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.UNSPECIFIED)
            measureChildWithMargins(child, widthSpec, 0, heightSpec, 0)
        }
        setMeasuredDimension(parentWidth, parentHeight)
    }

    /**
     * 在Rect/Circle样式之间切换。
     */
    fun toggleStyle() {
        // Any style other than Rect, null included, leads to Rect.
        if (style is ModuleYearVipRectStyle) {
            toCircleStyle()
        } else {
            toRectStyle()
        }
    }

    /**
     * 取消动画
     */
    fun cancelAnimation() {
        // Cancelling fires the cancel callback, which clears animating and scrollBySelf. The
        // commit is skipped, so items keep their shifted tagViewIndex but their old preViewIndex
        // and positionPercent.
        animator?.cancelAnimator()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
    }


    /**
     * 是否正在做动画！
     */
    fun isAnimating(): Boolean {
        return animator?.animating ?: false
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // 由当前样式完成子View的布局
        style?.layout(changed, l, t, r, b)
    }

    /**
     * 按百分比更新子View的样式
     */
    fun updateChildPercent(child: View, percent: Float) {
        // Called for every item on every animation frame, and does nothing while style is null.
        style?.applyPercent(child, percent)
    }

    /**
     * 从位置5滚动到中间位置
     */
    fun rotateByFive(quick: Boolean = false){
        // Passes WORK_TABS_SIZE + 1 to scrollToIndex, an offset of -1, so every tag moves back one
        // step. Unlike scrollTo, it leaves scrollBySelf unset and drops the offset.
        animator?.rotateFive(quick)
    }

    /**
     * 从位置3滚动到中间位置
     */
    fun rotateByThree(quick: Boolean = false){
        // Passes WORK_TABS_SIZE - 1, an offset of +1, so every tag moves forward one step.
        animator?.rotateThree(quick)
    }


    /**
     * 转动动画的内部类
     * @param tabLayout 指的是[ModuleYearVipCardTabLayout]，所有的操作都在这里进行
     */
    class WheelTabAnimator(val tabLayout: ModuleYearVipCardTabLayout) {
        private val tag = "WheelTabAnimator"
        /**
         * Non-null only between startAnimation and that run's end or cancel. Its isRunning check
         * is what refuses a second run.
         */
        private var valueAnimator: ValueAnimator? = null

        private var listener: WheelAnimationListener? = null


        var animating = false
            private set

        /**
         * Fallback lengths in milliseconds, replaced by setDurations from initAnimator.
         */
        private var duration: Long = 1000
        private var quickDuration: Long = 100

        fun setOnWheelAnimationListener(listener: WheelAnimationListener) {
            this.listener = listener
        }

        fun cancelAnimator() {
            // cancel() calls the cancel listener and then the end listener, and both null
            // valueAnimator. The assignment below therefore matters only when nothing was running.
            if (valueAnimator != null && valueAnimator?.isRunning == true) {
                valueAnimator?.cancel()
            }
            valueAnimator = null
        }

        /**
         * 从[index]滚动到中间位置[WORK_TABS_SIZE]，并执行动画。
         *
         * @param index     起始位置，等于[WORK_TABS_SIZE]时不滚动
         * @param quick     是否快速滚动
         * @return 偏移量，即[WORK_TABS_SIZE] - index
         */
        fun scrollToIndex(index: Int, quick: Boolean): Int {
            // The item at WORK_TABS_SIZE is already in place, so no tags shift and no run starts.
            if (index == WORK_TABS_SIZE) return 0
            // Nothing is shifted while a run is in progress.
            if (valueAnimator?.isRunning == true) return 0
            // A positive offset means a forward run: index 2 gives offset 2, and index 6 gives -2
            // and a backward run.
            val offset = WORK_TABS_SIZE - index
            // Tags shift before the run starts, so each item's tagViewIndex holds its destination
            // for the whole animation.
            shiftTags(offset)

            startAnimation(index, WORK_TABS_SIZE, quick)
            return offset
        }

        /**
         * 计算某个Item的百分比(大小转换)需要传染的数值
         *
         * @param offset        滚动的偏移量
         * @param startIndex    现在所处的位置
         * @param nextIndex     将要移到的位置
         *
         * @return 所有Item将要转换的放大缩小的百分比
         *         FloatArray{1.2f,1.4f,-0.4f}
         */
        private fun computePercents(offset: Int, startIndex: Int, nextIndex: Int): FloatArray? {
            // scrollToIndex never passes zero here, so in practice the result is non-null.
            if (abs(offset) == 0) return null
            // Entry i is the ANIM_PERCENTS value the item reaches after step i + 1. Forward from
            // startIndex 3 with offset 2 gives [0.5, 0.7]. Backward from startIndex 0 with offset
            // -2 wraps to [1.4, 1.2].
            val pairs = FloatArray(abs(offset))
            if (offset > 0) { // 向后取值
                for (i in 0 until offset) {
                    pairs[i] = ANIM_PERCENTS[(startIndex + i + 1) % ANIM_PERCENTS.size]
                }
            } else if (offset < 0) { // 向前取值
                for (i in 0 until abs(offset)) {
                    pairs[i] = ANIM_PERCENTS[(startIndex + ANIM_PERCENTS.size - (i + 1)) % ANIM_PERCENTS.size]
                }
            }
            return pairs
        }

        /**
         * 取消动画并清除监听
         */
        private fun cancelAndClear() {
            if (valueAnimator != null && valueAnimator?.isRunning == true) {
                valueAnimator?.cancel()
            }
            valueAnimator = null
            listener = null
        }

        /**
         * 将所有Tab的tagViewIndex移动[offset]个位置，并计算各自的动画百分比。
         */
        private fun shiftTags(offset: Int) {
            val size = tabLayout.tabItems.size
            // With no items nothing shifts, and startAnimation then also returns without a run.
            if (size == 0) return
            tabLayout.tabItems.forEach {
                // Kotlin's % keeps the dividend's sign, hence the fix-up below: with 9 items,
                // tagViewIndex 1 and offset -3 give -2, which is corrected to 7.
                var indexOfView = (it.tagViewIndex + offset) % size
                if (indexOfView < 0) indexOfView += size
                // 目标移动变化百分比
                it.nextAnimPercent = computePercents(offset, it.tagViewIndex, indexOfView)
                // Must come after computePercents, which reads the old tagViewIndex as its
                // starting point.
                it.tagViewIndex = indexOfView
            }
        }

        /**
         * 根据动画进度计算某个Item当前的百分比。
         */
        private fun computeItemPercent(
            item: ModuleYearVipTabItem,
            offset: Float,
            direction: Boolean
        ): Float {
            // Items without a target array get -1, which applyAnimFraction still passes to the
            // style.
            val nextAnimPercent = item.nextAnimPercent ?: return -1f
            var prePercent: Float = item.positionPercent //这次动画作用的basePercent
            var nextPercent: Float

            if (nextAnimPercent.size == 1) { // 位移一个单位
                nextPercent = nextAnimPercent[0]
            } else { //位移多个单位
                // 当前动画进度对应的百分比位置
                val indexOfPercent = min(
                    (nextAnimPercent.size * offset).toInt(),
                    nextAnimPercent.size - 1
                )
                // For a multi-step run, progress is split into equal slices, one per step. Slice k
                // runs from entry k - 1 (or from positionPercent when k is 0) to entry k.
                if (indexOfPercent > 0) {
                    prePercent = nextAnimPercent[indexOfPercent - 1]
                }
                /*
                * 下次移动到这个百分比，作为nextPercent
                * */
                nextPercent = nextAnimPercent[indexOfPercent]
            }

            if (nextAnimPercent.size == 1) { // 位移一个单位
                if (direction) {
                    // When moving forward, a target below the base means the index wrapped (for
                    // example g8 1.4 to g0 -0.4). The base is negated in that case.
                    if (nextPercent < prePercent){
                        prePercent = -prePercent
                    }
                } else {
                    // Backward mirror of the forward wrap: leaving g0 (-0.4) for g8 (1.4) flips
                    // the target to -1.4, so the value keeps falling instead of jumping up.
                    if (nextPercent > prePercent) {
                        nextPercent = -nextPercent
                    }
                }
                // Single step is a straight interpolation: base 0.3, target 0.5 and progress 0.5
                // give 0.4.
                return prePercent + offset * (nextPercent - prePercent)
            } else {
                if (direction) {
                    if (nextPercent < prePercent){
                        prePercent = -prePercent
                    }
                } else {
                    if (nextPercent > prePercent) {
                        nextPercent = -nextPercent
                    }
                }
                val unitProgress = 1f / nextAnimPercent.size
                // This is the progress inside the current slice. At exactly 1 the modulo gives 0
                // and would drop the item back to its slice start, so 1 is used instead. With two
                // steps, progress 0.75 gives (0.75 % 0.5) / 0.5 = 0.5 within slice 1.
                return prePercent + (if (offset == 1f) 1f else (offset % unitProgress) / unitProgress) * (nextPercent - prePercent)
            }
        }


        /**
         * 根据动画的滚动进度+滚动的方向[direction]，进行对每个类views真正的百分比设置
         * @offset 滚动的百分比
         * @direction 滚动的方向，true表示toIndex > fromIndex
         *
         */
        private fun applyAnimFraction(offset: Float, direction: Boolean) {
            val items = tabLayout.tabItems
            if (items.isEmpty()) return
            val size = items.size
            // On each frame, every item in list order gets the raw progress and its own
            // interpolated percent.
            for (i in 0 until size) {
                val child = items[i]
                // 属性的设置会放在ModuleYearVipCircleStyle和ModuleYearVipRectStyle中
                val percent = computeItemPercent(child, offset, direction)
                // 更新子view的动画位移进度
                child.applyAnimProgress(offset)
                // 更新子view的动画位移进度所对应的大小变化
                tabLayout.updateChildPercent(child, percent)
            }
        }

        /**
         * 将动画end产生的Percent百分比直接设置给[positionPercent]。
         */
        private fun commitAnimation() {
            // Runs only on a normal end. lastAnimPercent becomes the positionPercent base for the
            // next run, and preViewIndex catches up with the already shifted tagViewIndex.
            val items = tabLayout.tabItems
            if (items.isEmpty()) return
            for (child in items) {
                child.positionPercent = child.lastAnimPercent
                child.preViewIndex = child.tagViewIndex
            }
        }

        /**
         * 设置动画时间，也就是View滚动效果的时长。
         */
        fun setDurations(duration: Long, quickDuration: Long) {
            this.duration = duration
            this.quickDuration = quickDuration
        }

        /**
         * 动画开始走
         * @param fromIndex 从哪个view动画开始，对应是View的位置，不一定是可视范围
         * @param toIndex   以哪个view去动画结束
         * @param quick     是否快速滑行
         */
        fun startAnimation(fromIndex: Int, toIndex: Int, quick: Boolean) {
            // Also refuses callers other than scrollToIndex while a run is going.
            if (valueAnimator != null && valueAnimator?.isRunning!!) {
                return
            }
            // With no items no run starts, animating stays false and no callbacks fire.
            if (tabLayout.tabItems.isEmpty()) return
            animating = true
            // Start is reported after animating is set, so a listener calling isAnimating already
            // sees true.
            listener?.onAnimationStart(fromIndex, toIndex)
            valueAnimator = ValueAnimator.ofFloat(0f, 1f)
            val diff = toIndex - fromIndex
            var duration = abs(diff).toLong() * duration
            // Run length depends only on quick: quickDuration or the configured duration, whether
            // the run is one step or several.
            if (quick) {
                // 直接滑动过去
                valueAnimator?.duration = quickDuration
            } else {
                // 逐个位移过去
                valueAnimator?.duration = this.duration
            }

            // Slices are equal shares of the decelerated value, so in real time later slices of a
            // multi-step run take longer than earlier ones.
            valueAnimator?.interpolator = DecelerateInterpolator()
            // 是否多重变换 是指多个tab来回滚动
            val isMoreStep = abs(diff) > 1
            var isMoreStepAnimCb = false
            valueAnimator?.addUpdateListener {
                val offset = it.animatedValue as Float
                if (isMoreStep) { // 多重变换时，进度过半时标记一次
                    if (!isMoreStepAnimCb && offset > 0.5f) {
                        isMoreStepAnimCb = true
                    }
                }
                // toIndex > fromIndex 作为滚动方向
                applyAnimFraction(offset, toIndex > fromIndex)
            }
            valueAnimator?.addListener(object : AnimatorListenerAdapter() {
                // The end callback also fires after a cancel, so this flag keeps a cancelled run
                // from committing or reporting an end.
                private var cancelled = false

                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    cancelled = true
                    animating = false
                    valueAnimator = null
                    // Reports toIndex, which is WORK_TABS_SIZE for runs started by scrollToIndex.
                    listener?.onAnimationCancel(toIndex)
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (cancelled) return
                    animating = false
                    // commit all
                    commitAnimation()
                    valueAnimator = null
                    listener?.onAnimationEnd(toIndex)
                }
            })
            valueAnimator?.start()
        }

        fun rotateFive(quick: Boolean = false){
            scrollToIndex(WORK_TABS_SIZE+1, quick)
        }

        fun rotateThree(quick: Boolean = false){
            scrollToIndex(WORK_TABS_SIZE-1, quick)
        }

        /**
         * 动画监听
         */
        interface WheelAnimationListener {

            /**
             * 动画结束时的回调，index为目标位置
             */
            fun onAnimationEnd(index: Int)

            /**
             * 动画开始时的回调
             */
            fun onAnimationStart(startIndex: Int, endIndex: Int)

            /**
             * 动画被取消时的回调，index为目标位置
             */
            fun onAnimationCancel(index: Int)
        }

    }

    /**
     * Tab对应的数据
     */
    data class TabItemModel(
        var dataIndex: Int, //数据位置
        var virtualPosition: Int, //在轮播中的位置
        var data: YearVipAnimCardModuleModel.YearVipPageCardBean
    ) {
        /**
         * These three getters read data on each access and turn a null field into an empty string.
         */
        val iconImgUrl: String
            get() = data.iconImg ?: ""

        val title: String
            get() = data.title ?: ""

        val notSelectIconUrl: String
            get() = data.notSelectIconImg ?: ""

    }

    /**
     * WORK_TABS_SIZE is the position each scroll brings its target to. ANIM_PERCENTS holds the
     * nine positions g0 to g8, which computePercents walks with wraparound.
     */
    companion object {
        /**
         * Tabs Size
         */
        const val WORK_TABS_SIZE = 4

        /**
         * 小百分比
         */
        const val SMALL_STEP = 0.1f

        /**
         * 大百分比
         */
        const val LARGE_STEP = 0.2f

        /**
         * Rect样式下的高度
         */
        private const val RECT_HEIGHT_DP = 80f

        /**
         * Circle样式下自身的高度
         */
        private const val CIRCLE_HEIGHT_DP = 90f

        /**
         * 各位置对应的动画百分比, g0,g1,g2...依次对应各位置
         */
        private val ANIM_PERCENTS = floatArrayOf(
            -0.4f, //g0
            -0.2f, //g1
            0.1f, //g2
            0.3f, //g3
            0.5f, //g4
            0.7f, //g5
            0.9f, //g6
            1.2f, //g7
            1.4f //g8
        )

        /**
         * Hands out the table itself, not a copy, so a caller's writes change the values every
         * later run uses.
         */
        fun percentTable(): FloatArray = ANIM_PERCENTS
    }

    /**
     * 样式接口，不同的样式实现不同的布局和绘制逻辑。
     */
    interface TabStyle {
        /**
         * 执行绘制
         * 主要是对不同的Style中的内容进行绘制(Rect/Circle)
         */
        fun draw(canvas: Canvas)

        /**
         * 这个方法会传递，对应的每个view的放大缩小百分比，各个TabStyle自己实现
         */
        fun applyPercent(child: View, percent: Float)

        /**
         * Called from [ModuleYearVipCardTabLayout.onLayout], layout each item depend on style provided.
         */
        fun layout(changed: Boolean, l: Int, t: Int, r: Int, b: Int)
    }
}
