/*
 * Keeps the tracking state in static fields shared with the other tracking classes: init checks
 * its arguments, stores the application context, ids and preferences, and may start background
 * reporting. onEvent then queues one upload task per event through TaskRunner.
 */
package app.tracking;

import android.content.Context;
import android.text.TextUtils;

import com.cmic.data.sdk.log.SdkUtils;

import java.util.HashMap;

/**
 * Entry point of the event tracking SDK. Call init before sending events.
 */
public class DataAgent {
  public static Context appContext;
  public static boolean isInit;
  public static ConfigPrefs storage;
  public static boolean event;

  /**
   * 初始化方法
   *
   * @param context 上下文对象
   * @param appId   应用Id
   * @param mmAid    mmId
   * @param event   开启事件监听
   */
  public static void init(Context context, String appId, String mmAid, boolean event) {
    // A repeat call returns silently; a null context or an empty appId throws from checkInit, and
    // an appId that SdkUtils.isTooLong flags against 50 throws below.
    if (!AgentChecks.checkInit(context, isInit, appId, mmAid)) {
      return;
    }
    if (TextUtils.isEmpty(appId) || SdkUtils.isTooLong(appId, 50)) {
      Log2.error("TYRZDataAgent", "Exception occurent in init ,appID cann't be empty or lenth more 50");
      throw new RuntimeException("Exception occurent in init ,appID cann't be empty or lenth more 50");
    }
    try {
      appContext = context.getApplicationContext();
      SdkConfig.setAppId(appId);
      storage = ConfigPrefs.getInstance(appContext);
      // A supplied mmAid is saved under mm_tid, so a later init without one reuses the stored
      // value.
      if (!TextUtils.isEmpty(mmAid)) {
        storage.putValue("mm_tid", mmAid);
        SdkConfig.setAppKey(mmAid);
      } else {
        SdkConfig.setAppKey((String)storage.getValue("mm_tid", ""));
      }

      // The aid is generated only when none is stored, so it stays the same across launches.
      if (TextUtils.isEmpty((String) storage.getValue("mm_aid", ""))) {
        String aid = SdkUtils.createAid();
        storage.putValue("mm_aid", aid);
      }
      // Any exception during setup resets isInit to false, so events go on being rejected.
      isInit = true;
      DataAgent.event = event;
      if (event) {
        TaskRunner.execute(SysLogReporter.createSysLogTask(context));
        EventCache.getInstance().uploadCached(appContext);
      }
      Log2.debug("TYRZDataAgent", "DataUSDK init success");
    }
    catch (Exception ex) {
      isInit = false;
      Log2.error("TYRZDataAgent", "DataUSDK init failed");
      Log2.error("TYRZDataAgentRun", ex.toString());
    }
  }

  public static void onEvent(String eventId, HashMap<String, String> valueMap) {
    try {

      Log2.debug("TYRZDataAgent", "run in onEventBase [" + eventId + "]");
      if (!AgentChecks.checkEvent(appContext, isInit, eventId, valueMap)) {
        return;
      }

      TaskRunner.execute(EventUploadTask.buildUploadTask(appContext, eventId, valueMap));
    }
    catch (Exception ex) {
      Log2.error("TYRZDataAgent", "Exception occurred in TYRZDataAgent.onEvent(). ");
      Log2.debug("TYRZDataAgentRun", ex.toString());
    }
  }

  /**
   * 设置缓存大小
   *
   * @param size 大小5-30
   *
   */
  public static void setCacheLimit(int size) {
    // Values outside 5 to 30 are only logged, and the previous limit stays.
    if (size >= 5 && size <= 30) {
      EventCache.getInstance().setMaxCacheSize(size);
    } else {
      Log2.error("TYRZDataAgent", "大小必须5到30范围内");
    }
  }

  public static void setLogger(TrackingLogger pLogger) {
    Log2.setLogger(pLogger);
  }
}
