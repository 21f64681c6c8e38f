/*
 * Defines string constants used as parameter names in structured log labels and values. PARAM_0 to
 * PARAM_18 map to their own names, and most of the others are lowercase snake-case names.
 * DetailPageLogger uses CURRENT_MEDIA_ID and IS_SUCCESS when it records a video like. Keys are
 * matched as exact strings, so constants that look alike cannot be swapped for each other.
 */
package app.analytics;

public class ParamKeys {
    // 参数键常量
    public static final String PARAM_0 = "PARAM_0"; // 扩展参数0
    public static final String PARAM_1 = "PARAM_1"; // 扩展参数1
    public static final String PARAM_2 = "PARAM_2"; // 扩展参数2
    public static final String PARAM_3 = "PARAM_3"; // 扩展参数3
    public static final String PARAM_4 = "PARAM_4"; // 扩展参数4
    public static final String PARAM_5 = "PARAM_5"; // 扩展参数5
    public static final String PARAM_6 = "PARAM_6"; // 扩展参数6
    public static final String PARAM_7 = "PARAM_7"; // 扩展参数7
    public static final String PARAM_8 = "PARAM_8"; // 扩展参数8
    public static final String PARAM_9 = "PARAM_9"; // 扩展参数9
    public static final String PARAM_10 = "PARAM_10"; // 扩展参数10
    public static final String PARAM_11 = "PARAM_11"; // 扩展参数11
    public static final String PARAM_12 = "PARAM_12"; // 扩展参数12
    public static final String PARAM_13 = "PARAM_13"; // 扩展参数13
    public static final String PARAM_14 = "PARAM_14"; // 扩展参数14
    public static final String PARAM_15 = "PARAM_15"; // 扩展参数15
    public static final String PARAM_16 = "PARAM_16"; // 扩展参数16
    public static final String PARAM_17 = "PARAM_17"; // 扩展参数17
    public static final String PARAM_18 = "PARAM_18"; // 扩展参数18
    public static final String ITEM_ID = "item_id"; // 项目ID
    public static final String TARGET_TYPE = "target_type"; // 目标类型
    public static final String TARGET_ID = "target_id"; // 目标ID
    public static final String IS_UNIQUE_ID = "is_unique_id"; // 是否唯一ID
    /**
     * DetailPageLogger fills this key with the video's vod uuid in the like label.
     */
    public static final String CURRENT_MEDIA_ID = "current_media_id"; // 当前媒体ID
    public static final String TARGET_MEDIA_ID = "target_media_id"; // 目标媒体ID
    public static final String ADVERT_ID = "advert_id"; // 广告ID
    public static final String ADVERT_TYPE = "advert_type"; // 广告类型
    public static final String ADVERT_SPREAD_TYPE = "advert_spread_type"; // 广告传播类型
    public static final String AD_INTERNAL_TYPE = "ad_internal_type"; // 内部广告类型
    public static final String FLOAT_PICTURE_TYPE = "float_picture_type"; // 浮动图片类型
    public static final String FLOAT_TYPE = "float_type"; // 浮动类型
    public static final String AD_INTERNAL_SHOW_TYPE = "ad_internal_show_type"; // 内部广告展示类型
    public static final String START_PAGE_TYPE = "start_page_type"; // 启动页类型
    public static final String IS_AUTO_SKIP = "is_auto_skip"; // 是否自动跳过
    public static final String AD_INTERNAL_TAG_ID = "ad_internal_tag_id"; // 内部广告标签ID
    public static final String SHOW_DURATION = "show_duration"; // 展示时长
    /**
     * Not the same string as LogKeys.IS_SUCCEED ("isSucceed"); DetailPageLogger sets it to the
     * like flag as text.
     */
    public static final String IS_SUCCESS = "is_success"; // 是否成功
    public static final String VOD_COLLECT_TYPE = "vod_collect_type"; // 视频收藏类型
    public static final String RANK_LIST_TAB_ID = "rank_list_tab_id"; // 榜单Tab ID
    public static final String TAB_ID = "tab_id"; // Tab ID
    public static final String RANK_LIST_DETAIL_SEQ = "rank_list_detail_seq"; // 榜单详情序号
    public static final String TITLE_1 = "title_1"; // 标题1
    public static final String TITLE_2 = "title_2"; // 标题2
    public static final String RANK_LIST_TAB_NAME = "rank_list_tab_name"; // 榜单Tab名称
    public static final String PLAYLET_STRATEGY_ID = "playlet_strategy_id"; // 短剧策略ID
    public static final String SEARCH_KEY = "search_key"; // 搜索关键字
    public static final String SEARCH_PRECISE = "search_precise"; // 精确搜索
    public static final String SEARCH_ARTIST = "search_artist"; // 搜索艺术家
    public static final String SACTION_UUID = "saction_uuid"; // 搜索UUID
    public static final String ASSOCIATED_EPISODES_UUID = "associated_episodes_uuid"; // 关联剧集UUID
    public static final String ACTUAL_DIVERSITY = "actual_diversity"; // 实际多样性
    public static final String CONTENT_TYPE = "content_type"; // 内容类型
    /**
     * The value mixes case, "collection_ID", so it does not match a lowercase "collection_id".
     */
    public static final String COLLECTION_ID = "collection_ID"; // 合集ID
    public static final String AD_INTERNAL_START_TIME = "ad_internal_start_time"; // 内部广告开始时间
    public static final String AD_INTERNAL_END_TIME = "ad_internal_end_time"; // 内部广告结束时间
    public static final String AD_INTERNAL_SHOW_TIME = "ad_internal_show_time"; // 内部广告展示时间
    public static final String AD_INTERNAL_CLICK_TIME = "ad_internal_click_time"; // 内部广告点击时间
    public static final String VOD_NUM = "vod_num"; // 视频数量
    public static final String PLAY_BITRATE = "play_bitrate"; // 播放码率
    public static final String PAID_VIEWING_TYPES = "paid_viewing_types"; // 付费观看类型
    public static final String IS_UNLOCK_STATUS = "is_unlock_status"; // 是否解锁状态
    public static final String VOD_SACTION_UUID = "vod_saction_uuid"; // 视频搜索UUID
    public static final String START_PLAY_TYPE = "start_play_type"; // 开始播放类型
    public static final String VOD_VIEW = "vod_view"; // 视频视图
    public static final String VOD_SACTION_IS_POSITIVE = "vod_saction_is_positive"; // 视频搜索是否正向
    public static final String PLAY_DURATION = "play_duration"; // 播放时长
    public static final String VIDEO_TOTAL_SECONDS = "video_total_seconds"; // 视频总秒数
    /**
     * Differs from EXP_GROUP_ID ("exp_group_id"); the two constants produce separate keys.
     */
    public static final String EXPERIMENTAL_GROUP_ID = "experimental_group_id"; // 实验组ID
    public static final String EXPERIMENTAL_GROUP_NAME = "experimental_group_name"; // 实验组名称
    public static final String VIP_CARD_TYPE = "vip_card_type"; // VIP卡类型
    public static final String VIP_CARD_TAB_NAME = "vip_card_tab_name"; // VIP卡Tab名称
    public static final String THREE_CARD_TYPE = "three_card_type"; // 三卡类型
    public static final String THREE_CARD_PARTICIPATION = "three_card_participation"; // 三卡参与度
    public static final String CLICK_RETURN_TYPE = "click_return_type"; // 点击返回类型
    public static final String RIGHTS_USER_TYPE = "rights_user_type"; // 权益用户类型
    public static final String RIGHTS_TYPE = "rights_type"; // 权益类型
    public static final String TITLE = "title"; // 标题
    public static final String VOD_MODULE_PARTICIPATION = "vod_module_participation"; // 视频模块参与度
    public static final String VOD_UUID = "vod_uuid"; // 视频UUID
    public static final String PTHI_UUID = "pthi_uuid"; // PTHI UUID
    public static final String EXP_ID = "exp_id"; // 实验ID
    public static final String EXP_GROUP_ID = "exp_group_id"; // 实验组ID
    public static final String AB_GROUP = "ab_group"; // AB组
    public static final String AB_GROUP_DATA = "ab_group_data"; // AB组数据

}
