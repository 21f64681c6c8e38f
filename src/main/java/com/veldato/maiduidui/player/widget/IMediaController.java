/*
 * The contract for a playback control UI: showing it, with or without a timeout, hiding it,
 * anchoring it to a view, enabling it, and attaching the MediaController.MediaPlayerControl it
 * drives.
 */
package com.veldato.maiduidui.player.widget;

import android.view.View;
import android.widget.MediaController;

public interface IMediaController {

    public void hide();
    public boolean isShowing();
    public void setAnchorView(View view);
    public void setEnabled(boolean enabled);
    public void show();
    public void show(int timeout);
    public void showOnce(View view);

    void setMediaPlayer(MediaController.MediaPlayerControl player);
}
