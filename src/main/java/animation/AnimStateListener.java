/*
 * Declares two callbacks, one for pausing and one for resuming an animation.
 */
package animation;

public interface AnimStateListener {
    void onPauseAnim();

    void onResumeAnim();
}
