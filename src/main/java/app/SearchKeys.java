/*
 * Search-related constants: string keys, many with an SC_KEY_ prefix, plus int codes for modes,
 * tabs and result kinds. Most fields are final, but the page names and the three string flags are
 * plain static fields that any code can reassign. Several int names differ from their values, and
 * some values repeat, so comparisons go by value alone.
 */
package app;

public class SearchKeys {


    public  static final String serviceFollow="SERVICE_FOLLOW";

    /**
     * Holds 7; code8 to code13 carry on from 8 to 13.
     */
    public  static final int code7=7;


    public static final String memberFollow="MEMBER_FOLLOW";
    public static final String topicFollow="TOPIC_FOLLOW";
    public static final int code8=8;
    public static final int code9=9;
    public static final int code10=10;
    /**
     * 广告搜索页
     */
    public static final String adSearchPage="ad_search_page";//ad_search_page
    /**
     * 广告搜索结果页
     */
    public static final String adSearchResult="ad_search_result";//ad_search_result
    public static final int code11=11;
    public static final int code12=12;
    /**
     * Holds 10, the same value as code10, so a switch cannot list both and an equality test
     * matches either.
     */
    public static final int code10Alt=10;



    public static final int code13=13;


    /**
     * Holds 9 despite the digits in its name, so it equals code9.
     */
    public static final int code992=9;


    /**
     * Holds 111.
     */
    public static final int code111=111;


    public static final String fragmentTypeKey = "SC_FRAGMENT_TYPE";

    public static final String keywordKey = "SC_KEY_KEYWORD";

    public static final String searchTypeKey = "SC_KEY_SEARCH_TYPE";

    public static final String searchMarginTop = "SC_KEY_SEARCH_MARGIN_TOP";

    public static final String searchMarginLeft = "SC_KEY_SEARCH_MARGIN_LEFT";

    public static final String searchTextPaddingLeft = "SC_KEY_SEARCH_TEXT_PADDING_LEFT";
    public static final String searchIconColor = "SC_KEY_SEARCH_ICON_COLOR";

    public static final String animTopHeight = "SC_KEY_ANIM_TOP_HEIGHT";
    public static final String inMagicWindowMode = "SC_KEY_IN_MAGIC_WINDOW_MODE";

    public static final String openAnim = "SC_KEY_OPEN_ANIM";
    /**
     * Three modes, 0 to 2.
     */
    public static final int mode0=0;
    public static final int mode1=1;
    public static final int mode2=2;


    /**
     * Not final, so these names can be changed at run time, unlike the final keys above.
     */
    public static String searchPageName = "search_page";
    public static String searchResultPageName = "search_result_page";

    /**
     * String flags, also not final; compare them with equals.
     */
    public static String flag0 = "0";
    public static String flag1 = "1";

    public static String flagMinusOne = "-1";

    /**
     * Seven tab indices, 0 to 6 in order.
     */
    public  static final int tab0 = 0;
    public  static final int tab1 = 1;
    public  static final int tab2 = 2;
    public  static final int tab3 = 3;
    public  static final int tab4 = 4;
    public  static final int tab5 = 5;
    public  static final int tab6 = 6;




    /**
     * The names do not give the values: these four hold -6, -5, -4 and -3, and with codeMinusTwo
     * and codeMinusOne they form a run from -6 to -1.
     */
    public static final int code10011=-6;
    public static final int code1009=-5;
    public static final int code1008=-4;
    public static final int code1007=-3;

    public static final int codeMinusTwo=-2;
    public static final int codeMinusOne=-1;
}
