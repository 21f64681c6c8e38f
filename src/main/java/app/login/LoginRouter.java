/*
 * Routes each login request to the tablet or phone helper by checking AppInfoModel.isPad() on
 * every call. Dialog display, the stored login phone and the supported-type check have both
 * variants. One-key login and the page-style code login exist only for phones and do nothing on a
 * tablet.
 */
package app.login;

import android.content.Context;

import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.UserSession;

public class LoginRouter {

    /**
     * isSucceed and errorCode come from the SDK response as parsed by PhoneLoginHelper, or from
     * its enablement check.
     */
    public interface LoginCallback {
        // 一键登录不可用时回调的错误码
        String ERROR_CODE = "-9999999";
        void onResult(boolean isSucceed, String errorCode);
    }

    public interface LoginAvailability {
        boolean isAvailable();
    }

    /**
     * The values are not contiguous (there is no 5, 6 or 7), and both helpers compare saved login
     * history against them.
     */
    public static final int LOGIN_TYPE_PASSWORD = 0;
    public static final int LOGIN_TYPE_PLATFORM_ONE = 1;
    public static final int LOGIN_TYPE_PLATFORM_TWO = 2;
    public static final int LOGIN_TYPE_CODE = 3;
    public static final int LOGIN_TYPE_PLATFORM_THREE = 4;
    public static final int LOGIN_TYPE_PLATFORM_FOUR = 8;

    /**
     * The vod a login was started from (set before the login dialog opens).
     */
    private static String loginVodUuid;

    public static void setLoginVodUuid(String vodUuid) {
        loginVodUuid = vodUuid;
    }

    public static void showLoginDialog(Context context, String preActionPageName, String preActionDetail) {
        if (AppInfoModel.isPad()) {
            TabletLoginHelper.showTabletLogin(context, preActionPageName, preActionDetail);
        } else {
            PhoneLoginHelper.showCodeLoginThrottled(context, preActionPageName, preActionDetail);
        }
    }

    /**
     * On a tablet this returns at once and the callback is never invoked, so callers must not wait
     * on it there. On a phone the timeout is handed to the SDK before the token request.
     */
    public static void startOneKeyLogin(Context context, long timeout, LoginCallback callback) {
        if (AppInfoModel.isPad()) {
            return;
        }
        PhoneLoginHelper.startOneKeyLoginChecked(context, timeout, callback);
    }

    /**
     * Behaves the same as startOneKeyLogin; only the order of the last two parameters differs.
     */
    public static void startOneKeyLoginWithId(Context context, LoginCallback callback, long timeout) {
        if (AppInfoModel.isPad()) {
            return;
        }
        PhoneLoginHelper.startOneKeyLoginChecked(context, timeout, callback);
    }

    /**
     * Uses the phone helper's fixed 2000 ms timeout; a tablet returns without calling back.
     */
    public static void startOneKeyLoginTimeout(Context context, LoginCallback callback) {
        if (AppInfoModel.isPad()) {
            return;
        }
        PhoneLoginHelper.startOneKeyLoginDefault(context, callback);
    }

    /**
     * Does nothing when UserSession.isYouthOrVisitorMode() is true (youth or visitor mode) or on a tablet.
     */
    public static void showPageCodeLogin(Context context, String preActionPageName) {
        if (UserSession.isYouthOrVisitorMode()) {
            return;
        }
        if (AppInfoModel.isPad()) {
            return;
        }
        PhoneLoginHelper.showPageCodeLoginThrottled(context, preActionPageName);
    }

    /**
     * Each helper keeps its own static value, which stays null until setLoginPhone stores one.
     */
    public static String getLoginPhone() {
        if (AppInfoModel.isPad()) {
            return TabletLoginHelper.getLoginPhone();
        }
        return PhoneLoginHelper.getLoginPhone();
    }

    public static void setLoginPhone(String phone) {
        if (AppInfoModel.isPad()) {
            TabletLoginHelper.setLoginPhone(phone);
        } else {
            PhoneLoginHelper.setLoginPhone(phone);
        }
    }

    public static void showDefaultLoginDialog(Context context) {
        showLoginDialog(context, null, null);
    }

    public static void showDefaultPageCodeLogin(Context context) {
        showPageCodeLogin(context, null);
    }

    public static boolean isLoginTypeSupported(int loginType) {
        if (AppInfoModel.isPad()) {
            return TabletLoginHelper.isLoginTypeSupported(loginType);
        }
        return PhoneLoginHelper.isLoginTypeSupported(loginType);
    }
}
