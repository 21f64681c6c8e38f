// Stand-in for the ubimax ad SDK's user info (com.ubimax, not served by any registry).
package com.ubimax.api.init;

import com.ubixnow.core.api.UMNAdConfig;

import java.util.Map;

/**
 * Holds a user id, channel and custom info map; each getter gives null until its setter is called.
 */
public class UMTUserInfoConfig {
    private String userId;
    private UMNAdConfig.Channel channel;
    private Map<String, String> customUserInfo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public UMNAdConfig.Channel getChannel() {
        return channel;
    }

    public void setChannel(UMNAdConfig.Channel channel) {
        this.channel = channel;
    }

    public Map<String, String> getCustomUserInfo() {
        return customUserInfo;
    }

    public void setCustomUserInfo(Map<String, String> customUserInfo) {
        this.customUserInfo = customUserInfo;
    }
}
