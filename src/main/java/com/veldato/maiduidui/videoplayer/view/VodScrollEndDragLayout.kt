/*
 * Extends a LinearLayout so that, past the end of its RecyclerView, the content keeps scrolling
 * and reveals the last child as a trailing end view. After inflation the RecyclerView and end view
 * are located once, and every size or layout change sorts the layout into a DragScrollType by
 * comparing child sizes with its own. Nested scrolls from the RecyclerView and this layout's own
 * drag and fling handling both feed distances into one ScrollAdapter. That adapter moves scrollX
 * or scrollY, clamped between 0 and the end view's extent plus an extra margin. Each computeScroll
 * advances a running fling, passes any velocity left over back to the RecyclerView, and reports to
 * DragCallback whether enough of the end view is visible.
 */
package com.veldato.maiduidui.videoplayer.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout
import android.widget.Scroller
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util5.DisplayUtils
import kotlin.math.abs
import kotlin.math.min

/**
 * 父布局是LinearLayout的滑动布局
 * 第一个子view： RecyclerView
 * 最后一个子view： 最后的View，是VodScrollEndMeasureLayout时会转发点击事件
 *
 */
class VodScrollEndDragLayout : LinearLayout,NestedScrollingParent3 {
    /**
     * Set by refreshInnerSize. SCROLL_RV means the RecyclerView alone fills the layout,
     * SCROLL_RV_END means the RecyclerView plus the end view fill it, and NONE_SCROLL means even
     * both together fall short.
     */
    enum class DragScrollType {SCROLL_RV, SCROLL_RV_END, NONE_SCROLL}
    /**
     * Set on ACTION_UP from the sign of the release velocity and read by computeScrollLimit to
     * decide how each fling frame's delta is applied.
     */
    enum class ScrollDirection { NONE, DIRECTION_UP, DIRECTION_DOWN, DIRECTION_LEFT, DIRECTION_RIGHT }
    private val TAG = "VodScrollDragLayout"
    private var endView: View? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Cached by refreshInnerSize from the measured size; the drag limits and the visible-ratio
     * calculation depend on it, and zero turns off both adapter scrolling and visibility
     * reporting.
     */
    private var endViewHeight = 0
    private var endViewWidth = 0

    /**
     * Reused buffers so hit tests and visibility checks allocate nothing; isTouchInEndView2 writes
     * the location and getLocalVisibleRect writes the rect.
     */
    private val endViewLocation = IntArray(2)
    private val endViewRect = Rect()

    /**
     * Fraction of the end view that must be visible to report it as shown, e.g. a 300 px wide end
     * view counts as shown from 60 px.
     */
    private var userDragLogShowRate = 0.2f
    private var dragCallBack: DragCallback? = null

    private var isOpenDrag = true
    /**
     * Stays NONE_SCROLL, so touches and interception are left alone, until the first size or
     * layout pass classifies the children.
     */
    private var dragScrollType = DragScrollType.NONE_SCROLL
    /**
     * 外部拦截事件的策略   0 横向， 1竖向， -1全部事件RecyclerView自己处理
     */
    private var onInterceptTouchType = -1


    //-----------------------------------------
    private val INVALID_POINTER = -1
    /**
     * Captured on ACTION_DOWN; move and up look up its index, and a missing index ends handling of
     * that event early.
     */
    private var mActivePointerId = INVALID_POINTER
    private var isFirstScrollFlag = true //这次scroll是否是第一次scroll，只下一次是down事件才会重置

    /**
     * Down time and position feed both the axis choice on the first move and the tap test on
     * release.
     */
    private var downActionTime = 0L
    private var downX = 0F
    private var downY = 0F
    // 增加一个类似detector的处理  点击只算作点击
    private var mIsBeingDragged = false

    /**
     * Position of the previous event; drag distances are taken between consecutive events, not
     * from the down point.
     */
    private var mLastMotionX = 0f
    private var mLastMotionY = 0f
    private var mTouchSlop = 0
    private var mTapSlop = 0
    /**
     * Drives flings only as a source of virtual positions; computeScrollLimit turns the change
     * between frames into deltas for consumeScroll instead of applying currX or currY directly.
     */
    private var mScroller: Scroller = Scroller(context)
    private var mVelocityTracker: VelocityTracker? = null
    private var mMaximumVelocity = 0
    private var mMinimumVelocity = 0
    private var mDirection = ScrollDirection.NONE
    private var mLastScrollerX = 0
    private var mLastScrollerY = 0
    /**
     * Int.MAX_VALUE is a sentinel for no previous frame, so the first frame of a fling yields a
     * delta of 0.
     */
    private var lastScrollerCurrX = Int.MAX_VALUE
    private var lastScrollerCurrY = Int.MAX_VALUE

    /**
     * 横向时特指最右边添加滑动的距离
     */
    private var moreDragWidth = DisplayUtils.dpToPx(context, 10f)
    /**
     * 纵向时特指最下方添加滑动的距离
     */
    private var moreDragBottom = DisplayUtils.dpToPx(context, 10f)

    /**
     * Axis locks for the current gesture; one is true only when the first decisive move runs along
     * this layout's orientation, so a cross-axis gesture never drags it.
     */
    private var horizontalScrollFlag = false
    private var verticalScrollFlag = false

    /**
     * Per-axis strategy for scrolling and hit testing; setOrientation replaces it, and until it
     * exists every adapter call falls back to 0 or false.
     */
    private var scrollAdapter: ScrollAdapter? = null


    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?){
        // Re-applying the current orientation runs the overridden setOrientation, which installs
        // scrollAdapter; this class's property initializers run after the superclass constructor,
        // so an adapter set during that constructor would be reset to null.
        orientation = orientation
        val configuration = ViewConfiguration.get(context)
        mMinimumVelocity = configuration.scaledMinimumFlingVelocity
        mMaximumVelocity = configuration.scaledMaximumFlingVelocity
        // Touch slop is fixed at 1 px rather than the system value, so a move of 2 px already
        // picks an axis. A tap must stay under the system touch slop on both axes.
        mTouchSlop = 1
        // Besides the 1 px drag slop, the system touch slop is kept separately as the tap
        // threshold.
        mTapSlop = configuration.scaledTouchSlop
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The children are looked up only once, after inflation, so views added later are not
        // taken as the RecyclerView or end view.
        findChildViewToDrag()
    }

    override fun setOrientation(orientation: Int) {
        super.setOrientation(orientation)
        // Any value other than HORIZONTAL gets the vertical adapter.
        if (orientation == HORIZONTAL)
            scrollAdapter = HorizontalScrollAdapter(this)
        else
            scrollAdapter = VerticalScrollAdapter(this)
    }


    fun refresh(){
        // Posted so the sizes are read after any pending layout pass rather than before it.
        post { refreshInnerSize() }
    }

    fun reset() {
        // Returns to the resting position with the end view fully hidden.
        scrollTo(0, 0)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A size change can move the layout between scroll types, so the sizes are classified
        // again.
        refreshInnerSize()
    }

    fun setOnInterceptTouchType(onInterceptTouchType: Int) {
        // Read on the first decisive move of the next gesture in onInterceptTouchEvent.
        this.onInterceptTouchType = onInterceptTouchType
    }

    fun setMoreDragWidth(moreDragWidth: Int) {
        this.moreDragWidth = moreDragWidth
    }

    fun setMoreDragBottom(moreDragBottom: Int) {
        this.moreDragBottom = moreDragBottom
    }

    fun getOnInterceptTouchType(): Int {
        return onInterceptTouchType
    }
    fun getMoreDragWidth(): Int {
        return moreDragWidth
    }

    fun getMoreDragBottom(): Int {
        return moreDragBottom
    }

    fun setOpenDrag(isOpen: Boolean){
        isOpenDrag = isOpen
    }

    fun setDragCallBack(dragCallBack: DragCallback?){
        this.dragCallBack = dragCallBack
    }

    fun getDragCallBack(): DragCallback? {
        return dragCallBack
    }

    fun isOpenDrag() = isOpenDrag

    fun wantToShowLog(){
        // Posted so the visibility check sees positions after the current layout and draw.
        post {
            showLogCb()
        }
    }

    override fun computeScroll() {
        // computeScroll runs on each animation frame: it first advances the fling, then reports
        // visibility, so the callback fires every frame with the current state, not only when that
        // state changes.
        computeScrollLimit()
        showLogCb()
        super.computeScroll()
    }

    /**
     * 如果打开滑动 并且是SCROLL_RV_END类型的时候，才进行事件处理
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if(!isOpenDrag)
            return super.dispatchTouchEvent(ev)

        // Only when the end view must be dragged into view does this layout track the gesture
        // itself before its children; in the other types the movement comes in through nested
        // scrolling. The event still goes on to the children afterward.
        if(dragScrollType == DragScrollType.SCROLL_RV_END){
            handlerTouch(ev)

        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null)
            return super.onTouchEvent(ev)

        // Reached when no child handled the event or this layout intercepted; returning true keeps
        // the rest of the gesture coming here after ACTION_DOWN.
        handlerTouch(ev)
        super.onTouchEvent(ev)
        return true
    }

    /**
     * 按下时记录位置，第一次明显滑动时按onInterceptTouchType决定是否禁止父布局拦截
     */
    private var firstInterceptTouch = false
    private var interceptTouchX = 0f
    private var interceptTouchY = 0f
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if(!isOpenDrag)
            return super.onInterceptTouchEvent(ev)

        if(dragScrollType == DragScrollType.NONE_SCROLL)
            return super.onInterceptTouchEvent(ev)

        if(ev?.action == MotionEvent.ACTION_DOWN){
            firstInterceptTouch = true
            interceptTouchX = ev.x
            interceptTouchY = ev.y
            // A down inside the end view's band while the RecyclerView fills the layout is
            // intercepted for the whole gesture, so this layout's own drag, fling and tap
            // forwarding handle it.
            if(isTouchInEndView(ev) && isRVFullData()){
                super.onInterceptTouchEvent(ev)
                return true
            }
        }else if(ev?.action == MotionEvent.ACTION_MOVE && firstInterceptTouch){
            // With -1 this layout never blocks the parent from intercepting.
            if(onInterceptTouchType != -1){
                val diffX = abs(ev.x - interceptTouchX)
                val diffY = abs(ev.y - interceptTouchY)
                // With a 1 px slop, a move of (5, 2) from the down point counts as horizontal; an
                // equal move such as (3, 3) decides nothing and waits for the next move.
                if(diffX > mTouchSlop && diffX > diffY){
                    // While the end view is not yet pulled out to its limit the parent is blocked;
                    // at the limit the parent can still take the horizontal gesture.
                    if(onInterceptTouchType == 0 && getMaxRightDrag() != scrollX)
                        parent?.requestDisallowInterceptTouchEvent(true)
                    firstInterceptTouch = false
                }else if(diffY > mTouchSlop && diffY > diffX){
                    if(onInterceptTouchType == 1)
                        parent?.requestDisallowInterceptTouchEvent(true)
                    firstInterceptTouch = false
                }
            }
        }
        // Interception happens only in the down case above; every other event falls through to the
        // default.
        return super.onInterceptTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Every layout pass classifies the children again, since their sizes may have changed.
        refreshInnerSize()
    }


    /**
     * 处理滑动冲突
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if(type == ViewCompat.TYPE_TOUCH){
            isTouchScroll = true
        }
        // Before the RecyclerView scrolls, this layout takes the distance first while the end view
        // is partly visible and the list sits at its end, so dragging back hides the end view
        // before the list content moves. With scrollX 40, a dx of -30 is fully consumed, while -50
        // consumes -40 and leaves -10 to the RecyclerView.
        if(isEndViewShow() && isRVFullData() && isRVEndItemShow()) {
            if (orientation == HORIZONTAL) {
                consumed[0] = scrollAdapter?.consumeScroll(dx) ?: 0
            } else {
                consumed[1] = scrollAdapter?.consumeScroll(dy) ?: 0
            }
        }
    }

    /**
     * Left empty: a child calls the overload that takes a consumed array when the parent
     * implements NestedScrollingParent3.
     */
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {

    }

    private var isTouchScroll = false

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        if(type == ViewCompat.TYPE_TOUCH){
            isTouchScroll = true
        }
        // After the RecyclerView has scrolled, whatever it could not use goes to revealing the end
        // view. With scrollX 0, a limit of 110 and dxUnconsumed 25, the layout scrolls 25 and
        // reports it consumed.
        if(isOpenDrag && isRVFullData() && isRVEndItemShow()) {
            if (orientation == HORIZONTAL) {
                consumed[0] = scrollAdapter?.consumeScroll(dxUnconsumed) ?: 0
            } else {
                consumed[1] = scrollAdapter?.consumeScroll(dyUnconsumed) ?: 0
            }
        }
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // Accepts every nested scroll on any axis, including non-touch flings, so a RecyclerView
        // fling that hits its end also pulls the end view out.
        return true
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {

    }

    override fun onStopNestedScroll(target: View, type: Int) {

    }

    /**
     * 按scroller的惯性继续滚动自身，滚动不动时把剩余速度交给RecyclerView继续惯性滑动
     */
    private fun computeScrollLimit(){
        if(!mScroller.computeScrollOffset())
            return

        val currX = mScroller.currX
        val currY = mScroller.currY

        var dx = 0
        var dy = 0

        // Deltas are the scroller's movement since the previous frame; the fling was started with
        // a positive velocity, so currY and currX only grow and mDirection supplies the sign.
        if(lastScrollerCurrX != Int.MAX_VALUE)
            dx = mScroller.currX - lastScrollerCurrX
        if(lastScrollerCurrY != Int.MAX_VALUE)
            dy = mScroller.currY - lastScrollerCurrY

        when (mDirection) {
            ScrollDirection.DIRECTION_UP -> {
                // 当前方向已经无法滚动，停止scroller
                val consumed = scrollAdapter?.consumeScroll(dy)
                // A finger moving up pushes the end view out with a positive dy; once
                // consumeScroll hits its limit and takes nothing, the fling stops.
                if (consumed == 0 && dy != 0) {
                    mScroller.abortAnimation()
                }
                ViewCompat.postInvalidateOnAnimation(this)
            }
            ScrollDirection.DIRECTION_DOWN -> {
                // 当前方向已经无法滚动，停止scroller
                val consumed = scrollAdapter?.consumeScroll(-dy)
                // A finger moving down hides the end view; once scrollY reaches 0 the remaining
                // velocity becomes a negative RecyclerView fling, so the list keeps moving back
                // through its content.
                if (consumed == 0 && dy != 0) {
                    // 需要让RecyclerView继续惯性滑动
                    recyclerView?.fling(0,-mScroller.currVelocity.toInt())
                    mScroller.abortAnimation()
                }
                ViewCompat.postInvalidateOnAnimation(this)
            }
            ScrollDirection.DIRECTION_LEFT -> {
                val consumed = scrollAdapter?.consumeScroll(dx)
                // When a frame's delta is taken in full, the leftover velocity goes to the
                // RecyclerView as a fling toward negative x and the scroller stops.
                if(consumed == dx){
                    recyclerView?.fling(-mScroller.currVelocity.toInt(), 0)
                    mScroller.abortAnimation()
                }
                ViewCompat.postInvalidateOnAnimation(this)
            }
            ScrollDirection.DIRECTION_RIGHT -> {
                // Hands the whole velocity to the RecyclerView at once without moving this layout.
                recyclerView?.fling(mScroller.currVelocity.toInt(), 0)
                mScroller.abortAnimation()
                ViewCompat.postInvalidateOnAnimation(this)
            }
            else -> {

            }
        }

        // Kept for the next frame's delta.
        lastScrollerCurrX = currX
        lastScrollerCurrY = currY
    }

    //利用VelocityTracker处理拖动和惯性滑动
    private fun handlerTouch(event: MotionEvent?): Boolean {
        if (event == null)
            return false

        // Every event, down included, goes into the tracker, so the release velocity covers the
        // whole gesture.
        obtainVelocityTracker(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN ->{
                mIsBeingDragged = false

                mDirection = ScrollDirection.NONE
                downActionTime = System.currentTimeMillis()
                downX = event.x
                downY = event.y
                lastScrollerCurrX = Int.MAX_VALUE
                lastScrollerCurrY = Int.MAX_VALUE
                isFirstScrollFlag = true
                horizontalScrollFlag = false
                verticalScrollFlag = false
                mActivePointerId = event.getPointerId(0)
                // A new touch stops a running fling so the finger catches the content where it is.
                if (!mScroller.isFinished) {
                    mScroller.abortAnimation()
                }

            }
            MotionEvent.ACTION_MOVE -> {
                /**
                 * 模拟NestedScroll
                 */
                val pointerIndex = event.findPointerIndex(mActivePointerId)
                if (pointerIndex == -1) {
                    return true
                }
                // Axis lock: the first move past 1 px on its dominant axis decides the axis. In a
                // horizontal layout, a move of (1.5, 4) picks vertical, leaves verticalScrollFlag
                // false because the orientation differs, and clears isFirstScrollFlag, so this
                // gesture never drags.
                if(isFirstScrollFlag){
                    val diffX = abs(event.getX(pointerIndex) - downX)
                    val diffY = abs(event.getY(pointerIndex) - downY)
                    if(diffX > mTouchSlop && diffX > diffY){
                        horizontalScrollFlag = orientation == HORIZONTAL
                        isFirstScrollFlag = false
                    }else if(diffY > mTouchSlop && diffY > diffX){
                        verticalScrollFlag = orientation == VERTICAL
                        isFirstScrollFlag = false
                    }
                }
                if(horizontalScrollFlag){
                    // Positive when the finger moved left since the last event, which scrolls
                    // toward the end view.
                    val diffX = mLastMotionX - event.x
                    if(!mIsBeingDragged && abs(diffX) > mTouchSlop){
                        // The parent stays free only when the layout is already at its right limit
                        // and the finger keeps pushing forward; a backward drag (diffX < 0) always
                        // blocks it.
                        if (getMaxRightDrag() != scrollX || diffX < 0) { // 拉出 后面应该是三种状态 滑动进行中，已经到最后，已经到初始
                            parent?.requestDisallowInterceptTouchEvent(true)
                        }
                        mIsBeingDragged = true
                    }
                    // Per-event moves of 1 px or less are dropped, and toInt truncates, e.g. 2.7
                    // becomes 2.
                    if(mIsBeingDragged && abs(diffX) > mTouchSlop){
                        scrollAdapter?.consumeScroll(diffX.toInt())
                    }
                }

                if(verticalScrollFlag){
                    val diffY = mLastMotionY - event.y
                    if(!mIsBeingDragged && abs(diffY) > mTouchSlop){
                        // In the vertical case the parent is blocked as soon as dragging begins,
                        // with no limit check.
                        parent?.requestDisallowInterceptTouchEvent(true)
                        mIsBeingDragged = true
                    }
                    if(mIsBeingDragged && abs(diffY) > mTouchSlop){
                        scrollAdapter?.consumeScroll(diffY.toInt())
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                val pointerIndex = event.findPointerIndex(mActivePointerId)
                if (pointerIndex == -1) {
                    return true
                }
                mLastScrollerX = scrollX
                mLastScrollerY = scrollY

                var isTapConsume = false
                val diffX = abs(event.getX(pointerIndex) - downX)
                val diffY = abs(event.getY(pointerIndex) - downY)
                // A tap is under 500 ms with movement under the tap slop on both axes. Only a tap is
                // forwarded to the end view, and it skips the fling.
                if (System.currentTimeMillis() - downActionTime < 500) {
                    //点击事件
                    if(diffX < mTapSlop && diffY < mTapSlop){
                        isTapConsume = true
                        // Only an end view of type VodScrollEndMeasureLayout receives the
                        // forwarded tap.
                        if(endView is VodScrollEndMeasureLayout){
                            (endView as VodScrollEndMeasureLayout).dispatchClickAt(event)
                        }
                    }
                } else
                    isTapConsume = false

                if (!isTapConsume) {
                    //惯性处理
                    // 1000毫秒多少个像素
                    mVelocityTracker?.computeCurrentVelocity(1000, mMaximumVelocity.toFloat())
                    val initialVelocityX = mVelocityTracker?.getXVelocity(mActivePointerId) ?: 0f
                    val initialVelocityY = mVelocityTracker?.getYVelocity(mActivePointerId) ?: 0f
                    if (verticalScrollFlag) {
                        // The scroller gets only the magnitude; the direction chosen here later
                        // decides how computeScrollLimit applies each frame's delta.
                        mDirection = if (initialVelocityY > 0) ScrollDirection.DIRECTION_DOWN else ScrollDirection.DIRECTION_UP
                        // Bounds of ±Int.MAX_VALUE keep the scroller from clamping; the real
                        // limits come from consumeScroll.
                        mScroller.fling(scrollX, scrollY, 0, abs(initialVelocityY.toInt()), 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE)
                        ViewCompat.postInvalidateOnAnimation(this)
                    }

                    if (horizontalScrollFlag) {
                        mDirection = if (initialVelocityX > 0) ScrollDirection.DIRECTION_LEFT else ScrollDirection.DIRECTION_RIGHT
                        mScroller.fling(scrollX, 0, abs(initialVelocityX.toInt()), 0, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE)
                        ViewCompat.postInvalidateOnAnimation(this)
                    }

                    mIsBeingDragged = false

                }
                // Recycled on release; the next event obtains a fresh tracker.
                recycleVelocityTracker()
                return false
            }
        }


        // Updated after down and move events so the next move measures from here.
        mLastMotionX = event.x
        mLastMotionY = event.y
        return true
    }

    private fun isTouchInEndView(ev: MotionEvent?): Boolean{
        // False until an orientation adapter exists.
        return scrollAdapter?.isTouchInEndView2(ev) ?: false
    }
    private fun isRVFullData(): Boolean{
        return scrollAdapter?.isRecyclerViewFull() ?: false
    }

    private fun isEndViewShow() : Boolean{
        if(!isOpenDrag)
            return false

        if(endView == null)
            return false

        // True when any part of the end view lies inside its clipped visible area.
        return endView?.getLocalVisibleRect(endViewRect) ?: false
    }

    private fun isRVEndItemShow(): Boolean{
        // The Boolean fallback is not a layout manager, so a missing manager falls to the else
        // branch. Grid is checked first because GridLayoutManager is a LinearLayoutManager. A grid
        // needs its last item fully visible, a linear list only partly. With an empty adapter both
        // sides are -1, so an empty list counts as at its end.
        val layoutManager = recyclerView?.layoutManager ?: false
        when(layoutManager){
            is GridLayoutManager -> {
                return layoutManager.findLastCompletelyVisibleItemPosition() >= layoutManager.itemCount - 1
            }
            is LinearLayoutManager -> {
                return layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1
            }
            else -> return false
        }
    }

    /**
     * The first RecyclerView child becomes recyclerView, and the last child becomes endView only
     * if it is not a RecyclerView; a lone RecyclerView child leaves endView null.
     */
    private fun findChildViewToDrag(){
        val maxChildIndex = childCount - 1
        if(maxChildIndex < 0)
            return

        for (i in 0..maxChildIndex){
            val childView = getChildAt(i) ?: break

            if(recyclerView == null && childView is RecyclerView){
                recyclerView = childView
            }
            if(i == maxChildIndex && childView !is RecyclerView) {
                //最后一个不是RecyclerView的子view作为endView
                endView = childView
            }
            if(i == maxChildIndex)
                break
        }
    }

    private fun refreshInnerSize(){

        endViewHeight = endView?.measuredHeight ?: 0
        endViewWidth = endView?.measuredWidth ?: 0

        val recyclerViewSize = if(orientation == HORIZONTAL)
                            recyclerView?.width ?: 0
        else
            recyclerView?.height ?: 0

        val endViewSize = if(orientation == HORIZONTAL)
            endView?.width ?: 0
        else
            endView?.height ?: 0

        val selfSize = if(orientation == HORIZONTAL) width else height


        // With a vertical layout height of 1000: a RecyclerView of 1000 gives SCROLL_RV; 800 plus
        // a 300 end view gives SCROLL_RV_END; 500 plus 300 gives NONE_SCROLL.
        if(recyclerViewSize >= selfSize){
            dragScrollType = DragScrollType.SCROLL_RV
        }else if(recyclerViewSize + endViewSize >= selfSize){
            dragScrollType = DragScrollType.SCROLL_RV_END
        }else
            dragScrollType = DragScrollType.NONE_SCROLL

    }

    private fun showLogCb(){
        // Reports nothing while the layout is hidden, dragging is closed or the end view's cached
        // size is zero.
        if(!isShown || endViewWidth <= 0 || endViewHeight <= 0 || !isOpenDrag )
            return

        val showRate: Float
        if(orientation == HORIZONTAL){
            if(!(endView?.getLocalVisibleRect(endViewRect) ?: false)) {
                dragCallBack?.onEndViewVisibilityChanged(false)
                return
            }

            // E.g. a 200 px wide end view with 50 px visible gives 0.25, which reaches the 0.2
            // threshold and reports shown.
            showRate = 1f * endViewRect.width() / endViewWidth
        }else{
            if(!(endView?.getLocalVisibleRect(endViewRect) ?: false)) {
                dragCallBack?.onEndViewVisibilityChanged(false)
                return
            }

            showRate = 1f * endViewRect.height() / endViewHeight
        }
        if(showRate >= userDragLogShowRate)
            dragCallBack?.onEndViewVisibilityChanged(true)
        else
            dragCallBack?.onEndViewVisibilityChanged(false)
    }

    /**
     * Furthest horizontal scroll, the end view's full width plus the extra drag margin.
     */
    private fun getMaxRightDrag() = endViewWidth + moreDragWidth

    private fun getMaxBottomDrag() = endViewHeight + moreDragBottom

    private fun obtainVelocityTracker(event: MotionEvent) {
        // Obtained lazily and held until ACTION_UP recycles it.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain()
            mVelocityTracker?.clear()
        }
        mVelocityTracker?.addMovement(event)
    }

    private fun recycleVelocityTracker() {
        mVelocityTracker?.recycle()
        mVelocityTracker = null
    }

    public interface DragCallback{
        /**
         * 最后滑动想知道的事件是显示多少
         */
        fun onEndViewVisibilityChanged(isShow: Boolean)
    }

    /**
     * Per-axis strategy. consumeScroll scrolls the owning layout along one axis and returns the
     * distance actually moved, with the sign of the request.
     */
    abstract class ScrollAdapter(
        @JvmField val dragView: VodScrollEndDragLayout
    ) {
        abstract fun consumeScroll(distance: Int): Int
        abstract fun isRecyclerViewFull(): Boolean
        abstract fun isTouchInEndView2(event: MotionEvent?): Boolean

        fun getDragView() = dragView
    }

    class HorizontalScrollAdapter(dragView: VodScrollEndDragLayout) : ScrollAdapter(dragView) {

        override fun consumeScroll(distance: Int): Int {
            val dragLayout = getDragView()
            // In NONE_SCROLL the full distance is returned without scrolling, so callers treat it
            // as consumed; the vertical adapter returns 0 in the same case.
            if (dragLayout.dragScrollType == DragScrollType.NONE_SCROLL) {
                return distance
            }
            // dx就是消费掉的横向的距离！
            return scrollHorizontally(distance)
        }

        override fun isRecyclerViewFull(): Boolean {
            val dragLayout = getDragView()
            // The RecyclerView counts as full when it is within 10 px of the layout's width.
            return (dragLayout.recyclerView?.width ?: 0) >= dragLayout.width - 10 //给容差
        }

        override fun isTouchInEndView2(event: MotionEvent?): Boolean {
            val dragLayout = getDragView()
            if(!dragLayout.isOpenDrag) return false
            if (event == null)
                return false
            if(dragLayout.endView == null)
                return false

            val endView = dragLayout.endView
            endView?.getLocationInWindow(dragLayout.endViewLocation)
            val left = dragLayout.endViewLocation[0]
            val top  = dragLayout.endViewLocation[1]

            val endViewWidth = endView?.width ?: 0
            val endViewHeight = endView?.height ?: 0

            val layoutLocation = IntArray(2)
            dragLayout.getLocationInWindow(layoutLocation)
            // The layout-local touch x is shifted into window coordinates to compare with the end
            // view's window position; only the x band is tested.
            val touchX = event.x + layoutLocation[0]
            return (endViewWidth > 0 && endViewHeight > 0 &&
                    touchX > left && touchX < left + endViewWidth)
        }

        /**
         * Clamps the scroll to between 0 and getMaxRightDrag. With a limit of 330 and scrollX 300,
         * a request of 50 moves 30; with scrollX 20, a request of -50 moves -20.
         */
        fun scrollHorizontally(distance: Int):Int{
            val dragLayout = getDragView()

            if (distance == 0)
                return 0

            if (dragLayout.endViewWidth <= 0)
                return 0

            var dx: Int
            if (distance > 0){
                if(dragLayout.scrollX < dragLayout.getMaxRightDrag()){
                    dx = min(distance, dragLayout.getMaxRightDrag() - dragLayout.scrollX)
                }else
                    dx = 0
            }
            else if( distance < 0 && dragLayout.scrollX > 0){
                dx = if(dragLayout.scrollX + distance > 0)
                    distance
                else
                    -dragLayout.scrollX

            }else
                dx = 0
            dragLayout.scrollBy(dx, 0)

            return dx
        }

    }

    class VerticalScrollAdapter(dragView: VodScrollEndDragLayout) : ScrollAdapter(dragView) {
        override fun consumeScroll(distance: Int): Int {
            val consumed = scrollVertically(distance)
            return consumed
        }

        override fun isRecyclerViewFull(): Boolean {
            val dragLayout = getDragView()
            return (dragLayout.recyclerView?.height ?: 0) >= dragLayout.height - 10 //给容差
        }

        override fun isTouchInEndView2(event: MotionEvent?): Boolean {
            val dragLayout = getDragView()
            if(!dragLayout.isOpenDrag) return false
            if (event == null)
                return false
            if(dragLayout.endView == null)
                return false

            val endView = dragLayout.endView
            endView?.getLocationInWindow(dragLayout.endViewLocation)
            val left = dragLayout.endViewLocation[0]
            val top  = dragLayout.endViewLocation[1]

            val endViewWidth = endView?.width ?: 0
            val endViewHeight = endView?.height ?: 0

            // Tests only the vertical band: the touch's rawY must lie strictly between the end
            // view's top from getLocationInWindow and its bottom.
            return (endViewWidth > 0 && endViewHeight > 0 &&
                    event.rawY > top && event.rawY < top + endViewHeight)
        }

        /**
         * 纵向滚动自身，返回实际滚动的距离，滚动范围在0到可拖出的最大高度之间
         */
        fun scrollVertically(distance: Int):Int{
            val dragLayout = getDragView()
            if (distance == 0)
                return 0

            if (dragLayout.endViewHeight <= 0)
                return 0

            // With SCROLL_RV the whole end view plus margin can be pulled in. With SCROLL_RV_END,
            // a RecyclerView of 800, a 300 end view, a 30 margin and a layout of 1000 give 800 +
            // 330 - 1000 = 130, because 200 of the end view already shows.
            val compareHeight: Int = when (dragLayout.dragScrollType) {
                DragScrollType.SCROLL_RV -> {
                    dragLayout.getMaxBottomDrag()
                }
                DragScrollType.SCROLL_RV_END -> {
                    //减去最后面元素总高度还剩余的高度 就是控件的父高度
                    // 减去控件父高度，就是控件需要进行滑动的总数
                    (dragLayout.recyclerView?.height ?: 0) + dragLayout.getMaxBottomDrag() - dragLayout.height
                }
                else -> return 0
            }

            var dy: Int
            if (distance > 0){
                if(dragLayout.scrollY < compareHeight){
                    dy = min(distance, compareHeight - dragLayout.scrollY)
                }else
                    dy = 0
            }
            else if( distance < 0 && dragLayout.scrollY > 0){
                // A backward request never goes past 0: with scrollY 40, a request of -70 moves
                // -40.
                dy = if(dragLayout.scrollY + distance > 0)
                    distance
                else
                    -dragLayout.scrollY

            }else
                dy = 0
            dragLayout.scrollBy(0, dy)
            return dy

        }
    }

}
