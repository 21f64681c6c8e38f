/*
 * Entry activity for a tapped push notification. It first sends a feedback message through the
 * igexin PushManager. It then parses the "pushData" extra in one of two ways: into a PushModel
 * that is stored in the static AppInfoModel.pushModel and logged as click_push, or, for a Sensors
 * plan message, into an sfData string that is tracked as a push click. Routing comes last. An
 * active live session blocks navigation, visitor mode stops, and youth mode always goes home.
 * Otherwise the target is sfData, a direct push open when the home activity exists, or a fresh
 * MainHomeActivity.
 */
package com.veldato.maiduidui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import app.navigation.MddRouter;

import com.igexin.sdk.PushManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.PushModel;
import com.veldato.maiduidui.util.UserSession;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import com.veldato.maiduidui.log.LogManager;

import app.common.toast.ToastUtils;

import app.util6.BackStackManager;

import app.common.PushNotificationHelper;
import app.common.SensorsPopupHelper;
import app.common.LiveSessionManager;
import app.common.DebugLog2;
import app.common.JumpRouter;

public class PushActivity extends Activity {

    public static String tag = "PushActivity";

    /**
     * Action codes for which the GT feedback path is taken; each is compared as an exact string
     * against the "gtaction" extra.
     */
    public static final String ACTION_CODE_60020 = "60020";
    public static final String ACTION_CODE_60030 = "60030";
    public static final String ACTION_CODE_60040 = "60040";
    public static final String ACTION_CODE_60070 = "60070";

    /**
     * Sends at most one feedback. The GT path wins when gttask is non-empty and gtaction matches
     * one of the four codes. Otherwise feedback with action 60002 goes out only when both taskid
     * and messageid are non-empty.
     */
    public final void handleFeedbackIntent() {
        String taskId = getIntent().getStringExtra("taskid");
        String messageId = getIntent().getStringExtra("messageid");
        String gtTaskId = getIntent().getStringExtra("gttask"); // GT 消息的 taskid
        String gtAction = getIntent().getStringExtra("gtaction"); // GT 消息的 action code

        // For example, gttask "t1" with gtaction "60030" goes to sendGtFeedback and returns, while
        // gtaction "60050" falls through to the taskid/messageid check.
        if (!TextUtils.isEmpty(gtTaskId) &&
                (TextUtils.equals(gtAction, ACTION_CODE_60020)
                        || TextUtils.equals(gtAction, ACTION_CODE_60030)
                        || TextUtils.equals(gtAction, ACTION_CODE_60040)
                        || TextUtils.equals(gtAction, ACTION_CODE_60070))) {
            sendGtFeedback(gtTaskId, gtAction);
            return;
        }

        if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(messageId)) {
            return;
        }

        PushManager.getInstance().sendFeedbackMessage(this, taskId, messageId, 60002);
    }

    // 根据 GT 消息 action code 回调 feedback
    public final void sendGtFeedback(String gtTaskId, String gtAction) {
        try {
            String deviceCid = PushManager.getInstance().getClientid(this);
            // The random UUID, with its dashes removed, gives each call a new message ID even for
            // the same task and client ID.
            String uniqueContent = gtTaskId + deviceCid + UUID.randomUUID().toString().replaceAll("-", "");
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(uniqueContent.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the digest positive; its hex form drops leading zeros, so the ID can
            // be shorter than 32 characters.
            String messageId = new BigInteger(1, bytes).toString(16);

            if (gtAction != null) {
                // A non-numeric action throws here and is caught below, along with any digest or
                // SDK failure, so in that case no feedback is sent.
                int actionCode = Integer.parseInt(gtAction);
                PushManager.getInstance().sendFeedbackMessage(this, gtTaskId, messageId, actionCode);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView textView = new TextView(this);
        setContentView(textView);

        // Feedback is sent before any routing, including the live-session and visitor-mode exits
        // below.
        handleFeedbackIntent();

        String pushData = getIntent().getStringExtra("pushData");
        DebugLog2.printMessage(tag, "GTIntentService push data:" + pushData);
        PushModel pushModel = PushNotificationHelper.parsePushModel(pushData);
        // The model is assigned even when parsing returns null, which wipes any model left by an
        // earlier launch.
        AppInfoModel.pushModel = pushModel;
        // Stays null unless the data is a Sensors plan message; a non-null value later picks the
        // Sensors landing route over every other route.
        String sfData = null;
        if(pushModel != null){
            int messageType = AppInfoModel.pushModel.getMessageType();
            int pushType = AppInfoModel.pushModel.getPushType();
            String pushId = AppInfoModel.pushModel.getPushId();
            // Type 6 messages are logged with push type 1 and the announce ID in place of the push
            // ID.
            if(messageType==6) {
                pushType = 1;
                pushId = AppInfoModel.pushModel.getAnnounceId();
            }
            RouteLogInfo logInfo = MddRouter.buildLogInfo(AppInfoModel.pushModel.getMddUrl(), AppInfoModel.pushModel.getRedirectType(), AppInfoModel.pushModel.getDataUuid());
            String targetUrl = logInfo.getRouteId();
            String logValue = logInfo.getLogValue();
            String params = LogFormatter.joinObjects4(pushId,pushType,targetUrl,logValue);
            LogManager.logEvent(this, "-1", "click_push", params,LogFormatter.emptyLogRecord());
        }else if (SensorsPopupHelper.isSensorsPlanMessage(pushData)){
            DebugLog2.logVerbose(tag, ""+pushData);
            try {
                JSONObject jsonObject = new JSONObject(pushData);
                // optString returns an empty string for a missing key, so sfData is non-null
                // whenever the JSON parses.
                sfData = jsonObject.optString("sfData");
                SensorsPopupHelper.trackPushClick(sfData,
                        jsonObject.optString("msgTitle"),
                        jsonObject.optString("msgContent"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // While a live session is active, the model is cleared so it is not opened later, and the
        // activity finishes without navigating.
        if (LiveSessionManager.getInstance().hasActiveLive()) {
            ToastUtils.showShortMessage(this, "当前直播中，无法进入埋堆堆的其他页面，请在退出直播后操作");
            AppInfoModel.pushModel = null;
            finish();
            return;
        }
        // Visitor mode returns without finish(), so this activity stays open with its empty
        // TextView and the push model stays set.
        if (UserSession.isVisitorMode()) {
            return;
        }
        // Youth mode always goes to home and then finishes.
        if (UserSession.isYouthModeLoggedIn()) {
            Intent intentHome = new Intent(PushActivity.this, MainHomeActivity.class);
            startActivity(intentHome);
            finish();
            return;
        } else {
            if (sfData != null) {
                SensorsPopupHelper.handleLandingPayload(sfData);
            } else if (BackStackManager.getInstance().getMainHomeActivity() != null) {
                JumpRouter.openPush(PushActivity.this, AppInfoModel.pushModel);
                AppInfoModel.pushModel = null;
            } else {
                Intent intentHome = new Intent(PushActivity.this, MainHomeActivity.class);
                // Starting home leaves AppInfoModel.pushModel set.
                startActivity(intentHome);
            }
        }
        finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
