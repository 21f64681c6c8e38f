/*
 * Exposes an ad view's host to callers: visibility, on-screen location, size, position and
 * padding, the ad and content views, and removal of the ad view.
 */
package app.callback2;

import android.util.Size;
import android.view.View;

public interface AdViewHost  {
    void setVisibility(int visibility);

    int[] getLocation();

    View getAdView();

    void removeAdView();

    Size getSize();

    int getWidth();

    int getHeight();

    int getTop();

    int getLeft();

    View getContentView();

    int getChildDimension(int index);

    int getPaddingTop();

    int getPaddingLeft();
}
