/*
 * Abstract base for player options. It restates each MDDPlayerOptions setter as abstract, so
 * subclasses must supply the timeout, cache, buffer, seek, retry, header and rotation settings,
 * and it carries a public default timeout.
 */
package app.player.options;

import com.veldato.maiduidui.player.MDDPlayerOptions;

import java.util.Map;

public abstract class PlayerOptionsBase implements MDDPlayerOptions {
    /**
     * Public and mutable, starting at 500; nothing in this class reads it, so how it is used is
     * left to subclasses.
     */
    public int defaultTimeout = 500;

    @Override
    public abstract void setTimeout(int defaultTimeout);

    @Override
    public abstract void setMaxCacheItems(int items);

    @Override
    public abstract void setMaxBufferSize(int size);

    @Override
    public abstract void setProgressInterval(int progressInterval);

    @Override
    public abstract void setEnableAccurateSeek(boolean enableAccurateSeek);

    @Override
    public abstract void setSmoothSwitchBitrate(boolean smoothSwitchBitrate);

    @Override
    public abstract void setConnectRetryInterval(int connectRetryInterval);

    @Override
    public abstract void setConnectRetryCount(int connectRetryCount);

    @Override
    public abstract void setPlayerType(int playerType);

    @Override
    public abstract void setHeaders(Map<String, String> headers);

    @Override
    public abstract void setCacheFolderPath(String path);

    @Override
    public abstract void setCacheMp4ExtName(String ext);

    @Override
    public abstract void setAutoRotate(boolean displayRotation);

}
