package cast;

/**
 * One cast request: the media URI, its metadata, the start position and the caller's payload.
 */
public class PlaybackState {
    private final String uri;
    private final String metadata;
    private final int startPositionSeconds;
    private final Object payload;

    public PlaybackState(String uri, String metadata, int startPositionSeconds, Object payload) {
        this.uri = uri;
        this.metadata = metadata;
        this.startPositionSeconds = startPositionSeconds;
        this.payload = payload;
    }

    public String getUri() {
        return uri;
    }

    public String getMetadata() {
        return metadata;
    }

    public int getStartPositionSeconds() {
        return startPositionSeconds;
    }

    public Object getPayload() {
        return payload;
    }
}
