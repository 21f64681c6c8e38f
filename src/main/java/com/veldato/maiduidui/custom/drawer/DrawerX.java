/*
 * Keeps the drawer from taking touches that land on the list inside its open menu, so the list can
 * scroll or take taps and the drawer does not start a drag. The host must call set with the menu,
 * its container and the list before any touch arrives, because the hit test reads all three views.
 */
package com.veldato.maiduidui.custom.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

public class DrawerX extends DrawerLayout {


    private RecyclerView mRecyclerView;

    private LinearLayout menuLayout;
    private LinearLayout layoutPre;

    public DrawerX(Context context) {
        super(context);
    }

    public DrawerX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerX(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isInside(MotionEvent event) {
        // The list's top and bottom are measured inside layoutPre, so layoutPre's top is added to
        // them; with layoutPre at 100 and the list from 20 to 500, any y from 120 to 600 counts as
        // inside.
        return event.getX() >= mRecyclerView.getLeft() && event.getX() <= mRecyclerView.getRight() && event.getY() >= layoutPre.getTop() + mRecyclerView.getTop() && event.getY() <= layoutPre.getTop() + mRecyclerView.getBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Let the list inside the open menu handle its own touches
        if (isInside(ev) && isDrawerOpen(menuLayout)) {
            return false;
        }
        // Outside the list, or with the menu closed, the drawer handles swipes as usual.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Stores the views that isInside reads; call this before touch events reach the drawer.
     */
    public void set(LinearLayout menuLayout, LinearLayout layoutPre, RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
        this.menuLayout = menuLayout;
        this.layoutPre = layoutPre;
    }

}
