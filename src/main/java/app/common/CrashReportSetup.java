/*
 * Writes device model, channel, app version, device id, tablet flag and login details into the
 * crash reporting SDK, so crash reports carry them. A null context makes it do nothing. A second
 * call overwrites the earlier values.
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;

import app.util5.DeviceInfo;
import app.util5.ScreenUtil;

import com.tencent.bugly.crashreport.CrashReport;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.util.UserSession;

/**
 * 崩溃统计初始化工具
 *
 */
public class CrashReportSetup {

    public static void setup(Context context){
        if (context == null) {
            return;
        }
        // 设置手机设备型号等

        String model = DeviceInfo.getModel();
        // An empty model is skipped, so this call leaves the SDK's device model alone.
        if (!TextUtils.isEmpty(model)) {
            CrashReport.setDeviceModel(context, model);
        }
        // 设置渠道
        String channelId = DeviceInfo.getTdChannelId(context);

        CrashReport.setAppChannel(context, channelId);
        // 设置版本
        CrashReport.setAppVersion(context, "5.8.60");
        // 设置设备id
        final String androidId = DeviceInfo.getAndroidIdFor(MddApplication.getApp());

        // The device id is read through the application instance, not the context passed in.
        CrashReport.setDeviceId(context, androidId);

        if (ScreenUtil.isLargeScreen(context)) {
            // 平板
            CrashReport.putUserData(context, "isTablet", "true");
        } else {
            // 手机
            CrashReport.putUserData(context, "isTablet", "false");
        }

        // When logged out, empty strings are written instead of skipping, so values from an
        // earlier logged-in call are overwritten. A logged-in user without a User object gets an
        // empty nickname.
        if (UserSession.isLoggedIn()) {
            User user = UserSession.getInstance().getUser();
            CrashReport.setUserId(UserSession.getUuid());
            CrashReport.putUserData(context, "uid", UserSession.getUuid());
            CrashReport.putUserData(context, "nickname",user != null? user.getNickName(): "");
        } else {
            CrashReport.setUserId("");
            CrashReport.putUserData(context, "uid", "");
            CrashReport.putUserData(context, "nickname", "");
        }

    }
}
