/*
 * Records account analytics events: bind-phone page exposure and status, login and registration
 * results, login popup show and close, and token expiry. Each method builds a positional value
 * string from its arguments and passes it to LogManager.logEvent, with an empty record as the last
 * argument. The nested LoginCodes class turns page node names and integer login types into the
 * short codes that the login, register and popup events carry. logLoginExpire also keeps a
 * persistent expiry counter and resets the device identifiers after it logs.
 */
package app.analytics;

import android.content.Context;
import android.text.TextUtils;

import app.common.LiveSessionManager;
import app.config12.ConfigKeys;
import app.login.LoginRouter;
import app.util5.DeviceInfo;
import app.util5.LegacySpUtil;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.LogManager;

/**
 * 账号登录/绑定手机号相关埋点
 */
public class AccountLogger {

    /**
     * Category under which both bind-phone events are filed.
     */
    public static final String bindPhonePage = "bind_phone_num_page";

    /**
     * 绑定手机号页展示
     */
    public static void logBindPhonePageShow(Context context, boolean regByMobile, boolean regByTourist) {
        // The two flags use opposite encodings: regByMobile true gives "1", but regByTourist true
        // gives "2". A mobile-registered non-tourist therefore logs "1","1".
        LogManager.logEvent(
                context,
                bindPhonePage,
                "bind_phone_num_page_show",
                LogFormatter.joinObjects2(
                        regByMobile ? "1" : "2",
                        regByTourist ? "2" : "1"),
                LogFormatter.emptyLogRecord());
    }

    /**
     * 绑定手机号状态
     */
    public static void logBindPhoneStatus(Context context, boolean regMobile, String loginMobile, boolean bindMobile, boolean bindWx) {
        // The first field is "1" when regMobile is true; otherwise the loginMobile string itself
        // is logged. bindMobile maps true to "1", while bindWx maps true to "2".
        LogManager.logEvent(
                context,
                bindPhonePage,
                "bind_phone_num_status",
                LogFormatter.joinObjects3(
                        regMobile ? "1" : loginMobile,
                        bindMobile ? "1" : "2",
                        bindWx ? "2" : "1"),
                LogFormatter.emptyLogRecord());
    }

    /**
     * The value holds the login type code, target, 1 or 0 for success, and the page code of from.
     * For example, type 4 from "login_page" gives "1", target, 1 or 0, "4".
     */
    public static void logLogin(Context context, int type, String node, String from, boolean success, String target) {
        String loginType = LoginCodes.getLoginTypeCode(type);

        LogManager.logEvent(
                context,
                node,
                "login",
                LogFormatter.joinObjects4(loginType,
                        target, success ? 1 : 0,
                        LoginCodes.getPageCode(from)),
                LogFormatter.emptyLogRecord()
        );
    }

    /**
     * Same field layout as logLogin, filed under the event name "register".
     */
    public static void logRegister(Context context, int type, String node, String from, boolean success, String target) {
        String loginType = LoginCodes.getLoginTypeCode(type);

        LogManager.logEvent(
                context,
                node,
                "register",
                LogFormatter.joinObjects4(loginType, target, success ? 1 : 0, LoginCodes.getPageCode(from)),
                LogFormatter.emptyLogRecord()
        );
    }

    /**
     * For callers whose log node and source page are the same string.
     */
    public static void logLoginFromPage(Context context, int type, String page, boolean success, String target) {
        logLogin(context, type, page, page, success, target);
    }

    public static void logLoginPopup(Context context, int type, String page) {
        // Pages outside the four listed keep -1, which leaves phone empty. A null page throws
        // NullPointerException at the string switch.
        int pageType = -1;
        switch (page) {
            case "live_page":
                pageType = 0;
                break;
            case "drama_detail_page":
                pageType = 1;
                break;
            case "short_drama_page":
                pageType = 2;
                break;
            case "setting_page":
                pageType = 3;
                break;
        }
        String phone = "";
        // The live page logs the live session value, and the two drama pages log the stored login
        // phone. The setting page (3) and unknown pages log "".
        switch (pageType) {
            case 0:
                phone = String.valueOf(LiveSessionManager.getInstance().getLiveUuid3());
                break;
            case 1:
            case 2:
                phone = LoginRouter.getLoginPhone();
                // Turns a null or empty phone into "" before it goes into the value.
                if (TextUtils.isEmpty(phone)) {
                    phone = "";
                }
                break;
        }
        // Only login type 4 is flagged "1"; every other type logs "0".
        String isJhg = type == 4 ? "1" : "0";
        LogManager.logEvent(context, page, "login_popup", LogFormatter.joinObjects3(LoginCodes.getPageCode(page), phone, isJhg), LogFormatter.emptyLogRecord());
    }


    /**
     * Uses the same page-to-field choice as logLoginPopup, but without the login type flag.
     */
    public static void logLoginPopupClose(Context context, String node) {
        int type = -1;
        switch (node) {
            case "live_page":
                type = 0;
                break;
            case "drama_detail_page":
                type = 1;
                break;
            case "short_drama_page":
                type = 2;
                break;
            case "setting_page":
                type = 3;
                break;
        }
        String phone = "";
        switch (type) {
            case 0:
                phone = String.valueOf(LiveSessionManager.getInstance().getLiveUuid3());
                break;
            case 1:
            case 2:
                phone = LoginRouter.getLoginPhone();
                if (TextUtils.isEmpty(phone)) {
                    phone = "";
                }
                break;
        }
        // The value holds the page code followed by the phone or live field.
        LogManager.logEvent(context, node, "login_popup_close", LogFormatter.joinObjects2(LoginCodes.getPageCode(node), phone), LogFormatter.emptyLogRecord());
    }

    public static void logLoginExpire(Context context, String apiName, int code, String msg) {
        // Missing stored values default to "", so they log as empty fields.
        String uuid = LegacySpUtil.getStringOrDefault("UUID", "");
        String token = LegacySpUtil.getStringOrDefault("TOKEN", "");
        // The counter is read and then written back incremented before logging, so the logged
        // count is the new total. For example, a stored 2 is saved and logged as 3.
        int expireTimes = LegacySpUtil.getInt(ConfigKeys.tokenExpireCountKey, 0);
        LegacySpUtil.putInt(ConfigKeys.tokenExpireCountKey, expireTimes + 1);

        // Category "-1" because the expiry is tied to an API call rather than a page.
        LogManager.logEvent(context, "-1", "login_expire", LogFormatter.joinObjects6(apiName, code, msg, uuid, token, expireTimes + 1), LogFormatter.emptyLogRecord());

        // The Android ID is refreshed and the device ID reset only after the event has been handed
        // to LogManager.
        DeviceInfo.refreshAndroidId(context);
        DeviceInfo.resetDeviceId(context);
    }

    /**
     * getPageCode and getLoginTypeCode only delegate to pageCodeOf and loginTypeCodeOf.
     */
    public static class LoginCodes {
        public static String getPageCode(String node) {
            return pageCodeOf(node);
        }

        public static String getLoginTypeCode(int type) {
            return loginTypeCodeOf(type);
        }

        /**
         * Both drama pages share "2", and any unlisted node gives "0". A null node throws
         * NullPointerException in the string switch.
         */
        public static String pageCodeOf(String node) {
            String ns = "";
            switch (node) {
                case "live_page":
                    ns = "1";
                    break;
                case "drama_detail_page":
                case "short_drama_page":
                    ns = "2";
                    break;
                case "setting_page":
                    ns = "3";
                    break;
                case "login_page":
                    ns = "4";
                    break;
                default:
                    ns = "0";
            }
            return ns;
        }

        /**
         * Types 0, 1 and 2 become "4", "5" and "6"; 3 becomes "2", 4 becomes "1" and 8 stays "8".
         * Any other value gives "-1".
         */
        public static String loginTypeCodeOf(int type) {
            String loginType = "";
            switch (type) {
                case 0:
                    loginType = "4";
                    break;
                case 1:
                    loginType = "5";
                    break;
                case 2:
                    loginType = "6";
                    break;
                case 3:
                    loginType = "2";
                    break;
                case 4:
                    loginType = "1";
                    break;
                case 8:
                    loginType = "8";
                    break;
                default:
                    loginType = "-1";
            }
            return loginType;
        }
    }
}
