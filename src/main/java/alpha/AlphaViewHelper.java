/*
 * Drives a view's alpha from its pressed and enabled states, and holds the view only through a
 * weak reference. Pressed and disabled alpha come from theme attributes or from the constructor,
 * while normal alpha stays 1. setEnabledWithAlpha applies the enabled or disabled look, and
 * updatePressAlpha applies the press look. Both do nothing once the view has been collected.
 */
package alpha;

import android.view.View;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.common.R;

import theme.ThemeUtils;

import java.lang.ref.WeakReference;

/**
 * 使用透明度来做 view 的 pressed，disable 效果
 */
public class AlphaViewHelper {

    /**
     * Weak, so the helper does not keep the view alive; every method reads it first and stops when
     * it is null.
     */
    public WeakReference<View> viewRef;

    /**
     * 是否开启了按下时的 alpha 效果
     */
    public boolean changeAlphaWhenPress = true;

    /**
     * 是否开启了 disable 时的 alpha 效果
     */
    public boolean changeAlphaWhenDisable = true;

    /**
     * 正常状态下的透明度
     */
    public float normalAlpha = 1f;

    /**
     * 按下去时候的透明度
     */
    public float pressedAlpha = 0.5f;

    /**
     * disabled 的时候的透明度
     */
    public float disabledAlpha = 0.5f;

    public AlphaViewHelper(@NonNull View view) {
        viewRef = new WeakReference<>(view);
        // Theme attributes replace the 0.5 defaults of the fields above.
        pressedAlpha = ThemeUtils.getAttrFloat(view.getContext(), R.attr.qmui_alpha_pressed);
        disabledAlpha = ThemeUtils.getAttrFloat(view.getContext(), R.attr.qmui_alpha_disabled);
    }

    public AlphaViewHelper(@NonNull View view, float pressedAlpha, float disabledAlpha) {
        viewRef = new WeakReference<>(view);
        this.pressedAlpha = pressedAlpha;
        this.disabledAlpha = disabledAlpha;
    }

    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        this.changeAlphaWhenPress = changeAlphaWhenPress;
    }

    public void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable) {
        this.changeAlphaWhenDisable = changeAlphaWhenDisable;
        // Re-applies the current enabled state at once, so toggling the flag takes effect without
        // waiting for the next enable change.
        View view = viewRef.get();
        if (view != null) {
            setEnabledWithAlpha(view, view.isEnabled());
        }
    }

    public void setEnabledWithAlpha(View target, boolean enabled) {
        View view = viewRef.get();
        if (view == null) {
            return;
        }
        // With changeAlphaWhenDisable off, alpha goes back to normalAlpha even for a disabled
        // view; with it on, enabled=false gives disabledAlpha.
        float resultAlpha = normalAlpha;
        if (changeAlphaWhenDisable) {
            resultAlpha = enabled ? normalAlpha : disabledAlpha;
        }
        // When the call comes from a different target, the held view's enabled state is synced to
        // match; the comparison skips setEnabled when nothing would change.
        if (target != view) {
            if (view.isEnabled() != enabled) {
                view.setEnabled(enabled);
            }
        }
        view.setAlpha(resultAlpha);
    }

    /**
     * 根据 press 状态以及 target 的 enabled 属性去修改 View 的 alpha 值
     *
     * @param target       目标view
     * @param pressedOrNot 是否处于按下状态
     */
    public void updatePressAlpha(View target, boolean pressedOrNot) {
        View view = viewRef.get();
        if (view == null) {
            return;
        }
        // Example with defaults: an enabled, clickable target that is pressed gets pressedAlpha
        // 0.5, and releasing it gives normalAlpha 1. A disabled target gets disabledAlpha, or
        // keeps its alpha when changeAlphaWhenDisable is off.
        if (target.isEnabled()) {
            view.setAlpha(changeAlphaWhenPress && pressedOrNot && target.isClickable() ? pressedAlpha : normalAlpha);
        } else {
            if (changeAlphaWhenDisable) {
                view.setAlpha(disabledAlpha);
            }
        }
    }
}
