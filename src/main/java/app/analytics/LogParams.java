/*
 * Builds one log record as a JSON object. The constructor fills params with shared device, app and
 * user fields from DeviceInfoUtil and then nests labelParams under "label". Because that is the
 * same object, labels added afterwards still appear in the output of toString. Every value is
 * stored as a string with tabs and line breaks removed, and null values are skipped. report,
 * reportWithType and flush hand the record to different LogJsonApi upload methods.
 */
package app.analytics;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.runtime.AppRuntime;
import com.veldato.maiduidui.log.LogManager;

public class LogParams {
    /**
     * Top-level fields; the object is created during field initialization, so it exists before the
     * constructor calls fillCommonParams.
     */
    public JSONObject params = new JSONObject();
    public JSONObject labelParams = new JSONObject();


    public LogParams() {
        fillCommonParams();
    }

    public LogParams putLabel(String key, Object vaule) {
        return addLabelIf(key, vaule, true);
    }


    public LogParams addLabelIf(String key, Object vaule, boolean condition) {
        return putParam(labelParams, key, vaule, condition);
    }


    /**
     * A false condition, a null value or a null target object adds nothing and still returns this,
     * so calls can be chained. Numbers are stored in their string form, so 5 becomes "5", and a
     * null key is stored as an empty key.
     */
    public final LogParams putParam(JSONObject jsonObject, String key, Object vaule, boolean condition) {
        if (!condition) {
            return this;
        }
        if (vaule != null && jsonObject != null) {
            try {
                String value2 = "";
                if (vaule instanceof Number) {
                    value2 = "" + vaule;
                } else {
                    value2 = vaule.toString();
                }

                jsonObject.put(cleanValue(key), cleanValue(value2));
            } catch (Exception e) {
                // Failures are printed and swallowed, which leaves the record without that key.
                e.printStackTrace();
            }
        }
        return this;
    }

    public final LogParams addParam(String key, Object vaule) {
        return putParam(params, key, vaule, true);
    }

    public final String cleanValue(String value) {
        if (value == null) {
            return "";
        }
        // Removes tab, newline and carriage-return characters, so "a\nb" becomes "ab".
        return value.replaceAll("[\\t\\n\\r]", "");
    }


    public final void fillCommonParams() {
        Context context = AppRuntime.getInstance().getContext();
        addParam("package_name", DeviceInfoUtil.getPackageName());
        addParam("devid", DeviceInfoUtil.getDeviceId(context));
        addParam("idfa", "");
        addParam("device_model", DeviceInfoUtil.getDeviceModel());
        addParam("android_id", DeviceInfoUtil.getAndroidId(context));
        addParam("appversion_code", DeviceInfoUtil.getAppVersionCode());
        addParam("appversion_name", DeviceInfoUtil.getAppVersionName());
        addParam("channelid", DeviceInfoUtil.getChannelId());
        addParam("osversion_name", DeviceInfoUtil.getOsVersionName());
        addParam("osversion_code", DeviceInfoUtil.getOsVersionCode());
        addParam("language", DeviceInfoUtil.getLanguage(context));
        addParam("ip", DeviceInfoUtil.getIp());
        addParam("country_code", DeviceInfoUtil.getCountryCode(context));
        addParam("mcc_mnc", DeviceInfoUtil.getMccMnc(context));
        addParam("screen_size", DeviceInfoUtil.getScreenSize(context));
        addParam("network_type", DeviceInfoUtil.getNetworkType(context));
        addParam("platform", "Android");
        // Stored as a string of the time in milliseconds at which the object was built.
        addParam("app_timestamp", System.currentTimeMillis());
        addParam("client_session", "");

        addParam("city", DeviceInfoUtil.getCity());

        addParam("os", "1");

        addParam("logid", DeviceInfoUtil.getLogId(context));
        addParam("oaid", LogManager.oaid);
        addParam("userid", DeviceInfoUtil.getUserId());

        try {
            // Added after all common fields; if it fails, the failure is printed and the record
            // has no label object.
            params.put("label", labelParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    public static LogParams create() {
        return new LogParams();
    }


    public void report() {
        LogJsonApi.uploadConfigLog(this);
    }

    public void reportWithType(int logType) {
        LogJsonApi.uploadLogByType(logType, this);
    }


    public LogParams addLabel(String key, Object vaule) {
        return addLabelIf(key, vaule, true);
    }


    public void flush() {
        LogJsonApi.uploadReportLog(this);
    }



    @Override
    public String toString() {
        return params.toString();
    }
}
