/*
 * Keys, page names and integer codes for the search and search-result screens. Several fields are
 * mutable statics rather than final, so any code can reassign them at runtime.
 */
package app.shared;

public class SearchConstants {
    /**
     * 广告搜索页来源
     */
    public static final String AD_SEARCH_PAGE_KEY = "ad_search_page";
    public static final String AD_SEARCH_RESULT_KEY = "ad_search_result";

    /**
     * 关注类型
     */
    public static final String SERVICE_FOLLOW_TYPE = "SERVICE_FOLLOW";

    public static final String MEMBER_FOLLOW_TYPE = "MEMBER_FOLLOW";
    public static final String TOPIC_FOLLOW_TYPE = "TOPIC_FOLLOW";

    /**
     * Value 9, equal to TAB_9; the tab constants run from 0 to 9.
     */
    public static final int SEARCH_PAGE_COUNT = 9;

    /**
     * Not final, so a reassignment changes the name for every later reader.
     */
    public static String SEARCH_PAGE_NAME = "search_page";
    public static String SEARCH_RESULT_PAGE_NAME = "search_result_page";

    /**
     * String forms of 0, 1 and -1; these are also reassignable.
     */
    public static String ZERO_VALUE = "0";
    public static String ONE_VALUE = "1";
    public static String MINUS_ONE_VALUE = "-1";
    public static final int TAB_0 = 0;
    public static final int TAB_1 = 1;
    public static final int TAB_2 = 2;
    public static final int TAB_3 = 3;
    public static final int TAB_4 = 4;
    public static final int TAB_5 = 5;
    public static final int TAB_6 = 6;
    public static final int TAB_7 = 7;
    public static final int TAB_8 = 8;
    public static final int TAB_9 = 9;

    public static final int PAGE_INDEX_0 = 0;
    public static final int PAGE_INDEX_1 = 1;
    public static final int PAGE_INDEX_2 = 2;

    /**搜索和搜索结果fragment数据参数标识*/
    /**
     *当前fragment类型
     */
    public static final String FRAGMENT_TYPE_KEY = "SC_FRAGMENT_TYPE";
    /**
     *搜索数据
     */
    public static final String KEYWORD_KEY = "SC_KEY_KEYWORD";
    /**
     *搜索类型
     */
    public static final String SEARCH_TYPE_KEY = "SC_KEY_SEARCH_TYPE";

    /**
     * The margin and icon-colour keys share the SC_KEY_ prefix with the keyword and search-type
     * keys.
     */
    public static final String SEARCH_MARGIN_TOP_KEY = "SC_KEY_SEARCH_MARGIN_TOP";

    public static final String SEARCH_MARGIN_LEFT_KEY = "SC_KEY_SEARCH_MARGIN_LEFT";

    public static final String SEARCH_ICON_COLOR_KEY = "SC_KEY_SEARCH_ICON_COLOR";

    public static final String OPEN_ANIM_KEY = "SC_KEY_OPEN_ANIM";


    /**
     * CODE_A and CODE_E share the value 10, so a switch cannot use both as case labels and an
     * equality check cannot tell them apart.
     */
    public static final int CODE_A = 10;
    public static final int CODE_B = 11;
    public static final int CODE_C = 12;
    public static final int CODE_D = 13;
    public static final int CODE_E = 10;
    /**
     * This is 111, not 14, even though it follows 10 to 13.
     */
    public static final int CODE_F = 111;
    /**
     * The negative codes run from -1 down to -6 in order.
     */
    public static final int CODE_G = -1;
    public static final int CODE_H = -2;
    public static final int CODE_I = -3;
    public static final int CODE_J = -4;
    public static final int CODE_K = -5;
    public static final int CODE_L = -6;

}
