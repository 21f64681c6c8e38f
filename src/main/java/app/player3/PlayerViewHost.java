/*
 * Host-side queries and control for a player view: layout mode, on-screen location as an int
 * array, player and anchor views, surface size, position, duration, buffer and volume readings, dp
 * conversion, status and navigation bar heights, and release.
 */
package app.player3;

import android.util.Size;
import android.view.View;

public interface PlayerViewHost {
    void setLayoutMode(int mode);
    int[] getViewLocation();
    View getPlayerView();
    void release();

    Size getSurfaceSize();

    int getCurrentPosition();
    int getDuration();
    int getBufferedPercent();

    int getCurrentVolume();

    View getAnchorView();

    int convertDp(int needDp);

    int getStatusBarHeight();
    int getNavigationBarHeight();
}
