/*
 * Collects player settings into a Tencent TXVodPlayConfig, applying each overridden setter
 * directly to that object. TencentVodMediaPlayer.setOptions then hands the whole object to its
 * player through getConfig. The constructor seeds the progress interval from the inherited
 * defaultTimeout and may set a maximum buffer size from a stored preference.
 */
package app.vodplayer;

import com.tencent.rtmp.TXVodPlayConfig;

import java.util.Map;

import app.player.options.PlayerOptionsBase;
import app.util5.LegacySpUtil;

/**
 * 点播播放配置
 */
public class VodPlayConfig2 extends PlayerOptionsBase {

    public TXVodPlayConfig config = new TXVodPlayConfig();

    public VodPlayConfig2() {
        config = new TXVodPlayConfig();
        // The inherited defaultTimeout serves as the progress interval until setProgressInterval
        // overrides it.
        config.setProgressInterval(defaultTimeout);

        // Reads the SHORT_VOD preference with 0 as the default; only a positive value such as 5
        // changes the buffer size, while 0 or a negative value leaves the config's default in
        // place.
        int shortVod = LegacySpUtil.getInt("SHORT_VOD", 0);
        if (shortVod > 0) {
            config.setMaxBufferSize(shortVod);
        }
    }

    @Override
    public void setAutoRotate(boolean autoRotate) {
        if (config != null)
            config.setAutoRotate(autoRotate);
    }

    @Override
    public void setCacheFolderPath(String path) {
        if (config != null)
            config.setCacheFolderPath(path);
    }

    @Override
    public void setCacheMp4ExtName(String mp4ExtName) {
        if (config != null)
            config.setCacheMp4ExtName(mp4ExtName);
    }

    @Override
    public void setConnectRetryCount(int retryCount) {
        if (config != null)
            config.setConnectRetryCount(retryCount);
    }

    @Override
    public void setConnectRetryInterval(int retryInterval) {
        if (config != null)
            config.setConnectRetryInterval(retryInterval);
    }

    @Override
    public void setEnableAccurateSeek(boolean enable) {
        if (config != null)
            config.setEnableAccurateSeek(enable);
    }

    @Override
    public void setHeaders(Map<String, String> headers) {
        if (config != null)
            config.setHeaders(headers);
    }

    @Override
    public void setMaxBufferSize(int maxBufferSize) {
        if (config != null)
            config.setMaxBufferSize(maxBufferSize);
    }

    @Override
    public void setMaxCacheItems(int maxCacheItems) {
        if (config != null)
            config.setMaxCacheItems(maxCacheItems);
    }

    @Override
    public void setPlayerType(int playerType) {
        if (config != null)
            config.setPlayerType(playerType);
    }

    @Override
    public void setProgressInterval(int progressInterval) {
        if (config != null)
            config.setProgressInterval(progressInterval);
    }

    @Override
    public void setSmoothSwitchBitrate(boolean enable) {
        if (config != null)
            config.setSmoothSwitchBitrate(enable);
    }

    @Override
    public void setTimeout(int timeout) {
        if (config != null)
            config.setTimeout(timeout);
    }

    /**
     * Returns the field itself, not a copy, so setters called after the config is fetched still
     * change the same object.
     */
    public TXVodPlayConfig getConfig() {
        return config;
    }
}
