/*
 * Holds the guard checks the tracking entry points run before doing work: network state, init
 * preconditions and event id rules. A failed check logs under a fixed tag and returns false,
 * except for the init preconditions, which throw.
 */
package app.tracking;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.cmic.data.sdk.log.SdkUtils;

import java.util.HashMap;
import java.util.Map;

public final class AgentChecks {
  public static Map<String, Long> eventTimes = new HashMap<>();

  /**
   * Returns true when any network reports CONNECTED, and false when the connectivity service is
   * missing or none is connected. It also returns true when the list is null or the lookup throws;
   * a thrown exception is first queued on SdkConfig.pendingExceptions.
   */
  public static boolean isNetworkAvailable(Context context){
    try {
      ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      if (cm == null) {
        Log2.debug("TYRZDataAgent", "Please check the network status");
        return false;
      } else {
        NetworkInfo[] nis = cm.getAllNetworkInfo();
        if (nis != null) {
          for (int i = 0; i < nis.length; i++) {
            if (nis[i].getState() == android.net.NetworkInfo.State.CONNECTED) {
              return true;
            }
          }
          Log2.debug("TYRZDataAgent", "Please check the network status");
          return false;
        }
      }
      return true;
    }
    catch (Exception ex){
      SdkConfig.pendingExceptions.add(ex);
    }
    return true;
  }
  public static boolean checkInit(Context context, boolean isInit, String appId, String appSecret) {
    // A repeat init is not an error: it logs and returns false, so the caller returns quietly.
    if (isInit) {
      Log2.debug("TYRZDataAgent", "Already init");
      return false;
    }
    if (context == null) {
      Log2.error("TYRZDataAgent", "Context cannot be null");
      throw new RuntimeException("Context cannot be null");
    }

    if (TextUtils.isEmpty(appId)) {
      Log2.error("TYRZDataAgent", "AppId cannot be empty");
      throw new RuntimeException("AppId cannot be empty");
    }
    return true;
  }

  /**
   * Checks run in this order: context, init state, the DataAgent.event switch, then the id; the
   * value map is not inspected.
   */
  public static boolean checkEvent(Context context, boolean isInit, String eventId, HashMap<String, String> valueMap) {
    if (null == context) {
      Log2.error("TYRZDataAgent", "Exception occurent in listenCrash ,context cann't be null");
      return false;
    }

    if (!isInit) {
      Log2.error("TYRZDataAgent", "Please call init");
      return false;
    }
    if (!DataAgent.event) {
      Log2.error("TYRZDataAgent", "功能已关闭");
      return false;
    }
    if (TextUtils.isEmpty(eventId) || SdkUtils.isTooLong(eventId, 100)) {
      Log2.error("TYRZDataAgent", "Exception occurent in onEvent ,eventId cann't be empty or length more than 100");
      return false;
    }
    // A '#' anywhere in the id rejects it, e.g. "pay#ok".
    if (eventId.contains("#")) {
      Log2.debug("TYRZDataAgent", "the eventId contain illegal char");
      return false;
    }

    return true;
  }
}
