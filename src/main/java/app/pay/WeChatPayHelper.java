/*
 * Starts WeChat payments and contract signing and maps their callbacks to PayResultListener. Each
 * helper gets a tag from its creation time, and starting a request hands that tag to the WeChat
 * entry activity. onWXPayEvent drops any PayloadEvent whose message differs from the tag, so
 * results meant for other helpers are ignored. Events arrive only between register and unregister.
 * The channel id reported is payType, which is set by the most recent start: 0 for pay and 11 for
 * contract signing.
 */
package app.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.veldato.maiduidui.http.model.WeChatOrderModel;
import com.veldato.maiduidui.wxapi.WXEntryActivity;
import com.veldato.maiduidui.wxapi.WXPayEntryActivity;

import app.event.PayloadEvent;
import app.util5.EventBusHelper;
import app.util5.Logger2;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 微信支付工具 */
public class WeChatPayHelper {
  public final String TAG = WeChatPayHelper.class.getSimpleName();
  public IWXAPI wxApi;
  // 当前支付标记
  public String payTag = null;
  // 支付结果回调
  public PayResultListener payResultListener;

  public Activity activity;

  /**
   * Passed as the channel id in every listener call, so a result reports the type of the last
   * request started.
   */
  public int payType = 0;

  public WeChatPayHelper(Activity activity, PayResultListener listener) {
    this.activity = activity;
    // 微信支付注册
    wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
    // The app is registered at construction; pay registers again with the app id carried by the
    // order.
    wxApi.registerApp("YOUR_WECHAT_APP_ID");
    payResultListener = listener;
    // 创建当前支付标记
    payTag = String.valueOf(System.currentTimeMillis());
    PayManager.logPayState("微信支付开始，设置支付标识:" + payTag);
  }

  // 判断是否支持支付协议，版本号是否满足要求
  public boolean isPaySupported() {
    boolean canPay = wxApi.getWXAppSupportAPI() >= 570425345;
    Logger2.debug(TAG, "canPay:" + canPay);
    return canPay;
  }

  // 检测是否安装微信
  public boolean isWeChatInstalled() {
    boolean isInstallWeChat = wxApi.isWXAppInstalled();
    Logger2.debug(TAG, "isInstallWeChat:" + isInstallWeChat);
    return isInstallWeChat;
  }

  //调起免密支付
  public void startContractSign(String preEntrustwebId) {
    // Contract signing hands the tag to WXEntryActivity, whereas pay hands it to
    // WXPayEntryActivity.
    payType = 11;
    WXEntryActivity.setCallbackExtra(payTag);
    WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
    req.businessType = 12;
    HashMap<String, String > map = new HashMap<>();
    map.put("pre_entrustweb_id", preEntrustwebId);
    req.queryInfo = map;
    wxApi.sendReq(req);
  }


  // 微信支付
  public void pay(WeChatOrderModel orderModel) {
    payType = 0;
    PayReq request = new PayReq();
    request.appId = orderModel.getAppid();
    request.partnerId = orderModel.getPartnerid();
    request.prepayId = orderModel.getPrepayid();
    request.packageValue = orderModel.getPackAge();
    request.nonceStr = orderModel.getNoncestr();
    request.timeStamp = orderModel.getTimestamp();
    request.sign = orderModel.getSign();
    WXPayEntryActivity.setPayExtra(payTag);
    // 调起微信支付并付款
    PayManager.logPayState("微信支付开始，设置支付标识:" + payTag);
    wxApi.registerApp(orderModel.getAppid());
    wxApi.sendReq(request);
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onWXPayEvent(PayloadEvent baseResponse) {
    if(baseResponse == null){
      return;
    }
    String payExtra = baseResponse.message;
    int errCode = baseResponse.code;
    // A null message never matches, because the constructor always sets payTag.
    if (!TextUtils.equals(payExtra, payTag)) {
      //不是本次请求回调
      PayManager.logPayState("不是当前页面支付回调:" + payExtra +"  " + payTag);
      return;
    }
    PayManager.logPayState("处理微信回调:" + payExtra + "  " + payTag);
    PayManager.logPayState("支付结果:"+errCode);
    // 微信支付回调：0 成功，-2 取消，其余为失败
    switch (errCode) {
      case 0:
        if (payResultListener != null) {
          payResultListener.onPaySuccess(payType);
        }
        break;
      case -2:
        if (payResultListener != null) {
          payResultListener.onPayCancel(payType);
        }
        break;
      default:
        if (payResultListener != null) {
          payResultListener.onPayFail(payType);
        }
        break;
    }
  }

  public void unregister(){
    EventBusHelper.unregister(this);
  }

  public void register(){
    EventBusHelper.register(this);
  }

  public void setPayResultListener(PayResultListener payResultListener) {
    this.payResultListener = payResultListener;
  }

  /**
   * Identical to unregister; both drop the EventBus subscription.
   */
  public void unregisterOnDestroy(){
    EventBusHelper.unregister(this);
  }

}
