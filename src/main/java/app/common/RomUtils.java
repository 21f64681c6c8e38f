/*
 * Tells whether the device maker, taken from Build.MANUFACTURER, matches a given name. Every isX
 * helper delegates to isManufacturer with one of the constants.
 */
package app.common;

import android.os.Build;
import android.text.TextUtils;

public class RomUtils {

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
     * Read once at class load; it is public and mutable, and isManufacturer reads it again only
     * when empty.
     */
    public static String manufacturer = Build.MANUFACTURER;


    /**
     * An empty or null name returns false, and so does an empty manufacturer after the re-read.
     */
    public static boolean isManufacturer(String pb) {
        if (TextUtils.isEmpty(pb)) {
            return false;
        }
        if (TextUtils.isEmpty(manufacturer)) {
            manufacturer = Build.MANUFACTURER;
        }
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        }
        // Both sides are uppercased and compared by substring, so "vivo" matches "VIVO", and a
        // maker whose name merely contains the argument also matches.
        if (manufacturer.toUpperCase().contains(pb.toUpperCase())) {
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
