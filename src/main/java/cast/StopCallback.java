package cast;

/**
 * Told when a cast was stopped: the request that was playing and the position it reached.
 */
public interface StopCallback {
    void onStopped(PlaybackState request, int positionSeconds);
}
