/*
 * Holds one tracking log entry as mutable public strings plus an optional JSON array of exception
 * traces, and flattens them into a JSONObject. LogReporter fills a record through the setters and
 * then uploads the result of toJSONObject. Serialization never throws JSONException to the caller.
 * Instead, the partly filled object is returned and the exception is queued in
 * SdkConfig.pendingExceptions, where a later stack-trace build reports it.
 */
package app.tracking;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogRecord2 {
    /**
     * Fields left null are omitted from the JSON, because JSONObject.put with a null value removes
     * the key.
     */
    public String appid = null;
    public String traceId = null;
    public String appName = null;
    public String appVersion = null;
    public String sdkVersion = null;
    /**
     * parentSDKVersion, operatorType and networkType start non-null, so their keys appear even
     * when no setter runs for them.
     */
    public String parentSDKVersion = "";
    public String clientType = null;
    public String requestTime = null;
    public String responseTime = null;
    public String requestType = null;
    /**
     * Stays null unless set, and toJSONObject writes it only when it holds at least one element.
     */
    public JSONArray exceptionStackTrace = null;
    public String brand = null;
    public String reqDevice = null;
    public String reqSystem = null;
    public String resultCode = null;
    public String extraInfo = null;
    public String eventName = null;
    public String label = null;
    public String operatorType = "";
    public String networkType = " ";

    public LogRecord2() {
    }

    /**
     * Builds a fresh object on each call, so repeated calls reflect the current field values.
     */
    public JSONObject toJSONObject() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("traceId", this.traceId);
            jsonObj.put("appid", this.appid);
            jsonObj.put("appName", this.appName);
            jsonObj.put("appVersion", this.appVersion);
            jsonObj.put("sdkVersion", this.sdkVersion);
            jsonObj.put("parentSDKVersion", this.parentSDKVersion);
            jsonObj.put("clientType", this.clientType);
            jsonObj.put("requestTime", this.requestTime);
            jsonObj.put("responseTime", this.responseTime);
            jsonObj.put("requestType", this.requestType);
            // An empty trace array is skipped, so records without failures carry no
            // exceptionStackTrace key.
            if (this.exceptionStackTrace != null && this.exceptionStackTrace.length() > 0) {
                jsonObj.put("exceptionStackTrace", this.exceptionStackTrace);
            }

            jsonObj.put("operatorType", this.operatorType);
            jsonObj.put("networkType", this.networkType);
            jsonObj.put("brand", this.brand);
            jsonObj.put("reqDevice", this.reqDevice);
            jsonObj.put("reqSystem", this.reqSystem);
            jsonObj.put("resultCode", this.resultCode);
            jsonObj.put("", this.extraInfo);
            jsonObj.put("eventName", this.eventName);
            jsonObj.put("label", this.label);
            return jsonObj;
        } catch (JSONException e) {
            e.printStackTrace();
            // Queued rather than rethrown, and buildStackTraces drains this list into the next
            // record it builds.
            SdkConfig.pendingExceptions.add(e);
            return jsonObj;
        }
    }

    public void setExtraInfo(String info) {
        this.extraInfo = info;
    }

    /**
     * Stores the array by reference, so later changes to it appear in the next serialization.
     */
    public void setExceptionStackTrace(JSONArray exceptionStackTrace) {
        this.exceptionStackTrace = exceptionStackTrace;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setOperatorType(String operatorType) {
        this.operatorType = operatorType;
    }

    public void setParentSDKVersion(String parentSDKVersion) {
        this.parentSDKVersion = parentSDKVersion;
    }

    public void setReqDevice(String reqDevice) {
        this.reqDevice = reqDevice;
    }

    public void setReqSystem(String reqSystem) {
        this.reqSystem = reqSystem;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
