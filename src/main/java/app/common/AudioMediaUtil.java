package app.common;

/**
 * An audio player that plays one url at a time (AudioPlayer, MddMediaUtil).
 */
public interface AudioMediaUtil {
    void play(String url);

    void start();

    void pause();

    void stop();

    void destroy();

    boolean isPlaying();

    boolean isPrepared();

    int getDuration();

    /** The url last handed to play. */
    String getSource();
}
