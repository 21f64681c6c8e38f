/*
 * Wraps a rotation helper for a host activity. A back press outside portrait becomes a return to
 * automatic orientation plus a dismiss callback. pause, resume and setMuted forward straight to
 * the helper.
 */
package app.account;

import android.os.Bundle;

import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.util.UserSession;

import app.util5.DisplayUtils;
import app.util5.ScreenRotateUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 与屏幕旋转关联的控制器
 */
public final class MediaSessionController implements LifecycleListener {

    @Nullable
    public DismissListener listener;     // 通知试图退出事件这个点监听器
    @NotNull
    public final BaseActivity activity;            // 宿主容器实例
    @NotNull
    public final ScreenRotateUtil player;         // 缓存的基础功能封装类

    /**
     * Both lifecycle hooks are empty; the helper is paused and resumed only through pause and
     * resume.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {

    }

    public static interface DismissListener {
        // 通知上级容器页面退出
        public abstract void onDismiss();
    }

    /**
     * With no helper given, builds a DefaultSession whose auto-rotate is off in visitor mode. It
     * then requests portrait, sets orientation 1 and enables system auto-rotate, in that order.
     */
    public MediaSessionController(@NotNull BaseActivity activity, @Nullable ScreenRotateUtil player) {
        super();

        this.activity = activity;

        if (player == null) {
            boolean isAutoRotate = !UserSession.isVisitorMode();
            ScreenRotateUtil defaultPlayer = new DefaultSession(activity, isAutoRotate);
            this.player = defaultPlayer;
            defaultPlayer.requestPortrait();
            defaultPlayer.setRequestedOrientation(1);
            defaultPlayer.setAutoRotateSystem(true);
        } else {
            this.player = player;
        }
    }

    /**
     * Returns false in portrait, leaving the press unhandled. Otherwise it marks the orientation
     * change, restores automatic orientation, notifies the listener if one is set, and returns
     * true.
     */
    public final boolean handleBack() {
        BaseActivity activity = this.activity;
        if (DisplayUtils.isPortrait(activity)) {
            return false;
        } else {
            ScreenRotateUtil player = this.player;
            if (player == null) {
                return false;
            } else {
                player.markOrientationChanged();
                DisplayUtils.setAutoOrientation(activity);
                DismissListener listener = this.listener;
                if (listener != null) {
                    listener.onDismiss();
                }
                return true;
            }
        }
    }

    @Nullable
    public final DismissListener getListener() {
        return listener;
    }

    public final void pause() {
        this.player.pauseListener();
    }

    public final void resume() {
        this.player.resume();
    }

    public final void setListener(@Nullable DismissListener listener) {
        this.listener = listener;
    }

    /**
     * The flag goes unchanged to setRotationLocked.
     */
    public final void setMuted(boolean muted) {
        this.player.setRotationLocked(muted);
    }

    @NotNull
    public final BaseActivity getActivity() {
        return this.activity;
    }
}
