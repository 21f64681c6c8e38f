/*
 * Lays a RecyclerView and a trailing end view side by side, and lets the whole row slide left to
 * reveal the end view once the list has reached its last item. Horizontal movement arrives in two
 * ways. Nested scroll from the list is fed through moveDistanceX. Direct touches reach
 * onTouchEvent after onInterceptTouchEvent claims a press inside the end view. All movement is
 * clamped so scrollX stays between 0 and the end view width plus a 10dp margin. During drawing,
 * computeScroll reports to dragCallBack whether enough of the end view is revealed, and a short
 * tap without movement reports an end-view click. The list and end view are looked up only in
 * onFinishInflate, so only children present at inflation are used.
 */
package com.veldato.maiduidui.view.vod

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewParent
import android.widget.LinearLayout
import android.widget.Scroller
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.DensityUtils
import kotlin.math.min

class VodEpisodeDragLayoutView : LinearLayout, NestedScrollingParent3 {
    private val TAG = "VodEpisodeDragLayoutView"
    private val endViewLocation = intArrayOf(0, 0)
    private val selfLocation = intArrayOf(0, 0)
    /**
     * Fraction of endViewWidth that scrollX must reach before showLogCb reports true; with a 200px
     * end view the threshold is 60px.
     */
    private var userDragLogShowRate: Float = 0.3f // 用户显示日志滑动临界值
    /**
     * When false, nested scroll stops moving the row, a press on the end view is no longer
     * intercepted and showLogCb stays silent.
     */
    var isOpenDrag = true // 是否开启滑动
    private var endView: View? = null
    private var endViewWidth: Int = 0
    private var recyclerView: RecyclerView? = null
    var dragCallBack: DragCallback? = null
    /**
     * Extra slide allowed beyond the end view width, set to 10dp in each constructor.
     */
    private var moreDragWidth: Int = 0
    private var mMaximumVelocity: Int = 0
    private var mVelocityTracker: VelocityTracker? = null
    private var mDirection = 0
    private var mLastScrollerY = 0

    /**
     * The three constructors repeat the same setup, and HORIZONTAL orientation keeps the list and
     * end view in one row that scrollX shifts.
     */
    constructor(context: Context) : super(context) {
        moreDragWidth = DensityUtils.dp2px(context, 10F)
        orientation = HORIZONTAL
        mMaximumVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity
        mScroller = Scroller(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        moreDragWidth = DensityUtils.dp2px(context, 10F)
        orientation = HORIZONTAL
        mMaximumVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity
        mScroller = Scroller(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        moreDragWidth = DensityUtils.dp2px(context, 10F)
        orientation = HORIZONTAL
        mMaximumVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity
        mScroller = Scroller(context)
    }

    /**
     * Upper bound for scrollX; for example, a 200px end view with a 30px margin (10dp at density
     * 3) allows scrolling to 230.
     */
    private val maxRightDrag: Int
        get() {
            return endViewWidth + moreDragWidth
        }

    /**
     * Runs as part of drawing, so besides advancing any Scroller animation it re-sends
     * onLogShowChanged on each pass, often with an unchanged value.
     */
    override fun computeScroll() {
        computeScrollLimit()
        showLogCb()
        super.computeScroll()
    }

    private fun computeScrollLimit() {
        val scroller = mScroller ?: return
        // While the animation is in progress, only x is applied with y pinned to 0, and another
        // frame is requested.
        if (scroller.computeScrollOffset()) {
            val currX = scroller.currX
            val currY = scroller.currY
            scrollTo(currX, 0)

            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findChildViewToDrag()
    }

    /**
     * Takes the first RecyclerView child as the list and the last child as the end view, provided
     * that last child is not a RecyclerView; with a single RecyclerView child endView stays null,
     * endViewWidth stays 0 and nothing can be dragged.
     */
    private fun findChildViewToDrag() {
        val lastIndex = childCount - 1
        if (lastIndex < 0) return

        for (index in 0..lastIndex) {
            val childView = getChildAt(index) ?: break
            if (recyclerView == null && childView is RecyclerView) {
                recyclerView = childView
            } else if (index == lastIndex && childView !is RecyclerView) {
                endView = childView
            }
            if (index == lastIndex) break
        }
    }

    // 判断右侧显示部分是否出现在页面
    private fun isEndViewShow(): Boolean {
        if (!isOpenDrag) return false
        if (endView == null) return false
        endView?.getLocationInWindow(endViewLocation)
        getLocationInWindow(selfLocation)
        // Counts as shown when the end view's left edge, in window coordinates, lies left of this
        // layout's right edge.
        return selfLocation[0] + width > endViewLocation[0]
    }

    // 判断RV列表，滑动到都是否已经最后一项
    private fun isRVEndItemShow(): Boolean {
        // A missing list, or a layout manager that is not a LinearLayoutManager, gives false and
        // so blocks nested-scroll dragging.
        val layoutManager = recyclerView?.layoutManager ?: false
        if (layoutManager !is LinearLayoutManager) return false
        // With an empty list, itemCount - 1 is -1 and findLastVisibleItemPosition returns
        // NO_POSITION (-1), so an empty list counts as scrolled to its end.
        return layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1
    }

    // 判断是否有必要滑动，判断依据是：如果全部数据显示超过了一页，允许继续滑动
    private fun isRVFullData(): Boolean {
        // The list counts as filling the row when its width is within 10px of this layout's width;
        // a missing list gives width 0, which fails unless the layout is at most 10px wide.
        return (recyclerView?.width ?: 0) >= width - 10
    }

    private fun isTouchInEndView(ev: MotionEvent?): Boolean {
        if (!isOpenDrag) return false
        if (ev == null) return false
        if (endView == null) return false
        endView?.getLocationInWindow(endViewLocation)
        getLocationInWindow(selfLocation)
        // x is the end view's left edge measured from this layout's left edge as both are
        // currently drawn, so it moves with scrollX; only the horizontal span is tested, and the
        // size values just rule out a collapsed view.
        val x = endViewLocation[0] - selfLocation[0]
        val y = endViewLocation[1]
        val w = endView?.width ?: 0
        val h = endView?.height ?: 0
        return w > 0 && h > 0 && ev.x > x && ev.x < x + w
    }

    /**
     * Applies dx as a scroll while keeping scrollX within 0..maxRightDrag, and returns the applied
     * amount so nested-scroll callers can report it as consumed. For example, with maxRightDrag
     * 230, dx 25 at scrollX 220 is cut to 10, and dx -20 at scrollX 5 becomes -5.
     */
    private fun moveDistanceX(dxIn: Int): Int {
        var dx = dxIn
        if (dx == 0) return 0
        if (endViewWidth <= 0) return 0
        if (dx > 0) {
            if (scrollX < maxRightDrag) {
                dx = min(dx, maxRightDrag - scrollX)
            } else dx = 0
        } else if (dx < 0) {
            if (scrollX > 0) {
                if (scrollX + dx <= 0) dx = 0 - scrollX
            } else dx = 0
        }
        scrollBy(dx, 0)
        return dx
    }

    var downActionTime = 0L //按下的时间
    private val INVALID_POINTER = -1
    var mActivePointerId = INVALID_POINTER // 当前（落点）手势ID
    var downX = 0f
    var downY = 0f
    var mLastMotionX = 0f
    var horizontalScrollFlag = false // 是否允许水平滑动
    var isFirstScrollFlag = true // 是否第一次滚动
    var mIsBeingDragged = false // 是否正在被拖动
    /**
     * Direction lock and drag start both compare raw pixel distances against this, so 2px of
     * motion already counts as a move.
     */
    private var mTouchSlop = 1 // 判断滑动距离抽阈值
    private var isTouchScroll = false
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return super.onTouchEvent(ev)
        }
        // The tracker receives a copy, which is recycled right after being added.
        val event = MotionEvent.obtain(ev)
        obtainVelocityTracker(event)
        event.recycle()
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downActionTime = System.currentTimeMillis()
                downX = ev.x
                downY = ev.y
                isFirstScrollFlag = true
                horizontalScrollFlag = false
                mIsBeingDragged = false
                mActivePointerId = ev.getPointerId(0)
                // A press stops any Scroller animation so the finger takes over from the current
                // offset.
                if (!mScroller.isFinished) {
                    mScroller.abortAnimation()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val moveIndex = ev.findPointerIndex(mActivePointerId)
                if (moveIndex == -1) {
                    return true
                }
                val absX = Math.abs(ev.getX(moveIndex) - downX)
                val absY = Math.abs(ev.getY(moveIndex) - downY)
                // The axis is decided once per gesture, by the first move that passes the slop on
                // its dominant axis; horizontal wins only when the list fills the row.
                if (isFirstScrollFlag) {
                    if (absX > mTouchSlop && absX > absY && isRVFullData()) { //如果x轴滑动大于y轴滑动 允许x轴滑动
                        horizontalScrollFlag = true
                        isFirstScrollFlag = false
                    } else if (absY > mTouchSlop && absY > absX) {
                        horizontalScrollFlag = false
                        isFirstScrollFlag = false
                    }
                }

                if (horizontalScrollFlag) {
                    // Positive when the finger moves left, which raises scrollX and reveals the
                    // end view.
                    val deltaX = mLastMotionX - ev.x
                    if (!mIsBeingDragged && Math.abs(deltaX) > mTouchSlop) {
                        val parent: ViewParent? = this.parent
                        // Once dragging starts, ancestors are asked not to intercept the rest of
                        // the gesture.
                        parent?.requestDisallowInterceptTouchEvent(true)
                        mIsBeingDragged = true
                    }

                    if (mIsBeingDragged) {
                        // Moves at or under the slop are not applied, and they keep accumulating
                        // against mLastMotionX until they exceed it.
                        if (Math.abs(deltaX) > mTouchSlop) {
                            moveDistanceX(deltaX.toInt())
                            // Only the whole-pixel part is taken off, so the fraction carries into
                            // the next move; deltaX 3.7 scrolls by 3 and leaves 0.7 pending.
                            mLastMotionX -= deltaX.toInt()
                        }
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                val upIndex = ev.findPointerIndex(mActivePointerId)
                if (upIndex == -1) {
                    return true
                }
                val upAbsX = Math.abs(ev.getX(upIndex) - downX)
                val upAbsY = Math.abs(ev.getY(upIndex) - downY)
                // A release within 500ms that stayed inside the slop on both axes counts as a tap
                // on the end view.
                if (System.currentTimeMillis() - downActionTime < 500 &&
                    upAbsX < mTouchSlop && upAbsY < mTouchSlop
                ) {
                    dragCallBack?.onEndViewClick()
                }
                // Velocity is in pixels per second, capped at the platform's maximum fling speed,
                // and the tracker is then released for the next gesture.
                mVelocityTracker?.computeCurrentVelocity(1000, mMaximumVelocity.toFloat())
                mDirection = (mVelocityTracker?.xVelocity ?: 0f).toInt()
                recycleVelocityTracker()
                mIsBeingDragged = false
                return false
            }
        }
        // Outside a horizontal drag, the reference point follows the finger, so a drag that locks
        // later measures from the latest position rather than from the press.
        if (!horizontalScrollFlag || ev.actionMasked != MotionEvent.ACTION_MOVE) mLastMotionX = ev.x
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            // The base handler sees only the press.
            super.onTouchEvent(ev) // 这里做特殊处理，保证events完整哦
        }
        return true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // A press on the end view is claimed only when the list fills the row, so the moves and
        // the release that follow go to onTouchEvent instead of to the children.
        if (ev?.action == MotionEvent.ACTION_DOWN && isTouchInEndView(ev) && isRVFullData()) { //仅处理便宜部分点击事件
            super.onInterceptTouchEvent(ev)
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // endViewWidth is re-read after size changes and after each layout, so the clamp follows
        // the end view's current measured width.
        endViewWidth = endView?.measuredWidth ?: 0
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        endViewWidth = endView?.measuredWidth ?: 0
    }

    fun refresh() {
        // The width read is deferred by posting it to the view's message queue instead of reading
        // it immediately.
        post {
            endViewWidth = endView?.measuredWidth ?: 0
        }
    }

    fun reset() {
        // Jumps back to scrollX 0 without animation, hiding the end view.
        scrollTo(0, 0)
    }

    override fun onDetachedFromWindow() {
        recycleVelocityTracker()
        super.onDetachedFromWindow()
    }

    interface DragCallback {
        fun onLogShowChanged(isShow: Boolean)

        fun onEndViewClick()
    }

    private var mScroller: Scroller

    /**
     * 速度处理
     */
    private fun recycleViewFling(velocity: Int) {
        recyclerView?.fling(0, mScroller.currVelocity.toInt())
    }

    private fun recycleVelocityTracker() {
        mVelocityTracker?.recycle()
        mVelocityTracker = null
    }

    private fun obtainVelocityTracker(event: MotionEvent) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain()
        }
        mVelocityTracker?.addMovement(event)
    }

    /**
     * When the list fills the row, the end view counts as shown once scrollX reaches 30% of its
     * width, for example 60px of a 200px end view; otherwise its on-screen position alone decides.
     */
    private fun showLogCb() {
        if (endViewWidth > 0 && isOpenDrag) {
            if (isRVFullData()) {
                val sx = (endViewWidth * userDragLogShowRate)
                if (scrollX >= sx) {
                    dragCallBack?.onLogShowChanged(true)
                } else {
                    dragCallBack?.onLogShowChanged(false)
                }
            } else {
                dragCallBack?.onLogShowChanged(isEndViewShow())
            }
        }
    }

    fun wantToShowLog() {
        // The report is posted, so it runs from the message queue instead of inside the caller.
        post {
            showLogCb()
        }
    }

    /**
     * Accepts nested scroll on every axis and type from any descendant, so the list's scrolling
     * reaches the two handlers below.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return true
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {

    }

    override fun onStopNestedScroll(target: View, type: Int) {
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        if (type == ViewCompat.TYPE_TOUCH) {
            isTouchScroll = true
        }
        // After the list has scrolled, horizontal distance it could not use at its last item drags
        // the row instead, and the applied part goes into consumed[0].
        if (isOpenDrag && isRVFullData() && isRVEndItemShow()) {
            val moveX = moveDistanceX(dxUnconsumed)
            consumed[0] = moveX
        }
    }

    override fun onNestedPreScroll(
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        if (type == ViewCompat.TYPE_TOUCH) {
            isTouchScroll = true
        }
        // Before the list scrolls, if the end view is already visible and the list is at its end,
        // this layout takes dx first, so a swipe back (negative dx) closes the end view before the
        // list scrolls backward.
        if (isEndViewShow() && isRVFullData() && isRVEndItemShow()) {
            val moveX = moveDistanceX(dx)
            consumed[0] = moveX
        }
    }

    /**
     * Left empty; movement is handled by the overload that receives consumed.
     */
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
    }
}
