/*
 * Opens the tablet login dialog under its own one-second throttle. It prefers a variant prefilled
 * from saved login history and otherwise opens the code-login variant with an empty phone and
 * LOGIN_TYPE_CODE. Its lastDialogTime and lastPhone are kept separately from the phone helper's.
 */
package app.login;

import static app.login.LoginRouter.LOGIN_TYPE_CODE;
import static app.login.LoginRouter.LOGIN_TYPE_PASSWORD;
import static app.login.LoginRouter.LOGIN_TYPE_PLATFORM_FOUR;
import static app.login.LoginRouter.LOGIN_TYPE_PLATFORM_ONE;
import static app.login.LoginRouter.LOGIN_TYPE_PLATFORM_TWO;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.login.TabletLoginDialogActivity;
import com.veldato.maiduidui.model.LocalLoginHistoryModel;

import app.util5.ViewStyleUtils;
import app.util5.LegacySpUtil;
import app.util5.JsonUtils2;

public class TabletLoginHelper {

    public static String lastPhone;
    public static long lastDialogTime;

    /**
     * There is no top-activity check here, and the timestamp is set before any dialog opens. A
     * null context, or a call within 1000 ms of the last one, does nothing.
     */
    public static void showTabletLogin(Context context, String preActionPageName, String preActionDetail) {
        if (context == null) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastDialogTime < 1000L) {
            return; // 1秒内只触发一次登录页面
        }
        lastDialogTime = now;
        if (!showHistoryLogin(context, preActionPageName, preActionDetail)) {
            TabletLoginDialogActivity.Companion.startWithPhone(context, preActionPageName, preActionDetail, "", LOGIN_TYPE_CODE);
        }
        // The transition is applied to the Activity resolved from the context and is skipped when
        // none is found.
        Activity top = ViewStyleUtils.getActivity(context);
        if (top != null) {
            top.overridePendingTransition(R.anim.window_alpha_in, R.anim.window_alpha_out);
        }
    }

    /**
     * Platform three (value 4) is not accepted here, unlike on phones.
     */
    public static boolean isLoginTypeSupported(int loginType) {
        return loginType == LOGIN_TYPE_PASSWORD || loginType == LOGIN_TYPE_PLATFORM_ONE || loginType == LOGIN_TYPE_PLATFORM_TWO
                || loginType == LOGIN_TYPE_CODE || loginType == LOGIN_TYPE_PLATFORM_FOUR;
    }

    public static void setLoginPhone(String phone) {
        lastPhone = phone;
    }

    public static String getLoginPhone() {
        return lastPhone;
    }

    /**
     * Returns true only when it opened a dialog: password or code history with a non-empty phone,
     * passing the stored type along, or platform type one, two or four with a non-empty name plus
     * the icon URL. Every other case returns false so the caller can fall back.
     */
    public static boolean showHistoryLogin(Context context, String preActionPageName, String preActionDetail) {
        String lastPhone;
        LocalLoginHistoryModel lh = JsonUtils2.fromJson3(LocalLoginHistoryModel.class, LegacySpUtil.getStringOrDefault("LOCAL_LOGIN_HISTORY", ""));
        if (lh == null) {
            return false;
        } else {
            switch (lh.getLoginType()) {
                case LOGIN_TYPE_PASSWORD:
                case LOGIN_TYPE_CODE: {
                    lastPhone = lh.getPhone();
                    if (!TextUtils.isEmpty(lastPhone)) {
                        TabletLoginDialogActivity.Companion.startWithPhone(context, preActionPageName, preActionDetail, lastPhone, lh.getLoginType());
                        return true;
                    }
                    break;
                }
                case LOGIN_TYPE_PLATFORM_ONE:
                case LOGIN_TYPE_PLATFORM_TWO:
                case LOGIN_TYPE_PLATFORM_FOUR: {
                    String uName = lh.getName();
                    if (!TextUtils.isEmpty(uName)) {
                        TabletLoginDialogActivity.Companion.startWithUserInfo(context, preActionPageName, preActionDetail, lh.getLoginType(), uName, lh.getIconurl());
                        return true;
                    }
                    break;
                }
            }
        }
        return false;
    }
}
