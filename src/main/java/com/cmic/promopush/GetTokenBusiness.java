/*
 * Requests a mobile-number token from the server in the background and hands the result, as a JSON
 * object, to the caller's callback on the main thread. getToken checks its arguments and starts a
 * log bundle. On a worker thread it then picks a network path, builds headers and an encrypted
 * GetTokenParams body, and posts it. TokenCallback turns the HTTP outcome into JSON, decrypting
 * the payload with the same params' key. The worker's exception handler, the no-network branch and
 * both TokenCallback paths all end in reportResult, which sends the log bundle, posts the callback
 * and releases NetworkHelper.
 */
package com.cmic.promopush;

import static com.cmic.promopush.bean.PromoConstants.NETWORK_TYPE_MOBILE;
import static com.cmic.promopush.bean.PromoConstants.NETWORK_TYPE_MOBILE_WIFI;
import static com.cmic.promopush.bean.PromoConstants.SDK_VERSION;
import static com.cmic.promopush.bean.PromoConstants.URL_GET_TOKEN;

import android.content.Context;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cmic.promopush.bean.GetTokenParams;
import com.cmic.promopush.bean.PromoPushResultCode;
import com.cmic.tyrz_android_common.utils.AESUtils;
import com.cmic.tyrz_android_common.utils.ConcurrentBundle;
import com.cmic.tyrz_android_common.utils.JsonUtils;
import com.cmic.tyrz_android_common.utils.MD5Util;
import com.cmic.tyrz_android_common.utils.RzLogSender;
import com.cmic.tyrz_android_common.utils.RzLogUtils;
import com.cmic.tyrz_android_common.utils.RzTelephonyUtils;
import com.cmic.tyrz_android_common.utils.SignUtil;
import com.cmic.tyrz_android_common.utils.ThreadUtils;
import com.cmic.tyrz_android_common.utils.TimeUtils;
import com.cmic.tyrz_android_common.utils.UmcUtils;

import java.util.HashMap;

import app.promo.LogBundleFiller;

import org.json.JSONException;
import org.json.JSONObject;

import network.AdResourceCache;
import network.NetworkHelper;
import http.HttpCallback;
import http.HttpClient;
import http.HttpError;
import http.HttpResponse;

/**
 * 获取Token
 *
 **/
public class GetTokenBusiness {

    private static final String TAG = "GetTokenBusiness";
    /**
     * appId goes into the headers and the signed body, and appSecret is the HMAC key
     * GetTokenParams signs with.
     */
    public final String appId;
    public final String appSecret;
    public final Context context;

    public GetTokenBusiness(Context context,String appId, String appSecret) {
        // Holding the application context keeps a passed Activity from being retained by the
        // worker thread and the network callbacks that use this object later.
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.appSecret = appSecret;
    }

    /**
     * Runs when the worker's runnable throws. It logs the error and reports resultCode 200025 with
     * the exception text as desc, so the caller still gets a callback and the log bundle is still
     * sent.
     */
    private void onException(ConcurrentBundle bundle,PromoPush.OnMobileCallBack callBack, Thread thread, Throwable ex) {
        RzLogUtils.e(TAG,ex);
        String exceptionMsg = UmcUtils.getExceptionMsg(ex);
        HashMap<String, Object> resultMap = new HashMap<>();
        resultMap.put("resultCode", "200025");
        resultMap.put("desc", exceptionMsg);
        reportResult(JsonUtils.getJsonObjectFromMap(resultMap),bundle,callBack);
    }


    /**
     * Checks inputs on the calling thread, then does all network and crypto work on a worker
     * thread through ThreadUtils.executeSubThread. If any of channel, channelName, channelType or
     * province is null or empty, it only logs and returns, so callBack is never invoked in that
     * case. isCache true puts expandParams "300" inside the encrypted request data; false puts an
     * empty string.
     */
    public void getToken(String channel, String channelName, String channelType, String province, boolean isCache, PromoPush.OnMobileCallBack callBack) {
        RzLogUtils.d(TAG,"start get token");
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(channelName) || TextUtils.isEmpty(channelType) || TextUtils.isEmpty(province)) {
            RzLogUtils.e(TAG, "参数错误！");
            return;
        }
        // traceId and timestamp are fixed once here and reused in the log bundle, the headers and
        // the signed body, so all three agree for this request.
        String pkgName = context.getPackageName();
        String traceId = UmcUtils.getSimpleUUID();
        String timestamp = TimeUtils.getCurrentTime();
        ConcurrentBundle bundle = LogBundleFiller.newBundle();
        LogBundleFiller.putTraceId(bundle, traceId);
        LogBundleFiller.putEventName(bundle, "eventGetToken");
        LogBundleFiller.putTimestamp(bundle, timestamp);
        LogBundleFiller.putSdkVersion(bundle, SDK_VERSION);
        // The lambda is the SafeRunnable's exception handler; the body of runSub is what runs on
        // the worker.
        ThreadUtils.executeSubThread(new ThreadUtils.SafeRunnable((thread, ex)->onException(bundle,callBack,thread,ex)) {
            @Override
            public void runSub() {
                HashMap headerMap = new HashMap<>();
                headerMap.put("interfaceVersion", "1.0");
                headerMap.put("timestamp", timestamp);
                headerMap.put("traceId", traceId);
                headerMap.put("appId", appId);
                headerMap.put("sdkVersion", SDK_VERSION);
                headerMap.put("clientType", "0");
                // networkType picks the branch below. A value of 3 (mobile and WiFi) sends the
                // request over a Network supplied by NetworkHelper, and 1 (mobile only) posts
                // directly. Anything else, including 2 for WiFi alone and 0 for none, reports
                // 102101 without sending a request.
                int networkType = RzTelephonyUtils.getNetWorkType(context);
                // appSign is the MD5 of the value SignUtil.getSign returns for this app's own
                // package name.
                String md5Str32 = MD5Util.getMD5Str32(SignUtil.getSign(context, pkgName));
                GetTokenParams params = new GetTokenParams();
                params.setAppSign(md5Str32);
                params.setChannel(channel);
                params.setChannelName(channelName);
                params.setChannelType(channelType);
                params.setProvince(province);
                params.setLoginType("1");
                params.setNetworkType(String.valueOf(networkType));
                params.setExpandParams(isCache?"300":"");
                // The callback keeps this exact params instance because that instance's random AES
                // key is the one that decrypts respData in the reply.
                HttpCallback listener = new TokenCallback(bundle, params, callBack);
                if (NETWORK_TYPE_MOBILE_WIFI == networkType) {
                    // 移动网络与WiFi同时可用时，通过回调给出的网络发起请求
                    NetworkHelper.getInstance(context).requestNetwork((network) -> requestWithNetwork(params,timestamp,traceId,headerMap,listener,network));
                } else if (NETWORK_TYPE_MOBILE == networkType) {
                    // The IP lists must be set before getBody, since getBody serialises the
                    // current fields into the encrypted reqData. Index 0 holds the IPv4 list and
                    // index 1 the IPv6 list.
                    String[] ipAddresses = AdResourceCache.getIpAddresses(true);
                    params.setIpv4List(ipAddresses[0]);
                    params.setIpv6List(ipAddresses[1]);
                    HashMap<String, Object> body = params.getBody(appId, timestamp, traceId, appSecret);
                    new HttpClient().post(URL_GET_TOKEN, headerMap, body, listener);
                } else {
                    // A local result with no HTTP call, but it still goes through reportResult, so
                    // the log is sent and NetworkHelper is released.
                    HashMap<String, Object> resultMap = new HashMap<>();
                    resultMap.put("resultCode", "102101");
                    resultMap.put("desc", "无网络状态");
                    deliverResult(JsonUtils.getJsonObjectFromMap(resultMap), bundle, callBack);
                }
            }
        });

    }

    /**
     * Called from NetworkHelper's callback with the Network it obtained. The body, and with it the
     * encryption and signature, is built only at that moment, after the IP lists are filled in,
     * and is sent bound to that Network with postWithNetwork.
     */
    private void requestWithNetwork(GetTokenParams params,String timestamp, String traceId, HashMap headerMap, HttpCallback listener, Network network) {
        String[] ipAddresses = AdResourceCache.getIpAddresses(true);
        params.setIpv4List(ipAddresses[0]);
        params.setIpv6List(ipAddresses[1]);
        HashMap<String, Object> body = params.getBody(appId, timestamp, traceId, appSecret);
        new HttpClient().postWithNetwork(URL_GET_TOKEN, headerMap, body, network, listener);
    }


    /**
     * Turns one request's HTTP outcome into the JSON object the caller receives. Each instance
     * serves a single request because it holds that request's params, callback and log bundle.
     */
    public class TokenCallback implements HttpCallback {

        public final GetTokenParams params;
        public final PromoPush.OnMobileCallBack callBack;
        public final ConcurrentBundle bundle;

        public TokenCallback(ConcurrentBundle bundle,GetTokenParams params, PromoPush.OnMobileCallBack callBack) {
            this.params = params;
            this.callBack = callBack;
            this.bundle = bundle;
        }

        @Override
        public void onError(HttpError error) {
            // The HTTP error code becomes the resultCode string and its message becomes desc.
            int code = error.getCode();
            String message = error.getMessage();
            RzLogUtils.d(TAG, code + " " + message);
            HashMap<String, Object> resultMap = new HashMap<>();
            resultMap.put("resultCode", String.valueOf(code));
            resultMap.put("desc", message);
            deliverResult(JsonUtils.getJsonObjectFromMap(resultMap), bundle, callBack);
        }

        @Override
        public void onSuccess(HttpResponse response) {
            // Example: a body of {"resultCode":"R","desc":"D","data":{"respData":"<cipher>"}}
            // yields the decrypted JSON object with resultCode R and desc D added. Without
            // data.respData, the result holds only those two keys.
            String responseText = response.getBody();
            JSONObject result;
            try {
                JSONObject jsonObject = new JSONObject(responseText);
                String resultCode = jsonObject.optString("resultCode");
                String desc = jsonObject.optString("desc");
                String respData = null;
                JSONObject dataJsonObj = jsonObject.optJSONObject("data");
                result = new JSONObject();
                if (dataJsonObj != null && dataJsonObj.has("respData")) {
                    respData = dataJsonObj.optString("respData");
                    String decrypt = AESUtils.decrypt(params.getPassword(), respData);
                    result = new JSONObject(decrypt);
                }
                // The top-level resultCode and desc overwrite any keys of the same name in the
                // decrypted payload.
                result.put("resultCode", resultCode);
                result.put("desc", desc);
                RzLogUtils.d(TAG, "result: " + result);
                deliverResult(result, bundle, callBack);
            } catch (JSONException e) {
                RzLogUtils.e(TAG,e);
                String err = TextUtils.isEmpty(e.getMessage()) ? "unknown error" : e.getMessage();
                JSONObject errJsonObj = new JSONObject();
                try {
                    errJsonObj.put("resultCode", PromoPushResultCode.ExceptionParseData);
                    errJsonObj.put("desc", err);
                } catch (Exception ex) {
                    RzLogUtils.e(TAG,e);
                }
                deliverResult(errJsonObj, bundle, callBack);
            }
        }
    }

    /**
     * Forwards to reportResult, so both paths send the log and release NetworkHelper in the same
     * way.
     */
    private void deliverResult(JSONObject jsonObject, ConcurrentBundle bundle, PromoPush.OnMobileCallBack callBack) {
        reportResult(jsonObject,bundle,callBack);
    }

    /**
     * Sends the log bundle first, then posts callBack.onResult to the main looper, so the caller
     * always runs on the main thread whichever thread finished the request. The finally block
     * releases NetworkHelper even if posting throws; the posted callback itself runs later,
     * outside this try.
     */
    public final void reportResult(JSONObject jsonObject, ConcurrentBundle bundle, PromoPush.OnMobileCallBack callBack) {
        RzLogSender.sendLog(context,appId,bundle);
        try {
            new Handler(Looper.getMainLooper()).post(() -> callBack.onResult(jsonObject));
        } catch (Exception e) {
            RzLogUtils.e(TAG,e);
        } finally {
            NetworkHelper.getInstance(context).release();
        }
    }
}
