/*
 * Sends an app launch to one destination screen when start() runs on the host activity. Youth mode
 * stops it early. Otherwise it reads the launch Uri from the activity's intent, reports it to
 * analytics and parses its jumpType query parameter. One branch is taken, in this priority: a
 * stored push model, the Uri itself when jumpType is positive, a pending push from AppLaunchState,
 * then a splash model carried as an intent extra. Each push model is cleared from its static field
 * after it is routed, so a later start() does not open it again.
 */
package app.account;

import android.content.Intent;
import android.net.Uri;

import com.veldato.maiduidui.log.LogManager;
import app.analytics3.AnalyticsManager;
import app.common.Logger;
import app.util5.NumberUtils2;
import app.common2.DebugLog;
import app.common.JumpRouter;
import app.AppLaunchState;

import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.model.SplashModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.PushModel;
import com.veldato.maiduidui.util.UserSession;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class SchemeLaunchHandler implements SchemeHandler {
    @NotNull
    public final BaseActivity activity;

    public SchemeLaunchHandler(@NotNull BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void start() {
        if (UserSession.isYouthModeLoggedIn()) {
            return;
        }
        Intent intent = this.activity.getIntent();
        Uri intentData = intent != null ? intent.getData() : null;
        Logger.log("MddSchemeHandler", "打开app:" + intentData);

        // Stays 0 when there is no Uri or when reading or parsing the parameter throws, and 0
        // rules out the Uri branch below.
        int jumpType = 0;
        if (intentData != null) {
            AnalyticsManager.INSTANCE.openUri(this.activity, intentData.toString());
            try {
                String jumpTypeParam = intentData.getQueryParameter("jumpType");
                jumpType = NumberUtils2.parseInt(jumpTypeParam);
            } catch (Exception e) {
            }
        }

        PushModel push = AppInfoModel.pushModel;
        if (push != null) {
            JumpRouter.openPush(this.activity, push);
            AppInfoModel.pushModel = null;
        } else if (jumpType > 0 && intentData != null) {
            JumpRouter.openUri(this.activity, intentData);
            String dataUid = intentData.getQueryParameter("dataUid");
            // Example: a Uri with jumpType=2 and dataUid=abc logs 2, abc and the full Uri string
            // under open_app_enter.
            String extData = LogFormatter.joinObjects3(jumpType, dataUid, intentData.toString());
            LogManager.logEvent(this.activity, "-1", "open_app_enter", extData, "-1");
        } else if (AppLaunchState.pendingPushModel != null) {
            DebugLog.logErrorTag("小程序->", "跳转");
            JumpRouter.openPush(this.activity, AppLaunchState.pendingPushModel);
            AppLaunchState.pendingPushModel = null;
        } else {
            try {
                // Any failure while reading or casting the extra is swallowed, and then nothing is
                // opened.
                Serializable splash = this.activity.getIntent().getSerializableExtra("splashModel");
                SplashModel splashModel = splash instanceof SplashModel ? (SplashModel) splash : null;
                if (splashModel != null) {
                    JumpRouter.openSplash(this.activity, splashModel);
                }
            } catch (Exception e3) {
            }
        }
    }

    @Override
    public void config() {
    }
}
