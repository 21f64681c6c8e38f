package playback;

/**
 * The player's error-log helper, handed out by MddVideoPlayer.getVodErrorLogHelper and
 * MddVideoView.getVodErrorLogHelper. Nothing calls a member of it yet.
 */
public class VodErrorLogHelper {
}
