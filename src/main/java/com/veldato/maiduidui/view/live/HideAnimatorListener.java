/*
 * Finishes the fade-out that LiveBottomMsgView.fadeOutView starts. When the animation ends, the
 * faded slot is left INVISIBLE and the owner's fade-out animator field is emptied.
 */
package com.veldato.maiduidui.view.live;

import android.animation.Animator;
import android.view.View;

import org.jetbrains.annotations.NotNull;

// Hides the faded-out view and clears the owner's fade-out animator
public final class HideAnimatorListener implements Animator.AnimatorListener {
   public final View view;
   public final LiveBottomMsgView msgView;

   @Override
   public void onAnimationStart(@NotNull Animator animation) {
   }

   @Override
   public void onAnimationEnd(@NotNull Animator animation) {
      this.view.setVisibility(View.INVISIBLE);
      // Clearing it means the next fadeOutView or reset finds no fade-out still recorded.
      msgView.beforeAnimator = null;
   }

   @Override
   public void onAnimationCancel(@NotNull Animator animation) {
   }

   @Override
   public void onAnimationRepeat(@NotNull Animator animation) {
   }

   public HideAnimatorListener(View view, LiveBottomMsgView msgView) {
      this.view = view;
      this.msgView = msgView;
   }
}
