package anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Slides the download screens' selection bar in and out.
 */
public class AnimUtils {

    /**
     * Moves the view from translationY fromTranslationY back to 0 while its alpha goes from
     * fromAlpha to toAlpha, over duration ms.
     */
    public static void translateAndFade(View view, float fromTranslationY, float fromAlpha, float toAlpha, long duration) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "translationY", fromTranslationY, 0f),
                ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha));
        set.setDuration(duration);
        set.start();
    }
}
