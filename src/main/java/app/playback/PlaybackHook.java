/*
 * Declares an empty interface that has no methods to implement.
 */
package app.playback;

public interface PlaybackHook {
}
