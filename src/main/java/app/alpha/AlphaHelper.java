/*
 * Keeps a weakly held view's alpha in step with its enabled and pressed state. The constructors
 * take the pressed and disabled alphas either from theme float attributes or from the caller.
 * updateState handles enable changes and updateAlphaOnTouch handles presses. The two flag setters
 * switch each effect on or off, and setChangeAlphaWhenDisable re-applies the state at once. Once
 * the view is garbage collected, every update call returns without doing anything.
 */
package app.alpha;

import android.view.View;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.common.R;

import java.lang.ref.WeakReference;

import theme.ThemeUtils;

public class AlphaHelper {

    /**
     * Held weakly so the helper does not keep the view alive; the update methods return early once
     * it has been cleared.
     */
    public WeakReference<View> viewRef;

    /**
     * 是否在 press 或者 disable 的时候改变 alpha 值
     */
    public boolean changeAlphaWhenPress = true;
    public boolean changeAlphaWhenDisable = true;

    public float normalAlpha = 1.0f;
    public float pressedAlpha = 0.5f;
    public float disabledAlpha = 0.5f;

    public AlphaHelper(@NonNull View view) {
        viewRef = new WeakReference<>(view);
        pressedAlpha = ThemeUtils.getFloatAttr(view.getContext(), R.attr.qmui_alpha_pressed);
        disabledAlpha = ThemeUtils.getFloatAttr(view.getContext(), R.attr.qmui_alpha_disabled);
    }

    public AlphaHelper(@NonNull View view, float pressedAlpha, float disabledAlpha) {
        viewRef = new WeakReference<>(view);
        this.pressedAlpha = pressedAlpha;
        this.disabledAlpha = disabledAlpha;
    }


    public void updateState(View view, boolean enabled) {
        View target = viewRef.get();
        if (target == null) {
            return;
        }
        float alpha;
        if (changeAlphaWhenDisable) {
            alpha = enabled ? normalAlpha : disabledAlpha;
        } else {
            alpha = normalAlpha;
        }
        // The enabled flag is copied onto the target only when some other view triggers the
        // update; the inner check skips a redundant setEnabled.
        if (view != target) {//触发者不是自己才改这个属性。
            if (target.isEnabled() != enabled) {
                target.setEnabled(enabled);
            }
        }
        target.setAlpha(alpha);
    }


    /**
     * 无论是否enable都要做出相应
     */
    public void updateAlphaOnTouch(View view, boolean pressed) {
        View target = viewRef.get();
        if (target == null) {
            return;
        }
        if (view.isEnabled()) {
            float alpha;
            // The pressed alpha needs the flag, the press and a clickable view; for example, a
            // pressed but non-clickable view gets normalAlpha, 1.0.
            if (changeAlphaWhenPress && pressed && view.isClickable()) {
                alpha = pressedAlpha;
            } else {
                alpha = normalAlpha;
            }
            target.setAlpha(alpha);
        } else {
            // A disabled view with this flag off keeps whatever alpha it already has.
            if (changeAlphaWhenDisable) {
                target.setAlpha(disabledAlpha);
            }
        }
    }

    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        this.changeAlphaWhenPress = changeAlphaWhenPress;
    }

    public void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable) {
        this.changeAlphaWhenDisable = changeAlphaWhenDisable;
        View view = viewRef.get();
        if (view != null) {
            // Re-applies the state straight away, so the new flag takes effect without waiting for
            // the next enable change.
            updateState(view, view.isEnabled());
        }
    }
}
