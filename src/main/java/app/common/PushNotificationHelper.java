/*
 * Notification and push utilities, all static. They request the POST_NOTIFICATIONS permission,
 * create a high-importance channel inside a shared group, parse push payload JSON into PushModel,
 * map a ROM code to a vendor name, and toggle the push SDK's PushManager. parsePushModel reads an
 * outer object whose "Data" field is a JSON string, then uses that string's messageType to choose
 * a Gson target type. Parse failures in both parsers come back as null rather than as exceptions.
 */
package app.common;

import android.Manifest;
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

import java.lang.reflect.Type;

import app.util5.JsonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

import branevo.MessageTypeCache;

public class PushNotificationHelper {
    /**
     * Created lazily by getInstance. The static methods here do not use it.
     */
    public static PushNotificationHelper instance;

    public final static String POST_NOTIFICATIONS_PERMISSION = "android.permission.POST_NOTIFICATIONS";


    public static PushNotificationHelper getInstance() {
        if (instance == null) {
            instance = new PushNotificationHelper();
        }
        return instance;
    }

    public PushNotificationHelper() {

    }

    /**
     * Tag used by parseMessage when it logs the raw message.
     */
    public static final String logTag = "b4";
    /**
     * The group id is shared by every channel created here. CHANNEL_NAME is also used as the
     * group's display name.
     */
    public final static String CHANNEL_GROUP_ID = "MDD_CHANNEL_GROUP_ID";
    public final static String CHANNEL_ID = "mdd_notification_channel";
    public final static String CHANNEL_NAME = "示例应用通知";


    /**
     * 请求通知权限
     *
     * @return 是否具有通知权限
     */
    public static boolean requestNotificationPermission(Activity activity, int requestCode) {
        // Before API 33 there is no runtime notification permission, so the method returns true
        // immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_DENIED) {
                // The request is asynchronous, so false means "not granted yet". The user's answer
                // arrives in the activity's permission callback, carrying requestCode.
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        requestCode);
                return false;
            }
        }
        return true;
    }

    /**
     * 创建通知渠道
     */
    public static void createNotificationChannel(Context context, String channelId, String channelName) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Channels exist only from API 26; on older versions this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelGroup group = notificationManager.getNotificationChannelGroup(CHANNEL_GROUP_ID);
            // The group is created only when missing, so an existing group keeps its name.
            if (group == null) {
                NotificationChannelGroup notificationChannelGroup = new NotificationChannelGroup(CHANNEL_GROUP_ID, CHANNEL_NAME);
                notificationManager.createNotificationChannelGroup(notificationChannelGroup);
            }

            NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
            // An existing channel with this id is left as it is. Passing a different channelName
            // for an id that already exists changes nothing.
            if (channel == null) {
                //实例化NotificationChannel
                channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                channel.setGroup(CHANNEL_GROUP_ID);
                //添加NotificationChannel
                notificationManager.createNotificationChannel(channel);
            }
        }
    }


    /**
     * 创建默认通道
     */
    public static void createDefaultChannel(Context context) {
        createNotificationChannel(context,CHANNEL_ID,CHANNEL_NAME);
    }


    /**
     * 解析推送的消息
     */
    public static PushModel parsePushModel(String jsonString) {
        // model stays null if any step throws. For example, a missing "Data" gives "" from
        // optString, and new JSONObject("") then throws.
        PushModel model = null;
        try {
            // 解析外层JSON
            JSONObject outerJson = new JSONObject(jsonString);
            String data = outerJson.optString("Data");

            // 解析内层JSON
            JSONObject innerJson = new JSONObject(data);
            // A missing messageType reads as 0 and falls through to the generic branch.
            int messageType = innerJson.optInt("messageType");

            // 8: popup message, 9: toast message
            if (messageType == 8) {
                JSONObject messageBody = innerJson.getJSONObject("messageBody");
                // dataType defaults to -1 when absent; PopupInfo decides which data class that
                // maps to.
                int dataType = messageBody.optInt("dataType", -1);
                Type dataInfoType = PopupInfo.getDataInfoTypeByType(dataType);
                // The type composed by MessageTypeCache from PushModel, PopupInfo and the data
                // class is handed to Gson, so the popup body is read as that data class.
                Type type = MessageTypeCache.getType(PushModel.class, MessageTypeCache.getType(PopupInfo.class, dataInfoType));
                Gson gson = new Gson();
                model = gson.fromJson(data, type);
            } else if (messageType == 9) {
                Type dataInfoType = ToastInfo.class;
                Type type = MessageTypeCache.getType(PushModel.class, dataInfoType);
                Gson gson = new Gson();
                model = gson.fromJson(data, type);
            } else {
                // Any other messageType is parsed against the plain PushModel class, with no type
                // parameters.
                model = JsonUtils2.fromJson3(com.veldato.maiduidui.model.PushModel.class, data);

            }
        } catch (Exception e) {

        }
        return model;
    }

    /**
     * Reads a message object whose extras field is itself a JSON string. That string's "Data"
     * string is parsed into PushModel, with no messageType branching. Malformed JSON gives null.
     */
    public static PushModel parseMessage(Context context, String content) {
        DebugLog2.logErrorTag(logTag, "msg content is " + content);
        try {
            JSONObject msgJsonObject = new JSONObject(content);
            String msgId = msgJsonObject.optString(msgIdKey);
            // optInt defaults to 0 when rom_type is absent, and the value is narrowed to a byte.
            byte romType = (byte) msgJsonObject.optInt(romTypeKey, 0);
            String title = msgJsonObject.optString(titleKey);
            String msgContent = msgJsonObject.optString(contentKey);
            String extras = msgJsonObject.optString(extrasKey);
            getPushVendor(romType);
            return JsonUtils2.fromJson3(com.veldato.maiduidui.model.PushModel.class, new JSONObject(extras).optString("Data"));
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * Maps ROM codes to vendor names, for example 2 gives "huawei". The code 0 and any unlisted
     * code both give "jpush".
     */
    public static String getPushVendor(byte romType) {
        String vendor = "jpush";
        switch (romType) {
            case 1:
                vendor = "xiaomi";
                break;
            case 2:
                vendor = "huawei";
                break;
            case 3:
                vendor = "meizu";
                break;
            case 8:
                vendor = "fcm";
                break;
            case 0:
            default:
                vendor = "jpush";
                break;
        }
        return vendor;
    }

    public static void turnOnPush2(Context context) {
        // The current state is checked first, so turnOnPush is called only when push is off.
        if (!PushManager.getInstance().isPushTurnedOn(context)) {
            PushManager.getInstance().turnOnPush(context);
        }
    }

    public static void turnOffPush2(Context context) {
        // Likewise, turnOffPush is called only when push is on.
        if (PushManager.getInstance().isPushTurnedOn(context)) {
            PushManager.getInstance().turnOffPush(context);
        }
    }

    /**
     * Keys of the message object that parseMessage reads.
     */
    public static final String msgIdKey = "msg_id";
    public static final String romTypeKey = "rom_type";
    public static final String titleKey = "n_title";
    public static final String contentKey = "n_content";
    public static final String extrasKey = "n_extras";
}
