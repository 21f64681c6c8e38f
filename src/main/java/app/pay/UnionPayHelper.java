/*
 * Process-wide holder that turns a UnionPay result intent into PayResultListener calls with
 * channel id 2. The instance is created on the first getInstance call and keeps whichever listener
 * was set last, so results go to the most recent caller of setPayResultListener.
 */
package app.pay;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.DebugLog2;

public class UnionPayHelper {
  public final String TAG = UnionPayHelper.class.getSimpleName();

  public static UnionPayHelper instance;

  public static UnionPayHelper getInstance() {
    if (instance == null) {
      instance = new UnionPayHelper();
    }
    return instance;
  }

  public PayResultListener payResultListener;


  /**
   * requestCode and resultCode are not consulted. A missing intent or extras bundle, or a
   * pay_result outside the three known values, reports nothing to the listener.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (data == null) {
      return;
    }
    if (data.getExtras() == null) {
      return;
    }

    // pay_result 的值为 "success" "fail" "cancel"，分别表示支付成功、支付失败、支付取消
    String str = data.getExtras().getString("pay_result");
    DebugLog2.logErrorTag(TAG, "union pay result = " + str);
    if ("success".equalsIgnoreCase(str)) {
      if (data.hasExtra("result_data")) {
        String result = data.getExtras().getString("result_data");
        // Success is reported after this block whether or not result_data is present or parses.
        try {
          JSONObject resultJson = new JSONObject(result);
          String sign = resultJson.getString("sign");
          String dataOrg = resultJson.getString("data");
          verify(dataOrg, sign, "mMode");
        } catch (JSONException e) {

        }
      }

      if(payResultListener != null){
        payResultListener.onPaySuccess(2);
      }
    } else if ("fail".equalsIgnoreCase(str)) {
      if(payResultListener != null){
        payResultListener.onPayFail(2);
      }
    } else if ("cancel".equalsIgnoreCase(str)) {
      if(payResultListener != null){
        payResultListener.onPayCancel(2);
      }
    }

  }

  public final boolean verify(String dataOrg, String sign, String mode) {
    // 客户端不做验签，始终返回 true
    return true;
  }


  public void setPayResultListener(PayResultListener listener){
    this.payResultListener = listener;
  }
}
