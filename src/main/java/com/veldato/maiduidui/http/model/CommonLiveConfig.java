/*
 * Keeps live-streaming settings that arrive from the server as raw strings in one static map
 * shared across the process. update() copies only the entries whose names match the fixed keys
 * list, then builds a LiveCoreConfig from the map and hands it to BeautyEngine. The typed getters
 * parse the stored string on every call and return the caller's default when the key is absent or
 * will not parse. Until update() has run with matching entries, every getter returns its default.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.videoplayer.live.mdd.model.LiveCoreConfig;

import java.util.HashMap;
import java.util.List;

import app.live2.BeautyEngine;

public class CommonLiveConfig {
    public static final String LIVE_RESOLUTION_WIDTH = "LIVE_RESOLUTION_WIDTH";    //视频分辨率(宽)
    public static final String LIVE_RESOLUTION_HEIGHT = "LIVE_RESOLUTION_HEIGHT";   //视频分辨率(高)
    public static final String LINK_AUDIENCE_DISABLE = "LINK_AUDIENCE_DISABLE";     //观看区推流禁选(1-禁选)
    public static final String LINK_ANCHOR_DISABLE = "LINK_ANCHOR_DISABLE";         //主播区推流禁选(1-禁选)
    public static final String LINK_INVITE_CLIENT_RECEIVED_TIME_OUT = "LINK_INVITE_CLIENT_RECEIVED_TIME_OUT";  //观看区推流等待时间(s)
    public static final String LINK_INVITE_CLIENT_RESPONSE_TIME_OUT = "LINK_INVITE_CLIENT_RESPONSE_TIME_OUT";  //主播区推流等待时间(s)
    public static final String LINK_STATUS_CHECK_INTERVAL = "LINK_STATUS_CHECK_INTERVAL";  //推流卡顿间隔时间(s)
    public static final String VIDEO_ENCODE_GOP = "VIDEO_ENCODE_GOP";       //视频编码GOP(s)
    public static final String AUTO_ADJUST_CACHE_TIME = "AUTO_ADJUST_CACHE_TIME";       //是否开始自动调整cache大小(1-开)
    public static final String MIN_AUTO_ADJUST_CACHE_TIME = "MIN_AUTO_ADJUST_CACHE_TIME";       //最小缓冲大小(s)
    public static final String MAX_AUTO_ADJUST_CACHE_TIME = "MAX_AUTO_ADJUST_CACHE_TIME";       //最大缓冲大小(s)
    public static final String PUSH_VIDEO_QUALITY = "PUSH_VIDEO_QUALITY";       //普通推流清晰度
    public static final String ANCHOR_PUSH_VIDEO_QUALITY = "ANCHOR_PUSH_VIDEO_QUALITY";       //主播推流清晰度
    public static final String AUDIENCE_PUSH_VIDEO_QUALITY = "AUDIENCE_PUSH_VIDEO_QUALITY";       //观众推流清晰度(普通推流及连麦)
    public static final String PK_INVITE_CLIENT_RECEIVED_TIME_OUT = "PK_INVITE_CLIENT_RECEIVED_TIME_OUT";  //PK邀请接收超时时间(s)
    public static final String PK_INVITE_CLIENT_RESPONSE_TIME_OUT = "PK_INVITE_CLIENT_RESPONSE_TIME_OUT";  //PK服务器未响应时退房时间(s)
    public static final String PUSH_CONNECT_RETRY_COUNT = "PUSH_CONNECT_RETRY_COUNT";//推流连接重试次数
    public static final String PUSH_CONNECT_RETRY_INTERVAL = "PUSH_CONNECT_RETRY_INTERVAL";//推流连接重试间隔
    public static final String PULL_CONNECT_RETRY_COUNT = "PULL_CONNECT_RETRY_COUNT";//拉流连接重试次数
    public static final String PULL_CONNECT_RETRY_INTERVAL = "PULL_CONNECT_RETRY_INTERVAL";//拉流连接重试间隔
    //添加推流自动切分辨率配置
    public static final String RULE_BUSY_SUSTAIN_TIME = "RULE_BUSY_SUSTAIN_TIME";//	连续不流畅多长时间向低码率切换 s
    public static final String RULE_BUSY_COUNT = "RULE_BUSY_COUNT";//	不流畅次数
    public static final String RULE_FLUENT_SUSTAIN_TIME = "RULE_FLUENT_SUSTAIN_TIME";//	连续流畅多长时间向高码率切换 s
    public static final String RULE_HIGH_FPS = "RULE_HIGH_FPS";//	高帧率 fps
    public static final String RULE_LOW_FPS = "RULE_LOW_FPS";//	低帧率
    public static final String RULE_LOW_FPS_SUSTAIN_TIME = "RULE_LOW_FPS_SUSTAIN_TIME";//	连续低帧率持续时间 s
    public static final String RULE_HIGH_BITRATE = "RULE_HIGH_BITRATE";//	高码率 kbps
    public static final String RULE_MAX_UPGRADE_COUNT = "RULE_MAX_UPGRADE_COUNT";//	切换上个码率的次数
    public static final String MAX_PUSH_VIDEO_QUALITY = "MAX_PUSH_VIDEO_QUALITY";//推流档位上限
    public static final String PUSH_AUTO_SETTING_QUALITY = "PUSH_AUTO_SETTING_QUALITY";//	是否开启自适应调整推流档位  0:默认  1：开启
    public static final String RULE_AUTO_SETTING_QUALITY_START_CHECK_DELAY = "RULE_AUTO_SETTING_QUALITY_START_CHECK_DELAY";//	开启数据统计的时间 s
    public static final String RULE_LIMIT_TIME_AFTER_CANCEL = "RULE_LIMIT_TIME_AFTER_CANCEL";//	取消人工干预之后，调整频率的限制 s
    public static final String RULE_LIMIT_TIME_AFTER_DEMOTE = "RULE_LIMIT_TIME_AFTER_DEMOTE";//	人工降级，调整频率的限制 s

    /**
     * Whitelist used by update(): an incoming entry is stored only if its name equals one of these
     * strings. A new constant that is not added here is never stored, so every read of it returns
     * the default. The RULE_* and quality-limit keys have no dedicated getter here and are read
     * through getIntValue or getFloatValue.
     */
    private static String keys[] = new String[]{
            LIVE_RESOLUTION_WIDTH,
            LIVE_RESOLUTION_HEIGHT,
            LINK_AUDIENCE_DISABLE,
            LINK_ANCHOR_DISABLE,
            LINK_INVITE_CLIENT_RECEIVED_TIME_OUT,
            LINK_INVITE_CLIENT_RESPONSE_TIME_OUT,
            LINK_STATUS_CHECK_INTERVAL,
            VIDEO_ENCODE_GOP,
            AUTO_ADJUST_CACHE_TIME,
            MIN_AUTO_ADJUST_CACHE_TIME,
            MAX_AUTO_ADJUST_CACHE_TIME,
            PUSH_VIDEO_QUALITY,
            ANCHOR_PUSH_VIDEO_QUALITY,
            AUDIENCE_PUSH_VIDEO_QUALITY,
            PK_INVITE_CLIENT_RECEIVED_TIME_OUT,
            PK_INVITE_CLIENT_RESPONSE_TIME_OUT,
            PUSH_CONNECT_RETRY_COUNT,
            PUSH_CONNECT_RETRY_INTERVAL,
            PULL_CONNECT_RETRY_COUNT,
            PULL_CONNECT_RETRY_INTERVAL,
            RULE_BUSY_SUSTAIN_TIME,
            RULE_BUSY_COUNT,
            RULE_FLUENT_SUSTAIN_TIME,
            RULE_HIGH_FPS,
            RULE_LOW_FPS,
            RULE_LOW_FPS_SUSTAIN_TIME,
            RULE_HIGH_BITRATE,
            RULE_MAX_UPGRADE_COUNT,
            MAX_PUSH_VIDEO_QUALITY,
            PUSH_AUTO_SETTING_QUALITY,
            RULE_AUTO_SETTING_QUALITY_START_CHECK_DELAY,
            RULE_LIMIT_TIME_AFTER_CANCEL,
            RULE_LIMIT_TIME_AFTER_DEMOTE
    };

    /**
     * Values are kept as raw strings and parsed on read. Entries are only added or overwritten,
     * never removed, so a key set by an earlier update() keeps its value when a later list leaves
     * it out.
     */
    private static HashMap<String, String> mConfigMap = new HashMap<>();

    /**
     * Parses the stored string on each call: "2.5" gives 2.5f, while "abc" throws
     * NumberFormatException, which is caught and printed before defValue is returned. A missing
     * key also gives defValue.
     */
    public static float getFloatValue(String key, float defValue) {
        String res = mConfigMap.get(key);
        if (res != null) {
            try {
                return Float.parseFloat(res);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return defValue;
    }

    /**
     * Integer.parseInt accepts only a whole decimal integer, so "2.5", " 5" or an empty string
     * falls back to defValue. So does any value outside the int range.
     */
    public static int getIntValue(String key, int defValue) {
        String res = mConfigMap.get(key);
        if (res != null) {
            try {
                return Integer.parseInt(res);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return defValue;
    }

    /**
     * Builds a new object from the current map on each call, so later updates do not reach a
     * config already handed out. With an empty map the result is GOP 5, cache adjust on (1) with a
     * 1–5 range, qualities 3/4/4, and push and pull retries of 10 at interval 6.
     */
    public static LiveCoreConfig getLiveCoreConfig() {
        LiveCoreConfig config = new LiveCoreConfig();
        config.setVideoEncodeGop(getIntValue(VIDEO_ENCODE_GOP, 5));
        config.setAutoAdjustCacheTime(getIntValue(AUTO_ADJUST_CACHE_TIME, 1));
        config.setMinAutoAdjustCacheTime(getIntValue(MIN_AUTO_ADJUST_CACHE_TIME, 1));
        config.setMaxAutoAdjustCacheTime(getIntValue(MAX_AUTO_ADJUST_CACHE_TIME, 5));
        config.setPushVideoQuality(getIntValue(PUSH_VIDEO_QUALITY, 3));
        config.setAnchorPushVideoQuality(getIntValue(ANCHOR_PUSH_VIDEO_QUALITY, 4));
        config.setAudiencePushVideoQuality(getIntValue(AUDIENCE_PUSH_VIDEO_QUALITY, 4));
        config.setPushConnectRetryCount(getIntValue(PUSH_CONNECT_RETRY_COUNT, 10));
        config.setPushConnectRetryInterval(getIntValue(PUSH_CONNECT_RETRY_INTERVAL, 6));
        config.setPullConnectRetryCount(getIntValue(PULL_CONNECT_RETRY_COUNT, 10));
        config.setPullConnectRetryInterval(getIntValue(PULL_CONNECT_RETRY_INTERVAL, 6));

        return config;
    }

    /**
     * True only when the stored value parses to exactly 1. A missing key, 0, 2 or an unparsable
     * value all give false; isLinkAnchorDisable below follows the same rule.
     */
    public static boolean isLinkAudienceDisable() {
        return getIntValue(LINK_AUDIENCE_DISABLE, 0) == 1;
    }

    public static boolean isLinkAnchorDisable() {
        return getIntValue(LINK_ANCHOR_DISABLE, 0) == 1;
    }

    /**
     * The link invite timeouts both default to 40, and the PK timeouts further down default to 15.
     */
    public static int getLinkInviteClientReceivedTimeout() {
        return getIntValue(LINK_INVITE_CLIENT_RECEIVED_TIME_OUT, 40);
    }

    public static int getLinkInviteClientResponseTimeout() {
        return getIntValue(LINK_INVITE_CLIENT_RESPONSE_TIME_OUT, 40);
    }

    public static int getStatusCheckInterval() {
        return getIntValue(LINK_STATUS_CHECK_INTERVAL, 10);
    }

    public static int getPKInviteClientReceivedTimeout() {
        return getIntValue(PK_INVITE_CLIENT_RECEIVED_TIME_OUT, 15);
    }

    public static int getPKInviteClientResponseTimeout() {
        return getIntValue(PK_INVITE_CLIENT_RESPONSE_TIME_OUT, 15);
    }

    /**
     * Height and width are read on their own with defaults of 1280 and 720, so a list that sets
     * only one of them pairs it with the other's default.
     */
    public static int getLiveResolutionHeight() {
        return getIntValue(LIVE_RESOLUTION_HEIGHT, 1280);
    }

    public static int getLiveResolutionWidth() {
        return getIntValue(LIVE_RESOLUTION_WIDTH, 720);
    }

    /**
     * A null list returns at once and skips BeautyEngine, but an empty list still applies a config
     * built from whatever the map already holds. If the same name appears twice, the later entry
     * wins. An entry whose getNum() is null matches no key, and a stored null value reads back as
     * absent.
     */
    public static void update(List<GetLiveConfigResultModel> nums) {
        if (nums == null) {
            return;
        }

        for (GetLiveConfigResultModel num : nums) {
            for (String key : keys) {
                if (key.equals(num.getNum())) {
                    mConfigMap.put(key, num.getValue());
                }
            }
        }

        // Runs after every non-null list, even when no entry matched, and reapplies the full
        // config.
        BeautyEngine.applyConfig(getLiveCoreConfig());
    }
}
