package app.account;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.veldato.maiduidui.log.LogManager;
import app.common.DebugLog2;
import app.common.JumpRouter;
import app.config13.AppConfigManager;
import app.navigation.MddRouter;
import app.util5.ClickThrottle;
import app.util5.LegacySpUtil;
import app.util5.Logger2;
import app.util5.StringUtils2;

import install.InstallClient;
import installcallback.InstallListener;

import com.fm.openinstall.model.AppData;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.params.OpeninstallSaveDataParam;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.TabLogInfo;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.viewmodel.ConfigViewModel;

import java.lang.ref.SoftReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles OpenInstall integration for install and wake-up deep links.
 */
public final class OpenInstallHandler implements SchemeHandler {

    /**
     * Provides config data needed for OpenInstall reporting.
     */
    public interface ConfigProvider {
        @Nullable TabLogInfo getTabLogInfo();

        @Nullable ConfigViewModel getConfigViewModel();
    }

    @NotNull
    public final BaseActivity activity;
    @NotNull
    public final ConfigProvider configProvider;

    public OpenInstallHandler(@NotNull BaseActivity activity,
                                     @NotNull ConfigProvider configProvider) {
        this.activity = activity;
        this.configProvider = configProvider;
    }

    @Override
    public void config() {
    }

    @Override
    public void start() {
        // Install data is checked only once visitor mode is ready; before that, start does nothing
        // and nothing is retried here.
        if (AppConfigManager.getInstance().isVisitorModeReady()) {
                checkInstallData(activity);
        }
    }

    public void fetchInstallData() {
            // The listener gets only a SoftReference to this handler, so a pending wake-up request
            // does not keep the handler or its activity reachable. If the reference is cleared
            // first, the wake-up result is dropped.
            InstallClient.requestWakeUp(activity.getIntent(), new WakeUpListener(new SoftReference<>(this)));
    }

    public void onWakeUp(@NotNull AppData appData) {
        String string = appData.getChannel();
        String bindData = appData.getData();
            Logger2.info("OpenInstall", "唤醒ok getWakeUp : wakeupData = " + appData);
            new StringBuilder().append("wakeup Data = ").append(appData);
        if (StringUtils2.isNotEmpty(bindData)) {
                // The upload and jump run as a UI task posted through the activity. The channel
                // and bind data are captured before posting.
                activity.postUiTask(() -> uploadWakeUpData(string, bindData, this));
        } else {
                // Empty bind data only logs an "openinstall" event, with no upload, jump or recall
                // event.
                LogManager.logEvent(activity, "openinstall", "openinstall",
                        LogFormatter.joinObjects4(AppInfoModel.UNIQUE_ID, 1, 0, 0),
                        LogFormatter.joinStrings7Padded("-1", "-1", "1", "-1", "-1", "-1", "-1"));
            }
    }

    public void handleJumpData(String jumpData, boolean isResume) {
        if (TextUtils.isEmpty(jumpData)) return;
        try {
            JSONObject jsonObject = new JSONObject(jumpData);
            // A missing jumpSupport reads as 0. The value 0 logs on both paths, 1 only on the
            // install path (isResume false), and 2 only on the wake-up path (isResume true). Any
            // other value returns without logging.
            int jumpSupport = jsonObject.optInt("jumpSupport");
            String jumpUrl = jsonObject.optString("jumpUrl");
            String mddUrl = jsonObject.optString("mddUrl");
            // With neither URL present there is nothing to route, so no event is logged.
            if (TextUtils.isEmpty(jumpUrl) && TextUtils.isEmpty(mddUrl)) return;
            // 判断是否需要跳转
            if (jumpSupport == 0) { // 都支持
            } else if (jumpSupport == 1 && !isResume) { // 只有首互跳转
            } else if (jumpSupport == 2 && isResume) { // 只有回访有跳转
            } else return;
            Uri jumpurl = Uri.parse(jumpUrl);
            // jumpType and dataUid are read from jumpUrl's query, never from mddUrl.
            String jumpType = jumpurl.getQueryParameter("jumpType");
            String dataUid = jumpurl.getQueryParameter("dataUid");
            RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(mddUrl, dataUid, jumpType);
            String logInfo2 = LogFormatter.joinObjects2(routeLogInfo.getLogValue(), routeLogInfo.getRouteId());
                LogManager.logEvent(activity, "-1", "openinstall_recall", logInfo2, LogFormatter.defaultValue(configProvider.getTabLogInfo()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }

    public static final class WakeUpListener extends installcallback.WakeUpListener {
        @NotNull
        public final SoftReference<OpenInstallHandler> hostRef;

        public WakeUpListener(@NotNull SoftReference<OpenInstallHandler> hostRef) {
            this.hostRef = hostRef;
        }

        @Override
        public void onWakeUp(@NotNull AppData appData) {
            OpenInstallHandler openInstallHandler = hostRef.get();
            if (openInstallHandler == null) return;
            openInstallHandler.onWakeUp(appData);
        }
    }

    public void uploadInstallData(Context context, String openinstall_enable) {
        boolean openinstallSave = LegacySpUtil.getBooleanOrDefault("OPENINSTALL_UPLOAD_ONECE", false);
        // Upload happens only when the enable value is exactly the string "true" and the stored
        // flag is unset.
        if ("true".equals(openinstall_enable) && !openinstallSave) { // openinstall 安装是否启用， 没用安装数据上传过就上传
            ConfigViewModel configViewModel = configProvider.getConfigViewModel();
            // Without a view model, install data is not requested at all. This differs from the
            // wake-up path, which still jumps.
            if (configViewModel == null) return;
            InstallClient.requestInstall(new InstallListener() {
                @Override
                public void onInstallData(@NotNull AppData appData) {
                    String channelCode = appData.getChannel();
                    String bindData = appData.getData();
                    LogManager.logEvent(context, "init_page", "install",
                            "-1",
                            LogFormatter.joinStrings7Padded("-1", "-1", "1", "-1", "-1", "-1", "-1"));
                    if (StringUtils2.isNotEmpty(bindData)) {
                            DebugLog2.logVerbose("OpenInstall", " getInstall : installData = " + appData);
                        OpeninstallSaveDataParam param = new OpeninstallSaveDataParam(); // 保存传输对象
                            param.setChannelCode(channelCode);
                            param.setRecipientUuid(LegacySpUtil.getString("UUID"));
                            param.setUploadContent(bindData);
                            // appAction 1 marks install data; wake-up uploads use 0.
                            param.setAppAction(1);
                            param.setRecipientDeviceId(AppInfoModel.UNIQUE_ID);
                        configViewModel.saveOpeninstallDataParam(param);
                        JumpRouter.openJumpJson(context, bindData, false);
                        handleJumpData(bindData, false);
                    } else {
                        DebugLog2.logVerbose("OpenInstall", " getInstall : installData = null");
                            LogManager.logEvent(context, "openinstall", "openinstall",
                                    LogFormatter.joinObjects4(AppInfoModel.UNIQUE_ID, 1, 0, 0),
                                    LogFormatter.joinStrings7Padded("-1", "-1", "1", "-1", "-1", "-1", "-1"));
                        // This flag is the one checkInstallData reads, so after an empty install
                        // result later checks skip the request.
                        LegacySpUtil.putBoolean("OPENINSTALL_SAVE_ONECE", true);
                    }
                }
            });
        }
    }

    public void checkInstallData(Context context) {
        // Gated by ClickThrottle under key "wantHandlerOpenInstall" with 10000L; when the gate
        // refuses, nothing else runs.
        boolean pass = ClickThrottle.isActionAllowed("wantHandlerOpenInstall", 10000L);
        if (!pass) return;
        // An unset OPENINSTALL_ENABLE counts as "true".
        String openinstall_enable = LegacySpUtil.getStringOrDefault("OPENINSTALL_ENABLE", "true");
        boolean openinstall_advance = LegacySpUtil.getBooleanOrDefault("OPENINSTALL_SAVE_ONECE", false);
        new StringBuilder().append(" getInstall : openinstall_enable = ").append(openinstall_enable).append(" ").append(openinstall_advance);
        if (!openinstall_advance) {
            uploadInstallData(context, openinstall_enable);
        }
    }

    private static void uploadWakeUpData(String channelCode, String bindData, OpenInstallHandler handler) {
        OpeninstallSaveDataParam param = new OpeninstallSaveDataParam(); // 保存传输对象
        param.setChannelCode(channelCode);
        param.setRecipientUuid(LegacySpUtil.getString("UUID"));
        param.setUploadContent(bindData);
        param.setAppAction(0);
        param.setRecipientDeviceId(AppInfoModel.UNIQUE_ID);
        ConfigViewModel configViewModel = handler.configProvider.getConfigViewModel();
        // A missing view model only skips the save; the jump and recall event still happen.
        if (configViewModel != null) {
            configViewModel.saveOpeninstallDataParam(param);
        }
        // The wake-up jump is skipped while youth mode is logged in, but handleJumpData still logs
        // the recall event.
        if (!UserSession.isYouthModeLoggedIn()) {
            JumpRouter.openJumpJson(handler.activity, bindData, true);
        }
        handler.handleJumpData(bindData, true);
    }
}
