package app.analytics;

/**
 * Content type codes written into the sixth field of log detail strings and into the style of
 * log values. A code named after a number is that number; "-1" is the log's "none" value (see
 * ReportCodes.noValue). Video content is code 20, the code the video lists and play pages log.
 */
public class ActionCodes {
    public static final String CODE_UNKNOWN = "-1";
    public static final String CODE_DEFAULT = CODE_UNKNOWN;

    public static final String CODE_STATUS_20 = "20";
    public static final String CODE_STATUS_35 = "35";
    public static final String CODE_STATUS_36 = "36";
    public static final String CODE_STATUS_40 = "40";
    public static final String CODE_STATUS_50 = "50";
    public static final String CODE_STATUS_60 = "60";
    public static final String CODE_STATUS_61 = "61";
    public static final String CODE_STATUS_62 = "62";

    /** Video content. */
    public static final String CODE_VOD = CODE_STATUS_20;
    public static final String STYLE_VOD = CODE_VOD;
    public static final String VOD_STYLE = CODE_VOD;
    public static final String SHOW_MODE_VOD = CODE_VOD;
    public static final String CARD_STYLE = CODE_VOD;
    public static final String STYLE = CODE_VOD;

    /** Styles with no code of their own log the "none" value. */
    public static final String STYLE_TOPIC = CODE_UNKNOWN;
    public static final String STYLE_SERVICE = CODE_UNKNOWN;
    public static final String STYLE_LIVE = CODE_UNKNOWN;
    public static final String STYLE_MDA = CODE_UNKNOWN;
    public static final String STYLE_WATERFALL = CODE_UNKNOWN;
    public static final String SHOW_MODE_POST = CODE_UNKNOWN;
    public static final String PAGE_SOURCE = CODE_UNKNOWN;
    public static final String SUBJECT_CATEGORY_TYPE = CODE_UNKNOWN;
    public static final String statusCode = CODE_UNKNOWN;
    public static final String currentCode = CODE_UNKNOWN;

    /** Redirect type 2 opens a video; see the redirect handling in JumpRouter. */
    public static final int REDIRECT_VIDEO = 2;

    /**
     * The code of an article item: video when it redirects to a video, else "none".
     */
    public static String codeFor(int showModeEnum, int redirectType) {
        return redirectType == REDIRECT_VIDEO ? CODE_VOD : CODE_UNKNOWN;
    }

    public static String getStyleCode(int showModeEnum, int redirectType) {
        return codeFor(showModeEnum, redirectType);
    }

    public static String getShowMode(int showModeEnum, int redirectType) {
        return codeFor(showModeEnum, redirectType);
    }
}
