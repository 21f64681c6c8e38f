/*
 * Holds the app's push receive status, sign-in reminder status and system notification permission
 * in memory, mirrors parts of them to LegacySpUtil storage, and reports all three in one analytics
 * event. Setters and the permission check compare against the held value and call scheduleUpload
 * only on a change, which posts one delayed upload on the main-thread handler. applySettings
 * writes server settings to storage and then reloads fields if the stored values differ.
 * uploadIfStale reports again once four hours have passed since the last upload.
 */
package app.common;

import android.os.Handler;

import app.analytics.EventLogBuilder;
import app.util5.DeviceInfo;
import app.util5.LegacySpUtil;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.SettingModel;
import com.veldato.maiduidui.util.UserSession;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class PushSettingsManager {
    /**
     * Created lazily by the synchronized getInstance.
     */
    public static PushSettingsManager instance;

    // 相关设置
    public final String LAST_UPLOAD_TIME = "LAST_UPLOAD_TIME";
    public final String NOTIFICATION_ENABLED = "NOTIFICATION_ENABLED";
    /**
     * Starts false until a value is stored, so the first check reports a change whenever the
     * system says notifications are enabled.
     */
    public boolean notificationEnabled;
    public int pushReceiveStatus;
    public int signRemindStatus;

    public Handler handler;
    public Runnable uploadRunnable = new Runnable() {
        @Override
        public void run() {
            uploadPushStatus();
        }
    };

    public PushSettingsManager() {
        // 使用主线程的 Handler
        handler = new Handler(MddApplication.getApp().getMainLooper());
        loadSettings();
    }

    public static synchronized PushSettingsManager getInstance() {
        if (instance == null) {
            instance = new PushSettingsManager();
        }
        return instance;
    }

    public void checkNotificationSettings() {
        if( updateNotificationEnabled() ){
            scheduleUpload();
        }
    }

    //检查本地保存的配置是否有变化，有变化则重新加载
    public void reloadIfChanged(){
        // Each key maps to the in-memory value loaded from it. A stored value of -1, the read
        // default, means the key is absent and is ignored. Example: pushReceiveStatus 1 with a
        // stored 0 triggers loadSettings.
        HashMap<String,Integer> settingMap = new HashMap<>();
        settingMap.put("PUSH_RECEIVE_SYSTEM",pushReceiveStatus);
        settingMap.put("MISSION_SINGIN_REMAND",signRemindStatus);

        Set<String> keySet = settingMap.keySet();
        boolean isOpen =false;
        for( String simpan : keySet ){
            int value = settingMap.get(simpan);
            int current = LegacySpUtil.getInt(simpan,-1);

            if( current != -1 && current != value ){
                isOpen = true;
            }
        }

        if( isOpen ){
            loadSettings();
        }

    }

    public final boolean updateNotificationEnabled(){

        // Compares the held flag with the system's current value and stores the new value only
        // when it differs; the return value says whether it changed.
        boolean isChanged = notificationEnabled != LiveUtils.isNotificationEnabled(MddApplication.getApp());

        notificationEnabled = LiveUtils.isNotificationEnabled(MddApplication.getApp());
        if( isChanged ){
            LegacySpUtil.putBoolean(NOTIFICATION_ENABLED,notificationEnabled);
        }

        return isChanged;
    }

    //上报系统消息推送状态
    public void uploadPushStatus() {
        updateNotificationEnabled();
        // The timestamp is written before the event is sent, and uploadIfStale measures staleness
        // from it.
        LegacySpUtil.putLong(LAST_UPLOAD_TIME, System.currentTimeMillis());
        EventLogBuilder.create().addLabel("app_push_status", pushReceiveStatus).addLabel("sys_push_status",notificationEnabled ? 1 : 0)
                .addLabel("sign_remind_status",signRemindStatus)
                .addLabel("mdd_devid_android", DeviceInfo.getAndroidId())
                .send();

    }

    public void scheduleUpload() {
        handler.removeCallbacks(uploadRunnable);

        // Removing first coalesces calls: a push change and a reminder change in the same
        // main-loop turn produce one upload 10 ms later.
        handler.postDelayed(uploadRunnable, 10);

    }

    public final void loadSettings() {
        // Push status defaults to 1 when never stored; the notification flag keeps its current
        // value unless one is stored.
        pushReceiveStatus = LegacySpUtil.getInt("PUSH_RECEIVE_SYSTEM", 1);
        if( LegacySpUtil.contains(NOTIFICATION_ENABLED)){
            notificationEnabled = LegacySpUtil.getBoolean(NOTIFICATION_ENABLED);
        }


        // 获取用户登录状态，并读取相应的签到状态
        if (UserSession.isLoggedIn()) {
            // The reminder status is read from storage only for a logged-in user; otherwise it is
            // forced to 0.
            signRemindStatus = LegacySpUtil.getInt("MISSION_SINGIN_REMAND", 0);
        } else {
            signRemindStatus = 0;
        }
    }

    // 获取推送接收状态
    public int getPushReceiveStatus() {
        return pushReceiveStatus;
    }

    // 设置推送接收状态
    public void setPushReceiveStatus(int status) {
        // Does nothing when the value is unchanged. Otherwise it stores the value, turns push off
        // for 0 or on for any other value, and schedules an upload.
        boolean isChange = (pushReceiveStatus != status);
        pushReceiveStatus = status;
        if( isChange){
            // 保存到SharedPreferences
            LegacySpUtil.putInt("PUSH_RECEIVE_SYSTEM", status);

            // 触发推送状态变更处理
            if (status == 0) {
                PushNotificationHelper.turnOffPush2(MddApplication.getApp());
            } else {
                PushNotificationHelper.turnOnPush2(MddApplication.getApp());
            }

            // 准备上报推送消息状态
            scheduleUpload();
        }
    }

    // 设置签到提醒状态
    public void setSignRemindStatus(int status) {
        boolean isChanged = (signRemindStatus != status);

        // Only the in-memory value changes here; nothing is written to storage before the upload
        // is scheduled.
        signRemindStatus = status;
        if( isChanged ){
            scheduleUpload();
        }

    }

    // 检查是否需要上传
    public void uploadIfStale() {
        long lastUploadTime = LegacySpUtil.getLong(LAST_UPLOAD_TIME, 0);
        // 4*60*60*1000 = 14,400,000 ms, which is four hours; with no stored time the default 0
        // makes the first call upload.
        if (System.currentTimeMillis() - lastUploadTime >= 4 * 60 * 60 * 1000) {
            uploadPushStatus();
        }
    }

    public void applySettings(List<SettingModel> listSimpan) {
        if( listSimpan != null && listSimpan.size() > 0 ){
            for( int i = 0 ; i < listSimpan.size() ; i++ ){
                SettingModel settingModel = listSimpan.get(i);
                if( settingModel == null ){
                    continue;
                }

                String settingEnum = settingModel.getSettingEnum();
                int isOpen = settingModel.getIsOpen();
                String settingValue = settingModel.getSettingValue();

                // This method never writes these keys or VIDEO_AUTO_PLAY to storage; every other
                // setting stores its isOpen value under its enum name.
                boolean needIgnoreUIRefresh = "PUSH_RECEIVE_CHAT".equals(settingEnum)
                        || "PUSH_POST_REPLY".equals(settingEnum) || "PUSH_NEW_FANS".equals(settingEnum) || "PUSH_VOD_UPDATE".equals(settingEnum)
                        || "MISSION_SINGIN_REMAND".equals(settingEnum) || "PUSH_OPERATION_ACTIVITY".equals(settingEnum)
                        || "PUSH_FOLLOW_MEMBER_LIVE".equals(settingEnum) ;

                if( !"VIDEO_AUTO_PLAY".equals(settingEnum) && !needIgnoreUIRefresh ){
                    LegacySpUtil.putInt(settingEnum,isOpen);
                }

                // This key also gets its string value written under the same name, after the int.
                if("PROTECTION_PRIVATE_MESSAGE".equals(settingEnum) ) {
                    LegacySpUtil.putString(settingEnum,settingValue);
                }


            }

            // Of the two keys reloadIfChanged checks, only PUSH_RECEIVE_SYSTEM can be written by
            // this loop; a null or empty list skips the reload.
            reloadIfChanged();//重新加载配置文件
        }
    }
}
