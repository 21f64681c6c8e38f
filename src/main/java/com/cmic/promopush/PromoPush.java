/*
 * Entry point for fetching promotional content. One instance holds the application context, app id
 * and key, plus an id generated on the first successful init. initPush must succeed, with
 * reporting on, before resPreload does any network work. resPreload builds a log bundle and an
 * ad-event bundle, then runs a PushContentTask on a background thread; its response, or any
 * uncaught failure, ends in callBackOnMainThread. That method sends logs and ad events per content
 * item, then hands the content as JSON objects to the caller's callback on the main thread.
 */
package com.cmic.promopush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cmic.promopush.bean.PromoContentBean;
import com.cmic.tyrz_android_common.utils.ConcurrentBundle;
import com.cmic.tyrz_android_common.utils.IRzLogger;
import com.cmic.tyrz_android_common.utils.MD5Util;
import com.cmic.tyrz_android_common.utils.RzLogSender;
import com.cmic.tyrz_android_common.utils.RzLogUtils;
import com.cmic.tyrz_android_common.utils.SignUtil;
import com.cmic.tyrz_android_common.utils.ThreadUtils;
import com.cmic.tyrz_android_common.utils.TimeUtils;
import com.cmic.tyrz_android_common.utils.UmcUtils;

import java.util.ArrayList;
import java.util.List;

import app.promo.AdEventParams;
import app.promo.EventCacheManager;
import app.promo.EventReporter;
import app.promo.LogBundleFiller;

import org.json.JSONException;
import org.json.JSONObject;

import com.cmic.promopush.bean.PromoPushResultCode;

public class PromoPush {

    public static final String TAG = "PromoPush";
    /**
     * Only one instance exists. isInit is also cleared by PushContentCallback when the server
     * answers 104008.
     */
    private static volatile PromoPush mInstance = null;
    final String mAppId;
    final Context mContext;
    final String mAppKey;
    private final GetTokenBusiness mTokenBusiness;
    /**
     * Set on the first initPush that has a token and kept after that. It tags logs and ad events
     * and is added as rzzzid to each JSON object returned to the caller.
     */
    private volatile String mRzzzId;
    /**
     * Stays false until initPush sets it. While it is false, resPreload answers 200090 without
     * sending any request.
     */
    private static volatile boolean sEnableEventReport = false;
    static volatile boolean isInit = false;

    private PromoPush(Context context, String appId, String appKey) {
        RzLogUtils.d(TAG, "start new PromoPush");
        // Only the application context is kept, so the singleton holds no Activity.
        mContext = context.getApplicationContext();
        mAppId = appId;
        mAppKey = appKey;
        mTokenBusiness = new GetTokenBusiness(mContext, appId, appKey);
    }

    public static PromoPush getInstance(Context context, String appId, String appKey) {
        // Double-checked creation with a volatile field. After the first call, later arguments are
        // ignored and the first instance, with its app id and key, is returned.
        if (mInstance == null) {
            synchronized (PromoPush.class) {
                if (mInstance == null) {
                    mInstance = new PromoPush(context, appId, appKey);
                }
            }
        }
        return mInstance;
    }


    /**
     * 开始初始化，并设置是否开启上传事件，默认关闭
     * @param userToken
     * @param enableEventReport 是否上传事件
     */
    public boolean initPush(String userToken, boolean enableEventReport) {

        RzLogUtils.d(TAG, "start init PromoPush");
        // An empty or null token clears isInit. A later resPreload then fails with 102203, even if
        // an earlier init succeeded.
        if (TextUtils.isEmpty(userToken)){
            RzLogUtils.d(TAG, "token 不能为 null");
            isInit = false;
            return false;
        }else {
            // An existing id is kept, so repeated inits report under the same id.
            if (TextUtils.isEmpty(mRzzzId)) {
                mRzzzId = UmcUtils.getSimpleUUID();
            }
            sEnableEventReport = enableEventReport;
            // The init event, the init log and the retry of cached events happen only when
            // reporting is on. The flag is stored before they run.
            if(sEnableEventReport){
                EventReporter.reportInit(mContext, mAppId, userToken, mRzzzId);
                uploadLog();
                EventCacheManager.getInstance().retryUploadCache(mContext);
            }
            isInit = true;
            return true;
        }
    }


    /**
     * 推广内容预加载
     *
     * @param token     用户token
     * @param contactId 联系人id
     * @param needLoop  多条投放标识，仅支持 "0" 或 "1"，其他值按 "0" 处理
     * @param cb        回调接口，预加载结果监听
     */
    public void resPreload(final String token, final String contactId, String needLoop, OnPushCallBack cb) {

        RzLogUtils.d(TAG, "start Preload resource");

        // Any value other than "0" or "1", null included, becomes "0". For example, "2" is sent as
        // "0".
        if (!"0".equals(needLoop) && !"1".equals(needLoop)) {
            needLoop = "0";
        }

        final String multipleFlag = needLoop;
        ConcurrentBundle adEventBundle = AdEventParams.newBundle();
        AdEventParams.putEventName(adEventBundle, "$eventReachbyPull");//推广内容拉取(主动拉取)
        String traceId = UmcUtils.getSimpleUUID();
        String currentTimeStamp = TimeUtils.getCurrentTime();
        String appName = mContext.getPackageName();
        // The hashed app signature is computed on the calling thread before the init checks. It
        // travels in the request body.
        final String appSign = MD5Util.getMD5Str32(SignUtil.getSign(mContext, appName));

        // This trace id and start time are the same values the task puts in its request header, so
        // the log and the request can be matched.
        ConcurrentBundle logBundle = LogBundleFiller.newBundle();
        LogBundleFiller.putTraceId(logBundle, traceId);
        LogBundleFiller.putEventName(logBundle, "eventReachbyPull");//推广内容拉取(主动拉取)
        LogBundleFiller.putRzzzId(logBundle, mRzzzId);
        LogBundleFiller.putToken(logBundle, token);
        LogBundleFiller.putStartTime(logBundle, currentTimeStamp);
        LogBundleFiller.putSdkVersion(logBundle, "nm_promo_push_android_1.0.0");

        // The early exits still go through callBackOnMainThread. The caller gets an answer and the
        // attempt is logged, but no event is reported for these codes.
        if (!isInit) {
            callBackOnMainThread(mContext, token, new ArrayList<>(),
                    adEventBundle, logBundle, cb, "102203",
                    new ArrayList<>(), "请调用 initPush 初始化SDK！");
            return;
        }
        if (!sEnableEventReport) {
            callBackOnMainThread(mContext, token, new ArrayList<>(), adEventBundle, logBundle, cb, "200090", new ArrayList<>(), "功能已关闭");
            return;
        }
        // The lambda is the task's uncaught-exception handler. A throw inside the task becomes an
        // ExceptionUnknown result carrying the exception text. If building that text throws as
        // well, a fixed message is used instead.
        ThreadUtils.executeSubThread(new PushContentTask(this, (t, e) -> {
            RzLogUtils.e(TAG, e);
            try {
                String exceptionMsg = UmcUtils.getExceptionMsg(e);
                callBackOnMainThread(mContext, token, new ArrayList<>(),
                        adEventBundle, logBundle, cb, PromoPushResultCode.ExceptionUnknown,
                        new ArrayList<>(), exceptionMsg);
            } catch (Exception ex) {
                callBackOnMainThread(mContext, token, new ArrayList<>(),
                        adEventBundle, logBundle, cb, PromoPushResultCode.ExceptionUnknown,
                        new ArrayList<>(), "new Exception");
            }
        }, currentTimeStamp, traceId,
                token, appSign, multipleFlag, contactId,
                logBundle, adEventBundle, cb));
    }

    /**
     * proveBean drives reporting and list becomes the caller's data. Callers in this document pass
     * either the same list twice or two empty lists. Reporting errors are logged and swallowed, so
     * the callback below still runs.
     */
    final void callBackOnMainThread(final Context context, final String token, final List<PromoContentBean> proveBean,
                                    final ConcurrentBundle adEventBundle, final ConcurrentBundle logBundle,
                                    final OnPushCallBack cb, String returnCode, final List<PromoContentBean> list, String desc) {
        try {
            // The description is also recorded as an exception message only for 102223 and
            // ExceptionUnknown.
            if (returnCode.equals("102223") || PromoPushResultCode.ExceptionUnknown.equals(returnCode)) {
                LogBundleFiller.putExceptionMsg(logBundle, desc);
            }
            LogBundleFiller.putResultCode(logBundle, returnCode);
            AdEventParams.putRzzzId(adEventBundle, mRzzzId);
            if (!proveBean.isEmpty()) {//有推广内容
                for (PromoContentBean bean : proveBean) {
                    // Each item works on clones of both bundles. This keeps per-item fields such
                    // as act id from carrying into the next item or into the shared bundles.
                    ConcurrentBundle logBundleNew = logBundle.clone();
                    LogBundleFiller.putActId(logBundleNew, bean.getActId());
                    LogBundleFiller.putContactId(logBundleNew, bean.getContactId());
                    String es = bean.getEventReachState();
                    LogBundleFiller.putEventReachState(logBundleNew, es);
                    // Window load state is written only for window-type items; other items leave
                    // it unset.
                    if (bean.isWindow()) {//浮窗类推广内容
                        if (bean.isLoadSuccess()) {
                            LogBundleFiller.putWindowLoadState(logBundleNew, "1");
                        } else {
                            LogBundleFiller.putWindowLoadState(logBundleNew, "0");
                        }
                    }
                    RzLogSender.sendLog(context, mAppId, logBundleNew);
                    ConcurrentBundle adEventBundleNew = adEventBundle.clone();
                    AdEventParams.putActId(adEventBundleNew, bean.getActId());
                    AdEventParams.putContactId(adEventBundleNew, bean.getContactId());
                    AdEventParams.putEventReachState(adEventBundleNew, es);
                    // Extra fields are attached only when the state is eventAdd or eventReplace
                    // and the bean has a non-empty value.
                    if ("eventAdd".equals(es) || "eventReplace".equals(es)) {
                        if (!TextUtils.isEmpty(bean.getAllExtfield())) {
                            AdEventParams.putExtField(adEventBundleNew, bean.getAllExtfield());
                        }
                    }
                    // These fields are overwritten with empty strings on every per-item event.
                    AdEventParams.putAdUrl(adEventBundleNew, "");
                    AdEventParams.putGoUrl(adEventBundleNew, "");
                    AdEventParams.putMediaType(adEventBundleNew,"");
                    AdEventParams.putContactType(adEventBundleNew, "");
                    AdEventParams.putNotifyText(adEventBundleNew,"");
                    AdEventParams.putNotifyTitle(adEventBundleNew,"");
                    if (bean.isWindow()) {//浮窗类推广内容
                        if (bean.isLoadSuccess()) {
                            AdEventParams.putIsLoadSuccess(adEventBundleNew, "1");
                        } else {
                            AdEventParams.putIsLoadSuccess(adEventBundleNew, "0");
                        }
                    }
                    EventReporter.report(mContext, mAppId, token, adEventBundleNew);
                }
            } else {//没有推广内容
                // With no items, the shared log is sent once. An event is reported only for
                // Success, or for Success_Part while reporting is on, so early-exit and error
                // codes produce a log but no event.
                RzLogSender.sendLog(context, mAppId, logBundle);
                if (returnCode.equals(PromoPushResultCode.Success) || (returnCode.equals(PromoPushResultCode.Success_Part) && sEnableEventReport)) {
                    EventReporter.report(mContext, mAppId, token, adEventBundle);
                }
            }
        } catch (Exception e) {
            RzLogUtils.e(TAG, e);
        }

        try {
            // Each item's stored JSON text is parsed again and stamped with the current rzzzid
            // before delivery.
            List<JSONObject> demoList = new ArrayList<>();
            for (PromoContentBean bean : list) {
                JSONObject object = new JSONObject(bean.getJsonString());
                object.put("rzzzid", getRzzzId());
                RzLogUtils.d(TAG, "callback to user " + object);
                demoList.add(object);
            }
            // The callback is posted to the main looper, so it runs on the main thread whichever
            // thread called this method.
            new Handler(Looper.getMainLooper()).post(() -> cb.onResult(returnCode, demoList, desc));
        } catch (JSONException e) {
            // If any item's JSON fails to parse, the whole list is dropped and ExceptionParseData
            // is delivered instead of the original code.
            new Handler(Looper.getMainLooper()).post(() -> cb.onResult(PromoPushResultCode.ExceptionParseData, new ArrayList<>(), "最终回调数据异常"));
        }
    }

    /**
     * Sends a one-off init log whose start and end times are read back to back. initPush calls it
     * only when reporting is on.
     */
    public void uploadLog() {
        ConcurrentBundle bundle = new ConcurrentBundle();
        LogBundleFiller.putEventName(bundle, "AndroidPromoInit");
        LogBundleFiller.putTraceId(bundle, UmcUtils.getSimpleUUID());
        LogBundleFiller.putSdkVersion(bundle, "nm_promo_push_android_1.0.0");
        LogBundleFiller.putStartTime(bundle, TimeUtils.getCurrentTime());
        LogBundleFiller.putEndTime(bundle, TimeUtils.getCurrentTime());
        LogBundleFiller.putResultCode(bundle, PromoPushResultCode.Success);
        RzLogSender.sendLog(mContext, mAppId, bundle);
    }

    public static void setIsDebug(IRzLogger debug) {
        RzLogUtils.setDebugImp(debug);
    }

    public void getMobile(String accessCode, String userToken, String businessKey, String expandParams, boolean autoCloseLoadifngDialog, OnMobileCallBack cb){
        // Delegates to the GetTokenBusiness built in the constructor with the same context, app id
        // and key.
        mTokenBusiness.getToken(accessCode, userToken, businessKey, expandParams, autoCloseLoadifngDialog,cb);
    }

    public interface OnPushCallBack {
        void onResult(String resCode, List<JSONObject> contentlist, String desc);
    }

    public interface OnMobileCallBack {
        void onResult(JSONObject jsonObject);
    }

    public String getRzzzId() {
        // Null until the first initPush that has a non-empty token.
        return mRzzzId;
    }

}
