/*
 * Draws a twelve-spoke loading spinner whose spokes fade from faint to opaque, and turns it in 30
 * degree steps while animating. start attaches the drawable to an endless ValueAnimator. Each
 * update sets the rotation and calls invalidateSelf, which leads to draw painting one cached spoke
 * path twelve times around the center with the shared paint. stop removes every listener before
 * cancelling, so each later start adds exactly one listener again.
 */
package app.ui.spinner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public class SpinnerDrawable extends BaseSpinnerDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener
{
    public int lastWidth = 0;
    public int lastHeight = 0;
    public int rotation = 0;
    public Path arcPath = new Path();
    public ValueAnimator animator;

    public SpinnerDrawable() {
        // A null interpolator makes the value move linearly. Going from 30 to 3600 in 10 s covers
        // 3570 degrees, about 119 steps of 30 degrees, roughly one turn per second.
        animator = ValueAnimator.ofInt(30, 3600).setDuration(10000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect rect = getBounds();
        int width = rect.width();
        int height = rect.height();
        // Spoke thickness scales with width, never below 1 pixel.
        float size = Math.max(1f, width / 22f);
        // Rebuild the single spoke shape only when the bounds change
        if (lastWidth != width || lastHeight!= height) {
            arcPath.reset();
            // Example: width 220 gives size 10, so the spoke is a capsule from x 160 to 220 along
            // the vertical center, at the right edge.
            arcPath.addCircle(width - size, height / 2f, size, Path.Direction.CW);
            arcPath.addRect(width - size * 5f, height / 2f - size, width - size, height / 2f + size, Path.Direction.CW);
            arcPath.addCircle(width - size * 5f, height / 2f, size, Path.Direction.CW);
            lastWidth = width;
            lastHeight = height;
        }
        canvas.save();
        canvas.rotate(rotation, width / 2f, height / 2f);
        // Restored after the loop, so the per-spoke alpha values do not overwrite the alpha set
        // through setAlpha.
        int savedAlpha = paint.getAlpha();
        for (int i = 0; i < 12; i++) {
            // Alpha starts at 85 for the first spoke and grows by 17 for each later one, capped at
            // 255, so the spokes fade in sequence.
            paint.setAlpha(Math.min((i + 5) * 17, 255));
            // Rotating before each draw places the twelve spokes 30 degrees apart on top of the
            // animated offset.
            canvas.rotate(30, width / 2f, height / 2f);
            canvas.drawPath(arcPath, paint);
        }
        paint.setAlpha(savedAlpha);
        canvas.restore();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Snap the rotation to whole 30 degree steps
        rotation = (int) valueAnimator.getAnimatedValue() / 30 * 30;
        invalidateSelf();
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            // The listener is added only when the animator is idle, so repeated start calls do not
            // register it twice.
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            // Removing the update listener here is what lets start add it again without duplicate
            // invalidations.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
