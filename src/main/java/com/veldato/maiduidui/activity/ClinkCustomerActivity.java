package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import kotlin.jvm.internal.Intrinsics;
import runtime.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Web page shown with a script bridge and an extra user-agent tag.
 */
public final class ClinkCustomerActivity extends WebActivity {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    private static final String CLINK_USER_AGENT = "native_android";
    @NotNull
    private static final String CLINK_JS_BRIDGE_NAME = "tinetWebviewApi";

    /**
     * Methods exposed to page script under the name tinetWebviewApi. back() closes this screen.
     */
    public final class JsBridge2 {
        @JavascriptInterface
        public final void back() {
            ClinkCustomerActivity.this.finish();
        }

        @JavascriptInterface
        public final void redirect(@Nullable String url) {
        }
   }

    @Override
    public void initCookies() {
        super.initCookies();
        mWebView.setFitsSystemWindows(true);
        if (mWebView != null) {
            mWebView.addJavascriptInterface(new JsBridge2(), CLINK_JS_BRIDGE_NAME);
        }

        if (mWebView != null) {
            final WebSettings settings = mWebView.getSettings();
            if (settings != null) {
                //这里的添加拓展UA
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                // The tag is appended after a space and the default user agent stays in front,
                // e.g. "<default UA> native_android".
                settings.setUserAgentString(settings.getUserAgentString() + " " + CLINK_USER_AGENT);
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker is ignored. This constructor only forwards to the no-arg one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Starts the screen with the page address in the WEB_URL extra. Both arguments are checked
         * for null first.
         */
        public final void start(@NotNull final Context context, @NotNull final String url) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(url, "url");
            Intent intent = new Intent(context, ClinkCustomerActivity.class);
            intent.putExtra("WEB_URL", url);
            context.startActivity(intent);
        }
    }
}
