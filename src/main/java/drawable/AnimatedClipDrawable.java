/*
 * Draws the wrapped drawable as a bar that fills a share of the bounds set by the level, with a
 * semicircular right end, while its content scrolls left in an endless loop. The constructor
 * starts an infinitely repeating 0-to-1 animator whose updates invalidate the drawable while it is
 * visible, and draw turns the current fraction into a horizontal offset. Bounds and level changes
 * call updateClip to rebuild clipBounds and clipPath, so draw needs one of them to have happened
 * first. setVisible starts or ends the animator along with visibility.
 */
package drawable;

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
 * 动画裁剪Drawable
 */
public class AnimatedClipDrawable extends DrawableWrapper {
    public static final int MAX_LEVEL = 10000;
    public static final int DURATION = 1000;
    /**
     * Only its animated fraction matters to drawing; the update listener just triggers redraws.
     */
    public final ValueAnimator animator;
    public final Rect clipBounds;
    public Path clipPath;

    public AnimatedClipDrawable(@NonNull Drawable drawable) {
        this(drawable, DURATION);
    }

    public AnimatedClipDrawable(@NonNull Drawable drawable, int duration) {
        this(drawable, duration, new LinearInterpolator());
    }

    public AnimatedClipDrawable(@NonNull Drawable drawable, int duration, @Nullable Interpolator interpolator) {
        super(drawable);
        animator = ValueAnimator.ofFloat(0f, 1f);
        clipBounds = new Rect();
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // A null interpolator falls back to linear motion.
        animator.setInterpolator(interpolator == null ? new LinearInterpolator() : interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Skips invalidation while hidden, so a hidden drawable is not redrawn on every
                // frame.
                if (isVisible()) {
                    invalidateSelf();
                }
            }
        });
        animator.start();
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable drawable = getWrapped();
        float fraction = animator.getAnimatedFraction();
        int width = clipBounds.width();
        // Two copies are drawn one clip width apart. With width 200 and fraction 0.25, left is 50,
        // so the copies sit at -50 and 150. At fraction 1 the second copy is where the first
        // started, which makes the loop seamless.
        int left = (int) (width * fraction);
        // Restoring to this count at the end undoes the clip and both translations together.
        int count = canvas.save();
        canvas.clipPath(clipPath);
        canvas.save();
        canvas.translate(-left, 0);
        drawable.draw(canvas);
        canvas.restore();
        canvas.save();
        canvas.translate(width - left, 0);
        drawable.draw(canvas);
        canvas.restore();
        canvas.restoreToCount(count);
    }

    public final void updateClip() {
        Rect bounds = getBounds();
        // Level is read out of 10000, so a bounds width of 400 at level 5000 gives a 200-pixel
        // fill.
        int width = (int) ((float) bounds.width() * getLevel() / 10000f);
        float circleRadius = bounds.height() / 2f;

        // 裁剪矩形
        clipBounds.set(bounds.left, bounds.top, bounds.left + width, bounds.bottom);

        // 裁剪路径：矩形加右端的半圆
        clipPath = new Path();
        // The rectangle stops one radius short and the circle centred there supplies the rounded
        // end. With left 0, width 200 and height 40, the rectangle runs to 180 and a circle of
        // radius 20 reaches 200.
        clipPath.addRect(bounds.left, bounds.top, bounds.left + width - circleRadius, bounds.bottom, Path.Direction.CCW);
        clipPath.addCircle(bounds.left + width - circleRadius, bounds.top + circleRadius,
                circleRadius, Path.Direction.CCW);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateClip();
    }

    @Override
    public boolean onLevelChange(int level) {
        boolean flag = super.onLevelChange(level);
        updateClip();
        return flag;
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean flag = super.setVisible(visible, restart);
        // Reads isVisible after super so it reflects the new state.
        if (isVisible()) {
            animator.start();
        } else {
            animator.end();
        }
        return flag;
    }

    public Animator getAnimator() {
        return animator;
    }
}
