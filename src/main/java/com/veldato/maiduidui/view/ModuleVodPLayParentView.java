/*
 * Wraps a FrameLayout around a PlayController set with setListener and forwards isPlaying, play
 * and stop to it; with no controller, play and stop do nothing and isPlaying returns false.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ModuleVodPLayParentView extends FrameLayout{
    public interface PlayController {
        boolean isPlaying();

        boolean stop();

        boolean play();
    }
    public PlayController playController;
    public ModuleVodPLayParentView(@NonNull Context context) {
        super(context);
    }

    public ModuleVodPLayParentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ModuleVodPLayParentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Passing null removes the controller and turns the calls below into no-ops.
     */
    public void setListener(PlayController l) {
        playController = l;
    }

    public boolean isPlaying() {
        return playController == null ? false : playController.isPlaying();
    }

    /**
     * The boolean results of the controller's play and stop are discarded.
     */
    public void play() {
        if (playController != null) {
            playController.play();
        }
    }

    public void stop() {
        if (playController != null) {
            playController.stop();
        }
    }
}
