package scroll

import androidx.recyclerview.widget.RecyclerView

/**
 * Tells subscribers when a user's drag of a vertical list comes to rest at an edge: direction 1
 * at the top (nothing more above), 2 at the bottom (nothing more below). The drag must have
 * moved the list by at least threshold pixels; 0 also counts a drag that could not move it.
 */
class RecyclerScrollObserver private constructor(private val threshold: Int) : RecyclerView.OnScrollListener() {

    private val subscribers = mutableListOf<(RecyclerView, Int, Int) -> Unit>()
    private var dragging = false
    private var draggedDy = 0

    /** The callback gets the list, the pixels the drag moved it, and the direction. */
    fun subscribe(subscriber: (recyclerView: RecyclerView, dy: Int, direction: Int) -> Unit) {
        subscribers.add(subscriber)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            dragging = true
            draggedDy = 0
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE && dragging) {
            dragging = false
            if (Math.abs(draggedDy) < threshold) {
                return
            }
            val direction = when {
                !recyclerView.canScrollVertically(-1) -> 1
                !recyclerView.canScrollVertically(1) -> 2
                else -> return
            }
            for (subscriber in subscribers.toList()) {
                subscriber(recyclerView, draggedDy, direction)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dragging) {
            draggedDy += dy
        }
    }

    companion object {
        /** Starts observing; a null list gives an observer that never reports. */
        @JvmStatic
        fun observe(recyclerView: RecyclerView?, threshold: Int): RecyclerScrollObserver {
            val observer = RecyclerScrollObserver(threshold)
            recyclerView?.addOnScrollListener(observer)
            return observer
        }
    }
}
