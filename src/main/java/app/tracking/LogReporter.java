/*
 * Builds tracking log records and posts them to a log endpoint on the background executor.
 * createUploadTask returns a task that builds a record through createLogRecord and buildLogRecord,
 * which read request details from the Bundle and device details from helpers. When the network is
 * available, the task passes the record's JSON to uploadLog, which wraps it in a signed
 * header-and-body packet and posts it. Traces of the given throwable and of every exception queued
 * in SdkConfig.pendingExceptions are folded into each record.
 */
package app.tracking;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cmic.data.sdk.log.SdkUtils;

import java.util.Iterator;

import mixsdk.BuildInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogReporter {
    /**
     * Remains empty when the reflective read in the static block fails or yields an empty string.
     */
    public static String mixSdkVersion = "";

    // Reads the mixing SDK's version, if that SDK is present.
    static {
        try {
            String sdkName = BuildInfo.SDK_NAME;
            String version = (String) BuildInfo.class.getField("").get(null);
            if (!TextUtils.isEmpty(version)) {
                mixSdkVersion = version;
            }
        } catch (Exception e) {
            // Only logs, so class loading continues with mixSdkVersion unchanged.
            Log2.error("TYRZDataAgent_SendLog", "not find MixSdkVersion");
        }

    }

    /**
     * Returns one JSON object per throwable, with its toString as message and each frame prefixed
     * by a newline as stack. For example, two frames A and B give "\nA\nB". A null throwable adds
     * nothing, so the array may hold only queued exceptions or be empty.
     */
    public static JSONArray buildStackTraces(Throwable e) {
        JSONArray stackTraces = new JSONArray();

        try {
            JSONObject obj;
            StackTraceElement[] traceElements;
            StringBuffer traceBuffer;
            if (e != null) {
                obj = new JSONObject();
                traceBuffer = new StringBuffer();
                traceElements = e.getStackTrace();

                for (StackTraceElement traceElement : traceElements) {
                    traceBuffer.append("\n");
                    traceBuffer.append(traceElement.toString());
                }

                obj.put("message", e.toString());
                obj.put("stack", traceBuffer.toString());
                stackTraces.put(obj);
            }

            // Also reports exceptions collected earlier, then forgets them
            if (SdkConfig.pendingExceptions.size() > 0) {
                Iterator iterator = SdkConfig.pendingExceptions.iterator();

                while (iterator.hasNext()) {
                    Throwable err = (Throwable) iterator.next();
                    traceBuffer = new StringBuffer();
                    obj = new JSONObject();
                    traceElements = err.getStackTrace();

                    for (StackTraceElement traceElement : traceElements) {
                        traceBuffer.append("\n");
                        traceBuffer.append(traceElement.toString());
                    }

                    obj.put("message", err.toString());
                    obj.put("stack", traceBuffer.toString());
                    stackTraces.put(obj);
                }

                // The clear sits after the loop, so a JSONException partway through skips it and
                // leaves the queue to be reported again later.
                SdkConfig.pendingExceptions.clear();
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        return stackTraces;
    }

    /**
     * The post result is not checked and nothing is cached for retry, unlike uploadSysLog, and
     * exceptions are only printed.
     */
    public static void uploadLog(JSONObject jsonObject) {
        LogPacket logPacket = new LogPacket();
        LogPacket.LogBody logBody = new LogPacket.LogBody();
        LogPacket.LogHeader logHeader = new LogPacket.LogHeader();
        logHeader.setMsgId(SdkUtils.createMsgId());
        logHeader.setTimestamp(SdkUtils.currentTime());
        logHeader.setAppId(SdkConfig.getAppId());
        logHeader.setVersion("2.0");
        logHeader.setSign(logHeader.generateSign());
        logBody.setLog(jsonObject);
        logPacket.setBody(logBody);
        logPacket.setHeader(logHeader);

        try {
            String traceId = SdkUtils.createTraceId();

            // The packet is serialized twice, once for the debug log and once for the post body.
            Log2.debug("TYRZDataAgent_SendLog", "log data: " + logPacket.toJSONObject().toString());
            String uploadUrl = "https://log2.tracking.example:9443/log/logReport";
            HttpPoster.postEvent(uploadUrl, traceId, logPacket.toJSONObject().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Synchronized only while building the task, since the work runs later on a pool thread.
     * Record building uses the application context, while the network check uses the context as
     * passed.
     */
    public static synchronized TaskRunner.Task createUploadTask(final Context context, final String resultCode, final Bundle bundle, final Throwable throwable) {
        final Context appContext = context.getApplicationContext();
        return new TaskRunner.Task() {
            @Override
            public void doWork() {
                try {
                    LogRecord2 record = LogReporter.createLogRecord(appContext, resultCode, bundle, throwable);
                    // The record is built even when offline and then dropped, which still drains
                    // the pending exception queue.
                    if (AgentChecks.isNetworkAvailable(context)) {
                        LogReporter.uploadLog(record.toJSONObject());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    public static LogRecord2 createLogRecord(Context context, String result, Bundle bundle, Throwable e) {
        return LogReporter.buildLogRecord(context, result, bundle, e);
    }

    /**
     * Missing bundle keys fall back to the given defaults. A null bundle throws right after appid
     * is set, and the catch keeps whatever fields were already filled, so a partial record is
     * still logged and returned.
     */
    public static LogRecord2 buildLogRecord(Context context, String resultCode, Bundle bundle, Throwable e) {
        LogRecord2 rec = new LogRecord2();
        try {
            rec.setAppid(SdkConfig.getAppId());
            rec.setTraceId(bundle.getString("traceId", ""));
            rec.setSdkVersion("nm_cmcc_tracking_android_1.0.0");
            rec.setParentSDKVersion(mixSdkVersion);
            rec.setClientType("android");
            rec.setNetworkType(String.valueOf(NetworkUtil.getNetworkType(context)));
            rec.setOperatorType(SdkUtils.getOperatorType(context));
            rec.setRequestTime(bundle.getString("startTime", ""));
            rec.setResponseTime(SdkUtils.currentTime());
            rec.setRequestType(bundle.getString("requestType", ""));
            rec.setResultCode(resultCode);
            rec.setExceptionStackTrace(buildStackTraces(e));
            rec.setAppName(SdkUtils.getAppName(context));
            rec.setAppVersion(SdkUtils.getAppVersion(context));
            rec.setBrand(DeviceInfo.getBrand());
            rec.setReqDevice(DeviceInfo2.getDeviceModel());
            rec.setReqSystem(DeviceInfo2.getOsVersion());
            rec.setExtraInfo((String) DataAgent.storage.getValue("", ""));
            rec.setEventName(bundle.getString("event_name", ""));
            rec.setLabel(bundle.getString("label", ""));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Logs the whole serialized record at error level on every build, whether or not building
        // failed.
        Log2.error("TYRZDataAgent_SendLog", "" + rec.toJSONObject());
        return rec;
    }
}
