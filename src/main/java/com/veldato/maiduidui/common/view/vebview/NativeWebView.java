/*
 * A platform WebView that installs an error-reporting client in each constructor and passes every
 * URL through a shared ValueStore before loading. The store, obtained from StoreHolder.instance,
 * receives the failing URL from the older onReceivedError callback and from SSL errors. loadUrl
 * lets the store rewrite the URL (fetch, then read for http URLs) and skips loading when the
 * result is null. With no store available, errors are not recorded and URLs load unchanged.
 */
package com.veldato.maiduidui.common.view.vebview;

import android.content.Context;
import android.graphics.Canvas;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.common.R;

import webview.bridge.StoreHolder;
import webview.bridge.ValueStore;
import webview.bridge.WebViewHost;

public class NativeWebView extends WebView implements WebViewHost {

    public NativeWebView(Context context) {
        super(context);
        initWebViewClient();
    }

    public NativeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebViewClient();
    }

    public NativeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebViewClient();
    }

    /**
     * Called from all three constructors, so each instance replaces the default client; a later
     * setWebViewClient call replaces this client and its error recording.
     */
    public final void initWebViewClient() {
        setWebViewClient(new ErrorReportingWebViewClient());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public static class ErrorReportingWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default platform behaviour cancels the load; the URL of the certificate error is
            // then written to the store.
            super.onReceivedSslError(view, handler, error);
            ValueStore store = StoreHolder.instance.getStore();
            if (store != null) {
                store.write(error.getUrl());
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only this older callback records the URL; the request-based onReceivedError above
            // only calls super.
            super.onReceivedError(view, errorCode, description, failingUrl);
            ValueStore store = StoreHolder.instance.getStore();
            if (store != null) {
                store.write(failingUrl);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);

        }
    }

    @Override
    public void loadUrl(@NonNull String url) {
        ValueStore store = StoreHolder.instance.getStore();
        if (store != null) {
            // The VIP flag comes from a view tag; any value other than Boolean.TRUE, including no
            // tag, counts as false.
            boolean isVip = Boolean.TRUE.equals(this.getTag(R.id.tag_is_vip_style));
            url = store.fetch(this.getContext(), url, isVip);
        }
        // read applies only to URLs starting with "http", which also covers "https"; other schemes
        // skip it.
        if(store!=null && url.startsWith("http") ){
            url = store.read(url);
        }
        // A null result from the store cancels the load without any notice.
        if (url == null) {
            return;
        }
        super.loadUrl(url);
    }

}
