/*
 * Holds string constants used as parameter key names in log entries. The values are camel-case,
 * unlike the snake-case keys in ParamKeys. Keys are compared as exact strings, so
 * "serverlinkMicState" and "linkMicState" are separate keys, and IS_SUCCEED ("isSucceed") does not
 * match ParamKeys.IS_SUCCESS ("is_success").
 */
package app.analytics;

/**
 * 日志参数键常量类
 * 集中管理所有日志参数的键名
 */
public class LogKeys {
    
    /** 直播间ID */
    public static final String LIVE_ID = "liveId";
    
    /** 连麦ID */
    public static final String LINK_MIC_ID = "linkMicId";
    
    /** 连麦状态 */
    public static final String LINK_MIC_STATE = "linkMicState";
    
    /** 服务器连麦状态 */
    public static final String SERVER_LINK_MIC_STATE = "serverlinkMicState";
    
    /** 服务器连麦ID */
    public static final String SERVER_LINK_MIC_ID = "serverlinkMicId";
    
    /** 角色类型 */
    public static final String ROLE = "role";
    
    /** 连麦用户ID */
    public static final String LINK_MIC_U_ID = "linkMicUId";
    
    /** IM类型 */
    public static final String IM_TYPE = "imType";
    
    /** 错误码 */
    public static final String ERROR_CODE = "errorCode";
    
    /** 操作类型 */
    public static final String ACTION_TYPE = "actionType";
    
    /** 是否有推流地址 */
    public static final String HAS_PUSH_URL = "hasPushUrl";
    
    /** 事件ID */
    public static final String EVENT_ID = "eventId";
    
    /** PK ID */
    public static final String PK_ID = "pkId";
    
    /** PK状态 */
    public static final String PK_STATE = "pkState";
    
    /** 是否成功 */
    public static final String IS_SUCCEED = "isSucceed";
    
    /** 是否允许 */
    public static final String IS_ALLOW = "isAllow";
    
    /** 消息内容 */
    public static final String MSG = "msg";
    
    /** 操作动作 */
    public static final String ACTION = "action";
    
    public static final String KEY = "key";
    
    /** 超时类型 */
    public static final String TIME_OUT_TYPE = "timeOutType";
    
}
