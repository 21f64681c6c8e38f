/*
 * Builds the background task that turns one tracked event into a signed JSON request, posts it,
 * caches it on failure and reports the outcome. The tid, aid and endpoint are read from
 * DataAgent.storage, so DataAgent.init must have run first.
 */
package app.tracking;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cmic.data.sdk.log.SdkUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class EventUploadTask {
  public synchronized static TaskRunner.Task buildUploadTask(Context pContext, String pEventId, HashMap<String, String> pValueMap) {

    // Collects report fields during the run and goes to LogReporter on both the success and the
    // failure path.
    final Bundle extras = new Bundle();
    return new TaskRunner.Task(pContext, extras) {
      @Override
      public void doWork() {
        synchronized (this) {
          if (!TextUtils.isEmpty(pEventId)) {
            String sendTime;
            extras.putString("startTime", SdkUtils.currentTime());
            extras.putString("requestType", "AndroidCollectCustomEvents");
            extras.putString("event_name", pEventId);
            JSONObject dataMap = new JSONObject();
            try {
              dataMap.put("TID", DataAgent.storage.getValue("mm_tid", ""));
              dataMap.put("pid", SdkUtils.getPid());
              dataMap.put("sdkVersion", "nm_vendor_tracking_android_1.0.0");
              dataMap.put("appId", SdkConfig.getAppId());
              sendTime = SdkUtils.currentTime();
              dataMap.put("sendTime", sendTime);
              dataMap.put("protocolVersion", (Object)"1.0");
              String aid = (String) DataAgent.storage.getValue("mm_aid", "");
              dataMap.put("aid", aid);
              dataMap.put("eventName", (Object)pEventId);
              if (null != pValueMap && pValueMap.size() > 0) {
                String mapStr = MapJsonUtil.toJsonString(pValueMap);
                dataMap.put("data", mapStr);
                extras.putString("label", mapStr);
              }
              String packName = pContext.getPackageName();

              dataMap.put("appsign", DigestUtil.digestToHex(SdkUtils.getSignature(pContext, packName)));
              // MD5 hex of appId, protocol version, SDK version, sendTime, aid and event id,
              // joined in that order, using the same sendTime and aid placed in the body.
              dataMap.put("sign", DigestUtil.md5Hex(SdkConfig.getAppId() + "1.0" + "nm_vendor_tracking_android_1.0.0" + sendTime + aid + pEventId));
              String posteventlogURL = (String) DataAgent.storage.getValue("posteventlogURL", "");
              // A URL saved from a server reply overrides the built-in default; an empty stored
              // value falls back to it.
              if (TextUtils.isEmpty(posteventlogURL)) {
                posteventlogURL = "https://analytics.example/udata_v5/appsdk/posteventlog";
              }
              String traceId = SdkUtils.createTraceId();
              int iResultcode = HttpPoster.postEvent(posteventlogURL, traceId, dataMap.toString());

              // Only result code 1 counts as accepted; any other code, including the 2 HttpPoster
              // returns on errors, caches the same URL, trace id and body for a later retry.
              if (iResultcode != 1) {
                EventCache.getInstance().push(new EventCache.CachedEvent(posteventlogURL, traceId, dataMap.toString()));
              }
              extras.putString("traceId", traceId);
              TaskRunner.execute(LogReporter.createUploadTask(pContext, String.valueOf(iResultcode), extras, null));
            }
            catch (Exception ex) {
              // Exceptions while building or sending are reported with the fixed code 200025.
              TaskRunner.execute(LogReporter.createUploadTask(pContext, "200025", extras, ex));
            }
          }
        }
      }
    };
  }

}
