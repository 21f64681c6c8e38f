// Stand-in for ijkplayer (no registry serves it): the native player is not rebuilt; it plays nothing.
// A track of the media, from its stream metadata.
package tv.danmaku.ijk.media.player.misc;

import tv.danmaku.ijk.media.player.IjkMediaMeta;

public class IjkTrackInfo implements ITrackInfo {
    private int trackType = MEDIA_TRACK_TYPE_UNKNOWN;
    private final IjkMediaMeta.IjkStreamMeta streamMeta;

    public IjkTrackInfo(IjkMediaMeta.IjkStreamMeta streamMeta) {
        this.streamMeta = streamMeta;
    }

    public void setTrackType(int trackType) {
        this.trackType = trackType;
    }

    @Override
    public int getTrackType() {
        return trackType;
    }

    public int getWidth() {
        return streamMeta == null ? 0 : streamMeta.mWidth;
    }

    public int getHeight() {
        return streamMeta == null ? 0 : streamMeta.mHeight;
    }

    public long getBitrate() {
        return streamMeta == null ? 0 : streamMeta.mBitrate;
    }

    @Override
    public String getLanguage() {
        return streamMeta == null ? "und" : streamMeta.mLanguage;
    }

    @Override
    public String getInfoInline() {
        return streamMeta == null ? "" : String.valueOf(streamMeta.mCodecName);
    }
}
