/*
 * Static getters for the device and app fields attached to log records. Most wrap their lookup in
 * a try/catch and return "" on any exception, so callers get a string instead of a failure. Values
 * read from LegacySpUtil fall back to "-1" when nothing is stored. getMccMnc, getAppVersionName,
 * getAppVersionCode and getPackageName have no catch, so their exceptions reach the caller.
 */
package app.analytics;

import android.content.Context;
import android.os.Build;

import app.config12.ConfigKeys;
import app.util5.LegacySpUtil;

/**
 * 日志上报的设备信息采集
 */
public class LogDeviceInfo {

    public static String getScreenSize(Context context){
        try {
            int[] size = app.util5.DeviceInfo.getScreenSize(context.getResources());
            // Joins the two array entries with "*", e.g. {1080, 2340} gives "1080*2340"; a null
            // context or short array lands in the catch and yields "".
            return size[0]+"*"+size[1];
        } catch (Exception e) {
            return "";
        }
    }

  	public static String getAndroidId(Context context) {
        try {
            return app.util5.DeviceInfo.getAndroidIdFor(context);
        } catch (Exception e) {
            return "";
        } 
    }

    public static String getChannelId() {
        try {
            // Two fallbacks: "-1" when no value is stored, "" when reading throws.
            return LegacySpUtil.getStringOrDefault(ConfigKeys.appChannelKey, "-1");
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCity() {
        try {
            return LegacySpUtil.getStringOrDefault(ConfigKeys.cityKey, "-1");
        } catch (Exception e) {
            return "";
        }
    }
    
    public static String getCountryCode(Context context) {
        try {
            return app.util5.DeviceInfo.getCountry2(context);
        } catch (Exception e) {
            return "";
        }
    }
    
    public static String getDeviceId(Context context) {
        try {
            return app.util5.DeviceInfo.getDeviceId(context);
        } catch (Exception e) {
            return "";
        } 
    }

    public static String getDeviceModel() {
        try {
            return app.util5.DeviceInfo.getModel();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns DeviceInfo.getImei's value.
     */
    public static String getNetworkName(Context context) {
        try {
            return app.util5.DeviceInfo.getImei(context);
        } catch (Exception e) {
            return "";
        } 
    }

    public static String getIp(){
        try {
            return LegacySpUtil.getStringOrDefault(ConfigKeys.ipKey, "-1");
        } catch (Exception e) {
            return "";
        }
    }

    public static String getLanguage(Context context) {
        try {
            return app.util5.DeviceInfo.getCachedLanguage(context);
        } catch (Exception e) {
            return "";
        } 
    }

    public static String getLogId(Context context) {
        try {
            // Concatenates device id, current milliseconds and "android", e.g. "abc" and 1000 give
            // "abc1000android", so calls in different milliseconds yield different ids.
            return app.util5.DeviceInfo.getDeviceId(context) + System.currentTimeMillis() + "android";
        } catch (Exception e) {
            return "";
        }
    }
    
    public static String getNetworkType(Context context) {
        try {
        	return app.util5.DeviceInfo.getNetworkType(context);
        } catch (Exception e) {
            return "";
        } 
    }
    
    public static String getPackageName() {
    	// Hard-coded rather than read from the context.
    	return "com.veldato.maiduidui";
    }
    
    public static String getMccMnc(Context context) {
        // No try/catch, so an exception here propagates into EventLogBuilder's constructor.
        return app.util5.DeviceInfo.getMccMnc(context);
    }
    
    public static String getUuid() {
        try {
            // Reads the preference key "UUID", defaulting to "-1".
            String uuid = LegacySpUtil.getStringOrDefault("UUID", "-1");
            return uuid;
        } catch (Exception e) {
            return "";
        }
    }
    
    public static String getAppVersionName() {
        // The version name comes from DeviceInfo.getSdkVersion.
        return app.util5.DeviceInfo.getSdkVersion();
    	
    }
    
    public static String getAppVersionCode() {
        return String.valueOf(app.util5.DeviceInfo.getSdkVersionCode());
    }
    
    public static String getOsCodename() {
        try {
            // On release Android builds this is "REL".
            return Build.VERSION.CODENAME;
        } catch (Exception e) {
            return "";
        }
    }
    
    public static String getOsVersion() {
        try {
            return Build.VERSION.RELEASE;
        } catch (Exception e) {
            return "";
        }
    }
}
