/*
 * Rotation helper whose lock check returns true for orientation 1 while the system rotation
 * setting reads 0, and otherwise uses the inherited check.
 */
package app.account;

import com.veldato.maiduidui.base.BaseActivity;

import app.util5.ScreenRotateUtil;

/**
 * 默认方向管理器
 */
public final class DefaultSession extends ScreenRotateUtil {
    @Override
    public boolean isOrientationLocked(int orientation) {
        return getSystemRotationSetting() == 0 && 1 == orientation ? true : super.isOrientationLocked(orientation);
    }

    public DefaultSession(BaseActivity it, boolean autoRotate) {
        super(it, autoRotate);
    }
}
