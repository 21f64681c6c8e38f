/*
 * Builds one JSON log record and sends it through LogJsonApi. The constructor creates params and
 * labelParams, fills params with device and app fields from LogDeviceInfo, then nests labelParams
 * under "label". Because org.json stores the nested object by reference, labels added later still
 * appear inside params. Every value is stored as a string with tabs and line breaks removed.
 */
package app.analytics;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.runtime.AppRuntime;
import com.veldato.maiduidui.log.LogManager;

public class EventLogBuilder {
    public JSONObject params;
    public JSONObject labelParams;

    public EventLogBuilder(){
        params = new JSONObject();
        labelParams = new JSONObject();
        initCommonParams();
    }

    /**
     * Null becomes the empty string; tabs, line feeds and carriage returns are removed, so
     * "a\tb\n" becomes "ab".
     */
    public final String sanitize(String value){
        if(value == null) return "";
        return value.replaceAll("[\\t\\n\\r]", "");
    }

    /**
     * Skips the write when condition is false, value is null or the target is null. Key and value
     * both pass through sanitize, so a null key is stored as "". Exceptions from put are printed
     * and swallowed. Returns this so calls can be chained.
     */
    public final EventLogBuilder putValue(JSONObject inner, String key, Object value, boolean condition){
        if(!condition) return this;
        if (null != value && null != inner){
            try {
                String valueString;
                if(value instanceof Number) valueString = value+"";
                else valueString = value.toString();
                String k = sanitize(key);
                String v = sanitize(valueString);
                inner.put(k, v);
            } catch(Exception e){
                e.printStackTrace();
            }
        }
        return this;
    }

    public final EventLogBuilder addParam(String key, Object value){
        return putValue(this.params, key, value, true);
    }

    public final void initCommonParams(){
        Context context = AppRuntime.getInstance().getContext();
        addParam("package_name", LogDeviceInfo.getPackageName());
        addParam("devid", LogDeviceInfo.getDeviceId(context));
        // Always sent as an empty string on Android.
        addParam("idfa", "");		// Android没有该字段
        addParam("device_model", LogDeviceInfo.getDeviceModel());
        addParam("android_id", LogDeviceInfo.getAndroidId(context));
        addParam("appversion_code", LogDeviceInfo.getAppVersionCode());
        addParam("appversion_name",LogDeviceInfo.getAppVersionName());
        addParam("channelid", LogDeviceInfo.getChannelId());
        addParam("osversion_name", LogDeviceInfo.getOsCodename());
        addParam("osversion_code", LogDeviceInfo.getOsVersion());
        addParam("language", LogDeviceInfo.getLanguage(context));
        addParam("ip", LogDeviceInfo.getIp());
        addParam("country_code", LogDeviceInfo.getCountryCode(context));
        addParam("mcc_mnc", LogDeviceInfo.getMccMnc(context));
        addParam("screen_size", LogDeviceInfo.getScreenSize(context));
        addParam("network_type", LogDeviceInfo.getNetworkType(context));
        addParam("platform", "Android");
        // Taken when the builder is constructed, not when it is sent.
        addParam("app_timestamp", System.currentTimeMillis());
        addParam("client_session", "");
        addParam("city", LogDeviceInfo.getCity());
        addParam("os", "1");
        addParam("logid", LogDeviceInfo.getLogId(context));
        addParam("oaid", LogManager.oaid);
        addParam("userid",LogDeviceInfo.getUuid() );

        try {
              // Attached last; labels added afterwards still show up because the same object is
              // nested.
              params.put("label", labelParams);
         } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    public EventLogBuilder addLabelParam(String key, Object value){
        return addLabelIf(key, value, true);
    }

    /**
     * Behaves exactly like addLabelParam.
     */
    public EventLogBuilder addLabel(String key, Object value){
        return addLabelIf(key, value, true);
    }

    public EventLogBuilder addLabelIf(String key, Object value, boolean condition){
        return putValue(this.labelParams, key, value, condition);
    }

    public static EventLogBuilder create(){
        return new EventLogBuilder();
    }

    /**
     * send, sendNow and sendWithPriority differ only in which LogJsonApi upload method receives
     * this builder.
     */
    public void send(){
        LogJsonApi.uploadConfigLog(this);
    }

    public void sendNow(){
        LogJsonApi.uploadReportLog(this);
    }

    public void sendWithPriority(int reportLevel){
        LogJsonApi.uploadLogByType(reportLevel, this);
    }

    @Override
    public String toString(){
        // Includes the nested label object.
        return params.toString();
    }
}
