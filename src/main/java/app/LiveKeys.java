/*
 * Constant string keys, most holding short names or camel-case words, so that code which writes a
 * value under a key and code which reads it back can share one spelling instead of two literals.
 * Every field is public static final, so each value is fixed at compile time.
 */
package app;

public class LiveKeys {

    public static final String liveUuid = "liveUuid";
    public static final String typeKey = "type";
    public static final String liveMemberUuid = "liveMemberUuid";
    /**
     * The value starts with a capital letter, unlike most keys here; lookups by string are
     * case-sensitive, so the exact spelling matters.
     */
    public static final String openLiveResultModel = "OpenLiveResultModel";
    public static final String closeLiveModel = "CloseLiveModel"; //关闭直播间
    public static final String liveEndStatVoMsg = "LiveEndStatVoMsgCt"; //直播结束消息
    public static final String memberPurse = "MemberPurse"; //用户钱包
    public static final String indexKey = "index";
    public static final String pkType = "pk_type";
    public static final String urlKey = "url";
    public static final String bgColorKey = "bg_color";

    public static final String pushPopupInfo = "pushPopupInfo";


    /**
     * Holds upper-case UUID, so it is a different key from the lower-case uuid held by
     * PostKeys.uuidKey.
     */
    public static final String uuidKey = "UUID";
    public static final String postModelKey = "POST_MODEL";
    /**
     * Same value as PostKeys.titleKey, so both name one key.
     */
    public static final String titleKey = "title";
    public static final String modeKey = "MODE";
    public static final String entranceUuid = "entranceUuid";

    /*直播间设置是否为黑金风格*/
    public static final String isBlackGoldColor = "isBlackGoldColor";

    public static final String selectIndex = "select_index";
    public static final String fragmentIndex = "fragment_index";
    public static final String fragmentCount= "fragment_count";
    public static final String tabLogInfo = "tab_log_info";
    public static final String defaultTabModel = "default_tab_model";
    public static final String isYouzanMall = "IS_YOUZAN_MALL";

    //h5二级页面打开全屏页面配置列表
    public static final String h5SecondaryPageConfig = "h5_secondary_page_open_full_config_list";
    public static final String isTabShowLiveList = "is_tab_show_live_list";

}
