/*
 * An ItemTouchHelper callback that picks drag and swipe directions from the RecyclerView's layout
 * manager. It forwards moves, swipes and the end of a gesture to one listener as adapter
 * positions. Long-press dragging and swiping start disabled and turn on only through the setters,
 * so a helper built on this callback reacts to neither until they are set. Each forward is skipped
 * when the listener is null.
 */
package com.veldato.maiduidui.view.post;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 依赖 RecyclerView，所以只能对 RecyclerView 进行拖拽
 */

public class NinePictureItemTouchHelpCallback extends ItemTouchHelper.Callback {

    /**
     * Receives every forwarded event; it may be null, or replaced later through the setter, in
     * which case events are dropped or go to the new listener.
     */
    private OnItemTouchCallbackListener onItemTouchCallbackListener;
    private boolean isCanDrag = false;
    private boolean isCanSwipe = false;

    public NinePictureItemTouchHelpCallback(OnItemTouchCallbackListener onItemTouchCallbackListener) {
        this.onItemTouchCallbackListener = onItemTouchCallbackListener;
    }

    /**
     * 设置是否可以被拖动，上，下，左，右
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {
        // GridLayoutManager extends LinearLayoutManager, so it must be tested first, or grids
        // would fall into the single-axis branch.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                    ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            // Grids allow dragging in all four directions but never swiping.
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else if (manager instanceof LinearLayoutManager) {
            final int linearLayoutManagerOrientation = ((LinearLayoutManager) manager).getOrientation();
            int dragFlags = 0;
            int swipeFlags = 0;
            // Drags run along the scroll axis and swipes across it, e.g. a horizontal list drags
            // left or right and swipes up or down.
            if (linearLayoutManagerOrientation == LinearLayoutManager.HORIZONTAL) {
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            } else if (linearLayoutManagerOrientation == LinearLayoutManager.VERTICAL) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }
            return makeMovementFlags(dragFlags, swipeFlags);
        }
        // Any other layout manager, or none at all, gets no movement.
        return 0;
    }

    /**
     * 拖拽的回调
     */
    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        // The listener's result tells ItemTouchHelper whether the item actually moved; with no
        // listener, false means the drag changes nothing.
        if (onItemTouchCallbackListener != null) {
            return onItemTouchCallbackListener.onMove(source.getAdapterPosition(),
                    target.getAdapterPosition());
        }
        return false;
    }

    /**
     * 侧滑的回调
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (onItemTouchCallbackListener != null) {
            onItemTouchCallbackListener.onSwiped(viewHolder.getAdapterPosition());
        }
    }

    /**
     * long press 是否允许长按拖长
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return isCanDrag;
    }

    /**
     * 是否允许屏幕侧滑
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return isCanSwipe;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Idle means the drag or swipe has ended and the item was released, so this is where the
        // listener learns the gesture is complete.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            if (onItemTouchCallbackListener != null) {
                onItemTouchCallbackListener.complete();
            }
        }
    }


    /**
     * 拖拽和侧滑的回调接口
     */
    public interface OnItemTouchCallbackListener {
        /**
         * 当某个Item被滑动删除的时候
         *
         * @param adapterPosition item的position
         */
        void onSwiped(int adapterPosition);

        /**
         * 当两个Item位置互换的时候被回调
         *
         * @param srcPosition    拖动的item的position
         * @param targetPosition 目标position
         * @return 开发者处理了操作应该返回true, 开发者没有处理就返回false
         */
        boolean onMove(int srcPosition, int targetPosition);

        /**
         * 操作完成
         */
        void complete();
    }

    public void setDragEnable(boolean enable) {
        this.isCanDrag = enable;
    }

    public void setSwipeEnable(boolean enable) {
        this.isCanSwipe = enable;
    }

    public void setOnItemTouchCallbackListener(OnItemTouchCallbackListener onItemTouchCallbackListener) {
        this.onItemTouchCallbackListener = onItemTouchCallbackListener;
    }
}
