/*
 * Handles push messages and notification setup: parses push JSON into PushModel objects, creates
 * the notification channel group and channel on Android 8.0 and later, asks for the notification
 * permission on Android 13 and later, and switches the push SDK on or off. Every method is static;
 * parseDataPush returns null on any exception and parsePushModel on JSON errors.
 */
package app.common;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.veldato.maiduidui.model.PopupInfo;
import com.veldato.maiduidui.model.PushModel;
import com.veldato.maiduidui.model.ToastInfo;


import app.common2.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PushHelper {

    public static PushHelper instance;
    public static final String MSG_ID_KEY = "msg_id";
    public static final String ROM_TYPE_KEY = "rom_type";
    public static final String TITLE_KEY = "n_title";
    public static final String CONTENT_KEY = "n_content";
    public static final String EXTRAS_KEY = "n_extras";
    public static final String LOG_TAG = "s3";
    public static final String CHANNEL_GROUP_ID = "MDD_CHANNEL_GROUP_ID";
    public static final String CHANNEL_ID = "mdd_notification_channel";
    public static final String CHANNEL_GROUP_NAME = "星河通知";
    public static final String POST_NOTIFICATIONS_PERMISSION = "android.permission.POST_NOTIFICATIONS";

    public static void createChannel(Context context, String channelId, String name) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Channel APIs exist from API 26 on, so older versions do nothing here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建组
            if (notificationManager.getNotificationChannelGroup(CHANNEL_GROUP_ID) == null) {
                NotificationChannelGroup notificationChannelGroup = new NotificationChannelGroup(CHANNEL_GROUP_ID, CHANNEL_GROUP_NAME);
                notificationManager.createNotificationChannelGroup(notificationChannelGroup);
            }
            // 只有channel不存在时才创建
            if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                // 创建channel
                NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);
                channel.setGroup(CHANNEL_GROUP_ID);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    public static PushHelper getInstance() {
        if (instance == null) {
            instance = new PushHelper();
        }
        return instance;
    }

    /**
     * 解析推送消息
     */
    public static PushModel parsePushModel(Context context, String json) {
        Logger.info(LOG_TAG, "msg content is " + json);

        try {
            JSONObject jsonObject = new JSONObject(json);
            String msgId = jsonObject.optString(MSG_ID_KEY);
            int romType = jsonObject.optInt(ROM_TYPE_KEY);
            String title = jsonObject.optString(TITLE_KEY);
            String content = jsonObject.optString(CONTENT_KEY);
            String extras = jsonObject.optString(EXTRAS_KEY);
            String romName = getRomName((byte) romType);

            PushModel pushModel = null;
            // n_extras must hold a JSON object whose Data field is itself the PushModel JSON; a
            // missing n_extras gives an empty string, which makes the JSONObject constructor throw
            // and the method return null.
            JSONObject extraJSON = new JSONObject(extras);

            String data = extraJSON.optString("Data");
            pushModel = JsonUtil.fromJson2(PushModel.class, data);

            return pushModel;

        } catch (JSONException e) {
        }
        return null;
    }

    public static PushModel parseDataPush(String json) {
        PushModel pushModel = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String data = jsonObject.optString("Data");
            // Data is a string holding JSON, so it is parsed a second time to read messageType.
            JSONObject jsonObject1 = new JSONObject(data);

            int messageType = jsonObject1.optInt("messageType");

            switch (messageType) {
                case 8:   // 弹框
                    // getJSONObject throws when messageBody is missing, which lands in the catch
                    // and yields null; a missing dataType becomes -1.
                    JSONObject messageBody = jsonObject1.getJSONObject("messageBody");// 弹框数据类型
                    int mDataType = messageBody.optInt("dataType", -1);
                    // The target type is built from PushModel, PopupInfo and the class
                    // PopupInfo.getDataInfoTypeByType gives for the dataType, so Gson is handed
                    // the data class chosen by dataType.
                    pushModel = new Gson().fromJson(data, JsonUtil.getType(PushModel.class, JsonUtil.getType(PopupInfo.class, PopupInfo.getDataInfoTypeByType(mDataType))));
                    break;
                case 9:   // Toast
                    // Toast messages are parsed as PushModel with ToastInfo as its body type.
                    pushModel = new Gson().fromJson(data, JsonUtil.getType(PushModel.class, ToastInfo.class));
                    break;
                default:
                    // Any other messageType, including 0 when the field is missing, goes through
                    // JsonUtil.fromJson2.
                    pushModel = JsonUtil.fromJson2(PushModel.class, data);
                    break;
            }

        } catch (Exception e) {
        }
        return pushModel;
    }

    /**
     * 动态申请通知权限
     *
     * @param host        Activity
     * @param requestCode 请求码
     */
    public static boolean requestNotificationPermission(Activity host, int requestCode) {
        // Returns false only when a request was just started; the user's answer arrives later in
        // the activity's onRequestPermissionsResult with requestCode.
        boolean hasPermission = true;
        //Android 13以上才需要动态申请
        if (Build.VERSION.SDK_INT >= 33) {
                if (ContextCompat.checkSelfPermission(host, POST_NOTIFICATIONS_PERMISSION) == PackageManager.PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(host, new String[]{POST_NOTIFICATIONS_PERMISSION}, requestCode);
                    hasPermission = false;
                }
        }

        return hasPermission;
    }

    public static void turnOffPush2(Context context) {
        // Each toggle asks PushManager for the current state first, so repeated calls are no-ops.
        if (PushManager.getInstance().isPushTurnedOn(context)) {
            PushManager.getInstance().turnOffPush(context);
        }
    }

    public static void turnOnPush2(Context context) {
        if (!PushManager.getInstance().isPushTurnedOn(context)) {
            PushManager.getInstance().turnOnPush(context);
        }
    }

    /**
     * 创建默认通知渠道
     */
    public static void createDefaultChannel(Context context) {
        createChannel(context, CHANNEL_ID, CHANNEL_GROUP_NAME);
    }

    /**
     * 获取消息来源
     */
    public static String getRomName(byte type) {
        String romName = "jpush";
        // Types other than 1, 2, 3 and 8 keep the default jpush.
        switch (type) {
            case 1: {
                romName = "xiaomi";
                break;
            }
            case 2: {
                romName = "huawei";
                break;
            }
            case 3: {
                romName = "meizu";
                break;
            }
            case 8: {
                romName = "fcm";
                break;
            }
            default: {
                break;
            }
        }
        return romName;
    }
}
