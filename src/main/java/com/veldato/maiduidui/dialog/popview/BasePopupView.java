/*
 * Subclasses supply a layout, a content gravity and lifecycle hooks, while this class runs the
 * show and dismiss sequence. The showing and created flags guard the sequence: showing blocks a
 * repeat show and cancels a pending attach once dismiss has run, and created keeps inflation and
 * onCreate to the first attach. The popupConfig listener hears onPreShow, onShow, onPreDismiss and
 * onDismiss in that order. The keyboard watcher is registered on each attach and removed on
 * dismiss. Back keys are caught in dispatchKeyEvent while the popup shows.
 */
package com.veldato.maiduidui.dialog.popview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.dialog.popview.enums.PopupAnimation;

import keyboard.SoftInputUtils;
import popup.PopupConfig;
import ui.view.ViewUtils;

/**
 * A popup drawn as a full-window layer over the activity's decor view. show() attaches it on the
 * next frame (the content is inflated from getPopupLayoutId() and onCreate() runs on the first show), dismiss()
 * animates it out and detaches it. popupConfig carries the options and the DialogCallback,
 * popupSettings the animation duration. Keyboard height changes reach onKeyboardHeightChange.
 */
public class BasePopupView extends FrameLayout {

    /** Animation settings of one popup. */
    public static class PopupSettings {
        /**
         * Used for the layer fade, the content slide and the delay before dismiss detaches the
         * view.
         */
        public long duration = 300L;
    }

    /**
     * Created in the constructor. Its listener, enableShadow and dismissOnBackPressed may be null,
     * and each use checks for that.
     */
    public PopupConfig popupConfig;
    public PopupSettings popupSettings = new PopupSettings();
    /**
     * Stays null when the layout id is 0. Keyboard adjustment and the content slide are then
     * skipped.
     */
    private View contentView;
    private boolean created;
    /**
     * Set true in show() before the posted attach runs and false at the start of dismiss().
     */
    private boolean showing;
    /**
     * Starts at 0, and only changes are passed on.
     */
    private int lastKeyboardHeight;
    /**
     * Runs on every global layout. For example, a keyboard opening gives 0 → 800 and calls
     * onKeyboardHeightChange(800), while later layouts at 800 call nothing.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener keyboardWatcher = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Activity activity = SoftInputUtils.findActivity(getContext());
            if (activity == null) {
                return;
            }
            int height = SoftInputUtils.updateDecorInvisibleHeight(activity.getWindow());
            if (height != lastKeyboardHeight) {
                lastKeyboardHeight = height;
                onKeyboardHeightChange(height);
            }
        }
    };

    public BasePopupView(@NonNull Context context) {
        super(context);
        popupConfig = new PopupConfig();
        // Lets requestFocus in attach take focus, so back key events reach dispatchKeyEvent.
        setFocusableInTouchMode(true);
    }

    /** Layout of the popup's own content; 0 for none. */
    public int getImplLayoutId() {
        return 0;
    }

    /** Layout inflated as the popup's content; the impl layout unless overridden. */
    public int getPopupLayoutId() {
        return getImplLayoutId();
    }

    /** Gravity of the content inside the full-window layer. */
    protected int getContentGravity() {
        return Gravity.CENTER;
    }

    /** Runs before each show, while popupConfig may still be changed. */
    public void beforeShow() {
    }

    public void onCreate() {
    }

    public void onShow() {
    }

    public void onDismiss() {
    }

    public void onDestroy() {
    }

    public View getPopupContentView() {
        return contentView;
    }

    public View getPopupImplView() {
        return contentView;
    }

    public boolean isShow() {
        return showing;
    }

    /**
     * No-op when already showing or when no Activity can be found from the context.
     */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = SoftInputUtils.findActivity(getContext());
        if (activity == null) {
            return this;
        }
        showing = true;
        // Attached on the next frame, so that targets set right after show() are in place when
        // onCreate runs.
        activity.getWindow().getDecorView().post(() -> attach(activity));
        return this;
    }

    private void attach(Activity activity) {
        // A dismiss() between show() and this frame has cleared the flag, so the attach is
        // dropped.
        if (!showing) {
            return;
        }
        beforeShow();
        if (popupConfig.listener != null) {
            popupConfig.listener.onPreShow();
        }
        if (!created) {
            int layoutId = getPopupLayoutId();
            // With layout 0 the popup is still a full-window layer with its background.
            if (layoutId != 0) {
                contentView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
                // Inflating with this as parent but not attached gives the XML layout params. They
                // are copied and the subclass gravity is added.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(contentView.getLayoutParams());
                params.gravity = getContentGravity();
                addView(contentView, params);
            }
            created = true;
            onCreate();
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Added only when not already in a parent, so a second attach does not add the view twice.
        if (getParent() == null) {
            decor.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);
        requestFocus();
        doShowAnimation();
        onShow();
        if (popupConfig.listener != null) {
            popupConfig.listener.onShow();
        }
    }

    /**
     * The flag is cleared first so a second call is a no-op. The keyboard is hidden and the layer
     * fades, then after the animation duration the view is removed and onDismiss, the listener and
     * onDestroy run in that order.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (popupConfig.listener != null) {
            popupConfig.listener.onPreDismiss();
        }
        getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher);
        SoftInputUtils.hideSoftInput(this);
        doDismissAnimation();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    parent.removeView(BasePopupView.this);
                }
                onDismiss();
                if (popupConfig.listener != null) {
                    popupConfig.listener.onDismiss();
                }
                onDestroy();
            }
        }, popupSettings.duration);
    }

    /** Back press: a shown keyboard is hidden first, otherwise the popup closes. */
    public void smartDismiss() {
        // A non-zero decor invisible height is treated as a shown keyboard.
        if (SoftInputUtils.decorInvisibleHeight != 0) {
            SoftInputUtils.hideSoftInput(this);
        } else {
            dismiss();
        }
    }

    public void onKeyboardHeightChange(int height) {
        if (contentView != null) {
            ViewUtils.adjustPopupForKeyboard(height, this);
        }
    }

    /**
     * The whole layer fades from 0 to 1 over the shadow colour, or over a transparent background
     * when the shadow is off. The content slides in from one full screen width or height away: on
     * a 1080 px wide screen, TranslateFromLeft starts at translationX -1080. Bottom variants and a
     * null animation take the last branch.
     */
    public void doShowAnimation() {
        if (shadowEnabled()) {
            setBackgroundColor(PopupConfig.getShadowColor());
        } else {
            setBackgroundColor(Color.TRANSPARENT);
        }
        setAlpha(0f);
        animate().alpha(1f).setDuration(popupSettings.duration).start();
        if (contentView == null) {
            return;
        }
        PopupAnimation animation = popupConfig.popupAnimation;
        // Resets both axes so values from an earlier show don't carry over.
        contentView.setTranslationX(0f);
        contentView.setTranslationY(0f);
        if (animation == PopupAnimation.TranslateAlphaFromRight || animation == PopupAnimation.TranslateFromRight) {
            contentView.setTranslationX(getResources().getDisplayMetrics().widthPixels);
        } else if (animation == PopupAnimation.TranslateFromLeft) {
            contentView.setTranslationX(-getResources().getDisplayMetrics().widthPixels);
        } else if (animation == PopupAnimation.TranslateFromTop) {
            contentView.setTranslationY(-getResources().getDisplayMetrics().heightPixels);
        } else {
            contentView.setTranslationY(getResources().getDisplayMetrics().heightPixels);
        }
        contentView.animate().translationX(0f).translationY(0f).setDuration(popupSettings.duration).start();
    }

    /**
     * Only the layer fades out; the content is not slid back.
     */
    public void doDismissAnimation() {
        animate().alpha(0f).setDuration(popupSettings.duration).start();
    }

    private boolean shadowEnabled() {
        // Null counts as enabled.
        return popupConfig.enableShadow == null || popupConfig.enableShadow;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back key release while showing is always consumed. The listener may handle it, and
        // dismissOnBackPressed stops dismissal only when it is explicitly FALSE. Other keys, and
        // back presses while hidden, pass on.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && showing) {
            boolean handled = popupConfig.listener != null && popupConfig.listener.onBackPressed();
            if (!handled && !Boolean.FALSE.equals(popupConfig.dismissOnBackPressed)) {
                smartDismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
