/*
 * Holds the string keys under which settings-page values are stored. Every value is spelled
 * exactly as its constant name except the first three, which are lowercase. Each _HK constant is a
 * separate key from its unsuffixed partner.
 */
package app.config12;

/**
 * 设置页（协议）数据存储key规范
 *
 */
public class SettingKeys {

    /**
     * These three values are lowercase, unlike every other key here, so any lookup must use the
     * exact lowercase string.
     */
    public static final String ENTER_HIDE = "enter_hide";
    public static final String RANK_HIDE = "rank_hide";
    public static final String CHAT_HIDE = "chat_hide";
    /**
     * The privacy and protection keys from here on each have a value identical to the constant's
     * name.
     */
    public static final String YOUTH_MODEL = "YOUTH_MODEL"; // 青少年模式
    public static final String ONLY_VISITOR_MODEL = "ONLY_VISITOR_MODEL"; // 游客模式
    public static final String ONE_CLICK_PROTECTION = "ONE_CLICK_PROTECTION"; // 一键保护
    public static final String PROTECTION_ONLY_FOLLOW_COMMENT = "PROTECTION_ONLY_FOLLOW_COMMENT"; // 仅接受关注的人评论
    public static final String PROTECTION_ONLY_FOLLOW_MENTION = "PROTECTION_ONLY_FOLLOW_MENTION"; // 仅接受关注的人@
    public static final String PROTECTION_PRIVATE_MESSAGE = "PROTECTION_PRIVATE_MESSAGE"; // 屏蔽私信
    public static final String DEFAULT = "DEFAULT"; // 默认模式
    public static final String MY_FOLLOW = "MY_FOLLOW"; // 我的关注
    public static final String MUTUAL_FOLLOW = "MUTUAL_FOLLOW"; // 相互关注
    public static final String FORBID_PRIVATE_MESSAGE = "FORBID_PRIVATE_MESSAGE"; // 禁止私信
    public static final String CANTONESE_PRACTICE_REMIND = "CANTONESE_PRACTICE_REMIND"; // 粤语练习提醒

    /**
     * Playback keys. The several *_PLAYER_TYPE keys are distinct strings, so each player context
     * keeps its own stored value.
     */
    public static final String VIDEO_AUTO_PLAY = "VIDEO_AUTO_PLAY"; // 列表自动播放
    public static final String VIDEO_DECODE_PLAY = "VIDEO_DECODE_PLAY"; // 解码方式
    public static final String VIDEO_PLAYER_TYPE = "VIDEO_PLAYER_TYPE"; // 播放内核
    public static final String VIDEO_CACHE_PLAYER_TYPE = "VIDEO_CACHE_PLAYER_TYPE"; // 缓存播放内核
    public static final String LIST_VOD_PLAYER_TYPE = "LIST_VOD_PLAYER_TYPE"; // 节目单内核
    public static final String SHORT_VOD_PLAYER_TYPE = "SHORT_VOD_PLAYER_TYPE"; // 短视频内核
    public static final String USER_CHANGE_PLAYER_TYPE_TIME = "USER_CHANGE_PLAYER_TYPE_TIME"; // 切换播放器
    public static final String VIDEO_PROXY_OPEN = "VIDEO_PROXY_OPEN"; // 本地代理
    public static final String PLAYER_LOG_SAVE_FILE = "PLAYER_LOG_SAVE_FILE"; // 播放logs保存本地

    // 直播间消息推送设置 Key
    public static final String MSG_RECEIVE_UNFOLLOW_CHAT = "MSG_RECEIVE_UNFOLLOW_CHAT"; // 接收非关注主播私信

    // 推送设置Key
    /* 聊天推送 */
    public static final String PUSH_RECEIVE_CHAT = "PUSH_RECEIVE_CHAT"; // 聊天推送
    /**
     * The _HK variant is a separate key string, so it is stored and read independently of
     * PUSH_RECEIVE_CHAT.
     */
    public static final String PUSH_RECEIVE_CHAT_HK = "PUSH_RECEIVE_CHAT_HK"; // 聊天推送
    /* 系统通知 */
    public static final String PUSH_RECEIVE_SYSTEM = "PUSH_RECEIVE_SYSTEM"; // 系统推送
    /**
     * Each notification key below comes as a base and _HK pair with distinct strings, except
     * PUSH_SYSTEM_NOTICE, which has no _HK partner.
     */
    public static final String PUSH_VOD_UPDATE = "PUSH_VOD_UPDATE"; // 节目更新通知
    public static final String PUSH_VOD_UPDATE_HK = "PUSH_VOD_UPDATE_HK"; // 节目更新通知
    public static final String PUSH_POST_REPLY = "PUSH_POST_REPLY"; // 帖子回复
    public static final String PUSH_POST_REPLY_HK = "PUSH_POST_REPLY_HK"; // 帖子回复
    public static final String PUSH_NEW_FANS = "PUSH_NEW_FANS"; // 新的粉丝
    public static final String PUSH_NEW_FANS_HK = "PUSH_NEW_FANS_HK"; // 新的粉丝
    /**
     * This is a different key from PUSH_RECEIVE_SYSTEM above, so the two hold separate values.
     */
    public static final String PUSH_SYSTEM_NOTICE = "PUSH_SYSTEM_NOTICE"; // 系统通知
    /* 运营通知 */
    public static final String MISSION_SINGIN_REMAND = "MISSION_SINGIN_REMAND"; // 打卡提醒
    /**
     * Lookups must use this exact spelling of the value, since any other spelling is a different
     * key.
     */
    public static final String MISSION_SINGIN_REMAND_HK = "MISSION_SINGIN_REMAND_HK"; // 打卡提醒
    public static final String PUSH_OPERATION_ACTIVITY = "PUSH_OPERATION_ACTIVITY"; // 优惠活动
    public static final String PUSH_OPERATION_ACTIVITY_HK = "PUSH_OPERATION_ACTIVITY_HK"; // 优惠活动
    public static final String PUSH_FOLLOW_MEMBER_LIVE = "PUSH_FOLLOW_MEMBER_LIVE"; // 关注会员开播提醒
    /**
     * This is the last of the pairs. Adding another regional variant means adding another _HK
     * constant with its own string.
     */
    public static final String PUSH_FOLLOW_MEMBER_LIVE_HK = "PUSH_FOLLOW_MEMBER_LIVE_HK"; // 关注会员开播提醒

}
