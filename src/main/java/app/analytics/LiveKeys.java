/*
 * Holds the key names used in live-streaming log data as string constants; the string values, not
 * the constant names, are what end up in the logs, so the exact casing must stay as written, for
 * example "serverlinkMicState" beside "linkMicState".
 */
package app.analytics;

// 直播相关日志数据
public class LiveKeys {

    public static final String KEY = "key";
    public static final String LIVE_ID = "liveId"; // 直播间id
    public static final String LINK_MIC_ID = "linkMicId";
    public static final String ROLE = "role";
    public static final String IM_TYPE = "imType";
    public static final String LINK_MIC_U_ID = "linkMicUId";
    public static final String LINK_MIC_STATE = "linkMicState";
    public static final String SERVER_LINK_MIC_STATE = "serverlinkMicState";
    public static final String SERVER_LINK_MIC_ID = "serverlinkMicId";
    public static final String ERROR_CODE = "errorCode";
    public static final String ACTION_TYPE = "actionType";
    public static final String HAS_PUSH_URL = "hasPushUrl";
    public static final String EVENT_ID = "eventId";
    public static final String PK_ID = "pkId";
    public static final String PK_STATE = "pkState";
    public static final String IS_SUCCEED = "isSucceed";
    public static final String IS_ALLOW = "isAllow";
    public static final String MSG = "msg";
    public static final String ACTION = "action";
    public static final String TIME_OUT_TYPE = "timeOutType";

}
