/*
 * Snaps a RecyclerView to the attached child nearest the padded centre. findSnapView scores each
 * child by the absolute distanceToCenter and keeps the smallest. calculateDistanceToFinalSnap
 * turns that signed distance into the scroll needed on each scrollable axis. Vertical and
 * horizontal OrientationHelpers are cached and rebuilt whenever the layout manager passed in
 * changes.
 */
package com.veldato.maiduidui.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearSnapHelper whose snap centre can be moved: both the choice of the snap view and the
 * distance to scroll go through distanceToCenter, which subclasses override.
 */
public class ExLinearSnapHelper extends LinearSnapHelper {

    @Nullable
    private OrientationHelper verticalHelper;
    @Nullable
    private OrientationHelper horizontalHelper;

    /**
     * Distance from the view's centre to the centre of the list's padded area; negative when the
     * view lies before it.
     */
    public int distanceToCenter(@NonNull View targetView, OrientationHelper helper) {
        // Example: a child starting at 100 that is 200 wide has its centre at 200. With no padding
        // and 1080 of space the container centre is 540, so the result is -340.
        int childCenter = helper.getDecoratedStart(targetView) + (helper.getDecoratedMeasurement(targetView) / 2);
        int containerCenter = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        return childCenter - containerCenter;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // An axis the layout manager cannot scroll keeps 0, so the snap scroll never moves along
        // it.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(targetView, getHorizontalHelper(layoutManager));
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(targetView, getVerticalHelper(layoutManager));
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper helper;
        // A manager that scrolls both ways is scored along the vertical axis only.
        if (layoutManager.canScrollVertically()) {
            helper = getVerticalHelper(layoutManager);
        } else if (layoutManager.canScrollHorizontally()) {
            helper = getHorizontalHelper(layoutManager);
        } else {
            return null;
        }
        View closest = null;
        // The strict comparison below keeps the earliest child in child order when two distances
        // tie.
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null) {
                continue;
            }
            int distance = Math.abs(distanceToCenter(child, helper));
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        return closest;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        // The helper measures through the layout manager it was created for, so it is rebuilt when
        // the snap helper is used with another one.
        if (verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}
