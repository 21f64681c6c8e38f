/*
 * Gathers device, locale, network and app-package facts through static helpers, and derives a
 * device id that survives restarts. The android id is the hub: initAndroidId or refreshAndroidId
 * must run first, because getDeviceId, getCachedLanguage and getCountry2 return null while it is
 * empty. The android id, IMEI and device id are cached twice: in the static fields, and in
 * LegacySpUtil under the MDD_LOG_* keys. Later calls and later launches therefore reuse the first
 * value found. getDeviceId builds on the android id and, below Android Q, puts getImei's result in
 * front of it.
 */
package app.util5;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

public class DeviceInfo {
    /**
     * Memory cache for getDeviceId; resetDeviceId clears it together with its stored copy.
     */
    public static String deviceId;

    public static String logTag = "l";
    /**
     * Memory cache for getImei; once it is non-null it is returned as is, without reading storage.
     */
    public static String imei;
    /**
     * Read by most getters here: while it is empty the id is not known yet, and the dependent
     * getters return null.
     */
    public static String androidId;
    /**
     * Locale caches filled on the first non-empty lookup by getCountry2 and getCachedLanguage;
     * nothing here clears them, so a later locale change is not seen.
     */
    public static String country;
    public static String language;
    /**
     * When false, getImei returns the placeholder without touching storage.
     */
    public static boolean imeiEnabled;

    public static boolean initialized;

    /**
     * Set once the main screen has started the analytics SDKs.
     */
    public static boolean sdkInitStarted;

    /**
     * Set by the settings screen's hidden gesture (a long press on its title after 30 taps).
     */
    public static boolean canHandleMessage;

    /**
     * Fills androidId in order: memory, then storage, then the system setting, which is saved for
     * later launches. A value already found is kept, so a changed system id only arrives through
     * refreshAndroidId.
     */
    public static void initAndroidId(Context context) {
        TextUtils.isEmpty(androidId);
        if (TextUtils.isEmpty(androidId)) {
            androidId = LegacySpUtil.getString("MDD_LOG_ANDROID_ID");
        }
        if (TextUtils.isEmpty(androidId)) {
            androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            LegacySpUtil.putString("MDD_LOG_ANDROID_ID", androidId);
        }

    }

    public static String getAndroidId() {
        return androidId;
    }

    /**
     * The context is not used; this returns the same cached id as getAndroidId, which is null or
     * empty before initialisation.
     */
    public static String getAndroidIdFor(Context context) {
        return androidId;
    }

    public static String getDeviceBrandModel() {
        return Build.BRAND + "," + Build.MODEL;
    }

    public static boolean isAndroidQOrAbove() {
        return Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q;
    }


    public static boolean hasAndroidId() {
        return !TextUtils.isEmpty(androidId);
    }

    /**
     * Both caches are cleared before calling getDeviceId, so it rebuilds from the current android
     * id instead of returning the old value; with no android id the id stays null.
     */
    public static void resetDeviceId(Context context) {
        deviceId = null;
        LegacySpUtil.putString("MDD_LOG_DEVICE_ID", "");
        getDeviceId(context);
    }


    /**
     * Null until the android id is known; after that the first non-empty system language, e.g.
     * "en", is kept and returned.
     */
    public static String getCachedLanguage(Context context) {
        if (!hasAndroidId()) {
            return null;
        }

        if (!TextUtils.isEmpty(language)) {
            return language;
        }

        language = getSystemLanguage(context);
        return language;
    }

    /**
     * From API 24 a configuration carries a locale list, whose first entry is the user's preferred
     * locale; older versions have a single locale field.
     */
    public static String getSystemLanguage(Context context) {
        if (Build.VERSION.SDK_INT >= 24) {
            return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        }
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * Same gating and caching as getCachedLanguage, reading the region code instead, e.g. "US". A
     * locale without a region gives an empty string, which is not cached, so the next call looks
     * it up again.
     */
    public static String getCountry2(Context context) {
        if (!hasAndroidId()) {
            return null;
        }

        if (!TextUtils.isEmpty(country)) {
            return country;
        }
        if (Build.VERSION.SDK_INT >= 24) {
            country = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        } else {
            country = context.getResources().getConfiguration().locale.getCountry();
        }

        return country;
    }


    /**
     * Build.MODEL 如果不存在，返回空字符串
     *
     * @return
     */
    public static String getModel() {
        String model = Build.MODEL;
        return model == null ? "" : model;
    }


    public static String getSdkVersionName() {
        return Build.VERSION.SDK;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getUnknownId(Context context) {
        return "-1";
    }

    /**
     * Reads NEED_WIFI from the app_mdd_sp preferences: only the value 1 limits network use to
     * Wi-Fi; 0, a missing entry or any other value allows every network.
     */
    public static boolean isNetworkAllowed(Context context) {
        int needWifi = context.getSharedPreferences("app_mdd_sp", Context.MODE_PRIVATE).getInt("NEED_WIFI", 0);
        if (needWifi == 1) {  // 仅Wifi条件下允许使用网络
            if (isWifiConnected(context)) {
                return true;
            }
            return false;
        }
        return true;

    }

    /**
     * The MCC and MNC of the registered mobile network (e.g. "46000"); empty without one.
     */
    public static String getMccMnc(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkOperator();
    }

    /**
     * Returns {width, height} in pixels for the current orientation, so the two values swap when
     * the device rotates.
     */
    public static int[] getScreenSize(Resources resources) {
        int[] wh = new int[2];

        DisplayMetrics dm = resources.getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        wh[0] = screenWidth;
        wh[1] = screenHeight;

        return wh;
    }

    /**
     * Unlike initAndroidId, this reads the system setting even when a value is cached, and it
     * overwrites both caches. An empty result leaves the old id in place and returns false.
     */
    public static boolean refreshAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");

        if (TextUtils.isEmpty(androidId)) {
            return false;
        }

        DeviceInfo.androidId = androidId;
        LegacySpUtil.putString("MDD_LOG_ANDROID_ID", androidId);
        return true;
    }


    /**
     * False for a null context, for a Wi-Fi network that is known but not connected, and when the
     * lookup throws, because the catch leaves the info null.
     */
    public static boolean isWifiConnected(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetworkInfo = null;
            try {
                wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            } catch (Exception e) {
            }

            if (wifiNetworkInfo != null) {
                return wifiNetworkInfo.isConnected();
            }
        }

        return false;
    }

    /**
     * Fixed values compiled into this class; they do not depend on the device.
     */
    public static int getSdkVersionCode() {
        return 50860;
    }

    public static String getSdkVersion() {
        return "5.8.60";
    }

    public static String getPlaceholderImei(Context context) {
        return "-1";
    }

    /**
     * Lookup order is memory, then storage, then a derived value. With imeiEnabled off, or on
     * Android Q and above, it returns "-1" without saving it. Otherwise it saves "-1" and returns
     * it, so a later call takes the stored value.
     */
    public static String getImei(Context context) {
        if (imei != null) return imei;
        imei = LegacySpUtil.getString("MDD_LOG_IMEI_ID");
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }

        if (imeiEnabled == false) {
            return getPlaceholderImei(context);
        }
        if (isAndroidQOrAbove()) {
            return getPlaceholderImei(context);
        }
        String imeiStr = "-1";
        if (!TextUtils.isEmpty(imeiStr)) {
            LegacySpUtil.putString("MDD_LOG_IMEI_ID", imeiStr);
        }
        return imeiStr;
    }

    public static String getAppName(Context context) {
        if (context != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                        0);
                return (String) packageManager.getApplicationLabel(applicationInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Reads the TD_CHANNEL_ID manifest meta-data. A numeric value comes back from the bundle as an
     * Integer and is turned into text, e.g. 1001 becomes "1001". Any other non-string type takes
     * the ClassCastException branch, where getString yields null, so the result is "". A missing
     * package or value also gives "".
     */
    public static String getTdChannelId(Context context) {
        if (context == null) {
            return "";
        }
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
        String channelId = "";
        try {
            Object value = appInfo.metaData.get("TD_CHANNEL_ID");
            channelId = value instanceof Integer ? String.valueOf(value) : (String) value;
        } catch (ClassCastException e) {
            channelId = appInfo.metaData.getString("TD_CHANNEL_ID");
        }
        if (TextUtils.isEmpty(channelId)) {
            channelId = "";
        }
        return channelId;
    }

    /**
     * Same lookup as getTdChannelId, for the channel_id meta-data key.
     */
    public static String getChannelId(Context context) {
        if (context == null) {
            return "";
        }
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
        String channelId = "";
        try {
            Object value = appInfo.metaData.get("channel_id");
            channelId = value instanceof Integer ? String.valueOf(value) : (String) value;
        } catch (ClassCastException e) {
            channelId = appInfo.metaData.getString("channel_id");
        }
        if (TextUtils.isEmpty(channelId)) {
            channelId = "";
        }
        return channelId;
    }

    /**
     * Only an active, connected network yields a label: "WIFI" for Wi-Fi, and for mobile the
     * listed subtypes map to "3G", "2G" or "4G". Other connected types and no network give "". An
     * exception while querying is treated as no network.
     */
    public static String getNetworkType(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        try {
            info = cm.getActiveNetworkInfo();
        } catch (Exception e) {
        }
        // Default label, returned for the first group of subtypes and for the three subtype names
        // excluded in the default branch.
        String networkType = "3G";
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                String subtypeName = info.getSubtypeName();
                int subType = info.getSubtype();
                switch (subType) {
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        return networkType;
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        return "2G";
                    case 13:
                        return "4G";
                    default:
                        // 非 TD-SCDMA/WCDMA/CDMA2000 时返回子类型名称
                        if (!subtypeName.equalsIgnoreCase("TD-SCDMA") && !subtypeName.equalsIgnoreCase("WCDMA")
                                && !subtypeName.equalsIgnoreCase("CDMA2000")) {
                            networkType = subtypeName;
                        }
                        return networkType;
                }
            }
        }
        return "";
    }

    /**
     * Null until the android id is known. Then it tries memory, then storage, then derives the id:
     * on Q and above the android id alone; below Q, getImei plus the android id, e.g. "-1" + "abc"
     * gives "-1abc". Only a non-empty result is stored.
     */
    public static String getDeviceId(Context context) {
        if (!hasAndroidId()) {
            return null;
        }

        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        deviceId = LegacySpUtil.getString("MDD_LOG_DEVICE_ID");
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        if (isAndroidQOrAbove()) {
            deviceId = getAndroidIdFor(context);
        } else {
            deviceId = getImei(context) + getAndroidIdFor(context);
        }

        if (!TextUtils.isEmpty(deviceId)) {
            LegacySpUtil.putString("MDD_LOG_DEVICE_ID", deviceId);
        }

        return deviceId;
    }

}
