/*
 * Holds string key constants for the live-streaming module. Keys match only by exact text, so a
 * key must stay identical everywhere its value is written and read.
 */
package app.shared;

/**
 * <pre>
 *     desc   : 直播模块常量类
 * </pre>
 */
public class LiveConstants {

    public static final String TAB_SHOW_LIVE_LIST_KEY = "is_tab_show_live_list";
    public static final String LIVE_UUID_KEY = "liveUuid";

    public static final String TYPE_KEY = "type";
    public static final String LIVE_MEMBER_UUID_KEY = "liveMemberUuid";
    public static final String OPEN_LIVE_RESULT_MODEL_KEY = "OpenLiveResultModel";
    public static final String CLOSE_LIVE_MODEL_KEY = "CloseLiveModel";

    /**
     * The key text differs from the constant name, so search for the literal as well when tracing
     * where it is read.
     */
    public static final String LIVE_END_STAT_KEY = "LiveEndStatVoMsgCt";
    public static final String MEMBER_PURSE_KEY = "MemberPurse";


    public static final String INDEX_KEY = "index";
    public static final String PK_TYPE_KEY = "pk_type";
    public static final String URL_KEY = "url";
    public static final String BG_COLOR_KEY = "bg_color";

    public static final String PUSH_POPUP_INFO_KEY = "pushPopupInfo";

    /**
     * Differs from LIVE_UUID_KEY and the other uuid keys in both text and case; each one is a
     * separate key.
     */
    public static final String UUID_KEY = "UUID";
    public static final String POST_MODEL_KEY = "POST_MODEL";
    public static final String TITLE_KEY = "title";

    /**
     * Uppercase text, unlike most keys here.
     */
    public static final String MODE_KEY = "MODE";
    public static final String ENTRANCE_UUID_KEY = "entranceUuid";
    public static final String BLACK_GOLD_COLOR_KEY = "isBlackGoldColor";

    public static final String SELECT_INDEX_KEY = "select_index";
    public static final String FRAGMENT_INDEX_KEY = "fragment_index";
    public static final String FRAGMENT_COUNT_KEY = "fragment_count";
    public static final String TAB_LOG_INFO_KEY = "tab_log_info";
    public static final String DEFAULT_TAB_MODEL_KEY = "default_tab_model";
    public static final String YOUZAN_MALL_KEY = "IS_YOUZAN_MALL";

    public static final String H5_SECONDARY_CONFIG_KEY = "h5_secondary_page_open_full_config_list";
}
