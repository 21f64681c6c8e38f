package app.hls.cache;

/**
 * The bitrate level of a cached episode, as stored in the cache records (bitrateType column).
 * A negative level stands for the default level set with setDefault.
 */
public class BitrateType {
    private static int defaultType = -1;

    private final int type;

    public BitrateType(int type) {
        this.type = type;
    }

    public static BitrateType from(int type) {
        return new BitrateType(type < 0 ? defaultType : type);
    }

    public static void setDefault(int type) {
        defaultType = type;
    }

    public int getType() {
        return type;
    }
}
