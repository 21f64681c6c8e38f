/*
 * Actions a live-room control view asks its host to perform; pausePlayClick returns a boolean
 * result.
 */
package app.callback;

public interface LiveControlCallback {
    void toggleScreenOrientation();
    void exitRoom();
    void clickToFull();
    void shareLive();
    void followService();
    void showStarLight();
    boolean pausePlayClick();
    void toSeek(int position);
}
