/*
 * Shows a bottom dialog that loads a fixed help page into a WebView and draws a progress bar by
 * setting loadView's layout weight from the load progress. Every navigation inside the page stays
 * in the same WebView, and each loadUrl call is followed by the matching JSHookAop.loadUrl call. A
 * refresh button reloads the page at most once per five seconds and spins briefly. The time from
 * bindView to dismissal is logged and reported as a duration event.
 */
package com.veldato.maiduidui.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.common.view.vebview.NativeWebView;

import com.veldato.maiduidui.log.LogManager;

import app.common.DebugLog2;

/**
 * 投屏教程
 */
public class ShareScreenWebViewDialog extends BaseBottomDialog implements View.OnClickListener {
    private static final String WEB_URL = "http://help.example/txfb/introdution.html";
    private static final String TAG = ShareScreenWebViewDialog.class.getName();
    private ImageView refreshView;
    private NativeWebView webView;
    private View loadLayout, loadView;
    /**
     * startTime is set when bindView starts loading; lastTime holds the last accepted refresh tap,
     * and because it starts at 0 the first tap always passes.
     */
    private long startTime = 0, lastTime = 0;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_share_webview;
    }

    @Override
    public void bindView(View v) {
        webView = v.findViewById(R.id.webView);
        loadView = v.findViewById(R.id.loadView);
        loadLayout = v.findViewById(R.id.loadLayout);
        refreshView = v.findViewById(R.id.refreshView);
        refreshView.setOnClickListener(this);

        WebSettings initialSettings = webView.getSettings();
        String ua = initialSettings.getUserAgentString();
        // Appends a fixed marker to the default user agent string that this WebView sends with its
        // requests.
        initialSettings.setUserAgentString(ua + ";ExampleAppAndroid");
        // Blocks HTTP subresources on an HTTPS page; further down, file access is turned off while
        // JavaScript is turned on.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        initialSettings.setJavaScriptEnabled(true);
        initialSettings.setUseWideViewPort(true);
        initialSettings.setLoadWithOverviewMode(true);
        initialSettings.setSupportZoom(false);
        initialSettings.setBuiltInZoomControls(false);
        initialSettings.setDisplayZoomControls(false);
        initialSettings.setAllowFileAccess(false);
        initialSettings.setLoadsImagesAutomatically(true);

        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) loadView.getLayoutParams();
        NativeWebView.ErrorReportingWebViewClient infoPageWebViewClient = new NativeWebView.ErrorReportingWebViewClient() {

            // Loads every link in this WebView rather than handing it to another app, and returns
            // true because the load has already been started here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                JSHookAop.loadUrl(view, url);
                return true;
            }

        };
        webView.setWebViewClient(infoPageWebViewClient);

        WebChromeClient webChromeClient = new WebChromeClient() {


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                new StringBuilder().append("加载中：").append(newProgress);
                // At 100 the bar is drawn full and the loading layout is hidden one second later;
                // any lower value sets the weight to the progress and shows the layout again.
                if (newProgress == 100) {
                    params.weight = newProgress;
                    webView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadLayout.setVisibility(View.GONE);
                        }
                    }, 1000);

                } else {
                    params.weight = newProgress;
                    loadLayout.setVisibility(View.VISIBLE);
                }
                // The weight change only takes effect once the params are applied to the view
                // again.
                loadView.setLayoutParams(params);
                super.onProgressChanged(view, newProgress);
            }

        };

        webView.setWebChromeClient(webChromeClient);
        webView.loadUrl(WEB_URL);
        JSHookAop.loadUrl(webView, WEB_URL);

        DebugLog2.logTrace(TAG, "投屏说明开始");
        startTime = System.currentTimeMillis();

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == refreshView) {
            long time = System.currentTimeMillis();
            // Example: with lastTime at 10000, a tap at 13000 is ignored (3000 < 5000), while a
            // tap at 15500 reloads and becomes the new lastTime.
            if (time - lastTime < 5000) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            lastTime = time;
            startAnim();
            webView.loadUrl(WEB_URL);
            JSHookAop.loadUrl(webView, WEB_URL);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reports the time since bindView under fixed page and source names, then logs the same
        // duration.
        long time = System.currentTimeMillis();
        LogManager.reportOldTimeDurationEvent(getContext(), "tv_intro_page", "drama_detail_page", "-1", time - startTime);
        DebugLog2.logTrace(TAG, "投屏说明隐藏:" + (time - startTime));
    }

    /**
     * Turns the icon around its center in 500 ms steps; a repeat count of 3 gives four turns,
     * about two seconds, and fill-after keeps the final angle.
     */
    private void startAnim() {
        refreshView.clearAnimation();
        RotateAnimation animation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(500);
        animation.setRepeatCount(3);
        refreshView.startAnimation(animation);
    }

}
