/*
 * Defines over four hundred public static String fields and nothing else: no methods, no logic and
 * no instance state, so all behaviour lives in the code that reads these names. Most fields are
 * final compile-time constants, and their text is copied into each class that uses them when that
 * class compiles, so changing a value needs those classes rebuilt. A smaller group has no final;
 * callers read those from this class at run time, and any code can reassign them. Java string
 * equality and hash lookups are exact and case-sensitive. A value matches only when its text
 * agrees letter for letter, whatever the field is called.
 */
package ok;

/**
 * Nothing here needs an instance; code uses the fields as ConfigKeys.name, and a field's value is
 * the text it stands for.
 */
public class ConfigKeys {

    /**
     * SHOW_COMMENT is the tail of IS_SHOW_COMMENT (isShowComment). An ends-with test on this text
     * would match both, and only a whole-string comparison keeps them apart.
     */
    public static final String showComment = "SHOW_COMMENT";
    public static final String qqAppid = "QQ_APPID";
    /**
     * The MDD_LOG_ keys here and below (IMEI, MAC, ANDROID and DEVICE ids, plus the JSON escaping
     * flag) share that prefix. They are distinct from macAddress, whose value MAC_ADDRESS has no
     * such prefix.
     */
    public static final String mddLogImeiId = "MDD_LOG_IMEI_ID";
    public static final String userRecommendAnchorShowCountToday = "USER_RECOMMEND_ANCHOR_SHOW_COUNT_TODAY";
    /**
     * ALBUM, CAMERA, MICROPHONE, CALENDAR and LOCATION values end in _PERMISSION_DESC_H5_URL. The
     * refusal-time keys further down use AUDIO rather than MICROPHONE, so the two groups cannot be
     * paired by their middle word alone.
     */
    public static final String albumPermissionDescH5Url = "ALBUM_PERMISSION_DESC_H5_URL";
    public static final String todayInterstitialAdShowCount = "TODAY_INTERSTITIAL_AD_SHOW_COUNT";
    /**
     * The HOME, SEARCH, VOD, LIVE and NORMAL page switches all end in _PAGE_WEBP_FORMAT_SWITCH.
     * None of them begins with WEBP_FORMAT_SWITCH_ANDROID, the separate app-wide value near the
     * end of the class.
     */
    public static final String homePageWebpFormatSwitch = "HOME_PAGE_WEBP_FORMAT_SWITCH";
    public static final String androidKingsoftPcdnSwitchType = "ANDROID_KINGSOFT_PCDN_SWITCH_TYPE";
    public static final String lastGetUserInfo = "LAST_GET_USER_INFO";
    public static final String qqEnable = "QQ_ENABLE";
    public static final String mddLogMacId = "MDD_LOG_MAC_ID";
    public static final String openCollectionNotifications = "OPEN_COLLECTION_NOTIFICATIONS";
    public static final String cameraPermissionDescH5Url = "CAMERA_PERMISSION_DESC_H5_URL";
    public static final String lastInterstitialAdShowTime = "LAST_INTERSTITIAL_AD_SHOW_TIME";
    public static final String searchPageWebpFormatSwitch = "SEARCH_PAGE_WEBP_FORMAT_SWITCH";
    public static final String tsAdVolumeTestEnable = "TS_AD_VOLUME_TEST_ENABLE";
    /**
     * The LAST_GET_ values use BANNER, NEWS, ACTORS and DRAMAS, while the CACHE_DATA_ values
     * further down end in BANNER, NEWS, ACTOR and DRAMA. Swapping one prefix for the other gives a
     * real key for banner and news, but not for actors or dramas.
     */
    public static final String lastGetBanner = "LAST_GET_BANNER";
    public static final String douyinEnable = "DOUYIN_ENABLE";
    public static final String mddInstallPackages = "MDD_INSTALL_PACKAGES";
    public static final String dadadidCount = "DADADID_COUNT";
    public static final String microphonePermissionDescH5Url = "MICROPHONE_PERMISSION_DESC_H5_URL";
    public static final String bannerPlayerHttpProxyOpenConfigAndroid = "BANNER_PLAYER_HTTP_PROXY_OPEN_CONFIG_ANDROID";
    public static final String vodPageWebpFormatSwitch = "VOD_PAGE_WEBP_FORMAT_SWITCH";
    public static final String tsAdVolumeAdValue = "TS_AD_VOLUME_AD_VALUE";
    public static final String lastGetNews = "LAST_GET_NEWS";
    public static final String wechatEnable = "WECHAT_ENABLE";
    public static final String sendPostSelectServiceTips = "SEND_POST_SELECT_SERVICE_TIPS";
    public static final String networkConnectionVideoEnable = "NETWORK_CONNECTION_VIDEO_ENABLE";
    public static final String calendarPermissionDescH5Url = "CALENDAR_PERMISSION_DESC_H5_URL";
    public static final String advertSourcePrioritySetting = "ADVERT_SOURCE_PRIORITY_SETTING";
    public static final String livePageWebpFormatSwitch = "LIVE_PAGE_WEBP_FORMAT_SWITCH";
    public static final String isIpMainlandRegion = "IS_IP_MAINLAND_REGION";
    public static final String lastGetActors = "LAST_GET_ACTORS";
    public static final String weiboEnable = "WEIBO_ENABLE";
    public static final String rootEnable = "ROOT_ENABLE";
    public static final String firstRspServerTime = "FIRST_RSP_SERVER_TIME";
    public static final String locationPermissionDescH5Url = "LOCATION_PERMISSION_DESC_H5_URL";
    public static final String highestPriorityAdPlatform = "HIGHEST_PRIORITY_AD_PLATFORM";
    public static final String normalPageWebpFormatSwitch = "NORMAL_PAGE_WEBP_FORMAT_SWITCH";
    /**
     * This value is camel case with an upper-case ANDROID, unlike the upper snake case of
     * androidKingsoftPcdnSwitchType above. Because comparisons are case-sensitive,
     * KINGSOFT_PCDN_ENABLE_ANDROID or any other recasing would be a different key.
     */
    public static final String kingsoftPcdnEnableAndroid = "kingsoftPcdnEnableANDROID";
    public static final String lastGetDramas = "LAST_GET_DRAMAS";
    public static final String umAppkeyAndroid = "UM_APPKEY_ANDROID";
    public static final String openinstallEnable = "OPENINSTALL_ENABLE";
    public static final String firstLoadThirdSplashAd = "FIRST_LOAD_THIRD_SPLASH_AD";
    public static final String recommendSwitchDescH5Url = "RECOMMEND_SWITCH_DESC_H5_URL";
    public static final String activeObtainClipboard = "ACTIVE_OBTAIN_CLIPBOARD";
    /**
     * Each typeXxxAdGroupConfig value starts with TYPE_ and ends with _AD_GROUP_CONFIG. The middle
     * words name the slot, as in SPLASH, TOP_BANNER, VIDEO_PRE or HOME_STAGGERED. Because they
     * share both ends, only the middle text tells them apart.
     */
    public static final String typeSplashAdGroupConfig = "TYPE_SPLASH_AD_GROUP_CONFIG";
    public static final String rulesOnPersonalInformationOfChildren = "RULES_ON_PERSONAL_INFORMATION_OF_CHILDREN";
    public static final String webUrl = "WEB_URL";
    public static final String appShareUrl = "APP_SHARE_URL";
    public static final String openinstallSaveOnece = "OPENINSTALL_SAVE_ONECE";
    public static final String adParamRequestTime = "AD_PARAM_REQUEST_TIME";
    public static final String recommendContentSwitchDescH5Url = "RECOMMEND_CONTENT_SWITCH_DESC_H5_URL";
    /**
     * The four EASEMOB_ values here and nearby each gain an HK_ prefix in their hkEasemob
     * counterpart. For example, EASEMOB_APP_KEY becomes HK_EASEMOB_APP_KEY, so the two are
     * separate strings that never compare equal.
     */
    public static final String easemobAppKey = "EASEMOB_APP_KEY";
    public static final String typeTopBannerAdGroupConfig = "TYPE_TOP_BANNER_AD_GROUP_CONFIG";
    public static final String requestNotificationPermissionTime = "REQUEST_NOTIFICATION_PERMISSION_TIME";
    public static final String webHtmlData = "WEB_HTML_DATA";
    public static final String weiboNotifyUrl = "WEIBO_NOTIFY_URL";
    public static final String openinstallUploadOnece = "OPENINSTALL_UPLOAD_ONECE";
    public static final String mddSplashAdGestures = "MDD_SPLASH_AD_GESTURES";
    public static final String copyrightReportDescH5Url = "COPYRIGHT_REPORT_DESC_H5_URL";
    public static final String easemobTenantId = "EASEMOB_TENANT_ID";
    public static final String typeHomeModuleAdGroupConfig = "TYPE_HOME_MODULE_AD_GROUP_CONFIG";
    /**
     * CRONET_CONFIG_ANDROID, CRONET_SWITCH, CRONET_SWITCH_PIC, CRONET_NET_METRICS_SWITCH and
     * CRONET_PATH_WHITE_LIST all begin with CRONET_. A prefix scan on that text would return all
     * five.
     */
    public static final String cronetConfigAndroid = "CRONET_CONFIG_ANDROID";
    public static final String macAddress = "MAC_ADDRESS";
    public static final String androidVersion = "ANDROID_VERSION";
    public static final String mddTopicImage = "MDD_TOPIC_IMAGE";
    public static final String wakeUpAppTime = "WAKE_UP_APP_TIME";
    public static final String privateUrlHostList = "PRIVATE_URL_HOST_LIST";
    public static final String easemobConfigId = "EASEMOB_CONFIG_ID";
    public static final String typeSearchBoxAdGroupConfig = "TYPE_SEARCH_BOX_AD_GROUP_CONFIG";
    /**
     * CRONET_SWITCH is the leading part of CRONET_SWITCH_PIC. A starts-with match on this value
     * would also hit the picture switch, so exact comparison is needed to read only this one.
     */
    public static final String cronetSwitch = "CRONET_SWITCH";
    public static final String infoChange = "INFO_CHANGE";
    public static final String androidVersionUrl = "ANDROID_VERSION_URL";
    public static final String localLoginHistory = "LOCAL_LOGIN_HISTORY";
    public static final String firstWatchingDramaOneMin = "FIRST_WATCHING_DRAMA_ONE_MIN";
    public static final String enablePushPopupOrSensorPopup = "ENABLE_PUSH_POPUP_OR_SENSOR_POPUP";
    public static final String easemobImServiceId = "EASEMOB_IM_SERVICE_ID";
    public static final String typeSearchResultAdGroupConfig = "TYPE_SEARCH_RESULT_AD_GROUP_CONFIG";
    public static final String cronetSwitchPic = "CRONET_SWITCH_PIC";
    public static final String province = "PROVINCE";
    public static final String qqShareEnable = "QQ_SHARE_ENABLE";
    public static final String userInterestTag = "USER_INTEREST_TAG";
    public static final String customerServiceUrl = "CUSTOMER_SERVICE_URL";
    public static final String adPcdnDomain = "AD_PCDN_DOMAIN";
    public static final String hkEasemobAppKey = "HK_EASEMOB_APP_KEY";
    public static final String typeVideoBarAdGroupConfig = "TYPE_VIDEO_BAR_AD_GROUP_CONFIG";
    public static final String cronetNetMetricsSwitch = "CRONET_NET_METRICS_SWITCH";
    public static final String district = "DISTRICT";
    public static final String wechatShareEnable = "WECHAT_SHARE_ENABLE";
    public static final String helpChatCookieUser = "HELP_CHAT_COOKIE_USER";
    public static final String firstGuideExitChildModel = "FIRST_GUIDE_EXIT_CHILD_MODEL";
    /**
     * WEB_VIEW_WHITE_LIST is the leading part of WEB_VIEW_WHITE_LIST_SWITCH
     * (webViewWhiteListSwitch). As with the cronet pair, only whole-string matching keeps them
     * apart.
     */
    public static final String webViewWhiteList = "WEB_VIEW_WHITE_LIST";
    public static final String hkEasemobTenantId = "HK_EASEMOB_TENANT_ID";
    public static final String typeVideoSideBarAdGroupConfig = "TYPE_VIDEO_SIDE_BAR_AD_GROUP_CONFIG";
    public static final String cronetPathWhiteList = "CRONET_PATH_WHITE_LIST";
    /**
     * The bare value TYPE is the leading text of every TYPE_..._AD_GROUP_CONFIG value in this
     * class. A starts-with test on TYPE would match it and all of those ad keys.
     */
    public static final String type = "TYPE";
    public static final String weiboShareEnable = "WEIBO_SHARE_ENABLE";
    /**
     * The value is lower case, so USER in upper case would not equal it. It is also distinct from
     * USERNAME and USER_HEAD below.
     */
    public static final String user = "user";
    public static final String guideChildModelLastTime = "GUIDE_CHILD_MODEL_LAST_TIME";
    public static final String webViewMddHostList = "WEB_VIEW_MDD_HOST_LIST";
    public static final String hkEasemobImServiceId = "HK_EASEMOB_IM_SERVICE_ID";
    public static final String typeVideoPreAdGroupConfig = "TYPE_VIDEO_PRE_AD_GROUP_CONFIG";
    public static final String pathWhiteListForNetworkModuleMetrics = "PATH_WHITE_LIST_FOR_NETWORK_MODULE_METRICS";
    public static final String lastSendLog = "LAST_SEND_LOG";
    public static final String logUploadCount = "LOG_UPLOAD_COUNT";
    public static final String checkLiveButtonAvailable = "CHECK_LIVE_BUTTON_AVAILABLE";
    public static final String childModelTimeData = "CHILD_MODEL_TIME_DATA";
    public static final String queryCancellationApplicationH5 = "QUERY_CANCELLATION_APPLICATION_H5";
    public static final String hkEasemobConfigId = "HK_EASEMOB_CONFIG_ID";
    public static final String typeVideoInsertAdGroupConfig = "TYPE_VIDEO_INSERT_AD_GROUP_CONFIG";
    public static final String httpdnsStarterConfigAndroid = "HTTPDNS_STARTER_CONFIG_ANDROID";
    /**
     * msg, MSG_TYPE and MESSAGE are three different strings. Because the first is lower case, it
     * cannot be produced by upper-casing or by trimming either of the others.
     */
    public static final String msg = "msg";
    public static final String logUploadTime = "LOG_UPLOAD_TIME";
    public static final String checkLiveAuth = "CHECK_LIVE_AUTH";
    public static final String pcdnBlacklistAndroid = "PCDN_BLACKLIST_ANDROID";
    public static final String webViewWhiteListSwitch = "WEB_VIEW_WHITE_LIST_SWITCH";
    public static final String liveBitrateLoginTips = "LIVE_BITRATE_LOGIN_TIPS";
    public static final String typeVideoPauseAdGroupConfig = "TYPE_VIDEO_PAUSE_AD_GROUP_CONFIG";
    public static final String httpdnsStarterEnable = "HTTPDNS_STARTER_ENABLE";
    public static final String msgType = "MSG_TYPE";
    public static final String bulletScreenEnable = "BULLET_SCREEN_ENABLE";
    public static final String checkIsAnchor = "CHECK_IS_ANCHOR";
    public static final String guideTwoLevelHeaderLastTime = "GUIDE_TWO_LEVEL_HEADER_LAST_TIME";
    public static final String isSaveConfig = "IS_SAVE_CONFIG";
    /**
     * The value AB_PARAM_GTM_CONFIG does not follow the field name, so a search by value must use
     * that text. Without final, this field is read from the class at each use rather than copied
     * into callers at compile time. After ConfigKeys.abParamDraviNex = s, every later reader gets
     * s. It also cannot be a switch case label or an annotation argument.
     */
    public static String abParamDraviNex = "AB_PARAM_GTM_CONFIG";
    public static final String typeVideoScreenInterstitialAdGroupConfig = "TYPE_VIDEO_SCREEN_INTERSTITIAL_AD_GROUP_CONFIG";
    public static final String httpdnsStarterStarterCount = "HTTPDNS_STARTER_STARTER_COUNT";
    public static final String vodTime = "VOD_TIME";
    public static final String upgradeForce = "UPGRADE_FORCE";
    public static final String isShowVerticalVideoSlideGuide = "IS_SHOW_VERTICAL_VIDEO_SLIDE_GUIDE";
    public static final String youzanEnable = "YOUZAN_ENABLE";
    public static final String purchaseForPurchasingVipAgreementNew = "PURCHASE_FOR_PURCHASING_VIP_AGREEMENT_NEW";
    public static final String membershipH5Url = "MEMBERSHIP_H5_URL";
    public static final String typeMineInterstitialAdGroupConfig = "TYPE_MINE_INTERSTITIAL_AD_GROUP_CONFIG";
    public static final String httpdnsStarterServerCount = "HTTPDNS_STARTER_SERVER_COUNT";
    public static final String imgSort = "IMG_SORT";
    public static final String upgradeExp = "UPGRADE_EXP";
    /**
     * The annotation only makes the compiler warn wherever the field is used. The constant still
     * compiles, and its value AUTO_PLAY_WITHIN_30_DAYS is unchanged.
     */
    @Deprecated
    public static final String autoPlayWithin30Days = "AUTO_PLAY_WITHIN_30_DAYS";
    public static final String youzanClientId = "YOUZAN_CLIENT_ID";
    public static final String purchaseForPurchasingDefGoodsVipAgreement = "PURCHASE_FOR_PURCHASING_DEF_GOODS_VIP_AGREEMENT";
    public static final String locationTransferPageUrl = "LOCATION_TRANSFER_PAGE_URL";
    public static final String typeMineMiddleMenuAdGroupConfig = "TYPE_MINE_MIDDLE_MENU_AD_GROUP_CONFIG";
    public static final String networkModuleMetricsAbtest = "NETWORK_MODULE_METRICS_ABTEST";
    public static final String uploadImgState = "UPLOAD_IMG_STATE";
    public static final String upgradeUrl = "UPGRADE_URL";
    public static final String privacyAgreementDialogShow = "PRIVACY_AGREEMENT_DIALOG_SHOW";
    public static final String vodWatermarkUrl = "VOD_WATERMARK_URL";
    public static final String purchaseForPurchasingAutoGoodsVipAgreement = "PURCHASE_FOR_PURCHASING_AUTO_GOODS_VIP_AGREEMENT";
    public static final String locationTransferUserType = "LOCATION_TRANSFER_USER_TYPE";
    public static final String typeHomeStartInterstitialAdGroupConfig = "TYPE_HOME_START_INTERSTITIAL_AD_GROUP_CONFIG";
    public static final String enableClearLocaleWhenShowRewardPreAd = "ENABLE_CLEAR_LOCALE_WHEN_SHOW_REWARD_PRE_AD";
    /**
     * UPLOAD_IMG_MSG is the leading text of UPLOAD_IMG_MSGTYPE two fields down. The two differ
     * only by the TYPE ending, with no separating underscore.
     */
    public static final String uploadImgMsg = "UPLOAD_IMG_MSG";
    public static final String welcomePageVersion = "WELCOME_PAGE_VERSION";
    public static final String permissionAgreementDialogShow = "PERMISSION_AGREEMENT_DIALOG_SHOW";
    public static final String vodRelaVideoTitle = "VOD_RELA_VIDEO_TITLE";
    public static final String asymmetricEncryptionSwitchAndroidV1 = "ASYMMETRIC_ENCRYPTION_SWITCH_ANDROID_V1";
    /**
     * Adding HK_ in front of ABOUT_US gives hkAboutUs's value exactly. The same holds for
     * ABOUT_US_SERVER_DESCRIBE, the privacy agreement, version code, policy summary and update
     * tips keys, and USER_AGREEMENT, each paired with an HK_ twin.
     */
    public static final String aboutUs = "ABOUT_US";
    public static final String typeHomeBackInterstitialAdGroupConfig = "TYPE_HOME_BACK_INTERSTITIAL_AD_GROUP_CONFIG";
    public static final String intervalTimeForWakeupShowAd = "INTERVAL_TIME_FOR_WAKEUP_SHOW_AD";
    public static final String uploadImgMsgtype = "UPLOAD_IMG_MSGTYPE";
    public static final String appOldVersion = "APP_OLD_VERSION";
    public static final String privacyAgreementVersionCode = "PRIVACY_AGREEMENT_VERSION_CODE";
    public static final String vodFunctionButtonSwitch = "VOD_FUNCTION_BUTTON_SWITCH";
    public static final String asymmetricEncryptionBlacklistAndroid = "ASYMMETRIC_ENCRYPTION_BLACKLIST_ANDROID";
    public static final String hkAboutUs = "HK_ABOUT_US";
    public static final String typeHomeGuessLikeAdGroupConfig = "TYPE_HOME_GUESS_LIKE_AD_GROUP_CONFIG";
    public static final String vodPlayShowLikeAdLimitTime = "VOD_PLAY_SHOW_LIKE_AD_LIMIT_TIME";
    /**
     * STATUS is upper case. The related visitorStatus and thirdStatus values are camel case,
     * visitorStatus and thirdStatus, so no casing rule derives one form from another.
     */
    public static final String status = "STATUS";
    /**
     * Not final, like abParamDraviNex. The key can be reassigned at run time.
     */
    public static String appChannel = "APP_CHANNEL";
    public static final String hkPrivacyAgreementVersionCode = "HK_PRIVACY_AGREEMENT_VERSION_CODE";
    public static final String isOpenLelinkLogAndroid = "IS_OPEN_LELINK_LOG_ANDROID";
    public static final String safetyUrlSetting = "SAFETY_URL_SETTING";
    public static final String tabSetTopList = "TAB_SET_TOP_LIST";
    public static final String typeMineHistoryAdGroupConfig = "TYPE_MINE_HISTORY_AD_GROUP_CONFIG";
    public static final String appOptionConfig = "APP_OPTION_CONFIG";
    public static final String vipEffectiveDate = "VIP_EFFECTIVE_DATE";
    /**
     * Not final, so it is no compile-time constant and cannot label a switch case. It is also a
     * plain non-volatile static, so under the Java memory model a reassignment in one thread is
     * not guaranteed to be seen by another without synchronization. IP also appears inside other
     * values such as IS_IP_MAINLAND_REGION, so contains-matching would hit them.
     */
    public static String ip = "IP";
    public static final String localPrivacyAgreementVersion = "LOCAL_PRIVACY_AGREEMENT_VERSION";
    public static final String guessLikeAbtest = "GUESS_LIKE_ABTEST";
    public static final String moduleSwitchConfig = "MODULE_SWITCH_CONFIG";
    public static final String tabSetTopWithin7Days = "TAB_SET_TOP_WITHIN_7_DAYS";
    public static final String typeHomeStaggeredAdGroupConfig = "TYPE_HOME_STAGGERED_AD_GROUP_CONFIG";
    public static final String thirdAdOptionConfig = "THIRD_AD_OPTION_CONFIG";
    public static final String vipEffectiveDifferenceDay = "VIP_EFFECTIVE_DIFFERENCE_DAY";
    /**
     * CITY is not final, while PROVINCE and DISTRICT are final constants. A switch over these
     * three keys can use the other two as case labels, but not this one.
     */
    public static String city = "CITY";
    public static final String portrailKeyBoardHeight = "PORTRAIL_KEY_BOARD_HEIGHT";
    /**
     * The value TOP_VOD_ABTEST does not follow the field name. Any lookup by text has to use the
     * value, not a form built from the name.
     */
    public static final String fentaRaAbtest = "TOP_VOD_ABTEST";
    public static final String privacyPolicySummaryUrl = "PRIVACY_POLICY_SUMMARY_URL";
    public static final String firstWelcomeMessage = "FIRST_WELCOME_MESSAGE";
    public static final String personalInformationDeleteExplainH5Url = "PERSONAL_INFORMATION_DELETE_EXPLAIN_H5_URL";
    /**
     * The colon and the KEY: prefix are part of the string. Any code that splits or escapes on
     * colons would treat this key differently from the plain upper snake case ones around it.
     */
    public static final String keyEnableShowFollowUpModuleGuideView = "KEY:ENABLE_SHOW_FOLLOW_UP_MODULE_GUIDE_VIEW";
    /**
     * The value is camel case and identical to the field name, unlike most fields here, whose
     * values are upper snake case.
     */
    public static final String isOncePaid = "isOncePaid";
    public static String talkingDataId = "TALKING_DATA_ID";
    /**
     * The value's underscores do not fall where the field name's word breaks do. It is also a
     * separate string from KeyBoardHeight (keyBoardHeight) and PORTRAIL_KEY_BOARD_HEIGHT, so each
     * of the three must be matched exactly as written.
     */
    public static final String landscapeKeyBoardHeight = "LANDSCA_PEKEY_BOARD_HEIGHT";
    public static final String taskEntranceAbtest = "TASK_ENTRANCE_ABTEST";
    public static final String hkPrivacyPolicySummaryUrl = "HK_PRIVACY_POLICY_SUMMARY_URL";
    public static final String webCookieClearConfig = "WEB_COOKIE_CLEAR_CONFIG";
    public static final String mddLogJsonDisableHtmlEscaping = "MDD_LOG_JSON_DISABLE_HTML_ESCAPING";
    public static final String isExperience = "IS_EXPERIENCE";
    public static String isRegCloud = "IS_REG_CLOUD";
    public static final String liveFilterValueEffect = "LIVE_FILTER_VALUE_EFFECT";
    public static final String httpdnsVideoEnable = "HTTPDNS_VIDEO_ENABLE";
    public static final String thirdPartyInformationSharingListUrl = "THIRD_PARTY_INFORMATION_SHARING_LIST_URL";
    public static final String loadingAdUrl = "LOADING_AD_URL";
    public static final String allowAccessClipBoard = "ALLOW_ACCESS_CLIP_BOARD";
    /**
     * app_mdd is the leading text of app_mdd_sp (appMddSp). A starts-with test on this value would
     * also match that one.
     */
    public static final String appMdd = "app_mdd";
    public static final String experienceEndDays = "EXPERIENCE_END_DAYS";
    public static String cloudUserSign = "CLOUD_USER_SIGN";
    public static final String shortVod = "SHORT_VOD";
    public static final String httpdnsBlacklist = "HTTPDNS_BLACKLIST ";
    public static final String instructionsForPermissionApplicationUrl = "INSTRUCTIONS_FOR_PERMISSION_APPLICATION_URL";
    public static final String loadingAdDesc = "LOADING_AD_DESC";
    public static final String smallscreenSmartBitrateIgnoreTimeAndroid = "SMALLSCREEN_SMART_BITRATE_IGNORE_TIME_ANDROID";
    public static final String appMddSp = "app_mdd_sp";
    public static final String experienceEndDate = "EXPERIENCE_END_DATE";
    /**
     * CLOUD_USER_SIGN is the tail of this value. An ends-with test on cloudUserSign's text would
     * match both. Both fields are non-final, so reassigning one leaves the other as it was.
     */
    public static String visitorCloudUserSign = "VISITOR_CLOUD_USER_SIGN";
    public static final String longVod = "LONG_VOD";
    public static final String firstRunApp = "FIRST_RUN_APP";
    public static final String privateLocalUrlConfig = "PRIVATE_LOCAL_URL_CONFIG";
    public static final String vodLoadingAdUrl = "VOD_LOADING_AD_URL";
    public static final String abParamSmartBitrateConfig = "AB_PARAM_SMART_BITRATE_CONFIG";
    /**
     * UUID is the tail of VISITOR_UUID and COMMENT_UUID and appears inside ROLE_UUID. Exact
     * equality is what keeps this key separate from them.
     */
    public static final String uuid = "UUID";
    public static final String isYearCardVip = "IS_YEAR_CARD_VIP";
    public static String hasPostAudioPermission = "HAS_POST_AUDIO_PERMISSION";
    public static final String uploadLogLimitDays = "UPLOAD_LOG_LIMIT_DAYS";
    public static final String pcdnBlacklistDownloadAndroid = "PCDN_BLACKLIST_DOWNLOAD_ANDROID";
    public static final String personalInformationH5Url = "PERSONAL_INFORMATION_H5_URL";
    public static final String vodLoadingAdDesc = "VOD_LOADING_AD_DESC";
    public static final String smallscreenSmartBitrateSwitchAndroid = "SMALLSCREEN_SMART_BITRATE_SWITCH_ANDROID";
    /**
     * TOKEN leads TOKEN_EXPIRE_COUNT and ends VISITOR_TOKEN. Both prefix and suffix matching would
     * therefore return more than this key.
     */
    public static final String token = "TOKEN";
    public static final String yearCardVipEndDate = "YEAR_CARD_VIP_END_DATE";
    /**
     * guideTourDiscoveryTab and guideTourVideoTab are both non-final. Code that reassigns one
     * changes only that field; the other keeps its own text.
     */
    public static String guideTourDiscoveryTab = "GUIDE_TOUR_DISCOVERY_TAB";
    public static final String nobleIntroduceEnter = "NOBLE_INTRODUCE_ENTER";
    public static final String jsonParseCompatible = "JSON_PARSE_COMPATIBLE";
    public static final String privacyUpdateTips = "PRIVACY_UPDATE_TIPS";
    public static final String splashadMotionMonitorToggle = "SPLASHAD_MOTION_MONITOR_TOGGLE";
    public static final String companyInformationUrl = "COMPANY_INFORMATION_URL";
    public static final String appUsingArea = "APP_USING_AREA";
    public static final String needWifi = "NEED_WIFI";
    public static String guideTourVideoTab = "GUIDE_TOUR_VIDEO_TAB";
    public static final String nobleRule = "NOBLE_RULE";
    public static final String liveEventLogEnable = "LIVE_EVENT_LOG_ENABLE";
    public static final String hkPrivacyUpdateTips = "HK_PRIVACY_UPDATE_TIPS";
    public static final String enableHttpdnsForAndroid = "ENABLE_HTTPDNS_FOR_ANDROID";
    public static final String aboutUsServerDescribe = "ABOUT_US_SERVER_DESCRIBE";
    public static final String isLogin = "IS_LOGIN";
    public static final String receivePush = "RECEIVE_PUSH";
    /**
     * Not final, unlike the neighbouring count keys such as LIVE_MONITOR_LOG_UPLOAD_COUNT. Callers
     * see whatever string was last assigned here, not a value fixed when they compiled.
     */
    public static String tokenExpireCount = "TOKEN_EXPIRE_COUNT";
    public static final String liveMonitorLogUploadCount = "LIVE_MONITOR_LOG_UPLOAD_COUNT";
    public static final String vodTvDomainWhitelist = "VOD_TV_DOMAIN_WHITELIST";
    /**
     * This is the first of seven LAST_REFUSE_..._PERMISSION_TIME values: CAMERA, CALENDAR, AUDIO,
     * EXTERNAL_STORAGE, SELECT_PIC, SELECT_VOD and LOCATION. All seven share both ends and differ
     * only in the middle words.
     */
    public static final String lastRefuseCameraPermissionTime = "LAST_REFUSE_CAMERA_PERMISSION_TIME";
    /**
     * These three values begin HTTPNDS_, while the httpdns keys elsewhere begin HTTPDNS_. A search
     * for the HTTPDNS_ prefix would not find these three.
     */
    public static final String httpnsStrategyMinRemainValidDuration = "HTTPNDS_STRATEGY_MIN_REMAIN_VALID_DURATION";
    public static final String hkAboutUsServerDescribe = "HK_ABOUT_US_SERVER_DESCRIBE";
    public static final String username = "USERNAME";
    public static final String cacheDataBanner = "CACHE_DATA_BANNER";
    /**
     * Not final. Like the other non-final keys, it is read from this class at each use, so a
     * reassignment takes effect for every later reader.
     */
    public static String homeFloatCloseUuid = "HOME_FLOAT_CLOSE_UUID";
    public static final String showBlindBoxOpenAnimDay = "SHOW_BLIND_BOX_OPEN_ANIM_DAY";
    public static final String vodSignExpireTimeSecond = "VOD_SIGN_EXPIRE_TIME_SECOND";
    public static final String lastRefuseCalendarPermissionTime = "LAST_REFUSE_CALENDAR_PERMISSION_TIME";
    public static final String httpnsStrategyMinValidDuration = "HTTPNDS_STRATEGY_MIN_VALID_DURATION";
    public static final String captchaH5Url = "CAPTCHA_H5_URL";
    public static final String mobile = "MOBILE";
    public static final String cacheDataNews = "CACHE_DATA_NEWS";
    /**
     * POINT_SETTING is the tail of MENU_POINT_SETTING two fields below. Both are non-final, so
     * reassigning either leaves the other unchanged.
     */
    public static String pointSetting = "POINT_SETTING";
    public static final String popupInfo = "POPUP_INFO";
    public static final String visitorModeEnable = "VISITOR_MODE_ENABLE";
    public static final String lastRefuseAudioPermissionTime = "LAST_REFUSE_AUDIO_PERMISSION_TIME";
    public static final String httpnsStrategyChangeNetworkRequestInterval = "HTTPNDS_STRATEGY_CHANGE_NETWORK_REQUEST_INTERVAL";
    public static final String androidSentryConfiguration = "ANDROID_SENTRY_CONFIGURATION";
    public static final String gender = "GENDER";
    public static final String cacheDataActor = "CACHE_DATA_ACTOR";
    public static String menuPointSetting = "MENU_POINT_SETTING";
    /**
     * The value is mixed case, KeyBoardHeight, with no underscores. An upper snake case form such
     * as KEY_BOARD_HEIGHT would be a different key.
     */
    public static final String keyBoardHeight = "KeyBoardHeight";
    public static final String registerModeEnable = "REGISTER_MODE_ENABLE";
    public static final String lastRefuseExternalStoragePermissionTime = "LAST_REFUSE_EXTERNAL_STORAGE_PERMISSION_TIME";
    public static final String androidNetCheckLogConfig = "ANDROID_NET_CHECK_LOG_CONFIG";
    public static final String androidSentrySwitchType = "ANDROID_SENTRY_SWITCH_TYPE";
    public static final String realName = "REAL_NAME";
    public static final String cacheDataDrama = "CACHE_DATA_DRAMA";
    /**
     * Not final, so the same run-time reassignment and switch-label limits apply as for the other
     * non-final keys.
     */
    public static String andVideoCutFlag = "AND_VIDEO_CUT_FLAG";
    public static final String logImReceivePriority = "LOG_IM_RECEIVE_PRIORITY";
    public static final String visitoerRegularH5Url = "VISITOER_REGULAR_H5_URL";
    public static final String lastRefuseSelectPicPermissionTime = "LAST_REFUSE_SELECT_PIC_PERMISSION_TIME";
    public static final String huaweiTrackInstallConfig = "HUAWEI_TRACK_INSTALL_CONFIG";
    public static final String androidSentryDsnUrl = "ANDROID_SENTRY_DSN_URL";
    public static final String nickName = "NICK_NAME";
    public static final String actor = "ACTOR";
    /**
     * The value ends in lower-case bitrate after an upper-case prefix. Upper-casing it, or writing
     * VOD_HISTORY, gives a string that does not match.
     */
    public static String vodHistroyBitrate = "VOD_HISTROY_bitrate";
    public static final String channelDefaultTab = "CHANNEL_DEFAULT_TAB";
    public static final String androidUniqueId = "ANDROID_UNIQUE_ID";
    public static final String lastRefuseSelectVodPermissionTime = "LAST_REFUSE_SELECT_VOD_PERMISSION_TIME";
    public static final String loadMddOaidConfig = "LOAD_MDD_OAID_CONFIG";
    public static final String sentryErrorLogSwitch = "SENTRY_ERROR_LOG_SWITCH";
    public static final String oldNickName = "OLD_NICK_NAME";
    public static final String position = "POSITION";
    /**
     * vodVolumeFilterButton and isShowVodSkipToast below are the last non-final fields. Both stay
     * readable and writable as plain statics.
     */
    public static String vodVolumeFilterButton = "VOD_VOLUME_FILTER_BUTTON";
    public static final String memberPointRuleH5 = "MEMBER_POINT_RULE_H5";
    public static final String videoPlayVipBannerLimitCount = "VIDEO_PLAY_VIP_BANNER_LIMIT_COUNT";
    public static final String lastRefuseLocationPermissionTime = "LAST_REFUSE_LOCATION_PERMISSION_TIME";
    public static final String androidOaidCertFile = "ANDROID_OAID_CERT_FILE";
    public static final String sentryAutoSessionTrackingSwitch = "SENTRY_AUTO_SESSION_TRACKING_SWITCH";
    public static final String userHead = "USER_HEAD";
    public static final String drama = "DRAMA";
    public static String isShowVodSkipToast = "IS_SHOW_VOD_SKIP_TOAST";
    public static final String watchVodDurationUploadTime = "WATCH_VOD_DURATION_UPLOAD_TIME";
    public static final String videoPlayVipBannerUseCount = "VIDEO_PLAY_VIP_BANNER_USE_COUNT";
    public static final String androidLogBlackActionList = "ANDROID_LOG_BLACK_ACTION_LIST";
    public static final String liveBarrageSwitch = "LIVE_BARRAGE_SWITCH";
    public static final String enableAutoBreadcrumbTracking = "ENABLE_AUTO_BREADCRUMB_TRACKING";
    public static final String oldUserHead = "OLD_USER_HEAD";
    public static final String news = "NEWS";
    /**
     * DANMU_DISPLAY, DANMU_SPEED and DANMU_TEXT_SIZE each plus _LIVE give their live twins
     * exactly, but the live alpha key is DANMU_ALPHA_LIVE, while this non-live one is DM_ALPHA.
     * Stripping _LIVE from the alpha key yields no key in this class.
     */
    public static final String dmAlpha = "DM_ALPHA";
    public static final String watchLiveDurationUploadTime = "WATCH_LIVE_DURATION_UPLOAD_TIME";
    public static final String videoPlayVipBannerLastTime = "VIDEO_PLAY_VIP_BANNER_LAST_TIME";
    public static final String thirdTempMemberRegEnable = "THIRD_TEMP_MEMBER_REG_ENABLE";
    public static final String liveDevScreenConfig = "LIVE_DEV_SCREEN_CONFIG";
    public static final String abSentryEnable = "AB_SENTRY_ENABLE";
    /**
     * reservedField1, reservedField2 and reservedField3 are camel case and differ only in their
     * final digit.
     */
    public static final String reservedField1 = "reservedField1";
    public static final String member = "MEMBER";
    public static final String danmuDisplay = "DANMU_DISPLAY";
    public static final String platformLevelPageScrollOffsetY = "PLATFORM_LEVEL_PAGE_SCROLL_OFFSET_Y";
    public static final String watchhistoryUploadFrequencyTime = "WATCHHISTORY_UPLOAD_FREQUENCY_TIME";
    public static final String thirdTempMemberNeedNumBuyVip = "THIRD_TEMP_MEMBER_NEED_NUM_BUY_VIP";
    public static final String imageNetThumbConfig = "IMAGE_NET_THUMB_CONFIG";
    public static final String cdnSpeedTestFileQn = "CDN_SPEED_TEST_FILE_QN";
    public static final String reservedField2 = "reservedField2";
    public static final String message = "MESSAGE";
    public static final String danmuSpeed = "DANMU_SPEED";
    public static final String clientSensorsLogEnable = "CLIENT_SENSORS_LOG_ENABLE";
    public static final String visitorDefaultNickname = "VISITOR_DEFAULT_NICKNAME";
    public static final String canReleaseFlutterEngine = "CAN_RELEASE_FLUTTER_ENGINE";
    public static final String imageNetThumbEnableAndroid = "IMAGE_NET_THUMB_ENABLE_ANDROID";
    public static final String cdnSpeedTestFileTx = "CDN_SPEED_TEST_FILE_TX";
    public static final String reservedField3 = "reservedField3";
    public static final String htmlNum = "HTML_NUM";
    public static final String danmuTextSize = "DANMU_TEXT_SIZE";
    public static final String closeFollowAnchorData = "CLOSE_FOLLOW_ANCHOR_DATA";
    public static final String mobileOneKeyEnable = "MOBILE_ONE_KEY_ENABLE";
    public static final String mddSplashAdApiTimeout = "MDD_SPLASH_AD_API_TIMEOUT";
    public static final String enableLoginEncrypt = "ENABLE_LOGIN_ENCRYPT";
    public static final String cdnSpeedTestSwitchAndroid = "CDN_SPEED_TEST_SWITCH_ANDROID";
    /**
     * VISITOR_UUID and VISITOR_TOKEN are upper snake case, but visitorStatus below is camel case.
     * A rule such as VISITOR_ plus an upper-case word does not reach that third visitor key.
     */
    public static final String visitorUuid = "VISITOR_UUID";
    public static final String videoUrl = "VIDEO_URL";
    public static final String danmuAlphaLive = "DANMU_ALPHA_LIVE";
    public static final String mainTopBarLiveGuide = "MAIN_TOP_BAR_LIVE_GUIDE";
    public static final String mobileOneKeyConfig = "MOBILE_ONE_KEY_CONFIG";
    public static final String liveRoomShowPackage = "LIVE_ROOM_SHOW_PACKAGE";
    public static final String uriReplaceListAndroid = "URI_REPLACE_LIST_ANDROID";
    public static final String changeToHkAreaTipsShowTime = "CHANGE_TO_HK_AREA_TIPS_SHOW_TIME";
    public static final String visitorToken = "VISITOR_TOKEN";
    public static final String authData = "AUTH_DATA";
    public static final String danmuDisplayLive = "DANMU_DISPLAY_LIVE";
    public static final String mainTopBarPublishGuide = "MAIN_TOP_BAR_PUBLISH_GUIDE";
    public static final String userAgreement = "USER_AGREEMENT";
    public static final String csjBdDid = "CSJ_BD_DID";
    public static final String uriReplaceConfigAndroid = "URI_REPLACE_CONFIG_ANDROID";
    public static final String changeToMainlandAreaTipsShowTime = "CHANGE_TO_MAINLAND_AREA_TIPS_SHOW_TIME";
    public static final String visitorStatus = "visitorStatus";
    public static final String commentUuid = "COMMENT_UUID";
    public static final String danmuSpeedLive = "DANMU_SPEED_LIVE";
    public static final String haveNewDownVod = "HAVE_NEW_DOWN_VOD";
    public static final String hkUserAgreement = "HK_USER_AGREEMENT";
    public static final String vodPlayerInitializeTypeForAndroid = "VOD_PLAYER_INITIALIZE_TYPE_FOR_ANDROID";
    public static final String fdScanMddEnable = "FD_SCAN_MDD_ENABLE";
    public static final String notAgreeRecoverDownloadRecord = "NOT_AGREE_RECOVER_DOWNLOAD_RECORD";
    public static final String isTablet = "IS_TABLET";
    public static final String isShowComment = "IS_SHOW_COMMENT";
    public static final String danmuTextSizeLive = "DANMU_TEXT_SIZE_LIVE";
    public static final String hideLive = "HIDE_LIVE";
    public static final String privacyAgreement = "PRIVACY_AGREEMENT";
    /**
     * MDD_PLAYER_CONFIG_VALUES is the leading text of MDD_PLAYER_CONFIG_VALUES_FOR_ANDROID. Prefix
     * matching would return both, while the update-time key shares only MDD_PLAYER_CONFIG_.
     */
    public static final String mddPlayerConfigValues = "MDD_PLAYER_CONFIG_VALUES";
    public static final String enableHeifToJpegWhenUploadImage = "ENABLE_HEIF_TO_JPEG_WHEN_UPLOAD_IMAGE";
    public static final String mddplayerSmoothSwitchAndroid = "MDDPLAYER_SMOOTH_SWITCH_ANDROID";
    public static final String thirdStatus = "thirdStatus";
    public static final String weiboAppsecret = "WEIBO_APPSECRET";
    public static final String newUnlockDanmuColorUuids = "NEW_UNLOCK_DANMU_COLOR_UUIDS";
    public static final String roleUuid = "ROLE_UUID";
    public static final String hkPrivacyAgreement = "HK_PRIVACY_AGREEMENT";
    public static final String mddPlayerConfigValuesForAndroid = "MDD_PLAYER_CONFIG_VALUES_FOR_ANDROID";
    public static final String fullScreenLoginGuideSwitchForInstall = "FULL_SCREEN_LOGIN_GUIDE_SWITCH_FOR_INSTALL";
    public static final String areaSwitchConfigure = "AREA_SWITCH_CONFIGURE";
    public static final String userCreateTime = "USER_CREATE_TIME";
    public static final String wechatAppsecret = "WECHAT_APPSECRET";
    public static final String newUnlockDanmuRoleUuids = "NEW_UNLOCK_DANMU_ROLE_UUIDS";
    public static final String moduleUserGuideCloseTime = "MODULE_USER_GUIDE_CLOSE_TIME";
    public static final String recommendSwitch = "RECOMMEND_SWITCH";
    public static final String tabletMediaAndroidPlayer = "TABLET_MEDIA_ANDROID_PLAYER";
    public static final String enablePackageAddedAndRemovedBroadcast = "ENABLE_PACKAGE_ADDED_AND_REMOVED_BROADCAST";
    public static final String hkAreaEnableSwitch = "HK_AREA_ENABLE_SWITCH";
    public static final String vipLevel = "VIP_LEVEL";
    public static final String qqAppkey = "QQ_APPKEY";
    public static final String selectedDanmuColorUuid = "SELECTED_DANMU_COLOR_UUID";
    /**
     * Camel case, as is liveEntranceShowTime, while the other live keys around them are upper
     * snake case.
     */
    public static final String liveEntranceShowCount = "liveEntranceShowCount";
    public static final String recommendContentSwitch = "RECOMMEND_CONTENT_SWITCH";
    public static final String mddPlayerConfigUpdateTimeForAndroid = "MDD_PLAYER_CONFIG_UPDATE_TIME_FOR_ANDROID";
    public static final String packageAddedAndRemovedBroadcastConfig = "PACKAGE_ADDED_AND_REMOVED_BROADCAST_CONFIG";
    public static final String themeBeforeHkAreaDisable = "THEME_BEFORE_HK_AREA_DISABLE";
    public static final String vodVip = "VOD_VIP";
    public static final String weiboAppkey = "WEIBO_APPKEY";
    public static final String mddLogAndroidId = "MDD_LOG_ANDROID_ID";
    public static final String liveEntranceShowTime = "liveEntranceShowTime";
    public static final String isOpenHttpLog = "IS_OPEN_HTTP_LOG";
    public static final String tabletModelBlackList = "TABLET_MODEL_BLACK_LIST";
    public static final String videoPlayPromotionEpisodeConfig = "VIDEO_PLAY_PROMOTION_EPISODE_CONFIG";
    /**
     * The value spells MAINlAND with a lower-case l. Typing MAINLAND or upper-casing a name gives
     * a different string. The HK counterpart, HK_AREA_SETTING_SHOW_SWITCH, is not this value with
     * HK_ added.
     */
    public static final String mainlandAreaSettingShowSwitch = "MAINlAND_AREA_SETTING_SHOW_SWITCH";
    public static final String showUrl = "SHOW_URL";
    public static final String wechatAppid = "WECHAT_APPID";
    public static final String mddLogDeviceId = "MDD_LOG_DEVICE_ID";
    /**
     * The value is lower snake case, user_load_recommend_last_time. The upper-case form of the
     * same words would be a separate, non-matching key.
     */
    public static final String userLoadRecommendLastTime = "user_load_recommend_last_time";
    public static final String isOpenDotLog = "IS_OPEN_DOT_LOG";
    public static final String tabletModelWhiteList = "TABLET_MODEL_WHITE_LIST";
    /**
     * This ends in _ANDROID and does not start with any page name. It matches none of the five
     * _PAGE_WEBP_FORMAT_SWITCH values near the top of the class.
     */
    public static final String webpFormatSwitchAndroid = "WEBP_FORMAT_SWITCH_ANDROID";
    public static final String hkAreaSettingShowSwitch = "HK_AREA_SETTING_SHOW_SWITCH";

}
