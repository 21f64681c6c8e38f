/*
 * Declares the playback controls start4, pause2 and stop2, along with an isPlaying query.
 */
package ad.reward;

public interface PlaybackController {
    public void start4();
    public void pause2();
    public void stop2();
    public boolean isPlaying();
}
