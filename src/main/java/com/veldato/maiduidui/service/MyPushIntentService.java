/*
 * Receives Getui push callbacks and turns them into app actions. When a client id arrives, it
 * registers device tags and an alias, then uploads the id. Each transparent payload is decoded to
 * text and parsed as a PushModel. By message type it becomes a system notification, a queued popup
 * or a queued toast, and payloads that do not parse go to the Sensors plan path. A notification
 * click sets clickPending, so the next Sensors payload reports a click instead of posting a
 * notification. Command results for tags, alias binding and feedback only become log lines.
 */
package com.veldato.maiduidui.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.veldato.maiduidui.PushActivity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.controller.PushPopupController;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.PopupInfo;
import com.veldato.maiduidui.model.PushModel;
import com.veldato.maiduidui.model.ToastInfo;
import com.veldato.maiduidui.util.UserSession;

import ad.shortvideo.pendant.ToastMessage;

import app.event.ResumeEvent;
import app.event.ToastInfoEvent;

import app.util5.Logger2;
import app.util5.LegacySpUtil;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

import app.config13.AppConfigManager;

import app.common.PushNotificationHelper;
import app.common.SensorsPopupHelper;
import app.common.BadgeManager;
import app.common.PromptQueue;

/**
 * Getui push receiver: handles transparent messages, the client id,
 * the online state and command results.
 */
public class MyPushIntentService extends GTIntentService {
    public int retryLimit = 10;
    /**
     * Set in onCreate and used by showNotification to post every notification this service builds.
     */
    public NotificationManagerCompat notificationManager;
    public String notificationTitle;
    public String notificationContent;
    /**
     * Set by onNotificationMessageClicked and consumed by handleRawPush. It lives on this service
     * instance, so it is lost if the instance is recreated between the click and the payload.
     */
    public boolean clickPending = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be assigned before any message is handled, because showNotification calls notify on
        // it without a null check.
        notificationManager = NotificationManagerCompat.from(this);
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Logger2.e("intentSer","onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Logger2.e("intentSer","onReceiveClientId -> clientid = " + clientid);

        // The third slot stays null when no previous version is stored, and that null decides how
        // many tags are built below.
        String tags[] = new String[3];
        tags[0] = "android";
        tags[1] = "5.8.60";
        String oldVer = LegacySpUtil.getString("APP_OLD_VERSION");
        if (!TextUtils.isEmpty(oldVer)) {
            tags[2] = "from_" + oldVer;
        }

        Logger2.e("intentSer","onReceiveClientId -> tags = " + tags[0] + " " + tags[1] + " " + tags[2]);
        // The array holds two tags when there is no old version, otherwise three. For example, a
        // stored old version v yields the names android, the hard-coded version string and from_v.
        Tag[] allTag = new Tag[tags[2] == null ? 2 : tags.length];
        for (int i = 0; i < allTag.length; i++) {
            Tag t = new Tag();
            t.setName(tags[i]);
            allTag[i] = t;
        }
        // The current time in milliseconds serves as the request sn. handleSetTag logs the sn
        // carried back with the result, so the two can be matched in the log.
        PushManager.getInstance().setTag(context, allTag, System.currentTimeMillis() + "");
        Logger2.e("intentSer","onReceiveClientId -> bindAlias = " + AppInfoModel.UNIQUE_ID);
        // The alias is the app's unique id, and handleBindAlias logs the outcome with the same
        // kind of time-based sn.
        PushManager.getInstance().bindAlias(context, AppInfoModel.UNIQUE_ID, System.currentTimeMillis() + "");
        // The client id is uploaded only after the tag and alias requests are queued. Neither
        // request's result is awaited.
        AppConfigManager.getInstance().uploadPushRegId(clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // Tracking sees every transparent message, including ones whose payload turns out to be
        // null.
        PushAutoTrackHelper.onGeTuiReceiveMessageData(msg);
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        Logger2.e("intentSer","onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = "
                + pkg + "\ncid = " + cid);

        // A null payload is only logged and produces no notification, popup or toast.
        if (payload == null) {
            Logger2.e("intentSer","receiver payload = null");
        } else {
            // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
            String data = new String(payload);
            Logger2.e("intentSer","receiver payload = " + data);
            handlePushMessage(context, taskid, messageid, data);
        }
    }

    public final void handlePushMessage(Context context, String taskid, String messageid, String payload) {
        // A null result means the payload is not a PushModel, so it is handed to the Sensors plan
        // path instead.
        PushModel systemMsgEntity = PushNotificationHelper.parsePushModel(payload);
        if (systemMsgEntity == null) {
            handleRawPush(context, taskid, messageid, payload);
            return;
        }
        Logger2.e("intentSer", "systemMsgEntity = " + systemMsgEntity.getTitle());
        int count = systemMsgEntity.getUnreadMsgCount();
        // The badge is updated for every parsed message before the type switch, whatever the type
        // turns out to be.
        BadgeManager.setBadgeCount(context, count);
        Logger2.e("intentSer", "未读消息数 = " + count);
        // Redirect type 13 posts ResumeEvent on top of the normal type handling, not instead of
        // it.
        if (systemMsgEntity.getRedirectType() == 13) {
            EventBus.getDefault().post(new ResumeEvent());
        }
        switch (systemMsgEntity.getMessageType()) {
            // Types 7 and 10 first report feedback code 60001 to Getui for this task and message,
            // then post a system notification.
            case 7:
            case 10:
                PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 60001);
                handlePushModel(taskid, messageid, payload, systemMsgEntity);
                break;
            case 8:
                // Type 8 stops here in youth mode. It also stops when the stored switch is false,
                // and the switch counts as true when it was never stored.
                if (UserSession.isYouthModeLoggedIn()) {
                    return;
                }
                if (!LegacySpUtil.getBooleanOrDefault("ENABLE_PUSH_POPUP_OR_SENSOR_POPUP", true)) {
                    return;
                }
                // Bodies of any other class are ignored. The push id is copied into the popup
                // before queueing, because the body itself does not carry it.
                if (systemMsgEntity.getMessageBody() instanceof PopupInfo) {
                    PopupInfo popupInfo = (PopupInfo) systemMsgEntity
                            .getMessageBody();
                    popupInfo.setPushId(systemMsgEntity.getPushId());
                    PushPopupController.getInstance().enqueuePopup(popupInfo);
                }
                break;
            case 9:
                // Type 9 is dropped whenever the cached area check is true, before the body is
                // even inspected.
                if (AppInfoModel.isHKAreaFromCache()) {
                    break;
                }
                if (systemMsgEntity.getMessageBody() instanceof ToastInfo) {
                    ToastInfo messageBody = (ToastInfo) systemMsgEntity.getMessageBody();
                    ToastMessage info = ToastMessage.fromPush(systemMsgEntity);
                    // When fromPush returns null, both the prompt queue entry and the
                    // ToastInfoEvent are skipped, so the two always happen together.
                    if (info != null) {
                        PromptQueue.getInstance().add(info);
                        ToastInfoEvent.post(messageBody);
                    }
                }
                break;
            // Other types get only the badge update and, for redirect type 13, the resume event.
            default:
                break;
        }
    }

    public final void handleRawPush(Context context, String taskid, String messageid, String payload) {
        // Payloads that are neither a PushModel nor a Sensors plan message are dropped without
        // logging.
        if (!SensorsPopupHelper.isSensorsPlanMessage(payload)) {
            return;
        }
        try {
            JSONObject sfNotificationPayload = new JSONObject(payload);
            // optString returns an empty string for missing keys, so absent fields do not throw.
            // Only malformed JSON reaches the catch block.
            String sfData = sfNotificationPayload.optString("sfData");
            String title = sfNotificationPayload.optString("msgTitle");
            String content = sfNotificationPayload.optString("msgContent");
            // A notification click came first: report it instead of showing a new notification
            if (clickPending) {
                // The flag is cleared first, so one click consumes exactly one payload and the
                // next Sensors payload posts a notification again.
                clickPending = false;
                SensorsPopupHelper.trackPushClick(sfData, title, content);
                SensorsPopupHelper.handleLandingPayload(sfData);
                return;
            }
            // The whole raw payload is passed on, so PushActivity receives it as pushData just as
            // it does for parsed messages.
            showNotification(taskid, messageid, payload, title, content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    public final void createNotificationChannel() {
        // Reached only from the API 26+ branch of showNotification, matching the TargetApi
        // annotation.
        PushNotificationHelper.createDefaultChannel(this);
    }

    public final void handlePushModel(String taskid, String messageid, String payload, PushModel systemMsgEntity) {
        if (systemMsgEntity == null) {
            return;
        }
        // The model's title and message become the notification text, and the original payload
        // string travels with the click intent.
        showNotification(taskid, messageid, payload, systemMsgEntity.getTitle(), systemMsgEntity.getMessage());
    }

    public final void showNotification(String taskid, String messageid, String payload, String title, String content) {
        // On API 26 and later a notification needs a channel, so channel setup runs before every
        // build.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
        Intent intent = new Intent(MyPushIntentService.this, PushActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // PushActivity receives these three extras when the notification is tapped.
        intent.putExtra("taskid", taskid);
        intent.putExtra("messageid", messageid);
        intent.putExtra("pushData", payload);
        Context pushContext = getApplicationContext();
        // The intent's hash serves as both the PendingIntent request code and the notification id.
        // Distinct hashes keep each notification and its extras from replacing earlier ones.
        int requestCode = intent.hashCode();
        // The Sensors auto-track hooks receive the same context, request code, intent and flags as
        // the real getActivity call, so the click can be attributed.
        PushAutoTrackHelper.hookIntentGetActivity(pushContext, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
        // FLAG_IMMUTABLE satisfies the explicit mutability requirement for PendingIntents on API
        // 31 and later. The intent is never modified afterwards.
        PendingIntent pendingIntent = PendingIntent.getActivity(pushContext,
                requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, pushContext, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "mdd_notification_channel")
                .setContentText(content == null ? "" : content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        // Both a null and an empty title fall back to the fixed app title. A null content was
        // already replaced by an empty string above.
        if (TextUtils.isEmpty(title)) {
            builder.setContentTitle("埋堆堆");
        } else {
            builder.setContentTitle(title);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            builder.setSmallIcon(R.mipmap.ic_launcher);
        } else {
            builder.setSmallIcon(R.mipmap.ic_launcher);
        }
        Notification notification = builder.build();
        // The same intent hash as the request code, so tapping this notification opens its own
        // payload and auto-cancel removes it.
        notificationManager.notify(intent.hashCode(), notification);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Logger2.e("intentSer", "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Logger2.e("intentSer", "onReceiveCommandResult -> " + cmdMessage);

        int action = cmdMessage.getAction();

        // Each action code is cast to the message class handled for it. Any other action is only
        // logged by the line above.
        if (action == 10009) {
            handleSetTag((SetTagCmdMessage) cmdMessage);
        } else if (action == 10010) {
            handleBindAlias((BindAliasCmdMessage) cmdMessage);
        } else if (action == 10011) {
            handleUnbindAlias((UnBindAliasCmdMessage) cmdMessage);
        } else if (action == 10006) {
            handleFeedback((FeedbackCmdMessage) cmdMessage);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        Logger2.e("intentSer", "onNotificationMessageArrived -> " + "appid = " + appid + "\ntaskid = " +
                taskid + "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage notificationMessage) {
        PushAutoTrackHelper.onGeTuiNotificationClicked(notificationMessage);
        Logger2.e("intentSer", "onNotificationMessageClicked -> " + "appid = " + notificationMessage.getAppid() + "\ntaskid = " +
                notificationMessage.getTaskId() + "\nmessageid = " + notificationMessage.getMessageId() + "\npkg = " +
                notificationMessage.getPkgName() + "\ncid = " + notificationMessage.getClientId() + "\ntitle = " +
                notificationMessage.getTitle() + "\ncontent = " + notificationMessage.getContent());
        notificationTitle = notificationMessage.getTitle();
        notificationContent = notificationMessage.getContent();
        // handleRawPush reads this flag to turn the next Sensors payload into a click report.
        clickPending = true;
    }

    public final void handleBindAlias(BindAliasCmdMessage cmd) {
        String sn = cmd.getSn();
        String code = cmd.getCode();

        String text = "bindAlias result sn = " + sn + ", code = " + code + ", text = ";
        int textRes = R.string.bind_alias_unknown_exception;
        // The code must be a numeric string, since Integer.valueOf throws NumberFormatException
        // otherwise. Numeric codes not listed keep the unknown-exception text, so for example
        // 30004 logs that text.
        switch (Integer.valueOf(code)) {
            case 0:
                textRes = R.string.bind_alias_success;
                break;
            case 30001:
                textRes = R.string.bind_alias_error_frequency;
                break;
            case 30002:
                textRes = R.string.bind_alias_error_param_error;
                break;
            case 30003:
                textRes = R.string.bind_alias_error_request_filter;
                break;
            case 30007:
                textRes = R.string.bind_alias_error_alias_invalid;
                break;
            case 30005:
                textRes = R.string.bind_alias_error_cid_lost;
                break;
            case 30006:
                textRes = R.string.bind_alias_error_connect_lost;
                break;
            case 30008:
                textRes = R.string.bind_alias_error_sn_invalid;
                break;
        }
        // The result is only logged; a failure does not trigger a rebind.
        text = text + getResources().getString(textRes);
        Logger2.e("intentSer", text);
    }

    public final void handleFeedback(FeedbackCmdMessage cmd) {
        String appid = cmd.getAppid();
        String taskId = cmd.getTaskId();
        String actionId = cmd.getActionId();
        String result = cmd.getResult();
        long timestamp = cmd.getTimeStamp();
        String cid = cmd.getClientId();

        // Feedback results are logged with their action id and timestamp and have no further
        // effect.
        String text = "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskId + "\nactionid = " +
                actionId + "\nresult = " + result + "\ncid = " + cid + "\ntimestamp = " + timestamp;
        Logger2.e("intentSer", text);
    }

    public final void handleSetTag(SetTagCmdMessage cmd) {
        String sn = cmd.getSn();
        String code = cmd.getCode();

        int textRes = R.string.add_tag_unknown_exception;
        // 20005 maps to the same text as the default, so it and any unlisted code such as 20007
        // log the unknown-exception message.
        switch (Integer.valueOf(code)) {
            case 0:
                textRes = R.string.add_tag_success;
                break;
            case 20001:
                textRes = R.string.add_tag_error_count;
                break;
            case 20002:
                textRes = R.string.add_tag_error_frequency;
                break;
            case 20003:
                textRes = R.string.add_tag_error_repeat;
                break;
            case 20004:
                textRes = R.string.add_tag_error_unbind;
                break;
            case 20005:
                textRes = R.string.add_tag_unknown_exception;
                break;
            case 20006:
                textRes = R.string.add_tag_error_null;
                break;
            case 20008:
                textRes = R.string.add_tag_error_not_online;
                break;
            case 20009:
                textRes = R.string.add_tag_error_black_list;
                break;
            case 20010:
                textRes = R.string.add_tag_error_exceed;
                break;
        }
        String text = "settag result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(textRes);
        Logger2.e("intentSer", text);
    }

    public final void handleUnbindAlias(UnBindAliasCmdMessage cmd) {
        String sn = cmd.getSn();
        String code = cmd.getCode();

        String text = "unbindAlias result sn = " + sn + ", code = " + code + ", text = ";
        int textRes = R.string.unbind_alias_unknown_exception;
        // Uses the same code table as handleBindAlias, but with the unbind strings.
        switch (Integer.valueOf(code)) {
            case 0:
                textRes = R.string.unbind_alias_success;
                break;
            case 30001:
                textRes = R.string.unbind_alias_error_frequency;
                break;
            case 30002:
                textRes = R.string.unbind_alias_error_param_error;
                break;
            case 30003:
                textRes = R.string.unbind_alias_error_request_filter;
                break;
            case 30007:
                textRes = R.string.unbind_alias_error_alias_invalid;
                break;
            case 30005:
                textRes = R.string.unbind_alias_error_cid_lost;
                break;
            case 30006:
                textRes = R.string.unbind_alias_error_connect_lost;
                break;
            case 30008:
                textRes = R.string.unbind_alias_error_sn_invalid;
                break;
        }

        text = text + getResources().getString(textRes);
        Logger2.e("intentSer", text);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onReceiveDeviceToken(Context context, String deviceToken) {
        super.onReceiveDeviceToken(context, deviceToken);
    }

}
