/*
 * Test screen that loads a fixed page in an X5RichWebView, exposes a JsBridge to its scripts under
 * the name app, and calls the page's mddReady function once the view reports it has finished
 * drawing. Each loadUrl is followed by the same call on JSHookAop, so the analytics hook sees
 * every URL this class loads.
 */
package com.veldato.maiduidui.activity;

import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.callback.JsBridge;
import com.veldato.maiduidui.common.view.X5WebView;
import com.veldato.maiduidui.view.X5RichWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class TestWebActivity extends BaseActivity {

    private X5RichWebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_web);

        webView = findViewById(R.id.web_view);
        // Settings and the bridge must be in place before loadUrl, or the first page would load
        // without JavaScript or the app object.
        initWebView(webView);

        webView.loadUrl("http://192.168.5.85/testOpen.html");
        JSHookAop.loadUrl(webView, "http://192.168.5.85/testOpen.html");
    }

    private void initWebView(final X5RichWebView web) {
        //不显示滚动条
        web.setHorizontalScrollBarEnabled(false);
        web.setVerticalScrollBarEnabled(false);
        WebView.setWebContentsDebuggingEnabled(false);
        // The marker is appended to the engine's own agent string rather than replacing it, so a
        // default string A becomes A;MddAndroid.
        WebSettings websettings = web.getSettings();
        //在UA中加入平台标识
        websettings.setUserAgentString(websettings.getUserAgentString()+";MddAndroid");
        web.getSettings().setMixedContentMode(0);
        websettings.setJavaScriptEnabled(true);
        websettings.setDomStorageEnabled(true);
        websettings.setAppCacheEnabled(true);
        websettings.setSupportZoom(false);
        websettings.setBuiltInZoomControls(false);
        websettings.setDisplayZoomControls(false);
        // The page is fetched from the network on every load, so edits to it show up on reload.
        websettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        websettings.setAllowFileAccess(true);
        websettings.setJavaScriptCanOpenWindowsAutomatically(true);
        websettings.setLoadsImagesAutomatically(true);
        websettings.setDefaultTextEncodingName("utf-8");

        //接口注入，第二参数即为网页使用安卓注入类的名字(可以在html页面中用该名字后加点调用方法)
        web.addJavascriptInterface(new JsBridge(context, web), "app");
        web.setDf(new X5WebView.OnDrawListener() {
            @Override
            public void onDrawFinished() {
                JSONObject obj = new JSONObject();
                // put with a non-null key and an int value cannot throw here, so the empty catch
                // only satisfies the checked exception.
                try {
                    //当前平台android为1
                    obj.put("os", 1);
                } catch (JSONException e) {
                }
                // With os set to 1 this builds javascript:mddReady({"os":1}).
                String url = "javascript:mddReady(" + obj.toString() + ")";
                web.loadUrl(url);
                JSHookAop.loadUrl(web, url);
            }
        });
    }
}
