/*
 * Receives WeChat SDK callbacks for shown messages, mini-program launch responses and business
 * webview responses. onCreate and onNewIntent pass the current intent to the IWXAPI, which calls
 * back into onReq or onResp; both call the Umeng superclass first. Payloads from shown messages
 * and mini-programs go through handleExtMsg, which parses the JSON into a PushModel, logs a recall
 * event and routes the user to the matching page. If the main activity is not running,
 * handleExtMsg starts MainHomeActivity instead. Business webview results are published through
 * PayloadEvent together with the static callbackExtra, which callers set beforehand with
 * setCallbackExtra.
 */
package com.veldato.maiduidui.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.PushModel;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import app.AppLaunchState;
import com.veldato.maiduidui.log.LogManager;
import app.common.DebugLog2;
import app.common.JumpRouter;
import app.event.PayloadEvent;

/**
 * 微信回调，跳到APP默认页面
 */
public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

    public final String tag = WXEntryActivity.class.getSimpleName();
    /**
     * Created in onCreate; onNewIntent checks it for null before reusing it.
     */
    public IWXAPI api;

    /**
     * Static, so it is shared across instances; it is not cleared after PayloadEvent.send, so it
     * keeps the last value passed to setCallbackExtra.
     */
    public static String callbackExtra;

    /**
     * 处理微信小程序回来的参数
     */
    public final void handleExtMsg(String extMag) {
        // Appending "" turns a null payload into the text "null" in the log instead of failing.
        DebugLog2.logErrorTag("小程序返回参数", extMag + "");

        if (!TextUtils.isEmpty(extMag)) {
            // Stays null when the JSON is malformed, which skips both the logging and the
            // navigation below.
            PushModel pushModel = null;
            try {
                pushModel = new Gson().fromJson(extMag, PushModel.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            if (pushModel != null) {
                try {
                    // Indexed directly by redirectType; for example 2 selects "drama_detail_page".
                    // Indexes 0 and 4 both give "home_page", and 10 and 11 both give
                    // "st_detail_page".
                    String[] pageNameArr = {"home_page", "detail_page", "drama_detail_page", "h5_jump_mdd_page", "home_page", "mda_page", "live_page", "live_playback_page", "subject_page", "topic_detail_page", "st_detail_page", "st_detail_page"};
                    int redirectType = pushModel.getRedirectType();
                    // The bound matches the array's 12 entries, so an out-of-range type only skips
                    // the log event; navigation below still runs.
                    if (redirectType >= 0 && redirectType < 12) {
                        String hashMap = pageNameArr[pushModel.getRedirectType()];
                        String data = LogFormatter.joinObjects4(pushModel.getDataUuid(), redirectType, "2", pushModel.getUsername());
                        LogManager.logEvent(getApplication(), hashMap, "app_recall", data, LogFormatter.emptyLogRecord());

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A running main activity can open the page at once; otherwise the model is parked
                // in AppLaunchState for MainHomeActivity to pick up after it starts.
                if (AppInfoModel.isMainActivityRunning) {
                    JumpRouter.openPush(WXEntryActivity.this, pushModel);
                } else {
                    // 打开入口Activity
                    AppLaunchState.pendingPushModel = pushModel;
                    Intent mainIntent = new Intent(this, MainHomeActivity.class);
                    startActivity(mainIntent);
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        // Dispatches the launching intent to this activity's onReq or onResp.
        api.handleIntent(getIntent(), this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // setIntent makes getIntent return the new intent, which is the one handed to handleIntent
        // below.
        setIntent(intent);

        if (api != null) {
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        super.onReq(baseReq);

        // 4: message shown from WeChat
        if (baseReq.getType() == 4) {
            if (baseReq instanceof ShowMessageFromWX.Req) {
                ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) baseReq;
                // The message's messageExt is parsed by handleExtMsg the same way as a
                // mini-program's extMsg.
                handleExtMsg(showReq.message.messageExt);
                // finish is called here only when the request really is a ShowMessageFromWX.Req.
                finish();
            }
        }

    }

    @Override
    public void onResp(BaseResp baseResp) {
        super.onResp(baseResp);

        DebugLog2.logErrorTag(tag, "resp type = " + baseResp.getType());

        // Type 19 responses are cast to WXLaunchMiniProgram.Resp, and their extMsg goes through
        // the same push handling as a shown message.
        if (baseResp.getType() == 19) {
            // 处理小程序
            final WXLaunchMiniProgram.Resp resp = (WXLaunchMiniProgram.Resp) baseResp;
            handleExtMsg(resp.extMsg);

        } else if (baseResp.getType() == 25) {

            // Type 25 responses are cast to WXOpenBusinessWebview.Resp; their error code reaches
            // PayloadEvent listeners paired with callbackExtra.
            final WXOpenBusinessWebview.Resp resp = (WXOpenBusinessWebview.Resp) baseResp;

            DebugLog2.logErrorTag(tag, "errCode = " + resp.errCode);// 错误码
            DebugLog2.logErrorTag(tag, "errStr = " + resp.errStr);

            PayloadEvent.send(baseResp.errCode, callbackExtra);

        }

        // Every response finishes the activity, whatever its type.
        finish();
    }

    /**
     * Stores the value that onResp sends with each business webview result.
     */
    public static void setCallbackExtra(String callback) {
        callbackExtra = callback;
    }
}
