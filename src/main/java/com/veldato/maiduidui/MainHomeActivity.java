/*
 * Hosts the app's main screen: a bottom tab bar whose entrances each map to a fragment that is
 * built on first use, cached in mFragments and swapped in through hide/show transactions in
 * switchFragment. onCreate first checks privacy consent, then wires ViewModel results, the float
 * ads, the tab bar, the popups and deep-link routing, and starts the config, login, sign-in and
 * unread-message requests. Results observed with observeForever are kept in fields and removed in
 * onDestroy; the rest are bound to the activity lifecycle. EventBus subscribers on the main thread
 * react to login, logout, layout reloads, tab jumps and mode changes by rebuilding tabs, red dots
 * and fragments. A main-thread Handler runs delayed work, and the MainHomeViewModel popup
 * controller sequences dialogs by string key through enable, running, finish and without-show
 * states.
 */
package com.veldato.maiduidui;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import account.ErrorReport;

import app.config13.AppConfigManager;
import app.config13.TaskReporter;

import org.greenrobot.eventbus.EventBus;

import theme.ColorResolver;

import com.bumptech.glide.Glide;
import com.zennerel.util.SignUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.veldato.maiduidui.abtest.AbTestStrategy;
import com.veldato.maiduidui.activity.CertificationActivity;
import com.veldato.maiduidui.activity.ChatDetailActivity;
import com.veldato.maiduidui.activity.ExperienceModeActivity;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.util.systembar.NavigationBarUtil;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.controller.FloatAdController;
import com.veldato.maiduidui.controller.MainHomePopupController;
import com.veldato.maiduidui.controller.PushPopupController;
import com.veldato.maiduidui.core.modules.pcdn.PcdnManager;
import com.veldato.maiduidui.core.sdks.baseDlna.MddDlnaManager;
import com.veldato.maiduidui.dialog.StartLivePermissionDialog;
import com.veldato.maiduidui.downloader.FreeTimeDownTaskManager;
import com.veldato.maiduidui.fragment.BaseFragmentMine;
import com.veldato.maiduidui.fragment.FragmentMainFirstTab;
import com.veldato.maiduidui.fragment.FragmentMineChild;
import com.veldato.maiduidui.fragment.FragmentMineHK;
import com.veldato.maiduidui.http.model.ChatBean;
import com.veldato.maiduidui.http.model.ChatDetailModel;
import com.veldato.maiduidui.http.model.CheckLiveAuthModel;
import com.veldato.maiduidui.http.model.CheckLogStatusResult;
import com.veldato.maiduidui.http.model.CheckUnreadMsgModel;
import com.veldato.maiduidui.http.model.CloudAccountModel;
import com.veldato.maiduidui.http.model.EmptyModel;
import com.veldato.maiduidui.http.model.GetLiveConfigResultModel;
import com.veldato.maiduidui.http.model.MemberMissionInfo;
import com.veldato.maiduidui.http.model.MemberRedDotInfo;
import com.veldato.maiduidui.http.model.NobleRightBasicInfo;
import com.veldato.maiduidui.http.model.OpeninstallSaveDataResult;
import com.veldato.maiduidui.http.model.RedDotModel;
import com.veldato.maiduidui.http.model.SettingInfoModel;
import com.veldato.maiduidui.http.model.TabEntrance;
import com.veldato.maiduidui.http.model.TabLayoutInfo;
import com.veldato.maiduidui.http.model.TabModel;
import com.veldato.maiduidui.http.model.YouthModelSettingModel;
import com.veldato.maiduidui.http.params.ArticleVideoAddClickParam;
import com.veldato.maiduidui.http.params.ChatDetailParam;
import com.veldato.maiduidui.http.params.CheckUnreadMsgParam;
import com.veldato.maiduidui.http.params.DramaTrailerParam;
import com.veldato.maiduidui.http.params.GetLiveConfigParam;
import com.veldato.maiduidui.http.params.GetMemberInfoParam;
import com.veldato.maiduidui.http.params.OpeninstallSaveDataParam;
import com.veldato.maiduidui.http.params.RegCloudAccountParam;
import com.veldato.maiduidui.http.params.SettingInfoParam;
import com.veldato.maiduidui.http.params.UpdateInterestTagParam;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.LogJsonUtil;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.model.AbTestConfigModel;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.CheckRegionResultModel;
import com.veldato.maiduidui.model.TabJumpInfo;
import com.veldato.maiduidui.model.TabLogInfo;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.pages.main_home.uicase.VodTicketAdTaskUiCase;
import com.veldato.maiduidui.receiver.MddAudioActionReceiver;
import com.veldato.maiduidui.skin.Skin;
import com.veldato.maiduidui.uicase.BottomTabBarBubbleUiCase;
import com.veldato.maiduidui.util.AdBrandLimitHelper;
import com.veldato.maiduidui.util.BytedanceAppConvertUtil;
import com.veldato.maiduidui.util.SilentCheckLogBgTask;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.utils.HttpDnsHelper;
import com.veldato.maiduidui.videoplayer.utils.MddPlayerBufferLimitHelper;
import com.veldato.maiduidui.videoplayer.utils.PlayerConfigManager;
import com.veldato.maiduidui.view.BaseBottomTabView;
import com.veldato.maiduidui.view.BottomAnchorAnimView;
import com.veldato.maiduidui.view.BottomTabBar;
import com.veldato.maiduidui.view.PlaceholderDrawable2;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.viewmodel.ArticleInfoViewModel;
import com.veldato.maiduidui.viewmodel.ChatDetailViewModel;
import com.veldato.maiduidui.viewmodel.CommonViewModel;
import com.veldato.maiduidui.viewmodel.ConfigViewModel;
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel;
import com.veldato.maiduidui.viewmodel.LoginViewModel;
import com.veldato.maiduidui.viewmodel.MainHomeViewModel;
import com.veldato.maiduidui.viewmodel.NobleRightViewModel;
import com.veldato.maiduidui.viewmodel.RecycleViewPoolViewModel;
import com.veldato.maiduidui.viewmodel.SettingViewModel;
import com.veldato.maiduidui.viewmodel.UserCenterViewModel;
import com.youzan.androidsdk.YouzanSDK;

import app.config12.ConfigKeys;

import app.dialog2.AgreementDialog;
import app.dialog2.PrivacyAgreementDialog;

import app.download8.DownloadManager;

import app.event.ArticleVideoAddCountEvent;
import app.event.BlankEvent;
import event.ChildModelTimeEvent;
import app.event.ClearEvent;
import app.event.FansRedDotEvent;
import app.event.VisibilityEvent;
import app.event.FetchLayoutInfoFailedEvent;
import app.event.FollowRedDotEvent;
import app.event.LayoutLoadFinishEvent;
import app.event2.LoginEvent;
import app.event.LoginOutEvent;
import app.event.LogoutEvent;
import app.event.MainTabSwitchEvent;
import app.event.ModeEvent;
import app.event.ModeEvent2;
import app.event.ModelChangeEvent;
import app.event.NotifyEvent;
import app.event.OpenEvent;
import app.event.ReadAllMessageEvent;
import app.event.RefreshEvent;
import app.event.RefreshListEvent;
import app.event.ReloadEvent;
import app.event.ResultEvent;
import app.event.StartEvent;
import app.event.StickyFlagEvent;
import app.event.StickyStateEvent;
import app.event.StringEvent;
import app.event.SyncEvent;
import app.event.TabJumpEvent;
import event.TaskSignEvent;
import app.event.ToastInfoEvent;
import app.event.WebOpenMainEvent;

import kotlin.jvm.functions.Function1;

import app.download5.FileSizeFormatter;

import app.account.LiveEntrancePresenter;
import app.account.MainHomeBackToForegroundController;
import app.account.OpenInstallHandler;
import app.account.SLinkSchemeHandler;
import app.account.SchemeLaunchHandler;
import app.account.SchemeRouter;

import app.ui.home.MainGrayscaleController;
import app.ui.home.UpdateDialogController;

import app.im.ImManager;

import event.UserSignFetchEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

import app.route2.ActivityLifecycleHelper;

import app.callback.ActionListener;
import app.callback.PermissionResultListener;

import app.login.LoginRouter;

import app.log.upload.LogUploader;

import app.common.AppUpdateManager;
import app.common.AudioPlayer;
import app.common.BadgeManager;
import app.common.CookieUtil;
import app.common.CrashReportSetup;
import app.common.KeyboardUtil;
import app.common.LiveSessionManager;
import app.common.LiveEffectCache;
import app.common2.DebugLog;
import app.common.MemberMissionManager;
import app.common.AppUtil;
import app.common.PlayHistoryManager;
import app.common.PushNotificationHelper;
import app.common.PushSettingsManager;
import app.common.RoleManager;
import app.common.SensorsAbTestManager;
import app.common.TabManager;
import app.common.ThemeManager;
import app.common.TraceRouteLogger;

import app.navigation.MddRouter;

import app.config2.AppNetworkConfig;

import app.network.HttpDnsResolver;
import app.network.Resource;

import nightmode.NightModeUtils;

import app.oaid.OaidHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permission.PermissionRequester;

import playback.NetworkUtils;
import app.playback.PlayerPool;

import plugins.PluginRegistry;


import app.util.HkKeysKt;

import app.analytics2.SafeJsonObject;
import app.analytics2.SensorsTracker;

import app.util6.BackStackManager;

import app.analytics.AccountLogger;
import com.veldato.maiduidui.log.LogManager;

import ui.state.StateAdapter;

import ui.dialog.SystemBarUtils;

import ad.reward.PageStayLogger;
import ad.reward.TabChangeListener;
import ad.reward.TabJumpHandler;

import app.common.toast.ToastUtils;

import app.util5.ClickThrottle;
import app.util5.DateUtils2;
import app.util5.DeviceInfo;
import app.util5.EventBusHelper;
import app.util5.LegacySpUtil;
import app.util5.NumberUtils2;
import app.util5.IoExecutor;
import app.util5.TraceRouteManager;

public class MainHomeActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = MainHomeActivity.class.getSimpleName();
    /**
     * Bundle key for the list of fragment tags written in onSaveInstanceState; handlerSavedState
     * reads it on recreation to find the restored fragments and remove them.
     */
    public final static String TAG_LIST = "TAG_LIST";
    /**
     * Bundle key under which onSaveInstanceState stores the uuid of the entrance that was selected
     * when state was saved.
     */
    public final static String OLDTAG = "oldtag";
    /**
     * Entrance currently selected, assigned in switchFragment together with currentFragment. It is
     * null until the first switch, and several log helpers then fall back to the entrance at index
     * 0.
     */
    private TabEntrance mCurrentTab;
    // 当前Fragment界面
    private Fragment currentFragment;
    // 各入口对应的Fragment 填充导航的主内容区域
    private final HashMap<String, BaseFragment> mFragments = new HashMap<>();
    /**
     * Found in initView. EventBus is registered earlier in onCreate, so subscribers may run while
     * this is still null, which is why many callers check it first.
     */
    private BottomTabBar bottomTabBar;
    // 悬浮广告布局
    private View mFloatRootLayout;
    private View mFloatShortLayout;
    private View mFloatLongLayout;

    // 日志上传时间间隔（秒），默认120
    private int uploadTimenterval = 120;

    // 上次点击返回键的时间
    private long mLastClickBackTime;

    // 网络变化广播
    public NetworkChangeReceiver baseNetChangedReceiver;
    public MddAudioActionReceiver audioActionReceiver;

    /**
     * Message codes handled by handler: sending TASK_SIGN runs toTaskSign, GET_UNREAD_MSG runs
     * checkUnreadMsg, and GET_USER_INFO refreshes member info and the drama trailer list, all on
     * the handler's thread.
     */
    private final int TASK_SIGN = 22;
    private final int GET_UNREAD_MSG = 23;
    private final int GET_USER_INFO = 24;

    /**
     * Obtained through getMainHomeViewModel; its popup controller is the single place where the
     * home dialogs change state by key, so most dialog code below goes through it.
     */
    private MainHomeViewModel mainHomeViewModel;
    /**
     * Created in an idle handler only when grayscale is enabled, so it can stay null for the whole
     * session; every caller null-checks it.
     */
    private MainGrayscaleController grayscaleUiCase;
    private VodTicketAdTaskUiCase vodTicketAdTaskUiCase;

    private BottomTabBarBubbleUiCase bottomTabBarBubbleUiCase;

    /**
     * Created in onCreate and unregistered and cleared in onDestroy.
     */
    private MainHomeBackToForegroundController backToForeController = null;

    private LoginViewModel viewModel;
    private UserCenterViewModel userCenterViewModel;
    private ConfigViewModel configViewModel;
    private SettingViewModel settingViewModel;
    private NobleRightViewModel nobleRightViewModel;
    private ChatDetailViewModel chatDetailViewModel;
    // These getters build a new LiveData on every call, so the instances observed forever are kept
    // for onDestroy.
    private LiveData<Resource<NoneModel>> taskSignResults;
    private LiveData<Resource<SettingInfoModel>> settingInfoResults;
    private LiveData<Resource<ChatDetailModel>> chatDetailResults;
    private LiveData<Resource<List<AbTestConfigModel>>> abTestConfigResults;
    private ArticleInfoViewModel infoViewModel;

    /**
     * Set by the RefreshEvent subscriber and consumed by the next onResume, which clears it and
     * reloads the ticket info once.
     */
    private boolean receiveRewardVodTicketTaskEvent = false;

    /**
     * Built with Looper.myLooper() while the activity is constructed, so every message and
     * runnable posted here runs on that thread's queue together with the rest of the UI work.
     * Besides the three message codes it carries the log-flush timer, delayed login follow-ups and
     * home-show tracking.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TASK_SIGN:
                    toTaskSign();
                    break;
                case GET_UNREAD_MSG:
                    checkUnreadMsg();
                    break;
                case GET_USER_INFO:
                    // Member info is requested only for a logged-in user with the ViewModel ready,
                    // while the drama trailer list below is fetched either way.
                    if (UserSession.isLoggedIn() && userCenterViewModel != null) {
                        userCenterViewModel.setInfoParam(new GetMemberInfoParam(0));
                    }

                    getDramaTrailerList(false);
                    break;
            }

        }
    };
    // 填充导航的主内容区域
    private StateLayout mStateLayout;

    private MainHomePopupController popupController;

    private List<String> mFloatLogCategoryList;
    // 超级直播间
    private LiveEntrancePresenter homeRecommendAnchorController;
    private ImageView mFloatLongImage;
    private ImageView mFloatLongClose;
    private ListGifImageView mFloatShortImage;
    private ImageView mFloatShortClose;
    private FloatAdController floatAdController;
    private PrivacyAgreementDialog privacyAgreementDialog;
    private UpdateDialogController updateUiCase;
    private StartLivePermissionDialog startLivePermissionDialog;

    /**
     * Set by checkLiveAuthAndOpen so that checkLiveAuthObserver opens the push room only for a
     * check the user started; it is cleared once the room opens.
     */
    private boolean isClickLiveEntanceBtn = false;

    private CommonViewModel commonViewModel;
    private LogUploader mUploadLiveLogUtil;

    /**
     * Preference key holding the date string of the last successful task sign-in; toTaskSign
     * compares it with today's date, and clearTaskSign empties it on logout.
     */
    private final String MAIN_ACTIVITY_TASK_SIGN = "MainHomeActivity:taskSign";
    public final static int REQUEST_CODE_TO_OPEN_CHILD_MODAL = 1000;
    /**
     * Static so other screens can read the selected tab index; every checked tab updates it, and
     * trackHomePageShow reports only while it is 0.
     */
    public static int currentMainPagerIndex = 0;
    /**
     * Set by notifyWakeupAdFinish and cleared on every pause and every tab check, so it only
     * covers the time until the user leaves or switches tabs.
     */
    public static boolean isResumeByWakeupAdMode = false;
    public static boolean isShowedMddAdByWakeupAdMode = false;
    public static boolean isShowedThirdAdByWakeupAdMode = false;
    /**
     * Read from the intent extra in initData. When true, deep-link handling is held back through
     * waitingHandleSchemeLink until a later resume, and handleShowLoginPage shows the code login
     * page.
     */
    private boolean showFullStyleLoginPage = false;

    /**
     * Built in initSchemeLinkController; onCreate resets install data and starts it, onNewIntent
     * resets it, and onResume may start it later.
     */
    private SchemeRouter schemeLinkController = null;
    private boolean waitingHandleSchemeLink = false;

    /**
     * Keyed by request code, so adding a second listener for the same code replaces the first.
     * onRequestPermissionsResult hands every result to every listener, and each must filter by
     * code itself.
     */
    private Map<Integer, PermissionResultListener> permissionsListenerMap = new HashMap<>();

    /**
     * Builds the tab-bar exposure log. entranceInfo joins every entrance as logUuid_redDot_icon
     * separated by ';', so two tabs give 'a_1_x;b_0_-1', where -1 marks an empty unselected icon.
     * pos is the 0-based index of currentTabUuid and is logged 1-based. type 0 logs a page show,
     * type 1 a click, type 3 both plus an analytics event; any other type builds the strings but
     * logs nothing.
     */
    private void _logEntranceShow(String clickEnterLogCategory, String currentTabUuid, int type) {
        if (bottomTabBar == null) return;
        TabEntrance currentTab = bottomTabBar.findEntrance(currentTabUuid);
        // An uuid that is not in the bar stops here, so no log is written for a stale or unknown
        // tab.
        if(currentTab==null) return;

        int i = -1;
        int pos = -1;
        TabEntrance logTab = null;
        List<TabEntrance> tabEntrances = bottomTabBar.getTabEntrances();
        int size = tabEntrances.size();
        String entranceInfo = "";
        TabEntrance tab;
        for (i = 0; i < size; i++) {
            tab = tabEntrances.get(i);
            if (currentTabUuid != null && currentTabUuid.equals(tab.getUuid())) {
                pos = i;
                logTab = tab;
            }
            entranceInfo += String.format("%s_%s_%s", tab.getLogUuid(), tab.isRedPointShowing() ? "1" : "0", TextUtils.isEmpty(tab.getIconUnselected()) ? "-1" : tab.getIconUnselected());
            if (i != size - 1) {
                entranceInfo = entranceInfo + ";";
            }
        }

        if (TextUtils.isEmpty(entranceInfo)) {
            return;
        }
        // The first field uses the matched entrance's log uuid and falls back to the raw uuid when
        // the loop found no match.
        String log_value = LogFormatter.joinStrings4(logTab == null ? currentTabUuid : logTab.getLogUuid(), currentTab.isRedPointShowing() ? "1" : "0", TextUtils.isEmpty(currentTab.getIconUnselected()) ? "-1" : currentTab.getIconUnselected(), entranceInfo);
        TabLogInfo tabLogInfo = getCurrentTabLogInfo();
        if (tabLogInfo != null) {
            // pos + 1 turns the index into a 1-based position; if the uuid was not matched in the
            // loop, pos stays -1 and 0 is logged.
            String log_detail = LogFormatter.joinStrings9Padded("-1", tabLogInfo.getSysTabUuid(), String.valueOf(pos + 1), "-1", "-1", "-1", "-1", tabLogInfo.getVirtualTabUuid(), tabLogInfo.getActualTabUuid());
            if (type == 0) {
                LogManager.logEvent(getApplication(), tabLogInfo.getLogCategory(), "memu_page_show", log_value, log_detail);
            } else if (type == 1) {
                // switchFragment passes the previous tab's log uuid here, so a click is attributed
                // to the tab the user left; when it is null the current tab's category is used.
                LogManager.logEvent(getApplication(), clickEnterLogCategory == null ? tabLogInfo.getLogCategory() : clickEnterLogCategory, "menu_click", log_value, log_detail);
            } else if (type == 3) {
                LogManager.logEvent(getApplication(), tabLogInfo.getLogCategory(), "memu_page_show", log_value, log_detail);
                LogManager.logEvent(getApplication(), clickEnterLogCategory == null ? tabLogInfo.getLogCategory() : clickEnterLogCategory, "menu_click", log_value, log_detail);
                SensorsTracker.trackWithProperties("menu_click_sc", new SafeJsonObject()
                        .put("bottom_menu_id", logTab != null ? logTab.getLogUuid() : currentTabUuid));
            }
        }
    }

    /**
     * Posts to the handler so logging runs after switchFragment has returned and mCurrentTab
     * already points at the new entrance; it is skipped if the activity is finishing by then.
     */
    private void logEntranceShow(String clickEnterLogCategory, String currentTabUuid, int type) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                _logEntranceShow(clickEnterLogCategory, currentTabUuid, type);
            }
        });
    }

    private boolean mRegisterTag = false;

    /**
     * Finishes every activity on the back stack except this one, which is identified by its
     * toString value.
     */
    private void closeOtherActivitys() {
        BackStackManager.getInstance().finishAllExcept(this.toString());
    }

    private void goToMsgPage() {
        MddRouter.getService().msg();
    }

    /**
     * Copies the action and data kept in the INTENT_KEY_SA_* extras back onto the intent, and only
     * when the stored uri is an SLink uri, so later scheme routing sees an ordinary deep link.
     * initData and onNewIntent both call it before routing.
     */
    private void adjustIntentDataForSensorsSLink(Intent intent) {
        if (intent == null) return;
        Uri intentData = (Uri) intent.getParcelableExtra("INTENT_KEY_SA_INTENT_DATA");
        if (intentData == null) return;
        if (!SLinkSchemeHandler.Companion.isSLinkUri(intentData)) return;

        String intentDataAction = intent.getStringExtra("INTENT_KEY_SA_INTENT_ACTION");
        intent.setAction(intentDataAction);
        intent.setData(intentData);
    }

    /**
     * Order matters. super runs first, then the privacy gate sends the user to WelcomeActivity and
     * returns before anything else exists, which is why onDestroy repeats the same check and skips
     * cleanup. Observers are wired before initView and before the requests that feed them, and
     * deep-link routing starts only after initData has read showFullStyleLoginPage.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!MddApplication.isUserAgreePrivacy()) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            return;
        }

        TabModel.setNightStyle(isNight());
        loadOAID();

        // Runs before setContentView so fragments restored by the framework are removed and
        // mFragments starts empty; buildFragment recreates them as tabs are selected.
        handlerSavedState(savedInstanceState);
        PlayerConfigManager.getInstance().reloadConfig();

        backToForeController = MainHomeBackToForegroundController.FACTORY.create(this);

        ThemeManager.getInstance().setDarkMode(isNight());
        ThemeManager.getInstance().setDisabled(AppInfoModel.isHKArea(this));
        ThemeManager.getInstance().requestSkinConfig();

        initHttpDns();

        setContentView(R.layout.activity_main);

        PluginRegistry.Companion plugins = PluginRegistry.Companion;
        plugins.loadOpenInstallSdk();
        UserSession.setVisitorMode(false);
        // Registering here, before initView, means subscribers can fire before bottomTabBar or
        // floatAdController are set.
        EventBusHelper.register(this);
        plugins.loadPcdnSdk();
        plugins.initPcdnIfEnabled();
        BytedanceAppConvertUtil.Companion.getInstance().postInitSdk(5000L);
        com.opensource.svgaplayer.a_2.b = false;

        startLimitFdScanLimit();

        updateUiCase = new UpdateDialogController(this);

        mainHomeViewModel = getMainHomeViewModel();
        bottomTabBarBubbleUiCase = new BottomTabBarBubbleUiCase(this, mainHomeViewModel);
        popupController = new MainHomePopupController(this, mainHomeViewModel);
        // Brings the KEY_SENSORS_POPUP slot in line with the mode ModeEvent2 already holds;
        // syncSensorsPopupStatusToDispatcher maps states 0 and 1 to running and 2 to finished.
        syncSensorsPopupStatusToDispatcher(ModeEvent2.getMode());
        //超级直播间
        homeRecommendAnchorController = new LiveEntrancePresenter(this);
        homeRecommendAnchorController.onCreate(savedInstanceState);

        userCenterViewModel = ViewModelProviders.of(this).get(UserCenterViewModel.class);
        // On success the stored interest tags are cleared so the next LoginEvent does not upload
        // them again; on error they stay stored for a later login.
        userCenterViewModel.getUpdateInterestTagResults().observe(this,new Observer<Resource>() {
            @Override
            public void onChanged(@Nullable Resource Resource) {
                if (Resource.status == Status.SUCCESS) {
                    DebugLog.error(TAG,"用户标签上传成功");
                    LegacySpUtil.putString("USER_INTEREST_TAG","");
                } else if (Resource.status == Status.ERROR) {
                    DebugLog.error(TAG,"用户标签上传失败");
                }
            }
        });

        viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        // The three LoginViewModel results are observed with observeForever and removed explicitly
        // in onDestroy, unlike the observers bound with observe(this), which detach with the
        // lifecycle.
        viewModel.regCloudAccountResults().observeForever(cloudAccountObserver);
        viewModel.regVisitorCloudAccountResults().observeForever(visitorCloudAccountObserver) ;
        viewModel.checkUnreadMsgResults().observeForever(checkUnreadMsgObserver);

        taskSignResults = userCenterViewModel.taskSignResults();
        taskSignResults.observeForever(taskSign);
        userCenterViewModel.getInfoResults().observe(this, infoObserver);
        userCenterViewModel.getMemberMissionInfoResults().observe(this, memberMissionInfo);

        configViewModel = ViewModelProviders.of(this).get(ConfigViewModel.class);
        settingInfoResults = configViewModel.getSettingInfoResults();
        settingInfoResults.observeForever(getSettingInfoObserver);
        configViewModel.checkLiveAuth().observe(this ,checkLiveAuthObserver);
        configViewModel.openinstallSaveData().observe(this, saveOpeninstallDataObserver);
        configViewModel.getMemberRedDotResults().observe(this ,getMemberRedDotObserver);

        PushPopupController.getInstance().bindViewModel(configViewModel);

        chatDetailViewModel = ViewModelProviders.of(this).get(ChatDetailViewModel.class);
        chatDetailResults = chatDetailViewModel.chatDetailResults();
        chatDetailResults.observeForever(chatDetailObserver);

        commonViewModel = ViewModelProviders.of(this).get(CommonViewModel.class);
        commonViewModel.getLiveConfigInfoResult().observe(this, getLiveSettingListObserver);
        commonViewModel.getLiveConfigInfo(new GetLiveConfigParam(DeviceInfo.getSdkVersion()));
        commonViewModel.getCheckRegionForCommonResult().observe(this, getIpRegionObserver) ;
        commonViewModel.checkRegionForCommon();
        commonViewModel.getCheckLogStatusResult().observeForever(checkLogStatusObserver) ;
        commonViewModel.getUpdateLogStatusResult().observeForever(updateLogStatusObserver);
        abTestConfigResults = commonViewModel.getGetAbTestConfigResult();
        abTestConfigResults.observeForever(getAbTestConfigs);

        mUploadLiveLogUtil = new LogUploader(this, commonViewModel);

        nobleRightViewModel = ViewModelProviders.of(this).get(NobleRightViewModel.class);
        nobleRightViewModel.getNobleBasicInfoResult().observe(this, getNobleBasicObserver);

        settingViewModel = ViewModelProviders.of(this).get(SettingViewModel.class);
        // Any finished batch update, success or error, refetches settings with fetchWhenLogin
        // true, so getSettingInfoObserver may send the user home if youth mode is now on.
        settingViewModel.updateSettingBatchResults().observe(this, (Observer<Resource>) resource -> {
            if (resource.status != Status.LOADING) {
                initSettingConfig(true);
            }
        });

        // Noble basic info is fetched only when the cache has no entry or the entry has no live
        // message settings.
        if (LiveEffectCache.getInstance().getBasicInfo() == null ||
                LiveEffectCache.getInstance().getBasicInfo().getLiveMessageSettingList() == null) {
            nobleRightViewModel.getNobleBasicInfo();
        }

        initView(savedInstanceState);
        initSettingConfig(false);
        initConfig();
        prepareShowPrivacyAgreementDialog();
        checkVersion();
        uploadLogInfos();

        uploadPushRegID();
        checkLogStatus() ;
        initData();

        // Member info and the drama trailer list load 1000 ms after creation through
        // GET_USER_INFO, and download tasks are restored 100 ms after creation.
        handler.sendEmptyMessageDelayed(GET_USER_INFO, 1000L);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DownloadManager.getInstance().initTasks();
            }
        }, 100L);

        registerBaseNetChangedReceiver();
        TraceRouteManager.getInstance().setCallback(TraceRouteLogger.getInstance());
        // Starts analytics, the A/B test SDK and the visitor login; no runtime permission is
        // requested here.
        startGetPermission();

        savePrivacyAgreementVersion();
        AppNetworkConfig.Companion.applyThumbnailConfig();

        // deeplink 跳转
        initSchemeLinkController();
        // resetOpenInstall runs on every creation, while startAll is deferred when the full-style
        // login page must show first; onResume then starts it on the first resume after the
        // initial one.
        SchemeRouter schemeController = this.schemeLinkController;
        if (schemeController != null) {
            schemeController.resetOpenInstall();
        }

        if (!showFullStyleLoginPage) {
            SchemeRouter controller = this.schemeLinkController;
            if (controller != null) {
                controller.startAll();
            }

            PushNotificationHelper.createDefaultChannel(this);
        } else {
            waitingHandleSchemeLink = true;
        }
        handleShowLoginPage();
        // Baseline for onConfigurationChanged, which compares the current night mode against it.
        lastNightStyle = ColorResolver.isNightMode(this);
        SilentCheckLogBgTask.scheduleDelayed(5000L);
        lazyInitGrayscaleUiCase();
        lazyInitVodTicketAdTaskUiCase();
    }

    /**
     * The idle handler runs once when the main queue goes idle and removes itself by returning
     * false. The null check inside covers a second call, such as from handlerConfigInfoEvent, that
     * queues another handler before the first has run.
     */
    private void lazyInitGrayscaleUiCase() {
        if (grayscaleUiCase != null) return;
        Looper.myQueue().addIdleHandler(() -> {
            if (grayscaleUiCase != null) {
                return false;
            }
            if (MainGrayscaleController.Companion.isGrayscaleEnabled()) {
                grayscaleUiCase = new MainGrayscaleController(this);
                grayscaleUiCase.init();
            }
            return false;
        });
    }

    /**
     * Builds the ticket ui case immediately, not on idle, from the views found in initVodTicketAd,
     * so initView must have run before this call.
     */
    private void lazyInitVodTicketAdTaskUiCase() {
        vodTicketAdTaskUiCase = new VodTicketAdTaskUiCase(this, vVodTicketBottomLayout, vVodTicketBottomBorder,
                tvVodTicketInfo, flVodTicketBottomClose, ivVodTicketBottomClose, layoutLazyVodTicketBottomAnimatorView);
        vodTicketAdTaskUiCase.initViews();
        vodTicketAdTaskUiCase.loadTicketInfo();
    }

    /**
     * Wires three handlers in order: SLink, OpenInstallHandler and scheme launch.
     * OpenInstallHandler reads the tab log info and configViewModel through its provider at call
     * time, so it sees later tab changes.
     */
    private void initSchemeLinkController() {
        this.schemeLinkController = new SchemeRouter(
                new SLinkSchemeHandler(),
                new OpenInstallHandler(this, new OpenInstallHandler.ConfigProvider() {
                    @Nullable
                    @Override
                    public TabLogInfo getTabLogInfo() {
                        return MainHomeActivity.this.getCurrentTabLogInfo();
                    }

                    @Nullable
                    @Override
                    public ConfigViewModel getConfigViewModel() {
                        return MainHomeActivity.this.configViewModel;
                    }
                }),
                new SchemeLaunchHandler(this)
        );
        this.schemeLinkController.configureAll();
    }

    /**
     * The fd scan level is changed only when the config flag allows it.
     */
    private void startLimitFdScanLimit() {
        if (AppInfoModel.isOpenFdScanLimitSo()) {
            new SignUtil().setFdScanLevel(false);
        }
    }

    /**
     * A pending update count of zero or less does nothing; otherwise updateApkEvent runs with a
     * fresh LogoutEvent to enable the update dialog slot.
     */
    private void checkVersion() {
        if (AppUpdateManager.Companion.getInstanceOrThrow().getUpdateCount() <= 0) return;

        updateApkEvent(new LogoutEvent());
    }

    /**
     * Refreshes the layout only when it is stale and no load is in flight, so the refresh on every
     * onResume does not stack requests.
     */
    private void fetchLayoutInfo() {
        if (!AppConfigManager.getInstance().layoutLoading && AppConfigManager.getInstance().isLayoutStale()) {
            AppConfigManager.getInstance().refreshLayoutInfo();
        }
    }

    //==========================================
    // region CloudAccount
    //==========================================

    private void uploadPushRegID() {
        AppConfigManager.getInstance().registerPushClientId();
    }

    /**
     * With isEnsureAnonymouse true and no login, a visitor IM account is registered, but only if a
     * visitor token is stored. For a logged-in user the member account is registered on a fresh
     * login or when no user sign is cached. So an onResume after a restart with a cached sign does
     * nothing, while LoginEvent sets isLoginEvent and forces a new sign.
     */
    private void initCloudAccount(boolean isEnsureAnonymouse) {
        if (isEnsureAnonymouse && !UserSession.isLoggedIn()) {
            String visitorToken = LegacySpUtil.getString("VISITOR_TOKEN");
            if (TextUtils.isEmpty(visitorToken))
                return;
            RegCloudAccountParam visitorParam = new RegCloudAccountParam(true);
            visitorParam.setViToken(TextUtils.isEmpty(visitorToken) ? null : visitorToken);
            viewModel.regVisitorCloudAccount(visitorParam);
        } else if (UserSession.isLoggedIn()){
            String cloudUserSign = LegacySpUtil.getString(ConfigKeys.cloudUserSignKey);
            if (isLoginEvent || TextUtils.isEmpty(cloudUserSign)) {
                viewModel.regCloudAccount(new RegCloudAccountParam(false));
            }
        }
    }

    /**
     * Stores the member user sign and notifies ImManager; an empty sign in the response leaves the
     * previously stored one in place.
     */
    public Observer cloudAccountObserver = new Observer<Resource<CloudAccountModel>>() {
        @Override
        public void onChanged(@Nullable Resource<CloudAccountModel> Resource) {
            if (Resource.status == Status.SUCCESS && Resource.data != null) {
                CloudAccountModel model = Resource.data;
                if (!TextUtils.isEmpty(model.getUserSign())) {
                    LegacySpUtil.putString(ConfigKeys.cloudUserSignKey, model.getUserSign());
                    ImManager.getInstance().onUserSignUpdated();
                }
            }
        }
    };

    /**
     * Same as cloudAccountObserver but writes the visitor sign key, so member and visitor signs
     * are kept apart.
     */
    public Observer visitorCloudAccountObserver = new Observer<Resource<CloudAccountModel>>() {
        @Override
        public void onChanged(@Nullable Resource<CloudAccountModel> Resource) {
            if (Resource.status == Status.SUCCESS && Resource.data != null) {
                CloudAccountModel model = Resource.data;
                if (!TextUtils.isEmpty(model.getUserSign())) {
                    LegacySpUtil.putString(ConfigKeys.visitorCloudUserSignKey, model.getUserSign());
                    ImManager.getInstance().onUserSignUpdated();
                }
            }
        }
    };

    /**
     * Set by LoginEvent so the initCloudAccount call there renews the sign. The next onResume
     * reads it, skips its own registration, and resets it to false.
     */
    private boolean isLoginEvent = false;

    /**
     * Rebuilds per-user state after login: players and IM are reset, cookies are cleared, settings
     * and config are fetched again, user info is requested at once and task sign-in 1000 ms later.
     * initData runs again, but its login-page extra was already removed on the first call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(LoginEvent event) {
        MddPlayerBufferLimitHelper.Companion.setBufferLimitEnabled(true);
        this.isLoginEvent = true;
        isSwitchMsgTabEvent = true;
        PlayerPool.getInstance().clearAll();
        ImManager.getInstance().pause();
        initCloudAccount(false);
        CrashReportSetup.setup(getApplicationContext());
        uploadPushRegID();
        updateSettingBatch();
        initData();
        CookieUtil.INSTANCE.clearCookies();
        if (handler != null) {
            handler.sendEmptyMessage(GET_USER_INFO);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toTaskSign();
                }
            }, 1000L);
        }
        initConfig();

        // A stored interest tag string is uploaded with its final character dropped, so 'x,y,' is
        // sent as 'x,y' and marked as the first upload; the observer in onCreate clears it on
        // success.
        String interestTag = LegacySpUtil.getStringOrDefault("USER_INTEREST_TAG","");
        if (!TextUtils.isEmpty(interestTag) && interestTag.length() > 0) {
            interestTag = interestTag.substring(0, interestTag.length() - 1);
            UpdateInterestTagParam updateInterestTagParam = new UpdateInterestTagParam();
            updateInterestTagParam.setInterestTagUuids(interestTag);
            updateInterestTagParam.setIsFrist(1);
            userCenterViewModel.setUpdateInterestTagParam(updateInterestTagParam);
        }

        if (commonViewModel != null) {
            commonViewModel.getGetAbTestConfig(new NoneParam());
        }
        checkLogStatus() ;
        PlayHistoryManager.getInstance().uploadHistory();
        AppConfigManager.getInstance().fetchRoleInfo();
        checkMemberMissionInfo();
        // 延迟刷新一次底部栏样式
        handler.postDelayed(() -> {
            if (bottomTabBar != null) {
                bottomTabBar.updateAllTabStates();
                bottomTabBar.showAllVipEntrances();
            }
        }, 1000L);
    }

    /**
     * Tears down the signed-in state: the stored sign-in date and the red dots are cleared, the
     * shop SDK is logged out if ready, and a visitor login starts 600 ms later before the tab
     * styles refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginOutEvent(LoginOutEvent event) {
        MddPlayerBufferLimitHelper.Companion.setBufferLimitEnabled(true);
        PlayerPool.getInstance().clearAll();
        uploadPushRegID();
        clearTaskSign();
        updateTabRedDotView();
        updateFollowRedDotView();
        ImManager.getInstance().pause();
        CrashReportSetup.setup(getApplicationContext());
        // 清除Cookies
        CookieUtil.INSTANCE.clearCookies();
        if (YouzanSDK.isReady()) {
            // 同步退出有赞登录状态
            YouzanSDK.userLogout(this);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppConfigManager.getInstance().visitorLogin("退出登录逻辑");
            }
        }, 600L);
        refreshMainTabStyle();
    }

    /**
     * Two overloads, for ResultEvent and ErrorReport, both log a login expiry with the event's
     * body, code and title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TokenExpireEvent(ResultEvent event) {
        AccountLogger.logLoginExpire(this, event.getBody(), event.getCode(), event.getTitle());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TokenExpireEvent(ErrorReport event) {
        AccountLogger.logLoginExpire(this, event.getBody(), event.getCode(), event.getTitle());
    }

    //==========================================
    // endregion
    //==========================================

    public void refreshMainTabStyle() {
        if (bottomTabBar != null) {
            bottomTabBar.updateAllTabStates();
            bottomTabBar.showAllVipEntrances();
        }
    }

    /**
     * Copies each count into static AppInfoModel fields read elsewhere, then refreshes the badge
     * and posts RefreshListEvent; a success without a body leaves the old counts unchanged.
     */
    public Observer checkUnreadMsgObserver = new Observer<Resource<CheckUnreadMsgModel>>() {
        @Override
        public void onChanged(@Nullable Resource<CheckUnreadMsgModel> Resource) {
            if (Resource.status == Status.SUCCESS) {
                CheckUnreadMsgModel msgModel = Resource.data;
                if (msgModel == null)
                    return;
                DebugLog.error("未读消息数量：", msgModel.toString());
                // 未读消息总数
                AppInfoModel.UNREAD_MSG_COUNT = msgModel.getUnreadMsgCount();
                // 系统通知消息数
                AppInfoModel.SYSTEM_MSG_COUNT = msgModel.getSysMsgCount();
                // 运营活动消息数
                AppInfoModel.ACTIVITY_MSG_COUNT = msgModel.getActivityMsg();
                // 评论消息数
                AppInfoModel.COMMENT_MSG_COUNT = msgModel.getCommentCount();
                // 点赞消息数
                AppInfoModel.LIKE_MSG_COUNT = msgModel.getLikeCount();
                // 转发消息数
                AppInfoModel.FORWARD_MSG_COUNT = msgModel.getRepostMsgCount();
                // 私信消息数
                AppInfoModel.CHAT_MSG_COUNT = msgModel.getChatMsgCount();
                // 私聊非订阅用户
                AppInfoModel.UNFOLLOW_CHAT_MSG_COUNT = msgModel.getUnfollowChatMsgCount();
                // 订阅关注私信消息数
                AppInfoModel.FOLLOW_CHAT_MSG_COUNT = msgModel.getFollowChatMsgCount();
                // 投票消息数
                AppInfoModel.VOTE_MSG_COUNT = msgModel.getVoteMsgCount();
                // 订阅消息数
                AppInfoModel.SUBSCRIBE_MSG_COUNT = msgModel.getSubMsgCount();
                // 新粉丝消息数
                AppInfoModel.NEWFANS_MSG_COUNT = msgModel.getNewFansCount();
                // AT消息数
                AppInfoModel.AT_ME_MSG_COUNT = msgModel.getAtMsgCount();

                updateTabRedDotView();
                RefreshListEvent.post();
            }
        }
    };

    /**
     * A pending GET_UNREAD_MSG is removed before scheduling, so calls made within the delay
     * collapse into one fetch: calls at 0 ms and 100 ms with a 250 ms delay fetch once, at 350 ms.
     */
    public void notifyFetchUnReadMessageCount(long delayMillis) {
        if (handler != null) {
            handler.removeMessages(GET_UNREAD_MSG);
            handler.sendEmptyMessageDelayed(GET_UNREAD_MSG, delayMillis);
        }
    }

    /**
     * Throttled to once per 500 ms under its own key, on top of the debounce above. Only a
     * logged-in user triggers the unread count and member red dot requests.
     */
    private void checkUnreadMsg() {
        if (!ClickThrottle.isActionAllowed("checkUnreadMsg", 500L)) {
            return;
        }
        if (UserSession.isLoggedIn()) {
            viewModel.checkUnreadMsg(new CheckUnreadMsgParam(LegacySpUtil.getString("UUID")));
            configViewModel.getMemberRedDot(new NoneParam());
        }
    }

    /**
     * Any finished result, success or not, clears isWantSign so toTaskSign can try again; only
     * success stores today's date, which blocks further sign-ins until the date string changes.
     */
    public Observer taskSign = new Observer<Resource<NoneModel>>() {
        @Override
        public void onChanged(@Nullable Resource<NoneModel> Resource) {
            if (Resource.status != Status.LOADING) {
                isWantSign = false;
            }
            if (Resource.status == Status.SUCCESS) {
                String sign = DateUtils2.formatDateOnly(System.currentTimeMillis());
                lastSignDate = sign;
                DebugLog.info(TAG, "保存运营签到记录:" + sign);
                LegacySpUtil.putString(MAIN_ACTIVITY_TASK_SIGN, sign);
            }
        }
    };

    /**
     * True while a sign request is in flight, so repeated triggers do not send duplicates.
     */
    private boolean isWantSign = false;
    /**
     * True until the end of the first onResume; later resumes take the back-to-foreground path.
     */
    private boolean isFirstResume = true;

    /**
     * Sends at most one sign request per calendar day: if the stored date string equals today's,
     * nothing is sent. After midnight the strings differ and one request goes out, unless one is
     * already pending.
     */
    private void toTaskSign() {
        if (!UserSession.isLoggedIn()) {
            DebugLog.info(TAG, "未登录不进行运营签到");
            return;
        }
        if (isWantSign) {
            DebugLog.info(TAG, "前去运营签到 请求中");
            return;
        }
        String today = DateUtils2.formatDateOnly(System.currentTimeMillis());
        String lastSign = LegacySpUtil.getStringOrDefault(MAIN_ACTIVITY_TASK_SIGN, "");
        DebugLog.info(TAG, today + "  " + lastSign);
        if (today.equals(lastSign)) {
            DebugLog.info(TAG, "相同日期，不进行运营签到，第二天才开始签到");
            return;
        }
        if (userCenterViewModel != null) {
            isWantSign = true;
            userCenterViewModel.taskSign(new NoneParam());
            DebugLog.info(TAG, "前去运营签到 前去请求");
        }
    }

    /**
     * Each event queues its own TASK_SIGN 2000 ms later; extra ones are stopped by the in-flight
     * flag and the date check in toTaskSign.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void taskSignEvent(TaskSignEvent event) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(TASK_SIGN, 2000L);
        }
    }

    /**
     * Passes tab visibility changes from fragments to the ticket ui case, if it exists.
     */
    public void changeMainTabVisibleFromFragment(String uuid, boolean visible) {
        if (vodTicketAdTaskUiCase != null) {
            vodTicketAdTaskUiCase.setTabEntrance(uuid, visible);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFilterInterstitialAdGroupEvent(StickyStateEvent event) {
    }

    /**
     * While not finishing, hands the strategy a callback that reloads ticket info and resets the
     * info-flow ad ViewModel, then requests the strategy config with the event's flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFilterAbTestStrategyEvent(StickyFlagEvent event) {
        if (event == null)
            return;

        if (!this.isFinishing()) {
            AbTestStrategy strategy = AbTestStrategy.INSTANCE;
            strategy.updateFirstCallback(() -> {
                if (vodTicketAdTaskUiCase != null) {
                    vodTicketAdTaskUiCase.loadTicketInfo();
                }

                ViewModelProviders.of(this).get(InfoFlowAdViewModel.class).reset();
            });
            strategy.requestConfig(event.getEnabled());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reFreshFansRedDot(FansRedDotEvent event) {
        initNewFansDot();
    }

    /**
     * Formats the new-fans count for the mine tab: 0 or less gives no text and no dot, 1 to 99 the
     * number itself, and 100 or more '99+'. In youth mode nothing is updated, and
     * onModelChangeEvent clears the dot there.
     */
    private void initNewFansDot() {
        int count = AppInfoModel.NEWFANS_MSG_COUNT;
        String countStr = count > 99 ? "99+" : ( count > 0 ? String.valueOf(count) : null ) ;
        if ( this.bottomTabBar != null ) {
            if ( UserSession.isYouthModeLoggedIn() )
                return;
            this.bottomTabBar.setTabRedPoint("mine", countStr, count > 0);
            BaseFragment fragment = getFragment(bottomTabBar.findEntrance("mine"));
            if (fragment instanceof BaseFragmentMine) {
                ((BaseFragmentMine)fragment).updateRedDotView();
            }
        }
    }

    /**
     * Entrances of type -100 get a new TabLogInfo holding only the mine entrance uuid; any other
     * entrance returns the log info of the resolved TabModel. Before the first switch, the
     * entrance at index 0 stands in for the current one.
     */
    public TabLogInfo getCurrentTabLogInfo() {
        if (this.mCurrentTab == null) {
            TabEntrance entrance = TabManager.getEntranceByIndex(0);
            if (entrance == null) return null;
            if (entrance.getEntranceType() == -100) {
                TabLogInfo logInfo = new TabLogInfo();
                logInfo.setEntranceUuid("mine");
                return logInfo;
            } else {
                TabModel tab = getCurrentTabModel();
                return tab != null ? tab.getTabLogInfo() : null;
            }
        } else {
            if (this.mCurrentTab.getEntranceType() == -100) {
                TabLogInfo logInfo = new TabLogInfo();
                logInfo.setEntranceUuid("mine");
                return logInfo;
            }

            TabModel tab = getCurrentTabModel();
            return tab != null ? tab.getTabLogInfo() : null;
        }
    }

    @Override
    public String getLogPageName() {
        return getCurrentLogCategory();
    }

    /**
     * Prefers the selected entrance's log uuid; otherwise the current TabModel's category, and
     * 'setting_page' when neither is available.
     */
    public String getCurrentLogCategory() {
        if (this.mCurrentTab != null) {
            return this.mCurrentTab.getLogUuid();
        }

        TabModel tab = getCurrentTabModel();
        if (tab != null && tab.getTabLogInfo() != null) {
            return tab.getTabLogInfo().getLogCategory();
        } else {
            return "setting_page";
        }
    }

    /**
     * Falls back in three steps: the system tab the first-tab fragment has selected, then the
     * default model of the selected entrance, then the default model of the entrance at index 0.
     * It returns null only when all three give nothing.
     */
    @Nullable
    public TabModel getCurrentTabModel() {
        TabModel tab = null;
        if (this.currentFragment instanceof FragmentMainFirstTab) {
            tab = ((FragmentMainFirstTab) this.currentFragment).getCurrentTabModel();
        }
        if (tab == null && this.mCurrentTab != null) {
            tab = getEntranceCurrentTabModel(this.mCurrentTab.getUuid());
        }
        if (tab == null) {
            TabEntrance entrance = TabManager.getEntranceByIndex(0);
            if (entrance == null) return null;
            tab = getEntranceCurrentTabModel(entrance.getUuid());
        }

        return tab;
    }

    public MainHomePopupController getPopupController() {
        return this.popupController;
    }

    /**
     * 初始化控件
     */
    private void initView(Bundle savedInstanceState) {
        // Order matters: the state layout must exist before initBottomTabBar can set its state,
        // and popupController, created earlier in onCreate, must exist before the float layouts
        // use it.
        initStateLayout();
        initFloatAdLayout();
        initXADFloatLayout();
        // 加载菜单部分
        this.bottomTabBar = findViewById(R.id.bottom_tab_bar);
        initBottomTabBar();
        initVodTicketAd();
    }

    private void initXADFloatLayout() {
        popupController.initFloatController();
    }

    /**
     * False while the grayscale ui case has not been created.
     */
    public boolean isGrayModelNow() {
        return this.grayscaleUiCase != null && this.grayscaleUiCase.grayscaleActive;
    }

    private void initConfig() {
        AppConfigManager.getInstance().fetchConfigOnce();
    }

    /**
     * The HttpDns SDK loads on the first idle moment, and only if it is enabled, so startup work
     * is not delayed by it.
     */
    private void initHttpDns() {
        Looper.myQueue().addIdleHandler(() -> {
            if (HttpDnsResolver.isHttpDnsEnabled()) {
                PluginRegistry.Companion.loadHttpDnsSdk();
            }
            return false;
        });
    }

    /**
     * The flag travels in the param and returns in resource.param, letting getSettingInfoObserver
     * tell a startup fetch (false) from a login or refresh fetch (true).
     */
    private void initSettingConfig(boolean isLoginOrRefresh) {
        SettingInfoParam settingInfoParam = new SettingInfoParam();
        settingInfoParam.setFetchWhenLogin(isLoginOrRefresh);

        configViewModel.getSettingInfo(settingInfoParam);
    }


    // 获取会员设置 - 列表中的小红点
    private Observer getMemberRedDotObserver = new Observer<Resource<RedDotModel>>() {
        @Override
        public void onChanged(@Nullable Resource<RedDotModel> resource) {
            // Only the member follow count is used; a missing model or member red dot leaves the
            // stored count and the dots unchanged.
            if (resource.status == Status.SUCCESS) {
                RedDotModel model = resource.data;
                if ( model == null )
                    return;
                MemberRedDotInfo redDot = model.getMemberRedDot() ;
                if ( redDot == null )
                    return;
                AppInfoModel.FOLLOW_RED_DOT_COUNT = redDot.getMemberFollowRedHotNum() ;
                updateFollowRedDotView();
            }
        }
    };

    /**
     * 通过位置切换底部 tab
     */
    public void switchTabByIndex(int position) {
        if (bottomTabBar != null) {
            bottomTabBar.selectTabAt(position);
        }
    }

    /**
     * Retry sets state 1 when the network is up and then calls fetchLayoutInfo in every case; that
     * call itself refreshes only a stale layout.
     */
    private void initStateLayout() {
        mStateLayout = (StateLayout) findViewById(R.id.state_layout);
        mStateLayout.setAdapter(new StateAdapter());
        mStateLayout.setCallBack(new StateLayout.StateCallback() {
            @Override
            public void onRetry() {
                if (NetworkUtils.isNetworkAvailable(MainHomeActivity.this)) {
                    mStateLayout.setState(1);
                }

                fetchLayoutInfo();
            }
        });
    }

    /**
     * --------------------------------Bottom Tab Bar Start -----------------------------------
     *
     */
    private void initBottomTabBar() {
        // Runs for each checked tab. Normal entrances switch fragments or, on a repeat tap, scroll
        // the first-tab fragment to the top. Type -100 entrances also refresh the mine fragment,
        // telling it whether the tap was a repeat, and reload the member missions.
        bottomTabBar.setOnCheckedChangeListener(new BaseBottomTabView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(BaseBottomTabView current, boolean isChecked) {
                isResumeByWakeupAdMode = false;

                // Captured before switchFragment overwrites mCurrentTab, so handlePageChange can
                // log stay time for the tab being left.
                TabEntrance lastTab = mCurrentTab;
                TabEntrance tab = current.getTab();

                if (bottomTabBarBubbleUiCase != null) {
                    bottomTabBarBubbleUiCase.onTabChecked(tab);
                }

                if (tab.getEntranceType() != -100) {
                    BaseFragment fragment = buildFragment(tab.getUuid());
                    if (currentFragment != fragment) {
                        switchFragment(tab.getUuid());
                    } else if (fragment instanceof FragmentMainFirstTab){
                        // 点击重复的tab，滚动到首位
                        ((FragmentMainFirstTab)fragment).scrollToTop();
                        ((FragmentMainFirstTab)fragment).resetTopViewStyle();
                    }
                } else {
                    BaseFragment fragment = buildFragment(tab.getUuid());
                    boolean isSameFragment;
                    if (currentFragment != fragment) {
                        switchFragment(tab.getUuid());
                        isSameFragment = false;
                    } else {
                        isSameFragment = true;
                    }
                    if (fragment != null && fragment instanceof BaseFragmentMine) {
                        ((BaseFragmentMine) fragment).limitClickRefresh(isSameFragment);
                        ((BaseFragmentMine) fragment).initData(false);
                    }

                    if (fragment != null && fragment instanceof FragmentMineHK) {
                        ((FragmentMineHK) fragment).limitClickRefresh(isSameFragment);
                        ((FragmentMineHK) fragment).initData(false);
                    }
                    DebugLog.error("checkMemberMissionInfo", "onCheckedChange");
                    checkMemberMissionInfo();
                }

                // indexOfEntrance is read after the switch so the static index matches the new
                // tab.
                currentMainPagerIndex = bottomTabBar.indexOfEntrance(tab);

                // Audio stops and pending normal logs flush on every tab change, including a
                // repeat tap.
                AudioPlayer.getInstance().stop();
                LogManager.flushNormalLogs();

                handlePageChange(lastTab, tab);

                // 切换tab时拉取未读消息，10s内最多一次
                if (ClickThrottle.isActionAllowed("click_tab_read_msg", 10000L)) {
                    notifyFetchUnReadMessageCount(250L);
                }
            }
        });

        // A cached layout builds tabs at once and announces LayoutLoadFinishEvent; otherwise tabs
        // are built from what TabManager holds and a network refresh is started.
        boolean usingFileCache = AppConfigManager.getInstance().isLayoutCached();
        preInitBottomTabBarData(true, usingFileCache) ;
        if (usingFileCache) {
            EventBus.getDefault().post(new LayoutLoadFinishEvent()) ;
        } else {
            AppConfigManager.getInstance().refreshLayoutInfo();
        }

        // 根据导航栏高度调整底部栏及相关布局
        navBarListener = NavigationBarUtil.INSTANCE.observeNavBarHeight(this, new Function1<Integer, Unit>() {

            @Override
            public Unit invoke(Integer bottomGap) {
                if (bottomTabBar != null) {
                    ViewGroup.LayoutParams params = bottomTabBar.getLayoutParams();
                    if (params != null) {
                        // Receives the navigation bar height in pixels: an original bar height of
                        // 56 and a gap of 48 give 104. Theme reapplication runs only when the
                        // height actually changes.
                        int newHeight = bottomTabBar.getOriginalHeight() + bottomGap.intValue();

                        if (params.height != newHeight) {
                            params.height = newHeight;

                            bottomTabBar.applyThemeToTabs(false, false);
                        }
                    }
                }
                if ( mFloatRootLayout != null ) {
                    int  bottomMargin = getResources().getDimensionPixelSize(R.dimen.home_float_ad_bottom_margin) ;
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mFloatRootLayout.getLayoutParams();
                    if ( params != null ) {
                        // The float ad root keeps its dimen margin above the navigation bar: a 20
                        // px dimen with a 48 px gap gives 68.
                        int margin = bottomMargin + bottomGap.intValue();
                        if (params.bottomMargin != margin) {
                            params.bottomMargin = margin;
                        }
                    }
                }

                if (vVodTicketBottomLayout != null) {
                    float bottomTabBarContainerHeight = getResources().getDimension(R.dimen.bottom_tabbar_container_height);
                    float bottomTabBarBgOffset = getResources().getDimension(R.dimen.bottom_tabbar_bg_offset);
                    ViewGroup.LayoutParams params = vVodTicketBottomLayout.getLayoutParams();
                    // The ticket bar sits at the bar container height plus the gap, less the
                    // background offset: 60 + 48 - 8 gives a 100 px bottom margin.
                    if (params instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) params).bottomMargin = (int)
                                (bottomTabBarContainerHeight + bottomGap.intValue() - bottomTabBarBgOffset);
                        vVodTicketBottomLayout.setLayoutParams(params);
                    }
                }
                return Unit.INSTANCE;
            }
        });
    }

    private OnApplyWindowInsetsListener navBarListener;

    /**
     * Reads the layout on the IO executor and enables the theme only when the layout has at least
     * five entrances; with four or fewer, or none, it is disabled. The bar is then built back on
     * the main thread, where views may be touched.
     */
    private void preInitBottomTabBarData(final boolean builderTabs, boolean flag) {
        IoExecutor.getInstance().execute(()-> {
            TabLayoutInfo layoutInfo = TabManager.getLayoutInfo2();
            if (layoutInfo != null && layoutInfo.getEntranceListSize() >= 5) {
                ThemeManager.getInstance().setEnabled(true);
            } else {
                ThemeManager.getInstance().setEnabled(false);
            }
            ThemeManager.getInstance().isReady();
            IoExecutor.getInstance().runOnMain(() -> {
                initBottomTabBarData(builderTabs, flag) ;
            });
        });
    }

    /**
     * With builderTabs set, every entrance is added again and the one matching mCurrentTab is
     * checked. triggerNavByCache decides whether pending navigation is retried now or 500 ms
     * later.
     */
    private void initBottomTabBarData(boolean builderTabs, boolean triggerNavByCache) {
        // 装配tabEntrance
        if (builderTabs) {
            BottomTabBar.BottomTabBarBuilder bottomTabBarBuilder = bottomTabBar.newBuilder();
            TabManager.setApplyOnUpdate(true);
            TabLayoutInfo layoutInfo = TabManager.getLayoutInfo2();
            // One entrance or fewer, without a cached layout, shows state 1 and returns before the
            // pending-navigation retry below.
            if (layoutInfo.getEntranceList().size() <= 1 && !AppConfigManager.getInstance().isLayoutCached()) {
                mStateLayout.setState(1);
                return;
            } else {
                mStateLayout.setState(0);
            }

            // On a first build for the two listed channel ids, entrances of type 3 are checked
            // instead of the previously selected one.
            String channelId = DeviceInfo.getTdChannelId(context);
            boolean isSpecialChannel = (TextUtils.equals(channelId, "1171") || TextUtils.equals(channelId, "1197"))
                    && this.mCurrentTab == null;
            for (TabEntrance tab : layoutInfo.getEntranceList()) {
                if (isSpecialChannel && tab.getEntranceType() == 3) {
                    bottomTabBarBuilder.addEntrance(tab, true);
                    continue;
                }
                boolean isChecked;
                if (!isSpecialChannel && mCurrentTab != null && mCurrentTab.getUuid() != null && mCurrentTab.getUuid().equals(tab.getUuid())) {
                    isChecked = true;
                } else {
                    isChecked = false;
                }
                bottomTabBarBuilder.addEntrance(tab, isChecked);
            }
            bottomTabBarBuilder.build();
        }

        // 在主tab完全初始化后，重新检查页面跳转Intent处理
        if (triggerNavByCache) {
            // Removing the delayed runnable from an earlier non-cache build makes pending
            // navigation run once, now, rather than twice.
            mStateLayout.removeCallbacks(checkNavigationBeforeOpenAppRunnable);
            MddRouter.getInstance().retryPending();
        } else {
            mStateLayout.postDelayed(checkNavigationBeforeOpenAppRunnable, 500L);
        }
    }

    /**
     * Retries pending navigation if the activity is not finishing; it is posted 500 ms after a
     * build that did not come from the cache.
     */
    private Runnable checkNavigationBeforeOpenAppRunnable = new Runnable() {
        @Override
        public void run() {
            if (isFinishing()) return;
            MddRouter.getInstance().retryPending();
        }
    };

    /**
     * Runs in onCreate and again on each LoginEvent. The showFullStyleLoginPage extra is read and
     * removed, so only the first call can see it as true.
     */
    private void initData() {
        adjustIntentDataForSensorsSLink(getIntent());

        MddPlayerBufferLimitHelper.Companion.setBufferLimitEnabled(false);
        FreeTimeDownTaskManager.Companion.getInstance().requestConfig();

        checkMemberMissionInfo();
        // Removing the extra right after reading it keeps a later call from showing the login page
        // again.
        showFullStyleLoginPage = getIntent().getBooleanExtra("showFullStyleLoginPage", false);
        getIntent().removeExtra("showFullStyleLoginPage");

        if (UserSession.isLoggedIn()) {
            // Both idle handlers run once; the continuity report is queued only for a logged-in
            // user.
            Looper.myQueue().addIdleHandler(() -> {
                TaskReporter.getInstance().reportContinuityUse(true);
                return false;
            });
        }
        Looper.myQueue().addIdleHandler(() -> {
            //访问统计
            TaskReporter.getInstance().refreshSession();
            return false;
        });

        // 一键登录
        if (!UserSession.isLoggedIn()) {
            // A logged-out user, or one logged in as a visitor, gets the one-key login 150 ms
            // later unless the full-style page is due; a regular login schedules the delayed
            // config request instead.
            if (!showFullStyleLoginPage) {
                postUiTask(new Runnable() {
                    @Override
                    public void run() {
                        LoginRouter.startOneKeyLoginWithId(MainHomeActivity.this, null, 5000L);
                    }
                }, 150L);
            }
        } else if (UserSession.isLoggedIn() && UserSession.isVisitorLogin()) {
            if (!showFullStyleLoginPage) {
                postUiTask(new Runnable() {
                    @Override
                    public void run() {
                        LoginRouter.startOneKeyLoginWithId(MainHomeActivity.this, null, 5000L);
                    }
                }, 150L);
            }
        } else if (UserSession.isLoggedIn()) {
            AppConfigManager.getInstance().scheduleDelayedRequest();
        }
    }

    /**
     * 获取新人剧集推荐列表的数据
     */
    public void getDramaTrailerList(boolean shouldFectchMddAppStartLayout) {
        // Does nothing until configViewModel exists; GET_USER_INFO calls this with false.
        if(configViewModel != null){
            configViewModel.getDramaTrailerList(new DramaTrailerParam(7, shouldFectchMddAppStartLayout));
        }
    }

    /**
     * One-shot: the flag is cleared before the popup loop pauses and the code login page opens, so
     * the page shows at most once per flag.
     */
    public void handleShowLoginPage() {
        if (!showFullStyleLoginPage) return;

        showFullStyleLoginPage = false;
        // 暂停弹窗
        getMainHomeViewModel().getPopupController().pauseLoop();
        LoginRouter.showDefaultPageCodeLogin(this);
    }

    private boolean lastNightStyle = false;

    /**
     * A change that leaves night mode unchanged posts ClearEvent, which this activity also
     * receives and answers with handleLowMemory; a night-mode flip only records the new value.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (lastNightStyle != ColorResolver.isNightMode(this)) {
            lastNightStyle = ColorResolver.isNightMode(this);
        } else {
            ClearEvent.post();
        }
    }

    public TabEntrance getCurrentTab() {
        return this.mCurrentTab;
    }

    public TabEntrance getmCurrentTab() {
        return this.mCurrentTab;
    }

    public BottomTabBar getBottomTabBar() {
        return bottomTabBar;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * 切换Fragment
     */
    private void switchFragment(String tag) {
        // If tag is not yet the bar's current tab, this only selects it in the bar and returns;
        // the transaction runs when the bar's current tab already equals tag, as on the call from
        // the checked-change listener.
        if (tag != null && !tag.equals(bottomTabBar.getCurrentTab())) {
            bottomTabBar.selectTab(tag);
            return;
        }

        // A first switch logs a page show only (type 0); later switches log a show and a click
        // (type 3).
        boolean isFirstSwitch = this.currentFragment == null;
        String lastLogUuid = this.mCurrentTab != null ? this.mCurrentTab.getLogUuid() : null;
        // 获取目标控件
        BaseFragment fragment = buildFragment(tag);
        if (fragment == null) {
            return;
        }
        if (fragment instanceof FragmentMainFirstTab) {
            ((FragmentMainFirstTab) fragment).resetTopViewStyle();
        }

        // Hides the old fragment and shows the target, or adds it under its uuid tag on first use,
        // so each cached fragment keeps its view state between switches.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // 隐藏当前Fragment
        if (this.currentFragment != fragment && this.currentFragment != null) {
            transaction.hide(this.currentFragment);
        }
        // 显示目标Fragment
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.activity_main_content, fragment, tag);
        }
        // commitAllowingStateLoss lets a switch after onSaveInstanceState go through instead of
        // throwing.
        transaction.commitAllowingStateLoss();

        // Visibility flags move from the old fragment to the new one after the commit is
        // scheduled.
        if (this.currentFragment instanceof BaseFragment) {
            ((BaseFragment) this.currentFragment).setFragmentVisible(false);
        }
        fragment.setFragmentVisible(true);

        TabEntrance entrance = bottomTabBar.findEntrance(tag);
        // lastIndex is read from mCurrentTab before it is reassigned below, so each
        // TabChangeListener fragment gets the old index, the new index and its own index.
        for (String key : mFragments.keySet()) {
            BaseFragment item = mFragments.get(key);
            if (item instanceof TabChangeListener) {
                int itemIndex = bottomTabBar.indexOfUuid(key);
                int lastIndex = bottomTabBar.indexOfEntrance(this.mCurrentTab);
                int newIndex = bottomTabBar.indexOfEntrance(entrance);
                ((TabChangeListener) item).onTabChange(true, lastIndex, newIndex, itemIndex);
            }
        }
        // 设定正在展示的fragment
        this.currentFragment = fragment;
        // 设定正在展示的入口
        this.mCurrentTab = entrance;

        // Status bar icon colours are reset here for every fragment other than
        // FragmentMainFirstTab.
        if (!(fragment instanceof FragmentMainFirstTab)) {
            changeSystemUiTextColor(isStatusBarDarkFont());
        }
        trackHomePageShow();
        // lastLogUuid was taken before mCurrentTab changed, so the click is credited to the
        // previous tab.
        logEntranceShow(lastLogUuid, tag, isFirstSwitch ? 0 : 3);
        if (grayscaleUiCase != null) {
            grayscaleUiCase.onTabChanged(tag);
        }
    }

    private void changeSystemUiTextColor(boolean isDarkFont) {
        SystemBarUtils.INSTANCE.setSystemBarLightIcons(this, isStatusBarDarkFont(), isNavBarDarkFont());
    }

    /**
     * Reports only for index 0, checked again 500 ms later together with this activity being on
     * top, so a quick tab change or another screen opened in between suppresses the event.
     */
    private void trackHomePageShow() {
        if (currentMainPagerIndex == 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (currentMainPagerIndex == 0 && BackStackManager.getInstance().getTopActivity() == MainHomeActivity.this) {
                        String registerTime = UserSession.getCreateTime();
                        String value = TextUtils.isEmpty(registerTime) ? "-1" : registerTime;
                        SensorsTracker.trackWithProperties("home_page_show", new SafeJsonObject().put("register_time", value));
                        toLogHomePageShow();
                    }
                }
            }, 500L);
        }
    }

    /**
     * Nothing is logged when no tab log info can be resolved.
     */
    private void toLogHomePageShow() {
        TabLogInfo tabLogInfo = getCurrentTabLogInfo();
        if (tabLogInfo == null) {
            return;
        }
        LogManager.logEvent(this, tabLogInfo.getLogCategory(), "home_page_show", "-1", "-1");
    }

    /**
     * Logs stay time for the tab being left by its type: -100 as setting_page, 0 as home_page, 1
     * as mdd_page. Its fragment then updates its own stay log, and the app-switch category and
     * timer move to the new tab.
     */
    private void handlePageChange(TabEntrance lastTab, TabEntrance tab) {
        if (lastTab != null) {
            int entranceType = lastTab.getEntranceType();
            if (entranceType == -100) {
                LogManager.logPageStayTime(getApplicationContext(), "setting_page", MddApplication.getApp().getLastPage("setting_page"), "", MddApplication.getApp().getLong());
            } else if (entranceType == 0) {
                LogManager.logPageStayTime(getApplicationContext(), "home_page", MddApplication.getApp().getLastPage("home_page"), "", MddApplication.getApp().getLong());
            } else if (entranceType == 1) {
                LogManager.logPageStayTime(getApplicationContext(), "mdd_page", MddApplication.getApp().getLastPage("mdd_page"), "", MddApplication.getApp().getLong());
            }
            BaseFragment fragment = getFragment(lastTab);
            if (fragment instanceof FragmentMainFirstTab) {
                ((FragmentMainFirstTab) fragment).updateLogPageStay();
            } else if (fragment instanceof PageStayLogger) {
                ((PageStayLogger) fragment).updateLogPageStay();
            }
        }
        // Mine entrances use 'setting_page' as the switch category; every other entrance uses its
        // own uuid.
        String uuid = tab.getUuid();
        MddApplication.APP_SWITCH_LOG_CATEGORY = tab.getEntranceType() != -100 ? uuid : "setting_page";
        MddApplication.getApp().setLastTime();
        popupController.onTabEntranceChanged(lastTab, tab);
    }

    /**
     * Returns the cached fragment or creates one and caches it under uuid. Type -100 gives, in
     * priority order, the child, HK or default mine fragment; any other type gives a
     * FragmentMainFirstTab seeded with the entrance's default TabModel.
     */
    private BaseFragment buildFragment(String uuid) {
        BaseFragment fragment = mFragments.get(uuid);
        if (fragment == null) {
            Fragment oldFragment = getSupportFragmentManager().findFragmentByTag(uuid);
            if (oldFragment != null) {
                boolean isBaseFragment = oldFragment instanceof BaseFragment;
            }
        }
        // Creating a fragment requires the uuid to be present in the bar, since findEntrance's
        // result is used without a null check.
        if (fragment == null) {
            TabLogInfo tabLogInfo = null;

            TabEntrance tabEntrance = bottomTabBar.findEntrance(uuid);
            boolean isBlackGoldColor = tabEntrance.isBlackGoldColor();

            if (tabEntrance.getEntranceType() != -100) {
                TabModel tab = getEntranceCurrentTabModel(uuid);
                if (tab != null) {
                    tabLogInfo = tab.getTabLogInfo();
                }
                FragmentMainFirstTab fragmentMainFirstTab = new FragmentMainFirstTab();
                fragmentMainFirstTab.setCurrentTabModel(tab);
                fragment = fragmentMainFirstTab;
            } else {
                tabLogInfo = new TabLogInfo();
                tabLogInfo.setEntranceUuid("mine");
                if (UserSession.isYouthModeLoggedIn()) {
                    fragment = new FragmentMineChild();
                } else if (AppInfoModel.isHKArea(this)) {
                    fragment = new FragmentMineHK();
                } else {
                    fragment = BaseFragmentMine.createFragment();
                }
            }

            // 设置参数
            Bundle args = new Bundle();
            // Arguments carry the uuid, the black-gold flag and, when known, the tab log info the
            // fragment reads on creation.
            args.putString("entranceUuid", uuid);
            args.putBoolean("isBlackGoldColor", isBlackGoldColor);
            if (tabLogInfo != null) {
                args.putSerializable("tab_log_info", tabLogInfo);
            }
            fragment.setArguments(args);
            mFragments.put(uuid, fragment);
        }

        return fragment;
    }

    /**
     * Mine entrances resolve to null. Otherwise the first-tab fragment's own selection wins;
     * failing that, the first system tab with isDefault == 1, or else the first in the list, so
     * tabs [A(0), B(1), C(1)] resolve to B.
     */
    public TabModel getEntranceCurrentTabModel(String entranceUuid) {
        TabEntrance tabEntrance = TabManager.getEntranceByUuid(entranceUuid);
        if (tabEntrance == null) {
            return null;
        }

        TabModel currentTab = null;
        BaseFragment cur = getFragment(entranceUuid);
        if (cur instanceof FragmentMainFirstTab) {
            currentTab = ((FragmentMainFirstTab) cur).getCurrentTabModel();
        } else if ( cur instanceof BaseFragmentMine || tabEntrance.getEntranceType() == -100) {
            return currentTab;
        }

        if (currentTab == null) {
            List<TabModel> tabModelList = tabEntrance.getSystemTabList();
            if (tabModelList == null || tabModelList.isEmpty()) {
                return currentTab;
            }

            for (int i = 0; i < tabModelList.size(); i++) {
                TabModel tabModel = tabModelList.get(i);
                if (tabModel.getIsDefault() == 1) {
                    currentTab = tabModel;
                    break;
                }
            }

            if (currentTab == null) {
                currentTab = tabModelList.get(0);
            }
        }
        return currentTab;
    }

    /**
     * Scans the cached fragments for a first-tab fragment whose entrance has type 0, and returns
     * null if none has been built yet.
     */
    @Nullable
    public FragmentMainFirstTab getMainFragment() {
        for (BaseFragment fragment : mFragments.values()) {
            if (fragment instanceof FragmentMainFirstTab) {
                FragmentMainFirstTab mainTab = (FragmentMainFirstTab) fragment;
                if (mainTab.getTabEntrance() != null && mainTab.getTabEntrance().getEntranceType() == 0) {
                    return mainTab;
                }
            }
        }
        return null;
    }

    /**
     * True when no tab is selected, or when the fragment cached under the current uuid fits the
     * mode: FragmentMineChild in youth mode, BaseFragmentMine or FragmentMineHK otherwise. Used to
     * decide whether a cached mine fragment can be kept.
     */
    private boolean isMineTabValidate() {
        if (mCurrentTab == null) {
            return true;
        }
        if (UserSession.isYouthModeLoggedIn() && mFragments.get(mCurrentTab.getUuid()) instanceof FragmentMineChild) {
            return true;
        }
        if (!UserSession.isYouthModeLoggedIn() && mFragments.get(mCurrentTab.getUuid()) instanceof BaseFragmentMine) {
            return true;
        }
        return !UserSession.isYouthModeLoggedIn() && mFragments.get(mCurrentTab.getUuid()) instanceof FragmentMineHK;
    }

    /**
     * The anchor animation in the live entrance is hidden only if it is visible and has expired.
     */
    private void hideRecommendAnchor() {
        if (bottomTabBar == null) {
            return;
        }
        BottomAnchorAnimView anchorAnimView = bottomTabBar.getMoreAnchorsAnimViewInLiveEntrance();
        if (anchorAnimView == null) {
            return;
        }
        if (anchorAnimView.getVisibility() == View.GONE) {
            return;
        }
        if (anchorAnimView.isExpired()) {
            anchorAnimView.hide();
        }
    }

    /**
     * Needs a jump tab uuid or an entrance uuid, and closeOthers first finishes the other
     * activities. TabManager fills in jumpInfo's entrance, and if that stays null nothing happens.
     */
    private void handleTabJump(TabJumpInfo jumpInfo, boolean closeOthers) {
        if (jumpInfo != null && (!TextUtils.isEmpty(jumpInfo.getJumpTabUuid()) || !TextUtils.isEmpty(jumpInfo.getEntranceUuid()))) {
            if (closeOthers) {
                closeOtherActivitys();
            }
            // A jump not yet done is stored as pending before the bar selects the entrance, and
            // the target fragment's onJump receives it only in that case.
            TabManager.resolveJumpInfo(jumpInfo.getJumpTabUuid(), jumpInfo.getEntranceUuid(), jumpInfo);
            if (jumpInfo.getTabEntrance() != null) {
                TabEntrance tabEntrance = jumpInfo.getTabEntrance();
                boolean jumped = jumpInfo.isJumped();
                if (!jumped) {
                    TabManager.setPendingJump(jumpInfo);
                }
                tabEntrance.jumpSelectTab(jumpInfo);
                bottomTabBar.selectTab(tabEntrance.getUuid());
                BaseFragment fragment = getFragment(tabEntrance);
                if (!jumped && fragment instanceof TabJumpHandler) {
                    ((TabJumpHandler) fragment).onJump(jumpInfo);
                }
            }
        }
    }

    private void updateSettingBatch() {
        settingViewModel.updateSettingBatch(AppInfoModel.isHKArea(MddApplication.getApp()));
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public boolean isOpenAutoPadding() {
        return false;
    }

    /**
     * 注册网络变化广播
     */
    public void registerBaseNetChangedReceiver() {
        // The null checks make repeat calls register each receiver at most once; the network
        // receiver sits on the application context, so it must be unregistered from onDestroy.
        if (baseNetChangedReceiver == null) {
            baseNetChangedReceiver = new NetworkChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            getApplicationContext().registerReceiver(baseNetChangedReceiver, filter);
            this.mRegisterTag = true;
        }
        if (this.audioActionReceiver == null) {
            this.audioActionReceiver = new MddAudioActionReceiver();
            this.audioActionReceiver.registerReceiver(this);
        }
    }

    /**
     * 反注册网络变化广播
     */
    public void unRegisterBaseNetChangedReceiver() {
        // The audio receiver is cleared after unregistering, so a later register call creates a
        // new one.
        if (this.baseNetChangedReceiver != null) {
            if (this.mRegisterTag) {
                getApplicationContext().unregisterReceiver(this.baseNetChangedReceiver);
                this.mRegisterTag = false;
            }
        }
        if (this.audioActionReceiver != null) {
            this.audioActionReceiver.unregister(this);
            this.audioActionReceiver = null;
        }
    }

    /**
     * 网络变化广播
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {

        /**
         * Time the receiver was created; changes handled within 1000 ms of it skip the HttpDns
         * refresh.
         */
        public long creationTime = 0L;

        public NetworkChangeReceiver() {
            creationTime = System.currentTimeMillis();
        }

        /**
         * A null intent is ignored; connectivity changes are handled 1000 ms later through
         * postUiTask on the activity.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent == null) {
                return;
            }
            if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                MainHomeActivity.this.postUiTask(this::handleNetworkChangeDelayed, 1000L);
            }
        }

        private void handleNetworkChangeDelayed() {
            handleNetworkChange();
        }

        /**
         * DLNA is notified even when no network info is available. Otherwise PCDN and free-time
         * downloads learn the type, Wi-Fi resumes downloads, mobile pauses them, and a
         * disconnected network only syncs the stores.
         */
        public final void handleNetworkChange() {
            ConnectivityManager connMgr = (ConnectivityManager) MainHomeActivity.this.context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = null;
            try {
                networkInfo = connMgr.getActiveNetworkInfo();
            } catch (Exception e) {
                // 获取网络信息失败时按无网络处理
            }

            // Runs before the null check below, so DLNA also hears about a lost network.
            MddDlnaManager.notifyNetworkChange();

            if (networkInfo == null) {
                return;
            }

            PcdnManager.companion.onNetworkChanged(networkInfo.getType());
            FreeTimeDownTaskManager.Companion.checkWifiNetwork();

            if (networkInfo.isConnected()) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    DownloadManager.getInstance().startAllTasks();
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    DownloadManager.getInstance().pauseAllTasks();
                }
            } else {
                DownloadManager.getInstance().syncAllStores();
            }

            // Once online, an empty or missing stored ip triggers a new lookup.
            if (NetworkUtils.isNetworkAvailable(MainHomeActivity.this)) {
                String ip = MddApplication.getApp().getIp();
                if (ip == null || ip.isEmpty()) {
                    AppConfigManager.getInstance().fetchIpAddress();
                }
            }

            // Math.abs keeps the comparison valid whichever way the clock difference falls.
            if (Math.abs(this.creationTime - System.currentTimeMillis()) > 1000L) {
                HttpDnsHelper.Companion.onNetChanged(1000L);
            }

            // 网络变化时，检测也要响应
            updateUiCase.notifyNetworkChange();
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        adjustIntentDataForSensorsSLink(intent);
        // setIntent makes later getIntent calls see the new intent, and the scheme controller is
        // reset for the new data.
        setIntent(intent);

        SchemeRouter controller = this.schemeLinkController;
        if (controller != null) {
            controller.resetAll();
        }
        DebugLog.error(TAG, "MainHomeActivity onNewIntent");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (startLivePermissionDialog != null) {
            startLivePermissionDialog.onActivityResult(requestCode, resultCode, data);
        }
        // Returning from the child-mode request code marks the CHILD_MODE_DIALOG slot as finished.
        if (requestCode == REQUEST_CODE_TO_OPEN_CHILD_MODAL) {
            mainHomeViewModel.getPopupController().changeToFinishStatus("CHILD_MODE_DIALOG");
        }
    }

    /**
     * Passes the result, in this order, to the permission requester, the live dialog, super,
     * analytics, every registered listener and the popup controller.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionRequester.dispatchResult(this, null, requestCode, permissions, grantResults);
        if (startLivePermissionDialog != null) {
            startLivePermissionDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SensorsTracker.onPermissionResult(this, requestCode, permissions, grantResults);
        if (this.permissionsListenerMap != null && !this.permissionsListenerMap.isEmpty()) {
            for (PermissionResultListener listener : this.permissionsListenerMap.values()) {
                listener.onMddRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
        if (this.popupController != null) {
            this.popupController.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Replaces any listener already registered for the same code.
     */
    public void addPermissionListener(int requestCode, PermissionResultListener listener) {
        permissionsListenerMap.put(requestCode, listener);
    }

    public void removePermissionListener(int requestCode) {
        permissionsListenerMap.remove(Integer.valueOf(requestCode));
    }

    /**
     * 3秒内连续按两次返回键回到桌面
     */
    @Override
    public void onBackPressed() {
        // A TabJumpHandler fragment may consume back first. Otherwise two presses within 3000 ms
        // start the home screen instead of finishing, so this activity stays alive: presses at 0
        // and 2500 ms go home, while at 0 and 3500 ms each shows the toast.
        if (this.currentFragment instanceof TabJumpHandler) {
            if (((TabJumpHandler)this.currentFragment).onBackPressed()) {
                return;
            }
        }
        // The time is stamped after both branches, so each press starts a new 3000 ms window.
        if ((System.currentTimeMillis() - this.mLastClickBackTime) < 3000L) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        } else {
            ToastUtils.showResString(this, R.string.mdd_exit_tips);
        }
        this.mLastClickBackTime = System.currentTimeMillis();
    }

    /**
     * On each ACTION_DOWN outside the focused edit text the keyboard is hidden.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardUtil.isTouchOutsideEditText(v, ev)) {
                KeyboardUtil.hideKeyboard(this, v.getWindowToken());
            }
        }
        // Exceptions thrown while dispatching are caught and the event is reported as not handled.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void seStatusBarDarkFont(boolean isDarkFont) {
        super.seStatusBarDarkFont(isDarkFont);
    }

    @Override
    public boolean shouldMakeStatusBarTransparent() {
        return true;
    }

    @Override
    public boolean shouldMakeNavigationBarTransparent() {
        return true;
    }

    /**
     * The bar background follows the scroll progress between the two tab models; the ticket bar
     * background is updated only while an entrance of type 0 is current.
     */
    public void vipTabScrollEvent(float progress, TabModel targetBackgroundTabModel, TabModel currentBackgroundTabModel, boolean isFull) {
        if (bottomTabBar != null) {
            bottomTabBar.transitionBackground(progress, targetBackgroundTabModel, currentBackgroundTabModel, isFull);
        }
        if (getCurrentTab() != null && getCurrentTab().getEntranceType() == 0) {
            if (vodTicketAdTaskUiCase != null) {
                vodTicketAdTaskUiCase.updateBackground();
            }
        }
    }

    public void homeNestedScrollingCb(int scrollState) {
        if (currentFragment != null && currentFragment.isAdded()) {
            if (currentFragment instanceof FragmentMainFirstTab) {
                ((FragmentMainFirstTab) currentFragment).homeNestedScrollingCb(scrollState);
            }
        }
    }

    /**
     * Defaults to false when no first-tab fragment is attached, while isHomeTopAnimExpand below
     * defaults to true.
     */
    public boolean isHomeTopAnimClose() {
        if (currentFragment != null && currentFragment.isAdded()) {
            if (currentFragment instanceof FragmentMainFirstTab) {
                return ((FragmentMainFirstTab) currentFragment).isHomeTopAnimClose();
            }
        }
        return false;
    }

    public boolean isHomeTopAnimExpand() {
        if (currentFragment != null && currentFragment.isAdded()) {
            if (currentFragment instanceof FragmentMainFirstTab) {
                return ((FragmentMainFirstTab) currentFragment).isHomeTopAnimExpand();
            }
        }
        return true;
    }

    /**
     * Stores which ads were shown in the static flags and marks the coming state as resumed by the
     * wake-up ad.
     */
    public void notifyWakeupAdFinish(boolean isShowedMddAdByWakeupAdMode, boolean isShowedThirdAdByWakeupAdMode) {
        MainHomeActivity.isShowedMddAdByWakeupAdMode = isShowedMddAdByWakeupAdMode;
        MainHomeActivity.isShowedThirdAdByWakeupAdMode = isShowedThirdAdByWakeupAdMode;
        isResumeByWakeupAdMode = true;
    }

    public void onChildFragmentPageSelected(String uuid, boolean selected) {
        if (grayscaleUiCase != null) {
            grayscaleUiCase.onChildPageSelected(uuid, selected);
        }
    }

    /**
     * Slides a view down by 300 px over 500 ms; moveToViewLocation below is the reverse.
     */
    private TranslateAnimation moveToViewBottom() {
        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, 300.0F);
        animation.setDuration(500L);
        return animation;
    }

    private TranslateAnimation moveToViewLocation() {
        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 300.0F, 0.0F);
        animation.setDuration(500L);
        return animation;
    }

    /**
     * Maps web event types 1 to 5 onto system tab types (1→4, 2→2, 3→0, 4→1, 5→5); any other value
     * gives -1, which webOpenMainEvent handles separately.
     */
    private int parseEventTypeToTabSysType(int eventType){
        switch (eventType){
            case 1:
                return 4;
            case 2:
                return 2;
            case 3:
                return 0;
            case 4:
                return 1;
            case 5:
                return 5;
        }
        return -1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webOpenMainEvent(WebOpenMainEvent event) {
        // Mapped types jump to their tab and close the other activities. Types 6 and 7 close them
        // and then select mine or open messages; any other unmapped type only closes them.
        int tabType = parseEventTypeToTabSysType(event.getEventType());
        if (tabType != -1) {
            handleTabJump(TabJumpInfo.create(tabType), true);
        } else {
            closeOtherActivitys();

            switch (event.getEventType()) {
                case 6://链接到“我”
                    bottomTabBar.selectTab("mine");
                    break;
                case 7://跳转消息tab
                    goToMsgPage();
                    break;
            }
        }
    }

    /**
     * The event's animated flag is passed on as closeOthers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabJumpEvent(TabJumpEvent event) {
        if (event != null) {
            handleTabJump(event.getInfo(), event.getAnimated());
        }
    }

    /**
     * A config reload re-applies player, scheme, privacy, thumbnail, log and PCDN settings and
     * retries grayscale creation, which may now be enabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerConfigInfoEvent(OpenEvent event) {
        PlayerConfigManager.getInstance().reloadConfig();
        if (this.schemeLinkController != null) {
            this.schemeLinkController.resetSLink();
        }

        savePrivacyAgreementVersion();
        AppNetworkConfig.Companion.applyThumbnailConfig();
        LogManager.refreshConfig();
        LogJsonUtil.resetGson();

        PluginRegistry.Companion.initPcdnIfEnabled();
        lazyInitGrayscaleUiCase();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerKsAbTestConfigEvent(StartEvent event) {
        PluginRegistry.Companion.initPcdnIfEnabled();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerLayoutLoadFinishEvent(LayoutLoadFinishEvent event) {
        DebugLog.info(TAG, "布局 刷新成功");
        // With a special entrance, the anchor presenter is allowed to load its recommendation;
        // without one, or without a presenter, the LIVE_BUBBLE slot is marked finished.
        if (TabManager.hasSpecialEntrance()) {
            if (homeRecommendAnchorController != null) {
                homeRecommendAnchorController.canShow = true;
                homeRecommendAnchorController.loadRecommend();
            } else {
                mainHomeViewModel.getPopupController().changeToFinishStatus("LIVE_BUBBLE");
            }
        } else {
            mainHomeViewModel.getPopupController().changeToFinishStatus("LIVE_BUBBLE");
        }
        checkSwitchPrefMode();
        if (bottomTabBarBubbleUiCase != null) {
            bottomTabBarBubbleUiCase.requestConfig();
        }
        // For an HK channel with HK enabled, a reload is posted 300 ms later; otherwise the
        // KEY_AREA_CHANGE_TIP slot is set to without-show.
        if (AppInfoModel.isHKAreaEnable() && AppInfoModel.isHKChannel(this)) {
            postUiTask(new Runnable() {
                @Override
                public void run() {
                    ReloadEvent.post();
                }
            }, 300L);
        } else {
            mainHomeViewModel.getPopupController().changeToWithoutShowStatus("KEY_AREA_CHANGE_TIP");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFetchLayoutInfoEvent(VisibilityEvent event) {
        // When enabled, every cached fragment is removed except a mine fragment that still fits
        // the mode, synchronously, and currentFragment is cleared so the next switch adds fresh
        // ones.
        if (event.getEnabled() && mFragments.size() > 0) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Iterator<String> iterator = mFragments.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // 有效的"我的"页面保留
                if ("mine".equals(key) && isMineTabValidate()) {
                    continue;
                }
                // iterator.remove keeps the map iteration valid while entries are dropped.
                transaction.remove(mFragments.get(key));
                iterator.remove();
            }
            transaction.commitNowAllowingStateLoss();
            currentFragment = null;
        }
        // With enabled false the bar is left as it is and only the pending-navigation retry runs.
        preInitBottomTabBarData(event.getEnabled(), true);
    }

    /**
     * An error state shows only when the bar has no tabs: 3 with a network, 2 without.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFetchLayoutInfoFailedEvent(FetchLayoutInfoFailedEvent event) {
        if (bottomTabBar != null && bottomTabBar.getTabCount() == 0) {
            mStateLayout.setState(NetworkUtils.isNetworkAvailable(this) ? 3 : 2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModelChangeEvent(ModelChangeEvent event) {
        // When the active layout's child flag disagrees with youth mode, a current mine fragment
        // of the wrong kind is removed and rebuilt through switchFragment, then the layout is
        // refreshed by force.
        if (TabManager.getActiveLayout().isChildModel() != UserSession.isYouthModeLoggedIn()) {
            if (mCurrentTab != null && "mine".equals(mCurrentTab.getUuid()) && !isMineTabValidate()) {
                getSupportFragmentManager().beginTransaction()
                        .remove(mFragments.get(mCurrentTab.getUuid())).commitNowAllowingStateLoss();
                mFragments.remove("mine");
                switchFragment(mCurrentTab.getUuid());
            }
            AppConfigManager.getInstance().refreshLayoutForced();
        }
        // Youth mode hides the anchor tip, the float ad and the mine red dot; leaving it requests
        // the float ad again.
        if (UserSession.isYouthModeLoggedIn()) {
            if (homeRecommendAnchorController != null) {
                homeRecommendAnchorController.hideTip();
            }
            if (floatAdController != null) {
                floatAdController.hideFloatAd();
            }
            bottomTabBar.setTabRedPoint("mine", null, false);
        } else {
            if (floatAdController != null) {
                floatAdController.requestFloatAd(1);
            }
        }
        if (vodTicketAdTaskUiCase != null) {
            vodTicketAdTaskUiCase.loadTicketInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildModelTimeEvent(ChildModelTimeEvent event) {
        if (event.isStart()) {
            startChildModelLoop();
        } else {
            stopChildModelLoop();
        }
    }

    /**
     * The role id follows the role-switch popup's current role when the layout provides one.
     */
    private void checkSwitchPrefMode() {
        if (TabManager.getRoleSwitchPopup() != null) {
            RoleManager.setRoleId(TabManager.getRoleSwitchPopup().getCurrentRoleUuid());
        }
    }

    /**
     * Collects the fragments saved under TAG_LIST into mFragments only to remove them in one
     * synchronous transaction and then clear both, so tabs are rebuilt rather than reusing
     * restored instances.
     */
    public void handlerSavedState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        } else {
            if (savedInstanceState.getStringArrayList(TAG_LIST) != null) {
                ArrayList<String> tagList = savedInstanceState.getStringArrayList(TAG_LIST);
                if (tagList != null && !tagList.isEmpty()) {
                    for (String tag : tagList) {
                        Fragment fragment = getFragmentByTag(tag);
                        if (fragment != null && fragment instanceof BaseFragment) {
                            mFragments.put(tag, (BaseFragment) fragment);
                        }
                    }
                }
            }

            // commitNow applies the removal before setContentView and the first tab switch.
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            for (String key : mFragments.keySet()) {
                Fragment fragment = getFragmentByTag(key);
                if (fragment != null) {
                    fragmentTransaction.remove(fragment);
                }
            }
            fragmentTransaction.commitNow();
            currentFragment = null;
            mFragments.clear();
        }

    }

    public Fragment getFragmentByTag(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 保存当前入口及已创建Fragment的tag
        if (currentFragment != null && mCurrentTab != null) {
            // State is saved only after a first switch; the list holds every cached tag for
            // handlerSavedState.
            outState.putString(OLDTAG, mCurrentTab.getUuid());
            Set<String> tags = mFragments.keySet();
            List<String> tagList = new ArrayList<String>(tags.size());
            for (String tag : tags) {
                tagList.add(tag);
            }
            outState.putStringArrayList(TAG_LIST, (ArrayList<String>) tagList);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainTabSwitchEvent(MainTabSwitchEvent event) {
        if (event == null) return;
        // Chat and send-post keep the other activities open; every other type closes them first.
        if (event.type != MainTabSwitchEvent.TYPE_CHAT && event.type != MainTabSwitchEvent.TYPE_SEND_POST) {
            closeOtherActivitys();
        }
        if (event.type == MainTabSwitchEvent.TYPE_CHAT) {
            // 跳转聊天页面需要登录
            if (UserSession.isLoggedIn()) {
                chatDetailViewModel.getChatDetail(new ChatDetailParam(event.uuid, "", 0, 0, -1));
            } else {
                goToMsgPage();
            }
        } else if (event.type == MainTabSwitchEvent.TYPE_MINE) {
            bottomTabBar.selectTab("mine");
        } else if (event.type == MainTabSwitchEvent.TYPE_TAB_0) {
            bottomTabBar.selectTabAt(0);
        } else if (event.type == MainTabSwitchEvent.TYPE_TAB_1) {
            bottomTabBar.selectTabAt(1);
        } else if (event.type == MainTabSwitchEvent.TYPE_SEND_POST) {
            MddRouter.getService().sendPost();
        } else if (event.type == MainTabSwitchEvent.TYPE_TAB_2) {
            bottomTabBar.selectTabAt(2);
        } else if (event.type == MainTabSwitchEvent.TYPE_TAB_3) {
            bottomTabBar.selectTabAt(3);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskCenterActivityFinishEvent(BlankEvent event) {
        DebugLog.error("checkMemberMissionInfo", "onTaskCenterActivityFinishEvent");
        checkMemberMissionInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMddTaskToastReceiveEvent(ToastInfoEvent event) {
        DebugLog.error("checkMemberMissionInfo", "onMddTaskToastReceiveEvent");
        checkMemberMissionInfo();
    }

    /**
     * Last mode forwarded to floatAdController; a repeated mode is dropped, so the controller sees
     * only changes.
     */
    private int mScrollState;

    /**
     * 滚动状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollStateEvent(ModeEvent event) {
        if (event.getMode() == mScrollState) {
            return;
        }
        mScrollState = event.getMode();
        floatAdController.onDragState(mScrollState);

    }

    /**
     * 更新未读消息角标
     */
    public void updateTabRedDotView() {
        // A count above 99 shows '99+', 1 to 99 the number itself, and 0 or less an empty string
        // with a zero launcher badge.
        String countStr = "";
        int count = AppInfoModel.UNREAD_MSG_COUNT;
        if (count > 0) {
            countStr = count > 99 ? "99+" : String.valueOf(count);

            // 设置桌面 Icon Badge
            BadgeManager.setBadgeCount(context, count);
        } else {
            BadgeManager.setBadgeCount(context, 0);
        }

        // Posted sticky so subscribers registered later still get the latest text.
        EventBus.getDefault().postSticky(new StringEvent(countStr));
        initNewFansDot();
    }

    /**
     * Each first-tab fragment shows or hides its type 5 dot according to FOLLOW_RED_DOT_COUNT.
     */
    public void updateFollowRedDotView() {
        // 遍历所有的fragment，更新关注的小红点
        for (String key : mFragments.keySet()) {
            BaseFragment baseFragment = mFragments.get(key);
            if (baseFragment instanceof FragmentMainFirstTab) {
                // 是首页
                FragmentMainFirstTab homeFragment = (FragmentMainFirstTab) baseFragment;
                if (AppInfoModel.FOLLOW_RED_DOT_COUNT > 0) {
                    homeFragment.showRedDotByType(5);
                } else {
                    homeFragment.hideRedDotByType(5);
                }
            }
        }

        // 遍历数据模型，更新首页的小红点
        List<TabModel> tabModelList = TabManager.getTabsBySysType(5);
        // Every tab model of system type 5 drives the bar dot on its owning entrance, and
        // TabManager.setPinned gets the same positive-count flag.
        if ( tabModelList != null ) {
            for (TabModel tabModel : tabModelList) {
                if ( tabModel.getTabLogInfo() != null && tabModel.getTabLogInfo().getEntranceUuid() != null ) {
                    bottomTabBar.setTabRedPoint(tabModel.getTabLogInfo().getEntranceUuid(), null, AppInfoModel.FOLLOW_RED_DOT_COUNT > 0);
                }
                TabManager.setPinned(tabModel.getTabUuid(), AppInfoModel.FOLLOW_RED_DOT_COUNT > 0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unreadMsgCountEvent(ReadAllMessageEvent event) {
        notifyFetchUnReadMessageCount(0L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveRedNumChange(SyncEvent event) {
        updateTabRedDotView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appSwitchInAction(NotifyEvent event) {
        PushSettingsManager.getInstance().uploadIfStale();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FollowRedDotEvent(FollowRedDotEvent event) {
        updateFollowRedDotView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void articlePlayCount(ArticleVideoAddCountEvent event) {
        DebugLog.debug("小视频播放进度", "main:" + event.getProgress() + " " + event.getUuid());
        // Progress below 5 is ignored; 5 or more reports a play for the uuid.
        if (event.getProgress() < 5) {
            return;
        }
        DebugLog.debug("小视频播放进度", "main post:" + event.getProgress() + " " + event.getUuid());
        updatePlayCount(event.getUuid(), event.getProgress());
    }

    /**
     * 悬浮广告布局
     */
    private void initFloatAdLayout() {
        // The views are handed to FloatAdController, which owns the float ad from here on.
        mFloatRootLayout = findViewById(R.id.fl_main_float_root);
        mFloatShortLayout = findViewById(R.id.fl_main_float_short_layout);
        mFloatLongLayout = findViewById(R.id.fl_main_float_long_layout);
        mFloatLongImage = findViewById(R.id.iv_main_float_long_image);
        mFloatLongClose = findViewById(R.id.iv_main_float_long_close);
        mFloatShortImage = findViewById(R.id.iv_main_float_short_image);
        if (mFloatShortImage != null) {
            mFloatShortImage.setDefaultDrawable(PlaceholderDrawable2.createDefault(this));
        }
        mFloatShortClose = findViewById(R.id.iv_main_float_short_close);

        initFloatAdController();
    }

    /**
     * The controller is also given to popupController so popups and float ads are coordinated.
     */
    private void initFloatAdController() {
        floatAdController = new FloatAdController(this, mFloatRootLayout, mFloatShortLayout, mFloatLongLayout, mFloatLongImage, mFloatLongClose, mFloatShortImage, mFloatShortClose);
        floatAdController.onCreate(null);
        popupController.setFloatAdController(floatAdController);
    }

    // region Override
    @Override
    public void onPause() {
        // Stay time is logged by the type of the current tab: 0 as home_page, 1 as drama_page,
        // -100 as setting_page.
        super.onPause();
        isResumeByWakeupAdMode = false;

        if (mCurrentTab != null && mCurrentTab.getEntranceType() == 0) {
            LogManager.logPageStayTime(this.getApplicationContext(), "home_page", MddApplication.getApp().getLastPage("home_page"), "", MddApplication.getApp().getLong());
            if (currentFragment instanceof FragmentMainFirstTab) {
                ((FragmentMainFirstTab) currentFragment).updateLogPageStay();
            }
        } else if (mCurrentTab != null && mCurrentTab.getEntranceType() == 1) {
            LogManager.logPageStayTime(this.getApplicationContext(), "drama_page", MddApplication.getApp().getLastPage("drama_page"), "", MddApplication.getApp().getLong());
            if (currentFragment instanceof FragmentMainFirstTab) {
                ((FragmentMainFirstTab) currentFragment).updateLogPageStay();
            }
        } else if (mCurrentTab != null && mCurrentTab.getEntranceType() == -100) {
            LogManager.logPageStayTime(this.getApplicationContext(), "setting_page", MddApplication.getApp().getLastPage("setting_page"), "", MddApplication.getApp().getLong());
            if (currentFragment instanceof PageStayLogger) {
                ((PageStayLogger) currentFragment).updateLogPageStay();
            }
        }
        // The popup loop pauses while the activity is not in front and resumes in onResume.
        mainHomeViewModel.getPopupController().pauseLoop();
    }

    /**
     * Audio stops and the ticket countdown halts until onResume resumes it.
     */
    @Override
    public void onStop() {
        super.onStop();
        AudioPlayer.getInstance().stop();
        AppInfoModel.isMainActivityRunning = false;
        if (vodTicketAdTaskUiCase != null) {
            vodTicketAdTaskUiCase.stopCountdown();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Returns when privacy was never agreed, matching the early return in onCreate, where none
        // of the objects below were created.
        if (!MddApplication.isUserAgreePrivacy()) {
            return;
        }
        if (navBarListener != null) {
            NavigationBarUtil.INSTANCE.removeNavBarObserver(this, navBarListener);
        }
        AdBrandLimitHelper.Companion.cleanupExpiredLimits();

        // Removing the self-reposting runnable ends the log-flush loop.
        if (uploadLogInfosRunnable != null) {
            handler.removeCallbacks(uploadLogInfosRunnable);
            uploadLogInfosRunnable = null;
        }

        // The observeForever registrations from onCreate are removed here through the fields kept
        // for them.
        if (viewModel.regCloudAccountResults() != null) {
            viewModel.regCloudAccountResults().removeObserver(cloudAccountObserver);
            viewModel.regVisitorCloudAccountResults().removeObserver(visitorCloudAccountObserver);
        }
        viewModel.checkUnreadMsgResults().removeObserver(checkUnreadMsgObserver);
        taskSignResults.removeObserver(taskSign);
        settingInfoResults.removeObserver(getSettingInfoObserver);
        chatDetailResults.removeObserver(chatDetailObserver);

        if (commonViewModel != null) {
            commonViewModel.getUpdateLogStatusResult().removeObserver(updateLogStatusObserver);
            commonViewModel.getCheckLogStatusResult().removeObserver(checkLogStatusObserver);
            abTestConfigResults.removeObserver(getAbTestConfigs);
        }

        if (backToForeController != null) {
            backToForeController.unregisterCallbacks();
            backToForeController = null;
        }

        if (this.popupController != null) {
            popupController.onDestroy();
        }
        if (this.permissionsListenerMap != null) {
            this.permissionsListenerMap.clear();
        }

        mainHomeViewModel.getPopupController().destroy();
        currentFragment = null;
        if (mFragments != null) {
            mFragments.clear();
        }

        // Receivers and EventBus are released before all pooled players.
        unRegisterBaseNetChangedReceiver();
        EventBus.getDefault().unregister(this);

        PlayerPool.getInstance().releaseAllPlayers("main destory");
    }

    /**
     * Every resume refreshes a stale layout, resets the app-switch category and timer by tab type,
     * and updates the unread badge.
     */
    @Override
    public void onResume() {
        super.onResume();

        ThemeManager.getInstance().setDarkMode(isNight());
        AppInfoModel.isMainActivityRunning = true;
        MddApplication.isFilterShowSplash = false;

        fetchLayoutInfo();

        if (mCurrentTab != null && mCurrentTab.getEntranceType() == 0) {
            MddApplication.APP_SWITCH_LOG_CATEGORY = "home_page";
            MddApplication.getApp().setLastTime();
        } else if (mCurrentTab != null && mCurrentTab.getEntranceType() == 1) {
            MddApplication.APP_SWITCH_LOG_CATEGORY = "mdd_page";
            MddApplication.getApp().setLastTime();
        } else if (mCurrentTab != null && mCurrentTab.getEntranceType() == -100) {
            MddApplication.APP_SWITCH_LOG_CATEGORY = "setting_page";
            MddApplication.getApp().setLastTime();
        }

        updateTabRedDotView();

        // 首次打开时请求悬浮广告
        if (isFirstResume) {
            // Only the first resume requests the float ad.
            floatAdController.requestFloatAd(1);
        }

        // Skips registration right after a LoginEvent, which has already renewed the sign, and
        // then clears the flag.
        if (!isLoginEvent) {
            initCloudAccount(false);
        }
        isLoginEvent = false;

        // 返回前台走这个逻辑
        if (!isFirstResume) {
            // Later resumes log the home show and reset child-mode and update dialogs whose status
            // reads 3 to without-show.
            trackHomePageShow();

            if (mainHomeViewModel.getPopupController().fetchChildModeDialogStatus() == 3) {
                mainHomeViewModel.getPopupController().changeToWithoutShowStatus("CHILD_MODE_DIALOG");
            }

            if (mainHomeViewModel.getPopupController().fetchUpdateVersionDialogStatus() == 3) {
                mainHomeViewModel.getPopupController().changeToWithoutShowStatus("UPDATE_VERSION");
            }

            // Deep links held back for the full-style login page start on this resume.
            if (waitingHandleSchemeLink) {
                waitingHandleSchemeLink = false;
                SchemeRouter controller = this.schemeLinkController;
                if (controller != null) {
                    controller.startAll();
                }
            }

            PushNotificationHelper.createDefaultChannel(this);
        }

        isFirstResume = false;

        hideRecommendAnchor();
        mainHomeViewModel.getPopupController().resumeLoop();

        // A reward event received while away reloads ticket info once here.
        if (receiveRewardVodTicketTaskEvent) {
            receiveRewardVodTicketTaskEvent = false;

            if (vodTicketAdTaskUiCase != null) {
                vodTicketAdTaskUiCase.loadTicketInfo();
            }
        }

        if (vodTicketAdTaskUiCase != null) {
            vodTicketAdTaskUiCase.resumeCountdown();
        }
    }

    // endregion


    /**
     * 检查会员任务信息
     */
    private void checkMemberMissionInfo() {
        // Member missions are requested only for a logged-in user with the ViewModel ready.
        if (userCenterViewModel != null) {
            if (UserSession.isLoggedIn()) {
                userCenterViewModel.setMemberMissionInfoParam(new NoneParam());
            }
        }
    }

    /**
     * Only a successful, non-null result replaces the stored mission info.
     */
    public Observer memberMissionInfo = new Observer<Resource<MemberMissionInfo>>() {
        @Override
        public void onChanged(Resource<MemberMissionInfo> resource) {
            if (resource.status == Status.SUCCESS) {
                if (resource.data == null) {
                    return;
                }
                MemberMissionManager.getInstance().setMissionInfo(resource.data);
            }
        }
    };

    /**
     * resource.param must be the SettingInfoParam sent by initSettingConfig, since its flag
     * decides both branches below.
     */
    private final Observer getSettingInfoObserver = (Observer<Resource<SettingInfoModel>>) resource -> {
        Status status = resource.status;
        SettingInfoParam param = (SettingInfoParam) resource.param;

        if (status == Status.SUCCESS) {
            SettingInfoModel model = resource.data;
            if (model == null) {
                return;
            }

            PushSettingsManager.getInstance().applySettings(model.getMemberSettingList());
            YouthModelSettingModel youthModel = model.getMemberYouthModel();
            boolean isOpenYouthModel = false;
            boolean isPasswordYouthModel = false;
            if (youthModel != null) {
                isOpenYouthModel = youthModel.getIsOpen() == 1;
                isPasswordYouthModel = youthModel.getIsPassword() == 1;
            }
            // Restricted mode follows the password flag, while youth mode is written only when it
            // differs from the current one.
            UserSession.setRestrictedMode(isPasswordYouthModel);
            if (isOpenYouthModel != UserSession.isYouthModeLoggedIn()) {
                UserSession.setYouthMode(isOpenYouthModel);
            }

            // A login or refresh fetch that finds youth mode on closes everything and returns home
            // with a toast.
            if (param.isFetchWhenLogin() && isOpenYouthModel) {
                BackStackManager.getInstance().finishAllAndGoHome(true);
                ToastUtils.showShortMessage(this, "当前账号已开启青少年模式");
            }
        }
        // Once the request has finished, a startup fetch outside remap mode lets the popup
        // controller check the child-mode guide; otherwise the CHILD_MODE_DIALOG slot is set to
        // without-show.
        if (status != Status.LOADING) {
            if (!param.isFetchWhenLogin() && !HkKeysKt.isRemapEnabled()) {
                popupController.checkChildModeGuide();
            } else {
                mainHomeViewModel.getPopupController().changeToWithoutShowStatus("CHILD_MODE_DIALOG");
            }
        }
    };


    /**
     * Success stores a flag that the upload happened and logs result 1; any failure logs result 0.
     * The second field is the param's app action, or 0 without a param.
     */
    private Observer saveOpeninstallDataObserver = new Observer<Resource<OpeninstallSaveDataResult>>() {
        @Override
        public void onChanged(@Nullable Resource<OpeninstallSaveDataResult> Resource) {
            if (Resource.status == Status.LOADING) {
                return;
            } else if (Resource.status == Status.SUCCESS) {
                OpeninstallSaveDataParam saveDataParam = Resource.param instanceof OpeninstallSaveDataParam ? (OpeninstallSaveDataParam) Resource.param : null;
                int type = saveDataParam != null ? saveDataParam.getAppAction() : 0;
                LegacySpUtil.putBoolean("OPENINSTALL_UPLOAD_ONECE", true);
                StringBuilder sb = new StringBuilder();
                sb.append("upload data succeed,type:");
                sb.append(type);
                String log_value = LogFormatter.joinObjects4(AppInfoModel.UNIQUE_ID, type, 1, 1);
                String log_detail = LogFormatter.joinStrings7Padded("-1", "-1", "1", "-1", "-1", "-1", "-1");
                LogManager.logEventType7(MainHomeActivity.this, "openinstall", "openinstall", log_value, log_detail, null);
            } else {
                OpeninstallSaveDataParam saveDataParam = Resource.param instanceof OpeninstallSaveDataParam ? (OpeninstallSaveDataParam) Resource.param : null;
                int type = saveDataParam != null ? saveDataParam.getAppAction() : 0;
                String log_value = LogFormatter.joinObjects4(AppInfoModel.UNIQUE_ID, type, 0, 1);
                String log_detail = LogFormatter.joinStrings7Padded("-1", "-1", "1", "-1", "-1", "-1", "-1");
                LogManager.logEvent(MainHomeActivity.this, "openinstall", "openinstall", log_value, log_detail);
            }
        }
    };

    private Observer checkLiveAuthObserver = new Observer<Resource<CheckLiveAuthModel>>() {
        @Override
        public void onChanged(@Nullable Resource<CheckLiveAuthModel> Resource) {
            if (Status.LOADING == Resource.status) {
                return;
            }

            if (Resource.status == Status.SUCCESS) {
                CheckLiveAuthModel checkLiveAuthModel = Resource.data;
                if (checkLiveAuthModel == null) {
                    toastShort(MainHomeActivity.this, Resource.message);
                    // A success without a body shows the message, and codes 10001 or 10002 also
                    // open certification.
                    if (10001 == Resource.index || 10002 == Resource.index) {
                        CertificationActivity.start(MainHomeActivity.this);
                    }
                    return;
                }
                // canLive is stored in every case, but the push room opens only for a
                // click-started check with canLive 1.
                LegacySpUtil.putInt("CHECK_LIVE_AUTH", checkLiveAuthModel.getCanLive());
                if (isClickLiveEntanceBtn) {
                    if (1 == checkLiveAuthModel.getCanLive()) {
                        isClickLiveEntanceBtn = false;
                        LiveRoomActivity.startPush(context, UserSession.getUuid());
                    }
                }
            } else if (Resource.status == Status.TOKEN_EXPIRED) {
                ToastUtils.showShortMessage(context, Resource.message);
                toLoginActivity();
            } else {
                if (10001 == Resource.index || 10002 == Resource.index) {
                    CertificationActivity.start(MainHomeActivity.this);
                } else if (10006 == Resource.index) {
                    toastShort(MainHomeActivity.this, Resource.message);
                } else if (10003 == Resource.index) {
                    toastShort(MainHomeActivity.this, Resource.message);
                } else {
                    ToastUtils.showShortMessage(context, Resource.message);
                }
            }
        }
    };

    /**
     * Marks the check as user-started before requesting it.
     */
    public void checkLiveAuthAndOpen() {
        isClickLiveEntanceBtn = true;
        configViewModel.checkLiveAuth(new NoneParam());
    }

    /**
     * A null or loading result is ignored.
     */
    private Observer getLiveSettingListObserver = new Observer<Resource<List<GetLiveConfigResultModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<GetLiveConfigResultModel>> Resource) {
            if (Resource == null) return;
            if (Resource.status == Status.LOADING) {
                return;
            }
            if (Resource.status == Status.SUCCESS) {
                if (Resource.data != null) {
                    LiveSessionManager.applyLiveConfig(Resource.data, false);
                }
            } else {
                // Any failure falls back to the last saved live config; success without data keeps
                // the current one.
                LiveSessionManager.loadCachedConfig();
            }
        }
    };

    /**
     * 检测ip所属地区
     */
    private Observer<Resource<CheckRegionResultModel>> getIpRegionObserver = new Observer<Resource<CheckRegionResultModel>>() {
        @Override
        public void onChanged(Resource<CheckRegionResultModel> checkRegionResult) {

            // Only a successful, non-null result updates the HK ip flag; non-mainland regions are
            // also logged with their region type.
            if (checkRegionResult == null
                || checkRegionResult.status != Status.SUCCESS
                || checkRegionResult.data == null) {
                return;
            }

            CheckRegionResultModel model = checkRegionResult.data;
            AppInfoModel.isHKIpAddress = model.isHkRegion();
            if (!model.isMainlandRegion()) {
                LogManager.recordTyped7(
                        "ip_address_from_server",
                        "get_ip_address",
                        LogLabelJsonData.create(1)
                                .putParam0("PARAM_0", model.getRegionType()),
                        LogFormatter.newLogValue(),
                        LogFormatter.newLogDetail()
                );
            }
        }
    };

    // 直播日志上传
    public Observer<Resource<CheckLogStatusResult>> checkLogStatusObserver = new Observer<Resource<CheckLogStatusResult>>() {
        @Override
        public void onChanged(@Nullable Resource<CheckLogStatusResult> resource) {
            if (resource.status == Status.SUCCESS) {
                if ( mUploadLiveLogUtil != null ) {
                    CheckLogStatusResult model = resource.data;
                    // Requested logs upload only when enable is 1 and the list is non-empty.
                    if ( model != null && model.getEnable() == 1
                            && model.getLogList() != null && !model.getLogList().isEmpty() ) {
                        mUploadLiveLogUtil.uploadRequestedLogs(model);
                    }
                }
            }
        }
    };

    private Observer getNobleBasicObserver = new Observer<Resource<NobleRightBasicInfo>>() {

        @Override
        public void onChanged(@Nullable Resource<NobleRightBasicInfo> resource) {
            if (resource.status == Status.SUCCESS) {
                if (resource.data != null) {
                    LiveEffectCache.getInstance().saveBasicInfo(resource.data);
                }
            }
        }
    };

    public Observer<Resource<EmptyModel>> updateLogStatusObserver = new Observer<Resource<EmptyModel>>() {

        @Override
        public void onChanged(@Nullable Resource<EmptyModel> resource) {

        }
    };

    private Observer getAbTestConfigs = new Observer<Resource<List<AbTestConfigModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<AbTestConfigModel>> resource) {
            // Resets the type to 0, then takes the testEnum of each type-0 config, so with several
            // the last one wins.
            if (resource.status == Status.SUCCESS && resource.data != null) {
                SensorsAbTestManager.getInstance().setType(0);
                for (AbTestConfigModel model : resource.data) {
                    if (model.getTestType() == 0) {
                        SensorsAbTestManager.getInstance().setType(model.getTestEnum());
                    }
                }
            }
        }
    };

    public Runnable showAppMemorySizeRunnable = new Runnable() {
        @Override
        public void run() {
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // Memory is logged in MB as bytes divided by 1,000,000, so availMem 2,500,000,000 logs
            // 2500.
            long availMen = memoryInfo.availMem / (1000 * 1000);
            boolean isLowMem = memoryInfo.lowMemory;
            long threshold = memoryInfo.threshold / (1000 * 1000);
            long totalMem = memoryInfo.totalMem / (1000 * 1000);
            DebugLog.info(TAG, String.format("内存使用情况 availMen:%s - isLowMem:%s - threshold:%s - totalMem:%s", availMen, isLowMem, threshold, totalMem));
            String memorySize = FileSizeFormatter.format(activityManager.getMemoryClass());
            String maxMemory = FileSizeFormatter.format(Runtime.getRuntime().maxMemory());
            String total = FileSizeFormatter.format(Runtime.getRuntime().totalMemory());
            String free = FileSizeFormatter.format(Runtime.getRuntime().freeMemory());
            DebugLog.info(TAG, String.format("内存使用情况 memory:%s - maxMemory:%s - totalMemory:%s - freeMemory:%s", memorySize, maxMemory, total, free));
            //每隔5秒检测一次
            if (!isFinished && !isDestroyed()) {
                // Reposts itself every 5000 ms while the activity is alive.
                handler.postDelayed(showAppMemorySizeRunnable, 5000L);
                AppUtil.refreshMemoryInfo();
            }
        }
    };

    /**
     * Flushes logs only while resumed or foregrounded, but reschedules on every run, so the loop
     * lasts until onDestroy removes it.
     */
    public Runnable uploadLogInfosRunnable = new Runnable() {
        @Override
        public void run() {
            // 前台时定时上报日志
            if (isResume || !MddApplication.isInBackGround()) {
                LogManager.flushNormalLogs();
                LogManager.flushLiveLogs();
            }
            // Uses the current uploadTimenterval on each run, so 120 fires every 120000 ms.
            handler.postDelayed(uploadLogInfosRunnable, uploadTimenterval * 1000);
        }
    };

    private void uploadLogInfos() {
        // 开启定时上报
        int interval = NumberUtils2.parseInt(LegacySpUtil.getStringOrDefault("LOG_UPLOAD_TIME", "120"));
        // The value is in seconds, with a default of '120'; zero or less disables the timer.
        uploadTimenterval = interval;
        if (interval > 0) {
            handler.postDelayed(uploadLogInfosRunnable, interval * 1000);
        }
    }

    public void showPermissionDialog() {
        if (startLivePermissionDialog == null) {
            startLivePermissionDialog = new StartLivePermissionDialog();
        }
        // 限制点击快速
        if (!ClickThrottle.isClickAllowed(1000)) {
            // Taps within 1000 ms of the last allowed one are ignored; the dialog is created once
            // and reused.
            return;
        }
        startLivePermissionDialog.show(getSupportFragmentManager());
    }

    /**
     * Only a logged-in user checks the log status.
     */
    private void checkLogStatus() {
        if (!UserSession.isLoggedIn()) return ;
        commonViewModel.checkLogStatus(new NoneParam());
    }

    private void updatePlayCount(String uuid, int progress) {
        // The ViewModel and an observer with no body are created on first use, giving the result
        // LiveData an active observer.
        if (infoViewModel == null) {
            infoViewModel = ViewModelProviders.of(this).get(ArticleInfoViewModel.class);
            infoViewModel.getVideoAddresults().observe(this, new Observer<Resource<ArticleVideoAddClickParam>>() {
                @Override
                public void onChanged(@Nullable Resource<ArticleVideoAddClickParam> resource) {
                }
            });
        }
        infoViewModel.articleVideoAddClick(new ArticleVideoAddClickParam(uuid));
    }

    /**
     * Emptying the stored date lets a later login sign in again on the same day.
     */
    private void clearTaskSign() {
        LegacySpUtil.putString(MAIN_ACTIVITY_TASK_SIGN, "");
    }

    public Observer chatDetailObserver = new Observer<Resource<ChatDetailModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ChatDetailModel> resource) {
            if (resource.status == Status.SUCCESS) {
                ChatDetailModel model = resource.data;
                if (model == null) {
                    return;
                }
                ChatBean chat = model.getChat();
                if (chat == null) {
                    return;
                }
                MemberInfoModel memberInfo = chat.getMemberInfo();
                if (memberInfo == null) {
                    return;
                }
                String uuid = memberInfo.getUuid();
                if (TextUtils.isEmpty(uuid)) {
                    return;
                }
                // The chat opens directly only when its member uuid equals the stored UUID; any
                // other member, or an error, goes to the message page, and incomplete data does
                // nothing.
                if (uuid.equals(LegacySpUtil.getString("UUID"))) {
                    ChatDetailActivity.startSession(MainHomeActivity.this, chat.getChatUuid());
                } else {
                    goToMsgPage();
                }
            } else if (resource.status == Status.ERROR) {
                goToMsgPage();
            }
        }
    };

    public Observer infoObserver = new Observer<Resource<User>>() {
        @Override
        public void onChanged(@Nullable Resource<User> Resource) {
            if (Resource.status == Status.SUCCESS && Resource.data != null) {
                User user = Resource.data;

                String localToken = LegacySpUtil.getStringOrDefault("TOKEN", "");
                String appToken = user.getAppToken();
                // A token differing from the stored TOKEN is logged as expired before the user is
                // saved.
                if (!localToken.equals(appToken)) {
                    LogManager.logAction(context, "-1", "apptoken_expire", "-1,-1", "");
                }

                //更新用户中心数据
                UserSession.saveUser(user);
                return;
            }
            // Token expiry triggers handleTokenExpired only for a logged-in user.
            if (Resource.status == Status.TOKEN_EXPIRED && UserSession.isLoggedIn()) {
                handleTokenExpired();
            }
        }
    };
    private boolean isSwitchMsgTabEvent = false;

    private View vVodTicketBottomLayout;
    private FrameLayout flVodTicketBottomClose;
    private TextView tvVodTicketInfo;
    private ViewStub layoutLazyVodTicketBottomAnimatorView;
    private ImageView ivVodTicketBottomClose;
    private View vVodTicketBottomBorder;

    /**
     * Only looks the views up; lazyInitVodTicketAdTaskUiCase passes them to the ticket ui case.
     */
    private void initVodTicketAd() {
        vVodTicketBottomLayout = findViewById(R.id.vVodTicketBottomLayout);
        vVodTicketBottomBorder = findViewById(R.id.vVodTicketBottomBorder);
        flVodTicketBottomClose = findViewById(R.id.flVodTicketBottomClose);
        ivVodTicketBottomClose = findViewById(R.id.ivVodTicketBottomClose);
        tvVodTicketInfo = findViewById(R.id.tvVodTicketInfo);
        layoutLazyVodTicketBottomAnimatorView = findViewById(R.id.layoutLazyVodTicketBottomAnimatorView);
    }



    /**
     * Does nothing when the ticket ui case is missing.
     */
    public void handleVodTicketEntranceClick() {
        if (vodTicketAdTaskUiCase != null)
            vodTicketAdTaskUiCase.openRewardPage();
    }

    /**
     * The reload is deferred to the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRewardVodTicketTaskEvent(RefreshEvent event) {
        receiveRewardVodTicketTaskEvent = true;
    }

    @Nullable
    public <T extends BaseFragment> T getFragment(TabEntrance entrance) {
        if (entrance != null && entrance.getUuid() != null) {
            return getFragment(entrance.getUuid());
        }
        return null;
    }

    /**
     * The cast is unchecked, so T must match the cached fragment's type or the caller gets a
     * ClassCastException; an unknown or null uuid returns null.
     */
    @Nullable
    public <T extends BaseFragment> T getFragment(String itemuuid) {
        if (itemuuid == null) {
            return null;
        }
        BaseFragment baseFragment = mFragments.get(itemuuid);
        if (baseFragment == null) {
            return null;
        }
        return (T) baseFragment;
    }

    /**
     * Lazily fetches the ViewModel; onCreate assigns the field through this first.
     */
    private MainHomeViewModel getMainHomeViewModel() {

        if (mainHomeViewModel == null) {
            mainHomeViewModel = ViewModelProviders.of(this).get(MainHomeViewModel.class);
        }
        return mainHomeViewModel;
    }

    /**
     * Registers the privacy dialog with the popup controller under CONFIRM_PRIVACY_DIALOG, which
     * calls showPrivacyAgreementDialog back later.
     */
    private void prepareShowPrivacyAgreementDialog() {
        mainHomeViewModel.getPopupController().changeToEnableStatus("CONFIRM_PRIVACY_DIALOG", () -> showPrivacyAgreementDialog());
    }

    /**
     * On first run the current server version is recorded as accepted, so the dialog asks again
     * only after the server version rises.
     */
    private void savePrivacyAgreementVersion() {
        if (MddApplication.isFirstRunApp) {
            int serverVersion = LegacySpUtil.getInt(HkKeysKt.remapKey("PRIVACY_AGREEMENT_VERSION_CODE"), 0);
            LegacySpUtil.putInt("LOCAL_PRIVACY_AGREEMENT_VERSION", serverVersion);
            DebugLog.info(TAG, String.format("更新隐私协议 刷新 %s", serverVersion));
        }
    }

    private void showPrivacyAgreementDialog() {
        // Server version 3 with local version 2 shows the update content and marks the slot
        // running; equal versions, or a first run, set it to without-show.
        if (!MddApplication.isFirstRunApp) {
            int serverVersion = LegacySpUtil.getInt(HkKeysKt.remapKey("PRIVACY_AGREEMENT_VERSION_CODE"), 0);
            int localVersion = LegacySpUtil.getInt("LOCAL_PRIVACY_AGREEMENT_VERSION", 0);
            DebugLog.error(TAG, String.format("更新隐私协议 %s - %s", serverVersion, localVersion));
            // 服务端协议版本更新时弹窗
            if (serverVersion > localVersion) {
                getPrivacyAgreementDialog().show();
                getPrivacyAgreementDialog().showUpdateContent();
                mainHomeViewModel.getPopupController().changeToRunningStatus("CONFIRM_PRIVACY_DIALOG");
            } else {
                mainHomeViewModel.getPopupController().changeToWithoutShowStatus("CONFIRM_PRIVACY_DIALOG");
            }
        } else {
            mainHomeViewModel.getPopupController().changeToWithoutShowStatus("CONFIRM_PRIVACY_DIALOG");
        }
    }

    /**
     * Created once; confirming logs status 1 and finishes the slot, cancelling opens the confirm
     * dialog.
     */
    private PrivacyAgreementDialog getPrivacyAgreementDialog() {
        if (privacyAgreementDialog == null){
            privacyAgreementDialog = new PrivacyAgreementDialog(this);
            privacyAgreementDialog.setOnDialogCommonListener(new ActionListener() {
                @Override
                public void onConfirm() {
                    LogManager.logEvent(
                            MainHomeActivity.this,
                            "-1",
                            "privacy_agreement_status",
                            "1",
                            LogFormatter.tabInfoToLog(getCurrentTabLogInfo())
                    );
                    mainHomeViewModel.getPopupController().changeToFinishStatus("CONFIRM_PRIVACY_DIALOG");
                }

                @Override
                public void onCancel() {
                    showPrivacyAgreementConfirmDialog();
                }
            });
        }
        return privacyAgreementDialog;
    }

    private void showPrivacyAgreementConfirmDialog() {
        if (confirmCompleteAppDialog == null) {
            confirmCompleteAppDialog = new AgreementDialog(this);
            confirmCompleteAppDialog.setOnDialogCommonListener(new ActionListener() {
                @Override
                public void onCancel() {
                    LogManager.logEvent(MainHomeActivity.this, "-1", "privacy_agreement_status", "0",
                            LogFormatter.tabInfoToLog(getCurrentTabLogInfo()));
                    // Declining logs status 0, logs out, enters experience mode and finishes this
                    // activity; accepting finishes the slot.
                    LegacySpUtil.putBoolean("PRIVACY_AGREEMENT_DIALOG_SHOW", false);
                    // 不同意则退出登录并进入体验模式
                    UserSession.setVisitorMode(true);
                    MddApplication.logout();
                    ExperienceModeActivity.Companion.start(MainHomeActivity.this.context);
                    MainHomeActivity.this.context.finish();
                }

                @Override
                public void onConfirm() {
                    LogManager.logEvent(MainHomeActivity.this, "-1", "privacy_agreement_status", "1",
                            LogFormatter.tabInfoToLog(getCurrentTabLogInfo()));
                    mainHomeViewModel.getPopupController().changeToFinishStatus("CONFIRM_PRIVACY_DIALOG");
                }
            });
        }
        confirmCompleteAppDialog.show();
    }

    private void loadOAID() {
        if (!OaidHelper.getInstance().isSupported()) {
            return;
        }
        OaidHelper.getInstance();
        // On each result the new id replaces the old one for logging, the conversion SDK
        // initialises, and analytics restarts only when the id changed.
        OaidHelper.setCallback(new OaidHelper.OaidCallback() {
            @Override
            public void onOaidResult(String oaid) {
                String oldOaid = LogManager.oaid;
                String newOaid = OaidHelper.getInstance().getOaid();
                LogManager.oaid = newOaid;
                BytedanceAppConvertUtil.Companion.getInstance().initSdk();
                String logValue = LogFormatter.joinStrings2(newOaid, oldOaid);
                LogManager.logEventType7(MainHomeActivity.this.context, "-1", "get_oaid", logValue, LogFormatter.newLogDetail(), null);
                if (!TextUtils.equals(oldOaid, newOaid)) {
                    MddApplication.getApp().initSensors();
                }
            }
        });
        OaidHelper.getInstance().init(this);
    }

    private void startGetPermission() {
        DeviceInfo.sdkInitStarted = true;
        DebugLog.info("MddApplication", "首页 sdk 初始化开始: / " + System.currentTimeMillis());
        MddApplication.getApp().initSensors();
        SensorsAbTestManager.getInstance().initSensorsAbTest();
        AppConfigManager.getInstance().visitorLogin("神策执行完成");
    }

    /**
     * ClearEvent is also posted by onConfigurationChanged when night mode stays the same.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toHandleLowMemory(ClearEvent event) {
        handleLowMemory();
    }

    private AgreementDialog confirmCompleteAppDialog;

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        handleLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Low trim levels free caches as in onLowMemory, and every cached fragment still receives
        // the level.
        if (MddApplication.isLowMemory(level)) {
            handleLowMemory();
        }

        for (String key : mFragments.keySet()) {
            BaseFragment fragment = mFragments.get(key);
            if (fragment != null) {
                fragment.onTrimMemory(level);
            }
        }
    }

    /**
     * Clears the image cache, pools and idle players, and removes every cached fragment except the
     * current one; buildFragment recreates them on the next selection.
     */
    private void handleLowMemory() {
        // 图片缓存
        Glide.get(this).clearMemory();

        // 缓存: 池数据、数据对象缓存
        RecycleViewPoolViewModel vm = ViewModelProviders.of(this).get(RecycleViewPoolViewModel.class);
        if (vm != null) {
            vm.clearAll();
        }
        BaseBottomTabView.clearTabRender();
        PlayerPool.getInstance().releaseIdlePlayers();

        if (currentFragment != null) {
            currentFragment.onLowMemory();
        }

        // 页面: 移除除当前展示外的Fragment
        List<Fragment> oldFragments = new ArrayList<>();
        // mFragments is pruned first, then a single transaction removes the old fragments.
        List<String> removeFragments = new ArrayList<>();
        Set<String> keys = mFragments.keySet();
        for (String key: keys) {
            Fragment fragment = mFragments.get(key);
            if (fragment != currentFragment) {
                oldFragments.add(fragment);
                removeFragments.add(key);
            }
        }
        for (String k : removeFragments) {
            mFragments.remove(k);
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Iterator<Fragment> iter = oldFragments.iterator();
        for (; iter.hasNext(); ) {
            ft.remove(iter.next());
        }
        oldFragments.clear();
        ft.commitAllowingStateLoss();

        ActivityLifecycleHelper.releaseFlutterIfIdle(true);

        // Sets XHandleLowMemory to true so MainHomeViewModel observers can react, and clears the
        // bar's checked hashes.
        mainHomeViewModel.getXHandleLowMemory().setValue(Boolean.TRUE);

        if (this.bottomTabBar != null) {
            this.bottomTabBar.clearCheckedHashes();
        }
    }

    /**
     * Checked twice: here when enabling the slot, and again in handleShowUpdateApkDialog when it
     * shows, since the answer can change in between.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateApkEvent(LogoutEvent event) {
        if (!AppUpdateManager.Companion.getInstanceOrThrow().shouldShowUpdate()) {
            mainHomeViewModel.getPopupController().changeToWithoutShowStatus("UPDATE_VERSION");
            return;
        }
        mainHomeViewModel.getPopupController().changeToEnableStatus("UPDATE_VERSION", () -> handleShowUpdateApkDialog());
    }

    /**
     * Marks the slot running, shows the dialog, finishes the slot in its callback, and records
     * version and time at once.
     */
    private void handleShowUpdateApkDialog() {
        AppUpdateManager.Companion companion = AppUpdateManager.Companion;
        if (!companion.getInstanceOrThrow().shouldShowUpdate()) {
            mainHomeViewModel.getPopupController().changeToWithoutShowStatus("UPDATE_VERSION");
            return;
        }
        mainHomeViewModel.getPopupController().changeToRunningStatus("UPDATE_VERSION");
        updateUiCase.show(companion.getInstanceOrThrow().getModel(), () -> {
            mainHomeViewModel.getPopupController().changeToFinishStatus("UPDATE_VERSION");
        });

        companion.getInstanceOrThrow().saveVersionAndTime();
    }

    /**
     * A logged-out user gets a visitor account; a logged-in one renews only when needed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFetchUserSignEvent(UserSignFetchEvent event) {
        initCloudAccount(UserSession.isLoggedIn() ? false : true);
    }

    private void syncSensorsPopupStatusToDispatcher(int state) {
        MainHomeViewModel mainHomeViewModel = this.mainHomeViewModel;
        if (mainHomeViewModel == null) {
            return;
        }
        // States 0 and 1 mark the slot running, 2 marks it finished, and any other state leaves it
        // unchanged.
        if (state == 0 || state == 1) {
            mainHomeViewModel.getPopupController().changeToRunningStatus("KEY_SENSORS_POPUP");
        } else if (state == 2) {
            mainHomeViewModel.getPopupController().changeToFinishStatus("KEY_SENSORS_POPUP");
        }
    }

    private void notifyKongMeCoachMarkSensorsPopupVisibleChanged(ModeEvent2 event) {
        if (currentFragment instanceof FragmentMainFirstTab) {
            ((FragmentMainFirstTab) currentFragment).onSensorsPopupVisibleChangedForKongMe(!event.isAuto());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSensorsPopupShowEvent(ModeEvent2 event) {
        // Unless the event is off, the current fragment's dialogs are shown or hidden through the
        // popup controller.
        if (this.popupController != null && !event.isOff()) {
            this.popupController.changeFragmentDialogVisibility(this.currentFragment, event.getEnabled(), "SensorsPopup");
        }

        notifyKongMeCoachMarkSensorsPopupVisibleChanged(event);

        syncSensorsPopupStatusToDispatcher(event.getState());
    }

    /**
     * Static, so the last seen shared skin mode survives recreation; onThemeUpdate compares
     * against it.
     */
    private static int userSwitchThemeCount;

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();

        ThemeManager.getInstance().setDarkMode(isNight());
        TabModel.setNightStyle(isNight());
        Skin.Companion.getDefaultSkin().loadBackgroundColor(this);

        // A mode change while not resumed drops cached fragments and refreshes skins at once, then
        // returns.
        boolean isChange = userSwitchThemeCount != SkinPage.Companion.currentSharedMode();
        userSwitchThemeCount = SkinPage.Companion.currentSharedMode();

        if (!isResume && isChange) {
            handleLowMemory();
            getSkinPage().refreshSkin(findViewById(android.R.id.content));
            return;
        }

        // Otherwise skins refresh unless night mode is disabled, and the ticket background
        // follows.
        if (!NightModeUtils.isNightDisabled() && getSkinPage() != null) {
            getSkinPage().refreshSkin(findViewById(android.R.id.content));
        }

        if (vodTicketAdTaskUiCase != null) {
            vodTicketAdTaskUiCase.refreshBackground();
        }
    }

    @Override
    public boolean isSupportedSkin() {
        return true ;
    }

    /**
     * Only records the click for analytics.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
