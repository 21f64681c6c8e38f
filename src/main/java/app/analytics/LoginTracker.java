package app.analytics;

import android.content.Context;
import android.text.TextUtils;

import app.common.LiveSessionManager;
import app.common2.DeviceInfo;
import app.common2.PreferenceUtils;
import app.ids.SettingKeys;
import app.login.LoginRouter;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.LogManager;

public class LoginTracker {
    public static final String BIND_PHONE_PAGE = "bind_phone_num_page";

    /**
     * 绑定手机页展示埋点
     */
    public static void trackBindPhoneShow(Context context, boolean hasBound, boolean isSkipPage) {
        String bindStatus = hasBound?"1":"2";
        String skipStatus = isSkipPage?"2":"1";
        String params = LogFormatter.joinObjects2( bindStatus, skipStatus);
        LogManager.addDefaultActionLog(context, BIND_PHONE_PAGE, "bind_phone_num_page_show", params, LogFormatter.emptyLogRecord());
    }

    /**
     * 绑定手机状态埋点
     */
    public static void trackBindPhoneStatus(Context context, boolean bindSuccess, String bindStatus, boolean editSuccess, boolean editSource) {
        bindStatus = bindSuccess?"1":bindStatus;
        String editResult = editSuccess?"1":"2";
        String editSourceStr = editSource?"2":"1";
        String params = LogFormatter.joinObjects3(bindStatus, editResult, editSourceStr);
        LogManager.addDefaultActionLog(context, BIND_PHONE_PAGE, "bind_phone_num_status", params, LogFormatter.emptyLogRecord());
    }

    /**
     * 登录弹窗展示埋点
     */
    public static void trackLoginPopup(Context context, int loginSource, String origin) {
        String pageCode = PageCodeMapper.toPageCode(origin);
        String extraData = "";
        int pageType;
        switch (origin) {
            case "short_drama_page":
                pageType = 2;
                break;
            case "drama_detail_page":
                pageType = 1;
                break;
            case "setting_page":
                pageType = 3;
                break;
            case "live_page":
                pageType = 0;
                break;
            default:
                pageType = -1;
                break;
        }
        switch(pageType) {
            case 1:
            case 2:
                String lastPagePosition = LoginRouter.getLoginPhone();
                if (!TextUtils.isEmpty(lastPagePosition)) {
                    extraData = lastPagePosition;
                }
                break;
            case 0:
                extraData = String.valueOf(LiveSessionManager.getInstance().getLiveUuid());
                break;
            case 3:
                // 个人设置页无特殊数据
                break;
        }
        String p2 = loginSource==4?"1":"0";
        String params = LogFormatter.joinObjects3(pageCode, extraData, p2);
        LogManager.addDefaultActionLog(context, origin, "login_popup", params, LogFormatter.emptyLogRecord());
    }

    /**
     * 登录弹窗关闭埋点
     */
    public static void trackLoginPopupClose(Context context, String origin) {
        String pageCode = PageCodeMapper.toPageCode(origin);
        String extraData = "";
        int pageType;
        switch (origin) {
            case "short_drama_page":
                pageType = 2;
                break;
            case "drama_detail_page":
                pageType = 1;
                break;
            case "setting_page":
                pageType = 3;
                break;
            case "live_page":
                pageType = 0;
                break;
            default:
                pageType = -1;
                break;
        }

        switch(pageType) {
            case 1:
            case 2:
                extraData = LoginRouter.getLoginPhone();
                if(TextUtils.isEmpty(extraData)) {
                    extraData = "";
                }
                break;
            case 0:
                extraData = String.valueOf(LiveSessionManager.getInstance().getLiveUuid());
                break;
            case 3:
                // 个人设置页无特殊数据
                break;
        }
        String params = LogFormatter.joinObjects2(pageCode, extraData);
        LogManager.addDefaultActionLog(context, origin, "login_popup_close", params, LogFormatter.emptyLogRecord());
    }

    /**
     * 登录事件埋点
     */
    public static void trackLoginSimple(Context context, int loginType, String pageName, boolean loginResult, String msg) {
        trackLogin(context, loginType, pageName, pageName, loginResult, msg);
    }

    public static void trackLogin(Context context, int loginType, String pageName, String origin, boolean loginResult, String msg) {
        String loginTypeStr = PageCodeMapper.toLoginTypeCode(loginType);
        int successFlag = loginResult?1:0;
        String extraData = PageCodeMapper.toPageCode(origin);
        String params = LogFormatter.joinObjects4(loginTypeStr, msg, successFlag, extraData);
        LogManager.addDefaultActionLog(context, pageName, "login", params, LogFormatter.emptyLogRecord());
    }

    /**
     * 注册事件埋点
     */
    public static void trackRegister(Context context, int loginType, String subPageName, String origin, boolean registerResult, String msg) {
        String loginTypeStr = PageCodeMapper.toLoginTypeCode(loginType);
        int successFlag = registerResult?1:0;
        String extraData = PageCodeMapper.toPageCode(origin);
        String params = LogFormatter.joinObjects4(loginTypeStr, msg, successFlag, extraData);
        LogManager.addDefaultActionLog(context, subPageName, "register", params, LogFormatter.emptyLogRecord());
    }

    public static void  trackLoginExpire(Context context, String errorCode, int logType, String apiName){
        String myUuid = PreferenceUtils.getString("UUID", "");
        int expireCount = PreferenceUtils.getInt(SettingKeys.TOKEN_EXPIRE_COUNT, 0);
        expireCount++;
        PreferenceUtils.putInt(SettingKeys.TOKEN_EXPIRE_COUNT, expireCount);
        String params = LogFormatter.joinObjects6(errorCode, logType, apiName,myUuid,"-1",expireCount);
        LogManager.addDefaultActionLog(context,"-1", "login_expire", params,LogFormatter.emptyLogRecord());
        DeviceInfo.loadAndroidId(context);
        DeviceInfo.reset(context);
    }

    public static class PageCodeMapper {
        public static String mapLoginTypeCode(int type) {
            return type == 0 ? "4" :
                    type == 1 ? "5" :
                            type == 2 ? "6" :
                                    type == 3 ? "2" :
                                            type == 4 ? "1" :
                                                    type == 8 ? "8" : "-1";
        }
        public static String mapPageCode(String pageName) {
            switch (pageName) {
                case "short_drama_page": return "2";
                case "live_page": return "1";
                case "drama_detail_page": return "2";
                case "setting_page": return "3";
                case "login_page": return "4";
                default: return "0";
            }
        }

        public static String toPageCode(String pageName) {
            return mapPageCode(pageName);
        }

        public static String toLoginTypeCode(int loginType) {
            return mapLoginTypeCode(loginType);
        }
    }
}
