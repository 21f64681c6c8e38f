/*
 * Room control callbacks; only pausePlayClick returns a value, and toSeek takes a position.
 */
package app.callback;

public interface LiveRoomListener {
    void exitRoom();
    void toggleScreenOrientation();
    void shareLive();
    boolean pausePlayClick();
    void followService();
    void clickToFull();
    void toSeek(int position);

    void showStarLight();
}
