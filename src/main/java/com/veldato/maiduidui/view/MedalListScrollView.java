/*
 * Vertical LinearLayout that scrolls its own content by up to 35 dp, driven from outside through
 * `onScroll` rather than touch handling. `onMeasure` makes the view taller by its first child's
 * height so there is content to scroll. `clampScroll` keeps scrollY within 0 to `maxScrollY`, and
 * `scrollByDistance` returns the amount it actually consumed.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util5.DisplayUtils;

import app.common.DebugLog2;

public class MedalListScrollView extends LinearLayout {

    /**
     * Zero until the first `onSizeChanged`, so no scrolling happens before the first layout.
     */
    public int maxScrollY;
    public final String tag = MedalListScrollView.class.getSimpleName();

    public MedalListScrollView(@NonNull Context context) {
        super(context);
    }

    public MedalListScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MedalListScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Limits a requested step so scrollY stays in [0, maxScrollY]. For example, with scrollY 30,
     * max 35 and distance 10 it returns 5, and with scrollY 10 and distance -25 it returns -10.
     */
    public final int clampScroll(int distance) {
        int deltaY = 0;
        if (distance > 0) {
            if (getScrollY() + distance > maxScrollY) {
                deltaY = maxScrollY - getScrollY();
            } else {
                deltaY = distance;
            }
        } else {
            if (getScrollY() + distance < 0) {
                deltaY = -getScrollY();
            } else {
                deltaY = distance;
            }
        }
        return deltaY;
    }

    public final void log(String msg){
        DebugLog2.printToConsole(tag, msg);
    }

    /**
     * Returns the pixels actually scrolled, or 0 when already at the limit in that direction, so a
     * caller can hand the rest of the gesture to another view.
     */
    public final int scrollByDistance(int moveDistanceY) {
        log("scroll event moveDistanceY : " + moveDistanceY + " " + getScrollY() + " / " + maxScrollY);
        if (moveDistanceY > 0) {
            if (getScrollY() < maxScrollY){
                int deltaY = clampScroll(moveDistanceY);
                scrollBy(0, deltaY);
                log("scroll event 1:" + deltaY);
                return deltaY;
            }else {
                log("scroll event 2");
            }
        } else{
            if (getScrollY() > 0) {
                int deltaY = clampScroll(moveDistanceY);
                scrollBy(0, deltaY);
                log("scroll event 3");
                return deltaY;
            }else {
                log("scroll event 4");
            }
        }
        return 0;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Requires at least one child, because its height is added to the given height. For
        // example, a 600 px spec plus a 200 px child becomes an exact 800 px.
        View container = getChildAt(0);
        measureChildWithMargins(container, widthMeasureSpec, 0, 0, 0);
        int containerHeight = container.getMeasuredHeight();

        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        measuredHeight += containerHeight;
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The limit is a fixed 35 dp, whatever the new size is.
        maxScrollY = DisplayUtils.dpToPx(getContext(),35);
    }

    public int onScroll(int axisX, int axisY) {
        return scrollByDistance(axisY);
    }
}
