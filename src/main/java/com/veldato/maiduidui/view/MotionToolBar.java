package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * A MotionLayout whose progress follows the AppBarLayout it is attached to: 1 while the bar is
 * fully expanded, 0 once it is fully collapsed (the same scale VideoPlayHeadView uses for its
 * VIP ad hand-over).
 */
public class MotionToolBar extends MotionLayout implements AppBarLayout.OnOffsetChangedListener {

    private AppBarLayout appBarLayout;

    public MotionToolBar(Context context) {
        super(context);
    }

    public MotionToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MotionToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Follows the offsets of the given bar from now on; a previously attached bar is released.
     */
    public void setAppBarLayout(AppBarLayout appBarLayout) {
        if (this.appBarLayout != null) {
            this.appBarLayout.removeOnOffsetChangedListener(this);
        }
        this.appBarLayout = appBarLayout;
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(this);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        if (range <= 0) {
            return;
        }
        setProgress(1 - 1f * -verticalOffset / range);
    }
}
