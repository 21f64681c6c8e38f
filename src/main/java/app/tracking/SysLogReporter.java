/*
 * Gathers app, device, screen, locale and network details into a signed JSON system log and posts
 * it, then reports the outcome as a separate tracking log. createSysLogTask returns a task that
 * fills the JSON and, when the network is available, calls uploadSysLog. uploadSysLog posts to a
 * stored URL or a built-in fallback and caches the payload when the result is not 1. It then
 * schedules LogReporter's upload task with that result code and the shared Bundle.
 */
package app.tracking;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cmic.data.sdk.log.SdkUtils;

import org.json.JSONObject;

public class SysLogReporter {

    public static synchronized TaskRunner.Task createSysLogTask(final Context context) {
        final Context appContext = context.getApplicationContext();
        // One Bundle collects startTime here, and traceId and requestType in uploadSysLog, and
        // also reaches the failure handlers, so each later tracking log sees what was filled so
        // far.
        final Bundle bundle = new Bundle();
        // Uses the Task constructor whose uncaught-exception handler schedules an error upload
        // with this context and bundle.
        return new TaskRunner.Task(context, bundle) {
            @Override
            public void doWork() {
                Log2.error("TYRZDataAgent_SysLog", "有READ_PHONE_STATE权限？" + (PermissionUtil.hasPermission(appContext, "android.permission.READ_PHONE_STATE") ? Boolean.TRUE : Boolean.FALSE));
                JSONObject object = new JSONObject();
                // Recorded before any details are collected, so the request time spans both
                // collection and posting.
                bundle.putString("startTime", SdkUtils.currentTime());

                try {
                    object.put("pid", SdkUtils.getPid());
                    object.put("protocolVersion", "1.0");
                    // The same sendTime string feeds both the sign input and the sendTime field,
                    // so the two stay consistent.
                    String sendTime = SdkUtils.currentTime();
                    String deviceDetail = (String) DataAgent.storage.getValue("", "");
                    object.put("sign", DigestUtil.md5Hex(SdkConfig.getAppId() + "1.0nm_cmcc_tracking_android_1.0.0" + sendTime + deviceDetail));
                    object.put("sdkVersion", "nm_cmcc_tracking_android_1.0.0");
                    object.put("", DataAgent.storage.getValue("", ""));
                    object.put("", deviceDetail);
                    object.put("appId", SdkConfig.getAppId());
                    object.put("appName", SdkUtils.getAppName(appContext));
                    object.put("appVersion", SdkUtils.getAppVersion(appContext));
                    object.put("sendTime", sendTime);
                    object.put("deviceDetail", SdkUtils.getDeviceDetail());
                    object.put("brand", SdkUtils.getBrand());
                    object.put("system", SdkUtils.getSystemVersion());
                    object.put("screenWidth", SdkUtils.getScreenWidth(appContext));
                    object.put("screenHeight", SdkUtils.getScreenHeight(appContext));
                    object.put("screenDensity", SdkUtils.getScreenDensity(appContext));
                    object.put("countryCode", SdkUtils.getCountryCode());
                    object.put("languageCode", SdkUtils.getLanguageCode());
                    object.put("operatorType", SdkUtils.getOperatorType(context));
                    object.put("networkType", NetworkUtil.getNetworkType(appContext));
                    object.put("networkClass", NetworkUtil.getNetworkClass(appContext));
                    String pkgName = appContext.getPackageName();
                    object.put("appsign", DigestUtil.digestToHex(SdkUtils.getSignature(appContext, pkgName)));
                    if (AgentChecks.isNetworkAvailable(context)) {
                        SysLogReporter.uploadSysLog(context, object.toString(), bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while collecting or posting is reported as a tracking log with
                    // this throwable and the bundle as filled so far, instead of reaching the
                    // uncaught handler.
                    TaskRunner.execute(LogReporter.createUploadTask(context, "", bundle, e));
                }

            }
        };
    }

    public static void uploadSysLog(Context context, String sysLogRecordJson, Bundle requestBundle) {
        // Null or empty JSON is ignored, so nothing is posted, cached or reported.
        if (!TextUtils.isEmpty(sysLogRecordJson)) {
            String url = (String)DataAgent.storage.getValue("postsyslogURL", "");
            if (TextUtils.isEmpty(url)) {
                url = "https://da.appstore.example/udata_v5/appsdk/postsyslog";
            }

            String traceId = SdkUtils.createTraceId();
            int resultCode = HttpPoster.postEvent(url, traceId, sysLogRecordJson);
            // Keeps the record for a later retry when the post did not succeed
            if (1 != resultCode) {
                EventCache.getInstance().push(new EventCache.CachedEvent(url, traceId, sysLogRecordJson));
            }

            // Written after the post, so the tracking record carries the trace id used for this
            // request.
            requestBundle.putString("traceId", traceId);
            requestBundle.putString("requestType", "AndroidDataReturnInitialization");
            // Scheduled whether or not the post succeeded, with the numeric result turned into a
            // decimal string as the record's result code.
            TaskRunner.execute(LogReporter.createUploadTask(context, String.valueOf(resultCode), requestBundle, null));
        }

    }
}
