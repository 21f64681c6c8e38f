// Stand-in for SVGAPlayer's view (no registry serves SVGAPlayer): an ImageView that plays nothing.
// Starting an animation ends it at once (there are no frames), so a callback hears onFinished.
// Member names are the callers': start w(), stop C(), stop and clear D(), clear m(), pause s(),
// is animating o(), besides the real setters.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    public enum FillMode {
        Backward,
        Forward,
        Clear
    }

    private int loops;
    private boolean clearsAfterStop = true;
    private FillMode fillMode = FillMode.Forward;
    private SVGACallback callback;
    private boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public FillMode getFillMode() {
        return fillMode;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /** Starts the animation of the SVGADrawable shown; with no frames it finishes at once. */
    public void w() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof SVGADrawable)) {
            return;
        }
        ((SVGADrawable) drawable).setCleared(false);
        animating = false;
        if (clearsAfterStop || fillMode == FillMode.Clear) {
            ((SVGADrawable) drawable).setCleared(true);
        }
        if (callback != null) {
            callback.onFinished();
        }
    }

    /** Stops the animation, clearing the drawable as clearsAfterStop says. */
    public void C() {
        D(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        D(clear);
    }

    public void stopAnimation() {
        C();
    }

    /** Stops the animation; clears the drawable when asked. */
    public void D(boolean clear) {
        animating = false;
        Drawable drawable = getDrawable();
        if (clear && drawable instanceof SVGADrawable) {
            ((SVGADrawable) drawable).setCleared(true);
        }
    }

    /** Pauses the animation. */
    public void s() {
        if (animating) {
            animating = false;
            if (callback != null) {
                callback.onPause();
            }
        }
    }

    /** Shows the frame at {@code percentage} of the animation, playing on when asked. */
    public void stepToPercentage(double percentage, boolean andPlay) {
        Drawable drawable = getDrawable();
        if (drawable instanceof SVGADrawable) {
            SVGADrawable svga = (SVGADrawable) drawable;
            int frames = svga.getVideoItem().f();
            svga.setCleared(false);
            svga.setCurrentFrame(frames <= 0 ? 0 : (int) Math.min(frames - 1, Math.max(0, percentage) * frames));
        }
        if (andPlay) {
            w();
        }
    }

    /** Clears what the animation shows. */
    public void m() {
        Drawable drawable = getDrawable();
        if (drawable instanceof SVGADrawable) {
            ((SVGADrawable) drawable).setCleared(true);
        }
    }

    /** Whether an animation is running: never, since none has frames. */
    public boolean o() {
        return animating;
    }
}
