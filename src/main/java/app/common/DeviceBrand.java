/*
 * Answers whether the running device comes from a given manufacturer by matching a brand string
 * against the cached Build.MANUFACTURER value; each isX helper passes one of the brand constants
 * to isManufacturer.
 */
package app.common;

import android.os.Build;
import android.text.TextUtils;

/**
 * 设备品牌工具类
 */
public class DeviceBrand {

    //暂存品牌
    public static String manufacturer = Build.MANUFACTURER;

    public static final String HUAWEI = "Huawei";
    public static final String MEIZU = "Meizu";
    public static final String XIAOMI = "Xiaomi";
    public static final String SONY = "Sony";
    public static final String OPPO = "OPPO";
    public static final String LG = "LG";
    public static final String VIVO = "vivo";
    public static final String SAMSUNG = "samsung";
    public static final String LETV = "Letv";
    public static final String ZTE = "ZTE";
    public static final String YULONG = "YuLong";
    public static final String LENOVO = "LENOVO";
    public static final String ONEPLUS = "OnePlus";

    /**
     * Check the device manufacturer name.
     *
     * @param manufacturerValue to check against the device "brand"; case-insensitive
     * @return true if the given brand matches the device brand; false otherwise.
     */
    public static boolean isManufacturer(String manufacturerValue) {
        // An empty or null brand to look for never matches, so the call returns false before the
        // cached value is touched.
        if (TextUtils.isEmpty(manufacturerValue)) return false;
        // The public field can be overwritten by other code, so an empty value is refilled from
        // Build.MANUFACTURER before matching.
        if (TextUtils.isEmpty(manufacturer)) {
            manufacturer = Build.MANUFACTURER;
        }

        if (TextUtils.isEmpty(manufacturer)) return false;
        // Both sides are upper-cased and matched as a substring, so isManufacturer("sung") is true
        // on a device reporting "samsung", and mixed-case constants such as "vivo" or "LENOVO"
        // match regardless of case.
        if (manufacturer.toUpperCase( ).contains(manufacturerValue.toUpperCase( ))) {
            return true;
        }
        return false;
    }

    public static boolean isHuawei() {
        return isManufacturer(HUAWEI);
    }

    public static boolean isMeizu() {
        return isManufacturer(MEIZU);
    }

    public static boolean isXiaomi() {
        return isManufacturer(XIAOMI);
    }

    public static boolean isOnePlus() {
        return isManufacturer(ONEPLUS);
    }

    public static boolean isOppo() {
        return isManufacturer(OPPO);
    }

    public static boolean isSamsung() {
        return isManufacturer(SAMSUNG);
    }

    public static boolean isVivo() {
        return isManufacturer(VIVO);
    }

}
