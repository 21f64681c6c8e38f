/*
 * Makes the tab grid draggable in any direction with swiping off, but accepts a drop only on
 * position 0. getMovementFlags caches the holder and the adapter, and onMove records the source
 * index and whether slot 0 is the target. Once the drag goes idle, onSelectedChanged passes that
 * source index to FilterTabAdapter.onSelectedChanged, which pins the dragged tab first.
 */
package com.veldato.maiduidui.dialog.popview

import android.os.Vibrator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class FilterItemTouchHelper : ItemTouchHelper.Callback() {
    var vibrator: Vibrator? = null
    var mAdapter: FilterTabAdapter? = null
    var holder: FilterTabHolder? = null
    /**
     * Source adapter index from the latest onMove; it stays -1 until the first move.
     */
    var form = -1
    var isMove: Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        holder = viewHolder as? FilterTabHolder
        mAdapter = recyclerView.getAdapter() as? FilterTabAdapter

        val dragFlags = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or ItemTouchHelper.UP or ItemTouchHelper.DOWN
        val swipeFlags = 0
        return makeMovementFlags(dragFlags, swipeFlags)
    }


    override fun onMove(
        recyclerView: RecyclerView,
        formViewHolder: RecyclerView.ViewHolder,
        targetViewHolder: RecyclerView.ViewHolder
    ): Boolean {
        form = formViewHolder.getAbsoluteAdapterPosition()
        //获取移动目标的索引
        val toPosition = targetViewHolder.getAbsoluteAdapterPosition()

        // Only the top slot (position 0) accepts the drop; any other target returns false, so
        // the items are not swapped. Each call overwrites isMove, so the last target hovered
        // decides.
        isMove = toPosition == 0
        return isMove
    }

    /**
     * @param swipeValue 左右滑动
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, swipeValue: Int) {
    }

    /**
     * 拖动状态改变时
     */
    override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(holder, actionState)
        // The vibrator, if one was assigned, is stopped on every state change, including pick-up.
        // The adapter is told only on release after a slot-0 hover, and isMove is reset so the
        // next drag starts clean.
        vibrator?.cancel()
        //手松开且发生移动
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && isMove) {
            mAdapter?.onSelectedChanged(form)
            isMove = false
        }
    }
}
