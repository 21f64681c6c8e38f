package media;

import android.content.Context;

import com.veldato.maiduidui.videoplayer.live.mdd.interfaces.ILivePlayer;

import app.live2.BeautyEngine;

/**
 * The player of the live room's background music: the room now live (the pusher mixes the BGM
 * into its stream). Null while no room is made.
 */
public final class BgmPlayer {

    private BgmPlayer() {
    }

    public static ILivePlayer getInstance(Context context) {
        return BeautyEngine.currentRoom();
    }
}
