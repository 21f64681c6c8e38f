/*
 * Declares one screen-change callback plus shared int constants for the mode and screen values.
 */
package app.listener;

public interface MultiScreenCallback {
    String TAG = "MultiScreenAutoCallBack";
    int MODE_SPLIT = 2;
    int NO_SCREEN = -1;
    int SCREEN_MAIN = 0;
    int SCREEN_SECOND = 1;

    void onScreenChanged(int screenMode, int type);
}
