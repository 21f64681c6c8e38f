/*
 * Declares every callback as a default method with an empty body or a fixed result, so an
 * implementer compiles after overriding any subset of them. The void methods are notifications,
 * while canShowNext and isDanmuEnabled return a value to whoever calls them. Both of those queries
 * answer false unless overridden, so a bare listener reports no next item and danmu off.
 */
package app.callback2;

/**
 * Events of the vertical (portrait feed) player views: taps, seeks, retries and playback state.
 * Each listener overrides the events it handles; the others do nothing.
 */
public interface VerticalVideoListener {
    default void onSingleTap(boolean confirmed) {
    }

    default void onDoubleTap() {
    }

    default void onSeek(int position) {
    }

    default void onPlayingGestureEnd() {
    }

    default void onRetry(boolean userAction) {
    }

    default void replay() {
    }

    default void onPlayStart() {
    }

    default void onStateChanged(int state) {
    }

    default void onStateUpdate(int state, boolean start) {
    }

    default void onBufferStart() {
    }

    default void onFirstFrame() {
    }

    default void onProgressUpdate(int position, int duration, int bufferedPosition) {
    }

    default void onPlaybackEnd() {
    }

    default void onVerticalAction() {
    }

    default boolean canShowNext() {
        return false;
    }

    default boolean isDanmuEnabled() {
        return false;
    }

    default void setLoadingVisible(boolean loading) {
    }

    default void hidePlayButton() {
    }

    default void onSpeedChanged(boolean doubleSpeed) {
    }

    default void onTouchLockChanged(boolean lock) {
    }

    default void onBrightnessChanged() {
    }

    default void onVolumeChanged() {
    }

    default void onGestureSeek(int deltaTarget) {
    }

    default void onVideoPlayerLog(int level, String info) {
    }
}
