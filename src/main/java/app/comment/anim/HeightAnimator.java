/*
 * Builds integer ValueAnimators that drive a view's layout height frame by frame; the caller still
 * adds listeners and starts the animator.
 */
package app.comment.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class HeightAnimator {
    public static Animator createHeightAnimator(View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new HeightUpdateListener(view));
        return animator;
    }

    public static class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public final View view;

        public HeightUpdateListener(View view) {
            this.view = view;
        }

        /**
         * Writes each animated pixel value into the layout params and reassigns them, so a new
         * layout pass picks up the height; the view must already have layout params.
         */
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = (Integer) valueAnimator.getAnimatedValue();
            view.setLayoutParams(lp);
        }
    }
}
