/*
 * Web view that passes each loadUrl call, unless rewriting is skipped, through a shared value
 * store that may replace or drop the address, and whose client reports failing addresses back to
 * that store. With debugging on it paints the package, process id, engine, maker and model in
 * translucent red over its children; it also records which engine is in use in a static string
 * readable from anywhere. The two-argument constructor installs a client that reloads every link
 * through this class's loadUrl, and applies the web settings. An optional listener is called after
 * each onDraw.
 */
package com.veldato.maiduidui.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.veldato.maiduidui.common.R;
import com.veldato.maiduidui.common.view.vebview.BaseX5WebView;

import webview.bridge.StoreHolder;
import webview.bridge.ValueStore;
import webview.bridge.WebViewHost;
import app.util5.DeviceInfo;

public class X5WebView extends BaseX5WebView implements WebViewHost {

    /**
     * When true, drawChild paints the diagnostic overlay and refreshes x5CoreVersion on every
     * child draw.
     */
    public boolean debugEnabled = false;
    /**
     * When true, loadUrl hands the address straight to the parent without any store lookup.
     */
    public boolean skipUrlRewrite = false;

    public static String getX5WebCodeLog() {
        return x5CoreVersion;
    }

    /**
     * Static, so getX5WebCodeLog returns whatever any instance wrote last; it stays null until a
     * draw records it.
     */
    public static String x5CoreVersion;

    public void setDf(OnDrawListener df) {
        this.drawListener = df;
    }

    public OnDrawListener drawListener;
    public TextView versionTextView;

    public void setEnableDebug(boolean b) {
        this.debugEnabled = b;
    }

    public void setSkipUrlReplaceAndWhitListCheck(boolean b) {
        this.skipUrlRewrite = b;
    }

    public boolean isDebugEnabled() {
        return this.debugEnabled;
    }

    public boolean isSkipUrlRewrite() {
        return skipUrlRewrite;
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Children are drawn first so the overlay lies on top of them.
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (debugEnabled) {
            // save and restore keep the overlay's drawing from changing canvas state for later
            // drawing.
            canvas.save();
            Paint paint = new Paint();
            paint.setColor(0x7FFF0000);
            paint.setTextSize(24);
            paint.setAntiAlias(true);
            // A non-null extension is taken to mean the extended engine is active; otherwise the
            // system engine is labeled.
            if (getX5WebViewExtension() != null) {
                canvas.drawText(getContext().getPackageName() + "-pid:" + android.os.Process.myPid(), 10, 50, paint);
                canvas.drawText("X5  Core:" + QbSdk.getTbsVersion(getContext()), 10, 100, paint);
            } else {
                canvas.drawText(getContext().getPackageName() + "-pid:" + android.os.Process.myPid(), 10, 50, paint);
                canvas.drawText("Sys Core", 10, 100, paint);
            }
            canvas.drawText(Build.MANUFACTURER, 10, 150, paint);
            canvas.drawText(Build.MODEL, 10, 200, paint);
            canvas.restore();
        }
        // Recorded on each child draw once device info is initialized, or always in debug mode.
        if (DeviceInfo.initialized || debugEnabled) {
            if (getX5WebViewExtension() != null) {
                x5CoreVersion = "X5  Core:" + QbSdk.getTbsVersion(getContext());
            } else {
                x5CoreVersion = "Sys Core";
            }
        }
        return result;
    }

    @Override
    public void loadUrl(String url) {
        if (skipUrlRewrite) {
            super.loadUrl(url);
            return;
        }
        // The store comes from a shared holder and may be null, in which case the address is
        // loaded unchanged.
        ValueStore valueStore = StoreHolder.instance.getStore();

        // Only a tag holding Boolean.TRUE counts; a missing tag or any other value gives the plain
        // style.
        Object vipTag = getTag(R.id.tag_is_vip_style);
        boolean isVipStyle = Boolean.TRUE.equals(vipTag);

        if (valueStore != null) {
            // fetch receives the context, the address and the style flag, and its result replaces
            // the address.
            url = valueStore.fetch(getContext(), url, isVipStyle);
        }

        if (valueStore != null) {
            // read is applied only to a non-null result that starts with http.
            if (url != null && url.startsWith("http")) {
                url = valueStore.read(url);
            }
        }
        // A null address from the store cancels the load.
        if (url == null) {
            return;
        }
        super.loadUrl(url);
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context arg0, AttributeSet arg1) {
        super(arg0, arg1);

        // Each link is reloaded through this view's loadUrl, so it gets the same store rewriting,
        // and the hook is told of it; returning true keeps the engine from also handling the link.
        this.setWebViewClient(new X5WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                JSHookAop.loadUrl(webView, url);
                return true;
            }
        });
        // Only this constructor installs the client and applies these settings; the other two keep
        // the base class's setup.
        initWebSettings();
        getView().setClickable(true);
    }

    public final void initWebSettings() {
        WebSettings webSetting = this.getSettings();
        webSetting.setJavaScriptEnabled(true);//支持js
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);//支持缩放
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setCacheMode(2);
    }

    public static class X5WebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The address of each failure seen by this callback is written to the store; the
            // request-based callback below only defers to the parent.
            ValueStore valueStore = StoreHolder.instance.getStore();
            if (valueStore != null) {
                valueStore.write(failingUrl);
            }

        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
            ValueStore valueStore = StoreHolder.instance.getStore();
            if (valueStore != null) {
                // For certificate errors the address comes from the error object, while the
                // handling itself is left to the parent.
                valueStore.write(sslError.getUrl());
            }
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {

            super.onReceivedError(webView, webResourceRequest, webResourceError);
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {

            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {

            return super.shouldInterceptRequest(webView, s);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            return super.shouldOverrideUrlLoading(webView, s);

        }
    }

    public X5WebView(Context context) {
        super(context);
        int windowBackground = 0x14E75;
        this.setBackgroundColor(windowBackground);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The listener, set through setDf or the public field, is called after the parent has
        // drawn, once per onDraw.
        if (drawListener != null) {
            drawListener.onDrawFinished();
        }
    }

    /**
     * 每次绘制完成后回调
     */
    public interface OnDrawListener {
        void onDrawFinished();
    }
}
