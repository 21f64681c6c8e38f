/*
 * Gives named static fields to a long set of string values, so other code can refer to each entry
 * through a field rather than by retyping its text. The class has no methods and holds no
 * per-instance state; each field stands alone, and nothing in the class checks that two fields
 * carry different strings. Most fields are final and set from literals, which makes them
 * compile-time constants, while a smaller group is static but not final and is read through the
 * field at run time. Spelling varies: most values are upper snake case, some are camel or lower
 * case, and one holds a name=value pair instead of a bare key.
 */
package app.config12;

/**
 * No constructor is declared, so Java supplies a public no-argument one; since every member is
 * static, callers reach the strings as ConfigKeys.name and an instance would add nothing. The
 * class is neither final nor abstract, so it can also be extended, and a subclass would reach
 * these same static fields rather than copies of them.
 */
public class ConfigKeys {
    /**
     * A static final String set from a literal is a compile-time constant, so javac copies its
     * text into each class that reads it. A changed value here reaches those classes only after
     * they are recompiled, and the new text no longer matches anything made under the old one. For
     * most fields the value is the field name minus its Key suffix, turned into upper snake case:
     * showCommentKey gives SHOW_COMMENT.
     */
    public static final String showCommentKey = "SHOW_COMMENT";
    public static final String qqAppidKey = "QQ_APPID";
    /**
     * Opens the MDD_LOG_<X>_ID group, with IMEI, MAC and ANDROID variants elsewhere in the class.
     * The value MDD_LOG_JSON_DISABLE_HTML_ESCAPING also starts with MDD_LOG_ but does not end in
     * _ID, so selecting this group by prefix alone would pull that entry in as well.
     */
    public static final String mddLogDeviceIdKey = "MDD_LOG_DEVICE_ID";
    public static final String moduleUserGuideCloseTimeKey = "MODULE_USER_GUIDE_CLOSE_TIME";
    public static final String recommendSwitchKey = "RECOMMEND_SWITCH";
    /**
     * Not the same entry as mddPlayerConfigValuesKey near the end of the class: that value lacks
     * the _FOR_ANDROID suffix, so the two strings name separate entries and nothing read under one
     * comes from the other.
     */
    public static final String mddPlayerConfigValuesForAndroidKey = "MDD_PLAYER_CONFIG_VALUES_FOR_ANDROID";
    public static final String fdScanMddEnableKey = "FD_SCAN_MDD_ENABLE";
    public static final String notAgreeRecoverDownloadRecordKey = "NOT_AGREE_RECOVER_DOWNLOAD_RECORD";
    /**
     * One of three CANTONESE_TIPS_<X>_SHOWED keys, with QUERY and ENTER as the other middle words;
     * each is its own string, so an entry under one says nothing about the other two.
     */
    public static final String cantoneseTipsRecordShowedKey = "CANTONESE_TIPS_RECORD_SHOWED";
    /**
     * Starts the LAST_GET_ group: USER_INFO here, then BANNER, NEWS, ACTORS and DRAMAS. Because
     * they share that prefix, a test such as startsWith("LAST_GET_") matches all five, and only
     * equals() picks out one.
     */
    public static final String lastGetUserInfoKey = "LAST_GET_USER_INFO";
    public static final String qqEnableKey = "QQ_ENABLE";
    public static final String mddLogImeiIdKey = "MDD_LOG_IMEI_ID";
    /**
     * Written in lower camel case, unlike most values here. String comparison in Java is
     * case-sensitive, so "liveEntranceShowCount" and an upper snake spelling of the same words
     * would be two unrelated keys; the text has to be matched exactly as written.
     */
    public static final String liveEntranceShowCountKey = "liveEntranceShowCount";
    public static final String shakeAdSwitchKey = "SHAKE_AD_SWITCH";
    public static final String tabletMediaAndroidPlayerKey = "TABLET_MEDIA_ANDROID_PLAYER";
    public static final String enableHeifToJpegWhenUploadImageKey = "ENABLE_HEIF_TO_JPEG_WHEN_UPLOAD_IMAGE";
    public static final String mddplayerSmoothSwitchAndroidKey = "MDDPLAYER_SMOOTH_SWITCH_ANDROID";
    public static final String cantoneseTipsQueryShowedKey = "CANTONESE_TIPS_QUERY_SHOWED";
    public static final String lastGetBannerKey = "LAST_GET_BANNER";
    public static final String douyinEnableKey = "DOUYIN_ENABLE";
    public static final String mddLogMacIdKey = "MDD_LOG_MAC_ID";
    /**
     * Companion of liveEntranceShowCountKey in the same camel style; the two values share the
     * prefix liveEntranceShow and differ only in the last word, Count versus Time.
     */
    public static final String liveEntranceShowTimeKey = "liveEntranceShowTime";
    public static final String recommendContentSwitchKey = "RECOMMEND_CONTENT_SWITCH";
    public static final String mddPlayerConfigUpdateTimeForAndroidKey = "MDD_PLAYER_CONFIG_UPDATE_TIME_FOR_ANDROID";
    public static final String fullScreenLoginGuideSwitchForInstallKey = "FULL_SCREEN_LOGIN_GUIDE_SWITCH_FOR_INSTALL";
    public static final String areaSwitchConfigureKey = "AREA_SWITCH_CONFIGURE";
    public static final String mddDlnaConfigUpdateTimeForAndroidKey = "MDD_DLNA_CONFIG_UPDATE_TIME_FOR_ANDROID";
    public static final String lastGetNewsKey = "LAST_GET_NEWS";
    public static final String wechatEnableKey = "WECHAT_ENABLE";
    public static final String mddInstallPackagesKey = "MDD_INSTALL_PACKAGES";
    /**
     * Here the value is lower snake case, so it cannot be produced by the usual mapping from field
     * name to upper snake case; userLoadRecommendLastTime maps to user_load_recommend_last_time
     * only if the letters are kept lowercase.
     */
    public static final String userLoadRecommendLastTimeKey = "user_load_recommend_last_time";
    public static final String isOpenHttpLogKey = "IS_OPEN_HTTP_LOG";
    public static final String tabletModelBlackListKey = "TABLET_MODEL_BLACK_LIST";
    public static final String enablePackageAddedAndRemovedBroadcastKey = "ENABLE_PACKAGE_ADDED_AND_REMOVED_BROADCAST";
    public static final String hkAreaEnableSwitchKey = "HK_AREA_ENABLE_SWITCH";
    public static final String mddLiveDlnaConfigUpdateTimeKey = "MDD_LIVE_DLNA_CONFIG_UPDATE_TIME";
    public static final String lastGetActorsKey = "LAST_GET_ACTORS";
    public static final String weiboEnableKey = "WEIBO_ENABLE";
    public static final String sendPostSelectServiceTipsKey = "SEND_POST_SELECT_SERVICE_TIPS";
    public static final String userRecommendAnchorShowCountTodayKey = "USER_RECOMMEND_ANCHOR_SHOW_COUNT_TODAY";
    public static final String isOpenDotLogKey = "IS_OPEN_DOT_LOG";
    public static final String tabletModelWhiteListKey = "TABLET_MODEL_WHITE_LIST";
    public static final String packageAddedAndRemovedBroadcastConfigKey = "PACKAGE_ADDED_AND_REMOVED_BROADCAST_CONFIG";
    public static final String themeBeforeHkAreaDisableKey = "THEME_BEFORE_HK_AREA_DISABLE";
    public static final String mddDlnaEnableTypeKey = "MDD_DLNA_ENABLE_TYPE";
    public static final String lastGetDramasKey = "LAST_GET_DRAMAS";
    public static final String umAppkeyAndroidKey = "UM_APPKEY_ANDROID";
    public static final String rootEnableKey = "ROOT_ENABLE";
    public static final String openCollectionNotificationsKey = "OPEN_COLLECTION_NOTIFICATIONS";
    /**
     * First of the ..._PERMISSION_DESC_H5_URL keys; CAMERA, MICROPHONE, CALENDAR and LOCATION
     * follow with the same shape. Only the leading word differs, so each permission has its own
     * entry, and none of them shares text with the LAST_REFUSE_..._PERMISSION_TIME keys beyond the
     * word PERMISSION.
     */
    public static final String albumPermissionDescH5UrlKey = "ALBUM_PERMISSION_DESC_H5_URL";
    public static final String todayInterstitialAdShowCountKey = "TODAY_INTERSTITIAL_AD_SHOW_COUNT";
    public static final String videoPlayPromotionEpisodeConfigKey = "VIDEO_PLAY_PROMOTION_EPISODE_CONFIG";
    public static final String mainlandAreaSettingShowSwitchKey = "MAINlAND_AREA_SETTING_SHOW_SWITCH";
    public static final String webUrlKey = "WEB_URL";
    public static final String appShareUrlKey = "APP_SHARE_URL";
    public static final String openinstallEnableKey = "OPENINSTALL_ENABLE";
    public static final String dadadidCountKey = "DADADID_COUNT";
    public static final String cameraPermissionDescH5UrlKey = "CAMERA_PERMISSION_DESC_H5_URL";
    public static final String lastInterstitialAdShowTimeKey = "LAST_INTERSTITIAL_AD_SHOW_TIME";
    /**
     * This value ends in _ANDROID, while the per-page variants, HOME_PAGE_, SEARCH_PAGE_,
     * VOD_PAGE_, LIVE_PAGE_ and NORMAL_PAGE_WEBP_FORMAT_SWITCH, carry no such suffix, so a page
     * key cannot be formed by adding a prefix to this one.
     */
    public static final String webpFormatSwitchAndroidKey = "WEBP_FORMAT_SWITCH_ANDROID";
    public static final String hkAreaSettingShowSwitchKey = "HK_AREA_SETTING_SHOW_SWITCH";
    public static final String webHtmlDataKey = "WEB_HTML_DATA";
    public static final String weiboNotifyUrlKey = "WEIBO_NOTIFY_URL";
    public static final String openinstallSaveOnceKey = "OPENINSTALL_SAVE_ONECE";
    public static final String networkConnectionVideoEnableKey = "NETWORK_CONNECTION_VIDEO_ENABLE";
    public static final String microphonePermissionDescH5UrlKey = "MICROPHONE_PERMISSION_DESC_H5_URL";
    public static final String interstitialAdStatisticsInfoKey = "INTERSTITIAL_AD_STATISTICS_INFO";
    public static final String homePageWebpFormatSwitchKey = "HOME_PAGE_WEBP_FORMAT_SWITCH";
    public static final String androidKingsoftPcdnSwitchTypeKey = "ANDROID_KINGSOFT_PCDN_SWITCH_TYPE";
    public static final String macAddressKey = "MAC_ADDRESS";
    public static final String androidVersionKey = "ANDROID_VERSION";
    public static final String openinstallUploadOnceKey = "OPENINSTALL_UPLOAD_ONECE";
    public static final String firstRspServerTimeKey = "FIRST_RSP_SERVER_TIME";
    public static final String calendarPermissionDescH5UrlKey = "CALENDAR_PERMISSION_DESC_H5_URL";
    public static final String bannerPlayerHttpProxyOpenConfigAndroidKey = "BANNER_PLAYER_HTTP_PROXY_OPEN_CONFIG_ANDROID";
    public static final String searchPageWebpFormatSwitchKey = "SEARCH_PAGE_WEBP_FORMAT_SWITCH";
    public static final String tsAdVolumeTestEnableKey = "TS_AD_VOLUME_TEST_ENABLE";
    public static final String infoChangeKey = "INFO_CHANGE";
    public static final String androidVersionUrlKey = "ANDROID_VERSION_URL";
    public static final String mddTopicImageKey = "MDD_TOPIC_IMAGE";
    public static final String firstLoadThirdSplashAdKey = "FIRST_LOAD_THIRD_SPLASH_AD";
    public static final String locationPermissionDescH5UrlKey = "LOCATION_PERMISSION_DESC_H5_URL";
    public static final String advertSourcePrioritySettingKey = "ADVERT_SOURCE_PRIORITY_SETTING";
    public static final String vodPageWebpFormatSwitchKey = "VOD_PAGE_WEBP_FORMAT_SWITCH";
    public static final String tsAdVolumeAdValueKey = "TS_AD_VOLUME_AD_VALUE";
    public static final String provinceKey = "PROVINCE";
    public static final String qqShareEnableKey = "QQ_SHARE_ENABLE";
    public static final String localLoginHistoryKey = "LOCAL_LOGIN_HISTORY";
    public static final String adParamRequestTimeKey = "AD_PARAM_REQUEST_TIME";
    public static final String recommendSwitchDescH5UrlKey = "RECOMMEND_SWITCH_DESC_H5_URL";
    public static final String highestPriorityAdPlatformKey = "HIGHEST_PRIORITY_AD_PLATFORM";
    public static final String livePageWebpFormatSwitchKey = "LIVE_PAGE_WEBP_FORMAT_SWITCH";
    /**
     * The value is camel case with an upper-case final word, so neither the field name minus Key
     * nor its upper snake form reproduces it; copy the literal when matching this entry by text.
     */
    public static final String kingsoftPcdnEnableAndroidKey = "kingsoftPcdnEnableANDROID";
    public static final String districtKey = "DISTRICT";
    public static final String wechatShareEnableKey = "WECHAT_SHARE_ENABLE";
    public static final String userInterestTagKey = "USER_INTEREST_TAG";
    public static final String mddSplashAdGesturesKey = "MDD_SPLASH_AD_GESTURES";
    public static final String recommendContentSwitchDescH5UrlKey = "RECOMMEND_CONTENT_SWITCH_DESC_H5_URL";
    public static final String activeObtainClipboardKey = "ACTIVE_OBTAIN_CLIPBOARD";
    public static final String normalPageWebpFormatSwitchKey = "NORMAL_PAGE_WEBP_FORMAT_SWITCH";
    public static final String rulesOnPersonalInformationOfChildrenKey = "RULES_ON_PERSONAL_INFORMATION_OF_CHILDREN";
    /**
     * The bare string TYPE begins each TYPE_..._AD_GROUP_CONFIG value too, so startsWith("TYPE")
     * matches those entries along with this one; only equals() singles it out.
     */
    public static final String typeKey = "TYPE";
    public static final String weiboShareEnableKey = "WEIBO_SHARE_ENABLE";
    public static final String helpChatCookieUserKey = "HELP_CHAT_COOKIE_USER";
    public static final String wakeUpAppTimeKey = "WAKE_UP_APP_TIME";
    public static final String copyrightReportDescH5UrlKey = "COPYRIGHT_REPORT_DESC_H5_URL";
    public static final String easemobAppKeyKey = "EASEMOB_APP_KEY";
    /**
     * First of the TYPE_<slot>_AD_GROUP_CONFIG keys, which run on through
     * TYPE_HOME_STAGGERED_AD_GROUP_CONFIG and others. In each, the value is the field name in
     * upper snake case, and the slot words in the middle are all that tell one entry from another.
     */
    public static final String typeSplashAdGroupConfigKey = "TYPE_SPLASH_AD_GROUP_CONFIG";
    public static final String requestNotificationPermissionTimeKey = "REQUEST_NOTIFICATION_PERMISSION_TIME";
    public static final String lastSendLogKey = "LAST_SEND_LOG";
    public static final String logUploadCountKey = "LOG_UPLOAD_COUNT";
    /**
     * "user" is lower case, so under case-sensitive comparison it is not a prefix of values such
     * as USER_HEAD or USER_AGREEMENT; "USER_HEAD".startsWith("user") is false, and this entry
     * stays apart from them.
     */
    public static final String userKey = "user";
    public static final String firstWatchingDramaOneMinKey = "FIRST_WATCHING_DRAMA_ONE_MIN";
    public static final String privateUrlHostListKey = "PRIVATE_URL_HOST_LIST";
    public static final String easemobTenantIdKey = "EASEMOB_TENANT_ID";
    public static final String typeTopBannerAdGroupConfigKey = "TYPE_TOP_BANNER_AD_GROUP_CONFIG";
    public static final String mddDlnaEnableAndroidKey = "mddDlnaEnableAndroid";
    /**
     * Separate from messageKey ("MESSAGE") and msgTypeKey ("MSG_TYPE") by both spelling and case;
     * "msg".equals("MSG") is false, so the lowercase text is what identifies this entry.
     */
    public static final String msgKey = "msg";
    public static final String logUploadTimeKey = "LOG_UPLOAD_TIME";
    public static final String checkLiveButtonAvailableKey = "CHECK_LIVE_BUTTON_AVAILABLE";
    public static final String customerServiceUrlKey = "CUSTOMER_SERVICE_URL";
    public static final String enablePushPopupOrSensorPopupKey = "ENABLE_PUSH_POPUP_OR_SENSOR_POPUP";
    public static final String easemobConfigIdKey = "EASEMOB_CONFIG_ID";
    public static final String typeHomeModuleAdGroupConfigKey = "TYPE_HOME_MODULE_AD_GROUP_CONFIG";
    @Deprecated public static final String cronetConfigAndroidKey = "CRONET_CONFIG_ANDROID";
    public static final String msgTypeKey = "MSG_TYPE";
    public static final String bulletScreenEnableKey = "BULLET_SCREEN_ENABLE";
    public static final String checkLiveAuthKey = "CHECK_LIVE_AUTH";
    public static final String firstGuideExitChildModelKey = "FIRST_GUIDE_EXIT_CHILD_MODEL";
    public static final String adPcdnDomainKey = "AD_PCDN_DOMAIN";
    public static final String easemobImServiceIdKey = "EASEMOB_IM_SERVICE_ID";
    public static final String typeSearchBoxAdGroupConfigKey = "TYPE_SEARCH_BOX_AD_GROUP_CONFIG";
    @Deprecated public static final String cronetSwitchKey = "CRONET_SWITCH";
    public static final String vodTimeKey = "VOD_TIME";
    public static final String upgradeForceKey = "UPGRADE_FORCE";
    public static final String checkIsAnchorKey = "CHECK_IS_ANCHOR";
    public static final String guideChildModelLastTimeKey = "GUIDE_CHILD_MODEL_LAST_TIME";
    public static final String webViewWhiteListKey = "WEB_VIEW_WHITE_LIST";
    public static final String hkEasemobAppKeyKey = "HK_EASEMOB_APP_KEY";
    public static final String typeSearchResultAdGroupConfigKey = "TYPE_SEARCH_RESULT_AD_GROUP_CONFIG";
    @Deprecated public static final String cronetSwitchPicKey = "CRONET_SWITCH_PIC";
    public static final String imgSortKey = "IMG_SORT";
    public static final String upgradeExpKey = "UPGRADE_EXP";
    public static final String isShowVerticalVideoSlideGuideKey = "IS_SHOW_VERTICAL_VIDEO_SLIDE_GUIDE";
    public static final String childModelTimeDataKey = "CHILD_MODEL_TIME_DATA";
    public static final String webViewMddHostListKey = "WEB_VIEW_MDD_HOST_LIST";
    public static final String hkEasemobTenantIdKey = "HK_EASEMOB_TENANT_ID";
    public static final String typeVideoBarAdGroupConfigKey = "TYPE_VIDEO_BAR_AD_GROUP_CONFIG";
    @Deprecated public static final String cronetNetMetricsSwitchKey = "CRONET_NET_METRICS_SWITCH";
    public static final String uploadImgStateKey = "UPLOAD_IMG_STATE";
    public static final String upgradeUrlKey = "UPGRADE_URL";
    /**
     * The digits 30 are part of the key text, so AUTO_PLAY_WITHIN_30_DAYS and a variant with
     * another number would be different entries. Like the other deprecated fields, it still
     * resolves normally.
     */
    @Deprecated public static final String autoPlayWithin30DaysKey = "AUTO_PLAY_WITHIN_30_DAYS";
    public static final String pcdnBlacklistAndroidKey = "PCDN_BLACKLIST_ANDROID";
    public static final String queryCancellationApplicationH5Key = "QUERY_CANCELLATION_APPLICATION_H5";
    public static final String hkEasemobImServiceIdKey = "HK_EASEMOB_IM_SERVICE_ID";
    public static final String typeVideoSideBarAdGroupConfigKey = "TYPE_VIDEO_SIDE_BAR_AD_GROUP_CONFIG";
    @Deprecated public static final String cronetPathWhiteListKey = "CRONET_PATH_WHITE_LIST";
    /**
     * UPLOAD_IMG_MSG is the start of uploadImgMsgTypeKey's value, so matching by prefix catches
     * both entries; uploadImgStateKey shares only UPLOAD_IMG_ and is left out by that test.
     */
    public static final String uploadImgMsgKey = "UPLOAD_IMG_MSG";
    public static final String welcomePageVersionKey = "WELCOME_PAGE_VERSION";
    public static final String buyVodNumListKey = "BUY_VOD_NUM_LIST";
    public static final String guideTwoLevelHeaderLastTimeKey = "GUIDE_TWO_LEVEL_HEADER_LAST_TIME";
    public static final String webViewWhiteListSwitchKey = "WEB_VIEW_WHITE_LIST_SWITCH";
    public static final String hkEasemobConfigIdKey = "HK_EASEMOB_CONFIG_ID";
    public static final String typeVideoPreAdGroupConfigKey = "TYPE_VIDEO_PRE_AD_GROUP_CONFIG";
    @Deprecated public static final String pathWhiteListForNetworkModuleMetricsKey = "PATH_WHITE_LIST_FOR_NETWORK_MODULE_METRICS";
    public static final String uploadImgMsgTypeKey = "UPLOAD_IMG_MSGTYPE";
    public static final String appOldVersionKey = "APP_OLD_VERSION";
    public static final String vipUnlimitedTicketListKey = "VIP_UNLIMITED_TICKET_LIST";
    public static final String youzanEnableKey = "YOUZAN_ENABLE";
    public static final String isSaveConfigKey = "IS_SAVE_CONFIG";
    public static final String liveBitrateLoginTipsKey = "LIVE_BITRATE_LOGIN_TIPS";
    public static final String typeVideoInsertAdGroupConfigKey = "TYPE_VIDEO_INSERT_AD_GROUP_CONFIG";
    @Deprecated public static final String cronetSupportQuicHostKey = "CRONET_SUPPORT_QUIC_HOST";
    public static final String statusKey = "STATUS";
    public static final String aiSyntheticContentKey = "AI_SYNTHETIC_CONTENT";
    public static final String privacyAgreementDialogShowKey = "PRIVACY_AGREEMENT_DIALOG_SHOW";
    public static final String youzanClientIdKey = "YOUZAN_CLIENT_ID";
    public static final String purchaseForPurchasingVipAgreementNewKey = "PURCHASE_FOR_PURCHASING_VIP_AGREEMENT_NEW";
    /**
     * Field name and value share only the AB_PARAM_ start; code that matches this entry by text
     * must use AB_PARAM_GTM_CONFIG, not a spelling derived from the field name. The field is also
     * static without final, so a run-time assignment changes the key for every later reader.
     */
    public static String abParamDraviNexKey = "AB_PARAM_GTM_CONFIG";
    public static final String typeVideoPauseAdGroupConfigKey = "TYPE_VIDEO_PAUSE_AD_GROUP_CONFIG";
    @Deprecated public static final String cronetNetworkFailureThresholdKey = "CRONET_NETWORK_FAILURE_THRESHOLD";
    public static final String vipEffectiveDateKey = "VIP_EFFECTIVE_DATE";
    /**
     * Not final. While it holds its initial literal it refers to the interned string, but after a
     * reassignment to a string built at run time, comparing it with == against the literal
     * APP_CHANNEL can be false even for equal text, so equals() is the dependable test.
     */
    public static String appChannelKey = "APP_CHANNEL";
    public static final String permissionAgreementDialogShowKey = "PERMISSION_AGREEMENT_DIALOG_SHOW";
    public static final String vodWatermarkUrlKey = "VOD_WATERMARK_URL";
    public static final String purchaseForPurchasingDefGoodsVipAgreementKey = "PURCHASE_FOR_PURCHASING_DEF_GOODS_VIP_AGREEMENT";
    public static final String membershipH5UrlKey = "MEMBERSHIP_H5_URL";
    public static final String typeVideoScreenInterstitialAdGroupConfigKey = "TYPE_VIDEO_SCREEN_INTERSTITIAL_AD_GROUP_CONFIG";
    /**
     * Starts the HTTPDNS_STARTER_ keys, with ENABLE and two count entries following;
     * HTTPDNS_VIDEO_ENABLE and the HTTPDNS blacklist key share only HTTPDNS_, so grouping by the
     * longer prefix excludes them.
     */
    public static final String httpdnsStarterConfigAndroidKey = "HTTPDNS_STARTER_CONFIG_ANDROID";
    public static final String vipEffectiveDifferenceDayKey = "VIP_EFFECTIVE_DIFFERENCE_DAY";
    /**
     * Static and non-final, so there is one shared slot per loaded class: an assignment anywhere
     * changes the key seen by each class that reads ConfigKeys.ipKey afterwards, while reads made
     * earlier keep the old text.
     */
    public static String ipKey = "IP";
    public static final String privacyAgreementVersionCodeKey = "PRIVACY_AGREEMENT_VERSION_CODE";
    public static final String vodRelaVideoTitleKey = "VOD_RELA_VIDEO_TITLE";
    public static final String purchaseForPurchasingAutoGoodsVipAgreementKey = "PURCHASE_FOR_PURCHASING_AUTO_GOODS_VIP_AGREEMENT";
    public static final String locationTransferPageUrlKey = "LOCATION_TRANSFER_PAGE_URL";
    public static final String typeMineInterstitialAdGroupConfigKey = "TYPE_MINE_INTERSTITIAL_AD_GROUP_CONFIG";
    public static final String httpdnsStarterEnableKey = "HTTPDNS_STARTER_ENABLE";
    /**
     * The value equals the field name without its Key suffix, isOncePaid, rather than the upper
     * snake form most entries use; visitorStatusKey and thirdStatusKey follow the same camel
     * pattern.
     */
    public static final String isOncePaidKey = "isOncePaid";
    /**
     * Unlike provinceKey and districtKey, which are final, this field is not a compile-time
     * constant: each read fetches the field's current value, and it cannot serve as a switch case
     * label.
     */
    public static String cityKey = "CITY";
    /**
     * HK_ counterpart of privacyAgreementVersionCodeKey: the prefix makes it a separate entry, and
     * localPrivacyAgreementVersionKey, with neither the prefix nor the _CODE ending, is a third
     * one.
     */
    public static final String hkPrivacyAgreementVersionCodeKey = "HK_PRIVACY_AGREEMENT_VERSION_CODE";
    public static final String vodFunctionButtonSwitchKey = "VOD_FUNCTION_BUTTON_SWITCH";
    public static final String asymmetricEncryptionSwitchAndroidV1Key = "ASYMMETRIC_ENCRYPTION_SWITCH_ANDROID_V1";
    public static final String locationTransferUserTypeKey = "LOCATION_TRANSFER_USER_TYPE";
    public static final String typeMineMiddleMenuAdGroupConfigKey = "TYPE_MINE_MIDDLE_MENU_AD_GROUP_CONFIG";
    public static final String httpdnsStarterStarterCountKey = "HTTPDNS_STARTER_STARTER_COUNT";
    public static final String isExperienceKey = "IS_EXPERIENCE";
    /**
     * Because this field is not final, readers hold no inlined copy of its text; recompiling only
     * ConfigKeys is enough for a changed initializer to reach them, which is not the case for the
     * final fields.
     */
    public static String talkingDataIdKey = "TALKING_DATA_ID";
    public static final String localPrivacyAgreementVersionKey = "LOCAL_PRIVACY_AGREEMENT_VERSION";
    public static final String isOpenLelinkLogAndroidKey = "IS_OPEN_LELINK_LOG_ANDROID";
    public static final String asymmetricEncryptionBlacklistAndroidKey = "ASYMMETRIC_ENCRYPTION_BLACKLIST_ANDROID";
    public static final String aboutUsKey = "ABOUT_US";
    public static final String typeHomeStartInterstitialAdGroupConfigKey = "TYPE_HOME_START_INTERSTITIAL_AD_GROUP_CONFIG";
    public static final String httpdnsStarterServerCountKey = "HTTPDNS_STARTER_SERVER_COUNT";
    /**
     * app_mdd here and appMddSpKey's app_mdd_sp share the same first seven characters, so a prefix
     * test on this value also matches that entry; exact equality is what keeps the two apart.
     */
    public static final String appMddKey = "app_mdd";
    public static final String experienceEndDaysKey = "EXPERIENCE_END_DAYS";
    public static String isRegCloudKey = "IS_REG_CLOUD";
    public static final String portraitKeyBoardHeightKey = "PORTRAIL_KEY_BOARD_HEIGHT";
    public static final String guessLikeAbtestKey = "GUESS_LIKE_ABTEST";
    public static final String safetyUrlSettingKey = "SAFETY_URL_SETTING";
    public static final String hkAboutUsKey = "HK_ABOUT_US";
    public static final String typeHomeBackInterstitialAdGroupConfigKey = "TYPE_HOME_BACK_INTERSTITIAL_AD_GROUP_CONFIG";
    public static final String networkModuleMetricsAbtestKey = "NETWORK_MODULE_METRICS_ABTEST";
    public static final String appMddSpKey = "app_mdd_sp";
    public static final String experienceEndDateKey = "EXPERIENCE_END_DATE";
    /**
     * Non-final, as is visitorCloudUserSignKey a few lines down; the two values differ only by the
     * leading VISITOR_, and assigning one field leaves the other unchanged.
     */
    public static String cloudUserSignKey = "CLOUD_USER_SIGN";
    public static final String landscapeKeyBoardHeightKey = "LANDSCA_PEKEY_BOARD_HEIGHT";
    /**
     * The value, TOP_VOD_ABTEST, shares only the ABTEST ending with the field name; anything
     * looking this entry up by text must use the value as written.
     */
    public static final String fentaRaAbtestKey = "TOP_VOD_ABTEST";
    public static final String moduleSwitchConfigKey = "MODULE_SWITCH_CONFIG";
    public static final String tabSetTopListKey = "TAB_SET_TOP_LIST";
    public static final String typeHomeGuessLikeAdGroupConfigKey = "TYPE_HOME_GUESS_LIKE_AD_GROUP_CONFIG";
    public static final String intervalTimeForWakeupShowAdKey = "INTERVAL_TIME_FOR_WAKEUP_SHOW_AD";
    /**
     * The bare UUID is also the ending of VISITOR_UUID, COMMENT_UUID and HOME_FLOAT_CLOSE_UUID, so
     * endsWith("UUID") would not isolate this entry; only an exact comparison does.
     */
    public static final String uuidKey = "UUID";
    public static final String isYearCardVipKey = "IS_YEAR_CARD_VIP";
    public static String visitorCloudUserSignKey = "VISITOR_CLOUD_USER_SIGN";
    public static final String liveFilterValueEffectKey = "LIVE_FILTER_VALUE_EFFECT";
    public static final String taskEntranceAbtestKey = "TASK_ENTRANCE_ABTEST";
    public static final String privacyPolicySummaryUrlKey = "PRIVACY_POLICY_SUMMARY_URL";
    public static final String tabSetTopWithin7DaysKey = "TAB_SET_TOP_WITHIN_7_DAYS";
    public static final String typeMineHistoryAdGroupConfigKey = "TYPE_MINE_HISTORY_AD_GROUP_CONFIG";
    public static final String x5WebInitWhiteListForAndroidKey = "X5_WEB_INIT_WHITE_LIST_FOR_ANDROID";
    /**
     * TOKEN appears inside both VISITOR_TOKEN and TOKEN_EXPIRE_COUNT, so a contains("TOKEN") check
     * matches three keys; the visitor and expiry entries are their own literals and are not built
     * from this one.
     */
    public static final String tokenKey = "TOKEN";
    public static final String yearCardVipEndDateKey = "YEAR_CARD_VIP_END_DATE";
    public static String hasPostAudioPermissionKey = "HAS_POST_AUDIO_PERMISSION";
    public static final String shortVodKey = "SHORT_VOD";
    public static final String httpdnsVideoEnableKey = "HTTPDNS_VIDEO_ENABLE";
    public static final String hkPrivacyPolicySummaryUrlKey = "HK_PRIVACY_POLICY_SUMMARY_URL";
    public static final String firstWelcomeMessageKey = "FIRST_WELCOME_MESSAGE";
    public static final String typeHomeStaggeredAdGroupConfigKey = "TYPE_HOME_STAGGERED_AD_GROUP_CONFIG";
    public static final String freeTimePreCacheConfigKey = "FREE_TIME_PRE_CACHE_CONFIG";
    public static final String appUsingAreaKey = "APP_USING_AREA";
    public static final String needWifiKey = "NEED_WIFI";
    /**
     * This and guideTourVideoTabKey are static but not final; a field like this is not a constant
     * expression, so it cannot be an annotation element value or a case label, and such places
     * need the literal itself.
     */
    public static String guideTourDiscoveryTabKey = "GUIDE_TOUR_DISCOVERY_TAB";
    public static final String longVodKey = "LONG_VOD";
    public static final String httpdnsBlacklistKey = "HTTPDNS_BLACKLIST ";
    public static final String thirdPartyInformationSharingListUrlKey = "THIRD_PARTY_INFORMATION_SHARING_LIST_URL";
    public static final String webCookieClearConfigKey = "WEB_COOKIE_CLEAR_CONFIG";
    public static final String personalInformationDeleteExplainH5UrlKey = "PERSONAL_INFORMATION_DELETE_EXPLAIN_H5_URL";
    public static final String userChangeFreeTimeConfigKey = "USER_CHANGE_FREE_TIME_CONFIG";
    public static final String isLoginKey = "IS_LOGIN";
    public static final String receivePushKey = "RECEIVE_PUSH";
    public static String guideTourVideoTabKey = "GUIDE_TOUR_VIDEO_TAB";
    public static final String uploadLogLimitDaysKey = "UPLOAD_LOG_LIMIT_DAYS";
    public static final String firstRunAppKey = "FIRST_RUN_APP";
    public static final String instructionsForPermissionApplicationUrlKey = "INSTRUCTIONS_FOR_PERMISSION_APPLICATION_URL";
    public static final String loadingAdUrlKey = "LOADING_AD_URL";
    public static final String mddLogJsonDisableHtmlEscapingKey = "MDD_LOG_JSON_DISABLE_HTML_ESCAPING";
    public static final String userChangeFreeTimeConfigTimeKey = "USER_CHANGE_FREE_TIME_CONFIG_TIME";
    public static final String usernameKey = "USERNAME";
    public static final String cacheDataBannerKey = "CACHE_DATA_BANNER";
    public static String tokenExpireCountKey = "TOKEN_EXPIRE_COUNT";
    public static final String nobleIntroduceEnterKey = "NOBLE_INTRODUCE_ENTER";
    public static final String pcdnBlacklistDownloadAndroidKey = "PCDN_BLACKLIST_DOWNLOAD_ANDROID";
    public static final String privateLocalUrlConfigKey = "PRIVATE_LOCAL_URL_CONFIG";
    public static final String loadingAdDescKey = "LOADING_AD_DESC";
    public static final String allowAccessClipBoardKey = "ALLOW_ACCESS_CLIP_BOARD";
    public static final String urlConfigKey = "URL_CONFIG";
    public static final String mobileKey = "MOBILE";
    public static final String cacheDataNewsKey = "CACHE_DATA_NEWS";
    public static String homeFloatCloseUuidKey = "HOME_FLOAT_CLOSE_UUID";
    public static final String nobleRuleKey = "NOBLE_RULE";
    public static final String jsonParseCompatibleKey = "JSON_PARSE_COMPATIBLE";
    public static final String personalInformationH5UrlKey = "PERSONAL_INFORMATION_H5_URL";
    public static final String vodLoadingAdUrlKey = "VOD_LOADING_AD_URL";
    public static final String smallscreenSmartBitrateIgnoreTimeAndroidKey = "SMALLSCREEN_SMART_BITRATE_IGNORE_TIME_ANDROID";
    public static final String appCheckUserLogConfigKey = "APP_CHECK_USER_LOG_CONFIG";
    public static final String genderKey = "GENDER";
    public static final String cacheDataActorKey = "CACHE_DATA_ACTOR";
    public static String pointSettingKey = "POINT_SETTING";
    public static final String liveMonitorLogUploadCountKey = "LIVE_MONITOR_LOG_UPLOAD_COUNT";
    public static final String liveEventLogEnableKey = "LIVE_EVENT_LOG_ENABLE";
    public static final String privacyUpdateTipsKey = "PRIVACY_UPDATE_TIPS";
    public static final String vodLoadingAdDescKey = "VOD_LOADING_AD_DESC";
    public static final String abParamSmartBitrateConfigKey = "AB_PARAM_SMART_BITRATE_CONFIG";
    public static final String cmccAdConfigKey = "CMCC_AD_CONFIG";
    public static final String realNameKey = "REAL_NAME";
    public static final String cacheDataDramaKey = "CACHE_DATA_DRAMA";
    public static String menuPointSettingKey = "MENU_POINT_SETTING";
    public static final String showBlindBoxOpenAnimDayKey = "SHOW_BLIND_BOX_OPEN_ANIM_DAY";
    public static final String vodTvDomainWhitelistKey = "VOD_TV_DOMAIN_WHITELIST";
    public static final String hkPrivacyUpdateTipsKey = "HK_PRIVACY_UPDATE_TIPS";
    public static final String splashadMotionMonitorToggleKey = "SPLASHAD_MOTION_MONITOR_TOGGLE";
    public static final String smallscreenSmartBitrateSwitchAndroidKey = "SMALLSCREEN_SMART_BITRATE_SWITCH_ANDROID";
    public static final String cmccAdSwitchKey = "CMCC_AD_SWITCH";
    public static final String nickNameKey = "NICK_NAME";
    public static final String actorKey = "ACTOR";
    public static String andVideoCutFlagKey = "AND_VIDEO_CUT_FLAG";
    public static final String popupInfoKey = "POPUP_INFO";
    public static final String vodSignExpireTimeSecondKey = "VOD_SIGN_EXPIRE_TIME_SECOND";
    /**
     * Opens the LAST_REFUSE_<X>_PERMISSION_TIME group: CAMERA, CALENDAR, AUDIO, EXTERNAL_STORAGE,
     * SELECT_PIC, SELECT_VOD and LOCATION. Only the middle words differ, so each permission gets
     * its own entry.
     */
    public static final String lastRefuseCameraPermissionTimeKey = "LAST_REFUSE_CAMERA_PERMISSION_TIME";
    public static final String enableHttpdnsForAndroidKey = "ENABLE_HTTPDNS_FOR_ANDROID";
    public static final String companyInformationUrlKey = "COMPANY_INFORMATION_URL";
    public static final String cmccAdAppIdKey = "CMCC_AD_APP_ID";
    public static final String oldNickNameKey = "OLD_NICK_NAME";
    public static final String positionKey = "POSITION";
    public static String vodHistroyBitrateKey = "VOD_HISTROY_bitrate";
    /**
     * A third keyboard-height key beside the portrait and landscape ones; its value is the
     * mixed-case KeyBoardHeight, so it shares no upper-case prefix with them and matches only
     * itself.
     */
    public static final String keyBoardHeightKey = "KeyBoardHeight";
    public static final String visitorModeEnableKey = "VISITOR_MODE_ENABLE";
    public static final String lastRefuseCalendarPermissionTimeKey = "LAST_REFUSE_CALENDAR_PERMISSION_TIME";
    public static final String enablePcdnHttpdnsForAndroidKey = "ENABLE_PCDN_HTTPDNS_FOR_ANDROID";
    public static final String aboutUsServerDescribeKey = "ABOUT_US_SERVER_DESCRIBE";
    public static final String cmccAdAppKeyKey = "CMCC_AD_APP_KEY";
    public static final String userHeadKey = "USER_HEAD";
    public static final String dramaKey = "DRAMA";
    public static String isShowVodSkipToastKey = "IS_SHOW_VOD_SKIP_TOAST";
    /** One-time tip pointing at the skip setting, shown on the first fullscreen skip. */
    public static final String SKIP_SETTING_TIPS = "SKIP_SETTING_TIPS";
    public static final String logImReceivePriorityKey = "LOG_IM_RECEIVE_PRIORITY";
    public static final String registerModeEnableKey = "REGISTER_MODE_ENABLE";
    public static final String lastRefuseAudioPermissionTimeKey = "LAST_REFUSE_AUDIO_PERMISSION_TIME";
    public static final String httpndsStrategyMinRemainValidDurationKey = "HTTPNDS_STRATEGY_MIN_REMAIN_VALID_DURATION";
    public static final String hkAboutUsServerDescribeKey = "HK_ABOUT_US_SERVER_DESCRIBE";
    public static final String cmccAdChannelKey = "CMCC_AD_CHANNEL";
    public static final String oldUserHeadKey = "OLD_USER_HEAD";
    public static final String newsKey = "NEWS";
    public static final String dmAlphaKey = "DM_ALPHA";
    public static final String channelDefaultTabKey = "CHANNEL_DEFAULT_TAB";
    public static final String visitorRegularH5UrlKey = "VISITOER_REGULAR_H5_URL";
    public static final String lastRefuseExternalStoragePermissionTimeKey = "LAST_REFUSE_EXTERNAL_STORAGE_PERMISSION_TIME";
    public static final String httpndsStrategyMinValidDurationKey = "HTTPNDS_STRATEGY_MIN_VALID_DURATION";
    public static final String captchaH5UrlKey = "CAPTCHA_H5_URL";
    public static final String cmccAdChannelNameKey = "CMCC_AD_CHANNEL_NAME";
    /**
     * The three reservedField keys differ only in their final digit, 1, 2 or 3; their values are
     * camel case and must keep that case to match.
     */
    public static final String reservedField1Key = "reservedField1";
    public static final String memberKey = "MEMBER";
    /**
     * Has a live counterpart, danmuDisplayLiveKey, whose value is this one with _LIVE appended;
     * the speed and text-size keys below pair the same way.
     */
    public static final String danmuDisplayKey = "DANMU_DISPLAY";
    public static final String memberPointRuleH5Key = "MEMBER_POINT_RULE_H5";
    public static final String androidUniqueIdKey = "ANDROID_UNIQUE_ID";
    public static final String lastRefuseSelectPicPermissionTimeKey = "LAST_REFUSE_SELECT_PIC_PERMISSION_TIME";
    public static final String httpndsStrategyChangeNetworkRequestIntervalKey = "HTTPNDS_STRATEGY_CHANGE_NETWORK_REQUEST_INTERVAL";
    public static final String androidSentryConfigurationKey = "ANDROID_SENTRY_CONFIGURATION";
    public static final String cmccAdChannelTypeKey = "CMCC_AD_CHANNEL_TYPE";
    public static final String reservedField2Key = "reservedField2";
    public static final String messageKey = "MESSAGE";
    public static final String danmuSpeedKey = "DANMU_SPEED";
    public static final String watchVodDurationUploadTimeKey = "WATCH_VOD_DURATION_UPLOAD_TIME";
    /**
     * Three VIDEO_PLAY_VIP_BANNER_ keys end in LIMIT_COUNT, USE_COUNT and LAST_TIME; they are
     * separate strings, and nothing in this class ties their values together.
     */
    public static final String videoPlayVipBannerLimitCountKey = "VIDEO_PLAY_VIP_BANNER_LIMIT_COUNT";
    public static final String lastRefuseSelectVodPermissionTimeKey = "LAST_REFUSE_SELECT_VOD_PERMISSION_TIME";
    public static final String androidNetCheckLogConfigKey = "ANDROID_NET_CHECK_LOG_CONFIG";
    public static final String androidSentrySwitchTypeKey = "ANDROID_SENTRY_SWITCH_TYPE";
    public static final String cmccAdProvinceKey = "CMCC_AD_PROVINCE";
    public static final String reservedField3Key = "reservedField3";
    public static final String htmlNumKey = "HTML_NUM";
    public static final String danmuTextSizeKey = "DANMU_TEXT_SIZE";
    public static final String watchLiveDurationUploadTimeKey = "WATCH_LIVE_DURATION_UPLOAD_TIME";
    public static final String videoPlayVipBannerUseCountKey = "VIDEO_PLAY_VIP_BANNER_USE_COUNT";
    public static final String lastRefuseLocationPermissionTimeKey = "LAST_REFUSE_LOCATION_PERMISSION_TIME";
    public static final String huaweiTrackInstallConfigKey = "HUAWEI_TRACK_INSTALL_CONFIG";
    public static final String androidSentryDsnUrlKey = "ANDROID_SENTRY_DSN_URL";
    public static final String cmccAdContactIdKey = "CMCC_AD_CONTACT_ID";
    public static final String visitorUuidKey = "VISITOR_UUID";
    public static final String videoUrlKey = "VIDEO_URL";
    /**
     * Unlike the display, speed and text-size pairs, removing _LIVE here does not give the other
     * key: the non-live alpha entry is dmAlphaKey, whose value is DM_ALPHA.
     */
    public static final String danmuAlphaLiveKey = "DANMU_ALPHA_LIVE";
    public static final String platformLevelPageScrollOffsetYKey = "PLATFORM_LEVEL_PAGE_SCROLL_OFFSET_Y";
    public static final String videoPlayVipBannerLastTimeKey = "VIDEO_PLAY_VIP_BANNER_LAST_TIME";
    public static final String androidLogBlackActionListKey = "ANDROID_LOG_BLACK_ACTION_LIST";
    public static final String loadMddOaidConfigKey = "LOAD_MDD_OAID_CONFIG";
    public static final String sentryErrorLogSwitchKey = "SENTRY_ERROR_LOG_SWITCH";
    public static final String configUploadVodPlayErrorKey = "CONFIG_UPLOAD_VOD_PLAY_ERROR";
    public static final String visitorTokenKey = "VISITOR_TOKEN";
    public static final String authDataKey = "AUTH_DATA";
    public static final String danmuDisplayLiveKey = "DANMU_DISPLAY_LIVE";
    public static final String clientSensorsLogEnableKey = "CLIENT_SENSORS_LOG_ENABLE";
    public static final String watchhistoryUploadFrequencyTimeKey = "WATCHHISTORY_UPLOAD_FREQUENCY_TIME";
    public static final String thirdTempMemberRegEnableKey = "THIRD_TEMP_MEMBER_REG_ENABLE";
    public static final String androidOaidCertFileKey = "ANDROID_OAID_CERT_FILE";
    public static final String sentryAutoSessionTrackingSwitchKey = "SENTRY_AUTO_SESSION_TRACKING_SWITCH";
    /**
     * Not a key but a whole name=value pair. It carries no leading ? or &, so code that adds it to
     * a URL has to supply the separator, and the value 1 is fixed text rather than a parameter.
     */
    public static final String returnLastPageParam = "returnlastpage=1";
    /**
     * The camel-case visitorStatus is distinct from statusKey's STATUS under case-sensitive
     * comparison, and STATUS is not even a substring of it.
     */
    public static final String visitorStatusKey = "visitorStatus";
    public static final String commentUuidKey = "COMMENT_UUID";
    public static final String danmuSpeedLiveKey = "DANMU_SPEED_LIVE";
    public static final String closeFollowAnchorDataKey = "CLOSE_FOLLOW_ANCHOR_DATA";
    public static final String visitorDefaultNicknameKey = "VISITOR_DEFAULT_NICKNAME";
    public static final String thirdTempMemberNeedNumBuyVipKey = "THIRD_TEMP_MEMBER_NEED_NUM_BUY_VIP";
    public static final String liveBarrageSwitchKey = "LIVE_BARRAGE_SWITCH";
    public static final String enableAutoBreadcrumbTrackingKey = "ENABLE_AUTO_BREADCRUMB_TRACKING";
    public static final String openHttpDnsLogToFileKey = "OPEN_HTTP_DNS_LOG_TO_FILE";
    public static final String isTabletKey = "IS_TABLET";
    /**
     * Not the same entry as showCommentKey: SHOW_COMMENT is a suffix of IS_SHOW_COMMENT, so
     * endsWith("SHOW_COMMENT") matches both while equals() tells them apart.
     */
    public static final String isShowCommentKey = "IS_SHOW_COMMENT";
    public static final String danmuTextSizeLiveKey = "DANMU_TEXT_SIZE_LIVE";
    public static final String mainTopBarLiveGuideKey = "MAIN_TOP_BAR_LIVE_GUIDE";
    public static final String mobileOneKeyEnableKey = "MOBILE_ONE_KEY_ENABLE";
    public static final String canReleaseFlutterEngineKey = "CAN_RELEASE_FLUTTER_ENGINE";
    public static final String liveDevScreenConfigKey = "LIVE_DEV_SCREEN_CONFIG";
    public static final String abSentryEnableKey = "AB_SENTRY_ENABLE";
    public static final String vodTicketRewardDialogTimeKey = "VOD_TICKET_REWARD_DIALOG_TIME";
    public static final String thirdStatusKey = "thirdStatus";
    public static final String weiboAppsecretKey = "WEIBO_APPSECRET";
    public static final String newUnlockDanmuColorUuidsKey = "NEW_UNLOCK_DANMU_COLOR_UUIDS";
    public static final String mainTopBarPublishGuideKey = "MAIN_TOP_BAR_PUBLISH_GUIDE";
    public static final String mobileOneKeyConfigKey = "MOBILE_ONE_KEY_CONFIG";
    public static final String mddSplashAdApiTimeoutKey = "MDD_SPLASH_AD_API_TIMEOUT";
    public static final String imageNetThumbConfigKey = "IMAGE_NET_THUMB_CONFIG";
    public static final String cdnSpeedTestFileQnKey = "CDN_SPEED_TEST_FILE_QN";
    public static final String vodPosterAdMuteVoiceOptionKey = "VOD_POSTER_AD_MUTE_VOICE_OPTION";
    public static final String userCreateTimeKey = "USER_CREATE_TIME";
    public static final String wechatAppsecretKey = "WECHAT_APPSECRET";
    public static final String newUnlockDanmuRoleUuidsKey = "NEW_UNLOCK_DANMU_ROLE_UUIDS";
    /**
     * The trailing digits are part of the key text, so this entry is separate from one named by
     * the same words without them, and from the other MAIN_TOP_BAR_..._GUIDE keys.
     */
    public static final String mainTopBarKongMeCommunityGuide5840Key = "MAIN_TOP_BAR_KONG_ME_COMMUNITY_GUIDE_5840";
    public static final String userAgreementKey = "USER_AGREEMENT";
    public static final String liveRoomShowPackageKey = "LIVE_ROOM_SHOW_PACKAGE";
    public static final String imageNetThumbEnableAndroidKey = "IMAGE_NET_THUMB_ENABLE_ANDROID";
    public static final String cdnSpeedTestFileTxKey = "CDN_SPEED_TEST_FILE_TX";
    public static final String appSwitchCrashFlagKey = "APP_SWITCH_CRASH_FLAG";
    public static final String vipLevelKey = "VIP_LEVEL";
    public static final String qqAppkeyKey = "QQ_APPKEY";
    public static final String newUnlockDanmuAnimKey = "NEW_UNLOCK_DANMU_ANIM";
    public static final String haveNewDownVodKey = "HAVE_NEW_DOWN_VOD";
    public static final String hkUserAgreementKey = "HK_USER_AGREEMENT";
    public static final String csjBdDidKey = "CSJ_BD_DID";
    public static final String enableLoginEncryptKey = "ENABLE_LOGIN_ENCRYPT";
    public static final String cdnSpeedTestSwitchAndroidKey = "CDN_SPEED_TEST_SWITCH_ANDROID";
    public static final String cantoneseFirstEnterKey = "CANTONESE_FIRST_ENTER";
    public static final String vodVipKey = "VOD_VIP";
    public static final String weiboAppkeyKey = "WEIBO_APPKEY";
    public static final String selectedDanmuColorUuidKey = "SELECTED_DANMU_COLOR_UUID";
    public static final String hideLiveKey = "HIDE_LIVE";
    public static final String privacyAgreementKey = "PRIVACY_AGREEMENT";
    public static final String vodPlayerInitializeTypeForAndroidKey = "VOD_PLAYER_INITIALIZE_TYPE_FOR_ANDROID";
    public static final String uriReplaceListAndroidKey = "URI_REPLACE_LIST_ANDROID";
    public static final String changeToHkAreaTipsShowTimeKey = "CHANGE_TO_HK_AREA_TIPS_SHOW_TIME";
    public static final String cantoneseFirstTeachKey = "CANTONESE_FIRST_TEACH";
    public static final String showUrlKey = "SHOW_URL";
    public static final String wechatAppidKey = "WECHAT_APPID";
    public static final String mddLogAndroidIdKey = "MDD_LOG_ANDROID_ID";
    public static final String roleUuidKey = "ROLE_UUID";
    public static final String hkPrivacyAgreementKey = "HK_PRIVACY_AGREEMENT";
    /**
     * Separate from mddPlayerConfigValuesForAndroidKey near the top, whose value adds
     * _FOR_ANDROID; the two strings can exist side by side without clashing.
     */
    public static final String mddPlayerConfigValuesKey = "MDD_PLAYER_CONFIG_VALUES";
    public static final String uriReplaceConfigAndroidKey = "URI_REPLACE_CONFIG_ANDROID";
    public static final String changeToMainlandAreaTipsShowTimeKey = "CHANGE_TO_MAINLAND_AREA_TIPS_SHOW_TIME";
    /**
     * Third CANTONESE_TIPS key with RECORD and QUERY; CANTONESE_FIRST_ENTER and
     * CANTONESE_FIRST_TEACH share the CANTONESE_ prefix but not _TIPS_, so a CANTONESE_TIPS_
     * prefix test leaves them out.
     */
    public static final String cantoneseTipsEnterShowedKey = "CANTONESE_TIPS_ENTER_SHOWED";
}
