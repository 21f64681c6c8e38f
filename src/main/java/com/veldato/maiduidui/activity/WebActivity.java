/*
 * Hosts an in-app web page that either loads a URL checked against a domain whitelist or renders
 * an HTML string passed in the launching Intent. The static startIntent overloads check the URL
 * and pack the extras. onCreate reads them, and processUrl builds the view only once app config is
 * known, fetching that config first if none has been saved. A WebViewController wraps the web
 * view, drives the progress indicator and decides what the toolbar back button does. A custom
 * chrome client handles full-screen video and caches page titles by URL so they can be restored on
 * back navigation. When launched with a browse mission, a BrowseMissionController receives
 * page-load, pause and resume events and shows rewards through the MissionHost callbacks.
 */
package com.veldato.maiduidui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.util.statusBar.StatusBarHelper;
import com.veldato.maiduidui.common.util.systembar.NavigationBarUtil;
import com.veldato.maiduidui.common.view.X5WebView;
import com.veldato.maiduidui.common.view.indicator.CoolIndicator;
import com.veldato.maiduidui.controller.BrowseMissionController;
import quicklogin.WebViewController;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoader;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.entry.BrowseMissionInfo;
import com.veldato.maiduidui.http.model.TaskAwardResultModel;
import com.veldato.maiduidui.http.params.ConfigInfoParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.ConfigEntryInfo;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.veldato.maiduidui.log.LogManager;
import app.common.CookieUtil;
import app.common.DebugLog2;
import app.common.toast.ToastUtils;
import app.account.MissionHost;
import app.dialog2.TaskAwardDialog;
import app.network.Resource;
import app.repository.MiscApiRepository;
import app.util5.DisplayUtils;
import app.util5.EventBusHelper;
import app.util5.LegacySpUtil;
import ui.dialog.SystemBarUtils;

import org.jetbrains.annotations.NotNull;

/**
 * Implements MissionHost so a BrowseMissionController can ask this page for its lifecycle owner,
 * float view stub, mission info and reward dialog.
 */
public class WebActivity extends BaseActivity implements MissionHost {


    /* 页面地址 */
    public String webURL = "";

    /* 页面html */
    public String webHtmlData = "";

    public X5WebView mWebView;

    /* 顶部标题 */
    private TextView tvBarTitle;

    public ImageView ivWebBackground;

    private FrameLayout video_container;
    /**
     * Stored when a custom full-screen view is shown, and told the view is gone in
     * onHideCustomView.
     */
    public IX5WebChromeClient.CustomViewCallback mCallBack;

    public final String TAG = WebActivity.class.getSimpleName();

    private WebViewController mWebViewController;
    public boolean clearCookie = true;

    private TextView tvBarRightMenu;

    /**
     * Set true by each back navigation through web history; onReceivedTitle then prefers the
     * cached title of the page returned to, and clears the flag once it finds that URL in the
     * cache.
     */
    private boolean isBack; //返回标识

    /**
     * SUCCESS saves the fetched config and continues into processUrl; any other status shows a
     * toast and closes the page, so the web view is never built.
     */
    private Observer<Resource<List<ConfigEntryInfo>>> configObserver = new Observer<Resource<List<ConfigEntryInfo>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<ConfigEntryInfo>> listResource) {
            if (listResource.status == Status.SUCCESS) {
                AppInfoModel.saveAppConfig(listResource.data);
                processUrl();
            } else {
                ToastUtils.showResString(context, R.string.link_can_not_open);
                finish();
            }
        }
    };

    /**
     * Clears any padding on the web view; processUrl posts it at once and again after 300 ms and
     * 1000 ms, and finish and onDestroy remove pending runs.
     */
    private Runnable resumePadding = new Runnable() {
        @Override
        public void run() {
            mWebView.setPadding(0, 0, 0, 0);
        }
    };

    private BrowseMissionController browseMissionController;
    private BrowseMissionInfo browseMissionInfo;

    /**
     * Flips the requested orientation: portrait requests landscape, and any other orientation
     * requests portrait. It is called on both showing and hiding a custom view, so each pair of
     * calls returns to the starting orientation.
     */
    private void fullScreen() {
        int orientation = getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @SuppressLint("JavascriptInterface")
    private void initView() {
        tvBarTitle = findViewById(R.id.topbar_title_textview);
        tvBarRightMenu = findViewById(R.id.topbar_right_textview);
        this.video_container = (FrameLayout) this.findViewById(R.id.video_container);
        ivWebBackground = findViewById(R.id.ivWebBackground);
        this.mWebView = (X5WebView) findViewById(R.id.webView);
        indicator = findViewById(R.id.indicator);
        (mWebViewController = new WebViewController()).init(this, this, mWebView, null, new WebViewController.Listener() {
            @Override
            public void onPageFinished2() {
                // Completes the progress bar and, on mission pages, lets the mission controller
                // count the finished load.
                indicator.complete();
                if (browseMissionController != null) {
                    browseMissionController.updateTask();//加载完毕触发
                }
            }

            @Override
            public void onPageUrlChanged(String url) {
                // The reported value goes to setPageInfoByJs, which treats it as a background
                // image URL.
                setPageInfoByJs(url);
            }

            @Override
            public void onLoginSuccess() {

            }

            @Override
            public void onPageStarted2() {
                indicator.start();
            }

            @Override
            public void onPayDone() {

            }

            @Override
            public void onRefresh() {

            }
        });
        mWebViewController.onCreate(null);

        CustomWebChromeClient customWebChromeClient = new CustomWebChromeClient();

        // Installed before the first load so the first title and any custom-view events reach the
        // custom client.
        mWebViewController.setChromeClient(customWebChromeClient);

        initCookies();

        indicator.start();
        mWebView.setBackgroundColor(Color.TRANSPARENT);    // 透明背景

        // HTML content wins over the URL and gets a fixed title meaning "message details"; each
        // JSHookAop call repeats the load for the analytics SDK's JS bridge.
        if (!TextUtils.isEmpty(this.webHtmlData)) {
            setBarTitle("消息详情");
            mWebView.loadData(webHtmlData, "text/html; charset=UTF-8", null);
            JSHookAop.loadData(mWebView, webHtmlData, "text/html; charset=UTF-8", null);
        } else {
            mWebView.loadUrl(webURL);
            JSHookAop.loadUrl(mWebView, webURL);
        }
    }

    public void initCookies() {

    }

    public static boolean isWhiteUrl(Context context, String url) {
        // 获取白名单的开关
        String switchStr = LegacySpUtil.getStringOrDefault("WEB_VIEW_WHITE_LIST_SWITCH", "1");
        if (switchStr.equals("1")) {
            // 接口获取的白名单
            String whiteList = LegacySpUtil.getStringOrDefault("WEB_VIEW_WHITE_LIST", "");
            List<String> list = Arrays.asList(whiteList.split(","));

            String domain = getDomain(url);
            for (String str : list) {
                if (!domain.isEmpty() && str.equals(domain)) {
                    return true;
                }
            }
            ToastUtils.showResString(context, R.string.link_can_not_open);
            return false;
        } else {
            return true;
        }

    }

    public static String getDomain(String url) {
        String http = "";
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            String host = "";
            try {
                host = Uri.parse(url).getHost();
                String scheme = Uri.parse(url).getScheme();
                if (!TextUtils.isEmpty(host) && host.contains(".")) {
                    http = scheme + "://" + host;
                }
            } catch (Exception e) {
            }
        }
        return http;

    }

    @Override
    public void initStatusBar() {
        boolean isNight = isNight();
        // On API 23 and above in day mode this asks for dark status bar icons as well as layout
        // behind the status bar; in night mode or on older versions it asks only for the layout
        // flag.
        int systemUiVisibility = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && !isNight ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
        StatusBarHelper.setStatusBarColor(this, Color.TRANSPARENT);

        SystemBarUtils.INSTANCE.setSystemBarLightIcons(this, true, false);
        NavigationBarUtil.INSTANCE.setNavigationBarLightIcons(getWindow(), true);
    }

    @Override
    public boolean isSupportedSkin() {
        return false;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        int viewID = v.getId();
        // Opens another instance of this page with the same WEB_URL extra. This bypasses
        // startIntent, but processUrl still applies the whitelist.
        if (viewID == R.id.tv_title) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("WEB_URL", getIntent().getExtras().getString("WEB_URL", ""));
            startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public static void startIntent(Context context, String url, String webHtmlData) {
        startIntent(context, url, webHtmlData, null);
    }

    /**
     * A null URL skips the whitelist and allows HTML-only pages. A rejected URL returns without
     * starting anything, after isWhiteUrl has shown its toast. WEB_URL is always put, even when
     * null.
     */
    public static void startIntent(Context context, String url, String webHtmlData, BrowseMissionInfo browseMissionInfo) {

        if (url != null && !isWhiteUrl(context, url)) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("WEB_URL", url);
        if (!TextUtils.isEmpty(webHtmlData)) {
            intent.putExtra("WEB_HTML_DATA", webHtmlData);
        }
        if (browseMissionInfo != null) intent.putExtra("browseMissionInfo", browseMissionInfo);
        context.startActivity(intent);
    }

    public static void startIntent(Context context, String url) {
        startIntent(context, url, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, and the mission controller is created only when a
        // BrowseMissionInfo arrived as a Serializable extra.
        webURL = getIntent().getStringExtra("WEB_URL");
        final Serializable serializable = getIntent().getSerializableExtra("browseMissionInfo");
        if (serializable instanceof BrowseMissionInfo) {
            browseMissionInfo = (BrowseMissionInfo) serializable;
            browseMissionController = new BrowseMissionController(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        // Without saved config, the page waits for the fetch and configObserver calls processUrl.
        // With saved config, the status bar spacer is sized to the real status bar height and
        // processUrl runs at once. The spacer is adjusted only in this second branch.
        if (!LegacySpUtil.getBooleanOrDefault("IS_SAVE_CONFIG", false)) {
            repository = new MiscApiRepository();
            repository.fetchConfigInfo(new ConfigInfoParam())
                    .observe(this, configObserver);
        } else {
            View statusBarView = findViewById(R.id.status_bar_view);
            if (statusBarView != null) {
                ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = DisplayUtils.getStatusBarHeight(this);
                }
            }
            processUrl();
        }


    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    /**
     * Checks the whitelist again because the activity can be started by a plain Intent, then reads
     * the HTML extra, builds the web view, registers for events and wires the toolbar.
     */
    public void processUrl() {
        if (webURL != null && !isWhiteUrl(context, webURL)) {
            finish();
            return;
        }
        webHtmlData = getIntent().getStringExtra("WEB_HTML_DATA");
        initView();
        EventBusHelper.register(this);
        findViewById(R.id.topbar_back_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                clickBackAction();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The feedback menu appears only when the URL equals URL_QUESTION exactly.
        if (tvBarRightMenu != null && TextUtils.equals(URL_QUESTION, webURL)) {
            tvBarRightMenu.setVisibility(View.VISIBLE);
            tvBarRightMenu.setText("问题反馈");
            tvBarRightMenu.setTextColor(Color.parseColor("#4A90E2"));
            tvBarRightMenu.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            tvBarRightMenu.setTextSize(11.0f);
            tvBarRightMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    //数据埋点：反馈页面按钮的点击事件
                    LogManager.logEvent(MddApplication.getApp(), "feedback_page", "setting_click", "s6", LogFormatter.emptyLogRecord());

                    Intent intent = new Intent(context, FeedbackActivity.class);
                    startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // Three resets spread over the first second clear padding that may be applied after
        // layout.
        mWebView.post(resumePadding);
        mWebView.postDelayed(resumePadding, 300);
        mWebView.postDelayed(resumePadding, 1000);
    }

    /**
     * Public, static and not final; processUrl compares it with webURL to decide whether to show
     * the feedback menu.
     */
    public static String URL_QUESTION = "http://help.example/vodactivity/faq/#/faq";

    private MiscApiRepository repository;

    private CoolIndicator indicator;

    private TaskAwardDialog taskAwardSuccessDialog;

    /**
     * Maps each http page URL to the title it reported, so a title can be restored when the user
     * goes back to that page.
     */
    public Map<String, String> testUrlMap = new HashMap<>();
    private boolean isFirstin = false; //是否首次进入

    @Override
    public void onBackPressed() {
        // The system back key walks web history first and closes the page only when there is none,
        // whatever the bridge type.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            isBack = true;
            DebugLog2.logErrorTag(TAG, "回退:" + mWebView.getUrl() + "--------onBackPressed  " + mWebView.getTitle());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cookie clearing follows the app config rather than the clearCookie field.
        if (AppInfoModel.isClearWebCookie()) {
            CookieUtil.INSTANCE.clearCookies();
        }
        if (mWebViewController != null) {
            mWebViewController.onDestroy();
        }
        if (mWebView != null) {
            // Drops any padding reset still queued so it cannot run on a destroyed view.
            mWebView.removeCallbacks(resumePadding);
        }
        if (browseMissionController != null) {
            browseMissionController.pauseTask();
        }
    }

    public void clickBackAction() {
        // The bridge type decides the toolbar back action: 0 walks web history and then finishes,
        // 1 finishes at once, 2 hands back handling to the page through the controller, and any
        // other value finishes.
        switch (mWebViewController.bridgeType) {
            case 0:
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                    isBack = true;
                    DebugLog2.logErrorTag(TAG, "回退:" + mWebView.getUrl() + "--------onBackPressed  " + mWebView.getTitle());
                } else {
                    finish();
                }
                break;
            case 1:
                finish();
                break;
            case 2:
                mWebViewController.notifyGoBack();
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only after the controller exists, which is after processUrl has
        // run.
        if (mWebViewController != null)
            mWebViewController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1000 && grantResults != null && grantResults.length > 0) {
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (mWebViewController != null) {
            // Forwards the permission outcome to the controller after the base class has handled
            // it.
            mWebViewController.onPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebViewController != null) {
            mWebViewController.setPageVisible(false);
        }
        // Pauses the web view by reflection. Any failure is printed and swallowed, including a
        // null mWebView while config is still being fetched.
        try {
            Method method = mWebView.getClass().getMethod("onPause");
            method.invoke(mWebView, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (browseMissionController != null) {
            // Pauses the mission's floating timer while the page is hidden; onResume resumes it.
            browseMissionController.pauseFloatTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebViewController != null) {
            mWebViewController.setPageVisible(true);
        }
        try {
            // This mirrors onPause, and the same null-view case is caught.
            Method method = mWebView.getClass().getMethod("onResume");
            method.invoke(mWebView, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mWebViewController != null) {
            // Pay state is refreshed on every resume, after the view is resumed.
            mWebViewController.refreshPayState();
        }
        if (browseMissionController != null) {
            browseMissionController.resumeFloatTimer();
        }
    }

    @Override
    public void finish() {
        // The theme is restored before the activity finishes; download tasks and queued padding
        // resets are cleared afterwards.
        resumeThemeMode();
        super.finish();
        if (mWebViewController != null)
            mWebViewController.clearDownloadTask();
        if (mWebView != null) {
            mWebView.removeCallbacks(resumePadding);
        }


    }

    /**
     * The night mode is restored only when auto-resume is enabled and getDefLocalNightModel
     * returns something other than -999.
     */
    private void resumeThemeMode() {
        // 退出界面的时候根据配置判断是否切换模式
        if (isAutoResumeNightModel()) {
            if (getDefLocalNightModel() != -999) {
                resumeNightModeFromUserSelect();
            }
        }
    }

    private void setBarTitle(String title) {
        if (tvBarTitle != null) {
            tvBarTitle.setText(title);
            // The selected state follows whether the title is empty.
            if (!TextUtils.isEmpty(title)) {
                tvBarTitle.setSelected(true);
            } else {
                tvBarTitle.setSelected(false);
            }
        }

    }

    private void setPageInfoByJs(String pageInfo) {
        setPageBackgroundByJs(pageInfo);
    }

    /**
     * 设置页面背景
     */
    private void setPageBackgroundByJs(String url) {
        // An empty value leaves the current background unchanged.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Shows the background view and loads the URL into it without animation; nothing here
        // hides it again.
        postUiTask(new Runnable() {
            @Override
            public void run() {
                ivWebBackground.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadUrl(WebActivity.this, ivWebBackground, url, ImageLoaderOption.create().noAnimate());
            }
        });

    }

    @Override
    public boolean isMissionPage() {
        // Reports this page as a mission host.
        return true;
    }

    @NotNull
    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Nullable
    @Override
    public ViewStub getFloatViewStub() {
        // Returns the layout's stub for the mission floating view, or null if the layout has no
        // view with that id.
        return findViewById(R.id.viewStubBrowseMission);
    }

    @NotNull
    @Override
    public String getPageLogCategory() {
        // A fixed log category of "-1" is used for every mission event from this page.
        return "-1";
    }

    @Override
    public void showGetRewardDialog(@NonNull TaskAwardResultModel model) {
        // The dialog is created once and reused. Each call shows it again, binds the new awards,
        // cancels any pending hide and schedules a fresh one, so the latest reward stays visible
        // for the full 3000 ms.
        if (taskAwardSuccessDialog == null) {
            taskAwardSuccessDialog = new TaskAwardDialog(context);
        }
        taskAwardSuccessDialog.show();
        taskAwardSuccessDialog.bindAwards(model, false);
        taskAwardSuccessDialog.updateSignSwitch(false);
        removeUiTask(hideRewardDialog);
        postUiTask(hideRewardDialog, 3000);
    }

    /**
     * Dismisses the reward dialog only if it was ever created.
     */
    private final Runnable hideRewardDialog = () -> {
        if (taskAwardSuccessDialog != null) {
            taskAwardSuccessDialog.dismiss();
        }
    };

    @Nullable
    @Override
    public BrowseMissionInfo getMissionInfo() {
        return browseMissionInfo;
    }

    /**
     * Handles full-screen video by swapping the web view for a container, and keeps the toolbar
     * title in step with page titles.
     */
    public class CustomWebChromeClient extends WebChromeClient {

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            // Flips the orientation, hides the web view, puts the player view into the container
            // and keeps the callback for onHideCustomView.
            fullScreen();
            mWebView.setVisibility(View.GONE);
            video_container.setVisibility(View.VISIBLE);
            video_container.addView(view);
            mCallBack = callback;
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            // Flips the orientation back, tells the player the view is hidden, then restores the
            // web view and empties the container.
            fullScreen();
            if (mCallBack != null)
                mCallBack.onCustomViewHidden();
            mWebView.setVisibility(View.VISIBLE);
            video_container.removeAllViews();
            video_container.setVisibility(View.GONE);
            super.onHideCustomView();
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            String url = view.getUrl();
            DebugLog2.logErrorTag(TAG,"URL = " + url + " , onReceivedTitle = " + title);
            // Only http and https pages affect the title. For example, after A then B, pressing
            // back sets isBack; when A's title arrives it is found in the cache, so A's cached
            // title is shown and isBack is cleared.
            if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                if (!isBack) {
                    // Empty titles are cached as well; on return they leave the current bar title
                    // unchanged.
                    testUrlMap.put(view.getUrl(), title);
                    if (!TextUtils.isEmpty(title)) {
                        setBarTitle(title);
                    }
                } else {
                    if (testUrlMap.containsKey(view.getUrl())) {
                        DebugLog2.logErrorTag(TAG, "onReceivedTitle 标题 包含 key:" + view.getUrl() + "--------取出来的标题：" + testUrlMap.get(view.getUrl()));
                        if (!TextUtils.isEmpty(testUrlMap.get(view.getUrl()))) {
                            setBarTitle(testUrlMap.get(view.getUrl()));
                        }
                        isFirstin = true;
                        if (isFirstin) {
                            isFirstin = false;
                            isBack = false;
                        }
                    } else {
                        DebugLog2.logErrorTag(TAG, "onReceivedTitle 不包含 key:" + view.getUrl() + "--------取出来的标题：" + title);
                        // If the URL is not cached, the new title is shown and isBack stays set,
                        // so the next title is also checked against the cache.
                        isFirstin = true;
                        if (!TextUtils.isEmpty(title)) {
                            setBarTitle(title);
                        }
                    }
                }
            }
        }
    }

}
