/*
 * Keeps the in-memory push settings (app push status, system notification permission and sign-in
 * reminder status), mirrors them in preferences and reports all three as one analytics event. A
 * lazily created singleton loads the values from preferences when it is constructed. The setters
 * and onNotificationChanged compare old and new values and, on a change, schedule an upload on a
 * main-thread handler. applyServerSettings writes server values into preferences, then
 * reloadSettingsIfChanged reloads memory when a stored status differs from it. uploadStatusIfDue
 * reports once four hours have passed since the last recorded upload.
 */
package app.common;

import android.os.Handler;

import app.analytics.LogParams;
import app.common2.PreferenceUtils;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.SettingModel;
import com.veldato.maiduidui.util.UserSession;

import java.util.HashMap;
import java.util.List;

/**
 * 推送设置管理器
 * <p>
 * 由外部触发，将各个用户通知配置项上报服务器
 * <p>
 * 上报数据
 * 1.全局推送开关  2.系统权限开通情况 3.签到提醒:是否开启
 */
public class PushSettingManager {
    public static PushSettingManager instance;

    public final String lastUploadKey = "LAST_UPLOAD_TIME";
    public final String notificationEnabledKey = "NOTIFICATION_ENABLED";

    /**
     * 全局的APP Push开关，开启还是关闭
     * 0:关闭
     */
    public int pushStatus;

    /**
     * 系统开关
     */
    public boolean systemNotificationEnabled;

    /**
     * 签到提醒开关
     */
    public int signRemindStatus;

    /**
     * Synchronized so that concurrent first calls create a single instance; the constructor reads
     * preferences on the calling thread.
     */
    public synchronized static PushSettingManager getInstance() {
        if (null == instance) {
            instance = new PushSettingManager();
        }
        return instance;
    }

    public void onNotificationChanged() {
        if (updateNotificationEnabled()) {
            scheduleUpload();
        }
    }

    public PushSettingManager() {
        loadSettings();
    }

    public void reloadSettingsIfChanged() {
        boolean isChanged = false;
        // The keys match the preference keys that loadSettings reads, so each in-memory value is
        // checked against its stored copy.
        HashMap<String, Integer> statusMap = new HashMap<>();
        statusMap.put("PUSH_RECEIVE_SYSTEM", pushStatus);
        statusMap.put("MISSION_SINGIN_REMAND", signRemindStatus);
        for (String key : statusMap.keySet()) {
            Integer value = statusMap.get(key);
            int localStatus = PreferenceUtils.getInt(key, -1);
            // -1 marks a key with no stored value and is ignored; for example, an in-memory
            // pushStatus of 1 with a stored 0 sets isChanged and triggers a full reload.
            if (localStatus != -1 && localStatus != value) {
                isChanged = true;
            }
        }
        if (isChanged) {
            loadSettings();
        }
    }

    /**
     * 更新，并返回是否发生变化
     *
     * @return 系统通知开关是否发生变化
     */
    public final boolean updateNotificationEnabled() {
        // Compares the cached flag with the live system setting and then replaces it; only a
        // change is persisted, so the stored value reflects the last observed permission state.
        boolean isChanged = systemNotificationEnabled != AppUtil.isNotificationEnabled(MddApplication.getApp());
        systemNotificationEnabled = AppUtil.isNotificationEnabled(MddApplication.getApp());
        if (isChanged) {
            // 发生了变化再更新,
            PreferenceUtils.putBoolean(notificationEnabledKey, systemNotificationEnabled);
        }
        return isChanged;
    }

    /**
     * Bound to the main looper, so uploads run on the UI thread whichever thread calls
     * scheduleUpload.
     */
    public Handler handler = new Handler(MddApplication.getApp().getMainLooper());

    public Runnable uploadRunnable = new Runnable() {
        @Override
        public void run() {
            uploadStatus();
        }
    };

    public void uploadStatus() {
        // Refreshes the system flag first so the report carries the current permission state; the
        // timestamp is saved before reporting, so uploadStatusIfDue measures from this attempt.
        updateNotificationEnabled();
        PreferenceUtils.putLong(lastUploadKey, System.currentTimeMillis());
        LogParams.create()
                .addLabel("app_push_status", pushStatus)
                .addLabel("sys_push_status", systemNotificationEnabled ? 1 : 0)
                .addLabel("sign_remind_status", signRemindStatus)
                .report();
    }

    public void scheduleUpload() {
        // Removing the pending runnable first merges changes made within the 10 ms delay into one
        // upload.
        handler.removeCallbacks(uploadRunnable);
        handler.postDelayed(uploadRunnable, 10);
    }

    public final void loadSettings() {
        pushStatus = PreferenceUtils.getInt("PUSH_RECEIVE_SYSTEM", 1);
        // Without a stored flag the field keeps its current value, which is false on first
        // construction.
        if (PreferenceUtils.contains(notificationEnabledKey)) {
            systemNotificationEnabled = PreferenceUtils.getBoolean(notificationEnabledKey);
        }
        // When logged out, the reminder status is forced to 0 whatever is stored.
        signRemindStatus = UserSession.isLoggedIn() ? PreferenceUtils.getInt("MISSION_SINGIN_REMAND", 0) : 0;
    }

    public void setPushStatus(int newStatus) {
        // Only a real change writes the preference, toggles push delivery and schedules an upload;
        // setting the same value again does nothing more.
        boolean isStatusChanged = pushStatus != newStatus;
        pushStatus = newStatus;
        if (isStatusChanged) {
            PreferenceUtils.putInt("PUSH_RECEIVE_SYSTEM", pushStatus);
            // 0 turns push off, and any other value turns it on.
            if (pushStatus == 0) {
                PushHelper.turnOffPush2(MddApplication.getApp());
            } else {
                PushHelper.turnOnPush2(MddApplication.getApp());
            }
            scheduleUpload();
        }
    }

    public int getPushStatus() {
        return pushStatus;
    }

    public void setSignRemindStatus(int newSignRemindStatus) {
        boolean isStatusChanged = signRemindStatus != newSignRemindStatus;
        signRemindStatus = newSignRemindStatus;
        // A change only schedules an upload; no preference is written here.
        if (isStatusChanged) {
            scheduleUpload();
        }
    }

    /**
     * 距上次上传已经超过4个小时
     */
    public void uploadStatusIfDue() {
        // A missing timestamp reads as 0, so the first call on a fresh install uploads.
        long lastTime = PreferenceUtils.getLong(lastUploadKey, 0);
        // 4个小时 == 14400000毫秒
        if ((System.currentTimeMillis() - lastTime) >= 14400000) {
            uploadStatus();
        }
    }

    public void applyServerSettings(List<SettingModel> settingModels) {
        if (settingModels != null && settingModels.size() > 0) {

            for (int i = 0; i < settingModels.size(); i++) {
                SettingModel settingModel = settingModels.get(i);
                if (settingModel == null) {
                    continue;
                }
                String settingEnum = settingModel.getSettingEnum();
                int isOpen = settingModel.getIsOpen();
                String settingValue = settingModel.getSettingValue();
                // Neither these enums nor VIDEO_AUTO_PLAY are stored as ints here; every other
                // enum has its isOpen value written under its own name, including
                // PUSH_RECEIVE_SYSTEM, which loadSettings reads.
                boolean isService = "PUSH_RECEIVE_CHAT".equals(settingEnum)
                        || "PUSH_POST_REPLY".equals(settingEnum)
                        || "PUSH_NEW_FANS".equals(settingEnum)
                        || "PUSH_VOD_UPDATE".equals(settingEnum)
                        || "MISSION_SINGIN_REMAND".equals(settingEnum)
                        || "PUSH_OPERATION_ACTIVITY".equals(settingEnum)
                        || "PUSH_FOLLOW_MEMBER_LIVE".equals(settingEnum);
                if (!"VIDEO_AUTO_PLAY".equals(settingEnum)) {
                    if (!isService) {
                        PreferenceUtils.putInt(settingEnum, isOpen);
                    }
                }
                // This setting is not in the excluded list, so its int is stored first and its
                // string value is then also written under the same key.
                if ("PROTECTION_PRIVATE_MESSAGE".equals(settingEnum)) {
                    PreferenceUtils.putString(settingEnum, settingValue);
                }
            }
            // Runs once after all entries, reloading memory if a stored push or reminder status
            // now differs from it.
            reloadSettingsIfChanged();
        }
    }
}
