/*
 * Releases coloured hearts from the bottom centre of this layout. The constructor builds one
 * HeartLayout animator from a dp-scaled HeartConfig. Each addHeart() rewrites the start fields of
 * that shared config from the current width, reuses a cached TCHeartView or creates one, tints it
 * at random from COLORS, and hands it to the animator with this layout. clearHearts stops and
 * removes the children. release also empties the animator's handler queue and view cache.
 */
package com.veldato.maiduidui.view.like;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * 直播间点赞爱心：addHeart() 从底部中间放出一颗随机颜色的爱心，沿随机曲线飘到顶部并渐隐。
 */
public class TCHeartLayout extends RelativeLayout {

    private static final int[] COLORS = {0xFFFF5A7E, 0xFFFFB13D, 0xFF5AC8FA, 0xFF8E7CF8, 0xFF4CD964, 0xFFFF6B3D};

    private final Random random = new Random();
    private final HeartLayout animator;

    public TCHeartLayout(Context context) {
        this(context, null);
    }

    public TCHeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        BaseHeartAnimator.HeartConfig config = new BaseHeartAnimator.HeartConfig();
        config.bitmapWidth = dp(30);
        config.bitmapHeight = dp(30);
        config.xRand = dp(40);
        config.animLengthRand = dp(60);
        config.bezierFactor = 6;
        config.animLength = dp(80);
        config.animDuration = 3000;
        animator = new HeartLayout(config);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Sends one heart up from the bottom centre. */
    public void addHeart() {
        BaseHeartAnimator.HeartConfig config = animator.config;
        // Example: a 1080px width and a 90px heart give initX 495. Before layout the width is 0,
        // so initX is negative.
        config.initX = (getWidth() - config.bitmapWidth) / 2;
        // createHeartPath starts at parent height minus initY, which is one heart height above the
        // bottom.
        config.initY = config.bitmapHeight;
        // Base x of the random curve points. The max() keeps it at 0 when the layout is narrower
        // than two hearts.
        config.xPointFactor = Math.max(0, getWidth() / 2 - config.bitmapWidth);
        ImageView view = animator.obtainCachedView();
        // A cached view that is not a TCHeartView is left unused and a new heart is created.
        TCHeartView heart = view instanceof TCHeartView ? (TCHeartView) view : new TCHeartView(getContext());
        heart.setColor(COLORS[random.nextInt(COLORS.length)]);
        animator.startAnimation(heart, this);
    }

    /** Removes the hearts in the air. */
    public void clearHearts() {
        // Animations are cleared before the views are removed, walking from the last child down.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            getChildAt(i).clearAnimation();
        }
        removeAllViews();
    }

    public void release() {
        clearHearts();
        animator.handler.removeCallbacksAndMessages(null);
        animator.clearCache();
    }
}
