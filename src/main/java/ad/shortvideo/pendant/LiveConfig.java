package ad.shortvideo.pendant;

/**
 * Title: 直播配置类
 * Desc:  存储和管理直播相关的配置参数、状态和标识信息
 */
public class LiveConfig {
    // ========== 基础配置常量 ==========
    
    /** 分享弹窗次数的键名 */
    public static String SHARE_DIALOG_COUNT_KEY = "share_live_dialog_count";
    
    /**
     * Unlike this constant, the key above is not final. Reassigning it changes the key for every
     * later reader in the process.
     */
    public static final int MAX_SHARE_DIALOG_COUNT = 3;
    
    /** 清屏引导的键名 */
    public static final String CLEAR_LIVE_SCREEN_GUIDE_KEY = "CLEAR_LIVE_SCREEN_GUIDE";
    
    /** 恢复直播屏幕视图的键名 */
    public static final String RESTORE_LIVE_SCREEN_VIEW_KEY = "RESTORE_LIVE_SCREEN_VIEW";
    
    /**
     * Not final; any caller can change it for the whole process.
     */
    public static int timeoutMs = 15000;
    
    public static int shareDialogVersion = 2;



    /** 直播公约的键名 */
    public static final String LIVE_CONVENTION_KEY = "LIVE_CONVENTION";
    
    /** 横屏直播状态的键名 */
    public static String LIVE_LANDSCAPE_KEY = "is_landscape";
    
    /** 粉丝团备注URL的键名 */
    public static final String FAN_CLUB_REMARK_URL_KEY = "FAN_CLUB_REMARK_URL";
    
    /** 粉丝亲密度备注URL的键名 */
    public static final String FAN_INTIMATE_REMARK_URL_KEY = "FAN_INTIMATE_REMARK_URL";
    
    /** 主播课程的键名 */
    public static final String LIVE_ANCHOR_COURSE_KEY = "LIVE_ANCHOR_COURSE";

    
    /** 主播提现的键名 */
    public static final String LIVE_ANCHOR_WITHDRAW_KEY = "LIVE_ANCHOR_WITHDRAW";
    
    /** PK功能隐藏时间的键名 */
    public static final String LIVE_PK_HIDE_TIME_KEY = "LIVE_PK_INTERFACE_HIDE_TIME";
    
    /** PK时间允许的误差范围键名 */
    public static final String PK_TIME_ERROR_RANGE_KEY = "PK_TIME_ALLOW_ERROR_RANGE";
    
    /** PK时间检查间隔的键名 */
    public static final String PK_TIME_CHECK_INTERVAL_KEY = "PK_TIME_CHECK_INTERVAL";

    /**
     * All mutable fields here are static and unsynchronized, so a change is seen process-wide by
     * every caller.
     */
    public static boolean shareWeixinSelected = false;
    
    // 创建横屏直播的键名
    public static final String CREATE_HORIZONTAL_SCREEN_LIVE_KEY = "CREATE_HORIZONTAL_SCREEN_LIVE";
    
    // 显示横屏直播的键名
    public static final String SHOW_HORIZONTAL_SCREEN_LIVE_KEY = "SHOW_HORIZONTAL_SCREEN_LIVE";
    public static final String SHOW_SHARE_LIVE_SCREEN_KEY = "SHOW_SHARE_LIVE_SCREEN";
    
    /** 入队超时时间的键名 */
    public static final String ENTER_QUEUE_TIMEOUT_KEY = "ENTER_QUEUE_TIMEOUT_SECOEND";
    
    public static boolean shareWeixinFriendSelected = false;
    
    /** 直播镜像状态的键名 */
    public static String LIVE_MIRROR_STATUS_KEY = "LIVE_MIRROR_STATUS";
    
    /** BBOX介绍URL的键名 */
    public static final String BBOX_INTRODUCE_URL_KEY = "BBOX_INTRODUCE_URL";
    
    /** 直播卡顿阈值的键名 */
    public static final String LIVE_FREEZE_THRESHOLD_KEY = "LIVE_FREEZE_LOADING_TIME_THRESHOLD";
    
    /** 直播聊天低频率的键名 */
    public static final String LIVE_CHAT_LOW_FREQUENCY_KEY = "LIVE_CHAT_LOW_FREQUENCY_V2";
    
    /** 直播聊天高频率的键名 */
    public static final String LIVE_CHAT_HIGH_FREQUENCY_KEY = "LIVE_CHAT_HIGH_FREQUENCY_V2";
    
    public static int retryIntervalMs = 2000;
    
    /** 直播聊天配置的键名 */
    public static final String LIVE_CHAT_CONFIG_KEY = "LIVE_CHAT_CONFIG";
    
    public static String fansGroupIntroUrl = "";
    public static String intimateIntroUrl = "";
    public static String anchorCenterWebUrl = "";
    
    public static String liveValueY = "";
    
    // 直播多清晰度支持的键名
    public static final String LIVE_MULTI_DEFINITION_KEY = "LIVE_MULTI_DEFINITION_SUPPORT";
    
    public static boolean isLiveMuted = false;
    
    public static boolean shareChatSelected = false;
    
    public static int maxRetryCount = 10;
    
    public static boolean isLiveLocked = false;
    public static boolean isLiveActive = false;

    /**
     * Set by the live room on a camera switch (true for the front camera); the share dialogs pick
     * their landscape layout from it.
     */
    public static boolean liveStateFlag = false;
    /**
     * Null until assigned, unlike the liveValue strings, which start empty.
     */
    public static String liveStreamUrl;

    public static boolean isChatEnabled = true;
    
    public static boolean isDanmakuEnabled = true;
    
    public static boolean isLiveShowing = false;

    /** 是否有任何直播相关标识为true */
    public static boolean hasAnyLiveFlag() {
        // shareWeiboSelected is declared further down; that is fine because the fields are read
        // when the method is called. Any one of the four share targets makes this true.
        return shareWeiboSelected || shareWeixinSelected || shareWeixinFriendSelected || shareChatSelected;
    }

    public static String liveValueT = "";
    public static String liveValueU = "";
    public static boolean shareWeiboSelected = false;

    /**
     * Independent of maxRetryCount; no shown code ties 180 to the limit of 10.
     */
    public static int liveRetryCount = 180;

    public static String liveCoverUrl;
    public static String liveTitleText;


    /**
     * Also null until assigned, unlike intimateIntroUrl and anchorCenterWebUrl, which start empty.
     */
    public static  String liveValueW2;
    public static String liveValueX2;

    /**
     * Clears only isLiveShowing; the flags, counters and stored strings keep their current values.
     */
    public static void resetLiveState() {
        isLiveShowing = false;

    }

    public static String liveRoomId;
    public static String liveRoomUrl;
    public static String liveRoomTitle;
    public static String liveRoomCover;

    public static int liveRoomIndex = 0;


}
