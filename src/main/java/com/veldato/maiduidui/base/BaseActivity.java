/*
 * Base activity that every screen can extend to get shared lifecycle behaviour: locale and night
 * mode, system bar styling, an optional skin page, back-stack registration, event-bus subscription
 * and receiver registration routed through PackageReceiverController. One main-looper handler
 * carries all delayed UI work: the task-toast show/hide cycle fed from the PromptQueue instance,
 * the 30-second youth-mode usage loop, the delayed loading-dialog dismiss and postUiTask jobs.
 * onResume starts the toast cycle and the youth loop, onPause stops both, finish cancels pending
 * toast and dismiss work, and onDestroy clears the handler, unregisters and dismisses dialogs.
 * Subclasses change behaviour by overriding the many boolean and int hook methods, which the
 * lifecycle methods read as they run.
 */
package com.veldato.maiduidui.base;

import app.dialog.LoadingDialog;

import ad.reward.AdResultListener;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.lifecycle.ViewModelProviders;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.bugly.crashreport.CrashReport;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.ChildModelLimitActivity;
import com.veldato.maiduidui.activity.TaskCenterActivity;
import com.veldato.maiduidui.common.util.systembar.NavigationBarUtil;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.log.LogManager;
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.ChildModelHandler;
import com.veldato.maiduidui.util.SentryUtils;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.MddToastAnimView;
import com.veldato.maiduidui.viewmodel.PageLogDataViewModel;
import com.umeng.socialize.UMShareAPI;

import ad.shortvideo.pendant.ToastMessage;

import app.account.PackageReceiverController;
import app.account.QuickLoginDialog;
import app.skin.attr.AttrNameId;
import app.bus.EventDispatcher;
import app.common2.DebugLog;
import app.common.LiveSessionManager;
import app.common.PipIntentHelper;
import app.common.PostPublishGuard;
import app.common.PromptQueue;
import app.common.PushSettingsManager;
import app.common.ShareManager;
import app.dialog2.CommonDialog;
import app.event.BlankEvent;
import app.event.ClearCacheEvent;
import app.event.EmptyEvent;
import app.event.ToastInfoEvent;
import quicklogin.QuickLoginHelper;
import quicklogin.QuickLoginManager;
import app.login.LoginRouter;
import nightmode.NightModeUtils;
import pagelog.PageLogProvider;
import app.pay.UnionPayHelper;
import permission.PermissionRequester;
import app.util.HkKeysKt;
import app.skin2.SkinPageProvider;
import app.skin2.SkinViewInflater;
import app.skin2.ThemeObserver;
import app.util6.BackStackManager;
import theme.ColorResolver;
import app.common.toast.ToastUtils;
import ui.dialog.SystemBarUtils;
import app.util5.ClickThrottle;
import app.util5.DateUtils2;
import app.util5.DisplayUtils;
import app.util5.EventBusHelper;
import app.util5.NotchUtils;
import app.util5.ViewStyleUtils;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses get a common top bar, a lazily built loading dialog and a queued task toast, plus
 * hooks for system bar, skin, night mode and orientation behaviour; it also acts as the skin page
 * provider, page log provider, theme observer and keyboard height listener for itself.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener, ThemeObserver , SkinPageProvider, PageLogProvider
        , SystemBarUtils.KeyboardHeightListener {

    private static final String TAG = BaseActivity.class.getSimpleName();

    /***toast文案及轮播动画***/
    private final int SHOW_MDD_TOAST = 19;//轮播文案或者动画
    /**
     * Both codes are only sent to the handler below: SHOW runs the queue check in wantShowMddToast
     * and HIDE runs the expiry poll in hideMddToast.
     */
    private final int HIDE_MDD_TOAST = 20;//隐藏文案或者动画
    /***toast文案及轮播动画***/

    public final int DEF_NONE_NIGHT_MODEL = -999;
    /**
     * Assigned to this at the start of onCreate; it is null for any code that runs earlier.
     */
    public Activity context;
    /**
     * Pending delayed dismiss created by hideLoadingDialog(int); kept so showLoadingDialog, a
     * later hide call and finish can cancel it before it fires.
     */
    public Runnable lazyHideLoadDialogRunnable = null;
    /**
     * True from onResume until onPause; showVisitorRegisterDialog refuses to show while it is
     * false.
     */
    public boolean isResume = false;
    /**
     * Set the first time finish runs so the back-stack removal there happens only once; postUiTask
     * also drops work once it is set.
     */
    public boolean isFinished;
    /**
     * 记录最后一次签到日期
     */
    public String lastSignDate = null;
    private LinearLayout topBarContainer;
    private ImageView backView;
    private TextView titleView;
    private ImageView rightImageView;
    private TextView rightTextView;
    private View separateLineView;
    private boolean isInPictureInPictureMode = false;
    /**
     * statusBarHeight is filled by initStatusBar and read by initCommonTopBarView;
     * mddToastMarginTop is set to 60dp in onCreate and used only when the toast view is first
     * attached, so later changes do not move an existing toast view.
     */
    public int statusBarHeight, mddToastMarginTop = 0;
    /***任务流程toast动画位置***/
    private MddToastAnimView mddToastAnimView;
    /**
     * Created on demand by getPageLogDataViewModel; the log getters return null while it is still
     * null.
     */
    private PageLogDataViewModel pageLogDataViewModel;
    /***青少年模式时间显示***/
    private TextView childUseTimeTextView;
    /**
     * Main-looper handler shared by the toast messages, the youth usage loop, delayed loading
     * dismiss and postUiTask; onDestroy removes every callback and message on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == SHOW_MDD_TOAST) {
                wantShowMddToast();
            } else if (msg.what == HIDE_MDD_TOAST) {
                hideMddToast(false);
            }
        }
    };
    /**
     * 青少年在线时长
     */
    public Runnable childUseTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the loop as soon as youth mode is off; only
            // startChildModelLoop starts it again.
            if (!UserSession.isYouthModeLoggedIn()) {
                return;
            }
            ChildModelHandler.Companion.getInstance().updateUsage(true, false);
            // The limit page is started only when it is not already on top, so repeated ticks do
            // not stack copies of it.
            if (ChildModelHandler.Companion.getInstance().isUseAllowed() && !ChildModelLimitActivity.Companion.isTop()) {
                ChildModelLimitActivity.Companion.start(context);
            }
            // Reposts itself after 30 * 1000 = 30000 ms; onPause and stopChildModelLoop remove it,
            // and startChildModelLoop removes it before posting so only one chain runs at a time.
            handler.postDelayed(childUseTimeRunnable, 30 * 1000);
        }
    };
    /**
     * 是否正在显示登录态过期提示
     */
    private boolean isShowTokenDialog = false;
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP in dispatchTouchEvent; exposed through
     * isTouching().
     */
    private boolean isTouching;
    private OnApplyWindowInsetsListener navBarListener;
    private SkinPage skinPage;
    /**
     * Built on the first showVisitorRegisterDialog call, reused afterwards and dismissed in
     * onDestroy.
     */
    private CommonDialog visitorRegisterTipDialog;
    /**
     * Created lazily by initLoadDialog; every loading helper calls that first, so this is null
     * only before the first loading call.
     */
    public LoadingDialog loadingDialog;


    /**
     * Below API 33 the app locale is applied here as the base context is attached; from API 33
     * onCreate applies it instead, so each creation runs initLocalLanguage once on any device.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            initLocalLanguage();
        }
    }

    /**
     * Records whether a finger is down before handing the event on; the superclass result is
     * returned unchanged, so touch dispatch itself is not altered.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isTouching = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            isTouching = false;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * The filter is copied so the controller works on its own IntentFilter rather than the
     * caller's object. A null filter yields an unhandled result with a null filter. If the
     * controller throws, the wrapped exception goes to both crash reporters and an unhandled
     * result with the original filter is returned, so the caller falls back to normal system
     * registration.
     */
    private PackageReceiverController.ReceiverFilterResult applyBlockPackageAddAndRemoveBroadcastReceiverStrategy(
            @Nullable Context context,
            @Nullable BroadcastReceiver receiver,
            IntentFilter filter
    ) {
        if (filter == null) {
            return new PackageReceiverController.ReceiverFilterResult(false, receiver, null);
        }

        IntentFilter sanitizedFilter = new IntentFilter(filter);
        try {
            return PackageReceiverController.registerReceiver(context, receiver, sanitizedFilter);
        } catch (Exception e) {
            IllegalArgumentException exception = new IllegalArgumentException("广播策略异常", e);
            CrashReport.postCatchedException(exception);
            SentryUtils.captureException(exception);
            return new PackageReceiverController.ReceiverFilterResult(false, receiver, filter);
        }
    }


    /**
     * Applies skin attributes to a view added at runtime; does nothing when skinning is off, since
     * skinPage is only created when isSupportedSkin returns true.
     */
    public void dynamicAddView(View view, List<AttrNameId> pDAttrItems) {
        if (skinPage != null) {
            skinPage.applyAttrs(view, pDAttrItems);
        }
    }

    /**
     * Single-attribute form of the runtime skin binding; also a no-op without a skin page.
     */
    public void dynamicAddView(View view, AttrNameId attrItem) {
        if (skinPage != null) {
            skinPage.bindSkinResource(view, attrItem);
        }
    }

    /**
     * super.finish runs first, then pending toast messages and any delayed loading dismiss are
     * cancelled so they do not fire on a closing page; the youth loop is left to onPause and
     * onDestroy.
     */
    @Override
    public void finish() {
        super.finish();
        if (handler != null) {
            handler.removeMessages(SHOW_MDD_TOAST);
            handler.removeMessages(HIDE_MDD_TOAST);
            if (lazyHideLoadDialogRunnable != null) {
                handler.removeCallbacks(lazyHideLoadDialogRunnable);
            }
        }
        if (!isFinished) {
            isFinished = true;
            // The isFinished guard makes finishByName run once per page even if finish is called
            // again; onDestroy later removes the same toString key.
            BackStackManager.getInstance().finishByName(this.toString());
        }
        // Unlike the block above, this posts a BlankEvent on every finish call while the hook
        // returns true.
        if (enableRefreshTaskCenterWhenFinish()) {
            EventDispatcher.getInstance().post(new BlankEvent());
        }
    }

    /**
     * Tears down in order: skin page release, keyboard hide, log flush, removal of every handler
     * callback, event-bus unregistration, dialog dismissal so no dialog stays attached to the
     * destroyed window, share API release and back-stack removal.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (skinPage != null) {
            skinPage.release();
        }
        // The keyboard is hidden through the window token of a tv_title view; pages without that
        // view skip it.
        TextView view = this
                .findViewById(R.id.tv_title);
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        LogManager.flushNormalLogs();
        LogManager.flushLiveLogs();
        handler.removeCallbacksAndMessages(null);
        EventBusHelper.unregister(this);
        if (visitorRegisterTipDialog != null) {
            visitorRegisterTipDialog.dismiss();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Share API release runs only when its SDK is initialised and the subclass has not opted
        // out through enableReleaseUMShareAPIWhenDestroy.
        if (ShareManager.isSdkInitialized() && enableReleaseUMShareAPIWhenDestroy()) {
            UMShareAPI.get(this).release();
        }
        BackStackManager.getInstance().removeByName(this.toString());
    }

    /**
     * Order matters here: the page jump is logged against the previous top activity before this
     * page is pushed, the skin page and local night mode are set before super.onCreate, and the
     * no-title feature is requested before super.onCreate so it is in place before any content
     * view is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        context = this;
        LogManager.INSTANCE.recordPageJump(BackStackManager.getInstance().getTopActivity(), this);
        // isSupportedSkin defaults to false, so by default skinPage stays null and every skin call
        // in this class is skipped.
        if (isSupportedSkin()) {
            skinPage = SkinPage.Companion.create(this, this, getViewCreateDelegate());
        }
        // With the default value -999, initLocalNightMode matches no case and leaves the night
        // mode untouched.
        int designatedModel = getDefLocalNightModel();
        initLocalNightMode(designatedModel);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if (shouldMakeStatusBarTransparent()) {
            SystemBarUtils.INSTANCE.setTransparentStatusBar(this);
        }
        if (shouldMakeNavigationBarTransparent()) {
            SystemBarUtils.INSTANCE.setTransparentNavigationBar(this);
        }
        // Icon colours come from isStatusBarDarkFont (dark icons when not in night mode by
        // default) and isNavBarDarkFont (true by default).
        SystemBarUtils.INSTANCE.setSystemBarLightIcons(this, isStatusBarDarkFont(), isNavBarDarkFont());
        SystemBarUtils.INSTANCE.setStatusBarLightIcons(this, isStatusBarDarkFont());
        // Auto padding is off by default; subclasses enable it through isOpenAutoPadding and
        // choose keyboard handling with isAutoPaddingWithKeyBoard.
        if (isOpenAutoPadding()) {
            SystemBarUtils.INSTANCE.applyContentPaddingDefault(this, isAutoPaddingWithKeyBoard());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            initLocalLanguage();
        }
        if (skinPage != null) {
            skinPage.updateMode();
        }
        initStatusBar();
        // The page is keyed in the back stack by its toString value; finish and onDestroy remove
        // it by the same key.
        BackStackManager.getInstance().push(this.toString(), this);
        EventBusHelper.register(this);
        initFullStatusBarView();
        // The screen is kept on while the user hosts their own live session; nothing in this
        // method clears the flag again.
        if (LiveSessionManager.getInstance().hasActiveLive() && LiveSessionManager.getInstance().isSelfLive()) {
            keepScreenOn(true);
        }
        DebugLog.printMessage(TAG, getClass().getSimpleName());
        // 60dp becomes pixels through the display density; at a density of 3.0 the toast sits 180
        // px below the top of the content area.
        mddToastMarginTop = DisplayUtils.dpToPx(context, 60);
    }

    /**
     * 初始化状态栏颜色
     */
    public void initStatusBar() {
        // Also reached from onThemeUpdate, so the bar height and navigation bar colours are
        // recomputed after a theme change.
        statusBarHeight = DisplayUtils.getStatusBarHeight(this);
        if (enableImmersionBarPlugin()) {
            SystemBarUtils.INSTANCE.setSystemBarLightIcons(this, isStatusBarDarkFont(), isNavBarDarkFont());

            // The page mode decides night versus day: MODE_NIGHT_YES and MODE_NIGHT_NO are fixed,
            // while FOLLOW_SYSTEM and the default -999 fall to isNight(), which reads the current
            // resources.
            boolean isCurrentNightMode;
            int mode = getDefLocalNightModel();
            switch (mode) {
                case AppCompatDelegate.MODE_NIGHT_YES:
                    isCurrentNightMode = true;
                    break;
                case AppCompatDelegate.MODE_NIGHT_NO:
                    isCurrentNightMode = false;
                    break;
                case AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM:
                default:
                    isCurrentNightMode = isNight();
                    break;
            }

            NavigationBarUtil.INSTANCE.setNavigationBarColorMode(this, isCurrentNightMode, shouldMakeNavigationBarTransparent());
            NavigationBarUtil.INSTANCE.setNavigationBarLightIcons(getWindow(), !isCurrentNightMode);
        }
    }

    /**
     * @function 初始化顶栏视图，调用此方法后必须在xml中实现顶栏
     */
    public void initCommonTopBarView() {
        // Precondition: call after the content view is set, and the layout must contain the back,
        // right text and right image views, because their click listeners are set without null
        // checks. Until this runs, every top-bar setter below does nothing.
        View statusbar = this
                .findViewById(R.id.status_bar_view);
        if (statusbar != null) {
            ViewGroup.LayoutParams layoutParams = statusbar.getLayoutParams();
            if (layoutParams != null) {
                // The placeholder takes statusBarHeight, which initStatusBar has already measured
                // during onCreate.
                layoutParams.height = statusBarHeight;
            }
        }
        separateLineView = this
                .findViewById(R.id.topbar_separate_line_view);
        topBarContainer = this
                .findViewById(R.id.topbar_container);
        backView = this
                .findViewById(R.id.topbar_back_imageview);
        backView.setOnClickListener(this);// 返回
        titleView = this
                .findViewById(R.id.topbar_title_textview);
        rightTextView = this
                .findViewById(R.id.topbar_right_textview);
        rightTextView.setOnClickListener(this);// 右侧按钮
        rightImageView = this
                .findViewById(R.id.topbar_right_imageview);
        rightImageView.setOnClickListener(this);// 右侧按钮
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share API and the union pay helper only while the page is
        // not finishing.
        if (!isFinishing() && context != null) {
            UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
            UnionPayHelper.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // While in picture-in-picture mode the quick-login flows are left alone; otherwise an open
        // quick-login page is reset and resumed, and an unfinished quick login is restarted.
        if (!isInPictureInPictureMode) {
            if (!QuickLoginManager.isPageClosed()) {
                QuickLoginDialog.getInstance().reset();
                QuickLoginDialog.getInstance().postRetryOnIdle();
                QuickLoginManager.resumeQuickLogin(this);
            }
            if (!QuickLoginHelper.isLoginFinished()) {
                QuickLoginHelper.restartQuickLogin(this);
            }
        }
        // The skin page receives every configuration change, whether or not the page is in
        // picture-in-picture mode.
        if (skinPage != null) {
            skinPage.handleConfigurationChange(newConfig);
        }
    }

    @Override
    public void onPause() {
        // Before pausing, the user's stored night mode is reapplied, but only when auto resume is
        // on and the page declares its own mode (not -999).
        boolean enable = isAutoResumeNightModel();
        if (enable && getDefLocalNightModel() != DEF_NONE_NIGHT_MODEL) {
            resumeNightModeFromUserSelect();
        }
        super.onPause();
        isResume = false;
        // Removing pending SHOW messages pauses the toast queue until the next onResume; HIDE
        // messages stay so a visible toast can still expire.
        if (handler != null) {
            handler.removeMessages(SHOW_MDD_TOAST);
            handler.removeCallbacks(childUseTimeRunnable);
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, @NonNull Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // From API 24 the activity's own isInPictureInPictureMode() is read instead of the
        // parameter; entering picture-in-picture hides the task toast at once.
        this.isInPictureInPictureMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? isInPictureInPictureMode() : isInPictureInPictureMode;
        if (this.isInPictureInPictureMode) {
            hideMddToast(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequester.onActivityPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        // The page's own night mode is reapplied before super.onResume, under the same conditions
        // used in onPause.
        boolean enable = isAutoResumeNightModel();
        if (enable && getDefLocalNightModel() != DEF_NONE_NIGHT_MODEL) {
            resumeLocalNightModel();
        }
        super.onResume();
        if (skinPage != null) {
            skinPage.onActivityStart();
        }
        isResume = true;
        //每日签到处理
        if (AppInfoModel.isOpenModuleTaskSign()) {
            // Example: with lastSignDate null the comparison fails, so ClearCacheEvent is posted
            // on every resume until lastSignDate holds today's formatted date.
            String currentDate = DateUtils2.formatDateOnly(System.currentTimeMillis());
            if (!currentDate.equals(lastSignDate)) {
                ClearCacheEvent.post();
            }
        }
        PushSettingsManager.getInstance().checkNotificationSettings();
        if (handler != null) {
            // Resuming the toast queue 800 ms after resume gives items queued while the page was
            // paused a chance to show.
            handler.sendEmptyMessageDelayed(SHOW_MDD_TOAST, 800);
        }
        // Restarts the youth usage loop that onPause removed; it does nothing when youth mode is
        // not logged in.
        startChildModelLoop();
        QuickLoginDialog.getInstance().postRetryOnIdle();
    }

    @Override
    public void onStart() {
        // Any page whose layout has an iv_back view gets back-press behaviour on that view, and
        // the listener is set again on every start.
        final ImageView backImage = this
                .findViewById(R.id.iv_back);
        if (backImage != null) {
            backImage.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    onBackPressed();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        // The keyboard is hidden before super.onStop, using a tv_title view if the layout has one.
        TextView view = this
                .findViewById(R.id.tv_title);
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        super.onStop();
        if (skinPage != null) {
            skinPage.onActivityStop();
        }
        //离开当前页面隐藏任务提示
        if (mddToastAnimView != null && mddToastAnimView.getVisibility() == View.VISIBLE) {
            mddToastAnimView.setVisibility(View.GONE);
        }
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        // This overload only lets PipIntentHelper adjust the intent; the PostPublishGuard check
        // runs in the one-argument overload.
        PipIntentHelper.INSTANCE.addNewTaskFlagIfPipWithOptions(intent, options);
        super.startActivity(intent, options);
    }

    /**
     * These hooks default to true; subclasses return false to skip bar styling in initStatusBar,
     * share API release in onDestroy, or the BlankEvent post in finish.
     */
    public boolean enableImmersionBarPlugin() {
        return true;
    }

    public boolean enableReleaseUMShareAPIWhenDestroy() {
        return true;
    }

    public boolean enableRefreshTaskCenterWhenFinish() {
        return true;
    }

    /**
     * 横屏模式支持
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // When forcing is on (by default when AppInfoModel reports a pad), the requested
        // orientation is ignored and the app's default orientation is used instead.
        if (enableForceScreenOrientation()) {
            super.setRequestedOrientation(AppInfoModel.getDefaultScreenOrientation());
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // The launch is dropped with no result when shouldInterceptPost returns false; otherwise
        // the intent is adjusted for picture-in-picture and started.
        if (!PostPublishGuard.Companion.shouldInterceptPost(this, intent)) {
            return;
        }
        PipIntentHelper.INSTANCE.addNewTaskFlagIfPip(intent);
        super.startActivity(intent);
    }

    public void toLoginActivity() {
        LoginRouter.showDefaultLoginDialog(context);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the top-bar back image finishes the page; clicks on the right text and image, wired
        // in initCommonTopBarView, do nothing here beyond click tracking unless a subclass
        // overrides this.
        if (v.getId() == R.id.topbar_back_imageview) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Shows a short toast with this activity as the context.
     */
    public void toastShort(String content) {
        ToastUtils.showShortMessage(this, content);
    }

    public void toastShort(Activity context, String content) {
        ToastUtils.showShortMessage(context, content);
    }

    public void toastLong(Activity context, String content) {
        ToastUtils.showLong(context, content);
    }


    public void initLoadDialog() {
        // The dialog is built once, cancelable by default, and afterCreateLoadDialog runs only on
        // that first creation.
        if (loadingDialog == null) {
            loadingDialog = new app.dialog2.LoadingDialog(this);
            loadingDialog.setCancelable(true);
            afterCreateLoadDialog(loadingDialog);
        }
    }

    /**
     * Hook for one-time setup of the loading dialog; it runs right after the dialog is
     * constructed.
     */
    public void afterCreateLoadDialog(LoadingDialog loadingDialog) {
    }

    /**
     * Always returns a dialog, because initLoadDialog creates one if needed.
     */
    public LoadingDialog getLoadingDialog() {
        initLoadDialog();
        return loadingDialog;
    }

    public void setLoadingCancelable(boolean cancelable) {
        initLoadDialog();
        if (loadingDialog != null) {
            loadingDialog.setCancelable(cancelable);
        }
    }

    public void showLoadingDialog() {
        // A pending delayed dismiss is cancelled first so an earlier hideLoadingDialog(n) cannot
        // close the dialog shown now.
        if (lazyHideLoadDialogRunnable != null) {
            handler.removeCallbacks(lazyHideLoadDialogRunnable);
            lazyHideLoadDialogRunnable = null;
        }
        initLoadDialog();
        // Nothing is shown once the page is finishing, and any exception from showing is printed
        // and swallowed.
        if (loadingDialog != null && !isFinishing()) {
            try {
                loadingDialog.showDefault();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void hideLoadingDialog() {
        hideLoadingDialog(0);
    }

    /**
     * The delay goes straight to postDelayed, which takes milliseconds: hideLoadingDialog(500)
     * dismisses after half a second, and zero or a negative value dismisses at once.
     */
    public void hideLoadingDialog(int lazySeconds) {
        initLoadDialog();
        if (lazyHideLoadDialogRunnable != null) {
            handler.removeCallbacks(lazyHideLoadDialogRunnable);
            lazyHideLoadDialogRunnable = null;
        }
        if (lazySeconds <= 0) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } else {
            // The delayed dismiss rechecks that the page is neither finishing nor destroyed, since
            // it can run long after it was scheduled.
            lazyHideLoadDialogRunnable = () -> {
                if (loadingDialog != null && !isFinishing() && !isDestroyed()) {
                    try {
                        loadingDialog.dismiss();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            };
            handler.postDelayed(lazyHideLoadDialogRunnable, lazySeconds);
        }
    }


    @Override
    public Intent registerReceiver(@Nullable BroadcastReceiver receiver, IntentFilter filter) {
        // When the controller reports the receiver as handled, null is returned and no system
        // registration happens; otherwise the filter carried by the result is registered.
        PackageReceiverController.ReceiverFilterResult result = applyBlockPackageAddAndRemoveBroadcastReceiverStrategy(this, receiver, filter);
        if (result.isHandled()) {
            return null;
        }
        return super.registerReceiver(receiver, result.getFilter());
    }

    @Override
    public Intent registerReceiver(@Nullable BroadcastReceiver receiver, IntentFilter filter, int flags) {
        // Same routing as the two-argument overload, with the registration flags passed through.
        PackageReceiverController.ReceiverFilterResult result = applyBlockPackageAddAndRemoveBroadcastReceiverStrategy(this, receiver, filter);
        if (result.isHandled()) {
            return null;
        }
        return super.registerReceiver(receiver, result.getFilter(), flags);
    }

    @Override
    public Intent registerReceiver(@Nullable BroadcastReceiver receiver, IntentFilter filter, @Nullable String broadcastPermission, @Nullable Handler scheduler) {
        // Same routing, keeping the broadcast permission and scheduler handler.
        PackageReceiverController.ReceiverFilterResult result = applyBlockPackageAddAndRemoveBroadcastReceiverStrategy(this, receiver, filter);
        if (result.isHandled()) {
            return null;
        }
        return super.registerReceiver(receiver, result.getFilter(), broadcastPermission, scheduler);
    }

    @Override
    public Intent registerReceiver(@Nullable BroadcastReceiver receiver, IntentFilter filter, @Nullable String broadcastPermission, @Nullable Handler scheduler, int flags) {
        // Same routing, keeping permission, scheduler and flags.
        PackageReceiverController.ReceiverFilterResult result = applyBlockPackageAddAndRemoveBroadcastReceiverStrategy(this, receiver, filter);
        if (result.isHandled()) {
            return null;
        }
        return super.registerReceiver(receiver, result.getFilter(), broadcastPermission, scheduler, flags);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        try {
            // The controller is told first; if it still reports the receiver as registered, the
            // system unregister runs with its errors reported instead of thrown, and the method
            // returns.
            PackageReceiverController.unregisterReceiver(receiver);
            if (PackageReceiverController.isRegistered(receiver)) {
                try {
                    super.unregisterReceiver(receiver);
                } catch (Exception e) {
                    IllegalArgumentException exception = new IllegalArgumentException("注销广播异常", e);
                    CrashReport.postCatchedException(exception);
                    SentryUtils.captureException(exception);
                }
                return;
            }
        } catch (Exception e) {
            IllegalArgumentException exception = new IllegalArgumentException("广播策略异常", e);
            CrashReport.postCatchedException(exception);
            SentryUtils.captureException(exception);
        }
        // Reached when the controller does not report the receiver as registered or throws; the
        // plain system call then throws IllegalArgumentException for a receiver that was never
        // registered.
        super.unregisterReceiver(receiver);
    }

    /**
     * 本地夜间模式初始化
     */
    public void initLocalNightMode(int localNightModel) {
        // Only the three AppCompat modes are applied; -999 and any other value fall to the default
        // branch and leave the delegate unchanged.
        switch (localNightModel) {
            case AppCompatDelegate.MODE_NIGHT_YES:
            case AppCompatDelegate.MODE_NIGHT_NO:
            case AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM:
                getDelegate().setLocalNightMode(localNightModel);
                getDelegate().applyDayNight();
            default:
                break;
        }
    }


    /**
     * 本地夜间模式初始化
     */
    public int getDefLocalNightModel() {
        // The -999 sentinel means the page has no mode of its own; an override pins a mode, which
        // is applied in onCreate and reapplied on resume and pause.
        return DEF_NONE_NIGHT_MODEL;
    }

    public boolean isResume() {
        return isResume;
    }

    /********************************************************任务toast动画拆分************************************************************************/

    /**
     * 重写子页面可以处理toast数据改写
     */
    public void onReceiveTaskToastEvent(ToastInfoEvent data) {

    }

    /**
     * 重写子页面可以处理toast数据改写
     */
    public boolean canTaskToastBreak() {
        // Returning false gives ordinary toasts a "today no reminder" button, and once that flag
        // is set, later toasts other than type 1 clear the queue in showMddToast.
        return true;
    }

    /**
     * 重写子页面可以处理toast数据改写
     */
    public boolean canShowTaskToast() {
        // Returning false stops wantShowMddToast before it polls, so queued items wait; no retry
        // is scheduled from there.
        return true;
    }

    public void setTopBarRightImage(int resourceId) {
        if (this.rightImageView != null) {
            // Setting an image also makes the right image visible; nothing happens before
            // initCommonTopBarView.
            this.rightImageView.setVisibility(View.VISIBLE);
            this.rightImageView.setImageResource(resourceId);
        }
    }

    /**
     * 设置右侧TextView的文本
     */
    public void setTopBarRightText(String text) {
        if (this.rightTextView != null) {
            this.rightTextView.setText(text);
        }
    }

    /**
     * 设置右侧TextView的文字大小
     */
    public void setTopBarRightTextSize(int size) {
        // The size is in sp; the Px variant below takes raw pixels.
        if (this.rightTextView != null) {
            this.rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    /**
     * 设置右侧TextView的文字大小
     */
    public void setTopBarRightTextSizePx(int sizePx) {
        if (this.rightTextView != null) {
            this.rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        }
    }

    /**
     * 显示或隐藏分隔线View
     */
    public void showSeparateLineView(boolean show) {
        if (this.separateLineView == null) {
            return;
        }
        if (show) {
            separateLineView.setVisibility(View.VISIBLE);
        } else {
            separateLineView.setVisibility(View.GONE);
        }
    }

    public void setTopBarRightTextColor(String color) {
        // The string is parsed by ViewStyleUtils and passed to the int overload.
        setTopBarRightTextColor(ViewStyleUtils.parseColor(color));
    }

    public void setTopBarRightTextColor(@ColorInt int color) {
        if (this.rightTextView != null) {
            this.rightTextView.setTextColor(color);
        }
    }

    /**
     * 设置topbar的标题文本
     */
    public void setTopBarTitle(String text) {
        if (this.titleView != null) {
            this.titleView.setText(text);
        }
    }

    public String getTopBarTitle() {
        if (this.titleView != null) {
            // An empty string is returned when the top bar has not been initialised.
            return this.titleView.getText().toString();
        } else {
            return "";
        }
    }

    /**
     * 是否显示topbar容器
     */
    public void setTopBarContainerVisiable(boolean show) {
        if (this.topBarContainer == null) {
            return;
        }
        if (show) {
            topBarContainer.setVisibility(View.VISIBLE);
        } else {
            topBarContainer.setVisibility(View.GONE);
        }
    }

    /**
     * toast文案及动画重构，需要子页面动态添加文案等，需要用此方法
     * 此方法会激动立刻执行显示，比较急促 ，所以增加队列，使用此方法进行的，都需要取消时调用removeMddToastData
     */
    public void putMddToastData(ToastMessage model) {
        // A display attempt is triggered immediately only when no toast view exists or it is
        // hidden; if a toast is visible, the hide cycle posts the next SHOW after it expires.
        PromptQueue.getInstance().add(model);
        if (mddToastAnimView == null || mddToastAnimView.getVisibility() == View.GONE) {
            handler.sendEmptyMessage(SHOW_MDD_TOAST);
        }
    }

    /**
     * toast文案及动画重构，需要子页面动态移除文案等，需要用此方法
     * 此方法会激动立刻执行显示，比较急促 ，所以增加队列，使用此方法进行的，都需要取消时调用removeMddToastData
     */
    public void removeMddToastData(int type) {
        // Removes queued items of the given type only; the PromptQueue instance decides how types
        // match.
        PromptQueue.getInstance().removeByType(type);
    }

    /**
     * 获取当前页面正在显示的 MddToast 数据，如果当前没有 Toast 正在显示，则返回 null
     *
     * @return 当前正在显示的 ToastMessage 数据
     */
    @Nullable
    public ToastMessage getShowingToastData() {
        // The visible toast's data is returned; a hidden or never-created view gives null.
        if (mddToastAnimView != null && mddToastAnimView.getVisibility() == View.VISIBLE) {
            return mddToastAnimView.getData();
        }
        return null;
    }

    public void wantHideMddToast() {
        // Forces the current toast to hide at once and lets the hide cycle continue the queue.
        hideMddToast(true);
    }

    /**
     * toast文案及动画重构,此方法会判断是否显示toast或者toastAnim，并且执行逻辑
     */
    private boolean wantShowMddToast() {
        //判断是否存在数据
        if (PromptQueue.getInstance().isEmpty()) {
            return false;
        }

        if (!canShowTaskToast()) {//防止任务toast没来，也不消耗队列
            return false;
        }

        // 正在显示，延迟一段时间
        if (mddToastAnimView != null && !mddToastAnimView.isExpired()) {
            // While the current toast has not expired, the check is retried every 1600 ms instead
            // of taking another item.
            handler.sendEmptyMessageDelayed(SHOW_MDD_TOAST, 1600L);
            return false;
        }

        // 确实可以显示了，开始计算取第一条数据消耗掉
        ToastMessage model = PromptQueue.getInstance().poll();
        showMddToast(model);
        return true;
    }

    /**
     * 将判断是否超过显示时间隐藏toast、toastAnim，并且自动轮播下一个toast或者toastAnim
     */
    private void hideMddToast(boolean immediately) {
        // Worked cycle: showMddToast posts HIDE after DISPLAY_DURATION; here an expired toast is
        // hidden and SHOW is posted after 800 ms; HIDE keeps repeating every 1000 ms until the
        // queue is empty and the view is gone.
        String tag = MddToastAnimView.TAG;
        DebugLog.printToConsole(tag, "开始隐藏:" + System.currentTimeMillis());
        // Without a toast view there is nothing to expire, so the cycle stops here.
        if (mddToastAnimView == null) {
            return;
        }

        //小窗或者要求立即隐藏的情况立马执行隐藏
        if (isInPictureInPictureMode || immediately) {
            mddToastAnimView.setVisibility(View.GONE);
        }

        //如果隐藏了自动轮播下一个
        boolean hide = mddToastAnimView.hideIfExpired();
        if (hide) {//判断是否轮播下一个
            DebugLog.printToConsole(tag, "执行隐藏了，准备显示下一个:" + System.currentTimeMillis());
            handler.sendEmptyMessageDelayed(SHOW_MDD_TOAST, 800);
        }
        if (PromptQueue.getInstance().isEmpty() && mddToastAnimView.getVisibility() == View.GONE) {
            return;
        }
        // Clearing earlier HIDE messages keeps a single poll pending even when this is reached
        // from both the handler and wantHideMddToast.
        handler.removeMessages(HIDE_MDD_TOAST);
        handler.sendEmptyMessageDelayed(HIDE_MDD_TOAST, 1000);// 继续判断是否隐藏
        DebugLog.printToConsole(tag, "准备下一个隐藏逻辑:" + System.currentTimeMillis());
    }

    /**
     * toast文案及动画重构,此方法会真正的显示toast或者toastAnim
     */
    private void showMddToast(ToastMessage model) {
        if (model == null) {
            return;
        }
        // The item has already been polled, so inside the task center it is discarded rather than
        // kept for later.
        if (this instanceof TaskCenterActivity) {//任务中心不显示
            return;
        }

        // Type 1 items still pass when today's reminders are ignored; any other type empties the
        // remaining queue and returns.
        if (!canTaskToastBreak() && PromptQueue.getInstance().isIgnoredToday() && model.getType() != 1) {//拦截不重要的，判断今日忽略开关
            PromptQueue.getInstance().clearItems();//清空未使用数据
            return;
        }
        // The view is built once and added to the content frame, centred horizontally at the top,
        // mddToastMarginTop below it.
        if (mddToastAnimView == null) {
            mddToastAnimView = new MddToastAnimView(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            layoutParams.topMargin = mddToastMarginTop;
            ((ViewGroup) getRootView()).addView(mddToastAnimView, layoutParams);
        }
        // Types 1 and 3 take their button text from the item's tag and their click listener from
        // its channel; every other type goes through the branches below.
        if (model.getType() == 1 || model.getType() == 3) {
            mddToastAnimView.setActionText(model.getTag());//自定义按钮名
            mddToastAnimView.setListener(model.getChannel());
        } else {
            // The click clears the queue and sets today's ignore flag, so later non-type-1 items
            // are dropped by the check above.
            if (!canTaskToastBreak()) {//不重要的提示，实现今日不再提醒逻辑
                mddToastAnimView.setActionText("今日不再提醒");
                //--- 详细曝光 ---//
                mddToastAnimView.setVisibility(View.VISIBLE);
                model.logNoTipsShow(getLogPageName());
                //--- 详细曝光 ---//
                mddToastAnimView.setListener(new AdResultListener() {
                    @Override
                    public void onResult(ToastMessage message) {
                        //设置今日不再提醒
                        //--- 详细点击 ---//
                        message.logNoTipsClick(getLogPageName());
                        //--- 详细点击 ---//
                        PromptQueue.getInstance().clearItems();//清空队列
                        PromptQueue.getInstance().setIgnoreToday();
                    }
                });
            } else {
                //不再使用全局按钮控制，精细化每次显示都是组件方控制
                if (model.getAcceptButtonShown() == 1) {
                    //显示
                    if (model.isServerMessage()) {
                        // Server messages get no custom button text; local prompts use the claim
                        // label and log an exposure.
                        mddToastAnimView.setActionText(null);//自定义按钮名
                    } else {
                        mddToastAnimView.setActionText("前往领取");//自定义按钮名
                        //--- 详细曝光 ---//
                        model.logPrizeShow(getLogPageName());
                        //--- 详细曝光 ---//
                    }
                    mddToastAnimView.setVisibility(View.VISIBLE);
                    // The click logs a prize click and opens the task center.
                    mddToastAnimView.setListener(new AdResultListener() {
                        @Override
                        public void onResult(ToastMessage message) {
                            //立即去领取
                            //--- 详细点击 ---//
                            model.logPrizeClick(getLogPageName());
                            //--- 详细点击 ---//
                            TaskCenterActivity.startIntent(context);
                        }
                    });
                } else {
                    // Without an accept button, no button text is set and the view is set to GONE
                    // before show() is called below.
                    mddToastAnimView.setActionText(null);//自定义按钮名
                    mddToastAnimView.setVisibility(View.GONE);
                }
            }
        }
        mddToastAnimView.setShowText(model.getText());
        mddToastAnimView.setData(model);
        mddToastAnimView.show();
        // Scheduling HIDE after the display duration starts the expiry polling in hideMddToast.
        handler.sendEmptyMessageDelayed(HIDE_MDD_TOAST, MddToastAnimView.DISPLAY_DURATION);
    }

    private void resumeLocalNightModel() {
        int designatedModel = getDefLocalNightModel();
        // Nothing is reapplied for pages without their own mode, or when SkinPage does not handle
        // the UI mode for this activity.
        if (designatedModel == DEF_NONE_NIGHT_MODEL) {
            return;
        }
        if (!SkinPage.Companion.handlesUiMode(this)) {
            return;
        }
        initLocalNightMode(designatedModel);
    }

    /**
     * 首页黄色动画Toast
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mddTaskToast(ToastInfoEvent toastInfoEvent) {
        try {
            BackStackManager.getInstance().getTopActivity();
        } catch (Exception ex) {
        }
        // Every registered page receives this event; all of them ignore it while the app is in the
        // background.
        if (MddApplication.isRunInBackground) {
            return;
        }
        // The hook runs on each page that gets the event, but only the top activity below triggers
        // a display attempt, and only when no toast is visible.
        onReceiveTaskToastEvent(toastInfoEvent);
        Activity activity = BackStackManager.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        if (activity == this) {
            if (mddToastAnimView == null || mddToastAnimView.getVisibility() == View.GONE) {
                handler.sendEmptyMessage(SHOW_MDD_TOAST);
            }
        }
    }

    /**
     * 显示青少年模式时间
     */
    public void showChildDebugText() {
        // The text view is added once, centred in the content frame; later calls only refresh the
        // remaining time text.
        if (childUseTimeTextView == null) {
            childUseTimeTextView = new TextView(context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            ((ViewGroup) getRootView()).addView(childUseTimeTextView, layoutParams);
        }
        childUseTimeTextView.setVisibility(View.VISIBLE);
        childUseTimeTextView.setText("青少年累计使用时间:" + ChildModelHandler.Companion.getInstance().getFormattedRemainingTime());
    }

    public boolean isInPictureInPicture() {
        return isInPictureInPictureMode;
    }

    /**
     * 开始青少年模式时间开始计算
     */
    public void startChildModelLoop() {
        // Removing before posting prevents two loops running side by side; with youth mode off,
        // any existing loop is just cancelled.
        if (!UserSession.isYouthModeLoggedIn()) {
            handler.removeCallbacks(childUseTimeRunnable);
            return;
        }
        handler.removeCallbacks(childUseTimeRunnable);
        handler.post(childUseTimeRunnable);
    }

    /**
     * 结束青少年模式时间开始计算
     */
    public void stopChildModelLoop() {
        // Stops the loop and hides the debug text; startChildModelLoop or the next onResume starts
        // the loop again.
        handler.removeCallbacks(childUseTimeRunnable);
        if (childUseTimeTextView != null) {
            childUseTimeTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 子类覆盖此方法，处理返回键
     */
    public void onPreBackPressed() {
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden first, then the onPreBackPressed hook runs, then the default back
        // handling.
        TextView view = this.findViewById(R.id.tv_title);
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        onPreBackPressed();
        super.onBackPressed();
    }

    /**
     * 延迟运行一个任务
     */
    public void postUiTask(Runnable task, long delayMillis) {
        // Tasks are dropped once the page is finishing; anything still pending is removed in
        // onDestroy.
        if (isFinished || isFinishing()) {
            return;
        }
        handler.postDelayed(task, delayMillis);
    }

    /**
     * 移除一个UI任务
     */
    public void removeUiTask(Runnable task) {
        // Works regardless of state and removes every pending post of that task.
        handler.removeCallbacks(task);
    }

    public void postUiTask(Runnable task) {
        if (isFinished || isFinishing()) {
            return;
        }
        handler.post(task);
    }

    /**
     * System bar hooks read in onCreate and initStatusBar: transparent status bar on, transparent
     * navigation bar off, auto padding and keyboard padding off.
     */
    public boolean shouldMakeStatusBarTransparent() {
        return true;
    }

    public boolean shouldMakeNavigationBarTransparent() {
        return false;
    }

    public boolean isStatusBarDarkFont() {
        return !isNight();
    }

    public boolean isNavBarDarkFont() {
        return true;
    }

    public boolean isOpenAutoPadding() {
        return false;
    }

    public boolean isAutoPaddingWithKeyBoard() {
        return false;
    }

    @Override
    public int onKeyBoardChangeConsumeHeight(boolean isOpen, int pureKeyboardHeight) {
        // The keyboard height listener consumes no height by default.
        return 0;
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public SkinPage getSkinPage() {
        return skinPage;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Low-memory and trim callbacks are only logged; the level is written out as reported.
        DebugLog.logErrorTag("Mdd-Memory", "onLowMemory activity");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        DebugLog.logErrorTag("Mdd-Memory", "activity onTrimMemory level:" + level);
    }

    private void initLocalLanguage() {
        LocaleListCompat locale = AppCompatDelegate.getApplicationLocales();
        // The target is Hong Kong Chinese when the remap flag is on, otherwise mainland Chinese.
        String countryCodeCore = HkKeysKt.isRemapEnabled() ? "HK" : "CN";
        MddApplication.syncApplicationLanguage();
        // Example: with no remap and a first app locale of zh-CN, language and country match and
        // nothing changes; with en-US or an empty list, zh-CN is set as the app locale.
        if (!locale.isEmpty()) {
            Locale applicationLocale = locale.get(0);//获取应用语言
            if (applicationLocale != null) {
                if("zh".equalsIgnoreCase(applicationLocale.getLanguage()) && countryCodeCore.equalsIgnoreCase(applicationLocale.getCountry())) {
                    DebugLog.logVerbose(TAG, "应用语言和SP中定义的语言一致，不进行操作");
                    return;
                }
            }
        }
        DebugLog.logVerbose(TAG, "应用语言和SP中定义的语言不一致，设置应用语言为SP中定义的语言");
        LocaleListCompat appLocale = LocaleListCompat.forLanguageTags(HkKeysKt.isRemapEnabled() ? "zh-HK" : "zh-CN");
        AppCompatDelegate.setApplicationLocales(appLocale);
    }

    public boolean isSupportedSkin() {
        return false;
    }

    /**
     * Enables the night-mode reapply in onResume and onPause; it still needs getDefLocalNightModel
     * to return a real mode.
     */
    public boolean isAutoResumeNightModel() {
        return true;
    }

    public SkinViewInflater getViewCreateDelegate() {
        // Passed to SkinPage.create in onCreate; null by default.
        return null;
    }

    public int getSkinColor(@ColorRes int resId) {
        // Resolves the colour through ColorResolver for this activity, so it follows the current
        // theme.
        return ColorResolver.getColor(this, resId);
    }

    @Override
    public void onThemeUpdate() {
        // Theme changes re-run initStatusBar so bar colours and icons follow the new theme.
        initStatusBar();
    }

    public void resumeNightModeFromUserSelect() {
        // Throttled per key to once every 500 ms, so two pauses within that window apply the
        // stored mode only once.
        if (!ClickThrottle.isActionAllowed("resumeNightModeFromUserSelect", 500L)) {
            return;
        }
        if (!SkinPage.Companion.handlesUiMode(this)) {
            return;
        }
        // The user's stored mode is applied to the delegate first; the skin page, if any, is then
        // switched to match.
        int localDefinedNightModel = NightModeUtils.getLocalNightMode(this);
        initLocalNightMode(localDefinedNightModel);
        SkinPage skinPage = getSkinPage();
        if (skinPage == null) {
            return;
        }
        switch (localDefinedNightModel) {
            case AppCompatDelegate.MODE_NIGHT_YES:
                skinPage.applyAuto();
                break;
            case AppCompatDelegate.MODE_NIGHT_NO:
                skinPage.applyDayMode();
                break;
            case AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM:
                skinPage.applyFollowSystem();
                break;
            default:
                break;
        }
    }

    /**
     * get statusBar height
     */
    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public boolean isNight() {
        return ColorResolver.isNightMode(this);
    }

    /**
     * set statusBar font color
     */
    public void seStatusBarDarkFont(boolean isDarkFont) {
        // Runs only on API 23 and above, and setSystemUiVisibility replaces the whole flag value,
        // so any other system UI flags set earlier are cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isDarkFont) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    public boolean isTouching() {
        return isTouching;
    }

    /**
     * 配合全面屏状态栏显示
     */
    private void initFullStatusBarView() {
        // On notched screens a status_bar view found at this point is set to 30dp; without a notch
        // or that view nothing changes.
        View statusView = this.findViewById(R.id.status_bar);
        if (statusView == null) {
            return;
        }
        final boolean hasNotch = NotchUtils.hasNotch(this);
        if (hasNotch) {
            ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
            layoutParams.height = DisplayUtils.dpToPx(context, 30);
            statusView.setLayoutParams(layoutParams);
        }
    }

    public View getRootView() {
        // The toast and youth debug views are added to this content container, which is why they
        // use FrameLayout layout parameters.
        return this.findViewById(android.R.id.content);
    }

    /**
     * 子类若使用pageLog，请重写该方法
     */
    @Override
    public MddParentLogCommonBean getTagLogData(boolean init) {
        // With init false and no view model created yet, null is returned; init true creates the
        // view model first.
        if (init) {
            getPageLogDataViewModel();
        }
        return pageLogDataViewModel != null ? pageLogDataViewModel.getTagLogData() : null;
    }

    /**
     * 子类若使用pageLog，请重写该方法
     */
    @Override
    public MddParentLogCommonBean getPageLogData(boolean init) {
        // Same rule as getTagLogData, returning the router log data instead.
        if (init) {
            getPageLogDataViewModel();
        }
        return pageLogDataViewModel != null ? pageLogDataViewModel.getRouterLogData() : null;
    }

    public String getLogPageName() {
        // Default page name passed to the toast exposure and click logs.
        return "-1";
    }


    /**
     * 子类若使用pageLog，请重写该方法
     */
    public PageLogDataViewModel getPageLogDataViewModel() {
        if (pageLogDataViewModel == null) {
            // Scoped to this activity, so the same instance is returned after configuration
            // changes.
            pageLogDataViewModel = ViewModelProviders.of(this).get(PageLogDataViewModel.class);
        }
        return pageLogDataViewModel;
    }

    public void keepScreenOn(boolean isOn) {
        if (isOn) {
            // The keep-screen-on window flag is added or cleared directly; it is not tracked
            // elsewhere in this class.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public ImageView getBackView() {
        return backView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public boolean enableForceScreenOrientation() {
        // Drives setRequestedOrientation: by default only pads force the default orientation.
        return AppInfoModel.isPad();
    }


    private void showVisitorRegisterDialog() {
        // Shown only while resumed and never twice at once; the dialog is reused and its texts are
        // set after show().
        if (!isResume) {
            DebugLog.printToConsole(TAG, "VisitorRegisterTipDialog 页面不在前台");
            return;
        }
        if (visitorRegisterTipDialog != null && visitorRegisterTipDialog.isShowing()) {
            return;
        }
        if (visitorRegisterTipDialog == null) {
            visitorRegisterTipDialog = new CommonDialog(context);
        }
        visitorRegisterTipDialog.show();
        visitorRegisterTipDialog.setCancelButtonVisible(false);//取消按钮不可见
        visitorRegisterTipDialog.setTitleText("提示");
        visitorRegisterTipDialog.setMessageText("本设备相关权益已转移至您登录的账号");
        visitorRegisterTipDialog.setOK(v -> {
            visitorRegisterTipDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleVisitorRegisterEvent(EmptyEvent event) {
        if (event == null) {
            return;
        }
        // Only the top activity shows the dialog, so one event produces one dialog across all
        // registered pages.
        Activity activity = BackStackManager.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        if (activity != this) {
            return;
        }
        if (visitorRegisterTipDialog != null && visitorRegisterTipDialog.isShowing()) {
            return;
        }
        runOnUiThread(() -> showVisitorRegisterDialog());
    }


    /**
     * 登录过期弹窗
     */
    public void handleTokenExpired() {
        // Logout runs on every call, and the flag then stops a second dialog from stacking while
        // one is open; both buttons clear the flag.
        MddApplication.logout();
        if (isShowTokenDialog) {
            return;
        }

        final CommonDialog tokenDialog = new CommonDialog(this);
        tokenDialog.show();
        isShowTokenDialog = true;
        tokenDialog.setMessageText(getString(R.string.login_status_timeout));

        tokenDialog.setNo(v -> {
            isShowTokenDialog = false;
            tokenDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        tokenDialog.setOK(v -> {
            isShowTokenDialog = false;
            LoginRouter.showDefaultLoginDialog(context);
            tokenDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Starts one-key login alongside the dialog, with a timeout argument of 5000L.
        LoginRouter.startOneKeyLoginWithId(this, null, 5000L);
    }
}
