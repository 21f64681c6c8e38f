/*
 * Reports the OS release prefixed with "android" and the device model, both from Build.
 */
package app.tracking;

import android.os.Build;

public class DeviceInfo2 {
    public DeviceInfo2() {
    }

    public static String getOsVersion() {
        return "android" + Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
