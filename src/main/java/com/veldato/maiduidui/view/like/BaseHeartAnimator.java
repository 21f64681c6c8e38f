package com.veldato.maiduidui.view.like;

import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of the floating-heart animators: the path settings, a random bezier path from the start
 * point upwards, a random tilt, and a cache of heart views to reuse once their animation ended.
 */
public abstract class BaseHeartAnimator {

    /** Sizes and offsets in pixels, duration in milliseconds. */
    public static class HeartConfig {
        public int initX;
        public int initY;
        public int xRand;
        public int animLengthRand;
        public int bezierFactor;
        public int xPointFactor;
        public int animLength;
        public int animDuration = 3000;
        public int bitmapHeight;
        public int bitmapWidth;
        public int curveOffset;
    }

    public final HeartConfig config;
    public final Random random = new Random();
    private final List<ImageView> cachedViews = new ArrayList<>();

    public BaseHeartAnimator(HeartConfig config) {
        this.config = config;
    }

    /** Animates the heart view from the start point up through the parent, then removes it. */
    public abstract void startAnimation(View view, ViewGroup parent);

    /**
     * A cubic path from the start point to the top of the parent, bending left or right by a
     * random amount. factor spreads the two control points over the path's height; the live count
     * shortens the path a little while many hearts are in the air.
     */
    public Path createHeartPath(AtomicInteger activeCount, View parent, int factor) {
        int xRand = Math.max(1, config.xRand);
        int lengthRand = Math.max(1, config.animLengthRand);
        int bezier = Math.max(1, config.bezierFactor);
        int x = random.nextInt(xRand);
        int x2 = random.nextInt(xRand);
        int y = parent.getHeight() - config.initY;
        int count = activeCount == null ? 0 : activeCount.intValue();
        int y2 = count * 15 + config.animLength * factor + random.nextInt(lengthRand);
        int step = y2 / bezier;
        x = config.xPointFactor + x;
        x2 = config.xPointFactor + x2;
        int y3 = y - y2;
        y2 = y - y2 / 2;
        Path path = new Path();
        path.moveTo(config.initX, y);
        path.cubicTo(config.initX, y - step, x, y2 + step, x, y2);
        path.moveTo(x, y2);
        path.cubicTo(x, y2 - step, x2, y3 + step, x2, y3);
        return path;
    }

    /** A tilt between -25 and 25 degrees. */
    public float randomRotation() {
        return random.nextFloat() * 50f - 25f;
    }

    /** A heart view whose animation has ended, to reuse; null when there is none. */
    public ImageView obtainCachedView() {
        return cachedViews.isEmpty() ? null : cachedViews.remove(cachedViews.size() - 1);
    }

    public void recycleView(ImageView view) {
        if (view != null) {
            view.clearAnimation();
            view.setRotation(0f);
            view.setScaleX(1f);
            view.setScaleY(1f);
            cachedViews.add(view);
        }
    }

    public void clearCache() {
        cachedViews.clear();
    }
}
