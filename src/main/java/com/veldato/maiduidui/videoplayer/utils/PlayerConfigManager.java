/*
 * Keeps the VOD player settings read from the key-value store behind LegacySpUtil on one lazily
 * created instance. reloadConfig fills vodInitItems, tabletMediaType and playerOption.
 * buildVodPlayerConfig then turns playerOption and the enabled default buffer-limit configuration
 * from MddPlayerBufferLimitHelper into an MddVodPlayerConfig. While playerOption is null, it
 * returns a config with no options applied. selectPlayerType chooses a type from the user's stored
 * choice, the preset table, the tablet type, and finally 1; savePlayerType stores the user's
 * choice with a timestamp that decides whether that choice still wins.
 */
package com.veldato.maiduidui.videoplayer.utils;

import android.os.Build;
import android.text.TextUtils;

import app.playback.VideoViewConfig;

import com.google.gson.annotations.SerializedName;
import com.veldato.maiduidui.player.MddVodPlayerConfig;
import com.veldato.maiduidui.videoplayer.bean.MddPlayerOption;

import java.util.List;

import app.util5.JsonUtils2;
import app.util5.LegacySpUtil;
import app.util5.NumberUtils2;

public class PlayerConfigManager {
    /**
     * Created on the first getInstance call. Its fields stay empty until the load methods run.
     */
    public static PlayerConfigManager instance;
    /**
     * Preset table mapping location to type, parsed from JSON. It is null when the stored string
     * is empty.
     */
    public List<PlayerTypeItem> vodInitItems = null;
    /**
     * Parsed player options. While this is null, buildVodPlayerConfig applies none of them, and it
     * skips the buffer settings too.
     */
    public MddPlayerOption playerOption = null;
    /**
     * Parsed from a stored string by loadInitTypes, with 0 passed as the fallback. 0 means unset
     * in selectPlayerType.
     */
    public int tabletMediaType = 0;

    public final String className = PlayerConfigManager.class.getSimpleName();

    public static PlayerConfigManager getInstance() {
        if (instance == null) {
            instance = new PlayerConfigManager();
        }
        return instance;
    }

    public MddVodPlayerConfig buildVodPlayerConfig(int locationId) {
        MddVodPlayerConfig config = new MddVodPlayerConfig();

        // Without options the caller gets a config whose fields keep MddVodPlayerConfig's own
        // defaults. The buffer-limit and thread settings below are skipped as well.
        if (playerOption == null) {
            return config;
        }

        // 读取播放参数
        config.setConnectRetryCount(playerOption.getConnectRetryCount());
        config.setConnectRetryInterval(playerOption.getConnectRetryInterval());
        config.setFrameDrap(playerOption.getFrameDrop());
        // Several options are stored as ints where only 1 means on; 0, 2 or any other value turns
        // the feature off.
        config.setSupportIpv6(playerOption.getSupportIPV6() == 1);
        config.setReconnect(playerOption.getReconnet() == 1);
        config.setReconnectDelayMax(playerOption.getReconnetMaxTimeout());
        config.setEnableCacheSeek(playerOption.getSeekInCache() == 1);
        config.setEnableAccurateSeek(playerOption.getEnableAccurateSeek() == 1);
        config.setHttpMultiple(playerOption.getHLSMutileRequest());
        config.setSeekMaxDeviation(playerOption.getAccurateSeekMaxDevationMs());
        config.setEnableVolumeFilter(playerOption.getAudioVolumFilterEnable() == 1);

        // 配置默认音量调节参数
        config.setVolumeFilter("volume=10dB");

        // 设置读取帧超时时间
        if (playerOption.getReadFrameOutTime() > 0) {
            config.setReadFrameOutTime(playerOption.getReadFrameOutTime());
        } else {
            // Non-positive timeouts, negatives included, are normalised to 0. The same rule
            // applies to the DNS cache timeout below.
            config.setReadFrameOutTime(0);
        }

        // 设置DNS缓存超时时间
        if (playerOption.getDnsCacheOutTime() > 0) {
            config.setDnsCacheOutTime(playerOption.getDnsCacheOutTime());
        } else {
            config.setDnsCacheOutTime(0);
        }

        // 对Android 6.0及以上系统配置硬解码缓存
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below API level 23 the switch cache stays off whatever the option says.
            config.setMediacodecMddSwitchCache(false);
        } else {
            config.setMediacodecMddSwitchCache(playerOption.getAndroidMediaCodecSwitchCache() == 1);
        }

        // 配置缓冲区控制参数
        boolean isCached = VideoViewConfig.isOfflineCapable(locationId);
        // Only the default slot is used here, not the screen-specific ones. It is null when no
        // helper instance is set or the default is disabled.
        MddPlayerBufferLimitHelper.BufferLimitData defaultConfig = MddPlayerBufferLimitHelper.companion.getDefaultEnabledConfig();

        if (defaultConfig != null && defaultConfig.isEnableTag()) {
            config.setBufferControlEnable(true);
            // The offline-capable flag is passed as the drama flag. With default values, an
            // offline-capable location therefore gets 60000 ms and any other location gets 10000
            // ms.
            config.setMaxBufferTimeMs(defaultConfig.getMaxBufferTimeMs(isCached));
            config.setBufferCheckPercent(defaultConfig.getCheckPercent());
            config.setLimitMinCacheDuration(defaultConfig.getMinCacheDuration());
            config.setPerSecByteLimit(defaultConfig.getByteLimit());
        } else {
            // With no enabled default, the max time, check percent, minimum cache and byte limit
            // are left unset.
            config.setBufferControlEnable(false);
        }

        // 设置FFmpeg编解码线程数
        int ffCodecThread = playerOption.getFfCodecThreadValue();
        // Only 2 to 10 threads are applied; 0, 1 or more than 10 leave the config's own value.
        if (ffCodecThread > 1 && ffCodecThread <= 10) {
            config.setAdAvCodeThreadValue(ffCodecThread);
        }

        // 设置平滑切换流
        boolean smoothSwitch = LegacySpUtil.getInt("MDDPLAYER_SMOOTH_SWITCH_ANDROID", 0) == 1;
        // Read from the store on each build rather than kept in playerOption, so a changed flag
        // takes effect in the next config built.
        config.setEnableMddSwitchStream(smoothSwitch);

        return config;
    }


    /**
     * 根据位置获取预设播放器类型
     */
    public final int findPlayerTypeByLocation(int location) {
        // The first item with a matching location wins. A null or empty table, or no match, gives
        // 0, which selectPlayerType treats as unset.
        if (vodInitItems != null && !vodInitItems.isEmpty()) {
            for (PlayerTypeItem item : vodInitItems) {
                if (item.location == location) {
                    return item.type;
                }
            }
        }
        return 0;
    }

    /**
     * 获取指定场景的用户设置播放器类型
     * @param locationId 位置ID
     * @return 播放器类型
     */
    public int getPlayerTypeSetting(int locationId) {
        int playerType = 0;
        // Location 0 and any unknown id skip the store and give 0.
        switch (locationId) {
            case 0:
            default:
                break;
            case 1:
                playerType = LegacySpUtil.getInt("VIDEO_PLAYER_TYPE", 0);
                break;
            case 2:
                playerType = LegacySpUtil.getInt("LIST_VOD_PLAYER_TYPE", 0);
                break;
            case 3:
                playerType = LegacySpUtil.getInt("VIDEO_CACHE_PLAYER_TYPE", 0);
                break;
            case 4:
                playerType = LegacySpUtil.getInt("SHORT_VOD_PLAYER_TYPE", 0);
                break;
        }
        return playerType;
    }

    /**
     * 选择最终使用的播放器类型
     * @param locationId 位置ID
     * @return 播放器类型
     */
    public int selectPlayerType(boolean isTablet, int locationId) {
        // 如果最后选择类型时间不早于配置表时间，表示配置表没有更新，会读取用户设置的播放器类型
        int playerType = 0;
        // Example: if the user saved at 2000 ms and the config was updated at 1500 ms, the user
        // setting is read. If the config update is at 2500 ms, the setting is skipped and the
        // preset applies. With neither time stored, both are 0, so the setting is read.
        if (getUserChangeTime() >= getConfigUpdateTime()) {
            playerType = getPlayerTypeSetting(locationId);
        }
        // 如果没有读取到用户设置类型，或没有用户设置类型，读一下预设类型
        if (playerType == 0) {
            playerType = findPlayerTypeByLocation(locationId);
        }
        // 仍没有时使用平板配置的类型
        int result = (playerType != 0) ? playerType : tabletMediaType;
        // 都没有时，默认返回 1
        if (result == 0) {
            // This guarantees the result is never 0.
            result = 1;
        }
        return result;
    }


    /**
     * 检查设备型号是否在黑名单中
     *
     * @return true表示在黑名单中
     */
    public boolean isTabletInBlackList(String deviceModel) {
        if (TextUtils.isEmpty(deviceModel)) {
            return false;
        }
        String blackList = LegacySpUtil.getStringOrDefault("TABLET_MODEL_BLACK_LIST", "");
        if (TextUtils.isEmpty(blackList)) {
            return false;
        }
        // Plain substring test on the raw stored string: model AB matches the list XAB1,CD even
        // though no entry equals AB.
        return blackList.contains(deviceModel);
    }

    /**
     * 检查设备型号是否在白名单中
     *
     * @return true表示在白名单中
     */
    public boolean isTabletInWhiteList(String deviceModel) {
        if (TextUtils.isEmpty(deviceModel)) {
            return false;
        }
        String whiteList = LegacySpUtil.getStringOrDefault("TABLET_MODEL_WHITE_LIST", "");
        if (TextUtils.isEmpty(whiteList)) {
            return false;
        }
        // Uses the same substring rule as the blacklist check.
        return whiteList.contains(deviceModel);
    }

    /**
     * 重新加载配置
     */
    public void reloadConfig() {
        // Refreshes all three loaded fields from the store. The two loads touch separate fields,
        // so neither depends on the other.
        loadInitTypes();
        loadPlayerOption();
    }


    /**
     * 加载播放器配置
     */
    public final void loadPlayerOption() {
        String configJson = LegacySpUtil.getString("MDD_PLAYER_CONFIG_VALUES_FOR_ANDROID");
        if (TextUtils.isEmpty(configJson)) {
            // The Android-specific key is read first; the shared key is read only when that one is
            // empty.
            configJson = LegacySpUtil.getString("MDD_PLAYER_CONFIG_VALUES");
        }
        if (TextUtils.isEmpty(configJson)) {
            // Clearing the field makes later builds return an unconfigured MddVodPlayerConfig.
            playerOption = null;
            return;
        }
        MddPlayerOption option = JsonUtils2.fromJson3(MddPlayerOption.class, configJson);
        playerOption = option;
    }

    /**
     * 加载预设类型
     */
    public final void loadInitTypes() {
        // 读取平板使用的播放器类型
        String playerTV = LegacySpUtil.getString("TABLET_MEDIA_ANDROID_PLAYER");
        // A missing or non-numeric value leaves the tablet type at the 0 fallback.
        tabletMediaType = NumberUtils2.parseIntOrDefault(playerTV, 0);
        // 加载预设类型表
        String initTypes  = LegacySpUtil.getString("VOD_PLAYER_INITIALIZE_TYPE_FOR_ANDROID");
        if (TextUtils.isEmpty(initTypes)) {
            // An empty stored table clears any earlier list, so findPlayerTypeByLocation returns
            // 0.
            vodInitItems = null;
            return;
        }
        List<PlayerTypeItem> items = JsonUtils2.fromJsonList(PlayerTypeItem.class, initTypes);
        vodInitItems = items;
    }

    /**
     * 保存用户选择的播放器类型
     *
     * @param playerType 播放器类型
     */
    public void savePlayerType(int playerType) {
        // 更新全部场景
        LegacySpUtil.putInt("VIDEO_PLAYER_TYPE", playerType);
        // Writes the same type to all four location keys, so one choice covers locations 1 to 4 in
        // getPlayerTypeSetting. The timestamp saved afterwards makes that choice win in
        // selectPlayerType until a later config update time is stored.
        LegacySpUtil.putInt("VIDEO_CACHE_PLAYER_TYPE", playerType);
        LegacySpUtil.putInt("LIST_VOD_PLAYER_TYPE", playerType);
        LegacySpUtil.putInt("SHORT_VOD_PLAYER_TYPE", playerType);
        // 保存用户修订时间，用来与配置表更新时间做对比
        LegacySpUtil.putLong("USER_CHANGE_PLAYER_TYPE_TIME", System.currentTimeMillis());
    }


    /**
     * 获取播放器类型名称
     *
     * @param playerType 播放器类型
     * @return 播放器类型名称
     */
    public static String getPlayerTypeName(int playerType) {
        // Only 1 and 2 have names; 0 and every other value map to the unknown label.
        switch (playerType) {
            case 1:
                return "自研";
            case 2:
                return "腾讯";
            default:
                return "未知";
        }
    }

    /**
     * 获取播放器类型名称
     *
     * @param locationId 场景ID
     * @return 播放器类型名称
     */
    public String getPlayerTypeLabel(int locationId) {
        // Reads only the stored user setting, not selectPlayerType. Location 0, or a location
        // never set, therefore gets the unknown label even though selectPlayerType would still
        // pick a real type.
        int currentPlayerType = getPlayerTypeSetting(locationId);
        return getPlayerTypeName(currentPlayerType);
    }


    /**
     * 获取当前播放器配置
     */
    public MddPlayerOption getPlayerOption() {
        return playerOption;
    }

    /**
     * 获取配置更新时间
     */
    public long getConfigUpdateTime() {
        // The update time is stored as a string and parsed here, whereas the user change time is
        // stored as a long.
        return NumberUtils2.parseLongSafe(LegacySpUtil.getString("MDD_PLAYER_CONFIG_UPDATE_TIME_FOR_ANDROID"));
    }

    /**
     * 获取用户修订播放器类型时间
     */
    public long getUserChangeTime() {
        // Returns 0 until savePlayerType has run once.
        return LegacySpUtil.getLong("USER_CHANGE_PLAYER_TYPE_TIME", 0L);
    }



    /**
     * 播放器类型配置项
     */
    public static class PlayerTypeItem {
        /**
         * JSON fields of one preset row. findPlayerTypeByLocation matches on location and returns
         * type.
         */
        @SerializedName("location")
        public int location;
        @SerializedName("type")
        public int type;

        public PlayerTypeItem() {
        }
    }
}
