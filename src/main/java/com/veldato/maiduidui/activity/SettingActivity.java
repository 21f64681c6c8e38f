/*
 * Settings screen whose rows open other screens, clear caches, upload logs and log out. Row
 * visibility is recomputed from login, youth-mode and area state on create and on each
 * ModelChangeEvent. Cache clearing shows a loading dialog and wipes several stores, then clears
 * Glide's disk cache on a worker thread that messages a main-thread handler to refresh the size
 * label, toast and hide the dialog. Logout while youth mode is on first routes to a mode check and
 * continues only after that screen returns RESULT_OK. A DLNA log-upload error listener is
 * registered on create and detached on finish and destroy.
 */
package com.veldato.maiduidui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ralnono.dididada.DaDaDiDi;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.core.sdks.baseDlna.MddDlnaManager;
import com.veldato.maiduidui.dialog.LogDialog;
import com.veldato.maiduidui.downloader.FreeTimeDownTaskManager;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.MddDlnaManagerProviderImpl;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.danmu.DanmuAnimResUtil;
import com.veldato.maiduidui.videoplayer.utils.MddVodFreeTimeAnalysisManager;
import com.veldato.maiduidui.videoplayer.utils.PlayerConfigManager;

import com.veldato.maiduidui.log.LogManager;
import app.analytics2.SensorsTracker;
import app.common.AppUpdateManager;
import app.common.CacheManager2;
import app.common.ProxyCacheManager;
import app.common.LiveUtils;
import app.common2.CachePaths;
import app.dialog2.CommonDialog;
import app.dlna.callback.DlnaErrorListener;
import app.event.ModelChangeEvent;
import app.flutter.FlutterBoostManager;
import app.log.upload.LogUploader;
import app.login.LoginRouter;
import app.navigation.MddRouter;
import plugins.PluginRegistry;
import app.util5.ClickThrottle;
import app.util5.DeviceInfo;
import app.common2.FileUtil;
import app.util5.LegacySpUtil;
import app.util5.SvgaImageCache;
import app.util5.IoExecutor;

import config.VideoCacheManager;

import router.navigation.NavigationOptions;

import java.io.File;
import java.math.BigDecimal;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity {
    /**
     * Throttle key and window for the upload-log row: repeat taps within 3000 ms of an allowed one
     * are ignored.
     */
    private static final String UPLOAD_LOG_CLICK_KEY = "setting_upload_log";
    private static final long UPLOAD_LOG_CLICK_INTERVAL_MS = 3000L;
    private RelativeLayout toPersonalBtn, toLiveRightBtn, uploadLogBtn, aboutLayout,privacyLayout,childModelLayout,companyInformationLayout,itemUseArea;
    private TextView tvChildModel, tv_cache ;
    private RelativeLayout themeModelLayout;
    private RelativeLayout otherSettingLayout;
    private View vLogout;
    private RelativeLayout rlNotice;
    /**
     * Counts title taps for the hidden gestures; it is never reset while the activity lives.
     */
    private int touchCount = 0;
    private final String pageName = "more_setting_page";
    private LogUploader uploadLiveLogUtil;
    /**
     * Request code tying the youth-mode check started from logout to onActivityResult.
     */
    private final int VALIDATE_CHILD_MODEL_WHEN_LOGOUT = 0x99;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initCommonTopBarView();
        setTopBarTitle(this.getResources().getString(R.string.mine_setting));

        childModelLayout = this.findViewById(R.id.item_child_model);
        themeModelLayout = this.findViewById(R.id.item_theme_model);
        tvChildModel = this.findViewById(R.id.tv_child_model);
        otherSettingLayout = this.findViewById(R.id.other_setting_layout);
        otherSettingLayout.setOnClickListener(this);
        childModelLayout.setOnClickListener(this);
        themeModelLayout.setOnClickListener(this);

        itemUseArea = this.findViewById(R.id.item_use_area);
        itemUseArea.setOnClickListener(this);

        toPersonalBtn = this.findViewById(R.id.to_personal_layout);
        toPersonalBtn.setOnClickListener(this);
        toLiveRightBtn = this.findViewById(R.id.to_live_right_layout);
        toLiveRightBtn.setOnClickListener(this);
        uploadLogBtn = this.findViewById(R.id.upload_log_layout);
        uploadLogBtn.setOnClickListener(this);
        aboutLayout = this.findViewById(R.id.about_layout);
        aboutLayout.setOnClickListener(this);
        privacyLayout = this.findViewById(R.id.privacy_layout);
        privacyLayout.setOnClickListener(this);
        companyInformationLayout = this.findViewById(R.id.company_information_layout);
        companyInformationLayout.setOnClickListener(this);
        tv_cache = findViewById(R.id.tv_cache);
        vLogout = findViewById(R.id.item_logout);
        vLogout.setOnClickListener(this);
        findViewById(R.id.item_clear).setOnClickListener(this);
        rlNotice = findViewById(R.id.rlNotice);
        rlNotice.setOnClickListener(this);
        this.getTitleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps 1 to 9 do nothing, taps 10 through 20 each toast the channel id, and from
                // tap 21 on nothing shows.
                touchCount++;
                if (touchCount < 10) {
                    return;
                }
                String message=DeviceInfo.getTdChannelId(SettingActivity.this);
                if (touchCount <= 20) {
                    Toast.makeText(SettingActivity.this, message+"", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.getTitleView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Acts only after more than 30 taps: it sets the DeviceInfo flag and opens the log
                // dialog at most once per 3000 ms. Returning true consumes the press.
                if (touchCount > 30) {
                    DeviceInfo.canHandleMessage = true;
                    if(ClickThrottle.isClickAllowed(3000)){
                        LogDialog logDialog = new LogDialog();
                        logDialog.show(getSupportFragmentManager());
                    }
                    return true;
                }
                return false;
            }
        });
        // The uploader exists before any click can reach the upload row. The error listener goes
        // onto the shared MddDlnaManager singleton, which is why it is cleared again on finish and
        // destroy.
        uploadLiveLogUtil = new LogUploader(this);
        MddDlnaManager.getInstance().setUpLogResultListener(upLogResultListener);
        if (LegacySpUtil.getInt("DADADID_COUNT", 0) == 1) {
            DaDaDiDi.dadadidi(this);
        }
        initCacheSizeView();
        updateSettingUi();
    }

    /**
     * Reports DLNA log upload failures as a result log entry; code 500 with reason "timeout" puts
     * "500_timeout" and the reason into the remarks.
     */
    private DlnaErrorListener upLogResultListener = new DlnaErrorListener() {

        @Override
        public void onError(int code, String reason) {
            String remarks = LogFormatter.joinObjects4(1, code + "_" + reason, reason, 2);
            LogManager.logResult(context, "setting_page", "tv_upload_logfile", remarks, LogFormatter.emptyLogRecord(), null);
        }
    };

    @Override
    public void finish() {
        super.finish();
        // Cleared right after finishing so the singleton stops holding this listener, which
        // captures the activity.
        MddDlnaManager.getInstance().setUpLogResultListener(null);
    }

    /**
     * 开始清理手机缓存
     */
    private void cleanCache() {
        // A second tap within 1000 ms is dropped before the loading dialog appears, so one clear
        // runs at a time from quick taps.
        if(!ClickThrottle.isActionAllowed("cleanCache",1000L)){
            return;
        }
        showLoadingDialog();
        PlayerConfigManager.getInstance().savePlayerType(0);
        SensorsTracker.track2("cache_clear_to_sc");
        VideoCacheManager.getInstance().deleteAllCaches();
        // Proxy cache data is cleared 500 ms later on the main thread instead of inline.
        IoExecutor.getInstance().postToMainDelayed(() -> ProxyCacheManager.Companion.get().clearCacheData(), 500);
        SvgaImageCache.getInstance().clearSvgaCache(this, 0, 0);
        AppUpdateManager.Companion.getInstanceOrThrow().clearCacheAsync();
        DanmuAnimResUtil.Companion.getInstance().clearCache(context);
        PluginRegistry.Companion.loadProxyCacheSdk();
        // Pending free-time download tasks are cancelled, then the manager is started again.
        FreeTimeDownTaskManager.Companion.getInstance().cancelAllTasks();
        FreeTimeDownTaskManager.Companion.getInstance().start();
        MddVodFreeTimeAnalysisManager.getInstance().clearPlaybackAndSave();
        //清除图片磁盘缓存
        clearImageDiskCache(this);
    }

    /**
     * Recursively sums file lengths under a directory. A missing path gives 0, and any exception
     * during the walk is swallowed and the total so far returned. For example, a 2 KB file plus a
     * subfolder holding a 3 KB file gives 5120.
     */
    private long getFolderSize(File file) {
        long size = 0;
        if (!file.exists()) {
            return 0;
        }
        try {
            File fileList[] = file.listFiles();
            for (File f : fileList) {
                if (f.isDirectory()) {
                    size = size + getFolderSize(f);
                } else {
                    size = size + f.length();
                }
            }
        } catch (Exception e) {

        }
        return size;
    }

    /**
     * Divides by 1024 until the next unit would be below 1, then rounds to two places half-up.
     * 1536 gives 1.5 KB and prints "1.50KB", while 500 stays under a kilobyte and prints "500.0B"
     * because the double is concatenated as is.
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    /**
     * Recomputes the label from disk; called on create and again when clearing finishes.
     */
    private void initCacheSizeView() {
        String originCache = getCacheSize(this);
        tv_cache.setText(originCache);

    }

    /**
     * 系统通知已开启且接收推送
     */
    private boolean isOpenNotice() {
        boolean isNoti = LiveUtils.isNotificationEnabled(this);
        int open = LegacySpUtil.getInt("PUSH_RECEIVE_SYSTEM", 1);
        return isNoti && 1 == open;
    }

    private void logRoleDialog(String extra, String action) {
        String remarks = LogFormatter.emptyLogRecord();
        LogManager.logClick(this.getApplication(), pageName, action, extra, remarks);
    }

    @Override
    public void onClick(View v) {
        // Base click handling runs first, then the row is matched by view id; an id not listed
        // here does nothing more.
        super.onClick(v);
        if (v.getId() == R.id.to_personal_layout) {
            LogManager.logEvent(this, "my_setting_page", "setting_click", "-1", LogFormatter.joinStrings6Padded("-1", "-1", "-1", "-1", "-1", "-1"));
            Intent intent = new Intent(SettingActivity.this, MemberInfoActivity.class);
            intent.putExtra("MEMBER", UserSession.getInstance().getUser());
            startActivity(intent);
        } else if (v.getId() == R.id.item_clear) {
            cleanCache();
        } else if (v.getId() == R.id.upload_log_layout) {
            // When throttled, none of the three upload calls run.
            if (!ClickThrottle.isActionAllowed(UPLOAD_LOG_CLICK_KEY, UPLOAD_LOG_CLICK_INTERVAL_MS)) {
                return;
            }
            if (uploadLiveLogUtil != null) {
                uploadLiveLogUtil.uploadAllLocalLogs();
            }
            MddDlnaManager.getInstance().upLinkLog();
            MddDlnaManagerProviderImpl.uploadLogFiles();
        } else if (v.getId() == R.id.rlNotice) {
            SettingPushActivity.startIntent(this);
        } else if (v.getId() == R.id.to_live_right_layout) {
            SettingLiveRightActivity.startIntent(this);
        } else if (v.getId() == R.id.item_use_area) {
            UseAreaActivity.start(context);
        } else if (v.getId() == R.id.item_logout) {
            // false means the youth-mode check has not yet been passed.
            logout(false);
        } else if (v.getId() == R.id.about_layout) {
            toFlutterAboutPager();
        } else if (v.getId() == R.id.privacy_layout) {
            MddRouter.getService().privacySetting();
        } else if (v.getId() == R.id.item_child_model) {
            LogManager.logClick(MddApplication.getApp(), "setting_page", "teenager_model_setting_click", "-1", LogFormatter.emptyLogRecord());
            MddRouter.getService().switchChildMode();
        } else if(v.getId() == R.id.item_theme_model){
            ThemeSettingActivity.start(this.context);
        }else if(v.getId() == R.id.other_setting_layout) {
            OtherSettingActivity.Companion.start(this.context);
        }
        else if(v.getId() == R.id.company_information_layout) {
            toCompanyInformationPage();
        }
    }

    private void toFlutterAboutPager() {
        FlutterBoostManager.open(this, "aboutPage", null);
    }

    private void toCompanyInformationPage() {
        String url = AppInfoModel.getCompanyInformationUrl();
        // Nothing opens when the configured URL is empty or null.
        if (!TextUtils.isEmpty(url)) {
            MddRouter.getService().web(url);
        }
    }

    private void updateSettingUi() {
        // Each row's visibility follows from these five flags. For example, a logged-in visitor
        // session outside youth mode and the HK area hides the personal and logout rows but shows
        // live rights and log upload.
        boolean isLogin = UserSession.isLoggedIn();
        boolean isVisitorLogin = UserSession.isVisitorLogin();
        boolean isYouthModeLoggedIn = UserSession.isYouthModeLoggedIn();
        boolean isAreaSettingEnable = AppInfoModel.isAreaSettingEnable();
        boolean isHKAreaFromCache = AppInfoModel.isHKAreaFromCache();
        toPersonalBtn.setVisibility(!isLogin || isVisitorLogin || isYouthModeLoggedIn ? View.GONE : View.VISIBLE);
        toLiveRightBtn.setVisibility(isLogin && !isYouthModeLoggedIn && !isHKAreaFromCache ? View.VISIBLE : View.GONE);
        tvChildModel.setText(isYouthModeLoggedIn ? R.string.settings_already_enable : R.string.setting_not_enable);
        childModelLayout.setVisibility(isHKAreaFromCache ? View.GONE : View.VISIBLE);
        themeModelLayout.setVisibility(isHKAreaFromCache ? View.GONE : View.VISIBLE);
        itemUseArea.setVisibility(isYouthModeLoggedIn || !isAreaSettingEnable ? View.GONE : View.VISIBLE);
        uploadLogBtn.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        vLogout.setVisibility(isLogin && !isVisitorLogin ? View.VISIBLE : View.GONE);
    }

    public void clearImageDiskCache(final Context context) {
        try {
            // Glide requires its disk cache to be cleared off the main thread, so on the main
            // thread the work moves to a new thread. That thread also deletes the crop folder and,
            // 1000 ms later, signals the handler to finish the UI. Off the main thread, only
            // Glide's cache is cleared and no message is sent.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                        FileUtil.deleteRecursive(CachePaths.getCacheDirPath(context) + "/app_mdd_crop/",false);
                        handler.sendEmptyMessageDelayed(0,1000);
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Bound to the main looper so message 0 from the worker thread updates the label, toast and
     * loading dialog on the UI thread; other message codes are ignored.
     */
    private Handler handler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                initCacheSizeView();
                toastShort(SettingActivity.this,getString(R.string.setting_clear_cache_finish_success));
                // 在您的主线程
                hideLoadingDialog();
            }
        }
    };

    /**
     * Sums six cache directories into one formatted string; if any lookup or walk throws, the
     * label becomes empty instead of partial.
     */
    public String getCacheSize(Context context) {
        String cacheSize = "";
        try {
            long glideCache = getFolderSize(new File(context.getCacheDir() + "/image_manager_disk_cache"));
            long proxyCache = getFolderSize(ProxyCacheManager.Companion.get().getCacheDirectory(context));
            long homeDataCache = getFolderSize(CacheManager2.getInstance(context).getCacheDir());
            long apkCache = getFolderSize(AppUpdateManager.Companion.getInstanceOrThrow().getApkDir());
            long danmuCache = getFolderSize(DanmuAnimResUtil.Companion.getDanmuDirPath(context));
            long preCache = getFolderSize(new File(app.belbeto.CacheManager.buildPreCacheDir(MddApplication.getApp())));
            cacheSize = getFormatSize(glideCache + proxyCache + homeDataCache + apkCache + danmuCache + preCache);
        } catch (Exception e) {
            return "";
        }
        return cacheSize;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful youth-mode check resumes logout, now with the check skipped; any other
        // result leaves the user logged in.
        if(requestCode == VALIDATE_CHILD_MODEL_WHEN_LOGOUT && resultCode == Activity.RESULT_OK){
            logout(true);
        }
    }

    private  void logout(boolean isChildMode) {
        // With youth mode on, logout first opens the mode-switch flow with the request code and
        // stops here until the result arrives.
        if(!isChildMode && UserSession.isYouthModeLoggedIn()){
            MddRouter.getServiceFromBuilder(new NavigationOptions().setRequestCode(VALIDATE_CHILD_MODEL_WHEN_LOGOUT)).switchChildMode(true);
            return;
        }
        // The confirm handler clears the session, logs the exit, hides the logout row and finishes
        // this screen after starting login.
        CommonDialog dialog = new CommonDialog(this);
        dialog.show();
        //设置弹出框显示的文本内容
        dialog.setMessage(R.string.settings_log_out_tips);
        //为OK按钮添加监听器
        dialog.setOK(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //弹出登录界面
                LoginRouter.startOneKeyLoginWithId(SettingActivity.this, null, 5000L);
                //清除登录等信息
                MddApplication.logout();
                toastShort(SettingActivity.this, getString(R.string.settings_already_logout));
                LogManager.logEvent(SettingActivity.this.getApplication(), "setting_page", "exit", "-1", "-1");
                LogManager.logClick(SettingActivity.this.getApplicationContext(), "setting_page", "logout", "-1", LogFormatter.emptyLogRecord());
                //销毁dialog
                dialog.dismiss();
                vLogout.setVisibility(View.GONE);
                SettingActivity.this.context.finish();
            }
        });
    }

    /**
     * Runs on the main thread whenever a ModelChangeEvent is delivered, so a mode or login change
     * made elsewhere is reflected in the rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModelChangeEvent(ModelChangeEvent event) {
        updateSettingUi();
    }

    @Override
    public String getLogPageName() {
        return pageName;
    }

    @Override
    public void onDestroy() {
        // Clears the listener again before base teardown, covering destruction that does not go
        // through finish.
        MddDlnaManager.getInstance().setUpLogResultListener(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
