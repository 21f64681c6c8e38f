/*
 * Holds the page-id strings passed as the page argument of analytics events; TopicLogReporter, for
 * one, reports all of its events under topicDetailPage. The values are written into log records,
 * so changing one changes what is reported for that page. Because they are compile-time constants,
 * callers inline them and must be recompiled to pick up a new value.
 */
package app.analytics;

public class PageIds {

    /**
     * Its value ends in _plus, not _page like most ids here.
     */
    public static final String calendarPlus = "calendar_plus";
    // 首页
    public static final String homePage = "home_page";
    /**
     * A separate id from homePage, reported under its own string.
     */
    public static final String mddPage = "mdd_page";
    // 消息页面
    public static final String msgPage = "msg_page";
    // 搜索页
    public static final String searchPage = "search_page";
    // 搜索结果页
    public static final String searchResultPage = "search_result_page";
    // 公共页
    public static final String homePublicPage = "home_public_page";
    // 剧集频道
    public static final String dramaPage = "drama_page";
    // 剧集分类频道
    public static final String dramaClassifyPage = "drama_classify_page";
    // 话题详情页
    public static final String topicDetailPage = "topic_detail_page";
    // 剧集详情页
    public static final String dramaDetailPage = "drama_detail_page";
    // 关注详情页
    public static final String followDetailPage = "follow_detail_page";
    // 我的缓存页
    public static final String myDownloadPage = "my_download_page";
    /**
     * downSelectPage and downloadSelectPage are distinct values, as are myDownloadPage and
     * downloadPage, so events logged under one are not grouped with the other.
     */
    public static final String downSelectPage = "down_select_page";
    public static final String videoSeqPlayPage = "video_seq_play_page";
    public static final String cutSelectPage = "cut_select_page";
    public static final String cutPage = "cut_page";
    public static final String cutMdaSelectPage = "cut_mda_select_page";
    public static final String mdaPage = "mda_page";
    // 媒体详情页
    public static final String subjectPage = "subject_page";
    // 美段收藏推荐页
    public static final String myCollectionModPage = "my_collection_mod_page";
    // 详情页
    public static final String detailPage = "detail_page";
    // 短文话题列表页
    public static final String articleTopiclistPage = "article_topiclist_page";
    // app内某个用户会员中心
    public static final String memberPage = "member_page";
    // 我的喜欢页
    public static final String memberLikePage = "member_like_page";
    /**
     * A different id from moreSettingPage, themeSettingPage, and the ad_recommend_setting_page id
     * in AdRecommendLogReporter.
     */
    public static final String settingPage = "setting_page";
    public static final String locationPage = "location_page";
    /**
     * The logs receive the string value, not the field name, so the spelling of the value is what
     * matters.
     */
    public static final String vhistoryPage = "vhistory_page";
    // 我的发言
    public static final String mySpeechPage = "my_speech_page";
    // 模块详情
    public static final String moduleDetailPage = "module_detail_page";
    // 剧集列表页
    public static final String dramaListPage = "drama_list_page";
    // 贴文详情页
    public static final String mtDetailPage = "mt_detail_page";
    // 投票活动详情
    public static final String votePicPage = "vote_pic_page";
    // 投票详情页
    public static final String voteDetailPage = "vote_detail_page";
    // 投票列表页
    public static final String voteListPage = "vote_list_page";
    // 红点私信页
    public static final String letterPage = "letter_page";
    // 竖向播放页
    public static final String verticalPlayPage = "vertical_play_page";
    // 直播页
    public static final String livePage = "live_page";
    // 任务页面
    public static final String taskPage = "task_page";
    // 任务等级说明页
    public static final String levelDescribePage = "level_describe_page";
    // 我的勋章列表
    public static final String mymedalPage = "mymedal_page";
    // 勋章列表
    public static final String medalPage = "medal_page";
    // 勋章详情
    public static final String medalItemDetailPage = "medal_item_detail_page";
    // 我的佩戴勋章
    public static final String myMedalItemDetailPage = "mymedal_item_detail_page";
    // 更多设置页
    public static final String moreSettingPage = "more_setting_page";
    // 排行榜列表
    public static final String rankListPage = "rank_list_page";
    // 主题话题详情
    public static final String vodThemeDetailPage = "vod_theme_detail_page";
    // 合集播放页
    public static final String vodCollectionPlayPage = "vod_collection_play_page";
    // 行内话题释义页
    public static final String slangLibraryPage = "slang_library_page";

    /**
     * These are plain strings with no lookup or validation, so a wrong value only shows up in the
     * reported data.
     */
    public static final String shoppingPage = "shopping_page";

    // 画中画模式下的详情页
    public static final String pipDetailPage = "pip_detail_page";
    public static final String loginPage = "login_page";
    public static final String atPage = "at_page";
    public static final String stDetailPage = "st_detail_page";
    public static final String vodOwnerPage = "vod_owner_page";
    public static final String msgLikePage = "msg_like_page";
    /**
     * msgLikePage and msgTopicPage share the msg_ prefix of msgPage but are reported as separate
     * pages.
     */
    public static final String msgTopicPage = "msg_topic_page";

    // 支付结果页
    public static final String payFinishPage = "pay_finish_page";
    /**
     * Distinct from vodThemeDetailPage; use the one that matches the screen doing the logging.
     */
    public static final String vodThemePage = "vod_theme_page";

    // 短剧页
    public static final String shortDramaPage = "short_drama_page";

    public static final String themeSettingPage = "theme_setting_page";

    /**
     * The only value in this class that does not end in _page.
     */
    public static final String ipAddressFromServer = "ip_address_from_server";

    //忘记密码页
    public static final String forgetPasswordPage = "forget_password_page";
    // 离线缓存页
    public static final String downloadPage = "download_page";
    // 离线缓存弹层
    public static final String downloadSelectPage = "download_select_page";

    // 权益列表页
    public static final String rightsListPage = "rights_list_page";
    // 开通会员页
    public static final String vipBuyPage = "vip_buy_page";
}
