/*
 * Drives Alipay payment and authorization and turns their outcomes into callbacks. pay runs the
 * SDK's blocking PayTask.payV2 on a new thread, then posts the result map to handler. The handler
 * classifies resultStatus and calls the PayResultListener with channel id 1. openAlipayAuth stores
 * the expected scheme, registers the helper on the EventBus and launches the auth URI. A later
 * CodeEvent, delivered on the main thread, is matched against that scheme before authCallback
 * fires. Call unregister to drop the EventBus registration.
 */
package app.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.viewmodel.PayViewModel;

import app.common.toast.ToastUtils;
import app.event.CodeEvent;
import app.util5.EventBusHelper;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AliPayHelper {

  public BaseActivity activity;
  public PayResultListener payResultListener;
  public AliPayCallback authCallback;
  public String authInfo;

  public static final int SDK_PAY_FLAG = 1;
  public static final int SDK_AUTH_FLAG = 2;

  public AliPayHelper(BaseActivity activity, PayViewModel viewModel, PayResultListener listener,
                      AliPayCallback authCallback) {
    this.activity = activity;
    this.payResultListener = listener;
    this.authCallback = authCallback;
  }

  /**
   * The no-argument Handler binds to the looper of the thread that constructs the helper, so
   * results posted from the pay thread are handled there; field initializers run before the
   * constructor body, so handler exists before any pay call.
   */
  @SuppressLint("HandlerLeak")
  public Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case SDK_PAY_FLAG: {
          // msg.obj is the map payV2 returned; the cast is unchecked because Message stores it as
          // an Object.
          @SuppressWarnings("unchecked") AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
          String resultInfo = payResult.getResult();
          String resultStatus = payResult.getResultStatus();
          // 判断resultStatus 为9000则代表支付成功
          if (TextUtils.equals(resultStatus, "9000")) {
            PayManager.logPayState("支付宝-支付成功:" + resultInfo);
            if (payResultListener != null) {
              payResultListener.onPaySuccess(1);
            }
          } else if(TextUtils.equals(resultStatus, "6001")){
            if (payResultListener != null) {
              payResultListener.onPayCancel(1);
            }
            PayManager.logPayState("支付宝-支付失败" + resultInfo);
          }else{
            PayManager.logPayState("支付宝-支付失败" + resultInfo);
            if (payResultListener != null) {
              payResultListener.onPayFail(1);
            }
          }
          break;
        }
        case SDK_AUTH_FLAG: {
          @SuppressWarnings("unchecked") AliAuthResult authResult =
              new AliAuthResult((Map<String, String>) msg.obj, true);
          String resultStatus = authResult.getResultStatus();

          // 判断resultStatus 为“9000”且result_code
          // 为“200”则代表授权成功
          if (TextUtils.equals(resultStatus, "9000") &&
              TextUtils.equals(authResult.getResultCode(), "200")) {
            // Auth results only show a toast here; neither payResultListener nor authCallback is
            // called on this path.
            ToastUtils.showShortMessage(getActivity(AliPayHelper.this), "认证成功:" + authResult);
          } else {
            // 其他状态值则为授权失败
            ToastUtils.showShortMessage(getActivity(AliPayHelper.this), "认证失败:" + authResult);
          }
          break;
        }
        default:
          break;
      }
    }
  };

  /**
   * authCallback fires only when the incoming key equals the scheme saved by openAlipayAuth; any
   * other key is dropped.
   */
  public final void handleAuthResult(String resultStatus) {
    if(TextUtils.equals(resultStatus,authInfo)){
      if(authCallback != null){
        authCallback.onAuthResult(resultStatus);
      }
    }

  }
  public void pay(final String orderInfo) {
    Runnable payRunnable = new Runnable() {
      @Override
      public void run() {
        // payV2 blocks until the Alipay flow ends, which is why it runs off the calling thread.
        PayTask alipay = new PayTask(getActivity(AliPayHelper.this));
        Map<String, String> result = alipay.payV2(orderInfo, true);
        result.toString();
        Message msg = new Message();
        msg.what = SDK_PAY_FLAG;
        msg.obj = result;
        getHandler(AliPayHelper.this).sendMessage(msg);
      }
    };
    Thread payThread = new Thread(payRunnable);
    payThread.start();
  }

  public void openAlipayAuth(String scheme, String authData){
    this.authInfo = scheme;
    EventBusHelper.register(this);
    try {
      Intent intent = new Intent();
      intent.setData(Uri.parse(authData));
      // The application context is not an Activity, so NEW_TASK is needed to start an activity
      // from it.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      MddApplication.getApp().startActivity(intent);
    } catch (Exception e) {
      ToastUtils.showShortMessage(activity, "请先安装支付宝");
    }
  }

  public static BaseActivity getActivity(AliPayHelper helper) {
    return helper.activity;
  }

  public static Handler getHandler(AliPayHelper helper) {
    return helper.handler;
  }

  public static PayResultListener getPayResultListener(AliPayHelper helper){
    return helper.payResultListener;
  }

  public void unregister(){
    EventBusHelper.unregister(this);
  }

  public void setPayResultListener(PayResultListener listener){
    this.payResultListener = listener;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAliPayEvent(CodeEvent event){
    handleAuthResult(event.getKey());
  }

  public interface  AliPayCallback{
    void  onAuthResult(String resultStatus);
  }
}
