package app.scroll

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat
import com.veldato.maiduidui.R
import com.veldato.maiduidui.view.HomeMainScrollRelativeLayout

/**
 * Home page scrolling outside the HK area: the whole main layout scrolls up by the height of the
 * search bar, and the layout's ScrollProcessCallback hears the progress (1 with the search bar fully
 * shown, 0 with it scrolled away).
 */
class HomeMainScrollView(context: Context, mainScrollLayout: HomeMainScrollRelativeLayout) :
    HomeScrollBehavior(context, mainScrollLayout) {

    private var searchLayout: View? = null

    private var touching = false

    /** Set by a touch scroll; the layout then settles at the nearer end once the gesture is over. */
    private var settling = false

    private val scrollDuration = 300

    private val settleTask = Runnable { settle() }
    private val snapToTopTask = Runnable { scrollToTop() }

    /** How far the layout scrolls: the search bar's height. */
    private val extraHeight: Int
        get() = searchLayout?.height ?: 0

    override fun initViews() {
        searchLayout = cachedFindViewById(R.id.search_layout)
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollLayoutTo(scroller.currY)
            ViewCompat.postInvalidateOnAnimation(mainScrollLayout)
        }
    }

    override fun onTouchEvent(event: MotionEvent?) {
        if (!active) return
        when (event?.action ?: MotionEvent.ACTION_DOWN) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> touching = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touching = false
                scheduleSettle()
            }
        }
    }

    override fun isFullyExpanded(): Boolean {
        val height = extraHeight
        return height > 0 && mainScrollLayout.scrollY >= height
    }

    override fun isFullyCollapsed(): Boolean = mainScrollLayout.scrollY == 0

    override fun measureHeaderSpec(widthSpec: Int, heightSpec: Int): IntArray? {
        if (!active) return null
        // Measured taller by the scroll range, so the content still fills the page when scrolled.
        val heightSize = View.MeasureSpec.getSize(heightSpec) + extraHeight
        return intArrayOf(widthSpec, View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.EXACTLY))
    }

    override fun onNestedPreScroll(target: View, dxConsumed: Int, dyConsumed: Int, consumed: IntArray, type: Int) {
        if (!active) return
        val scrollY = mainScrollLayout.scrollY
        // Up: the layout takes the scroll until the search bar is gone. Down: it gives it back
        // only once the list itself is at its top.
        val delta = if (dyConsumed > 0) {
            minOf(dyConsumed, extraHeight - scrollY).coerceAtLeast(0)
        } else if (dyConsumed < 0 && !target.canScrollVertically(-1)) {
            maxOf(dyConsumed, -scrollY)
        } else {
            0
        }
        if (delta != 0) {
            scrollLayoutTo(scrollY + delta)
            consumed[1] = delta
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        scheduleSettle()
    }

    override fun onNestedScrollWithOffsets(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        scheduleSettle()
    }

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int, type: Int): Boolean {
        if (!active) return false
        if (type == ViewCompat.TYPE_TOUCH) {
            settling = true
        }
        mainScrollLayout.removeCallbacks(settleTask)
        mainScrollLayout.removeCallbacks(snapToTopTask)
        scroller.abortAnimation()
        return (nestedScrollAxes and ViewCompat.SCROLL_AXIS_VERTICAL) != 0
    }

    override fun onStopNestedScroll(target: View, type: Int) = scheduleSettle()

    override fun resetScroll(withPost: Boolean) {
        scroller.abortAnimation()
        val reset = Runnable {
            touching = false
            settling = false
            mainScrollLayout.scrollTo(0, 0)
            mainScrollLayout.scrollProcessCb?.reset()
        }
        if (withPost) mainScrollLayout.post(reset) else reset.run()
    }

    override fun scheduleSnap() {
        if (mainScrollLayout.scrollY != 0) {
            mainScrollLayout.removeCallbacks(settleTask)
            mainScrollLayout.removeCallbacks(snapToTopTask)
            mainScrollLayout.postDelayed(snapToTopTask, 300L)
        }
    }

    private fun scheduleSettle() {
        if (!active || !settling || touching) return
        val scrollY = mainScrollLayout.scrollY
        if (scrollY == 0 || scrollY == extraHeight) return
        mainScrollLayout.removeCallbacks(settleTask)
        mainScrollLayout.postDelayed(settleTask, 50L)
    }

    /** Animates to whichever end is nearer: shown below half the range, scrolled away above. */
    private fun settle() {
        if (!settling || touching) return
        val scrollY = mainScrollLayout.scrollY
        val height = extraHeight
        if (scrollY == 0 || scrollY == height) return
        settling = false
        scroller.abortAnimation()
        val target = if (scrollY < height / 2) 0 else height
        scroller.startScroll(0, scrollY, 0, target - scrollY, scrollDuration)
        ViewCompat.postInvalidateOnAnimation(mainScrollLayout)
    }

    private fun scrollToTop() {
        val scrollY = mainScrollLayout.scrollY
        if (scrollY == 0) return
        settling = false
        touching = false
        scroller.abortAnimation()
        scroller.startScroll(0, scrollY, 0, -scrollY, scrollDuration)
        ViewCompat.postInvalidateOnAnimation(mainScrollLayout)
    }

    private fun scrollLayoutTo(y: Int) {
        val height = extraHeight
        val clamped = y.coerceIn(0, height.coerceAtLeast(0))
        mainScrollLayout.scrollTo(0, clamped)
        if (height > 0) {
            mainScrollLayout.scrollProcessCb?.onProgress(1f - clamped.toFloat() / height)
        }
    }
}
