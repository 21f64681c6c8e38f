/*
 * Reads the display notch size by loading a vendor utility class by name and calling its
 * getNotchSize method through reflection. It returns {0, 0} when the class or method is missing or
 * the call fails.
 */
package app.common;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public class NotchSizeUtil {
    public static final String TAG = "e2";

    /**
     * 反射获取凹槽尺寸
     *
     * @param context 上下文
     * @return 凹槽尺寸，获取失败时为 {0, 0}
     */
    public static int[] getNotchSize(Context context) {
        // size stays {0, 0} unless the reflective call returns a value. The finally block returns
        // size on every path, so no exception leaves the method.
        int[] size = new int[]{0, 0};
        try {
            Class<?> clazz = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method methodGetNotchSize = clazz.getMethod("getNotchSize");
            size = (int[]) methodGetNotchSize.invoke(clazz);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            Log.e(TAG, "getNotchSize Exception");
        } finally {
            return size;
        }
    }
}
