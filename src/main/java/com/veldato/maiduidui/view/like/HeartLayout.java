/*
 * Adds a heart view to a container and moves it along a path while it spins, pops in with a scale
 * overshoot and fades out. It then removes and recycles the view. Paths for the first pathCount
 * emissions are built and cached under keys 1..pathCount, and later emissions reuse a randomly
 * chosen cached path. HeartAnimationListener keeps activeCount up to date: it increments on
 * animation start and decrements on end. View removal is posted to a main-looper handler, after
 * which the onHeartRemoved hook runs for subclasses.
 */
package com.veldato.maiduidui.view.like;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.common.DebugLog2;

public class HeartLayout extends BaseHeartAnimator {
    /**
     * Number of hearts whose animation has started but not yet ended; it is also passed to
     * createHeartPath.
     */
    public final AtomicInteger activeCount = new AtomicInteger(0);

    // 路径数量
    public int pathCount = 10;
    // 已经发射的红心数量
    public int emittedCount = 0;
    // 红心动画路径集合
    public HashMap<Integer,Path> paths = null;
    /**
     * Bound to the main looper, so posted view removals run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public HeartLayout(HeartConfig heartConfig) {
        super(heartConfig);

        paths = new HashMap<>();
        // Overridable hook that sets how many distinct paths get built and cached before reuse
        // starts.
        this.pathCount = defaultPathCount();
    }

    public int defaultPathCount() {
        return 10;
    }

    @Override
    public void startAnimation(View view, ViewGroup container) {
        container.addView(view, new ViewGroup.LayoutParams(config.bitmapHeight, config.bitmapWidth));
        DebugLog2.logTrace("TCHeartLayout", "start:"+config.bitmapHeight + " " + config.bitmapWidth);
        Path path;
        // Pre-increment makes cache keys run from 1 to pathCount; with pathCount 10, emissions 1
        // to 10 each build and cache a path, and emission 11 takes key abs(nextInt() % 10) + 1,
        // which always falls in 1..10.
        if(++emittedCount <= pathCount) {
            path = createHeartPath(activeCount,container, 2);
            //缓存路径
            paths.put(emittedCount,path);
        }else {
            //大于路径数量时重复使用这些路径
            path = paths.get(Math.abs(random.nextInt()%pathCount)+1);
        }

        // Each heart gets its own random final rotation even when its path is a reused one.
        Animation animation = new PathAnimation(path,randomRotation(), container, view);
        animation.setDuration(config.animDuration);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new HeartAnimationListener(this, container, view));
        view.startAnimation(animation);
    }

    // 红心移除后的回调，子类可覆盖
    public void onHeartRemoved() {
    }

    /**
     * Thin alias for mapRange, used by the scale timeline in PathAnimation.
     */
    public static float interpolate(double fraction, double fromStart, double fromEnd,
                                    double toStart, double toEnd) {
        return mapRange(fraction, fromStart, fromEnd, toStart, toEnd);
    }

    public static float mapRange(double value, double startA, double endA,
                                 double startB, double endB) {
        // Linear remap of value from [startA, endA] onto [startB, endB]; for example, 1/30 within
        // [0, 2/30] is halfway, giving 0.2 + 0.5 * 0.9 = 0.65. Equal startA and endA divide by
        // zero in double arithmetic, giving NaN or infinity.
        return  (float)(((value - startA)/(endA - startA)) * (endB - startB) + startB);
    }

    /**
     * Moves its target along a path; the rotation and scale are applied to heartView directly,
     * while position and alpha go through the Transformation.
     */
    public static class PathAnimation extends Animation {
        public PathMeasure pathMeasure;
        public  float pathLength;
        public float rotation;
        public View heartView;//让这个控件实现缩放
        public PathAnimation(Path path,float rotation, View invalidView, View heartView) {
            pathMeasure = new PathMeasure(path,false);
            pathLength = pathMeasure.getLength();
            this.heartView = heartView;
            this.rotation = rotation;
            // Puts the container on a hardware layer while hearts animate over it.
            invalidView.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            Matrix matrix = t.getMatrix();
            // Only the position flag is used, so the heart follows the curve without turning to
            // match its tangent.
            pathMeasure.getMatrix(pathLength * interpolatedTime,matrix,PathMeasure.POSITION_MATRIX_FLAG);
            //旋转类似于扇形摆动的动画
            heartView.setRotation(interpolatedTime*rotation);

            //缩放动画
            float scale;
            // The scale timeline is written as if the duration were 3000 ms. Over the first
            // 200/3000 of progress the scale grows from 0.2 to 1.1, over the next 100/3000 it
            // settles back to 1.0, and after that it stays at 1. For example, time 0.05 gives
            // scaleTime 150, so the scale is 0.2 + 0.75 * 0.9 = 0.875.
            float scaleTime = 3000f*interpolatedTime;
            if(scaleTime < 200f) {
                scale  = interpolate(interpolatedTime,0,200f/3000,0.2f,1.1f);
            }else if(scaleTime < 300) {
                scale  = interpolate(interpolatedTime, 200f/3000, 300f/3000, 1.1f, 1f);
            }else {scale = 1;}
            heartView.setScaleX(scale);
            heartView.setScaleY(scale);;
            // Opacity drops linearly from 1 at the start to 0 at the end.
            t.setAlpha(1-interpolatedTime);
        }
    }

    /**
     * 当爱心动画结束之后，减少当前动画数量数量
     * 动画开始的时候，增加当前动画数量
     */
    public static class HeartAnimationListener implements Animation.AnimationListener {
        public final HeartLayout heartLayout;
        public final ViewGroup parent;
        public final View heartView;

        public HeartAnimationListener(HeartLayout heartLayout, ViewGroup parent, View heartView) {
            this.heartLayout = heartLayout;
            this.parent = parent;
            this.heartView = heartView;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            HeartLayout.getActiveCount(heartLayout).incrementAndGet();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Removal is posted, so it runs after this callback returns rather than while the
            // view's own animation is finishing.
            HeartLayout.getHandler(heartLayout).post(new RemoveViewRunnable(this));
            HeartLayout.getActiveCount(heartLayout).decrementAndGet();
        }

        public static class RemoveViewRunnable implements Runnable {
            public final HeartAnimationListener listener;

            public RemoveViewRunnable(HeartAnimationListener listener) {
                this.listener = listener;
            }

            @Override
            public void run() {
                // The view is detached before it goes back for reuse, and the subclass hook only
                // runs after both steps.
                listener.parent.removeView(listener.heartView);
                listener.heartLayout.recycleView((ImageView) listener.heartView);
                listener.heartLayout.onHeartRemoved();
            }
        }
    }

    /**
     * Static accessor that the nested listener uses to reach the instance's counter.
     */
    public static AtomicInteger getActiveCount(HeartLayout heartLayout) {
        return heartLayout.activeCount;
    }

    public static Handler getHandler(HeartLayout heartLayout) {
        return heartLayout.handler;
    }
}
