/*
 * Wraps device, app and stored-preference lookups so that each returns a string for analytics
 * parameters. Most getters catch any exception and return an empty string. The preference-backed
 * getters pass "-1" as the fallback default, so callers such as LogParams.fillCommonParams get a
 * value without handling errors. The MCC/MNC and app version getters have no catch, so an
 * exception thrown there reaches the caller.
 */
package app.analytics;

import android.content.Context;

import app.common2.DeviceInfo;
import app.common2.PreferenceUtils;
import app.ids.SettingKeys;

public class DeviceInfoUtil {

    /**
     * 获取屏幕尺寸，格式：width + "*" + screenSize[1]
     */
    public static String getScreenSize(Context context) {
        try {
            int[] screenSize = DeviceInfo.getScreenSize(context.getResources());
            // Joins width and height with "*", so 1080 and 2340 give "1080*2340"; an array shorter
            // than two elements throws, and the catch turns that into an empty string.
            return screenSize[0] + "*" + screenSize[1];
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取imei
     */
    public static String getImei(Context context) {
        try {
            return DeviceInfo.getImei(context);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取androidId
     */
    public static String getAndroidId(Context context) {
        try {
            return DeviceInfo.getAndroidIdCompat(context);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取渠道id
     */
    public static String getChannelId() {
        try {
            // Reads the stored channel value; "-1" is the default passed for a missing entry, and
            // "" means the read threw.
            return PreferenceUtils.getString(SettingKeys.APP_CHANNEL, "-1");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取城市
     */
    public static String getCity() {
        try {
            return PreferenceUtils.getString(SettingKeys.CITY, "-1");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取国家
     */
    public static String getCountryCode(Context context) {
        try {
            return DeviceInfo.getCountry2(context);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取设备id
     */
    public static String getDeviceId(Context context) {
        try {
            return DeviceInfo.getDeviceId(context);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取设备型号
     */
    public static String getDeviceModel() {
        try {
            return DeviceInfo.getModel();
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * 获取mac地址
     */
    public static String getMacAddress(Context context) {
        try {
            // The value comes from preferences under the MAC address key and not from the
            // hardware, so the context argument plays no part.
            return PreferenceUtils.getString(SettingKeys.MAC_ADDRESS, "-1");
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * 获取ip
     */
    public static String getIp() {
        try {
            return PreferenceUtils.getString(SettingKeys.IP, "-1");
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * 获取language，比如中文是zh
     */
    public static String getLanguage(Context context) {
        try {
            return DeviceInfo.getLanguage2(context);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取日志id
     */
    public static String getLogId(Context context) {
        try {
            // Concatenates the device id, the current time in milliseconds and the suffix
            // "android" with no separator. Device id "abc" at 12345 ms gives "abc12345android", so
            // two calls in the same millisecond on one device give the same id.
            return DeviceInfo.getDeviceId(context) + System.currentTimeMillis() + "android";
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * 获取移动网络的MCC：国家，MNC：运营商代码
     */
    public static String getMccMnc(Context context) {
        // Delegates to the DeviceInfo in app.util5, not the imported one, and has no catch, so any
        // exception propagates.
        return app.util5.DeviceInfo.getMccMnc(context);
    }


    /**
     * 获取联网方式
     */
    public static String getNetworkType(Context context) {
        try {
            return DeviceInfo.getNetworkType(context);
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * 获取应用包名
     */
    public static String getPackageName() {
        // Returns a fixed literal instead of reading the package name from a Context.
        return "com.example.app";
    }


    /**
     * 获取必志用户ID
     */
    public static String getUserId() {
        try {
            // Reads the preference stored under the literal key "UUID".
            return PreferenceUtils.getString("UUID", "-1");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取应用版本名称
     */
    public static String getAppVersionName() {
        return DeviceInfo.getVersionName();
    }

    /**
     * 获取应用版本号
     */
    public static String getAppVersionCode() {
        return String.valueOf(DeviceInfo.getVersionCode());
    }

    /**
     * 获取系统版本名称
     */
    public static String getOsVersionName() {
        try {
            return android.os.Build.VERSION.RELEASE;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取系统版本号
     */
    public static String getOsVersionCode() {
        try {
            return android.os.Build.VERSION.RELEASE;
        } catch (Exception e) {
            return "";
        }
    }
}
