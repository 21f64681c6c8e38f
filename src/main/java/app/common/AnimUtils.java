package app.common;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * View animations for bars and panels that fade, or slide by their own height or by a given
 * distance. Each call returns a new animation the caller starts on its view.
 */
public class AnimUtils {

    public static Animation fadeIn(long duration) {
        return withDuration(new AlphaAnimation(0f, 1f), duration);
    }

    public static Animation fadeOut(long duration) {
        return withDuration(new AlphaAnimation(1f, 0f), duration);
    }

    /** A top bar slides down from above into place. */
    public static Animation showAnimation(long duration) {
        return withDuration(slideBySelf(-1f, 0f), duration);
    }

    /** A top bar slides up out of view. */
    public static Animation hideAnimation(long duration) {
        return withDuration(slideBySelf(0f, -1f), duration);
    }

    /** A bottom bar slides up from below into place. */
    public static Animation getSlideAnimation(long duration) {
        return withDuration(slideBySelf(1f, 0f), duration);
    }

    /** A panel slides down out of view by its own height. */
    public static Animation createAnimation(long duration) {
        return withDuration(slideBySelf(0f, 1f), duration);
    }

    /** The view slides down into place from distance pixels above. */
    public static Animation createShowAnimation(int distance) {
        return withDuration(new TranslateAnimation(0f, 0f, -distance, 0f), DEFAULT_DURATION);
    }

    /** The view slides up by distance pixels. */
    public static Animation createHideAnimation(int distance) {
        return withDuration(new TranslateAnimation(0f, 0f, 0f, -distance), DEFAULT_DURATION);
    }

    private static final long DEFAULT_DURATION = 300L;

    private static Animation slideBySelf(float fromY, float toY) {
        return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
    }

    private static Animation withDuration(Animation animation, long duration) {
        animation.setDuration(duration);
        return animation;
    }
}
