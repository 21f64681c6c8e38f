/*
 * Defines the string keys that other code uses to look up settings, switches, timestamps, counters
 * and cached data, as static fields of one class; the class holds no logic and reads or writes
 * nothing itself. Most fields are static final and set from a literal, so they are compile-time
 * constants that javac copies into every class that uses them. A smaller group is static but not
 * final, and each use of those reads the field at run time. Most values repeat the field name, but
 * some use lower, camel or mixed case, so callers should reference the field rather than retype
 * its name. No field refers to another, so declaration order carries no meaning.
 */
package app.ids;

/**
 *  提供配置与缓存使用的key
 */
public class SettingKeys {

    /**
     * As a static final String set from a literal, this is a constant expression: a new text
     * reaches callers only when they are recompiled, because javac inlines the literal, and the
     * field can serve as a case label in a switch over strings.
     */
    public static final String SHOW_COMMENT = "SHOW_COMMENT";
    /**
     * The QQ fields (QQ_APPID, QQ_ENABLE, QQ_SHARE_ENABLE, QQ_APPKEY) hold different strings, so
     * each addresses its own entry; only the shared prefix groups them.
     */
    public static final String QQ_APPID = "QQ_APPID";
    public static final String MDD_LOG_ANDROID_ID = "MDD_LOG_ANDROID_ID";
    public static final String MODULE_USER_GUIDE_CLOSE_TIME = "MODULE_USER_GUIDE_CLOSE_TIME";
    public static final String RECOMMEND_SWITCH = "RECOMMEND_SWITCH";
    public static final String TABLET_MEDIA_ANDROID_PLAYER = "TABLET_MEDIA_ANDROID_PLAYER";
    public static final String FD_SCAN_MDD_ENABLE = "FD_SCAN_MDD_ENABLE";
    public static final String NOT_AGREE_RECOVER_DOWNLOAD_RECORD = "NOT_AGREE_RECOVER_DOWNLOAD_RECORD";
    public static final String LAST_GET_USER_INFO = "LAST_GET_USER_INFO";
    /**
     * Differs from QQ_SHARE_ENABLE only by the SHARE part, so each addresses a separate entry. A
     * lookup built from one name cannot fall back to the other.
     */
    public static final String QQ_ENABLE = "QQ_ENABLE";
    public static final String MDD_LOG_DEVICE_ID = "MDD_LOG_DEVICE_ID";
    /**
     * The value is camel case and does not match the field name. String key matching is case
     * sensitive, so the hand-typed text "LIVE_ENTRANCE_SHOW_COUNT" would address a different entry
     * from this field.
     */
    public static final String LIVE_ENTRANCE_SHOW_COUNT = "liveEntranceShowCount";
    public static final String RECOMMEND_CONTENT_SWITCH = "RECOMMEND_CONTENT_SWITCH";
    public static final String MDD_PLAYER_CONFIG_UPDATE_TIME_FOR_ANDROID = "MDD_PLAYER_CONFIG_UPDATE_TIME_FOR_ANDROID";
    public static final String ENABLE_HEIF_TO_JPEG_WHEN_UPLOAD_IMAGE = "ENABLE_HEIF_TO_JPEG_WHEN_UPLOAD_IMAGE";
    public static final String MDDPLAYER_SMOOTH_SWITCH_ANDROID = "MDDPLAYER_SMOOTH_SWITCH_ANDROID";
    public static final String LAST_GET_BANNER = "LAST_GET_BANNER";
    public static final String DOUYIN_ENABLE = "DOUYIN_ENABLE";
    public static final String MDD_LOG_IMEI_ID = "MDD_LOG_IMEI_ID";
    /**
     * Also camel case, like LIVE_ENTRANCE_SHOW_COUNT. The two values differ only in their last
     * word ("Time" against "Count"), which is what keeps the two entries apart.
     */
    public static final String LIVE_ENTRANCE_SHOW_TIME = "liveEntranceShowTime";
    public static final String IS_OPEN_HTTP_LOG = "IS_OPEN_HTTP_LOG";
    public static final String TABLET_MODEL_BLACK_LIST = "TABLET_MODEL_BLACK_LIST";
    public static final String FULL_SCREEN_LOGIN_GUIDE_SWITCH_FOR_INSTALL = "FULL_SCREEN_LOGIN_GUIDE_SWITCH_FOR_INSTALL";
    public static final String AREA_SWITCH_CONFIGURE = "AREA_SWITCH_CONFIGURE";
    public static final String LAST_GET_NEWS = "LAST_GET_NEWS";
    public static final String WECHAT_ENABLE = "WECHAT_ENABLE";
    public static final String MDD_LOG_MAC_ID = "MDD_LOG_MAC_ID";
    /**
     * The value is lower snake case, unlike the upper-case field name, so only this field, or the
     * exact lower-case literal, reaches the same entry.
     */
    public static final String USER_LOAD_RECOMMEND_LAST_TIME = "user_load_recommend_last_time";
    public static final String IS_OPEN_DOT_LOG = "IS_OPEN_DOT_LOG";
    public static final String TABLET_MODEL_WHITE_LIST = "TABLET_MODEL_WHITE_LIST";
    public static final String ENABLE_PACKAGE_ADDED_AND_REMOVED_BROADCAST = "ENABLE_PACKAGE_ADDED_AND_REMOVED_BROADCAST";
    /**
     * Kept apart from HK_AREA_SETTING_SHOW_SWITCH by a different value. Changing one of the two
     * keys leaves the other's entry untouched.
     */
    public static final String HK_AREA_ENABLE_SWITCH = "HK_AREA_ENABLE_SWITCH";
    public static final String LAST_GET_ACTORS = "LAST_GET_ACTORS";
    public static final String WEIBO_ENABLE = "WEIBO_ENABLE";
    public static final String MDD_INSTALL_PACKAGES = "MDD_INSTALL_PACKAGES";
    public static final String USER_RECOMMEND_ANCHOR_SHOW_COUNT_TODAY = "USER_RECOMMEND_ANCHOR_SHOW_COUNT_TODAY";
    /**
     * The first of five *_PERMISSION_DESC_H5_URL keys: album, camera, microphone, calendar and
     * location. Each has its own string, so every URL is kept and read separately.
     */
    public static final String ALBUM_PERMISSION_DESC_H5_URL = "ALBUM_PERMISSION_DESC_H5_URL";
    /**
     * Pairs with LAST_INTERSTITIAL_AD_SHOW_TIME as two separate entries, a count under one key and
     * a time under the other. Nothing in this class keeps the two in step.
     */
    public static final String TODAY_INTERSTITIAL_AD_SHOW_COUNT = "TODAY_INTERSTITIAL_AD_SHOW_COUNT";
    public static final String PACKAGE_ADDED_AND_REMOVED_BROADCAST_CONFIG = "PACKAGE_ADDED_AND_REMOVED_BROADCAST_CONFIG";
    public static final String THEME_BEFORE_HK_AREA_DISABLE = "THEME_BEFORE_HK_AREA_DISABLE";
    public static final String LAST_GET_DRAMAS = "LAST_GET_DRAMAS";
    public static final String UM_APPKEY_ANDROID = "UM_APPKEY_ANDROID";
    public static final String SEND_POST_SELECT_SERVICE_TIPS = "SEND_POST_SELECT_SERVICE_TIPS";
    public static final String OPEN_COLLECTION_NOTIFICATIONS = "OPEN_COLLECTION_NOTIFICATIONS";
    public static final String CAMERA_PERMISSION_DESC_H5_URL = "CAMERA_PERMISSION_DESC_H5_URL";
    public static final String LAST_INTERSTITIAL_AD_SHOW_TIME = "LAST_INTERSTITIAL_AD_SHOW_TIME";
    public static final String VIDEO_PLAY_PROMOTION_EPISODE_CONFIG = "VIDEO_PLAY_PROMOTION_EPISODE_CONFIG";
    public static final String MAINLAND_AREA_SETTING_SHOW_SWITCH = "MAINlAND_AREA_SETTING_SHOW_SWITCH";
    public static final String WEB_URL = "WEB_URL";
    public static final String APP_SHARE_URL = "APP_SHARE_URL";
    public static final String ROOT_ENABLE = "ROOT_ENABLE";
    public static final String DADADID_COUNT = "DADADID_COUNT";
    public static final String MICROPHONE_PERMISSION_DESC_H5_URL = "MICROPHONE_PERMISSION_DESC_H5_URL";
    public static final String INTERSTITIAL_AD_GROUP_SET_FOR_USER = "INTERSTITIAL_AD_GROUP_SET_FOR_USER";
    /**
     * The page-specific WebP keys further down (home, search, VOD, live and normal page) each hold
     * a value of their own. None of them shares a string with this one, so this class does not
     * link their entries.
     */
    public static final String WEBP_FORMAT_SWITCH_ANDROID = "WEBP_FORMAT_SWITCH_ANDROID";
    public static final String HK_AREA_SETTING_SHOW_SWITCH = "HK_AREA_SETTING_SHOW_SWITCH";
    public static final String WEB_HTML_DATA = "WEB_HTML_DATA";
    public static final String WEIBO_NOTIFY_URL = "WEIBO_NOTIFY_URL";
    public static final String OPENINSTALL_ENABLE = "OPENINSTALL_ENABLE";
    public static final String NETWORK_CONNECTION_VIDEO_ENABLE = "NETWORK_CONNECTION_VIDEO_ENABLE";
    public static final String CALENDAR_PERMISSION_DESC_H5_URL = "CALENDAR_PERMISSION_DESC_H5_URL";
    public static final String INTERSTITIAL_AD_STATISTICS_INFO = "INTERSTITIAL_AD_STATISTICS_INFO";
    public static final String HOME_PAGE_WEBP_FORMAT_SWITCH = "HOME_PAGE_WEBP_FORMAT_SWITCH";
    /**
     * Distinct from KINGSOFT_PCDN_ENABLE_ANDROID, which uses a camel-case value. The two therefore
     * cannot be confused by case alone.
     */
    public static final String ANDROID_KINGSOFT_PCDN_SWITCH_TYPE = "ANDROID_KINGSOFT_PCDN_SWITCH_TYPE";
    public static final String MAC_ADDRESS = "MAC_ADDRESS";
    public static final String ANDROID_VERSION = "ANDROID_VERSION";
    public static final String OPENINSTALL_SAVE_ONECE = "OPENINSTALL_SAVE_ONECE";
    public static final String FIRST_RSP_SERVER_TIME = "FIRST_RSP_SERVER_TIME";
    public static final String LOCATION_PERMISSION_DESC_H5_URL = "LOCATION_PERMISSION_DESC_H5_URL";
    public static final String BANNER_PLAYER_HTTP_PROXY_OPEN_CONFIG_ANDROID = "BANNER_PLAYER_HTTP_PROXY_OPEN_CONFIG_ANDROID";
    public static final String SEARCH_PAGE_WEBP_FORMAT_SWITCH = "SEARCH_PAGE_WEBP_FORMAT_SWITCH";
    public static final String TS_AD_VOLUME_TEST_ENABLE = "TS_AD_VOLUME_TEST_ENABLE";
    public static final String INFO_CHANGE = "INFO_CHANGE";
    public static final String ANDROID_VERSION_URL = "ANDROID_VERSION_URL";
    public static final String OPENINSTALL_UPLOAD_ONECE = "OPENINSTALL_UPLOAD_ONECE";
    public static final String FIRST_LOAD_THIRD_SPLASH_AD = "FIRST_LOAD_THIRD_SPLASH_AD";
    public static final String RECOMMEND_SWITCH_DESC_H5_URL = "RECOMMEND_SWITCH_DESC_H5_URL";
    public static final String ADVERT_SOURCE_PRIORITY_SETTING = "ADVERT_SOURCE_PRIORITY_SETTING";
    public static final String VOD_PAGE_WEBP_FORMAT_SWITCH = "VOD_PAGE_WEBP_FORMAT_SWITCH";
    public static final String TS_AD_VOLUME_AD_VALUE = "TS_AD_VOLUME_AD_VALUE";
    public static final String PROVINCE = "PROVINCE";
    public static final String QQ_SHARE_ENABLE = "QQ_SHARE_ENABLE";
    public static final String MDD_TOPIC_IMAGE = "MDD_TOPIC_IMAGE";
    public static final String AD_PARAM_REQUEST_TIME = "AD_PARAM_REQUEST_TIME";
    public static final String RECOMMEND_CONTENT_SWITCH_DESC_H5_URL = "RECOMMEND_CONTENT_SWITCH_DESC_H5_URL";
    public static final String HIGHEST_PRIORITY_AD_PLATFORM = "HIGHEST_PRIORITY_AD_PLATFORM";
    public static final String LIVE_PAGE_WEBP_FORMAT_SWITCH = "LIVE_PAGE_WEBP_FORMAT_SWITCH";
    /**
     * The value mixes camel case with an upper-case suffix ("kingsoftPcdnEnableANDROID"). Because
     * matching is case sensitive, the field name spelled as text would miss it.
     */
    public static final String KINGSOFT_PCDN_ENABLE_ANDROID = "kingsoftPcdnEnableANDROID";
    public static final String DISTRICT = "DISTRICT";
    public static final String WECHAT_SHARE_ENABLE = "WECHAT_SHARE_ENABLE";
    public static final String LOCAL_LOGIN_HISTORY = "LOCAL_LOGIN_HISTORY";
    public static final String MDD_SPLASH_AD_GESTURES = "MDD_SPLASH_AD_GESTURES";
    public static final String COPYRIGHT_REPORT_DESC_H5_URL = "COPYRIGHT_REPORT_DESC_H5_URL";
    public static final String ACTIVE_OBTAIN_CLIPBOARD = "ACTIVE_OBTAIN_CLIPBOARD";
    public static final String NORMAL_PAGE_WEBP_FORMAT_SWITCH = "NORMAL_PAGE_WEBP_FORMAT_SWITCH";
    public static final String RULES_ON_PERSONAL_INFORMATION_OF_CHILDREN = "RULES_ON_PERSONAL_INFORMATION_OF_CHILDREN";
    /**
     * A short, generic value. Any other use of the literal "TYPE" against the same store addresses
     * this same entry. MSG_TYPE and UPLOAD_IMG_MSGTYPE hold different strings and stay separate.
     */
    public static final String TYPE = "TYPE";
    public static final String WEIBO_SHARE_ENABLE = "WEIBO_SHARE_ENABLE";
    public static final String USER_INTEREST_TAG = "USER_INTEREST_TAG";
    public static final String WAKE_UP_APP_TIME = "WAKE_UP_APP_TIME";
    public static final String PRIVATE_URL_HOST_LIST = "PRIVATE_URL_HOST_LIST";
    public static final String EASEMOB_APP_KEY = "EASEMOB_APP_KEY";
    /**
     * Starts the TYPE_..._AD_GROUP_CONFIG family, whose members are spread through the rest of the
     * class, each with its own string. A new member needs a string that no existing field already
     * uses, or the two would share an entry.
     */
    public static final String TYPE_SPLASH_AD_GROUP_CONFIG = "TYPE_SPLASH_AD_GROUP_CONFIG";
    public static final String REQUEST_NOTIFICATION_PERMISSION_TIME = "REQUEST_NOTIFICATION_PERMISSION_TIME";
    public static final String LAST_SEND_LOG = "LAST_SEND_LOG";
    /**
     * LOG_UPLOAD_COUNT, LOG_UPLOAD_TIME and LAST_SEND_LOG hold three different strings. A count
     * and its matching time are two entries that callers must update together if they are to stay
     * consistent.
     */
    public static final String LOG_UPLOAD_COUNT = "LOG_UPLOAD_COUNT";
    public static final String HELP_CHAT_COOKIE_USER = "HELP_CHAT_COOKIE_USER";
    public static final String FIRST_WATCHING_DRAMA_ONE_MIN = "FIRST_WATCHING_DRAMA_ONE_MIN";
    public static final String ENABLE_PUSH_POPUP_OR_SENSOR_POPUP = "ENABLE_PUSH_POPUP_OR_SENSOR_POPUP";
    public static final String EASEMOB_TENANT_ID = "EASEMOB_TENANT_ID";
    public static final String TYPE_TOP_BANNER_AD_GROUP_CONFIG = "TYPE_TOP_BANNER_AD_GROUP_CONFIG";
    public static final String CRONET_CONFIG_ANDROID = "CRONET_CONFIG_ANDROID";
    /**
     * The value is lower case "msg". It therefore differs from MESSAGE ("MESSAGE") and MSG_TYPE
     * ("MSG_TYPE"), and the three fields address three separate entries.
     */
    public static final String MSG = "msg";
    public static final String LOG_UPLOAD_TIME = "LOG_UPLOAD_TIME";
    /**
     * The value is lower case "user", unlike the upper-case USERNAME, USER_HEAD and
     * USER_CREATE_TIME values. It is also not a prefix match for any of them, because case
     * differs.
     */
    public static final String USER = "user";
    public static final String CUSTOMER_SERVICE_URL = "CUSTOMER_SERVICE_URL";
    public static final String AD_PCDN_DOMAIN = "AD_PCDN_DOMAIN";
    public static final String EASEMOB_CONFIG_ID = "EASEMOB_CONFIG_ID";
    public static final String TYPE_HOME_MODULE_AD_GROUP_CONFIG = "TYPE_HOME_MODULE_AD_GROUP_CONFIG";
    /**
     * CRONET_SWITCH and CRONET_SWITCH_PIC differ only by the "_PIC" suffix. A lookup that matches
     * on the prefix "CRONET_SWITCH" would return both.
     */
    public static final String CRONET_SWITCH = "CRONET_SWITCH";
    public static final String MSG_TYPE = "MSG_TYPE";
    public static final String BULLET_SCREEN_ENABLE = "BULLET_SCREEN_ENABLE";
    public static final String CHECK_LIVE_BUTTON_AVAILABLE = "CHECK_LIVE_BUTTON_AVAILABLE";
    public static final String FIRST_GUIDE_EXIT_CHILD_MODEL = "FIRST_GUIDE_EXIT_CHILD_MODEL";
    public static final String WEB_VIEW_WHITE_LIST = "WEB_VIEW_WHITE_LIST";
    public static final String EASEMOB_IM_SERVICE_ID = "EASEMOB_IM_SERVICE_ID";
    public static final String TYPE_SEARCH_BOX_AD_GROUP_CONFIG = "TYPE_SEARCH_BOX_AD_GROUP_CONFIG";
    public static final String CRONET_SWITCH_PIC = "CRONET_SWITCH_PIC";
    public static final String VOD_TIME = "VOD_TIME";
    public static final String UPGRADE_FORCE = "UPGRADE_FORCE";
    public static final String CHECK_LIVE_AUTH = "CHECK_LIVE_AUTH";
    public static final String GUIDE_CHILD_MODEL_LAST_TIME = "GUIDE_CHILD_MODEL_LAST_TIME";
    public static final String WEB_VIEW_MDD_HOST_LIST = "WEB_VIEW_MDD_HOST_LIST";
    /**
     * HK_EASEMOB_APP_KEY and EASEMOB_APP_KEY hold different strings, so the regional and default
     * values sit side by side as separate entries. This class does not pick between them; the same
     * holds for the TENANT_ID, IM_SERVICE_ID and CONFIG_ID pairs.
     */
    public static final String HK_EASEMOB_APP_KEY = "HK_EASEMOB_APP_KEY";
    public static final String TYPE_SEARCH_RESULT_AD_GROUP_CONFIG = "TYPE_SEARCH_RESULT_AD_GROUP_CONFIG";
    public static final String CRONET_NET_METRICS_SWITCH = "CRONET_NET_METRICS_SWITCH";
    public static final String IMG_SORT = "IMG_SORT";
    public static final String UPGRADE_EXP = "UPGRADE_EXP";
    public static final String CHECK_IS_ANCHOR = "CHECK_IS_ANCHOR";
    public static final String CHILD_MODEL_TIME_DATA = "CHILD_MODEL_TIME_DATA";
    public static final String QUERY_CANCELLATION_APPLICATION_H5 = "QUERY_CANCELLATION_APPLICATION_H5";
    public static final String HK_EASEMOB_TENANT_ID = "HK_EASEMOB_TENANT_ID";
    public static final String TYPE_VIDEO_BAR_AD_GROUP_CONFIG = "TYPE_VIDEO_BAR_AD_GROUP_CONFIG";
    public static final String CRONET_PATH_WHITE_LIST = "CRONET_PATH_WHITE_LIST";
    public static final String UPLOAD_IMG_STATE = "UPLOAD_IMG_STATE";
    public static final String UPGRADE_URL = "UPGRADE_URL";
    public static final String IS_SHOW_VERTICAL_VIDEO_SLIDE_GUIDE = "IS_SHOW_VERTICAL_VIDEO_SLIDE_GUIDE";
    public static final String PCDN_BLACKLIST_ANDROID = "PCDN_BLACKLIST_ANDROID";
    public static final String WEB_VIEW_WHITE_LIST_SWITCH = "WEB_VIEW_WHITE_LIST_SWITCH";
    public static final String HK_EASEMOB_IM_SERVICE_ID = "HK_EASEMOB_IM_SERVICE_ID";
    public static final String TYPE_VIDEO_SIDE_BAR_AD_GROUP_CONFIG = "TYPE_VIDEO_SIDE_BAR_AD_GROUP_CONFIG";
    public static final String PATH_WHITE_LIST_FOR_NETWORK_MODULE_METRICS = "PATH_WHITE_LIST_FOR_NETWORK_MODULE_METRICS";
    public static final String UPLOAD_IMG_MSG = "UPLOAD_IMG_MSG";
    public static final String WELCOME_PAGE_VERSION = "WELCOME_PAGE_VERSION";
    @Deprecated()
    public static final String AUTO_PLAY_WITHIN_30_DAYS = "AUTO_PLAY_WITHIN_30_DAYS";
    public static final String GUIDE_TWO_LEVEL_HEADER_LAST_TIME = "GUIDE_TWO_LEVEL_HEADER_LAST_TIME";
    public static final String IS_SAVE_CONFIG = "IS_SAVE_CONFIG";
    public static final String HK_EASEMOB_CONFIG_ID = "HK_EASEMOB_CONFIG_ID";
    public static final String TYPE_VIDEO_PRE_AD_GROUP_CONFIG = "TYPE_VIDEO_PRE_AD_GROUP_CONFIG";
    public static final String CRONET_SUPPORT_QUIC_HOST = "CRONET_SUPPORT_QUIC_HOST";
    public static final String UPLOAD_IMG_MSGTYPE = "UPLOAD_IMG_MSGTYPE";
    public static final String APP_OLD_VERSION = "APP_OLD_VERSION";
    /**
     * Deprecated, while BUY_VOD_NUM_LIST stays current under a different string. Entries under the
     * two keys do not overlap.
     */
    @Deprecated()
    public static final String BUY_VOD_UUID_LIST = "BUY_VOD_UUID_LIST";
    public static final String YOUZAN_ENABLE = "YOUZAN_ENABLE";
    public static final String PURCHASE_FOR_PURCHASING_VIP_AGREEMENT_NEW = "PURCHASE_FOR_PURCHASING_VIP_AGREEMENT_NEW";
    public static final String LIVE_BITRATE_LOGIN_TIPS = "LIVE_BITRATE_LOGIN_TIPS";
    public static final String TYPE_VIDEO_INSERT_AD_GROUP_CONFIG = "TYPE_VIDEO_INSERT_AD_GROUP_CONFIG";
    public static final String CRONET_NETWORK_FAILURE_THRESHOLD = "CRONET_NETWORK_FAILURE_THRESHOLD";
    public static final String STATUS = "STATUS";
    public static final String AI_SYNTHETIC_CONTENT = "AI_SYNTHETIC_CONTENT";
    public static final String BUY_VOD_NUM_LIST = "BUY_VOD_NUM_LIST";
    public static final String YOUZAN_CLIENT_ID = "YOUZAN_CLIENT_ID";
    public static final String PURCHASE_FOR_PURCHASING_DEF_GOODS_VIP_AGREEMENT = "PURCHASE_FOR_PURCHASING_DEF_GOODS_VIP_AGREEMENT";
    /**
     * Declared without final, unlike most fields here. It is therefore not a constant expression,
     * so every use reads the field when it runs, and it cannot be a switch case label. An
     * assignment anywhere changes the key that every later read sees.
     */
    public static String AB_PARAM_GTM_CONFIG = "AB_PARAM_GTM_CONFIG";
    public static final String TYPE_VIDEO_PAUSE_AD_GROUP_CONFIG = "TYPE_VIDEO_PAUSE_AD_GROUP_CONFIG";
    public static final String HTTPDNS_STARTER_CONFIG_ANDROID = "HTTPDNS_STARTER_CONFIG_ANDROID";
    public static final String VIP_EFFECTIVE_DATE = "VIP_EFFECTIVE_DATE";
    /**
     * Static but not final, like AB_PARAM_GTM_CONFIG. Callers get whatever value the field holds
     * when they read it, not a copy fixed when they were compiled.
     */
    public static String APP_CHANNEL = "APP_CHANNEL";
    public static final String PRIVACY_AGREEMENT_DIALOG_SHOW = "PRIVACY_AGREEMENT_DIALOG_SHOW";
    public static final String VOD_WATERMARK_URL = "VOD_WATERMARK_URL";
    public static final String PURCHASE_FOR_PURCHASING_AUTO_GOODS_VIP_AGREEMENT = "PURCHASE_FOR_PURCHASING_AUTO_GOODS_VIP_AGREEMENT";
    public static final String MEMBERSHIP_H5_URL = "MEMBERSHIP_H5_URL";
    public static final String TYPE_VIDEO_SCREEN_INTERSTITIAL_AD_GROUP_CONFIG = "TYPE_VIDEO_SCREEN_INTERSTITIAL_AD_GROUP_CONFIG";
    public static final String HTTPDNS_STARTER_ENABLE = "HTTPDNS_STARTER_ENABLE";
    public static final String VIP_EFFECTIVE_DIFFERENCE_DAY = "VIP_EFFECTIVE_DIFFERENCE_DAY";
    /**
     * Not final. A reassignment would move every later lookup that goes through this field to a
     * different entry, and earlier entries would stay under the old string.
     */
    public static String IP = "IP";
    public static final String PERMISSION_AGREEMENT_DIALOG_SHOW = "PERMISSION_AGREEMENT_DIALOG_SHOW";
    public static final String VOD_RELA_VIDEO_TITLE = "VOD_RELA_VIDEO_TITLE";
    public static final String ASYMMETRIC_ENCRYPTION_SWITCH_ANDROID_V1 = "ASYMMETRIC_ENCRYPTION_SWITCH_ANDROID_V1";
    public static final String LOCATION_TRANSFER_PAGE_URL = "LOCATION_TRANSFER_PAGE_URL";
    public static final String TYPE_MINE_INTERSTITIAL_AD_GROUP_CONFIG = "TYPE_MINE_INTERSTITIAL_AD_GROUP_CONFIG";
    public static final String HTTPDNS_STARTER_STARTER_COUNT = "HTTPDNS_STARTER_STARTER_COUNT";
    /**
     * The camel-case value "isOncePaid" differs from the field name, so only the field, or that
     * exact literal, reaches the entry.
     */
    public static final String IS_ONCE_PAID = "isOncePaid";
    /**
     * Not final, unlike PROVINCE and DISTRICT. Those two are inlined into callers, while CITY is
     * read from this class each time.
     */
    public static String CITY = "CITY";
    /**
     * PRIVACY_AGREEMENT_VERSION_CODE, HK_PRIVACY_AGREEMENT_VERSION_CODE and
     * LOCAL_PRIVACY_AGREEMENT_VERSION are three separate strings. Comparing one version with
     * another means reading two entries.
     */
    public static final String PRIVACY_AGREEMENT_VERSION_CODE = "PRIVACY_AGREEMENT_VERSION_CODE";
    public static final String VOD_FUNCTION_BUTTON_SWITCH = "VOD_FUNCTION_BUTTON_SWITCH";
    public static final String ASYMMETRIC_ENCRYPTION_BLACKLIST_ANDROID = "ASYMMETRIC_ENCRYPTION_BLACKLIST_ANDROID";
    public static final String LOCATION_TRANSFER_USER_TYPE = "LOCATION_TRANSFER_USER_TYPE";
    public static final String TYPE_MINE_MIDDLE_MENU_AD_GROUP_CONFIG = "TYPE_MINE_MIDDLE_MENU_AD_GROUP_CONFIG";
    public static final String HTTPDNS_STARTER_SERVER_COUNT = "HTTPDNS_STARTER_SERVER_COUNT";
    public static final String IS_EXPERIENCE = "IS_EXPERIENCE";
    public static String TALKING_DATA_ID = "TALKING_DATA_ID";
    public static final String HK_PRIVACY_AGREEMENT_VERSION_CODE = "HK_PRIVACY_AGREEMENT_VERSION_CODE";
    public static final String IS_OPEN_LELINK_LOG_ANDROID = "IS_OPEN_LELINK_LOG_ANDROID";
    public static final String SAFETY_URL_SETTING = "SAFETY_URL_SETTING";
    public static final String ABOUT_US = "ABOUT_US";
    public static final String TYPE_HOME_START_INTERSTITIAL_AD_GROUP_CONFIG = "TYPE_HOME_START_INTERSTITIAL_AD_GROUP_CONFIG";
    public static final String NETWORK_MODULE_METRICS_ABTEST = "NETWORK_MODULE_METRICS_ABTEST";
    /**
     * The lower snake-case value "app_mdd" is a prefix of APP_MDD_SP's value "app_mdd_sp".
     * Example: a check with startsWith("app_mdd") is true for both, while equals("app_mdd")
     * matches only this one.
     */
    public static final String APP_MDD = "app_mdd";
    /**
     * EXPERIENCE_END_DAYS and EXPERIENCE_END_DATE differ in the last letters only ("DAYS" against
     * "DATE"). They address two entries, so a day count and an end date are kept apart.
     */
    public static final String EXPERIENCE_END_DAYS = "EXPERIENCE_END_DAYS";
    /**
     * Not final, so it is read at run time. The same applies to CLOUD_USER_SIGN and
     * VISITOR_CLOUD_USER_SIGN below, which hold separate strings for the two signature entries.
     */
    public static String IS_REG_CLOUD = "IS_REG_CLOUD";
    public static final String LOCAL_PRIVACY_AGREEMENT_VERSION = "LOCAL_PRIVACY_AGREEMENT_VERSION";
    public static final String GUESS_LIKE_ABTEST = "GUESS_LIKE_ABTEST";
    public static final String MODULE_SWITCH_CONFIG = "MODULE_SWITCH_CONFIG";
    public static final String HK_ABOUT_US = "HK_ABOUT_US";
    public static final String TYPE_HOME_BACK_INTERSTITIAL_AD_GROUP_CONFIG = "TYPE_HOME_BACK_INTERSTITIAL_AD_GROUP_CONFIG";
    public static final String INTERVAL_TIME_FOR_WAKEUP_SHOW_AD = "INTERVAL_TIME_FOR_WAKEUP_SHOW_AD";
    public static final String APP_MDD_SP = "app_mdd_sp";
    public static final String EXPERIENCE_END_DATE = "EXPERIENCE_END_DATE";
    public static String CLOUD_USER_SIGN = "CLOUD_USER_SIGN";
    public static final String PORTRAIL_KEY_BOARD_HEIGHT = "PORTRAIL_KEY_BOARD_HEIGHT";
    public static final String TOP_VOD_ABTEST = "TOP_VOD_ABTEST";
    public static final String PRIVACY_POLICY_SUMMARY_URL = "PRIVACY_POLICY_SUMMARY_URL";
    public static final String TAB_SET_TOP_LIST = "TAB_SET_TOP_LIST";
    public static final String TYPE_HOME_GUESS_LIKE_AD_GROUP_CONFIG = "TYPE_HOME_GUESS_LIKE_AD_GROUP_CONFIG";
    public static final String X5_WEB_INIT_WHITE_LIST_FOR_ANDROID = "X5_WEB_INIT_WHITE_LIST_FOR_ANDROID";
    /**
     * The value "UUID" is distinct from VISITOR_UUID, COMMENT_UUID and ROLE_UUID. Each identifier
     * therefore has its own entry.
     */
    public static final String UUID = "UUID";
    public static final String IS_YEAR_CARD_VIP = "IS_YEAR_CARD_VIP";
    public static String VISITOR_CLOUD_USER_SIGN = "VISITOR_CLOUD_USER_SIGN";
    public static final String LANDSCAPE_KEY_BOARD_HEIGHT = "LANDSCA_PEKEY_BOARD_HEIGHT";
    public static final String TASK_ENTRANCE_ABTEST = "TASK_ENTRANCE_ABTEST";
    public static final String HK_PRIVACY_POLICY_SUMMARY_URL = "HK_PRIVACY_POLICY_SUMMARY_URL";
    public static final String TAB_SET_TOP_WITHIN_7_DAYS = "TAB_SET_TOP_WITHIN_7_DAYS";
    public static final String TYPE_MINE_HISTORY_AD_GROUP_CONFIG = "TYPE_MINE_HISTORY_AD_GROUP_CONFIG";
    public static final String FREE_TIME_PRE_CACHE_CONFIG = "FREE_TIME_PRE_CACHE_CONFIG";
    /**
     * TOKEN, VISITOR_TOKEN and TOKEN_EXPIRE_COUNT are three different strings. Writing one of them
     * leaves the others as they were.
     */
    public static final String TOKEN = "TOKEN";
    public static final String YEAR_CARD_VIP_END_DATE = "YEAR_CARD_VIP_END_DATE";
    /**
     * Not final. Like the other non-final fields, it is set by its initializer when the class is
     * initialized and can be reassigned afterwards.
     */
    public static String HAS_POST_AUDIO_PERMISSION = "HAS_POST_AUDIO_PERMISSION";
    public static final String LIVE_FILTER_VALUE_EFFECT = "LIVE_FILTER_VALUE_EFFECT";
    public static final String HTTPDNS_VIDEO_ENABLE = "HTTPDNS_VIDEO_ENABLE";
    public static final String THIRD_PARTY_INFORMATION_SHARING_LIST_URL = "THIRD_PARTY_INFORMATION_SHARING_LIST_URL";
    public static final String FIRST_WELCOME_MESSAGE = "FIRST_WELCOME_MESSAGE";
    public static final String TYPE_HOME_STAGGERED_AD_GROUP_CONFIG = "TYPE_HOME_STAGGERED_AD_GROUP_CONFIG";
    public static final String USER_CHANGE_FREE_TIME_CONFIG = "USER_CHANGE_FREE_TIME_CONFIG";
    public static final String APP_USING_AREA = "APP_USING_AREA";
    public static final String NEED_WIFI = "NEED_WIFI";
    /**
     * GUIDE_TOUR_DISCOVERY_TAB and GUIDE_TOUR_VIDEO_TAB are both non-final, with distinct values.
     * Reassigning one does not affect the other.
     */
    public static String GUIDE_TOUR_DISCOVERY_TAB = "GUIDE_TOUR_DISCOVERY_TAB";
    public static final String SHORT_VOD = "SHORT_VOD";
    public static final String HTTPDNS_BLACKLIST = "HTTPDNS_BLACKLIST ";
    public static final String INSTRUCTIONS_FOR_PERMISSION_APPLICATION_URL = "INSTRUCTIONS_FOR_PERMISSION_APPLICATION_URL";
    public static final String WEB_COOKIE_CLEAR_CONFIG = "WEB_COOKIE_CLEAR_CONFIG";
    public static final String PERSONAL_INFORMATION_DELETE_EXPLAIN_H5_URL = "PERSONAL_INFORMATION_DELETE_EXPLAIN_H5_URL";
    public static final String USER_CHANGE_FREE_TIME_CONFIG_TIME = "USER_CHANGE_FREE_TIME_CONFIG_TIME";
    public static final String IS_LOGIN = "IS_LOGIN";
    public static final String RECEIVE_PUSH = "RECEIVE_PUSH";
    public static String GUIDE_TOUR_VIDEO_TAB = "GUIDE_TOUR_VIDEO_TAB";
    public static final String LONG_VOD = "LONG_VOD";
    public static final String FIRST_RUN_APP = "FIRST_RUN_APP";
    public static final String PRIVATE_LOCAL_URL_CONFIG = "PRIVATE_LOCAL_URL_CONFIG";
    public static final String LOADING_AD_URL = "LOADING_AD_URL";
    public static final String MDD_LOG_JSON_DISABLE_HTML_ESCAPING = "MDD_LOG_JSON_DISABLE_HTML_ESCAPING";
    public static final String URL_CONFIG = "URL_CONFIG";
    public static final String USERNAME = "USERNAME";
    /**
     * CACHE_DATA_BANNER and LAST_GET_BANNER hold different strings, so the cached data and its
     * time are two entries; the ACTOR, DRAMA and NEWS keys follow the same split.
     */
    public static final String CACHE_DATA_BANNER = "CACHE_DATA_BANNER";
    /**
     * Not final, so the key is read through the field at every use; the counter it names is a
     * separate entry from TOKEN's.
     */
    public static String TOKEN_EXPIRE_COUNT = "TOKEN_EXPIRE_COUNT";
    public static final String UPLOAD_LOG_LIMIT_DAYS = "UPLOAD_LOG_LIMIT_DAYS";
    public static final String PCDN_BLACKLIST_DOWNLOAD_ANDROID = "PCDN_BLACKLIST_DOWNLOAD_ANDROID";
    public static final String PERSONAL_INFORMATION_H5_URL = "PERSONAL_INFORMATION_H5_URL";
    public static final String LOADING_AD_DESC = "LOADING_AD_DESC";
    public static final String ALLOW_ACCESS_CLIP_BOARD = "ALLOW_ACCESS_CLIP_BOARD";
    public static final String APP_CHECK_USER_LOG_CONFIG = "APP_CHECK_USER_LOG_CONFIG";
    public static final String MOBILE = "MOBILE";
    public static final String CACHE_DATA_NEWS = "CACHE_DATA_NEWS";
    /**
     * Not final; callers compiled against this class still fetch the current value of the field,
     * not a baked-in literal.
     */
    public static String HOME_FLOAT_CLOSE_UUID = "HOME_FLOAT_CLOSE_UUID";
    public static final String NOBLE_INTRODUCE_ENTER = "NOBLE_INTRODUCE_ENTER";
    public static final String JSON_PARSE_COMPATIBLE = "JSON_PARSE_COMPATIBLE";
    public static final String PRIVACY_UPDATE_TIPS = "PRIVACY_UPDATE_TIPS";
    public static final String VOD_LOADING_AD_URL = "VOD_LOADING_AD_URL";
    public static final String SMALLSCREEN_SMART_BITRATE_IGNORE_TIME_ANDROID = "SMALLSCREEN_SMART_BITRATE_IGNORE_TIME_ANDROID";
    /**
     * The first of nine CMCC_AD_* keys. CMCC_AD_CHANNEL's value is a prefix of both
     * CMCC_AD_CHANNEL_NAME and CMCC_AD_CHANNEL_TYPE, so only exact matching tells the three apart.
     * CMCC_AD_PROVINCE stays separate from PROVINCE.
     */
    public static final String CMCC_AD_CONFIG = "CMCC_AD_CONFIG";
    public static final String GENDER = "GENDER";
    public static final String CACHE_DATA_ACTOR = "CACHE_DATA_ACTOR";
    /**
     * POINT_SETTING and MENU_POINT_SETTING are both non-final. "POINT_SETTING" is a suffix of
     * "MENU_POINT_SETTING", so an endsWith check on it would match both values.
     */
    public static String POINT_SETTING = "POINT_SETTING";
    public static final String NOBLE_RULE = "NOBLE_RULE";
    public static final String LIVE_EVENT_LOG_ENABLE = "LIVE_EVENT_LOG_ENABLE";
    public static final String HK_PRIVACY_UPDATE_TIPS = "HK_PRIVACY_UPDATE_TIPS";
    public static final String VOD_LOADING_AD_DESC = "VOD_LOADING_AD_DESC";
    public static final String AB_PARAM_SMART_BITRATE_CONFIG = "AB_PARAM_SMART_BITRATE_CONFIG";
    public static final String CMCC_AD_SWITCH = "CMCC_AD_SWITCH";
    public static final String REAL_NAME = "REAL_NAME";
    public static final String CACHE_DATA_DRAMA = "CACHE_DATA_DRAMA";
    public static String MENU_POINT_SETTING = "MENU_POINT_SETTING";
    public static final String LIVE_MONITOR_LOG_UPLOAD_COUNT = "LIVE_MONITOR_LOG_UPLOAD_COUNT";
    public static final String VOD_TV_DOMAIN_WHITELIST = "VOD_TV_DOMAIN_WHITELIST";
    /**
     * The first of seven LAST_REFUSE_..._PERMISSION_TIME keys: camera, calendar, audio, external
     * storage, select picture, select video and location. Each permission's time is kept under its
     * own string.
     */
    public static final String LAST_REFUSE_CAMERA_PERMISSION_TIME = "LAST_REFUSE_CAMERA_PERMISSION_TIME";
    public static final String SPLASHAD_MOTION_MONITOR_TOGGLE = "SPLASHAD_MOTION_MONITOR_TOGGLE";
    public static final String SMALLSCREEN_SMART_BITRATE_SWITCH_ANDROID = "SMALLSCREEN_SMART_BITRATE_SWITCH_ANDROID";
    public static final String CMCC_AD_APP_ID = "CMCC_AD_APP_ID";
    /**
     * NICK_NAME and OLD_NICK_NAME, like USER_HEAD and OLD_USER_HEAD, hold different strings.
     * Current and old values can therefore exist at the same time without overwriting each other.
     */
    public static final String NICK_NAME = "NICK_NAME";
    public static final String ACTOR = "ACTOR";
    /**
     * Not final, so it is evaluated at run time and cannot appear as a switch case label.
     */
    public static String AND_VIDEO_CUT_FLAG = "AND_VIDEO_CUT_FLAG";
    public static final String SHOW_BLIND_BOX_OPEN_ANIM_DAY = "SHOW_BLIND_BOX_OPEN_ANIM_DAY";
    public static final String VOD_SIGN_EXPIRE_TIME_SECOND = "VOD_SIGN_EXPIRE_TIME_SECOND";
    public static final String LAST_REFUSE_CALENDAR_PERMISSION_TIME = "LAST_REFUSE_CALENDAR_PERMISSION_TIME";
    public static final String ENABLE_HTTPDNS_FOR_ANDROID = "ENABLE_HTTPDNS_FOR_ANDROID";
    public static final String COMPANY_INFORMATION_URL = "COMPANY_INFORMATION_URL";
    public static final String CMCC_AD_APP_KEY = "CMCC_AD_APP_KEY";
    public static final String OLD_NICK_NAME = "OLD_NICK_NAME";
    public static final String POSITION = "POSITION";
    public static String VOD_HISTROY_BITRATE = "VOD_HISTROY_bitrate";
    public static final String POPUP_INFO = "POPUP_INFO";
    public static final String VISITOR_MODE_ENABLE = "VISITOR_MODE_ENABLE";
    public static final String LAST_REFUSE_AUDIO_PERMISSION_TIME = "LAST_REFUSE_AUDIO_PERMISSION_TIME";
    public static final String ENABLE_PCDN_HTTPDNS_FOR_ANDROID = "ENABLE_PCDN_HTTPDNS_FOR_ANDROID";
    public static final String ABOUT_US_SERVER_DESCRIBE = "ABOUT_US_SERVER_DESCRIBE";
    public static final String CMCC_AD_CHANNEL = "CMCC_AD_CHANNEL";
    public static final String USER_HEAD = "USER_HEAD";
    public static final String DRAMA = "DRAMA";
    /**
     * Not final, as is IS_SHOW_VOD_SKIP_TOAST. Both are read from this class at each use instead
     * of being inlined.
     */
    public static String VOD_VOLUME_FILTER_BUTTON = "VOD_VOLUME_FILTER_BUTTON";
    /**
     * The value "KeyBoardHeight" is camel case and differs from the portrait and landscape
     * keyboard-height keys declared earlier. It addresses a third, separate entry.
     */
    public static final String KEY_BOARD_HEIGHT = "KeyBoardHeight";
    public static final String REGISTER_MODE_ENABLE = "REGISTER_MODE_ENABLE";
    public static final String LAST_REFUSE_EXTERNAL_STORAGE_PERMISSION_TIME = "LAST_REFUSE_EXTERNAL_STORAGE_PERMISSION_TIME";
    public static final String HTTPNDS_STRATEGY_MIN_REMAIN_VALID_DURATION = "HTTPNDS_STRATEGY_MIN_REMAIN_VALID_DURATION";
    public static final String HK_ABOUT_US_SERVER_DESCRIBE = "HK_ABOUT_US_SERVER_DESCRIBE";
    public static final String CMCC_AD_CHANNEL_NAME = "CMCC_AD_CHANNEL_NAME";
    public static final String OLD_USER_HEAD = "OLD_USER_HEAD";
    public static final String NEWS = "NEWS";
    public static String IS_SHOW_VOD_SKIP_TOAST = "IS_SHOW_VOD_SKIP_TOAST";
    public static final String LOG_IM_RECEIVE_PRIORITY = "LOG_IM_RECEIVE_PRIORITY";
    public static final String VISITOER_REGULAR_H5_URL = "VISITOER_REGULAR_H5_URL";
    public static final String LAST_REFUSE_SELECT_PIC_PERMISSION_TIME = "LAST_REFUSE_SELECT_PIC_PERMISSION_TIME";
    public static final String HTTPNDS_STRATEGY_MIN_VALID_DURATION = "HTTPNDS_STRATEGY_MIN_VALID_DURATION";
    public static final String CAPTCHA_H5_URL = "CAPTCHA_H5_URL";
    public static final String CMCC_AD_CHANNEL_TYPE = "CMCC_AD_CHANNEL_TYPE";
    /**
     * The value is camel case with a numeric suffix; RESERVED_FIELD2 and RESERVED_FIELD3 differ
     * only in that digit, which is what keeps the three entries apart.
     */
    public static final String RESERVED_FIELD1 = "reservedField1";
    public static final String MEMBER = "MEMBER";
    /**
     * DM_ALPHA and DANMU_ALPHA_LIVE are unrelated strings. Likewise, DANMU_DISPLAY, DANMU_SPEED
     * and DANMU_TEXT_SIZE each differ from their "_LIVE" forms, giving two separate entries per
     * setting.
     */
    public static final String DM_ALPHA = "DM_ALPHA";
    public static final String CHANNEL_DEFAULT_TAB = "CHANNEL_DEFAULT_TAB";
    public static final String ANDROID_UNIQUE_ID = "ANDROID_UNIQUE_ID";
    public static final String LAST_REFUSE_SELECT_VOD_PERMISSION_TIME = "LAST_REFUSE_SELECT_VOD_PERMISSION_TIME";
    public static final String HTTPNDS_STRATEGY_CHANGE_NETWORK_REQUEST_INTERVAL = "HTTPNDS_STRATEGY_CHANGE_NETWORK_REQUEST_INTERVAL";
    public static final String ANDROID_SENTRY_CONFIGURATION = "ANDROID_SENTRY_CONFIGURATION";
    public static final String CMCC_AD_PROVINCE = "CMCC_AD_PROVINCE";
    public static final String RESERVED_FIELD2 = "reservedField2";
    public static final String MESSAGE = "MESSAGE";
    public static final String DANMU_DISPLAY = "DANMU_DISPLAY";
    public static final String MEMBER_POINT_RULE_H5 = "MEMBER_POINT_RULE_H5";
    /**
     * VIDEO_PLAY_VIP_BANNER_LIMIT_COUNT, _USE_COUNT and _LAST_TIME are separate entries. Comparing
     * a use count with its limit means reading two keys.
     */
    public static final String VIDEO_PLAY_VIP_BANNER_LIMIT_COUNT = "VIDEO_PLAY_VIP_BANNER_LIMIT_COUNT";
    public static final String LAST_REFUSE_LOCATION_PERMISSION_TIME = "LAST_REFUSE_LOCATION_PERMISSION_TIME";
    public static final String ANDROID_NET_CHECK_LOG_CONFIG = "ANDROID_NET_CHECK_LOG_CONFIG";
    public static final String ANDROID_SENTRY_SWITCH_TYPE = "ANDROID_SENTRY_SWITCH_TYPE";
    public static final String CMCC_AD_CONTACT_ID = "CMCC_AD_CONTACT_ID";
    public static final String RESERVED_FIELD3 = "reservedField3";
    public static final String HTML_NUM = "HTML_NUM";
    public static final String DANMU_SPEED = "DANMU_SPEED";
    public static final String WATCH_VOD_DURATION_UPLOAD_TIME = "WATCH_VOD_DURATION_UPLOAD_TIME";
    public static final String VIDEO_PLAY_VIP_BANNER_USE_COUNT = "VIDEO_PLAY_VIP_BANNER_USE_COUNT";
    public static final String ANDROID_LOG_BLACK_ACTION_LIST = "ANDROID_LOG_BLACK_ACTION_LIST";
    public static final String HUAWEI_TRACK_INSTALL_CONFIG = "HUAWEI_TRACK_INSTALL_CONFIG";
    public static final String ANDROID_SENTRY_DSN_URL = "ANDROID_SENTRY_DSN_URL";
    public static final String CONFIG_UPLOAD_VOD_PLAY_ERROR = "CONFIG_UPLOAD_VOD_PLAY_ERROR";
    public static final String VISITOR_UUID = "VISITOR_UUID";
    public static final String VIDEO_URL = "VIDEO_URL";
    public static final String DANMU_TEXT_SIZE = "DANMU_TEXT_SIZE";
    public static final String WATCH_LIVE_DURATION_UPLOAD_TIME = "WATCH_LIVE_DURATION_UPLOAD_TIME";
    public static final String VIDEO_PLAY_VIP_BANNER_LAST_TIME = "VIDEO_PLAY_VIP_BANNER_LAST_TIME";
    public static final String THIRD_TEMP_MEMBER_REG_ENABLE = "THIRD_TEMP_MEMBER_REG_ENABLE";
    public static final String LOAD_MDD_OAID_CONFIG = "LOAD_MDD_OAID_CONFIG";
    public static final String SENTRY_ERROR_LOG_SWITCH = "SENTRY_ERROR_LOG_SWITCH";
    /**
     * Unlike the bare keys around it, the value is a name=value pair in query-string form
     * ("returnlastpage=1"). Concatenating it onto a URL therefore adds both the parameter and its
     * value.
     */
    public static final String RETURN_LAST_PAGE_PARAM = "returnlastpage=1";
    public static final String VISITOR_TOKEN = "VISITOR_TOKEN";
    public static final String AUTH_DATA = "AUTH_DATA";
    public static final String DANMU_ALPHA_LIVE = "DANMU_ALPHA_LIVE";
    public static final String PLATFORM_LEVEL_PAGE_SCROLL_OFFSET_Y = "PLATFORM_LEVEL_PAGE_SCROLL_OFFSET_Y";
    public static final String WATCHHISTORY_UPLOAD_FREQUENCY_TIME = "WATCHHISTORY_UPLOAD_FREQUENCY_TIME";
    public static final String THIRD_TEMP_MEMBER_NEED_NUM_BUY_VIP = "THIRD_TEMP_MEMBER_NEED_NUM_BUY_VIP";
    public static final String ANDROID_OAID_CERT_FILE = "ANDROID_OAID_CERT_FILE";
    public static final String SENTRY_AUTO_SESSION_TRACKING_SWITCH = "SENTRY_AUTO_SESSION_TRACKING_SWITCH";
    /**
     * The camel-case value "visitorStatus" differs from STATUS ("STATUS") and THIRD_STATUS
     * ("thirdStatus"). Case-sensitive matching keeps all three apart.
     */
    public static final String VISITOR_STATUS = "visitorStatus";
    public static final String COMMENT_UUID = "COMMENT_UUID";
    public static final String DANMU_DISPLAY_LIVE = "DANMU_DISPLAY_LIVE";
    public static final String CLIENT_SENSORS_LOG_ENABLE = "CLIENT_SENSORS_LOG_ENABLE";
    public static final String VISITOR_DEFAULT_NICKNAME = "VISITOR_DEFAULT_NICKNAME";
    public static final String CAN_RELEASE_FLUTTER_ENGINE = "CAN_RELEASE_FLUTTER_ENGINE";
    public static final String LIVE_BARRAGE_SWITCH = "LIVE_BARRAGE_SWITCH";
    public static final String ENABLE_AUTO_BREADCRUMB_TRACKING = "ENABLE_AUTO_BREADCRUMB_TRACKING";
    public static final String IS_TABLET = "IS_TABLET";
    /**
     * IS_SHOW_COMMENT and SHOW_COMMENT hold different strings, so they address two separate
     * entries, even though their names overlap.
     */
    public static final String IS_SHOW_COMMENT = "IS_SHOW_COMMENT";
    public static final String DANMU_SPEED_LIVE = "DANMU_SPEED_LIVE";
    public static final String CLOSE_FOLLOW_ANCHOR_DATA = "CLOSE_FOLLOW_ANCHOR_DATA";
    public static final String MOBILE_ONE_KEY_ENABLE = "MOBILE_ONE_KEY_ENABLE";
    public static final String MDD_SPLASH_AD_API_TIMEOUT = "MDD_SPLASH_AD_API_TIMEOUT";
    public static final String LIVE_DEV_SCREEN_CONFIG = "LIVE_DEV_SCREEN_CONFIG";
    public static final String AB_SENTRY_ENABLE = "AB_SENTRY_ENABLE";
    /**
     * Camel case like VISITOR_STATUS. The field-name text "THIRD_STATUS" would not match the value
     * "thirdStatus".
     */
    public static final String THIRD_STATUS = "thirdStatus";
    public static final String WEIBO_APPSECRET = "WEIBO_APPSECRET";
    public static final String DANMU_TEXT_SIZE_LIVE = "DANMU_TEXT_SIZE_LIVE";
    public static final String MAIN_TOP_BAR_LIVE_GUIDE = "MAIN_TOP_BAR_LIVE_GUIDE";
    public static final String MOBILE_ONE_KEY_CONFIG = "MOBILE_ONE_KEY_CONFIG";
    public static final String LIVE_ROOM_SHOW_PACKAGE = "LIVE_ROOM_SHOW_PACKAGE";
    public static final String IMAGE_NET_THUMB_CONFIG = "IMAGE_NET_THUMB_CONFIG";
    public static final String CDN_SPEED_TEST_FILE_QN = "CDN_SPEED_TEST_FILE_QN";
    public static final String USER_CREATE_TIME = "USER_CREATE_TIME";
    public static final String WECHAT_APPSECRET = "WECHAT_APPSECRET";
    /**
     * The three NEW_UNLOCK_DANMU_* keys (color UUIDs, role UUIDs, animation) are separate from
     * SELECTED_DANMU_COLOR_UUID and ROLE_UUID, so the newly unlocked items and the selected ones
     * are kept under different keys.
     */
    public static final String NEW_UNLOCK_DANMU_COLOR_UUIDS = "NEW_UNLOCK_DANMU_COLOR_UUIDS";
    public static final String MAIN_TOP_BAR_PUBLISH_GUIDE = "MAIN_TOP_BAR_PUBLISH_GUIDE";
    public static final String USER_AGREEMENT = "USER_AGREEMENT";
    public static final String CSJ_BD_DID = "CSJ_BD_DID";
    public static final String IMAGE_NET_THUMB_ENABLE_ANDROID = "IMAGE_NET_THUMB_ENABLE_ANDROID";
    public static final String CDN_SPEED_TEST_FILE_TX = "CDN_SPEED_TEST_FILE_TX";
    public static final String VIP_LEVEL = "VIP_LEVEL";
    public static final String QQ_APPKEY = "QQ_APPKEY";
    public static final String NEW_UNLOCK_DANMU_ROLE_UUIDS = "NEW_UNLOCK_DANMU_ROLE_UUIDS";
    public static final String HAVE_NEW_DOWN_VOD = "HAVE_NEW_DOWN_VOD";
    public static final String HK_USER_AGREEMENT = "HK_USER_AGREEMENT";
    public static final String VOD_PLAYER_INITIALIZE_TYPE_FOR_ANDROID = "VOD_PLAYER_INITIALIZE_TYPE_FOR_ANDROID";
    public static final String ENABLE_LOGIN_ENCRYPT = "ENABLE_LOGIN_ENCRYPT";
    public static final String CDN_SPEED_TEST_SWITCH_ANDROID = "CDN_SPEED_TEST_SWITCH_ANDROID";
    public static final String VOD_VIP = "VOD_VIP";
    public static final String WEIBO_APPKEY = "WEIBO_APPKEY";
    public static final String NEW_UNLOCK_DANMU_ANIM = "NEW_UNLOCK_DANMU_ANIM";
    public static final String HIDE_LIVE = "HIDE_LIVE";
    public static final String PRIVACY_AGREEMENT = "PRIVACY_AGREEMENT";
    /**
     * MDD_PLAYER_CONFIG_VALUES and MDD_PLAYER_CONFIG_VALUES_FOR_ANDROID differ by a suffix. The
     * first value is a prefix of the second, so only exact matching separates them.
     */
    public static final String MDD_PLAYER_CONFIG_VALUES = "MDD_PLAYER_CONFIG_VALUES";
    /**
     * URI_REPLACE_LIST_ANDROID and URI_REPLACE_CONFIG_ANDROID are two different strings, so a list
     * and a config are kept under separate keys.
     */
    public static final String URI_REPLACE_LIST_ANDROID = "URI_REPLACE_LIST_ANDROID";
    public static final String CHANGE_TO_HK_AREA_TIPS_SHOW_TIME = "CHANGE_TO_HK_AREA_TIPS_SHOW_TIME";
    public static final String SHOW_URL = "SHOW_URL";
    public static final String WECHAT_APPID = "WECHAT_APPID";
    public static final String SELECTED_DANMU_COLOR_UUID = "SELECTED_DANMU_COLOR_UUID";
    public static final String ROLE_UUID = "ROLE_UUID";
    public static final String HK_PRIVACY_AGREEMENT = "HK_PRIVACY_AGREEMENT";
    public static final String MDD_PLAYER_CONFIG_VALUES_FOR_ANDROID = "MDD_PLAYER_CONFIG_VALUES_FOR_ANDROID";
    public static final String URI_REPLACE_CONFIG_ANDROID = "URI_REPLACE_CONFIG_ANDROID";
    /**
     * CHANGE_TO_HK_AREA_TIPS_SHOW_TIME and CHANGE_TO_MAINLAND_AREA_TIPS_SHOW_TIME hold different
     * strings, so each tip has its own time entry.
     */
    public static final String CHANGE_TO_MAINLAND_AREA_TIPS_SHOW_TIME = "CHANGE_TO_MAINLAND_AREA_TIPS_SHOW_TIME";

}
