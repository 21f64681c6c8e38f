/*
 * Drives an activity's screen orientation from the device orientation sensor. The listener built
 * in the two-argument constructor maps sensor angles to portrait, landscape or reverse landscape,
 * then applies the choice unless system auto-rotate is off while in portrait, a marked change is
 * still pending, or orientationEnabled is false. The listener starts disabled: resume enables it
 * unless rotationLocked is set, pauseListener and release disable it, and release also drops the
 * activity. The request methods force an orientation directly, also gated by orientationEnabled.
 */
package app.util5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.OrientationEventListener;

public class ScreenRotateUtil {

    public static final String TAG = "ScreenNewRotateUtil";

    /**
     * 请求旋转的方向
     */
    public int requestedOrientation = 153;
    /**
     * 为true时，恢复时不再启用方向监听
     */
    public boolean rotationLocked;
    /**
     * 是否已标记屏幕方向变更，方向与标记时不一致时清除
     */
    public boolean pendingChange = false;
    /**
     * 标记屏幕方向变更时记录的方向
     */
    public int lastOrientation = 153;
    /**
     * 为true时，系统关闭了自动旋转且当前为竖屏则不旋转
     */
    public boolean autoRotateSystem = false;
    /**
     * Cleared by release; the sensor callback stops acting once this is null.
     */
    public Activity activity;
    /**
     * 最近一次旋转的时间
     */
    public long lastChangeTime = 0L;
    /**
     * 是否允许设置屏幕方向
     */
    public boolean orientationEnabled = true;
    /**
     * Stays null when constructed with enable false; release, pauseListener and resume each check
     * for that.
     */
    public OrientationEventListener orientationListener;

    /**
     * 此功能需要重力感应
     */
    public ScreenRotateUtil(Activity activity) {
        this(activity, true);
    }

    /**
     * APP结束时需要调此方法
     */
    public void release() {
        if (null != orientationListener) {
            orientationListener.disable();
        }
        activity = null;
    }

    public final String getLabel() {
        return null;
    }

    /**
     * Reports the last orientation chosen from sensor input, even one that was never applied, or
     * the initial value before any reading.
     */
    public int currentOrientation() {
        return requestedOrientation;
    }

    /**
     * 读取系统的自动旋转设置，读取失败时返回0
     */
    public int getSystemRotationSetting() {
        try {
            return Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * 返回true时忽略该方向的旋转，默认不忽略
     */
    public boolean isOrientationLocked(int i) {
        // As written this always returns false, so no sensor band is skipped by it.
        return false;
    }

    public void setRequestedOrientation(int i) {
        requestedOrientation = i;

    }

    /**
     * 普通APP，直接使用这个，自动切换横竖屏
     *
     * @param activity
     */
    public ScreenRotateUtil(Activity activity, boolean enable) {
        this.activity = activity;

        if (!enable) {
            return;
        }
        // Created but not enabled; resume must be called before any callback arrives.
        orientationListener = new OrientationEventListener(activity) {
            @SuppressLint("WrongConstant")
            @Override
            public void onOrientationChanged(int i) {
                if (null == ScreenRotateUtil.this.activity) {
                    return;
                }

                //检测操作系统是否允许自动旋转
                if (autoRotateSystem && getSystemRotationSetting() == 0) {
                    //系统关闭了自动旋转，并且当前是竖屏，则不旋转
                    if (isPortrait(activity)) {
                        return;
                    }
                }

                // Bands with gaps: 340-359 and 0-4 are portrait, 260-280 landscape, 70-100 reverse
                // landscape. Angles between bands and negative values fall to the last branch and
                // change nothing; for example 270 selects landscape while 200 is ignored.
                if (i >= 340 || (i >= 0 && i < 5)) {         // 竖屏
                    if (isOrientationLocked(1)) {
                        return;
                    }

                    // The field is set before the pending-change check, so it can hold an
                    // orientation that is never applied.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (i >= 260 && i <= 280) {    // 横屏
                    if (isOrientationLocked(0)) {
                        return;
                    }

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (i >= 70 && i <= 100) {           // 反向横屏
                    if (isOrientationLocked(8)) {
                        return;
                    }

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else {                                                            // 其他方向，忽略
                    return;
                }

                // Example: after markOrientationChanged in portrait, further portrait readings are
                // ignored if nothing has been applied yet, within 3000 ms of the last applied
                // change, or while the system setting is 1; a landscape reading clears the mark
                // and goes on to be applied.
                if (pendingChange) {// 已标记了屏幕方向变更
                    if (lastOrientation != requestedOrientation) {// 方向与标记时不一致，清除标记
                        pendingChange = false;
                    } else if (lastChangeTime == 0 ||
                            System.currentTimeMillis() - lastChangeTime <= 3000 ||
                            getSystemRotationSetting() == 1) {
                        return;
                    }
                }

                // 最近一次旋转的时间
                lastChangeTime = System.currentTimeMillis();

                // 如果允许，则开始自动旋转
                if (orientationEnabled) {
                    activity.setRequestedOrientation(requestedOrientation);
                }
            }
        };
    }

    /**
     * Reads the current configuration, not requestedOrientation, so it reflects what is on screen
     * now.
     */
    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public void setAutoRotateSystem(boolean res) {
        autoRotateSystem = res;
    }

    /**
     * 暂停（APP在后台，暂停旋转，但不能禁能。 否则重新到前台，由谁响应旋转事件？）
     */
    public void pauseListener() {
        if (null != orientationListener) {
            orientationListener.disable();
        }
    }

    /**
     * 恢复（APP重新到前台，恢复旋转）
     */
    public void resume() {
        // A locked rotation keeps the listener off across resume; pauseListener does not change
        // the lock.
        if (null != orientationListener && !rotationLocked) {
            orientationListener.enable();
        }
    }

    /**
     * 锁定后，恢复时不再启用方向监听
     *
     * @param enabled enabled
     */
    public void setRotationLocked(boolean enabled) {
        this.rotationLocked = enabled;
    }

    /**
     * 强制横屏
     */
    public void requestLandscape() {
        // These requests bypass the sensor logic and leave requestedOrientation unchanged, so the
        // next applied sensor reading can replace them.
        if (orientationEnabled) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * 强制竖屏
     */
    public void requestPortrait() {
        if (orientationEnabled) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 强制未指定
     */
    public void requestUnspecified() {
        if (orientationEnabled) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /**
     * 标记屏幕方向变更
     */
    public void markOrientationChanged() {
        // Records the current requested orientation so the sensor callback can ignore repeats of
        // it until a different orientation clears the mark.
        pendingChange = true;
        lastOrientation = requestedOrientation;
    }

}
