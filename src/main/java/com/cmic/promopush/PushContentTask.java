/*
 * Carries every input of one content request. When run on a background thread, it posts the
 * request to the content endpoint with PushContentCallback handling the reply. Fields the callback
 * reads are package-private, while those needed only to build the request are private. The
 * timestamp and trace id come from resPreload and appear both in the request header and in the log
 * bundle.
 */
package com.cmic.promopush;

import com.cmic.promopush.bean.PushContentParams;
import com.cmic.tyrz_android_common.utils.ConcurrentBundle;
import com.cmic.tyrz_android_common.utils.ThreadUtils;

import java.util.HashMap;

import http.HttpCallback;
import http.HttpClient;

class PushContentTask extends ThreadUtils.SafeRunnable {

    final PromoPush promoPush;

    private final String timestamp;
    private final String traceId;
    final String token;
    private final String appSign;
    private final String multipleFlag;
    final String contactId;
    final ConcurrentBundle logBundle;
    final ConcurrentBundle adEventBundle;
    final PromoPush.OnPushCallBack callback;

    public PushContentTask(PromoPush promoPush,
                           Thread.UncaughtExceptionHandler handler,
                           String timestamp, String traceId,
                           String token, String appSign,
                           String multipleFlag, String contactId,
                           ConcurrentBundle logBundle, ConcurrentBundle adEventBundle,
                           PromoPush.OnPushCallBack callback
    ) {
        // The handler given to SafeRunnable is the one resPreload builds to turn uncaught failures
        // into an ExceptionUnknown answer.
        super(handler);
        this.promoPush = promoPush;
        this.timestamp = timestamp;
        this.traceId = traceId;
        this.token = token;
        this.appSign = appSign;
        this.multipleFlag = multipleFlag;
        this.contactId = contactId;
        this.logBundle = logBundle;
        this.adEventBundle = adEventBundle;
        this.callback = callback;
    }


    @Override
    public void runSub() {
        HashMap<String, Object> header = new HashMap<>();
        // The header repeats the timestamp and trace id that are also passed into the body below,
        // so both describe the same request.
        header.put("interfaceVersion", "4.0");
        header.put("timestamp", this.timestamp);
        header.put("traceId", this.traceId);
        header.put("appId", this.promoPush.mAppId);
        header.put("sdkVersion", "nm_promo_push_android_1.0.0");
        header.put("clientType", "0");
        PushContentParams params = new PushContentParams();
        params.setToken(this.token);
        params.setAppSign(this.appSign);
        params.setMultipleFlag(this.multipleFlag);
        params.setContactId(this.contactId);
        // Expand params are always sent as an empty string.
        params.setExpandParams("");
        String url = "https://push.example/open/push/token/getPushContent";
        // The body is built from the request parameters together with the app id, timestamp, trace
        // id and app key held by PromoPush.
        HashMap<String, Object> body = params.getBody(this.promoPush.mAppId, this.timestamp, this.traceId, this.promoPush.mAppKey);
        HttpClient httpClient = new HttpClient();
        // The callback keeps this task so it can reach the bundles, token and caller's callback
        // when the response arrives.
        HttpCallback httpCallback = new PushContentCallback(this);
        httpClient.post(url, header, body, httpCallback);
    }
}
