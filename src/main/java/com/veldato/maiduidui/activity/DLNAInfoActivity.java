/*
 * Shows a help page about screen casting in a full-screen WebView, keeping all link navigation
 * inside that view. onCreate configures the WebView and starts the load. onResume and onPause
 * report page-leave analytics against the application-wide timing state. The page name is also
 * returned to the base class.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.view.vebview.NativeWebView;
import com.veldato.maiduidui.dialog.ShareScreenWebViewDialog;

import com.veldato.maiduidui.log.LogManager;

import app.common.DebugLog2;

public class DLNAInfoActivity extends BaseActivity {
    private static final String TAG = ShareScreenWebViewDialog.class.getName();
    private static final String WEB_URL = "http://help.vendor.example/txfb/introdution.html";

    private NativeWebView webView;
    private View loadView;
    private View loadLayout;
    /**
     * Starts this screen with a plain Intent and no extras, so callers need only a Context.
     */
    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, DLNAInfoActivity.class));
    }

    /**
     * Base click handling runs first, then the clicked view is passed to the click-tracking
     * helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        super.onClick(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dlnainfo);

        webView = (NativeWebView) findViewById(R.id.webView);
        loadView = findViewById(R.id.loadView);
        loadLayout = findViewById(R.id.loadLayout);

        WebSettings settings = webView.getSettings();
        // Marks requests as coming from the Android app
        settings.setUserAgentString(settings.getUserAgentString() + ";MddAndroid");
        // Compatibility mode lets a secure page load some non-secure subresources, such as images,
        // instead of blocking all of them.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setJavaScriptEnabled(true);
        // Wide viewport with overview mode opens the page zoomed out to fit the screen width, and
        // the zoom settings below keep it there.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 缩放
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);

        settings.setAllowFileAccess(false);
        settings.setLoadsImagesAutomatically(true);

        LinearLayout.LayoutParams loadLayoutParams = (LinearLayout.LayoutParams) loadView.getLayoutParams();

        // Returning true after loading the URL in the same view keeps every followed link inside
        // this WebView instead of handing it to another app.
        webView.setWebViewClient(new NativeWebView.ErrorReportingWebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                JSHookAop.loadUrl(view,url);
                return true;
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("加载中：");
                stringBuilder.append(newProgress);
            }

        });

        // The same URL is also passed to the JavaScript-bridge hook, matching the pattern in
        // shouldOverrideUrlLoading.
        webView.loadUrl(WEB_URL);
        JSHookAop.loadUrl(webView,WEB_URL);
        DebugLog2.logTrace(TAG, "投屏说明开始");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause reports leaving "tv_intro_page" with the previous page stored by the
        // application for that name and the value from getLong.
        LogManager.reportPageLeave(getApplicationContext(),"tv_intro_page", MddApplication.getApp().getLastPage("tv_intro_page"),"-1",MddApplication.getApp().getLong());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume stores a time on the application object, which the page-leave report in
        // onPause later relies on.
        MddApplication.getApp().setLastTime();
    }

    @Override
    public int getDefLocalNightModel() {
        return 1;
    }


    @Override
    public String getLogPageName() {
        // Must stay equal to the page name used in the onPause report.
        return "tv_intro_page";
    }

    @Override
    public boolean isSupportedSkin() {
        // Returning false opts this screen out of the base class's skin support.
        return false;
    }

}
