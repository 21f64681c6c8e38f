/*
 * Singleton ValueStore for web pages. read rewrites a URL's host through UrlRewriter and returns
 * the result only when WebActivity accepts it as a white URL, otherwise null. write reports the
 * host of a requested URL to GtmStrategyManager, and fetch hands the URL to UrlUtil to append
 * theme parameters. INSTANCE comes from WebUrlFilterHolder, and both getInstance methods and
 * FACTORY lead back to that one object.
 */
package app.webview;

import android.content.Context;
import android.net.Uri;

import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.base.MddApplication;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import webview.bridge.ValueStore;

import app.common.UrlUtil;
import dravinex.GtmStrategyManager;

public final class WebUrlFilter implements ValueStore {
    @NotNull
    public static final WebUrlFilterFactory FACTORY;
    @NotNull
    public static final WebUrlFilter INSTANCE = WebUrlFilterHolder.INSTANCE.getInstance();

    @Override
    @Nullable
    public String read(@Nullable String string) {
        String resolveUrl = new UrlRewriter(string).resolveUrl();
        // Null or empty input reaches the white-list check as null.
        return !WebActivity.isWhiteUrl(MddApplication.getApp(), resolveUrl) ? null : resolveUrl;
    }

    @Override
    public void write(@Nullable String string) {
        if (string != null) {
            GtmStrategyManager instance = GtmStrategyManager.INSTANCE;
            String host = Uri.parse(string).getHost();
            // A URL without a host, such as a relative path, is recorded under an empty host
            // string.
            instance.recordRequest(host == null ? "" : host);
        }
    }

    @Override
    @Nullable
    public String fetch(@Nullable Context context, @Nullable String string, boolean allowFallback) {
        return UrlUtil.INSTANCE.appendThemeParams(context, string, allowFallback);
    }

    static {
        FACTORY = new WebUrlFilterFactory();
    }

    @NotNull
    public static final WebUrlFilter getInstance() {
        return INSTANCE;
    }

    public static final class WebUrlFilterFactory {
        public WebUrlFilterFactory() {
        }

        @NotNull
        public final WebUrlFilter getInstance() {
            return WebUrlFilter.getInstance();
        }
    }

    public static final class WebUrlFilterHolder {
        @NotNull
        public static final WebUrlFilterHolder INSTANCE = new WebUrlFilterHolder();
        @NotNull
        public static final WebUrlFilter instance = new WebUrlFilter();

        @NotNull
        public final WebUrlFilter getInstance() {
            return instance;
        }
    }
}
