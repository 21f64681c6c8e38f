// Stand-in for ijkplayer (no registry serves it): the native player is not rebuilt; it plays nothing.
// The decoder chosen for a stream.
package tv.danmaku.ijk.media.player.bean;

public class SelectCodecParam {
    private String mimeType;
    private int profile;
    private int level;

    public String getMimeType() {
        return mimeType;
    }

    public int getProfile() {
        return profile;
    }

    public int getLevel() {
        return level;
    }
}
