/*
 * Runs the launch screen: it waits for privacy consent, picks a splash ad, shows it, then leaves
 * for MainHomeActivity, or simply finishes when it was opened from the background only to show an
 * ad. The flow runs onCreate, then the privacy check, then init, which registers a
 * SplashDataLogicOperate listener. Its callbacks branch to showMddAd (own-layout ad), showThirdAd
 * (SplashAdShowController) or showNoMddAd, and every exit funnels through tryToHomeActivity. The
 * shared main-looper handler holds pending exits such as splashObserverRun, and the boolean flags
 * make sure the closing report in dotSensor runs once.
 */
package com.veldato.maiduidui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.activity.ExperienceModeActivity;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.util.systembar.NavigationBarUtil;
import com.veldato.maiduidui.controller.MonitoringLinkController;
import com.veldato.maiduidui.controller.SplashAdShowController;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.splash_ad.AdInfo;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.splash_ad.mdd.AdMddSplashBean;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.splash_ad.mdd.AdSplashMddView;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.utils.ShakeManager;
import com.veldato.maiduidui.http.model.SensorsData;
import com.veldato.maiduidui.http.model.SplashModel;
import com.veldato.maiduidui.log.AdTrackingLogger;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.SplashLogger;
import com.veldato.maiduidui.model.AbTestConfigModel;
import com.veldato.maiduidui.model.AbTestSplashGesturesModel;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.SplashDataLogicOperate;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.util.adHookWebView.WebViewUrlHookInterceptor;

import java.util.List;

import app.util5.DisplayUtils;
import app.util5.ScreenUtil;

import app.dlna2.PrivacyDialogController;

import com.veldato.maiduidui.log.LogManager;

import ui.dialog.SystemBarUtils;

import app.account.SLinkSchemeHandler;

import app.util6.BackStackManager;

import app.config13.AppConfigManager;

import app.common.LiveEffectCache;
import app.common.PushSettingsManager;
import app.common.SensorsAbTestManager;
import common.StartupTracker;
import app.common.ThemeManager;

/**
 * 开屏页
 * 1）处理开屏图
 * 2）处理开屏页广告展示
 * 3）处理隐私政策弹窗
 */
public class WelcomeActivity extends BaseActivity {
    private final String TAG = WelcomeActivity.class.getSimpleName();


    /**
     * Only the privacy controller exists right after onCreate; the other two are created in init,
     * so they stay null until consent, which is why onDestroy null-checks all three.
     */
    private PrivacyDialogController privacyAgreementController;
    private SplashAdShowController splashAdShowController;
    private MonitoringLinkController monitoringLinkController;

    /**
     * Snapshot taken in init; startSplashAd reads it to stop before fetchGuessLike when consent is
     * missing.
     */
    private boolean userAgreePrivacy;//判断用户是否同意隐私协议
    private SplashModel mSplashModel;

    /**
     * Read from the "showAd" extra. When true, init skips all cold-start work, and an exit without
     * an ad model finishes this activity instead of starting a new home screen.
     */
    private boolean isWakeupShowAd;// 是否从后台唤醒展示广告
    /**
     * Starts as a copy of isWakeupShowAd and is consumed by the first onResume, which requests the
     * splash ad and then clears it so later resumes do not request again.
     */
    private boolean isWakeupShowAdForAdLoad; // 从后台唤醒，加载广告标志
    /**
     * True only between onResume and onPause; onAdFailed uses it to decide whether it may leave
     * right away.
     */
    private boolean isResume = false;
    /**
     * Main-looper handler shared by every delayed exit; removeCallbacksAndMessages(null) is used
     * in several places and cancels every pending task, not only splashObserverRun.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Base for the 1500 ms minimum display time in showNoMddAd when woken for an ad.
     */
    private long wakeupShowAdStartTime = 0L;
    private long startShowAdStartTime = 0L;
    /**
     * Set in onCreate; dotSensor reports the current time minus this as the total time spent on
     * this screen.
     */
    private long stayTime = 0L;
    private ImageView ivSlogan;
    private RelativeLayout topOnContainer;
    /**
     * -1 means no ad was shown or clicked. It is set by onAdShow for the own ad and by onAdClick
     * for the third-party ad, and dotSensor only logs when it is not -1.
     */
    private long splashAdShowTime = -1L;
    /**
     * Tells dotSensor which ad, own or third-party, the closing report describes.
     */
    private boolean isThirdAd = false;
    private AdInfo thirdAdInfo;
    private boolean splashSensorToggle = true;
    /**
     * Once true, dotSensor does nothing, so the closing report and the shake teardown happen at
     * most once.
     */
    private boolean isHadDotSensor = false;

    /**
     * Filled either from the clicked ad's info in onAdClick or from the ids passed to onAdFailed,
     * then sent in the closing report.
     */
    private String thirdRequestLogId = "";
    private String thirdAdPlatformPlacementId = "";
    /**
     * Set by onAdClose. onResume then schedules a 200 ms exit, and onAdFailed leaves the exit to
     * onResume while paused.
     */
    private boolean isClickAdBack;
    /**
     * True after the user opened the ad content; checkFullLoginGuid then returns false, so no
     * full-screen login page follows an ad click.
     */
    private boolean isClickAdContent = false;

    /**
     * Fallback exit without an ad model. It is posted as the third-party timeout, as the delayed
     * exit of showNoMddAd and as the click-back exit in onResume.
     */
    private Runnable splashObserverRun = () -> {
        tryToHomeActivity(null);
    };
    /**
     * This and isShowedThirdAd are forwarded to MainHomeActivity by notifyWakeupAdFinish.
     */
    private boolean isShowedMddAd = false;
    private boolean isShowedThirdAd = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化webView中间件
        WebViewUrlHookInterceptor.INSTANCE.init(MddApplication.getApp());

        int curApiLevel = Build.VERSION.SDK_INT;
        // On API 27 and above, portrait is forced only when the current display is not already
        // portrait; onStart and onResume repeat this check.
        if (curApiLevel >= Build.VERSION_CODES.O_MR1) {//8.1及以上系统动态设置竖屏
            if (!DisplayUtils.isPortrait(WelcomeActivity.this)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        // The screen stays only when it is the task root, was launched to show a wakeup ad, or
        // came from a scheme link. Otherwise another activity already sits below it in this task,
        // so it finishes at once and no second launch flow runs.
        boolean fromOtherAppSchemeLink = getIntent().getBooleanExtra("KEY:WAKEUP_FROM_SCHEME_LINK", false);
        isWakeupShowAd = this.getIntent().getBooleanExtra("showAd", false);
        isWakeupShowAdForAdLoad = isWakeupShowAd;
        if (this.isTaskRoot() || isWakeupShowAd || fromOtherAppSchemeLink) {
        } else {
            this.finish();
            return;
        }
        // Start of the stay time that dotSensor reports.
        stayTime = System.currentTimeMillis();
        //版本适配(开启状态栏)
        if (curApiLevel < Build.VERSION_CODES.P) {
            // Below API 28 the fullscreen flag is cleared so the status bar is shown.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The flags are reset before any ad code can run, so the exit logic always starts from a
        // known state.
        isClickAdContent = false;
        isClickAdBack = false;
        isHadDotSensor = false;
        setContentView(R.layout.activity_launch);
        NavigationBarUtil.INSTANCE.initNavBarState(this);
        SystemBarUtils.hideNavigationBarDirect(this);
        ivSlogan = findViewById(R.id.iv_slogan);
        topOnContainer = findViewById(R.id.layout_topOn_ad_container);
        privacyAgreementController = new PrivacyDialogController(this);
        // Agreeing later runs the same init as the already-agreed path below, so both paths end in
        // the same setup.
        privacyAgreementController.setOnAgreedListener(new PrivacyDialogController.OnAgreedListener() {
            @Override
            public void onAgreed() {
                init();
            }
        });
        // Without consent, config is fetched once. Visitor mode skips the dialog and init entirely
        // and opens ExperienceModeActivity after 500 ms; otherwise init waits for onAgreed.
        if (!privacyAgreementController.isPrivacyAgreed()) {
            AppConfigManager.getInstance().fetchConfigOnce();
            if (UserSession.isVisitorMode()) {
                // Clears every pending task before posting the visitor redirect, so only that
                // redirect remains queued.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(() -> {
                    ExperienceModeActivity.Companion.start(context);
                    finish();
                }, 500);
            } else {
                privacyAgreementController.showPrivacyDialogIfNeeded();
            }
        } else {
            init();
        }
    }

    private void init() {
        //初始化传感器
        splashSensorToggle = AppInfoModel.getSplashSensorToggle();
        if (splashSensorToggle) {
            ShakeManager.INSTANCE.initShake(this);
            ShakeManager.INSTANCE.registerShakeSensor(null);
        }
        splashAdShowController = new SplashAdShowController();
        monitoringLinkController = new MonitoringLinkController(this);
        // The monitoring controller's own onCreate is driven by hand, with no saved state, because
        // it is created after this activity's onCreate has already run.
        monitoringLinkController.onCreate(null);
        userAgreePrivacy = MddApplication.isUserAgreePrivacy();

        // The three callbacks are mutually exclusive routes. Each returns early once the activity
        // is finishing or destroyed, so a late result never touches released views.
        SplashDataLogicOperate.Companion.getInstance().setListener(new SplashDataLogicOperate.SplashListener2() {
            @Override
            public void onAdReady(@NonNull SplashModel splashModel) {
                if (isFinishNext()) {
                    return;
                }
                // The model is stored before showMddAd because that method and the later click and
                // skip handlers all read mSplashModel.
                mSplashModel = splashModel;
                showMddAd();
            }

            @Override
            public void onNoAd() {
                if (isFinishNext()) {
                    return;
                }
                //无广告
                showNoMddAd();
            }

            @Override
            public void onDefaultAd() {
                if (isFinishNext()) {
                    return;
                }
                //走第三方广告
                showThirdAd();
            }
        });
        // A wakeup launch only records its start time. A cold start records its own start time and
        // runs the one-time startup requests below.
        if (isWakeupShowAd) {
            wakeupShowAdStartTime = System.currentTimeMillis();
        } else {
            startShowAdStartTime = System.currentTimeMillis();
            // 从后台唤醒时不执行以下初始化
            SensorsAbTestManager.getInstance().fetchGtmParam();
            SensorsAbTestManager.getInstance().fetchNetworkModuleMetrics();
            StartupTracker.getInstance().startTracking();
            LogManager.logEvent(this, "init_page", "init", "-1", LogFormatter.emptyLogRecord());
            AppConfigManager.getInstance().fetchAbTestConfig();

            // Starts the splash ad pipeline before the slower config and layout requests.
            startSplashAd();

            // 区分手机和平板
            AppInfoModel.initIsPad();
            boolean isScreenLarge = ScreenUtil.isTablet(context);
            // Logs two flags, "1" or "0", for AppInfoModel.isPad and ScreenUtil.isTablet; for
            // example, a pad flag that is true on a screen not judged large logs "1" and "0".
            LogManager.logEvent(this, "init_page", "device_type",
                    LogFormatter.joinObjects2(AppInfoModel.isPad() ? "1" : "0", isScreenLarge ? "1" : "0"),
                    LogFormatter.emptyLogRecord());

            loadConfig();
            AppConfigManager.getInstance().refreshLayoutInfo();
            LiveEffectCache.getInstance().loadBasicInfoFromCache();
            // 检测是否有版本更新
            AppConfigManager.getInstance().fetchApkUpdate();
            AppConfigManager.getInstance().activateRecall();
        }
        // These three calls run on both cold start and wakeup.
        loadLoadingAd();
        ThemeManager.getInstance().checkOldVersionSkin();
        PushSettingsManager.getInstance().uploadIfStale();
    }

    /**
     * Guard used by every asynchronous callback in this class.
     */
    private boolean isFinishNext() {
        return isFinishing() || isDestroyed();
    }


    private void showThirdAd() {
        // The timeout defaults to 7 seconds and is overridden by getMddControlTimeOut when
        // parameters exist; for example, 5 gives a 5000 ms fallback to splashObserverRun.
        AbTestConfigModel.SplashAdParameterModel splashAdParameterModel = SplashDataLogicOperate.Companion.getInstance().getSplashAdParameter();
        int timeout = 7;
        if (splashAdParameterModel != null) {
            timeout = splashAdParameterModel.getMddControlTimeOut();
        }
        isThirdAd = true;
        //展示第三方广告，超时后进入首页
        handler.removeCallbacks(splashObserverRun);
        handler.postDelayed(splashObserverRun, timeout * 1000L);
        splashAdShowController.setSplashAdCallBack(new SplashAdShowController.SplashAdCallBack() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public boolean canShowAd() {
                // Refuses to show once finishing. The first call, while the container is still
                // GONE, switches the window background to white, reveals the container and loads
                // the slogan; later calls skip that setup.
                if (isFinishNext()) {
                    return false;
                }
                if (topOnContainer.getVisibility() == View.GONE) {
                    getWindow().setBackgroundDrawableResource(R.color.white);
                    topOnContainer.setVisibility(View.VISIBLE);
                    topOnContainer.removeAllViews();
                    ImageLoaderHelper.getInstance().
                            loadResourceIdToView(WelcomeActivity.this, ivSlogan,
                                    R.drawable.ic_slogan, ImageLoaderOption.create());
                    ivSlogan.setVisibility(View.VISIBLE);
                }
                return true;
            }

            @Override
            public void onAdClick() {
                // The click time doubles as the show time, so dotSensor will log the third-party
                // ad. The click also cancels the timeout, so the screen does not leave while the
                // ad's landing page opens.
                splashAdShowTime = System.currentTimeMillis();
                thirdAdInfo = splashAdShowController.getAdInfo();
                if (thirdAdInfo != null) {
                    thirdRequestLogId = thirdAdInfo.getRequestLogId();
                    thirdAdPlatformPlacementId = thirdAdInfo.getAdFirmInfo().getAdPlatformPlacementId();
                }
                handler.removeCallbacks(splashObserverRun);
                isShowedThirdAd = true;
            }

            @Override
            public void onAdSkip() {
                if (isFinishNext()) {
                    return;
                }
                // After a third-party skip, the first internal ad is shown if any exist; otherwise
                // the no-ad path runs.
                handler.removeCallbacks(splashObserverRun);
                //尝试取自营广告，如果没有就直接进入首页
                List<SplashModel> internalAds = SplashDataLogicOperate.Companion.getInternalAds();
                if (internalAds == null || internalAds.isEmpty()) {
                    //没有内部广告，直接进入首页
                    showNoMddAd();
                    return;
                }
                //有内部广告，展示第一个广告
                mSplashModel = internalAds.get(0);
                showMddAd();
            }

            @Override
            public void onAdClose() {
                // Both flags are set together: onResume then exits after 200 ms, and
                // checkFullLoginGuid skips the full-screen login. dotSensor reports now, before
                // the activity resumes.
                isClickAdBack = true;
                isClickAdContent = true;
                dotSensor();
            }

            @Override
            public void onAdFailed(@Nullable String requestLogId, @Nullable String placementId) {
                if (isFinishNext()) {
                    return;
                }
                //广告请求错误
                if (requestLogId != null) {
                    thirdRequestLogId = requestLogId;
                }
                if (placementId != null) {
                    thirdAdPlatformPlacementId = placementId;
                }
                handler.removeCallbacks(splashObserverRun);
                if (isResume || !isClickAdBack) {
                    showNoMddAd();
                }
            }
        });
        // The request starts only after the callback is set, so no event can arrive without a
        // handler.
        splashAdShowController.showSplashAd(this, topOnContainer, isWakeupShowAd);
    }

    private void showMddAd() {
        // With no model there is nothing to draw, so the no-ad exit is taken instead.
        if (mSplashModel == null) {
            showNoMddAd();
            return;
        }
        isThirdAd = false;
        //显示自家布局的开屏广告
        topOnContainer.setVisibility(View.VISIBLE);
        topOnContainer.removeAllViews();
        ViewGroup.LayoutParams layoutParams = topOnContainer.getLayoutParams();
        // The own ad fills the whole container; the layout params are changed in place before the
        // view is added.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        AdSplashMddView splashAdView = new AdSplashMddView(topOnContainer.getContext());
        splashAdView.setOnMddSplashViewClickBack(new AdSplashMddView.OnMddSplashViewBack() {
            @Override
            public void onAdShow() {
                //上报展示
                if (mSplashModel != null) {
                    SplashLogger.INSTANCE.logShow(mSplashModel,context);
                    splashAdShowTime = System.currentTimeMillis();
                    ivSlogan.setVisibility(View.GONE);
                }
                isShowedMddAd = true;
            }

            @Override
            public void onClickSkip(int type, boolean isAuto) {
                // Cancels every pending task, including a third-party timeout left over from an
                // earlier fallback.
                handler.removeCallbacksAndMessages(null);
                //发送上报：点击跳过
                if (mSplashModel != null) {
                    // The skip log is sent only when isAuto is true.
                    if (isAuto) {
                        SplashLogger.INSTANCE.logSkip(mSplashModel, type);
                    }
                }
                splashAdView.clear();
                //点击跳过或者自动跳过都会进入首页
                if (MddApplication.isUserAgreePrivacy()
                        && mSplashModel != null && mSplashModel.getAutomaticEntry() == 1
                        && !isAuto) {
                    //自动进入为1时跳转广告页面
                    if (mSplashModel.getAdType() == 1 && monitoringLinkController != null) {
                        monitoringLinkController.reportMonitoring(mSplashModel.getClickMonitoringLink1());
                        monitoringLinkController.reportMonitoring(mSplashModel.getClickMonitoringLink2());
                    }
                    SplashLogger.INSTANCE.logAutoEnter(mSplashModel);
                    tryToHomeActivity(mSplashModel);
                } else {
                    tryToHomeActivity(null);
                }
            }

            @Override
            public void onClickDetail(@Nullable String url) {
                // Clicks are ignored without consent. Otherwise the countdown stops, click
                // monitoring fires for adType 1, the content-click flag is set and home receives
                // the model.
                if (!MddApplication.isUserAgreePrivacy()) {
                    return;
                }
                if (mSplashModel != null) {
                    splashAdView.removeTimer();
                    splashAdView.clear();
                    if (mSplashModel.getAdType() == 1 && monitoringLinkController != null) {
                        monitoringLinkController.reportMonitoring(mSplashModel.getClickMonitoringLink1());
                        monitoringLinkController.reportMonitoring(mSplashModel.getClickMonitoringLink2());
                    }
                    isClickAdContent = true;
                    SplashLogger.INSTANCE.logClick(mSplashModel,context);
                    tryToHomeActivity(mSplashModel);
                }
            }
        });
        // Display settings come from the model, and the gesture strategy, slide distance and shake
        // level come from the A/B gesture model.
        AbTestSplashGesturesModel splashGesturesModel = SensorsAbTestManager.getInstance().getSplashAdGestures();
        AdMddSplashBean bean = new AdMddSplashBean(mSplashModel.getUuid(),
                mSplashModel.getResponRegionType(), mSplashModel.getCtaButtonText(),
                mSplashModel.getTime(), mSplashModel.getIsSkip(),
                mSplashModel.getImage(), splashAdShowController.getPostSplashHint(mSplashModel),
                splashGesturesModel.getStrategy(),
                splashGesturesModel.getSlideDistance(),
                splashGesturesModel.getShakeLevel());
        // The view is attached to the container before data is set and display starts.
        topOnContainer.addView(splashAdView);
        splashAdView.setAdData(bean);
        splashAdView.showAd();
        //只有自家布局的广告才会发送监测链接
        if (mSplashModel.getAdType() == 1 && monitoringLinkController != null) {
            monitoringLinkController.reportMonitoring(mSplashModel.getDisplayMonitoringLink1());
            monitoringLinkController.reportMonitoring(mSplashModel.getDisplayMonitoringLink2());
        }
    }


    /**
     * A wakeup launch keeps the screen up for at least 1500 ms from its start. For example, 400 ms
     * elapsed posts the exit after 1100 ms, while 1600 ms exits now; a cold start always exits
     * now.
     */
    private void showNoMddAd() {
        //自家没有任何广告了
        //唤醒首页的广告展示
        if (isWakeupShowAd) {
            long finishTime = System.currentTimeMillis() - wakeupShowAdStartTime;
            if (finishTime >= 1500) {
                tryToHomeActivity(null);
                return;
            }
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(splashObserverRun, 1500 - finishTime);
        } else {
            tryToHomeActivity(null);
        }
    }


    /**
     * Only used on wakeup. The next activity in the back stack, when it is MainHomeActivity,
     * receives which ad type was shown.
     */
    private void notifyWakeupAdFinish() {
        if (isWakeupShowAd) {
            Activity nextActivity = BackStackManager.getInstance().getNextActivity(this, true);
            if (nextActivity instanceof MainHomeActivity) {
                ((MainHomeActivity) nextActivity).notifyWakeupAdFinish(isShowedMddAd, isShowedThirdAd);
            }
        }
    }

    private void startHomeActivity(SplashModel splashModel) {
        // When checkFullLoginGuid returns true it has already started, or will start, the
        // navigation, so this method must not navigate again.
        if (checkFullLoginGuid(splashModel)) {
            return;
        }
        startHomeActivityInternal(splashModel, false);
    }

    /**
     * 返回 true 表示已处理跳转（直接展示全屏登录页，或展示loading并拉取配置后跳转）
     * 返回 false 表示需正常进入主页
     */
    private boolean checkFullLoginGuid(SplashModel splashModel) {
        //香港渠道
        if (AppInfoModel.isHKChannel(context)) {
            return false;
        }

        //点击广告返回不展示
        if (isClickAdContent) {
            return false;
        }

        // 不是首次启动不展示
        if (!MddApplication.isFirstRunApp) {
            return false;
        }

        // 1：直接展示全屏登录页 2：拉取实验配置判断是否展示全屏登录页
        int fullScreenLoginType = AppInfoModel.showFullScreenLoginGuide();
        // Type 2 shows the loading view and asks for the switch asynchronously. A result of 1
        // opens the full-screen login without the ad model, any other result goes home normally
        // without the model, and a failure goes home with the model. Type 1 opens the full-screen
        // login with the model.
        switch (fullScreenLoginType) {
            case 2:
                showLoadingView();
                // 拉取数据
                SensorsAbTestManager.getInstance().fetchFullScreenLoginSwitch(new SensorsAbTestManager.ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(@NonNull Integer result) {
                        hideLoadingView();
                        startHomeActivityInternal(null, 1 == result);
                    }

                    @Override
                    public void onFailure() {
                        hideLoadingView();
                        startHomeActivityInternal(splashModel, false);
                    }
                });
                return true;
            case 1:
                startHomeActivityInternal(splashModel, true);
                return true;
            default:
                return false;
        }
    }

    private void loadConfig() {
        // Fetches config once, then the client IP address.
        AppConfigManager.getInstance().fetchConfigOnce();
        // 请求ip地址
        AppConfigManager.getInstance().fetchIpAddress();
    }

    /**
     * 加载加载页广告
     */
    private void loadLoadingAd() {
        // Only reached from init, so it runs on both cold start and wakeup.
        AppConfigManager.getInstance().fetchFirstPartAds();
    }


    /**
     * 尝试进入首页
     */
    private void tryToHomeActivity(SplashModel splashModel) {
        // The closing report runs before any navigation. With a model, even a wakeup launch starts
        // a new home screen; without one, a cold start starts home while a wakeup launch only
        // finishes.
        dotSensor();
        if (splashModel != null) {
            notifyWakeupAdFinish();
            startHomeActivity(splashModel);
        } else {
            if (!isWakeupShowAd) {
                startHomeActivity(null);
            } else {
                wakeupHomeActivityInternal();
            }
        }
    }

    private void dotSensor() {
        // Runs at most once. The report is sent only if an ad's show time was recorded, and it
        // carries two durations: for example, entry at t, ad shown at t+800 and exit at t+4000
        // report 4000 and 3200 ms. The shake sensor is destroyed whether or not the report was
        // sent.
        if (splashSensorToggle && !isHadDotSensor) {
            isHadDotSensor = true;
            if (splashAdShowTime != -1) {
                SplashDataLogicOperate instance = SplashDataLogicOperate.Companion.getInstance();
                AbTestConfigModel.SplashAdParameterModel splashAdParameter = instance.getSplashAdParameter();
                SensorsData sensorsData = null;
                if (splashAdParameter != null) {
                    sensorsData = splashAdParameter.getSensorsData();
                }
                SplashLogger.INSTANCE.logWelcomeShowOver(thirdRequestLogId, thirdAdPlatformPlacementId, isThirdAd,
                        System.currentTimeMillis() - stayTime,
                        mSplashModel, thirdAdInfo, ShakeManager.INSTANCE.getMaxShakeResult(),
                        System.currentTimeMillis() - splashAdShowTime, sensorsData);
            }
            //注销陀螺仪监听
            ShakeManager.INSTANCE.destroyShake();
        }
    }

    private void startSplashAd() {
        // Clears every pending task before the pipeline starts. A logged-in youth mode skips ads
        // entirely, and without consent the pipeline still starts but the missing request is
        // reported and fetchGuessLike is skipped.
        handler.removeCallbacksAndMessages(null);
        if (UserSession.isYouthModeLoggedIn()) {
            showNoMddAd();
            return;
        }
        SensorsAbTestManager.getInstance().fetchSplashGestures();
        SplashDataLogicOperate.Companion.getInstance().start();
        if (!userAgreePrivacy){
            AdTrackingLogger.reportSplashNoRequest("-1","-1","4_用户未同意隐私条款");
            return;
        }
        SensorsAbTestManager.getInstance().fetchGuessLike();
    }

    /**
     * The loading view brackets the asynchronous full-screen-login switch request in
     * checkFullLoginGuid.
     */
    private void hideLoadingView() {
        findViewById(R.id.vLoading).setVisibility(View.GONE);
    }

    private void showLoadingView() {
        findViewById(R.id.vLoading).setVisibility(View.VISIBLE);
    }

    private void wakeupHomeActivityInternal() {
        // The wakeup exit starts nothing new: it notifies the home screen, finishes, and turns off
        // the transition animation.
        notifyWakeupAdFinish();
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * @param fullLoginGuide 是否展示全屏登录页
     */
    private void startHomeActivityInternal(SplashModel splashModel, boolean fullLoginGuide) {
        Intent intent = new Intent(WelcomeActivity.this, MainHomeActivity.class);
        // The ad model travels to home only when present, and the full-login flag is always set.
        if (splashModel != null) {
            intent.putExtra("splashModel", splashModel);
        }
        intent.putExtra("showFullStyleLoginPage", fullLoginGuide);
        if (getIntent() != null) {
            // The two INTENT_KEY_SA extras are forwarded only when the data URI passes isSLinkUri.
            Uri scUri = getIntent().getParcelableExtra("INTENT_KEY_SA_INTENT_DATA");
            if (scUri != null && SLinkSchemeHandler.Companion.isSLinkUri(scUri)) {
                String scAction = getIntent().getStringExtra("INTENT_KEY_SA_INTENT_ACTION");
                intent.putExtra("INTENT_KEY_SA_INTENT_ACTION", scAction);
                intent.putExtra("INTENT_KEY_SA_INTENT_DATA", scUri);
            }
        }
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);//取消动画渐变
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared splash logic, releases both ad-related controllers and drops every
        // pending handler task so no delayed exit runs after destruction.
        SplashDataLogicOperate.Companion.getInstance().reset();
        if (splashAdShowController != null) {
            splashAdShowController.release();
        }
        if (monitoringLinkController != null) {
            monitoringLinkController.onDestroy();
        }
        if (handler != null) {
            handler.removeCallbacks(splashObserverRun);
            handler.removeCallbacksAndMessages(null);
            splashObserverRun = null;
        }
        if (privacyAgreementController != null) {
            privacyAgreementController.release();
        }
    }

    /**
     * These three overrides return false to opt this screen out of base-class behaviour on
     * destroy, for task toasts, and for the task center refresh on finish.
     */
    @Override
    public boolean enableReleaseUMShareAPIWhenDestroy() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    @Override
    public boolean canShowTaskToast() {
        return false;
    }

    @Override
    public boolean enableRefreshTaskCenterWhenFinish() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After returning from an ad, the third-party controller is released, the slogan is hidden
        // while keeping its space, and every pending task is replaced by a 200 ms exit. The early
        // return skips orientation handling and any new ad request.
        isResume = true;
        //如果是点击广告返回回来，延时进入首页
        if (isClickAdBack) {
            splashAdShowController.release();
            ivSlogan.setVisibility(View.INVISIBLE);
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(splashObserverRun, 200);
            return;
        }
        int curApiLevel = Build.VERSION.SDK_INT;
        if (curApiLevel >= Build.VERSION_CODES.O_MR1) {//8.1及以上系统动态设置竖屏
            if (!DisplayUtils.isPortrait(WelcomeActivity.this)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        // The wakeup splash request is issued here rather than in init, on the first resume only.
        if (isWakeupShowAdForAdLoad) {
            SplashDataLogicOperate.Companion.getInstance().showWelcomePage();
            // 请求开屏接口
            SplashDataLogicOperate.Companion.getInstance().requestSplashAd();
            isWakeupShowAdForAdLoad = false;
        }
        // Runs on every normal resume.
        MddApplication.getApp().setLastTime();
    }

    @Override
    public void onStart() {
        super.onStart();

        int curApiLevel = Build.VERSION.SDK_INT;
        // Same portrait enforcement as in onCreate and onResume.
        if (curApiLevel >= Build.VERSION_CODES.O_MR1) {//8.1及以上系统动态设置竖屏
            if (!DisplayUtils.isPortrait(WelcomeActivity.this)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only calls super; the new intent is not stored, so getIntent keeps returning the launch
        // intent.
        super.onNewIntent(intent);
    }
}
