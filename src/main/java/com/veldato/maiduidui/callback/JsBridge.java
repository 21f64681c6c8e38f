/*
 * Connects a web page hosted in a WebViewHost to native Android code. Each @JavascriptInterface
 * method takes a call from page script, usually a JSON string, and then opens a screen, posts an
 * EventBus event, runs a share, login or reward-ad flow, or hands parsed data to a listener the
 * host has set. Replies go back through the callBackToJs overloads, which all lead into
 * _callBackToJs; it posts to the Handler created with the bridge and evaluates a javascript: call
 * to one of the JsCallbackNames functions. Android calls bridge methods off the UI thread, so
 * methods that touch views, dialogs or activities first hop there with runOnUiThread. Host screens
 * attach behaviour through the setters, and setFinishJsBridge(true) tears down the reward-video
 * controller that showRewardVideo creates and replaces on each call.
 */
package com.veldato.maiduidui.callback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.log.LogManager;
import app.common.BrowseMissionHelper;
import app.common.DebugLog2;
import app.common.ImageSaver;
import app.common.LiveSessionManager;
import common.MiniProgramOpener;
import app.common.ShareAppChecker;
import app.common.ShareManager;
import app.db.AppDatabaseHolder;
import app.event.BridgeTypeEvent;
import app.event.RefreshEvent;
import app.event.WebOpenMainEvent;
import app.login.LoginRouter;
import app.navigation.MddRouter;
import app.common.toast.ToastUtils;
import app.util5.JsonUtils2;
import app.util5.LegacySpUtil;
import webview.bridge.WebViewHost;
import cell.DataUtils;
import kotlin.Unit;

import ad.shortvideo.pendant.AdSeatInfo;
import ad.shortvideo.pendant.BridgeCallData;
import ad.shortvideo.pendant.GoodsPayInfo;
import ad.shortvideo.pendant.NoticeItem;

import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.activity.MemberLiveListActivity;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.activity.ModuleListActivity;
import com.veldato.maiduidui.activity.MoreSpecialActivity;
import com.veldato.maiduidui.activity.MyFollowActivity;
import com.veldato.maiduidui.activity.NewArticleDetailActivity;
import com.veldato.maiduidui.activity.NewAutoPlayActivity;
import com.veldato.maiduidui.activity.NewPostDetailActivity;
import com.veldato.maiduidui.activity.PeopleHomeActivity;
import com.veldato.maiduidui.activity.TopicMainActivity;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.view.vebview.BaseX5WebView;
import com.veldato.maiduidui.controller.RewardVideoJsBridgeController;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.OnRewardVideoCallBack;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.RewardVideoHolder;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.RewardVideoParamBean;
import com.veldato.maiduidui.db.entity.H5GoodsViewRecord;
import com.veldato.maiduidui.dialog.ShareDialog;
import com.veldato.maiduidui.event.H5LiveRoomEvent;
import com.veldato.maiduidui.http.model.TaskExtAppActionInfo;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.CaptchaInfoModel;
import com.veldato.maiduidui.model.GetAppInnerDataModel;
import com.veldato.maiduidui.model.ShareInfo;
import com.veldato.maiduidui.model.ShareResult;
import com.veldato.maiduidui.util.UserSession;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与页面交互类
 */
public class JsBridge implements Serializable {

    public static final int OPEN_LOGIN = 1;
    public static final int OPEN_PAY = 2;

    private final String TAG = "JsBridge";

    /**
     * Names of global functions the page must define. _callBackToJs writes the chosen name
     * unchanged into a javascript:name(arg) call, so each value must match the page function
     * exactly. mddBridgeRequestCallback is also matched as a prefix there, which gives both it and
     * mddBridgeRequestCallbackForBase64 their own argument encoding.
     */
    public static class JsCallbackNames {
        public static final String onClickX5VideoView = "onClickX5VideoView";
        public static final String wxAuthorizeCallback = "wxAuthorizeCallback";
        public static final String mddGetVersionNameCallback = "mddGetVersionNameCallback";
        public static final String loginCallback = "loginCallback";
        public static final String infoCallback = "infoCallback";
        public static final String shareCallback = "shareCallback";     // 分享结果回调
        public static final String h5PayCallBack = "h5PayCallBack";      //支付结果回调
        public static final String mddReady = "mddReady";
        public static final String mddLiveInfoCallback = "mddLiveInfoCallback";
        public static final String onWebPageVisiableChange = "onWebPageVisiableChange"; //wep页面显示/隐藏的回调
        public static final String onGoBackCallback = "onGoBackCallback";
        public static final String sendLiveRoomMsgCallback = "sendLiveRoomMsgCallback"; //发送直播间聊天信息
        public static final String sendLiveRoomGiftCallback = "sendLiveRoomGiftCallback";   //发送直播间礼物信息
        public static final String mddBridgeRequestCallback = "mddBridgeRequestCallback";
        public static final String mddBridgeRequestCallbackForBase64 = "mddBridgeRequestCallbackForBase64";
        public static final String rewardVideoEventCallback = "rewardVideoEventCallback";
        public static final String mddGetAppInnerDataCallback = "mddGetAppInnerDataCallback";
        public static final String mddShareDialogDismissCallback = "mddShareDialogDismissCallback";
        public static final String mddSetVideoMute = "mddSetVideoMute";
        public static final String mddDestroyVideo = "mddDestroyVideo";
        public static final String mddSetThemeStyle = "mddSetThemeStyle";
    }

    /**
     * Main host listener. The bridge calls it with parsed payloads, and only when one is set;
     * otherwise the call is dropped. onWebPageReady, onBackgroundImage and onPay are reached from
     * the UI thread. onVideoStartPlay, onGoBack, onCalendar and onBridgeRequest run on whatever
     * thread invoked the bridge method.
     */
    public interface JsCallBack {
        void onBackgroundImage(String imageUrl);

        void onVideoStartPlay();

        void onPay(GoodsPayInfo param);

        void onGoBack(@Nullable String param);

        void onCalendar(NoticeItem item);

        void onWebPageReady();

        void onBridgeRequest(BridgeCallData callData);
    }

    public interface ClickImageCallBack {
        void onImageClick(String url);

    }

    /**
     * Receives the parsed captcha result from mddCaptchaSuccess, on the thread that called the
     * bridge.
     */
    public interface CaptchaSuccessCallBack {
        void onCaptchaSuccess(CaptchaInfoModel captchaInfoModel);
    }

    /**
     * Synchronous data source for mddGetAppInnerData. The returned text is sent to the page as it
     * is, and a null or empty result is replaced by {}.
     */
    public interface GetAppInnerDataListener {
        String vodUuid = "vodUuid";

        /**
         * @param model 请求信息
         * @return 返回json串
         */
        String getAppInnerData(GetAppInnerDataModel model);
    }

    /**
     * When set, this replaces the default activity.finish() in mddFinishWeb.
     */
    public interface FinishWebCallBack {
        void onFinishWeb();
    }

    /**
     * When set, this replaces the default login dialog through handleScreenDirection(1) from
     * startLogin, and certain router navigations through handleScreenDirection(2). The bridge
     * ignores its boolean result.
     */
    public interface ScreenDirectionCallBack {
        /**
         * 切换页面屏幕方向
         */
        boolean handleScreenDirection(int type);
    }

    /**
     * Receives the integer type read by mddWaterFallTabIsTop, always on the UI thread.
     */
    public interface WaterFallTabIsTopCallBack {
        void onWaterFallTabIsTop(int type);
    }

    /**
     * Receives live room video state text. Both callers post to the bridge Handler, so it runs on
     * that Handler's thread.
     */
    public interface LiveRoomVideoStateListener {
        void onLiveRoomVideoState(String data);
    }

    /**
     * Used for every runOnUiThread hop and for the dialogs, toasts and activity launches. The
     * bridge holds it for its whole lifetime.
     */
    private Activity mActivity;
    private WebViewHost webView;
    private JsCallBack callBack;
    private ClickImageCallBack clickImageCallBack;
    private GetAppInnerDataListener getAppInnerDataListener;
    /**
     * Changed only through setFinishJsBridge. Once it is true, a late onAdLoaded no longer loads
     * or shows the reward ad.
     */
    private boolean isFinishJsBridge;
    private FinishWebCallBack onFinishWebCallback;
    private CaptchaSuccessCallBack onCaptchaSuccessCallBack;
    private LiveRoomVideoStateListener liveRoomVideoStateListener;

    // 微信授权的加载框
    private ProgressDialog loadDialog;

    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs the bridge. Every callBackToJs and every live room state notification runs on
     * that thread.
     */
    private Handler handler = new Handler();
    /**
     * Last ad seat parsed by showRewardVideo. The ad callbacks read it through
     * JsBridge.this.param, so a later showRewardVideo call replaces the seat that earlier
     * callbacks use.
     */
    private AdSeatInfo param = null;

    // 激励广告回调
    private RewardVideoJsBridgeController rewardVideoController = null;
    /**
     * Notified when the page reports mddGetVIPRewardSuccess. While it is null, that report is only
     * logged.
     */
    private @Nullable
    H5RewardCallBack onH5GetRewordCallBack = null;

    public interface H5RewardCallBack {

        void onRewardReceived();
    }

    private @Nullable
    ScreenDirectionCallBack onScreenDirectionCallBack = null;

    public void setOnScreenDirectionCallBack(@Nullable ScreenDirectionCallBack onScreenDirectionCallBack) {
        this.onScreenDirectionCallBack = onScreenDirectionCallBack;
    }

    private @Nullable
    WaterFallTabIsTopCallBack waterFallTabIsTopCallBack = null;

    public void setWaterFallTabIsTopCallBack(@Nullable WaterFallTabIsTopCallBack waterFallTabIsTopCallBack) {
        this.waterFallTabIsTopCallBack = waterFallTabIsTopCallBack;
    }

    /**
     * Only a BaseX5WebView host gets the X5 video-view click hook. With any other WebViewHost the
     * page never receives onClickX5VideoView. isFinishJsBridge starts false so that reward ads may
     * load.
     */
    public JsBridge(Activity activity, WebViewHost webView) {
        mActivity = activity;
        this.webView = webView;
        this.isFinishJsBridge = false;

        if (webView instanceof BaseX5WebView) {
            ((BaseX5WebView) webView).setOnX5VideoViewCallBack(new BaseX5WebView.X5VideoViewCallBack() {
                @Override
                public void onVideoViewClick() {
                    callBackToJs(JsCallbackNames.onClickX5VideoView);
                }
            });
        }
    }

    /**
     * Timestamp of the last accepted WEIXIN authorization attempt. wxAuthorize compares against it
     * to drop calls that come less than one second apart.
     */
    private long socialLoginLastTime = 0;
    /**
     * Listener for the WEIXIN profile request. Each end state (complete, error, cancel) reports to
     * wxAuthorizeCallback and hides the progress dialog that onStart showed.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // The dialog is created once, on first use, and reused for later attempts.
            if (loadDialog == null) {
                loadDialog = new ProgressDialog(mActivity);
            }
            loadDialog.show();
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // The success reply starts with status 0 and the current user uuid. The platform's
            // key/value pairs are copied in afterwards, so a returned key named status or userUuid
            // overwrites those values.
            JSONObject result = new JSONObject();
            try {
                result.put("status", 0);
                result.put("userUuid", UserSession.getUuid());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (String key : map.keySet()) {
                try {
                    DebugLog2.printMessage(TAG, "key:" + key + "--value:" + map.get(key));
                    result.put(key, map.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            callBackToJs(JsCallbackNames.wxAuthorizeCallback, result);
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Error and cancel both send status -1 through wxAuthorizeError. They differ only in
            // the toast text.
            wxAuthorizeError();
            Toast.makeText(mActivity, "抱歉授权失败啦，请稍后再试试", Toast.LENGTH_SHORT).show();
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            wxAuthorizeError();
            Toast.makeText(mActivity, "取消授权", Toast.LENGTH_SHORT).show();
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        }
    };

    //微信授权
    @JavascriptInterface
    public void mddWXAuthorize() {
        // Authorization starts on the UI thread because it shows a ProgressDialog and launches the
        // platform login.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                wxAuthorize();
            }
        });
    }

    private void wxAuthorize() {
        DebugLog2.printMessage(TAG, "开始微信授权");
        long curTime = System.currentTimeMillis();
        // Example: a call at t=1000 ms stores the timestamp; a second call at t=1400 ms gives 400
        // < 1000 and returns silently, with no callback to the page. The timestamp is stored
        // before the install check, so a call that finds the app missing also starts the
        // one-second window.
        if (curTime - socialLoginLastTime < 1000) {
            return;
        }
        socialLoginLastTime = curTime;
        // If the WEIXIN app is not installed, the call ends without any reply to the page.
        if (!ShareAppChecker.isShareAppInstalled(mActivity, SHARE_MEDIA.WEIXIN)) {
            return;
        }
        UMShareAPI.get(mActivity).getPlatformInfo(mActivity, SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    /**
     * Sends status -1 with the current user uuid to wxAuthorizeCallback. It adds none of the
     * platform fields.
     */
    private void wxAuthorizeError() {
        DebugLog2.printMessage(TAG, "微信授权失败");
        JSONObject result = new JSONObject();
        try {
            result.put("status", -1);
            result.put("userUuid", UserSession.getUuid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callBackToJs(JsCallbackNames.wxAuthorizeCallback, result);
    }

    /**
     * Maps a share result to shareCallback. Result code 0 gives status 0, codes 1 and 2 give
     * status -1, and any other code sends nothing. platform comes from the media name: WEIXIN 0,
     * WEIXIN_CIRCLE 1, SINA 2, QQ 3, QZONE 4; any other media leaves platform out. Exceptions,
     * such as a null media, are swallowed and nothing is sent. Example: code 1 for QZONE sends
     * {"status":-1,"platform":4}.
     */
    public ShareManager.ShareCallback umShareListener = new ShareManager.ShareCallback() {

        @Override
        public void onShareResult(@NonNull ShareResult shareResult) {
            int resultCode = shareResult.getResultCode();
            SHARE_MEDIA share_media = shareResult.getmSHARE_media();

            try {
                if (resultCode == 0) {
                    JSONObject result = new JSONObject();
                    result.put("status", 0);
                    if (share_media.toString().equals("QQ")) {
                        result.put("platform", 3);
                    }
                    if (share_media.toString().equals("QZONE")) {
                        result.put("platform", 4);
                    }
                    if (share_media.toString().equals("WEIXIN")) {
                        result.put("platform", 0);
                    }
                    if (share_media.toString().equals("WEIXIN_CIRCLE")) {
                        result.put("platform", 1);
                    }
                    if (share_media.toString().equals("SINA")) {
                        result.put("platform", 2);
                    }
                    callBackToJs(JsCallbackNames.shareCallback, result);

                } else if (resultCode == 1) {
                    JSONObject result = new JSONObject();
                    result.put("status", -1);
                    if (share_media.toString().equals("QQ")) {
                        result.put("platform", 3);
                    }
                    if (share_media.toString().equals("QZONE")) {
                        result.put("platform", 4);
                    }
                    if (share_media.toString().equals("WEIXIN")) {
                        result.put("platform", 0);
                    }
                    if (share_media.toString().equals("WEIXIN_CIRCLE")) {
                        result.put("platform", 1);
                    }
                    if (share_media.toString().equals("SINA")) {
                        result.put("platform", 2);
                    }
                    callBackToJs(JsCallbackNames.shareCallback, result);

                } else if (resultCode == 2) {
                    JSONObject result = new JSONObject();
                    result.put("status", -1);
                    if (share_media.toString().equals("QQ")) {
                        result.put("platform", 3);
                    }
                    if (share_media.toString().equals("QZONE")) {
                        result.put("platform", 4);
                    }
                    if (share_media.toString().equals("WEIXIN")) {
                        result.put("platform", 0);
                    }
                    if (share_media.toString().equals("WEIXIN_CIRCLE")) {
                        result.put("platform", 1);
                    }
                    if (share_media.toString().equals("SINA")) {
                        result.put("platform", 2);
                    }
                    callBackToJs(JsCallbackNames.shareCallback, result);
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Builds javascript:funName(arg) and evaluates it on the Handler's thread. A JSONObject is
     * inserted as an object literal, a String is wrapped in single quotes, and null gives an empty
     * argument list. Example: mddGetVersionNameCallback with "5.8.60" yields
     * javascript:mddGetVersionNameCallback('5.8.60').
     */
    private void _callBackToJs(String funName, Object value, boolean base64Encode) {
        if (handler == null) {
            return;
        }

        handler.post(() -> {
            if (webView == null) {
                return;
            }

            // oldParam keeps the unquoted text, so base64 encoding works on the raw value rather
            // than the quoted one.
            String param = "";
            String oldParam = "";
            if (value instanceof JSONObject) {
                param = value.toString();
                oldParam = param;
            } else if (value instanceof String) {
                param = "'" + value + "'";
                oldParam = (String) value;
            }

            // startsWith means both mddBridgeRequestCallback and mddBridgeRequestCallbackForBase64
            // take this branch. With base64Encode, the argument becomes the quoted encoding of the
            // raw text. Without it, each backslash that is followed by the letter n gets one more
            // backslash in front.
            if (funName.startsWith(JsCallbackNames.mddBridgeRequestCallback)) {
                if (base64Encode) {
                    param = "'" + DataUtils.encodeBase64(oldParam) + "'";
                } else {
                    if (param.contains("\\n")) {
                        param = param.replace("\\n", "\\\\n");
                    }
                }
            }

            // When the argument contains a backslash followed by a double quote, as
            // JSONObject.toString produces for a quote inside a value, every backslash in the
            // argument is doubled. That pair becomes backslash, backslash, quote.
            if (param.contains("\\\"")) {
                param = param.replace("\\", "\\\\");
            }
            String js = String.format("javascript:%s(%s)", funName, param);
            // The result callback is null, so any value the page function returns is discarded.
            webView.evaluateJavascript(js, null);
        });
    }

    /**
     * 激励广告回调
     *
     * @param event ,message某些事件可能没有
     */
    @SuppressLint("DefaultLocale")
    private void callRewardVideoEventCallback(String event, String message) {

        // No event is sent until showRewardVideo has created a controller.
        if (rewardVideoController == null) {
            return;
        }

        String adSeatUuid;
        String dataKey;

        // The seat uuid and data key come from the live holder when the controller has one. Before
        // that, only the seat uuid from the ad parameters is known, and key is sent as an empty
        // string.
        RewardVideoHolder rewardVideoHolder = rewardVideoController.getRewardVideoHolder();
        if (rewardVideoHolder != null) {
            adSeatUuid = rewardVideoHolder.getAdSeatUuid();
            dataKey = rewardVideoHolder.getDataKey();
        } else {
            adSeatUuid = rewardVideoController.getAdParamUuid();
            dataKey = "";
        }

        // Payload shape: {"adSeatUuid":…, "key":…, "event":"onFailed", "message":""}. Every caller
        // in this class passes an empty message.
        JSONObject param = new JSONObject();

        try {
            param.put("adSeatUuid", adSeatUuid);
            param.put("key", dataKey);
            param.put("event", event);
            param.put("message", message);

            callBackToJs(JsCallbackNames.rewardVideoEventCallback, param);
            DebugLog2.printMessage(TAG, "rewardVideoEventCallback invoke, param is " + param.toString());
        } catch (Exception e) {
            DebugLog2.logErrorTag(TAG, "rewardVideoEventCallback invoke, param is " + param.toString() + "\n" + Log
                    .getStackTraceString(e));
        }
    }

    /**
     * Only prints the page's message to the debug console under the mddWebView tag. Nothing is
     * sent back.
     */
    @JavascriptInterface
    public void log(final String message) {
        DebugLog2.printToConsole("mddWebView", message);
    }

    /**
     * The overloads below all delegate to _callBackToJs. Only the String overload with
     * base64Encode can request encoding, and encoding applies only to mddBridgeRequestCallback
     * names.
     */
    public void callBackToJs(String funName, JSONObject json) {
        _callBackToJs(funName, json, false);
    }

    public void callBackToJs(String funName, String value, boolean base64Encode) {
        _callBackToJs(funName, value, base64Encode);
    }

    public void callBackToJs(String funName, String value) {
        _callBackToJs(funName, value, false);
    }

    /**
     * Calls the page function with no arguments.
     */
    public void callBackToJs(String funName) {
        _callBackToJs(funName, null, false);
    }

    /**
     * Opens a native screen chosen by the type field, with uuid as the target id. Types 0, 2, 6,
     * 7, 11–14 and 18–22 start activities directly. Types 3–5, 8–10 and 15 post WebOpenMainEvent
     * with indexes 1–7, in that order. Types 23 and 24 post a BridgeTypeEvent carrying this
     * bridge. Type 16 needs a login. Type 1, a missing type (read as -1) and any other value do
     * nothing.
     */
    @JavascriptInterface
    public void mddGoto(final String jsonStr) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(jsonStr);
                    int type = json.optInt("type", -1);
                    String uuid = json.optString("uuid", "");
                    // 根据 type 跳转到对应页面
                    if (type == 0) {
                        NewArticleDetailActivity.startIntent(mActivity, uuid, "");
                    } else if (type == 1) {
                        return;
                    } else if (type == 2) {
                        VideoPlayActivity.startIntent(mActivity, uuid);
                    } else if (type == 3) {
                        c_2Post(new WebOpenMainEvent(1));
                    } else if (type == 4) {
                        c_2Post(new WebOpenMainEvent(2));
                    } else if (type == 5) {
                        c_2Post(new WebOpenMainEvent(3));
                    } else if (type == 6) {
                        ModuleListActivity.startIntent(mActivity, 0);
                    } else if (type == 7) {
                        ModuleListActivity.startIntent(mActivity, 3);
                    } else if (type == 8) {
                        c_2Post(new WebOpenMainEvent(4));
                    } else if (type == 9) {
                        c_2Post(new WebOpenMainEvent(5));
                    } else if (type == 10) {
                        c_2Post(new WebOpenMainEvent(6));
                    } else if (type == 11) {
                        TopicMainActivity.startIntent(mActivity, uuid);
                    } else if (type == 12) {
                        PeopleHomeActivity.startIntent(mActivity, uuid);
                    } else if (type == 13) {
                        NewPostDetailActivity.startIntent(mActivity, uuid);
                    } else if (type == 14) {
                        // MoreSpecialActivity receives the literal string title, not a value from
                        // the JSON.
                        MoreSpecialActivity.startIntent(mActivity, uuid, "title");
                    } else if (type == 15) {
                        c_2Post(new WebOpenMainEvent(7));
                    } else if (type == 16) {
                        if (!UserSession.isLoggedIn()) {
                            LoginRouter.showDefaultLoginDialog(mActivity);
                        } else {
                            // The follow list opens with the name and uuid stored in legacy
                            // preferences under USERNAME and UUID. Without a login, the login
                            // dialog opens instead.
                            MyFollowActivity.startActivity(mActivity, LegacySpUtil.getString("USERNAME"),
                                    LegacySpUtil.getString("UUID"), true);
                        }
                    } else if (type == 18) {
                        // Type 18 also reads autoType (default 0) and postUuid (default empty)
                        // from the same JSON.
                        int autoType = json.optInt("autoType", 0);
                        String postUuid = json.optString("postUuid", "");
                        NewAutoPlayActivity.startAutoPlayByType(mActivity, autoType, uuid, postUuid);
                    } else if (type == 19) {
                        LiveRoomActivity.startPlay(mActivity, uuid);
                    } else if (type == 20) {
                        MemberLiveListActivity.startModuleDefStyle(mActivity, uuid);
                    } else if (type == 21) {
                        MemberLiveListActivity.startLiveDefStyle(mActivity, uuid);
                    } else if (type == 22) {
                        MemberPageActivity.startIntent(mActivity, uuid);
                    } else if (type == 23) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new BridgeTypeEvent(JsBridge.this, type));
                    } else if (type == 24) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new BridgeTypeEvent(JsBridge.this, type));
                    }
                } catch (JSONException e) {
                    // Invalid JSON is only printed, and the page gets no reply.
                    e.printStackTrace();
                }
            }

            // Posts on the default EventBus. Its subscribers decide what each WebOpenMainEvent
            // index opens.
            private void c_2Post(WebOpenMainEvent event) {
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Opens WebActivity with the url field as the WEB_URL extra. A missing url gives an empty
     * string, and parse errors are dropped silently.
     */
    @JavascriptInterface
    public void mddOpenWeb(final String jsonStr) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(jsonStr);
                    String url = json.optString("url");
                    Intent intent = new Intent(mActivity, WebActivity.class);
                    intent.putExtra("WEB_URL", url);
                    mActivity.startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
    }

    @JavascriptInterface
    public void mddOpenVodVideo(final String jsonStr) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(jsonStr);
                    String voduId = json.optString("voduId");
                    final String TYPE_WEB_VOD = "webPage";
                    // Logs a click event of type webPage for the video id, with -1 as the last
                    // argument, before the player opens.
                    LogManager.reportEvent(mActivity, TYPE_WEB_VOD, "click", voduId, "-1");
                    VideoPlayActivity.startIntent(mActivity, voduId);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * First notifies the host listener directly on the calling thread. Then it posts a fixed
     * playing state (playingCount 1, source legacy) to the live room listener on the Handler
     * thread.
     */
    @JavascriptInterface
    public void videoStartPlayCallBack() {
        DebugLog2.printToConsole("mddWebView", "videoStartPlayCallBack");
        if (this.callBack != null) {
            this.callBack.onVideoStartPlay();
        }

        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (liveRoomVideoStateListener != null) {
                        liveRoomVideoStateListener.onLiveRoomVideoState("{\"state\":\"playing\",\"playingCount\":1," +
                                "\"source\":\"legacy\"}");
                    }
                }
            });
        }

    }

    @JavascriptInterface
    public void mddSaveImageToAlbum(final String jsonStr) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Storage permission is checked first. When the check fails, the call ends without
                // a reply.
                if (!ImageSaver.checkStoragePermission(mActivity)) {
                    return;
                }
                JSONObject json = null;
                try {
                    json = new JSONObject(jsonStr);
                } catch (Exception e) {
                }
                if (json == null) {
                    return;
                }
                // Every imageUrls entry is downloaded in order by one ImageSaver, and a null entry
                // is passed as an empty string. A missing or empty array does nothing.
                JSONArray imageUrls = json.optJSONArray("imageUrls");
                if (imageUrls != null && imageUrls.length() > 0) {
                    ImageSaver imageSaver = new ImageSaver(mActivity);
                    int n = imageUrls.length();
                    for (int i = 0; i < n; i++) {
                        String imageUrl = imageUrls.optString(i, "");
                        imageSaver.download(imageUrl);
                    }
                }
            }
        });
    }

    /**
     * Starts the share flow with share type 0; mddShareImage uses type 1. Both run on the UI
     * thread because share shows a dialog.
     */
    @JavascriptInterface
    public void mddShare(final String jsonStr) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                share(jsonStr, 0);
            }
        });
    }

    @JavascriptInterface
    public void mddShareImage(final String jsonStr) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                share(jsonStr, 1);
            }
        });
    }

    /**
     * Fills a ShareInfo from webUrl, iconUrl, title and desc, plus imageUrls when that array is
     * non-empty. Fields absent from the JSON become empty strings through optString. Share results
     * go to umShareListener, and the dialog's dismissal goes to mddShareDialogDismissCallback.
     */
    private void share(String jsonStr, final int shareType) {
        JSONObject json = null;
        try {
            json = new JSONObject(jsonStr);
        } catch (Exception e) {
        }
        if (json == null) {
            return;
        }
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setShareType(shareType);
        shareInfo.setShareURL(json.optString("webUrl"));
        shareInfo.setIcon(json.optString("iconUrl"));
        shareInfo.setTitle(json.optString("title"));
        shareInfo.setSubTitle(json.optString("desc"));
        JSONArray imageUrls = json.optJSONArray("imageUrls");
        if (imageUrls != null && imageUrls.length() > 0) {
            int n = imageUrls.length();
            String[] imageUrlStrs = new String[n];
            for (int i = 0; i < n; i++) {
                String temp = imageUrls.optString(i, "");
                imageUrlStrs[i] = temp;
            }
            shareInfo.setImageUrls(imageUrlStrs);
        }

        ShareManager.getInstance().shareWithAllListeners(mActivity, shareInfo, umShareListener, null, new ShareDialog.OnShareDialogListener() {
            @Override
            public void onDismissed(DialogInterface dialog, ShareDialog shareDialog) {
                // The dismiss type defaults to 2. The dialog's clicked share type is used only
                // when the click happened within 500 ms of dismissal. Example: a click 200 ms
                // before dismissal gives a difference of -200; abs 200 < 500, so the click type is
                // sent. With no click within 500 ms, 2 is sent.
                int type = 2;
                long timeDiff = shareDialog.getClickTime() - System.currentTimeMillis();
                if (Math.abs(timeDiff) < 500) {
                    type = shareDialog.getClickShareType();
                }
                mddShareDialogHideCallback(type);
            }
        }, null);

    }

    /**
     * Shows the msg field as a short toast. Bad JSON shows nothing.
     */
    @JavascriptInterface
    public void mddShowTips(final String jsonStr) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(jsonStr);
                    String msg = json.optString("msg");
                    ToastUtils.showShortMessage(mActivity, msg);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Replies with a fixed version string, passed as a quoted JS string on the Handler thread.
     */
    @JavascriptInterface
    public void mddGetVersionName() {
        callBackToJs(JsCallbackNames.mddGetVersionNameCallback, "5.8.60");
    }

    /**
     * Called by native code to report a payment result to h5PayCallBack. ret is passed through
     * unchanged as status, with orderId and payChannelCode alongside.
     */
    public void h5PayCallBack(int ret, String orderNo, String channel) {
        try {
            JSONObject result = new JSONObject();
            result.put("status", ret);
            result.put("orderId", orderNo);
            result.put("payChannelCode", channel);
            callBackToJs(JsCallbackNames.h5PayCallBack, result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the activity is a BaseActivity that is not finishing. When a screen direction
     * callback is set, it gets type 1 and no login dialog appears; otherwise the default login
     * dialog opens.
     */
    private void startLogin() {
        if (mActivity instanceof BaseActivity && !mActivity.isFinishing()) {
            mActivity.runOnUiThread(() -> {
                if (onScreenDirectionCallBack != null) {
                    onScreenDirectionCallBack.handleScreenDirection(1);
                } else {
                    LoginRouter.showDefaultLoginDialog(mActivity);
                }
            });
        }
    }

    /**
     * A user counts as logged in only when IS_LOGIN is true and TOKEN is non-empty. In that case
     * the session JSON goes to loginCallback at once. Otherwise the login flow starts, and this
     * call sends no reply.
     */
    @JavascriptInterface
    public void mddLoginDialog() {
        boolean had_login = LegacySpUtil.getBooleanOrDefault("IS_LOGIN", false);
        String token = LegacySpUtil.getStringOrDefault("TOKEN", "");

        if (had_login && !TextUtils.isEmpty(token)) {
            try {
                JSONObject userInfo = UserSession.toJsonObject();
                callBackToJs(JsCallbackNames.loginCallback, userInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            startLogin();
        }
    }

    /**
     * Sends liveUuid and anchorMemberUuid only when the live session has an anchor uuid. Otherwise
     * an empty object {} is sent.
     */
    @JavascriptInterface
    public void mddLiveInfo() {
        try {
            JSONObject object = new JSONObject();
            if (!TextUtils.isEmpty(LiveSessionManager.getInstance().getAnchorMemberUuid())) {
                object.put("liveUuid", LiveSessionManager.getInstance().getLiveUuid3());
                object.put("anchorMemberUuid", LiveSessionManager.getInstance().getAnchorMemberUuid());
            }
            callBackToJs(JsCallbackNames.mddLiveInfoCallback, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logged-out users, judged by the same test as mddLogin, get a placeholder: status 1, the
     * device id, empty identity fields, zeros for gender, visitor, third-party and VOD VIP, and
     * the three reserved fields from legacy preferences. Logged-in users get the session JSON. Any
     * exception means nothing is sent.
     */
    @JavascriptInterface
    public void mddGetUserInfo() {
        try {
            boolean had_login = LegacySpUtil.getBooleanOrDefault("IS_LOGIN", false);
            String token = LegacySpUtil.getStringOrDefault("TOKEN", "");

            JSONObject userInfo;
            if (!had_login || token.isEmpty()) {
                // 登录信息为空
                userInfo = new JSONObject();
                userInfo.put("deviceId", AppInfoModel.UNIQUE_ID);
                userInfo.put("status", 1);
                userInfo.put("id", "");
                userInfo.put("nickname", "");
                userInfo.put("mobile", "");
                userInfo.put("gender", 0);
                userInfo.put("iconurl", "");
                userInfo.put("visitorStatus", 0);
                userInfo.put("thirdStatus", 0);
                userInfo.put("reservedField1", LegacySpUtil.getStringOrDefault("reservedField1", ""));
                userInfo.put("reservedField2", LegacySpUtil.getStringOrDefault("reservedField2", ""));
                userInfo.put("reservedField3", LegacySpUtil.getStringOrDefault("reservedField3", ""));
                userInfo.put("isVodVip", 0);
            } else {
                userInfo = UserSession.toJsonObject();
            }
            callBackToJs(JsCallbackNames.infoCallback, userInfo);
        } catch (Exception e) {
        }
    }

    /**
     * Same login check and same reply as mddLoginDialog.
     */
    @JavascriptInterface
    public void mddLogin() {
        boolean had_login = LegacySpUtil.getBooleanOrDefault("IS_LOGIN", false);
        String token = LegacySpUtil.getStringOrDefault("TOKEN", "");

        if (had_login && !TextUtils.isEmpty(token)) {
            try {
                JSONObject userInfo = UserSession.toJsonObject();
                callBackToJs(JsCallbackNames.loginCallback, userInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            startLogin();
        }
    }

    /**
     * Parses the payment request as GoodsPayInfo on the UI thread and hands it to the host's
     * onPay. Unparsable input, or no host listener, ends the call silently.
     */
    @JavascriptInterface
    public void mddVipRecharge(final String jsonStr) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toPay(jsonStr);
            }
        });
    }

    private void toPay(String jsonStr) {
        GoodsPayInfo param = null;
        try {
            param = JsonUtils2.fromJson3(GoodsPayInfo.class, jsonStr);
        } catch (Exception e) {
        }
        if (param == null) {
            return;
        }
        if (this.callBack != null) {
            this.callBack.onPay(param);
        }
    }

    /**
     * Passes the raw string, possibly null, to onGoBack on the calling thread.
     */
    @JavascriptInterface
    public void setGoBack(String param) {
        if (this.callBack != null) {
            this.callBack.onGoBack(param);
        }
    }

    /**
     * The three live room senders share one pattern: skip empty input, parse into an option type,
     * and post an H5LiveRoomEvent with this bridge as source on EventBus. The option's class tells
     * subscribers which action it carries.
     */
    @JavascriptInterface
    public void sendGiftContinuityEnd(String jsonStr) {
        DebugLog2.printMessage("送礼完成情况", "sendGiftContinuityEnd: " + jsonStr);
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        try {
            H5LiveRoomEvent.SendContinuityEndOption option = JsonUtils2.fromJson3(
                    H5LiveRoomEvent.SendContinuityEndOption.class, jsonStr);
            if (option != null) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new H5LiveRoomEvent(this, option));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void sendLiveRoomGift(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        try {
            H5LiveRoomEvent.SendGiftOption option = JsonUtils2.fromJson3(H5LiveRoomEvent.SendGiftOption.class,
                    jsonStr);
            if (option != null) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new H5LiveRoomEvent(this, option));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void sendLiveRoomMsg(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        try {
            H5LiveRoomEvent.SendMsgOption option = JsonUtils2.fromJson3(H5LiveRoomEvent.SendMsgOption.class,
                    jsonStr);
            if (option != null) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new H5LiveRoomEvent(this, option));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * callBack is checked again inside the runnable because setCallBack may change it before the
     * UI thread runs the task.
     */
    @JavascriptInterface
    public void mddWebPageReady() {
        if (this.callBack != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.onWebPageReady();
                    }
                }
            });
        }
    }

    /**
     * A finish callback from the host takes precedence. Without one, the whole activity is
     * finished.
     */
    @JavascriptInterface
    public void mddFinishWeb() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (onFinishWebCallback != null) {
                    onFinishWebCallback.onFinishWeb();
                } else {
                    mActivity.finish();
                }
            }
        });
    }

    /**
     * Both entry points parse a BridgeCallData and record on it whether the reply should be base64
     * encoded. That flag travels with the request to the host's onBridgeRequest.
     */
    @JavascriptInterface
    public void mddBridgeRequest(String jStr) {
        mddBridgeRequestImpl(jStr, false);
    }

    @JavascriptInterface
    public void mddBridgeRequestForBase64(String jStr) {
        mddBridgeRequestImpl(jStr, true);
    }

    /**
     * Input that fails to parse, or parses to null, is dropped with no reply to the page.
     */
    private void mddBridgeRequestImpl(String jStr, boolean base64) {
        BridgeCallData callData = null;
        try {
            callData = JsonUtils2.fromJson3(BridgeCallData.class, jStr);
        } catch (Exception e) {
        }
        if (callData == null) {
            return;
        }

        callData.setBase64(base64);
        if (this.callBack != null) {
            this.callBack.onBridgeRequest(callData);
        }
    }

    /**
     * Only backgroundImage is read. Empty input, invalid JSON or an empty backgroundImage ends the
     * call before any UI work.
     */
    @JavascriptInterface
    public void mddSetPageInfo(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }

        JSONObject json = null;
        try {
            json = new JSONObject(jsonStr);
        } catch (JSONException e) {
        }
        if (json == null) {
            return;
        }

        final String backgroundImage = json.optString("backgroundImage");
        if (TextUtils.isEmpty(backgroundImage)) {
            return;
        }

        if (this.callBack != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.onBackgroundImage(backgroundImage);
                    }
                }
            });
        }
    }

    /**
     * Forwards the clicked image url on the calling thread; without a listener it is ignored.
     */
    @JavascriptInterface
    public void clickImage(String url) {
        if (clickImageCallBack != null) {
            clickImageCallBack.onImageClick(url);
        }
    }

    public void setCallBack(JsCallBack callBack) {
        this.callBack = callBack;
    }

    public void setClickImageCallBack(ClickImageCallBack clickImageCallBack) {
        this.clickImageCallBack = clickImageCallBack;
    }

    public void setGetAppInnerDataListener(GetAppInnerDataListener getAppInnerDataListener) {
        this.getAppInnerDataListener = getAppInnerDataListener;
    }

    public boolean isFinishJsBridge() {
        return isFinishJsBridge;
    }

    /**
     * Setting true destroys the current reward controller. The field keeps pointing at that
     * controller, so later reward events still find it. Setting false does not recreate the
     * controller.
     */
    public void setFinishJsBridge(boolean finishJsBridge) {
        isFinishJsBridge = finishJsBridge;
        if (isFinishJsBridge && rewardVideoController != null) {
            rewardVideoController.onDestroy();
        }
    }

    public void setOnFinishWebCallback(FinishWebCallBack onFinishWebCallback) {
        this.onFinishWebCallback = onFinishWebCallback;
    }

    /**
     * 设置加入日历回调
     */
    @JavascriptInterface
    public void mddCalendar(String jsonStr) {
        // Parses a NoticeItem and passes it to onCalendar on the calling thread. A parse failure
        // returns silently.
        NoticeItem param = null;
        try {
            param = JsonUtils2.fromJson3(NoticeItem.class, jsonStr);
        } catch (Exception e) {
        }
        if (param == null) {
            return;
        }
        if (this.callBack != null) {
            this.callBack.onCalendar(param);
        }
    }

    /**
     * Stamps the record with the current time before storing it through the DAO's insertAndTrim.
     * This runs on the bridge thread that called in.
     */
    @JavascriptInterface
    public void mddAddGoodsViewRecord(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        H5GoodsViewRecord record = JsonUtils2.fromJson3(H5GoodsViewRecord.class, jsonStr);
        if (record == null) {
            return;
        }
        record.setUpdateTime(System.currentTimeMillis());
        AppDatabaseHolder.getH5GoodsViewRecordDao().insertAndTrim(record);
    }

    /**
     * Runs the reward listener on the UI thread. Without a listener, the call only logs.
     */
    @JavascriptInterface
    public void mddGetVIPRewardSuccess() {
        mActivity.runOnUiThread(() -> {
            DebugLog2.printMessage(TAG, "mddGetVIPRewardSuccess 用户领取激励成功");
            if (onH5GetRewordCallBack != null) {
                onH5GetRewordCallBack.onRewardReceived();
            }
        });
    }

    /**
     * The four navigation calls that start here do nothing for a logged-out user.
     */
    @JavascriptInterface
    public void mddNavigateToMyWallet() {
        if (UserSession.isLoggedIn()) {
            MddRouter.getService().myWallet();
        }
    }

    @JavascriptInterface
    public void mddNavigateToVipSubscribeManager() {
        if (UserSession.isLoggedIn()) {
            MddRouter.getService().vipSubscribeManager();
        }
    }

    @JavascriptInterface
    public void mddNavigateToTransactionRecord() {
        if (UserSession.isLoggedIn()) {
            MddRouter.getService().transactionRecord();
        }
    }

    @JavascriptInterface
    public void mddNavigateToPointsRecord() {
        if (UserSession.isLoggedIn()) {
            MddRouter.getService().pointsRecord();
        }
    }

    /**
     * Visitor logins are blocked from account cancellation; every other state reaches the route.
     */
    @JavascriptInterface
    public void mddNavigateToAccountCancellation() {
        // 如果是游客登录
        if (UserSession.isVisitorLogin()) {
            return;
        }
        
        MddRouter.getService().accountCancel();
    }

    /**
     * Only third-party logins are routed to phone binding. Other users get no response.
     */
    @JavascriptInterface
    public void mddNavigateToBindingPhone() {
        // 如果是第三方登录
        if (UserSession.isThirdLogin()) {
            MddRouter.getService().thirdBindingPhone();
        }
    }

    /**
     * Opens routeUrl through BrowseMissionHelper, and an empty route ends the call. Without a
     * mission object, the task id is -1 and the action info is null.
     */
    @JavascriptInterface
    public void mddRouteWithMission(final String jsonStr) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject object = new JSONObject(jsonStr);
                    String url = object.optString("routeUrl");
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    long taskUuid = -1;
                    TaskExtAppActionInfo appActionInfo = null;
                    JSONObject missionObject = object.optJSONObject("mission");
                    if (missionObject != null) {
                        taskUuid = missionObject.optLong("missionUuid", -1);
                        // extAppActionInfo may arrive as a nested object or as a string. An object
                        // is serialized back to text, so TaskExtAppActionInfo.parse always
                        // receives a string. A missing field gives an empty string.
                        Object extAppActionInfo = missionObject.opt("extAppActionInfo");
                        String extAppActionInfoText = ((extAppActionInfo instanceof JSONObject)?extAppActionInfo.toString():missionObject.optString("extAppActionInfo"));
                        appActionInfo = TaskExtAppActionInfo.parse(extAppActionInfoText);
                    }
                    BrowseMissionHelper.openBrowseRoute(mActivity, url, taskUuid, appActionInfo);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 跳转app内相关页面
     */
    @JavascriptInterface
    public void router(String url) {
        // URIs that are not router URIs are ignored. Route ids 1053 and 1019 go to the screen
        // direction callback with type 2 instead of navigating, but only when that callback is
        // set. Otherwise every router URI navigates.
        if (MddRouter.isRouterUri(url)) {
            mActivity.runOnUiThread(() -> {
                RouteLogInfo info = MddRouter.buildLogInfo(url, "", "");
                if (onScreenDirectionCallBack != null &&
                        (TextUtils.equals(info.getRouteId(), "1053")
                                || TextUtils.equals(info.getRouteId(), "1019"))) {
                    onScreenDirectionCallBack.handleScreenDirection(2);
                } else {
                    MddRouter.getInstance().createRequest(url).navigate();
                }
            });
        }
    }

    public void setOnH5GetRewordCallBack(@Nullable H5RewardCallBack onH5GetRewordCallBack) {
        this.onH5GetRewordCallBack = onH5GetRewordCallBack;
    }

    /**
     * Parses the ad seat into the shared param field, builds a fresh controller and starts
     * platform init and loading. Each ad lifecycle step is reported to the page as a
     * rewardVideoEventCallback event.
     */
    @JavascriptInterface
    public void showRewardVideo(String jStr) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    // param is the outer field, not a local. A parse failure sets it to null, so a
                    // seat from an earlier call is not reused.
                    param = JsonUtils2.fromJson3(AdSeatInfo.class, jStr);
                } catch (Exception e) {
                    param = null;
                }

                if (param == null) {
                    return;
                }

                OnRewardVideoCallBack onRewardVideoCallBack = new OnRewardVideoCallBack() {
                    @Override
                    public void onAdLoaded(@NonNull RewardVideoParamBean rewardVideoParamBean, boolean isLoadSuccess) {

                        callRewardVideoEventCallback("onLoaded", "");

                        // Re-checks the seat and the finish flag because this callback can arrive
                        // after the page has ended the bridge. After setFinishJsBridge(true), a
                        // loaded ad is no longer shown.
                        if (JsBridge.this.param != null && !isFinishJsBridge()) {
                            rewardVideoController.loadOrShowAd(JsBridge.this.param.getKey());
                        }
                    }

                    @Override
                    public void onAdShow(@NonNull RewardVideoParamBean rewardVideoParamBean, @Nullable ThirdAdInfo thirdAdInfo) {

                    }

                    @Override
                    public void onReward(@NonNull RewardVideoParamBean rewardVideoParamBean, ThirdAdInfo thirdAdInfo) {
                        // A granted reward also broadcasts a RefreshEvent, in addition to the page
                        // event.
                        callRewardVideoEventCallback("onReward", "");
                        RefreshEvent.sender.post();
                    }

                    @Override
                    public void onAdClosed(@NonNull RewardVideoParamBean rewardVideoParamBean, ThirdAdInfo thirdAdInfo) {
                        callRewardVideoEventCallback("onClosed", "");
                    }

                    @Override
                    public void onAdFailed(@NonNull RewardVideoParamBean rewardVideoParamBean, @Nullable String s) {
                        callRewardVideoEventCallback("onFailed", "");
                    }

                    @Override
                    public void onAdPlayStart(@NonNull RewardVideoParamBean rewardVideoParamBean, ThirdAdInfo adInfo) {
                        callRewardVideoEventCallback("onPlayStart", "");
                    }

                    @Override
                    public void onAdPlayEnd(@NonNull RewardVideoParamBean rewardVideoParamBean, ThirdAdInfo adInfo) {
                        callRewardVideoEventCallback("onPlayEnd", "");
                    }

                    @Override
                    public void onAdPlayFailed(@NonNull RewardVideoParamBean rewardVideoParamBean, ThirdAdInfo adInfo, @Nullable String s) {
                        callRewardVideoEventCallback("onPlayFailed", "");
                    }

                    @Override
                    public void onAdPlayClicked(@NonNull RewardVideoParamBean rewardVideoParamBean, ThirdAdInfo adInfo) {
                        callRewardVideoEventCallback("onPlayClicked", "");
                    }
                };

                // The old controller is destroyed before the field is replaced, so at most one
                // controller created by this bridge stays active.
                if (rewardVideoController != null) {
                    rewardVideoController.onDestroy();
                }
                rewardVideoController = new RewardVideoJsBridgeController(mActivity, false);
                rewardVideoController.onCreate(null);
                // The first lambda runs on init success and loads or shows the ad for the seat
                // key; the second reports onFailed. Both return Unit.INSTANCE, as the Kotlin
                // function types require.
                rewardVideoController.initPlatformAndLoad(JsBridge.this.param, onRewardVideoCallBack, () -> {

                    rewardVideoController.loadOrShowAd(JsBridge.this.param.getKey());
                    return Unit.INSTANCE;
                }, () -> {

                    callRewardVideoEventCallback("onFailed", "");
                    return Unit.INSTANCE;
                });
            }
        });
    }

    /**
     * A missing type reads as 0 through optInt. The listener is checked again on the UI thread in
     * case it was replaced after the post.
     */
    @JavascriptInterface
    public void mddWaterFallTabIsTop(String jStr) {
        if (TextUtils.isEmpty(jStr)) {
            return;
        }

        JSONObject json = null;
        try {
            json = new JSONObject(jStr);
        } catch (JSONException e) {
        }
        if (json == null) {
            return;
        }

        final int type = json.optInt("type");

        if (waterFallTabIsTopCallBack != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (waterFallTabIsTopCallBack != null) {
                        waterFallTabIsTopCallBack.onWaterFallTabIsTop(type);
                    }
                }
            });
        }
    }

    /**
     * Applies only to a BaseX5WebView in an activity that is not finishing. Missing flags default
     * to not handling the video view, allowing full screen and showing the controller.
     */
    @JavascriptInterface
    public void updateX5VideoViewAttr(String jStr) {

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    if (mActivity == null || mActivity.isFinishing() ||
                            !(webView instanceof BaseX5WebView)) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(jStr);
                    boolean isHandleX5VideoView = jsonObject.optBoolean("isHandleX5VideoView", false);
                    boolean canFullScreen = jsonObject.optBoolean("canFullScreen", true);
                    boolean hideController = jsonObject.optBoolean("hideController", false);
                    ((BaseX5WebView) webView).configureX5Video(isHandleX5VideoView, canFullScreen, hideController);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
    }

    public void setOnCaptchaSuccessCallBack(CaptchaSuccessCallBack onCaptchaSuccessCallBack) {
        this.onCaptchaSuccessCallBack = onCaptchaSuccessCallBack;
    }

    /**
     * Unparsable input gives null and ends the call. Otherwise the model goes to the captcha
     * listener on the calling thread.
     */
    @JavascriptInterface
    public void mddCaptchaSuccess(String jStr) {

        CaptchaInfoModel captchaInfoModel = JsonUtils2.fromJson3(CaptchaInfoModel.class, jStr);

        if (captchaInfoModel == null) {
            return;
        }

        if (onCaptchaSuccessCallBack != null) {
            onCaptchaSuccessCallBack.onCaptchaSuccess(captchaInfoModel);
        }
    }

    /**
     * 分享弹窗消失的回调
     */
    @JavascriptInterface
    public void mddShareDialogHideCallback(int shareCode){
        // Reachable both from the page and from share's dismiss listener. It echoes shareCode as
        // type to mddShareDialogDismissCallback.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", shareCode);
            callBackToJs(JsCallbackNames.mddShareDialogDismissCallback, jsonObject);
        } catch (Exception e) {
        }
    }

    /**
     * Reads originId, path and miniprogramType (0 when absent) and hands them to
     * MiniProgramOpener. Bad JSON is ignored.
     */
    @JavascriptInterface
    public void openWXMiniProgram(final String jsonStr) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    String originId = jsonObject.optString("originId");
                    String path = jsonObject.optString("path");
                    int miniprogramType = jsonObject.optInt("miniprogramType");
                    MiniProgramOpener.openMiniProgram(mActivity, originId, path, miniprogramType);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Answers synchronously from the listener. With no listener or an empty result, the page
     * receives '{}' as a quoted string rather than an object, because the String overload wraps
     * the value in single quotes.
     */
    @JavascriptInterface
    public void mddGetAppInnerData(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }

        GetAppInnerDataModel model = JsonUtils2.fromJson3(GetAppInnerDataModel.class, jsonStr);

        if (model == null) {
            return;
        }

        String result = null;
        if (getAppInnerDataListener != null) {
            result = getAppInnerDataListener.getAppInnerData(model);
        }

        callBackToJs(JsCallbackNames.mddGetAppInnerDataCallback, TextUtils.isEmpty(result) ? "{}" : result);
    }

    public void setLiveRoomVideoStateListener(LiveRoomVideoStateListener liveRoomVideoStateListener) {
        this.liveRoomVideoStateListener = liveRoomVideoStateListener;
    }

    /**
     * Forwards the page's raw state text to the live room listener on the Handler thread.
     * videoStartPlayCallBack uses the same path for its fixed state.
     */
    @JavascriptInterface
    public void mddLiveRoomVideoState(final String state) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (liveRoomVideoStateListener != null) {
                    liveRoomVideoStateListener.onLiveRoomVideoState(state);
                }
            }
        });
    }

}
