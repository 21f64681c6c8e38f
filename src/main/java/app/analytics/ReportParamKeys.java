/*
 * Holds the string keys under which analytics parameters are put into log payloads, each exposed
 * as a public static final constant. In the shown code, RightsBannerReporter uses rightsUserType,
 * rightsType, title and clickReturnType, passing them to the banner and detail put methods. Most
 * values are the snake_case form of the constant name. PARAM_0 to PARAM_18 are kept alongside as
 * separate upper-case literals.
 */
package app.analytics;

/**
 * 参数key
 */
public class ReportParamKeys {

    //标题
    public final static String title2 = "title_2";
    /**
     * The PARAM_n constants hold only their own upper-case literal; nothing here links one to any
     * lower-case key, so a consumer must use exactly the constant it reads.
     */
    public final static String param5 = "PARAM_5";

    //榜单tabName
    public final static String rankListTabName = "rank_list_tab_name";
    public final static String param6 = "PARAM_6";



    /**
     * A plain key with the same snake_case form as its name; changing the literal changes the key
     * emitted in every payload that uses it.
     */
    public final static String playletStrategyId = "playlet_strategy_id";
    /**
     * Like the other numbered constants, this holds its own literal and does not alias
     * playletStrategyId.
     */
    public final static String param7 = "PARAM_7";

    /**
     * The search_* keys are three independent strings; a payload may carry any subset of them.
     */
    public final static String searchKey = "search_key";
    public final static String param8 = "PARAM_8";

    public final static String searchPrecise = "search_precise";
    public final static String param9 = "PARAM_9";

    public final static String searchArtist = "search_artist";
    public final static String param10 = "PARAM_10";


    //saction_uuid
    public final static String sactionUuid = "saction_uuid";
    public final static String param11 = "PARAM_11";

    //关联分集Uuid
    public final static String associatedEpisodesUuid = "associated_episodes_uuid";
    public final static String param12 = "PARAM_12";

    //actual_diversity
    public final static String actualDiversity = "actual_diversity";
    public final static String param13 = "PARAM_13";

    //content_type
    public final static String contentType = "content_type";
    public final static String param14 = "PARAM_14";

    /**
     * The value keeps an upper-case "ID", unlike the other keys, and string lookups are
     * case-sensitive, so "collection_id" would not match it.
     */
    public final static String collectionId = "collection_ID";
    public final static String param15 = "PARAM_15";

    //广告插入开始时间
    public final static String adInternalStartTime = "ad_internal_start_time";
    public final static String param16 = "PARAM_16";

    //广告插入结束时间
    public final static String adInternalEndTime = "ad_internal_end_time";
    public final static String param17 = "PARAM_17";

    //广告插入展示耗时
    public final static String adInternalShowTime = "ad_internal_show_time";
    public final static String param18 = "PARAM_18";

    //广告插入点击耗时
    public final static String adInternalClickTime = "ad_internal_click_time";

    //使用次数
    public final static String vodNum = "vod_num";

    //播放清晰度
    public final static String playBitrate = "play_bitrate";

    //播放类型
    public final static String paidViewingTypes = "paid_viewing_types";

    //解锁类型
    public final static String isUnlockStatus = "is_unlock_status";

    //saction_uuid
    public final static String vodSactionUuid = "vod_saction_uuid";

    //开播类型
    public final static String startPlayType = "start_play_type";

    /**
     * A plain key with no accompanying comment; the value mirrors the name.
     */
    public final static String vodView = "vod_view";

    //是否正面详情
    public final static String vodSactionIsPositive = "vod_saction_is_positive";

    //播放时长
    public final static String playDuration = "play_duration";

    //	视频总时长
    public final static String videoTotalSeconds = "video_total_seconds";

    //	实验组Id
    public final static String experimentalGroupId = "experimental_group_id";

    //	作品id
    public final static String itemId = "item_id";

    //实验组名
    public final static String experimentalGroupName = "experimental_group_name";

    //页面类型/模块类型/广告位类型/接入第三方库id/唯一通用ID
    public final static String targetType = "target_type";

    //vip卡类型
    public final static String vipCardType = "vip_card_type";

    //页面id/模块id/广告位id/接入第三方库id/唯一通用id
    public final static String targetId = "target_id";

    //vip卡tab名
    public final static String vipCardTabName = "vip_card_tab_name";

    //是否唯一id
    public final static String isUniqueId = "is_unique_id";

    //三个卡片类型
    public final static String threeCardType = "three_card_type";

    /** 当前影音ID */
    public final static String currentMediaId = "current_media_id";

    //3卡券曝光用户是否领取类型
    public final static String threeCardParticipation = "three_card_participation";

    /** 目标影音ID */
    public final static String targetMediaId = "target_media_id";


    //	点击返回按钮类型
    public final static String clickReturnType = "click_return_type";


    /** 广告ID */
    public final static String advertId = "advert_id";

    /** 权益商品可用用户 */
    public final static String rightsUserType = "rights_user_type";

    /** 广告类型 */
    public final static String advertType = "advert_type";

    /** 权益商品id */
    public final static String rightsType = "rights_type";

    /** 广告投放类型 */
    public final static String advertSpreadType = "advert_spread_type";

    /** 招商素材标题 */
    public final static String title = "title";


    // 广告插入类型
    public final static String adInternalType = "ad_internal_type";


    // VOD模块分发作品发放率
    public final static String vodModuleParticipation = "vod_module_participation";

    /**
     * A plain key whose value mirrors the constant name.
     */
    public final static String floatPictureType = "float_picture_type";

    /**
     * Separate from vodSactionUuid and vodUuid-like fields elsewhere; each constant is its own key
     * string.
     */
    public final static String vodUuid = "vod_uuid";

    // 浮层活动样式
    public final static String floatType = "float_type";

    // 模块主题内容id
    public final static String moduleTheaterContentUuid = "module_theater_content_uuid";

    // 广告插入展示类型
    public final static String adInternalShowType = "ad_internal_show_type";

    // 专题id/成就墙板块名称
    public final static String moduleTheaterContentName = "module_theater_content_name";

    /**
     * A plain key whose value mirrors the constant name.
     */
    public final static String startPageType = "start_page_type";

    /**
     * Shares the module_theater_ prefix with the two content keys above but is a distinct key.
     */
    public final static String moduleTheaterDataType = "module_theater_data_type";

    // 弹窗点击来源
    public final static String isAutoSkip = "is_auto_skip";

    // 被会员拦截时挽留弹窗被点击的金句的uuid
    public final static String goldenPhrasesUuid = "golden_phrases_uuid";

    // 标签id集合
    public final static String adInternalTagId = "ad_internal_tag_id";

    // 被会员拦截时挽留弹窗被点击的金句的主题
    public final static String goldenPhrasesTheme = "golden_phrases_theme";

    // 广告插入展示时长
    public final static String showDuration = "show_duration";

    // 被会员拦截时挽留弹窗被点击的金句的文本内容
    public final static String goldenPhrasesText = "golden_phrases_text";

    // 分享结果
    public final static String isSuccess = "is_success";

    // 实验Id
    public final static String expId = "exp_id";

    // 联动采购来源类型
    public final static String vodCollectType = "vod_collect_type";

    // 实验组Id
    public final static String expGroupId = "exp_group_id";

    // 招商商业信息uuid
    public final static String pthiUuid = "pthi_uuid";

    // ab实验标记
    public final static String abGroup = "ab_group";

    // 媒资主题下作品对应的主题Id
    public final static String vodThemeId = "vod_theme_id";

    // ab实验参数（JSON）
    public final static String abGroupData = "ab_group_data";

    // 媒资主题下作品对应的主题名称
    public final static String vodThemeName = "vod_theme_name";

    /**
     * These are compile-time constants, so Java inlines their values into callers; changing a
     * literal requires recompiling every user, and declaration order has no effect.
     */
    public final static String param0 = "PARAM_0";
    //	榜单
    public final static String rankListTabId = "rank_list_tab_id";
    /**
     * Declared after rankListTabId, but it is a separate literal with no link to that key.
     */
    public final static String param1 = "PARAM_1";
    /**
     * A distinct key from rankListTabId, so the two never overwrite each other in one payload.
     */
    public final static String tabId = "tab_id";
    /**
     * Like the other numbered constants, this is an independent upper-case literal.
     */
    public final static String param2 = "PARAM_2";
    //榜单排名
    public final static String rankListDetailSeq = "rank_list_detail_seq";
    /**
     * Declared next to rankListDetailSeq, but it holds only its own literal.
     */
    public final static String param3 = "PARAM_3";
    //标题 1
    public final static String title1 = "title_1";
    /**
     * The last of the numbered constants; title1, title2 and title are three separate keys.
     */
    public final static String param4 = "PARAM_4";


}
