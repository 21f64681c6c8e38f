/*
 * Names the string keys used to pass parameters; code that writes a value and code that reads it
 * must use the same constant, since keys are case-sensitive and follow no single naming style.
 */
package app.tracking2;

/**
 * Not final and with an implicit public constructor, unlike EventCodes; all members are static
 * constants, so no instance is needed.
 */
public class ParamKeys {
    // 参数 key
    public static final String SINGLE = "single";
    public static final String PACKET = "packet";
    public static final String SHORT_DRAMA = "shortDrama";
    public static final String ENTRANCE_UUID = "entrance_uuid";
    public static final String KEYWORD = "keyword";
    public static final String URL = "url";
    public static final String NEED_BACK = "needBack";
    public static final String R_CMD_ID = "rCmdId";
    public static final String SCHEME = "scheme";
    /**
     * Snake case value, while its neighbours use camel case; copy the string exactly when matching
     * it by hand.
     */
    public static final String ACCOUNT_MSG_DOWNLOAD_TYPE = "account_msg_download_type";
    public static final String VOD_UUID = "vodUuid";
    public static final String ORIGIN_ID = "originId";
    public static final String PATH = "path";
    /**
     * These keys are upper case with underscores, so "WEB_URL" here and "url" from URL are
     * distinct keys.
     */
    public static final String WEB_URL = "WEB_URL";
    public static final String WEB_HTML_DATA = "WEB_HTML_DATA";
    public static final String SERVICE_UUID = "SERVICE_UUID";
    public static final String DATA_NAME = "DATA_NAME";
    public static final String DATA_FOLLOW_NUM = "DATA_FOLLOW_NUM";
    public static final String DATA_INFO = "DATA_INFO";
    public static final String DATA_LOGO = "DATA_LOGO";
    public static final String ICON = "icon";
    public static final String TITLE = "title";
    public static final String IS_SELECT_YEAR_CARD = "isSelectYearCard";
    public static final String FILTER_YEAR_CARD_GOODS = "filterYearCardGoods";
    public static final String ORDER_NO = "orderNo";
    public static final String CODE = "code";
    public static final String ORIGINAL_URI = "original_uri";
    public static final String SKILL_GROUP = "skill_group";
    /**
     * UUID and YH_UUID map to different keys; a lookup with one never sees the value stored under
     * the other.
     */
    public static final String UUID = "uuid";
    public static final String YH_UUID = "yh_uuid";
    public static final String TAB_UUID = "tabUuid";
    public static final String VIDEO_CONTENT_UUID = "videoContentUuid";
    public static final String TAB_NAME = "tabName";
    public static final String VIDEO_CONTENT_TYPE = "videoContentType";
    public static final String CHAT_UUID = "chatUuid";
    public static final String VIDEO_COMMENT_UUID = "videoCommentUuid";
    public static final String MEMBER_UUID = "memberUuid";
    public static final String HISTORY_VOD_PLAY_TIME = "historyVodPlayTime";
    public static final String MEMBER_NICK_NAME = "memberNickName";
    public static final String AUTO_VIDEO_ITEM = "autoVideoItem";
    public static final String MEDAL_UUID = "medalUuid";
    public static final String INIT_VIDEO_LIST = "initVideoList";
    public static final String MEDAL_SUB_UUID = "medalSubUuid";
    public static final String REDIRECT_VOD_PLAY_NUM = "redirectVodPlayNum";
    public static final String HOME = "home";
    public static final String REDIRECT_VOD_PLAY_TIME = "redirectVodPlayTime";
    public static final String MD = "md";
    public static final String REDIRECT_NEXT_EPISODE_UUID = "redirectNextEpisodeUuid";
    public static final String MSG = "msg";
    public static final String VOD_TYPE = "vodType";
    public static final String MINE = "mine";
    public static final String PHONE_NUMBER = "phone_number";
    public static final String VIP = "vip";
    public static final String MODULE_UUID = "moduleUuid";
    public static final String LIVE = "live";
    /**
     * Same value as TITLE, so TITLE and TITLE_KEY address one entry: writing through both makes
     * the later write replace the earlier.
     */
    public static final String TITLE_KEY = "title";
    public static final String CATEGORY = "category";
    /**
     * Stored as isTask in camel case; a lookup for is_task would miss it.
     */
    public static final String IS_TASK = "isTask";
    public static final String POST_UUID = "postUuid";
    public static final String GOLDEN_PHRASES_UUID = "goldenPhrasesUuid";
    public static final String TYPE = "type";
    /**
     * The key text is torveTiaUuid, unrelated to the constant name, so searching sent data for the
     * name will not find it.
     */
    public static final String ACTIVITY_POOL_UUID = "torveTiaUuid";
    public static final String ROUTE = "route";
    public static final String SOURCE = "source";
    public static final String COMMENT = "comment";
    public static final String ENTER_FULL_SCREEN = "enterFullScreen";
    public static final String PUBLISH = "publish";
    public static final String TASK_GROUP_UUID = "taskGroupUuid";
    public static final String BROWSE_MISSION_INFO = "browseMissionInfo";
    /**
     * tab differs from TAB_UUID and TAB_NAME, which carry their own keys.
     */
    public static final String TAB = "tab";
}
