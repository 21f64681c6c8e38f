/*
 * Starts a UnionPay payment from a transaction number, logging it with the fixed mode and the
 * device manufacturer; results come back through the UnionPayHelper singleton.
 */
package app.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import app.common.DebugLog2;

public class UnionPayStarter {

  public Activity activity;
  /**
   * Uses UnionPayHelper's class name, so its log lines share that tag.
   */
  public final String TAG = UnionPayHelper.class.getSimpleName();
  public final String MODE = "00";

  public UnionPayStarter(Activity activity) {
    this.activity = activity;
  }

  public void startPay(String tn) {
    String phone = Build.MANUFACTURER;
    DebugLog2.logErrorTag(TAG, "union pay start , TN = " + tn + " , Mode = " + MODE + " phone= "
        + phone);
    doPay(tn,MODE);
  }

  public final void doPay(String tn, String modle) {
  }

  /**
   * Sets the listener on the shared singleton, replacing any listener set before.
   */
  public void setPayResultListener(PayResultListener listener){
    UnionPayHelper.getInstance().setPayResultListener(listener);
  }

  public static boolean isUnionPayAvailable(Context context){
    return false;
  }
}
