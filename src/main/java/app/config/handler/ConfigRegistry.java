/*
 * Maps each server configuration key to the handler that stores it. All registrations are made
 * once, in the static initializer, into one shared HashMap. Callers get the key set with getKeys,
 * look up a handler with getHandler, and drop a stored value with logConfigKey. Most keys share a
 * few generic handler types. Keys whose value needs parsing or side effects, such as
 * ANDROID_VERSION, ADVERT_SOURCE_PRIORITY_SETTING and APP_OPTION_CONFIG, get their own handler
 * classes.
 */
package app.config.handler;

import com.veldato.maiduidui.model.ConfigEntryInfo;
import com.veldato.maiduidui.model.ThirdAdOptionConfig;

import app.ids.SettingKeys;

import app.util2.SpHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 这个类集中管理配置处理程序
 */
public final class ConfigRegistry {

    /**
     * Singleton instance. The map and its registrations are static, so every instance method reads
     * the same handlers no matter which reference is used.
     */
    @NotNull
    public static final ConfigRegistry INSTANCE = new ConfigRegistry();

    /**
     * Public and mutable, so any code can add or replace handlers after class load. A HashMap
     * keeps no registration order, and lookups are exact, case-sensitive string matches with no
     * trimming.
     */
    @NotNull
    public static final Map<String, ConfigHandler> handlers = new HashMap<>();

    static {
        // Every put creates a new handler object, so no two keys share an instance even when the
        // handler type is the same. A key put twice would keep only the last handler, because
        // HashMap.put replaces the earlier value.
        handlers.put("UM_APPKEY_ANDROID", new StringValueConfigHandler());
        handlers.put("QQ_APPID", new StringValueConfigHandler());
        handlers.put("QQ_APPKEY", new StringValueConfigHandler());
        // The enable switches for QQ, WECHAT, DOUYIN and WEIBO go to TextConfigHandler, while the
        // app ids, keys, secrets and notify URL around them go to StringValueConfigHandler. Moving
        // a key between the two changes which handler stores it.
        handlers.put("QQ_ENABLE", new TextConfigHandler());
        handlers.put("WECHAT_APPID", new StringValueConfigHandler());
        handlers.put("WECHAT_APPSECRET", new StringValueConfigHandler());
        handlers.put("WECHAT_ENABLE", new TextConfigHandler());
        handlers.put("DOUYIN_ENABLE", new TextConfigHandler());
        handlers.put("WEIBO_APPKEY", new StringValueConfigHandler());
        handlers.put("WEIBO_APPSECRET", new StringValueConfigHandler());
        handlers.put("WEIBO_ENABLE", new TextConfigHandler());
        handlers.put("WEIBO_NOTIFY_URL", new StringValueConfigHandler());
        handlers.put("APP_SHARE_URL", new StringValueConfigHandler());
        // Its handler writes ANDROID_VERSION, UPGRADE_FORCE and UPGRADE_EXP from the one entry,
        // while ANDROID_VERSION_URL below is stored on its own.
        handlers.put("ANDROID_VERSION", new AndroidVersionConfigHandler());
        handlers.put("ANDROID_VERSION_URL", new StringValueConfigHandler());
        handlers.put("LOG_UPLOAD_COUNT", new StringValueConfigHandler());
        handlers.put("LOG_UPLOAD_TIME", new StringValueConfigHandler());
        handlers.put("BULLET_SCREEN_ENABLE", new StringValueConfigHandler());
        // The per-platform share switches use TextConfigHandler, like the login enable switches
        // above.
        handlers.put("QQ_SHARE_ENABLE", new TextConfigHandler());
        handlers.put("WECHAT_SHARE_ENABLE", new TextConfigHandler());
        handlers.put("WEIBO_SHARE_ENABLE", new TextConfigHandler());
        handlers.put("MDD_TOPIC_IMAGE", new StringValueConfigHandler());
        // The key string lives in SettingKeys, so changing it there changes this registration.
        handlers.put(SettingKeys.AND_VIDEO_CUT_FLAG, new StringValueConfigHandler());
        // ROOT_ENABLE is the only key registered with RequiredStringConfigHandler.
        handlers.put("ROOT_ENABLE", new RequiredStringConfigHandler());
        handlers.put("OPENINSTALL_ENABLE", new StringValueConfigHandler());
        // RawConfigHandler is another shared type, and together with StringValueConfigHandler it
        // covers most of the remaining keys.
        handlers.put("SHORT_VOD", new RawConfigHandler());
        handlers.put("LONG_VOD", new RawConfigHandler());
        handlers.put("UPLOAD_LOG_LIMIT_DAYS", new RawConfigHandler());
        handlers.put("NOBLE_INTRODUCE_ENTER", new StringValueConfigHandler());
        handlers.put("NOBLE_RULE", new StringValueConfigHandler());
        handlers.put("LIVE_MONITOR_LOG_UPLOAD_COUNT", new StringValueConfigHandler());
        handlers.put("CHANNEL_DEFAULT_TAB", new StringValueConfigHandler());
        handlers.put("MEMBER_POINT_RULE_H5", new StringValueConfigHandler());
        handlers.put("WATCH_VOD_DURATION_UPLOAD_TIME", new StringValueConfigHandler());
        handlers.put("WATCH_LIVE_DURATION_UPLOAD_TIME", new StringValueConfigHandler());
        handlers.put("LOG_IM_RECEIVE_PRIORITY", new StringValueConfigHandler());
        handlers.put("CLIENT_SENSORS_LOG_ENABLE", new StringValueConfigHandler());
        // Both agreement version codes use RawConfigHandler, while the agreement URLs further down
        // use StringValueConfigHandler.
        handlers.put("PRIVACY_AGREEMENT_VERSION_CODE", new RawConfigHandler());
        handlers.put("HK_PRIVACY_AGREEMENT_VERSION_CODE", new RawConfigHandler());
        handlers.put("DADADID_COUNT", new RawConfigHandler());
        handlers.put("NETWORK_CONNECTION_VIDEO_ENABLE", new RawConfigHandler());
        handlers.put("CUSTOMER_SERVICE_URL", new StringValueConfigHandler());
        handlers.put("PCDN_BLACKLIST_ANDROID", new StringValueConfigHandler());
        handlers.put("YOUZAN_ENABLE", new StringValueConfigHandler());
        handlers.put("YOUZAN_CLIENT_ID", new StringValueConfigHandler());
        handlers.put("VOD_WATERMARK_URL", new StringValueConfigHandler());
        handlers.put("VOD_FUNCTION_BUTTON_SWITCH", new RawConfigHandler());
        handlers.put("VOD_RELA_VIDEO_TITLE", new StringValueConfigHandler());
        handlers.put("IS_OPEN_LELINK_LOG_ANDROID", new RawConfigHandler());
        handlers.put("HTTPDNS_VIDEO_ENABLE", new RawConfigHandler());
        // The server key has no trailing space; readers look the value up as "HTTPDNS_BLACKLIST ".
        handlers.put("HTTPDNS_BLACKLIST", new ConfigHandler() {
            // Inline anonymous handler. The key parameter is ignored and the value is always
            // written under the fixed trailing-space key.
            @Override
            public void saveTagConfig(@NotNull String key, @NotNull ConfigEntryInfo configEntryInfo) {
                // Only the entry value is forwarded, and no other field of the entry is read.
                processMapValue("HTTPDNS_BLACKLIST ", configEntryInfo.getValue());
            }

            @Override
            public void processMapValue(@NotNull String key, @NotNull Object value) {
                // Routes through the same dispatcher the named handlers use, passing this
                // anonymous handler.
                ConfigValueDispatcher.dispatchValue(this, key, value);
            }
        });
        handlers.put("PCDN_BLACKLIST_DOWNLOAD_ANDROID", new StringValueConfigHandler());
        handlers.put("JSON_PARSE_COMPATIBLE", new StringValueConfigHandler());
        handlers.put("VOD_TV_DOMAIN_WHITELIST", new StringValueConfigHandler());
        handlers.put("LIVE_EVENT_LOG_ENABLE", new RawConfigHandler());
        handlers.put("VOD_SIGN_EXPIRE_TIME_SECOND", new RawConfigHandler());
        handlers.put("VISITOR_MODE_ENABLE", new RawConfigHandler());
        handlers.put("REGISTER_MODE_ENABLE", new RawConfigHandler());
        handlers.put("VISITOER_REGULAR_H5_URL", new StringValueConfigHandler());
        handlers.put("WATCHHISTORY_UPLOAD_FREQUENCY_TIME", new RawConfigHandler());
        handlers.put("VISITOR_DEFAULT_NICKNAME", new StringValueConfigHandler());
        handlers.put("MOBILE_ONE_KEY_ENABLE", new StringValueConfigHandler());
        // MOBILE_ONE_KEY_ENABLE above is a plain string value, while the MOBILE_ONE_KEY_CONFIG
        // payload gets its own handler type.
        handlers.put("MOBILE_ONE_KEY_CONFIG", new MobileOneKeyConfigHandler());
        handlers.put("USER_AGREEMENT", new StringValueConfigHandler());
        // HK_ variants are independent entries with their own handler instances, and nothing here
        // ties them to the unprefixed key.
        handlers.put("HK_USER_AGREEMENT", new StringValueConfigHandler());
        handlers.put("PRIVACY_AGREEMENT", new StringValueConfigHandler());
        handlers.put("HK_PRIVACY_AGREEMENT", new StringValueConfigHandler());
        handlers.put("ALBUM_PERMISSION_DESC_H5_URL", new StringValueConfigHandler());
        handlers.put("CAMERA_PERMISSION_DESC_H5_URL", new StringValueConfigHandler());
        handlers.put("MICROPHONE_PERMISSION_DESC_H5_URL", new StringValueConfigHandler());
        handlers.put("CALENDAR_PERMISSION_DESC_H5_URL", new StringValueConfigHandler());
        handlers.put("LOCATION_PERMISSION_DESC_H5_URL", new StringValueConfigHandler());
        handlers.put("RECOMMEND_SWITCH_DESC_H5_URL", new StringValueConfigHandler());
        handlers.put("RECOMMEND_CONTENT_SWITCH_DESC_H5_URL", new StringValueConfigHandler());
        handlers.put("WEB_VIEW_WHITE_LIST", new StringValueConfigHandler());
        handlers.put("WEB_VIEW_MDD_HOST_LIST", new StringValueConfigHandler());
        handlers.put("PRIVATE_URL_HOST_LIST", new StringValueConfigHandler());
        handlers.put("AD_PCDN_DOMAIN", new StringValueConfigHandler());
        handlers.put("QUERY_CANCELLATION_APPLICATION_H5", new StringValueConfigHandler());
        handlers.put("WEB_VIEW_WHITE_LIST_SWITCH", new StringValueConfigHandler());
        handlers.put("PURCHASE_FOR_PURCHASING_VIP_AGREEMENT_NEW", new RawConfigHandler());
        handlers.put("PURCHASE_FOR_PURCHASING_AUTO_GOODS_VIP_AGREEMENT", new RawConfigHandler());
        handlers.put("PURCHASE_FOR_PURCHASING_DEF_GOODS_VIP_AGREEMENT", new RawConfigHandler());
        handlers.put("ASYMMETRIC_ENCRYPTION_SWITCH_ANDROID_V1", new RawConfigHandler());
        handlers.put("ASYMMETRIC_ENCRYPTION_BLACKLIST_ANDROID", new StringValueConfigHandler());
        handlers.put("SAFETY_URL_SETTING", new StringValueConfigHandler());
        handlers.put("PRIVACY_POLICY_SUMMARY_URL", new StringValueConfigHandler());
        handlers.put("HK_PRIVACY_POLICY_SUMMARY_URL", new StringValueConfigHandler());
        handlers.put("PERSONAL_INFORMATION_H5_URL", new StringValueConfigHandler());
        handlers.put("THIRD_PARTY_INFORMATION_SHARING_LIST_URL", new StringValueConfigHandler());
        handlers.put("INSTRUCTIONS_FOR_PERMISSION_APPLICATION_URL", new StringValueConfigHandler());
        handlers.put("PRIVATE_LOCAL_URL_CONFIG", new StringValueConfigHandler());
        handlers.put("PRIVACY_UPDATE_TIPS", new StringValueConfigHandler());
        handlers.put("HK_PRIVACY_UPDATE_TIPS", new StringValueConfigHandler());
        handlers.put("MODULE_SWITCH_CONFIG", new StringValueConfigHandler());
        handlers.put("ANDROID_LOG_BLACK_ACTION_LIST", new StringValueConfigHandler());
        handlers.put("THIRD_TEMP_MEMBER_REG_ENABLE", new StringValueConfigHandler());
        handlers.put("THIRD_TEMP_MEMBER_NEED_NUM_BUY_VIP", new StringValueConfigHandler());
        handlers.put("CAN_RELEASE_FLUTTER_ENGINE", new StringValueConfigHandler());
        handlers.put("MDD_SPLASH_AD_API_TIMEOUT", new StringValueConfigHandler());
        handlers.put("LIVE_ROOM_SHOW_PACKAGE", new StringValueConfigHandler());
        handlers.put("VOD_PLAYER_INITIALIZE_TYPE_FOR_ANDROID", new StringValueConfigHandler());
        handlers.put("MDD_PLAYER_CONFIG_VALUES", new StringValueConfigHandler());
        handlers.put("MDD_PLAYER_CONFIG_VALUES_FOR_ANDROID", new StringValueConfigHandler());
        handlers.put("TABLET_MEDIA_ANDROID_PLAYER", new StringValueConfigHandler());
        handlers.put("TABLET_MODEL_BLACK_LIST", new StringValueConfigHandler());
        handlers.put("TABLET_MODEL_WHITE_LIST", new StringValueConfigHandler());
        handlers.put("BANNER_PLAYER_HTTP_PROXY_OPEN_CONFIG_ANDROID", new StringValueConfigHandler());
        // This entry is not saved as received: its handler parses the JSON and stores only the
        // first supported platform, 2, 4 or 7, under HIGHEST_PRIORITY_AD_PLATFORM.
        handlers.put("ADVERT_SOURCE_PRIORITY_SETTING", new AdvertPriorityConfigHandler());
        handlers.put("ACTIVE_OBTAIN_CLIPBOARD", new RawConfigHandler());
        // The EASEMOB credentials and their HK_ counterparts are eight separate string entries.
        handlers.put("EASEMOB_APP_KEY", new StringValueConfigHandler());
        handlers.put("EASEMOB_TENANT_ID", new StringValueConfigHandler());
        handlers.put("EASEMOB_CONFIG_ID", new StringValueConfigHandler());
        handlers.put("EASEMOB_IM_SERVICE_ID", new StringValueConfigHandler());
        handlers.put("HK_EASEMOB_APP_KEY", new StringValueConfigHandler());
        handlers.put("HK_EASEMOB_TENANT_ID", new StringValueConfigHandler());
        handlers.put("HK_EASEMOB_CONFIG_ID", new StringValueConfigHandler());
        handlers.put("HK_EASEMOB_IM_SERVICE_ID", new StringValueConfigHandler());
        handlers.put("MEMBERSHIP_H5_URL", new StringValueConfigHandler());
        handlers.put("ABOUT_US", new StringValueConfigHandler());
        handlers.put("HK_ABOUT_US", new StringValueConfigHandler());
        handlers.put("WEB_COOKIE_CLEAR_CONFIG", new RawConfigHandler());
        handlers.put("LOCATION_TRANSFER_PAGE_URL", new StringValueConfigHandler());
        handlers.put("LOCATION_TRANSFER_USER_TYPE", new StringValueConfigHandler());
        handlers.put("SPLASHAD_MOTION_MONITOR_TOGGLE", new RawConfigHandler());
        handlers.put("ENABLE_HTTPDNS_FOR_ANDROID", new RawConfigHandler());
        // Keys must match the server's spelling exactly, so these three HTTPNDS_ entries are
        // reached only by keys spelled that way, apart from ENABLE_HTTPDNS_FOR_ANDROID above.
        handlers.put("HTTPNDS_STRATEGY_MIN_REMAIN_VALID_DURATION", new RawConfigHandler());
        handlers.put("HTTPNDS_STRATEGY_MIN_VALID_DURATION", new RawConfigHandler());
        handlers.put("HTTPNDS_STRATEGY_CHANGE_NETWORK_REQUEST_INTERVAL", new RawConfigHandler());
        handlers.put("ANDROID_NET_CHECK_LOG_CONFIG", new StringValueConfigHandler());
        handlers.put("HUAWEI_TRACK_INSTALL_CONFIG", new RawConfigHandler());
        handlers.put("LOAD_MDD_OAID_CONFIG", new RawConfigHandler());
        handlers.put("ANDROID_OAID_CERT_FILE", new StringValueConfigHandler());
        // LIVE_BARRAGE_SWITCH and LIVE_DEV_SCREEN_CONFIG are the only keys that use
        // AndroidIntConfigHandler.
        handlers.put("LIVE_BARRAGE_SWITCH", new AndroidIntConfigHandler());
        handlers.put("LIVE_DEV_SCREEN_CONFIG", new AndroidIntConfigHandler());
        handlers.put("IMAGE_NET_THUMB_CONFIG", new StringValueConfigHandler());
        handlers.put("IMAGE_NET_THUMB_ENABLE_ANDROID", new RawConfigHandler());
        handlers.put("ENABLE_LOGIN_ENCRYPT", new RawConfigHandler());
        handlers.put("MDD_PLAYER_CONFIG_UPDATE_TIME_FOR_ANDROID", new StringValueConfigHandler());
        handlers.put("URI_REPLACE_LIST_ANDROID", new StringValueConfigHandler());
        // ConfigSourceHandler, WebpFormatConfigHandler, SentryConfigHandler,
        // LaunchSwitchConfigHandler, HttpDnsConfigHandler, AppUrlConfigHandler and
        // CmccAdConfigHandler are each registered once, for the key beside them.
        handlers.put("URI_REPLACE_CONFIG_ANDROID", new ConfigSourceHandler());
        handlers.put("FD_SCAN_MDD_ENABLE", new RawConfigHandler());
        handlers.put("ENABLE_HEIF_TO_JPEG_WHEN_UPLOAD_IMAGE", new RawConfigHandler());
        handlers.put("ENABLE_PACKAGE_ADDED_AND_REMOVED_BROADCAST", new RawConfigHandler());
        handlers.put("PACKAGE_ADDED_AND_REMOVED_BROADCAST_CONFIG", new StringValueConfigHandler());
        handlers.put("VIDEO_PLAY_PROMOTION_EPISODE_CONFIG", new StringValueConfigHandler());
        handlers.put("WEBP_FORMAT_SWITCH_ANDROID", new WebpFormatConfigHandler());
        handlers.put("FULL_SCREEN_LOGIN_GUIDE_SWITCH_FOR_INSTALL", new StringValueConfigHandler());
        handlers.put("PERSONAL_INFORMATION_DELETE_EXPLAIN_H5_URL", new StringValueConfigHandler());
        handlers.put("MDD_LOG_JSON_DISABLE_HTML_ESCAPING", new RawConfigHandler());
        handlers.put("SMALLSCREEN_SMART_BITRATE_IGNORE_TIME_ANDROID", new RawConfigHandler());
        handlers.put("SMALLSCREEN_SMART_BITRATE_SWITCH_ANDROID", new RawConfigHandler());
        handlers.put("COMPANY_INFORMATION_URL", new StringValueConfigHandler());
        handlers.put("ABOUT_US_SERVER_DESCRIBE", new StringValueConfigHandler());
        handlers.put("HK_ABOUT_US_SERVER_DESCRIBE", new StringValueConfigHandler());
        handlers.put("COPYRIGHT_REPORT_DESC_H5_URL", new StringValueConfigHandler());
        handlers.put("CAPTCHA_H5_URL", new StringValueConfigHandler());
        handlers.put("ANDROID_SENTRY_CONFIGURATION", new SentryConfigHandler());
        handlers.put("CDN_SPEED_TEST_FILE_QN", new StringValueConfigHandler());
        handlers.put("CDN_SPEED_TEST_FILE_TX", new StringValueConfigHandler());
        handlers.put("CDN_SPEED_TEST_SWITCH_ANDROID", new RawConfigHandler());
        // The key and class names differ here, so search by key when tracing this setting.
        handlers.put("AREA_SWITCH_CONFIGURE", new LaunchSwitchConfigHandler());
        handlers.put("ANDROID_KINGSOFT_PCDN_SWITCH_TYPE", new RawConfigHandler());
        handlers.put("NOT_AGREE_RECOVER_DOWNLOAD_RECORD", new RawConfigHandler());
        handlers.put("MDDPLAYER_SMOOTH_SWITCH_ANDROID", new RawConfigHandler());
        handlers.put("RULES_ON_PERSONAL_INFORMATION_OF_CHILDREN", new StringValueConfigHandler());
        handlers.put("HTTPDNS_STARTER_CONFIG_ANDROID", new HttpDnsConfigHandler());
        handlers.put("X5_WEB_INIT_WHITE_LIST_FOR_ANDROID", new StringValueConfigHandler());
        handlers.put("INTERVAL_TIME_FOR_WAKEUP_SHOW_AD", new RawConfigHandler());
        handlers.put("FREE_TIME_PRE_CACHE_CONFIG", new StringValueConfigHandler());
        handlers.put("URL_CONFIG", new AppUrlConfigHandler());
        // Registered under the same key its handler writes. A non-empty value is stored as
        // APP_OPTION_CONFIG and an empty one removes it, then AppOptionConfig and the DLNA
        // settings are refreshed.
        handlers.put("APP_OPTION_CONFIG", new AppOptionConfigHandler());
        handlers.put("ENABLE_PCDN_HTTPDNS_FOR_ANDROID", new RawConfigHandler());
        handlers.put("APP_CHECK_USER_LOG_CONFIG", new StringValueConfigHandler());
        handlers.put("CMCC_AD_CONFIG", new CmccAdConfigHandler());
        handlers.put("CONFIG_UPLOAD_VOD_PLAY_ERROR", new StringValueConfigHandler());
        handlers.put("OPEN_HTTP_DNS_LOG_TO_FILE", new RawConfigHandler());
        handlers.put("VOD_PLAY_SHOW_LIKE_AD_LIMIT_TIME", new RawConfigHandler());
        // This is the only handler taken from a nested class of a model type rather than from this
        // package. It must still implement ConfigHandler to fit the map.
        handlers.put("THIRD_AD_OPTION_CONFIG", new ThirdAdOptionConfig.AppConfigServiceImpl());
    }

    /**
     * Removes the stored value for the given key through SpHelper.remove2 and does not consult the
     * handler map. A null or zero-length key returns without touching storage.
     */
    public final void logConfigKey(@Nullable String configKey) {
        boolean notEmpty = false;
        if (configKey != null) {
            if (configKey.length() > 0) {
                notEmpty = true;
            }
            if (notEmpty) {
                SpHelper.remove2(configKey);
                return;
            }
            return;
        }
    }

    @NotNull
    public final List<String> getKeys() {
        // Copies the key set into a new list, so later changes to the map do not alter the
        // returned list. Its order follows HashMap iteration, not registration order.
        List<String> keys = CollectionsKt.toList(handlers.keySet());
        return keys;
    }

    @Nullable
    public final ConfigHandler getHandler(@NotNull String key) {
        // Returns null for any key that was never registered, so callers must handle server keys
        // this map does not know.
        return handlers.get(key);
    }
}
