/*
 * Collects device, locale, network, manifest metadata and build facts. Identity and locale values
 * are cached in static fields, and the identifiers are mirrored into PreferenceUtils. The android
 * id gates most identity calls: until initAndroidId or loadAndroidId sets it, getDeviceId,
 * getCountry2 and getLanguage2 return null. getDeviceId takes the cached value, then the stored
 * one, and only then derives a new id through getImei and getAndroidIdCompat, persisting it so
 * later launches reuse it. isNetworkAllowed applies a stored Wi-Fi-only flag on top of the
 * ConnectivityManager checks.
 */
package app.common2;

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

import java.util.Locale;

public class DeviceInfo {
    /**
     * Shared gate for hasAndroidId. It is filled from preferences or Settings.Secure by
     * initAndroidId and loadAndroidId, and read back by getAndroidIdCompat.
     */
    public static String androidId;
    /**
     * Cache for getImei. Once the preference read assigns any non-null value, even an empty one,
     * later calls return it without another lookup.
     */
    public static String imei;
    public static String deviceId;
    /**
     * Only when this is true, on a device below Android Q, does getImei store its value under
     * MDD_LOG_IMEI_ID.
     */
    public static boolean imeiEnabled = false;
    public static boolean ready;
    public static String country;
    public static String language;
    public static String tag = "l";

    /**
     * Clears the id in memory and in preferences, then regenerates it. If androidId is still
     * empty, getDeviceId returns null and nothing is stored again.
     */
    public static void reset(Context context) {
        deviceId = null;
        PreferenceUtils.putString("MDD_LOG_DEVICE_ID","");
        getDeviceId(context);
    }

    /**
     * API 24 and up read the first entry of the locale list, while older versions read the single
     * locale field. The result is the bare language code, without the country.
     */
    public static String readLanguage(Context context) {
        Locale locale;
        if (Build.VERSION.SDK_INT >= 24) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        return locale.getLanguage();
    }

    /**
     * Yields an empty string for a null context or when any lookup throws, such as for an unknown
     * package name.
     */
    public static String getAppName(Context context) {
        String name = "";
        try {
            if (context != null) {
                PackageManager packageManager = context.getPackageManager();
                name = (String) packageManager.getApplicationLabel(
                        packageManager.getApplicationInfo(context.getPackageName(), 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Reads TD_CHANNEL_ID from the manifest meta-data. Returns an empty string for a null context,
     * an unknown package, or a missing or empty value.
     */
    public static String getTdChannelId(Context context) {
        if (context == null) {
            return "";
        }

        ApplicationInfo appInfo;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }

        String channelID;
        try {
            // An int value is converted to a string. For example, a value of 1001 becomes "1001".
            Object value = appInfo.metaData.get("TD_CHANNEL_ID");
            channelID = value instanceof Integer ? String.valueOf(value) : (String) value;
        } catch (ClassCastException e) {
            // Reached for a value that is neither Integer nor String. Bundle.getString returns
            // null for the mismatched type, so the method ends up returning an empty string.
            channelID = appInfo.metaData.getString("TD_CHANNEL_ID");
        }
        if (!TextUtils.isEmpty(channelID)) {
            return channelID;
        } else {
            return "";
        }
    }

    /**
     * The first non-empty country code is kept in the static field, so later locale changes are
     * not seen while that field holds a value.
     */
    public static String getCountry2(Context context) {
        if (!hasAndroidId()) {
            return null;
        }
        if (!TextUtils.isEmpty(country)) {
            return country;
        }
        Locale locale;
        if (Build.VERSION.SDK_INT >= 24) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        return country = locale.getCountry();
    }

    /**
     * Checks three sources in order: the in-memory id, the stored MDD_LOG_DEVICE_ID value, and
     * finally a freshly derived id.
     */
    public static String getDeviceId(Context context) {
        if (!hasAndroidId()) {
            return null;
        }
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        String id = PreferenceUtils.getString("MDD_LOG_DEVICE_ID");
        if (!TextUtils.isEmpty(id)) {
            return deviceId = id;
        } else {
            if (isQOrLater()) {
                // From Android Q on, the id is the android id alone.
                deviceId = getAndroidIdCompat(context);
            } else {
                String imei = getImei(context);
                String androidId = getAndroidIdCompat(context);
                // Below Q, the getImei result is prefixed. When getImei falls back to
                // getUnknownId, an android id of abc gives "-1abc".
                id = imei + androidId;

                if (!TextUtils.isEmpty(id)) {
                    deviceId = id;
                }
            }

            // Only a non-empty id is persisted, so a failed derivation is tried again on the next
            // call.
            if (!TextUtils.isEmpty(deviceId)) {
                PreferenceUtils.putString("MDD_LOG_DEVICE_ID", deviceId);
            }
            return deviceId;
        }
    }

    // The IMEI itself is never read; "-1" stands in for it and only the stored value is cached
    public static String getImei(Context context) {
        if (imei != null) {
            return imei;
        }
        imei = PreferenceUtils.getString("MDD_LOG_IMEI_ID");
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        } else {
            // With IMEI disabled, or on Q and later, the placeholder is returned without being
            // written to preferences.
            if (!imeiEnabled) {
                return getUnknownId(context);
            } else if (isQOrLater()) {
                return getUnknownId(context);
            } else {
                String imeiId = getUnknownId(context);
                if (!TextUtils.isEmpty(imeiId)) {
                    PreferenceUtils.putString("MDD_LOG_IMEI_ID", imeiId);
                }
                return imeiId;
            }
        }
    }

    /**
     * Like getCountry2, this returns null until androidId is set, then caches the first non-empty
     * language code.
     */
    public static String getLanguage2(Context context) {
        if (!hasAndroidId()) {
            return null;
        }
        if (!TextUtils.isEmpty(language)) {
            return language;
        }

        return language = readLanguage(context);
    }

    /**
     * Same lookup as getTdChannelId, but for the channel_id meta-data key; integer values become
     * their decimal text.
     */
    public static String getChannelId(Context context) {
        if (context == null) {
            return "";
        }

        ApplicationInfo appInfo;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }

        String channelID;
        try {
            Object value = appInfo.metaData.get("channel_id");
            channelID = value instanceof Integer ? String.valueOf(value) : (String) value;
        } catch (ClassCastException e) {
            channelID = appInfo.metaData.getString("channel_id");
        }
        if (!TextUtils.isEmpty(channelID)) {
            return channelID;
        } else {
            return "";
        }
    }

    /**
     * Maps the active connection to "WIFI", "2G", "3G" or "4G". Other mobile subtypes return the
     * subtype name the system reports. No connection, or a type that is neither Wi-Fi nor mobile,
     * returns an empty string.
     */
    public static String getNetworkType(Context context) {
        // 构造Connectivitymanager
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 得到networkinfo对象
        NetworkInfo networkInfo = null;
        try {
            // A failure here leaves networkInfo null, which falls through to the empty-string
            // result.
            networkInfo = connManager.getActiveNetworkInfo();
        } catch (Exception e) {
        }
        if (networkInfo != null && networkInfo.isConnected()) {
            // 如果实例不为空，并且返回对网络连接的响应，是wifi网络
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
                // 如果是手机网络
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                String _strSubTypeName = networkInfo.getSubtypeName();
                int networkType = networkInfo.getSubtype();
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        return "2G";

                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        return "3G";

                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return "4G";

                    default:
                        // 中国移动 联通 电信 三种3G制式
                        if (_strSubTypeName.equalsIgnoreCase("TD-SCDMA") || _strSubTypeName.equalsIgnoreCase("WCDMA") || _strSubTypeName.equalsIgnoreCase("CDMA2000")) {
                            return "3G";
                        }
                        return _strSubTypeName;
                }
            }
        }

        return "";
    }

    /**
     * Returns {width, height} in pixels from the current display metrics.
     */
    public static int[] getScreenSize(Resources res) {
        int[] wids = new int[2];
        wids[0] = res.getDisplayMetrics().widthPixels;
        wids[1] = res.getDisplayMetrics().heightPixels;
        return wids;
    }

    /**
     * Prefers an id already in memory, then the stored MDD_LOG_ANDROID_ID value. It queries
     * Settings.Secure only when both are empty, and stores whatever that query returns.
     */
    public static void initAndroidId(Context context) {
        if (TextUtils.isEmpty(androidId)
        ) {
            androidId = PreferenceUtils.getString("MDD_LOG_ANDROID_ID");
        }

        if (TextUtils.isEmpty(androidId)) {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            PreferenceUtils.putString("MDD_LOG_ANDROID_ID", androidId);
        }

    }

    /**
     * Checks the Wi-Fi network specifically rather than the active one. Returns false for a null
     * context or when the lookup throws.
     */
    public static boolean isWifiConnected(Context context) {
        if (context != null) {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = null;
            try {
                networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            } catch (Exception e) {
            }
            if (networkInfo != null) {
                return networkInfo.isConnected();
            }
        }
        return false;
    }

    /**
     * A NEED_WIFI value of 1 in the app_mdd_sp preferences limits network use to Wi-Fi. Any other
     * value, including the default 0, allows all networks.
     */
    public static boolean isNetworkAllowed(Context context) {
        if (context.getSharedPreferences("app_mdd_sp", Context.MODE_PRIVATE).getInt("NEED_WIFI", 0) == 1) {
            if (isWifiConnected(context)) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Unlike initAndroidId, this always queries Settings.Secure. It overwrites the cache and the
     * stored value only when the result is non-empty, and the return value tells whether an id was
     * obtained.
     */
    public static boolean loadAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        if (TextUtils.isEmpty(id)) {
            return false;
        }
        androidId = id;
        PreferenceUtils.putString("MDD_LOG_ANDROID_ID", androidId);
        return true;
    }

    public static String getUnknownId(Context context) {
        return "-1";
    }

    public static String getAndroidId() {
        return androidId;
    }

    /**
     * Ignores the context and returns the cached field, which is null before either init method
     * has run.
     */
    public static String getAndroidIdCompat(Context context) {

        return androidId;
    }

    public static String getDeviceModel() {
        return Build.BRAND + "," + Build.MODEL;
    }

    public static String getModel() {
        String model = Build.MODEL;
        return model == null ? "" : model;
    }

    public static String getSdkVersion() {
        return Build.VERSION.SDK;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getUnknownCarrier(Context context) {
        return "-1";
    }

    /**
     * The version name and code are fixed literals, not read from the package manager.
     */
    public static String getVersionName() {
        return "5.7.32";
    }

    public static int getVersionCode() {
        return 50732;
    }

    /**
     * Q is API level 29.
     */
    public static boolean isQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * A null id and an empty id both count as absent.
     */
    public static boolean hasAndroidId() {
        return !TextUtils.isEmpty(androidId);
    }

}
