/*
 * Receives push deep links and never stays on screen. It parses the intent's data URI into a
 * PushModel held in the static AppInfoModel.pushModel and logs a click_push event for any pending
 * model. It then routes and finishes. If the main activity is already running, it either just
 * closes during a live push, or opens the push target with JumpRouter and clears the shared model.
 * Otherwise it starts MainHomeActivity and leaves the model set.
 */
package com.veldato.maiduidui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import app.navigation.MddRouter;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.PushModel;

import com.veldato.maiduidui.log.LogManager;

import app.common.PushNotificationHelper;
import app.common.DebugLog2;
import app.common.JumpRouter;

public class MainActivity extends Activity {

    public String tag = MainActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView textView = new TextView(this);
        setContentView(textView);

        Uri uri = getIntent().getData();
        if (uri != null) {
            String url = uri.toString();
            DebugLog2.printMessage(tag, "push uri:" + uri.toString());
            PushModel pushModel = PushNotificationHelper.parseMessage(MainActivity.this, url);
            AppInfoModel.pushModel = pushModel;
        }

        // This check is separate from the URI branch, so a push model left in AppInfoModel by an
        // earlier launch is also logged when this intent has no data.
        if(AppInfoModel.pushModel != null){
            int messageType = AppInfoModel.pushModel.getMessageType();
            int pushType = AppInfoModel.pushModel.getPushType();
            String pushId = AppInfoModel.pushModel.getPushId();
            // Type 6 messages are logged with push type 1, and the announce ID takes the place of
            // the push ID.
            if(messageType==6) {
                pushType = 1;
                pushId = AppInfoModel.pushModel.getAnnounceId();
            }
            RouteLogInfo logInfo = MddRouter.buildLogInfo(AppInfoModel.pushModel.getMddUrl(), AppInfoModel.pushModel.getRedirectType(), AppInfoModel.pushModel.getDataUuid());
            String targetUrl = logInfo.getRouteId();
            String logValue = logInfo.getLogValue();
            String params = LogFormatter.joinObjects4(pushId,pushType,targetUrl,logValue);
            LogManager.logEvent(this, "-1", "click_push", params,LogFormatter.emptyLogRecord());
        }

        if (AppInfoModel.isMainActivityRunning) {
            if (AppInfoModel.isLivePushing) {
                // During a live push the activity closes without routing, and the shared push
                // model is not cleared.
                finish();
                return ;
            } else {
                JumpRouter.openPush(MainActivity.this, AppInfoModel.pushModel);
                // Cleared after use, so a later launch without a URI neither logs nor opens the
                // same push again.
                AppInfoModel.pushModel = null;
            }
        } else {
            Intent intentHome = new Intent(MainActivity.this, MainHomeActivity.class);
            startActivity(intentHome);
        }
        finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-delivered intents are only reported to the Sensors tracker; routing happens only in
        // onCreate.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
