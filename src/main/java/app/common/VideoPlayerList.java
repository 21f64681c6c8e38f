/*
 * Tracks the video players in use and which one is current, so that all of them, all but the
 * current one, or only the current one can be paused.
 */
package app.common;

import com.veldato.maiduidui.videoplayer.MddVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerList {
    public List<MddVideoPlayer> players = new ArrayList<>();

    public MddVideoPlayer currentPlayer;


    /**
     * Null and already-listed players are skipped, so each player appears once.
     */
    public void addPlayer(MddVideoPlayer t) {
        if (t == null) {
            return;
        }
        if (players.contains(t)) {
            return;
        }
        players.add(t);
    }


    /**
     * 暂停当前手机中所有的播放
     */
    public void pauseAll() {
        for (MddVideoPlayer player : players) {
            player.pauseNoArg();
        }
    }

    /**
     * 暂停除了当前正在播放的视频
     */
    public void pauseOthers() {
        // The current player is matched by reference and need not be in the list.
        for (MddVideoPlayer player : players) {
            if (currentPlayer == player) {
                continue;
            }

            player.pauseNoArg();
        }
    }


    public void pauseCurrent() {
        if (currentPlayer != null) {
            currentPlayer.pauseNoArg();
        }
    }


    public void removePlayer(MddVideoPlayer player) {
        if (player == null) {
            return;
        }
        if (players.contains(player)) {
            players.remove(player);
        }
    }

    public MddVideoPlayer getCurrentPlayer() {
        return currentPlayer;
    }

    public void setCurrentPlayer(MddVideoPlayer currentPlayer) {
        this.currentPlayer = currentPlayer;
    }
}
