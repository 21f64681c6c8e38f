package com.my.adpoymer.edimob.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.my.adpoymer.R;
import com.my.adpoymer.edimob.model.edimob.TempEntry;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.view.ViewUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

public class MobAdActivity extends Activity {
    private WebView webView;
    private TempEntry mTempEntry = null;
    private ImageView my_img_web_back;
    /**
     * One-shot guards for reports: loadcomplete for page finished, secondload for the first
     * in-page link, loaderror for SSL errors, and levelpage for returning after leaving; hasPause
     * records that the activity was paused at least once.
     */
    private boolean loadcomplete = false, secondload = false, loaderror = false, levelpage = false, hasPause = false;
    private ConfigResponseModel.Config mConfig;
    /**
     * 初始化webview
     */
    private void init() {
        webView = (WebView) findViewById(R.id.my_ad_webview);
        WebSettings wsg = webView.getSettings();
        wsg.setUseWideViewPort(true);
        wsg.setJavaScriptEnabled(true);
        wsg.setDomStorageEnabled(true);

        // File access and both file-URL cross-origin permissions are off, so pages cannot read
        // local files through file: URLs.
        wsg.setAllowFileAccess(false);
        wsg.setAllowContentAccess(true);

        wsg.setJavaScriptCanOpenWindowsAutomatically(true);

        wsg.setMediaPlaybackRequiresUserGesture(false);

        wsg.setLoadWithOverviewMode(true);
        wsg.setBuiltInZoomControls(true);
        // 支持手势缩放，但隐藏缩放控件
        wsg.setDisplayZoomControls(false);

        //支持远程调试
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        wsg.setAllowFileAccessFromFileURLs(false);
        wsg.setAllowUniversalAccessFromFileURLs(false);
    }

    @Override
    public void onBackPressed() {
        // Guards against a back press arriving with no WebView found.
        if (webView == null) return;
        if (webView.canGoBack()) {
            webView.goBack();
        } else
            super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mob_activity_ad);
        webView = (WebView) findViewById(R.id.my_ad_webview);
        my_img_web_back = findViewById(R.id.my_img_web_back);
        my_img_web_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Tapping close before the page has finished sends 8820 and then 8822, so an early
                // close yields two reports and a later one only 8822.
                if (!loadcomplete) {
                    if (mTempEntry != null) {
                        ViewUtils.ReportStatus(MobAdActivity.this, mConfig, 7, "8820");

                    }
                }

                if (mTempEntry != null) {
                    ViewUtils.ReportStatus(MobAdActivity.this, mConfig, 7, "8822");
                }
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        try {
            init();
            Intent intent = getIntent();
            // Created even with no intent, so later reports never receive a null config, though
            // its ids stay unset without a TempEntry.
            mConfig = new ConfigResponseModel.Config();
            if (null != intent) {
                webView.loadUrl(intent.getStringExtra("url"));
                JSHookAop.loadUrl(webView,intent.getStringExtra("url"));
                // May be null; every report in this class checks it first.
                mTempEntry = (TempEntry) intent
                        .getSerializableExtra("tempentry");
                if (mTempEntry != null) {
                    mConfig.setSpaceId(mTempEntry.getSpaceId());
                    mConfig.setAppId(mTempEntry.getAppid());
                    mConfig.setAdSpaceId(mTempEntry.getAdspaceid());
                }

                webView.setDrawingCacheEnabled(true);
                webView.setWebChromeClient(new WVChromeClient(this, MobAdActivity.this));
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // onPageFinished can fire more than once, for example across redirects, so
                        // the flag keeps 8826 to the first finish.
                        if (mTempEntry != null && !loadcomplete) {
                            loadcomplete = true;
                            ViewUtils.ReportStatus(MobAdActivity.this, mConfig, 7, "8826");
                        }
                        super.onPageFinished(view, url);
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        if (mTempEntry != null && !loaderror) {
                            loaderror = true;
                            ViewUtils.ReportStatus(MobAdActivity.this, mConfig, 7, "8819");
                        }
                        // The default WebViewClient handling cancels the load, so the page is not
                        // shown over a bad certificate.
                        super.onReceivedSslError(view, handler, error);
                    }

                    /**
                     * 可以让自己应用中的浏览器打开,防止打开外部浏览器
                     * */
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        //如果是http或者https，浏览器进行加载
                        if (url.startsWith("http://") || url.startsWith("https://")) {
                            // Only the first http or https navigation inside the page is reported.
                            if (mTempEntry != null && !secondload) {
                                secondload = true;
                                ViewUtils.ReportStatus(MobAdActivity.this, mConfig, 7, "8818");
                            }
                            view.loadUrl(url);
                            JSHookAop.loadUrl(view,url);
                            return true;
                        } else {//其他情况进行第三方应用开启
                            try {
                                // For schemes such as app deep links; NEW_TASK is set, and if no
                                // app can handle the link the exception is caught. In both
                                // branches returning true keeps the WebView from loading the url
                                // itself.
                                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            //直接消费掉
                            return true;
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class WVChromeClient extends WebChromeClient {
        private Context _context;
        private MobAdActivity _m;

        public WVChromeClient(Context context, MobAdActivity m) {
            _context = context;
            _m = m;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set on every pause, so onRestart can tell the user actually left the page.
        hasPause = true;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart runs only after onStop, so this sends 8821 once, when the user comes back
        // after leaving.
        if (mTempEntry != null && !levelpage && hasPause) {
            levelpage = true;
            ViewUtils.ReportStatus(MobAdActivity.this, mConfig, 7, "8821");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this,intent);
    }
}
