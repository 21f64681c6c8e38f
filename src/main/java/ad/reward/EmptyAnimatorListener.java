/*
 * No-op Animator.AnimatorListener whose four callbacks do nothing, so a subclass can override only
 * the events it needs instead of implementing all of them.
 */
package ad.reward;

import android.animation.Animator;

import org.jetbrains.annotations.NotNull;

public class EmptyAnimatorListener implements Animator.AnimatorListener{
    @Override
    public void onAnimationStart(@NotNull Animator animation) {

    }
    @Override
    public  void onAnimationRepeat(@NotNull Animator animation){
    }
    @Override
    public  void onAnimationEnd(@NotNull Animator animation){
    }
    @Override
    public  void onAnimationCancel(@NotNull Animator animation){
    }

}
