/*
 * Holds the fixed string names of analytics log events, one public static final String per event,
 * grouped loosely by feature with show, click and similar suffixes. No methods or state are
 * involved; the values are plain lowercase snake_case strings. Because each one is a constant
 * expression, Java copies its value into any code that uses it, so changing a value takes effect
 * only where that code is rebuilt. Each value is the name the event is logged under, so keep
 * values distinct from each other.
 */
package app.analytics;

/**
 * 日志事件名
 */
public class EventNames {
    /**
     * Generic show and click names with no feature prefix; the feature-specific pairs below each
     * carry their own prefix.
     */
    public static final String CLICK = "click";
    public static final String EXPOSURE = "exposure";
    /**
     * CUT_SELECT_SHOW and MDA_SELECT_SHOW only cover showing; CUT and MDA_SHOW, MDA_CLICK are
     * separate names.
     */
    public static final String CUT_SELECT_SHOW = "cut_select_show";
    public static final String MDA_SELECT_SHOW = "mda_select_show";
    public static final String CUT = "cut";
    public static final String MDA_SHOW = "mda_show";
    public static final String MDA_CLICK = "mda_click";
    public static final String AUTO_FRESH = "auto_fresh";
    /**
     * The subscribe button has three separate names: show, click and cancel.
     */
    public static final String SUBSCRIBE_BTN_SHOW = "subscribe_btn_show";
    public static final String SUBSCRIBE_BTN_CLICK = "subscribe_btn_click";
    public static final String SUBSCRIBE_BTN_CANCEL = "subscribe_btn_cancel";
    public static final String TOPIC_SHOW = "topic_show";
    public static final String TOPIC_CLICK = "topic_click";
    public static final String PUBLISH_TOPIC = "publish_topic";
    /**
     * PUSH_POP has no suffix of its own, while its click event adds "_click" to the same stem.
     */
    public static final String PUSH_POP = "push_pop";
    public static final String PUSH_POP_CLICK = "push_pop_click";
    public static final String UP_VOD = "up_vod";
    public static final String DOWN_VOD = "down_vod";
    public static final String TAB_CLICK = "tab_click";
    public static final String MENU_CLICK = "menu_click";
    /**
     * The VIP purchase button, tab and tip events all begin with "vip_", so a filter on that
     * prefix also catches the VIP page, card and pay events further down.
     */
    public static final String VIP_BUY_BTN_SHOW = "vip_buy_btn_show";
    public static final String VIP_BUY_BTN_CLICK = "vip_buy_btn_click";
    public static final String VIP_BUY_TAB_CLICK = "vip_buy_tab_click";

    public static final String VIP_BUY_TIPS_SURE = "vip__buy_tips_sure";
    public static final String VIP_PAY_FAIL_TIPS = "vip_pay_fail_tips";     // 选择付款但是失败

    public static final String VIP_PAGE_STAY = "vip_page_stay";     // 页面停留时长
    public static final String VIP_CARD_SHOW = "vip_card_show";     // 会员卡展示
    public static final String VIP_CARD_CLICK = "vip_card_click";
    public static final String VIP_CARD_TAB_CLICK = "vip_card_tab_click";
    public static final String VIP_STARLIGHT_CARD_SHOW = "vip_starlight_card_show";
    public static final String VIP_STARLIGHT_CARD_CLICK = "vip_starlight_card_click";
    public static final String VIP_QUESTION_CLICK = "vip_question_click";
    public static final String VIP_SERVICER_CLICK = "vip_servicer_click";
    /**
     * Pay item show and click are separate from the pay, continue-pay, pay-over and cancel button
     * clicks that follow.
     */
    public static final String VIP_PAY_ITEM_SHOW = "vip_pay_item_show";
    public static final String VIP_PAY_ITEM_CLICK = "vip_pay_item_click";
    public static final String VIP_PAY_BTN_CLICK = "vip_pay_btn_click";
    public static final String VIP_CONTINUE_PAY_BTN_CLICK = "vip_continue_pay_btn_click";
    public static final String VIP_PAY_OVER_BTN_CLICK = "vip_pay_over_btn_click";
    // 支付界面 取消
    public static final String VIP_PAY_CANCEL_BTN_CLICK = "vip_pay_cancel_btn_click";
    /**
     * Bare action names like "like" and "share" are different values from VOD_LIKE, VOD_COLLECT
     * and SHARE_BTN_CLICK further down, so the value chosen decides which log name an action lands
     * under.
     */
    public static final String LIKE = "like";
    public static final String FAVOURITE = "favourite";
    public static final String PLAYOVER = "playover";
    public static final String SHARE = "share";
    public static final String ARTICLE_SHOW = "article_show";
    public static final String ARTICLE_CLICK = "article_click";
    public static final String LIVE_ENTER = "live_enter";

    /**
     * Article video show and click have their own names, apart from ARTICLE_SHOW and
     * ARTICLE_CLICK.
     */
    public static final String ARTICLE_VOD_SHOW = "article_vod_show";
    public static final String ARTICLE_VOD_CLICK = "article_vod_click";

    /**
     * "play" is one of several play names; VOD_PLAY, VOD_START_PLAY, PLAY_AUDIO and PIP_VOD_PLAY
     * each log under a different value.
     */
    public static final String PLAY = "play";

    /**
     * START_LIVE and END_LIVE are a start/end pair, unlike LIVE_ENTER above.
     */
    public static final String START_LIVE = "start_live";
    public static final String END_LIVE = "end_live";
    public static final String CAL_SHOW = "cal_show";
    public static final String LIVE_MIRROR_CLICK = "live_mirror_click";

    /**
     * From here on the names cover network and player measurements and errors rather than user
     * taps.
     */
    public static final String REQUEST_DNS = "request_dns";
    // 视频开始播放首帧时间
    public static final String VIDEO_PLAY_FIRST_FRAME = "video_play_first_frame";
    // 网络监控落日志
    public static final String NETWORK_METRICS = "network_metrics";
    //播放用时
    public static final String PLAYER_START_PERFORMANCE = "player_start_performance";
    /**
     * The player HTTP and decode-error names share the "player_" prefix with
     * PLAYER_START_PERFORMANCE.
     */
    public static final String PLAYER_HTTP_EVENT = "player_http_event";
    public static final String PLAYER_DECODE_ERROR = "player_decode_error";
    /**
     * The vod_saction names use that stem exactly as written; the two "last_saction" names below
     * use a different prefix.
     */
    public static final String VOD_SACTION_EXTEND_SHOW = "vod_saction_extend_show";
    public static final String VOD_SACTION_EXTEND_CLICK = "vod_saction_extend_click";
    public static final String HTTP_VOD_CONNECTION_CHECK = "http_vod_connection_check";
    public static final String VOD_SACTION = "vod_saction";
    public static final String LAST_SACTION_ENTER_SHOW = "last_saction_enter_show";
    public static final String LAST_SACTION_ENTER_CLICK = "last_saction_enter_click";

    //离开页面
    public static final String PAGE_STAY = "page_stay";
    /**
     * PLAY_SPEED_CLICK has no show partner in this list.
     */
    public static final String PLAY_SPEED_CLICK = "play_speed_click";
    //从头播放
    public static final String VOD_HEAD_PLAY = "vod_head_play";
    //从尾播放
    public static final String VOD_TAIL_PLAY = "vod_tail_play";
    //保存本地、下载
    public static final String SAVE_LOCAL_BTN_CLICK = "save_local_btn_click";
    //点击分享给好友
    public static final String SHARE_MDD_BTN_CLICK = "share_mdd_btn_click";
    //分享
    public static final String SHARE_BTN_CLICK = "share_btn_click";
    /**
     * Channel choice has its own name, separate from SHARE_BTN_CLICK and SHARE_MDD_BTN_CLICK
     * above.
     */
    public static final String SHARE_CHANNEL_BTN_CLICK = "share_channel_btn_click";
    public static final String CUT_BTN_CLICK = "cut_btn_click";
    public static final String PLAY_AUDIO = "play_audio";
    public static final String TOPIC_COM_AUDIO_PLAY = "topic_com_audio_play";
    public static final String VOD_DOWNLOAD = "vod_download";
    //收藏视频
    public static final String VOD_COLLECT = "vod_collect";
    //点赞
    public static final String VOD_LIKE = "vod_like";
    //投诉视频
    public static final String VOD_ABUSE_CLICK = "vod_abuse_click";
    /**
     * The abuse reason has its own name, separate from the VOD_ABUSE_CLICK tap.
     */
    public static final String VOD_ABUSE_REASON = "vod_abuse_reason";
    //全屏
    public static final String VOD_FULL_SCREEN_PLAY = "vod_full_screen_play";
    //跳过
    public static final String VOD_SKIP_CLICK = "vod_skip_click";
    /**
     * The skip show name pairs with VOD_SKIP_CLICK above.
     */
    public static final String VOD_SKIP_SHOW = "vod_skip_show";
    //全部下载点击
    public static final String VOD_DOWNLOAD_ALL_BTN_CLICK = "vod_download_all_btn_click";
    //下载按钮点击
    public static final String VOD_DOWNLOAD_BTN_CLICK = "vod_download_btn_click";
    //取消下载
    public static final String VOD_DOWNLOAD_CANCEL = "vod_download_cancel";
    /**
     * VOD_CACHE is separate from every vod_download name.
     */
    public static final String VOD_CACHE = "vod_cache";
    //下载达到上限
    public static final String VOD_DOWNLOAD_MAX = "vod_download_max";
    /**
     * Codec, error, loading and suspend names sit beside the start-play and play names; each is
     * its own value.
     */
    public static final String MEDIA_CODEC_H265 = "media_codec_h265";
    public static final String VIDEO_PLAY_ERROR = "video_play_error";
    public static final String VIDEO_LOADING = "video_loading";
    public static final String VOD_SUSPEND = "vod_suspend";
    public static final String VOD_START_PLAY = "vod_start_play";
    public static final String VOD_PLAY = "vod_play";

    /**
     * All five preload names share the "vod_pre_load_" prefix, so matching that prefix returns
     * exactly these five.
     */
    public static final String VOD_PRE_LOAD_MODEL = "vod_pre_load_model";
    public static final String VOD_PRE_LOAD_START = "vod_pre_load_start";
    public static final String VOD_PRE_LOAD_START_PLAY = "vod_pre_load_start_play";
    public static final String VOD_PRE_LOAD_PLAY = "vod_pre_load_play";
    public static final String VOD_PRE_LOAD_FINISH = "vod_pre_load_finish";

    /**
     * MINUTE_BIT_DOWNLOAD does not begin with "vod_", so a "vod_" prefix filter leaves it out.
     */
    public static final String MINUTE_BIT_DOWNLOAD = "minute_bit_download";

    /**
     * "vod_play_over_event" and PLAYOVER's "playover" are separate values.
     */
    public static final String VOD_PLAY_OVER_EVENT = "vod_play_over_event";

    /**
     * DM_SEND stands alone with no show or click partner.
     */
    public static final String DM_SEND = "dm_send";

    /**
     * The H5 pay page name does not begin with "vip_", so it is not caught with the VIP names.
     */
    public static final String H5_PAY_PAGE_SHOW = "h5_pay_page_show";
    public static final String BIGEVENT_SHOW = "bigevent_show";
    public static final String BIGEVENT_CLICK = "bigevent_click";
    public static final String VOD_SHOW = "vod_show";
    public static final String VOD_CLICK = "vod_click";

    public static final String AD_PLAY_CLICK = "ad_play_click";     // 广告
    public static final String HOME_PAGE_SHOW = "home_page_show";   // 首页展示
    public static final String SEARCH_BTN_CLICK = "search_btn_click";   // 搜索点击事件

    /**
     * Recommendation pop-up show and click form a pair under the "rcmd_pop_vod_" prefix.
     */
    public static final String RCMD_POP_VOD_SHOW = "rcmd_pop_vod_show";
    public static final String RCMD_POP_VOD_CLICK = "rcmd_pop_vod_click";

    /**
     * Rank list tab and the more-rank-list entry each have a show and a click name.
     */
    public static final String RANK_LIST_TAB_SHOW = "rank_list_tab_show";
    public static final String RANK_LIST_TAB_CLICK = "rank_list_tab_click";
    public static final String MORE_RANK_LIST_ENTER_SHOW = "more_rank_list_enter_show";
    public static final String MORE_RANK_LIST_ENTER_CLICK = "more_rank_list_enter_click";

    public static final String BANNER_SHOW = "banner_show";                     // banner 入口
    public static final String BANNER_CLICK = "banner_click";                   // banner 入口
    /**
     * Follow and unfollow are logged under their own names, not as member clicks.
     */
    public static final String MEMBER_SHOW = "member_show";
    public static final String MEMBER_CLICK = "member_click";
    public static final String MEMBER_FOLLOW = "member_follow";
    public static final String MEMBER_UNFOLLOW = "member_unfollow";

    public static final String SUBJ_SHOW = "subj_show";                         // 主题
    public static final String SUBJ_CLICK = "subj_click";
    /**
     * MODULE_SHOW has no click partner in this list.
     */
    public static final String MODULE_SHOW = "module_show";
    public static final String SEARCH_HIST_KW_CLICK = "search_hist_kw_click";   // 点击搜索历史关键词
    public static final String THEME_COLOUR_CLICK = "theme_colour_click";
    public static final String FILTER_CLICK = "filter_click";
    public static final String SEARCH_PAGE_QUIT = "search_page_quit";
    public static final String SEARCH_PAGE_TAB_CLICK = "search_page_tab_click";

    /**
     * The value of MORE_VODTHEME_ENTER_SHOW spells "vodtheme" as one word, so matching
     * "vod_theme_" returns only the four names above it, not this one.
     */
    public static final String VOD_THEME_SHOW = "vod_theme_show";
    public static final String VOD_THEME_CLICK = "vod_theme_click";
    public static final String VOD_THEME_PAGE_SHOW = "vod_theme_page_show";
    public static final String VOD_THEME_PAGE_CLICK = "vod_theme_page_click";
    public static final String MORE_VODTHEME_ENTER_SHOW = "more_vodtheme_enter_show";

    /**
     * Reading start and reading end are two separate names.
     */
    public static final String ARTICLE_READ = "article_read";
    public static final String ARTICLE_READ_END = "article_read_end";

    /**
     * The top tab names cover finish, cancel and a tip with its own show and click.
     */
    public static final String TOP_TAB_FINISH = "top_tab_finish";
    public static final String TOP_TAB_CANCEL = "top_tab_cancel";
    public static final String TOP_TAB_TIPS_SHOW = "top_tab_tips_show";
    public static final String TOP_TAB_TIPS_CLICK = "top_tab_tips_click";

    /**
     * The float names cover show, close and click.
     */
    public static final String FLOAT_SHOW = "float_show";
    public static final String FLOAT_CLOSE = "float_close";
    public static final String FLOAT_CLICK = "float_click";

    /**
     * The update names cover showing the prompt, updating now and closing it.
     */
    public static final String UPDATE_SHOW = "update_show";
    public static final String UPDATE_NOW = "update_now";
    public static final String UPDATE_CLOSE = "update_close";

    /**
     * DARK_BUTTON_CLICK has no show partner.
     */
    public static final String DARK_BUTTON_CLICK = "dark_button_click";

    public static final String PIP_SUSPEND = "pip_suspend";    // 画中画
    /**
     * PIP_VOD_PLAY is separate from VOD_PLAY, so picture-in-picture playback logs under its own
     * name.
     */
    public static final String PIP_VOD_PLAY = "pip_vod_play";
}
