/*
 * Snaps a banner list one page at a time. After a fling it takes the attached child whose
 * decorated start is furthest toward the start as the current page. A forward fling moves one page
 * ahead; any other fling settles back on that page. With infinite set, a forward fling from the
 * last item goes to position 0 instead of staying on the last.
 */
package com.veldato.maiduidui.view.banner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class BannerPageSnapHelper extends PagerSnapHelper {
    /**
     * Created lazily by getHorizontalHelper for the first layout manager passed in, then reused
     * for later calls.
     */
    private OrientationHelper horizontalHelper;
    private boolean infinite = false;

    /**
     * Scans only attached children and keeps the one with the smallest decorated start. Because
     * the comparison is strict, a tie keeps the earlier child.
     */
    private View findStartView(RecyclerView.LayoutManager layoutManager,
                               OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        int startest = Integer.MAX_VALUE;
        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childStart = helper.getDecoratedStart(child);

            if (childStart < startest) {
                startest = childStart;
                closestChild = child;
            }
        }
        return closestChild;
    }

    @NonNull
    private OrientationHelper getHorizontalHelper(
            @NonNull RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // Return immediately if the adapter is empty (ex: no data set yet)

        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }
        View snappedView = findStartView(layoutManager, getHorizontalHelper(layoutManager));
        if (snappedView == null) {
            return RecyclerView.NO_POSITION;
        }
        int currentPosition = layoutManager.getPosition(snappedView);
        if (currentPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        // Zero velocity counts as backward. Example with 5 items and the start view at position 2:
        // velocityX 500 gives 3, and velocityX -500 or 0 gives 2. From position 4 a forward fling
        // gives 0 when infinite, else 4.
        boolean forwardDirection = layoutManager.canScrollHorizontally() ? velocityX > 0 : velocityY > 0;
        if (forwardDirection) {
            if (currentPosition == layoutManager.getItemCount() - 1) {
                if (infinite) {
                    return 0;
                } else {
                    return layoutManager.getItemCount() - 1;
                }
            } else {
                return currentPosition + 1;
            }

        } else {
            return currentPosition;
        }
    }

    public boolean isInfinite() {
        return infinite;
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }
}
