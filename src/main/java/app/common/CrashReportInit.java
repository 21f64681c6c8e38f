/*
 * Pushes device, channel, build and user details into the Bugly crash reporter so crash reports
 * can be tied to them, and returns at once when no context is given.
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.util.UserSession;

import app.common2.DeviceInfo;
import app.common2.ScreenUtil;

public class CrashReportInit {

    public static void init(Context context) {
        if (context == null)
            return;
        String model = DeviceInfo.getModel();
        // The model is set only when non-empty, while the channel and device id are passed on as
        // returned, even if empty.
        if (!TextUtils.isEmpty(model)) {
            CrashReport.setDeviceModel(context, model);
        }
        String tdChannelId = DeviceInfo.getTdChannelId(context);
        CrashReport.setAppChannel(context, tdChannelId);
        CrashReport.setAppVersion(context, "5.7.32");
        String deviceId = DeviceInfo.getAndroidIdCompat(MddApplication.getApp());
        CrashReport.setDeviceId(context, deviceId);
        CrashReport.putUserData(context, "isTablet", String.valueOf(ScreenUtil.isPad(context)));
        // A logged-out user gets an empty user id, uid and nickname, overwriting values left by an
        // earlier signed-in call; a signed-in user whose User object is null gets an empty
        // nickname.
        if (UserSession.isLoggedIn()) {
            User user = UserSession.getInstance().getUser();
            CrashReport.setUserId(UserSession.getUuid());
            CrashReport.putUserData(context, "uid", UserSession.getUuid());
            CrashReport.putUserData(context, "nickname", user == null ? "" : user.getNickName());
        } else {
            CrashReport.setUserId("");
            CrashReport.putUserData(context, "uid", "");
            CrashReport.putUserData(context, "nickname", "");
        }

    }
}
