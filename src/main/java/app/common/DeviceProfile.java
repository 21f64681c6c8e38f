/*
 * Classifies the current device for layout decisions. It combines model-string lists, matched
 * against DeviceInfo.getModel(), with the screen size from DisplayUtils and the Activity's
 * Configuration. The static helpers need no instance. The pad and tablet checks read instance
 * arrays, so they are reached through the lazily created getInstance object. Invalid or zero
 * screen sizes fall back to portrait or narrow answers.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.veldato.maiduidui.log.LogManager;

import app.util5.DeviceInfo;
import app.util5.DisplayUtils;

/**
 * 设备信息管理类
 */
public class DeviceProfile {
    public static DeviceProfile instance;
    //指定特殊的机型
    public static final String[] SPECIAL_MODELS = new String[]{"SM-F7410", "2505APX7BC", "PSD-AL00", "LEM-AL00"};
    public final String[] TABLET_MODELS = new String[]{"PEUM00"};
    public final String[] PAD_MODELS = new String[]{"PA2353"};

    public static DeviceProfile getInstance() {
        if (instance == null) {
            instance = new DeviceProfile();
        }
        return instance;
    }

    /**
     * 当前屏幕方向
     *
     * @return 1 竖屏，2 横屏；宽高无效时按竖屏处理
     */
    public static int getOrientation(Configuration newConfig) {
        float screenWidthDp = newConfig.screenWidthDp;
        float screenHeightDp = newConfig.screenHeightDp;
        if (screenWidthDp <= 0 || screenHeightDp <= 0) {
            return 1;
        }

        // A square screen is not taller than wide, so it reports 2; for example, 400x400 dp counts
        // as landscape.
        return screenHeightDp > screenWidthDp ? 1 : 2;
    }

    /**
     * @return 屏幕长边与短边之比，尺寸无效时返回16:9
     */
    public static float getAspectRatio(Context activity) {
        int[] screen = DisplayUtils.getScreenSize(activity);
        int w = screen[0];
        int h = screen[1];
        // The long side is divided by the short side, so rotation does not matter. For example,
        // 1080x2400 gives 2400/1080 ≈ 2.22.
        return (w > 0 && h > 0) ? 1.0f * Math.max(w, h) / Math.min(w, h) : 16.0f / 9.0f;
    }

    public static boolean isFoldDevice() {
        // Debug builds return true for every device before the model list is consulted.
        if (LogManager.isDebug()) {
            return true;
        }
        String model = DeviceInfo.getModel();
        for (String m : SPECIAL_MODELS) {
            if (TextUtils.equals(m, model)) {
                return true;
            }
        }
        return false;
    }


    public static boolean isInMultiWindow(Activity activity) {
        if (activity == null) {
            return false;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode();
    }

    public boolean isPadModel() {
        String model = DeviceInfo.getModel();
        for (String m : PAD_MODELS) {
            if (TextUtils.equals(model, m)) {
                return true;
            }
        }
        return false;
    }

    public boolean isNarrowScreen(Context activity) {
        int[] screen = DisplayUtils.getScreenSize(activity);
        int w = screen[0];
        int h = screen[1];
        // True when the ratio is at most 1.5 or the size is invalid. For example, 1536x2048 (1.33)
        // is narrow, while 1600x2560 (1.6) is not.
        return (w > 0 && h > 0) ? !(1.0f * Math.max(w, h) / Math.min(w, h) > 1.5) : true;
    }

    public final boolean isTabletModel() {
        String model = DeviceInfo.getModel();
        for (String m : TABLET_MODELS) {
            if (TextUtils.equals(model, m)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return 是否竖屏显示
     */
    public boolean isPortraitLayout(Context contxt) {
        double ratio = getAspectRatio(contxt);

        // 长宽比小于1.6或指定机型时按屏幕尺寸判断
        if (ratio < 1.6 || isTabletModel()) {
            int[] size = DisplayUtils.getScreenSize(contxt);
            int w = size[0];
            int h = size[1];
            // Portrait when the ratio exceeds 1.5 or the screen is taller than wide. For example,
            // 2000x1600 (1.25, wider) gives false, while a listed tablet at 1080x2400 (2.22) gives
            // true whatever its rotation.
            return (w > 0 && h > 0) ? (1.0f * Math.max(w, h) / Math.min(w, h) > 1.5) || h > w : true;
        } else {
            // Unlisted models with a ratio of 1.6 or more follow the orientation reported by the
            // resource configuration.
            return contxt.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        }
    }
}
