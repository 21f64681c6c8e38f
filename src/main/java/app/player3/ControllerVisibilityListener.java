/*
 * Reports a VideoControllerView being attached or detached, and reports controller visibility
 * toggling as a boolean.
 */
package app.player3;

import com.veldato.maiduidui.videoplayer.view.VideoControllerView;

public interface ControllerVisibilityListener {

    void onControllerAttached(VideoControllerView controller);

    void onControllerDetached(VideoControllerView controller);

    void onControllerToggle(boolean visible);
}
