/*
 * Holds the string ids that analytics logs use to name pages. Each value is its constant's name in
 * lower case. These are static final String compile-time constants, so their values are copied
 * into calling classes when those classes are compiled. A changed value therefore reaches callers
 * only after they are rebuilt.
 */
package app.analytics;

/**
 * 各个页面名称常量类
 */
public class PageNames {

    public static final String HOME_PAGE = "home_page";
    public static final String MDD_PAGE = "mdd_page";
    public static final String MSG_PAGE = "msg_page";
    public static final String SEARCH_PAGE = "search_page";
    public static final String SEARCH_RESULT_PAGE = "search_result_page";
    public static final String HOME_PUBLIC_PAGE = "home_public_page";
    /**
     * Not every value ends in "_page"; IP_ADDRESS_FROM_SERVER below is another. The one pattern
     * the list keeps is that each value is its constant's name in lower case.
     */
    public static final String CALENDAR_PLUS = "calendar_plus";
    public static final String SUBJECT_PAGE = "subject_page";
    public static final String MY_SPEECH_PAGE = "my_speech_page";
    public static final String FORGET_PASSWORD_PAGE = "forget_password_page";

    public static final String VHISTORY_PAGE = "vhistory_page";

    public static final String DRAMA_PAGE = "drama_page";
    /**
     * TopicDetailLogger passes the literal "topic_detail_page" as its page id rather than this
     * constant. Since that literal equals this value, the two must change together.
     */
    public static final String TOPIC_DETAIL_PAGE = "topic_detail_page";
    public static final String DRAMA_DETAIL_PAGE = "drama_detail_page";

    /**
     * MY_DOWNLOAD_PAGE and DOWN_SELECT_PAGE hold different strings from DOWNLOAD_PAGE and
     * DOWNLOAD_SELECT_PAGE further down. Merging them would combine logs that are now reported
     * under separate page ids.
     */
    public static final String MY_DOWNLOAD_PAGE = "my_download_page";
    public static final String DOWN_SELECT_PAGE = "down_select_page";
    public static final String VIDEO_SEQ_PLAY_PAGE = "video_seq_play_page";

    public static final String MODULE_DETAIL_PAGE = "module_detail_page";
    public static final String DRAMA_LIST_PAGE = "drama_list_page";
    public static final String VOTE_DETAIL_PAGE = "vote_detail_page";

    public static final String LETTER_PAGE = "letter_page";
    public static final String VERTICAL_PLAY_PAGE = "vertical_play_page";

    public static final String PAY_FINISH_PAGE = "pay_finish_page";

    public static final String VOTE_LIST_PAGE = "vote_list_page";
    public static final String VOTE_PIC_PAGE = "vote_pic_page";
    public static final String LIVE_PAGE = "live_page";

    public static final String DRAMA_CLASSIFY_PAGE = "drama_classify_page";
    public static final String VOD_THEME_PAGE = "vod_theme_page";
    public static final String TASK_PAGE = "task_page";

    public static final String LEVEL_DESCRIBE_PAGE = "level_describe_page";
    public static final String MYMEDAL_PAGE = "mymedal_page";
    public static final String MEDAL_PAGE = "medal_page";
    public static final String MEDAL_ITEM_DETAIL_PAGE = "medal_item_detail_page";
    public static final String MYMEDAL_ITEM_DETAIL_PAGE = "mymedal_item_detail_page";
    /**
     * MORE_SETTING_PAGE is a different id from SETTING_PAGE and THEME_SETTING_PAGE. Logs match ids
     * as exact strings, so each name here counts as its own page.
     */
    public static final String MORE_SETTING_PAGE = "more_setting_page";
    public static final String RANK_LIST_PAGE = "rank_list_page";
    public static final String VOD_THEME_DETAIL_PAGE = "vod_theme_detail_page";
    public static final String VOD_COLLECTION_PLAY_PAGE = "vod_collection_play_page";
    public static final String SHOPPING_PAGE = "shopping_page";
    public static final String PIP_DETAIL_PAGE = "pip_detail_page";
    public static final String LOGIN_PAGE = "login_page";
    public static final String AT_PAGE = "at_page";
    public static final String ST_DETAIL_PAGE = "st_detail_page";
    public static final String VOD_OWNER_PAGE = "vod_owner_page";
    public static final String MSG_LIKE_PAGE = "msg_like_page";
    public static final String MSG_TOPIC_PAGE = "msg_topic_page";

    public static final String THEME_SETTING_PAGE = "theme_setting_page";
    public static final String IP_ADDRESS_FROM_SERVER = "ip_address_from_server";
    public static final String SHORT_DRAMA_PAGE = "short_drama_page";

    public static final String DOWNLOAD_PAGE = "download_page";
    public static final String DOWNLOAD_SELECT_PAGE = "download_select_page";
    public static final String RIGHTS_LIST_PAGE = "rights_list_page";
    public static final String VIP_BUY_PAGE = "vip_buy_page";


    public static final String MT_DETAIL_PAGE = "mt_detail_page";
    public static final String CUT_SELECT_PAGE = "cut_select_page";
    public static final String CUT_PAGE = "cut_page";
    public static final String CUT_MDA_SELECT_PAGE = "cut_mda_select_page";
    public static final String MDA_PAGE = "mda_page";
    public static final String MY_COLLECTION_MOD_PAGE = "my_collection_mod_page";
    /**
     * DETAIL_PAGE is the bare "detail_page", separate from prefixed ids such as TOPIC_DETAIL_PAGE,
     * DRAMA_DETAIL_PAGE and ST_DETAIL_PAGE.
     */
    public static final String DETAIL_PAGE = "detail_page";
    public static final String ARTICLE_TOPICLIST_PAGE = "article_topiclist_page";


    public static final String MEMBER_PAGE = "member_page";
    public static final String MEMBER_LIKE_PAGE = "member_like_page";

    /**
     * The ad recommendation settings page id is not in this list. AdRecommendLogger defines it as
     * its own constant, "ad_recommend_setting_page".
     */
    public static final String SETTING_PAGE = "setting_page";
    public static final String LOCATION_PAGE = "location_page";

}
