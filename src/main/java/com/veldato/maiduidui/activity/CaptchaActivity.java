/*
 * Hosts a captcha web page in an X5 web view and returns its result to the calling activity. The
 * page calls into a JsBridge registered under the name "app". Its success callback puts the
 * captcha model into the result Intent and closes the screen with RESULT_OK. A loading dialog
 * covers each page load and is hidden when the page finishes. Any load or SSL error hides the web
 * view and shows a retry dialog, which can reload the page or, when cancelled, close the screen.
 */
package com.veldato.maiduidui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.callback.JsBridge;
import com.veldato.maiduidui.common.view.X5WebView;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.CaptchaInfoModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.dialog2.CommonDialog;

public final class CaptchaActivity extends BaseActivity {
    @NotNull
    private static final String TAG = "CaptchaActivity";
    @NotNull
    public static final CaptchaActivity.Companion Companion = new CaptchaActivity.Companion();

    private X5WebView webView;
    /**
     * Created lazily on the first error and reused for later ones, so repeated failures show the
     * same dialog rather than stacking new ones.
     */
    @Nullable
    private CommonDialog retryDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_captcha);
        webView = findViewById(R.id.webView);

        webView.setSkipUrlReplaceAndWhitListCheck(true);

        webView.setBackgroundColor(Color.TRANSPARENT);
        // The captcha page and its calls into the "app" bridge depend on JavaScript being enabled.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true); // 开启DOM storage
        webView.getSettings().setAllowFileAccess(true);
        // Turning off the cache makes a retry after an error fetch the page again instead of
        // reusing a cached copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setSupportZoom(false);

        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);

        // Together with overview mode, a wide viewport makes the page fit the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new X5WebView.X5WebViewClient() {
            @Override
            public void onPageFinished(@Nullable WebView view, @Nullable String url) {
                super.onPageFinished(view, url);
                // This closes the loading dialog opened at startup or by a retry.
                hideLoadingDialog();
            }

            @Override
            public void onReceivedError(@Nullable WebView view, int errorCode, @Nullable String description, @Nullable String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                onH5Error();
            }

            @Override
            public void onReceivedSslError(@Nullable WebView view, @Nullable SslErrorHandler handler, @Nullable SslError error) {
                // Super decides how the SSL handler is answered; this override then switches to
                // the retry dialog.
                super.onReceivedSslError(view, handler, error);
                onH5Error();
            }

            @Override
            public boolean shouldOverrideUrlLoading(@NotNull WebView view, @NotNull String url) {
                view.loadUrl(url);
                JSHookAop.loadUrl(view, url);
                return true;
            }
        });

        JsBridge bridge = new JsBridge(this, webView);
        // The caller receives the model under the "captchaInfo" key in onActivityResult.
        bridge.setOnCaptchaSuccessCallBack(captchaInfoModel -> {
            Intent intent = new Intent();
            intent.putExtra("captchaInfo", captchaInfoModel);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        webView.addJavascriptInterface(bridge, "app");
        String url = AppInfoModel.getCaptchaH5Url();
        // The page is loaded before the loading dialog is shown; onPageFinished later hides that
        // dialog.
        webView.loadUrl(url);
        JSHookAop.loadUrl(webView, url);
        showLoadingDialog();
    }

    /**
     * Both error callbacks can fire during a single load, which is why the dialog is shared and
     * only shown again.
     */
    private void onH5Error() {
        if (retryDialog == null) {
            retryDialog = new CommonDialog(this);
        }
        webView.setVisibility(View.GONE);
        if (retryDialog != null) {
            retryDialog.show();
        }
        if (retryDialog != null) {
            retryDialog.setMessage(R.string.captcha_h5_error_tips);
        }
        if (retryDialog != null) {
            // With the cancel button hidden, OK is the only button left, and it means retry.
            retryDialog.setCancelButtonVisible(false);
        }
        if (retryDialog != null) {
            // Dismissing the dialog by cancelling, for example with Back, ends the activity
            // without setting a result.
            retryDialog.setOnCancelListener(dialog -> finish());
        }
        if (retryDialog != null) {
            // A retry reverses the error state: it dismisses the dialog, shows the web view again,
            // shows the loading dialog, and reloads the page.
            retryDialog.setOK(view -> {
                if (retryDialog != null) {
                    retryDialog.dismiss();
                }
                webView.setVisibility(View.VISIBLE);
                showLoadingDialog();
                webView.reload();
                // Reports the click on the OK button to analytics.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    /**
     * Holds no members beyond a public no-argument constructor and is exposed through the static
     * Companion field.
     */
    public static final class Companion {
        public Companion() {
        }
    }
}
