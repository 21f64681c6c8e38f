// Stand-in for the Youzan mall SDK (no registry serves it): the mall pages show in the served X5
// web view; the Youzan account service is not reached, so a sign-in fails through its callback.
package com.youzan.androidsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.smtt.sdk.CookieManager;

public final class YouzanSDK {
    /** The failure code of a sign-in: the account service is not available. */
    public static final int CODE_NOT_AVAILABLE = -1;
    /** The site whose cookies carry a Youzan sign-in. */
    static final String COOKIE_URL = "https://youzan.com";

    private static volatile boolean ready;
    private static boolean debug;
    private static String clientId;
    private static String signedInCookieKey;

    private YouzanSDK() {
    }

    public static void init(Context context, String clientId, String clientSecret, YouzanSDKAdapter adapter) {
        YouzanSDK.clientId = clientId;
        ready = clientId != null && !clientId.isEmpty();
    }

    public static void isDebug(boolean debug) {
        YouzanSDK.debug = debug;
    }

    public static boolean isReady() {
        return ready;
    }

    /** Drops the Youzan sign-in: the sign-in cookie that a browser synced is expired. */
    public static void userLogout(Context context) {
        String key = signedInCookieKey;
        if (key != null) {
            CookieManager.getInstance().setCookie(COOKIE_URL, key + "=; Max-Age=0");
            CookieManager.getInstance().flush();
            signedInCookieKey = null;
        }
    }

    /** Puts a sign-in cookie into the web views. */
    public static void syncToken(YouzanToken token) {
        if (token != null && token.getCookieKey() != null) {
            CookieManager.getInstance().setCookie(COOKIE_URL, token.getCookieKey() + "=" + token.getCookieValue());
            CookieManager.getInstance().flush();
            signedInCookieKey = token.getCookieKey();
        }
    }

    public static void yzlogin(String openUserId, String avatar, String extra, String nickName, String gender,
                               YzLoginCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    callback.onFail("Youzan sign-in is not available", CODE_NOT_AVAILABLE));
        }
    }
}
