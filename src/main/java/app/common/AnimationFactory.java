/*
 * Builds short, ready-to-start view animations: fades between full and zero opacity over a
 * caller-given duration, and vertical slides whose offsets are pixel values, 300 px over 500 ms
 * for the bottom pair and the caller's height over 300 ms for the top pair.
 */
package app.common;

import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationFactory {

    public static AlphaAnimation fadeOut(int duration) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(duration);
        return animation;
    }

    public static TranslateAnimation slideOutToBottom() {
        // Arguments run fromX, toX, fromY, toY in pixels; nothing calls setFillAfter, so the view
        // jumps back to its laid-out place once the animation ends.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 300);
        translateAnimation.setDuration(500);

        return translateAnimation;
    }

    public static TranslateAnimation slideOutToTop(int height) {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -height);
        translateAnimation.setDuration(300);

        return translateAnimation;
    }

    public static TranslateAnimation slideInFromBottom() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 300, 0);
        translateAnimation.setDuration(500);

        return translateAnimation;
    }

    public static TranslateAnimation slideInFromTop(int height) {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -height, 0);
        translateAnimation.setDuration(300);

        return translateAnimation;
    }

    public static AlphaAnimation fadeIn(int duration) {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(duration);
        return animation;
    }

}
