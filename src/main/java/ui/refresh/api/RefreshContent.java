/*
 * Describes the scrollable content wrapped by a refresh layout. After initKernel links it to the
 * kernel and the header and footer views, it forwards touch events, reports whether it can scroll
 * up or down, and shifts its content by an offset.
 */
package ui.refresh.api;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

public interface RefreshContent {

    void handleTouchEvent(MotionEvent event);

    @NonNull View getScrollableView();

    @NonNull View getView();

    void initKernel(RefreshKernel kernel, View header, View footer);
    ValueAnimator.AnimatorUpdateListener createScrollListener(final int duration);
    void moveContent(int offsetSum, int duration, int easingDelayFactor);
    boolean canScrollDown();
    boolean canScrollUp();

    void setEnableLoadMoreWhenContentNotFull(boolean enable);
    void setScrollBoundaryDecider(ScrollBoundaryDecider scrollBoundaryDecider);
}
