/*
 * Holds process-wide static state (message counters, identity strings, device and region flags)
 * and exposes typed getters over settings stored through LegacySpUtil. Most getters read one key
 * through the getAppConfig overloads or LegacySpUtil and either compare the value to 1 or return
 * it, so a missing key falls back to the literal default written in that call. saveAppConfig
 * writes a server config list into storage through handlers from ConfigRegistry, and that storage
 * is what the getters later read. Several answers (tablet, HK channel, HK area, fd limit, banner
 * proxy, third-party ad options) are computed once and kept in static fields or maps, so later
 * changes to the stored keys do not reach them unless a method such as initIsPad reassigns the
 * field.
 */
package com.veldato.maiduidui.model;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import com.zennerel.util.SignUtil;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.abtest.AbTestStrategy;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.utils.PlayerConfigManager;

import app.util.HkKeysKt;

import app.util2.SpHelper;

import app.config.handler.ConfigHandler;
import app.config.handler.ConfigRegistry;
import app.config.handler.ExtendedConfigHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.util5.ScreenUtil;
import app.util5.DeviceInfo;
import app.util5.NumberUtils2;
import app.util5.LegacySpUtil;
import app.util5.JsonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

import danmu.render.DanmuColorManager;

import app.config12.ConfigKeys;

/**
 * 全局变量缓存
 */

public class AppInfoModel {

    private static final String TAG = "AppInfoModel";

    /**
     * Plain public counters that any caller reads and writes directly. clearLoginData zeroes all
     * of them except UNREAD_MSG_COUNT, so that total is not reset along with its parts.
     */
    public static int UNREAD_MSG_COUNT = 0;
    public static int SYSTEM_MSG_COUNT = 0;
    public static int COMMENT_MSG_COUNT = 0;
    public static int LIKE_MSG_COUNT = 0;
    public static int AT_ME_MSG_COUNT = 0;
    public static int NEWFANS_MSG_COUNT = 0;
    /**
     * msg chat 私信 会话 消息
     */
    @Deprecated
    public static int CHAT_MSG_COUNT = 0;
    // 未关注人的私聊
    public static int UNFOLLOW_CHAT_MSG_COUNT = 0;
    // 关注人的私聊
    public static int FOLLOW_CHAT_MSG_COUNT = 0;
    public static int FORWARD_MSG_COUNT = 0;
    public static int VOTE_MSG_COUNT = 0;

    /**
     * clearLoginData does not reset these two counters, so their values remain after it runs.
     */
    public static int SUBSCRIBE_MSG_COUNT = 0;
    public static int ACTIVITY_MSG_COUNT = 0;

    /**
     * A long, unlike the int counters above; clearLoginData resets it to 0L.
     */
    public static long FOLLOW_RED_DOT_COUNT = 0;
    public static String UNIQUE_ID = ""; // 唯一ID
    public static String APP_CHANNEL = ""; // 渠道号
    public static String SENSORS_ANONYMOUS_ID = ""; // 神策分配ID，唯一ID
    public static String SENSOR_REAL_DISTINCT_ID = "";// 神策用户唯一的 I（多个uuid 对应同一个id 的映射关系）
    public static boolean isLivePushing = false;

    public static boolean isMainActivityRunning = false;
    public static PushModel pushModel;
    /**
     * getUseArea returns one of these constants or whatever was stored under APP_USING_AREA.
     */
    public static final String AREA_CHINA_MAINLAND = "";
    public static final String AREA_CHINA_HK = "";

    public static Boolean isHKIpAddress = false;

    /**
     * Starts true. When it is false, getUseArea returns a fixed literal without touching storage
     * or the channel check.
     */
    public static Boolean isHKAreaEnableFlag = true;

    /**
     * Written only by onPictureInPictureModeChanged and read by isInPictureInPicture.
     */
    private static boolean isInPictureInPictureMode = false;
    /**
     * Three states: null means not yet decided. isPad fills it on first use and initIsPad
     * overwrites it, and every later isPad call returns it unchanged.
     */
    private static Boolean isTabletDevice = null;
    /**
     * Stays null while the channel id is empty, so isHKChannel retries the lookup on the next call
     * instead of caching false.
     */
    private static Boolean isHKChannelFlag = null;

    /**
     * Assigned only in isHKAreaFromCache. A later setUseArea therefore does not change the cached
     * answer, while isHKArea, which reads storage each time, does see it.
     */
    private static Boolean isHKAreaFlag = null;

    //是否开启平板样式缩放
    private static boolean isOpenPadStyle = false;

    /**
     * -1 means not cached yet. The field is volatile so that the unsynchronized fast path in
     * getFdLimitFromJava sees a value written inside the synchronized block by another thread.
     */
    private static volatile int sCachedFdLimit = -1;

    /**
     * Holds the one-time sampled result of isOpenBannerProxy; null until the first call.
     */
    private static Boolean isOpenBannerProxyFlag = null;
    /**
     * Keyed by the host string taken from the config entries. Lookups use the caller's url
     * argument as the key exactly as given, so only a string identical to a configured host finds
     * a stored value.
     */
    private static final Map<String, Boolean> thirdAdMaterialCheckOptionMap = new HashMap<>();
    private static final Map<String, Boolean> thirdAdMaterialUploadOptionMap = new HashMap<>();
    private static final Map<String, Boolean> thirdAdMaterialReportOptionMap = new HashMap<>();

    /**
     * Resets the per-user message counters and the selected danmu colour. UNREAD_MSG_COUNT,
     * SUBSCRIBE_MSG_COUNT and ACTIVITY_MSG_COUNT are left as they are.
     */
    public static void clearLoginData() {
        SYSTEM_MSG_COUNT = 0;
        COMMENT_MSG_COUNT = 0;
        LIKE_MSG_COUNT = 0;
        AT_ME_MSG_COUNT = 0;
        CHAT_MSG_COUNT = 0;
        UNFOLLOW_CHAT_MSG_COUNT = 0;
        FOLLOW_CHAT_MSG_COUNT = 0;
        FORWARD_MSG_COUNT = 0;
        VOTE_MSG_COUNT = 0;
        NEWFANS_MSG_COUNT = 0;
        FOLLOW_RED_DOT_COUNT = 0L;
        // Drops the cached danmu colour config and stores -1 as the selected colour id, so the
        // next read does not return the earlier selection.
        DanmuColorManager.colorConfig = null;
        LegacySpUtil.putLong("SELECTED_DANMU_COLOR_UUID", -1L);
    }

    /**
     * Tablets get sensor-driven landscape and everything else gets portrait. Because isPad returns
     * false while pad style is off, that setting alone forces portrait.
     */
    public static int getDefaultScreenOrientation() {
        if (AppInfoModel.isPad()) {
            return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        } else {
            return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
    }

    /**
     * Raw stored value of the base agreement switch. It defaults to 1 when the key is absent.
     */
    public static int getVipBuyTipsAbDefConfig() {
        return AppInfoModel.getAppConfig("PURCHASE_FOR_PURCHASING_VIP_AGREEMENT_NEW", 1);
    }

    public static boolean isVipBuyTipsAbDefConfig() {
        // True unless the stored value is exactly 2, so an absent key (1), 0, 3 and any other
        // value all count as true.
        return AppInfoModel.getAppConfig("PURCHASE_FOR_PURCHASING_VIP_AGREEMENT_NEW", 1) != 2;
    }

    /**
     * When the base switch is 1, returns 1 without reading the per-goods keys. Otherwise it picks
     * the auto-goods or default-goods key, each defaulting to 1. Example: base 2, isAutoGoods
     * true, auto key stored as 3 gives 3.
     */
    public static int getVipBuyTipsAbDefConfig(boolean isAutoGoods) {
        int vipBuyTipsAbDefConfig = getVipBuyTipsAbDefConfig();
        if (vipBuyTipsAbDefConfig == 1){
            return 1;
        }else {
            if (isAutoGoods) {
                return AppInfoModel.getAppConfig("PURCHASE_FOR_PURCHASING_AUTO_GOODS_VIP_AGREEMENT", 1);
            } else {
                return AppInfoModel.getAppConfig("PURCHASE_FOR_PURCHASING_DEF_GOODS_VIP_AGREEMENT", 1);
            }
        }
    }

    /**
     * True only when the value chosen by the overload above is exactly 1; with base 2 and the
     * goods key at 3 it is false.
     */
    public static boolean isVipBuyTipsAbDefConfig(boolean isAutoGoods) {
        return getVipBuyTipsAbDefConfig(isAutoGoods) == 1;
    }

    /**
     * 平板开关设置
     */
    public static void initIsPad() {
        // With pad style off, forces the cached flag to false and writes nothing to storage,
        // matching isPad's own early return.
        if (!isOpenPadStyle) {
            isTabletDevice = false;
            return;
        }
        // Measures the screen directly and skips the model white and black lists that isPad
        // checks. Calling this therefore replaces any list-derived value. The result is also
        // persisted under IS_TABLET so that isPad can use it as a fallback when the field is null.
        boolean isPad = ScreenUtil.isLargeScreen(MddApplication.getApp());
        LegacySpUtil.putBoolean("IS_TABLET", isPad);
        isTabletDevice = isPad;
    }


    /**
     * Decides once and caches the answer in isTabletDevice. The order is: pad style off gives
     * false, then the cached value, then the model white list, then the black list, then the
     * stored IS_TABLET value, and finally the live screen-size check.
     */
    public static boolean isPad() {
        if (!isOpenPadStyle) {
            return false;
        }

        if (null != isTabletDevice) {
            return isTabletDevice;
        }

        String model = DeviceInfo.getModel();
        if (PlayerConfigManager.getInstance().isTabletInWhiteList(model)) {
            isTabletDevice = true;
        }

        // Checked after the white list, so a model listed in both ends up false.
        if (PlayerConfigManager.getInstance().isTabletInBlackList(model)) {
            isTabletDevice = false;
        }

        // The stored flag is used only when neither list matched the model.
        if (null == isTabletDevice && LegacySpUtil.contains("IS_TABLET")) {
            isTabletDevice = LegacySpUtil.getBooleanOrDefault("IS_TABLET", false);
        }
        // Last resort when nothing else decided. After this the field is non-null, so later calls
        // return at the cache check.
        if (null == isTabletDevice) {
            isTabletDevice = ScreenUtil.isLargeScreen(MddApplication.getApp());
        }
        return isTabletDevice;
    }

    /**
     * These three overloads are thin wrappers over LegacySpUtil. Every getAppConfig-based getter
     * below reads the same store that saveAppConfig's handlers write to.
     */
    public static String getAppConfig(String key) {
        return LegacySpUtil.getString(key);
    }

    public static String getAppConfig(String key, String defValue) {
        return LegacySpUtil.getStringOrDefault(key, defValue);
    }

    public static int getAppConfig(String key, int defValue) {
        return LegacySpUtil.getInt(key, defValue);
    }

    /**
     * Defaults to 1, so cookie clearing is on when the key is absent; any value other than 1 turns
     * it off.
     */
    public static boolean isClearWebCookie() {
        return AppInfoModel.getAppConfig("WEB_COOKIE_CLEAR_CONFIG", 1) == 1;
    }

    public static boolean getSplashSensorToggle() {
        return AppInfoModel.getAppConfig("SPLASHAD_MOTION_MONITOR_TOGGLE", 1) == 1;
    }

    /**
     * This and the other URL getters below return an empty string when the key is absent, and
     * callers must handle that case.
     */
    public static String getCompanyInformationUrl() {
        return AppInfoModel.getAppConfig("COMPANY_INFORMATION_URL", "");
    }

    public static String getPrivacyInformationUrl() {
        return AppInfoModel.getAppConfig("PERSONAL_INFORMATION_H5_URL", "");
    }

    public static String getPersonalInformationDeleteExplainUrl() {
        return AppInfoModel.getAppConfig("PERSONAL_INFORMATION_DELETE_EXPLAIN_H5_URL", "");
    }

    public static String getRulesOnPersonalInformationOfChildren() {
        return AppInfoModel.getAppConfig("RULES_ON_PERSONAL_INFORMATION_OF_CHILDREN", "");
    }

    public static String getThirdPartyInfoShareListUrl() {
        return AppInfoModel.getAppConfig("THIRD_PARTY_INFORMATION_SHARING_LIST_URL", "");
    }

    public static String getCaptchaH5Url() {
        return AppInfoModel.getAppConfig("CAPTCHA_H5_URL", "");
    }

    public static String getQueryCancellationApplication() {
        return AppInfoModel.getAppConfig("QUERY_CANCELLATION_APPLICATION_H5", "");
    }

    public static String getInstructionForPermissionUrl() {
        return AppInfoModel.getAppConfig("INSTRUCTIONS_FOR_PERMISSION_APPLICATION_URL", "");
    }

    public static String getLocationPermissionDescH5Url() {
        return AppInfoModel.getAppConfig("LOCATION_PERMISSION_DESC_H5_URL", "");
    }

    public static String getCalendarPermissionDescH5Url() {
        return AppInfoModel.getAppConfig("CALENDAR_PERMISSION_DESC_H5_URL", "");
    }

    public static String getCameraPermissionDescH5Url() {
        return AppInfoModel.getAppConfig("CAMERA_PERMISSION_DESC_H5_URL", "");
    }

    public static String getMicrophonePermissionDescH5Url() {
        return AppInfoModel.getAppConfig("MICROPHONE_PERMISSION_DESC_H5_URL", "");
    }

    public static String getAlbumPermissionDescH5Url() {
        return AppInfoModel.getAppConfig("ALBUM_PERMISSION_DESC_H5_URL", "");
    }

    public static String getRecommendAdSwitchDescH5Url() {
        return AppInfoModel.getAppConfig("RECOMMEND_SWITCH_DESC_H5_URL", "");
    }

    public static String getCopyrightReportDescH5Url() {
        return AppInfoModel.getAppConfig("COPYRIGHT_REPORT_DESC_H5_URL", "");
    }
    public static String getYouzanClientId() {
        return AppInfoModel.getAppConfig("YOUZAN_CLIENT_ID", "");
    }

    public static String getRecommendContentSwitchDescH5Url() {
        return AppInfoModel.getAppConfig("RECOMMEND_CONTENT_SWITCH_DESC_H5_URL", "");
    }

    /**
     * Compares the stored string to "1" ignoring case, with "0" as the default, so the feature is
     * off unless the value is explicitly 1.
     */
    public static boolean getYouzanEnable() {
        return getAppConfig("YOUZAN_ENABLE", "0").equalsIgnoreCase("1");
    }

    /**
     * Unboxes the public mutable flag; any caller may reassign isHKAreaEnableFlag at runtime.
     */
    public static boolean isHKAreaEnable() {
        return isHKAreaEnableFlag;
    }

    /**
     * Chooses which of the two show switches to read based on the cached area. Both default to 1,
     * so the area setting is shown unless the chosen key is set to something else.
     */
    public static boolean isAreaSettingEnable(){
        if (isHKAreaFromCache()) {
            return (LegacySpUtil.getInt("HK_AREA_SETTING_SHOW_SWITCH",1)==1);
        }else {
            return (LegacySpUtil.getInt("MAINlAND_AREA_SETTING_SHOW_SWITCH",1)==1);
        }
    }

    /**
     * Recomputes the area from storage on every call, unlike isHKAreaFromCache.
     */
    public static boolean isHKArea(Context context) {
        return "".equals(AppInfoModel.getUseArea(context));
    }

    public static boolean isHKAreaFromCache() {
        if (isHKAreaFlag == null) {
            // Returns false without caching when the application object is not yet available, so a
            // later call computes and stores the real answer.
            if (null == MddApplication.getApp()) return false;
            isHKAreaFlag = isHKArea(MddApplication.getApp());
        }
        return isHKAreaFlag;
    }

    public static String getUseArea(Context context) {
        // With the area feature disabled, the storage and channel logic below is skipped entirely.
        if (isHKAreaEnable()) {

            String areaChina = "";
            // On the first run the default area comes from the install channel. It is written only
            // when no area is stored yet, so a value set earlier through setUseArea is kept, and
            // the stored value is then read back.
            if (MddApplication.isFirstRunApp) {
                if (AppInfoModel.isHKChannel(context)) {
                    areaChina = AppInfoModel.AREA_CHINA_HK;
                } else {
                    areaChina = AppInfoModel.AREA_CHINA_MAINLAND;
                }
                if (!LegacySpUtil.contains("APP_USING_AREA")) {
                    LegacySpUtil.putString("APP_USING_AREA", areaChina);
                }
                return LegacySpUtil.getStringOrDefault("APP_USING_AREA", areaChina);
            } else {
                // On later runs the channel is not consulted; the stored area is returned, or the
                // mainland constant if none was ever written.
                return LegacySpUtil.getStringOrDefault("APP_USING_AREA", AppInfoModel.AREA_CHINA_MAINLAND);
            }
        } else {
            return "";
        }
    }

    public static void setUseArea(String area) {
        // Null or empty input is ignored, so this method cannot clear a stored area.
        if (TextUtils.isEmpty(area)) return;
        LegacySpUtil.putString("APP_USING_AREA", area);
    }

    public static boolean isHKChannel(Context context) {
        if (isHKChannelFlag == null) {
            String tdLocationId = DeviceInfo.getTdChannelId(context);
            if (TextUtils.isEmpty(tdLocationId)) return false;
            // True when the channel id starts with the character 8. The result is cached only
            // after a non-empty id was read.
            isHKChannelFlag = tdLocationId.startsWith("8");
        }
        return isHKChannelFlag;
    }

    /**
     * Reads the agreement URL under the key mapped by HkKeysKt.remapKey. When that value is empty,
     * it falls back to a bundled string resource, choosing the HK resource whenever remapping is
     * enabled.
     */
    public static String getUserAgreementUrl(Context context) {
        String userAgreement = getAppConfig(HkKeysKt.remapKey("USER_AGREEMENT"));
        if (TextUtils.isEmpty(userAgreement)) {
            if (HkKeysKt.isRemapEnabled()) {
                userAgreement = context.getString(R.string.hk_login_user_agreement_default_url);
            } else {
                userAgreement = context.getString(R.string.login_user_agreement_default_url);
            }
        }
        return userAgreement;
    }

    /**
     * Same lookup and fallback as getUserAgreementUrl, using the privacy agreement key and
     * resources.
     */
    public static String getPrivacyAgreementUrl(Context context) {
        String privacyAgreement = getAppConfig(HkKeysKt.remapKey("PRIVACY_AGREEMENT"));
        if (TextUtils.isEmpty(privacyAgreement)) {
            if (HkKeysKt.isRemapEnabled()) {
                privacyAgreement = context.getString(R.string.hk_login_privacy_agreement_default_url);
            } else {
                privacyAgreement = context.getString(R.string.login_privacy_agreement_default_url);
            }
        }
        return privacyAgreement;
    }

    /**
     * Uses the same key remapping as the two methods above, but has no resource fallback and
     * returns an empty string when the key is unset.
     */
    public static String getPrivacyPolicySummaryUrl() {
        return AppInfoModel.getAppConfig(HkKeysKt.remapKey("PRIVACY_POLICY_SUMMARY_URL"), "");
    }

    public static String getPrivacyUpdateTips() {
        return AppInfoModel.getAppConfig(HkKeysKt.remapKey("PRIVACY_UPDATE_TIPS"), "");
    }

    /**
     * Each of these WebP switches defaults to 0 and is on only when set to exactly 1.
     */
    public static boolean homePageWebPFormatSwitch() {
        return LegacySpUtil.getInt("HOME_PAGE_WEBP_FORMAT_SWITCH", 0) == 1;
    }

    public static boolean vodPageWebPFormatSwitch() {
        return LegacySpUtil.getInt("VOD_PAGE_WEBP_FORMAT_SWITCH", 0) == 1;
    }

    public static boolean livePageWebPFormatSwitch() {
        return LegacySpUtil.getInt("LIVE_PAGE_WEBP_FORMAT_SWITCH", 0) == 1;
    }

    public static boolean searchPageWebPFormatSwitch() {
        return LegacySpUtil.getInt("SEARCH_PAGE_WEBP_FORMAT_SWITCH", 0) == 1;
    }

    public static boolean normalPageWebPFormatSwitch() {
        return LegacySpUtil.getInt("NORMAL_PAGE_WEBP_FORMAT_SWITCH", 0) == 1;
    }

    /**
     * A case-sensitive comparison with "1". Registration defaults to on ("1") and the
     * number-to-buy requirement defaults to off ("0").
     */
    public static boolean getThirdTempMemberRegisterEnable() {
        return getAppConfig("THIRD_TEMP_MEMBER_REG_ENABLE", "1").equals("1");
    }

    public static boolean getThirdTempMemberNeedNumBuyVip() {
        return getAppConfig("THIRD_TEMP_MEMBER_NEED_NUM_BUY_VIP", "0").equals("1");
    }

    /**
     * These network switches default to 0 (off) and are enabled only by the value 1.
     */
    public static boolean isEnableCronet() {
        return LegacySpUtil.getInt("CRONET_SWITCH", 0) == 1;
    }

    public static boolean isEnableCronetForPic() {
        return LegacySpUtil.getInt("CRONET_SWITCH_PIC", 0) == 1;
    }

    public static boolean isEnableNetMetrics() {
        return LegacySpUtil.getInt("CRONET_NET_METRICS_SWITCH", 0) == 1;
    }

    /**
     * QUIC支持的host列表
     */
    public static String getSupportQUICHost() {
        return LegacySpUtil.getStringOrDefault("CRONET_SUPPORT_QUIC_HOST", "");
    }

    /**
     * Defaults to 3 when the key is absent.
     */
    public static int getNetworkFailureThreshold() {
        return LegacySpUtil.getInt("CRONET_NETWORK_FAILURE_THRESHOLD", 3);
    }

    /**
     * 上传图片是否需要压缩heif
     */
    public static boolean enableHeifToJpegWhenUploadImage() {
        // Defaults to 1, so HEIF-to-JPEG conversion is on unless the key is set to something else.
        return LegacySpUtil.getInt("ENABLE_HEIF_TO_JPEG_WHEN_UPLOAD_IMAGE", 1) == 1;
    }

    /**
     * 是否需要监听包安装广播
     */
    public static boolean enablePackageAddedAndRemovedBroadcast() {
        // Defaults to 1, so listening for the broadcast is on unless the key is set to something
        // else.
        return LegacySpUtil.getInt("ENABLE_PACKAGE_ADDED_AND_REMOVED_BROADCAST", 1) == 1;
    }

    /**
     * Returns true when the argument is a substring of any blacklist entry; note that the entry
     * contains the argument, not the reverse. Example: entry "host/path" with argument "host"
     * gives true, while argument "host/path/more" gives false. An empty argument matches any
     * entry, so it returns true whenever the list is non-empty.
     */
    public static boolean isContainsHttpsBlackList(String string) {
        String blackListJson = AppInfoModel.getAppConfig("SAFETY_URL_SETTING", "");
        if (blackListJson.isEmpty()) {
            return false;
        } else {
            boolean contains = false;
            // Returns false when the JSON cannot be turned into a bean or the bean has no Android
            // list.
            HttpsBlackOtherBean safeSettingBean = JsonUtils2.fromJson3(HttpsBlackOtherBean.class, blackListJson);
            if (safeSettingBean != null && safeSettingBean.getAndroid_safety_url_black_list() != null && !safeSettingBean.getAndroid_safety_url_black_list().isEmpty()) {
                for (String url : safeSettingBean.getAndroid_safety_url_black_list()) {
                    if (url.contains(string)) {
                        contains = true;
                        break;
                    }
                }
            }
            return contains;
        }
    }

    /**
     * An entry matches in three cases: it has no version and its channel equals the stored
     * channel; it has no channel and its version equals the fixed string in this code; or both
     * match. The first matching entry returns true. A null list, or no matching entry, returns
     * false.
     */
    public static boolean isHttpsBlackList() {
        String blackListJson = AppInfoModel.getAppConfig("ASYMMETRIC_ENCRYPTION_BLACKLIST_ANDROID", "");
        if (blackListJson.isEmpty()) {
            return false;
        } else {
            List<HttpsBlackListBean> blackList = JsonUtils2.fromJsonList(HttpsBlackListBean.class, blackListJson);
            if (blackList == null) return false;
            for (HttpsBlackListBean bean : blackList) {
                if (bean == null) continue;
                // The current channel is read from storage inside the loop, with "-1" as the
                // default when no channel is stored.
                String curChannel = LegacySpUtil.getStringOrDefault(ConfigKeys.appChannelKey, "-1");
                String curVersion = bean.getAppVersion();
                String channel = bean.getAppChannel();
                if (TextUtils.isEmpty(curVersion) && TextUtils.equals(channel, curChannel)) {
                    return true;
                }
                if (TextUtils.isEmpty(channel) && TextUtils.equals(curVersion, "5.8.60")) {
                    return true;
                }
                if (TextUtils.equals(channel, curChannel) && TextUtils.equals(curVersion, "5.8.60")) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 路径是否在网络模块指标的白名单内
     */
    public static boolean isInPathWhiteListForNetworkModuleMetrics(String path) {
        // The value is a comma-separated list, not JSON. The method returns false when either the
        // list or the path is empty.
        String pathWhiteListJson = LegacySpUtil.getStringOrDefault("PATH_WHITE_LIST_FOR_NETWORK_MODULE_METRICS", "");
        if (TextUtils.isEmpty(pathWhiteListJson) || TextUtils.isEmpty(path)) {
            return false;
        }
        String[] pathList = pathWhiteListJson.split(",");
        for (String item : pathList) {
            if (TextUtils.isEmpty(item)) continue;
            // Each item is trimmed and then tested as a substring of the path. Example: list "/a,
            // /b" with path "/x/b/y" matches on "/b". An item made only of spaces passes the empty
            // check, trims to an empty string and so matches any path.
            if (path.contains(item.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 路径是否在Cronet白名单内
     */
    public static boolean isInCronetPathWhiteList(String path) {
        // Same comma-split, trim and substring matching as
        // isInPathWhiteListForNetworkModuleMetrics, applied to the Cronet list.
        String pathWhiteListJson = LegacySpUtil.getStringOrDefault("CRONET_PATH_WHITE_LIST", "");
        if (TextUtils.isEmpty(pathWhiteListJson) || TextUtils.isEmpty(path)) {
            return false;
        }
        String[] pathList = pathWhiteListJson.split(",");
        for (String item : pathList) {
            if (TextUtils.isEmpty(item)) continue;
            if (path.contains(item.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * When the setting is not shown, returns true, so users who cannot see the switch always have
     * the ad enabled. Otherwise the user's saved switch decides, defaulting to true.
     */
    public static boolean enableShakeAd(){
        if (isShowShakeAdSetting()){
            return SpHelper.getBoolean("SHAKE_AD_SWITCH",true);
        }else{
            return true;
        }
    }

    /**
     * 是否展示设置底层摇一摇广告开关
     */
    public static boolean isShowShakeAdSetting(){
        // 游客和未成年模式不展示
        if (UserSession.isYouthOrVisitorMode()){
            // The youth/visitor check comes first, so those modes hide the setting regardless of
            // area or test state.
            return false;
        }
        // 香港地区不展示
        if (isHKArea(MddApplication.getApp())){
            // Uses the uncached isHKArea, so an area change stored through setUseArea takes effect
            // immediately here.
            return false;
        }
        // An enabled A/B test shows the setting without consulting the remote ad option config.
        if (AbTestStrategy.INSTANCE.isTestEnabled()){
            return true;
        }
        return ThirdAdOptionConfig.Companion.getInstance().isShowShakeAdSetting();
    }

    /**
     * Each of these four player checks passes the tablet flag and its own scene code to
     * selectPlayerType, and treats a result of 1 as yes.
     */
    public static boolean isUseVodMddPlayer() {
        return PlayerConfigManager.getInstance().selectPlayerType(isPad(), 1) == 1;
    }

    public static boolean isUseVodCacheMddPlayer() {
        return PlayerConfigManager.getInstance().selectPlayerType(isPad(), 3) == 1;
    }

    public static boolean isUseListMddPlayer() {
        return PlayerConfigManager.getInstance().selectPlayerType(isPad(), 2) == 1;
    }

    public static boolean isUseShortMasterMddPlayer() {
        return PlayerConfigManager.getInstance().selectPlayerType(isPad(), 4) == 1;
    }

    /**
     * Defaults to 1 (on) when the key is absent.
     */
    public static boolean isOpenFdScanLimitSo() {
        return LegacySpUtil.getInt("FD_SCAN_MDD_ENABLE", 1) == 1;
    }

    /**
     * Returns -2 when fd reading is disabled and -1 when the read throws; otherwise it returns the
     * live count. Unlike the limit, the count is not cached.
     */
    public static int getFdCountFromJava() {
        if (!AppOptionConfig.Companion.getInstance().isEnableFdRead()) {
            return -2;
        }

        try {
            return SignUtil.getFdCountFromJava();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Returns -2 when fd reading is disabled. A positive cached value is returned without locking.
     */
    public static int getFdLimitFromJava() {
        if (!AppOptionConfig.Companion.getInstance().isEnableFdRead()) {
            return -2;
        }

        if (sCachedFdLimit > 0) {
            return sCachedFdLimit;
        }

        // Locks on SignUtil.class so that concurrent first callers do not run the lookups at the
        // same time. It tries the Java read first and falls back to the C read only when that
        // result is not positive. Example: Java gives 0 and C gives 1024, so 1024 is cached. If
        // both give 0, the method returns 0, and because the fast path requires a value above 0,
        // the next call tries again.
        synchronized (SignUtil.class) {
            try {
                sCachedFdLimit = SignUtil.getFdLimitFromJava();
                if (sCachedFdLimit <= 0) {
                    sCachedFdLimit = SignUtil.getFdLimitFromC();
                }
            } catch (Exception e) {
                // An exception returns -1, but the field keeps whatever value was assigned before
                // the failure.
                return -1;
            }
        }

        return sCachedFdLimit;
    }


    /**
     * Both module checks read the same JSON switch list; only the module name differs.
     */
    public static boolean isOpenModuleTaskSign() {
        return isOpenModule("MODULE_TASK_SIGN");
    }

    public static boolean isOpenModuleOtherLives() {
        return isOpenModule("MODULE_OTHER_LIVES");
    }

    /**
     * Returns false for an empty config, an unparseable or empty list, or a module name that is
     * not listed. Otherwise the first entry with a matching name decides, so later duplicates are
     * ignored.
     */
    private static boolean isOpenModule(String moduleName) {
        String blackListJson = AppInfoModel.getAppConfig("MODULE_SWITCH_CONFIG", "");
        if (blackListJson.isEmpty()) {
            return false;
        } else {
            boolean open = false;
            List<ModuleSwitchBean> switchList = JsonUtils2.fromJsonList(ModuleSwitchBean.class, blackListJson);
            if (null == switchList || switchList.size() == 0) {
                return false;
            }

            for (ModuleSwitchBean bean : switchList) {
                if (TextUtils.equals(bean.getModuleName(), moduleName)) {
                    open = bean.isEnabled();
                    break;
                }
            }
            return open;
        }
    }

    /**
     * A null list returns before anything is written, including the IS_SAVE_CONFIG flag.
     */
    public static void saveAppConfig(List<ConfigEntryInfo> configList) {
        if (configList == null) return;
        // Entries are indexed by trimmed key. Entries with a null or blank key are dropped, and
        // for duplicate keys the later entry replaces the earlier one in the map.
        HashMap<String, ConfigEntryInfo> configMap = new HashMap<>();
        for (ConfigEntryInfo info : configList) {
            if (info == null || info.getNum() == null || TextUtils.isEmpty(info.getNum().trim())) {
                continue;
            }
            configMap.put(info.getNum().trim(), info);
        }
        // The loop runs over the registered keys, not the server list, so server entries with no
        // registered handler are never saved. An empty list makes every registered key count as
        // missing.
        for (String key : ConfigRegistry.INSTANCE.getKeys()) {
            if (TextUtils.isEmpty(key)) continue;
            ConfigEntryInfo info = configMap.get(key);
            if (info == null) {
                // 没有从服务端找到该配置
                ConfigHandler handler = ConfigRegistry.INSTANCE.getHandler(key);
                // Extended configs absent from the server are cleared. Any other missing key is
                // only logged, so its previously stored value stays readable by the getters.
                if (handler instanceof ExtendedConfigHandler) {
                    // 该配置是扩展配置，需要清除
                    ((ExtendedConfigHandler) handler).clearConfig(key);
                } else {
                    // 异常记录
                    ConfigRegistry.INSTANCE.logConfigKey(key);
                }
            } else {
                // 找到服务端配置，进行保存
                ConfigHandler handler = ConfigRegistry.INSTANCE.getHandler(key);
                handler.saveTagConfig(key, info);
            }
        }

        // Marks that a config save has happened at least once; it is written only when the flag is
        // not already true.
        if (!LegacySpUtil.getBooleanOrDefault("IS_SAVE_CONFIG", false)) {
            LegacySpUtil.putBoolean("IS_SAVE_CONFIG", true);
        }
    }

    /**
     * These live switches default to 0 and are on only when set to 1.
     */
    public static boolean enableLiveBarrage() {
        return AppInfoModel.getAppConfig("LIVE_BARRAGE_SWITCH", 0) == 1;
    }

    public static boolean enableLiveShareScreen() {
        return AppInfoModel.getAppConfig("LIVE_DEV_SCREEN_CONFIG", 0) == 1;
    }

    public static boolean canReleaseFlutter() {
        String canReleaseFlutter = LegacySpUtil.getStringOrDefault("CAN_RELEASE_FLUTTER_ENGINE", "");
        // An unset or empty value allows release. Any set value other than "1" (for example "0")
        // forbids it.
        if (TextUtils.isEmpty(canReleaseFlutter)) return true;
        return TextUtils.equals(canReleaseFlutter, "1");
    }

    /**
     * Callers report each mode change here; isInPictureInPicture then returns the last reported
     * state.
     */
    public static void onPictureInPictureModeChanged(boolean inPictureInPicture) {
        isInPictureInPictureMode = inPictureInPicture;
    }

    public static boolean isInPictureInPicture() {
        return isInPictureInPictureMode;
    }

    /**
     * Returns the raw switch value, 0 when the key is absent.
     */
    public static int getAsymmetricEncryptionSwitch() {
        return AppInfoModel.getAppConfig("ASYMMETRIC_ENCRYPTION_SWITCH_ANDROID_V1", 0);
    }

    /**
     * 开屏广告Api请求超时时间
     */
    public static long getMddSplashAdApiTimeout() {
        // The value is stored as a string and parsed. Example: "5" gives 5, while "abc" or an
        // empty string throws during parsing and falls back to 3, the same as an absent key.
        String timeoutStr = AppInfoModel.getAppConfig("MDD_SPLASH_AD_API_TIMEOUT", "3");
        try {
            return Long.parseLong(timeoutStr);
        } catch (Exception e) {
            return 3;
        }
    }

    public static boolean isEnableSmartBitrate() {
        int smartBitrateEnabled = LegacySpUtil.getInt("AB_PARAM_SMART_BITRATE_CONFIG", -1);
        // The A/B key takes priority whenever it is set to anything other than -1. For example, an
        // A/B value of 0 gives false even if the old switch is 1.
        if (smartBitrateEnabled != -1) {
            return smartBitrateEnabled == 1;
        } else {
            // Only when the A/B key is unset does the old switch decide, and it gives true only
            // for exactly 1.
            int oldSmartBitrateSwitch = LegacySpUtil.getInt("SMALLSCREEN_SMART_BITRATE_SWITCH_ANDROID", -1);
            return oldSmartBitrateSwitch != -1 && oldSmartBitrateSwitch == 1;
        }
    }

    /**
     * 播放器日志是否保存到文件
     */
    public static boolean isSavePlayerLogToFile() {
        // Defaults to 0, so player logs are not written to a file unless the key is 1.
        return LegacySpUtil.getInt("PLAYER_LOG_SAVE_FILE", 0) == 1;
    }

    /**
     * Defaults to 1, so escaping is disabled unless the key is set to something else.
     */
    public static boolean isMddLogJsonDisableHtmlEscaping() {
        return 1 == getAppConfig("MDD_LOG_JSON_DISABLE_HTML_ESCAPING",1);
    }

    /**
     * sentry自定义错误log日志上传
     * */
    public static Boolean isSentryCustomErrorEnabled() {
       // This and the next two switches default to 0 and return a boxed Boolean that is never
       // null.
       return AppInfoModel.getAppConfig("SENTRY_ERROR_LOG_SWITCH", 0) == 1;
    }

    /**
     * sentry自动错误breadcrumb追踪
     * */
    public static Boolean isSentryBreadcrumbTrackingEnabled() {
        return AppInfoModel.getAppConfig("ENABLE_AUTO_BREADCRUMB_TRACKING", 0) == 1;
    }

    /**
     * sentry自动会话追踪
     * */
    public static Boolean isSentryAutoSessionTrackingEnabled() {
        return AppInfoModel.getAppConfig("SENTRY_AUTO_SESSION_TRACKING_SWITCH",0) == 1;
    }

    /**
     * sentry DSN地址
     * */
    public static String getSentryDsnUrl() {
        // Returns an empty string when no DSN is configured.
        return AppInfoModel.getAppConfig("ANDROID_SENTRY_DSN_URL", "");
    }
    /**
     * sentry开关
     * */
    public static int getSentryEnableConfig() {
        // Returns the raw switch-type value, 0 when the key is absent.
        return AppInfoModel.getAppConfig("ANDROID_SENTRY_SWITCH_TYPE", 0);
    }

    /**
     * Returns the stored platform value, or 7 when the key is absent.
     */
    public static int getHighestPriorityAdPlatform(){
        return AppInfoModel.getAppConfig(
                "HIGHEST_PRIORITY_AD_PLATFORM",
                7);
    }

    /**
     * This and the next getter return 0 when their key is absent.
     */
    public static int getIntervalTimeForWakeupShowAd() {
        return AppInfoModel.getAppConfig(
                "INTERVAL_TIME_FOR_WAKEUP_SHOW_AD",
                0);
    }

    public static int getVodPlayShowLikeAdLimitTime() {
        return AppInfoModel.getAppConfig(
                "VOD_PLAY_SHOW_LIKE_AD_LIMIT_TIME",
                0);
    }

    /**
     * A cache hit returns immediately. On a miss, the whole audit list is parsed into the map and
     * the lookup is repeated. Because unknown URLs are never stored, every lookup of an unknown
     * URL parses the list again and then returns false.
     */
    public static boolean getThirdAdMaterialCheckOption(String url) {
        Boolean option = thirdAdMaterialCheckOptionMap.get(url);
        if (option != null) {
            return option;
        }

        List<String> optionList = ThirdAdOptionConfig.Companion.getInstance().getJudgeAuditList();
        if (optionList.isEmpty()) {
            return false;
        }

        for (int i = 0; i < optionList.size(); i++) {
            String item = optionList.get(i);
            if (TextUtils.isEmpty(item)) {
                continue;
            }

            // An entry has the form host_flag with exactly two parts. A host that itself contains
            // an underscore produces more parts and is skipped. Example: "hostA_1" stores true for
            // hostA, and "hostA_0" stores false.
            String[] strings = item.split("_");
            if (strings.length != 2) {
                continue;
            }

            try {
                String domainHost = strings[0];
                // A flag that is not a number throws and is skipped silently, so that host stays
                // unknown and looks up as false.
                int checkOption = Integer.parseInt(strings[1]);
                thirdAdMaterialCheckOptionMap.put(domainHost, checkOption == 1);
            } catch (NumberFormatException ex) {

            }
        }

        option = thirdAdMaterialCheckOptionMap.get(url);
        if (option == null) {
            return false;
        }
        return option;
    }

    public static boolean getThirdAdMaterialReportOption(String url) {
        Boolean option = thirdAdMaterialReportOptionMap.get(url);
        if (option != null) {
            return option;
        }

        // On a miss, this re-reads every entry and re-samples the report decision for every host,
        // overwriting earlier results. A lookup of an unknown URL, from this getter or the upload
        // getter, therefore changes the cached decisions of other hosts.
        readThirdAdMaterialUploadAndReportOption();

        option = thirdAdMaterialReportOptionMap.get(url);
        if (option == null) {
            return false;
        }
        return option;
    }

    /**
     * Uses the same lazy fill as the report option. The upload flag itself is not random, so
     * re-reading it gives the same value.
     */
    public static boolean getThirdAdMaterialUploadOption(String url) {
        Boolean option = thirdAdMaterialUploadOptionMap.get(url);
        if (option != null) {
            return option;
        }

        readThirdAdMaterialUploadAndReportOption();

        option = thirdAdMaterialUploadOptionMap.get(url);
        if (option == null) {
            return false;
        }
        return option;
    }

    private static void readThirdAdMaterialUploadAndReportOption() {
        // Seeded from the current time, so each re-read draws a new set of samples.
        Random random = new Random(System.currentTimeMillis());
        List<String> optionList = ThirdAdOptionConfig.Companion.getInstance().getMaterialReportList();
        if (optionList.isEmpty()) {
            return;
        }

        for (int i = 0; i < optionList.size(); i++) {
            String item = optionList.get(i);
            if (TextUtils.isEmpty(item)) continue;

            String[] strings = item.split("_");
            // An entry has the form host_ratio_upload with exactly three parts; any other shape is
            // skipped.
            if (strings.length != 3) continue;

            try {
                String domainHost = strings[0];
                float shouldReportRatio = Float.parseFloat(strings[1]);
                int needUpload = Integer.parseInt(strings[2]);

                // Ratios of 1 or more always report and ratios of 0 or less never report. Ratios
                // in between are decided by one random draw per read. Example: "hostA_0.3_1"
                // reports with probability 0.3, and its upload flag is true.
                if (shouldReportRatio >= 1) {
                    thirdAdMaterialReportOptionMap.put(domainHost, true);
                } else if (shouldReportRatio <= 0) {
                    thirdAdMaterialReportOptionMap.put(domainHost, false);
                } else {
                    float chaotic = random.nextFloat();
                    thirdAdMaterialReportOptionMap.put(domainHost, chaotic <= shouldReportRatio);
                }

                // Stored only when all three parts parsed. A bad ratio or upload number skips both
                // maps for that host.
                thirdAdMaterialUploadOptionMap.put(domainHost, needUpload == 1);
            } catch (NumberFormatException ex) {

            }
        }
    }

    /**
     * Decides once per process and caches the result in isOpenBannerProxyFlag.
     */
    public static boolean isOpenBannerProxy() {
        if (isOpenBannerProxyFlag != null) {
            return isOpenBannerProxyFlag;
        }

        if (isOpenBannerProxyFlag == null) {
            // The config is a percentage. Non-numeric or missing text parses to 0, which turns the
            // proxy off.
            String ratioStr = getAppConfig("BANNER_PLAYER_HTTP_PROXY_OPEN_CONFIG_ANDROID", "");
            int ratio = NumberUtils2.parseIntOrDefault(ratioStr, 0);
            if (ratio <= 0) {
                isOpenBannerProxyFlag = false;
            } else if (ratio >= 100) {
                isOpenBannerProxyFlag = true;
            } else {
                // The time modulo 100 gives a value from 0 to 99, and the proxy is on when the
                // ratio is at least that value. Example: ratio 30 succeeds for values 0 through
                // 30, which is 31 of 100 outcomes.
                int value = (int) (System.currentTimeMillis() % 100);
                isOpenBannerProxyFlag = ratio >= value;
            }
        }
        return isOpenBannerProxyFlag;
    }

    /**
     * 全屏登录引导的开关类型
     */
    public static int showFullScreenLoginGuide() {
        int result = 0;
        final String FULL_SCREEN_LOGIN_GUIDE_SWITCH_FOR_INSTALL = "FULL_SCREEN_LOGIN_GUIDE_SWITCH_FOR_INSTALL";
        // Defaults to "{}", which has no switch field, so an absent key gives 0.
        String config = getAppConfig(FULL_SCREEN_LOGIN_GUIDE_SWITCH_FOR_INSTALL, "{}");
        if (TextUtils.isEmpty(config)) {
            return 0;
        }

        JSONObject json = JsonUtils2.parseJsonObject(config);
        // Returns the androidSwitchType field when it is present. If the field cannot be read as
        // an int, the JSONException is swallowed and the result stays 0.
        if (json.has("androidSwitchType")) {
            try {
                return json.getInt("androidSwitchType");
            } catch (JSONException e) {
            }
        }

        return result;
    }
}
