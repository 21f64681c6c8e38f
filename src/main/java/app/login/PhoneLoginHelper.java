/*
 * Drives phone login. It picks a login screen from the saved login history, applies a one-second
 * throttle, and refuses to open while a login screen is already on top. showCodeLoginThrottled is
 * the main path: it tries a history dialog first, then runs a one-key check whose callback,
 * onQuickSdkResult, opens either the one-key screen or the code dialog. The credentials appId and
 * appKey are static and loaded lazily by isOneKeyEnabled, and requestOneKeyToken sends whatever
 * values they hold at call time.
 */
package app.login;

import static app.login.LoginRouter.LOGIN_TYPE_CODE;
import static app.login.LoginRouter.LOGIN_TYPE_PASSWORD;
import static app.login.LoginRouter.LOGIN_TYPE_PLATFORM_FOUR;
import static app.login.LoginRouter.LOGIN_TYPE_PLATFORM_ONE;
import static app.login.LoginRouter.LOGIN_TYPE_PLATFORM_THREE;
import static app.login.LoginRouter.LOGIN_TYPE_PLATFORM_TWO;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.cmic.gen.sdk.view.GenLoginAuthActivity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.login.LoginBaseActivity;
import com.veldato.maiduidui.activity.login.LoginDialogCodeActivity;
import com.veldato.maiduidui.activity.login.LoginDialogPasswordActivity;
import com.veldato.maiduidui.activity.login.LoginDialogPlatformLocalActivity;
import com.veldato.maiduidui.activity.login.LoginPageCodeActivity;
import com.veldato.maiduidui.model.LocalLoginHistoryModel;
import com.veldato.maiduidui.model.QuickLoginModel;
import com.veldato.maiduidui.model.bean.GenAuthnConfigBean;

import app.util5.LegacySpUtil;
import app.util5.JsonUtils2;

import org.json.JSONObject;

import com.veldato.maiduidui.log.LogManager;

import quicklogin.QuickLoginHelper;

import app.util6.BackStackManager;

import app.common.DebugLog2;

import app.event.FloatWindowEvent;

import app.util.HkKeysKt;

import app.common2.JsonUtil;

import onekey.AuthSdkManager;

public class PhoneLoginHelper {

    public static final String LOG_TAG = "d";

    public static String lastPhone;
    /**
     * Set only by showCodeLoginThrottled; showPageCodeLoginThrottled reads it but never updates
     * it.
     */
    public static long lastDialogTime;

    /**
     * Filled by loadOneKeyConfig; a field stays empty if the stored config lacks it.
     */
    public static String appId = "";
    public static String appKey = "";

    /**
     * The preference flag must equal "1" and both credentials must be non-empty. The config is
     * reloaded whenever either credential is empty, even when the flag is off.
     */
    public static boolean isOneKeyEnabled() {
        boolean isEnable = "1".equals(LegacySpUtil.getStringOrDefault("MOBILE_ONE_KEY_ENABLE", "0"));
        if (appId.isEmpty() || appKey.isEmpty()) {
            loadOneKeyConfig();
        }
        boolean hasCredential = !appId.isEmpty() && !appKey.isEmpty();
        return isEnable && hasCredential;
    }

    public static void loadOneKeyConfig() {
        String jsonStr =  LegacySpUtil.getStringOrDefault("MOBILE_ONE_KEY_CONFIG", "");
        if (jsonStr.isEmpty()) return;

        try {
            GenAuthnConfigBean result = JsonUtils2.fromJson3(GenAuthnConfigBean.class, jsonStr);
            if (result == null) return;

            // Only non-empty values overwrite, so a config missing one field keeps the value
            // loaded earlier. A parse exception is caught and changes neither field.
            if (!TextUtils.isEmpty(result.getAppId())) {
                appId = result.getAppId();
            }
            if (!TextUtils.isEmpty(result.getAppKey())) {
                appKey = result.getAppKey();
            }
        } catch (Exception e) {
        }
    }

    public static void showCodeLoginThrottled(Context context, String preActionPageName, String preActionDetail) {
        if (context == null) {
            return;
        }
        long now = System.currentTimeMillis();
        // Example: with lastDialogTime at 5000, a call at 5600 returns because 600 < 1000, while a
        // call at 6000 proceeds.
        if (now - lastDialogTime < 1000) {
            return; // 1秒内只触发一次登录页面
        }
        Activity top = BackStackManager.getInstance().getTopVisibleActivity(true); // 返回栈
        if (top instanceof LoginBaseActivity || top instanceof GenLoginAuthActivity) {
            return; // 登录相关页面中不弹
        }
        // The time is stamped only after the login-screen check, so a call ignored there does not
        // start a new one-second window.
        lastDialogTime = now;
        // In code-only mode, the saved phone is prefilled only when the last login was by code;
        // any other history passes null.
        if (HkKeysKt.isCodeLoginOnly()) {
            LocalLoginHistoryModel lh = JsonUtils2.fromJson3(LocalLoginHistoryModel.class, LegacySpUtil.getStringOrDefault("LOCAL_LOGIN_HISTORY", ""));
            FloatWindowEvent.postShow();
            LoginDialogCodeActivity.start(context, preActionPageName, preActionDetail, lh != null && lh.getLoginType() == LOGIN_TYPE_CODE ? lh.getPhone() : null);
        } else {
            // When no history dialog opens, a one-key check runs with the 2000 ms default timeout,
            // and its callback chooses the next screen.
            if (!showHistoryLogin(context, preActionPageName, preActionDetail)) {
                long startTime = System.currentTimeMillis();
                PhoneLoginHelper.startOneKeyLoginDefault(context, (isSucceed, errorCode) -> {
                    PhoneLoginHelper.onQuickSdkResult(startTime, context, preActionPageName, preActionDetail, isSucceed, errorCode);
                });
            }
            // The fade transition is applied only in this branch, and only when the caller passed
            // an Activity.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.window_alpha_in, R.anim.window_alpha_out);
            }
        }
    }

    /**
     * Returns true only when it opened a dialog: password history with a non-empty phone, or
     * platform type one, two or four with a non-empty name. Code or platform-three history, empty
     * fields, or no history return false.
     */
    public static boolean showHistoryLogin(Context context, String preActionPageName, String preActionDetail) {
        String lastLoginPhone = "";
        LocalLoginHistoryModel lh = JsonUtils2.fromJson3(LocalLoginHistoryModel.class, LegacySpUtil.getStringOrDefault("LOCAL_LOGIN_HISTORY", ""));
        if (lh == null) {
            return false;
        } else {
            switch (lh.getLoginType()) {
                case LOGIN_TYPE_PASSWORD: {
                    lastLoginPhone = lh.getPhone();
                    if (!TextUtils.isEmpty(lastLoginPhone)) {
                        FloatWindowEvent.postShow();
                        LoginDialogPasswordActivity.start(context, preActionPageName, preActionDetail, lastLoginPhone, true);
                        return true;
                    }
                    break;
                }
                case LOGIN_TYPE_PLATFORM_ONE:
                case LOGIN_TYPE_PLATFORM_TWO:
                case LOGIN_TYPE_PLATFORM_FOUR: {
                    String uName = lh.getName();
                    if (!TextUtils.isEmpty(uName)) {
                        LoginDialogPlatformLocalActivity.start(context, preActionPageName, preActionDetail, lh.getLoginType(), uName, lh.getIconurl());
                        return true;
                    }
                    break;
                }
            }
        }
        return false;
    }

    public static void showPageCodeLoginThrottled(Context context, String preActionPageName) {
        if (context == null) {
            return;
        }
        // Shares the 1000 ms window with showCodeLoginThrottled but does not reset it.
        if (System.currentTimeMillis() - lastDialogTime < 1000) {
            return;
        }
        Activity top = BackStackManager.getInstance().getTopVisibleActivity(true);
        if (!(top instanceof LoginBaseActivity || top instanceof GenLoginAuthActivity)) {
            LocalLoginHistoryModel lh = JsonUtils2.fromJson3(LocalLoginHistoryModel.class, LegacySpUtil.getStringOrDefault("LOCAL_LOGIN_HISTORY", ""));
            // This local shadows the static lastPhone, which is neither read nor changed here. It
            // is filled only for password or code history.
            String lastPhone = "";
            if (lh != null && (lh.getLoginType() == LOGIN_TYPE_PASSWORD || lh.getLoginType() == LOGIN_TYPE_CODE)) {
                lastPhone = lh.getPhone();
            }

            FloatWindowEvent.postShow();
            LoginPageCodeActivity.start(context, preActionPageName, lastPhone, true);
        }
    }

    /**
     * When one-key login is not enabled, the callback receives false with ERROR_CODE synchronously
     * and the SDK is not touched. Otherwise the timeout is set on the SDK singleton before the
     * token request.
     */
    public static void startOneKeyLoginChecked(Context context, long nTimeOut, LoginRouter.LoginCallback callback) {
        if (!isOneKeyEnabled()) {
            if (callback != null) {
                callback.onResult(false, LoginRouter.LoginCallback.ERROR_CODE); // 异常CODE: -9999999
            }
            return;
        }
        AuthSdkManager.getInstance(context).setTimeout(nTimeOut); // Sdk超时时间
        requestOneKeyToken(context, callback);
    }

    /**
     * Skips the enablement check and sets no timeout, so the SDK keeps whatever timeout it had and
     * uses the current credentials.
     */
    public static void startOneKeyLoginNoCallback(Context context) {
        requestOneKeyToken(context, null);
    }

    public static void startOneKeyLoginDefault(Context context, LoginRouter.LoginCallback callback) {
        startOneKeyLoginChecked(context, 2000L, callback);
    }

    public static void requestOneKeyToken(Context context, LoginRouter.LoginCallback callback) {
        long startTime = System.currentTimeMillis();
        AuthSdkManager.getInstance(context).requestToken(appId, appKey, (cmd, jsonObject) -> {
            PhoneLoginHelper.onQuickLoginResult(startTime, callback, cmd, jsonObject);
        });
    }

    /**
     * Success requires a non-null parsed model that reports success. On failure the callback gets
     * the model's result code, or an empty string when parsing yields null. A null callback is
     * allowed.
     */
    public static void onQuickLoginResult(long startTime, LoginRouter.LoginCallback callback, int cmdId, JSONObject response) {
        QuickLoginModel quickModel = JsonUtil.getGson().fromJson(String.valueOf(response), QuickLoginModel.class);
        if (quickModel != null && quickModel.isSucceed()) {
            if (callback != null) {
                callback.onResult(true, quickModel.getResultCode());
            }
        } else {
            if (callback != null) {
                callback.onResult(false, quickModel != null ? quickModel.getResultCode() : "");
            }
        }
    }

    /**
     * Logs the elapsed time either way. On failure it opens the code dialog and reports a fail
     * event labelled with preActionDetail, or "setting_page" when that is empty, unless errorCode
     * is ERROR_CODE. For example, error code 42 is reported as getnumfail_42.
     */
    public static void onQuickSdkResult(long startTime, Context context, String preActionPageName, String preActionDetail, boolean isSucceed, String errorCode) {
        if (isSucceed) {
            DebugLog2.printMessage(LOG_TAG, "checkQuickSdkStatus end 使用一键登录 cost " + (System.currentTimeMillis() - startTime) + " ms");
            QuickLoginHelper.launchWithOptions(context, preActionPageName, preActionDetail, true); // 执行调用一键登录
        } else {
            DebugLog2.printMessage(LOG_TAG, "checkQuickSdkStatus end 使用验证码登录 cost " + (System.currentTimeMillis() - startTime) + " ms, 错误码: " + errorCode);
            FloatWindowEvent.postShow();
            LoginDialogCodeActivity.start(context, preActionPageName, preActionDetail);
            if (!errorCode.equals(LoginRouter.LoginCallback.ERROR_CODE)) {
                LogManager.reportEventWithValue(context, TextUtils.isEmpty(preActionDetail) ? "setting_page" : preActionDetail, "direct_login_fail", "getnumfail_" + errorCode, "-1", null);
            }
        }
    }

    /**
     * Accepts all six type constants, including platform three, which the tablet helper rejects.
     * Any other value, such as 5, returns false.
     */
    public static boolean isLoginTypeSupported(int loginType) {
        return loginType == LOGIN_TYPE_PASSWORD || loginType == LOGIN_TYPE_PLATFORM_ONE || loginType == LOGIN_TYPE_PLATFORM_TWO
                || loginType == LOGIN_TYPE_CODE || loginType == LOGIN_TYPE_PLATFORM_THREE || loginType == LOGIN_TYPE_PLATFORM_FOUR;
    }

    public static String getLoginPhone() {
        return lastPhone;
    }

    public static void setLoginPhone(String phone) {
        lastPhone = phone;
    }
}
