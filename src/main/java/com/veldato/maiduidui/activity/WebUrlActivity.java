/*
 * Shows a web page inside the app, with a title bar whose text comes from the launch intent.
 * startIntent puts the url and title into extras, and onCreate reads them back. onCreate then
 * tunes the WebView settings, installs a client that keeps link navigation inside the same view
 * and cancels loads on certificate errors, and finally loads the url. Each resume also stamps the
 * application's last-activity time.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.view.vebview.NativeWebView;
import com.veldato.maiduidui.dialog.ShareScreenWebViewDialog;

import app.common.DebugLog2;

public class WebUrlActivity extends BaseActivity {
    private static final String TAG = ShareScreenWebViewDialog.class.getName();

    private NativeWebView webView;
    private TextView tvName;

    private String url;
    private String title;

    private View loadView;
    private View loadLayout;

    /**
     * The extra keys "url" and "title" must match the ones onCreate reads back.
     */
    public static void startIntent(Context c, String url, String title) {
        Intent intent = new Intent(c, WebUrlActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        c.startActivity(intent);
    }

    /**
     * Runs the base click handling first, then reports the clicked view to the analytics
     * auto-track helper.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        super.onClick(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_url);
        webView = findViewById(R.id.webView);
        loadView = findViewById(R.id.loadView);
        loadLayout = findViewById(R.id.loadLayout);
        tvName = findViewById(R.id.tv_name);

        // Without extras, url and title stay null; a null title leaves the title view empty.
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
        }

        tvName.setText(title);

        WebSettings webSettings = webView.getSettings();
        String userAgent = webSettings.getUserAgentString();
        // Servers and pages receive the default agent with a suffix added, so "...Safari/537.36"
        // becomes "...Safari/537.36;MddAndroid".
        userAgent = userAgent + ";MddAndroid";
        webSettings.setUserAgentString(userAgent);
        // Compatibility mode lets an HTTPS page load some plain-HTTP subresources, following
        // WebView's own rules.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // 支持js
        webSettings.setJavaScriptEnabled(true);
        //首次自适应大小
        webSettings.setUseWideViewPort(true);
        //缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        // 不支持缩放
        webSettings.setSupportZoom(false);
        // With zoom support off, these two calls also keep the pinch controls and the on-screen
        // zoom buttons hidden.
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        LinearLayout.LayoutParams loadViewParams = (LinearLayout.LayoutParams) loadView.getLayoutParams();
        webView.setWebViewClient(new NativeWebView.ErrorReportingWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                JSHookAop.loadUrl(view, url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling after the base handling means any certificate error stops the load
                // instead of proceeding.
                super.onReceivedSslError(view, handler, error);
                // 证书校验失败时不继续加载
                handler.cancel();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                new StringBuilder().append("加载中：").append(progress);
            }
        });
        // The first load comes after both clients are installed, so the initial page already goes
        // through them.
        webView.loadUrl(url);
        JSHookAop.loadUrl(webView, url);
        DebugLog2.logTrace(TAG, "投屏说明开始");
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground records the current time on the shared application
        // object.
        MddApplication app = MddApplication.getApp();
        app.setLastTime();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Pins the screen to light mode, and together with isSupportedSkin opts it out of theme skins.
     */
    @Override
    public int getDefLocalNightModel() {
        return AppCompatDelegate.MODE_NIGHT_NO;
    }

    @Override
    public boolean isSupportedSkin() {
        return false;
    }
}
