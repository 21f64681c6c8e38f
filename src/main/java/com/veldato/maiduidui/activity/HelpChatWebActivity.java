/*
 * Opens the customer-service chat page in a web view and keeps its cookie across sessions in
 * shared preferences, tagged with the user's uuid. onDestroy reads the cookie for webURL and
 * stores it together with the current uuid. initCookies restores it only when the stored uuid
 * equals the current one, so a cookie saved under another user is not applied. onCreate sets the
 * inherited clearCookie flag to false.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.veldato.maiduidui.util.UserSession;

import app.util5.LegacySpUtil;

import app.common.DebugLog2;

public class HelpChatWebActivity extends WebActivity {

    /**
     * Returns webURL as the preference key only when the stored owner uuid matches the current
     * user, otherwise null, which makes loadCookie return null.
     */
    private String getKey() {
        String cache_user_id = LegacySpUtil.getString("HELP_CHAT_COOKIE_USER");
        String id = UserSession.getUuid();
        if (!TextUtils.equals(cache_user_id, id)) {
            return null;
        }

        return webURL;
    }

    private String loadCookie() {
        String key = getKey();
        if (TextUtils.isEmpty(key))
            return null;

        return LegacySpUtil.getString(key);
    }

    /**
     * Two separate writes: the owner uuid under a fixed key and the cookie under the URL itself.
     */
    private void saveCookie(String id, String cookie) {
        LegacySpUtil.putString("HELP_CHAT_COOKIE_USER", id);
        LegacySpUtil.putString(webURL, cookie);
        DebugLog2.printMessage(TAG, "web cookie save");
    }

    /**
     * Does nothing when no service URL has been stored.
     */
    public static void startIntent(Context context) {
        String url = LegacySpUtil.getString("CUSTOMER_SERVICE_URL");
        if (TextUtils.isEmpty(url))
            return;

        Intent intent = new Intent(context, HelpChatWebActivity.class);
        intent.putExtra("WEB_URL", url);
        context.startActivity(intent);
    }

    @Override
    public void initCookies() {
        super.initCookies();
        mWebView.setFitsSystemWindows(true);

        String cookie = loadCookie();
        DebugLog2.printMessage(TAG, "web cookie load:" + !TextUtils.isEmpty(cookie));

        if (!TextUtils.isEmpty(cookie)) {
            CookieSyncManager.createInstance(this.getApplicationContext());
            CookieManager.getInstance().setCookie(webURL, cookie);

            DebugLog2.printMessage(TAG, "web cookie set");
            DebugLog2.printMessage(TAG, "web cookie url :" + webURL);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearCookie = false;
    }

    @Override
    public void onDestroy() {
        // Saved before super.onDestroy runs. A null cookie leaves any earlier saved values in
        // place.
        CookieSyncManager.createInstance(this.getApplicationContext());
        String cookie = CookieManager.getInstance().getCookie(webURL);
        if (cookie != null) {
            String id = UserSession.getUuid();
            saveCookie(id, cookie);
        }

        super.onDestroy();
    }
}
