package app.scroll

import android.content.Context
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import com.veldato.maiduidui.view.HomeMainScrollRelativeLayout

/**
 * Scroll behaviour of the home page's main layout. HomeMainScrollRelativeLayout hands its touch,
 * measure, computeScroll and nested-scroll callbacks to one of these; a subclass moves the views.
 */
abstract class HomeScrollBehavior(
    val context: Context,
    val mainScrollLayout: HomeMainScrollRelativeLayout,
) {

    /** Drives the settle and snap animations; read back in computeScroll. */
    val scroller: OverScroller = OverScroller(context)

    /** While false the behaviour neither consumes scrolls nor enlarges the header. */
    var active: Boolean = true

    private val viewCache = SparseArray<View?>()

    /** Finds a view of the main layout once and keeps it for later calls. */
    fun cachedFindViewById(id: Int): View? {
        viewCache.get(id)?.let { return it }
        val view: View? = mainScrollLayout.findViewById(id)
        if (view != null) {
            viewCache.put(id, view)
        }
        return view
    }

    fun isActive(): Boolean = active

    fun setActivated(enable: Boolean) {
        active = enable
    }

    fun handleTouchEvent(event: MotionEvent?) {
        onTouchEvent(event)
    }

    fun onChangeAreaAttached(changeAreaLayout: View) {
        onAttachedAccident(changeAreaLayout)
    }

    /** Called when the layout has inflated its children. */
    abstract fun initViews()

    abstract fun computeScroll()

    abstract fun onTouchEvent(event: MotionEvent?)

    /** The area that moves along with the scroll was attached. */
    open fun onAttachedAccident(changeAreaLayout: View) {
    }

    abstract fun isFullyExpanded(): Boolean

    abstract fun isFullyCollapsed(): Boolean

    /** Width and height specs to measure the layout with, or null for the given ones. */
    abstract fun measureHeaderSpec(widthSpec: Int, heightSpec: Int): IntArray?

    abstract fun onNestedPreScroll(target: View, dxConsumed: Int, dyConsumed: Int, consumed: IntArray, type: Int)

    abstract fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int)

    abstract fun onNestedScrollWithOffsets(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray)

    abstract fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int, type: Int): Boolean

    abstract fun onStopNestedScroll(target: View, type: Int)

    /** Back to the starting state; with withPost the reset waits for the layout's queue. */
    abstract fun resetScroll(withPost: Boolean)

    /** Snaps back to the top a moment later. */
    abstract fun scheduleSnap()
}
