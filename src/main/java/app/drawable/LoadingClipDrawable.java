/*
 * Draws the wrapped drawable clipped to a bar with a rounded end whose width follows the level,
 * and scrolls the content sideways in an endless loop. A repeating animator from 0 to 1
 * invalidates the drawable while it is visible. draw() paints the wrapped drawable twice, one clip
 * width apart, so the second copy fills the gap the first leaves as it slides. Bounds and level
 * changes rebuild the clip shape, and visibility changes start or end the animator.
 */
package app.drawable;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 实现了进度条的绘制
 */
public class LoadingClipDrawable extends WrapperDrawable{

    /**
     * The Drawable level scale; level 5000 gives a bar half the bounds width.
     */
    public static final int MAX_LEVEL = 10000;
    public static final int DEFAULT_DURATION = 1000;

    public final Rect clipRect;
    public Path clipPath;
    /**
     * Started in the constructor, so the animation runs from creation until the drawable becomes
     * invisible.
     */
    public final ValueAnimator animator;

    public LoadingClipDrawable(@NonNull Drawable drawable) {
        this(drawable, DEFAULT_DURATION);
    }

    public LoadingClipDrawable(@NonNull Drawable drawable, int duration) {
        this(drawable, duration, new LinearInterpolator());
    }

    public LoadingClipDrawable(@NonNull Drawable drawable, int duration, @Nullable Interpolator interpolator) {
        super(drawable);
        clipRect = new Rect();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(interpolator == null ? new LinearInterpolator() : interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Redraws only while the drawable is visible.
                if (isVisible()) {
                    invalidateSelf();
                }
            }
        });
        animator.start();
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable wrapped = getWrapped();
        float fraction = animator.getAnimatedFraction();
        // For example, a clip width of 200 at fraction 0.25 gives an offset of 50: one copy is
        // shifted by -50 and the other by +150, so together they cover the clip.
        int offset = (int) (clipRect.width() * fraction);
        int save = canvas.save();
        // Relies on clipPath having been built by a bounds or level change before the first draw.
        canvas.clipPath(clipPath);
        canvas.save();
        canvas.translate(-offset, 0);
        wrapped.draw(canvas);
        canvas.restore();
        canvas.save();
        canvas.translate(clipRect.width() - offset, 0);
        wrapped.draw(canvas);
        canvas.restore();
        canvas.restoreToCount(save);
    }

    public final void updateClipPath() {
        Rect bounds = getBounds();
        // 宽度根据当前level来决定
        int clipWidth = (int) ((float) bounds.width() * getLevel() / MAX_LEVEL);
        float clipRadius = bounds.height() / 2f;
        clipRect.set(bounds.left, bounds.top, bounds.left + clipWidth, bounds.bottom);
        clipPath = new Path
                ();
        // The rectangle stops one radius short of the end and the circle centred there rounds it
        // off; with a height of 20 and a clipWidth of 100, the rectangle ends at left+90 and the
        // circle reaches left+100.
        clipPath.addRect(bounds.left, bounds.top, bounds.left + clipWidth - clipRadius, bounds.bottom, Path.Direction.CCW);
        clipPath.addCircle(bounds.left + clipWidth - clipRadius, bounds.top + clipRadius, clipRadius, Path.Direction.CCW);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // The superclass pushes the bounds to the wrapped drawable before the path is rebuilt.
        super.onBoundsChange(bounds);
        updateClipPath();
    }

    @Override
    public boolean onLevelChange(int level) {
        boolean result = super.onLevelChange(level);
        updateClipPath();
        return result;
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean result = super.setVisible(visible, restart);
        // Reads the visibility after the superclass call, so the animator follows the new state.
        if (isVisible()) {
            animator.start();
        } else {
            animator.end();
        }
        return result;
    }

    public Animator getAnimator() {
        return animator;
    }
}
