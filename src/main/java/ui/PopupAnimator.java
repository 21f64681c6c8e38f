package ui;

import android.view.View;

import com.veldato.maiduidui.dialog.popview.enums.PopupAnimation;

/**
 * Base of the popup animators: holds the animated view and the animation kind; subclasses record
 * the start state in initAnimator and run the show and dismiss animations.
 */
public abstract class PopupAnimator {
    public View targetView;
    public PopupAnimation animation;

    public PopupAnimator(View target, PopupAnimation popupAnimation) {
        this.targetView = target;
        this.animation = popupAnimation;
    }

    public abstract void initAnimator();

    public abstract void animateShow();

    public abstract void animateDismiss();
}
