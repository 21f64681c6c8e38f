/*
 * Slides a popup view along one axis. initAnimator captures the view's resting translation once,
 * then moves the view just outside its parent on the side the animation names and records that
 * off-screen translation and the view's measured size. animateShow animates to the recorded
 * off-screen translation, corrected for any size change since initAnimator, and animateDismiss
 * animates back to the resting translation. Both take 200 ms on a fast-out-slow-in curve, and
 * initAnimator has to run before either of them.
 */
package ui;

import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.veldato.maiduidui.dialog.popview.enums.PopupAnimation;

//平移动画
public class TranslatePopupAnimator extends PopupAnimator {
    public boolean initialized = false;
    //视图原本的平移x和y
    public float originalTranslationX, originalTranslationY;
    //移到屏幕外后的平移x和y
    public float showTranslationX, showTranslationY;
    public int measuredWidth, measuredHeight;

    public TranslatePopupAnimator(View target, PopupAnimation popupAnimation) {
        super(target, popupAnimation);
    }

    @Override
    public void animateShow() {
        //按初始化后视图尺寸的变化修正平移距离
        switch (animation) {
            case TranslateFromLeft:
                showTranslationX -= (targetView.getMeasuredWidth() - measuredWidth);
                break;
            case TranslateFromTop:
                showTranslationY -= (targetView.getMeasuredHeight() - measuredHeight);
                break;
            case TranslateFromRight:
                showTranslationX += (targetView.getMeasuredWidth() - measuredWidth);
                break;
            case TranslateFromBottom:
                showTranslationY += (targetView.getMeasuredHeight() - measuredHeight);
                break;
        }
        targetView.animate().translationX(showTranslationX).translationY(showTranslationY)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(200)
                .start();
    }

    @Override
    public void animateDismiss() {
        targetView.animate().translationX(originalTranslationX).translationY(originalTranslationY)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(200)
                .start();
    }

    @Override
    public void initAnimator() {
        // Captured only on the first call, because on a later call the view may still hold a
        // translation this animator set.
        if (!initialized) {
            originalTranslationX = targetView.getTranslationX();
            originalTranslationY = targetView.getTranslationY();
            initialized = true;
        }
        hideOffscreen();
        showTranslationX = targetView.getTranslationX();
        showTranslationY = targetView.getTranslationY();
        measuredWidth = targetView.getMeasuredWidth();
        measuredHeight = targetView.getMeasuredHeight();
    }

    public final void hideOffscreen() {
        switch (animation) {
            case TranslateFromLeft: {
                // Places the view's right edge on the parent's left edge; for example, right 400
                // gives translationX -400. The right and bottom cases read the parent's measured
                // size, so the parent must be a View.
                targetView.setTranslationX(-targetView.getRight());
                break;
            }
            case TranslateFromTop: {
                targetView.setTranslationY(-targetView.getBottom());
                break;
            }
            case TranslateFromRight: {
                targetView.setTranslationX(((View) targetView.getParent()).getMeasuredWidth() - targetView.getLeft());
                break;
            }
            case TranslateFromBottom: {
                targetView.setTranslationY(((View) targetView.getParent()).getMeasuredHeight() - targetView.getTop());
                break;
            }

        }
    }
}
