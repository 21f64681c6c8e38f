/*
 * Follows the device's physical tilt through an OrientationEventListener and requests portrait,
 * landscape or reverse landscape on the activity. The listener is created in the constructor but
 * only runs after resumeListener(), which enables it unless rotation is paused. pauseListener()
 * and release() disable it, and release() also clears the activity. A manual lock set by
 * lockOrientation() holds the current direction against later sensor readings, and rotationEnabled
 * gates every request made to the activity.
 */
package app.common2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.OrientationEventListener;

/**
 * 重力感应转屏控制
 */
public class ScreenRotationUtil {

    public static final String TAG = "ScreenNewRotateUtil";
    public Activity activity;
    public OrientationEventListener orientationListener; //自动横竖屏监听
    public boolean rotationPaused; //手动设置暂停自动监听转屏（非跟随系统）
    public int orientation = 153; //当前的屏幕方向
    public boolean orientationLocked = false;//重力旋转是否锁定
    public int lockedOrientation = 153;//当前锁定的旋转方向
    public boolean overrideRotation = false;//是否重写了自动旋转
    public long lastSwitchTime = 0;//上次转屏的时间
    public boolean rotationEnabled = true;//是否能转屏

    public ScreenRotationUtil(Activity activity) {
        this(activity, true);
    }

    /**
     * @param isUsePermission 是否实用转屏权限 当前默认都设置true
     */
    public ScreenRotationUtil(Activity activity, boolean isUsePermission) {
        this.activity = activity;
        DebugLog.printLine(TAG, "init isUsePermission : " + isUsePermission);
        if (!isUsePermission) {
            return;
        }
        // Without permission no listener exists, so the pause, resume and release calls leave it
        // untouched.
        orientationListener = new OrientationEventListener(activity) {
            @Override
            @SuppressLint("WrongConstant")
            public void onOrientationChanged(int rotation) {
                // The calls below use the captured constructor parameter, so this check on the
                // field is what stops them after release().
                if (ScreenRotationUtil.this.activity == null) {
                    return;
                }
                //排除非自动旋转不允许方向的设置
                if (overrideRotation && getSystemAutoRotate() == 0 && isPortrait(activity)) {
                    return;
                }
                //0度, 用户竖直拿着手机
                //90度： 用户右侧横屏拿着手机
                //180度：用户后仰拿着手机（几乎不可能）
                //270度：用户左侧横屏拿着手机
                //横屏控制
                if (rotation >= 340 || (rotation < 5 && rotation >= 0)) { //竖屏
                    if (shouldIgnoreOrientation(1)) return;
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                } else if (rotation >= 260 && rotation <= 280) { //横屏
                    if (shouldIgnoreOrientation(0)) return;
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                } else if (rotation >= 70 && rotation <= 100) { //反向横屏
                    if (shouldIgnoreOrientation(8)) return;
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                } else {
                    return;
                }
                // A lock holds only against the same direction. It stays when no switch was
                // recorded, when the last switch was within 3000 ms, or when system auto-rotate is
                // on. For example, with auto-rotate off and the last switch 4 s ago, the same
                // direction is requested again. A reading for a different direction clears the
                // lock.
                if (orientationLocked) {//处理之前是否手动转屏过
                    if (lockedOrientation == orientation) { //手动锁定是否同一个方向
                        //是的话，未记录转屏时间、距上次转屏不超过三秒或系统自动旋转开启时保持锁定
                        if (lastSwitchTime == 0
                                || System.currentTimeMillis() - lastSwitchTime <= 3000
                                || getSystemAutoRotate() == 1) {
                            return;
                        }
                    } else { //不是同一个方向，取消锁定
                        orientationLocked = false;
                    }
                }
                // The time is recorded even when rotationEnabled blocks the request.
                lastSwitchTime = System.currentTimeMillis();
                if(rotationEnabled){
                    activity.setRequestedOrientation(orientation);
                }
            }
        };
    }

    public void setRotationPaused(boolean paused) {
        this.rotationPaused = paused;
    }


    /**
     * 当前是否是竖屏
     */
    public static boolean isPortrait(Context c) {
        return c.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }


    public void setOverride(boolean b) {
        this.overrideRotation = b;
    }

    public int getSystemAutoRotate() {
        try {
            // Yields 1 when system auto-rotate is on. A missing setting is treated as off.
            return Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 是否忽略指定的方向，默认不忽略
     */
    public boolean shouldIgnoreOrientation(int orientation) {
        // Hook for subclasses. Returning true drops a sensor reading for that direction before the
        // current orientation is changed.
        return false;
    }

    /**
     * 释放监听器
     */
    public void release() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
        activity = null;
    }


    /**
     * 暂停监听
     */
    public void pauseListener() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    /**
     * 恢复监听
     */
    public void resumeListener() {
        if (orientationListener != null && !rotationPaused) {
            orientationListener.enable();
        }
    }

    /**
     * 获取当前的方向
     */
    public int getCurrentOrientation() {
        return orientation;
    }

    /**
     * 设置当前的方向
     */
    public void setCurrentOrientation(int orientation) {
        this.orientation = orientation;
    }

    public final String getLabel() {
        return null;
    }

    /**
     * 锁定屏幕方向
     */
    public void lockOrientation() {
        orientationLocked = true;
        // Locks the direction last stored in orientation, whether it came from the sensor or from
        // setCurrentOrientation.
        lockedOrientation = orientation;
    }

    /**
     * 强制横屏
     */
    public void setLandscape() {
        if(rotationEnabled){
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * 强制竖屏
     */
    public void setPortrait() {
        if(rotationEnabled){
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void setUnspecified() {
        if(rotationEnabled){
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }
}
